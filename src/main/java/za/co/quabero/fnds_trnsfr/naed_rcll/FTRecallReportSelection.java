/*
 * Builds the selection card of the NAEDO recall screen, where the user picks a NAEDO code and a
 * From/To date range before asking for the batch status view. The owning FTRecallReports holds the
 * shared state. When this panel is shown while owner.fromDate is empty, it asks the owner for
 * default dates, fills both date pickers and loads the code list from the host. Display validates
 * the fields and the dates, writes the code and dates back into the owner and asks it to switch to
 * the batch status card. Button clicks and show events reach this panel through small adapter
 * classes.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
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
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;

public class FTRecallReportSelection extends SBPanel {
	/**
	 * Set only by the one-argument constructor; this_componentShown and btnDisplay_actionPerformed
	 * both dereference it, so those handlers need an owner.
	 */
	private FTRecallReports owner = null;

	SBXYLayout xylThis = new SBXYLayout();
	SBLabel lblHeading = new SBLabel();
	SBButton btnHelp = new SBButton();
	SBButton btnDisplay = new SBButton();

	SBGroupBox grbDateSelection = new SBGroupBox();

	SBButtonGroup chgRecallRptSelect = new SBButtonGroup();
	SBXYLayout xylDateSelection = new SBXYLayout();

	String strSystemsDate = new String();
	SBLabel lblNAEDO = new SBLabel();

	SBLabel lblAction = new SBLabel();
	SBTextControl lblToDate1 = new SBTextControl();

	SBXYLayout xylDateSelection1 = new SBXYLayout();
	SBTextControl lblFromDate2 = new SBTextControl();

	SBGroupBox grbDateSelection1 = new SBGroupBox();
	SBTextControl lblFromDate3 = new SBTextControl();

	SBEasyDatePicker txfFromDate = new SBEasyDatePicker();
	SBEasyDatePicker txfToDate =  new SBEasyDatePicker();

	/**
	 * Display format of both pickers: year, month and day as eight digits. The same pattern is
	 * used in jbInit to parse the system date.
	 */
	SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Joined under "Funds_Transfer" with the host file separator in btnHelp_actionPerformed.
	 */
	String HELP_NAEDOS_RECALL = "naedos_recalls.html";
	SBComboBox chcNAEDOCode = new SBComboBox();

	/**
	 * Leaves owner null; jbInit failures are only printed, so a half-built panel can still be
	 * returned.
	 */
	public FTRecallReportSelection() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public FTRecallReportSelection(FTRecallReports owner) {
		this.owner = owner;
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	//Component initialization
	public void jbInit() throws Exception  {
		setFont(new java.awt.Font("Dialog", 1, 14));
		this.addComponentListener(new FTRecallReportSelection_this_componentAdapter(this));
		this.setLayout(new BorderLayout());
		lblHeading.setHorizontalAlignment(SwingConstants.CENTER);
		lblHeading.setFont(new java.awt.Font("Helvetica", 1, 14));
		lblHeading.setText("NAEDO Recall - Selection");
		lblNAEDO.setText("NAEDO Recalls");
		lblAction.setText("Action");
		lblToDate1.setText("To Date");
		lblFromDate2.setText("From Date");
		grbDateSelection1.setLayout(xylDateSelection1);
		grbDateSelection.setLayout(xylDateSelection);
		lblFromDate3.setText("Date Range");
		txfFromDate.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfFromDate.setEnabled(true);
		txfToDate.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfToDate.setEnabled(true);
		chcNAEDOCode.setEnabled(true);
		txfToDate.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent event) {
				txfToDate_focusGained(event);
			}

			public void focusLost(FocusEvent event) {
				txfToDate_focusLost(event);
			}
		});
		txfFromDate.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent event) {
				txfFromDate_focusGained(event);
			}

			public void focusLost(FocusEvent event) {
				txfFromDate_focusLost(event);
			}
		});
		txfFromDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
		txfToDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);

		// Parses the system date's string form and makes it the latest date either picker allows,
		// so no future date can be picked.
		java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("yyyyMMdd");
		try
		{
			java.util.Date utilDate = formatter.parse(SBSystemDateTime.getSystemsDate().toString());
			java.util.Calendar systemDate = java.util.Calendar.getInstance();
			systemDate.setTime(utilDate);
			txfFromDate.setMaxDate(systemDate.getTime());
			txfToDate.setMaxDate(systemDate.getTime());
		}
		catch (Exception e)
		{
			// If the system date cannot be parsed, an error is shown and jbInit returns here,
			// before any component is added to a group box or to the panel, so the card stays
			// empty.
			SBException.showError("Invalid System Date");
			return;
		}
		grbDateSelection.add(lblNAEDO, new SBXYConstraints(9, 12, -1, -1));

		grbDateSelection.add(chcNAEDOCode, new SBXYConstraints(125, 9, 78, -1));
		btnHelp.setText("Help");
		btnHelp.addActionListener(new FTRecallReportSelection_btnHelp_actionAdapter(this));
		btnDisplay.setText("Display");
		grbDateSelection1.add(lblFromDate2, new SBXYConstraints(82, 24, -1, -1));
		grbDateSelection1.add(lblToDate1, new SBXYConstraints(256, 25, -1, -1));

		grbDateSelection1.add(txfFromDate, new SBXYConstraints(147, 16, 84, -1));
		grbDateSelection1.add(txfToDate, new SBXYConstraints(310, 16, 87, -1));
		grbDateSelection1.add(lblFromDate3, new SBXYConstraints(2, 24, -1, -1));
		grbDateSelection1.add(lblAction, new SBXYConstraints(9, 3, -1, -1));
		btnDisplay.addActionListener(new FTRecallReportSelection_btnDisplay_actionAdapter(this));

		// Lays out the heading on top, the two group boxes stacked vertically with a 20-pixel gap
		// in the centre, and the buttons at the bottom, pushed right by the leading horizontal
		// glue.
		JPanel topPanel = new JPanel();
		topPanel.add(lblHeading);

		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
		centerPanel.add(grbDateSelection);
		centerPanel.add(Box.createRigidArea(new Dimension(0, 20)));
		centerPanel.add(grbDateSelection1);

		// A default FlowLayout JPanel keeps centerPanel at its preferred size instead of letting
		// BorderLayout.CENTER stretch it.
		JPanel cpPanel = new JPanel();
        cpPanel.add(centerPanel);

		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.X_AXIS));
		bottomPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
        bottomPanel.add(Box.createHorizontalGlue());
		bottomPanel.add(btnDisplay);
		bottomPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		bottomPanel.add(btnHelp);

		add(topPanel, BorderLayout.NORTH);
		add(cpPanel, BorderLayout.CENTER);
		add(bottomPanel, BorderLayout.SOUTH);
		// Runs last so that every panel created above is already attached and gets reached.
		setAllComponentsToWhiteBg(this);
	}

	/** Recursively sets the background of all panels, radio buttons and check boxes in the container to white. */
	public void setAllComponentsToWhiteBg(Container container)
	{
		for(Component child: container.getComponents())
		{
			// Recursion happens before the type check, so nested containers are coloured depth
			// first; a JPanel is both recursed into and coloured.
			if(child instanceof Container)
				setAllComponentsToWhiteBg((Container)child);

			if(child instanceof JPanel || child instanceof SBRadioButton || child instanceof SBCheckBox)
				child.setBackground(Color.WHITE);
		}
	}

	/**
	 * Checks run in order and stop at the first failure, moving focus to the offending field:
	 * field validation, From Date not in the future, then To Date not before From Date. Only when
	 * all pass are the code and dates copied into the owner and the batch status card requested
	 * with refresh on.
	 */
	void btnDisplay_actionPerformed(ActionEvent e) {
		// validateAll returns the first invalid component, or null when every field passes.
		Component firstInvalid = validateAll(this);
		if (firstInvalid != null)
		{
			firstInvalid.requestFocus();
		}
		else
		{
			try
			{
				// This check can throw MainframeConnectionException; the error is then shown and
				// nothing is passed to the owner.
				if(!SBUtils.checkDateNotInFuture(txfFromDate.getText()))
				{
					MessageBox.error(this, "From Date may not be a future date");
					validate();
					txfFromDate.requestFocus();
					return;
				}
			}
			catch(MainframeConnectionException ex)
			{
				SBException.showError(ex);
				return;
			}

			// Only a compareDates result of 1 is rejected; it is treated as From after To.
			if(SBUtils.compareDates(txfFromDate.getText(), txfToDate.getText())==1)
			{
				MessageBox.error(this, "To Date may not be earlier than From date");
				validate();
				txfToDate.requestFocus();
				return;
			}
		 
			// The selected item may be "ALL", which getNAEDOCodes puts at index 0.
			owner.setCoyCode((String)chcNAEDOCode.getSelectedItem());
			owner.fromDate = txfFromDate.getText();
			owner.toDate = txfToDate.getText();
			// With refresh true, the owner switches to the batch status card only if that card
			// finds records.
			owner.showBatchStsCard(true);
			owner.bvpBatchSts.revalidate();

		}
	}
	void btnHelp_actionPerformed(ActionEvent e) {
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + HELP_NAEDOS_RECALL);
	}

	/**
	 * Loads defaults only while owner.fromDate is empty, so later showings keep what the user
	 * entered. Only clearFields depends on getDates failing; the pickers are then filled from
	 * whatever the owner holds, and the code list is requested.
	 */
	void this_componentShown(ComponentEvent e) {
		if(owner.fromDate.length()==0)
		{

			if(!owner.getDates())
			clearFields(this);
		 

			System.out.println("The dates values the from date " +owner.fromDate+ "the todate "+owner.toDate);
			txfFromDate.setText(owner.fromDate);
			txfToDate.setText(owner.toDate);
			getNAEDOCodes();
		}
	}

	/**
	 * The focus handlers show a date hint while a picker has focus and clear the status line when
	 * it loses focus.
	 */
	void txfFromDate_focusGained(FocusEvent e) {
		Session.showStatusMsg("Click to select date");
	}

	void txfToDate_focusGained(FocusEvent e) {
		Session.showStatusMsg("Click to select date");
	}

	void txfFromDate_focusLost(FocusEvent e) {
		Session.showStatusMsg("");
	}

	void txfToDate_focusLost(FocusEvent e) {
		Session.showStatusMsg("");
	}

	/**
	 * Sends an "N LIST OF NAEDO CODES" request with the user and operator ids and reads each
	 * returned element as one trimmed code. Example: three codes give four items, "ALL" then the
	 * three codes, with "ALL" selected. With no codes, the combo is disabled but Display stays
	 * enabled.
	 */
	void getNAEDOCodes()
	{
		String naedoCode = null;
		SBParams params = new SBParams();
		try
		{
			Session.showStatusMsg("Processing request for...");
			params.setMessageId("N LIST OF NAEDO CODES");
			params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			params.addParam("EOF", "N");

		   SBData data = BebSession.getSBOrbClient(params).getData(params);

		   // On a host error the list and Display are disabled and a message is shown; the status
		   // line is still cleared by the finally block.
		   if (!data.hasError())
		   {
			   Enumeration e = data.elements();
			   while(e.hasMoreElements())
			   {
				  naedoCode = (String)e.nextElement();
				  naedoCode = naedoCode.trim();
				  chcNAEDOCode.addItem(naedoCode);
			   }

			   if(chcNAEDOCode.getItemCount() == 0)
					chcNAEDOCode.setEnabled(false);
			   else
			   {
					// "ALL" is added after the count check, so it never appears in an otherwise
					// empty list.
					chcNAEDOCode.insertItemAt("ALL",0);
					chcNAEDOCode.setSelectedIndex(0);
					chcNAEDOCode.setEnabled(true);
			   }
			   btnDisplay.setEnabled(true);
		   }
		   else
		   {
			   chcNAEDOCode.setEnabled(false);
			   btnDisplay.setEnabled(false);
			   SBException.showError("Unable to retrieve the NAEDO code list");
		   }
		}
		finally
		{
			// Runs on every path, including a thrown exception, so the processing message never
			// stays up.
			Session.showStatusMsg("");
		}

	}
}
