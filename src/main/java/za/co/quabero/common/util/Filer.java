package za.co.quabero.common.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

import za.co.quabero.session.Session;

/**
 * File chooser dialogs for picking files and directories.
 */
public class Filer {


    /**
     * Accepts plain files only; directories are hidden, so the user cannot move into a folder
     * while this filter is active.
     */
    private static class DefaultExportFileFilter extends FileFilter {
        public boolean accept(File f) {
            if (f.isDirectory()) {
                return false;
            }
            return true;
        }


        public String getDescription() {
            return "Just files.";
        }
    }

    private static class DirectoryFilter extends FileFilter {
        public boolean accept(File f) {
            if (f.isDirectory()) {
                return true;
            }
            return false;
        }


        public String getDescription() {
            return "Just directories.";
        }
    }

    /**
     * Rescanning on each directory change makes the list show files created since the dialog
     * opened.
     */
    private static class DialogPropertyListner implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent evt) {
            if(JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(evt.getPropertyName()))
                ((JFileChooser)evt.getSource()).rescanCurrentDirectory();
        }
    }

    /**
     * Purpose: To select a directory from the file system
     *
     * @param pTitle not used
     * @param pUseLookAndFeel true for the system look and feel, false for Metal
     * @return the chosen directory
     */
    public static File selectDirectory(String pTitle, boolean pUseLookAndFeel) throws Exception {

        // The look and feel is set before the chooser is built, since a component takes its UI
        // from the look and feel in force when it is created.
        if (pUseLookAndFeel) {
            // A failure to set the look and feel is ignored and the dialog opens with whatever
            // look and feel is current.
            try {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } catch (Exception exception) {
            }

        } else {
            try {
                UIManager.setLookAndFeel(javax.swing.plaf.metal.MetalLookAndFeel.class.getName());
            } catch (Exception exception) {
            }

        }
        JFileChooser lFileChooser;
        lFileChooser = new JFileChooser();
        lFileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        lFileChooser.addChoosableFileFilter(new DirectoryFilter());
        // With the accept-all filter removed, the directory filter is the only choice the user
        // has.
        lFileChooser.setAcceptAllFileFilterUsed(false);
        lFileChooser.setDialogTitle("Select directory for file export(s)");
        lFileChooser.addPropertyChangeListener(new DialogPropertyListner());
        int lResult = lFileChooser.showOpenDialog(Session.getMainFrame());
        // Reset straight after the modal dialog returns so the rest of the application goes back
        // to the cross-platform look and feel whatever was chosen here.
        resetLookAndFeel();
        // Cancel, close and error all throw, so a returned File is never null; callers must catch
        // the exception to tell a cancel apart.
        if (lResult == JFileChooser.APPROVE_OPTION) {
            return lFileChooser.getSelectedFile();
        } else {
            throw new Exception("Open command cancelled by user.");
        }
    }


    /**
     * Purpose: To select a export file from the file system
     *
     * @param pTitle not used
     * @param pFileFilter optional filter; when given, it replaces the accept-all filter
     * @param pUseLookAndFeel true for the system look and feel, false for Metal
     * @return the chosen file
     */
    public static File selectFile(String pTitle, javax.swing.filechooser.FileFilter pFileFilter, boolean pUseLookAndFeel) throws Exception {

        if (pUseLookAndFeel) {
            try {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } catch (Exception exception) {
            }

        } else {
            try {
                UIManager.setLookAndFeel(javax.swing.plaf.metal.MetalLookAndFeel.class.getName());
            } catch (Exception exception) {
            }

        }
        JFileChooser lFileChooser;
        lFileChooser = new JFileChooser();
        // A null filter leaves the default accept-all filter in place.
        if (pFileFilter != null) {
            lFileChooser.addChoosableFileFilter(pFileFilter);
            lFileChooser.setAcceptAllFileFilterUsed(false);
        }
        lFileChooser.setDialogTitle("Select an export file:");
        lFileChooser.addPropertyChangeListener(new DialogPropertyListner());
        int lResult = lFileChooser.showOpenDialog(Session.getMainFrame());
        resetLookAndFeel();
        if (lResult == JFileChooser.APPROVE_OPTION) {
            return lFileChooser.getSelectedFile();
        } else {
            throw new Exception("Open command cancelled by user.");
        }
    }

    /**
     * Purpose: To select a file from the file system, starting at a given path
     *
     * @param pTitle not used
     * @param pPath optional file preselected in the dialog
     * @param pUseLookAndFeel true for the system look and feel, false for Metal
     * @return the chosen file
     */
    public static File selectFile(String pTitle, String pPath, boolean pUseLookAndFeel) throws Exception {

        if (pUseLookAndFeel) {
            try {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } catch (Exception exception) {
            }

        } else {
            try {
                UIManager.setLookAndFeel(javax.swing.plaf.metal.MetalLookAndFeel.class.getName());
            } catch (Exception exception) {
            }

        }
        JFileChooser lFileChooser;
        lFileChooser = new JFileChooser();
        // A null, empty or blank path leaves the chooser at its default directory.
        if (pPath != null && !"".equals(pPath.trim())) {
            lFileChooser.setSelectedFile(new File(pPath));
        }
        lFileChooser.setDialogTitle("Destination file");
        lFileChooser.addPropertyChangeListener(new DialogPropertyListner());
        // This is an open dialog although the title and cancel message speak of a destination.
        int lResult = lFileChooser.showOpenDialog(Session.getMainFrame());
        resetLookAndFeel();
        if (lResult == JFileChooser.APPROVE_OPTION) {
            return lFileChooser.getSelectedFile();
        } else {
            throw new Exception("Save command cancelled by user.");
        }
    }

    /**
     * Purpose: To choose a file to save to, using a save dialog
     *
     * @param pTitle not used
     * @param pFileFilter optional filter; when given, it replaces the accept-all filter
     * @param pUseLookAndFeel true for the system look and feel, false for Metal
     * @return the chosen file
     */
    public static File saveFile(String pTitle, javax.swing.filechooser.FileFilter pFileFilter, boolean pUseLookAndFeel) throws Exception {

        if (pUseLookAndFeel) {
            try {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } catch (Exception exception) {
            }

        } else {
            try {
                UIManager.setLookAndFeel(javax.swing.plaf.metal.MetalLookAndFeel.class.getName());
            } catch (Exception exception) {
            }

        }
        JFileChooser lFileChooser;
        lFileChooser = new JFileChooser();
        if (pFileFilter != null) {
            lFileChooser.addChoosableFileFilter(pFileFilter);
            lFileChooser.setAcceptAllFileFilterUsed(false);
        }
        lFileChooser.setDialogTitle("Select an export file:");
        lFileChooser.addPropertyChangeListener(new DialogPropertyListner());
        // A save dialog, so the returned file need not exist yet.
        int lResult = lFileChooser.showSaveDialog(Session.getMainFrame());
        resetLookAndFeel();
        if (lResult == JFileChooser.APPROVE_OPTION) {
            return lFileChooser.getSelectedFile();
        } else {
            throw new Exception("Open command cancelled by user.");
        }
    }

    /**
     * Purpose: To choose a file to save to, starting at a given path
     *
     * @param pTitle not used
     * @param pPath optional file preselected in the dialog
     * @param pUseLookAndFeel true for the system look and feel, false for Metal
     * @return the chosen file
     */
    public static File saveFile(String pTitle, String pPath, boolean pUseLookAndFeel) throws Exception {

        if (pUseLookAndFeel) {
            try {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } catch (Exception exception) {
            }

        } else {
            try {
                UIManager.setLookAndFeel(javax.swing.plaf.metal.MetalLookAndFeel.class.getName());
            } catch (Exception exception) {
            }

        }
        JFileChooser lFileChooser;
        lFileChooser = new JFileChooser();
        if (pPath != null && !"".equals(pPath.trim())) {
            lFileChooser.setSelectedFile(new File(pPath));
        }
        lFileChooser.setDialogTitle("Destination file");
        lFileChooser.addPropertyChangeListener(new DialogPropertyListner());
        int lResult = lFileChooser.showSaveDialog(Session.getMainFrame());
        resetLookAndFeel();
        if (lResult == JFileChooser.APPROVE_OPTION) {
            return lFileChooser.getSelectedFile();
        } else {
            throw new Exception("Save command cancelled by user.");
        }
    }

    /**
     * Always goes back to the cross-platform look and feel rather than the one in use before the
     * dialog, and ignores any failure.
     */
    private static void resetLookAndFeel() {
        try {
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        } catch (Exception e) {
        }
    }

}
