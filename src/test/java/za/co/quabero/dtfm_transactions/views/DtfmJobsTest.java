/*
 * Runs the treasury jobs end to end on a real client against a server started once for the class.
 * Before each test a fresh client starts and DEMO1 signs on. Tests open Treasury menu items, work
 * the screens through the LogonJobsTest helpers, and check lists, dialogs, displays and print
 * previews. The local helpers chain together: open picks the menu item and the customer, view
 * lists deals, pickRow selects a row, confirm and confirmListed run a button's dialog and then
 * query again, and create fills the create screen. Server data lasts for the whole class, so deals
 * created or changed by one test are still there for the next.
 */
package za.co.quabero.dtfm_transactions.views;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.dtfm_framework.DTFMMain;
import za.co.quabero.util.ScreenAid;

/** The treasury jobs, opened from the running client's DTFM Treasury menu, on the stand-in's DTFM rows. */
class DtfmJobsTest {
    /**
     * The signed-on client's main frame, replaced before each test.
     */
    MainFrame frame;

    @BeforeAll
    static void start() throws Exception {
        // Once per class; every test in the class shares this server's data.
        startServer();
    }

    @AfterAll
    static void stop() throws Exception {
        stopServer();
    }

    @BeforeEach
    void signOnDemo1() throws Exception {
        // A new client for each test, so no screen state carries over between tests.
        new LogonJobsTest().startClient();
        frame = signOn("DEMO1", "SECRET1");
    }

    @Test
    @Timeout(90)
    void balancesShowTheCustomersAccountsAndCallRate() throws Exception {
        open("Treasury Balances", true);
        press(frame, "OK");
        // Each supplier given to await returns null until its condition holds; here it waits for
        // the account number, then requires the balance and rate in the same text.
        String t = await(() -> text(frame).contains("9001234575") ? text(frame) : null);
        assertTrue(t.contains("1250000.00") && t.contains("7.250"), t);
    }

    @Test
    @Timeout(90)
    void statementShowsTheCurrentMonthAndPrints() throws Exception {
        // Six digits, year then month, the same form as the statement rows' MONTH key.
        String month = java.time.YearMonth.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMM"));
        store.rows("dtfmstatements", "MONTH", "202612").forEach(r -> r.put("MONTH", month));   // the stand-in's statement of the current month
        open("Treasury Statements", true);
        press(frame, "OK");
        String t = await(() -> text(frame).contains("DEPOSIT 070123456") ? text(frame) : null);
        assertFalse(t.contains("INTEREST CAPITALISED"), t);
        press(frame, "Print");
        closePreview();
    }

    @Test
    @Timeout(90)
    void printOfAStatementWithNoLinesSaysSo() throws Exception {
        open("Treasury Statements", true);
        // Waits for the first showing combo with more than one item, the account list, which is
        // filled after the screen opens.
        JComboBox<?> accounts = await(() -> (JComboBox<?>) all(frame).stream().filter(k -> k instanceof JComboBox && k.isShowing()
                && ((JComboBox<?>) k).getItemCount() > 1).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> accounts.setSelectedItem("9001234575"));   // an account with no statement lines
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
        // messageDuring returns the message shown while the click runs; both OK and Print must
        // report the empty statement.
        assertEquals("No Data Available", ScreenAid.messageDuring(() -> LogonJobsTest.click(ok)).trim());
        AbstractButton print = await(() -> showing(frame, AbstractButton.class, "Print"));
        assertEquals("No Data Available", ScreenAid.messageDuring(() -> LogonJobsTest.click(print)).trim());
    }

    @Test
    @Timeout(90)
    void assetsInSafeCustodyShowTheCustomersAssets() throws Exception {
        open("Assets in Safe Custody", true);
        press(frame, "OK");
        await(() -> text(frame).contains("91 DAY TREASURY BILL") ? true : null);
    }

    @Test
    @Timeout(90)
    void verifiedDepositAndWithdrawalShowInTheNextQuery() throws Exception {
        assertTrue(confirm("Deposits", "TOP UP CALL ACCOUNT", "Verify").contains("Verified"));
        view("Withdrawals", true);
        // Set only in the Release pass, from the dialog before it is cancelled.
        String status = null;
        for (String button : new String[] {"Verify", "Release"}) {   // the list's deal follows its row: Release opened at once shows it verified
            pickRow("TAX PROVISION");
            AbstractButton b = await(() -> enabled(showing(frame, AbstractButton.class, button)));
            SwingUtilities.invokeLater(b::doClick);
            JDialog d = dialog();
            boolean release = button.equals("Release");
            if (release) status = ((JTextField) field(d, "txfBatchStatus")).getText();
            // Verify is accepted with OK; Release is cancelled, so the deal stays verified.
            press(d, release ? "Cancel" : "OK");
            // dialog() returns any showing JDialog, so the next pass must wait until this one has
            // closed or it would pick it up again.
            await(() -> d.isShowing() ? null : true);
        }
        assertEquals("Verified", status);
        assertTrue(pickRow("TAX PROVISION").contains("|Verified|"));   // Cancel leaves the row as verified
        press(frame, "Back");
        view("Withdrawals", false);
        assertTrue(pickRow("TAX PROVISION").contains("Verified"));
    }

    @Test
    @Timeout(90)
    void authorisedChangeOfDepositAndWithdrawalShowsInTheNextQuery() throws Exception {
        for (String[] job : new String[][] {{"Deposits", "RESERVE PLACEMENT"}, {"Withdrawals", "DIVIDEND PAYOUT"}}) {
            String row = confirm(job[0], job[1], "Authorise Change");
            assertTrue(row.contains("|Authorised Change|"), row);   // its status UA, described
            // Once the deal is authorised, the button stays disabled for the selected row.
            assertFalse(showing(frame, AbstractButton.class, "Authorise Change").isEnabled());
            press(frame, "Display");
            assertEquals("Authorised Change", await(() -> showing(frame, DisplayDetailsPanel.class, null)).txfStatus.getText());
        }
    }

    @Test
    @Timeout(90)
    void verifyAndAuthoriseOfAllItemsChangeEachOfTheCustomersWithdrawals() throws Exception {
        open("Withdrawals", "000100002");   // the second customer: two withdrawals, Validated Addition and Change, and one released yesterday
        view("Withdrawals", false);
        // confirmAll returns four lines, two from the screen's list and two from the next query,
        // and listed appends the status code after the row's final "|", hence the endsWith checks.
        for (String row : confirmAll("Withdrawals", "Verify").split("\n")) assertTrue(row.contains("|Verified|") && row.endsWith("|LO"), row);
        for (String row : confirmAll("Withdrawals", "Authorise Change").split("\n")) assertTrue(row.endsWith("|UA"), row);
        String released = listed("PAID RENT");
        assertTrue(released.endsWith("|RL"), released);   // a released deal not dated after today stays released
        assertEquals("VA", store.rows("dtfmtrans", "USER", "CORP2").get(0).get("STATUS"));   // the customer's deal held under another user is left alone
    }

    @Test
    @Timeout(90)
    void verifyCancelledAsTheListsFirstActionLeavesTheButtonsForTheSelectedDeal() throws Exception {
        // Each pair is a menu and a deal listed as validated.
        for (String[] job : new String[][] {{"Deposits", "QUARTER END PLACEMENT"}, {"Withdrawals", "PAYROLL FUNDING"}}) {
            view(job[0], true);
            pickRow(job[1]);   // validated, not yet verified
            AbstractButton verify = await(() -> enabled(showing(frame, AbstractButton.class, "Verify")));
            SwingUtilities.invokeLater(verify::doClick);
            JDialog d = dialog();
            press(d, "Cancel");
            await(() -> d.isShowing() ? null : true);
            SwingUtilities.invokeAndWait(() -> { });   // the screen sets its buttons once the dialog has closed
            // Cancelling Verify must leave the selected deal's Verify button usable.
            assertTrue(verify.isEnabled(), job[0]);
        }
    }

    /** Chooses All Items in the button's dialog for the listed SITE LEASE; returns the customer's two rows (listed) as the list then shows them and as the next query lists them, one a line. */
    String confirmAll(String menu, String button) throws Exception {
        // SITE LEASE is selected first so that the button and its All Items choice act on that
        // customer's deals.
        pickRow("SITE LEASE");
        AbstractButton b = await(() -> enabled(showing(frame, AbstractButton.class, button)));
        SwingUtilities.invokeLater(b::doClick);
        JDialog d = dialog();
        press(d, "All Items");
        press(d, "OK");
        await(() -> d.isShowing() ? null : true);
        SwingUtilities.invokeAndWait(() -> { });   // the screen writes the changes into its list once the dialog has closed
        // Both deals as the screen's own list shows them, before any new query.
        String rows = listed("SITE LEASE") + "\n" + listed("FIT OUT");
        press(frame, "Back");
        view(menu, false);
        // The same two deals after listing again, for four lines in all.
        return rows + "\n" + listed("SITE LEASE") + "\n" + listed("FIT OUT");
    }

    /** The row of the shown list holding the text, selected, followed by the status code the screen holds for it. */
    String listed(String ref) throws Exception {
        // pickRow selects the row and list finds the same table. The status code is read from the
        // table model by column name and appended after the row's trailing "|".
        String row = pickRow(ref);
        JTable t = list(ref);
        return row + ((za.co.quabero.SBComponents.JGridTableModelColumn) t.getModel()).getValueAtFromData(t.getSelectedRow(), "Status Code");
    }

    @Test
    @Timeout(90)
    void releasedDepositAndWithdrawalShowInTheNextQuery() throws Exception {
        // A 14-digit timestamp; fixed width digits make string order the same as time order.
        String before = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        String row = confirm("Deposits", "MONTHLY SAVINGS", "Release");
        // Finds the "of" label in the dialog just confirmed. The text fields level with it, within
        // 5 pixels, are read left to right and joined with " of ", so fields "0" and "1" give "0
        // of 1".
        JLabel of = (JLabel) all(confirmed).stream().filter(k -> k instanceof JLabel && "of".equals(((JLabel) k).getText())).findFirst().get();
        String status = all(of.getParent()).stream().filter(k -> k instanceof JTextField && Math.abs(k.getY() - of.getY()) < 5)
                .sorted(java.util.Comparator.comparingInt(java.awt.Component::getX)).map(k -> ((JTextField) k).getText()).reduce((a, b) -> a + " of " + b).get();
        assertEquals("0 of 1", status);   // the Release Status: releases done of releases needed
        assertEquals("CORP1 20261211084500", ((JTextField) field(confirmed, "txfDescription")).getText());   // the user and the deal's time
        assertTrue(row.contains("Released"), row);
        press(frame, "Display");
        press(frame, "Print");
        // Any showing print preview window, searched with no parent.
        Window preview = await(() -> showing(null, za.co.quabero.PrintCanvas.printForm.class, null));
        // Waits until the preview text holds the DT serial number.
        String printed = await(() -> text(preview).contains("DT0008") ? text(preview) : null);
        SwingUtilities.invokeAndWait(preview::dispose);
        // The first line of exactly 14 digits is taken as the release time, and it must not be
        // earlier than the start of the test.
        java.util.regex.Matcher time = java.util.regex.Pattern.compile("\\n(\\d{14})\\n").matcher(printed);
        assertTrue(time.find() && time.group(1).compareTo(before) >= 0, printed);   // the release time
        open("Withdrawals", true);
        // A new withdrawal is created so it can be verified and released from the list shown,
        // without opening the menu again.
        press(frame, "Create Withdrawal");
        press(frame, "OK");
        assertTrue(create(await(() -> showing(frame, TranCreateModify.class, null)), "12000.00", "RELEASED RUN").contains("Added Successfully"));
        view("Withdrawals", false);
        assertTrue(confirmListed("Withdrawals", "RELEASED RUN", "Verify").contains("Verified"));
        row = confirmListed("Withdrawals", "RELEASED RUN", "Release");
        assertTrue(row.contains("Released") && row.matches(".*\\|DT\\d{4}\\|.*"), row);   // its DT serial number
    }

    @Test
    @Timeout(90)
    void modifiedDepositAndWithdrawalShowInTheNextQuery() throws Exception {
        for (String[] job : new String[][] {{"Deposits", "QUARTER END PLACEMENT"}, {"Withdrawals", "PAYROLL FUNDING"}}) {
            view(job[0], true);
            pickRow(job[1]);
            press(frame, "Modify");
            DetailsPanel p = await(() -> showing(frame, DisplayDetailsPanel.class, null));
            // The fields are set on the event thread.
            SwingUtilities.invokeAndWait(() -> {
                p.txfAmount.setText("61000.00");
                p.txfStatementRef.setText("NEW " + job[1]);
            });
            press(frame, "OK");
            // Before going back, the list must already show the deal under its new reference.
            pickRow("NEW " + job[1]);
            press(frame, "Back");
            view(job[0], false);
            assertTrue(pickRow("NEW " + job[1]).contains("61000.00"));
        }
    }

    @Test
    @Timeout(90)
    void createdDepositAndWithdrawalShowInTheNextQueryUntilDeleted() throws Exception {
        // The singular word builds the menu names ("Deposits") and the button names ("Create
        // Deposit").
        for (String[] job : new String[][] {{"Deposit", "TOP UP CALL ACCOUNT"}, {"Withdrawal", "SUPPLIER RUN"}}) {
            open(job[0] + "s", true);
            press(frame, "Create " + job[0]);
            press(frame, "OK");
            TranCreateModify v = await(() -> showing(frame, TranCreateModify.class, null));
            // OK on an empty create screen must report the missing amount first.
            String shown = ScreenAid.messageDuring(() -> LogonJobsTest.click(v.btnOK));
            assertTrue(shown.contains("Amount has not been entered"), shown);
            shown = create(v, "2500.00", "MONTH END SWEEP");
            assertTrue(shown.startsWith(job[0] + " ") && shown.contains("Added Successfully"), shown);
            view(job[0] + "s", false);
            pickRow("MONTH END SWEEP");
            press(frame, "Delete");
            // Waits for the delete screen's title before pressing its OK.
            await(() -> text(frame).contains("Treasury " + job[0] + " - Delete") ? true : null);
            AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
            assertTrue(ScreenAid.messageDuring(() -> LogonJobsTest.click(ok)).contains("Deleted Successfully"));
            press(frame, "Back");
            view(job[0] + "s", false);
            // The table is found through a reference that is still listed; the deleted one must be
            // absent from it.
            assertFalse(text(list(job[1])).contains("MONTH END SWEEP"));
        }
    }

    @Test
    @Timeout(90)
    void createdDepositsAuditPrintsTheTimeItWasMade() throws Exception {
        java.time.format.DateTimeFormatter stamp = java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
        String before = java.time.LocalDateTime.now().format(stamp);
        open("Deposits", true);
        press(frame, "Create Deposit");
        press(frame, "OK");
        String shown = create(await(() -> showing(frame, TranCreateModify.class, null)), "61234.50", "AUDIT TIME");
        assertTrue(shown.contains("Added Successfully"), shown);
        String after = java.time.LocalDateTime.now().format(stamp);
        view("Deposits", false);
        pickRow("AUDIT TIME");
        press(frame, "Audit");
        Window preview = await(() -> showing(null, za.co.quabero.PrintCanvas.printForm.class, null));
        // Polls the preview text until a line of exactly 14 digits appears.
        java.util.regex.Matcher time = await(() -> {   // the release time the audit prints
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\n(\\d{14})\\n").matcher(text(preview));
            return m.find() ? m : null;
        });
        SwingUtilities.invokeAndWait(preview::dispose);
        // The audit time must fall between the timestamps taken just before and just after the
        // create.
        assertTrue(time.group(1).compareTo(before) >= 0 && time.group(1).compareTo(after) <= 0, time.group(1) + " not in " + before + "-" + after);
    }

    /** Fills the create screen's amount and statement reference, picks the first from and to accounts, presses OK: the message shown. */
    String create(TranCreateModify v, String amount, String ref) throws Exception {
        // The details panel showing in the frame holds the amount and reference fields.
        DetailsPanel p = showing(frame, DetailsPanel.class, null);
        SwingUtilities.invokeAndWait(() -> {
            p.txfAmount.setText(amount);
            p.txfStatementRef.setText(ref);
        });
        // Each handler opens an account picker, so it is posted without waiting, which leaves the
        // test free to work the dialog.
        for (Runnable select : new Runnable[] {() -> v.btnFromAccount_actionPerformed(null), () -> v.btnToAccount_actionPerformed(null)}) {
            SwingUtilities.invokeLater(select);
            JDialog d = dialog();
            // Takes the first account listed.
            pick(d, 0);
            press(d, "OK");
            await(() -> d.isShowing() ? null : true);
        }
        return ScreenAid.messageDuring(() -> LogonJobsTest.click(v.btnOK));
    }

    @Test
    @Timeout(90)
    void depositAndWithdrawalAreAuditPrintedAndDisplayed() throws Exception {
        // Each entry is the menu, the singular name, the deal's reference, then the account name
        // and amount the display must show.
        for (String[] job : new String[][] {{"Deposits", "Deposit", "TOP UP CALL ACCOUNT", "ACME TRADING (PTY) LTD", "150000.00"},
                {"Withdrawals", "Withdrawal", "SUPPLIER RUN", "ACME TRADING COLLECTIONS", "80000.00"}}) {
            view(job[0], true);
            pickRow(job[2]);
            press(frame, "Audit");
            // The audit preview only has to open; it is closed without checking its content.
            closePreview();
            press(frame, "Display");
            String t = await(() -> text(frame).contains("Treasury " + job[1] + " - Display") ? text(frame) : null);
            assertTrue(t.contains(job[3]) && t.contains(job[4]), t);
        }
    }

    @Test
    @Timeout(90)
    void createdDepositAndWithdrawalKeepThePickedAccountsSerialNameTypeAndBranchAndTheirCapturingOperator() throws Exception {
        for (String job : new String[] {"Deposit", "Withdrawal"}) {
            String ref = job.toUpperCase() + " FROM LIST";
            open(job + "s", true);
            press(frame, "Create " + job);
            press(frame, "OK");
            assertTrue(create(await(() -> showing(frame, TranCreateModify.class, null)), "321.00", ref).contains("Added Successfully"));
            view(job + "s", false);
            pickRow(ref);
            press(frame, "Audit");
            Window preview = await(() -> showing(null, za.co.quabero.PrintCanvas.printForm.class, null));
            String audit = await(() -> text(preview).contains(ref) ? text(preview) : null);
            SwingUtilities.invokeAndWait(preview::dispose);
            // The audit lists, one per line, the account, amount, account name, status, reference,
            // branch number, branch name and account type.
            assertTrue(audit.contains("070123456\n321.00\nACME TRADING (PTY) LTD\nValidated Addition\n" + ref + "\n4305\nROSEBANK\nCA\n"), audit);
            // user id, user name, release time, action date, then the capturing operator
            assertTrue(audit.matches("(?s).*\nCORP1\nDemo Operator One\n\\d{14}\n\\d{8}\nDEMO1\n.*"), audit);
            press(frame, "Display");
            SbsaPanel p = await(() -> showing(frame, SbsaPanel.class, null));
            String shown = await(() -> text(p).contains("ROSEBANK") ? text(p) : null);
            // The display shows each value after its label, one per line.
            assertTrue(shown.contains("070123456\nSerial No\n001\nAccount Name\nACME TRADING (PTY) LTD\nAccount Type\nCA\nBranch No\n4305\nBranch Name\nROSEBANK\n"), shown);
        }
    }

    @Test
    @Timeout(90)
    void depositSelectionWithoutACustomerShowsTheCodesMessage() throws Exception {
        // With no customer picked, OK must report it.
        open("Deposits", false);
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
        String shown = ScreenAid.messageDuring(() -> LogonJobsTest.click(ok));
        assertTrue(shown.contains("Customer has not been selected"), shown);
    }

    /** Lists the customer's deposits or withdrawals, opening the menu item first or from the selection screen shown. */
    void view(String menu, boolean open) throws Exception {
        // With open false, the selection screen must already be showing.
        if (open) open(menu, true);
        press(frame, "View " + menu);
        press(frame, "OK");
    }

    /** The dialog confirm last confirmed. */
    JDialog confirmed;

    /** Confirms the button's dialog for the listed transaction with the reference; returns its row as the next query lists it. */
    String confirm(String menu, String ref, String button) throws Exception {
        view(menu, true);
        return confirmListed(menu, ref, button);
    }

    /** As confirm, from the list shown. */
    String confirmListed(String menu, String ref, String button) throws Exception {
        pickRow(ref);
        AbstractButton b = await(() -> enabled(showing(frame, AbstractButton.class, button))); // enabled once the row's status is read
        SwingUtilities.invokeLater(b::doClick);
        JDialog d = dialog();
        // Kept so that a test can read fields of the confirmed dialog afterwards.
        confirmed = d;
        press(d, "OK");
        await(() -> d.isShowing() ? null : true);
        press(frame, "Back");
        // Lists the deals again so the returned row shows the stored result rather than the
        // screen's copy.
        view(menu, false);
        return pickRow(ref);
    }

    /**
     * Waits for the first showing table whose text contains the given text.
     */
    JTable list(String text) {
        return await(() -> (JTable) all(frame).stream().filter(k -> k instanceof JTable && k.isShowing() && text(k).contains(text)).findFirst().orElse(null));
    }

    /** Selects the row of the shown list that holds the text and returns the row's values. */
    String pickRow(String text) throws Exception {
        JTable t = list(text);
        // Each cell is followed by "|", so cells A, B and C give "A|B|C|", which is why callers
        // match "|Verified|". The loop ends only on a matching row.
        for (int r = 0; ; r++) {
            String row = "";
            for (int c = 0; c < t.getColumnCount(); c++) row += t.getValueAt(r, c) + "|";
            int i = r;
            if (row.contains(text)) {
                // The loop variable is copied to a final local for the lambda, and the selection
                // is made on the event thread.
                SwingUtilities.invokeAndWait(() -> t.setRowSelectionInterval(i, i));
                return row;
            }
        }
    }

    /**
     * Waits until any showing JDialog exists and returns the first one Window.getWindows lists.
     */
    static JDialog dialog() {
        return await(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing()) return (JDialog) w;
            return null;
        });
    }

    /** Opens the Treasury menu item; with a customer, picks the stand-in's first customer in the screen's selection dialog. */
    void open(String label, boolean customer) throws Exception {
        open(label, customer ? "000100001" : null);
    }

    /** Opens the Treasury menu item; picks the customer of the number, if one is given, in the screen's selection dialog. */
    void open(String label, String customer) throws Exception {
        // The DTFM module among the user's modules; its first entry point's popup holds the
        // Treasury items.
        Object dtfm = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof DTFMMain).findFirst().get();
        JPopupMenu menu = ((DTFMMain) dtfm).getEntryPoints()[0].getPopupMenu();
        // Waits until the item is present in the menu.
        JMenuItem item = await(() -> item(menu, label));
        SwingUtilities.invokeAndWait(item::doClick);
        if (customer != null) {
            press(frame, "Select");
            JDialog d = dialog();
            // Waits until the dialog's first table lists the customer number.
            JTable t = await(() -> table(d, 0) != null && text(table(d, 0)).contains(customer) ? table(d, 0) : null);
            // Picks the row whose first column equals the number exactly.
            pick(d, java.util.stream.IntStream.range(0, t.getRowCount()).filter(r -> customer.equals(t.getValueAt(r, 0))).findFirst().getAsInt());
            press(d, "OK");
            // The frame shows the number once the customer is selected.
            await(() -> text(frame).contains(customer) ? true : null);
        }
    }
}
