/*
 * Puts the installation's jars on the system class loader at run time, then calls a test launcher
 * class from them by reflection. Each invoke method stops with a dialog if ClassLoaderPath reports
 * the application running. Otherwise it adds every entry of app/lib and then
 * app/bolapplication.jar through addURL, loads one named test class from the system loader, and
 * calls its no-argument static launchBOLUpdates. getFileLocation works out the installation root
 * once and caches it in a static field that every invoke method reads. A test class can only be
 * loaded after the jars are added.
 */
package za.co.sb.test.launcher.bolappexe;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import za.co.sb.launcher.bolappexe.ClassLoaderPath;

/**
 * Variants of the launcher that load test launcher classes in place of BOLAppLauncher.
 */
public class ClassLoaderPathTest {

  /**
   * Null until the first getFileLocation call fills it; later calls return the same value for the
   * rest of the JVM's life.
   */
  private static String filePath;

  /**
   * The parameter list of URLClassLoader.addURL(URL), used to look that protected method up by
   * reflection.
   */
  private static final Class<?>[] parameters = new Class[] { URL.class };

  public static void addFile(String fileName) throws IOException {

    File file = new File(fileName);
    addFile(file);
  }

  public static void addFile(File file) throws IOException {

    addURL(file.toURI().toURL());
  }

  public static void addURL(URL url) throws IOException {
    // The cast needs a system class loader that is a URLClassLoader, such as LauncherClassLoader
    // when the JVM is started with -Djava.system.class.loader naming it. Otherwise it throws
    // ClassCastException, which is outside the try block.
    URLClassLoader sysloader = (URLClassLoader) ClassLoader.getSystemClassLoader();
    Class<?> sysclass = URLClassLoader.class;
    try {
      // addURL is protected in URLClassLoader, so it is found with getDeclaredMethod on that class
      // and opened with setAccessible before being invoked on the loader.
      Method method = sysclass.getDeclaredMethod("addURL", parameters);
      method.setAccessible(true);
      // Any reflection failure is reported as an IOException, so a jar that cannot be added is
      // visible at once.
      method.invoke(sysloader, new Object[] { url });
    } catch (IllegalAccessException | IllegalArgumentException | NoSuchMethodException
        | SecurityException | InvocationTargetException e) {
      throw new IOException("Cannot add " + url + " to the class path", e);
    }
  }

  public static void main(String[] args)
      throws Exception {
    // Runs only the maintenance-check variant.
    invokeLauncherMaintenanceCheck();
  }

  public static void invokeLauncherMaintenanceCheck()
      throws Exception {
    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

    if (!ClassLoaderPath.checkBolIsRunning()) {
      // Unlike getLibsPath, the lib directory is fixed at app/lib, so a Mac "Java" layout is not
      // found.
      String fileLocation = getFileLocation() + File.separator + "app" + File.separator + "lib";
      // listFiles returns the entries in no fixed order and includes every entry, directories too,
      // and each of them is added as a class path URL.
      File[] files = new File(fileLocation).listFiles();
      // Throws an IOException if app/lib does not exist or cannot be read.
      if (files == null) {
        throw new IOException("Cannot list " + fileLocation);
      }
      for (File file : files) {

        ClassLoaderPathTest.addFile(fileLocation + File.separator + file.getName());
      }
      // Added after the lib jars; a URLClassLoader searches its URLs in the order added, so a
      // class present in both a lib jar and bolapplication.jar is taken from the lib jar.
      ClassLoaderPathTest
          .addFile(getFileLocation() + File.separator + "app" + File.separator + "bolapplication.jar");
      // Modal: the class is loaded only after the user closes this dialog.
      JOptionPane.showMessageDialog(null, "Checking Maintenance Page", "Maintenance Page",
          JOptionPane.WARNING_MESSAGE);
      // Must follow the addFile calls so the class can be found in bolapplication.jar.
      Class<?> bolAppLauncherClass = ClassLoader.getSystemClassLoader().
          loadClass("za.co.sb.test.launcher.bolapp.BOLAppMaintenanceCheckTest");
      Class<?>[] noparams = new Class[] {};

      // The context class loader is read before the launch so it can be set back once
      // launchBOLUpdates returns.
      ClassLoader currentThreadClassLoader = Thread.currentThread().getContextClassLoader();
      Thread.currentThread().setContextClassLoader(currentThreadClassLoader);

      // getDeclaredMethod finds only a method declared on that class itself, not an inherited one;
      // setAccessible lets a non-public launchBOLUpdates be called.
      Method method = bolAppLauncherClass.getDeclaredMethod("launchBOLUpdates", noparams);
      method.setAccessible(true);
      // Invoked statically through its Class object, as in the production launcher.
      method.invoke(bolAppLauncherClass);

      // Reached only when launchBOLUpdates returns normally; if it throws, invoke wraps the
      // exception in an InvocationTargetException that leaves this method.
      Thread.currentThread().setContextClassLoader(currentThreadClassLoader);
    } else {
      // No jars are added and no class is loaded in this case.
      JOptionPane.showMessageDialog(null, "Another instance of the application is already running", "Already Running",
          JOptionPane.WARNING_MESSAGE);
    }
  }

  /**
   * Same steps as invokeLauncherMaintenanceCheck, but it first shows the lib path and then runs
   * BOLAppJarUpdate.
   */
  public static void invokeLauncherForClientUpdater()
      throws Exception {
    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    if (!ClassLoaderPath.checkBolIsRunning()) {
      String fileLocation = getFileLocation() + File.separator + "app" + File.separator
          + "lib";
      // Shows the resolved lib path, so the derived root can be checked before loading.
      JOptionPane.showMessageDialog(null, fileLocation, "fileLocation", JOptionPane.WARNING_MESSAGE);
      File[] files = new File(fileLocation).listFiles();
      if (files == null) {
        throw new IOException("Cannot list " + fileLocation);
      }
      for (File file : files) {

        ClassLoaderPathTest.addFile(fileLocation + File.separator + file.getName());
      }
      ClassLoaderPathTest
          .addFile(getFileLocation() + File.separator + "app" + File.separator + "bolapplication.jar");
      ClassLoader currentThreadClassLoader = Thread.currentThread().getContextClassLoader();
      Thread.currentThread().setContextClassLoader(currentThreadClassLoader);

      Class<?>[] noparams = new Class[] {};

      JOptionPane.showMessageDialog(null, "Checking Client Updater and Other Jars Download", "Download Jars", JOptionPane.WARNING_MESSAGE);
      Class<?> bolAppLauncherClass1 = ClassLoader.getSystemClassLoader().
          loadClass("za.co.sb.test.launcher.bolapp.BOLAppJarUpdate");
      Method method1 = bolAppLauncherClass1.getDeclaredMethod("launchBOLUpdates", noparams);
      method1.setAccessible(true);
      method1.invoke(bolAppLauncherClass1);
      // restore the class loader
      Thread.currentThread().setContextClassLoader(currentThreadClassLoader);
    } else {
      JOptionPane.showMessageDialog(null, "Another instance of the application is already running", "Already Running",
          JOptionPane.WARNING_MESSAGE);
    }
  }

  /**
   * Same steps, running BOLAppExeTest.
   */
  public static void invokeLauncherForExeUpgrade()
      throws Exception {
    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    if (!ClassLoaderPath.checkBolIsRunning()) {
      String fileLocation = getFileLocation() + File.separator + "app" + File.separator
          + "lib";
      File[] files = new File(fileLocation).listFiles();
      if (files == null) {
        throw new IOException("Cannot list " + fileLocation);
      }
      for (File file : files) {

        ClassLoaderPathTest.addFile(fileLocation + File.separator + file.getName());
      }
      ClassLoaderPathTest
          .addFile(getFileLocation() + File.separator + "app" + File.separator + "bolapplication.jar");
      Class<?>[] noparams = new Class[] {};
      ClassLoader currentThreadClassLoader = Thread.currentThread().getContextClassLoader();
      Thread.currentThread().setContextClassLoader(currentThreadClassLoader);

      JOptionPane.showMessageDialog(null, "Checking Exe Upgrade", "Exe Upgrade", JOptionPane.WARNING_MESSAGE);

      Class<?> bolAppLauncherClass2 = ClassLoader.getSystemClassLoader().loadClass("za.co.sb.test.launcher.bolapp.BOLAppExeTest");

      Method method2 = bolAppLauncherClass2.getDeclaredMethod("launchBOLUpdates", noparams);
      method2.setAccessible(true);
      method2.invoke(bolAppLauncherClass2);
      // restore the class loader
      Thread.currentThread().setContextClassLoader(currentThreadClassLoader);
    } else {
      JOptionPane.showMessageDialog(null, "Another instance of the application is already running", "Already Running",
          JOptionPane.WARNING_MESSAGE);
    }
  }

  /**
   * Same steps, running BOLAppProxyTest.
   */
  public static void invokeLauncherProxyCheck() throws Exception {
    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    if (!ClassLoaderPath.checkBolIsRunning()) {
      String fileLocation = getFileLocation() + File.separator + "app" + File.separator
          + "lib";
      File[] files = new File(fileLocation).listFiles();
      if (files == null) {
        throw new IOException("Cannot list " + fileLocation);
      }
      for (File file : files) {
        ClassLoaderPathTest.addFile(fileLocation + File.separator + file.getName());
      }
      ClassLoaderPathTest
          .addFile(getFileLocation() + File.separator + "app" + File.separator
              + "bolapplication.jar");

      JOptionPane.showMessageDialog(null, "Checking Proxy pop up", "Proxy pop up", JOptionPane.WARNING_MESSAGE);
      Class<?> bolAppProxyTestClass = ClassLoader.getSystemClassLoader().
          loadClass("za.co.sb.test.launcher.bolapp.BOLAppProxyTest");
      Class<?>[] noparams = new Class[] {};

      ClassLoader currentThreadClassLoader = Thread.currentThread().getContextClassLoader();
      Thread.currentThread().setContextClassLoader(currentThreadClassLoader);

      Method method = bolAppProxyTestClass.getDeclaredMethod("launchBOLUpdates", noparams);
      method.setAccessible(true);
      method.invoke(bolAppProxyTestClass);

      Thread.currentThread().setContextClassLoader(currentThreadClassLoader);
    } else {
      JOptionPane.showMessageDialog(null, "Another instance of the application is already running", "Already Running",
          JOptionPane.WARNING_MESSAGE);
    }
  }

  /**
   * The root is two directory levels above the jar that holds ClassLoaderPath, or three when the
   * second level is named lib. For example, a jar at /opt/bol/lib/x/launcher.jar gives
   * /opt/bol/lib and then /opt/bol.
   */
  public static String getFileLocation() throws Exception {
    if (filePath == null) {
      // The path is derived from ClassLoaderPath's jar, not this class's, so both must be
      // installed in the same layout.
      filePath = ClassLoaderPath.class.getProtectionDomain().getCodeSource().getLocation().getPath();
      File file = new File(filePath);
      filePath = file.getParentFile().getParent();
      // Same rule as getInstallationRootPath: a path ending in a lib directory moves up one more
      // level.
      if ("lib".equals(new File(filePath).getName())) {
        filePath = new File(filePath).getParent();
      }
      // URLDecoder turns "+" into a space, so plus signs are first written as %2B to keep them;
      // for example "My%20Apps+1" becomes "My Apps+1".
      filePath = URLDecoder.decode(filePath.replace("+", "%2B"), "UTF-8");
      file = new File(filePath);
      // mkdir creates only the last directory; the path is returned whether or not it succeeds.
      if (!file.exists()) {
        file.mkdir();
      }
    }
    return filePath;
  }
}
