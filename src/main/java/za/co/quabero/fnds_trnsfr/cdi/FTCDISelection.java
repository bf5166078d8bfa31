/*
 * Selection card for CDI maintenance: two check boxes choose between creating creditors,
 * maintaining all creditors, or (with neither ticked) maintaining a code range. Their item
 * handlers keep the boxes exclusive and enable or clear the range and date fields to match. On OK
 * the field texts are trimmed and the codes upper-cased. They are then either passed straight to
 * the owner's create view, or checked and passed to its details view with a type flag. The owner
 * is given the chosen option name before each display call.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import java.awt.event.ActionListener;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextControl;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyDateField;

/**
 * CDI Maintenance : Selection Screen
 * Either goes to the create card, or passes all creditors or a range of creditor codes (with an
 * optional history date range) to the details card.
 */
public class FTCDISelection extends SBPanel {

	/**
	 * Set once in the constructor; receives the option name and the display request when OK is
	 * pressed.
	 */
	private FTCDI owner;

	/**
	 * Absolute layout for the Select group box; each child is placed by its SBXYConstraints.
	 */
	SBXYLayout xYLayout1 = new SBXYLayout();
	SBLabel lblCreditorsDetSelection = new SBLabel();
	SBGroupBox grbSelect = new SBGroupBox();
	SBCheckBox chbCreate = new SBCheckBox();
	SBCheckBox chbAll = new SBCheckBox();
	SBTextControl lblRangeFrom = new SBTextControl();
	SBTextControl lblRangeTo = new SBTextControl();
	SBTextField txfRangeFrom = new SBTextField();
	SBTextField txfRangeTo = new SBTextField();
	SBTextControl lblFromDate = new SBTextControl();
	SBTextControl lblToDate = new SBTextControl();
	/**
	 * History date fields; the check boxes only enable or disable them and never clear their text.
	 */
	VerifyDateField verifyFromDate = new VerifyDateField();
	VerifyDateField verifyToDate = new VerifyDateField();
	SBButton btnCredDetSelOK = new SBButton();
	SBButton btnCredDetSelHelp = new SBButton();

	/**
	 * Any exception from jbInit is printed and not thrown, so construction itself does not fail.
	 */
	public FTCDISelection(FTCDI owner) {
		try {
			this.owner = owner;
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		this.setLayout(new BorderLayout());
		lblCreditorsDetSelection.setHorizontalAlignment(SwingConstants.CENTER);
		lblCreditorsDetSelection.setFont(new java.awt.Font("Helvetica", java.awt.Font.BOLD, 14));
		lblCreditorsDetSelection.setText("CDI Details Selection");

		chbCreate.setText("Create CDI Creditors");
		chbCreate.addItemListener(new FTCDISelection_chbCreate_itemAdapter(this));
		chbAll.setText("All CDI Creditors");
		chbAll.addItemListener(new FTCDISelection_chbAll_itemAdapter(this));
		lblRangeFrom.setText("Creditor Code From");
		lblRangeTo.setText("To");
		lblFromDate.setText("History Date From");
		lblToDate.setText("To");
		btnCredDetSelOK.setText("OK");
		btnCredDetSelOK.addActionListener(new FTCDISelection_btnCDIDetSelOK_actionAdapter(this));
		btnCredDetSelHelp.setText("Help");
		btnCredDetSelHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCredDetSelHelp_actionPerformed(e);
			}
		});

		grbSelect.setLayout(xYLayout1);
		grbSelect.setLabel("Select");
		grbSelect.add(chbCreate, new SBXYConstraints(40, 20, 200, -1));
		grbSelect.add(chbAll, new SBXYConstraints(40, 50, 200, -1));
		grbSelect.add(lblRangeFrom, new SBXYConstraints(40, 85, 120, -1));
		grbSelect.add(txfRangeFrom, new SBXYConstraints(165, 85, 140, -1));
		grbSelect.add(lblRangeTo, new SBXYConstraints(315, 85, 25, -1));
		grbSelect.add(txfRangeTo, new SBXYConstraints(345, 85, 140, -1));
		grbSelect.add(lblFromDate, new SBXYConstraints(40, 120, 120, -1));
		grbSelect.add(verifyFromDate, new SBXYConstraints(165, 120, 100, -1));
		grbSelect.add(lblToDate, new SBXYConstraints(315, 120, 25, -1));
		grbSelect.add(verifyToDate, new SBXYConstraints(345, 120, 100, -1));
		// 540 by 170 leaves room for the widest row, whose to-code field ends at 345 + 140 = 485.
		grbSelect.setPreferredSize(new Dimension(540, 170));

		JPanel headerPanel = new JPanel();
		headerPanel.add(lblCreditorsDetSelection);
		JPanel centerPanel = new JPanel();
		centerPanel.add(grbSelect);
		add(headerPanel, BorderLayout.NORTH);
		add(centerPanel, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 2));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(btnCredDetSelOK);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPanel.add(btnCredDetSelHelp);
		add(buttonPanel, BorderLayout.PAGE_END);
	}

	/**
	 * Create takes no range, so ticking it clears All and locks the range and date fields.
	 */
	void chbCreate_itemStateChanged(ItemEvent e) {
		// Ticking Create makes the range argument false, so both code fields are also cleared by
		// setRangeEnabled.
		boolean create = chbCreate.isSelected();
		if (create)
			chbAll.setSelected(false);
		// The range stays editable only when neither box is ticked.
		setRangeEnabled(!create && !chbAll.isSelected());
		// Dates are locked for Create alone; All still allows a history date range.
		verifyFromDate.setEnabled(!create);
		verifyToDate.setEnabled(!create);
	}

	/**
	 * All creditors needs no code range.
	 */
	void chbAll_itemStateChanged(ItemEvent e) {
		// Ticking All clears Create, just as ticking Create clears All, so after either handler
		// runs at most one box is ticked.
		if (chbAll.isSelected())
			chbCreate.setSelected(false);
		setRangeEnabled(!chbAll.isSelected() && !chbCreate.isSelected());
		verifyFromDate.setEnabled(!chbCreate.isSelected());
		verifyToDate.setEnabled(!chbCreate.isSelected());
	}

	/**
	 * Disabling also clears both code fields, so a range typed earlier is not sent with Create or
	 * All.
	 */
	void setRangeEnabled(boolean enabled) {
		if (!enabled) {
			txfRangeFrom.setText("");
			txfRangeTo.setText("");
		}
		txfRangeFrom.setEnabled(enabled);
		txfRangeTo.setEnabled(enabled);
	}

	/**
	 * Type "1" asks for all creditors, "2" for the code range; an empty to code means the from code
	 * only.
	 */
	void btnCDIDetSelOK_actionPerformed(ActionEvent e) {
		// Codes are upper-cased, while dates are only trimmed.
		String rangeFrom = txfRangeFrom.getText().trim().toUpperCase();
		String rangeTo = txfRangeTo.getText().trim().toUpperCase();
		String fromDate = verifyFromDate.getText().trim();
		String toDate = verifyToDate.getText().trim();
		// Create skips every check below and sends the texts as they are: the range is normally
		// empty because ticking Create cleared it, and the dates are whatever the disabled date
		// fields still hold.
		if (chbCreate.isSelected()) {
			owner.setOptionSelected("Create Creditor");
			owner.displayCDICreate("C", rangeFrom, rangeTo, fromDate, toDate, "Selection");
			return;
		}
		// A from code is required unless All is ticked; with All the range fields are disabled and
		// empty.
		if (!chbAll.isSelected() && rangeFrom.equals("")) {
			MessageBox.error(this, "ERROR - from creditor code is required");
			txfRangeFrom.requestFocus();
			return;
		}
		// Empty dates are allowed. A non-empty date must make Validation.isValidDate return 0,
		// which is how this code recognises a valid date.
		if (!fromDate.equals("") && Validation.isValidDate(fromDate) != 0) {
			MessageBox.error(this, "ERROR - invalid from date");
			verifyFromDate.requestFocus();
			return;
		}
		if (!toDate.equals("") && Validation.isValidDate(toDate) != 0) {
			MessageBox.error(this, "ERROR - invalid to date");
			verifyToDate.requestFocus();
			return;
		}
		// Dates are compared as plain strings, character by character; for example
		// "9".compareTo("10") is positive because '9' follows '1'.
		if (!fromDate.equals("") && !toDate.equals("") && fromDate.compareTo(toDate) > 0) {
			MessageBox.error(this, "ERROR - from date larger than to date");
			verifyFromDate.requestFocus();
			return;
		}
		// An empty to code gives a one-code range, e.g. from ABC becomes ABC to ABC. With All
		// ticked both codes stay empty.
		if (rangeTo.equals(""))
			rangeTo = rangeFrom;
		owner.setOptionSelected(chbAll.isSelected() ? "Maintain All" : "Maintain Range");
		owner.displayCDIDetails(chbAll.isSelected() ? "1" : "2", rangeFrom, rangeTo, fromDate,
			toDate, "");
	}

	void btnCredDetSelHelp_actionPerformed(ActionEvent e) {
		// The help path joins folder and file name with the host's file separator.
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_cdi_details_create.html");
	}

}
