/*
 * Runs end-to-end tests of the collections and cheque-writing screens in a running client. A
 * server is started once for the class, and before each test a new client signs on. Each test then
 * opens a Funds Transfer menu item and works the screens through their visible text: pressing
 * buttons, clicking grid cells, typing into cells and answering dialogs. Some tests first copy an
 * existing batch's rows in store under a new reference, so they can change or delete a batch no
 * other test reads. The checks wait on grid text, stored rows, previewed reports or exported
 * files. Small static helpers in the class find grid rows, dialogs, files and menu items by text
 * and send the clicks.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebFundsTransfer;
import za.co.quabero.beb.BebMain;
import za.co.quabero.crnt_acnt.CurrentAccountJobsTest;
import za.co.quabero.oper_maintenance.OpMJobsTest;
import za.co.quabero.util.ScreenAid;

/** Collections and cheque writing, opened from the running client's Funds Transfer menu, on the stand-in's batches. */
public class FTCollectionsJobsTest {
    /**
     * Main window of the client signed on for the current test; set again before every test and
     * searched by most helper calls.
     */
    MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        // Started once before the first test and stopped after the last, so each test's client
        // signs on to this one server.
        startServer();
    }

    @AfterAll
    static void stop() throws Exception {
        stopServer();
    }

    @BeforeEach
    void signOnDemo1() throws Exception {
        // Each test gets a new client, so screens left open by an earlier test do not carry over.
        new LogonJobsTest().startClient();
        // The returned main window is where open, press and select look for components.
        frame = signOn("DEMO1", "SECRET1");
    }

    @Test
    @Timeout(90)
    void historyListsTheReleasedBatches() throws Exception {
        // view picks the option on the selection screen and then confirms it with OK.
        open("Collections");
        view(frame, "View Collections");
        press(frame, "History");
        // The supplier yields null until one showing grid holds both released batches, so the
        // check waits for the list to fill rather than reading it once.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("OCTOBER PREMIUMS")
                && text(c).contains("NOVEMBER LEVIES")) ? true : null);
    }

    @Test
    @Timeout(90)
    void viewListsTheSsvsDatedAndNaedoBatches() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        // Waits for the first batch, then returns the whole window text so the assertion and its
        // failure message work on the same snapshot.
        String t = await(() -> text(frame).contains("INSURANCE PREMIUMS") ? text(frame) : null);
        // The collection kinds named in the test appear, and a batch of another kind does not.
        assertTrue(t.contains("MONTHLY LEVIES") && t.contains("RENTAL COLLECTIONS") && !t.contains("SALARIES"), t);
    }

    @Test
    @Timeout(90)
    void deletedSsvsBatchLeavesTheList() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        // Clicks the grid cell holding the batch description, which makes that batch the one the
        // buttons act on.
        select(frame, "OLD LEVIES");
        press(frame, "Delete");
        // The delete screen opens inside the main window; its OK is pressed only once that screen
        // shows the batch's description.
        press(await(() -> text(frame).contains("OLD LEVIES") ? frame : null), "OK");
        press(window("Confirm"), "Yes");
        press(window("Information"), "OK");
        // Both conditions must hold in the same grid: another batch is still listed and the
        // deleted one is gone.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("MONTHLY LEVIES")
                && !text(c).contains("OLD LEVIES")) ? true : null);
    }

    @Test
    @Timeout(90)
    void deletedNaedoBatchLeavesTheList() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        select(frame, "GYM DEBIT ORDERS");
        press(frame, "Delete");
        // A NAEDO delete first asks for search criteria; OK takes the defaults.
        press(window("Transaction Search Criteria"), "OK");
        // The debtors of the batch must be loaded before the Delete All option is looked for.
        await(() -> text(frame).contains("S MOLOI") ? true : null);
        AbstractButton all = await(() -> showing(frame, AbstractButton.class, "Delete All"));
        // setSelected ticks the option without firing an action event, which doClick would.
        SwingUtilities.invokeAndWait(() -> all.setSelected(true));
        press(frame, "OK");
        press(window("Confirm"), "OK");
        press(window("Information"), "OK");
        // The deleted batch is gone from the list while another NAEDO batch remains.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("INSURANCE PREMIUMS")
                && !text(c).contains("GYM DEBIT ORDERS")) ? true : null);
    }

    @Test
    @Timeout(90)
    void deletedNaedoDebtorLeavesItsBatchWithTheRestsTotal() throws Exception {
        for (String table : new String[] {"ftbatchnaedo", "ftcontra", "ftcollnaedotrans"}) {   // a batch of its own, made from 103's rows
            // The header and contra tables get one copied row described as CLUB FEES; the
            // transaction table gets two, numbered 1 and 2, so deleting one debtor leaves one
            // behind.
            for (String[] d : table.equals("ftcollnaedotrans") ? new String[][] {{"1", "J BOTHA"}, {"2", "P MOKOENA"}} : new String[][] {{"1", "CLUB FEES"}}) {
                // The changes below go to this copy, so row 103 in store keeps its values.
                java.util.Map<String, String> row = new java.util.LinkedHashMap<>(store.row(table, "REFERENCE", "0000000103"));
                // computeIfPresent only replaces columns a table already has, so TXNNO and NAME
                // are skipped where absent. The header's AMOUNT is 900.00, the sum of the two
                // 450.00 debtors.
                java.util.Map.of("REFERENCE", "0000000111", "TXNNO", d[0], "NAME", d[1], "DESCRIPTION", d[1], "AMOUNT", table.equals("ftcollnaedotrans") ? "450.00" : "900.00")
                        .forEach((column, value) -> row.computeIfPresent(column, (c, old) -> value));
                // Appended as a new row under reference 0000000111.
                store.table(table).add(row);
            }
        }
        open("Collections");
        view(frame, "View Collections");
        select(frame, "CLUB FEES");
        press(frame, "Delete");
        press(window("Transaction Search Criteria"), "OK");
        // Only the first debtor is selected, so the delete covers one of the two.
        select(frame, "J BOTHA");
        press(frame, "OK");
        press(window("Confirm"), "OK");
        java.awt.Window done = window("Information");
        // The message is matched in the dialog's labels, and the labels are printed when it fails.
        assertTrue(labels(done).contains("Transaction/s deleted successfully"), labels(done));
        press(done, "OK");
        // The header amount drops from 900.00 to the 450.00 of the debtor left, and the debtor
        // that stays is the one not selected.
        assertEquals("450.00", store.row("ftbatchnaedo", "REFERENCE", "0000000111").get("AMOUNT"));
        assertEquals("P MOKOENA", store.row("ftcollnaedotrans", "REFERENCE", "0000000111").get("NAME"));
    }

    /** Selects the row of the showing grid that holds the text. */
    public static void select(Container frame, String row) throws Exception {
        // Waits for a showing grid whose text contains the value, then checks every cell for an
        // exact match after trimming.
        JTable t = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains(row)).findFirst().orElse(null));
        // The loops do not stop at the first match: every cell whose trimmed value equals the text
        // gets its own click.
        for (int r = 0; r < t.getRowCount(); r++)
            for (int c = 0; c < t.getColumnCount(); c++)
                if (row.equals(String.valueOf(t.getValueAt(r, c)).trim())) {
                    // The point is two pixels inside the cell's top-left corner, so it falls
                    // inside the cell rather than on its border.
                    java.awt.Rectangle at = t.getCellRect(r, c, true);
                    // Press, release and click are sent in the order a mouse produces them, each
                    // on the event thread and waited for, so listeners on any of the three events
                    // react before the next one is sent.
                    for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
                        SwingUtilities.invokeAndWait(() -> t.dispatchEvent(new MouseEvent(t, id, 0, MouseEvent.BUTTON1_DOWN_MASK, at.x + 2, at.y + 2, 1, false, MouseEvent.BUTTON1)));
                }
    }

    public static java.awt.Window window(String text) {
        // Waits for a showing dialog whose text contains the given string; when several match, the
        // first among all open windows is taken.
        return await(() -> Arrays.stream(java.awt.Window.getWindows()).filter(w -> w instanceof java.awt.Dialog && w.isShowing() && text(w).contains(text)).findFirst().orElse(null));
    }

    @Test
    @Timeout(90)
    void displayOfANaedoBatchShowsItsDebtors() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        select(frame, "INSURANCE PREMIUMS");
        press(frame, "Display");
        // Display of a NAEDO batch first asks for search criteria; OK takes the defaults.
        press(window("Transaction Search Criteria"), "OK");
        // Both debtors of the batch must be in one showing grid.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("M DLAMINI")
                && text(c).contains("K NAIDOO")) ? true : null);
    }

    @Test
    @Timeout(90)
    void displayOfANaedoBatchPrintsItsDebtorsStatementReferenceAndBranch() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        select(frame, "INSURANCE PREMIUMS");
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        // Print is pressed only after the debtors have loaded, so the report covers them.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("M DLAMINI")) ? true : null);
        press(frame, "Print");
        // previewed waits for the preview, closes it and returns its text.
        String t = previewed();
        // Checks the statement reference, the branch code and the branch name of a debtor in the
        // report text.
        assertTrue(t.contains("POLICY 1001") && t.contains("4805") && t.contains("ROSEBANK"), t);
    }

    @Test
    @Timeout(90)
    void displayOfADatedBatchShowsItsContraAccountAndDebtors() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        select(frame, "RENTAL COLLECTIONS");
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        // The whole window text is returned once the last debtor appears, so the contra account
        // and the other debtor are checked against the same snapshot.
        String t = await(() -> text(frame).contains("P NKOSI") ? text(frame) : null);
        assertTrue(t.contains("ACME TRADING RENTALS") && t.contains("J SMITH"), t);
    }

    @Test
    @Timeout(90)
    void createWithoutADescriptionShowsTheCodesMessage() throws Exception {
        open("Collections");
        // OK on the selection screen without picking an option; the screen that follows is
        // expected to be the create screen.
        press(frame, "OK");
        // The Stored button shows that the create screen is up; the supplier then returns the OK
        // button once it is enabled, or null to keep waiting.
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "Stored") != null ? enabled(showing(frame, AbstractButton.class, "OK")) : null);
        // messageDuring runs the click and returns the message shown meanwhile; invokeAndWait's
        // checked exceptions are wrapped because the runnable cannot throw them.
        String shown = ScreenAid.messageDuring(() -> {
            try {
                SwingUtilities.invokeAndWait(ok::doClick);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // With no description typed, OK must answer with this message.
        assertTrue(shown.contains("Please enter a description."), shown);
    }

    @Test
    @Timeout(90)
    void createdBatchOfAStoredDebtorShowsInTheView() throws Exception {
        open("Collections");
        view(frame, "Create Collections");
        FTCollectionsCreate create = await(() -> showing(frame, FTCollectionsCreate.class, null));   // this sign-on's card; it shows already while added
        await(() -> ((JTextField) field(create, "txfActionDate")).getText().matches("\\d{8}") ? true : null);   // initializeScreen, which fills the date last, done
        JTextField desc = (JTextField) field(create, "txfDescription");
        // The description is set on the event thread before the account and debtor are chosen.
        SwingUtilities.invokeAndWait(() -> desc.setText("GYM FEES DEC"));
        press(frame, "Account");
        java.awt.Window accounts = window("Account Selection");
        AbstractButton chosen = await(() -> text(accounts).contains("ACME TRADING COLLECTIONS") ? enabled(showing(accounts, AbstractButton.class, "OK")) : null);   // OK is enabled once a row is picked
        // invokeLater, so the test thread does not block in invokeAndWait if the click leads on to
        // a modal dialog.
        SwingUtilities.invokeLater(chosen::doClick);
        press(frame, "Stored");
        // OK on the debtor selection dialog opens the list of stored debtors.
        press(window("Debtor Selection"), "OK");
        java.awt.Window list = window("Debtor Details - Selection");
        select(list, "A JONES GYM");
        press(list, "OK");
        // The chosen debtor's name and account number are copied onto the create screen before it
        // is saved.
        await(() -> text(frame).contains("A JONES GYM") && text(frame).contains("4009876543") ? true : null);
        press(frame, "OK");
        press(window("Information"), "OK");
        // The new batch appears next to an existing one, which shows the list was reloaded after
        // the save.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("GYM FEES DEC")
                && text(c).contains("MONTHLY LEVIES")) ? true : null);
        select(frame, "GYM FEES DEC");
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        // The grid holding the stored debtor after Display is the one whose branch is read.
        JTable t = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("A JONES GYM")).findFirst().orElse(null));
        assertEquals("STD BANK ROSEBANK", t.getValueAt(0, OpMJobsTest.column(t, "Branch Name")).toString().trim());   // the stored debtor's branch, kept once saved
    }

    @Test
    @Timeout(90)
    void storedDebtorListOffersOnlyTheReleasedDebtors() throws Exception {
        open("Collections");
        view(frame, "Create Collections");
        press(frame, "Stored");
        press(window("Debtor Selection"), "OK");
        java.awt.Window list = window("Debtor Details - Selection");
        // Waits for a debtor that is offered, then returns the list's text for the checks below.
        String t = await(() -> text(list).contains("A JONES GYM") ? text(list) : null);
        // Debtors that are not released must not be offered.
        assertTrue(!t.contains("J SMITH GYM") && !t.contains("K NAIDOO GYM"), t);
        press(list, "Cancel");
        java.awt.Window menu = window("Debtor Selection");
        press(menu, "Cancel");
        // The supplier returns null while either dialog is still showing and true once both are
        // gone, so Cancel has closed the two of them.
        await(() -> list.isShowing() || menu.isShowing() ? null : true);
    }

    /** Modify offers release at the operator's collection release level 0, once the batch is saved. */
    @Test
    @Timeout(90)
    void releasedDatedBatchShowsReleasedInTheNextList() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        select(frame, "RENTAL COLLECTIONS");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        // The first showing text field holding exactly eight digits is taken as the action date.
        JTextField date = await(() -> (JTextField) all(frame).stream().filter(c -> c instanceof JTextField && c.isShowing()
                && ((JTextField) c).getText().matches("\\d{8}")).findFirst().orElse(null));
        // weekdayAhead gives a date that the modify screen accepts, so the save goes through.
        String to = weekdayAhead();
        SwingUtilities.invokeAndWait(() -> date.setText(to));
        press(frame, "OK");
        press(window("Information"), "OK");
        // OK on the Confirm goes on to release; released then answers the release dialog and waits
        // for the status.
        press(window("Confirm"), "OK");
        released(frame, "Release - Collections", "RENTAL COLLECTIONS");
    }

    @Test
    @Timeout(90)
    void modifiedActionDateOfADatedBatchShowsInTheList() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        select(frame, "RENTAL COLLECTIONS");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        JTextField date = await(() -> (JTextField) all(frame).stream().filter(c -> c instanceof JTextField && c.isShowing()
                && "20261215".equals(((JTextField) c).getText())).findFirst().orElse(null));
        String to = weekdayAhead();
        SwingUtilities.invokeAndWait(() -> date.setText(to));
        press(frame, "OK");
        press(window("Information"), "OK");
        press(window("Confirm"), "Cancel"); // not released now
        // In the grid text cells are newline-separated and (?s) lets .* cross those newlines, so
        // the pattern needs the new date with the batch reference in the next cell.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing()
                && text(c).matches("(?s).*" + to + "\\n0000000102.*")) ? true : null);
    }

    @Test
    @Timeout(90)
    void bothDebtorsDeletedInADatedModifyLeaveTheBatch() throws Exception {
        for (String table : new String[] {"ftbatchdated", "ftcontra", "fttrans"})   // a batch of its own, made from 102's rows (its two debtors)
            for (java.util.Map<String, String> from : store.rows(table, "REFERENCE", "0000000102")) {
                java.util.Map<String, String> row = new java.util.LinkedHashMap<>(from);
                // Only the reference and the description change; every other column keeps 102's
                // value.
                java.util.Map.of("REFERENCE", "0000000114", "DESCRIPTION", "GARAGE RENTALS").forEach((column, value) -> row.computeIfPresent(column, (c, old) -> value));
                store.table(table).add(row);
            }
        open("Collections");
        view(frame, "View Collections");
        select(frame, "GARAGE RENTALS");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        // A plain click selects the first debtor.
        select(frame, "J SMITH");
        JTable t = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("P NKOSI")).findFirst().orElse(null));
        for (int r = 0; r < t.getRowCount(); r++)
            if ("P NKOSI".equals(String.valueOf(t.getValueAt(r, t.getColumn("Account Name").getModelIndex())).trim())) {
                java.awt.Rectangle at = t.getCellRect(r, 0, true);
                for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})   // the second debtor too, Ctrl held
                    SwingUtilities.invokeAndWait(() -> t.dispatchEvent(new MouseEvent(t, id, 0, MouseEvent.BUTTON1_DOWN_MASK | MouseEvent.CTRL_DOWN_MASK, at.x + 2, at.y + 2, 1, false, MouseEvent.BUTTON1)));
            }
        // field reads the modify screen's grcFrom grid and then that grid's mitDeleteRow menu
        // item, an AWT item that has no button the test can press.
        java.awt.MenuItem delete = (java.awt.MenuItem) field(field(showing(frame, FTCollectionsModifyDated.class, null), "grcFrom"), "mitDeleteRow");
        // Sent later on the event thread, since the delete raises a modal confirmation that the
        // test answers next.
        SwingUtilities.invokeLater(() -> delete.dispatchEvent(new java.awt.event.ActionEvent(delete, java.awt.event.ActionEvent.ACTION_PERFORMED, "Delete Row")));   // the grid's popup Delete Row
        press(window("Confirm"), "OK");
        // Both selected debtors leave the grid.
        await(() -> !text(t).contains("J SMITH") && !text(t).contains("P NKOSI") ? true : null);
        // No transaction rows remain in store under the copy's reference.
        assertEquals(java.util.List.of(), store.rows("fttrans", "REFERENCE", "0000000114"));
    }

    @Test
    @Timeout(90)
    void modifiedNaedoDebtorAmountShowsInTheAuditExportAndDisplay() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        select(frame, "INSURANCE PREMIUMS");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        select(frame, "K NAIDOO");
        JTable t = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("K NAIDOO")).findFirst().orElse(null));
        // The new amount goes into the Amount column of the row selected just above.
        SwingUtilities.invokeAndWait(() -> t.setValueAt("1600.00", t.getSelectedRow(), t.getColumn("Amount").getModelIndex()));
        press(frame, "OK");
        press(window("Information"), "OK");
        select(frame, "INSURANCE PREMIUMS");
        press(frame, "Audit");
        // The audit report's preview text, read after the modified amount has been saved.
        String audit = previewed();
        assertTrue(audit.contains("1,600.00") && audit.contains("3175.00") && audit.contains("5678"), audit);   // the header's total follows
        press(frame, "Export");
        // Returns the exported text saved under the given name.
        String export = CurrentAccountJobsTest.saveAs("naedo103");
        // The export is fixed-width: the name is padded to its field and the amount is written in
        // cents with leading zeros, so 1600.00 becomes 000000000160000.
        assertTrue(export.contains("K NAIDOO                      000000000160000"), export);
        select(frame, "INSURANCE PREMIUMS");
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        // Display shows the new amount too, so the change was stored and not only exported.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("K NAIDOO")
                && text(c).contains("1,600.00")) ? true : null);
    }

    @Test
    @Timeout(90)
    void modifiedActionDateOfANaedoBatchShowsInTheList() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        select(frame, "INSURANCE PREMIUMS");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        JTextField date = await(() -> (JTextField) all(frame).stream().filter(c -> c instanceof JTextField && c.isShowing()
                && "20261217".equals(((JTextField) c).getText())).findFirst().orElse(null));
        String to = weekdayAhead();
        SwingUtilities.invokeAndWait(() -> date.setText(to));
        press(frame, "OK");
        press(window("Information"), "OK");
        // The new date is shown in the cell before the batch's reference, 0000000103.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing()
                && text(c).matches("(?s).*" + to + "\\n0000000103.*")) ? true : null);
    }

    @Test
    @Timeout(90)
    void debtorEditedBelowADeletedOneInADatedModifyIsSaved() throws Exception {
        for (String table : new String[] {"ftbatchdated", "ftcontra", "fttrans"})   // a batch of its own, made from 102's rows (its two debtors)
            for (java.util.Map<String, String> from : store.rows(table, "REFERENCE", "0000000102")) {
                java.util.Map<String, String> row = new java.util.LinkedHashMap<>(from);
                // Like the copy above, only under reference 0000000116 with its own description.
                java.util.Map.of("REFERENCE", "0000000116", "DESCRIPTION", "STORE RENTALS").forEach((column, value) -> row.computeIfPresent(column, (c, old) -> value));
                store.table(table).add(row);
            }
        open("Collections");
        view(frame, "View Collections");
        select(frame, "STORE RENTALS");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        JTable t = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("P NKOSI")).findFirst().orElse(null));
        select(frame, "P NKOSI");
        // The second debtor's statement reference is edited while both debtors are still in the
        // grid.
        typeCell(t, "P NKOSI", "Statement Reference", "RENT UNIT 8");
        // The first debtor, above the edited one, is then selected and deleted.
        select(frame, "J SMITH");
        java.awt.MenuItem delete = (java.awt.MenuItem) field(field(showing(frame, FTCollectionsModifyDated.class, null), "grcFrom"), "mitDeleteRow");
        SwingUtilities.invokeLater(() -> delete.dispatchEvent(new java.awt.event.ActionEvent(delete, java.awt.event.ActionEvent.ACTION_PERFORMED, "Delete Row")));   // the grid's popup Delete Row
        press(window("Confirm"), "OK");
        // The deletion is done before OK is pressed, so the save runs with only the edited debtor
        // left.
        await(() -> !text(t).contains("J SMITH") ? true : null);
        press(frame, "OK");
        press(window("Information"), "OK");
        press(window("Confirm"), "Cancel"); // not released now
        // The edit survives the deletion above it: the one stored row left holds the typed
        // statement reference.
        assertEquals("RENT UNIT 8", store.row("fttrans", "REFERENCE", "0000000116").get("STMTREF"));
    }

    @Test
    @Timeout(90)
    void naedoModifyOffersNoDeleteRowItsHostWouldNotSee() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        select(frame, "INSURANCE PREMIUMS");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        await(() -> text(frame).contains("K NAIDOO") ? true : null);
        // The right-click menu of the NAEDO modify grid, read through its popMaintainGrid field.
        java.awt.PopupMenu menu = (java.awt.PopupMenu) field(field(showing(frame, FTCollectionsModifyNaedo.class, null), "grcFrom"), "popMaintainGrid");
        for (int i = 0; i < menu.getItemCount(); i++)   // the debtors' right-click menu: a debtor is deleted on the Delete screen
            assertNotEquals("Delete Row", menu.getItem(i).getLabel());
        // Cancel leaves the modify screen without saving.
        press(frame, "Cancel");
    }

    @Test
    @Timeout(90)
    void naedoActionDateFiftyDaysAheadIsRefused() throws Exception {
        for (String table : new String[] {"ftbatchnaedo", "ftcontra", "ftcollnaedotrans"}) {   // a batch of its own, made from 103's rows
            // Copies one row of batch 103 from each table and sets a known action date, so the
            // refused change can be compared with it.
            java.util.Map<String, String> row = new java.util.LinkedHashMap<>(store.row(table, "REFERENCE", "0000000103"));
            java.util.Map.of("REFERENCE", "0000000115", "DESCRIPTION", "SWIM FEES", "ACTIONDATE", "20261217").forEach((column, value) -> row.computeIfPresent(column, (c, old) -> value));
            store.table(table).add(row);
        }
        open("Collections");
        view(frame, "View Collections");
        select(frame, "SWIM FEES");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        JTextField date = await(() -> (JTextField) all(frame).stream().filter(c -> c instanceof JTextField && c.isShowing()
                && "20261217".equals(((JTextField) c).getText())).findFirst().orElse(null));
        String to = java.time.LocalDate.now().plusDays(50).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);   // within the two months
        SwingUtilities.invokeAndWait(() -> date.setText(to));
        press(frame, "OK");
        java.awt.Window refused = window("Error");
        // 50 days ahead is over the limit of 45 days stated in the message, so the save is
        // refused.
        assertTrue(labels(refused).contains("Action date cannot be more than 45 days after current date"), labels(refused));
        press(refused, "OK");
        // The refused save leaves the stored action date as it was.
        assertEquals("20261217", store.row("ftbatchnaedo", "REFERENCE", "0000000115").get("ACTIONDATE"));
    }

    @Test
    @Timeout(90)
    void historyDisplayOfANaedoBatchShowsItsDebtors() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        // History switches the list to the released batches.
        press(frame, "History");
        select(frame, "OCTOBER PREMIUMS");
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        // The debtor's statement reference and a second debtor must be in one grid.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("POLICY 1001 OCT")
                && text(c).contains("K NAIDOO")) ? true : null);
    }

    @Test
    @Timeout(90)
    void historyDisplayOfAnSsvsBatchShowsItsDebtors() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        press(frame, "History");
        select(frame, "NOVEMBER LEVIES");
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        // Both debtors of the SSVS history batch show in one grid.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("UNIT 12 BODY CORP")
                && text(c).contains("UNIT 14 BODY CORP")) ? true : null);
    }

    @Test
    @Timeout(90)
    void dataOfAnSsvsHistoryBatchIsExported() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        press(frame, "History");
        select(frame, "NOVEMBER LEVIES");
        press(frame, "Export");
        press(window("Export Format"), "OK"); // the current format
        // The exported text, checked for a debtor and its statement reference.
        String t = CurrentAccountJobsTest.saveAs("hist091");
        assertTrue(t.contains("UNIT 12 BODY CORP") && t.contains("LEVY NOV"), t);
    }

    @Test
    @Timeout(90)
    void recalledNaedoDebtorShowsRecallRequested() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        press(frame, "History");
        select(frame, "OCTOBER PREMIUMS");
        press(frame, "Recall");
        press(window("Transaction Search Criteria"), "OK");
        select(frame, "K NAIDOO");
        press(frame, "OK");
        press(window("Confirm"), "OK");
        press(window("Information"), "OK");
        // The debtor's name cell directly followed by its status cell.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing()
                && text(c).contains("K NAIDOO\nRECALL REQUESTED")) ? true : null);
    }

    @Test
    @Timeout(90)
    void eftReportOfRejectedDebitsIsExported() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        select(frame, "RENTAL COLLECTIONS");
        press(frame, "EFT Report");
        // The report is picked by a toggle whose label holds its report number and title.
        AbstractButton rejected = await(() -> showing(frame, AbstractButton.class, "Rpt 0521  Rejected Debit Transactions"));
        SwingUtilities.invokeAndWait(() -> rejected.setSelected(true));
        press(frame, "Export");
        String t = CurrentAccountJobsTest.saveAs("eft0521");
        // The fixed-width report line holds the debtor's name, amount and rejection reason.
        assertTrue(t.contains("J SMITH                 2500.00  INSUFFICIENT FUNDS"), t);
    }

    @Test
    @Timeout(90)
    void eftReportOfUnpaidCollectionsIsPrinted() throws Exception {
        java.util.Map<String, String> line = new java.util.LinkedHashMap<>(store.row("efttext", "REFERENCE", "0000000203"));   // 0522 of the dated batch 102
        // Re-keyed to the dated batch, so the selected batch has a line for this report.
        line.put("REFERENCE", "0000000102");
        store.table("efttext").add(line);
        open("Collections");
        view(frame, "View Collections");
        select(frame, "RENTAL COLLECTIONS");
        press(frame, "EFT Report");
        AbstractButton unpaid = await(() -> showing(frame, AbstractButton.class, "Rpt 0522  Transactions not Paid"));
        SwingUtilities.invokeAndWait(() -> unpaid.setSelected(true));
        press(frame, "Print");
        // closePrint is called after Print to deal with the printed report.
        OpMJobsTest.closePrint();
    }

    @Test
    @Timeout(90)
    void importedBankFormatCollectionFileShowsAsABatchInTheList() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        press(frame, "Import");
        press(window("Bank file format"), "OK");
        // String.format pads each %-Ns field with spaces to width N, building the fixed-width
        // header, detail and trailer records of the bank file.
        String header = String.format("*CORP%-40s181226N%-10s%-15s-010%-9s01LIVE", "IMPORTED DEBIT ORDERS", "", "", "");
        String detail = String.format("2CORP051001%-7s0000000004051234567 000000075000%-20s%-10s%-15sN %-64s", "", "L ZULU GYM", "", "MEMBER 2001", "");
        String trailer = String.format("2CORPT%-30s0000000075000%-46s", "", "");
        // imported writes the three records to a temporary file and picks it in the Import file
        // dialog.
        java.io.File file = imported("import", header, detail, trailer);
        press(window("Information"), "OK");
        // Deleted only after the import has reported, since the file is read until then.
        file.delete();
        // The imported batch shows with its amount while an existing batch is still listed.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("IMPORTED DEBIT ORDERS")
                && text(c).contains("750.00") && text(c).contains("RENTAL COLLECTIONS")) ? true : null);
    }

    @Test
    @Timeout(90)
    void importedNaedoFileWithoutItsInstallationTrailerIsRefused() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        press(frame, "Import");
        press(window("Bank file format"), "OK");
        String header = "04ACME" + "261218".repeat(4) + "000001CORPNADREQ    ";
        String detail = "55" + "1".repeat(166);
        String trailer = "92" + "0".repeat(82);
        java.io.File file = imported("naedo", "02", header, detail, trailer);   // no closing 94 record: four rows of the five
        // The refusal is matched on an AWT Label inside any showing dialog, whatever the dialog's
        // title.
        java.awt.Window refused = await(() -> Arrays.stream(java.awt.Window.getWindows()).filter(w -> w instanceof java.awt.Dialog && w.isShowing()
                && all(w).stream().anyMatch(c -> c instanceof java.awt.Label && ((java.awt.Label) c).getText().contains("Minimum no of Row is missing")))
                .findFirst().orElse(null));
        press(refused, "OK");
        file.delete();
    }

    @Test
    @Timeout(90)
    void typedDebtorCodeFillsItsAccountDetailsInAModifiedBatch() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        select(frame, "LEVIES ADJUSTMENT");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        JTable t = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("UNIT 12 BODY CORP")).findFirst().orElse(null));
        // Typing a debtor code in a row replaces that row's debtor details.
        typeCell(t, "UNIT 12 BODY CORP", "Debtor Code", "DEB001");
        // The stored debtor's name and reference take over the row, and the old name is gone from
        // the grid.
        await(() -> text(t).contains("J SMITH GYM") && text(t).contains("GYM FEES") && !text(t).contains("UNIT 12 BODY CORP") ? true : null);
        // Cancel leaves the batch unsaved.
        press(frame, "Cancel");
    }

    @Test
    @Timeout(90)
    void modifiedSsvsDebtorAmountMovesTheBatchAmount() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        select(frame, "WATER RECOVERIES");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        select(frame, "UNIT 5 OWNER");
        JTable t = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("UNIT 5 OWNER")).findFirst().orElse(null));
        // The typed amount replaces this debtor's old one, so the batch total moves with it.
        typeCell(t, "UNIT 5 OWNER", "Amount", "650.00");
        press(frame, "OK");
        press(window("Confirm"), "No");   // no other sub-batch
        press(window("Information"), "OK");
        // The batch line shows the new total in the cell after its description.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("WATER RECOVERIES\n1,550.00")) ? true : null);
        select(frame, "WATER RECOVERIES");
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        // Display shows the debtor with the amount typed.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("UNIT 5 OWNER")
                && text(c).contains("650.00")) ? true : null);
    }

    @Test
    @Timeout(90)
    void modifiedSsvsBatchWithAZeroAmountStaysOpenWithItsMessage() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        select(frame, "WATER RECOVERIES");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        JTable t = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("UNIT 3 OWNER")).findFirst().orElse(null));
        select(frame, "UNIT 3 OWNER");
        typeCell(t, "UNIT 3 OWNER", "Amount", "0.00");   // refused: saved first
        select(frame, "UNIT 5 OWNER");
        typeCell(t, "UNIT 5 OWNER", "Amount", "650.00");   // accepted: saved last
        press(frame, "OK");
        // The refusal shows as text inside the screen rather than as a dialog.
        await(() -> text(t).contains("The amount must be greater than 0.00.") ? true : null);
        SwingUtilities.invokeAndWait(() -> { });   // OK's action has ended, or shows a message
        // No dialog is open, so no success message was shown.
        assertTrue(Arrays.stream(java.awt.Window.getWindows()).noneMatch(w -> w instanceof java.awt.Dialog && w.isShowing()), "no success reported");
        // The modify screen is still showing after the refused save.
        assertTrue(showing(frame, FTCollectionsModify.class, null) != null);
    }

    @Test
    @Timeout(90)
    void changedStatementReferenceOfAStoredSsvsSubBatchIsKept() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        select(frame, "WATER RECOVERIES");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        // The grid of sub-batches, found by its contra account name.
        JTable subs = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("ACME TRADING WATER")).findFirst().orElse(null));
        // The statement reference of a saved sub-batch is changed in place.
        typeCell(subs, "WATER DEC", "Statement Reference", "WATER JAN");
        press(frame, "OK");
        press(window("Confirm"), "No");   // no other sub-batch
        press(window("Information"), "OK");
        select(frame, "WATER RECOVERIES");
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        // Display shows the new reference and no longer the old one.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("ACME TRADING WATER")
                && text(c).contains("WATER JAN") && !text(c).contains("WATER DEC")) ? true : null);
    }

    @Test
    @Timeout(90)
    void subBatchAddedInModifyDisplaysWithItsOwnDebtorAndMovesTheBatchTotal() throws Exception {
        for (String table : new String[] {"ftbatchssvs", "ftcontra", "fttrans"}) {   // a batch of its own, made from 408's rows (its first debtor)
            java.util.Map<String, String> row = new java.util.LinkedHashMap<>(store.row(table, "REFERENCE", "0000000408"));
            // The copy keeps a single debtor; AMOUNT is 900.00 and HASH 1 where those columns
            // exist.
            java.util.Map.of("REFERENCE", "0000000397", "DESCRIPTION", "POOL LEVIES", "AMOUNT", "900.00", "HASH", "1").forEach((column, value) -> row.computeIfPresent(column, (c, old) -> value));
            store.table(table).add(row);
        }
        open("Collections");
        view(frame, "View Collections");
        select(frame, "POOL LEVIES");
        press(frame, "Modify");
        press(window("Transaction Search Criteria"), "OK");
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("UNIT 3 OWNER")) ? true : null);
        FTCollectionsModify modify = showing(frame, FTCollectionsModify.class, null);
        // The account button is read from the modify screen and clicked later, as the account
        // dialog it opens is modal.
        SwingUtilities.invokeLater(((AbstractButton) field(modify, "btnAccountSelect"))::doClick);
        // window is called twice: once inside the condition and once more to return the dialog
        // once it names the account.
        java.awt.Window accounts = await(() -> text(window("Account Selection")).contains("ACME TRADING COLLECTIONS") ? window("Account Selection") : null);
        select(accounts, "ACME TRADING COLLECTIONS");
        press(accounts, "OK");
        java.awt.Window overwrite = window("Confirm");
        // The question offers to add a sub-batch when the answer is No.
        assertTrue(labels(overwrite).contains("If not, a sub batch will be added"), labels(overwrite));
        press(overwrite, "No");   // a sub-batch added for the account
        JTable subs = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("ACME TRADING COLLECTIONS")).findFirst().orElse(null));
        // The new sub-batch's statement reference, checked later on Display.
        typeCell(subs, "ACME TRADING COLLECTIONS", "Statement Reference", "POOL JAN");
        // Debtors are chosen for the new sub-batch through the same stored-debtor dialogs as on
        // create.
        SwingUtilities.invokeLater(((AbstractButton) field(modify, "btnDebtorSelect"))::doClick);
        press(window("Debtor Selection"), "OK");
        java.awt.Window list = window("Debtor Details - Selection");
        select(list, "A JONES GYM");
        press(list, "OK");
        JTable t = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("A JONES GYM")).findFirst().orElse(null));
        // 350.00 for the new debtor: added to the copy's 900.00 this gives the 1,250.00 the list
        // is expected to show.
        typeCell(t, "A JONES GYM", "Amount", "350.00");
        press(frame, "OK");
        java.awt.Window done = window("Confirm");
        // The success message and the offer of another sub-batch share one dialog; labels must
        // start with the former.
        assertTrue(labels(done).startsWith("Batch modified successfully") && labels(done).contains("Would you like to create another sub-batch?"), labels(done));
        press(done, "No");
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("POOL LEVIES\n1,250.00")) ? true : null);
        select(frame, "POOL LEVIES");
        press(frame, "Display");
        press(window("Transaction Search Criteria"), "OK");
        // The displayed sub-batch grid holds both contra accounts and the new statement reference.
        JTable shown = await(() -> (JTable) all(frame).stream().filter(c -> c instanceof JTable && c.isShowing() && text(c).contains("ACME TRADING WATER")
                && text(c).contains("ACME TRADING COLLECTIONS") && text(c).contains("POOL JAN")).findFirst().orElse(null));
        // Until a sub-batch is clicked, the debtor grid shows the first sub-batch's debtors only.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("UNIT 3 OWNER") && !text(c).contains("A JONES GYM")) ? true : null);
        java.awt.Rectangle at = shown.getCellRect(1, 0, true);   // the second sub-batch, clicked: its debtors load after a search dialog
        // Sent later, since the search dialog the click opens is modal and would hold
        // invokeAndWait.
        for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
            SwingUtilities.invokeLater(() -> shown.dispatchEvent(new MouseEvent(shown, id, 0, MouseEvent.BUTTON1_DOWN_MASK, at.x + 2, at.y + 2, 1, false, MouseEvent.BUTTON1)));
        press(window("Transaction Search Criteria"), "OK");
        // The second sub-batch's debtor with its amount replaces the first one's debtors.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("A JONES GYM") && text(c).contains("350.00")
                && !text(c).contains("UNIT 3 OWNER")) ? true : null);
    }

    /** Types the value into the column of the table's row that holds the text, as a user edits the cell. */
    public static void typeCell(JTable t, String row, String column, String value) throws Exception {
        // Runs on the event thread and writes into the first row, in row and column order, that
        // has a cell whose trimmed value equals the text; when no cell matches nothing is written
        // and no error is raised.
        SwingUtilities.invokeAndWait(() -> {
            for (int r = 0; r < t.getRowCount(); r++)
                for (int c = 0; c < t.getColumnCount(); c++)
                    if (row.equals(String.valueOf(t.getValueAt(r, c)).trim())) {
                        // getColumn looks the column up by its header and throws
                        // IllegalArgumentException when none matches, which invokeAndWait hands
                        // back wrapped.
                        t.setValueAt(value, r, t.getColumn(column).getModelIndex());
                        // Stops after the first write, so a value shown in several rows changes
                        // only the first.
                        return;
                    }
        });
    }

    @Test
    @Timeout(90)
    void auditOfANaedoBatchPreviewsItsDebtors() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        select(frame, "INSURANCE PREMIUMS");
        press(frame, "Audit");
        String t = previewed();
        // The audit preview holds both debtors, a reference from the batch and its contra account.
        assertTrue(t.contains("M DLAMINI") && t.contains("K NAIDOO") && t.contains("5678") && t.contains("ACME TRADING PREMIUMS"), t);
    }

    @Test
    @Timeout(90)
    void auditOfAnInterimAuditedBatchShowsTheReprint() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        select(frame, "NOVEMBER RENTALS");
        press(frame, "Audit");
        String t = previewed();
        // A batch already audited once is previewed as a reprint.
        assertTrue(t.contains("REPRINT") && t.contains("B MOKOENA RENT"), t);
    }

    @Test
    @Timeout(90)
    void auditOfAnInterimAuditedSsvsBatchShowsTheReprint() throws Exception {
        open("Collections");
        view(frame, "View Collections");
        select(frame, "LEVIES ADJUSTMENT");
        press(frame, "Audit");
        String t = previewed();
        assertTrue(t.contains("REPRINT") && t.contains("UNIT 12 BODY CORP"), t);
    }

    /** A weekday about two weeks ahead (yyyyMMdd), a date the modify screens accept. */
    public static String weekdayAhead() {
        // Starts 14 days ahead; getValue numbers Monday 1 to Sunday 7, so a Saturday (6) moves to
        // the Monday two days later and a Sunday to the next day.
        java.time.LocalDate d = java.time.LocalDate.now().plusDays(14);
        while (d.getDayOfWeek().getValue() > 5) d = d.plusDays(1);
        // BASIC_ISO_DATE gives yyyyMMdd for a LocalDate, the eight digits the date fields hold.
        return d.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
    }

    @Test
    @Timeout(90)
    void chequeWritingListsTheDatedPaymentBatches() throws Exception {
        // The cheque screen is reached through a two-level menu path.
        open("Payments", "Cheque Writing");
        String t = await(() -> text(frame).contains("CHEQUES DECEMBER") ? text(frame) : null);
        // The cheque list shows its own title and none of the collection batches.
        assertTrue(t.contains("Cheque Writing - View") && !t.contains("RENTAL COLLECTIONS"), t);
    }

    @Test
    @Timeout(90)
    void chequeDisplayShowsThePayees() throws Exception {
        open("Payments", "Cheque Writing");
        select(frame, "CHEQUES DECEMBER");
        press(frame, "Display");
        String t = await(() -> text(frame).contains("R PILLAY") ? text(frame) : null);
        assertTrue(t.contains("ACME TRADING CHEQUES"), t);
        // The second table in the window, the payee grid; the payee name is read from its first
        // row.
        JTable to = table(frame, 1);
        assertEquals("R PILLAY", to.getValueAt(0, OpMJobsTest.column(to, "Payee Name")).toString().trim());
    }

    @Test
    @Timeout(90)
    void chequeDeletedPayeeLeavesTheBatch() throws Exception {
        open("Payments", "Cheque Writing");
        select(frame, "CHEQUES DECEMBER");
        press(frame, "Delete");
        // Only the payee to delete is selected, so the other payee stays.
        select(frame, "T MOKOENA");
        press(frame, "OK");
        press(window("Confirm"), "OK");
        press(window("Information"), "OK");
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("R PILLAY")
                && !text(c).contains("T MOKOENA")) ? true : null);
    }

    @Test
    @Timeout(90)
    void chequeModifiedActionDateShowsInTheList() throws Exception {
        open("Payments", "Cheque Writing");
        select(frame, "CHEQUES DECEMBER");
        press(frame, "Modify");
        // The payees must be loaded before the date field is looked for.
        await(() -> text(frame).contains("R PILLAY") ? true : null);
        JTextField date = await(() -> (JTextField) all(frame).stream().filter(c -> c instanceof JTextField && c.isShowing()
                && "20261216".equals(((JTextField) c).getText())).findFirst().orElse(null));
        String to = weekdayAhead();
        SwingUtilities.invokeAndWait(() -> date.setText(to));
        press(frame, "OK");
        press(window("Information"), "OK");
        // Cancel leaves the modify screen so the list can be checked.
        press(frame, "Cancel");
        // The new date sits in the cell before the cheque batch's reference, 0000000203.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing()
                && text(c).matches("(?s).*" + to + "\\n0000000203.*")) ? true : null);
    }

    @Test
    @Timeout(90)
    void chequeEftReportIsPrintedThenTheListShows() throws Exception {
        open("Payments", "Cheque Writing");
        select(frame, "CHEQUES DECEMBER");
        press(frame, "EFT Report");
        AbstractButton notPaid = await(() -> showing(frame, AbstractButton.class, "Rpt 0522  Transactions not Paid"));
        SwingUtilities.invokeAndWait(() -> notPaid.setSelected(true));
        press(frame, "Print");
        OpMJobsTest.closePrint();
        // The Interim Audit button showing again means the list is back after printing.
        await(() -> showing(frame, AbstractButton.class, "Interim Audit"));
    }

    /** The text of the report's print preview, once closed before any printer dialog. */
    public static String previewed() throws Exception {
        // dialog waits for the preview window.
        java.awt.Window preview = dialog("Print Preview");
        // Disposed on the event thread before reading; its components stay in place, so text still
        // reads them.
        SwingUtilities.invokeAndWait(preview::dispose);
        return text(preview);
    }

    /** Writes the lines to a new file and chooses it in the file dialog an Import opens; the file. */
    public static java.io.File imported(String name, String... lines) throws Exception {
        // createTempFile puts a generated part between the name and .txt, so repeated runs get
        // different files.
        java.io.File file = java.io.File.createTempFile(name, ".txt");
        // Lines joined by newlines with one after the last; getBytes uses the platform's default
        // charset.
        java.nio.file.Files.write(file.toPath(), (String.join("\n", lines) + "\n").getBytes());
        // Waits for a showing AWT FileDialog, which the Import opens.
        java.awt.FileDialog dialog = await(() -> Arrays.stream(java.awt.Window.getWindows()).filter(w -> w instanceof java.awt.FileDialog && w.isShowing())
                .map(w -> (java.awt.FileDialog) w).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> {
            // Directory and file name are set and the dialog hidden; the waiting caller then reads
            // them from the dialog.
            dialog.setDirectory(file.getParent() + java.io.File.separator);
            dialog.setFile(file.getName());
            dialog.setVisible(false);
        });
        // The caller deletes the file once the import has reported.
        return file;
    }

    /** Answers the release dialog of the title once it names the batch, then its message, and waits for the list to show the batch released. */
    public static void released(Container frame, String title, String batch) {
        // window(title) is called again to return the dialog once its text names the batch.
        press(await(() -> text(window(title)).contains(batch) ? window(title) : null), "OK");
        press(window("Information"), "OK");
        // The pattern needs the batch name, then any one cell, then RELEASED in the cell after it.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing()
                && text(c).matches("(?s).*" + batch + "\\n[^\\n]*\\nRELEASED.*")) ? true : null);
    }

    @Test
    @Timeout(90)
    void chequeInterimAndFinalAuditReportsArePreviewed() throws Exception {
        open("Payments", "Cheque Writing");
        select(frame, "CHEQUES DECEMBER");
        press(frame, "Interim Audit");
        // Each report's print is dealt with before the batch is selected again.
        OpMJobsTest.closePrint();
        select(frame, "CHEQUES DECEMBER");
        press(frame, "Final Audit");
        OpMJobsTest.closePrint();
    }

    @Test
    @Timeout(90)
    void chequeFinalAuditOfABatchWithoutPayeesIsPrinted() throws Exception {
        for (String table : new String[] {"ftbatchdated", "ftcontra"}) {   // a cheque batch of its own, made from 203's rows, with no payees
            java.util.Map<String, String> row = new java.util.LinkedHashMap<>(store.row(table, "REFERENCE", "0000000203"));
            // Only the header and contra tables are copied, so the new batch has no payees; its
            // amount is 0.00.
            java.util.Map.of("REFERENCE", "0000000213", "DESCRIPTION", "CHEQUES WITHDRAWN", "AMOUNT", "0.00").forEach((column, value) -> row.computeIfPresent(column, (c, old) -> value));
            store.table(table).add(row);
        }
        open("Payments", "Cheque Writing");
        select(frame, "CHEQUES WITHDRAWN");
        press(frame, "Final Audit");
        OpMJobsTest.closePrint();   // its "No Changes Effected" report
    }

    @Test
    @Timeout(90)
    void importedChequeFileShowsAsABatchInTheChequeListAndIsAudited() throws Exception {
        open("Payments", "Cheque Writing");
        await(() -> text(frame).contains("CHEQUES DECEMBER") ? true : null);
        press(frame, "Import");
        press(window("Bank file format"), "OK");
        // The same record layout as the collections import, with its own header and detail values.
        String header = String.format("*CORP%-40s181226N%-10s%-15s+010%-9s01LIVE", "IMPORTED CHEQUES", "", "", "");
        String detail = String.format("3CORP051001%-7s0000000004051234567 000000032500%-20s%-10s%-15sN %-64s", "", "V NAIDOO", "", "CHQ 3001", "");
        String trailer = String.format("2CORPT%-30s0000000032500%-46s", "", "");
        java.io.File file = imported("cheques", header, detail, trailer);
        java.awt.Window info = window("Information");
        // The success message is found in an AWT Label of the information dialog.
        assertTrue(all(info).stream().anyMatch(c -> c instanceof java.awt.Label && ((java.awt.Label) c).getText().contains("Cheque batch imported successfully")));
        press(info, "OK");
        file.delete();
        // The imported batch shows with its amount next to an existing cheque batch.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("IMPORTED CHEQUES")
                && text(c).contains("325.00") && text(c).contains("CHEQUES DECEMBER")) ? true : null);
        select(frame, "IMPORTED CHEQUES");
        press(frame, "Interim Audit");   // the new batch's own header
        OpMJobsTest.closePrint();
    }

    /** Chooses the selection screen's option. */
    public static void view(Container frame, String option) {
        // Presses the option, then OK to confirm it.
        press(frame, option);
        press(frame, "OK");
    }

    /** Opens the item of the Domestic Funds Transfer menu, as the main window's module entry point offers it. */
    public static void open(String... path) {
        // Finds the BebMain module among the available ones and its BebFundsTransfer entry point;
        // get throws NoSuchElementException if either is missing.
        Object beb = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof BebMain).findFirst().get();
        EntryPoint ft = Arrays.stream(((BebMain) beb).getEntryPoints()).filter(e -> e instanceof BebFundsTransfer).findFirst().get();
        // Waits until the entry point's popup menu has an item at the given path.
        JMenuItem item = await(() -> item(ft.getPopupMenu(), path));
        // invokeLater, since the item may open a modal dialog and invokeAndWait would then block
        // the test thread.
        SwingUtilities.invokeLater(item::doClick);
        try {   // the item's screen is in place before the caller looks for its buttons (a dialog it opens keeps the queue running)
            // An empty task waited for on the event thread returns only after the click queued
            // before it has run.
            SwingUtilities.invokeAndWait(() -> { });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
