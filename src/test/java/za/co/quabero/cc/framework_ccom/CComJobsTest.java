package za.co.quabero.cc.framework_ccom;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.awt.Window;
import java.util.Arrays;

import javax.swing.*;
import javax.swing.plaf.basic.BasicArrowButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.util.ScreenAid;

/** The custody enquiries, opened from the running client's CCOM Client Information menu, on the stand-in's custody accounts. */
class CComJobsTest {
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
    void custodyHoldingsAsksForAnAccountAndOffersTheUsersCustodyAccounts() throws Exception {
        Object cc = Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof CCMain).findFirst().get();
        JMenuItem item = await(() -> item(((CCMain) cc).getEntryPoints()[1].getPopupMenu(), "Custody Holdings"));
        SwingUtilities.invokeAndWait(item::doClick);
        AbstractButton ok = await(() -> showing(frame, AbstractButton.class, "Ok"));
        String shown = ScreenAid.messageDuring(ok::doClick);
        assertTrue(shown.contains("Account Number: Value required"), shown);
        BasicArrowButton accounts = await(() -> showing(frame, BasicArrowButton.class, null));
        SwingUtilities.invokeLater(accounts::doClick);
        JDialog d = await(() -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && text(w).contains("ACME TRADING BONDS")) return (JDialog) w;
            return null;
        });
        pick(d, 1);
        press(d, "Ok");
        await(() -> text(frame).contains("CC1000131") ? true : null);
        press(frame, "Ok");
        await(() -> text(frame).contains("ZAE000015889") && text(frame).contains("19200.00") ? true : null);
        java.io.File file = new java.io.File(System.getProperty("java.io.tmpdir"), "holdings" + System.nanoTime() + ".csv");
        press(frame, "Export");
        Window header = await(() -> { for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing() && text(w).contains("Export Column Header")) return w; return null; });
        press((JDialog) header, "Yes");
        JFileChooser chooser = await(() -> showing(null, JFileChooser.class, null));
        SwingUtilities.invokeLater(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        assertTrue(await(() -> read(file).contains("ZAE000109815") ? true : null));
    }
}
