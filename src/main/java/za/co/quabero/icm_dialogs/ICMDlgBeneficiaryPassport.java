package za.co.quabero.icm_dialogs;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.border.BevelBorder;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.SBComponents.SBXYConstraintsG;
import za.co.quabero.SBComponents.SBXYLayoutG;
import za.co.quabero.icm_bop_data.ICMBOPCountryCodes;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SbUiUtil;
import za.co.quabero.validation.control.SwiftTextField;

public class ICMDlgBeneficiaryPassport extends JDialog implements KeyListener
{
	//==================================================== Instance Variables
	private boolean dataAvailable = false;////////Ensures user is warned if something was entered
	private int result = 0;  ///////////////Result
	private boolean enterOK = true;		////////////////Enabled??
	private boolean escapeCancel = true;		////////////////Enabled??
	private boolean f1Help = true; 	//**********F1 Enabled ?????
	boolean protection = true;

	// country codes
	private ICMBOPCountryCodes countryCodes;

	SBLabel lblPassportID = new SBLabel();
	SBLabel lblPassportCountry = new SBLabel();
	SBGroupBox grbClientDetails = new SBGroupBox("Beneficiary Passport Details");
	XYLayout xYLayout1 = new XYLayout();
	SwiftTextField txfPassportID = new SwiftTextField();
 	/**
 	 * Created in jbInit after the country list is loaded, because the constructor needs the sorted
 	 * descriptions.
 	 */
 	SBComboBox chcCountryCode;
	
////////////////////////////////////////////////////
	static final String CANCEL_COMMAND = "Cancel";
	static final String HELP_COMMAND = "Help";
	static final String OK_COMMAND = "OK";
////////////////////////////////////////////////////

	boolean hasError;

	SBBevelPanel pnlMain = new SBBevelPanel();
	BorderLayout borderLayoutPnlMain = new BorderLayout();
	SBBevelPanel pnlDialog = new SBBevelPanel();
	SBBevelPanel pnlHolder = new SBBevelPanel();
	BorderLayout borderLayoutPnlDialog = new BorderLayout();
	SBXYLayoutG SBXYLayoutPnlHolder = new SBXYLayoutG();
	SBStatusBar statusBar = new SBStatusBar();
	SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();

     /////added parameters so that fields can be displayed
 	String sPassportID, sPassportCountry, sBenType, sBenResStatus, errorMess;
	String sCancelMsg = "Entered details will be lost. Do you want to continue";

	/** Constructor ---> Used to create a dialog box with dynamic label and fie ds allocation
	  * @parameter <code>frame</code> takes in a frame item for floatability
	  * @parameter <code>string</code> for the dialog heading
	  * */
	public ICMDlgBeneficiaryPassport(boolean protection, JFrame frame, String s, boolean b ,String sPassportID,String sPassportCountry,
									 String sBenType,String sBenResStatus)
	{
		super(frame, s, b);
		this.protection = protection;
	//////for the dialogue box - instance held
	this.sPassportID=sPassportID;
	this.sPassportCountry=sPassportCountry;

	this.sBenType=sBenType;
	this.sBenResStatus=sBenResStatus;

		try
		{
			jbInit();
			getContentPane().add(pnlMain, BorderLayout.CENTER);
			
			//////centre the dialog on screen
			// *********************************************************************
			Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();
			int frameWidth = SBXYLayoutPnlHolder.getWidth();
			// 40 and 25 are added to the holder height to allow for the button bar and status bar
			// below it. This is only an estimate for centring; pack later sets the real size
			// without moving the top-left corner.
			int frameHeight = SBXYLayoutPnlHolder.getHeight() + 40 + 25;
			setLocation((screensize.width - frameWidth) / 2, (screensize.height - frameHeight) / 2);
			
			// Set all components to white bg
			SbUiUtil.setAllComponentsToWhiteBg(this);
			
			// Called after jbInit so every child already exists; the dialog is registered on each
			// component so Escape, Enter and F1 work whichever field has focus.
			listenForKeys(this);

			// Size the dialog to its contents
			pack();
		}
		catch(Exception e)
		{
			// A failure while building the UI is only printed; the dialog is still created and may
			// be partly built.
			e.printStackTrace();
		}
	}

	/** used to build the dialogue box */
	private void jbInit() throws Exception
	{
		this.setResizable(false);
		pnlMain.setSize(new Dimension(300, 400));

		pnlMain.addComponentListener(new ICmDlgBeneficiaryPassport_pnlMain_componentAdapter(this));
		pnlDialog.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
		SBXYLayoutPnlHolder.setWidth(365);
		SBXYLayoutPnlHolder.setHeight(160);
	    dlgButtonBar.setLabels(new String[] {OK_COMMAND, CANCEL_COMMAND});
		grbClientDetails.setLayout(xYLayout1);
		lblPassportID.setText("Passport Number");
		lblPassportCountry.setText("Passport Country");
		txfPassportID.setForeground(new Color(0, 0, 127));
		txfPassportID.setFont(new Font("Helvetica", 0, 12));
		txfPassportID.addFocusListener(new ICmDlgBeneficiaryPassport_txfPassportID_focusAdapter(this));
		txfPassportID.setText(sPassportID);
		txfPassportID.setMinLength(0);  //0 --> not mandatory
		txfPassportID.setMaxLength(20);
		txfPassportID.setContextHelp("This is the beneficiary's passport number");
        countryCodes = new ICMBOPCountryCodes();
		// The TreeSet sorts the descriptions and drops duplicates before they fill the combo box,
		// so the order depends on the descriptions, not on the code table.
		TreeSet countrynames = new TreeSet(countryCodes.getCountryDesc());
		chcCountryCode = new SBComboBox(countrynames.toArray());
		// An unknown or null code gives whatever getCountryDesc returns; a description missing
		// from the list leaves the combo box selection as it was.
		chcCountryCode.setSelectedItem(countryCodes.getCountryDesc(sPassportCountry));
		chcCountryCode.setContextHelp("This is the beneficiary's passport issuing country");
		chcCountryCode.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chcCountryCode_actionPerformed(e);
			}
		});
		/////////******** enable or protect the fields
		setAllFieldsProtected(protection);
		/////default button disabled
		setOKEnabled(false);

		dlgButtonBar.addActionListener(new ICmDlgBeneficiaryPassport_dlgButtonBar_actionAdapter(this));
		pnlHolder.setLayout(SBXYLayoutPnlHolder);
		pnlDialog.setLayout(borderLayoutPnlDialog);
		pnlMain.setLayout(borderLayoutPnlMain);
		pnlMain.add(pnlDialog, BorderLayout.CENTER);
		pnlDialog.add(pnlHolder, BorderLayout.CENTER);

		// set the fields dynamically
		grbClientDetails.add(lblPassportID, new SBXYConstraintsG(15, 22, -1, -1));
		grbClientDetails.add(txfPassportID, new SBXYConstraintsG(125, 22, 200, 20));
		grbClientDetails.add(lblPassportCountry, new SBXYConstraintsG(15, 62, 100, -1));
		grbClientDetails.add(chcCountryCode, new SBXYConstraintsG(125, 62, 200, -1));


		pnlHolder.add(grbClientDetails, new XYConstraints(10, 15, 345, 125));
		pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
		pnlMain.add(statusBar, BorderLayout.SOUTH);
	}



//==================================================== Instance Methods 

	/** 
	 @return boolean
	 */
	public boolean isDataAvailable()
	{
		return dataAvailable;
	}

	/** 
	 @return int
	 */
	public int getResult()
	{
		return result;
	}

	/**
	 * used to indicate that data is available
	 */
	protected void setDataAvailable(boolean b)
	{
		dataAvailable= b;
	}

	/**
	 * Sets the passport number shown in the text field
	 */
	public void setPassportID(String sPassportID)
	{
		if(sPassportID != null)
		 	txfPassportID.setText(sPassportID);
	}

	/**
	 * Selects the country description matching the given country code
	 */
	public void setPassportCountry(String sCountryCode){
		if(sCountryCode != null){
			chcCountryCode.setSelectedItem(countryCodes.getCountryDesc(sCountryCode));
		}
		
	}

	/** 
	 * Used to allow user to retrieve the passport number
	 * @return String
	 */
	public String getPassportID()
	{
		return txfPassportID.getText();
	}

/**
 * Returns the country code of the country selected in the combo box,
	  * or a single space if no code matches the selection
	  * @return String
	  */

	public String getPassportCountry(){
		String Country;
        String Description;
        Description = (String)chcCountryCode.getSelectedItem();
		Country = countryCodes.getCountryCode(Description);

		// A single space, not null, is returned when the description has no code, so callers
		// always get a non-null value.
		if (Country==null) Country=" ";

		return Country;
	}

	/** Called upon action events being generated from the JDialog Components */

	protected void processActionEvent(ActionEvent ae)
	{
		///auto close on cancell
		if (ae.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND))
		{
			//cancel action requires user to confirm action
			if (dataAvailable)
			{
				// If the user answers no, nothing changes and the dialog stays open with its edits
				// intact.
				if (MessageBox.confirmYN(this,sCancelMsg))
				{
										//////restore the original values
										txfPassportID.setText(sPassportID);
										// Both fields are reset to the values passed to the
										// constructor before disposing, so a later getPassportID
										// or getPassportCountry on this instance returns the
										// original data, not the discarded edits.
										chcCountryCode.setSelectedItem(countryCodes.getCountryDesc(sPassportCountry));
					setDataAvailable(false);
					// Result codes used here: 4 for cancel, 1 for an accepted OK, 6 for help; 0
					// means the dialog was closed without any of these.
					result = 4;
					dispose();
				}
			} else {
				setDataAvailable(false);
				result = 4;
				dispose();
			}
		}

		//For OK button, validate the contents of the fields
		if (ae.getActionCommand().equalsIgnoreCase(OK_COMMAND))
		{
			 // validateFields returns true when an error was found, so the dialog closes with
			 // result 1 only when validation passes; on failure it stays open with focus on the
			 // bad field.
			 if (!(validateFields()))
			 {
				result = 1;
				this.dispose();
			}
		}
		// Command names are compared case-insensitively, and all three checks are separate ifs, so
		// the order of the blocks does not matter.
		if (ae.getActionCommand().equalsIgnoreCase(HELP_COMMAND))
		{
			// Help only records result 6; the dialog stays open.
			result = 6;
		}
	}


	/**
	 * Adds keylistener to be able to controll the way this Dialog handles key events.
	 */
	protected void listenForKeys(Component comp)
	{
		// Remove key listener to prevent multiple additional of the same keylistener
		// if key listener does not exist it will just do nothing
		comp.removeKeyListener(this);
		
		// Add this as key listener
		comp.addKeyListener(this);
		
		// Test for a container
		if( comp instanceof Container )
		{
			Container comps = (Container)comp;
			int componentCount = comps.getComponentCount();
			
			for ( int iCtr = 0; iCtr < componentCount; iCtr++ )
			{
				// go through all components contained in this container
				// and recurs to capture events.
        listenForKeys(comps.getComponent(iCtr));
      }
		}
	}
	public void keyPressed(KeyEvent e)
	{
		// Check for escape button
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel && (e.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK)) == 0 ) 
		{
			// Cancel button
			processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
		} else if( e.getKeyCode() == KeyEvent.VK_ENTER && enterOK && (e.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.ALT_MASK)) == 0 ) 
		{ 
			// Enter triggers OK only when Ctrl is held exactly when the source is an AWT TextArea:
			// plain Enter in other fields, Ctrl+Enter inside a TextArea. Ctrl+Enter outside a
			// TextArea and plain Enter in a TextArea do nothing.
			if((e.getModifiers() & InputEvent.CTRL_MASK) != 0 == e.getSource() instanceof TextArea)
				// Execute OK Button
				processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
		} else if( e.getKeyCode() == KeyEvent.VK_F1 && f1Help && (e.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK)) == 0 ) 
		{
			// Help button
			processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
		}
	}
	
	public void keyTyped(KeyEvent e)
	{
	
			/////flag that field info has been edited
			setDataAvailable(true);
	}
	
	public void keyReleased(KeyEvent e)
	{
	}

	void chcCountryCode_actionPerformed(ActionEvent e)
	{
		// A change of country counts as an edit too. It also fires for the programmatic
		// setSelectedItem in jbInit only if the listener is already attached; it is attached
		// afterwards, so the initial value is not flagged.
		setDataAvailable(true);
	}

	/**
	 * validate user input
	 */
	public boolean validateFields()
	{
		hasError = false;

		// A one-character number is rejected, while an empty number passes because minimum length
		// 0 makes the field optional.
		if (!hasError && txfPassportID.getText().length() == 1)
		{
			MessageBox.error(this, "Passport Number must be minimum of 2 characters");
			txfPassportID.requestFocus();
			hasError = true;
		}

		// The country is only demanded once a number of two or more characters is entered. Index 0
		// is treated as "nothing chosen", which relies on the first sorted description acting as
		// that placeholder.
		if (!hasError && txfPassportID.getText().length() > 1 && chcCountryCode.getSelectedIndex() == 0)
		{
			MessageBox.error(this, "Passport Country is mandatory. Please select beneficiary's passport issuing country");
			chcCountryCode.requestFocus();
			hasError = true;
		}

		return hasError;
	}

	/**
	 * Use to enable the OK default button
	 */
	public void setOKEnabled(boolean b)
	{
		// Enable or disable the OK button and the Enter key
		dlgButtonBar.setButtonEnabled(OK_COMMAND, b);
		enterOK = b;
	}

	void pnlMain_componentShown(ComponentEvent e)
	{
		txfPassportID.requestFocus();
	}

	void txfPassportID_focusGained(FocusEvent e)
	{
		statusBar.setText("Enter the beneficiary passport information");
		// OK becomes available as soon as the passport field gains focus, even when the fields are
		// protected, because this handler does not check protection.
		setOKEnabled(true);

	}

	public void setAllFieldsProtected(boolean option){
		// Despite its name, passing true enables the fields and false disables them.
		txfPassportID.setEnabled(option);
		chcCountryCode.setEnabled(option);
		setOKEnabled(option);
	}


}

class ICmDlgBeneficiaryPassport_txfPassportID_focusAdapter extends java.awt.event.FocusAdapter
{
	ICMDlgBeneficiaryPassport adaptee;

	ICmDlgBeneficiaryPassport_txfPassportID_focusAdapter(ICMDlgBeneficiaryPassport adaptee)
	{
		this.adaptee = adaptee;
	}

	public void focusGained(FocusEvent e)
	{
        adaptee.txfPassportID_focusGained(e);
	}


}

//////////////////////////////
class ICmDlgBeneficiaryPassport_pnlMain_componentAdapter extends ComponentAdapter
{
	ICMDlgBeneficiaryPassport adaptee;

	ICmDlgBeneficiaryPassport_pnlMain_componentAdapter(ICMDlgBeneficiaryPassport adaptee)
	{
		this.adaptee = adaptee;
	}

	public void componentShown(ComponentEvent e)
	{
		adaptee.pnlMain_componentShown(e);
	}
}

class ICmDlgBeneficiaryPassport_dlgButtonBar_actionAdapter implements ActionListener
{
	ICMDlgBeneficiaryPassport adapter;

	ICmDlgBeneficiaryPassport_dlgButtonBar_actionAdapter(ICMDlgBeneficiaryPassport adaptee)
	{
		this.adapter = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adapter.processActionEvent(e);
	}
	

}
