package za.co.sb.launcher.bolappexe;

/**
 * Entry point that hands control to the launcher in ClassLoaderPath.
 */
public class BOLApp {

    /** This is the main method which launches the BOL Application */

  public static void main(String[] args)
      throws Exception {
      // we need to check if the application is running
      ClassLoaderPath.invokeLauncher();

  }
}
