/*
 * Shows and edits the beneficiary and payment details of a rand pay-away instruction on a Swing
 * panel. Each instruction is one row of an SBTableDataSet, and the capture controls are bound to
 * that row's columns, so typing into a control writes to the current row. A controller (owner)
 * drives the panel: it calls newPayment or addPayment to add a row, changeOperatingMode to switch
 * between creating, modifying and display, and validScreenFields before saving. The panel calls
 * owner.dataChanged back on every change. Integer field constants are the shared key:
 * getColumnName maps them to column names, setFocusTo maps them to controls, and validation errors
 * carry them to choose where focus goes. BOP (balance of payments) details are captured in an
 * ICMDlgBOPDetails dialog that is created lazily; its total becomes the payment amount.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_payments;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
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

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZARDeal;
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
import za.co.quabero.icm_fnds_trnsfr.cfc_payments.PayAwayInWrongModeException;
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

/**
 * ICM Funds Transfer: Payments in ZAR (Rands) - Beneficiary Information and Details of Payment
 */
public class ICMPaymentsZARPayAway {

	/**
	 * Logical field ids, not column positions. getColumnName turns an id into a data set column
	 * name, setFocusTo turns it into a control, and ScreenValidationException carries one as the
	 * field to focus. For example, CONV_RATE is 8, but the conversion rate column is at index 7 in
	 * the order set by assignColumns.
	 */
	public static final int INSTR_NO = 0; // Instruction number
    public static final int BEN_NAME = 1; // Beneficiary name
    public static final int STATUS = 2; // Status
    public static final int AMOUNT = 3; // Amount
    public static final int SPOT_COVER = 4; // Spot Cover number
    public static final int FORWARD_COVER = 5; // Forward Cover number
    public static final int BANK_TO_BANK1 = 6; // Bank to Bank information line 1
    public static final int CONV_RATE = 8; // Conversion rate
    public static final int SORT_CODE = 9; // Sort Code
    public static final int DETAILS = 10; // Details
    public static final int EXCH_RATE_INFO = 12; // Exch. Rate Information
    // Limit currency - used during validation of the beneficiary
    public static final int LIMIT_CURR = 13;
    // Destination SWIFT Address
    public static final int DEST_SWIFT_ADDR = 14;

    // Beneficiary
    public static final int BEN_CODE = 16;
    /**
     * Beneficiary bank and address ids. createPayment and loadPayment both fill these columns from
     * the beneficiary details, but they use different getters for the bankers' address lines.
     */
    public static final int BEN_BANKERS_NAME = 17;
    public static final int BEN_ADDR1 = 18;
    public static final int BEN_ADDR2 = 19;
    public static final int BEN_ADDR3 = 20;
    public static final int BEN_BANKERS_ACC = 21;
    public static final int BEN_BANKERS_ADDR1 = 22;
    public static final int BEN_BANKERS_ADDR2 = 23;
    // Limit for the beneficiary, populated for beneficiary check.
    public static final int LIMIT = 24;
    // Charge Indicator. Indicates who bears the charges for the transaction
    public static final int CHARGE_IND = 25;
    // Beneficiary Residential Status code.
    public static final int BEN_RES_STATUS_CODE = 26;
    /**
     * Ids for the SWIFT address and the bankers' branch name. getColumnName maps both, but neither
     * is bound to a visible control.
     */
    public static final int SWIFT_ADDR = 27;
    public static final int BEN_BANKERS_BRANCH_NAME = 28;

    // ICM
    public static final int ICM_FOR_AGENT = 29; // Foreign Agent
    /**
     * ICM customer and charge ids. Only loadPayment fills these columns, from getters on the deal.
     * createPayment leaves them unset.
     */
    public static final int ICM_CUST_NAME = 30; // Customer Name
    public static final int ICM_CUST_ADDR1 = 32; //Customer Addr1
    public static final int ICM_CUST_ADDR2 = 33; //Customer Addr2
    public static final int ICM_CUST_ADDR3 = 34; //Customer Addr3
    public static final int ICM_CUST_POST = 35; //Customer Post
    public static final int ICM_RES_CODE = 36; //Residency Status Code
    public static final int ICM_CHARGE_IND = 37;
    public static final int ICM_ADVAL_PERC = 38; //Ad Valorem Percentage
    public static final int ICM_CHARGE_IBT = 39; //Charges IBT
    public static final int ICM_CHARGE_ACC_TYPE = 40; //Charge Acc Type
    public static final int ICM_CHARGE_ACC = 41; //Charge Acc
    public static final int ICM_REG_BIRTH_DATE = 42; //Reg Birth Date
    public static final int ICM_GEOG_AREA = 43; //Geog Area
    public static final int ICM_MARKET_CODE = 44; //MArket Code
    public static final int ICM_COMMISION = 45; //Comission
    public static final int ICM_APL_SURNAME = 46; //Applicant Surname
    public static final int ICM_POP_IBT = 47;

    // BOP Details
	public static final int BOP_CAT = 48; // Category information for BOP

    /**
     * Current Operating Mode of the screen object.
     */
    private int operatingMode = CREATING;
    /**
     * Operating Mode of the screen object.
     */
    public static final int CREATING = 0;
    /**
     * The mode controls what can be edited. newPayment accepts only CREATING or MODIFY. DISPLAY
     * disables the capture fields. MODIFY keeps stored cover values instead of blanking them, and
     * keeps the Get Exchange Rate button disabled.
     */
    public static final int MODIFY = 1;
    public static final int DISPLAY = 2;
    
    /**
     * Deal given to newPayment, loadPayment or setDeal. The BOP dialog code reads its account
     * number to load client details, and btnBOPCat_actionPerformed writes a new account number
     * into it when the BOP account number changes.
     */
    private MBOP_ZARDeal deal;
    /**
     * Branch lookup that turns descriptions into codes and back. It fills ibcChooserZAR and keeps
     * ibcCode and ibcName in step.
     */
    protected IBCBranchModel ibcBranchModel = IBCBranchModel.getInstance();

    /**
     * Controller that supplies the from currency, parent frame, BOP info and country code, and
     * that receives dataChanged calls. When it is an ICMPaymentsZARCreate, extra behaviour is
     * switched on: applying for cover, the FX trading check and its own BOP info.
     */
    protected ICMPaymentsZARController owner;

    // BOP Screen
    protected ICMBOPCategories BopCat; // The Category Codes table
    /**
     * Reloaded from ICMBOPADC.getInstance() before each BOP dialog is built. getBOPDetails loads
     * it only if it is still null.
     */
    protected ICMBOPADC BopADC;

    /**
     * BOP detail list read back from the dialog, or given to setBOPDetails. While it is non-null,
     * a new dialog is seeded from it. While it is null, a new dialog loads client details by the
     * deal's account number instead. createPayment and clearBOPDetails reset it to null.
     */
    protected ArrayList transactionBOPDetails;
    protected Enumeration bopData;

    // Data Set to contain current payment.
    protected SBTableDataSet tdsPaymentTo = new SBTableDataSet();

    // Data Set columns
    protected Column colToInstNo = new Column();
    /**
     * Each column is configured in setupColumns and registered in assignColumns. The registration
     * order fixes each column's ordinal, which btnBOPCat_actionPerformed relies on.
     */
    protected Column colToBenName = new Column();
    protected Column colToStatus = new Column();
    protected Column colToAmount = new Column();
    protected Column colToSpotCover = new Column();
    protected Column colToForwardCover = new Column();
    protected Column colToBankToBank1 = new Column();
    protected Column colToConvRate = new Column();
    protected Column colToSortCode = new Column();
    protected Column colToDetails = new Column();
    protected Column colToExRate = new Column();
    protected Column colToLimit = new Column();
    protected Column colToChargeInd = new Column();
    protected Column colToLimitCurrency = new Column();
    protected Column colToDestSwiftAddr = new Column();
    protected Column colToBenBankAcc = new Column();
    protected Column colToBenCode = new Column();
    protected Column colToBenResStatusCode = new Column();
    protected Column colToBenBankersName = new Column();
    protected Column colToBenAddr1 = new Column();
    protected Column colToBenAddr2 = new Column();
    protected Column colToBenAddr3 = new Column();
    protected Column colToBenBankersAcc = new Column();
    protected Column colToBenBankersAddr1 = new Column();
    protected Column colToBenBankersAddr2 = new Column();
    protected Column colToSwiftAddr = new Column();
    protected Column colToBenBankersBranchName = new Column();
	// ICM - not used in user capture
	protected Column colToICMForAgent = new Column();
	/**
	 * Set only by loadPayment from the deal. No control is bound to these columns.
	 */
	protected Column colToICMCustName = new Column();
	protected Column colToICMCustAddr1 = new Column();
	protected Column colToICMCustAddr2 = new Column();
	protected Column colToICMCustAddr3 = new Column();
	protected Column colToICMCustPost = new Column();
	protected Column colToICMResCode = new Column();
	protected Column colToICMChargeInd = new Column();
	protected Column colToICMAdvalPerc = new Column();
	protected Column colToICMChargeIBT = new Column();
	protected Column colToICMChargeAccType = new Column();
	protected Column colToICMChargeAcc = new Column();
	protected Column colToICMRegBirthDate = new Column();
	protected Column colToICMGeogArea = new Column();
	protected Column colToICMMarketCode = new Column();
	protected Column colToICMCommision = new Column();
	protected Column colToICMAPLSurname = new Column();
	protected Column colToICMPopIBT = new Column();
	protected Column colToICMLimitAmount = new Column();

    // User Capture fields
    protected SBLabel lblInstNo = new SBLabel("Instruction No");
    /**
     * Labels placed beside their controls by absolute coordinates in buildDisplay.
     */
    protected SBLabel lblBenCode = new SBLabel("Beneficiary Code");
    protected SBLabel lblBenName = new SBLabel("Beneficiary Name");
    protected SBLabel lblStatus = new SBLabel("Status");
    protected SBLabel lblAmount = new SBLabel("Amount");
    protected SBLabel lblCurrCode = new SBLabel("Currency Code");
    protected SBLabel lblSpotCover = new SBLabel("Spot Cover");
    protected SBLabel lblForwardCover = new SBLabel("Forward Cover");
    protected SBLabel lblBankToBank = new SBLabel("Bank to Bank Info");
    protected SBLabel lblConvRate = new SBLabel("Exchange Rate");
    protected SBLabel lblDetails = new SBLabel("Payment Details");
    /**
     * Scroll panes that wrap the details and bank-to-bank text areas once buildDisplay adds those
     * areas to their viewports.
     */
    protected JScrollPane jscrpDetails = new JScrollPane();
    protected JScrollPane jscrpBankToBank = new JScrollPane();
    // Currency list passed to the BOP details dialog
    protected CurrencyListCntrl currencyList = new CurrencyListCntrl();

    /**
     * Created lazily by btnBOPCat_actionPerformed, getBOPDetails or setBOPDetails. While it is
     * null, testBop fails with "BOP information must be entered". createPayment and
     * clearBOPDetails set it back to null, so the next use builds a fresh dialog.
     */
    protected ICMDlgBOPDetails dlgBOPDetails; 

    // User Capture components
    protected SwiftFieldControl txfInstNo = new SwiftFieldControl();
    /**
     * Bound to data set columns in setFieldsToDataSet. The instruction number, beneficiary code,
     * name and status fields stay disabled, so the user can only read them.
     */
    protected SwiftFieldControl txfBenCode = new SwiftFieldControl();
    protected SwiftFieldControl txfBenName = new SwiftFieldControl();
    protected SwiftFieldControl txfStatus = new SwiftFieldControl();
    protected SwiftFieldControl txfCurrCode = new SwiftFieldControl();
    /**
     * Its decimal places follow the number of decimals of the row's limit currency. These are set
     * in createPayment, loadPayment and btnBOPCat_actionPerformed.
     */
    protected VerifyAmountFieldControl txfAmount = new VerifyAmountFieldControl();
    protected VerifyFieldControl txfSpotCover = new VerifyFieldControl();
    protected VerifyFieldControl txfForwardCover = new VerifyFieldControl();
    protected SwiftTextAreaControl txaBankToBank = new SwiftTextAreaControl();
    /**
     * buildDisplay replaces this instance with an SBComboBoxICM holding the bank-to-bank options,
     * so this first instance does not end up on the panel.
     */
    protected SBComboBox cboBankToBank = new SBComboBox();
    protected SwiftTextAreaControl txaExRate = new SwiftTextAreaControl();
    protected SwiftFieldControl txfConvRate = new SwiftFieldControl();
    protected SwiftTextAreaControl txaDetails = new SwiftTextAreaControl("Payment details field contains invalid swift characters. Rectify error and re-paste.");

    /**
     * ibcBranchMenu replaces this instance with a combo filled with branch descriptions before
     * buildDisplay adds it to the panel.
     */
    protected JComboBox ibcChooserZAR = new JComboBox();
    protected SBLabel ibcLabel = new SBLabel();

    protected SBGroupBox grbPayAway = new SBGroupBox("Beneficiary Details");

    /**
     * Number of rows created since the last reset. createPayment stores it as the instruction
     * number. newPayment resets it to 0 before replacing the single pay away, so that instruction
     * is numbered 1.
     */
    protected int instCount;

    protected SBButton btnPrev = new SBButton("Previous");
    protected SBButton btnNext = new SBButton("Next");
    protected SBButton btnExRate = new SBButton("Exchange Rate Information");
    protected SBButton btnBOPCat = new SBButton("BOP Category");
    protected SBButton btnCover = new SBButton("Get Exchange Rate");

    /**
     * Container supplied by the caller. The constructor gives it a BorderLayout and places the
     * group box in its centre.
     */
    protected JComponent drawComponent;

    // this is a little bit like a singleton under the named container however
    // we have put in the capability of master/detail but not right now.
    protected boolean onlyOnePayAway = true;

    // no payment had been created so we can't enable data entry fields
    protected boolean noPaymentCreated = true;

    protected ItemListener categoryItemListener;

	protected ICMDlgTextArea dlgExRate;

    protected ICMBeneficiaryStatus benStatus = new ICMBeneficiaryStatus();
    /**
     * Branch code that tracks the combo. ibcChooserZAR_actionPerformed and setIBCCode update it
     * together with ibcName.
     */
    private String ibcCode = "";
    private String ibcName = "";
    /**
     * Account number used for the BOP dialog. btnBOPCat_actionPerformed compares it with the
     * dialog's account number and rebuilds the dialog when the two differ, ignoring case.
     */
    private String bopAccountNumber = "";
    /**
     * Passed to each BOP dialog through setPaymentCapturedDate when the dialog is built.
     */
    private String paymentCapturedDate = "";
    /**
     * Indicator read by setBOPDetails. Blank, "N" or "0" becomes "N" on the BOP info; any other
     * value becomes "Y".
     */
    private String beneficiarySBSAInd = "";
    /**
     * Detail list read back from the dialog after it is shown in btnBOPCat_actionPerformed. It is
     * also exposed through its getter and setter.
     */
    private ArrayList bopDetailsList = new ArrayList();

    /**
     * Flag to override default of displaying "Bank to Bank Information" section
     * for all payments
     */
    private boolean bankToBankInfoRequired = false;

    /**
     * Records whether the Get Exchange Rate button may be enabled. It is cleared once a spot,
     * forward or FEC value exists, or in MODIFY, and is combined with the checks in
     * setEnabledBtnCover.
     */
    private boolean getRateButtonActive = true;

    /**
     * Uses the shared ICMBOPCategories instance as the category table.
     */
    public ICMPaymentsZARPayAway(JComponent p_drawComponent, ICMPaymentsZARController owner)
            throws DataSetException {
        this(p_drawComponent, owner, ICMBOPCategories.getInstance());
    }

    /**
     * Builds the panel in a fixed order. Columns are configured before they are registered, and
     * registered before the controls are bound to their names. Controls are set up, wired and laid
     * out before the data set is opened, and finally the group box is placed in drawComponent.
     */
    public ICMPaymentsZARPayAway(JComponent p_drawComponent, ICMPaymentsZARController owner,
                        ICMBOPCategories BopCat) throws DataSetException {

        this.owner = owner;

        drawComponent = p_drawComponent;

        // Column names must exist before assignColumns and setFieldsToDataSet, because
        // setFieldsToDataSet reads them through getColumnName.
        setupColumns();
        this.BopCat = BopCat;

        // Registering the columns fixes their ordinals. For example, the amount column becomes
        // index 3.
        assignColumns(tdsPaymentTo);
        setFieldsToDataSet(tdsPaymentTo);
        //column names for data fields come from the data set
        //they were set in assignColumns().
        setDefaults();
        setContextHelp();
        setTabSequence();

        addListeners();

        buildDisplay(grbPayAway);

        // Opened with no rows. getPayAwayCount returns 0 until newPayment or addPayment adds a
        // row.
        tdsPaymentTo.open();

        // In the default CREATING mode this leaves the BOP button disabled until
        // enableUserCaptureFields runs.
        enableBOPButton();

        drawComponent.setLayout(new BorderLayout());
        drawComponent.add(grbPayAway, BorderLayout.CENTER);
        // Marks the container for layout again now that the group box has been added.
        drawComponent.invalidate();
    }

    /**
     * This method builds the display. This panel will have the Payments components
     * for each instruction.
     * @param grbPayAway
     */
    private void buildDisplay(SBGroupBox grbPayAway) {
        // Must run before the combo is added below, because ibcBranchMenu replaces ibcChooserZAR
        // with a new, filled instance.
        ibcBranchMenu();

        // Places the text areas inside their scroll panes. Only jscrpDetails is added to the panel
        // below.
        jscrpBankToBank.getViewport().add(txaBankToBank);
		jscrpBankToBank.setEnabled(true);
        jscrpDetails.getViewport().add(txaDetails);
        jscrpDetails.setEnabled(true);
        // The combo created here replaces the field's first instance, so it is disabled and given
        // its listener at this point. Choosing an item copies it into txaBankToBank.
        cboBankToBank = new SBComboBoxICM(ICMDlgBenSelection.getBankToBankOptionsVector());
        cboBankToBank.setEnabled(false);
        cboBankToBank.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cboBankToBank_actionPerformed(e);
            }
        });

        JPanel pnlAll = new JPanel();

        // XYLayout places each control at the x, y, width and height of its XYConstraints. A width
        // or height of -1 uses the control's preferred size.
        pnlAll.setLayout(new XYLayout());

        // Row 1
        pnlAll.add(lblInstNo, new XYConstraints(10, 5, -1, -1));
        pnlAll.add(txfInstNo, new XYConstraints(160, 3, 250, 20));
        pnlAll.add(lblSpotCover, new XYConstraints(500, 5, -1, -1));
        pnlAll.add(txfSpotCover, new XYConstraints(630, 3, 200, 20));
        pnlAll.add(btnCover, new XYConstraints(850, 3, 120, 20));

        // Row 2
        pnlAll.add(lblBenCode, new XYConstraints(10, 30, -1, -1));
        pnlAll.add(txfBenCode, new XYConstraints(160, 28, 300, 20));
        pnlAll.add(lblForwardCover, new XYConstraints(500, 30, -1, -1));
        pnlAll.add(txfForwardCover, new XYConstraints(630, 28, 200, 20));

        // Row 3
        pnlAll.add(lblBenName, new XYConstraints(10, 55, -1, -1));
        pnlAll.add(txfBenName, new XYConstraints(160, 53, 300, 20));
        pnlAll.add(lblBankToBank, new XYConstraints(500, 55, -1, -1));
        pnlAll.add(cboBankToBank, new XYConstraints(630, 53, 200, -1));
        
        
        // Row 4
        pnlAll.add(lblStatus, new XYConstraints(10, 80, -1, -1));
        pnlAll.add(txfStatus, new XYConstraints(160, 78, 300, 20));

        // Row 5
        pnlAll.add(lblAmount, new XYConstraints(10, 105, -1, -1));
        pnlAll.add(txfAmount, new XYConstraints(160, 103, 250, 20));
        // The branch label and combo sit at y 80, level with the status row, even though they are
        // added with Row 5.
        pnlAll.add(ibcLabel, new XYConstraints(500, 80, -1, -1));
        pnlAll.add(ibcChooserZAR, new XYConstraints(630, 80, 200, 20));

        // Row 6
        pnlAll.add(lblCurrCode, new XYConstraints(10, 130, -1, -1));
        pnlAll.add(txfCurrCode, new XYConstraints(160, 128, 250, 20));
        pnlAll.add(lblConvRate, new XYConstraints(500, 105, -1, -1));
        pnlAll.add(txfConvRate, new XYConstraints(630, 103, 200, 20));

        // Row 7
        pnlAll.add(lblDetails, new XYConstraints(10, 155, -1, -1));
        pnlAll.add(jscrpDetails, new XYConstraints(160, 153, 300, 25));
        pnlAll.add(btnExRate, new XYConstraints(630, 130, 200, 20));
        pnlAll.add(btnNext, new XYConstraints(850, 130, 120, 20));
         
        pnlAll.add(btnBOPCat, new XYConstraints(630, 155, 200, 20));
        pnlAll.add(btnPrev, new XYConstraints(850, 155, 120, 20));

        // These lines run after setDefaults, so both buttons end up visible whatever
        // onlyOnePayAway is. Their enabled state is set in setDefaults, createPayment, loadPayment
        // and the navigation handlers.
        btnNext.setVisible(true);
        btnPrev.setVisible(true);
        
        // Fixed size of the group box. The FlowLayout centres the one panel inside it.
        grbPayAway.setPreferredSize(new Dimension(1001, 215));
        grbPayAway.setLayout(new FlowLayout(FlowLayout.CENTER));
        grbPayAway.add(pnlAll);
    }
    
    
    
    /**
     * @return the trimmed pay away currency code, or an empty string
     */
    protected String getPayAwayCurrencyCode() {
    	// txfCurrCode is bound to the limit currency column, so this returns that currency,
    	// trimmed, for the current row.
    	if (txfCurrCode != null)
    		return txfCurrCode.getText().trim();
    	return "";
    }

    /**
     * Cover fields react both to focus loss and to key release, so the Get Exchange Rate button
     * tracks each keystroke. The button starts disabled and is enabled only through
     * setEnabledBtnCover.
     */
    private void addListeners() {
        txfSpotCover.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                txfSpotCover_focusLost(e);
            }
        });
        txfSpotCover.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
            	txfCover_keyReleased(e, txfSpotCover);
            }
        });

        txfForwardCover.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                txfForwardCover_focusLost(e);
            }
        });
        txfForwardCover.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
            	txfCover_keyReleased(e, txfForwardCover);
            }
        });
        
        txfCurrCode.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                txfCurrCode_focusLost(e);
            }
        });
        btnPrev.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnPrev_actionPerformed(e);
            }
        });
        btnNext.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnNext_actionPerformed(e);
            }
        });
        btnExRate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnExRate_actionPerformed(e);
            }
        });
        btnBOPCat.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnBOPCat_actionPerformed(e);
            }
        });
        txfAmount.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                txfAmount_focusLost(e);
            }
        });
        
        btnCover.setEnabled(false);
        btnCover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnCover_actionPerformed(e);
            }
        });
    }

    /**
     * Only asks for focus on the amount field. The tab order between controls is not changed here.
     */
    private void setTabSequence() {
        txfAmount.requestFocus();
    }


    /**
     * Set context help for each component.
     */
    private void setContextHelp() {
        txfInstNo.setContextHelp("System generated Payment Instruction identification");
        txfBenCode.setContextHelp("Short code identifying your beneficiary");
        txfStatus.setContextHelp("This is the current status of the payment record");
        txfCurrCode.setContextHelp("Enter the required currency code");
        txfAmount.setContextHelp("Enter the required amount");
        txaDetails.setContextHelp("Enter relevant reference numbers as per documentation");
        txfSpotCover.setContextHelp("Enter the eight digit reference number");
        btnBOPCat.setContextHelp("BOP information to be entered");
        txfForwardCover.setContextHelp("Enter the eight digit reference number");
    }

    /**
     * Every capture field starts disabled. enableUserCaptureFields or enableSpotFields enable them
     * once a payment row exists and the mode allows editing.
     */
    private void setDefaults() {
        txfInstNo.setEnabled(false);
        txfBenCode.setEnabled(false);
        txfBenName.setEnabled(false);
        txfStatus.setEnabled(false);

        txaDetails.setEnabled(false);
        txaDetails.setEnableFileLoading(false);
        txaDetails.setEnableFileSaving(false);
        txaDetails.setEnablePopupMenu(true);
        txaDetails.setColumns(25);
        txaDetails.setRows(4);

        txfSpotCover.setEnabled(false);
        // Cover references are limited to 8 characters. The valid-characters pattern allows
        // letters and digits only.
        txfSpotCover.setMaxLength(8);
        txfSpotCover.setValidCharacters("[a-zA-Z0-9]*");
        
        txfConvRate.setEnabled(false);
        
        txfCurrCode.setEnabled(false);

        txfAmount.setEnabled(false);
        // Matches the 15-digit precision of the amount column.
        txfAmount.setMaxLength(15);

        txfForwardCover.setEnabled(false);
        txfForwardCover.setMaxLength(8);
        // The forward cover field takes the same character rule as the spot cover field.
        txfForwardCover.setValidCharacters("[a-zA-Z0-9]*");
        
        cboBankToBank.setEnabled(false);
        txaBankToBank.setColumns(25);
        txaBankToBank.setRows(6);
        
        txaDetails.setEnableFileLoading(false);
        txaDetails.setEnableFileSaving(false);
        txaExRate.setEnableFileLoading(false);
        txaExRate.setEnableFileSaving(false);
        txaExRate.setEnablePopupMenu(false);

        txaExRate.setEnabled(false);
        btnExRate.setEnabled(false);

        btnBOPCat.setEnabled(false);

        btnPrev.setEnabled(false);
        btnNext.setEnabled(false);
        // With a single pay away there is nothing to step through. buildDisplay, which runs later,
        // sets both buttons visible again.
        if (onlyOnePayAway) {
            btnNext.setVisible(false);
            btnPrev.setVisible(false);
        }

        btnCover.setEnabled(false);
    }

    /**
     * Sets the type, name, caption and size of each column. Every column is given a name, and the
     * name is also the key that controls and getColumnName use.
     */
    private void setupColumns()
            throws DataSetException {
        //
        // Setup For Screen Window
        //
        colToInstNo.setDataType(Variant.INT);
        colToInstNo.setColumnName("Instruction No");
        colToInstNo.setCaption("Instruction No");
        // Width doesn't need to be exact.
        colToInstNo.setWidth(10);

        colToBenName.setDataType(Variant.STRING);
        colToBenName.setColumnName("Beneficiary Name");
        colToBenName.setCaption("Beneficiary Name");
        // com.borland.dx.dataset.Column max size.
        colToBenName.setPrecision(35);
        colToBenName.setWidth(35);

        colToStatus.setDataType(Variant.STRING);
        colToStatus.setColumnName("Status");
        colToStatus.setCaption("Status");
        colToStatus.setWidth(30);

        // Amounts hold 2 decimal places within 15 digits. createPayment and loadPayment change
        // only the display mask, to match the currency's decimals.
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

        // A string column, so the literal "1.00" set in createPayment and reevaluateConvRate is
        // stored as text.
        colToConvRate.setDataType(Variant.STRING);
        colToConvRate.setColumnName("Conversion Rate");
        colToConvRate.setCaption("Conversion Rate");

        colToSortCode.setColumnName("Sort Code");
        colToSortCode.setCaption("Sort Code");
        colToSortCode.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToSortCode.setWidth(11);
        colToSortCode.setAlignment(1);

        // Holds the text bound to txaDetails, up to 100 characters.
        colToDetails.setDataType(Variant.STRING);
        colToDetails.setColumnName("Details Line");
        colToDetails.setCaption("Details");
        colToDetails.setPrecision(100);
        colToDetails.setWidth(100);

        colToExRate.setDataType(Variant.STRING);
        colToExRate.setColumnName("Exchange Rate Information");
        colToExRate.setPrecision(150);
        colToExRate.setWidth(150);

		// BigDecimal limit taken from the beneficiary in createPayment. getColumnData turns an
		// unset value into an empty string.
		colToLimit.setColumnName("Beneficiary Limit");
		colToLimit.setCaption("Beneficiary Limit");
		colToLimit.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
		colToLimit.setWidth(16);
		colToLimit.setAlignment(1);

		colToChargeInd.setColumnName("Beneficiary Charges");
		colToChargeInd.setCaption("Beneficiary Charges");
		colToChargeInd.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToChargeInd.setWidth(3);
		colToChargeInd.setAlignment(1);

		colToLimitCurrency.setColumnName("Beneficiary Limit Currency");
		colToLimitCurrency.setCaption("Beneficiary Limit Currency");
		colToLimitCurrency.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToLimitCurrency.setWidth(3);
		colToLimitCurrency.setAlignment(1);

		colToDestSwiftAddr.setColumnName("Destination SWIFT Address");
		colToDestSwiftAddr.setCaption("Destination SWIFT Address");
		colToDestSwiftAddr.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToDestSwiftAddr.setWidth(11);
		colToDestSwiftAddr.setPrecision(11);
		colToDestSwiftAddr.setAlignment(1);

		colToBenBankAcc.setColumnName("Beneficiary Bankers Account");
		colToBenBankAcc.setCaption("Beneficiary Bankers Account");
		colToBenBankAcc.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToBenBankAcc.setWidth(35);
		colToBenBankAcc.setAlignment(1);

		colToBenCode.setColumnName("Beneficiary Code");
		colToBenCode.setCaption("Beneficiary Code");
		colToBenCode.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToBenCode.setWidth(16);
		colToBenCode.setAlignment(1);

		colToBenResStatusCode.setColumnName("Beneficiary Residential Status");
		colToBenResStatusCode.setCaption("Beneficiary Residential Status");
		colToBenResStatusCode.setDataType(com.borland.dx.dataset.Variant.STRING);
		// Hidden, one-character column filled from the beneficiary's residential status code.
		colToBenResStatusCode.setWidth(1);
		colToBenResStatusCode.setHidden(true);

		colToBenBankersName.setColumnName("Beneficiary Bankers Name");
		colToBenBankersName.setCaption("Beneficiary Bankers Name");
		colToBenBankersName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToBenBankersName.setWidth(30);
		colToBenBankersName.setAlignment(1);

		colToBenAddr1.setColumnName("Beneficiary Address 1");
		colToBenAddr1.setCaption("Beneficiary Address 1");
		colToBenAddr1.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToBenAddr1.setWidth(35);
		colToBenAddr1.setAlignment(1);

		colToBenAddr2.setColumnName("Beneficiary Address 2");
		colToBenAddr2.setCaption("Beneficiary Address 2");
		colToBenAddr2.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToBenAddr2.setWidth(35);
		colToBenAddr2.setAlignment(1);

		colToBenAddr3.setColumnName("Beneficiary Address 3");
		colToBenAddr3.setCaption("Beneficiary Address 3");
		colToBenAddr3.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToBenAddr3.setWidth(35);
		colToBenAddr3.setAlignment(1);

		colToBenBankersAddr1.setColumnName("Beneficiary Bankers Address 1");
		colToBenBankersAddr1.setCaption("Beneficiary Bankers Address 1");
		colToBenBankersAddr1.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToBenBankersAddr1.setWidth(30);
		colToBenBankersAddr1.setAlignment(1);

		colToBenBankersAddr2.setColumnName("Beneficiary Bankers Address 2");
		colToBenBankersAddr2.setCaption("Beneficiary Bankers Address 2");
		colToBenBankersAddr2.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToBenBankersAddr2.setWidth(30);
		colToBenBankersAddr2.setAlignment(1);

		colToSwiftAddr.setColumnName("SWIFT Address");
		colToSwiftAddr.setCaption("SWIFT Address");
		colToSwiftAddr.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToSwiftAddr.setWidth(11);
		colToSwiftAddr.setPrecision(11);
		colToSwiftAddr.setAlignment(1);

		colToBenBankersBranchName.setColumnName("Beneficiary Bankers Branch Name");
		colToBenBankersBranchName.setCaption("Beneficiary Bankers Branch Name");
		colToBenBankersBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToBenBankersBranchName.setWidth(30);
		colToBenBankersBranchName.setAlignment(1);

		colToBenBankersAcc.setColumnName("Beneficiary Bankers Account");
		colToBenBankersAcc.setCaption("Beneficiary Bankers Account");
		colToBenBankersAcc.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToBenBankersAcc.setWidth(30);
		colToBenBankersAcc.setAlignment(1);

		//
		// Setup For ICM
		//
		colToICMForAgent.setColumnName("ICM Foreign Agent");
		// ICM columns have only a name and a type. They are filled by loadPayment and read back by
		// name.
		colToICMForAgent.setDataType(com.borland.dx.dataset.Variant.STRING);

		colToICMCustName.setColumnName("ICM Cust Name");
		colToICMCustName.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToICMCustAddr1.setColumnName("ICM Cust Addr1");
		colToICMCustAddr1.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToICMCustAddr2.setColumnName("ICM Cust Addr2");
		colToICMCustAddr2.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToICMCustAddr3.setColumnName("ICM Cust Addr3");
		colToICMCustAddr3.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToICMCustPost.setColumnName("ICM Cust Post");
		colToICMCustPost.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToICMResCode.setColumnName("ICM Res Code");
		colToICMResCode.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToICMChargeInd.setColumnName("ICM Charge Ind");
		colToICMChargeInd.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToICMAdvalPerc.setColumnName("ICM Adval Perc");
		colToICMAdvalPerc.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToICMChargeIBT.setColumnName("ICM Charge IBT");
		colToICMChargeIBT.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToICMChargeAccType.setColumnName("ICM Charge Acc Type");
		colToICMChargeAccType.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToICMChargeAcc.setColumnName("ICM Charge Acc");
		colToICMChargeAcc.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToICMRegBirthDate.setColumnName("ICM Reg Birth Date");
		colToICMRegBirthDate.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToICMGeogArea.setColumnName("ICM Geog Area");
		colToICMGeogArea.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToICMMarketCode.setColumnName("ICM Market Code");
		colToICMMarketCode.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToICMCommision.setColumnName("ICM Commision");
		colToICMCommision.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToICMAPLSurname.setColumnName("ICM APL Surname");
		colToICMAPLSurname.setDataType(com.borland.dx.dataset.Variant.STRING);
		colToICMPopIBT.setColumnName("ICM Pop IBT");
		colToICMPopIBT.setDataType(com.borland.dx.dataset.Variant.STRING);

		colToICMLimitAmount.setColumnName("ICM Limit Amount");
		colToICMLimitAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    }

    /**
     * Add Columns to DataSet.
     * @param tdsPaymentTo DataSet to assign columns to.
     * @throws DataSetException
     */
    private void assignColumns(SBTableDataSet tdsPaymentTo)
            throws DataSetException {
        // The order of this array sets the column ordinals, so reordering it changes which column
        // an ordinal-based access reaches. btnBOPCat_actionPerformed writes through ordinal 3,
        // which is colToAmount here.
        tdsPaymentTo.setColumns(new Column[] {colToInstNo,
                                colToBenName,
                                colToStatus,
                                colToAmount,
                                colToSpotCover,
                                colToForwardCover,
                                colToBankToBank1,
                                colToConvRate,
                                colToDetails,
                                colToExRate,
                                colToLimit,
                                colToChargeInd,
                                colToLimitCurrency,
                                colToDestSwiftAddr,
								colToBenCode,
                                colToBenResStatusCode,
                                colToBenBankersName,
								colToBenAddr1,
								colToBenAddr2,
								colToBenAddr3,
                                colToBenBankersAcc,
                                colToBenBankersAddr1,
                                colToBenBankersAddr2,
                                colToSortCode,
                                colToSwiftAddr,
                                colToBenBankersBranchName,
                                colToICMForAgent,
                                colToICMCustName,
                                colToICMCustAddr1,
                                colToICMCustAddr2,
                                colToICMCustAddr3,
                                colToICMCustPost,
                                colToICMResCode,
                                colToICMChargeInd,
                                colToICMAdvalPerc,
                                colToICMChargeIBT,
                                colToICMChargeAccType,
                                colToICMChargeAcc,
                                colToICMRegBirthDate,
                                colToICMGeogArea,
                                colToICMMarketCode,
                                colToICMCommision,
                                colToICMAPLSurname,
                                colToICMPopIBT,
                                colToICMLimitAmount,})
        ;
    }

	/**
	 * Set each component to tdsPaymentTo dataset.
	 * @param tdsPaymentTo
	 */
    private void setFieldsToDataSet(SBTableDataSet tdsPaymentTo) {
        // Binding each control to the data set and to a column name makes it show and edit that
        // column of the current row. Moving the cursor with next or prior updates every bound
        // control.
        txfInstNo.setDataSet(tdsPaymentTo);
        txfBenCode.setDataSet(tdsPaymentTo);
        txfBenName.setDataSet(tdsPaymentTo);
        txfStatus.setDataSet(tdsPaymentTo);
        txfAmount.setDataSet(tdsPaymentTo);
        txfSpotCover.setDataSet(tdsPaymentTo);
        txfForwardCover.setDataSet(tdsPaymentTo);
        txaBankToBank.setDataSet(tdsPaymentTo);
        txfConvRate.setDataSet(tdsPaymentTo);
        txaDetails.setDataSet(tdsPaymentTo);
        txfCurrCode.setDataSet(tdsPaymentTo);
        txaExRate.setDataSet(tdsPaymentTo);

        txfInstNo.setColumnName(getColumnName(INSTR_NO));
        txfBenCode.setColumnName(getColumnName(BEN_CODE));
        txfBenName.setColumnName(getColumnName(BEN_NAME));
        txfStatus.setColumnName(getColumnName(STATUS));
        txfAmount.setColumnName(getColumnName(AMOUNT));
        txfSpotCover.setColumnName(getColumnName(SPOT_COVER));
        txfForwardCover.setColumnName(getColumnName(FORWARD_COVER));
        txaBankToBank.setColumnName(getColumnName(BANK_TO_BANK1));
        // The currency code field shows the beneficiary's limit currency column, which is also the
        // column that SpotValidator and the decimals lookup read.
        txfCurrCode.setColumnName(getColumnName(LIMIT_CURR));
        txfConvRate.setColumnName(getColumnName(CONV_RATE));
        txaDetails.setColumnName(getColumnName(DETAILS));
        txaExRate.setColumnName(getColumnName(EXCH_RATE_INFO));
    }

    /**
     * Each getter returns an empty string if its control is null, and otherwise returns the
     * control's text untrimmed.
     */
    protected String getSpotCoverValue() {
    	return txfSpotCover == null ? "" : txfSpotCover.getText();
    }

    protected String getForwardCoverValue() {
    	return txfForwardCover == null ? "" : txfForwardCover.getText();
    }

    protected String getExchangeRateFreeText() {
    	return txaExRate == null ? "" : txaExRate.getText();
    }

	/**
	 * This is called by the control and used to create a new payment. Each call
	 * creates the next instruction which is displayed when focus comes to this
	 * object.
	 * 
	 * @param pDeal
	 * @throws PayAwayInWrongModeException
	 * @throws DataSetException
	 * @throws MainframeConnectionException
	 */
    public void newPayment(MBOP_ZARDeal pDeal)
            throws PayAwayInWrongModeException, MainframeConnectionException, DataSetException {
    	
    	// The deal is stored before the mode check, so a rejected call still replaces deal.
    	deal = pDeal;
        // Prevent payment being created if not in creating/modify mode.
        if (operatingMode != CREATING && operatingMode != MODIFY) {
            throw new PayAwayInWrongModeException(
                    "PayAway Object not in CREATING/MODIFY mode. Cannot create new PayAway instruction");
        }

        // Cleared before the row exists, so payAwayBeenCreated returns true even if createPayment
        // then throws.
        noPaymentCreated = false;

        if (onlyOnePayAway) {
            // Only one pay away is kept: replace any existing one
            if (getPayAwayCount() > 0) {
                // Deleting all rows and resetting the counter means the new row becomes the only
                // one, numbered 1. The fields are disabled and then enabled again after
                // createPayment.
                clear();
                instCount = 0;
                disableUserCaptureFields();
                createPayment(pDeal);
            }
            else {
                createPayment(pDeal);
            }
        }
        else {
            createPayment(pDeal);
        }
        // Runs for every path, after the row has been added and made current, so enableSpotFields
        // sees the new row.
        enableUserCaptureFields();
    }

    /**
	 * This is Used To show the next payment. Each call
	 * creates the next instruction which is displayed when focus comes to this
	 * object.
	 * 
	 * @param pDeal
     * @throws PayAwayInWrongModeException
     */
    public void addPayment(MBOP_ZARDeal pDeal)
            throws PayAwayInWrongModeException {

        // Unlike newPayment, this does not check the operating mode. Data set and mainframe errors
        // are shown inside loadPayment rather than thrown.
        loadPayment(pDeal);

        noPaymentCreated = false;
    }

    /**
     * This method enables all the fields that the user can capture, populate and
     * changed.
     */
    private void enableUserCaptureFields() {
		// The amount field is not enabled here. Its value comes from the total in the BOP dialog,
		// which btnBOPCat_actionPerformed writes into the row.
		btnBOPCat.setEnabled(true);
        txaDetails.setEnabled(true);
		cboBankToBank.setEnabled(isBankToBankInfoRequired());
        enableSpotFields();

        // The branch combo becomes editable along with the other capture controls.
        // disableUserCaptureFields turns it off again.
        ibcChooserZAR.setEnabled(true);
        // "Next" and "Previous" buttons handle their own enabling.
    }

    /**
     * This method enables all/some of the spot fields
     */
	private void enableSpotFields() {
        // With no rows it does nothing. Otherwise it lets one cover route at a time be used: a
        // non-blank spot, forward or FEC value blocks the other two. For example, if the row holds
        // spot cover "AB12CD34" with forward and FEC blank, the forward and FEC fields are
        // disabled and, outside MODIFY, blanked. The spot field is forced on and
        // getRateButtonActive is set to false, so the Get Exchange Rate button ends up disabled.
        if (getPayAwayCount() > 0) {
    		
            getRateButtonActive = true;
        	// SpotValidator gives the starting permission for each route from the owner's from
        	// currency and the current row's limit currency. The checks that follow can only
        	// narrow these permissions.
        	boolean canEnableSpotCover = SpotValidator.canEnableSpotCover(owner.getFromCurrency(), getColumnData(-1, LIMIT_CURR));
        	boolean canEnableForwardCover = SpotValidator.canEnableForwardCover(owner.getFromCurrency(), getColumnData(-1, LIMIT_CURR));
        	boolean canEnableAddFEC = SpotValidator.canEnableAddFEC(owner.getFromCurrency(), getColumnData(-1, LIMIT_CURR));
			
   			btnExRate.setEnabled(canEnableAddFEC);
        	   
			// enable only one field at a time
    		if (!getColumnData(-1, FORWARD_COVER).trim().equals("") || !getColumnData(-1, EXCH_RATE_INFO).trim().equals("")) {
    			canEnableSpotCover = false;
    		}
    		if (!getColumnData(-1, SPOT_COVER).trim().equals("") || !getColumnData(-1, EXCH_RATE_INFO).trim().equals("")) {
    			canEnableForwardCover = false;
    		}
    		if (!getColumnData(-1, SPOT_COVER).trim().equals("") || !getColumnData(-1, FORWARD_COVER).trim().equals("")) {
    			canEnableAddFEC = false;
    		}
    		
			// clear fields which are not to be enabled
    		if (!canEnableSpotCover && operatingMode != MODIFY)
    			setColumnData(SPOT_COVER, "");
    		// Outside MODIFY, a value in a route that may not be used is blanked in the current
    		// row. In MODIFY, stored values are kept even when their field stays disabled.
    		if (!canEnableForwardCover && operatingMode != MODIFY)
    			setColumnData(FORWARD_COVER, "");
    		if (!canEnableAddFEC && operatingMode != MODIFY)
    			setColumnData(EXCH_RATE_INFO, "");

			// enable fields
        	txfSpotCover.setEnabled(canEnableSpotCover);
        	txfForwardCover.setEnabled(canEnableForwardCover);
   			txaExRate.setEnabled(canEnableAddFEC);
   			
			// enable field if value has been specified in a previous session
			if (!getColumnData(-1, SPOT_COVER).trim().equals("")) {
				// A stored value keeps its own field enabled even where SpotValidator would not
				// allow it. The value already chose the route, so the rate button is switched off.
				txfSpotCover.setEnabled(true);
				getRateButtonActive = false;
			}
			else if (!getColumnData(-1, FORWARD_COVER).trim().equals("")) {
    			txfForwardCover.setEnabled(true);
    			getRateButtonActive = false;
    		}
			else if (!getColumnData(-1, EXCH_RATE_INFO).trim().equals("")) {
				txaExRate.setEnabled(true);
				getRateButtonActive = false;
			}
			// Because | binds tighter than &&, the else branch enables the button when
			// getRateButtonActive holds and either the spot or the forward route is allowed.
			// setEnabledBtnCover then applies its own mode, owner and access checks.
			if (operatingMode == MODIFY) {
				getRateButtonActive = false;
				setEnabledBtnCover(false);
			}
			else
				// enable the button only if a spot or forward field is active
				setEnabledBtnCover(getRateButtonActive && canEnableSpotCover | canEnableForwardCover);
    	}
    }
    
	/**
	 * Attempts to enable the spot fields if the operating mode allows it and a
	 * payment has been created.
	 */
	public void attempToEnableSpotFields() {
		// Guards enableSpotFields so that display mode, or a panel with no payment yet, never
		// turns on cover fields.
		if (operatingMode != DISPLAY && !noPaymentCreated) {
			enableSpotFields();
		}
		
	}

    /**
     * This method disable all all the fields that the user can capture, populate and
     * changed.
     */
    private void disableUserCaptureFields() {
        // The amount and cover fields are disabled, but the cover values stay in the row.
        txfAmount.setEnabled(false);
        txaDetails.setEnabled(false);
        txfSpotCover.setEnabled(false);
        txfForwardCover.setEnabled(false);
        txaExRate.setEnabled(false);

        ibcChooserZAR.setEnabled(false);

		// In display mode the exchange rate button stays usable so the stored FEC text can be read
		// in the dialog. invokeExchDialog keeps the text area disabled there. The dark blue
		// disabled colour keeps the details readable.
		if (operatingMode == DISPLAY) {
			cboBankToBank.setEnabled(false);
			btnExRate.setEnabled(true);
			txaDetails.setDisabledTextColor(new Color(0, 0, 127));
		}
		else {
			btnExRate.setEnabled(false);
		}
        btnCover.setEnabled(false);
        // "Next" and "Previous" buttons handle their own enabling.
    }

	/**
	 * The new payment is created, filling the fields and adding the row to
	 * the data set. The amount field and details fields are cleared out as
	 * these are user filled.
	 * 
	 * @param pDeal
	 * @throws DataSetException
	 * @throws MainframeConnectionException
	 */
    private void createPayment(MBOP_ZARDeal pDeal)
            throws MainframeConnectionException, DataSetException {
        //increment iteration count.
        instCount++;

        // The beneficiary details from the deal supply every column of the new row except the
        // amount, the details and the ICM columns.
        MBOP_ZAR_CFCBeneficiaryDetails aBeneficiary = pDeal.getBeneficiaryDetails();
        
        
        // A scratch row with the data set's columns. It is filled first and then appended as a
        // whole by addRow.
        DataRow drBenefList = new DataRow(tdsPaymentTo);
        // The instruction number is the running counter, not an id taken from the deal.
        drBenefList.setInt(getColumnName(INSTR_NO), instCount);
        drBenefList.setString(getColumnName(BEN_NAME), aBeneficiary.getBeneficiaryName());
        drBenefList.setString(getColumnName(STATUS), aBeneficiary.getBeneficiaryStatus());
        drBenefList.setBigDecimal(getColumnName(LIMIT), aBeneficiary.getBeneficiaryLimit());
        drBenefList.setString(getColumnName(CHARGE_IND), aBeneficiary.getBeneficiaryCharges());
        drBenefList.setString(getColumnName(LIMIT_CURR), aBeneficiary.getLimitCurrency());
        drBenefList.setString(getColumnName(DEST_SWIFT_ADDR), aBeneficiary.getDestinationSwift());
        drBenefList.setString(getColumnName(BEN_CODE), aBeneficiary.getBeneficiaryCode());
        // The residential status column takes the residential status code, as in loadPayment.
        drBenefList.setString(getColumnName(BEN_RES_STATUS_CODE), aBeneficiary.getResidentialStatusCode());

        drBenefList.setString(getColumnName(BEN_BANKERS_NAME), aBeneficiary.getBeneficiaryBankersName());
        drBenefList.setString(getColumnName(BEN_BANKERS_ACC), aBeneficiary.getBeneficiaryBankersAccount());
		drBenefList.setString(getColumnName(BEN_ADDR1), aBeneficiary.getBeneficiaryAddress1());
		drBenefList.setString(getColumnName(BEN_ADDR2), aBeneficiary.getBeneficiaryAddress2());
		drBenefList.setString(getColumnName(BEN_ADDR3), aBeneficiary.getBeneficiaryAddress3());
        drBenefList.setString(getColumnName(BEN_BANKERS_BRANCH_NAME), aBeneficiary.getBeneficiaryBankersAddress1());
        drBenefList.setString(getColumnName(BEN_BANKERS_ADDR1), aBeneficiary.getBeneficiaryBankersAddress2());
        drBenefList.setString(getColumnName(BEN_BANKERS_ADDR2), aBeneficiary.getBeneficiaryBankersAddress3());

        drBenefList.setString(getColumnName(SORT_CODE), aBeneficiary.getSortCode());
        drBenefList.setString(getColumnName(SWIFT_ADDR), aBeneficiary.getSwiftAddress());

        // Default the conversion rate to 1.00 when the pay away currency matches
        // the from currency, to avoid a divide by zero error.
        if (owner.getFromCurrency() .equals(drBenefList.getString(getColumnName(LIMIT_CURR)))) {
            // The rate is set only when the currencies match. Otherwise the conversion rate column
            // is left unset in the new row.
            drBenefList.setString(getColumnName(CONV_RATE), "1.00");
        }

        // After addRow, the values live in the data set. Later writes through setColumnData go to
        // the current row, not to drBenefList.
        tdsPaymentTo.addRow(drBenefList);

        txaDetails.setText("");
        
          dataChanged();
        // With a second row present, the Previous button lets the user go back to earlier
        // instructions.
        if (tdsPaymentTo.rowCount() > 1) { btnPrev.setEnabled(true); }
        txfAmount.setText("");
        // A new payment starts with no BOP dialog and no saved BOP list, so testBop fails until
        // BOP is captured again.
        dlgBOPDetails = null;
        transactionBOPDetails = null;

        // Makes the new last row current, so getColumnData(-1, ...) and the bound controls refer
        // to it.
        tdsPaymentTo.goToRow(tdsPaymentTo.rowCount() - 1);
        
        // The currency's number of decimals sets both the amount field's input precision and the
        // amount column's display mask. For example, 2 decimals gives the mask
        // "#,###,###,###,##0.00#".
        int iblnDisplayMaskDecimals = CurrencyList.getInstance().getNoOfDecimals( getColumnData(-1,LIMIT_CURR));
        txfAmount.setDecimalPlaces(iblnDisplayMaskDecimals);
        // The display mask is set on the column, so it applies to every row in the data set, not
        // only the new one.
        colToAmount.setDisplayMask(createMask(iblnDisplayMaskDecimals));
        
        txaBankToBank.setText(pDeal.getBank_to_Bank_Info());
        // The combo is matched on the trimmed, upper-cased text. A null value on the deal selects
        // "".
        cboBankToBank.setSelectedItem(null == pDeal.getBank_to_Bank_Info() ? "" : pDeal.getBank_to_Bank_Info().trim().toUpperCase());
    }

	/**
	 * @param iNoOfDecimals
	 * @return the display mask for the given number of decimals
	 */
	protected String createMask(int iNoOfDecimals) {
    	// Builds a grouped format with a fixed "0." followed by one "0" per decimal and a trailing
    	// "#". For 0 decimals the result is "#,###,###,###,##0.#"; for 3 decimals it is
    	// "#,###,###,###,##0.000#".
    	String displayMask = "#,###,###,###,##0.";
        String decimals = "";
	    for (int i=0; i<iNoOfDecimals; i++)
	    	decimals += "0";
	    displayMask = displayMask + decimals + "#";
		return displayMask;
	}

    /**
     * Loads an existing deal into the data set.
     * @param deal
     */
    private void loadPayment(MBOP_ZARDeal deal) {
        try {
        	
        	this.deal = deal;
        	
            // The counter goes up for every loaded row, but the row's instruction number comes
            // from the deal's instruction id.
            instCount++;
            DataRow drBenefList = new DataRow(tdsPaymentTo);
            MBOP_ZAR_CFCBeneficiaryDetails aBeneficiary = deal.getBeneficiaryDetails();

            drBenefList.setInt(getColumnName(INSTR_NO), new Integer(deal.getDealInstructionId()).intValue());
            drBenefList.setString(getColumnName(BEN_CODE),aBeneficiary.getBeneficiaryCode());
            drBenefList.setString(getColumnName(BEN_RES_STATUS_CODE), aBeneficiary.getResidentialStatusCode());
			drBenefList.setBigDecimal(getColumnName(AMOUNT), aBeneficiary.getPaymentAmount());
			drBenefList.setString(getColumnName(STATUS), aBeneficiary.getBeneficiaryStatus());
			String details_of_payment = deal.getDetails_of_payment();
			drBenefList.setString(getColumnName(DETAILS), details_of_payment);
			String spotCoverNumber = aBeneficiary.getSpotCoverNumber();
			// A spot cover of "0" on the beneficiary means no cover, so the column is left blank.
			if (spotCoverNumber.equals("0")) {
				drBenefList.setString(getColumnName(SPOT_COVER), "");
			}
			else {
				drBenefList.setString(getColumnName(SPOT_COVER), spotCoverNumber);
			}
			String fecNumber = aBeneficiary.getFecNumber();
			// A single space from the deal means no forward cover, so an empty string is stored
			// instead.
			if (fecNumber.equals(" ")) {
				drBenefList.setString(getColumnName(FORWARD_COVER), new String());
			}
			else {
				drBenefList.setString(getColumnName(FORWARD_COVER), fecNumber);
			}
			String fecInfo = aBeneficiary.getFECInfo();
			if (fecInfo.equals(" "))
			    drBenefList.setString(getColumnName(EXCH_RATE_INFO), new String());
			else
			    drBenefList.setString(getColumnName(EXCH_RATE_INFO), fecInfo);
			drBenefList.setString(getColumnName(BANK_TO_BANK1),deal.getBank_to_Bank_Info());
			drBenefList.setString(getColumnName(LIMIT_CURR),aBeneficiary.getLimitCurrency());
			drBenefList.setString(getColumnName(CONV_RATE),aBeneficiary.getConversionRate());
			drBenefList.setString(getColumnName(EXCH_RATE_INFO),aBeneficiary.getFECInfo());
			drBenefList.setString(getColumnName(BEN_NAME),aBeneficiary.getBeneficiaryName());
			drBenefList.setString(getColumnName(CHARGE_IND),aBeneficiary.getBeneficiaryCharges());
			drBenefList.setString(getColumnName(DEST_SWIFT_ADDR),aBeneficiary.getDestinationSwift());
			drBenefList.setString(getColumnName(BEN_BANKERS_NAME),aBeneficiary.getBeneficiaryBankersName());
			drBenefList.setString(getColumnName(BEN_ADDR1),aBeneficiary.getBeneficiaryAddress1());
			drBenefList.setString(getColumnName(BEN_ADDR2),aBeneficiary.getBeneficiaryAddress2());
			drBenefList.setString(getColumnName(BEN_ADDR3),aBeneficiary.getBeneficiaryAddress3());
			drBenefList.setString(getColumnName(BEN_BANKERS_ACC),aBeneficiary.getBeneficiaryBankersAccount());
			drBenefList.setString(getColumnName(BEN_BANKERS_ADDR1),aBeneficiary.getBeneficiaryBankersAddress1());
			drBenefList.setString(getColumnName(BEN_BANKERS_ADDR2),aBeneficiary.getBeneficiaryBankersAddress2());
			drBenefList.setString(getColumnName(SORT_CODE),aBeneficiary.getSortCode());
			drBenefList.setString(getColumnName(SWIFT_ADDR),aBeneficiary.getSwiftAddress());
			drBenefList.setString(getColumnName(BEN_BANKERS_BRANCH_NAME),aBeneficiary.getReceiversCorrespondentAddress());
			//
			// ICM
			//
			drBenefList.setString(getColumnName(ICM_FOR_AGENT),deal.getForAgent());
			drBenefList.setString(getColumnName(ICM_CUST_NAME),deal.getCustomerName());
			drBenefList.setString(getColumnName(ICM_CUST_ADDR1),deal.getCustomerAddr1());
			drBenefList.setString(getColumnName(ICM_CUST_ADDR2),deal.getCustomerAddr2());
			drBenefList.setString(getColumnName(ICM_CUST_ADDR3),deal.getCustomerAddr3());
			drBenefList.setString(getColumnName(ICM_CUST_POST),deal.getCustomerPost());
			drBenefList.setString(getColumnName(ICM_RES_CODE),deal.getResidencyStatusIndicator());
			drBenefList.setString(getColumnName(ICM_CHARGE_IND),deal.getChangeInd());
			drBenefList.setString(getColumnName(ICM_ADVAL_PERC),deal.getAdvalPerc());
			drBenefList.setString(getColumnName(ICM_CHARGE_IBT),deal.getChargeIbt());
			drBenefList.setString(getColumnName(ICM_CHARGE_ACC_TYPE),deal.getChargeAccType());
			drBenefList.setString(getColumnName(ICM_CHARGE_ACC),deal.getChargeAcc());
			drBenefList.setString(getColumnName(ICM_REG_BIRTH_DATE),deal.getRegBirthDate());
			drBenefList.setString(getColumnName(ICM_GEOG_AREA),deal.getGeogArea());
			drBenefList.setString(getColumnName(ICM_MARKET_CODE),deal.getMarketCode());
			drBenefList.setString(getColumnName(ICM_COMMISION),deal.getCommision());
			drBenefList.setString(getColumnName(ICM_APL_SURNAME),deal.getApplicantSurname());
			drBenefList.setString(getColumnName(ICM_POP_IBT),deal.getPopIBT());

			// Unlike createPayment, the amount, details and ICM columns are filled from the stored
			// deal.
			tdsPaymentTo.addRow(drBenefList);
			
			// Same decimals-to-mask step as in createPayment, taken from the row's limit currency.
			int iblnDisplayMaskDecimals = CurrencyList.getInstance().getNoOfDecimals( getColumnData(-1,LIMIT_CURR));
			txfAmount.setDecimalPlaces(iblnDisplayMaskDecimals);
			colToAmount.setDisplayMask(createMask(iblnDisplayMaskDecimals));
            
            // Applies the current operating mode to the controls, so in display mode the loaded
            // row stays read-only.
            setFields();
            dataChanged();

			txfSpotCover.setText(spotCoverNumber);
			txfForwardCover.setText(fecNumber);

            if (tdsPaymentTo.rowCount() > 1) { btnPrev.setEnabled(true); }
			// The amount field text is set from the BigDecimal's toString, so its scale is kept as
			// returned by the beneficiary.
			txfAmount.setText(aBeneficiary.getPaymentAmount().toString());

            // Moves to the last row, which is the row just added.
            tdsPaymentTo.goToRow(tdsPaymentTo.rowCount() - 1);

        }
        catch (DataSetException e) {
			SBException.showError(e);
        } catch (MainframeConnectionException e) {
			SBException.showError(e);
		}

    }
    /**
     * Empties the data set. instCount and the BOP state are left as they are; newPayment resets
     * the counter itself.
     */
    public void clear() {
		try
		{
			tdsPaymentTo.deleteAllRows();
		} catch (DataSetException e)
		{
			SBException.showError(e);
        }
    }
    /**
     * Moves the cursor forward one row. The bound controls then show that row, and dataChanged
     * re-evaluates the cover fields for it.
     */
    public void btnNext_actionPerformed(ActionEvent e) {
        try {
            tdsPaymentTo.next();
            // At the last row there is nowhere further to go, so Next is disabled.
            if (tdsPaymentTo.atLast()) {
                btnNext.setEnabled(false);
            }
            // After moving forward there is a row behind, so Previous is enabled. The tab order
            // from the rate field is redirected to it.
            if (tdsPaymentTo.rowCount() > 1 && !btnPrev.isEnabled()) {
                btnPrev.setEnabled(true);
                txfConvRate.setNextFocusableComponent(btnPrev);
            }
            dataChanged();
        } catch (DataSetException ex) {
			SBException.showError(ex);
        }
    }

    /**
     * In CREATING the button stays as it is; enableUserCaptureFields enables it once a payment
     * exists. In any other mode it is enabled straight away.
     */
    void enableBOPButton() {
        if (operatingMode != CREATING) {
            btnBOPCat.setEnabled(true);
        }
    }

    /**
     * BOP button has been clicked.  Show BOP details dialog.
     * @param evt
     */
    void btnBOPCat_actionPerformed(ActionEvent evt) {

        // Capture is allowed in every mode except DISPLAY, where the dialog is opened read-only.
        BopADC = ICMBOPADC.getInstance();
        boolean blnCapture = true;
        if (operatingMode == DISPLAY)
        	blnCapture = false;
        
        if (dlgBOPDetails == null)
        {
        	initDlgBopDetails();
        }
        else if (dlgBOPDetails != null && 
        		!dlgBOPDetails.getBOPAccountNumber().equalsIgnoreCase(getBOPAccountNumber())) {
        	// When the BOP account number has changed since the dialog was built, the old dialog
        	// and BOP list are dropped. The deal takes the new account number, and the dialog is
        	// built again for it. BigInteger throws NumberFormatException if the account number is
        	// not all digits.
        	clearBOPDetails();
        	deal.setAccountNumber(new BigInteger(getBOPAccountNumber()));
        	initDlgBopDetails();
        }
        // Stays 0 if the currency lookup fails, so the amount is then shown without decimals.
        int decimals = 0;
        try {
			decimals = CurrencyList.getInstance().getNoOfDecimals(txfCurrCode.getText());
		} catch (MainframeConnectionException e) {
            SBException.showError(e);
		}
        dlgBOPDetails.setPayAwayCurrency(decimals);
        txfAmount.setDecimalPlaces(decimals);
        dlgBOPDetails.setCaptureMode(blnCapture);
        dlgBOPDetails.validateView(operatingMode);
        // The dialog's results are read back after show returns.
        dlgBOPDetails.show();

        // Set total BOP amount as captured in BOP Dialog in the Amount field
        BigDecimal temp = dlgBOPDetails.getTotalAmount();
		bopDetailsList = dlgBOPDetails.getBopDetailList();
		try {
			// The int overload writes by column ordinal. AMOUNT is 3, which is the amount column's
			// position in assignColumns.
			tdsPaymentTo.setBigDecimal(AMOUNT, temp);
		} catch (DataSetException e) {
			e.printStackTrace();
		}
        // show the amount without decimals if the currency has none
        if (decimals == 0)
            txfAmount.setText(temp.toBigInteger().toString());
        else
            txfAmount.setText(temp.toString());
        // The saved list lets the next dialog built by initDlgBopDetails or getBOPDetails be
        // seeded with these details.
        transactionBOPDetails = dlgBOPDetails.getBopDetailList();

        // The reference is kept after dispose, so testBop and later clicks reuse this dialog
        // object until it is cleared.
        dlgBOPDetails.dispose();
    }
    

    /**
     * Both branches build the same dialog with the payment's account number. Only the BOP info
     * differs: an ICMPaymentsZARCreate owner supplies getBOPReq, and any other owner supplies
     * getBOPRequired.
     */
    private void initDlgBopDetails() {
		if (owner instanceof ICMPaymentsZARCreate) {
            dlgBOPDetails = new ICMDlgBOPDetails(
                    owner.getParentFrame(),
                    "ZAR",
                    "BOP Categories Update",
                    true,
                    BopCat,
                    BopADC,
                    currencyList,
                    ((ICMPaymentsZARCreate)owner).getBOPReq(),
                    getBOPAccountNumber()
				);
			dlgBOPDetails.setPaymentCapturedDate(getPaymentCapturedDate());
		}
		else {
            dlgBOPDetails = new ICMDlgBOPDetails(
                    owner.getParentFrame(),
                    "ZAR",
                    "BOP Categories Update",
                    true, BopCat, BopADC,
                    currencyList,
                    owner.getBOPRequired(),
                    getBOPAccountNumber()
                    );
			dlgBOPDetails.setPaymentCapturedDate(getPaymentCapturedDate());
		}
    	
        // Previously captured details take precedence. Only when there are none does the dialog
        // load client details for the deal's account number. Any exception from that lookup is
        // printed, not shown to the user.
        if (transactionBOPDetails != null) {
        	dlgBOPDetails.setupBOPDetails(transactionBOPDetails,operatingMode);
            owner.setCountryCode(dlgBOPDetails.getCountryCode());
        }
        else {
        	try {
				dlgBOPDetails.getClientDetails(deal.getAccountNumber().toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
    
    /**
     * Returns the existing dialog, or builds one without the account number argument, using this
     * shorter title.
     */
    public ICMDlgBOPDetails getBOPDetails() {
        if (BopADC == null) {
            BopADC = ICMBOPADC.getInstance();
        }
        if (dlgBOPDetails == null) {
    		if (owner instanceof ICMPaymentsZARCreate)
				dlgBOPDetails =
					new ICMDlgBOPDetails(
						owner.getParentFrame(),
						"BOP Catogries Update",
						true,
						BopCat,
						BopADC,
						currencyList,
						((ICMPaymentsZARCreate) owner).getBOPReq());
    		else
				dlgBOPDetails =
					new ICMDlgBOPDetails(
						owner.getParentFrame(),
						"BOP Catogries Update",
						true,
						BopCat,
						BopADC,
						currencyList,
						owner.getBOPRequired());
				
                // This block is outside the one-statement if/else above, so it runs for both owner
                // types whenever a new dialog was built.
                if (transactionBOPDetails != null) {
                	dlgBOPDetails.setupBOPDetails(transactionBOPDetails,operatingMode);
                    owner.setCountryCode(dlgBOPDetails.getCountryCode());
                }
                else {
                	try {
						dlgBOPDetails.getClientDetails(deal.getAccountNumber().toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
                }
        }
        return dlgBOPDetails;
    }

    void txfAmount_focusLost(FocusEvent e) {
        // Temporary focus loss, such as switching windows, is ignored. Only a permanent move
        // triggers the parse.
        if (e.isTemporary()) {
            return;
        }
        Double.valueOf(txfAmount.getText()).doubleValue();
    }

    /**
     * Mirrors btnNext_actionPerformed: it steps back one row, disables Previous at the first row
     * and enables Next when more rows exist.
     */
    public void btnPrev_actionPerformed(ActionEvent e) {
        try {
            tdsPaymentTo.prior();
            if (tdsPaymentTo.atFirst()) {
                btnPrev.setEnabled(false);
                // At the first row, tabbing from the rate field goes to Next instead of the
                // disabled Previous.
                txfConvRate.setNextFocusableComponent(btnNext);
            }
            if (tdsPaymentTo.rowCount() > 1 && !btnNext.isEnabled()) {
                btnNext.setEnabled(true);
            }
            dataChanged();
        } catch (DataSetException ex) {
			SBException.showError(ex);
        }
    }
    
    /**
     * Each change is first reported to the owner, then the cover fields are re-checked against the
     * current row. attempToEnableSpotFields skips that check in display mode or when no payment
     * exists.
     */
    private void dataChanged() {
        owner.dataChanged();
        attempToEnableSpotFields();
    }

	public void btnExRate_actionPerformed(ActionEvent e) {
		invokeExchDialog();
	}

	/**
	 * Applies for cover only through an ICMPaymentsZARCreate owner. In MODIFY it shows the
	 * validator's warning instead. For other owner types the click does nothing.
	 */
	private void btnCover_actionPerformed(ActionEvent e) {
		if (owner instanceof ICMPaymentsZARCreate) {
			if (operatingMode == MODIFY) {
				JOptionPane.showMessageDialog(
						owner.getParentFrame(),
						ICMPaymentsZARCoverValidator.MESSAGE_WARN_1,
						"Error",
						JOptionPane.ERROR_MESSAGE);
			}
			else
				((ICMPaymentsZARCreate)owner).applyForCover();
		}
		
	}
	
	/**
	 * The FEC text area is made editable only outside DISPLAY, and only while neither cover field
	 * has a value. In DISPLAY it is shown read-only in dark blue.
	 */
	private void invokeExchDialog() {
		boolean eitherValuePopulated = ICMPaymentsZARCoverValidator.isEitherValuePopulated(txfSpotCover, txfForwardCover);
		
		if (operatingMode != DISPLAY && !eitherValuePopulated) {
			txaExRate.setEnabled(true);
	    }
		if (operatingMode == DISPLAY) {
			txaExRate.setDisabledTextColor(new Color(0, 0, 127));
		}
		// A return value of 1 leads to the follow-up. In DISPLAY the area is disabled again;
		// otherwise the change is reported and the cover fields are re-evaluated, because entered
		// FEC text now blocks spot and forward cover.
		if (ICMDlgTextArea.invoke(
				owner.getParentFrame(),
		        "Exchange Rate Information",
		        true,
		        txaExRate) == 1) {
			if (operatingMode == DISPLAY) {
		        txaExRate.setEnabled(false);
		    }
		    else {
				dataChanged();
		        // Possibly reenable spot/forward/fec
		        enableSpotFields();
		    }
		}
	}

    /**
     * Returns the row count. If the data set raises an error, the error is shown and 0 is
     * returned.
     */
    public int getPayAwayCount() {

        int count = 0;

        try {
            count = tdsPaymentTo.getRowCount();
        } catch (DataSetException e) {
			SBException.showError(e);
		}

        return count;
    }
    /**
     * Returns the column of the current row (row -1) or of the given row as text, converted
     * according to the column's type. For example, an INT instruction number of 1 gives "1", and
     * an unset BigDecimal limit gives "". Unsupported types, or an error that is shown to the
     * user, give "".
     */
    public String getColumnData(int row, int col) {

        try {
            DataRow dr = new DataRow(tdsPaymentTo);
            String returnVal;

            if (row == -1) {
                tdsPaymentTo.getDataRow(dr);
            }
            else {
                tdsPaymentTo.getDataRow(row, dr);
            }

            switch (dr.getColumn(getColumnName(col)).getDataType()) {
                case com.borland.dx.dataset.Variant.STRING:
                    returnVal = dr.getString(getColumnName(col));
                    break;
                case com.borland.dx.dataset.Variant.BIGDECIMAL:
                    // A BigDecimal column with no value may have no object behind it, so an unset
                    // value is returned as an empty string.
                    BigDecimal bdValue = dr.getBigDecimal(getColumnName(col));
                    returnVal = bdValue == null ? "" : bdValue.toString();
                    break;
                case com.borland.dx.dataset.Variant.INT:
                    returnVal = String.valueOf(dr.getInt(getColumnName(col)));
                    break;
                case com.borland.dx.dataset.Variant.LONG:
                    returnVal = String.valueOf(dr.getLong(getColumnName(col)));
                    break;
                default:
                    returnVal = "";
                    break;
            }

            return returnVal;
        } catch (DataSetException e) {
			SBException.showError(e);
			return "";
        }
    }

	/*
	 * Maps the logical field constants to data set column names.
	 */
	private String getColumnName(int iVal) {
		// An id with no case below, such as BOP_CAT, maps to the empty string.
		String retVal = "";
		switch (iVal) {
			case INSTR_NO : retVal = colToInstNo.getColumnName();
				break;			
			case BEN_NAME : retVal = colToBenName.getColumnName();
				break;
			case STATUS : retVal = colToStatus.getColumnName();
				break;
			case AMOUNT : retVal = colToAmount.getColumnName();
				break;
			case SPOT_COVER : retVal = colToSpotCover.getColumnName();
				break;
			case FORWARD_COVER : retVal = colToForwardCover.getColumnName();
				break;
			case BANK_TO_BANK1 : retVal = colToBankToBank1.getColumnName();
				break;
			case CONV_RATE : retVal = colToConvRate.getColumnName();
				break;
			case SORT_CODE : retVal = colToSortCode.getColumnName();
				break;
			case DETAILS : retVal = colToDetails.getColumnName();
				break;
			case EXCH_RATE_INFO : retVal = colToExRate.getColumnName();
				break;
			case LIMIT_CURR : retVal = colToLimitCurrency.getColumnName();
				break;
			case DEST_SWIFT_ADDR : retVal = colToDestSwiftAddr.getColumnName();
				break;
			case BEN_CODE : retVal = colToBenCode.getColumnName();
				break;
			case BEN_BANKERS_NAME : retVal = colToBenBankersName.getColumnName();
				break;
			case BEN_ADDR1 : retVal = colToBenAddr1.getColumnName();
				break;
			case BEN_ADDR2 : retVal = colToBenAddr2.getColumnName();
				break;
			case BEN_ADDR3 : retVal = colToBenAddr3.getColumnName();
				break;
			case BEN_BANKERS_ACC : retVal = colToBenBankersAcc.getColumnName();
				break;
			case BEN_BANKERS_ADDR1 : retVal = colToBenBankersAddr1.getColumnName();
				break;
			case BEN_BANKERS_ADDR2 : retVal = colToBenBankersAddr2.getColumnName();
				break;
			case LIMIT : retVal = colToLimit.getColumnName();
				break;
			case CHARGE_IND : retVal = colToChargeInd.getColumnName();
				break;
			case BEN_RES_STATUS_CODE : retVal = colToBenResStatusCode.getColumnName();
				break;
			case SWIFT_ADDR : retVal = colToSwiftAddr.getColumnName();
				break;
			case BEN_BANKERS_BRANCH_NAME : retVal = colToBenBankersBranchName.getColumnName();
				break;
			case ICM_FOR_AGENT : retVal = colToICMForAgent.getColumnName();
				break;
			case ICM_CUST_NAME : retVal = colToICMCustName.getColumnName();
				break;
			case ICM_APL_SURNAME : retVal = colToICMAPLSurname.getColumnName();
				break;
			case ICM_CUST_ADDR1 : retVal = colToICMCustAddr1.getColumnName();
				break;
			case ICM_CUST_ADDR2 : retVal = colToICMCustAddr2.getColumnName();
				break;
			case ICM_CUST_ADDR3 : retVal = colToICMCustAddr3.getColumnName();
				break;
			case ICM_CUST_POST : retVal = colToICMCustPost.getColumnName();
				break;
			case ICM_RES_CODE : retVal = colToICMResCode.getColumnName();
				break;
			case ICM_CHARGE_IND : retVal = colToICMChargeInd.getColumnName();
				break;
			case ICM_ADVAL_PERC : retVal = colToICMAdvalPerc.getColumnName();
				break;
			case ICM_CHARGE_IBT : retVal = colToICMChargeIBT.getColumnName();
				break;
			case ICM_CHARGE_ACC_TYPE : retVal = colToICMChargeAccType.getColumnName();
				break;
			case ICM_CHARGE_ACC : retVal = colToICMChargeAcc.getColumnName();
				break;
			case ICM_REG_BIRTH_DATE : retVal = colToICMRegBirthDate.getColumnName();
				break;
			case ICM_GEOG_AREA : retVal = colToICMGeogArea.getColumnName();
				break;
			case ICM_MARKET_CODE : retVal = colToICMMarketCode.getColumnName();
				break;
			case ICM_COMMISION : retVal = colToICMCommision.getColumnName();
				break;
			case ICM_POP_IBT : retVal = colToICMPopIBT.getColumnName();
				break;
		}
		return retVal;
	}
	
    /**
     * Reloads the category table from the shared ICMBOPCategories instance.
     */
    protected void loadBOP() {
        BopCat = ICMBOPCategories.getInstance();
    }

    /**
     * True once newPayment or addPayment has run, even if the row then failed to load.
     */
    public boolean payAwayBeenCreated() {
        return(!noPaymentCreated);
    }

    public void txfCurrCode_focusLost(FocusEvent e) {
    }

    /**
     * Reacts only to real FOCUS_LOST events. It reports the change and re-applies the
     * one-route-at-a-time rule after the forward cover is edited.
     */
    public void txfForwardCover_focusLost(FocusEvent e) {
        // FOCUS_LOST
        if (e.getID() == 1005) {
			owner.dataChanged();
	        enableSpotFields();	        
        }
	}
    
    /**
     * Same as the forward cover handler: after the spot cover is edited, the other routes are
     * re-evaluated.
     */
    public void txfSpotCover_focusLost(FocusEvent e) {
        // FOCUS_LOST
        if (e.getID() == 1005) {
			owner.dataChanged();
	        enableSpotFields();	        
        }
	}

    /**
     * @param keyEvent the key event
     * @param field the cover field that received the key
     */
    public void txfCover_keyReleased(KeyEvent keyEvent, VerifyFieldControl field) {
        // Each released key reports a change and updates the rate button from the field's current
        // text. The other cover fields are not re-evaluated until focus leaves.
        if (keyEvent.getID() == KeyEvent.KEY_RELEASED) {
			owner.dataChanged();
        	// enable the button accordingly
            checkGetRateButton(field);
        }
    }
    
    /**
	 * This method is called after a spot or forward cover has been entered.
	 * The "Get Rate" button is enabled only while the cover field is empty.
	 */
	protected void checkGetRateButton(VerifyFieldControl field) {
		// Any text in the cover field switches the button off. An empty field switches it back on,
		// except in MODIFY, where the earlier state is kept. For example, typing "A" disables the
		// button, and deleting it again re-enables the button in CREATING.
		String spotCover = field.getText( );
		if (spotCover != null && spotCover.length() > 0) {
			getRateButtonActive = false;
		}
		else if (operatingMode != MODIFY) {
			getRateButtonActive = true;
		}
	    setEnabledBtnCover(getRateButtonActive);
	}

	/**
	 * This method determines the active cover field and checks the "Get Rate"
	 * button.
	 */
	protected void checkGetRateButton() {
	    // Checks the spot field if it is enabled, otherwise the forward field. If neither is
	    // enabled, the button is left as it is.
	    if (txfSpotCover.isEnabled()) {
		    checkGetRateButton(txfSpotCover);
	    }
	    else if (txfForwardCover.isEnabled()) {
		    checkGetRateButton(txfForwardCover);
	        }
        }

    /**
     * Set focus to provided field. Used in validation.
     *
     * @param iField
     */
    public void setFocusTo(int iField) {
        // Used after a failed validation. EXCH_RATE_INFO opens the exchange rate dialog instead of
        // focusing a field. Ids without a case leave focus where it is.
        switch (iField) {
            case INSTR_NO:
                txfInstNo.requestFocus();
                break;
            case BEN_CODE:
                txfBenCode.requestFocus();
                break;
            case STATUS:
                txfStatus.requestFocus();
                break;
            case AMOUNT:
                txfAmount.requestFocus();
                break;
            case SPOT_COVER:
                txfSpotCover.requestFocus();
                break;
            // A forward cover error moves focus to the forward cover field.
            case FORWARD_COVER:
                txfForwardCover.requestFocus();
                break;
            case BANK_TO_BANK1:
				cboBankToBank.requestFocus();
                break;
            case CONV_RATE:
                txfConvRate.requestFocus();
                break;
            case DETAILS:
				txaDetails.requestFocus();
                break;
            case EXCH_RATE_INFO:
                invokeExchDialog();
                break;
            case LIMIT_CURR:
                txfCurrCode.requestFocus();
                break;
           case BOP_CAT:
                btnBOPCat.requestFocus();
                break;
        }
    }

    /**
     * Change operating mode and set fields accordingly.
     * @param iOperatingMode
     */
    public void changeOperatingMode(int iOperatingMode) {
        // Stores the new mode first, because setFields and enableBOPButton both read it.
        operatingMode = iOperatingMode;
        setFields();
        enableBOPButton();
    }

    /**
     * Set operating mode on screen.
     */
    private void setFields() {
        // CREATING enables editing only after a payment exists. MODIFY always enables it. DISPLAY
        // disables it.
        switch (operatingMode) {
            case CREATING:
                if (!noPaymentCreated) {
                	enableUserCaptureFields();
                }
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
     * This method performs validation on the screen fields associated with this
     * Beneficiary. Validation done is:
     *
     * The amount must be entered.
     * The amount field must not exceed the beneficiary's limit.
     * The forward cover and payment details must be valid.
     * The BOP information must be entered.
     *
     * Returns true if all screen fields are valid.
     */
    public boolean validScreenFields(String aAmount, String aLimit) {

        // The checks run in order and stop at the first failure. That failure's message is shown,
        // focus moves to the field it names, and false is returned. The amount check reads the
        // current row's amount, while the limit check compares the aAmount argument.
        boolean blnValid = false;

        try {
            testAmount(getColumnData(-1, AMOUNT));
            testLimit(aLimit, aAmount);
            testForwardCover();
            testDetails();
            testBop();

            blnValid = true;
        } catch (ScreenValidationException e) {
			SBException.showError(e.getMessage());
			setFocusTo(e.getFocusField());
        }

        return blnValid;

    }

    /**
     * this method checks wether the currency code is one of the legacy currencies, if yes return true
     * @return boolean
     */
    protected boolean isLegacy() {
            // Compares the untrimmed text of the currency field against twelve fixed currency
            // codes. Any other code, or padded text, gives false.
            boolean blnRet = false;
            String strCurrCode = txfCurrCode.getText();

        if (strCurrCode.equals("ATS") || strCurrCode.equals("BEF") ||
                strCurrCode.equals("DEM") || strCurrCode.equals("ESP") ||
                strCurrCode.equals("FIM") || strCurrCode.equals("FRF") ||
                strCurrCode.equals("GRD") || strCurrCode.equals("IEP") ||
                strCurrCode.equals("ITL") || strCurrCode.equals("LUF") ||
                strCurrCode.equals("NLG") || strCurrCode.equals("PTE")
                ) {
                blnRet = true;
        }

        return blnRet;

    }

    /**
     * Verify validity of amount field.
     * @param aAmount the Amount to verify
     * @throws ScreenValidationException
     */
    protected void testAmount(String aAmount)
            throws ScreenValidationException {

        // An empty amount is treated as zero, so it prompts for BOP information.
        double temp = aAmount.equals("") ? 0 : Double.valueOf(aAmount).doubleValue();

        //if amount entered is 0 then prompt user for bop info.
        if (aAmount.equals("") || temp==0) {
            // A zero or missing amount means BOP has not been captured, because the amount is
            // taken from the BOP dialog total, so focus goes to the BOP button. For example,
            // "0.00" parses to 0 and fails here. Non-numeric text throws NumberFormatException,
            // which validScreenFields does not catch.
            throw new ScreenValidationException("BOP information must be entered", BOP_CAT);
        }

    }

    /**
     * Test if the amount field exceeds the beneficiary's limit.
     * @param strLimit,strAmount
     * @throws ScreenValidationException
     */
    protected void testLimit(String strLimit, String strAmount)
            throws ScreenValidationException {

        // A limit of null or "0" counts as not supplied, and the beneficiary's limit is then
        // fetched from the mainframe.
        double lblnBenLimit = 0;

        if (strLimit == null || strLimit.equals("0")) {
            lblnBenLimit = Double.valueOf(getBenLimit(getColumnData(-1, BEN_CODE))).doubleValue();
        }
        else {
            lblnBenLimit = Double.valueOf(strLimit).doubleValue();
        }

        // Only an amount strictly greater than the limit fails. For example, limit "5000" with
        // amount "6000.50" throws, and amount "5000" passes.
        if (Double.valueOf(strAmount).doubleValue() > lblnBenLimit) {
            throw new ScreenValidationException("Amount Field exceeds Beneficiary Limit", AMOUNT);
        }

    }

    /**
     * This method gets the Beneficiary Limit for the Beneficiary whose code is passed
     * in aBenCode, by requesting the beneficiary's data.
     *
     * @param aBenCode The beneficiary code for who's limit we want.
     * @return String containing the limit argument.
     */
    protected String getBenLimit(String aBenCode)
        throws ScreenValidationException {

        // The request returns reply data. A reply flagged with an error means the beneficiary
        // could not be confirmed.
        String lstrLimit = "0";

        SBData reelData = getBeneficiaryData(aBenCode);

        if (reelData.hasError()) {
            throw new ScreenValidationException("Beneficiary must be verified.", AMOUNT);
        }

        lstrLimit = getLimitValue(reelData);

        return lstrLimit;
    }

    protected String getLimitValue(SBData pData)
            throws ScreenValidationException {

        // Reads the first 16 fields and keeps the last of them as the limit. It then skips one
        // field and compares the next one with the row's limit currency. If they differ, it
        // throws.
        String strLimitValue = "0";

        // The Reel data in the current record reflects the beneficiary whose code has been
        // entered.  The limit is in the 16th field.  The field after next reflects the currency code,
        // this is used to determine if the wrong beneficiary was selected.
        for (int i = 0; i < 16; i++) {
            strLimitValue = pData.nextField();
        }

        // Skip "Cat Code" to get to currency code.
        pData.nextField();

        // The next field should contain the currency code of the beneficiary entered by the user,
        // compare this with whats in the reel passed in.  If it's different then the wrong beneficiary
        // was entered.
        if (!pData.nextField().equals(getColumnData(-1, LIMIT_CURR))) {
            throw new ScreenValidationException("Beneficiary and transaction details differ. Please confirm selected beneficiary details.", AMOUNT);
        }

        return strLimitValue;
    }

   /**
     * Test if the forward cover field contains a valid value.
     */
    protected void testForwardCover()
        throws ScreenValidationException
    {
        int liTestResult;

        // A non-zero code from validInput is an error code. Validation.getErrMsg turns it into the
        // message shown to the user.
        liTestResult = txfForwardCover.validInput();

        if (liTestResult != 0) {
            String lstrMessage;
            lstrMessage = Validation.getErrMsg(liTestResult);
            throw new ScreenValidationException(lstrMessage, FORWARD_COVER);
        }
    }

    /**
     * Test if the payment details field contains a valid value.
     */
    protected void testDetails()
        throws ScreenValidationException
    {
         int liTestResult;

         // Checks the characters first, then that the text is not empty, so invalid characters are
         // reported before a missing value.
         liTestResult = txaDetails.validInput();

        if (liTestResult != 0) {
            String lstrMessage;
            lstrMessage = Validation.getErrMsg(liTestResult);
            throw new ScreenValidationException(lstrMessage, DETAILS);
        }

        // Should be mandatory.
        if (txaDetails.getText().equals("")) {
            throw new ScreenValidationException("Payment details required.", DETAILS);
        }
    }

    protected void testBop()
        throws ScreenValidationException
    {
        //if dialog hasn't been created, ie the BOP button hasn't been hit, warn user.
        if(dlgBOPDetails == null) {
            // The dialog exists only after BOP was opened, loaded or set, so its absence means
            // nothing has been captured.
            throw new ScreenValidationException("BOP information must be entered", BOP_CAT);
        }

        //if the dialog has been created but the BOP information is not complete, warn user.
        if(!dlgBOPDetails.BOPCompleted()) {
            throw new ScreenValidationException("BOP information must be entered", BOP_CAT);
        }

    }

    protected SBData getBeneficiaryData(String aBenCode) {
        // Asks for one beneficiary by code, starting at aBenCode with an empty upper bound. Each
        // value goes through SBUtils.formatString with its own length argument.
        SBParams lparmsToSend = new SBParams();
        SBData ldata = null;

        lparmsToSend.setMessageId("N ICM GET BENEFICIARY LIST FOR PAYMENTS");
        lparmsToSend.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0,5));
        lparmsToSend.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0,5));
        lparmsToSend.addParam("SELECTION-IND", SBUtils.formatString("S", 0, 1));
        lparmsToSend.addParam("FROM-BENEFICIARY", SBUtils.formatString(aBenCode, 0,16));
        lparmsToSend.addParam("TO-BENEFICIARY", SBUtils.formatString("", 0,16));
        lparmsToSend.addParam("NUMBER-RETURN2", SBUtils.formatString("0000", 1,6));
        lparmsToSend.addParam("LAST-BENEFICIARY", SBUtils.formatString("", 0,16));
        lparmsToSend.addParam("CURR-TYPE", SBUtils.formatString("Z", 0,5));
        lparmsToSend.addParam("EOF", SBUtils.formatString("N", 0, 1));

        // A synchronous call through the session's ORB client. The reply is returned unchecked,
        // and getBenLimit inspects its error flag.
        ldata = IcmSession.getSBOrbClient().getData(lparmsToSend);

        return ldata;
    }

    /**
     * Updates the given field with the given value.
     *
     * @param fieldWithInt the field constant
     * @param aValue the new value
     */
    public void updateColumn(int fieldWithInt, Object aValue) {
    	// Another name for setColumnData.
    	setColumnData(fieldWithInt, aValue);
    }

    /**
     * Writes to the named column of the current row according to the value's type. A null, or a
     * type other than String, Double, Integer or BigDecimal, is ignored. Errors are shown, not
     * thrown.
     */
    public void setColumnData(int field, Object obj) {
    	try {
			String sColumn = getColumnName(field);
    	
			if (obj instanceof String) {
				tdsPaymentTo.setString(sColumn, (String)obj);
			}
			else if (obj instanceof Double) {
				tdsPaymentTo.setDouble(sColumn, ((Double)obj).doubleValue());
			}
			else if (obj instanceof Integer) {
				tdsPaymentTo.setInt(sColumn, ((Integer)obj).intValue());
			}
			else if (obj instanceof BigDecimal) {
				tdsPaymentTo.setBigDecimal(sColumn, (BigDecimal)obj);
			}
		} catch (DataSetException e) {
			SBException.showError(e);
		}
    }

    /**
     * Applies the same rule as createPayment to the current row. A matching currency sets the rate
     * to "1.00"; any other currency blanks the rate so it must be supplied again.
     */
    public void reevaluateConvRate() {
        try {
            if (getPayAwayCount() > 0) {
                // if currency on payment is same as pay away
                if (owner.getFromCurrency().equals(tdsPaymentTo.getString(getColumnName(LIMIT_CURR)))) {
                    tdsPaymentTo.setString(getColumnName(CONV_RATE), "1.00");
                }
                else {
                    tdsPaymentTo.setString(getColumnName(CONV_RATE), "");
                }
            }
        } catch (DataSetException ex) {
			SBException.showError(ex);
        }
    }

    /**
     * The amount field is where focus starts when the owner moves into this panel.
     */
    public Component getFirstFocusComponent() {
        return txfAmount;
    }

    public void setLastComponentToFocusTo(Component lblBtnFinish) {
        // Sets where tabbing goes after the Next button.
        btnNext.setNextFocusableComponent(lblBtnFinish);
    }

	public void setBOPDetails(ArrayList bopDetailsList) {
		// The list is saved even when a dialog already exists, but only a new dialog is seeded
		// from it below.
		transactionBOPDetails = bopDetailsList;

		BopADC = ICMBOPADC.getInstance();
		// An existing dialog is left unchanged. Otherwise a dialog is built for the current
		// account number, with the captured date and the mode, and seeded from the list.
		if (dlgBOPDetails == null) {
			String lstrCategory = "";
			String currentPayAway = getBOPAccountNumber();

			// For an ICMPaymentsZARCreate owner, the BOP info from getBOPReq is updated with the
			// SBSA indicator before the dialog is built from it.
			if (owner instanceof ICMPaymentsZARCreate) {
				BOPInfo aBopInfo = ((ICMPaymentsZARCreate)owner).getBOPReq();
				// A blank, "N" or "0" indicator sends "N"; any other value set through
				// setBeneficiarySBSAInd sends "Y".
				aBopInfo.setBeneficiarySBSAInd(beneficiarySBSAInd.equals("N") || beneficiarySBSAInd.equals("0") || beneficiarySBSAInd.length() == 0 ? "N" : "Y");

				// Use the category code, if any, as the reason for credit
				if (lstrCategory != null && lstrCategory.length() > 0 && !lstrCategory.equals("0"))
					aBopInfo.setReasonForCredit(lstrCategory);

				// Create the dialog
				dlgBOPDetails =
					new ICMDlgBOPDetails(
						owner.getParentFrame(),
						"BOP Categories Update",
						true,
						BopCat,
						BopADC,
						currencyList,
						aBopInfo,
						currentPayAway);
				getPaymentCapturedDate();
				dlgBOPDetails.setPaymentCapturedDate(getPaymentCapturedDate());
				dlgBOPDetails.setOperationMode4Adhoc(operatingMode);
			}
			else {
				dlgBOPDetails = new ICMDlgBOPDetails(owner.getParentFrame(), "BOP Categories Update", true, BopCat,	BopADC, currencyList, owner.getBOPRequired(), currentPayAway);
				getPaymentCapturedDate();
				dlgBOPDetails.setPaymentCapturedDate(getPaymentCapturedDate());
				dlgBOPDetails.setOperationMode4Adhoc(operatingMode);
			}
			if (bopDetailsList != null) {
				dlgBOPDetails.setupBOPDetails(bopDetailsList, operatingMode);
				owner.setCountryCode(dlgBOPDetails.getCountryCode());
			}
			// Reads the total from the seeded details and sets it back on the dialog. allOk is
			// then forced to true on the dialog.
			BigDecimal totalAmount = dlgBOPDetails.getTotalAmount(); 
			dlgBOPDetails.setTotalAmount(totalAmount);
			dlgBOPDetails.allOk = true;
		}
	}

    void ibcChooserZAR_actionPerformed(ActionEvent e) {
        // Keeps the code in step with the chosen description through the branch model.
        ibcName = ibcChooserZAR.getSelectedItem().toString();
        ibcCode = ibcBranchModel.getCode(ibcName);

    }

    public void ibcBranchMenu() {
        // The combo's items are the branch descriptions. It starts disabled and is enabled by
        // enableUserCaptureFields.
        Vector ibcBranches = ibcBranchModel.getDescriptions();
        ibcChooserZAR = new JComboBox(ibcBranches);
        ibcLabel.setText("ITS Front-line");
        ibcChooserZAR.setForeground(new Color(0, 0, 127));
        ibcChooserZAR.setFont(new Font("Dialog", 1, 12));
        ibcChooserZAR.setEnabled(false);
        ibcChooserZAR.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {

                ibcChooserZAR_actionPerformed(e);

            }

        });
    }

    public void setIBCCode(String ibc) {
        // Looks up the description for the code and selects it in the combo. That selection can
        // fire ibcChooserZAR_actionPerformed, which sets the code again from the description.
        ibcCode = ibc;
        ibcName = ibcBranchModel.getBranch(ibcCode);
        ibcChooserZAR.setSelectedItem(ibcName);
    }
    public String getIBCCode() {
        return ibcCode;
    }
    

    /**
     * Read by the BOP dialog builders and compared by btnBOPCat_actionPerformed, so set it before
     * opening BOP details.
     */
    public void setBOPAccountNumber(String bopAccountNumber) {
		this.bopAccountNumber = bopAccountNumber;
	}
	
	public String getBOPAccountNumber() {
		return bopAccountNumber;
	}

	public void setPaymentCapturedDate(String paymentCapturedDate) {
		this.paymentCapturedDate = paymentCapturedDate;
	}

	public String getPaymentCapturedDate() {
		return paymentCapturedDate;
	}

	/**
	 * Makes the next BOP action build a fresh dialog that loads client details rather than reusing
	 * earlier BOP details. testBop fails until BOP is captured again.
	 */
	public void clearBOPDetails() {
        dlgBOPDetails = null;
        transactionBOPDetails = null;
	}

	/**
	 * Enables the "Get Exchange Rate" button if requested and the user may trade.
	 * @param b
	 */
	public void setEnabledBtnCover(boolean b) {
        // The button is enabled only when all of these hold: the mode is not MODIFY, the owner is
        // an ICMPaymentsZARCreate, FX trading is available, the caller asks for it, and the user
        // has at least one of two access rights tested through UserProfileManager. Otherwise it is
        // disabled.
        boolean enablebtnCover = false;
        if (operatingMode != MODIFY &&  
        		owner instanceof ICMPaymentsZARCreate &&
        		((ICMPaymentsZARCreate)owner).isFxTradingAvaliable() &&
	        	b &&
                (UserProfileManager.testAccess("NEWDSPOTSPOT    ") ||
                 UserProfileManager.testAccess("NEWDFORWFORW    "))) {
        	enablebtnCover = true;
        }
        btnCover.setEnabled(enablebtnCover);
	}

	public String getBeneficiarySBSAInd() {
		return beneficiarySBSAInd;
	}

	/**
	 * @param string
	 */
	public void setBeneficiarySBSAInd(String string) {
		// Read only by setBOPDetails, when it builds a new dialog for an ICMPaymentsZARCreate
		// owner.
		beneficiarySBSAInd = string;
	}
	

	/**
	 * Returns the detail list last read from the dialog in btnBOPCat_actionPerformed, or the list
	 * given to setBopDetailsList.
	 */
	public ArrayList getBopDetailsList() {
		return bopDetailsList;
	}

	public void setBopDetailsList(ArrayList bopDetailsList) {
		this.bopDetailsList = bopDetailsList;
	}

	/**
	 * @return Returns the deal.
	 */
	public MBOP_ZARDeal getDeal() {
		return deal;
	}
	/**
	 * @param deal The deal to set.
	 */
	public void setDeal(MBOP_ZARDeal deal) {
		// Replaces the deal whose account number the BOP dialog code uses. It does not change any
		// row in the data set.
		this.deal = deal;
	}


	public void cboBankToBank_actionPerformed(ActionEvent e) {
		// Copies the chosen option, trimmed, into the bank-to-bank text area. A null or blank
		// choice clears the area.
		String selectedString = (String) cboBankToBank.getSelectedItem();
		if(null != selectedString && selectedString.trim().length()>0){
			txaBankToBank.setText( selectedString.trim());
		}else{
			txaBankToBank.setText("");
		}
	}

	/**
	 * @param aBnkToBnkInfReqd
	 */
	public void setBankToBankInfoRequired(boolean aBnkToBnkInfReqd) {
		// Decides whether enableUserCaptureFields makes the bank-to-bank combo editable. The
		// default is false, so the combo stays disabled.
		bankToBankInfoRequired = aBnkToBnkInfReqd;
	}

	public boolean isBankToBankInfoRequired() {
		return bankToBankInfoRequired;
	}

}
