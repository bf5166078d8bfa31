/*
 * Builds the selection card of the CDI transaction report: a read-only, single-select grid of CDI
 * numbers and descriptions, a from/to date pair, and OK and Help buttons. Construction runs
 * jbInit, which lays out the card, caps both date pickers at the system date and calls
 * retrieveCdiCodes to fill the grid and preset the dates from one request. Pressing OK runs the
 * dates through a chain of checks that stops at the first failure with a message. When all checks
 * pass and a row is selected, the owner switches to the details card with that row's code and
 * description.
 */
package za.co.quabero.fnds_trnsfr.cdi_report;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBCheckboxGroup;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;

public class FTCdiSelection extends SBPanel {
	/**
	 * The report panel that receives the chosen CDI and dates. It is set before jbInit runs, so
	 * the handlers can reach it.
	 */
	private FTCdiReport owner;
	private boolean cdiError = false;
	/**
	 * Holds the result of SBUtils.compareDates(fromDate, toDate). validateDates writes it and the
	 * OK handler reads it straight afterwards.
	 */
	private int dateResult;
	/**
	 * toDate and fromDate hold the picker text captured on the last OK press. toDate is replaced
	 * by fromDate when its box is blank.
	 */
	private String toDate;
	private String fromDate;
	static final int isAlphaNumeric = 0;
	static final int isNumeric = 1;

	SBXYLayout xYLayout1 = new SBXYLayout();
	SBXYLayout xYLayout2 = new SBXYLayout();
	SBXYLayout xYLayout3 = new SBXYLayout();
	SBDisplayGrid grcCdiDetails = new SBDisplayGrid();
	SBTableDataSet tdsCdiDetls = new SBTableDataSet();
	Column colMCDI = new Column();
	Column colMCDIDesc = new Column();
	SBLabel lblCreditorsDetSelection = new SBLabel();
	SBButton btnCredDetSelHelp = new SBButton();
	SBButton btnCredDetSelOK = new SBButton();
	SBGroupBox grbSelect = new SBGroupBox();
	SBCheckboxGroup cbgCredDetSelect = new SBCheckboxGroup();
	SBTextControl lblMaintain = new SBTextControl();
	SBEasyDatePicker txfRangeFrom = new SBEasyDatePicker();
	SBEasyDatePicker txfRangeTo = new SBEasyDatePicker();
    /**
     * Both pickers show dates as eight digits with the year first, the same pattern used below to
     * parse the system date.
     */
    SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
	SBTextControl lblRangeFrom = new SBTextControl();
	SBTextControl lblRangeTo = new SBTextControl();

	public FTCdiSelection(FTCdiReport owner) {
		try {
			this.owner = owner;
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		this.setLayout(new BorderLayout());

		// Style 1 is Font.BOLD.
		this.setFont(new java.awt.Font("Dialog", 1, 14));
		addComponentListener(new FTCdiSelection_this_componentAdapter(this));

		colMCDI.setColumnName("CDI Nr");
		colMCDI.setCaption("CDI Number");
		colMCDI.setDataType(16);
		colMCDI.setWidth(15);
		colMCDI.setAlignment(1);
		colMCDIDesc.setColumnName("CDI Description");
		colMCDIDesc.setCaption("CDI Description");
		colMCDIDesc.setDataType(16);
		colMCDIDesc.setWidth(40);
		colMCDIDesc.setAlignment(1);
		grbSelect.setLayout(xYLayout2);
		tdsCdiDetls.setColumns(new Column[] { colMCDI, colMCDIDesc });
		// The grid is bound to tdsCdiDetls, so the rows loaded in retrieveCdiCodes appear here and
		// a selected grid row index maps straight onto that dataset.
		grcCdiDetails.setDataSet(tdsCdiDetls);
		grcCdiDetails.setAutoInsert(false);
		grcCdiDetails.setAutoEdit(false);
		grcCdiDetails.setFont(new java.awt.Font("Helvetica", 0, 12));
		grcCdiDetails.setReadOnly(true);
		grcCdiDetails.setSelectRow(true);
		grcCdiDetails.setMultiSelect(false);
		grcCdiDetails.setShowPopup(false);
		lblCreditorsDetSelection.setHorizontalAlignment(SwingConstants.CENTER);
		lblCreditorsDetSelection.setFont(new java.awt.Font("Helvetica", 1, 14));
		lblCreditorsDetSelection.setText("CDI Transaction Report");
		lblMaintain.setText("CDI Details");
		txfRangeFrom.setEnabled(true);
		txfRangeTo.setEnabled(true);
		lblRangeFrom.setText("Date From");
		lblRangeTo.setText("To");
		btnCredDetSelHelp.setText("Help");
		btnCredDetSelHelp
					.addActionListener(new FTCdiSelection_btnCredDetSelHelp_actionAdapter(this));
		// Focus gained and lost on each picker only show or clear a status-bar hint.
		txfRangeFrom.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusLost(FocusEvent e) {
				txfRangeFrom_focusLost(e);
			}
		});
		txfRangeFrom.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(FocusEvent e) {
				txfRangeFrom_focusGained(e);
			}
		});
		txfRangeTo.addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(FocusEvent e) {
				txfRangeTo_focusGained(e);
			}

			public void focusLost(FocusEvent e) {
				txfRangeTo_focusLost(e);
			}
		});
		txfRangeFrom.addFocusListener(new FTCdiSelection_txfRangeFrom_focusAdapter(
					this));
		txfRangeFrom.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				txfRangeFrom_actionPerformed(e);
			}
		});
		txfRangeTo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				txfRangeTo_actionPerformed(e);
			}
		});
		txfRangeFrom.setDisplayDateFormat(PATTERN_YEAR_FIRST);
		txfRangeTo.setDisplayDateFormat(PATTERN_YEAR_FIRST);
		// ***Set the max date property for date controls
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		// The system date string is parsed as yyyyMMdd and set as the latest date either picker
		// accepts. If it does not parse, an error is shown and returning here skips the rest of
		// jbInit, so the OK button, the layout and the CDI list are not set up.
		try {
			Date date = format.parse(SBSystemDateTime.getSystemsDate().toString());
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			txfRangeFrom.setMaxDate(c.getTime());
			txfRangeTo.setMaxDate(c.getTime());
		} catch (Exception ex4) {
			SBException.showError("Invalid System Date");
			return;
		}
		btnCredDetSelOK.setText("OK");
		btnCredDetSelOK
					.addActionListener(new FTCdiSelection_btnCredDetSelOK_actionAdapter(this));
		grbSelect.add(lblMaintain, new SBXYConstraints(82, 16, 74, -1));
		grbSelect.add(txfRangeFrom, new SBXYConstraints(144, 490, 101, -1));
		grbSelect.add(txfRangeTo, new SBXYConstraints(285, 490, 100, -1));
		grbSelect.add(lblRangeFrom, new SBXYConstraints(82, 490, 67, -1));
		grbSelect.add(lblRangeTo, new SBXYConstraints(258, 490, 21, -1));
		grbSelect.add(grcCdiDetails, new SBXYConstraints(82, 40, 440, 420));
		grbSelect.setLabel("Select");
		// Load table
		retrieveCdiCodes();
		JPanel panel1 = new JPanel();
		panel1.add(lblCreditorsDetSelection);
		JPanel panel2 = new JPanel();
		panel2.add(grbSelect);
		grbSelect.setPreferredSize(new Dimension(650, 541));

		add(panel1, BorderLayout.NORTH);
		add(panel2, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 2));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(btnCredDetSelOK);
		buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		buttonPanel.add(btnCredDetSelHelp);
		add(buttonPanel, BorderLayout.PAGE_END);

		// Applied last, once every child has been added, so the whole tree built above is covered.
		setAllComponentsToWhiteBg(this);
	}

	/**
	 * Walks the component tree depth first, visiting each Container child's own children before
	 * setting that child's colour. Only JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances
	 * are turned white.
	 */
	public void setAllComponentsToWhiteBg(Container container) {
		for (Component component : container.getComponents()) {
			if (component instanceof Container) {
				setAllComponentsToWhiteBg((Container) component);
			}
			if (component instanceof JPanel ||
							component instanceof SBGroupBox ||
							component instanceof SBRadioButton ||
							component instanceof SBCheckBox) {
				component.setBackground(Color.WHITE);
			}
		}
	}

	void btnCredDetSelOK_actionPerformed(ActionEvent e) {
		// Reads the raw picker text. The checks below run in a fixed order, and each failure shows
		// one message, usually moves focus to the offending picker and ends the press without
		// switching cards.
		toDate = txfRangeTo.getText();
		fromDate = txfRangeFrom.getText();
		try {
			// This message fires only when both boxes are blank. A blank From with a filled To
			// goes on to the from-date validity check instead.
			if (toDate.equals("") && fromDate.equals("")) {
					MessageBox.error(this, "ERROR - from Date is required ");
					txfRangeFrom.requestFocus();
			}
			else if (Validation.isValidDate(fromDate) != 0) {
				MessageBox.error(this, "ERROR - invalid from date");
				txfRangeFrom.requestFocus();
			}
			else {
				// A blank To means a single day. With From set and To empty, toDate becomes the
				// same date, compareDates sees two equal dates and the range check passes.
				if (toDate.equals("")) {
					toDate = fromDate;
				}
				if (Validation.isValidDate(toDate) != 0) {
					MessageBox.error(this, "ERROR - invalid to date");
					txfRangeTo.requestFocus();
				}
				else {
					String systemsDate = SBSystemDateTime.getSystemsDate();
					// A from date after the system date is rejected; the to date is not compared
					// with the system date here.
					if (SBUtils.compareDates(fromDate, systemsDate) > 0) {
						MessageBox.error(this, "ERROR - from date greater than current date");
						txfRangeFrom.requestFocus();
					}
					else {
						// validateDates must run before dateResult is read. The code reads 1 as
						// from after to and 2 as invalid dates; any other value lets the press
						// continue.
						validateDates();
						if (dateResult == 1) {
							MessageBox.error(this,"ERROR - from date larger than to date");
							txfRangeFrom.requestFocus();
						}
						else if (dateResult == 2) {
							MessageBox.error(this, "ERROR - dates are invalid re-enter");
							txfRangeFrom.requestFocus();
						}
						else {
							// With no grid row selected the handler stops with a message and
							// leaves focus where it is.
							if (grcCdiDetails.getSelection().getAll().length == 0) {
								MessageBox.error(this, "ERROR - please select a CDI");
								return;
							}
							// Only the first selected entry's row is used; the grid was set to
							// single selection in jbInit.
							int row = grcCdiDetails.getSelection().getAll()[0].row;
							try {
								DataRow r = new DataRow(tdsCdiDetls);
								tdsCdiDetls.getDataRow(row, r);
								// Column 0 is the CDI Nr column; the description is fetched by its
								// column name.
								String cdiCode = r.getString(0);
								String cdiName = r.getString("CDI Description");
								// The owner gets the pickers' current text rather than the
								// adjusted toDate field, so a blank To box is passed on as blank.
								owner.displayCdiDetails(cdiCode, cdiName, txfRangeFrom.getText(),
												txfRangeTo.getText());
							}
							catch (DataSetException ex) {
								// A failure reading the dataset row is only printed to standard
								// output, and the card stays put.
								System.out.println(ex);
							}
						}
					}
				}
			}
		}
		catch (MainframeConnectionException me) {
			// A MainframeConnectionException from any step in the chain is shown as an error, and
			// no card switch happens.
			SBException.showError(me);
		}
	}

	public void validateDates() {
		dateResult = SBUtils.compareDates(fromDate, toDate);
	}

	void btnCredDetSelHelp_actionPerformed(ActionEvent e) {
		// The help page path puts the host's file separator between the folder name and the file
		// name.
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() +
					"CDI_Selection.html");
	}

	/**
	 * Sends one list request tagged with the user and operator IDs and an EOF flag of N, then
	 * fills the pickers and the grid from the reply.
	 */
	void retrieveCdiCodes() {
		Session.showStatusMsg("");
		SBParams sbp = new SBParams();
		sbp.setMessageId("N LIST ALL CDI TRANSACTION CODES");
			sbp.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),
							0, 5));
			sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));

		SBData sbd = BebSession.getSBOrbClient(sbp).getData(sbp);
		// If the reply has an error, nothing is updated, so the grid and the pickers keep their
		// current contents.
		if (!sbd.hasError()) {
			// The reply's first field is taken with nextField and presets both pickers to the same
			// date, before the reply is handed to the dataset.
			txfRangeFrom.setText(sbd.nextField());
			txfRangeTo.setText(txfRangeFrom.getText());
			try {
				// The dataset is opened before setSBData loads the reply into it; a dataset
				// failure here is shown as an error.
				tdsCdiDetls.open();
				tdsCdiDetls.setSBData(sbd, true);
			} catch (DataSetException e1) {
				SBException.showError(e1);
			}
		}
	}

	void txfRangeFrom_actionPerformed(ActionEvent e) {
	}

	void txfRangeTo_actionPerformed(ActionEvent e) {
	}

	void txfRangeFrom_focusGained(FocusEvent e) {
// Display Helpful message
		Session.showStatusMsg("Click to select date");
	}

	void txfRangeFrom_focusLost(FocusEvent e) {
// Clear message
		Session.showStatusMsg("");
	}

	void txfRangeTo_focusGained(FocusEvent e) {
// Display Helpful message
		Session.showStatusMsg("Click to select date");
	}

	void txfRangeTo_focusLost(FocusEvent e) {
// Clear message
		Session.showStatusMsg("");
	}

	void this_componentShown(ComponentEvent e) {
	}
}
