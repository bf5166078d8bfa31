/*
 * Prints a one-section password and token audit report. getPassTokenDetail fetches the audit rows
 * from the server into tdsToken. printPassToken then lays out a header, a grid over those rows
 * bound through gcAccess and an end marker, and opens the preview. The data set and its eight
 * string columns are set up once in the constructor.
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

public class SelfServPassToken {
	/**
	 * Static, so it is shared by every instance; set when the server returns an error.
	 */
	static boolean err = false;
	SBGridControl gcAccess = new SBGridControl();

	Column colDate = new Column();
	Column colUser = new Column();
	Column colAdmin = new Column();
	Column colOper = new Column();
	Column colPass = new Column();
	Column colToken = new Column();
	Column colAction = new Column();
	Column colStatus = new Column();

	PrintCanvas[][] cVas;
	String sCustNo;

	SBTableDataSet tdsToken = new SBTableDataSet();

	/**
	 * Captions are set both on the columns and on the grid; the column order here fixes the order
	 * of the eight widths added in printPassToken.
	 */
	public SelfServPassToken() {
		colDate.setCaption("Date");
		colDate.setColumnName("date");
		colDate.setDataType(com.borland.dx.dataset.Variant.STRING);

		colUser.setCaption("User ID");
		colUser.setColumnName("user");
		colUser.setDataType(com.borland.dx.dataset.Variant.STRING);

		colAdmin.setCaption("Administrator Operator ID");
		colAdmin.setColumnName("admin");
		colAdmin.setDataType(com.borland.dx.dataset.Variant.STRING);

		colOper.setCaption("Operator ID");
		colOper.setColumnName("oper");
		colOper.setDataType(com.borland.dx.dataset.Variant.STRING);

		colPass.setCaption("Password Status");
		colPass.setColumnName("passw");
		colPass.setDataType(com.borland.dx.dataset.Variant.STRING);

		colToken.setCaption("Token Status");
		colToken.setColumnName("token");
		colToken.setDataType(com.borland.dx.dataset.Variant.STRING);

		colAction.setCaption("Action");
		colAction.setColumnName("action");
		colAction.setDataType(com.borland.dx.dataset.Variant.STRING);

		colStatus.setCaption("Status");
		colStatus.setColumnName("status");
		colStatus.setDataType(com.borland.dx.dataset.Variant.STRING);

		gcAccess.setDataSet(tdsToken);
		gcAccess.setColumnCaptions(new String[] { "Date", "User ID", "Administrator Operator ID", "Operator ID", "Password Status", "Token Status",
				"Action", "Status" });
		tdsToken.setColumns(new Column[] { colDate, colUser, colAdmin, colOper, colPass, colToken, colAction, colStatus });
	}
	/**
	 * The fetch runs first so that the grid already holds the rows. The preview still opens after
	 * a server error, with the grid emptied by getPassTokenDetail.
	 */
	void printPassToken() {
		getPassTokenDetail();
		// The report has a single section, so cVas holds one canvas array.
		int canvasLen = 1;
		cVas = new PrintCanvas[canvasLen][];
		SBPrintParams printParams = new SBPrintParams();
		printParams.setOrientation(0);
		printParams.alignCaption(2);

		// Header with the logged user and a 30-day span ending today, both formatted as yyyyMMdd;
		// the dates are only printed, and the request sends none.
		printParams.startGroup();
		SimpleDateFormat dft = new SimpleDateFormat("yyyyMMdd");
		String endDate = dft.format(new Date());
		Calendar cal = new GregorianCalendar();
		cal.setTime(new Date());
		cal.add(Calendar.DAY_OF_YEAR, -30);

		String startDate = dft.format(cal.getTime());
		printParams.addParam("Logged User ID :", SBUser.getUser());
		printParams.addParam("", SBUser.getUserName());
		printParams.newLine();
		printParams.addParam("Date From:", startDate);
		printParams.newLine();
		printParams.addParam("Date To  :", endDate);
		printParams.newLine();
		printParams.addBlankLine(1);
		printParams.endGroup();

		printParams.setTITLE("PASSWORD/TOKEN REPORT");
		printParams.alignCaption(2);
		printParams.addBlankLine(1);

		GridInfo gridInfo = new GridInfo(gcAccess);

		// One width per column in constructor order; the 25 belongs to Token Status.
		gridInfo.addColWidth(10);
		gridInfo.addColWidth(10);
		gridInfo.addColWidth(10);
		gridInfo.addColWidth(10);
		gridInfo.addColWidth(15);
		gridInfo.addColWidth(25);
		gridInfo.addColWidth(15);
		gridInfo.addColWidth(15);

		printParams.addGRID(gridInfo);
		printParams.setTEXT("** END OF REPORT **", 1);

		printFrame frame = new printFrame(printParams, false);
		cVas[0] = (PrintCanvas[]) frame.getCanvas();

		new pFrame(cVas).setVisible(true);

	}

	/**
	 * Sends the password/token retrieve message with the same ADMIN-USER-C, ADMIN-C, USER-C, EOF
	 * and RESTART values as the operator report's requests.
	 */
	private void getPassTokenDetail() {
		SBParams data = new SBParams();
		Session.showStatusMsg("Getting Password/Token Details...");
		data.setMessageId("N SELFSERV RETRIEVE CENTRAL AUDIT PASSW TOKEN");
		data.addParam("ADMIN-USER-C", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
		data.addParam("ADMIN-C", SBUtils.RPAD(SBUser.getOperID(), 5, ' '));
		data.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
		data.addParam("EOF", "N");
		data.addParam("RESTART", SBUtils.RPAD("", 10, ' '));
		SBData retData;
		retData = BebSession.getSBOrbClient(data).getData(data);

		if (!retData.hasError()) {
			try {
				tdsToken.open();
				tdsToken.setSBData(retData, true);
			} catch (DataSetException ex) {
				SBException.showError(ex);
			} catch (NullPointerException ex) {
				SBException.showError(ex);
			}

			Session.showStatusMsg(" ");

		} else {
			err = true;
			try {
				// On an error the rows are deleted so that rows from an earlier fetch do not
				// reappear in the report.
				tdsToken.open();
				tdsToken.deleteAllRows();
			} catch (DataSetException ex) {
				SBException.showError(ex);
			} catch (NullPointerException ex) {
				SBException.showError(ex);
			}

			Session.showStatusMsg(" ");
			SBException.showError(retData.getError());
		}
	}

}
