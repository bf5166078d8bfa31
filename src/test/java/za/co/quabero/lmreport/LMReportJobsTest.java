package za.co.quabero.lmreport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.awt.Dialog;
import java.awt.Window;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.LogonJobsTest;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebMain;
import za.co.quabero.lmreport.client.mvc.LMReportView;
import za.co.quabero.util.ScreenAid;

/** Liquidity management reports opened from Domestic, Cash Management: the stand-in's library searched and a report displayed. */
class LMReportJobsTest {

    @BeforeAll
    static void start() throws Exception {
        startServer();
        System.setProperty("downloadWebUrl", "127.0.0.1");
    }

    @AfterAll
    static void stop() throws Exception {
        System.clearProperty("downloadWebUrl");
        stopServer();
    }

    @Test
    @Timeout(90)
    void menuOpensTheScreenThatSearchesAndDisplaysReports() throws Exception {
        new LogonJobsTest().startClient();
        MainFrame f = signOn("DEMO1", "SECRET1");
        BebMain domestic = (BebMain) Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof BebMain).findFirst().get();
        EntryPoint cash = Arrays.stream(domestic.getEntryPoints()).filter(e -> e.getName().equals("Cash Management")).findFirst().get();
        for (MenuElement e : cash.getPopupMenu().getSubElements())
            if (((JMenuItem) e).getText().equals("Liquidity Management-Reports")) SwingUtilities.invokeLater(((JMenuItem) e)::doClick);
        LMReportView view = await(() -> ScreenAid.find(f, LMReportView.class, null));
        assertEquals("LM02: Interest Allocation", ScreenAid.find(view, JComboBox.class, null).getItemAt(1));

        SwingUtilities.invokeLater(ScreenAid.find(view, SBButton.class, "Search")::doClick);
        String rows = await(() -> text(view).contains("Interest Allocation\nACME GROUP") ? text(view) : null);
        assertTrue(rows.contains("Daily Sweep Summary") && rows.contains("Monthly"), rows);

        SwingUtilities.invokeLater(ScreenAid.find(view, SBButton.class, "Display")::doClick);
        Window preview = await(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof Dialog && "Print Preview".equals(((Dialog) w).getTitle())) return w;
            return null;
        });
        String page = await(() -> text(preview).contains("ACME TRADING WAGES") ? text(preview) : null);
        assertTrue(page.contains("070123456") && page.contains("-25430.55"), page);
        SwingUtilities.invokeAndWait(preview::dispose);
    }
}
