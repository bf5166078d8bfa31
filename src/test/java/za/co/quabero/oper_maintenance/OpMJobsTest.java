/*
 * Runs operator maintenance and billing end to end in the client: the server starts once per
 * class, and before each test the client starts again and signs on as DEMO1. Screens are opened
 * from the BebAdmin entry point's menu. Tests change daily limits, release levels, access paths
 * and account access, then prove the change was kept by going back to the operator selection and
 * querying again; others step through and print the maintenance log reports and the billing
 * invoice. open stores the current screen in screen, and choose, edit, cell, tick and message all
 * act on it, so open must run first.
 */
package za.co.quabero.oper_maintenance;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Date;

import javax.swing.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.Installable;
import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.Billing.Billing;
import za.co.quabero.beb.BebAdmin;
import za.co.quabero.oper_maintenance.access_paths.OpMAccessPaths;
import za.co.quabero.oper_maintenance.acnt_access.OpMAcntAccess;
import za.co.quabero.oper_maintenance.oper_limits.OpMLimits;
import za.co.quabero.oper_maintenance.release_levels.OpMReleaseLevels;
import za.co.quabero.oper_maintenance.reports.OpMReport;
import za.co.quabero.util.ScreenAid;

/**
 * Operator maintenance and billing, opened from the running client's Domestic Administration menu, on the stand-in's rows.
 */
public class OpMJobsTest {
    MainFrame frame;
    /**
     * The screen the last open showed; replaced on each open.
     */
    Container screen;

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
        // A new client per test, so each starts from the main frame with no screen open.
        new LogonJobsTest().startClient();
        frame = signOn("DEMO1", "SECRET1");
    }

    @Test
    @Timeout(90)
    void dailyLimitsChangedInOneOkBothShowInTheNextQuery() throws Exception {
        // Opens the screen, picks operator row 1 and confirms, reaching the limits grid.
        operator(OpMLimits.class, "Daily Release Limits", 1);
        // "Collections" appears once the grid rows have loaded.
        await(() -> text(screen).contains("Collections") ? true : null);
        // Both rows are edited before one OK, so a single OK must save both changes.
        edit(0, "New Limit", "2500.00");
        edit(1, "New Limit", "1500.00");
        assertTrue(message("OK").contains("Operator Release Limit updated successfully"));
        // After a save the screen returns to the operator selection, shown by its Select All
        // Operators button.
        await(() -> showing(screen, AbstractButton.class, "Select All Operators")); // back on the operator selection
        choose(1);
        press(screen, "OK");
        // Values typed as 2500.00 come back formatted with grouping and two decimals, as 2,500.00.
        await(() -> "2,500.00".equals(cell(0, "New Limit")) && "1,500.00".equals(cell(1, "New Limit")) ? true : null); // the grid shown again
    }

    @Test
    @Timeout(90)
    void releaseLimitChangedShowsInTheNextQuery() throws Exception {
        operator(OpMReleaseLevels.class, "Release Levels", 2);
        // await answers the cell only once the formatted limit is on screen, so the value compared
        // is the loaded one.
        assertEquals("25,000.00", await(() -> text(screen).contains("25,000.00") ? cell(0, "Release Limit") : null));
        edit(0, "Release Limit", "30000.00");
        assertTrue(message("OK").contains("Operator Release Level updated successfully"));
        await(() -> showing(screen, AbstractButton.class, "Select All Operators")); // back on the operator selection
        choose(2);
        press(screen, "OK");
        await(() -> "30,000.00".equals(cell(0, "Release Limit")) ? true : null); // the grid shown again
    }

    @Test
    @Timeout(90)
    void accessPathAddedShowsInTheNextQueryAndAnAddWithoutChangeIsRefused() throws Exception {
        operator(OpMAccessPaths.class, "Access Paths", 1);
        await(() -> text(screen).contains("All Payments") ? true : null);
        // An Add with nothing chosen is refused before any path is picked.
        assertTrue(message("Add").contains("You must select one or more Access Paths to add"));
        choose(1);
        assertTrue(message("Add").contains("updated successfully"));
        // The grid must show the new status straight after the add, before any requery.
        await(() -> "Yes".equals(cell(1, "Status")) ? true : null); // the grid shows it at once
        // A requery of operator row 1 must still show the added path.
        again(1);
        await(() -> "Yes".equals(cell(1, "Status")) ? true : null);
    }

    @Test
    @Timeout(90)
    void accountLinkedShowsInTheNextQuery() throws Exception {
        operator(OpMAcntAccess.class, "Account Access", 1);
        // The grid shows account numbers with spaces, as in 070 123 456.
        await(() -> text(screen).contains("ACME TRADING CURRENT") && text(screen).contains("070 123 456") ? true : null);
        choose(0);
        tick("Account Management");
        String shown = message("Add");
        assertTrue(shown.contains("Operator Account Access updated successfully"), shown);
        await(() -> "Yes".equals(cell(0, "Acc Man")) ? true : null); // the grid shows it at once
        again(1);
        await(() -> "Yes".equals(cell(0, "Acc Man")) ? true : null);
    }

    @Test
    @Timeout(90)
    void accountUnlinkedFromOwnTransfersAndPaymentsShowsInTheNextQuery() throws Exception {
        operator(OpMAcntAccess.class, "Account Access", 1);
        // account answers null until the row shows, so await yields its row index once it exists.
        int row = await(() -> account("070 123 456"));
        assertEquals("Yes", cell(row, "Own"));
        assertEquals("Yes", cell(row, "Paymts/Coll"));
        // Kept to prove below that a box left unticked does not change its column.
        String accMan = cell(row, "Acc Man");
        choose(row);
        tick("Own Transfers");
        tick("Payments / Collections");
        String shown = message("Delete");
        assertTrue(shown.contains("Operator Account Access updated successfully"), shown);
        again(1);
        int again = await(() -> account("070 123 456"));
        await(() -> "No".equals(cell(again, "Own")) && "No".equals(cell(again, "Paymts/Coll")) ? true : null);
        // Account Management was not ticked, so its value must be the same as before the delete.
        assertEquals(accMan, cell(again, "Acc Man")); // not ticked: left as it was
    }

    /** The grid's row of the account, once shown (null before). */
    Integer account(String number) {
        // The loop stops at the first row whose cell is null: past the last row, or before any
        // grid is shown; with no match it answers null.
        for (int r = 0; cell(r, "Account No") != null; r++)
            if (number.equals(cell(r, "Account No"))) return r;
        return null;
    }

    @Test
    @Timeout(90)
    void maintenanceLogReportsAreSteppedThroughAndPrinted() throws Exception {
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new Date());
        // Dating every log row today keeps them inside the range the date pickers are set to
        // below.
        for (String log : new String[] {"opmlogpaths", "opmlogacnts", "opmloglevels", "opmloglimits"})
            store.table(log).forEach(row -> row.put("DATE", today));   // changes of today: within the month the screen offers
        open(OpMReport.class, "Operator Maintenance", "Maintenance Log Reports");
        press(screen, "Select All");
        // Every date picker on the screen is set to today, matching the dates just written to the
        // logs.
        SwingUtilities.invokeAndWait(() -> all(screen).stream().filter(c -> c instanceof SBEasyDatePicker)
                .forEach(c -> ((SBEasyDatePicker) c).setCurrentDate(new Date())));
        press(screen, "Display");
        // Each report's own data marks its page: a path code first, then an account number, then
        // an operator name.
        await(() -> text(screen).contains("ALLP") ? true : null);
        press(screen, "Next");
        await(() -> text(screen).contains("070654321") ? true : null); // account access
        press(screen, "Next");
        await(() -> text(screen).contains("Al Brown") ? true : null);
        press(screen, "Print");
        closePrint();
    }

    @Test
    @Timeout(90)
    void dailyLimitChangedIsInTodaysMaintenanceLog() throws Exception {
        operator(OpMLimits.class, "Daily Release Limits", 1);
        await(() -> text(screen).contains("Collections") ? true : null);
        edit(0, "New Limit", "2750.00");
        assertTrue(message("OK").contains("Operator Release Limit updated successfully"));
        open(OpMReport.class, "Operator Maintenance", "Maintenance Log Reports");
        tick("General Daily Limits");
        SwingUtilities.invokeAndWait(() -> all(screen).stream().filter(c -> c instanceof SBEasyDatePicker)
                .forEach(c -> ((SBEasyDatePicker) c).setCurrentDate(new Date())));
        press(screen, "Display");
        // The newlines around the value make it match a whole line of the screen text, not part of
        // a longer number.
        await(() -> text(screen).contains("\n2750.00\n") ? true : null);
        String today = new java.text.SimpleDateFormat("yyyyMMdd").format(new Date());
        // (?s) lets . cross lines; the log line must run operator name, one line, the new limit,
        // one line, DEMO1, then today's date, such as 20240315.
        assertTrue(text(screen).matches("(?s).*Jo Smith\n.*\n2750.00\n.*\nDEMO1\n" + today + "\n.*"), text(screen)); // who made it, today
    }

    @Test
    @Timeout(90)
    void billingShowsTheInvoiceAndItsChargesAndPrints() throws Exception {
        // Opening Billing shows a message about the electronic invoice, which is captured while
        // the screen opens.
        assertTrue(ScreenAid.messageDuring(() -> open(Billing.class, "Billing")).contains("electronic invoice"));
        await(() -> text(screen).contains("NOVEMBER 2026") && text(screen).contains("1,482.00") ? true : null);
        choose(0);
        await(() -> text(screen).contains("EFT PAYMENTS") ? true : null);
        press(screen, "Print");
        // The dialog offering Print All is awaited and pressed first, then the one asking for OK.
        press(await(() -> showing(null, JDialog.class, null)), "Print All");
        press(await(() -> showing(null, JDialog.class, null)), "OK");
        closePrint();
    }

    /** The part's print preview (PrintCanvas2) is shown; closed before any printer dialog. */
    public static void closePrint() throws Exception {
        // The first showing window of either preview class; null keeps await polling until it
        // appears.
        Window preview = await(() -> Arrays.stream(Window.getWindows())
                .filter(w -> w.isShowing() && (w instanceof pFrame || w instanceof printFrame)).findFirst().orElse(null));
        SwingUtilities.invokeAndWait(preview::dispose);
    }

    /** Goes back to the operator selection and shows the operator's rows again: the next query. */
    void again(int row) throws Exception {
        press(screen, "Back");
        await(() -> showing(screen, AbstractButton.class, "Select All Operators"));
        choose(row);
        press(screen, "OK");
    }

    /** Picks the operator row on the selection screen of the menu item and presses OK. */
    void operator(Class<? extends Container> type, String item, int row) throws Exception {
        open(type, "Operator Maintenance", item);
        choose(row);
        press(screen, "OK");
    }

    /** Types the value into the column of the grid's row, as a user does. */
    void edit(int row, String column, String value) throws Exception {
        choose(row);
        JTable t = table(screen, 0);
        SwingUtilities.invokeAndWait(() -> t.setValueAt(value, row, column(t, column)));
    }

    /**
     * Matches the header text first and then the column identifier; answers -1 when neither
     * matches.
     */
    public static int column(JTable t, String name) {
        for (int i = 0; i < t.getColumnCount(); i++)
            if (name.equals(t.getColumnName(i))) return i;
        for (int i = 0; i < t.getColumnCount(); i++)
            if (name.equals(t.getColumnModel().getColumn(i).getIdentifier())) return i;
        return -1;
    }

    void choose(int row) throws Exception {
        choose(screen, row);
    }

    /** Clicks the row of the screen's (Borland) grid, as a user does. */
    public static void choose(Container screen, int row) throws Exception {
        // An empty task queued and waited on lets the events already queued run first, so a card
        // still being switched to is shown before its grid is looked up.
        SwingUtilities.invokeAndWait(() -> { }); // a card the screen is still switching to is shown first: its grid is the one picked
        // Waits until the grid has more rows than the index, so changeSelection has a row to
        // select.
        JTable t = await(() -> table(screen, 0) != null && table(screen, 0).getRowCount() > row ? table(screen, 0) : null);
        // Without toggle or extend, only this row is selected, as with a plain click.
        SwingUtilities.invokeAndWait(() -> t.changeSelection(row, 0, false, false));
    }

    /** The grid's cell, once the grid shows the row (null before). */
    String cell(int row, String column) {
        JTable t = table(screen, 0);
        // Answers null when there is no grid, the row is not there yet or the column is unknown;
        // otherwise the value as trimmed text.
        return t == null || t.getRowCount() <= row || column(t, column) < 0 ? null : String.valueOf(t.getValueAt(row, column(t, column))).trim();
    }

    /** Picks the row and clicks it with the mouse, for grids that act on the click. */
    public static void click(Container screen, int row) throws Exception {
        choose(screen, row);
        JTable t = table(screen, 0);
        // The click lands two pixels inside the first cell of the row, with a click count of one.
        Rectangle r = t.getCellRect(row, 0, true);
        SwingUtilities.invokeAndWait(() -> t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 1, false)));
    }

    String message(String button) throws Exception {
        return ScreenAid.messageDuring(() -> press(screen, button));
    }

    /** Clicks the check box, once it can be clicked, unless it is ticked. */
    void tick(String label) throws Exception {
        // Waits until the box is showing and enabled before it is touched.
        AbstractButton box = await(() -> enabled(showing(screen, AbstractButton.class, label)));
        SwingUtilities.invokeAndWait(() -> {
            // Clicked only when unticked, so calling tick on a ticked box leaves it ticked.
            if (!box.isSelected()) box.doClick();
        });
    }

    Container open(Class<? extends Container> type, String... path) {
        // Keeps the screen shown, for the instance helpers that follow.
        return screen = open(frame, BebAdmin.class, type, path);
    }

    /** Clicks the item of the entry point's menu (a module button's menu) and returns the screen it shows. */
    public static <T extends Container> T open(MainFrame frame, Class<?> entry, Class<T> type, String... path) {
        // The first entry point, across all available modules, that is an instance of the class
        // given; each module is cast to Installable to reach its entry points.
        EntryPoint point = Arrays.stream(SBUser.getAvailableModules()).flatMap(m -> Arrays.stream(((Installable) m).getEntryPoints()))
                .filter(entry::isInstance).findFirst().get();
        // Waits until the menu holds the item along the path of labels.
        JMenuItem item = await(() -> item(point.getPopupMenu(), path));
        // Queued, since the screen the click opens is then awaited inside the frame.
        SwingUtilities.invokeLater(item::doClick);
        return await(() -> showing(frame, type, null));
    }
}
