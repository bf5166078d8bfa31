package za.co.sb.launcher.bolappexe;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * System class loader for the launcher on Java 9 and later, where the JVM's own is no longer a
 * URLClassLoader. Started with
 * -Djava.system.class.loader=za.co.sb.launcher.bolappexe.LauncherClassLoader, it lets
 * ClassLoaderPath add the installation's jars to the system class path as it does on Java 8.
 */
public class LauncherClassLoader extends URLClassLoader {

  static {
    ClassLoader.registerAsParallelCapable();
  }

  /** Called by the JVM with the built-in application class loader as the parent. */
  public LauncherClassLoader(ClassLoader parent) {
    super(new URL[0], parent);
  }
}
