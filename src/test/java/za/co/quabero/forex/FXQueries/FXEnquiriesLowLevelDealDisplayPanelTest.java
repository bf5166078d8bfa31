/*
 * Checks that the low-level deal panel, given a trade-number filter, sends a detail request and
 * fills its single row and follow-up buttons from the reply. The ORB client is replaced by a
 * dynamic proxy that records the parameters passed and returns a buffer built from the panel's own
 * column list.
 */
package za.co.quabero.forex.FXQueries;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;
import za.co.quabero.forex.framework_forex.FXSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;

/** Deal detail: the trade picked on the list is fetched and its status opens only the allowed follow-ups. */
class FXEnquiriesLowLevelDealDisplayPanelTest {
    @Test
    @Timeout(60)
    void detailShowsTheTradeAndEnablesTheFollowUpsItsStatusAllows() throws Exception {
        FXEnquiriesLowLevelDealDisplayPanel panel = FXEnquiriesFactory.createLowLevelDealPanel("Today");
        StringBuilder row = new StringBuilder();
        for (int i = 0; i < panel.tdsData.getColumnCount(); i++) {
            String name = panel.tdsData.getColumn(i).getColumnName();
            row.append(name.equals("Status Indicator") ? "SU    DE" : name).append('\u00df');
        }
        SBParams[] asked = new SBParams[1];
        FXSession.setSBOrbClient((SBOrbClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {SBOrbClient.class}, (p, m, a) -> {
                    // Every proxied call, whatever the method, lands here, and only the last
                    // call's first argument is kept.
                    asked[0] = (SBParams) a[0];
                    SBData reply = new SBData();
                    reply.setDataBuffer(row.toString());
                    return reply;
                }));
        FXMainFilter filter = new FXMainFilter("Today", "Low");
        filter.setStrTradeNo("123");
        filter.setstrBankAccount("1234567");

        panel.retrieve(filter);

        assertEquals("O FXEnquiries_getHistoryDetail", asked[0].getMessageId());
        // Names and values come back as parallel enumerations, so the index of tradeNo among the
        // names locates its value.
        int at = Collections.list(asked[0].getParamNames()).indexOf("tradeNo");
        // Only the trimmed value's end is compared, which accepts any prefix the request adds.
        assertTrue(((String) Collections.list(asked[0].getParamValues()).get(at)).trim().endsWith("123"));
        assertEquals(1, panel.tdsData.getRowCount());
        assertEquals("Dealer", panel.tdsData.getString("Dealer"));
        assertTrue(panel.btnSurrender.isEnabled() && panel.btnNDelivery.isEnabled() && panel.btnPrint.isEnabled());
        assertFalse(panel.btnExtension.isEnabled() || panel.btnEDelivery.isEnabled());
    }
}
