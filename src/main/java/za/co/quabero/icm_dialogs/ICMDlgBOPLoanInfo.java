/*
 * Collects BOP loan details in a Swing dialog: currency, a reference, a tenor date or On Demand,
 * and an interest rate made of a period, an interbank rate code and a percentage. Callers
 * construct it, set the required flags and capture mode, and may preload values through
 * setLoanTenorFields and setLoanInterestRateFields before showing it. The OK handler checks the
 * reference, then the tenor, then the interest rate, and closes the dialog only when every enabled
 * check passes. getButtonClicked and isInfoComplete report the outcome, and callers read the
 * entered values from the public fields. The dropdown and checkbox listeners keep the period, rate
 * and tenor fields enabled or cleared to match the current selection.
 */
package za.co.quabero.icm_dialogs;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingConstants;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ButtonSelectionEnum;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.icm_util.CurrencyListModeller;
import za.co.quabero.icm_util.SBOracleDates;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyAmountField;
import za.co.quabero.validation.control.VerifyAmountField13;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField;
import za.co.quabero.validation.control.VerifyTextField_v2;

/**
 * ICMDlgBOPLoanInfo - BOP loan information dialog
 * 
 */
public class ICMDlgBOPLoanInfo extends JDialog {
	/**
	 * Trimmed length bounds enforced by btnOk_actionPerformed when a reference is required; the
	 * maximum also caps the reference field's input length in jbInit.
	 */
	public static final int LOAN_REF_MINIMUM_LENGTH = 2;
	public static final int LOAN_REF_MAXIMUM_LENGTH = 20;

	/**
	 * Fixed references handed out by getFixedLoanReferenceForCommonMonetaryAreaCountry for the LS,
	 * SZ and NA country codes.
	 */
	private static final String LOAN_REFERENCE_NUMBER_FOR_SPECIFIC_BOP_CATEGORIES_LESOTHO = "99012301230123";
	private static final String LOAN_REFERENCE_NUMBER_FOR_SPECIFIC_BOP_CATEGORIES_SWAZILAND = "99456745674567";
	private static final String LOAN_REFERENCE_NUMBER_FOR_SPECIFIC_BOP_CATEGORIES_NAMIBIA = "99789078907890";

	/**
	 * Interbank rate related constant
	 */
	private static final String INTERBANK_RATE_DROPDOWN_ITEM_BASE_PLUS = "BASE PLUS";
	/**
	 * These labels are both the dropdown items and the markers searched for by
	 * setLoanInterestRateFields. Their positions in the dropdown (set in jbInit) matter, because
	 * the OK check treats any index above 2 as a LIBOR or JIBAR choice.
	 */
	private static final String INTERBANK_RATE_DROPDOWN_ITEM_BASE_MINUS = "BASE MINUS";
	private static final String INTERBANK_RATE_DROPDOWN_ITEM_LIBOR = "LIBOR";
	private static final String INTERBANK_RATE_DROPDOWN_ITEM_LIBOR_PLUS = "LIBOR PLUS";
	private static final String INTERBANK_RATE_DROPDOWN_ITEM_LIBOR_MINUS = "LIBOR MINUS";
	private static final String INTERBANK_RATE_DROPDOWN_ITEM_JIBAR = "JIBAR";
	private static final String INTERBANK_RATE_DROPDOWN_ITEM_JIBAR_PLUS = "JIBAR PLUS";
	private static final String INTERBANK_RATE_DROPDOWN_ITEM_JIBAR_MINUS = "JIBAR MINUS";
	
	/**
	 * True if user information complete
	 */
	private boolean infoComplete = false;

	/**
	 * True if loan info fields required
	 */
	private boolean bLoanRefRequired = false;
	private boolean bLoanIntestRateRequired = false;
	private boolean bLoanTenorRequired = false;

	/**
	 * Set only through setCaptureMode, which also applies it to the enabled state of the input
	 * fields and the OK button.
	 */
	private boolean bCaptureMode = false;

	/**
	 * The constructor presets this to CANCEL, so a dialog closed without OK reports CANCEL; only a
	 * fully validated OK changes it to OK.
	 */
	private ButtonSelectionEnum buttonClicked = null;

	SBPanel pnlBopDetails = new SBPanel();
	XYLayout xYLayout1 = new XYLayout();
	XYLayout xYLayout5 = new XYLayout();
	public VerifyAmountField txfLoanAmount = new VerifyAmountField();
	SBLabel lblLoanAmount = new SBLabel();
	/**
	 * Created in jbInit rather than here, because its items come from the currency list passed to
	 * the constructor.
	 */
	public SBComboBox chbLoanCurrency;
	SBGroupBox grbLoanInfo = new SBGroupBox();
	SBLabel lblCurrency = new SBLabel();
	SBLabel lblLoanRef = new SBLabel();
	private SBLabel  lblLoanTenor = new SBLabel();
	private SBLabel  lblInterestRate = new SBLabel();
	public VerifyTextField txfLoanRef = new VerifyTextField();
	SBButton btnOk = new SBButton();
	JFrame ownerFrame;
	protected CurrencyListModeller currencyList;
	SBButton btnCancel = new SBButton();
	/**
	 * BOP code
	 */
	private String bopCode;
	/**
	 * Regex string allowing digits only
	 */
	private String NUMERIC_ONLY = "[0-9]*";

	/**
	 * Holds a CCYYMMDD date; it is blank and disabled while the On Demand checkbox is selected.
	 */
	public VerifyDateField  txfLoanTenor = new VerifyDateField();
	/**
	 * Tenor text that setLoanTenorFields maps to the On Demand checkbox instead of a date.
	 */
	public static final String LOAN_TENOR_ON_DEMAND = "ON DEMAND";
	/**
	 * Field initialisers run in textual order, so NUMERIC_ONLY is already set when this
	 * digits-only period field is built.
	 */
	public VerifyTextField_v2 txfInterBankRatePeriod = new VerifyTextField_v2(NUMERIC_ONLY);
	public VerifyAmountField13 txfInterestRate = new VerifyAmountField13();

	/**
	 * Stays null until jbInit builds it, so the handlers and setCaptureMode rely on the
	 * constructor having completed jbInit.
	 */
	public SBComboBoxICM  chbInterBankRateDropdown = null;
	public SBCheckBox chkboxLoanTenorOnDemand = new SBCheckBox();

	/**
	 * bopCode is stored for setCaptureMode, where it can lock the reference-related fields;
	 * currencyList must be non-null because jbInit reads it straight away.
	 */
	public ICMDlgBOPLoanInfo(JFrame ownerFrame, String title, boolean modal, CurrencyListModeller currencyList,
			String bopCode) {
		super(ownerFrame, title, modal);
		this.ownerFrame = ownerFrame;
		this.currencyList = currencyList;
		this.bopCode = bopCode;

		try {
			// Set before the components are built so that the result is CANCEL even if
			// initialisation fails; that failure is only printed, which can leave the dialog
			// partly built.
			buttonClicked = ButtonSelectionEnum.CANCEL;
			jbInit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dialog component initialization
	 * @throws Exception
	 */
	private void jbInit() throws Exception {
		setSize(new Dimension(800,475));
		// The blank first item below keeps the combo at "no currency" until the user picks one.
		Vector currencyVector = currencyList.getCurrencyList();

		chbLoanCurrency = new SBComboBox();
		chbLoanCurrency.addItem("");
		chbLoanCurrency.addItem(currencyVector);
		chbLoanCurrency.setSelectedIndex(0);

		// interbank rate drop down
		Vector vInterbankRate = new Vector();
		// Index 0 is blank, indexes 1 and 2 are the BASE items, and indexes 3 to 8 are the LIBOR
		// and JIBAR items; the OK handler depends on that split.
		vInterbankRate.add(0, "");
		vInterbankRate.add(1, INTERBANK_RATE_DROPDOWN_ITEM_BASE_PLUS);
		vInterbankRate.add(2, INTERBANK_RATE_DROPDOWN_ITEM_BASE_MINUS);
		vInterbankRate.add(3, INTERBANK_RATE_DROPDOWN_ITEM_LIBOR);
		vInterbankRate.add(4, INTERBANK_RATE_DROPDOWN_ITEM_LIBOR_PLUS);
		vInterbankRate.add(5, INTERBANK_RATE_DROPDOWN_ITEM_LIBOR_MINUS);
		vInterbankRate.add(6, INTERBANK_RATE_DROPDOWN_ITEM_JIBAR);
		vInterbankRate.add(7, INTERBANK_RATE_DROPDOWN_ITEM_JIBAR_PLUS);
		vInterbankRate.add(8, INTERBANK_RATE_DROPDOWN_ITEM_JIBAR_MINUS);
		chbInterBankRateDropdown = new SBComboBoxICM(vInterbankRate);

		chbInterBankRateDropdown.setSelectedIndex(0);
		// The blank item is selected first, and blank only allows a rate percentage, so the period
		// field starts disabled.
		txfInterBankRatePeriod.setEnabled(false);
		txfInterBankRatePeriod.setToolTipText("Period or term");
		txfInterestRate.setToolTipText("Rate percentage");
		txfLoanTenor.setToolTipText("Date in format CCYYMMDD");

		chbInterBankRateDropdown.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { chbInterBankRateDropdown_actionPerformed(e);}});

		// A period is at most two digits, such as 3 or 12, matching the width the field gets in
		// the layout.
		txfInterBankRatePeriod.setMaxLength(2);
		pnlBopDetails.setLayout(xYLayout1);
		xYLayout1.setHeight(190);
		xYLayout1.setWidth(660);
		lblLoanAmount.setText("Denomination amount");
		grbLoanInfo.setLayout(xYLayout5);
		grbLoanInfo.setLabel("Loan Information");
		grbLoanInfo.setEnabled(false);
		lblCurrency.setText("Currency of Denomination");
		lblLoanRef.setText("Reference");
		chkboxLoanTenorOnDemand.setText("On Demand");
		chkboxLoanTenorOnDemand.setSelected(false);
		chkboxLoanTenorOnDemand.setBackground(Color.white);

		chkboxLoanTenorOnDemand.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { chkboxLoanTenorOnDemand_actionPerformed(e);}
		});

		lblInterestRate.setText("Interest Rate");
		lblLoanTenor.setText("Tenor");
		btnOk.setEnabled(true);
		btnOk.setText("OK");
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { btnOk_actionPerformed(e);}});
		pnlBopDetails.setMinimumSize(new Dimension(400,472));
		txfLoanAmount.setHorizontalAlignment(SwingConstants.RIGHT);
		txfLoanAmount.setMaxLength(16);
		txfLoanRef.setMaxLength(LOAN_REF_MAXIMUM_LENGTH);
		// Characters the reference field accepts as typed; length limits are applied separately
		// when OK is pressed.
		txfLoanRef.setRegExp("[0-9a-zA-Z/:.-?(),+]*");
		btnCancel.setText("Cancel");
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { btnCancel_actionPerformed(e);}});
		// Absolute XY positions: the currency and reference sit on row one, the tenor and On
		// Demand on row two, and the period, rate code and percentage side by side on row three.
		pnlBopDetails.add(grbLoanInfo, new XYConstraints(21, 21, 611, 120));
		grbLoanInfo.add(lblCurrency, new XYConstraints(14, 7, -1, -1));
		grbLoanInfo.add(chbLoanCurrency, new XYConstraints(170, 3, 97, -1));
		grbLoanInfo.add(lblLoanRef, new XYConstraints(295, 7, -1, -1));
		grbLoanInfo.add(txfLoanRef, new XYConstraints(370, 5, 215, 25));
		grbLoanInfo.add(lblLoanTenor,  new XYConstraints(14, 37, -1, -1));
		grbLoanInfo.add(txfLoanTenor, new XYConstraints(170, 35, 97, 25));
		grbLoanInfo.add(chkboxLoanTenorOnDemand,  new XYConstraints(267, 35, 97, -1));
		grbLoanInfo.add(lblInterestRate,  new XYConstraints(14, 67, -1, -1));
		grbLoanInfo.add(txfInterBankRatePeriod,  new XYConstraints(170, 65, 30, 25));
		grbLoanInfo.add(chbInterBankRateDropdown,  new XYConstraints(202, 65, 150, -1));
		grbLoanInfo.add(txfInterestRate,  new XYConstraints(354, 65, 40, 25));
		pnlBopDetails.add(btnOk, new XYConstraints(436, 144, -1, -1));
		pnlBopDetails.add(btnCancel, new XYConstraints(540, 144, -1, -1));
		getContentPane().add(pnlBopDetails);
	}

	public void show() {
		// Center on screen
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		pack();
		Dimension frameSize = getSize();
		// The position is computed from the size that pack() has settled on.
		setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
		super.show();
	}

	void btnOk_actionPerformed(ActionEvent e) {
		// Each check below sets infoComplete to false and restores it only on success, and each
		// later check runs only if the earlier ones passed. The dialog therefore closes only when
		// every required check passes, and isInfoComplete stays false after a failed attempt.
		infoComplete = true;

		// validate loan reference
		if (bLoanRefRequired) {
			// Lengths are taken after trimming, so a reference of spaces counts as empty and
			// surrounding blanks do not count toward the 2 to 20 limits.
			infoComplete = false;

			if (txfLoanRef.getText().trim().length() == 0) {
				MessageBox.error(this, "Loan Reference is mandatory. Please enter loan reference number.");
				txfLoanRef.requestFocus();
			}
			else if (txfLoanRef.getText().trim().length() < LOAN_REF_MINIMUM_LENGTH) {
				MessageBox.error(this, "Loan Reference cannot be less than " + LOAN_REF_MINIMUM_LENGTH + " characters");
				txfLoanRef.requestFocus();
			}
			else if (txfLoanRef.getText().trim().length() > LOAN_REF_MAXIMUM_LENGTH) {
				MessageBox.error(this, "Loan Reference cannot be more than " + LOAN_REF_MAXIMUM_LENGTH + " characters");
				txfLoanRef.requestFocus();
			}
			else {
				infoComplete = true;
			}
		}

		// loan tenor validation
		if (infoComplete && (bLoanTenorRequired || (txfLoanTenor.getText().trim().length()>0))) {
			// This block runs when a tenor is required or one has been typed, so an optional tenor
			// that is filled in is still checked.
			infoComplete = false;
			// A required tenor may be left blank only when On Demand is selected; in that case the
			// text is empty, every branch below is skipped, and the final else passes.
			if (bLoanTenorRequired && (txfLoanTenor.getText().trim().length() == 0) && (false == chkboxLoanTenorOnDemand.isSelected())) {
				MessageBox.error(this, "Loan Tenor is mandatory. Please enter loan tenor details.");
				txfLoanTenor.requestFocus();
			}
			else if ((txfLoanTenor.getText().trim().length() > 0) && (false == (txfLoanTenor.validInput()==0))){
				// A non-zero validInput result is a failure; this method shows no message of its
				// own here and only returns focus to the field.
				txfLoanTenor.requestFocus();
			}
			else if ((txfLoanTenor.getText().trim().length() > 0) && (false == isFutureDate(txfLoanTenor.getText().trim()))) {
				// isFutureDate accepts today or a later date, so only dates before today reach
				// this message.
				MessageBox.error(this, "Loan Tenor is in the past");
				txfLoanTenor.requestFocus();
			}
			else if ((txfLoanTenor.getText().trim().length() > 0) && (false == isFutureYearDated(txfLoanTenor.getText().trim())) 
					&& (chbInterBankRateDropdown.getSelectedIndex()>2) ) {
				// Applies only to dropdown indexes 3 to 8, the LIBOR and JIBAR items. A tenor
				// later than the same calendar day one year from today fails, and the BASE items
				// or a blank selection skip this limit.
				MessageBox.error(this, "LIBOR or JIBAR term cannot be greater than 12 months");
				txfLoanTenor.requestFocus();
			}
			else {
				infoComplete = true;
			}
		}

		// interbank rate validation
		if (infoComplete && (bLoanIntestRateRequired)) {
			// Passes if either an interbank rate code or a percentage is given; the period field
			// is not checked here.
			infoComplete = false;
			if ((chbInterBankRateDropdown.getSelectedIndex() <=0) && (txfInterestRate.getText().trim().length() == 0)) {
				MessageBox.error(this, "Loan Interest Rate is required");
				chbInterBankRateDropdown.requestFocus();
			}
			else {
				infoComplete = true;
			}
		}

		// if all validation is passed then close dialog
		if (infoComplete) {
			// OK is recorded only on full success, so a failed attempt leaves the dialog open and
			// buttonClicked unchanged.
			buttonClicked = ButtonSelectionEnum.OK;
			dispose();
		}
	}
	void btnCancel_actionPerformed(ActionEvent e) {
		// The entered values are not cleared, so callers must check getButtonClicked before
		// reading the fields.
		buttonClicked = ButtonSelectionEnum.CANCEL;
		dispose();
	}

	/**
	 * Sets up interest rate fields based on selection from interbank rate
	 * dropdown when dropdown list item selected Action performed
	 */
	public void chbInterBankRateDropdown_actionPerformed(ActionEvent e) {
		// interest rate value
		String  ixSelectedInterBankRateItem = chbInterBankRateDropdown.getSelectedItem().toString();

		// The three if blocks match separate sets of items. Blank and BASE items take only a
		// percentage, so any period is cleared and locked.
		if (ixSelectedInterBankRateItem.equalsIgnoreCase("")
				|| ixSelectedInterBankRateItem.equalsIgnoreCase(INTERBANK_RATE_DROPDOWN_ITEM_BASE_PLUS) 
				|| ixSelectedInterBankRateItem.equalsIgnoreCase(INTERBANK_RATE_DROPDOWN_ITEM_BASE_MINUS)) {
			// no selection, BASE PLUS and BASE MINUS only allow user for interest rate input
			txfInterBankRatePeriod.setText("");
			txfInterBankRatePeriod.setEnabled(false);
			txfInterestRate.setEnabled(true);
		}
		// The PLUS and MINUS variants of LIBOR and JIBAR need both a period and a margin
		// percentage.
		if (ixSelectedInterBankRateItem.equalsIgnoreCase(INTERBANK_RATE_DROPDOWN_ITEM_LIBOR_PLUS) 
				|| ixSelectedInterBankRateItem.equalsIgnoreCase(INTERBANK_RATE_DROPDOWN_ITEM_LIBOR_MINUS)
				|| ixSelectedInterBankRateItem.equalsIgnoreCase(INTERBANK_RATE_DROPDOWN_ITEM_JIBAR_PLUS)
				|| ixSelectedInterBankRateItem.equalsIgnoreCase(INTERBANK_RATE_DROPDOWN_ITEM_JIBAR_MINUS)) {
			// LIBOR PLUS LIBOR MINUS JIBAR PLUS JIBAR MINUS allows
			// user input for comparative interest rate value and period
			txfInterBankRatePeriod.setEnabled(true);
			// Re-enables the rate in case a bare LIBOR or JIBAR selection had disabled it.
			txfInterestRate.setEnabled(true);
		}
		// for LIBOR or JIBAR enable user for period
		if (  ixSelectedInterBankRateItem.equalsIgnoreCase(INTERBANK_RATE_DROPDOWN_ITEM_LIBOR) 
				|| ixSelectedInterBankRateItem.equalsIgnoreCase(INTERBANK_RATE_DROPDOWN_ITEM_JIBAR)) {
			// for LIBOR or JIBAR also allow further period value to be input
			// and disable interest rate value
			txfInterBankRatePeriod.setEnabled(true);
			// disable because only period applies
			txfInterestRate.setText("");
			// A bare LIBOR or JIBAR rate is described by its period alone, so any typed percentage
			// is discarded.
			txfInterestRate.setEnabled(false);
		}
	}

	public void chkboxLoanTenorOnDemand_actionPerformed(ActionEvent actionEvent) {
		// Selecting On Demand disables the date and clears it, which makes the OK handler skip
		// every date check for the tenor.
		txfLoanTenor.setEnabled(!chkboxLoanTenorOnDemand.isSelected());
		if(!txfLoanTenor.isEnabled()) {
			txfLoanTenor.setText("");
		}
	}	
	/**
	 * Determine fixed loan reference to use if transaction is relevant to
	 * country parameter
	 * @param countryCode two digit ISO country code string
	 * @return string containing loan reference to use
	 */
	public static String  getFixedLoanReferenceForCommonMonetaryAreaCountry(String countryCode) {
		// Null, blank or any other code gives an empty string. Matching trims the code and ignores
		// case, so " na " yields the NA reference.
		String fixedReference = "";
		if (null != countryCode) {
			countryCode = countryCode.trim();
			if (countryCode.equalsIgnoreCase("LS")) {
				fixedReference = ICMDlgBOPLoanInfo.LOAN_REFERENCE_NUMBER_FOR_SPECIFIC_BOP_CATEGORIES_LESOTHO;
			}
			else if (countryCode.equalsIgnoreCase("NA")) {
				fixedReference = ICMDlgBOPLoanInfo.LOAN_REFERENCE_NUMBER_FOR_SPECIFIC_BOP_CATEGORIES_NAMIBIA;
			}
			else if (countryCode.equalsIgnoreCase("SZ")) {
				fixedReference = ICMDlgBOPLoanInfo.LOAN_REFERENCE_NUMBER_FOR_SPECIFIC_BOP_CATEGORIES_SWAZILAND;
			}
		}
		return fixedReference;
	}
	/**
	 * Helper method for setting up the ON DEMAND checkbox state based
	 * on string input
	 * 
	 * @param loanTenor string containing a format CCYYMMDD date or
	 *        ON DEMAND string
	 */
	public void setLoanTenorFields(String loanTenor) {
		// Null or blank input leaves the checkbox and date field as they were.
		if ((null != loanTenor) && (loanTenor.trim().length()>0)) {
			// Compared without trimming, so only the exact text ON DEMAND in any case selects the
			// checkbox; anything else, padded text included, is put into the date field.
			if (loanTenor.equalsIgnoreCase(ICMDlgBOPLoanInfo.LOAN_TENOR_ON_DEMAND)) {
				chkboxLoanTenorOnDemand.setSelected(true);
				txfLoanTenor.setText("");
				txfLoanTenor.setEnabled(false);
			}
			else {
				if (loanTenor.trim().length()>0) {
					chkboxLoanTenorOnDemand.setSelected(false);
					txfLoanTenor.setEnabled(true);
					txfLoanTenor.setText(loanTenor);
				}
			}
		}
	}

	/**
	 * Parses input interest rate string and sets up appropriate
	 * fields
	 * 
	 * @param rateString interest rate string
	 */
	public void  setLoanInterestRateFields(String rateString) {
		// Null or blank input leaves the fields untouched. Markers are searched case-sensitively,
		// and the PLUS and MINUS variants are tested before bare LIBOR and JIBAR because those
		// shorter words also occur inside the longer labels.
		if ((null != rateString) && (rateString.trim().length()>0)) {
			String fieldText = rateString.trim();
			String period="";
			String interBankCode = "";
			String numericRate = "";
			int baseMinusIndex = -1;
			int basePlusIndex = -1;
			// For BASE items only the text after the marker is kept as the rate; any text before
			// it is ignored and the period stays empty.
			if (fieldText.indexOf(INTERBANK_RATE_DROPDOWN_ITEM_BASE_MINUS)  >= 0) {
				int j = fieldText.indexOf(INTERBANK_RATE_DROPDOWN_ITEM_BASE_MINUS)  ;
				interBankCode = INTERBANK_RATE_DROPDOWN_ITEM_BASE_MINUS;
				j += INTERBANK_RATE_DROPDOWN_ITEM_BASE_MINUS.length();
				if ( j < fieldText.length()) {
					numericRate = fieldText.substring(j).trim();
				}
			} 
			else if (fieldText.indexOf(INTERBANK_RATE_DROPDOWN_ITEM_BASE_PLUS)  >= 0) {
				int j = fieldText.indexOf(INTERBANK_RATE_DROPDOWN_ITEM_BASE_PLUS)  ;
				interBankCode = INTERBANK_RATE_DROPDOWN_ITEM_BASE_PLUS;
				j += INTERBANK_RATE_DROPDOWN_ITEM_BASE_PLUS.length();
				if ( j < fieldText.length()) {
					numericRate = fieldText.substring(j).trim();
				}
			}
			else if (fieldText.indexOf(INTERBANK_RATE_DROPDOWN_ITEM_LIBOR_MINUS) >= 0) {
				int i = fieldText.indexOf(INTERBANK_RATE_DROPDOWN_ITEM_LIBOR_MINUS);
				interBankCode = INTERBANK_RATE_DROPDOWN_ITEM_LIBOR_MINUS;
				if (i>0) {
					period = fieldText.substring(0,i).trim();
				}
				i += INTERBANK_RATE_DROPDOWN_ITEM_LIBOR_MINUS.length();
				if ( i < fieldText.length()) {
					numericRate = fieldText.substring(i).trim();
				}
			} 
			else if (fieldText.indexOf(INTERBANK_RATE_DROPDOWN_ITEM_LIBOR_PLUS) >= 0) {
				int i = fieldText.indexOf(INTERBANK_RATE_DROPDOWN_ITEM_LIBOR_PLUS);
				interBankCode = INTERBANK_RATE_DROPDOWN_ITEM_LIBOR_PLUS;
				if (i>0) {
					period = fieldText.substring(0,i).trim();
				}
				i += INTERBANK_RATE_DROPDOWN_ITEM_LIBOR_PLUS.length();
				if ( i < fieldText.length()) {
					numericRate = fieldText.substring(i).trim();
				}
			} 
			else if (fieldText.indexOf(INTERBANK_RATE_DROPDOWN_ITEM_LIBOR) >= 0) {
				// A bare LIBOR has no rate part, so "6 LIBOR" gives period "6" with an empty rate,
				// matching the disabled rate field for this choice.
				int i = fieldText.indexOf(INTERBANK_RATE_DROPDOWN_ITEM_LIBOR);
				interBankCode = INTERBANK_RATE_DROPDOWN_ITEM_LIBOR;
				if (i>0) {
					period = fieldText.substring(0,i).trim();
				}
			}
			else if (fieldText.indexOf(INTERBANK_RATE_DROPDOWN_ITEM_JIBAR_MINUS) >= 0) {
				int i = fieldText.indexOf(INTERBANK_RATE_DROPDOWN_ITEM_JIBAR_MINUS);
				interBankCode = INTERBANK_RATE_DROPDOWN_ITEM_JIBAR_MINUS;
				if (i>0) {
					period = fieldText.substring(0,i).trim();
				}
				i += INTERBANK_RATE_DROPDOWN_ITEM_JIBAR_MINUS.length();
				if ( i < fieldText.length()) {
					numericRate = fieldText.substring(i).trim();
				}
			} 
			else if (fieldText.indexOf(INTERBANK_RATE_DROPDOWN_ITEM_JIBAR_PLUS) >= 0) {
				int i = fieldText.indexOf(INTERBANK_RATE_DROPDOWN_ITEM_JIBAR_PLUS);
				interBankCode = INTERBANK_RATE_DROPDOWN_ITEM_JIBAR_PLUS;
				if (i>0) {
					period = fieldText.substring(0,i).trim();
				}
				i += INTERBANK_RATE_DROPDOWN_ITEM_JIBAR_PLUS.length();
				if ( i < fieldText.length()) {
					numericRate = fieldText.substring(i).trim();
				}
			} 
			else if (fieldText.indexOf(INTERBANK_RATE_DROPDOWN_ITEM_JIBAR) >= 0) {
				int i = fieldText.indexOf(INTERBANK_RATE_DROPDOWN_ITEM_JIBAR);
				interBankCode = INTERBANK_RATE_DROPDOWN_ITEM_JIBAR;
				if (i>0) {
					period = fieldText.substring(0,i).trim();
				}
			}
			else {
				// if Number and not interbank rate code then it is assumed to be simple interest rate
				try {
					// Plain numbers are normalised through Float, so "7.50" becomes "7.5".
					// Unparseable text is printed and leaves the rate, period and code empty, so
					// the dropdown is set to the blank item.
					Float f = new Float(fieldText);
					numericRate = f.floatValue()+"";
				} catch (NumberFormatException nfe) {
					nfe.printStackTrace();
				}
			}
			// All three fields are always written, so stale values from an earlier call are
			// replaced, empty strings included.
			txfInterBankRatePeriod.setText(period);
			chbInterBankRateDropdown.setSelectedItem(interBankCode);
			txfInterestRate.setText(numericRate);
		}
	}
	public boolean isCaptureMode() {
		return bCaptureMode;
	}

	public void setCaptureMode(boolean bCaptureMode) {
		// Stored first, then applied to the controls below, so calling it again with another value
		// changes the enabled states.
		this.bCaptureMode = bCaptureMode;

		// only enable loan reference field if allowed
		boolean enableRef = bCaptureMode;

		// loan information BOP code specific interaction
		if ((bopCode != null) && (bopCode.equalsIgnoreCase("ZZ1"))) {
			// For BOP code ZZ1, matched in any case, the reference, tenor, On Demand and rate
			// fields stay locked even in capture mode, while currency, period, rate code and OK
			// still follow the capture mode.
			enableRef = false;
		}

		chbLoanCurrency.setEnabled(bCaptureMode);
		txfLoanRef.setEnabled(enableRef);

		chkboxLoanTenorOnDemand.setEnabled(enableRef);
		// The tenor date stays disabled while On Demand is selected, even when edits are allowed.
		txfLoanTenor.setEnabled(enableRef & (!chkboxLoanTenorOnDemand.isSelected()));

		txfInterBankRatePeriod.setEnabled(bCaptureMode);
		chbInterBankRateDropdown.setEnabled(bCaptureMode);
		txfInterestRate.setEnabled(enableRef);

		btnOk.setEnabled(bCaptureMode);
	}

	public boolean isLoanRefRequired() {
		return bLoanRefRequired;
	}

	public void setLoanRefRequired(boolean bLoanRefRequired) {
		this.bLoanRefRequired = bLoanRefRequired;
	}

	public boolean isLoanIntestRateRequired() {
		return bLoanIntestRateRequired;
	}

	public void setLoanIntestRateRequired(boolean loanIntestRateRequired) {
		bLoanIntestRateRequired = loanIntestRateRequired;
	}
	public boolean isLoanTenorRequired() {
		return bLoanTenorRequired;
	}

	public void setLoanTenorRequired(boolean loanTenorRequired) {
		bLoanTenorRequired = loanTenorRequired;
	}

	/**
	 * False until OK has passed every enabled check; a later failed OK press resets it to false.
	 */
	public boolean isInfoComplete() {
		return infoComplete;
	}

	public ButtonSelectionEnum getButtonClicked() {
		return buttonClicked;
	}

	/**
	 * isFutureDate and isFutureYearDated treat this value as a CCYYMMDD string.
	 */
	public static String getCurrentDate() {
		return SBOracleDates.getSystemsDate();
	}
	public boolean isNumericValue(String numberStringTest) {
		try {
			// A zero result from Validation.matchesRegularExpression counts as a match. The
			// pattern also matches an empty string, which isFutureDate then fails when it parses
			// the value as a number.
			if (Validation.matchesRegularExpression(numberStringTest, NUMERIC_ONLY)==0) {
				return true;
			}
		}catch (Exception nfe) {
			// assume is not a number
			return false;
		}
		return false;
	}
	/**
	 * Method determines if tenor date provided is today's date or later
	 * @param strTermDate
	 * @return true if term date is for present or future day, false otherwise
	 */
	public boolean isFutureDate(String strTermDate) {
		boolean isValidTermDate = false;
		// method to get current date in CCYYMMDD format
		try {
			String strTodaysDate = getCurrentDate();
			// Two CCYYMMDD values of equal length sort as numbers in the same order as the dates,
			// so a plain comparison works; non-numeric input or a parse error leaves the result
			// false.
			if (isNumericValue(strTodaysDate) && (isNumericValue(strTermDate))) {
				long numTodaysDate = Long.parseLong(strTodaysDate);
				long numTermDate = Long.parseLong(strTermDate);
				// compare numerically rather than as strings
				if ((numTodaysDate <= numTermDate)) {
					isValidTermDate = true;
				}
			}
		}
		catch (Exception super_exception) {
			super_exception.printStackTrace();
		}
		return isValidTermDate;
	}
	/**
	 * Method determines if tenor date provided rolls beyond 12 months
	 * given today's date
	 * @param strTermDate
	 * @return false if term date is later than one year from today, true otherwise
	 */
	public boolean isFutureYearDated(String strTermDate) {
		// Starts as true, so a short or non-numeric date that throws during parsing is accepted
		// here; the OK handler checks the date format before this method is called.
		boolean isValidTermDate = true;
		try {
			String strTodaysDate = getCurrentDate();
			final String YEAR_OFFSET = "1";

			// compare the term date against the same day one year from today
			int tmpDateValue = 0;
			// Adds one to today's year, keeping the month and day, to form the latest allowed
			// tenor date.
			tmpDateValue = Integer.parseInt(strTodaysDate.substring(0, 4)) + Integer.parseInt(YEAR_OFFSET);

			strTodaysDate = tmpDateValue + strTodaysDate.substring(4, 6) + strTodaysDate.substring(6, 8);

			// will parse dates and compare as individual fields
			int iYearPlusTenorDate = Integer.parseInt(strTermDate.substring(0, 4));
			int iMonthPlusTenorDate = Integer.parseInt(strTermDate.substring(4, 6));
			int iDayPlusTenorDate = Integer.parseInt(strTermDate.substring(6, 8));

			int iCurrentDateYYYY = Integer.parseInt(strTodaysDate.substring(0, 4));
			int iCurrentDateMM = Integer.parseInt(strTodaysDate.substring(4, 6));
			int iCurrentDateDD = Integer.parseInt(strTodaysDate.substring(6, 8));

			Calendar calTermDate = new GregorianCalendar();
			Calendar calTodayDate = new GregorianCalendar();

			iMonthPlusTenorDate -= 1; // Calendar months are zero-based
			calTermDate.set(iYearPlusTenorDate, iMonthPlusTenorDate, iDayPlusTenorDate);

			iCurrentDateMM -= 1; // Calendar months are zero-based
			calTodayDate.set(iCurrentDateYYYY, iCurrentDateMM, iCurrentDateDD);

			// The result is false only when the one-year limit falls before the tenor, so a tenor
			// exactly one year from today passes.
			if (calTodayDate.before(calTermDate)) {
				isValidTermDate = false;
			}

		}
		catch (Exception ex) {
			// assume OK
		}
		return isValidTermDate;
	}
}
