/*
 * Bootstraps a desktop client by deciding whether to install a new installer, download updated
 * jars, or start the installed application. launchBOLUpdates loads the static resource bundle,
 * sets the login type, look and feel and proxy handling, then constructs this panel. The
 * constructor does the rest: it shows a splash, loads classpath and bundler properties, and may
 * query a maintenance endpoint before invokeLauncher. invokeLauncher fetches package.json from the
 * update site and compares installer version and per-jar CRCs with the local lib folder. Most
 * failures end in a dialog followed by System.exit or a retry that re-runs launchBOLUpdates.
 */
package za.co.sb.launcher.bolapp;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.ProxySelector;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.stream.Collectors;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import za.co.sb.bolapp.ro.Installer;
import za.co.sb.bolapp.ro.Module;
import za.co.sb.bolapp.ro.Release;
import za.co.sb.bolapp.updater.DownloaderAndProgressBar;
import za.co.sb.bolapp.updater.ErrorConsole;
import za.co.sb.bolapp.util.HttpUtils;
import za.co.sb.bolapp.util.InstallUtils;
import za.co.sb.bolapp.util.LogUtils;
import za.co.sb.bolapp.util.OSUtils;
import za.co.sb.bolapp.util.aws.EventLogRecord;
import za.co.sb.bolapp.util.aws.PerformanceReporting;

/**
 * This class is for bootstrapping the major jar files.
 */
@SuppressWarnings("PMD.AvoidCatchingGenericException")
public class BOLAppLauncher extends JPanel {



    private static final String TITLE_ERROR = "Error!";
    /**
     * Used both as a log message and as the text of the error dialogs shown when the update check
     * fails.
     */
    private static final String TITLE_EXCEPTION_OCCURED_DURING_UPDATE_PROCESS = "Exception occured during update process";
    /**
     * Charset name used for reading and rewriting proxy.properties and for URL-decoding the jar
     * path.
     */
    private static final String UTF_8_CHARSET = "UTF-8";

    /**
     * Stage tags passed to PerformanceReporting.logException so reported exceptions show which
     * step raised them.
     */
    private static final String REPORTING_STAGE_INVOKE_LAUNCHER = "invokeLauncher";
    private static final String REPORTING_STAGE_LAUNCH_BOL_UPDATES = "launchBOLUpdates";
    private static final String REPORTING_STAGE_LOAD_INSTALLED_PROPERTIES = "loadInstalledProperties";

    /**
     * Only the presence of this name matters, in either the environment or the JVM system
     * properties; any value, even empty, skips the maintenance request.
     */
    private static final String SKIP_MAINTENANCE_CHECK = "SKIP_MAINTENANCE_CHECK";

    /**
     * Key of the installed installer version in the release properties; it is also copied into a
     * system property, and "1" is the default wherever it is read.
     */
    public static final String VERSION = "version";
    private static final String RELEASE_MAINTENANCE_PAGE = "maintenancePage";

    private static final long serialVersionUID = 1L;

    /**
     * Number of retry for maintenance check is set to 1
     */
    private static final int MAX_MAINTENANCE_RETRY = 1;

    /**
     * Passed to checkBolIsRunning; with 3 the user can be asked up to three times to close other
     * running copies, and a fourth detection exits.
     */
    private static final int MAX_CHECK_ATTEMPTS = 3;

    /**
     * Keys copied from the bundler configuration file by fetchAppVersion and logged by the
     * constructor.
     */
    private static final String RELEASE_APP_VERSION = "app.version";

    private static final String RELEASE_APP_NAME = "app.name";
    private static final String MULTIPLE_APPS_WARNING_MSG = "MULTIPLE_APPS_WARNING_MSG";
    private static final String TITLE_WARNING = "TITLE_WARNING";


    /**
     * Created by launchSplash; disposed on the Swing thread after a successful update check, or
     * directly when the constructor fails.
     */
    private SplashWindow splashWindow;

    /**
     * Set by launchBOLUpdates before a launcher is constructed; every dialog and label text in
     * this class is looked up here.
     */
    public static ResourceBundle resbund;



    /**
     * Stays empty unless the release properties define maintenancePage; read by
     * isMaintenanceOngoing.
     */
    private String maintenancePageUrl = "";

    /**
     * Runs the whole startup in the constructor; any exception escaping these steps is reported,
     * the splash is closed and the user may retry, which constructs a fresh launcher through
     * launchBOLUpdates.
     */
    public BOLAppLauncher() {
        Properties properties = null;

        try {

            // Shown first so the user sees a window while properties load and network calls run.
            launchSplash();

            // Never null: on a load failure an empty or partly filled Properties comes back, so
            // later lookups may return null.
            properties = loadInstalledProperties();

            LogUtils.log(Level.INFO, "System locale is : {0}", Locale.getDefault());

            LogUtils.log(Level.INFO, "Application information");
            LogUtils.log(Level.INFO, "Bol Application Name : " + properties.getProperty("app.name"));
            LogUtils.log(Level.INFO, "Bol Application Version : " + properties.getProperty("app.version"));
            LogUtils.log(Level.INFO, "Using JRE Version : " + System.getProperty("java.version"));

            initComponents(properties.getProperty(VERSION));

            // Runs before any download so leftovers from an earlier run do not mix with new files.
            InstallUtils.cleanupTemporaryDirectory();

            maintenancePageUrl = properties.getProperty(RELEASE_MAINTENANCE_PAGE, "");
            String directoryPath = InstallUtils.getApplicationFolder();
            // Example: an application folder of C:\App gives C:\App\proxy.properties.
            String filepath = directoryPath.concat(File.separator + "proxy.properties");
            LogUtils.log(Level.INFO,"filePath: {0}",filepath);
            // The maintenance check runs when this returns true: when the file's second line is
            // missing, is not a single key=value pair, or is checkMaintPage with true or an
            // unrecognised value. A file holding only the single line resetProxyFile writes
            // therefore leads to the check. The value checkMaintPage=false, a different key or an
            // unreadable file skips it.
            if (readProxySettingsFromFile(filepath,"checkMaintPage")) {
                // Check the Maintenance Status for the App before making call to Update Site for checking the updates.

                checkMaintenanceStatusAndRetry(properties);
            }
            else {
                // No maintenance query on this path; the update check starts at once.
                invokeLauncher(properties);
            }
        }
         catch (Exception ex) {
            PerformanceReporting.logException(ex, this.getClass().getCanonicalName(), "constructor");
            LogUtils.log(Level.INFO, "An exception has occurred while displaying the message dialog", ex);
            if (splashWindow != null) {
                splashWindow.dispose();
            }
            // Offered after the splash is gone so the retry dialog is not hidden behind it.
            retryCase();
        }
    };

    /**
     * Returns after the first attempt that raises nothing; each failure is logged and reported.
     * When every attempt fails the user sees the connection warning and the process exits with
     * status 0.
     */
    private void checkMaintenanceStatusAndRetry(Properties properties) {
        // With MAX_MAINTENANCE_RETRY at 1 and a <= bound, retryCount takes the values 0 and 1, so
        // two attempts in total.
        for (int retryCount = 0; retryCount <= MAX_MAINTENANCE_RETRY; retryCount++) {
            try {
                checkMaintenanceStatus(properties);
                return;
            } catch (Exception exc) {
                LogUtils.log(Level.WARNING, "exception while checking maintenance", exc);
                PerformanceReporting.logException(exc, this.getClass().getCanonicalName(), "checkMaintenanceStatusAndRetry");
            }
        }
        LogUtils.log(Level.WARNING, "retry for maintenance check failed");
        JOptionPane.showMessageDialog(null, resbund.getString("UPDATE_CON_EX_MSG"),
                                      resbund.getString("ADD_EX_MSG_TITLE"), JOptionPane.WARNING_MESSAGE);
        System.exit(0);
    }

    /**
     * Either exits because maintenance is on, or hands over to invokeLauncher; exceptions from the
     * maintenance request propagate to the retry loop.
     */
    private void checkMaintenanceStatus(Properties properties) throws JSONException, IOException {
        LogUtils.log(Level.INFO, "Invoking MaintenanceCheck");
        LogUtils.log(Level.INFO, "Check for skip: "
                + (System.getenv().containsKey(SKIP_MAINTENANCE_CHECK) || System.getProperties().containsKey(SKIP_MAINTENANCE_CHECK)));
        // The skip flags are tested first, so with either flag present isMaintenanceOngoing is
        // never called and no request is made.
        if (!System.getenv().containsKey(SKIP_MAINTENANCE_CHECK) && !System.getProperties().containsKey(SKIP_MAINTENANCE_CHECK)
                && isMaintenanceOngoing()) {
            LogUtils.log(Level.INFO, "Bol Application is under Maintenance");
            JOptionPane.showMessageDialog(null, resbund.getString("MAINTENANCE_IN_PROGRESS"),
                    resbund.getString("ADD_EX_MSG_TITLE"), JOptionPane.WARNING_MESSAGE);
            System.exit(0);
        } else {
            LogUtils.log(Level.INFO, "Launching Bol Application");
            invokeLauncher(properties);
        }

    }

    /**
     * Fetches the URL as text and reads the systemMaint entry; a missing entry makes org.json
     * throw JSONException, and a non-boolean value fails the cast. Both reach the retry loop.
     */
    private boolean isMaintenanceOngoing() throws IOException, JSONException {
        LogUtils.log(Level.INFO, "Maintenance Url : {0}", maintenancePageUrl);
        EventLogRecord maintCheckPhase = PerformanceReporting.startLogEvent("Maintanence Page Check");
        try {
            return (Boolean) (new JSONObject(HttpUtils.getHttpResourceAsString(maintenancePageUrl)).get("systemMaint"));
        } finally {
            // Submitted in finally so the timing is recorded whether the request succeeds or
            // throws.
            PerformanceReporting.submitLogEvent(maintCheckPhase);
        }
    }


    /**
     * Recurses while other copies are detected. Trace with 3: detected, dialog, OK, call with 2,
     * then 1, then 0; at 0 checkOption returns false without a dialog and the process exits. If no
     * copy is detected at any step, the method simply returns.
     */
    private void checkBolIsRunning(int limit) throws IOException {

        LogUtils.log(Level.INFO, "Invoke checkBolIsRunning: limit = " + limit);
        boolean isMultipleAndRunning = DownloaderAndProgressBar.checkBolIsMultipleAndIsRunning();
        LogUtils.log(Level.INFO, "Is multiple apps running: " + isMultipleAndRunning);
        if (isMultipleAndRunning) {

            if (checkOption(limit)) {
                // Pre-decrement passes limit minus one to the next call.
                checkBolIsRunning(--limit);
            } else {
                System.exit(0);
            }

        }
    }

    /**
     * Returns false without asking once limit is below 1. Otherwise OK matches YES_OPTION, as both
     * are 0 in Swing; Cancel or closing the dialog gives false, which makes the caller exit.
     */
    private boolean checkOption(int limit) {

        if (limit < 1) {
            return false;
        }

        return JOptionPane.showConfirmDialog(new JFrame(), new JLabel(resbund.getString(MULTIPLE_APPS_WARNING_MSG),
                JLabel.CENTER), resbund.getString(TITLE_WARNING), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.YES_OPTION;
    }

    private void invokeLauncher(Properties properties) {

        // Log file settings are published as system properties before the update work: a
        // BOLAppIssues_<LOGGER_TIME>.log file under the application's logs folder, a 50000 limit,
        // a count of 1 and appending on.
        System.setProperty("Handler","FileHandler");
        System.setProperty("FileHandler.pattern", InstallUtils.getApplicationFolder()+File.separator+"logs"+File.separator+"BOLAppIssues_" + LogUtils.LOGGER_TIME+".log");
        System.setProperty("FileHandler.limit",String.valueOf(50000));
        System.setProperty("FileHandler.count",String.valueOf(1));
        System.setProperty("FileHandler.append", Boolean.TRUE.toString());

        try {

            // This event is submitted only after package.json has been fetched and parsed.
            EventLogRecord updateCheckPhase = PerformanceReporting.startLogEvent("Update Check");

                // package.json is appended directly, so updateSite must end with a path separator;
                // for example .../updates/ becomes .../updates/package.json.
                String uri = properties.getProperty("updateSite") + "package.json";

            LogUtils.log(Level.INFO, "Making Server Call with : {0}", uri);
            String packageJson = HttpUtils.getHttpResourceAsString(uri);
            LogUtils.log(Level.INFO, "Donwloaded package.json: {0}", packageJson);

            // unmarshallRelease never returns null; missing required fields throw and land in the
            // general catch below.
            Release release = unmarshallRelease(new JSONObject(packageJson));
            PerformanceReporting.submitLogEvent(updateCheckPhase);

            boolean isExeUpdateRequired; // If version is different for exe generate exe else generate jar set
            if (release != null) {

                // If version is different for exe generate exe
                LogUtils.log(Level.INFO, "Server version: " + release.getInstaller().getVersion());
                LogUtils.log(Level.INFO, "Client version: " + properties.getProperty(VERSION, "1"));
                // Any difference triggers the installer path, whether the server number is higher
                // or lower. Example: server 5, no local version property, default "1", so an
                // installer update. A non-numeric local value makes parseInt throw.
                isExeUpdateRequired = release.getInstaller().getVersion() != Integer
                        .parseInt(properties.getProperty(VERSION, "1"));


                if (isExeUpdateRequired) {

                    // The installer URL comes from the installer record; its size is fetched only
                    // to show the download size in megabytes.
                    String installerPath = InstallUtils.getInstallerUrl(release.getInstaller());
                    long fileSize = HttpUtils.getHttpResourceSize(installerPath);

                    JFrame downloadMessageFrame = new JFrame();
                    // Closing this owner frame ends the process.
                    downloadMessageFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
                    JOptionPane.showMessageDialog(downloadMessageFrame,
                            resbund.getObject("EXE_UPGRADE_MSG1") + " "
                                    + InstallUtils.convertByteToMegaByte(fileSize) +
                                    " (A new exe is available for download).\n"
                                    + resbund.getObject("EXE_UPGRADE_MSG2"));

                    //Check if multiple apps running. Max retries: 3.
                    checkBolIsRunning(MAX_CHECK_ATTEMPTS);

                    final DownloaderAndProgressBar updatesProgress = new DownloaderAndProgressBar();
                    // The installer download is handed to DownloaderAndProgressBar along with the
                    // loaded properties; its frame is made visible on the Swing event thread.
                    updatesProgress.createAndShowGUIForExe(installerPath, properties);
                    SwingUtilities.invokeLater(() -> updatesProgress.setFrameVisible(true));

                } else {

                    // Creating collection with all jars with their CRCs found in Lib directory
                    File libDirectory = new File(InstallUtils.getApplicationFolder() + File.separator + "lib");
                    // Keys are local jar file names with versions; they are reduced to short names
                    // later for comparison.
                    Map<String, Long> crcs = InstallUtils.getCrcForJarFilesInDir(libDirectory);

                    StringBuilder builder = new StringBuilder("{");
                    // Names are right-padded to 76 characters so the CRC values line up in the
                    // log.
                    crcs.entrySet().stream()
                            .forEach(x -> builder.append("\n\t").append(StringUtils.rightPad(x.getKey(), 76)).append(": ").append(x.getValue()));
                    builder.append("\n}");
                    LogUtils.log(Level.INFO, "Local files CRC check resutls: {0}", builder);

                    // Creating list with files to be deleted
                    Set<String> artifactsToBeDeleted = getArtifactsToDelete(crcs, release.getModules());
                    
                    // The same builder is cleared and reused for each log block.
                    builder.delete(0, builder.length()).append("{");
                    artifactsToBeDeleted.forEach(x -> builder.append("\n\t").append(x));
                    builder.append("\n}");
                    LogUtils.log(Level.INFO, "Artifacts to be deleted: {0}", builder);
                    
                    // Creating list with files to be added to download list
                    List<String> filesToDownload = getFilesToUpdate(crcs, release.getModules());
                    
                    builder.delete(0, builder.length()).append("{");
                    filesToDownload.forEach(x -> builder.append("\n\t").append(x));
                    builder.append("\n}");
                    LogUtils.log(Level.INFO, "Files to be downloaded: {0}", builder);

                    // If clientupdater has a new version, update only this jar

                    LogUtils.log(Level.INFO, "Check if clientupdater has to be updated...");
                    // Picks out any file whose short jar name is clientupdater.
                    List<String> listWithClientUpdaterFileOnly = filesToDownload.stream()
                            .filter(x -> InstallUtils.getShortJarName(x).equals("clientupdater"))
                            .collect(Collectors.toList());

                    LogUtils.log(Level.INFO, "Check...: {0}", !listWithClientUpdaterFileOnly.isEmpty());
                    if (!listWithClientUpdaterFileOnly.isEmpty()) {
                        // When clientupdater itself needs an update, only that jar is downloaded
                        // in this run. Example: [a-2.jar, clientupdater-3.jar] becomes
                        // [clientupdater-3.jar]; the deletion set is passed on unchanged.
                        filesToDownload = listWithClientUpdaterFileOnly;
                    }

                    // Check, if there are files for update
                    if (!filesToDownload.isEmpty()) {
                        // Check if multiple apps running. Max retries: 3. 
                        checkBolIsRunning(MAX_CHECK_ATTEMPTS);

                        LogUtils.log(Level.INFO, "Starting update...");
                        final DownloaderAndProgressBar updatesProgress = new DownloaderAndProgressBar();
                        // Downloads and deletions are handed to the updater GUI together with the
                        // properties; the frame is shown on the event thread.
                        updatesProgress.createAndShowGUI(filesToDownload, artifactsToBeDeleted, properties);
                        SwingUtilities.invokeLater(() -> updatesProgress.setFrameVisible(true));
                    } else {
                        // With nothing to download the configured application starts directly;
                        // local artifacts missing from the release do not by themselves open the
                        // updater.
                        launchApplication(properties);
                    }

                }

                // Reached after each of the three branches unless one of them exited the process;
                // disposal is queued on the event thread.
                SwingUtilities.invokeLater(() -> splashWindow.dispose());
            }
        } catch (UnknownHostException ukHostExc) {
            LogUtils.log(Level.SEVERE, "ClientHandlerException exception : ", ukHostExc);
            PerformanceReporting.logException(ukHostExc, this.getClass().getCanonicalName(), REPORTING_STAGE_INVOKE_LAUNCHER);
            Throwable ex = ukHostExc.getCause();
            LogUtils.log(Level.INFO, "ClientHandlerException : " + ex);

            // toString starts with the runtime class name, so a plain
            // java.net.UnknownHostException matches the test below and gets the connectivity
            // message; the else branch covers the case where it does not.
            String messageText = ukHostExc.toString();

            if (messageText.contains("UnknownHostExcept")) {

                LogUtils.log(Level.INFO, "Exception : " + resbund.getObject("INTERNET_CONNECTIVITY_MSG") + messageText);
                JOptionPane.showMessageDialog(new JFrame(), resbund.getObject("INTERNET_CONNECTIVITY_MSG"), TITLE_ERROR,
                        JOptionPane.WARNING_MESSAGE);
                System.exit(0);
            } else {
                ex = ukHostExc.getCause();
                LogUtils.log(Level.INFO, "Exception1 : " + ex);
                // Only the exact lowercase string "true" enables the console; any other value or
                // absence shows an error and exits.
                if ("true".equals(properties.get("IsErrorConsoleEnabled"))) {
                    openErrorConsole();
                } else {
                    JOptionPane.showMessageDialog(new JFrame(),
                            TITLE_EXCEPTION_OCCURED_DURING_UPDATE_PROCESS, TITLE_ERROR,
                            JOptionPane.ERROR_MESSAGE);
                    System.exit(0);
                }
            }

        } catch (Exception exception) {
            LogUtils.log(Level.SEVERE, TITLE_EXCEPTION_OCCURED_DURING_UPDATE_PROCESS, exception);
            PerformanceReporting.logException(exception, this.getClass().getCanonicalName(), REPORTING_STAGE_INVOKE_LAUNCHER);

            // Nested so that a failure while opening the console or dialog still ends in an error
            // message and exit.
            try {
                if ("true".equals(properties.get("IsErrorConsoleEnabled"))) {
                    openErrorConsole();
                } else {
                    JOptionPane.showMessageDialog(new JFrame(),
                            TITLE_EXCEPTION_OCCURED_DURING_UPDATE_PROCESS, TITLE_ERROR,
                            JOptionPane.ERROR_MESSAGE);
                    System.exit(0);
                }
            } catch (Exception ex) {
                PerformanceReporting.logException(ex, this.getClass().getCanonicalName(), REPORTING_STAGE_INVOKE_LAUNCHER);
                LogUtils.log(Level.INFO, TITLE_EXCEPTION_OCCURED_DURING_UPDATE_PROCESS, exception);
                JOptionPane.showMessageDialog(new JFrame(),
                        TITLE_EXCEPTION_OCCURED_DURING_UPDATE_PROCESS, TITLE_ERROR,
                        JOptionPane.ERROR_MESSAGE);
                System.exit(0);
            }

        }
    }

    /**
     * Maps package.json into a Release. installer and its dmg, version, x32 and x64 fields, the
     * modules array, and each module's crc and fileName are required; getX throws JSONException
     * when one is missing.
     */
    private Release unmarshallRelease(JSONObject jsonObject) throws JSONException {
        Release release = new Release();

        Installer installer = new Installer();
        JSONObject installerObj = jsonObject.getJSONObject("installer");
        installer.setDmg(installerObj.getString("dmg"));
        installer.setVersion(installerObj.getInt("version"));
        installer.setX32(installerObj.getString("x32"));
        installer.setX64(installerObj.getString("x64"));
        release.setInstaller(installer);

        JSONArray jsonModules = jsonObject.getJSONArray("modules");
        List<Module> modules = new ArrayList<>();

        for (int i = 0; i < jsonModules.length(); i++) {
            Module module = new Module();
            module.setCrc(jsonModules.getJSONObject(i).getLong("crc"));
            // crc1 is optional and falls back to crc. Example: {"crc": 10, "fileName": "a-1.jar"}
            // gives crc 10 and crc1 10, so only one checksum is accepted.
            module.setCrc1(jsonModules.getJSONObject(i).has("crc1") ? jsonModules.getJSONObject(i).getLong("crc1")
                    : jsonModules.getJSONObject(i).getLong("crc"));
            module.setFileName(jsonModules.getJSONObject(i).getString("fileName"));
            modules.add(module);
        }

        release.setModules(modules);

        return release;
    }


    /**
     * Returns full file names of modules to download. A module qualifies when no local jar has its
     * short name, or the local CRC matches neither crc nor crc1. Example: local a-1.jar with CRC 7
     * and module a-2.jar with crc 7 is skipped; module b-1.jar with no local b is listed.
     */
    private List<String> getFilesToUpdate(Map<String, Long> crcs, List<Module> modules) {

        // Collectors.toMap throws IllegalStateException if two local jars share a short name, such
        // as two versions of one artifact.
        Map<String, Long> artifactsCrcs = crcs.entrySet().stream()
                .collect(Collectors.toMap(x -> InstallUtils.getShortJarName(x.getKey()), Map.Entry::getValue));

        return modules.stream().filter(x -> {
            String artifact = InstallUtils.getShortJarName(x.getFileName());
            Long crc = artifactsCrcs.get(artifact);
            return crc == null || (crc.longValue() != x.getCrc().longValue() && crc.longValue() != x.getCrc1().longValue()); })
        .map(Module::getFileName)
        .collect(Collectors.toList());
    }

    /**
     * Returns short names, not file names, of local jars that no module mentions. Example: local
     * a-1.jar and old-2.jar with module a-3.jar gives {"old"}.
     */
    private Set<String> getArtifactsToDelete(Map<String, Long> crcs, List<Module> modules) {

        // Jars full names are <artifact_name>-<version>.jar
        // Here we want to get the names without versions
        Set<String> localArtifacts = crcs.entrySet().stream()
                .map(Map.Entry::getKey)
                .map(InstallUtils::getShortJarName)
                .collect(Collectors.toSet());

        Set<String> remoteArtifacts = modules.stream()
                .map(Module::getFileName)
                .map(InstallUtils::getShortJarName)
                .collect(Collectors.toSet());

        // Only the set collected above is changed; the caller's map and list are untouched.
        localArtifacts.removeAll(remoteArtifacts);

        return localArtifacts;
    }

    /**
     * Method for displaying Error Console.
     */
    private void openErrorConsole() {
        String[] options = {"Error Console", "Ok"};
        // Index 0 is the Error Console button; any other result, including -1 when the dialog is
        // closed, exits the process.
        int code = JOptionPane.showOptionDialog(new JFrame(),
                "Click the Error Console button to see the logs or the Ok button to exit",
                "Exception occured during update", JOptionPane.YES_NO_OPTION,
                JOptionPane.ERROR_MESSAGE, null, options, "");
        LogUtils.log(Level.INFO, " Response code: {0}", code);
        if (code == 0) {
            ErrorConsole.newInstance().buildErrorConsole();
        } else {
            System.exit(0);
        }
    }

    /**
     * Retry is confirmed retry the application if cancelled exit the application.
     */
    private void retryCase() {
        // Yes reruns the whole launchBOLUpdates, reloading the bundle and constructing a new
        // launcher, so a repeated failure comes back to this dialog as long as the user keeps
        // choosing Yes. No, or closing the dialog, exits.
        if (JOptionPane.showConfirmDialog(new JFrame(), resbund
                .getString("RETRY_CAS_EX_MSG"),
                resbund.getString("RETRY_CAS_EX_MSG_TITLE"),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {

            launchBOLUpdates();

        } else {
            System.exit(0);
        }
    }

    /**
     * Launch splash screen.
     */
    public void launchSplash() {
        // Replaces any earlier splash reference with a new window.
        splashWindow = new SplashWindow();
        splashWindow.showSplash();
    }

    /**
     * Invoke the actual Launcher of BOL.
     *
     * @param props the Properties
     */
    private void launchApplication(Properties props)
            throws ClassNotFoundException,
            NoSuchMethodException,
            IllegalAccessException,
            InstantiationException,
            InvocationTargetException {

        //Launch Application
        String launcherClass = props.getProperty("launcherClass");
        String launcherMethod = props.getProperty("launcherMethod");
        LogUtils.log(Level.INFO, "Lauching the Applicaiton with launcher class:{0}, launcher method:{1}",
                launcherClass, launcherMethod);
        // The class is loaded through the current thread's context class loader, so it must be
        // visible there.
        Class<?> launcher = Thread.currentThread().getContextClassLoader().loadClass(launcherClass);

        // For main, launcherArgs is split on newlines, empty lines are dropped and each part is
        // trimmed. Example: "a\n b " gives ["a", "b"]; a missing property leaves null and an empty
        // array is passed.
        if ("main".equals(launcherMethod)) {
            Method method = launcher.getMethod(launcherMethod, String[].class);
            String[] args = StringUtils.stripAll(StringUtils.split(props.getProperty("launcherArgs"), "\n"));

            // Wrapped in Object[] so reflection passes the array as the single String[] parameter
            // instead of spreading it as varargs.
            method.invoke(null, new Object[] {args != null ? args : new String[0]});
        } else {
            // Any other name must be a public no-argument method; a static one is invoked without
            // a receiver, otherwise a fresh instance is created through the no-argument
            // constructor.
            Method method = launcher.getMethod(launcherMethod);
            method.invoke(Modifier.isStatic(method.getModifiers()) ? null : launcher.newInstance());
        }
        // Runs only after the launcher method returns without throwing.
        LogUtils.createAppIssuesLog();
    }

    /**
     * This method adds the title and version labels.
     *
     * @param version the String
     */
    private void initComponents(String version) {

        JLabel jLabel1 = new JLabel();
        JLabel jLabel2 = new JLabel();

        jLabel1.setText(resbund.getString("INITCOM_BOL_TEXT"));
        // The version is appended as given, so a missing value shows as "null".
        jLabel2.setText(resbund.getString("INITCOM_BOL_TEXT_VER") + version);

        JPanel panel = new JPanel();
        panel.add(jLabel1);
        panel.add(jLabel2);
        add(panel, BorderLayout.PAGE_START);
    }

    /**
     * This method is used to set Look and Feel,set up ProxySearch, SO checks the update site and initializes
     * ClientUpdater which decided whether jars have to be re-download or updated and also if the application can be
     * launched, fter a successful update.
     */
    @SuppressWarnings("PMD.CyclomaticComplexity")
    public static void launchBOLUpdates() {
        boolean isException = false;
        Locale loc = new Locale(Locale.getDefault().toString());
        // Stored in the static field that all dialogs read; it must be set before new
        // BOLAppLauncher() below.
        resbund = ResourceBundle.getBundle("applicationresources", loc);

        //Set login type
        String loginType = System.getProperty("LOGINTYPE");
        if (StringUtils.isBlank(loginType)) {
            // Derived from the application folder path when the property is blank. Example: a path
            // containing BVA gives BVA, any other gives CVA. Stored back so
            // loadInstalledProperties picks release_BVA or release_CVA.
            loginType = InstallUtils.getApplicationFolder().contains("BVA") ? "BVA" : "CVA";
            System.setProperty("LOGINTYPE", loginType);
        }

        isException = initializeLookAndFeel();

        // A look-and-feel failure only warns; startup continues with whatever look and feel is
        // active.
        if (isException) {
            JOptionPane.showMessageDialog(new JFrame(), resbund.getString("LOOK_AND_FEEL_EX"),
                    resbund.getString("LOOK_AND_FEEL_EX_TITLE"), JOptionPane.WARNING_MESSAGE);
        }

        try {
            // The authenticator is installed only when the proxy flag file says so; an error here
            // is shown and startup continues.
            if (proxySearchEnabled()) {
                setUpProxyAuthenticator();
            }
        } catch (Exception exception) {
            LogUtils.log(Level.SEVERE, exception.getMessage(), exception);
            PerformanceReporting.logException(exception, BOLAppLauncher.class.getCanonicalName(), REPORTING_STAGE_LAUNCH_BOL_UPDATES);
            JOptionPane.showMessageDialog(new JFrame(), resbund.getString("PROXY_EX") + exception);
        }

        // Proxy detection is attempted whatever the proxy flag says.
        setUpProxyVole();

        // The constructor runs the rest of startup; the instance itself is not kept.
        new BOLAppLauncher();

    }

    /**
     * Candidate proxy-vole entry classes in order of preference; macOS tries one package first and
     * other systems the other.
     */
    private static final String[] MAC_PROXY_VOLE_LIST = new String[] {
            "com.github.markusbernhardt.proxy.ProxySearch",
            "com.btr.proxy.search.ProxySearch"
    };

    private static final String[] WIN_PROXY_VOLE_LIST = new String[] {
            "com.btr.proxy.search.ProxySearch",
            "com.github.markusbernhardt.proxy.ProxySearch"
    };

    @SuppressWarnings("PMD.AvoidInstantiatingObjectsInLoops")
    private static void setUpProxyVole() {
        LogUtils.log(Level.INFO, "Setting up proxy-vole library");
        Class<?> clazz = null;
        // Stops at the first class that loads; if none loads, clazz stays null and detection is
        // skipped.
        for (String className : OSUtils.isMac() ? MAC_PROXY_VOLE_LIST : WIN_PROXY_VOLE_LIST) {
            try {
                LogUtils.log(Level.INFO, "Trying {0}...", className);
                clazz = Class.forName(className);
                break;
            } catch (ClassNotFoundException e) {
                LogUtils.log(Level.INFO, "Class {0} not found. Moving to the next one", className);
            }
        }

        if (clazz == null) {
            LogUtils.log(Level.INFO, "Could not find an implementation for proxy-vole. Skip proxy detection");
        } else {
            LogUtils.log(Level.INFO, "Setting up proxy-vole for: {0}", clazz.getName());
            try {
                // Calls the static getDefaultProxySearch, then getProxySelector on its result, and
                // installs that as the JVM default ProxySelector. Any reflective failure is logged
                // and the previous default stays.
                Object proxySearch = clazz.getMethod("getDefaultProxySearch").invoke(null);
                ProxySelector.setDefault((ProxySelector) proxySearch.getClass().getMethod("getProxySelector").invoke(proxySearch));
                LogUtils.log(Level.INFO, "Proxy-vole setup successfull");
            } catch (Exception e) {
                LogUtils.log(Level.SEVERE, e.getMessage(), e);
            }
        }
    }

    private static void setUpProxyAuthenticator() {
        // Installed globally, so every later authenticated connection in the JVM goes through it.
        Authenticator.setDefault(new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                // Only proxy challenges are answered; server challenges get null.
                if (RequestorType.PROXY.equals(getRequestorType())) {
                    // Prompts only while proxyName is the empty string and proxyPass is non-null,
                    // which is the starting state. Once the fields hold other values, later
                    // challenges reuse the stored pair without a dialog.
                    if (proxyName != null && proxyName.isEmpty() && proxyPass != null) {
                        LogUtils.log(Level.INFO, "To get proxy details from user: ");
                        Map<String, String> loginDetails = getAuthenticationDetails(this.getRequestingHost());
                        proxyName = loginDetails.get(resbund.getObject("PROXY_USER"));
                        proxyPass = loginDetails.get(resbund.getObject("PROXY_PASSWORD"));

                        LogUtils.log(Level.INFO, "proxy has been invoked");
                        // A null password becomes a null char array rather than an empty one.
                        return new PasswordAuthentication(proxyName, proxyPass == null ? null : proxyPass.toCharArray());
                    }
                    LogUtils.log(Level.INFO, "Retrieve from the stored proxy: ");
                    return new PasswordAuthentication(proxyName, proxyPass == null ? null : proxyPass.toCharArray());
                }
                return null;
            }
        });
    }

    /**
     * Returns true when setting the look and feel failed. The custom defaults are applied after
     * the system look and feel, and are skipped if that throws.
     */
    private static boolean initializeLookAndFeel() {

        boolean isException;
        try {
            isException = false;
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            SBLookAndFeelExe.populateUIDefaults(UIManager.getDefaults());

        } catch (UnsupportedLookAndFeelException | IllegalAccessException |
                InstantiationException | ClassNotFoundException e) {
            isException = true;
            PerformanceReporting.logException(e, BOLAppLauncher.class.getCanonicalName(), REPORTING_STAGE_LAUNCH_BOL_UPDATES);
            LogUtils.log(Level.SEVERE, e.getClass().getName() + " has occurred inside launchBOLUpdates()", e);
        }
        return isException;
    }

    /**
     * Finds the installation root from this class's code source and reads the proxy flag there;
     * returns false when no root is found.
     */
    private static boolean proxySearchEnabled() throws IOException {

        String jarFilePath = BOLAppLauncher.class.getProtectionDomain()
                .getCodeSource().getLocation().getPath();
        try {
            // + is escaped first because URLDecoder turns + into a space. Example: my+app%20x
            // becomes my+app x.
            jarFilePath = URLDecoder.decode(jarFilePath.replace("+", "%2B"), UTF_8_CHARSET);
        } catch (UnsupportedEncodingException e) {
            PerformanceReporting.logException(e, BOLAppLauncher.class.getCanonicalName(), "proxySearchEnabled");
            LogUtils.log(Level.SEVERE, "Could not decode jarFilePath: {0}", e.getMessage());
        }
        // The search starts at the directory holding the jar; the first directory that has a lib
        // subdirectory is taken as the root.
        File installationRootDir = new File(jarFilePath).getParentFile();
        // Walk up at most four directories looking for the one containing "lib"
        for (int counter = 1; counter < 5; counter++) {
            File[] subFiles = installationRootDir.listFiles();
            for (File subFile : subFiles) {
                if (subFile.isDirectory() && "lib".equals(subFile.getName())) {
                    return BOLAppLauncher.processProxyFile(installationRootDir);
                }
            }
            LogUtils.log(Level.INFO, installationRootDir.getAbsolutePath()
                    + " is not the installation root, will try one directory up.");
            installationRootDir = installationRootDir.getParentFile();

        }
        LogUtils.log(Level.WARNING, "Couldn't find the proxy file, this installation doesn't look right. Proxy is disabled by default.");
        return false;
    }

    /**
     * A missing file is created, reset to proxy_dialoguebox=false, and the flag reads as false. An
     * existing file is read and then reset too, so a true value takes effect for one start only.
     * The reset also removes any second line, such as a checkMaintPage entry.
     */
    private static boolean processProxyFile(File installationRootDir) throws IOException {
        File proxyFile = new File(installationRootDir, "proxy.properties");
        if (!proxyFile.exists()) {
            try {
                if (proxyFile.createNewFile()) {
                    LogUtils.log(Level.INFO, "proxy file successfully created");
                }
                resetProxyFile(proxyFile.getAbsolutePath());
            } catch (IOException ioex) {
                PerformanceReporting.logException(ioex, BOLAppLauncher.class.getCanonicalName(), "proxySearchEnabled");
                LogUtils.log(Level.SEVERE, "Did not find the proxy file, couldn't create it." + ioex.getMessage());
            }
            return false;
        } else {
            return readProxySettingsFromFile(proxyFile.getAbsolutePath(),"proxy_dialoguebox");
        }
    }

    /**
     * Reads the first line, or for checkMaintPage the second line, which returns true when absent.
     * An empty file for proxy_dialoguebox gives a null line; StringTokenizer then throws and the
     * result is false, as for any read error.
     */
    private static boolean readProxySettingsFromFile(String proxyFilePath,String valueCheck) throws IOException {

        LogUtils.log(Level.INFO, "Read settings proxy file [{0} {1}]...", proxyFilePath,valueCheck);
        String line = "";
        try(BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(proxyFilePath),
                Charset.forName(UTF_8_CHARSET)))) {
                line = reader.readLine();
                if ("checkMaintPage".equals(valueCheck)){
                     line = reader.readLine();
                     if (line == null) {
                         LogUtils.log(Level.INFO, "Checking empty line condition.");
                         return true;
                     }
                }
                LogUtils.log(Level.INFO, "Read proxy file contents : {0}", line);
                return handleValue(valueCheck, line);
        } catch (Exception ioex) {
            PerformanceReporting.logException(ioex, BOLAppLauncher.class.getCanonicalName(), "readProxySettingsFromFile");
            LogUtils.log(Level.SEVERE, "Could not read proxy settings :" + ioex.getMessage());
            return false;
        }finally {
            // Runs after every return or catch path, but only for proxy_dialoguebox; the
            // checkMaintPage read leaves the file unchanged.
            if ("proxy_dialoguebox".equals(valueCheck))
                resetProxyFile(proxyFilePath);
        }
    }

    /**
     * Splits on =. Exactly two tokens are needed, with the key matched exactly and
     * case-sensitively. Examples: "proxy_dialoguebox=TRUE " gives true; "proxy_dialoguebox = true"
     * gives false, since the key keeps its space; "a=b=c" or "=true" give true because the token
     * count is not two.
     */
    private static boolean handleValue(String valueCheck, String line) {
        StringTokenizer st = new StringTokenizer(line, "=");
        if (st.countTokens() == 2) {
            if (valueCheck.equals(st.nextToken())) {
                String value = st.nextToken();
                // The value is lowercased and trimmed before comparison, so False or " false "
                // both give false.
                if ("false".equals((value.toLowerCase().trim())))
                    return Boolean.FALSE;
                else if ("true".equals((value.toLowerCase().trim()))) {
                    LogUtils.log(Level.INFO, "TRUE is set for property");
                    return Boolean.TRUE;
                }
                else {
                    LogUtils.log(Level.WARNING, "Boges content in proxy.properties");
                    return true;
                }
            }
            else
                return false;
        }
        else {
            //The line is not a single key=value pair
            return true;
        }
    }

    /**
     * FileOutputStream truncates the file, which ends up holding only proxy_dialoguebox=false with
     * no line break. Errors are logged, not rethrown.
     */
    private static void resetProxyFile(String proxyFilePath) throws IOException {
        LogUtils.log(Level.INFO, "Reset proxy file ...");
        try(BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(proxyFilePath),
                Charset.forName(UTF_8_CHARSET)))) {
            writer.write("proxy_dialoguebox=false");
            LogUtils.log(Level.INFO, "Reset proxy file ... Successful.");
        } catch (Exception e) {
            PerformanceReporting.logException(e, BOLAppLauncher.class.getCanonicalName(), "resetProxyFile");
            LogUtils.log(Level.SEVERE, "Could not reset proxy settings :" + e.getMessage());
        }
    }

    /**
     * Shared by the authenticator for the life of the JVM; the empty starting value is what
     * triggers the first credential prompt.
     */
    private static String proxyName = "";
    private static String proxyPass = "";

    /**
     * Builds a panel with the requesting host in the header, labels on the left and input fields
     * in the centre. The dialog result is not checked, so typed values, possibly empty, are
     * returned after OK or Cancel alike.
     */
    private static Map<String,String> getAuthenticationDetails(String proxyHost) {
         Map<String,String> loginInformation = new HashMap<>();

        JPanel panel = new JPanel(new BorderLayout(5, 5));

        // Zero rows and one column make a single column with as many rows as components.
        JPanel header = new JPanel(new GridLayout(0, 1, 2, 2));
        header.add(new JLabel(resbund.getObject("AUTH_CREDENTIALS") + "\"" +proxyHost +"\"", SwingConstants.CENTER));

        panel.add(header, BorderLayout.NORTH);

        JPanel label = new JPanel(new GridLayout(0, 1, 2, 2));
        label.add(new JLabel(resbund.getString("PROXY_LOGIN_LABEL"), SwingConstants.RIGHT));
        label.add(new JLabel(resbund.getString("PROXY_PASSWORD_LABEL"), SwingConstants.RIGHT));
        panel.add(label, BorderLayout.WEST);

        JPanel controls = new JPanel(new GridLayout(0, 1, 2, 2));
        JTextField username = new JTextField();
        controls.add(username);
        JPasswordField password = new JPasswordField();
        controls.add(password);

        panel.add(controls, BorderLayout.CENTER);
        JOptionPane.showConfirmDialog(null, panel, resbund.getString("PROXY_MSG"), JOptionPane.OK_CANCEL_OPTION);
        loginInformation.put(PROXY_USER_KEY,username.getText());
        loginInformation.put(PROXY_PASSWORD_KEY,new String(password.getPassword()));
        return loginInformation;
    }

    /**
     * Keys under which getAuthenticationDetails stores the typed user name and password.
     */
    private static final String PROXY_USER_KEY = "user";
    private static final String PROXY_PASSWORD_KEY = "password";

    /**
     * Loads Properties file based on System login.
     *
     * @return a {@link java.util.Properties} Properties
     */
    private Properties loadInstalledProperties() {
        // Returns whatever was loaded before any failure. Example: LOGINTYPE BVA reads
        // /properties/release_BVA.properties, then /properties/system_BVA.properties. A missing
        // resource gives a null stream, Properties.load throws NullPointerException, and the
        // generic catch returns the partly filled object.
        Properties properties = new Properties();
        try {

            String loginType = System.getProperty("LOGINTYPE");
            LogUtils.log(Level.INFO, "Login type is: {0}. Loading properties: {1}",
                            loginType, "/properties/release_" + loginType + ".properties");

            try (InputStream releaseStream = getClass().getResourceAsStream("/properties/release_" + loginType + ".properties")) {
                properties.load(releaseStream);
            }
            properties.entrySet().stream().forEach(x -> LogUtils.log(Level.INFO, "{0} : {1}", x.getKey(), x.getValue()));


            LogUtils.log(Level.INFO, "Setting up system.properties");
            Properties systemProperties = new Properties();
            try (InputStream systemStream = getClass().getResourceAsStream("/properties/system_" + loginType + ".properties")) {
                systemProperties.load(systemStream);
            }
            for (Object key : systemProperties.keySet()) {
                // Each entry overrides any existing JVM system property with the same name.
                System.setProperty(key.toString(), systemProperties.getProperty(key.toString()));
            }

            // Uses the same default "1" as invokeLauncher, so both agree when no version is set.
            System.setProperty(VERSION, properties.getProperty(VERSION, "1"));

            // Adds app.version and app.name to the release properties; it runs only after both
            // resources loaded.
            fetchAppVersion(properties);

        } catch (IOException e) {
            PerformanceReporting.logException(e, BOLAppLauncher.class.getCanonicalName(), REPORTING_STAGE_LOAD_INSTALLED_PROPERTIES);
            LogUtils.log(Level.SEVERE, "Exception occurred in loadInstalledProperties() because Property file was not found : ", e);
        } catch (SecurityException se) {
            PerformanceReporting.logException(se, BOLAppLauncher.class.getCanonicalName(), REPORTING_STAGE_LOAD_INSTALLED_PROPERTIES);
            LogUtils.log(Level.SEVERE, "Security Exception occurred in loadInstalledProperties() : ", se);
            // The dialog is only informational; the properties loaded so far are still returned.
            JOptionPane.showMessageDialog(new JFrame(), resbund.getString("VERIFY_JAR_ERROR_MSG"), resbund.getString("VERIFY_JAR_ERROR_MSG_TITLE"),
                    JOptionPane.WARNING_MESSAGE);
        } catch (Exception e) {
            PerformanceReporting.logException(e, BOLAppLauncher.class.getCanonicalName(), REPORTING_STAGE_LOAD_INSTALLED_PROPERTIES);
            LogUtils.log(Level.SEVERE, "Exception occurred in loadInstalledProperties() : ", e);

        }
        return properties;
    }

    /**
     * Reads cfgFile relative to the application folder. Properties.setProperty rejects a null
     * value, so a missing app.version throws, app.name is not set either, and the error is only
     * logged.
     */
    private void fetchAppVersion(Properties properties) {
        String bundlerConfigurationFile = properties.getProperty("cfgFile");
        LogUtils.log(Level.INFO, "Bundler configuration file: {0}", bundlerConfigurationFile);

        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(
                InstallUtils.getApplicationFolder() + File.separator + bundlerConfigurationFile))))) {

            Properties bundlerConfigurationProperties = new Properties();
            bundlerConfigurationProperties.load(bufferedReader);

            properties.setProperty(RELEASE_APP_VERSION, bundlerConfigurationProperties.getProperty(RELEASE_APP_VERSION));
            properties.setProperty(RELEASE_APP_NAME, bundlerConfigurationProperties.getProperty(RELEASE_APP_NAME));
        } catch (Exception e) {
            PerformanceReporting.logException(e, BOLAppLauncher.class.getCanonicalName(), "fetchAppVersion");
            LogUtils.log(Level.SEVERE, "Exception while loading properties: ", e);
        }

    }
}
