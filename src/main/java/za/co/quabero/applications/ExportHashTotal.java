/*
 * Asks the user for a file and writes a given hash total string into it, followed by a newline.
 * The constructor calls StartWriting, which gets a path from getFileName, asks before overwriting
 * an existing file and then calls WriteToFile. strFileName carries the chosen path between these
 * steps.
 */
package za.co.quabero.applications;

import com.borland.jbcl.control.Filer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JFrame;

import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;

public class ExportHashTotal {

    boolean isNetscape = System.getProperty("java.vendor")
                                  .startsWith("Netscape");

    public ExportHashTotal(String hashTotal) {
        StartWriting(hashTotal);
    }
    private String strFileName;

    /**
     * Returns the chosen directory joined to the file name, or null if no file was picked.
     */
    private String getFileName() {
        // A temporary frame owns the dialog and is disposed once setVisible returns.
        JFrame fl = new JFrame();
        fl.setLocation(200, 150);

        Filer dlg;

        // A SAVE dialog is used to pick the target; the path it returns is overwritten, not read.
        dlg = new Filer(fl, "Select destination and file name",
                        java.awt.FileDialog.SAVE);

        dlg.setDirectory("\\");
        dlg.setVisible(true);
        fl.dispose();

        if (dlg.getFile() != null)
            return dlg.getDirectory() + dlg.getFile();
        else
            return null;
    }

    void StartWriting(String hashTotal) {
        MessageBox.information(Session.getMainFrame(),
                               "Please select the destination and file name to export hash total");

        strFileName = getFileName();

        // With no path chosen, nothing is written and no message follows.
        if (strFileName != null) {
            if (new File(strFileName).exists()) {
                Session.showStatusMsg(strFileName);

                // Declining leaves the existing file untouched.
                if (MessageBox.confirm(Session.getMainFrame(),
                                              "File Exists !! Ok to Overwrite?")) {
                    Session.showStatusMsg("Exporting to " + strFileName);

                    WriteToFile(hashTotal);
                }
            } else {
                Session.showStatusMsg("Exporting to " + strFileName);

                WriteToFile(hashTotal);
            }
        }
    }

    void WriteToFile(String hashTotal) {
      try {
        // FileWriter truncates an existing file, and failing to open it throws an IOException that
        // is handled below.
        PrintWriter pw = new PrintWriter(new FileWriter(strFileName));

        pw.print(hashTotal);
        pw.print("\n");
        pw.close();
        // PrintWriter swallows write errors, so checkError is the only way to see them. The error
        // is turned into an IOException so that both kinds of failure reach the same error dialog.
        if (pw.checkError())
            throw new IOException("Could not write " + strFileName);
        Session.showStatusMsg("Exported successfully to " + strFileName);
        MessageBox.information(Session.getMainFrame(),
                               "Hash total successfully exported");
      } catch (IOException IOE) {
        SBException.showError(IOE);
      }
    }
}
