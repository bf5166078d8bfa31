/*
 * Shows the operator's processed payment batches in a read-only grid and sends the selected batch
 * on to history display, copy, audit and export. getHostInformation fills tdsHistory from two host
 * list messages, but only when bRefresh is set or the grid is empty. Each action button first
 * calls getSelectedBatch, which records the row's Reference in sInternalRef and hands the row to
 * the owner FTPayments, so the handler and the owner's screens work on the same batch. The Sub
 * System column and the hidden Batch Source column then pick the owner screen or host message. The
 * audit report calls processResult back, which forces the list to be read again, and Back returns
 * to the status panel with the last reference.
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
import za.co.quabero.applications.ExportCollPayHist;
import za.co.quabero.applications.FinalAuditReportHist;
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
 * All Payments - History: lists the payment batches already processed and opens their history
 * display, copy, audit reprint and export.
 */
@SuppressWarnings("serial")
public class FTPaymentsHistory extends SBPanel {

	/**
	 * Receives the selected row and opens the display and status screens; every action on this
	 * panel goes through it.
	 */
	private FTPayments owner;
	/**
	 * Starts true so the first getHostInformation loads the list; getHostInformation clears it
	 * after each check, and setRefresh or processResult set it again.
	 */
	private boolean bRefresh = true;
	/**
	 * Reference of the batch last picked through getSelectedBatch, sent to the host as a numeric
	 * field of width 10 and passed on by Back; if no batch was ever picked, Back passes this
	 * ten-character start value.
	 */
	private String sInternalRef = "0000000000";
	private static final String SUB_SSVS = "SSVS";
	private static final String SUB_SDPS = "SDPS";
	private static final String SUB_BEFT = "BEFT";
	private static final String SOURCE_SARS = "SARS";
	/**
	 * Format kinds passed to SBUtils.formatString together with a field width, for example the
	 * user code as kind 0 width 5 and the internal reference as kind 1 width 10.
	 */
	static final int isAlphaNumeric = 0;
	static final int isNumeric = 1;

	SBDisplayGrid grcHistory = new SBDisplayGrid();
	/**
	 * Holds the rows of both host lists; the handlers read rows by the column names set below, so
	 * renaming a column breaks their getString calls.
	 */
	SBTableDataSet tdsHistory = new SBTableDataSet();
	Column colActionDate = new Column();
	Column colReference = new Column();
	Column colSubSystem = new Column();
	Column colDescription = new Column();
	Column colAmount = new Column();
	Column colStatus = new Column();
	Column colStatusCode = new Column();
	Column colBatchSource = new Column();
	Column colB2BInd = new Column();
	SBLabel lblHistory = new SBLabel();
	SBButton btnDisplay = new SBButton();
	SBButton btnCopy = new SBButton();
	SBButton btnAudit = new SBButton();
	SBButton btnExport = new SBButton();
	SBButton btnSearch = new SBButton();
	SBButton btnBack = new SBButton();
	SBButton btnHelp = new SBButton();

	public FTPaymentsHistory(FTPayments owner) {
		try {
			this.owner = owner;
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		setLayout(new BorderLayout());

		grcHistory.setAutoEdit(false);
		grcHistory.setAutoAppend(false);
		grcHistory.setAutoInsert(false);
		grcHistory.setDataSet(this.tdsHistory);
		grcHistory.setFont(new Font("Helvetica", Font.PLAIN, 12));
		grcHistory.setShowPopup(false);
		grcHistory.setSelectRow(true);
		grcHistory.setRowHeaderVisible(false);
		grcHistory.setEditInPlace(false);
		grcHistory.addSelectionListener(new FTPaymentsHistory_grcHistory_selectionAdapter(this));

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
		// Amounts keep two decimals and the mask groups thousands, so 1234567.5 shows as
		// 1,234,567.50.
		colAmount.setScale(2);
		colAmount.setDisplayMask("#,###,###,###,##0.00#");
		colAmount.setWidth(20);

		colStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
		colStatus.setColumnName("Status");
		colStatus.setCaption("Status");
		colStatus.setWidth(20);

		// Status Code, Batch Source and B2B Indicator are hidden but still read: Display tests
		// Batch Source, and Audit passes on Status Code and B2B Indicator.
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

		tdsHistory.setColumns(new Column[] { colActionDate, colReference, colSubSystem, colDescription, colAmount,
				colStatus, colStatusCode, colBatchSource, colB2BInd });

		lblHistory.setForeground(new Color(0, 0, 127));
		lblHistory.setFont(new Font("Helvetica", Font.BOLD, 14));
		lblHistory.setText("All Payments - History");

		btnDisplay.setText("Display");
		btnDisplay.addActionListener(new FTPaymentsHistory_btnDisplay_actionAdapter(this));
		btnCopy.setText("Copy");
		btnCopy.addActionListener(new FTPaymentsHistory_btnCopy_actionAdapter(this));
		btnAudit.setText("Audit");
		btnAudit.addActionListener(new FTPaymentsHistory_btnAudit_actionAdapter(this));
		btnExport.setText("Export");
		btnExport.addActionListener(new FTPaymentsHistory_btnExport_actionAdapter(this));
		btnSearch.setText("Search");
		btnSearch.addActionListener(new FTPaymentsHistory_btnSearch_actionAdapter(this));
		btnBack.setText("Back");
		btnBack.addActionListener(new FTPaymentsHistory_btnBack_actionAdapter(this));
		btnHelp.setText("Help");
		btnHelp.addActionListener(new FTPaymentsHistory_btnHelp_actionAdapter(this));

		// North Panel(Header)
		JPanel headerPanel = new JPanel();
		headerPanel.add(lblHistory);
		add(headerPanel, BorderLayout.NORTH);

		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
		centerPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		centerPanel.add(grcHistory);
		add(centerPanel, BorderLayout.CENTER);

		// Button panel (bottom)
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
		buttonPanel.add(Box.createHorizontalGlue()); // Push buttons to the right
		SBButton[] buttons = { btnDisplay, btnCopy, btnAudit, btnExport, btnSearch, btnBack, btnHelp };
		// Gaps go only between buttons, so the seven buttons get six 10-pixel gaps and none stands
		// before the first.
		for(int i = 0; i < buttons.length; i++) {
			if(i > 0)
				buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			buttonPanel.add(buttons[i]);
		}
		// The white pass that follows runs last because it only reaches components already added
		// to the panel.
		add(buttonPanel, BorderLayout.PAGE_END);

		// Set all components to white background
		setAllComponentsToWhiteBg(this);
	}

	/**
	 * Walks the tree depth-first, and every Swing component is a Container, so the walk reaches
	 * each nested component; only panels, group boxes, radio buttons and check boxes are painted
	 * white, and the grid and buttons keep their colours.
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
	 * A list that came back empty is requested again on every call, because an empty grid counts
	 * as needing a load; the flag is cleared either way.
	 */
	public void getHostInformation() {
		if(bRefresh || tdsHistory.getRowCount() == 0)
			getBatchHistoryList();
		bRefresh = false;
	}

	/**
	 * SSVS history batches and SDPS history batches come from separate list messages; both lists
	 * fill the one grid.
	 */
	boolean getBatchHistoryList() {
		boolean bError = false;
		Session.showStatusMsg(" Processing request....");
		try {
			tdsHistory.open();
			// Rows are cleared once, before both requests, so each load starts from an empty grid.
			tdsHistory.deleteAllRows();
			// The || short-circuits: if the SSVS request fails, the SDPS list is not asked for and
			// the grid stays empty; if only SDPS fails, the SSVS rows stay shown. Either failure
			// returns true.
			bError = getBatchHistoryList("N LIST SSVS HISTORY BATCHES")
					|| getBatchHistoryList("N LIST SDPS HISTORY BATCHES");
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
	 * EOF N (width 1 each), then loads the reply into tdsHistory; returns true only after showing
	 * a host error.
	 */
	private boolean getBatchHistoryList(String messageId) throws DataSetException {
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
		tdsHistory.setSBData(incomingData, false);
		return false;
	}

	/**
	 * Hands the selected batch to the owner; returns null (after a message) when none is selected.
	 */
	DataRow getSelectedBatch() {
		DataRow row = null;
		// The grid is asked for a selection only when rows exist; an empty grid and a missing
		// selection end in the same message.
		if(tdsHistory.getRowCount() > 0)
			row = grcHistory.getSelectedRow();
		if(row == null) {
			SBException.showError("Please select a batch");
			return null;
		}
		// Recorded before the row is handed on, so Copy, Audit, Export and Back all use this
		// batch's reference.
		sInternalRef = row.getString("Reference");
		owner.setBatchHeaderSelected(row);
		return row;
	}

	/**
	 * Keeps the owner's selected batch in step with the grid as the operator clicks, without
	 * touching sInternalRef; that field changes only when an action button calls getSelectedBatch.
	 */
	void grcHistory_selectionChanged(MatrixSelectionEvent e) {
		if(tdsHistory.getRowCount() > 0 && grcHistory.getSelectedRow() != null)
			owner.setBatchHeaderSelected(grcHistory.getSelectedRow());
	}

	void btnDisplay_actionPerformed(ActionEvent e) {
		DataRow row = getSelectedBatch();
		if(row == null)
			return;
		String sSubSystem = row.getString("Sub System");
		// The constant stands first in the source test, so a null Batch Source counts as not SARS.
		// SSVS rows split by source and BEFT has its own screen; every other sub-system, SDPS
		// included, falls to the SDPS display.
		if(sSubSystem.equals(SUB_SSVS) && SOURCE_SARS.equals(row.getString("Batch Source")))
			owner.showFTPaymentsSARSDisplayHistory();
		else if(sSubSystem.equals(SUB_SSVS))
			owner.showFTPaymentsDisplayHistory();
		else if(sSubSystem.equals(SUB_BEFT))
			owner.showFTPaymentsDisplayHistBEFT();
		else
			owner.showFTPaymentsDisplayHistorySDPS();
	}

	/**
	 * Copies the selected history batch into a new current batch.
	 */
	void btnCopy_actionPerformed(ActionEvent e) {
		DataRow row = getSelectedBatch();
		if(row == null)
			return;
		String sSubSystem = row.getString("Sub System");
		String messageId;
		// Only SSVS and SDPS have a copy message; BEFT and any other sub-system get an error and
		// nothing is sent.
		if(sSubSystem.equals(SUB_SSVS))
			messageId = "N BATCH HEADER HISTORY COPY FOR SSVS";
		else if(sSubSystem.equals(SUB_SDPS))
			messageId = "N BATCH HEADER HISTORY COPY FOR SDPS";
		else {
			SBException.showError("Batch cannot be copied");
			return;
		}
		SBParams params = new SBParams();
		params.setMessageId(messageId);
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
		// sInternalRef was just set by getSelectedBatch, so the host copies the selected batch;
		// the history grid is not reloaded after the copy.
		params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
		SBData data = BebSession.getSBOrbClient(params).getData(params);
		if(data.hasError())
			SBException.showError(data.getError());
		else
			MessageBox.information(owner.getParentFrame(), "Batch copied successfully.");
	}

	/**
	 * The report gets this panel, which is how processResult is reached after printing.
	 */
	void btnAudit_actionPerformed(ActionEvent e) {
		DataRow row = getSelectedBatch();
		if(row != null)
			new FinalAuditReportHist(row.getString("Status Code"), sInternalRef, row.getString("Sub System"), this,
					row.getString("B2B Indicator"), false);
	}

	void btnExport_actionPerformed(ActionEvent e) {
		DataRow row = getSelectedBatch();
		if(row != null)
			new ExportCollPayHist(sInternalRef, owner.getParentFrame(), row.getString("Sub System"));
	}

	void btnSearch_actionPerformed(ActionEvent e) {
		new SBSearchGrid(owner.getParentFrame(), this.grcHistory).setVisible(true);
	}

	/**
	 * Passes true and the last selected reference to the owner, or the ten-character start value
	 * if no batch was picked.
	 */
	void btnBack_actionPerformed(ActionEvent e) {
		owner.showFTPaymentsStatus(true, sInternalRef);	// a batch copied here shows in the list
	}

	void btnHelp_actionPerformed(ActionEvent e) {
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "pay_all_pay_history.html");
	}

	/**
	 * Called back by the audit report once it has printed: the list is read again.
	 */
	public void processResult(Object result, Object choice) {
		// Setting the flag first makes getHostInformation reload even when the grid already has
		// rows.
		bRefresh = true;
		getHostInformation();
	}
}
