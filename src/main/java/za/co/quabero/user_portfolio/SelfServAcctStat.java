/*
 * Builds and previews a statements report by filling an eight-column string dataset from a server
 * request and then laying out a header, a grid over that dataset and an end marker. The
 * constructor defines the columns and binds the grid control to the dataset. printAccountStatement
 * calls getAccountStatementDetail first, so the grid already holds its rows when it is added to
 * the print parameters. On a server error the rows are cleared and the static err flag is set, and
 * the report is still built and shown with an empty grid.
 */
package za.co.quabero.user_portfolio;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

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

public class SelfServAcctStat {
	/**
	 * Static, so it is shared by every instance; it is set to true when the statement request
	 * returns an error.
	 */
	static boolean err = false;
	/**
	 * Grid that the report prints; the constructor binds it to tdsAcctStat.
	 */
	SBGridControl gcAccess = new SBGridControl();
	/**
	 * Every column is string-typed; the caption is the grid header and the column name identifies
	 * the field in the dataset.
	 */
	Column colDate = new Column();
	Column colAdmin = new Column();
	Column colBranch = new Column();
	Column colAccount = new Column();
	Column colAcctName = new Column();
	Column colAcctType = new Column();
	Column colView  = new Column();
	Column colStatus  = new Column();
	
	/**
	 * Outer array of page canvases handed to the preview frame; only index 0 is filled.
	 */
	PrintCanvas cVas[][];
	String sCustNo;
	
	/**
	 * Holds the statement rows returned by the server; it is opened and filled by
	 * getAccountStatementDetail.
	 */
	SBTableDataSet tdsAcctStat = new SBTableDataSet();
	
	public SelfServAcctStat ()
	{
		colDate.setCaption("Date");
		colDate.setColumnName("date");
		colDate.setDataType(com.borland.dx.dataset.Variant.STRING);
		
		colAdmin.setCaption("Administrator Operator ID");
		colAdmin.setColumnName("admin");
		colAdmin.setDataType(com.borland.dx.dataset.Variant.STRING);
		
		colBranch.setCaption("Branch");
		colBranch.setColumnName("branch");
		colBranch.setDataType(com.borland.dx.dataset.Variant.STRING);
	
		colAccount.setCaption("Account Number");
		colAccount.setColumnName("account");
		colAccount.setDataType(com.borland.dx.dataset.Variant.STRING);
		
		colAcctName.setCaption("Account Name");
		colAcctName.setColumnName("name");
		colAcctName.setDataType(com.borland.dx.dataset.Variant.STRING);

		colAcctType.setCaption("Account Type");
		colAcctType.setColumnName("type");
		colAcctType.setDataType(com.borland.dx.dataset.Variant.STRING);
		
		colView.setCaption("Statement View");
		colView.setColumnName("view");
		colView.setDataType(com.borland.dx.dataset.Variant.STRING);
		
		colStatus.setCaption("Status");
		colStatus.setColumnName("status");
		colStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
		
		gcAccess.setDataSet(tdsAcctStat);
		// The captions repeat the column captions in the same order as the setColumns array below;
		// adding or moving a column means changing both arrays and the width list in
		// printAccountStatement.
		gcAccess.setColumnCaptions(new String[]{"Date","Administrator Operator ID","Branch","Account Number","Account Name","Account Type","Statement View","Status"});

		tdsAcctStat.setColumns( new Column[]{colDate,colAdmin,colBranch,colAccount,colAcctName,colAcctType,colView,colStatus});
		
	}


	void printAccountStatement()
	{
		// Must run before the grid is added, because GridInfo reads the rows that this call loads.
		getAccountStatementDetail();   
		
		cVas= new PrintCanvas[1][];  	
		int row = 0;
		SBPrintParams pRecord1 = new SBPrintParams();
		pRecord1.setOrientation(0);
		pRecord1.alignCaption(2);
		pRecord1.startGroup();

		// Logged User ID and Name
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		
		// The header window ends today and starts 30 days earlier; adding -30 to DAY_OF_YEAR rolls
		// back across month and year boundaries. These dates are only printed, while the server
		// request sends zero-filled dates.
		String toDate = sdf.format(new Date());	
		Calendar cal = new GregorianCalendar();
		cal.setTime(new Date());
		cal.add(Calendar.DAY_OF_YEAR, -30);
		String fromDate = sdf.format(cal.getTime());
		
		pRecord1.addParam("Logged User ID :",SBUser.getUser());
		pRecord1.addParam("",SBUser.getUserName());
		pRecord1.newLine();
		pRecord1.addParam("Date From:",fromDate);
		pRecord1.newLine();
		pRecord1.addParam("Date To  :",toDate);
		pRecord1.newLine();
		pRecord1.addBlankLine(1);

		pRecord1.endGroup();
		
		pRecord1.setTITLE("Maintain User Account & Limit - Statements Report");
		pRecord1.alignCaption(2);
		pRecord1.addBlankLine(1);
		
		//	Add Grid to record
		GridInfo valReportresult = new GridInfo( gcAccess );
		// Eight widths, one per column in column order: date, operator, branch and account 10
		// each, name 15, type 25, view 15 and status 15; the count must match the eight columns.
		valReportresult.addColWidth(10);
		valReportresult.addColWidth(10);
		valReportresult.addColWidth(10);
		valReportresult.addColWidth(10);
		valReportresult.addColWidth(15);
		valReportresult.addColWidth(25);

		valReportresult.addColWidth(15);
		valReportresult.addColWidth(15);
		pRecord1.addGRID(valReportresult);
		pRecord1.setTEXT("** END OF REPORT **",1);
		//	Send record to printer
		printFrame cPrintFrame = new printFrame(pRecord1, false);
		// The printed pages are stored in the single row of cVas, which the preview frame then
		// displays.
		cVas[row]= (PrintCanvas[]) cPrintFrame.getCanvas();
		pFrame prFrame = new pFrame(cVas);
		prFrame.setVisible(true);
	}
	
	/**
	 * Sends a fixed-width request in which each field is padded to its exact length: RPAD pads the
	 * user ID with spaces to 5 characters and LPAD turns "0" into "00000000" for both dates. The
	 * call blocks until the server replies, then either loads the reply into tdsAcctStat or
	 * empties it and shows the error.
	 */
	private void getAccountStatementDetail() 
	{
		SBParams pParams = new SBParams();

		Session.showStatusMsg("Getting Statement Account Details...");
		pParams.setMessageId("N SELFSERV AUDIT ACCTLIM STATEMENT");
		pParams.addParam("ADMIN-USER-C",SBUtils.RPAD(SBUser.getUser(), 5,' '));
		pParams.addParam("ADMIN-C",SBUtils.RPAD(SBUser.getOperID(), 5,' '));
		pParams.addParam("REQ-NR",SBUtils.RPAD( "" ,11,' '));
		pParams.addParam("USER-C",SBUtils.RPAD(SBUser.getUser(), 5,' '));
		pParams.addParam("ACTION",SBUtils.RPAD( "C" ,1,' '));
		pParams.addParam("DATE-FROM",SBUtils.LPAD("0", 8,'0'));
		pParams.addParam("DATE-TO",SBUtils.LPAD("0", 8,'0'));
		pParams.addParam("EOF","N" );
		pParams.addParam("RESTART",SBUtils.RPAD( "" ,10,' '));
		
		SBData oData = BebSession.getSBOrbClient(pParams).getData( pParams );
		
        if (!oData.hasError())
        {
			try 
			{
				// The dataset is opened before the reply is loaded into it; errors while loading
				// are shown to the user and the method carries on.
				tdsAcctStat.open();

				tdsAcctStat.setSBData(oData, true );
     		} 
			catch (DataSetException e) 
			{
				SBException.showError(e);
			}
 			catch (NullPointerException n) 
			{
				SBException.showError(n);
			}
			// Clears the progress message whether or not loading raised an exception.
			Session.showStatusMsg( " " );
        }
        else
        {
		// reset status
			err = true;
			// Leaves the dataset open but empty, so the report that follows prints a grid with no
			// rows.
			try {
				tdsAcctStat.open();
				tdsAcctStat.deleteAllRows();
			} catch (DataSetException e) {
				SBException.showError(e);
			} catch (NullPointerException n) {
				SBException.showError(n);
			} 
			Session.showStatusMsg(" ");
			// and show the error
            SBException.showError(oData.getError());
        }
	}

}
