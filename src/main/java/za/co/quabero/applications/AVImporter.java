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

/**
 * Session = AVImporter
 * <br> FUNCTION = get a filename and then do an import of the data.
 */
public class AVImporter
{
	private		String			strFileName		= null;
	private		Vector			vColChars		= new Vector(20,20);
	private		boolean			bCancelled		= false;
	private		JFrame			frame;
  /**
   * The length each line is formatted to, default 120. It can be changed through the second
   * constructor.
   */
  private int RECORD_LENGTH	= 120;
    
	boolean isNetscape = System.getProperty("java.vendor").startsWith("Netscape");

	
  // this is how data comes with every line as a record of 120 bytes
  Vector vRec  = new Vector(300, 75);
  int iCount = 0;

/**
 * @FUNCTION	construct the importer and run the import
 */
public AVImporter(JFrame frame) {
	this.frame = frame;
	try {
		jbInit();
	} catch (Exception ex) {
		ex.printStackTrace();
	}
}
	public AVImporter(JFrame frame, int rl) {
		this.frame = frame;
		// lets reset the record length for this instnace
		RECORD_LENGTH = rl;
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	private void jbInit() throws Exception {
 		strFileName = getFile();
	    if (strFileName != null) {
			performImport();
		} else {
			// if no file was get we were cancelled!!!!!
			bCancelled = true;
		}			
	}
	
/**
 * @FUNCTION Has the import been cancelled
 * @RETURN the value of bCancelled which is TRUE if cancelled
 */
	public boolean hasCancelled()
	{
		return bCancelled;
	}
	/**
	 * Asks again until an existing file is chosen or the dialog is cancelled, which returns null.
	 */
	public String getFile() {
	    boolean ok = false;
        while (!ok) {
            String value = getFileNameForImport();
			if (value == null)	ok = true;
            else {
                File f = new File(value);
 		        if (f.exists()) {
			        ok = true;                    
                    return value;
                }
				else
					MessageBox.error(frame,"The file does not exist.");	
            }
        }
        return	null;
    }

	public String getFileNameForImport() { 
		
		JFrame dummy = new JFrame();
		dummy.setLocation(200, 150);
		FileDialog fileDlg = new FileDialog(dummy, "Select file - Import");
	
			fileDlg.setDirectory("\\");
		
	  fileDlg.setVisible(true);
		String file = fileDlg.getFile();
		String dir = fileDlg.getDirectory();
		fileDlg.dispose();
		dummy.dispose();
		if (file != null)
				return dir + file;
		else
			return null;	
	}
    
    /**
     * Blank lines are skipped and not counted, so iCount equals the number of stored records. A
     * read error shows a message and keeps the lines read so far.
     */
    void performImport() {
      
	   	try
			{			
				BufferedReader	br = new BufferedReader(new FileReader(strFileName));
				try {
				String			str;
				while ( (str = br.readLine()) != null ) {
            // skip blank lines in the import file
			if (str.trim().equals("")) continue;
            iCount ++;
		    String strLine = str + new String("\n");

            // format the string to the RECORD_LENGTH
            str = SBUtils.formatString(str, 0, RECORD_LENGTH);
            vRec.addElement(new String(str));
            }
				} finally {
    		br.close();
				}
	    		    
		    } catch (IOException ioe) {
				SBException.showError(ioe);
			}
    }

	  public String[] getImportedData() {
    		// clean ty Vector first
	    	vRec.trimToSize();
		    String data[] = new String[vRec.size()];
		    vRec.copyInto(data);
    		// Returns null when nothing was read, not an empty array.
    		return (vRec.size() == 0) ? null : data;
		 }

		 public int getCount() {
		 	// -1 signals an empty file, which AVImport handles on its own.
		 	return (iCount == 0) ? -1 : iCount;
		 }
}
