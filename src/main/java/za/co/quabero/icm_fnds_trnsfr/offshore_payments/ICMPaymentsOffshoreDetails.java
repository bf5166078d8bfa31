/*
 * Shows the offshore payments held in the owner's tdsPayments model in a one-row-at-a-time grid,
 * and opens the selected payment for display or audit. setFromPanel must run before Display is
 * pressed: it binds the grid to the current model and keeps the selection panel, whose
 * buildParmsSingle turns the payment in column 1 into display parameters. Back and Help work with
 * no row selected, while Display and Audit need one. After an audit, changeStatus writes the new
 * status into the same model the grid shows, so no new search is needed.
 */
package za.co.quabero.icm_fnds_trnsfr.offshore_payments;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.AuditController;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SbUiUtil;

/**
 * Grid of the offshore payments found by the selection screen (the owner's tdsPayments).
 * The selected payment can be displayed or audited.
 */
public class ICMPaymentsOffshoreDetails extends SBPanel implements AuditController {
	ICMPaymentsOffshore owner;
	SBPanel fromPanel;
	/**
	 * Passed back unchanged on Back and Display, so the selection and create screens open in the
	 * mode this panel was opened in.
	 */
	int mode;
	JSBScrollPane scrPane = new JSBScrollPane();
	JSBDisplayGridColumn grdPayments = new JSBDisplayGridColumn();
	SBButton btnDisplay = new SBButton("Display");
	SBButton btnAudit = new SBButton("Audit");
	SBButton btnBack = new SBButton("Back");
	SBButton btnHelp = new SBButton("Help");

	public ICMPaymentsOffshoreDetails(ICMPaymentsOffshore owner, int mode) {
		this.owner = owner;
		this.mode = mode;
		SBLabel lblHeading = new SBLabel("Offshore Payments - Details");
		lblHeading.setFont(new Font("Helvetica", Font.BOLD, 14));
		lblHeading.setForeground(new Color(0, 0, 127));
		JPanel pnlHeading = new JPanel();
		pnlHeading.add(lblHeading);
		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		SBButton[] buttons = { btnDisplay, btnAudit, btnBack, btnHelp };
		for (int i = 0; i < buttons.length; i++) {
			pnlButtons.add(buttons[i]);
			buttons[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					button_actionPerformed(e);
				}
			});
		}
		setLayout(new BorderLayout());
		add(pnlHeading, BorderLayout.NORTH);
		add(scrPane, BorderLayout.CENTER);
		add(pnlButtons, BorderLayout.PAGE_END);
		// Single selection lets getSelected and changeStatus each act on exactly one row.
		grdPayments.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		scrPane.setViewportView(grdPayments);
		SbUiUtil.setAllComponentsToWhiteBg(this);
	}

	/** Shows the payments of the latest search. */
	public void setFromPanel(SBPanel panel) {
		fromPanel = panel;
		grdPayments.setModel(owner.tdsPayments);
		// Preselecting the first row lets Display work without a click; an empty result leaves no
		// row selected.
		if (owner.tdsPayments.getRowCount() > 0)
			grdPayments.setRowSelectionInterval(0, 0);
	}

	/**
	 * Reads the model at the grid's selected row; a null cell comes back as the text "null",
	 * because String.valueOf is used.
	 */
	String getSelected(int col) {
		return String.valueOf(owner.tdsPayments.getValueAt(grdPayments.getSelectedRow(), col)).trim();
	}

	void button_actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		if (src == btnBack)
			owner.displayICMPaymentsOffshoreSelection(mode);
		else if (src == btnHelp)
			SBHelp.openHelpURL("offs_payments_details.html", "icmhelp");
		else if (grdPayments.getSelectedRow() < 0)
			MessageBox.error(this, "Please select a payment");
		else {
			try {
				// The cast needs setFromPanel to have received the selection screen; a
				// ClassCastException, or a null fromPanel, lands in the catch below.
				if (src == btnDisplay)
					owner.displayICMPaymentsOffshoreCreate(mode, this, ICMPaymentsOffshoreCreate.DISPLAY,
					    ((ICMPaymentsOffshoreSelection) fromPanel).buildParmsSingle(getSelected(1)));
				else if (src == btnAudit)
					new ICMPaymentsOffshoreAudit(owner.frame, this, getSelected(5), getSelected(1), getSelected(3));
			} catch (Exception ex) {
				SBException.showError(ex.getMessage());
			}
		}
	}

	/** Shows the new status of the selected payment after an audit. */
	public void changeStatus(String status) {
		int row = grdPayments.getSelectedRow();
		// Column 3 holds the status code and column 4 its description, so both are kept in step
		// here.
		owner.tdsPayments.setValueAt(status, row, 3);
		owner.tdsPayments.setValueAt(new SBConstantsAccess().getStatusDescription(status), row, 4);
	}
}
