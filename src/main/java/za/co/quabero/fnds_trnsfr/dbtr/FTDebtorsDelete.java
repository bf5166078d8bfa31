/*
 * Shows debtor rows in a multi-select grid and, after the user confirms, asks the back end to
 * delete them with one request per row. Each time the panel becomes visible, this_componentShown
 * fills the grid either from the owner's vector of selected rows or from every row of the owner's
 * data set, and marks rows whose status indicator the owner's procOptions rejects. The OK handler
 * sends either the whole grid through deleteAllDebtors or only the selected rows through
 * deleteSelectedDebtors. Both share vResult, errorExists, sStatusSwitch and noOfRowsDeleted, which
 * the OK handler resets before either runs. Rows left in vResult are shown again with their Status
 * column visible; otherwise control returns to the owner's selection or details screen, using the
 * filter values stored by the setters.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.util.Vector;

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

public class FTDebtorsDelete extends SBPanel {
	/**
	 * Screen that supplies the rows, the selected option, procOptions for status checks and the
	 * screens to return to.
	 */
	private FTDebtors owner;
	/**
	 * Rows whose delete reply was not "Successfully Deleted"; it is cleared at the start of each
	 * OK press.
	 */
	private Vector vResult = new Vector();
	/**
	 * Debtor filter handed back to the owner's details screen, like the other filter fields below;
	 * it stays "all" unless setDebtorCode is called.
	 */
	private String debtorCode = "all";
	private String toDate;
	private String fromDate;
	private String rangeFrom;
	private String rangeTo;
	private String tranType;
	private String creditorCode;
	/**
	 * Set when the back end reports an error other than a successful delete; cleared once the
	 * matching message has been shown.
	 */
	private boolean errorExists = false;
	private boolean selectedIndex = false;
	/**
	 * Set when a row is skipped because procOptions rejects its status indicator, which changes
	 * the closing message.
	 */
	private boolean sStatusSwitch = false;
	/**
	 * When true, the grid is filled from the owner's vector selection instead of its whole data
	 * set.
	 */
	private boolean selectedCodes = false;
	/**
	 * Rows already removed from the data set during one OK press; deleteSelectedDebtors subtracts
	 * it from grid indexes that were captured before any removal.
	 */
	private int noOfRowsDeleted = 0;
	final static int isAlphaNumeric = 0;
	final static int isNumeric = 1;

	SBXYLayout xyLayoutThis = new SBXYLayout();
	SBLabel lblAdd = new SBLabel();
	SBDisplayGrid grcDebtorDelete = new SBDisplayGrid();
	SBTableDataSet tdsDebtorDelete = new SBTableDataSet();
	Column colDDDebtCode = new Column();
	Column colDDAccNo = new Column();
	Column colDDAccName = new Column();
	Column colDDStatErrDescr = new Column();
	Column colDDBranchNo = new Column();
	Column colDDBankBrName = new Column();
	Column colDDStatRef = new Column();
	Column colDDItemLimit = new Column();
	Column colDDStatus = new Column();
	Column colDDStatInd = new Column();
	Column colDDDate = new Column();
	SBButton btnDebtorDelOK = new SBButton();
	SBButton btnDebtorDelCancel = new SBButton();
	SBButton btnDebtorDelHelp = new SBButton();
	SBCheckBox chbDeleteAll = new SBCheckBox();
	BorderLayout borderLayout1 = new BorderLayout();

	public FTDebtorsDelete(FTDebtors owner) {
		try {
			this.owner = owner;
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		// Each time the panel is shown, this listener refills the grid through
		// this_componentShown.
		this.addComponentListener(new FTDebtorsDelete_this_componentAdapter(this));

		setLayout(borderLayout1);
		setPreferredSize(this.owner.getSize());

		lblAdd.setHorizontalAlignment(0);
		lblAdd.setFont(new Font("Helvetica", Font.BOLD, 14));
		lblAdd.setText("Debtor Details - Delete");
		btnDebtorDelOK.setText("OK");
		btnDebtorDelOK.addActionListener(
				new FTDebtorsDelete_btnDebtorDelOK_actionAdapter(this));
		btnDebtorDelCancel.setText("Cancel");
		btnDebtorDelCancel.addActionListener(
				new FTDebtorsDelete_btnDebtorDelCancel_actionAdapter(this));
		btnDebtorDelHelp.setText("Help");
		btnDebtorDelHelp.addActionListener(
				new FTDebtorsDelete_btnDebtorDelHelp_actionAdapter(this));
		chbDeleteAll.setText("Delete All");
		chbDeleteAll.addItemListener(
				new FTDebtorsDelete_chbDeleteAll_itemAdapter(this));

		colDDDebtCode.setColumnName("Debtor Code");
		colDDDebtCode.setCaption("Debtor Code");
		colDDDebtCode.setDataType(16);
		colDDDebtCode.setWidth(16);
		colDDDebtCode.setEditable(false);
		colDDDebtCode.setAlignment(1);

		colDDAccNo.setColumnName("Bank Account No");
		colDDAccNo.setCaption("Bank Account No");
		// The delete methods read this column with getLong, so its data type must stay compatible
		// with that call.
		colDDAccNo.setDataType(5);
		colDDAccNo.setDisplayMask("0000000000000");
		colDDAccNo.setWidth(13);
		colDDAccNo.setEditable(false);
		colDDAccNo.setAlignment(3);

		colDDAccName.setColumnName("Debtor Description");
		colDDAccName.setCaption("Debtor Description");
		colDDAccName.setDataType(16);
		colDDAccName.setWidth(30);
		colDDAccName.setEditable(false);
		colDDAccName.setAlignment(1);

		colDDStatErrDescr.setColumnName("Status Description");
		colDDStatErrDescr.setCaption("Status Description");
		colDDStatErrDescr.setDataType(16);
		// Editable at first; after each OK press and each populateGrid call the data set is
		// closed, this flag is turned off, and the data set is reopened.
		colDDStatErrDescr.setEditable(true);
		colDDStatErrDescr.setWidth(30);
		colDDStatErrDescr.setAlignment(1);

		colDDBranchNo.setColumnName("Branch No");
		colDDBranchNo.setCaption("Branch No");
		// Read with getInt when building the BRANCH parameter.
		colDDBranchNo.setDataType(4);
		colDDBranchNo.setDisplayMask("000000");
		colDDBranchNo.setWidth(6);
		colDDBranchNo.setEditable(false);
		colDDBranchNo.setAlignment(3);

		colDDBankBrName.setColumnName("Bank / Branch Name");
		colDDBankBrName.setCaption("Bank / Branch Name");
		colDDBankBrName.setDataType(16);
		colDDBankBrName.setWidth(30);
		colDDBankBrName.setEditable(false);
		colDDBankBrName.setAlignment(1);

		colDDStatRef.setColumnName("Statement Reference");
		colDDStatRef.setCaption("Statement Reference");
		colDDStatRef.setDataType(16);
		colDDStatRef.setWidth(30);
		colDDStatRef.setEditable(false);
		colDDStatRef.setAlignment(1);

		colDDItemLimit.setColumnName("Item Limit");
		colDDItemLimit.setCaption("Item Limit");
		// Read with getBigDecimal for the LIMIT parameter; scale 2 keeps two decimal places.
		colDDItemLimit.setDataType(10);
		colDDItemLimit.setScale(2);
		colDDItemLimit.setEditable(false);
		colDDItemLimit.setWidth(15);
		colDDItemLimit.setAlignment(3);

		colDDStatus.setColumnName("Status");
		colDDStatus.setCaption("Status");
		colDDStatus.setDataType(16);
		colDDStatus.setWidth(30);
		colDDStatus.setAlignment(1);
		// Status, Status Indicator and Date are hidden; Status is made visible only when rows
		// remain in vResult after a delete.
		colDDStatus.setVisible(0);

		colDDStatInd.setColumnName("Status Indicator");
		colDDStatInd.setCaption("Status Indicator");
		colDDStatInd.setDataType(16);
		colDDStatInd.setWidth(2);
		colDDStatInd.setAlignment(1);
		colDDStatInd.setVisible(0);

		colDDDate.setColumnName("Date");
		colDDDate.setCaption("Date");
		colDDDate.setDataType(16);
		colDDDate.setWidth(8);
		colDDDate.setAlignment(3);
		colDDDate.setVisible(0);

		// These column names are the keys that the delete methods and the status checks read with
		// getString, getLong, getInt and getBigDecimal.
		tdsDebtorDelete.setColumns(new Column[] { colDDDebtCode, colDDAccNo,
				colDDAccName, colDDStatErrDescr, colDDBranchNo, colDDBankBrName,
				colDDStatRef, colDDItemLimit, colDDStatus, colDDStatInd,
				colDDDate });
		tdsDebtorDelete.open();

		grcDebtorDelete.setAutoEdit(false);
		grcDebtorDelete.setAutoAppend(false);
		grcDebtorDelete.setAutoInsert(false);
		grcDebtorDelete.setDataSet(this.tdsDebtorDelete);
		grcDebtorDelete.setDragSubfocus(false);
		grcDebtorDelete.setFont(new java.awt.Font("Helvetica", 0, 12));
		// Multi-select lets the user pick several rows for deleteSelectedDebtors when Delete All
		// is not ticked.
		grcDebtorDelete.setMultiSelect(true);

		JPanel panelTitle = new JPanel();
		panelTitle.add(lblAdd);
		add(panelTitle, BorderLayout.NORTH);

		JPanel panelDisplayGrid = new JPanel();
		panelDisplayGrid.setLayout(
                new javax.swing.BoxLayout(panelDisplayGrid, BoxLayout.Y_AXIS));
		panelDisplayGrid.add(grcDebtorDelete);

		add(panelDisplayGrid, BorderLayout.CENTER);

		JPanel panelButtons = new JPanel();
		panelButtons.add(chbDeleteAll);
		panelButtons.setLayout(
				new javax.swing.BoxLayout(panelButtons, BoxLayout.LINE_AXIS));

		// Give the buttons some space
		panelButtons.setBorder(
				BorderFactory.createEmptyBorder(5, 10, 10, 2));

		panelButtons.add(Box.createHorizontalGlue());
		panelButtons.add(
                Box.createRigidArea(new Dimension(10, 0)));

		panelButtons.add(btnDebtorDelOK);
		panelButtons.add(
                Box.createRigidArea(new Dimension(10, 0)));

		panelButtons.add(btnDebtorDelCancel);
		panelButtons.add(
				Box.createRigidArea(new Dimension(10, 0)));

		panelButtons.add(btnDebtorDelHelp);

		add(panelButtons, BorderLayout.PAGE_END);

		// Runs after all panels are added, so the recursion reaches every nested component.
		setAllComponentsToWhiteBg(this);
	}

	/**
	 * Walks the tree depth first, visiting each child Container before setting that child's
	 * colour; only JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances turn white.
	 */
	public void setAllComponentsToWhiteBg(Container cntr) {
		for (Component c : cntr.getComponents()) {
			if (c instanceof Container)
				setAllComponentsToWhiteBg((Container) c);
			if (c instanceof JPanel || c instanceof SBGroupBox
					|| c instanceof SBRadioButton || c instanceof SBCheckBox)
				c.setBackground(Color.WHITE);
		}
	}

	void chbDeleteAll_itemStateChanged(ItemEvent e) {
	}

	void btnDebtorDelOK_actionPerformed(ActionEvent e) {
		try {
			// Commits any edit still open in the grid; a failure is reported, but the delete still
			// goes ahead.
			this.grcDebtorDelete.endEdit();
		} catch (Exception ex) {
			SBException.showError(ex);
		}

		try {
			owner.getParentFrame();
			boolean bAccept = false;

			/*
			 * Prompt the user for confirmation
			 */
			bAccept = MessageBox.confirmYN(this,
					"Are you sure you want to delete these records?");
			// State from an earlier press is cleared whether or not the user confirmed.
			this.noOfRowsDeleted = 0;
			this.vResult.removeAllElements();
			this.sStatusSwitch = false;
			if (bAccept) {
				String sOption = owner.getOptionSelected();
				// Maintain Single and a ticked Delete All both send every grid row;
				// deleteAllDebtors then shows its own message and chooses the next screen.
				if (sOption.equals("Maintain Single")) {
					deleteAllDebtors();
				} else if (this.chbDeleteAll.isSelected()) {
					deleteAllDebtors();
				} else { // deleting individual debtors
					Vector indexes = this.grcDebtorDelete
							.getSelectedRowIndexes();
					Vector rows = this.grcDebtorDelete.getSelectedRows();
					// Indexes are read before any delete, so deleteSelectedDebtors shifts each one
					// by the rows already removed. For example, if rows 2 and 5 are selected and
					// row 2 is deleted, row 5 is then read at index 4.
					for (int i = 0; i < rows.size(); i++) {
						deleteSelectedDebtors(
								((Integer) indexes.elementAt(i)).intValue());
					}
					// When errors occurred, only the message is shown and the grid keeps the error
					// texts written into Status Description; otherwise vResult decides the next
					// screen.
					if (this.errorExists) {
						MessageBox.information(this,
								"Debtor details deleted successfully - errors found");
						this.errorExists = false;
					} else { // No Errors
						if (this.sStatusSwitch == true) {
							MessageBox.information(this,
									"Only debtors with a valid status deleted successfully");
							this.sStatusSwitch = false;
						} else
							MessageBox.information(this,
									"Debtor details deleted successfully");
						// An empty vResult means no row was kept back, so the panel hands control
						// back to the owner.
						if (vResult.size() == 0) {
							if (sOption.equals("Maintain Single")) {
								owner.displayDebtorsSelection();
							} else {
								owner.displayDebtorsDetails(this.tranType,
										this.rangeFrom, this.rangeTo,
										this.fromDate, this.toDate,
										this.debtorCode);
							}
						} else { // need to display grid with status
									// errors
							populateGrid(vResult);
							try {
								colDDStatus.setVisible(1);
							} catch (DataSetException ex) {
								SBException.showError(ex);
							}
						}
					} // end of errors
				}
			} // end if bAccept = True

		} finally {
			try {
				// Runs even when the user declines, reopening the data set with Status Description
				// no longer editable.
				this.tdsDebtorDelete.close();
				this.colDDStatErrDescr.setEditable(false);
				this.tdsDebtorDelete.open();
			} catch (DataSetException ex) {
				SBException.showError(ex);
			}
		}

	}

	void btnDebtorDelCancel_actionPerformed(ActionEvent e) {
		owner.getOptionSelected();
		// Sends no request; it clears the status bar and returns to the details screen with the
		// filter values stored by the setters.
		Session.showStatusMsg("");
		owner.displayDebtorsDetails(this.tranType, this.rangeFrom, this.rangeTo,
				this.fromDate, this.toDate, this.debtorCode);
	}

	/**
	 * The setters below only store values, which are read when the panel returns to the owner's
	 * details screen or picks its fill path.
	 */
	public void setDebtorCode(String DebtorCode) {
		this.debtorCode = DebtorCode;
	}

	public void setSelectedCodes(boolean b) {
		this.selectedCodes = b;
	}

	public void setTranType(String type) {
		this.tranType = type;
	}

	public void setRangeFrom(String from) {
		this.rangeFrom = from;
	}

	public void setRangeTo(String to) {
		this.rangeTo = to;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	void this_componentShown(ComponentEvent e) {
		try {
			// Delete All starts unticked on each showing.
			if (this.chbDeleteAll.isSelected())
				this.chbDeleteAll.setSelected(false);

			this.grcDebtorDelete.reset();

			String sOption = this.owner.getOptionSelected();
			// Maintain Single always takes the vector path; this method never sets selectedCodes
			// back to false, so the flag keeps its value from setSelectedCodes or an earlier
			// showing.
			if (sOption.equals("Maintain Single")) {
				this.selectedCodes = true;
			}
			if (this.selectedCodes) {
				Vector vCodes = owner.getVectorSelection();
				// loop through vector and insert to grid
				populateGrid(vCodes);
				// Delete All is offered only when more than one row was selected.
				if (vCodes.size() > 1)
					chbDeleteAll.setVisible(true);
				else
					chbDeleteAll.setVisible(false);
			} else {
				// In the whole-set path, every row of the owner's data set is copied in; rows with
				// a rejected status get a warning text but are still listed.
				this.tdsDebtorDelete.deleteAllRows();

				DataSet dsCodes = owner.getDataSet();
				DataRow drCode = new DataRow(dsCodes);
				DataRow drClient = new DataRow(this.tdsDebtorDelete);

				for (int i = 0; i < dsCodes.rowCount(); i++) {
					dsCodes.getDataRow(i, drCode);
					drCode.copyTo(drClient);
					String statusInd = drCode
							.getString("Status Indicator");
					boolean debtorCreditor = this.owner.procOptions
							.deleteDebtorCreditor(statusInd);
					if (!debtorCreditor) {
						drClient.setString("Status Description",
								"INVALID STATUS, CANNOT DELETE");
					}
					this.tdsDebtorDelete.addRow(drClient);
				}
				chbDeleteAll.setVisible(true);
				// This path makes the grid read-only, so rows can only be chosen, not edited.
				this.grcDebtorDelete.setReadOnly(true);

			}

		} catch (DataSetException ex) {
			SBException.showError(ex);
		}
	}

	void deleteAllDebtors() {
		Session.showStatusMsg("");
		int i = 0;
		int iCount = 0;
		// The row count is taken once before the loop, because successful deletes shrink the data
		// set while the loop runs.
		int iRow = this.grcDebtorDelete.getRowCount();
		Session.showStatusMsg("Processing request....");
		// i is the current data-set index and iCount the number of rows handled. After a row is
		// removed, i is stepped back so that the next row, which slides into the same index, is
		// read next. With 3 rows where row 0 is deleted, i goes 0, -1, 0 while iCount reaches 1,
		// and the loop ends after three rows.
		while ((i < iRow) && (iCount != iRow)) {
			SBParams params = new SBParams();
			try {
				DataRow drDebtorDetails = new DataRow(tdsDebtorDelete);
				// getDataRow copies the row's values into drDebtorDetails, so a copy kept in
				// vResult survives later removals.
				tdsDebtorDelete.getDataRow(i, drDebtorDetails);

				String sStatusInd = drDebtorDetails
						.getString("Status Indicator");
				boolean bCreditorDebtor = this.owner.procOptions
						.deleteDebtorCreditor(sStatusInd);
				// Rows with an invalid status are skipped without a request, flagged and shown again.
				if (bCreditorDebtor) {
					// Each request carries the row's fields formatted to fixed widths, most of
					// them equal to the column widths set in jbInit, with FUNCTION "D".
					params.setMessageId("N DEBIT ACCOUNT MAINTENANCE FOR SSVS");
					params.addParam("USER-C", SBUser.getUser());

					params.addParam("OPER-ID",
							SBUtils.formatString(SBUser.getOperID(),
									0, 5));

					params.addParam("DEBIT-CODE",
							SBUtils.formatString(
									drDebtorDetails.getString(
											"Debtor Code"),
									0, 16));

					params.addParam("ACCOUNT-NUMBER",
							SBUtils.formatString(Long.toString(
									drDebtorDetails.getLong(
											"Bank Account No")),
									1, 13));

					params.addParam("BRANCH",
							SBUtils.formatString(
									Integer.toString(drDebtorDetails
											.getInt("Branch No")),
									1, 6));

					params.addParam("ACCOUNT-NAME",
							SBUtils.formatString(drDebtorDetails
									.getString("Debtor Description"),
									0, 30));

					params.addParam("LIMIT",
							SBUtils.formatString(
									SBUtils.removeDecimalPoint(drDebtorDetails
											.getBigDecimal(
													"Item Limit")
											.toString()),
									1, 15));

					params.addParam("FUNCTION", "D");

					params.addParam("STATEMENT-REF",
							SBUtils.formatString(
									drDebtorDetails.getString(
											"Statement Reference"),
									0, 30));

					params.addParam("STATUS-C",
							SBUtils.formatString(
									drDebtorDetails.getString(
											"Status Indicator"),
									0, 2));

					SBData data = BebSession.getSBOrbClient(params)
							.getData(params);
					// A reply can report success through its error text. After the @MF GEN prefix
					// is removed and the text is uppercased, SUCCESSFULLY DELETED removes the row,
					// and any other text is written into that row's Status Description.
					if (data.hasError()) {
						String error = data.getError();
						if (error.startsWith("@MF GEN")) {
							error = error.substring("@MF GEN".length())
									.toUpperCase();
							if (!error.startsWith("SUCCESSFULLY DELETED")) {
								tdsDebtorDelete.goToRow(i);
								this.grcDebtorDelete.setDataColumn(
										"Status Description", error);
								this.errorExists = true;
							} else {
								try {
									tdsDebtorDelete.goToRow(i);
									tdsDebtorDelete.deleteRow();
									i--;
								} catch (DataSetException ex) {
									SBException.showError(ex);
								}
							}
						} else {
							// Errors without the @MF GEN prefix go to a dialog and leave the row
							// in place.
							SBException.showError(data.getError());
							this.errorExists = true;
						}
					} else {
						// For a reply without an error, the next field is compared, trimmed and
						// ignoring case, with Successfully Deleted; any other text keeps the row
						// for redisplay.
						if (!data.nextField().trim().equalsIgnoreCase(
								"Successfully Deleted"))
							vResult.addElement(drDebtorDetails);
					}

				} else {
					this.sStatusSwitch = true;
					vResult.addElement(drDebtorDetails);
				}

			} catch (DataSetException e) {
				SBException.showError(e);
			} finally {
				Session.showStatusMsg("");
			}

			i++;
			iCount++;
		}

		// Errors give only a message; otherwise vResult decides between leaving the panel and
		// redisplaying the rows kept back.
		if (this.errorExists) {
			MessageBox.information(this,
					"Debtor details deleted successfully - error(s) detected");
			this.errorExists = false;
		} else {// no errors
			if (this.sStatusSwitch == true) {
				MessageBox.information(this,
						"Only debtors with a valid status deleted successfully");
				this.sStatusSwitch = false;
			} else
				MessageBox.information(this,
						"Debtor details deleted successfully");
			if (vResult.size() == 0) {
				if (owner.getOptionSelected()
						.equals("Maintain Single"))
					owner.displayDebtorsSelection();
				else
					owner.displayDebtorsDetails(this.tranType, this.rangeFrom,
							this.rangeTo, this.fromDate, this.toDate,
							this.debtorCode);
			} else {
				populateGrid(vResult);
				try {
					colDDStatus.setVisible(1);
				} catch (DataSetException ex) {
					SBException.showError(ex);
				}
			}
		}

	}

	/**
	 * Sends one delete request for the row at grid index iRow, an index taken before any row of
	 * this OK press was removed.
	 */
	void deleteSelectedDebtors(int iRow) {
		SBParams params = new SBParams();
		Session.showStatusMsg("Processing request....");
		params.setMessageId("N DEBIT ACCOUNT MAINTENANCE FOR SSVS");
		try {
			Session.showStatusMsg("Processing request....");
			DataRow drDebtorDetails = new DataRow(tdsDebtorDelete);
			int i;
			// Shifting by the rows removed so far keeps the index pointing at the same row in the
			// shrunken data set.
			i = iRow - this.noOfRowsDeleted;
			tdsDebtorDelete.getDataRow(i, drDebtorDetails);
			String statusInd = drDebtorDetails
					.getString("Status Indicator");
			boolean debtorCreditor = this.owner.procOptions
					.deleteDebtorCreditor(statusInd);
			if (debtorCreditor) {
				params.addParam("USER-C", SBUser.getUser());
				params.addParam("OPER-ID", SBUtils
						.formatString(SBUser.getOperID(), 0, 5));
				params.addParam("DEBIT-CODE",
						SBUtils.formatString(drDebtorDetails
								.getString("Debtor Code"),
								0, 16));
				params.addParam("ACCOUNT-NUMBER",
						SBUtils.formatString(Long.toString(drDebtorDetails
								.getLong("Bank Account No")),
								1, 13));
				params.addParam("BRANCH",
						SBUtils.formatString(Integer.toString(drDebtorDetails
								.getInt("Branch No")),
								1, 6));
				params.addParam("ACCOUNT-NAME",
						SBUtils.formatString(drDebtorDetails
								.getString("Debtor Description"),
								0, 30));
				params.addParam("LIMIT",
						SBUtils.formatString(
								SBUtils.removeDecimalPoint(drDebtorDetails
										.getBigDecimal(
												"Item Limit")
										.toString()),
								1, 15));
				params.addParam("FUNCTION", "D");
				params.addParam("STATEMENT-REF",
						SBUtils.formatString(drDebtorDetails
								.getString("Statement Reference"),
								0, 30));
				params.addParam("STATUS-C",
						SBUtils.formatString(drDebtorDetails
								.getString("Status Indicator"),
								0, 2));

				SBData data = BebSession.getSBOrbClient(params)
						.getData(params);
				// Reply handling matches deleteAllDebtors, except that a removal is recorded in
				// noOfRowsDeleted instead of stepping a loop index back.
				if (data.hasError()) {
					String error = data.getError();
					if (error.startsWith("@MF GEN")) {
						error = error.substring("@MF GEN".length())
								.toUpperCase();
						if (!error.startsWith("SUCCESSFULLY DELETED")) {
							tdsDebtorDelete.goToRow(i);
							this.grcDebtorDelete.setDataColumn(
									"Status Description", error);
							this.errorExists = true;
						} else {
							try {
								tdsDebtorDelete.goToRow(i);
								tdsDebtorDelete.deleteRow();
								// Counted so that later calls in the same press adjust their
								// index.
								this.noOfRowsDeleted++;
							} catch (DataSetException ex) {
								SBException.showError(ex);
							}
						}
					} else {
						SBException.showError(data.getError());
						this.errorExists = true;
					}
				} else {
					if (!data.nextField().trim()
							.equalsIgnoreCase("Successfully Deleted"))
						vResult.addElement(drDebtorDetails);
				}

			} else {
				this.sStatusSwitch = true;
				vResult.addElement(drDebtorDetails);
			}
		} catch (DataSetException ex) {
			SBException.showError(ex);
		} finally {
			Session.showStatusMsg("");
		}

	}

	/**
	 * Replaces every grid row with copies of the given DataRows, in order, so index i in the
	 * vector is index i in the data set; the goToRow(i) below relies on this.
	 */
	void populateGrid(Vector vResult) {
		try {
			this.tdsDebtorDelete.deleteAllRows();

			for (int i = 0; i < vResult.size(); i++) {
				DataRow codes = ((DataRow) vResult.elementAt(i));
				DataRow row = new DataRow(this.tdsDebtorDelete);
				codes.copyTo(row);
				this.tdsDebtorDelete.addRow(row);
				String sStatusInd = row
						.getString("Status Indicator");
				boolean bCreditorDebtor = this.owner.procOptions
						.deleteDebtorCreditor(sStatusInd);
				// Rows whose status procOptions rejects get a warning in Status Description,
				// written through the grid at the current row.
				if (!bCreditorDebtor) {
					try {
						this.tdsDebtorDelete.goToRow(i);
						this.grcDebtorDelete.setDataColumn(
								"Status Description",
								"INVALID STATUS, CANNOT DELETE");
					} catch (DataSetException ex) {
						SBException.showError(ex);
					}
				}

			}
			this.tdsDebtorDelete.close();
			this.colDDStatErrDescr.setEditable(false);
			this.tdsDebtorDelete.open();

			// OK is disabled when the refilled grid is empty.
			if (this.tdsDebtorDelete.isEmpty())
				btnDebtorDelOK.setEnabled(false);

		} catch (DataSetException ex) {
			SBException.showError(ex);
		}
	}

	/**
	 * Opens the delete help page inside the Funds_Transfer help folder, joining the path with the
	 * host's file separator.
	 */
	void btnDebtorDelHelp_actionPerformed(ActionEvent e) {
		SBHelp.openHelpURL(
				"Funds_Transfer"
						+ Session.getHostFileSeparator()
						+ "cd_debt_details_delete.html");
	}

	/**
	 * Selects every row of the given grid; deSelect below clears the selection.
	 */
	void select(SBDisplayGrid dgActive) {
		dgActive.selectAll();
	}

	void deSelect(SBDisplayGrid dgActive) {
		dgActive.deselectAll();
	}
}
