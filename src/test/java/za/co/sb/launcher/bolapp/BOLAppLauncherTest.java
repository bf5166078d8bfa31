package za.co.sb.launcher.bolapp;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.launcher.bolapp.TestInstallation.Run;
import za.co.sb.launcher.bolapp.TestInstallation.UpdateSite;

/**
 * The launcher's jobs after the start, run in this JVM from an installation in a temporary folder
 * against a stand-in update site on 127.0.0.1.
 */
class BOLAppLauncherTest {

  @TempDir
  Path root;

  private UpdateSite site;
  private TestInstallation installation;

  @BeforeEach
  void install() throws Exception {
    site = new UpdateSite();
    Map<String, String> release = new HashMap<>();
    release.put("maintenancePage", site.url() + "maintenance.json");
    release.put("updateSite", site.url());
    release.put("launcherClass", RecordingClient.class.getName());
    release.put("launcherArgs", "first\n second ");
    installation = new TestInstallation(root, release);
  }

  @AfterEach
  void stopSite() {
    site.close();
  }

  private static String packageJson(JSONArray modules) {
    return new JSONObject().put("installer", new JSONObject().put("version", 1).put("x32", "x32.exe")
        .put("x64", "x64.exe").put("dmg", "app.dmg")).put("modules", modules).toString();
  }

  @Test
  void systemUpAndNothingToUpdateLaunchesTheClientWithTheJarsAsTheyAre() throws Exception {
    String[] jars = installation.lib.toFile().list();
    // the site lists every installed jar with the CRC the launcher computes for it
    JSONArray modules = new JSONArray();
    try (URLClassLoader loader = installation.classLoader()) {
      @SuppressWarnings("unchecked")
      Map<String, Long> crcs = (Map<String, Long>) loader.loadClass("za.co.sb.bolapp.util.InstallUtils")
          .getMethod("getCrcForJarFilesInDir", File.class).invoke(null, installation.lib.toFile());
      crcs.forEach((name, crc) -> modules.put(new JSONObject().put("fileName", name).put("crc", crc)));
    }
    site.files.put("maintenance.json", "{\"systemMaint\": false}");
    site.files.put("package.json", packageJson(modules));
    try (Run run = installation.start()) {
      assertNull(run.awaitEnd());
      assertEquals(Arrays.asList("/bolupdate/maintenance.json", "/bolupdate/package.json"), site.requests);
      assertEquals(Arrays.asList("first", "second"), installation.launchedWith());
      String[] after = installation.lib.toFile().list();
      Arrays.sort(jars);
      Arrays.sort(after);
      assertArrayEquals(jars, after);
      assertFalse(Files.exists(installation.app.resolve("DownloadedFiles.txt")));
    }
  }

  @Test
  void systemInMaintenanceShowsTheMessageAndStops() throws Exception {
    site.files.put("maintenance.json", "{\"systemMaint\": true}");
    site.files.put("package.json", packageJson(new JSONArray()));
    try (Run run = installation.start()) {
      JOptionPane message = TestInstallation.awaitOptionPane();
      assertEquals(run.message("MAINTENANCE_IN_PROGRESS"), message.getMessage());
      TestInstallation.answer(message, JOptionPane.OK_OPTION);

      assertEquals(Integer.valueOf(0), run.awaitEnd());
      assertEquals(Arrays.asList("/bolupdate/maintenance.json"), site.requests);
      assertNull(installation.launchedWith());
    }
  }

  @Test
  void aFailureBeforeTheSplashShowsItsOwnMessage() throws Exception {
    // the launcher's log file can't be made: its first log line fails
    Files.write(installation.app.resolve("logs"), new byte[0]);
    site.files.put("maintenance.json", "{\"systemMaint\": true}");
    try (Run run = installation.start()) {
      JOptionPane message = TestInstallation.awaitOptionPane();
      assertEquals(run.message("USET_FILE_EX_MSG"), message.getMessage());
      TestInstallation.answer(message, JOptionPane.OK_OPTION);
      // then it goes on: here, to the maintenance message
      TestInstallation.answer(TestInstallation.awaitOptionPane(), JOptionPane.OK_OPTION);
      assertEquals(Integer.valueOf(0), run.awaitEnd());
    }
  }

  @Test
  void failedUpdateCheckOpensTheErrorConsoleWithTheLog() throws Exception {
    // the site has no package.json
    site.files.put("maintenance.json", "{\"systemMaint\": false}");
    try (Run run = installation.start()) {
      JOptionPane choice = TestInstallation.awaitOptionPane();
      assertEquals("Error Console", choice.getOptions()[0]);
      TestInstallation.answer(choice, "Error Console");

      JFrame console = TestInstallation.awaitWindow(JFrame.class, "ErrorConsole");
      String log = TestInstallation.find(console.getContentPane(), JTextArea.class).getText();
      assertTrue(log.contains("Exception occured during update process"), log);
      assertTrue(log.contains(site.url() + "package.json"), log);
      assertNull(run.awaitEnd());
      assertNull(installation.launchedWith());
    }
  }
}
