/*
 * Builds the selection screen for the electronic vet report. Six radio buttons pick one report
 * type, four of them are paired with a code combo box, and two date pickers give a date range.
 * Each radio and combo handler pushes its choice into the owning FTVetReports through setPayType
 * and setCoyCode. When the panel is shown, this_componentShown loads dates and per-type enable
 * flags from the owner and fills the combo boxes from backend list requests. Display checks the
 * dates, copies them to owner.fromDate and owner.toDate, and asks the owner to show its details
 * card. The handlers dereference owner, so they only work on an instance built with the
 * one-argument constructor.
 */
package za.co.quabero.fnds_trnsfr.vet_rpts;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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

public class FTVetReportSelection
	extends SBPanel
{
//  Class Attributes
    private FTVetReports owner = null;
    SBXYLayout xylThis = new SBXYLayout();
    SBLabel		lblHeading = new SBLabel();
	SBButton	btnHelp = new SBButton();
	SBButton	btnDisplay = new SBButton();
    SBGroupBox grbDateSelection = new SBGroupBox();
	/**
	 * Collects all six report-type radio buttons; the item handlers below also clear other buttons
	 * directly.
	 */
	SBButtonGroup	chgVetRptSelect = new SBButtonGroup();
	SBXYLayout xylDateSelection = new SBXYLayout();
	String strSystemsDate = new String();
	SBRadioButton chbSSVS = new SBRadioButton();
	SBRadioButton chbDATED = new SBRadioButton();
	SBRadioButton chbSDPS = new SBRadioButton();
	SBRadioButton chbBEFT = new SBRadioButton();
	SBRadioButton chbNAEDO = new SBRadioButton();
	SBTextControl lblToDate1 = new SBTextControl();
	SBXYLayout xylDateSelection1 = new SBXYLayout();
    SBTextControl lblFromDate2 = new SBTextControl();
	SBGroupBox grbDateSelection1 = new SBGroupBox();

	SBTextControl	lblFromDate3 = new SBTextControl();
	SBEasyDatePicker	txfFromDate = new SBEasyDatePicker();
	SBEasyDatePicker	txfToDate = new SBEasyDatePicker();
	/**
	 * Display format for both date pickers: eight digits with the year first. jbInit parses the
	 * system date with the same pattern.
	 */
	SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
	SBComboBox chcCompanyCode = new SBComboBox();
	SBComboBox chcBEFTCode = new SBComboBox();
	SBComboBox chcSDPSCode = new SBComboBox();
	/**
	 * Radio button labelled "SSVS Overnight"; selecting it sets pay type ONED.
	 */
	SBRadioButton chbOned1 = new SBRadioButton();
	SBComboBox chcNAEDOCode = new SBComboBox();
    /**
     * Leaves owner null, so any handler that reaches owner fails on this instance. Exceptions from
     * jbInit are only printed.
     */
    public FTVetReportSelection()
	{
        try
		{
            jbInit();
        }
		catch (Exception ex)
		{
            ex.printStackTrace();
        }
	}

    /**
     * parent receives the pay type, code and dates chosen here. It also supplies the dates and
     * enable flags that this_componentShown reads.
     */
    public FTVetReportSelection(FTVetReports parent)
	{
        owner = parent;

        try
		{
            jbInit();
        }
		catch (Exception ex)
		{
            ex.printStackTrace();
        }
	}

    /**
     * Builds the whole component tree and attaches every listener. Nothing is fetched from the
     * backend here; that waits until the panel is first shown.
     */
    public void jbInit() throws Exception
	{
        setFont(new Font("Dialog", 1, 14));
		addComponentListener(new FTVetReportSelection_this_componentAdapter(this));
		setLayout(new BorderLayout());
        lblHeading.setHorizontalAlignment(SwingConstants.CENTER);
        lblHeading.setFont(new Font("Helvetica", 1, 14));
        lblHeading.setText("Electronic Vet Report - Selection");
       chbSSVS.setText("SSVS ");
	   chbDATED.setText("DATED");
	   chbBEFT.setText("BEFT");
	   chbSDPS.setText("SDPS");
	   chbNAEDO.setText("NAEDOS");
	   lblToDate1.setText("To Date");
	   lblFromDate2.setText("From Date");
		grbDateSelection1.setLayout(xylDateSelection1);
		grbDateSelection.setLayout(xylDateSelection);
		lblFromDate3.setText("Date Range");
		txfFromDate.setFont(new Font("Helvetica", 0, 12));
        txfFromDate.setEnabled(true);
		txfToDate.setFont(new Font("Helvetica", 0, 12));
        txfToDate.setEnabled(true);
		txfFromDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
		txfToDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
		// make future dates unable to be selected.
		SimpleDateFormat finalFormatter = new SimpleDateFormat("yyyyMMdd");
		try
		{
		    // The system date string is read in yyyyMMdd form and becomes the latest selectable
		    // date of both pickers, so neither field can be set after the system date.
		    String strSysDate = SBSystemDateTime.getSystemsDate().toString();
            Date sysDate =  finalFormatter.parse(strSysDate);
            Calendar calendarSys = Calendar.getInstance();
            calendarSys.setTime(sysDate);
		    txfFromDate.setMaxDate(calendarSys.getTime());
		    txfToDate.setMaxDate(calendarSys.getTime());
		}
		catch (Exception ex)
		{
            // A system date that fails to parse ends jbInit here, so the listeners, radio group
            // and layout below are never set up.
            SBException.showError("Invalid System Date");
			return;

        }
        chcSDPSCode.setEnabled(true);
        chcBEFTCode.setEnabled(true);
        chcNAEDOCode.setEnabled(true);
		chcCompanyCode.setEnabled(true);

        chbOned1.setText("SSVS Overnight");
		chbOned1.addItemListener(new FTVetReportSelection_chbOned1_itemAdapter(this));

        chgVetRptSelect.add(chbOned1);


		// The SDPS and company-code combos forward every selection to owner unconditionally,
		// unlike the BEFT and NAEDO combos below.
		chcSDPSCode.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				chcSDPSCode_itemStateChanged(e);
			}
		});

		chcCompanyCode.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				chcCompanyCode_itemStateChanged(e);
			}
		});

		chcBEFTCode.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				// Only forwards while BEFT is the chosen report, so changing this combo cannot
				// overwrite the code of another report type. The NAEDO combo below follows the
				// same rule.
				if (chbBEFT.isSelected())
					owner.setCoyCode((String)chcBEFTCode.getSelectedItem());
			}
		});

		chcNAEDOCode.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				if (chbNAEDO.isSelected())
					owner.setCoyCode((String)chcNAEDOCode.getSelectedItem());
			}
		});

		// Both date pickers show a hint in the status bar while focused and clear it when focus
		// leaves.
		txfToDate.addFocusListener(new FocusAdapter()
		{
			public void focusGained(FocusEvent e)
			{
				txfToDate_focusGained(e);
			}
			public void focusLost(FocusEvent e)
			{
				txfToDate_focusLost(e);
			}
		});
		txfFromDate.addFocusListener(new FocusAdapter()
        {
			public void focusGained(FocusEvent e)
            {
                txfFromDate_focusGained(e);
            }
			public void focusLost(FocusEvent e)
            {
                txfFromDate_focusLost(e);
            }
        });


		chbSDPS.addItemListener(new FTVetReportSelection_chbSDPS_itemAdapter(this));


		chgVetRptSelect.add(chbSDPS);
		chbDATED.addItemListener(new FTVetReportSelection_chbDATED_itemAdapter(this));
		chgVetRptSelect.add(chbDATED);
		chbSSVS.addItemListener(new FTVetReportSelection_chbSSVS_itemAdapter(this));
		chgVetRptSelect.add(chbSSVS);
		// SSVS starts as the chosen report type. Its listener is attached first, so this selection
		// reaches chbSSVS_itemStateChanged just as a click would.
		chbSSVS.setSelected(true);
		chgVetRptSelect.add(chbBEFT);
		chbBEFT.addItemListener(new FTVetReportSelection_chbBEFT_itemAdapter(this));
		chgVetRptSelect.add(chbNAEDO);
		chbNAEDO.addItemListener(new FTVetReportSelection_chbNAEDO_itemAdapter(this));

		// Rows in the report-type box are placed 28 apart (8, 36, 64, 92, 120, 148). Each combo
		// sits at x 125 on the row of its radio button.
		grbDateSelection.add(chbSSVS, new SBXYConstraints(9, 8, -1, -1));
	   grbDateSelection.add(chbSDPS, new SBXYConstraints(9, 64, -1, -1));

	   grbDateSelection.add(chcSDPSCode, new SBXYConstraints(125, 63, 78, -1));
	   grbDateSelection.add(chbOned1, new SBXYConstraints(9, 36, -1, -1));
	   grbDateSelection.add(chbDATED, new SBXYConstraints(9, 92, -1, -1));

	   grbDateSelection.add(chcCompanyCode, new SBXYConstraints(125, 92, 78, -1));
		grbDateSelection.add(chbBEFT, new SBXYConstraints(9, 120, -1, -1));

		grbDateSelection.add(chcBEFTCode, new SBXYConstraints(125, 120, 78, -1));
		grbDateSelection.add(chbNAEDO, new SBXYConstraints(9, 148, -1, -1));

		grbDateSelection.add(chcNAEDOCode, new SBXYConstraints(125, 148, 78, -1));

		btnHelp.setText("Help");
	    btnHelp.addActionListener(new FTVetReportSelection_btnHelp_actionAdapter(this));

		btnDisplay.setText("Display");


		// The date row runs left to right: Date Range at 2, From Date at 82, its picker at 147, To
		// Date at 256, and its picker at 310.
		grbDateSelection1.add(lblFromDate2, new SBXYConstraints(82, 24, -1, -1));

		grbDateSelection1.add(lblToDate1, new SBXYConstraints(256, 25, -1, -1));

		grbDateSelection1.add(txfFromDate, new SBXYConstraints(147, 20, 84, -1));
		grbDateSelection1.add(txfToDate, new SBXYConstraints(310, 20, 87, -1));
		grbDateSelection1.add(lblFromDate3, new SBXYConstraints(2, 24, -1, -1));
		btnDisplay.addActionListener(new FTVetReportSelection_btnDisplay_actionAdapter(this));
		
		// The heading goes north. The two group boxes stack vertically inside a centred flow
		// panel. The south row uses glue to push Display and Help to the right.
		JPanel panHeading = new JPanel();
		panHeading.add(lblHeading);
		JPanel panCentre = new JPanel();
		panCentre.setLayout(new FlowLayout(FlowLayout.CENTER));
		JPanel contentpanel = new JPanel();
		contentpanel.setLayout(new BoxLayout(contentpanel, BoxLayout.Y_AXIS));
		contentpanel.add(grbDateSelection);
		grbDateSelection.setPreferredSize(new Dimension(450, 194));
		
		contentpanel.add(grbDateSelection1);
		grbDateSelection1.setPreferredSize(new Dimension(450, 100));
		panCentre.add(contentpanel);
		JPanel panButtons = new JPanel();
		panButtons.setLayout(new BoxLayout(panButtons, BoxLayout.X_AXIS));
		panButtons.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
		panButtons.add(Box.createHorizontalGlue());
		panButtons.add(btnDisplay);
		panButtons.add(Box.createRigidArea(new Dimension(10, 0)));
		panButtons.add(btnHelp);
		
		this.add(panHeading, BorderLayout.NORTH);
		this.add(panCentre, BorderLayout.CENTER);
		this.add(panButtons, BorderLayout.SOUTH);
		
		// Runs last because it only walks components that have already been added.
		setAllComponentsToWhiteBg(this);
		
	}

	/**
	 * Recurses into every container before colouring, so panels, radio buttons and check boxes at
	 * any depth turn white. Components of any other type keep their own background.
	 */
	public void setAllComponentsToWhiteBg(Container c)
	{
		for(Component comp : c.getComponents()) {
			if (comp instanceof Container) {
				setAllComponentsToWhiteBg((Container) comp);
			}
			if (comp instanceof JPanel || comp instanceof SBRadioButton || comp instanceof SBCheckBox)
				comp.setBackground(Color.WHITE);
		}
	}

	/**
	 * Checks run in order and stop at the first failure: validateAll, a future From Date, a future
	 * To Date, then the order of the two dates. A non-null component from validateAll just gets
	 * focus; each date failure also shows a message and focuses the offending picker.
	 */
	void btnDisplay_actionPerformed(ActionEvent e)
	{
		Component inComp = validateAll(this);
		if (inComp!= null)
			inComp.requestFocus();
		else
		{
			try
			{
				if (!SBUtils.checkDateNotInFuture (txfFromDate.getText()))
				{
					MessageBox.error(this,"From Date may not be a future date");
					validate();
					txfFromDate.requestFocus();
					return;
				}
			}
			catch (MainframeConnectionException ex)
			{
				// A connection failure while checking a date aborts Display without touching
				// owner.
				SBException.showError(ex);
				return;
			}

			try
			{
				if (!SBUtils.checkDateNotInFuture (txfToDate.getText()))
				{
					MessageBox.error(this,"To Date may not be a future date");
					validate();
					txfToDate.requestFocus();
					return;
				}
			}
			catch (MainframeConnectionException ex)
			{
				SBException.showError(ex);
				return;
			}

			//Must check that fromDate is earlier than toDate
			if(SBUtils.compareDates(txfFromDate.getText(), txfToDate.getText()) == 1)
			{
				// Only a compareDates result of 1 blocks here; any other result lets the range
				// through.
				MessageBox.error(this, "To Date may not be earlier than From date");
				validate();
				txfToDate.requestFocus();
				return;
			}

			// The dates reach owner only after every check passes, so a rejected range leaves the
			// owner's previous dates in place.
			owner.fromDate = txfFromDate.getText();
			owner.toDate = txfToDate.getText();

            // showDetailsCard(true) switches the owner to its details view. bvpDetails is then
            // revalidated so it lays out against the new state.
            owner.showDetailsCard(true);
			owner.bvpDetails.revalidate();
		}
	}
	void btnHelp_actionPerformed(ActionEvent e)
    {
		// The help page path joins a folder and a file name with the host's file separator.
		String strHelpFullFileName  = "Funds_Transfer"+ Session.getHostFileSeparator() + "rrt_vetrpt_sel.html";
		SBHelp.openHelpURL(strHelpFullFileName);
    }
	void this_componentShown(ComponentEvent e)
	{
		// Once owner.fromDate is non-empty, from an earlier showing or a Display press, later
		// showings skip the whole reload. The combo boxes append items on each load, so a second
		// load would duplicate their entries.
		if (owner.fromDate.length() != 0)
			return;
		//Set dates if valid
		if (!owner.getDates())
			clearFields(this);
		// The pickers take the owner's dates whichever way getDates returned; on failure this
		// happens after clearFields.
		txfFromDate.setText(owner.fromDate);
		txfToDate.setText(owner.toDate);

		// Each validity flag must equal exactly "Y" to enable its radio button; any other value
		// disables it.
		if (owner.SSVSValid.equals("Y"))
			chbSSVS.setEnabled(true);
		else
			chbSSVS.setEnabled(false);


        if (owner.OVERNValid.equals("Y"))
			chbOned1.setEnabled(true);
		else
			chbOned1.setEnabled(false);

		if (owner.SDPSValid.equals("Y"))
		{
			// "ALL CODES" goes in first, so a count of 1 after getEFTCodes means no SDPS codes
			// came back, and the radio is disabled. For example, three codes give a count of 4 and
			// leave it enabled.
			chcSDPSCode.addItem("ALL CODES");
			getEFTCodes("SDPS");
			if (chcSDPSCode.getItemCount()==1)
				chbSDPS.setEnabled(false);
			else
				chbSDPS.setEnabled(true);
		}

		else
			chbSDPS.setEnabled(false);

        if (owner.DATEDValid.equals("Y"))
		{
			// Same rule for DATED, whose codes fill chcCompanyCode.
			chcCompanyCode.addItem("ALL CODES");
			getEFTCodes("DATED");
			if (chcCompanyCode.getItemCount()==1)
				chbDATED.setEnabled(false);
			else
				chbDATED.setEnabled(true);
		}
		else
			chbDATED.setEnabled(false);


		// BEFT and NAEDO have no validity flag here. Their loaders disable the radio and combo
		// themselves when no codes come back.
		getBEFTCodes();

		getNAEDOCodes();

	}
	void txfFromDate_focusGained( FocusEvent e)
	{
		Session.showStatusMsg("Click to select date");
	}

	void txfToDate_focusGained( FocusEvent e)
	{
		Session.showStatusMsg("Click to select date");
	}

	void txfFromDate_focusLost( FocusEvent e)
	{
		Session.showStatusMsg("");
	}

	void txfToDate_focusLost( FocusEvent e)
	{
		Session.showStatusMsg("");
	}

	/**
	 * Clears the SSVS, overnight and SDPS radios, then sets pay type DATE with the company combo's
	 * current item as the code.
	 */
	void chbDated_itemStateChanged(ItemEvent e)
	{
		chbSSVS.setSelected(false);
		chbOned1.setSelected(false);
		chbSDPS.setSelected(false);
		owner.setPayType("DATE");
		owner.setCoyCode((String)chcCompanyCode.getSelectedItem());
	}

	/**
	 * Sends the list request with the user, operator and sub-system, then appends every trimmed
	 * element of the reply to the combo for subSystem. An error reply adds nothing. The status
	 * message is cleared in finally, even if the call throws.
	 */
	void getEFTCodes(String subSystem)
	{
		String system = subSystem;
		SBParams dParams = new SBParams();
		try
		{
			Session.showStatusMsg("Processing request for...");
			dParams.setMessageId("N LIST ALL EFT CODES");
			dParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
			dParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
			dParams.addParam("SUB-SYSTEM", SBUtils.formatString(system,0,4));
			dParams.addParam("EOF","N");
			SBData data = BebSession.getSBOrbClient(dParams).getData(dParams);
			if(!data.hasError())
			{
				Enumeration eList = data.elements();
				String strEFTCode;
				while (eList.hasMoreElements())
				{
					strEFTCode = ((String)eList.nextElement()).trim();
					// The == tests match because callers pass the literals "DATED" and "SDPS",
					// which share one instance. An equal string built at runtime would fill
					// neither combo.
					if (subSystem == "DATED")
						chcCompanyCode.addItem(strEFTCode);
					if (subSystem == "SDPS")
						chcSDPSCode.addItem(strEFTCode);
				}
				// end while

			} // end if not error
		} // end try
		finally
		{
			Session.showStatusMsg("");
		}
	}
	/**
	 * Uses the same request pattern without a sub-system. "ALL" is inserted at index 0 only when
	 * codes came back; otherwise the combo and the BEFT radio are disabled. An error reply changes
	 * nothing.
	 */
	void getBEFTCodes()
	{
		SBParams dParams = new SBParams();
		try
		{
			Session.showStatusMsg("Processing request for...");
			dParams.setMessageId("N LIST OF BEFT CODES");
			dParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
			dParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
			dParams.addParam("EOF","N");
			SBData data = BebSession.getSBOrbClient(dParams).getData(dParams);
			if(!data.hasError())
			{
				Enumeration eList = data.elements();
				String strCode;
				while (eList.hasMoreElements())
				{
					strCode = ((String)eList.nextElement()).trim();
					chcBEFTCode.addItem(strCode);
				}
				if (chcBEFTCode.getItemCount()==0)
				{
					chcBEFTCode.setEnabled(false);
					chbBEFT.setEnabled(false);
				}
				else
				{
					chcBEFTCode.insertItemAt("ALL",0);
					// Makes "ALL" the starting selection. Any item event this causes reaches owner
					// only while the BEFT radio is chosen.
					chcBEFTCode.setSelectedIndex(0);
				}

			} // end if not error
		} // end try
		finally
		{
			Session.showStatusMsg("");
		}
	}
	/**
	 * Mirrors getBEFTCodes for NAEDO codes, filling chcNAEDOCode and disabling it and the NAEDO
	 * radio when the reply is empty.
	 */
	void getNAEDOCodes()
	{
		SBParams dParams = new SBParams();
		try
		{
			Session.showStatusMsg("Processing request for...");
			dParams.setMessageId("N LIST OF NAEDO CODES");
			dParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
			dParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
			dParams.addParam("EOF","N");
			SBData data = BebSession.getSBOrbClient(dParams).getData(dParams);
			if(!data.hasError())
			{
				Enumeration eList = data.elements();
				String strCode;
				while (eList.hasMoreElements())
				{
					strCode = ((String)eList.nextElement()).trim();
					chcNAEDOCode.addItem(strCode);
				}
				if (chcNAEDOCode.getItemCount()==0)
				{
					chcNAEDOCode.setEnabled(false);
					chbNAEDO.setEnabled(false);
				}
				else
				{
					chcNAEDOCode.insertItemAt("ALL",0);
					chcNAEDOCode.setSelectedIndex(0);
				}

			} // end if not error
		} // end try
		finally
		{
			Session.showStatusMsg("");
		}
	}
	/**
	 * Clears the other five radios, then sets pay type SDPS and takes the SDPS combo's current
	 * item as the code.
	 */
	void chbSDPS_itemStateChanged(ItemEvent e)
	{
		chbSSVS.setSelected(false);
		chbOned1.setSelected(false);
		chbDATED.setSelected(false);
		chbBEFT.setSelected(false);
		chbNAEDO.setSelected(false);
		owner.setPayType("SDPS");
		owner.setCoyCode((String)chcSDPSCode.getSelectedItem());
		}

	/**
	 * Sets pay type SSVS and clears the other five radios. It sets no code, so the owner keeps
	 * whichever code was set last.
	 */
	void chbSSVS_itemStateChanged(ItemEvent e)
	{
		owner.setPayType("SSVS");
		chbOned1.setSelected(false);
		chbSDPS.setSelected(false);
		chbDATED.setSelected(false);
		chbBEFT.setSelected(false);
		chbNAEDO.setSelected(false);
	}

	/**
	 * Forwards each selection change to owner as the code, whichever radio is chosen.
	 */
	void chcCompanyCode_itemStateChanged(ItemEvent e)
	{
		owner.setCoyCode((String)chcCompanyCode.getSelectedItem());
	}

	void chcSDPSCode_itemStateChanged(ItemEvent e)
	{
		owner.setCoyCode((String)chcSDPSCode.getSelectedItem());
	}

	/**
	 * Overnight report: sets pay type ONED, clears the other five radios and sets no code.
	 */
	void chbOned1_itemStateChanged(ItemEvent e)
	{
		owner.setPayType("ONED");
		chbSSVS.setSelected(false);
		chbDATED.setSelected(false);
		chbSDPS.setSelected(false);
		chbBEFT.setSelected(false);
		chbNAEDO.setSelected(false);

	}

	/**
	 * Sets pay type BEFT, clears four radios, and takes the BEFT combo's current item as the code.
	 * That item is "ALL" when codes were loaded.
	 */
	void chbBEFT_itemStateChanged(ItemEvent e)
	{
		owner.setPayType("BEFT");
		chbSSVS.setSelected(false);
		chbDATED.setSelected(false);
		chbSDPS.setSelected(false);
		chbOned1.setSelected(false);
		owner.setCoyCode((String)chcBEFTCode.getSelectedItem());
	}

	void chbNAEDO_itemStateChanged(ItemEvent e)
	{
		// Like every other pay type this class sends (SSVS, ONED, DATE, SDPS, BEFT), NAED is four
		// characters long.
		owner.setPayType("NAED");
		chbSSVS.setSelected(false);
		chbDATED.setSelected(false);
		chbSDPS.setSelected(false);
		chbOned1.setSelected(false);
		chbBEFT.setSelected(false);
		owner.setCoyCode((String)chcNAEDOCode.getSelectedItem());
	}
}
