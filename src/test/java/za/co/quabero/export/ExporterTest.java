/*
 * Exercises Exporter with a dynamic proxy SBOrbClient and a file chooser overridden to pick a file
 * in a temporary folder. In the first test the proxy checks the load request, builds the requested
 * export class reflectively and fills it from fixed rows; the test then checks the CSV lines
 * written and the folder remembered. In the second test every call fails, and the test checks that
 * the error reaches the caller and that the progress animation thread ends. Both tests remove the
 * preferences file afterwards if it did not exist before.
 */
package za.co.quabero.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.quabero.importFlow.AnimFrame;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;

/** An export asks the middle tier for the rows, writes them as CSV to the file chosen, and remembers its folder. */
class ExporterTest {

    @Test
    void exportWritesTheRowsTheServerLoadsAndRemembersTheFolder(@TempDir File dir) throws Exception {
        SBData rows = new SBData();
        // Two records of five fields, each followed by ß: USD,Y,Y,2,1 and JPY,N,Y,0,100.
        rows.setDataBuffer("USD\u00dfY\u00dfY\u00df2\u00df1\u00dfJPY\u00dfN\u00dfY\u00df0\u00df100\u00df");
        // The proxy requires "ICMLoadExportObject" and the message id, instantiates the class
        // named in the LoadInformation and loads the rows into it.
        SBOrbClient orb = (SBOrbClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {SBOrbClient.class}, (proxy, method, args) -> {
                    assertEquals("ICMLoadExportObject", args[1]);
                    LoadInformation info = (LoadInformation) args[0];
                    assertEquals("O ICM GET CURRENCIES", info.getSBParam().getMessageId());
                    DataSetLoadable loaded = (DataSetLoadable) Class.forName(info.getClassName())
                            .getDeclaredConstructor().newInstance();
                    loaded.loadFromSBData(rows);
                    return loaded;
                });
        File out = new File(dir, "currencies.csv");
        JFrame frame = new JFrame();
        frame.setVisible(true);
        // The overridden processDialog selects the file and returns true, so no chooser is shown.
        Exporter exporter = new Exporter(orb, frame) {
            protected boolean processDialog(JFileChooser dialog) {
                dialog.setSelectedFile(out);
                return true;
            }
        };
        LoadInformation info = new LoadInformation();
        info.setClassName("za.co.quabero.icm_export.CurrencyExportInfo");
        info.setDataRetrievingMessageID("O ICM GET CURRENCIES");

        // The export records its folder in this properties file; it is deleted afterwards only if
        // the test created it.
        File prefs = new File("c:\\sbic\\path_preferences_export.properties");
        boolean hadPrefs = prefs.exists();
        try {
            assertTrue(exporter.export(info));
            // Each record is written as one CSV line, with "001" put in front of its fields.
            assertEquals(List.of("001,USD,Y,Y,2,1", "001,JPY,N,Y,0,100"), Files.readAllLines(out.toPath()));
            // The remembered path is the folder of the chosen file.
            assertEquals(dir.getAbsolutePath(), exporter.getExportPath());
        } finally {
            frame.dispose();
            if (!hadPrefs) prefs.delete();
        }
    }

    @Test
    void aFailedServerCallStopsTheExportProgressAnimation(@TempDir File dir) throws Exception {
        SBOrbClient orb = (SBOrbClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {SBOrbClient.class}, (proxy, method, args) -> {
                    // Every call fails, whatever its method.
                    throw new Exception("server unavailable");
                });
        JFrame frame = new JFrame();
        frame.setVisible(true);
        Exporter exporter = new Exporter(orb, frame) {
            protected boolean processDialog(JFileChooser dialog) {
                dialog.setSelectedFile(new File(dir, "currencies.csv"));
                return true;
            }
        };
        LoadInformation info = new LoadInformation();
        info.setClassName("za.co.quabero.icm_export.CurrencyExportInfo");
        info.setDataRetrievingMessageID("O ICM GET CURRENCIES");

        File prefs = new File("c:\\sbic\\path_preferences_export.properties");
        boolean hadPrefs = prefs.exists();
        try {
            // The server's exception reaches the caller unchanged.
            Exception thrown = assertThrows(Exception.class, () -> exporter.export(info));
            assertEquals("server unavailable", thrown.getMessage());
            // The animation ends on its own thread, so this polls for up to ten seconds before
            // asserting.
            long deadline = System.currentTimeMillis() + 10000;
            while (animations() > 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
            }
            assertEquals(0, animations());   // the "Exporting in progress" window is gone
        } finally {
            frame.dispose();
            if (!hadPrefs) prefs.delete();
        }
    }

    private static long animations() {
        // AnimFrame is counted as a live thread among all the JVM's threads.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof AnimFrame && t.isAlive()).count();
    }
}
