package za.co.quabero.util;

import java.io.File;
import java.io.IOException;

import javax.swing.filechooser.FileSystemView;

/**
 * File system view whose roots are the file system roots themselves (File.listRoots), so
 * listing the drives does not probe removable drives; everything else is the plain view.
 */
public class WindowsAltFileSystemView extends FileSystemView {

	private static final WindowsAltFileSystemView INSTANCE = new WindowsAltFileSystemView();

	public static FileSystemView getFileSystemView() {
		return INSTANCE;
	}

	public File[] getRoots() {
		return File.listRoots();
	}

	/**
	 * Makes a folder "New Folder" in the directory, or "New Folder (n)" when that name is taken.
	 */
	public File createNewFolder(File containingDir) throws IOException {
		File newFolder = new File(containingDir, "New Folder");
		for (int i = 2; newFolder.exists(); i++) {
			newFolder = new File(containingDir, "New Folder (" + i + ")");
		}
		if (!newFolder.mkdir()) {
			throw new IOException("Unable to create folder: " + newFolder);
		}
		return newFolder;
	}
}
