/*
 * Signs on as each of two operators in turn. For every module entry point whose popup menu has an
 * Operational Guide item, it clicks the item and checks that the guide bundled as a class-path
 * resource was written, byte for byte, to a fixed file in the temporary directory. Any message box
 * that shows must name that file's path, and it is closed before the next entry point. The number
 * of items found across both operators is checked at the end.
 */
package za.co.quabero.util;

import static org.junit.jupiter.api.Assertions.*;
import static za.co.melnovan.main.LogonJobsTest.*;

import java.awt.Dialog;
import java.awt.Label;
import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.Installable;
import za.co.melnovan.main.LogonJobsTest;
import za.co.quabero.SBComponents.SBUser;

/** Help > Operational Guide in every module's help menu hands the shipped guide to the desktop as a file. */
public class SBHelpJobsTest {

    @BeforeAll
    static void start() throws Exception {
        startServer();
    }

    @AfterAll
    static void stop() throws Exception {
        stopServer();
    }

    @Test
    @Timeout(120)
    void operationalGuideOfEveryHelpMenuIsHandedOverAsTheShippedFile() throws Exception {
        byte[] guide;
        // Read through the same class loader as SBHelp to serve as the reference copy; a missing
        // resource gives null and fails here.
        try (InputStream in = SBHelp.class.getClassLoader().getResourceAsStream("pdfs/operational_guide.pdf")) {
            guide = in.readAllBytes();
        }
        // The first five bytes must be the PDF signature, so an empty or non-PDF resource fails
        // before any comparison.
        assertTrue(new String(guide, 0, 5).equals("%PDF-"));
        List<String> opened = new ArrayList<>();
        for (String[] operator : new String[][] {{"DEMO1", "SECRET1"}, {"DEMFX", "SECRETFX"}}) {
            // A fresh client per operator, so the modules listed are those of that operator's
            // sign-on.
            new LogonJobsTest().startClient();
            signOn(operator);
            for (Object module : SBUser.getAvailableModules())
                for (EntryPoint e : ((Installable) module).getEntryPoints()) {
                    JMenuItem item = e.getPopupMenu() == null ? null : item(e.getPopupMenu(), "Operational Guide");
                    if (item == null) continue;
                    File file = new File(System.getProperty("java.io.tmpdir"), "operational_guide.pdf");
                    // Deleted first, so the file read below is the one this click wrote and not
                    // one left by an earlier item.
                    file.delete();
                    // invokeLater, because the action may open a modal box that would block an
                    // invokeAndWait on the click itself.
                    SwingUtilities.invokeLater(item::doClick);
                    SwingUtilities.invokeAndWait(() -> { });   // the item's action has ended, or shows a message box
                    // The entry point's name labels a failure.
                    assertArrayEquals(guide, Files.readAllBytes(file.toPath()), e.getName());
                    for (Window w : Window.getWindows())   // none, or the desktop's own failure to open the file it was handed (no viewer here)
                        if (w instanceof Dialog && w.isShowing()) {
                            String shown = all(w).stream().filter(k -> k instanceof Label).map(k -> ((Label) k).getText()).collect(Collectors.joining(" "));
                            // The labels must contain "file:" plus the path, for example
                            // file:/tmp/operational_guide.pdf.
                            assertTrue(shown.contains("file:" + file.getPath()), e.getName() + ": " + text(w) + shown);
                            SwingUtilities.invokeAndWait(w::dispose);
                        }
                    opened.add(module.getClass().getSimpleName());
                }
        }
        // Seven items in all across both sign-ons. A module that offers the item from several
        // entry points counts once per entry point.
        assertEquals(7, opened.size(), opened.toString());
    }
}
