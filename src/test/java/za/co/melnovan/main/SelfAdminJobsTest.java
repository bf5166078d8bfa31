package za.co.melnovan.main;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.*;
import java.io.File;
import java.nio.file.*;
import java.util.concurrent.TimeUnit;

import javax.swing.*;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import standin.server.StandInServer;
import standin.server.Store;

/** The self-administration lists of the Admin menu, opened from the main window against the stand-in. */
@Timeout(value = 120, unit = TimeUnit.SECONDS)
public class SelfAdminJobsTest {

    static HttpServer http;
    static MainFrame frame;

    @BeforeAll
    static void signOn(@TempDir Path dir) throws Exception {
        for (File f : new File("stubs/data/server").listFiles()) Files.copy(f.toPath(), dir.resolve(f.getName()));
        // one module, as the other operators have: the Admin menu needs none
        Path users = dir.resolve("users.txt");
        Files.write(users, new String(Files.readAllBytes(users), "UTF-8").replaceAll("(?m)^(DEMO1\\|CORP1\\|(?:[^|]*\\|){5})[^|]*", "$1VOSTRO").getBytes("UTF-8"));
        write(dir, "profiles.txt", "CORP1|DEMO1|ADMN|SELF||OPER\nCORP1|DEMO1|ADMN|OPER||ROLE\nCORP1|DEMO1|ADMN|SELF||2FAM\n", true);
        write(dir, "selfoperators.txt", "USER|OPER|NAME|CHANGE|OSC|OS|UOSC|UOS\nCORP1|OPX1|Ann Clerk|00000000042|A|Active|P|Pending\n", false);
        write(dir, "selfroles.txt", "USER|ROLE|NAME|DESC|CHANGE|STATUS|CODE|DATE|AUDIT|AUDITNAME\n"
                + "CORP1|R001|Payments Clerk|Captures payments|00000000007|Awaiting Audit|A|20261201|DEMO1|Demo One\n", false);
        write(dir, "selftwofactor.txt", "USER|OPER|NAME|PC|PS|TC|TS|RT|RTD|RS|RSC|DATE|AO|AON\n"
                + "CORP1|OPX2|Bob Payer|L|Locked|A|Token Active|P|Password Reset|Awaiting Audit|A|20261201|DEMO1|Demo One\n", false);
        // first, so these lines serve the ids even if the shared data gets lines for them later
        write(dir, "messages.txt", "N SELFSERV RETRIEVE OPERATOR LIST FOR USER|selfoperators|query|USER-C=USER|OPER,NAME,CHANGE,OSC,OS,UOSC,UOS\n"
                + "N SELF ROLE RETRIEVE USER PROFILE DEFINITIONS|selfroles|query|USER=USER|ROLE,NAME,DESC,CHANGE,STATUS,CODE,DATE,AUDIT,AUDITNAME|Y\n"
                + "N SELFSERV RETRIEVE 2FA RESET REQUESTS|selftwofactor|query|USER=USER|OPER,NAME,PC,PS,TC,TS,RT,RTD,RS,RSC,DATE,AO,AON\n"
                + new String(Files.readAllBytes(dir.resolve("messages.txt"))), false);
        http = new StandInServer(new Store(dir.toFile())).start(Integer.getInteger("webport", 0));
        for (int i = 0; i < LogonJobsTest.SETTINGS.length; i += 2)
            System.setProperty(LogonJobsTest.SETTINGS[i], LogonJobsTest.SETTINGS[i + 1]);
        System.setProperty("webport", String.valueOf(http.getAddress().getPort()));
        new LogonJobsTest().startClient();
        frame = LogonJobsTest.signOn("DEMO1", "SECRET1");
    }

    static void write(Path dir, String name, String text, boolean append) throws Exception {
        Files.write(dir.resolve(name), text.getBytes("UTF-8"), StandardOpenOption.CREATE,
                append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING);
    }

    @AfterAll
    static void stop() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
        http.stop(0);
        for (int i = 0; i < LogonJobsTest.SETTINGS.length; i += 2) System.clearProperty(LogonJobsTest.SETTINGS[i]);
    }

    /** Clicks Admin, then the Self Administration item, and returns the texts of the screen it opened. */
    static Component open(String item, Class<?> screen) throws Exception {
        SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(frame, "Admin")).doClick());
        AbstractButton menuItem = (AbstractButton) find(find(frame, "Self Administration"), item);
        assertTrue(menuItem.isEnabled(), item);
        SwingUtilities.invokeLater(menuItem::doClick); // an error reply would stop here in its message box
        return LogonJobsTest.await(() -> find(frame, screen));
    }

    static Component find(Component c, Object textOrType) {
        if (textOrType instanceof Class ? ((Class<?>) textOrType).isInstance(c)
                : textOrType.equals(c instanceof AbstractButton ? ((AbstractButton) c).getText()
                        : c instanceof Label ? ((Label) c).getText() : null)) return c;
        Component[] in = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
                : c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (Component k : in) {
            Component f = find(k, textOrType);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    void operatorsListsTheUsersOperators() throws Exception {
        String shown = LogonJobsTest.text(open("Operators", SSUserOperatorListPanel.class));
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
        for (String s : new String[] {"OPX2", "Bob Payer", "Locked", "Token Active", "Password Reset"}) assertTrue(shown.contains(s), s + " in " + shown);
    }

    @Test
    void maintainWithNoOperatorChosenAsksForOne() throws Exception {
        AbstractButton maintain = (AbstractButton) find(open("Operators", SSUserOperatorListPanel.class), "Maintain");
        SwingUtilities.invokeLater(maintain::doClick);
        Window asked = LogonJobsTest.await(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && find(w, "Please select an operator.") != null) return w;
            return null;
        });
        SwingUtilities.invokeAndWait(asked::dispose);
        assertNull(find(frame, SSOperatorMaintenancePanel.class));
    }
}
