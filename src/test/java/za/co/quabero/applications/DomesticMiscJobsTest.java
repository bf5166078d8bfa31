/*
 * Drives the running client end to end through Domestic screens (SARS payments, home loans, call
 * deposits, limit hierarchy, log usage, cash management reports, payment batches, account
 * validation and verification, branch lists, discount and detailed payment reports) and asserts on
 * what each shows, prints, exports or refuses. startServer runs once before all tests and
 * stopServer once after, while each test gets a freshly started and signed-on client in frame.
 * Several tests first move store rows onto dates the screens offer, or add or blank a row, and two
 * of them put the store back in finally. Tests wait by handing await lambdas that answer null
 * until the screen holds the expected text, and every change to a Swing component goes through
 * invokeAndWait on the event thread.
 */
package za.co.quabero.applications;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;
import static za.co.quabero.oper_maintenance.OpMJobsTest.*;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Label;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SARSPayments.FTSARSPayments;
import za.co.quabero.accum_discounts.AccumDiscountReports;
import za.co.quabero.beb.BebAccountMgmt;
import za.co.quabero.beb.BebAdmin;
import za.co.quabero.beb.BebCashMan;
import za.co.quabero.beb.BebFundsTransfer;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.cll_dpst.BICallDepBal;
import za.co.quabero.cll_dpst.BICallDepStmt;
import za.co.quabero.cman.CM2900;
import za.co.quabero.crnt_acnt.CurrentAccountJobsTest;
import za.co.quabero.fnds_trnsfr.clctns.FTCollectionsJobsTest;
import za.co.quabero.homeloans.HLMain;
import za.co.quabero.user_portfolio.DetPaymntReport;
import za.co.quabero.util.ScreenAid;

/** Part 015's Domestic jobs, opened from the running client's Domestic menus, on the stand-in's rows. */
class DomesticMiscJobsTest {
    /**
     * Main window of the client signed on in signOnDemo1; it is replaced before every test, so no
     * test sees another test's screens.
     */
    MainFrame frame;

    /**
     * One server serves every test in the class, so store changes a test does not undo stay
     * visible to the tests that run after it.
     */
    @BeforeAll
    static void start() throws Exception {
        startServer();
    }

    /**
     * Pairs with start so the server is shut down once, after the last test of the class.
     */
    @AfterAll
    static void stop() throws Exception {
        stopServer();
    }

    /**
     * Runs before each test in this order: the store's last business day is set first, so the
     * client started next reads the new value when it signs on.
     */
    @BeforeEach
    void signOnDemo1() throws Exception {
        // Writes yesterday as an eight-digit yyyyMMdd string (BASIC_ISO_DATE) into the first
        // cacommon row, so statement screens whose range runs to the day after it can reach today.
        store.table("cacommon").get(0).put("LASTDAY", java.time.LocalDate.now().minusDays(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));   // the host's last business day: statements reach the day after it
        new LogonJobsTest().startClient();
        frame = signOn("DEMO1", "SECRET1");
    }

    @Test
    @Timeout(90)
    void sarsPaymentDeletedIsGoneFromTheNextListOnceConfirmed() throws Exception {
        // The menu class and the screen class come first, followed by the menu labels to pass
        // through to reach the screen.
        Container screen = open(frame, BebFundsTransfer.class, FTSARSPayments.class, "Payments", "SARS Payments");
        // The lambda answers true only once the payment is listed and null until then, so await
        // keeps polling; the same form is used throughout.
        await(() -> text(screen).contains("EMP201 NOV 2026") ? true : null);
        choose(screen, 1);
        // The first Delete only raises the confirmation text captured by messageDuring, and the
        // assert that follows checks the row is still listed after it.
        assertTrue(ScreenAid.messageDuring(() -> press(screen, "Delete")).contains("Are you sure you want to delete"));
        assertTrue(text(screen).contains("EMP201 NOV 2026"));
        // The second Delete is confirmed with OK on the dialog that appears, and only then must
        // the row leave the list while the other payment remains.
        press(screen, "Delete");
        press(await(() -> showing(null, JDialog.class, null)), "OK");
        await(() -> !text(screen).contains("EMP201 NOV 2026") && text(screen).contains("VAT201 NOV 2026") ? true : null);
    }

    @Test
    @Timeout(90)
    void homeLoanBalanceAndStatementAreShownAndPrinted() throws Exception {
        // Moves the statement row to last month as yyyyMM (YearMonth prints yyyy-MM, and the dash
        // is dropped), because the statement opens on the month before the current one.
        store.row("homeloanstmt", "DATE", "20261125").put("MONTH", java.time.YearMonth.now().minusMonths(1).toString().replace("-", ""));   // the month the statement opens on
        Container screen = open(frame, BebAccountMgmt.class, HLMain.class, "Home Loans");
        await(() -> text(screen).contains("ACME TRADING HOME LOAN") ? true : null);
        // Selects the first loan row, which the Statement button then acts on.
        click(screen, 0);
        press(screen, "Statement");
        await(() -> text(screen).contains("INSTALMENT RECEIVED") ? true : null);
        press(screen, "Print ");
        closePrint();
    }

    @Test
    @Timeout(90)
    void homeLoanStatementOfAnotherMonthListsThatMonthsLines() throws Exception {
        // Both values are yyyy-MM strings, so substring(0, 4) is the year and substring(5) the
        // two-digit month; shown is the month the statement opens on and before is the month
        // before it.
        String shown = java.time.YearMonth.now().minusMonths(1).toString(), before = java.time.YearMonth.now().minusMonths(2).toString();   // yyyy-MM; the statement opens on the month before this
        // Gives each of two statement rows, found by its payment amount, one of the two months, so
        // each month lists exactly one of the two amounts.
        store.row("homeloanstmt", "PAYMENTS", "3690.45").put("MONTH", shown.replace("-", ""));
        store.row("homeloanstmt", "PAYMENTS", "4179.85").put("MONTH", before.replace("-", ""));
        Container screen = open(frame, BebAccountMgmt.class, HLMain.class, "Home Loans");
        click(screen, 0);
        press(screen, "Statement");
        await(() -> text(screen).contains("3690.45") ? true : null);
        // Finds a showing currency field by its current text, which is how the month and year
        // inputs are told apart: their text equals the opening month's parts.
        java.util.function.Function<String, javax.swing.text.JTextComponent> field = t -> all(screen).stream().filter(c -> c instanceof za.co.quabero.validation.control.VerifyCurrencyField
                && c.isShowing() && t.equals(((javax.swing.text.JTextComponent) c).getText())).map(c -> (javax.swing.text.JTextComponent) c).findFirst().orElse(null);
        // The month field is awaited because it fills only once the statement is shown; by then
        // the year field already holds its value and is looked up directly.
        javax.swing.text.JTextComponent month = await(() -> field.apply(shown.substring(5))), year = field.apply(shown.substring(0, 4));
        // Both fields change in one event-thread task, so List sees the year and month of the
        // earlier month together.
        SwingUtilities.invokeAndWait(() -> { year.setText(before.substring(0, 4)); month.setText(before.substring(5)); });
        press(screen, "List");
        // Passes only when the earlier month's amount is listed and the opening month's amount is
        // gone, proving List replaced the lines instead of adding to them.
        await(() -> text(screen).contains("4179.85") && !text(screen).contains("3690.45") ? true : null);
    }

    @Test
    @Timeout(90)
    void limitHierarchyShowsTheLimitsOfUserAndOperatorsAndPrints() throws Exception {
        Container screen = open(frame, BebAdmin.class, LimitHierarchy.class, "Limit Hierarchy");
        // Waits for both a limit amount and an operator's name, so the user's and the operators'
        // limits are on screen before Print.
        await(() -> text(screen).contains("5,000,000.00") && text(screen).contains("Al Brown") ? true : null);
        press(screen, "Print");
        closePrint();
    }

    @Test
    @Timeout(90)
    void callDepositBalancesAreShown() throws Exception {
        Container screen = open(frame, BebAccountMgmt.class, BICallDepBal.class, "Call Deposits", "Balances");
        await(() -> text(screen).contains("ACME TRADING CALL ACCOUNT") && text(screen).contains("250,000.00") ? true : null);
    }

    @Test
    @Timeout(90)
    void callDepositInterestDetailsOfTheChosenDeposit() throws Exception {
        Container screen = open(frame, BebAccountMgmt.class, BICallDepBal.class, "Call Deposits", "Balances");
        // Selects the first deposit, whose interest details are then opened.
        click(screen, 0);
        press(screen, "Interest Details");
        await(() -> text(screen).contains("CAPITALISE") && text(screen).contains("417.81") && text(screen).contains("ROSEBANK") ? true : null);
    }

    @Test
    @Timeout(90)
    void callDepositStatementExportedHoldsTheDepositsLines() throws Exception {
        Container screen = open(frame, BebAccountMgmt.class, BICallDepStmt.class, "Call Deposits", "Statements");
        click(screen, 0);
        press(screen, "Export");
        // Answers the date format question that Export raises; DDMM and OK pick the format, and
        // saveAs returns the text of the file that was written.
        Window dates = CurrentAccountJobsTest.answer("Export Date Format", null);
        press(dates, "DDMM");
        press(dates, "OK");
        String t = CurrentAccountJobsTest.saveAs("calldepstmt");
        assertTrue(t.contains("ROSEBANK") && t.contains("3011") && t.contains("INTEREST CAPITALISED"), t);
    }

    @Test
    @Timeout(90)
    void callDepositStatementDetailsShowTheDepositsVatNumber() throws Exception {
        Container screen = open(frame, BebAccountMgmt.class, BICallDepStmt.class, "Call Deposits", "Statements");
        click(screen, 0);
        press(screen, "Display");
        await(() -> text(screen).contains("INTEREST CAPITALISED") ? true : null);
        // Reads the VAT number field by its component name straight after the statement lines
        // appear.
        assertEquals("4123456789", ((javax.swing.text.JTextComponent) field(screen, "txfVATRgstnNoInSD")).getText());
    }

    @Test
    @Timeout(90)
    void callDepositStatementSearchFindsTheBalanceTypedPastTheHiddenColumns() throws Exception {
        // Copies the first deposit row so the new one has every field the screen reads, then gives
        // it its own account and final balance.
        java.util.Map<String, String> own = new java.util.HashMap<>(store.table("calldeps").get(0));
        own.put("ACCOUNT", "370998811");
        own.put("FINAL", "38181.81");
        // As the second row it sits at grid row index 1, which is the row the search must focus.
        store.table("calldeps").add(own);   // a deposit of its own, the second row
        try {
            Container screen = open(frame, BebAccountMgmt.class, BICallDepStmt.class, "Call Deposits", "Statements");
            click(screen, 0);
            // The search dialog is opened from the statement screen and stays open until Cancel,
            // so its OK can be followed by a check of the grid.
            press(screen, "Search");
            Dialog search = dialog("Search");
            choose(search, "Balance");
            SwingUtilities.invokeAndWait(() -> ((javax.swing.text.JTextComponent) field(search, "valueToLocate")).setText("38181.81"));
            press(search, "OK");
            // Grid rows count from zero, so a subfocus row of 1 means the search landed on the
            // added deposit and not on the first row.
            await(() -> ((com.borland.jbcl.control.GridControl) field(screen, "grcStmnt")).getSubfocus().row == 1 ? true : null);
            press(search, "Cancel");
        } finally {
            // Runs even when an assert fails, so the added deposit never reaches a later test;
            // List.remove drops the row equal to own.
            store.table("calldeps").remove(own);
        }
    }

    @Test
    @Timeout(90)
    void callDepositStatementOfADateRangeIsShownAndAToDateBeforeTheFromDateIsRefused() throws Exception {
        Container screen = open(frame, BebAccountMgmt.class, BICallDepStmt.class, "Call Deposits", "Statements");
        click(screen, 0);
        press(screen, "Specific statement date");
        // Waits until exactly three enabled date pickers exist; index 0 is the statement date, 1
        // the from date and 2 the to date.
        List<SBEasyDatePicker> dates = await(() -> { // statement date, from, to
            List<SBEasyDatePicker> l = all(screen).stream().filter(c -> c instanceof SBEasyDatePicker && c.isEnabled()).map(c -> (SBEasyDatePicker) c).toList();
            return l.size() == 3 ? l : null;
        });
        // Thirty days back and yesterday as yyyyMMdd; the later one is also the store's last
        // business day set before the test.
        String from = java.time.LocalDate.now().minusDays(30).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE),
                to = java.time.LocalDate.now().minusDays(1).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);   // within the 180 days of history the screen offers
        // The statement row is moved to yesterday, so with a correct range it lies between from
        // and to.
        store.row("calldepstmts", "DATE", "20261130").put("DATE", to);   // November's interest falls in them
        // Sets the dates the wrong way round first: the from picker gets the later day and the to
        // picker the earlier one, which Display must refuse.
        SwingUtilities.invokeAndWait(() -> dates.get(1).setText(to));
        SwingUtilities.invokeAndWait(() -> dates.get(2).setText(from));
        assertTrue(ScreenAid.messageDuring(() -> press(screen, "Display")).contains("To date smaller than From date"));
        // Sets the range the right way round, and Display must now show the interest line and the
        // branch.
        SwingUtilities.invokeAndWait(() -> dates.get(1).setText(from));
        SwingUtilities.invokeAndWait(() -> dates.get(2).setText(to));
        press(screen, "Display");
        await(() -> text(screen).contains("INTEREST CAPITALISED") && text(screen).contains("ROSEBANK") ? true : null);
    }

    @Test
    @Timeout(90)
    void logUsageShowsTheOperatorLogAndRefusesAToDateBeforeTheFromDate() throws Exception {
        String today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        // Every log row is dated today, so whichever days the screen's default range covers, the
        // entries fall inside it.
        store.table("luoperlog").forEach(row -> row.put("DATE", today));   // entries of today: within the week the screen offers
        LogUsage screen = open(frame, BebAdmin.class, LogUsage.class, "Log Usage");
        press(screen, "Operator Log Details");
        // The selection panel's date fields are read and set directly; from keeps the default from
        // date while the two are swapped.
        LUSelect select = screen.bvpSelect;
        String from = select.txfEFromDate.getText();
        // Swaps the two dates: the from field takes the to value and the to field the saved from
        // value, so from is later than to and Display must refuse.
        SwingUtilities.invokeAndWait(() -> select.txfEFromDate.setText(select.txfEToDate.getText()));
        SwingUtilities.invokeAndWait(() -> select.txfEToDate.setText(from));
        assertTrue(ScreenAid.messageDuring(() -> press(screen, "Display")).contains("From Date cannot be greater than To date"));
        // Swaps them back: to takes the current from value (the old to date) and from gets the
        // saved value, restoring the default range.
        SwingUtilities.invokeAndWait(() -> select.txfEToDate.setText(select.txfEFromDate.getText()));
        SwingUtilities.invokeAndWait(() -> select.txfEFromDate.setText(from));
        press(screen, "Display");
        await(() -> text(screen).contains("RELEASED PAYMENT BATCH 0000000043") && text(screen).contains("Al Brown") ? true : null);
    }

    @Test
    @Timeout(90)
    void logUsageShowsTheBatchesReleasedInThePeriodAndPrintsThem() throws Exception {
        String today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        // Only the first release row is moved to today, which puts that release in the screen's
        // default period.
        store.table("luoperrel").get(0).put("RELDATE", today);   // a release of today: within the week the screen offers
        LogUsage screen = open(frame, BebAdmin.class, LogUsage.class, "Log Usage");
        press(screen, "Operator Release Details");
        press(screen, "Display");
        // The text is read from the release-details panel alone, so a match elsewhere on the
        // screen cannot pass the test.
        await(() -> text(screen.bvpOprRelDet).contains("0000000043") && text(screen.bvpOprRelDet).contains("OPR22 Jo Smith") ? true : null);
        press(screen.bvpOprRelDet, "Print");
        closePrint();
    }

    @Test
    @Timeout(120)
    void logUsageSummariesShowTheUsageOfTheDaysChosen() throws Exception {
        LogUsage screen = open(frame, BebAdmin.class, LogUsage.class, "Log Usage");
        LUSelect select = screen.bvpSelect;
        // Each entry holds a summary button label, one day as yyyyMMdd and a value only that day's
        // row carries.
        String[][] summaries = {{"Account Management", "20261210", "57"}, {"Funds Transfer", "20261203", "1526050"},
                {"Client Administration", "20261208", "41"}, {"Cash Upload", "20261209", "1000245"}, {"Payroll", "20261211", "37"}};
        for (String[] summary : summaries) {
            press(screen, summary[0]);
            // From and to both take the same day, so exactly one day is reported.
            SwingUtilities.invokeAndWait(() -> {
                select.txfEFromDate.setText(summary[1]);
                select.txfEToDate.setText(summary[1]);
            });
            press(screen, "Display");
            // Waits for the first table on the screen to hold the day's value, then returns that
            // table so its rows can be counted.
            JTable shown = await(() -> table(screen, 0) != null && text(table(screen, 0)).contains(summary[2]) ? table(screen, 0) : null);
            assertEquals(1, shown.getRowCount(), summary[0]); // the other day of the report is left out
            press(screen, "Back");
            // Waits for Display to show again, so the next summary button is pressed on the
            // selection screen and not on the previous report.
            await(() -> showing(screen, AbstractButton.class, "Display"));
        }
    }

    @Test
    @Timeout(90)
    void cashManagementReportOfTheGroupIsShownAndPrinted() throws Exception {
        Container screen = open(frame, BebCashMan.class, CM2900.class, "Reports");
        // Row 1 is the group whose closing balance the report must contain.
        click(screen, 1);
        press(screen, "Display");
        await(() -> text(screen).contains("ACME TRADING PAYROLL      CLOSING BALANCE") ? true : null);
        press(screen, "Print");
        closePrint();
    }

    @Test
    @Timeout(90)
    void cashManagementShowsTheReportTypeAndDateChosen() throws Exception {
        Container screen = open(frame, BebCashMan.class, CM2900.class, "Reports");
        click(screen, 0);
        press(screen, "Treasury Management Journal");
        press(screen, "Display");
        // The journal must show its sweep line and no closing balance line, which tells it apart
        // from the report of the previous test.
        await(() -> text(screen).contains("SWEEP TO CALL ACCOUNT") && !text(screen).contains("CLOSING BALANCE") ? true : null);
        // Select New goes back to the selection, where the group, report type and date can be
        // chosen again.
        press(screen, "Select New");
        click(screen, 0);
        press(screen, "Consolidation Report");
        // Waits for the button of an earlier report date, then clicks it on the event thread to
        // choose that date.
        AbstractButton earlier = await(() -> showing(screen, AbstractButton.class, "20261210"));
        SwingUtilities.invokeAndWait(earlier::doClick);
        press(screen, "Display");
        // The consolidation figure expected is the one held for the earlier date chosen.
        await(() -> text(screen).contains("CLOSING BALANCE   1,198,450.00") ? true : null);
    }

    @Test
    @Timeout(90)
    void cashManagementReportOfTheGroupIsExportedToTheChosenFile() throws Exception {
        Container screen = open(frame, BebCashMan.class, CM2900.class, "Reports");
        click(screen, 1);
        press(screen, "Export");
        // createTempFile only serves to get a unique name; the file is deleted before the dialog
        // is answered, so its existence afterwards proves the screen wrote it.
        File file = File.createTempFile("cm2900", ".txt");
        // Picks the first showing AWT FileDialog, the save dialog Export opened.
        FileDialog save = await(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof FileDialog && w.isShowing())
                .map(w -> (FileDialog) w).findFirst().orElse(null));
        file.delete();
        SwingUtilities.invokeAndWait(() -> {
            // The trailing separator makes the directory string a full path prefix for the file
            // name set next.
            save.setDirectory(file.getParent() + File.separator);
            save.setFile(file.getName());
            // Hiding the modal dialog ends its wait, so the screen goes on with the directory and
            // file set here.
            save.setVisible(false);
        });
        // Polls because the file is written after the dialog closes; read is called only once the
        // file exists.
        await(() -> file.exists() && read(file).contains("ACME TRADING PAYROLL      CLOSING BALANCE") ? true : null);
        file.delete();
    }

    @Test
    @Timeout(90)
    void cashManagementReportTheHostDoesNotHoldLeavesTheSelectionUpAndPrintsAfterTheHostsMessage() throws Exception {
        // One-element array so the lambda can store the exception while the variable itself stays
        // effectively final.
        Throwable[] thrown = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // The handler runs on the thread that threw, so it keeps only exceptions thrown on the
        // event dispatch thread and leaves any earlier value otherwise.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown[0] = SwingUtilities.isEventDispatchThread() ? e : thrown[0]);
        try {
            Container screen = open(frame, BebCashMan.class, CM2900.class, "Reports");
            click(screen, 1);
            press(screen, "Summary"); // the payroll group has only the full report of the day
            press(screen, "Display");
            // An empty task waited for on the event thread runs after the events Display queued,
            // so their exceptions have reached the handler before the assert.
            SwingUtilities.invokeAndWait(() -> { }); // Display has answered
            assertNull(thrown[0]);
            // The Summary button still showing proves the selection stayed up instead of moving to
            // an empty report.
            assertNotNull(showing(screen, AbstractButton.class, "Summary"));
            press(screen, "Print");   // the host's message once, then the preview of what it holds (nothing)
            JDialog error = await(() -> showing(null, JDialog.class, null));
            // Collects the dialog's label texts so a failure message shows what the host said.
            assertTrue(labels(error).contains("No report for the date and option chosen"), labels(error));
            press(error, "OK");
            closePrint();
        } finally {
            // Puts back the previous default handler even on failure, so later tests do not record
            // into this test's array.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    @Timeout(90)
    void interimAuditReportOfADatedBatchShowsItsTransactionsAndAnAuditedOnesReprint() throws Exception {
        // Goes to the all-payments batch list, where select picks a batch by its name.
        FTCollectionsJobsTest.open("Payments", "All Payments");
        FTCollectionsJobsTest.view(frame, "View Payments");
        FTCollectionsJobsTest.select(frame, "CHEQUES DECEMBER");
        // The first batch has not been audited, so Audit previews its transactions; the second is
        // audited, so its preview must carry REPRINT.
        press(frame, "Audit");
        assertTrue(FTCollectionsJobsTest.previewed().contains("T MOKOENA"));
        FTCollectionsJobsTest.select(frame, "CHEQUES NOVEMBER");
        press(frame, "Audit");
        String t = FTCollectionsJobsTest.previewed();
        assertTrue(t.contains("REPRINT") && t.contains("WINDOW WASHERS CC"), t);
    }

    @Test
    @Timeout(90)
    void eftReportOfADatedBatchIsPrintedAndExported() throws Exception {
        FTCollectionsJobsTest.open("Payments", "All Payments");
        FTCollectionsJobsTest.view(frame, "View Payments");
        FTCollectionsJobsTest.select(frame, "CHEQUES DECEMBER");
        press(frame, "EFT Report");
        // Waits for the report option, then ticks it on the event thread so Print produces that
        // report.
        AbstractButton notPaid = await(() -> showing(frame, AbstractButton.class, "Rpt 0522  Transactions not Paid"));
        SwingUtilities.invokeAndWait(() -> notPaid.setSelected(true));
        press(frame, "Print");
        closePrint();
        // Because printing returns to the batch list, the option must be ticked again before
        // Export.
        press(frame, "EFT Report"); // printing went back to the batch list
        AbstractButton again = await(() -> showing(frame, AbstractButton.class, "Rpt 0522  Transactions not Paid"));
        SwingUtilities.invokeAndWait(() -> again.setSelected(true));
        press(frame, "Export");
        assertTrue(CurrentAccountJobsTest.saveAs("eft0522").contains("CLEAN CO CLEANING        500.00  ACCOUNT CLOSED"));
    }

    @Test
    @Timeout(90)
    void auditDataOfADatedBatchIsExported() throws Exception {
        FTCollectionsJobsTest.open("Payments", "All Payments");
        FTCollectionsJobsTest.view(frame, "View Payments");
        FTCollectionsJobsTest.select(frame, "CHEQUES DECEMBER");
        press(frame, "Export");
        // saveAs returns the exported text, which must hold the batch's transaction record.
        assertTrue(CurrentAccountJobsTest.saveAs("audit203").contains("0000556677990004805T MOKOENA"));
    }

    @Test
    @Timeout(90)
    void importOfACsvFileWithTooFewFieldsIsRefused() throws Exception {
        FTCollectionsJobsTest.open("Payments", "All Payments");
        FTCollectionsJobsTest.view(frame, "View Payments");
        press(frame, "Import");
        // Picks the CSV format in the format window before OK leads to the file dialog.
        Window format = FTCollectionsJobsTest.window("CSV file");
        press(format, "CSV file");
        press(format, "OK");
        File csv = File.createTempFile("import", ".csv");
        // The line carries five comma-separated fields, fewer than the import requires, so it must
        // be refused.
        java.nio.file.Files.write(csv.toPath(), "SALARIES,ACME,1,4051234567,ACME\n".getBytes());
        FileDialog open = await(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof FileDialog && w.isShowing())
                .map(w -> (FileDialog) w).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> {
            open.setDirectory(csv.getParent() + File.separator);
            open.setFile(csv.getName());
            open.setVisible(false);
        });
        // message waits for the dialog with this text; finding it is the check, and dispose closes
        // it so the test can end.
        SwingUtilities.invokeAndWait(message("Batch Import unsuccessful. Please verify that all required fields")::dispose);
        csv.delete();
    }

    @Test
    @Timeout(90)
    void importedBankFormatPaymentFileShowsAsABatchInTheList() throws Exception {
        FTCollectionsJobsTest.open("Payments", "All Payments");
        FTCollectionsJobsTest.view(frame, "View Payments");
        press(frame, "Import");
        press(FTCollectionsJobsTest.window("Bank file format"), "OK");
        File file = File.createTempFile("import", ".txt");
        // A fixed-width header: each %-Ns pads its value with spaces to N characters, so the batch
        // name takes 40 and the line is 96 characters long.
        String header = String.format("*CORP%-40s181226N%-10s%-15s+010%-9s01LIVE", "IMPORTED SUPPLIERS", "", "", "");
        // Fixed-width detail line of 161 characters; its amount field 000000050000 is the value
        // the list is expected to show as 500.00.
        String detail = String.format("2CORP051001%-7s0000000004051234567 000000050000%-20s%-10s%-15sN %-64s", "", "ACME SUPPLIES", "", "INV 1001", "");
        // The trailer's total 0000000050000 equals the single detail amount.
        String trailer = String.format("2CORPT%-30s0000000050000%-46s", "", "");
        java.nio.file.Files.write(file.toPath(), (header + "\n" + detail + "\n" + trailer + "\n").getBytes());
        FileDialog open = await(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof FileDialog && w.isShowing())
                .map(w -> (FileDialog) w).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> {
            open.setDirectory(file.getParent() + File.separator);
            open.setFile(file.getName());
            open.setVisible(false);
        });
        SwingUtilities.invokeAndWait(message("Batch imported successfully")::dispose);
        file.delete();
        // Passes once a showing table lists the new batch by the name in the header together with
        // its amount.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("IMPORTED SUPPLIERS") && text(c).contains("500.00")) ? true : null);
    }

    @Test
    @Timeout(90)
    void importOfAnAcbFileWithANonNumericTrailerIsRefused() throws Exception {
        FTCollectionsJobsTest.open("Payments", "All Payments");
        FTCollectionsJobsTest.view(frame, "View Payments");
        press(frame, "Import");
        press(FTCollectionsJobsTest.window("Bank file format"), "OK");
        // Header, detail, contra and trailer are built field by field in fixed widths; detail and
        // contra share the same fields string.
        String header = "04" + "1234" + "261218261218261218261218" + "000001" + "0001" + String.format("%-10s", "");
        String fields = "051001" + "00004051234" + "0001" + "632005" + "123456" + "00000050000" + "0" + "00000000001" + "261218" + "00";
        String detail = "10" + fields + "0" + String.format("%-99s", "ACME SUPPLIES") + "00";
        String contra = "12" + fields + String.format("%-64s", "ACME CONTRA");
        // The trailer is row 4 of the file; its two-character record code and four characters
        // before it fill columns 1 to 6, so the letters start at column 7, which the refusal
        // message must name.
        String trailer = "92" + "1234" + "ABCDEF" + String.format("%078d", 0);
        // imported writes the four lines to a file and picks it in the file dialog.
        File file = FTCollectionsJobsTest.imported("import", header, detail, contra, trailer);
        SwingUtilities.invokeAndWait(message("Batch Import unsuccessful. Mismatch in input data : Row 4 Col 7")::dispose);
        file.delete();
    }

    @Test
    @Timeout(90)
    void transactionFilterWithoutASingleCodeIsRefusedThenAllCreditorsAreShown() throws Exception {
        FTCollectionsJobsTest.open("Payments", "All Payments");
        FTCollectionsJobsTest.view(frame, "View Payments");
        FTCollectionsJobsTest.select(frame, "SUPPLIER RUN 12");
        press(frame, "Display");
        Window filter = FTCollectionsJobsTest.window("Transaction Search Criteria");
        // Single transaction with no code given must be refused before All transactions is tried
        // in the same filter window.
        press(filter, "Single transaction");
        press(filter, "OK");
        SwingUtilities.invokeAndWait(message("Invalid information Specified.")::dispose);
        press(filter, "All transactions");
        press(filter, "OK");
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("PACKAGING WORKS")) ? true : null);
    }

    @Test
    @Timeout(90)
    void finalAuditReportOfAHistoryBatchShowsItsTransactions() throws Exception {
        FTCollectionsJobsTest.open("Payments", "All Payments");
        FTCollectionsJobsTest.view(frame, "View Payments");
        press(frame, "History");
        FTCollectionsJobsTest.select(frame, "SUPPLIER RUN 11");
        press(frame, "Audit");
        // Accepts the print format the window offers before the preview is read.
        press(FTCollectionsJobsTest.window("Print Format"), "OK");
        assertTrue(FTCollectionsJobsTest.previewed().contains("IRON WORKS LTD"));
    }

    @Test
    @Timeout(90)
    void accumulatedDiscountReportOfACustomerIsShownAndABadNumberIsRefused() throws Exception {
        Container screen = open(frame, BebAdmin.class, AccumDiscountReports.class, "Accumulated Discount Reports");
        // Waits for two combo boxes with the second holding its two choices, so the selections set
        // next are not lost to a list still being filled.
        List<JComboBox> boxes = await(() -> {
            List<JComboBox> l = all(screen).stream().filter(c -> c instanceof JComboBox).map(c -> (JComboBox) c).toList();
            return l.size() == 2 && l.get(1).getItemCount() == 2 ? l : null;
        });
        SwingUtilities.invokeAndWait(() -> {
            boxes.get(0).setSelectedItem("Account Report");
            boxes.get(1).setSelectedItem("Single Customer");
        });
        JTextField customer = (JTextField) all(screen).stream().filter(c -> c instanceof JTextField && c.isEnabled() && c.isShowing()).findFirst().get();
        // The letter O in place of a zero makes the number invalid, and the refusal message is
        // awaited before the valid number is typed.
        SwingUtilities.invokeAndWait(() -> customer.setText("43O5"));
        press(screen, "Display");
        SwingUtilities.invokeAndWait(message("Please supply Customer Number")::dispose);
        SwingUtilities.invokeAndWait(() -> customer.setText("4305"));
        press(screen, "Display");
        await(() -> text(screen).contains("ACME TRADING (PTY) LTD") ? true : null);
        // Only after the customer's row is shown is the absence of the other customer meaningful,
        // proving the single-customer filter applied.
        assertFalse(text(screen).contains("ACME EXPORTS LTD")); // another customer's row
    }

    @Test
    @Timeout(90)
    void accumulatedDiscountRowWithAnEmptyNameKeepsItsStatusInItsColumn() throws Exception {
        java.util.Map<String, String> row = store.row("accumreport", "DATE", "20261101");
        // The original record is kept so the finally block can restore it for later tests.
        String record = row.get("RECORD");
        row.put("RECORD", record.replace("ACME TRADING (PTY) LTD", "")); // the host sends this customer's name empty
        try {
            Container screen = open(frame, BebAdmin.class, AccumDiscountReports.class, "Accumulated Discount Reports");
            List<JComboBox> boxes = await(() -> {
                List<JComboBox> l = all(screen).stream().filter(c -> c instanceof JComboBox).map(c -> (JComboBox) c).toList();
                return l.size() == 2 && l.get(1).getItemCount() == 2 ? l : null;
            });
            SwingUtilities.invokeAndWait(() -> {
                boxes.get(0).setSelectedItem("Account Report");
                boxes.get(1).setSelectedItem("Single Customer");
            });
            JTextField customer = (JTextField) all(screen).stream().filter(c -> c instanceof JTextField && c.isEnabled() && c.isShowing()).findFirst().get();
            SwingUtilities.invokeAndWait(() -> customer.setText("4305"));
            press(screen, "Display");
            // Each cell of the row appears on its own line, so the empty line between number and
            // status shows the empty name kept its column and PENDING stayed under status.
            await(() -> text(screen).contains("2026-11-01\n004305\n\nPENDING\n") ? true : null); // date, number, empty name, status
        } finally {
            row.put("RECORD", record);
        }
    }

    @Test
    @Timeout(90)
    void accumulatedDiscountMovementsOfARangeOfCustomersInAPeriodAreShownExportedAndPrinted() throws Exception {
        Container screen = open(frame, BebAdmin.class, AccumDiscountReports.class, "Accumulated Discount Reports");
        List<JComboBox> boxes = await(() -> {
            List<JComboBox> l = all(screen).stream().filter(c -> c instanceof JComboBox).map(c -> (JComboBox) c).toList();
            return l.size() == 2 && l.get(1).getItemCount() == 2 ? l : null;
        });
        SwingUtilities.invokeAndWait(() -> {
            boxes.get(0).setSelectedItem("Movement Report");
            boxes.get(1).setSelectedItem("Range of Customers");
        });
        // The date and customer inputs are the last four enabled, showing text fields, so values
        // go to indexes size-4 to size-1; with six fields, indexes 2 to 5.
        List<JTextField> fields = all(screen).stream().filter(c -> c instanceof JTextField && c.isEnabled() && c.isShowing()).map(c -> (JTextField) c).toList();
        String[] values = {"20261101", "20261130", "4305", "4310"}; // from and to date, from and to customer
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < values.length; i++) fields.get(fields.size() - values.length + i).setText(values[i]);
        });
        press(screen, "Display");
        await(() -> text(screen).contains("ACME TRADING (PTY) LTD") && text(screen).contains("ACME EXPORTS LTD") ? true : null);
        // The newlines around the amount make it match a whole cell, not part of a larger number.
        assertTrue(text(screen).contains("\n125000.00\n"), text(screen)); // ACME TRADING's turnover, sent in cents
        File file = File.createTempFile("accum", ".csv");
        press(screen, "Export");
        // Answers the chooser with the temporary file, which Export then writes.
        fileChosen(file);
        // The exported line must carry the same opening balance and turnover as the screen, in
        // columns separated by commas.
        await(() -> read(file).contains("ACME EXPORTS LTD") && read(file).contains("Turnover") && read(file).contains("ACME TRADING (PTY) LTD,1000.00,125000.00,") ? true : null); // as shown
        file.delete();
        ScreenAid.pressPrint(screen);
        // printedText gives the pages' text with no gaps between cells, which is why the expected
        // strings run the column values together.
        String shown = ScreenAid.printedText(0); // what the pages show
        for (String s : new String[] {"Movement Report", "Customer NoCustomer NameOpening BalanceTurnoverDiscount EarnedDiscount PaidAdjustmentsClosing Balance",
                "004305ACME TRADING (PTY) LTD1000.00125000.001250.000.000.002250.00", "004310ACME EXPORTS LTD400.0080000.00800.00400.000.00800.00"})
            assertTrue(shown.contains(s), s + " not printed"); // the heading, the column names and each row as shown
    }

    @Test
    @Timeout(90)
    void detailedPaymentReportIsExported() throws Exception {
        // Export is pressed on the screen as it opens, with no filter chosen, so every payment
        // type is exported.
        press(open(frame, BebAdmin.class, DetPaymntReport.class, "Detailed Payment Report"), "Export");
        assertTrue(CurrentAccountJobsTest.saveAs("detpay").contains("M DLAMINI ACME DEC RENT"));
    }

    @Test
    @Timeout(90)
    void detailedPaymentReportOfOneBeftUserCodeIsExported() throws Exception {
        Container screen = open(frame, BebAdmin.class, DetPaymntReport.class, "Detailed Payment Report");
        press(screen, "BEFT");
        // Picks the user code whose payments alone must appear in the export.
        choose(screen, "4322");
        press(screen, "Export");
        String exported = CurrentAccountJobsTest.saveAs("detpaybeft");
        // One BEFT user's payee is in the export while another user's payee and the non-BEFT
        // payment are not.
        assertTrue(exported.contains("CITY COURIERS") && !exported.contains("FRESH PRODUCE") && !exported.contains("DLAMINI"), exported);
    }

    @Test
    @Timeout(90)
    void detailedPaymentReportOfBeftPaymentsIsExportedAfterAnSdpsCodeIsPicked() throws Exception {
        Container screen = open(frame, BebAdmin.class, DetPaymntReport.class, "Detailed Payment Report");
        await(() -> combo(screen, "S001"));   // once the codes are in
        press(screen, "BEFT");
        // With the SDPS code picked, the export must still hold every BEFT payment and leave out
        // the payment of another type.
        choose(screen, "S001");   // a code in the SDPS combo, while BEFT stays the type exported
        press(screen, "Export");
        String exported = CurrentAccountJobsTest.saveAs("detpaybeftall");
        assertTrue(exported.contains("CITY COURIERS") && exported.contains("FRESH PRODUCE") && !exported.contains("DLAMINI"), exported);
    }

    @Test
    @Timeout(90)
    void uploadedAccountValidationFileShowsInTheList() throws Exception {
        FTCollectionsJobsTest.open("Account Validation");
        FTCollectionsJobsTest.view(frame, "View Account Validation");
        // The detail line's fields sit at fixed columns, and upload pads it to 250 characters.
        upload("AV00001JOHN SMITH             250655S0000062001234");
        SwingUtilities.invokeAndWait(message("Account validation file uploaded")::dispose);
        await(() -> text(frame).contains("IMPORTED ACCOUNTS") ? true : null);
    }

    @Test
    @Timeout(90)
    void uploadedAccountVerificationFileShowsInTheList() throws Exception {
        FTCollectionsJobsTest.open("Account Verification", "Account Verification - Hourly response");
        FTCollectionsJobsTest.view(frame, "View Account Verification");
        // Differs from the validation line only by one more space after the name, shifting the
        // fields after it one column to the right.
        upload("AV00001JOHN SMITH              250655S0000062001234");
        SwingUtilities.invokeAndWait(message("Account verification file uploaded")::dispose);
        await(() -> text(frame).contains("IMPORTED VERIFICATIONS") ? true : null);
    }

    @Test
    @Timeout(90)
    void validationDownloadOfABatchIsExported() throws Exception {
        FTCollectionsJobsTest.open("Account Validation");
        FTCollectionsJobsTest.view(frame, "View Account Validation");
        FTCollectionsJobsTest.select(frame, "PAYROLL ACCOUNTS");
        press(frame, "Export");
        String t = CurrentAccountJobsTest.saveAs("avdownload");
        // The batch's own record must be exported and a payee of another batch must not.
        assertTrue(t.contains("0004099887766T MOKOENA") && !t.contains("CITY PROPERTIES"), t);
    }

    @Test
    @Timeout(90)
    void verificationDownloadOfABatchIsExported() throws Exception {
        FTCollectionsJobsTest.open("Account Verification", "Account Verification - Hourly response");
        FTCollectionsJobsTest.view(frame, "View Account Verification");
        FTCollectionsJobsTest.select(frame, "BENEFICIARIES NOVEMBER");
        press(frame, "Export");
        String t = CurrentAccountJobsTest.saveAs("avvdownload");
        assertTrue(t.contains("8203125800081N0062009988776YP    YVAN WYK") && t.contains("t.mokoena@example.com"), t);
    }

    @Test
    @Timeout(90)
    void branchListOfABankIsExported() throws Exception {
        FTCollectionsJobsTest.open("Branch Number List");
        // Types the bank name into the first field of the branch selection panel once that panel
        // shows.
        CurrentAccountJobsTest.type(await(() -> showing(frame, za.co.quabero.fnds_trnsfr.brnch_lstg.PnlBranchNumberSelection.class, null)), 0, "FIRST");
        AbstractButton allBanks = await(() -> showing(frame, AbstractButton.class, "All Banks"));
        SwingUtilities.invokeAndWait(allBanks::doClick); // off: the bank typed
        press(frame, "OK");
        Window list = FTCollectionsJobsTest.window("Branch List");
        // Waits for a branch of the typed bank before exporting the list.
        await(() -> text(list).contains("BRAAMFONTEIN") ? true : null);
        press(list, "Export");
        String t = CurrentAccountJobsTest.saveAs("branches");
        // The exported line joins the bank name padded to 30 characters with the branch code and
        // name, and the other bank must be absent.
        assertTrue(t.contains("FIRST BANK                    261251ROSEBANK") && !t.contains("SECOND BANK"), t);
        press(list, "Cancel");
    }

    @Test
    @Timeout(90)
    void immediateVerificationShowsTheBanksAndIsThenListedInTheHistory() throws Exception {
        FTCollectionsJobsTest.open("Account Verification", "Account Verification - Immediate response");
        FTCollectionsJobsTest.view(frame, "Create Account Verification");
        Container screen = await(() -> showing(frame, za.co.quabero.fnds_trnsfr.acnt_vrfcn_realtime.FTAcntVrfcnRltmCreate.class, null));
        press(screen, "Participating Banks");
        // The participating banks window is found by one bank's name, then checked for the other,
        // and closed before the form is filled.
        Window banks = FTCollectionsJobsTest.window("SECOND BANK");
        assertTrue(text(banks).contains("FIRST BANK"), text(banks));
        SwingUtilities.invokeAndWait(banks::dispose);
        // Fills the form's text fields in order from index 0: identity number, surname, initial,
        // account, branch code, phone and e-mail.
        CurrentAccountJobsTest.type(screen, 0, "8502025009081", "NKOSI", "S", "4099001133", "051001", "0825550199", "s.nkosi@example.com");
        JComboBox<?> type = await(() -> showing(screen, JComboBox.class, null));
        SwingUtilities.invokeAndWait(() -> type.setSelectedItem("Savings Account"));
        press(screen, "Submit");
        SwingUtilities.invokeAndWait(message("Account Verification response received.")::dispose);
        press(screen, "History");
        // The history view must show its heading, the identity number submitted and the name in
        // the response.
        await(() -> text(frame).contains("Account Verification History Display") && text(frame).contains("8502025009081")
                && text(frame).contains("BUILDMART SUPPLIES") ? true : null);
    }

    /** Presses Import and picks a file of the header, the detail record and the trailer, each padded to 250. */
    void upload(String detail) throws Exception {
        // Import opens the file dialog that is answered below with the file written here.
        press(frame, "Import");
        File file = File.createTempFile("accounts", ".txt");
        StringBuilder lines = new StringBuilder();
        // %-250s pads each line with spaces to 250 characters and %n ends it with the platform's
        // line separator; the header and trailer stay the same for every call.
        for (String l : new String[] {"FHACCVACME120261212", detail, "AT0000001"}) lines.append(String.format("%-250s%n", l));
        java.nio.file.Files.write(file.toPath(), lines.toString().getBytes());
        FileDialog open = await(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof FileDialog && w.isShowing())
                .map(w -> (FileDialog) w).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> {
            open.setDirectory(file.getParent() + File.separator);
            open.setFile(file.getName());
            open.setVisible(false);
        });
        // The file stays until the JVM exits, so it is still there whenever the screen reads it.
        file.deleteOnExit();
    }

    @Test
    @Timeout(90)
    void dataOfAHistoryBatchIsExported() throws Exception {
        FTCollectionsJobsTest.open("Payments", "All Payments");
        FTCollectionsJobsTest.view(frame, "View Payments");
        press(frame, "History");
        FTCollectionsJobsTest.select(frame, "SUPPLIER RUN 11");
        press(frame, "Export");
        press(FTCollectionsJobsTest.window("Export Format"), "OK"); // the current format
        assertTrue(CurrentAccountJobsTest.saveAs("hist192").contains("IRON WORKS LTD"));
    }

    /** The showing message (a dialog) with the text. */
    static Window message(String text) {
        // Waits for the first showing AWT Dialog holding an AWT Label whose text contains the
        // given text; a match on part of the message is enough.
        return await(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof Dialog && w.isShowing()
                && all(w).stream().anyMatch(c -> c instanceof Label && ((Label) c).getText().contains(text))).findFirst().orElse(null));
    }
}
