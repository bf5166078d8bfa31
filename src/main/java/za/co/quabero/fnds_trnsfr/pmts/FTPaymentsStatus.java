/*
 * Lists the operator's current payment batches in a read-only grid and runs the batch maintenance
 * actions on the selected one. getHostInformation fills tdsStatus from two host list messages when
 * bRefresh is set or the grid is empty, then moves the dataset to the row whose Reference matches
 * sInternalRef. Each batch action first calls getSelectedBatch, which records that Reference and
 * hands the row to the owner FTPayments. The action then picks an owner screen or host message
 * from the Sub System column and the hidden Batch Source and Status Code columns. Copy, Verify,
 * Release and Import call refresh afterwards, and the audit reports do the same through
 * processResult, so the list is reread and the same batch reselected.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.applications.DlgFTPayRelease;
import za.co.quabero.applications.ExportCollPay;
import za.co.quabero.applications.FTImport;
import za.co.quabero.applications.FinalAuditReport;
import za.co.quabero.applications.FinalAuditReprint;
import za.co.quabero.applications.InterimAuditReport;
import za.co.quabero.applications.InterimAuditReprint;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

/**
 * All Payments - View: lists the current payment batches of every sub-system and opens the
 * maintenance screens of FTPayments for the batch selected.
 */
@SuppressWarnings("serial")
public class FTPaymentsStatus extends SBPanel {

	/**
	 * Receives the selected row and opens the create, modify, delete, display, history and EFT
	 * report screens.
	 */
	private FTPayments owner;
	/**
	 * Starts true so the first getHostInformation loads the list; it is cleared after each check
	 * and set again by setRefresh or refresh.
	 */
	private boolean bRefresh = true;
	/**
	 * Reference of the batch last picked by getSelectedBatch or set by setInternalRef;
	 * getHostInformation reselects it, and host requests send it as a numeric field of width 10.
	 */
	private String sInternalRef = "0000000000";
	private static final String SUB_SSVS = "SSVS";
	/**
	 * Sub-system codes compared with the grid's Sub System column; each is four characters, the
	 * width Authorise sends.
	 */
	private static final String SUB_DATED = "DATE";
	private static final String SUB_SDPS = "SDPS";
	private static final String SUB_BEFT = "BEFT";
	private static final String SOURCE_SARS = "SARS";
	/**
	 * Format kinds passed to SBUtils.formatString together with a field width, for example the
	 * user code as kind 0 width 5 and the reference as kind 1 width 10.
	 */
	static final int isAlphaNumeric = 0;
	static final int isNumeric = 1;

	SBDisplayGrid grcStatus = new SBDisplayGrid();
	/**
	 * Holds the rows of both host lists; the handlers and the reselect loop read rows by the
	 * column names set below, so renaming a column breaks them.
	 */
	SBTableDataSet tdsStatus = new SBTableDataSet();
	Column colActionDate = new Column();
	Column colReference = new Column();
	Column colSubSystem = new Column();
	Column colDescription = new Column();
	Column colAmount = new Column();
	Column colStatus = new Column();
	Column colStatusCode = new Column();
	Column colBatchSource = new Column();
	Column colB2BInd = new Column();
	SBLabel lblStatus = new SBLabel();
	SBButton btnCreate = new SBButton();
	SBButton btnModify = new SBButton();
	SBButton btnDelete = new SBButton();
	SBButton btnDisplay = new SBButton();
	SBButton btnCopy = new SBButton();
	SBButton btnVerify = new SBButton();
	SBButton btnAuthorise = new SBButton();
	SBButton btnRelease = new SBButton();
	SBButton btnAudit = new SBButton();
	SBButton btnHistory = new SBButton();
	SBButton btnEftReport = new SBButton();
	SBButton btnImport = new SBButton();
	SBButton btnExport = new SBButton();
	SBButton btnSearch = new SBButton();
	SBButton btnHelp = new SBButton();

	public FTPaymentsStatus(FTPayments owner) {
		try {
			this.owner = owner;
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		setLayout(new BorderLayout());

		grcStatus.setAutoEdit(false);
		grcStatus.setAutoAppend(false);
		grcStatus.setAutoInsert(false);
		grcStatus.setDataSet(this.tdsStatus);
		grcStatus.setFont(new Font("Helvetica", Font.PLAIN, 12));
		grcStatus.setShowPopup(false);
		grcStatus.setSelectRow(true);
		grcStatus.setRowHeaderVisible(false);
		grcStatus.setEditInPlace(false);
		grcStatus.addSelectionListener(new FTPaymentsStatus_grcStatus_selectionAdapter(this));

		colActionDate.setDataType(com.borland.dx.dataset.Variant.INT);
		colActionDate.setColumnName("Action Date");
		colActionDate.setCaption("Action Date");
		colActionDate.setWidth(10);

		colReference.setDataType(com.borland.dx.dataset.Variant.STRING);
		colReference.setColumnName("Reference");
		colReference.setCaption("Reference");
		colReference.setWidth(12);

		colSubSystem.setDataType(com.borland.dx.dataset.Variant.STRING);
		colSubSystem.setColumnName("Sub System");
		colSubSystem.setCaption("Sub System");
		colSubSystem.setWidth(6);

		colDescription.setDataType(com.borland.dx.dataset.Variant.STRING);
		colDescription.setColumnName("Description");
		colDescription.setCaption("Description");
		colDescription.setWidth(30);

		colAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
		colAmount.setColumnName("Amount");
		colAmount.setCaption("Amount");
		// Two decimals, thousands grouped: 1234567.5 shows as 1,234,567.50.
		colAmount.setScale(2);
		colAmount.setDisplayMask("#,###,###,###,##0.00#");
		colAmount.setWidth(20);

		colStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
		colStatus.setColumnName("Status");
		colStatus.setCaption("Status");
		colStatus.setWidth(20);

		// Hidden but read: Status Code chooses the reprint path in Audit and goes to Release,
		// Batch Source chooses the SARS screens, and B2B Indicator goes to the audit reports.
		colStatusCode.setDataType(com.borland.dx.dataset.Variant.STRING);
		colStatusCode.setColumnName("Status Code");
		colStatusCode.setCaption("Status Code");
		colStatusCode.setWidth(2);
		colStatusCode.setHidden(true);

		colBatchSource.setDataType(com.borland.dx.dataset.Variant.STRING);
		colBatchSource.setColumnName("Batch Source");
		colBatchSource.setCaption("Batch Source");
		colBatchSource.setWidth(4);
		colBatchSource.setHidden(true);

		colB2BInd.setDataType(com.borland.dx.dataset.Variant.STRING);
		colB2BInd.setColumnName("B2B Indicator");
		colB2BInd.setCaption("B2B Indicator");
		colB2BInd.setWidth(1);
		colB2BInd.setHidden(true);

		tdsStatus.setColumns(new Column[] { colActionDate, colReference, colSubSystem, colDescription, colAmount,
				colStatus, colStatusCode, colBatchSource, colB2BInd });

		lblStatus.setForeground(new Color(0, 0, 127));
		lblStatus.setFont(new Font("Helvetica", Font.BOLD, 14));
		lblStatus.setText("All Payments - View");

		btnCreate.setText("Create");
		btnCreate.addActionListener(new FTPaymentsStatus_btnCreate_actionAdapter(this));
		btnModify.setText("Modify");
		btnModify.addActionListener(new FTPaymentsStatus_btnModify_actionAdapter(this));
		btnDelete.setText("Delete");
		btnDelete.addActionListener(new FTPaymentsStatus_btnDelete_actionAdapter(this));
		btnDisplay.setText("Display");
		btnDisplay.addActionListener(new FTPaymentsStatus_btnDisplay_actionAdapter(this));
		btnCopy.setText("Copy");
		btnCopy.addActionListener(new FTPaymentsStatus_btnCopy_actionAdapter(this));
		btnVerify.setText("Verify");
		btnVerify.addActionListener(new FTPaymentsStatus_btnVerify_actionAdapter(this));
		btnAuthorise.setText("Authorise");
		btnAuthorise.addActionListener(new FTPaymentsStatus_btnAuthorise_actionAdapter(this));
		btnRelease.setText("Release");
		btnRelease.addActionListener(new FTPaymentsStatus_btnRelease_actionAdapter(this));
		btnAudit.setText("Audit");
		btnAudit.addActionListener(new FTPaymentsStatus_btnAudit_actionAdapter(this));
		btnHistory.setText("History");
		btnHistory.addActionListener(new FTPaymentsStatus_btnHistory_actionAdapter(this));
		btnEftReport.setText("EFT Report");
		btnEftReport.addActionListener(new FTPaymentsStatus_btnEftReport_actionAdapter(this));
		btnImport.setText("Import");
		btnImport.addActionListener(new FTPaymentsStatus_btnImport_actionAdapter(this));
		btnExport.setText("Export");
		btnExport.addActionListener(new FTPaymentsStatus_btnExport_actionAdapter(this));
		btnSearch.setText("Search");
		btnSearch.addActionListener(new FTPaymentsStatus_btnSearch_actionAdapter(this));
		btnHelp.setText("Help");
		btnHelp.addActionListener(new FTPaymentsStatus_btnHelp_actionAdapter(this));

		// North Panel(Header)
		JPanel headerPanel = new JPanel();
		headerPanel.add(lblStatus);
		add(headerPanel, BorderLayout.NORTH);

		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
		centerPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		centerPanel.add(grcStatus);
		add(centerPanel, BorderLayout.CENTER);

		// Button panels (bottom): batch functions above, general functions below
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
		buttonPanel.add(buttonRow(new SBButton[] { btnCreate, btnModify, btnDelete, btnDisplay, btnCopy,
				btnVerify, btnAuthorise, btnRelease }));
		buttonPanel.add(buttonRow(new SBButton[] { btnAudit, btnEftReport, btnImport, btnExport, btnHistory,
				btnSearch, btnHelp }));
		add(buttonPanel, BorderLayout.PAGE_END);

		// Set all components to white background
		setAllComponentsToWhiteBg(this);
	}

	/**
	 * Builds one right-aligned row: the glue comes first and takes the spare width, then 10-pixel
	 * gaps go only between buttons, so the eight-button row has seven gaps.
	 */
	private JPanel buttonRow(SBButton[] buttons) {
		JPanel row = new JPanel();
		row.setLayout(new BoxLayout(row, BoxLayout.LINE_AXIS));
		row.setBorder(BorderFactory.createEmptyBorder(5, 10, 5, 2));
		row.add(Box.createHorizontalGlue()); // Push buttons to the right
		for(int i = 0; i < buttons.length; i++) {
			if(i > 0)
				row.add(Box.createRigidArea(new Dimension(10, 0)));
			row.add(buttons[i]);
		}
		return row;
	}

	/**
	 * Walks the tree depth-first and reaches each nested component, but only panels, group boxes,
	 * radio buttons and check boxes are painted white; it sees only components added before the
	 * call, which is why jbInit runs it last.
	 */
	public void setAllComponentsToWhiteBg(Container container) {
		Component[] components = container.getComponents();
		for(Component comp : components) {
			// Recursively set the background color for inner components
			if(comp instanceof Container) {
				setAllComponentsToWhiteBg((Container) comp);
			}
			if(comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton
					|| comp instanceof SBCheckBox) {
				comp.setBackground(Color.WHITE);
			}
		}
	}

	public void setRefresh(boolean refresh) {
		bRefresh = refresh;
	}

	/**
	 * Sets the batch that the next getHostInformation reselects; it does not reload the list by
	 * itself.
	 */
	public void setInternalRef(String internalRef) {
		sInternalRef = internalRef;
	}

	/**
	 * Reloads the batch list when a refresh was asked for, then reselects the batch last worked
	 * on (if it is still listed).
	 */
	public void getHostInformation() {
		// Reloads only when asked or when the grid is empty, which means an empty list is
		// requested again each time; the reselect below runs either way.
		if(bRefresh || tdsStatus.getRowCount() == 0)
			getBatchHeaderList();
		bRefresh = false;

		try {
			// Walks the rows until a trimmed Reference equals the trimmed target, so padding does
			// not matter: "0000012345 " matches "0000012345". With no match the loop stops on the
			// last row, and an empty grid is left as it is.
			for(int i = 0; i < tdsStatus.getRowCount(); i++) {
				tdsStatus.goToRow(i);
				if(tdsStatus.getString("Reference").trim().equals(sInternalRef.trim()))
					break;
			}
		} catch(DataSetException ex) {
			SBException.showError(ex);
		}
	}

	/**
	 * SSVS batches come from one list message, the dated, SDPS and BEFT batches from the other;
	 * both lists fill the one grid.
	 */
	boolean getBatchHeaderList() {
		boolean bError = false;
		Session.showStatusMsg(" Processing request....");
		try {
			tdsStatus.open();
			// Rows are cleared once, before both requests, so each load starts from an empty grid.
			tdsStatus.deleteAllRows();
			// The || short-circuits: if the SSVS request fails, the dated list is not asked for
			// and the grid stays empty; if only the dated request fails, the SSVS rows stay shown.
			// Either failure returns true.
			bError = getBatchHeaderList("N GET BATCH HEADER LIST FOR SSVS")
					|| getBatchHeaderList("N GET BATCH HEADER LIST FOR DATED");
		} catch(DataSetException ex) {
			SBException.showError(ex);
			bError = true;
		} finally {
			// Runs on success and on failure, so the processing message is always cleared.
			Session.showStatusMsg(" ");
		}
		return bError;
	}

	/**
	 * Sends one list request with the user and operator codes (width 5) and the payment type P and
	 * EOF N (width 1 each), then loads the reply into tdsStatus; returns true only after showing a
	 * host error.
	 */
	private boolean getBatchHeaderList(String messageId) throws DataSetException {
		SBParams send = new SBParams();
		send.setMessageId(messageId);
		send.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
		send.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
		send.addParam("PAYMENT-TYPE", SBUtils.formatString("P", isAlphaNumeric, 1));
		send.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));

		SBData incomingData = BebSession.getSBOrbClient(send).getData(send);
		if(incomingData.hasError()) {
			SBException.showError(incomingData.getError());
			return true;
		}
		tdsStatus.setSBData(incomingData, false);
		return false;
	}

	/**
	 * Hands the selected batch to the owner; returns null (after a message) when none is selected.
	 */
	DataRow getSelectedBatch() {
		DataRow row = null;
		// The grid is asked for a selection only when rows exist; an empty grid and a missing
		// selection end in the same message.
		if(tdsStatus.getRowCount() > 0)
			row = grcStatus.getSelectedRow();
		if(row == null) {
			SBException.showError("Please select a batch");
			return null;
		}
		// A failure reading the Reference is shown and treated like no selection, so the owner is
		// not handed the row and the caller stops.
		try {
			sInternalRef = row.getString("Reference");
		} catch(DataSetException ex) {
			SBException.showError(ex);
			return null;
		}
		owner.setBatchHeaderSelected(row);
		return row;
	}

	/**
	 * Keeps the owner's selected batch in step with the grid as the operator clicks, without
	 * touching sInternalRef; that field changes only through getSelectedBatch or setInternalRef.
	 */
	void grcStatus_selectionChanged(MatrixSelectionEvent e) {
		if(tdsStatus.getRowCount() > 0 && grcStatus.getSelectedRow() != null)
			owner.setBatchHeaderSelected(grcStatus.getSelectedRow());
	}

	void btnCreate_actionPerformed(ActionEvent e) {
		owner.showFTPaymentsCreate();
	}

	/**
	 * SSVS rows split by Batch Source into the SARS and normal screens. DATE and SDPS share one
	 * screen, told apart by its flag (false for DATE, true for SDPS), and BEFT opens its display
	 * screen with false. Any other sub-system does nothing and shows no message.
	 */
	void btnModify_actionPerformed(ActionEvent e) {
		DataRow row = getSelectedBatch();
		if(row == null)
			return;
		String sSubSystem = row.getString("Sub System");
		if(sSubSystem.equals(SUB_SSVS) && SOURCE_SARS.equals(row.getString("Batch Source")))
			owner.showFTPaymentsSARSModify();
		else if(sSubSystem.equals(SUB_SSVS))
			owner.showFTPaymentsModify();
		else if(sSubSystem.equals(SUB_DATED))
			owner.showFTPaymentsModifyDatedSDPS(false);
		else if(sSubSystem.equals(SUB_SDPS))
			owner.showFTPaymentsModifyDatedSDPS(true);
		else if(sSubSystem.equals(SUB_BEFT))
			owner.showFTPaymentsDisplayBEFT(false);
	}

	/**
	 * Order matters: BEFT is tested before the SARS source, so a BEFT row goes to the BEFT screen
	 * with true whatever its source, and any other row from a SARS source goes to the SARS delete
	 * screen whatever its sub-system.
	 */
	void btnDelete_actionPerformed(ActionEvent e) {
		DataRow row = getSelectedBatch();
		if(row == null)
			return;
		if(row.getString("Sub System").equals(SUB_BEFT))
			owner.showFTPaymentsDisplayBEFT(true);
		else if(SOURCE_SARS.equals(row.getString("Batch Source")))
			owner.showFTPaymentsSARSDelete();
		else	// the SSVS and SDPS transaction lists carry the pay alert columns, the dated one not
			owner.showFTPaymentsDelete(!row.getString("Sub System").equals(SUB_DATED));
	}

	/**
	 * Routes like Modify, but to the display screens; an unknown sub-system again does nothing.
	 */
	void btnDisplay_actionPerformed(ActionEvent e) {
		DataRow row = getSelectedBatch();
		if(row == null)
			return;
		String sSubSystem = row.getString("Sub System");
		if(sSubSystem.equals(SUB_SSVS) && SOURCE_SARS.equals(row.getString("Batch Source")))
			owner.showFTPaymentsSARSDisplay();
		else if(sSubSystem.equals(SUB_SSVS))
			owner.showFTPaymentsDisplay();
		else if(sSubSystem.equals(SUB_DATED))
			owner.showFTPaymentsDisplayDatedSDPS(false);
		else if(sSubSystem.equals(SUB_SDPS))
			owner.showFTPaymentsDisplayDatedSDPS(true);
		else if(sSubSystem.equals(SUB_BEFT))
			owner.showFTPaymentsDisplayBEFT(false);
	}

	/**
	 * Copies the selected SSVS batch into a new batch, then lists the batches again.
	 */
	void btnCopy_actionPerformed(ActionEvent e) {
		DataRow row = getSelectedBatch();
		if(row == null)
			return;
		// Only SSVS has a copy message here. After a successful copy, refresh lists the new batch,
		// and the batch copied from is reselected because sInternalRef still holds its reference.
		if(!row.getString("Sub System").equals(SUB_SSVS)) {
			SBException.showError("Only SSVS batches can be copied");
			return;
		}
		if(sendBatchRequest("N BATCH HEADER COPY FOR SSVS", "Batch copied successfully."))
			refresh();
	}

	/**
	 * Locks the selected batch against changes so that it can be released.
	 */
	void btnVerify_actionPerformed(ActionEvent e) {
		DataRow row = getSelectedBatch();
		if(row == null)
			return;
		String sSubSystem = row.getString("Sub System");
		String messageId;
		// DATE and SDPS each have their own lock message; BEFT and any other sub-system are
		// refused before anything is sent.
		if(sSubSystem.equals(SUB_SSVS))
			messageId = "N BATCH HEADER LOCK FOR SSVS";
		else if(sSubSystem.equals(SUB_DATED))
			messageId = "N BATCH HEADER LOCK FOR DATED";
		else if(sSubSystem.equals(SUB_SDPS))
			messageId = "N BATCH HEADER LOCK FOR SDPS";
		else {
			SBException.showError("Batch cannot be verified");
			return;
		}
		if(sendBatchRequest(messageId, "Batch verified successfully."))
			refresh();
	}

	/**
	 * Asks the host whether the operator may release the selected batch.
	 */
	void btnAuthorise_actionPerformed(ActionEvent e) {
		DataRow row = getSelectedBatch();
		if(row == null)
			return;
		// Only asks the host; nothing changes and the list is not reloaded. The keys differ from
		// the other requests (OPER-C, INT-REF-N), and the sub-system goes as a field of width 4.
		SBParams params = new SBParams();
		params.setMessageId("N RELEASE BATCH IND");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
		params.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
		params.addParam("INT-REF-N", SBUtils.formatString(sInternalRef, isNumeric, 10));
		params.addParam("SUB-SYSTEM", SBUtils.formatString(row.getString("Sub System"), isAlphaNumeric, 4));
		SBData data = BebSession.getSBOrbClient(params).getData(params);
		// The next reply field, trimmed, must be exactly Y; any other value, blank included, ends
		// in the not-authorised message.
		if(data.hasError())
			SBException.showError(data.getError());
		else if(data.nextField().trim().equals("Y"))
			MessageBox.information(owner.getParentFrame(), "Batch may be released.");
		else
			SBException.showError("User is not authorised to release this batch");
	}

	void btnRelease_actionPerformed(ActionEvent e) {
		DataRow row = getSelectedBatch();
		if(row == null)
			return;
		// firstCall receives the sub-system, the reference and the status code; the list is
		// reloaded afterwards whatever happened in the dialog.
		DlgFTPayRelease dlgRelease = new DlgFTPayRelease(owner.getParentFrame(), "Release - Payments", true);
		dlgRelease.firstCall(row.getString("Sub System"), sInternalRef, row.getString("Status Code"));
		refresh();
	}

	/**
	 * Prints the final audit report where the host audits the batch's sub-system finally, the
	 * interim report otherwise. The report calls processResult once it has printed.
	 */
	void btnAudit_actionPerformed(ActionEvent e) {
		DataRow row = getSelectedBatch();
		if(row == null)
			return;
		String sSubSystem = row.getString("Sub System");
		String sStatus = row.getString("Status Code");
		// A batch already audited gets the reprint of its report.
		if(sStatus.equals("FA")) {
			// The reprints are not passed this panel, unlike the reports below.
			new FinalAuditReprint(sStatus, sInternalRef, sSubSystem, 'C', row.getString("B2B Indicator"), false);
			return;
		}
		if(sStatus.equals("IA")) {
			new InterimAuditReprint(sStatus, sInternalRef, sSubSystem, 'C', row.getString("B2B Indicator"), false);
			return;
		}
		boolean bFinal;
		// The owner is asked per sub-system whether the host audits finally: SSVS and BEFT have
		// their own flags, and DATE, SDPS and any other sub-system use the DATE flag.
		if(sSubSystem.equals(SUB_SSVS))
			bFinal = owner.getHostFinAudSSVS();
		else if(sSubSystem.equals(SUB_BEFT))
			bFinal = owner.getHostFinAudBEFT();
		else
			bFinal = owner.getHostFinAudDATE();
		if(bFinal)
			new FinalAuditReport(row.getString("Status Code"), sInternalRef, sSubSystem, 'C', this,
					row.getString("B2B Indicator"), false);
		else
			new InterimAuditReport(row.getString("Status Code"), sInternalRef, sSubSystem, 'C', "N", this,
					row.getString("B2B Indicator"), false);
	}

	void btnHistory_actionPerformed(ActionEvent e) {
		owner.showFTPaymentsHistory(true);
	}

	void btnEftReport_actionPerformed(ActionEvent e) {
		// getSelectedBatch runs first so that sInternalRef holds this row's reference before it is
		// passed.
		if(getSelectedBatch() != null)
			owner.showEFTReport(sInternalRef);
	}

	void btnImport_actionPerformed(ActionEvent e) {
		// The import does not use the selection; the list is reloaded afterwards whatever the
		// import did.
		new FTImport(owner.getParentFrame(), 'C', 0);
		refresh();
	}

	void btnExport_actionPerformed(ActionEvent e) {
		DataRow row = getSelectedBatch();
		if(row != null)
			new ExportCollPay(sInternalRef, owner.getParentFrame(), row.getString("Sub System"));
	}

	void btnSearch_actionPerformed(ActionEvent e) {
		new SBSearchGrid(owner.getParentFrame(), this.grcStatus).setVisible(true);
	}

	void btnHelp_actionPerformed(ActionEvent e) {
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "pay_all_pay_status.html");
	}

	/**
	 * Called back by the audit reports once a report has printed: the batch status has changed,
	 * so the list is read again.
	 */
	public void processResult(Object result, Object choice) {
		refresh();
	}

	/**
	 * Forces a reload even when the grid has rows, then reselects sInternalRef; Copy, Verify,
	 * Release, Import and the audit callback all come through here.
	 */
	public void refresh() {
		bRefresh = true;
		getHostInformation();
	}

	/**
	 * Sends the user, the operator and sInternalRef, which the caller's getSelectedBatch has just
	 * set, under the given message. On a host error it shows the error and returns false;
	 * otherwise it shows the success text and returns true so that the caller refreshes.
	 */
	private boolean sendBatchRequest(String messageId, String message) {
		SBParams params = new SBParams();
		params.setMessageId(messageId);
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
		params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
		SBData data = BebSession.getSBOrbClient(params).getData(params);
		if(data.hasError()) {
			SBException.showError(data.getError());
			return false;
		}
		MessageBox.information(owner.getParentFrame(), message);
		return true;
	}
}
