/*
 * Shows one savings statement for a date range that ends a weekday back, driven through the
 * running client's menus. The server is started once for the class. The test first rewrites the
 * stored statement lines so that their from and to dates match the range it will type. It then
 * signs on, opens Savings Accounts > Statements from the domestic module's menu, switches to a
 * specific statement date, enters the range and presses Display. Each component lookup goes
 * through await, and a lambda answers null while the component is not there yet.
 */
package za.co.quabero.svngs_acnt;

import static za.co.melnovan.main.LogonJobsTest.*;
import static za.co.quabero.crnt_acnt.CurrentAccountJobsTest.*;

import java.awt.Container;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.beb.BebMain;
import za.co.quabero.screens.SBPanel;

/** The savings statements on the stand-in host's own last business day (SavingsJobsTest sets its own before each job). */
class SavingsStatementRangeJobsTest {

    @BeforeAll
    static void start() throws Exception {
        startServer();
    }

    @AfterAll
    static void stop() throws Exception {
        stopServer();
    }

    @Test
    @Timeout(90)
    void statementOfAMonthToThePreviousBusinessDayIsShown() throws Exception {
        String from = weekdaysBack(22), to = weekdaysBack(1);   // to the host's last business day
        // The lines are found by their stored from date, and both of their bounds are moved to the
        // computed range in place, so the statement the screen asks for has rows to show.
        store.rows("sastmtlines", "FROMD", "20261101").forEach(r -> { r.put("FROMD", from); r.put("TOD", to); });   // November's statement covers them
        new LogonJobsTest().startClient();
        MainFrame frame = signOn("DEMO1", "SECRET1");
        Object domestic = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof BebMain).findFirst().get();
        JMenuItem item = await(() -> item(((BebMain) domestic).getEntryPoints()[0].getPopupMenu(), "Savings Accounts", "Statements"));
        SwingUtilities.invokeAndWait(item::doClick);
        Container screen = (Container) await(() -> all(frame).stream().filter(c -> c instanceof SBPanel && c.isShowing()).findFirst().orElse(null));
        click(screen, 0);
        press(screen, "Specific statement date");
        // Picking a specific statement date enables the range pickers; the lookup answers null
        // until exactly three pickers are enabled, so the indexes used below are read only once
        // all three exist.
        List<SBEasyDatePicker> dates = await(() -> { // statement date, from, to
            List<SBEasyDatePicker> l = all(screen).stream().filter(c -> c instanceof SBEasyDatePicker && c.isEnabled()).map(c -> (SBEasyDatePicker) c).toList();
            return l.size() == 3 ? l : null;
        });
        // The picker texts are set on the event dispatch thread, as Swing requires.
        SwingUtilities.invokeAndWait(() -> dates.get(1).setText(from));
        SwingUtilities.invokeAndWait(() -> dates.get(2).setText(to));
        press(frame, "Display");
        // A null answer keeps the wait going, so the test passes only when the frame's text shows
        // this transfer line.
        await(() -> text(frame).contains("TRANSFER FROM 070123456") ? true : null);
    }
}
