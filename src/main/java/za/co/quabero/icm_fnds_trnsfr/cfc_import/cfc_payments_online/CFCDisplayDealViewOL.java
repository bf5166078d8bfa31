/*
 * Swing panel that lists the deals of one batch in a single-selection grid, with a heading above
 * and a row of buttons below. Every button except Search hands its press to the
 * CFCDisplayDealViewerOL given through setController, so that controller must be set before any
 * button is used. Search opens a search dialog over the grid itself. The token for Modify and
 * Delete is chosen once, at construction, from the user's audit and unlock indicators, and
 * enableAllButtonsForStatus later applies a batch status to the three status buttons. The
 * controller fills the grid through setTableValues and reads or moves the selection through the
 * row index methods.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBStatusButton;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.icm_fnds_trnsfr.import_models.UserDetailsModeller;
import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.icm_model.views.View;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;

/**
 * Online list of the deals in one CFC batch. The grid shows the deals with the columns the
 * controller gives; each button passes its action to the controller, which works on the selected
 * deal. Modify, Delete and Swift Confirmation are enabled only for the batch statuses their token
 * allows.
 * @see CFCDisplayDealViewerOL
 */
public class CFCDisplayDealViewOL extends SBPanel implements View {

	/**
	 * Set only by setController and null until then; every button except Search calls through it.
	 */
	protected CFCDisplayDealViewerOL viewer;
	/**
	 * Read during construction by setStatusTokens, whose equals calls need non-null audit and
	 * unlock indicators.
	 */
	protected UserDetailsModeller userDetails;

	protected JSBScrollPane scrPane = new JSBScrollPane();
	protected JSBDisplayGridColumn grdDeal = new JSBDisplayGridColumn();
	protected SBLabel lblHeading = new SBLabel();

	SBButton btnSearch = new SBButton("Search");
	SBButton btnDisplay = new SBButton("Display");
	SBStatusButton btnModify = new SBStatusButton("Modify");
	SBStatusButton btnDelete = new SBStatusButton("Delete");
	SBStatusButton btnSwiftConfirmation = new SBStatusButton("Swift Confirmation");
	SBButton btnBack = new SBButton("Back");
	SBButton btnHelp = new SBButton("Help");

	public CFCDisplayDealViewOL(UserDetailsModeller userDetails) {
		this.userDetails = userDetails;
		// A failure while building the layout is only printed, and the constructor still returns.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		setLayout(new BorderLayout());

		JPanel panelHeading = new JPanel(new FlowLayout());
		lblHeading.setText("CFC Payments - Deal Selection");
		lblHeading.setFont(new Font("Helvetica", Font.BOLD, 14));
		lblHeading.setForeground(new Color(0, 0, 127));
		panelHeading.add(lblHeading);
		add(panelHeading, BorderLayout.NORTH);

		// Single selection, so getSelectedRowIndex names the one deal each action works on.
		grdDeal.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrPane.getViewport().add(grdDeal, null);
		scrPane.getViewport().setBackground(Color.white);
		add(scrPane, BorderLayout.CENTER);

		JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		panelButtons.add(btnSearch);
		panelButtons.add(btnDisplay);
		panelButtons.add(btnModify);
		panelButtons.add(btnDelete);
		panelButtons.add(btnSwiftConfirmation);
		panelButtons.add(btnBack);
		panelButtons.add(btnHelp);
		add(panelButtons, BorderLayout.SOUTH);

		btnSearch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Search works on the grid directly and does not go through the controller.
				new JSBSearchGrid(getParentFrame(), grdDeal).setVisible(true);
			}
		});
		btnDisplay.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				viewer.btnDisplay();
			}
		});
		btnModify.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				viewer.btnModify();
			}
		});
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				viewer.btnDelete();
			}
		});
		btnSwiftConfirmation.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				viewer.btnSwiftConfirmation();
			}
		});
		btnBack.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Back is reported to the controller as a cancel.
				viewer.btnCancel();
			}
		});
		btnHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				viewer.btnHelp();
			}
		});
		// Runs after the buttons exist and after the constructor has set userDetails.
		setStatusTokens();
	}

	/**
	 * As for the batch list, the statuses Modify and Delete allow depend on whether the user's
	 * payments need an audit and an unlock.
	 */
	private void setStatusTokens() {
		// Swift Confirmation keeps this one token whatever the user's indicators are.
		btnSwiftConfirmation.setStatusToken(SBAccessConstants.ICMPaymentAuditAudPON);
		String audit = userDetails.getAuditPaymentInd();
		String unlock = userDetails.getUnlockPaymentInd();
		// Default token for the cases the branches below do not match: audit Y with unlock Y,
		// audit N with unlock Y, or any other value. The comparisons are case-sensitive, so a
		// lowercase "y" also falls to this default.
		String[] token = SBAccessConstants.ICMPaymentModifyUnlPOY;
		if (audit.equals("Y") && unlock.equals("N"))
			token = SBAccessConstants.ICMPaymentModifyAudPOYUnlPON;
		else if (audit.equals("N") && unlock.equals("N"))
			token = SBAccessConstants.ICMPaymentModifyAudPONUnlPON;
		// Delete and Modify share the same token.
		btnDelete.setStatusToken(token);
		btnModify.setStatusToken(token);
	}

	/**
	 * Only the three status buttons receive the batch status; Search, Display, Back and Help are
	 * left as they are.
	 */
	public void enableAllButtonsForStatus(String status) {
		btnDelete.setButton(status);
		btnModify.setButton(status);
		btnSwiftConfirmation.setButton(status);
	}

	public void dataChanged() {
	}

	public void setController(Controller controller) {
		// The cast throws ClassCastException for a controller that does not implement
		// CFCDisplayDealViewerOL.
		this.viewer = (CFCDisplayDealViewerOL) controller;
	}

	/**
	 * Shows the deals, one row Vector per deal in the order of the columns, and selects the first.
	 */
	public void setTableValues(Vector data, ColumnInfo[] columns) {
		// A null data Vector is shown as an empty grid. The new model replaces the old one, which
		// drops any earlier selection.
		JGridTableModelColumn tableModel = new JGridTableModelColumn(data == null ? new Vector() : data, columns);
		grdDeal.setModel(tableModel);
		boolean hasRows = tableModel.getRowCount() > 0;
		// The first row is reselected after the model is replaced. With no rows, Display is
		// disabled and the status buttons keep their state.
		if (hasRows)
			grdDeal.setRowSelectionInterval(0, 0);
		btnDisplay.setEnabled(hasRows);
		scrPane.validate();
	}

	public TableModel getTableModel() {
		return grdDeal.getModel();
	}

	public JSBDisplayGridColumn getDisplayGrid() {
		return grdDeal;
	}

	public int getSelectedRowIndex() {
		// Returns -1 when no row is selected.
		return grdDeal.getSelectedRow();
	}

	/**
	 * Selects the given row, or the first when the index is before it; nothing when the grid is
	 * empty.
	 */
	public void setSelectedRowIndex(int row) {
		int count = grdDeal.getRowCount();
		if (count > 0) {
			// Clamps the index to the rows present. With 5 rows, -3 selects row 0 and 9 selects
			// row 4.
			row = Math.min(Math.max(row, 0), count - 1);
			grdDeal.setRowSelectionInterval(row, row);
		}
	}

	public void displayMessageBox(String message) {
		MessageBox.information(this, message);
	}

	public void displayException(String message) {
		MessageBox.error(this, message);
	}

	public boolean displayMessageBoxConfirmYN(String message) {
		return MessageBox.confirmYN(this, message);
	}
}
