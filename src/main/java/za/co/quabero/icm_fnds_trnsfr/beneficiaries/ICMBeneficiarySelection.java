/*
 * Provides the beneficiary selection screen. The user picks create, import or maintain, and for
 * maintain also picks one selection criterion: single code, code range, all, capture date range or
 * status. The OK button dispatches on the chosen action. Each maintain criterion method fills the
 * shared fields tranType, rangeFrom, rangeTo, fromDate, toDate and sStatus, copies them into the
 * owner through setOwnerValues, asks the owner to display results, and then clears the inputs with
 * refreshSelection. Item listeners on every radio button reset the inputs and switch which fields
 * are editable and where focus goes.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBAccessRadioButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_fnds_trnsfr.importFlow.importFlowBen.ImportFlowManagerBeneficiaries;
import za.co.quabero.importFlow.InvalidBatchType;
import za.co.quabero.orb.SBData;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.AccessPathKeeper;
import za.co.quabero.util.ICMStatus;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField;

public class ICMBeneficiarySelection extends SBPanel
{
	/**
	 * Receives the chosen criteria and is asked to show the next screen; every selection path ends
	 * in a call on it.
	 */
	private ICMBeneficiary owner;

	/**
	 * Set by validateBeneficiary; singleSelection reads it and puts it back to false after
	 * reporting an invalid code.
	 */
	private boolean beneficiaryError = false;
    /**
     * Result of SBUtils.compareDates(fromDate, toDate); dateSelection treats 1 as from after to, 2
     * as invalid dates, and any other value as acceptable.
     */
    private int dateResult;
    private String rangeFrom;
    private String rangeTo;
    private String toDate;
    private String fromDate;
    private String benStatus;
	/**
	 * One-letter mode code set by each selection method: S single, R range, A all, D capture date,
	 * T status.
	 */
	private String tranType;
	private String sStatus;
	/**
	 * Last result returned by validateBeneficiary, kept so singleSelection can read the
	 * beneficiary's values from it.
	 */
	private SBData result;
	
	/**
	 * Assigned near the end of jbInit, so validateBeneficiary only works once construction has
	 * finished.
	 */
	ICMBeneficiarySelectionGridModeller benModeller;
	
	/**
	 * Supplies the status descriptions for the status combo, and maps a chosen description back to
	 * its code in beneficiaryStatus.
	 */
	SBConstantsAccess sbConstantsAccess = new SBConstantsAccess();

    static final int isAlphaNumeric = 0;
    static final int isNumeric = 1;

    JPanel pnlTop = new JPanel(new FlowLayout());
    SBLabel lblCreditorsDetSelection = new SBLabel();
	/**
	 * Makes create, import and maintain mutually exclusive; chbCreate and chbImport also carry
	 * access tokens from setAccessPaths.
	 */
	ButtonGroup cbgSelect = new ButtonGroup ();
	SBAccessRadioButton chbCreate = new SBAccessRadioButton ();
	SBAccessRadioButton chbImport = new SBAccessRadioButton ();
	SBRadioButton chbMaintain = new SBRadioButton ();

	/**
	 * Makes the five maintain criteria mutually exclusive, so OK always acts on at most one of
	 * them.
	 */
	ButtonGroup cbgCredDetSelect = new ButtonGroup ();
    SBGroupBox grbSelect = new SBGroupBox ();
	SBRadioButton chbSingle = new SBRadioButton ();
	/**
	 * Padding label that sits in front of the single-code field so it lines up with the fields
	 * behind the 50-pixel From labels.
	 */
	JLabel singleBlank = new JLabel();
	VerifyTextField txfSingleCode = new VerifyTextField ();
	SBRadioButton chbRange = new SBRadioButton ();
	SBLabel lblRangeFrom = new SBLabel ();
	SBLabel lblRangeTo = new SBLabel ();
	VerifyTextField txfRangeFrom = new VerifyTextField ();
	VerifyTextField txfRangeTo = new VerifyTextField ();
	SBRadioButton chbAll = new SBRadioButton ();
	SBRadioButton chbCaptureDate = new SBRadioButton ();
	SBLabel lblDayFrom = new SBLabel ();
	SBLabel lblDayTo = new SBLabel ();
	VerifyDateField verifyFromDate = new VerifyDateField();
	VerifyDateField verifyToDate = new VerifyDateField();
	SBRadioButton chbBeneficiaryStatus = new SBRadioButton ();
	JLabel statusBlank = new JLabel();
	SBComboBox chcBeneficiaryStatus = new SBComboBox ();

    SBButton btnBeneficiaryDetSelHelp = new SBButton();
	SBButton btnBeneficiaryDetSelOK = new SBButton();

    /**
     * Any exception from jbInit, including an InstantiationException from setAccessPaths, is only
     * printed, so a partly built panel can be returned.
     */
    public ICMBeneficiarySelection (ICMBeneficiary owner)
    {
        try
        {
            this.owner = owner;
    		jbInit();
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
    }
    
    /**
     * Builds the whole screen; the step order matters, as the notes below explain.
     */
    public void jbInit () throws Exception 
    {
    	this.setLayout (new BorderLayout ());

    	lblCreditorsDetSelection.setFont (new Font ("Helvetica", Font.BOLD, 14));

    	grbSelect.setEnabled (false);
    	setTextFieldSize();
    	addToSelectButtonGroup ();
    	addToCriteriaButtonGroup ();

    	addPanelSelectChechboxesActionListeners ();
    	addPanelCriteriaChechboxesActionListeners ();

    	btnBeneficiaryDetSelHelp.addActionListener(new ICMBeneficiarySelection_btnBeneficiaryDetSelHelp_actionAdapter(this));
    	btnBeneficiaryDetSelOK.addActionListener(new ICMBeneficiarySelection_btnBeneficiaryDetSelOK_actionAdapter(this));

    	// Selected after the listeners are added, so any item event it raises reaches
    	// chbCreate_itemStateChanged, which clears and disables the criteria frame.
    	chbCreate.setSelected (true);

		pnlTop.add (lblCreditorsDetSelection);
    	setLabels ();
    	
    	setAccessPaths();
    	
    	addToSelect ();
    	addToMain ();

    	verifyToDate.setContextHelp("Enter date in format YYYYMMDD");
    	verifyFromDate.setContextHelp("Enter date in format YYYYMMDD");
    	txfRangeTo.setContextHelp("Short code identifying your beneficiary");
    	txfRangeFrom.setContextHelp("Short code identifying your beneficiary");
    	txfSingleCode.setContextHelp("Short code identifying your beneficiary");
    	chcBeneficiaryStatus.setContextHelp("This is the current status of the payment record");
    	 
		
    	// A blank first entry means index 0 stands for no status; refreshSelection returns the
    	// combo to it.
    	chcBeneficiaryStatus.addItem(" ");
    	Vector statusDescsFor = sbConstantsAccess.getStatusDescsFor(ICMStatus.BENEFICIARY_TYPE);
    	String statusDesc;
    	try 
    	{
    		// A failure while loading descriptions, including a NullPointerException if the vector
    		// is null, is shown to the user and the rest of setup still runs.
    		for(Enumeration enumeration = statusDescsFor.elements(); enumeration.hasMoreElements(); ){
    		    statusDesc = (String)enumeration.nextElement();
    		    chcBeneficiaryStatus.addItem(statusDesc);
    		}
    	}
    	catch(Exception e)
    	{
    		SBException.showError(e);
    	}
    	
    	chcBeneficiaryStatus.setBackground(Color.WHITE);
     	
		this.benModeller = new ICMBeneficiarySelectionGridModel();

    	// Runs last so the recursive walk reaches every panel added by addToSelect and addToMain.
    	setAllComponentsToWhiteBg(this);
    }
    
	/**
	 * Walks the component tree depth first, recursing into every Container; only JPanel,
	 * SBGroupBox and SBRadioButton instances get a white background.
	 */
	private void setAllComponentsToWhiteBg(Container inputComps)
	{
		Component[] comps = inputComps.getComponents();
		for(Component comp : comps)
		{
			if(comp instanceof Container)
			{
				setAllComponentsToWhiteBg((Container)comp);
			}
			
			if((comp instanceof JPanel)||(comp instanceof SBGroupBox)||(comp instanceof SBRadioButton))
				comp.setBackground(Color.WHITE);
		}
		
	}

	/**
	 * Gives the create and import buttons access tokens from the shared factory; an
	 * InstantiationException goes up to the constructor's catch.
	 */
	private void setAccessPaths() throws InstantiationException
	{
		AccessPathKeeper accessPathKeeper = BenAccessPathFactory.getInstance().getAccessPathKeeper();
		chbCreate.setAccessToken(new AccessToken(accessPathKeeper.getCreateAccessPath()));
		chbImport.setAccessToken(new AccessToken(accessPathKeeper.getImportAccessPath()));
	}

	/**
	 * Each listener only forwards to a named handler. The handlers ignore the event's state
	 * change, so they also run when a button is deselected. In a ButtonGroup, the old button's
	 * deselect event comes before the new button's select event, so the newly chosen button's
	 * settings are the ones that remain.
	 */
	protected void addPanelSelectChechboxesActionListeners ()
    {
		chbCreate.addItemListener (new ItemListener () 
		{
			public void itemStateChanged (ItemEvent event) 
			{
				chbCreate_itemStateChanged (event);
		    }
		});
		
		chbMaintain.addItemListener (new ItemListener () 
		{
			public void itemStateChanged (ItemEvent event) 
			{
				chbMaintain_itemStateChanged (event);
		    }
		});

		chbImport.addItemListener (new ItemListener () 
		{
			public void itemStateChanged (ItemEvent event) 
			{
				chbImport_itemStateChanged (event);
		    }
		});
    }
	
	/**
	 * Same forwarding pattern for the criteria buttons; each handler resets the inputs and sets
	 * which field is editable.
	 */
	protected void addPanelCriteriaChechboxesActionListeners ()
    {
		chbSingle.addItemListener (new ItemListener () 
		{
			public void itemStateChanged (ItemEvent event) 
			{
				chbSingle_itemStateChanged (event);
		    }
		});
		
		chbRange.addItemListener (new ItemListener () 
		{
			public void itemStateChanged (ItemEvent event) 
			{
				chbRange_itemStateChanged (event);
		    }
		});

		chbAll.addItemListener (new ItemListener () 
		{
			public void itemStateChanged (ItemEvent event) 
			{
				chbAll_itemStateChanged (event);
		    }
		});

		chbCaptureDate.addItemListener (new ItemListener () 
		{
			public void itemStateChanged (ItemEvent event) 
			{
				chbCaptureDate_itemStateChanged (event);
		    }
		});

		chbBeneficiaryStatus.addItemListener (new ItemListener () 
		{
			public void itemStateChanged (ItemEvent event) 
			{
				chbBeneficiaryStatus_itemStateChanged (event);
		    }
		});
		
    }

	protected void addToSelectButtonGroup ()
    {
		cbgSelect.add (chbImport);
		cbgSelect.add (chbCreate);
		cbgSelect.add (chbMaintain);
    }
	
	protected void addToCriteriaButtonGroup ()
    {
		cbgCredDetSelect.add (chbAll);
		cbgCredDetSelect.add (chbSingle);
		cbgCredDetSelect.add (chbRange);
		cbgCredDetSelect.add (chbBeneficiaryStatus);
		cbgCredDetSelect.add (chbCaptureDate);
    }
	
    protected void addToMain ()
    {
    	// Five rows: the three action buttons with empty panels between them as spacers.
    	JPanel panel1 = new JPanel (new GridLayout (5, 1));
    	Dimension dimension = new Dimension (160, 18);
    	chbCreate.setPreferredSize (dimension);
    	chbImport.setPreferredSize (dimension);
    	chbMaintain.setPreferredSize (dimension);
   	    panel1.add (chbCreate);
    	panel1.add (new JPanel ());
    	panel1.add (chbImport);
    	panel1.add (new JPanel ());
   	    panel1.add (chbMaintain);
    	panel1.setAlignmentX (Component.CENTER_ALIGNMENT);

    	btnBeneficiaryDetSelOK.setBounds(584, 444, 90, 20);
    	btnBeneficiaryDetSelHelp.setBounds(684, 444, 90, 20);

    	JPanel panel2 = new JPanel ();
    	panel2.setLayout (new BoxLayout (panel2, BoxLayout.Y_AXIS));
    	JPanel panel3 = new JPanel ();
    	panel3.add (pnlTop);
    	JPanel panel4 = new JPanel (new FlowLayout (FlowLayout.CENTER));
    	panel4.add (panel1);
    	panel2.add (panel3);
    	panel2.add (panel4);

    	JPanel panel5 = new JPanel ();
    	panel5.setLayout (new BoxLayout (panel5, BoxLayout.Y_AXIS));
    	JPanel panel6 = new JPanel ();
    	panel6.setLayout (new FlowLayout (FlowLayout.CENTER));
    	panel6.add (grbSelect);
    	panel5.add (panel6);
    	grbSelect.setPreferredSize (new Dimension (800, 278));

    	JPanel panel7 = new JPanel ();
    	panel7.setLayout (new FlowLayout (FlowLayout.TRAILING));
    	panel7.add (btnBeneficiaryDetSelOK);
    	panel7.add (btnBeneficiaryDetSelHelp);

    	// Title and action buttons go at the top, the criteria box in the centre, and OK and Help
    	// at the bottom right.
    	this.add (panel2, BorderLayout.PAGE_START);
    	this.add (panel5, BorderLayout.CENTER);
    	this.add (panel7, BorderLayout.PAGE_END);
    }

    /**
     * The criteria box is a six-row grid. Each of the first five rows is a three-column grid
     * holding the radio button, a first field and a second field or empty filler; the sixth row is
     * empty filler.
     */
    protected void addToSelect ()
    {
    	grbSelect.setLayout (new BorderLayout ());

    	// One GridLayout instance serves as the layout for all five row panels.
    	GridLayout grid = new GridLayout (1, 3);
    	Dimension dimension = new Dimension (180, 18);

    	// Select Frame
		JPanel panel10 = new JPanel (new GridLayout (6, 1));
		JPanel panel11 = new JPanel (grid);
		JPanel panel12 = new JPanel ();
    	chbSingle.setPreferredSize (dimension);
		panel12.add (chbSingle);
		panel11.add (panel12);
		JPanel panel13 = new JPanel ();
		panel13.add (singleBlank);
   		panel13.add (txfSingleCode);
		panel11.add (panel13);
		panel11.add (new JPanel ());
		panel10.add (panel11);	
		JPanel panel14 = new JPanel (grid);
		JPanel panel15 = new JPanel ();
    	chbRange.setPreferredSize (dimension);
		panel15.add (chbRange);
		panel14.add (panel15);
		JPanel panel16 = new JPanel ();
		panel16.add (lblRangeFrom);
   		panel16.add (txfRangeFrom);
		panel14.add (panel16);
		JPanel panel17 = new JPanel ();
		panel17.add (lblRangeTo);
		panel17.add (txfRangeTo);
		panel14.add (panel17);
		panel10.add (panel14);	
		JPanel panel18 = new JPanel (grid);
		JPanel panel19 = new JPanel ();
    	chbAll.setPreferredSize (dimension);
		panel19.add (chbAll);
		panel18.add (panel19);
		panel18.add (new JPanel ());
		panel18.add (new JPanel ());
		panel10.add (panel18);	
		JPanel panel20 = new JPanel (grid);
		JPanel panel21 = new JPanel ();
    	chbCaptureDate.setPreferredSize (dimension);
		panel21.add (chbCaptureDate);
		panel20.add (panel21);
		JPanel panel22 = new JPanel ();
		panel22.add (lblDayFrom);
		panel22.add (verifyFromDate);
		panel20.add (panel22);
		JPanel panel23 = new JPanel ();
		panel23.add (lblDayTo);
		panel23.add (verifyToDate);
		panel20.add (panel23);
		panel10.add (panel20);
    	JPanel panel24 = new JPanel (grid);
		JPanel panel25 = new JPanel ();
    	chbBeneficiaryStatus.setPreferredSize (dimension);
		panel25.add (chbBeneficiaryStatus);
		panel24.add (panel25);
    	JPanel panel26 = new JPanel ();
		panel26.add (statusBlank);
   		panel26.add (chcBeneficiaryStatus);
		panel24.add (panel26);
		panel24.add (new JPanel ());
		panel10.add (panel24);
		panel10.add (new JPanel ());
		
	    grbSelect.add (panel10, BorderLayout.CENTER);
    }

	public void setLabels ()
	{
    	lblCreditorsDetSelection.setText ("Beneficiary Details - Selection");
    	chbCreate.setText ("Create Beneficiary");
    	chbImport.setText ("Import Beneficiaries");
    	chbMaintain.setText ("Maintain Beneficiaries");
        grbSelect.setLabel ("Selection Criteria");
    	chbSingle.setText ("Single");
    	chbRange.setText ("Range");
    	chbAll.setText ("All Beneficiaries");
    	chbCaptureDate.setText ("Specific Day Captured");
    	chbBeneficiaryStatus.setText ("Beneficiary Status");
    	lblRangeFrom.setText ("From");
    	lblRangeTo.setText ("To");
    	lblDayFrom.setText ("From");
    	lblDayTo.setText ("To");
    	singleBlank.setText ("    ");
    	statusBlank.setText ("    ");

    	// All six small labels share a 50 by 18 size so the fields behind them start in the same
    	// column.
    	Dimension dimension = new Dimension (50, 18);
    	singleBlank.setPreferredSize (dimension);
    	statusBlank.setPreferredSize (dimension);
		lblRangeFrom.setPreferredSize (dimension);
		lblRangeTo.setPreferredSize (dimension);
		lblDayFrom.setPreferredSize (dimension);
		lblDayTo.setPreferredSize (dimension);
    	
		btnBeneficiaryDetSelHelp.setText ("Help");
		btnBeneficiaryDetSelOK.setText ("OK");
		
	}

	/**
	 * Gives every input the same 200 by 20 size and caps each beneficiary code entry at 16
	 * characters.
	 */
	public void setTextFieldSize ()
	{
    	Dimension dim10 = new Dimension (200, 20);

    	txfSingleCode.setPreferredSize (dim10);
    	txfRangeFrom.setPreferredSize (dim10);
    	txfRangeTo.setPreferredSize (dim10);
    	verifyFromDate.setPreferredSize (dim10);
    	verifyToDate.setPreferredSize (dim10);
    	chcBeneficiaryStatus.setPreferredSize (dim10);
    	txfRangeFrom.setMaxLength (16);
    	txfRangeTo.setMaxLength (16);
    	txfSingleCode.setMaxLength (16);
	}

	/**
	 * Runs the action of whichever top radio button is selected; if none is selected, nothing
	 * happens.
	 */
	void btnBeneficiaryDetSelOK_actionPerformed (ActionEvent e)
	{
		if (chbCreate.isSelected ())
			createSelection ();
		else if (chbImport.isSelected ())
			importBeneficiary ();
		else if (chbMaintain.isSelected ())
			maintainBeneficiary ();
	}

	void btnBeneficiaryDetSelHelp_actionPerformed (ActionEvent e)
	{
		SBHelp.openHelpURL ("ben_details_select.html", "icmhelp");
	}

	/**
	 * The argument goes straight to setEnabled, so true enables the criteria controls and false
	 * disables them; the status combo is left to setFieldsEditable.
	 */
	void disableFrameSelect (boolean value)
	{
		grbSelect.setEnabled (value);
		lblDayTo.setEnabled (value);
		lblDayFrom.setEnabled (value);
		chbSingle.setEnabled (value);
		chbRange.setEnabled (value);
		chbAll.setEnabled (value);
		chbCaptureDate.setEnabled (value);
		chbBeneficiaryStatus.setEnabled (value);
		txfSingleCode.setEnabled (value);
	 	txfRangeFrom.setEnabled (value);
		lblRangeFrom.setEnabled (value);
		verifyFromDate.setEnabled (value);
		lblRangeTo.setEnabled (value);
    	txfRangeTo.setEnabled (value);
		verifyToDate.setEnabled (value);
	}

	void unselectRadioButtons ()
	{
		chbAll.setSelected (false);
		chbSingle.setSelected (false);
		chbRange.setSelected (false);
		chbCaptureDate.setSelected (false);
		chbBeneficiaryStatus.setSelected (false);
	}

	/**
	 * The criteria fields passed here still hold whatever the last maintain selection stored, or
	 * null if none has run yet.
	 */
	void createSelection ()
	{
		owner.setOptionSelected ("Create Beneficiary");
		owner.displayICMBeneficiaryCreate (tranType, rangeFrom, rangeTo, fromDate, toDate, benStatus, "Selection");
		refreshSelection ();
	}
	
	/**
	 * Starts the beneficiary import flow over the parent frame; an InvalidBatchType from run is
	 * shown to the user.
	 */
	void importBeneficiary ()
	{
		ImportFlowManagerBeneficiaries importer = new ImportFlowManagerBeneficiaries(this.getParentFrame());
		try{
		    importer.run(3);	
		}
		catch(InvalidBatchType e)
		{
			SBException.showError(e);
		}
	}
	
	/**
	 * Single is handled as a range whose ends are the same code: the code is copied into both
	 * range fields and rangeSelection runs. With no criterion selected, nothing happens.
	 */
	void maintainBeneficiary ()
	{
		if (chbSingle.isSelected ())
			{
				txfRangeFrom.setText (txfSingleCode.getText ());
				txfRangeTo.setText (txfSingleCode.getText ());
				rangeSelection ();
			}
		else if (chbRange.isSelected ())
		{
				rangeSelection ();
		}
		else if (chbAll.isSelected ())
		{
				allSelection ();
		}
		else if (chbCaptureDate.isSelected ())
		{
				dateSelection ();
		}
		else if (chbBeneficiaryStatus.isSelected ()) 
		{
				beneficiaryStatus ();
		}
	}

	/**
	 * The status string becomes the owner's selected option; sStatus, not benStatus, is what is
	 * sent as the beneficiary status.
	 */
	void setOwnerValues (String status)
	{
		owner.setOptionSelected (status);
		owner.setTranType (tranType);
		owner.setRangeFrom (rangeFrom);
		owner.setRangeTo (rangeTo);
		owner.setDateFrom (fromDate);
		owner.setDateTo (toDate);
		owner.setBeneficiaryStatus (sStatus);
	}

	/**
	 * Trims the code and requires it to be non-empty, looks it up with tranType S, and on success
	 * opens the modify screen with the looked-up values.
	 */
	void singleSelection ()
	{
		rangeFrom = txfSingleCode.getText ();
		rangeFrom = rangeFrom.trim ();
		
		if (rangeFrom.equals ("") || rangeFrom == null)
		{
			txfSingleCode.requestFocus ();
			MessageBox.information (this, "A beneficiary code is required for this option");
		}
		else
		{
			tranType = "S";
			rangeFrom = rangeFrom.toUpperCase ();
			// A single space marks an unused range end, and eight zeros fill the YYYYMMDD date
			// slots when no date applies.
			rangeTo = " ";
			fromDate = "00000000";
			toDate = "00000000";
			sStatus = "";
			setOwnerValues ("Maintain Single");
			// tranType is set to S above, before this lookup uses it.
			result = validateBeneficiary (rangeFrom);
			if (beneficiaryError == false) 
			{
				Vector vValues = (Vector) result.getVectorOfValues (23).get (0);
				// Inserting at index 2 shifts every later value up one place before the vector
				// goes to the modify screen.
				vValues.insertElementAt ("empty", 2);
				Session.showStatusMsg ("");
				owner.displayICMBeneficiaryModify (vValues, "Selection");
				refreshSelection ();
			}	
			else
			{	
				// The flag is reset here so the next lookup starts clean, then the field is
				// cleared for a new entry.
				beneficiaryError = false;
				txfSingleCode.setText ("");
				txfSingleCode.requestFocus ();
				SBException.showError ("Beneficiary code " + rangeFrom + " is invalid");
			}
		}
	}

	/**
	 * Only the from code is required. The to code is not trimmed and may be empty; for example,
	 * from "abc" and an empty to give rangeFrom "ABC" and rangeTo "".
	 */
	void rangeSelection ()
	{
		tranType = "R";
		rangeFrom = txfRangeFrom.getText ();
		rangeTo = txfRangeTo.getText ();
		fromDate = "00000000";
		toDate = "00000000";
		sStatus = "";

		if (rangeFrom.equals ("") || rangeFrom == null)
		{
			txfRangeFrom.requestFocus ();
			MessageBox.information (this, "A beneficiary code is required in the from range");
		}
		else
		{
			rangeFrom = rangeFrom.toUpperCase ();
			if (rangeTo == null)
				rangeTo = " ";
			else
			rangeTo = rangeTo.toUpperCase ();
			Session.showStatusMsg ("");
			setOwnerValues ("Range");
			owner.displayICMBeneficiaryDetails ();
			refreshSelection ();
		}
	}

	/**
	 * Spaces and zero dates mean no restriction; only tranType A distinguishes this mode.
	 */
	void allSelection ()
	{
		tranType = "A";
		rangeFrom = " ";
		rangeTo = " ";
		toDate = "00000000";
		fromDate = "00000000";
		sStatus = "";
		setOwnerValues ("all");
		owner.displayICMBeneficiaryDetails ();
		refreshSelection ();
	}

	/**
	 * Checks run in this order, and each failure shows a message, moves focus and stops: both
	 * dates empty, invalid from date, invalid to date, from date after the system date, then from
	 * after to.
	 */
	void dateSelection ()
	{
		tranType = "D";
		rangeTo = " ";
		rangeFrom = " ";
		toDate = verifyToDate.getText ();
		fromDate = verifyFromDate.getText ();
    	sStatus = "";
    		
		try
		{
			if (toDate.equals ("") && fromDate.equals (""))
			{
				MessageBox.error (this, "From Date is required ");
				verifyFromDate.requestFocus ();
			}	
			else
			{
				Validation.isValidDate (fromDate);
				if (Validation.isValidDate (fromDate) != 0)
				{
					MessageBox.error (this, "Invalid from date");
					verifyFromDate.requestFocus ();
				}
				else
				{
					// An empty to date defaults to the from date, so entering one date searches
					// that single day.
					if (toDate.equals (""))
						toDate = fromDate;	
					if (Validation.isValidDate (toDate) != 0)
					{
						MessageBox.error (this, "Invalid to date");
						verifyToDate.requestFocus ();
					}
					else
					{	
						// The current date comes from the system through the ORB client; a
						// MainframeConnectionException is caught below and shown to the user.
						String systemDate = SBSystemDateTime.getSystemsDate(IcmSession.getSBOrbClient());
						if (SBUtils.compareDates (fromDate, systemDate) > 0)
						{
		  					MessageBox.error (this, "From date may not be greater than the current date");
		  					verifyFromDate.requestFocus ();
						}
						else
						{
							validateDates ();
							if (dateResult == 1)
							{
								MessageBox.error (this, "From date greater than To date");
								verifyFromDate.requestFocus ();
							}
							else if (dateResult == 2)
							{
								MessageBox.error (this, "Dates are invalid");
								verifyFromDate.requestFocus ();
							}
							else
							{
								setOwnerValues ("Date");
								owner.displayICMBeneficiaryDetails ();
								refreshSelection ();
							}                                                                                                                                            
						}
					}
				}
			}	
		}
		catch (MainframeConnectionException e1)
		{
			SBException.showError (e1);
		}
	}

	/**
	 * The chosen description is turned back into its status code. Unlike the other modes, the
	 * range ends here are empty strings rather than single spaces.
	 */
	void beneficiaryStatus ()
	{
		tranType = "T";
		rangeFrom = "";
		rangeTo = "";
		toDate = "00000000";
		fromDate = "00000000";
		sStatus = (String) chcBeneficiaryStatus.getSelectedItem ();
		sStatus = sbConstantsAccess.getStatusCode(sStatus);
		setOwnerValues ("Status");
		owner.displayICMBeneficiaryDetails ();
		refreshSelection ();
	}

	/**
	 * Reads the first 15 elements and keeps the fifteenth, at index 14. YA or YC gives modify, any
	 * other value gives display. With fewer than 15 elements, nextElement throws
	 * NoSuchElementException.
	 */
	public String getBeneficiaryMode (SBData sbData)
	{
		String modifier = new String ();
		Enumeration enumer = sbData.elements ();
		for (int index = 0; index < 15; index++)
			modifier = (String)enumer.nextElement ();
		String editOrDisp;
		if (modifier.equals ("YA") || modifier.equals ("YC"))
			editOrDisp = "modify";
		else
			editOrDisp = "display";
		return editOrDisp;
	}

	/**
	 * Called after each display and on every radio change, so leftover input never carries into
	 * the next selection.
	 */
	public void refreshSelection ()
	{
		txfSingleCode.setText ("");
		txfRangeFrom.setText ("");
		txfRangeTo.setText ("");
		verifyFromDate.setText ("");
		verifyToDate.setText ("");
		// Index 0 is the blank entry added in jbInit.
		setBeneficiaryStatusSelectedIndex (0);
	}

	/**
	 * Text fields switch editability only, while the status combo is enabled or disabled as a
	 * whole.
	 */
	public void setFieldsEditable (boolean single, boolean rangFrom, boolean rangTo, boolean frmDate, boolean tDate, boolean BenStatus)
	{
		txfSingleCode.setEditable (single);
		txfRangeFrom.setEditable (rangFrom);
		txfRangeTo.setEditable (rangTo);
		verifyFromDate.setEditable (frmDate);
		verifyToDate.setEditable (tDate);
		chcBeneficiaryStatus.setEnabled (BenStatus);
	}

	public void validateDates ()
	{
		// Called only after both dates have passed isValidDate in dateSelection.
		dateResult = SBUtils.compareDates (fromDate, toDate);
	}

	/**
	 * Queries the beneficiary using the current tranType and the given code, with the other
	 * arguments fixed. It records success or failure in beneficiaryError and, on success, clears
	 * the range-from field.
	 */
	public SBData validateBeneficiary (String routeCode)
	{
		Session.showStatusMsg ("");
		result = benModeller.getBeneficiarySBResult (tranType, routeCode, "", "", "", "", "000000", "", "N");
		if (result.hasError () == true)
			beneficiaryError = true;
		else
		{
			beneficiaryError = false;
			txfRangeFrom.requestFocus ();
			txfRangeFrom.setText ("");
		}
		return result;
	}

	/**
	 * Import and create use the same reset: clear the inputs, disable the criteria and move focus
	 * to OK.
	 */
	void chbImport_itemStateChanged (ItemEvent event)
    {
		refreshSelection();
		unselectRadioButtons ();
        disableFrameSelect (false);
        btnBeneficiaryDetSelOK.requestFocus ();
    }
    /**
     * Enables the criteria and selects Single, whose handler then makes only the single-code field
     * editable.
     */
    void chbMaintain_itemStateChanged (ItemEvent event)
    {
		refreshSelection();
    	grbSelect.setEnabled (true);
        disableFrameSelect (true);
    	chbSingle.setEnabled (true);
    	chbSingle.setSelected (true);
	}
    void chbCreate_itemStateChanged (ItemEvent event)
    {
		refreshSelection();
		unselectRadioButtons ();
        disableFrameSelect (false);
        btnBeneficiaryDetSelOK.requestFocus ();
    }

	/**
	 * JComboBox rejects an index outside the list with IllegalArgumentException; that exception is
	 * ignored here, so an out-of-range reset leaves the selection as it was.
	 */
	public void setBeneficiaryStatusSelectedIndex (int index)
	{
		try
		{
			chcBeneficiaryStatus.setSelectedIndex (index);
		}
		catch (IllegalArgumentException iae)
		{
		}
	}

    /**
     * Only the single-code field is editable; Tab goes from it straight to OK.
     */
    void chbSingle_itemStateChanged (ItemEvent event)
    {
    	refreshSelection ();
    	setFieldsEditable (true, false, false, false, false, false);
		txfSingleCode.requestFocus ();
    	txfSingleCode.setNextFocusableComponent (btnBeneficiaryDetSelOK);
    }
	/**
	 * Both range fields are editable, and Tab goes from to OK.
	 */
	void chbRange_itemStateChanged (ItemEvent event)
	{
		refreshSelection ();
    	setFieldsEditable (false, true, true, false, false, false);
    	txfRangeFrom.requestFocus ();
    	txfRangeFrom.setNextFocusableComponent (txfRangeTo);
    	txfRangeTo.setNextFocusableComponent (btnBeneficiaryDetSelOK);
    }
	/**
	 * No input is needed, so focus goes straight to OK.
	 */
	void chbAll_itemStateChanged (ItemEvent event)
	{
		refreshSelection ();
    	setFieldsEditable (false, false, false, false, false, false);
    	btnBeneficiaryDetSelOK.requestFocus ();
    }
	/**
	 * Only the two date fields are editable, and Tab goes from the from date to the to date.
	 */
	void chbCaptureDate_itemStateChanged(ItemEvent event)
	{
		refreshSelection ();
    	setFieldsEditable (false, false, false, true, true, false);
    	verifyFromDate.requestFocus ();
    	verifyFromDate.setNextFocusableComponent (verifyToDate);
	}
	/**
	 * Only the status combo is enabled, and Tab goes from it to OK.
	 */
	void chbBeneficiaryStatus_itemStateChanged (ItemEvent event)
	{
		refreshSelection ();
    	setFieldsEditable (false, false, false, false, false, true);
    	chcBeneficiaryStatus.requestFocus ();
    	chcBeneficiaryStatus.setNextFocusableComponent (btnBeneficiaryDetSelOK);
	}

    /**
     * Shows the expected date format in the status bar while a date field has focus; the
     * focus-lost handlers clear it again.
     */
    void verifyFromDate_focusGained (FocusEvent e)
    {
    	Session.showStatusMsg ("Enter Date in format YYYYMMDD");
    }

    void verifyFromDate_focusLost (FocusEvent e)
    {
    	Session.showStatusMsg ("");
    }

    void verifyToDate_focusGained (FocusEvent e)
    {
    	Session.showStatusMsg ("Enter Date in format YYYYMMDD");
    }

    void verifyToDate_focusLost (FocusEvent e)
    {
    	Session.showStatusMsg ("");
    }
}
