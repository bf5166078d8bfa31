/*
 * Builds the debtor selection card and turns its choices into one call on the owning debtor
 * screen. The Create and All check boxes exclude each other, and their item handlers enable or
 * clear the code range and history date fields to match. On OK, a ticked Create goes straight to
 * the create card with the current field values. Otherwise the code and date fields are checked in
 * turn, and the first failure shows an error and focuses its field before anything reaches the
 * owner.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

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
 * Debtor Maintenance : Selection Screen
 * Either goes to the create card, or passes all debtors or a range of debtor codes (with an
 * optional history date range) to the details card.
 */
public class FTDebtorsSelection extends SBPanel {

	/**
	 * Owning debtor screen, set once in the constructor; OK uses it to record the chosen option
	 * and to switch cards.
	 */
	private FTDebtors owner;

	SBXYLayout xYLayout1 = new SBXYLayout();
	SBLabel lblDebtorsDetSelection = new SBLabel();
	SBGroupBox grbSelect = new SBGroupBox();
	SBCheckBox chbCreate = new SBCheckBox();
	SBCheckBox chbAll = new SBCheckBox();
	SBTextControl lblRangeFrom = new SBTextControl();
	SBTextControl lblRangeTo = new SBTextControl();
	SBTextField txfRangeFrom = new SBTextField();
	SBTextField txfRangeTo = new SBTextField();
	SBTextControl lblFromDate = new SBTextControl();
	SBTextControl lblToDate = new SBTextControl();
	VerifyDateField verifyFromDate = new VerifyDateField();
	VerifyDateField verifyToDate = new VerifyDateField();
	SBButton btnDebtDetSelOK = new SBButton();
	SBButton btnDebtDetSelHelp = new SBButton();

	/**
	 * Any exception from building the layout is only printed, so the panel can still be returned
	 * with whatever jbInit managed to add.
	 */
	public FTDebtorsSelection(FTDebtors owner) {
		try {
			this.owner = owner;
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		this.setLayout(new BorderLayout());
		lblDebtorsDetSelection.setHorizontalAlignment(SwingConstants.CENTER);
		lblDebtorsDetSelection.setFont(new java.awt.Font("Helvetica", java.awt.Font.BOLD, 14));
		lblDebtorsDetSelection.setText("Debtor Details Selection");

		chbCreate.setText("Create Debtors");
		// Item changes on both boxes reach the handlers below through adapter objects constructed
		// with this panel.
		chbCreate.addItemListener(new FTDebtorsSelection_chbCreate_itemAdapter(this));
		chbAll.setText("All Debtors");
		chbAll.addItemListener(new FTDebtorsSelection_chbAll_itemAdapter(this));
		lblRangeFrom.setText("Debtor Code From");
		lblRangeTo.setText("To");
		lblFromDate.setText("History Date From");
		lblToDate.setText("To");
		btnDebtDetSelOK.setText("OK");
		btnDebtDetSelOK.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnDebtDetSelOK_actionPerformed(e);
			}
		});
		btnDebtDetSelHelp.setText("Help");
		btnDebtDetSelHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnDebtDetSelHelp_actionPerformed(e);
			}
		});

		// Fixed x/y placement inside the group box: each label and field pair shares one y value
		// (20, 50, 85, 120). The widest row ends at 345 + 140 = 485, within the preferred width of
		// 540.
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
		grbSelect.setPreferredSize(new Dimension(540, 170));

		JPanel headerPanel = new JPanel();
		headerPanel.add(lblDebtorsDetSelection);
		JPanel centerPanel = new JPanel();
		centerPanel.add(grbSelect);
		add(headerPanel, BorderLayout.NORTH);
		add(centerPanel, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 2));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(btnDebtDetSelOK);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPanel.add(btnDebtDetSelHelp);
		add(buttonPanel, BorderLayout.PAGE_END);
	}

	/**
	 * Create takes no range, so ticking it clears All and locks the range and date fields.
	 */
	void chbCreate_itemStateChanged(ItemEvent e) {
		boolean create = chbCreate.isSelected();
		if (create)
			chbAll.setSelected(false);
		// The range fields are editable only when neither box is ticked, so unticking Create with
		// All clear re-enables them. They come back empty, because setRangeEnabled cleared them
		// when they were locked.
		setRangeEnabled(!create && !chbAll.isSelected());
		// Only Create locks the dates, and it only disables them; any text already in them stays.
		verifyFromDate.setEnabled(!create);
		verifyToDate.setEnabled(!create);
	}

	/**
	 * All debtors needs no code range.
	 */
	void chbAll_itemStateChanged(ItemEvent e) {
		// Ticking All clears Create; unticking All leaves Create as it is.
		if (chbAll.isSelected())
			chbCreate.setSelected(false);
		setRangeEnabled(!chbAll.isSelected() && !chbCreate.isSelected());
		// The dates follow Create, not All, so a history date range can still go with all debtors.
		verifyFromDate.setEnabled(!chbCreate.isSelected());
		verifyToDate.setEnabled(!chbCreate.isSelected());
	}

	/**
	 * Disabling also empties both code fields, so text typed before ticking Create or All is not
	 * passed on by OK. Enabling leaves them empty rather than restoring the old text.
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
	 * Type "1" asks for all debtors, "2" for the code range; an empty to code means the from code
	 * only.
	 */
	void btnDebtDetSelOK_actionPerformed(ActionEvent e) {
		// Codes are trimmed and upper-cased, so " ab " is sent as "AB"; the dates are only
		// trimmed.
		String rangeFrom = txfRangeFrom.getText().trim().toUpperCase();
		String rangeTo = txfRangeTo.getText().trim().toUpperCase();
		String fromDate = verifyFromDate.getText().trim();
		String toDate = verifyToDate.getText().trim();
		// Create skips every check below and passes the fields as they stand. The range is empty
		// here because ticking Create cleared it, but the disabled date fields keep any earlier
		// text.
		if (chbCreate.isSelected()) {
			owner.setOptionSelected("Create Debtor");
			owner.displayDebtorsCreate("C", rangeFrom, rangeTo, fromDate, toDate, "Selection");
			return;
		}
		if (!chbAll.isSelected() && rangeFrom.equals("")) {
			MessageBox.error(this, "ERROR - from debtor code is required");
			txfRangeFrom.requestFocus();
			return;
		}
		// An empty date is allowed. A non-empty one must pass Validation.isValidDate, where any
		// result other than 0 counts as invalid.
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
		// The order check runs only when both dates are filled, and it compares them as strings,
		// character by character.
		if (!fromDate.equals("") && !toDate.equals("") && fromDate.compareTo(toDate) > 0) {
			MessageBox.error(this, "ERROR - from date larger than to date");
			verifyFromDate.requestFocus();
			return;
		}
		// A single code becomes a one-code range: from "D100" with an empty to gives D100 to D100.
		// Under All both are empty and stay so.
		if (rangeTo.equals(""))
			rangeTo = rangeFrom;
		owner.setOptionSelected(chbAll.isSelected() ? "Maintain All" : "Maintain Range");
		owner.displayDebtorsDetails(chbAll.isSelected() ? "1" : "2", rangeFrom, rangeTo, fromDate,
			toDate, "");
	}

	void btnDebtDetSelHelp_actionPerformed(ActionEvent e) {
		// The help path is joined with the host's file separator rather than a fixed slash.
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_debt_details_create.html");
	}
}
