/*
 * Builds and manages the beneficiary pay-away panel of a CFC payment. A table dataset holds one
 * row per pay-away instruction, and data-bound fields show and edit whichever row is current. A
 * row comes from a deal in one of two ways: a new capture (newPayment then createPayment, numbered
 * by a local counter) or an existing instruction (addPayment then loadPayment, numbered by the
 * deal's id). The operating mode, set through changeOperatingMode, decides which fields are
 * editable, and each row change goes through dataChanged, which notifies the owning controller and
 * works out which of spot cover, forward cover and exchange-rate information may be captured. BOP
 * details live in a lazily built dialog whose total becomes the pay-away amount, and
 * validScreenFields checks amount, limit, forward cover, details and BOP completion in that order.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_payments;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_CFCDeal;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZAR_CFCBeneficiaryDetails;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.exceptions.ScreenValidationException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_bop_data.BOPInfo;
import za.co.quabero.icm_bop_data.ICMBOPADC;
import za.co.quabero.icm_bop_data.ICMBOPCategories;
import za.co.quabero.icm_dialogs.ICMDlgBOPDetails;
import za.co.quabero.icm_dialogs.ICMDlgBenSelection;
import za.co.quabero.icm_dialogs.ICMDlgTextArea;
import za.co.quabero.icm_dialogs.SBComboBoxICM;
import za.co.quabero.icm_fnds_trnsfr.beneficiaries.ICMBeneficiaryStatus;
import za.co.quabero.icm_gen_models.IBCBranchModel;
import za.co.quabero.icm_util.CurrencyList;
import za.co.quabero.icm_util.CurrencyListCntrl;
import za.co.quabero.icm_util.SpotValidator;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.profile.UserProfileManager;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.SwiftFieldControl;
import za.co.quabero.validation.control.SwiftTextAreaControl;
import za.co.quabero.validation.control.VerifyAmountFieldControl;
import za.co.quabero.validation.control.VerifyFieldControl;

public class ICMPaymentsCFCPayAway {


  //SCREEN COLUMN INDECES
  public static final int INSTR_NO          =  0;
  /**
   * The id constants are keys that getColumnName turns into column names; they are not positions
   * in the dataset's column array. For example CONV_RATE is 8, while the conversion-rate column
   * sits at index 7 in assignColumns. Ids 7, 11, 15, 31 and 43 have no column, and BOP_CAT is used
   * only as a focus target.
   */
  public static final int BEN_NAME          =  1;
  public static final int STATUS            =  2;
  public static final int AMOUNT            =  3;
  public static final int SPOT_COVER        =  4;
  public static final int FORWARD_COVER     =  5;
  public static final int BANK_TO_BANK1     =  6;
  public static final int CONV_RATE         =  8;
  public static final int SORT_CODE         =  9;
  public static final int DETAILS           = 10;
  public static final int EXCH_RATE_INFO    = 12;
  public static final int LIMIT_CURR        = 13;
  public static final int DEST_SWIFT_ADDR   = 14;
  public static final int BEN_CODE          = 16;
  public static final int BEN_BANKERS_NAME  = 17;
  public static final int BEN_ADDR1         = 18;
  public static final int BEN_ADDR2         = 19;
  public static final int BEN_ADDR3         = 20;
  public static final int BEN_BANKERS_ACC   = 21;
  public static final int BEN_BANKERS_ADDR1 = 22;
  public static final int BEN_BANKERS_ADDR2 = 23;
  public static final int LIMIT             = 24;
  public static final int CHARGE_IND        = 25;
  public static final int BEN_RES_STATUS_CODE    = 26;
  public static final int SWIFT_ADDR        = 27;
  public static final int BEN_BANKERS_BRANCH_NAME = 28;
  public static final int ICM_FOR_AGENT = 29;
  public static final int ICM_CUST_NAME = 30;

  public static final int ICM_CUST_ADDR1  = 32;
  public static final int ICM_CUST_ADDR2  = 33;
  public static final int ICM_CUST_ADDR3  = 34;
  public static final int ICM_CUST_POST   = 35;
  public static final int ICM_RES_CODE    = 36;
  public static final int ICM_CHARGE_IND  = 37;
  public static final int ICM_ADVAL_PERC  = 38;
  public static final int ICM_CHARGE_IBT  = 39;
  public static final int ICM_CHARGE_ACC_TYPE  = 40;
  public static final int ICM_CHARGE_ACC   = 41;
  public static final int ICM_REG_BIRTH_DATE   = 42;
  public static final int ICM_MARKET_CODE   = 44;
  public static final int ICM_COMMISION   = 45;
  public static final int ICM_APL_SURNAME   = 46;
  public static final int ICM_POP_IBT   = 47;
  public static final int BOP_CAT = 48;

  /**
   * Starts as CREATING and changes only through changeOperatingMode. newPayment, enableSpotFields,
   * the BOP and cover handlers and the exchange-rate dialog all branch on it. In MODIFY, existing
   * cover values are kept rather than cleared.
   */
  private int operatingMode = 0;
  public static final int CREATING = 0;
  public static final int MODIFY   = 1;
  public static final int DISPLAY  = 2;

  /**
   * Supplies the from currency, parent frame and BOP requirement, and receives dataChanged
   * notifications. Several paths cast it to ICMPaymentsCFCCreate when it is that subtype and take
   * a different route for other owners.
   */
  protected ICMPaymentsCFCController owner;
  protected IBCBranchModel ibcBranchModel = IBCBranchModel.getInstance();
  protected ICMBOPCategories BopCat ;
  protected ICMBOPADC BopADC = ICMBOPADC.getInstance();
  /**
   * BOP detail list kept between dialog openings. setBOPDetails sets it, or the BOP button reads
   * it back from the dialog after it closes. initDlgBopDetails and getBOPDetails feed it into a
   * new dialog, and createPayment and clearBOPDetails reset it to null.
   */
  protected ArrayList transactionBOPDetails;
  /**
   * Deal last passed to newPayment, addPayment or setDeal. The BOP button writes a changed account
   * number into it, and initDlgBopDetails reads its account number to load client details.
   */
  private MBOP_CFCDeal deal;

  //Table dataset that contains the pay away instructions ....................
  protected SBTableDataSet tdsPaymentTo = new SBTableDataSet();

  //COLUMNS ....................................................................
  protected Column colToInstNo           = new Column();
  /**
   * Each column gets its type, name and width in setupColumns and its position in assignColumns;
   * fields and accessors later find it only by the name set there.
   */
  protected Column colToBenName          = new Column();
  protected Column colToStatus           = new Column();
  protected Column colToAmount           = new Column();
  protected Column colToSpotCover        = new Column();
  protected Column colToForwardCover     = new Column();
  protected Column colToBankToBank1      = new Column();
  protected Column colToConvRate         = new Column();
  protected Column colToSortCode         = new Column();
  protected Column colToDetails          = new Column();
  protected Column colToExRate           = new Column();
  protected Column colToLimit            = new Column();
  protected Column colToChargeInd        = new Column();
  protected Column colToLimitCurrency    = new Column();
  protected Column colToDestSwiftAddr    = new Column();
  protected Column colToBenBankAcc       = new Column();
  protected Column colToBenCode          = new Column();
  protected Column colToBenResStatusCode    = new Column();
  protected Column colToBenBankersName   = new Column();
  protected Column colToBenAddr1         = new Column();
  protected Column colToBenAddr2         = new Column();
  protected Column colToBenAddr3         = new Column();
  protected Column colToBenBankersAcc    = new Column();
  protected Column colToBenBankersAddr1  = new Column();
  protected Column colToBenBankersAddr2  = new Column();
  protected Column colToSwiftAddr        = new Column();
  protected Column colToBenBankersBranchName  = new Column();
  protected Column colToICMForAgent       = new Column();
  protected Column colToICMCustName       = new Column();
  protected Column colToICMCustAddr1      = new Column();
  protected Column colToICMCustAddr2      = new Column();
  protected Column colToICMCustAddr3      = new Column();
  protected Column colToICMCustPost       = new Column();
  protected Column colToICMResCode        = new Column();
  protected Column colToICMChargeInd      = new Column();
  protected Column colToICMAdvalPerc      = new Column();
  protected Column colToICMChargeIBT      = new Column();
  protected Column colToICMChargeAccType  = new Column();
  protected Column colToICMChargeAcc      = new Column();
  protected Column colToICMRegBirthDate   = new Column();
  protected Column colToICMMarketCode     = new Column();
  protected Column colToICMCommision      = new Column();
  protected Column colToICMAPLSurname     = new Column();
  protected Column colToICMPopIBT         = new Column();
  /**
   * Unlike the other columns this one has no id constant, so getColumnName, getColumnData and
   * setColumnData cannot reach it.
   */
  protected Column colToICMLimitAmount      = new Column();

  //Labels .....................................................................

  protected SBLabel lblInstNo     = new SBLabel("Instruction No");
  protected SBLabel lblBenCode    = new SBLabel("Beneficiary Code");
  protected SBLabel lblBenName    = new SBLabel("Beneficiary Name");
  protected SBLabel lblStatus     = new SBLabel("Status");
  protected SBLabel lblAmount     = new SBLabel("Amount");
  protected SBLabel lblCurrCode   = new SBLabel("Currency Code");
  protected SBLabel lblSpotCover  = new SBLabel("Spot Cover");
  protected SBLabel lblForwardCover = new SBLabel("Forward Cover");
  protected SBLabel lblBankToBank = new SBLabel("Bank to Bank info");
  protected SBLabel lblConvRate   = new SBLabel("Exchange Rate");
  protected SBLabel lblDetails    = new SBLabel("Payment Details");

  /**
   * Bound to the exchange-rate information column but not laid out on the panel; it is seen and
   * edited only inside the text-area dialog that invokeExchDialog opens.
   */
  protected SwiftTextAreaControl txaExRate  = new SwiftTextAreaControl();
  protected JScrollPane jscrpDetails    = new JScrollPane();
  protected JScrollPane jscrpBankToBank = new JScrollPane();
  
  /**
   * Built lazily by initDlgBopDetails, getBOPDetails or setBOPDetails. While it is null there are
   * no BOP details, which testBop reports as a validation error. createPayment and clearBOPDetails
   * drop it.
   */
  ICMDlgBOPDetails dlgBOPDetails;
  
  protected CurrencyListCntrl currencyList = new CurrencyListCntrl();

  //Text fields ................................................................

  protected SwiftFieldControl txfInstNo          = new SwiftFieldControl();
  protected SwiftFieldControl txfBenCode         = new SwiftFieldControl();
  protected SwiftFieldControl txfBenName         = new SwiftFieldControl();
  protected SwiftFieldControl txfStatus          = new SwiftFieldControl();
  protected SwiftFieldControl txfCurrCode        = new SwiftFieldControl();
  
  /**
   * This class never enables the amount field after setDefaults; its value is written by
   * createPayment and by the BOP dialog total.
   */
  protected VerifyAmountFieldControl txfAmount     = new VerifyAmountFieldControl();
  protected VerifyFieldControl  txfSpotCover   = new VerifyFieldControl();
  protected VerifyFieldControl  txfForwardCover = new VerifyFieldControl();
  protected SwiftTextAreaControl txaBankToBank  = new SwiftTextAreaControl();
  protected SBComboBox cboBankToBank = new SBComboBox();
  
  /**
   * Bound to the details column. testDetails treats empty text or a single space as missing, and
   * createPayment seeds a single space before the deal's details are written.
   */
  public SwiftTextAreaControl txaDetails   =
      new SwiftTextAreaControl("Payment details field contains invalid swift characters. Rectify error and re-paste.");
      
  protected SwiftFieldControl txfConvRate        = new SwiftFieldControl();
  /**
   * Replaced by ibcBranchMenu with a combo box filled from the branch model; its selection sets
   * ibcName and ibcCode.
   */
  protected JComboBox ibcChooserCFC = new JComboBox();
  protected SBLabel ibcLabel = new SBLabel();

  //GroupBoxes ..................................................................
  protected SBGroupBox grbPayAway = new SBGroupBox("Beneficiary Details");

  /**
   * Counter behind createPayment's instruction numbers. It is incremented before use, so the first
   * created row is numbered 1. newPayment resets it to 0 when it clears the single existing row.
   * loadPayment also increments it but numbers its row from the deal's instruction id.
   */
  protected int instCount;

  //Buttons...............................................................................

  protected SBButton btnPrev     = new SBButton("Previous");
  protected SBButton btnNext     = new SBButton("Next");
  protected SBButton btnExRate   = new SBButton("Exchange Rate Information");
  protected SBButton btnBOPCat   = new SBButton("BOP Category");
  protected SBButton btnCover    = new SBButton("Get Exchange Rate");

  protected JComponent drawComponent;

  /**
   * True at construction and not changed in this class. While it holds, newPayment replaces any
   * existing row, and setDefaults hides Previous and Next.
   */
  protected boolean onlyOnePayAway = true;
  /**
   * True until newPayment or addPayment adds a row; createPayment sets it back on failure. It
   * gates capture-field enabling in newPayment, setFields and attempToEnableSpotFields, and
   * payAwayBeenCreated returns its inverse.
   */
  protected boolean noPaymentCreated = true;

  protected ItemListener categoryItemListener;
  protected ICMDlgTextArea dlgExRate;
  protected ICMBeneficiaryStatus benStatus = new ICMBeneficiaryStatus();

  private String     ibcCode     = "";
  private String     ibcName     = "";
  private String     reasonForCredit = "";
  /**
   * Indicator taken from the beneficiary details in loadPayment. setBOPDetails turns it into Y or
   * N on the BOP request, and getSBSABeneficiary returns it as stored.
   */
  private String     asbaBen     = "";
  private String     bopAccountNumber = "";
  private String     paymentCapturedDate = "";
  /**
   * Set by the owner through setBankToBankInfoRequired. enableUserCaptureFields enables the
   * bank-to-bank combo box only when it is true.
   */
  private boolean    bankToBankInfoRequired = false;

  /**
   * Delegates with the shared ICMBOPCategories instance; the other constructor takes the
   * categories as a parameter.
   */
  public ICMPaymentsCFCPayAway(JComponent drawComponent, ICMPaymentsCFCController owner) throws DataSetException{
    this(drawComponent, owner, ICMBOPCategories.getInstance());
  }

  /**
   * Retrieves the current value in the Spot Cover field.<br>
   * Returns an empty string if the field has not been created yet.
   * 
   * @return The value in the Spot Cover field.
   */
  protected String getSpotCoverValue() {
      return (txfSpotCover == null) ? "" : txfSpotCover.getText();
  }
  
  /**
   * Retrieves the current value in the Forward Cover field.<br>
   * Returns an empty string if the field has not been created yet.
   * 
   * @return The value in the Forward Cover field.
   */
  protected String getForwardCoverValue() {
      return (txfForwardCover == null) ? "" : txfForwardCover.getText();
  }
  
  /**
   * Retrieves the current value in the Exchange Rate field.<br>
   * Returns an empty string if the field has not been created yet.
   * 
   * @return The value in the Exchange Rate Information field.
   */
  protected String getExchangeRateFreeText() {
      return (txaExRate == null) ? "" : txaExRate.getText();
  }
  
  /**
   * Retrieves the current value in the Currency Code field.<br>
   * Returns an empty string if the field has not been created yet.
   * 
   * @return The value in the Currency Code field.
   */
  protected String getPayAwayCurrencyCode() {
      if (txfCurrCode != null)
          return txfCurrCode.getText().trim();
      else
          return "";
  }
  
  /**
   * 
   * @param drawComponent JComponent
   * @param owner ICMPaymentsCFCController
   * @param categories ICMBOPCategories
   * @throws DataSetException
   */
  public ICMPaymentsCFCPayAway(JComponent drawComponent, ICMPaymentsCFCController owner, ICMBOPCategories categories) throws DataSetException{
    
    this.owner          = owner;
    this.drawComponent  = drawComponent;

    //Setup Table to contain columns .................
    setupColumns();
    // setupColumns must run before assignColumns so that each column already has its name and type
    // when the dataset takes the array. The fields are then bound by those names in
    // setFieldsToDataSet.
    BopCat = categories;
    assignColumns(tdsPaymentTo);

    //Link fields to dataset .......................................................
    setFieldsToDataSet(tdsPaymentTo);

    //Control panel stuff ......................................................
    setDefaults();
    setContextHelp();
    setTabSequence();
    addListeners();

    // buildDisplay runs after setTabSequence and addListeners. That is why it re-links focus for
    // the bank-to-bank combo box it replaces, and why the branch chooser it creates gets its
    // listener inside ibcBranchMenu.
    buildDisplay(grbPayAway);
    grbPayAway.setBackground(Color.white);

	JPanel reasonForPaymentPanel = new JPanel();
	reasonForPaymentPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
	reasonForPaymentPanel.add(grbPayAway);
	
    // Opened only after columns, bindings and layout are in place. It has no rows until newPayment
    // or addPayment adds one.
    tdsPaymentTo.open();

    // At construction the mode is still CREATING, so this leaves the BOP button disabled;
    // changeOperatingMode calls it again.
    enableBOPButton();

    // The host component receives the centred wrapper panel, not the group box itself.
    this.drawComponent.add(reasonForPaymentPanel);
    this.drawComponent.invalidate();
  }

  /**
   * Lays the controls out on an absolute XYLayout panel inside the group box. A width or height of
   * -1 lets a control take its preferred size. Previous and Next are placed here but stay hidden
   * while onlyOnePayAway holds.
   */
  private void buildDisplay(SBGroupBox groupBox){

    ibcBranchMenu();
    // The combo box created below is the visible bank-to-bank control; its selection is copied
    // into this bound text area, which carries the value into the dataset.
    jscrpBankToBank.getViewport().add(txaBankToBank);
    jscrpBankToBank.setEnabled(true);
    jscrpDetails.getViewport().add(txaDetails);
    jscrpDetails.setEnabled(true);
    // Replaces the field-initialised combo box, so this instance is the one added to the panel and
    // given the listener. setTabSequence, which runs earlier, wired focus to the previous
    // instance, so the focus links for this instance are set again here.
    cboBankToBank = new SBComboBoxICM(ICMDlgBenSelection.getBankToBankOptionsVector());
    // Starts disabled; enableUserCaptureFields enables it only when bank-to-bank info is required.
    cboBankToBank.setEnabled(false);
    txfForwardCover.setNextFocusableComponent(cboBankToBank);
    cboBankToBank.setNextFocusableComponent(btnExRate);
    
    // Each selection copies the trimmed choice into txaBankToBank, so the bank-to-bank column
    // follows the combo box.
    cboBankToBank.addActionListener(new java.awt.event.ActionListener() { 
        public void actionPerformed(ActionEvent e) { 
        	cboBankToBank_actionPerformed(e); 
        } 
    });

    JPanel panel = new JPanel();
    panel.setLayout(new XYLayout());
    panel.add(lblInstNo          ,new XYConstraints(  10,5,-1,-1));
    panel.add(txfInstNo          ,new XYConstraints(160,3,250,20));
    panel.add(lblSpotCover       ,new XYConstraints(500,5,-1,-1));
    panel.add(txfSpotCover       ,new XYConstraints(630,3,200,20));
    panel.add(btnCover           ,new XYConstraints(850,3,120,20));
    panel.add(lblBenCode         ,new XYConstraints( 10, 30,-1,-1));
    panel.add(txfBenCode         ,new XYConstraints(160, 28,300,20));
    panel.add(lblForwardCover    ,new XYConstraints(500, 30,-1,-1));
    panel.add(txfForwardCover    ,new XYConstraints(630, 28,200,20));
    panel.add(lblBenName         ,new XYConstraints( 10, 55,-1,-1));
    panel.add(txfBenName         ,new XYConstraints(160, 53,300,20));
    panel.add(lblBankToBank      ,new XYConstraints(500, 55,-1,-1));
    panel.add(cboBankToBank      ,new XYConstraints(630, 53,200,-1));
    panel.add(lblStatus          ,new XYConstraints( 10, 80,-1,-1));
    panel.add(txfStatus          ,new XYConstraints(160, 78,300,20));
    panel.add(lblAmount          ,new XYConstraints( 10,105,-1,-1));
    panel.add(txfAmount          ,new XYConstraints(160,103,250,20));
    panel.add(ibcLabel           ,new XYConstraints(500, 80,-1,-1));
    panel.add(ibcChooserCFC      ,new XYConstraints(630, 78,200,20));
    panel.add(lblCurrCode        ,new XYConstraints( 10,130,-1,-1));
    panel.add(txfCurrCode        ,new XYConstraints(160,128,250,20));

    panel.add(lblConvRate        ,new XYConstraints(500,105,-1,-1));
    panel.add(txfConvRate        ,new XYConstraints(630,103,200,20));
    panel.add(lblDetails         ,new XYConstraints( 10,155,-1,-1));
    panel.add(jscrpDetails       ,new XYConstraints(160,153,300,25));
    panel.add(btnExRate          ,new XYConstraints(630,130,200,20));
    panel.add(btnNext            ,new XYConstraints(850,205,120,20));

    panel.add(btnBOPCat          ,new XYConstraints(630,155,200,20));
    panel.add(btnPrev            ,new XYConstraints(850,240,120,20));

    // The wrapper's FlowLayout lays the group box out at this fixed preferred size instead of one
    // computed from its contents.
    groupBox.setPreferredSize(new Dimension(1001, 240));
    groupBox.setLayout(new FlowLayout(FlowLayout.CENTER));
    groupBox.add(panel);

  }

  /**
   * Losing focus from a cover field re-runs the cover rules at once. The currency-code handler is
   * empty. The Get Exchange Rate button starts disabled and is later turned on only through
   * setEnabledBtnCover.
   */
  private void addListeners(){

    txfSpotCover.addFocusListener(new java.awt.event.FocusAdapter(){
      public void focusLost(FocusEvent e) {
        txfSpotCover_focusLost(e);
      }
    });

    txfForwardCover.addFocusListener(new java.awt.event.FocusAdapter(){
      public void focusLost(FocusEvent e) {
        txfForwardCover_focusLost(e);
      }
    });

    txfCurrCode.addFocusListener(new java.awt.event.FocusAdapter(){
      public void focusLost(FocusEvent e) {
        txfCurrCode_focusLost(e);
      }
    });
    
    btnPrev.addActionListener(new java.awt.event.ActionListener(){ public void actionPerformed(ActionEvent e) { btnPrev_actionPerformed(e); }});
    btnNext.addActionListener(new java.awt.event.ActionListener(){ public void actionPerformed(ActionEvent e) { btnNext_actionPerformed(e); }});
    btnExRate.addActionListener(new java.awt.event.ActionListener(){ public void actionPerformed(ActionEvent e) { btnExRate_actionPerformed(e); }});
    // Exceptions from the BOP dialog flow are printed and shown to the user, so a failure there
    // leaves the screen as it was.
    btnBOPCat.addActionListener(new java.awt.event.ActionListener(){
      public void actionPerformed(ActionEvent e) {
        try {
            btnBOPCat_actionPerformed(e);
        } catch (Exception e1) {
            e1.printStackTrace();
            SBException.showError(e1.toString());
        }
      }
    });


    txfAmount.addFocusListener(new java.awt.event.FocusAdapter(){
      public void focusLost(FocusEvent e) {
        txfAmount_focusLost(e); }
    });


    // setDefaults already disabled the button; it stays off until enableSpotFields calls
    // setEnabledBtnCover.
    btnCover.setEnabled(false);
    btnCover.addActionListener(new java.awt.event.ActionListener(){ public void actionPerformed(ActionEvent e) { btnCover_actionPerformed(e); }});

  }

  /**
   * Chains focus from amount to details, spot cover, forward cover, the bank-to-bank combo, the
   * exchange-rate button, Previous and then Next. setLastComponentToFocusTo links Next onward to
   * the owner's screen, and the navigation handlers re-point the conversion-rate field's next
   * component.
   */
  private void setTabSequence(){
    txfAmount.requestFocus();
    txfAmount.setNextFocusableComponent(txaDetails);
    txaDetails.setNextFocusableComponent(txfSpotCover);
    txfSpotCover.setNextFocusableComponent(txfForwardCover);
    txfForwardCover.setNextFocusableComponent(cboBankToBank);
    cboBankToBank.setNextFocusableComponent(btnExRate);
    btnExRate.setNextFocusableComponent(btnPrev);
    btnPrev.setNextFocusableComponent( btnNext);
  }

  private void setContextHelp(){
      
    txfInstNo.setContextHelp("System generated Payment Instruction identification");
    txfBenCode.setContextHelp("Short code identifying your beneficiary");
    txfStatus.setContextHelp("This is the current status of the payment record");
    txfCurrCode.setContextHelp("Enter the required currency code");
    txfAmount.setContextHelp("Enter the required amount");
    txaDetails.setContextHelp("Enter relevant reference numbers as per documentation");
    // The spot and forward cover help texts match the eight-character limit set in setDefaults.
    txfSpotCover.setContextHelp("Enter the eight digit reference number");
    btnBOPCat.setContextHelp("BOP information to be entered");
    txfForwardCover.setContextHelp("Enter the eight digit reference number");
    
  }

  /**
   * Every capture control starts disabled. enableUserCaptureFields, enableSpotFields and
   * setEnabledBtnCover turn them on later, depending on mode, currency and the covers already
   * captured.
   */
  private void setDefaults(){

    txfInstNo.setEnabled(false);
    txfBenCode.setEnabled(false);
    txfBenName.setEnabled(false);
    txfStatus.setEnabled(false);
    txaDetails.setEnabled(false);
    txaDetails.setEnableFileLoading(false);
    txaDetails.setEnableFileSaving(false);
    txaDetails.setEnablePopupMenu(true);

    txaDetails.setColumns(25);
    txaDetails.setRows(6);

    txfSpotCover.setEnabled(false);
    txfSpotCover.setMaxLength(8); //One ID per payment instruction @ line item
    // Only letters and digits are accepted, so together with the eight-character limit a reference
    // such as AB12CD34 fits exactly.
    txfSpotCover.setValidCharacters("[a-zA-Z0-9]*");
    txfForwardCover.setEnabled(false);
    txfForwardCover.setMaxLength(8); //One ID per payment instruction @ line item
    txfForwardCover.setValidCharacters("[a-zA-Z0-9]*");

    txfConvRate.setEnabled(false);

    txfCurrCode.setEnabled(false);

    txfAmount.setEnabled(false);
    // Fifteen characters matches the precision of 15 set on the amount column.
    txfAmount.setMaxLength(15);

    txaBankToBank.setEnabled(false);
    txaBankToBank.setColumns(25);
    txaBankToBank.setRows(6);

    txaExRate.setEnabled(false);

    btnExRate.setEnabled(false);
    btnBOPCat.setEnabled(false);

    // Previous and Next stay disabled until there is another row to move to. They are hidden
    // outright while onlyOnePayAway is true, which it always is at this point.
    btnPrev.setEnabled(false);
    btnNext.setEnabled(false);
    if(onlyOnePayAway){
      btnNext.setVisible(false);
      btnPrev.setVisible(false);
    }
    btnCover.setEnabled(false);
  }

  /**
   * Configures every column before the dataset takes them. Bound fields and row accessors find a
   * column only by the name set here, through getColumnName, so renaming one changes which column
   * they reach.
   */
  private void setupColumns() throws DataSetException{
    //==========================================================================

    colToInstNo.setDataType(Variant.INT);
    colToInstNo.setColumnName("Instruction No");
    colToInstNo.setCaption("Instruction No");
    colToInstNo.setWidth(10);

    colToBenName.setDataType(Variant.STRING);
    colToBenName.setColumnName("Beneficiary Name");
    colToBenName.setCaption("Beneficiary Name");
    colToBenName.setPrecision(35);
    colToBenName.setWidth(35);

    colToStatus.setDataType(Variant.STRING);
    colToStatus.setColumnName("Status");
    colToStatus.setCaption("Status");
    colToStatus.setWidth(30);

    // The amount column stores two decimal places. createPayment and loadPayment replace its
    // display mask with one built from the currency's decimal count.
    colToAmount.setDataType(Variant.BIGDECIMAL);
    colToAmount.setColumnName("Amount");
    colToAmount.setCaption("Amount");
    colToAmount.setScale(2);
    colToAmount.setWidth(15);
    colToAmount.setPrecision(15);

    colToSpotCover.setDataType(Variant.STRING);
    colToSpotCover.setColumnName("Spot Cover");
    colToSpotCover.setCaption("Spot Cover");
    colToSpotCover.setPrecision(10);
    colToSpotCover.setWidth(10);
    colToSpotCover.setAlignment(3);

    colToForwardCover.setDataType(Variant.STRING);
    colToForwardCover.setColumnName("Forward Cover");
    colToForwardCover.setCaption("Forward Cover");
    colToForwardCover.setPrecision(10);
    colToForwardCover.setWidth(10);

    colToBankToBank1.setDataType(Variant.STRING);
    colToBankToBank1.setColumnName("Bank to Bank Info 1");
    colToBankToBank1.setCaption("Bank to Bank Info 1");
    colToBankToBank1.setPrecision(150);
    colToBankToBank1.setWidth(150);

    colToConvRate.setDataType(Variant.STRING);
    colToConvRate.setColumnName("Conversion Rate");
    colToConvRate.setCaption("Conversion Rate");

    colToSortCode.setColumnName("Sort Code");
    colToSortCode.setCaption("Sort Code");
    colToSortCode.setDataType(Variant.STRING);
    colToSortCode.setWidth(11);
    colToSortCode.setAlignment(1);

    colToDetails.setDataType(Variant.STRING);
    colToDetails.setColumnName("Details Line");
    colToDetails.setCaption("Details");
    colToDetails.setPrecision(140);
    colToDetails.setWidth(140);

    colToExRate.setDataType(Variant.STRING);
    colToExRate.setColumnName("Exchange Rate Information");
    colToExRate.setPrecision(150);
    colToExRate.setWidth(150);

    colToLimit.setColumnName("Beneficiary Limit");
    colToLimit.setCaption("Beneficiary Limit");
    colToLimit.setDataType(Variant.BIGDECIMAL);
    colToLimit.setWidth(16);
    colToLimit.setAlignment(1);

    colToChargeInd.setColumnName("Beneficiary Charges");
    colToChargeInd.setCaption("Beneficiary Charges");
    colToChargeInd.setDataType(Variant.STRING);
    colToChargeInd.setWidth(3);
    colToChargeInd.setAlignment(1);

    colToLimitCurrency.setColumnName("Beneficiary Limit Currency");
    colToLimitCurrency.setCaption("Beneficiary Limit Currency");
    colToLimitCurrency.setDataType(Variant.STRING);
    colToLimitCurrency.setWidth(3);
    colToLimitCurrency.setAlignment(1);

    colToDestSwiftAddr.setColumnName("Destination SWIFT Address");
    colToDestSwiftAddr.setCaption("Destination SWIFT Address");
    colToDestSwiftAddr.setDataType(Variant.STRING);
    colToDestSwiftAddr.setWidth(11);
    colToDestSwiftAddr.setPrecision(11);
    colToDestSwiftAddr.setAlignment(1);

    colToBenBankAcc.setColumnName("Beneficiary Bankers Account");
    colToBenBankAcc.setCaption("Beneficiary Bankers Account");
    colToBenBankAcc.setDataType(Variant.STRING);
    colToBenBankAcc.setWidth(35);
    colToBenBankAcc.setAlignment(1);

    colToBenCode.setColumnName("Beneficiary Code");
    colToBenCode.setCaption("Beneficiary Code");
    colToBenCode.setDataType(Variant.STRING);
    colToBenCode.setWidth(16);
    colToBenCode.setAlignment(1);

    // Kept hidden from grid displays while still stored in each row.
    colToBenResStatusCode.setColumnName("Beneficiary Residential Status");
    colToBenResStatusCode.setCaption("Beneficiary Residential Status");
    colToBenResStatusCode.setDataType(Variant.STRING);
    colToBenResStatusCode.setWidth(1);
    colToBenResStatusCode.setHidden(true);

    colToBenBankersName.setColumnName("Beneficiary Bankers Name");
    colToBenBankersName.setCaption("Beneficiary Bankers Name");
    colToBenBankersName.setDataType(Variant.STRING);
    colToBenBankersName.setWidth(30);
    colToBenBankersName.setAlignment(1);

    colToBenAddr1.setColumnName("Beneficiary Address 1");
    colToBenAddr1.setCaption("Beneficiary Address 1");
    colToBenAddr1.setDataType(Variant.STRING);
    colToBenAddr1.setWidth(35);
    colToBenAddr1.setAlignment(1);

    colToBenAddr2.setColumnName("Beneficiary Address 2");
    colToBenAddr2.setCaption("Beneficiary Address 2");
    colToBenAddr2.setDataType(Variant.STRING);
    colToBenAddr2.setWidth(35);
    colToBenAddr2.setAlignment(1);

    colToBenAddr3.setColumnName("Beneficiary Address 3");
    colToBenAddr3.setCaption("Beneficiary Address 3");
    colToBenAddr3.setDataType(Variant.STRING);
    colToBenAddr3.setWidth(35);
    colToBenAddr3.setAlignment(1);

    colToBenBankersAddr1.setColumnName("Beneficiary Bankers Address 1");
    colToBenBankersAddr1.setCaption("Beneficiary Bankers Address 1");
    colToBenBankersAddr1.setDataType(Variant.STRING);
    colToBenBankersAddr1.setWidth(30);
    colToBenBankersAddr1.setAlignment(1);

    colToBenBankersAddr2.setColumnName("Beneficiary Bankers Address 2");
    colToBenBankersAddr2.setCaption("Beneficiary Bankers Address 2");
    colToBenBankersAddr2.setDataType(Variant.STRING);
    colToBenBankersAddr2.setWidth(30);
    colToBenBankersAddr2.setAlignment(1);

    colToSwiftAddr.setColumnName("SWIFT Address");
    colToSwiftAddr.setCaption("SWIFT Address");
    colToSwiftAddr.setDataType(Variant.STRING);
    colToSwiftAddr.setWidth(32);
    colToSwiftAddr.setPrecision(32);
    colToSwiftAddr.setAlignment(1);

    colToBenBankersBranchName.setColumnName("Beneficiary Bankers Branch Name");
    colToBenBankersBranchName.setCaption("Beneficiary Bankers Branch Name");
    colToBenBankersBranchName.setDataType(Variant.STRING);
    colToBenBankersBranchName.setWidth(30);
    colToBenBankersBranchName.setAlignment(1);

    colToBenBankersAcc.setColumnName("Beneficiary Bankers Account");
    colToBenBankersAcc.setCaption("Beneficiary Bankers Account");
    colToBenBankersAcc.setDataType(Variant.STRING);
    colToBenBankersAcc.setWidth(30);
    colToBenBankersAcc.setAlignment(1);

    //==========================================================================
    //ICM


    colToICMForAgent.setColumnName("ICM Foreign Agent");
    // The ICM columns get only a name and type. getColumnName maps every one of them to an id
    // except the limit amount.
    colToICMForAgent.setDataType(Variant.STRING);

    colToICMCustName.setColumnName("ICM Cust Name");
    colToICMCustName.setDataType(Variant.STRING);

    colToICMCustAddr1.setColumnName("ICM Cust Addr1");
    colToICMCustAddr1.setDataType(Variant.STRING);

    colToICMCustAddr2.setColumnName("ICM Cust Addr2");
    colToICMCustAddr2.setDataType(Variant.STRING);

    colToICMCustAddr3.setColumnName("ICM Cust Addr3");
    colToICMCustAddr3.setDataType(Variant.STRING);

    colToICMCustPost.setColumnName("ICM Cust Post");
    colToICMCustPost.setDataType(Variant.STRING);

    colToICMResCode.setColumnName("ICM Res Code");
    colToICMResCode.setDataType(Variant.STRING);

    colToICMChargeInd.setColumnName("ICM Charge Ind");
    colToICMChargeInd.setDataType(Variant.STRING);

    colToICMAdvalPerc.setColumnName("ICM Adval Perc");
    colToICMAdvalPerc.setDataType(Variant.STRING);

    colToICMChargeIBT.setColumnName("ICM Charge IBT");
    colToICMChargeIBT.setDataType(Variant.STRING);

    colToICMChargeAccType.setColumnName("ICM Charge Acc Type");
    colToICMChargeAccType.setDataType(Variant.STRING);

    colToICMChargeAcc.setColumnName("ICM Charge Acc");
    colToICMChargeAcc.setDataType(Variant.STRING);

    colToICMRegBirthDate.setColumnName("ICM Reg Birth Date");
    colToICMRegBirthDate.setDataType(Variant.STRING);

    colToICMMarketCode.setColumnName("ICM Market Code");
    colToICMMarketCode.setDataType(Variant.STRING);

    colToICMCommision.setColumnName("ICM Commision");
    colToICMCommision.setDataType(Variant.STRING);

    colToICMAPLSurname.setColumnName("ICM APL Surname");
    colToICMAPLSurname.setDataType(Variant.STRING);

    colToICMPopIBT.setColumnName("ICM Pop IBT");
    colToICMPopIBT.setDataType(Variant.STRING);

    colToICMLimitAmount.setColumnName("ICM Limit Amount");
    colToICMLimitAmount.setDataType(Variant.BIGDECIMAL);

    //==========================================================================
  }

  /**
   * The array order fixes each column's ordinal. btnBOPCat_actionPerformed writes the BOP total to
   * ordinal 3, which is the amount column here, so inserting a column before it would send that
   * write elsewhere.
   */
  private void assignColumns(SBTableDataSet ds) throws DataSetException{
    ds.setColumns(new Column[]{
        colToInstNo         ,
        colToBenName        ,
        colToStatus         ,
        colToAmount         ,
        colToSpotCover      ,
        colToForwardCover   ,
        colToBankToBank1    ,
        colToConvRate       ,
        colToDetails        ,
        colToExRate         ,
        colToLimit          ,
        colToChargeInd      ,
        colToLimitCurrency  ,
        colToDestSwiftAddr  ,   
        colToBenCode        ,
        colToBenResStatusCode    ,
        colToBenBankersName ,
        colToBenAddr1       ,
        colToBenAddr2       ,
        colToBenAddr3       ,
        colToBenBankersAcc  ,
        colToBenBankersAddr1,
        colToBenBankersAddr2,
        colToSortCode       ,
        colToSwiftAddr      ,
        colToBenBankersBranchName,
        colToICMForAgent,
        colToICMCustName,
        colToICMCustAddr1,
        colToICMCustAddr2,
        colToICMCustAddr3,
        colToICMCustPost,
        colToICMResCode ,
        colToICMChargeInd  ,
        colToICMAdvalPerc  ,
        colToICMChargeIBT,
        colToICMChargeAccType,
        colToICMChargeAcc ,
        colToICMRegBirthDate,
        colToICMMarketCode,
        colToICMCommision ,
        colToICMAPLSurname ,
        colToICMPopIBT ,
        colToICMLimitAmount

    });
  }
  
  /**
   * Binds each field to the shared dataset and then to a column by name. The currency-code field
   * is bound to the limit-currency column, so it shows the current row's beneficiary limit
   * currency. The exchange-rate text area is bound to the exchange-rate information column.
   */
  private void setFieldsToDataSet(SBTableDataSet ds) {

    txfInstNo.setDataSet(ds);
    txfBenCode.setDataSet(ds);
    txfBenName.setDataSet(ds);
    txfStatus.setDataSet(ds);
    txfAmount.setDataSet(ds);
    txfSpotCover.setDataSet(ds);
    txfForwardCover.setDataSet(ds);
    txaBankToBank.setDataSet(ds);
    txfConvRate.setDataSet(ds);
    txaDetails.setDataSet(ds);
    txfCurrCode.setDataSet(ds);
    txaExRate.setDataSet(ds);

    //==========================================================================

    txfInstNo.setColumnName(getColumnName(INSTR_NO));
    txfBenCode.setColumnName(getColumnName(BEN_CODE));
    txfBenName.setColumnName(getColumnName(BEN_NAME));
    txfStatus.setColumnName(getColumnName(STATUS));
    txfAmount.setColumnName(getColumnName(AMOUNT));
    txfSpotCover.setColumnName(getColumnName(SPOT_COVER));
    txfForwardCover.setColumnName(getColumnName(FORWARD_COVER));
    txaBankToBank.setColumnName(getColumnName(BANK_TO_BANK1));
    txfCurrCode.setColumnName(getColumnName(LIMIT_CURR));
    txfConvRate.setColumnName(getColumnName(CONV_RATE));
    txaDetails.setColumnName(getColumnName(DETAILS));
    txaExRate.setColumnName(getColumnName(EXCH_RATE_INFO));

  }

  /**
   * Only CREATING or MODIFY may add a row; DISPLAY throws. With onlyOnePayAway, an existing row is
   * deleted, the counter reset and the fields disabled before createPayment runs, so the
   * replacement is numbered 1 again. The flag is cleared first and set back by createPayment on
   * failure, so capture fields are enabled only when the row was added.
   */
  public void newPayment(MBOP_CFCDeal deal)
    throws PayAwayInWrongModeException
    , MainframeConnectionException, DataSetException{
    this.deal = deal;

    
    if(operatingMode != CREATING && operatingMode != MODIFY) throw new PayAwayInWrongModeException("PayAway Object not in CREATING/MODIFY mode. Cannot create new PayAway instruction");
    noPaymentCreated = false;
    if(onlyOnePayAway){ //allows for only one Payment To instruction per Payment
      if(getPayAwayCount() > 0){        
        clear();
        instCount = 0;
        disableUserCaptureFields();
        createPayment(deal);
      }else {       
    	  createPayment(deal);
        }
    }else{
      createPayment(deal);
    }
    if(!noPaymentCreated) enableUserCaptureFields();
  }

  /**
   * Loads an existing instruction without a mode check. loadPayment reports its dataset and
   * mainframe errors itself, so the flag is cleared whenever it returns; any other exception is
   * printed and leaves the flag unchanged. Capture fields are enabled later, through
   * changeOperatingMode.
   */
  public void addPayment(MBOP_CFCDeal deal)
    throws PayAwayInWrongModeException{
	  try {
	    	
	    	this.deal = deal;
	    	loadPayment(deal);
		    noPaymentCreated = false;
		} catch (Exception e) {
			e.printStackTrace();
	}
  }

  //enables fields (for capturing a new instruction) .............................
  private void enableUserCaptureFields(){
    // Enables the BOP button, details and branch chooser unconditionally, and the bank-to-bank
    // combo only when required. The cover fields and the exchange-rate button are left to
    // enableSpotFields.
    btnBOPCat.setEnabled(true);
    txaDetails.setEnabled(true);
    ibcChooserCFC.setEnabled(true);
    cboBankToBank.setEnabled(isBankToBankInfoRequired());
    enableSpotFields();
  }


  /**
   * Does nothing while the dataset is empty. SpotValidator first decides, from the owner's from
   * currency and the current row's limit currency, which of spot cover, forward cover and
   * exchange-rate information may be captured at all. The values already captured then narrow this
   * so that only one kind of cover can hold a value.
   */
  private void enableSpotFields(){
    if(getPayAwayCount() > 0){
    	
		// For a create owner the validator is put into its test setting for the three checks and
		// switched back right after them.
		if (owner instanceof ICMPaymentsCFCCreate){
			SpotValidator.enableInTest(true);
		}
    	
      boolean enableSpotCover = SpotValidator.canEnableSpotCover(owner.getFromCurrency(),getColumnData(-1, LIMIT_CURR));
      boolean enableForwardCover = SpotValidator.canEnableForwardCover(owner.getFromCurrency(),getColumnData(-1, LIMIT_CURR));
      boolean enableAddFEC = SpotValidator.canEnableAddFEC(owner.getFromCurrency(),getColumnData(-1, LIMIT_CURR));

		if (owner instanceof ICMPaymentsCFCCreate){
			SpotValidator.enableInTest(false);
		}

      // Set from the validator's answer before the narrowing below, so this button can be enabled
      // while txaExRate is not; invokeExchDialog then decides whether the text can be edited.
      btnExRate.setEnabled(enableAddFEC);

      // Only one kind of cover may be captured; a captured value disables the others
      if(!getColumnData(-1,FORWARD_COVER).trim().equals("") || !getColumnData(-1,EXCH_RATE_INFO).trim().equals("")){
    	  enableSpotCover = false;
      }
      if(!getColumnData(-1,SPOT_COVER).trim().equals("")  || !getColumnData(-1,EXCH_RATE_INFO).trim().equals("")){
    	  enableForwardCover = false;
      }
      if(!getColumnData(-1,SPOT_COVER).trim().equals("")  || !getColumnData(-1,FORWARD_COVER).trim().equals("")){
    	  enableAddFEC = false;//don't enable the Add FEC if a cover value has been entered
      }

      // Outside MODIFY, any kind of cover that may not be captured loses its stored value. For
      // example, with a forward cover of AB123456 on the row, the spot cover and exchange-rate
      // columns are set to empty. In MODIFY, existing values stay even when their field is
      // disabled.
      if(!enableSpotCover && operatingMode !=  MODIFY) {
    	  setColumnData(ICMPaymentsCFCPayAway.SPOT_COVER, "");
      }
      if(!enableForwardCover && operatingMode !=  MODIFY) {
    	  setColumnData(ICMPaymentsCFCPayAway.FORWARD_COVER, "");
      }
      if(!enableAddFEC && operatingMode !=  MODIFY) {
    	  setColumnData(ICMPaymentsCFCPayAway.EXCH_RATE_INFO, "");
      }

      txfSpotCover.setEnabled(enableSpotCover);
      txfForwardCover.setEnabled(enableForwardCover);
      txaExRate.setEnabled(enableAddFEC);
      
      // In MODIFY the Get Exchange Rate button is forced off. Otherwise it is requested when spot
      // or forward cover may be captured, subject to the further checks in setEnabledBtnCover.
      if(this.operatingMode == MODIFY){
    	  setEnabledBtnCover(false);
      }else{
    	  setEnabledBtnCover(enableSpotCover | enableForwardCover);
      }
    }
  }
  /**
   * Public entry that re-runs the cover rules. It skips DISPLAY and the state before any payment
   * exists, so in DISPLAY this path leaves stored cover values untouched.
   */
  public void attempToEnableSpotFields(){
    if(this.operatingMode != DISPLAY && !(this.noPaymentCreated)){
      enableSpotFields();
    }
  }

  /**
   * Used for DISPLAY and while newPayment replaces the single row. In DISPLAY, the bank-to-bank
   * combo is disabled, the exchange-rate button stays enabled so the stored information can be
   * opened for viewing, and disabled details text is drawn dark blue.
   */
  private void disableUserCaptureFields(){

    txfAmount.setEnabled(false);

    txaDetails.setEnabled(false);
    txfSpotCover.setEnabled(false);
    txfForwardCover.setEnabled(false);
    txaExRate.setEnabled(false);
    ibcChooserCFC.setEnabled(false);

    if(operatingMode == DISPLAY){
        cboBankToBank.setEnabled(false);
        btnExRate.setEnabled(true);
        txaDetails.setDisabledTextColor(new Color(0,0,127));
    }else{
        btnExRate.setEnabled(false);
    }
    btnCover.setEnabled(false);
  }
  
  /**
   * Copies the deal's beneficiary details into a new row, appends it and moves to it. It then
   * writes amount, details and bank-to-bank info through the bound fields so they land in that
   * row. Any exception is printed and shown, and sets noPaymentCreated so newPayment does not
   * enable the capture fields.
   */
  private void createPayment(MBOP_CFCDeal deal) throws MainframeConnectionException, DataSetException{
      try {
               
          instCount++;
          MBOP_ZAR_CFCBeneficiaryDetails entityBenDetails = deal.getBeneficiaryDetails();
          DataRow row = new DataRow(tdsPaymentTo);
          row.setInt(this.getColumnName(ICMPaymentsCFCPayAway.INSTR_NO), instCount);
          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BEN_NAME), entityBenDetails.getBeneficiaryName());
          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.STATUS), entityBenDetails.getBeneficiaryStatus());
          row.setBigDecimal(this.getColumnName(ICMPaymentsCFCPayAway.LIMIT), entityBenDetails.getBeneficiaryLimit());
          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.CHARGE_IND), entityBenDetails.getBeneficiaryCharges());
          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.LIMIT_CURR), entityBenDetails.getLimitCurrency());
          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.DEST_SWIFT_ADDR), entityBenDetails.getDestinationSwift());
          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BEN_CODE), entityBenDetails.getBeneficiaryCode());
          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BEN_RES_STATUS_CODE), entityBenDetails.getResidentialStatusCode());
          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BEN_BANKERS_NAME), entityBenDetails.getBeneficiaryBankersName());
          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BEN_BANKERS_ACC), entityBenDetails.getBeneficiaryBankersAccount());
          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BEN_ADDR1), entityBenDetails.getBeneficiaryAddress1());
          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BEN_ADDR2), entityBenDetails.getBeneficiaryAddress2());
          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BEN_ADDR3), entityBenDetails.getBeneficiaryAddress3());
          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BEN_BANKERS_BRANCH_NAME), entityBenDetails.getBeneficiaryBankersAddress1());
          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BEN_BANKERS_ADDR1), entityBenDetails.getBeneficiaryBankersAddress2());
          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BEN_BANKERS_ADDR2), entityBenDetails.getBeneficiaryBankersAddress3());
          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.SORT_CODE), entityBenDetails.getSortCode());
          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.SWIFT_ADDR), entityBenDetails.getSwiftAddress());
          
          // if the pay away currency is the from currency then the conversion rate is 1
          if (owner.getFromCurrency().equals(row.getString(getColumnName(ICMPaymentsCFCPayAway.LIMIT_CURR)))) {
        	  row.setString(this.getColumnName(ICMPaymentsCFCPayAway.CONV_RATE), "1.00");
          }
          // When the currencies differ, the conversion rate stays unset here; reevaluateConvRate
          // applies the same rule to the current row later.
          tdsPaymentTo.addRow(row);
          txaDetails.setText(" ");
          txfAmount.setText("");
          // A new instruction starts without BOP details, so the next BOP button press builds a
          // fresh dialog, and testBop fails until that dialog is completed.
          dlgBOPDetails = null;
          transactionBOPDetails = null;
          dataChanged();
          if(tdsPaymentTo.rowCount() > 1) btnPrev.setEnabled(true);
          // The new row is the last one; moving to it makes the bound fields show and edit it.
          tdsPaymentTo.goToRow(tdsPaymentTo.rowCount() - 1);

          // Decimals come from the row's limit currency. With 2, createMask gives
          // #,###,###,###,##0.00# and the amount field takes two decimal places; with 0 it gives
          // #,###,###,###,##0.#.
          int noOfDecimals = CurrencyList.getInstance().getNoOfDecimals(getColumnData(-1, LIMIT_CURR));
          txfAmount.setDecimalPlaces(noOfDecimals);
          colToAmount.setDisplayMask(createMask(noOfDecimals));
          // Written through the bound field after goToRow, so the amount goes into the new row.
          txfAmount.setText(deal.getPaymentAmount().toString());
          txaDetails.setText(deal.getDetails_of_payment());
          txaBankToBank.setText(deal.getBank_to_Bank_Info());
          // The combo selection is the deal's bank-to-bank text trimmed and upper-cased, or empty
          // when the deal has none.
          cboBankToBank.setSelectedItem((null == deal.getBank_to_Bank_Info()) ? "" : 
        	  																deal.getBank_to_Bank_Info().trim().toUpperCase());
          
        } catch (Exception e) {
          e.printStackTrace();
          noPaymentCreated = true;
          SBException.showError(e.toString());
        }
      }
  /**
   * Builds a mask with a fixed grouped integer part, a decimal point, one required zero per
   * decimal place and a trailing optional digit. For 3 decimals the result is
   * #,###,###,###,##0.000#; zero or a negative count adds no zeros.
   */
  protected String createMask(int decimals){
    String mask = "#,###,###,###,##0.";
    String decimalMask = "";
    for(int z = 0; z < decimals; z++){
      decimalMask += "0";
    }
    mask += decimalMask + "#";
    return mask;
  }  
  
 
  
 /**
  * Rebuilds a row for an existing instruction, numbered by the deal's instruction id. Placeholders
  * become empty: a spot reference of "0", and a forward reference or FEC info of a single space;
  * any other value, including an empty string, is stored as is. The amount is written twice, so
  * the payment amount from the beneficiary details is the one the row keeps.
  */
 private void loadPayment(MBOP_CFCDeal deal){
	  
	  try {
		        instCount++;
		        DataRow row = new DataRow(tdsPaymentTo);
		        //***************************BENEFICIARY DATA
		        MBOP_ZAR_CFCBeneficiaryDetails entityBenDetails = deal.getBeneficiaryDetails();

		        row.setInt(this.getColumnName(ICMPaymentsCFCPayAway.INSTR_NO), new Integer(deal.getDealInstructionId()));
		        row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BEN_CODE), entityBenDetails.getBeneficiaryCode());
		        row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BEN_RES_STATUS_CODE),entityBenDetails.getResidentialStatusCode());
		        row.setBigDecimal(this.getColumnName(ICMPaymentsCFCPayAway.AMOUNT), deal.getPaymentAmount());
		        new ICMBeneficiaryStatus();
		        row.setString(this.getColumnName(ICMPaymentsCFCPayAway.STATUS), entityBenDetails.getBeneficiaryStatus());
		        //***************************PAYMENT TO DATA
		        String remmittancInfo = deal.getDetails_of_payment();
		        row.setString(this.getColumnName(ICMPaymentsCFCPayAway.DETAILS), remmittancInfo);
		        String spotRef = entityBenDetails.getSpotCoverNumber();
		        if(spotRef.equals("0")){
		          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.SPOT_COVER), "");
		        }else{
		          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.SPOT_COVER), spotRef);
		        }
		        String forwardRef = entityBenDetails.getFecNumber();
		        if(forwardRef.equals(" ")){
		          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.FORWARD_COVER), new String());
		        }else{
		          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.FORWARD_COVER), forwardRef);
		        }
		        String excRateInfo = entityBenDetails.getFECInfo();
		        if(excRateInfo.equals(" ")){
		          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.EXCH_RATE_INFO), new String());
		        }else{
		          row.setString(this.getColumnName(ICMPaymentsCFCPayAway.EXCH_RATE_INFO), excRateInfo);
		        }
		        row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BANK_TO_BANK1), deal.getBank_to_Bank_Info());
		        row.setString(this.getColumnName(ICMPaymentsCFCPayAway.LIMIT_CURR), entityBenDetails.getLimitCurrency());
		        row.setString(this.getColumnName(ICMPaymentsCFCPayAway.CONV_RATE), entityBenDetails.getConversionRate());
		        row.setString(this.getColumnName(ICMPaymentsCFCPayAway.EXCH_RATE_INFO), excRateInfo.equals(" ") ? new String() : excRateInfo);
		        row.setBigDecimal(this.getColumnName(ICMPaymentsCFCPayAway.AMOUNT), entityBenDetails.getPaymentAmount());
		        row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BEN_NAME), entityBenDetails.getBeneficiaryName());
		        row.setString(this.getColumnName(ICMPaymentsCFCPayAway.CHARGE_IND), entityBenDetails.getBeneficiaryCharges());
		        row.setString(this.getColumnName(ICMPaymentsCFCPayAway.DEST_SWIFT_ADDR), entityBenDetails.getDestinationSwift());
		        row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BEN_BANKERS_NAME), entityBenDetails.getBeneficiaryBankersName());
		        row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BEN_ADDR1), entityBenDetails.getBeneficiaryAddress1());
		        row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BEN_ADDR2), entityBenDetails.getBeneficiaryAddress2());
		        row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BEN_ADDR3), entityBenDetails.getBeneficiaryAddress3());
		        row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BEN_BANKERS_ACC), entityBenDetails.getBeneficiaryBankersAccount());
		        row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BEN_BANKERS_ADDR1), entityBenDetails.getBeneficiaryBankersAddress1());
		        row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BEN_BANKERS_ADDR2), entityBenDetails.getBeneficiaryBankersAddress2());
		        row.setString(this.getColumnName(ICMPaymentsCFCPayAway.SORT_CODE), entityBenDetails.getSortCode());
		        row.setString(this.getColumnName(ICMPaymentsCFCPayAway.SWIFT_ADDR), entityBenDetails.getSwiftAddress());
		        row.setString(this.getColumnName(ICMPaymentsCFCPayAway.BEN_BANKERS_BRANCH_NAME), entityBenDetails.getBeneficiaryBankersAddress3());
		        
		        // Kept for setBOPDetails, which maps it to Y or N on the BOP request.
		        this.asbaBen = entityBenDetails.getSBSAInd();
					
		        String currencyCode = entityBenDetails.getLimitCurrency();
		        // The mask is set before the row is added, so the amount shows with the currency's
		        // decimals as soon as the row becomes current.
		        int noOfDecimals = CurrencyList.getInstance().getNoOfDecimals(currencyCode);		        
		        txfAmount.setDecimalPlaces(noOfDecimals);	
		        colToAmount.setDisplayMask(createMask(noOfDecimals));
		        
		        tdsPaymentTo.addRow(row);
		        dataChanged();
		        if(tdsPaymentTo.rowCount() > 1) btnPrev.setEnabled(true);
		        // The amount is not written through the bound field: the new row already holds it,
		        // and the field shows it once the row is current.
		        tdsPaymentTo.goToRow(tdsPaymentTo.rowCount() - 1);

      } catch (DataSetException ex) {
        SBException.showError(ex);
      } catch (MainframeConnectionException mfe){
        SBException.showError(mfe);
      }
  }
  
  /**
   * Deletes every row and blanks the fields of any existing BOP dialog, but keeps the dialog
   * object. The instruction counter is left for the caller to reset, as newPayment does.
   */
  public void clear(){
    try {
      tdsPaymentTo.deleteAllRows();
      if(dlgBOPDetails != null) dlgBOPDetails.clearFields();
    } catch (DataSetException ex) {
      SBException.showError(ex);
    }
  }

  /**
   * Moves to the next row and disables Next at the last row. Once there is more than one row it
   * enables Previous and routes focus from the conversion-rate field to it. It then runs
   * dataChanged for the newly current row.
   */
  public void btnNext_actionPerformed(ActionEvent event){
    try {
      tdsPaymentTo.next();
      if(tdsPaymentTo.atLast()) btnNext.setEnabled(false);
      if(tdsPaymentTo.rowCount() > 1 && !btnPrev.isEnabled()) {
        btnPrev.setEnabled(true);
        txfConvRate.setNextFocusableComponent(btnPrev);
      }
      dataChanged();
    } catch (DataSetException ex) {
      SBException.showError(ex);
    }
  }
  
  // outside creation mode the BOP details can always be viewed
  void enableBOPButton(){
	  if (operatingMode != CREATING)
		  btnBOPCat.setEnabled(true);
  }
  
  /**
   * Opens the BOP dialog and, in CREATING or MODIFY, makes its total the pay-away amount. The
   * dialog is rebuilt when the BOP account number differs from the one it was made with. The deal
   * then takes that number as a BigInteger, so a non-numeric number throws, and the button's
   * listener reports it. In DISPLAY the dialog opens with capture off.
   */
  void btnBOPCat_actionPerformed(ActionEvent event) {
	    	
	  boolean btnEnabledFlag = true;  
      if (operatingMode == DISPLAY)
          btnEnabledFlag = false;
	  
      if (dlgBOPDetails == null) {
          initDlgBopDetails();
      } else if(dlgBOPDetails != null && !dlgBOPDetails.getBOPAccountNumber().equalsIgnoreCase(getBOPAccountNumber())){
    	deal.setAccountNumber(new BigInteger(getBOPAccountNumber()));
        clearBOPDetails();
        initDlgBopDetails();
      }
      this.dlgBOPDetails.setCaptureMode(btnEnabledFlag);
      int decimalPlaces = 0;
      try {
          // Decimal places come from the currency-code field's text; if the lookup fails, the
          // error is shown and 0 is used.
          decimalPlaces = CurrencyList.getInstance().getNoOfDecimals(txfCurrCode.getText());
      } catch (MainframeConnectionException mfe) {
          SBException.showError(mfe);
      }      
          
      this.dlgBOPDetails.setPayAwayCurrency(decimalPlaces);
      txfAmount.setDecimalPlaces(decimalPlaces);
	  
      dlgBOPDetails.validateView(operatingMode);
      dlgBOPDetails.show();
	  // The total goes to column ordinal 3, the amount column, and is echoed in the amount field.
	  // With 0 decimals a total of 1500.00 shows as 1500.
	  if (operatingMode == CREATING || operatingMode == MODIFY) {
          BigDecimal amount = dlgBOPDetails.getTotalAmount();
          try {
              tdsPaymentTo.setBigDecimal(3, amount);
          } catch (DataSetException e) {
              e.printStackTrace();
          }          
          if(decimalPlaces == 0)
              txfAmount.setText(amount.toBigInteger().toString());
          else
              txfAmount.setText(amount.toString());
      }
      // The detail list is kept and the dialog disposed but still referenced. testBop can then
      // check completion, and a later press reuses the same dialog object unless the account
      // number changed.
      transactionBOPDetails = dlgBOPDetails.getBopDetailList();
	  dlgBOPDetails.dispose();
  }
  
  /**
   * Builds the dialog with the BOP account number and captured date. A create owner supplies its
   * BOP request object, and any other owner its getBOPRequired value. A stored detail list is
   * loaded into the dialog and its country code passed to the owner. Otherwise client details are
   * fetched by the deal's account number, and any failure there is only printed.
   */
  private void initDlgBopDetails(){
      
      if(owner instanceof ICMPaymentsCFCCreate){
	      BOPInfo bopReq = ((ICMPaymentsCFCCreate) owner).getBOPReq();
	      dlgBOPDetails = new ICMDlgBOPDetails(owner.getParentFrame(),"CFC","BOP Categories Update",true,BopCat,BopADC,currencyList, bopReq, getBOPAccountNumber());
	      dlgBOPDetails.setPaymentCapturedDate(getPaymentCapturedDate());
  	  }else{
	      dlgBOPDetails = new ICMDlgBOPDetails(owner.getParentFrame(),"CFC","BOP Categories Update",true,BopCat,BopADC,currencyList, owner.getBOPRequired(), getBOPAccountNumber());
	      dlgBOPDetails.setPaymentCapturedDate(getPaymentCapturedDate());
  	  }
      if (transactionBOPDetails != null){
          dlgBOPDetails.setupBOPDetails(transactionBOPDetails, operatingMode);
          owner.setCountryCode(dlgBOPDetails.getCountryCode());
      }else{
          try{          	    
          	dlgBOPDetails.getClientDetails(deal.getAccountNumber().toString());
          }catch(Exception e){
          	e.printStackTrace();
          }        
      }
  }
  
  
  //Returns the exchange control dlgBOPDetails that belongs to this pay away object
  public ICMDlgBOPDetails getBOPDetails(){
    // Builds the dialog lazily, like initDlgBopDetails, but through the constructor without an
    // account number and without setting the captured date. It re-fetches BopADC if that is null.
    // Callers get the same dialog object the BOP button uses.
    if(BopADC == null) BopADC = ICMBOPADC.getInstance();
    if(dlgBOPDetails == null){
      if(owner instanceof ICMPaymentsCFCCreate){
        dlgBOPDetails = new ICMDlgBOPDetails(owner.getParentFrame(),"BOP Catogries Update",true,BopCat,BopADC,currencyList, ((ICMPaymentsCFCCreate)owner).getBOPReq());
      }else{
        dlgBOPDetails = new ICMDlgBOPDetails(owner.getParentFrame(),"BOP Catogries Update",true,BopCat,BopADC,currencyList, owner.getBOPRequired());
      }
      if(transactionBOPDetails != null){
              dlgBOPDetails.setupBOPDetails(transactionBOPDetails, operatingMode);
              owner.setCountryCode(dlgBOPDetails.getCountryCode());
      }
    }
    return dlgBOPDetails;
  }

  void txfAmount_focusLost(FocusEvent e) { 
    // Returns early on temporary focus loss, such as another window taking focus, before the text
    // is parsed.
    if(e.isTemporary()) return;
    double amount = Double.valueOf(txfAmount.getText()).doubleValue();
  }


  /**
   * Mirror of btnNext_actionPerformed. At the first row Previous is disabled and focus from the
   * conversion-rate field goes to Next. Next is re-enabled whenever there is more than one row.
   */
  public void btnPrev_actionPerformed(ActionEvent event){
    try {
      tdsPaymentTo.prior();
      if(tdsPaymentTo.atFirst()) {
        btnPrev.setEnabled(false);
        txfConvRate.setNextFocusableComponent(btnNext);
      }
      if(tdsPaymentTo.rowCount() > 1 && !btnNext.isEnabled()) btnNext.setEnabled(true);      
      dataChanged();
    } catch (DataSetException ex) {
      SBException.showError(ex);
    }
  }

  /**
   * Each row change passes through here: the owner is told first, then the cover rules run for the
   * current row, outside DISPLAY and once a payment exists.
   */
  private void dataChanged(){
    owner.dataChanged();
    //enables/disables the cover fields
    attempToEnableSpotFields();
  }


  public void btnExRate_actionPerformed(ActionEvent event) {
    invokeExchDialog();
  }
  
  
  /**
   * Only a create owner can request cover. In MODIFY it shows the cover validator's warning
   * message instead; other owners do nothing.
   */
  private void btnCover_actionPerformed ( ActionEvent e ) {
	  if ( this.owner instanceof ICMPaymentsCFCCreate) {
		  
		if (operatingMode == MODIFY) {
			JOptionPane.showMessageDialog ( this.owner.getParentFrame(), 
											ICMPaymentsCFCCoverValidator.MESSAGE_WARN_1,	  
											"Error", JOptionPane.ERROR_MESSAGE
					 					  );

		} else {	  
			((ICMPaymentsCFCCreate) this.owner).applyForCover ();
		}
	  }
  }
  
  
  /**
   * Opens the exchange-rate text area in a dialog. Outside DISPLAY the area becomes editable only
   * when the validator finds no value in either cover field; in DISPLAY its disabled text is dark
   * blue. When invoke returns 1, DISPLAY disables the area again. Other modes re-run dataChanged
   * and the cover rules, so new text disables the spot and forward fields.
   */
  private void invokeExchDialog(){
      // If no values are entered elsewhere then enable if the dialog has been opened
      boolean blnVerifyCoverFields = ICMPaymentsCFCCoverValidator.isEitherValuePopulated(txfSpotCover, txfForwardCover);		  
      
      if(this.operatingMode != DISPLAY && !blnVerifyCoverFields) txaExRate.setEnabled(true);
      if(this.operatingMode == DISPLAY) txaExRate.setDisabledTextColor(new Color(0,0,127));
      if(ICMDlgTextArea.invoke(owner.getParentFrame(),"Exchange Rate Information",true,txaExRate) == 1){
        if(this.operatingMode == DISPLAY) {
            txaExRate.setEnabled(false);
        }else {
            dataChanged();
            enableSpotFields();
        }
      }
  }
  
  
  /**
   * Returns the number of rows, or 0 after showing a dataset error.
   */
  public int getPayAwayCount(){
    int count = 0;
    try {
      count = tdsPaymentTo.getRowCount();
    } catch (DataSetException ex) {
      SBException.showError(ex);
    }
    return count;
  }

  
  
  //rec num -1 means get current row
  public String getColumnData(int rec, int colId){ 
    // Copies the requested row into a DataRow and formats the value by the column's data type.
    // Strings come back as stored, decimals via toString, and ints and longs via String.valueOf;
    // an amount of 1500.50 comes back as "1500.50". Any other type, or a dataset error, yields an
    // empty string.
    String colData = "";
    try {
      DataRow row = new DataRow(tdsPaymentTo);
      if(rec == -1)
        tdsPaymentTo.getDataRow(row);
      else
        tdsPaymentTo.getDataRow(rec,row);

      switch(row.getColumn(getColumnName(colId)).getDataType()){
        case Variant.STRING :
          colData = row.getString(getColumnName(colId));
          break;
        case Variant.BIGDECIMAL:
          colData = row.getBigDecimal(getColumnName(colId)).toString();
          break;
        case Variant.INT:
          colData = String.valueOf(row.getInt(getColumnName(colId)));
          break;
        case Variant.LONG:
          colData = String.valueOf(row.getLong(getColumnName(colId)));
          break;
      }
    } catch(DataSetException ex) {
      SBException.showError(ex);
    }
    return colData;
  }

  /**
   * Maps an id constant to its configured column name. Ids with no column, such as BOP_CAT, return
   * an empty string.
   */
  private String getColumnName(int colId){
    switch(colId){
      case INSTR_NO         : return colToInstNo.getColumnName();
      case BEN_NAME         : return colToBenName.getColumnName();
      case STATUS           : return colToStatus.getColumnName();
      case AMOUNT           : return colToAmount.getColumnName();
      case SPOT_COVER       : return colToSpotCover.getColumnName();
      case FORWARD_COVER    : return colToForwardCover.getColumnName();
      case BANK_TO_BANK1    : return colToBankToBank1.getColumnName();
      case CONV_RATE        : return colToConvRate.getColumnName();
      case DETAILS          : return colToDetails.getColumnName();
      case EXCH_RATE_INFO   : return colToExRate.getColumnName();
      case CHARGE_IND       : return colToChargeInd.getColumnName();
      case LIMIT            : return colToLimit.getColumnName();
      case LIMIT_CURR       : return colToLimitCurrency.getColumnName();
      case BEN_CODE         : return colToBenCode.getColumnName();
      case BEN_RES_STATUS_CODE   : return colToBenResStatusCode.getColumnName();
      case BEN_BANKERS_NAME : return colToBenBankersName.getColumnName();
      case BEN_ADDR1        : return colToBenAddr1.getColumnName();
      case BEN_ADDR2        : return colToBenAddr2.getColumnName();
      case BEN_ADDR3        : return colToBenAddr3.getColumnName();
      case BEN_BANKERS_ADDR1 : return colToBenBankersAddr1.getColumnName();
      case BEN_BANKERS_ADDR2 : return colToBenBankersAddr2.getColumnName();
      case DEST_SWIFT_ADDR  : return colToDestSwiftAddr.getColumnName();
      case BEN_BANKERS_ACC  : return colToBenBankersAcc.getColumnName();
      case SORT_CODE        : return colToSortCode.getColumnName();
      case SWIFT_ADDR       : return colToSwiftAddr.getColumnName();
      case BEN_BANKERS_BRANCH_NAME       : return colToBenBankersBranchName.getColumnName();

      case ICM_FOR_AGENT    : return colToICMForAgent.getColumnName();
      case ICM_CUST_NAME    : return colToICMCustName.getColumnName();
      case ICM_CUST_ADDR1    : return colToICMCustAddr1.getColumnName();
      case ICM_CUST_ADDR2    : return colToICMCustAddr2.getColumnName();
      case ICM_CUST_ADDR3    : return colToICMCustAddr3.getColumnName();
      case ICM_CUST_POST    : return colToICMCustPost.getColumnName();
      case ICM_RES_CODE    : return colToICMResCode.getColumnName();
      case ICM_CHARGE_IND    : return colToICMChargeInd.getColumnName();
      case ICM_ADVAL_PERC    : return colToICMAdvalPerc.getColumnName();
      case ICM_CHARGE_IBT    : return colToICMChargeIBT.getColumnName();
      case ICM_CHARGE_ACC_TYPE    : return colToICMChargeAccType.getColumnName();
      case ICM_CHARGE_ACC    : return colToICMChargeAcc.getColumnName();
      case ICM_REG_BIRTH_DATE    : return colToICMRegBirthDate.getColumnName();
      case ICM_MARKET_CODE    : return colToICMMarketCode.getColumnName();
      case ICM_COMMISION    : return colToICMCommision.getColumnName();
      case ICM_APL_SURNAME    : return colToICMAPLSurname.getColumnName();
      case ICM_POP_IBT    : return colToICMPopIBT.getColumnName();
}
    return "";
  }

  /**
   * Replaces the categories given to the constructor with the shared instance.
   */
  protected void loadBOP(){
    BopCat = ICMBOPCategories.getInstance();
  }

  public boolean payAwayBeenCreated(){
    return !noPaymentCreated;
  }
  
  public void txfCurrCode_focusLost(FocusEvent e) { }
  
  /**
   * Reacts only to a genuine FOCUS_LOST event. The owner is notified and the cover rules re-run,
   * so entering a forward cover disables spot cover and exchange-rate capture straight away.
   */
  public void txfForwardCover_focusLost(FocusEvent e) { 
    if( e.getID() == FocusEvent.FOCUS_LOST ) {
      owner.dataChanged();
      enableSpotFields();
    }
  }
  
  private void checkForValueOnForwardCover(){
      
      if(txfForwardCover.getText().equals("")){
          btnExRate.setEnabled(false);
      }else{
          btnExRate.setEnabled(true);
      }
      
  }
    
  /**
   * Same as the forward-cover handler; here a spot value disables forward cover and exchange-rate
   * capture.
   */
  public void txfSpotCover_focusLost(FocusEvent e) { 
      if(e.getID() == FocusEvent.FOCUS_LOST ) {
        owner.dataChanged();
        enableSpotFields(); 
      }
    }
  
  /**
   * Points the user at the field a validation failure names. EXCH_RATE_INFO opens the
   * exchange-rate dialog instead of moving focus, BOP_CAT focuses the BOP button, and ids with no
   * case, such as BEN_NAME or LIMIT, do nothing.
   */
  public void setFocusTo(int colId){
    switch(colId){
      case INSTR_NO         : txfInstNo.requestFocus(); break;
      case STATUS           : txfStatus.requestFocus(); break;
      case AMOUNT           : txfAmount.requestFocus(); break;
      case SPOT_COVER       : txfSpotCover.requestFocus(); break;
      case FORWARD_COVER    : txfForwardCover.requestFocus(); break;
      case LIMIT_CURR       : txfCurrCode.requestFocus(); break;
      case CONV_RATE        : txfConvRate.requestFocus(); break;
      case DETAILS          : txaDetails.requestFocus(); break;
      case EXCH_RATE_INFO   : invokeExchDialog();
                              break;
      case BOP_CAT          : btnBOPCat.requestFocus(); break;
      case BEN_CODE         : txfBenCode.requestFocus(); break;
      case BANK_TO_BANK1    : cboBankToBank.requestFocus(); break;

    }
  }

  /**
   * Switches mode and re-applies field enabling. CREATING enables capture only once a payment
   * exists, MODIFY always enables it, and DISPLAY disables it. The BOP button is then enabled for
   * any mode but CREATING.
   */
  public void changeOperatingMode(int mode){
    this.operatingMode = mode;
    setFields();
    enableBOPButton();
  }

  private void setFields(){
    switch (operatingMode) {
      case CREATING:
        if(!noPaymentCreated) enableUserCaptureFields();
      break;
      case MODIFY:
        enableUserCaptureFields();
      break;
      case DISPLAY:
        disableUserCaptureFields();
      break;
    }
  }

  /**
   * Runs the checks in a fixed order and stops at the first failure: its message is shown, focus
   * moves to the field it names, and false is returned. The amount argument is used only for the
   * limit check; the amount check reads the current row.
   */
  public boolean validScreenFields(String amount, String approvalRequired) {

      boolean fieldsValid = false;
      
      try {
        
          testAmount(getColumnData(-1, ICMPaymentsCFCPayAway.AMOUNT));
          testLimit(approvalRequired, amount);
          testForwardCover();
          testDetails();
          testBop();
          fieldsValid = true;
          
      } catch (ScreenValidationException svex) {
        SBException.showError(svex.getMessage());
        setFocusTo(svex.getFocusField());
      }
      return fieldsValid;
  }
 
  
  
  /**
   * An empty or zero amount is reported as missing BOP information, with focus on the BOP button,
   * because the amount is filled from the BOP dialog total.
   */
  protected void testAmount(String amount) throws ScreenValidationException{

      // Check for BOP to be entered
      double payAwayAmount = amount.equals("") ? 0 : Double.valueOf(amount).doubleValue();

      if (amount.equals("") || (payAwayAmount == 0)) {
          throw new ScreenValidationException("BOP information must be entered",
                  BOP_CAT);
      }
  }

  /**
   * A positive approval figure replaces the beneficiary limit. For example, an amount of 1500 with
   * approvalRequired "0" and a beneficiary limit of 1000 throws the limit error against the amount
   * field, while an amount equal to the limit passes.
   */
  protected void testLimit(String approvalRequired, String amountToCheck) throws ScreenValidationException{
      double approvedLimit = 0;
      
      //Without an approved limit the beneficiary limit applies
      if(approvalRequired == null || approvalRequired.equals("0"))
    	  approvedLimit = Double.valueOf(getBenLimit(getColumnData(-1, BEN_CODE)));
      else
    	  approvedLimit = Double.valueOf(approvalRequired).doubleValue();

      double amount = Double.valueOf(amountToCheck).doubleValue();
      
      //Ensure Amt is equal to or less than limit ..........................................
      if(amount > approvedLimit) throw new ScreenValidationException("Amount Field exceeds Beneficiary Limit", AMOUNT);
  }
  
  
  /**
   * Looks the beneficiary up by its trimmed code. An error response is reported as an unverified
   * beneficiary against the amount field.
   */
  protected String getBenLimit(String beneficiaryCode) throws ScreenValidationException{
      String limit = "0";

      SBData data = getBeneficiaryData(beneficiaryCode.trim());
      
      if(data.hasError())  // Ben. must exist
      {      	
    	  throw new ScreenValidationException("Beneficiary must be verified.",
                  AMOUNT);
      }
      return getLimitValue(data);
  }

  
  /**
   * Walks the response elements counting from 1 and reads element 16 as the limit and element 18
   * as its currency. The limit is returned as text only when that currency equals the current
   * row's limit currency, so a USD limit against a EUR row is rejected.
   */
  protected String getLimitValue(SBData data) throws ScreenValidationException{
	  
          String benLimit = "0";
          String benLimitCurrency = "";
          int i = 0;
          for (Enumeration e = data.elements(); e.hasMoreElements();) {

              ++i; // row number used to identify field.
              Object obj = e.nextElement();

              switch (i) {
              case 16:
                  benLimit = obj.toString();

                  break;
              case 18:
                  benLimitCurrency = obj.toString();
                  break;
              }
          }

          if (!benLimitCurrency.equals(getColumnData(-1, LIMIT_CURR))) {
              throw new ScreenValidationException(
                      "Beneficiary and transaction details differ. Please confirm selected beneficiary details.",
                      AMOUNT);
          }
          return benLimit;
  }
  
  /**
   * A non-zero code from the field's validInput becomes a message through Validation and is
   * reported against the forward-cover field.
   */
  protected void testForwardCover() throws ScreenValidationException{
        int errorInputCode = txfForwardCover.validInput();
        if(errorInputCode != 0){
          String errMsg = Validation.getErrMsg(errorInputCode);
          throw new ScreenValidationException(errMsg, FORWARD_COVER);
        }
  }

  /**
   * Invalid characters, reported through the validation code, are checked first. Otherwise empty
   * text, or the single space createPayment seeds, counts as missing details.
   */
  protected void testDetails() throws ScreenValidationException{
    int errTypeInt = txaDetails.validInput();
    if(errTypeInt == 0){
      if(txaDetails.getText().equals("") || txaDetails.getText().equals(" ")){
        throw new ScreenValidationException("Payment details required.", DETAILS);
      }
    }else{
      String errMsg = Validation.getErrMsg(errTypeInt);
      throw new ScreenValidationException(errMsg, DETAILS);
    }
  }

  /**
   * Fails both when no BOP dialog has been built and when the dialog reports its details
   * incomplete.
   */
  protected void testBop() throws ScreenValidationException{
    if(dlgBOPDetails == null){
        throw new ScreenValidationException("BOP information must be entered", BOP_CAT);
    }else if(!dlgBOPDetails.BOPCompleted()){
        throw new ScreenValidationException("BOP information must be entered", BOP_CAT);
    }
  }


  /**
   * True only for an exact match, without trimming, of the currency-code field against the twelve
   * codes listed.
   */
  protected boolean isLegacy(){
    boolean legacy = false;
    String currCode = txfCurrCode.getText();
    if(   currCode.equals("ATS") || currCode.equals("BEF") ||
          currCode.equals("DEM") || currCode.equals("ESP") ||
          currCode.equals("FIM") || currCode.equals("FRF") ||
          currCode.equals("GRD") || currCode.equals("IEP") ||
          currCode.equals("ITL") || currCode.equals("LUF") ||
          currCode.equals("NLG") || currCode.equals("PTE")
    ) legacy = true;
    return legacy;
  }
  
  
  /**
   * Builds a beneficiary lookup request carrying user, operator id and beneficiary code, each
   * formatted by SBUtils.formatString with the widths given, and sends it through the session's
   * ORB client. getLimitValue parses the response by position.
   */
  protected SBData getBeneficiaryData(String beneficiaryCode){
    SBParams params = new SBParams();
    params.setMessageId("N ICM GET BENEFICIARY LIST FOR PAYMENTS");
    params.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
    params.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
    params.addParam("SELECTION-IND",SBUtils.formatString("S",0,1));
    params.addParam("FROM-BENEFICIARY", SBUtils.formatString(beneficiaryCode,0,16));
    params.addParam("TO-BENEFICIARY", SBUtils.formatString("",0,16));
    params.addParam("NUMBER-RETURN2", SBUtils.formatString("0000", 1, 6));
    params.addParam("LAST-BENEFICIARY", SBUtils.formatString("",0,16));
    params.addParam("EOF", SBUtils.formatString("N",0,1));
    return IcmSession.getSBOrbClient().getData(params);
  }

  /**
   * Alias for setColumnData.
   */
  public void updateColumn(int columnId, Object value){
    setColumnData(columnId, value);
  }

  /**
   * Writes to the current row according to the value's runtime type. Null, and any type other than
   * String, Double, Integer or BigDecimal, is ignored without a message.
   */
  public void setColumnData(int colId, Object value){
    try {
      String colName = getColumnName(colId);
      if(value instanceof String){
        tdsPaymentTo.setString(colName, (String)value);
      }else if(value instanceof Double){
        tdsPaymentTo.setDouble(colName, ((Double)value).doubleValue());
      }else if(value instanceof Integer){
        tdsPaymentTo.setInt(colName, ((Integer)value).intValue());
      }else if(value instanceof BigDecimal){
          tdsPaymentTo.setBigDecimal(colName, (BigDecimal)value);
      }
    } catch (DataSetException ex) {
      SBException.showError(ex);
    }
  }
  

  /**
   * Applies createPayment's conversion-rate rule to the current row: equal currencies give "1.00",
   * otherwise the rate is cleared. Nothing happens while there are no rows.
   */
  public void reevaluateConvRate(){
    try {
      if(getPayAwayCount() > 0){
        if(owner.getFromCurrency().equals(tdsPaymentTo.getString(getColumnName(LIMIT_CURR)))) {
          tdsPaymentTo.setString(getColumnName(CONV_RATE), "1.00");
       } else {
          tdsPaymentTo.setString(getColumnName(CONV_RATE), "");
        }
      }
    } catch (DataSetException ex) {
      SBException.showError(ex);
    }
  }
  
  /**
   * The amount field heads the tab chain built in setTabSequence.
   */
  public Component getFirstFocusComponent(){
    return txfAmount;
  }

  /**
   * Links the end of this panel's tab chain, the Next button, to a component on the owner's
   * screen.
   */
  public void setLastComponentToFocusTo(Component comp){
    btnNext.setNextFocusableComponent(comp);
  }

  protected String getSBSABeneficiary(){
    return asbaBen;
  }  
  /**
   * Acts only when no dialog exists yet. It stores the detail list and builds the dialog with the
   * BOP account number, captured date and mode, then loads the list, passes the country code to
   * the owner and validates the view. For a create owner, the BOP request first gets N when
   * asbaBen is "N", "0" or empty, and Y otherwise. Its reason for credit becomes "N" when the
   * stored reason is null, empty, "0" or "NULL_V".
   */
  public void setBOPDetails(ArrayList bopDetails){
      
    if(dlgBOPDetails == null) {
      this.transactionBOPDetails = bopDetails;
        String bopAcNo = getBOPAccountNumber();

     if(owner instanceof ICMPaymentsCFCCreate){
        BOPInfo bopReq = ((ICMPaymentsCFCCreate)owner).getBOPReq();

        bopReq.setBeneficiarySBSAInd(  (asbaBen.equals("N") || asbaBen.equals("0") || asbaBen.length() == 0 ) ? "N" : "Y");
        if(reasonForCredit == null || reasonForCredit.length() <= 0 || reasonForCredit.equals("0") || reasonForCredit.equals("NULL_V")) {
          bopReq.setReasonForCredit("N");
        } else {
          bopReq.setReasonForCredit(reasonForCredit);
        }
        dlgBOPDetails = new ICMDlgBOPDetails(owner.getParentFrame(),"BOP Categories Update",true,BopCat
                        ,BopADC,currencyList, bopReq, bopAcNo);
        dlgBOPDetails.setPaymentCapturedDate(getPaymentCapturedDate());
        dlgBOPDetails.setOperationMode4Adhoc(operatingMode);
      }else{
        dlgBOPDetails = new ICMDlgBOPDetails(owner.getParentFrame(),"BOP Categories Update",true,BopCat
                        ,BopADC,currencyList, owner.getBOPRequired(), bopAcNo);
        dlgBOPDetails.setPaymentCapturedDate(getPaymentCapturedDate());
        dlgBOPDetails.setOperationMode4Adhoc(operatingMode);
      }
      if(transactionBOPDetails != null){
        this.dlgBOPDetails.setupBOPDetails(transactionBOPDetails, operatingMode);
        this.owner.setCountryCode(dlgBOPDetails.getCountryCode());
        dlgBOPDetails.validateView(operatingMode);
      }
      // Re-applies the dialog's own total and sets allOk directly, without showing the dialog.
      BigDecimal bopTotal = dlgBOPDetails.getTotalAmount();
      dlgBOPDetails.setTotalAmount(bopTotal);
      dlgBOPDetails.allOk = true;
    }
  }

//ibc branch chooser....................................................................................................
  void ibcChooserCFC_actionPerformed(ActionEvent e) {
    // The selected description is kept as the name and translated to its code through the branch
    // model; getIBCCode returns that code.
    ibcName = ibcChooserCFC.getSelectedItem().toString();
    ibcCode = ibcBranchModel.getCode(ibcName);
  }
//ibcBranchMenu.........................................................................................................
  public void ibcBranchMenu(){
    // Replaces the field-initialised chooser with one filled from the branch model's descriptions,
    // before buildDisplay adds it to the panel. It starts disabled, and enableUserCaptureFields
    // turns it on.
    Vector ibcCBO = ibcBranchModel.getDescriptions();
    ibcChooserCFC = new JComboBox(ibcCBO);
    ibcLabel.setText("ITS Front-line");
    ibcChooserCFC.setForeground(new Color(0,0,127));
    ibcChooserCFC.setFont(new Font("Dialog",1,12));
    ibcChooserCFC.setEnabled(false);
    ibcChooserCFC.addActionListener(new java.awt.event.ActionListener()
       {public void actionPerformed(ActionEvent e)
       {ibcChooserCFC_actionPerformed(e);}});
  }
//setIBCCode............................................................................................................
  public void setIBCCode(String code){
   // Stores the code, looks up its branch name through the model and selects that name in the
   // chooser.
   ibcCode = code;
   ibcName = ibcBranchModel.getBranch(ibcCode);
   ibcChooserCFC.setSelectedItem(ibcName);
  }
  public String getIBCCode(){
    return ibcCode;
  }
  
  public void setBOPAccountNumber(String bopAccountNumber){
      // btnBOPCat_actionPerformed compares this number with the dialog's. Changing it makes the
      // next BOP press rebuild the dialog and discard the loaded BOP details.
      this.bopAccountNumber = bopAccountNumber;
  }
  public String getBOPAccountNumber(){
      return this.bopAccountNumber;
  }
  public void setPaymentCapturedDate(String paymentCapturedDate){
      // Passed to a BOP dialog when it is built by initDlgBopDetails or setBOPDetails; setting it
      // later does not reach a dialog that already exists.
      this.paymentCapturedDate = paymentCapturedDate;
  }
  public String getPaymentCapturedDate(){
      return this.paymentCapturedDate;
  }
  public void clearBOPDetails(){
      // Dropping both makes the next BOP press build a fresh dialog that loads client details, and
      // testBop fails until that dialog is completed.
      this.dlgBOPDetails = null;
      this.transactionBOPDetails = null;
  }
//......................................................................................................................
  
  public void setEnabledBtnCover(boolean enabled) {	  
	  
	  // Enabled only when every condition holds: not in MODIFY, the owner is a create controller
	  // with FX trading available, the caller asks for it, and the user's profile grants either of
	  // the two access codes tested. Otherwise the button is disabled even when the caller passes
	  // true.
	  boolean enable = false;  
	    
	  if (this.operatingMode != MODIFY && 
			  this.owner instanceof ICMPaymentsCFCCreate 		  &&
			  ((ICMPaymentsCFCCreate)this.owner).isFxTradingAvaliable() 	&&
			  enabled) {			  
          if ( UserProfileManager.testAccess("NEWDSPOTSPOT    ") || UserProfileManager.testAccess("NEWDFORWFORW    ")) {
            enable = true;
          }	  
	  }
	  btnCover.setEnabled ( enable );
  }

public MBOP_CFCDeal getDeal() {
	return deal;
}

public void setDeal(MBOP_CFCDeal deal) {
	this.deal = deal;
}

public void cboBankToBank_actionPerformed(ActionEvent e) {
	// A null or blank selection clears the bank-to-bank text; otherwise the choice is copied
	// without surrounding spaces.
	String content = (String) cboBankToBank.getSelectedItem();
	if (null != content && content.trim().length() > 0) {
		txaBankToBank.setText(content.trim());
	} else {
		txaBankToBank.setText("");
	}
}

public void setBankToBankInfoRequired(boolean bankToBankInfoRequired) {
	// Takes effect the next time enableUserCaptureFields runs, for example through newPayment or
	// changeOperatingMode.
	this.bankToBankInfoRequired = bankToBankInfoRequired;
}

public boolean isBankToBankInfoRequired() {
	return bankToBankInfoRequired;
}

}
