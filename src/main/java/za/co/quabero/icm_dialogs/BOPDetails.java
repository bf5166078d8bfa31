package za.co.quabero.icm_dialogs;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingConstants;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ButtonSelectionEnum;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ImportDetail;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BOPCatInfo;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BopDetail;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ThirdPartyEntity;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBMessage;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBTextPane;
import za.co.quabero.icm_bop_data.BOPInfo;
import za.co.quabero.icm_bop_data.ICMBOPADCModeller;
import za.co.quabero.icm_bop_data.ICMBOPAdhocDetails;
import za.co.quabero.icm_bop_data.ICMBOPCategoriesModeller;
import za.co.quabero.icm_bop_data.ICMBOPCountryCodes;
import za.co.quabero.icm_bop_data.ICNValidationResult;
import za.co.quabero.icm_fnds_trnsfr.thirdparty.ICMThirdPartyDecisionTable;
import za.co.quabero.icm_util.CurrencyListModeller;
import za.co.quabero.icm_util.SBOracleDates;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.SwiftFieldControl;
import za.co.quabero.validation.control.VerifyAmountField13;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField;
import za.co.quabero.validation.control.VerifyTextField_v2;

/**
 * Panel container for BOP Details such as BOP Code, Amount,
 * Import/Export
 */
public class BOPDetails extends SBGroupBox {

	private static final long serialVersionUID = -1896060866925147544L;
	public static final String SUBJECT_IHQ_PREFIX = "IHQ";
	/**
	 * One-shot flags for the information messages of the three Excon fields: the warn methods show
	 * a message only while its flag is false and then set it, and clearBOPFields,
	 * clearBOPFieldsExceptBOPCodeAndDescription or the public setters put it back to false so the
	 * message can appear again.
	 */
	private boolean fieldInfoDisplayedForADInternalAuthNumberOrSarbAuthApplicationNumber = false;
	private boolean fieldInfoDisplayedForADInternalAuthNumberDate = false;
	private boolean fieldInfoDisplayedForSarbAuthReferenceNumber = false;
	/**
	 * While true and the BOP code combo is disabled, the first focus gain on the AD internal auth
	 * field passes focus on without a warning; the handler sets this to false, so every later
	 * focus gain shows the warning as usual.
	 */
	private boolean isFirstFocusPossiblyCausedByDropdownDisabled = true;

	/**
	 * The Customs Control Number can, depending on the selected BOP Record for
	 * the transaction, come from the Bank Client panel or from the Third Party
	 * details of this panel, so both values are held here and the appropriate
	 * one is passed on as required.
	 */
	private String customsControlNumberForBankClient = "";
	/**
	 * Filled by setThirdPartyOnScreen from the third party's customs client number;
	 * btnImportInfo_actionPerformed prefers this value over the bank client one when it is
	 * non-blank.
	 */
	private String customsControlNumberForThirdParty = "";
	/**
	 * Account-level indicator. While it is empty, code 833 is refused in
	 * chbBOPCode_actionPerformed (outside operation mode 2), and a South African location needs
	 * code ZZ1 unless this is non-empty and adlaInd is "Y".
	 */
	private String moneyTransferAgentIndicator = "";
	/**
	 * Account-level flag compared case-insensitively with "Y" in isBOPValid and with "Y" or "N" in
	 * setLetterOfUnderTaking; getModel copies it only when the BOP code also asks for it.
	 */
	private String letterOfUnderTaking = "";
	/**
	 * Set by setAnyBopCategoryAllowed. A value of "Y" together with a non-empty agent indicator
	 * lifts the location rule in isBOPValid and leaves the code combo's enabled state alone in
	 * setBOPDetailsEnabled.
	 */
	private String adlaInd = new String();

	SBLabel lblAmount = new SBLabel();
	SBLabel lblBOPCode = new SBLabel();
	// ------------------ Excon
	SBLabel lblAuth = new SBLabel();
	SBLabel lblADInternalAuthNumberOrSarbAuthApplicationNumber = new SBLabel();
	SBLabel lblADInternalAuthNumberDate = new SBLabel();
	SBLabel lblSarbAuthReferenceNumber = new SBLabel();
	SBLabel lblExportControlNum = new SBLabel();
	// ------------------ Import
	SBLabel lblImportControlNum = new SBLabel();
	SBLabel lblLocationCountry = new SBLabel();
	SBLabel lblSubject = new SBLabel();
	SBLabel lblDescription = new SBLabel();
	SBLabel lblReasonOfPayment = new SBLabel();
	SBLabel lblBOPCodeDescription = new SBLabel();
	SBLabel lblStrateReferenceNumber = new SBLabel();

	/**
	 * The reversal widgets are all disabled in jbInit, so their text comes only from the lookup
	 * dialog behind btnReverseDetails or from updateView, and
	 * updateScreenAccordingToBopRecordSelection clears them when the code is not a reversal code.
	 */
	SBLabel lblReverseTRN = new SBLabel();
	SBLabel lblReverseSequenceNr = new SBLabel();
	SBLabel lblReverseBopCode = new SBLabel();
	SBLabel lblReverseAmount = new SBLabel();
	SBButton btnReverseDetails = new SBButton();
	
	SBTextField txtReverseTRN = new SBTextField();
	SBTextField txtReverseSequenceNr = new SBTextField();
	SBTextField txtReverseBopCode = new SBTextField();
	VerifyAmountField13 txtReverseAmount = new VerifyAmountField13();

	/**
	 * Edited in place by ICMDlgTextPane, so its text survives between openings; getModel stores it
	 * upper-cased and trimmed as the reason that could not be categorised.
	 */
	public SBTextPane txaReasonInfo = new SBTextPane();
	SBTextField txtStrateReferenceNumber = new SBTextField();
	SBTextField txtReasonForPayment = new SBTextField();
	/**
	 * Item i of this combo describes item i of chbBOPCode; both handlers translate one selection
	 * into the other purely by that shared index.
	 */
	SBComboBox chbBOPCodeDescription;

	VerifyTextField txtExportControlNum = new VerifyTextField();
	/**
	 * These export-number widgets start disabled and carry focus handlers; only the client number
	 * handler changes text, left-padding it with zeros.
	 */
	SwiftFieldControl txtYear = new SwiftFieldControl();
	SwiftFieldControl txtClientNumber = new SwiftFieldControl();
	SwiftFieldControl txtReferenceNumber = new SwiftFieldControl();
	SBButton btnLoanInformation = new SBButton();
	SBButton btnReasonInformation = new SBButton();
	SBButton btnThirdParty = new SBButton();
	SBButton btnImportInfo = new SBButton();

	/**
	 * Built on demand in btnImportInfo_actionPerformed, then disposed and set back to null when
	 * that handler ends, so each click builds a dialog from the current BOP settings.
	 */
	ICMDlgBOPRecordImportDetails dlgBopRecordImportDetails;
	// Currently held import details, either loaded from the captured record
	// or just captured, stored as a list of ImportDetail objects
	protected ArrayList bopRecordImportDetails;
	ICMDlgPaymentThirdPartyManager dlgThirdPartyDetails;

	/**
	 * Third party captured through btnThirdParty or loaded by updateView; null means none, and
	 * several checks in isBOPValid report it as required in that case.
	 */
	public ThirdPartyEntity thirdParty;
	public ICMDlgBOPLoanInfo loanInfo;
	SBComboBox chbLocationCountry;
	SBComboBox chbBOPCode;
	SBComboBoxICM chbSubject;
	SBTextField txtDescription;
	SBComboBox chbCountrycode;
	CustomsOfficeCodes customsOfficeCodes;
	SBComboBoxICM chbAuthDealer ;

	/**
	 * True while capturing. It decides which fields are enabled and whether dialog results (loan,
	 * import details) are copied back into this panel after the dialog closes.
	 */
	boolean bCaptureMode = false;
	/**
	 * Mode 2 exempts code 833 from the agent-indicator check in chbBOPCode_actionPerformed; the
	 * value is also handed to the import dialog through setupImportDetails.
	 */
	private int operationMode = 0;
	/**
	 * CCYYMMDD text; validateMRN falls back to the system date while this is null or empty.
	 */
	String paymentCapturedDate = "";

	String storedBop1 = new String();
	String storedBop2 = new String();
	String groupHeading;
	String aLocation;
	String exportControlNumber = "";
	String currency = new String();
	/**
	 * Taken from the record in updateView and written unchanged into the model by getModel so the
	 * saved record keeps its sequence.
	 */
	String bopSequenceNumber = ""; // For passing to the get and update save
									// states.

	private String POS_INTEGER_FORMAT = "[0-9]*";
	/**
	 * Failure markers: isUCRFormat1 and isECNFormat2 set the flag for the position that failed to
	 * false; nothing in this class sets them back to true.
	 */
	boolean validateUCRPos4To11 = true;
	boolean validateECRUCRPos0 = true;
	boolean validateUCRPos2To3 = true;
	boolean validateUCRPos11To35 = true;
	boolean validateECNZACMAEXPORTS = true;

	boolean validateECNPos21 = true;
	boolean validateECNPos14To16 = true;
	boolean validateECNPos17To20 = true;

	/**
	 * Set true at the start of isBOPValid and false only after a selected BOP code has passed the
	 * location, agent, import-detail and amount checks; read through getIsBopEmpty.
	 */
	private boolean isBopEmpty = true;

	/**
	 * Loan values last confirmed in the loan dialog or loaded by updateView. Null means never set;
	 * updateScreenAccordingToBopRecordSelection sets them to "" when the chosen code needs no loan
	 * data.
	 */
	String loanRef;
	String loanCurrency;
	String loanAmount;
	String loanInterestRate;
	String loanTenor;

	/**
	 * Up to three digits appended to the IHQ subject: getModel stores the combo text plus this
	 * text, so "IHQ" with "12" becomes "IHQ12", and setSubjectFieldsOnScreen splits it back.
	 */
	public VerifyTextField_v2 txfSubjectSuffixForIHQ = new VerifyTextField_v2(POS_INTEGER_FORMAT);
	public VerifyTextField_v2 txfADInternalAuthNumberOrSarbAuthApplicationNumber = new VerifyTextField_v2(POS_INTEGER_FORMAT);
	public VerifyTextField_v2 txfSarbAuthReferenceNumber = new VerifyTextField_v2();
	SBTextField txtThirdParty = new SBTextField();

	/**
	 * Right-aligned, at most 16 characters; setAmountField sets the decimal places, and
	 * btnImportInfo_actionPerformed overwrites it with the import dialog's total.
	 */
	VerifyAmountField13 txfAmount = new VerifyAmountField13();
	VerifyDateField txfADInternalAuthNumberDate = new VerifyDateField();
	/**
	 * Never placed on the panel; validateMRN writes the eight-digit date into it and uses its
	 * validInput result as the CCYYMMDD check.
	 */
	VerifyDateField txfBOPCapturedDate = new VerifyDateField();

	XYLayout xYLayout1 = new XYLayout();
	XYLayout xYLayout2 = new XYLayout();
	/**
	 * jbInit reads bopADC, countriesCodes and bopCat, none of which this constructor assigns, so
	 * passing false leaves all component setup to the subclass.
	 */
	protected BOPDetails(boolean jbInit) {
		/**
		 * Constructor for subclasses; initialises the components only if asked to.
		 */
		if (jbInit) {
			try {
				jbInit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Owner of the loan, reason, lookup and import dialogs and of the loan message; it stays null
	 * with the first public constructor.
	 */
	JFrame ownerFrame;
	SBOracleDates oracleDates = null;
	/**
	 * Filled at the end of jbInit with four upper-case currency codes mapped to country names;
	 * isCorrectCurrencyCode looks keys up in upper case.
	 */
	HashMap currencyCodeHashMap = new HashMap();
	private String ownerPanel = new String();

	MBOP_BopDetail bopDetail;
	ICMBOPCategoriesModeller bopCat;

	/**
	 * Translates between dealer descriptions shown in chbAuthDealer and dealer codes, in both
	 * directions (getCode and getDesc).
	 */
	ICMBOPADCModeller bopADC;

	// Use this class as a reference holder, not a permanent instantiation of
	// ICMDlgBOPDetails
	ICMDlgBOPDetailsInterface aBOPDetailsInterface;
	/**
	 * Null until initICMDlgBOPAdhocInfo runs; getSubject and getDescription return "" and
	 * setDescription does nothing while it is null.
	 */
	ICMDlgBOPAdhocInfo adhocDialog;

	ICMBOPCountryCodes countriesCodes;
	CurrencyListModeller currencyList;
	ICMBOPAdhocDetails icmBOPAdhocDetails;
	/**
	 * Hidden field; isBOPValid tests its text, which setMoneyTransferIndicator, updateView and the
	 * clear methods keep in line with the account indicator.
	 */
	SBTextField txtmoneyTransferAgentIndicator = new SBTextField();
	SBTextField txtletterOfUnderTaking = new SBTextField();
	
	private static final String TXT_MSG_AGENT_INDICATOR = "Account selected cannot be associated with bop cat 833";
	private static final String TXT_MSG_LU_INDICATOR = "Letter of Undertaking required for Bop Code";
	private static final String TXT_MSG_LU_INDICATOR2 = "Bop Code not allowed for accounts with Letter of Undertaking";
	private static final String TXT_MSG_BC250_ERROR = "Either Passport number or Temporary resident permit number is required for Bop Code.";
	private static final String TXT_MSG_TEMPPERM_XALLOW = "Temporary Resident Permit Number not allowed for Bop Code.";
	private static final String TXT_MSG_PHYSADDR_REQ = "Physical Address required for Bop Code.";
	private static final String TXT_MSG_POSTADDR_REQ = "Postal Address required for Bop Code.";
	private static final String TXT_MSG_TAXNR_REQ = "Tax Number required for Bop Code.";
	private static final String TXT_MSG_DESCRIPTION_REQ = "Description required for Bop Code.";
	private static final String TXT_MSG_SUBJECT_REQ = "Subject required for Bop Code.";

	/**
	 * Leaves ownerFrame and currencyList null. Exceptions from jbInit are printed and swallowed,
	 * so a failed setup still returns a partly built panel.
	 */
	public BOPDetails(String groupHeading, ICMBOPCategoriesModeller bopCat,
			ICMDlgBOPDetailsInterface aBOPDetailsInterface, ICMBOPADCModeller bopADC) {
		this.bopCat = bopCat;
		this.groupHeading = groupHeading;
		this.aBOPDetailsInterface = aBOPDetailsInterface;
		this.bopADC = bopADC;
		this.countriesCodes = new ICMBOPCountryCodes();
		customsOfficeCodes = CustomsOfficeCodes.getInstance();

		try {
			jbInit();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * After building the components it overwrites the import control label with the given number
	 * and runs displayECNUCRNumber for the initial code.
	 */
	public BOPDetails(String groupHeading, ICMBOPCategoriesModeller bopCat,
			ICMDlgBOPDetailsInterface aBOPDetailsInterface, ICMBOPADCModeller bopADC, String importControlNumber, JFrame ownerFrame,
			CurrencyListModeller currencyList) {
		this.bopCat = bopCat;
		this.groupHeading = groupHeading;
		this.aBOPDetailsInterface = aBOPDetailsInterface;
		this.bopADC = bopADC;
		this.countriesCodes = new ICMBOPCountryCodes();
		customsOfficeCodes = CustomsOfficeCodes.getInstance();
		this.ownerFrame = ownerFrame;
		this.currencyList = currencyList;

		try {
			jbInit();
			lblImportControlNum.setText(importControlNumber);
			displayECNUCRNumber(getBOPCode());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public BOPDetails(String groupHeading, ICMBOPCategoriesModeller bopCat,
			ICMDlgBOPDetailsInterface aBOPDetailsInterface, ICMBOPADCModeller bopADC, JFrame ownerFrame, CurrencyListModeller currencyList) {
		this.bopCat = bopCat;
		this.groupHeading = groupHeading;
		this.aBOPDetailsInterface = aBOPDetailsInterface;
		this.bopADC = bopADC;
		this.countriesCodes = new ICMBOPCountryCodes();
		customsOfficeCodes = CustomsOfficeCodes.getInstance();
		this.ownerFrame = ownerFrame;
		this.currencyList = currencyList;

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The bopCat rule is looked up by the selected index as text; with nothing selected the key is
	 * "-1".
	 */
	public boolean enableReason() {
		return bopCat.needReason(chbBOPCode.getSelectedIndex() + "");
	}

	/**
	 * Index 0 and no selection (-1) always give false. When the chosen category needs a loan
	 * reference, tenor or interest rate, a message is shown as a side effect before true is
	 * returned.
	 */
	public boolean enableLoanInfo() {
		int selectedIndex = chbBOPCode.getSelectedIndex();
		if (selectedIndex > 0) {
			String temp = selectedIndex + "";
			if ((bopCat.needLoanRef(temp)) || (bopCat.needLoanTenor(temp)) || (bopCat.needLoanInterestRate(temp))) {
				new SBMessage(ownerFrame, "Important Requirement",
						"Please supply Loan Information for this BOP Catergory");
				return true;
			}
		}
		return false;

	}

	/**
	 * Builds the combos first because the listeners and layout below refer to them. Listeners are
	 * added after the combos are filled, so filling them does not run the selection handlers.
	 */
	private void jbInit() throws Exception {
		this.setLabel(groupHeading);

		chbAuthDealer = new SBComboBoxICM(bopADC.getADCDescriptions());
		chbLocationCountry = new SBComboBox(countriesCodes.getCountryDesc());
		chbBOPCode = new SBComboBox(bopCat.getBOPCodes());
		chbBOPCodeDescription = new SBComboBox(bopCat.getBOPDesc());

		// Prints each dealer code and description pair to standard output; it changes nothing on
		// screen.
		for (int i = 0; i < bopADC.getADCDescriptions().size(); i++) {
			String key = (String) bopADC.getADCDescriptions().get(i);
			String value = bopADC.getCode(key);
			System.out.println(value + "," + key);
		}

		chbCountrycode = new SBComboBox(countriesCodes.getCountryCode());

		txtThirdParty.setEditable(false);
		btnThirdParty.setText("Third Party");
		btnImportInfo.setText("Import Details");

		lblAmount.setText("Amount");
		lblBOPCode.setText("BOP Code");
		btnLoanInformation.setText("Loan Information");
		btnReasonInformation.setText("Reason Information");

		lblImportControlNum.setText("Import Cntrl No.");

		lblLocationCountry.setText("Location Country");
		lblBOPCodeDescription.setText("BOP Description");
		lblSubject.setText("Subject");
		lblDescription.setText("Description");
		lblReasonOfPayment.setText("Payment Reason");
		lblStrateReferenceNumber.setText("Strate Ref. No.");

		// Starts without SDA; updateSubjectList rebuilds the list each time a BOP code is chosen.
		chbSubject = new SBComboBoxICM(buildSubjectList(false));
		txfSubjectSuffixForIHQ.setEnabled(false);
		txtDescription = new SBTextField();
		txtDescription.setMaxLength(100);
		txtStrateReferenceNumber.setMaxLength(30);
		txtStrateReferenceNumber.setEnabled(false);

		txtmoneyTransferAgentIndicator.setMaxLength(30);
		txtmoneyTransferAgentIndicator.setEnabled(false);
		txtmoneyTransferAgentIndicator.setVisible(false);
		// At construction the indicator is still "", so this only takes effect when a subclass has
		// set it beforehand.
		txtmoneyTransferAgentIndicator.setText(this.getMoneyTransferIndicator());
		
		txtletterOfUnderTaking.setMaxLength(30);		
		txtletterOfUnderTaking.setEnabled(false);
		txtletterOfUnderTaking.setVisible(false);
		
		// -----------------------------Start special reference fields

		lblADInternalAuthNumberOrSarbAuthApplicationNumber.setText("AD Internal Auth No. / SARB Auth Appl No.");
		lblAuth.setText("Authorised Dealer");
		lblSarbAuthReferenceNumber.setText("SARB Ref No.");

		txfSarbAuthReferenceNumber.setMaxLength(15);
		txfSubjectSuffixForIHQ.setMaxLength(3);

		txfADInternalAuthNumberOrSarbAuthApplicationNumber.setMaxLength(15);

		txtExportControlNum.setMaxLength(21);
		txtExportControlNum.setEnabled(true);
		txtExportControlNum.setRegExp("[0-9A-Za-z]*");

		txtYear.setMaxLength(1);
		txtYear.setMinLength(1);
		txtYear.setEnabled(false);
		txtYear.setValidCharacters("[0-9 ]*");
		txtYear.addFocusListener(new java.awt.event.FocusAdapter() {

			@Override
			public void focusLost(FocusEvent e) {
				txtYear_focustLost(e);
			}
		});

		chbCountrycode.setEnabled(false);
		chbCountrycode.addFocusListener(new java.awt.event.FocusAdapter() {

			@Override
			public void focusLost(FocusEvent e) {
				chbCountrycode_focustLost(e);
			}
		});

		txtClientNumber.setEnabled(false);
		txtClientNumber.setMaxLength(8);
		txtClientNumber.setValidCharacters("[0-9 ]*");
		txtClientNumber.addFocusListener(new java.awt.event.FocusAdapter() {

			@Override
			public void focusLost(FocusEvent e) {
				txtClientNumber_focusLost(e);
			}
		});

		txtReferenceNumber.setMinLength(1);
		txtReferenceNumber.setMaxLength(24);
		txtReferenceNumber.setEnabled(false);
		txtReferenceNumber.setValidCharacters("[0-9A-Za-z ]*");
		txtReferenceNumber.addFocusListener(new java.awt.event.FocusAdapter() {

			@Override
			public void focusLost(FocusEvent e) {
				txtReferenceNumber_focustLost(e);
			}
		});

		// The layout must be set before the add calls below, which pass XYConstraints of x, y,
		// width and height.
		this.setLayout(xYLayout1);

		btnLoanInformation.setEnabled(false);
		btnReasonInformation.setEnabled(false);
		btnThirdParty.setEnabled(false);
		btnImportInfo.setEnabled(false);
		txtReasonForPayment.setEditable(false);

		lblADInternalAuthNumberDate.setText("AD Internal Auth No. Date");
		txfADInternalAuthNumberDate.setMaxLength(8);

		// -----------------------------End special reference fields

		btnLoanInformation.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				btnLoanInformation_actionPerformed(e);
			}
		});
		btnReasonInformation.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				btnReasonInformation_actionPerformed(e);
			}
		});
		btnThirdParty.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				btnThirdParty_actionPerformed(e);
			}
		});
		btnImportInfo.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				btnImportInfo_actionPerformed(e);
			}
		});
		chbBOPCode.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				chbBOPCode_actionPerformed(e);
			}
		});
		chbSubject.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				chbSubject_actionPerformed(e);
			}
		});
		chbBOPCodeDescription.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				chbBOPCodeDescription_actionPerformed(e);
			}
		});

		xYLayout1.setHeight(450);
		xYLayout1.setWidth(809);
		txfADInternalAuthNumberOrSarbAuthApplicationNumber.addFocusListener(new java.awt.event.FocusAdapter() {

			@Override
			public void focusGained(FocusEvent e) {
				txfADInternalAuthNumberOrSarbAuthApplicationNumber_focusGained(e);
			}
		});
		txfADInternalAuthNumberDate.addFocusListener(new java.awt.event.FocusAdapter() {

			@Override
			public void focusGained(FocusEvent e) {
				txfADInternalAuthNumberDate_focusGained(e);
			}
		});
		txfSarbAuthReferenceNumber.addFocusListener(new java.awt.event.FocusAdapter() {

			@Override
			public void focusGained(FocusEvent e) {
				txfSarbAuthReferenceNumber_focusGained(e);
			}
		});
		chbAuthDealer.addFocusListener(new java.awt.event.FocusAdapter() {

			@Override
			public void focusLost(FocusEvent e) {
				chbAuthDealer_focusLost(e);
			}
		});
		chbSubject.addFocusListener(new java.awt.event.FocusAdapter() {

			@Override
			public void focusLost(FocusEvent e) {
				chbSubject_focusLost(e);
			}
		});

		txtDescription.setEnabled(false);

		txfAmount.setHorizontalAlignment(SwingConstants.RIGHT);
		txfAmount.setMaxLength(16);
		this.add(lblBOPCodeDescription, new XYConstraints(4, 3, 97, -1));
		this.add(lblBOPCode, new XYConstraints(4, 28, 114, -1));
		this.add(chbBOPCode, new XYConstraints(113, 28, 158, -1));
		this.add(lblSubject, new XYConstraints(491, 156, -1, -1));
		this.add(chbSubject, new XYConstraints(557, 156, 135, -1));
		this.add(txfSubjectSuffixForIHQ, new XYConstraints(695, 156, 40, 25));
		this.add(lblDescription, new XYConstraints(491, 187, -1, -1));
		this.add(txtDescription, new XYConstraints(557, 185, 178, -1));

		this.add(lblLocationCountry, new XYConstraints(4, 53, -1, -1));
		this.add(btnThirdParty, new XYConstraints(345, 132, 140, -1));
		this.add(chbLocationCountry, new XYConstraints(113, 54, 158, -1));
		this.add(btnReasonInformation, new XYConstraints(345, 80, 140, -1));
		this.add(lblADInternalAuthNumberOrSarbAuthApplicationNumber, new XYConstraints(345, 28, -1, -1));
		this.add(txfADInternalAuthNumberOrSarbAuthApplicationNumber, new XYConstraints(595, 28, 140, -1));
		this.add(chbBOPCodeDescription, new XYConstraints(113, 3, 622, 20));
		this.add(lblADInternalAuthNumberDate, new XYConstraints(451, 54, -1, -1));
		this.add(txfADInternalAuthNumberDate, new XYConstraints(629, 54, 106, -1));
		this.add(lblAuth, new XYConstraints(491, 80, -1, -1));
		this.add(chbAuthDealer, new XYConstraints(595, 80, 140, -1));
		this.add(btnLoanInformation, new XYConstraints(345, 104, 140, -1));
		this.add(btnImportInfo, new XYConstraints(345, 156, 140, -1));
		this.add(lblAmount, new XYConstraints(4, 83, -1, -1));
		this.add(txfAmount, new XYConstraints(113, 83, 158, -1));
		this.add(lblSarbAuthReferenceNumber, new XYConstraints(491, 108, -1, -1));
		this.add(txfSarbAuthReferenceNumber, new XYConstraints(595, 108, 140, -1));
		this.add(txtThirdParty, new XYConstraints(491, 132, 244, -1));

		this.add(lblStrateReferenceNumber, new XYConstraints(475, 208, 158, -1));
		this.add(txtStrateReferenceNumber, new XYConstraints(557, 208, 178, -1));
		// These hidden fields sit at the same spots as the reverse TRN and sequence fields; they
		// stay invisible, so only the reversal fields show there.
		this.add(txtmoneyTransferAgentIndicator, new XYConstraints(113, 133, 158, -1));
		this.add(txtletterOfUnderTaking, new XYConstraints(113, 158, 158, -1));
		
		lblReverseTRN.setText("Reverse TRN");
		lblReverseSequenceNr.setText("Reverse Sequence");
		lblReverseBopCode.setText("Previous BOPCode");
		lblReverseAmount.setText("Previous Amount");
		txtReverseTRN.setMaxLength(24);
		txtReverseTRN.setEnabled(false);
		txtReverseSequenceNr.setMaxLength(24);
		txtReverseSequenceNr.setEnabled(false);
		txtReverseBopCode.setMaxLength(24);
		txtReverseBopCode.setEnabled(false);
		txtReverseAmount.setMaxLength(24);
		txtReverseAmount.setEnabled(false);
		btnReverseDetails.setEnabled(false);
		btnReverseDetails.setText("Reverse Details");
		btnReverseDetails.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btnReverseDetails_actionPerformed(e);
			}
		});
		
		this.add(lblReverseTRN, new XYConstraints(4, 133, 158, -1));
		this.add(lblReverseSequenceNr, new XYConstraints(4, 158, 158, -1));
		this.add(lblReverseBopCode, new XYConstraints(4, 183, 158, -1));
		this.add(lblReverseAmount, new XYConstraints(4, 208, 158, -1));
		this.add(txtReverseTRN, new XYConstraints(113, 133, 158, -1));
		this.add(txtReverseSequenceNr, new XYConstraints(113, 158, 158, -1));
		this.add(txtReverseBopCode, new XYConstraints(113, 183, 158, -1));
		this.add(txtReverseAmount, new XYConstraints(113, 208, 158, -1));
		this.add(btnReverseDetails, new XYConstraints(120, 108, 140, -1));
		
		setContextHelp();

		// Keys are upper-case currency codes and values country names; isCorrectCurrencyCode only
		// tests the key.
		currencyCodeHashMap.put("LSL", "LESOTHO");
		currencyCodeHashMap.put("SZL", "SWAZILAND");
		currencyCodeHashMap.put("NAD", "NAMIBIA");
		currencyCodeHashMap.put("BWP", "BOTSWANA");

	}

	/**
	 * Index 0 is the empty entry meaning no subject. With false the list is "", YES, NO, DTMC,
	 * IHQ, ZAMBIAN GRAIN (six items); with true SDA is inserted at index 4, giving seven items.
	 */
	private Vector<String> buildSubjectList(boolean sdaInclude) {
		Vector<String> subjects = new Vector<String>();
		subjects.add(0, "");
		subjects.add(1, "YES");
		subjects.add(2, "NO");
		subjects.add(3, "DTMC");
		if (sdaInclude) {
			subjects.add(4, "SDA");
			subjects.add(5, SUBJECT_IHQ_PREFIX);
			subjects.add(6, "ZAMBIAN GRAIN");
		} else {
			subjects.add(4, SUBJECT_IHQ_PREFIX);
			subjects.add(5, "ZAMBIAN GRAIN");
		}

		return subjects;
	}

	public String getADInternalAuthNumberOrSarbAuthApplicationNumber() {
		return txfADInternalAuthNumberOrSarbAuthApplicationNumber.getText().trim();
	}

	/**
	 * Returns null when nothing is selected, for example right after clearBOPFields.
	 */
	public String getBOPCode() {
		return (String) chbBOPCode.getSelectedItem();
	}

	void setAmountField(int noOfDecimals) {
		txfAmount.setDecimalPlaces(noOfDecimals);
	}

	void setToCurrecyAmount(String amount) {
		txfAmount.setText(amount);
	}

	/**
	 * Blank or "0" becomes "" and leaves the reason button as it is; any other code asks bopCat
	 * with the code text itself. The combo selection is not changed here.
	 */
	public void setBOPCode(String bopCode) {
		if ((bopCode.trim().length() == 0) || bopCode.trim().equalsIgnoreCase("0")) {
			bopCode = "";
		} else {
			btnReasonInformation.setEnabled(bopCat.needReason(bopCode));
		}
		displayECNUCRNumber(bopCode);
	}

	public void setBOPDesc(String bopDesc) {
		if (bopDesc == null) {
			bopDesc = "";
		}

	}

	/**
	 * The combo holds descriptions, so the code is converted first; null selects the empty entry.
	 */
	public void setLocationCountry(String countryCode) {
		if (countryCode == null) {
			chbLocationCountry.setSelectedItem("");
		} else {
			String countryDesc = countriesCodes.getCountryDesc(countryCode);
			chbLocationCountry.setSelectedItem(countryDesc);
		}
	}

	/**
	 * A null selection is treated as "" before the description is converted back to a code.
	 */
	public String getLocationCountry() {
		String locationCountry = (chbLocationCountry.getSelectedItem() != null ? chbLocationCountry.getSelectedItem()
				.toString() : "");
		return countriesCodes.getCountryCode(locationCountry);
	}

	public String getExportYear() {
		return (txtYear.getText() != null ? txtYear.getText() : "");
	}

	public String getExportCountryCode() {
		return (chbCountrycode.getSelectedItem() != null ? chbCountrycode.getSelectedItem().toString() : "");
	}

	public String getExportClientNumber() {
		return (txtClientNumber.getText() != null ? txtClientNumber.getText() : "");
	}

	public String getExportReferenceNumber() {
		return (txtReferenceNumber.getText() != null ? txtReferenceNumber.getText() : "");
	}

	/**
	 * Kept separately from the export widgets; only setExportControlNo changes it.
	 */
	public String getExportControlNo() {
		return exportControlNumber;
	}

	public void setExportControlNo(String exportControlNumber) {

		this.exportControlNumber = exportControlNumber;
	}

	/**
	 * Converts the selected description to a dealer code through bopADC.
	 */
	public String getAuthDealerCode() {
		String desc = (String) chbAuthDealer.getSelectedItem();
		return bopADC.getCode(desc);
	}

	/**
	 * Blank or single-space codes leave the current dealer selection untouched; a null code throws
	 * inside the try, and the exception is printed.
	 */
	public void setAuthDealerCode(String authDealerCode) {
		try {
			if (!authDealerCode.equals(" ") && !authDealerCode.equals("")) {
				chbAuthDealer.setSelectedItem(this.bopADC.getDesc(authDealerCode));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Builds a new dialog each time, pre-filled from the held loan strings (null ones skipped),
	 * with required flags from bopCat by the selected index. Results are read right after show
	 * returns, and only in capture mode when OK was pressed.
	 */
	void btnLoanInformation_actionPerformed(ActionEvent e) {
		loanInfo = new ICMDlgBOPLoanInfo(ownerFrame, "BOP Loan Information", true, currencyList, getBOPCode());

		if (loanRef != null) {
			loanInfo.txfLoanRef.setText(loanRef);
		}

		if (loanCurrency != null) {
			loanInfo.chbLoanCurrency.setSelectedItem(loanCurrency);
		}

		if (loanAmount != null) {
			loanInfo.txfLoanAmount.setText(loanAmount);
		}

		if (loanTenor != null) {
			loanInfo.setLoanTenorFields(loanTenor);
		}

		if (loanInterestRate != null) {
			loanInfo.setLoanInterestRateFields(loanInterestRate);
		}

		int index = chbBOPCode.getSelectedIndex();
		String temp = index + "";
		loanInfo.setLoanRefRequired(bopCat.needLoanRef(temp));
		loanInfo.setLoanIntestRateRequired(bopCat.needLoanInterestRate(temp));
		loanInfo.setLoanTenorRequired(bopCat.needLoanTenor(temp));
		loanInfo.setCaptureMode(bCaptureMode);
		loanInfo.show();

		if (bCaptureMode) {
			if (ButtonSelectionEnum.OK.equals(loanInfo.getButtonClicked())) {
				loanRef = loanInfo.txfLoanRef.getText();
				loanCurrency = (String) loanInfo.chbLoanCurrency.getSelectedItem();
				loanAmount = loanInfo.txfLoanAmount.getText();

				String space = " ";
				// Period, rate name and rate joined by single spaces and trimmed: "3", "RATE",
				// "1.5" gives "3 RATE 1.5"; with an empty period the leading space is trimmed,
				// giving "RATE 1.5".
				loanInterestRate = (loanInfo.txfInterBankRatePeriod.getText().trim() + space
						+ loanInfo.chbInterBankRateDropdown.getSelectedItem().toString().trim() + space + loanInfo.txfInterestRate
						.getText().trim()).trim();
				loanInterestRate = loanInterestRate.trim();

				// An on-demand tenor is stored as the literal "ON DEMAND" instead of the tenor
				// text.
				if (loanInfo.chkboxLoanTenorOnDemand.isSelected()) {
					loanTenor = "ON DEMAND";
				} else {
					loanTenor = loanInfo.txfLoanTenor.getText();
				}
			}
		}
	}

	/**
	 * Comes from the adhoc dialog, not from chbSubject.
	 */
	public String getSubject() {
		return (adhocDialog != null ? adhocDialog.getSubject() : "");
	}

	public void setPaymentCapturedDate(String capturedDate) {
		paymentCapturedDate = capturedDate;
	}

	public String getPaymentCapturedDate() {
		return paymentCapturedDate;
	}

	public void setDescription(String description) {
		if (adhocDialog != null) {
			adhocDialog.setDescription(description);
		}
	}

	public String getDescription() {
		return (adhocDialog != null ? adhocDialog.getDescription() : "");
	}

	/**
	 * Hides the auth number, dealer and date widgets; the SARB reference field and its label stay
	 * visible.
	 */
	public void setExconInfoInvisable() {
		lblADInternalAuthNumberOrSarbAuthApplicationNumber.setVisible(false);
		lblAuth.setVisible(false);
		txfADInternalAuthNumberOrSarbAuthApplicationNumber.setVisible(false);
		chbAuthDealer.setVisible(false);
		lblADInternalAuthNumberDate.setVisible(false);
		txfADInternalAuthNumberDate.setVisible(false);
	}

	/**
	 * Runs its checks in a fixed order; the first failure shows a message, focuses the field
	 * concerned and returns false, so later checks never run. It needs a BOP code selection, since
	 * the selected item is converted with toString.
	 */
	public boolean isBOPValid() {
		// Not performing validation on Loan Information
		boolean bopValid = true;
		this.isBopEmpty = true;
		String BOPCode = chbBOPCode.getSelectedItem().toString();
		String amount = txfAmount.getText();
		String creationDate = txfADInternalAuthNumberDate.getText();
		String locationCountry = (String) chbLocationCountry.getSelectedItem();
		this.aLocation = countriesCodes.getCountryCode(locationCountry);

		String reference = txfADInternalAuthNumberOrSarbAuthApplicationNumber.getText();
		String authDealer = (String) chbAuthDealer.getSelectedItem();
		String authDealerCode = bopADC.getCode(authDealer);

		// No BOP code passes only when the amount is blank or "0.00" and no location is chosen:
		// amount "0.00" with location "" is valid, and isBopEmpty stays true.
		if ((BOPCode.equals(""))) {
			if (amount.trim().length() == 0 || amount.equalsIgnoreCase("0.00")) {
				if ((this.aLocation != null) && !(this.aLocation.equals(""))) {
					MessageBox.error(this, "BOP category must be selected if location country is selected");
					chbBOPCode.requestFocus();
					return false;
				}
				bopValid = true;
			} else {
				MessageBox.error(this, "BOP category must be selected if amount is entered");
				chbBOPCode.requestFocus();
				bopValid = false;
				return bopValid;
			}
		} else {
			if ((aLocation == null) || (aLocation.equals(""))) {
				MessageBox.error(this, "Location country must be entered if a BOP category has been selected");
				chbLocationCountry.requestFocus();
				bopValid = false;
				return bopValid;
			} else if (
			(moneyTransferAgentIndicator.isEmpty() || !adlaInd.equalsIgnoreCase("Y")) &&				
			(aLocation != null && aLocation.equalsIgnoreCase("ZA") && !BOPCode.equalsIgnoreCase("ZZ1"))) {
				MessageBox.error(this, "Location country may not be South Africa if BOP Code ZZ1 is not selected.");
				chbLocationCountry.requestFocus();
				bopValid = false;
				return bopValid;
			}

			// All category rules below are keyed by the selected index as text, which relies on
			// bopCat's lists being in the same order as the combo.
			int startIndex = chbBOPCode.getSelectedIndex();
			String temp = startIndex + "";
			boolean allowINV = bopCat.needICNFormatAsINV(temp);
			boolean allowMRN = bopCat.needICNFormatAsMRN(temp);
			boolean agentIndicatorRequired = bopCat.needMoneyTransferAgentIndicator(temp);
			String BOPCodeLetterOfUnderTaking = bopCat.needLetterOfUnderTaking(temp);
			boolean needCustomerClientNumber = bopCat.needCustomsClientNumber(temp);

			System.out.println("Money Transfer Agent settings: Bop Code Setting [" +
					agentIndicatorRequired + "], Account Money Transfer setting = [" +
					txtmoneyTransferAgentIndicator.getText() + "]");			
			if (agentIndicatorRequired && txtmoneyTransferAgentIndicator.getText().isEmpty()){
				MessageBox.error(this, TXT_MSG_AGENT_INDICATOR);
				btnImportInfo.requestFocus();
	
				bopValid = false;
				return bopValid;				
			}

			System.out.println("LoU settings: Bop Code Setting [" +
					BOPCodeLetterOfUnderTaking + "], Account LoU setting = [" +
					this.getLetterOfUnderTaking() + "]");
			// Import details are required for INV or MRN categories unless both the account and
			// the code have letter of undertaking "Y"; with both "Y" an empty list passes.
			if (( !(getLetterOfUnderTaking().equalsIgnoreCase("Y") &&
				BOPCodeLetterOfUnderTaking.equalsIgnoreCase("Y")) ) &&
				((allowINV == true) || (allowMRN == true)) && ((this.bopRecordImportDetails == null) || (this.bopRecordImportDetails.size() == 0))) {
				MessageBox.error(this, "Import Details are mandatory for selected BOP category. Please provide import details.");
				btnImportInfo.requestFocus();
				bopValid = false;
				return bopValid;
			} else if (amount.equals("") || amount.equals("0.00")) {
				MessageBox.error(this, "Amount must be entered if a BOP category has been selected");
				txfAmount.requestFocus();
				bopValid = false;
				return bopValid;
			} else {
				this.isBopEmpty = false;
			}
		}

		// Both helpers may show their own messages; they are run only after the code, location and
		// amount checks have passed.
		boolean subjectValid = isSubjectRequirementValidated();
		if (subjectValid == false) {
			bopValid = false;
			return bopValid;
		}

		boolean strateRefNumberValid = isStrateRefNumberRequirementValidated();
		if ( strateRefNumberValid == false) {
			bopValid = false;
			return bopValid;
		}

		// A single space in the reference or dealer counts as empty for the pairing rule that
		// follows.
		if (reference.equals(" ")) {
			reference = "";
		}
		if (authDealer == " ") {
			authDealer = "";
		}
		if (authDealer == null) {
			authDealer = "";
		}
		// Dealer and reference must be given together: a dealer without a reference, or a
		// reference without a dealer, fails.
		if (authDealer.trim().length() == 0) {
			if (reference.trim().length() == 0) {
				bopValid = true;
			} else {
				MessageBox.error(this,
						"An authorising dealer must be selected if an AD Internal Auth No./SARB Auth Appl No. is entered");
				bopValid = false;
				chbAuthDealer.requestFocus();
				return bopValid;
			}
		} else {
			if (reference.trim().length() != 0) {
				bopValid = true;
			} else {
				MessageBox.error(this,
						"AD Internal Auth No/SARB Auth Application No. must be entered if an authorising dealer has been selected.");
				bopValid = false;
				txfADInternalAuthNumberOrSarbAuthApplicationNumber.requestFocus();
				return bopValid;
			}
		}

		// Excon validation
		if ((txfADInternalAuthNumberOrSarbAuthApplicationNumber.getText().trim().length() > 0)
				&& (txfADInternalAuthNumberDate.getText().trim().length() == 0)
				&& (txfSarbAuthReferenceNumber.getText().trim().length() == 0)) {
			bopValid = false;
			MessageBox.error(this,
					"Either 'AD Internal Auth No. Date' or 'SARB Ref No.' must be entered if an 'AD Internal Auth No./SARB Auth Application No.' is entered.");
			txfADInternalAuthNumberOrSarbAuthApplicationNumber.requestFocus();
			return bopValid;
		}

		if ((txfADInternalAuthNumberOrSarbAuthApplicationNumber.getText().trim().length() == 0)
				&& (txfADInternalAuthNumberDate.getText().trim().length() > 0)) {
			bopValid = false;
			MessageBox.error(this,
					"An 'AD Internal Auth No.' must be entered if an 'AD Internal Auth No. Date' has been entered.");
			txfADInternalAuthNumberOrSarbAuthApplicationNumber.requestFocus();
			return bopValid;
		}

		if ((txfADInternalAuthNumberOrSarbAuthApplicationNumber.getText().trim().length() == 0)
				&& (txfSarbAuthReferenceNumber.getText().trim().length() > 0)) {
			bopValid = false;
			MessageBox.error(this,
					"'SARB Auth Application No.' must be entered if a 'SARB Ref No.' has been entered.");
			txfADInternalAuthNumberOrSarbAuthApplicationNumber.requestFocus();
			return bopValid;
		}

		// The date must pass SBUtils.checkDate as CCYYMMDD and must not be in the future according
		// to SBOracleDates.
		if (txfADInternalAuthNumberDate.getText().trim().length() > 0) {
			if (!SBUtils.checkDate(txfADInternalAuthNumberDate.getText().trim())) {
				bopValid = false;
				MessageBox.error(this, "'AD Internal Auth No. Date' - Invalid date format - date format CCYYMMDD");
				txfADInternalAuthNumberDate.requestFocus();
				return bopValid;
			}
			else {
				if ( SBOracleDates.isFutureDate(txfADInternalAuthNumberDate.getText().trim()) ) {
					bopValid = false;
					MessageBox.error(this, "'AD Internal Auth No. Date' - Future dates not allowed, only dates in the past.");
					txfADInternalAuthNumberDate.requestFocus();
					return bopValid;
				}
			}
		}
	
		// After the checks above, a filled auth number must have exactly one of the date and the
		// SARB reference.
		if ((txfADInternalAuthNumberDate.getText().trim().length() > 0)
				&& (txfSarbAuthReferenceNumber.getText().trim().length() > 0)) {
			bopValid = false;
			MessageBox.error(this, "Entering both 'AD Internal Auth No. Date' and 'SARB Ref No.' is not allowed.");
			txfADInternalAuthNumberDate.requestFocus();
			return bopValid;
		}

		if ( txfSarbAuthReferenceNumber.getText().trim().length() > 0 ) {
			if (false==isValidSarbAuthReferenceNumberFormat(txfSarbAuthReferenceNumber.getText())) {
				bopValid = false;
				MessageBox.error(this, getInvalidSarbAuthReferenceNumberFormatErrorMessage());
				txfSarbAuthReferenceNumber.requestFocus();
				return bopValid;
			}		
		}
		
		// The dealer whose code is 99 needs a SARB reference number.
		if ((authDealerCode != null) && authDealerCode.equalsIgnoreCase("99")
				&& (txfSarbAuthReferenceNumber.getText().trim().length() == 0)) {
			bopValid = false;
			MessageBox.error(this, "SARB Reference Number required for Authorised Dealer");
			txfSarbAuthReferenceNumber.requestFocus();
			return bopValid;
		}
		
		// Check that either passport number or temporary resident permit number is provided.
		if (BOPCode.equalsIgnoreCase("250")){
			if (this.thirdParty == null){
				MessageBox.error(this, TXT_MSG_BC250_ERROR);
				bopValid = false;
				return bopValid;				
			}
			else if ((thirdParty.getPassPortNumber().trim().length() == 0)&&
					(thirdParty.getTemporalResidencePermit().trim().length() == 0)){
				MessageBox.error(this, TXT_MSG_BC250_ERROR);
				bopValid = false;
				return bopValid;				
			}
		}
		
		// The decision table gives per-code indicators: "N" for the permit means a third party
		// must have an empty permit number, and "M" for the physical address makes the third party
		// and the fields below mandatory. Without a third party the permit check is skipped.
		ICMThirdPartyDecisionTable tpdt = new ICMThirdPartyDecisionTable();
		
		// If tempPermitAllowedIndicator is "N", then the temp permit number should be empty
		String tempPermitAllowedIndicator = tpdt.getTempPermitAllowedIndicator(BOPCode);
		String physicalAddressRequired = tpdt.getPhysicalAddress(BOPCode);
		if (this.thirdParty != null){ 
			if (tempPermitAllowedIndicator.equalsIgnoreCase("N")){
				if (thirdParty.getTemporalResidencePermit().trim().length()==0){
				}
				else {
					MessageBox.error(this, TXT_MSG_TEMPPERM_XALLOW);
					bopValid = false;
					return bopValid;
				}
			}
		}

		// If the physical address indicator is "M", the Third Party with its Physical and
		// Postal Addresses, tax number, subject and description must be provided
		if (physicalAddressRequired.equalsIgnoreCase("M")){
			if (this.thirdParty == null){
				MessageBox.error(this, "Third Party is mandatory for selected BOP category. Please provide third party details.");
				bopValid = false;
				return bopValid;				
			}
			else if (thirdParty.getStreetAddressLine1().trim().length()==0){
				MessageBox.error(this, TXT_MSG_PHYSADDR_REQ);
				bopValid = false;
				return bopValid;								
			}
			// Check postal address line
			else if (this.thirdParty == null || thirdParty.getPostalAddressLine1().trim().length()==0){ 
				MessageBox.error(this, TXT_MSG_POSTADDR_REQ);
				bopValid = false;
				return bopValid;								
			}
			// Check tax number
			else if (this.thirdParty == null || thirdParty.getTaxNumber().trim().length()==0){ 
				MessageBox.error(this, TXT_MSG_TAXNR_REQ);
				bopValid = false;
				return bopValid;								
			}
			// Check Tax Number
			else if (this.thirdParty == null || thirdParty.getTaxNumber().trim().length()==0){ 
				MessageBox.error(this, TXT_MSG_TAXNR_REQ);
				bopValid = false;
				return bopValid;								
			}
			// Check the subject
			else if (null==chbSubject.getSelectedItem() || (chbSubject.getSelectedItem().toString() + txfSubjectSuffixForIHQ.getText()).trim().length()==0){ 
				MessageBox.error(this, TXT_MSG_SUBJECT_REQ);
				bopValid = false;
				return bopValid;								
			}
			// Check description 
			else if (null==txtDescription || txtDescription.getText().trim().length()==0){ 
				MessageBox.error(this, TXT_MSG_DESCRIPTION_REQ);
				bopValid = false;
				return bopValid;								
			}
			
		}

		// A reversal TRN requires the previous code and amount, a current amount not above the
		// previous one, and a code equal to the previous code's first character followed by "00".
		if (!(txtReverseTRN.getText().trim().length() == 0)){
			
			if (txtReverseBopCode.getText().trim().length() == 0){
				MessageBox.error(this, "Previous Bop Code required");
				bopValid = false;
				return bopValid;				
			}
			
			if (txtReverseAmount.getText().trim().length() == 0){
				MessageBox.error(this, "Previous Amount required");
				bopValid = false;
				return bopValid;				
			}
			
			try{
				
				// The amounts are compared as decimals. Any text that will not parse, including an
				// empty current amount, drops into the catch block below and fails validation with
				// a generic message.
				BigDecimal previousAmount = new BigDecimal(txtReverseAmount.getText().trim());
				BigDecimal currentAmount = new BigDecimal(amount.trim());
				
				if (currentAmount.compareTo(previousAmount) > 0){
					MessageBox.error(this, "Bop Code amount may not exceed reverse amount.");
					bopValid = false;
					return bopValid;					
				}
				
			}
			catch (Exception e)
			{
				e.printStackTrace();
				MessageBox.error(this, "Error with Bop amount and reverse amount validation.");
				bopValid = false;
				return bopValid;
			}
			
			// Previous code "401" gives "400", so only BOP code 400 is accepted; the earlier check
			// guarantees the previous code is not blank.
			if (!(BOPCode.equalsIgnoreCase(txtReverseBopCode.getText().trim().substring(0,1)+"00"))){
				MessageBox.error(this, "Invalid reversal bop code selected.");
				bopValid = false;
				return bopValid;								
			}
		}
		
		return bopValid;
	}
	
	/**
	 * These three ask bopCat with the selected index as text, like the other category rules.
	 */
	public  boolean isVatRequired(){
		String BOPCode = chbBOPCode.getSelectedIndex()+"" ;
		return bopCat.needVATNumber(BOPCode);
	}
	
	public  boolean isTaxRequired(){
		String BOPCode = chbBOPCode.getSelectedIndex()+"" ;
		return bopCat.needTaxNumber(BOPCode);
	}
	
	public  boolean isTaxClearanceCertificateReferenceRequired(){
		String BOPCode = chbBOPCode.getSelectedIndex()+"" ;
		return bopCat.needTaxClearanceCertificateReference(BOPCode);
	}
	
	/*
	 * Method to validate the subject.
	 */
	private boolean isSubjectRequirementValidated() {

		boolean subjectValid = true;

		/*
		 * If IHQ is selected but no suffix provided, is invalid.
		 */
		if (SUBJECT_IHQ_PREFIX.equalsIgnoreCase(chbSubject.getSelectedItem().toString())
				&& txfSubjectSuffixForIHQ.getText().length() == 0) {
			MessageBox.error(this, "Subject is incomplete");
			subjectValid = false;
			txfSubjectSuffixForIHQ.requestFocus();
		}
		

		/*
		 * Description is mandatory
		 */
		if ((chbSubject.getSelectedItem().toString().length() > 0) && (txtDescription.getText().trim().length() == 0)) {
			MessageBox.error(this, "Description is mandatory for selected Subject.");
			subjectValid = false;
			txtDescription.requestFocus();
		}

		/*
		 * If BOP requires Subject...
		 */
		int startIndex = chbBOPCode.getSelectedIndex();
		String temp = startIndex + "";
		boolean needSubject = bopCat.needSubject(temp);

		if (needSubject) {
			chbSubject.setEnabled(bCaptureMode);

			/*
			 * Check for captured subject.
			 */
			if ((null==chbSubject.getSelectedItem()
					|| (chbSubject.getSelectedItem().toString() + txfSubjectSuffixForIHQ.getText()).trim()
					.length() == 0)) {
				MessageBox.error(this, "Subject is mandatory for selected BOP category.");
				subjectValid = false;
				chbSubject.requestFocus();
			}
			/*
			 * If IHQ is selected but no suffix provided, is invalid.
			 */
			if (SUBJECT_IHQ_PREFIX.equalsIgnoreCase(chbSubject.getSelectedItem().toString())
					&& txfSubjectSuffixForIHQ.getText().length() == 0) {
				MessageBox.error(this, "Subject is incomplete");
				subjectValid = false;
				txfSubjectSuffixForIHQ.requestFocus();
			}

			/*
			 * If subject selected but no description.
			 */
			if ((chbSubject.getSelectedItem().toString().length() > 0) && (txtDescription.getText().trim().length() == 0)) {
				MessageBox.error(this, "Description must be entered if Subject is entered");
				subjectValid = false;
				txtDescription.requestFocus();
			}
		}

		return subjectValid;
	}
	
	/**
	 * Also sets the Strate field's enabled state: capture mode when the code needs it, disabled
	 * otherwise.
	 */
	private boolean isStrateRefNumberRequirementValidated() {		
		boolean strateRefNumberValid = true;
		int startIndex = chbBOPCode.getSelectedIndex();
		String temp = startIndex + "";
		boolean needStrateRefNumber = bopCat.needStrateRefNumber(temp);

		if (needStrateRefNumber) {
			txtStrateReferenceNumber.setEnabled(bCaptureMode);
			/*
			 * Check for captured Strate Reference Number.
			 */
			if (txtStrateReferenceNumber.getText().trim().length() == 0) {
				MessageBox.error(this, "Strate Reference Number must be entered");
				strateRefNumberValid = false;
				txtStrateReferenceNumber.requestFocus();
			}
		} else {
			txtStrateReferenceNumber.setEnabled(false);
		}

		return strateRefNumberValid;
	}

	public static String getCurrentDate() {
		return SBOracleDates.getSystemsDate();
	}

	/**
	 * Validation.matchesRegularExpression returning 0 is taken as a match; any exception it throws
	 * gives false.
	 */
	public boolean isAlphaValue(String value) {
		try {
			int y = Validation.matchesRegularExpression(value, "[A-Za-z]*");
			return y == 0;
		} catch (Exception ex) {
			return false;
		}
	}

	protected boolean isAlphaNumericValue(String value) {
		try {
			int y = Validation.matchesRegularExpression(value, "[0-9A-Za-z]*");
			return y == 0;
		} catch (Exception ex) {
			return false;
		}
	}

	public boolean isNumericValue(String value) {
		try {
			int y = Validation.matchesRegularExpression(value, "[0-9]*");
			return y == 0;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Both values must be all digits; they are compared as longs, so two CCYYMMDD strings compare
	 * in calendar order. True when the BOP date is on or before the import date; non-numeric
	 * input, or digits too long for a long, gives false.
	 */
	public boolean compareBOPdates(String importDate, String BOPDate) {
		boolean result = false;
		if (isNumericValue(importDate)) {
			if (isNumericValue(BOPDate)) {
				try {
					long importDateLong = Long.parseLong(importDate);
					long BOPDateLong = Long.parseLong(BOPDate);

					if (BOPDateLong <= importDateLong) {
						result = true;
					} else {
						result = false;
					}

				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		} else {
			result = false;
		}
		return result;

	}

	/**
	 * Compares the name case-insensitively with four fixed country names.
	 */
	public boolean isCCUCountry(String countryName) {
		boolean valid = false;
		if (countryName.equalsIgnoreCase("Botswana") || countryName.equalsIgnoreCase("Swaziland")
				|| countryName.equalsIgnoreCase("Lesotho") || countryName.equalsIgnoreCase("Namibia")) {
			valid = true;
		} else {
			valid = false;
		}
		return valid;
	}

	protected boolean isValidImportCtrNoEntry(String value) {
		try {
			int y = Validation.matchesRegularExpression(value, "[0-9A-Za-z]*");
			return y == 0;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * The Excon fields follow the capture mode except when code ZZ1 is selected, which forces them
	 * and several other fields off. The code combo's state is changed only when the agent
	 * indicator is empty or adlaInd is not "Y", and then it is enabled only in capture mode with a
	 * non-ZZ1 selection.
	 */
	public void setBOPDetailsEnabled(boolean bCaptureMode) {
		this.bCaptureMode = bCaptureMode;
		boolean enabled = bCaptureMode;
		if(moneyTransferAgentIndicator.isEmpty()|!adlaInd.equalsIgnoreCase("Y"))
		{
			chbBOPCode.setEnabled(bCaptureMode && chbBOPCode.getSelectedItem()!=null && !((String)chbBOPCode.getSelectedItem()).toString().equalsIgnoreCase("ZZ1"));
		}
		chbBOPCodeDescription.setEnabled(chbBOPCode.isEnabled()); // Keep in sync
																	// with the BOP code.
		if(chbBOPCode.getSelectedItem()!=null && (((String) chbBOPCode.getSelectedItem()).toString().equalsIgnoreCase("ZZ1")))
		{
			enabled = false;
			txtDescription.setEnabled(enabled);
			txtStrateReferenceNumber.setEnabled(enabled);
			txtClientNumber.setEnabled(enabled);
			btnThirdParty.setEnabled(enabled);
			btnImportInfo.setEnabled(enabled);
		}
		txfAmount.setEnabled(bCaptureMode);
		// The subject combo is always disabled here; updateScreenAccordingToBopRecordSelection and
		// isSubjectRequirementValidated enable it when the code needs a subject.
		chbSubject.setEnabled(false);
		txfADInternalAuthNumberOrSarbAuthApplicationNumber.setEnabled(enabled);
		chbAuthDealer.setEnabled(enabled);
		txfADInternalAuthNumberDate.setEnabled(enabled);
		txfSarbAuthReferenceNumber.setEnabled(enabled);
		chbLocationCountry.setEnabled(bCaptureMode);
		if(adhocDialog != null)
		adhocDialog.txfDescription.setEnabled(bCaptureMode);
		
	}

	/**
	 * When the panel opens with the code combo disabled, the first focus may land on this field
	 * without the user choosing it, so that focus is passed on once instead of showing the
	 * warning.
	 */
	void txfADInternalAuthNumberOrSarbAuthApplicationNumber_focusGained(FocusEvent e) {
		if (isFirstFocusPossiblyCausedByDropdownDisabled && false==this.chbBOPCode.isEnabled() ) {
			isFirstFocusPossiblyCausedByDropdownDisabled = false;
			txfADInternalAuthNumberOrSarbAuthApplicationNumber.transferFocus();
		}
		else {
			warnADInternalAuthNumberOrSarbAuthApplicationNumber();
		}
	}

	void txfADInternalAuthNumberDate_focusGained(FocusEvent e) {
		warnADInternalAuthNumberDate();
	}

	void txfSarbAuthReferenceNumber_focusGained(FocusEvent e) {
		warnSarbAuthRefNumber();
	}

	void chbAuthDealer_focusLost(FocusEvent e) {
	}

	void chbSubject_focusLost(FocusEvent e) {
	}

	/**
	 * Shown at most once while the flag stays false, and only while the field is still empty.
	 */
	void warnADInternalAuthNumberOrSarbAuthApplicationNumber() {
		if ((txfADInternalAuthNumberOrSarbAuthApplicationNumber.getText().trim().length() == 0)
				&& (false == this.fieldInfoDisplayedForADInternalAuthNumberOrSarbAuthApplicationNumber)) {
			this.fieldInfoDisplayedForADInternalAuthNumberOrSarbAuthApplicationNumber = true;
			MessageBox
					.information(
							this,
							"If a value is entered in this field, either 'AD Internal Auth No. Date' or 'SARB Ref No.' should be entered as well.");
		}
	}

	void warnSarbAuthRefNumber() {
		if ((txfSarbAuthReferenceNumber.getText().trim().length() == 0)
				&& (false == this.fieldInfoDisplayedForSarbAuthReferenceNumber)) {
			this.fieldInfoDisplayedForSarbAuthReferenceNumber = true;
			MessageBox
					.information(this,
							"If a value is entered in this field, the 'SARB Auth Appl No.' should be entered as well.");
		}
	}

	void warnADInternalAuthNumberDate() {
		if ((txfADInternalAuthNumberDate.getText().trim().length() == 0)
				&& (false == this.fieldInfoDisplayedForADInternalAuthNumberDate)) {
			this.fieldInfoDisplayedForADInternalAuthNumberDate = true;
			MessageBox
					.information(this,
							"If a value is entered in this field, the 'AD Internal Auth No.' should be entered as well.");
		}
	}

	/**
	 * Looks the code up in upper case, so "nad" finds "NAD" and returns true; the value found is
	 * only printed.
	 */
	public boolean isCorrectCurrencyCode(String ecnCurrency) {
		if (currencyCodeHashMap != null) {
			if (!currencyCodeHashMap.containsKey(ecnCurrency.toUpperCase())) { // Keys
																				// are
																				// upper case.
				return false;
			} else {
				String selectedCountry = (String) currencyCodeHashMap.get(ecnCurrency.toUpperCase());
				System.out.println("Valid ECN Currency code - Matches the selected country :" + selectedCountry);
				return true;
			}
		}
		return false;
	}

	/*
	 * Pos 0 = numeric i.e. 0-9 Pos 1-2 ZA Pos 3-10 numeric Pos 11-35 = alpha
	 * numeric
	 */
	protected boolean isUCRFormat1(String ecn) {
		if (ecn == null || ecn.trim().equals("")) {
			return false;
		}
		int ecnLength = ecn.length();

		if (ecnLength < 12 || ecnLength > 35)
			return false;

		if (!Character.isDigit(ecn.charAt(0))) {
			this.validateECRUCRPos0 = false;
			return false;
		}

		String substr = ecn.substring(1, 3);
		if (!"ZA".equals(substr.toUpperCase())) {
			this.validateUCRPos2To3 = false;
			return false;
		}

		substr = ecn.substring(3, 11);
		if (!isNumericValue(substr.trim())) {
			this.validateUCRPos4To11 = false;
			return false;
		}

		substr = ecn.substring(11, ecn.length());
		if (!this.isAlphaNumericValue(substr)) {
			this.validateUCRPos11To35 = false;
			return false;
		}

		return true;
	}

	/*
	 * Pos 0 = numeric i.e. 0-9 Pos 1-2 ZA Pos 3-5 = "CMA" Pos 6-12 = "EXPORTS"
	 * Pos 13 to 15 = allowed values LSL,SZL,NAD,BWP Pos 16-19 = 4 numeric value
	 * Pos 20 = value = "N"
	 */
	protected boolean isECNFormat2(String ecn) {
		if (ecn == null || ecn.trim().equals("")) {
			return false;
		}
		int ecnLength = ecn.length();

		if (ecnLength != 21)
			return false;

		String substr;
		String substr2;
		char ch;
		if (!Character.isDigit(ecn.charAt(0))) {
			this.validateECRUCRPos0 = false;
			return false;
		}

		substr = ecn.substring(1, 3);
		if (!"ZA".equals(substr.toUpperCase())) {
			this.validateECNZACMAEXPORTS = false;
			return false;
		}

		substr = ecn.substring(3, 6);
		if (!"CMA".equalsIgnoreCase(substr)) {
			this.validateECNZACMAEXPORTS = false;
			return false;
		}

		substr = ecn.substring(6, 13);
		if (!"EXPORTS".equalsIgnoreCase(substr)) {
			this.validateECNZACMAEXPORTS = false;
			return false;
		}

		substr = ecn.substring(13, 16);
		if (!(substr.equalsIgnoreCase("LSL") || substr.equalsIgnoreCase("SZL") || substr.equalsIgnoreCase("NAD") || substr
				.equalsIgnoreCase("BWP"))) {
			this.validateECNPos14To16 = false;
			return false;
		}

		substr = ecn.substring(16, 20);
		if (!isNumericValue(substr.trim())) {
			this.validateECNPos17To20 = false;
			return false;
		}

		// check last character
		ch = ecn.charAt(20);
		substr2 = ecn.substring(20, 21);
		if (Character.isDigit(ch)) {
			this.validateECNPos21 = false;
			return false;
		}

		if (!substr2.trim().toUpperCase().equals("N")) {
			this.validateECNPos21 = false;
			return false;
		}
		return true;
	}

	/*
	 * Accepts, for lengths 12 to 21:
	 * 1.) digit, "ZA", 8 digits, remainder free
	 * 2.) digit, "ZA", "CMA", "EXPORTS", LSL/SZL/NAD/BWP, DDMM, non-digit (21 long)
	 * 3.) CCYYMMDD (not in the future), 3 letters, numeric remainder
	 */
	protected boolean isUCRorUCR(String ucrEcn) {
		int x = ucrEcn.length();
		if (x < 12 || x > 21)
			return false;

		if (!Character.isDigit(ucrEcn.charAt(0)))
			return false;

		String substr = ucrEcn.substring(1, 3);
		if ("ZA".equals(substr.toUpperCase())) {
			substr = ucrEcn.substring(3, 11);
			try {
				long y = Long.parseLong(substr);
				return true;
			} catch (NumberFormatException ex) {
				// not numeric, check for the CMA export format below
			}

			substr = ucrEcn.substring(3, 6);
			if (!"CMA".equalsIgnoreCase(substr)) {
				return false;
			}

			if (x != 21)
				return false;

			substr = ucrEcn.substring(6, 13);
			if (!"EXPORTS".equalsIgnoreCase(substr)) {
				return false;
			}

			substr = ucrEcn.substring(13, 16);
			if (!(substr.equalsIgnoreCase("LSL") || substr.equalsIgnoreCase("SZL") || substr.equalsIgnoreCase("NAD") || substr
					.equalsIgnoreCase("BWP"))) {
				return false;
			}

			String newSubstr;
			newSubstr = ucrEcn.substring(16, 20);
			if (!isValidDayMonth(newSubstr)) {
				return false;
			}

			if (Character.isDigit(ucrEcn.charAt(20))) {
				return false;
			}


			return true;
		}

		else {
			// The date branch parses the first eight characters strictly; today's date passes
			// because the current time is after midnight. If the part after the three letters is
			// not numeric, control falls through to the final false.
			if (x >= 12) {
				Calendar cal = Calendar.getInstance();

				try {

					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
					// substr here is date....
					substr = ucrEcn.substring(0, 8);
					sdf.setLenient(false);

					java.util.Date dateObject = sdf.parse(substr);

					Calendar calEntered = Calendar.getInstance();
					calEntered.setTime(dateObject);

					if ((cal.equals(calEntered) || (cal.after(calEntered)))) {
						char aChar = ucrEcn.charAt(8);
						char aChar1 = ucrEcn.charAt(9);
						char aChar2 = ucrEcn.charAt(10);

						if ((Character.isLetter(aChar) && Character.isLetter(aChar1) && Character.isLetter(aChar2))) {

							try {
								long y = Long.parseLong(ucrEcn.substring(11));
								return true;
							} catch (NumberFormatException ex) {

							}
						} else {
							return false;
						}
					}

				} catch (ParseException pe) {
					return false;
				}

			}
		}
		return false;
	}

	/**
	 * User has to enter valid value in MMDD format. This is a generic check
	 * method to check for valid such values.
	 */
	protected boolean isValidMonthDay(String mmdd) {
		String mm = mmdd.substring(0, 2);
		String dd = mmdd.substring(2);
		int day;
		int month;
		try {
			day = Integer.parseInt(dd);
			month = Integer.parseInt(mm);

			if (day == 29 && month == 2) {
				return true;
			}

			Calendar cal = Calendar.getInstance();
			// go to the 1st so that changing the month cannot roll over
			cal.set(Calendar.DAY_OF_MONTH, 1);
			if (cal.isLenient()) {
				cal.setLenient(false);
			}

			if ((month - 1) > cal.getActualMaximum(Calendar.MONTH) || month <= 0) {
				return false;
			}
			cal.set(Calendar.MONTH, (month - 1));

			if (day > cal.getActualMaximum(Calendar.DATE) || day <= 0) {
				return false;
			}

			return true;
		} catch (NumberFormatException ex) {
			return false;
		} catch (ArrayIndexOutOfBoundsException ex) {
			return false;
		}
	}

	/**
	 * User has to enter valid value in DDMM format. This is a generic check
	 * method to check for valid such values.
	 */
	protected boolean isValidDayMonth(String ddmm) {
		String dd = ddmm.substring(0, 2);
		String mm = ddmm.substring(2);
		int day;
		int month;
		try {
			day = Integer.parseInt(dd);
			month = Integer.parseInt(mm);

			if (day == 29 && month == 2) {
				return true;
			}

			Calendar cal = Calendar.getInstance();
			// go to the 1st so that changing the month cannot roll over
			cal.set(Calendar.DAY_OF_MONTH, 1);
			if (cal.isLenient()) {
				cal.setLenient(false);
			}

			if ((month - 1) > cal.getActualMaximum(Calendar.MONTH) || month <= 0) {
				return false;
			}
			cal.set(Calendar.MONTH, (month - 1));

			if (day > cal.getActualMaximum(Calendar.DATE) || day <= 0) {
				return false;
			}

			return true;
		} catch (NumberFormatException ex) {
			return false;
		} catch (ArrayIndexOutOfBoundsException ex) {
			return false;
		}
	}

	/**
	 * "0" is shown as a blank field, just as setCreationDate does below.
	 */
	public void setAmount(String amount) {
		if (amount.equals("0"))
		{
			txfAmount.setText("");
		} else {
			txfAmount.setText(amount);
		}
	}

	public String getAmount() {
		return txfAmount.getText();
	}

	public void setCreationDate(String creationDate) {
		if (creationDate.equals("0")) {
			txfADInternalAuthNumberDate.setText("");
		} else {
			txfADInternalAuthNumberDate.setText(creationDate);
		}
	}

	public String getCreationDate() {
		return txfADInternalAuthNumberDate.getText();
	}

	/**
	 * Selecting index -1 leaves no BOP code; chbBOPCode_actionPerformed returns at once on the
	 * null selection. The agent and letter texts are reset from the account values, not cleared,
	 * and the warning flags are reset so the information messages show again.
	 */
	public void clearBOPFields() {
		chbBOPCode.setSelectedIndex(-1);
		chbLocationCountry.setSelectedItem("");
		txfAmount.setText("");

		txfADInternalAuthNumberOrSarbAuthApplicationNumber.setText("");
		txfADInternalAuthNumberDate.setText("");
		chbAuthDealer.setSelectedItem("");
		txfSarbAuthReferenceNumber.setText("");
		txtReasonForPayment.setText("");
		txtStrateReferenceNumber.setText("");

		txtDescription.setText("");
		chbSubject.setSelectedItem("");
		txfSubjectSuffixForIHQ.setText("");
		txtThirdParty.setText("");
		txtThirdParty.setToolTipText("");

		this.bopRecordImportDetails = null;
		this.thirdParty = null;
		
		txtmoneyTransferAgentIndicator.setText(this.getMoneyTransferIndicator());
		txtletterOfUnderTaking.setText(this.getLetterOfUnderTaking());
		
		txtReverseTRN.setText("");
		txtReverseSequenceNr.setText("");
		txtReverseBopCode.setText("");
		txtReverseAmount.setText("");
		fieldInfoDisplayedForADInternalAuthNumberOrSarbAuthApplicationNumber = false;
		fieldInfoDisplayedForADInternalAuthNumberDate = false;
		fieldInfoDisplayedForSarbAuthReferenceNumber = false;
		

		if (adhocDialog != null) {
			adhocDialog.clearAdhocFields();
		}
	}

	/**
	 * Same resets as clearBOPFields except the code and description selections, which are left as
	 * they are.
	 */
	public void clearBOPFieldsExceptBOPCodeAndDescription() {
		chbLocationCountry.setSelectedItem("");
		txfAmount.setText("");

		txfADInternalAuthNumberOrSarbAuthApplicationNumber.setText("");
		txfADInternalAuthNumberDate.setText("");
		chbAuthDealer.setSelectedItem("");
		txfSarbAuthReferenceNumber.setText("");
		txtStrateReferenceNumber.setText("");
		txtReasonForPayment.setText("");

		txtDescription.setText("");
		chbSubject.setSelectedItem("");
		txfSubjectSuffixForIHQ.setText("");
		txtThirdParty.setText("");
		txtThirdParty.setToolTipText("");

		this.bopRecordImportDetails = null;
		this.thirdParty = null;
		
		txtmoneyTransferAgentIndicator.setText(this.getMoneyTransferIndicator());
		txtletterOfUnderTaking.setText(this.getLetterOfUnderTaking());
		
		txtReverseTRN.setText("");
		txtReverseSequenceNr.setText("");
		txtReverseBopCode.setText("");
		txtReverseAmount.setText("");
		
		fieldInfoDisplayedForADInternalAuthNumberOrSarbAuthApplicationNumber = false;
		fieldInfoDisplayedForADInternalAuthNumberDate = false;
		fieldInfoDisplayedForSarbAuthReferenceNumber = false;

		if (adhocDialog != null) {
			adhocDialog.clearAdhocFields();
		}
	}

	public boolean getIsBopEmpty() {
		return isBopEmpty;
	}

	/**
	 * Runs isBOPCatEMEApplicable and ignores its result; the base version returns false, and
	 * subclasses may override it.
	 */
	protected void displayECNUCRNumber(String bopCode) {
		this.isBOPCatEMEApplicable(bopCode);
	}

	public boolean isBOPCatEMEApplicable(String mine) {
		return false;
	}

	/**
	 * True when the category needs an INV or an MRN import control number format.
	 */
	public boolean isBOPCatEMEApplicableDebitLeg(String mine) {
		return (bopCat.needICNFormatAsINV(mine) || bopCat.needICNFormatAsMRN(mine));
	}

	public boolean checkDuplicateCodes() {
		return false;
	}

	/*
	 * MRN format (18 characters):
	 * Digit 1 to 3 - customs office code (not numeric)
	 * Digit 4 to 11 - date CCYYMMDD, not after the payment captured date
	 * Digit 12 to 18 - numeric value
	 */
	public ICNValidationResult validateMRN(String icnNumber) {
		if(icnNumber.length() > 18)
			return ICNValidationResult.MRN_NUMBER_INVALID_LONGER_THAN_MAXIMUM_ALLOWED;
		else if(icnNumber.length() < 18)
			return ICNValidationResult.MRN_NUMBER_INVALID_SHORTER_THAN_MINIMUM_ALLOWED;
		
		String customsOfficeCode = icnNumber.substring(0, 3);
		if (isNumericValue(customsOfficeCode))
		{
			return ICNValidationResult.MRN_NUMBER_INVALID_CUSTOMS_OFFICE_CODE_IS_NUMERIC;
		}

		if (null != customsOfficeCode && customsOfficeCode.length() > 0) {
			if(! customsOfficeCodes.getCustomsOfficeCodes().contains(customsOfficeCode.toUpperCase())) return ICNValidationResult.MRN_NUMBER_INVALID_CUSTOMS_OFFICE_CODE_UNKNOWN;
		}
		
		String dateString = icnNumber.substring(3, 11);
		String finalSequence = icnNumber.substring(11, 18);

		// Check if date is in correct format
		if (!isNumericValue(dateString.trim()))
			return ICNValidationResult.MRN_NUMBER_INVALID_DATE_IS_NON_NUMERIC;

		// Writing into the hidden date field lets its validInput result serve as the CCYYMMDD
		// check; a result other than 0 means the date is invalid.
		txfBOPCapturedDate.setText(dateString);
			
		if (txfBOPCapturedDate.validInput() != 0)
			return ICNValidationResult.MRN_NUMBER_INVALID_DATE_FORMAT_IS_NOT_CCYYMMDD;
		
		String paymentCapturedDate = null;
		if (getPaymentCapturedDate() == null || getPaymentCapturedDate().equalsIgnoreCase(""))
			paymentCapturedDate = getCurrentDate();
		else
			paymentCapturedDate = getPaymentCapturedDate().trim();

		/*
		 * Date check - A future date in ICN would be declared as Invalid
		 */
		if (!compareBOPdates(paymentCapturedDate, dateString))
			return ICNValidationResult.MRN_NUMBER_INVALID_DATE_IS_IN_FUTURE;

		// Check if SEQ NO is in correct format
		if (!isNumericValue(finalSequence))
			return ICNValidationResult.MRN_NUMBER_INVALID_PART_AFTER_DATE_IS_NOT_NUMERIC;

		return ICNValidationResult.MRN_NUMBER_VALID;
	}

	/**
	 * Character.isLetterOrDigit accepts any Unicode letter or digit, unlike the ASCII pattern in
	 * isAlphaNumericValue; null or empty gives false.
	 */
	public boolean isAlphaNumeric(String token)
	{
		if (token == null || token.length() == 0) {
			return false;
		}

		for (int index = 0; index < token.length(); index++) {
			if (!Character.isLetterOrDigit(token.charAt(index))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The code is selected first because its handler clears the subject, reversal and loan fields
	 * of codes that do not need them; the values loaded afterwards are therefore not wiped.
	 */
	public void updateView(MBOP_BopDetail bopDetail) {
		bopSequenceNumber = bopDetail.getBopSequenceNumber(); // Currently for
																// save state
																// purposes only
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
		simpleDateFormat.applyPattern("yyyyMMdd");
		this.bopDetail = bopDetail;
		chbBOPCode.setSelectedItem(bopDetail.getBopCatInfo().getBOPCategory().toString());
		txfAmount.setText(bopDetail.getBopCatInfo().getAmount().toString());
		Date tempDate = bopDetail.getBopCatInfo().getAuthDealerInternalAuthNumberDate();
		if (null != tempDate) {
			txfADInternalAuthNumberDate.setText(simpleDateFormat.format(tempDate));
		}
		txfADInternalAuthNumberOrSarbAuthApplicationNumber.setText(bopDetail.getBopCatInfo()
				.getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber());
		txfSarbAuthReferenceNumber.setText(bopDetail.getBopCatInfo().getSarbAuthReferenceNumber());
		txtStrateReferenceNumber.setText(bopDetail.getBopCatInfo().getStrateReferenceNumber());
		txtmoneyTransferAgentIndicator.setText(bopDetail.getBopCatInfo().getMoneyTransferAgentIndicator());
		// Goes through the setter so the held value, the hidden field and the parent dialog's
		// Yes/No text are updated together.
		this.setLetterOfUnderTaking(bopDetail.getBopCatInfo().getLetterOfUnderTaking());
		txtReverseTRN.setText(bopDetail.getBopCatInfo().getReverseTransactionReferenceNumber());
		txtReverseSequenceNr.setText(bopDetail.getBopCatInfo().getReverseSequenceNumber());
		txtReverseBopCode.setText(bopDetail.getBopCatInfo().getReverseBopCode());
		txtReverseAmount.setText(bopDetail.getBopCatInfo().getReverseAmount());
		
		this.setSubjectFieldsOnScreen(bopDetail.getBopCatInfo().getSubject());
		txtDescription.setText(bopDetail.getBopCatInfo().getDescription());
		this.setThirdPartyOnScreen(bopDetail.getBopCatInfo().getThirdParty());
		// Both combos take the stored country description.
		chbLocationCountry.setSelectedItem(bopDetail.getBopCatInfo().getLocationCountryDescription());
		chbCountrycode.setSelectedItem(bopDetail.getBopCatInfo().getLocationCountryDescription());

		if ((null != bopDetail.getBopCatInfo().getAuthDealerCode())
				&& (bopDetail.getBopCatInfo().getAuthDealerCode().trim().length() > 0)) {
			String authDealerCodeTemp = bopDetail.getBopCatInfo().getAuthDealerCode().trim();
			String authDealer = bopADC.getDesc(authDealerCodeTemp);
			chbAuthDealer.setSelectedItem(authDealer);
		} else {
			chbAuthDealer.setSelectedIndex(-1);
		}

		// =================================
		// Loan information

		if (null != bopDetail.getLoanReference() && false == bopDetail.getLoanReference().equals("")) {

			// A new dialog is filled with all four loan values, while an existing one only gets
			// the reference and currency; the held interest rate and tenor keep their earlier
			// values in that case.
			if (loanInfo == null) {
				 loanRef=bopDetail.getLoanReference();
				 loanCurrency=bopDetail.getLoanCurrency();
				 loanInterestRate=bopDetail.getLoanInterestRate();
				 loanTenor=bopDetail.getLoanTenor();
				loanInfo = new ICMDlgBOPLoanInfo(ownerFrame, "BOP Loan Information", true, currencyList, getBOPCode());
				loanInfo.txfLoanRef.setText(loanRef);				
				loanInfo.setLoanInterestRateFields(loanInterestRate);
				loanInfo.setLoanTenorFields(loanTenor);
				loanInfo.chbLoanCurrency.setSelectedItem(loanCurrency);				
			}
			else
			{
				 loanRef=bopDetail.getLoanReference();
				 loanCurrency=bopDetail.getLoanCurrency();
				loanInfo.txfLoanRef.setText(loanRef);
				loanInfo.chbLoanCurrency.setSelectedItem(loanCurrency);
			}
			btnLoanInformation.setEnabled(true);
		}		

		// =================================

		// Keep the import details and third party of the record being viewed
		if (bopDetail.getBopCatInfo() != null) {
			// The loaded list itself is kept here, whereas getModel puts a new list of new
			// ImportDetail objects into the model.
			this.bopRecordImportDetails = (ArrayList) bopDetail.getBopCatInfo().getImportDetailList();
			this.thirdParty = bopDetail.getBopCatInfo().getThirdParty();
		} else {
			this.bopRecordImportDetails = null;
			this.thirdParty = null;
		}

	}

	/**
	 * A new detail replaces this.bopDetail at once. When bopCat needs a loan field that is blank,
	 * it shows an error, enables the loan button and returns null. A date that is not yyyyMMdd
	 * throws ParseException, and a blank amount throws from BigDecimal.
	 */
	public MBOP_BopDetail getModel() throws ParseException {
		bopDetail = new MBOP_BopDetail();

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat();
		simpleDateFormat.applyPattern("yyyyMMdd");

		bopDetail.setBopSequenceNumber(bopSequenceNumber);

		String BOPCode = chbBOPCode.getSelectedItem().toString();
		String BOPDesc = (String) chbBOPCodeDescription.getSelectedItem();
		String reference = txfADInternalAuthNumberOrSarbAuthApplicationNumber.getText();
		String creationDate = txfADInternalAuthNumberDate.getText();
		String authDealer = "";
		if (null != chbAuthDealer.getSelectedItem()) {
			authDealer = chbAuthDealer.getSelectedItem().toString();
		}
		String authDealerCode = bopADC.getCode(authDealer);
		String sarbRefNo = txfSarbAuthReferenceNumber.getText();

		// Granular loan information
		// ========================================
		int index = chbBOPCode.getSelectedIndex();
		String temp = index + "";

		boolean isLoanRefApplicable = bopCat.needLoanRef(temp);
		boolean isLoanIntRateApplicable = bopCat.needLoanInterestRate(temp);
		boolean isLoanTenorApplicableaApplicable = bopCat.needLoanTenor(temp);
		
		if (isLoanRefApplicable) {
			if (loanRef == null || loanRef.trim().length() == 0) {
				SBException.showError("Please supply Loan Reference for the BOP Details");
				if (btnLoanInformation.isEnabled() == false) {
					btnLoanInformation.setEnabled(true);
				}
				return null;
			}
		}
		if (isLoanIntRateApplicable) {
			if (loanInterestRate == null || loanInterestRate.trim().length() == 0) {
				SBException.showError("Please supply Loan Interest Rate for the BOP Details");
				if (btnLoanInformation.isEnabled() == false) {
					btnLoanInformation.setEnabled(true);
				}
				return null;
			}
		}
		if (isLoanTenorApplicableaApplicable) {
			if (loanTenor == null || loanTenor.trim().length() == 0) {
				SBException.showError("Please supply Loan Tenor for the BOP Details");
				if (btnLoanInformation.isEnabled() == false) {
					btnLoanInformation.setEnabled(true);
				}
				return null;
			}
		}
		// ========================================
		String amount = txfAmount.getText();

		String locationCountry = chbLocationCountry.getSelectedItem().toString();
		String LocaCountry = countriesCodes.getCountryCode(locationCountry);

		String reasonCategorise = txaReasonInfo.getText().toUpperCase().trim();

		MBOP_BOPCatInfo mboP_BopCatInfo = new MBOP_BOPCatInfo();		
		mboP_BopCatInfo.setImportDetailList(cloneArrayOfImportDetail(this.bopRecordImportDetails));
		mboP_BopCatInfo.setThirdParty(this.thirdParty);

		mboP_BopCatInfo.setBOPCategory(BOPCode);
		mboP_BopCatInfo.setAmount(new BigDecimal(amount));

		mboP_BopCatInfo.setLocationCountryDescription(locationCountry);
		mboP_BopCatInfo.setLocationCountryCode(LocaCountry);

		// ===== Authorisation for the BOP
		mboP_BopCatInfo.setAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber(reference, (null != creationDate && creationDate.trim().length() > 0 ? true : false));
		mboP_BopCatInfo.setSarbAuthReferenceNumber(sarbRefNo);

		if (false == (null == creationDate || creationDate.equals(""))) {
			mboP_BopCatInfo.setAuthDealerInternalAuthNumberDate(simpleDateFormat.parse(creationDate));
		}

		mboP_BopCatInfo.setAuthDealerDescription(authDealer);
		mboP_BopCatInfo.setAuthDealerCode(authDealerCode);

		// === Reason information
		mboP_BopCatInfo.setCannotCategoriseReasonInfo(reasonCategorise);

		// The stored subject is the combo text plus the IHQ suffix; the suffix is blank for every
		// other subject.
		mboP_BopCatInfo.setSubject(null!=chbSubject.getSelectedItem() ?  chbSubject.getSelectedItem().toString() + txfSubjectSuffixForIHQ.getText(): "");
		mboP_BopCatInfo.setDescription(txtDescription.getText());
		mboP_BopCatInfo.setStrateReferenceNumber(txtStrateReferenceNumber.getText());
		// The agent indicator and adlaInd are stored only when the category needs them, and the
		// letter of undertaking only when bopCat gives "Y"; otherwise an empty string is stored.
		if(bopCat.needMoneyTransferAgentIndicator(temp))
		{
			mboP_BopCatInfo.setMoneyTransferAgentIndicator(txtmoneyTransferAgentIndicator.getText());
			mboP_BopCatInfo.setAdlaInd(adlaInd);
		}
		else
		{
			mboP_BopCatInfo.setMoneyTransferAgentIndicator("");
		}
		if(bopCat.needLetterOfUnderTaking(temp).equalsIgnoreCase("Y"))
		{
			mboP_BopCatInfo.setLetterOfUnderTaking(this.getLetterOfUnderTaking());
		}
		else 
		{
			mboP_BopCatInfo.setLetterOfUnderTaking("");
		}
		
		mboP_BopCatInfo.setReverseTransactionReferenceNumber(txtReverseTRN.getText());
		mboP_BopCatInfo.setReverseSequenceNumber(txtReverseSequenceNr.getText());
		mboP_BopCatInfo.setReverseBopCode(txtReverseBopCode.getText());
		mboP_BopCatInfo.setReverseAmount(txtReverseAmount.getText());

		// ============================================================
		// Loan Info
		if (null != loanRef && loanRef.equals("") == false) {
			bopDetail.setLoanAmount(new BigDecimal(txfAmount.getText()));
		}
		if (null != loanInterestRate) {
			bopDetail.setLoanInterestRate(loanInterestRate);
		}
		if (null != loanTenor) {
			bopDetail.setLoanTenor(loanTenor);
		}
		bopDetail.setLoanCurrency(loanCurrency);		
		bopDetail.setLoanReference(loanRef);

		// ====================================
		// End Loan Info
		bopDetail.setBopCatInfo(mboP_BopCatInfo);
		return bopDetail;
	}

	public String getCustomsControlNumberForBankClient() {
		return this.customsControlNumberForBankClient;
	}

	/**
	 * Set the Customs Control number as captured initially or the Customs
	 * Control Number captured in the Bank Client details panel
	 * 
	 * @param customsControlNumberForBankClient
	 *            String
	 */
	public void setCustomsControlNumberForBankClient(String customsControlNumberForBankClient) {
		this.customsControlNumberForBankClient = customsControlNumberForBankClient;
	}
	
	/**
	 * The hidden field is kept in step because isBOPValid reads its text, not this field.
	 */
	public void setMoneyTransferIndicator(String moneyTransferAgentIndicator) {
		this.moneyTransferAgentIndicator = moneyTransferAgentIndicator;		
		txtmoneyTransferAgentIndicator.setText(this.moneyTransferAgentIndicator);
	}

	/**
	 * A null value throws at the trim call. A non-blank value mirrored to an ICMDlgBOPDetails
	 * parent shows "Yes" for "Y", "No" for "N" and nothing for anything else; a blank value leaves
	 * the parent's text as it was.
	 */
	public void setLetterOfUnderTaking(String letterOfUnderTaking) {
		this.letterOfUnderTaking = letterOfUnderTaking;
		txtletterOfUnderTaking.setText(this.letterOfUnderTaking);
		if (!this.letterOfUnderTaking.trim().isEmpty() && (this.aBOPDetailsInterface != null)) {
            if (this.aBOPDetailsInterface instanceof ICMDlgBOPDetails) {
                ICMDlgBOPDetails icmDlgBopDetailsTemp = (ICMDlgBOPDetails) this.aBOPDetailsInterface;
                icmDlgBopDetailsTemp.txtletterOfUnderTaking.setText("");
                if (this.letterOfUnderTaking.equalsIgnoreCase("Y")){
                	icmDlgBopDetailsTemp.txtletterOfUnderTaking.setText("Yes");                    
                }
                else if (this.letterOfUnderTaking.equalsIgnoreCase("N")){
                	icmDlgBopDetailsTemp.txtletterOfUnderTaking.setText("No");                    
                }               
            }
        }
		
	}
	
	public void setAnyBopCategoryAllowed(String adlaIndicator)
	{
		this.adlaInd = adlaIndicator;
	}
	public String getCustomsControlNumberForThirdParty() {
		return this.customsControlNumberForThirdParty;
	}

	public String getMoneyTransferIndicator(){
		return this.moneyTransferAgentIndicator;
	}
	public String getLetterOfUnderTaking(){
		return this.letterOfUnderTaking;
	}
	public String getAnyBopCategoryAllowed()
	{
		return this.adlaInd;
	}
	/**
	 * Set the Customs Control number for Third Party as set/entered in the
	 * Third Party Details panel
	 * 
	 * @param customsControlNumberForThirdParty
	 *            String
	 */
	public void setCustomsControlNumberForThirdParty(String customsControlNumberForThirdParty) {
		this.customsControlNumberForThirdParty = customsControlNumberForThirdParty;
	}

	public void setOperationMode(int operationMode) {
		this.operationMode = operationMode;
	}

	
	/**
	 * Null gives null; otherwise each element is cast to ImportDetail and passed to its copy
	 * constructor, keeping the order.
	 */
	public static ArrayList cloneArrayOfImportDetail(ArrayList importList) {
		ArrayList tempList = null;
		if(null!=importList) {
			tempList = new ArrayList();
			Iterator it=importList.iterator();
			while(it.hasNext()) {
				tempList.add(new ImportDetail((ImportDetail)it.next()));
			}
		}
		return tempList;
	}
	
	/**
	 * "IHQ123" selects IHQ with suffix "123", "IHQ" alone selects IHQ with an empty suffix, and
	 * any other value is selected as is. The prefix test is case-sensitive, and null leaves both
	 * widgets untouched.
	 */
	public void setSubjectFieldsOnScreen(String subject) {
		if(null!=subject) {
			subject=subject.trim();
			
			if(subject.startsWith(SUBJECT_IHQ_PREFIX)){
				chbSubject.setSelectedItem(subject.substring(0, 3));
				if ( subject.length()>3) {
					txfSubjectSuffixForIHQ.setText(subject.substring(3, subject.length()));					
				}
				else {
					txfSubjectSuffixForIHQ.setText("");
				}
			}
			else {
				chbSubject.setSelectedItem(subject);
				txfSubjectSuffixForIHQ.setText("");
			}
		}
	}
		
	/**
	 * The field shows name and surname joined by a space, with the same text as its tooltip. A
	 * null third party clears the text but keeps the stored customs number.
	 */
	public void setThirdPartyOnScreen(ThirdPartyEntity thirdPartyTemp) {
		if( null!=thirdPartyTemp) {
			txtThirdParty.setText(thirdPartyTemp.getName() + " " + thirdPartyTemp.getSurname());
			setCustomsControlNumberForThirdParty(thirdPartyTemp.getCustomsClientNumber());
		} else {
			txtThirdParty.setText("");		
		}
		txtThirdParty.setToolTipText(txtThirdParty.getText());				
	}

	public void setFieldInfoDisplayedForADInternalAuthNumberOrSarbAuthApplicationNumber(boolean fieldInfoDisplayedForADInternalAuthNumberOrSarbAuthApplicationNumber) {
		this.fieldInfoDisplayedForADInternalAuthNumberOrSarbAuthApplicationNumber = fieldInfoDisplayedForADInternalAuthNumberOrSarbAuthApplicationNumber;
	}

	public void setFieldInfoDisplayedForADInternalAuthNumberDate(boolean fieldInfoDisplayedForADInternalAuthNumberDate) {
		this.fieldInfoDisplayedForADInternalAuthNumberDate = fieldInfoDisplayedForADInternalAuthNumberDate;
	}

	public void setFieldInfoDisplayedForSarbAuthReferenceNumber(boolean fieldInfoDisplayedForSarbAuthReferenceNumber) {
		this.fieldInfoDisplayedForSarbAuthReferenceNumber = fieldInfoDisplayedForSarbAuthReferenceNumber;
	}

	public void setFirstFocusPossiblyCausedByDropdownDisabled(boolean isFirstFocusPossiblyCausedByDropdownDisabled) {
		this.isFirstFocusPossiblyCausedByDropdownDisabled = isFirstFocusPossiblyCausedByDropdownDisabled;
	}


	/*
     * Valid format: "dddd-nnnnnnnn"
     * - d represents a numeric digit in a year
     * - n represents a numeric digit
     * Following the hyphen, there should be eight (8) digits.
     * Where necessary, zeros may be appended to the left of the digits to ensure the eight
     * digit length.
     * There should be a hyphen between the year and the eight digits.     
     */
    public static boolean isValidSarbAuthReferenceNumberFormat(String sarbAuthReferenceNumber) {
    	boolean result = false;    	
    	if ((null==sarbAuthReferenceNumber) || sarbAuthReferenceNumber.trim().length()==0) {
    		result = true;
    	}
    	else {
    		sarbAuthReferenceNumber = sarbAuthReferenceNumber.trim();
	    	if ( sarbAuthReferenceNumber.length()==13 ) {
    			result = isValidSarbAuthReferenceNumberPartOne(sarbAuthReferenceNumber) &&
    			    	 isValidSarbAuthReferenceNumberPartTwo(sarbAuthReferenceNumber) &&
    			    	 isValidSarbAuthReferenceNumberPartThree(sarbAuthReferenceNumber);	    		
    		}
	   	}
    	return result;
    }
    
    
    /*
     * "dddd" The first four characters have to denote a year.
     */
    private static boolean isValidSarbAuthReferenceNumberPartOne(String sarbAuthReferenceNumber) {
    	boolean result = false;
    	if ( null!=sarbAuthReferenceNumber && is4DigitYearValid(sarbAuthReferenceNumber.substring(0, 4)) ) {
    		result = true;
    	}
    	return result;
    }
    

    /*
     * "-" The 5th character has to be a hyphen. 
     */
    private static boolean isValidSarbAuthReferenceNumberPartTwo(String sarbAuthReferenceNumber) {
    	boolean result = false;
    	if ( null!=sarbAuthReferenceNumber && "-".equalsIgnoreCase(sarbAuthReferenceNumber.substring(4,5)) ) {
    		result = true;
    	}
    	return result;
    }
    

    /*
     * "nnnnnnnn" The characters from the 6th index to the 13th index have to be numeric.
     */
    private static boolean isValidSarbAuthReferenceNumberPartThree(String sarbAuthReferenceNumber) {
    	boolean result = false;
    	if ((null!=sarbAuthReferenceNumber) && isNumeric(sarbAuthReferenceNumber.substring(5,13)) ) {
    		result = true;
    	}
    	return result;
    }
    
	
    /*
     * Checks that the string parses as a year in a strict date.
     */
    private static boolean is4DigitYearValid(String yearString) {
    	boolean result = false;
    	try {    		
	    	String dateFormat = "dd/MM/yyyy";
	    	// Some arbitrary date in the year.
	    	String date = "31/01/"+yearString;
	    	SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);	    	
	    	sdf.setLenient(false);    	
	    	Date d = sdf.parse(date);
	    	result = true;
    	}
    	catch (ParseException e) {
    		e.printStackTrace();
    	}    		
    	return result;
    }
    
    
    /**
     * Empty text fails in parseInt before charAt is reached. Every failure prints a stack trace,
     * and eight digits always fit in an int.
     */
    private static boolean isNumeric(String numberString) {
    	boolean result = false;
    	try {
    		// Integer.parseInt accepts a leading sign, so the first character must also be a
    		// digit.
    		Integer.parseInt(numberString);
    		result = Character.isDigit(numberString.charAt(0));
    	}
    	catch (NumberFormatException e) {
    		e.printStackTrace();
    	}
    	return result;
    }
    
    public static String getInvalidSarbAuthReferenceNumberFormatErrorMessage() {
    	return "Invalid format for SARB Auth Reference Number. Expected format is CCYY-nnnnnnnn. 'CCYY' is a year. 'nnnnnnnn' is a numeric value that may be left-filled with zeroes to ensure 8-digits.";
    }
    
    /**
     * Finds 833 by its position in bopCat's code list, selects the matching description by the
     * same index, then applies the screen rules for that code.
     */
    public void setBopCodeDisable() {
		chbBOPCode.setEnabled(false);
		chbBOPCode.setSelectedIndex(this.bopCat.getBOPCodes().indexOf("833"));
		String bopCode = (String) chbBOPCode.getSelectedItem();
		int startIndex = chbBOPCode.getSelectedIndex();
		String bopDesc = (String) bopCat.getBOPDesc().elementAt(startIndex);
		
		chbBOPCodeDescription.setSelectedItem(bopDesc);

		updateScreenAccordingToBopRecordSelection(bopCode,startIndex);
		
	}

	/**
	 * Later steps override earlier ones: the ZZ1 block near the end disables fields that the
	 * category rules above may have enabled.
	 */
	private void updateScreenAccordingToBopRecordSelection(String bopCode,int startIndex)
	{
		String temp = startIndex + "";
		txtReasonForPayment.setEditable(false);
		this.setBOPCode(bopCode);
		
		boolean needICNFormatAsINV = bopCat.needICNFormatAsINV(temp);
		boolean needICNFormatAsMRN = bopCat.needICNFormatAsMRN(temp);
		boolean needStrateReferenceNumber = bopCat.needStrateRefNumber(temp);
		boolean zz1BopCode = bopCode.equalsIgnoreCase("ZZ1");		

		// Without a subject rule the subject, suffix and description are cleared and disabled so
		// no stale values reach getModel.
		if (bopCat.needSubject(temp)) {
			chbSubject.setEnabled(true);
		} else {
			chbSubject.setSelectedItem("");
			txtDescription.setText("");
			txfSubjectSuffixForIHQ.setText("");
			txtDescription.setEnabled(false);
			chbSubject.setEnabled(false);
		}

		// Import details apply when the BOP category needs an INV or MRN import control number
		boolean enableImportDetailsButton = (needICNFormatAsINV || needICNFormatAsMRN);

		if (enableImportDetailsButton && !zz1BopCode) {
			btnImportInfo.setEnabled(true);
		} else {
			btnImportInfo.setEnabled(false);
		}

		// Index 0 is the first list entry, so the third party button is enabled only for entries
		// after it.
		btnThirdParty.setEnabled(startIndex > 0);

		// When the code needs no loan data, or is ZZ1, the held loan strings become "" so getModel
		// stores nothing from an earlier selection.
		if ( bopCat.needLoanRef(temp) || bopCat.needLoanInterestRate(temp) || bopCat.needLoanTenor(temp)) {
			if( !zz1BopCode ) {
				btnLoanInformation.setEnabled(true);
			}
			else {
				loanRef = "";
				loanCurrency = "";
				loanAmount = "";
				loanTenor = "";
				loanInterestRate = "";
				btnLoanInformation.setEnabled(false);
			}
		}
		else {
			loanRef = "";
			loanCurrency = "";
			loanAmount = "";
			loanTenor = "";
			loanInterestRate = "";	
			btnLoanInformation.setEnabled(false);
		}

		btnReasonInformation.setEnabled(bopCat.needReason(temp));
		txtStrateReferenceNumber.setEnabled(needStrateReferenceNumber);

		if ((((String) chbBOPCode.getSelectedItem()).toUpperCase().equals("ZZ1"))) {
			txtDescription.setEnabled(false);
			txtStrateReferenceNumber.setEnabled(false);
			txtClientNumber.setEnabled(false);
			btnThirdParty.setEnabled(false);
			btnImportInfo.setEnabled(false);
			chbSubject.setEnabled(false);
			txfADInternalAuthNumberOrSarbAuthApplicationNumber.setEnabled(false);
			chbAuthDealer.setEnabled(false);
			txfADInternalAuthNumberDate.setEnabled(false);
			txfSarbAuthReferenceNumber.setEnabled(false);
		}

		  // Reverse Subsequence
		String patternStr = "^\\d{1}[00]+$";
        Pattern pattern = Pattern.compile(patternStr);
        Matcher matcher = pattern.matcher(bopCode);
        boolean matchFound = matcher.matches();
        
		if (matchFound)
		{
			// valid reversal sequence.
			btnReverseDetails.setEnabled(true);
		}
		else
		{
			btnReverseDetails.setEnabled(false);
			txtReverseTRN.setText("");
			txtReverseSequenceNr.setText("");
			txtReverseBopCode.setText("");
			txtReverseAmount.setText("");			
		}
	}



	/**
	 * Rebuilds the subject list; SDA is only offered for BOP codes starting
	 * with 511 or 512.
	 */
	private void updateSubjectList(String bopCode)
	{
    	// Rebuilding the list drops the current subject selection.
    	chbSubject.removeAllItems();
    	// For codes starting 511 or 512 the list gains SDA at index 4, which shifts IHQ and
    	// ZAMBIAN GRAIN down by one. The Vector goes to SBComboBoxICM.addItem(Vector), which adds
    	// each subject.
    	chbSubject.addItem(buildSubjectList(bopCode.startsWith("511") || bopCode.startsWith("512")));
	}
	
	/**
	 * The null check covers selections cleared to index -1. A refused 833 is reset to index 0,
	 * which runs this handler again for that entry. The subject list is rebuilt before the screen
	 * rules run, so their reset of the subject applies to the new list.
	 */
	public void chbBOPCode_actionPerformed(ActionEvent e) {
		if (chbBOPCode.getSelectedItem() == null) {
			return;
		}
		if( this.moneyTransferAgentIndicator.isEmpty() &&((String) chbBOPCode.getSelectedItem()).toString().equalsIgnoreCase("833") && operationMode!=2)
		{
			MessageBox.error(this, "Invalid BOP Category Code used for selected 'From/Contra' account.");
			chbBOPCode.setSelectedIndex(0);			
			chbBOPCode.requestFocus();
		}
		else
		{
			String bopCode = (String) chbBOPCode.getSelectedItem();
			int startIndex = chbBOPCode.getSelectedIndex();
			String bopDesc = (String) bopCat.getBOPDesc().elementAt(startIndex);
			chbBOPCodeDescription.setSelectedItem(bopDesc);
			updateSubjectList(bopCode);
			updateScreenAccordingToBopRecordSelection(bopCode,startIndex);
		}
	}

	/**
	 * Looks up the code at the same index in bopCat's list and selects it, then applies the screen
	 * rules; the tooltip shows the full description.
	 */
	public void chbBOPCodeDescription_actionPerformed(ActionEvent e) {
		String bopDesc = (String) chbBOPCodeDescription.getSelectedItem();
		int startIndex = chbBOPCodeDescription.getSelectedIndex();

		chbBOPCodeDescription.setToolTipText(bopDesc);

		String bopCode = (String) bopCat.getBOPCodes().elementAt(startIndex);
		chbBOPCode.setSelectedItem(bopCode);
		updateScreenAccordingToBopRecordSelection(bopCode,startIndex);
	}


	/**
	 * A non-blank subject enables the description in capture mode; only an IHQ subject also
	 * enables the suffix. Any other subject, or none, clears the suffix, and no subject clears and
	 * disables the description too.
	 */
	public void chbSubject_actionPerformed(ActionEvent e) {
		String subject = (String) chbSubject.getSelectedItem();

		if ( (null != subject) && subject.trim().length()>0 ) {
			txtDescription.setEnabled(bCaptureMode);
			// Only the IHQ subject takes a numeric suffix.
			if( subject.startsWith(SUBJECT_IHQ_PREFIX)) {
				txfSubjectSuffixForIHQ.setEnabled(bCaptureMode);
			}
			else {
				txfSubjectSuffixForIHQ.setText("");
				txfSubjectSuffixForIHQ.setEnabled(false);
			}
		} else {
			txtDescription.setText("");
			txfSubjectSuffixForIHQ.setText("");
			txtDescription.setEnabled(false);
			txfSubjectSuffixForIHQ.setEnabled(false);
		}
	}


	/**
	 * A dialog is created when none exists; if the category needs no loan data, the button is
	 * disabled and the dialog reference dropped. enableLoanInfo may show its message along the
	 * way.
	 */
	public void enableLoan() {
		if(loanInfo == null)
		{
			loanInfo = new ICMDlgBOPLoanInfo(ownerFrame, "BOP Loan Information", true, currencyList, getBOPCode());
		}
	
		if (enableLoanInfo()) {
			 btnLoanInformation.setEnabled(true);
		}
		else
		{
			btnLoanInformation.setEnabled(false);
			loanInfo = null;
		}
	}

	public JFrame getOwnerFrame() {
		return this.ownerFrame;
	}

	public String getOwnerPanel() {
		return this.ownerPanel;
	}

	/**
	 * The base bodies of clearFields and removeBOPCodes are empty; enableBOPInfo calls
	 * removeBOPCodes in capture mode, so that call only matters in a subclass.
	 */
	public void clearFields() {
	}

	public void removeBOPCodes() {
	}

	/**
	 * method to enable BOP Information either to capture or to view.
	 * 
	 * @param bCaptureMode
	 *            boolean
	 */
	public void enableBOPInfo(boolean bCaptureMode) {
		if (bCaptureMode) {
			removeBOPCodes();
		}
	}

	/**
	 * The shared text pane is configured and handed to the dialog, which edits it in place; the
	 * limits are reapplied on every click.
	 */
	public void btnReasonInformation_actionPerformed(ActionEvent e) {
		txaReasonInfo.setMaxLength(100);
		txaReasonInfo.setValidCharacters("[0-9A-Za-z/., ]*");
		ICMDlgTextPane.invoke(this.ownerFrame, "Reason for Payment", true, txaReasonInfo);
	}

	private void btnReverseDetails_actionPerformed(ActionEvent e) {
		
		ICMDlgLookupPrevTransDetails icmBopDetails = new ICMDlgLookupPrevTransDetails(this.ownerFrame, "Previous Transaction Selection", true);
		icmBopDetails.show();
	
		// A result of 1 means a previous transaction was chosen; only then are the four reversal
		// fields filled. The dialog is disposed in both cases.
		if(icmBopDetails.getResult() == 1)
		{
			txtReverseTRN.setText(icmBopDetails.getSelectedTRNnr());
			txtReverseSequenceNr.setText(icmBopDetails.getSelectedSequenceNr());
			txtReverseBopCode.setText(icmBopDetails.getSelectedBopCode());
			txtReverseAmount.setText(icmBopDetails.getSelectedAmount());			
		}
		icmBopDetails.dispose();
	}
	
	/**
	 * The stored passport country code is turned into a name before the dialog opens and back into
	 * a code after OK, because the dialog works with names and the entity keeps both.
	 */
	void btnThirdParty_actionPerformed(ActionEvent e) {
		boolean modal = true;

		if( null!=thirdParty && null!=thirdParty.getPassPortCountryCode() && thirdParty.getPassPortCountryCode().trim().length()>0) {
			String countryName = countriesCodes.getCountryDesc(thirdParty.getPassPortCountryCode());
			thirdParty.setPassPortCountry(countryName);
		}
		
		dlgThirdPartyDetails = new ICMDlgPaymentThirdPartyManager(thirdParty, bCaptureMode);
		dlgThirdPartyDetails.setModal(modal);
		dlgThirdPartyDetails.show();
		if (ButtonSelectionEnum.OK.equals(dlgThirdPartyDetails.getResult())) {
			thirdParty = dlgThirdPartyDetails.getThirdParty();
			// Set the country code
			if( null!=thirdParty && null!=thirdParty.getPassPortCountry()&& thirdParty.getPassPortCountry().trim().length()>0) {
				 String countryCode=countriesCodes.getCountryCode( thirdParty.getPassPortCountry() );				 
				 thirdParty.setPassPortCountryCode(countryCode);
			}

			setThirdPartyOnScreen(thirdParty);
			
		}
	}

	void btnImportInfo_actionPerformed(ActionEvent e) {
		String bopCode = (String) chbBOPCode.getSelectedItem();

		// A code is required before import details can be edited.
		if (bopCode.trim().length() <= 0) {
			MessageBox.error(this, "Please enter BOP details first.");
			return;
		}

		String bopDesc = (String) chbBOPCodeDescription.getSelectedItem();
		int bopnr = chbBOPCode.getSelectedIndex();
		String temp = bopnr + "";
		boolean allowINV = bopCat.needICNFormatAsINV(temp);
		boolean allowMRN = bopCat.needICNFormatAsMRN(temp);
		boolean needCustomsClientNumber = bopCat.needCustomsClientNumber(temp);
		String theTransportDoc = bopCat.needTransportDocument(temp);

		
		BOPInfo bopInfo = new BOPInfo();
		bopInfo.setBopCode(bopCode);
		bopInfo.setBopDescription(bopDesc);
		bopInfo.setNeedICNFormatAsINV(allowINV);
		bopInfo.setNeedICNFormatAsMRN(allowMRN);
		bopInfo.setCustomsClientNumberRequired(needCustomsClientNumber);
		bopInfo.setPaymentCapturedDate(this.paymentCapturedDate);

		// The third party's customs number takes precedence over the bank client's; when both are
		// blank no number is set.
		if ((null != getCustomsControlNumberForThirdParty()) && (getCustomsControlNumberForThirdParty().trim().length() > 0)) {
			bopInfo.setCustomsClientNumber(getCustomsControlNumberForThirdParty().trim());
		} else if ((null != getCustomsControlNumberForBankClient())
				&& (getCustomsControlNumberForBankClient().trim().length() > 0)) {
			bopInfo.setCustomsClientNumber(getCustomsControlNumberForBankClient().trim());
		}

		if (this.dlgBopRecordImportDetails == null) {
			this.dlgBopRecordImportDetails = new ICMDlgBOPRecordImportDetails(this.getOwnerFrame(), "", "Import Details", true,
					bopInfo, bCaptureMode);
		} else {
			if (bCaptureMode) {
				this.dlgBopRecordImportDetails.txtCustomControlNumber.setText(bopInfo.getCustomsClientNumber().trim());
			}
		}

		// An existing list is passed in only when it has entries.
		if (null != this.bopRecordImportDetails && this.bopRecordImportDetails.size() > 0) {
			this.dlgBopRecordImportDetails.setupImportDetails(bopRecordImportDetails, operationMode);
		}
		
		this.dlgBopRecordImportDetails.setLouIndicators(getLetterOfUnderTaking(),theTransportDoc);	
		
		this.dlgBopRecordImportDetails.show();
		if (bCaptureMode) {
        	
			// In capture mode a button result of 1 replaces the held list and writes the dialog's
			// total into the amount field.
			if (this.dlgBopRecordImportDetails.getButtonPressed() == 1) {				
				this.bopRecordImportDetails = this.dlgBopRecordImportDetails.getImportDetailList();
				this.txfAmount.setText(this.dlgBopRecordImportDetails.getTotalAmount() + "");
			}
		}
		
		this.dlgBopRecordImportDetails.dispose();
		this.dlgBopRecordImportDetails = null;
	}
	
	/**
	 * aBOPDetailsInterface must be a JDialog, or the cast throws ClassCastException.
	 */
	public void initICMDlgBOPAdhocInfo() {
		this.adhocDialog = new ICMDlgBOPAdhocInfo((JDialog) this.aBOPDetailsInterface, "Adhoc Information", true);
	}

	private void setContextHelp() {
		txfADInternalAuthNumberOrSarbAuthApplicationNumber.setContextHelp("Excon reference number");
		txfAmount.setContextHelp("Enter payment amount");
		txfADInternalAuthNumberDate.setContextHelp("Date when approval was granted");
	}

	/**
	 * Temporary focus loss is ignored. The text is left-padded with zeros to the maximum of 8, so
	 * "123" becomes "00000123", while "" or a single space becomes "00000000". Longer text is left
	 * unchanged because the loop does not run.
	 */
	public void txtClientNumber_focusLost(FocusEvent e) {
		if (e.isTemporary()) {
			;
		} else {

			StringBuffer clientNumberWithLeadingZero = new StringBuffer(8);
			String data = txtClientNumber.getText();
			if (!(data == null) && !data.equals(" ")) {
				int number = txtClientNumber.getMaxLength() - data.length();

				// add zeros accordingly
				for (int index = 0; index < number; ++index) {
					clientNumberWithLeadingZero.append("0");
				}
				clientNumberWithLeadingZero.append(data);
				txtClientNumber.setText(clientNumberWithLeadingZero.toString());
			} else {
				txtClientNumber.setText("00000000");
			}
		}
	}

	/**
	 * Both branches are empty, so losing focus leaves the reference number as typed; the year and
	 * country code handlers below behave the same way.
	 */
	public void txtReferenceNumber_focustLost(FocusEvent e) {
		if (e.isTemporary()) {
			;
		} else {

		}
	}

	public void txtYear_focustLost(FocusEvent e) {
		if (e.isTemporary()) {
			;
		} else {
		}
	}

	public void chbCountrycode_focustLost(FocusEvent e) {
		if (e.isTemporary()) {
			;
		} else {
		}
	}

}
