/*
 * Drives the client's sign-in through MainApp's real entry point against an in-process HTTP server
 * built by StandInServer over a Store read from stubs/data/server. startServer sets the client's
 * settings as system properties and publishes the bound port as webport. startClient then disposes
 * every window and resets the LogonFlowContainer singleton before relaunching MainApp, so each
 * test begins at the one-field operator ID step. Tests act as a user would: they fill editable
 * text fields, dispatch key, mouse and button events on the event thread, and poll with await
 * until the expected window shows. The public static helpers (text, await, showing, table, field
 * and the rest) are shared with SelfAdminJobsTest.
 */
package za.co.melnovan.main;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.*;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.*;
import javax.swing.text.JTextComponent;

import com.sun.net.httpserver.HttpServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.server.StandInServer;
import standin.server.Store;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.managers.security.qr.QRFlowManager;
import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBSystemDateTime;

/** The logon jobs of MainApp (standalone) against the stand-in middle tier, run under Xvfb. */
public class LogonJobsTest {

    /**
     * Read in steps of two, name then value: startServer sets each pair as a system property for
     * the client, and both AfterAll methods clear the names, so the array must keep an even
     * length.
     */
    static final String[] SETTINGS = {"protocol", "HTTPS", "httptype", "HTTP", "weburl", "127.0.0.1",
            "httpContentType", "application/x-java-soc", "isStandAloneMode", "true", "downloadWebUrl", "127.0.0.1"};
    /**
     * Public and static so SelfAdminJobsTest and the tests here can read the rows the server wrote
     * and edit rows before a step; it is built once per class, so one test's changes are seen by
     * the tests after it.
     */
    public static Store store;
    static StandInServer standIn;
    static HttpServer http;

    @BeforeAll
    public static void startServer() throws Exception {
        store = new Store(new File("stubs/data/server"));
        standIn = new StandInServer(store);
        // Integer.getInteger gives 0 when webport is unset, and 0 lets the server bind any free
        // port.
        http = standIn.start(Integer.getInteger("webport", 0)); // the port the client of an earlier class still uses
        for (int i = 0; i < SETTINGS.length; i += 2) System.setProperty(SETTINGS[i], SETTINGS[i + 1]);
        // Publishes the port actually bound, which differs from the one asked for when 0 was
        // passed, so the client started next connects to this server.
        System.setProperty("webport", String.valueOf(http.getAddress().getPort()));
    }

    @AfterAll
    public static void stopServer() throws Exception {
        // Every window is disposed on the event thread, so the next class starts with no frame or
        // dialog of this one still up.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
        // Stops at once, with no grace period for exchanges still running.
        http.stop(0);
        // Only the names in SETTINGS are cleared; webport stays set, so the next class's server
        // binds the same port.
        for (int i = 0; i < SETTINGS.length; i += 2) System.clearProperty(SETTINGS[i]);
    }

    /** Each job starts the client afresh: the sign-in window asking for an operator ID. */
    @BeforeEach
    public void startClient() throws Exception {
        Thread.sleep(1000); // lets the last run's message alert reader finish
        SwingUtilities.invokeAndWait(() -> { // a message left open first: its action then ends on a frame still shown
            for (Window w : Window.getWindows()) if (w instanceof Dialog) w.dispose();
        });
        // With the dialogs gone, every remaining window, the main frame and the sign-in frame
        // included, is disposed.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
        // Resets the flow singleton, so MainApp builds its steps afresh instead of carrying over
        // the step or callback the last test left.
        LogonFlowContainer.getInstance().destroy();
        // main runs inside invokeAndWait on the event thread, so the sign-in window it builds
        // exists before the assertion below looks for it.
        SwingUtilities.invokeAndWait(() -> MainApp.main(new String[0]));
        // fields counts showing, enabled, editable text components other than text areas; the
        // first step has exactly one, the operator ID, so any other count means another step or
        // window is up.
        assertEquals(1, fields(window("Sign-in Details")).size());
    }

    @Test
    void unknownOperatorIsRefused() {
        // The ID goes into the single field; the refusal box must then show an OK button, or
        // click's wait times out and fails the test.
        enter("NOONE");
        click(window("Unknown operator ID supplied."), "OK");
    }

    @Test
    void wrongPasswordShowsTheError() {
        enter("DEMO1");
        enter("WRONG1");
        click(window("daily password combination is invalid"), "OK");
        // signedOn asks the server whether the operator holds a session, which a refused password
        // must not have opened.
        assertFalse(standIn.signedOn("DEMO1"));
    }

    @Test
    void passwordOperatorReachesMainWindowWithModuleButtons() {
        // text gathers the labels, buttons, text fields, tab titles and table cells of the main
        // frame, so each expected name need only appear somewhere on it.
        String t = text(signOn("DEMO1", "SECRET1"));
        // Every module SBUser reports is cast to Installable; each of its entry points must be
        // named on the main window, and that name doubles as the failure message.
        for (Object m : SBUser.getAvailableModules())
            for (EntryPoint e : ((Installable) m).getEntryPoints())
                assertTrue(t.contains(e.getName()), e.getName());
        assertTrue(t.contains("Admin") && t.contains("Messaging") && t.contains("Exit"));
        assertTrue(t.contains("Message Alerts") && t.contains("CORP1 - Acme Trading"));
    }

    @Test
    void expiredPasswordIsChanged() {
        enter("DEMO2");
        enter("SECRET2");
        click(window("daily password has expired"), "OK");
        // Old password, new password and its retype fill the change step's first three fields in
        // screen order.
        enter("SECRET2", "NEWPAS2", "NEWPAS2");
        click(window("Information"), "OK");
        mainFrame();
        // The server's row for the operator must hold the new password, which shows the change
        // reached the server and not only the screen.
        assertEquals("NEWPAS2", store.row("operators", "OPER", "DEMO2").get("PASSWORD"));
    }

    @Test
    void tokenOperatorSignsOnWithPasswordAndOneTimePassword() {
        signOn("DEMO3", "SECRET3", "123456");
        assertTrue(standIn.signedOn("DEMO3"));
    }

    @Test
    void forgottenPasswordIsResetWithAuthenticationCode() {
        enter("DEMO5");
        // The link is a JLabel, not a button, so it is found by its exact text and clicked below
        // with a mouse event.
        Component link = await(() -> find(window("Forgot your password?"), JLabel.class, "Forgot your password?"));
        // A JLabel has no doClick, so a synthetic MOUSE_CLICKED reaches its mouse listeners;
        // invokeLater keeps any modal dialog the click opens from blocking this thread.
        SwingUtilities.invokeLater(() -> link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
        click(window("CONTINUE"), "CONTINUE");
        Window code = window("SUBMIT");
        // The code typed is read from the server's operator row, so the test follows whatever the
        // data files hold.
        fill(code, store.row("operators", "OPER", "DEMO5").get("AUTHCODE"));
        click(code, "SUBMIT");
        enter("NEWPAS5", "NEWPAS5");
        click(window("Daily password loaded"), "OK");
        assertEquals("NEWPAS5", store.row("operators", "OPER", "DEMO5").get("PASSWORD"));
    }

    @Test
    void operatorPicksOneOfHisUsers() throws Exception {
        enter("DEMO4");
        enter("SECRET4");
        Window users = window("Acme Exports Ltd");
        JTable grid = (JTable) find(users, JTable.class, null);
        // Row 1 is the second user the operator is linked to; it is selected on the event thread
        // before OK is pressed.
        SwingUtilities.invokeAndWait(() -> grid.setRowSelectionInterval(1, 1));
        click(users, "OK");
        mainFrame();
        // The chosen user's code must now be the one the client works under.
        assertEquals("CORP2", SBUser.getUser());
    }

    @Test
    void forcedMessageAlertIsReadAndMarkedRead() {
        signOn("DEMO6", "SECRET6");
        Window message = window("I Have Read This Message");
        click(message, "I Have Read This Message");
        // await reads null as not yet, so this returns true only once the message window has gone.
        await(() -> message.isShowing() ? null : true);
        assertEquals("READ", store.row("alerts", "ISN", "3").get("STATUS"));
    }

    @Test
    void expiredSessionAsksToSignOnAgain() throws Exception {
        signOn("DEMO7", "SECRET7");
        ((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
        String[] date = new String[1];
        // The date call runs on its own thread because it blocks until the sign-in window it opens
        // is answered; its result, or the exception's text, lands in the one-element array.
        new Thread(() -> {
            try {
                date[0] = SBSystemDateTime.getSystemsDate();
            } catch (Exception e) {
                date[0] = e.toString();
            }
        }).start();
        Window again = window("SIGN IN");
        fill(again, "DEMO7", "SECRET7");
        click(again, "SIGN IN");
        // await polls until the thread has written; a date in yyyyMMdd has eight characters, so an
        // exception's text in its place fails the check.
        assertEquals(8, await(() -> date[0]).length());
    }

    @Test
    void logOffEndsTheSession() {
        signOn("DEMO8", "SECRET8").logoff();
        assertFalse(standIn.signedOn("DEMO8"));
    }

    /** The scripted operators (the project's DummyMiddleTier): each runs its script once a JVM. */
    @Test
    void scriptedTokenResyncReturnsToTheFirstStepAndTheOperatorSignsOn() {
        enter("TEST1");
        click(window("You are required to re-synchronise your token"), "OK");
        enter("12345678", "123456", "654321");   // serial number, then two one-time passwords
        window("By signing in, you agree to the T&Cs");
        // After the resync the flow is back at its first step, so the full sign-on runs again from
        // the operator ID.
        signOn("TEST1", "PASS01");
        assertEquals("CORP1", SBUser.getUser());
    }

    @Test
    void scriptedDailyPasswordLoadEndsLoadedAfterTwoRefusals() {
        enter("TEST3");
        // Each pass sends the same four values, and the scripted operator answers each with the
        // next message in turn: two refusals, then the load; click's wait fails the pass whose
        // message does not show.
        for (String shown : new String[] {"Unable to register token", "reference number: 5027", "Daily password loaded successfully."}) {
            enter("APPLE", "NEWPW1", "NEWPW1", "123456");   // reset key, new password twice, one-time password
            click(window(shown), "OK");
        }
    }

    @Test
    void scriptedResetKeyAndTokenLoadEndsLoadedAndTheNextSignInLoadsAPassword() {
        enter("TEST6");
        enter("APPLE", "NEWPW1", "NEWPW1", "123456");   // reset key, new password twice, one-time password
        click(window("You are required to register your token now"), "OK");
        enter("APPLE", "12345678", "123456", "654321");   // reset key, serial number, two one-time passwords
        click(window("reset key and token have been loaded successfully"), "OK");
        window("By signing in, you agree to the T&Cs");
        enter("TEST6");
        window("Enter your reset key and create a new password");
        // A null container makes showing search every showing window for a MessagePopover.
        MessagePopover up = showing(null, MessagePopover.class, null);
        // On failure the message carries the popover's texts and its AWT labels, so the unexpected
        // note can be read in the report.
        assertNull(up, up == null ? "" : text(up) + labels(up));
    }

    @Test
    void scriptedDailyPasswordOperatorSignsOn() {
        signOn("TEST9", "PASS01");
        assertTrue(standIn.signedOn("TEST9"));
    }

    @Test
    void scriptedCodeNoHandlerKnowsLeavesTheFirstStepAndTheNextTrySignsOn() {
        enter("TES10");   // 3024 to a status check: no message, the first step again
        window("By signing in, you agree to the T&Cs");
        signOn("TES10", "PASS01");
        assertTrue(standIn.signedOn("TES10"));
    }

    @Test
    void scriptedTwoFactorOperatorSignsOnWithPasswordAndOneTimePassword() {
        signOn("TES11", "PASS01", "123456");
        assertTrue(standIn.signedOn("TES11"));
    }

    @Test
    void scriptedTokenRegistrationAsksForTheOneTimePasswordSent() {
        enter("TES12");
        click(window("You are required to register your token now"), "OK");
        enter("PASS01", "12345678", "123456", "654321");
        click(window("Please use the One Time Password that was sent to you."), "OK");
        // The flow stops at the message, so the main frame must never have opened.
        assertFalse(MainFrame.isAlive());
    }

    /**
     * The first value is the operator ID, entered alone; the rest go together into the next step,
     * e.g. ("DEMO3", "SECRET3", "123456") enters DEMO3, then the password and one-time password in
     * one step.
     */
    public static MainFrame signOn(String... operatorAndSecrets) {
        enter(operatorAndSecrets[0]);
        enter(Arrays.copyOfRange(operatorAndSecrets, 1, operatorAndSecrets.length));
        return mainFrame();
    }

    private static MainFrame mainFrame() {
        // Polls until MainFrame reports it is alive and returns its instance, failing after
        // await's 30 seconds.
        return await(() -> MainFrame.isAlive() ? MainFrame.getInstance() : null);
    }

    /** Types the values into the open sign-in step and presses Enter, as a user does. */
    private static void enter(String... values) {
        // Lets events queued by the last action run before windows are searched, so a step that is
        // about to be replaced is not filled.
        sync();
        // Only a plain JFrame qualifies, not a subclass such as the main frame, and it must hold
        // at least as many editable fields as there are values; three values wait for a step with
        // three or more.
        Window logon = await(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w.getClass() == JFrame.class && fields(w).size() >= values.length) return w;
            return null;
        });
        fill(logon, values);
        // The last value's field receives the keystrokes, as the cursor would sit there after
        // typing.
        JTextComponent last = fields(logon).get(values.length - 1);
        SwingUtilities.invokeLater(() -> {
            // A letter key's release precedes Enter, as the last typed character would, for
            // listeners that act on key release.
            last.dispatchEvent(new KeyEvent(last, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
            last.dispatchEvent(new KeyEvent(last, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
        // Waits until the events above have been handled, or until a dialog they opened is up.
        sync();
    }

    /** Waits until the event queue has run what is queued (or a dialog it opened is up). */
    private static void sync() {
        try {
            SwingUtilities.invokeAndWait(() -> { });
        } catch (Exception e) {
            // Checked exceptions from invokeAndWait become unchecked, so callers need not declare
            // them; an interrupt ends up here too.
            throw new IllegalStateException(e);
        }
    }

    private static void fill(Window w, String... values) {
        // Fields come in depth-first component order, so values map onto them in the order they
        // sit in the window.
        List<JTextComponent> f = fields(w);
        try {
            SwingUtilities.invokeAndWait(() -> {
                // The i-th value goes into the i-th field; more values than fields throws inside
                // the task and surfaces wrapped below.
                for (int i = 0; i < values.length; i++) f.get(i).setText(values[i]);
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<JTextComponent> fields(Container c) {
        List<JTextComponent> l = new ArrayList<>();
        // Text areas are left out so multi-line message text is not taken for input; hidden,
        // disabled and read-only fields are left out too.
        for (Component k : all(c))
            if (k instanceof JTextComponent && k.isShowing() && k.isEnabled() && ((JTextComponent) k).isEditable()
                    && !(k instanceof JTextArea)) l.add((JTextComponent) k);
        return l;
    }

    private static void click(Window w, String label) {
        // Waits for a showing button whose gathered text, trimmed, equals the label exactly.
        AbstractButton b = (AbstractButton) await(() -> find(w, AbstractButton.class, label));
        // invokeLater keeps a modal dialog the action opens from holding this thread; sync then
        // waits for the press to be handled.
        SwingUtilities.invokeLater(b::doClick);
        sync();
    }

    /** The showing window whose texts hold the given text. */
    private static Window window(String text) {
        // Flushes queued events first, so a window about to close is not matched.
        sync();
        return await(() -> {
            // The first showing window whose gathered text contains the text anywhere, a dialog's
            // title included, is returned.
            for (Window w : Window.getWindows())
                if (w.isShowing() && text(w).contains(text)) return w;
            return null;
        });
    }

    private static Component find(Container c, Class<?> type, String text) {
        // Depth-first search for the first showing component of the type; a null text matches any,
        // otherwise the component's gathered text, trimmed, must equal it.
        for (Component k : all(c))
            if (type.isInstance(k) && k.isShowing() && (text == null || text.equals(text(k).trim()))) return k;
        return null;
    }

    public static String text(Component c) {
        if (!SwingUtilities.isEventDispatchThread()) { // read between the event thread's changes: a screen it fills field by field is read whole
            String[] t = new String[1];
            try {
                // Runs this same method again on the event thread and hands its result back
                // through the array.
                SwingUtilities.invokeAndWait(() -> t[0] = text(c));
            } catch (java.lang.reflect.InvocationTargetException e) {
                // The failure raised inside the task is rethrown unchecked.
                throw new IllegalStateException(e.getCause());
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return t[0];
        }
        // A dialog's text starts with its title; frames and other components start empty.
        StringBuilder s = new StringBuilder(c instanceof Dialog ? ((Dialog) c).getTitle() : "");
        for (Component k : all(c)) {
            // Components are visited depth first and each text ends with a newline, so the result
            // follows the component tree's order.
            if (k instanceof JLabel) s.append(((JLabel) k).getText()).append('\n');
            if (k instanceof AbstractButton) s.append(((AbstractButton) k).getText()).append('\n');
            if (k instanceof JTextComponent) s.append(((JTextComponent) k).getText()).append('\n');
            // Tab titles are read too, so a tab that is not selected still contributes its title.
            if (k instanceof JTabbedPane)
                for (int i = 0; i < ((JTabbedPane) k).getTabCount(); i++) s.append(((JTabbedPane) k).getTitleAt(i)).append('\n');
            // Every table cell is appended row by row, whether or not it is scrolled into view.
            if (k instanceof JTable)
                for (int r = 0; r < ((JTable) k).getRowCount(); r++)
                    for (int col = 0; col < ((JTable) k).getColumnCount(); col++) s.append(((JTable) k).getValueAt(r, col)).append('\n');
        }
        // HTML is flattened: " <br>" becomes a space, then tags are removed, e.g. "<html>Daily
        // password <br>loaded</html>" gives "Daily password loaded".
        return s.toString().replace(" <br>", " ").replaceAll("<[^>]*>", "");
    }

    /** The showing combo box inside the container that holds the item, or null. */
    public static JComboBox<?> combo(Container c, String item) {
        // The model is assumed to be a DefaultComboBoxModel, whose getIndexOf gives -1 for an
        // absent item; another model type throws ClassCastException, which await treats as not
        // yet.
        for (Component k : all(c))
            if (k instanceof JComboBox && k.isShowing() && ((DefaultComboBoxModel<?>) ((JComboBox<?>) k).getModel()).getIndexOf(item) >= 0) return (JComboBox<?>) k;
        return null;
    }

    /** Picks the items in the showing combo boxes inside the container that hold them. */
    public static void choose(Container c, String... items) throws Exception {
        for (String i : items) {
            // Waits for a box that offers the item, since lists may fill after their window shows.
            JComboBox<?> box = await(() -> combo(c, i));
            // Selecting on the event thread fires the box's listeners as a user's pick would.
            SwingUtilities.invokeAndWait(() -> box.setSelectedItem(i));
        }
    }

    public static List<Component> all(Component c) {
        List<Component> l = new ArrayList<>();
        // The component comes first, then its children depth first, so searches meet outer
        // components before inner ones.
        l.add(c);
        if (c instanceof Container)
            for (Component k : ((Container) c).getComponents()) l.addAll(all(k));
        return l;
    }

    public static <T> T await(Supplier<T> s) {
        // Polls every 100 ms for up to 30 seconds by the wall clock, about 300 attempts.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            T t;
            try {
                t = s.get();
            } catch (RuntimeException e) {   // read while the event thread changes the screen: look again
                t = null;
            }
            // Any non-null result ends the wait; suppliers signal not yet with null, which is why
            // conditions return true or null.
            if (t != null) return t;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and falls through to the timeout failure.
                break;
            }
        }
        StringBuilder up = new StringBuilder(); // what a message box left up says, for a failure seen only in CI
        // On timeout each showing dialog's text is added, with AWT Label text that text() skips,
        // so the failure names the box left up.
        for (Window w : Window.getWindows())
            if (w instanceof Dialog && w.isShowing()) {
                up.append(" [").append(text(w).replace('\n', ' '));
                for (Component k : all(w)) if (k instanceof Label) up.append(((Label) k).getText()).append(' ');
                up.append(']');
            }
        // An AssertionError makes JUnit report a failure rather than an error.
        throw new AssertionError("timed out" + up);
    }

    /** The showing dialog of the title. */
    public static Dialog dialog(String title) {
        // Exact title match on showing dialogs; the first in Window.getWindows order wins.
        return await(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof Dialog && w.isShowing()
                && title.equals(((Dialog) w).getTitle())).map(Dialog.class::cast).findFirst().orElse(null));
    }

    /** Presses the button on the event thread and waits for its action to end. */
    public static void click(AbstractButton b) {
        try {
            // Unlike click(Window, String), this waits until the action itself returns, so an
            // action that opens a modal dialog holds this thread until that dialog closes.
            SwingUtilities.invokeAndWait(b::doClick);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The print preview the Print button opens is shown; the test closes it before any printer dialog. */
    public static void closePreview() throws Exception {
        // Waits for a showing preview anywhere and disposes it on the event thread.
        Window preview = await(() -> showing(null, printForm.class, null));
        SwingUtilities.invokeAndWait(preview::dispose);
    }

    public static String read(File f) {
        try {
            // Bytes are decoded with the platform's default charset.
            return new String(Files.readAllBytes(f.toPath()));
        } catch (Exception e) {
            // Any failure, a missing file included, reads as an empty string.
            return "";
        }
    }

    public static void pick(Container c, int row) throws Exception {
        // Waits until the first showing table has more than row rows, e.g. row 3 needs four, then
        // selects that one row on the event thread.
        JTable t = await(() -> table(c, 0) != null && table(c, 0).getRowCount() > row ? table(c, 0) : null);
        SwingUtilities.invokeAndWait(() -> t.setRowSelectionInterval(row, row));
    }

    public static void press(Container c, String label) {
        // No sync follows the press, so the caller waits for the outcome itself.
        AbstractButton b = await(() -> showing(c, AbstractButton.class, label));
        SwingUtilities.invokeLater(b::doClick);
    }

    /** The button once it can be pressed (a secured one stays disabled until the profile thread has checked it), else null. */
    public static AbstractButton enabled(AbstractButton b) {
        // Giving null for a disabled button lets await keep polling until it is enabled.
        return b != null && b.isEnabled() ? b : null;
    }

    /** The object's field of the name, declared in its class or one above (a screen's fields have no names on screen). */
    public static Object field(Object o, String name) {
        try {
            // Starting at the object's own class, walks up until a class declares the name; a name
            // no class declares reaches Object's null superclass and ends in a
            // NullPointerException.
            Class<?> c = o.getClass();
            while (Arrays.stream(c.getDeclaredFields()).noneMatch(d -> d.getName().equals(name))) c = c.getSuperclass();
            java.lang.reflect.Field f = c.getDeclaredField(name);
            // Lets a private field be read.
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the AWT labels inside the container (a message box's lines), one after the other. */
    public static String labels(Container c) {
        // Every AWT Label's text in the tree, joined with no separator; other components add "".
        return all(c).stream().map(k -> k instanceof Label ? ((Label) k).getText() : "").reduce("", String::concat);
    }

    /** Chooses the file in the file chooser that is up, as a user does; the chooser. */
    public static JFileChooser fileChosen(File file) {
        JFileChooser chooser = await(() -> showing(null, JFileChooser.class, null));
        // Selection and approval run later on the event thread, so this thread does not wait on
        // the chooser; approveSelection closes it as the approve button would.
        SwingUtilities.invokeLater(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        return chooser;
    }

    public static JTable table(Container c, int skip) {
        // skip counts showing tables down, so 0 returns the first and 1 the second.
        for (Component k : all(c)) if (k instanceof JTable && k.isShowing() && skip-- == 0) return (JTable) k;
        return null;
    }

    public static <T> T showing(Container c, Class<T> type, String label) {
        if (c == null) {
            // Each showing window is searched, and the first that holds a match is searched again
            // for the result.
            for (Window w : Window.getWindows()) if (w.isShowing() && showing(w, type, label) != null) return showing(w, type, label);
            return null;
        }
        // A non-null label is compared with the button's text, so label only works when type is a
        // button class.
        for (Component k : all(c))
            if (type.isInstance(k) && k.isShowing() && (label == null || label.equals(((AbstractButton) k).getText()))) return type.cast(k);
        return null;
    }

    public static JMenuItem item(MenuElement menu, String... path) {
        for (MenuElement e : menu.getSubElements()) {
            JMenuItem i = e instanceof JMenuItem ? (JMenuItem) e : null;
            // An element that is not a JMenuItem, such as a popup, is searched with the same path
            // one level down; a matching item is returned when the path ends and it is enabled,
            // else searched with the rest of the path.
            if (i == null && path.length > 0) i = item(e, path);
            else if (i != null && i.getText().equals(path[0]))
                i = path.length == 1 ? (i.isEnabled() ? i : null) : item(i, Arrays.copyOfRange(path, 1, path.length));
            else i = null;
            // The first non-null match wins; e.g. path ("Admin", "Change User") finds Admin,
            // passes through its popup, and returns Change User only if enabled.
            if (i != null) return i;
        }
        return null;
    }

    /** Work that is done before the progress dialog shows: the dialog is not left up, blocking its caller. */
    @Test
    void progressDialogForWorkAlreadyDoneDoesNotBlock() {
        // The monitor reports every stage finished before the dialog is built.
        StateMonitor done = new StateMonitor() {
            public boolean hasThreadCompleted() { return true; }
            public boolean hasSecureRandom() { return true; }
            public boolean hasConnectionStart() { return true; }
            public boolean hasConnectionEnd() { return true; }
        };
        DlgProcess[] made = new DlgProcess[1];
        // assertTimeoutPreemptively runs the construction on another thread and fails after 30
        // seconds, so a dialog that blocks its caller fails instead of hanging the run.
        assertTimeoutPreemptively(Duration.ofSeconds(30), () -> {
            made[0] = new DlgProcess(Session.getMainFrame(), done) {
                @Override
                public void setLocation(int x, int y) { // the polling thread has seen the work done and ended before the show
                    super.setLocation(x, y);
                    if (th != null) try {
                        th.join();
                    } catch (InterruptedException e) {
                        throw new IllegalStateException(e);
                    }
                }
            };
        });
        // The dialog must not have stayed up, since its work was done before it showed.
        assertFalse(made[0].isShowing());
    }

    /** The authentication code dialog opened through invoke hands its outcome and the code entered to the caller. */
    @Test
    void authenticationCodeDialogOpenedByInvokeGivesTheOutcomeAndCode() {
        // A known code is put in the server's row, so the code typed below is accepted.
        store.row("operators", "OPER", "DEMO5").put("AUTHCODE", "246810");
        // The Logonable comes from the flow callback built by the client that startClient
        // launched.
        Logonable logonable = LogonFlowContainer.getInstance().getCallBack().getLogonable();
        DlgRasswordReset[] closed = new DlgRasswordReset[1];
        // invoke blocks until the dialog closes, so it runs on its own thread and stores the
        // dialog it returns in the array.
        new Thread(() -> closed[0] = DlgRasswordReset.invoke(Session.getMainFrame(), "DEMO5", logonable)).start();
        Window code = window("SUBMIT");
        fill(code, "246810");
        click(code, "SUBMIT");
        // Waits until invoke has returned.
        DlgRasswordReset dlg = await(() -> closed[0]);
        assertEquals(DlgRasswordReset.OK, dlg.getResult());
        assertEquals("246810", dlg.getOtp());
    }

    /** A protocol with no logon class (standalone's default, HTTP): the failure is shown and the start ends there. */
    @Test
    void startWithoutALogonClassShowsTheFailureAndDoesNotCrash() throws Exception {
        // Disposes what startClient opened, so the failure shown is this start's.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
        // With HTTP as protocol no logon class is found; finally puts HTTPS back for the tests
        // after.
        System.setProperty("protocol", "HTTP");
        try {
            SwingUtilities.invokeAndWait(() -> MainApp.main(new String[0]));
        } finally {
            System.setProperty("protocol", "HTTPS");
        }
        // Waits for a showing window whose text names getConstructor, the reflective lookup that
        // failed.
        window("getConstructor");
    }

    /** A start in single sign-on mode builds the sign-in as the other starts do, and the operator signs on. */
    @Test
    void singleSignOnStartShowsTheSignIn() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) w.dispose();
        });
        // Resets the flow singleton so this start builds its own steps.
        LogonFlowContainer.getInstance().destroy();
        // Set for this start only and cleared in finally, so later tests start normally.
        System.setProperty("SINGLE_SIGNON", "true");
        try {
            SwingUtilities.invokeAndWait(() -> MainApp.main(new String[0]));
        } finally {
            System.clearProperty("SINGLE_SIGNON");
        }
        // The same one-field first step as any start.
        assertEquals(1, fields(window("Sign-in Details")).size());
        signOn("DEMO1", "SECRET1");
    }

    /** A QR image whose read fails part way (a PNG cut after its header's name): the error is shown, and its OK cancels the QR step back to the sign-in. */
    @Test
    void qrImageThatFailsToReadGoesBackToTheSignIn() {
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13, 'I', 'H', 'D', 'R'};
        // The image goes in as Base64 text; no parent is given, and the handle and identifier are
        // plain strings.
        QRFlowManager qrFlow = new QRFlowManager(LogonFlowContainer.getInstance().getCallBack(), null,
                java.util.Base64.getEncoder().encodeToString(png), "HANDLE", "UUID");
        Throwable[] thrown = new Throwable[1];
        boolean[] built = new boolean[1];
        // execute runs on the event thread as the flow would run it; any throwable is kept instead
        // of lost there, and built is set either way.
        SwingUtilities.invokeLater(() -> {
            try {
                qrFlow.execute(0);
            } catch (Throwable t) {
                thrown[0] = t;
            }
            built[0] = true;
        });
        // The error box is closed while execute may still be running.
        click(window("Error"), "OK");
        // Waits until execute has returned.
        await(() -> built[0] ? Boolean.TRUE : null);
        assertNull(thrown[0]);
        // The view's countdown timer is read by field name.
        Timer countdown = (Timer) field(qrFlow.getController().getView(), "timer");
        // The countdown must have stopped and the QR view must be hidden.
        await(() -> !countdown.isRunning() && !qrFlow.getController().getView().isShowing() ? Boolean.TRUE : null);
        // The first step, with its one field, is back.
        assertEquals(1, fields(window("Sign-in Details")).size());
    }
}
