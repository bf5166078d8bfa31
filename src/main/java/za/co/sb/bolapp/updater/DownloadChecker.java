/*
 * Keeps a record of downloaded file names in DownloadedFiles.txt inside the application folder,
 * mirrored by an in-memory list. fetchFilesList loads the record line by line, updateFilesList
 * appends one name to both the file and the list, and isFileAlreadyDownLoaded looks a name up in
 * the list alone. Both of the latter use filesList, which is null until fetchFilesList has run, so
 * that call must come first. Every file access goes through getDownloadFileLoc, which also creates
 * an empty record file when none exists.
 */
package za.co.sb.bolapp.updater;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import za.co.sb.bolapp.util.InstallUtils;
import za.co.sb.bolapp.util.LogUtils;
import za.co.sb.bolapp.util.aws.PerformanceReporting;
import za.co.sb.launcher.bolapp.BOLAppLauncher;

public class DownloadChecker {

    private static final String NEWLINE = System.getProperty("line.separator");
    private List<String> filesList = null;

    /**
     * Replaces any earlier list with a fresh one. A read failure is logged, reported and shown,
     * and then the process ends with status 0, so reading errors do not reach the caller.
     */
    public void fetchFilesList() throws IOException {
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(getDownloadFileLoc()))) {
            filesList = new ArrayList<>();
            String fileName;
            while ((fileName = bufferedReader.readLine()) != null) {
                filesList.add(fileName);
            }
        } catch (IOException exc) {
            PerformanceReporting.logException(exc, getClass().getCanonicalName(), "fetchFilesList");
            LogUtils.log(Level.SEVERE, "Exception : ", exc);
            JOptionPane.showMessageDialog(new JFrame(), BOLAppLauncher.resbund.getObject("FETCH_FILES_EX_MSG"));
            System.exit(0);
        }
    }

    public void updateFilesList(String fileName) {
        // The second FileWriter argument opens the file in append mode, so earlier entries are
        // kept.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(getDownloadFileLoc(), true))) {
            // Each name is written followed by a comma and the platform line separator, so a.jar
            // becomes the line "a.jar,".
            writer.write(fileName + "," + NEWLINE);
            // The name reaches the list only when the write call did not throw. A failure shows a
            // warning and is logged, and nothing is rethrown.
            getFilesList().add(fileName);
        } catch (IOException e) {
            JOptionPane.showMessageDialog(new JFrame(),
                    BOLAppLauncher.resbund.getString("UPDATE_FILE_EX"),
                    BOLAppLauncher.resbund.getString("UPDATE_FILE_EX_TITLE"),
                    JOptionPane.WARNING_MESSAGE);
            LogUtils.log(Level.SEVERE, "IOException has occurred inside updateFilesList(String)", e);
        }
    }

    /**
     * Builds the record path from the application folder, decodes it and makes sure the file
     * exists. Each failure is shown and logged, and a path is still returned, left undecoded if
     * decoding failed.
     */
    private String getDownloadFileLoc() {
        String filePath = InstallUtils.getApplicationFolder();
        filePath = filePath + File.separator + "DownloadedFiles.txt";
        // For example, a folder ending in My%20Apps+1 gives My Apps+1, because the + is first
        // escaped to %2B and then decoded back.
        try {
            // Decodes the path so percent-escapes in the application folder become real
            // characters; a plus sign is kept.
            filePath = URLDecoder.decode(filePath.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            JOptionPane.showMessageDialog(new JFrame(),
                    BOLAppLauncher.resbund.getString("GET_FILE_PATH_EX"),
                    BOLAppLauncher.resbund.getString("GET_FILE_PATH_EX_TITLE"),
                    JOptionPane.WARNING_MESSAGE);
            LogUtils.log(Level.SEVERE, "Unsupported Encoding Exception has occurred inside getDownloadFileLoc()", e);
        }
        File file = new File(filePath);
        if (!file.exists()) {
            try {
                // createNewFile returns false if the file appeared in the meantime, so only an
                // actual creation is logged.
                if (file.createNewFile()) {
                    LogUtils.log(Level.INFO, "File {0} created", filePath);
                }
            } catch (IOException e) {
                JOptionPane.showMessageDialog(new JFrame(),
                        BOLAppLauncher.resbund.getString("NEW_FILE_CREATE_EX"),
                        BOLAppLauncher.resbund.getString("NEW_FILE_CREATE_EX_TITLE"),
                        JOptionPane.WARNING_MESSAGE);
                LogUtils.log(Level.SEVERE, "IO Exception has occurred while creating a new file", e);
            }
        }
        return filePath;
    }

    public List<String> getFilesList() {
        return filesList;
    }

    /**
     * Exact, case-sensitive match against the in-memory list, so a name added by updateFilesList
     * in this run is found without rereading the file.
     */
    public boolean isFileAlreadyDownLoaded(String fileName) {
        return filesList.contains(fileName);
    }
}
