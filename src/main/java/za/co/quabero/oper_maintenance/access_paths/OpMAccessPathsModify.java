/*
 * Shows the access paths of the operators picked on the owner screen in a grid, and lets the user
 * add or delete the selected paths on the host. getHostInformation empties the dataset and refills
 * it through getAllOperators, which sends one host list request per operator. Add and Delete
 * filter the grid selection with reduceSelection, then commitSelectedRows sends the rows in blocks
 * of at most 80 and writes each row's result back into the grid. The fields errorExists,
 * firstErrorRow, errorRowFound and lastSuccessRow carry the outcome of a commit back to the button
 * handler, which reads them right after the call. The flags bSelectionEvent and bItemStateChange
 * stop the Select All checkbox and the grid selection listener from setting each other off.
 */
package za.co.quabero.oper_maintenance.access_paths;

import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYLayout;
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

public class OpMAccessPathsModify extends SBPanel {

	/**
	 * Sent as the SYSTEM parameter of every list request, formatted to width 4.
	 */
	private static final String SYSTEM = "BEB ";
	/**
	 * Supplies the parent frame for the search dialog and the operators to load, and takes control
	 * back when Back is pressed.
	 */
	private OpMAccessPaths owner;
	/**
	 * Integer row indexes chosen for the current add or delete. The handlers set this field before
	 * calling commitSelectedRows, which walks it.
	 */
	Vector selectedRows;
	/**
	 * Set to true by commitSelectedRows on a host error, a failed row or a DataSetException. The
	 * handlers clear it only after they have shown the error result.
	 */
	private boolean errorExists = false;
	/**
	 * firstErrorRow holds the smallest failed row index. lastSuccessRow holds a successful row
	 * index, and the Delete handler moves to it when no row failed.
	 */
	private int firstErrorRow, lastSuccessRow;
	/**
	 * True once any row in the current commit reports a non-successful status, so firstErrorRow
	 * holds a real row.
	 */
	private boolean errorRowFound;
	/**
	 * Cleared while the selection listener unticks Select All, so the item event that follows does
	 * not deselect the whole grid.
	 */
	private boolean bItemStateChange = true;
	/**
	 * Kept false during programmatic selection changes so the listener does not untick Select All;
	 * it starts false and getHostInformation sets it to true.
	 */
	private boolean bSelectionEvent = false;
	/**
	 * Type codes passed to SBUtils.formatString for text and numeric fields.
	 */
	protected static final int isAlphaNumeric = 0;
	protected static final int isNumeric = 1 ;
	protected static final int CURRENT_ROW = -1;
	/**
	 * Indexes into actionDescription and statusDescription.
	 */
	protected static final int ADD_ACTION = 0;
	protected static final int DELETE_ACTION = 1;
	/**
	 * Action code sent as ACTION-PERFORMED: index 0 sends "A" and index 1 sends "D".
	 */
	protected static final String [] actionDescription = { "A", "D" };
	/**
	 * Status written to a row on success: an add writes "Yes" and a delete writes "No".
	 * reduceSelection drops rows that already hold this value.
	 */
	protected static final String [] statusDescription = { "Yes", "No" };

	/**
	 * Request and response shared by getAllOperators and commitSelectedRows; each host call
	 * overwrites both.
	 */
	private SBParams sbp;
	private SBData result;

  SBXYLayout xyLayoutThis = new SBXYLayout();
  SBLabel lblAdd = new SBLabel();
  SBDisplayGrid grcAccessPathsModify = new SBDisplayGrid();
  /**
   * Backs the grid. The column names set in jbInit are the keys that getDataColumn and
   * setDataColumn use throughout this class.
   */
  SBTableDataSet tdsAccessPathsModify = new SBTableDataSet();
  com.borland.dx.dataset.Column colOperatorId = new com.borland.dx.dataset.Column(); // Operator Id
  com.borland.dx.dataset.Column colOperatorName = new com.borland.dx.dataset.Column(); // Operator Name
  com.borland.dx.dataset.Column colModuleCode = new com.borland.dx.dataset.Column(); // Module Code
  com.borland.dx.dataset.Column colModule = new com.borland.dx.dataset.Column(); // Module
  com.borland.dx.dataset.Column colSubModuleCode = new com.borland.dx.dataset.Column(); // Sub-Module Code
  com.borland.dx.dataset.Column colSubModule = new com.borland.dx.dataset.Column(); // Sub-Module name
  com.borland.dx.dataset.Column colOptionCode = new com.borland.dx.dataset.Column(); // Option Code
  com.borland.dx.dataset.Column colOption = new com.borland.dx.dataset.Column(); // Option
  com.borland.dx.dataset.Column colStatus = new com.borland.dx.dataset.Column(); // Status
  com.borland.dx.dataset.Column colActionCode = new com.borland.dx.dataset.Column(); // ActionCode
  com.borland.dx.dataset.Column colAction = new com.borland.dx.dataset.Column(); // Action
  com.borland.dx.dataset.Column colTime = new com.borland.dx.dataset.Column(); // Time
  com.borland.dx.dataset.Column colUpdateStatus = new com.borland.dx.dataset.Column(); // Update Status
  SBButton btnSearch = new SBButton();
  SBButton btnAdd = new SBButton();
  SBButton btnDelete = new SBButton();
  SBButton btnBack = new SBButton();
  SBButton btnHelp = new SBButton();
  SBCheckBox cbxAllAccessPaths = new SBCheckBox();

	/**
	 * Stores the owner before building the UI. An exception from jbInit is only printed, which can
	 * leave the panel partly built.
	 */
	public OpMAccessPathsModify(OpMAccessPaths owner) {

		try {
			this.owner = owner;
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Lays out a title at the top, the grid in the centre, and Select All with the buttons at the
	 * bottom, then defines thirteen dataset columns.
	 */
	private void jbInit() throws Exception {

		this.setLayout(new BorderLayout());

		lblAdd.setHorizontalAlignment(SwingConstants.CENTER);
		lblAdd.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
		lblAdd.setText("Operator Access Paths");

		grcAccessPathsModify.setShowPopup(false);
		grcAccessPathsModify.setDefaultColumnWidth(1);
		grcAccessPathsModify.setAutoInsert(false);
		grcAccessPathsModify.setDataSet(tdsAccessPathsModify);

		cbxAllAccessPaths.setText("Select All");
		cbxAllAccessPaths.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				cbxAllAccessPaths_itemStateChanged(e);
			}
		});
		btnSearch.setText("Search");
		btnSearch.addActionListener(new OpMAccessPathsModify_btnSearch_actionAdapter(this));
		btnAdd.setText("Add");
		btnAdd.addActionListener(new OpMAccessPathsModify_btnAdd_actionAdapter(this));
		btnDelete.setText("Delete");
		btnDelete.addActionListener(new OpMAccessPathsModify_btnDelete_actionAdapter(this));
		btnBack.setText("Back");
		btnBack.addActionListener(new OpMAccessPathsModify_btnBack_actionAdapter(this));
		btnHelp.setText("Help");
		btnHelp.addActionListener(new OpMAccessPathsModify_btnHelp_actionAdapter(this));

		// Column - Operator ID
		colOperatorId.setColumnName("Operator");
		colOperatorId.setCaption("Operator");
		colOperatorId.setDataType(com.borland.dx.dataset.Variant.STRING);
		colOperatorId.setEditable(false);
		colOperatorId.setWidth(15);
		colOperatorId.setAlignment(1);

		// Column - Operator Name
		colOperatorName.setColumnName("Operator Name");
		colOperatorName.setCaption("Operator Name");
		colOperatorName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colOperatorName.setEditable(false);
		colOperatorName.setWidth(15);
		colOperatorName.setAlignment(1);

		// Column - Module Code
		colModuleCode.setColumnName("Module Code");
		colModuleCode.setCaption("Module Code");
		colModuleCode.setDataType(com.borland.dx.dataset.Variant.STRING);
		colModuleCode.setWidth(5);
		colModuleCode.setEditable(false);
		colModuleCode.setSearchable(false);
		// The code columns are hidden but still filled, because commitSelectedRows reads them to
		// build each request record.
		colModuleCode.setVisible(0);
		// Column - Module
		colModule.setColumnName("Module");
		colModule.setCaption("Module");
		colModule.setDataType(com.borland.dx.dataset.Variant.STRING);
		colModule.setEditable(false);
		colModule.setWidth(18);
		colModule.setAlignment(1);

		// Column - Sub-Module Code
		colSubModuleCode.setColumnName("Sub-Module Code");
		colSubModuleCode.setCaption("Sub-Module Code");
		colSubModuleCode.setDataType(com.borland.dx.dataset.Variant.STRING);
		colSubModuleCode.setWidth(20);
		colSubModuleCode.setEditable(false);
		colSubModuleCode.setSearchable(false);
		colSubModuleCode.setVisible(0);

		// Column - Sub-Module
		colSubModule.setColumnName("Sub-Module");
		colSubModule.setCaption("Sub-Module");
		colSubModule.setDataType(com.borland.dx.dataset.Variant.STRING);
		colSubModule.setEditable(false);
		colSubModule.setWidth(18);
		colSubModule.setAlignment(1);
		// Column - Option Code
		colOptionCode.setColumnName("Option Code");
		colOptionCode.setCaption("Option Code");
		colOptionCode.setDataType(com.borland.dx.dataset.Variant.STRING);
		colOptionCode.setWidth(5);
		colOptionCode.setEditable(false);
		colOptionCode.setSearchable(false);
		colOptionCode.setVisible(0);


		// Column - Option
		colOption.setColumnName("Option");
		colOption.setCaption("Option");
		colOption.setDataType(com.borland.dx.dataset.Variant.STRING);
		colOption.setEditable(false);
		colOption.setWidth(18);
		colOption.setAlignment(1);

		// Column - Action Code
		colActionCode.setColumnName("Action Code");
		colActionCode.setCaption("Action Code");
		colActionCode.setDataType(com.borland.dx.dataset.Variant.STRING);
		colActionCode.setWidth(15);
		colActionCode.setEditable(false);
		colActionCode.setSearchable(false);
		colActionCode.setVisible(0);

		// Column - Action
		colAction.setColumnName("Action");
		colAction.setCaption("Action");
		colAction.setDataType(com.borland.dx.dataset.Variant.STRING);
		colAction.setEditable(false);
		colAction.setAlignment(1);

		// Column - Status
		colStatus.setColumnName("Status");
		colStatus.setCaption("Status");
		colStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
		colStatus.setWidth(10);
		colStatus.setEditable(false);
		colStatus.setAlignment(1);

		// Column - Time
		colTime.setColumnName("Time");
		colTime.setCaption("Time");
		colTime.setDataType(com.borland.dx.dataset.Variant.STRING);
		colTime.setSearchable(false);
		colTime.setEditable(false);
		colTime.setWidth(15);
		colTime.setAlignment(1);
		// Hidden, but its value is sent as TIME and replaced with the time returned by the host
		// for each successful row.
		colTime.setVisible(0);

		// Column - Update Status
		colUpdateStatus.setColumnName("Update Status");
		colUpdateStatus.setCaption("Update Status");
		colUpdateStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
		colUpdateStatus.setSearchable(false);
		colUpdateStatus.setWidth(100);
		colUpdateStatus.setAlignment(1);
		colUpdateStatus.setEditable(false);
		// Stays hidden until a commit reports errors; the handlers switch its visibility between
		// closing and reopening the dataset.
		colUpdateStatus.setVisible(0);

		// Grid settings
		grcAccessPathsModify.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
		grcAccessPathsModify.setSelectRow(true);
		grcAccessPathsModify.setSortOnHeaderClick(false);
		// Multi-row selection is what getSelectedRowIndexes returns to the Add and Delete
		// handlers.
		grcAccessPathsModify.setMultiSelect(true);
		grcAccessPathsModify.addSelectionListener(new com.borland.jbcl.model.MatrixSelectionAdapter() {
			public void selectionChanged(com.borland.jbcl.model.MatrixSelectionEvent e) {
				grcAccessPathsModify_selectionChanged(e);
			}
		});

		tdsAccessPathsModify.setColumns(new com.borland.dx.dataset.Column[] { colOperatorId, colOperatorName, colModuleCode, colModule, colSubModuleCode, colSubModule, colOptionCode, colOption, colActionCode, colAction,
				colStatus, colUpdateStatus, colTime });
		JPanel pnlTop = new JPanel();
		pnlTop.setLayout(new BoxLayout(pnlTop, BoxLayout.Y_AXIS));
		JPanel titlePanel = new JPanel();
		titlePanel.add(lblAdd);
		pnlTop.add(titlePanel);

		JPanel pnlMid = new JPanel();
		pnlMid.setLayout(new BoxLayout(pnlMid, BoxLayout.Y_AXIS));
		// Add grid to the middle panel
		pnlMid.add(grcAccessPathsModify);
		// Uses this panel's size as it is when jbInit runs.
		grcAccessPathsModify.setPreferredSize(new Dimension(this.getSize().width-20, this.getSize().height-20));
		JPanel pnlBottom = new JPanel();
		pnlBottom.setLayout(new FlowLayout(FlowLayout.TRAILING));

		JPanel pnlBOTTOM = new JPanel();
		pnlBOTTOM.setLayout(new BoxLayout(pnlBOTTOM, BoxLayout.LINE_AXIS));
		pnlBOTTOM.add(this.cbxAllAccessPaths);

		pnlBottom.add(btnSearch);
		pnlBottom.add(btnAdd);
		pnlBottom.add(btnDelete);
		pnlBottom.add(btnBack);
		pnlBottom.add(btnHelp);
		pnlBOTTOM.add(pnlBottom);

		this.add(pnlTop, BorderLayout.PAGE_START);
		this.add(pnlMid, BorderLayout.CENTER);
		this.add(pnlBOTTOM, BorderLayout.PAGE_END);

		// set panel and components contained in sub panels to white
		// background
		setAllComponentsToWhiteBg(this);

	}

	/**
	 * Method to set all panels, group boxes, check boxes, radio buttons to white
	 * background
	 */
	private void setAllComponentsToWhiteBg(Container panel) {

		Component components[];
		components = panel.getComponents();

		// Recurses into each Container before colouring it, so nested panels at any depth are
		// covered; other component types keep their background.
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof Container) {
				setAllComponentsToWhiteBg((Container) components[i]);
			}
			if (components[i] instanceof JPanel || components[i] instanceof SBGroupBox || components[i] instanceof SBRadioButton || components[i] instanceof SBCheckBox) {
				components[i].setBackground(Color.white);
			}

		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////

	protected void btnSearch_actionPerformed(ActionEvent e) {

		JFrame frame = owner.getParentFrame();
		// Opens a search dialog over this grid, parented to the owner's frame.
		SBSearchGrid dlg = new SBSearchGrid(frame, grcAccessPathsModify);
		dlg.setVisible(true);
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Method to be executed when Add a Operator Access Paths
	 */
	void btnAdd_actionPerformed(ActionEvent e) {

		try {

			selectedRows = grcAccessPathsModify.getSelectedRowIndexes();
			// Drops rows whose Status is already "Yes". For example, a selection of rows 1, 2 and
			// 3 where row 2 reads "Yes" leaves rows 1 and 3.
			selectedRows = reduceSelection(selectedRows, ADD_ACTION);
			if (selectedRows.isEmpty()) {
				MessageBox.error(this, "You must select one or more Access Paths to add");
			} else {
				// Sets errorExists and the row markers as a side effect, which the branch below
				// reads.
				String message = commitSelectedRows(ADD_ACTION);
				cbxAllAccessPaths.setSelected(false);
				if (errorExists) {
					// The dataset is closed while the Update Status column is made visible, then
					// reopened and the grid reset, so the per-row results appear.
					tdsAccessPathsModify.close();
					colUpdateStatus.setVisible(1);
					tdsAccessPathsModify.open();
					grcAccessPathsModify.reset();
					// firstErrorRow stays 0 when the host returned an error but no row failed.
					tdsAccessPathsModify.goToRow(firstErrorRow);
					MessageBox.information(this, message);
					// Cleared here so the next commit starts without the old error flag.
					errorExists = false;
				} else {
					tdsAccessPathsModify.close();
					colUpdateStatus.setVisible(0);
					tdsAccessPathsModify.open();
					grcAccessPathsModify.reset();
					MatrixLocation[] ret = grcAccessPathsModify.getSelection().getAll();
					grcAccessPathsModify.extendSelectionToRows(grcAccessPathsModify, ret);
					MessageBox.information(this, message);
				}
			}

		} catch (Exception ex) {
			SBException.showError(ex);
		} finally {
			// Clears the "Processing request..." message even when an exception escaped.
			Session.showStatusMsg("");
		}

	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
		
	void btnDelete_actionPerformed(ActionEvent e) {

		try {

			selectedRows = grcAccessPathsModify.getSelectedRowIndexes();
			// For a delete, rows whose Status is already "No" are removed from the selection.
			selectedRows = reduceSelection(selectedRows, DELETE_ACTION);
			if (selectedRows.isEmpty()) {
				MessageBox.error(this, "You must select one or more Access Paths to delete");
			} else {
				String message = commitSelectedRows(DELETE_ACTION);
				cbxAllAccessPaths.setSelected(false);
				if (errorExists) {
					tdsAccessPathsModify.close();
					colUpdateStatus.setVisible(1);
					tdsAccessPathsModify.open();
					grcAccessPathsModify.reset();
					// With no failed row the cursor moves to the first successful row.
					if (errorRowFound) {
						tdsAccessPathsModify.goToRow(firstErrorRow);
					} else {
						tdsAccessPathsModify.goToRow(lastSuccessRow);
					}
					MessageBox.information(this, message);
					errorExists = false;
				} else {
					tdsAccessPathsModify.close();
					colUpdateStatus.setVisible(0);
					tdsAccessPathsModify.open();
					grcAccessPathsModify.reset();
					MatrixLocation[] ret = grcAccessPathsModify.getSelection().getAll();
					grcAccessPathsModify.extendSelectionToRows(grcAccessPathsModify, ret);
					MessageBox.information(this, message);
				}
			}

		} catch (Exception ex) {
			SBException.showError(ex);
		} finally {
			Session.showStatusMsg("");
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private String commitSelectedRows(int actionIndex) {
		// Default message, replaced by the host's error text or by the partial-success message.
		String error = "Operator Access Paths updated successfully";
		String eof = "N";
		int j = 0;
		int NO_OF_BLOCKS = (int) Math.ceil((double) selectedRows.size() / 80);
		if (NO_OF_BLOCKS == 0)
			NO_OF_BLOCKS = 1;
		int last_block_size = selectedRows.size() % 80;
		if (last_block_size == 0)
			last_block_size = 80;
		int no_of_records = 80;
		// The row markers are reset for each commit; the handlers read them afterwards.
		firstErrorRow = 0;
		errorRowFound = false;
		lastSuccessRow = 0;
		Session.showStatusMsg("Processing request...");

		// One enumeration is shared by all blocks, so each block carries on from where the
		// previous block stopped.
		Enumeration selRows = selectedRows.elements();

		try {

			// Grid painting and dataset events are suspended while the rows are updated, and
			// selection events are ignored; the finally block restores all three.
			grcAccessPathsModify.suspendGrid(true);
			bSelectionEvent = false;
			tdsAccessPathsModify.enableDataSetEvents(false);

			for (int i = 0; i < NO_OF_BLOCKS; i++) {

				sbp = new SBParams();

				// Records this block's row indexes in the order sent, so the nth status in the
				// response maps back to its row.
				int[] selectedRowsArray = new int[80];
				j = 0;

				// Transaction id
				sbp.setMessageId("N MAINTAIN OPERATOR ACCESS PATHS");
				sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
				sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));

				// Only the final block uses the remainder size; the earlier blocks each send 80
				// records.
				if (i == NO_OF_BLOCKS - 1) {
					eof = "Y";
					no_of_records = last_block_size;
				} else
					eof = "N";

				// The count is formatted as a two-digit number, and 80 fits.
				sbp.addParam("RECORD-COUNT", SBUtils.formatString(new Integer(no_of_records).toString(), isNumeric, 2));

				sbp.addParam("ACTION-PERFORMED", SBUtils.formatString(actionDescription[actionIndex], isAlphaNumeric, 1));
				sbp.addParam("EOF", "Y");

				// Each record adds six repeated parameters, taken from the row's cells. The hidden
				// code columns supply the identifiers, and Time supplies the stored time.
				for (int k = 0; k < no_of_records; k++) {
					int row = ((Integer) selRows.nextElement()).intValue();
					selectedRowsArray[j++] = row;

					sbp.addParam("CHANGE-OPER", SBUtils.formatString(grcAccessPathsModify.getDataColumn("Operator", row), isAlphaNumeric, 5));
					sbp.addParam("MODULE", SBUtils.formatString(grcAccessPathsModify.getDataColumn("Module Code", row), isAlphaNumeric, 4));
					sbp.addParam("SUB-MODULE", SBUtils.formatString(grcAccessPathsModify.getDataColumn("Sub-Module Code", row), isAlphaNumeric, 4));
					sbp.addParam("OPTION", SBUtils.formatString(grcAccessPathsModify.getDataColumn("Option Code", row), isAlphaNumeric, 4));
					sbp.addParam("ACTION", SBUtils.formatString(grcAccessPathsModify.getDataColumn("Action Code", row), isAlphaNumeric, 4));
					sbp.addParam("TIME", SBUtils.formatString(grcAccessPathsModify.getDataColumn("Time", row), isAlphaNumeric, 15));
				}

				// One synchronous host call is made per block.
				result = BebSession.getSBOrbClient(sbp).getData(sbp);

				// Capture the error returned from host
				if (result.hasError()) {
					error = result.getError();
					if (error.startsWith("@MF GEN"))
						error = error.substring("@MF GEN".length());
					errorExists = true;
				}

				// Reads one status per sent row in the same order. If the buffer runs empty, the
				// loop stops and the remaining rows keep their old values.
				for (int s = 0; s < no_of_records; s++) {

					if (result.getDataBuffer().length() == 0)
						break;

					// nextField consumes the buffer, so the reads must happen in order: first the
					// status, then, for a successful row, its time.
					String updStatus = result.nextField().trim();

					// move to the row this status belongs to
					tdsAccessPathsModify.goToRow(selectedRowsArray[s]);

					// Set the update status column

					if (!updStatus.equalsIgnoreCase("Successful")) {
						// A message already set by a host error takes precedence over the
						// partial-success text.
						if (!errorExists) {
							error = "Operator Access Paths update partially successful";
							errorExists = true;
						}

						// Keeps the smallest failed row index across all blocks.
						if (!errorRowFound || firstErrorRow > selectedRowsArray[s]) {
							firstErrorRow = selectedRowsArray[s];
							errorRowFound = true;
						}

					} else {
						grcAccessPathsModify.setDataColumn("Status", statusDescription[actionIndex]);
						// A time field is consumed only for successful rows, matching the layout
						// this loop expects from the host.
						grcAccessPathsModify.setDataColumn("Time", result.nextField());
						if (lastSuccessRow == 0)
							lastSuccessRow = selectedRowsArray[s];
					}
					// Written for every row that was read, whether it succeeded or failed.
					grcAccessPathsModify.setDataColumn("Update Status", updStatus);

				}

			}

		} catch (com.borland.dx.dataset.DataSetException ex) {
			SBException.showError(ex);
			if (!errorExists) {
				error = "Operator Access Paths update partially successful";
				errorExists = true;
			}
		} finally {
			// Runs on every exit, so the grid is never left suspended and selection events come
			// back on.
			tdsAccessPathsModify.enableDataSetEvents(true);
			grcAccessPathsModify.suspendGrid(false);
			bSelectionEvent = true;
			Session.showStatusMsg("");
		}

		return error;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////
	private Vector reduceSelection(Vector selection, int status) {

		Vector returnValue = new Vector();

		Enumeration allRows = selection.elements();

		while (allRows.hasMoreElements()) {
			Object tempObject = allRows.nextElement();
			int row = ((Integer) tempObject).intValue();
			if (!grcAccessPathsModify.getDataColumn("Status", row).equalsIgnoreCase(statusDescription[status]))
				returnValue.addElement(tempObject);
		}

		return returnValue;
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////
	void btnBack_actionPerformed(ActionEvent e) {
		// Returns control to the owner's operator selection screen.
		owner.showOpMSelectOperator(this);
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////

	public void getHostInformation() {

		Session.showStatusMsg("Processing request...");

		try {

			// Resets the screen before loading: clears the selection, hides Update Status and
			// unticks Select All while selection events are off, then empties the dataset.
			grcAccessPathsModify.deselectAll();
			tdsAccessPathsModify.close();
			colUpdateStatus.setVisible(0);
			cbxAllAccessPaths.setSelected(false);
			bSelectionEvent = false;
			tdsAccessPathsModify.open();
			tdsAccessPathsModify.deleteAllRows();

			// Getting the access paths of the selected operators from host
			getAllOperators();

			// Search, Add and Delete are enabled only when at least one access path was loaded.
			if (tdsAccessPathsModify.isEmpty()) {
				disableOfButtons();
			} else {
				enableOfButtons();
				MatrixLocation[] ret = grcAccessPathsModify.getSelection().getAll();
				grcAccessPathsModify.extendSelectionToRows(grcAccessPathsModify, ret);
			}

		} catch (com.borland.dx.dataset.DataSetException ex) {
			SBException.showError(ex);
		} finally {
			// Restored in finally so both listeners work again after a load, even one that failed.
			bSelectionEvent = true;
			bItemStateChange = true;
			Session.showStatusMsg("");
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private void disableOfButtons() {
		// Back and Help stay enabled, so the user can still leave the screen or open help.
		btnDelete.setEnabled(false);
		btnAdd.setEnabled(false);
		btnSearch.setEnabled(false);
	}
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private void enableOfButtons() {
		btnSearch.setEnabled(true);
		btnDelete.setEnabled(true);
		btnAdd.setEnabled(true);
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private void getAllOperators() {

		// Sends one list request per selected operator, in the order the owner returns them.
		Vector selectedOperators = owner.getSelectedOperators();

		for (int i = 0; i < selectedOperators.size(); i++) {
			// Each element is a Variant; its string form is sent as REQUEST-OPER.
			Variant operator = (Variant) selectedOperators.elementAt(i);

			sbp = new SBParams();
	
			sbp.setMessageId("N LIST OPERATOR ACCESS PATHS");
			sbp.addParam("USER", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
			sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
			sbp.addParam("SYSTEM", SBUtils.formatString(SYSTEM, isAlphaNumeric, 4));
			sbp.addParam("REQUEST-OPER", SBUtils.formatString(operator.toString(), isAlphaNumeric, 5));

			// Each operator is requested once with a blank restart key; no follow-up request is
			// made.
			sbp.addParam("RESTART-KEY", SBUtils.formatString("", isAlphaNumeric, 16));
			sbp.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));

			result = BebSession.getSBOrbClient(sbp).getData(sbp);

			if (!result.hasError()) {
				try {
					// The second argument is true only for the first operator's response and false
					// for each later one.
					if (i == 0)
						tdsAccessPathsModify.setSBData(result, true);
					else
						tdsAccessPathsModify.setSBData(result, false);

				} catch (DataSetException ex) {
					SBException.showError(ex);
				}
			} else {
				// On a host error the message is shown, Add and Delete are disabled and the
				// remaining operators are skipped. If earlier operators returned rows,
				// getHostInformation re-enables the buttons because the dataset is not empty.
				String error = result.getError();
				if (SBException.isAppMsg(error))
					error = error.substring("@MF GEN".length());
				SBException.showError(error);

				btnDelete.setEnabled(false);
				btnAdd.setEnabled(false);
				break;
			}

		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	protected void btnHelp_actionPerformed(ActionEvent e) {
		
		// Builds the help page path with the host's file separator between the folder and the file
		// name.
		String URLtoDisplay = "Administration" + Session.getHostFileSeparator() + "admin_mnt_access_paths.html";
		
		SBHelp.openHelpURL(URLtoDisplay);

	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////

	void cbxAllAccessPaths_itemStateChanged(ItemEvent e) {

		try {

			// Selection events are switched off so that selecting or deselecting all does not
			// untick the box again. When bItemStateChange is false, the change came from the
			// listener and the grid is left alone.
			bSelectionEvent = false;
			if (bItemStateChange) {
				if (cbxAllAccessPaths.isSelected()) {
					grcAccessPathsModify.selectAll();
				} else {
					grcAccessPathsModify.deselectAll();
				}
			}
		} finally {
			bSelectionEvent = true;
		}
	}

	///////////////////////////////////////////////////////////////////////////////////////////////////////////////

	void grcAccessPathsModify_selectionChanged(MatrixSelectionEvent e) {
		// A selection change made by the user unticks Select All. Clearing bItemStateChange around
		// setSelected stops the resulting item event from deselecting the grid.
		if (bSelectionEvent) {
			bItemStateChange = false;
			cbxAllAccessPaths.setSelected(false);
			bItemStateChange = true;
		}
	}

}
