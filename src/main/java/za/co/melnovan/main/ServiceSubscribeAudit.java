/*
 * Prints a one-page audit report for a service subscription as soon as an instance is constructed.
 * The constructor stores the service, operator and date strings, then printReport lays them out in
 * HtmlPrintParams and hands the job to DcmPrint with this object as the ResultInfo callback. When
 * printing finishes, processResult receives the printed file and an Integer status. A status of 0
 * is passed on to the calling owner when that owner is a ServiceSubscribeStatus.
 */
package za.co.melnovan.main;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBUtils;

public class ServiceSubscribeAudit implements ResultInfo, SBConstants {

	private String sAuditOper;
	private String sAuditOperName;
	private String sServiceName;
	private String sReqDate;
	private int layout;
	char delim = '\u2000';
	static final int NO_DATA = 1;
	static final int STATUS_ERROR = -1;
	static final int SUCCESSFUL = 0;
	private Object callingOwner;

	public ServiceSubscribeAudit(String sAuditOper, String sAuditOperName,
			String sServiceName, String sReqDate, Object callingOwner) {
		// An exception from setup or printing is only printed to the console, so the caller still
		// gets an instance and sees no error.
		try {
			this.sAuditOper = sAuditOper;
			this.sAuditOperName = sAuditOperName;
			this.sServiceName = sServiceName;
			this.sReqDate = sReqDate;
			this.callingOwner = callingOwner;
			init();
			printReport();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() throws Exception {

	}

	public void printReport() {

		HtmlPrintParams params = new HtmlPrintParams();
		// Leading character placed before each caption
		int delimCode = 8192;

		// Title
		params.setTITLE("Service Subscriptions Audit Report");
		params.setCaptionFontStyle(1);
		params.setCaptionDelim(":");
		params.startGroup();
		params.setOrientation(1);

		params.addBlankLine(1);
		params.drawLine();
		params.addBlankLine(1);

		// Params
		params.addParam((char) delimCode + "User ID      :", SBUtils.formatString(
				SBUser.getUser(), 0, 5));
		params.newLine();

		params.addBlankLine(1);

		params.addParam((char) delimCode + "Service:", sServiceName);
		params.newLine();

		params.addParam((char) delimCode + "Operator ID  :", sAuditOper);
		params.newLine();

		params.addParam((char) delimCode + "Operator Name:", sAuditOperName);
		params.newLine();

		params.addParam((char) delimCode + "Date          :", sReqDate);
		params.newLine();

		params.addBlankLine(1);
		params.drawLine();
		params.addBlankLine(1);

		// Close of report
		params.setTEXT("** END OF REPORT **", 1);

		new DcmPrint(this, params);

	}

	public void processResult(Object printedFile, Object status) {

		if (null != printedFile) {
			if (null != status) {
				// The status must be an Integer or the cast throws. A null file or null status
				// skips all handling, and 0 is the only value forwarded to the owner.
				switch (((Integer) status).intValue()) {
				case 0:
					System.out.println("Print initiated");
					if (callingOwner instanceof ServiceSubscribeStatus) {
						((ServiceSubscribeStatus) callingOwner).processResult(printedFile, status);
					}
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
