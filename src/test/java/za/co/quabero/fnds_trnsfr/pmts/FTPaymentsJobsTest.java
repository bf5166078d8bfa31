/*
 * Drives the payments screens of a running client end to end. Each test opens a Payments menu
 * item, selects rows and presses buttons by their visible text, then waits until showing tables,
 * previews, messages or saved exports hold the expected batches, creditors and amounts, or reads
 * the server's store directly. Several tests first seed that store by copying a batch's rows under
 * a new reference and description, so they can change a batch of their own. Static helpers read
 * and click table cells on the event thread, and instance helpers chain the common create, ad hoc,
 * display, audit, copy and delete flows on the signed-on frame.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.util.Arrays;

import javax.swing.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.util.ScreenAid;

import static za.co.quabero.fnds_trnsfr.clctns.FTCollectionsJobsTest.*;

/** Payments and pay alerts, opened from the running client's Funds Transfer menu, on the stand-in's batches. */
class FTPaymentsJobsTest {
    /**
     * Main window returned by the sign-on and replaced before each test; every press, select and
     * text lookup below searches inside it.
     */
    MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        // The server starts once for the whole class and stops after the last test. Rows that one
        // test adds, copies or deletes therefore stay for every test that runs after it, and no
        // method order is set here.
        startServer();
    }

    @AfterAll
    static void stop() throws Exception {
        stopServer();
    }

    @BeforeEach
    void signOnDemo1() throws Exception {
        // A new client is started and signed on before every test, so each test has its own main
        // window while the server and its data carry over.
        new LogonJobsTest().startClient();
        frame = signOn("DEMO1", "SECRET1");
    }

    @Test
    @Timeout(90)
    void historyListsTheReleasedBatches() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        press(frame, "History");
        // The lambda answers null until one showing table holds both released descriptions, then
        // true. isShowing keeps a table that is built but not on screen from passing.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("SUPPLIER RUN 11")
                && text(c).contains("NOVEMBER SALARIES")) ? true : null);
    }

    @Test
    @Timeout(90)
    void historyDisplayOfAnSsvsBatchShowsItsSubBatchAndCreditors() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        press(frame, "History");
        select(frame, "NOVEMBER SALARIES");
        press(frame, "Display");
        // Display stops at a criteria dialog and the transactions load only once OK is pressed
        // there, as with each display, modify and delete below.
        press(window("Transaction Search Criteria"), "OK");
        // Both creditors must be in one showing table, while the sub-batch's account name may be
        // anywhere in the frame's text.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("T NKOSI")
                && text(c).contains("L DUBE")) && text(frame).contains("ACME TRADING PAYROLL") ? true : null);
    }

    @Test
    @Timeout(90)
    void historyPrintOfAnSsvsBatchShowsTheCreditorsOfEachSubBatch() throws Exception {
        // Makes a history header for 0000000398 from the header of 0000000191. The new
        // LinkedHashMap is a separate map, so changing its reference and description leaves the
        // stored row as it was, and get(0) fails if 0000000191 has no row.
        java.util.Map<String, String> header = new java.util.LinkedHashMap<>(store.rows("fthistssvs", "REFERENCE", "0000000191").get(0));
        header.put("REFERENCE", "0000000398");
        header.put("DESCRIPTION", "DEPOTS NOV");
        store.table("fthistssvs").add(header);   // a released batch of two sub-batches, each with its own creditors
        // The contra and transaction rows of live batch 0000000409 are copied under the new
        // reference, so the history header finds that batch's sub-batches and creditors as its
        // own.
        for (String table : new String[] {"ftcontra", "fttrans"})
            for (java.util.Map<String, String> held : store.rows(table, "REFERENCE", "0000000409")) {
                java.util.Map<String, String> row = new java.util.LinkedHashMap<>(held);
                row.put("REFERENCE", "0000000398");
                store.table(table).add(row);
            }
        open("Payments", "All Payments");
        view(frame, "View Payments");
        press(frame, "History");
        select(frame, "DEPOTS NOV");
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        // The first sub-batch's creditor showing marks the display as loaded before Print is
        // pressed.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("FUEL DEPOT NORTH")) ? true : null);
        press(frame, "Print");
        // The count of printed outputs is taken before printing, so printedText(from) reads only
        // this print and not output from earlier tests.
        int from = ScreenAid.printed.size();
        ScreenAid.print(dialog("Print Preview"));
        String t = ScreenAid.printedText(from);   // a section a sub-batch, each with its own creditors
        // Both sub-batches' creditors must be in the printed text; the second argument shows the
        // whole text when the check fails.
        assertTrue(t.contains("FUEL DEPOT NORTH") && t.contains("DEPOT CLEANERS CC"), t);
    }

    @Test
    @Timeout(90)
    void historyDisplayOfAnSdpsBatchShowsItsCreditors() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        press(frame, "History");
        select(frame, "SUPPLIER RUN 11");
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("IRON WORKS LTD")) ? true : null);
    }

    @Test
    @Timeout(90)
    void auditDataOfAnSsvsBatchIsExported() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "JANUARY BONUSES");
        press(frame, "Export");
        press(window("Export Format"), "OK"); // the current format
        String t = za.co.quabero.crnt_acnt.CurrentAccountJobsTest.saveAs("audit403");
        // The export must hold this batch's two creditors and none from the SDPS batch.
        assertTrue(t.contains("T NKOSI") && t.contains("L DUBE") && !t.contains("IRON WORKS"), t);
    }

    @Test
    @Timeout(90)
    void viewListsTheSsvsAndDatedPaymentBatches() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        // await returns the frame's text once SUPPLIER RUN 12 is in it, so the checks below read
        // one snapshot of a list that already holds that batch.
        String t = await(() -> text(frame).contains("SUPPLIER RUN 12") ? text(frame) : null);
        // The list is expected to show the SSVS and dated batches and to leave out MONTHLY LEVIES.
        assertTrue(t.contains("DECEMBER SALARIES") && t.contains("CHEQUES DECEMBER") && !t.contains("MONTHLY LEVIES"), t);
    }

    @Test
    @Timeout(90)
    void displayOfAnSdpsBatchShowsItsCreditors() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "SUPPLIER RUN 12");
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        // Both creditors of the SDPS batch must sit in one showing table.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("STEEL SUPPLIES CC")
                && text(c).contains("PACKAGING WORKS")) ? true : null);
    }

    @Test
    @Timeout(90)
    void ssvsBatchDisplayedAgainLoadsTheTransactionsOfTheSubBatchSelected() throws Exception {
        ssvsBatchCopied("0000000409", "0000000397", "DEPOTS JAN");   // a batch of its own with two sub-batches
        open("Payments", "All Payments");
        view(frame, "View Payments");
        for (int shown = 0; shown < 2; shown++) {   // displayed with its second sub-batch picked, then displayed again and the same picked
            select(frame, "DEPOTS JAN");
            press(frame, "Display");
            press(window("Transaction Search Criteria"), "OK");
            await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("FUEL DEPOT NORTH")) ? true : null);
            // The sub-batch grid is told apart from the transaction grid by an account name only
            // it holds; await returns the table itself, not a flag.
            JTable subs = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("ACME TRADING DEPOTS")).findFirst().orElse(null));
            SwingUtilities.invokeLater(() -> subs.changeSelection(1, 0, false, false));   // its transactions load after a search dialog
            press(window("Transaction Search Criteria"), "OK");
            // The second sub-batch's creditor must show and the first's must be gone, so the
            // grid's rows are replaced rather than added to.
            await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("DEPOT CLEANERS CC")
                    && !text(c).contains("FUEL DEPOT NORTH")) ? true : null);
            // Back returns to the list so the loop's second pass selects and displays the same
            // batch afresh. That pass checks that a repeated display still loads the sub-batch
            // picked in it.
            press(frame, "Back");
        }
    }

    @Test
    @Timeout(90)
    void printOfAnSsvsBatchShowsTheCreditorsOfEachSubBatch() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "FUEL AND DEPOTS");   // two sub-batches, each with its own creditors
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("FUEL DEPOT NORTH")) ? true : null);
        press(frame, "Print");
        int from = ScreenAid.printed.size();
        ScreenAid.print(dialog("Print Preview"));
        String t = ScreenAid.printedText(from);
        assertTrue(t.contains("FUEL DEPOT NORTH") && t.contains("DEPOT CLEANERS CC"), t);
    }

    /** Adds to the store a copy of the SSVS batch with every sub-batch and transaction, under its own reference and description. */
    static void ssvsBatchCopied(String from, String reference, String description) {
        // For each of the three tables every row of the source reference is read, so the copy gets
        // all of the source's sub-batches and transactions.
        for (String table : new String[] {"ftbatchssvs", "ftcontra", "fttrans"})
            for (java.util.Map<String, String> held : store.rows(table, "REFERENCE", from)) {
                java.util.Map<String, String> row = new java.util.LinkedHashMap<>(held);
                // computeIfPresent replaces only columns the row already has. A table without a
                // DESCRIPTION column gains none, while its REFERENCE still moves to the new one.
                java.util.Map.of("REFERENCE", reference, "DESCRIPTION", description).forEach((column, value) -> row.computeIfPresent(column, (c, old) -> value));
                // Each copy is added as a new row; the held row keeps its old reference because
                // only the LinkedHashMap copy was changed.
                store.table(table).add(row);
            }
    }

    @Test
    @Timeout(60)
    void displayCancelledInItsSearchDialogGoesBackToTheList() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "DECEMBER SALARIES");
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "Cancel");
        // Verify is a button of the list, so its showing again marks the return from the cancelled
        // Display.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JButton && c.isShowing() && "Verify".equals(((JButton) c).getText())) ? true : null);
        SwingUtilities.invokeAndWait(() -> { });   // the Display event has ended
        // Back belongs to a display screen, and none may be showing once the list is back.
        assertFalse(all(frame).stream().anyMatch(c -> c instanceof JButton && c.isShowing() && "Back".equals(((JButton) c).getText())));
    }

    @Test
    @Timeout(90)
    void createdBatchOfAStoredCreditorShowsInTheViewAndIsAuditedAndExported() throws Exception {
        // The batch pays a stored creditor; TEL 0115551234 is the text its row must show before
        // the batch is saved.
        createdOfStoredCreditor("RATES DEC", "TELKOM SA", "TEL 0115551234");
        // The new batch must show in the list beside an existing one, which also marks the list as
        // reloaded.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("RATES DEC")
                && text(c).contains("DECEMBER SALARIES")) ? true : null);
        // true, because this export asks for a format first.
        String[] t = auditedAndExported("RATES DEC", true);
        // The preview must name the creditor and the paying account but no creditor of another
        // batch, and the export is checked for the creditor the same way.
        assertTrue(t[0].contains("TELKOM SA") && t[0].contains("ACME TRADING (PTY) LTD") && !t[0].contains("T NKOSI"), t[0]);
        assertTrue(t[1].contains("TELKOM SA") && !t[1].contains("T NKOSI"), t[1]);
    }

    /** Creates a batch of the description from ACME TRADING (PTY) LTD to the stored creditor, once its row shows the text; the Information closed. */
    void createdOfStoredCreditor(String description, String creditor, String shown) throws Exception {
        createOpened(description);
        // Stored opens a selection menu whose OK leads to the details list the creditor is picked
        // from.
        press(frame, "Stored");
        press(window("CDI / Creditor Selection"), "OK");
        java.awt.Window list = window("CDI / Creditor Details - Selection");
        select(list, creditor);
        press(list, "OK");
        // The frame must show both the creditor's name and the given text, so the creditor is in
        // the batch before OK saves it.
        await(() -> text(frame).contains(creditor) && text(frame).contains(shown) ? true : null);
        // OK saves the batch and an Information message follows; it is closed so the caller finds
        // no dialog up.
        press(frame, "OK");
        press(window("Information"), "OK");
    }

    /** Opens All Payments Create with the description and ACME TRADING (PTY) LTD as the account to pay from. */
    void createOpened(String description) throws Exception {
        open("Payments", "All Payments");
        // Create Payments opens the create screen; its title text in the frame marks it as up.
        view(frame, "Create Payments");
        await(() -> text(frame).contains("All Payments - Create") ? true : null);
        // showing returns the create panel once it is on screen, giving direct access to its date
        // and description fields.
        FTPaymentsCreate create = await(() -> showing(frame, FTPaymentsCreate.class, null));
        // The date is waited for before the description is typed, because a description typed
        // sooner would be wiped when the host's date arrives.
        await(() -> create.txfActionDate.getText().isEmpty() ? null : true);   // the host's date set, which clears the description
        // The field is set on the event thread, where Swing components are meant to be changed.
        SwingUtilities.invokeAndWait(() -> create.txfDescription.setText(description));
        press(frame, "Account");
        za.co.melnovan.main.SelfAdminJobsTest.pressEnabled(await(() -> text(window("Account Selection")).contains("ACME TRADING (PTY) LTD") ? window("Account Selection") : null), "OK");   // once its first row is selected
    }

    @Test
    @Timeout(90)
    void adHocCreditorOfACreatedBatchKeepsItsPayAlertAndItsBranchNameInTheTransactionAndTheDisplay() throws Exception {
        // The row gets account, name, branch, amount and statement reference typed in, and the
        // dialog stays open so its Pay Alert button can be used.
        JTable row = adHocRow("ALERTS DEC", "Account Number", "4107779999", "Account Name", "ADHOC ALERTS", "Branch Number", "250655", "Amount", "123.45", "Statement Reference", "INV 77");
        java.awt.Window adHoc = window("Ad Hoc Capture");
        press(adHoc, "Pay Alert");
        java.awt.Window alert = window("Pay Alert Selection");
        // Type and destination are set in one event-thread task, before OK reads them.
        SwingUtilities.invokeAndWait(() -> {
            ((JComboBox<?>) field(alert, "cboPayAlertType")).setSelectedItem("SMS");
            ((JTextField) field(alert, "txfPayAlertDescription")).setText("0829990001");
        });
        // OK closes the alert dialog and hands its values back to the ad hoc row.
        press(alert, "OK");
        // The dialog's own grid row takes the destination once the alert dialog closes; cell reads
        // an empty string until then.
        await(() -> cell(row, "ADHOC ALERTS", "Pay Alert Destination").equals("0829990001") ? true : null);
        // OK on the ad hoc dialog adds its row to the batch's TO grid found next.
        press(adHoc, "OK");
        JTable to = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("ADHOC ALERTS")).findFirst().orElse(null));
        // The grid shows the type as SMS, the word the dialog offers, while the check below finds
        // it stored as S.
        assertEquals("SMS 0829990001", cell(to, "ADHOC ALERTS", "Pay Alert Type") + " " + cell(to, "ADHOC ALERTS", "Pay Alert Destination"));
        press(frame, "OK");
        press(window("Information"), "OK");
        // store.row finds the sent transaction by its name, so this check reads what the client
        // sent and not what its grid shows.
        java.util.Map<String, String> sent = store.row("fttrans", "NAME", "ADHOC ALERTS");
        assertEquals("S 0829990001", sent.get("ALERTTYPE") + " " + sent.get("ALERTDEST"));
        // The saved batch is looked up in the list and displayed, to see the alert and branch name
        // read back from the store.
        JTable shown = displayed("ALERTS DEC", "ADHOC ALERTS");
        assertEquals("SMS 0829990001 BRAAMFONTEIN", cell(shown, "ADHOC ALERTS", "Pay Alert Type") + " " + cell(shown, "ADHOC ALERTS", "Pay Alert Destination")
                + " " + cell(shown, "ADHOC ALERTS", "Branch Name"));   // no creditor code: the name ftbranches holds for the branch
    }

    @Test
    @Timeout(90)
    void adHocCdiOfACreatedBatchKeepsItsCdiNoInTheTransactionAndTheDisplay() throws Exception {
        JTable row = adHocRow("CDI DEC", "Account Name", "ADHOC GAS", "Amount", "310.00", "Statement Reference", "GAS 12");   // a CDI: no account or branch
        java.awt.Window adHoc = window("Ad Hoc Capture");
        press(adHoc, "CDI");
        java.awt.Window pick = window("CDI Selection");
        // The CDI number typed here is looked up when OK is pressed.
        JTextField number = (JTextField) field(pick, "txfCDINumber");
        SwingUtilities.invokeAndWait(() -> number.setText("55555"));
        press(pick, "OK");
        // The CDI list is found by its class rather than by a title.
        java.awt.Window list = await(() -> showing(null, za.co.quabero.lookups.SBDlgCDIList.class, null));
        select(list, "EGOLI GAS");
        press(list, "OK");
        // endsWith allows for padding: the typed 55555 shows as 0000000055555, thirteen digits, as
        // the checks below require.
        await(() -> cell(row, "ADHOC GAS", "CDI No").endsWith("55555") ? true : null);
        press(adHoc, "OK");
        JTable to = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("ADHOC GAS")).findFirst().orElse(null));
        assertEquals("0000000055555", cell(to, "ADHOC GAS", "CDI No"));   // the TO grid names the CDI picked
        press(frame, "OK");
        press(window("Information"), "OK");
        // The stored transaction holds the same padded number as the grid.
        assertEquals("0000000055555", store.row("fttrans", "NAME", "ADHOC GAS").get("CDI"));
        assertEquals("0000000055555", cell(displayed("CDI DEC", "ADHOC GAS"), "ADHOC GAS", "CDI No"));
    }

    @Test
    @Timeout(90)
    void adHocCaptureClosedByItsWindowAddsNoCreditorToTheBatch() throws Exception {
        adHocRow("CLOSED DEC", "Account Number", "4107779998", "Account Name", "ADHOC CLOSED", "Branch Number", "250655", "Amount", "12.00", "Statement Reference", "INV 78");
        java.awt.Window adHoc = window("Ad Hoc Capture");
        // WINDOW_CLOSING is the event the title bar's close button sends, so the dialog is shut
        // without its OK or Cancel.
        SwingUtilities.invokeAndWait(() -> adHoc.dispatchEvent(new java.awt.event.WindowEvent(adHoc, java.awt.event.WindowEvent.WINDOW_CLOSING)));
        SwingUtilities.invokeAndWait(() -> { });   // the Ad Hoc button's handler has gone on past the closed dialog
        // The closed dialog's row must not reach any showing grid of the batch.
        assertFalse(all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("ADHOC CLOSED")));
    }

    /** Creates the batch, opens its Ad Hoc dialog, adds a row (its popup's Add Row) and types its cells (column, value, ...); returns the dialog's grid. */
    JTable adHocRow(String description, String... typed) throws Exception {
        createOpened(description);
        press(frame, "Ad Hoc");
        java.awt.Window adHoc = window("Ad Hoc Capture");
        // The dialog's first table is waited for, as the dialog may still be building when it is
        // found.
        JTable row = await(() -> table(adHoc, 0));
        // The bound method reference looks the grid up by field name at once on the test thread,
        // while addRow itself runs on the event thread.
        SwingUtilities.invokeAndWait(((com.borland.jbcl.control.GridControl) field(adHoc, "grcDebCred"))::addRow);
        SwingUtilities.invokeAndWait(() -> {
            // Arguments come as column and value pairs and fill row 0, the row just added; an odd
            // count reads past the array's end.
            for (int i = 0; i < typed.length; i += 2)
                row.setValueAt(typed[i + 1], 0, row.getColumn(typed[i]).getModelIndex());
        });
        // The dialog's grid is returned so the caller can read cells that the dialog fills later.
        return row;
    }

    /** Displays the batch's transactions; returns the grid once it holds the name. */
    JTable displayed(String description, String name) throws Exception {
        // The batch must be in the showing list. The criteria dialog is accepted and the first
        // showing table holding the name is returned.
        select(frame, description);
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        return await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains(name)).findFirst().orElse(null));
    }

    @Test
    @Timeout(90)
    void storedCreditorOfACreatedBatchKeepsItsBranchNameInTheDisplayAndItsPayAlertInModify() throws Exception {
        createdOfStoredCreditor("GARDENS DEC", "GARDEN SERVICES", "STD BANK ROSEBANK");
        select(frame, "GARDENS DEC");
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        // The display's grid is kept so that it can be told apart from the modify screen's grid
        // later.
        JTable t = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("GARDEN SERVICES")).findFirst().orElse(null));
        assertEquals("STD BANK ROSEBANK", cell(t, "GARDEN SERVICES", "Branch Name"));
        // Back returns to the list, where the same batch is selected again for Modify.
        press(frame, "Back");
        select(frame, "GARDENS DEC");
        press(frame, "Modify");   // the creditor's stored SMS alert (ftcreditors.txt) came with it
        press(window("Transaction Search Criteria"), "OK");
        // c != t skips the display's grid in case it is still found showing, so the await waits
        // for the modify screen's own grid.
        JTable m = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && c != t && text(c).contains("GARDEN SERVICES")).findFirst().orElse(null));
        assertEquals("SMS 0825550005", cell(m, "GARDEN SERVICES", "Pay Alert Type") + " " + cell(m, "GARDEN SERVICES", "Pay Alert Destination"));
        // Cancel leaves Modify without saving, so the batch stays as created.
        press(frame, "Cancel");
    }

    @Test
    @Timeout(90)
    void deletedSsvsSubBatchLeavesTheRestOfTheBatch() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "FUEL AND DEPOTS");
        press(frame, "Delete");
        // Delete also asks for criteria first, then brings up the sub-batch grid for a sub-batch
        // to be picked.
        press(window("Transaction Search Criteria"), "OK");
        JTable subs = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("ACME TRADING DEPOTS")).findFirst().orElse(null));
        SwingUtilities.invokeLater(() -> subs.changeSelection(1, 0, false, false));   // the second sub-batch: its transactions load after a search dialog
        press(window("Transaction Search Criteria"), "OK");
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("DEPOT CLEANERS CC")) ? true : null);
        // OK, Confirm and Information delete the picked sub-batch; the criteria dialog that
        // follows reloads what remains of the batch.
        press(frame, "OK");
        press(window("Confirm"), "OK");
        press(window("Information"), "OK");
        press(window("Transaction Search Criteria"), "OK");
        // The other sub-batch's account must stay in the grid and the deleted one's must be gone.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("ACME TRADING FLEET")
                && !text(c).contains("ACME TRADING DEPOTS")) ? true : null);
        press(frame, "Cancel");
        // The list's text gives a batch's amount on the line after its description, so this checks
        // the batch total left after the delete.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("FUEL AND DEPOTS\n600.00")) ? true : null);
    }

    @Test
    @Timeout(90)
    void storedCreditorListOffersOnlyTheReleasedCreditors() throws Exception {
        open("Payments", "All Payments");
        view(frame, "Create Payments");
        press(frame, "Stored");
        press(window("CDI / Creditor Selection"), "OK");
        java.awt.Window list = window("CDI / Creditor Details - Selection");
        // The list's text is kept once it holds a released creditor, so the checks below read a
        // loaded list.
        String t = await(() -> text(list).contains("GARDEN SERVICES") ? text(list) : null);
        // Creditors that are not released must be left out of the list.
        assertTrue(t.contains("TELKOM SA") && !t.contains("OFFICE SUPPLIES CC") && !t.contains("PEST CONTROL") && !t.contains("RENTAL AGENTS"), t);
        press(list, "Cancel");
        java.awt.Window menu = window("CDI / Creditor Selection");
        press(menu, "Cancel");
        // Both dialogs must be gone before the test ends, so the next test finds no dialog of this
        // one still up.
        await(() -> list.isShowing() || menu.isShowing() ? null : true);
    }

    @Test
    @Timeout(90)
    void auditOfAnSsvsBatchPreviewsItsSubBatchesTransactions() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "JANUARY BONUSES");
        press(frame, "Audit");
        String t = previewed();
        // REPRINT must be absent, which separates a first audit from the reprints that the later
        // audit tests expect.
        assertTrue(t.contains("ACME TRADING BONUSES") && t.contains("T NKOSI") && t.contains("L DUBE") && !t.contains("REPRINT"), t);
    }

    @Test
    @Timeout(90)
    void auditOfAnSdpsBatchPreviewsItsCreditors() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "SUPPLIER RUN 12");
        press(frame, "Audit");
        String t = previewed();
        // The SDPS batch's preview also names its batch type.
        assertTrue(t.contains("STEEL SUPPLIES CC") && t.contains("PACKAGING WORKS") && t.contains("SDPS"), t);
    }

    @Test
    @Timeout(90)
    void auditOfFinalAuditedSsvsAndSdpsBatchesPreviewsTheirReprints() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "NOVEMBER WAGES");
        press(frame, "Audit");
        // These batches ask for a print format before the preview, and OK takes the format
        // offered.
        press(window("Print Format"), "OK");
        String t = previewed();
        assertTrue(t.contains("S ZWANE") && t.contains("NOVEMBER WAGES") && t.contains("REPRINT"), t); // the first creditor's page
        select(frame, "SUPPLIER RUN 10");
        press(frame, "Audit");
        press(window("Print Format"), "OK");
        t = previewed();
        // The preview's text holds the ampersand as &amp;, so the name is matched in that form.
        assertTrue(t.contains("BOLT &amp; NUT CO") && t.contains("SUPPLIER RUN 10") && t.contains("REPRINT"), t);
    }

    @Test
    @Timeout(90)
    void auditOfAnInterimAuditedSdpsBatchPreviewsTheReprint() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "SUPPLIER RUN 09");
        press(frame, "Audit");
        String t = previewed();
        // An interim audit already makes the next audit preview a reprint.
        assertTrue(t.contains("PAINT DEPOT") && t.contains("REPRINT"), t);
    }

    @Test
    @Timeout(90)
    void releasedSdpsBatchShowsReleasedInTheNextList() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "SUPPLIER RUN 13");
        press(frame, "Release");
        released(frame, "Release - Payments", "SUPPLIER RUN 13");
    }

    @Test
    @Timeout(90)
    void deletedSdpsCreditorLeavesTheBatch() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "SUPPLIER RUN 13");
        // deleted picks this creditor on the Delete screen and confirms; the await then expects
        // another creditor of the batch to remain.
        deleted("GLASS WORKS CC");
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("TIMBER TRADERS")
                && !text(c).contains("GLASS WORKS CC")) ? true : null);
    }

    @Test
    @Timeout(90)
    void modifiedSdpsCreditorAmountShowsInTheDisplay() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "SUPPLIER RUN 12");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        // The creditor's row is selected first, because the amount is then written into the
        // selected row.
        select(frame, "PACKAGING WORKS");
        JTable t = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("PACKAGING WORKS")).findFirst().orElse(null));
        // The amount is written straight into the grid on the event thread, in place of typing.
        SwingUtilities.invokeAndWait(() -> t.setValueAt("6900.00", t.getSelectedRow(), t.getColumn("Amount").getModelIndex()));
        press(frame, "OK");
        press(window("Information"), "OK");
        // Cancel goes back to the list before the batch is displayed again.
        press(frame, "Cancel");
        select(frame, "SUPPLIER RUN 12");
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        // The display formats the typed 6900.00 with a thousands separator, as 6,900.00.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("PACKAGING WORKS")
                && text(c).contains("6,900.00")) ? true : null);
    }

    @Test
    @Timeout(90)
    void modifiedSsvsCreditorAmountAndAnAddedOneMoveTheBatchAmount() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "STAFF ADVANCES");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        select(frame, "N ZULU");
        JTable t = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("N ZULU")).findFirst().orElse(null));
        typeCell(t, "N ZULU", "Amount", "1500.00");
        AbstractButton stored = (AbstractButton) field(showing(frame, FTPaymentsModify.class, null), "btnStored");   // and a stored creditor added (the account's button is labelled Select too)
        // invokeLater, because the click opens a modal dialog that would hold an invokeAndWait
        // until the dialog closed.
        SwingUtilities.invokeLater(stored::doClick);
        press(window("CDI / Creditor Selection"), "OK");
        java.awt.Window list = window("CDI / Creditor Details - Selection");
        select(list, "TELKOM SA");
        press(list, "OK");
        // The stored creditor must show in the same grid before its amount is typed.
        await(() -> text(t).contains("TELKOM SA") ? true : null);
        select(frame, "TELKOM SA");
        typeCell(t, "TELKOM SA", "Amount", "100.00");
        press(frame, "OK");
        press(window("Confirm"), "No");   // no other sub-batch
        press(window("Information"), "OK");
        // The line after the description holds the batch's new amount, which takes in both the
        // changed and the added creditor.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("STAFF ADVANCES\n3,400.00")) ? true : null);
        select(frame, "STAFF ADVANCES");
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("N ZULU")
                && text(c).contains("1,500.00")) ? true : null);
    }

    @Test
    @Timeout(90)
    void ssvsCreditorDeletedInModifyMovesTheBatchAmountInTheList() throws Exception {
        // A copy under its own reference lets this test delete a creditor without changing the
        // batch that other tests read.
        ssvsBatchCopied("0000000406", "0000000395", "ADVANCES JAN");
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "ADVANCES JAN");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        select(frame, "N ZULU");
        // The grid's Delete Row item is reached through the modify screen's grid field, not
        // through the frame's showing components.
        java.awt.MenuItem delete = (java.awt.MenuItem) field(field(showing(frame, FTPaymentsModify.class, null), "grcTo"), "mitDeleteRow");
        SwingUtilities.invokeLater(() -> delete.dispatchEvent(new java.awt.event.ActionEvent(delete, java.awt.event.ActionEvent.ACTION_PERFORMED, "Delete Row")));   // the grid's popup Delete Row
        press(window("Confirm"), "OK");
        // The other creditor stays while the deleted one leaves the grid.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("S MOKOENA") && !text(c).contains("N ZULU")) ? true : null);
        press(frame, "OK");
        press(window("Confirm"), "No");   // no other sub-batch
        press(window("Information"), "OK");
        // The line after the description carries the batch's amount once the delete is saved.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("ADVANCES JAN\n1,800.00")) ? true : null);
    }

    @Test
    @Timeout(90)
    void subBatchAddedInModifyDisplaysWithItsOwnCreditorAndMovesTheBatchTotal() throws Exception {
        for (String table : new String[] {"ftbatchssvs", "ftcontra", "fttrans"}) {   // a batch of its own, made from 403's rows (its first transaction)
            java.util.Map<String, String> row = new java.util.LinkedHashMap<>(store.row(table, "REFERENCE", "0000000403"));
            // The header's AMOUNT becomes 4100.00, the amount of the single copied transaction,
            // and columns that a row lacks are not added.
            java.util.Map.of("REFERENCE", "0000000398", "DESCRIPTION", "TEA SUPPLIES", "AMOUNT", "4100.00", "HASH", "1").forEach((column, value) -> row.computeIfPresent(column, (c, old) -> value));
            store.table(table).add(row);
        }
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "TEA SUPPLIES");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        // The first sub-batch's creditor showing means Modify has loaded before the account is
        // chosen.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("T NKOSI")) ? true : null);
        FTPaymentsModify modify = showing(frame, FTPaymentsModify.class, null);
        // invokeLater, because the click opens the Account Selection dialog; the button field is
        // looked up at once on the test thread.
        SwingUtilities.invokeLater(((AbstractButton) field(modify, "btnAccountSelect"))::doClick);
        java.awt.Window accounts = await(() -> text(window("Account Selection")).contains("ACME TRADING COLLECTIONS") ? window("Account Selection") : null);
        select(accounts, "ACME TRADING COLLECTIONS");
        press(accounts, "OK");
        java.awt.Window overwrite = window("Confirm");
        // Choosing another account asks whether to overwrite, and the label must offer adding a
        // sub-batch instead.
        assertTrue(labels(overwrite).contains("If not, a sub batch will be added"), labels(overwrite));
        press(overwrite, "No");   // a sub-batch added for the account
        JTable subs = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("ACME TRADING COLLECTIONS")).findFirst().orElse(null));
        // The new sub-batch's statement reference and description are typed into its row; the
        // reference later picks it out in the display.
        typeCell(subs, "ACME TRADING COLLECTIONS", "Statement Reference", "TEA JAN");
        typeCell(subs, "ACME TRADING COLLECTIONS", "Description", "TEA");
        SwingUtilities.invokeLater(((AbstractButton) field(modify, "btnStored"))::doClick);
        press(window("CDI / Creditor Selection"), "OK");
        java.awt.Window list = window("CDI / Creditor Details - Selection");
        select(list, "TELKOM SA");
        press(list, "OK");
        // The grid holding the stored creditor is the new sub-batch's transaction grid.
        JTable t = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("TELKOM SA")).findFirst().orElse(null));
        typeCell(t, "TELKOM SA", "Amount", "250.00");
        // OK saves the modified batch with its new sub-batch.
        press(frame, "OK");
        java.awt.Window done = window("Confirm");
        // OK is answered by a Confirm whose label must report the sub-batch saved.
        assertTrue(labels(done).contains("Sub-Batch modified successfully"), labels(done));
        await(() -> text(subs).contains("250.00") ? true : null);   // the new sub-batch's own amount, refreshed from the host
        press(done, "No");
        // The batch total is the copied 4,100.00 plus the added 250.00, making 4,350.00.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("TEA SUPPLIES\n4,350.00")) ? true : null);
        select(frame, "TEA SUPPLIES");
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        // The display's sub-batch grid must list both accounts and the new sub-batch's reference.
        JTable shown = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("ACME TRADING BONUSES")
                && text(c).contains("ACME TRADING COLLECTIONS") && text(c).contains("TEA JAN")).findFirst().orElse(null));
        // At first only the first sub-batch's creditor shows, none from the new sub-batch.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("T NKOSI") && !text(c).contains("TELKOM SA")) ? true : null);
        SwingUtilities.invokeLater(() -> shown.changeSelection(1, 0, false, false));   // the second sub-batch: its transactions load after a search dialog
        press(window("Transaction Search Criteria"), "OK");
        // After the second sub-batch is picked, its grid shows only the added creditor.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("TELKOM SA") && !text(c).contains("T NKOSI")) ? true : null);
    }

    @Test
    @Timeout(90)
    void cdiPickedFromTheCdiNoCellOfAModifiedBatchLandsInItsCdiNo() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "STAFF ADVANCES");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        JTable t = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("S MOKOENA")).findFirst().orElse(null));
        clickCell(t, "S MOKOENA", "CDI No");   // hidden and invisible columns before it (MTFR No, ISN) take no grid column
        // Clicking the cell opens the CDI dialog for that row.
        java.awt.Window pick = window("CDI Selection");
        JTextField number = (JTextField) field(pick, "txfCDINumber");
        SwingUtilities.invokeAndWait(() -> number.setText("67890"));
        // OK looks up the typed number and opens the list of CDIs that match it.
        press(pick, "OK");
        java.awt.Window list = await(() -> showing(null, za.co.quabero.lookups.SBDlgCDIList.class, null));
        select(list, "TELKOM SA");
        assertFalse(text(list).contains("ESKOM"), text(list));   // a CDI number lists only its CDI
        press(list, "OK");
        // The picked CDI's number fills the row, padded to thirteen digits.
        await(() -> cell(t, "S MOKOENA", "CDI No").equals("0000000067890") ? true : null);
        // The branch number in the same row is expected to change with the picked CDI.
        assertEquals("006305", cell(t, "S MOKOENA", "Branch No"));
        // Cancel leaves without saving, so the batch stays as it was.
        press(frame, "Cancel");
    }

    @Test
    @Timeout(90)
    void payAlertChosenFromThePayAlertCellOfAModifiedSdpsBatchLandsInItsPayAlertColumns() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "SUPPLIER RUN 12");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        JTable t = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("PACKAGING WORKS")).findFirst().orElse(null));
        // A click on the destination cell opens the pay alert dialog for that row.
        clickCell(t, "PACKAGING WORKS", "Pay Alert Destination");
        java.awt.Window alert = window("Pay Alert Selection");
        JTextField destination = (JTextField) field(alert, "txfPayAlertDescription");
        SwingUtilities.invokeAndWait(() -> destination.setText("0831414141"));
        press(alert, "OK");
        await(() -> cell(t, "PACKAGING WORKS", "Pay Alert Destination").equals("0831414141") ? true : null);
        // Only the destination was typed, and the type is expected as SMS.
        assertEquals("SMS", cell(t, "PACKAGING WORKS", "Pay Alert Type"));
        press(frame, "OK");
        press(window("Information"), "OK");
        // Cancel goes back to the list, where the batch is opened again to read what was saved.
        press(frame, "Cancel");
        select(frame, "SUPPLIER RUN 12");
        press(frame, "Modify");   // reopened: the saved pay alert, its type as the dialog lists it
        press(window("Transaction Search Criteria"), "OK");
        JTable again = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("PACKAGING WORKS")).findFirst().orElse(null));
        // The reopened row must read SMS and the saved number, and the other creditor's type must
        // still be E-Mail, so only one row was changed.
        assertEquals("SMS 0831414141 E-Mail", cell(again, "PACKAGING WORKS", "Pay Alert Type") + " " + cell(again, "PACKAGING WORKS", "Pay Alert Destination")
                + " " + cell(again, "STEEL SUPPLIES CC", "Pay Alert Type"));
        press(frame, "Cancel");
    }

    /** Clicks, as a user does, the cell of the column in the table's row that holds the text (a modal dialog it opens may stay up). */
    static void clickCell(JTable t, String row, String column) {
        // invokeLater lets the call return even when the click opens a modal dialog that blocks
        // the event-thread task until the dialog closes.
        SwingUtilities.invokeLater(() -> {
            // If no row matches, the click does nothing and raises no error.
            int r = rowOf(t, row);
            if (r >= 0) {
                // getColumnIndex takes the header's identifier and returns the view index that
                // getCellRect needs; 2 pixels in puts the point inside the cell, not on its edge.
                java.awt.Rectangle at = t.getCellRect(r, t.getColumnModel().getColumnIndex(column), true);
                // Pressed, then released, then clicked, with BUTTON1 and a click count of one: the
                // order a real single click produces.
                for (int id : new int[] {java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED, java.awt.event.MouseEvent.MOUSE_CLICKED})
                    t.dispatchEvent(new java.awt.event.MouseEvent(t, id, 0, java.awt.event.MouseEvent.BUTTON1_DOWN_MASK, at.x + 2, at.y + 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
            }
        });
    }

    /** The text the table shows in the column of its row that holds the text. */
    static String cell(JTable t, String row, String column) {
        // A one-element array carries the value out of the lambda; it stays empty when the row is
        // not found.
        String[] v = {""};
        try {
            SwingUtilities.invokeAndWait(() -> {
                int r = rowOf(t, row);
                // The shown value is made text with String.valueOf and trimmed, so a null cell
                // reads as the word null.
                if (r >= 0)
                    v[0] = String.valueOf(t.getValueAt(r, t.getColumnModel().getColumnIndex(column))).trim();
            });
        } catch (Exception e) {
            // Checked failures of invokeAndWait, and errors thrown in the task such as the
            // IllegalArgumentException for an unknown column, come out unchecked so callers need
            // not declare them.
            throw new IllegalStateException(e);
        }
        return v[0];
    }

    /** The first row of the table with a cell that shows the text, or -1 (on the event thread). */
    private static int rowOf(JTable t, String text) {
        // Rows are scanned in order and each row's columns across, so the first row with any
        // matching cell wins. Cells compare trimmed and exactly, so a cell holding more than the
        // text does not match.
        for (int r = 0; r < t.getRowCount(); r++)
            for (int c = 0; c < t.getColumnCount(); c++)
                if (text.equals(String.valueOf(t.getValueAt(r, c)).trim()))
                    return r;
        // -1 when no cell matches, which cell and clickCell treat as a miss.
        return -1;
    }

    @Test
    @Timeout(90)
    void deletedSsvsCreditorTakesItsAmountOffTheBatch() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "COURIER ACCOUNTS");
        deleted("RAPID DELIVERIES");
        // One creditor must remain while the deleted one is gone.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("SWIFT COURIERS")
                && !text(c).contains("RAPID DELIVERIES")) ? true : null);
        press(frame, "Cancel");
        // The line after the description gives the batch amount left once the creditor is deleted.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("COURIER ACCOUNTS\n1,100.00")) ? true : null);
    }

    @Test
    @Timeout(90)
    void typedCreditorAndCdiCodesFillTheirAccountDetailsInAModifiedBatch() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "MUNICIPAL ACCOUNTS");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        JTable t = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("SECURITY GUARDS")).findFirst().orElse(null));
        // Typing a creditor code into a row is expected to refill that row with the coded
        // creditor's details.
        typeCell(t, "SECURITY GUARDS", "Creditor Code", "CRED02");
        typeCell(t, "CITY OF JOHANNESBURG", "Creditor Code", "TELCO01");
        // The await needs both rows changed: a new name in the first, the second code's text in
        // the second, and the old name gone.
        await(() -> text(t).contains("CLEANING SERVICES") && text(t).contains("TEL 0115551234") && !text(t).contains("SECURITY GUARDS") ? true : null);
        press(frame, "Cancel");
    }

    @Test
    @Timeout(90)
    void displayOfABeftBatchShowsItsHeader() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "BUSINESS EFT DEC");
        press(frame, "Display");
        // The title holds two spaces before the dash, and the text is matched with them exactly.
        await(() -> text(frame).contains("All Payments  - BEFT Display") && text(frame).contains("ACME BEFT DEC") && text(frame).contains("SAMEDAY") ? true : null);
    }

    @Test
    @Timeout(90)
    void auditOfABeftBatchPreviewsAndExportsItsTransactions() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        // false, because this export shows no format dialog.
        String[] t = auditedAndExported("BUSINESS EFT DEC", false);
        // The preview must name both transactions and the batch type.
        assertTrue(t[0].contains("FLEET SERVICES") && t[0].contains("OFFICE PARK LEVIES") && t[0].contains("BEFT"), t[0]);
        // The export must leave out a creditor of another batch.
        assertTrue(t[1].contains("FLEET SERVICES") && t[1].contains("OFFICE PARK LEVIES") && !t[1].contains("TRAVEL AGENTS"), t[1]);
    }

    @Test
    @Timeout(90)
    void auditOfAFinalAuditedBeftBatchPreviewsTheReprint() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "BUSINESS EFT NOV");
        press(frame, "Audit");
        String t = previewed();
        assertTrue(t.contains("TRAVEL AGENTS CC") && t.contains("REPRINT"), t);
    }

    @Test
    @Timeout(90)
    void releasedBeftBatchShowsReleasedInTheNextList() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "BUSINESS EFT DEC");
        press(frame, "Release");
        released(frame, "Release - Payments", "BUSINESS EFT DEC");
    }

    @Test
    @Timeout(90)
    void deletedBeftBatchLeavesTheList() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "BEFT CORRECTIONS");
        press(frame, "Delete");
        FTPaymentsDisplayBEFT beft = await(() -> { // the delete screen in front, not the list's Delete under it
            FTPaymentsDisplayBEFT s = showing(frame, FTPaymentsDisplayBEFT.class, null);
            return s != null && text(s).contains("All Payments  - BEFT Delete") && text(s).contains("ACME BEFT FIX") ? s : null;
        });
        // Delete is pressed inside the screen found above, so the list's Delete beneath it is not
        // hit again.
        press(beft, "Delete");
        press(window("Confirm"), "Yes");
        press(window("Information"), "OK");
        // Another BEFT batch still listed shows that the list has reloaded.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("BUSINESS EFT NOV")
                && !text(c).contains("BEFT CORRECTIONS")) ? true : null);
    }

    @Test
    @Timeout(90)
    void historyAuditOfAnSsvsBatchPreviewsItsFinalAuditReport() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        press(frame, "History");
        select(frame, "NOVEMBER SALARIES");
        press(frame, "Audit");
        // History batches ask for a print format before the preview.
        press(window("Print Format"), "OK");
        String t = previewed();
        assertTrue(t.contains("T NKOSI") && t.contains("NOVEMBER SALARIES"), t); // the first creditor's page
    }

    @Test
    @Timeout(90)
    void historyDisplayOfABeftBatchShowsItsHeader() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        press(frame, "History");
        select(frame, "BUSINESS EFT OCT");
        press(frame, "Display");
        await(() -> text(frame).contains("All Payments  - BEFT Display") && text(frame).contains("ACME BEFT OCT") && text(frame).contains("20261028")
                && text(frame).contains("SAMEDAY") ? true : null);
    }

    @Test
    @Timeout(90)
    void historyAuditOfABeftBatchPrintsItsFinalAuditReport() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        press(frame, "History");
        select(frame, "BUSINESS EFT OCT");
        press(frame, "Audit");
        java.awt.Window preview = dialog("Print Preview");
        String t = text(preview);
        assertTrue(t.contains("SECURITY PATROL CC") && t.contains("WATER DELIVERIES") && t.contains("BUSINESS EFT OCT") && t.contains("BEFT"), t);
        ScreenAid.print(preview);
        za.co.quabero.crnt_acnt.CurrentAccountJobsTest.answer("Batch audited successfully", "OK");
    }

    @Test
    @Timeout(90)
    void historyExportOfABeftBatchWritesItsTransactions() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        press(frame, "History");
        select(frame, "BUSINESS EFT OCT");
        press(frame, "Export");
        // No format dialog is answered before the export is saved here.
        String t = za.co.quabero.crnt_acnt.CurrentAccountJobsTest.saveAs("beft193");
        assertTrue(t.contains("SECURITY PATROL CC") && t.contains("WATER DELIVERIES") && !t.contains("TRAVEL AGENTS"), t);
    }

    @Test
    @Timeout(90)
    void copiedHistoryBatchShowsInTheView() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        press(frame, "History");
        select(frame, "SUPPLIER RUN 08");
        press(frame, "Copy");
        press(window("Information"), "OK");
        // Back to the current list, where the copy must show beside a batch that was already
        // there.
        press(frame, "Back");
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("SUPPLIER RUN 08")
                && text(c).contains("SUPPLIER RUN 12")) ? true : null);
    }

    @Test
    @Timeout(90)
    void createWithoutADescriptionShowsTheCodesMessage() throws Exception {
        open("Payments", "All Payments");
        view(frame, "Create Payments");
        // The OK button is taken only once the Stored button shows, which marks the create screen
        // as built.
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "Stored") != null ? enabled(showing(frame, AbstractButton.class, "OK")) : null);
        String shown = ScreenAid.messageDuring(() -> {
            try {
                SwingUtilities.invokeAndWait(ok::doClick);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(shown.contains("Please enter a description."), shown);
    }

    @Test
    @Timeout(90)
    void deletedSsvsBatchLeavesTheList() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "WEEKLY CONTRACTORS");
        // Delete All removes the whole batch rather than one row.
        deleted("Delete All");
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("DECEMBER SALARIES")
                && !text(c).contains("WEEKLY CONTRACTORS")) ? true : null);
    }

    @Test
    @Timeout(90)
    void modifiedDatedActionDateShowsInTheList() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "CHEQUES DECEMBER");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        // The action date field is found by the text it holds, 20261216.
        JTextField date = await(() -> (JTextField) all(frame).stream().filter(c -> c instanceof JTextField && c.isShowing()
                && "20261216".equals(((JTextField) c).getText())).findFirst().orElse(null));
        // The new date is kept so that it can be matched in the list.
        String to = weekdayAhead();
        SwingUtilities.invokeAndWait(() -> date.setText(to));
        press(frame, "OK");
        press(window("Information"), "OK");
        press(frame, "Cancel");
        // (?s) lets .* run over line breaks. The new date must be followed on the next line by
        // reference 0000000203, which ties the date to this batch's row.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing()
                && text(c).matches("(?s).*" + to + "\\n0000000203.*")) ? true : null);
    }

    @Test
    @Timeout(90)
    void copiedBatchShowsTwiceInTheList() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "PETTY CASH REFUNDS");
        press(frame, "Copy");
        press(window("Information"), "OK");
        // split with -1 keeps trailing empty parts, so text with the description twice splits into
        // 3: "A x A" split on "A" gives "", " x " and "".
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing()
                && text(c).split("PETTY CASH REFUNDS", -1).length == 3) ? true : null);
    }

    @Test
    @Timeout(90)
    void copiedSsvsBatchDisplaysTheSourcesCreditors() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        copied("JANUARY BONUSES");
        // The copy carries the source's amount 7,300.00, the sum of its creditors' 4,100.00 and
        // 3,200.00, so the description and amount pair appears twice.
        await(() -> text(table(frame, 0)).split("JANUARY BONUSES\n7,300.00", -1).length == 3 ? true : null);
        // copied leaves the copy selected, so Display opens it. The pattern below accepts the
        // ten-digit numbers 0000000410 to 0000000499, such as 0000000412 but not 0000000409.
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTextField && c.isShowing() && ((JTextField) c).getText().matches("00000004[1-9]\\d")) // the copy's number
                && all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("T NKOSI") && text(c).contains("4,100.00")
                && text(c).contains("L DUBE") && text(c).contains("3,200.00")) ? true : null);
    }

    @Test
    @Timeout(90)
    void batchCopiedAfterADeletedCopyShowsOnlyItsOwnCreditors() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        // copied selects the copy, so the Delete All that follows removes the copy and not the
        // source.
        copied("MUNICIPAL ACCOUNTS");
        deleted("Delete All");
        copied("MUNICIPAL ACCOUNTS");   // under the deleted copy's number
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        JTable creditors = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("SECURITY GUARDS")).findFirst().orElse(null));
        // Two rows are expected, so no row of the deleted copy was taken into the new one.
        assertEquals(2, creditors.getRowCount(), text(creditors));
    }

    @Test
    @Timeout(90)
    void sdpsBatchCopiedAfterADeletedCopyShowsOnlyItsOwnCreditor() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        historyCopied("SUPPLIER RUN 11");
        // The copy is listed after the source, so the rows clicked for this description end on the
        // copy.
        select(frame, "SUPPLIER RUN 11");
        deleted("Delete All");
        historyCopied("SUPPLIER RUN 11");   // under the deleted copy's number
        select(frame, "SUPPLIER RUN 11");
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        JTable creditors = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("IRON WORKS LTD")).findFirst().orElse(null));
        // One creditor row, the source's own.
        assertEquals(1, creditors.getRowCount(), text(creditors));
    }

    @Test
    @Timeout(90)
    void sdpsBatchCopiedFromTheHistoryIsAuditedAndExportedWithItsCreditor() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        historyCopied("SUPPLIER RUN 11");
        String[] t = auditedAndExported("SUPPLIER RUN 11", true);
        // The preview shows the amount unformatted, as 14210.00.
        assertTrue(t[0].contains("IRON WORKS LTD") && t[0].contains("14210.00") && !t[0].contains("STEEL SUPPLIES"), t[0]);
        assertTrue(t[1].contains("IRON WORKS LTD") && !t[1].contains("STEEL SUPPLIES"), t[1]);
    }

    @Test
    @Timeout(90)
    void datedBatchAuditAndExportLeaveOutADeletedCreditor() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "CHEQUES DECEMBER");
        // The creditor is deleted from the shared batch, so tests that run later find it gone too.
        deleted("R PILLAY");
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("T MOKOENA")
                && !text(c).contains("R PILLAY")) ? true : null);
        // Cancel returns from the Delete screen to the list.
        press(frame, "Cancel");
        String[] t = auditedAndExported("CHEQUES DECEMBER", false);
        assertTrue(t[0].contains("T MOKOENA") && !t[0].contains("R PILLAY") && !t[0].contains("900.00"), t[0]);   // the batch total follows
        assertTrue(t[1].contains("T MOKOENA") && !t[1].contains("R PILLAY"), t[1]);
    }

    @Test
    @Timeout(90)
    void modifiedDatedCreditorAmountMovesTheBatchAmount() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "CHEQUES DECEMBER");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        JTable t = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("T MOKOENA")).findFirst().orElse(null));
        select(frame, "T MOKOENA");
        typeCell(t, "T MOKOENA", "Amount", "450.00");
        press(frame, "OK");
        press(window("Information"), "OK");
        // 450.00 plus the other creditor's 600.00 makes 1,050.00; once that creditor is deleted
        // the batch holds 450.00 alone.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing()
                && text(c).matches("(?s).*CHEQUES DECEMBER\\n(1,050|450)\\.00.*")) ? true : null);   // R PILLAY's 600.00 with it, unless a job deleted him
        select(frame, "CHEQUES DECEMBER");
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("T MOKOENA")
                && text(c).contains("450.00")) ? true : null);
    }

    /** The audit preview of the batch of the description and its exported audit data (in the current format where the export asks). */
    String[] auditedAndExported(String batch, boolean format) throws Exception {
        // The batch must be in the showing list, and the Audit preview is read through previewed.
        select(frame, batch);
        press(frame, "Audit");
        String preview = previewed();
        // Export is pressed on the list with the same batch still selected.
        press(frame, "Export");
        if (format)
            press(window("Export Format"), "OK");
        // The preview and the saved export come back as two strings, in that order.
        return new String[] {preview, za.co.quabero.crnt_acnt.CurrentAccountJobsTest.saveAs("audit")};
    }

    /** Copies the history batch of the description into the current list, and goes back to that list. */
    void historyCopied(String batch) throws Exception {
        press(frame, "History");
        select(frame, batch);
        press(frame, "Copy");
        press(window("Information"), "OK");
        press(frame, "Back");
        // The first table must hold both the copied batch and one that was already there, so the
        // list has reloaded.
        await(() -> text(table(frame, 0)).contains(batch) && text(table(frame, 0)).contains("DECEMBER SALARIES") ? true : null);
    }

    /** Deletes on the selected batch's Delete screen the row that holds the text, or with "Delete All" the whole batch. */
    void deleted(String row) throws Exception {
        // A batch must already be selected in the list; Delete opens its delete screen after the
        // criteria dialog.
        press(frame, "Delete");
        press(window("Transaction Search Criteria"), "OK");
        // Delete All is a button and is pressed; any other text names a row, which is selected.
        if (row.equals("Delete All"))
            press(frame, row);
        else
            select(frame, row);
        // OK, then Confirm and Information, carry out the deletion and leave no dialog up.
        press(frame, "OK");
        press(window("Confirm"), "OK");
        press(window("Information"), "OK");
    }

    /** Copies the batch of the description once the list holds it once, and selects the copy. */
    void copied(String batch) throws Exception {
        // A text holding the description once splits into 2 parts, so the copy is made while the
        // list holds only the source.
        await(() -> text(table(frame, 0)).split(batch, -1).length == 2 ? true : null);
        select(frame, batch);
        press(frame, "Copy");
        press(window("Information"), "OK");
        // 3 parts means the description appears twice, once for the source and once for its copy.
        await(() -> text(table(frame, 0)).split(batch, -1).length == 3 ? true : null);
        select(frame, batch);   // each row holding it is clicked: the copy, listed last, stays selected
    }

    @Test
    @Timeout(90)
    void reprintOfAnAuditedHistoryCopyShowsItsCreditors() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        press(frame, "History");
        select(frame, "NOVEMBER SALARIES");
        // Copying a history batch puts it into the current list.
        press(frame, "Copy");
        press(window("Information"), "OK");
        press(frame, "Back");
        await(() -> text(table(frame, 0)).contains("NOVEMBER SALARIES") && text(table(frame, 0)).contains("DECEMBER SALARIES") ? true : null);
        select(frame, "NOVEMBER SALARIES");
        press(frame, "Audit");
        // The first audit's preview is printed and its success message answered.
        ScreenAid.print(dialog("Print Preview"));
        za.co.quabero.crnt_acnt.CurrentAccountJobsTest.answer("Batch audited successfully", "OK");
        // The line after the amount gives the status, INTERIM AUDITED once the first audit is
        // done.
        await(() -> text(table(frame, 0)).contains("NOVEMBER SALARIES\n83,200.00\nINTERIM AUDITED") ? true : null);
        select(frame, "NOVEMBER SALARIES");
        press(frame, "Audit");
        String t = previewed();
        // The second audit is a reprint and must still list the copy's creditors.
        assertTrue(t.contains("REPRINT") && t.contains("T NKOSI") && t.contains("L DUBE"), t);
    }

    @Test
    @Timeout(90)
    void verifiedBatchShowsVerifiedInTheNextList() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "DECEMBER SALARIES");
        press(frame, "Verify");
        press(window("Information"), "OK");
        // [^\n]* skips exactly one line, the amount, between the description and the status
        // VERIFIED.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing()
                && text(c).matches("(?s).*DECEMBER SALARIES\\n[^\\n]*\\nVERIFIED.*")) ? true : null);
    }

    @Test
    @Timeout(90)
    void releasedBatchShowsReleasedInTheNextList() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "DECEMBER SALARIES");
        press(frame, "Release");
        press(window("Release - Payments"), "OK");
        // The same pattern, with the status RELEASED on the line after the amount.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing()
                && text(c).matches("(?s).*DECEMBER SALARIES\\n[^\\n]*\\nRELEASED.*")) ? true : null);
    }

    @Test
    @Timeout(90)
    void authoriseTellsWhetherTheOperatorMayRelease() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "SUPPLIER RUN 12");
        // The Authorise button is waited for once the batch is selected.
        AbstractButton authorise = await(() -> showing(frame, AbstractButton.class, "Authorise"));
        String shown = ScreenAid.messageDuring(() -> {
            try {
                SwingUtilities.invokeAndWait(authorise::doClick);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // The message must say that the operator may release this batch.
        assertTrue(shown.contains("Batch may be released."), shown);
    }

    @Test
    @Timeout(90)
    void sarsPaymentCreatedFromAnInstructionLeavesTheListAndIsAuditedUnderItsOperatorAndDisplaysItsTransaction() throws Exception {
        open("Payments", "SARS Payments");
        // The instruction to pay is picked from the SARS list before Create.
        select(frame, "VAT201 NOV 2026");
        press(frame, "Create");
        press(frame, "Select");
        za.co.melnovan.main.SelfAdminJobsTest.pressEnabled(await(() -> text(window("Account Selection")).contains("ACME TRADING (PTY) LTD") ? window("Account Selection") : null), "OK");   // once its first row is selected
        await(() -> text(frame).contains("ACME TRADING (PTY) LTD") && text(frame).contains("SARS VAT") ? true : null);
        press(frame, "OK");
        press(window("Information"), "OK");
        // The instruction used must leave the SARS list while another stays, which marks the list
        // as reloaded.
        await(() -> text(table(frame, 0)).contains("IRP6 FEB 2027") && !text(table(frame, 0)).contains("VAT201 NOV 2026") ? true : null);
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "VAT201 NOV 2026");
        press(frame, "Audit");
        String t = previewed();
        // [^A-Za-z]* skips the spaces and separators between a label and its value, and the time
        // must be digits as hh:mm:ss.
        assertTrue(t.matches("(?s).*Capturing operator id[^A-Za-z]*DEMO1.*Time[^A-Za-z]*\\d\\d:\\d\\d:\\d\\d.*"), t);   // the operator who created it and when
        press(frame, "Display");
        // Table 0 is the sub-batch grid and table 1 the transaction grid, and each must show
        // 45,210.00.
        await(() -> text(table(frame, 0)).contains("45,210.00") && text(table(frame, 1)).contains("SARS VAT\nCREATED\n45,210.00") ? true : null);   // its sub-batch, then its transaction
    }

    @Test
    @Timeout(90)
    void displayOfACreatedSarsBatchShowsItsSarsTransaction() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "VAT201 OCT 2026");
        press(frame, "Display");
        // The SARS display opens with its own title and lists the SARS transaction with its
        // reference.
        await(() -> text(frame).contains("SARS Payments  - Display") && all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing()
                && text(c).contains("SARS VAT") && text(c).contains("4123456789V1025")) ? true : null);
    }

    @Test
    @Timeout(90)
    void modifiedSarsBatchOpensTheSarsScreenWithItsTransactionAndItsNewActionDateShowsInTheList() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "VAT201 OCT 2026");
        press(frame, "Modify");
        await(() -> text(frame).contains("SARS Payment  - Modify") && all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing()
                && text(c).contains("SARS VAT")) ? true : null);
        // The action date field is reached by its field name on the SARS modify screen.
        JTextField date = (JTextField) field(showing(frame, FTPaymentsSARSModify.class, null), "txfActionDate");
        String to = weekdayAhead();
        SwingUtilities.invokeAndWait(() -> date.setText(to));
        press(frame, "OK");
        press(window("Information"), "OK");
        // The new date must be followed on the next line by the batch's reference, 0000000303.
        await(() -> text(table(frame, 0)).matches("(?s).*" + to + "\\n0000000303.*") ? true : null);
    }

    @Test
    @Timeout(90)
    void changedStatementReferenceOfAnSsvsSubBatchShowsInTheDisplay() throws Exception {
        open("Payments", "All Payments");
        view(frame, "View Payments");
        select(frame, "COURIER ACCOUNTS");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        JTable subs = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("ACME TRADING MAIN")).findFirst().orElse(null));
        // The row holding COURIERS in the sub-batch grid gets the new statement reference.
        typeCell(subs, "COURIERS", "Statement Reference", "COURIERS JAN");
        press(frame, "OK");
        press(window("Confirm"), "No");   // no other sub-batch
        press(window("Information"), "OK");
        select(frame, "COURIER ACCOUNTS");
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("COURIERS JAN")) ? true : null);
    }

    @Test
    @Timeout(90)
    void deletedSarsInstructionLeavesTheList() throws Exception {
        open("Payments", "SARS Payments");
        select(frame, "EMP201 NOV 2026");
        press(frame, "Delete");
        // Deleting a SARS instruction needs only the Confirm, with no criteria dialog.
        press(window("Confirm"), "OK");
        // Another instruction staying and this one gone mark the list as reloaded.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("IRP6 FEB 2027")
                && !text(c).contains("EMP201")) ? true : null);
    }

    @Test
    @Timeout(90)
    void payAlertsOfABatchAreListed() throws Exception {
        searchPayAlertsOfBatch201();
        // The frame's text is kept once the second supplier's alert shows.
        String t = await(() -> text(frame).contains("SUPPLIER02") ? text(frame) : null);
        assertTrue(t.contains("accounts@supplier-one.example"), t);
    }

    @Test
    @Timeout(90)
    void modifiedPayAlertDestinationShowsInTheList() throws Exception {
        searchPayAlertsOfBatch201();
        select(frame, "0821234567");
        press(frame, "Modify");
        // The modify grid is the showing table with exactly one row, the row of the selected
        // alert.
        JTable t = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && ((JTable) c).getRowCount() == 1
                && text(c).contains("0821234567")).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> {
            // Each cell equal to the old number in that single row gets the new number.
            for (int c = 0; c < t.getColumnCount(); c++)
                if ("0821234567".equals(String.valueOf(t.getValueAt(0, c)).trim())) t.setValueAt("0827654321", 0, c);
        });
        // The second Modify saves the change.
        press(frame, "Modify");
        press(window("Information"), "OK");
        // Both the new number and the other alert must be in the list.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("0827654321")
                && text(c).contains("accounts@supplier-one.example")) ? true : null);
    }

    @Test
    @Timeout(90)
    void resentPayAlertShowsInTheHistory() throws Exception {
        searchPayAlertsOfBatch201();
        select(frame, "SUPPLIER02");
        press(frame, "Resend");
        press(window("Confirm"), "Yes");
        // Window.getWindows lists every window the program made; the wait ends once none of them
        // is a showing dialog, so History is pressed with every dialog closed.
        await(() -> Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof java.awt.Dialog && w.isShowing()) ? null : true);
        press(frame, "History");
        // The resent alert must show as PENDING beside the other alert.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("SUPPLIER02")
                && text(c).contains("PENDING") && text(c).contains("SUPPLIER01")) ? true : null);
    }

    @Test
    @Timeout(90)
    void payAlertSearchWithoutABatchShowsTheCodesMessage() throws Exception {
        open("Payments", "Manage Pay Alert");
        // Display is taken once it is both showing and enabled.
        AbstractButton display = await(() -> enabled(showing(frame, AbstractButton.class, "Display")));
        String shown = ScreenAid.messageDuring(() -> {
            try {
                SwingUtilities.invokeAndWait(display::doClick);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // No batch was entered, so the search is refused with this message.
        assertTrue(shown.contains("Enter all relevant information"), shown);
    }

    /**
     * Opens Manage Pay Alert, types 201 into the first showing, enabled VerifyTextField and
     * presses Display; the pay alert tests start from its result.
     */
    void searchPayAlertsOfBatch201() throws Exception {
        open("Payments", "Manage Pay Alert");
        JTextField batch = await(() -> (JTextField) all(frame).stream().filter(c -> c instanceof za.co.quabero.validation.control.VerifyTextField
                && c.isShowing() && c.isEnabled()).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> batch.setText("201"));
        press(frame, "Display");
    }
}
