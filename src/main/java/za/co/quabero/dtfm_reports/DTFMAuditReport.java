/*
 * Fetches one deal's audit record from the mid tier and lays it out as a one-page printable
 * report. After the print dialog reports success, it sends a status change back for certain deal
 * states. Both constructors store the keys (customer number, generated reference, timestamp) and
 * then call getDTFMAuditData. That method sends the request, fills the shared auditData through
 * extractFields in the reply's field order, and calls printReport to build the panel.
 * TransactionInfo and the two account panels read auditData, so it must be filled before
 * printReport runs. processResult maps the deal's status code to a new one and
 * updateHostAfterPrinting reports it.
 */
package za.co.quabero.dtfm_reports;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.SBComponents.SBPrintPanel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBForms.PrintPanelTemplate;
import za.co.quabero.dtfm_framework.DTFMSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.AuditController;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Implementing ResultInfo lets the print dialog hand back its outcome; processResult acts only
 * when the source is a printForm.
 */
public class DTFMAuditReport extends PrintPanelTemplate implements ResultInfo {

	/**
	 * Built in printReport, after auditData has been filled, because its constructor reads
	 * auditData straight away.
	 */
	TransactionInfo transInfo;
	String reportTitle = "";
	/**
	 * Only the value "Withdrawals" swaps the account panels; the default "" from the shorter
	 * constructor gives treasury as FROM and branch as TO.
	 */
	String setupCntrl = "";
	private SBPrintLabel lblFROM = new SBPrintLabel();
	private SBPrintLabel lblTO = new SBPrintLabel();
	private String strCustomerNo;
	private String strGenRef;
	/**
	 * Set by extractFields and read by processResult to choose the status sent after printing.
	 */
	private String strDealCurrentStatusCode;
	/**
	 * Filled by extractFields; every panel on the report reads its values from here.
	 */
	DTFMAuditData auditData;
	/**
	 * Created by setupAccounts, so they are null until printReport has called it.
	 */
	Account fromAcc, toAcc;
	/**
	 * Reply to the audit request; extractFields consumes its fields one after another.
	 */
	SBData result;
	/**
	 * Reused by both requests and replaced each time, so it holds only the most recent request.
	 */
	SBParams sbp;
	SBPanel owner;
	AuditController auditController;
	String strTimestamp;
	
	/**
	 * Leaves setupCntrl as "", so the accounts are laid out treasury to branch. The fetch and the
	 * whole layout happen inside the constructor.
	 */
	public DTFMAuditReport(SBPanel owner, AuditController auditController, String reportTitle,String strTimestamp,String strCustomerNo,String strGenRef) {
		super();
		this.reportTitle = reportTitle;
		this.owner = owner;
		this.auditController = auditController;
		this.strTimestamp = strTimestamp;
		this.strCustomerNo = strCustomerNo;
		this.strGenRef = strGenRef;
		// The keys must be stored before this call, because the request is built from them.
		this.getDTFMAuditData();
	}

	/**
	 * setupCntrl must be stored before getDTFMAuditData, since printReport calls setupAccounts
	 * during construction.
	 */
	public DTFMAuditReport(SBPanel owner, AuditController auditController, String reportTitle,String setupCntrl,String strTimestamp,String strCustomerNo,String strGenRef ) {
		super();
		this.reportTitle = reportTitle;
		this.setupCntrl = setupCntrl;
		this.owner = owner;
		this.auditController = auditController;
		this.strTimestamp = strTimestamp;
		this.strCustomerNo = strCustomerNo;
		this.strGenRef = strGenRef;
		this.getDTFMAuditData();
	}

	/**
	 * Uses absolute coordinates: the transaction strip at y 85, the FROM label at 118 over an
	 * account panel at 130 (40 high), and the TO label at 185 over a panel at 197. The end of
	 * report at 245 sits just below the TO panel, which ends at 237.
	 */
	public void printReport() {
		this.setLayout(null);
		this.setBackground(Color.white);
		this.setOrientation();
		this.setSubHeader(reportTitle);
		transInfo = new TransactionInfo();
		transInfo.setBounds(new Rectangle(0, 85, 770, 29));
		// Must run before the bounds calls below, because it is what creates fromAcc and toAcc.
		setupAccounts();
		lblFROM.setFont(new Font("Helvetica", 0, 8));
		lblFROM.setBounds(new Rectangle(15, 118, 30, 17));
		lblFROM.setText("FROM");
		lblTO.setFont(new Font("Helvetica", 0, 8));
		lblTO.setBounds(new Rectangle(15, 185, 30, 17));
		lblTO.setText("TO");
		fromAcc.setBounds(new Rectangle(10, 130, 770, 40));
		toAcc.setBounds(new Rectangle(10, 197, 770, 40));
		this.add(transInfo, null);
		this.add(fromAcc, null);
		this.add(toAcc, null);
		this.add(lblFROM,null);
		this.add(lblTO,null);
		this.setEndOfReport(245);
		this.setPageNo(1);
		this.setSize(new Dimension(974, 440));
		this.setVisible(true);
	}
	/**
	 * With "Withdrawals" the branch panel takes the FROM slot and treasury takes TO; any other
	 * value does the reverse. Both panels share the same auditData.
	 */
	public void setupAccounts(){
		if (setupCntrl.equals("Withdrawals")) {
			toAcc = new TreasuryAccount(auditData);//treasury account
			fromAcc = new BranchAccount(auditData);//branch	
		}else {
			fromAcc = new TreasuryAccount(auditData);//treasury account
			toAcc = new BranchAccount(auditData);//branch
		}
	}
	
	/**
	 * Sends the change-status request with the same five keys as the fetch, formatted with lengths
	 * 5, 5, 9, 9 and 15. newStatus goes to auditController only when the host reply has no error;
	 * on error the error is shown and the status is left alone.
	 */
	void updateHostAfterPrinting(String newStatus) {
		this.sbp = new SBParams();
		sbp.setMessageId("N DTFM CHANGE STATUS");
		sbp.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
		sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
		sbp.addParam("CUSTOMER-N",SBUtils.formatString(strCustomerNo,0,9));
		sbp.addParam("GENERATED-REF",SBUtils.formatString(strGenRef,0,9));
		sbp.addParam("TIMESTAMP",SBUtils.formatString(strTimestamp,0,15));
		SBData data = DTFMSession.getSBOrbClient1().getData(sbp);
		if (!data.hasError()) {
			MessageBox.information(owner, "Audit Successful");
			auditController.changeStatus(newStatus);
		} else {
			SBException.showError(data.getError());
		}
	}
	

	/**
	 * value is cast to Boolean. False shows "Audit Cancelled". True maps VA to AA, VC to AC and C4
	 * to CF, so a VC deal printed successfully calls updateHostAfterPrinting("AC"). Any other code
	 * only shows "Audit Printed" with no host call.
	 */
	public void processResult(Object source, Object value) {
		if (source instanceof printForm) {
			Boolean b = (Boolean) value;
			if (!b.booleanValue()) {
				MessageBox.information(owner, "Audit Cancelled");
			} else if (b.booleanValue() == true) {
				if (strDealCurrentStatusCode.equals("VA")) { 
					this.updateHostAfterPrinting("AA");
				} else if (strDealCurrentStatusCode.equals("VC")){
					this.updateHostAfterPrinting("AC");
				} else if (strDealCurrentStatusCode.equals("C4")){
					this.updateHostAfterPrinting("CF");
				} else {
					MessageBox.information(owner, "Audit Printed");
				}
			}
		}
	}
	/**
	 * Reads seventeen fields strictly in reply order through nextField. Moving or removing one
	 * line shifts every later field into the wrong setter.
	 */
	void extractFields() {
		auditData = new DTFMAuditData();
		auditData.setCustomerNo(result.nextField()); 					
		auditData.setUserId(result.nextField());
		auditData.setUserName(result.nextField());
		auditData.setReleaseTime(result.nextField());
		auditData.setActionDate(result.nextField());
		auditData.setGenRef(result.nextField());
		auditData.setOperId(result.nextField());
		auditData.setDTSerialno(result.nextField());
		auditData.setAccountNoFrom(result.nextField());
		auditData.setAmount(result.nextField());
		auditData.setAccountName(result.nextField());
		// Kept in its own field as well, because processResult needs it after printing.
		strDealCurrentStatusCode = result.nextField();
		auditData.setDealCurrentStatusCode(strDealCurrentStatusCode);
		auditData.setStatementRef(result.nextField());
		auditData.setBranchNo(result.nextField());
		auditData.setBranchName(result.nextField());
		auditData.setAccountType(result.nextField());
		auditData.setAccountNoTo(result.nextField());		
	}

	/**
	 * Builds the "N DTFM GET AUDIT INFO" request from the user, operator and the three stored
	 * keys. On success it extracts the fields and builds the report; on error it only shows the
	 * error, so no panel is built and auditData stays null.
	 */
	void getDTFMAuditData() {

		System.out.println("Setting up N DTFM GET AUDIT INFO");
		String auditFlag = "Y";
		sbp = new SBParams();
		sbp.setMessageId("N DTFM GET AUDIT INFO");
		sbp.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
		sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
		sbp.addParam("CUSTOMER-N",SBUtils.formatString(strCustomerNo,0,9));
		sbp.addParam("GENERATED-REF",SBUtils.formatString(strGenRef,0,9));
		sbp.addParam("TIMESTAMP",SBUtils.formatString(strTimestamp,0,15));

		System.out.println("Calling Mid tier for N DTFM GET AUDIT INFO");
		result = DTFMSession.getSBOrbClient1().getData(sbp);
		if (!result.hasError()) {
			extractFields();
			if (strDealCurrentStatusCode.equals("VA") || strDealCurrentStatusCode.equals("VC") || strDealCurrentStatusCode.equals("C4")) {
				String otherFlag = "N";
			}
			printReport();
		} else {
			SBException.showError(result.getError());
		}
	}

	/**
	 * Two rows of label/value pairs at y 2 and 14, in four columns: labels at x 15, 165, 365 and
	 * 655, values at 80, 245, 455 and 735. It reads the enclosing report's auditData, so it must
	 * be constructed only after extractFields.
	 */
	protected class TransactionInfo extends SBPrintPanel {
		private SBPrintLabel lblCusno = new SBPrintLabel();
		private SBPrintLabel lblUsrid = new SBPrintLabel();
		private SBPrintLabel lblUsrname = new SBPrintLabel();
		private SBPrintLabel lblRelease = new SBPrintLabel();
		private SBPrintLabel lblAction = new SBPrintLabel();
		private SBPrintLabel lblRefno = new SBPrintLabel();
		private SBPrintLabel lblOpid = new SBPrintLabel();
		private SBPrintLabel lblSerialno = new SBPrintLabel();

		private SBPrintLabel txfCusno = new SBPrintLabel();
		private SBPrintLabel txfUsrid = new SBPrintLabel();
		private SBPrintLabel txfUsrname = new SBPrintLabel();
		private SBPrintLabel txfRelease = new SBPrintLabel();
		private SBPrintLabel txfAction = new SBPrintLabel();
		private SBPrintLabel txfRefno = new SBPrintLabel();
		private SBPrintLabel txfOpid = new SBPrintLabel();
		private SBPrintLabel txfSerialno = new SBPrintLabel();

		public TransactionInfo() {
			this.setLayout(null);
			this.setBackground(Color.white);
			// setLabels also fills and adds the value labels through setTransacData.
			setLabels();
		}

		public void setLabels() {	
			lblCusno.setFont(new java.awt.Font("Helvetica", 0, 8));
			lblCusno.setText("Customer No: ");		
			lblUsrid.setText("User ID: ");
			lblUsrname.setText("User Name: ");
			lblRelease.setText("Release Time: ");
			lblAction.setText("Action Date:");
			lblRefno.setText("Reference No: ");
			lblOpid.setText("Capturing Operator ID: ");
			lblSerialno.setText("DT Serial No: ");
			lblUsrid.setFont(new java.awt.Font("Helvetica", 0, 8));
			lblUsrname.setFont(new java.awt.Font("Helvetica", 0, 8));
			lblRelease.setFont(new java.awt.Font("Helvetica", 0, 8));
			lblAction.setFont(new java.awt.Font("Helvetica", 0, 8));
			lblRefno.setFont(new java.awt.Font("Helvetica", 0, 8));
			lblOpid.setFont(new java.awt.Font("Helvetica", 0, 8));
			lblSerialno.setFont(new java.awt.Font("Helvetica", 0, 8));
			lblCusno.setBounds(new Rectangle(15, 2, 50, 17));
			lblUsrid.setBounds(new Rectangle(165, 2, 50, 17));
			lblUsrname.setBounds(new Rectangle(365, 2, 50, 17));
			lblRelease.setBounds(new Rectangle(655, 2, 70, 17));
			lblAction.setBounds(new Rectangle(15, 14, 50, 17));
			lblRefno.setBounds(new Rectangle(165, 14, 70, 17));
			lblOpid.setBounds(new Rectangle(365, 14, 80, 17));
			lblSerialno.setBounds(new Rectangle(655, 14, 50, 17));
			txfCusno.setBounds(new Rectangle(80, 2, 60, 17));
			txfUsrid.setBounds(new Rectangle(245, 2, 60, 17));
			txfUsrname.setBounds(new Rectangle(455, 2, 60, 17));
			txfRelease.setBounds(new Rectangle(735, 2, 60, 17));
			txfAction.setBounds(new Rectangle(80, 14, 60, 17));
			txfRefno.setBounds(new Rectangle(245, 14, 60, 17));
			txfOpid.setBounds(new Rectangle(455, 14, 60, 17));
			txfSerialno.setBounds(new Rectangle(735, 14, 60, 17));
			txfCusno.setFont(new java.awt.Font("Helvetica", 0, 8));
			txfUsrid.setFont(new java.awt.Font("Helvetica", 0, 8));
			txfUsrname.setFont(new java.awt.Font("Helvetica", 0, 8));
			txfRelease.setFont(new java.awt.Font("Helvetica", 0, 8));
			txfAction.setFont(new java.awt.Font("Helvetica", 0, 8));
			txfRefno.setFont(new java.awt.Font("Helvetica", 0, 8));
			txfOpid.setFont(new java.awt.Font("Helvetica", 0, 8));
			txfSerialno.setFont(new java.awt.Font("Helvetica", 0, 8));
			// The values are filled and added before the caption labels, which are added below.
			this.setTransacData();		
			this.add(lblUsrid, null);
			this.add(lblUsrname, null);
			this.add(lblRelease, null);
			this.add(lblCusno, null);
			this.add(lblAction, null);
			this.add(lblOpid, null);
			this.add(lblRefno, null);
			this.add(lblSerialno, null);
			this.setSize(750, 29);
			this.setVisible(true);
		}

		/**
		 * Copies the eight transaction fields of auditData into the value labels and adds them to
		 * this strip.
		 */
		private void setTransacData() {
			txfCusno.setText(auditData.getCustomerNo());
			txfUsrid.setText(auditData.getUserId());
			txfUsrname.setText(auditData.getUserName());
			txfRelease.setText(auditData.getReleaseTime());
			txfAction.setText(auditData.getActionDate());
			txfRefno.setText(auditData.getGenRef());
			txfOpid.setText(auditData.getOperId());
			txfSerialno.setText(auditData.getDTSerialNo());
			this.add(txfCusno,null);
			this.add(txfUsrid,null);
			this.add(txfUsrname,null);
			this.add(txfRelease,null);
			this.add(txfAction,null);
			this.add(txfOpid,null);
			this.add(txfRefno,null);
			this.add(txfSerialno,null);
			
		}
	}
	


}
