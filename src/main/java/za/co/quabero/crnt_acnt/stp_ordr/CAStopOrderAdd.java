/*
 * Builds and runs the Swing card for adding a current-account stop order. The user picks or
 * inherits an account, enters contact, beneficiary, amount, dates and frequency, and sends them to
 * the host as one parameter message. The card is created with its CAStopOrder owner, whose public
 * fields (account number, branch, display account, cached current date) it reads and writes, so
 * the owner carries the selected account between cards. jbInit wires layout and listeners once,
 * and initializeScreen resets the form and seeds the account and start date. btnOK_actionPerformed
 * checks the dates and calls the host; btnPrint_actionPerformed renders the same values as a
 * report.
 */
package za.co.quabero.crnt_acnt.stp_ordr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.lookups.SBDlgAccountLookup;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SCToolTipManager;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyAlphaField;
import za.co.quabero.validation.control.VerifyAmountField13;
import za.co.quabero.validation.control.VerifyTextField;

public class CAStopOrderAdd extends SBPanel
{
  static final int INVALID_LENGTH = 1;
  static final int NOT_NUMERIC = 3;

  boolean showDlgOnce = true;
  /**
   * Parent controller, set only by the public constructor. Nearly every handler dereferences it,
   * so it must be non-null before any event reaches this panel.
   */
  private CAStopOrder owner = null;
  /**
   * Guards the one-time tooltip setup in initializeScreen and is cleared on the first call.
   */
  private boolean     bFirstTime = true;
  // Host function code: A adds; the amend card sends M
  String strFunction = "A";
  SBData       HostResult;
  /**
   * Parameter message for the host call. A fresh instance is built on every confirmed OK, so
   * nothing carries over between submissions.
   */
  SBParams sbp;
  /**
   * Holds the dialog from the last account lookup. It is read right after invoke and is checked
   * for null before use.
   */
  SBDlgAccountLookup accountLookup;
  //------------------------------------------------ components ------------------------------------------------
  SBXYLayout xylThis            = new SBXYLayout();
  //------------------------------------------------
  SBGroupBox       grbSelection          = new SBGroupBox();
  SBXYLayout       xylAddSelection       = new SBXYLayout();
  SBTextControl    lblAddSelectionAccountNo = new SBTextControl();
  VerifyTextField  tfcAccountNo          = new VerifyTextField();
  //------------------------------------------------
  SBGroupBox       grbContacts           = new SBGroupBox();
  SBXYLayout       xylAddContacts        = new SBXYLayout();
  SBTextControl    lblAddPerson          = new SBTextControl();
  SBTextControl    lblAddTelephone       = new SBTextControl();
  VerifyAlphaField tfcPerson             = new VerifyAlphaField();
  VerifyAmountField13 tfcTelephone       = new VerifyAmountField13();
  //------------------------------------------------
  SBGroupBox       grbStopOrderDate      = new SBGroupBox();
  SBXYLayout       xylAddDate            = new SBXYLayout();
  SBTextControl    lblAddStartDate       = new SBTextControl();
  SBTextControl    lblAddEndDate         = new SBTextControl();
  SBEasyDatePicker tfcStartDate          = new SBEasyDatePicker();
  SBEasyDatePicker tfcEndDate            = new SBEasyDatePicker();
  /**
   * Display pattern handed to both date pickers. btnOK_actionPerformed cuts month and day from the
   * start date text at fixed offsets, which relies on this eight-character year-month-day layout.
   */
  java.text.SimpleDateFormat
                   PATTERN_YEAR_FIRST     = new java.text.SimpleDateFormat("yyyyMMdd");
  //------------------------------------------------
  SBGroupBox       grbFrequency          = new SBGroupBox();
  SBXYLayout       xylAddFrequency       = new SBXYLayout();

  /**
   * Groups the four frequency radio buttons so that selecting one deselects the others. Monthly is
   * selected in jbInit and restored by resetAllFields, so one choice is always set.
   */
  SBButtonGroup    chgFrequency          = new SBButtonGroup();
  SBRadioButton    chbMonthly            = new SBRadioButton();
  SBRadioButton    chbQuarterly          = new SBRadioButton();
  SBRadioButton    chbBiannually         = new SBRadioButton();
  SBRadioButton    chbAnnually           = new SBRadioButton();
  //------------------------------------------------
  SBGroupBox       grbStopOrderInfo            = new SBGroupBox();
  SBXYLayout       xylAddBenef           = new SBXYLayout();
  SBTextControl    lblAddName            = new SBTextControl();
  SBTextControl    lblAddAccountNo       = new SBTextControl();
  SBTextControl    lblAddBank            = new SBTextControl();
  SBTextControl    lblAddBranch          = new SBTextControl();
  SBTextControl    lblAddRef             = new SBTextControl();
  SBTextControl    lblAddAmount          = new SBTextControl();
  VerifyTextField  tfcBenefName          = new VerifyTextField();
  VerifyAmountField13 tfcBenefAccountNo  = new VerifyAmountField13();
  VerifyTextField  tfcBenefBank          = new VerifyTextField();
  VerifyTextField  tfcBenefBranch        = new VerifyTextField();
  VerifyTextField  tfcBenefReference     = new VerifyTextField();
  VerifyAmountField13 tfcBenefAmount     = new VerifyAmountField13();
  //------------------------------------------------
  SBButton         btnBack               = new SBButton();
  SBButton         btnPrint              = new SBButton();
  SBButton         btnOK                 = new SBButton();
  SBButton         btnHelp               = new SBButton();
  //------------------------------------------------
  SBTextControl    lblAddHeading         = new SBTextControl();
  // tool tip
  SCToolTipManager tipHelp               = new SCToolTipManager();

  SBButton         btnLookup             = new SBButton();

  //------------------------------------------------

  private CAStopOrderAdd()
  {
    // A failure in jbInit is only printed, so the constructor never throws and the panel may be
    // left partly built.
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public CAStopOrderAdd(CAStopOrder owner)
  {
    this();
    // Assigned after jbInit has run; nothing in jbInit touches owner, and handlers only reach it
    // once events arrive.
    this.owner = owner;
  }

  //Component initialization
  public void jbInit() throws Exception
  {
    // Each radio button joins the group before its label is set. Selecting Monthly here makes it
    // the default, which is sent as PAYMT-FREQ 1.
    chgFrequency.add( chbMonthly );
    chbMonthly.setSelected( true );
    chbMonthly.setText( "Monthly    " );
    chgFrequency.add( chbQuarterly );
    chbQuarterly.setText( "Quarterly  " );
    chgFrequency.add( chbBiannually );
    chbBiannually.setText( "Bi-annually" );
    chgFrequency.add( chbAnnually );
    chbAnnually.setText( "Annually    " );

    btnBack.setText("Back");
    grbFrequency.setLayout(xylAddFrequency);
    grbFrequency.setLabel("Frequency");
    lblAddEndDate.setText("End   ");
    tfcStartDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    // Both date fields are read-only text, so their values come only through the picker, which
    // also gets its display pattern and focus and mouse listeners here.
    tfcStartDate.setEditable(false);
    tfcStartDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
    tfcStartDate.addFocusListener(new CAStopOrderAdd_tfcStartDate_focusAdapter(this));
    tfcStartDate.addMouseListener(new CAStopOrderAdd_tfcStartDate_mouseAdapter(this));
    tfcEndDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    tfcEndDate.setEditable(false);
    tfcEndDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
    tfcEndDate.addFocusListener(new CAStopOrderAdd_tfcEndDate_focusAdapter(this));
    tfcEndDate.addMouseListener(new CAStopOrderAdd_tfcEndDate_mouseAdapter(this));
    lblAddAccountNo.setText("Account no");
    lblAddBank.setText("Bank name");
    lblAddBranch.setText("Branch name");
    lblAddRef.setText("Reference");
    grbSelection.setLayout(xylAddSelection);
    grbSelection.setLabel("Selection");
    lblAddSelectionAccountNo.setText("Account no");
    btnOK.setText("OK");
    lblAddAmount.setText("Amount");
    tfcBenefName.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    // The lengths set on these fields match the widths used when the host message is built: 25 for
    // the beneficiary name, 16 for the account, 20 for bank and branch, 16 for the reference and
    // 15 for the amount.
    tfcBenefName.setMinLength(1);
    tfcBenefName.setMaxLength(25);
    tfcBenefName.setRequired(true);
    tfcBenefName.addFocusListener(new CAStopOrderAdd_tfcBenefName_focusAdapter(this));
    tfcBenefAccountNo.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    tfcBenefAccountNo.setMaxLength(16);
    tfcBenefAccountNo.setDecimalPlaces(0);
    tfcBenefAccountNo.addFocusListener(new CAStopOrderAdd_tfcBenefAccountNo_focusAdapter(this));
    tfcBenefAccountNo.setMaxLength(16);
    tfcBenefBank.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    tfcBenefBank.setMinLength(1);
    tfcBenefBank.setMaxLength(20);
    tfcBenefBank.setRequired(true);
    tfcBenefBank.addFocusListener(new CAStopOrderAdd_tfcBenefBank_focusAdapter(this));
    tfcBenefBranch.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    tfcBenefBranch.setMinLength(1);
    tfcBenefBranch.setMaxLength(20);
    tfcBenefBranch.setRequired(true);
    tfcBenefBranch.addFocusListener(new CAStopOrderAdd_tfcBenefBranch_focusAdapter(this));
    tfcBenefReference.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    tfcBenefReference.setMinLength(1);
    tfcBenefReference.setMaxLength(16);
    tfcBenefReference.setRequired(true);
    tfcBenefReference.addFocusListener(new CAStopOrderAdd_tfcBenefReference_focusAdapter(this));
    tfcBenefAmount.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    tfcBenefAmount.setMaxLength(15);
    tfcBenefAmount.addFocusListener(new CAStopOrderAdd_tfcBenefAmount_focusAdapter(this));
    tfcAccountNo.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    // The selection account field is grey and not editable. It changes only through the lookup
    // button or from the owner's display account.
    tfcAccountNo.setBackground(java.awt.Color.lightGray);
    tfcAccountNo.setEditable(false);
    lblAddHeading.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
    lblAddHeading.setText("Stop Order - Add");

    // The label is left empty, so the lookup button shows only its image.
    btnLookup.setText("");
    try
    {
      // The icon is loaded relative to the session base URL. A malformed URL or an I/O failure is
      // reported through SBException, and the rest of jbInit still runs.
      btnLookup.setImageURL(new java.net.URL(Session.getBaseURL()+"pictures"+Session.getHostFileSeparator()+"Selbox.gif"));
      System.out.println("URL Address:" + Session.getBaseURL());
    }
    catch (java.net.MalformedURLException e)
    { SBException.showError( e ); }
    catch (java.io.IOException e)
    { SBException.showError( e ); }

    grbContacts.setLabel("Contact");
    lblAddPerson.setText("Person");
    lblAddTelephone.setText("Telephone");
    tfcPerson.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    tfcPerson.setMinLength(1);
    tfcPerson.setMaxLength(25);
    tfcPerson.setUpperCase(false);
    tfcPerson.addFocusListener(new CAStopOrderAdd_tfcPerson_focusAdapter(this));
    tfcPerson.setRequired(true);
    tfcTelephone.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    tfcTelephone.setMaxLength(10);
    tfcTelephone.setDecimalPlaces(0);
    tfcTelephone.addFocusListener(new CAStopOrderAdd_tfcTelephone_focusAdapter(this));
    btnPrint.setText("Print");
    btnHelp.setText("Help");
    grbStopOrderInfo.setLayout(xylAddBenef);
    grbStopOrderInfo.setLabel("Beneficiary Details");
    lblAddName.setText("Name");
    grbStopOrderDate.setLayout(xylAddDate);
    grbStopOrderDate.setLabel("Dates");
    lblAddStartDate.setText("Start");

    setBackground(Color.WHITE);

    // The panel uses a BorderLayout: heading on top, two absolutely positioned columns in the
    // centre, and the button row at the bottom.
    this.setLayout(new BorderLayout());

    JPanel nPanel = new JPanel();
    BoxLayout boxLayout1 = new BoxLayout(nPanel,BoxLayout.Y_AXIS);
    nPanel.setLayout(boxLayout1);

    JPanel panel3 = new JPanel();
    panel3.add(lblAddHeading);
    nPanel.add(panel3);

    JPanel centerPanel= new JPanel();
    FlowLayout flowLayout31 = new FlowLayout(FlowLayout.CENTER);
    centerPanel.setLayout(flowLayout31);

    JPanel panel2   = new JPanel();
    // The left column holds the selection, contact and date boxes. The right column (panel4) holds
    // the beneficiary details and frequency.
    panel2.setLayout(new za.co.quabero.SBLayout.SBXYLayout());
    //------------------------------------------------
    panel2.add(grbSelection, new za.co.quabero.SBLayout.SBXYConstraints(5, 40, 320, 80));
    grbSelection.add(lblAddSelectionAccountNo, new za.co.quabero.SBLayout.SBXYConstraints(10, 10, 70, 20));
    grbSelection.add(tfcAccountNo, new za.co.quabero.SBLayout.SBXYConstraints(90, 10, 104, 20));
    grbSelection.add(btnLookup, new za.co.quabero.SBLayout.SBXYConstraints(194, 10, 21, 20));
    //------------------------------------------------
    panel2.add(grbContacts,    new za.co.quabero.SBLayout.SBXYConstraints( 5, 120, 320, 180));
    grbContacts.setLayout(xylAddContacts);
    grbContacts.add(lblAddPerson, new za.co.quabero.SBLayout.SBXYConstraints(11, 4, 50, 20));
    grbContacts.add(lblAddTelephone, new za.co.quabero.SBLayout.SBXYConstraints(11, 34, 90, 20));
    grbContacts.add(tfcPerson, new za.co.quabero.SBLayout.SBXYConstraints(76, 4, 210, 20));
    grbContacts.add(tfcTelephone, new za.co.quabero.SBLayout.SBXYConstraints(173, 34, 113, 20));
    //------------------------------------------------
    panel2.add(grbStopOrderDate, new za.co.quabero.SBLayout.SBXYConstraints( 5, 310, 320, 100));
    grbStopOrderDate.add(lblAddStartDate, new za.co.quabero.SBLayout.SBXYConstraints(10, 10, 40, 20));
    grbStopOrderDate.add(lblAddEndDate, new za.co.quabero.SBLayout.SBXYConstraints(10, 40, 40, 20));
    grbStopOrderDate.add(tfcStartDate, new za.co.quabero.SBLayout.SBXYConstraints(60, 10, 70, 20));
    grbStopOrderDate.add(tfcEndDate, new za.co.quabero.SBLayout.SBXYConstraints(60, 40, 70, 20));
    //------------------------------------------------
    JPanel panel4   = new JPanel();
    panel4.setLayout(new za.co.quabero.SBLayout.SBXYLayout());
    panel4.add(grbStopOrderInfo, new za.co.quabero.SBLayout.SBXYConstraints(5, 40, 420, 260));
    grbStopOrderInfo.add(lblAddName, new za.co.quabero.SBLayout.SBXYConstraints(10, 10, 90, 20));
    grbStopOrderInfo.add(lblAddAccountNo, new za.co.quabero.SBLayout.SBXYConstraints(10, 40, 90, 20));
    grbStopOrderInfo.add(lblAddBank, new za.co.quabero.SBLayout.SBXYConstraints(10, 70, 90, 20));
    grbStopOrderInfo.add(lblAddBranch, new za.co.quabero.SBLayout.SBXYConstraints(10, 100, 90, 20));
    grbStopOrderInfo.add(lblAddRef, new za.co.quabero.SBLayout.SBXYConstraints(10, 130, 90, 20));
    grbStopOrderInfo.add(lblAddAmount, new za.co.quabero.SBLayout.SBXYConstraints(10, 160, 90, 20));
    grbStopOrderInfo.add(tfcBenefName, new za.co.quabero.SBLayout.SBXYConstraints(110, 10, 180, 20));
    grbStopOrderInfo.add(tfcBenefAccountNo, new za.co.quabero.SBLayout.SBXYConstraints(110, 40, 180, 20));
    grbStopOrderInfo.add(tfcBenefBank, new za.co.quabero.SBLayout.SBXYConstraints(110, 70, 180, 20));
    grbStopOrderInfo.add(tfcBenefBranch, new za.co.quabero.SBLayout.SBXYConstraints(110, 100, 180, 20));
    grbStopOrderInfo.add(tfcBenefReference, new za.co.quabero.SBLayout.SBXYConstraints(110, 130, 180, 20));
    grbStopOrderInfo.add(tfcBenefAmount, new za.co.quabero.SBLayout.SBXYConstraints(110, 160, 180, 20));
    //------------------------------------------------
    panel4.add(grbFrequency,      new za.co.quabero.SBLayout.SBXYConstraints( 5, 310, 420, 100));
    grbFrequency.add(chbMonthly, new za.co.quabero.SBLayout.SBXYConstraints(10, 10, 90, 20));
    grbFrequency.add(chbQuarterly, new za.co.quabero.SBLayout.SBXYConstraints(110, 10, 90, 20));
    grbFrequency.add(chbBiannually, new za.co.quabero.SBLayout.SBXYConstraints(210, 10, 90, 20));
    grbFrequency.add(chbAnnually, new za.co.quabero.SBLayout.SBXYConstraints(310, 10, 90, 20));

    centerPanel.add(panel2);
    centerPanel.add(panel4);

    JPanel panel5 = new JPanel();
    FlowLayout flowLayout4 = new FlowLayout(FlowLayout.TRAILING);
    panel5.setLayout(flowLayout4);

    // panel5 uses FlowLayout, which ignores the SBXYConstraints passed here. The buttons are
    // placed right-aligned in the order they are added: Print, Back, OK, Help.
    panel5.add(btnPrint,new za.co.quabero.SBLayout.SBXYConstraints(384, 443, 90, 20));
    panel5.add(btnBack, new za.co.quabero.SBLayout.SBXYConstraints(484, 443, 90, 20));
    panel5.add(btnOK, new za.co.quabero.SBLayout.SBXYConstraints(584, 443, 90, 20));
    panel5.add(btnHelp, new za.co.quabero.SBLayout.SBXYConstraints(684, 443, 90, 20));

    this.add(nPanel,BorderLayout.PAGE_START);
    this.add(centerPanel,BorderLayout.CENTER);
    this.add(panel5,BorderLayout.PAGE_END);

    // This runs after every component is added, so the recursive walk reaches each nested panel,
    // group box and radio button.
    this.setAllComponentsToWhiteBg(this);

    tfcStartDate.addFocusListener(new CAStopOrderAdd_tfcStartDate_focusAdapter(this));
    tfcEndDate.addFocusListener(new CAStopOrderAdd_tfcEndDate_focusAdapter(this));
    btnOK.addActionListener(new CAStopOrderAdd_btnOK_actionAdapter(this));
    btnBack.addActionListener(new CAStopOrderAdd_btnBack_actionAdapter(this));
    btnPrint.addActionListener(new CAStopOrderAdd_btnPrint_actionAdapter(this));
    btnHelp.addActionListener(new CAStopOrderAdd_btnHelp_actionAdapter(this));
    btnLookup.addActionListener(new CAStopOrderAdd_btnLookup_actionAdapter(this));
    // Whenever the lookup button loses focus, focus is pushed to the contact person field, so
    // tabbing away from the lookup always lands there.
    btnLookup.addFocusListener(new java.awt.event.FocusAdapter()
      {
        public void focusLost(FocusEvent e)
        {
          tfcPerson.requestFocus();
        }
      }
    );

    // Clears any status text left by the previous screen.
    Session.showStatusMsg("");
  }

  /**
   * Walks the component tree depth first. Every Swing component is also an AWT Container, so the
   * recursion visits all descendants, but only panels, group boxes, radio buttons and check boxes
   * are set to white; text fields and buttons keep their own background.
   */
  private void setAllComponentsToWhiteBg(Container container) {
	  for(Component c : container.getComponents()) {
		  if(c instanceof Container) {
			  setAllComponentsToWhiteBg((Container)c);
		  }
		  
			  if(c instanceof JPanel || c instanceof SBGroupBox || c instanceof SBRadioButton || c instanceof SBCheckBox) {
				  c.setBackground(Color.WHITE);
			  }
		  
	  }
  }

  // resets all fields
  void resetAllFields()
  {
    tfcBenefName.setText( "" );
    tfcBenefAccountNo.setText( "" );
    tfcBenefBank.setText( "" );
    tfcBenefBranch.setText( "" );
    tfcBenefReference.setText( "" );
    tfcBenefAmount.setText( "" );
    tfcStartDate.setText( "" );
    tfcEndDate.setText( "" );
    tfcPerson.setText( "" );
    tfcTelephone.setText( "" );
    tfcAccountNo.setText( "" );
    chbMonthly.setSelected( true );
  }

  /**
   * Status-line hints: focus or hover shows a prompt and leaving clears it. The same pattern
   * repeats for the fields below.
   */
  void grbFrequency_focusGained(FocusEvent e)
  {
    Session.showStatusMsg("Select the Stop Order frequency.");
  }

  void grbFrequency_focusLost(FocusEvent e)
  {
    Session.showStatusMsg("");
  }

  void grbFrequency_mouseEntered(MouseEvent e)
  {
    Session.showStatusMsg("Select the Stop Order frequency.");
  }

  void grbFrequency_mouseExited(MouseEvent e)
  {
    Session.showStatusMsg("");
  }

  /**
   * Only non-empty text is checked. A failed length check clears the field first, then
   * isValidAlpha runs on what remains. A non-zero error code shows its message, clears the field
   * and takes focus back.
   */
  void tfcPerson_focusLost(FocusEvent e)
  {
    if (!tfcPerson.getText().equals(""))
    {
      if( tfcPerson.isVisible() )
        if( !Validation.checkLength( tfcPerson, 25, true ) )
          tfcPerson.setText("");

      int errno =  Validation.isValidAlpha(tfcPerson.getText() );

      if (errno != 0)
      {
        MessageBox.error( this, Validation.getErrMsg( errno ) );
        tfcPerson.setText("");
        tfcPerson.requestFocus();
      }
      else
      {
        // Valid text is stored in upper case, which is the form later sent as CONTACT-NAME.
        tfcPerson.setText( tfcPerson.getText().toUpperCase() );
      }

      Session.showStatusMsg("");
    }
  }

  void tfcPerson_focusGained(FocusEvent e)
  {
    Session.showStatusMsg("Enter the contact person. A maximum of 25 characters");
  }

  void tfcPerson_mouseEntered(MouseEvent e)
  {
    Session.showStatusMsg("Enter the contact person. A maximum of 25 characters");
  }

  void tfcPerson_mouseExited(MouseEvent e)
  {
    Session.showStatusMsg("");
  }

  /**
   * Unlike the person field, a failed telephone length check keeps the text and selects it so the
   * user can overtype it. The check runs only while the field is visible.
   */
  void tfcTelephone_focusLost(FocusEvent e)
  {
    if (!tfcTelephone.getText().equals(""))
    {
      if( tfcTelephone.isVisible() )
        if( !Validation.checkLength(tfcTelephone, 10, true) )
          tfcTelephone.selectAll();

      Session.showStatusMsg("");
    }
  }

  void tfcTelephone_focusGained(FocusEvent e)
  {
    Session.showStatusMsg("Enter the contact telephone number. A maximum of 10 characters");
  }

  void tfcTelephone_mouseEntered(MouseEvent e)
  {
    Session.showStatusMsg("Enter the contact telephone number. A maximum of 10 characters");
  }

  void tfcTelephone_mouseExited(MouseEvent e)
  {
    Session.showStatusMsg("");
  }

  void tfcStartDate_focusLost(FocusEvent e)
  {
    Session.showStatusMsg("");
  }

  void tfcStartDate_focusGained(FocusEvent e)
  {
    Session.showStatusMsg("Click to select date");
  }

  void tfcStartDate_mouseEntered(MouseEvent e)
  {
    Session.showStatusMsg("Click to select date");
  }

  void tfcStartDate_mouseExited(MouseEvent e)
  {
    Session.showStatusMsg("");
  }

  /**
   * Leaving the end date sends focus on to the beneficiary name, linking the date group to the
   * right-hand column.
   */
  void tfcEndDate_focusLost(FocusEvent e)
  {
    tfcBenefName.requestFocus();
    Session.showStatusMsg("");
  }

  void tfcEndDate_focusGained(FocusEvent e)
  {
    Session.showStatusMsg("Click to select date");
  }

  void tfcEndDate_mouseEntered(MouseEvent e)
  {
    Session.showStatusMsg("Click to select date");
  }

  void tfcEndDate_mouseExited(MouseEvent e)
  {
    Session.showStatusMsg("");
  }

  /**
   * A failed length check selects the text, but the upper-casing below still runs on the same
   * text.
   */
  void tfcBenefName_focusLost(FocusEvent e)
  {
    if (!tfcBenefName.getText().equals(""))
    {
      if( tfcBenefName.isVisible() )
        if( !Validation.checkLength(tfcBenefName, 25, true) )
          tfcBenefName.selectAll();

      tfcBenefName.setText( tfcBenefName.getText().toUpperCase() );

      Session.showStatusMsg("");
    }
  }

  void tfcBenefName_focusGained(FocusEvent e)
  {
    Session.showStatusMsg("Enter the beneficiary name. A maximum of 25 characters");
  }

  void tfcBenefName_mouseEntered(MouseEvent e)
  {
    Session.showStatusMsg("Enter the beneficiary name. A maximum of 25 characters");
  }

  void tfcBenefName_mouseExited(MouseEvent e)
  {
    Session.showStatusMsg("");
  }

  /**
   * Clears the status line only when something was typed. An empty field leaves the prompt
   * showing.
   */
  void tfcBenefAccountNo_focusLost(FocusEvent e)
  {
    if (!tfcBenefAccountNo.getText().equals(""))
    {
      Session.showStatusMsg("");
    }
  }

  void tfcBenefAccountNo_focusGained(FocusEvent e)
  {
    Session.showStatusMsg("Enter the beneficiary account number. A maximum of 16 characters");
  }

  void tfcBenefAccountNo_mouseEntered(MouseEvent e)
  {
    Session.showStatusMsg("Enter the beneficiary account number. A maximum of 16 characters");
  }

  void tfcBenefAccountNo_mouseExited(MouseEvent e)
  {
    Session.showStatusMsg("");
  }

  /**
   * Bank, branch and reference are upper-cased on every focus loss, empty or not. Their length
   * limits are the ones set in jbInit.
   */
  void tfcBenefBank_focusLost(FocusEvent e)
  {
    tfcBenefBank.setText( tfcBenefBank.getText().toUpperCase() );
    Session.showStatusMsg("");
  }

  void tfcBenefBank_focusGained(FocusEvent e)
  {
    Session.showStatusMsg("Enter the beneficiary bank name. A maximum of 20 characters");
  }

  void tfcBenefBank_mouseEntered(MouseEvent e)
  {
    Session.showStatusMsg("Enter the beneficiary bank name. A maximum of 20 characters");
  }

  void tfcBenefBank_mouseExited(MouseEvent e)
  {
    Session.showStatusMsg("");
  }

  void tfcBenefBranch_focusLost(FocusEvent e)
  {
    tfcBenefBranch.setText( tfcBenefBranch.getText().toUpperCase() );
    Session.showStatusMsg("");
  }

  void tfcBenefBranch_focusGained(FocusEvent e)
  {
    Session.showStatusMsg("Enter the beneficiary branch name. A maximum of 20 characters");
  }

  void tfcBenefBranch_mouseEntered(MouseEvent e)
  {
    Session.showStatusMsg("Enter the beneficiary branch name. A maximum of 20 characters");
  }

  void tfcBenefBranch_mouseExited(MouseEvent e)
  {
    Session.showStatusMsg("");
  }

  void tfcBenefReference_focusLost(FocusEvent e)
  {
    tfcBenefReference.setText( tfcBenefReference.getText().toUpperCase() );
    Session.showStatusMsg("");
  }

  void tfcBenefReference_mouseEntered(MouseEvent e)
  {
    Session.showStatusMsg("Enter the reference. A maximum of 16 characters");
  }

  void tfcBenefReference_mouseExited(MouseEvent e)
  {
    Session.showStatusMsg("");
  }

  void tfcBenefAmount_mouseEntered(MouseEvent e)
  {
    Session.showStatusMsg("Enter the beneficiary amount. A maximum of 15 characters (eg. 12 = 12,00)");
  }

  /**
   * Besides clearing the status, moving the mouse off the amount field reformats any text to two
   * decimals: 12 becomes 12.00 and 7.5 becomes 7.50. Text that does not parse makes new Double
   * throw NumberFormatException, which this method does not catch.
   */
  void tfcBenefAmount_mouseExited(MouseEvent e)
  {
    Session.showStatusMsg("");
    String strInput=tfcBenefAmount.getText();
    if (!strInput.equals(""))
    {
      DecimalFormat  formatter = new DecimalFormat( ("#######0.00"), new DecimalFormatSymbols(Locale.US) );
      String sValue =formatter.format(new Double(strInput));
      tfcBenefAmount.setText(sValue);
    }
  }

  /**
   * Submits the stop order once the user confirms. The start and end dates must be filled,
   * validateAll must report no invalid component, and the date checks must pass; each failure
   * focuses the offending field and returns. Only then are parameters built and sent, with the
   * four buttons disabled during the call.
   */
  void btnOK_actionPerformed(ActionEvent e)
  {
    if (MessageBox.confirm(this, "Add Stop Order?"))
    {
      if (tfcStartDate.getText().trim().equals(""))
      {
        MessageBox.error(this, "Start Date cannot be blank");
        tfcStartDate.requestFocus();
        this.validate();
        return;
      }
      if (tfcEndDate.getText().trim().equals(""))
      {
        MessageBox.error(this, " End Date cannot be blank");
        tfcEndDate.requestFocus();
        this.validate();
        return;
      }
      // validateAll returns the first component that fails its checks, or null. A non-null result
      // only moves focus there, and this method adds no message of its own.
      Component InvalidComp = validateAll(this);

      if (InvalidComp != null)
        InvalidComp.requestFocus();
      else
      {
        try
        {
          // Each date check that needs the host catches MainframeConnectionException and carries
          // on. If the host cannot be reached, that check is skipped rather than blocking the
          // submission.
          if (!SBUtils.checkDateNotInPast(tfcStartDate.getText()))
          {
            tfcStartDate.requestFocus();
            MessageBox.error(this, "Start Date can not be in the past");
            validate();
            return;
          }
        }
        catch (MainframeConnectionException mfce)
        {
        }

        try
        {
          // A true result rejects the date. The offset 2 passed here pairs with the message that
          // the start must be at least today plus 3 days.
          if (SBUtils.checkDateWithinDays(tfcStartDate.getText(), 2))
          {
            tfcStartDate.requestFocus();
            MessageBox.error(this, "Start Date can not be earlier than today plus 3 days");
            validate();
            return;
          }
        }
        catch (MainframeConnectionException mfce)
        {
        }

        try
        {
          if (!SBUtils.checkDateNotInPast(tfcEndDate.getText()))
          {
            tfcEndDate.requestFocus();
            MessageBox.error(this, "End Date can not be in the past");
            validate();
            return;
          }
        }
        catch (MainframeConnectionException mfce)
        {
        }

        // Only a compareDates result of 1 is rejected, as an end before the start. Any other value
        // lets the pair through.
        if (SBUtils.compareDates(tfcStartDate.getText(), tfcEndDate.getText()) == 1)
        {
          tfcEndDate.requestFocus();
          MessageBox.error(this, "End Date can not be earlier than start date");
          validate();
          return;
        }

        sbp = new SBParams();

        // Buttons are disabled before the host call so OK cannot be pressed again mid-request. The
        // finally block re-enables them on every exit path, including exceptions.
        btnPrint.setEnabled(false);
        btnBack.setEnabled(false);
        btnOK.setEnabled(false);
        btnHelp.setEnabled(false);

        // The amount is sent with its decimal point removed, taken from the two-decimal text the
        // amount handlers leave in the field.
        String tempAmount = SBUtils.removeDecimalPoint(tfcBenefAmount.getText());

        //Execute MF request
        try
        {
          Session.showStatusMsg("Processing request...");

          //------Set Param for STOP ORDER ADD (STANDING ORDER ADD)----------
          sbp.setMessageId("N STOP ORDER TRANSACTIONS");
          // Each value is passed through formatString with the width the host field takes. Branch
          // and account number come from the owner, not from the form.
          sbp.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
          sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
          sbp.addParam("FUNCTION", SBUtils.formatString(strFunction, 0, 1));
          sbp.addParam("BRANCH-NO", SBUtils.formatString(owner.strBranchId, 1, 4));
          sbp.addParam("ACCOUNT-NUMBER", SBUtils.formatString(owner.strAccountNo, 1, 13));
          sbp.addParam("CONTACT-NAME", SBUtils.formatString(tfcPerson.getText(), 0, 25));
          sbp.addParam("CANTACT-NO", SBUtils.formatString(tfcTelephone.getText(), 1, 10));
          sbp.addParam("BEN-NAME", SBUtils.formatString(tfcBenefName.getText(), 0, 25));
          sbp.addParam("BEN-ACCOUNT-NUMBER", SBUtils.formatString(tfcBenefAccountNo.getText(), 1, 16));
          sbp.addParam("BEN-BANK-NAME", SBUtils.formatString(tfcBenefBank.getText(), 0, 20));
          sbp.addParam("BEN-BRANCH-NAME", SBUtils.formatString(tfcBenefBranch.getText(), 0, 20));
          sbp.addParam("POL-REF-NO", SBUtils.formatString(tfcBenefReference.getText(), 0, 16));
          sbp.addParam("AMOUNT", SBUtils.formatString(tempAmount, 1, 15));
          sbp.addParam("START-DATE", SBUtils.formatString(tfcStartDate.getText(), 1, 8));
          sbp.addParam("END-DATE", SBUtils.formatString(tfcEndDate.getText(), 1, 8));
          // Frequency becomes a single code: Monthly 1, Quarterly 2, Bi-annually 3, and anything
          // else, which means Annually, 4.
          if (chbMonthly.isSelected())
            sbp.addParam("PAYMT-FREQ", "1");
          else if (chbQuarterly.isSelected())
            sbp.addParam("PAYMT-FREQ", "2");
          else if (chbBiannually.isSelected())
            sbp.addParam("PAYMT-FREQ", "3");
          else
            sbp.addParam("PAYMT-FREQ", "4");

          // Debit month and day are cut from the year-month-day start date: characters 4-5 give
          // the month and 6-7 the day. The blank check above ensures some text exists, but text
          // shorter than six characters would throw StringIndexOutOfBoundsException.
          sbp.addParam("DEBIT-MONTH", SBUtils.formatString(tfcStartDate.getText().substring(4, 6), 1, 2));
          sbp.addParam("DEBIT-DAY", SBUtils.formatString(tfcStartDate.getText().substring(6), 1, 2));

          SBData result = BebSession.getSBOrbClient(sbp).getData(sbp);

          if (result.hasError())
          {
            String strERROR = result.getError();

            // An application message is tested for the success text that follows its prefix; on a
            // match the form is reset and the account is redisplayed. The message is then shown
            // through showError in every error case, including the success text.
            if (SBException.isAppMsg(strERROR))
            {
              if ((strERROR.substring("@MF GEN".length())).startsWith(
                  "Stop Order added succ"))
              {
                resetAllFields();
                tfcAccountNo.setText(owner.strDispAccount);
              }
            }
            SBException.showError(result.getError());
          }
          else
          {
            // This confirmation appears only after a response without an error. Declining it
            // clears the entered fields and keeps the account number on screen.
            if (MessageBox.confirm(this, "Add Stop Order?"))
            {
              MessageBox.information(this, "Stop Order added");
              // The panel is cleared and the owner switches to the enquiry card.
              clearFields(this);
              owner.showEnquiryCard();
            }
            else
            {
              resetAllFields();
              tfcAccountNo.setText(owner.strDispAccount);
            }
          }
        }
        finally
        {
          btnPrint.setEnabled(true);
          btnBack.setEnabled(true);
          btnOK.setEnabled(true);
          btnHelp.setEnabled(true);
          Session.showStatusMsg("Done");
        }
      }
    }
  }

  void tfcStartDate_keyPressed(KeyEvent e)
  {
  }

  /**
   * Returns to the enquiry card when owner.getEnquiry() is true and to the rel card otherwise. The
   * form is reset afterwards, so reopening this card starts empty.
   */
  void btnBack_actionPerformed(ActionEvent e)
  {
    if(owner.getEnquiry())
      owner.showEnquiryCard();
    else
      owner.showRelCard();
    resetAllFields();
  }

  /**
   * Clears the fields, shows the owner's display account and seeds the start date. It then decides
   * focus and OK availability from whether an account is selected.
   */
  public void initializeScreen()
  {
    clearFields( this );

    tfcAccountNo.setText( owner.strDispAccount );

    // The start date is computed once and cached in owner.currentDate. On the first call it comes
    // from the system date with an offset of 3, and the same string is parsed as yyyyMMdd to
    // become the picker's minimum date. A host connection failure resets the cache to empty, so
    // the next call tries again.
    if (owner.currentDate.length() == 0)
    {
      try
      {
        owner.currentDate = SBSystemDateTime.getBusinessDate( SBSystemDateTime.getSystemsDate(), 3 );
        String minDate = SBSystemDateTime.getBusinessDate( SBSystemDateTime.getSystemsDate(), 3 );

        java.text.SimpleDateFormat fromDateFormat = new java.text.SimpleDateFormat("yyyyMMdd");
        try
        {
          java.util.Date fromDate = fromDateFormat.parse(minDate);
          tfcStartDate.setMinDate(fromDate);
        }
        catch (Exception e )
        {
          SBException.showError("Invalid Min Date - "+minDate);
          // Returning here skips the start date, the account check, focus and tooltip setup below,
          // although owner.currentDate already holds the value.
          return;
        }

        tfcStartDate.setText( owner.currentDate );
      }
      catch (MainframeConnectionException mfce)
      {
        owner.currentDate = "";
      }
    }
    else
    {
      tfcStartDate.setText( owner.currentDate );
    }
    // With no account selected, OK stays disabled and focus goes to the lookup button. A
    // successful lookup is what enables OK again.
    if (owner.strAccountNo.length() == 0)
    {
      btnOK.setEnabled( false );
      btnLookup.requestFocus();
    }
    else
      tfcPerson.requestFocus();
    this.validate();

    // Tooltips are registered once per panel instance, so later calls do not add them a second
    // time.
    if ( bFirstTime )
    {
      bFirstTime = false;

      tipHelp.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
      tipHelp.setBackground(Color.white);
      tipHelp.setForeground(Color.black);
      tipHelp.setDelay(300);

      tipHelp.addToolTip( tfcEndDate, "Click to select end date of stop order" );
      tipHelp.addToolTip( tfcStartDate, "Click to select start date of stop order" );

    }
  }

  /**
   * Runs the account lookup dialog with the STOPO selection type. The button is disabled while the
   * dialog call runs and enabled again afterwards, whether or not an account was chosen.
   */
  void btnLookup_actionPerformed(ActionEvent e)
  {
    btnLookup.setEnabled(false);

    String s1 = "Account Selection";
    accountLookup = SBDlgAccountLookup.invoke(getParentFrame(), s1, "STOPO" );


    if ((accountLookup != null) && (accountLookup.isDataAvailable()))
    {
      // The chosen account is formatted to 9 characters. The display form adds four leading zeros,
      // giving 4 + 9 = 13 characters, the width of ACCOUNT-NUMBER and of the print mask.
      String accNo = new String(SBUtils.formatString(accountLookup.getData(), 1, 9));

      if (!owner.strAccountNo.equals(accNo))
      {
      }

      // The selection is written into the owner so other cards and later submissions see the same
      // account, branch and names.
      owner.strAccountNo = accNo;
      owner.strBranchId = accountLookup.getDataColumn("Branch No");
      owner.strBranchName = accountLookup.getDataColumn("Branch Name");
      owner.strAccountName = accountLookup.getDataColumn("Account Name");
      owner.strDispAccount = "0000" + owner.strAccountNo;
      tfcAccountNo.setText(owner.strDispAccount);
      tfcPerson.requestFocus();
      btnOK.setEnabled(true);

    }
    btnLookup.setEnabled(true);

    this.validate();
  }

  void btnHelp_actionPerformed(ActionEvent e)
  {
    SBHelp.openHelpURL("Account_Management"+Session.getHostFileSeparator()+"ca_so_add.html");
  }

  /**
   * Returns true when a required field is empty, after focusing the first such field in the order
   * checked. False means all nine checked fields are filled; the reference is not among them.
   */
  boolean validatePrint()
  {
    if (tfcPerson.getText().length() == 0)
    {
      tfcPerson.requestFocus();
      return true;
    }
    if (tfcEndDate.getText().length() == 0)
    {
      tfcEndDate.requestFocus();
      return true;
    }
    if (tfcStartDate.getText().length() == 0)
    {
      tfcStartDate.requestFocus();
      return true;
    }
    if (tfcTelephone.getText().length() == 0)
    {
      tfcTelephone.requestFocus();
      return true;
    }
    if (tfcBenefAccountNo.getText().length() == 0)
    {
      tfcBenefAccountNo.requestFocus();
      return true;
    }
    if (tfcBenefAmount.getText().length() == 0)
    {
      tfcBenefAmount.requestFocus();
      return true;
    }
    if (tfcBenefBank.getText().length() == 0)
    {
      tfcBenefBank.requestFocus();
      return true;
    }
    if (tfcBenefBranch.getText().length() == 0)
    {
      tfcBenefBranch.requestFocus();
      return true;
    }
    if (tfcBenefName.getText().length() == 0)
    {
      tfcBenefName.requestFocus();
      return true;
    }
    return false;
  }

  /**
   * Prints only when validateAll finds nothing invalid. Otherwise it just focuses the first
   * failing component.
   */
  void btnPrint_actionPerformed(ActionEvent e)
  {
    Component InvalidComp = validateAll(this);

    if (InvalidComp != null)
        InvalidComp.requestFocus();
    else
    {
      SBPrintParams p = new SBPrintParams();

      // Report header and account block: the account and branch go through zero masks of 13 and 6
      // digits, and each is followed by its name on an entry with an empty caption.
      p.setOrientation(1);
      p.setTITLE("CURRENT ACCOUNT - STOP ORDER ADD");
      p.setCaptionDelim(":");

      p.addBlankLine(1);
      p.startGroup();
      p.addParam("Account", SBUtils.displayStringMask(owner.strAccountNo,"0000000000000"));
      p.addParam("",owner.strAccountName);
      p.addBlankLine(1);
      p.addParam("Branch", SBUtils.displayStringMask(owner.strBranchId,"000000"));
      p.addParam("",owner.strBranchName);
      p.endGroup();
      p.addBlankLine(2);
      p.addParam("", "           ");
      p.addParam("", "           ");
      p.addParam("", "               ");
      p.addParam("Beneficiary Details", "");
      p.addBlankLine(2);
      // The body lists each form value under the caption used on screen. Entries with empty
      // captions carry blank or space-only text, and the frequency prints as the label of the
      // selected radio button.
      p.startGroup();
      p.addParam("Contact Person", tfcPerson.getText());
      p.addParam("", "     ");
      p.addParam("Name", tfcBenefName.getText());
      p.addBlankLine(1);
      p.addParam("Telephone", tfcTelephone.getText());
      p.addParam("", "");
      p.addParam("Account no", tfcBenefAccountNo.getText());
      p.addBlankLine(1);
      p.addParam("", "");
      p.addParam("", "");
      p.addParam("Bank name", tfcBenefBank.getText());
      p.addBlankLine(1);
      p.addParam("Start date", tfcStartDate.getText());
      p.addParam("", "");
      p.addParam("Branch name", tfcBenefBranch.getText());
      p.addBlankLine(1);
      p.addParam("End date", tfcEndDate.getText());
      p.addParam("", "");
      p.addParam("Reference", tfcBenefReference.getText());
      p.addBlankLine(1);
      if (chbMonthly.isSelected())
        p.addParam("Frequency", "Monthly");
      else if (chbQuarterly.isSelected())
        p.addParam("Frequency", "Quarterly");
      else if (chbBiannually.isSelected())
        p.addParam("Frequency", "Bi-Annually");
      else
        p.addParam("Frequency", "Annually");
      p.addParam("", "");
      // The amount is re-parsed from the field text, so non-empty text must be numeric here; the
      // earlier validation pass is relied on for that. An empty field prints blank.
      p.addParam("Amount", tfcBenefAmount.getText().length() == 0 ? "" : SBUtils.displayDecimalMask(new Double(tfcBenefAmount.getText()), "#,###,###,###,##0.00"));
      p.addBlankLine(1);
      p.endGroup();

      p.setTEXT(" ** END OF REPORT **", 1);

      // printFrame builds the page canvases for the parameters. pFrame takes a two-dimensional
      // array, here with a single row for this one job, and is shown with the job's orientation.
      printFrame printJob = new printFrame(p, false);
      PrintCanvas allPrintCanvases[][] = new PrintCanvas[1][];
      allPrintCanvases[0] = (PrintCanvas[])printJob.getCanvas();

      (new pFrame(this, allPrintCanvases, printJob.getOrientation(), false)).setVisible(true);
    }
  }

  /**
   * On leaving the field, non-empty text is rewritten with exactly two decimals, rounded half-even
   * (1234.5 becomes 1234.50, 0.375 becomes 0.38). It is then checked without its decimal point
   * against 15 characters: failure selects the text, success moves focus to Monthly. A hidden
   * field sends focus to OK instead, and an empty field just moves focus to Monthly.
   */
  void tfcBenefAmount_focusLost(FocusEvent e)
  {
    if (!tfcBenefAmount.getText().equals(""))
    {
      String strInput=tfcBenefAmount.getText();
      // US symbols, so the format writes the decimal point that removeDecimalPoint later works on.
      DecimalFormat  formatter = new DecimalFormat( ("#######0.00"), new DecimalFormatSymbols(Locale.US) );
      // Non-numeric text throws NumberFormatException here, before any length check runs.
      String sValue =formatter.format(new Double(strInput));
      tfcBenefAmount.setText(sValue);

      if( tfcBenefAmount.isVisible() )
        if( !Validation.checkAmount(SBUtils.removeDecimalPoint(tfcBenefAmount.getText()), 15, true) )
          tfcBenefAmount.selectAll();
        else
          chbMonthly.requestFocus();
      else
      {
        btnOK.requestFocus();
        this.validate();
      }

      Session.showStatusMsg("");
    }
    else
    {
      chbMonthly.requestFocus();
    }
  }

  void tfcBenefAmount_focusGained(FocusEvent e)
  {
    Session.showStatusMsg("Enter the beneficiary amount. A maximum of 15 characters (eg. 12 = 12,00)");
  }

}
