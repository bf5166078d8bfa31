/*
 * Fetches sequence number reset history for a date range through a server request and prints it as
 * a grid report. The constructor stores the dates and owner, then calls init, which defines seven
 * string columns on tdsHistAudit and binds that dataset to grcHistAudit. This order matters
 * because getHistoryReport later loads rows into the same dataset. Only when getHistoryReport
 * returns SUCCESSFUL does printReport run, wrapping the grid in a GridInfo inside an
 * HtmlPrintParams page and passing it to DcmPrint; otherwise an error naming the from date is
 * shown.
 */
package za.co.melnovan.main;

import java.awt.Font;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;

import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class SequenceResetHistory implements ResultInfo, SBConstants{

	private String userID;
	private String fromDate;
	private String toDate;
        private String sUserName;
	private String sFromDate;
	private String sToDate;	
	private int layout;	
	/**
	 * Holds the fetched history rows: columns come from init and rows from getHistoryReport, and
	 * the grid in grcHistAudit reads them at print time.
	 */
	private SBTableDataSet tdsHistAudit = new SBTableDataSet();
		
	char delim = (char)(8192);
	private SBGridControl grcHistAudit = new SBGridControl();
		
        /**
         * There is one string column per report field, in print order: log date, operator,
         * service, code, old and new sequence, and request status.
         */
        private Column colLogDate = new Column();
        private Column colLogOper = new Column();
        private Column colService = new Column();
        private Column colACBCode = new Column();
        private Column colCurrSeq = new Column();
        private Column colNewSeq = new Column();
        private Column colReqStatus = new Column();


//-----------------------------------------------------------------------------
// Constants
//-----------------------------------------------------------------------------
	
	final static int NO_DATA = 1;
	/**
	 * These are the return values of getHistoryReport and the result codes in processResult, and
	 * STATUS_ERROR is produced only by getHistoryReport.
	 */
	final static int STATUS_ERROR = -1;	
	final static int SUCCESSFUL = 0;
	
	private Object callingOwner;


//-----------------------------------------------------------------------------
//	constructor
//-----------------------------------------------------------------------------
	
	public SequenceResetHistory(String sFromDate, String sToDate, Object callingOwner){
		// Exceptions from init, the fetch or printing are only printed, so the constructor never
		// throws to its caller.
		try{
			this.sFromDate = sFromDate;
			this.sToDate = sToDate;
			
			this.callingOwner = callingOwner;
			
			init();
			
			if (getHistoryReport() == SUCCESSFUL) {
				printReport();
			}
			else {
				SBException.showError("Error Fetching HTH Sequence Reset Report for " + sFromDate);
			}
			
			
		} catch (Exception e){
			e.printStackTrace();
		}
	}//end of constructor						
		
	/***** initialize report fields	*****/
	private void init()
	throws Exception{			
		// Setup column info for colLogDate
		colLogDate.setDataType(com.borland.dx.dataset.Variant.STRING);
		colLogDate.setColumnName("Log Date");
		colLogDate.setWidth(12);		

		// Setup column info for colLogOper
		colLogOper.setDataType(com.borland.dx.dataset.Variant.STRING);
		colLogOper.setColumnName("Admin.Operator");
		colLogOper.setWidth(20);		

		// Setup column info for colService
		colService.setDataType(com.borland.dx.dataset.Variant.STRING);
		colService.setColumnName("Service");
		colService.setWidth(20);		

		// Setup column info for colACBCode
		colACBCode.setDataType(com.borland.dx.dataset.Variant.STRING);
		colACBCode.setColumnName("Code");
		colACBCode.setWidth(8);		

		// Setup column info for colCurrSeq
		colCurrSeq.setDataType(com.borland.dx.dataset.Variant.STRING);
		colCurrSeq.setColumnName("Old Seq");
		colCurrSeq.setWidth(12);		

		// Setup column info for colNewSeq
		colNewSeq.setDataType(com.borland.dx.dataset.Variant.STRING);
		colNewSeq.setColumnName("New Seq");
		colNewSeq.setWidth(12);		

		// Setup column info for colReqStatus
		colReqStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
		colReqStatus.setColumnName("Request Status");
		// Only this column sets a caption explicitly; the others are given just a name.
		colReqStatus.setCaption("Request Status");
		colReqStatus.setWidth(30);		

		// Add columns to tdsHistAudit
		tdsHistAudit.setColumns(new Column[]{colLogDate, colLogOper, colService, colACBCode, colCurrSeq, colNewSeq, colReqStatus});		
		
		// Set tdsHistAudit on grcHistAudit
		grcHistAudit.setDataSet(tdsHistAudit);
	}
	
	/***** 	getHistoryReport				*****/
        int getHistoryReport() {

 		//Setup SBParams
 		int iFetchVal = SUCCESSFUL;
 		
 		// Builds the request message: the admin and user IDs come from the signed-in SBUser, the
 		// dates are the constructor's strings, and RESTART-TIME and EOF are sent with fixed
 		// starting values.
 		SBParams sbParams = new SBParams();
 		sbParams.setMessageId("N SELFSERV GET SEQUENCE RESET HISTORY");
		sbParams.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbParams.addParam("ADMIN-OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));		
		sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
 		sbParams.addParam("FROM-DATE",  SBUtils.formatString(sFromDate, 1, 8));
 		sbParams.addParam("TO-DATE",  SBUtils.formatString(sToDate, 1, 8));
 		sbParams.addParam("RESTART-TIME",  "            ");
		sbParams.addParam("EOF", SBUtils.formatString("N", 0, 1));		

 		//Fetch Data
 		SBData sbData = Session.getSBOrbClient(sbParams).getData(sbParams);
 		// A DataSetException while loading rows is shown to the user and returns STATUS_ERROR,
 		// so no report is printed.
 		if (!sbData.hasError()){
 			try{
				// The dataset is opened before setSBData loads the response rows into it.
				tdsHistAudit.open();
				tdsHistAudit.setSBData(sbData, true);
 			} catch (DataSetException e){
 				iFetchVal = STATUS_ERROR;
 				SBException.showError(e) ;
 			}
 		} else {
 			// A server-side error skips loading entirely; the error is shown here, and the
 			// constructor then shows its own message as well.
 			iFetchVal = STATUS_ERROR;
 			SBException.showError(sbData.getError());
 		}

 		return iFetchVal;
         }
         /* END getHistoryReport            */

	
			
	/*****		printReport		*****/
	public void printReport(){

		HtmlPrintParams hpParams = new HtmlPrintParams();
		int delim = 8192;
		
		hpParams.setTITLE("HTH Sequence Reset History Report");
		hpParams.setCaptionFontStyle(Font.BOLD);
		hpParams.setCaptionDelim(":");
		hpParams.startGroup();
				
		hpParams.setOrientation(1);

		// The two params before newLine share one header line, and only User ID carries the
		// leading character of code 8192 cast from the local delim.
		hpParams.addParam((char)delim+"  User ID",SBUtils.formatString(SBUser.getUser(),0,5));
		hpParams.addParam("  User Name",SBUser.getUserName());
		hpParams.newLine();

		hpParams.addParam((char)delim+" From Date",sFromDate);
		hpParams.newLine();
		// No newLine follows To Date; the blank line and the rule close the header block.
		hpParams.addParam((char)delim+" To Date",sToDate);
		hpParams.addBlankLine(1);
		hpParams.drawLine();
		hpParams.addBlankLine(1);
		
		GridInfo grInfo = new GridInfo(grcHistAudit);

		// These are seven print widths given in the same order as the columns in init, so the nth
		// call sizes the nth printed column.
		grInfo.addColWidth(10);
		grInfo.addColWidth(20);		
		grInfo.addColWidth(20);		
		grInfo.addColWidth(12);		
		grInfo.addColWidth(12);		
		grInfo.addColWidth(12);		
		grInfo.addColWidth(30);		

		// Indices 0 to 6 select all seven columns of tdsHistAudit in their defined order.
		grInfo.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4), 
			                                new Integer(5), new Integer(6)});
				
		hpParams.addGRID(grInfo);					
	
		hpParams.addBlankLine(1);
		hpParams.addBlankLine(1);
		hpParams.setTEXT("** END OF REPORT **", 1);
		
		new DcmPrint(this, hpParams);			
	}
	/* END printReport            */
	
	
	/*****	updateBatchLogAfterPrinting		*****/
	void updateBatchLogAfterPrinting(){
	}
	/* END updateBatchLogAfterPrinting		*/		
		
	public void processResult(Object source, Object result_code){
		if(null != source){
			if(null != result_code){
				// A non-Integer result_code throws ClassCastException. SUCCESSFUL runs the
				// after-print hook, while NO_DATA and all other codes only print a line to the
				// console.
				switch(((Integer)result_code).intValue()){
					case SUCCESSFUL:
					updateBatchLogAfterPrinting();
					break;
					
					case NO_DATA :
					System.out.println("Cancelled");
					break;
					
					default:
					System.out.println("Default");
					break;
				}		
			}
		}
	}				
		
	
}//end of class
