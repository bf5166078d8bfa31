/*
 * These UI tests drive the running client's domestic current-account screens against a test
 * server. The server is started once for the class, and each test starts a new client and signs on
 * as DEMO1. `open` follows a menu path from the domestic module's first entry point and returns
 * the SBPanel it shows. The helpers then press buttons, click grid rows and type text on the Swing
 * event thread through invokeAndWait. Results are read through `await` suppliers that return null
 * until their condition holds. Some tests add or remove rows in the server's `store` tables before
 * opening a screen, and date-dependent expectations are computed from today's date.
 */
package za.co.quabero.crnt_acnt;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Label;
import java.awt.Window;
import java.io.File;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.*;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.borland.jbcl.control.GridControl;

import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.beb.BebMain;
import za.co.quabero.crnt_acnt.blncs.CABalHistory;
import za.co.quabero.crnt_acnt.stmt.CAStEnqry;
import za.co.quabero.crnt_acnt.stp_pmt.CAStopMultiplePaymentsView;
import za.co.quabero.crnt_acnt.stp_pmt.CAStopPayments;
import za.co.quabero.crnt_acnt.stp_pmt.PTChqBook;
import za.co.quabero.crnt_acnt.stp_pmt.StopPaymentState;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.ScreenAid;
import za.co.quabero.validation.control.VerifyCurrencyField;

/** The Domestic current account jobs, opened from the running client's Account Management menu, on the stand-in's rows. */
public class CurrentAccountJobsTest {
    /**
     * Set anew before each test by signOnDemo1. `open`, `statementDate`, `statementNo`, `export`
     * and `buttons` search this frame for their components.
     */
    MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        // One server serves every test of the class, so changes a test makes to its `store` tables
        // stay visible to later tests unless the test puts them back.
        startServer();
    }

    @AfterAll
    static void stop() throws Exception {
        stopServer();
    }

    @BeforeEach
    void signOnDemo1() throws Exception {
        // A new client and sign-on for each test, so no screen or selection is left over from an
        // earlier test.
        new LogonJobsTest().startClient();
        frame = signOn("DEMO1", "SECRET1");
    }

    @Test
    @Timeout(90)
    void provisionalStatementShowsTheAccountsLines() throws Exception {
        // `open` returns the Statements panel, and clicking its first grid row chooses the first
        // account before Display is pressed.
        click(open("Current Accounts", "Statements"), 0);
        press(frame, "Display");
        // The supplier returns the frame's text only once the transaction line is present, so `t`
        // is the text as it was at that moment.
        String t = await(() -> text(frame).contains("CITY TRADERS INV 4471") ? text(frame) : null);
        assertTrue(t.contains("8,074.80") && t.contains("Provisional Statement"), t);
    }

    @Test
    @Timeout(90)
    void statementOnABadDateShowsTheCodesMessage() throws Exception {
        click(open("Current Accounts", "Statements"), 0);
        // BASIC_ISO_DATE gives yyyyMMdd, the format the date pickers take.
        statementDate(frame, LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE));   // no history yet
        // `shown` is the message text that messageDuring returns for the Display press.
        String shown = ScreenAid.messageDuring(() -> press(frame, "Display"));
        assertTrue(shown.contains("History only available from 20260601"), shown);
    }

    @Test
    @Timeout(90)
    void statementOfASpecificDateShowsTheStatementCoveringIt() throws Exception {
        click(open("Current Accounts", "Statements"), 0);
        // This date falls inside the November statement, so October's rent line must be absent.
        statementDate(frame, "20261115");
        press(frame, "Display");
        String t = await(() -> text(frame).contains("NOVEMBER SALES") ? text(frame) : null);
        assertFalse(t.contains("OCTOBER RENT"), t);
    }

    @Test
    @Timeout(90)
    void statementOfADateRangeGivenOnlyItsFromDateShowsTheStatementsFromThen() throws Exception {
        Container screen = open("Current Accounts", "Statements");
        // Clearing the statement date leaves only the From/To range in force.
        statementDate(frame, "");   // no statement date: the From/To range, of which only From is given
        // The date picker is found by its field name and set on the event thread, like every other
        // change these tests make to components.
        SwingUtilities.invokeAndWait(() -> ((SBEasyDatePicker) field(screen, "txfFromDate")).setText("20261101"));
        // The account row is clicked after the range is set and before Display is pressed.
        click(screen, 0);
        press(frame, "Display");
        String t = await(() -> text(frame).contains("NOVEMBER SALES") ? text(frame) : null);
        assertFalse(t.contains("OCTOBER RENT"), t);
    }

    @Test
    @Timeout(90)
    void transactionEnquiryByDatesShowsTheStoredRequest() throws Exception {
        transactions();
    }

    @Test
    @Timeout(90)
    void transactionEnquiryToALaterDayThanTodayIsRefused() throws Exception {
        Container screen = transactionEnquiry("20261201");
        // The showing pickers are collected in screen order, so index 0 is From and index 1 is To,
        // as transactionEnquiry also assumes.
        List<SBEasyDatePicker> dates = await(() -> all(screen).stream().filter(c -> c instanceof SBEasyDatePicker && c.isShowing())
                .map(c -> (SBEasyDatePicker) c).collect(Collectors.toList()));
        // Tomorrow's date as To date is the case the enquiry refuses.
        SwingUtilities.invokeAndWait(() -> dates.get(1).setText(LocalDate.now().plusDays(1).format(DateTimeFormatter.BASIC_ISO_DATE)));
        // "All" chooses every kind of transaction, so the refusal can only come from the To date.
        press(screen, "All");
        String shown = ScreenAid.messageDuring(() -> press(screen, "OK"));
        assertTrue(shown != null && shown.contains("To date cannot be greater than today"), shown);
        // An empty task given to invokeAndWait runs only after the events queued before it, so the
        // screen is read after the OK handler has finished.
        SwingUtilities.invokeAndWait(() -> { });   // the OK handler has ended
        // A refused enquiry loads no rows, so the cheque line from the stored request must not
        // appear.
        assertFalse(text(screen).contains("CHEQUE 000123 PAID"), text(screen));
    }

    @Test
    @Timeout(90)
    void transactionsPrintToThePreview() throws Exception {
        press(transactions(), "Print");
        // The Print press must bring up the preview, which closeStatementPreview waits for and
        // closes.
        closeStatementPreview();
    }

    @Test
    @Timeout(90)
    void transactionsPreviewReportsAPageNumberThatIsNotANumber() throws Exception {
        press(transactions(), "Print");
        Window preview = await(() -> showing(null, pFrame.class, null));
        // A word where the preview expects a page number is the case being tested.
        SwingUtilities.invokeAndWait(() -> ((JTextComponent) field(preview, "txfPageTo")).setText("two"));
        AbstractButton print = await(() -> showing(preview, AbstractButton.class, "Print"));
        // invokeLater, not invokeAndWait: if the click shows a modal error dialog, invokeAndWait
        // would not return until that dialog closed, and the test could never close it.
        SwingUtilities.invokeLater(print::doClick);
        Dialog error = dialog("Error");   // the preview is a dialog too, so the message is found by its title
        // The supplier returns null while the error dialog has no label text, so the wait lasts
        // until its message is filled in.
        String shown = await(() -> labels(error).isEmpty() ? null : labels(error));
        // The error dialog is disposed before the preview, so no dialog is left open for the next
        // test.
        SwingUtilities.invokeAndWait(error::dispose);
        SwingUtilities.invokeAndWait(preview::dispose);
        assertTrue(shown.contains("Page To : Invalid Number"), shown);
    }

    @Test
    @Timeout(90)
    void transactionsExportedHoldTheRequestsRecords() throws Exception {
        press(transactions(), "Export");
        // Passing null as the button makes `answer` only find the dialog and return it, so the
        // test can choose options on it.
        Window dates = answer("Export Date Format", null);
        // With the DDMM date format, the cheque line dated 8 December is written as "0812".
        press(dates, "Current (DDMM)");
        press(dates, "OK");
        String t = saveAs("catxn");
        assertTrue(t.contains("0812 CHEQUE 000123 PAID") && !t.contains("SALARIES"), t);
    }

    /** The transaction enquiry of the first account from the date to 20261211, the kind of transactions still to choose. */
    Container transactionEnquiry(String from) throws Exception {
        // The Transaction Enquiry screen shows two date pickers, From and To, which are filled
        // together in one event-thread task.
        Container screen = open("Current Accounts", "Transaction Enquiry");
        List<SBEasyDatePicker> dates = await(() -> all(screen).stream().filter(c -> c instanceof SBEasyDatePicker && c.isShowing())
                .map(c -> (SBEasyDatePicker) c).collect(Collectors.toList()));
        SwingUtilities.invokeAndWait(() -> {
            dates.get(0).setText(from);
            dates.get(1).setText("20261211");
        });
        // Clicking row 0 chooses the first account once both dates are set. The kind of
        // transaction is left for the caller to choose.
        click(screen, 0);
        return screen;
    }

    /** The transaction enquiry of the first account over the dates of its stored request, shown. */
    Container transactions() throws Exception {
        // A From date of 20261201 with the fixed To date of 20261211 covers only December's lines,
        // which the assertion below checks.
        Container screen = transactionEnquiry("20261201");
        press(screen, "All");
        press(screen, "OK");
        String t = await(() -> text(screen).contains("CHEQUE 000123 PAID") ? text(screen) : null);
        // "SALARIES" and "NOVEMBER SALES" fall outside the chosen dates, so their absence shows
        // that the date filter was applied.
        assertTrue(t.contains("32,500.00") && !t.contains("SALARIES") && !t.contains("NOVEMBER SALES"), t);
        return screen;
    }

    @Test
    @Timeout(90)
    void transactionEnquiryOfDebitsOnlyListsNoCredit() throws Exception {
        // From 20261101, both November and December lie in range. Any credit that is missing was
        // therefore left out by the Debits choice, not by the dates.
        Container screen = transactionEnquiry("20261101");
        press(screen, "Debits");
        press(screen, "OK");
        String t = await(() -> text(screen).contains("CHEQUE 000123 PAID") ? text(screen) : null);
        // The two names are credit lines that lie inside the range.
        assertFalse(t.contains("CITY TRADERS") || t.contains("NOVEMBER SALES"), t);
    }

    @Test
    @Timeout(90)
    void transactionEnquiryOfAChequeNumberListsThatChequeOnly() throws Exception {
        Container screen = transactionEnquiry("20261101");
        press(screen, "Debits");
        CAStEnqry enquiry = await(() -> showing(frame, CAStEnqry.class, null));
        // Waits until the cheque-from field is editable, the state in which the enquiry takes a
        // cheque range after Debits is chosen.
        await(() -> enquiry.isShowing() && ((JTextComponent) field(enquiry, "txfChequeNoFm")).isEditable() ? true : null);
        SwingUtilities.invokeAndWait(() -> {
            ((JTextComponent) field(enquiry, "txfChequeNoFm")).setText("124");
            ((JTextComponent) field(enquiry, "txfChequeNoTo")).setText("124");
        });
        press(screen, "OK");
        String t = await(() -> text(screen).contains("CHEQUE 000124 PAID") ? text(screen) : null);
        assertFalse(t.contains("CHEQUE 000123 PAID"), t);
    }

    @Test
    @Timeout(90)
    void transactionEnquiryAfterAStoredRequestWasPrintedShowsTheNewSelection() throws Exception {
        Container screen = open("Current Accounts", "Transaction Enquiry");
        CAStEnqry enquiry = await(() -> showing(frame, CAStEnqry.class, null));
        // invokeLater, because the button opens the Retrieve Request dialog, which `answer` then
        // waits for on the test thread.
        SwingUtilities.invokeLater(((AbstractButton) field(enquiry, "btnRequestParam"))::doClick);
        Window retrieve = answer("Retrieve Request", null);
        JTextComponent no = await(() -> all(retrieve).stream().filter(c -> c instanceof JTextComponent && c.isShowing())
                .map(c -> (JTextComponent) c).findFirst().orElse(null));
        // The dialog's first showing text field takes the request number.
        SwingUtilities.invokeAndWait(() -> no.setText("101"));   // the first account's stored request, of all its transactions
        press(retrieve, "Print");
        closeStatementPreview();
        List<SBEasyDatePicker> dates = await(() -> all(screen).stream().filter(c -> c instanceof SBEasyDatePicker && c.isShowing())
                .map(c -> (SBEasyDatePicker) c).collect(Collectors.toList()));
        SwingUtilities.invokeAndWait(() -> {
            ((JTextComponent) field(enquiry, "txfRequestInST")).setText("");
            dates.get(0).setText("20261101");
            dates.get(1).setText("20261211");
        });
        click(screen, 0);
        press(screen, "Debits");
        press(screen, "OK");
        String t = await(() -> text(screen).contains("CHEQUE 000123 PAID") ? text(screen) : null);
        assertFalse(t.contains("CITY TRADERS"), t);
    }

    @Test
    @Timeout(90)
    void stopOrderReleasedFromTheStatusListShowsReleased() throws Exception {
        Container screen = open("Current Accounts", "Stop Orders");
        // Row 0 of the Account Selection lookup is the first account.
        lookup(screen, 0);
        await(() -> text(screen).contains("SAFE INSURE") ? true : null);
        // Row 1 of the status list is the order to release.
        click(screen, 1);
        press(screen, "Release");
        answer("Confirm", "OK");
        answer("Entries successfully released", "OK");
        String t = await(() -> { String s = text(screen); return s.contains("SAFE INSURE") && !s.contains("PENDING") ? s : null; }); // the list reloaded
        assertTrue(t.contains("RELEASED"), t);
    }

    @Test
    @Timeout(90)
    void stopPaymentAddedShowsInTheEnquiry() throws Exception {
        Container screen = open("Current Accounts", "Stop Payments");
        // The four values fill the cheque number, payee, date and amount fields, starting at the
        // cheque field. Today's date, in yyyyMMdd form, is the due date.
        stopPaymentAdded(screen, "125", "ACME PRINTERS", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), "1250.00");
        String t = await(() -> text(screen).contains("ACME PRINTERS") ? text(screen) : null);
        // The earlier stop payment to BUILDMART SUPPLIES must still be listed next to the new one.
        // The amount typed as 1250.00 is shown as 1,250.00.
        assertTrue(t.contains("BUILDMART SUPPLIES") && t.contains("1,250.00"), t);
    }

    @Test
    @Timeout(90)
    void monthEndStatementsListTheAccountsAndCheckTheMonth() throws Exception {
        Container screen = open("Current Accounts", "Month-end Statements");
        // The supplier waits until the account list has loaded before a month is typed.
        await(() -> text(screen).contains("ACME TRADING COLLECTIONS") ? true : null);
        // The first showing, editable text field on this screen is the statement month.
        JTextComponent month = await(() -> all(screen).stream().filter(c -> c instanceof JTextComponent && c.isShowing()
                && ((JTextComponent) c).isEditable()).map(c -> (JTextComponent) c).findFirst().orElse(null));
        // A one-element array lets the event-thread lambda pass the status text out to the test
        // thread.
        String[] shown = new String[1];
        SwingUtilities.invokeAndWait(() -> { // the status line read as the key leaves it: a later status may replace it
            // Month 13 is out of range.
            month.setText("202613");
            // The key-release event is sent straight to the field, so its key listeners check the
            // month as they would after a real keystroke. The key code and character match the
            // last digit typed.
            month.dispatchEvent(new KeyEvent(month, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_3, '3'));
            shown[0] = text(frame);
        });
        assertTrue(shown[0].contains("Please enter statement month in format YYYYMM"), shown[0]);
    }

    @Test
    @Timeout(90)
    void monthEndStatementOfTheMonthIsDownloaded() throws Exception {
        Container screen = open("Current Accounts", "Month-end Statements");
        // The first account is chosen before the month is typed.
        click(screen, 0);
        JTextComponent month = await(() -> all(screen).stream().filter(c -> c instanceof JTextComponent && c.isShowing()
                && ((JTextComponent) c).isEditable()).map(c -> (JTextComponent) c).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> {
            // 202611 is a month that passes the check made on key release.
            month.setText("202611");
            month.dispatchEvent(new KeyEvent(month, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_1, '1'));
        });
        press(screen, "Export");
        // This screen's success message differs from the default one that saveAs(String) waits
        // for, so it is passed in as written in the client.
        String t = saveAs("camonthend", "Month-end Statement has been sucessfully saved");
        assertTrue(t.contains("STATEMENT NOVEMBER 2026"), t);
    }

    @Test
    @Timeout(90)
    void balancesListTheAccountsWithTheFinalBalanceOfTheBusinessDayBeforeTheLast() throws Exception {
        Container screen = open("Current Accounts", "Balances");
        // The wait ends only when the first grid exists and shows the first account's balance, so
        // the header read below belongs to the loaded grid.
        JTable balances = await(() -> table(screen, 0) != null && text(table(screen, 0)).contains("125,430.55") ? table(screen, 0) : null);
        String[] captions = new String[1];
        // The column captions are joined with "|" into one string, so a single contains check can
        // find the dated caption.
        SwingUtilities.invokeAndWait(() -> captions[0] = IntStream.range(0, balances.getColumnCount()).mapToObj(i -> String.valueOf(balances.getColumnModel().getColumn(i).getHeaderValue())).collect(Collectors.joining("|")));
        // weekdaysBack(2) skips Saturdays and Sundays only: run on a Monday, 1 gives the Friday
        // before and 2 gives the Thursday.
        assertTrue(captions[0].contains("Final Balance as at " + weekdaysBack(2)), captions[0]);
    }

    @Test
    @Timeout(90)
    void balanceSummaryAndHistoryOfTheChosenAccount() throws Exception {
        Container screen = open("Current Accounts", "Balances");
        click(screen, 0);
        press(screen, "Summary");
        Window summary = answer("Balance Summary", null);
        // The summary shows the chosen account's balance together with the second figure the test
        // expects.
        assertTrue(text(summary).contains("125,430.55") && text(summary).contains("101,005.35"), text(summary));
        press(summary, "Back");
        press(screen, "History");
        Window history = answer("History Selections", null);
        // The History Selections option is labelled with the date of the third weekday back.
        press(history, "Final balance as at " + weekdaysBack(3));
        press(history, "OK");
        // The grid is read only once the screen's heading shows "History Balances", so it is no
        // longer the current-balance grid.
        JTable balances = await(() -> text(screen).contains("History Balances") ? table(screen, 0) : null);
        // -3,120.40 is the balance expected for that day, and 1,200.00 must be absent.
        assertTrue(text(balances).contains("-3,120.40") && !text(balances).contains("1,200.00"), text(balances));
    }

    @Test
    @Timeout(90)
    void balanceSummaryClosesOnEscape() throws Exception {
        Container screen = open("Current Accounts", "Balances");
        click(screen, 0);
        press(screen, "Summary");
        escape(answer("Balance Summary", null));
    }

    /** Presses Escape in the dialog, as its key listener takes it, and waits for the dialog to close. */
    static void escape(Window dialog) throws Exception {
        // The dialog's key listeners are called directly, so the Escape key takes effect without
        // the dialog needing keyboard focus.
        SwingUtilities.invokeAndWait(() -> {
            for (java.awt.event.KeyListener l : dialog.getKeyListeners())
                l.keyPressed(new KeyEvent(dialog, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
        });
        // The supplier returns true once the dialog is no longer showing, so the wait lasts until
        // Escape has closed it.
        await(() -> dialog.isShowing() ? null : true);
    }

    @Test
    @Timeout(90)
    void balanceHistoryOfTheEarlierDateShowsThatDaysFinalBalance() throws Exception {
        Container screen = open("Current Accounts", "Balances");
        click(screen, 0);
        press(screen, "History");
        Window history = answer("History Selections", null);
        // The fourth weekday back is an earlier day than the one in the other history tests.
        press(history, "Final balance as at " + weekdaysBack(4));
        press(history, "OK");
        JTable balances = await(() -> text(screen).contains("History Balances") ? table(screen, 0) : null);
        // A second wait, because the grid's rows can be filled after the heading has changed.
        String t = await(() -> text(balances).contains("2,310.75") ? text(balances) : null);
        assertFalse(t.contains("-3,120.40"), t);
    }

    @Test
    @Timeout(90)
    void balanceHistoryDialogClosedByItsCloseControlLeavesTheBalancesShown() throws Exception {
        Container screen = open("Current Accounts", "Balances");
        press(screen, "History");
        Window history = answer("History Selections", null);
        // A WINDOW_CLOSING event is sent, as the window's close control would send it, rather than
        // any button being pressed.
        SwingUtilities.invokeAndWait(() -> history.dispatchEvent(new WindowEvent(history, WindowEvent.WINDOW_CLOSING)));
        await(() -> history.isShowing() ? null : true);
        SwingUtilities.invokeAndWait(() -> { });   // the History button's handler has gone on after the dialog
        // No balance-history panel may be shown after the dialog is closed this way.
        assertNull(showing(screen, CABalHistory.class, null), text(screen));
    }

    @Test
    @Timeout(90)
    void balanceHistorySummaryClosesOnEscape() throws Exception {
        Container screen = open("Current Accounts", "Balances");
        click(screen, 0);
        press(screen, "History");
        Window history = answer("History Selections", null);
        press(history, "Final balance as at " + weekdaysBack(3));
        press(history, "OK");
        // Waits for the history grid to have rows, so the click below picks a history row and not
        // a row of the earlier grid.
        await(() -> text(screen).contains("History Balances") && table(screen, 0).getRowCount() > 0 ? true : null);
        click(screen, 0);
        press(screen, "Summary");
        // The summary on the history grid has a different title from the one on the current
        // balances.
        escape(answer("Final Balance Summary", null));
    }

    @Test
    @Timeout(90)
    void stopOrderAddedShowsPendingInTheStatusList() throws Exception {
        Container screen = open("Current Accounts", "Stop Orders");
        // Row 1 is the second account.
        lookup(screen, 1);
        press(screen, "Add");
        // Values start at field 1. The null keeps field 3 as the screen set it, and the end date
        // is one year after today.
        type(screen, 1, "P NAIDOO", "0115550199", null, LocalDate.now().plusYears(1).format(DateTimeFormatter.BASIC_ISO_DATE), "ACME CLEANING", "62005544332", "FIRST BANK", "ROSEBANK",
                "CLEAN 77", "950.00");
        press(screen, "OK");
        answer("Add Stop Order?", "OK");
        answer("Stop Order added successfully", "OK");
        press(screen, "Back");
        String t = await(() -> text(screen).contains("ACME CLEANING") ? text(screen) : null);
        assertTrue(t.contains("PENDING") && t.contains("950.00"), t);
    }

    @Test
    @Timeout(90)
    void stopOrderWithoutAnEndDateIsRefused() throws Exception {
        Container screen = open("Current Accounts", "Stop Orders");
        lookup(screen, 1);
        press(screen, "Add");
        // Only the first field is filled. The blank end date is refused only after the Add Stop
        // Order confirmation has been accepted.
        type(screen, 1, "P NAIDOO");
        press(screen, "OK");
        answer("Add Stop Order?", "OK");
        answer("End Date cannot be blank", "OK");
    }

    @Test
    @Timeout(90)
    void stopOrderWithoutAnAmountPrintsToThePreview() throws Exception {
        Container screen = open("Current Accounts", "Stop Orders");
        lookup(screen, 1);
        press(screen, "Add");
        // The last value is the reference, so the amount field, which comes after it, stays empty.
        type(screen, 1, "P NAIDOO", "0115550199", null, LocalDate.now().plusYears(1).format(DateTimeFormatter.BASIC_ISO_DATE), "ACME CLEANING", "62005544332", "FIRST BANK", "ROSEBANK",
                "CLEAN 77");   // the amount, not required, left empty
        press(screen, "Print");
        closeStatementPreview();
    }

    @Test
    @Timeout(90)
    void stopOrderAmendedFromTheEnquiryAwaitsRelease() throws Exception {
        Container screen = open("Current Accounts", "Stop Orders");
        // Row 2 is the third account, whose list holds the CITY WATER order.
        lookup(screen, 2);
        press(screen, "Enquiry");
        await(() -> text(screen).contains("CITY WATER") ? true : null);
        click(screen, 0);
        press(screen, "Amend");
        Container amend = await(() -> showing(screen, za.co.quabero.crnt_acnt.stp_ordr.CAStopOrderAmend.class, null));
        await(() -> text(amend).contains("20260201") ? true : null);   // the amend card holds the row's start date (read on the event thread, once Amend has filled and shown it) before the fields are typed
        String start = LocalDate.now().plusMonths(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        // Typing starts at field 3. The start date is one month after today, the nulls keep the
        // six fields after it, and 3300.00 goes into the field after those.
        type(screen, 3, start, null, null, null, null, null, null, "3300.00");
        press(screen, "OK");
        answer("Add Stop Order?", "OK");
        answer("Message sent to branch", "OK");
        press(screen, "Back");
        String t = await(() -> text(screen).contains("3,300.00") ? text(screen) : null);
        // The amended order is listed with the new start date and, until released, as PENDING.
        assertTrue(t.contains("PENDING") && t.contains(start), t);
    }

    @Test
    @Timeout(90)
    void provisionalStatementExportedAsTextHoldsTheAccountsRecords() throws Exception {
        click(open("Current Accounts", "Statements"), 0);
        // The text format also asks for a date format, so both dialogs are answered.
        export("Current Format (text format)", "Current (DDMM)");
        // System.nanoTime makes the file name unique in the temporary directory, so no earlier
        // file is read by mistake.
        File file = new File(System.getProperty("java.io.tmpdir"), "castatement" + System.nanoTime() + ".txt");
        fileChosen(file);
        answer("Successfully Exported", "OK");
        assertTrue(read(file).contains("0312 DEPOSIT CITY TRADERS INV 4471") && !read(file).contains("SALARIES"), read(file));
        // The file is deleted after the read so that the temporary directory does not fill up over
        // runs.
        file.delete();
    }

    @Test
    @Timeout(90)
    void provisionalStatementsAllSelectedThenOneClickedExportTheClickedAccount() throws Exception {
        Container screen = open("Current Accounts", "Statements");
        // Waits for at least two rows, so Select All really selects more than one account.
        await(() -> table(screen, 0) != null && table(screen, 0).getRowCount() > 1 ? true : null);
        press(frame, "Select All");
        // Export becomes usable once the selection is made. The click below then narrows the
        // selection to the clicked account.
        await(() -> enabled(showing(frame, AbstractButton.class, "Export")));
        click(screen, 0);
        export("Current Format (text format)", "Current (DDMM)");
        File file = choose();
        answer("Successfully Exported", "OK");
        // The SALARIES line is absent, which shows that only the clicked first account was
        // exported.
        assertTrue(read(file).contains("0312 DEPOSIT CITY TRADERS INV 4471") && !read(file).contains("SALARIES"), read(file));
        file.delete();
    }

    @Test
    @Timeout(90)
    void statementExportedAsMt940HoldsTheAccountsSwiftLines() throws Exception {
        Container screen = open("Current Accounts", "Statements");
        // A statement date set before the account row is clicked chooses the statement that covers
        // that date.
        statementDate(frame, "20261110");
        click(screen, 0);
        // For the MT940 export the text format is chosen first, then the SWIFT option in the
        // date-format dialog.
        export("Current Format (text format)", "SWIFT Statement-MT940");
        File file = choose();
        answer("Exported sucessfully", "OK");
        // ":61:" is the MT940 transaction line. The expected text holds that entry's value date,
        // entry date, C for credit and amount with a decimal comma.
        assertTrue(read(file).contains(":61:2611101110C47205,35") && !read(file).contains("280114455"), read(file));
        file.delete();
    }

    @Test
    @Timeout(90)
    void statementByNumberExportedForSapSplitsHeaderAndEntries() throws Exception {
        Container screen = open("Current Accounts", "Statements");
        // Statement 4 is asked for by its number.
        statementNo("4");
        click(screen, 0);
        export("Current Format (text format)", "Multicash (SAP) (DD.MM.YY)");
        // The export shows two file choosers. The first file chosen is the header file and the
        // second is the entries file.
        File header = choose(), entries = choose();
        answer("Successfully Exported", "OK");
        // The header starts with the bank code and account, the statement number padded to three
        // digits ("004") and the date in DD.MM.YY form.
        assertTrue(read(header).startsWith("43050070123456;004;01.10.26") && !read(header).contains("RENT"), read(header));
        // The entries use a decimal comma, and a debit carries a leading minus.
        assertTrue(read(entries).contains("-18500,00;OCTOBER RENT") && !read(entries).contains("85000,00"), read(entries));
        header.delete();
        entries.delete();
    }

    @Test
    @Timeout(90)
    void provisionalStatementExportedAsCsvHoldsTheHeaderAndEntries() throws Exception {
        click(open("Current Accounts", "Statements"), 0);
        export("Enhanced BOL CSV format", null);
        File file = choose();
        answer("Successfully Exported", "OK");
        String t = read(file);
        // The CSV writes signed amounts with two decimals, the running balance, and DR or CR.
        // Dates in it are written yyyy/MM/dd.
        assertTrue(t.contains("Account No:,070123456 - ACMEZAJJXXX,") && t.contains("2026/12/08,2026/12/08,000,CHEQUE 000123 PAID 000123 0812")
                && t.contains(",-8074.80,+125430.55,DR,"), t);
        file.delete();
    }

    @Test
    @Timeout(90)
    void statementByNumberExportedAsCsvHoldsEachAmountAndBalanceWithAllItsDigits() throws Exception {
        Container screen = open("Current Accounts", "Statements");
        statementNo("5");
        click(screen, 0);
        export("Enhanced BOL CSV format", null);
        File file = choose();
        answer("Successfully Exported", "OK");
        String t = read(file);
        // Both the amount and the balance keep every digit and a "+" sign for a credit.
        assertTrue(t.contains(",+47205.35,+113705.35,CR,") && t.contains(",+5800.00,+101005.35,CR,") && !t.contains("OCTOBER RENT"), t);
        file.delete();
    }

    @Test
    @Timeout(90)
    void statementOfADateExportedAsTextHoldsThatStatementsRecordsOfEachPage() throws Exception {
        Container screen = open("Current Accounts", "Statements");
        statementDate(frame, "20261115");
        click(screen, 0);
        export("Current Format (text format)", "Current (DDMM)");
        File file = choose();
        // "xported" is found in both "Exported sucessfully" and "Successfully Exported", so the
        // wait succeeds whichever message this export shows.
        answer("xported", "OK");
        String t = read(file);
        // The two lines lie on different pages of the statement, so finding both shows that every
        // page was written.
        assertTrue(t.contains("1011 DEPOSIT NOVEMBER SALES 1182") && t.contains("3011 INTEREST RECEIVED") && !t.contains("OCTOBER RENT"), t);
        file.delete();
    }

    @Test
    @Timeout(90)
    void statementOfADateExportedAsCsvHoldsThatStatementsEntriesOfEachPage() throws Exception {
        Container screen = open("Current Accounts", "Statements");
        statementDate(frame, "20261115");
        click(screen, 0);
        export("Enhanced BOL CSV format", null);
        File file = choose();
        answer("Successfully Exported", "OK");
        String t = read(file);
        assertTrue(t.contains("Account No:,070123456 - ACMEZAJJXXX,") && t.contains("NOVEMBER SALES 1182") && t.contains("NOVEMBER RENT CITY PROPERTIES")
                && t.contains("INTEREST RECEIVED") && !t.contains("CITY TRADERS"), t);
        file.delete();
    }

    @Test
    @Timeout(90)
    void previousStatementExportedAsCsvHoldsTheLastStatementsEntries() throws Exception {
        Container screen = open("Current Accounts", "Statements");
        // Previous statement chooses the last issued statement instead of a date or number.
        press(frame, "Previous statement");
        click(screen, 0);
        export("Enhanced BOL CSV format", null);
        File file = choose();
        answer("Successfully Exported", "OK");
        String t = read(file);
        assertTrue(t.contains("NOVEMBER SALES 1182") && t.contains("NOVEMBER RENT CITY PROPERTIES") && !t.contains("OCTOBER RENT"), t);
        file.delete();
    }

    @Test
    @Timeout(90)
    void previousStatementExportedAsTextHoldsTheLastStatementsRecords() throws Exception {
        Container screen = open("Current Accounts", "Statements");
        press(frame, "Previous statement");
        click(screen, 0);
        export("Current Format (text format)", "Current (DDMM)");
        File file = choose();
        answer("Successfully Exported", "OK");
        String t = read(file);
        assertTrue(t.contains("1011 DEPOSIT NOVEMBER SALES 1182") && t.contains("3011 INTEREST RECEIVED") && !t.contains("OCTOBER RENT"), t);
        file.delete();
    }

    @Test
    @Timeout(90)
    void statementOfADateExportedForSapSplitsThatStatementsHeaderAndEntries() throws Exception {
        Container screen = open("Current Accounts", "Statements");
        statementDate(frame, "20261115");
        click(screen, 0);
        export("Current Format (text format)", "Multicash (SAP) (DD.MM.YY)");
        File header = choose(), entries = choose();
        answer("xported", "OK");
        // ";005;" is the November statement's number. The absence of ";004;" shows that the
        // October statement was not added.
        assertTrue(read(header).startsWith("43050070123456;005;01.11.26") && !read(header).contains(";004;"), read(header));
        assertTrue(read(entries).contains("-18500,00;NOVEMBER RENT") && read(entries).contains("5800,00;INTEREST RECEIVED")
                && !read(entries).contains("OCTOBER RENT"), read(entries));
        header.delete();
        entries.delete();
    }

    /** Asks the statements screen (current account, savings, notice deposit) for the statement covering the date. */
    public static void statementDate(Container frame, String date) throws Exception {
        // Choosing this option enables the date picker. The supplier returns the picker only once
        // it is enabled, so the text is not set before the screen accepts it.
        press(frame, "Specific statement date");
        SBEasyDatePicker picker = await(() -> showing(frame, SBEasyDatePicker.class, null) != null
                && showing(frame, SBEasyDatePicker.class, null).isEnabled() ? showing(frame, SBEasyDatePicker.class, null) : null);
        // An empty string clears the date, which callers use to fall back to the From/To range.
        SwingUtilities.invokeAndWait(() -> picker.setText(date));
    }

    /** The n-th weekday before today (1: the host's last business day), yyyyMMdd. */
    public static String weekdaysBack(int n) {
        // The loop starts from today, so n = 0 returns today's own date.
        LocalDate day = LocalDate.now();
        for (int i = 0; i < n; i++) {
            // The do-while always steps back at least one day, then keeps stepping while the day
            // is Saturday or Sunday (ISO values 6 and 7). Public holidays are not skipped.
            do {
                day = day.minusDays(1);
            } while (day.getDayOfWeek().getValue() > 5);
        }
        return day.format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** Asks the statements screen for the statement of the number. */
    void statementNo(String number) throws Exception {
        // The statement-number field is found as the first showing, enabled VerifyCurrencyField
        // once this option is chosen.
        press(frame, "Specific statement");
        JTextComponent no = await(() -> all(frame).stream().filter(c -> c instanceof VerifyCurrencyField && c.isShowing() && c.isEnabled())
                .map(c -> (JTextComponent) c).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> no.setText(number));
    }

    /** Exports the statement asked for in the format, and in the date format where one is given (the text format asks for one). */
    void export(String format, String dates) {
        press(frame, "Export");
        // The Export Format dialog appears for every export, and its option is picked by the
        // button's label.
        Window formats = answer("Export Format", null);
        press(formats, format);
        press(formats, "OK");
        // The CSV format is passed a null date format, because it shows no Export Date Format
        // dialog.
        if (dates != null) {
            Window dateFormats = answer("Export Date Format", null);
            press(dateFormats, dates);
            press(dateFormats, "OK");
        }
    }

    /** Chooses a new file in the showing file chooser. */
    public static File choose() throws Exception {
        // The name is built before the chooser appears, so the caller can read and delete the same
        // file after the export.
        File file = new File(System.getProperty("java.io.tmpdir"), "castatement" + System.nanoTime() + ".txt");
        JFileChooser chooser = await(() -> showing(null, JFileChooser.class, null));
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(file);
            // approveSelection acts like the user's approve button, so the export goes on with the
            // chosen file.
            chooser.approveSelection();
        });
        return file;
    }

    @Test
    @Timeout(90)
    void provisionalStatementPrintsToThePreview() throws Exception {
        click(open("Current Accounts", "Statements"), 0);
        press(frame, "Display");
        // Print is pressed only after the statement lines are showing.
        await(() -> text(frame).contains("CITY TRADERS INV 4471") ? true : null);
        press(frame, "Print");
        closeStatementPreview();
    }

    @Test
    @Timeout(90)
    void previousStatementShowsTheLastIssuedStatement() throws Exception {
        Container screen = open("Current Accounts", "Statements");
        press(frame, "Previous statement");
        click(screen, 0);
        press(frame, "Display");
        String t = await(() -> text(frame).contains("INTEREST RECEIVED") ? text(frame) : null);
        assertTrue(t.contains("NOVEMBER SALES") && !t.contains("OCTOBER RENT"), t);
    }

    @Test
    @Timeout(90)
    void statementByNumberPagesToItsSecondPage() throws Exception {
        Container screen = open("Current Accounts", "Statements");
        press(frame, "Specific statement");
        JTextComponent no = await(() -> all(frame).stream().filter(c -> c instanceof VerifyCurrencyField && c.isShowing() && c.isEnabled())
                .map(c -> (JTextComponent) c).findFirst().orElse(null));
        // Statement 5 is typed into the number field found as in statementNo.
        SwingUtilities.invokeAndWait(() -> no.setText("5"));
        click(screen, 0);
        press(frame, "Display");
        String t = await(() -> text(frame).contains("INTEREST RECEIVED") ? text(frame) : null);
        assertTrue(t.contains("NOVEMBER SALES") && !t.contains("OCTOBER RENT") && !t.contains("CITY TRADERS"), t);
        // In screen order the Next buttons are those of the Account, Statements and Pages groups,
        // so the last one pages the statement.
        List<AbstractButton> next = buttons("Next");
        // The first table is a child of the GridControl that holds the statement lines, which
        // `details` and getSubfocus read.
        GridControl lines = (GridControl) SwingUtilities.getAncestorOfClass(GridControl.class, table(frame, 0));
        // Statement 5 holds the brought-forward line and three entries.
        SwingUtilities.invokeAndWait(() -> assertEquals("[BALANCE BROUGHT FORWARD, DEPOSIT NOVEMBER SALES 1182, NOVEMBER RENT CITY PROPERTIES, INTEREST RECEIVED]",
                details(lines).toString()));
        SwingUtilities.invokeAndWait(next.get(next.size() - 1)::doClick);
        // After the Pages Next click, the grid's focused row is row index 2.
        SwingUtilities.invokeAndWait(() -> assertEquals(2, lines.getSubfocus().row));
    }

    @Test
    @Timeout(90)
    void statementOfADateAndThePreviousStatementShowEveryPageOfTheirOwnStatementOnly() throws Exception {
        // For s = 1, statement 021 gets pages 1 and 2. For s = 2, statement 022 gets pages 1 to 3
        // and is marked PREV "Y".
        for (int s = 1; s <= 2; s++)   // the third account's statements 021 of two pages and 022, its last, of three
            for (int p = 1; p <= s + 1; p++) {
                // FROMD is "2026" + (s + 9) + "01": s = 1 gives "20261001" and s = 2 gives
                // "20261101". TOD ends in 28 in the same way.
                Map<String, String> key = Map.of("ACCOUNT", "071998877", "STMTNO", "02" + s, "PAGE", "" + p, "PREV", s == 2 ? "Y" : "N",
                        "FROMD", "2026" + (s + 9) + "01", "TOD", "2026" + (s + 9) + "28");
                // Copies of statement 005's head and line rows supply every other column. Copying
                // means the puts below change only the new rows.
                Map<String, String> head = new HashMap<>(store.row("castmtheads", "STMTNO", "005")), line = new HashMap<>(store.row("castmtlines", "STMTNO", "005"));
                head.putAll(key);
                // PAGES and TOTALPAGES are both the page count, for example "00003" for statement
                // 022. The head's DATE is set to its TOD.
                head.putAll(Map.of("PAGES", "0000" + (s + 1), "TOTALPAGES", "0000" + (s + 1), "DATE", key.get("TOD")));
                line.putAll(key);
                // Each line's details name its statement and page, so `statementShown` can check
                // both the order and the membership of the pages.
                line.put("DETAILS", "STATEMENT 02" + s + " PAGE " + p);
                store.table("castmtheads").add(head);
                store.table("castmtlines").add(line);
            }
        Container screen = open("Current Accounts", "Statements");
        // This date falls inside 022's November range, and row 2 is the third account, 071998877.
        statementDate(frame, "20261117");
        click(screen, 2);
        press(frame, "Display");
        statementShown("022", 3);
        // Select New goes back to the selection before the previous statement is asked for. That
        // is 022, the only one marked PREV "Y".
        press(frame, "Select New");
        press(frame, "Previous statement");
        click(screen, 2);
        press(frame, "Display");
        statementShown("022", 3);
        // The second Previous button in screen order belongs to the Statements group, so it steps
        // from 022 back to 021.
        SwingUtilities.invokeAndWait(buttons("Previous").get(1)::doClick);   // Statements Previous
        statementShown("021", 2);
    }

    @Test
    @Timeout(90)
    void statementsOfADateRangePrintEveryPageOfEachStatementOfTheRangeOnceInOrder() throws Exception {
        // For s = 0 to 2, statements 030, 031 and 032 get 1, 2 and 3 pages. FROMD uses %02d, so s
        // = 0 gives "20260801" and s = 2 gives "20261001".
        for (int s = 0; s <= 2; s++)   // the second account's statements 030 to 032 of one, two and three pages, of August to October
            for (int p = 1; p <= s + 1; p++) {
                Map<String, String> key = Map.of("ACCOUNT", "070123464", "STMTNO", "03" + s, "PAGE", "" + p, "PAGES", "0000" + (s + 1), "TOTALPAGES", "0000" + (s + 1),
                        "PREV", "N", "FROMD", String.format("2026%02d01", s + 8), "TOD", String.format("2026%02d28", s + 8));
                Map<String, String> head = new HashMap<>(store.row("castmtheads", "STMTNO", "005")), line = new HashMap<>(store.row("castmtlines", "STMTNO", "005"));
                head.putAll(key);
                line.putAll(key);
                line.put("DETAILS", "STATEMENT 03" + s + " PAGE " + p);
                // LINE1 is given the same text as DETAILS, so the added rows carry the statement
                // and page number in both columns.
                line.put("LINE1", line.get("DETAILS"));
                store.table("castmtheads").add(head);
                store.table("castmtlines").add(line);
            }
        Container screen = open("Current Accounts", "Statements");
        // The range runs from the middle of September to the tenth of October. It overlaps 031 and
        // 032, while 030 ends on the 28th of August.
        statementDate(frame, "");   // no statement date: the From/To range
        SwingUtilities.invokeAndWait(() -> {
            ((SBEasyDatePicker) field(screen, "txfFromDate")).setText("20260915");
            ((SBEasyDatePicker) field(screen, "txfToDate")).setText("20261010");
        });
        // Row 1 is the second account, 070123464, which owns the added statements.
        click(screen, 1);
        press(frame, "Print");
        closeStatementPreview();
        // After printing, the details grid holds 031's two pages and then 032's three, each once,
        // and none of 030.
        SwingUtilities.invokeAndWait(() -> assertEquals(List.of("STATEMENT 031 PAGE 1", "STATEMENT 031 PAGE 2", "STATEMENT 032 PAGE 1", "STATEMENT 032 PAGE 2",
                "STATEMENT 032 PAGE 3"), details((GridControl) field(screen, "grcStmtDetails"))));
    }

    @Test
    @Timeout(90)
    void aDateRangeAndADateWithNoStatementSayThereIsNoData() throws Exception {
        Container screen = open("Current Accounts", "Statements");
        statementDate(frame, "");   // the first account's statements are of October and November
        SwingUtilities.invokeAndWait(() -> {
            ((SBEasyDatePicker) field(screen, "txfFromDate")).setText("20260605");
            ((SBEasyDatePicker) field(screen, "txfToDate")).setText("20260625");
        });
        // The first account is clicked once the empty range has been set.
        click(screen, 0);
        String shown = ScreenAid.messageDuring(() -> press(frame, "Print"));
        assertTrue(shown.contains("No Data available"), shown);
        // A single date in the same empty stretch must give the same message on Display.
        statementDate(frame, "20260610");
        shown = ScreenAid.messageDuring(() -> press(frame, "Display"));
        assertTrue(shown.contains("No Data available"), shown);
    }

    /** Awaits the statement on the details screen and checks it shows the line of each of its pages, in order, and no other. */
    void statementShown(String no, int pages) throws Exception {
        // The wait ends when column 1 of the first row names the expected statement. This also
        // covers a change from one shown statement to another.
        JTable shown = await(() -> table(frame, 0).getValueAt(0, 1).toString().contains("STATEMENT " + no) ? table(frame, 0) : null);
        GridControl lines = (GridControl) SwingUtilities.getAncestorOfClass(GridControl.class, shown);
        // The expected list is built as one line per page: pages = 3 gives "STATEMENT 022 PAGE 1"
        // to "STATEMENT 022 PAGE 3".
        SwingUtilities.invokeAndWait(() -> assertEquals(IntStream.rangeClosed(1, pages).mapToObj(p -> "STATEMENT " + no + " PAGE " + p).collect(Collectors.toList()),
                details(lines)));
    }

    /** The showing buttons of the label, in screen order (the details screen's Account, Statements and Pages groups). */
    List<AbstractButton> buttons(String label) {
        // Labels must match exactly, and only showing buttons are kept, so hidden cards of the
        // details screen add no buttons.
        return all(frame).stream().filter(c -> c instanceof AbstractButton && c.isShowing()
                && label.equals(((AbstractButton) c).getText())).map(c -> (AbstractButton) c).collect(Collectors.toList());
    }

    /** The details column of the statement lines grid, row by row. */
    List<String> details(GridControl lines) {
        // Column 1 holds the details. Each value is trimmed, so padded cell text compares equal to
        // the expected lines.
        return IntStream.range(0, lines.getRowCount()).mapToObj(r -> lines.get(r, 1).toString().trim()).collect(Collectors.toList());
    }

    @Test
    @Timeout(90)
    void balancesOfTheChosenAccountPrintToThePreview() throws Exception {
        Container screen = open("Current Accounts", "Balances");
        click(screen, 0);
        press(screen, "Print ");
        closeStatementPreview();
    }

    @Test
    @Timeout(90)
    void balancesExportedHoldTheChosenAccount() throws Exception {
        Container screen = open("Current Accounts", "Balances");
        click(screen, 0);
        press(screen, "Export");
        press(answer("Export Selections", null), "OK");
        // saveAs waits for the default "Successfully Exported" message.
        String t = saveAs("cabal");
        // The quoted account name is cut to 20 characters ("ACME TRADING (PTY) L"). The balance is
        // zero-filled to 16 characters, so 125430.55 is written as "0000000125430.55".
        assertTrue(t.contains("ACME TRADING (PTY) L\", 0000000125430.55") && !t.contains("WAGES"), t);
    }

    @Test
    @Timeout(90)
    void balancesAllSelectedThenOneClickedExportTheClickedAccount() throws Exception {
        Container screen = open("Current Accounts", "Balances");
        // Waits for at least two rows, so the Select All below covers more than one account.
        await(() -> table(screen, 0) != null && table(screen, 0).getRowCount() > 1 ? true : null);
        press(screen, "Select All");
        await(() -> enabled(showing(screen, AbstractButton.class, "Export")));
        click(screen, 0);
        press(screen, "Export");
        press(answer("Export Selections", null), "OK");
        String t = saveAs("cabal");
        assertTrue(t.contains("ACME TRADING (PTY) L\", 0000000125430.55") && !t.contains("WAGES"), t);
    }

    @Test
    @Timeout(90)
    void stopPaymentOfAChequeRangeShowsInTheEnquiry() throws Exception {
        // The cheque range runs from 300 to 310.
        stopPayment("Range of Cheques", "LOST CHEQUE RANGE", "300", "310");
    }

    @Test
    @Timeout(90)
    void stopPaymentOfAChequeBookShowsInTheEnquiry() throws Exception {
        // For a cheque book, stopPayment also chooses 40 Cheques, and 540 is the first cheque
        // number typed.
        stopPayment("Cheque Book", "LOST CHEQUE BOOK", "540");
    }

    @Test
    @Timeout(90)
    void chequeBookChosenAgainAfterADebitOrderStaysOnTheChequeBook() throws Exception {
        Container screen = open("Current Accounts", "Stop Payments");
        lookup(screen, 1);
        press(screen, "Cheque Book");
        // The cheque book card is awaited as its own component, so its showing state can be
        // checked after it has been left and chosen again.
        PTChqBook book = await(() -> showing(screen, PTChqBook.class, null));
        press(book, "Debit Order");   // the cheque book card's own Debit Order
        await(() -> book.isShowing() ? null : true);
        press(screen, "Cheque Book");
        await(() -> book.isShowing() ? true : null);
        SwingUtilities.invokeAndWait(() -> { });   // the card's shown event, queued by the press, is handled
        // A second empty task lets events queued by the first task's handlers run too.
        SwingUtilities.invokeAndWait(() -> { });
        CAStopPayments payments = showing(screen, CAStopPayments.class, null);
        assertTrue(book.isShowing(), text(screen));
        // After going to Debit Order and back, the stop-payment state must again hold the cheque
        // book type.
        assertEquals(StopPaymentState.CHQ_BOOK_STATE, payments.getState().getPaymentType());
    }

    @Test
    @Timeout(90)
    void enquiryChosenOnTheChequeBookCardOffersNoMultipleCheques() throws Exception {
        Container screen = open("Current Accounts", "Stop Payments");
        press(screen, "Cheque Book");
        await(() -> showing(screen, PTChqBook.class, null));
        press(screen, "Enquiry");
        // On the enquiry card the Multiple Cheques button is still found but disabled. The
        // supplier waits for exactly that.
        await(() -> { AbstractButton multiple = showing(screen, AbstractButton.class, "Multiple Cheques"); return multiple != null && !multiple.isEnabled() ? true : null; });
    }

    @Test
    @Timeout(90)
    void stopPaymentOfADebitOrderShowsInTheEnquiry() throws Exception {
        // The values typed are a reference, the name shown in the enquiry, the creditor, today's
        // date and the amount.
        stopPayment("Debit Order", "GYM 4471", "GYM 4471", "CITY GYM", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), "399.00");
    }

    @Test
    @Timeout(90)
    void multipleChequesStoppedAtOnceShowTheirStatusAndInTheEnquiry() throws Exception {
        Container screen = open("Current Accounts", "Stop Payments");
        lookup(screen, 1);
        press(screen, "Multiple Cheques");
        CAStopMultiplePaymentsView view = await(() -> showing(screen, CAStopMultiplePaymentsView.class, null));
        // The grid is typed into only once it exists and is enabled.
        JTable grid = await(() -> table(view, 0) != null && table(view, 0).isEnabled() ? table(view, 0) : null);
        String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        SwingUtilities.invokeAndWait(() -> { // a blank row between the two cheques
            // Each array holds a row index and then the cheque number, beneficiary and amount. Row
            // 1 is skipped to leave the blank row.
            for (Object[] row : new Object[][] {{0, "611", "CITY PLUMBING", "1500.00"}, {2, "612", "CITY ELECTRIC", "820.00"}}) {
                int r = (Integer) row[0];
                grid.setValueAt(row[1], r, CAStopMultiplePaymentsView.COL_CHEQUE_NUMBER);
                grid.setValueAt(row[2], r, CAStopMultiplePaymentsView.COL_BENEFICIARY_NAME);
                grid.setValueAt(row[3], r, CAStopMultiplePaymentsView.COL_AMOUNT);
                // Every cheque gets today's date as due date, in yyyyMMdd form.
                grid.setValueAt(today, r, CAStopMultiplePaymentsView.COL_DUE_DATE);
            }
        });
        press(screen, "OK");
        answer("Confirm", "OK");
        answer("Stop Payment added sucessfully", "OK");
        // After the add the blank row is gone: the second cheque moves to row 1, and the wait
        // lasts until its status reads ADDED.
        await(() -> "ADDED".equals(String.valueOf(grid.getValueAt(1, CAStopMultiplePaymentsView.COL_STATUS)).trim()) ? true : null);
        // Two rows remain, one for each cheque, and both are checked to read ADDED.
        assertEquals(2, grid.getRowCount(), text(grid));
        assertEquals("ADDED", String.valueOf(grid.getValueAt(0, CAStopMultiplePaymentsView.COL_STATUS)).trim());
        press(screen, "Enquiry");
        SwingUtilities.invokeAndWait(() -> { });
        // "All" and the second account are chosen before OK, so both new cheques can be listed.
        press(screen, "All");
        lookup(screen, 1);
        press(screen, "OK");
        await(() -> text(screen).contains("CITY PLUMBING") && text(screen).contains("CITY ELECTRIC") ? true : null);
    }

    @Test
    @Timeout(90)
    void stopPaymentCancelledFromTheEnquiryLeavesIt() throws Exception {
        Container screen = open("Current Accounts", "Stop Payments");
        press(screen, "Enquiry");
        SwingUtilities.invokeAndWait(() -> { }); // the enquiry card is up
        press(screen, "All");
        lookup(screen, 1);
        press(screen, "OK");
        await(() -> text(screen).contains("OFFICE MOVERS CC") ? true : null);
        // The enquiry row is chosen by its payee name through the other test class's pickRow.
        za.co.quabero.fxd_dpst.DepositUploadVetJobsTest.pickRow(frame, "OFFICE MOVERS CC");
        press(screen, "Cancel");
        answer("Cancel the Stop Payment?", "OK");
        answer("Stop Payment cancelled sucessfully", "OK");
        // The supplier returns true once the payee is gone from the screen.
        await(() -> text(screen).contains("OFFICE MOVERS CC") ? null : true);
    }

    @Test
    @Timeout(90)
    void stopPaymentOfARangeThatCannotBeCancelledLeavesTheEnquiryButtonsUsable() throws Exception {
        stopPayment("Range of Cheques", "LOST CHEQUE RANGE", "320", "330");   // the range is stored by its first cheque only
        Container screen = showing(frame, CAStopPayments.class, null);
        za.co.quabero.fxd_dpst.DepositUploadVetJobsTest.pickRow(frame, "LOST CHEQUE RANGE");
        press(screen, "Cancel");
        answer("Cancel the Stop Payment?", "OK");
        // The cancel is refused with this message.
        answer("Incorrect Data format", "OK");
        // The wait lasts until all four buttons are enabled again after the refusal.
        await(() -> List.of("Cancel", "Print", "Search", "Help").stream().allMatch(b -> enabled(showing(screen, AbstractButton.class, b)) != null) ? true : null);
    }

    /** Adds a stop payment of the first account with the values typed from the cheque field on, then asks the enquiry for its stop payments. */
    public static void stopPaymentAdded(Container screen, String... typed) throws Exception {
        // Row 0 is the first account.
        lookup(screen, 0);
        List<JTextComponent> f = await(() -> all(screen).stream().filter(c -> c instanceof JTextComponent && c.isShowing())
                .map(c -> (JTextComponent) c).collect(Collectors.toList()));
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < typed.length; i++) {
                // Field 0 is skipped, so the first typed value lands in the cheque field at index
                // 1.
                f.get(i + 1).setText(typed[i]);
                // A key release after each setText lets the field's key listeners see the new
                // value, as they would after typing.
                f.get(i + 1).dispatchEvent(new KeyEvent(f.get(i + 1), KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
            }
        });
        press(screen, "OK");
        answer("Confirm", "OK");
        answer("Stop Payment added sucessfully", "OK");
        press(screen, "Enquiry");
        SwingUtilities.invokeAndWait(() -> { }); // the enquiry card is up
        // The enquiry also asks for the first account, so the new stop payment is among the rows
        // that OK loads.
        lookup(screen, 0);
        press(screen, "OK");
    }

    /** Adds a stop payment of the type with the values typed from the cheque field on; awaits the text in the enquiry. */
    void stopPayment(String type, String shown, String... values) throws Exception {
        Container screen = open("Current Accounts", "Stop Payments");
        // Row 1 is the second account, used both when adding and in the enquiry below.
        lookup(screen, 1);
        press(screen, type);
        // The cheque book type asks for the book size before its fields show.
        if (type.equals("Cheque Book")) press(screen, "40 Cheques");
        SwingUtilities.invokeAndWait(() -> { }); // the type's fields are up
        List<JTextComponent> f = await(() -> all(screen).stream().filter(c -> c instanceof JTextComponent && c.isShowing())
                .map(c -> (JTextComponent) c).collect(Collectors.toList()));
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < values.length; i++) {
                f.get(i + 1).setText(values[i]);
                f.get(i + 1).dispatchEvent(new KeyEvent(f.get(i + 1), KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
            }
        });
        press(screen, "OK");
        answer("Confirm", "OK");
        answer("Stop Payment added sucessfully", "OK");
        press(screen, "Enquiry");
        SwingUtilities.invokeAndWait(() -> { });
        press(screen, "All");
        lookup(screen, 1);
        press(screen, "OK");
        // The supplier returns true once the enquiry shows the expected text. A timeout of the
        // test means the stop payment never appeared.
        await(() -> text(screen).contains(shown) ? true : null);
    }

    @Test
    @Timeout(90)
    void stopOrderCancelledLeavesTheStatusList() throws Exception {
        Container screen = open("Current Accounts", "Stop Orders");
        lookup(screen, 1);
        await(() -> text(screen).contains("OLD GYM CONTRACT") ? true : null);
        // Row 0 of the status list is the OLD GYM CONTRACT order.
        click(screen, 0);
        press(screen, "Cancel");
        answer("Delete entries?", "OK");
        answer("Record deleted successfully", "OK");
        await(() -> text(screen).contains("OLD GYM CONTRACT") ? null : true);
    }

    @Test
    @Timeout(90)
    void stopOrderStatusListOfAnAccountWithoutStopOrdersOffersNoPrintOrSearch() throws Exception {
        // `kept` copies the rows before any are removed. The server is shared by every test of the
        // class, so the finally block puts the list back.
        List<Map<String, String>> orders = store.table("stoporders"), kept = new java.util.ArrayList<>(orders);
        // Removing the second account's orders leaves it with an empty status list.
        orders.removeIf(o -> o.get("ACCOUNT").equals("070123464"));   // the second account without stop orders
        try {
            Container screen = open("Current Accounts", "Stop Orders");
            lookup(screen, 1);
            za.co.quabero.crnt_acnt.stp_ordr.CAStopOrderRel list = showing(screen, za.co.quabero.crnt_acnt.stp_ordr.CAStopOrderRel.class, null);
            await(() -> enabled((AbstractButton) field(list, "btnLookup")));   // the lookup and the list it loads are done
            SwingUtilities.invokeAndWait(() -> {
                assertFalse(((AbstractButton) field(list, "btnPrint")).isEnabled(), "Print");
                assertFalse(((AbstractButton) field(list, "btnSearch")).isEnabled(), "Search");
            });
        } finally {
            orders.clear();
            orders.addAll(kept);
        }
    }

    /** Saves what the export's file dialog is given into a new file; the file's text. */
    public static String saveAs(String name) throws Exception {
        return saveAs(name, "Successfully Exported");
    }

    /** Saves into a new file; the file's text once the message given is answered. */
    public static String saveAs(String name, String done) throws Exception {
        // createTempFile followed by delete gives a unique name that is not yet in use, so the
        // export creates the file afresh.
        File file = File.createTempFile(name, ".txt");
        file.delete();
        FileDialog save = await(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof FileDialog && w.isShowing())
                .map(w -> (FileDialog) w).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> {
            // The directory is given with a trailing separator, and the file name is set on the
            // dialog the client is showing.
            save.setDirectory(file.getParent() + File.separator);
            save.setFile(file.getName());
            // Hiding the modal FileDialog lets the call that showed it return, with the directory
            // and file set as if the user had chosen them.
            save.setVisible(false);
        });
        // The file is read only after the export's message is answered, so the write has finished.
        answer(done, "OK");
        String t = read(file);
        file.delete();
        return t;
    }

    /** The statement's print preview (`za.co.quabero.PrintCanvas2.pFrame`) is shown; the test closes it before any printer dialog. */
    public static void closeStatementPreview() throws Exception {
        Window preview = await(() -> showing(null, pFrame.class, null));
        // Disposing the preview closes it without printing.
        SwingUtilities.invokeAndWait(preview::dispose);
    }

    /** Types the values (null: left as is) into the screen's showing text fields from the one given on. */
    public static void type(Container screen, int from, String... values) throws Exception {
        List<JTextComponent> f = await(() -> all(screen).stream().filter(c -> c instanceof JTextComponent && c.isShowing())
                .map(c -> (JTextComponent) c).collect(Collectors.collectingAndThen(Collectors.toList(), l -> l.size() < from + values.length ? null : l)));
        SwingUtilities.invokeAndWait(() -> {
            for (int i = 0; i < values.length; i++) {
                // A null value skips its field but still counts toward the index, so later values
                // keep their positions.
                if (values[i] != null) f.get(from + i).setText(values[i]);
            }
        });
    }

    /** Picks the account in the row of the lookup the screen's blank (lookup) button opens. */
    public static void lookup(Container screen, int row) throws Exception {
        // The lookup button has an empty label, which is why it is pressed by "".
        press(screen, "");
        Window dialog = answer("Account Selection", null);
        // The row is clicked in the Account Selection dialog's first grid.
        click(dialog, row);
        press(dialog, "OK");
    }

    /** The showing dialog that holds the text; the button given is pressed on it. */
    public static Window answer(String text, String button) {
        // A dialog matches when its text, followed by the text of every AWT Label it holds,
        // contains the given text. The first matching dialog is returned.
        Window d = await(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof Dialog && w.isShowing()
                && (text(w) + all(w).stream().filter(c -> c instanceof Label).map(c -> ((Label) c).getText())
                        .collect(Collectors.joining())).contains(text)).findFirst().orElse(null));
        // With a null button the dialog is only returned, so the caller can work on it.
        if (button != null) press(d, button);
        return d;
    }

    /** Clicks the row in the screen's first grid, as a user does. */
    public static void click(Container screen, int row) throws Exception {
        // The wait lasts until the first grid exists and has more rows than the index, so a row
        // still loading is not missed.
        JTable t = await(() -> table(screen, 0) != null && table(screen, 0).getRowCount() > row ? table(screen, 0) : null);
        // The point clicked is two pixels inside the top-left corner of the cell in column 0, so
        // it is clearly within the row.
        Rectangle r = t.getCellRect(row, 0, true);
        SwingUtilities.invokeAndWait(() -> {
            // Press, release and click are sent in that order as one left-button single click, so
            // listeners on any of the three events react as they would to the user.
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
                t.dispatchEvent(new MouseEvent(t, id, 0, MouseEvent.BUTTON1_DOWN_MASK, r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON1));
        });
    }

    Container open(String... path) throws Exception {
        // The domestic module is the first available module that is a BebMain. get() throws if
        // there is none.
        Object domestic = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof BebMain).findFirst().get();
        // The menu item is looked up by its path in the popup menu of the module's first entry
        // point, waiting until it is present.
        JMenuItem item = await(() -> item(((BebMain) domestic).getEntryPoints()[0].getPopupMenu(), path));
        SwingUtilities.invokeAndWait(item::doClick);
        // The screen returned is the first showing SBPanel in the frame, once the menu click has
        // shown one.
        return (Container) await(() -> all(frame).stream().filter(c -> c instanceof SBPanel && c.isShowing()).findFirst().orElse(null));
    }
}
