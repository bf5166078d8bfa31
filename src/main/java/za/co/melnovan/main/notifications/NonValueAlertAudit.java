package za.co.melnovan.main.notifications;

import com.borland.dx.dataset.Column;
import com.borland.jbcl.control.GridControl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.melnovan.main.notifications.models.ManageRecipientsModel;
import za.co.quabero.PrintCanvas.ColumnOverrides;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBForms.PrintPanelTemplate;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Generates a Non Value Alert Audit Report
 */

public class NonValueAlertAudit extends PrintPanelTemplate implements ResultInfo, ColumnOverrides{

	private static final long serialVersionUID = 6406039095278650336L;
	private static final Log log = LogFactory.getLog(NonValueAlertAudit.class);
	private ManageRecipientsModel recipientsModel = new ManageRecipientsModel();
	private  String logTime, operatorName, operatorId;
	private NonValueAlert nonValueAlert ;
	private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");
	private AuditablePanel callingOwner;
	Boolean auditSucsessfull = null;
	private List<String> failedIds = new ArrayList<String>();
    private List<String> ids;
    private List<String> pendingIds = new ArrayList<String>();
    private boolean performing;

	/**
	 * @param callingOwner
	 *            the owner of this object
	 */
	public NonValueAlertAudit(AuditablePanel callingOwner) {
		this.callingOwner = callingOwner;
	}

	/**
	 * Performs the audit. If no errors are found it prints an audit report for
	 * the User.
	 */
	public void perform(String alertId) {
		perform(Collections.singletonList(alertId));
	}

    /**
     * Runs request, parse and print one id at a time; the first host error records that id and
     * the ids after it as failed and stops, so later ids are neither requested nor printed.
     */
    public void perform(List<String> ids) {
        this.ids = ids;
        failedIds = new ArrayList<String>();
        performing = true;
        for (String id : ids) {
            SBData auditReport = requestAuditReport(id);
            if (!auditReport.hasError()) {
                extractAuditDetails(auditReport);
                pendingIds.add(id);
                prepareAuditPrintParams(id);
            } else {
                SBException.showError(auditReport.getError());
                failedIds.addAll(ids.subList(ids.indexOf(id), ids.size()));
                break;
            }
        }
        performing = false;
        if (pendingIds.isEmpty()) {
            callingOwner.auditPerformed(ids, failedIds);
        }
	}

	/**
	 * Retrieves the audit details returned from the host
	 * 
	 * @param auditReport
	 *            the data returned from the host
	 */
	private void extractAuditDetails(SBData auditReport) {
		NonValueAlert testnonValueAlert = new NonValueAlert();
		SimpleDateFormat logDF = new SimpleDateFormat("yyyyMMddHHmmss");
		SimpleDateFormat displayDF = new SimpleDateFormat("yyyy/MM/dd_HH:mm:ss");
		String data = auditReport.getDataBuffer();
		Status alStatus;
		String a[]=data.split("\u00df");
		if(a.length>9){
			// Cleared first so a time that fails to parse is shown as empty rather than keeping
			// the previous alert's value.
			logTime = "";
			try {
				logTime = displayDF.format(logDF.parse(a[0].trim()));
			} catch (ParseException pe) {
				log.error("Cannot parse log time: ", pe);
			} 
			operatorId=a[1].trim();
			operatorName=a[2].trim();
			testnonValueAlert.setName(a[3].trim());
			testnonValueAlert.setDescription(a[4].trim());
			alStatus=Status.fromDescription(a[5].trim());
			if (alStatus!=null){
				// A captured alert becomes AUDITED, any other known status DELETION_AUDITED, and
				// an unknown description NONE.
				if (alStatus.code().equals(Status.CAPTURED.code())){
					testnonValueAlert.setStatus(Status.AUDITED);
				} else {
					testnonValueAlert.setStatus(Status.DELETION_AUDITED);
				}
			}else{
				testnonValueAlert.setStatus(Status.NONE);
			}
			testnonValueAlert.setDeliveryMethod(DeliveryMethod.fromCode(a[6].trim(), false));
			// Any non-blank value means queue on the next cycle; only an empty field means false.
			testnonValueAlert.setQueueOnTheNextCycle(a[7].trim().isEmpty() ? false : true);
			testnonValueAlert.setFromTime(a[8].trim(), true);
			testnonValueAlert.setToTime(a[9].trim(), true);
			
			List<Recipient> rcpnts = new ArrayList<Recipient>();
			List<StatementCode> txns =  new ArrayList<StatementCode>(); 
			// From field 10 on, an "N" field is followed by a transaction code in the next field,
			// which is consumed by the extra increment; a field starting with "R" is a recipient
			// id without the R; any other field is skipped.
			for (int ix = 10; ix < a.length;ix++){
				if ("N".equals(a[ix].trim())){
					// A trailing "N" with no following field throws
					// ArrayIndexOutOfBoundsException.
					txns.add(new StatementCode("", a[ix+1].trim()));
					ix++;
				}else if(a[ix].trim().startsWith("R")){
					Recipient rcpnt = new Recipient();
					rcpnt.setId(a[ix].trim().substring(1));
					rcpnts.add(rcpnt);
				}
			}
			testnonValueAlert.setTransactions(txns);
			testnonValueAlert.setRecipients(rcpnts);

		} else {
			SBException.showError("Length of returned values is inconsistent to program specification: " + data);
		}	
		// Assigned even when the reply was too short, leaving an alert with no fields set for
		// printing.
		nonValueAlert = testnonValueAlert;
	}

	/**
	 * Requests the indicated alerts audit report
	 * 
	 * @param alert
	 *            the alert to request data for
	 * 
	 * @return the audit report returned from the host
	 */
	private SBData requestAuditReport(String alert) {
		SBParams hostParams = new SBParams();
		hostParams.setMessageId("N SAMSG AUDIT NON VALUE ALERT");
		hostParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		hostParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		hostParams.addParam("ALERT", SBUtils.formatString(alert, 1, 17));
		hostParams.addParam("RCPNT", SBUtils.formatString("", 1, 17));
		hostParams.addParam("EOF", SBUtils.formatString("", 0, 1));

		// Work with the ORB
		return orbClient.getData(hostParams);
	}

	/**
	 * Performs an audit on the indicated alert
	 * 
	 * @param alert
	 *            the alert to audit
	 * 
	 * @return the data returned from the host
	 */
	private SBData performAudit(String alert) {
		SBParams hostParams = new SBParams();
		hostParams.setMessageId("N SAMSG MAINTAIN SINGLE ALERT");
		hostParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		hostParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		hostParams.addParam("ACTION", SBUtils.formatString(Action.AUDIT.code(), 0, 3));
		hostParams.addParam("ALERT", SBUtils.formatString(alert, 1, 17));
		hostParams.addParam("EOF", SBUtils.formatString("", 0, 1));

		// Work with the ORB
		return orbClient.getData(hostParams);
	}

	/**
	 * Requests the status details for an alert
	 * 
	 * @param serviceId
	 *            the requested alert
	 * 
	 * @return the status details returned from the host
	 */
	@SuppressWarnings("unused")
	private SBData requestStatus(String serviceId) {
		SBParams hostParams = new SBParams();
		hostParams.setMessageId("N SAMSG ALERT STATUS");
		hostParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		hostParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		hostParams.addParam("ALERT", SBUtils.formatString(serviceId, 1, 17));
		hostParams.addParam("EOF", SBUtils.formatString("", 0, 1));

		// Work with the ORB
		return orbClient.getData(hostParams);
	}

	/**
	 * Builds the print parameters of the audit report and prints it
	 */
	private void prepareAuditPrintParams(final String id) {
		HtmlPrintParams pp = new HtmlPrintParams();
		// Set the various attributes of the object
		pp.setOrientation(1);
		pp.setTITLE("AUDIT REPORT");
		pp.addBlankLine(1);

		pp.setFontSize(26);
		pp.setTEXT("*********NON-VALUE ALERT PROFILE*********", 1);
		pp.newLine();
		pp.addBlankLine(1);
		pp.setTEXT("USER : " + SBUser.getUser(), 1);
		pp.addBlankLine(1);

		// The next column in the grid will be of a smaller font size due to
		// width
		pp.setFontSize(7);
		// Change the caption font style to bold
		pp.setCaptionFontStyle(1);

		// Make sure a blank line is added before a GRID
		pp.addBlankLine(1);
		pp.startGroup();
		SBTableDataSet table = new SBTableDataSet();
		Column[] _resCol = new Column[] {
				new Column("Log Time", "Log Time", 16),
				new Column("Operator Name", "Operator Name", 16),
				new Column("Operator ID", "Operator ID", 16),
				new Column("Alert Name", "Alert Name", 16),
				new Column("Alert Description", "Alert Description", 16),
				new Column("Alert Status", "Alert Status", 16) };
		table.setColumns(_resCol);

		table.open();
		table.insertRow(false);
		table.setString(0, logTime);
		table.setString(1, operatorName);
		table.setString(2, operatorId);
		table.setString(3, nonValueAlert.getAlertName());
		table.setString(4, nonValueAlert.getAlertDescription());
		table.setString(5, nonValueAlert.getStatus().description());
	 
		GridControl gridView = new GridControl();

		gridView.setDataSet(table);
		GridInfo gI = new GridInfo(gridView);
		Integer[] cols = { 0, 1, 2, 3, 4, 5 };
		gI.printColumns(cols);

		pp.addGRID(gI);
		pp.endGroup();

		pp.startGroup();
		DeliveryMethod method = nonValueAlert.getDeliveryMethod();
		
		boolean sms = method.equals(DeliveryMethod.SMS);
		boolean email = method.equals(DeliveryMethod.EMAIL);
		StringBuilder deliveryMethod = new StringBuilder();
		if (sms) {
			deliveryMethod.append("SMS").append("/");
		}
		if (email){
			deliveryMethod.append("Email").append("/");
		}
		// Drops the trailing "/"; if the method is neither SMS nor EMAIL the builder is empty and
		// this throws StringIndexOutOfBoundsException.
		deliveryMethod.replace(deliveryMethod.length() - 1, deliveryMethod.length(), "");
		pp.addParam("Delivery Method:", deliveryMethod.toString());
		pp.newLine();
		
		StringBuilder txns = new StringBuilder();
		for (StatementCode txn : nonValueAlert.getTransactions()) {
			txns.append(txn.getDescription()).append(", ");
		}
		// Removes the trailing ", " when there are transactions.
		if (txns.length() > 0) {
			txns.replace(txns.length() - 2, txns.length(), "");
		}
		pp.addParam("Non-Value Transactions:", txns.toString());
		pp.newLine();

		SimpleDateFormat sdf  = new SimpleDateFormat("HHmm");
		pp.addParam("Time Filters:", sdf.format(nonValueAlert.getFromTime()) + " to " + sdf.format(nonValueAlert.getToTime()));
		pp.newLine();

		if (nonValueAlert.isQueueOnTheNextCycle()){
			pp.addParam("Queue all Alerts:", "Y");
		}else{
			pp.addParam("Queue all Alerts:", "-");
		}
		pp.newLine();
		// Replaces the id-only recipients parsed from the host with full details, so only ids
		// found in the recipients model are printed.
		nonValueAlert.setRecipients(getRecipientDetails(nonValueAlert.getRecipients()));
		StringBuilder recpnts = new StringBuilder();
		List<Recipient> recipients = nonValueAlert.getRecipients();  
		for (Recipient recipient : recipients){
			recpnts.append(recipient.getFirstname() + " " +recipient.getSurname()).append(", ");
		}
		if (!recipients.isEmpty()){
			recpnts.replace(recpnts.length() - 2, recpnts.length(), "");
			pp.addParam("Recipient:", recpnts.toString());
			pp.newLine();
		}else{
			pp.addParam("Recipient:", "-");
			pp.newLine();
		}
		
		pp.endGroup();


		pp.newLine();
		pp.addBlankLine(1);
		pp.setTEXT("** DISCLAIMER **", 1);
		pp.addBlankLine(1);
		pp.setTEXT(" THIS IS AN AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);
		pp.addBlankLine(1);

		pp.setTEXT("** END OF AUDIT REPORT **", 1);
		pp.addPageBreak();
		// Printing is handed to DcmPrint; its result comes back to processResult with the id
		// printed, as the previews can be closed in any order. The host is only updated there.
		DcmPrint poe = new DcmPrint(new ResultInfo() {
			public void processResult(Object sender, Object result) {
				NonValueAlertAudit.this.processResult(id, result);
			}
		}, pp);
	}

	/**
	 * Looks up the full details of the given recipients, matching on the id
	 * without its leading zeros
	 */
	private List<Recipient> getRecipientDetails(List<Recipient> rcpnts) {
		List<Recipient>rcp = new ArrayList<Recipient>();
		recipientsModel.init();
		recipientsModel.getTableModel();
		List<Recipient> allRcps = recipientsModel.getRecipients();
		// Matches the leading zeros, so splitting "00123" gives ["", "123"] and element 1 is the
		// id compared against the model.
		Pattern p = Pattern.compile("^[0]+"); 
		String[] matchers;
		String rcpntId = null;
		for (Recipient rcpnt : rcpnts){
			matchers = p.split(rcpnt.getId().trim());
            // An id with no leading zeros splits into one element, which is then the id itself.
            rcpntId = (matchers.length > 1) ? matchers[1] : matchers[0];
            for (Recipient r : allRcps){
            	// Every model entry with a matching id is added, so duplicates in the model give
            	// duplicate recipients.
            	if (rcpntId.equals(r.getId().trim())){
            		rcp.add(r);
            	}
            }
		}
		return rcp;
	}

	/**
	 * Sends the audit action for the printed id; a host error adds that id to failedIds.
	 */
	private void updateHostAfterPrinting(String id) {
            SBData data = performAudit(id);
            if (data.hasError()) {
                failedIds.add(id);
                SBException.showError(data.getError());
            }
	}

	/**
	 * Used by the DcmPrint Object to determine if some custom formatting
	 * should be done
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
	 * Dialog - {@link za.co.quabero.util.MessageBox}). Here the host is updated
	 * after printing and the calling owner is told which audits failed. The sender is the id
	 * whose report was printed.
	 */
	public void processResult(Object sender, Object result) {
		String id = (String) sender;
		// Only a result of Integer 0 counts as confirmation; any other value, null included,
		// cancels and marks the printed id as failed.
		if (!Integer.valueOf(0).equals(result)) {
			MessageBox.information((SBPanel) this.callingOwner, "Audit cancelled");
			failedIds.add(id);
		} else {
			updateHostAfterPrinting(id);
		}
        pendingIds.remove(id);
        // Called on both paths once the last print is answered, so the owner always learns which
        // ids were attempted and which failed.
        if (!performing && pendingIds.isEmpty()) {
            callingOwner.auditPerformed(ids, failedIds);
        }
	}

}
