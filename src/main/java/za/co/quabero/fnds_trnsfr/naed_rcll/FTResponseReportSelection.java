/*
 * Builds the selection card of the NAEDO response enquiry: a NAEDO code list, from and to date
 * pickers capped at the system date, and Display and Help buttons. The first time the card is
 * shown while the owning FTResponseReports holds no from date, it asks the owner to fetch default
 * dates from the host, copies them into the pickers and loads the code list from the host. Display
 * validates the fields, rejects a future from date or a from date after the to date, then writes
 * the code and both dates into the owner and asks it to show the enquiry card. The owner's
 * fromDate is the shared state that decides whether loading happens on a show.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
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

public class FTResponseReportSelection extends SBPanel {

	/**
	 * Stays null when the no-argument constructor is used; btnDisplay_actionPerformed and
	 * this_componentShown both read it, so only the one-argument constructor gives a working
	 * panel.
	 */
	private FTResponseReports owner = null;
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
	SBEasyDatePicker txfToDate = new SBEasyDatePicker();
	/**
	 * Display format for both pickers; the getText values they return are the strings compared by
	 * the SBUtils date checks in btnDisplay_actionPerformed.
	 */
	SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Joined under the Funds_Transfer help folder with the host file separator in
	 * btnHelp_actionPerformed.
	 */
	String HELP_NAEDOS_RECALL = "NaedoResponseEnquiryTransaction.html";
	SBComboBox chcNAEDOCode = new SBComboBox();

	public FTResponseReportSelection() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public FTResponseReportSelection(FTResponseReports owner) {
		this.owner = owner;
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		this.setFont(new Font("Dialog",1,14));
		// Routes shown events to this_componentShown, which is where dates and codes are first
		// loaded, not here.
		this.addComponentListener(new FTResponseReportSelection_this_componentAdapter(this));
		this.setLayout(new BorderLayout());
		lblHeading.setHorizontalAlignment(SwingConstants.CENTER);
		lblHeading.setFont(new java.awt.Font("Helvetica", 1, 14));
		lblHeading.setText("NAEDO Response Enquiry - Selection");
		lblNAEDO.setText("NAEDO Code");
		lblAction.setText("Statement");
		lblToDate1.setText("To Date");
		lblFromDate2.setText("From Date");
		grbDateSelection1.setLayout(xylDateSelection1);
		grbDateSelection.setLayout(xylDateSelection);
		lblFromDate3.setText("Date");
		txfFromDate.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfFromDate.setEnabled(true);
		txfToDate.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfToDate.setEnabled(true);


		txfFromDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
		txfToDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);

		SimpleDateFormat simpledateFormat = new SimpleDateFormat("yyyyMMdd");

		try {
			// The system date is parsed back from its text as yyyyMMdd; if that fails, the error
			// is shown, neither picker gets a maximum, and layout continues.
			Date date = simpledateFormat.parse(SBSystemDateTime.getSystemsDate().toString());
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// The cap only limits the pickers; Display repeats the future-date check itself
			// through SBUtils.checkDateNotInFuture.
			txfFromDate.setMaxDate(calendar.getTime());
			txfToDate.setMaxDate(calendar.getTime());

		} catch (Exception e) {
			SBException.showError("Invalid System Date");
		}
		chcNAEDOCode.setEnabled(true);
		// Both pickers show a hint in the status bar while focused and clear it when focus leaves.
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

		grbDateSelection.add(lblNAEDO, new SBXYConstraints(9, 12, -1, -1));
		grbDateSelection.add(chcNAEDOCode, new SBXYConstraints(125, 9, 78, -1));
		btnHelp.setText("Help");
		btnHelp.addActionListener(new FTResponseReportSelection_btnHelp_actionAdapter(this));
		btnDisplay.setText("Display");
		grbDateSelection1.add(lblFromDate2, new SBXYConstraints(82, 24, -1, -1));
		grbDateSelection1.add(lblToDate1, new SBXYConstraints(256, 25, -1, -1));
		grbDateSelection1.add(txfFromDate, new SBXYConstraints(147, 16, 84, -1));
		grbDateSelection1.add(txfToDate, new SBXYConstraints(310, 16, 87, -1));
		grbDateSelection1.add(lblFromDate3, new SBXYConstraints(2, 24, -1, -1));
		grbDateSelection1.add(lblAction, new SBXYConstraints(9, 3, -1, -1));
		btnDisplay.addActionListener(new FTResponseReportSelection_btnDisplay_actionAdapter(this));
		JPanel headingPanel = new JPanel();
		headingPanel.add(lblHeading);

		JPanel centrePanel = new JPanel();
		centrePanel.setLayout( new BoxLayout( centrePanel,BoxLayout.Y_AXIS ) );
		centrePanel.add(grbDateSelection);
		centrePanel.add( Box.createRigidArea( new Dimension( 0, 20 ) ) );
		centrePanel.add(grbDateSelection1);

		// The default FlowLayout of this wrapper keeps the group boxes at their preferred size
		// instead of letting BorderLayout.CENTER stretch them over the whole area.
		JPanel centrePanelUnBounded = new JPanel();
		centrePanelUnBounded.add( centrePanel );

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout( new BoxLayout( buttonPanel,BoxLayout.LINE_AXIS ) );
		buttonPanel.setBorder( BorderFactory.createEmptyBorder( 5, 10, 10, 10 ) );

		// Leading glue pushes Display and Help to the right edge, with a ten-pixel gap between
		// them.
		buttonPanel.add( Box.createHorizontalGlue() );
		buttonPanel.add( btnDisplay );
		buttonPanel.add( Box.createRigidArea( new Dimension( 10, 0 ) ) );
		buttonPanel.add(btnHelp);

		add(headingPanel, BorderLayout.NORTH);
		add(centrePanelUnBounded, BorderLayout.CENTER);
		add( buttonPanel, BorderLayout.SOUTH );

		//Turn the background of the components on this panel to white.
		setAllComponentsToWhiteBg( this );

	}

	/**
	 * Recursively turns the background of panels, radio buttons and check boxes white.
	 * @param container wherein to operate.
	 */
	public void setAllComponentsToWhiteBg( Container container ) {
		// Recursing before the type test reaches components nested at any depth, so panels inside
		// group boxes are also whitened.
		for (Component comp: container.getComponents()) {
			if( comp instanceof Container) setAllComponentsToWhiteBg( (Container)comp );
			if( comp instanceof JPanel || comp instanceof SBRadioButton || comp instanceof SBCheckBox) {
				comp.setBackground( Color.WHITE );
			}
		}

	}
	/**
	 * Checks run in a fixed order (field validation, future from date, date order), and any
	 * failure returns before the owner is touched, so the owner only ever receives a checked code
	 * and date pair.
	 */
	void btnDisplay_actionPerformed(ActionEvent e) {

		// validateAll returns the first component that fails validation, or null when all pass;
		// focus moves to that component.
		Component focusObject = validateAll(this);
		if (focusObject != null) {
			focusObject.requestFocus();
		} else {
			//*** YYYYMMDD ***
			try {
				if (!SBUtils.checkDateNotInFuture(txfFromDate.getText())) {// one does not transact in the future !
	            	MessageBox.error(this, "From Date may not be a future date");
					validate();
					txfFromDate.requestFocus();
					return;
				}
			} catch (MainframeConnectionException mainframeConnectionException) {
				SBException.showError(mainframeConnectionException);
				return;
			}
			// Only a result of exactly 1 blocks Display; per the inline comment, that means the
			// from date is later than the to date.
			if (SBUtils.compareDates(txfFromDate.getText(),txfToDate.getText()) == 1) {// invalid, the from date cannot be greater than the to date
            	MessageBox.error(this, "To Date may not be earlier than From date");
				validate();
				txfToDate.requestFocus();
				return;
			}

			// The selected item may be the ALL entry that getNAEDOCodes places at index 0.
			owner.setCoyCode((String)chcNAEDOCode.getSelectedItem());
			owner.fromDate = txfFromDate.getText();	//Set the value in the mothership/
			owner.toDate = txfToDate.getText();		//Set the value in the mothership/
			// With refresh true, the owner switches to the enquiry card only when that card's
			// getRecords succeeds; otherwise this card stays visible.
			owner.showEnquiryCard(true);
			owner.bvpEnquiry.revalidate();

		}
	}

	void btnHelp_actionPerformed(ActionEvent e) {
		 SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + HELP_NAEDOS_RECALL);
	}

	/**
	 * Runs on every show, including returns from the other cards, but the empty-fromDate guard
	 * limits loading to the first show after which the owner holds a from date. The guard also
	 * prevents getNAEDOCodes, which appends without clearing the list, from adding the codes a
	 * second time.
	 */
	void this_componentShown(ComponentEvent e) {
		/*
		 * Only load the dates and codes while no from date has been set.
		 */
		if( owner.fromDate.length() == 0 ) {
			// If getDates fails, the fields are cleared and the pickers then receive whatever
			// dates the owner still holds, possibly empty.
			if(!owner.getDates()) clearFields(this);	//get the from/to dates from the database.
			txfFromDate.setText(owner.fromDate);		//Get the value from the mothership.
			txfToDate.setText(owner.toDate);			//Get the value from the mothership.
			getNAEDOCodes();
		}
	}
	/**
	 * Status bar hints are paired: gaining focus sets the hint and losing focus clears it.
	 */
	void txfFromDate_focusGained(FocusEvent event) {
		 Session.showStatusMsg("Click to select date");
	}

	void txfToDate_focusGained(FocusEvent e) {
		 Session.showStatusMsg("Click to select date");
	}

	void txfFromDate_focusLost(FocusEvent event) {
		Session.showStatusMsg("");
	}
	void txfToDate_focusLost(FocusEvent e) {
		Session.showStatusMsg("");
	}
	/**
	 * Fills the NAEDO code list from the host; on a host error the list and Display are disabled
	 * and the error is shown.
	 */
	void getNAEDOCodes() {
		SBParams 	sbp = new SBParams();
		SBData 		sbData = null;

		try {
			Session.showStatusMsg("Processing request for...");
	  		sbp.setMessageId("N LIST OF NAEDO CODES");
			// The user and operator ids are passed through SBUtils.formatString with a length of
			// five before being sent.
			sbp.addParam("USER-C",SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbp.addParam("EOF","N");

			//Now we get the data...
			sbData = BebSession.getSBOrbClient(sbp).getData(sbp);
			if (!sbData.hasError()) {
				for (Enumeration elements = sbData.elements(); elements.hasMoreElements()  ;) {
					// Each element of the reply is taken as one code string and trimmed before it
					// is added.
					String codeString= ((String)elements.nextElement()).trim();
					chcNAEDOCode.addItem(codeString);
				}
				// An empty reply disables the list but leaves Display enabled; otherwise ALL is
				// put first and selected, so replies A and B become ALL, A, B with ALL chosen.
				if( chcNAEDOCode.getItemCount() == 0 ) {
					chcNAEDOCode.setEnabled(false);
				} else {
					chcNAEDOCode.insertItemAt("ALL", 0);
					chcNAEDOCode.setSelectedIndex(0);
					chcNAEDOCode.setEnabled(true);
				}
				btnDisplay.setEnabled(true);
			} else {
				chcNAEDOCode.setEnabled(false);
				btnDisplay.setEnabled(false);
				SBException.showError(sbData.getError());
			}
		} finally {
			// Runs even if the host call throws, so the processing message never stays on screen.
			Session.showStatusMsg("");
		}

	}
}
