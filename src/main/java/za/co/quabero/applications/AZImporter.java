/*
 * Prompts the user for an existing file and reads its non-blank lines into memory, each formatted
 * to a fixed record length, all from within the constructor. Callers check hasCancelled first,
 * then getCount and getImportedData.
 */
package za.co.quabero.applications;

import java.awt.FileDialog;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFrame;

import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class  AZImporter {
	private String strFileName = null;
	private Vector vColChars = new Vector(20, 20);
	private boolean bCancelled = false;
	private JFrame frame;
	/**
	 * Width each line is formatted to; 250 unless the two-argument constructor supplies another.
	 */
	private int RECORD_LENGTH = 250;
	boolean isNetscape = System.getProperty("java.vendor").startsWith("Netscape");
	Vector vRec = new Vector(300, 36);
	int iCount = 0;


	public  AZImporter(JFrame owner) {
		frame = owner;
		try {
			jbInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		  }
	}
	public  AZImporter(JFrame owner, int RecordLength) {
		frame = owner;
		RECORD_LENGTH = RecordLength;
		try {
			jbInit();
		} catch(Exception ex) {
			ex.printStackTrace();
		  }
	}
	
	
	
	private void jbInit() throws Exception {
		// A null name means the dialog was cancelled, which is recorded instead of reading.
		this.strFileName = getFile();
		if(strFileName != null)
			performImport();
		else this.bCancelled = true;
	}
	public boolean hasCancelled() {
		return bCancelled;
	}
	/**
	 * Asks for a file until an existing one is chosen or the dialog is cancelled.
	 * @return String the chosen file, or null if cancelled
	 */
	public String getFile() {
		String sValidFile = null;

		// Repeats the dialog until the chosen path exists or the user cancels; a missing file
		// shows an error and asks again.
		while (true) {
			sValidFile = getFileNameForImport();
			if(sValidFile == null || new File(sValidFile).exists())
				return sValidFile;
			MessageBox.error(frame, "The file does not exist.");
		  }
	}

	public String getFileNameForImport() {
		String sDir = null;
		String sFile = null;
		JFrame frm = new JFrame();
		frm.setLocation(200, 150);
		FileDialog fdialog = new FileDialog(frm, "Select file - Import");
		fdialog.setDirectory("\\");
		// FileDialog is modal, so this blocks until the user picks a file or cancels.
		fdialog.setVisible(true);
		sDir = fdialog.getDirectory();
		sFile = fdialog.getFile();
		fdialog.dispose();
		frm.dispose();
		if(sFile != null) {
			// The dialog returns directory and file name separately; joining them gives the full
			// path.
			return sDir + sFile;
		  } else
			return null;
	}
	//reading of file
	void performImport() {
		BufferedReader in  = null;
		String strImport;
		try {
			in  = new BufferedReader(new FileReader(strFileName));
			while ((strImport = in.readLine()) != null) {
				//if string empty, ignore
				if(strImport.trim().equals(""))
					continue;
				iCount = iCount + 1;
				strImport = SBUtils.formatString(strImport, 0, RECORD_LENGTH);
				vRec.addElement(new String(strImport));
			  }
			in.close();
		} catch(IOException e) {
			// On a read error the lines already added are kept and iCount still counts them.
			SBException.showError(e);
		  }
	}
	public  String [] getImportedData() {
		vRec.trimToSize();
		String theData[] = new String[vRec.size()];
		vRec.copyInto(theData);
		// Returns null rather than an empty array when nothing was read.
		return (vRec.size() == 0) ? null : theData;
	}
	public int getCount() {
		// Zero lines is reported as -1, which AZImport treats as an empty file.
		return (iCount == 0) ? -1 : iCount;
	}
}
