/*
 * Lists the cheque writing batches read from the host in a read-only grid and sends each button to
 * the owning FTCheque screen for the batch picked. getBatchHeaderList sends one host message and
 * loads its reply into tdsStatus. getHostInformation reloads only when bRefresh is set or the list
 * is empty, then moves the data set cursor to the row whose Reference equals sInternalRef.
 * sInternalRef is shared state: getSelectedBatch writes it from the chosen row, the audit and EFT
 * actions pass it on, and the next reload uses it to reselect that batch. A caller that wants an
 * immediate load calls setRefresh with the show flag before setInternalRef.
 */
package za.co.quabero.fnds_trnsfr.chq_wrtng;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.model.MatrixSelectionAdapter;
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
import za.co.quabero.applications.FTImport;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

/**
 * Cheque Writing - View: lists the cheque writing batches and opens the maintenance screens of
 * FTCheque for the batch selected.
 */
@SuppressWarnings("serial")
public class FTChequeStatus extends SBPanel {

	/**
	 * The FTCheque screen that is told of every selected batch row and opens the modify, delete,
	 * display and EFT report screens.
	 */
	private FTCheque owner;
	/**
	 * Starts true so the first getHostInformation call reads the list from the host;
	 * getHostInformation clears it after each load attempt and refresh sets it again.
	 */
	private boolean bRefresh = true;
	/**
	 * Changed only through setRefresh; when true, setInternalRef loads and reselects at once
	 * instead of only storing the reference.
	 */
	private boolean bShow = false;
	/**
	 * Reference of the batch to reselect, compared after trimming with the Reference column;
	 * getSelectedBatch overwrites it with the chosen row's value before any batch action runs.
	 */
	private String sInternalRef = "0000000000";
	/**
	 * Field kind codes passed to SBUtils.formatString together with a width: 0 for alphanumeric
	 * and 1 for numeric fields of the host message.
	 */
	static final int isAlphaNumeric = 0;
	static final int isNumeric = 1;

	SBDisplayGrid grcStatus = new SBDisplayGrid();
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
	SBButton btnModify = new SBButton();
	SBButton btnInterimAudit = new SBButton();
	SBButton btnFinalAudit = new SBButton();
	SBButton btnDelete = new SBButton();
	SBButton btnDisplay = new SBButton();
	SBButton btnEftReport = new SBButton();
	SBButton btnImport = new SBButton();
	SBButton btnSearch = new SBButton();
	SBButton btnHelp = new SBButton();

	public FTChequeStatus(FTCheque owner) {
		try {
			this.owner = owner;
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		setLayout(new BorderLayout());

		// The grid is display only, with no editing, appending or inserting, so tdsStatus changes
		// only through host loads.
		grcStatus.setAutoEdit(false);
		grcStatus.setAutoAppend(false);
		grcStatus.setAutoInsert(false);
		grcStatus.setDataSet(this.tdsStatus);
		grcStatus.setFont(new Font("Helvetica", Font.PLAIN, 12));
		grcStatus.setShowPopup(false);
		grcStatus.setSelectRow(true);
		grcStatus.setRowHeaderVisible(false);
		grcStatus.setEditInPlace(false);
		// Keeps the owner's selected batch in step with every grid selection, not only when a
		// button is pressed.
		grcStatus.addSelectionListener(new MatrixSelectionAdapter() {
			public void selectionChanged(MatrixSelectionEvent e) {
				grcStatus_selectionChanged(e);
			}
		});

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
		colAmount.setScale(2);
		// With scale 2 and this mask an amount of 1234567.5 shows as 1,234,567.50.
		colAmount.setDisplayMask("#,###,###,###,##0.00#");
		colAmount.setWidth(20);

		colStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
		colStatus.setColumnName("Status");
		colStatus.setCaption("Status");
		colStatus.setWidth(20);

		colStatusCode.setDataType(com.borland.dx.dataset.Variant.STRING);
		colStatusCode.setColumnName("Status Code");
		colStatusCode.setCaption("Status Code");
		colStatusCode.setWidth(2);
		// Hidden columns stay in tdsStatus and in each selected row; the audit buttons read Status
		// Code from the row when a report is started.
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
		lblStatus.setText("Cheque Writing - View");

		btnInterimAudit.setText("Interim Audit");
		// Both audit buttons share one handler; true picks the final report and false the interim
		// one.
		btnInterimAudit.addActionListener(e -> btnAudit_actionPerformed(false));
		btnFinalAudit.setText("Final Audit");
		btnFinalAudit.addActionListener(e -> btnAudit_actionPerformed(true));
		btnModify.setText("Modify");
		btnModify.addActionListener(e -> btnModify_actionPerformed(e));
		btnDelete.setText("Delete");
		btnDelete.addActionListener(e -> btnDelete_actionPerformed(e));
		btnDisplay.setText("Display");
		btnDisplay.addActionListener(e -> btnDisplay_actionPerformed(e));
		btnEftReport.setText("EFT Report");
		btnEftReport.addActionListener(e -> btnEftReport_actionPerformed(e));
		btnImport.setText("Import");
		btnImport.addActionListener(e -> btnImport_actionPerformed(e));
		btnSearch.setText("Search");
		btnSearch.addActionListener(e -> btnSearch_actionPerformed(e));
		btnHelp.setText("Help");
		btnHelp.addActionListener(e -> btnHelp_actionPerformed(e));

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
		// Actions that need a selected batch go on the upper row, actions on the whole list on the
		// lower one.
		buttonPanel.add(buttonRow(new SBButton[] { btnModify, btnDelete, btnDisplay, btnInterimAudit, btnFinalAudit }));
		buttonPanel.add(buttonRow(new SBButton[] { btnEftReport, btnImport, btnSearch, btnHelp }));
		add(buttonPanel, BorderLayout.PAGE_END);

		// Set all components to white background
		setAllComponentsToWhiteBg(this);
	}

	/**
	 * Builds one right-aligned row: the leading glue takes the spare width and each button after
	 * the first gets a 10-pixel gap, so five buttons get four gaps.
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
	 * Walks the component tree depth first; only panels, group boxes, radio buttons and check
	 * boxes turn white, while buttons, labels and the grid keep their own background.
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

	/**
	 * The second flag asks for the list to be shown at once, which happens when the internal
	 * reference to reselect is set.
	 */
	public void setRefresh(boolean refresh, boolean show) {
		bRefresh = refresh;
		bShow = show;
	}

	public void setInternalRef(String internalRef) {
		sInternalRef = internalRef;
		if(bShow)
			getHostInformation();
	}

	/**
	 * Reloads the batch list when a refresh was asked for, then reselects the batch last worked
	 * on (if it is still listed).
	 */
	public void getHostInformation() {
		// Reloads when asked to or when the list is empty; otherwise the listed rows are kept and
		// only the reselection below runs.
		if(bRefresh || tdsStatus.getRowCount() == 0)
			getBatchHeaderList();
		// Cleared after the load attempt, so later calls reuse the listed rows until refresh or
		// setRefresh asks again.
		bRefresh = false;

		try {
			// Steps the data set cursor row by row until the trimmed Reference matches; with no
			// match the cursor ends on the last row, and an empty list leaves it where it was.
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
	 * Cheque writing batches are dated batches; the list asks for every one of them.
	 */
	boolean getBatchHeaderList() {
		// Returns true when the load failed; the finally block clears the status bar message in
		// every case.
		boolean bError = false;
		Session.showStatusMsg(" Processing request....");
		try {
			tdsStatus.open();
			// Rows are removed before the request, so a host error leaves the list empty rather
			// than showing old rows.
			tdsStatus.deleteAllRows();
			bError = getBatchHeaderList("N BATCH HEADER LIST OF DATED BATCHES");
		} catch(DataSetException ex) {
			SBException.showError(ex);
			bError = true;
		} finally {
			Session.showStatusMsg(" ");
		}
		return bError;
	}

	private boolean getBatchHeaderList(String messageId) throws DataSetException {
		SBParams send = new SBParams();
		send.setMessageId(messageId);
		// Each value is formatted to the fixed width of its host field, five characters for the
		// user and operator codes.
		send.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
		send.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
		send.addParam("PAYMENT-TYPE", SBUtils.formatString("P", isAlphaNumeric, 1));
		send.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
		// An all-zero reference asks for every batch rather than one.
		send.addParam("INTERNAL-REF", SBUtils.formatString("0", isNumeric, 10));
		send.addParam("SUB-BATCH-NO", SBUtils.formatString("000", isNumeric, 3));

		// Waits for the host reply; a reply carrying an error is shown and returned as failure
		// without loading anything.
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
		// An empty list skips the grid lookup, so the "Please select a batch" message covers both
		// no rows and no selection.
		DataRow row = null;
		if(tdsStatus.getRowCount() > 0)
			row = grcStatus.getSelectedRow();
		if(row == null) {
			SBException.showError("Please select a batch");
			return null;
		}
		try {
			// Stored before the owner is told, so the audit reports, the EFT report and the next
			// reload all use this batch's reference.
			sInternalRef = row.getString("Reference");
		} catch(DataSetException ex) {
			SBException.showError(ex);
			return null;
		}
		owner.setBatchHeaderSelected(row);
		return row;
	}

	void grcStatus_selectionChanged(MatrixSelectionEvent e) {
		// Passes nothing to the owner when the list is empty or the selection has been cleared.
		if(tdsStatus.getRowCount() > 0 && grcStatus.getSelectedRow() != null)
			owner.setBatchHeaderSelected(grcStatus.getSelectedRow());
	}

	void btnModify_actionPerformed(ActionEvent e) {
		if(getSelectedBatch() != null)
			owner.showFTChequeModify();
	}

	void btnDelete_actionPerformed(ActionEvent e) {
		if(getSelectedBatch() != null)
			owner.showFTChequeDelete();
	}

	void btnDisplay_actionPerformed(ActionEvent e) {
		if(getSelectedBatch() != null)
			owner.showFTChequeDisplay();
	}

	/**
	 * Prints the interim or the final cheque writing audit report of the selected batch; the report
	 * calls processResult once it has printed.
	 */
	void btnAudit_actionPerformed(boolean bFinal) {
		// getSelectedBatch has already shown a message when it returns null, so the handler just
		// stops.
		DataRow row = getSelectedBatch();
		if(row == null)
			return;
		if(bFinal)
			new CWFinalAuditReport(row.getString("Status Code"), sInternalRef, row.getString("Sub System"), 'C', this);
		else
			new CWInterimAuditReport(row.getString("Status Code"), sInternalRef, row.getString("Sub System"), 'C', this);
	}

	void btnEftReport_actionPerformed(ActionEvent e) {
		if(getSelectedBatch() != null)
			owner.showFTChequeEFTReport(sInternalRef);
	}

	void btnImport_actionPerformed(ActionEvent e) {
		// After the import object is constructed, refresh forces a host reload of the list.
		new FTImport(owner.getParentFrame(), 'C', true);
		refresh();
	}

	void btnSearch_actionPerformed(ActionEvent e) {
		// Opens a search dialog over the batch grid, parented to the owner's frame.
		new SBSearchGrid(owner.getParentFrame(), this.grcStatus).setVisible(true);
	}

	void btnHelp_actionPerformed(ActionEvent e) {
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "pay_all_pay_cheque_status.html");
	}

	/**
	 * Called back by the audit reports once a report has printed: the batch status has changed,
	 * so the list is read again.
	 */
	public void processResult(Object result, Object choice) {
		refresh();
	}

	public void refresh() {
		// Setting the flag first makes getHostInformation reload even when rows are already
		// listed, then reselect sInternalRef.
		bRefresh = true;
		getHostInformation();
	}
}
