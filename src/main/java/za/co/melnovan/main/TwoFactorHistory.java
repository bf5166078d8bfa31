/*
 * Fetches one operator's password and token history for a date range and prints it as a report,
 * all from the constructor. init defines six string columns on a table data set and binds that
 * data set to a grid control. getHistoryReport sends the request through the session client and
 * loads the reply into the data set. printReport then prints the header and the grid through
 * DcmPrint, which reports back through processResult. The report is printed only when the fetch
 * returns SUCCESSFUL.
 */
package za.co.melnovan.main;

import java.awt.Font;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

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

public class TwoFactorHistory  implements ResultInfo, SBConstants{
	
	private String userID;
	private String operID;
	private String fromDate;
	private String toDate;
	private String sUserName;
	private String sOperID;
	private String sOperName;
	private String sFromDate;
	private String sToDate;
	private int layout;
	
	private SBTableDataSet tdsHistAudit = new SBTableDataSet();
	
	/**
	 * Cast to char and placed in front of the first caption of each header line.
	 */
	char delim = 8192;
	private SBGridControl grcHistAudit = new SBGridControl();

	private Column colLogDate = new Column();
	private Column colLogOper = new Column();
	private Column colPasswdStatus = new Column();
	private Column colTokenStatus = new Column();
	private Column colReqAction = new Column();
	private Column colReqStatus = new Column();
	
	final static int NO_DATA = 1;
	final static int STATUS_ERROR = -1;
	final static int SUCCESSFUL = 0;
	
	private Object callingOwner;
	
	public TwoFactorHistory(String sOperID, String sOperName, String sFromDate, 
							String sToDate, Object callingOwner)
	{
		try
		{	
			this.sOperID = sOperID;
			this.sOperName = sOperName;
			this.sFromDate = sFromDate;
			this.sToDate = sToDate;
			this.callingOwner = callingOwner;
			init();
			// Only SUCCESSFUL (0) prints. On STATUS_ERROR the user sees the fetch error from
			// getHistoryReport and then this second message naming the operator.
			if(getHistoryReport()==0)
				printReport();
			else
				SBException.showError("Error Fetching Report for " + this.sOperID );
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void init() throws Exception {
		colLogDate.setDataType(Variant.STRING);
		colLogDate.setColumnName("Log Date");
		colLogDate.setWidth(3);
		colLogOper.setDataType(Variant.STRING);
		colLogOper.setColumnName("Admin.Operator");
		colLogOper.setWidth(20);
		colPasswdStatus.setDataType(Variant.STRING);
		colPasswdStatus.setColumnName("Password Status");
		colPasswdStatus.setWidth(20);
		colTokenStatus.setDataType(Variant.STRING);
		colTokenStatus.setColumnName("Token Status");
		colTokenStatus.setWidth(20);
		colReqAction.setDataType(Variant.STRING);
		colReqAction.setColumnName("Action");
		colReqAction.setWidth(20);
		colReqStatus.setDataType(Variant.STRING);
		colReqStatus.setColumnName("Request Status");
		colReqStatus.setCaption("Request Status");
		colReqStatus.setWidth(30);
		// The order of this array sets column indices 0 to 5, which printReport relies on for its
		// widths and printColumns.
		tdsHistAudit.setColumns(new Column[]
		{colLogDate, colLogOper, colPasswdStatus, colTokenStatus, colReqAction, colReqStatus});
		// GridInfo prints from this grid control in printReport, so it must be bound to the data
		// set before printing.
		grcHistAudit.setDataSet(tdsHistAudit);
		
	}
	
	/**
	 * Returns STATUS_ERROR when the server reply has an error. A DataSetException while
	 * loading is shown to the user and also returns STATUS_ERROR, so no report is printed.
	 */
	int getHistoryReport() {
		int retVal = SUCCESSFUL;
		
		SBParams sbParams = new SBParams();
		// One request is made per report, with RESTART-TIME sent as spaces and EOF as N.
		sbParams.setMessageId("N SELFSERV GET 2FA HISTORY");
		sbParams.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbParams.addParam("ADMIN-OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbParams.addParam("OPER-ID", SBUtils.formatString(this.sOperID, 1, 5));		
		sbParams.addParam("FROM-DATE", SBUtils.formatString(this.sFromDate, 1, 8));
		sbParams.addParam("TO-DATE", SBUtils.formatString(this.sToDate, 1, 8));
		sbParams.addParam("RESTART-TIME", "            ");
		sbParams.addParam("EOF", SBUtils.formatString("N", 0, 1));
		
		SBData sbData;
		
		sbData = Session.getSBOrbClient(sbParams).getData(sbParams);
			
		if (!sbData.hasError()) {
			try
			{
				// The data set is opened before the reply is loaded into it. A DataSetException
				// from either step is caught below.
				tdsHistAudit.open();
				tdsHistAudit.setSBData(sbData, true);				
			} catch (DataSetException e)
			{
				retVal = STATUS_ERROR;
				SBException.showError(e);
			}		
		}
		else
		{
			retVal = STATUS_ERROR;
			SBException.showError(sbData.getError());
		}
		return retVal;
	}
	
	public void printReport() {
		
		final String TITLE = "Password/Token History Report";
		final String END_OF_REPORT = "** END OF REPORT **";
		
		HtmlPrintParams reportH = new HtmlPrintParams();
		
		reportH.setTITLE(TITLE);
		reportH.setCaptionFontStyle(Font.BOLD);
		reportH.setCaptionDelim(":");
		reportH.startGroup();
		reportH.setOrientation(1);
		reportH.addParam((char)delim + "  User ID", SBUtils.formatString(SBUser.getUser(), 
						0,5));
		reportH.addParam("  User Name", SBUser.getUserName());
		reportH.newLine();
		reportH.addParam((char)delim + "  Oper ID", this.sOperID);
		reportH.addParam("       Name", this.sOperName);
		reportH.newLine();
		reportH.addParam((char)delim + " From Date", this.sFromDate);	
		reportH.newLine();
		reportH.addParam((char)delim + " To Date", this.sToDate);
		reportH.addBlankLine(1);
		reportH.drawLine();
		reportH.addBlankLine(1);
		
		GridInfo GI = new GridInfo(grcHistAudit);
		// Widths are added in column order, one per column defined in init: 10, 20, 20, 20, 20 and
		// 30.
		GI.addColWidth(10);
		GI.addColWidth(20);
		GI.addColWidth(20);
		GI.addColWidth(20);
		GI.addColWidth(20);
		GI.addColWidth(30);
		// Prints all six columns by index.
		GI.printColumns(new Integer[]{0,1,2,3,4,5});
		reportH.addGRID(GI);
		
		reportH.addBlankLine(1);
		
		reportH.addBlankLine(1);
		
		reportH.setTEXT(END_OF_REPORT, 1);
				
		// this receives the print outcome in processResult.
		new DcmPrint(this, reportH);
	}
	
	void updateBatchLogAfterPrinting()
	{
		
	}
	
	public void processResult(Object arg0, Object arg1) {
		if(arg0==null||arg1==null)
			return;
		
		// arg1 must be an Integer. 0 calls updateBatchLogAfterPrinting, 1 logs a cancel, and
		// anything else, such as -1, logs Default. Unlike TwoFactorAudit, nothing is passed on to
		// callingOwner.
		switch ((Integer)arg1)
		{
			case SUCCESSFUL:
				this.updateBatchLogAfterPrinting();
				break;
			case NO_DATA:
				System.out.println("Cancelled");
				break;
			default:
				System.out.println("Default");
				break;
		}
		
	}
}
