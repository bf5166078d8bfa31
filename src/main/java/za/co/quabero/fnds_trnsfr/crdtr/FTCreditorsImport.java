/*
 * Runs a creditor import as soon as the object is built. An SBImport dialog supplies the file
 * lines, CREDITORS validates them, and valid lines are packed into blocks of 40 and sent to the
 * server one block per request. doImport drives this sequence: prepareUploadData(String[]) builds
 * the blocks, and uploadCreditors sends them and reports the outcome in a message box on
 * parentFrame. The cancel flag is set during construction, so callers read isCancelled only after
 * the constructor returns.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import java.util.Vector;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.CREDITORS;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBImport;
import za.co.quabero.util.SBUtils;

public class FTCreditorsImport
{
	/**
	 * Owner window for the message boxes the import raises; the SBImport dialog gets its own
	 * throwaway frame instead.
	 */
	private JFrame parentFrame;
	boolean importCancelled = false;
	static final int iNumberOfUploadLines = 40;

	/**
	 * The whole import, including dialogs and server calls, runs inside the constructor, so
	 * creating the object is what starts it.
	 */
	public FTCreditorsImport(JFrame frame)
	{
		parentFrame = frame;
		doImport();
	}

//-------------------------------------------------------------------------------------
//IsCancelled ()
//-------------------------------------------------------------------------------------

	public boolean isCancelled()
	{
		return importCancelled;
	}

//-------------------------------------------------------------------------------------
//setCancelled ()
//-------------------------------------------------------------------------------------

	public void setCancelled(boolean isCalled)
	{
		importCancelled = isCalled;
	}

//-------------------------------------------------------------------------------------
//doImport ()
//-------------------------------------------------------------------------------------

   void doImport()
   {
      // The upload proceeds only while result still holds this text after validation.
      String result = "No errors found in input value";
      JFrame jframe = new JFrame();
      // The frame is disposed straight after the dialog object is built; the cancel state, count
      // and data are then read from si.
      SBImport si = new SBImport(jframe, 188);
      jframe.dispose();
      boolean isCalled = si.hasCancelled();
      setCancelled(isCalled);
      if(!isCalled)	{
      	try {
				String fileData[]={};
				Vector vUploadLines;
						
		          int status = si.getCount();
				switch (status) 
				{
				// A count of -1 replaces result, so the check below also shows an error box after
				// this notice and nothing is uploaded.
				case -1:		// file empty
					result = "error message";
					MessageBox.message(parentFrame, "Information", "Import file empty");
					break;
				default:
					Session.showStatusMsg("Reading import file ....");
					fileData = si.getImportedData();
					CREDITORS cr = new CREDITORS();
					result = cr.Validate(fileData);
				}
				if ( result != "No errors found in input value" )
				{
					String sMessage = result + ". Import unsuccessful.";
					MessageBox.error(parentFrame, sMessage);
				}
				else
				{
					// Only the String[] overload is reached from here, and it formats each line
					// with width 188 before packing.
					vUploadLines = prepareUploadData(fileData);
					uploadCreditors(vUploadLines);
				}
			} 
			finally
			{
				// Clears the reading status whether validation, packing or upload ends normally or
				// throws.
				Session.showStatusMsg("");
			}
      	
      }
   }

	// Packs the input lines into upload blocks of iNumberOfUploadLines records each
	Vector prepareUploadData(Vector vData)
	{
		Vector vUploadData = new Vector();
		int size = vData.size();
		int iNoInputLines, iNoInputLinesCheck;
		String sInputLine;
		// Ceiling division: 85 lines give 85 / 40 + 1 = 3 blocks, while 80 lines give exactly 2.
		if ( size % iNumberOfUploadLines != 0 )
			iNoInputLines = size / iNumberOfUploadLines + 1;
		else
			iNoInputLines = size / iNumberOfUploadLines;
		
		iNoInputLinesCheck = 0;
		for ( int i = 0; i < iNoInputLines; i++ )
		{
			String sUpload = "";
			for ( int j = 0; j < iNumberOfUploadLines; j++ )
			{
				sInputLine = "";
				if ( iNoInputLinesCheck + j > size - 1 )
					sInputLine = SBUtils.formatString(sInputLine, 0, 188);
				else
					sInputLine = (String)vData.elementAt(iNoInputLinesCheck+j);
				
				sUpload = sUpload + sInputLine;
			}
			// Moves the base index to the first line of the next block.
			iNoInputLinesCheck += iNumberOfUploadLines;
			vUploadData.addElement(sUpload);
		}
		return vUploadData;

	}

	// Packs the input lines into upload blocks of iNumberOfUploadLines records each
	Vector prepareUploadData(String sInput[])
	{
		Vector vUploadData = new Vector();
		int size = sInput.length;
		int iNoInputLines, iNoInputLinesCheck;
		String sInputLine;

		if ( size % iNumberOfUploadLines != 0 )
			iNoInputLines = size / iNumberOfUploadLines + 1;
		else
			iNoInputLines = size / iNumberOfUploadLines;
		
		iNoInputLinesCheck = 0;
		for ( int i = 0; i < iNoInputLines; i++ )
		{
			String sUpload = "";
			for ( int j = 0; j < iNumberOfUploadLines; j++ )
			{
				sInputLine = "";
				if ( iNoInputLinesCheck + j > size - 1 )
					sInputLine = SBUtils.formatString(sInputLine, 0, 188);
				else
					sInputLine = SBUtils.formatString(sInput[iNoInputLinesCheck+j], 0, 188);
				
				sUpload = sUpload + sInputLine;
			}
			iNoInputLinesCheck += iNumberOfUploadLines;
			vUploadData.addElement(sUpload);
		}
		return vUploadData;
	}
	
	/**
	 * Sends one request per block and stops after the first request that fails outright; a summary
	 * is shown only if no request failed.
	 */
	void uploadCreditors(Vector vData)
	{
		String sCreditorData="", sMessage;
		boolean bUploadError = false, bUploadErrors = false, bUploadDuplicates = false;
		Session.showStatusMsg("");

		int total = vData.size();
		for (int j=0; j < total && !bUploadError; j++ )
		{
			sCreditorData = (String)vData.elementAt(j);
			
			SBParams params = new SBParams();
			params.setMessageId("N UPLOAD CREDITOR ACCOUNT DETAILS");
			params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			params.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			// The block is formatted with width 40 * 188, so changing iNumberOfUploadLines or the
			// 188 record width means changing this too.
			params.addParam("CREDITOR-DETAILS", SBUtils.formatString(sCreditorData, 0, 40 * 188));
			
			SBData data = BebSession.getSBOrbClient(params).getData(params);    
			// The reply's error text also carries the success notices, so an error here is not
			// always a failure.
			if ( data.hasError())
			{
				sMessage = data.getError();		
				// Only replies that start with "@MF GEN" followed by "IMPORT SUCCESSFUL" count as
				// success; any other error text is shown and ends the loop.
				if ( sMessage.startsWith("@MF GEN") )
				{
					sMessage = sMessage.substring("@MF GEN".length());
					if ( !sMessage.startsWith("IMPORT SUCCESSFUL") )
					{
						SBException.showError(data.getError());
						bUploadError = true;
					}
					else
					if ( sMessage.startsWith("IMPORT SUCCESSFUL - ERRORS") )
						bUploadErrors = true;
					else
					if ( sMessage.startsWith("IMPORT SUCCESSFUL - DUPLICATES") )
						bUploadDuplicates = true;
				}
				else
				{
					SBException.showError(data.getError());
					bUploadError = true;
				}
			}
		}
		if ( !bUploadError )
		{
			// Duplicates take precedence over errors when a run reported both across its blocks.
			if ( bUploadDuplicates == true )
				MessageBox.message(parentFrame, "Information", "Import completed successfully - duplicates found");
			else
			if ( bUploadErrors == true )
				MessageBox.message(parentFrame, "Information", "Import completed successfully - errors found");
			else
				MessageBox.message(parentFrame, "Information", "Import completed successfully - no errors found");
		}
	}

}
