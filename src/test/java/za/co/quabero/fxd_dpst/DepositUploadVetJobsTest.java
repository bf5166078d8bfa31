/*
 * Runs the fixed-deposit, cash-upload, vet-report and lookup screens of the Domestic menus end to
 * end. The server is started once for the class. Before each test, the host's last business day in
 * the store is set to yesterday and a client signs on as DEMO1. Each test opens a screen through
 * its menu path with open, picks grid rows by the text they show with pickRow, presses buttons,
 * and waits with await until the frame or a preview window shows the expected text. Tests that
 * change a deposit sign on again and reopen the view to see the change held by the store. pickRow
 * and open are public static for use elsewhere.
 */
package za.co.quabero.fxd_dpst;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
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
import za.co.quabero.beb.BebMain;
import za.co.quabero.crnt_acnt.CurrentAccountJobsTest;
import za.co.quabero.fnds_trnsfr.cupl.batch.view.BatchUpdateGridView;
import za.co.quabero.lookups.SBDlgAccountLookup;
import za.co.quabero.lookups.SBDlgBranchList;
import za.co.quabero.lookups.SBDlgCDIList;
import za.co.quabero.lookups.SBDlgSavingsAccountLookup;
import za.co.quabero.util.ScreenAid;

/** The fixed deposit, cash upload and vet report jobs, opened from the Domestic menus on the stand-in's rows. */
public class DepositUploadVetJobsTest {
    /**
     * Frame of the current sign-on; signOnDemo1 replaces it, so searches after a second sign-on
     * look in the new session's frame.
     */
    MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        startServer();
    }

    @AfterAll
    static void stop() throws Exception {
        stopServer();
    }

    @BeforeEach
    void signOnDemo1() throws Exception {
        // BASIC_ISO_DATE writes yesterday as eight digits, year then month then day, with no
        // separators.
        store.table("cacommon").get(0).put("LASTDAY", java.time.LocalDate.now().minusDays(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));   // the host's last business day: the statement's dates reach 180 days back from today up to the day after it
        // A fresh client for each test, whose main frame signOn hands back for the tests to
        // search.
        new LogonJobsTest().startClient();
        frame = signOn("DEMO1", "SECRET1");
    }

    @Test
    @Timeout(90)
    void fixedDepositBalancesListTheDepositsAndShowOnesInterest() throws Exception {
        open("Account Management", "Fixed Deposits", "Balances");
        // The supplier yields null while the total is missing and the frame's whole text once it
        // shows; await returns that text for the checks below.
        String t = await(() -> text(frame).contains("650,000.00") ? text(frame) : null);
        // Fixed deposits only: the 12-month deposit must be listed and no text containing NOTICE
        // may appear.
        assertTrue(t.contains("ACME TRADING 12 MONTH FIXED") && !t.contains("NOTICE"), t);
        pickRow(frame, "ACME TRADING 12 MONTH FIXED");
        press(frame, "Interest Details");
        // The test passes once the pay-to line and the interest amount show together.
        await(() -> text(frame).contains("PAY TO 070123456") && text(frame).contains("2,301.37") ? true : null);
    }

    @Test
    @Timeout(90)
    void fixedDepositStatementShowsTheDepositsLines() throws Exception {
        open("Account Management", "Fixed Deposits", "Statements");
        pickRow(frame, "ACME TRADING 6 MONTH FIXED");
        press(frame, "Display");
        await(() -> text(frame).contains("INTEREST CAPITALISED") ? true : null);
    }

    @Test
    @Timeout(90)
    void fixedDepositStatementsOfAllAccountsPrintedShowInOnePreview() throws Exception {
        open("Account Management", "Fixed Deposits", "Statements");
        // Waits for the statement list to load before Select All, so every listed account is
        // selected when Print is pressed.
        await(() -> text(frame).contains("ACME TRADING 12 MONTH FIXED") ? true : null);
        AbstractButton all = await(() -> showing(frame, AbstractButton.class, "Select All"));
        SwingUtilities.invokeAndWait(all::doClick);
        press(frame, "Print");
        // Searches every window for a showing one whose preview text holds both deposits, which
        // proves all selected statements went into one preview.
        Window preview = await(() -> Arrays.stream(Window.getWindows()).filter(w -> {
            try {
                String t = w.isShowing() ? za.co.quabero.util.Previews.text(w) : "";
                return t.contains("ACME TRADING 6 MONTH FIXED") && t.contains("ACME TRADING 12 MONTH FIXED");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }).findFirst().orElse(null));
        // Disposed so a showing preview is not left open into later tests, whose window searches
        // look at every showing window.
        SwingUtilities.invokeAndWait(preview::dispose);
    }

    @Test
    @Timeout(90)
    void fixedDepositStatementExportedHoldsTheDepositsLines() throws Exception {
        open("Account Management", "Fixed Deposits", "Statements");
        pickRow(frame, "ACME TRADING 6 MONTH FIXED");
        press(frame, "Export");
        // The export first asks for a date format; CCYYMMDD gives eight-digit dates in the file.
        Window dates = CurrentAccountJobsTest.answer("Export Date Format", null);
        press(dates, "CCYYMMDD");
        press(dates, "OK");
        String t = CurrentAccountJobsTest.saveAs("fxdstmt");
        // The file must hold the branch, a date in CCYYMMDD form and the capitalised-interest
        // line, while the other given date must not appear.
        assertTrue(t.contains("ROSEBANK") && t.contains("20261031") && t.contains("INTEREST CAPITALISED") && !t.contains("20260930"), t);
    }

    @Test
    @Timeout(90)
    void cashUploadViewsTheDepositsAndTheHistory() throws Exception {
        open("Funds Transfer", "Cash Upload");
        choose("View Deposits");
        String t = await(() -> text(frame).contains("10102") ? text(frame) : null);
        // The view lists batch 10102 but not 10090, which is found only after History is pressed.
        assertTrue(t.contains("ACME ROSEBANK STORE") && !t.contains("10090"), t);
        press(frame, "History");
        pickRow(frame, "10090");
        // Temporary target for the export, given to the file dialog through fileChosen once Export
        // opens it.
        File file = File.createTempFile("cupl", ".txt");
        press(frame, "Export");
        JFileChooser chooser = fileChosen(file);
        // Waits for the chooser to close before reading messages, so the export has its file.
        await(() -> chooser.isShowing() ? null : true);
        String shown;
        // Reads the shown message again while none is returned or it starts with Exporting, so
        // progress notes are skipped and the export's result is checked.
        do shown = ScreenAid.messageDuring(() -> { }); while (shown == null || shown.startsWith("Exporting"));
        assertTrue(shown.contains("Deposit batch successfully exported"), shown);
        assertTrue(read(file).contains("ROSEBANK NOVEMBER TAKINGS") && read(file).contains("ROSEBANK SPAR"), read(file));
        // toRealPath resolves links in the temp path, so it can equal the link targets that
        // readSymbolicLink gives for descriptors.
        java.nio.file.Path written = file.toPath().toRealPath();   // and the export has closed it
        try (java.util.stream.Stream<java.nio.file.Path> open = java.nio.file.Files.list(java.nio.file.Path.of("/proc/self/fd"))) {   // this JVM's open files
            // A descriptor whose link cannot be read counts as no match; any descriptor still
            // pointing at the file fails the test.
            assertFalse(open.anyMatch(fd -> { try { return java.nio.file.Files.readSymbolicLink(fd).equals(written); } catch (Exception e) { return false; } }), written.toString());
        }
        press(frame, "Audit Report");
        // The history audit report opens a print preview, which is closed so no window is left
        // showing.
        closePrintPreview("History Audit");
    }

    @Test
    @Timeout(90)
    void cashUploadVerifiesADepositAndTheNextViewShowsItLocked() throws Exception {
        open("Funds Transfer", "Cash Upload");
        choose("View Deposits");
        pickRow(frame, "10101");
        AbstractButton verify = await(() -> showing(frame, AbstractButton.class, "Verify"));
        // The click is queued with invokeLater: invokeAndWait would not return while the modal
        // message is up, and messageDuring must capture that message.
        String shown = ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(verify::doClick));
        assertTrue(shown.contains("Batch deposit verified successfully"), shown);
        // Signing on again builds a new session and frame, so the reopened view shows the verify
        // as stored, not a cached grid.
        signOnDemo1();
        open("Funds Transfer", "Cash Upload");
        choose("View Deposits");
        await(() -> text(frame).contains("LOCKED") ? true : null);
    }

    @Test
    @Timeout(90)
    void cashUploadCreatesADepositTheNextViewShows() throws Exception {
        open("Funds Transfer", "Cash Upload");
        choose("Create Deposit");
        // The first showing text field inside the batch grid view is taken as the description.
        JTextField desc = await(() -> showing(ScreenAid.find(frame, BatchUpdateGridView.class, null), JTextField.class, null));
        SwingUtilities.invokeAndWait(() -> desc.setText("ROSEBANK FRIDAY TAKINGS"));
        AbstractButton save = await(() -> showing(frame, AbstractButton.class, "Save"));
        String shown = ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(save::doClick));
        // Keeps only the digits from a message such as "Batch 42 saved", giving "42"; if the
        // pattern does not match, the whole message stays and the next check fails showing it.
        String batch = shown.replaceAll(".*Batch (\\d+) saved.*", "$1");
        assertTrue(batch.matches("\\d+"), shown);
        signOnDemo1();
        open("Funds Transfer", "Cash Upload");
        choose("View Deposits");
        pickRow(frame, batch);
        press(frame, "Display");
        await(() -> text(frame).contains("ROSEBANK FRIDAY TAKINGS") ? true : null);
    }

    @Test
    @Timeout(90)
    void cashUploadModifiesADepositsDescription() throws Exception {
        open("Funds Transfer", "Cash Upload");
        choose("View Deposits");
        pickRow(frame, "10104");
        press(frame, "Modify");
        JTextField desc = await(() -> showing(ScreenAid.find(frame, BatchUpdateGridView.class, null), JTextField.class, null));
        SwingUtilities.invokeAndWait(() -> desc.setText("ROSEBANK WEDNESDAY TAKINGS"));
        AbstractButton save = await(() -> showing(frame, AbstractButton.class, "Save"));
        // The save message must name the batch; the same view is reused, without a new sign-on, to
        // display the new description.
        assertTrue(ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(save::doClick)).contains("10104"));
        pickRow(frame, "10104");
        press(frame, "Display");
        await(() -> text(frame).contains("ROSEBANK WEDNESDAY TAKINGS") ? true : null);
    }

    @Test
    @Timeout(90)
    void cashUploadReleasesADepositAndAuthorisesAChange() throws Exception {
        open("Funds Transfer", "Cash Upload");
        choose("View Deposits");
        // Before the release, no text in the view may contain RELEASED.
        assertFalse(await(() -> text(frame).contains("10103") ? text(frame) : null).contains("RELEASED"));
        pickRow(frame, "10103");
        AbstractButton release = await(() -> showing(frame, AbstractButton.class, "Release"));
        // Release raises a modal confirmation, so the click is queued rather than awaited on.
        SwingUtilities.invokeLater(release::doClick);
        // The confirmation is told apart from other showing dialogs by the batch description it
        // shows.
        JDialog confirm = await(() -> Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JDialog
                && text(w).contains("SANDTON WEEKEND TAKINGS")).map(w -> (JDialog) w).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(showing(confirm, AbstractButton.class, "OK")::doClick);
        // Empty action: the release's result message is already coming and only has to be read.
        assertTrue(ScreenAid.messageDuring(() -> { }).contains("Batch Released Successfully"));
        pickRow(frame, "10105");
        AbstractButton authorise = await(() -> showing(frame, AbstractButton.class, "Authorise Change"));
        // Authorise Change is checked by its completion message before the statuses are checked
        // after a new sign-on.
        assertTrue(ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(authorise::doClick)).contains("completed successfully"));
        signOnDemo1();
        open("Funds Transfer", "Cash Upload");
        choose("View Deposits");
        // Both changes must be held: after signing on again, the view shows both statuses at once.
        await(() -> text(frame).contains("RELEASED") && text(frame).contains("CHANGE AUTHORISED") ? true : null);
    }

    @Test
    @Timeout(90)
    void cashUploadAuditReportsPreviewTheInterimFinalAndProcessingAudits() throws Exception {
        open("Funds Transfer", "Cash Upload");
        choose("View Deposits");
        pickRow(frame, "10101");
        press(frame, "Audit Report");
        // Different batches open different audit reports, told apart by their preview titles:
        // 10101 interim, 10110 final, 10111 processing.
        closePrintPreview("Interim Audit Report");
        pickRow(frame, "10110");
        press(frame, "Audit Report");
        closePrintPreview("Final Audit Report");
        pickRow(frame, "10111");
        press(frame, "Audit Report");
        closePrintPreview("Processing");
    }

    @Test
    @Timeout(90)
    void cashUploadAuditReportPreviewShowsTheReportsPortraitOrientation() throws Exception {
        open("Funds Transfer", "Cash Upload");
        choose("View Deposits");
        pickRow(frame, "10101");
        press(frame, "Audit Report");
        Window preview = printPreview("Interim Audit Report");
        // The first showing combo box in the preview is read as its orientation, which must start
        // at PORTRAIT.
        JComboBox<?> orientation = await(() -> showing(preview, JComboBox.class, null));
        assertEquals("PORTRAIT", orientation.getSelectedItem());
        closePrintPreview("Interim Audit Report");
    }

    @Test
    @Timeout(90)
    void cashUploadAuditReportsPrintedMoveTheDepositsOnAndTheNextViewShowsIt() throws Exception {
        open("Funds Transfer", "Cash Upload");
        choose("View Deposits");
        // Printing each report moves its batch on: 10106 to status AA and 10112 to CF, which the
        // final view shows as a confirmed final audit.
        printAuditReport("10106", "Interim Audit Report", "AA");
        printAuditReport("10112", "Final Audit Report", "CF");
        signOnDemo1();
        open("Funds Transfer", "Cash Upload");
        choose("View Deposits");
        await(() -> text(frame).contains("FINAL AUDIT CONFIRMED") ? true : null);
    }

    /** Prints the deposit's audit report; once its audit update has moved the deposit to the status, closes the message. */
    void printAuditReport(String batch, String title, String status) throws Exception {
        pickRow(frame, batch);
        press(frame, "Audit Report");
        Window preview = printPreview(title);
        // ScreenAid.print runs off the test thread so the test can watch the store meanwhile; an
        // exception there ends only that thread and does not fail the test by itself.
        new Thread(() -> { try { ScreenAid.print(preview); } catch (Exception e) { throw new IllegalStateException(e); } }).start();
        // Polls the cuplbatches row for the batch until its STATUS column equals the expected
        // code; only then is the success message read.
        await(() -> status.equals(store.row("cuplbatches", "BATCHNO", batch).get("STATUS")) ? true : null);
        assertTrue(ScreenAid.messageDuring(() -> { }).contains("Audited successfully"));
    }

    /** The cash upload print preview of the title. */
    static Window printPreview(String title) {
        // Takes the first showing JFrame whose title contains the text, so a short title such as
        // Processing matches a longer one.
        return await(() -> Arrays.stream(Window.getWindows()).filter(w -> w.isShowing() && w instanceof JFrame
                && ((JFrame) w).getTitle().contains(title)).findFirst().orElse(null));
    }

    /** Closes the cash upload print preview of the title. */
    static void closePrintPreview(String title) throws Exception {
        // printPreview waits until the window shows, then it is disposed on the event thread.
        SwingUtilities.invokeAndWait(printPreview(title)::dispose);
    }

    @Test
    @Timeout(90)
    void vetReportListsTheSubSystemsReturnsAndDisplaysOne() throws Exception {
        open("Funds Transfer", "Returned/Redirected Transactions", "Electronic Vet Reports");
        press(frame, "Display");
        // Waits for the count-and-value summary, then checks that only the invalid-account return
        // is listed and not the branch-code one.
        String t = await(() -> text(frame).contains("Value: 1 / 1,250.00") ? text(frame) : null);
        assertTrue(t.contains("INVALID ACCOUNT NUMBER") && !t.contains("BRANCH CODE INVALID"), t);
        pickRow(frame, "P NKOSI");
        press(frame, "Display");
        // Displaying the picked return opens its detail; both values must show together.
        await(() -> text(frame).contains("T5002") && text(frame).contains("SANDTON CITY") ? true : null);
    }

    @Test
    @Timeout(90)
    void vetReportOfASubSystemIsExported() throws Exception {
        open("Funds Transfer", "Returned/Redirected Transactions", "Electronic Vet Reports");
        press(frame, "Display");
        await(() -> text(frame).contains("INVALID ACCOUNT NUMBER") ? true : null);
        press(frame, "Export");
        String t = za.co.quabero.crnt_acnt.CurrentAccountJobsTest.saveAs("vet");
        // The file must hold J SMITH and the invalid-account reason, and must not hold K NAIDOO.
        assertTrue(t.contains("J SMITH") && t.contains("INVALID ACCOUNT NUMBER") && !t.contains("K NAIDOO"), t);
    }

    @Test
    @Timeout(90)
    void vetReportRefusesAToDateBeforeTheFromDate() throws Exception {
        open("Funds Transfer", "Returned/Redirected Transactions", "Electronic Vet Reports");
        // The To Date field is found by the value it starts with rather than by name, so the
        // search waits forever if that default differs.
        JTextField to = await(() -> all(frame).stream().filter(k -> k instanceof JTextField && k.isShowing()
                && "20261210".equals(((JTextField) k).getText())).map(k -> (JTextField) k).findFirst().orElse(null));
        // Sets a To Date earlier than the From date; Display must refuse it with a message instead
        // of running the report.
        SwingUtilities.invokeAndWait(() -> to.setText("20261130"));
        AbstractButton display = await(() -> showing(frame, AbstractButton.class, "Display"));
        String shown = ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(display::doClick));
        assertTrue(shown.contains("To Date may not be earlier than From date"), shown);
    }

    @Test
    @Timeout(90)
    void accountLookupsListTheUsersAccountsAndHandBackTheChosenOne() throws Exception {
        // One-element arrays let the event-thread lambdas hand back what invoke returns; it is set
        // only when invoke returns, which the test awaits after pressing OK.
        SBDlgAccountLookup[] lookup = new SBDlgAccountLookup[1];
        SwingUtilities.invokeLater(() -> lookup[0] = SBDlgAccountLookup.invoke(frame, "Account Selection", "STOPO"));
        SBDlgAccountLookup dialog = await(() -> showing(null, SBDlgAccountLookup.class, null));
        pickRow(dialog, "ACME TRADING WAGES");
        press(dialog, "OK");
        await(() -> lookup[0]);
        // A result of 1 follows the OK press.
        assertEquals(1, lookup[0].getResult());
        assertTrue(lookup[0].getData().contains("70123464"), lookup[0].getData());
        SBDlgSavingsAccountLookup[] savings = new SBDlgSavingsAccountLookup[1];
        SwingUtilities.invokeLater(() -> savings[0] = SBDlgSavingsAccountLookup.invoke(frame, "Account Selection", "STOPP"));
        SBDlgSavingsAccountLookup accounts = await(() -> showing(null, SBDlgSavingsAccountLookup.class, null));
        pickRow(accounts, "ACME TRADING TAX SAVINGS");
        press(accounts, "OK");
        // The savings lookup hands back data holding the chosen account's number.
        assertTrue(await(() -> savings[0]).getData().contains("280117788"), savings[0].getData());
    }

    @Test
    @Timeout(90)
    void branchAndCdiLookupsListTheRowsAndHandBackTheChosenOne() throws Exception {
        SBDlgBranchList[] branch = new SBDlgBranchList[1];
        // Listed with SECON and an empty string: STELLENBOSCH must show and ROSEBANK must not.
        SwingUtilities.invokeLater(() -> branch[0] = SBDlgBranchList.invoke(frame, "Branch List", "SECON", ""));
        SBDlgBranchList branches = await(() -> showing(null, SBDlgBranchList.class, null));
        pickRow(branches, "STELLENBOSCH");
        assertFalse(text(branches).contains("ROSEBANK"), text(branches));
        press(branches, "OK");
        // The trimmed data must equal the code handed back for STELLENBOSCH.
        assertEquals("470525", await(() -> branch[0]).getData().trim());
        SBDlgCDIList[] cdi = new SBDlgCDIList[1];
        // Listed with "e": ESKOM must show and CITY OF JOHANNESBURG must not.
        SwingUtilities.invokeLater(() -> cdi[0] = SBDlgCDIList.invoke(frame, "CDI List", "e", ""));
        SBDlgCDIList cdis = await(() -> showing(null, SBDlgCDIList.class, null));
        pickRow(cdis, "ESKOM");
        assertFalse(text(cdis).contains("CITY OF JOHANNESBURG"), text(cdis));
        press(cdis, "OK");
        assertEquals("0000000044444", await(() -> cdi[0]).getData().trim());
    }

    /** Chooses the option and presses OK. */
    void choose(String option) throws Exception {
        // Matches the showing radio button whose trimmed label equals the option exactly, then
        // selects it on the event thread before OK so OK sees the choice.
        AbstractButton b = await(() -> all(frame).stream().filter(k -> k instanceof JRadioButton && k.isShowing()
                && ((JRadioButton) k).getText().trim().equals(option)).map(k -> (AbstractButton) k).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> b.setSelected(true));
        press(frame, "OK");
    }

    /** Selects the row of the screen's grid that shows the text. */
    public static void pickRow(Container screen, String shown) throws Exception {
        // The grid is found by any cell containing the text, but the row below needs a cell equal
        // to it.
        JTable grid = await(() -> all(screen).stream().filter(k -> k instanceof JTable && k.isShowing() && text(k).contains(shown))
                .map(k -> (JTable) k).findFirst().orElse(null));
        int r = -1;
        // The outer loop stops at the first matching row; if no cell equals the text exactly, r
        // stays -1 and is passed on unchanged.
        for (int i = 0; i < grid.getRowCount() && r < 0; i++)
            for (int c = 0; c < grid.getColumnCount(); c++)
                if (shown.equals(String.valueOf(grid.getValueAt(i, c)))) r = i;
        // Copied into an effectively final local so the lambda can capture it.
        int row = r;
        // Toggle and extend both false replace the selection with that row, as a plain click
        // would.
        SwingUtilities.invokeAndWait(() -> grid.changeSelection(row, 0, false, false));
    }

    /**
     * Finds the BebMain among the user's modules, then its entry point named module, then the item
     * down the menu path; get throws if either is absent.
     */
    public static void open(String module, String... path) throws Exception {
        BebMain domestic = (BebMain) Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof BebMain).findFirst().get();
        EntryPoint entry = Arrays.stream(domestic.getEntryPoints()).filter(e -> e.getName().equals(module)).findFirst().get();
        // Waits until the menu path resolves to an item in the entry's popup menu.
        JMenuItem item = await(() -> item(entry.getPopupMenu(), path));
        // Clicked later on the event thread, so a screen that opens a modal dialog does not block
        // the test.
        SwingUtilities.invokeLater(item::doClick);
    }
}
