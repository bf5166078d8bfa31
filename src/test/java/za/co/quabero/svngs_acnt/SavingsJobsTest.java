/*
 * Drives the Domestic module's savings account, notice deposit, account validation and
 * verification, B2B invoice and branch list screens end to end in a running Swing client. The
 * server starts once for the class. Before each test, the store's last business day is moved to
 * yesterday and a fresh client signs on, so every test starts from the menus of a new frame. Each
 * test opens a menu item through open and works buttons and dialogs with the statically imported
 * helpers. It waits on lambdas that return null until the expected text shows. Several tests
 * rewrite store rows first so that dated data falls inside the screen's window. Tests that add a
 * row to the store or blank a field put it back in a finally block.
 */
package za.co.quabero.svngs_acnt;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;
import static za.co.quabero.crnt_acnt.CurrentAccountJobsTest.*;

import java.awt.Container;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.awt.Window;
import java.io.File;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.*;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBModifyGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebMain;
import za.co.quabero.fnds_trnsfr.clctns.FTCollectionsJobsTest;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.validation.control.VerifyAmountField13;

/** The Domestic savings, notice deposit and account validation jobs, opened from the running client's menus, on the stand-in's rows. */
class SavingsJobsTest {
    /**
     * The signed-on main frame, replaced before every test; panel, open and each press by button
     * name search inside it.
     */
    MainFrame frame;

    /**
     * One server serves all tests of the class; stop shuts it down after the last one.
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
     * Runs before every test. It sets the store's last day, starts a client and signs on as DEMO1,
     * so no screen left over from an earlier test is in the new frame.
     */
    @BeforeEach
    void signOnDemo1() throws Exception {
        store.table("cacommon").get(0).put("LASTDAY", LocalDate.now().minusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE));   // the host's last business day: statements reach the day after it
        new LogonJobsTest().startClient();
        frame = signOn("DEMO1", "SECRET1");
    }

    @Test
    @Timeout(90)
    void savingsBalancesListAndTotalTheAccounts() throws Exception {
        // The wait ends once the savings account name shows on the screen; both account totals
        // must then be in that same text.
        Container screen = open(0, "Savings Accounts", "Balances");
        String t = await(() -> text(screen).contains("ACME TRADING TAX SAVINGS") ? text(screen) : null);
        assertTrue(t.contains("311,240.18") && t.contains("311,315.90"), t);
    }

    @Test
    @Timeout(90)
    void savingsBalancesOfAllAccountsSelectedPrintTheirTotals() throws Exception {
        Container screen = open(0, "Savings Accounts", "Balances");
        await(() -> text(screen).contains("ACME TRADING TAX SAVINGS") ? true : null);
        // The Select All click runs on the event thread through invokeAndWait, so every account is
        // selected before Print is pressed.
        AbstractButton all = await(() -> showing(screen, AbstractButton.class, "Select All"));
        SwingUtilities.invokeAndWait(all::doClick);
        press(screen, "Print");
        // The preview is its own window, so it is searched for with a null parent. Its text is
        // read and the window disposed before the assert, so the next test starts without it.
        Window preview = await(() -> showing(null, za.co.quabero.PrintCanvas2.pFrame.class, null));
        String t = za.co.quabero.util.Previews.text(preview);
        SwingUtilities.invokeAndWait(preview::dispose);
        assertTrue(t.contains("311,240.18") && t.contains("311,315.90"), t);   // the totals of both accounts
    }

    @Test
    @Timeout(90)
    void savingsProvisionalStatementShowsTheAccountsLinesAndPrints() throws Exception {
        // Row 0 picks the first account, and no statement date is set before Display, so the
        // screen shows the provisional statement.
        click(open(0, "Savings Accounts", "Statements"), 0);
        press(frame, "Display");
        String t = await(() -> text(frame).contains("INTEREST CAPITALISED") ? text(frame) : null);
        assertTrue(t.contains("248,500.00") && !t.contains("CITY TRADERS"), t);
        press(frame, "Print");
        // The Print above opens a statement preview, which is closed here so it does not stay on
        // screen into later tests.
        closeStatementPreview();
    }

    @Test
    @Timeout(90)
    void savingsStatementExportedAsMt940HoldsTheAccountsSwiftLines() throws Exception {
        Container screen = open(0, "Savings Accounts", "Statements");
        statementDate(frame, LocalDate.now().minusDays(30).format(DateTimeFormatter.BASIC_ISO_DATE));   // within the 301 days of history the screen offers
        click(screen, 0);
        // export answers the date-format dialog, saves into a chosen file and returns the file's
        // text; the account number checked must not appear in that statement's lines.
        String t = export("SWIFT Statement-MT940");
        assertTrue(t.contains("INTEREST CAPITALISED") && !t.contains("070123456"), t);
    }

    @Test
    @Timeout(90)
    void savingsStatementOfADateShowsThatStatementsLines() throws Exception {
        String day = LocalDate.now().minusDays(30).format(DateTimeFormatter.BASIC_ISO_DATE);   // within the 301 days of history the screen offers
        store.rows("sastmtlines", "FROMD", "20261101").forEach(r -> { r.put("FROMD", day); r.put("TOD", day); });   // November's statement covers it
        Container screen = open(0, "Savings Accounts", "Statements");
        // The date is set on the frame before the account is clicked, so the statement shown is
        // the one for that day, which the rewritten store rows now cover.
        statementDate(frame, day);
        click(screen, 0);
        press(frame, "Display");
        String t = await(() -> text(frame).contains("TRANSFER FROM 070123456") ? text(frame) : null);
        assertTrue(t.contains("247,000.00") && !t.contains("180,000.00") && !t.contains("PROVISIONAL TAX"), t);
    }

    @Test
    @Timeout(90)
    void savingsStatementOfADateShowsThatStatementOfTheNextAccountToo() throws Exception {
        String day = LocalDate.now().minusDays(30).format(DateTimeFormatter.BASIC_ISO_DATE);   // within the 301 days of history the screen offers
        store.rows("sastmtlines", "FROMD", "20261101").forEach(r -> { r.put("FROMD", day); r.put("TOD", day); });   // November's statements cover it
        store.rows("sastmtlines", "BALANCE", "61000.00").forEach(r -> { r.put("FROMD", "20261001"); r.put("TOD", "20261031"); });   // but not this line of the second account
        Container screen = open(0, "Savings Accounts", "Statements");
        statementDate(frame, day);
        // Row 1 is clicked and then Select All chooses both accounts, so Next has a second
        // account's statement to step to.
        click(screen, 1);
        press(frame, "Select All");
        press(frame, "Display");
        await(() -> text(frame).contains("TRANSFER FROM 070123456") ? true : null);
        // The wait ends on the second account's line. The line moved out of the period above must
        // be absent, and so must the first account's amount, which shows that Next replaced the
        // first statement rather than adding to it.
        press(frame, "Next");
        String t = await(() -> text(frame).contains("PROVISIONAL TAX PAID") ? text(frame) : null);
        assertTrue(t.contains("46,000.00") && !t.contains("61,000.00") && !t.contains("247,000.00"), t);
    }

    @Test
    @Timeout(90)
    void savingsProvisionalStatementExportedHoldsTheAccountsRecords() throws Exception {
        click(open(0, "Savings Accounts", "Statements"), 0);
        // In this format each record starts with a four-digit day and month, so the interest line
        // is matched with its prefix; lines of other dates must be missing.
        String t = export("Current (DDMM)");
        assertTrue(t.contains("0112 INTEREST CAPITALISED") && !t.contains("PROVISIONAL TAX") && !t.contains("1511"), t);
    }

    @Test
    @Timeout(90)
    void savingsProvisionalStatementExportedFromTheDetailsHoldsTheAccountShown() throws Exception {
        // Copies the first account's provisional line into a new map, so changing account and
        // details leaves the original row in the store as it was.
        java.util.Map<String, String> line = new java.util.HashMap<>(store.row("caprovstmt", "ACCOUNT", "280114455"));
        line.put("ACCOUNT", "280117788");
        line.put("DETAILS", "PROVISIONAL TAX REFUND");
        store.table("caprovstmt").add(line);   // the second account's provisional line, so Next shows it
        try {
            Container screen = open(0, "Savings Accounts", "Statements");
            click(screen, 1);
            press(frame, "Select All");
            press(frame, "Display");
            await(() -> text(frame).contains("INTEREST CAPITALISED") ? true : null);
            press(frame, "Next");
            await(() -> text(frame).contains("PROVISIONAL TAX REFUND") ? true : null);
            String t = export("Current (DDMM)");
            // The export is taken while the second account's detail is showing, so it holds that
            // account's line and none of the first account's interest.
            assertTrue(t.contains("0912 PROVISIONAL TAX REFUND") && !t.contains("INTEREST CAPITALISED"), t);
        } finally {
            // Removes the very map instance added above, so later tests see the provisional table
            // without it even when an assert fails.
            store.table("caprovstmt").remove(line);
        }
    }

    @Test
    @Timeout(90)
    void savingsStatementOfADateExportedHoldsThatStatementsRecords() throws Exception {
        String day = LocalDate.now().minusDays(30).format(DateTimeFormatter.BASIC_ISO_DATE);   // within the 301 days of history the screen offers
        store.rows("sahistexport", "FROMD", "20261101").forEach(r -> { r.put("FROMD", day); r.put("TOD", day); });   // November's statement covers it
        Container screen = open(0, "Savings Accounts", "Statements");
        statementDate(frame, day);
        click(screen, 0);
        String t = export("Current (DDMM)");
        assertTrue(t.contains("1511 TRANSFER FROM 070123456") && !t.contains("2010 TRANSFER") && !t.contains("0112"), t);
    }

    @Test
    @Timeout(90)
    void savingsProvisionalStatementExportedForSapSplitsHeaderAndEntries() throws Exception {
        click(open(0, "Savings Accounts", "Statements"), 0);
        press(frame, "Export");
        // answer with a null button hands back the dialog found by its text without pressing
        // anything, so its format choice and OK can be pressed in turn.
        Window dates = answer("Export Date Format", null);
        press(dates, "Multicash (SAP) (DD.MM.YY)");
        press(dates, "OK");
        // This format writes two files, a header file and then an entries file, and choose is
        // called once for each save dialog in that order.
        File header = choose(), entries = choose();
        answer("Exported sucessfully", "OK");
        // Fields are separated by semicolons, dates are written as two-digit day, month and year
        // with dots, and amounts use a decimal comma, as 1500,00 shows. The header must carry no
        // entry text, and the entries must not name the second account.
        assertTrue(read(header).startsWith("43050280114455;000;01.12.26") && !read(header).contains("INTEREST"), read(header));
        assertTrue(read(entries).startsWith("43050280114455;01.12.26;01.12.26;1500,00;INTEREST CAPITALISED") && !read(entries).contains("280117788"),
                read(entries));
        header.delete();
        entries.delete();
    }

    /** Exports the chosen statements in the date format into a new file; its text. */
    String export(String format) throws Exception {
        // The steps follow the client's dialogs in order: the date-format dialog, then the file
        // chooser, then the success message. The text given to answer must match that message as
        // the client spells it.
        press(frame, "Export");
        Window dates = answer("Export Date Format", null);
        press(dates, format);
        press(dates, "OK");
        File file = choose();
        answer("Exported sucessfully", "OK");
        String t = read(file);
        // The file is deleted before returning, so only its text outlives the call.
        file.delete();
        return t;
    }

    @Test
    @Timeout(90)
    void noticeDepositsOfANoticePeriodListOnlyThoseAndTheirTotal() throws Exception {
        // Called with the module name only, open brings up the Notice Deposits screen; its
        // sub-screens are opened by pressing buttons on the frame.
        open(0, "Notice Deposits");
        press(frame, "Balances and Interest");
        await(() -> text(frame).contains("1,000,000.00") ? true : null);
        // Picks the 60-day notice period. The wait ends once the all-periods total of 1,000,000.00
        // has gone, and the empty list must then show 0.00 and no # character.
        choose(frame, "60");
        String none = await(() -> text(frame).contains("1,000,000.00") ? null : text(frame));
        assertTrue(none.contains("0.00") && !none.contains("#"), none);
        // Picks the 32-day notice period. The wait ends when 150,000.00 shows; the total
        // 650,000.00 must then be listed and the all-periods total must be gone.
        choose(frame, "32");
        String t = await(() -> text(frame).contains("150,000.00") ? text(frame) : null);
        assertTrue(t.contains("650,000.00") && !t.contains("1,000,000.00"), t);
    }

    @Test
    @Timeout(90)
    void noticeDepositBalancesShowNoFixedDate() throws Exception {
        open(0, "Notice Deposits");
        press(frame, "Balances and Interest");
        // Waits until the first table of the showing screen has rows, so the headers are read from
        // the loaded grid and not from an empty one.
        JTable t = await(() -> table(panel(), 0) != null && table(panel(), 0).getRowCount() > 0 ? table(panel(), 0) : null);
        StringBuilder heads = new StringBuilder();
        // Header values are read on the event thread, each followed by a bar; the expected list
        // has no date column.
        SwingUtilities.invokeAndWait(() -> { for (int c = 0; c < t.getColumnCount(); c++) heads.append(t.getColumnModel().getColumn(c).getHeaderValue()).append('|'); });
        assertEquals("Branch|Account No|Serial No|Account Name|Balance|Days|Rate|", heads.toString());
    }

    @Test
    @Timeout(90)
    void noticeDepositStatementExportedHoldsTheDepositsLines() throws Exception {
        open(0, "Notice Deposits");
        press(frame, "Statements");
        // screenWith waits until the new Statements tab shows its Display button, so row 0 is
        // clicked on that tab and not on the one it replaced.
        click(screenWith("Display"), 0);
        press(frame, "Export");
        Window dates = answer("Export Date Format", null);
        press(dates, "DDMM");
        press(dates, "OK");
        // saveAs saves under the name given and returns the saved text; the deposit that was not
        // picked must be absent.
        String t = saveAs("ndstmt");
        assertTrue(t.contains("ROSEBANK") && t.contains("3011") && t.contains("INTEREST CAPITALISED") && !t.contains("370225544"), t);
    }

    @Test
    @Timeout(90)
    void savingsStopOrderCancelledLeavesTheStatusList() throws Exception {
        // lookup takes entry 0 of the screen's account lookup, and the status list then loads that
        // account's stop orders.
        lookup(open(0, "Savings Accounts", "Stop Orders"), 0);
        await(() -> text(frame).contains("ACME PENSION FUND") ? true : null);
        click(panel(), 0);
        press(frame, "Cancel");
        answer("Confirm", "OK");
        answer("Record deleted successfully", "OK");
        // The wait is inverted: it yields true only once the cancelled order's beneficiary is no
        // longer on the screen.
        await(() -> text(frame).contains("ACME PENSION FUND") ? null : true);
    }

    @Test
    @Timeout(90)
    void savingsStopPaymentCancelledFromTheEnquiry() throws Exception {
        Container screen = open(0, "Savings Accounts", "Stop Payments");
        press(screen, "Enquiry");
        SwingUtilities.invokeAndWait(() -> { }); // the enquiry card is up
        lookup(screen, 0);
        press(screen, "OK");
        await(() -> text(screen).contains("TAX CONSULTING CC") ? true : null);
        click(panel(), 0);
        press(screen, "Cancel");
        answer("Confirm", "OK");
        answer("Stop Payment cancelled sucessfully", "OK");
        await(() -> text(screen).contains("TAX CONSULTING CC") ? null : true);
        await(() -> enabled(showing(screen, AbstractButton.class, "Help")));   // the list is empty, Help still works
    }

    @Test
    @Timeout(90)
    void savingsStopPaymentOfAChequeIsNotCancelledAndTheListsButtonsStayOn() throws Exception {
        // A mutable map, so that this same instance can be removed in finally; its FEATURE value
        // is the 1 that the refusal message below quotes.
        java.util.Map<String, String> cheque = new java.util.HashMap<>(java.util.Map.of("USER", "CORP1", "ACCOUNT", "280114455", "CHEQUE", "00000321",
                "BENEFICIARY", "CITY HARDWARE", "DATE", "20261207", "AMOUNT", "780.00", "FEATURE", "1", "STAMP", "9", "STATUS", ""));
        store.table("castoppays").add(0, cheque);   // a single cheque stopped on the savings account, listed first
        try {
            Container screen = open(0, "Savings Accounts", "Stop Payments");
            press(screen, "Enquiry");
            SwingUtilities.invokeAndWait(() -> { }); // the enquiry card is up
            lookup(screen, 0);
            press(screen, "OK");
            await(() -> text(screen).contains("CITY HARDWARE") ? true : null);
            click(panel(), 0);
            press(screen, "Cancel");
            answer("Confirm", "OK");
            answer("Unknown Feature Code(1)", "OK");
            // After the refusal, the list's Search, Print, Cancel and Help buttons must each be
            // found by label and enabled, and the cheque must still be listed.
            await(() -> Arrays.stream(new String[] {"Search", "Print", "Cancel", "Help"}).allMatch(b -> enabled(showing(screen, AbstractButton.class, b)) != null) ? true : null);
            assertTrue(text(screen).contains("CITY HARDWARE"), text(screen));
        } finally {
            store.table("castoppays").remove(cheque);
        }
    }

    @Test
    @Timeout(90)
    void savingsStopPaymentOfADebitOrderShowsInTheEnquiry() throws Exception {
        Container screen = open(0, "Savings Accounts", "Stop Payments");
        // Adds a stop payment on the open screen with a reference, a beneficiary, today's date and
        // an amount; the enquiry must then list the beneficiary.
        stopPaymentAdded(screen, "INS 5521", "SAFE INSURE", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), "455.00");
        await(() -> text(screen).contains("SAFE INSURE") ? true : null);
    }

    @Test
    @Timeout(90)
    void savingsStopOrderAddedShowsPendingInTheStatusList() throws Exception {
        Container screen = open(0, "Savings Accounts", "Stop Orders");
        // Takes entry 1 of the account lookup before Add, so the new order belongs to that
        // account.
        lookup(screen, 1);
        press(screen, "Add");
        // The stop order's fields as typed, with an end date one year from today.
        type(screen, 1, "M NDLOVU", "0115550122", null, LocalDate.now().plusYears(1).format(DateTimeFormatter.BASIC_ISO_DATE), "ACME BURSARY TRUST", "4099112233", "FIRST BANK", "ROSEBANK",
                "BURSARY 12", "1500.00");
        press(screen, "OK");
        answer("Add Stop Order?", "OK");
        answer("Stop Order added successfully", "OK");
        press(screen, "Back");
        String t = await(() -> text(screen).contains("ACME BURSARY TRUST") ? text(screen) : null);
        // A newly added order is listed as PENDING, with its amount grouped by thousands.
        assertTrue(t.contains("PENDING") && t.contains("1,500.00"), t);
    }

    @Test
    @Timeout(90)
    void savingsStopOrderAmendedFromTheEnquiry() throws Exception {
        Container screen = open(0, "Savings Accounts", "Stop Orders");
        lookup(screen, 1);
        press(screen, "Enquiry");
        await(() -> text(screen).contains("TAX RESERVE FUND") ? true : null);
        click(screen, 0);
        press(screen, "Amend");
        // The amend card is found by its class, because Amend opens it inside the same screen
        // rather than in a new window.
        Container amend = await(() -> showing(screen, za.co.quabero.svngs_acnt.stp_ordr.SAStopOrderAmend.class, null));
        await(() -> text(amend).contains("20260301") ? true : null);   // the amend card holds the row's start date (read on the event thread, once Amend has filled and shown it) before the fields are typed
        // Only the new start date, one month ahead, and the new amount 5500.00 are given; the
        // fields between them are passed as null.
        type(screen, 2, LocalDate.now().plusMonths(1).format(DateTimeFormatter.BASIC_ISO_DATE), null, null, null, null, null, null, "5500.00");
        press(screen, "OK");
        answer("Amend Stop Order?", "OK");
        answer("Message sent to branch", "OK");
        press(screen, "Back");
        // The amended order is listed again as PENDING, with its amount shown as 5,500.00.
        String t = await(() -> text(screen).contains("5,500.00") ? text(screen) : null);
        assertTrue(t.contains("PENDING") && t.contains("TAX RESERVE FUND"), t);
    }

    @Test
    @Timeout(90)
    void noticeDepositInterestDetailsOfTheChosenDeposit() throws Exception {
        open(0, "Notice Deposits");
        press(frame, "Balances and Interest");
        // Waits for the Balances tab to show its Interest Details button; row 2 then picks the
        // third deposit in that list.
        Container screen = screenWith("Interest Details");
        click(screen, 2);
        press(screen, "Interest Details");
        String t = await(() -> text(screen).contains("PAY TO 070123456") ? text(screen) : null);
        assertTrue(t.contains("21,643.84") && t.contains("QUARTERLY"), t);
    }

    @Test
    @Timeout(90)
    void accountValidationBatchShowsTheHostsAnswers() throws Exception {
        // batch opens the Account Validation path, views the batches and displays the first one;
        // one name must be among the host's answers and another must not.
        String t = batch("Account Validation", "PAYROLL ACCOUNTS", "DORMANT", "Account Validation");
        assertTrue(t.contains("SAFE INSURE") && !t.contains("T MOKOENA"), t);
    }

    @Test
    @Timeout(90)
    void accountVerificationBatchShowsTheHostsAnswers() throws Exception {
        String t = batch("Account Verification", "BENEFICIARIES NOVEMBER", "VAN WYK", "Account Verification", "Account Verification - Hourly response");
        assertTrue(t.contains("t.mokoena@example.com") && t.contains("CLOSED"), t);
    }

    @Test
    @Timeout(90)
    void accountVerificationPrintShowsEachAnswerUnderItsCaption() throws Exception {
        batch("Account Verification", "BENEFICIARIES NOVEMBER", "VAN WYK", "Account Verification", "Account Verification - Hourly response");
        press(frame, "Print");
        // previewed gives the print preview's text; each run of whitespace becomes a single space,
        // so a row's cells can be matched as one line.
        String t = FTCollectionsJobsTest.previewed().replaceAll("\\s+", " ");
        // Account Status, the hidden Open Date and Last Active Date, Accept Debits; Cell Number and Email Address, each with its Status
        assertTrue(t.contains("OPEN 20180710 20261130 Y") && t.contains("0825550101 Y t.mokoena@example.com N"), t);
    }

    @Test
    @Timeout(90)
    void branchListOfAllBanks() throws Exception {
        press(open(1, "Branch Number List"), "OK"); // "All Banks" is ticked
        // The branch list window is found by a branch name in its text, checked, and disposed on
        // the event thread.
        Window list = answer("STELLENBOSCH", null);
        assertTrue(text(list).contains("470525") && text(list).contains("BRAAMFONTEIN"), text(list));
        SwingUtilities.invokeAndWait(list::dispose);
    }

    @Test
    @Timeout(90)
    void b2bInvoicePaidIntoABatchShowsPaymentCreated() throws Exception {
        for (String invoice : new String[] {"INV-88120", "INV-88134"})   // due within the weeks the screen lists
            store.row("b2binvoices", "INVOICE", invoice).put("SETDATE", LocalDate.now().plusDays(5).format(DateTimeFormatter.BASIC_ISO_DATE));
        Container screen = open(1, "Payments", "B2B Invoices");
        await(() -> text(screen).contains("OFFICE DIRECT") ? true : null);
        click(screen, 0);
        // all lists the screen's components, and the filter keeps the buttons labelled Select in
        // the order they were found.
        AbstractButton[] select = all(screen).stream().filter(c -> c instanceof AbstractButton && "Select".equals(((AbstractButton) c).getText()))
                .toArray(AbstractButton[]::new);
        SwingUtilities.invokeLater(select[1]::doClick); // the payment's account, after the filter's
        // The click was queued with invokeLater because it opens a modal dialog; invokeAndWait
        // would not return until that dialog closed, so answer could never reach it.
        Window accounts = answer("Account Selection", null);
        click(accounts, 0);
        press(accounts, "OK");
        type(screen, 2, LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), "B2B DECEMBER", "ACME B2B");   // an action date of today
        press(screen, "OK");
        // Column 6 of the invoice grid holds each invoice's status, and row 0 must read PAYMENT
        // CREATED.
        await(() -> String.valueOf(table(screen, 0).getValueAt(0, 6)).contains("PAYMENT CREATED") ? true : null);
        FTCollectionsJobsTest.open("Payments", "All Payments");
        FTCollectionsJobsTest.view(frame, "View Payments");
        // The payment is found in the All Payments view by its reference and amount, which sit on
        // consecutive lines of the table's text.
        await(() -> all(frame).stream().anyMatch(c -> c instanceof JTable && c.isShowing() && text(c).contains("ACME B2B\n12,500.00")) ? true : null);
    }

    @Test
    @Timeout(90)
    void b2bInvoiceWithoutSupplierAccountGetsNoPayment() throws Exception {
        for (String invoice : new String[] {"INV-88120", "INV-88134"})   // due within the weeks the screen lists
            store.row("b2binvoices", "INVOICE", invoice).put("SETDATE", LocalDate.now().plusDays(5).format(DateTimeFormatter.BASIC_ISO_DATE));
        store.row("b2binvoices", "INVOICE", "INV-88134").put("ACCOUNT", "");   // the supplier's account unknown
        try {
            Container screen = open(1, "Payments", "B2B Invoices");
            await(() -> text(screen).contains("OFFICE DIRECT") ? true : null);
            click(screen, 0);
            JTable grid = table(screen, 0);
            // The synthetic clicks land two pixels inside the corner of the second row's first
            // cell.
            java.awt.Rectangle r = grid.getCellRect(1, 0, true);
            SwingUtilities.invokeAndWait(() -> {   // the second invoice too, Ctrl held
                // Press, release and click are dispatched in that order with button 1 and Ctrl
                // held, the same sequence a real Ctrl-click produces, so the row is added to the
                // selection.
                for (int id : new int[] {java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED, java.awt.event.MouseEvent.MOUSE_CLICKED})
                    grid.dispatchEvent(new java.awt.event.MouseEvent(grid, id, 0, java.awt.event.InputEvent.BUTTON1_DOWN_MASK | java.awt.event.InputEvent.CTRL_DOWN_MASK, r.x + 2, r.y + 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
            });
            AbstractButton[] select = all(screen).stream().filter(c -> c instanceof AbstractButton && "Select".equals(((AbstractButton) c).getText()))
                    .toArray(AbstractButton[]::new);
            SwingUtilities.invokeLater(select[1]::doClick); // the payment's account, after the filter's
            Window accounts = answer("Account Selection", null);
            click(accounts, 0);
            press(accounts, "OK");
            type(screen, 2, LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), "B2B DECEMBER", "ACME B2B");   // an action date of today
            press(screen, "OK");
            // One of the picked invoices has no supplier account, so the client shows a note
            // before the statuses change.
            answer("Please note that payments are created", "OK");
            await(() -> String.valueOf(table(screen, 0).getValueAt(0, 6)).contains("PAYMENT CREATED") ? true : null);
            // Row 0 gets a payment, while row 1, whose account was blanked, is marked as having no
            // supplier information.
            assertEquals("NO SUPPLIER INFORMATION", String.valueOf(table(screen, 0).getValueAt(1, 6)).trim());
        } finally {
            // Puts back the account number, so later tests see the invoice as it was.
            store.row("b2binvoices", "INVOICE", "INV-88134").put("ACCOUNT", "10203040777");
        }
    }

    @Test
    @Timeout(90)
    void immediateVerificationAnswersEachDetail() throws Exception {
        Container screen = open(1, "Account Verification", "Account Verification - Immediate response");
        press(screen, "Create Account Verification");
        press(screen, "OK");
        // Types seven details starting at field 0; the account type is not among them and is
        // chosen from the combo box.
        type(screen, 0, "8502025009081", "NKOSI", "T", "4099001133", "051001", "0825550199", "s.nkosi@example.com");
        // The account type combo box is found once it is showing and set on the event thread.
        JComboBox<?> type = await(() -> showing(screen, JComboBox.class, null));
        SwingUtilities.invokeAndWait(() -> type.setSelectedItem("Savings Account"));
        press(screen, "Submit");
        answer("Account Verification response received.", "OK");
        // The first seven showing text fields hold the details that were typed; the fields after
        // them hold the host's Y or N answers, joined here into one eleven-character string.
        String answers = all(screen).stream().filter(c -> c instanceof JTextComponent && c.isShowing()).skip(7)
                .map(c -> ((JTextComponent) c).getText().trim()).collect(java.util.stream.Collectors.joining());
        assertEquals("YYNYYNYNYYY", answers);
    }

    @Test
    @Timeout(90)
    void immediateVerificationTakesAHyphenatedSurname() throws Exception {
        Container screen = open(1, "Account Verification", "Account Verification - Immediate response");
        press(screen, "Create Account Verification");
        press(screen, "OK");
        // Same as the test above except for a hyphen in the surname; the test passes if the
        // response-received message appears.
        type(screen, 0, "8502025009081", "NKOSI-DLAMINI", "T", "4099001133", "051001", "0825550199", "s.nkosi@example.com");
        JComboBox<?> type = await(() -> showing(screen, JComboBox.class, null));
        SwingUtilities.invokeAndWait(() -> type.setSelectedItem("Savings Account"));
        press(screen, "Submit");
        answer("Account Verification response received.", "OK");
    }

    @Test
    @Timeout(90)
    void accountValidationBatchCreatedShowsInTheList() throws Exception {
        // create is given the batch kind, its success message, a description, the text to find
        // once the batch is displayed, one row of grid values and the menu path.
        create("Account Validation", "Batch created successfully.", "NEW TENANTS", "B DLAMINI", new Object[] {"4099001122", "4305", "8001015009087", "B DLAMINI"},
                "Account Validation");
    }

    @Test
    @Timeout(90)
    void accountVerificationBatchCreatedShowsInTheList() throws Exception {
        // Each null in the row leaves that grid column as the add-row action filled it, because
        // create skips null values.
        create("Account Verification", "Batch created.", "NEW EMPLOYEES", "s.nkosi@example.com", new Object[] {"4099001133", "4305", "8502025009081", "S", "NKOSI", null,
                "0825550199", "s.nkosi@example.com"}, "Account Verification", "Account Verification - Hourly response");
    }

    /** Creates a batch of one account (a row added from the grid's menu), then displays it from the batch list. */
    void create(String kind, String done, String description, String shown, Object[] row, String... path) throws Exception {
        Container screen = open(1, path);
        press(screen, "Create " + kind);
        press(screen, "OK");
        await(() -> showing(frame, AbstractButton.class, "Import"));
        SBModifyGrid grid = await(() -> showing(frame, SBModifyGrid.class, null));
        // The grid's add-row action is an AWT MenuItem held in a private field; it is reached by
        // reflection and fired directly instead of through its popup menu.
        Field add = SBModifyGrid.class.getDeclaredField("mitAddRow");
        add.setAccessible(true);
        MenuItem item = (MenuItem) add.get(grid);
        SwingUtilities.invokeAndWait(() -> {
            // The first showing text field of the panel takes the batch description.
            all(panel()).stream().filter(c -> c instanceof JTextComponent && c.isShowing()).map(c -> (JTextComponent) c).findFirst().get()
                    .setText(description);
            // The row is added and filled in the same event-thread task, so the values land in row
            // 0 of the new row before OK is pressed.
            item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, "Add Row"));
            for (int i = 0; i < row.length; i++) if (row[i] != null) table(grid, 0).setValueAt(row[i], 0, i);
        });
        press(frame, "OK");
        answer(done, "OK");
        // Waits until the batch list holds the description, then picks the last row, where the new
        // batch is listed.
        int last = await(() -> table(panel(), 0) != null && text(table(panel(), 0)).contains(description) ? table(panel(), 0).getRowCount() - 1 : null);
        click(panel(), last);
        press(frame, "Display");
        await(() -> text(frame).contains(shown) ? true : null);
    }

    /** Opens the Funds Transfer item, views the batches, displays the first; the screen's text once it holds the shown text. */
    String batch(String kind, String listed, String shown, String... path) throws Exception {
        Container screen = open(1, path);
        press(screen, "View " + kind);
        press(screen, "OK");
        // The batch description must be listed before row 0 is picked.
        await(() -> text(frame).contains(listed) ? true : null);
        click(panel(), 0);
        press(frame, "Display");
        return await(() -> text(frame).contains(shown) ? text(frame) : null);
    }

    @Test
    @Timeout(90)
    void noticeGivenAwaitsReleaseInTheStatusAndOnceReleasedIsListedAsGiven() throws Exception {
        // Gives notice of 20,000.00 on the second deposit and releases it; before doing so,
        // giveNotice keeps the amount under notice in under.
        JTable status = noticeReleased("20,000.00");
        BigDecimal before = new BigDecimal(under.replace(",", ""));   // the deposit's amount under notice before it
        int last = status.getRowCount() - 1;   // the deposit's name, branch name and rate kept with the notice
        assertEquals("20,000.00 ACME TRADING 32 DAY NOTICE ROSEBANK 7.250", status.getValueAt(last, 5) + " " + status.getValueAt(last, 3) + " " + status.getValueAt(last, 10) + " " + status.getValueAt(last, 11));
        open(0, "Notice Deposits");
        press(frame, "Notices Given");
        String given = await(() -> text(panel()).contains("Notice Deposit - Notice Given Enquiry") ? text(panel()) : null);
        assertTrue(given.contains("20,000.00"), given);
        giveNotice("250.00");   // Give Notice on the deposit again: its amount under notice takes in the notice released
        // The amount under notice read now must exceed the amount read before by exactly the
        // 20,000.00 released, so 100,000.00 would become 120,000.00.
        assertEquals(before.add(new BigDecimal("20000.00")), new BigDecimal(under.replace(",", "")));
    }

    @Test
    @Timeout(90)
    void noticeDepositStatementShowsTheDepositsLines() throws Exception {
        open(0, "Notice Deposits");
        press(frame, "Statements");
        click(screenWith("Display"), 0);
        press(frame, "Display");
        // Checks every showing table of the frame and keeps the first whose text holds the
        // interest line.
        String t = await(() -> all(frame).stream().filter(c -> c instanceof JTable && c.isShowing()).map(c -> text(c))
                .filter(s -> s.contains("INTEREST CAPITALISED")).findFirst().orElse(null));
        assertTrue(t.contains("2,979.45") && !t.contains("1,000,000.00"), t);
    }

    @Test
    @Timeout(90)
    void noticeOfTooSmallAnAmountIsRefused() throws Exception {
        // 100.00 is below the smallest notice the client accepts, so the refusal message is
        // answered.
        giveNotice("100.00");
        answer("Give notice amount must be greater than R250.00", "OK");
    }

    @Test
    @Timeout(90)
    void noticeDepositStatementOfTwoDepositsExportedHoldsBothDepositsLines() throws Exception {
        open(0, "Notice Deposits");
        press(frame, "Statements");
        Container screen = screenWith("Display");
        click(screen, 0);
        JTable grid = table(screen, 0);
        java.awt.Rectangle r = grid.getCellRect(1, 0, true);
        // Ctrl-clicks the second row as the B2B test does, so both deposits are selected for the
        // export.
        SwingUtilities.invokeAndWait(() -> {   // the second deposit too, Ctrl held
            for (int id : new int[] {java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED, java.awt.event.MouseEvent.MOUSE_CLICKED})
                grid.dispatchEvent(new java.awt.event.MouseEvent(grid, id, 0, java.awt.event.InputEvent.BUTTON1_DOWN_MASK | java.awt.event.InputEvent.CTRL_DOWN_MASK, r.x + 2, r.y + 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
        });
        press(frame, "Export");
        Window dates = answer("Export Date Format", null);
        press(dates, "DDMM");
        press(dates, "OK");
        String t = saveAs("ndstmts");
        assertTrue(t.contains("INTEREST CAPITALISED") && t.contains("\"002 \",370221100"), t);   // the first deposit's lines, then the second's headers
    }

    @Test
    @Timeout(90)
    void noticeDepositStatementOfADateExportedHoldsThatDaysLines() throws Exception {
        open(0, "Notice Deposits");
        press(frame, "Statements");
        Container screen = screenWith("Display");
        String day = LocalDate.now().minusDays(30).format(DateTimeFormatter.BASIC_ISO_DATE);   // within the 180 days of history the screen offers
        // Moves the store line of that date onto the chosen day, so the dated export has a line to
        // hold.
        store.row("ndstmtlines", "DATE", "20261130").put("DATE", day);
        statementDate(frame, day);
        click(screen, 0);
        press(frame, "Export");
        Window dates = answer("Export Date Format", null);
        press(dates, "CCYYMMDD");
        press(dates, "OK");
        String t = saveAs("ndhist");
        // With the CCYYMMDD format, each line carries the full chosen day as text, so the day
        // string itself can be searched for.
        assertTrue(t.contains(day) && t.contains("INTEREST CAPITALISED") && !t.contains("BALANCE BROUGHT FORWARD"), t);
    }

    @Test
    @Timeout(90)
    void noticeInstructionDeletedLeavesTheStatusList() throws Exception {
        open(0, "Notice Deposits");
        press(frame, "Notice Status and Release");
        // pickRow, borrowed from another test class, selects the row that holds the amount.
        za.co.quabero.fxd_dpst.DepositUploadVetJobsTest.pickRow(frame, "75,000.00");
        press(frame, "Cancel");
        press(answer("Confirmation", null), "OK");
        answer("Entries deleted successfully", "OK");
        // An inverted wait: it ends only once the deleted instruction's amount has left the list.
        await(() -> text(panel()).contains("75,000.00") ? null : true);
    }

    /** The amount under notice the last Give Notice showed. */
    String under;

    /** Gives notice of the amount (as shown) on the second deposit and releases it; the status list then. */
    JTable noticeReleased(String amount) throws Exception {
        // giveNotice takes the amount without grouping commas, while the status list is searched
        // with the commas shown.
        AbstractButton ok = giveNotice(amount.replace(",", ""));
        // Compares button instances: once the showing OK is no longer the one pressed, the
        // confirmation card has replaced the entry card.
        await(() -> showing(frame, AbstractButton.class, "OK") != ok ? true : null); // the confirmation card
        press(frame, "OK");
        open(0, "Notice Deposits");
        press(frame, "Notice Status and Release");
        JTable status = await(() -> text(panel()).contains(amount) ? table(panel(), 0) : null);
        // The newest notice is the last row of the status list.
        click(panel(), status.getRowCount() - 1);
        press(frame, "Release");
        answer("Confirmation", "OK");
        answer("Entries released successfully", "OK");
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("Notice Deposit - Notice Status and Release"));   // closed, as the user does: its tab opened again shows the list it held
        return status;
    }

    /** Keys the amount to give notice of on the second deposit and presses OK; the OK pressed. */
    AbstractButton giveNotice(String amount) throws Exception {
        open(0, "Notice Deposits");
        press(frame, "Give Notice");
        // Give Notice is pressed twice: first on the menu screen to open the tab, then on that tab
        // after row 1 picks the second deposit.
        await(() -> text(panel()).contains("Notice Deposit - Give Notice") ? true : null);
        click(panel(), 1);
        press(frame, "Give Notice");
        VerifyAmountField13 field = await(() -> showing(frame, VerifyAmountField13.class, null));
        // Reads the amount under notice from the named field before typing and keeps it in under
        // for the caller.
        under = ((JTextComponent) field(panel(), "fctUndNtceGN")).getText();
        // The amount is set on the event thread, and OK is then pressed only once its button is
        // showing.
        SwingUtilities.invokeAndWait(() -> field.setText(amount));
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
        press(frame, "OK");
        return ok;
    }

    @Test
    @Timeout(90)
    void noticeCancelledAwaitsReleaseInTheStatusAndIsReleased() throws Exception {
        noticeReleased("1,850.00");
        noticeReleased("2,850.00");   // a second notice of the deposit, given the same day: the same maturity date
        open(0, "Notice Deposits");
        press(frame, "Cancel Notice");
        await(() -> text(panel()).contains("2,850.00") ? true : null);
        assertEquals("32 20261229", table(panel(), 0).getValueAt(0, 6) + " " + table(panel(), 0).getValueAt(0, 7));   // Days Notice, Maturity Date
        // The first of the two notices, which share a deposit and a maturity date, is picked by
        // its amount and cancelled.
        za.co.quabero.fxd_dpst.DepositUploadVetJobsTest.pickRow(frame, "1,850.00");
        press(frame, "Cancel Notice");
        press(frame, "OK");
        answer("Added successfully and awaiting release", "OK");
        open(0, "Notice Deposits");
        press(frame, "Notice Status and Release");
        // Waits until column 7 of the last status row reads C, which is the cancel entry just
        // added, and keeps that row's index.
        int last = await(() -> table(panel(), 0) != null && "C".equals(table(panel(), 0).getValueAt(table(panel(), 0).getRowCount() - 1, 7)) ? table(panel(), 0).getRowCount() - 1 : null);
        JTable status = table(panel(), 0);
        // Checks columns 1, 7, 5 and 8: the account number padded to thirteen digits, C, the
        // amount, and the days padded to three digits.
        assertEquals("0000370221100 C 1,850.00 032", status.getValueAt(last, 1) + " " + status.getValueAt(last, 7) + " " + status.getValueAt(last, 5)
                + " " + status.getValueAt(last, 8));
        assertEquals("ACME TRADING 32 DAY NOTICE ROSEBANK 7.250", status.getValueAt(last, 3) + " " + status.getValueAt(last, 10) + " " + status.getValueAt(last, 11));
        click(panel(), last);
        press(frame, "Release");
        answer("Confirmation", "OK");
        answer("Entries released successfully", "OK");
        // The release shows as RELEASED in column 6 of the same row.
        await(() -> "RELEASED".equals(String.valueOf(table(panel(), 0).getValueAt(last, 6)).trim()) ? true : null);
        open(0, "Notice Deposits");
        press(frame, "Notices Given");
        String given = await(() -> text(panel()).contains("Notice Deposit - Notice Given Enquiry") ? text(panel()) : null);
        assertTrue(!given.contains("1,850.00") && given.contains("2,850.00"), given);   // the notice cancelled, and only that one
    }

    /** The showing screen once it holds the button (a new tab is up before the one it replaces is hidden). */
    Container screenWith(String button) {
        return await(() -> panel() != null && showing(panel(), AbstractButton.class, button) != null ? panel() : null);
    }

    /** The showing screen of the main frame. */
    Container panel() {
        // The first SBPanel found showing in the frame's component order, or null while none is
        // showing.
        return (Container) all(frame).stream().filter(c -> c instanceof SBPanel && c.isShowing()).findFirst().orElse(null);
    }

    /** Opens the item of the Domestic module's entry point (0 Account Management, 1 Funds Transfer). */
    Container open(int entry, String... path) throws Exception {
        // The Domestic module is the first available module of type BebMain.
        Object domestic = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof BebMain).findFirst().get();
        // item looks for the path in the entry point's popup menu; await retries the lookup until
        // the menu item is found.
        JMenuItem item = await(() -> item(((BebMain) domestic).getEntryPoints()[entry].getPopupMenu(), path));
        // The item is clicked on the event thread, and the tab it opens is then waited for and
        // returned.
        SwingUtilities.invokeAndWait(item::doClick);
        return await(this::panel);
    }
}
