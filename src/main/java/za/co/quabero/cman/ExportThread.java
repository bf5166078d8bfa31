/*
 * Exports report pages for a list of selected group rows to a text file on a background thread.
 * start stores the request values, clears the line buffer and launches run. For each row, run asks
 * the host page by page until the reply's EOF field is no longer "N", and buffers every returned
 * line. It writes the buffer to strFileNm at the end and resets the owner's export label. etStop
 * flips the shared started flag, which run polls after each page so it can skip the rest of the
 * current group.
 */
package za.co.quabero.cman;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**************************************************
@#$CMNI: Thread Class to retrieve data from CMan Database
		 and save into the File for Export Functionality.
@See:	 CM2900.java
**************************************************/
class ExportThread extends Thread  {
 	//DataSet Stuff
	SBData 		sbdResult;
	Vector		vSelectRows = new Vector(1000, 100);

    /**
     * Holds one entry per output line, filled by run and written by WriteToFile; start empties it
     * so an earlier request's lines are not repeated.
     */
    Vector vPrintLine = new Vector(1000,100);

	/**
	 * Serves both as the launch guard and as the cancel signal; it is volatile because etStop
	 * changes it from another thread.
	 */
	private volatile boolean 	started =false;
	private boolean 	hasError = false;

	private String      strUSER;
	private String      rptDt;
	private String      rptTyp;
	private String		grpNo;
	private String		rptOpt;
	private String      rptSect;
	private String      rptPg;
	private String      rptSeq;
	private String      rptEOF;
	private String		rptPage;
	private String		strFileNm;

	private CM2900 	owner = null;

	public ExportThread() { }

	public void start(CM2900 owner,Vector vSelectRows,String strUSER,
									String rptDt, String rptTyp,String rptOpt, String strFileNm) {
		this.owner=owner;
		this.vSelectRows=vSelectRows;
		this.strUSER=strUSER;
		this.rptDt=rptDt;
		this.rptTyp=rptTyp;
		this.rptOpt=rptOpt;
		rptSect="0";
		rptPg="0";
		rptSeq="0";
		rptEOF="N";
		this.strFileNm=strFileNm;

		vPrintLine.removeAllElements();

		// super.start runs only while started is false, so once the thread is launched, later
		// calls just overwrite the request fields.
		if(!started) {
			started = true;
			super.start();
		}//end if
	}//end start

	public synchronized void run() {
		int 	i;

		//show user that request is being processed
		Session.showStatusMsg("Processing request....");


		for(i=0;i<vSelectRows.size();i++){
		    DataRow r = (DataRow)vSelectRows.elementAt(i);
			String strGrpNo;
			String strSubGrp;
			try{
			    	// grpNo needs at least five characters: the first five are the group and the
			    	// rest the sub-group, e.g. "12345678" gives "12345" and "678" before padding.
			    	// A shorter value makes substring throw an exception that the DataSetException
			    	// handler does not catch.
			    	grpNo=r.getString("grpNo");
			   		strGrpNo=SBUtils.LPAD(grpNo.substring(0,5),6,' ');
			    	strSubGrp=SBUtils.RPAD(grpNo.substring(5),6,' ');

					rptSect="0";
					rptPg= "0";
					rptSeq="0";
					rptEOF="N";
					while (rptEOF.equals("N")){
						//Fetch Data Here
						SBParams sbpParams = new SBParams();
					    String grpNoS=SBUtils.LPAD(grpNo.substring(0,5),6,' ');
					    String subGrpS=SBUtils. RPAD(grpNo.substring(5),6,' ');
						hasError = false;
						sbpParams = new SBParams();
						sbpParams.setMessageId("N CASHMAN RETRIEVE REPORT INFO");
						sbpParams.addParam("USER-C",SBUtils.formatString(strUSER,0,5));
						sbpParams.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
						sbpParams.addParam("DATE",rptDt);
						sbpParams.addParam("REPORT-NUMBER",rptTyp);
						sbpParams.addParam("GROUP",grpNoS);
						sbpParams.addParam("SUB-GROUP",subGrpS);
						sbpParams.addParam("INDICATOR",rptOpt);
						sbpParams.addParam("SECTION",rptSect);
						sbpParams.addParam("PAGE",SBUtils.LPAD(rptPg,3,'0'));
						sbpParams.addParam("SEQUENCE",SBUtils.LPAD(rptSeq,2,'0'));
						sbpParams.addParam("EOF",rptEOF);
						sbdResult = BebSession.getSBOrbClient(sbpParams).getData(sbpParams);
						if(sbdResult.hasError()){
									SBException.showError(sbdResult.getError());
									// The host's answer for this group stands (e.g. no report
									// for the date and option): no page is asked again.
									break;
						}//end if
						// Reply fields arrive in a fixed order: date, report number, group,
						// sub-group (both skipped, because the request rebuilds them from grpNo),
						// option, section, page, sequence, EOF and page text. rptDt, rptTyp and
						// rptOpt are not reset per group, so later groups reuse the host's last
						// values.
						rptDt = sbdResult.nextField();
						rptTyp = sbdResult.nextField();
						sbdResult.nextField();
						sbdResult.nextField();
						rptOpt = sbdResult.nextField();
						rptSect = sbdResult.nextField();
						rptPg = sbdResult.nextField();
						rptSeq = sbdResult.nextField();
						rptEOF = sbdResult.nextField(); //get the EOF
						rptPage=sbdResult.nextField();
						try {
                            synchronized(this) {
                              // The cancel check comes after a reply is read, so a cancelled
                              // page's lines are dropped; started is set true again so the next
                              // group still runs.
                              sleep(100);
                              if(!started){ //operation cancelled: reset the flag and
											//move on to the next group
                                    started = true;
				                 	break;
                              }//end if
                            }//end synchronized

					 		Enumeration enuInfo = sbdResult.elements();
							while ( enuInfo.hasMoreElements() ){
									String strData = (String)enuInfo.nextElement();
                                    vPrintLine.addElement(new String(strData));
							} // while
							Session.showStatusMsg("Exporting to "+strFileNm);
					    }
						catch (InterruptedException e1) { SBException.showError(e1);}

                         Session.showStatusMsg("Downloading page " + rptPg);
			    } //eoc while
			} //eoc try
				catch(DataSetException e) {SBException.showError(e);}
		}//end after all requested rows have been processed
        vPrintLine.trimToSize();
        WriteToFile(true);
        if (!hasError)
            Session.showStatusMsg("Sucessfully Exported");
		owner.setExpLbl("Export");
	}//end run

	/**
	 * This toggles started rather than clearing it: one call during run cancels the current group,
	 * while a second call before run checks restores the flag and cancels nothing.
	 */
	public void etStop()
	{
		this.started = !started;
	}// end etStop

    public void WriteToFile(boolean Append)
    {
		try
		{
      // The boolean is PrintWriter's auto-flush flag, not an append switch. A FileWriter opened by
      // name truncates an existing file, so each call replaces the file's contents.
      PrintWriter out = new PrintWriter(new FileWriter(strFileNm),Append);

			int j=vPrintLine.size();

			for(int i=0; i<j;i++)
			{
				String strPrint = (String)vPrintLine.elementAt(i);
				out.print(strPrint);
				out.print("\n");
			}

			out.print("\n");
			out.close();
			// PrintWriter swallows I/O errors, so checkError after close is the only sign that a
			// print or the close failed.
			if (out.checkError())
				hasError = true;

		}
		catch (IOException e)
		{
			hasError = true;
			SBException.showError(e);
		}
    }

}//end class  ExportThread
