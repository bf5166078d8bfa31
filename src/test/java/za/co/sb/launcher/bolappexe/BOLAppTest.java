/*
 * Starts the launcher as a separate Java process from an installation built in a temporary folder,
 * against an HTTP update site served from a folder, and judges it by its log. start lays out the
 * installation, writes release properties pointing the maintenance check and update site at the
 * local server, and starts the process with its output in launcher.log. awaitLog polls that file,
 * optionally pressing space through a Robot to answer dialogs. After each test stop kills the
 * process and stops the site.
 */
package za.co.sb.launcher.bolappexe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import standin.updatesite.UpdateSite;
import za.co.sb.bolapp.util.InstallUtils;

/**
 * The launcher started as its users start it, from an installation (root/app/BOLApp, the jars in
 * root/app/lib) whose release file points at the update site stand-in.
 */
class BOLAppTest {

  /**
   * Fresh for each test; holds launcher.log, and the installation unless a test gives another
   * folder.
   */
  @TempDir
  Path root;

  private HttpServer site;
  private Process launcher;

  @AfterEach
  void stop() {
    // Both are set by start, which every test calls; forcible because a launched client keeps
    // running.
    launcher.destroyForcibly();
    site.stop(0);
  }

  private void start(Path siteFolder) throws Exception {
    // Installs at the temp root and uses the site's own maintenance.json.
    start(siteFolder, root, null);
  }

  /** Installs in the folder given; the maintenance page is the update site's where none is given. */
  private void start(Path siteFolder, Path installation, String maintenancePage) throws Exception {
    // Port 0 lets the system pick a free port, read back below for the URLs.
    site = UpdateSite.start(0, siteFolder);
    Path app = installation.resolve("app");
    Path lib = Files.createDirectories(app.resolve("lib"));
    // The location BOLApp's classes were loaded from, walked below as a folder.
    Path classes = Paths.get(BOLApp.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    // Links BOLApp/za/co/sb/launcher/bolappexe to the compiled launcher package, so the class path
    // folder given to java finds BOLApp.
    Files.createSymbolicLink(Files.createDirectories(app.resolve("BOLApp/za/co/sb/launcher")).resolve("bolappexe"),
        classes.resolve("za/co/sb/launcher/bolappexe"));
    // the classes are copied (the launcher finds its folder from theirs), the jars linked: one of each artifact
    try (Stream<Path> files = Files.walk(classes)) {
      // Files.walk gives each folder before its contents, and copying a folder makes an empty one,
      // so every target folder exists before its files are copied.
      for (Path file : (Iterable<Path>) files::iterator) {
        Files.copy(file, lib.resolve("classes").resolve(classes.relativize(file).toString()));
      }
    }
    // A jar whose short name was already added is skipped, so only the first jar of each artifact
    // on the class path is linked.
    Set<String> artifacts = new HashSet<>();
    for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
      Path jar = Paths.get(entry);
      if (entry.endsWith(".jar") && artifacts.add(InstallUtils.getShortJarName(jar.getFileName().toString()))) {
        Files.createSymbolicLink(lib.resolve(jar.getFileName()), jar);
      }
    }
    Properties release = new Properties();
    // Starts from the launcher's packaged release settings and overrides only the two URLs.
    release.load(BOLApp.class.getResourceAsStream("/properties/release_CVA.properties"));
    String url = "http://127.0.0.1:" + site.getAddress().getPort() + "/";
    // A null maintenancePage means the site's own maintenance.json.
    release.setProperty("maintenancePage", maintenancePage != null ? maintenancePage : url + "maintenance.json");
    release.setProperty("updateSite", url);
    // Written under BOLApp/properties, beside the linked classes on the launched process's class
    // path.
    try (OutputStream out = Files.newOutputStream(Files.createDirectories(app.resolve("BOLApp/properties")).resolve("release_CVA.properties"))) {
      release.store(out, null);
    }
    // -Dmultiple=true lets this copy run whatever else is running, as ClassLoaderPathTest checks;
    // LauncherClassLoader becomes the system class loader with java.net opened to it, and only the
    // BOLApp folder is on the class path.
    launcher = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-Dmultiple=true",
        "-Djava.system.class.loader=" + LauncherClassLoader.class.getName(), "--add-opens", "java.base/java.net=ALL-UNNAMED",
        "-cp", app.resolve("BOLApp").toString(), BOLApp.class.getName())
        .redirectErrorStream(true).redirectOutput(root.resolve("launcher.log").toFile()).start();
  }

  /** Waits for the launcher's log to say the text; when answering, presses space meanwhile, as a user on its dialog. */
  private String awaitLog(String text, boolean answering) throws Exception {
    // Robot key presses go to whichever window has the focus.
    Robot user = new Robot();
    String log = "";
    // Up to 120 reads half a second apart, about a minute; the sleep runs after each read as the
    // loop's update.
    for (int i = 0; i < 120 && !log.contains(text); i++, Thread.sleep(500)) {
      if (answering) {
        user.keyPress(KeyEvent.VK_SPACE);
        user.keyRelease(KeyEvent.VK_SPACE);
      }
      log = Files.readString(root.resolve("launcher.log"));
    }
    // fail throws, so its generic return only gives the conditional its String type.
    return log.contains(text) ? log : fail("the launcher never logged \"" + text + "\":\n" + log);
  }

  @Test
  void withTheSystemUpAndNothingToUpdateItLaunchesTheClient() throws Exception {
    start(Paths.get("stubs/data/updatesite"));
    // Logged when the launcher hands over to the client's main class.
    String log = awaitLog("Lauching the Applicaiton with launcher class:za.co.melnovan.main.MainApp", false);
    assertTrue(log.contains("Launching Bol Application"), log);
    // The site has nothing newer, so no update step is logged.
    assertFalse(log.contains("Starting update"), log);
    // MainApp.main has returned: the launcher hands its output to the issues log
    awaitLog("Setting Output for BOL Application Issues", false);
  }

  @Test
  void installedInAFolderWithLibAndAPlusInItsPathItLaunchesTheClient() throws Exception {
    // The installation path holds both a library folder and a plus sign, and the launcher must
    // still find its files.
    start(Paths.get("stubs/data/updatesite"), root.resolve("library").resolve("BOL+Client"), null);
    awaitLog("Lauching the Applicaiton with launcher class:za.co.melnovan.main.MainApp", false);
  }

  @Test
  void whenTheMaintenancePageStallsItGivesUpAndSaysSo() throws Exception {
    // the server takes the connection and never answers
    try (ServerSocket stalled = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
      // With a backlog of 50 the system accepts the connection while nothing reads it, so the
      // maintenance request waits until the launcher gives up.
      start(Paths.get("stubs/data/updatesite"), root, "http://127.0.0.1:" + stalled.getLocalPort() + "/maintenance.json");
      awaitLog("retry for maintenance check failed", false);
    }
  }

  @Test
  void inMaintenanceItShowsTheMessageAndStops(@TempDir Path siteFolder) throws Exception {
    // The site says the system is in maintenance.
    Files.writeString(siteFolder.resolve("maintenance.json"), "{\"systemMaint\": true}");
    start(siteFolder);
    awaitLog("Bol Application is under Maintenance", false);
    Robot user = new Robot();
    // Space answers the maintenance message; up to 20 rounds, each waiting half a second for the
    // process to end.
    for (int i = 0; i < 20 && launcher.isAlive(); i++, launcher.waitFor(500, TimeUnit.MILLISECONDS)) {
      user.keyPress(KeyEvent.VK_SPACE);
      user.keyRelease(KeyEvent.VK_SPACE);
    }
    // exitValue throws if the process is still running, which fails the test.
    assertEquals(0, launcher.exitValue());
    // The launcher stops before asking for the update package.
    assertFalse(Files.readString(root.resolve("launcher.log")).contains("package.json"));
  }

  @Test
  void whenTheUpdateCheckFailsItOpensTheErrorConsole(@TempDir Path siteFolder) throws Exception {
    // the site has no package.json
    Files.writeString(siteFolder.resolve("maintenance.json"), "{\"systemMaint\": false}");
    // The site answers the maintenance check but has no update package.
    start(siteFolder);
    awaitLog("Exception occured during update process", false);
    // the first button, "Error Console", has the focus
    awaitLog("Response code: 0", true);
    // Gives the console a second before checking the process is still running with no error
    // opening it.
    Thread.sleep(1000);
    assertTrue(launcher.isAlive());
    assertFalse(Files.readString(root.resolve("launcher.log")).contains("Exception occured while opening error console"));
  }
}
