/*
 * Sends application logging through one java.util.logging Logger that LoggerFactory returns when
 * it is first used. That logger is set to accept every level and, unless the bundler.file.logging
 * property is exactly false, gets a file handler in a logs folder under the application root.
 * createAppIssuesLog redirects System.out and System.err to a second file in the same folder. Both
 * file names end with LOGGER_TIME, which is fixed when the class loads, so all the files from one
 * run share the same suffix.
 */
package za.co.sb.bolapp.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import za.co.sb.bolapp.util.aws.PerformanceReporting;
import za.co.sb.core.client.logging.factory.LoggerFactory;
import za.co.sb.launcher.bolapp.BOLAppLauncher;

/**
 * Utility methods for working with logging. Wrapper for java.util.logging.Logger.
 *
 */
public class LogUtils {

    /**
     * Milliseconds since the epoch at class load. It gives names such as BOLAppUpdate_<time>.log
     * and BOLAppIssues_<time>.log for the same run.
     */
    public static final long LOGGER_TIME = new Date().getTime();
    
    private LogUtils() {        
    }
    
    // builds the file handler for the logs
    private static FileHandler buildFileHandler() {
        // Stays null when the folder, file or handler can't be set up; a warning dialog is shown
        // and getLogger then skips file logging.
        FileHandler handler = null;
        try {
            String pathLoc = InstallUtils.getApplicationFolder();
            File logFolder = new File(pathLoc + File.separator + "logs");
            if (!logFolder.exists()) {
                logFolder.mkdir();
            }
            File file = new File(pathLoc + File.separator + "logs" + File.separator + "BOLAppUpdate_" + LOGGER_TIME + ".log");
            if (!file.exists()) {
                file.createNewFile();
            }
            handler = new FileHandler(file.getPath());
            SimpleFormatter formatter = new SimpleFormatter();
            handler.setFormatter(formatter);
        } catch (IOException | SecurityException ex1) {
            JOptionPane.showMessageDialog(new JFrame(), BOLAppLauncher.resbund.getString("USET_FILE_EX_MSG"), BOLAppLauncher.resbund.getString("USET_FILE_EX_MSG_TITLE"), JOptionPane.WARNING_MESSAGE);
        }
        return handler;
    }

    /**
     * creates log file for BOLAppissue with all System.out and System.err
     * messages and replaces default System.out and System.err
     */
    public static void createAppIssuesLog() {
        PrintStream printStream = null;
        String pathLoc = InstallUtils.getApplicationFolder();
        File logFolder = new File(pathLoc + File.separator + "logs");
        if (!logFolder.exists()) {
            logFolder.mkdir();
        }
        File file = new File(pathLoc + File.separator + "logs" + File.separator + "BOLAppIssues_" + LOGGER_TIME + ".log");
        try {
            // Autoflush is on, so each println reaches the file without waiting for the buffer to
            // fill.
            printStream = new PrintStream(new BufferedOutputStream(new FileOutputStream(file)), true);
            log(Level.INFO, "PrintStream was created successfully");
        } catch (SecurityException secExc) {
            PerformanceReporting.logException(secExc, BOLAppLauncher.class.getCanonicalName(), "createAppIssuesLog");
            JOptionPane.showMessageDialog(new JFrame(), BOLAppLauncher.resbund.getString("FILE_SECURITY_EX"), BOLAppLauncher.resbund.getString("FILE_SECURITY_EX_TITLE"), JOptionPane.WARNING_MESSAGE);
            log(Level.SEVERE, "Security Exception has occurred inside setFileHandler()", secExc);
        } catch (IOException ioe) {
            PerformanceReporting.logException(ioe, BOLAppLauncher.class.getCanonicalName(), "createAppIssuesLog");
            JOptionPane.showMessageDialog(new JFrame(), BOLAppLauncher.resbund.getString("FILE_SECURITY_EX"), BOLAppLauncher.resbund.getString("FILE_SECURITY_EX_TITLE"), JOptionPane.WARNING_MESSAGE);
            log(Level.SEVERE, "IO Exception has occurred inside setsFileHandler()", ioe);
        }
        // The streams are replaced only when the file opened; otherwise output stays on the
        // original console streams.
        if (printStream != null) {
            System.setOut(printStream);
            System.setErr(printStream);
        }
        log(Level.INFO, "Setting Output for BOL Application Issues to file created : " + file.getName());
    }
    
    /**
     * Logging utility method
     * @param level the level of the log
     * @param message the message string to write to log
     * @param e an option list of object parameters (args). If this list contains a single
     * Throwable parameter, the Throwable is logged with its stack trace
     */    
    public static final void log(Level level, String message, Object... e) {                        
        // A single Throwable argument goes to the Throwable overload so its stack trace is
        // recorded. Otherwise the arguments fill the {0}, {1} placeholders, as in log(INFO,
        // "Deleting file: {0}", name). With two or more arguments, a Throwable among them is
        // treated as a plain parameter.
        if (e != null && e.length == 1 && e[0] instanceof Throwable) {
            // Log the Throwable with its stack trace
            java.lang.Throwable t = (Throwable) e[0];
            Holder.LOG.log(level, message, t);
        } else {        
            Holder.LOG.log(level, message, e);
        }
    }

    //** INNER CLASS **//
    private static class Holder {

        /**
         * Holder postpones creating the logger and its file handler until the first log call, and
         * this field is set only once.
         */
        private static final java.util.logging.Logger LOG = LogUtils.getLogger();

    }

    public static java.util.logging.Logger getLogger() {
       final Logger logger = LoggerFactory.getLoggerComponent().getLogger("x.y.z"); 
       logger.setLevel(Level.ALL);
       // Any other value of the property, including an unset one, keeps file logging on.
       if (!"false".equals(System.getProperty("bundler.file.logging"))) {
           FileHandler handler = buildFileHandler();
           if (handler != null) {
               logger.addHandler(handler);
           }
       }
       return logger;
    }
    
       
}
