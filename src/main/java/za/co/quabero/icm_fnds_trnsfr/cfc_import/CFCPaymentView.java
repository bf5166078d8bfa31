/*
 * Builds an abstract Swing capture screen for a payment from a foreign currency account. The
 * screen has a heading on top, OK and Cancel buttons at the bottom, and three groups stacked in
 * the centre: beneficiary details, payment details and compliance details. Subclasses supply the
 * account, beneficiary, BOP and currency data, plus the handlers for the list, BOP, exchange and
 * cancel buttons. This class lays out the fields, switches them on and off as the capture
 * proceeds, validates the entries and returns them through getters. BOP details live in a dialog
 * that setBOPDlg rebuilds, and beneficiary type details are held in string fields that getType
 * swaps with a beneficiary type dialog.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_import;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.exceptions.ScreenValidationException;
import za.co.quabero.icm_bop_data.ICMBOPADCModeller;
import za.co.quabero.icm_bop_data.ICMBOPCategoriesModeller;
import za.co.quabero.icm_dialogs.ComplianceDetailsGroupBox;
import za.co.quabero.icm_dialogs.ICMDlgBOPDetails;
import za.co.quabero.icm_dialogs.ICMDlgBenSelection;
import za.co.quabero.icm_dialogs.ICMDlgBeneficiaryType;
import za.co.quabero.icm_dialogs.SBComboBoxICM;
import za.co.quabero.icm_gen_models.IBCBranchModel;
import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.icm_model.views.View;
import za.co.quabero.icm_util.CurrencyListModeller;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;
import za.co.quabero.validation.control.SwiftTextAreaControl;
import za.co.quabero.validation.control.SwiftTextField;
import za.co.quabero.validation.control.VerifyAmountField;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * dataChanged and setController from View are empty here, so a controller notification changes
 * nothing on this panel unless a subclass overrides them.
 */
public abstract class CFCPaymentView extends SBPanel implements View {
    private static final long serialVersionUID = 5117367984526743979L;
    protected SBButton btnCancel = new SBButton("Cancel");
    protected SBButton btnOK = new SBButton("OK");
    /**
     * Passed to the beneficiary type dialog's setMode to choose editing or read-only.
     * validateScreen also returns OPERATION_MODE_EDIT as its success value.
     */
    private static final int OPERATION_MODE_EDIT = 1;
    private static final int OPERATION_MODE_VIEW = 2;

    protected SBGroupBox grbPaymentDetails = new SBGroupBox();
    protected SBGroupBox grpBeneficiary = new SBGroupBox();
    protected JPanel grpBottomButtons = new JPanel();

    protected SBComboBox chbCurrency = new SBComboBox();

    protected XYLayout xYLayout3 = new XYLayout();

    protected XYLayout xYLayout1 = new XYLayout();
    protected XYLayout xYLayout2 = new XYLayout();
    protected SBLabel lblHeading = new SBLabel();

    protected SBLabel lblDealNo = new SBLabel();
    protected SBLabel lblCaptureDate = new SBLabel();
    protected SBLabel lblValueDate = new SBLabel();
    protected SBLabel lblStatus = new SBLabel();
    protected SBLabel lblStatementRef = new SBLabel();
    protected SBLabel lblFinCurr = new SBLabel();
    protected SBLabel lblAccNo = new SBLabel();
    protected SBLabel lblFinAmount = new SBLabel();
    protected SBLabel lblBranch = new SBLabel();

    protected VerifyDateField txfCaptureDate = new VerifyDateField();
    protected VerifyDateField txfValueDate = new VerifyDateField();
    protected VerifyAmountField txfFinAmount = new VerifyAmountField();
    protected VerifyAmountField txfAmount = new VerifyAmountField();
    protected VerifyTextField txfSpot = new VerifyTextField();
    protected VerifyTextField txfForward = new VerifyTextField();
    protected SBLabel lblInstrNo = new SBLabel();
    protected SBLabel lblBeneficiaryCode = new SBLabel();
    protected SBLabel lblBeneficiaryName = new SBLabel();
    protected SBLabel lblBenStatus = new SBLabel();
    protected SBLabel lblAmount = new SBLabel();
    protected SBLabel lblPaymentDetails = new SBLabel();
    protected SBLabel lblSpot = new SBLabel();
    protected SBLabel lblForward = new SBLabel();
    protected SBLabel lblBankToBank = new SBLabel();
    protected SBLabel lblBenCurr = new SBLabel();
    protected SBLabel lblExchange = new SBLabel();

    /**
     * The IBC branch code and its description are kept in step through ibcBranchModel. The combo
     * listener derives the code from the chosen description, and setIBCCode derives the
     * description from a given code.
     */
    private String ibcCode = "";
    private String ibcName = "";

    protected JComboBox cmbIBCChooser = new JComboBox();
    protected SBLabel ibcLabel = new SBLabel();
    protected IBCBranchModel ibcBranchModel = IBCBranchModel.getInstance();
    protected ComplianceDetailsGroupBox pnlComplianceDetails = new ComplianceDetailsGroupBox();
    private JScrollPane scroll = new JScrollPane();

    private SBPanel pnlDetails = new SBPanel();

    //buttons
    protected SBButton btnFromAcc = new SBButton();
    protected SBButton btnBenficiaryList = new SBButton();
    protected SBButton btnExchange = new SBButton();
    protected SBButton btnBOPInfo = new SBButton();

    //textFields
    protected SwiftTextField txfBranch = new SwiftTextField();
    protected SwiftTextField txfInstrNo = new SwiftTextField();
    protected SwiftTextField txfBenCode = new SwiftTextField();
    protected SwiftTextField txfBenName = new SwiftTextField();
    /**
     * These beneficiary details are held outside any text field. getType fills the beneficiary
     * type dialog from them and writes them back when the dialog is confirmed.
     */
    protected String beneficiaryType = "";
    protected String beneficiaryIndividualSurname = "";
    protected String beneficiaryIndividualName = "";
    protected String beneficiaryName = "";
    protected String beneficiaryAccountNumber = "";
    protected String beneficiaryGender = new String();
    protected String beneficiaryCity = new String();
    protected String beneficiaryState = new String();
    protected String beneficiaryZipOrPostalCode = new String();
    protected String beneficiaryPassportNumber = new String();
    protected String beneficiaryPassportCountry = new String();
 
    protected SwiftTextField txfDealNo = new SwiftTextField();
    protected SwiftTextField txfStatus = new SwiftTextField();
    protected SwiftTextField txfAccNo = new SwiftTextField();
    protected SwiftTextField txfStateRef = new SwiftTextField();
    protected SwiftTextField txfBenStatus = new SwiftTextField();
    protected SwiftTextField txfBenCurr = new SwiftTextField();
    protected SwiftTextField txfExchange = new SwiftTextField();
    protected SwiftTextAreaControl txpDetails = new SwiftTextAreaControl("Payment details field contains invalid swift characters. Rectify error and re-paste.");
    protected SBComboBox cboBankToBankInfo = new SBComboBox();
    protected SwiftTextAreaControl exchangePane = new SwiftTextAreaControl();

    protected JSBScrollPane jscrpDetails = new JSBScrollPane();
    protected JSBScrollPane jscrpBankToBank = new JSBScrollPane();

    /**
     * Created by setBOPDlg, which resetBeneficiary calls. getLoanCurrency, getLoanReference and
     * getReasonInfo dereference it, so one of those calls must have run first.
     */
    protected ICMDlgBOPDetails dlgBOPDetails;
    /**
     * When true, getType opens the beneficiary type dialog in edit mode; otherwise it opens in
     * view mode.
     */
    protected boolean captureMode = false;

    protected boolean confirmed = true;

    /**
     * Focus field identifiers carried by ScreenValidationException. DETAILS doubles as the failure
     * value returned by validateScreen.
     */
    private static final int ACCOUNT_NO = 1;
    private static final int BEN_CODE = 2;
    private static final int BOP_DETAILS = 3;
    public static final int DETAILS = 4;
    public static final int AMOUNT = 5;

    protected double bLimit = 0.0;

    /**
     * Builds no components and lays nothing out, because jbInit runs only from the heading
     * constructor.
     */
    public CFCPaymentView() {

    }
    /**
     * Any exception from jbInit is printed and swallowed, so construction completes even if the
     * layout was only partly built.
     */
    public CFCPaymentView(String heading) {
        lblHeading.setText(heading);

        try {
        	jbInit();
        }
        catch(Exception e) {
        	e.printStackTrace();
        }

    }

    /**
     * Wires the button, currency and compliance listeners to their handlers, applies setDefaults,
     * then places each component with XYConstraints (x, y, width, height) inside the two group
     * boxes. A width or height of -1 leaves that dimension to the component's preferred size.
     */
    private void jbInit() throws Exception {

        this.setLayout(new BorderLayout());
        // Replaces the initial combo box with one filled from the bank-to-bank options before it
        // is added to the layout, so only this new instance appears on screen.
        cboBankToBankInfo = new SBComboBoxICM(ICMDlgBenSelection.
        									  getBankToBankOptionsVector());
        cboBankToBankInfo.setEnabled(false);
        grbPaymentDetails.setLayout(xYLayout2);
        grbPaymentDetails.setBounds(new Rectangle(9, 16, 770, 160));
        xYLayout1.setHeight(474);
        xYLayout1.setWidth(784);
        grbPaymentDetails.setLabel("Payment Details");
        lblDealNo.setText("Deal Number");
        lblCaptureDate.setText("Capture Date");
        lblValueDate.setText("Value Date");
        lblStatus.setText("Status");
        lblStatementRef.setText("Statement Reference");
        lblFinCurr.setText("Finance Currency");
        lblAccNo.setText("Account Number");
        lblFinAmount.setText("Finance Amount");
        lblBranch.setText("Branch");
        btnFromAcc.setText("From Account List");
        // Each listener forwards to an abstract handler, so the action taken for each button is
        // defined by the subclass.
        btnFromAcc.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				btnFromAcc_actionPerformed(event);
			}
		});
        btnBenficiaryList.setText("Beneficiary List");
        btnBenficiaryList.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				btnBeneficiaryList_actionPerformed(event);
			}
		});
        grpBeneficiary.setLayout(xYLayout3);
        grpBeneficiary.setBounds(new Rectangle(8, 130, 770, 200));
        grpBeneficiary.setLabel("Beneficiary Details");
        lblInstrNo.setText("Instruction No");
        lblBeneficiaryCode.setText("Beneficiary Code");
        lblBeneficiaryName.setText("Beneficiary Name");
        lblBenStatus.setText("Status");
        lblAmount.setText("Amount");
        lblPaymentDetails.setText("Payment Details");
        lblSpot.setText("Spot Cover");
        lblForward.setText("Forward Cover");
        lblBankToBank.setText("Bank to Bank Info");
        lblBenCurr.setText("Currency Code");
        lblExchange.setText("Exchange Rate");
        btnExchange.setText("Exchange Rate Information");
        btnExchange.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				btnExchange_actionPerformed(event);
			}
		});
        btnBOPInfo.setText("BOP Category");
        btnBOPInfo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				btnBOPInfo_actionPerformed(event);
			}
		});
        // The instruction number starts at 1 and stays read-only, because setDefaults disables the
        // field.
        txfInstrNo.setText("1");
        txfBenStatus.setEnabled(false);
        // The statement reference is limited to 70 characters.
        txfStateRef.setMaxLength(70);
        
        txfValueDate.setEnabled(false);
        
        // Every currency change goes through chbCurrency_itemStateChanged, which clears the
        // account number and may recompute which cover fields are usable.
        chbCurrency.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				chbCurrency_itemStateChanged(e);
				
			}
		});
        
        // A change of compliance type opens or closes the approval fields through
        // pnlComplianceDetails_itemStateChanged.
        pnlComplianceDetails.addComplianceTypeItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				pnlComplianceDetails_itemStateChanged(e);
				
			}
		});

        // Runs before the components are added, so each field first appears already in its
        // read-only default state.
        setDefaults();

        // The payment details group uses three label and field columns, starting at x 20, 280 and
        // 520, with rows 30 pixels apart from y 5.
        grbPaymentDetails.add(lblDealNo, new XYConstraints(20, 5, 82, -1));
        grbPaymentDetails.add(lblCaptureDate,
                              new XYConstraints(20, 35, 81, -1));
        grbPaymentDetails.add(lblValueDate, new XYConstraints(20, 65, -1, -1));
        grbPaymentDetails.add(lblStatus, new XYConstraints(20, 95, -1, -1));
        grbPaymentDetails.add(txfDealNo, new XYConstraints(145, 5, 90, -1));
        grbPaymentDetails.add(txfCaptureDate,
                              new XYConstraints(145, 35, 90, -1));
        grbPaymentDetails.add(txfValueDate, new XYConstraints(145, 65, 90, -1));
        grbPaymentDetails.add(txfStatus, new XYConstraints(145, 95, 245, -1));
        txfStatus.setCaretPosition(0);
        grbPaymentDetails.add(lblStatementRef, new XYConstraints(280, 5, -1, -1));
        grbPaymentDetails.add(lblFinCurr, new XYConstraints(280, 35, -1, -1));
        grbPaymentDetails.add(lblAccNo,new XYConstraints(280, 65, -1, -1));
        grbPaymentDetails.add(txfAccNo,new XYConstraints(410, 65, 80, -1));
        grbPaymentDetails.add(txfStateRef,new XYConstraints(410, 5, 320, -1));
        grbPaymentDetails.add(txfFinAmount,new XYConstraints(620, 35, 109, -1));
        grbPaymentDetails.add(chbCurrency,new XYConstraints(410, 35, 80, -1));
        grbPaymentDetails.add(lblFinAmount,new XYConstraints(520, 35, -1, -1));
        grbPaymentDetails.add(lblBranch,new XYConstraints(520, 65, -1, -1));
        grbPaymentDetails.add(txfBranch,new XYConstraints(620, 65, 109, -1));
        grbPaymentDetails.add(btnFromAcc,new XYConstraints(410, 95, 140, 20));
        grbPaymentDetails.add(btnBenficiaryList,new XYConstraints(590, 95, 140, 20));
        grpBeneficiary.add(lblInstrNo,new XYConstraints(20, 5, -1, -1));
        grpBeneficiary.add(lblBeneficiaryCode,new XYConstraints(20, 30, -1, -1));
        grpBeneficiary.add(lblBeneficiaryName,new XYConstraints(20, 55, -1, -1));
        grpBeneficiary.add(lblBenStatus,new XYConstraints(20, 80, -1, -1));
        grpBeneficiary.add(lblAmount,new XYConstraints(20, 110, -1, -1));
        grpBeneficiary.add(lblPaymentDetails, new XYConstraints(20, 165, -1, -1));

        grpBeneficiary.add(txfInstrNo, new XYConstraints(145, 5, 120, -1));
        grpBeneficiary.add(txfBenCode, new XYConstraints(145, 30, 150, -1));
        grpBeneficiary.add(txfBenName, new XYConstraints(145, 55, 150, -1));
        txfBenName.setCaretPosition(0);
        grpBeneficiary.add(txfAmount, new XYConstraints(145, 110, 150, -1));
        grpBeneficiary.add(txfBenStatus,new XYConstraints(145, 80, 150, -1));

        // The payment details area sits inside a scroll pane so that text longer than the 207 by
        // 50 box can still be scrolled.
        jscrpDetails.getViewport().add(txpDetails);

        jscrpDetails.setEnabled(true);
        grpBeneficiary.add(jscrpDetails,new XYConstraints(145, 165, 207, 50));
        grpBeneficiary.add(lblSpot, new XYConstraints(400, 5, -1, -1));
        grpBeneficiary.add(lblForward, new XYConstraints(400, 30, -1, -1));
        grpBeneficiary.add(lblBankToBank, new XYConstraints(400, 55, -1, -1));
        grpBeneficiary.add(lblBenCurr, new XYConstraints(20, 140, -1, -1));
        grpBeneficiary.add(lblExchange, new XYConstraints(400, 110, -1, -1));
        grpBeneficiary.add(btnExchange, new XYConstraints(400, 165, 200, 20));
        grpBeneficiary.add(btnBOPInfo, new XYConstraints(400, 140, 200, 20));
        grpBeneficiary.add(txfSpot, new XYConstraints(520, 5, 120, -1));
        grpBeneficiary.add(txfForward, new XYConstraints(520, 30, 120, -1));
        grpBeneficiary.add(txfBenCurr, new XYConstraints(145, 140, 120, -1));
        grpBeneficiary.add(txfExchange,new XYConstraints(520, 110, 120, -1));

        grpBeneficiary.add(cboBankToBankInfo, new XYConstraints(520, 55, 207, 20));
        // ibcBranchMenu swaps in a new combo box for cmbIBCChooser, so it must run before the
        // combo is disabled and added below. Otherwise the screen would show the earlier instance.
        ibcBranchMenu();
        cmbIBCChooser.setEnabled(false);
        grpBeneficiary.add(ibcLabel, new XYConstraints(400, 80, 100, 20));
        grpBeneficiary.add(cmbIBCChooser,new XYConstraints(520, 80, 207, 20));

        // TRAILING alignment keeps OK and Cancel at the end edge of the bottom strip.
        grpBottomButtons.setLayout(new FlowLayout(FlowLayout.TRAILING));
        grpBottomButtons.add(btnOK);
        grpBottomButtons.add(btnCancel);

        // Stacks the beneficiary, payment details and compliance groups from top to bottom in the
        // order added. BoxLayout then sets their bounds, replacing the setBounds values given to
        // the groups earlier.
        pnlDetails.setLayout(new BoxLayout(pnlDetails,BoxLayout.Y_AXIS));
        pnlDetails.add(grpBeneficiary);
        pnlDetails.add(grbPaymentDetails);
        pnlDetails.add(pnlComplianceDetails);

        // A plain JPanel uses FlowLayout, so pnlDetails stays at its preferred size in the centre
        // instead of stretching with the window.
        JPanel panel = new JPanel();
        panel.add(pnlDetails);

        JPanel panel1 = new JPanel();
        panel1.add(lblHeading);
        
        this.add(panel1,BorderLayout.NORTH);
        this.add(panel,BorderLayout.CENTER);
        this.add(grpBottomButtons,BorderLayout.PAGE_END);

    }
    public ICMDlgBOPDetails getBOPDetails() {
    	return dlgBOPDetails;
    }
    /**
     * Opens the BOP button, payment details and IBC branch chooser for user input, and opens the
     * compliance type selector only when at least one compliance type exists.
     */
    protected void enableUserCaptureFields() {
    	btnBOPInfo.setEnabled(true);
        txpDetails.setEnabled(true);
        cmbIBCChooser.setEnabled(true);
        if ( getComplianceDetailsGroupBox().getComplianceTypesCount() > 0) {
        	getComplianceDetailsGroupBox().enableComplianceType(true);
        	// Only an EXCON_APPROVAL type opens every compliance field; other types leave just the
        	// type selector enabled.
        	if (getComplianceDetailsGroupBox().getComplianceType().equals("EXCON_APPROVAL")) {
        		getComplianceDetailsGroupBox().enableAllFields(true);
        	}
        }
    }

	public void dataChanged() {
		
	}

	public void setController(Controller cntr) {
		
	}
	
	/**
	 * Runs on each change of compliance type. For EXCON_APPROVAL it opens the reference number,
	 * date and AuthDealer fields. For any other type, or a null type, it closes them and
	 * resetOtherFields clears the rest, so switching away discards approval details already
	 * entered.
	 */
	protected void pnlComplianceDetails_itemStateChanged(ItemEvent e) {
	    String complianceType = pnlComplianceDetails
	                .getComplianceType();
	        pnlComplianceDetails.enableComplianceType(true);
	        if (complianceType != null && complianceType.equals("EXCON_APPROVAL")) {
	            pnlComplianceDetails.enableExconReferenceNumber(true);
	            pnlComplianceDetails.enableExconDate(true);
	            pnlComplianceDetails.enableAuthDealer(true);
	        }
	        else {
	            pnlComplianceDetails.enableExconReferenceNumber(false);
	            pnlComplianceDetails.enableExconDate(false);
	            pnlComplianceDetails.enableAuthDealer(false);
	            pnlComplianceDetails.resetOtherFields();
	        }
	    }
    /**
     * Subclass hooks that fill in account and beneficiary choices. getAccountsForCurrency is meant
     * to narrow accounts to one currency, matching the rule that a currency change clears the
     * account number.
     */
    protected abstract void btnFromAcc_actionPerformed(ActionEvent e);
    
    public abstract TableModel getAccountList();
    public abstract TableModel getAccountsForCurrency(String currency);//lists the account numbers of the given currency
    protected abstract void btnBeneficiaryList_actionPerformed(ActionEvent e);
    
    public void setCurrencyList(Vector currencyList)
    {
    	chbCurrency.addItem(currencyList);
    }
    
    public abstract TableModel getBeneficiaryList();

    protected abstract void btnBOPInfo_actionPerformed(ActionEvent e);
    protected abstract void btnExchange_actionPerformed(ActionEvent e);
    protected abstract void btnCancel_actionPerformed(ActionEvent e) ;
    /**
     * Puts the screen in its read-only starting state and sets input limits: payment details 74
     * characters, spot and forward cover 8 characters each, and beneficiary amount 16 characters.
     */
    private void setDefaults() {
        txfDealNo.setEnabled(false);
        txfCaptureDate.setEnabled(false);
        txfStatus.setEnabled(false);
        txfFinAmount.setEnabled(false);
        txfAccNo.setEnabled(false);
        txfBranch.setEnabled(false);
        txfInstrNo.setEnabled(false);
        txfBenCode.setEnabled(false);
        txfBenName.setEnabled(false);
        txfStatus.setEnabled(false);
        txpDetails.setMaxLength(74);
        txfSpot.setEnabled(false);
        txfSpot.setMaxLength(8);
        // The pattern allows only ASCII letters and digits, and also accepts an empty value.
        txfSpot.setRegExp("[a-zA-Z0-9]*");
        txfForward.setEnabled(false);
        txfForward.setMaxLength(8);
        txfForward.setRegExp("[a-zA-Z0-9]*");
        txfExchange.setEnabled(false);
        txfBenCurr.setEnabled(false);
        txfAmount.setEnabled(false);
        txfAmount.setMaxLength(16);
        cboBankToBankInfo.setEnabled(false);
        cmbIBCChooser.setEnabled(false);
        pnlComplianceDetails.enableAllFields (false);
    }

    /**
     * Only the empty string fails. A null account number would throw NullPointerException from
     * equals instead of a validation error.
     */
    protected void testAccountNo(String accNo) throws ScreenValidationException {
        if (accNo.equals("")) {
	        throw new ScreenValidationException("Please select an Account number",
                                               ACCOUNT_NO);
        }
    }

    /**
     * Fails on an empty code with BEN_CODE as the focus field, the same way testAccountNo uses
     * ACCOUNT_NO.
     */
    protected void testBenCode(String benCode) throws ScreenValidationException {
        if (benCode.equals("")) {
            throw new ScreenValidationException("Please select a Beneficiary",
                                               BEN_CODE);
        }
    }

    /**
     * Subclass check, run third by validateScreen. It must throw ScreenValidationException to stop
     * validation and report an error.
     */
    protected abstract void testLimit() throws ScreenValidationException;

    protected void testPayDetails() throws ScreenValidationException {
        if (txpDetails.getText().equals(""))
            throw new ScreenValidationException("Payment details required", DETAILS);
    }

    /**
     * Runs the checks in a fixed order: account number, beneficiary code, payment details, the
     * subclass limit check, then the compliance fields. The first check that throws shows its
     * message and ends the run, so only one error is reported at a time. The result is
     * OPERATION_MODE_EDIT (1) only when every check passes and validateFields returns true;
     * otherwise it stays DETAILS (4). For example, a blank beneficiary code shows "Please select a
     * Beneficiary" and returns 4 without checking the payment details.
     */
    protected int validateScreen() {
        int result = DETAILS;
        try {
            testAccountNo(txfAccNo.getText());
            testBenCode(txfBenCode.getText());
            testPayDetails();
            testLimit();
            // A compliance failure throws nothing here, so validateFields itself handles any
            // message, and the result simply stays 4.
            if( pnlComplianceDetails.validateFields())
            	result = OPERATION_MODE_EDIT;
        }
        catch(ScreenValidationException e) {
            SBException.showError(e.getMessage());
            e.getFocusField();

            e.printStackTrace();
        }
        return result;
    }
    public String getAccountNo() {
        return txfAccNo.getText();
    }

    public String getBranchNo() {
        return txfBranch.getText();
    }

    public String getDealNo() {
        return txfDealNo.getText();
    }

    /**
     * Casts the selected item, so the currency combo must hold String items; with nothing selected
     * this returns null.
     */
    public String getFinanceCurrency() {
        return (String)chbCurrency.getSelectedItem();
    }

    public String getStatementRef() {
        return txfStateRef.getText();
    }

    /**
     * Index 0 counts as no choice, and so does -1 for no selection; both give an empty string. Any
     * other choice returns the item's text.
     */
    public String getBankToBankInfo() {
    	if (this.cboBankToBankInfo.getSelectedIndex() <= 0) return "";
        return cboBankToBankInfo.getSelectedItem().toString();
    }

    public String getBeneficiaryAmount() {
        return txfAmount.getText();
    }

    public String getBeneficiaryCode() {
        return txfBenCode.getText();
    }

    public String getBeneficiaryCurrency() {
        return txfBenCurr.getText();
    }

    public String getBenResStatusCode() {
        return txfBenStatus.getText();
    }

    public String getDealInstrID() {
        return txfInstrNo.getText();
    }

    /**
     * Reads exchangePane, the same area that enableSpotFields and doSpotCurrencyTest treat as the
     * third cover option next to spot and forward.
     */
    public String getExchangeRate() {
    	return exchangePane.getText();
    }

    /**
     * Blank means no forward cover, reported as "0". Both the empty string and a single space map
     * to "0", while any other text, including two spaces, is returned unchanged.
     */
    public String getForwardCover() {
        if (!txfForward.getText().equals("") && !txfForward.getText().equals(" "))
            return txfForward.getText();
        else
            return "0";
    }

    public String getPaymentDetails() {
        return txpDetails.getText();
    }

    /**
     * Follows the same rule as getForwardCover: "" or " " gives "0", and "AB12" is returned as is.
     */
    public String getSpotCover() {
        if (!txfSpot.getText().equals("") && !txfSpot.getText().equals(" "))
            return txfSpot.getText();
        else
            return "0";
    }

    /**
     * Returns an empty string when the BOP dialog has no loan section. dlgBOPDetails itself must
     * already exist (see setBOPDlg).
     */
    public String getLoanCurrency() {
        if (dlgBOPDetails.loanInfo == null)
            return new String();
        return (String) dlgBOPDetails.loanInfo.
                chbLoanCurrency.getSelectedItem();
    }

    public String getLoanReference() {
        if (dlgBOPDetails.loanInfo == null)
            return new String();
        return dlgBOPDetails.loanInfo.txfLoanRef.getText();
    }

    /**
     * Unlike the loan getters this has no null check, so both the dialog and its bopDetailsView
     * must exist.
     */
    public String getReasonInfo() {
        return dlgBOPDetails.bopDetailsView.txaReasonInfo.getText();
    }

    public void setValueDate(String valueDate) {
        txfValueDate.setText(valueDate);
    }

    /**
     * Locks the beneficiary amount, payment details, spot and forward cover, bank-to-bank choice
     * and exchange field. The BOP and exchange buttons keep whatever state they had.
     */
    protected void disableUserCaptureFields() {
        txfAmount.setEnabled(false);
        txpDetails.setEnabled(false);
        txfSpot.setEnabled(false);
        txfForward.setEnabled(false);
        cboBankToBankInfo.setEnabled(false);
        txfExchange.setEnabled(false);
    }
    
    /**
     * Decides which foreign exchange cover input can be used. Nothing opens while the From Account
     * button is disabled. When the payment currency equals the beneficiary currency, no cover
     * applies, so spot, forward and exchange are cleared and closed. Otherwise, if all three are
     * blank, each one opens; if some already hold text, a filled one stays enabled. The selected
     * currency must be non-null, because toString is called on it.
     */
    protected void enableSpotFields() {
    	if (btnFromAcc.isEnabled())
    	{
    		//payment currency = beneficiary currency
	    	if (chbCurrency.getSelectedItem().toString().equals(txfBenCurr.getText()))
	    	{
	    	    // Clearing here matters because a later currency change that needs cover then
	    	    // finds all three blank and opens them all.
	    	    txfSpot.setText("");
				txfForward.setText("");
				exchangePane.setText("");
				txfSpot.setEnabled(false);
				txfForward.setEnabled(false);
				btnExchange.setEnabled(false);
			}
			else 
			{
				//enables all if the spot, forward and exchange boxes are blank
				if(txfForward.getText().trim().equals("") && exchangePane.getText().trim().equals("") && txfSpot.getText().trim().equals(""))
				{
					txfSpot.setEnabled(true);
					txfForward.setEnabled(true);
					exchangePane.setEnabled(true);
					btnExchange.setEnabled(true);
				}
				else
				{
					//if there is something in the exchange pane, forward or spot box
					//sets the relevant box to work
					//only one should be active at a time (exchange pane, forward cover, spot cover)
					if (!exchangePane.getText().trim().equals("")) 
					{
						btnExchange.setEnabled(true);
						exchangePane.setEnabled(true);
						txfSpot.setEnabled(false);
						txfForward.setEnabled(false);
					}
					// The exchange, forward and spot checks run in turn, and a later match
					// overrides an earlier one, so spot wins over forward and forward wins over
					// exchange. For example, with forward "F1" and spot "S1" both filled, this
					// check enables forward, then the spot check disables it and leaves only spot
					// open. The forward and spot branches leave exchangePane's enabled state
					// unchanged.
					if (!txfForward.getText().trim().equals("")) 
					{
						txfForward.setEnabled(true);
						txfSpot.setEnabled(false);
						btnExchange.setEnabled(false);
					}
					if (!txfSpot.getText().trim().equals("")) 
					{
						txfSpot.setEnabled(true);
						btnExchange.setEnabled(false);
						txfForward.setEnabled(false);
					}
				}
			}
    	}
		else
		{
		    //disables the cover fields while the account list is disabled
		    txfSpot.setEnabled(false);
		    // This branch closes only the three inputs; btnExchange keeps its current state.
		    exchangePane.setEnabled(false);
		    txfForward.setEnabled(false);
		}
    }

    /**
     * Clears every beneficiary field and cover value and moves bank-to-bank info to its first
     * entry, which getBankToBankInfo reports as empty. It also discards captured BOP details by
     * building a fresh dialog and resets all compliance fields. The held beneficiary type, name
     * and address strings are not cleared here.
     */
    protected void resetBeneficiary() {
        confirmed = true;
        txfBenCode.setText("");
        txfBenCurr.setText("");
        txfBenStatus.setText("");
        txfBenName.setText("");
        txfExchange.setText("");
        txfForward.setText("");
        txfSpot.setText("");
        exchangePane.setText("");
        txfAmount.setText("");
        txpDetails.setText("");
        cboBankToBankInfo.setSelectedIndex(0);
        setBOPDlg();
        pnlComplianceDetails.resetAllFields(false);
    }

    /**
     * Clears the account side of the screen. Changing the currency selection can fire
     * chbCurrency's listener, which clears the account number again.
     */
    protected void resetFormAccount() {
        txfStateRef.setText("");
        txfAccNo.setText("");
        txfBranch.setText("");
        chbCurrency.setSelectedItem("");
    }

    /**
     * Builds a new BOP dialog from the subclass's category, ADC and currency models. This replaces
     * any earlier dialog and, with it, any BOP details captured there.
     */
    protected void setBOPDlg() {
        CurrencyListModeller currencyList = getCurrencyList();
        ICMBOPCategoriesModeller bopCat = getBopCat();
        ICMBOPADCModeller bopADC = getBopADC();
        dlgBOPDetails = new ICMDlgBOPDetails(getParentFrame(), "CFC", "BOP Categories Update", true, bopCat, bopADC,
                currencyList);
    }

    public abstract ICMBOPCategoriesModeller getBopCat();

    public abstract ICMBOPADCModeller getBopADC();

    public abstract CurrencyListModeller getCurrencyList();

    /**
     * Returns true when cover is not needed or has been entered. The beneficiary currency text is
     * compared with the selected item using String.equals, so they match only when that item is a
     * String with the same text.
     */
    public boolean doSpotCurrencyTest() {
    	if (txfBenCurr.getText().equals(chbCurrency.getSelectedItem()))
    		return true;
    	// False only when all three cover inputs are exactly empty, and a single space counts as
    	// entered. For example, beneficiary "USD" against selected "EUR" with spot, forward and
    	// exchange all "" gives false.
    	if (txfSpot.getText().equals("") && txfForward.getText().equals("") && exchangePane.getText().equals(""))
    			return false;
    	return true;
    }
    
    public void setDialogCaptureMode(boolean c) {
        captureMode = c;
    }
    public boolean getDialogCaptureMode() {
        return captureMode;
    }
    /**
     * Swing can send this for both the deselected and the newly selected item of one change;
     * clearing the account and recomputing the cover fields give the same result when repeated.
     */
    void chbCurrency_itemStateChanged(ItemEvent e) {
		//a currency change clears the selected account number
		txfAccNo.setText("");
		// Cover fields are recomputed only once a beneficiary currency exists, because
		// enableSpotFields compares against it.
		if (!txfBenCurr.getText().equals(""))
			enableSpotFields();
		
	}
    
    /**
     * A null selection gives an empty name, which is still looked up in ibcBranchModel to get the
     * code.
     */
    void cmbIBCChooser_actionPerformed(ActionEvent e) {
        ibcName = (cmbIBCChooser.getSelectedItem() != null) ? cmbIBCChooser.getSelectedItem().toString() : "";
    	ibcCode = ibcBranchModel.getCode(ibcName);
    }

    /**
     * Replaces cmbIBCChooser with a new combo box listing the branch descriptions from
     * ibcBranchModel. It also attaches the listener that keeps ibcName and ibcCode in step with
     * the selection. jbInit adds whichever combo is current after this call.
     */
    public void ibcBranchMenu() {
        Vector descriptions = ibcBranchModel.getDescriptions();
        cmbIBCChooser = new JComboBox (descriptions);
        ibcLabel.setText("IBC Branch");
        cmbIBCChooser.setForeground(new Color(0,0,127));
        // Style 1 is Font.BOLD.
        cmbIBCChooser.setFont(new Font("Dialog", 1, 12));

        cmbIBCChooser.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	cmbIBCChooser_actionPerformed(e);
            }
        });
    }
        /**
         * Opens the beneficiary type dialog filled from the held fields and returns false if the
         * user cancels. The type is always set on the dialog, stored or inferred, before it opens.
         * The dialog opens in edit mode when captureMode is true and in view mode otherwise.
         */
        protected boolean getType() {    
        ICMDlgBeneficiaryType dlgBeneficiaryType = new ICMDlgBeneficiaryType(this.getParentFrame(), "Beneficiary Type", true, this.getBeneficiaryCode(), this.getBeneficiaryCurrency(),this.getAccountNo());
        // A stored type chooses which names are sent. "E", in any case and after trimming, sends
        // the entity name; any other non-blank type sends the individual name and surname.
        if (null != this.getBeneficiaryType() && this.getBeneficiaryType().trim().length() > 0) {
        	if (this.getBeneficiaryType().trim().equalsIgnoreCase("E")) {
        		dlgBeneficiaryType.setBeneficiaryName(this.getBeneficiaryName());
        	} else {
        		dlgBeneficiaryType.setBeneficiaryName(this.getBeneficiaryIndividualName());
        		dlgBeneficiaryType.setBeneficiarySurname(this.getBeneficiaryIndividualSurname());
        	}
        	dlgBeneficiaryType.setBeneficiaryType(this.getBeneficiaryType());
        }
        else {
        	// With no stored type, one is inferred and stored before the dialog opens: a non-blank
        	// surname gives "I", otherwise "E".
        	if (null != this.getBeneficiaryIndividualSurname() && this.getBeneficiaryIndividualSurname().trim().length() > 0 ) {
        		this.setBeneficiaryType("I");
        		dlgBeneficiaryType.setBeneficiaryName(this.getBeneficiaryIndividualName());
        		dlgBeneficiaryType.setBeneficiarySurname(this.getBeneficiaryIndividualSurname());
        	}
        	else {
        		this.setBeneficiaryType("E");
        		dlgBeneficiaryType.setBeneficiaryName(this.getBeneficiaryName());
        	}
    		dlgBeneficiaryType.setBeneficiaryType(this.getBeneficiaryType());
        }
        dlgBeneficiaryType.setBeneficiaryCity(this.getBeneficiaryCity());
        dlgBeneficiaryType.setBeneficiaryState(this.getBeneficiaryState());
        dlgBeneficiaryType.setBeneficiaryZipOrPostalCode(this.getBeneficiaryZipOrPostalCode());
        dlgBeneficiaryType.setBeneficiaryGender(this.getBeneficiaryGender());
        dlgBeneficiaryType.setBeneficiaryPassportNumber(this.getBeneficiaryPassportNumber());
        dlgBeneficiaryType.setBeneficiaryPassportCountry(this.getBeneficiaryPassportCountry());
        // captureMode is read only at this point, so setDialogCaptureMode must be called before
        // getType for the chosen mode to apply.
        dlgBeneficiaryType.setMode(captureMode ? OPERATION_MODE_EDIT : OPERATION_MODE_VIEW );
        dlgBeneficiaryType.setVisible(true);
        // Only a confirmed dialog writes back. The dialog's single name fills both beneficiaryName
        // and beneficiaryIndividualName, so after a round trip they hold the same text whatever
        // the type.
        if (!dlgBeneficiaryType.isCancel()) {
			this.setBeneficiaryType(dlgBeneficiaryType.getBeneficiaryType());
	        this.setBeneficiaryName(dlgBeneficiaryType.getBeneficiaryName());
	        this.setBeneficiaryIndividualName(dlgBeneficiaryType.getBeneficiaryName());
	        this.setBeneficiaryIndividualSurname(dlgBeneficiaryType.getBeneficiarySurname());
	        this.setBeneficiaryCity(dlgBeneficiaryType.getBeneficiaryCity());
	        this.setBeneficiaryState(dlgBeneficiaryType.getBeneficiaryState());
	        this.setBeneficiaryZipOrPostalCode(dlgBeneficiaryType.getBeneficiaryZipOrPostalCode());
	        this.setBeneficiaryGender(dlgBeneficiaryType.getBeneficiaryGender());
	        this.setBeneficiaryPassportNumber(dlgBeneficiaryType.getBeneficiaryPassportNumber());
	        this.setBeneficiaryPassportCountry(dlgBeneficiaryType.getBeneficiaryPassportCountry());
        }
        // isCancel is read again after the write-back, so the return value matches the branch
        // taken above.
        return !dlgBeneficiaryType.isCancel();
    }

    /**
     * Sets the code, derives the description from ibcBranchModel and returns it. The combo box
     * selection is not changed here.
     */
    public String setIBCCode(String code) {
    	ibcCode = code;
    	ibcName = ibcBranchModel.getBranch(ibcCode);
    	return ibcName;
    }

    public String getIBCCode() {
    	return ibcCode;
    }

	public String getBeneficiaryType() {
		return beneficiaryType;
	}

	public void setBeneficiaryType(String beneficiaryType) {
		this.beneficiaryType = beneficiaryType;
	}

	public String getBeneficiaryName() {
		return beneficiaryName;
	}

	public void setBeneficiaryName(String beneficiaryName) {
		this.beneficiaryName = beneficiaryName;
	}

	public String getBeneficiaryIndividualName() {
		return beneficiaryIndividualName;
	}

	public void setBeneficiaryIndividualName(String beneficiaryIndividualName) {
		this.beneficiaryIndividualName = beneficiaryIndividualName;
	}

	public void setBeneficiaryIndividualSurname(String beneficiaryIndividualSurname) {
		this.beneficiaryIndividualSurname = beneficiaryIndividualSurname;
	}

	public String getBeneficiaryIndividualSurname() {
		return beneficiaryIndividualSurname;
	}

	public ComplianceDetailsGroupBox getComplianceDetailsGroupBox() {
		return pnlComplianceDetails;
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
	public String getBeneficiaryAccountNumber() {
		return beneficiaryAccountNumber;
	}
	public void setBeneficiaryAccountNumber(String beneficiaryAccountNumber) {
		this.beneficiaryAccountNumber = beneficiaryAccountNumber;
	}
}
