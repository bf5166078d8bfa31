/*
 * Drives the transaction statement screen against a proxy SBOrbClient that records each request by
 * message id in asked and answers from a fixed table of replies for that id. open builds the
 * screen, selects the second account on the selection card and presses Transaction Search. The
 * tests then fill the search card and press OK, checking the parameters sent and the result card,
 * or that a search with no date is stopped before any search request goes out.
 */
package za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.LogonJobsTest;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.ScreenAid;
import za.co.quabero.vostro.VostroSession;

/** Transaction search: accounts picked on the selection card are searched with the criteria typed. */
class VostroTransactionStatementTest {
    /**
     * Last request sent for each message id; a missing key means that message was never sent.
     */
    final Map<String, SBParams> asked = new HashMap<>();

    VostroTransactionStatement open() {
        // Replies by message id: three fields per account for the list, two dates, and one search
        // row; an id not in the map gets null from it.
        Map<String, String> rows = Map.of(
                "N LIST VOSTRO ACCOUNTS", "001\u00df1234567\u00dfACME\u00df002\u00df7654321\u00dfBETA\u00df",
                "O ICM GET DATES", "20240315\u00df20240315\u00df",
                "O ICM CFCA TRANS SEARCH", "1\u00df7654321\u00dfZAR\u00df20240310\u00df20240310\u00df55\u00dfD"
                        + "\u00dfTRN1\u00df250.00\u00dfREL1\u00dfinfo");
        VostroSession.setSBOrbClient((SBOrbClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {SBOrbClient.class}, (p, m, a) -> {
                    SBParams params = (SBParams) a[0];
                    asked.put(params.getMessageId(), params);
                    SBData reply = new SBData();
                    reply.setDataBuffer(rows.get(params.getMessageId()));
                    return reply;
                }));
        VostroTransactionStatement statement = new VostroTransactionStatement();
        // Row 1 is the second listed account, whose number the search must then send.
        statement.bvpVostroTransactionStmntSelection.accountList.setRowSelectionInterval(1, 1);
        statement.bvpVostroTransactionStmntSelection.btnTrnSearch.doClick();
        return statement;
    }

    @Test
    @Timeout(60)
    void searchSendsTheCriteriaForTheSelectedAccountAndShowsTheResult() {
        VostroTransactionStatement statement = open();
        VostroTransactionStatementSearch search = statement.bvpVostroTransactionStmntSearch;
        search.txfFromTranDate.setText("20240301");
        search.txfFromAmount.setText("100.00");
        search.chcDrCr.setSelectedItem("Debit");
        search.btnOk.doClick();

        SBParams sent = asked.get("O ICM CFCA TRANS SEARCH");
        // The account parameter holds the selected account's number and ZAR, each ended by the
        // separator.
        assertEquals("7654321\u00dfZAR\u00df", param(sent, "i_account_code"));
        assertEquals("20240301", param(sent, "i_tran_date_from"));
        // Debit chosen in the combo box is sent as D.
        assertEquals("D", param(sent, "i_drcr_ind"));
        // The result is the third card of the card panel, and it must be the one showing.
        VostroTransactionStatementSResult result = (VostroTransactionStatementSResult) statement
                .bvpVostroTransactionStatementCards.getComponent(2);
        assertTrue(result.isVisible());
        // Column 6 of the first row holds the transaction reference from the reply.
        assertEquals("TRN1", result.searchGrid.getModel().getValueAt(0, 6));
    }

    @Test
    @Timeout(60)
    void searchWithoutAnyDateIsRefusedWithTheCodesMessage() throws Exception {
        VostroTransactionStatementSearch search = open().bvpVostroTransactionStmntSearch;
        search.txfFromAmount.setText("100.00");
        // click presses OK with only an amount typed; messageDuring returns the message shown
        // meanwhile.
        String shown = ScreenAid.messageDuring(() -> LogonJobsTest.click(search.btnOk));
        assertTrue(shown.contains("At least one date must be provided"), shown);
        // The refusal comes before any search request is made.
        assertNull(asked.get("O ICM CFCA TRANS SEARCH"));
    }

    /**
     * Finds the name's position among the parameter names and reads the value at that position, so
     * names and values must come in matching order; an absent name gives index -1 and get throws.
     */
    static String param(SBParams params, String name) {
        return (String) Collections.list(params.getParamValues())
                .get(Collections.list(params.getParamNames()).indexOf(name));
    }
}
