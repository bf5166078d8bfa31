/*
 * Drives the running client end to end: the server starts once per class, and each test signs on
 * as DEMO1 and opens the liquidity management report screen through the Domestic module's Cash
 * Management menu. The tests then check the report list, a search, the print preview, an export to
 * a temporary file and the rule on date order. open and search are static helpers, and search
 * builds on open by also waiting for the library rows. Clicks that may open a window are queued
 * with invokeLater. Each result is polled with await on a supplier that answers null until the
 * screen is ready, rather than a fixed sleep.
 */
package za.co.quabero.lmreport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import java.util.List;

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

/** Liquidity management reports opened from Domestic, Cash Management: the stand-in's library searched, a report displayed and exported. */
class LMReportJobsTest {

    @BeforeAll
    static void start() throws Exception {
        startServer();
        // System properties are shared by the whole JVM, so stop clears this one again before the
        // server goes down.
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
        LMReportView view = search();
        // Index 1 of the report list is the second report code, after LM01, as the ordered list in
        // reportsOfTheSameNameAreEachInTheMenu shows.
        assertEquals("LM02: Interest Allocation", ScreenAid.find(view, JComboBox.class, null).getItemAt(1));
        // On failure the whole screen text is printed, so a missing row can be seen at once.
        assertTrue(text(view).contains("Daily Sweep Summary") && text(view).contains("Monthly"), text(view));

        // If the preview dialog is modal, doClick does not return until it closes, so a queued
        // click keeps the test thread free to find and dispose of it.
        SwingUtilities.invokeLater(ScreenAid.find(view, SBButton.class, "Display")::doClick);
        // The supplier answers null until a showing dialog has exactly this title, so await keeps
        // polling.
        Window preview = await(() -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w instanceof Dialog && "Print Preview".equals(((Dialog) w).getTitle())) return w;
            return null;
        });
        // The dialog can show before its page is drawn, so the page text is taken only once it
        // holds the report's account name.
        String page = await(() -> text(preview).contains("ACME TRADING WAGES") ? text(preview) : null);
        assertTrue(page.contains("070123456") && page.contains("-25430.55"), page);
        // Disposed on the event thread, so later tests do not find a leftover preview among the
        // open windows.
        SwingUtilities.invokeAndWait(preview::dispose);
    }

    @Test
    @Timeout(90)
    void searchForOneReportListsOnlyThatReport() throws Exception {
        LMReportView view = open();
        // More than two items means the profile's report codes have been added next to ALL
        // REPORTS; with the default profile that is LM01, LM02 and ALL REPORTS.
        JComboBox<?> reports = await(() -> ScreenAid.find(view, JComboBox.class, null).getItemCount() > 2 ? ScreenAid.find(view, JComboBox.class, null) : null);
        // setSelectedItem matches by equals, so the text must be exactly the list item, code and
        // name together.
        SwingUtilities.invokeAndWait(() -> reports.setSelectedItem("LM01: Daily Sweep Summary"));
        SwingUtilities.invokeLater(ScreenAid.find(view, SBButton.class, "Search")::doClick);
        // A report name followed directly by the group line marks a result row rather than a list
        // item, so this waits for LM01's row.
        await(() -> text(view).contains("Daily Sweep Summary\nACME GROUP") ? true : null);
        assertFalse(text(view).contains("Interest Allocation\nACME GROUP"), text(view));
    }

    @Test
    @Timeout(90)
    void reportsOfTheSameNameAreEachInTheMenu() throws Exception {
        // The profile row is changed in place and put back in the finally block, so later tests
        // see the original report codes.
        java.util.Map<String, String> profile = store.row("lmprofiles", "user", "CORP1");
        String codes = profile.get("reportCodes");
        // LM03 is given the same name as LM02; the expected list shows it as "LM03: Interest
        // Allocation", a separate entry beside LM02.
        profile.put("reportCodes", codes + ";LM03=: Interest Allocation");
        try {
            LMReportView view = open();
            JComboBox<?> reports = await(() -> ScreenAid.find(view, JComboBox.class, null).getItemCount() > 2 ? ScreenAid.find(view, JComboBox.class, null) : null);
            // Items are trimmed before comparing, so padding in the list text does not matter; ALL
            // REPORTS stays last after the codes.
            assertEquals("[LM01: Daily Sweep Summary, LM02: Interest Allocation, LM03: Interest Allocation, ALL REPORTS]",
                    java.util.stream.IntStream.range(0, reports.getItemCount()).mapToObj(i -> String.valueOf(reports.getItemAt(i)).trim()).toList().toString());
        } finally {
            profile.put("reportCodes", codes);
        }
    }

    @Test
    @Timeout(90)
    void exportWritesTheReportToTheChosenFile() throws Exception {
        // The file already exists empty, so its contents after the save come only from the export.
        File file = File.createTempFile("lmreport", ".txt");
        LMReportView view = search();
        press(view, "Export");
        // Save is pressed in whichever window offers it, with no parent screen given, and
        // fileChosen then supplies the temporary file.
        press(null, "Save");
        fileChosen(file);
        // The save is taken as done only when a showing window carries the success message.
        Window saved = await(() -> {
            for (Window w : Window.getWindows()) if (w.isShowing() && text(w).contains("Report data successfully saved")) return w;
            return null;
        });
        SwingUtilities.invokeAndWait(saved::dispose);
        // The file is read after the message window is gone; the report's account name proves the
        // report data was written.
        assertTrue(read(file).contains("ACME TRADING WAGES"), read(file));
    }

    @Test
    @Timeout(90)
    void aToDateBeforeTheFromDateIsRefused() throws Exception {
        LMReportView view = open();
        List<Component> years = all(view);
        // Only combo boxes whose first item is "2006" remain: the year boxes of the From and To
        // dates, in their order on the screen.
        years.removeIf(k -> !(k instanceof JComboBox) || !"2006".equals(((JComboBox) k).getItemAt(0)));
        // The second year box, taken as the To year, is set to its earliest year, which puts To
        // before the default From date.
        SwingUtilities.invokeAndWait(() -> ((JComboBox) years.get(1)).setSelectedIndex(0));
        // The click runs inside a lambda that cannot throw checked exceptions, so the checked
        // exception of invokeAndWait is wrapped.
        String shown = ScreenAid.messageDuring(() -> {
            try {
                SwingUtilities.invokeAndWait(ScreenAid.find(view, SBButton.class, "Search")::doClick);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(shown.contains("'To' Date must be later than or equal to the 'From' date"), shown);
    }

    /** Signs on and opens the report screen from Domestic, Cash Management. */
    static LMReportView open() throws Exception {
        // A fresh client is started for each screen opened, so no state is carried over from an
        // earlier test.
        new LogonJobsTest().startClient();
        MainFrame f = signOn("DEMO1", "SECRET1");
        // get() throws if no available module is a BebMain, which fails the test at once.
        BebMain domestic = (BebMain) Arrays.stream(SBUser.getAvailableModules()).filter(m -> m instanceof BebMain).findFirst().get();
        EntryPoint cash = Arrays.stream(domestic.getEntryPoints()).filter(e -> e.getName().equals("Cash Management")).findFirst().get();
        for (MenuElement e : cash.getPopupMenu().getSubElements())
            if (((JMenuItem) e).getText().equals("Liquidity Management-Reports")) SwingUtilities.invokeLater(((JMenuItem) e)::doClick);
        // The view counts only once it is inside the signed-on main frame.
        return await(() -> ScreenAid.find(f, LMReportView.class, null));
    }

    /** Opens the screen and searches the library with its default dates. */
    static LMReportView search() throws Exception {
        LMReportView view = open();
        SwingUtilities.invokeLater(ScreenAid.find(view, SBButton.class, "Search")::doClick);
        // Interest Allocation followed by its group line shows that the library rows for the
        // default dates have arrived.
        await(() -> text(view).contains("Interest Allocation\nACME GROUP") ? true : null);
        return view;
    }
}
