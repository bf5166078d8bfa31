package za.co.quabero.util;

import java.io.File;

import javax.swing.table.AbstractTableModel;

/**
 * One-column table of files, shown by name, in the order given.
 */
public class FileTableModel extends AbstractTableModel {

	private File[] files;

	public FileTableModel(File[] files) {
		this.files = files;
	}

	public int getRowCount() {
		return files.length;
	}

	public int getColumnCount() {
		return 1;
	}

	public String getColumnName(int column) {
		return "Name";
	}

	public Object getValueAt(int row, int column) {
		String name = files[row].getName();
		// A root has no name of its own
		return name.length() > 0 ? name : files[row].getPath();
	}

	public File getFileAt(int row) {
		return files[row];
	}
}
