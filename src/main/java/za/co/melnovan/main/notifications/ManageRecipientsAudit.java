/*
 * Prints one audit report per recipient in a batch, then sends the host an audit message for each
 * recipient once every print has finished. perform asks the host for each recipient's audit record
 * and copies its values into shared per-recipient fields. It then builds the report from those
 * fields and starts one DcmPrint job, counting it in pendingPrints. Each job calls processResult,
 * and the last one decides the outcome: the whole batch is marked failed, or
 * updateHostAfterPrinting sends the audit messages. The listener then receives the batch and its
 * failed ids. Because the fields are overwritten for each id, extractAuditDetails must run just
 * before prepareAuditPrintParams for the same recipient.
 */
package za.co.melnovan.main.notifications;

import com.borland.dx.dataset.Column;
import com.borland.jbcl.control.GridControl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

public class ManageRecipientsAudit extends PrintPanelTemplate
		implements ResultInfo, ColumnOverrides {

	private static final long serialVersionUID = 1811841839991311196L;
	
	private static final Log log = LogFactory.getLog(ManageRecipientsAudit.class);
	
	/**
	 * Compared case-insensitively with "Register"; any other value selects the deregister layout
	 * and status.
	 */
	private String action;
	
	private String logTime;
	private String operatorName;
	private String operatorId;
	private String isAddNewRecipient;
	private String status;
	
	private Recipient recipient;
	/**
	 * One static client shared by every instance and used for all host messages in this class.
	 */
	private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");
	
	private AuditListener<String> auditListener;
	private ManageRecipientsModel model;
	
	private List<String> recipientIds = new ArrayList<>();
	private List<String> failedRecipientIds = new ArrayList<>();
	/**
	 * Rebuilt for each recipient by extractAuditDetails and read by prepareAuditPrintParams for
	 * the same recipient.
	 */
	private List<String> accounts;
	
	/**
	 * Number of print jobs started and not yet reported back; printFailed remembers any failed job
	 * until the last one reports.
	 */
	private int pendingPrints;
	private boolean printFailed;
	
	
	public ManageRecipientsAudit( String action, 
										AuditListener<String> auditListener, 
										ManageRecipientsModel model) 
	{
		this.action = action;
		this.auditListener = auditListener;
		this.model = model;
	}
	
	
	public void perform(List<String> recipientIds)
	{
		// Copied so that later changes to the caller's list do not change the batch that
		// processResult and updateHostAfterPrinting walk.
		this.recipientIds = new ArrayList<>(recipientIds);
		
		for (String id : recipientIds) 
		{
			SBData auditReportData = requestAuditReport(id);

			if (!auditReportData.hasError()) 
			{
				// Any exception while reading the reply or building the report marks only this id
				// as failed, and no print job is started for it. The loop goes on with the next
				// id.
				try {
					extractAuditDetails(auditReportData, id);
					prepareAuditPrintParams(id);
				}
				catch (Exception e) {
					log.error("Error while constructing audit report", e);
					failedRecipientIds.add(id);
				}
			}
			else {
				failedRecipientIds.add(id);
				SBException.showError(auditReportData.getError());
			}
		}
	}	
	
	
	

	/**
	 * Sends the maintain message with the AUDIT action code. It is only called from
	 * updateHostAfterPrinting, after every report in the batch has printed.
	 */
	private SBData performAudit(String recipientId)
	{
		// perform audit and return status
		SBParams params = new SBParams();
		params.setMessageId("N SAMSG MAINTAIN SINGLE RECIPIENT");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("ACTION", SBUtils.formatString(Action.AUDIT.code(), 0, 3));
		params.addParam("RCPNT", SBUtils.formatString(recipientId, 1, 17));
		params.addParam("EOF", SBUtils.formatString("", 0, 1));
		return orbClient.getData(params);
	}
	
	private SBData requestAuditReport(String recipientId)
	{
		SBParams params = new SBParams();
		params.setMessageId("N SAMSG AUDIT ADD RECIPIENT");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("RCPNT", SBUtils.formatString(recipientId, 1, 17));
		params.addParam("EOF", SBUtils.formatString("", 0, 1));
		return orbClient.getData(params);
	}
	
	/**
	 * Same message shape as the audit report request, but the recipient goes in an "ID" field
	 * instead of "RCPNT".
	 */
	private SBData requestStatus(String recipientId)
	{
		SBParams params = new SBParams();
		params.setMessageId("N SAMSG RECIPIENT STATUS");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("ID", SBUtils.formatString(recipientId, 1, 17));
		params.addParam("EOF", SBUtils.formatString("", 0, 1));
		return orbClient.getData(params);
	}

	
	@SuppressWarnings("rawtypes")
	private void extractAuditDetails(SBData auditReportData, String recipientId) throws Exception
	{
		// Reset for each recipient so that accounts from an earlier id never show on this report.
		accounts = new ArrayList<>();
		Map hashMapOfValues = auditReportData.getHashMapOfValues();
		
		// The reply map is keyed by Integer position: 3 is the log time, 4 the operator id, 5 the
		// operator name, 6 the add-new flag, and 16 onward the accounts.
		String tmp = (String)hashMapOfValues.get(3);
		SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat destinationFormat = new SimpleDateFormat("yyyy/MM/dd_HH:mm:ss");
        // Cleared first so that a log time that cannot be parsed prints as empty, not as the
        // previous recipient's time.
        this.logTime = "";
        
        try 
        {
            Date date = sourceFormat.parse(tmp);
            this.logTime = destinationFormat.format(date);
        } 
        catch (ParseException ex) {
        	log.error("Cannot parse log time", ex);
        }

		this.operatorId = hashMapOfValues.get(Integer.valueOf(4)) == null ? "" : ((String) hashMapOfValues.get(Integer.valueOf(4))).trim();
		this.operatorName = hashMapOfValues.get(Integer.valueOf(5)) == null ? "" : ((String) hashMapOfValues.get(Integer.valueOf(5))).trim();

		this.recipient = model.getRecipientDetails(recipientId);
		
		this.isAddNewRecipient = (String) hashMapOfValues.get(6);

		// Reads keys 16 up to the map size, so the keys must run without gaps. For example, a map
		// of size 18 gives keys 16, 17 and 18, which makes three accounts. Each value drops its
		// first character and then goes through SBUtils.LTRIM with '0'.
		if(hashMapOfValues.size() > 15)
		{
			for (int i = 16; i < hashMapOfValues.size() + 1; i++)
			{
				String str = (String) hashMapOfValues.get(i);
				str = str.substring(1);
				accounts.add(SBUtils.LTRIM(str, '0'));
			}
		}
		
		if("Register".equalsIgnoreCase(action))
			status = Status.AUDITED.description();
		else
			status = Status.DELETION_AUDITED.description();
	}

	
	/**
	 * Builds the report layout: title, action heading, user, a one-row grid, a details group for
	 * Register only, and a closing disclaimer with a page break. It then starts the print job,
	 * with this object receiving the result.
	 */
	private void prepareAuditPrintParams(String recipientId)
	{
		

		HtmlPrintParams printParams = new HtmlPrintParams();
		printParams.setOrientation(1);
		printParams.setTITLE("AUDIT REPORT");
		printParams.addBlankLine(1);
		printParams.setFontSize(26);
		
		if("Register".equalsIgnoreCase(action))
			printParams.setTEXT("*********REGISTER/ADD NEW RECIPIENT FOR NOTIFICATIONS*********", 1);
		else
			printParams.setTEXT("*********DEREGISTER RECIPIENT FOR NOTIFICATIONS*********", 1);
		
		printParams.newLine();
		printParams.addBlankLine(1);
		printParams.setTEXT("USER : " + SBUser.getUser(), 1);
		printParams.addBlankLine(1);

		printParams.setFontSize(7);
		printParams.setCaptionFontStyle(1);
		printParams.addBlankLine(1);
		printParams.startGroup();
		SBTableDataSet dataset = new SBTableDataSet();
		// For Register, column 3 prints the action string as given. The deregister grid prints the
		// recipient's full name there and a fixed "Deregister" in column 4.
		if("Register".equalsIgnoreCase(action))
		{
			dataset.setColumns(new com.borland.dx.dataset.Column[] {
					new com.borland.dx.dataset.Column("Log Time", "Log Time",
							com.borland.dx.dataset.Variant.STRING),
					new com.borland.dx.dataset.Column("Operator Name", "Operator Name",
							com.borland.dx.dataset.Variant.STRING),
					new com.borland.dx.dataset.Column("Operator ID", "Operator ID",
							com.borland.dx.dataset.Variant.STRING),
					new com.borland.dx.dataset.Column("Registered/Deregistered", "Registered/Deregistered",
							com.borland.dx.dataset.Variant.STRING),
					new com.borland.dx.dataset.Column("Add New Recipient", "Add New Recipient",
							com.borland.dx.dataset.Variant.STRING),
					new com.borland.dx.dataset.Column("Recipient Status", "Recipient Status",
							com.borland.dx.dataset.Variant.STRING)
			});

			dataset.open();
			dataset.insertRow(false);
			dataset.setString(0, logTime);
			dataset.setString(1, operatorName);
			dataset.setString(2, operatorId);
			dataset.setString(3, action);
			dataset.setString(4, isAddNewRecipient);
			dataset.setString(5, status);
		}
		else
		{
			dataset.setColumns(new com.borland.dx.dataset.Column[] {
					new com.borland.dx.dataset.Column("Log Time", "Log Time",
							com.borland.dx.dataset.Variant.STRING),
					new com.borland.dx.dataset.Column("Operator Name", "Operator Name",
							com.borland.dx.dataset.Variant.STRING),
					new com.borland.dx.dataset.Column("Operator ID", "Operator ID",
							com.borland.dx.dataset.Variant.STRING),
					new com.borland.dx.dataset.Column("Recipient Name", "Recipient Name",
							com.borland.dx.dataset.Variant.STRING),
					new com.borland.dx.dataset.Column("Register/Deregister", "Register/Deregister",
							com.borland.dx.dataset.Variant.STRING),
					new com.borland.dx.dataset.Column("Recipient Status", "Recipient Status",
							com.borland.dx.dataset.Variant.STRING)
			});

			dataset.open();
			dataset.insertRow(false);
			dataset.setString(0, logTime);
			dataset.setString(1, operatorName);
			dataset.setString(2, operatorId);
			dataset.setString(3, recipient.getFirstname() + " " + recipient.getSurname());
			dataset.setString(4, "Deregister");
			dataset.setString(5, status);
		}
		GridControl grid = new GridControl();
		grid.setDataSet(dataset);
		GridInfo grdAccounts = new GridInfo(grid);
		// Prints all six columns of the single row.
		grdAccounts.printColumns(new Integer[] { 0, 1, 2, 3, 4, 5 });

		printParams.addGRID(grdAccounts);
		printParams.endGroup();
		
		if("Register".equalsIgnoreCase(action))
		{
			printParams.startGroup();
			printParams.newLine();
			printParams.addParam("Operator ID:", recipient.getOperatorId());
			printParams.newLine();
			printParams.addParam("Recipient First Name:", recipient.getFirstname());
			printParams.newLine();
			printParams.addParam("Recipient Surname:", recipient.getSurname());
			printParams.newLine();
			printParams.addParam("Preferred Name:", recipient.getPrefferedName());
			printParams.newLine();
			
			Set<DeliveryMethod> deliveryMethods = recipient.getDeliveryMethods();
			boolean hasSms = deliveryMethods.contains(DeliveryMethod.SMS);
			boolean hasEmail = deliveryMethods.contains(DeliveryMethod.EMAIL);
			
			// Joins the chosen methods with slashes and drops the trailing one. Both methods give
			// "SMS/Email/", which becomes "SMS/Email"; neither gives an empty string.
			StringBuilder builder = new StringBuilder();
			
			if(hasSms)
				builder.append("SMS/");
			
			if(hasEmail)
				builder.append("Email/");
			
			if(builder.length() > 0)
				builder.replace(builder.length()-1, builder.length(), "");
			
			printParams.addParam("Delivery Method:", builder.toString());
			printParams.newLine();
			printParams.addParam("Email Address:", recipient.getEmail().isEmpty() ? "-" : recipient.getEmail());
			printParams.newLine();
			// A phone number of "0" stands for no number and prints as "-". Otherwise the country
			// code is prefixed with "+", for example "+27 821234567".
			if(!"0".equals(recipient.getPhoneNumber()))
			{
				printParams.addParam("Cell Phone Number:", "+" + recipient.getPhoneCountryCode() + " " + recipient.getPhoneNumber());
				printParams.newLine();
			}
			else
			{
				printParams.addParam("Cell Phone Number:", "-");
				printParams.newLine();
			}
			
			// Only the first account line carries the caption; the others use an empty caption,
			// one per line.
			if(!accounts.isEmpty())
			{
				printParams.addParam("Accounts Linked", accounts.get(0));
				printParams.newLine();
				for (int index = 1; index < accounts.size(); index++) 
				{
					printParams.addParam("", accounts.get(index));
					printParams.newLine();
				}	
			}
			else
			{
				printParams.addParam("Accounts Linked", "-");
				printParams.newLine();
			}
			printParams.endGroup();
		}
		
		
		printParams.newLine();
		printParams.addBlankLine(1);
		printParams.setTEXT("** DISCLAIMER **", 1);
		printParams.addBlankLine(1);
		printParams.setTEXT(" THIS IS AN AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);
		printParams.addBlankLine(1);
		printParams.setTEXT("** END OF AUDIT REPORT **", 1);
		printParams.addPageBreak();
		
		// Counted before the job is created, so a result reported straight away is matched against
		// this job.
		pendingPrints++;
		new DcmPrint(this, printParams);
	}


	
	/**
	 * Sends the audit update to the host for each recipient once the reports have printed.
	 * Recipients already in the failed list have no printed report and are skipped.
	 */
	private void updateHostAfterPrinting()
	{
		for (String id : recipientIds) 
		{
			if (failedRecipientIds.contains(id))
				continue;
			// A host error marks only this id as failed and shows the error; the remaining ids are
			// still sent.
			SBData auditData = performAudit(id);

			if (auditData.hasError())
			{
				failedRecipientIds.add(id);
				SBException.showError(auditData.getError());
			}
		}	
	}	
	
	@Override
	public void processResult(Object context, Object result) 
	{
		// Any result other than the integer 0 counts as a failed print, and then every recipient
		// in the batch is marked failed; the host audit is only sent once every print has
		// succeeded. Each print job reports here, and the batch is handled after the last one.
		if(!Integer.valueOf(0).equals(result)) // i.e. if printing audit report failed
			printFailed = true;
		// With three jobs, the first two results bring the count to 2 and then 1 and return early.
		// The third brings it to 0 and settles the batch.
		if(--pendingPrints > 0)
			return;
		if(printFailed)
		{
			// Reset so the next batch starts without the earlier failure.
			printFailed = false;
			// Requires the listener to also be an SBPanel, because it is cast to be the owner of
			// the message box.
			MessageBox.information((SBPanel) auditListener, "Audit cancelled");
			failedRecipientIds.addAll(recipientIds);
		}
		else
		{
			updateHostAfterPrinting();
		}
	
		auditListener.auditPerformed(recipientIds, failedRecipientIds);
	}

	/**
	 * No column overrides are supplied: the flag is false and the width and heading arrays are
	 * empty.
	 */
	@Override
	public boolean getOverrideBoolean() {
		return false;
	}

	@Override
	public Integer[] getColumnWidths() 
	{
		return new Integer[]{};
	}

	@Override
	public String[] getColumnHeadings() 
	{
		return new String[]{};
	}

}
