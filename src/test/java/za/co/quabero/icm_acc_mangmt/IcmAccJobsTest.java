/*
 * Drives the account management screens of the desktop client end to end against a server that
 * runs for the whole class. Before each test a fresh client is started and signed on, and the
 * resulting main frame is kept in a field that the helpers search. Each test opens a screen
 * through the module's popup menu, sets date fields or selects grid rows, presses buttons by their
 * label, then checks the text shown or the files an export writes. The local helpers (open,
 * period, entry, search, save, exposureGrid, closePrintPreview) build on the statically imported
 * helpers of the sign-on tests, and the checks compare fixed amounts and references from the
 * server's data.
 */
package za.co.quabero.icm_acc_mangmt;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmMain;
import za.co.quabero.util.ScreenAid;
import za.co.quabero.validation.control.VerifyAmountField;
import za.co.quabero.validation.control.VerifyDateField;

/** ICM account management jobs, opened from the running client's International menu, on the stand-in's rows. */
class IcmAccJobsTest {
    /**
     * Main frame of the signed-on client, replaced before every test; the lookups of tables,
     * buttons and date fields in the tests and helpers search inside it.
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

    /**
     * Runs before each test, so every test starts from a newly started client and a new sign-on
     * rather than from the screens the previous test left open.
     */
    @BeforeEach
    void signOnDemo1() throws Exception {
        // A new instance is needed because startClient is an instance method of the sign-on tests.
        new LogonJobsTest().startClient();
        frame = signOn("DEMO1", "SECRET1");
    }

    @Test
    @Timeout(90)
    void balanceEnquiryShowsTheCfcAccountsAndPrints() throws Exception {
        open("Balance Enquiry");
        // The lambda answers null until both the account number and the status text show, so t is
        // the frame's whole text once the enquiry has loaded.
        String t = await(() -> text(frame).contains("800123464") && text(frame).contains("Overdrawn") ? text(frame) : null);
        // Formats today as a two-digit day, a three-letter English month in capitals and a
        // four-digit year; the fixed locale keeps the month name independent of the machine's
        // default locale.
        String today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("ddMMMyyyy", java.util.Locale.ENGLISH)).toUpperCase();
        assertTrue(t.contains(today), t);   // Balance as at: the run day
        // Print opens a preview window, which closePrintPreview disposes so the test never reaches
        // a printer dialog.
        press(frame, "Print");
        closePrintPreview();
    }

    @Test
    @Timeout(90)
    void historicBalancesShowTheDaysOfThePeriodAndPrint() throws Exception {
        open("Historic Balances");
        period();
        press(frame, "Refresh");
        // Waits for the period's first balance before checking the rest, because the grid fills
        // after the refresh returns.
        String t = await(() -> text(frame).contains("127,340.75") ? text(frame) : null);
        // Requires the negative balance to be present and the other two strings to be absent, so
        // rows the screen should not show would fail the test.
        assertTrue(t.contains("-1,250.00") && !t.contains("98,410.20") && !t.contains("800555001"), t);
        press(frame, "Print");
        closePrintPreview();
    }

    @Test
    @Timeout(90)
    void historicBalancesPeriodIsCountedInDaysOverMonthAndYearEnds() throws Exception {
        open("Historic Balances");
        period();
        press(frame, "Refresh");
        // The first refresh loads the default period, so the later empty result can be told apart
        // from a grid that never filled.
        await(() -> text(frame).contains("127,340.75") ? true : null);
        // Kept in a variable so it can be clicked inside messageDuring, which captures the message
        // the click raises.
        AbstractButton refresh = await(() -> showing(frame, AbstractButton.class, "Refresh"));
        // The two dates span a month end but only two days, well under the 30-day limit, so the
        // refresh must run without a message.
        period("20260131", "20260201");   // two days over a month end
        String shown = ScreenAid.messageDuring(() -> click(refresh));
        // assertNull here demands that no message appeared while the refresh ran.
        assertNull(shown);
        // The inverse wait answers true only once the earlier balance has gone, which shows the
        // grid was refreshed for a period without balances.
        await(() -> text(frame).contains("127,340.75") ? null : true);   // the period's balances: none
        // A year and a day is 366 days, over the 30-day limit, so this refresh must be refused
        // with the message checked below.
        period("20251209", "20261209");   // a year and a day
        shown = ScreenAid.messageDuring(() -> click(refresh));
        assertTrue(shown != null && shown.contains("Date range cannot exceed 30 days"), shown);
    }

    @Test
    @Timeout(90)
    void exposureEnquiryShowsTheFacilityView() throws Exception {
        // open returns the frame, and row 0 selects the first facility before View is pressed.
        pick(open("Exposure Enquiry"), 0);
        press(frame, "View");
        String t = await(() -> text(frame).contains("Facility limit") ? text(frame) : null);
        // The limit shows with thousands separators and the remaining amount without them, so both
        // forms are checked exactly as the view prints them.
        assertTrue(t.contains("FAC0001") && t.contains("152,340.75") && t.contains("347659.25"), t);
        press(frame, "Print");
        closePrintPreview();
    }

    @Test
    @Timeout(90)
    void exposureViewShowsTheChosenCurrencyAndADaysDetails() throws Exception {
        pick(open("Exposure Enquiry"), 0);
        press(frame, "View");
        await(() -> text(frame).contains("Facility limit") ? true : null);
        // The currency buttons recalculate the exposure view; each wait checks the new heading
        // together with an amount only that currency's view shows.
        press(frame, "ZAR");
        String t = await(() -> text(frame).contains("Exposure per ZAR:") && text(frame).contains("2,780,218.69") ? text(frame) : null);
        assertTrue(t.contains("-24,625.00") && t.contains("6344781.31") && t.contains("9125000.00 ZAR"), t);
        press(frame, "USD");
        t = await(() -> text(frame).contains("Exposure per USD:") && text(frame).contains("-1,350.00") ? text(frame) : null);
        // The USD view must no longer contain the ZAR total, proving the switch replaced the
        // figures rather than adding to them.
        assertTrue(t.contains("152,340.75") && t.contains("347659.25") && !t.contains("2,780,218.69"), t);
        press(frame, "Account Currency");
        await(() -> text(frame).contains("Exposure per Account Currency:") && text(frame).contains("-1,250.00") ? true : null);
        // Finds the showing grid whose first cell is USD; it needs only one row because only row 0
        // is selected next.
        JTable exposure = await(() -> {   // the USD row's exposure on the third day (20261213)
            for (java.awt.Component k : all(frame))
                if (k instanceof JTable && k.isShowing() && ((JTable) k).getRowCount() > 0 && "USD".equals(String.valueOf(((JTable) k).getValueAt(0, 0)))) return (JTable) k;
            return null;
        });
        // Column 0 holds the currency code, so column index 3 is a day column of the USD row;
        // selecting it on the event thread gives Details a currency and day.
        SwingUtilities.invokeAndWait(() -> exposure.changeSelection(0, 3, false, false));
        press(frame, "Details");
        t = await(() -> text(frame).contains("LDN2612100011") ? text(frame) : null);
        // The details must list only that day's USD deals, so references of other days or
        // currencies are required to be absent.
        assertTrue(t.contains("FIN26001") && t.contains("ACME TRADING USD CFC") && !t.contains("LDN2612090003") && !t.contains("FRA2612090002"), t);
        press(frame, "Print");
        closePrintPreview();
    }

    @Test
    @Timeout(90)
    void exposureDetailsOfACurrencyWithoutFinanceDealsPrint() throws Exception {
        pick(open("Exposure Enquiry"), 0);
        press(frame, "View");
        // exposureGrid waits for at least two rows, because row 1 is selected next.
        JTable exposure = exposureGrid();
        // Row 1, column 2 is a day cell of a currency with no finance deals, so the finance
        // reference must be missing from its details.
        SwingUtilities.invokeAndWait(() -> exposure.changeSelection(1, 2, false, false));   // EUR on 20261212
        press(frame, "Details");
        String t = await(() -> text(frame).contains("FRA2612090002") ? text(frame) : null);
        assertFalse(t.contains("FIN26001"), t);
        press(frame, "Print");
        closePrintPreview();
    }

    @Test
    @Timeout(90)
    void exposureDetailsOfTheZarRateColumnAskForADay() throws Exception {
        pick(open("Exposure Enquiry"), 0);
        press(frame, "View");
        JTable exposure = exposureGrid();
        // Column 9 is the ZAR rate column rather than a currency/date cell, so Details must answer
        // with a message instead of a details view.
        SwingUtilities.invokeAndWait(() -> exposure.changeSelection(0, 9, false, false));
        AbstractButton details = await(() -> showing(frame, AbstractButton.class, "Details"));
        // The click runs inside messageDuring so the message it raises is captured and returned.
        String shown = ScreenAid.messageDuring(() -> click(details));
        assertTrue(shown != null && shown.contains("Please click on a currency/date combination"), shown);
    }

    /** The facility view's exposure grid, once it shows the USD row first. */
    JTable exposureGrid() {
        // Scans every component of the frame; the lambda answers null until a showing table has
        // more than one row and USD in its first cell.
        return await(() -> {
            for (java.awt.Component k : all(frame))
                if (k instanceof JTable && k.isShowing() && ((JTable) k).getRowCount() > 1 && "USD".equals(String.valueOf(((JTable) k).getValueAt(0, 0)))) return (JTable) k;
            return null;
        });
    }

    @Test
    @Timeout(90)
    void exposureOfAFacilityOutsideTheProfileShowsTheCodesMessage() throws Exception {
        open("Exposure Enquiry");
        // Takes the first table once it has at least two rows, since row 1 is the facility outside
        // the user's profile.
        JTable grid = await(() -> table(frame, 0) != null && table(frame, 0).getRowCount() > 1 ? table(frame, 0) : null);
        SwingUtilities.invokeAndWait(() -> grid.changeSelection(1, 0, false, false));
        AbstractButton view = await(() -> showing(frame, AbstractButton.class, "View"));
        String shown = ScreenAid.messageDuring(() -> click(view));
        assertTrue(shown.contains("not included in your user profile"), shown);
    }

    @Test
    @Timeout(90)
    void transactionStatementShowsTheCfcAccountsTransactionsAndPrints() throws Exception {
        // A two-part path opens the item under its submenu; row 0 picks the first account.
        pick(open("Statements", "Transaction Statement CFC"), 0);
        period();
        press(frame, "Display");
        String t = await(() -> text(frame).contains("ACME-INV-8841") ? text(frame) : null);
        // The first account's references must show and the other account's payment must not, so
        // statements of different accounts stay apart.
        assertTrue(t.contains("ACME-PAY-3310") && t.contains("132,500.00") && !t.contains("ACME-PAY-3318"), t);
        press(frame, "Print");
        closePrintPreview();
    }

    @Test
    @Timeout(90)
    void overdrawnAccountsTransactionStatementShowsItsNegativeBalancesAndPrints() throws Exception {
        // Row 1 is the second account, whose balances fall below zero in the period.
        pick(open("Statements", "Transaction Statement CFC"), 1);   // the EUR account, overdrawn
        period();
        press(frame, "Display");
        String t = await(() -> text(frame).contains("ACME-PAY-3318") ? text(frame) : null);
        assertTrue(t.contains("-2,000.00") && t.contains("-3,150.00") && !t.contains("ACME-INV-8841"), t);
        press(frame, "Print");
        closePrintPreview();
    }

    @Test
    @Timeout(90)
    void statementEntriesShowTheDealsBehindThem() throws Exception {
        pick(open("Statements", "Transaction Statement CFC"), 0);
        period();
        press(frame, "Display");
        // Selects the grid row holding this text so Detail opens that entry's deal.
        entry("ICM RCPT 0063");
        press(frame, "Detail");
        String t = await(() -> text(frame).contains("GLOBEX IMPORTS INC") ? text(frame) : null);
        assertTrue(t.contains("CITIBANK NEW YORK") && t.contains("CIT2612100419"), t);
        // Without this wait Back could be pressed on the statement instead of on the detail view.
        await(() -> showing(frame, AbstractButton.class, "Detail") == null ? true : null);   // the statement's own Back gone with it
        press(frame, "Back");
        // After Back, the statement grid is showing again and a second entry can be chosen.
        entry("ICM PAY 2001");
        press(frame, "Detail");
        t = await(() -> text(frame).contains("BANK OF AMERICA") ? text(frame) : null);
        assertTrue(t.contains("PACIFIC COMPONENTS INC") && t.contains("TRN2001"), t);
    }

    @Test
    @Timeout(90)
    void sortedStatementsEntriesShowTheDealsBehindThem() throws Exception {
        pick(open("Statements", "Transaction Statement CFC"), 0);
        period();
        press(frame, "Display");
        await(() -> text(frame).contains("ICM RCPT 0063") ? true : null);
        // Enable Sort turns the grid sortable and relabels its button Disable Sort, which the next
        // wait uses as the sign that sorting is on.
        press(frame, "Enable Sort");
        await(() -> showing(frame, AbstractButton.class, "Disable Sort"));
        // Detail starts disabled after sorting, so a click now would have no entry to show.
        assertFalse(showing(frame, AbstractButton.class, "Detail").isEnabled());   // the sorted grid has no entry chosen yet
        entry("ICM RCPT 0063");
        // Waits for Detail to become enabled, which shows that the selected row in the sorted grid
        // was taken as the chosen entry.
        await(() -> enabled(showing(frame, AbstractButton.class, "Detail")));
        press(frame, "Detail");
        String t = await(() -> text(frame).contains("GLOBEX IMPORTS INC") ? text(frame) : null);
        assertTrue(t.contains("CIT2612100419"), t);
    }

    /** Sets the showing From and To dates to the stand-in's statements' period, 20261201-20261211 (the screens open on the run date's month). */
    void period() throws Exception {
        // The range covers eleven days, inside the 30-day limit the screens enforce.
        period("20261201", "20261211");
    }

    /** Sets the showing From and To dates. */
    void period(String from, String to) throws Exception {
        // Waits until exactly two date fields are showing; the first in component order is taken
        // as From and the second as To.
        java.util.List<VerifyDateField> dates = await(() -> {
            java.util.List<VerifyDateField> l = all(frame).stream().filter(k -> k instanceof VerifyDateField && k.isShowing()).map(VerifyDateField.class::cast).toList();
            return l.size() == 2 ? l : null;
        });
        // Both fields are set in one call on the event thread, so the screen never sees a new From
        // with an old To.
        SwingUtilities.invokeAndWait(() -> {
            dates.get(0).setText(from);
            dates.get(1).setText(to);
        });
    }

    /** Clicks the statement's entry that shows the text. */
    void entry(String text) throws Exception {
        // Waits for the first table of the frame to contain the text, since the grid fills after
        // Display returns.
        JTable grid = await(() -> table(frame, 0) != null && text(table(frame, 0)).contains(text) ? table(frame, 0) : null);
        // Returns the first row with any cell containing the text; null keeps the wait going if
        // the grid changes underneath.
        int row = await(() -> {
            for (int r = 0; r < grid.getRowCount(); r++)
                for (int c = 0; c < grid.getColumnCount(); c++) if (String.valueOf(grid.getValueAt(r, c)).contains(text)) return r;
            return null;
        });
        // Selecting column 0 of the row is enough, since the choice is made by row.
        SwingUtilities.invokeAndWait(() -> grid.changeSelection(row, 0, false, false));
    }

    @Test
    @Timeout(90)
    void transactionSearchShowsTheChosenAccountsTransactions() throws Exception {
        pick(open("Statements", "Transaction Statement CFC"), 0);
        press(frame, "Transaction Search");
        // The search dialog's first showing amount and date fields are the low amount and the From
        // date it searches by.
        VerifyAmountField amount = await(() -> showing(frame, VerifyAmountField.class, null));
        VerifyDateField from = await(() -> showing(frame, VerifyDateField.class, null));
        SwingUtilities.invokeAndWait(() -> {
            from.setText("20261201");
            amount.setText("1000");
        });
        press(frame, "OK");
        String t = await(() -> text(frame).contains("ACME-INV-8841") ? text(frame) : null);
        // The statement's own payment below the low amount and a reference from elsewhere must
        // both be missing from the result.
        assertTrue(t.contains("ACME-PAY-3310") && !t.contains("ACME-PAY-3318") && !t.contains("LDN2612080007"), t);
    }

    @Test
    @Timeout(90)
    void interestStatementShowsTheMonthAndPrints() throws Exception {
        pick(open("Statements", "Interest Statement (CFC)"), 0);
        press(frame, "Display");
        String t = await(() -> text(frame).contains("Interest due") ? text(frame) : null);
        // The interest figures show without separators, so they are matched in that form.
        assertTrue(t.contains("132500.00") && t.contains("39.90") && t.contains("41.20"), t);
        press(frame, "Print");
        closePrintPreview();
    }

    @Test
    @Timeout(90)
    void cashManagementStatementShowsTheMonthsAndPrints() throws Exception {
        pick(open("Statements", "Cash Management Statement (CFC)"), 0);
        press(frame, "Display");
        String t = await(() -> text(frame).contains("46.70") ? text(frame) : null);
        assertTrue(t.contains("44.60") && t.contains("2.10") && t.contains("132500.00") && !t.contains("98000.00"), t);
        // Previous Month must replace the figures: the earlier month's balance appears and the
        // current month's balance disappears.
        press(frame, "Previous Month");
        t = await(() -> text(frame).contains("98000.00") ? text(frame) : null);
        assertFalse(t.contains("132500.00"), t);
        press(frame, "Print");
        closePrintPreview();
    }

    @Test
    @Timeout(90)
    void cashManagementStatementIsExportedToTheChosenFile() throws Exception {
        // A temporary file is given to the save dialog; deleteOnExit removes it when the test JVM
        // ends.
        File file = File.createTempFile("icmcashman", ".txt");
        file.deleteOnExit();
        pick(open("Statements", "Cash Management Statement (CFC)"), 0);
        JTable accounts = table(frame, 0);
        // Selects the account on the event thread before Export, so the export has an account to
        // write.
        SwingUtilities.invokeAndWait(() -> accounts.changeSelection(0, 0, false, false));
        press(frame, "Export");
        save(file);
        // Reads the file again on each try until the expected amount is in it, since the export
        // may finish writing after the dialog has closed.
        String t = await(() -> read(file).contains("46.70") ? read(file) : null);
        assertTrue(t.contains("ACME TRADING USD CFC") && t.contains("132500.00"), t);
    }

    @Test
    @Timeout(90)
    void transactionStatementExportsSwiftMt940() throws Exception {
        pick(open("Statements", "Transaction Statement CFC"), 0);
        period();
        File file = File.createTempFile("icm940", ".txt");
        file.deleteOnExit();
        press(frame, "Export");
        // A null owner looks for the button outside the frame, here in the export format dialog
        // that Export opened.
        press(null, "Swift MT940");
        press(null, "OK");
        save(file);
        // The empty action makes messageDuring only catch the message the export raises by itself
        // once it has run.
        String shown = ScreenAid.messageDuring(() -> { });
        assertTrue(shown.contains("Data exported successfully"), shown);
        // An MT940 :61: line holds a six-digit value date, C for credit, the amount with a comma
        // as decimal mark, N with the transaction type code, then the reference.
        assertTrue(read(file).contains(":61:261207C25000,00NTRFACME-INV-8841"), read(file));
    }

    @Test
    @Timeout(90)
    void transactionStatementExportsSapMulticashHeaderAndData() throws Exception {
        pick(open("Statements", "Transaction Statement CFC"), 0);
        // The export asks for two files in turn, so save is called for the header file first and
        // then for the data file.
        File header = File.createTempFile("auszug", ".txt"), data = File.createTempFile("umsatz", ".txt");
        header.deleteOnExit();
        data.deleteOnExit();
        press(frame, "Export");
        press(null, "Sap Multicash");
        press(null, "OK");
        save(header);
        save(data);
        String shown = ScreenAid.messageDuring(() -> { });
        assertTrue(shown.contains("Data exported successfully"), shown);
        // The header must begin with the fixed leading fields of the first account's statement.
        assertTrue(read(header).startsWith("SBZAZAJJ;800123456;00012;"), read(header));
        // The reference is followed by a space because the field is padded; the other account's
        // payment must not be in the data.
        assertTrue(read(data).contains(";ACME-INV-8841 ") && !read(data).contains("ACME-PAY-3318"), read(data));
    }

    @Test
    @Timeout(90)
    void transactionStatementSapMulticashDetailsOfOddLengthKeepTheLaterColumnsInPlace() throws Exception {
        pick(open("Statements", "Transaction Statement CFC"), 0);
        File header = File.createTempFile("auszug", ".txt"), data = File.createTempFile("umsatz", ".txt");
        header.deleteOnExit();
        data.deleteOnExit();
        press(frame, "Export");
        press(null, "Sap Multicash");
        press(null, "OK");
        save(header);
        save(data);
        String shown = ScreenAid.messageDuring(() -> { });
        assertTrue(shown.contains("Data exported successfully"), shown);
        // the 31 characters of details fill the slots 16 and 17 of 13 (16 to 28); the related reference follows in 29
        String[] fields = read(data).trim().split(";", -1);
        // The first slot takes 27 characters, including its final space, and the remaining 4 go to
        // the next slot: 27 + 4 = 31 characters of details.
        assertEquals("PROCEEDS OF EXPORT INVOICE ", fields[16]);
        assertEquals("8841", fields[17]);
        // Index 29 must hold the related reference, which shows the slots after the details did
        // not shift.
        assertEquals("INV 8841", fields[29], read(data));
    }

    @Test
    @Timeout(90)
    void offshoreStatementsOfThePeriodArePagedWithTheirForwardBalancesAndPrinted() throws Exception {
        pick(open("Statements", "Transaction Statement Offshore"), 0);
        period();
        press(frame, "Display");
        String t = await(() -> text(frame).contains("UKCUST-REM-5521") ? text(frame) : null);
        // The first page is statement 00341 only, so the later statement's lines and an earlier
        // reference must be absent.
        assertTrue(t.contains("00341") && t.contains("96,750.00") && !t.contains("RENT DECEMBER") && !t.contains("UKCUST-REM-5410"), t);
        press(frame, "Next");
        t = await(() -> text(frame).contains("RENT DECEMBER") ? text(frame) : null);
        // The next statement shows its balance and forward balance, and the first page's reference
        // must be gone.
        assertTrue(t.contains("71,230.40") && t.contains("72500.00") && !t.contains("UKCUST-REM-5521"), t);
        press(frame, "Print");
        closePrintPreview();
    }

    @Test
    @Timeout(90)
    void offshoreStatementWithoutForwardBalancesShowsNoneWhenPagedBackTo() throws Exception {
        pick(open("Statements", "Transaction Statement Offshore"), 0);
        period();
        press(frame, "Display");
        await(() -> text(frame).contains("UKCUST-REM-5521") ? true : null);
        press(frame, "Next");
        await(() -> text(frame).contains("72500.00") ? true : null);
        press(frame, "Previous");
        // Both conditions are waited on together so the text is not read while the page is still
        // changing back.
        String t = await(() -> text(frame).contains("UKCUST-REM-5521") && !text(frame).contains("RENT DECEMBER") ? text(frame) : null);
        // Neither forward balance may show once the earlier statement is displayed again.
        assertFalse(t.contains("72500.00") || t.contains("70000.00"), t);   // 00341 has no forward balances
    }

    @Test
    @Timeout(90)
    void offshoreTransactionSearchFindsTheStatementsAndTheProvisionalOnesLines() throws Exception {
        open("Statements", "Transaction Statement Offshore");
        JTable accounts = await(() -> table(frame, 0) != null && table(frame, 0).getRowCount() > 0 ? table(frame, 0) : null);
        SwingUtilities.invokeAndWait(() -> accounts.changeSelection(0, 0, false, false));   // the search takes the accounts clicked
        press(frame, "Transaction Search");
        // search returns the results grid's text once the expected reference appears in it.
        String t = search("20261201", "10000", "ACME-UK-PAY-118");
        assertTrue(!t.contains("ACME-UK-PAY-119") && !t.contains("UKCUST-REM-5410"), t);
        // The first Back returns to the search dialog, as the OK wait confirms, and the second
        // Back returns to the account list.
        press(frame, "Back");
        await(() -> showing(frame, AbstractButton.class, "OK"));   // the search again
        press(frame, "Back");
        click(await(() -> showing(frame, AbstractButton.class, "Provisional Statement")));
        press(frame, "Transaction Search");
        t = search("20261211", "1000", "UKCUST-REM-5530");
        assertTrue(!t.contains("UKCUST-REM-5521"), t);
    }

    @Test
    @Timeout(90)
    void offshoreProvisionalStatementShowsTheDaysTotalsAndLines() throws Exception {
        pick(open("Statements", "Transaction Statement Offshore"), 0);
        period();
        click(await(() -> showing(frame, AbstractButton.class, "Provisional Statement")));
        press(frame, "Display");
        String t = await(() -> text(frame).contains("ACME-UK-PAY-120") ? text(frame) : null);
        assertTrue(t.contains("00343") && t.contains("1,230.40") && t.contains("4,500.00") && t.contains("COURIER SERVICES LTD"), t);
    }

    @Test
    @Timeout(90)
    void offshoreStatementsAreExportedToTheChosenFile() throws Exception {
        File file = File.createTempFile("icmoffshore", ".txt");
        file.deleteOnExit();
        pick(open("Statements", "Transaction Statement Offshore"), 0);
        period();
        JTable accounts = table(frame, 0);
        SwingUtilities.invokeAndWait(() -> accounts.changeSelection(0, 0, false, false));
        press(frame, "Export");
        // Limits the button search to the dialog with this title, so the frame's own buttons are
        // not pressed.
        press(dialog("Select an export format"), "OK");
        save(file);
        // Waits on the file's content instead of a message, since none is shown.
        String t = await(() -> read(file).contains("72500.00") ? read(file) : null);   // the export shows no message when it is done
        assertTrue(t.contains("UKCUST-REM-5521") && t.contains("RENT DECEMBER") && !t.contains("UKCUST-REM-5410"), t);
    }

    @Test
    @Timeout(90)
    void lastOffshoreStatementExportedWithoutForwardBalancesGetsItsBlankBalanceRecord() throws Exception {
        File file = File.createTempFile("icmoffshore", ".txt");
        file.deleteOnExit();
        pick(open("Statements", "Transaction Statement Offshore"), 0);
        period();
        // No wait is needed here because period already waited for both date fields to show.
        java.util.List<VerifyDateField> dates = all(frame).stream().filter(k -> k instanceof VerifyDateField && k.isShowing()).map(VerifyDateField.class::cast).toList();
        // Moving To earlier leaves only the first statement in the period.
        SwingUtilities.invokeAndWait(() -> dates.get(1).setText("20261205"));   // 00341 only, which has no forward balance
        JTable accounts = table(frame, 0);
        SwingUtilities.invokeAndWait(() -> accounts.changeSelection(0, 0, false, false));
        press(frame, "Export");
        press(dialog("Select an export format"), "OK");
        save(file);
        String t = await(() -> read(file).contains("UKCUST-REM-5521") ? read(file) : null);   // the export shows no message when it is done
        // Requires a line beginning with 003 after a line break, the record written for the
        // statement's blank balance.
        assertTrue(t.contains("\n003"), t);
    }

    @Test
    @Timeout(90)
    void offshoreStatementsOfThePeriodExportSwiftMt940() throws Exception {
        File file = File.createTempFile("icmoff940", ".txt");
        file.deleteOnExit();
        pick(open("Statements", "Transaction Statement Offshore"), 0);
        JTable accounts = table(frame, 0);
        SwingUtilities.invokeAndWait(() -> accounts.changeSelection(0, 0, false, false));
        VerifyDateField from = await(() -> showing(frame, VerifyDateField.class, null));
        // Only From is set, so the exported period starts at the second statement.
        SwingUtilities.invokeAndWait(() -> from.setText("20261205"));
        press(frame, "Export");
        press(null, "Swift MT940");
        press(null, "OK");
        save(file);
        String shown = ScreenAid.messageDuring(() -> { });
        assertTrue(shown.contains("Data exported successfully"), shown);
        String t = read(file);
        // :28C: is the MT940 statement and sequence number field; D marks the debit, and the
        // earlier statement's receipt must be absent.
        assertTrue(t.contains(":28C:00342/1") && t.contains(":61:261207D18000,00NTRFACME-UK-PAY-118") && !t.contains("UKCUST-REM-5521"), t);
    }

    @Test
    @Timeout(90)
    void offshoreStatementsExportSapMulticashHeaderAndData() throws Exception {
        File header = File.createTempFile("auszug", ".txt"), data = File.createTempFile("umsatz", ".txt");
        header.deleteOnExit();
        data.deleteOnExit();
        pick(open("Statements", "Transaction Statement Offshore"), 0);
        period();
        JTable accounts = table(frame, 0);
        SwingUtilities.invokeAndWait(() -> accounts.changeSelection(0, 0, false, false));
        press(frame, "Export");
        press(null, "Sap Multicash");
        press(null, "OK");
        save(header);
        save(data);
        String shown = ScreenAid.messageDuring(() -> { });
        assertTrue(shown.contains("Data exported successfully"), shown);
        // The header must start with the first statement's leading fields and also hold the second
        // statement's number.
        assertTrue(read(header).startsWith("NWBKGB2L;GB29NWBK60161331926819;00341;") && read(header).contains(";00342;"), read(header));
        assertTrue(read(data).contains(";UKCUST-REM-5521;") && read(data).contains(";ACME-UK-PAY-119;") && !read(data).startsWith("B"), read(data));
    }

    /** Searches the transactions from the date on of the amount and more; the lines found, once they hold the line expected (the last search's stay until the reply). */
    String search(String from, String amount, String expected) throws Exception {
        // Waits for the search dialog's OK first, so the fields found next belong to that dialog.
        await(() -> showing(frame, AbstractButton.class, "OK"));
        VerifyDateField date = await(() -> showing(frame, VerifyDateField.class, null));
        VerifyAmountField low = await(() -> showing(frame, VerifyAmountField.class, null));
        SwingUtilities.invokeAndWait(() -> {
            date.setText(from);
            low.setText(amount);
        });
        press(frame, "OK");
        // A missing grid is read as empty text, which holds nothing and so keeps the wait going.
        return await(() -> {
            JTable lines = table(frame, 0);
            String t = lines == null ? "" : text(lines);
            return t.contains(expected) ? t : null;
        });
    }

    /** Picks the file in the save dialog the export opens. */
    static void save(File file) throws Exception {
        // Waits until the chooser is no longer showing, so a following save or read does not meet
        // the same dialog.
        JFileChooser chooser = fileChosen(file);
        await(() -> chooser.isShowing() ? null : true);
    }

    @Test
    @Timeout(90)
    void swiftExportOfMoreThanThirtyDaysShowsTheCodesMessage() throws Exception {
        pick(open("Statements", "Transaction Statement CFC"), 0);
        VerifyDateField from = await(() -> showing(frame, VerifyDateField.class, null));
        SwingUtilities.invokeAndWait(() -> from.setText("20261001"));
        press(frame, "Export");
        press(null, "Swift MT940");
        AbstractButton ok = await(() -> showing(null, AbstractButton.class, "OK"));
        // Queued with invokeLater so the call returns at once while messageDuring watches for the
        // message the OK raises.
        String shown = ScreenAid.messageDuring(() -> SwingUtilities.invokeLater(ok::doClick));
        // From is set far enough back that the period runs past the 30-day limit.
        assertTrue(shown.contains("Period selected cannot exceed 30 days"), shown);
    }

    /** The print preview a report opens is shown; the test closes it before any printer dialog. */
    static void closePrintPreview() throws Exception {
        Window preview = dialog("Print Preview");
        // Disposed on the event thread because Swing windows must be changed there.
        SwingUtilities.invokeAndWait(preview::dispose);
    }

    Container open(String... path) throws Exception {
        // Finds the first module that is an IcmMain; get() throws NoSuchElementException if the
        // user has none.
        Object icm = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof IcmMain).findFirst().get();
        // The first entry point's popup menu holds the account management items that the path
        // walks.
        JPopupMenu menu = ((IcmMain) icm).getEntryPoints()[0].getPopupMenu();
        // Waits until the menu item named by the path can be found, then clicks it on the event
        // thread.
        JMenuItem item = await(() -> item(menu, path));
        SwingUtilities.invokeAndWait(item::doClick);
        // Returns the frame so calls like pick can take the screen that just opened.
        return frame;
    }
}
