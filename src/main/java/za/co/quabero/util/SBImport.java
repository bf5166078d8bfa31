/*
 * Asks the user for a file as soon as it is constructed and reads that file into a list of
 * records. Construction runs the whole flow: getFile repeats the file dialog until an existing
 * file is chosen or the dialog is cancelled, and then performImport reads the lines into vRec.
 * Afterwards, getImportedData returns the records as an array and works out the import layout from
 * the first ones, while getCount and hasCancelled report the outcome.
 */
package za.co.quabero.util;

import java.awt.FileDialog;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFrame;

public class SBImport
{
	
	private String strFileName = null;
	/**
	 * Stays 99 until getImportedData finds a matching first record; the codes are listed below.
	 */
	private int importLayout=99;	
	/*
	 * 0 Std61x61 
	 * 1 CATS
	 * 2 SDPS 
	 * 3 iNovat Import
	 * 4 Nadra Catsel
	 * 5 NADREQ
	 */

	private Vector vColChars = new Vector(20,20);
	private boolean bCancelled = false;
	private JFrame frame;
	/**
	 * The fixed length of non-CSV records; the int constructor replaces the default of 208.
	 */
	private int RECORD_LENGTH = 208;
	private boolean isCsv = false;
	
	boolean isNetscape = System.getProperty("java.vendor").startsWith("Netscape");

	/**
	 * Holds one string per kept line, in file order.
	 */
	Vector vRec = new Vector(300,50);
	/**
	 * Counts kept records only, so blank and skipped lines are not included.
	 */
	int iCount = 0;


	public SBImport(JFrame f)
	{
		frame = f;
		try	
		{
			jbInit();		
		}	
		catch (Exception e) 
		{
			e.printStackTrace();
		}	
	}	
	
	public SBImport(JFrame f, int length)
	{
		frame = f;
		RECORD_LENGTH = length;
		try	
		{
			jbInit();		
		}	
		catch (Exception e) 
		{
			e.printStackTrace();
		}	
	}	
	
	public SBImport(JFrame f, boolean isCsv)
	{
		frame = f;
		this.isCsv = isCsv;
		try	
		{
			jbInit();		
		}	
		catch (Exception e) 
		{
			e.printStackTrace();
		}	
	}	
	
	private void jbInit() throws Exception	
	{
		strFileName = getFile(); 
		if (strFileName!=null)
		{
			performImport();
		}
		else
		{
			bCancelled=true;	
		}
	}	

	public boolean hasCancelled()
	{
	return bCancelled;	
	}
	
	public String getFile()
	{
		// Loops only when the chosen file does not exist. Cancelling returns null, which jbInit
		// treats as a cancelled import.
		while (true)
		{
			String s = getFileNameForImport();			
			if (s!=null)
			{
				File inFile = new File(s);			
				if (!inFile.exists())
				{
					MessageBox.error(frame,"The file does not exist.");
				}
				else
				{
					return s;					
				}
			}
			else		
			{
				return null;
			}
		}
		
	}
	
    
    public String getFileNameForImport()
    {
     
        JFrame mainFrame = new JFrame();
			mainFrame.setLocation(200, 150);
		    FileDialog dlg = new FileDialog(mainFrame, "Select file - Import");

			// The AWT FileDialog is modal, so setVisible blocks until the user picks a file or
			// cancels; the temporary frame serves only as its parent.
			dlg.setDirectory("\\");	  		//default directory
			dlg.setVisible(true);
			mainFrame.dispose();
			if (dlg.getFile() != null)
				return dlg.getDirectory() + dlg.getFile();
	    	else 
				return null;
    }	    

	
	void performImport()
	{
		try (BufferedReader in = new BufferedReader(new FileReader(strFileName)))
		{

			String s;
			String ss = null;
			boolean trailerScot = false;
			while ((s = in.readLine()) != null)
			{
			   // Tests use the trimmed line, but records other than type 5 are stored from the
			   // untrimmed line s.
			   String trimmed = s.trim();

				if(trimmed.equals(""))
				{
					continue;  
				}	
				
				// when the first record starts with "1", skip record types 2-4 and 6-8
				if(trailerScot == true && (trimmed.startsWith("2") || trimmed.startsWith("3") || trimmed.startsWith("4")
				|| trimmed.startsWith("6") || trimmed.startsWith("7") || trimmed.startsWith("8")))
				{

					continue;  
				}	
				if (trimmed.startsWith("5 "))
				{
					trimmed = SBUtils.formatString(trimmed,0,531);
					System.out.println(" The record data is " + trimmed);
					System.out.println(" The first data is " + trimmed.substring(0,137));
					System.out.println(" The secnd data is " + trimmed.substring(521,531));
					// A "5 " record keeps characters 0-136 plus 521-530, giving 147 characters.
					// Trimming can drop blank trailing fields, so the line is padded to 531 first.
					s = trimmed.substring(0,137) + trimmed.substring(521,531);
				
				}
				iCount++;
				// Only the first kept record decides whether the skip rule above applies to the
				// rest of the file.
				if(iCount==1) 
				{
					if (trimmed.startsWith("1")) trailerScot = true;
				}	
				System.out.println(" The input rec for " +iCount+" is " + s);
				ss = new String(s + "\n");
				// CSV lines keep their own length. Fixed-width lines are brought to exactly
				// RECORD_LENGTH characters, so a 147-character type 5 record is extended to 208
				// under the default.
				if(!isCsv)
				{
					s = SBUtils.formatString(s,0,RECORD_LENGTH);
					s = s.substring(0,RECORD_LENGTH);
				}	
				vRec.addElement(new String(s));
			}	

		} 
		catch (IOException e)
		{
			// Read errors are shown to the user; records read before the error stay in vRec.
			SBException.showError(e);
		}
	}

	/**
	 * Layout checks run in order and a later match wins, so "SB" and "1" take priority. The "02"
	 * checks read record 1 at 40-49; without a second record of 50 or more characters an "02"
	 * file takes layout 4.
	 */
	public String[] getImportedData()
	{
		// When no prefix below matches, importLayout keeps the value it already had, which is 99
		// on the first call.
		vRec.trimToSize();		
		if (vRec.size()==0)
		{
			return null;
		}
		String[] newArr = new String[vRec.size()];
		vRec.copyInto(newArr);

		if (newArr[0].startsWith("*"))
		{
			importLayout=1;
		}
		
		String rec1Type = (newArr.length > 1 && newArr[1].length() >= 50) ? newArr[1].substring(40,50).trim() : "";
		if(newArr[0].startsWith("02") && !rec1Type.equalsIgnoreCase("NADREQ") && !rec1Type.equalsIgnoreCase("NADRCL"))
		{
			importLayout=4; 
		}	
		if(newArr[0].startsWith("02") && (rec1Type.equalsIgnoreCase("NADREQ") || rec1Type.equalsIgnoreCase("NADRCL")))
		{
			importLayout=5; 
		}	
		if(newArr[0].startsWith("04"))
		{
			importLayout=0;
		}
		
		if(newArr[0].startsWith("SB"))
		{
			importLayout=2;
		}
		if(newArr[0].startsWith("1"))
		{
			importLayout=3;
		}			
		return ((vRec.size()==0)	?	 null :	newArr);		
	}

	public int getCount()
	{
		// Returns -1 rather than 0 when nothing was kept, including after a cancelled import.
		return(iCount==0) ? -1 : iCount;	
	}	

	public int getImportLayout()
	{
		return(importLayout);
	}	
}
