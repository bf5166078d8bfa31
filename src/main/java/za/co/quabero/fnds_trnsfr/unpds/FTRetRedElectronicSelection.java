/*
 * Lets the user choose a category of returned or redirected electronic transactions, a code within
 * it, a date type and a From/To date range, then press Display. jbInit builds the layout and fills
 * three code lists from mainframe requests, disabling a category when its list comes back empty.
 * The radio and combo handlers push each choice into the owner screen right away through its
 * setters. Display checks the dates, copies them into owner.fromDate/toDate and asks the owner to
 * show either the NAEDO details card or the general details card. this_componentShown fills the
 * date pickers back from the owner.
 */
package za.co.quabero.fnds_trnsfr.unpds;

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
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.EventListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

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
import za.co.quabero.validation.control.VerifyDateField;

public class FTRetRedElectronicSelection extends SBPanel implements ActionListener {

	/**
	 * Set only by the one-argument constructor; the handlers, validateScreen and
	 * this_componentShown all read or write its state.
	 */
	private FTRetRedirectElectronic owner = null;
	SBXYLayout xylThis = new SBXYLayout();
	SBLabel lblHeading = new SBLabel();
	SBButton btnHelp = new SBButton();
	SBButton btnDisplay = new SBButton();
	SBGroupBox grbDateSelection = new SBGroupBox();
	/**
	 * Holds the six category radio buttons (Redirects, Overnight Batch, Dated, SSVS, BEFT, NAEDOS)
	 * so that only one can be selected at a time.
	 */
	SBButtonGroup chgRetRedSelect = new SBButtonGroup();
	/**
	 * Holds the Action Date and Return Date radio buttons, which are mutually exclusive.
	 */
	SBButtonGroup chgRetRedDates = new SBButtonGroup();
	SBXYLayout xylDateSelection = new SBXYLayout();
	String strSystemsDate = new String();
	SBRadioButton chbAllTrans = new SBRadioButton();
	SBRadioButton chbAllTrans1 = new SBRadioButton();
	SBTextControl lblToDate1 = new SBTextControl();
	SBXYLayout xylDateSelection1 = new SBXYLayout();
	SBTextControl lblFromDate2 = new SBTextControl();
	SBGroupBox grbDateSelection1 = new SBGroupBox();
	SBTextControl lblFromDate3 = new SBTextControl();
	SBRadioButton chbAllTrans2 = new SBRadioButton();
	SBEasyDatePicker txfFromDate = new SBEasyDatePicker();
	SBEasyDatePicker txfToDate = new SBEasyDatePicker();
	/**
	 * Year-first pattern with no separators, used as the display format for both pickers. jbInit
	 * uses the same form to parse the system date, so picker text and system date share one
	 * layout.
	 */
	SimpleDateFormat PATTERN_YEAR_FIRST=new SimpleDateFormat("yyyyMMdd");
	
	SBRadioButton chbAllTrans3 = new SBRadioButton();
	SBComboBox chcCompanyCode = new SBComboBox();
	SBRadioButton chbOned1 = new SBRadioButton();
	SBRadioButton chbBeft = new SBRadioButton();
	SBRadioButton chbNado = new SBRadioButton();
	SBRadioButton chbRedirect = new SBRadioButton();
	SBComboBox chcRedirect1 = new SBComboBox();
	SBComboBox chcBeft = new SBComboBox();
	SBComboBox chcNado = new SBComboBox();

	/**
	 * Builds the screen with no owner screen attached.
	 */
	public FTRetRedElectronicSelection() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Constructor
	 * 
	 * @param owner
	 *            Owner screen
	 */
	public FTRetRedElectronicSelection(FTRetRedirectElectronic owner) {
		this.owner = owner;
		// Exceptions from jbInit, including failed code-list requests, are only printed, so the
		// panel can be left partly built.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * jbInit - builds the screen and loads the code lists.
	 * 
	 * @exception Exception
	 *                If initialisation fails
	 */
	public void jbInit() throws Exception {
		setFont(new Font("Dialog", 1, 14));
		addComponentListener(new FTRetRedElectronicSelection_this_componentAdapter(this));

		setLayout(new BorderLayout());
		lblHeading.setHorizontalAlignment(0);
		lblHeading.setFont(new Font("Helvetica", 1, 14));
		lblHeading.setText("Returned/Redirected Transactions - Date Selection");
		chbAllTrans.setText("SSVS Unpaids");
		chbAllTrans1.setText("Dated Unpaids");
		chbBeft.setText("BEFT Unpaids");
		chbBeft.addItemListener(new FTRetRedElectronicSelection_chbBeft_itemAdapter(this));
		chbNado.setText("NAEDOS Disputes");
		chbNado.addItemListener(new FTRetRedElectronicSelection_chbNado_itemAdapter(this));
		lblToDate1.setText("To Date");
		lblFromDate2.setText("From Date");
		grbDateSelection1.setLayout(xylDateSelection1);
		grbDateSelection.setLayout(xylDateSelection);
		lblFromDate3.setText("Date Range");
		chbAllTrans2.addItemListener(new FTRetRedElectronicSelection_chbAllTrans2_itemAdapter(this));
		chcBeft.addItemListener(new FTRetRedElectronicSelection_chcBeft_itemAdapter(this));
		chcNado.addItemListener(new FTRetRedElectronicSelection_chcNado_itemAdapter(this));
		chgRetRedDates.add(chbAllTrans2);
		chbAllTrans2.setText("Action Date");
		
		txfFromDate.setFont(new Font("Helvetica", 0, 12));
		txfFromDate.setEnabled(true);
		// Drop any date-verifying focus listeners from the pickers
		EventListener[] listeners = txfFromDate.getListeners(FocusListener.class);
		for (int i = 0; i < listeners.length; i++) {
			if (listeners[i] instanceof VerifyDateField) {
				txfFromDate.removeFocusListener((FocusListener) listeners[i]);
			}
		}
		txfToDate.setFont(new Font("Helvetica", 0, 12));
		txfToDate.setEnabled(true);
		EventListener[] listeners1 = txfToDate.getListeners(FocusListener.class);
		for (int i = 0; i < listeners1.length; i++) {
			if (listeners1[i] instanceof VerifyDateField) {
				txfToDate.removeFocusListener((FocusListener) listeners1[i]);
			}
		}	
		// The text the pickers show is the exact string validateScreen checks and hands to the
		// owner.
		txfFromDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
		txfToDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);

		// Neither date may be later than the system date
		SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd");
		        try {
		                // The system date string is parsed with the same year-first pattern. On
		                // any failure an error is shown and jbInit returns here, so the code lists
		                // are not loaded and the layout is not assembled.
		                Date d=s.parse(SBSystemDateTime.getSystemsDate().toString());
		                Calendar c1=Calendar.getInstance();
		                c1.setTime(d);
		                txfFromDate.setMaxDate(c1.getTime());
		                txfToDate.setMaxDate(c1.getTime());
		        } catch (Exception e) {
		           SBException.showError("Invalid System Date");
		           return;
		        }
		
		// Return Date is selected before its listener is attached at the next lines, so this
		// initial selection reaches no listener.
		chbAllTrans3.setSelected(true);
		chgRetRedDates.add(chbAllTrans3);
		chbAllTrans3.addItemListener(new FTRetRedElectronicSelection_chbAllTrans3_itemAdapter(this));
		chbAllTrans3.setText("Return Date");
		chcCompanyCode.setEnabled(true);
		chbOned1.setText("Overnight Batch Unpaids");
		chbRedirect.setText("Redirects");
		chcRedirect1.setEnabled(true);
		chcBeft.setEnabled(true);
		chcNado.setEnabled(true);
		// A change of redirect type is sent straight to the owner.
		chcRedirect1.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				chcRedirect1_itemStateChanged(e);
			}
		});
		chbRedirect.addItemListener(new FTRetRedElectronicSelection_chbRedirect_itemAdapter(this));
		chgRetRedSelect.add(chbRedirect);
		chbOned1.addItemListener(new FTRetRedElectronicSelection_chbOned1_itemAdapter(this));
		chgRetRedSelect.add(chbOned1);
		chcCompanyCode.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				chcCompanyCode_itemStateChanged(e);
			}
		});
		txfToDate.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				txfToDate_focusGained(e);
			}

			public void focusLost(FocusEvent e) {
				txfToDate_focusLost(e);
			}
		});
		txfFromDate.addFocusListener(new FocusAdapter() {
			public void focusGained(FocusEvent e) {
				txfFromDate_focusGained(e);
			}

			public void focusLost(FocusEvent e) {
				txfFromDate_focusLost(e);
			}
		});
		chbAllTrans1.addItemListener(new FTRetRedElectronicSelection_chbAllTrans1_itemAdapter(this));
		chgRetRedSelect.add(chbAllTrans1);
		chbAllTrans.addItemListener(new FTRetRedElectronicSelection_chbAllTrans_itemAdapter(this));
		chgRetRedSelect.add(chbAllTrans);
		chgRetRedSelect.add(chbBeft);
		chgRetRedSelect.add(chbNado);
		chbAllTrans.setSelected(true);
		// Radio buttons sit in a left column at x=9 with rows 28 apart (8, 36, 64, 92, 120, 148).
		// Each code combo sits at x=150 on the same row as its radio button.
		grbDateSelection.add(chbAllTrans, new SBXYConstraints(9,8,-1,-1));
		grbDateSelection.add(chbAllTrans1, new SBXYConstraints(9,64,-1,-1));
		grbDateSelection.add(chcCompanyCode, new SBXYConstraints(150,63,78,-1));
		grbDateSelection.add(chbOned1, new SBXYConstraints(9,36,-1,-1));
		grbDateSelection.add(chbBeft, new SBXYConstraints(9,92,-1,-1));
		grbDateSelection.add(chcBeft, new SBXYConstraints(150,92,78,-1));
		grbDateSelection.add(chbRedirect, new SBXYConstraints(9,120,-1,-1));
		grbDateSelection.add(chcRedirect1, new SBXYConstraints(150,121,78,-1));
		grbDateSelection.add(chbNado, new SBXYConstraints(9,148,-1,-1));
		grbDateSelection.add(chcNado, new SBXYConstraints(150,148,78,-1));
		btnHelp.setText("Help");
		btnHelp.addActionListener(new FTRetRedElectronicSelection_btnHelp_actionAdapter(this));
		btnDisplay.setText("Display");
		grbDateSelection1.add(lblFromDate2, new SBXYConstraints(90,57,-1,-1));
		grbDateSelection1.add(lblToDate1, new SBXYConstraints(264,57,-1,-1));
		grbDateSelection1.add(txfFromDate, new SBXYConstraints(151,57,84,-1));
		grbDateSelection1.add(txfToDate, new SBXYConstraints(310,57,87,-1));
		grbDateSelection1.add(chbAllTrans3, new SBXYConstraints(10,3,-1,-1));
		grbDateSelection1.add(chbAllTrans2, new SBXYConstraints(10,26,-1,-1));
		grbDateSelection1.add(lblFromDate3, new SBXYConstraints(1,57,-1,-1));
		// Display is handled by this panel's own actionPerformed, while Help goes through a
		// separate adapter.
		btnDisplay.addActionListener(this);
		// The redirect-type list starts with three fixed entries. BEFT and NAED are appended
		// further down only when their code lists load with at least one entry.
		chcRedirect1.addItem("SSVS");
		chcRedirect1.addItem("DATE");
		chcRedirect1.addItem("ONED");
		
		// One params object is reused for all three requests; each block sets a new message id and
		// adds its parameters again.
		SBParams params = new SBParams();
		
		try {
			// The status line is cleared in finally even when the request throws. The exception
			// then leaves jbInit, and the constructor prints it.
			Session.showStatusMsg("Processing request for...");
			
			params.setMessageId("N LIST ALL DATED CODES");
			params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			params.addParam("EOF", "N");
			
			// Each element of the reply is treated as a String, trimmed and added as one code.
			SBData sbData = BebSession.getSBOrbClient(params).getData(params);
			if (!sbData.hasError()) {
				Enumeration messagesElements = sbData.elements();
				while (messagesElements.hasMoreElements()) {
					String strAccountRecord = ((String)messagesElements.nextElement()).trim();
					chcCompanyCode.addItem(strAccountRecord);
				}
				// If no dated codes arrive, the Dated Unpaids radio is disabled. Otherwise "ALL"
				// goes in front and is selected: codes A and B become ALL, A, B. On an error reply
				// nothing is disabled for this list.
				if (chcCompanyCode.getItemCount() == 0) {
					chbAllTrans1.setEnabled(false);
				} else {
					chcCompanyCode.insertItemAt("ALL", 0);
					chcCompanyCode.setSelectedIndex(0);
				};
			};
		} finally {
			Session.showStatusMsg("");
		};
		
		try {
			// Load BEFT codes
			Session.showStatusMsg("Processing request for...");
			
			params.setMessageId("N LIST OF BEFT CODES");
			params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			params.addParam("EOF", "N");
			
			SBData sbData = BebSession.getSBOrbClient(params).getData(params);
			if (!sbData.hasError()) {
				Enumeration messagesElements = sbData.elements();
				while (messagesElements.hasMoreElements()) {
					String strAccountRecord = ((String)messagesElements.nextElement()).trim();
					chcBeft.addItem(strAccountRecord);
				}
				// BEFT is disabled both when the list is empty and when the reply has an error. A
				// non-empty list gets "ALL" at index 0 and also adds BEFT as a redirect type.
				if (chcBeft.getItemCount() == 0) {
					chcBeft.setEnabled(false);
					chbBeft.setEnabled(false);
				} else {
					chcBeft.insertItemAt("ALL", 0);
					chcBeft.setSelectedIndex(0);
					chcRedirect1.addItem("BEFT");
				};
			} else {
				chcBeft.setEnabled(false);
				chbBeft.setEnabled(false);
			};
		} finally {
			Session.showStatusMsg("");
		};        
		
		try {
			Session.showStatusMsg("Processing request for...");
			
			params.setMessageId("N LIST OF NAEDO CODES");
			params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			params.addParam("EOF", "N");
			
			SBData sbData = BebSession.getSBOrbClient(params).getData(params);
			if (!sbData.hasError()) {
				Enumeration messagesElements = sbData.elements();
				while (messagesElements.hasMoreElements()) {
					String strAccountRecord = ((String)messagesElements.nextElement()).trim();
					chcNado.addItem(strAccountRecord);
				}
				// Same handling as BEFT: an empty list or an error reply disables NAEDOS, and a
				// loaded list adds NAED as a redirect type.
				if (chcNado.getItemCount() == 0) {
					chcNado.setEnabled(false);
					chbNado.setEnabled(false);
				} else {
					chcNado.insertItemAt("ALL", 0);
					chcNado.setSelectedIndex(0);
					chcRedirect1.addItem("NAED");
				};
			} else {
				chcNado.setEnabled(false);
				chbNado.setEnabled(false);
			};
		} finally {
			Session.showStatusMsg("");
		};
		
		// The heading goes north and the two group boxes are stacked in the centre. The stack is
		// wrapped in a JPanel whose default flow layout keeps them at their preferred 438-wide
		// sizes, and the buttons go south, pushed right by horizontal glue.
		JPanel topPanel = new JPanel();
		topPanel.add(lblHeading);

		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
		grbDateSelection1.setPreferredSize(new Dimension(438, 100));
		grbDateSelection.setPreferredSize(new Dimension(438, 300));
		centerPanel.add(grbDateSelection);
		centerPanel.add(grbDateSelection1);
		JPanel centerPanel2Add = new JPanel();
		centerPanel2Add.add(centerPanel);

		JPanel bottomPanel = new JPanel();
		bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.LINE_AXIS));
		bottomPanel.setBorder(BorderFactory.createEmptyBorder(5, 10 ,10 ,10));
		bottomPanel.add(Box.createHorizontalGlue());
		bottomPanel.add(btnDisplay);
		bottomPanel.add(Box.createRigidArea(new Dimension(10,0)));
		bottomPanel.add(btnHelp);

		add(topPanel, BorderLayout.NORTH);
		add(centerPanel2Add, BorderLayout.CENTER);
		add(bottomPanel, BorderLayout.SOUTH);

		// Runs after every panel has been added so that the nested panels built above also turn
		// white.
		setAllComponentsToWhiteBg(this);
	}
	
	/**
	 * Walks the component tree depth-first, descending into every container. Only JPanels,
	 * SBRadioButtons and SBCheckBoxes get a white background; all other components keep theirs.
	 */
	public void setAllComponentsToWhiteBg(Container cont) {
		for (Component c : cont.getComponents()) {
			if (c instanceof Container)
				setAllComponentsToWhiteBg((Container) c);
			if (c instanceof JPanel || c instanceof SBRadioButton || c instanceof SBCheckBox)
				 c.setBackground(Color.WHITE);
		}
	}

	/** Action performed */
	
	public void actionPerformed(ActionEvent e) {
		// validateAll, inherited from the base panel, returns an invalid component or null.
		// Screen-level checks run only when it returns null; otherwise focus moves to the reported
		// component.
		Component cInvalidComp = validateAll(this);
		if (cInvalidComp == null) {
			validateScreen();
		} else {
			cInvalidComp.requestFocus();
		}
	}
	
	protected void validateScreen() {
		
		// Checks run in a fixed order: both dates present, From not in the future, To not in the
		// future, From not after To. The first failure shows a message, focuses the offending
		// picker and stops.
		if (txfFromDate.getText().length() == 0 || txfToDate.getText().length() ==0) {
			MessageBox.error(this, "Enter all relevant information");
			validate();
			txfFromDate.requestFocus();
			return;
			
		}
		
		// Check date - is it a future date?
		try {
			if (!SBUtils.checkDateNotInFuture(txfFromDate.getText())) {
				MessageBox.error(this, "From Date may not be a future date");
				validate();
				txfFromDate.requestFocus();
				return;
			};
		}catch(MainframeConnectionException mce){ 
			SBException.showError(mce); 
			return; 
		};
		
		try {
			if (!SBUtils.checkDateNotInFuture(txfToDate.getText())) {
				MessageBox.error(this, "To Date may not be a future date");
				validate();
				txfToDate.requestFocus();
				return;
			};
		} catch(MainframeConnectionException mce) { 
			SBException.showError(mce); 
			return; 
		};
		
		if (SBUtils.compareDates(txfFromDate.getText(), txfToDate.getText()) == 1) { // From date later than To date
			MessageBox.error(this, "To Date may not be earlier than From date");
			validate();
			txfToDate.requestFocus();
			return;
		};
		// The dates are copied to the owner only after every check has passed.
		owner.fromDate = txfFromDate.getText();
		owner.toDate = txfToDate.getText();

		// For pay type NAED the NAEDO card is shown, and owner.strItemiseInd ("Y" in any case)
		// decides which NAEDO panel is revalidated. Every other pay type uses the general details
		// card.
		if (owner.getPayType() == "NAED") {
			owner.showNADODetailsCard(true);
			if (owner.strItemiseInd.equalsIgnoreCase("Y"))
				owner.bvpNAEDODisputes.revalidate();
			else
				owner.bvpNADODetails.revalidate();
		} else {
			owner.showDetailsCard(true);
			owner.bvpDetails.revalidate();
		}
	}

	/**
	 * btnHelp actionPerformed
	 * 
	 * @param e
	 *            Event
	 */
	void btnHelp_actionPerformed(ActionEvent e) {
		// The help page path is built with the host's file separator between folder and page.
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "rrt_elect_sel.html");
	}

	/**
	 * componentShown event. Called when the panel is being shown. Fills the
	 * date fields from the owner.
	 * 
	 * @param e
	 *            Event
	 */
	void this_componentShown(ComponentEvent e) {
		// Dates are fetched from the owner only while its From date is empty. If owner.getDates()
		// fails, the fields are cleared. The owner's dates are then copied into the pickers in
		// either case, so a panel shown again keeps the last range.
		if (owner.fromDate.length() == 0) {
			if (!owner.getDates()) {
				clearFields(this);
			}
		}

		txfFromDate.setText(owner.fromDate);
		txfToDate.setText(owner.toDate);
	}

	/**
	 * The txfFromDate gained focus.
	 * 
	 * @param e
	 *            Event
	 */
	void txfFromDate_focusGained(FocusEvent e) {
		// Both pickers only set the status hint on focus gain and clear it on focus loss.
		Session.showStatusMsg("Click to select date");
	}

	/**
	 * The txfToDate gained focus.
	 * 
	 * @param e
	 *            Event
	 */
	void txfToDate_focusGained(FocusEvent e) {
		Session.showStatusMsg("Click to select date");
	}

	/**
	 * The txfFromDate lost focus.
	 * 
	 * @param e
	 *            Focus event
	 */
	void txfFromDate_focusLost(FocusEvent e) {
		Session.showStatusMsg("");		
	}

	/**
	 * The txfToDate lost focus.
	 * 
	 * @param e
	 *            Focus event
	 */
	void txfToDate_focusLost(FocusEvent e) {
		Session.showStatusMsg("");		
	}

	/** Dated unpaids selected */
	
	void chbDated_itemStateChanged(ItemEvent e) {
		// The handler does not check the event's state, so it runs on deselection as well as
		// selection and sets pay type DATE and the company code each time.
		owner.setRedirect("N");
		if (chbAllTrans.isSelected())
			chbAllTrans.setSelected(false);
		owner.setPayType("DATE");
		owner.setCoyCode((String) chcCompanyCode.getSelectedItem());
	}

	/** SSVS unpaids selected */
	
	void chbSSVS_itemStateChanged(ItemEvent e) {
		owner.setRedirect("N");
		owner.setPayType("SSVS");
		if (chbOned1.isSelected())
			chbOned1.setSelected(false);
		if (chbAllTrans1.isSelected())
			chbAllTrans1.setSelected(false);
	}

	/**
	 * Return date selected
	 * 
	 * @param e
	 *            Event
	 */
	void chbReturn_itemStateChanged(ItemEvent e) {
		if (chbAllTrans2.isSelected())
			chbAllTrans2.setSelected(false);
		// "R" marks Return Date as the date type.
		owner.setDateType("R");
	}

	/**
	 * Active date seleted
	 * 
	 * @param e
	 *            Event
	 */
	void chbActive_itemStateChanged(ItemEvent e) {
		if (chbAllTrans3.isSelected())
			chbAllTrans3.setSelected(false);
		// "A" marks Action Date as the date type. This handler is reached through the chbAllTrans2
		// adapter.
		owner.setDateType("A");
	}

	/**
	 * Company selected
	 * 
	 * @param e
	 *            Event
	 */
	void chcCompanyCode_itemStateChanged(ItemEvent e) {
		// Any change of company code is sent to the owner, even while another category is
		// selected.
		owner.setCoyCode((String) chcCompanyCode.getSelectedItem());
	}

	/** Redirect type selected */
	
	void chcRedirect1_itemStateChanged(ItemEvent e) {
		owner.setRedirectType((String) chcRedirect1.getSelectedItem());
	}

	/** Overnight batch selected */
	void chbOned1_itemStateChanged(ItemEvent e) {
		owner.setRedirect("N");
		owner.setPayType("ONED");
		if (chbAllTrans.isSelected())
			chbAllTrans.setSelected(false);
		if (chbAllTrans1.isSelected())
			chbAllTrans1.setSelected(false);
	}

	/** Redirects selected */
	void chbRedirect_itemStateChanged(ItemEvent e) {
		// Only the redirect flag is set; the pay type keeps whatever the last category handler
		// set.
		owner.setRedirect("Y");
	}

	/** BEFT selected */
	void chbBeft_itemStateChanged(ItemEvent e) {
		owner.setRedirect("N");
		owner.setPayType("BEFT");
		// If nothing is selected yet, the first entry ("ALL") is chosen before the code is sent.
		// setSelectedIndex(0) on an empty list throws, so it is skipped when the list is empty.
		if (chcBeft.getSelectedIndex() < 0 && chcBeft.getItemCount() > 0)
			chcBeft.setSelectedIndex(0);
		owner.setCoyCode((String) chcBeft.getSelectedItem());
	}

	/**
	 * Any change of BEFT code is sent to the owner as the company code.
	 */
	void chcBeft_itemStateChanged(ItemEvent e) {
		owner.setCoyCode((String) chcBeft.getSelectedItem());
	}

	/** NAEDO selected */
	
	void chbNado_itemStateChanged(ItemEvent e) {
		// This runs on both selection and deselection. That is what lets Action Date be disabled
		// while NAEDOS is selected and re-enabled once another category takes over.
		owner.setRedirect("N");
		owner.setPayType("NAED");

		if (chbNado.isSelected())
			chbAllTrans2.setEnabled(false);
		else
			chbAllTrans2.setEnabled(true);

		// Same guard as BEFT: "ALL" is chosen when nothing is selected, unless the list is
		// empty.
		if (chcNado.getSelectedIndex() < 0 && chcNado.getItemCount() > 0)
			chcNado.setSelectedIndex(0);
		owner.setCoyCode((String) chcNado.getSelectedItem());
	}

	/**
	 * Any change of NAEDO code is sent to the owner as the company code.
	 */
	void chcNado_itemStateChanged(ItemEvent e) {
		owner.setCoyCode((String) chcNado.getSelectedItem());
	}
}
