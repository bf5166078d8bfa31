package za.co.quabero.lmreport.client.mvc;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and the files with the given extension (no dot, any case) in the export file
 * chooser.
 */
public class LMReportFileFilter extends FileFilter {
	private String extension;
	private String description;

	public LMReportFileFilter(String extension, String description) {
		this.extension = extension;
		this.description = description;
	}

	public boolean accept(File file) {
		return file.isDirectory() || file.getName().toLowerCase().endsWith("." + extension.toLowerCase());
	}

	public String getDescription() {
		return description;
	}
}
