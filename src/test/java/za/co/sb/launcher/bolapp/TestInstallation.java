package za.co.sb.launcher.bolapp;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.logging.LogManager;
import java.util.stream.Stream;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpServer;

import za.co.sb.launcher.bolappexe.ClassLoaderPath;

/**
 * Test helper: an installation of the launcher in a folder, laid out as ClassLoaderPath and
 * InstallUtils find it (root/app/BOLApp.jar, the jars in root/app/lib), whose release file points
 * at a stand-in update site that the test starts on 127.0.0.1.
 */
public final class TestInstallation {

  private static final String[] RESOURCES = {"applicationresources.properties",
      "properties/release_CVA.properties", "properties/system_CVA.properties",
      "images/sbSplash.jpg", "images/Business Online.png"};

  public final Path root;
  public final Path app;
  public final Path lib;
  /** The file RecordingClient, the client these installations launch, writes its arguments to. */
  public final Path launched;

  /**
   * Installs the built classes and run-time files, with release_CVA.properties changed by the given
   * entries (the same settings the README's installation uses).
   */
  public TestInstallation(Path root, Map<String, String> release) throws IOException {
    this.root = root;
    this.app = Files.createDirectories(root.resolve("app"));
    this.lib = Files.createDirectories(app.resolve("lib"));
    this.launched = root.resolve("launched.txt");
    Path classes = location(ClassLoaderPath.class);
    try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(app.resolve("BOLApp.jar")))) {
      addClasses(jar, classes, "za/co/sb/launcher/bolappexe/");
    }
    try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(lib.resolve("bolapp-1.0.jar")))) {
      addClasses(jar, classes, "za/co/sb/");
      String client = RecordingClient.class.getName().replace('.', '/') + ".class";
      add(jar, client, RecordingClient.class.getResourceAsStream("/" + client));
      for (String name : RESOURCES) {
        InputStream in = TestInstallation.class.getResourceAsStream("/" + name);
        assertNotNull(in, name + " is not on the class path");
        if (name.startsWith("properties/release_")) {
          Properties properties = new Properties();
          properties.load(in);
          release.forEach(properties::setProperty);
          ByteArrayOutputStream bytes = new ByteArrayOutputStream();
          properties.store(bytes, null);
          in = new ByteArrayInputStream(bytes.toByteArray());
        }
        add(jar, name, in);
      }
    }
    Files.copy(location(JSONObject.class), lib.resolve("json.jar"));
    Files.copy(location(StringUtils.class), lib.resolve("commons-lang.jar"));
  }

  private static void addClasses(JarOutputStream jar, Path classes, String prefix) throws IOException {
    try (Stream<Path> files = Files.walk(classes.resolve(prefix))) {
      for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
        add(jar, classes.relativize(file).toString().replace(File.separatorChar, '/'), Files.newInputStream(file));
      }
    }
  }

  private static void add(JarOutputStream jar, String name, InputStream in) throws IOException {
    try (InputStream from = in) {
      jar.putNextEntry(new JarEntry(name));
      from.transferTo(jar);
      jar.closeEntry();
    }
  }

  /** The arguments the client was launched with, or null when it was not launched. */
  public List<String> launchedWith() throws IOException {
    return Files.exists(launched) ? Files.readAllLines(launched) : null;
  }

  /**
   * Starts the launcher in this JVM as ClassLoaderPath does (every file of app/lib on a class path
   * of its own, BOLAppLauncher.launchBOLUpdates on a thread whose context class loader it is).
   * Until the run is closed, System.exit ends only the calling thread and is recorded.
   */
  public Run start() throws IOException {
    return new Run(classLoader());
  }

  /** A class loader of every file in app/lib, as ClassLoaderPath adds them to the class path. */
  public URLClassLoader classLoader() throws IOException {
    List<URL> urls = new ArrayList<>();
    try (Stream<Path> files = Files.list(lib)) {
      for (Path file : (Iterable<Path>) files::iterator) {
        urls.add(file.toUri().toURL());
      }
    }
    return new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader());
  }

  /** One run of the launcher; closing it puts back what the launcher changes in the JVM. */
  public final class Run implements AutoCloseable {

    public final URLClassLoader loader;
    private final Thread thread;
    private final ExitTrap trap = new ExitTrap();
    private final Properties properties = (Properties) System.getProperties().clone();
    private final PrintStream out = System.out;
    private final PrintStream err = System.err;
    private final LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
    private final SecurityManager securityManager = System.getSecurityManager();

    private Run(URLClassLoader loader) {
      this.loader = loader;
      System.setProperty(RecordingClient.FILE, launched.toString());
      System.setSecurityManager(trap);
      thread = new Thread(() -> {
        try {
          loader.loadClass("za.co.sb.launcher.bolapp.BOLAppLauncher").getMethod("launchBOLUpdates").invoke(null);
        } catch (Throwable ended) {
          // System.exit or a failure: either way the launcher has stopped here
          if (!(ended.getCause() instanceof Exited)) {
            ended.printStackTrace(err);
          }
        }
      }, "launcher");
      thread.setContextClassLoader(loader);
      thread.setDaemon(true);
      thread.start();
    }

    /** Waits for the launcher to stop and gives the status it passed to System.exit, or null. */
    public Integer awaitEnd() throws InterruptedException {
      thread.join(30_000);
      if (thread.isAlive()) {
        fail("the launcher did not stop");
      }
      return trap.status;
    }

    /** A message from the launcher's own resource bundle. */
    public String message(String key) {
      return ResourceBundle.getBundle("applicationresources", Locale.ROOT, loader).getString(key);
    }

    @Override
    public void close() throws Exception {
      // closing its windows lets a launcher left waiting in a dialog go on, to its end
      for (int tries = 0; tries < 50 && (tries == 0 || thread.isAlive()); tries++) {
        SwingUtilities.invokeAndWait(() -> {
          for (Window window : Window.getWindows()) {
            window.dispose();
          }
        });
        thread.join(200);
      }
      System.setSecurityManager(securityManager);
      System.setOut(out);
      System.setErr(err);
      System.setProperties(properties);
      UIManager.setLookAndFeel(lookAndFeel);
      LogManager.getLogManager().reset();
      loader.close();
    }
  }

  /** Records System.exit and ends the calling thread instead of the JVM. */
  private static final class ExitTrap extends SecurityManager {

    private volatile Integer status;

    @Override
    public void checkPermission(Permission perm) {
      // everything else is allowed
    }

    @Override
    public void checkPermission(Permission perm, Object context) {
      // everything else is allowed
    }

    @Override
    public void checkExit(int exitStatus) {
      // JFrame.setDefaultCloseOperation(EXIT_ON_CLOSE) asks too: only Runtime.exit is an exit
      if (StackWalker.getInstance().walk(frames -> frames.anyMatch(
          frame -> frame.getClassName().equals(Runtime.class.getName()) && frame.getMethodName().equals("exit")))) {
        status = exitStatus;
        throw new Exited();
      }
    }
  }

  private static final class Exited extends Error {
    private static final long serialVersionUID = 1L;
  }

  /** Waits for a dialog of the launcher and gives its option pane. */
  public static JOptionPane awaitOptionPane() throws Exception {
    JDialog dialog = awaitWindow(JDialog.class, null);
    return find(dialog, JOptionPane.class);
  }

  /** Answers a dialog as a user would, with OK (JOptionPane.OK_OPTION) or one of its options. */
  public static void answer(JOptionPane pane, Object value) throws Exception {
    // the dialog resets its value once it has been shown: let that happen first
    SwingUtilities.invokeAndWait(() -> { });
    SwingUtilities.invokeAndWait(() -> pane.setValue(value));
  }

  /** Waits for a showing window of the given type, and title when one is given. */
  public static <T extends Window> T awaitWindow(Class<T> type, String title) throws Exception {
    for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; Thread.sleep(100)) {
      for (Window window : Window.getWindows()) {
        if (type.isInstance(window) && window.isShowing()
            && (title == null || title.equals(((Frame) window).getTitle()))) {
          return type.cast(window);
        }
      }
    }
    throw new AssertionError("no " + type.getSimpleName() + " " + (title == null ? "" : title) + " shown");
  }

  /** The first component of the given type inside a container. */
  public static <T> T find(Container container, Class<T> type) {
    for (Component component : container.getComponents()) {
      if (type.isInstance(component)) {
        return type.cast(component);
      }
      if (component instanceof Container) {
        T found = find((Container) component, type);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** Where a class was loaded from (a folder of classes or a jar). */
  private static Path location(Class<?> type) {
    try {
      return Paths.get(type.getProtectionDomain().getCodeSource().getLocation().toURI());
    } catch (URISyntaxException e) {
      throw new IllegalStateException(e);
    }
  }

  /**
   * Stand-in update site on 127.0.0.1 at a free port: it serves the files put into it under
   * /bolupdate/ and answers 404 to any other path; it records the paths asked for, in order.
   */
  public static final class UpdateSite implements AutoCloseable {

    public final Map<String, String> files = new ConcurrentHashMap<>();
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;

    public UpdateSite() throws IOException {
      server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
      server.createContext("/", exchange -> {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        String body = path.startsWith("/bolupdate/") ? files.get(path.substring("/bolupdate/".length())) : null;
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
          out.write(bytes);
        }
      });
      server.start();
    }

    /** The update site's URL, as the release file's updateSite holds it. */
    public String url() {
      return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/bolupdate/";
    }

    @Override
    public void close() {
      server.stop(0);
    }
  }
}
