/*
 * Drives the Admin menu's screens of the signed-on main window against an in-process HTTP server
 * whose Store reads a copy of stubs/data/server made in a temporary directory, so the server's
 * writes never touch the shipped files. One BeforeAll signs DEMO1 on through LogonJobsTest's
 * client start and keeps the MainFrame in a static field; every test then opens its screen from
 * the Admin menu, acts as a user through LogonJobsTest's helpers and local ones (open, limits,
 * select, tick, pressEnabled, answer, close, history, page), and checks both the screen's text and
 * the store rows the server wrote. Because tests share one session and store, many close their tab
 * with removeSBPanel and some remove rows they added. Approval steps show as status codes moving
 * from CP through AD and VE to a released code, or to CA when cancelled.
 */
package za.co.melnovan.main;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.*;
import java.awt.event.FocusEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.swing.*;
import javax.swing.text.JTextComponent;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import standin.server.StandInServer;
import standin.server.Store;
import za.co.melnovan.main.notifications.ManageAccountsPanel;
import za.co.melnovan.main.notifications.ManageRecipientsPanel;
import za.co.melnovan.main.notifications.RecipientDetailsPopup;
import za.co.melnovan.main.selfserv.acctlim.BeftMaintAcct;
import za.co.melnovan.main.selfserv.acctlim.BeftMaintCode;
import za.co.melnovan.main.selfserv.acctlim.ICMDlgSelectAccounttType;
import za.co.melnovan.main.selfserv.acctlim.ICMMain;
import za.co.melnovan.main.selfserv.acctlim.IcmAccountMaintenance;
import za.co.melnovan.main.selfserv.acctlim.LimitSelectionDialog;
import za.co.melnovan.main.selfserv.acctlim.LimitSelectionPanel;
import za.co.melnovan.main.selfserv.acctlim.RecurringLimitsDialog;
import za.co.melnovan.main.selfserv.acctlim.SelectAcctType;
import za.co.melnovan.main.selfserv.acctlim.SsvnOwnAccMainDialog;
import za.co.melnovan.main.selfserv.acctlim.SsvsOwnMain;
import za.co.melnovan.main.selfserv.acctlim.StatAccMainDialog;
import za.co.melnovan.main.selfserv.acctlim.StatMain;
import za.co.melnovan.main.selfserv.acctlim.component.DateField;
import za.co.quabero.util.ScreenAid;

/** The jobs of the Admin menu (own password and details, self-administration), opened from the main window against the stand-in. */
@Timeout(value = 120, unit = TimeUnit.SECONDS)
public class SelfAdminJobsTest {

    /**
     * This class's server, built over its own store and stopped in stop.
     */
    static HttpServer http;
    /**
     * The main window DEMO1 reached; each screen is opened from its Admin menu and found inside
     * it.
     */
    static MainFrame frame;
    /**
     * This class's Store over the temporary copy, apart from LogonJobsTest.store; tests read the
     * server's writes from it and add rows to it before opening a screen.
     */
    static Store store;

    /**
     * JUnit passes a temporary directory to this static BeforeAll and removes it after the class;
     * the data files are copied there first.
     */
    @BeforeAll
    static void signOn(@TempDir Path dir) throws Exception {
        // Copies each entry of the data directory flat into the temporary one; subdirectories are
        // not walked.
        for (File f : new File("stubs/data/server").listFiles()) Files.copy(f.toPath(), dir.resolve(f.getName()));
        // one module, as the other operators have: the Admin menu needs none
        Path users = dir.resolve("users.txt");
        // The regex edits DEMO1's row under CORP1: it keeps the two key fields and the five after
        // them and replaces the eighth field, e.g. "DEMO1|CORP1|a|b|c|d|e|OLD|f" becomes
        // "DEMO1|CORP1|a|b|c|d|e|VOSTRO|f"; (?m) lets ^ match at each line start.
        Files.write(users, new String(Files.readAllBytes(users), "UTF-8").replaceAll("(?m)^(DEMO1\\|CORP1\\|(?:[^|]*\\|){5})[^|]*", "$1VOSTRO").getBytes("UTF-8"));
        // The server reads and writes the temporary copy through this class's store; the port is
        // picked as in LogonJobsTest.
        http = new StandInServer(store = new Store(dir.toFile())).start(Integer.getInteger("webport", 0));
        // Sets the client's settings from LogonJobsTest.SETTINGS as name, value pairs.
        for (int i = 0; i < LogonJobsTest.SETTINGS.length; i += 2)
            System.setProperty(LogonJobsTest.SETTINGS[i], LogonJobsTest.SETTINGS[i + 1]);
        // Publishes the port bound, for the client launched next.
        System.setProperty("webport", String.valueOf(http.getAddress().getPort()));
        // startClient is an instance method, so a throwaway LogonJobsTest runs it: it disposes all
        // windows, resets the flow and relaunches MainApp.
        new LogonJobsTest().startClient();
        // Signs DEMO1 on once and keeps the main window for every test.
        frame = LogonJobsTest.signOn("DEMO1", "SECRET1");
    }

    /**
     * Disposes the windows on the event thread, stops the server at once and clears the client
     * settings; webport stays set for any later class.
     */
    @AfterAll
    static void stop() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
        http.stop(0);
        for (int i = 0; i < LogonJobsTest.SETTINGS.length; i += 2) System.clearProperty(LogonJobsTest.SETTINGS[i]);
    }

    /** Clicks Admin, then the Self Administration item, and returns the screen it opened. */
    static Component open(String item, Class<?> screen) throws Exception {
        // Admin is clicked and waited for on the event thread, so its menu exists before the item
        // is searched.
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(frame, "Admin")).doClick());
        // find reaches a JMenu's items through getMenuComponents, which is how the Self
        // Administration submenu's item is found.
        AbstractButton menuItem = (AbstractButton) find(find(frame, "Self Administration"), item);
        // Fails with the item's name when it is disabled, instead of waiting for a screen that
        // will not come.
        assertTrue(menuItem.isEnabled(), item);
        SwingUtilities.invokeLater(menuItem::doClick); // an error reply would stop here in its message box
        // Waits until a component of the screen's class sits in the frame, such as the tab opened
        // for it.
        return LogonJobsTest.await(() -> find(frame, screen));
    }

    static Component find(Component c, Object textOrType) {
        // textOrType is either a Class, matched with isInstance, or text, compared with a button's
        // text or an AWT Label's trimmed text; other components give null, which no text equals.
        if (textOrType instanceof Class ? ((Class<?>) textOrType).isInstance(c)
                : textOrType.equals(c instanceof AbstractButton ? ((AbstractButton) c).getText()
                        : c instanceof Label ? ((Label) c).getText().trim() : null)) return c;
        // A JMenu's items live in its popup, so they come from getMenuComponents; other containers
        // give their children, and leaves give none.
        Component[] in = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
                : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        // Depth first: the component itself is checked before its children, and the first match in
        // tree order is returned.
        for (Component k : in) {
            Component f = find(k, textOrType);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    void operatorsListsTheUsersOperators() throws Exception {
        String shown = LogonJobsTest.text(open("Operators", SSUserOperatorListPanel.class));
        // Each expected text is checked on its own, and its failure message holds the whole screen
        // text.
        for (String s : new String[] {"OPX1", "Ann Clerk", "00000000042", "Active", "Pending"}) assertTrue(shown.contains(s), s + " in " + shown);
    }

    @Test
    void roleMaintenanceListsTheRoles() throws Exception {
        String shown = LogonJobsTest.text(open("Role Maintenance", RoleStatus.class));
        for (String s : new String[] {"R001", "Payments Clerk", "Captures payments", "Awaiting Audit"}) assertTrue(shown.contains(s), s + " in " + shown);
    }

    @Test
    void tokenResetListsTheRequests() throws Exception {
        String shown = LogonJobsTest.text(open("Password / Token Reset", TwoFactorStatus.class));
        for (String s : new String[] {"OPX02", "Bob Payer", "Locked", "Token Active", "Password Reset"}) assertTrue(shown.contains(s), s + " in " + shown);
    }

    @Test
    void maintainWithNoOperatorChosenAsksForOne() throws Exception {
        // Maintain is pressed while no operator is selected in the list.
        AbstractButton maintain = (AbstractButton) find(open("Operators", SSUserOperatorListPanel.class), "Maintain");
        SwingUtilities.invokeLater(maintain::doClick);
        close("Please select an operator.");
        // The refusal must leave no maintenance screen in the frame.
        assertNull(find(frame, SSOperatorMaintenancePanel.class));
    }

    static void assertShows(Component screen, String... texts) {
        // The screen's text is gathered once, then each text is checked against it.
        String shown = LogonJobsTest.text(screen);
        for (String s : texts) assertTrue(shown.contains(s), s + " in " + shown);
    }

    @Test
    void fileResendSubmitShowsInTheList() throws Exception {
        Container files = (Container) open("File Resend", FileResendStatus.class);
        assertShows(files, "Payments Host to Host", "Daily statement file", "2026-12-02 06:30");
        // Waits for the screen's first showing table.
        JTable grid = LogonJobsTest.await(() -> LogonJobsTest.table(files, 0));
        SwingUtilities.invokeAndWait(() -> grid.changeSelection(1, 1, false, false)); // as a click does
        // press does not wait; close below waits for the outcome.
        LogonJobsTest.press(files, "Submit");
        close("The resend request has been submitted");
        // The status changes on screen once the list is read again.
        LogonJobsTest.await(() -> LogonJobsTest.text(files).contains("Resend requested") ? files : null);
    }

    /** Opens Account Limits for the sub-system chosen in its selection dialog. */
    static Container limits(String subsystem, Class<?> screen) throws Exception {
        // Admin is opened and waited for, as in open.
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(frame, "Admin")).doClick());
        // invokeLater, since Account Limits opens the modal sub-system choice and this thread must
        // go on to answer it.
        SwingUtilities.invokeLater(((AbstractButton) find(find(frame, "Self Administration"), "Account Limits"))::doClick);
        // Waits for the SelectAcctType dialog anywhere on screen.
        SelectAcctType select = LogonJobsTest.await(() -> LogonJobsTest.showing(null, SelectAcctType.class, null));
        // The sub-system's option is clicked and waited for, so Select sees it chosen.
        LogonJobsTest.click((AbstractButton) find(select, subsystem));
        // Select is pressed once enabled.
        pressEnabled(select, "Select");
        // Waits until the chosen sub-system's screen sits in the frame.
        return LogonJobsTest.await(() -> (Container) find(frame, screen));
    }

    @Test
    void accountLimitsListTheStatementAccounts() throws Exception {
        limits("International Banking (includes statements)", ICMMain.class);   // open under the same title: Select shows the one chosen instead
        // The statements screen must list the account with its branch, status and request number.
        assertShows(limits("Statements", StatMain.class), "Acme Call Account", "004305", "Captured", "0000000012");
        // Closes the limits tab by title so the next test opens it afresh.
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
    }

    @Test
    void statementAccountsHistoryHeadsEachColumnOverItsValues() throws Exception {
        // Ten days back, as yyyyMMdd, inside the report's default range.
        store.row("selfstataccounts", "ACC", "00044556677").put("DATE", java.time.LocalDate.now().minusDays(10).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
        // Forty days back, outside that range.
        store.row("selfstataccounts", "ACC", "00012345678").put("DATE", java.time.LocalDate.now().minusDays(40).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
        String shown = history(limits("Statements", StatMain.class), "END OF REPORT");   // the last 30 days
        // Closed before the assertions, so a failure leaves no tab behind for the next test.
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
        // Non-breaking space entities and whitespace runs become single spaces, then the regex
        // checks the headings in order and one row: an eight-digit date, DEMO1, a six-digit branch
        // and an eleven-digit account.
        assertTrue(shown.replace("&#160;", " ").replaceAll("\\s+", " ").matches(".*Log Date Administrator Operator ID Branch Account Number .*? \\d{8} DEMO1 \\d{6} \\d{11} .*"), shown);
        // The ten-day account is reported, the forty-day one is not.
        assertTrue(shown.contains("00044556677") && !shown.contains("00012345678"), shown);
    }

    @Test
    void beftUserCodeLimitsSavedAuditedAfterTheirPrintVerifiedAndReleased() throws Exception {
        Container code = limits("Bulk Transfers (BEFT)", BeftMaintCode.class);
        // getDeclaredField looks in BeftMaintCode itself, not its superclasses.
        Field daily = BeftMaintCode.class.getDeclaredField("debitDailyLimit");   // the limit fields have no names on screen
        daily.setAccessible(true);
        JTextComponent debitDaily = (JTextComponent) daily.get(code);
        // Waits until the host's value fills the field, so the screen is loaded before Amend.
        LogonJobsTest.await(() -> debitDaily.getText().isEmpty() ? null : code);
        assertShows(code, "ACMEPAY", "00070123464");
        // Amend unlocks the limits once it is enabled.
        pressEnabled(code, "Amend");
        // The new limit is set straight on the field, on the event thread.
        SwingUtilities.invokeAndWait(() -> debitDaily.setText("300000.00"));
        pressEnabled(code, "Save");
        // Waits until the server's row for user code 0001 carries CP, a captured request.
        LogonJobsTest.await(() -> "CP".equals(store.row("selfbeftcodes", "BEFT", "0001").get("CODE")) ? code : null);
        // The limit is stored as typed, with its decimal point.
        assertEquals("300000.00", store.row("selfbeftcodes", "BEFT", "0001").get("DDL"));
        pressEnabled(code, "Audit");
        // Printing the preview with ScreenAid lets the audit go through; the next line waits for
        // AD.
        ScreenAid.print(LogonJobsTest.await(() -> showing("Print Preview")));
        LogonJobsTest.await(() -> "AD".equals(store.row("selfbeftcodes", "BEFT", "0001").get("CODE")) ? code : null);
        pressEnabled(code, "Verify");
        // VE once verified.
        LogonJobsTest.await(() -> "VE".equals(store.row("selfbeftcodes", "BEFT", "0001").get("CODE")) ? code : null);
        pressEnabled(code, "Release");
        // After release the screen shows the code as Activated.
        LogonJobsTest.await(() -> LogonJobsTest.text(code).contains("Activated") ? code : null);
        // The history is read before the tab closes, since it needs the screen's History button.
        String shown = history(code, "History");
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
        assertTrue(shown.contains("BEFT History Report"), shown);
    }

    /** Types the account number in the field of the BEFT / NAEDO account dialog and leaves it for the next field, as a user does (the dialog looks the account up). */
    static void typeAccount(BeftMaintAcct dialog, String field, String next, String number) throws Exception {
        // Both fields are read by their names in the dialog's class.
        JTextComponent f = beftField(dialog, field), n = beftField(dialog, next);
        // requestFocusInWindow takes effect later, so the next line waits until the field owns the
        // focus.
        SwingUtilities.invokeAndWait(f::requestFocusInWindow);
        LogonJobsTest.await(() -> f.isFocusOwner() ? f : null);
        // The number is set only after the field has the focus, so its later loss of focus is what
        // the dialog handles.
        SwingUtilities.invokeAndWait(() -> f.setText(number));
        // Asking the next field for focus makes this one lose it; invokeLater, since the handling
        // that follows may show a message this thread must not wait on.
        SwingUtilities.invokeLater(n::requestFocusInWindow);
    }

    static JTextComponent beftField(BeftMaintAcct dialog, String name) {
        try {
            // Only fields declared by BeftMaintAcct itself are found; an unknown name ends in
            // IllegalStateException.
            Field f = BeftMaintAcct.class.getDeclaredField(name);   // the dialog's fields have no names on screen
            f.setAccessible(true);
            return (JTextComponent) f.get(dialog);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Links the account to the user code shown with the short name, its unpaid items going to the unpaid account. */
    static void linkBeftAccount(Container code, String number, String shortName, String unpaid) throws Exception {
        // Add Account opens the account dialog.
        pressEnabled(code, "Add Account");
        BeftMaintAcct link = LogonJobsTest.await(() -> LogonJobsTest.showing(null, BeftMaintAcct.class, null));
        // The account number is typed and left for the short-name field.
        typeAccount(link, "accountNumberField", "accountShortNameField", number);
        // The looked-up account name shows the lookup is done.
        LogonJobsTest.await(() -> beftField(link, "accountNameField").getText().isEmpty() ? null : link);
        // The short name is set once the name is known.
        SwingUtilities.invokeAndWait(() -> beftField(link, "accountShortNameField").setText(shortName));
        // The unpaid account is typed and left, the focus going back to the short-name field.
        typeAccount(link, "unpaidAccountNumberField", "accountShortNameField", unpaid);
        pressEnabled(link, "Save");
        // The dialog closes once the save succeeds.
        LogonJobsTest.await(() -> link.isShowing() ? null : true);
        // The user code's screen lists the new short name.
        LogonJobsTest.await(() -> LogonJobsTest.text(code).contains(shortName) ? code : null);
    }

    static String beftStatus(String code) {
        // The status code the server holds for the user code.
        return store.row("selfbeftcodes", "BEFT", code).get("CODE");
    }

    @Test
    void beftAccountLinkedAndAnotherRemovedAreCapturedAndAuditedAfterTheirPrint() throws Exception {
        Container code = limits("Bulk Transfers (BEFT)", BeftMaintCode.class);
        // Waits until the account to be removed is listed.
        LogonJobsTest.await(() -> LogonJobsTest.text(code).contains("ACMECOLL") ? code : null);
        // A new account is linked to user code 0001 first.
        linkBeftAccount(code, "70123464", "ACMEWAGES", "70123456");
        // The link alone makes the code's request captured.
        assertEquals("CP", beftStatus("0001"));
        // Selects the account's row by its first column.
        select(code, "ACMECOLL");
        // Delete Account opens the same dialog, now on the chosen account.
        pressEnabled(code, "Delete Account");
        BeftMaintAcct removed = LogonJobsTest.await(() -> LogonJobsTest.showing(null, BeftMaintAcct.class, null));
        // The dialog shows the looked-up name of the account being removed.
        assertTrue(LogonJobsTest.text(removed).contains("ACME TRADING COLLECTIONS"), LogonJobsTest.text(removed));
        pressEnabled(removed, "Delete");
        // answer presses OK on the question and waits until it closes.
        answer("Are you sure you want to delete this account?", "OK");
        // Waits until the removed short name is gone from the list.
        LogonJobsTest.await(() -> LogonJobsTest.text(code).contains("ACMECOLL") ? null : code);
        pressEnabled(code, "Audit");
        ScreenAid.print(LogonJobsTest.await(() -> showing("Print Preview")));
        // AD once the audit has been printed.
        LogonJobsTest.await(() -> "AD".equals(beftStatus("0001")) ? code : null);
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
    }

    @Test
    void beftAccountNumberLookedUpAgainAfterItsUnpaidAccountCanStillBeSaved() throws Exception {
        // A fresh link dialog for user code 0001.
        Container code = limits("Bulk Transfers (BEFT)", BeftMaintCode.class);
        pressEnabled(code, "Add Account");
        BeftMaintAcct link = LogonJobsTest.await(() -> LogonJobsTest.showing(null, BeftMaintAcct.class, null));
        typeAccount(link, "accountNumberField", "accountShortNameField", "70123464");
        LogonJobsTest.await(() -> beftField(link, "accountNameField").getText().isEmpty() ? null : link);
        SwingUtilities.invokeAndWait(() -> beftField(link, "accountShortNameField").setText("ACMERETYPE"));
        typeAccount(link, "unpaidAccountNumberField", "accountShortNameField", "70123456");
        // The unpaid account's lookup must finish before the first field is visited again.
        LogonJobsTest.await(() -> beftField(link, "unpaidAccountNameField").getText().isEmpty() ? null : link);
        typeAccount(link, "accountNumberField", "accountShortNameField", "70123464");   // the user goes back to the account and leaves it again
        LogonJobsTest.await(() -> beftField(link, "accountShortNameField").isFocusOwner() ? link : null);   // its lookup done
        // Save must still go through after the account number is looked up a second time.
        pressEnabled(link, "Save");
        LogonJobsTest.await(() -> link.isShowing() ? null : true);
        // The new short name is listed once saved.
        LogonJobsTest.await(() -> LogonJobsTest.text(code).contains("ACMERETYPE") ? code : null);
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
    }

    @Test
    void naedoAccountLinkedIsAuditedAfterItsPrintVerifiedAndReleased() throws Exception {
        // NAEDO codes open the same BeftMaintCode screen as BEFT ones.
        Container code = limits("Non Authenticated Early Debit Orders (NAEDO)", BeftMaintCode.class);
        LogonJobsTest.await(() -> LogonJobsTest.text(code).contains("ACMEDEBIT") ? code : null);
        // The same number serves as the account and its unpaid account.
        linkBeftAccount(code, "71998877", "ACMECOLLS", "71998877");
        // NAEDO's user code 0002 is captured.
        assertEquals("CP", beftStatus("0002"));
        pressEnabled(code, "Audit");
        Window audit = LogonJobsTest.await(() -> showing("Print Preview"));
        LogonJobsTest.await(() -> LogonJobsTest.text(audit).contains("ACMECOLLS") ? audit : null);   // the account linked
        ScreenAid.print(audit);
        // AD after the print.
        LogonJobsTest.await(() -> "AD".equals(beftStatus("0002")) ? code : null);
        pressEnabled(code, "Verify");
        // VE after Verify.
        LogonJobsTest.await(() -> "VE".equals(beftStatus("0002")) ? code : null);
        pressEnabled(code, "Release");
        // Activated on screen after Release.
        LogonJobsTest.await(() -> LogonJobsTest.text(code).contains("Activated") ? code : null);
        // AV is the released code in the server.
        assertEquals("AV", beftStatus("0002"));
        // The first row under the short name: the typed 71998877 is stored padded to eleven
        // digits, 00071998877, as its unpaid account.
        assertEquals("0002 ACMECOLLS 00071998877", store.rows("selfbeftaccounts", "SNAME", "ACMECOLLS").stream().map(r -> r.get("BEFT") + " " + r.get("SNAME") + " " + r.get("UNPAID")).findFirst().get());
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
    }

    @Test
    void naedoUserCodeChangesCancelledLeaveItsLimitsAndAccountsAsTheyWere() throws Exception {
        Container code = limits("Non Authenticated Early Debit Orders (NAEDO)", BeftMaintCode.class);
        // LogonJobsTest.field also looks in superclasses.
        JTextComponent debitDaily = (JTextComponent) LogonJobsTest.field(code, "debitDailyLimit");
        // The limit held before the change, read once the account list and the field are both
        // loaded.
        String held = LogonJobsTest.await(() -> LogonJobsTest.text(code).contains("ACMEDEBIT") && !debitDaily.getText().isEmpty() ? debitDaily.getText() : null);
        pressEnabled(code, "Amend");
        // A new limit typed on the event thread.
        SwingUtilities.invokeAndWait(() -> debitDaily.setText("77777.00"));
        pressEnabled(code, "Save");
        // Waits until the server holds the new limit under the request.
        LogonJobsTest.await(() -> "77777.00".equals(store.row("selfbeftcodes", "BEFT", "0002").get("DDL")) ? code : null);
        // An account is linked under the same request.
        linkBeftAccount(code, "70123464", "ACMEKEPT", "70123456");
        pressEnabled(code, "Cancel Request");
        answer("Cancel the change request?", "Yes");
        // CA once cancelled.
        LogonJobsTest.await(() -> "CA".equals(beftStatus("0002")) ? code : null);
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
        // rows gives an empty list, printed as "[]", so the expected text says the old limit is
        // back and no account with that short name remains.
        assertEquals(held + " []", store.row("selfbeftcodes", "BEFT", "0002").get("DDL") + " " + store.rows("selfbeftaccounts", "SNAME", "ACMEKEPT"));
    }

    @Test
    void naedoUserCodeChangesCancelledLeaveNoLineInItsHistory() throws Exception {
        Container code = limits("Non Authenticated Early Debit Orders (NAEDO)", BeftMaintCode.class);
        JTextComponent debitDaily = (JTextComponent) LogonJobsTest.field(code, "debitDailyLimit");
        // Waits for the account list and the limit before Amend.
        LogonJobsTest.await(() -> LogonJobsTest.text(code).contains("ACMEDEBIT") && !debitDaily.getText().isEmpty() ? code : null);
        pressEnabled(code, "Amend");
        SwingUtilities.invokeAndWait(() -> debitDaily.setText("64125.00"));
        pressEnabled(code, "Save");
        // The new limit held under the request.
        LogonJobsTest.await(() -> "64125.00".equals(store.row("selfbeftcodes", "BEFT", "0002").get("DDL")) ? code : null);
        // An account linked under the same request.
        linkBeftAccount(code, "70123464", "NAEDGONE", "70123456");
        pressEnabled(code, "Cancel Request");
        answer("Cancel the change request?", "Yes");
        LogonJobsTest.await(() -> "CA".equals(beftStatus("0002")) ? code : null);
        // history waits for END OF REPORT; entities and whitespace are then folded for the checks.
        String shown = history(code, "END OF REPORT").replace("&#160;", " ").replaceAll("\\s+", " ");
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
        assertTrue(!shown.contains("64125.00") && !shown.contains("NAEDGONE"), shown);   // neither the limit nor the account of the cancelled request
    }

    @Test
    void beftLimitChangedAndAccountLinkedAreAuditedAndShownInTheHistoryWithAmounts() throws Exception {
        Container code = limits("Bulk Transfers (BEFT)", BeftMaintCode.class);
        JTextComponent debitDaily = (JTextComponent) LogonJobsTest.field(code, "debitDailyLimit");
        // Waits for the list and the limit before Amend.
        LogonJobsTest.await(() -> LogonJobsTest.text(code).contains("ACMEPAY") && !debitDaily.getText().isEmpty() ? code : null);
        pressEnabled(code, "Amend");
        SwingUtilities.invokeAndWait(() -> debitDaily.setText("312640.00"));
        pressEnabled(code, "Save");
        // The new limit held under the request.
        LogonJobsTest.await(() -> "312640.00".equals(store.row("selfbeftcodes", "BEFT", "0001").get("DDL")) ? code : null);
        linkBeftAccount(code, "70123464", "BEFTMOLO", "70123456");
        pressEnabled(code, "Audit");
        Window preview = LogonJobsTest.await(() -> showing("Print Preview"));
        // The preview's text is taken once it reaches END OF REPORT, then normalised.
        String audit = LogonJobsTest.await(() -> LogonJobsTest.text(preview).contains("END OF REPORT") ? LogonJobsTest.text(preview) : null).replace("&#160;", " ").replaceAll("\\s+", " ");
        // Printed after reading, since printing moves the audit on.
        ScreenAid.print(preview);
        assertTrue(audit.contains("312640.00") && !audit.contains("250000.00") && audit.contains("BEFTMOLO"), audit);   // the new limit logged, the released request's lines left out
        // AD after the print.
        LogonJobsTest.await(() -> "AD".equals(beftStatus("0001")) ? code : null);
        pressEnabled(code, "Verify");
        // VE after Verify.
        LogonJobsTest.await(() -> "VE".equals(beftStatus("0001")) ? code : null);
        pressEnabled(code, "Release");
        // Activated after Release.
        LogonJobsTest.await(() -> LogonJobsTest.text(code).contains("Activated") ? code : null);
        // The history is read after the release.
        String shown = history(code, "END OF REPORT").replace("&#160;", " ").replaceAll("\\s+", " ");
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
        // The history shows the amount with its decimal point; 31264000, the same amount in cents
        // (312640.00 × 100), must not appear.
        assertTrue(shown.contains("Daily Limit: 312640.00") && !shown.contains("31264000") && shown.contains("BEFTMOLO"), shown);   // amounts, and the account dated
    }

    /** Selects the row of the screen's list whose first column holds the value (e.g. an account's number), once the list shows it; the list. */
    static JTable select(Container screen, String value) throws Exception {
        // Waits for the first showing table whose text holds the value anywhere; the loop below
        // then needs an exact match.
        JTable t = LogonJobsTest.await(() -> LogonJobsTest.table(screen, 0) != null && LogonJobsTest.text(LogonJobsTest.table(screen, 0)).contains(value)
                ? LogonJobsTest.table(screen, 0) : null);
        SwingUtilities.invokeAndWait(() -> {
            // Column 0 is compared trimmed; each match replaces the selection, so the last
            // matching row stays selected.
            for (int r = 0; r < t.getRowCount(); r++) if (value.equals(String.valueOf(t.getValueAt(r, 0)).trim())) t.setRowSelectionInterval(r, r);
        });
        return t;
    }

    static String statementStatus(String number) {
        // STATUSCODE of the statement account's row.
        return store.row("selfstataccounts", "ACC", number).get("STATUSCODE");
    }

    /** Presses Add on the statement accounts, types the account number and presses Validate; the account's dialog. */
    static StatAccMainDialog validateStatementAccount(Container accounts, String account) throws Exception {
        // press does not wait; the dialog is awaited next.
        LogonJobsTest.press(accounts, "Add");
        StatAccMainDialog link = LogonJobsTest.await(() -> LogonJobsTest.showing(null, StatAccMainDialog.class, null));
        // The number field comes from the dialog's getter.
        JTextComponent number = link.getTxtAccountStatNumber();
        LogonJobsTest.await(() -> number.isFocusOwner() ? number : null);   // the number gaining the focus turns Save back to Validate
        SwingUtilities.invokeAndWait(() -> {
            number.setText(account);
            // A digit key's release follows setText, as typing the last digit would, for the
            // dialog's key listeners.
            number.dispatchEvent(new java.awt.event.KeyEvent(number, java.awt.event.KeyEvent.KEY_RELEASED, 0, 0, java.awt.event.KeyEvent.VK_4, '4'));
        });
        // Validate, once enabled, looks the number up.
        pressEnabled(link, "Validate");
        return link;
    }

    @Test
    void statementAccountTheBankDoesNotHoldIsRefusedWithTheHostsMessage() throws Exception {
        // A four-digit number the bank holds no account for.
        StatAccMainDialog link = validateStatementAccount(limits("Statements", StatMain.class), "1234");
        // The host's refusal is shown in a message box, closed here.
        close("Invalid account");
        SwingUtilities.invokeAndWait(() -> {
            // The dialog and the tab close in one event-thread task.
            link.dispose();
            frame.removeSBPanel("User Accounts & Limits");
        });
    }

    @Test
    void statementAccountLinkedIsAuditedAfterItsPrintVerifiedReleasedAndAnotherRequestCancelled() throws Exception {
        Container accounts = limits("Statements", StatMain.class);
        StatAccMainDialog link = validateStatementAccount(accounts, "70123464");
        // Validate filled in the account's name from the host.
        LogonJobsTest.await(() -> "ACME TRADING WAGES".equals(link.getTxtAccountStatName().getText()) ? link : null);
        // Save links the account.
        pressEnabled(link, "Save");
        JTable list = select(accounts, "00070123464");   // the linked account, captured, with its branch, type and request number
        // Columns 2 and 3 of the selected row hold branch and account type.
        assertEquals("4305 Current", list.getValueAt(list.getSelectedRow(), 2) + " " + list.getValueAt(list.getSelectedRow(), 3));
        assertTrue(String.valueOf(list.getValueAt(list.getSelectedRow(), 6)).matches("\\d{10}"), "numbered as the host's requests are");
        LogonJobsTest.press(accounts, "Audit");
        ScreenAid.print(LogonJobsTest.await(() -> showing("Print Preview")));
        // Both the server's code and the screen's status word must show the audit.
        LogonJobsTest.await(() -> "AD".equals(statementStatus("00070123464")) && LogonJobsTest.text(accounts).contains("Audited") ? accounts : null);
        // The row is selected again, since the list is read again after each step.
        select(accounts, "00070123464");
        LogonJobsTest.press(accounts, "Verify");
        // VE after Verify.
        LogonJobsTest.await(() -> "VE".equals(statementStatus("00070123464")) ? accounts : null);
        select(accounts, "00070123464");
        LogonJobsTest.press(accounts, "Release");
        // RE is this screen's released code.
        LogonJobsTest.await(() -> "RE".equals(statementStatus("00070123464")) ? accounts : null);
        select(accounts, "00044556677");   // verified
        LogonJobsTest.press(accounts, "Cancel Request");
        answer("Cancel the request of the selected account?", "Yes");
        // CA once cancelled.
        LogonJobsTest.await(() -> "CA".equals(statementStatus("00044556677")) ? accounts : null);
        history(accounts, "");   // the preview shown, its text not read
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
    }

    @Test
    void statementAccountUnlinkCancelledLeavesItSubscribed() throws Exception {
        // A new LinkedHashMap copies the shipped row, so changing its ACC leaves the original row
        // as it was.
        Map<String, String> own = new java.util.LinkedHashMap<>(store.row("selfstataccounts", "ACC", "00012345678"));
        // A number no other row uses.
        own.put("ACC", "00012345699");
        store.table("selfstataccounts").add(own);   // a released account of its own
        Container accounts = limits("Statements", StatMain.class);
        select(accounts, "00012345699");
        // Delete asks before unlinking.
        LogonJobsTest.press(accounts, "Delete");
        answer("Unlink the selected account?", "Yes");
        // The unlink is captured as a request, CP.
        LogonJobsTest.await(() -> "CP".equals(statementStatus("00012345699")) ? accounts : null);
        select(accounts, "00012345699");
        LogonJobsTest.press(accounts, "Cancel Request");
        answer("Cancel the request of the selected account?", "Yes");
        // CA once the unlink is cancelled.
        LogonJobsTest.await(() -> "CA".equals(statementStatus("00012345699")) ? accounts : null);
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
        // SUBS still Y: the cancelled unlink left the account subscribed.
        assertEquals("Y", store.row("selfstataccounts", "ACC", "00012345699").get("SUBS"));
    }

    @Test
    void statementAccountUnlinkIsListedUnderTheDayItWasMade() throws Exception {
        // A copy, as above, so the shipped row stays as it is.
        Map<String, String> own = new java.util.LinkedHashMap<>(store.row("selfstataccounts", "ACC", "00012345678"));
        // Map.of builds the two changes, which putAll lays over the copy.
        own.putAll(Map.of("ACC", "00012345688", "NAME", "Acme Unlinked Today"));
        store.table("selfstataccounts").add(own);   // a released account of its own, linked on an earlier day
        Container accounts = limits("Statements", StatMain.class);
        select(accounts, "00012345688");
        LogonJobsTest.press(accounts, "Delete");
        answer("Unlink the selected account?", "Yes");
        LogonJobsTest.await(() -> "CP".equals(statementStatus("00012345688")) ? accounts : null);
        // Today as yyyyMMdd.
        String today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        // From and to are both today, so only today's lines are reported.
        String shown = history(accounts, "END OF REPORT", today, today);
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
        assertTrue(shown.contains("Acme Unlinked Today"), shown);
    }

    /** Selects the international account's row (by its number) and opens its maintenance card. */
    static IcmAccountMaintenance icmAccount(Container icm, String number) throws Exception {
        // Selects the account's row by an exact first-column match.
        select(icm, number);
        // Maintain opens the account's card inside the same screen.
        LogonJobsTest.press(icm, "Maintain");
        return LogonJobsTest.await(() -> {
            IcmAccountMaintenance m = (IcmAccountMaintenance) find(icm, IcmAccountMaintenance.class);
            // The card shows the number without its first three characters, e.g. "00070123456"
            // appears as "70123456"; waiting for it tells the card has loaded this account.
            return m != null && m.isShowing() && LogonJobsTest.text(m).contains(number.substring(3)) ? m : null;
        });
    }

    static String icmStatus(String number) {
        // STATUSCODE of the international account's row.
        return store.row("selficmaccounts", "ACC", number).get("STATUSCODE");
    }

    @Test
    void icmAccountLinkedIsAuditedAfterItsPrintVerifiedAndReleased() throws Exception {
        Container icm = limits("International Banking (includes statements)", ICMMain.class);
        // A CFC account is added and captured.
        IcmAccountMaintenance account = icmAdded(icm, "71998877", "ACME TRADING COLLECTIONS");
        // The card stored code 910 and USD, the currency chosen in icmAdded.
        assertEquals("910 USD", store.row("selficmaccounts", "ACC", "00071998877").get("CODE") + " " + store.row("selficmaccounts", "ACC", "00071998877").get("CURR"));
        assertTrue(store.row("selficmaccounts", "ACC", "00071998877").get("REQ").matches("\\d{11}"), "numbered as the host's requests are");
        // Audit opens the preview, whose print lets the audit go through.
        pressEnabled(account, "Audit");
        ScreenAid.print(LogonJobsTest.await(() -> showing("Print Preview")));
        // AD after the print.
        LogonJobsTest.await(() -> "AD".equals(icmStatus("00071998877")) ? account : null);
        pressEnabled(account, "Verify");
        // VE after Verify.
        LogonJobsTest.await(() -> "VE".equals(icmStatus("00071998877")) ? account : null);
        pressEnabled(account, "Release");
        // Released shows on the card.
        LogonJobsTest.await(() -> LogonJobsTest.text(account).contains("Released") ? account : null);
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
    }

    /** Presses Add on the international accounts, chooses a CFC account, validates the number and saves it in US dollars; its card, once captured. */
    static IcmAccountMaintenance icmAdded(Container icm, String account, String name) throws Exception {
        // Add opens the account type choice.
        LogonJobsTest.press(icm, "Add");
        ICMDlgSelectAccounttType kind = LogonJobsTest.await(() -> LogonJobsTest.showing(null, ICMDlgSelectAccounttType.class, null));
        // The CFC option is clicked and waited for before OK.
        LogonJobsTest.click((AbstractButton) find(kind, "CFC Account"));
        LogonJobsTest.press(kind, "OK");
        // Waits for a showing card inside the screen.
        IcmAccountMaintenance card = LogonJobsTest.await(() -> {
            IcmAccountMaintenance m = (IcmAccountMaintenance) find(icm, IcmAccountMaintenance.class);
            return m != null && m.isShowing() ? m : null;
        });
        // The card's first editable text field is taken as the account number.
        JTextComponent number = (JTextComponent) LogonJobsTest.all(card).stream().filter(c -> c instanceof JTextComponent && ((JTextComponent) c).isEditable()).findFirst().get();
        SwingUtilities.invokeAndWait(() -> number.setText(account));
        // Validate looks the number up.
        pressEnabled(card, "Validate");
        // The looked-up name shows the lookup is done.
        LogonJobsTest.await(() -> LogonJobsTest.text(card).contains(name) ? card : null);
        // choose waits for a combo box offering the currency and selects it.
        LogonJobsTest.choose(card, "USD - US DOLLAR");
        pressEnabled(card, "Save");
        // The store keeps the number with three leading zeros, e.g. 71998877 as 00071998877, so
        // the status is read under that key.
        LogonJobsTest.await(() -> "CP".equals(icmStatus("000" + account)) ? card : null);
        return card;
    }

    @Test
    void icmAccountAddAmendedAndCancelledIsGoneAndAddedAgainAsOneRow() throws Exception {
        Container icm = limits("International Banking (includes statements)", ICMMain.class);
        IcmAccountMaintenance account = icmAdded(icm, "70123464", "ACME TRADING WAGES");
        // The transaction limit field is reached by its name.
        SwingUtilities.invokeAndWait(() -> ((JTextComponent) LogonJobsTest.field(account, "txtTransLimit")).setText("64320.00"));
        pressEnabled(account, "Save");   // the add amended before its cancel
        // Limits are stored in cents, zero-padded to fifteen digits: 64320.00 gives 6432000,
        // stored as 000000006432000.
        LogonJobsTest.await(() -> "000000006432000".equals(store.row("selficmaccounts", "ACC", "00070123464").get("TRANLIMIT")) ? account : null);
        // Kept to compare with the request made after the cancel.
        String cancelled = store.row("selficmaccounts", "ACC", "00070123464").get("REQ");
        pressEnabled(account, "Cancel Request");
        answer("Cancel the request of this account?", "Yes");
        LogonJobsTest.await(() -> store.rows("selficmaccounts", "ACC", "00070123464").isEmpty() ? account : null);   // a cancelled add links nothing
        // Back returns to the list.
        pressEnabled(account, "Back");
        // Waits until the list shows again without the account.
        LogonJobsTest.await(() -> LogonJobsTest.table(icm, 0).isShowing() && !LogonJobsTest.text(LogonJobsTest.table(icm, 0)).contains("00070123464") ? icm : null);
        // The same account is added once more.
        icmAdded(icm, "70123464", "ACME TRADING WAGES");
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
        store.table("selficmaudit").removeIf(r -> r.get("ACCOUNT").equals("00070123464"));   // the other tests' histories fit one page
        // One row only: the cancelled add left nothing behind.
        assertEquals(1, store.rows("selficmaccounts", "ACC", "00070123464").size());
        assertNotEquals(cancelled, store.row("selficmaccounts", "ACC", "00070123464").get("REQ"));   // a new request, not the cancelled one
    }

    @Test
    void shippedIcmAmendCancelledIsBackToItsOldLimitsAndItsLogLineCancelled() throws Exception {
        Store shipped = new Store(new File("stubs/data/server"));   // request 301 as shipped, whatever the other tests did to it
        // Each entry pairs a table with its key column.
        for (String[] t : new String[][] {{"selficmaccounts", "ACC"}, {"selficmkept", "ACC"}, {"selficmaudit", "SEQ"}}) {
            // The audit table is keyed by SEQ 1, the two others by the account number.
            String key = t[0].equals("selficmaudit") ? "1" : "00070123456";
            // Rows under the key are removed, whatever earlier tests made of them.
            store.table(t[0]).removeIf(r -> key.equals(r.get(t[1])));
            // The shipped rows are appended in their stead.
            store.table(t[0]).addAll(shipped.rows(t[0], t[1], key));
        }
        Container icm = limits("International Banking (includes statements)", ICMMain.class);
        IcmAccountMaintenance account = icmAccount(icm, "00070123456");   // captured, 250000.00 / 75000.00
        pressEnabled(account, "Cancel Request");
        answer("Cancel the request of this account?", "Yes");
        // CA once cancelled.
        LogonJobsTest.await(() -> "CA".equals(icmStatus("00070123456")) ? account : null);
        pressEnabled(account, "Back");
        // Reopened so the card reloads the account from the host.
        IcmAccountMaintenance reopened = icmAccount(icm, "00070123456");
        // Both limits read by field name, joined with a space.
        String limits = ((JTextComponent) LogonJobsTest.field(reopened, "txtTransLimit")).getText() + " " + ((JTextComponent) LogonJobsTest.field(reopened, "txtFitsLimit")).getText();
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
        assertEquals("100000.00 50000.00 Cancelled", limits + " " + store.row("selficmaudit", "SEQ", "1").get("STATUS"));   // as its log line says it was
    }

    @Test
    void icmAccountRequestCancelledAndTheHistoryPreviewed() throws Exception {
        Map<String, String> line = new java.util.LinkedHashMap<>(store.row("selficmaudit", "SEQ", "1"));
        // A new sequence, account, name and request, verified, logged today.
        line.putAll(Map.of("SEQ", "98", "ACCOUNT", "00071998866", "NAME", "ACME TRADING GBP OFFSHORE", "REQ", "00000000302", "STATUSCODE", "VE", "STATUS", "Verified",
                "LOGDATE", new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date())));
        store.table("selficmaudit").add(line);   // the request's change, logged today
        Container icm = limits("International Banking (includes statements)", ICMMain.class);
        IcmAccountMaintenance account = icmAccount(icm, "00071998866");   // verified
        // The verified request is cancelled from its card.
        pressEnabled(account, "Cancel Request");
        answer("Cancel the request of this account?", "Yes");
        LogonJobsTest.await(() -> store.row("selficmaccounts", "ACC", "00071998866") == null ? account : null);   // a cancelled add links nothing
        pressEnabled(account, "Back");
        // The history of the list, read after Back.
        String shown = history(icm, "END OF REPORT");
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
        store.table("selficmaudit").removeIf(r -> r.get("SEQ").equals("98"));   // the other tests' histories fit one page
        assertTrue(shown.contains("ACME TRADING GBP OFFSHORE") && shown.contains("Cancelled") && !shown.contains("Verified"), shown);   // its log line follows the request
    }

    @Test
    void icmAccountAmendedAndReleasedShowsInTheHistoryWithItsDateLimitsAndAddress() throws Exception {
        Container icm = limits("International Banking (includes statements)", ICMMain.class);
        IcmAccountMaintenance account = icmAccount(icm, "00070123456");   // captured, 250000.00 / 75000.00
        // Both limits set in one event-thread task.
        SwingUtilities.invokeAndWait(() -> {
            ((JTextComponent) LogonJobsTest.field(account, "txtTransLimit")).setText("215000.00");
            ((JTextComponent) LogonJobsTest.field(account, "txtFitsLimit")).setText("52000.00");
        });
        pressEnabled(account, "Save");
        // 215000.00 stored in cents over fifteen digits: 000000021500000.
        LogonJobsTest.await(() -> "000000021500000".equals(store.row("selficmaccounts", "ACC", "00070123456").get("TRANLIMIT")) ? account : null);
        // Audit, Verify and Release, each after the code the step before leaves.
        auditedVerifiedAndReleased(account, "00070123456");
        // RE once released.
        LogonJobsTest.await(() -> "RE".equals(icmStatus("00070123456")) ? account : null);
        pressEnabled(account, "Back");
        String shown = history(icm, "END OF REPORT").replace("&#160;", " ").replaceAll("\\s+", " ");
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
        // Today as yyyyMMdd, for the log date in the row.
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        // The regex checks one history row in order: operator, account, branch, name, the new
        // transaction limit, the log date, address, currency, a code and the new second limit.
        assertTrue(shown.matches(".*DEMO1 00070123456 4305 ACME TRADING USD CFC [^:]*? 215000.00 .*? " + today + " 1 Acme Road USD ACMEZAJJXXX 52000.00 .*"), shown);
    }

    @Test
    void icmAccountAmendCancelledLeavesTheAccountAsItWas() throws Exception {
        // A copy of the shipped account, changed below.
        Map<String, String> own = new java.util.LinkedHashMap<>(store.row("selficmaccounts", "ACC", "00070123456"));
        // FITSLIMIT holds cents: 000000000440000 is 440000, shown as 4400.00.
        own.putAll(Map.of("ACC", "00071998855", "REQ", "00000000398", "STATUSCODE", "RE", "STATUS", "Released", "FITSLIMIT", "000000000440000"));
        store.table("selficmaccounts").add(own);   // an account of its own, released
        Container icm = limits("International Banking (includes statements)", ICMMain.class);
        IcmAccountMaintenance account = icmAccount(icm, "00071998855");
        // The limit and the first address line changed together.
        SwingUtilities.invokeAndWait(() -> {
            ((JTextComponent) LogonJobsTest.field(account, "txtFitsLimit")).setText("5100.00");
            ((JTextComponent) LogonJobsTest.field(account, "txtAddress1")).setText("2 Other Road");
        });
        pressEnabled(account, "Save");
        // CP once saved.
        LogonJobsTest.await(() -> "CP".equals(icmStatus("00071998855")) ? account : null);
        pressEnabled(account, "Cancel Request");
        answer("Cancel the request of this account?", "Yes");
        // CA once cancelled.
        LogonJobsTest.await(() -> "CA".equals(icmStatus("00071998855")) ? account : null);
        pressEnabled(account, "Back");
        IcmAccountMaintenance reopened = icmAccount(icm, "00071998855");
        String limit = ((JTextComponent) LogonJobsTest.field(reopened, "txtFitsLimit")).getText();   // reloaded from the host
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
        store.table("selficmaudit").removeIf(r -> r.get("ACCOUNT").equals("00071998855"));   // the other tests' histories fit one page
        // The limit and the address must be as they were before the cancelled amend.
        assertEquals("4400.00 1 Acme Road", limit + " " + store.row("selficmaccounts", "ACC", "00071998855").get("ADDR1"));
    }

    @Test
    void icmAccountHeldWithNoCurrencyIsSavedWithNone() throws Exception {
        Map<String, String> own = new java.util.LinkedHashMap<>(store.row("selficmaccounts", "ACC", "00070123456"));
        // CURR is empty.
        own.putAll(Map.of("ACC", "00071998844", "REQ", "00000000396", "STATUSCODE", "RE", "STATUS", "Released", "CURR", ""));
        store.table("selficmaccounts").add(own);   // an account of its own, released, saved earlier with no currency
        Container icm = limits("International Banking (includes statements)", ICMMain.class);
        IcmAccountMaintenance account = icmAccount(icm, "00071998844");
        // Only the address changes.
        SwingUtilities.invokeAndWait(() -> ((JTextComponent) LogonJobsTest.field(account, "txtAddress1")).setText("3 Other Road"));
        pressEnabled(account, "Save");
        // The save is captured even with a blank currency.
        LogonJobsTest.await(() -> "CP".equals(icmStatus("00071998844")) ? account : null);
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
        store.table("selficmaudit").removeIf(r -> r.get("ACCOUNT").equals("00071998844"));   // the other tests' histories fit one page
        // The currency is trimmed and bracketed, so "[]" means it stayed blank.
        assertEquals("3 Other Road []", store.row("selficmaccounts", "ACC", "00071998844").get("ADDR1") + " [" + store.row("selficmaccounts", "ACC", "00071998844").get("CURR").trim() + "]");
    }

    @Test
    void icmAccountAddReleasedCannotBeCancelled() throws Exception {
        Map<String, String> own = new java.util.LinkedHashMap<>(store.row("selficmaccounts", "ACC", "00070123456"));
        // A released request whose action is ADD.
        own.putAll(Map.of("ACC", "00073216549", "REQ", "00000000397", "STATUSCODE", "RE", "STATUS", "Released", "ACTION", "ADD"));
        store.table("selficmaccounts").add(own);   // an add of its own, released
        Container icm = limits("International Banking (includes statements)", ICMMain.class);
        IcmAccountMaintenance account = icmAccount(icm, "00073216549");
        // Read once the card is open.
        boolean cancellable = find(account, "Cancel Request").isEnabled();
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
        assertFalse(cancellable, "Cancel Request on a released request");
    }

    @Test
    void icmAccountDeletedIsGoneOnceReleasedAndTheHistoryListsOnlyItsRange() throws Exception {
        // day(n) formats today plus n days as yyyyMMdd; a negative n goes back, e.g. day(-1) is
        // yesterday.
        java.util.function.IntFunction<String> day = n -> java.time.LocalDate.now().plusDays(n).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        Map<String, String> own = new java.util.LinkedHashMap<>(store.row("selficmaccounts", "ACC", "00070123456"));
        own.putAll(Map.of("ACC", "00071998899", "NAME", "ACME TRADING EUR CFC", "REQ", "00000000399", "STATUSCODE", "RE", "STATUS", "Released"));
        store.table("selficmaccounts").add(own);   // an account of its own, released
        for (int days : new int[] {21, 15}) {   // its changes logged the day before the History's From date and within its range
            Map<String, String> line = new java.util.LinkedHashMap<>(store.row("selficmaudit", "SEQ", "1"));
            // Sequences 921 and 915, each named after its age and dated that many days back.
            line.putAll(Map.of("SEQ", "9" + days, "ACCOUNT", "00071998899", "NAME", "LOGGED " + days + " DAYS BACK", "LOGDATE", day.apply(-days)));
            store.table("selficmaudit").add(line);
        }
        Container icm = limits("International Banking (includes statements)", ICMMain.class);
        IcmAccountMaintenance account = icmAccount(icm, "00071998899");
        pressEnabled(account, "Delete");
        answer("Delete this account?", "Yes");
        // CP once the delete is saved.
        LogonJobsTest.await(() -> "CP".equals(icmStatus("00071998899")) ? account : null);
        auditedVerifiedAndReleased(account, "00071998899");
        LogonJobsTest.await(() -> LogonJobsTest.text(account).contains("Released") ? account : null);
        pressEnabled(account, "Back");
        // Waits for the list without the account, since a released delete removes it.
        LogonJobsTest.await(() -> LogonJobsTest.table(icm, 0).isShowing() && !LogonJobsTest.text(LogonJobsTest.table(icm, 0)).contains("00071998899") ? icm : null);
        String shown = history(icm, "END OF REPORT", day.apply(-20), day.apply(-1));   // to the day before the delete's line
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
        store.table("selficmaudit").removeIf(r -> r.get("ACCOUNT").equals("00071998899"));   // the other tests' histories fit one page
        // The 15-day line lies between 20 days back and yesterday; the 21-day line lies before
        // From; today's delete lies after To.
        assertTrue(shown.contains("LOGGED 15 DAYS BACK") && !shown.contains("LOGGED 21 DAYS BACK") && !shown.contains("ACME TRADING EUR CFC"), shown);
    }

    /** The ICM account's captured change audited (its audit printed), verified once audited and released once verified. */
    static void auditedVerifiedAndReleased(IcmAccountMaintenance account, String number) throws Exception {
        // Audit opens the preview; printing it lets the audit go through.
        pressEnabled(account, "Audit");
        ScreenAid.print(LogonJobsTest.await(() -> showing("Print Preview")));
        // Each step waits for the code the step before leaves, then presses the next button: AD
        // before Verify, VE before Release.
        for (String[] step : new String[][] {{"AD", "Verify"}, {"VE", "Release"}}) {
            LogonJobsTest.await(() -> step[0].equals(icmStatus(number)) ? account : null);
            pressEnabled(account, step[1]);
        }
    }

    /** Opens the SSVS and own transfer limits, sets the second SSVS release limit and saves them: a captured request. */
    static Container ssvsLimitSaved(String amount) throws Exception {
        SsvsOwnMain limits = ssvsAmended();
        // The release limits grid's model is written directly, without its cell editors.
        javax.swing.table.TableModel release = limits.getGridSsvsReleaseLimits().getTable().getModel();
        // Row 1, column 2 is the second level's amount, set as a BigDecimal.
        SwingUtilities.invokeAndWait(() -> release.setValueAt(new java.math.BigDecimal(amount), 1, 2));
        // Save captures the request; callers answer the audit question that follows.
        pressEnabled(limits, "Save");
        return limits;
    }

    @Test
    void ssvsAccountDisplayedWithItsLimits() throws Exception {
        Container limits = limits("Same Day Value Transfers (SSVS) & Own Transfers", SsvsOwnMain.class);
        ssvsAccount(limits, "Acme Call Account");
        // Display opens the selected account's dialog.
        pressEnabled(limits, "Display");
        Window account = LogonJobsTest.await(() -> LogonJobsTest.showing(null, SsvnOwnAccMainDialog.class, null));
        // Waits until the account's short name is loaded.
        LogonJobsTest.await(() -> LogonJobsTest.text(account).contains("ACMECALL") ? account : null);
        assertShows(account, "250,000.00");
        // The dialog and the tab close together.
        SwingUtilities.invokeAndWait(() -> {
            account.dispose();
            frame.removeSBPanel("User Accounts & Limits");
        });
    }

    @Test
    void ssvsLimitsWithAnUnusedReleaseSlotSentBlankShowTheCreditAndDebitLimitsHeld() throws Exception {
        // The server's SSVS row, changed in place.
        Map<String, String> ssvs = store.row("selflimitsubsys", "SUBSYS", "SSVS");
        Map<String, String> slot = new java.util.HashMap<>();
        // put returns each old value, kept in slot so finally can restore it; the three fields
        // become blank.
        for (String f : new String[] {"L8", "M8", "A8"}) slot.put(f, ssvs.put(f, ""));   // the last slot unused, sent blank
        try {
            SsvsOwnMain limits = (SsvsOwnMain) limits("Same Day Value Transfers (SSVS) & Own Transfers", SsvsOwnMain.class);
            LogonJobsTest.await(() -> LogonJobsTest.text(limits).contains("Acme Current Account") ? limits : null);
            SwingUtilities.invokeAndWait(() -> {
                // CR is held in cents; movePointLeft(2) gives the amount, e.g. 12345 becomes
                // 123.45, which the field's value must equal.
                assertEquals(new java.math.BigDecimal(ssvs.get("CR")).movePointLeft(2), limits.getTxtCreditDailyLimit().getValue());
                assertEquals(new java.math.BigDecimal(ssvs.get("DR")).movePointLeft(2), limits.getTxtDebitDailyLimit().getValue());
            });
        } finally {
            // Puts the three fields back.
            ssvs.putAll(slot);
            SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
        }
    }

    @Test
    void ssvsLimitsSavedAuditedAfterTheirPrintVerifiedAndReleased() throws Exception {
        Container limits = ssvsLimitSaved("600000.00");
        // Answers audit, verify and release in turn.
        auditedVerifiedReleased();
        Map<String, String> ssvs = store.row("selflimitsubsys", "SUBSYS", "SSVS");
        // A1 read as a long drops its leading zeros: 600000.00 saved is 60000000 cents.
        assertEquals("AV 60000000", ssvs.get("CODE") + " " + Long.parseLong(ssvs.get("A1")));
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
    }

    @Test
    void ssvsLimitsSavedAreCancelledAndTheHistoryPreviewed() throws Exception {
        Container limits = ssvsLimitSaved("700000.00");
        // No leaves the request captured.
        answer("The request has been saved. Would you like to audit the request now?", "No");
        pressEnabled(limits, "Cancel Request");
        answer("Are you sure you want to cancel this request?", "Yes");
        // The own transfer part is cancelled with the request.
        LogonJobsTest.await(() -> "CA".equals(store.row("selflimitsubsys", "SUBSYS", "OWN").get("CODE")) ? limits : null);
        assertNotEquals(70000000, Long.parseLong(store.row("selflimitsubsys", "SUBSYS", "SSVS").get("A1")));   // the level's limit as before the request
        history(limits, "");   // the preview shown, its text not read
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
    }

    /** Answers Yes to the audit a saved request offers (its audit report printed), then to its verify and its release. */
    static String auditedVerifiedReleased() throws Exception {
        // Yes to the audit opens the preview.
        answer("The request has been saved. Would you like to audit the request now?", "Yes");
        Window preview = LogonJobsTest.await(() -> showing("Print Preview"));
        // The text is taken once the audit report heading shows, before the print closes it.
        String shown = LogonJobsTest.await(() -> LogonJobsTest.text(preview).contains("Audit Report") ? LogonJobsTest.text(preview) : null);
        ScreenAid.print(preview);
        // Verify and release follow as questions, in this order.
        answer("The request has been audited. Would you like to verify the request?", "Yes");
        answer("The request has been verified. Would you like to release the request?", "Yes");
        close("The request has been released.");
        // The audit report's text, for callers to check.
        return shown;
    }

    /** Opens the SSVS and own transfer limits for amending. */
    static SsvsOwnMain ssvsAmended() throws Exception {
        SsvsOwnMain limits = (SsvsOwnMain) limits("Same Day Value Transfers (SSVS) & Own Transfers", SsvsOwnMain.class);
        // The screen is loaded once an account is listed.
        assertShows(limits, "Acme Current Account");
        // Amend, once enabled.
        pressEnabled(limits, "Amend");
        return limits;
    }

    /** Opens the limit's specific limits and searches those of December 2026, until the day (or month) shows. */
    static LimitSelectionDialog specificLimits(LimitSelectionPanel limit, String day) throws Exception {
        // The limit's own button, polled until enabled.
        AbstractButton specific = LogonJobsTest.await(() -> LogonJobsTest.enabled(limit.getButton()));
        // invokeLater, since the button opens a modal dialog.
        SwingUtilities.invokeLater(specific::doClick);
        LimitSelectionDialog d = LogonJobsTest.await(() -> LogonJobsTest.showing(null, LimitSelectionDialog.class, null));
        LogonJobsTest.await(() -> d.getTxtYear().getText().isEmpty() ? null : d);   // the current month's loaded
        SwingUtilities.invokeAndWait(() -> {
            // Index 11 is December, months counting from 0.
            d.getCbMonth().setSelectedIndex(11);
            d.getTxtYear().setText("2026");
        });
        // Search loads the chosen month.
        LogonJobsTest.press(d, "Search");
        // Waits until the day, or the month for a monthly limit, shows in the grid.
        return LogonJobsTest.await(() -> LogonJobsTest.text(d).contains(day) ? d : null);
    }

    /** Types the day's new limit in the grid, as a user does, and saves it. */
    static void saveLimit(LimitSelectionDialog d, String day, String amount) throws Exception {
        // The dialog's first table lists the days.
        JTable grid = LogonJobsTest.table(d, 0);
        SwingUtilities.invokeAndWait(() -> {
            for (int r = 0; r < grid.getRowCount(); r++)
                if (day.equals(grid.getValueAt(r, 0))) {
                    // Column 0 holds the day as text; the amount goes into column 1 of the model
                    // row, mapped through convertRowIndexToModel in case the view is sorted.
                    grid.getModel().setValueAt(new java.math.BigDecimal(amount), grid.convertRowIndexToModel(r), 1);
                    grid.clearSelection();
                    grid.setRowSelectionInterval(r, r);   // Save follows the edited rows as the selection moves
                }
        });
        pressEnabled(d, "Save");
    }

    static Map<String, String> specific(String kind, String subsystem, String date) {
        // The first row of that kind, sub-system and date; get() throws NoSuchElementException if
        // none matches.
        return store.table("selflimitdays").stream().filter(r -> r.get("KIND").equals(kind) && r.get("SUBSYS").equals(subsystem) && r.get("DATE").equals(date)).findFirst().get();
    }

    @Test
    void ssvsSpecificDayLimitSavedIsAuditedAfterItsPrintVerifiedAndReleased() throws Exception {
        SsvsOwnMain limits = ssvsAmended();
        saveLimit(specificLimits(limits.getPnlDebitDailyLimit(), "20261214"), "20261214", "260000.00");
        // No leaves the request captured, so the next save joins it.
        answer("The request has been saved. Would you like to audit the request now?", "No");
        saveLimit(specificLimits(limits.getPnlDebitDailyLimit(), "20261214"), "20261214", "275000.00");   // changed again under the request
        String audit = auditedVerifiedReleased();
        assertTrue(audit.contains("SSVS Debit Specific Day Limit") && audit.contains("275000.00") && !audit.contains("260000.00"), audit);   // the day's last limit logged for the audit
        // 275000.00 held in cents: 27500000.
        assertEquals(27500000, Long.parseLong(specific("DAILY", "SSVS", "20261214").get("AMOUNT")));
        // AV once released.
        assertEquals("AV", store.row("selflimitsubsys", "SUBSYS", "SSVS").get("CODE"));
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
    }

    @Test
    void ssvsSpecificDayLimitSetOnADayNotHeldIsSavedAndAudited() throws Exception {
        SsvsOwnMain limits = ssvsAmended();
        saveLimit(specificLimits(limits.getPnlDebitDailyLimit(), "20261222"), "20261222", "180000.00");   // a day the host holds no limit for: shown with the default
        String audit = auditedVerifiedReleased();
        assertTrue(audit.contains("SSVS Debit Specific Day Limit") && audit.contains("180000.00"), audit);
        // 180000.00 held in cents: 18000000.
        assertEquals(18000000, Long.parseLong(specific("DAILY", "SSVS", "20261222").get("AMOUNT")));
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
    }

    @Test
    void ssvsReleaseLimitAmendedIsAuditedWithItsNewLimit() throws Exception {
        SsvsOwnMain limits = ssvsAmended();
        SwingUtilities.invokeAndWait(() -> {
            limits.getGridSsvsReleaseLimits().getTable().getModel().setValueAt(3, 1, 0);   // the second level, 2 500000.00 shipped: 3 655000.00
            limits.getGridSsvsReleaseLimits().getTable().getModel().setValueAt(new java.math.BigDecimal("655000.00"), 1, 2);
            limits.getTxtDebitDailyLimit().setValue(new java.math.BigDecimal("214600.00"));   // 200000.00 shipped
        });
        pressEnabled(limits, "Save");
        // Normalised so labels and values read with single spaces.
        String audit = auditedVerifiedReleased().replace("&#160;", " ").replaceAll("\\s+", " ");
        assertTrue(audit.contains("Release Limit: 655000.00") && !audit.contains("Release Limit: 500000.00"), audit);   // the slot's line under the request replaced
        assertTrue(audit.contains("Debit Default Daily Limit: 214600.00") && !audit.contains("Debit Default Daily Limit: 200000.00"), audit);
        // Splitting by the text gives one more part than there are occurrences, so this counts
        // exactly one line for level 3.
        assertEquals(1, audit.split("Release Level: 3").length - 1, audit);
        assertTrue(audit.split("Release Level:").length - 1 <= 2, audit);   // levels left as they were log nothing: the SSVS level changed, the own transfer one shipped while its request is not yet released
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
    }

    @Test
    void ssvsDebitDailyLimitGivenAnImpossibleEffectiveDateKeepsItsDate() throws Exception {
        SsvsOwnMain limits = ssvsAmended();
        // The effective date held before the edit.
        String held = store.row("selflimitsubsys", "SUBSYS", "SSVS").get("DRDATE");
        // The debit daily limit panel's date field.
        DateField date = limits.getPnlDebitDailyLimit().getTextfield();
        SwingUtilities.invokeAndWait(() -> {
            date.setText("20261301");   // month 13
            try {
                date.commitEdit();   // as leaving the field does: committed, else put back
            } catch (java.text.ParseException refused) {
                date.setValue(date.getValue());
            }
        });
        pressEnabled(limits, "Save");
        answer("The request has been saved. Would you like to audit the request now?", "No");
        // The held date is unchanged after the save.
        assertEquals(held, store.row("selflimitsubsys", "SUBSYS", "SSVS").get("DRDATE"));
        pressEnabled(limits, "Cancel Request");
        answer("Are you sure you want to cancel this request?", "Yes");
        // CA once cancelled.
        LogonJobsTest.await(() -> "CA".equals(store.row("selflimitsubsys", "SUBSYS", "SSVS").get("CODE")) ? limits : null);
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
    }

    @Test
    void ssvsSpecificDayLimitStaysInTheAuditWhenItsDefaultChangesUnderTheRequest() throws Exception {
        SsvsOwnMain limits = ssvsAmended();
        // A specific day's limit saved under a new request.
        saveLimit(specificLimits(limits.getPnlDebitDailyLimit(), "20261211"), "20261211", "98765.00");
        answer("The request has been saved. Would you like to audit the request now?", "No");
        // Then the default limit changes under the same request.
        SwingUtilities.invokeAndWait(() -> limits.getTxtDebitDailyLimit().setValue(new java.math.BigDecimal("204400.00")));
        pressEnabled(limits, "Save");
        String audit = auditedVerifiedReleased().replace("&#160;", " ").replaceAll("\\s+", " ");
        assertTrue(audit.contains("Debit Default Daily Limit: 204400.00") && audit.contains("SSVS Debit Specific Day Limit") && audit.contains("98765.00"), audit);
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
    }

    @Test
    void ssvsDefaultLimitReleasedTwiceShowsBothChangesInTheHistory() throws Exception {
        // Two rounds, each amending, saving and releasing one default.
        for (String amount : new String[] {"218350.00", "222480.00"}) {
            SsvsOwnMain limits = ssvsAmended();
            SwingUtilities.invokeAndWait(() -> limits.getTxtDebitDailyLimit().setValue(new java.math.BigDecimal(amount)));
            pressEnabled(limits, "Save");
            auditedVerifiedReleased();
            SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
        }
        // The history is read until its default limit line shows.
        String shown = history(limits("Same Day Value Transfers (SSVS) & Own Transfers", SsvsOwnMain.class), "SSVS Debit Default Daily Limit").replace("&#160;", " ").replaceAll("\\s+", " ");
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
        assertTrue(shown.contains("Daily Limit: 218350.00") && shown.contains("Daily Limit: 222480.00"), shown);
    }

    @Test
    void ssvsRequestCancelledPutsBackItsSpecificDayAndLeavesTheHistory() throws Exception {
        SsvsOwnMain limits = ssvsAmended();
        saveLimit(specificLimits(limits.getPnlDebitDailyLimit(), "20261216"), "20261216", "123987.00");
        answer("The request has been saved. Would you like to audit the request now?", "No");
        SwingUtilities.invokeAndWait(() -> limits.getTxtDebitDailyLimit().setValue(new java.math.BigDecimal("231170.00")));
        pressEnabled(limits, "Save");
        answer("The request has been saved. Would you like to audit the request now?", "No");
        // While the request is open the day is held: 123987.00 as 12398700 cents.
        assertEquals(12398700, Long.parseLong(specific("DAILY", "SSVS", "20261216").get("AMOUNT")));
        pressEnabled(limits, "Cancel Request");
        answer("Are you sure you want to cancel this request?", "Yes");
        // CA once cancelled.
        LogonJobsTest.await(() -> "CA".equals(store.row("selflimitsubsys", "SUBSYS", "SSVS").get("CODE")) ? limits : null);
        // The history preview's text.
        String shown = history(limits, "History Report");
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
        assertFalse(store.table("selflimitdays").stream().anyMatch(r -> "20261216".equals(r.get("DATE"))), "the day set under the request is not held once it is cancelled");
        assertFalse(shown.contains("123987.00") || shown.contains("231170.00"), shown);
    }

    @Test
    void ssvsSpecificMonthLimitSavedIsCapturedAndTheUsersDayLimitsShown() throws Exception {
        SsvsOwnMain limits = ssvsAmended();
        // The user limit's dialog, opened on a day.
        LimitSelectionDialog user = specificLimits(limits.getPnlUserLimit(), "20261214");
        assertShows(user, "600000.00", "12500.00", "User Daily Limit");
        assertFalse(LogonJobsTest.showing(user, AbstractButton.class, "Save") != null, "the user's limits are only shown");
        // Cancel closes the read-only dialog.
        pressEnabled(user, "Cancel");
        LogonJobsTest.await(() -> user.isShowing() ? null : true);
        // A monthly limit: the grid shows the month as yyyyMM.
        saveLimit(specificLimits(limits.getPnlDebitMonthlyLimit(), "202612"), "202612", "4500000.00");
        answer("The request has been saved. Would you like to audit the request now?", "No");
        // Waits for CP and for Audit to be enabled.
        LogonJobsTest.await(() -> "CP".equals(store.row("selflimitsubsys", "SUBSYS", "SSVS").get("CODE")) && limits.getBtnAudit().isEnabled() ? limits : null);
        // 4500000.00 held in cents: 450000000.
        assertEquals(450000000, Long.parseLong(specific("MONTHLY", "SSVS", "202612").get("AMOUNT")));
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
    }

    @Test
    void ownTransferRecurringLimitSavedIsCapturedAndAuditedAfterItsPrint() throws Exception {
        SsvsOwnMain limits = ssvsAmended();
        LimitSelectionDialog day = specificLimits(limits.getPnlTransferDailyLimit(), "20261215");
        assertShows(day, "Own Account Transfers Daily Limit", "200000.00");
        LogonJobsTest.press(day, "Set Recurring Limit");
        RecurringLimitsDialog recurring = LogonJobsTest.await(() -> LogonJobsTest.showing(null, RecurringLimitsDialog.class, null));
        // The held recurring amount shows with grouping commas.
        LogonJobsTest.await(() -> LogonJobsTest.text(recurring).contains("200,000.00") ? recurring : null);
        // Index 4 of the weekday boxes is checked for the held limit; the store keeps that day as
        // WDAY 5, one higher.
        LogonJobsTest.await(() -> recurring.getWeeklyDays()[4].isChecked() ? recurring : null);
        SwingUtilities.invokeAndWait(() -> recurring.getTxtAmount().setValue(new java.math.BigDecimal("250000.00")));
        pressEnabled(recurring, "Select");
        LogonJobsTest.await(() -> recurring.isShowing() ? null : true);
        // The own transfer recurring row.
        Map<String, String> own = store.table("selflimitrecur").stream().filter(r -> r.get("SUBSYS").equals("OWN")).findFirst().get();
        // Amount in cents, then the weekday.
        assertEquals("25000000 5", Long.parseLong(own.get("AMOUNT")) + " " + own.get("WDAY"));
        // Cancel closes the day dialog; the recurring limit is already stored.
        pressEnabled(day, "Cancel");
        pressEnabled(limits, "Audit");
        ScreenAid.print(LogonJobsTest.await(() -> showing("Print Preview")));
        // No stops after the audit.
        answer("The request has been audited. Would you like to verify the request?", "No");
        // AD, the audited code.
        assertEquals("AD", store.row("selflimitsubsys", "SUBSYS", "SSVS").get("CODE"));
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
    }

    @Test
    void ssvsCreditRecurringLimitOnASpecificDayIsSavedOnlyOnceItsDayIsTyped() throws Exception {
        SsvsOwnMain limits = ssvsAmended();
        LimitSelectionDialog day = specificLimits(limits.getPnlCreditDailyLimit(), "20261215");
        LogonJobsTest.press(day, "Set Recurring Limit");
        RecurringLimitsDialog recurring = LogonJobsTest.await(() -> LogonJobsTest.showing(null, RecurringLimitsDialog.class, null));
        LogonJobsTest.await(() -> recurring.getChbMonthlyLastBusinessDay().isChecked() ? recurring : null);   // held: the last business day
        SwingUtilities.invokeAndWait(() -> {
            com.borland.jbcl.control.CheckboxControl specificDay = recurring.getChbMonthlySpecificDay();
            specificDay.setChecked(true);   // as a click does: the group's item event enables the day, left at 0
            specificDay.dispatchEvent(new java.awt.event.ItemEvent(specificDay, java.awt.event.ItemEvent.ITEM_STATE_CHANGED, specificDay.getLabel(), java.awt.event.ItemEvent.SELECTED));
            assertFalse(recurring.getBtnSave().isEnabled(), "day 0 of the month is the unused value, not a day");
        });
        SwingUtilities.invokeAndWait(() -> {
            try {
                // A day of the month typed into the field.
                recurring.getTxtDayOfMonth().setText("15");
                recurring.getTxtDayOfMonth().commitEdit();   // as leaving the field does
            } catch (java.text.ParseException e) {
                throw new AssertionError(e);
            }
        });
        pressEnabled(recurring, "Select");
        LogonJobsTest.await(() -> recurring.isShowing() ? null : true);
        // The SSVS credit recurring row, IND C.
        Map<String, String> credit = store.table("selflimitrecur").stream().filter(r -> r.get("SUBSYS").equals("SSVS") && r.get("IND").equals("C")).findFirst().get();
        // MDAY read as a long drops leading zeros; LAST N means not the last business day.
        assertEquals("15 N", Long.parseLong(credit.get("MDAY")) + " " + credit.get("LAST"));
        pressEnabled(day, "Cancel");
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
    }

    /** Selects the SSVS account's row (by its name) in the account list. */
    static void ssvsAccount(Container limits, String name) throws Exception {
        // Waits for a table whose text holds the name.
        JTable accounts = LogonJobsTest.await(() -> (JTable) LogonJobsTest.all(limits).stream()
                .filter(c -> c instanceof JTable && LogonJobsTest.text(c).contains(name)).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(() -> {
            // Column 1 is matched with contains; the last matching row stays selected.
            for (int r = 0; r < accounts.getRowCount(); r++) if (String.valueOf(accounts.getValueAt(r, 1)).contains(name)) accounts.setRowSelectionInterval(r, r);
        });
    }

    static Map<String, String> ssvsAccount(String number) {
        // The server's row for the account number.
        return store.row("selflimitaccounts", "ACC", number);
    }

    @Test
    void ssvsAccountLinkedIsAuditedAfterItsPrintVerifiedAndReleased() throws Exception {
        Map<String, String> user = store.row("selflimitsubsys", "SUBSYS", "SSVS");
        String segment = user.put("SEGMENT", "COMM");   // a commercial user's accounts take a daily limit (a corporate one's has none)
        Container limits = limits("Same Day Value Transfers (SSVS) & Own Transfers", SsvsOwnMain.class);
        assertShows(limits, "Acme Current Account");
        // Link opens the account dialog for a new account.
        pressEnabled(limits, "Link");
        SsvnOwnAccMainDialog account = LogonJobsTest.await(() -> LogonJobsTest.showing(null, SsvnOwnAccMainDialog.class, null));
        JTextComponent number = LogonJobsTest.await(() -> account.getUserInfo() != null ? account.getTxtAccountNumber() : null);   // opened: its controls set once it has the user's details
        user.put("SEGMENT", segment);   // read by the dialog
        SwingUtilities.invokeAndWait(() -> {
            number.setText("70123464");
            // A digit key's release follows setText, as typing would.
            number.dispatchEvent(new java.awt.event.KeyEvent(number, java.awt.event.KeyEvent.KEY_RELEASED, 0, 0, java.awt.event.KeyEvent.VK_4, '4'));
        });
        // Validate looks the number up.
        pressEnabled(account, "Validate");
        LogonJobsTest.await(() -> "ACME TRADING WAGES".equals(account.getTxtAccountName().getText()) ? account : null);
        SwingUtilities.invokeAndWait(() -> {
            com.borland.jbcl.control.CheckboxControl both = account.getChbSsvsBoth();
            both.setChecked(true);   // as a click does: the group's item event enables the SSVS fields
            both.dispatchEvent(new java.awt.event.ItemEvent(both, java.awt.event.ItemEvent.ITEM_STATE_CHANGED, both.getLabel(), java.awt.event.ItemEvent.SELECTED));
            // Short name and daily limit set once the SSVS fields are enabled.
            account.getTxtSsvsLimitShortName().setText("ACMEWAGES");
            account.getTxtDailyLimit().setValue(new java.math.BigDecimal("12345.67"));
        });
        pressEnabled(account, "Save");
        String audit = auditedVerifiedReleased().replace("&#160;", " ").replaceAll("\\s+", " ");
        // Labels and values in order, on one line.
        assertTrue(audit.contains("Account Number: 00070123464 Branch: 4305 Account Name: ACME TRADING WAGES Account Type: Current Account Default Daily Limit: 12345.67"), audit);
        Map<String, String> linked = ssvsAccount("00070123464");
        // Status, SSVS permission B, short name and branch.
        assertEquals("Active B ACMEWAGES 4305", linked.get("STATUS") + " " + linked.get("SSVSALLOW") + " " + linked.get("SHORTNAME") + " " + linked.get("BRANCH"));
        ssvsAccount(limits, "ACME TRADING WAGES");   // reopened with its type
        pressEnabled(limits, "Display");
        SsvnOwnAccMainDialog reopened = LogonJobsTest.await(() -> LogonJobsTest.showing(null, SsvnOwnAccMainDialog.class, null));
        // The type read back as Current.
        LogonJobsTest.await(() -> "Current".equals(reopened.getTxtAccountType().getText()) ? reopened : null);
        SwingUtilities.invokeAndWait(() -> {
            reopened.dispose();
            frame.removeSBPanel("User Accounts & Limits");
        });
    }

    @Test
    void ssvsAccountChangedAndAnotherRemovedAreCapturedAndTheRequestCancelled() throws Exception {
        SsvsOwnMain limits = ssvsAmended();   // an account displayed while amending can be changed
        ssvsAccount(limits, "Acme Payroll Account");
        pressEnabled(limits, "Display");
        SsvnOwnAccMainDialog account = LogonJobsTest.await(() -> LogonJobsTest.showing(null, SsvnOwnAccMainDialog.class, null));
        // Waits until the account's details are loaded.
        LogonJobsTest.await(() -> "ACMEPAY".equals(account.getTxtSsvsLimitShortName().getText()) ? account : null);
        SwingUtilities.invokeAndWait(() -> account.getTxtSsvsLimitShortName().setText("ACMEWAGE2"));
        pressEnabled(account, "Save");
        // No leaves the request captured, so the delete joins it.
        answer("The request has been saved. Would you like to audit the request now?", "No");
        ssvsAccount(limits, "Acme Reserve Account");
        // Delete opens the account dialog for removal.
        pressEnabled(limits, "Delete");
        SsvnOwnAccMainDialog removed = LogonJobsTest.await(() -> LogonJobsTest.showing(null, SsvnOwnAccMainDialog.class, null));
        pressEnabled(removed, "Delete");
        answer("Are you sure you want to delete this account?", "OK");
        // The delete joins the same request.
        answer("The request has been saved. Would you like to audit the request now?", "No");
        // The change is captured under the request.
        assertEquals("Captured ACMEWAGE2", ssvsAccount("00033445566").get("STATUS") + " " + ssvsAccount("00033445566").get("SHORTNAME"));
        // The removal is captured too.
        assertEquals("Delete Captured", ssvsAccount("00055667788").get("STATUS"));
        pressEnabled(limits, "Cancel Request");
        answer("Are you sure you want to cancel this request?", "Yes");
        // CA once cancelled.
        LogonJobsTest.await(() -> "CA".equals(store.row("selflimitsubsys", "SUBSYS", "SSVS").get("CODE")) ? limits : null);
        assertEquals("Active ACMEPAY", ssvsAccount("00055667788").get("STATUS") + " " + ssvsAccount("00033445566").get("SHORTNAME"));   // as before the request
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
    }

    @Test
    void alertAccountRegisteredShowsCaptured() throws Exception {
        Container panel = (Container) open("Accounts", ManageAccountsPanel.class);
        assertShows(panel, "Acme Current Account", "Activated");
        JTable t = LogonJobsTest.await(() -> LogonJobsTest.table(panel, 0));
        // Column 0's box ticked by a mouse click on row 1.
        SwingUtilities.invokeAndWait(() -> click(t, 1, true));   // Acme Call Account, not registered
        // Register captures the ticked account.
        LogonJobsTest.press(panel, "Register");
        // Both the server's code and the screen's word must show the capture.
        LogonJobsTest.await(() -> "CP".equals(store.row("samsgaccounts", "ACC", "00022334455").get("STATUS")) && LogonJobsTest.text(panel).contains("Captured") ? panel : null);
    }

    @Test
    void personalDetailsShowTheOperatorsDetails() throws Exception {
        // Opens the personal details frame.
        admin("Change Personal Details");
        Window details = LogonJobsTest.await(() -> LogonJobsTest.showing(null, PersonalDetailsFrame.class, null));
        assertShows(details, "demo1@acme.example", "Rosebank");
        SwingUtilities.invokeAndWait(details::dispose);
    }

    @Test
    void maintainShowsTheOperatorsTabs() throws Exception {
        Container list = (Container) open("Operators", SSUserOperatorListPanel.class);
        // pick selects row 0 once the table has it.
        LogonJobsTest.pick(list, 0);
        JTable operators = LogonJobsTest.await(() -> LogonJobsTest.table(list, 0));
        LogonJobsTest.press(list, "Maintain");
        // Waits for the maintenance panel, then its tab pane.
        JTabbedPane tabs = LogonJobsTest.await(() -> find(frame, SSOperatorMaintenancePanel.class) == null ? null
                : ((SSOperatorMaintenancePanel) find(frame, SSOperatorMaintenancePanel.class)).getOperatorMaintenanceTab());
        StringBuilder all = new StringBuilder();
        // Every tab's text is gathered, selected or not.
        for (int i = 0; i < tabs.getTabCount(); i++) all.append(LogonJobsTest.text(tabs.getComponentAt(i)));
        for (String s : new String[] {"ann@acme.example", "View Statements", "Bulk Transfers", "500,000.00", "25,000.00", "Acme Exports", "Payments Clerk"})
            assertTrue(all.toString().contains(s), s + " in " + all);
        // The selection is cleared and the tab closed, so later tests start from an unselected
        // list.
        SwingUtilities.invokeAndWait(() -> {
            operators.clearSelection();
            frame.removeSBPanel("Operator Maintenance");
        });
    }

    @Test
    void operatorAuditReportPreviewsAndCancels() throws Exception {
        Container list = (Container) open("Operators", SSUserOperatorListPanel.class);
        LogonJobsTest.pick(list, 0);
        LogonJobsTest.press(list, "Audit");
        Window preview = LogonJobsTest.await(() -> showing("Print Preview"));
        // The preview is disposed unprinted, which the screen reports as a cancelled audit.
        SwingUtilities.invokeAndWait(() -> {
            LogonJobsTest.table(list, 0).clearSelection();
            preview.dispose();
        });
        close("Audit cancelled");
    }

    @Test
    void personalDetailsChangedAreKeptByTheHost() throws Exception {
        admin("Change Personal Details");
        Window details = LogonJobsTest.await(() -> LogonJobsTest.showing(null, PersonalDetailsFrame.class, null));
        // The details panel's third address line, read by field name.
        JTextComponent line3 = (JTextComponent) LogonJobsTest.field(LogonJobsTest.await(() -> find(details, ChangeOperatorDetailsPanel.class)), "txtaddress3");
        // Waits until the host's details are loaded.
        LogonJobsTest.await(() -> line3.getText().isEmpty() ? null : line3);
        SwingUtilities.invokeAndWait(() -> line3.setText("Sandton"));
        pressEnabled(details, "Submit");
        close("Personal details successfully updated.");
        SwingUtilities.invokeAndWait(details::dispose);
        // The server keeps the new third line.
        assertEquals("Sandton", store.row("operatordetails", "OPER", "DEMO1").get("ADDRESS3"));
    }

    @Test
    void operatorAmendedNameAndUserLinkAreCapturedOnSave() throws Exception {
        Container list = (Container) open("Operators", SSUserOperatorListPanel.class);
        JTable operators = select(list, "OPXC");
        LogonJobsTest.press(list, "Maintain");
        SSOperatorMaintenancePanel screen = LogonJobsTest.await(() -> (SSOperatorMaintenancePanel) find(frame, SSOperatorMaintenancePanel.class));
        // Amend unlocks the tabs.
        pressEnabled(screen, "Amend");
        JTabbedPane tabs = screen.getOperatorMaintenanceTab();
        // The name field and the user link table, read by field name from their tabs.
        JTextComponent name = (JTextComponent) LogonJobsTest.field(find(tabs, SSOperatorDetailsPanel.class), "txfOperatorName");
        JTable links = (JTable) LogonJobsTest.field(find(tabs, SSUserLinkOperatorPanel.class), "userLinkTable");
        // Editable and the links loaded.
        LogonJobsTest.await(() -> name.isEditable() && links.getRowCount() > 1 ? name : null);
        SwingUtilities.invokeAndWait(() -> {
            name.setText("Cid Checker");
            links.setValueAt(Boolean.TRUE, 1, 2);   // link CORP2 too
        });
        pressEnabled(screen, "Save");
        // Each tab's message is closed in this order; close waits for each.
        for (String s : new String[] {"Operator details updated successfully.", "Operator function access updated successfully",
                "Operator sub-system release levels updated successfully", "Operator account access updated successfully", "Operator- profile link updated successfully"})
            close(s);
        // The name is stored upper case, and the operator's status is Captured.
        assertEquals("CID CHECKER Captured", store.row("selfoperators", "OPER", "OPXC").get("NAME") + " " + store.row("selfoperators", "OPER", "OPXC").get("OS"));
        assertEquals("CID CHECKER", store.row("selfoperdetails", "OPER", "OPXC").get("NAME"));
        // The second link row is now Y.
        assertEquals("Y", store.rows("selfuserlinks", "OPER", "OPXC").get(1).get("LINK"));
        SwingUtilities.invokeAndWait(() -> {
            operators.clearSelection();
            frame.removeSBPanel("Operator Maintenance");
        });
    }

    @Test
    void operatorAmendedToABlankNameIsRefused() throws Exception {
        SSOperatorMaintenancePanel screen = amended("OPXC");
        JTextComponent name = (JTextComponent) LogonJobsTest.field(find(screen.getOperatorMaintenanceTab(), SSOperatorDetailsPanel.class), "txfOperatorName");
        LogonJobsTest.await(() -> name.isEditable() ? name : null);
        // A name of spaces only.
        SwingUtilities.invokeAndWait(() -> name.setText("   "));
        pressEnabled(screen, "Save");
        close("Please complete all mandatory fields.");
        SwingUtilities.invokeAndWait(() -> {
            ((JTable) find(find(frame, SSUserOperatorListPanel.class), JTable.class)).clearSelection();
            frame.removeSBPanel("Operator Maintenance");
        });
        // The stored name is still not blank.
        assertFalse(store.row("selfoperators", "OPER", "OPXC").get("NAME").isBlank());
    }

    /** Chooses the operator on Operators, Maintain, then Amend: the maintenance screen. */
    static SSOperatorMaintenancePanel amended(String operator) throws Exception {
        Container list = (Container) open("Operators", SSUserOperatorListPanel.class);
        // Selects the operator by an exact first-column match.
        select(list, operator);
        LogonJobsTest.press(list, "Maintain");
        SSOperatorMaintenancePanel screen = LogonJobsTest.await(() -> (SSOperatorMaintenancePanel) find(frame, SSOperatorMaintenancePanel.class));
        // Amend, once enabled.
        pressEnabled(screen, "Amend");
        return screen;
    }

    /** Presses Save and closes the tabs' messages up to the one with the text, then the screen. */
    static void saved(SSOperatorMaintenancePanel screen, String text) throws Exception {
        pressEnabled(screen, "Save");
        // Closes dialogs holding "updated successfully" one at a time until the one with the
        // wanted text is closed; if it never shows, the wait times out.
        for (boolean last = false; !last; ) {
            Window w = LogonJobsTest.await(() -> showing("updated successfully"));
            // showing returns the first matching dialog, so equality with w tells this message is
            // the wanted one.
            last = showing(text) == w;
            SwingUtilities.invokeAndWait(w::dispose);
        }
        // The list's selection is cleared and the tab closed.
        SwingUtilities.invokeAndWait(() -> {
            ((JTable) find(find(frame, SSUserOperatorListPanel.class), JTable.class)).clearSelection();
            frame.removeSBPanel("Operator Maintenance");
        });
    }

    @Test
    void operatorLimitAmendedIsCapturedOnSave() throws Exception {
        SSOperatorMaintenancePanel screen = amended("OPXC");
        // The limits tab.
        Component tab = find(screen.getOperatorMaintenanceTab(), SSOperatorLimitsPanel.class);
        // Fields read by name.
        JTextComponent limit = (JTextComponent) LogonJobsTest.field(tab, "txfSSVSGeneralDailyLimit"), date = (JTextComponent) LogonJobsTest.field(tab, "txfSSVSEffectiveDate");
        LogonJobsTest.await(() -> limit.isEnabled() ? limit : null);   // the Limits tab amended
        SwingUtilities.invokeAndWait(() -> {
            // Typed with a grouping comma, stored without: 30000.00.
            limit.setText("30,000.00");
            date.setText("20991231");
        });
        saved(screen, "Operator limits updated successfully");
        Map<String, String> limits = store.row("selfoperlimits", "OPER", "OPXC");
        // Limit, date and the operator's status joined.
        assertEquals("30000.00 20991231 Captured", limits.get("SSVSLIMIT") + " " + limits.get("SSVSDATE") + " " + store.row("selfoperators", "OPER", "OPXC").get("OS"));
    }

    @Test
    void operatorReleaseLimitACentAboveTheMaximumIsRefusedOnSave() throws Exception {
        SSOperatorMaintenancePanel screen = amended("OPXC");
        // The release levels tab's table.
        JTable levels = (JTable) find((Container) find(screen.getOperatorMaintenanceTab(), SSUserReleaseLevelPanel.class), JTable.class);
        LogonJobsTest.await(() -> levels.isEnabled() ? levels : null);   // the Release Levels tab amended
        SwingUtilities.invokeAndWait(() -> levels.getModel().setValueAt("500,000.01", 0, 8));   // BEFT's maximum release limit is 500,000.00
        pressEnabled(screen, "Save");
        // The messages arrive in this order, each closed as it shows.
        close("Operator details updated successfully.");
        close("Operator function access updated successfully");
        close("Release Limit cannot be greater than Maximum Release");   // the message box breaks the line here
        close("Operator account access updated successfully");
        close("Operator- profile link updated successfully");
        // The level's limit keeps its held value.
        assertEquals("250000.00", store.row("selfreleaselevels", "OPER", "OPXC").get("OLIMIT"));
        SwingUtilities.invokeAndWait(() -> {
            ((JTable) find(find(frame, SSUserOperatorListPanel.class), JTable.class)).clearSelection();
            frame.removeSBPanel("Operator Maintenance");
        });
    }

    @Test
    void operatorRoleEndDateAmendedIsCapturedOnSave() throws Exception {
        SSOperatorMaintenancePanel screen = amended("OPXC");
        // The role grid's table.
        JTable roles = ((SSOperatorRolePanel) find(screen.getOperatorMaintenanceTab(), SSOperatorRolePanel.class)).getGridOperatorRoles().getTable();
        LogonJobsTest.await(() -> roles.isEnabled() && roles.getRowCount() > 0 ? roles : null);   // the Role tab amended
        SwingUtilities.invokeAndWait(() -> {
            // Row 0 selected, then its end date set in column 4.
            roles.setRowSelectionInterval(0, 0);
            roles.setValueAt("20991231", 0, 4);
        });
        saved(screen, "Operator roles updated successfully");
        Map<String, String> role = store.row("selfoperroles", "OPER", "OPXC");
        // Role, allocated flag, start and end joined.
        assertEquals("R001 Y 20261201 20991231", role.get("ROLE") + " " + role.get("ALLOC") + " " + role.get("START") + " " + role.get("END"));
    }

    @Test
    void balancesFileResendOfOneAccountsStatementReachesTheHost() throws Exception {
        Container files = (Container) open("File Resend", FileResendStatus.class);
        // Row 6 opens the account choice.
        DlgResend1 choice = resend(files, 6, DlgResend1.class);
        // The specific account option clicked and waited for.
        LogonJobsTest.click(choice.rbSpecificAcc);
        LogonJobsTest.press(choice, "OK");
        DlgResend1B account = LogonJobsTest.await(() -> LogonJobsTest.showing(null, DlgResend1B.class, null));
        SwingUtilities.invokeLater(() -> account.chcAccNo.setSelectedIndex(1));   // the second account's statements
        // Today as the end date.
        SwingUtilities.invokeAndWait(() -> account.txfToDate.setText(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)));
        submitFirst(account);
        close("The resend request has been submitted");
        Map<String, String> file = store.row("selfhthfiles", "SERVICE", "BALS");
        // OPT3 to OPT5 as sent.
        assertEquals("070123464 017 20261201", file.get("OPT3") + " " + file.get("OPT4") + " " + file.get("OPT5"));
    }

    @Test
    void balancesFileResendOfTheFirstAccountsStatementReachesTheHost() throws Exception {
        Container files = (Container) open("File Resend", FileResendStatus.class);
        DlgResend1 choice = resend(files, 6, DlgResend1.class);
        LogonJobsTest.click(choice.rbSpecificAcc);
        LogonJobsTest.press(choice, "OK");
        DlgResend1B account = LogonJobsTest.await(() -> LogonJobsTest.showing(null, DlgResend1B.class, null));
        SwingUtilities.invokeAndWait(() -> account.txfToDate.setText(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)));
        submitFirst(account);   // the preselected first account's statements
        close("The resend request has been submitted");
        // The row is found by the account in OPT3.
        Map<String, String> file = store.row("selfhthfiles", "OPT3", "070123456");
        assertEquals("041 20261201", file.get("OPT4") + " " + file.get("OPT5"));
    }

    /** Clicks Admin, then the item (it may open a modal dialog). */
    static void admin(String item) throws Exception {
        // Admin is clicked and waited for.
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(frame, "Admin")).doClick());
        // invokeLater, so a modal dialog the item opens does not block.
        SwingUtilities.invokeLater(((AbstractButton) find(frame, item))::doClick);
    }

    /** Closes the tab with the title and brings the tab of the screen to the front. */
    static void closeAndShow(String title, Component screen) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            frame.removeSBPanel(title);
            // The tab pane holding the screen.
            JTabbedPane tabs = (JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, screen);
            // The tab containing the screen is brought to the front.
            for (Component tab : tabs.getComponents()) if (SwingUtilities.isDescendingFrom(screen, tab)) tabs.setSelectedComponent(tab);
        });
    }

    /** Closes the message with the text. */
    static void close(String text) throws Exception {
        Window w = LogonJobsTest.await(() -> showing(text));
        // Disposed on the event thread.
        SwingUtilities.invokeAndWait(w::dispose);
    }

    /** The showing window with the title or text. */
    static Window showing(String text) {
        // Showing dialogs only, matched by exact title, a button or AWT Label with that exact
        // text, gathered text containing it, or AWT Label text containing it.
        for (Window w : Window.getWindows())
            if (w.isShowing() && w instanceof Dialog
                    && (text.equals(((Dialog) w).getTitle()) || find(w, text) != null || LogonJobsTest.text(w).contains(text)
                    || LogonJobsTest.all(w).stream().anyMatch(c -> c instanceof Label && ((Label) c).getText().contains(text)))) return w;
        return null;
    }

    @Test
    void dailyPasswordChangeReachesTheBouncer() throws Exception {
        admin("Change Daily Password");
        DlgPasswordChange dialog = LogonJobsTest.await(() -> LogonJobsTest.showing(null, DlgPasswordChange.class, null));
        SwingUtilities.invokeAndWait(() -> {
            // The dialog's fields are read directly, as public members.
            dialog.txtOldPassword.setText("SECRET1");
            dialog.txtNewPassword.setText("NEWPASS1");
            dialog.txtRetypeNewPassword.setText("NEWPASS1");
        });
        LogonJobsTest.press(dialog, "OK");
        close("Daily password changed successfully.");
        // The server keeps the new password.
        assertEquals("NEWPASS1", store.row("operators", "OPER", "DEMO1").get("PASSWORD"));
    }

    @Test
    void resetKeyChangeReachesTheBouncerAndAShortKeyIsRefused() throws Exception {
        admin("Change Operator Reset Key");
        DlgPasswordChange dialog = LogonJobsTest.await(() -> LogonJobsTest.showing(null, DlgPasswordChange.class, null));
        // Two characters, one below the three required.
        SwingUtilities.invokeAndWait(() -> dialog.txtOldResetKey.setText("AP"));
        LogonJobsTest.press(dialog, "OK");
        close("Old operator reset key should be 3 or more characters long");
        SwingUtilities.invokeAndWait(() -> {
            dialog.txtOldResetKey.setText("APPLE");
            dialog.txtNewResetKey.setText("PEAR");
            dialog.txtRetypeNewResetKey.setText("PEAR");
        });
        LogonJobsTest.press(dialog, "OK");
        close("Operator reset key changed successfully.");
        // The server keeps the new reset key.
        assertEquals("PEAR", store.row("operators", "OPER", "DEMO1").get("RESETKEY"));
    }

    @Test
    void excelColumnMapSavedShowsWhenReopenedAndABlankOneIsRefused() throws Exception {
        admin("Excel Import Column Mapping");
        DlgExcelImportMap map = LogonJobsTest.await(() -> LogonJobsTest.showing(null, DlgExcelImportMap.class, null));
        JTextField amount = (JTextField) LogonJobsTest.all(map).stream() // Amount maps to J
                .filter(c -> c instanceof JTextField && "J".equals(((JTextField) c).getText())).findFirst().get();
        // The Amount column left blank.
        SwingUtilities.invokeAndWait(() -> amount.setText(""));
        LogonJobsTest.press(map, "OK");
        close("Please enter all mandatory fields !");
        // Amount mapped to K instead.
        SwingUtilities.invokeAndWait(() -> amount.setText("K"));
        LogonJobsTest.press(map, "OK");
        close("Mapping saved successfully !");
        admin("Excel Import Column Mapping");
        DlgExcelImportMap again = LogonJobsTest.await(() -> LogonJobsTest.showing(null, DlgExcelImportMap.class, null));
        // The reopened dialog shows K.
        assertTrue(LogonJobsTest.all(again).stream().anyMatch(c -> c instanceof JTextField && "K".equals(((JTextField) c).getText())));
        SwingUtilities.invokeAndWait(again::dispose);
    }

    @Test
    void addedOperatorSavedWithoutAnEmailAddressIsRefused() throws Exception {
        LogonJobsTest.press((Container) open("Operators", SSUserOperatorListPanel.class), "Add");
        Container added = LogonJobsTest.await(() -> (Container) find(frame, SSOperatorMaintenancePanel.class));
        // Save with every field empty.
        LogonJobsTest.press(added, "Save");
        // The two messages arrive in this order.
        close("Invalid email address supplied");
        close("Please complete all mandatory fields.");
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("Operator Maintenance"));
    }

    @Test
    void addedOperatorsSouthAfricanIdIsAccepted() throws Exception {
        LogonJobsTest.press((Container) open("Operators", SSUserOperatorListPanel.class), "Add");
        Container added = LogonJobsTest.await(() -> (Container) find(frame, SSOperatorMaintenancePanel.class));
        Object details = LogonJobsTest.await(() -> find(added, SSOperatorDetailsPanel.class));   // its fields have no names on screen
        SwingUtilities.invokeAndWait(() -> ((JTextComponent) LogonJobsTest.field(details, "txfIdentityNum")).setText("0010100000081"));   // a valid SA ID whose check sum (9) has one digit
        // The ID type option clicked and waited for.
        LogonJobsTest.click((AbstractButton) LogonJobsTest.field(details, "IdType"));
        LogonJobsTest.press(added, "Save");
        close("Invalid email address supplied");   // the ID passed: the next check speaks
        close("Please complete all mandatory fields.");
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("Operator Maintenance"));
    }

    @Test
    void addedOperatorSavedShowsInTheList() throws Exception {
        Container list = (Container) open("Operators", SSUserOperatorListPanel.class);
        LogonJobsTest.press(list, "Add");
        Container added = LogonJobsTest.await(() -> (Container) find(frame, SSOperatorMaintenancePanel.class));
        Object details = LogonJobsTest.await(() -> find(added, SSOperatorDetailsPanel.class));
        // Name, value pairs of the details panel's fields.
        String[] fields = {"txfOperatorName", "Carol Capturer", "txfIdentityNum", "P1234567", "txfCellPhoneNum", "(+ 27)-82-1234567",
                "txfContactNum", "(+ 27)-011-4567899", "txfEmailAddress", "carol@acme.example", "txfBusAddress1", "1 Main Road",
                "txfBusAddress2", "Rosebank", "txfBusAddPostalCode", "2196"};
        for (int i = 0; i < fields.length; i += 2) {
            Field f = SSOperatorDetailsPanel.class.getDeclaredField(fields[i]); // the fields have no names on screen
            f.setAccessible(true);
            JTextComponent field = (JTextComponent) f.get(details);
            String text = fields[i + 1];
            // The text goes through an effectively final local, as the lambda needs.
            SwingUtilities.invokeAndWait(() -> field.setText(text));
        }
        LogonJobsTest.press(added, "Save");
        close("Operator details captured successfully.");
        close("Operator function access updated successfully");
        close("Operator sub-system release levels updated successfully");
        // the account access tab waits for the host's account access of the captured operator
        close("Please capture operator details first before attempting to perform this"); // the message box breaks the line here
        // Closes the maintenance tab and brings the list's tab forward.
        closeAndShow("Operator Maintenance", list);
        LogonJobsTest.press(list, "Refresh");
        LogonJobsTest.await(() -> LogonJobsTest.text(list).contains("CAROL CAPTURER") ? list : null);
        // The new operator's row, found by its upper-case name, is Captured.
        assertEquals("Captured", store.row("selfoperators", "NAME", "CAROL CAPTURER").get("OS"));
    }

    @Test
    void sequenceResetListsTheRequests() throws Exception {
        assertShows(open("Sequence Reset", SequenceResetStatus.class), "Payments Host to Host", "ACB01", "000123", "Awaiting Audit");
    }

    @Test
    void serviceSubscriptionsListTheServices() throws Exception {
        assertShows(open("Service Subscriptions", ServiceSubscribeStatus.class), "Statements Host to Host", "Daily statements by file", "Subscribed");
    }

    @Test
    void alertRecipientsListTheRecipients() throws Exception {
        assertShows(open("Recipients", ManageRecipientsPanel.class), "OPX1", "Clerk", "Activated");
    }

    @Test
    void tokenOrdersListTheOrdersAndAnOrdersTrace() throws Exception {
        Container orders = (Container) open("Token Orders", TokenOrderContainer.class);
        // Display loads the orders.
        LogonJobsTest.press(orders, "Display");
        LogonJobsTest.await(() -> LogonJobsTest.text(orders).contains("0000004711") ? orders : null);
        assertShows(orders, "Dispatched", "Ann Clerk");
        // The order view inside the container.
        Container view = (Container) find(orders, TokenOrderView.class);
        AbstractButton display = LogonJobsTest.await(() -> {   // the grid is filled off the event thread, its listener added last: pick again until Display is enabled
            try {
                JTable t = LogonJobsTest.table(orders, 0);
                SwingUtilities.invokeAndWait(() -> { t.clearSelection(); t.setRowSelectionInterval(0, 0); });
            } catch (Exception e) {
                return null;
            }
            return LogonJobsTest.enabled(LogonJobsTest.showing(view, AbstractButton.class, "Display"));   // the order's trace (the list's own Display stands first)
        });
        // The view's Display is pressed later, since it opens a dialog.
        SwingUtilities.invokeLater(display::doClick);
        Window trace = LogonJobsTest.await(() -> LogonJobsTest.showing(null, TokenOrderTraceDialog.class, null));
        LogonJobsTest.await(() -> LogonJobsTest.text(trace).contains("Courier waybill CW884512") ? trace : null);
        SwingUtilities.invokeAndWait(trace::dispose);
    }

    @Test
    void displayRoleShowsTheRolesTabs() throws Exception {
        Container roles = (Container) open("Role Maintenance", RoleStatus.class);
        tick(roles, 4, "00000000009");   // Payments Releaser, a shipped role
        LogonJobsTest.press(roles, "Display Role");
        assertShows(LogonJobsTest.await(() -> find(frame, SSUserRoleMaintenancePanel.class)),
                "Same Day Value Transfers", "750,000.00", "Acme Call Account", "80,000.00", "Acme Trading (Pty) Ltd");
        closeAndShow("Role Maintenance", roles);
        // An empty value matches only rows whose change number is blank, so every other row's tick
        // is cleared.
        tick(roles, 4, "");
    }

    @Test
    void roleSearchFindsARoleByItsNameAsWritten() throws Exception {
        Container roles = (Container) open("Role Maintenance", RoleStatus.class);
        JTable t = LogonJobsTest.await(() -> LogonJobsTest.table(roles, 0) != null && LogonJobsTest.text(LogonJobsTest.table(roles, 0)).contains("Payments Clerk")
                ? LogonJobsTest.table(roles, 0) : null);
        // No role selected before the search.
        SwingUtilities.invokeAndWait(t::clearSelection);
        LogonJobsTest.press(roles, "Search");
        Window search = LogonJobsTest.await(() -> LogonJobsTest.showing(null, za.co.quabero.SBComponents.JSBSearchDisplayGrid.class, null));
        SwingUtilities.invokeAndWait(() -> {
            // The search window's first combo box and first text field.
            LogonJobsTest.showing(search, JComboBox.class, null).setSelectedItem("Role Name");
            LogonJobsTest.showing(search, JTextField.class, null).setText("Payments Clerk");
        });
        // OK selects the matching row in the list.
        LogonJobsTest.press(search, "OK");
        // Column 2 holds the role name.
        LogonJobsTest.await(() -> t.getSelectedRow() >= 0 && "Payments Clerk".equals(String.valueOf(t.getValueAt(t.getSelectedRow(), 2)).trim()) ? t : null);
        LogonJobsTest.press(search, "Cancel");
        LogonJobsTest.await(() -> search.isShowing() ? null : search);
    }

    @Test
    void activateSelfAdministrationRecordsTheAnswer() throws Exception {
        admin("Activate Self Administration");
        LogonJobsTest.press(LogonJobsTest.await(() -> showing("Would you like to enable this service?")), "Yes");
        close("Self Administration functionality has been activated.");
        assertEquals("Y", store.row("selfactivation", "OPER", "DEMO1").get("ACTIVE"));
    }

    @Test
    void tokenResetOffersTheResetTypes() throws Exception {
        Container requests = (Container) open("Password / Token Reset", TwoFactorStatus.class);
        JTable grid = LogonJobsTest.await(() -> LogonJobsTest.table(requests, 0));
        // Row 1 selected as a click would.
        SwingUtilities.invokeAndWait(() -> grid.changeSelection(1, 1, false, false));
        LogonJobsTest.press(requests, "Reset Password / Token");
        Window types = LogonJobsTest.await(() -> LogonJobsTest.showing(null, DlgTwoFactorResetType.class, null));
        // Waits for a combo with three items; the third must be Token Reset.
        LogonJobsTest.await(() -> {
            for (Component c : LogonJobsTest.all(types))
                if (c instanceof JComboBox && ((JComboBox<?>) c).getItemCount() == 3) return ((JComboBox<?>) c).getItemAt(2).equals("Token Reset") ? c : null;
            return null;
        });
        SwingUtilities.invokeAndWait(types::dispose);
    }

    @Test
    void createdRoleShowsInTheListAndANamelessOneIsRefused() throws Exception {
        Container roles = (Container) open("Role Maintenance", RoleStatus.class);
        LogonJobsTest.press(roles, "Create Role");
        DlgRoleSubmit role = LogonJobsTest.await(() -> LogonJobsTest.showing(null, DlgRoleSubmit.class, null));
        LogonJobsTest.await(() -> { // Save is enabled once the name field has the focus
            AbstractButton save = LogonJobsTest.showing(role, AbstractButton.class, "Save");
            return save != null && save.isEnabled() ? save : null;
        });
        LogonJobsTest.press(role, "Save");
        // A nameless role is refused.
        close("Role Name must be entered");
        SwingUtilities.invokeAndWait(() -> {
            role.txfRoleName.setText("Auditor");
            role.txfRoleDesc.setText("Audits payments");
        });
        LogonJobsTest.press(role, "Save");
        // The role's maintenance screen opens after its name is saved.
        LogonJobsTest.await(() -> find(frame, SSUserRoleMaintenancePanel.class));
        closeAndShow("Role Maintenance", roles);
        LogonJobsTest.press(roles, "Refresh");
        LogonJobsTest.await(() -> LogonJobsTest.text(roles).contains("Audits payments") ? roles : null);
        // The new role is listed as Captured.
        assertShows(roles, "Auditor", "Captured");
    }

    @Test
    void roleHistoryWithABadDateSaysSo() throws Exception {
        Container roles = (Container) open("Role Maintenance", RoleStatus.class);
        JTable t = LogonJobsTest.await(() -> LogonJobsTest.table(roles, 0));
        // Row 0 ticked in column 0 so History can open.
        SwingUtilities.invokeAndWait(() -> t.setValueAt(Boolean.TRUE, 0, 0));
        LogonJobsTest.press(roles, "History");
        DlgHistoryReportParams dates = LogonJobsTest.await(() -> LogonJobsTest.showing(null, DlgHistoryReportParams.class, null));
        SwingUtilities.invokeAndWait(() -> {
            // Unticked while the dialog is open.
            t.setValueAt(Boolean.FALSE, 0, 0);
            // Seven digits, short of CCYYMMDD.
            dates.txfFromDate.setText("2026133");
        });
        LogonJobsTest.press(dates, "Select");
        close("From date format must be CCYYMMDD");
        LogonJobsTest.press(dates, "Cancel");
    }

    @Test
    void roleHistoryWithABadDateIsCorrectedInTheSameDialog() throws Exception {
        Container roles = (Container) open("Role Maintenance", RoleStatus.class);
        tick(roles, 4, "00000000007");
        LogonJobsTest.press(roles, "History");
        DlgHistoryReportParams dates = LogonJobsTest.await(() -> LogonJobsTest.showing(null, DlgHistoryReportParams.class, null));
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        SwingUtilities.invokeAndWait(() -> dates.txfFromDate.setText("2026133"));
        LogonJobsTest.press(dates, "Select");
        close("From date format must be CCYYMMDD");
        SwingUtilities.invokeAndWait(() -> { });   // the Select press has finished
        // The dialog must still be up once the press has finished.
        assertTrue(dates.isShowing(), "the dates dialog stays open for the correction");
        SwingUtilities.invokeAndWait(() -> {
            dates.txfFromDate.setText(today);
            dates.txfToDate.setText(today);
        });
        LogonJobsTest.press(dates, "Select");
        Window preview = LogonJobsTest.await(() -> showing("Print Preview"));
        SwingUtilities.invokeAndWait(preview::dispose);
        tick(roles, 4, "");
    }

    @Test
    void roleCreatedAndAmendedListsItsChangesInItsHistory() throws Exception {
        Container roles = (Container) open("Role Maintenance", RoleStatus.class);
        String change = roleCreated(roles, "Treasury Viewer", "Views treasury deals", 0).getChangeNr();   // the new role's tabs: View Statements ticked
        store.rows("selfrolesubsystems", "CHANGE", change).forEach(s -> s.put("LINK", "Y"));   // SSVS and Own Transfers linked: their limits amended
        // Ticks the role alone and displays it.
        ticked(roles, "Display Role");
        Container amended = LogonJobsTest.await(() -> (Container) find(frame, SSUserRoleMaintenancePanel.class));
        pressEnabled(amended, "Amend");
        // Thirty days ahead.
        String from = java.time.LocalDate.now().plusDays(30).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        // Forty-five days ahead.
        java.time.LocalDate ownFrom = java.time.LocalDate.now().plusDays(45);
        Component tab = find(amended, SSRoleLimitsPanel.class);
        // The SSVS limit and date fields, by name.
        JTextComponent limit = (JTextComponent) LogonJobsTest.field(tab, "txfSSVSGeneralDailyLimit"), date = (JTextComponent) LogonJobsTest.field(tab, "txfSSVSEffectiveDate");
        JTextComponent ownLimit = (JTextComponent) LogonJobsTest.field(tab, "txOwnTransfersGeneralDailyLimit"), ownDate = (JTextComponent) LogonJobsTest.field(tab, "txfOwnTransfersEffectiveDate");
        // Waits until both limits can be edited.
        LogonJobsTest.await(() -> limit.isEnabled() && ownLimit.isEnabled() ? limit : null);
        SwingUtilities.invokeAndWait(() -> {
            limit.setText("33,750.00");
            date.setText(from);
            ownLimit.setText("6,340.00");
            ownDate.setText(ownFrom.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE));
        });
        roleSaved(roles, 1);   // amended: Export Statements ticked
        Map<String, String> paths = store.rows("selfroleaccess", "CHANGE", change).get(0);
        // Flags F1 and F2 of the role's first path are both Y.
        assertEquals("Y Y", paths.get("F1") + " " + paths.get("F2"));
        ticked(roles, "History");
        // Select with the dates offered.
        LogonJobsTest.press(LogonJobsTest.await(() -> LogonJobsTest.showing(null, DlgHistoryReportParams.class, null)), "Select");
        Window preview = LogonJobsTest.await(() -> showing("Print Preview"));
        // Waits until the preview shows the role's description.
        String shown = LogonJobsTest.await(() -> LogonJobsTest.text(preview).contains("Views treasury deals") ? LogonJobsTest.text(preview) : null);
        // The page with the specific day limits heading.
        String days = page(preview, "SPECIFIC DAY LIMITS").replace("&#160;", " ").replaceAll("\\s+", " ");
        SwingUtilities.invokeAndWait(preview::dispose);
        String rows = shown.replace("&#160;", " ").replaceAll("\\s+", " ");   // each change: its action, date and time, capturing operator, image and the description
        // split with limit -1 keeps trailing parts, so two parts mean exactly one match for each
        // action.
        for (String action : new String[] {"ADD", "MODIFY"})   // once each: the new role's first save is part of its ADD
            assertEquals(2, rows.split(" " + action + " \\d{8} [\\d:]{8} DEMO1 AFTER Views treasury deals", -1).length, rows);
        ticked(roles, "Audit");
        Window audit = LogonJobsTest.await(() -> showing("Print Preview"));
        String accounts = page(audit, "ACCOUNT ACCESS").replace("&#160;", " ").replaceAll("\\s+", " ");
        // The limits page, by its heading.
        String limits = page(audit, "******** LIMITS ********").replace("&#160;", " ").replaceAll("\\s+", " ");
        String audited = page(audit, "SPECIFIC DAY LIMITS").replace("&#160;", " ").replaceAll("\\s+", " ");
        SwingUtilities.invokeAndWait(() -> {
            audit.dispose();
            frame.removeSBPanel("Roles List");
        });
        assertTrue(accounts.matches(".* MODIFY \\d{8} [\\d:]{8} Acme Call Account 00022334455 \\*\\* DISCLAIMER .*"), accounts);   // its account, no sub-system ticked, in its own columns
        assertTrue(limits.contains(" 0.00 00000000 33750.00 " + from), limits);   // the limit it had before, then the one saved
        String day = " OWN " + ownFrom.format(java.time.format.DateTimeFormatter.ofPattern("yyyy MMMM dd", java.util.Locale.ENGLISH)) + " 0.00 6340.00 ";   // its date's year, month and day
        // The own transfer day line must be in the audit.
        assertTrue(audited.contains(day), audited);
        // And in the history, under its MODIFY stamp.
        assertTrue(days.matches(".* MODIFY \\d{8} [\\d:]{8} DEMO1 AFTER" + day + ".*"), days);
    }

    @Test
    void roleAccessPathOfTwentyActionsIsSavedAndSoIsThePathAfterIt() throws Exception {
        Container roles = (Container) open("Role Maintenance", RoleStatus.class);
        String change = roleCreated(roles, "Steenbok Viewer", "Views steenbok statements").getChangeNr();
        Map<String, String> statements = store.rows("selfroleaccess", "CHANGE", change).get(0);   // Statements: View and Export
        // A copy of the statements row.
        Map<String, String> full = new java.util.LinkedHashMap<>(statements);
        // A history path code and name, with AC blank.
        full.putAll(Map.of("OC", "HIST", "ON", "History", "AC", ""));
        // Actions H001 to H020, e.g. String.format("H%03d", 7) gives H007, each named and not yet
        // ticked.
        for (int a = 1; a <= 20; a++)
            full.putAll(Map.of("A" + a, String.format("H%03d", a), "N" + a, "History " + a, "F" + a, "N"));
        store.table("selfroleaccess").add(store.table("selfroleaccess").indexOf(statements), full);   // a path of twenty actions, Statements after it
        // Refresh so the list reads the new row.
        LogonJobsTest.press(roles, "Refresh");
        tick(roles, 2, "Steenbok Viewer");
        pressEnabled(roles, "Display Role");
        pressEnabled(LogonJobsTest.await(() -> (Container) find(frame, SSUserRoleMaintenancePanel.class)), "Amend");
        roleSaved(roles, 19, 20);   // its twentieth action and View Statements, the row after it, ticked
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("Roles List"));
        // The twentieth action's flag and the statements path's first flag must both be Y.
        assertEquals("Y Y", full.get("F20") + " " + statements.get("F1"));
    }

    @Test
    void roleAuditListsTheFunctionsItGrantsAndOnceReleasedThoseAnAmendmentTakesAwayAsUnlinked() throws Exception {
        Container roles = (Container) open("Role Maintenance", RoleStatus.class);
        String granted = roleReleased(roles, "Eland Releaser", "Releases eland payments", 2, 3);   // All Payments' Capture and Release ticked
        // The audit page lists an ADD line for the payments path.
        assertTrue(granted.contains(" ADD ") && granted.contains(" FUNT PMTS ALLP "), granted);
        assertFalse(granted.contains("ACCM"), granted);   // Statements, given no function
        tick(roles, 2, "Eland Releaser");
        pressEnabled(roles, "Display Role");
        pressEnabled(LogonJobsTest.await(() -> (Container) find(frame, SSUserRoleMaintenancePanel.class)), "Amend");
        // Release taken away by the amendment.
        roleSaved(roles, 3);   // Release taken away
        LogonJobsTest.press(roles, "Refresh");
        tick(roles, 2, "Eland Releaser");
        pressEnabled(roles, "Audit");
        Window audit = LogonJobsTest.await(() -> showing("Print Preview"));
        // The function access page of the amendment's audit.
        String paths = page(audit, "FUNCTION ACCESS").replace("&#160;", " ").replaceAll("\\s+", " ");
        assertTrue(paths.contains(" FUNT PMTS ALLP CAPT Y ") && paths.contains(" FUNT PMTS ALLP REL N "), paths);   // Release held once released, taken away by the amendment; Capture kept
        ScreenAid.print(audit);
        // Verify and release follow as questions.
        answer("Would you like to Verify the request?", "Yes");
        answer("Would you like to release the request(s)?", "Yes");
        close("Request(s) Released Successfully.");
        tick(roles, 2, "Eland Releaser");
        pressEnabled(roles, "Delete");
        answer("Are you sure you want to delete the selected role(s)?", "OK");
        answer("Would you like to Audit the request(s)?", "No");
        // The role's delete is saved as a request.
        close("Delete Request(s) saved successfully");
        tick(roles, 2, "Eland Releaser");
        pressEnabled(roles, "History");
        LogonJobsTest.press(LogonJobsTest.await(() -> LogonJobsTest.showing(null, DlgHistoryReportParams.class, null)), "Select");
        Window history = LogonJobsTest.await(() -> showing("Print Preview"));
        // The history's function access page.
        String logged = page(history, "FUNCTION ACCESS").replace("&#160;", " ").replaceAll("\\s+", " ");
        SwingUtilities.invokeAndWait(history::dispose);
        assertTrue(logged.replaceAll(" \\d{8} [\\d:]{8} DEMO1 AFTER ", " ")   // each under its own log line, the amendment's removal too, also once it is released, and the role's delete with what it deletes
                .contains(" ADD FUNT PMTS ALLP CAPTREL Y MODIFY FUNT PMTS ALLP CAPT Y DELETE FUNT PMTS ALLP REL N DELETE FUNT PMTS ALLP CAPT N "), logged);
        tick(roles, 2, "Eland Releaser");   // the delete audited, verified and released: the role gone
        pressEnabled(roles, "Audit");
        ScreenAid.print(LogonJobsTest.await(() -> showing("Print Preview")));
        answer("Would you like to Verify the request?", "Yes");
        answer("Would you like to release the request(s)?", "Yes");
        close("Request(s) Released Successfully.");
        // A second role created after the first is gone.
        roleCreated(roles, "Oryx Viewer", "Views oryx statements", 0);
        LogonJobsTest.press(roles, "Refresh");
        tick(roles, 2, "Oryx Viewer");
        pressEnabled(roles, "History");
        LogonJobsTest.press(LogonJobsTest.await(() -> LogonJobsTest.showing(null, DlgHistoryReportParams.class, null)), "Select");
        Window next = LogonJobsTest.await(() -> showing("Print Preview"));
        String own = LogonJobsTest.await(() -> LogonJobsTest.text(next).contains("Views oryx statements") ? LogonJobsTest.text(next) : null).replace("&#160;", " ").replaceAll("\\s+", " ");
        SwingUtilities.invokeAndWait(() -> {
            next.dispose();
            frame.removeSBPanel("Roles List");
        });
        assertEquals("ADD", String.join(" ", java.util.regex.Pattern.compile(" (\\w+) \\d{8} [\\d:]{8} DEMO1 AFTER ").matcher(own).results()   // the next role's own lines only: its ADD, its first save part of it
                .map(m -> m.group(1)).toArray(String[]::new)), own);
    }

    @Test
    void roleAmendmentCancelledLeavesTheRoleActiveWithItsReleasedFunctions() throws Exception {
        Container roles = (Container) open("Role Maintenance", RoleStatus.class);
        roleReleased(roles, "Kudu Viewer", "Views kudu statements", 0, 3);   // View Statements and Release
        tick(roles, 2, "Kudu Viewer");
        pressEnabled(roles, "Display Role");
        Container amended = LogonJobsTest.await(() -> (Container) find(frame, SSUserRoleMaintenancePanel.class));
        pressEnabled(amended, "Amend");
        // The account tab's table, once it shows.
        JTable account = LogonJobsTest.await(() -> (JTable) find((Container) find(amended, SSRoleAccountPanel.class), JTable.class));
        SwingUtilities.invokeAndWait(() -> account.getModel().setValueAt(Boolean.TRUE, 0, 3));   // Balances ticked on its account
        roleSaved(roles, 1, 3);   // Export Statements on, Release off
        LogonJobsTest.press(roles, "Refresh");
        tick(roles, 2, "Kudu Viewer");
        // Cancel Request on the amendment.
        pressEnabled(roles, "Cancel Request");
        answer("Do you want to continue with cancelling the role(s) request?", "Yes");
        close("Request(s) cancelled.");
        // The roles list's table.
        JTable list = LogonJobsTest.table(roles, 0);
        String status = LogonJobsTest.await(() -> {   // once the list is read again
            // Finds the role in column 2; while column 5 still reads Captured the list is not yet
            // read again, so it keeps waiting, else gives the status.
            for (int r = 0; r < list.getRowCount(); r++) if ("Kudu Viewer".equals(list.getModel().getValueAt(r, 2))) return "Captured".equals(String.valueOf(list.getModel().getValueAt(r, 5)).trim()) ? null : list.getModel().getValueAt(r, 5);
            return null;
        }).toString().trim();
        // The role must be Active again.
        assertEquals("Active", status);
        tick(roles, 2, "Kudu Viewer");
        pressEnabled(roles, "Display Role");
        Container shown = LogonJobsTest.await(() -> (Container) find(frame, SSUserRoleMaintenancePanel.class));
        JTable t = LogonJobsTest.await(() -> (JTable) find((Container) find(shown, SSRoleAccessPanel.class), JTable.class));
        // Column 8 of the first four rows concatenated, e.g. "truefalsefalsetrue", once four rows
        // are loaded.
        String ticked = LogonJobsTest.await(() -> t.getRowCount() < 4 ? null : "" + t.getModel().getValueAt(0, 8) + t.getModel().getValueAt(1, 8) + t.getModel().getValueAt(2, 8) + t.getModel().getValueAt(3, 8));
        closeAndShow("Role Maintenance", roles);
        tick(roles, 2, "Kudu Viewer");
        pressEnabled(roles, "History");
        LogonJobsTest.press(LogonJobsTest.await(() -> LogonJobsTest.showing(null, DlgHistoryReportParams.class, null)), "Select");
        Window history = LogonJobsTest.await(() -> showing("Print Preview"));
        // Three pages read by their headings.
        String paths = page(history, "FUNCTION ACCESS"), accounts = page(history, "ACCOUNT ACCESS"), limits = page(history, "******** LIMITS ********");
        SwingUtilities.invokeAndWait(() -> {
            history.dispose();
            frame.removeSBPanel("Roles List");
        });
        assertEquals("truefalsefalsetrue", ticked);   // View Statements and Release, as released
        // Each log line's stamp, " yyyyMMdd HH:mm:ss DEMO1 AFTER ", becomes one space, so rows
        // read as action then fields.
        String logged = (paths + accounts + limits).replace("&#160;", " ").replaceAll("\\s+", " ").replaceAll(" \\d{8} [\\d:]{8} DEMO1 AFTER ", " ");
        for (String rows : new String[] {" CANCEL ACCM CURR STAT VIEW Y CANCEL FUNT PMTS ALLP REL Y ",   // each line with the rows as it left them, the cancel's as it put them back
                " ADD Acme Call Account 00022334455 MODIFY Acme Call Account 00022334455 BACC CANCEL Acme Call Account 00022334455 ",
                " ADD SSVS 80000.00 0.00 00000000 MODIFY SSVS 80000.00 0.00 00000000 CANCEL SSVS 80000.00 0.00 00000000 "})
            assertTrue(logged.contains(rows), logged);
    }

    @Test
    void roleGivenOwnTransfersHasThemTickedOnItsAccountAndAnOwnLimit() throws Exception {
        Container roles = (Container) open("Role Maintenance", RoleStatus.class);
        String change = roleCreated(roles, "Impala Mover", "Moves impala funds", 4).getChangeNr();   // Create Own Transfers ticked
        // Refresh so the new role is listed.
        LogonJobsTest.press(roles, "Refresh");
        Container linked = amending(roles, "Impala Mover");
        // The sub-system tab's table.
        JTable levels = (JTable) find((Container) find(linked, SSRoleSubSystemPanel.class), JTable.class);
        int own = LogonJobsTest.await(() -> {   // the OWN sub-system, once its link may be ticked
            // Column 2 becoming editable tells the link may now be ticked.
            for (int r = 0; r < levels.getModel().getRowCount(); r++) if ("OWN".equals(levels.getModel().getValueAt(r, 0)) && levels.getModel().isCellEditable(r, 2)) return r;
            return null;
        });
        SwingUtilities.invokeAndWait(() -> levels.getModel().setValueAt(Boolean.TRUE, own, 2));
        // Saved with no paths toggled.
        roleSaved(roles);
        Container amended = amending(roles, "Impala Mover");
        JTable account = (JTable) find((Container) find(amended, SSRoleAccountPanel.class), JTable.class);
        // Own Transfers, column 4 of the account table.
        LogonJobsTest.await(() -> account.getModel().isCellEditable(0, 4) ? account : null);   // Own Transfers, no longer locked
        Component tab = find(amended, SSRoleLimitsPanel.class);
        JTextComponent limit = (JTextComponent) LogonJobsTest.field(tab, "txOwnTransfersGeneralDailyLimit"), date = (JTextComponent) LogonJobsTest.field(tab, "txfOwnTransfersEffectiveDate");
        // Waits until the own limit can be edited.
        LogonJobsTest.await(() -> limit.isEnabled() ? limit : null);
        // Twenty days ahead.
        String from = java.time.LocalDate.now().plusDays(20).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        SwingUtilities.invokeAndWait(() -> {
            account.getModel().setValueAt(Boolean.TRUE, 0, 4);
            limit.setText("12,600.00");
            date.setText(from);
        });
        roleSaved(roles);
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("Roles List"));
        Map<String, String> limits = store.rows("selfrolelimits", "CHANGE", change).get(0);
        // F2 of the role's account is Y, with the own limit and date stored.
        assertEquals("Y 12600.00 " + from, store.rows("selfroleaccounts", "CHANGE", change).get(0).get("F2") + " " + limits.get("OWNLIMIT") + " " + limits.get("OWNDATE"));
    }

    @Test
    void roleReleaseLevelsAmendedLeaveTheSubSystemCodeTheirRowsAreSavedUnder() throws Exception {
        Container roles = (Container) open("Role Maintenance", RoleStatus.class);
        Container amended = amending(roles, "Payments Releaser");
        // The sub-system tab's table.
        JTable levels = (JTable) find((Container) find(amended, SSRoleSubSystemPanel.class), JTable.class);
        int row = LogonJobsTest.await(() -> {   // a sub-system whose release level may be changed (its payments released)
            for (int r = 0; r < levels.getModel().getRowCount(); r++) if (levels.getModel().isCellEditable(r, 6)) return r;
            return null;
        });
        // The result of the edit attempt, set on the event thread.
        boolean[] editing = new boolean[1];
        SwingUtilities.invokeAndWait(() -> editing[0] = levels.editCellAt(row, 0));   // as typing into the hidden code column starts it
        closeAndShow("Role Maintenance", roles);
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("Roles List"));
        // The code column must not open for editing.
        assertFalse(editing[0], "the code of " + levels.getModel().getValueAt(row, 1) + " is edited");
    }

    /** Creates the role with the access paths' rows ticked, prints its audit, verifies and releases it; returns the audit's function access page. */
    static String roleReleased(Container roles, String name, String description, int... paths) throws Exception {
        roleCreated(roles, name, description, paths);
        // Refresh so the new role is listed.
        LogonJobsTest.press(roles, "Refresh");
        tick(roles, 2, name);
        pressEnabled(roles, "Audit");
        Window added = LogonJobsTest.await(() -> showing("Print Preview"));
        // The audit's function access page, read before the print closes the preview.
        String granted = page(added, "FUNCTION ACCESS").replace("&#160;", " ").replaceAll("\\s+", " ");
        ScreenAid.print(added);
        answer("Would you like to Verify the request?", "Yes");
        answer("Would you like to release the request(s)?", "Yes");
        close("Request(s) Released Successfully.");
        return granted;
    }

    /** Creates the role: its name and description saved, then its tabs saved with the access paths' rows ticked; returns its screen. */
    static SSUserRoleMaintenancePanel roleCreated(Container roles, String name, String description, int... paths) throws Exception {
        LogonJobsTest.press(roles, "Create Role");
        DlgRoleSubmit role = LogonJobsTest.await(() -> LogonJobsTest.showing(null, DlgRoleSubmit.class, null));
        SwingUtilities.invokeAndWait(() -> {
            role.txfRoleName.setText(name);
            role.txfRoleDesc.setText(description);
        });
        // Saving the name opens the role's tabs.
        pressEnabled(role, "Save");
        // roleSaved ticks the paths and saves the tabs.
        return roleSaved(roles, paths);
    }

    /** Ticks the role alone in the list, displays it and presses Amend; returns its screen. */
    static Container amending(Container roles, String name) throws Exception {
        tick(roles, 2, name);
        pressEnabled(roles, "Display Role");
        // Waits for the role screen.
        Container screen = LogonJobsTest.await(() -> (Container) find(frame, SSUserRoleMaintenancePanel.class));
        // Amend, once enabled.
        pressEnabled(screen, "Amend");
        return screen;
    }

    /** Ticks the access paths' rows on the role's tabs (clears them where ticked), saves them, closes their messages and the screen. */
    static SSUserRoleMaintenancePanel roleSaved(Container roles, int... paths) throws Exception {
        // Waits for the role screen.
        SSUserRoleMaintenancePanel screen = LogonJobsTest.await(() -> (SSUserRoleMaintenancePanel) find(frame, SSUserRoleMaintenancePanel.class));
        // The access tab's table.
        JTable t = (JTable) find((Container) find(screen, SSRoleAccessPanel.class), JTable.class);
        SwingUtilities.invokeAndWait(() -> {
            // Each listed row's column 8 is flipped: a ticked box is cleared, anything else, null
            // included, is ticked.
            for (int path : paths) t.getModel().setValueAt(!Boolean.TRUE.equals(t.getModel().getValueAt(path, 8)), path, 8);
        });
        pressEnabled(screen, "Save");
        for (boolean last = false; !last; ) {   // each tab's message, the profile links' last
            Window w = LogonJobsTest.await(() -> showing("updated successfully"));
            // showing returns the first matching dialog, so equality with w tells this was the
            // profile links' message, the last one.
            last = showing("Role- profile link updated successfully") == w;
            SwingUtilities.invokeAndWait(w::dispose);
        }
        // The screen's tab is closed and the roles list brought forward.
        closeAndShow("Role Maintenance", roles);
        return screen;
    }

    /** Refreshes the roles, ticks Treasury Viewer alone and presses the button. */
    static void ticked(Container roles, String button) throws Exception {
        LogonJobsTest.press(roles, "Refresh");
        // Waits until the list shows the description.
        JTable t = LogonJobsTest.await(() -> LogonJobsTest.text(roles).contains("Views treasury deals") ? LogonJobsTest.table(roles, 0) : null);
        SwingUtilities.invokeAndWait(() -> {
            for (int r = 0; r < t.getRowCount(); r++) t.getModel().setValueAt("Treasury Viewer".equals(t.getModel().getValueAt(r, 2)), r, 0);   // its name
        });
        // Pressed without waiting for its outcome.
        LogonJobsTest.press(roles, button);
    }

    @Test
    void changeUserWithOneUserSaysSo() throws Exception {
        admin("Change User");
        close("Operator not linked to multiple Users");
    }

    /** Answers the question with the button and waits until it is closed. */
    static void answer(String text, String button) {
        Window question = LogonJobsTest.await(() -> showing(text));
        LogonJobsTest.press(question, button);
        // Waits until the question has closed.
        LogonJobsTest.await(() -> question.isShowing() ? null : true);
    }

    /** Selects the grid's row as a click does. */
    static void select(Container screen, int row) throws Exception {
        // Waits for at least two rows, so the detour row exists.
        JTable grid = LogonJobsTest.await(() -> LogonJobsTest.table(screen, 0) != null && LogonJobsTest.table(screen, 0).getRowCount() > 1
                ? LogonJobsTest.table(screen, 0) : null);
        SwingUtilities.invokeAndWait(() -> {
            grid.changeSelection(row == 0 ? 1 : 0, 1, false, false);   // the grid's first row is selected as it loads
            grid.changeSelection(row, 1, false, false);
        });
    }

    /** Presses the button once the row's status and the operator's rights enable it. */
    public static void pressEnabled(Container c, String label) {
        AbstractButton b = LogonJobsTest.await(() -> LogonJobsTest.enabled(LogonJobsTest.showing(c, AbstractButton.class, label)));
        SwingUtilities.invokeLater(b::doClick);
    }

    @Test
    void sequenceResetCapturedIsAuditedAfterItsPrintAndALetterIsRefused() throws Exception {
        Container resets = (Container) open("Sequence Reset", SequenceResetStatus.class);
        select(resets, 0);   // Payments Host to Host, captured
        pressEnabled(resets, "Reset File Sequence Number");
        DlgSequenceResetSubmit reset = LogonJobsTest.await(() -> LogonJobsTest.showing(null, DlgSequenceResetSubmit.class, null));
        // The current number shown.
        assertEquals("000123", reset.txfCurrSeq.getText());
        SwingUtilities.invokeAndWait(() -> {
            reset.txfNewSeq.dispatchEvent(new FocusEvent(reset.txfNewSeq, FocusEvent.FOCUS_GAINED)); // Submit is enabled in the new number
            // A letter in the new number.
            reset.txfNewSeq.setText("4A");
        });
        pressEnabled(reset, "Submit");
        close("Sequence number must be numeric and greater than zero");
        SwingUtilities.invokeAndWait(() -> reset.txfNewSeq.setText("42"));
        pressEnabled(reset, "Submit");
        close("Sequence reset request captured.");
        // "42" is stored padded to eight digits: 00000042.
        assertEquals("00000042", store.row("selfhthresets", "SERVICE", "PAYM").get("NEW"));
        select(resets, 0);
        pressEnabled(resets, "Audit");
        ScreenAid.print(LogonJobsTest.await(() -> showing("Print Preview")));
        close("Sequence reset request audited.");
        // AD once audited.
        assertEquals("AD", store.row("selfhthresets", "SERVICE", "PAYM").get("CODE"));
    }

    @Test
    void sequenceResetVerifiedIsReleasedAndAnotherCancelled() throws Exception {
        Container resets = (Container) open("Sequence Reset", SequenceResetStatus.class);
        select(resets, 1);   // Collections Host to Host, audited
        pressEnabled(resets, "Verify");
        close("Sequence reset request verified.");
        select(resets, 1);
        pressEnabled(resets, "Release");
        close("Sequence reset request released.");
        // The new number becomes current on release.
        assertEquals("00000460", store.row("selfhthresets", "SERVICE", "COLL").get("CURR"));
        select(resets, 2);   // Statements Host to Host, verified
        pressEnabled(resets, "Cancel Request");
        answer("Are you sure you want to cancel this reset request?", "Yes");
        close("Sequence reset request cancelled.");
        // The screen shows the cancel.
        LogonJobsTest.await(() -> LogonJobsTest.text(resets).contains("Cancelled") ? resets : null);
    }

    @Test
    void serviceSubscribedIsAuditedAfterItsPrint() throws Exception {
        Container services = (Container) open("Service Subscriptions", ServiceSubscribeStatus.class);
        select(services, 1);   // Payments Host to Host, available
        pressEnabled(services, "Subscribe");
        // Submit on the subscribe dialog.
        pressEnabled(LogonJobsTest.await(() -> LogonJobsTest.showing(null, DlgServiceSubscribeSubmit.class, null)), "Submit");
        answer("Do want to continue subscribing to the selected service?", "Yes");
        close("Subscription request captured.");
        select(services, 1);
        pressEnabled(services, "Audit");
        ScreenAid.print(LogonJobsTest.await(() -> showing("Print Preview")));
        close("Subscription request audited.");
        // AD once audited.
        assertEquals("AD", store.row("selfsubscriptions", "SERVICE", "PAYM").get("CODE"));
    }

    @Test
    void subscriptionVerifiedAndReleasedAndAnotherCancelled() throws Exception {
        Container services = (Container) open("Service Subscriptions", ServiceSubscribeStatus.class);
        select(services, 3);   // NAEDO, audited
        pressEnabled(services, "Verify");
        close("Subscription request verified.");
        select(services, 4);   // Bulk EFT, verified
        pressEnabled(services, "Release");
        close("Subscription request released.");
        select(services, 2);   // Collections, captured
        pressEnabled(services, "Cancel Request");
        answer("Do you want to continue with cancelling the service subscription request?", "Yes");
        close("Subscription request cancelled.");
        // Verified.
        assertEquals("VE", store.row("selfsubscriptions", "SERVICE", "NAED").get("CODE"));
        // Released: the service is subscribed.
        assertEquals("Subscribed", store.row("selfsubscriptions", "SERVICE", "BEFT").get("STATUS"));
        // Cancelled: the service is available again.
        assertEquals("Available", store.row("selfsubscriptions", "SERVICE", "COLL").get("STATUS"));
    }

    /** Ticks the row of the screen's list whose column holds the value, and no other (a role's by its change number, column 4), once the list shows it. */
    static void tick(Container screen, int column, String value) throws Exception {
        // Waits for the first table whose text holds the value.
        JTable t = LogonJobsTest.await(() -> LogonJobsTest.table(screen, 0) != null && LogonJobsTest.text(LogonJobsTest.table(screen, 0)).contains(value)
                ? LogonJobsTest.table(screen, 0) : null);
        SwingUtilities.invokeAndWait(() -> {
            // Each row is clicked to ticked only where the column's trimmed value equals the
            // value, and to clear elsewhere.
            for (int r = 0; r < t.getRowCount(); r++) click(t, r, value.equals(String.valueOf(t.getModel().getValueAt(r, column)).trim()));
        });
    }

    /** Ticks or clears the row's box with a mouse click on it, where it isn't as wanted (on the event thread). */
    static void click(JTable t, int row, boolean ticked) {
        // No event is sent where column 0 already holds the wanted state, since a click would flip
        // it.
        if (Boolean.valueOf(ticked).equals(t.getValueAt(row, 0)))
            return;
        // The cell's rectangle, gaps included.
        java.awt.Rectangle cell = t.getCellRect(row, 0, true);
        // Press, release and click at the cell's centre with button 1, as a real click sends them,
        // so the table's own mouse handling toggles the box.
        for (int id : new int[] { java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED, java.awt.event.MouseEvent.MOUSE_CLICKED })
            t.dispatchEvent(new java.awt.event.MouseEvent(t, id, System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON1_DOWN_MASK,
                    cell.x + cell.width / 2, cell.y + cell.height / 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
    }

    @Test
    void roleAuditedAfterItsPrintAndAnotherVerifiedAndReleased() throws Exception {
        Container roles = (Container) open("Role Maintenance", RoleStatus.class);
        tick(roles, 4, "00000000007");   // Payments Clerk, captured
        pressEnabled(roles, "Audit");
        Window preview = LogonJobsTest.await(() -> showing("Print Preview"));
        // Waits until the preview shows its role details.
        String shown = LogonJobsTest.await(() -> LogonJobsTest.text(preview).contains("ROLE DETAILS") ? LogonJobsTest.text(preview) : null);
        assertTrue(shown.replace("&#160;", " ").replaceAll("\\s+", " ").contains("ADD 20261201 09:12:40 Captures payments"), shown);   // its request's change
        ScreenAid.print(preview);
        // No stops after the audit.
        answer("Would you like to Verify the request?", "No");
        close("Request(s) Audited Successfully");
        // AD once audited.
        assertEquals("AD", store.row("selfroles", "CHANGE", "00000000007").get("CODE"));
        tick(roles, 4, "00000000008");   // Payments Verifier, audited
        pressEnabled(roles, "Verify");
        // Verify then offers release.
        answer("Would you like to release the request(s)?", "Yes");
        close("Request(s) Released Successfully.");
        LogonJobsTest.await(() -> LogonJobsTest.text(roles).contains("Active") ? roles : null);
        // AV once released.
        assertEquals("AV", store.row("selfroles", "CHANGE", "00000000008").get("CODE"));
        // Clears every tick.
        tick(roles, 4, "");
    }

    @Test
    void roleAuditedAfterItsPrintIsVerifiedWhenAsked() throws Exception {
        // A copy of a captured role.
        Map<String, String> role = new java.util.LinkedHashMap<>(store.row("selfroles", "CHANGE", "00000000007"));
        // A new role, change number and captured status.
        role.putAll(Map.of("ROLE", "R005", "NAME", "Payments Auditor", "CHANGE", "00000000011", "STATUS", "Awaiting Audit", "CODE", "CP"));
        store.table("selfroles").add(role);   // another role captured
        Container roles = (Container) open("Role Maintenance", RoleStatus.class);
        // Refresh so the list reads the new row.
        LogonJobsTest.press(roles, "Refresh");
        tick(roles, 4, "00000000011");
        pressEnabled(roles, "Audit");
        ScreenAid.print(LogonJobsTest.await(() -> showing("Print Preview")));
        answer("Would you like to Verify the request?", "Yes");
        answer("Would you like to release the request(s)?", "No");
        close("Request(s) Verified Successfully.");
        // VE once verified.
        assertEquals("VE", store.row("selfroles", "CHANGE", "00000000011").get("CODE"));
        tick(roles, 4, "");
    }

    @Test
    void roleRequestCancelledAndAnActiveRoleDeleted() throws Exception {
        Container roles = (Container) open("Role Maintenance", RoleStatus.class);
        tick(roles, 4, "00000000009");   // Payments Releaser, verified
        pressEnabled(roles, "Cancel Request");
        answer("Do you want to continue with cancelling the role(s) request?", "Yes");
        close("Request(s) cancelled.");
        tick(roles, 4, "00000000010");   // Account Viewer, active
        pressEnabled(roles, "Delete");
        answer("Are you sure you want to delete the selected role(s)?", "OK");
        answer("Would you like to Audit the request(s)?", "No");
        close("Delete Request(s) saved successfully");
        tick(roles, 4, "");
        // The cancelled request.
        assertEquals("Cancelled", store.row("selfroles", "CHANGE", "00000000009").get("STATUS"));
        // DA once the delete is saved.
        assertEquals("DA", store.row("selfroles", "CHANGE", "00000000010").get("CODE"));
    }

    @Test
    void tokenResetCapturedWithItsReasonIsAuditedAfterItsPrint() throws Exception {
        Container requests = (Container) open("Password / Token Reset", TwoFactorStatus.class);
        select(requests, 0);   // Bob Payer, a password reset captured: captured again as a token reset
        pressEnabled(requests, "Reset Password / Token");
        Window types = LogonJobsTest.await(() -> LogonJobsTest.showing(null, DlgTwoFactorResetType.class, null));
        // choose picks the item once offered.
        LogonJobsTest.choose(types, "Token Reset");
        pressEnabled(types, "Submit");
        Window reasons = LogonJobsTest.await(() -> LogonJobsTest.showing(null, DlgTwoFactorResetReason.class, null));
        // The reason, picked the same way.
        LogonJobsTest.choose(reasons, "Token lost");
        pressEnabled(reasons, "Submit");
        close("Password / token reset request captured.");
        Map<String, String> request = store.row("selftwofactor", "OPER", "OPX02");
        // Type, description, reason, status, today's date and the capturing operator's name,
        // joined.
        assertEquals("T Token Reset Token lost CP " + java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + " Demo Operator One",
                request.get("RT") + " " + request.get("RTD") + " " + request.get("REASON") + " " + request.get("RSC") + " " + request.get("DATE") + " " + request.get("AON"));
        select(requests, 0);
        pressEnabled(requests, "Audit");
        ScreenAid.print(LogonJobsTest.await(() -> showing("Print Preview")));
        close("Password / token reset request audited.");
        // AD once audited.
        assertEquals("AD", store.row("selftwofactor", "OPER", "OPX02").get("RSC"));
    }

    @Test
    void tokenResetVerifiedAndAnotherReleasedAndTheHistoryPreviewed() throws Exception {
        Container requests = (Container) open("Password / Token Reset", TwoFactorStatus.class);
        select(requests, 2);   // Dan Approver, audited
        pressEnabled(requests, "Verify");
        close("Password / token reset request verified.");
        select(requests, 3);   // Eve Releaser, verified
        pressEnabled(requests, "Release");
        close("Password / token reset request released.");
        // Verified and released.
        assertEquals("VE RE", store.row("selftwofactor", "OPER", "OPX04").get("RSC") + " " + store.row("selftwofactor", "OPER", "OPX05").get("RSC"));
        // The history from row 3.
        String shown = history(requests, 3);
        assertTrue(shown.contains("Eve Releaser"), shown);
    }

    /** Asks for the history of the screen's row over the dates offered; the report's preview text. */
    static String history(Container screen, int row) throws Exception {
        select(screen, row);
        // Read until END OF REPORT.
        return history(screen, "END OF REPORT");
    }

    /** Asks for the screen's history over the dates offered; the report's preview text, once it holds the text given (the preview closed). */
    static String history(Container screen, String until) throws Exception {
        // null for both dates keeps the ones offered.
        return history(screen, until, null, null);
    }

    /** Asks for the screen's history from and to the dates given (null: the one offered); the preview's text, as above. */
    static String history(Container screen, String until, String from, String to) throws Exception {
        // History once enabled.
        pressEnabled(screen, "History");
        DlgSelfServiceDates dates = LogonJobsTest.await(() -> LogonJobsTest.showing(null, DlgSelfServiceDates.class, null));
        SwingUtilities.invokeAndWait(() -> {
            // A null keeps the date the dialog offers.
            if (from != null) dates.setFromDate(from);
            if (to != null) dates.setToDate(to);
        });
        LogonJobsTest.press(dates, "Select");
        Window preview = LogonJobsTest.await(() -> showing("Print Preview"));
        // An empty until matches at once, since every string contains "".
        String shown = LogonJobsTest.await(() -> LogonJobsTest.text(preview).contains(until) ? LogonJobsTest.text(preview) : null);
        // Closed before returning, so the caller's screen is free.
        SwingUtilities.invokeAndWait(preview::dispose);
        return shown;
    }

    @Test
    void sequenceResetFileResendAndSubscriptionHistoriesArePreviewed() throws Exception {
        String resets = history((Container) open("Sequence Reset", SequenceResetStatus.class), 3);
        // Each report's heading names its screen.
        assertTrue(resets.contains("HTH Sequence Reset History Report"), resets);
        String resends = history((Container) open("File Resend", FileResendStatus.class), 0);
        assertTrue(resends.contains("Resend File History Report"), resends);
        String subscriptions = history((Container) open("Service Subscriptions", ServiceSubscribeStatus.class), 0);
        assertTrue(subscriptions.contains("Service Subscriptions History Report"), subscriptions);
    }

    /** Ticks the notification account's row (and no other) and presses the button. */
    static void onAccount(Container panel, String account, String button) throws Exception {
        // Column 1 holds the account number.
        tick(panel, 1, account);
        LogonJobsTest.press(panel, button);
    }

    @Test
    void alertAccountsVerifiedReleasedDeregisteredAndARequestCancelled() throws Exception {
        Container panel = (Container) open("Accounts", ManageAccountsPanel.class);
        onAccount(panel, "00033445566", "Verify");   // audited
        // VE once verified.
        LogonJobsTest.await(() -> "VE".equals(store.row("samsgaccounts", "ACC", "00033445566").get("STATUS")) ? panel : null);
        onAccount(panel, "00044556677", "Release");   // verified
        // AV once released.
        LogonJobsTest.await(() -> "AV".equals(store.row("samsgaccounts", "ACC", "00044556677").get("STATUS")) ? panel : null);
        onAccount(panel, "00012345678", "Deregister");   // activated
        // The deregistration is shown.
        LogonJobsTest.await(() -> LogonJobsTest.text(panel).contains("Deletion to be Audited") ? panel : null);
        onAccount(panel, "00033445566", "Cancel Request");
        // The cancel leaves the status empty.
        LogonJobsTest.await(() -> "".equals(store.row("samsgaccounts", "ACC", "00033445566").get("STATUS")) ? panel : null);
    }

    @Test
    void roleHistoryOfTheLastDaysIsPreviewed() throws Exception {
        Container roles = (Container) open("Role Maintenance", RoleStatus.class);
        tick(roles, 4, "00000000007");
        LogonJobsTest.press(roles, "History");
        DlgHistoryReportParams dates = LogonJobsTest.await(() -> LogonJobsTest.showing(null, DlgHistoryReportParams.class, null));
        // Today as yyyyMMdd.
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        SwingUtilities.invokeAndWait(() -> {
            dates.txfFromDate.setText(today);
            dates.txfToDate.setText(today);
        });
        LogonJobsTest.press(dates, "Select");
        Window preview = LogonJobsTest.await(() -> showing("Print Preview"));
        String shown = LogonJobsTest.await(() -> LogonJobsTest.text(preview).contains("Payments Clerk") ? LogonJobsTest.text(preview) : null);
        SwingUtilities.invokeAndWait(preview::dispose);
        tick(roles, 4, "");
        // The report heading mentions History.
        assertTrue(shown.contains("History"), shown);
    }

    @Test
    void operatorLimitAmendedAndRoleGivenAreAuditedAfterTheirPrintVerifiedAndReleased() throws Exception {
        // An unallocated role row for the operator, in a mutable map.
        store.table("selfoperroles").add(new java.util.HashMap<>(Map.of("USER", "CORP1", "OPER", "OPXC", "ROLE", "R004", "NAME", "Account Viewer",
                "DESC", "Views account balances", "ALLOC", "N", "START", "", "END", "")));
        SSOperatorMaintenancePanel screen = amended("OPXC");
        Component tab = find(screen.getOperatorMaintenanceTab(), SSOperatorLimitsPanel.class);
        JTextComponent limit = (JTextComponent) LogonJobsTest.field(tab, "txfSSVSGeneralDailyLimit"), date = (JTextComponent) LogonJobsTest.field(tab, "txfSSVSEffectiveDate");
        // The role grid's table.
        JTable roles = ((SSOperatorRolePanel) find(screen.getOperatorMaintenanceTab(), SSOperatorRolePanel.class)).getGridOperatorRoles().getTable();
        JTable access = (JTable) find((Container) find(screen.getOperatorMaintenanceTab(), SSDataAccessPanel.class), JTable.class);
        JTable levels = (JTable) find((Container) find(screen.getOperatorMaintenanceTab(), SSUserReleaseLevelPanel.class), JTable.class);
        // Every tab enabled and the roles loaded.
        LogonJobsTest.await(() -> limit.isEnabled() && roles.isEnabled() && roles.getRowCount() > 1 && access.isEnabled() && levels.isEnabled() ? limit : null);
        SwingUtilities.invokeAndWait(() -> {
            access.getModel().setValueAt(true, 0, 8);   // Payment - SSVS given on the account (Balances & Statements resent as held)
            levels.getModel().setValueAt("1", 0, 6);   // BEFT's release level 2 to 1
            // Limit and date changed on the limits tab.
            limit.setText("37,500.00");
            date.setText("20981130");
            roles.setRowSelectionInterval(1, 1);   // R004, given as its radio button's edit does
            JRadioButton given = (JRadioButton) roles.getValueAt(1, 2);
            given.setSelected(true);
            roles.setValueAt(given, 1, 2);
        });
        // Saved up to the roles message.
        saved(screen, "Operator roles updated successfully");
        Container list = (Container) open("Operators", SSUserOperatorListPanel.class);
        JTable operators = select(list, "OPXC");
        LogonJobsTest.press(list, "Maintain");
        Container operator = LogonJobsTest.await(() -> (Container) find(frame, SSOperatorMaintenancePanel.class));
        pressEnabled(operator, "Audit");
        Window preview = LogonJobsTest.await(() -> showing("Print Preview"));
        // Each audit section, by its heading.
        String details = page(preview, "OPERATOR DETAILS AUDIT"), accessed = page(preview, "ACCOUNT ACCESS AUDIT"), levelled = page(preview, "RELEASE LEVEL AUDIT");
        String limits = page(preview, "OPERATOR LIMITS AUDIT"), given = page(preview, "OPERATOR ROLES AUDIT LOG");
        // The account page must not mention BACC.
        assertFalse(accessed.contains("BACC"), accessed);
        // Each array starts with a page's text, followed by the texts that page must hold.
        for (String[] shown : new String[][] {{details, "MODIFY"}, {limits, "SSVS", "37,500.00", "20981130"}, {given, "ADD", "DEMO1", "R004"},
                {levelled, "MODIFY", "BEFT", "250,000.00", "500,000.00"}, {accessed, "ADD", "Acme Current Account", "00012345678", "SSVS"}})
            for (int i = 1; i < shown.length; i++) assertTrue(shown[0].contains(shown[i]), shown[i] + " in " + shown[0]);
        ScreenAid.print(preview);
        // Verify follows the print as a question.
        answer("The request has been audited. Would you like to verify the request?", "Yes");
        // VE once verified.
        LogonJobsTest.await(() -> "VE".equals(store.row("selfoperators", "OPER", "OPXC").get("OSC")) ? operator : null);
        pressEnabled(operator, "Release");
        // A once released.
        LogonJobsTest.await(() -> "A".equals(store.row("selfoperators", "OPER", "OPXC").get("OSC")) ? operator : null);
        SwingUtilities.invokeAndWait(() -> {
            operators.clearSelection();
            frame.removeSBPanel("Operator Maintenance");
        });
    }

    @Test
    void operatorAccessPathTickedIsKeptAndAuditedAndEveryProfileUnlinkedIsAudited() throws Exception {
        SSOperatorMaintenancePanel screen = amended("OPXC");
        // The function access tab's table.
        JTable paths = (JTable) find((Container) find(screen.getOperatorMaintenanceTab(), SSFunctionAccessPanel.class), JTable.class);
        JTable links = (JTable) LogonJobsTest.field(find(screen.getOperatorMaintenanceTab(), SSUserLinkOperatorPanel.class), "userLinkTable");
        // Waits until both tables are loaded and editable.
        LogonJobsTest.await(() -> paths.isEnabled() && paths.getRowCount() > 1 && links.getRowCount() > 1 ? paths : null);
        SwingUtilities.invokeAndWait(() -> {
            paths.getModel().setValueAt(false, 0, 8);   // View Statements taken, Export Statements given
            paths.getModel().setValueAt(true, 1, 8);
            for (int i = 0; i < links.getRowCount(); i++) links.setValueAt(Boolean.FALSE, i, 2);   // every profile unlinked: DEL-ALL
        });
        // Saved up to the profile link message.
        saved(screen, "Operator- profile link updated successfully");
        Container list = (Container) open("Operators", SSUserOperatorListPanel.class);
        SwingUtilities.invokeAndWait(((AbstractButton) find(list, "Refresh"))::doClick);   // the saved request's status
        JTable operators = select(list, "OPXC");
        LogonJobsTest.press(list, "Maintain");
        Container operator = LogonJobsTest.await(() -> (Container) find(frame, SSOperatorMaintenancePanel.class));
        JTable reopened = (JTable) find((Container) find(operator, SSFunctionAccessPanel.class), JTable.class);
        // Waits until the reopened tab shows the saved ticks.
        LogonJobsTest.await(() -> reopened.getRowCount() > 1 && Boolean.TRUE.equals(reopened.getModel().getValueAt(1, 8))
                && Boolean.FALSE.equals(reopened.getModel().getValueAt(0, 8)) ? reopened : null);
        pressEnabled(operator, "Audit");
        Window preview = LogonJobsTest.await(() -> showing("Print Preview"));
        // Two pages, by heading.
        String unlinked = page(preview, "OPERATOR PROFILE LINK AUDIT"), functionAccess = page(preview, "FUNCTION ACCESS AUDIT");
        // The unlinked profiles show as a DELETE.
        assertTrue(unlinked.contains("DELETE"), unlinked);
        for (String s : new String[] {"MODIFY", "Current Accounts", "Export Statements"}) assertTrue(functionAccess.contains(s), s + " in " + functionAccess);
        SwingUtilities.invokeAndWait(() -> {
            // The preview disposed unprinted.
            preview.dispose();
            operators.clearSelection();
        });
        // Which the screen reports as a cancelled audit.
        close("Audit cancelled");
        SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("Operator Maintenance"));
    }

    /** Pages the print preview on (Next, once the pages after it are laid out) to the page with the heading; that page's text. */
    static String page(Window preview, String heading) throws Exception {
        LogonJobsTest.await(() -> LogonJobsTest.text(preview).contains("REPORT INTENDED") ? preview : null);   // its first page laid out (an audit's or history's)
        // The preview's Next button.
        AbstractButton next = (AbstractButton) find(preview, "Next");
        String[] shown = new String[1];
        while (true) {
            // The whole preview text is read on the event thread each pass.
            SwingUtilities.invokeAndWait(() -> shown[0] = LogonJobsTest.text(preview));
            if (shown[0].contains(heading)) return shown[0];
            // Next is pressed once enabled and waited for; if the heading is never found, the last
            // page leaves Next disabled and await times out.
            LogonJobsTest.click(LogonJobsTest.await(() -> LogonJobsTest.enabled(next)));
        }
    }

    @Test
    void alertAccountCapturedIsAuditedAfterItsPrint() throws Exception {
        Container panel = (Container) open("Accounts", ManageAccountsPanel.class);
        onAccount(panel, "00055667788", "Audit");   // captured
        ScreenAid.print(LogonJobsTest.await(() -> showing("Print Preview")));
        // AD once audited.
        LogonJobsTest.await(() -> "AD".equals(store.row("samsgaccounts", "ACC", "00055667788").get("STATUS")) ? panel : null);
    }

    @Test
    void alertAccountsAuditedTogetherLeaveTheOneWhosePrintIsCancelledUnaudited() throws Exception {
        // Two captured accounts added as mutable maps.
        for (String[] account : new String[][] {{"00066778899", "Acme Trust Account"}, {"00077889900", "Acme Rental Account"}})
            store.table("samsgaccounts").add(new java.util.HashMap<>(Map.of("USER", "CORP1", "ACC", account[0], "NAME", account[1], "STATUS", "CP", "LOGGED", "20261211093000")));
        Container panel = (Container) open("Accounts", ManageAccountsPanel.class);
        // Refresh so the list reads them.
        LogonJobsTest.press(panel, "Refresh");
        // tick clears the others and ticks the first.
        tick(panel, 1, "00066778899");
        JTable t = LogonJobsTest.table(panel, 0);
        SwingUtilities.invokeAndWait(() -> {
            // The second is ticked without clearing the first.
            for (int r = 0; r < t.getRowCount(); r++) if ("00077889900".equals(t.getModel().getValueAt(r, 1))) click(t, r, true);
        });
        LogonJobsTest.press(panel, "Audit");   // both captured: a report each
        Window printed = LogonJobsTest.await(() -> showing("00066778899")), cancelled = LogonJobsTest.await(() -> showing("00077889900"));
        // One preview printed.
        ScreenAid.print(printed);
        // The other disposed unprinted.
        SwingUtilities.invokeAndWait(cancelled::dispose);
        close("Audit cancelled");
        // The account whose print was cancelled stays CP.
        assertEquals("CP", store.row("samsgaccounts", "ACC", "00077889900").get("STATUS"));
    }

    /** Ticks the notification recipient's row (by first name, and no other) and presses the button. */
    static void onRecipient(Container panel, String name, String button) throws Exception {
        // Column 2 holds the first name.
        tick(panel, 2, name);
        LogonJobsTest.press(panel, button);
    }

    static String recipientStatus(String name) {
        // The recipient's status in the server.
        return store.row("samsgrecipients", "NAME", name).get("STATUS");
    }

    @Test
    void alertRecipientAddedShowsCapturedAndAnotherIsAuditedAfterItsPrint() throws Exception {
        Container panel = (Container) open("Recipients", ManageRecipientsPanel.class);
        LogonJobsTest.press(panel, "Add");
        Window details = LogonJobsTest.await(() -> showing("Recipient Details"));
        // Name, value pairs of the popup's fields.
        String[] fields = {"recipientFirstname", "Wim", "recipientSurname", "Ledger", "emailAddress", "wim@acme.example"};
        for (int i = 0; i < fields.length; i += 2) {
            Field f = RecipientDetailsPopup.class.getDeclaredField(fields[i]);   // the fields have no names on screen
            f.setAccessible(true);
            JTextComponent field = (JTextComponent) f.get(details);
            String text = fields[i + 1];
            SwingUtilities.invokeAndWait(() -> field.setText(text));
        }
        // The email checkbox, read by field name.
        Field email = RecipientDetailsPopup.class.getDeclaredField("emailCheckBox");
        email.setAccessible(true);
        SwingUtilities.invokeAndWait(() -> {
            // IllegalAccessException is checked and cannot leave the lambda, so it is rethrown
            // unchecked.
            try {
                ((AbstractButton) email.get(details)).setSelected(true);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        pressEnabled(details, "Save");
        close("Recipient saved.");
        // The new surname is listed.
        LogonJobsTest.await(() -> LogonJobsTest.text(panel).contains("Ledger") ? panel : null);
        // Captured, with the email typed.
        assertEquals("CP wim@acme.example", recipientStatus("Wim") + " " + store.row("samsgrecipients", "NAME", "Wim").get("EMAIL"));
        onRecipient(panel, "Zoe", "Audit");   // captured
        ScreenAid.print(LogonJobsTest.await(() -> showing("Print Preview")));
        // AD once audited.
        LogonJobsTest.await(() -> "AD".equals(recipientStatus("Zoe")) ? panel : null);
    }

    @Test
    void alertRecipientsVerifiedReleasedDeletedAndTheDeletionCancelled() throws Exception {
        Container panel = (Container) open("Recipients", ManageRecipientsPanel.class);
        onRecipient(panel, "Yul", "Verify");   // audited
        // VE once verified.
        LogonJobsTest.await(() -> "VE".equals(recipientStatus("Yul")) ? panel : null);
        onRecipient(panel, "Xia", "Release");   // verified
        // AV and Activated once released.
        LogonJobsTest.await(() -> LogonJobsTest.text(panel).contains("Activated") && "AV".equals(recipientStatus("Xia")) ? panel : null);
        onRecipient(panel, "Ann", "Delete");   // activated
        // The deletion is shown.
        LogonJobsTest.await(() -> LogonJobsTest.text(panel).contains("Deletion to be Audited") ? panel : null);
        onRecipient(panel, "Ann", "Cancel Request");
        // The cancel puts AV back.
        LogonJobsTest.await(() -> "AV".equals(recipientStatus("Ann")) ? panel : null);
        onRecipient(panel, "Ann", "Amend");   // an operator's own recipient: the operator's details fill it
        Window details = LogonJobsTest.await(() -> showing("Recipient Details"));
        Field f = RecipientDetailsPopup.class.getDeclaredField("emailAddress");
        f.setAccessible(true);
        JTextComponent email = (JTextComponent) f.get(details);
        // Waits for the operator's email to fill the field.
        LogonJobsTest.await(() -> "ann@acme.example".equals(email.getText()) ? email : null);
        SwingUtilities.invokeAndWait(() -> email.setText("ann.clerk@acme.example"));
        pressEnabled(details, "Save");
        close("Recipient saved.");
        // Captured with the changed email.
        assertEquals("CP ann.clerk@acme.example", recipientStatus("Ann") + " " + store.row("samsgrecipients", "NAME", "Ann").get("EMAIL"));
    }

    @Test
    void alertRecipientOfAnOperatorAmendedShowsTheOperatorsEmail() throws Exception {
        // Map.of takes at most ten pairs, so the row is built in two parts.
        Map<String, String> cid = new java.util.HashMap<>(Map.of("USER", "CORP1", "OID", "OPXC", "NAME", "Cid", "SURNAME", "Capturer", "STATUS", "AV",
                "RID", "00000000000000009", "PNAME", "Cid", "EMAILFLAG", "Y", "EMAIL", "cid.old@acme.example", "CELLCC", "27"));
        cid.putAll(Map.of("CELL", "829876543", "VERSION", "00001", "LOGGED", "20261211101800"));
        store.table("samsgrecipients").add(cid);
        Container panel = (Container) open("Recipients", ManageRecipientsPanel.class);
        // Refresh so the list reads the new row.
        LogonJobsTest.press(panel, "Refresh");
        onRecipient(panel, "Cid", "Amend");   // OPXC's own: its operator details (cid@acme.example) fill it
        Window details = LogonJobsTest.await(() -> showing("Recipient Details"));
        JTextComponent email = (JTextComponent) LogonJobsTest.field(details, "emailAddress");
        // Waits until the field is filled.
        String shown = LogonJobsTest.await(() -> email.getText().isEmpty() ? null : email.getText());
        SwingUtilities.invokeAndWait(details::dispose);
        // The operator's email, not the row's own.
        assertEquals("cid@acme.example", shown);
    }

    @Test
    void alertRecipientWithNoLinkedAccountsOpensForAmendWithNoError() throws Exception {
        Container panel = (Container) open("Recipients", ManageRecipientsPanel.class);
        onRecipient(panel, "Xia", "Amend");   // no account linked to her
        Window details = LogonJobsTest.await(() -> showing("Recipient Details"));
        SwingUtilities.invokeAndWait(details::dispose);
    }

    /** Submits the File Resend screen's row and waits for its option dialog of the class. */
    static <T extends Window> T resend(Container files, int row, Class<T> dialog) throws Exception {
        // Waits for more than row rows.
        JTable grid = LogonJobsTest.await(() -> LogonJobsTest.table(files, 0) != null && LogonJobsTest.table(files, 0).getRowCount() > row ? LogonJobsTest.table(files, 0) : null);
        SwingUtilities.invokeAndWait(() -> grid.changeSelection(row, 1, false, false)); // as a click does
        // Submit opens the row's option dialog.
        LogonJobsTest.press(files, "Submit");
        return LogonJobsTest.await(() -> LogonJobsTest.showing(null, dialog, null));
    }

    /** Picks the first row of the option dialog's list once it is loaded, and submits the dialog. */
    static void submitFirst(Window dialog) throws Exception {
        // Waits for a loaded row.
        JTable list = LogonJobsTest.await(() -> LogonJobsTest.table(dialog, 0) != null && LogonJobsTest.table(dialog, 0).getRowCount() > 0 ? LogonJobsTest.table(dialog, 0) : null);
        // The first row selected as a click would.
        SwingUtilities.invokeAndWait(() -> list.changeSelection(0, 0, false, false));
        // Submit once enabled.
        pressEnabled(dialog, "Submit");
    }

    @Test
    void fileResendOptionsChosenInTheFilesDialogReachTheHost() throws Exception {
        Container files = (Container) open("File Resend", FileResendStatus.class);
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        submitFirst(resend(files, 2, DlgResend2.class));   // collections: a batch
        close("The resend request has been submitted");
        DlgResend3 acb = resend(files, 3, DlgResend3.class);   // an ACB user code of a day
        SwingUtilities.invokeAndWait(() -> acb.txfSelectDate.setText(today));
        submitFirst(acb);
        close("The resend request has been submitted");
        DlgResend5 unpaids = resend(files, 4, DlgResend5.class);   // the unpaids of a day
        SwingUtilities.invokeAndWait(() -> unpaids.txfSelectDate.setText(today));
        pressEnabled(unpaids, "Submit");
        close("The resend request has been submitted");
        DlgResend7 atg = resend(files, 5, DlgResend7.class);   // an ATG account's statements
        SwingUtilities.invokeAndWait(() -> {
            atg.txfFromStmt.setText("12");
            atg.txfToStmt.setText("14");
        });
        submitFirst(atg);
        close("The resend request has been submitted");
        // Per service, the expected OPT2 to OPT5 joined and trimmed.
        String[][] sent = {{"COLL", "COLB00000017"}, {"ACBR", "ACB01 " + today}, {"UNPD", today}, {"ATGS", "NA 0041234567 12 14"}};
        for (String[] s : sent) {
            Map<String, String> file = store.row("selfhthfiles", "SERVICE", s[0]);
            // The service name is the failure message.
            assertEquals(s[1], (file.get("OPT2") + " " + file.get("OPT3") + " " + file.get("OPT4") + " " + file.get("OPT5")).trim(), s[0]);
        }
    }

    @Test
    void fileResendDateRangesChosenInTheFilesDialogReachTheHost() throws Exception {
        Container files = (Container) open("File Resend", FileResendStatus.class);
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
        DlgResend1 accounts = resend(files, 6, DlgResend1.class);   // balances: all accounts, then the dates
        // The all-accounts option clicked and waited for.
        LogonJobsTest.click(accounts.rbAllAccounts);
        LogonJobsTest.press(accounts, "OK");
        // The dates dialog for all accounts.
        DlgResend1A all = LogonJobsTest.await(() -> LogonJobsTest.showing(null, DlgResend1A.class, null));
        SwingUtilities.invokeAndWait(() -> {
            all.txfFromDate.setText(today);
            all.txfToDate.setText(today);
        });
        pressEnabled(all, "Submit");
        close("The resend request has been submitted");
        DlgResend4 acb = resend(files, 7, DlgResend4.class);   // an ACB user code's statements of the dates
        SwingUtilities.invokeAndWait(() -> {
            acb.txfFromDate.setText(today);
            acb.txfToDate.setText(today);
        });
        submitFirst(acb);
        close("The resend request has been submitted");
        DlgResend6 naedo = resend(files, 8, DlgResend6.class);   // the NAEDO results of the dates
        SwingUtilities.invokeAndWait(() -> {
            naedo.txfFromDate.setText(today);
            naedo.txfToDate.setText(today);
        });
        pressEnabled(naedo, "Submit");
        close("The resend request has been submitted");
        // Per service, the trailing options expected.
        String[][] sent = {{"BALS", today + " " + today}, {"ACBS", "ACB03 " + today + " " + today}, {"NAED", today + " " + today}};
        for (String[] s : sent) {
            Map<String, String> file = store.row("selfhthfiles", "SERVICE", s[0]);
            // Only the end of the joined options is checked.
            assertTrue((file.get("OPT2") + " " + file.get("OPT3") + " " + file.get("OPT4")).trim().endsWith(s[1]), s[0] + ": " + file);
        }
    }

    @Test
    void ssvsDebitOnlyAccountOpensItsDebitLimitAndCreditsOnlyItsCreditLimit() throws Exception {
        SsvsOwnMain limits = ssvsAmended();
        ssvsAccount(limits, "Acme Payroll Account");   // SSVS debits only
        pressEnabled(limits, "Display");
        SsvnOwnAccMainDialog account = LogonJobsTest.await(() -> LogonJobsTest.showing(null, SsvnOwnAccMainDialog.class, null));
        LogonJobsTest.await(() -> "ACMEPAY".equals(account.getTxtSsvsLimitShortName().getText()) ? account : null);
        // finally closes the dialog and the tab even when a check fails.
        try {
            SwingUtilities.invokeAndWait(() -> {
                assertTrue(account.getTxtSsvsDebitLimit().isEnabled() && !account.getTxtSsvsCreditLimit().isEnabled(), "debits only: the debit limit open, the credit limit locked");
                com.borland.jbcl.control.CheckboxControl credits = account.getChbSsvsCredit();
                credits.setChecked(true);   // as a click does: the group's item event sets the SSVS fields
                credits.dispatchEvent(new java.awt.event.ItemEvent(credits, java.awt.event.ItemEvent.ITEM_STATE_CHANGED, credits.getLabel(), java.awt.event.ItemEvent.SELECTED));
                // After the click the limits swap.
                assertTrue(account.getTxtSsvsCreditLimit().isEnabled() && !account.getTxtSsvsDebitLimit().isEnabled(), "credits only: the credit limit open, the debit limit locked");
            });
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                account.dispose();
                frame.removeSBPanel("User Accounts & Limits");
            });
        }
    }

    @Test
    void ssvsDebitRecurringLimitTheHostHoldsNoneOfIsStoredOnSelect() throws Exception {
        // The server's recurring limits list.
        java.util.List<Map<String, String>> recurring = store.table("selflimitrecur");
        // Trimmed, since the fields may be padded.
        java.util.function.Predicate<Map<String, String>> debit = r -> r.get("SUBSYS").trim().equals("SSVS") && r.get("IND").trim().equals("D");
        Map<String, String> held = recurring.stream().filter(debit).findFirst().get();
        // Removed so the host holds none; put back in finally.
        recurring.remove(held);   // none held yet
        try {
            SsvsOwnMain limits = ssvsAmended();
            LimitSelectionDialog day = specificLimits(limits.getPnlDebitDailyLimit(), "20261215");
            LogonJobsTest.press(day, "Set Recurring Limit");
            RecurringLimitsDialog dialog = LogonJobsTest.await(() -> LogonJobsTest.showing(null, RecurringLimitsDialog.class, null));
            LogonJobsTest.await(() -> "Select".equals(dialog.getBtnSave().getText()) ? dialog : null);   // its controls set
            SwingUtilities.invokeAndWait(() -> {
                java.util.Calendar month = java.util.Calendar.getInstance();
                // clear zeroes every field, so the date set next is midnight on the first of
                // January.
                month.clear();
                month.set(2027, java.util.Calendar.JANUARY, 1);
                dialog.getTxtAmount().setValue(new java.math.BigDecimal("150000.00"));
                dialog.getTxtDateFrom().setValue(month.getTime());
                // December the first of the same year.
                month.set(java.util.Calendar.MONTH, java.util.Calendar.DECEMBER);
                dialog.getTxtDateTo().setValue(month.getTime());
                // The weekday box at index 4.
                com.borland.jbcl.control.CheckboxControl friday = dialog.getWeeklyDays()[4];
                friday.setChecked(true);   // as a click does: the group's item event refreshes Select
                friday.dispatchEvent(new java.awt.event.ItemEvent(friday, java.awt.event.ItemEvent.ITEM_STATE_CHANGED, friday.getLabel(), java.awt.event.ItemEvent.SELECTED));
            });
            pressEnabled(dialog, "Select");
            LogonJobsTest.await(() -> dialog.isShowing() ? null : true);
            // Waits until the server holds a debit row.
            Map<String, String> created = LogonJobsTest.await(() -> recurring.stream().filter(debit).findFirst().orElse(null));
            // Amount in cents, FROM as yyyyMMdd, and WDAY 5 for box index 4.
            assertEquals("15000000 20270101 5", Long.parseLong(created.get("AMOUNT")) + " " + created.get("FROM") + " " + created.get("WDAY"));
            pressEnabled(day, "Cancel");
            SwingUtilities.invokeAndWait(() -> frame.removeSBPanel("User Accounts & Limits"));
        } finally {
            // Any debit row is removed and the held one put back.
            recurring.removeIf(debit);
            recurring.add(held);
        }
    }
}
