package za.co.sb.bolapp.util;

/**
 * Tells which operating system the application runs on, from the "os.name" system property.
 */
public class OSUtils {

    private static final String OS_NAME = System.getProperty("os.name", "");

    private OSUtils() {
    }

    /**
     * @return true on macOS
     */
    public static boolean isMac() {
        return OS_NAME.contains("Mac");
    }

    /**
     * @return true on Windows
     */
    public static boolean isWindows() {
        return OS_NAME.startsWith("Windows");
    }
}
