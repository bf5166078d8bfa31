package za.co.melnovan.main.notifications;

import java.util.Enumeration;

import za.co.melnovan.main.ServiceSubscribeStatus;
import za.co.quabero.PrintCanvas.ColumnOverrides;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBForms.PrintPanelTemplate;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBUtils;

public class NotificationsServiceSubscriptionAudit extends PrintPanelTemplate implements ResultInfo, ColumnOverrides {

	private static final long serialVersionUID = 4037983598734975457L;
	private String userId, operatorId, operatorName, serviceName, date, status;
	private HtmlPrintParams pp = new HtmlPrintParams();
	private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");
	Boolean auditSucsessfull = null;
	private Object callingOwner;

	/**
	 * @param callingOwner
	 *            the owner of this object
	 */
	public NotificationsServiceSubscriptionAudit(Object callingOwner) {
		this.callingOwner = callingOwner;
	}

	/**
	 * Fills in the audit details and prints an audit report for this
	 * selection.
	 */
	public void perform() {
		// Fills the report with fixed values instead of host data; performAudit and
		// extractAuditDetails are not called from here.
		extractFakeAuditDetails();
		prepareAuditPrintParams();
		DcmPrint poe = new DcmPrint(this, pp);
	}

	/**
	 * Sends the subscription audit of the current service to the host
	 * 
	 * @param selected
	 *            not used
	 * @return the data returned from the host
	 */
	private SBData performAudit(String selected) {

		SBParams hostParams = new SBParams();
		hostParams.setMessageId("N SAMSG SUBSCRIPTION AUDIT");
		// Right-padded to five characters with spaces, matching the field width used by the other
		// host requests.
		hostParams.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
		hostParams.addParam("OPER-ID", SBUtils.RPAD(SBUser.getOperID(), 5, ' '));
		hostParams.addParam("SERVICE-ID", SBUtils.formatString(serviceName, 0, 17));

		// Work with the ORB
		return orbClient.getData(hostParams);
	}

	/**
	 * Extracts fake audit details
	 */
	private void extractFakeAuditDetails() {
		userId = SBUser.getUser();
		operatorId = SBUser.getOperID();
		operatorName = "JANE DOE";
		serviceName = "NOTIFICATIONS";
		date = "20140326";
		status = "Audited";

	}

	private void extractAuditDetails(SBData auditReport) {
		operatorId = SBUser.getOperID();
		Enumeration<String> dataLines = auditReport.elements();

		// Fields are read in the order operator name, operator id, service, date, status; a reply
		// with fewer than five elements throws NoSuchElementException.
		operatorName = ((String) dataLines.nextElement()).trim();
		operatorId = ((String) dataLines.nextElement()).trim();

		serviceName = ((String) dataLines.nextElement()).trim();

		date = ((String) dataLines.nextElement()).trim();

		status = ((String) dataLines.nextElement()).trim();
	}

	/**
	 * Initialises {@link #pp } with the audit report to print
	 */
	private void prepareAuditPrintParams() {

		// Set the various attributes of the object
		pp.setOrientation(1);
		pp.setTITLE("AUDIT REPORT");
		pp.addBlankLine(1);

		pp.setFontSize(26);
		pp.setTEXT("*********SERVICE SUBSCRIPTION AUDIT REPORT*********", 1);
		pp.newLine();
		pp.addBlankLine(1);
		pp.addBlankLine(1);

		pp.setFontSize(7);
		// Change the caption font style to bold
		pp.setCaptionFontStyle(1);

		pp.addBlankLine(1);

		pp.startGroup();
		pp.newLine();
		pp.addParam("User ID:", userId);
		pp.newLine();
		pp.addParam("Service:", serviceName);
		pp.newLine();
		pp.addParam("Operator ID:", operatorId);
		pp.newLine();
		pp.addParam("Operator Name:", operatorName);
		pp.newLine();

		pp.addParam("Date:", date);
		pp.newLine();
		pp.addParam("Status:", status);
		pp.newLine();

		pp.endGroup();
		pp.newLine();

		pp.addBlankLine(1);
		pp.setTEXT("** DISCLAIMER **", 1);
		pp.addBlankLine(1);
		pp.setTEXT(" THIS IS AN AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);
		pp.addBlankLine(1);

		pp.setTEXT("** END OF AUDIT REPORT **", 1);
		pp.addPageBreak();

	}

	/**
	 * Does nothing, so confirming the print sends nothing to the host.
	 */
	private void updateHostAfterPrinting() {
	}

	/**
	 * Used by the {@link za.co.quabero.util.DcmPrint} Object to determine if some
	 * custom formatting should be done
	 * 
	 * @return false by default
	 */
	public boolean getOverrideBoolean() {
		// We are not overriding anything
		return false;
	}

	/**
	 * Used by the {@link za.co.quabero.util.DcmPrint} Object to determine if some
	 * custom formatting should be done
	 * 
	 * @return an empty Integer Array by default
	 */
	public Integer[] getColumnWidths() {
		return new Integer[0];
	}

	/**
	 * Used by the {@link za.co.quabero.util.DcmPrint} Object to determine if some
	 * custom formatting should be done
	 * 
	 * @return an empty String Array by default
	 */
	public String[] getColumnHeadings() {
		return new String[0];
	}

	/**
	 * Notifies this object of a change in state in the source of the event(The
	 * Dialog - {@link za.co.quabero.util.MessageBox}). The result is passed on to
	 * the calling owner
	 */
	public void processResult(Object sender, Object result) {
		if (!Integer.valueOf(0).equals(result)) {
			// Any result other than Integer 0 is treated as a cancellation.
			MessageBox.information(this, "Audit cancelled");
		} else {
			updateHostAfterPrinting();
		}
		// The result is passed on only when the owner is a ServiceSubscribeStatus; other owners
		// are not notified.
		if (callingOwner instanceof ServiceSubscribeStatus) {
			((ServiceSubscribeStatus) callingOwner).processResult(sender, result);
		}
	}

}
