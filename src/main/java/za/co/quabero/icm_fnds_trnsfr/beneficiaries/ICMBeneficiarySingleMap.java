/*
 * Builds one Swing panel for capturing, showing and maintaining a single beneficiary record, and
 * sends that record to the server as fixed-width request parameters. jbInit lays out the fields
 * and wires the listeners. The setData overloads load a record from a DataRow, a Vector, an
 * Enumeration or an SBData reply, and validateBeneficiary checks the entries. maintainBeneficiary,
 * maintainBeneficiaryLimit and updateBeneficiaryStatus send their requests through IcmSession's
 * orb client, write the returned status back into whichever of returnDataRow or returnVector was
 * supplied, and ask the owning ICMBeneficiary to refresh its grid. The protect and unprotect
 * methods switch fields on and off according to displayFunction, the beneficiary type and the SBSA
 * choice, and callers set sFunction and supply a row or vector before calling a maintain method.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import com.borland.dbswing.JdbComboBox;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_bop_data.ICMBOPCountryCodes;
import za.co.quabero.icm_util.CurrencyList;
import za.co.quabero.init_params.icm.ICMinitCurr;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBSwiftConversion;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.SwiftTextField;
import za.co.quabero.validation.control.VerifyAmountField;
import za.co.quabero.validation.control.VerifyTextField;

public class ICMBeneficiarySingleMap extends SBPanel {
  /**
   * Host screen that opens the SWIFT, address and passport dialogs, reports the previous screen
   * and refreshes the grid. Only the two-argument constructor assigns it.
   */
  private ICMBeneficiary owner;

  /**
   * Return codes of the validate and maintain methods. On a server error the maintain methods and
   * updateBeneficiaryStatus return 1 instead, so a test for SUCCESSFUL is the one that catches
   * every failure.
   */
  static final int SUCCESSFUL = 0;
  static final int UNSUCCESSFUL = -1;
  /**
   * Type selectors passed to SBUtils.formatString and to SBSwiftConversion's formatField,
   * unFormatField and getFieldType. The value 2 is used alongside them as a third type for sort
   * codes.
   */
  static final int isAlphaNumeric = 0;
  static final int isNumeric = 1;
  /**
   * Charge indicator codes. The methods below compare and send the same three literals directly
   * rather than these constants.
   */
  static final String isOwn = "OUR";
  static final String isBeneficiary = "BEN";
  static final String isShare = "SHA";
  /**
   * Action code set through setFunction. maintainBeneficiary sends it as the one-character ACTION
   * and branches on "A", "U" and "D". updateBeneficiaryStatus sends it as the three-character
   * STATUS and tests for "LOC", so it must hold the right kind of code before each call.
   */
  private String sFunction = new String();
  private String sDisplayFunction = new String();
  private String sUpdateStatus = new String();
  /**
   * Server status code of the record. setData loads it, each successful reply replaces it,
   * getStatusCode reads it and clearFields blanks it.
   */
  private String beneficiaryStatusCode = new String();
  private String beneficiaryStatusDesc = new String();
  /**
   * Holds the selected residential status display text, as written by protectForEntity and
   * unProtectForIndividual.
   */
  private String residenceStatusCode = new String();
  /**
   * Grid target for write-back. setData(DataRow) and setDataRow fill returnDataRow, and
   * setData(Vector) fills returnVector. The maintain methods check the row first, so when both are
   * set only the row is updated.
   */
  private DataRow returnDataRow;
  private Vector returnVector;
  /**
   * Source of the country descriptions that fill chcCountryCode in jbInit.
   */
  private ICMBOPCountryCodes countryCodes;
  private boolean offShoreWarned = false;
  private boolean displayMode = false;

  /**
   * Bold title that shows displayFunction at the top of the panel.
   */
  SBLabel lblAdd = new SBLabel();
  SBButton btnBeneficiaryDetCancel = new SBButton();
  SBButton btnBeneficiaryDetHelp = new SBButton();
  SBButton btnDestSwiftAddr = new SBButton("Swift Address");
  SBButton btnReceiversCorresAddr = new SBButton("Receivers Correspondent Address");
  SBButton btnBeneficiaryAddr = new SBButton("Address Details");
  SBButton btnBeneficiaryPassport = new SBButton("Passport Details");

  SBLabel txcBeneficiaryName = new SBLabel();
  SBLabel txcBeneficiarySurname = new SBLabel();
  SBLabel txcBeneficiaryGender = new SBLabel();
  SBLabel txcBeneficiaryStatus = new SBLabel();
  SBLabel txcBeneficiaryFaxNo = new SBLabel();
  SBLabel txcBeneficiaryBankersName = new SBLabel();
  SBLabel txcBeneficiaryAccountNo = new SBLabel();
  SBLabel txcItemCurrency = new SBLabel();
  SBLabel txcItemLimit = new SBLabel();
  SwiftTextField txfBeneficiaryName = new SwiftTextField();
  VerifyAmountField txfItemLimit = new VerifyAmountField();
  VerifyTextField txfBeneficiaryAccountNo = new VerifyTextField();
  /**
   * Currency choice that drives txfItemLimit's decimal places through
   * chcItemCurrency_actionPerformed and setDecimals.
   */
  SBComboBox chcItemCurrency = new SBComboBox();
  SBComboBox chcBeneficiaryStatus = new SBComboBox();
  /**
   * The three address lines, like the city, zip, state and country fields below and the passport
   * fields, are not added to any container in jbInit. They are filled from the owner's dialogs by
   * btnBeneficiaryAddr_actionPerformed and btnBeneficiaryPassport_actionPerformed.
   */
  SwiftTextField txfBeneficiaryAddress1 = new SwiftTextField();
  SwiftTextField txfBeneficiaryAddress2 = new SwiftTextField();
  SwiftTextField txfBeneficiaryAddress3 = new SwiftTextField();
  SwiftTextField txfBeneficiaryFaxNo = new SwiftTextField();
  SwiftTextField txfBeneficiarySurname = new SwiftTextField();
  SwiftTextField txfBeneficiaryCity = new SwiftTextField();
  SwiftTextField txfBeneficiaryZipCode = new SwiftTextField();
  SwiftTextField txfBeneficiaryState = new SwiftTextField();
  SwiftTextField txfBeneficiaryCountry = new SwiftTextField();
  SBComboBox chcBeneficiaryGender = new SBComboBox();
  SwiftTextField txfBeneficiaryBankersName = new SwiftTextField();
  SBLabel txcCorrespondentSWIFTAddress = new SBLabel();
  SwiftTextField txfCorrespondentSWIFTAddress = new SwiftTextField();

  SBGroupBox grbClientDetails = new SBGroupBox("Beneficiary Details");
  SBLabel txcBeneficiaryCode = new SBLabel();
  XYLayout xYLayout1 = new XYLayout();
  SwiftTextField txfBeneficiaryCode = new SwiftTextField();
  SwiftTextField txfPassportID = new SwiftTextField();
  SwiftTextField txfPassportCountry = new SwiftTextField();
  SBGroupBox grbBankUse = new SBGroupBox("Bank Use");
  SBLabel txcCharges = new SBLabel();
  XYLayout xYLayout3 = new XYLayout();
  SBRadioButton chbOwn = new SBRadioButton();
  SBRadioButton chbShare = new SBRadioButton();
  SBRadioButton chbBeneficiary = new SBRadioButton();
  /**
   * Each group keeps at most one of its radio buttons selected: one charge indicator, and one of
   * bankers account or sort code.
   */
  ButtonGroup chgCharges = new ButtonGroup();
  ButtonGroup chgBankersDetails = new ButtonGroup();
  SBLabel txcBenBankBranchName = new SBLabel();
  SwiftTextField txfBeneficiaryBankersBranch = new SwiftTextField();
  SwiftTextField txfBeneficiaryBankersAddress1 = new SwiftTextField();
  SwiftTextField txfBeneficiaryBankersAddress2 = new SwiftTextField();
  SBLabel txcBeneficiaryBankersAddress = new SBLabel();
  SwiftTextField txfDestinationSWIFTAddress = new SwiftTextField();
  SwiftTextField txfSortCode = new SwiftTextField();
  SBLabel txcCountryCode = new SBLabel();
  /**
   * Created in jbInit rather than here because its items come from countryCodes, which jbInit
   * builds first.
   */
  SBComboBox chcCountryCode;
  JdbComboBox dbSwingCountryCode = new JdbComboBox();
  SwiftTextField txfStatus = new SwiftTextField();
  SBLabel txcAddSWIFTAddress = new SBLabel();
  SwiftTextField txfAddSWIFTAddress = new SwiftTextField();
  XYLayout xYLayout4 = new XYLayout();
  XYLayout xYLayout5 = new XYLayout();
  SBRadioButton chbSortCode = new SBRadioButton();
  SBRadioButton chbBankersAccount = new SBRadioButton();
  SBGroupBox grbBankersDetails = new SBGroupBox("Charges");
  /**
   * Flags handed to owner.updateGrid that tell it whether the change was an insert, a delete or,
   * with both false, an update.
   */
  boolean bInsert = false;
  boolean bDelete = false;
  /**
   * Converts between the status and type display names shown in the combos and their codes through
   * getStatusCode, getStatusName and getTypeCode, and supplies the list of status names.
   */
  ICMBeneficiaryStatus benCodes = new ICMBeneficiaryStatus();
  /**
   * Screen mode text, also used as the panel title. The handlers compare it with literals such as
   * "Beneficiary Details - Display" to decide whether fields may be unlocked, and it is passed to
   * each of the owner's dialogs.
   */
  String displayFunction;
  /**
   * Scratch values overwritten by the protect and maintain methods. sbsaInd holds the combo text
   * after protectForSBSA but "Y" or "N" after maintainBeneficiary, so getSbsaInd returns whichever
   * form was written last.
   */
  private String benType = new String();
  private String sbsaInd = new String();
  private String benGender = new String();
  SBGroupBox grbStatus = new SBGroupBox("Status");
  XYLayout xYLayout2 = new XYLayout();
  SBGroupBox grbSwiftDetails = new SBGroupBox("Swift Details");
  XYLayout xYLayout6 = new XYLayout();
  XYLayout xYLayout7 = new XYLayout();
  private String selectedCurrency;
  SwiftTextField txfReceiversCorresAddr = new SwiftTextField();
  SBComboBox chcSbsaInd = new SBComboBox();
  SBComboBox chcBenType = new SBComboBox();
  SBLabel txcBenType = new SBLabel();
  SBLabel txcSbsaInd = new SBLabel();

  /**
   * Builds the panel without an owner. Any exception from jbInit is only printed, which can leave
   * the panel partly built.
   */
  public ICMBeneficiarySingleMap(String displayFunction) {
    try {
      this.displayFunction = displayFunction;
      lblAdd.setText(displayFunction);
      jbInit();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds the panel with its host screen, which every dialog button and each grid refresh needs.
   */
  public ICMBeneficiarySingleMap(ICMBeneficiary owner, String displayFunction) {
    try {
      this.displayFunction = displayFunction;
      this.owner = owner;
      lblAdd.setText(displayFunction);
      jbInit();
    } catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Configures the components in a fixed order: field limits and listeners, the focus chain,
   * positions, context help, combo contents and, last, the combo action listeners. Because those
   * listeners are attached only after the combos are filled, filling them runs no handler.
   */
  public void jbInit() throws Exception {
    lblAdd.setAlignmentX( (float) 1.0);
    lblAdd.setAlignmentY( (float) 1.0);
    // Fixed 27 by 17 size limits on the title label. The FlowLayout panel it sits in centres it.
    lblAdd.setMaximumSize(new Dimension(27, 17));
    lblAdd.setMinimumSize(new Dimension(27, 17));
    lblAdd.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblAdd.setForeground(new Color(0, 0, 127));

    countryCodes = new ICMBOPCountryCodes();
    // A TreeSet sorts the country descriptions and drops duplicates before they fill the combo.
    TreeSet countries = new TreeSet(countryCodes.getCountryDesc());
    chcCountryCode = new SBComboBox(countries.toArray());

    JPanel pnlAdd = new JPanel();
    pnlAdd.setLayout(new FlowLayout());

    txcBeneficiaryName.setText("Name");
    txcBeneficiarySurname.setText("Surname");
    txcBeneficiaryGender.setText("Gender");
    txcBeneficiaryStatus.setText("Residential Status");
    txcBeneficiaryFaxNo.setText("Fax No");

    txcBeneficiaryBankersName.setText("Bankers Name");
    txcBeneficiaryAccountNo.setText("Account No");
    txcItemCurrency.setText("Item Currency");
    txcItemLimit.setText("Item Limit");
    txfBeneficiaryName.setName("txfBeneficiaryName");
    // Two identical listeners are attached, so an overlong name shows the warning twice before the
    // text is cleared.
    txfBeneficiaryName.addFocusListener(new FocusListener() {
    	// Names of up to 33 characters keep the field's 1 to 35 limits, and a longer one is
    	// reported and wiped. For example, a 34-character name passes the 35-character maximum but
    	// is still cleared here when the field loses focus.
    	public void focusLost(FocusEvent e) {
    	    if(txfBeneficiaryName.getText().length()<=33){
    	    	txfBeneficiaryName.setMinLength(1);
    	    	txfBeneficiaryName.setMaxLength(35);
    	    }
    	   else{
    		   // A new, never-shown JFrame serves as the dialog parent, so the message is not tied
    		   // to this panel's window.
    		   JOptionPane.showMessageDialog(new JFrame(), "Beneficiary Name is longer than 33 char. Please continue in 1st line of address field");
    		   txfBeneficiaryName.setText("");
    	   }
    	}
    	public void focusGained(FocusEvent e) {  }
    });
    // Initial limits, which the focus listeners reapply each time a name is accepted.
    txfBeneficiaryName.setMinLength(1);
    txfBeneficiaryName.setMaxLength(35);
    txfBeneficiaryName.setText("");
    
    txfBeneficiaryName.addFocusListener(new FocusListener() {
    	public void focusLost(FocusEvent e) {
    	 if(txfBeneficiaryName.getText().length()<=33){
    	    	txfBeneficiaryName.setMinLength(1);
    	    	txfBeneficiaryName.setMaxLength(35);
    	    }
    	   else{
    		   JOptionPane.showMessageDialog(new JFrame(), "Beneficiary Name is longer than 33 char. Please continue in 1st line of address field");
    		   txfBeneficiaryName.setText("");
    	   }
    	}
    	public void focusGained(FocusEvent e) {  }
    });

    txfBeneficiarySurname.setName("txfBeneficiarySurname");
    txfBeneficiarySurname.setMinLength(1);
    txfBeneficiarySurname.setMaxLength(35);
    txfBeneficiarySurname.setText("");

    txfBeneficiaryAddress1.setName("txfBeneficiaryAddress1");
    txfBeneficiaryAddress1.setMinLength(1);
    txfBeneficiaryAddress1.setMaxLength(35);
    txfBeneficiaryAddress1.setText("");

    txfBeneficiaryAddress2.setName("txfBeneficiaryAddress2");
    txfBeneficiaryAddress2.setMaxLength(35);
    txfBeneficiaryAddress2.setText("");
    txfBeneficiaryAddress2.setRequired(false);
    txfBeneficiaryAddress3.setName("txfBeneficiaryAddress3");
    txfBeneficiaryAddress3.setMaxLength(35);
    txfBeneficiaryAddress3.setText("");
    txfBeneficiaryAddress3.setRequired(false);

    // Numeric limit of up to 16 characters. setDecimals later sets its decimal places from the
    // chosen currency.
    txfItemLimit.setName("txfItemLimit");
    txfItemLimit.setMinLength(1);
    txfItemLimit.setMaxLength(16);
    txfItemLimit.setNumeric(true);
    txfItemLimit.setText("");
    txfBeneficiaryAccountNo.setName("txfBeneficiaryAccountNo");
    // Account numbers start with limits of 1 to 34 characters, and protectForSBSA later switches
    // the maximum between 9 digits and 34 characters. The key listener drops spaces and dots as
    // they are typed.
    txfBeneficiaryAccountNo.setMinLength(1);
    txfBeneficiaryAccountNo.setMaxLength(34);
    txfBeneficiaryAccountNo.addKeyListener( new SwiftRuleKeyListener());
    txfBeneficiaryFaxNo.setName("txfBeneficiaryFaxNo");
    txfBeneficiaryFaxNo.setMaxLength(16);
    txfBeneficiaryFaxNo.setText("");
    txfBeneficiaryFaxNo.setRequired(false);
    txfBeneficiaryBankersName.setName("txfBeneficiaryBankersName");
    txfBeneficiaryBankersName.setMinLength(1);
    txfBeneficiaryBankersName.setMaxLength(30);
    txfBeneficiaryBankersName.setText("");

    txcCorrespondentSWIFTAddress.setText("Correspondent SWIFT Address");
    txfCorrespondentSWIFTAddress.setName("txfCorrespondentSWIFTAddress");
    // Shown only. The user cannot type a correspondent address into this field.
    txfCorrespondentSWIFTAddress.setEnabled(false);
    txfCorrespondentSWIFTAddress.setEditable(false);
    txfCorrespondentSWIFTAddress.setMaxLength(11);
    txfCorrespondentSWIFTAddress.setText("");
    txfCorrespondentSWIFTAddress.setRequired(false);

    grbClientDetails.setLayout(xYLayout1);
    txcBeneficiaryCode.setText("Code");
    txfBeneficiaryCode.setName("txfBeneficiaryCode");
    txfBeneficiaryCode.setMinLength(1);
    txfBeneficiaryCode.setMaxLength(16);
    txfBeneficiaryCode.setText("");
    txfBeneficiaryCountry.setName("txfBeneficiaryCountry");
    // Country codes must be exactly two characters.
    txfBeneficiaryCountry.setMinLength(2);
    txfBeneficiaryCountry.setMaxLength(2);
    txfPassportID.setName("txfPassportID");
    txfPassportID.setMinLength(1);
    txfPassportID.setMaxLength(20);
    txfPassportID.setText("");
    txfPassportCountry.setName("PassportCountry");
    txfPassportCountry.setMinLength(1);
    txfPassportCountry.setMaxLength(2);
    txfPassportCountry.setText("");

    // Own is the default charge, so a new beneficiary sends "OUR" unless another charge is chosen.
    chbOwn.setSelected(true);
    chbOwn.setLabel("Own");
    chbShare.setLabel("Share");
    chbBeneficiary.setLabel("BEN");

    xYLayout4.setHeight(490);
    xYLayout4.setWidth(1000);
    txfAddSWIFTAddress.setEditable(false);
    txfAddSWIFTAddress.setEnabled(false);
    txfBeneficiaryBankersBranch.setMinLength(1);
    txfBeneficiaryBankersAddress1.setMinLength(1);
    txfBeneficiaryBankersAddress2.setMinLength(1);
    // Replaced further down, where the focus chain sends focus from this button to txfSortCode.
    chbSortCode.setNextFocusableComponent(txfBeneficiaryCode);
    chbSortCode.setText("Sort Code");
    chbSortCode.setLabel("Sort Code");
    // Choosing either kind clears the sort code and unlocks it, so switching between bankers
    // account and sort code discards text typed under the other kind.
    chbSortCode.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
           txfSortCode.setText("");
           txfSortCode.setEnabled(true);
        }
      });
    chbBankersAccount.setText("Bankers Account");
    chbBankersAccount.setLabel("Bankers Account");
    chbBankersAccount.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            txfSortCode.setText("");
            txfSortCode.setEnabled(true);
        }
      });
    grbBankersDetails.setLayout(xYLayout5);
    grbBankersDetails.setLabel("Bankers Details");

    grbStatus.setLayout(xYLayout2);
    grbSwiftDetails.setLabel("Swift Details");
    grbSwiftDetails.setLayout(xYLayout6);
    grbBankUse.setLayout(xYLayout7);

    txfReceiversCorresAddr.setContextHelp("This is the Bank identification code for the beneficiary's banker");
    txfReceiversCorresAddr.setNextFocusableComponent(chbOwn);
    txfReceiversCorresAddr.setRequired(false);
    txfReceiversCorresAddr.setText("");
    txfReceiversCorresAddr.setMaxLength(11);
    txfReceiversCorresAddr.setName("txfReceiversCorresAddr");
    btnDestSwiftAddr.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnDestSwiftAddr_actionPerformed(e);
      }
    });
    btnReceiversCorresAddr.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnReceiversCorresAddr_actionPerformed(e);
      }
    });
    btnBeneficiaryAddr.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnBeneficiaryAddr_actionPerformed(e);
      }
    });
    btnBeneficiaryPassport.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnBeneficiaryPassport_actionPerformed(e);
      }
    });
    // A blank first entry lets validateBeneficiary detect that no type was picked. The SBSA,
    // gender and status combos follow the same pattern.
    chcBenType.setNextFocusableComponent(txfBeneficiaryCode);
    chcBenType.addItem("");
    chcBenType.addItem("Individual");
    chcBenType.addItem("Entity");
    chcBenType.setToolTipText(" ");
    txcBenType.setText("BeneficiaryType");
    chcSbsaInd.setNextFocusableComponent(txfBeneficiaryBankersName);
    chcSbsaInd.addItem("");
    chcSbsaInd.addItem("NON-SBSA");
    chcSbsaInd.addItem("SBSA");
    chcSbsaInd.setToolTipText("SWIFT charges do not apply to SBSA Beneficiaries");
    txcSbsaInd.setText("Type");
    
    chgCharges.add(chbOwn); 
    chgCharges.add(chbBeneficiary);
    chgCharges.add(chbShare);
    chgBankersDetails.add(chbBankersAccount);
    chgBankersDetails.add(chbSortCode);

    txcBenBankBranchName.setText("Bankers Branch");
    txfBeneficiaryBankersBranch.setText("");
    txfBeneficiaryBankersBranch.setMaxLength(30);
    txfBeneficiaryBankersBranch.setName("txfBeneficiaryBankersBranch");
    txfBeneficiaryBankersAddress1.setName("txfBeneficiaryBankersAddress1");
    txfBeneficiaryBankersAddress1.setMaxLength(30);
    txfBeneficiaryBankersAddress1.setText("");
    // Both banker address lines are marked required, but validateBeneficiary checks them only for
    // NON-SBSA beneficiaries.
    txfBeneficiaryBankersAddress1.setRequired(true);
    txfBeneficiaryBankersAddress2.setName("txfBeneficiaryBankersAddress2");
    txfBeneficiaryBankersAddress2.setMaxLength(30);
    txfBeneficiaryBankersAddress2.setText("");
    txfBeneficiaryBankersAddress2.setRequired(true);
    txcBeneficiaryBankersAddress.setText("Bankers Address");
    txfDestinationSWIFTAddress.setName("txfDestinationSWIFTAddress");
    txfDestinationSWIFTAddress.setMaxLength(11);
    txfDestinationSWIFTAddress.setText("");
    txfDestinationSWIFTAddress.setRequired(false);
    txfSortCode.setName("txfSortCode");
    txfSortCode.setMaxLength(35);
    txfSortCode.setText("");
    txfSortCode.setRequired(false);
    // Stays disabled until one of the two radio buttons is clicked.
    txfSortCode.setEnabled(false);
    txcCountryCode.setText("Country");
    chcCountryCode.setEnabled(true);
    chcBeneficiaryStatus.setEnabled(true);
    chcBeneficiaryGender.setNextFocusableComponent(chcBeneficiaryStatus);
    
    chcBeneficiaryGender.addItem("");
    chcBeneficiaryGender.addItem("Male");
    chcBeneficiaryGender.addItem("Female");
    chcBeneficiaryGender.setToolTipText("Select Gender");
    chcBeneficiaryGender.setEnabled(true);
    // -1 means no selection, which validateBeneficiary rejects for individuals.
    chcBeneficiaryGender.setSelectedIndex(-1);
    chcItemCurrency.setEnabled(true);
    chcSbsaInd.setEnabled(true);
    chcBenType.setEnabled(true);
    txfStatus.setName("txfStatus");
    // Read-only display of the status text returned by the server.
    txfStatus.setEnabled(false);
    txfStatus.setEditable(false);
    txfStatus.setMaxLength(30);
    txfStatus.setText("");
    txcAddSWIFTAddress.setText("Alternate Destination Address");
    txfAddSWIFTAddress.setMaxLength(11);
    this.setLayout(xYLayout4);
    txcCharges.setText("Charges");
    // Tab order runs code, account, name, surname, gender, status, fax, currency, limit and SBSA
    // type. It continues through the banker fields, sort code, the two SWIFT addresses, the charge
    // buttons and the beneficiary type, which leads back to the code.
    this.setNextFocusableComponent(txfBeneficiaryCode);
    txfBeneficiaryCode.setNextFocusableComponent(txfBeneficiaryAccountNo);
    txfBeneficiaryAccountNo.setNextFocusableComponent(txfBeneficiaryName);
    txfBeneficiaryName.setNextFocusableComponent(txfBeneficiarySurname);
    txfBeneficiarySurname.setNextFocusableComponent(chcBeneficiaryGender);
    chcBeneficiaryGender.setNextFocusableComponent(chcBeneficiaryStatus);
    chcBeneficiaryStatus.setNextFocusableComponent(txfBeneficiaryFaxNo);
    txfBeneficiaryFaxNo.setNextFocusableComponent(chcItemCurrency);
    chcItemCurrency.setNextFocusableComponent(txfItemLimit);
    txfItemLimit.setNextFocusableComponent(chcSbsaInd);

    txfBeneficiaryBankersName.setNextFocusableComponent(txfBeneficiaryBankersBranch);
    txfBeneficiaryBankersBranch.setNextFocusableComponent(txfBeneficiaryBankersAddress1);
    txfBeneficiaryBankersAddress1.setNextFocusableComponent(txfBeneficiaryBankersAddress2);
    txfBeneficiaryBankersAddress2.setNextFocusableComponent(chbBankersAccount);
    chbBankersAccount.setNextFocusableComponent(chbSortCode);
    chbSortCode.setNextFocusableComponent(txfSortCode);
    txfSortCode.setNextFocusableComponent(txfDestinationSWIFTAddress);

    txfDestinationSWIFTAddress.setNextFocusableComponent(txfReceiversCorresAddr);
    txfReceiversCorresAddr.setNextFocusableComponent(chbOwn);
    chbOwn.setNextFocusableComponent(chbBeneficiary);

    chbBeneficiary.setNextFocusableComponent(chbShare);
    chbShare.setNextFocusableComponent(chcBenType);

    // Positions are absolute x, y, width and height inside the group box. A width or height of -1
    // leaves that side at the component's preferred size.
    grbClientDetails.add(txcBenType, new XYConstraints(3, 2, -1, -1));
    grbClientDetails.add(chcBenType, new XYConstraints(160, 2, 138, -1));
    grbClientDetails.add(txcSbsaInd, new XYConstraints(518, 2, -1, -1));
    grbClientDetails.add(chcSbsaInd, new XYConstraints(680, 2, 138, -1));

    grbClientDetails.add(txcBeneficiaryCode, new XYConstraints(3, 32, -1, -1));
    grbClientDetails.add(txfBeneficiaryCode, new XYConstraints(160, 32, 138, -1));
    grbClientDetails.add(txcBeneficiaryAccountNo, new XYConstraints(3, 62, -1, -1));
    grbClientDetails.add(txfBeneficiaryAccountNo, new XYConstraints(160, 62, 252, -1));
    grbClientDetails.add(txfBeneficiaryName, new XYConstraints(160, 92, 252, -1));

    grbClientDetails.add(txcBeneficiaryBankersName, new XYConstraints(518, 31, -1, -1));
    grbClientDetails.add(txcBenBankBranchName, new XYConstraints(518, 61, -1, -1));
    grbClientDetails.add(txfBeneficiaryBankersName, new XYConstraints(680, 30, 252, -1));
    grbClientDetails.add(txfBeneficiaryBankersBranch, new XYConstraints(680, 60, 252, -1));
    grbClientDetails.add(txcBeneficiaryBankersAddress, new XYConstraints(518, 91, -1, -1));
    grbClientDetails.add(txfBeneficiaryBankersAddress1, new XYConstraints(679, 90, 254, -1));
    grbClientDetails.add(txfBeneficiaryBankersAddress2, new XYConstraints(679, 120, 253, -1));
    grbClientDetails.add(txcBeneficiaryName, new XYConstraints(3, 92, -1, -1));
    grbClientDetails.add(txcBeneficiarySurname, new XYConstraints(3, 122, -1, -1));
    grbClientDetails.add(txfBeneficiarySurname, new XYConstraints(159, 122, 252, -1));
    grbClientDetails.add(txcBeneficiaryGender, new XYConstraints(3, 152, -1, -1));
    grbClientDetails.add(chcBeneficiaryGender, new XYConstraints(159, 152, 82, -1));
    grbClientDetails.add(txcBeneficiaryStatus, new XYConstraints(3, 182, -1, -1));
    grbClientDetails.add(chcBeneficiaryStatus, new XYConstraints(160, 182, 138, -1));
    grbClientDetails.add(txcBeneficiaryFaxNo, new XYConstraints(3, 212, -1, -1));
    grbClientDetails.add(txfBeneficiaryFaxNo, new XYConstraints(160, 212, 138, -1));
    grbClientDetails.add(txcItemCurrency, new XYConstraints(3, 242, -1, -1));
    grbClientDetails.add(chcItemCurrency, new XYConstraints(160, 242, 138, -1));
    grbClientDetails.add(txcItemLimit, new XYConstraints(3, 272, -1, -1));
    grbClientDetails.add(txfItemLimit, new XYConstraints(160, 272, 138, -1));

    grbClientDetails.add(btnBeneficiaryAddr, new XYConstraints(6, 300, 140, 21));
    grbClientDetails.add(btnBeneficiaryPassport, new XYConstraints(240, 300, 140, 21));

    // The Bankers Details and Swift Details boxes sit inside the client details box, so their
    // coordinates and the coordinates of their contents are relative to it.
    grbClientDetails.add(grbBankersDetails, new XYConstraints(519, 141, 418, 59));
    grbBankersDetails.add(chbBankersAccount, new XYConstraints(5, 2, -1, -1));
    grbBankersDetails.add(chbSortCode, new XYConstraints(133, 2, -1, -1));
    grbBankersDetails.add(txfSortCode, new XYConstraints( 225, 2, 174, -1));
    grbClientDetails.add(txcCharges, new XYConstraints(522, 307, 121, -1));
    grbClientDetails.add(grbSwiftDetails, new XYConstraints(519, 198, 418, 104));
    grbSwiftDetails.add(btnDestSwiftAddr, new XYConstraints( 6, 13, 233, 21));
    grbSwiftDetails.add(btnReceiversCorresAddr, new XYConstraints( 6, 50, 233, 21));
    grbSwiftDetails.add(txfDestinationSWIFTAddress, new XYConstraints( 244, 13, 155, -1));
    grbSwiftDetails.add(txfReceiversCorresAddr, new XYConstraints(245, 50, 155, 21));
    grbClientDetails.add(chbOwn, new XYConstraints(717, 302, -1, -1));
    grbClientDetails.add(chbShare, new XYConstraints(842, 302, -1, -1));

    // The top-level boxes go on this panel's own XYLayout. The title strip is at the top with
    // client details below it, and the bank use and status boxes run along the bottom.
    this.add(grbBankUse, new XYConstraints(19, 388, 410, 48));
    grbBankUse.add(txcAddSWIFTAddress, new XYConstraints(10, 1, -1, -1));
    grbBankUse.add(txfAddSWIFTAddress, new XYConstraints(200, -2, 190, -1));

    this.add(grbStatus, new XYConstraints(547, 385, 423, 48));
    grbStatus.add(txfStatus, new XYConstraints(5, -2, 405, -1));

    this.add(pnlAdd, new XYConstraints(8, 1, 980, 24 ));
    pnlAdd.add( lblAdd ) ;

    this.add(grbClientDetails, new XYConstraints(18, 30, 950, 350));

    chcSbsaInd.setContextHelp("Identifying whether beneficiary is SBSA or NON-SBSA");
    chcBenType.setContextHelp("Select Individual or Entity");
    chcBeneficiaryGender.setContextHelp("This is the beneficiary's gender");
    txfBeneficiaryCode.setContextHelp("Short code identifying your beneficiary");
    txfBeneficiaryAccountNo.setContextHelp("This is the beneficiary's bank account number");
    txfBeneficiaryName.setContextHelp("This is the beneficiary's name");
    txfBeneficiaryAddress1.setContextHelp("This is the beneficiary's foreign address");
    txfBeneficiaryAddress2.setContextHelp("This is the beneficiary's foreign address");
    txfBeneficiaryAddress3.setContextHelp("This is the beneficiary's foreign address");
    txfBeneficiaryCity.setContextHelp("This is the beneficiary's foreign city name");
    txfBeneficiaryZipCode.setContextHelp("This is the beneficiary's foreign zip code");
    txfBeneficiaryState.setContextHelp("This is the beneficiary's foreign state name");
    txfBeneficiarySurname.setContextHelp("This is the beneficiary's surname");
    txfPassportID.setContextHelp("This is the beneficiary's passport number");
    txfPassportCountry.setContextHelp("This is the beneficiary's passport issuing country");
    txfBeneficiaryBankersName.setContextHelp("Beneficiary's banker's name");
    chcBeneficiaryStatus.setContextHelp("This is the beneficiary's residential status");
    txfBeneficiaryFaxNo.setContextHelp("This is the beneficiary's fax number");
    chcItemCurrency.setContextHelp("This is the currency in which the payment is to be made to the beneficiary");
    txfItemLimit.setContextHelp("This is the maximum amount that can be paid to the beneficiary in one batch");
    txfBeneficiaryBankersBranch.setContextHelp("Beneficiary bankers branch name");
    txfBeneficiaryBankersAddress1.setContextHelp("This is the beneficiary's banker's foreign address");
    txfBeneficiaryBankersAddress2.setContextHelp("This is the beneficiary's banker's foreign address");
    txfDestinationSWIFTAddress.setContextHelp("This is the Bank identification code for the beneficiary's banker");
    txfReceiversCorresAddr.setContextHelp("This is the Bank identification code for the beneficiary's banker");
    txfSortCode.setContextHelp("This is the branch code where the beneficiary holds the account");
    chcCountryCode.setContextHelp("This is the Country of residence of the beneficiary's banker");

    // Status items start with a blank, so index 0 means no status. validateBeneficiary and
    // protectForSBSA rely on that index.
    Enumeration status = benCodes.getStatus();
    chcBeneficiaryStatus.addItem("");
    while(status.hasMoreElements()) {
      String s = (String)status.nextElement();
      chcBeneficiaryStatus.addItem(s);
    }

    benCodes.getCountries();
    // Blank first currency entry, placed ahead of whatever the currency list supplies.
    chcItemCurrency.addItem("");
    try {
      Vector currencies = CurrencyList.getInstance().getCurrencyList();
      if(!currencies.isEmpty()) {
        // The whole Vector is added as one item, and the selection is then cleared to -1, the
        // value validateBeneficiary treats as missing.
        chcItemCurrency.addItem(currencies);
        chcItemCurrency.setSelectedIndex( -1);
      }
    } catch(Exception ex) {
      ex.printStackTrace();
    }

    chcItemCurrency.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        chcItemCurrency_actionPerformed(e);
      }
    });

    chcSbsaInd.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        chcSbsaInd_actionPerformed(e);
      }
    });

    chcBenType.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        chcBenType_actionPerformed(e);
      }
    });

    chcBeneficiaryGender.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        chcBeneficiaryGender_actionPerformed(e);
      }
    });
    chcBeneficiaryStatus.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        chcBeneficiaryStatus_actionPerformed(e);
      }
    });
  }

  /**
   * Runs checks in order and stops reporting at the first failure. Focus moves to the offending
   * field and one message is shown. Returns SUCCESSFUL (0) or UNSUCCESSFUL (-1).
   */
  public int validateBeneficiary() {
    // Starts at 0, which equals SUCCESSFUL.
    int functionReturnValue = 0;
    // Each check below runs only while errorState is 0, so only the first failure moves focus and
    // shows a message.
    int errorState = 0;

    // Names over 33 characters only raise a warning here and do not set errorState. The focus-lost
    // listeners are what clear the text.
    if(txfBeneficiaryName.getText().length()<=33){
    	txfBeneficiaryName.setMinLength(1);
    	txfBeneficiaryName.setMaxLength(35);
    }
    else{
    	JOptionPane.showMessageDialog(new JFrame(), "Beneficiary Name is longer than 33 char. Please continue in 1st line of address field");
    }
    
    // The blank first entry of the type combo gives an empty string here and fails the check.
    if(chcBenType.getSelectedItem().toString().equals("")){
      errorState = 1;
      chcBenType.requestFocus();
      MessageBox.error(this, "Beneficiary Type is required");
    }
    if(errorState == 0){
      if(chcSbsaInd.getSelectedItem().toString().equals("")){
        errorState = 1;
        chcSbsaInd.requestFocus();
        MessageBox.error(this, "Type is a mandatory field");
      }
    }
    if(errorState == 0){
      // A non-zero validInput() result counts as a failure of the field's own checks.
      if(txfBeneficiaryCode.validInput() != 0) {
        errorState = 1;
        txfBeneficiaryCode.requestFocus();
        MessageBox.error(this, "The Beneficiary Code is required");
      }
    }
    if(errorState == 0){
      // Only emptiness is checked here. The SBSA branch below adds the numeric test.
      if(txfBeneficiaryAccountNo.getText().length() <= 0) {
        errorState = 1;
        txfBeneficiaryAccountNo.requestFocus();
        MessageBox.error(this, "The Beneficiary Account Number is required");
      }
    }
    if(errorState == 0){
      if(txfBeneficiaryName.validInput() != 0) {
        errorState = 1;
        txfBeneficiaryName.requestFocus();
        MessageBox.error(this, "The Beneficiary Name is required");
      }
    }
    if(errorState == 0){
      // Surname and gender are required only for an Individual, and an Entity skips both checks.
      if(chcBenType.getSelectedItem().toString().equals("Individual")) {
        if(txfBeneficiarySurname.validInput() != 0) {
          errorState = 1;
          txfBeneficiarySurname.requestFocus();
          MessageBox.error(this, "Surname is mandatory. Please enter beneficiary's surname");
        }
      }
    }
    if(errorState == 0) {
      if(chcBenType.getSelectedItem().toString().equals("Individual")) {
        // Both -1 (no selection at all) and 0 (the blank entry) are rejected.
        if(chcBeneficiaryGender.getSelectedIndex() <= 0) {
          errorState = 1;
          chcBeneficiaryGender.requestFocus();
          MessageBox.error(this, "The Beneficiary Gender is required");
        }
      }
    }
    if(errorState == 0){
      if(chcItemCurrency.getSelectedIndex() == -1) {
        errorState = 1;
        chcItemCurrency.requestFocus();
        MessageBox.error(this, "The Item Limit Currency code is required");
      }
    }
    if(errorState == 0 ){
      if(txfItemLimit.validInput() != 0) {
        errorState = 1;
        txfItemLimit.requestFocus();
        MessageBox.error(this, "An Item Limit is required");
      }
    }
    // For SBSA the account must parse as an int, so values above 2147483647 fail even though they
    // are all digits. protectForSBSA also limits the field to 9 digits.
    if(chcSbsaInd.getSelectedItem().toString().equals( "SBSA")){
      if(errorState == 0){
        try{
          // For example, "123456789" parses and passes, while "12A" raises NumberFormatException
          // and is rejected.
          Integer.parseInt(txfBeneficiaryAccountNo.getText());
        }
        catch(NumberFormatException e){
          errorState = 1;
          txfBeneficiaryAccountNo.requestFocus();
          MessageBox.error(this, "The Beneficiary account number must be numeric for SBSA Beneficiaries");
        }
      }
    }
    // The residential status and all banker fields are checked only for NON-SBSA. For SBSA,
    // protectForSBSA has already emptied and locked them.
    if(chcSbsaInd.getSelectedItem().toString().equals( "NON-SBSA")){
      if(errorState == 0){
        if(chcSbsaInd.getSelectedItem().toString().equals("NON-SBSA")){
          // Index 0 is the blank first item added in jbInit.
          if(chcBeneficiaryStatus.getSelectedIndex() == 0) {
            errorState = 1;
            chcBeneficiaryStatus.requestFocus();
            MessageBox.error(this, "Please select Residential Status");
          }
        }
      }
      if(errorState == 0){
        if(txfBeneficiaryBankersName.validInput() != 0) {
          errorState = 1;
          txfBeneficiaryBankersName.requestFocus();
          MessageBox.error(this, "The Beneficiary Bankers Name is invalid");
        }
      }
      // Rejects a bankers name longer than the field's 30-character maximum even after validInput
      // passed. This check moves no focus.
      if(errorState == 0 && (txfBeneficiaryBankersName.getText().length() > txfBeneficiaryBankersName.getMaxLength())){
        errorState = 1;
        MessageBox.error(this, "The Beneficiary Bankers Name must not be more than " + txfBeneficiaryBankersName.getMaxLength() + " characters.");
      }

      if(errorState == 0){
        if(txfBeneficiaryBankersBranch.validInput() != 0) {
          errorState = 1;
          txfBeneficiaryBankersBranch.requestFocus();
          MessageBox.error(this, "The Beneficiary Bankers Branch is required");
        }
      }

      if(errorState == 0){
        if(txfBeneficiaryBankersAddress1.validInput() != 0) {
          errorState = 1;
          txfBeneficiaryBankersAddress1.requestFocus();
          MessageBox.error(this, "The Beneficiary Bankers Address1 is required");
        }
      }
      if(errorState == 0){
        if(txfBeneficiaryBankersAddress2.validInput() != 0) {
          errorState = 1;
          txfBeneficiaryBankersAddress2.requestFocus();
          MessageBox.error(this, "The Beneficiary Bankers Address2 is required");
        }
      }
    }


    // The offshore notice appears once per currency choice. chcItemCurrency_actionPerformed resets
    // the flag, and any lookup failure is silently ignored.
    if(!offShoreWarned && errorState == 0) {
      try {
        if(ICMinitCurr.getInstance(IcmSession.getSBOrbClient()).getIfOffshore(chcItemCurrency.getSelectedItem().toString()).equals("offshore")) {
          MessageBox.information(this, "Please note that you will only be able to use this beneficiary for " + "offshore payments.");
        }
      } catch(Exception ex) {}
      offShoreWarned = true;
    }

    // The combo texts are mapped to codes by benCodes before the two address checks compare them.
    String selBenType = (String)chcBenType.getSelectedItem();
    String benTypeCode = benCodes.getTypeCode(selBenType);
    String selResStatus = (String)chcBeneficiaryStatus.getSelectedItem();
    String resStatusCode = benCodes.getStatusCode(selResStatus);
    if(errorState == 0 ){
      // This raises the "mandatory" message only when an individual non-resident has an incomplete
      // address and also lacks passport details. The next check then rejects any incomplete
      // address regardless of type.
      if(benTypeCode.equalsIgnoreCase("I") && resStatusCode.equalsIgnoreCase("1")
         && (txfBeneficiaryAddress1.getText().length() < 1 || txfBeneficiaryCity.getText().length() < 1 ||
             txfBeneficiaryState.getText().length() < 1 || txfBeneficiaryZipCode.getText().length() < 1 ||
             txfBeneficiaryCountry.getText().length() < 1)
         && (txfPassportID.getText().length() < 1 || txfPassportCountry.getText().length() < 1)){
        MessageBox.error(this, "Address Details are mandatory. Please enter beneficiary address details");
        errorState = 1;
      }
    }
    if(errorState == 0 ){
      // All five address parts (line 1, city, state, zip, country) are required for every
      // beneficiary. They are filled through the address dialog rather than on this panel.
      if(txfBeneficiaryAddress1.getText().length() < 1 || txfBeneficiaryCity.getText().length() < 1 ||
         txfBeneficiaryState.getText().length() < 1 || txfBeneficiaryZipCode.getText().length() < 1 ||
         txfBeneficiaryCountry.getText().length() < 1) {
        MessageBox.error(this, "Address details are missing. Please enter beneficiary address details");
        errorState = 1;
      }
    }
    if(errorState != 0) {
      functionReturnValue = UNSUCCESSFUL;
    }
    return functionReturnValue;
  }

  /**
   * Checks only the item limit, without any of validateBeneficiary's other checks.
   */
  public int validateBeneficiaryLimit() {
    int functionReturnValue = 0;
    int errorState = 0;
    if(errorState == 0 ){
      if(txfItemLimit.validInput() != 0) {
        errorState = 1;
        txfItemLimit.requestFocus();
        MessageBox.error(this, "A Item Limit is required");
      }
    }
    if(errorState != 0) {
      functionReturnValue = UNSUCCESSFUL;
    }
    return functionReturnValue;

  }

  /**
   * Records the grid row to update after a maintain call, without loading any field from it.
   */
  public void setDataRow(DataRow dr){
    returnDataRow = dr;
  }
  
  /**
   * Reads a grid row into the fields. The column names must match those written by updateDataRow.
   * Any DataSetException is shown and leaves the fields partly filled.
   */
  public void setData(DataRow dr){
    returnDataRow = dr;

    SBSwiftConversion convert = new SBSwiftConversion();
    try{
      txfBeneficiaryCode.setText(dr.getString("Beneficiary Code"));
      txfBeneficiaryName.setText(dr.getString("Beneficiary Name"));
      txfBeneficiarySurname.setText(dr.getString("Beneficiary Surname"));
      txfBeneficiaryAddress1.setText(dr.getString("Beneficiary Address 1"));
      txfBeneficiaryAddress2.setText(dr.getString("Beneficiary Address 2"));
      txfBeneficiaryAddress3.setText(dr.getString("Beneficiary Address 3"));
      txfBeneficiaryCity.setText(dr.getString("Beneficiary City"));
      txfBeneficiaryZipCode.setText(dr.getString("Beneficiary Zip Code"));
      txfBeneficiaryState.setText(dr.getString("Beneficiary State"));
      txfDestinationSWIFTAddress.setText(dr.getString("Destination SWIFT Address"));
      String status = dr.getString("Beneficiary Status");
      txfBeneficiaryFaxNo.setText(dr.getString("Beneficiary Fax No"));
      // Leading spaces are trimmed before the account is unformatted as numeric, which reverses
      // the formatField applied by updateDataRow.
      String accountno = SBUtils.LTRIM(dr.getString("Beneficiary Bankers Account"), ' ');
      txfBeneficiaryAccountNo.setText(convert.unFormatField(accountno, isNumeric));
      // The bankers column names are shifted by one: "Address 1" holds the branch, and "Address 2"
      // and "Address 3" hold the two address lines. updateDataRow and maintainBeneficiary use the
      // same shift.
      txfBeneficiaryBankersBranch.setText(dr.getString("Beneficiary Bankers Address 1"));
      txfBeneficiaryBankersAddress1.setText(dr.getString("Beneficiary Bankers Address 2"));
      txfBeneficiaryBankersAddress2.setText(dr.getString("Beneficiary Bankers Address 3"));
      txfBeneficiaryBankersName.setText(dr.getString("Beneficiary Bankers Name"));
      this.beneficiaryStatusCode = dr.getString("Status Code");
      txfStatus.setText(dr.getString("Status"));
      // A null limit in the row throws NullPointerException here.
      String newLimit = dr.getBigDecimal("Beneficiary Limit").toString();
      txfItemLimit.setText(newLimit);
      String chargeInd = dr.getString("Beneficiary Charges");
      chcItemCurrency.setSelectedItem(dr.getString("Beneficiary Limit Currency"));
      String sortCode = SBUtils.LTRIM(dr.getString("Sort Code"), ' ');
      txfAddSWIFTAddress.setText(dr.getString("SWIFT Address"));
      txfBeneficiaryCountry.setText(dr.getString("Country Code"));
      txfReceiversCorresAddr.setText(dr.getString("Receivers Correspondent Address"));

      txfPassportID.setText(dr.getString("Passport ID"));
      txfPassportCountry.setText(dr.getString("Passport Country"));
      // A stored "I" or "Individual" selects Individual, and any other value, including blank,
      // selects Entity. updateDataRow writes the display text, and this check accepts it as well
      // as the code.
      String BenType = dr.getString("Beneficiary Type");
      if(BenType.equals("I") || BenType.equals("Individual"))
         chcBenType.setSelectedItem("Individual");
      else 
        chcBenType.setSelectedItem("Entity");
      
      // Only "Y" means SBSA, and any other value becomes NON-SBSA.
      if(dr.getString("SBSA Ind").equals("Y"))
        chcSbsaInd.setSelectedItem("SBSA");
      else
        chcSbsaInd.setSelectedItem("NON-SBSA");
      // "M" and "F" map to the two genders, and any other value selects the blank entry.
      String beneficiaryGender = dr.getString("Beneficiary Gender");
      if(beneficiaryGender.equals("M"))
        chcBeneficiaryGender.setSelectedItem("Male");
      else if(beneficiaryGender.equals("F"))
        chcBeneficiaryGender.setSelectedItem("Female");
      else chcBeneficiaryGender.setSelectedItem("");

      // An unrecognised indicator leaves the radio group as it was.
      if(chargeInd.equals( "OUR"))
        chbOwn.setSelected(true);
      else if(chargeInd.equals( "SHA"))
        chbShare.setSelected(true);
      else if(chargeInd.equals( "BEN"))
        chbBeneficiary.setSelected(true);
      // getFieldType picks which radio button is selected: isNumeric (1) selects bankers account,
      // 2 selects sort code, and any other result leaves the group unchanged.
      if(convert.getFieldType(sortCode) == isNumeric)
        chbBankersAccount.setSelected(true);
      else if(convert.getFieldType(sortCode) == 2)
        chbSortCode.setSelected(true);
      
      // The row stores a status code, which getStatusName turns into the display name.
      // setData(Enumeration) receives the name itself instead.
      chcBeneficiaryStatus.setSelectedItem(benCodes.getStatusName(status));
      // The sort code is unformatted with the type getFieldType detected, so the same type chooses
      // both the radio button and the text shown.
      txfSortCode.setText(convert.unFormatField(sortCode, convert.getFieldType(sortCode)));
    }catch(DataSetException dse){SBException.showError(dse);}
    
  }
  
  /**
   * Loads a server reply positionally. Neither returnVector nor returnDataRow is set here, so a
   * later maintain call refreshes the grid only if setDataRow or setData(Vector) supplied a
   * target.
   */
  public void setData(SBData io) {
    setData(io.elements());
  }
  
  /**
   * Keeps the caller's Vector. updateVector later clears and refills this same object, so anyone
   * holding the reference sees the new contents.
   */
  public void setData(Vector v) {
    Enumeration e = v.elements();
    returnVector = v;
    setData(e);
  }
  
  public void setData(Enumeration e) {
    SBSwiftConversion convert = new SBSwiftConversion();
    // Fields are read positionally, and the order must match updateVector and the server reply.
    // Each nextElement() call consumes one slot, so a missing element raises
    // NoSuchElementException and a wrong type raises ClassCastException.
    txfBeneficiaryCode.setText((String)e.nextElement());
    txfBeneficiaryName.setText((String)e.nextElement());
    // Slot 2 is skipped. updateVector fills it with address 1 so that later positions still line
    // up.
    e.nextElement();
    txfBeneficiaryAddress1.setText((String)e.nextElement());
    txfBeneficiaryAddress2.setText((String)e.nextElement());
    txfBeneficiaryAddress3.setText((String)e.nextElement());
    txfDestinationSWIFTAddress.setText((String)e.nextElement());
    // The status arrives as a display name and is selected directly.
    String status = (String)e.nextElement();

    chcBeneficiaryStatus.setSelectedItem(status);
    txfBeneficiaryFaxNo.setText((String)e.nextElement());
    // An empty account leaves the field unchanged. Otherwise the account is trimmed and
    // unformatted as numeric.
    String accountno = SBUtils.LTRIM((String)e.nextElement(), ' ');
    if(accountno.length() != 0)
      txfBeneficiaryAccountNo.setText(convert.unFormatField(accountno, isNumeric));
    String branchName = (String)e.nextElement();
    txfBeneficiaryBankersBranch.setText(branchName);
    String bankerAdd1 = (String)e.nextElement();
    // Empty banker address lines keep the current text, while the branch and bankers name are
    // always overwritten.
    if(bankerAdd1.length() != 0)
      txfBeneficiaryBankersAddress1.setText(bankerAdd1);
    String bankerAdd2 = (String)e.nextElement();
    if(bankerAdd2.length() != 0)
      txfBeneficiaryBankersAddress2.setText(bankerAdd2);
    txfBeneficiaryBankersName.setText((String)e.nextElement());

    // Slots 14 and 15 hold the status code and text that the maintain methods rewrite.
    this.beneficiaryStatusCode = (String)e.nextElement();
    String beneficiaryStatusText = (String)e.nextElement();
    txfStatus.setText(beneficiaryStatusText);
    // Leading zeros are stripped from the padded limit, so "000000000012345" becomes "12345". An
    // all-zero value leaves an empty string.
    String newLimit = SBUtils.LTRIM(e.nextElement().toString(), '0');
    // An unknown indicator leaves the radio group as it was.
    String chargeInd = (String)e.nextElement();

    if(chargeInd.equals( "OUR"))
      chbOwn.setSelected(true);
    else if(chargeInd.equals( "SHA"))
      chbShare.setSelected(true);
    else if(chargeInd.equals( "BEN"))
      chbBeneficiary.setSelected(true);

    // The currency is only selected when non-empty, so a blank value keeps whatever the combo
    // already shows.
    String limitCurrency = (String)e.nextElement();
    selectedCurrency = limitCurrency;
    if(limitCurrency.length() != 0){
      chcItemCurrency.setSelectedItem(limitCurrency);
    }

    txfItemLimit.setText(newLimit);
    // A getFieldType result of isNumeric marks a bankers account and 2 marks a sort code.
    // maintainBeneficiary and updateVector format with the same two types.
    String sortCode = SBUtils.LTRIM((String)e.nextElement(), ' ');
    if(convert.getFieldType(sortCode) == isNumeric)
      chbBankersAccount.setSelected(true);
    else if(convert.getFieldType(sortCode) == 2)
      chbSortCode.setSelected(true);
    txfSortCode.setText(convert.unFormatField(sortCode, convert.getFieldType(sortCode)));
    txfAddSWIFTAddress.setText((String)e.nextElement());
    txfBeneficiaryCountry.setText((String)e.nextElement());
    txfReceiversCorresAddr.setText((String)e.nextElement());
    // Only "Y" selects SBSA, and anything else selects NON-SBSA.
    String sbsaInd = (String)e.nextElement();

    if(sbsaInd.equals( "Y"))
      chcSbsaInd.setSelectedItem("SBSA");
    else
      chcSbsaInd.setSelectedItem("NON-SBSA");
    
    // The remaining slots hold city, gender, state, surname, type, zip code, passport ID and
    // passport country, mirroring the tail of updateVector.
    txfBeneficiaryCity.setText((String)e.nextElement());
    String beneficiaryGender = (String)e.nextElement();
    if(beneficiaryGender.equals("M"))
      chcBeneficiaryGender.setSelectedItem("Male");
    else if(beneficiaryGender.equals("F"))
      chcBeneficiaryGender.setSelectedItem("Female");
    else
      chcBeneficiaryGender.setSelectedItem("");
      
    txfBeneficiaryState.setText((String)e.nextElement());
    txfBeneficiarySurname.setText((String)e.nextElement());
    String BenType = (String)e.nextElement();
    if(BenType.equals("I") || BenType.equals("Individual"))
       chcBenType.setSelectedItem("Individual");
    else 
      chcBenType.setSelectedItem("Entity");
    txfBeneficiaryZipCode.setText((String)e.nextElement());
    txfPassportID.setText((String)e.nextElement());
    txfPassportCountry.setText((String)e.nextElement());
  }

  public String getStatusCode() {
    return(this.beneficiaryStatusCode);
  }
  
  /**
   * Resets every text field and the status code. Combos go to index 0, their blank entry, which
   * validateBeneficiary treats as missing for type, SBSA type, gender and, for NON-SBSA, status.
   * Radio buttons are left as they were.
   */
  public void clearFields() {
    txfBeneficiaryCode.setText( "");
    chcBenType.setSelectedIndex(0);
    chcSbsaInd.setSelectedIndex(0);
    txfBeneficiaryName.setText("");
    txfBeneficiarySurname.setText("");
    chcBeneficiaryGender.setSelectedIndex(0);
    txfBeneficiaryZipCode.setText("");
    txfBeneficiaryCity.setText("");
    txfBeneficiaryState.setText("");
    txfBeneficiaryAddress1.setText("");
    txfBeneficiaryAddress2.setText("");
    txfBeneficiaryAddress3.setText("");
    txfBeneficiaryCountry.setText("");
    txfDestinationSWIFTAddress.setText("");
    txfReceiversCorresAddr.setText("");
    chcBeneficiaryStatus.setSelectedIndex(0);
    txfBeneficiaryFaxNo.setText("");
    txfBeneficiaryAccountNo.setText("");
    txfBeneficiaryBankersBranch.setText("");
    txfBeneficiaryBankersAddress1.setText("");
    txfBeneficiaryBankersAddress2.setText("");
    txfBeneficiaryBankersName.setText("");

    txfStatus.setText("");
    txfItemLimit.setText("");
    chcItemCurrency.setSelectedIndex(0);
    txfCorrespondentSWIFTAddress.setText("");
    txfSortCode.setText("");
    txfAddSWIFTAddress.setText("");
    chcItemCurrency.setSelectedIndex(0);
    beneficiaryStatusCode = "";

    txfPassportID.setText("");
    txfPassportCountry.setText("");
  }
 
  public void setFunction(String sFunction) {
    this.sFunction = sFunction;
  }
 
  public String getFunction() {
    return(this.sFunction);
  }
 
  public String getBeneficiaryCode() {
    return(txfBeneficiaryCode.getText() );
  }

  public String getBeneficiaryAccount() {
    return(txfBeneficiaryAccountNo.getText() );
  }

  /**
   * Returns null when no currency is selected.
   */
  public String getLimitCurrency() {
    return( ( (String)chcItemCurrency.getSelectedItem()));
  }
  
  /**
   * Builds the maintenance request from the panel, sends it and handles the reply. On success it
   * reads the returned status and shows a message for the action. When the owner came from the
   * Details screen, it also writes the record back into the row or vector and refreshes the grid.
   * Returns SUCCESSFUL, or 1 after showing a server error.
   */
  public int maintainBeneficiary() {
    SBParams paRequestData = new SBParams();
    SBSwiftConversion convert = new SBSwiftConversion();
    int functionReturnValue;
    
    paRequestData.setMessageId("N ICM BENEFICIARY MAINTENANCE");

    // The user is sent as returned, and each later parameter goes through SBUtils.formatString
    // with a type and a width.
    paRequestData.addParam("USER-C", SBUser.getUser());
    // Every field is upper-cased and padded to a fixed width. The widths match the field maximum
    // lengths set in jbInit, and the code is 16 characters.
    paRequestData.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
    paRequestData.addParam("BENEFICIARY-CODE", SBUtils.formatString(txfBeneficiaryCode.getText().toUpperCase(), isAlphaNumeric, 16));
    paRequestData.addParam("BENEFICIARY-NAME", SBUtils.formatString(txfBeneficiaryName.getText().toUpperCase(), isAlphaNumeric, 35));
    paRequestData.addParam("BENEFICIARY-ADDRESS-1", SBUtils.formatString(txfBeneficiaryAddress1.getText().toUpperCase(), isAlphaNumeric, 35));
    paRequestData.addParam("BENEFICIARY-ADDRESS-2", SBUtils.formatString(txfBeneficiaryAddress2.getText().toUpperCase(), isAlphaNumeric, 35));
    paRequestData.addParam("BENEFICIARY-ADDRESS-3", SBUtils.formatString(txfBeneficiaryAddress3.getText().toUpperCase(), isAlphaNumeric, 35));
    // The destination SWIFT address goes as SWIFT-ADDRESS1, and the receivers correspondent
    // address follows later as SWIFT-ADDRESS2.
    paRequestData.addParam("SWIFT-ADDRESS1", SBUtils.formatString( (txfDestinationSWIFTAddress.getText().toUpperCase()), isAlphaNumeric, 11));
    String benStatus, benCode;
    // Only NON-SBSA beneficiaries send the selected residential status. SBSA always sends status
    // code "1".
    if(chcSbsaInd.getSelectedItem().toString().equals("NON-SBSA")) {
      String benStat = (String)chcBeneficiaryStatus.getSelectedItem();
      benCode = benCodes.getStatusCode(benStat);
    }
    else{//if the beneficiary is SBSA
      benCode = "1";
    }
    benStatus = benCode;
    paRequestData.addParam("BENEFICIARY-STATUS", SBUtils.formatString(benStatus, isNumeric, 1));
    paRequestData.addParam("FAX-NUMBER", SBUtils.formatString(txfBeneficiaryFaxNo.getText().toUpperCase(), isAlphaNumeric, 16));
    // The account is first run through formatField as numeric, the form that setData reverses with
    // unFormatField, and then formatted to 35 characters.
    paRequestData.addParam("BENEFICIARY-BANK-ACC", SBUtils.formatString(convert.formatField(txfBeneficiaryAccountNo.getText().toUpperCase(), isNumeric), isAlphaNumeric, 35));

    // The same one-place shift as the grid columns applies: the branch is sent as bank address 1,
    // and the two banker address lines as 2 and 3.
    paRequestData.addParam("BENEFICIARY-BANK-ADDRESS-1", SBUtils.formatString(txfBeneficiaryBankersBranch.getText().toUpperCase(), isAlphaNumeric, 30));
    paRequestData.addParam("BENEFICIARY-BANK-ADDRESS-2", SBUtils.formatString(txfBeneficiaryBankersAddress1.getText().toUpperCase(), isAlphaNumeric, 30));
    paRequestData.addParam("BENEFICIARY-BANK-ADDRESS-3", SBUtils.formatString(txfBeneficiaryBankersAddress2.getText().toUpperCase(), isAlphaNumeric, 30));
    paRequestData.addParam("BENEFICIARY-BANK-NAME", SBUtils.formatString(txfBeneficiaryBankersName.getText().toUpperCase(), isAlphaNumeric, 30));
    // The decimal point is removed and the result padded to 15 numeric characters, so the server
    // sees the limit as a scaled integer. Under a 2-decimal currency, "1234.50" is sent as the
    // digits 123450.
    paRequestData.addParam("BENEFICIARY-LIMIT", SBUtils.formatString(SBUtils.removeDecimalPoint(txfItemLimit.getText()), isNumeric, 15));
    // This stays empty only if no charge button is selected. jbInit selects Own at the start, so
    // normally one is set.
    String chargesInd = new String();
    if(chbOwn.isSelected())
      chargesInd = "OUR";
    else if(chbShare.isSelected())
      chargesInd = "SHA";
    else if(chbBeneficiary.isSelected())
      chargesInd = "BEN";
    paRequestData.addParam("CHARGE-INDICATOR", SBUtils.formatString(chargesInd, isAlphaNumeric, 3));
    String beneficiaryCurrency = (String)chcItemCurrency.getSelectedItem();
    // No currency selected yields null, and a single space is sent in its place so the padded
    // three-character field is still produced.
    if(beneficiaryCurrency == null)
      beneficiaryCurrency = " ";
    paRequestData.addParam("BENEFICIARY-CURRENCY", SBUtils.formatString(beneficiaryCurrency, isAlphaNumeric, 3));
    // sFunction becomes the one-character ACTION, for example "A" for an add.
    paRequestData.addParam("ACTION", SBUtils.formatString(sFunction, isAlphaNumeric, 1));
    // The status code is sent as two blanks, and the reply carries the current code.
    paRequestData.addParam("STATUS-CODE", "  ");
    // With neither radio button selected, the upper-cased text is sent without type formatting.
    String sortCodeAcc = txfSortCode.getText().toUpperCase();
    if(chbBankersAccount.isSelected()){
      sortCodeAcc = convert.formatField(sortCodeAcc, isNumeric);
    }
    else if(chbSortCode.isSelected()){
      sortCodeAcc = convert.formatField(sortCodeAcc, 2);
    }
    paRequestData.addParam("SORT-CODE", SBUtils.formatString(sortCodeAcc, isAlphaNumeric, 35));
    paRequestData.addParam("ADDITIONAL-SWIFT-ADDRESS", SBUtils.formatString(txfAddSWIFTAddress.getText().toUpperCase(), isAlphaNumeric, 11));
    // Leading spaces are trimmed before the two-character country code is formatted.
    paRequestData.addParam("COUNTRY-CODE", SBUtils.formatString(SBUtils.LTRIM(txfBeneficiaryCountry.getText().toUpperCase(), ' '), isAlphaNumeric, 2));
    paRequestData.addParam("SWIFT-ADDRESS2", SBUtils.formatString(txfReceiversCorresAddr.getText().toUpperCase(), isAlphaNumeric, 11));

    // Also stores "Y" or "N" in the sbsaInd field, which getSbsaInd returns.
    if(chcSbsaInd.getSelectedItem().toString().equals( "SBSA")){
      sbsaInd = "Y";
    }
    else
      sbsaInd = "N";
    paRequestData.addParam("SBSA-IND", SBUtils.formatString(sbsaInd, isAlphaNumeric, 1));
    paRequestData.addParam("BENEFICIARY-CITY", SBUtils.formatString(txfBeneficiaryCity.getText().toUpperCase(), isAlphaNumeric, 35));
    // Gender is only mapped for an Individual with a selection. An Entity, or an Individual with
    // no selection, sends a blank.
    if(chcBenType.getSelectedItem().toString().equals("Individual") &&  chcBeneficiaryGender.getSelectedIndex() != -1) {
      if(chcBeneficiaryGender.getSelectedItem().toString().equals("Male"))
        benGender = "M";
      else if(chcBeneficiaryGender.getSelectedItem().toString().equals("Female"))
        benGender = "F";
      else
        benGender = "";
    }
    else 
      benGender = " ";
    paRequestData.addParam("BENEFICIARY-GENDER", SBUtils.formatString(benGender, isAlphaNumeric, 1));
    paRequestData.addParam("BENEFICIARY-STATE", SBUtils.formatString(txfBeneficiaryState.getText().toUpperCase(), isAlphaNumeric, 35));
    paRequestData.addParam("BENEFICIARY-SURNAME", SBUtils.formatString(txfBeneficiarySurname.getText().toUpperCase(), isAlphaNumeric, 35));
    // Anything other than Individual, including the blank entry, is sent as "E".
    if(chcBenType.getSelectedItem().toString().equals("Individual"))
      benType = "I";
    else
      benType = "E";
    paRequestData.addParam("BENEFICIARY-TYPE", SBUtils.formatString(benType, isAlphaNumeric, 1));
    paRequestData.addParam("BENEFICIARY-ZIPCODE", SBUtils.formatString(txfBeneficiaryZipCode.getText().toUpperCase(), isAlphaNumeric, 10));
    paRequestData.addParam("PASSPORT-ID", SBUtils.formatString(txfPassportID.getText().toUpperCase(), isAlphaNumeric, 20));
    paRequestData.addParam("PASSPORT-COUNTRY", SBUtils.formatString(txfPassportCountry.getText().toUpperCase(), isAlphaNumeric, 2));

    // The request goes through the session's orb client. The reply carries either an error or the
    // status fields read below.
    SBData io = IcmSession.getSBOrbClient().getData(paRequestData);

    if(io.hasError()) {
      SBException.showError(io.getError());
      // A server error is marked with 1, not UNSUCCESSFUL.
      functionReturnValue = 1;
    }
    else{
      // Only a delete skips reading the reply elements. Every other action expects status code,
      // status text and, for SBSA, a residency flag in that order.
      if(sFunction.equals("D")) {
        MessageBox.information(this, "Beneficiary deleted successfully");
        bDelete = true;
        bInsert = false;
        // owner must be set, so this path needs the two-argument constructor. Otherwise the
        // dereference throws NullPointerException.
        if(owner.getPreviousScreen().equals("Details")) {
          if(returnDataRow != null)
            owner.updateGrid(bInsert, bDelete, returnDataRow);
          else if(returnVector != null)
            owner.updateGrid(bInsert, bDelete, returnVector);
        }
        else
          owner.displayICMBeneficiarySelection();
      }
      else {
        // The status code and text come back as the first two reply elements.
        Enumeration e = io.elements();
        beneficiaryStatusCode = (String)e.nextElement();
        txfStatus.setText((String)e.nextElement());
        // For SBSA beneficiaries the server returns the residency, because the combo was cleared
        // and disabled by protectForSBSA. A value of "1" is shown as "Non Res", and anything else
        // as "CMA Resident".
        if(((String)chcSbsaInd.getSelectedItem()).equals("SBSA")){
          String res = (String)e.nextElement();
          if(res.equals("1"))
            chcBeneficiaryStatus.setSelectedItem("Non Res");
          else
            chcBeneficiaryStatus.setSelectedItem("CMA Resident");
        }
        // An add sets bInsert so that updateGrid is told this is an insert. Update and other
        // actions leave both flags false.
        if(sFunction.equals("A")) {
          bInsert = true;
          MessageBox.information(this, "Beneficiary created successfully");
          txfBeneficiaryAccountNo.getText();
        }
        else {
          bInsert = false;
          bDelete = false;
          if(sFunction.equals("U"))
            MessageBox.information(this, "Beneficiary modified successfully");
        }

        // The grid is refreshed only when the owner reports "Details" as its previous screen.
        // Otherwise the add or update ends with the message.
        if(owner.getPreviousScreen().equals("Details")) {
          // After an add, a fresh vector receives the new row, but only when there is no DataRow,
          // since the DataRow branch is checked first.
          if(sFunction.equals("A")) returnVector = new Vector();
          if(returnDataRow != null){
            // updateDataRow copies the fields but not the status columns, which are set from the
            // reply next.
            updateDataRow();
            try{
              returnDataRow.setString("Status Code", beneficiaryStatusCode);
              returnDataRow.setString("Status", txfStatus.getText());
            }
            catch(Exception e1){e1.printStackTrace();}
            owner.updateGrid(bInsert, bDelete, returnDataRow);
          }
          else if(returnVector != null) {
            updateVector();
            try {
              // Positions 14 and 15 are the status code and status text slots, matching the order
              // setData(Enumeration) reads: code, name, skipped slot, three address lines, SWIFT
              // address, status, fax, account, branch, two banker addresses, banker name, then
              // status code (14) and status text (15). Removing at 14 shifts the text to 14 until
              // the insert puts it back at 15, so remove and insert must stay paired in this
              // order.
              returnVector.removeElementAt(14);
              returnVector.insertElementAt(beneficiaryStatusCode, 14);
              returnVector.removeElementAt(15);
              returnVector.insertElementAt(txfStatus.getText(), 15);
            }
            catch(Exception e1) {
              e1.printStackTrace();
            }
            owner.updateGrid(bInsert, bDelete, returnVector);
          }
        }
      }
      functionReturnValue = SUCCESSFUL;
    }
    return functionReturnValue;
  }
  
  /**
   * Sends a limit change carrying only code, currency, account and limit. The reply is handled
   * like maintainBeneficiary's update path: the status is read back, the flags are cleared and the
   * grid is refreshed when the owner came from Details.
   */
  public int maintainBeneficiaryLimit() {
    SBParams paRequestData = new SBParams();
    new SBSwiftConversion();
    int functionReturnValue;
    paRequestData.setMessageId("N ICM BENEFICIARY LIMIT CHANGE");

    paRequestData.addParam("USER-C", SBUser.getUser());
    paRequestData.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
    paRequestData.addParam("BENEFICIARY-CODE", SBUtils.formatString(txfBeneficiaryCode.getText().toUpperCase(), isAlphaNumeric, 16));
    paRequestData.addParam("BENEFICIARY-CURRENCY", SBUtils.formatString((String)chcItemCurrency.getSelectedItem(), isAlphaNumeric, 3));
    // The account is sent with a leading "/" in front of the trimmed text, padded to 35
    // characters.
    paRequestData.addParam("BENEFICIARY-ACCOUNT", SBUtils.formatString( ( "/" + txfBeneficiaryAccountNo.getText().trim()), isAlphaNumeric, 35));
    // The limit is scaled the same way as in maintainBeneficiary, with the decimal point removed
    // and the digits padded to 15.
    paRequestData.addParam("BENEFICIARY-LIMIT", SBUtils.formatString(SBUtils.removeDecimalPoint(txfItemLimit.getText()), isNumeric, 15));

    SBData io = IcmSession.getSBOrbClient().getData(paRequestData);

    if(io.hasError()) {
      SBException.showError(io.getError());
      functionReturnValue = 1;
    }
    else{
      Enumeration e = io.elements();
      beneficiaryStatusCode = (String)e.nextElement();
      txfStatus.setText((String)e.nextElement());
      bInsert = false;
      bDelete = false;
      MessageBox.information(this, "Beneficiary limit modified successfully");

      // As in maintainBeneficiary, write-back happens only for the Details screen, with the row
      // taking precedence over the vector.
      if(owner.getPreviousScreen().equals("Details")) {
        if(returnDataRow != null){
          updateDataRow();
          try{
            returnDataRow.setString("Status Code", beneficiaryStatusCode);
            returnDataRow.setString("Status", txfStatus.getText());
          }
          catch(Exception e1){e1.printStackTrace();}
          owner.updateGrid(bInsert, bDelete, returnDataRow);
        }
        else if(returnVector != null) {
          updateVector();
          try {
            returnVector.removeElementAt(14);
            returnVector.insertElementAt(beneficiaryStatusCode, 14);
            returnVector.removeElementAt(15);
            returnVector.insertElementAt(txfStatus.getText(), 15);
          }
          catch(Exception e1) {
            e1.printStackTrace();
          }
          owner.updateGrid(bInsert, bDelete, returnVector);
        }
      }
      functionReturnValue = SUCCESSFUL;
    }
    return functionReturnValue;
  }

  public void setStatus(String sStatus) {
    txfStatus.setText(sStatus);
  }

  public void setStatusCode(String statusCode) {
    this.beneficiaryStatusCode = statusCode;
  }

  /**
   * Copies the panel into returnDataRow by column name, in the formats that setData(DataRow) reads
   * back. It expects a non-null row, which its callers check first, and leaves the status columns
   * to them.
   */
  public void updateDataRow() {
    SBSwiftConversion convert = new SBSwiftConversion();

    try{
      returnDataRow.setString("Beneficiary Code", txfBeneficiaryCode.getText());
      // The account is stored in numeric format, and setData(DataRow) trims and unformats it on
      // the way back.
      returnDataRow.setString("Beneficiary Bankers Account", convert.formatField(txfBeneficiaryAccountNo.getText(),
          isNumeric));
      returnDataRow.setString("Beneficiary Name", txfBeneficiaryName.getText());
      returnDataRow.setString("Beneficiary Address 1", txfBeneficiaryAddress1.getText());
      returnDataRow.setString("Beneficiary Address 2", txfBeneficiaryAddress2.getText());
      returnDataRow.setString("Beneficiary Address 3", txfBeneficiaryAddress3.getText());
      returnDataRow.setString("Destination SWIFT Address", txfDestinationSWIFTAddress.getText());
      returnDataRow.setString("Receivers Correspondent Address", txfReceiversCorresAddr.getText());
      String sStatus = (String)chcBeneficiaryStatus.getSelectedItem();
      benCodes.getStatusCode(sStatus);
      returnDataRow.setString("Country Code", txfBeneficiaryCountry.getText());
      returnDataRow.setString("Beneficiary Fax No", txfBeneficiaryFaxNo.getText());
      // Same one-place shift of banker columns as in setData(DataRow).
      returnDataRow.setString("Beneficiary Bankers Address 1", txfBeneficiaryBankersBranch.getText());
      returnDataRow.setString("Beneficiary Bankers Address 2", txfBeneficiaryBankersAddress1.getText());
      returnDataRow.setString("Beneficiary Bankers Address 3", txfBeneficiaryBankersAddress2.getText());
      returnDataRow.setString("Beneficiary Bankers Name", txfBeneficiaryBankersName.getText());
      // Throws on an empty or non-numeric limit, and the broad catch then leaves the remaining
      // columns unwritten.
      returnDataRow.setBigDecimal("Beneficiary Limit", new BigDecimal(txfItemLimit.getText()));
      if(chbOwn.isSelected())
        returnDataRow.setString("Beneficiary Charges", "OUR");
      else if(chbShare.isSelected())
        returnDataRow.setString("Beneficiary Charges", "SHA");
      else if(chbBeneficiary.isSelected())
        returnDataRow.setString("Beneficiary Charges", "BEN");
      returnDataRow.setString("Beneficiary Limit Currency", (String)chcItemCurrency.getSelectedItem());
      // Sort code formatting follows the selected radio button: isNumeric for a bankers account
      // and 2 for a sort code.
      String sortCode = txfSortCode.getText().toUpperCase();
      if(chbBankersAccount.isSelected())
        sortCode = convert.formatField(sortCode, isNumeric);
      else if(chbSortCode.isSelected())
        sortCode = convert.formatField(sortCode, 2);

      returnDataRow.setString("Sort Code", sortCode);
      returnDataRow.setString("SWIFT Address", txfAddSWIFTAddress.getText());
      // The row receives "Y" for SBSA and "N" otherwise, and setData(DataRow) turns anything
      // other than "Y" back into "NON-SBSA".
      returnDataRow.setString("SBSA Ind", "SBSA".equals(chcSbsaInd.getSelectedItem()) ? "Y" : "N");
      returnDataRow.setString("Beneficiary City", txfBeneficiaryCity.getText());          
      String rowGender = (String)chcBeneficiaryGender.getSelectedItem();
      returnDataRow.setString("Beneficiary Gender", "Male".equals(rowGender) ? "M" : "Female".equals(rowGender) ? "F" : "");
      returnDataRow.setString("Beneficiary State", txfBeneficiaryState.getText());
      returnDataRow.setString("Beneficiary Surname", txfBeneficiarySurname.getText());
      // Stored as the display text, which setData(DataRow) accepts.
      returnDataRow.setString("Beneficiary Type", (String)chcBenType.getSelectedItem());
      returnDataRow.setString("Beneficiary Zip Code", txfBeneficiaryZipCode.getText());
      returnDataRow.setString("Passport ID", txfPassportID.getText());
      returnDataRow.setString("Passport Country", txfPassportCountry.getText());
    }catch(Exception e){e.printStackTrace();}
    
  }

  public void updateVector() {
    SBSwiftConversion convert = new SBSwiftConversion();
    // The vector is rebuilt in the exact order setData(Enumeration) consumes it, and slots 14 and
    // 15 are written as blanks for the caller to fill with the status code and text. Adding,
    // removing or reordering an element here shifts every later field when the vector is read
    // back.
    returnVector.clear();
    returnVector.add(txfBeneficiaryCode.getText());
    returnVector.add(txfBeneficiaryName.getText());
    // fills the slot that setData(Enumeration) skips
    returnVector.add(txfBeneficiaryAddress1.getText());
    // Slot 2 is never read back, because setData(Enumeration) discards it, so address 1 appearing
    // twice keeps the count right without changing what is shown.
    returnVector.add(txfBeneficiaryAddress1.getText());
    returnVector.add(txfBeneficiaryAddress2.getText());
    returnVector.add(txfBeneficiaryAddress3.getText());
    returnVector.add(txfDestinationSWIFTAddress.getText());
    String sStatusName = (String)chcBeneficiaryStatus.getSelectedItem();
    // The status display name is stored, not its code, because setData(Enumeration) selects the
    // name directly.
    returnVector.add(sStatusName);
    returnVector.add(txfBeneficiaryFaxNo.getText());
    // The account is stored in numeric format, which setData(Enumeration) unformats.
    returnVector.add(convert.formatField(txfBeneficiaryAccountNo.getText(), isNumeric));
    returnVector.add(txfBeneficiaryBankersBranch.getText());
    returnVector.add(txfBeneficiaryBankersAddress1.getText());
    returnVector.add(txfBeneficiaryBankersAddress2.getText());
    returnVector.add(txfBeneficiaryBankersName.getText());
    // Placeholders for the status code and status text at indexes 14 and 15; maintainBeneficiary
    // and maintainBeneficiaryLimit overwrite them after the server replies.
    returnVector.add("");
    returnVector.add("");
    // This throws NumberFormatException when the limit text is empty or not a plain number, so
    // validation has to pass before this point.
    returnVector.add(new BigDecimal(txfItemLimit.getText()));
    // One charge code is expected here, since chbOwn starts selected and the group keeps one on.
    // With none selected, nothing is added and every later slot moves up by one.
    if(chbOwn.isSelected())
      returnVector.add("OUR");
    else if(chbShare.isSelected())
      returnVector.add("SHA");
    else if(chbBeneficiary.isSelected())
      returnVector.add("BEN");
    returnVector.add((String)chcItemCurrency.getSelectedItem());
    String sortCode = txfSortCode.getText().toUpperCase();
    if(chbBankersAccount.isSelected())
      sortCode = convert.formatField(sortCode, isNumeric);
    else if(chbSortCode.isSelected())
      sortCode = convert.formatField(sortCode, 2);
    returnVector.add(sortCode);
    returnVector.add(txfAddSWIFTAddress.getText());
    returnVector.add(txfBeneficiaryCountry.getText());
    returnVector.add(txfReceiversCorresAddr.getText());
    String sbsaInd;
    // Only "NON-SBSA" gives "N", and SBSA and the blank entry both give "Y".
    if(((String)chcSbsaInd.getSelectedItem()).equals("NON-SBSA")){
      sbsaInd = "N";
    }
    else 
      sbsaInd = "Y";
    returnVector.add(sbsaInd);

    returnVector.add(txfBeneficiaryCity.getText());  
    // Gender maps back to "M" or "F", with anything else blank, which are the codes
    // setData(Enumeration) accepts.
    String beneficiaryGender = (String)chcBeneficiaryGender.getSelectedItem();
    String gend;
    if(beneficiaryGender.equals("Male"))
      gend = "M";
    else if(beneficiaryGender.equals("Female"))
      gend = "F";
    else
      gend = "";
    returnVector.add(gend);
    returnVector.add(txfBeneficiaryState.getText());
    returnVector.add(txfBeneficiarySurname.getText());
    String beneficiaryType = (String)chcBenType.getSelectedItem();
    String type;
    // The display text ("Individual"/"Entity") is stored rather than a one-letter code. setData
    // accepts both "I" and "Individual" and maps anything else to "Entity".
    type = beneficiaryType;
    returnVector.add(type);
    returnVector.add(txfBeneficiaryZipCode.getText());
    returnVector.add(txfPassportID.getText());
    returnVector.add(txfPassportCountry.getText());
  }

  /**
   * Sends a status change for the beneficiary with sFunction as the three-character STATUS, then
   * shows the returned status and writes it into the row or vector. Unlike the maintain methods,
   * it refreshes the grid without checking the owner's previous screen, and it also calls
   * owner.updateStatus.
   */
  public int updateBeneficiaryStatus() {
    SBParams paRequestData = new SBParams();
    int functionReturnValue = 0;
    paRequestData.setMessageId("N ICM BENEFICIARY STATUS CHANGE");
    paRequestData.addParam("USER-C", SBUser.getUser());
    paRequestData.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
    paRequestData.addParam("STATUS", SBUtils.formatString(sFunction, isAlphaNumeric, 3));
    paRequestData.addParam("I-BENEFICIARY-NO", SBUtils.formatString(txfBeneficiaryCode.getText().toUpperCase(), isAlphaNumeric, 16));
    paRequestData.addParam("BENEFICIARY-CURRENCY", SBUtils.formatString((String)chcItemCurrency.getSelectedItem(), isAlphaNumeric, 3));
    String ben_acct = (txfBeneficiaryAccountNo.getText().trim());
    // A "/" is prefixed only when the account contains none anywhere, so an account already
    // holding a slash is sent as is.
    if(ben_acct.indexOf( '/') < 0)
      ben_acct = "/" + ben_acct;
    paRequestData.addParam("BENEFICIARY-ACCOUNT", SBUtils.formatString(ben_acct, isAlphaNumeric, 35));

    SBData io = IcmSession.getSBOrbClient().getData(paRequestData);

    if(io.hasError()) {
      SBException.showError(io.getError());
      functionReturnValue = 1;
    }
    else{
      // The first reply field is skipped. The status code and description follow in that order.
      io.nextField();
      beneficiaryStatusCode = io.nextField();
      beneficiaryStatusDesc = io.nextField();
      txfStatus.setText(beneficiaryStatusDesc);
      if(returnDataRow != null){
        try{
          returnDataRow.setString("Status Code", beneficiaryStatusCode);
          returnDataRow.setString("Status", txfStatus.getText());
        }
        catch(Exception e){e.printStackTrace();}
        // The grid and the status are both refreshed only when a row or vector was supplied
        // through setData or setDataRow. With neither, only the status field on this panel
        // changes.
        owner.updateGrid(false, false, returnDataRow);
        owner.updateStatus(beneficiaryStatusCode, txfStatus.getText());
      }
      else if(returnVector != null) {
        try {
          // Only the two status slots are replaced. updateVector is not called, so the other slots
          // keep their loaded values.
          returnVector.removeElementAt(14);
          returnVector.insertElementAt(beneficiaryStatusCode, 14);
          returnVector.removeElementAt(15);
          returnVector.insertElementAt(txfStatus.getText(), 15);
        }
        catch(Exception e) {
          e.printStackTrace();
        }
        owner.updateGrid(false, false, returnVector);
        owner.updateStatus(beneficiaryStatusCode, txfStatus.getText());
      }
      functionReturnValue = SUCCESSFUL;
      // sFunction carries the status action here, and only "LOC" is reported as a verification.
      if(sFunction.equals("LOC"))
        MessageBox.information(this, "Beneficiary verified successfully");
      else
        MessageBox.information(this, "Authorise Change completed successfully");
    }
    return functionReturnValue;
  }
  
  /**
   * Disables every input, the radio buttons and the address and passport buttons. protectForEntity
   * then finds nothing more to lock, and for a non-Entity it only records the status text.
   */
  public void protectAllFields() {
    setBeneficiaryCodeProtected();
    setAccountNoProtected();
    setAddSWIFTAddressProtected();
    setBeneficiaryAddress1Protected();
    setBeneficiaryAddress2Protected();
    setBeneficiaryAddress3Protected();
    setBeneficiaryBankerAddress1Protected();
    setBeneficiaryBankerAddress2Protected();
    setBeneficiaryBankerBranchProtected();
    setBeneficiaryBankNameProtected();
    setBeneficiaryFaxNoProtected();
    setBeneficiaryNameProtected();
    setBeneficiaryStatusProtected();
    setCountryProtected();
    setItemCurrencyProtected();
    setItemLimitProtected();
    setSortCodeProtected();
    setBankersAccountProtected();
    setSortCodeRadioProtected();
    setChargesProtected();
    setDestinationSWIFTAddressProtected();
    setReceiversCorresAddrProtected();
    setCountryProtected();
    setSbsaIndProtected();
    setBeneficiaryCityProtected();
    setBeneficiaryGenderProtected();
    setBeneficiaryStateProtected();
    setBeneficiarySurnameProtected();
    setBenTypeProtected();
    setBeneficiaryZipCodeProtected();
    
    btnBeneficiaryAddr.setEnabled(false);
    btnBeneficiaryPassport.setEnabled(false);
    protectForEntity();
  
  }

  /**
   * Enables the inputs, lets unProtectForIndividual decide on surname, gender and the passport
   * button, and calls protectForSBSA last so the SBSA state overrides the earlier enabling. For an
   * SBSA record that final call also clears the banker fields and resets the status to its blank
   * entry. The address button is enabled again only by protectForSBSA's non-SBSA branch.
   */
  public void unProtectAllFields() {
    setBeneficiaryCodeUnprotected();
    setCountryUnprotected();
    setAccountNoUnprotected();
    setDestinationSWIFTAddressUnprotected();
    setReceiversCorresAddrUnprotected();
    setBeneficiaryAddress1Unprotected();
    setBeneficiaryAddress2Unprotected();
    setBeneficiaryAddress3Unprotected();
    setBeneficiaryBankerAddress1Unprotected();
    setBeneficiaryBankerAddress2Unprotected();
    setBeneficiaryBankerBranchUnprotected();
    setBeneficiaryBankNameUnprotected();
    setBeneficiaryFaxNoUnprotected();
    setBeneficiaryNameUnprotected();
    setBeneficiaryStatusUnprotected();
    setItemCurrencyUnprotected();
    setItemLimitUnprotected();
    setSortCodeRadioUnprotected();
    setBankersAccountUnprotected();
    setSortCodeUnprotected();
    setChargesUnprotected();
    setCountryUnprotected();
    setSbsaIndUnProtected();
    setBeneficiaryCityUnprotected();
    setBeneficiaryGenderUnprotected();
    setBeneficiaryStateUnprotected();
    unProtectForIndividual();
    setBenTypeUnprotected();
    setBeneficiaryZipCodeUnprotected();

    protectForSBSA();
  }
  
  public void setUpdateStatus(String sUpdateStatus) {
    this.sUpdateStatus = sUpdateStatus;
  }
 
  /**
   * Each protect and unprotect pair below only toggles setEnabled on one component, and the text
   * stays as it is.
   */
  public void setBeneficiaryCodeProtected() {
    txfBeneficiaryCode.setEnabled(false);
  }
 
  public void setBeneficiaryCodeUnprotected() {
    txfBeneficiaryCode.setEnabled(true);
  }
 
  public void setAccountNoProtected() {
    txfBeneficiaryAccountNo.setEnabled(false);
  }
 
  public void setAccountNoUnprotected() {
    txfBeneficiaryAccountNo.setEnabled(true);
  }
 
  public void setBeneficiaryNameProtected() {
    txfBeneficiaryName.setEnabled(false);
  }
 
  public void setBeneficiaryNameUnprotected() {
    txfBeneficiaryName.setEnabled(true);
  }
 
  public void setBeneficiaryAddress1Protected() {
    txfBeneficiaryAddress1.setEnabled(false);
  }
 
  public void setBeneficiaryAddress1Unprotected() {
    txfBeneficiaryAddress1.setEnabled(true);
  }

  public void setBeneficiaryAddress2Protected() {
    txfBeneficiaryAddress2.setEnabled(false);
  }
 
  public void setBeneficiaryAddress2Unprotected() {
    txfBeneficiaryAddress2.setEnabled(true);
  }

  public void setBeneficiaryAddress3Protected() {
    txfBeneficiaryAddress3.setEnabled(false);
  }
 
  public void setBeneficiaryAddress3Unprotected() {
    txfBeneficiaryAddress3.setEnabled(true);
  }
 
  public void setBeneficiaryBankNameProtected() {
    txfBeneficiaryBankersName.setEnabled(false);
  }
 
  public void setBeneficiaryBankNameUnprotected() {
    txfBeneficiaryBankersName.setEnabled(true);
  }
 
  public void setBeneficiaryBankerAddress1Protected() {
    txfBeneficiaryBankersAddress1.setEnabled(false);
  }
 
  public void setBeneficiaryBankerAddress1Unprotected() {
    txfBeneficiaryBankersAddress1.setEnabled(true);
  }
 
  public void setBeneficiaryBankerAddress2Protected() {
    txfBeneficiaryBankersAddress2.setEnabled(false);
  }
 
  public void setBeneficiaryBankerAddress2Unprotected() {
    txfBeneficiaryBankersAddress2.setEnabled(true);
  }
 
  public void setBeneficiaryBankerBranchProtected() {
    txfBeneficiaryBankersBranch.setEnabled(false);
  }
 
  public void setBeneficiaryBankerBranchUnprotected() {
    txfBeneficiaryBankersBranch.setEnabled(true);
  }
 
  public void setBankersAccountUnprotected() {
    this.chbBankersAccount.setEnabled(true);
  }
 
  public void setBankersAccountProtected() {
    this.chbBankersAccount.setEnabled(false);
  }
 
  public void setSortCodeRadioUnprotected() {
    this.chbSortCode.setEnabled(true);
  }
 
  public void setSortCodeRadioProtected() {
    this.chbSortCode.setEnabled(false);
  }
 
  public void setBeneficiaryStatusProtected() {
    chcBeneficiaryStatus.setEnabled(false);
  }
 
  public void setBeneficiaryStatusUnprotected() {
    chcBeneficiaryStatus.setEnabled(true);
  }
 
  public void setCountryProtected() {
    chcCountryCode.setEnabled(false);
  }
 
  public void setCountryUnprotected() {
    chcCountryCode.setEnabled(true);
  }

  public void setBeneficiaryFaxNoProtected() {
    txfBeneficiaryFaxNo.setEnabled(false);
  }
 
  public void setBeneficiaryFaxNoUnprotected() {
    txfBeneficiaryFaxNo.setEnabled(true);
  }
 
  public void setItemCurrencyProtected() {
    chcItemCurrency.setEnabled(false);
  }
 
  public void setItemCurrencyUnprotected() {
    chcItemCurrency.setEnabled(true);
  }
 
  public void setItemLimitProtected() {
    txfItemLimit.setEnabled(false);
  }
 
  public void setItemLimitUnprotected() {
    txfItemLimit.setEnabled(true);
  }

  public void setDestinationSWIFTAddressProtected() {
    txfDestinationSWIFTAddress.setEnabled(false);
  }
 
  public void setDestinationSWIFTAddressUnprotected() {
    txfDestinationSWIFTAddress.setEnabled(true);
  }
 
  public void setReceiversCorresAddrProtected() {
    txfReceiversCorresAddr.setEnabled(false);
  }
 
  public void setReceiversCorresAddrUnprotected() {
    txfReceiversCorresAddr.setEnabled(true);
  }
 
  public void setSortCodeProtected() {
    txfSortCode.setEnabled(false);
  }
 
  public void setSortCodeUnprotected() {
    txfSortCode.setEnabled(true);
    // In modify mode an empty sort code stays disabled even when unprotected.
    if(txfSortCode.getText().equals("") && displayFunction.equals("Beneficiary Details Modify")){
       txfSortCode.setEnabled(false);
    }
  }
 
  public void setAddSWIFTAddressProtected() {
    txfAddSWIFTAddress.setEnabled(false);
  }
 
  public void setAddSWIFTAddressUnprotected() {
    txfAddSWIFTAddress.setEnabled(true);
  }

  /**
   * Only Own and Share are toggled here. The BEN button is enabled and disabled by protectForSBSA.
   */
  public void setChargesProtected() {
    this.chbOwn.setEnabled(false);
    this.chbShare.setEnabled(false);
  }
 
  public void setChargesUnprotected() {
    this.chbOwn.setEnabled(true);
    this.chbShare.setEnabled(true);
  }
  
  public void setSbsaIndProtected() {
    chcSbsaInd.setEnabled(false);
  }
 
  public void setSbsaIndUnProtected() {
    chcSbsaInd.setEnabled(true);
  }

  public void setBenTypeProtected() {
    chcBenType.setEnabled(false);
  }
 
  public void setBenTypeUnprotected() {
    chcBenType.setEnabled(true);
  }
  public void setBeneficiaryGenderProtected() {
    chcBeneficiaryGender.setEnabled(false);
  }
 
  public void setBeneficiaryGenderUnprotected() {
    chcBeneficiaryGender.setEnabled(true);
  }
  public void setBeneficiaryCityProtected() {
    txfBeneficiaryCity.setEnabled(false);
  }
 
  public void setBeneficiaryCityUnprotected() {
    txfBeneficiaryCity.setEnabled(true);
  }
  public void setBeneficiaryStateProtected() {
    txfBeneficiaryState.setEnabled(false);
  }
 
  public void setBeneficiaryStateUnprotected() {
    txfBeneficiaryState.setEnabled(true);
  }
  public void setBeneficiarySurnameProtected() {
    txfBeneficiarySurname.setEnabled(false);
  }
 
  public void setBeneficiarySurnameUnprotected() {
    txfBeneficiarySurname.setEnabled(true);
  }
  public void setBeneficiaryZipCodeProtected() {
    txfBeneficiaryZipCode.setEnabled(false);
  }
 
  public void setBeneficiaryZipCodeUnprotected() {
    txfBeneficiaryZipCode.setEnabled(true);
  }

  public void setPassportIDProtected() {
    txfPassportID.setEnabled(false);
  }
 
  public void setPassportIDUnprotected() {
    txfPassportID.setEnabled(true);
  }
  public void setPassportCountryProtected() {
    txfPassportCountry.setEnabled(false);
  }
 
  public void setPassportCountryUnprotected() {
    txfPassportCountry.setEnabled(true);
  }
 
  /**
   * Reads the decimal count for the selected currency from CurrencyList and applies it to the item
   * limit field.
   */
  public void setDecimals() {
    try {
      // Decimal places follow the chosen currency. If the lookup fails, including when nothing is
      // selected, the limit falls back to 2 places.
      int noDec = new Integer(CurrencyList.getInstance().getNoOfDecimals((String)chcItemCurrency.getSelectedItem())).intValue();
      this.txfItemLimit.setDecimalPlaces(noDec);
    } catch(Exception e) {
      e.printStackTrace();
      this.txfItemLimit.setDecimalPlaces(2);
    }
  }
  
  void chcItemCurrency_actionPerformed(ActionEvent e) {
    
    // The flag is cleared so that validateBeneficiary repeats the offshore check for the new
    // currency.
    offShoreWarned = false;
    setDecimals();
  }

  /**
   * Outside the Display and Authorise Change modes, a status change reruns the Individual
   * unlocking. In those two modes it only applies protectForEntity.
   */
  void chcBeneficiaryStatus_actionPerformed(ActionEvent e) {
    if(!displayFunction.equals("Beneficiary Details - Display") && !displayFunction.equals("Beneficiary Details - Authorise Change")){
      unProtectForIndividual();
    }
    else protectForEntity();
  }
  
  /**
   * Follows the same rule as the status handler, but Verify mode is also kept locked.
   */
  void chcBenType_actionPerformed(ActionEvent e) {
    if(!displayFunction.equals("Beneficiary Details - Display") && !displayFunction.equals("Beneficiary Details - Authorise Change") 
      && !displayFunction.equals("Beneficiary Details - Verify")){
      unProtectForIndividual();
    }
    else protectForEntity();
  }
  
  void chcBeneficiaryGender_actionPerformed(ActionEvent e) {
    if(!displayFunction.equals("Beneficiary Details - Display") && !displayFunction.equals("Beneficiary Details - Authorise Change")){
      if(displayFunction.equals("Beneficiary Details - Verify")){
      }
    }
  }
  /**
   * Only disables. For an Entity it locks surname, gender and the passport button, and for any
   * other type it just records the status text. Nothing is re-enabled, so switching back to
   * Individual relies on unProtectForIndividual.
   */
  void protectForEntity(){
    benType = (String)chcBenType.getSelectedItem();
    
    if(benType.equals("Entity")) {
      this.txfBeneficiarySurname.setEnabled(false);
      this.chcBeneficiaryGender.setEnabled(false);
      btnBeneficiaryPassport.setEnabled(false);
    }
    else {
      residenceStatusCode = (String)chcBeneficiaryStatus.getSelectedItem();
    }
  }
  /**
   * Surname, gender and the passport button are disabled first and re-enabled only for
   * "Individual", so a blank or "Entity" type leaves them off.
   */
  void unProtectForIndividual(){
     
    this.txfBeneficiarySurname.setEnabled(false);
    this.chcBeneficiaryGender.setEnabled(false);
    btnBeneficiaryPassport.setEnabled(false);

    benType = (String)chcBenType.getSelectedItem();
    // Records the status display text, which nothing else in this method uses.
    residenceStatusCode = (String)chcBeneficiaryStatus.getSelectedItem();
    if(benType.equals("Individual")) {
      this.txfBeneficiarySurname.setEnabled(true);
      this.chcBeneficiaryGender.setEnabled(true);
      btnBeneficiaryPassport.setEnabled(true);
    }
  }
  /**
   * A change of SBSA type reshapes the fields only in editing modes. Display, Authorise Change and
   * Verify leave them as they are.
   */
  void chcSbsaInd_actionPerformed(ActionEvent e) {
    if(!displayFunction.equals("Beneficiary Details - Display") && !displayFunction.equals("Beneficiary Details - Authorise Change") 
      && !displayFunction.equals("Beneficiary Details - Verify")){
      protectForSBSA();
    }
  }
  /**
   * SBSA clears and locks all banker and SWIFT fields, forces charges to "Own", and restricts the
   * account to 9 digits. Any other selection re-enables them and allows up to 34 alphanumeric
   * characters.
   */
  void protectForSBSA(){
    // The sbsaInd field takes the combo text here, replacing any "Y" or "N" left by
    // maintainBeneficiary.
    sbsaInd = (String)chcSbsaInd.getSelectedItem();
    
    if(sbsaInd.equals("SBSA")) {
      this.txfBeneficiaryBankersName.setEnabled(false);
      this.txfBeneficiaryBankersName.setText("");
      this.txfBeneficiaryBankersBranch.setEnabled(false);
      this.txfBeneficiaryBankersBranch.setText("");
      this.txfBeneficiaryBankersAddress1.setEnabled(false);
      this.txfBeneficiaryBankersAddress1.setText("");
      this.txfBeneficiaryBankersAddress2.setEnabled(false);
      this.txfBeneficiaryBankersAddress2.setText("");
      this.chbBankersAccount.setEnabled(false);
      this.chbSortCode.setEnabled(false);
      this.txfSortCode.setEnabled(false);
      // Index 0 is the blank status. The server later returns the actual residency for SBSA.
      this.chcBeneficiaryStatus.setSelectedIndex(0);
      this.chcBeneficiaryStatus.setEnabled(false);
      this.txfDestinationSWIFTAddress.setEnabled(false);
      this.txfReceiversCorresAddr.setEnabled(false);
      
      this.btnDestSwiftAddr.setEnabled(false);
      this.btnReceiversCorresAddr.setEnabled(false);

      // Own is selected before the charge buttons are locked, so the user cannot pick another
      // charge for an SBSA beneficiary.
      this.chbOwn.setSelected(true);
      this.chbOwn.setEnabled(false);
      this.chbBeneficiary.setEnabled(false);
      this.chbShare.setEnabled(false);
      // Nine digits fit the int parse in validateBeneficiary, because the largest, 999999999, is
      // below 2147483647.
      this.txfBeneficiaryAccountNo.setNumeric(true);
      this.txfBeneficiaryAccountNo.setMaxLength(9);
      this.txfBeneficiaryAccountNo.setRegExp("[0-9]");
    }else{
      this.txfBeneficiaryBankersName.setEnabled(true);
      this.txfBeneficiaryBankersName.setEnabled(true);
      this.txfBeneficiaryBankersBranch.setEnabled(true);
      this.txfBeneficiaryBankersAddress1.setEnabled(true);
      this.txfBeneficiaryBankersAddress2.setEnabled(true);
      this.chbBankersAccount.setEnabled(true);
      this.chbSortCode.setEnabled(true);
      this.txfSortCode.setEnabled(true);
      this.chcBeneficiaryStatus.setEnabled(true);
      this.txfDestinationSWIFTAddress.setEnabled(true);
      this.txfReceiversCorresAddr.setEnabled(true);
      this.btnDestSwiftAddr.setEnabled(true);
      this.btnBeneficiaryAddr.setEnabled(true);
      this.btnReceiversCorresAddr.setEnabled(true);
      this.chbOwn.setEnabled(true);
      this.chbBeneficiary.setEnabled(true);
      this.chbShare.setEnabled(true);
      // The account goes back to up to 34 letters, digits, slashes, dots, commas and spaces.
      // SwiftRuleKeyListener still drops typed spaces and dots.
      this.txfBeneficiaryAccountNo.setNumeric(false);
      this.txfBeneficiaryAccountNo.setMaxLength(34);
      this.txfBeneficiaryAccountNo.setRegExp("[0-9a-zA-Z/., ]*");
      // The literal code stored for SBSA beneficiaries is cleared when switching to NON-SBSA, so
      // it is not resubmitted.
      if(txfReceiversCorresAddr.getText().equals("SBZAZAJJ"))
      	txfReceiversCorresAddr.setText("");
	  if(txfAddSWIFTAddress.getText().equals("SBZAZAJJ"))
		txfAddSWIFTAddress.setText("");
    }
  }

  void chbBankersAccount1_actionPerformed(ActionEvent e) {

  }

  void chbSortCode1_actionPerformed(ActionEvent e) {

  }
  
  /**
   * Opens the owner's SWIFT code dialog, seeded with the current destination address, bankers name
   * and branch. A null result leaves the field unchanged.
   */
  void btnDestSwiftAddr_actionPerformed(ActionEvent e) {
    String swiftCode = owner.displayICMBIC(displayFunction, txfDestinationSWIFTAddress.getText(),
      txfBeneficiaryBankersName.getText(), txfBeneficiaryBankersBranch.getText());
    if(swiftCode != null)
      txfDestinationSWIFTAddress.setText(swiftCode);
  }
  
  /**
   * Uses the same dialog for the correspondent address, with no bank name or branch to seed it.
   */
  void btnReceiversCorresAddr_actionPerformed(ActionEvent e) {
    String swiftCode = owner.displayICMBIC(displayFunction, txfReceiversCorresAddr.getText(), "", "");
    if(swiftCode != null)
      txfReceiversCorresAddr.setText(swiftCode);
  }
  
  /**
   * Passes the type and status codes, along with the current passport values, to the owner's
   * passport dialog, then copies back each value the owner returns. A null keeps the current text.
   */
  void btnBeneficiaryPassport_actionPerformed(ActionEvent e) {

    String selBenType = (String)chcBenType.getSelectedItem();
    String benTypeCode = benCodes.getTypeCode(selBenType);
    String selResStatus = (String)chcBeneficiaryStatus.getSelectedItem();
    String resStatusCode = benCodes.getStatusCode(selResStatus);

    owner.displayBenPassport(displayFunction, txfPassportID.getText() , txfPassportCountry.getText(),
      benTypeCode, resStatusCode);

    if(owner.getPassportID() != null)
      txfPassportID.setText(owner.getPassportID());
    if(owner.getPassportCountry() != null)
      txfPassportCountry.setText(owner.getPassportCountry());
  }

  /**
   * Seeds the owner's address dialog with all seven address values and copies back each non-null
   * result. These fields are not on the panel, so this dialog is how the address checks in
   * validateBeneficiary get satisfied.
   */
  void btnBeneficiaryAddr_actionPerformed(ActionEvent e) {
    owner.displayBenAddress(displayFunction, txfBeneficiaryAddress1.getText() , txfBeneficiaryAddress2.getText(),
      txfBeneficiaryAddress3.getText(), txfBeneficiaryCity.getText(), txfBeneficiaryZipCode.getText(),
      txfBeneficiaryState.getText(), txfBeneficiaryCountry.getText());
        
    if(owner.getBenAddr1() != null)
      txfBeneficiaryAddress1.setText(owner.getBenAddr1());
    if(owner.getBenAddr2() != null)
      txfBeneficiaryAddress2.setText(owner.getBenAddr2());
    if(owner.getBenAddr3() != null)
      txfBeneficiaryAddress3.setText(owner.getBenAddr3());

    if(owner.getBenCity() != null)
      txfBeneficiaryCity.setText(owner.getBenCity());
    if(owner.getBenZipCode() != null)
      txfBeneficiaryZipCode.setText(owner.getBenZipCode());
    if(owner.getBenState() != null)  
      txfBeneficiaryState.setText(owner.getBenState());
    if(owner.getBenCountry() != null)  
      txfBeneficiaryCountry.setText(owner.getBenCountry());      
  }

  public String getSbsaInd(){
    return this.sbsaInd;
  }
  
  /**
   * Spaces and dots are swallowed as the account number is typed.
   */
  class SwiftRuleKeyListener extends KeyAdapter {
    public void keyTyped(KeyEvent e) {
      // The non-short-circuit | evaluates both tests, and either match consumes the event so the
      // character is not inserted into the field.
      if( (Character.isSpaceChar(e.getKeyChar())) | (e.getKeyChar() == '.'))
        e.consume();
    }
  }
}
