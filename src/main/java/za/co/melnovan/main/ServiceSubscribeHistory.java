/*
 * Fetches a user's service subscription history for a date range from the server and prints it as
 * a report with a four-column grid. The constructor runs init, which defines the string columns of
 * the shared dataset and binds the grid to it. getHistoryReport then sends the request and loads
 * the response into that dataset. Only when the fetch returns SUCCESSFUL does printReport read the
 * grid through GridInfo and hand the report to DcmPrint, which later calls processResult with the
 * outcome. A failed fetch shows an error naming the from-date and prints nothing.
 */
package za.co.melnovan.main;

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

public class ServiceSubscribeHistory implements ResultInfo, SBConstants {

	private String userID;

	private String fromDate;

	private String toDate;

	private String sUserName;

	private String sFromDate;

	private String sToDate;

	private int layout;

	/**
	 * getHistoryReport fills this dataset and printReport reads it through the grid, so it must be
	 * loaded before printing.
	 */
	private SBTableDataSet tdsHistAudit = new SBTableDataSet();

	/**
	 * Holds the same character that printReport builds from code 8192 for its captions.
	 */
	char delim = '\u2000';

	private SBGridControl grcHistAudit = new SBGridControl();

	private Column colLogDate = new Column();

	private Column colLogOper = new Column();

	private Column colService = new Column();

	private Column colReqStatus= new Column();

	static final int NO_DATA = 1;

	static final int STATUS_ERROR = -1;

	static final int SUCCESSFUL = 0;

	private Object callingOwner;

	public ServiceSubscribeHistory(String sFromDate, String sToDate,
			Object callingOwner) {
		// init runs first, so the dataset has its four columns and its grid binding before
		// getHistoryReport opens and fills it.
		try {
			this.sFromDate = sFromDate;
			this.sToDate = sToDate;
			this.callingOwner = callingOwner;
			init();
			// Printing happens only when the fetch returns SUCCESSFUL. A DataSetException while
			// loading counts as an error, so no report is printed.
			if (getHistoryReport() == SUCCESSFUL) {
				printReport();
			} else {
				SBException.showError(
						"Error Fetching Service Subscription Report for "
								+ this.sFromDate);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() throws Exception {
		colLogDate.setDataType(com.borland.dx.dataset.Variant.STRING);
		colLogDate.setColumnName("Log Date");
		colLogDate.setWidth(15);

		colLogOper.setDataType(com.borland.dx.dataset.Variant.STRING);
		colLogOper.setColumnName("Admin.Operator");
		colLogOper.setWidth(30);

		colService.setDataType(com.borland.dx.dataset.Variant.STRING);
		colService.setColumnName("Service");
		colService.setWidth(30);

		colReqStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
		colReqStatus.setColumnName("Service Status");
		colReqStatus.setCaption("Service Status");
		colReqStatus.setWidth(30);

		// The column order here fixes the indexes 0 to 3 that printReport selects: Log Date,
		// Admin.Operator, Service, Service Status.
		tdsHistAudit.setColumns(new Column[] { colLogDate, colLogOper,
				colService, colReqStatus });

		grcHistAudit.setDataSet(tdsHistAudit);

	}

	/**
	 * Returns SUCCESSFUL or STATUS_ERROR. An error flagged in the response or a DataSetException
	 * while loading gives STATUS_ERROR, and it shows an error dialog.
	 */
	int getHistoryReport() {
		int result = SUCCESSFUL;
		SBData sbDataObj = null;
		SBParams sbParamsObj = new SBParams();

		sbParamsObj.setMessageId("N SELFSERV GET SUBSCRIPTION HISTORY");

		sbParamsObj.addParam("ADMIN-USER-C", SBUtils.formatString(
				SBUser.getUser(), 0, 5));
		sbParamsObj.addParam("ADMIN-OPER-ID", SBUtils.formatString(
				SBUser.getOperID(), 0, 5));

		sbParamsObj.addParam("USER-C", SBUtils.formatString(SBUser
				.getUser(), 0, 5));

		sbParamsObj.addParam("FROM-DATE", SBUtils.formatString(
				sFromDate, 1, 8));

		sbParamsObj.addParam("TO-DATE", SBUtils.formatString(
				sToDate, 1, 8));

		// RESTART-TIME is always twelve blanks and EOF is always N, so every request sends the
		// same values for these two fields.
		sbParamsObj.addParam("RESTART-TIME", "            ");

		sbParamsObj.addParam("EOF", SBUtils.formatString("N", 0, 1));

		// The client is obtained from the same params that are then sent. A runtime exception from
		// this call leaves getHistoryReport and ends in the constructor's catch, which only prints
		// the stack trace.
		sbDataObj = Session.getSBOrbClient(sbParamsObj)
				.getData(sbParamsObj);

		if (!sbDataObj.hasError()) {

			try {
				// The dataset is opened before the response is loaded into it. A DataSetException
				// from either step turns the result into STATUS_ERROR.
				tdsHistAudit.open();
					tdsHistAudit.setSBData(sbDataObj, true);
			} catch (DataSetException e) {
				result = STATUS_ERROR;
				SBException.showError(e);
			}
		} else {
			result = STATUS_ERROR;
			SBException.showError(sbDataObj.getError());
		}
		return result;
	}

	public void printReport() {

		HtmlPrintParams params = new HtmlPrintParams();
		// Leading character placed before each caption
		int delimCode = 8192;

		// Title
		params.setTITLE("Service Subscriptions History Report");
		params.setCaptionFontStyle(1);
		params.setCaptionDelim(":");
		params.startGroup();
		params.setOrientation(1);

		// Params
		params.addParam((char) delimCode + "  User ID", SBUtils.formatString(
				SBUser.getUser(), 0, 5));
		params.addParam("  User Name", SBUser.getUserName());
		params.newLine();

		params.addParam((char) delimCode + " From Date", sFromDate);
		params.newLine();

		params.addParam((char) delimCode + " To Date", sToDate);

		params.addBlankLine(1);
		params.drawLine();
		params.addBlankLine(1);

		// These print widths are set apart from the widths given in init. They are added in the
		// same order as the indexes passed to printColumns, one per printed column.
		GridInfo grdInfo = new GridInfo(grcHistAudit);
		grdInfo.addColWidth(20);
		grdInfo.addColWidth(20);
		grdInfo.addColWidth(50);
		grdInfo.addColWidth(30);
		grdInfo.printColumns(new Integer[] { new Integer(0), new Integer(1),
				new Integer(2), new Integer(3) });

		params.addGRID(grdInfo);

		// Space
		params.addBlankLine(1);
		params.addBlankLine(1);

		// Close of report
		params.setTEXT("** END OF REPORT **", 1);

		new DcmPrint(this, params);

	}

	void updateBatchLogAfterPrinting() {

	}

	public void processResult(Object printedFile, Object status) {
		if (null != printedFile) {
			if (null != status) {
				// Only status 0 triggers updateBatchLogAfterPrinting. A null file or status skips
				// everything, and a status that is not an Integer makes the cast throw.
				switch (((Integer) status).intValue()) {
				case 0:
					updateBatchLogAfterPrinting();
					break;

				case 1:
					System.out.println("Cancelled");
					break;

				default:
					System.out.println("Default");
				}
			}
		}
	}
}
