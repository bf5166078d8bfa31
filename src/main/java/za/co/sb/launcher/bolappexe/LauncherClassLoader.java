package za.co.sb.launcher.bolappexe;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * System class loader for Java 9 and later, where the JVM's own is no longer a URLClassLoader, so
 * that ClassLoaderPath can add the installation's jars to it. Started with
 * -Djava.system.class.loader=za.co.sb.launcher.bolappexe.LauncherClassLoader
 */
public class LauncherClassLoader extends URLClassLoader {

  public LauncherClassLoader(ClassLoader parent) {
    super(new URL[0], parent);
  }
}
