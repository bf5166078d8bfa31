/*
 * Drives the running Swing client end to end against a test server to check the ICM payment
 * screens: inter-account transfers, offshore payments, CFC/ZAR own transfers, and Rand, CFC and
 * beneficiary batch file imports. The server starts once for the class, while each test starts a
 * new client, signs on, and reaches each screen through the ICM module's popup menu by way of
 * open. Helpers such as listTransfers, listOffshore and listOwnTransfers fill a selection screen
 * and press OK, and listed then waits for the resulting grid to show a given text. The tests then
 * act on that row and check messages, screens or rows in store, setting screen fields on the event
 * dispatch thread and reaching package-private fields by reflection through get.
 */
package za.co.quabero.icm_fnds_trnsfr.interAccountTfrs;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.melnovan.main.SelfAdminJobsTest;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmMain;
import za.co.quabero.icm_fnds_trnsfr.offshore_payments.*;
import za.co.quabero.icm_fnds_trnsfr.xfund_payments.*;
import za.co.quabero.icm_fnds_trnsfr.zar_payments.ICMPaymentsZARSelection;
import za.co.quabero.icm_fnds_trnsfr.beneficiaries.ICMBeneficiarySelection;
import za.co.quabero.icm_fnds_trnsfr.cfc_payments.ICMPaymentsCFCSelection;
import za.co.quabero.util.ScreenAid;

/** ICM transfers and payments (inter-account, offshore, CFC/ZAR own), opened from the running client's International Funds Transfer menu. */
class IcmTransfersJobsTest {
    /**
     * The signed-on main window, replaced before every test; the helpers search it for screens,
     * grids and buttons.
     */
    MainFrame frame;

    /**
     * JUnit needs this to be static because it runs once before any instance exists, so every test
     * in the class talks to the same server, and rows changed by one test stay changed for the
     * next.
     */
    @BeforeAll
    static void start() throws Exception {
        startServer();
    }

    @AfterAll
    static void stop() throws Exception {
        stopServer();
    }

    /**
     * Each test gets a new client and a fresh sign-on. Server data is not reset, so each test
     * finds its own rows by an amount or reference that no other test uses.
     */
    @BeforeEach
    void signOnDemo1() throws Exception {
        new LogonJobsTest().startClient();
        frame = signOn("DEMO1", "SECRET1");
    }

    /**
     * Listing by 8200.50 must show the EUR to USD transfer but not the USD to EUR one, which is
     * listed under 15000.00. Display then opens the create screen in display mode, where the
     * amount, the title and the To account are read back.
     */
    @Test
    @Timeout(90)
    void transfersOfAnAmountAreListedAndOneIsDisplayed() throws Exception {
        listTransfers("8200.50");
        String t = listed("ACME EUR TO USD");
        assertFalse(t.contains("ACME USD TO EUR"), t);
        press(frame, "Display");
        ICMInterAccountTfrsCreate shown = await(() -> showing(frame, ICMInterAccountTfrsCreate.class, null));
        // Both the loaded amount and the display title must be present, because the screen can
        // appear before its fields are filled.
        await(() -> "8200.50".equals(shown.getFromAmount()) && text(frame).contains("Inter Account Transfers - Display") ? true : null);
        assertEquals("800123456", shown.transfer.txfToAccount.getText());
    }

    /**
     * OK with no value date must be refused first. After the fields are filled, OK creates the
     * transfer, and a new list by its amount of 1250.00 must show its statement reference.
     */
    @Test
    @Timeout(90)
    void createdTransferShowsInTheNextList() throws Exception {
        ICMInterAccountTfrsCreate create = createTransfer();
        String shown = ScreenAid.messageDuring(() -> click(create.btnOK));
        assertTrue(shown.contains("Value Date is required"), shown);
        // Fields are set inside one invokeAndWait, so they change on the event dispatch thread and
        // are all in place before OK is clicked.
        SwingUtilities.invokeAndWait(() -> {
            // The value date is taken from the USD row of fxpairs in store (its SPOT column), so
            // it is a date the data accepts.
            create.txfValueDate.setText(store.row("fxpairs", "SEC", "USD").get("SPOT"));
            create.txfStatementRef.setText("H17 NEW TRANSFER");
            create.txfFromBranch.setText("4305");
            create.txfFromAccount.setText("800123456");
            create.chcFromCurrency.setSelectedItem("GBP");
            create.txfFromAmount.setText("1250.00");
            create.transfer.chcToCurrency.setSelectedItem("EUR");
            create.transfer.txfToBranch.setText("4305");
            create.transfer.txfToAccount.setText("800123464");
        });
        shown = ScreenAid.messageDuring(() -> click(create.btnOK));
        assertTrue(shown.contains("created"), shown);
        click(create.btnBack);
        listTransfers("1250.00");
        listed("H17 NEW TRANSFER");
    }

    /**
     * Everything is valid here except the zero amount, so the refusal message can only come from
     * the amount check. The missing store row shows that nothing was written.
     */
    @Test
    @Timeout(90)
    void transferOfAZeroAmountIsRefused() throws Exception {
        ICMInterAccountTfrsCreate create = createTransfer();
        SwingUtilities.invokeAndWait(() -> {
            create.txfValueDate.setText(store.row("fxpairs", "SEC", "USD").get("SPOT"));
            create.txfStatementRef.setText("H7 ZERO TRANSFER");
            create.txfFromBranch.setText("4305");
            create.txfFromAccount.setText("800123456");
            create.chcFromCurrency.setSelectedItem("GBP");
            create.txfFromAmount.setText("0.00");
            create.transfer.chcToCurrency.setSelectedItem("EUR");
            create.transfer.txfToBranch.setText("4305");
            create.transfer.txfToAccount.setText("800123464");
        });
        String shown = ScreenAid.messageDuring(() -> click(create.btnOK));
        assertTrue(shown.contains("Please enter an amount."), shown);
        assertNull(store.row("icmtransfers", "STMTREF", "H7 ZERO TRANSFER"));
    }

    /**
     * Display, then Modify, enables the account buttons. New From and To accounts are picked from
     * their lists and the amount is raised, and a list by the new amount of 15500.00 must then
     * show the same transfer.
     */
    @Test
    @Timeout(90)
    void modifiedTransferOfANewFromAccountShowsInTheNextList() throws Exception {
        listTransfers("15000.00");
        listed("ACME USD TO EUR");
        press(frame, "Display");
        ICMInterAccountTfrsCreate shown = await(() -> showing(frame, ICMInterAccountTfrsCreate.class, null));
        press(shown, "Modify");
        // Waits for Modify to take effect, because the From account button stays disabled in
        // display mode.
        await(() -> shown.btnFAccSelect.isEnabled() ? true : null);
        pickAccount(shown, "From Account List");
        // The From account must have changed before the To list is opened, since the To currency
        // choice can depend on it.
        await(() -> "800123456".equals(shown.getFromAccount()) ? true : null);
        pickAccount(shown, "To Account List");
        SwingUtilities.invokeAndWait(() -> shown.txfFromAmount.setText("15500.00"));
        String message = ScreenAid.messageDuring(() -> click(shown.btnOK));
        assertTrue(message.contains("modified"), message);
        click(shown.btnBack);
        // Leaves the transfer list so that listTransfers starts again from the selection screen.
        press(frame, "Back");
        listTransfers("15500.00");
        listed("ACME USD TO EUR");
    }

    @Test
    @Timeout(90)
    void accountListedWithNoCurrencyChosenIsTakenWithItsFirstRowSelected() throws Exception {
        ICMInterAccountTfrsCreate create = createTransfer();   // no To currency chosen: every account listed, the first selected
        press(create, "To Account List");
        Dialog accounts = dialog("Account Selection");
        await(() -> text(accounts).contains("End of Data") ? true : null);
        AbstractButton ok = await(() -> enabled(showing(accounts, AbstractButton.class, "OK")));
        SwingUtilities.invokeLater(ok::doClick);
        await(() -> accounts.isShowing() ? null : true);
        // Account and currency are joined so that one assertion checks both values taken from the
        // first row.
        assertEquals("800123456 USD", create.transfer.txfToAccount.getText().trim() + " " + create.transfer.chcToCurrency.getSelectedItem());
    }

    /**
     * The release chain is Release, then OK in the Release dialog, then Accept on the Exchange
     * Control Declaration. The status must read Released both in the current grid and in a fresh
     * list by the same amount of 4650.00.
     */
    @Test
    @Timeout(90)
    void releasedTransferShowsInTheNextList() throws Exception {
        listTransfers("4650.00");
        listed("ACME GBP TO EUR");
        SelfAdminJobsTest.pressEnabled(frame, "Release");
        press(dialog("Release"), "OK");
        press(dialog("Exchange Control Declaration"), "Accept");
        await(() -> text(table(frame, 0)).contains("Released") ? true : null);
        press(frame, "Back");
        listTransfers("4650.00");
        await(() -> text(table(frame, 0)).contains("Released") ? true : null);
    }

    /**
     * Releasing the transfer listed under 2375.00 raises a Confirm dialog about the currency
     * cut-off time. Answering Yes must move deal 1005 to the next value date in store and in a
     * fresh list.
     */
    @Test
    @Timeout(90)
    void transferReleasedAfterTheCutOffMovesToTheNextValueDateAccepted() throws Exception {
        listTransfers("2375.00");
        listed("ACME CHF TO EUR");
        SelfAdminJobsTest.pressEnabled(frame, "Release");
        press(dialog("Release"), "OK");
        press(dialog("Exchange Control Declaration"), "Accept");
        Dialog cutOff = dialog("Confirm");
        await(() -> labels(cutOff).contains("failed the currency cut-off time") ? true : null);
        press(cutOff, "Yes");
        // The store is polled because the value date changes after the dialog closes, not while
        // the press returns.
        await(() -> "20261214".equals(store.row("icmtransfers", "DEAL", "1005").get("VALUEDATE")) ? true : null);
        press(frame, "Back");
        listTransfers("2375.00");
        // The null check comes first because the grid may not exist yet right after OK is queued.
        await(() -> table(frame, 0) != null && text(table(frame, 0)).contains("20261214") ? true : null);
    }

    /**
     * The preview text is read before the dialog is disposed, and the assertion runs only after
     * disposing, so a failed check does not leave the dialog open for the next test.
     */
    @Test
    @Timeout(90)
    void transferAuditIsPreviewed() throws Exception {
        listTransfers("8200.50");
        listed("ACME EUR TO USD");
        press(frame, "Audit");
        Dialog preview = dialog("Print Preview");
        String t = text(preview);
        SwingUtilities.invokeAndWait(preview::dispose);
        assertTrue(t.contains("CFC TRANSFERS INTERIM AUDIT REPRINT") && t.contains("800123464"), t);
    }

    /**
     * Printing from the preview confirms the audit, and the success message is caught afterwards
     * by a messageDuring with an empty action. A fresh list by 3300.00 must then show the Audited
     * Addition status.
     */
    @Test
    @Timeout(90)
    void printedTransferAuditShowsAuditedInTheNextList() throws Exception {
        listTransfers("3300.00");
        listed("ACME USD TO GBP");
        press(frame, "Audit");
        ScreenAid.print(dialog("Print Preview"));   // printed, so the preview closes and confirms the audit
        String shown = ScreenAid.messageDuring(() -> { });
        assertTrue(shown.contains("Deal audited successfully"), shown);
        press(frame, "Back");
        listTransfers("3300.00");
        await(() -> listed("ACME USD TO GBP").contains("Audited Addition") ? true : null);
    }

    /**
     * This is the same print-to-audit flow for offshore payments, which reports success with a
     * different message, Audit Print Successful.
     */
    @Test
    @Timeout(90)
    void printedOffshorePaymentAuditShowsAuditedInTheNextList() throws Exception {
        listOffshore("1875.00");
        listed("INV 7802 YORK");
        press(frame, "Audit");
        ScreenAid.print(dialog("Print Preview"));
        String shown = ScreenAid.messageDuring(() -> { });
        assertTrue(shown.contains("Audit Print Successful"), shown);
        press(frame, "Back");
        listOffshore("1875.00");
        await(() -> listed("INV 7802 YORK").contains("Audited Addition") ? true : null);
    }

    @Test
    @Timeout(90)
    void offshorePaymentsAreListedAndOneIsDisplayed() throws Exception {
        listOffshore("4200.00");
        listed("INV 7781 LONDON");
        press(frame, "Display");
        await(() -> text(frame).contains("BRITISH PARTS LTD") ? true : null);
    }

    /**
     * The first OK must be refused for the missing value date. The account is then taken from the
     * first row of the Offshore Account List, the remaining fields are filled, and the created
     * payment must appear in a list by its amount of 990.00.
     */
    @Test
    @Timeout(90)
    void createdOffshorePaymentShowsInTheNextList() throws Exception {
        open("Payments", "Offshore Payments");
        press(await(() -> showing(frame, ICMPaymentsOffshoreSelection.class, null)), "OK");
        ICMPaymentsOffshoreCreate create = await(() -> showing(frame, ICMPaymentsOffshoreCreate.class, null));
        AbstractButton ok = get(create, "btnOK");
        String shown = ScreenAid.messageDuring(() -> click(ok));
        assertTrue(shown.contains("Value Date is required"), shown);
        press(create, "Offshore Account List");
        // The account list is found as the window holding a showing JTable, searched with no root
        // window; the lambda yields null until such a table exists.
        Window list = await(() -> showing(null, JTable.class, null) == null ? null : SwingUtilities.getWindowAncestor(showing(null, JTable.class, null)));
        pick(list, 0);
        press(list, "OK");
        // Waits for the picked account to reach txfAccount before the other fields are set.
        await(() -> this.<JTextComponent>get(create, "txfAccount").getText().isEmpty() ? null : true);
        SwingUtilities.invokeAndWait(() -> {
            this.<JTextComponent>get(create, "txfValueDate").setText(store.row("fxpairs", "SEC", "USD").get("SPOT"));
            this.<JTextComponent>get(create, "txfPaymentRef").setText("H17 OFFSHORE PAY");
            this.<JTextComponent>get(create, "txfAmount").setText("990.00");
            this.<JTextComponent>get(create, "txfBenName").setText("H17 BENEFICIARY");
        });
        shown = ScreenAid.messageDuring(() -> click(ok));
        assertTrue(shown.contains("created"), shown);
        click(get(create, "btnBack"));
        listOffshore("990.00");
        listed("H17 OFFSHORE PAY");
    }

    /**
     * The payment is released from its display screen, where the status field turns to RL. Back is
     * then pressed twice, through the details screen to the selection screen, and OK there lists
     * again with the amount still entered, which must show Released.
     */
    @Test
    @Timeout(90)
    void releasedOffshorePaymentShowsInTheNextList() throws Exception {
        listOffshore("3150.00");
        listed("INV 7790 LEEDS");
        press(frame, "Display");
        ICMPaymentsOffshoreCreate shown = await(() -> showing(frame, ICMPaymentsOffshoreCreate.class, null));
        SelfAdminJobsTest.pressEnabled(shown, "Release");
        press(dialog("Release"), "OK");
        press(dialog("Exchange Control Declaration"), "Accept");
        await(() -> "RL".equals(this.<JTextComponent>get(shown, "txfStatus").getText()) ? true : null);
        press(shown, "Back");
        press(await(() -> showing(frame, ICMPaymentsOffshoreDetails.class, null)), "Back");
        ICMPaymentsOffshoreSelection selection = await(() -> showing(frame, ICMPaymentsOffshoreSelection.class, null));
        press(selection, "OK");
        await(() -> text(table(frame, 0)).contains("Released") ? true : null);
    }

    /**
     * Modify enables the amount, which is changed to 2850.00. On returning to the selection screen
     * only the amount is retyped to the new value before listing again.
     */
    @Test
    @Timeout(90)
    void modifiedOffshorePaymentShowsInTheNextList() throws Exception {
        listOffshore("2750.00");
        listed("INV 7795 BRISTOL");
        press(frame, "Display");
        ICMPaymentsOffshoreCreate shown = await(() -> showing(frame, ICMPaymentsOffshoreCreate.class, null));
        press(shown, "Modify");
        JTextComponent amount = get(shown, "txfAmount");
        await(() -> amount.isEnabled() ? true : null);
        SwingUtilities.invokeAndWait(() -> amount.setText("2850.00"));
        String message = ScreenAid.messageDuring(() -> click(get(shown, "btnOK")));
        assertTrue(message.contains("modified"), message);
        press(shown, "Back");
        press(await(() -> showing(frame, ICMPaymentsOffshoreDetails.class, null)), "Back");
        ICMPaymentsOffshoreSelection selection = await(() -> showing(frame, ICMPaymentsOffshoreSelection.class, null));
        // The old amount of 2750.00 is still in the selection screen, so it is overwritten to find
        // the payment under its new amount.
        SwingUtilities.invokeAndWait(() -> this.<JTextComponent>get(selection, "txtAmount").setText("2850.00"));
        press(selection, "OK");
        listed("INV 7795 BRISTOL");
    }

    @Test
    @Timeout(90)
    void offshorePaymentAuditIsPreviewed() throws Exception {
        listOffshore("4200.00");
        listed("INV 7781 LONDON");
        press(frame, "Audit");
        Dialog preview = dialog("Print Preview");
        String t = text(preview);
        SwingUtilities.invokeAndWait(preview::dispose);
        assertTrue(t.contains("OFFSHORE PAYMENTS INTERIM AUDIT REPORT") && t.contains("BRITISH PARTS LTD"), t);
    }

    /**
     * A value date that cannot be a calendar date must raise a message mentioning the date. With
     * the date cleared and deal number 3001 entered, OK opens that deal's display directly.
     */
    @Test
    @Timeout(90)
    void ownTransferIsDisplayedByItsDealNumberAfterABadDate() throws Exception {
        open("Payments", "CFC/ZAR Own Transfers");
        XFundSelectionView selection = await(() -> showing(frame, XFundSelectionView.class, null));
        click(get(selection, "chbView"));
        SwingUtilities.invokeAndWait(() -> this.<JTextComponent>get(selection, "txtValueDate").setText("20261341"));
        String shown = ScreenAid.messageDuring(() -> click(get(selection, "btnOK")));
        // The message is compared in lower case, so Date and date both match.
        assertTrue(shown.toLowerCase().contains("date"), shown);
        SwingUtilities.invokeAndWait(() -> {
            this.<JTextComponent>get(selection, "txtValueDate").setText("");
            this.<JTextComponent>get(selection, "txtDealNo").setText("3001");
        });
        press(selection, "OK");
        XFundDealDisplayView deal = await(() -> showing(frame, XFundDealDisplayView.class, null));
        await(() -> text(deal).contains("ACME USD TO ZAR") && text(deal).contains("071234567") ? true : null);
    }

    /**
     * USD is chosen together with deal number 3001. After going back, only the amount is entered,
     * and the list must still show the EUR to ZAR transfer, proving the USD choice left earlier
     * did not filter it.
     */
    @Test
    @Timeout(90)
    void currencyLeftBeforeADealNumberDoesNotFilterTheNextList() throws Exception {
        open("Payments", "CFC/ZAR Own Transfers");
        XFundSelectionView selection = await(() -> showing(frame, XFundSelectionView.class, null));
        click(get(selection, "chbView"));
        SwingUtilities.invokeAndWait(() -> {
            this.<javax.swing.JComboBox<?>>get(selection, "chcFinanceCurrency").setSelectedItem("USD");
            this.<JTextComponent>get(selection, "txtDealNo").setText("3001");
        });
        press(selection, "OK");
        XFundDealDisplayView deal = await(() -> showing(frame, XFundDealDisplayView.class, null));
        await(() -> text(deal).contains("ACME USD TO ZAR") ? true : null);
        click(get(deal, "btnBack"));
        await(() -> showing(frame, XFundSelectionView.class, null));
        SwingUtilities.invokeAndWait(() -> this.<JTextComponent>get(selection, "txtFinanceAmount").setText("2500"));
        press(selection, "OK");
        listed("ACME EUR TO ZAR");
    }

    /**
     * Listing by 10000 shows the USD to ZAR own transfer, and Display must show its account in the
     * deal screen.
     */
    @Test
    @Timeout(90)
    void ownTransfersOfAnAmountAreListedAndOneIsDisplayed() throws Exception {
        open("Payments", "CFC/ZAR Own Transfers");
        XFundSelectionView selection = await(() -> showing(frame, XFundSelectionView.class, null));
        click(get(selection, "chbView"));
        SwingUtilities.invokeAndWait(() -> this.<JTextComponent>get(selection, "txtFinanceAmount").setText("10000"));
        press(selection, "OK");
        listed("ACME USD TO ZAR");
        press(frame, "Display");
        XFundDealDisplayView deal = await(() -> showing(frame, XFundDealDisplayView.class, null));
        await(() -> text(deal).contains("071234567") ? true : null);
    }

    /**
     * Takes the first From CFC and first To ZAR accounts, checks the missing value date message,
     * and creates the deal. The amount is then modified from 750.00 to 775.00 on the same screen
     * and the same OK button, and a list by 775 must show the deal's reference.
     */
    @Test
    @Timeout(90)
    void createdOwnTransferIsModifiedAndShowsInTheNextList() throws Exception {
        open("Payments", "CFC/ZAR Own Transfers");
        XFundSelectionView selection = await(() -> showing(frame, XFundSelectionView.class, null));
        press(selection, "OK");
        XFundDealCreateView create = await(() -> showing(frame, XFundDealCreateView.class, null));
        account(create, "btnFrCFC");
        account(create, "btnToZAR");
        AbstractButton ok = get(create, "btnOK");
        String shown = ScreenAid.messageDuring(() -> click(ok));
        assertTrue(shown.contains("Value Date is required"), shown);
        SwingUtilities.invokeAndWait(() -> {
            this.<JTextComponent>get(create, "txtValueDate").setText(store.row("fxpairs", "SEC", "USD").get("SPOT"));
            this.<JTextComponent>get(create, "txtStatRef").setText("H17 OWN TRANSFER");
            this.<JTextComponent>get(create, "txtFrCurrencyAmt").setText("750.00");
            this.<JTextComponent>get(create, "txtCoverNo").setText("CV17");
        });
        shown = ScreenAid.messageDuring(() -> click(ok));
        assertTrue(shown.contains("Deal created successfully."), shown);
        press(create, "Modify");
        SwingUtilities.invokeAndWait(() -> this.<JTextComponent>get(create, "txtFrCurrencyAmt").setText("775.00"));
        shown = ScreenAid.messageDuring(() -> click(ok));
        assertTrue(shown.contains("Deal modified successfully."), shown);
        click(get(create, "btnBack"));
        await(() -> showing(frame, XFundSelectionView.class, null));
        // The selection screen reached by Back is the same instance found at the start, so its
        // View box is ticked again and its amount retyped.
        click(get(selection, "chbView"));
        SwingUtilities.invokeAndWait(() -> this.<JTextComponent>get(selection, "txtFinanceAmount").setText("775"));
        press(selection, "OK");
        listed("H17 OWN TRANSFER");
    }

    /**
     * pick selects the first grid row before Release, since on this screen the action works on the
     * selected deal.
     */
    @Test
    @Timeout(90)
    void releasedOwnTransferShowsInTheNextList() throws Exception {
        listOwnTransfers("2500");
        listed("ACME EUR TO ZAR");
        pick(frame, 0);
        SelfAdminJobsTest.pressEnabled(frame, "Release");
        press(dialog("Release"), "OK");
        press(dialog("Exchange Control Declaration"), "Accept");
        await(() -> text(table(frame, 0)).contains("Released") ? true : null);
        press(frame, "Back");
        listOwnTransfers("2500");
        await(() -> text(table(frame, 0)).contains("Released") ? true : null);
    }

    /**
     * This is the own-transfer preview; the text is read before disposing so the dialog closes
     * whether or not the assertion passes.
     */
    @Test
    @Timeout(90)
    void ownTransferAuditIsPreviewed() throws Exception {
        listOwnTransfers("10000");
        listed("ACME USD TO ZAR");
        pick(frame, 0);
        press(frame, "Audit");
        Dialog preview = dialog("Print Preview");
        String t = text(preview);
        SwingUtilities.invokeAndWait(preview::dispose);
        assertTrue(t.contains("CFC/ZAR OWN TRANSFERS INTERIM AUDIT REPORT") && t.contains("ACME USD TO ZAR"), t);
    }

    /**
     * The deal listed under 6600 starts un-audited; printing its preview must audit it, and a
     * fresh list must show Audited Addition.
     */
    @Test
    @Timeout(90)
    void printedOwnTransferAuditShowsAuditedInTheNextList() throws Exception {
        listOwnTransfers("6600");
        listed("ACME PRINTED USD");
        pick(frame, 0);
        press(frame, "Audit");
        Dialog preview = dialog("Print Preview");
        ScreenAid.print(preview);   // printed, so the preview closes and confirms the audit
        String shown = ScreenAid.messageDuring(() -> { });
        assertTrue(shown.contains("Deal audited successfully."), shown);
        press(frame, "Back");
        listOwnTransfers("6600");
        await(() -> text(table(frame, 0)).contains("Audited Addition") ? true : null);
    }

    /**
     * Verify gives its result straight away, so the press itself is the action passed to
     * messageDuring. The status then reads Verified.
     */
    @Test
    @Timeout(90)
    void verifiedOwnTransferShowsInTheNextList() throws Exception {
        listOwnTransfers("3300");
        listed("ACME AUDITED USD");
        pick(frame, 0);
        String shown = ScreenAid.messageDuring(() -> press(frame, "Verify"));
        assertTrue(shown.contains("Deal verified successfully."), shown);
        press(frame, "Back");
        listOwnTransfers("3300");
        await(() -> text(table(frame, 0)).contains("Verified") ? true : null);
    }

    /**
     * Authorise Change on the verified deal under 4400 must turn its status to Validated Change.
     */
    @Test
    @Timeout(90)
    void ownTransferAuthorisedForChangeShowsInTheNextList() throws Exception {
        listOwnTransfers("4400");
        listed("ACME VERIFIED USD");
        pick(frame, 0);
        String shown = ScreenAid.messageDuring(() -> press(frame, "Authorise Change"));
        assertTrue(shown.contains("authorised for change successfully"), shown);
        press(frame, "Back");
        listOwnTransfers("4400");
        await(() -> text(table(frame, 0)).contains("Validated Change") ? true : null);
    }

    /**
     * After Yes in Confirm, the test waits for the dialog to close before collecting the success
     * message. Listing by 5500 again must end in the no-deals message instead of a grid.
     */
    @Test
    @Timeout(90)
    void deletedOwnTransferLeavesTheNextList() throws Exception {
        listOwnTransfers("5500");
        listed("ACME UNWANTED USD");
        pick(frame, 0);
        press(frame, "Delete");
        Dialog confirm = dialog("Confirm");
        press(confirm, "Yes");
        await(() -> confirm.isShowing() ? null : true);
        String shown = ScreenAid.messageDuring(() -> { });
        assertTrue(shown.contains("Deal deleted successfully."), shown);
        press(frame, "Back");
        String none = ScreenAid.messageDuring(() -> {
            // The listing's checked exceptions are rethrown unchecked inside the action.
            try {
                listOwnTransfers("5500");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(none.contains("No Transfer deals on file"), none);
    }

    /**
     * Goes through the menu every time, so it works from any screen that offers the ICM menu. The
     * amount is typed on the event dispatch thread before OK, and the caller waits for the grid
     * through listed.
     */
    void listOwnTransfers(String amount) throws Exception {
        open("Payments", "CFC/ZAR Own Transfers");
        XFundSelectionView selection = await(() -> showing(frame, XFundSelectionView.class, null));
        click(get(selection, "chbView"));
        SwingUtilities.invokeAndWait(() -> this.<JTextComponent>get(selection, "txtFinanceAmount").setText(amount));
        press(selection, "OK");
    }

    /** Picks the first account the account button's selection lists for the chosen currency. */
    void pickAccount(Container screen, String button) {
        // Waiting for End of Data keeps OK from being pressed on a list that is still loading.
        // Waiting for the dialog to close keeps the next step from acting while the dialog still
        // holds the selection.
        press(screen, button);
        Dialog accounts = dialog("Account Selection");
        await(() -> text(accounts).contains("End of Data") ? true : null);
        press(accounts, "OK");
        await(() -> accounts.isShowing() ? null : true);
    }

    /** Picks the first account of the list the account button opens. */
    void account(Container screen, String button) throws Exception {
        // The click is queued with invokeLater, so the test thread is not held if it opens a modal
        // dialog.
        SwingUtilities.invokeLater(this.<AbstractButton>get(screen, button)::doClick);
        Window list = await(() -> showing(null, JTable.class, null) == null ? null : SwingUtilities.getWindowAncestor(showing(null, JTable.class, null)));
        pick(list, 0);
        press(list, "OK");
        // Waits for the list to close so the chosen account is in the screen before the caller
        // continues.
        await(() -> list.isShowing() ? null : true);
    }

    /**
     * A one-line header whose last field carries an older file version must be refused for the
     * Rand Payments screen.
     */
    @Test
    @Timeout(90)
    void randPaymentFileOfAnOutdatedVersionIsRefused() throws Exception {
        String shown = importFile(ICMPaymentsZARSelection.class, "001,ZAR,20261218,H17BATCH,01.04", "Payments", "Rand Payments");
        assertTrue(shown.contains("File-Version now obsolete"), shown);
    }

    @Test
    @Timeout(90)
    void cfcPaymentFileOfAnOutdatedVersionIsRefused() throws Exception {
        String shown = importFile(ICMPaymentsCFCSelection.class, "001,CFC,20261218,H17BATCH,02.01", "Payments", "CFC Payments");
        assertTrue(shown.contains("File-Version now obsolete"), shown);
    }

    /**
     * A beneficiary header with a version the screen does not know must be refused with its own
     * message.
     */
    @Test
    @Timeout(90)
    void beneficiaryFileOfAnUnknownVersionIsRefused() throws Exception {
        String shown = importFile(ICMBeneficiarySelection.class, "001,BEN,09.99", "Beneficiaries");
        assertTrue(shown.contains("Incorrect File Version supplied"), shown);
    }

    /**
     * The file has lines starting 001 to 005, with each date field set to the spot date from
     * store. Adding ",".repeat(43) to the 003 line gives it 43 more commas, so 43 extra empty
     * fields follow its last value. The batch is then viewed and deleted, so its row does not stay
     * in icmcfcbatches.
     */
    @Test
    @Timeout(90)
    void cfcPaymentFileIsImported() throws Exception {
        chooseFile(ICMPaymentsCFCSelection.class, "001,CFC," + store.row("fxpairs", "SEC", "USD").get("SPOT") + ",H17CFC,02.04\n"
                + "002," + store.row("fxpairs", "SEC", "USD").get("SPOT") + ",800123456,4305,USD,1000.00,H17CFCIMPORT,,,,,,,,,,,0,,,,,BEN002,1000.00,E,,USD,,,,,,,,,,,,INVOICE1\n"
                + "003,401,0,1000.00,US" + ",".repeat(43) + "\n004,1000.00,ICN1,TDN1\n005,1,1,2,1000.00,1000.00,2000.00", "Payments", "CFC Payments");
        Dialog info = dialog("Information");
        String shown = labels(info);
        SwingUtilities.invokeAndWait(info::dispose);
        assertTrue(shown.contains("imported successfully, 1 Deals created"), shown);
        ICMPaymentsCFCSelection selection = await(() -> showing(frame, ICMPaymentsCFCSelection.class, null));
        click(get(selection, "chbViewBatch"));
        press(selection, "OK");
        deleteListed("H17CFC", "icmcfcbatches");   // the imported batch, under the file's description, is keyed as the host keys it
    }

    /**
     * This is the Rand form of the same import. Viewing its batches raises a Confirm dialog that
     * must be accepted before the batch can be found and deleted.
     */
    @Test
    @Timeout(90)
    void randPaymentFileIsImported() throws Exception {
        chooseFile(ICMPaymentsZARSelection.class, "001,ZAR," + store.row("fxpairs", "SEC", "USD").get("SPOT") + ",H17ZAR,02.04\n"
                + "002," + store.row("fxpairs", "SEC", "USD").get("SPOT") + ",071234567,4305,ZAR,18000.00,H17ZARIMPORT,,,,,,,,,,,0,,,,,BEN002,1000.00,E,,USD,,,,,,,,,,,,INVOICE2\n"
                + "003,401,0,1000.00,US" + ",".repeat(43) + "\n004,1000.00,ICN2,TDN2\n005,1,1,2,1000.00,1000.00,2000.00", "Payments", "Rand Payments");
        Dialog info = dialog("Information");
        String shown = labels(info);
        SwingUtilities.invokeAndWait(info::dispose);
        assertTrue(shown.contains("imported successfully"), shown);
        ICMPaymentsZARSelection selection = await(() -> showing(frame, ICMPaymentsZARSelection.class, null));
        click(get(selection, "chbViewBatch"));
        press(selection, "OK");
        press(dialog("Confirm"), "OK");
        deleteListed("H17ZAR", "icmzarbatches");
    }

    /** Deletes the listed batch of the description; it leaves the list and the stand-in's table. */
    void deleteListed(String description, String table) throws Exception {
        int row = await(() -> {   // the row in the list showing now (the list may be replaced while it loads)
            JTable grid = table(frame, 0);
            // Any cell whose trimmed text equals the description marks the row. A missing grid or
            // no match gives null, so the search runs again on the next try, and the boxed row
            // index is unboxed into row.
            return grid == null ? null : java.util.stream.IntStream.range(0, grid.getRowCount()).boxed()
                .filter(r -> java.util.stream.IntStream.range(0, grid.getColumnCount()).anyMatch(c -> description.equals(String.valueOf(grid.getValueAt(r, c)).trim()))).findFirst().orElse(null);
        });
        pick(frame, row);
        // Delete may be enabled only once the row selection has reached the screen, so the test
        // waits for an enabled button before queuing its click.
        AbstractButton delete = await(() -> enabled(showing(frame, AbstractButton.class, "Delete")));
        SwingUtilities.invokeLater(delete::doClick);
        press(dialog("Confirm"), "Yes");
        Dialog info = dialog("Information");
        String shown = await(() -> labels(info));
        SwingUtilities.invokeAndWait(info::dispose);
        assertTrue(shown.contains("deleted successfully"), shown);
        // The grid must stop showing the description before store is checked, so the deletion has
        // gone through both the screen and the DESCR column of the given table.
        await(() -> !text(table(frame, 0)).contains(description) ? true : null);
        assertNull(store.row(table, "DESCR", description));
    }

    /** Imports a file of the one line through the payment screen's Import Batch; the message it ends with. */
    String importFile(Class<? extends Container> screen, String line, String... menu) throws Exception {
        chooseFile(screen, line, menu);
        // The empty action only collects the message the import raised after the file dialog
        // closed.
        return ScreenAid.messageDuring(() -> { });
    }

    /** Chooses a file of the text in the file dialog the payment screen's Import Batch opens. */
    void chooseFile(Class<? extends Container> screen, String line, String... menu) throws Exception {
        // Each call writes to a new temporary file, deleted when the JVM exits, so tests do not
        // share import files.
        File file = File.createTempFile("h17", ".csv");
        file.deleteOnExit();
        // A trailing newline is added, so a one-line text becomes a file whose last line ends in a
        // newline.
        Files.writeString(file.toPath(), line + "\n");
        open(menu);
        Container selection = await(() -> showing(frame, screen, null));
        // Ticking chbImport makes OK open the file dialog instead of a list.
        click(get(selection, "chbImport"));
        press(selection, "OK");
        JFileChooser chooser = fileChosen(file);
        // The caller goes on only after the chooser closes, because the import and its messages
        // follow that.
        await(() -> chooser.isShowing() ? null : true);
    }

    /**
     * This mirrors listOwnTransfers for the offshore selection screen, whose amount field is named
     * txtAmount.
     */
    void listOffshore(String amount) throws Exception {
        open("Payments", "Offshore Payments");
        ICMPaymentsOffshoreSelection selection = await(() -> showing(frame, ICMPaymentsOffshoreSelection.class, null));
        click(get(selection, "chbView"));
        SwingUtilities.invokeAndWait(() -> this.<JTextComponent>get(selection, "txtAmount").setText(amount));
        press(selection, "OK");
    }

    /** The showing grid's text, once it lists the given text. */
    String listed(String text) {
        // table(frame, 0) is checked for null first because the grid can be absent while the list
        // loads. A test whose text never appears ends at its @Timeout(90) limit at the latest.
        return await(() -> table(frame, 0) != null && text(table(frame, 0)).contains(text) ? text(table(frame, 0)) : null);
    }

    ICMInterAccountTfrsCreate createTransfer() throws Exception {
        // Ticking chbCreate makes OK open an empty create screen, which is returned once it shows.
        open("Payments", "Inter Account Transfers");
        ICMInterAccountTfrsSelection selection = await(() -> showing(frame, ICMInterAccountTfrsSelection.class, null));
        click(selection.chbCreate);
        // The click is queued without waiting for it, so the test thread stays free if it opens a
        // modal dialog.
        SwingUtilities.invokeLater(selection.btnOK::doClick);
        return await(() -> showing(frame, ICMInterAccountTfrsCreate.class, null));
    }

    /**
     * Returns as soon as OK is queued and does not wait for the grid; each caller follows it with
     * listed or a wait on the grid.
     */
    void listTransfers(String amount) throws Exception {
        open("Payments", "Inter Account Transfers");
        ICMInterAccountTfrsSelection selection = await(() -> showing(frame, ICMInterAccountTfrsSelection.class, null));
        click(selection.chbView);
        SwingUtilities.invokeAndWait(() -> selection.txtAmount.setText(amount));
        SwingUtilities.invokeLater(selection.btnOK::doClick);
    }

    /** A screen's field (the offshore and XFund screens keep them package-private). */
    @SuppressWarnings("unchecked")
    <T> T get(Object screen, String name) {
        try {
            // The search starts at the runtime class and moves up one superclass at a time. The
            // nearest class that declares the name wins, so a subclass field hides an inherited
            // one with the same name.
            Class<?> c = screen.getClass();
            while (Arrays.stream(c.getDeclaredFields()).noneMatch(d -> d.getName().equals(name))) c = c.getSuperclass();
            java.lang.reflect.Field f = c.getDeclaredField(name);
            // This allows private and package-private fields to be read from this package.
            f.setAccessible(true);
            return (T) f.get(screen);
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked, so get can be used inside lambdas that
            // throw no checked exceptions.
            throw new IllegalStateException(e);
        }
    }

    void open(String... path) throws Exception {
        // The first available module that is an IcmMain is used. The get() call throws
        // NoSuchElementException when the signed-on user has no such module.
        Object icm = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof IcmMain).findFirst().get();
        // The ICM menus are taken from the popup menu of entry point index 1.
        JPopupMenu menu = ((IcmMain) icm).getEntryPoints()[1].getPopupMenu();
        // The item is waited for, because the menu may not hold the path's item yet when the call
        // is made.
        JMenuItem item = await(() -> item(menu, path));
        // invokeAndWait clicks on the event dispatch thread and returns only after the click has
        // been handled.
        SwingUtilities.invokeAndWait(item::doClick);
    }
}
