/*
 * Finds the application root from where this class was loaded and derives the lib folder from it.
 * It also updates the jars in lib: update has SignatureVerify check a new artifact, then the
 * artifact is copied into lib under a temporary .part name and moved into place while older
 * matching jars are deleted. During that delete-and-move step, the system class loader is closed
 * first, and afterwards every file in lib is added back to it by reflection, so the order is
 * close, delete, callback, re-add. Other helpers launch OS-specific installers, format byte
 * counts, derive artifact ids from jar names and compute per-jar checksums for comparing
 * directories.
 */
package za.co.sb.bolapp.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import za.co.sb.bolapp.ro.Installer;
import za.co.sb.bolapp.updater.SignatureVerify;
import za.co.sb.bolapp.util.aws.PerformanceReporting;
import za.co.sb.launcher.bolapp.BOLAppLauncher;

/**
 * Utility methods for installing and updating the application.
 */
public class InstallUtils {
    
    /**
     * Marker substring. Any file name that contains it is treated as the updater artifact whatever
     * its version format, both when deleting and when deriving a short name.
     */
    private static final String CLIENTUPDATER = "clientupdater";
    
    private InstallUtils() {        
    }
    /**
     * Obtain
     *
     * @return the applications root folder
     */
    public static String getApplicationFolder() {
        // Computed once, when Holder is first initialized; every later call returns the same
        // string.
        return InstallUtils.Holder.FOLDER;
    }

    /**
     * Obtain
     *
     * @return the location of libraries (lib directory)
     */
    public static String getLibFolder() {
        return getApplicationFolder() + File.separator + "lib";        
    }

    /**
     * Convert a byte value to a human readable size (B, kB, MB, ...)
     *
     * @param bytes byte value
     * @return the formatted size
     */
    public static String convertByteToMegaByte(long bytes) {
        // Decimal units of 1000 are used, not 1024.
        int unit = 1000;
        if (bytes < unit) {
            return bytes + " B";
        }
        // exp is the number of whole thousand-steps. For 1,500,000 bytes, log(1500000)/log(1000)
        // is about 2.06, so exp is 2, the prefix is M and the result is 1.5 MB. Values below 1000
        // return early, because exp would be 0 and charAt(-1) would throw.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        // Index exp - 1 selects the prefix, so exp 1 gives k and exp 6 gives E; the largest long
        // value gives exp 6, which stays within the six letters.
        String pre = ("kMGTPE").charAt(exp - 1) + "";
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Delete artifacts in the library folder with the specified prefix (artifactId)
     *
     * @param pattern deletes artifacts that start with the string prefix
     * @param postDeleteFunction method to run post delete
     */
    public static void deleteArtifacts(String pattern, Callable<Boolean> postDeleteFunction) {
        // Closing the system loader releases the jar files it holds open; the finally block
        // re-adds whatever is in lib afterwards, whether or not the callback succeeded.
        closeClassloader();
        // pattern is used as a regular expression, followed by a version-like run of digits, dots
        // and hyphens, optional letters and .jar. For example, pattern core matches
        // core-1.2.3-SNAPSHOT.jar. Separately, when pattern contains the updater marker, any file
        // whose name contains it is removed. Each delete result is only logged.
        Arrays.stream(new File(getLibFolder()).listFiles((File file, String filename) -> filename.matches(pattern + "[0-9-.]+[a-zA-Z-.]*"
                + "\\.jar")|| (filename.contains(CLIENTUPDATER) && pattern.contains(CLIENTUPDATER))))
                .forEach(x -> LogUtils.log(Level.INFO, "Deleting file: {0}; Status: {1}", x.getName(), x.delete()));
        try {
            // A null callback is allowed and skipped.
            if (postDeleteFunction != null) {
                postDeleteFunction.call();
            }
        } catch (Exception ex) {
            LogUtils.log(Level.SEVERE, ex.getMessage(), ex);
            // Rethrows the callback's exception as the same object, even though this method
            // declares no checked exceptions.
            rethrowExceptin(ex);
        } finally {
            addJarsToClassLoader();
        }
    }

    /**
     * Install an application - either an exe or dmg
     *
     * @param name the location of the file to install
     */
    public static void installApplication(String name) {
        // On an OS that is neither Windows nor Mac, nothing happens.
        if (OSUtils.isWindows()) {
            installExe(name);
        } else if (OSUtils.isMac()) {
            installDmg(name);
        }
    }

    /**
     * Obtain the installer URL to use for the installation
     *
     * @param installer the installer object
     * @return the URL to use
     */
    public static String getInstallerUrl(Installer installer) {
        String url;
        if (OSUtils.isWindows()) {
            // Any os.arch value containing 64 picks the 64-bit installer; every other value gets
            // the 32-bit one.
            url = System.getProperty("os.arch").contains("64")
                    ? installer.getX64() : installer.getX32();
        } else if (OSUtils.isMac()) {
            url = installer.getDmg();
        } else {
            throw new IllegalArgumentException("Unsupported OS: " + System.getProperty("os.name"));
        }
        return url;
    }

    /**
     * Obtain the artifact id from the name
     * @param jarNameWithTimeStamp
     * @return the artifact id of the name returned as string
     */
    public static String getShortJarName(String jarNameWithTimeStamp) {
        // Without the marker, each hyphen-separated token made only of letters, digits and
        // underscores, but not only of digits, is kept and rejoined with hyphens. For example,
        // core-client-123456-1.2.jar splits into core, client, 123456 and 1.2.jar: 123456 is all
        // digits and 1.2.jar contains dots, so the result is core-client.
        String updatedJarName = "";
        if (jarNameWithTimeStamp.contains(CLIENTUPDATER)) {
            updatedJarName = CLIENTUPDATER;
        } else {
            for (String string : jarNameWithTimeStamp.split("\\-")) {
                if (string.matches("[a-zA-Z0-9_]*") && !string.matches("[0-9]*")) {
                    if ("".equals(updatedJarName)) {
                        updatedJarName = string;
                    } else {
                        updatedJarName = updatedJarName + '-' + string;
                    }
                }
            }
        }
        return updatedJarName;
    }

    /**
     * Obtain the crc values for the specified directory of jar files
     * 
     * @param dir directory containing jar files
     * @return a map of name to crc value
     */
    public static Map<String, Long> getCrcForJarFilesInDir(File dir) {
        // Each jar is opened to compute its checksum. A jar that can't be read makes the whole
        // call throw the original IOException.
        return Arrays.stream(dir.listFiles(x -> x.getName().endsWith(".jar")))
                .collect(Collectors.toMap(File::getName, InstallUtils::getCrc));
    }

    /**
     * Delete the temp directory
     */
    public static void cleanupTemporaryDirectory() {
        // Only direct children are deleted before the folder itself. If a child is a non-empty
        // directory, its delete and the folder's delete both return false, which is only logged.
        // Exceptions are reported and logged, not thrown.
        String pathLoc = InstallUtils.getApplicationFolder();
        File tmp = new File(pathLoc + File.separator + "tmp");
        try {
            if (tmp.exists()) {
                for (File file : tmp.listFiles()) {
                    LogUtils.log(Level.INFO, "deleting file {0} in tmp-- {1}", file.getName(), file.delete());
                }
                LogUtils.log(Level.INFO, "tmp folder is deleted-- {0}", tmp.delete());
            }
        } catch (Exception exception) {
            PerformanceReporting.logException(exception, BOLAppLauncher.class.getCanonicalName(), "deleteTmp");
            LogUtils.log(Level.INFO, "Exception in deleteTmp " + exception);
        }
    }
    
    /**
     * Update a "product" - i.e. replace old artifact with new
     * @param tmp tmp directory of new files
     * @param fileName new file name
     * @param artifactId artifact to replace
     * @return true on success
     */
    public static boolean update(String tmp, String fileName, String artifactId) {
        try {
            // copy verifies the signature before anything in lib is touched. Each failure kind
            // then gets its own warning dialog, and the method returns false.
            copy(tmp + File.separator + fileName, artifactId);
            LogUtils.log(Level.FINE, "Updated library directory :" + getLibFolder());
            return true;
        } catch (FileNotFoundException fnfe) {
            JOptionPane.showMessageDialog(new JFrame(), BOLAppLauncher.resbund.getString("NOT_FOUND_PROPERTY_EX_MSG"), BOLAppLauncher.resbund.getString("UPDATE_PROPERTY_EX_MSG_TITLE"), JOptionPane.WARNING_MESSAGE);
            LogUtils.log(Level.SEVERE, "FileNotFoundException has occurred while copying : ", fnfe);
        } catch (IOException ioe) {
            JOptionPane.showMessageDialog(new JFrame(), BOLAppLauncher.resbund.getString("UPDATE_PROPERTY_EX_MSG"), BOLAppLauncher.resbund.getString("UPDATE_PROPERTY_EX_MSG_TITLE"), JOptionPane.WARNING_MESSAGE);
            LogUtils.log(Level.SEVERE, "IO Exception has occurred while copying : ", ioe);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(new JFrame(), BOLAppLauncher.resbund.getString("UPDATE_CON_EX_MSG"), BOLAppLauncher.resbund.getString("UPDATE_CON_EX_MSG_TITLE"), JOptionPane.WARNING_MESSAGE);
            LogUtils.log(Level.SEVERE, "Exception has occurred : ", ex);
        }
        return false;
    }
    
    /**
     * Rethrow an exception as-is
     * @param exception the exception to rethrow
     */
    public static void rethrowExceptin(Throwable exception) {
        // The generic T is inferred as an unchecked type at the call site and the cast is erased
        // at run time, so any Throwable, checked or not, propagates unchanged without being
        // declared.
        InstallUtils.throwException(exception);
    }
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwException(Throwable exception) throws T {
        throw (T) exception;
    }
    //** PRIVATE METHODS **//

    private static void addJarsToClassLoader() {
        // Every file in lib is added, not only jars; a failure for one file is logged and the rest
        // continue.
        Arrays.stream(new File(getLibFolder()).listFiles()).forEach(x -> {
            try {
                InstallUtils.addFileToClassLoader(x.getAbsolutePath());
            } catch (IOException ex) {
                LogUtils.log(Level.WARNING, ex.getMessage(), ex);
            }
        });
    }

    private static void closeClassloader() {
        URLClassLoader cla = (URLClassLoader) ClassLoader.getSystemClassLoader();
        try {
            cla.close();
        } catch (Exception ex) {
            LogUtils.log(Level.SEVERE, "Exception while closing URLClassLoader: ", ex);
        }
    }
    
    @SuppressWarnings({"rawtypes", "deprecation"})
    private static void addFileToClassLoader(String fileName) throws IOException {
        Class[] parameters = new Class[]{URL.class};
        URLClassLoader sysloader = (URLClassLoader) ClassLoader.getSystemClassLoader();
        @SuppressWarnings("rawtypes")
        Class sysclass = URLClassLoader.class;
        try {
            // addURL is protected on URLClassLoader, so it is reached by reflection and made
            // accessible; any failure is logged and swallowed.
            Method method = sysclass.getDeclaredMethod("addURL", parameters);
            method.setAccessible(true);
            method.invoke(sysloader, new File(fileName).toURI().toURL());
        } catch (Exception exception) {
            LogUtils.log(Level.SEVERE, exception.getMessage(), exception);
        }
    }

    private static void installExe(String path) {
        try {
            // The installer runs as a separate process, and this JVM exits immediately without
            // waiting for it.
            Runtime.getRuntime().exec(new String[]{path});
            LogUtils.log(Level.INFO, "After creating the new process for exe and path is: {0}", path);
            System.exit(0);
        } catch (Exception e) {
            LogUtils.log(Level.SEVERE, "Exception has occured inside installExe() : ", e);
            JOptionPane.showMessageDialog(new JFrame(), BOLAppLauncher.resbund.getObject("INSTALL_EXE_MSG"));
        }
    }

    private static void installDmg(String path) {
        try {
            // The dmg is passed to /usr/bin/open rather than executed directly.
            Runtime.getRuntime().exec(new String[]{"/usr/bin/open", path});
            LogUtils.log(Level.INFO, "After creating the new process for dmg and path is: {0}", path);
            System.exit(0);
        } catch (Exception e) {
            LogUtils.log(Level.SEVERE, "Exception has occured inside installDmg() : ", e);
            JOptionPane.showMessageDialog(new JFrame(), BOLAppLauncher.resbund.getObject("INSTALL_EXE_MSG"));
        }
    }

    private static long getCrc(File file)  {
        try (final JarFile jar = new JarFile(file)) {
            // Directories and every entry whose name contains META-INF/ are ignored, so manifests
            // and signature files don't change the value. The remaining CRCs are sorted,
            // de-duplicated and XORed starting from 0, so entry order has no effect. For example,
            // CRCs 5, 3 and 5 give 3 XOR 5 = 6. A jar with no counted entries gives 0.
            return jar.stream()
                    .filter(x -> !x.isDirectory())
                    .filter(x -> x.getName().indexOf("META-INF/") == -1)
                    .map(ZipEntry::getCrc)
                    .sorted()
                    .distinct()
                    .reduce(0L, (a, b) -> a ^ b);
        } catch (IOException ioe) {
            rethrowExceptin(ioe);
            // Never reached, because rethrowExceptin always throws; it is written only because
            // that method is declared void.
            return 0;
        }
    }

    private static void copy(final String source, final String artifactId) throws IOException {
        try {
            // A verification failure throws, so copyArtifact never runs for that file. The
            // exception is rethrown unchanged, which lets update tell FileNotFoundException and
            // IOException apart.
            final SignatureVerify sign = new SignatureVerify();
            sign.verifyFilesSignature(source);
            copyArtifact(source, artifactId);
        } catch (Exception ex) {
            rethrowExceptin(ex);
        }
    }

    private static void copyArtifact(final String source, final String artifactId) throws IOException {
        final File srcfile = new File(source);
        final File dstfile = new File(getLibFolder());
        // The .part file is created inside lib, so the move later stays within one folder, and the
        // old jar stays until the copy is complete. On a copy error, the partial file is deleted
        // and the error rethrown.
        final File partfile = File.createTempFile("artifact", ".part", dstfile);
        try (InputStream in = new FileInputStream(srcfile)) {
            try (OutputStream out = new FileOutputStream(partfile)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            }
        } catch (IOException ex) {
            LogUtils.log(Level.INFO, "Deleting file: {0}; Status: {1}", partfile.getName(), partfile.delete());
            throw ex;
        }
        // The callback runs while the class loader is closed: after matching old jars are deleted
        // and before lib is re-added. It moves the .part file to the source file's name, replacing
        // any file with that name.
        deleteArtifacts(artifactId, () -> {
            Files.move(partfile.toPath(), new File(dstfile, srcfile.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Boolean.TRUE;
        });
    }

    //** INNER CLASSES **//

    private static class Holder {

        /**
         * Class initialization runs this on first access to Holder and sets it exactly once, even
         * when several threads reach it at the same time.
         */
        private static final String FOLDER = determineApplicationPath();

        private static String determineApplicationPath() {
            String location;
            // URL path of the jar or classes directory holding this class, so characters such as
            // spaces are percent-encoded.
            location = InstallUtils.class.getProtectionDomain().getCodeSource().getLocation().getPath();
            File file = new File(location);
            // By default the root is two levels above the code location; on Mac it is only one
            // level above.
            location = file.getParentFile().getParent();
            if (OSUtils.isMac()) {
                location = file.getParent();
            }
            // Step out of a lib folder to reach the application root
            if ("lib".equals(new File(location).getName())) {
                location = new File(location).getParent();
            }
            try {
                // URLDecoder turns + into a space, so a literal + is first rewritten as %2B to
                // keep it. For example, My%20App+1 decodes to My App+1.
                location = URLDecoder.decode(location.replace("+", "%2B"), "utf-8");
            } catch (UnsupportedEncodingException ex) {
                rethrowExceptin(ex);
            }
            return location;
        }
    }
        
}
