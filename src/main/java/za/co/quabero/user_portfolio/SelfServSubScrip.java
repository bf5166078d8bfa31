/*
 * Fetches the logged-in user's service subscription audit rows from the back end and prints them
 * as a previewed report. The constructor defines four string columns and binds the grid control to
 * tdsToken, so the grid shows whatever getSubs loads. printSubs runs getSubs first, then lays out
 * a header, the grid and a closing line. A back-end error sets the static err flag, which every
 * instance of the class shares.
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

public class SelfServSubScrip {
static boolean err = false;
 SBGridControl gcSubs = new SBGridControl();
 Column colDate = new Column();
 Column colAdmin = new Column();
 Column colSub = new Column();
 Column colStatus = new Column();
 PrintCanvas[][] cVas;
 String sCustNo;
 SBTableDataSet tdsToken = new SBTableDataSet();

	public SelfServSubScrip() {
		colDate.setCaption("Date");
		colDate.setColumnName("date");
		colDate.setDataType(com.borland.dx.dataset.Variant.STRING);
		colAdmin.setCaption("Administrator Operator ID");
		colAdmin.setColumnName("admin");
		colAdmin.setDataType(com.borland.dx.dataset.Variant.STRING);
		colSub.setCaption("Service");
		colSub.setColumnName("service");
		colSub.setDataType(com.borland.dx.dataset.Variant.STRING);
		colStatus.setCaption("Service status");
		colStatus.setColumnName("status");
		colStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
		
		
		// Grid captions match the dataset columns by position, so this array must stay in the same
		// order as the columns set below.
		gcSubs.setDataSet(tdsToken);
		gcSubs.setColumnCaptions(new String[]{
				"Date",
				"Administrator Operator ID",
				"Service",
				"Service status", 
		});
		
		tdsToken.setColumns(new Column[]{
				colDate,
				colAdmin,
				colSub,
				colStatus
			});
	}
	
	
	void printSubs(){
		
		
		getSubs();
		
		
		cVas = new PrintCanvas[1][];
		
		SBPrintParams par = new SBPrintParams();
		par.setOrientation(0);
		
		pFrame prev;
		par.alignCaption(2);

		par.startGroup();
			// The header shows a 30-day window that ends today, with each end as eight digits of
			// year, month and day. The calendar carries the step back across month and year ends.
			// These dates appear only in the header and are not sent with the request in getSubs.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String dateTo = sdf.format(new Date());
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(new Date());
		calendar.add(Calendar.DAY_OF_YEAR, -30);
		String dateFrom = sdf.format(calendar.getTime());
			par.addParam("Logged User ID :",SBUser.getUser() );
			par.addParam("",SBUser.getUserName());
			par.newLine();
			par.addParam("Date From:", dateFrom);
			par.newLine();
			par.addParam("Date To  :", dateTo);
			par.newLine();
			par.addBlankLine(1);
		par.endGroup();
		
		par.setTITLE("Service Subscriptions Report");
		par.alignCaption(2);
		par.addBlankLine(1);

		
		GridInfo gi = new GridInfo(gcSubs);
		
		// There is one width per grid column, in dataset order: date, admin, service, status.
		gi.addColWidth(15);
		gi.addColWidth(15);
		gi.addColWidth(25);
		gi.addColWidth(15);
		
		par.addGRID(gi);
		par.setTEXT("** End Of Report **",1);
		
		printFrame pframe =new printFrame(par,false);
		cVas[0] = (PrintCanvas[])pframe.getCanvas();
		
		prev = new pFrame(cVas);
		prev.setVisible(true);	
	
	}
	
 private void getSubs() {
	 SBParams par = new SBParams();
	 SBData data;
		Session.showStatusMsg("Getting Password/Token Details...");
		
		par.setMessageId("N SELFSERV RETRIEVE CENTRAL AUDIT SUBSCRIPTION");
		
		
		// User and operator values pass through SBUtils.RPAD with width 5 and a space, and RESTART
		// passes an empty string with width 10.
		par.addParam("ADMIN-USER-C",SBUtils.RPAD(SBUser.getUser(), 5,' ')); 
		par.addParam("ADMIN-C",SBUtils.RPAD(SBUser.getOperID(), 5,' '));
		par.addParam("USER-C",SBUtils.RPAD( SBUser.getUser(),5,' '));
		par.addParam("EOF","N");
		par.addParam("RESTART", SBUtils.RPAD("",10,' '));
		data = BebSession.getSBOrbClient(par).getData(par);
		
		if (!data.hasError()) {
			 try{
					// Load failures and null references are shown to the user instead of thrown,
					// and the status line is still cleared afterwards.
					tdsToken.open();
					tdsToken.setSBData(data, true);
				}catch (DataSetException e) { SBException.showError(e);
				}catch (java.lang.NullPointerException e) { SBException.showError(e);}
				
				Session.showStatusMsg(" ");
		}else {
			// Rows are deleted on error so that the grid, and the report printed next, show no
			// rows rather than an earlier result.
			err = true;
			try{
				tdsToken.open();
				tdsToken.deleteAllRows();
			}catch (DataSetException e) { SBException.showError(e);
			}catch (java.lang.NullPointerException ne) { SBException.showError(ne);}
			Session.showStatusMsg(" ");
			SBException.showError(data.getError());
			
		}
		
 }
}
