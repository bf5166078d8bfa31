/*
 * Abstract Swing panel that shows or captures one payment deal: a settlement account, a single
 * beneficiary and compliance details, converted to and from an MBOP_ZARDeal. setupDeal first
 * refreshes the deal's beneficiary from the server and then fills the fields. getUpdatedDeal
 * writes the fields back into that same deal, and getNewDeal builds a fresh deal; both parse text
 * fields as numbers and throw on blank or non-numeric text. Beneficiary master data comes from one
 * server request in getBeneficiaryData, whose delimited buffer updateBeneficiaryDetails parses for
 * both setupDeal and updateBeneficiary. Subclasses supply the heading and the button handlers, and
 * captureMode decides whether the compliance and beneficiary type editors can be changed.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_import;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZARDeal;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZAR_CFCBeneficiaryDetails;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_dialogs.ComplianceDetailsGroupBox;
import za.co.quabero.icm_dialogs.ICMDlgBenSelection;
import za.co.quabero.icm_dialogs.ICMDlgBeneficiaryType;
import za.co.quabero.icm_dialogs.ICMDlgCFCAccountLookup;
import za.co.quabero.icm_dialogs.SBComboBoxICM;
import za.co.quabero.icm_fnds_trnsfr.beneficiaries.ICMBeneficiaryStatus;
import za.co.quabero.icm_fnds_trnsfr.business.BeneficiaryDetail;
import za.co.quabero.icm_fnds_trnsfr.business.ExconAccountSelect;
import za.co.quabero.icm_gen_models.IBCBranchModel;
import za.co.quabero.icm_model.views.View;
import za.co.quabero.icm_util.SBDate;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.SwiftTextAreaControl;
import za.co.quabero.validation.control.SwiftTextField;
import za.co.quabero.validation.control.VerifyAmountField;
import za.co.quabero.validation.control.VerifyTextField;

public abstract class ZARPaymentDeal extends SBPanel implements View {

	private static final long serialVersionUID = -962962887529740209L;
	protected SBButton btnHelp = new SBButton();
    protected SBButton btnBack = new SBButton();
    protected SBButton btnCancel = new SBButton();
    protected SBButton btnOk = new SBButton();
    /**
     * Mode values passed to the beneficiary type dialog in getType: 1 when captureMode is true, 2
     * when it is false.
     */
    private static final int OPERATION_MODE_EDIT = 1;
    private static final int OPERATION_MODE_VIEW = 2;
    protected MBOP_ZARDeal deal;
    /**
     * BOP detail rows of the deal. setupDeal loads them from the deal, setBOPDetails replaces them
     * and resetBOPDetails sets them to null; getUpdatedDeal and getNewDeal write them back onto
     * the deal.
     */
    protected ArrayList bopDetails;
    /**
     * Capture mode: setCaptureMode also enables the compliance type selector, setupDeal enables
     * the approval fields only in this mode, and getType opens its dialog for editing rather than
     * viewing.
     */
    boolean captureMode;
    /**
     * Only stored here, through setBOPDetailsOK, and cleared by resetBOPDetails.
     */
    boolean bopDetailsOK = false;
    /**
     * Public flag that resetBeneficiary sets back to true; nothing else in this class reads or
     * changes it.
     */
    public boolean confirmed = true;
    /**
     * Separator between fields in the server's beneficiary buffer; updateBeneficiaryDetails splits
     * the buffer on it.
     */
    private static String DELIMITER = "\u00df";
    /**
     * Current beneficiary. setupDeal, setBeneficiary and getNewDeal replace it, and
     * updateBeneficiary fills it in place. setAccount, getType and updateBeneficiary dereference
     * it, so one of these must have set it first.
     */
    MBOP_ZAR_CFCBeneficiaryDetails beneficiary;
    /**
     * Turns the beneficiary status text back into a residential status code when a deal is built.
     */
    ICMBeneficiaryStatus benCodes = new ICMBeneficiaryStatus();
    ICMDlgCFCAccountLookup dlgFTAccountLookup;
    SBLabel lblHeading = new SBLabel();
    XYLayout xYLayout1 = new XYLayout();
    XYLayout xYLayout2 = new XYLayout();
    XYLayout xYLayout3 = new XYLayout();
    SBGroupBox grbPayment = new SBGroupBox();
    SBGroupBox grpBeneficary = new SBGroupBox();
    protected ComplianceDetailsGroupBox pnlComplianceDetails = new ComplianceDetailsGroupBox();
    ExconAccountSelect exconAccountSelect = new ExconAccountSelect();
    JScrollPane scroll = new JScrollPane();
    SBPanel pnlDetails = new SBPanel();
    SBLabel lblDealNo = new SBLabel();
    SBLabel lblCaptureDate = new SBLabel();
    SBLabel lblValueDate = new SBLabel();
    protected SBLabel lblStatus = new SBLabel();
    SBLabel lblSettCurr = new SBLabel();
    SBLabel lblAccountNo = new SBLabel();
	SBLabel lblFromBranch = new SBLabel();
    SBLabel lblFromAmount = new SBLabel();
    protected SBLabel lblStatementRef = new SBLabel();
    SBLabel lblInstrNo = new SBLabel();
    SBLabel lblBenCode = new SBLabel();
    SBLabel lblBenName = new SBLabel();
    SBLabel lblAmount = new SBLabel();
    SBLabel lblPaymentDetails = new SBLabel();
    SBLabel lblBenStatus = new SBLabel();
    SBLabel lblSpotCover = new SBLabel();
    SBLabel lblForwardCover = new SBLabel();
    SBLabel lblBanktoBank = new SBLabel();
    SBLabel lblCurrCode = new SBLabel();
    SBLabel lblExchangeRate = new SBLabel();
    protected SwiftTextField txfSettCurr = new SwiftTextField();
    protected SwiftTextField txfAccNo = new SwiftTextField();
    protected SwiftTextField txfDealNo = new SwiftTextField();
    protected SwiftTextField txfCaptureDate = new SwiftTextField();
    protected SwiftTextField txfValueDate = new SwiftTextField();
    protected SwiftTextField txfStatus = new SwiftTextField();
    protected SwiftTextField txfStateRef = new SwiftTextField();
    protected SwiftTextField txfFromAmount = new SwiftTextField();
    protected SwiftTextField txfFromBranch = new SwiftTextField();
	protected SwiftTextField txfInstrNo = new SwiftTextField();
    protected SwiftTextField txfBenCode = new SwiftTextField();
    protected SwiftTextField txfBenName = new SwiftTextField();
    protected SwiftTextField txfBenStatus = new SwiftTextField();
    public VerifyAmountField txfBenAmount = new VerifyAmountField();
    protected SwiftTextField txfCurrCode = new SwiftTextField();
    protected SwiftTextField txfExchangeRate = new SwiftTextField();
    public VerifyTextField txfSpotCover = new VerifyTextField();
    public VerifyTextField txfForwardCover = new VerifyTextField();
	protected SBButton btnExchangeInfo = new SBButton();
	protected SBButton btnBop = new SBButton();
    protected SBButton btnBeneficiaryList = new SBButton();
    protected SBButton btnFromAcc = new SBButton();
    protected SwiftTextAreaControl scrPaymentDetails = new SwiftTextAreaControl("Payment details field contains invalid swift characters. Rectify error and re-paste.");
	protected SwiftTextAreaControl exchangePane =  new SwiftTextAreaControl();
	protected SBComboBox cboBankToBankInfo = new SBComboBox();
	/**
	 * Code of the branch picked in ibcChooserZAR. ibcChooserZAR_actionPerformed and setIBCCode
	 * keep it in step with the chooser, and getNewDeal copies it onto the deal.
	 */
	protected String ibcCode = "";
	private String ibcName = "";
	/**
	 * Entity name, sent to the type dialog when the beneficiary type is "E"; other types use the
	 * individual name and surname fields. setupDeal and updateBeneficiary fill both name fields
	 * from the same beneficiary name.
	 */
	protected String beneficiaryName = "";
	protected String beneficiaryIndividualName = "";
	private String beneficiaryIndividualSurname = "";
	protected String beneficiaryType = "";
	protected String beneficiaryAccount = "";
	protected String beneficiaryGender = new String();
	protected String beneficiaryCity = new String();
	protected String beneficiaryState = new String();
	protected String beneficiaryZipOrPostalCode = new String();
	protected String beneficiaryPassportNumber = new String();
	protected String beneficiaryPassportCountry = new String();
	/**
	 * ibcBranchMenu replaces this empty box with a filled one during jbInit, before the chooser is
	 * added to the layout.
	 */
	protected JComboBox ibcChooserZAR = new JComboBox();
	protected SBLabel ibcLabel = new SBLabel();
	private boolean BOPDetailsChangedIndicator;
	protected IBCBranchModel ibcBranchModel = IBCBranchModel.getInstance();
	/**
	 * Set from the deal's account number in setupDeal.
	 */
	private String bopAccountNumber = "";
	/**
	 * Capture date text, set in setupDeal only when the deal has a capture date.
	 */
	private String paymentCapturedDate = "";

    /**
     * Builds the whole panel through jbInit. Any exception there is printed and swallowed, which
     * can leave a partly built panel.
     */
    public ZARPaymentDeal() {

        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getHeading is abstract and runs here, inside the superclass constructor and before any
     * subclass field initializer, so an override must return its text without relying on subclass
     * instance fields.
     */
    private void jbInit() throws Exception {
		// Replaces the field's plain combo box with one holding the bank-to-bank options. It
		// starts disabled, and nothing in this class enables it.
		this.cboBankToBankInfo = new SBComboBoxICM(ICMDlgBenSelection.getBankToBankOptionsVector());
		this.cboBankToBankInfo.setEnabled(false);
        grbPayment.setLayout(xYLayout2);
        grpBeneficary.setLayout(xYLayout3);
        grbPayment.setLabel("Payment Details");
        grpBeneficary.setLabel("Beneficiary Details");
        lblHeading.setText(getHeading());
        lblDealNo.setText("Deal Number");
        lblCaptureDate.setText("Capture Date");
        lblValueDate.setText("Value Date");
        lblStatementRef.setText("Statement Reference");
        lblSettCurr.setText("Settlement Currency");
        lblAccountNo.setText("Account Number");
        btnFromAcc.setText("From Account List");
        btnFromAcc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnFromAcc_actionPerformed(e);
            }
        });
		lblFromBranch.setText("Branch");
        lblFromAmount.setText("Amount");
        btnBeneficiaryList.setText("Beneficiary List");
        btnBeneficiaryList.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnBeneficiaryList_actionPerformed(e);
            }
        });
		lblInstrNo.setText("Instruction No");
        lblBenCode.setText("Beneficiary Code");
        lblBenName.setText("Beneficiary Name");
        lblAmount.setText("Amount");
        lblPaymentDetails.setText("Payment Details");
        lblBenStatus.setText("Status");
        lblSpotCover.setText("Spot Cover");
        lblForwardCover.setText("Forward Cover");
        lblBanktoBank.setText("Bank to Bank Info");
        lblCurrCode.setText("Currency Code");
        lblExchangeRate.setText("Exchange Rate");
		btnExchangeInfo.setText("Exchange Rate Information");
        btnExchangeInfo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnExchangeInfo_actionPerformed(e);
            }
        });
		btnBop.setText("BOP Category");
        btnBop.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnBop_actionPerformed(e);
            }
        });
        // The focus-lost handlers are empty in this class; overriding them is how a subclass
        // reacts when a cover field loses focus.
        txfSpotCover.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent e) {
                txfSpotCover_focusLost(e);
            }
        });
        txfForwardCover.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(FocusEvent e) {
                txfForwardCover_focusLost(e);
            }
        });
        pnlComplianceDetails.addComplianceTypeItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent itemEvent) {
                pnlComplianceDetails_itemStateChanged(itemEvent);
            }
        });
        // The statement reference holds at most 70 characters. Each cover field below takes at
        // most 8 characters and must match letters or digits only, so "AB12CD34" fits but "AB-1"
        // does not match the pattern.
        txfStateRef.setMaxLength(70);
        // Every display field starts disabled. Only payment details, spot cover and forward cover
        // are left enabled, and the instruction number defaults to "1".
        txfDealNo.setEnabled(false);
        txfCaptureDate.setEnabled(false);
        txfValueDate.setEnabled(false);
        txfSettCurr.setEnabled(false);
        txfAccNo.setEnabled(false);
        txfFromAmount.setEnabled(false);
        txfFromBranch.setEnabled(false);
        txfStatus.setEnabled(false);
        txfInstrNo.setEnabled(false);
        txfInstrNo.setText("1");
        txfBenCode.setEnabled(false);
        txfBenName.setEnabled(false);
        txfBenStatus.setEnabled(false);
        txfBenAmount.setEnabled(false);
        txfCurrCode.setEnabled(false);
        txfExchangeRate.setEnabled(false);
        txfStateRef.setEnabled(false);
		txfSpotCover.setMaxLength(8);
		txfSpotCover.setRegExp("[a-zA-Z0-9]*");
        txfForwardCover.setMaxLength(8);
		txfForwardCover.setRegExp("[a-zA-Z0-9]*");
        this.setLayout(new BorderLayout());
        JPanel topPanel = new JPanel();
        topPanel.add(lblHeading);
        this.add(topPanel, BorderLayout.NORTH);
		// Must run before ibcChooserZAR is added to the beneficiary group, because it assigns a
		// new, filled combo box to that field.
		ibcBranchMenu();
        // XYLayout puts each control at fixed pixel coordinates (x, y, width, height). The payment
        // group uses label and field columns at x 15/110, 220/360 and 530/600, with rows about 25
        // pixels apart.
        grbPayment.add(lblDealNo, new XYConstraints(15, 5, -1, -1));
        grbPayment.add(lblCaptureDate, new XYConstraints(15, 30, -1, -1));
        grbPayment.add(lblValueDate, new XYConstraints(15, 55, -1, -1));
        grbPayment.add(lblStatus, new XYConstraints(15, 82, -1, -1));
        grbPayment.add(txfDealNo, new XYConstraints(110, 5, 90, -1));
        grbPayment.add(txfCaptureDate, new XYConstraints(110, 30, 90, -1));
        grbPayment.add(txfValueDate, new XYConstraints(110, 55, 90, -1));
        grbPayment.add(txfStatus, new XYConstraints(110, 82, 240, -1));
		grbPayment.add(lblStatementRef, new XYConstraints(220, 5, -1, -1));
		grbPayment.add(lblSettCurr, new XYConstraints(220, 30, -1, -1));
        grbPayment.add(lblAccountNo, new XYConstraints(220, 55, -1, -1));
        grbPayment.add(txfStateRef, new XYConstraints(360, 5, 390, -1));
        grbPayment.add(txfSettCurr, new XYConstraints(360, 30, 150, -1));
        grbPayment.add(txfAccNo, new XYConstraints(360, 55, 150, -1));
        grbPayment.add(btnFromAcc, new XYConstraints(360, 82, 150, 20));
        grbPayment.add(lblFromBranch, new XYConstraints(530, 55, -1, -1));
        grbPayment.add(lblFromAmount, new XYConstraints(530, 30, -1, -1));
        grbPayment.add(txfFromAmount, new XYConstraints(600, 30, 150, -1));
        grbPayment.add(txfFromBranch, new XYConstraints(600, 55, 150, -1));
		grbPayment.add(btnBeneficiaryList, new XYConstraints(600, 82, 150, 20));
		// The rigid area pads the bottom of the payment group by 10 pixels; the beneficiary group
		// gets the same below its BOP button.
		grbPayment.add(Box.createRigidArea(new Dimension(0,10)), new XYConstraints(600, 103, -1, 10));
        grpBeneficary.add(lblInstrNo, new XYConstraints(15, 5, -1, -1));
        grpBeneficary.add(lblBenCode, new XYConstraints(15, 30, -1, -1));
        grpBeneficary.add(lblBenName, new XYConstraints(15, 55, -1, -1));
        grpBeneficary.add(lblBenStatus, new XYConstraints(15, 80, -1, -1));
        grpBeneficary.add(lblAmount, new XYConstraints(15, 105, -1, -1));
        grpBeneficary.add(lblCurrCode, new XYConstraints(15, 130, 100, 20));
        grpBeneficary.add(lblPaymentDetails, new XYConstraints(15, 155, 100, 20));
		grpBeneficary.add(txfInstrNo, new XYConstraints(130, 5, 150, -1));
        grpBeneficary.add(txfBenCode, new XYConstraints(130, 30, 150, -1));
        grpBeneficary.add(txfBenName, new XYConstraints(130, 55, 150, -1));
        grpBeneficary.add(txfBenStatus, new XYConstraints(130, 80, 150, -1));
        grpBeneficary.add(txfBenAmount, new XYConstraints(130, 105, 150, -1));
        grpBeneficary.add(txfCurrCode, new XYConstraints(130, 130, 100, 20));
        grpBeneficary.add(scrPaymentDetails, new XYConstraints(130, 158, 250, 50));
        grpBeneficary.add(lblSpotCover, new XYConstraints(440, 5, -1, -1));
        grpBeneficary.add(lblForwardCover, new XYConstraints(440, 30, -1, -1));
        grpBeneficary.add(lblBanktoBank, new XYConstraints(440, 65, -1, -1));
		grpBeneficary.add(ibcLabel, new XYConstraints(440, 95, 100, 20));
        grpBeneficary.add(lblExchangeRate, new XYConstraints(440, 120, 100, 20));
        grpBeneficary.add(txfSpotCover, new XYConstraints(550, 5, 90, -1));
        grpBeneficary.add(txfForwardCover, new XYConstraints(550, 30, 90, -1));
		grpBeneficary.add(cboBankToBankInfo, new XYConstraints(550, 65, 203, 20));
		grpBeneficary.add(ibcChooserZAR, new XYConstraints(550, 95, 203, 20));
        grpBeneficary.add(btnExchangeInfo, new XYConstraints(440, 155, 190, 20));
        grpBeneficary.add(btnBop, new XYConstraints(440, 185, 190, 20));
		grpBeneficary.add(Box.createRigidArea(new Dimension(0,10)), new XYConstraints(440, 205, -1, 10));
        grpBeneficary.add(txfExchangeRate, new XYConstraints(550, 123, 100, 20));
		// The three groups are stacked top to bottom: beneficiary, payment, then compliance.
		pnlDetails.setLayout(new BoxLayout(pnlDetails,BoxLayout.Y_AXIS));
		pnlDetails.add(grpBeneficary);
		pnlDetails.add(grbPayment);
		pnlDetails.add(pnlComplianceDetails);
        JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        // The heading text picks the buttons. A heading such as "Modify Payment" upper-cases to
        // text that contains "MODIFY" and gets OK, Cancel and Help; any other heading gets Back
        // and Help.
        if(getHeading().toUpperCase().indexOf("MODIFY") >=0) {
            bottomPanel.add(btnOk);
            bottomPanel.add(btnCancel);
            bottomPanel.add(btnHelp);
        } else {
            bottomPanel.add(btnBack);
            bottomPanel.add(btnHelp);
        }
        // A JPanel's default FlowLayout keeps pnlDetails at its preferred size instead of
        // stretching it across the centre region.
        JPanel centrePanel = new JPanel();
		centrePanel.add(pnlDetails);
        this.add(centrePanel, BorderLayout.CENTER);
        this.add(bottomPanel, BorderLayout.PAGE_END);
    }

	/**
	 * The approval fields (reference, date, authorised dealer and SARB reference) are enabled only
	 * when the selected type equals "EXCON_APPROVAL" exactly, letter case included. A null or any
	 * other type disables them and resets the other compliance fields.
	 */
	protected void pnlComplianceDetails_itemStateChanged(ItemEvent itemEvent) {
		String complianceType = pnlComplianceDetails.getComplianceType();
		if (complianceType != null && complianceType.equals("EXCON_APPROVAL")) {
			pnlComplianceDetails.enableExconReferenceNumber(true);
			pnlComplianceDetails.enableExconDate(true);
			pnlComplianceDetails.enableAuthDealer(true);
			pnlComplianceDetails.enableSarbReferenceNumber(true);
		} else {
			pnlComplianceDetails.enableExconReferenceNumber(false);
			pnlComplianceDetails.enableExconDate(false);
			pnlComplianceDetails.enableAuthDealer(false);
			pnlComplianceDetails.enableSarbReferenceNumber(false);
			pnlComplianceDetails.resetOtherFields();
		}
	}

	/**
	 * Subclasses implement the four button actions, the heading text (called during construction)
	 * and setupBeneficiaryName.
	 */
	protected abstract void btnFromAcc_actionPerformed(ActionEvent e);
    protected abstract void btnBeneficiaryList_actionPerformed(ActionEvent e);
	protected abstract void btnExchangeInfo_actionPerformed(ActionEvent e);
	protected abstract void btnBop_actionPerformed(ActionEvent e);
    protected abstract String getHeading();
	protected abstract String setupBeneficiaryName(BeneficiaryDetail beneficiaryDetailHere);


	/**
	 * The message helpers show dialogs parented on this panel; displayConfirm returns the yes/no
	 * answer from MessageBox.confirmYN.
	 */
	public void displayMessage(String s) {
		MessageBox.information(this, s);
    }

	public void displayException(String s) {
		MessageBox.error(this, s);
    }

	public boolean displayConfirm(String s) {
		return MessageBox.confirmYN(this, s);
	}

    /**
     * Fills only the four beneficiary text fields; the beneficiary object and the name and type
     * fields are left unchanged.
     */
    public void setBeneficiary(String beneficiaryCode, String beneficiaryName, String limitCurr, String beneficiaryStatus) {
		txfBenCode.setText(beneficiaryCode);
        txfBenName.setText(beneficiaryName);
        txfCurrCode.setText(limitCurr);
		txfBenStatus.setText(beneficiaryStatus);
    }

	/**
	 * Keeps the given object as the current beneficiary and shows its code, name, limit currency
	 * and status text. beneficiaryAccount receives its bankers account.
	 */
	public void setBeneficiary(MBOP_ZAR_CFCBeneficiaryDetails beneficiary) {
		this.beneficiary = beneficiary;
        String beneficiaryCode = beneficiary.getBeneficiaryCode();
        String beneficiaryName = beneficiary.getBeneficiaryName();
        String limitCurrency = beneficiary.getLimitCurrency();
        String beneficiaryStatus = beneficiary.getStatus();
		beneficiaryAccount = beneficiary.getBeneficiaryBankersAccount();
		this.beneficiary.setDestinationSwift(beneficiary.getDestinationSwift());
		this.beneficiary.setBeneficiaryLimit(beneficiary.getBeneficiaryLimit());
		// CorrBankAcc receives the value held as the receivers correspondent address.
		this.beneficiary.setCorrBankAcc(beneficiary.getReceiversCorrespondentAddress());
		this.beneficiary.setBeneficiaryBankersAccount(beneficiary.getBeneficiaryBankersAccount());
		txfBenCode.setText(beneficiaryCode);
        txfBenName.setText(beneficiaryName);
        txfCurrCode.setText(limitCurrency);
		txfBenStatus.setText(beneficiaryStatus);
	}

	/**
	 * The setAccount overloads chain from six arguments to five to four. Each sets the account,
	 * branch and settlement currency fields, and accType is not used. The five-argument form also
	 * sets the beneficiary payment amount, and the six-argument form also sets its residential
	 * status code.
	 */
	public void setAccount(String accNo, String branch, String accType, String currency, String balance, String statusCode) {
		setAccount(accNo, branch, accType, currency, balance);
		this.beneficiary.setResidentialStatusCode(statusCode);
	}

	public void setAccount(String accNo, String branch, String accType, String currency, String balance) {
		setAccount(accNo, branch, accType, currency);
		// balance must be numeric text such as "1500.00", or new BigDecimal throws
		// NumberFormatException. beneficiary must already be set.
		this.beneficiary.setPaymentAmount(new BigDecimal(balance));
	}

	public void setAccount(String accNo, String branch, String accType, String currency) {
		txfAccNo.setText(accNo);
		txfFromBranch.setText(branch);
		txfSettCurr.setText(currency);
	}

	public String getAccountCurrency() {
		return txfSettCurr.getText();
	}

	/**
	 * Loads an existing deal into the panel. Call setCaptureMode first, because the compliance
	 * enabling at the end of this method reads captureMode.
	 */
	public void setupDeal(MBOP_ZARDeal deal) {
        String error;
		SimpleDateFormat sdf = new SimpleDateFormat();
		sdf.applyPattern("yyyyMMdd");
		this.deal = deal;
        this.beneficiary = this.deal.getBeneficiaryDetails();
		// Saves the four payment-specific values so they survive replacing the beneficiary with
		// freshly fetched master data.
		BigDecimal paymentAmount = beneficiary.getPaymentAmount();
		String spotCoverNumber = beneficiary.getSpotCoverNumber();
		String fecNumber = beneficiary.getFecNumber();
		String extraFecInfo = beneficiary.getFECInfo();

		/* Retrieve the beneficiary again and refresh its details,
		   keeping the payment specific values of the deal */
		SBData sbData = getBeneficiaryData(beneficiary.getBeneficiaryCode());
		// On a server error, or when no returned record matches, the old beneficiary is kept with
		// status code ERROR. This sets the status, not the beneficiary status text that
		// txfBenStatus shows.
		if (sbData.hasError()) {
			beneficiary.setStatus("Beneficiary must be verified.");
			beneficiary.setStatusCode("ERROR");
		}
		else {
			MBOP_ZAR_CFCBeneficiaryDetails tmp = updateBeneficiaryDetails(sbData, beneficiary);
			if (null == tmp) {
				tmp = beneficiary;
				beneficiary.setStatus("Beneficiary must be verified.");
				beneficiary.setStatusCode("ERROR");
			}
			else {
				// On a match the fresh record replaces the old one, and the saved amount, spot
				// cover, FEC info and FEC number are put back on it. Every other value shown below
				// is read from the fresh record.
				beneficiary = tmp;
				beneficiary.setPaymentAmount(paymentAmount);
				beneficiary.setSpotCoverNumber(spotCoverNumber);
				beneficiary.setFECInfo(extraFecInfo);
				beneficiary.setFecNumber(fecNumber);
			}
		}

		// Writes the chosen beneficiary back so that getUpdatedDeal, which reads
		// deal.getBeneficiaryDetails(), works on the same object.
		this.deal.setBeneficiaryDetails(beneficiary);

		// The cast requires the deal to hold its BOP details as an ArrayList; any other List type
		// throws ClassCastException.
		bopDetails = (ArrayList) this.deal.getTransactionBOPDetails();
		txfDealNo.setText(this.deal.getDealNumber().toString());
        // The capture date is optional; when present, its text is also kept as
        // paymentCapturedDate.
        if(this.deal.getCaptureDate() != null) {
            SBDate captureDate = new SBDate(this.deal.getCaptureDate());
            txfCaptureDate.setText(captureDate.getDateString());
			setPaymentCapturedDate(captureDate.getDateString());
        }
        SBDate valueDate = new SBDate(this.deal.getValueDate());
        txfValueDate.setText(valueDate.getDateString());
        // Status code "ER" relabels the field and shows the error description; any other code
        // shows the status description.
        if(this.deal.getDealStatusCode().equals("ER")) {
            lblStatus.setText("Error Desc");
            error = this.deal.getErrorDescription();
            txfStatus.setText(error);
        } else {
            lblStatus.setText("Status Desc");
            String status = this.deal.getDealStatusDesc();
            txfStatus.setText(status);
        }
		txfStateRef.setText(this.deal.getStatementReference());
        txfSettCurr.setText(this.deal.getFinanceCurrencyCode());
        txfAccNo.setText(this.deal.getAccountNumber().toString());
		// The account number is also kept as the BOP account number.
		setBOPAccountNumber(this.deal.getAccountNumber().toString());
        txfFromAmount.setText(this.deal.getFinanceAmount().toString());
        txfFromBranch.setText(this.deal.getBranchNumber().toString());
		txfInstrNo.setText(this.deal.getDealInstructionId());
        txfBenCode.setText(beneficiary.getBeneficiaryCode());
        txfBenName.setText(beneficiary.getBeneficiaryName());
        txfBenStatus.setText(beneficiary.getBeneficiaryStatus());
        // The amount is shown with two decimals, rounded half up: 12.345 becomes "12.35" and 7
        // becomes "7.00".
        txfBenAmount.setText(String.valueOf(beneficiary.getPaymentAmount().setScale(2,BigDecimal.ROUND_HALF_UP)));
		scrPaymentDetails.setText(this.deal.getDetails_of_payment());
        scrPaymentDetails.setBorder(BorderFactory.createLoweredBevelBorder());
		txfSpotCover.setText(beneficiary.getSpotCoverNumber());
		txfForwardCover.setText(beneficiary.getFecNumber());
		txfCurrCode.setText(beneficiary.getLimitCurrency());
		txfExchangeRate.setText(beneficiary.getConversionRate());
		exchangePane.setText(beneficiary.getFECInfo());
		setIBCCode(this.deal.getIbcBranchNumber());
		setBeneficiaryType(beneficiary.getBeneficiaryType());
		setBeneficiaryIndividualName(beneficiary.getBeneficiaryName());
		setBeneficiaryName(beneficiary.getBeneficiaryName());
		setBeneficiaryIndividualSurname(beneficiary.getBeneficiarySurname());
		setBeneficiaryGender(beneficiary.getBeneficiaryGender());
		setBeneficiaryPassportNumber(beneficiary.getBeneficiaryPassportNumber());
		setBeneficiaryPassportCountry(beneficiary.getBeneficiaryPassportCountry());
		setBeneficiaryCity(beneficiary.getBeneficiaryCity());
		setBeneficiaryState(beneficiary.getBeneficiaryState());
		setBeneficiaryZipOrPostalCode(beneficiary.getBeneficiaryZipOrPostalCode());
		// "/REC/" is removed from the stored bank-to-bank text before selection, so "/REC/XYZ"
		// selects "XYZ"; null becomes an empty string.
		cboBankToBankInfo.setSelectedItem(
			null == this.deal.getBank_to_Bank_Info()  ? "" : this.deal.getBank_to_Bank_Info().toString().replace("/REC/", ""));
		// The excon date text uses the yyyyMMdd pattern (four-digit year, two-digit month,
		// two-digit day, no separators), the same pattern getUpdatedDeal and getNewDeal parse
		// back.
		String complianceType = this.deal.getExconComplianceType();
		String exconDate = "";
		Date exDate = this.deal.getExconDate();
		if (null != exDate) {
    		exconDate = sdf.format(exDate);
		}
		String exconRefNumber = this.deal.getExconrefNumber();
    	String authDealer = this.deal.getAuthorisedDealer();
    	// All compliance fields are disabled first, and they stay disabled when the deal's
    	// compliance type is null or blank.
    	pnlComplianceDetails.enableAllFields(false);
		if (complianceType != null && complianceType.trim().length() > 0) {
    		// The type list holds only the deal's own type, so the selector offers no other
    		// choice.
    		java.util.Vector compTypes = new java.util.Vector(1);
    		compTypes.add(complianceType);
    		pnlComplianceDetails.setComplianceTypes(compTypes);
    		java.util.Vector auth = exconAccountSelect.getAuthorisedDealer();
    		pnlComplianceDetails.setAuthDealer(auth);
    		pnlComplianceDetails.enableSelectedComplianceType(complianceType, getCaptureMode());
    		pnlComplianceDetails.enableSelectedAuthDealer(authDealer, false);
    		pnlComplianceDetails.setExconDate(exconDate);
    		pnlComplianceDetails.setExconReferenceNumber(exconRefNumber);
    		// Date, reference and authorised dealer become editable only in capture mode and when
    		// the type is EXCON_APPROVAL in any letter case.
    		pnlComplianceDetails.enableExconDate(getCaptureMode() && "EXCON_APPROVAL".equalsIgnoreCase(deal.getExconComplianceType()));
    		pnlComplianceDetails.enableExconReferenceNumber(getCaptureMode() && "EXCON_APPROVAL".equalsIgnoreCase(deal.getExconComplianceType()));
    		pnlComplianceDetails.enableAuthDealer(getCaptureMode() && "EXCON_APPROVAL".equalsIgnoreCase(deal.getExconComplianceType()));
    	}
    }

    /*---------------------------------------------------------------------------------*
	 * Get the beneficiary by beneficiary code
	 *---------------------------------------------------------------------------------*/
	protected SBData getBeneficiaryData(String beneficiaryCode) {
		// Builds one request whose selection starts at the given beneficiary code while the other
		// filters are blank; each value passes through SBUtils.formatString with the sizes shown.
		SBParams sbParms = new SBParams();
		sbParms.setMessageId("N ICM GET BENEFICIARY LIST FOR PAYMENTS");
		sbParms.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbParms.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbParms.addParam("SELECTION-IND", SBUtils.formatString("S", 0, 1));
		sbParms.addParam("FROM-BENEFICIARY", SBUtils.formatString(beneficiaryCode, 0, 16));
		sbParms.addParam("TO-BENEFICIARY", SBUtils.formatString("", 0, 16));
		sbParms.addParam("BENEFICIARY_ACCOUNT", SBUtils.formatString("", 0, 30));
		sbParms.addParam("BENEFICIARY_CURR", SBUtils.formatString("", 0, 3));
		sbParms.addParam("NUMBER-RETURN2", SBUtils.formatString("0000", 1, 6));
		sbParms.addParam("LAST-BENEFICIARY", SBUtils.formatString("", 0, 16));
		sbParms.addParam("EOF", SBUtils.formatString("N", 0, 1));
		// Returns the reply unchanged. Both callers check hasError before parsing, and the buffer
		// can hold several beneficiaries, from which updateBeneficiaryDetails picks one.
		return (IcmSession.getSBOrbClient().getData(sbParms));
	}

	/**
	* Parse the beneficiaries in the data buffer and return the one matching the
	* code, bankers account and limit currency of the given beneficiary.
	*/
	private MBOP_ZAR_CFCBeneficiaryDetails updateBeneficiaryDetails(SBData sbData, MBOP_ZAR_CFCBeneficiaryDetails ben) {
		String dataText = sbData.getDataBuffer();
		HashMap beneficiaries = new HashMap();
		String applTextKB01 = null;
		String beneficiaryName = null;
		String beneficiaryCode = null;
		String statusDescription = null;
		String residentialStatusCode = null;
		String limitCurrency = null;
		BigDecimal beneficiaryLimit = null;
		MBOP_ZAR_CFCBeneficiaryDetails beneficiaryDetail = null;
		ICMBeneficiaryStatus beneficiaryStatus = new ICMBeneficiaryStatus();
		// Each record is 31 consecutive tokens in a fixed order. StringTokenizer merges adjacent
		// delimiters, so this layout holds only while every field has at least one character. A
		// buffer that ends partway through a record throws NoSuchElementException.
		StringTokenizer st = new StringTokenizer(dataText, DELIMITER);
		// The lookup key joins code, bankers account and limit currency with nothing between them,
		// so "B001" + "12345" + "USD" gives "B00112345USD". Each record builds the same key from
		// its trimmed values.
		String applTextKB = ben.getBeneficiaryCode() + ben.getBeneficiaryBankersAccount() + ben.getLimitCurrency();
		while(st.hasMoreTokens()) {
			beneficiaryDetail = new MBOP_ZAR_CFCBeneficiaryDetails();
			applTextKB01 = "";
			beneficiaryCode = st.nextToken().trim(); //beneficiaryCode
			beneficiaryDetail.setBeneficiaryCode(beneficiaryCode);
			applTextKB01 += beneficiaryCode;

			beneficiaryName = st.nextToken().trim(); //beneficiaryName
			beneficiaryDetail.setBeneficiaryName(beneficiaryName);
			beneficiaryDetail.setBeneficiaryAddress(st.nextToken().trim()); //beneficiaryAddress
			beneficiaryDetail.setBeneficiaryAddress1(st.nextToken().trim()); //beneficiaryAddress1
			beneficiaryDetail.setBeneficiaryAddress2(st.nextToken().trim()); //beneficiaryAddress2
			beneficiaryDetail.setBeneficiaryAddress3(st.nextToken().trim()); //beneficiaryAddress3
			residentialStatusCode = st.nextToken().trim(); //residentialStatusCode
			// The readable status is looked up from the residential status code, and both are
			// stored on the record.
			statusDescription = beneficiaryStatus.getStatusName(residentialStatusCode);
			beneficiaryDetail.setBeneficiaryStatus(statusDescription);
			beneficiaryDetail.setResidentialStatusCode(residentialStatusCode);
			beneficiaryDetail.setBeneficiaryFaxNumber(st.nextToken().trim()); //beneficiaryFax
			String beneficiaryBankersAccount = st.nextToken().trim(); //beneficiaryAccount
			applTextKB01 += beneficiaryBankersAccount;
			beneficiaryDetail.setBeneficiaryBankersAccount(beneficiaryBankersAccount);
			// The three bankers address lines and the bankers name are stored without trimming,
			// unlike the other fields.
			beneficiaryDetail.setBeneficiaryBankersAddress1(st.nextToken());
			beneficiaryDetail.setBeneficiaryBankersAddress2(st.nextToken());
			beneficiaryDetail.setBeneficiaryBankersAddress3(st.nextToken());
			beneficiaryDetail.setBeneficiaryBankersName(st.nextToken());
			beneficiaryDetail.setStatusCode(st.nextToken().trim()); //statusCode
			beneficiaryDetail.setStatus(st.nextToken().trim()); //statusDescription
			// The limit must be numeric text, or BigDecimal throws NumberFormatException and the
			// whole parse fails.
			beneficiaryLimit = new BigDecimal(st.nextToken().trim()); //beneficiaryLimit
			beneficiaryDetail.setBeneficiaryLimit(beneficiaryLimit);
			beneficiaryDetail.setBeneficiaryCharges(st.nextToken().trim());
			limitCurrency = st.nextToken().trim();  //limitCurrency
			applTextKB01 += limitCurrency;
			beneficiaryDetail.setLimitCurrency(limitCurrency);
			beneficiaryDetail.setSortCode(st.nextToken().trim());  //SortCode
			beneficiaryDetail.setDestinationSwift(st.nextToken().trim());  //Swift
			beneficiaryDetail.setCountryCode(st.nextToken().trim());  //countryCode
			beneficiaryDetail.setReceiversCorrespondentAddress(st.nextToken().trim()); // corresspondent account
			beneficiaryDetail.setSBSAInd(st.nextToken().trim()); // SBSAInd
			beneficiaryDetail.setBeneficiaryCity(st.nextToken().trim()); // city
			beneficiaryDetail.setBeneficiaryGender(st.nextToken().trim()); // gender
			beneficiaryDetail.setBeneficiaryState(st.nextToken().trim()); // state
			beneficiaryDetail.setBeneficiarySurname(st.nextToken().trim()); // surname
			beneficiaryDetail.setBeneficiaryType(st.nextToken().trim()); // beneficiary type
			beneficiaryDetail.setBeneficiaryZipOrPostalCode(st.nextToken().trim()); // zip or postal code
			beneficiaryDetail.setBeneficiaryPassportNumber(st.nextToken().trim()); // passport number
			beneficiaryDetail.setBeneficiaryPassportCountry(st.nextToken().trim()); // passport country

			// A later record with the same key replaces an earlier one in the map.
			beneficiaries.put(applTextKB01, beneficiaryDetail);
		}
		// Returns null when no record's key matches; both callers treat that as a beneficiary that
		// must be verified.
		MBOP_ZAR_CFCBeneficiaryDetails ben_ = (MBOP_ZAR_CFCBeneficiaryDetails)beneficiaries.get(applTextKB);

		return ben_;
    }

    /**
     * Clears the beneficiary area for a new choice and re-enables both cover fields. The
     * beneficiary object and the name, type and address fields keep their values.
     */
    public void resetBeneficiary() {
		confirmed = true;
		txfBenCode.setText("");
		txfCurrCode.setText("");
		txfBenStatus.setText("");
		txfBenName.setText("");
		txfExchangeRate.setText("");
        txfForwardCover.setText("");
        txfSpotCover.setText("");
        txfForwardCover.setEnabled(true);
        txfSpotCover.setEnabled(true);
        exchangePane.setText("");
        txfBenAmount.setText("");
        scrPaymentDetails.setText("");
		// Index 0 is the no-choice entry: getUpdatedDeal and getNewDeal turn any index of 0 or
		// less into an empty bank-to-bank value.
		cboBankToBankInfo.setSelectedIndex(0);
        txfBenAmount.setText("");
		ibcChooserZAR.setSelectedItem("");
		cboBankToBankInfo.setSelectedIndex(0);
    }

	public void resetFormAccount() {
		txfAccNo.setText("");
		txfFromBranch.setText("");
	}

    public ArrayList getBopDetails() {
        return bopDetails;
    }

    public void setBeneficiaryAmount(BigDecimal amount) {
        txfBenAmount.setText(amount.toString());
    }

	public void setBeneficiaryAmount(String amount) {
		txfBenAmount.setText(amount);
	}

    /**
     * Sets how many decimal places the beneficiary amount field works with.
     */
    public void setBenAmountDecimals(int decimals) {
       txfBenAmount.setDecimalPlaces(decimals);
    }

	public String getBenCurrency() {
		return txfCurrCode.getText();
	}

    /**
     * Writes the fields into the deal loaded by setupDeal, changing that deal and its beneficiary
     * in place, so deal must be set. Account, amounts and branch are parsed as numbers, and blank
     * or non-numeric text throws NumberFormatException.
     */
    public MBOP_ZARDeal getUpdatedDeal() {
		SimpleDateFormat sdf = new SimpleDateFormat();
		sdf.applyPattern("yyyyMMdd");
		MBOP_ZAR_CFCBeneficiaryDetails beneficiary = deal.getBeneficiaryDetails();
        deal.setFinanceCurrencyCode(txfSettCurr.getText());
        deal.setAccountNumber(new BigInteger(txfAccNo.getText()));
		// This amount, taken from the from-amount field, is replaced a few lines down by the
		// beneficiary amount field, and that later value is the one kept.
		beneficiary.setPaymentAmount(new BigDecimal(txfFromAmount.getText()));
		deal.setBranchNumber(new Integer(txfFromBranch.getText()));
		deal.setDealInstructionId(txfInstrNo.getText());
        beneficiary.setBeneficiaryCode(txfBenCode.getText());
        beneficiary.setBeneficiaryName(txfBenName.getText());
		// The status code is derived from the beneficiary's stored status text, not from
		// txfBenStatus.
		String bStatus = beneficiary.getBeneficiaryStatus();
        beneficiary.setResidentialStatusCode(benCodes.getStatusCode(bStatus));
        beneficiary.setPaymentAmount(new BigDecimal(txfBenAmount.getText()));
        deal.setDetails_of_payment(scrPaymentDetails.getText());
        deal.setPaymentAmount(new BigDecimal(txfBenAmount.getText()));
		beneficiary.setSpotCoverNumber(txfSpotCover.getText());
		beneficiary.setFecNumber(txfForwardCover.getText());
		beneficiary.setLimitCurrency(txfCurrCode.getText());
		beneficiary.setConversionRate(txfExchangeRate.getText());
		// A selected index of 0, or -1 when nothing is selected, gives an empty value; otherwise
		// the item's text is used.
		beneficiary.setBankToBankInfo(cboBankToBankInfo.getSelectedIndex() <= 0 ? "" : cboBankToBankInfo.getSelectedItem().toString());
		beneficiary.setFECInfo(exchangePane.getText());
		beneficiary.setBeneficiaryType(getBeneficiaryType());
		// This replaces the name taken from txfBenName above with the individual name.
		beneficiary.setBeneficiaryName(getBeneficiaryIndividualName());
		beneficiary.setBeneficiarySurname(getBeneficiaryIndividualSurname());
		deal.setExconComplianceType(pnlComplianceDetails.getComplianceType());
		String date = pnlComplianceDetails.getExconDate();
		// The excon date is parsed only when it is non-empty. Text that SimpleDateFormat cannot
		// parse with yyyyMMdd prints a trace and leaves the deal's previous date in place.
		if (null != date && !date.equals("")) {
			try {
				deal.setExconDate(sdf.parse(pnlComplianceDetails.getExconDate()));
			} catch(ParseException pe) {
				pe.printStackTrace();
			}
		}
		deal.setAuthorisedDealer(pnlComplianceDetails.getAuthDealer());
		deal.setExconrefNumber(pnlComplianceDetails.getExconReferenceNumber());
        deal.setBeneficiaryDetails(beneficiary);
        deal.setPartOfBatch(true);
        deal.setRetrieve(false);
        deal.setStatementReference(txfStateRef.getText());
		deal.setTransactionBOPDetails(bopDetails);
        return deal;
    }

    /**
     * Builds a new deal and beneficiary from the fields and assigns both to the panel's own deal
     * and beneficiary, so later calls such as getUpdatedDeal or getType act on the new objects.
     */
    public MBOP_ZARDeal getNewDeal() {
        SimpleDateFormat sdf = new SimpleDateFormat();
		sdf.applyPattern("yyyyMMdd");
        deal = new MBOP_ZARDeal();
        beneficiary = new MBOP_ZAR_CFCBeneficiaryDetails();
        deal.setFinanceCurrencyCode(txfSettCurr.getText());
        deal.setAccountNumber(new BigInteger(txfAccNo.getText()));
        // Here the deal's amount comes from the from-amount field, while the beneficiary's amount
        // comes from the beneficiary amount field.
        deal.setPaymentAmount(new BigDecimal(txfFromAmount.getText()));
        deal.setBranchNumber(new Integer(txfFromBranch.getText()));
		// The branch code comes from the chooser through ibcCode.
		deal.setIbcBranchNumber(ibcCode);
        deal.setDealInstructionId(txfInstrNo.getText());
        beneficiary.setBeneficiaryCode(txfBenCode.getText());
		beneficiary.setBeneficiaryType(getBeneficiaryType());
		beneficiary.setBeneficiarySurname(getBeneficiaryIndividualSurname());
		// The individual name is replaced on the next line by the txfBenName text, and that text
		// is the value kept.
		beneficiary.setBeneficiaryName(getBeneficiaryIndividualName());
        beneficiary.setBeneficiaryName(txfBenName.getText());
        beneficiary.setResidentialStatusCode(benCodes.getStatusCode(txfBenStatus.getText()));
        beneficiary.setPaymentAmount(new BigDecimal(txfBenAmount.getText()));
        deal.setDetails_of_payment(scrPaymentDetails.getText());
		// getSpotCover and getForwardCover turn blank cover fields into "0".
		beneficiary.setSpotCoverNumber(getSpotCover());
		beneficiary.setFecNumber(getForwardCover());
		beneficiary.setLimitCurrency(txfCurrCode.getText());
		beneficiary.setConversionRate(txfExchangeRate.getText());
		beneficiary.setBankToBankInfo( cboBankToBankInfo.getSelectedIndex() <= 0 ? "" : cboBankToBankInfo.getSelectedItem().toString());
		beneficiary.setFECInfo(exchangePane.getText());
		deal.setTransactionBOPDetails(bopDetails);
		deal.setExconComplianceType(pnlComplianceDetails.getComplianceType());
		// The date is parsed even when blank. An empty string throws ParseException, which is
		// printed, and the new deal's excon date is never set.
		try {
            deal.setExconDate(sdf.parse(pnlComplianceDetails.getExconDate()));
        } catch(ParseException pe) {
            pe.printStackTrace();
        }
        deal.setAuthorisedDealer(pnlComplianceDetails.getAuthDealer());
        deal.setExconrefNumber(pnlComplianceDetails.getExconReferenceNumber());
        deal.setBeneficiaryDetails(beneficiary);
        return deal;
    }

    /**
     * Also enables or disables the compliance type selector. Call this before setupDeal, whose
     * compliance enabling reads the flag.
     */
    public void setCaptureMode(boolean captureMode) {
        this.captureMode = captureMode;
		pnlComplianceDetails.enableComplianceType(captureMode);
    }

    public boolean getCaptureMode() {
        return captureMode;
    }

    public void resetDeal() {
    }

    /**
     * Drops the BOP rows and marks them unverified; getUpdatedDeal and getNewDeal then write null
     * BOP details onto the deal.
     */
    public void resetBOPDetails() {
        bopDetails = null;
        bopDetailsOK = false;
    }

    /**
     * Checks the fields in order and stops at the first gap: it shows an error, moves focus to the
     * control where the user supplies the value, and returns false.
     */
    public boolean screenValid() {
        if(txfAccNo.getText().equals("")) {
			MessageBox.error(this, "Please select an Account number");
            btnFromAcc.requestFocus();
            return false;
        }

        if(txfBenCode.getText().equals("")) {
			MessageBox.error(this, "Please select a Beneficiary");
            btnBeneficiaryList.requestFocus();
            return false;
        }

        if(scrPaymentDetails.getText().equals("")) {
			MessageBox.error(this, "Payment details required");
            scrPaymentDetails.requestFocus();
            return false;
        }

        // The amount counts as missing only when blank or exactly "0.00". Text such as "0" or
        // "0.0" passes this check.
        if(txfBenAmount.getText().equals("") ||txfBenAmount.getText().equals("0.00")) {
			MessageBox.error(this, "Please enter BOP information");
			btnBop.requestFocus();
			return false;
		}
        return true;
    }

    public void setBOPDetails(ArrayList bopDetails) {
        this.bopDetails = bopDetails;
    }

    public void setBOPDetailsOK(boolean verify) {
        bopDetailsOK = verify;
    }

    public MBOP_ZAR_CFCBeneficiaryDetails getBeneficiary(){
		return beneficiary;
	}

    public boolean getBOPDetailsOK() {
        return bopDetailsOK;
    }

	public void setEnableExchangeInfo(boolean enable) {
		btnExchangeInfo.setEnabled(enable);
	}

	/**
	 * Returns "0" for an empty or single-space field and the text unchanged otherwise, so two
	 * spaces are returned as they are.
	 */
	public String getSpotCover() {
		String s = "0";
		if(!txfSpotCover.getText().equals("") && !txfSpotCover.getText().equals(" ")) {
			s = txfSpotCover.getText();
        }
	return s;
	}

	/**
	 * Leading and trailing whitespace is removed from the exchange information.
	 */
	public String getExchangeRateInfo() {
		return exchangePane.getText().trim();
	}
	
	/**
	 * Same rule as getSpotCover, applied to the forward cover field.
	 */
	public String getForwardCover() {
		String s = "0";
		if(!txfForwardCover.getText().equals("") && !txfForwardCover.getText().equals(" ")) {
			s = txfForwardCover.getText();
        }
		return s;
	}

	public void setSpotCover(String spotCover) {
		txfSpotCover.setText(spotCover);
	}

	public void setForwardCover(String forwardCover){
		txfForwardCover.setText(forwardCover);
	}

	public void setExchangeRateInfo(String exchangeInfo){
		exchangePane.setText(exchangeInfo);
	}

    public void enableSpotCover(boolean enable){
		txfSpotCover.setEnabled(enable);
    }

	public void enableForwardCover(boolean enable){
		txfForwardCover.setEnabled(enable);
    }

    public void enableExRate(boolean enable){
		exchangePane.setEnabled(enable);
    }

	public void enableExRateButton(boolean enable){
		btnExchangeInfo.setEnabled(enable);
	}

    public void txfSpotCover_focusLost(FocusEvent e) {

    }

	public void txfForwardCover_focusLost(FocusEvent e){
	}

	/**
	 * Looks up the code for the selected branch name; a null selection uses the name "" and stores
	 * whatever code the model returns for it.
	 */
	protected void ibcChooserZAR_actionPerformed(ActionEvent e) {
		ibcName = ibcChooserZAR.getSelectedItem() != null ? ibcChooserZAR.getSelectedItem().toString() : "";
		ibcCode = ibcBranchModel.getCode(ibcName);
	}

	/**
	 * Creates a new chooser filled with the model's branch descriptions and wires its listener. It
	 * only assigns ibcChooserZAR, so a call after jbInit does not change the chooser already added
	 * to the layout.
	 */
	public void ibcBranchMenu() {
		Vector ibcNames = ibcBranchModel.getDescriptions();
		ibcChooserZAR = new JComboBox(ibcNames);
		ibcLabel.setText("IBC Branch");
		ibcChooserZAR.setForeground(new java.awt.Color(0, 0, 127));
		ibcChooserZAR.setFont(new java.awt.Font("Dialog", 1, 12));
		ibcChooserZAR.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ibcChooserZAR_actionPerformed(e);
			}
		});
	}

	/**
	 * Stores the code, then selects the matching branch name. A NullPointerException during the
	 * lookup or selection selects an empty item instead. Selecting an item can fire the chooser's
	 * action listener, which recomputes ibcCode from the name.
	 */
	public void setIBCCode(String code) {
		try {
			ibcCode = code;
			ibcName = ibcBranchModel.getBranch(ibcCode);
			ibcChooserZAR.setSelectedItem(ibcName);
		}
		catch(NullPointerException npe) {
			ibcChooserZAR.setSelectedItem("");
		}
	}

	/**
	 * Opens the beneficiary type dialog with the current details, copies the values back unless
	 * cancelled, and returns true when accepted. beneficiary must be set, because its code, limit
	 * currency and bankers account are passed to the dialog.
	 */
	protected boolean getType() {
		ICMDlgBeneficiaryType dlg = new ICMDlgBeneficiaryType(getParentFrame(),
												  "Beneficiary Type",
												  true,
												  beneficiary.getBeneficiaryCode(),
												  beneficiary.getLimitCurrency(),
												  beneficiary.getBeneficiaryBankersAccount());
		// A known type is passed on as it is: "E" (trimmed, any case) sends the entity name, and
		// any other type sends individual name and surname.
		if (null != getBeneficiaryType() && getBeneficiaryType().trim().length() > 0) {
			if (getBeneficiaryType().trim().equalsIgnoreCase("E")) {
				dlg.setBeneficiaryName(getBeneficiaryName());
			}
			else {
				dlg.setBeneficiaryName(getBeneficiaryIndividualName());
				dlg.setBeneficiarySurname(getBeneficiaryIndividualSurname());
			}
			dlg.setBeneficiaryType(getBeneficiaryType());
		}
		else {
			// With no type, one is inferred: a non-blank surname gives "I", otherwise "E". The
			// inferred type is stored on the panel even if the dialog is then cancelled.
			if (null != getBeneficiaryIndividualSurname() &&
				getBeneficiaryIndividualSurname().trim().length() > 0) {
				setBeneficiaryType("I");
				dlg.setBeneficiaryName(getBeneficiaryIndividualName());
				dlg.setBeneficiarySurname(getBeneficiaryIndividualSurname());
			}
			else {
				setBeneficiaryType("E");
				dlg.setBeneficiaryName(getBeneficiaryName());
			}
			dlg.setBeneficiaryType(getBeneficiaryType());

		}
		dlg.setBeneficiaryCity(getBeneficiaryCity());
		dlg.setBeneficiaryState(getBeneficiaryState());
		dlg.setBeneficiaryZipOrPostalCode(getBeneficiaryZipOrPostalCode());
		dlg.setBeneficiaryGender(getBeneficiaryGender());
		dlg.setBeneficiaryPassportNumber(getBeneficiaryPassportNumber());
		dlg.setBeneficiaryPassportCountry(getBeneficiaryPassportCountry());
		// captureMode picks edit mode (1) or view mode (2).
		dlg.setMode(captureMode ? OPERATION_MODE_EDIT : OPERATION_MODE_VIEW);
		dlg.setVisible(true);
		// The dialog's values are read after setVisible returns; the returned name fills both the
		// entity and the individual name fields.
		if (!dlg.isCancel()) {
			setBeneficiaryType(dlg.getBeneficiaryType());
			setBeneficiaryName(dlg.getBeneficiaryName());
			setBeneficiaryIndividualName(dlg.getBeneficiaryName());
			setBeneficiaryIndividualSurname(dlg.getBeneficiarySurname());
			setBeneficiaryCity(dlg.getBeneficiaryCity());
			setBeneficiaryState(dlg.getBeneficiaryState());
			setBeneficiaryZipOrPostalCode(dlg.getBeneficiaryZipOrPostalCode());
			setBeneficiaryGender(dlg.getBeneficiaryGender());
			setBeneficiaryPassportNumber(dlg.getBeneficiaryPassportNumber());
			setBeneficiaryPassportCountry(dlg.getBeneficiaryPassportCountry());
		}

		return !dlg.isCancel();
	}

	public String getIBCCode() {
		return this.ibcCode;
	}

	public void setBOPAccountNumber(String accountNumber) {
		this.bopAccountNumber = accountNumber;
	}

	public String getBOPAccountNumber() {
		return this.bopAccountNumber;
	}

	public void setPaymentCapturedDate(String date){
		this.paymentCapturedDate = date;
	}

	public String getPaymentCapturedDate(){
		return this.paymentCapturedDate;
	}

	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}

	public String getBeneficiaryName() {
		return this.beneficiaryName;
	}

	public String getBeneficiaryType() {
		return beneficiaryType;
	}

	public void setBeneficiaryType(String beneficiaryType) {
		this.beneficiaryType = beneficiaryType;
	}

	public String getBeneficiaryIndividualName() {
		return beneficiaryIndividualName;
	}

	public void setBeneficiaryIndividualName(String beneficiaryIndividualName) {
		this.beneficiaryIndividualName = beneficiaryIndividualName;
	}

	public String getBeneficiaryIndividualSurname() {
		return beneficiaryIndividualSurname;
	}

	public void setBeneficiaryIndividualSurname(String beneficiaryIndividualSurname) {
		this.beneficiaryIndividualSurname = beneficiaryIndividualSurname;
	}

	public ComplianceDetailsGroupBox getComplianceDetailsGroupBox() {
		return pnlComplianceDetails;
	}

	public boolean isBOPDetailsChangedIndicator() {
		return BOPDetailsChangedIndicator;
	}

	public void setBOPDetailsChangedIndicator(boolean BOPDetailsChangedIndicator) {
		this.BOPDetailsChangedIndicator = BOPDetailsChangedIndicator;
	}

	public String getBeneficiaryGender() {
		return beneficiaryGender;
	}

	public void setBeneficiaryGender(String beneficiaryGender) {
		this.beneficiaryGender = beneficiaryGender;
	}

	public String getBeneficiaryCity() {
		return beneficiaryCity;
	}

	public void setBeneficiaryCity(String beneficiaryCity) {
		this.beneficiaryCity = beneficiaryCity;
	}

	public String getBeneficiaryState() {
		return beneficiaryState;
	}

	public void setBeneficiaryState(String beneficiaryState) {
		this.beneficiaryState = beneficiaryState;
	}

	public String getBeneficiaryZipOrPostalCode() {
		return beneficiaryZipOrPostalCode;
	}

	public void setBeneficiaryZipOrPostalCode(String beneficiaryZipOrPostalCode) {
		this.beneficiaryZipOrPostalCode = beneficiaryZipOrPostalCode;
	}

	public String getBeneficiaryPassportNumber() {
		return beneficiaryPassportNumber;
	}

	public void setBeneficiaryPassportNumber(String beneficiaryPassportNumber) {
		this.beneficiaryPassportNumber = beneficiaryPassportNumber;
	}

	public String getBeneficiaryPassportCountry() {
		return beneficiaryPassportCountry;
	}

	public void setBeneficiaryPassportCountry(String beneficiaryPassportCountry) {
		this.beneficiaryPassportCountry = beneficiaryPassportCountry;
	}

	public SBComboBox getBankToBankInfoComboBox() {
		return this.cboBankToBankInfo;
	}

	public String getStatementRef() {
		return this.txfStateRef.getText();
	}

	/**
	 * Refreshes the current beneficiary from the server for the given code, bankers account and
	 * limit currency. It keeps the same object, so amount, cover numbers, FEC info and conversion
	 * rate are not touched by the copy below. Returns false and sets status code ERROR on a server
	 * error or when no record matches.
	 */
	public boolean updateBeneficiary(String beneficiaryCode,
									  String bankersAccount,
									  String limitCurrency) {
		SBData sbData = getBeneficiaryData(beneficiaryCode);
		if (sbData.hasError()) {
			beneficiary.setStatus("Beneficiary rerieval error.");
			beneficiary.setStatusCode("ERROR");
			return false;
		}

		// The key fields are set before matching because updateBeneficiaryDetails builds its
		// lookup key from them; they stay changed even when the match then fails.
		beneficiary.setBeneficiaryCode(beneficiaryCode);
		beneficiary.setBeneficiaryBankersAccount(bankersAccount);
		beneficiary.setLimitCurrency(limitCurrency);
		MBOP_ZAR_CFCBeneficiaryDetails tmp = updateBeneficiaryDetails(sbData, beneficiary);
		if (null == tmp) {
			beneficiary.setStatus("Beneficiary must be verified.");
			beneficiary.setStatusCode("ERROR");
			return false;
		}
		// Copies every parsed field onto the existing object.
		beneficiary.setBeneficiaryName(tmp.getBeneficiaryName());
		beneficiary.setBeneficiaryAddress(tmp.getBeneficiaryAddress());
		beneficiary.setBeneficiaryAddress1(tmp.getBeneficiaryAddress1());
		beneficiary.setBeneficiaryAddress2(tmp.getBeneficiaryAddress2());
		beneficiary.setBeneficiaryAddress3(tmp.getBeneficiaryAddress3());
		beneficiary.setBeneficiaryStatus(tmp.getBeneficiaryStatus());
		beneficiary.setResidentialStatusCode(tmp.getResidentialStatusCode());
		beneficiary.setBeneficiaryFaxNumber(tmp.getBeneficiaryFaxNumber());
		beneficiary.setBeneficiaryBankersAccount(tmp.getBeneficiaryBankersAccount());
		beneficiary.setBeneficiaryBankersAddress1(tmp.getBeneficiaryBankersAddress1());
		beneficiary.setBeneficiaryBankersAddress2(tmp.getBeneficiaryBankersAddress2());
		beneficiary.setBeneficiaryBankersAddress3(tmp.getBeneficiaryBankersAddress3());
		beneficiary.setBeneficiaryBankersName(tmp.getBeneficiaryBankersName());
		beneficiary.setStatusCode(tmp.getStatusCode());
		beneficiary.setStatus(tmp.getStatus());
		beneficiary.setBeneficiaryLimit(tmp.getBeneficiaryLimit());
		beneficiary.setBeneficiaryCharges(tmp.getBeneficiaryCharges());
		beneficiary.setLimitCurrency(tmp.getLimitCurrency());
		beneficiary.setSortCode(tmp.getSortCode());
		beneficiary.setDestinationSwift(tmp.getDestinationSwift());
		beneficiary.setCountryCode(tmp.getCountryCode());
		beneficiary.setReceiversCorrespondentAddress(tmp.getReceiversCorrespondentAddress());
		beneficiary.setSBSAInd(tmp.getSBSAInd());
		beneficiary.setBeneficiaryCity(tmp.getBeneficiaryCity());
		beneficiary.setBeneficiaryGender(tmp.getBeneficiaryGender());
		beneficiary.setBeneficiaryState(tmp.getBeneficiaryState());
		beneficiary.setBeneficiarySurname(tmp.getBeneficiarySurname());
		beneficiary.setBeneficiaryType(tmp.getBeneficiaryType());
		beneficiary.setBeneficiaryZipOrPostalCode(tmp.getBeneficiaryZipOrPostalCode());
		beneficiary.setBeneficiaryPassportNumber(tmp.getBeneficiaryPassportNumber());
		beneficiary.setBeneficiaryPassportCountry(tmp.getBeneficiaryPassportCountry());

		// Shows the refreshed values, then syncs the panel's name, type, gender, passport and
		// address fields with the beneficiary.
		setBeneficiary(beneficiary);
        txfBenCode.setText(beneficiary.getBeneficiaryCode());
        txfBenName.setText(beneficiary.getBeneficiaryName());
        txfBenStatus.setText(beneficiary.getBeneficiaryStatus());
		txfSpotCover.setText(beneficiary.getSpotCoverNumber());
		txfForwardCover.setText(beneficiary.getFecNumber());
		txfCurrCode.setText(beneficiary.getLimitCurrency());
		txfExchangeRate.setText(beneficiary.getConversionRate());
		exchangePane.setText(beneficiary.getFECInfo());
		setBeneficiaryType(beneficiary.getBeneficiaryType());
		setBeneficiaryIndividualName(beneficiary.getBeneficiaryName());
		setBeneficiaryName(beneficiary.getBeneficiaryName());
		setBeneficiaryIndividualSurname(beneficiary.getBeneficiarySurname());
		setBeneficiaryGender(beneficiary.getBeneficiaryGender());
		setBeneficiaryPassportNumber(beneficiary.getBeneficiaryPassportNumber());
		setBeneficiaryPassportCountry(beneficiary.getBeneficiaryPassportCountry());
		setBeneficiaryCity(beneficiary.getBeneficiaryCity());
		setBeneficiaryState(beneficiary.getBeneficiaryState());
		setBeneficiaryZipOrPostalCode(beneficiary.getBeneficiaryZipOrPostalCode());
		return true;
	}
}
