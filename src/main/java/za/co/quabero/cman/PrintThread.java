/*
 * Fetches report pages for a list of selected group rows on a background thread and shows them in
 * a landscape print preview. start builds a one-column dataset bound to a grid and launches run.
 * For each group, run asks the host page by page until the reply's EOF field is no longer "N",
 * loading each reply into that dataset. After the last group it builds print settings around the
 * grid, opens the preview frame, closes the dataset and resets the owner's print label. ptStop
 * flips the started flag, which run polls after each reply.
 */
package za.co.quabero.cman;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.awt.Font;
import java.awt.print.PageFormat;
import java.util.Vector;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/**************************************************
@#$CMNI: Thread Class to retrieve data from CMan Database
		 and send it to the printer.
@See:	 CM2900.java
**************************************************/
class PrintThread extends Thread  {

	SBData 			sbdResult;
	/**
	 * Keeps the fetched lines in its single Details column; as the grid's data source, it is what
	 * the preview prints.
	 */
	SBTableDataSet 	tdsRptDtl = new SBTableDataSet();
	SBGridControl grc = new SBGridControl();
	Column colDetails = new Column();
	Vector		vSelectRows = new Vector(1000, 100);

	/**
	 * Serves as the launch guard and the cancel signal; it is volatile because ptStop flips it
	 * from another thread.
	 */
	private volatile boolean 	started =false;

	private String strUSER;
	private String rptDt;
	private String rptTyp;
	private String grpNo;
	private String rptOpt;
	private String rptSect;
	private String rptPg;
    private String rptSeq;
	private String rptEOF;
	private String rptPage;
	private String strGrpNo;
	private String strSubGrp;


 	private CM2900 	owner = null;

	public PrintThread() {}

	public void start(CM2900 owner,Vector vSelectRows,String strUSER,
									String rptDt, String rptTyp,String rptOpt) {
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
		// The column, dataset and grid are set up only together with the first launch; a call made
		// while started is true only overwrites the request fields.
		if(!started) {
			started = true;
			try	{
					colDetails.setColumnName("Details");
					colDetails.setCaption("");
					colDetails.setDataType(16);
					colDetails.setFont(new Font("Courier", Font.PLAIN, 10));
					colDetails.setWidth(133);
					tdsRptDtl.setColumns(new Column[] {colDetails});
					grc.setDataSet(tdsRptDtl);
					grc.setColumnCaptions(new String[] {" "});
					tdsRptDtl.open();
					tdsRptDtl.noTrim();
				}//end try
				catch(DataSetException e) {SBException.showError(e);}
			super.start();
		}//end if
	}//end start

	public synchronized void run() {

		int 	i;

		//show user that request is being processed
		Session.showStatusMsg("Processing request....");

		for (i = 0; i < vSelectRows.size(); i++) {

			DataRow r = (DataRow)vSelectRows.elementAt(i);

			try{

		    	// grpNo needs at least five characters (the group, then the sub-group), or
		    	// substring throws outside the DataSetException handler.
		    	grpNo=r.getString("grpNo");
		   		strGrpNo=SBUtils.LPAD(grpNo.substring(0,5),6,' ');
		    	strSubGrp=SBUtils.RPAD(grpNo.substring(5),6,' ');

				rptSect="0";
				rptPg= "0";
				rptSeq="0";
				rptEOF="N";
				try{
					while (rptEOF.equals("N")){

						SBParams sbpParams = new SBParams();
						sbpParams.setMessageId("N CASHMAN RETRIEVE REPORT INFO");
						sbpParams.addParam("USER-C",SBUtils.formatString(strUSER,0,5));
						sbpParams.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
						sbpParams.addParam("DATE",rptDt);
						sbpParams.addParam("REPORT-NUMBER",rptTyp);
						sbpParams.addParam("GROUP",strGrpNo);
						sbpParams.addParam("SUB-GROUP",strSubGrp);
						sbpParams.addParam("INDICATOR",rptOpt);
						sbpParams.addParam("SECTION",rptSect);
						sbpParams.addParam("PAGE",SBUtils.LPAD(rptPg,3,'0'));
						sbpParams.addParam("SEQUENCE",SBUtils.LPAD(rptSeq,2,'0'));
						sbpParams.addParam("EOF",rptEOF);
						sbdResult = BebSession.getSBOrbClient(sbpParams).getData(sbpParams);

						if(!sbdResult.hasError()){
							// Here the group and sub-group the host returns replace strGrpNo and
							// strSubGrp and go out with the next page request. rptDt, rptTyp and
							// rptOpt also carry over into later groups.
							rptDt = sbdResult.nextField();
							rptTyp = sbdResult.nextField();
							strGrpNo = sbdResult.nextField();
							strSubGrp = sbdResult.nextField();
							rptOpt = sbdResult.nextField();
							rptSect = sbdResult.nextField();
							rptPg = sbdResult.nextField();
							rptSeq = sbdResult.nextField();
							rptEOF = sbdResult.nextField(); //get the EOF
							rptPage=sbdResult.nextField();

							try {
					                synchronized(this) {
                                                sleep(100);
                                                // Cancelling leaves started false, so every later
                                                // group also breaks right after its first reply
                                                // without loading it, and the preview opens with
                                                // what was fetched before.
                                                if(!started){
    						            	    //(stations canceled operation) stop fetching pages
					                 		break;
                                	 			}//end if
				                               }//end synchronized
						            tdsRptDtl.noTrim();
				                     // A DataSetException from loading the reply is shown and
				                     // paging goes on; an interrupted sleep is ignored.
				                     tdsRptDtl.setSBData(sbdResult,false);

							}///end try
							catch(DataSetException e) {SBException.showError(e);}
							catch (InterruptedException e1) { }
						}
						else {
							SBException.showError(sbdResult.getError());
							break;	// the host's answer for this group stands (e.g. no report for the date and option): no page is asked again
						}
	                            Session.showStatusMsg("Printing page " + rptPg);
					}//eoc while
				}//EOC TRY
				finally{
					// Clears the status bar after every group, whether paging ended by EOF, a host
					// error, cancel or an exception.
					Session.showStatusMsg(" ");//clear statusbar
				}
			}//eoc try
			catch(DataSetException e) {SBException.showError(e);}
		}//end after all requested rows have been processed

		// Printing setup starts only after all groups, using whatever tdsRptDtl holds by then.
		SBPrintParams sbpPrint = new SBPrintParams();
		sbpPrint.setOrientation(PageFormat.LANDSCAPE);
		System.out.println("Value OF LANSCAPE IS = "+PageFormat.LANDSCAPE);
            System.out.println("Value OF PageFormat.LANSCAPE IS = "+PageFormat.LANDSCAPE);
		sbpPrint.setFont("Courier");

		sbpPrint.setTITLE("");
		sbpPrint.setFooterReqd(false);

			GridInfo gidInfo = new GridInfo(grc);

			gidInfo.addColWidth(200);

			gidInfo.setPageBreakOn(0," PAGE ");

			sbpPrint.addGRID(gidInfo);







		sbpPrint.setTEXT("** END OF REPORT **",1);
		Vector vPage = new Vector(999);
		printFrame pfrmPrint = new printFrame(sbpPrint, false);

		PrintCanvas [] pcnCanvas = (PrintCanvas [])pfrmPrint.getCanvas();
		PrintCanvas [][] pcnPClCanvas = new PrintCanvas[1][];
		pcnPClCanvas[0] = pcnCanvas;
		pFrame pfrmTemp = new pFrame(this, pcnPClCanvas, pfrmPrint.getOrientation(), true);

		pfrmTemp.setVisible(true);
		try {
				tdsRptDtl.close();
		}
		catch (DataSetException e) {SBException.showError(e);}
		owner.setPrtLbl("Print");

	}//end run

	/**
	 * This toggles started: one call during run cancels, and a second call before the next check
	 * undoes it.
	 */
	public void ptStop() { this.started = !started; }// end stop

}//end class  PrintThread
