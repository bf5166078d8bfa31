package za.co.quabero.vostro_acc_mangmt;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.util.ScreenAid;
import za.co.quabero.vostro.VostroMain;

/** The ZAR Accounts jobs, opened from the running client's Account Management menu, on the stand-in's vostro rows. */
class VostroJobsTest {
    MainFrame frame;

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
        new LogonJobsTest().startClient();
        frame = signOn("DEMO1", "SECRET1");
    }

    @Test
    @Timeout(90)
    void transactionStatementShowsSortsPrintsAndOpensSwiftDetail() throws Exception {
        pick(open("Statement", "Transaction Statements"), 0);
        press(frame, "Display");
        await(() -> text(frame).contains("LDN2612080007") ? true : null);
        press(frame, "Print");
        closePreview();
        press(frame, "Enable Sort");
        await(() -> text(frame).contains("Disable Sort") && text(frame).contains("LDN2612020001") ? true : null);
        pick(frame, 1);
        press(frame, "SWIFT Details");
        await(() -> text(frame).contains(":20:LDN2612") ? true : null);
    }

    @Test
    @Timeout(90)
    void transactionStatementExportsToTheChosenFile() throws Exception {
        File file = File.createTempFile("vostro", ".csv");
        pick(open("Statement", "Transaction Statements"), 0);
        press(frame, "Export");
        JFileChooser chooser = await(() -> showing(null, JFileChooser.class, null));
        SwingUtilities.invokeLater(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        assertTrue(await(() -> read(file).contains("LDN2612020001") ? true : null));
    }

    @Test
    @Timeout(90)
    void interestStatementShowsTheMonthAndPrints() throws Exception {
        pick(open("Statement", "Interest Statements"), 0);
        press(frame, "Display");
        String t = await(() -> text(frame).contains("Interest due") ? text(frame) : null);
        assertTrue(t.contains("2450310.25") && t.contains("1258.80") && t.contains("1250.40"), t);
        press(frame, "Print");
        closePreview();
    }

    @Test
    @Timeout(90)
    void transactionSearchWithoutADateShowsTheCodesMessage() throws Exception {
        pick(open("Statement", "Transaction Statements"), 0);
        press(frame, "Transaction Search");
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "OK"));
        String shown = ScreenAid.messageDuring(() -> {
            try {
                SwingUtilities.invokeAndWait(ok::doClick);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(shown.contains("At least one date must be provided"), shown);
    }

    /** The print preview the Print button opens is shown; the test closes it before any printer dialog. */
    static void closePreview() throws Exception {
        Window preview = await(() -> showing(null, printForm.class, null));
        SwingUtilities.invokeAndWait(preview::dispose);
    }

    static String read(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()));
        } catch (Exception e) {
            return "";
        }
    }

    Container open(String... path) throws Exception {
        Object vostro = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof VostroMain).findFirst().get();
        JPopupMenu menu = ((VostroMain) vostro).getEntryPoints()[0].getPopupMenu();
        JMenuItem item = await(() -> item(menu, path));
        SwingUtilities.invokeAndWait(item::doClick);
        return frame;
    }

    static void pick(Container c, int row) throws Exception {
        JTable t = await(() -> table(c, 0) != null && table(c, 0).getRowCount() > row ? table(c, 0) : null);
        SwingUtilities.invokeAndWait(() -> t.setRowSelectionInterval(row, row));
    }

    static void press(Container c, String label) {
        AbstractButton b = await(() -> showing(c, AbstractButton.class, label));
        SwingUtilities.invokeLater(b::doClick);
    }

    static JTable table(Container c, int skip) {
        for (Component k : all(c)) if (k instanceof JTable && k.isShowing() && skip-- == 0) return (JTable) k;
        return null;
    }

    static <T> T showing(Container c, Class<T> type, String label) {
        if (c == null) {
            for (Window w : Window.getWindows()) if (w.isShowing() && showing(w, type, label) != null) return showing(w, type, label);
            return null;
        }
        for (Component k : all(c))
            if (type.isInstance(k) && k.isShowing() && (label == null || label.equals(((AbstractButton) k).getText()))) return type.cast(k);
        return null;
    }

    static JMenuItem item(MenuElement menu, String... path) {
        for (MenuElement e : menu.getSubElements()) {
            JMenuItem i = e instanceof JMenuItem ? (JMenuItem) e : null;
            if (i == null && path.length > 0) i = item(e, path);
            else if (i != null && i.getText().equals(path[0]))
                i = path.length == 1 ? (i.isEnabled() ? i : null) : item(i, Arrays.copyOfRange(path, 1, path.length));
            else i = null;
            if (i != null) return i;
        }
        return null;
    }

    static java.util.List<Component> all(Component c) {
        java.util.List<Component> l = new java.util.ArrayList<>();
        l.add(c);
        if (c instanceof Container) for (Component k : ((Container) c).getComponents()) l.addAll(all(k));
        return l;
    }
}
