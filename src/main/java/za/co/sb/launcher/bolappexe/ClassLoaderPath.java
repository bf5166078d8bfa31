package za.co.sb.launcher.bolappexe;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.management.ManagementFactory;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class ClassLoaderPath {

  private static final Logger LOG = Logger.getAnonymousLogger();

  private static final String MULPTIPLE_APPS_PROPERTY = "multiple";
  private static final String MULPTIPLE_ALLOWED = "true";

  private static String installationRootPath;

  // prevent this class from being instantiated
  private ClassLoaderPath() {
  }

  private static final Class<?>[] parameters = new Class[] { URL.class };

  /**
   * Adds a file or jar path to the system class loader's search path.
   */
  public static void addFile(String fileName) throws IOException {

    File file = new File(fileName);
    addFile(file);
  }

  public static void addFile(File file) throws IOException {

    addURL(file.toURI().toURL());
  }

  public static void addURL(URL url) {
    // The cast only succeeds where the system class loader is a URLClassLoader; otherwise a
    // ClassCastException escapes, since it is thrown before the try block.
    URLClassLoader sysloader = (URLClassLoader) ClassLoader.getSystemClassLoader();
    Class<?> sysclass = URLClassLoader.class;
    try {
      // addURL is protected on URLClassLoader, so it is reached through reflection with
      // setAccessible.
      Method method = sysclass.getDeclaredMethod("addURL", parameters);
      method.setAccessible(true);
      method.invoke(sysloader, url);
    } catch (Exception e) {
      // A failure is only logged, so the caller carries on and a later loadClass fails instead.
      LOG.severe(e.getMessage());
    }
  }

  /*
   Multiple running instances are allowed when the "multiple" system
   property is set to "true".
   */
  public static boolean checkIsMultipleAppsAllowed() {
    // Any case of "true" enables it; an absent property means multiple instances are not allowed.
    return (System.getProperty(MULPTIPLE_APPS_PROPERTY)!=null)? (System.getProperty(MULPTIPLE_APPS_PROPERTY).equalsIgnoreCase(MULPTIPLE_ALLOWED))
        : false;
  }

  /**
   * Returns true when more than one process with this image name is listed, because the current
   * process always counts as one.
   */
  public static boolean checkBolIsRunning() throws IOException {
    if (checkIsMultipleAppsAllowed()) {
      return false;
    }
    int appProcesses=0;
    String appName=getApplicatioName();
    LOG.log(Level.INFO, "Running application name: {0}", appName);
    // On Windows, tasklist is filtered by image name; its output lines contain the name once for
    // each matching process.
    String command="tasklist /fi \"imagename eq "+appName+"\"";
    if (System.getProperty("os.name").contains("Mac")) {
      // Runtime.exec does not run a shell, so ps lists every process and the lines are
      // filtered by name below.
      command="ps -e";
    }
    Process process = Runtime.getRuntime().exec(command);
    try (InputStream err = process.getErrorStream(); OutputStream out = process.getOutputStream();
        BufferedReader input = new BufferedReader(new
      InputStreamReader(process.getInputStream()))) {
    String line;
    while ((line = input.readLine()) != null) {
      if (line.contains(appName)) {
        // The first match is this process itself; only a second match means another instance is
        // running.
        if (++appProcesses>1) {
          return true;
        }
      }
    }
    }
    return false;
  }

  public static void invokeLauncher()
      throws ClassNotFoundException, InstantiationException, IllegalAccessException,
      UnsupportedLookAndFeelException, InvocationTargetException, IOException, NoSuchMethodException {

    // Set before any dialog is shown, so the "already running" warning also uses the system look.
    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

    if (!checkBolIsRunning()) {
      // for loop through this dir and add files to class path one after the other
      File libDir = new File(getLibsPath());
      LOG.log(Level.INFO, "The lib file location to transverse is :[{0}]\n Exists? {1}",
              new Object[] {libDir.getAbsolutePath(), libDir.exists()});

      // add the libs
      File[] files = libDir.listFiles();
      // listFiles returns null when the directory cannot be read, which is reported as an
      // IOException.
      if (files == null) {
        throw new IOException("Cannot list " + libDir);
      }
      for (File aJar : files) {
        addFile(aJar.getCanonicalPath());

      }
      // now add the bolapplication.jar
      addFile(getInstallationRootPath() + File.separator + "app" + File.separator
          + "bolapplication.jar");

      // Loaded only after the libs and bolapplication.jar are on the class path; loading earlier
      // throws ClassNotFoundException.
      Class<?> bolAppLauncherClass = ClassLoader.getSystemClassLoader().
          loadClass("za.co.sb.launcher.bolapp.BOLAppLauncher");
      Class<?>[] noparams = new Class[] {};
      ClassLoader currentThreadClassLoader = Thread.currentThread().getContextClassLoader();
      Thread.currentThread().setContextClassLoader(currentThreadClassLoader);
      Method method = bolAppLauncherClass.getDeclaredMethod("launchBOLUpdates", noparams);
      method.setAccessible(true);
      // The method is invoked with the Class object as the receiver, which is only valid if
      // launchBOLUpdates is static.
      method.invoke(bolAppLauncherClass);
      // restore the class loader
      Thread.currentThread().setContextClassLoader(currentThreadClassLoader);
    } else {
      JOptionPane.showMessageDialog(null, "A version of "
          + getApplicatioName() + " is already running", "Already Running",
          JOptionPane.WARNING_MESSAGE);
    }
  }

  /**
   * We need to support generating the path from wherever the executable is installed
   */
  public static String getInstallationRootPath() throws UnsupportedEncodingException {
    // Computed once and cached for the life of the process.
    if (installationRootPath==null) {
      // The code source path is URL-encoded, for example a space appears as %20, which is why it
      // is decoded further down.
      installationRootPath = ClassLoaderPath.class.getProtectionDomain().getCodeSource().getLocation().getPath();
      // move two levels up from the location this class was loaded from
      File file = new File(installationRootPath);
      // For a jar at <root>/app/x.jar this gives the parent of <root>; a jar one level deeper, in
      // <root>/app/lib, gives <root>.
      installationRootPath= file.getParentFile().getParent();
      // if the path still ends in a lib directory, go up one more level
      if("lib".equals(new File(installationRootPath).getName())){
        installationRootPath=new File(installationRootPath).getParent(); //move upwards one level
      }
      installationRootPath=URLDecoder.decode(installationRootPath.replace("+", "%2B"), "UTF-8");
      file = new File(installationRootPath);
      if(!file.exists()) file.mkdir();
    }
    return installationRootPath;
  }

  /**
   * Get the library root directory
   * @throws UnsupportedEncodingException
   */
  public static String getLibsPath() throws UnsupportedEncodingException {
    // Throws a NullPointerException if the root cannot be listed.
    File rootDir = new File(getInstallationRootPath());
    // look for a lib directory inside an "app" (Windows) or "Java" (Mac) sub directory
    for (File subDir : rootDir.listFiles()) {
      if (subDir.isDirectory()) {
        String result = handleDirectory(subDir);
        if (result != null) {
          return result;
        }
      }
    }
    throw new IllegalStateException(
        "lib directory not found, not a valid Bol application installation.");
  }

  /**
   * Returns the absolute path of a "lib" directory directly inside an "app" or "Java" directory,
   * or null if there is none.
   */
  private static String handleDirectory(File subDir) {
    if ("app".equals(subDir.getName())) {
      LOG.info("[app] found, probably a Windows machine ...");
      for (File libDir : subDir.listFiles()) {
        if ("lib".equals(libDir.getName()) && libDir.isDirectory()) {
          LOG.info("We got us the libs dir at :"+libDir.getAbsolutePath());
          return libDir.getAbsolutePath();
        }
      }
    } else if ("Java".equals(subDir.getName())) {
      LOG.info("[Java] found, probably a Mac ...");
      for (File libDir : subDir.listFiles()) {
        if ("lib".equals(libDir.getName()) && libDir.isDirectory()) {
          LOG.info("We got us the libs dir at :"+libDir.getAbsolutePath());
          return libDir.getAbsolutePath();
        }
      }
    }
    return null;
  }

  /**
   * Looks up the name of the current process by its <code>process id</code>.
   *
   * getName() will give name as xxxx@computername, we split by "@" and taking
   * name[0] which is pid
   */
  private static String getApplicatioName() throws IOException {
    // The runtime name has the form pid@host; the part before "@" is the pid.
    String pid = ManagementFactory.getRuntimeMXBean().getName().split("@")[0];

    // Execute a command and get a list of result
    return (System.getProperty("os.name").contains("Mac")) ? getApplicationNameOnMac(pid)
        : getApplicationNameOnWin(pid);
  }

  private static String getApplicationNameOnWin(String pid) throws IOException {
    // Windows code: the image name is the first quoted CSV column
    String  command="tasklist /v /fo csv /nh /fi \"pid eq " + pid + "\"";

    Process process = Runtime.getRuntime().exec(command);
    try (BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
      String line = input.readLine();
      // With CSV output, the first column is the quoted image name, so the quotes are stripped,
      // e.g. "java.exe",... gives java.exe.
      return (line==null) ? null : line.substring(1, line.indexOf(',') - 1);
    }
  }

  private static String getApplicationNameOnMac(String pid) throws IOException {
    // mac command: the name is taken from the CMD column
    String  command="ps -p "+pid;


    Process process = Runtime.getRuntime().exec(command);
    try (BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
      String line = input.readLine();
      // The first line is the header; the CMD column's start offset is used to cut the command
      // from the next line.
      int pos=line.indexOf("CMD");
      line = input.readLine();
      // If no process row follows, line is null and this throws a NullPointerException.
      return line.substring(pos).trim();
    }
  }
}
