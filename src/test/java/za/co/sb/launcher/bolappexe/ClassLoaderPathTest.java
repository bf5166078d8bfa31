package za.co.sb.launcher.bolappexe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import za.co.sb.launcher.bolapp.RecordingClient;
import za.co.sb.launcher.bolapp.TestInstallation;
import za.co.sb.launcher.bolapp.TestInstallation.UpdateSite;

class ClassLoaderPathTest {

  @TempDir
  Path root;

  @Test
  void multipleCopiesMayRunOnlyWhenTheSettingSaysSo() throws Exception {
    System.setProperty("multiple", "TRUE");
    try {
      assertTrue(ClassLoaderPath.checkIsMultipleAppsAllowed());
      // with the setting, the launcher never looks for another running copy
      assertFalse(ClassLoaderPath.checkBolIsRunning());
      System.setProperty("multiple", "no");
      assertFalse(ClassLoaderPath.checkIsMultipleAppsAllowed());
    } finally {
      System.clearProperty("multiple");
    }
  }

  @Test
  void startedAsTheReadmeSaysItPutsTheInstalledJarsOnTheClassPathAndLaunchesTheClient() throws Exception {
    try (UpdateSite site = new UpdateSite()) {
      site.files.put("maintenance.json", "{\"systemMaint\": false}");
      site.files.put("package.json", new JSONObject().put("installer", new JSONObject().put("version", 1)
          .put("x32", "x32.exe").put("x64", "x64.exe").put("dmg", "app.dmg")).put("modules", new JSONArray()).toString());
      Map<String, String> release = new HashMap<>();
      release.put("maintenancePage", site.url() + "maintenance.json");
      release.put("updateSite", site.url());
      release.put("launcherClass", RecordingClient.class.getName());
      release.put("launcherArgs", "one\ntwo");
      TestInstallation installation = new TestInstallation(root, release);

      // only the launcher's own jar is on the class path; the client's classes are in app/lib
      Process launcher = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
          "-Dmultiple=true", "-Djava.system.class.loader=" + LauncherClassLoader.class.getName(),
          "--add-opens", "java.base/java.net=ALL-UNNAMED", "-D" + RecordingClient.FILE + "=" + installation.launched,
          "-cp", installation.app.resolve("BOLApp.jar").toString(), BOLApp.class.getName())
          .redirectErrorStream(true).redirectOutput(root.resolve("launcher.out").toFile()).start();
      try {
        boolean ended = launcher.waitFor(60, TimeUnit.SECONDS);
        String output = Files.readString(root.resolve("launcher.out"));
        assertEquals(Arrays.asList("one", "two"), installation.launchedWith(), output);
        assertTrue(ended, "the launcher did not end: " + output);
      } finally {
        launcher.destroyForcibly();
      }
    }
  }
}
