/*
 * Fetches file resend history for a date range from the host and prints it as a report, all from
 * within the constructor. The constructor stores the dates, has init define five string columns on
 * a table data set bound to a grid, and then calls getHistoryReport. That method sends one request
 * message and loads the returned rows into the data set. Only when it returns SUCCESSFUL does
 * printReport lay out a header, the grid and an end line and hand them to DcmPrint with this
 * object as its ResultInfo; processResult handles the outcome passed back. Any exception in the
 * chain is caught and its stack trace printed.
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

public class FileResendHistory implements ResultInfo, SBConstants {
	private String userID;
	private String fromDate;
	private String toDate;
	private String sUserName;
	private String sOperID;
	private String sOperName;
	private String sFromDate;
	private String sToDate;

	private int layout;


	private SBTableDataSet tdsHistAudit = new SBTableDataSet();

	char delim = '\u2000';

	private SBGridControl grcHistAudit = new SBGridControl();

	private Column colLogDate = new Column(); // Log date 
	private Column colLogOper = new Column(); // Admin.Operator 
	private Column colService = new Column(); // Service 
	private Column colFile = new Column(); // File resent
	private Column colOptParms = new Column(); //  Options 

	/**
	 * getHistoryReport returns SUCCESSFUL or STATUS_ERROR, and the constructor compares against
	 * SUCCESSFUL.
	 */
	static final int	NO_DATA = 1;
	static final int	STATUS_ERROR = -1;
	static final int 	SUCCESSFUL = 0;

    private Object callingOwner;

	/**
	 * All work happens on construction. A failed fetch first shows getHistoryReport's own error
	 * and then this general message naming the from date.
	 */
	public FileResendHistory( String sFromDate, String sToDate,Object callingOwner)
	{
		try
		{
			this.sFromDate =sFromDate ;
			this.sToDate = sToDate;
			this.callingOwner = callingOwner;

			// init runs first so the data set has its five columns and grid binding before rows
			// are loaded into it.
			init();
			if ( getHistoryReport() ==  SUCCESSFUL){
				printReport();
			}else{
				SBException.showError("Error Fetching File Resend Report for "+ this.sFromDate);	
			}

		}catch(Exception e){e.printStackTrace();}
	}

	/**
	 * Initializes the report columns and grid
	 **/
	private void init() throws Exception
	{
		// These are data set column widths. printReport sets its own print widths through
		// GridInfo, so the two sets (3, 20, 20, 20, 80 versus 10, 20, 25, 25, 80) are independent.
		colLogDate.setDataType(com.borland.dx.dataset.Variant.STRING);
		colLogDate.setColumnName("Log Date");
		colLogDate.setWidth(3);

		colLogOper.setDataType(com.borland.dx.dataset.Variant.STRING);
		colLogOper.setColumnName("Admin.Operator");
		colLogOper.setWidth(20);

		colService.setDataType(com.borland.dx.dataset.Variant.STRING);
		colService.setColumnName("Service");
		colService.setWidth(20);

		colFile.setDataType(com.borland.dx.dataset.Variant.STRING);
		colFile.setColumnName("File Resent");
		colFile.setWidth(20);

		colOptParms.setDataType(com.borland.dx.dataset.Variant.STRING);
		colOptParms.setColumnName("Options");
		colOptParms.setCaption("Options");
		colOptParms.setWidth(80);

		// The array order fixes the column indexes 0 to 4 that printReport passes to printColumns,
		// so reordering here reorders the printed report.
		tdsHistAudit.setColumns(new Column[]
	                                 {colLogDate, colLogOper,colService, colFile,colOptParms});


		grcHistAudit.setDataSet(tdsHistAudit);

	}

	/**
	 * Executes the host transaction to get file resend history rows.
	 **/
	int getHistoryReport()
	{
		int status = SUCCESSFUL;

		// Build the params object
		SBParams params = new SBParams();
		params.setMessageId("N SELFSERV GET FILE RESEND HISTORY");

		// ADMIN-USER-C and USER-C both carry SBUser.getUser(), and ADMIN-OPER-ID carries the
		// signed-on operator ID.
		params.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));		
		params.addParam("ADMIN-OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));		
		params.addParam("FROM-DATE", SBUtils.formatString(sFromDate, 1, 8));
		params.addParam("TO-DATE", SBUtils.formatString(sToDate, 1, 8));		
		// Restart time is sent as twelve spaces and EOF as "N". This method sends a single request
		// and does not loop on these fields.
		params.addParam("RESTART-TIME", "            "); 
		params.addParam("EOF", SBUtils.formatString("N", 0, 1)); 

		// Get SBOrb Data from server.
		SBData sbData = Session.getSBOrbClient( params ).getData( params );


		// If the orb call succeeded, load the rows.
		if( !sbData.hasError() )
		{

			try {

				// The data set is opened before setSBData loads the reply. A DataSetException in
				// either step is shown and turns the result into STATUS_ERROR.
				tdsHistAudit.open();
				tdsHistAudit.setSBData(sbData, true);
			} catch ( DataSetException e )
			{
				status = STATUS_ERROR;
				SBException.showError(e);
			}
		}
		else
		{
			// An error reported in the reply is shown from sbData.getError() and also yields
			// STATUS_ERROR.
			status = STATUS_ERROR;
			// Notify the user
			SBException.showError( sbData.getError() );
		}

		return status;
	}


	/**
	 * Prints file resend History report
	 **/
	public void printReport()
	{

		HtmlPrintParams params = new HtmlPrintParams();

		int delimCode = 8192;

		params.setTITLE("Resend File History Report");
		params.setCaptionFontStyle(Font.BOLD);
		params.setCaptionDelim(":");
		params.startGroup();
		params.setOrientation(0);

		params.addParam((char) delimCode + "  User ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("  User Name", SBUser.getUserName());
		params.newLine();

		params.addParam((char) delimCode + " From Date", sFromDate);
		params.newLine();
		params.addParam((char) delimCode + " To Date", sToDate);
	
		params.addBlankLine(1);
		params.drawLine();
		params.addBlankLine(1);


		// Start laying out columns
		GridInfo grd = new GridInfo(grcHistAudit);

		// One print width per column, in the order set in init: log date, operator, service, file
		// and options.
		grd.addColWidth(10);  //log date
		grd.addColWidth(20);  //operator

		grd.addColWidth(25);  //service
		grd.addColWidth(25);  //file resend
		grd.addColWidth(80);  //options
		

		// Indexes 0 to 4 select all five data set columns in their init order.
		grd.printColumns( new Integer[]{ new Integer( 0 ), new Integer( 1 ), new Integer( 2 ),  new Integer( 3 ), new Integer( 4 )});
		

		// Add Grid Info
		params.addGRID(grd);

		params.addBlankLine(1);

		params.addBlankLine(1);
		// This completes the layout. The DcmPrint built next receives this object and the params,
		// and the local reference to it is not kept.
		params.setTEXT("** END OF REPORT **", 1);

		/*
		 * print layout
		 */
		DcmPrint dcmPrint = new DcmPrint(this, params);
	}

	/**
	 * Nothing to do here yet.
	 */
	void updateBatchLogAfterPrinting()
	{

	}


	/**
	 * Processes the results from the printer
	 *
	 * @param result Contains result specific data.
	 * @param outcome Indicates the outcome of the process: 0 success, 1 cancelled.
	 */
	public void processResult( Object result, Object outcome )
	{
		// If either argument is null the call does nothing. outcome is cast to Integer, so any
		// other type would throw ClassCastException.
		if( null != result && null != outcome )
		{
			int ndx = ( ( ( Integer )outcome ).intValue() );

			switch( ndx )
			{

			// Outcome 0 needs no action. 1 prints "Cancelled" and any other value prints "Default"
			// to standard output.
			case 0:
				break;

			case 1:
				System.out.println("Cancelled");
				break;



			default:
				System.out.println("Default");
				break;
			}
		}
	}


}
