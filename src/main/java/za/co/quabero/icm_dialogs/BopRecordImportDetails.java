/*
 * Swing group box that captures one import detail: BOP code and description, amount, import
 * control number (ICN), transport document number and MRN status, placed at fixed coordinates. The
 * ICN is required and checked only when the format flags given at construction ask for it, either
 * as an invoice (INV) number or as an 18-character MRN whose parts are a customs office code, a
 * CCYYMMDD date no later than the payment captured date, and a numeric tail. Key and focus
 * listeners keep the transport field's enabled state in step with the ICN text, and any edit
 * clears the stored IVS call reference. updateView fills the fields from an ImportDetail,
 * isImportRecordValid checks them with message boxes, and getModel builds a new ImportDetail from
 * them.
 */
package za.co.quabero.icm_dialogs;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JFrame;
import javax.swing.SwingConstants;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ImportDetail;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.icm_bop_data.ICNValidationResult;
import za.co.quabero.icm_util.SBOracleDates;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyAmountField13;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * Listeners and validators share the state held here: the ICN format flags and capture mode fixed
 * at construction, the LOU indicators, the payment captured date and the IVS call reference.
 */
public class BopRecordImportDetails extends SBGroupBox 
{
	
	private static final long serialVersionUID = 6257234451064925138L;
    
    public static final String INV_STRING = "INV";
    public static final String MRN_STRING = "MRN";
    public static final String UCR_STRING = "UCR";
    
    /**
     * N and Y are the values that isTransportnotAllowed compares against transportDocument and
     * clientLOU.
     */
    public static final String N_STRING = "N";
    public static final String Y_STRING = "Y";
    public static final String I_STRING = "I";
    public static final String E_STRING = "E";
    
    public static final String EMPTY_STRING = "";
      
	XYLayout xYLayout1 = new XYLayout();
	XYLayout xYLayout2 = new XYLayout();
	JFrame ownerFrame;
	ImportDetail importDetail;
	
	
	/**
	 * validateMRN looks up the first three ICN characters, upper-cased, in this shared instance's
	 * code list.
	 */
	CustomsOfficeCodes customsOfficeCodes;
	
    SBLabel lblAmount = new SBLabel();
    SBLabel lblBOPCode = new SBLabel();
    SBLabel lblBOPCodeDescription = new SBLabel();
    SBLabel lblTransportDocumentNumber = new SBLabel();
    SBLabel lblMRNStatusDescription = new SBLabel();
    
    VerifyTextField txtTransportDocumentNumber = new VerifyTextField();
    VerifyTextField txtMRNStatusDescription = new VerifyTextField();
    
    /**
     * A value of 0 means no reference is held. Every key event in the ICN or transport field sets
     * it back to 0, so a stored reference is dropped as soon as either text changes.
     */
    long lIVSCallReferenceNumber = 0;
    /**
     * Only the description of this status is shown, in the read-only txtMRNStatusDescription; the
     * code itself lives only in this field.
     */
    String sMRNStatusCode = EMPTY_STRING;
    
    SBLabel lblImportControlNum = new SBLabel();
    VerifyTextField txtImportControlNum = new VerifyTextField();
    SBTextField txtBOPCodeDescription = new SBTextField();
    SBTextField txtBOPCode = new SBTextField();
    
    /**
     * When false, jbInit and clearBOPFields leave the ICN field disabled even if a format flag is
     * set.
     */
    boolean bCaptureMode = false;
    

    /**
     * This field is never added to the panel. validateMRN writes the 8-character date part into it
     * only to use its validInput check.
     */
    VerifyDateField txfBOPCapturedDate = new VerifyDateField();
    String groupHeading;
    String aLocation;   
    /**
     * updateView copies this from the ImportDetail, and getModel hands it back unchanged.
     */
    String sequenceNumber = "";

    
  	/**
  	 * Input pattern for the transport field: ASCII letters and digits only.
  	 */
  	private String NO_SPECIAL_CHARS = "[0-9A-Za-z]*";

	boolean validateUCRPos4To11 = true;
	boolean validateECRUCRPos0 = true;
	boolean validateUCRPos2To3 = true;
	boolean validateUCRPos11To35 = true;
	boolean validateECNZACMAEXPORTS = true;
	boolean validateECNPos21 = true;
	boolean validateECNPos14To16 = true;
	boolean validateECNPos17To20 = true;
	
	VerifyAmountField13 txfAmount = new VerifyAmountField13();
    
    SBOracleDates oracleDates = null;
    
    private String ownerPanel= new String();
	/**
	 * Upper bound for an MRN's date. When it is null or empty, validateMRN falls back to the
	 * system date from SBOracleDates.
	 */
	String paymentCapturedDate = EMPTY_STRING;
    String strBopCode = EMPTY_STRING;
    String strBopCodeDescription = EMPTY_STRING;
    
    /**
     * Either flag makes the ICN mandatory. When the INV flag is set, isImportRecordValid checks
     * the ICN as an invoice number; otherwise it checks it as an MRN. If both flags are set, the
     * INV check wins.
     */
    boolean needICNFormatAsINV;
    boolean needICNFormatAsMRN;
    private boolean ccnRequired;
    /**
     * setLouIndicators sets these two indicators. Both start as N, which lets any transport number
     * through the LOU rule.
     */
    private String transportDocument = N_STRING;
    private String clientLOU = N_STRING;
    
   
    
	/**
	 * This constructor takes no heading. It assigns needICNFormatAsINV only when
	 * setNeedICNFormatAsINV is true, so otherwise that flag stays false. Any exception from jbInit
	 * is printed and swallowed, which can leave the panel partly built.
	 */
	protected BopRecordImportDetails(boolean setNeedICNFormatAsINV, String paymentCapturedDate,boolean needICNFormatAsINV, boolean needICNFormatAsMRN, boolean ccnRequired, String strBopCode, String strBopCodeDescription, boolean bCaptureMode)	
{
         if (setNeedICNFormatAsINV) this.needICNFormatAsINV = needICNFormatAsINV;
         this.needICNFormatAsMRN = needICNFormatAsMRN;
	     this.ccnRequired = ccnRequired;
         customsOfficeCodes = CustomsOfficeCodes.getInstance();
		 this.paymentCapturedDate = paymentCapturedDate;
		 this.strBopCode = strBopCode;
	     this.strBopCodeDescription = strBopCodeDescription;
	     this.bCaptureMode = bCaptureMode;
		
	     try
			{
				jbInit();
					
			}
			catch (Exception ex)
			{
				  ex.printStackTrace();
			}
			
}
	
	/**
	 * Every flag and BOP string is stored before jbInit runs, because jbInit reads them to set the
	 * initial text and enabled states.
	 */
	public BopRecordImportDetails(String groupHeading, String paymentCapturedDate, boolean needICNFormatAsINV, boolean needICNFormatAsMRN,	boolean ccnRequired, String strBopCode, String strBopCodeDescription, boolean bCaptureMode) 
	{
		  this.groupHeading = groupHeading;

          this.needICNFormatAsINV = needICNFormatAsINV;
          this.needICNFormatAsMRN = needICNFormatAsMRN;
	      this.ccnRequired = ccnRequired;
          customsOfficeCodes = CustomsOfficeCodes.getInstance();
		 this.paymentCapturedDate = paymentCapturedDate;
		 this.strBopCode = strBopCode;
	     this.strBopCodeDescription = strBopCodeDescription;
	     this.bCaptureMode = bCaptureMode;
		
	     try
			{
				jbInit();
					
			}
			catch (Exception ex)
			{
				  ex.printStackTrace();
			}
	}
	
	/**
	 * Reports the ccnRequired flag given at construction.
	 */
	protected boolean needCustomsClientNumber()
	{
		return ccnRequired;
	}
	
	/**
	 * Builds the controls once, from a constructor, using absolute XYLayout positions in an 809 by
	 * 150 area. Moving or adding a control therefore means editing its XYConstraints by hand.
	 */
	private void jbInit() throws Exception
	        {
		       this.setLabel(groupHeading);
		       
		       lblTransportDocumentNumber.setText("Transport Document #");
		       lblMRNStatusDescription.setText("MRN Status");
			   txtTransportDocumentNumber.setMaxLength(35);
			   txtTransportDocumentNumber.setRegExp(NO_SPECIAL_CHARS);
			   // The transport field starts disabled. The ICN listeners, updateView and
			   // setImportDetailsEnabled can enable it later.
			   txtTransportDocumentNumber.setEnabled(false);
			   txtMRNStatusDescription.setEditable(false);
		       
		       // Any keystroke in the transport field drops the IVS reference, and the focus
		       // listener normalises its text.
		       txtTransportDocumentNumber.addKeyListener(new KeyListener()    {
					    public void keyPressed(KeyEvent e){  }
					    public void keyReleased(KeyEvent e){ txtTransportDocumentNumber_keyReleased(e);     }
					    public void keyTyped(KeyEvent e){ txtTransportDocumentNumber_keyTyped(e);  }
					  }); 
				      
			    txtTransportDocumentNumber.addFocusListener(new FocusAdapter() {
				    public void focusLost(FocusEvent e) { txtTransportDocumentNumber_focustLost(e); }
				  });
		       
				this.setLayout(xYLayout1);
				lblAmount.setText("Amount");
				lblBOPCode.setText("BOP Code");
				txtBOPCode.setText(strBopCode);
				lblImportControlNum.setText("Import Control #"); 
				lblBOPCodeDescription.setText("BOP Description");

				txtBOPCodeDescription.setText(strBopCodeDescription);
				
				// The ICN must be 12 to 35 letters or digits. setImportControlNo expands "00" to
				// twelve zeros, which is exactly this minimum.
				txtImportControlNum.setMaxLength(35);
				txtImportControlNum.setMinLength(12);
				txtImportControlNum.setRegExp("[0-9A-Za-z]*");
				
				txtImportControlNum.addFocusListener(new FocusAdapter() {
					    public void focusLost(FocusEvent e) { txtImportControlNum_focustLost(e);     }
					  });
				
				txtImportControlNum.addKeyListener(new KeyListener()     {
					    public void keyPressed(KeyEvent e){  }
					    public void keyReleased(KeyEvent e){txtImportControlNum_keyReleased(e);}
					    public void keyTyped(KeyEvent e){   txtImportControlNum_keyTyped(e); }
					  }); 
				
				// The description stays enabled but not editable, so it can still be read and
				// selected. The BOP code field is fully disabled.
				txtBOPCodeDescription.setEnabled(true);
				txtBOPCodeDescription.setEditable(false);
				txtBOPCode.setEnabled(false);
				// The ICN is editable only when a format applies and the panel is in capture mode.
				// clearBOPFields applies the same rule.
				txtImportControlNum.setEnabled((needICNFormatAsINV || needICNFormatAsMRN) && bCaptureMode);
				
				xYLayout1.setHeight(150);
				xYLayout1.setWidth(809);
				
				txfAmount.setHorizontalAlignment(SwingConstants.RIGHT);
				txfAmount.setMaxLength(16);
				this.add(lblBOPCodeDescription, new XYConstraints(4, 3, 97, -1));
				this.add(txtBOPCodeDescription, new XYConstraints(113, 3, 622, 20));
				this.add(lblBOPCode, new XYConstraints(4, 28, 114, -1));
		       	this.add(txtBOPCode, new XYConstraints(113, 28, 114, -1));
				this.add(lblAmount, new XYConstraints(4, 105, -1, -1));
				this.add(txfAmount, new XYConstraints(113, 105, 158, -1));      
				this.add(lblTransportDocumentNumber, new XYConstraints(385, 80, -1, -1));
				this.add(lblMRNStatusDescription, new XYConstraints(385, 105, -1, -1));
				this.add(txtTransportDocumentNumber, new XYConstraints(517, 80, 217, -1));
				this.add(txtMRNStatusDescription, new XYConstraints(517, 105, 217, -1));
				this.add(lblImportControlNum, new XYConstraints(4, 80, -1, -1));
				this.add(txtImportControlNum, new XYConstraints(113, 80, 158, -1));
			   
			   
				setContextHelp();
		
}

	
	void setAmountField(int decimalPlace)
	{
		txfAmount.setDecimalPlaces(decimalPlace);;
	}
	
	void setToCurrecyAmount(String text)
	{
		txfAmount.setText(text);
	}
	
	public String getImportControlNo()
	{
		// Returns the raw text. Trimming happens only in the focus listener and in getModel.
		return txtImportControlNum.getText() != null?txtImportControlNum.getText():EMPTY_STRING;
	}
	
	public void setImportControlNo(String aImportControlNo)
	{
		// Null, blank and "0" all clear the field. The "00" test then runs on the possibly
		// replaced value, so " 00 " trims to "00" and becomes "000000000000".
		if (aImportControlNo == null || aImportControlNo.trim().length() == 0 || aImportControlNo.trim().equalsIgnoreCase("0")) aImportControlNo = EMPTY_STRING;
		if (aImportControlNo.trim().equalsIgnoreCase("00")) aImportControlNo = "000000000000";
		txtImportControlNum.setText(aImportControlNo);
	}
	
	public String getTransportDocumentNumber()
	{
		return txtTransportDocumentNumber.getText() != null?txtTransportDocumentNumber.getText():EMPTY_STRING;
	}
	
	
	public void resetIVSCallReferenceNumber()
	{
		lIVSCallReferenceNumber = 0;
	}
	
	public long getIVSCallReferenceNumber()
	{
		return lIVSCallReferenceNumber;
	}
	
	
	public void setIVSCallReferenceNumber(long aIVSCallReferenceNumber)
	{
		this.lIVSCallReferenceNumber = aIVSCallReferenceNumber;
	}
	
	public void setTransportDocumentNumber(String aTransportDocumentNumber)
	{
		if (aTransportDocumentNumber == null) aTransportDocumentNumber = EMPTY_STRING;
		txtTransportDocumentNumber.setText(aTransportDocumentNumber);
		txtTransportDocumentNumber.setToolTipText(aTransportDocumentNumber);
	}
	
	
	public String getMRNStatusCode()
	{
		return sMRNStatusCode != null?sMRNStatusCode:EMPTY_STRING;
	}
	
	
	public void setMRNStatusCode(String aMRNStatusCode)
	{
		if (null == aMRNStatusCode) aMRNStatusCode = EMPTY_STRING;
		this.sMRNStatusCode = aMRNStatusCode;
	}
	
	
	public String getMRNStatusDescription()
	{
		return txtMRNStatusDescription.getText() != null?txtMRNStatusDescription.getText():EMPTY_STRING;
	}
	
	public void setMRNStatusDescription(String aMRNStatusDescription)
	{
		if (aMRNStatusDescription == null) aMRNStatusDescription = EMPTY_STRING;
		txtMRNStatusDescription.setText(aMRNStatusDescription);
		txtMRNStatusDescription.setToolTipText(aMRNStatusDescription);
	}
	
	/**
	 * Stops at the first failure and returns false. Before returning, it shows a message box and,
	 * for most ICN failures, enables and focuses the ICN field. An empty BOP code fails with no
	 * message. When a format applies, the ICN is required. A passing INV check goes straight to
	 * the amount check, while a valid MRN must also pass isTransportDetailsValid.
	 */
	public boolean isImportRecordValid() {
				
		boolean result = true;
		String bopCode =  txtBOPCode.getText();
		String amountStr = txfAmount.getText();
		String importControlNum = txtImportControlNum.getText();
		
		if (bopCode.equals(EMPTY_STRING)) return false;
		
		if (isBOPCatEMEApplicableDebitLeg()) {
			
			String aImportCtrNo = txtImportControlNum.getText();
			if (aImportCtrNo == null || aImportCtrNo.trim().length() == 0) {
				MessageBox.error(this, "Please provide the Import Control Number");
				if (!txtImportControlNum.isEnabled()) {
					txtImportControlNum.setEnabled(true);
				}
				txtImportControlNum.requestFocus();
				return false;
			}
			if (aImportCtrNo != null && aImportCtrNo.trim().length() > 0) {
				
				if (needICNFormatAsINV) {
				 
					ICNValidationResult icnValidationResult = validateINV(aImportCtrNo);
					 if (ICNValidationResult.INV_NUMBER_INVALID_SHORTER_THAN_MINIMUM_ALLOWED == icnValidationResult) {
						 MessageBox.error(this, "INV cannot be less than 4 characters");
						 if (!txtImportControlNum.isEnabled()) {
							 txtImportControlNum.setEnabled(true);
						 }
						 txtImportControlNum.requestFocus();
						 return false;
					 } else if (ICNValidationResult.INV_NUMBER_INVALID_MUST_START_WITH_INV == icnValidationResult) {
						 // Unlike the length failure, this failure leaves focus and the enabled
						 // state as they are.
						 MessageBox.error(this, "Only Invoice (INV) numbers can be used with category " + bopCode + ".");
						 return false;
					 }
				}
				else {
					

					// Each MRN result has its own message. The messages give one-based positions:
					// "1 - 3" is substring(0, 3) and "4 - 11" is substring(3, 11) in validateMRN.
					ICNValidationResult icnValidationResult = validateMRN(aImportCtrNo);
					if (ICNValidationResult.MRN_NUMBER_INVALID_LONGER_THAN_MAXIMUM_ALLOWED == icnValidationResult) {
						MessageBox.error(this, "MRN cannot be longer than 18 characters.");
						if (!txtImportControlNum.isEnabled()) {
							txtImportControlNum.setEnabled(true);
						}
						txtImportControlNum.requestFocus();
						return false;
					} 
					else if (ICNValidationResult.MRN_NUMBER_INVALID_SHORTER_THAN_MINIMUM_ALLOWED == icnValidationResult) {
						MessageBox.error(this, "MRN cannot be less than 18 characters.");
						if (!txtImportControlNum.isEnabled()) {
							txtImportControlNum.setEnabled(true);
						}
						txtImportControlNum.requestFocus();
						return false;
					}
					else if (ICNValidationResult.MRN_NUMBER_INVALID_CUSTOMS_OFFICE_CODE_IS_NUMERIC == icnValidationResult) {
						MessageBox.error(this, "Invalid Customs Office code for MRN in position 1 - 3.");
						if (!txtImportControlNum.isEnabled()) {
							txtImportControlNum.setEnabled(true);
						}
						txtImportControlNum.requestFocus();
						return false;
					} 
					else if (ICNValidationResult.MRN_NUMBER_INVALID_CUSTOMS_OFFICE_CODE_UNKNOWN == icnValidationResult) {
						MessageBox.error(this, "Invalid Customs Office code for MRN in position 1 - 3.");
						if (!txtImportControlNum.isEnabled()) {
							txtImportControlNum.setEnabled(true);
						}
						txtImportControlNum.requestFocus();
						return false;
					} 
					else if (ICNValidationResult.MRN_NUMBER_INVALID_DATE_IS_NON_NUMERIC == icnValidationResult) {
						MessageBox.error(this, "Invalid MRN date type (Only Numeric values allowed).");
						if (!txtImportControlNum.isEnabled()) {
							txtImportControlNum.setEnabled(true);
						}
						txtImportControlNum.requestFocus();
						return false;
					} 
					else if (ICNValidationResult.MRN_NUMBER_INVALID_DATE_FORMAT_IS_NOT_CCYYMMDD == icnValidationResult) {
						MessageBox.error(this, "Invalid MRN date format (CCYYMMDD) in position 4 - 11");
						if (!txtImportControlNum.isEnabled()) {
							txtImportControlNum.setEnabled(true);
						}
						txtImportControlNum.requestFocus();
						return false;
					}
					else if (ICNValidationResult.MRN_NUMBER_INVALID_DATE_IS_IN_FUTURE == icnValidationResult) {
						MessageBox.error(this, "MRN date cannot be greater than Payment Capture date");
						if (!txtImportControlNum.isEnabled()) {
							txtImportControlNum.setEnabled(true);
						}
						txtImportControlNum.requestFocus();
						return false;
					}  
					else if (ICNValidationResult.MRN_NUMBER_INVALID_PART_AFTER_DATE_IS_NOT_NUMERIC == icnValidationResult) {
						MessageBox.error(this, "Position 12 - 18 of MRN must be numeric");
						if (!txtImportControlNum.isEnabled()) {
							txtImportControlNum.setEnabled(true);
						}
						txtImportControlNum.requestFocus();
						return false;
					} 
					else {
				    // Only a fully valid MRN reaches the transport checks.
				    if (!isTransportDetailsValid()) return false;
				    }
				}
			}
		}
		
		// The amount is compared as text, so only an empty field or the literal "0.00" counts as
		// missing.
		if (amountStr.equals(EMPTY_STRING) || amountStr.equals("0.00")) {	
			MessageBox.error(this, "Amount must be entered");
			txfAmount.requestFocus();
			return false;
		}
		return result;
	}
	
    /**
     * Returns true when the transport entry passes the LOU rule. It returns false, after a message
     * and a focus request, only when a number was entered under that rule.
     */
    public boolean isTransportnotAllowed()
    {
    	String txNumber = txtTransportDocumentNumber.getText();
    	// A transport document is rejected when the BOP code does not allow one (N) and the client has an LOU (Y)
		if (transportDocument.equalsIgnoreCase(N_STRING) && clientLOU.equalsIgnoreCase(Y_STRING)) { 
			if (null != txNumber && !txNumber.isEmpty()) {
				MessageBox.error(this, "Transport Document Number not allowed for Bop Code.");
				txtTransportDocumentNumber.requestFocus();
				return false; 
			}
			else {
				return true;
			}
		}
		else {
        return true;
		}
    }
    
	/**
	 * Applies the LOU rule first, then requires a trimmed length of 2 to 35 and letters or digits
	 * only. An empty field passes the LOU rule but fails the length test. The character check runs
	 * on the untrimmed text, so " AB1" passes the length test (trimmed length 3) but fails
	 * isAlphaNumeric.
	 */
	public boolean isTransportDetailsValid()
	{
		
		String txNumber = txtTransportDocumentNumber.getText();
		
		if (!isTransportnotAllowed())
		return false;
		
		if (null == txNumber) {
			MessageBox.error(this, "Please provide the Transport Document Number.");
			if (!txtTransportDocumentNumber.isEnabled()) {
				txtTransportDocumentNumber.setEnabled(true);
			}	
			txtTransportDocumentNumber.requestFocus();
			return false;
		} 
		else {
			if (txNumber.trim().length() < 2) {
				MessageBox.error(this, "Transport Document Number cannot be less than 2 characters.");
				if (!txtTransportDocumentNumber.isEnabled()) {
					txtTransportDocumentNumber.setEnabled(true);
				}
				txtTransportDocumentNumber.requestFocus();
				return false;
			} 
			else if (txNumber.trim().length() > 35) {
				MessageBox.error(this, "Transport Document Number cannot be more than 35 characters.");
                if (!txtTransportDocumentNumber.isEnabled()) {
                	txtTransportDocumentNumber.setEnabled(true);
                }
				txtTransportDocumentNumber.requestFocus();
				return false;
			}
			else {
				if (!isAlphaNumeric(txNumber))  {
						MessageBox.error(this, "Transport Document Number cannot contain special characters.");
						if (!txtTransportDocumentNumber.isEnabled()) {
							txtTransportDocumentNumber.setEnabled(true);
				        }
						txtTransportDocumentNumber.requestFocus();
						return false;
					}
			else return true;
			}
		}
	}
	
	/**
	 * Static, so callers need no panel. It returns whatever SBOracleDates reports as the system
	 * date.
	 */
	public static String getCurrentDate()
    {
        return  SBOracleDates.getSystemsDate();
    }
    
	
    /**
     * A return of 0 from Validation.matchesRegularExpression is taken as a match. Any exception it
     * throws is reported as false.
     */
    public boolean isAlphaValue(String str)
    {
    	try
    	{
			//return true if str contains only letters, otherwise return false
			return (Validation.matchesRegularExpression(str,"[A-Za-z]*") == 0);
    	}
    	catch (Exception e)
    	{
    		return false;
    	}
    }
    
    /**
     * Same contract as isAlphaValue, with letters and digits allowed.
     */
    protected boolean isAlphaNumericValue(String str)
    {
    	try
    	{
			//return true if str is alphanumeric, otherwise return false
			return (Validation.matchesRegularExpression(str,"[0-9A-Za-z]*") == 0);
    	}
    	catch (Exception e)
    	{
    		return false;
    	}
    }
    
    /**
     * Same contract as isAlphaValue, with digits only.
     */
    public boolean isNumericValue(String str)
    {
    	try
    	{
			//return true if str contains only digits, otherwise return false
			return (Validation.matchesRegularExpression(str,"[0-9]*") == 0);
    	}
    	catch (Exception e)
    	{
    		return false;
    	}
    }    
    
    /**
     * Both strings must pass isNumericValue and parse as long. bopDate is then valid when it is
     * less than or equal to sysDate; for CCYYMMDD strings, numeric order matches date order, so an
     * equal date passes and a later one fails. A failed check or parse leaves the result false.
     */
    public boolean compareBOPdates(String sysDate,String bopDate) {
    	
    	boolean valid = false;
		long lSysDate = 0, lBopDate = 0;
		
		if (isNumericValue(sysDate) && isNumericValue(bopDate)) {
			
			try {
				lSysDate = Long.parseLong(sysDate);
				lBopDate = Long.parseLong(bopDate);
				
				if (lBopDate <= lSysDate) valid = true;
				
			} catch (NumberFormatException e) {
			    e.printStackTrace();
			}
		}
		return valid;
		
	}
    
    /**
     * True only for the four names listed, compared ignoring case. Any other name, including an
     * empty one, gives false, and a null argument throws NullPointerException.
     */
    public boolean isCCUCountry(String aCountry)
    {
        return !aCountry.equalsIgnoreCase("Botswana") && !aCountry.equalsIgnoreCase("Swaziland") && !aCountry.equalsIgnoreCase("Lesotho") && !aCountry.equalsIgnoreCase("Namibia") ? false : true;
    }
    
    /**
     * Applies the same letters-and-digits test as isAlphaNumericValue.
     */
    protected boolean isValidImportCtrNoEntry(String str)
    {
    	try
    	{
			//return true if str is alphanumeric, otherwise return false
			return (Validation.matchesRegularExpression(str,"[0-9A-Za-z]*") == 0);
    	}
    	catch (Exception e)
    	{
    		return false;
    	}
    }
    
    /**
     * Enables or disables the ICN and transport fields together, without the INV-prefix rule that
     * the key listeners apply.
     */
    private void setIVSDetailsEnabled(boolean aBool)
    {
    	txtImportControlNum.setEnabled(aBool);
    	txtTransportDocumentNumber.setEnabled(aBool);
    }

	/**
	 * True when both arguments are non-empty and aImportCtrNo equals the current ICN text exactly,
	 * case and spaces included. aBopCode is checked only for being non-empty, and a null or empty
	 * argument gives false.
	 */
	protected boolean isBopCodeICNDuplicate(String aBopCode,String aImportCtrNo )
	{
		String importCtrl = txtImportControlNum.getText();
		String bopCode = aBopCode;
		String importCtrNumber = aImportCtrNo;
		boolean duplicate = false;
		
		if (bopCode != null && bopCode.length() > 0 && importCtrNumber != null && importCtrNumber.length() > 0) {
			duplicate = importCtrNumber.equals(importCtrl);
		}
		
		return duplicate;
	
	}
	
	/**
	 * A value of exactly "0" shows as an empty field. A null argument throws NullPointerException.
	 */
	public void setAmount(String amount)
	{
		if (amount.equals("0")) {
			txfAmount.setText("");
		} else {
		    txfAmount.setText(amount);
		}
	}
	
	public String getAmount()
	{
		return txfAmount.getText();
	}
	  
	/**
	 * Clears the shown values and the IVS reference, while sMRNStatusCode and sequenceNumber keep
	 * their values. The enabled states go back to what jbInit set.
	 */
	public void clearBOPFields() {
		
		txtBOPCode.setText(EMPTY_STRING);
		txtImportControlNum.setText(EMPTY_STRING);
		txfAmount.setText(EMPTY_STRING);
		txtImportControlNum.setText(EMPTY_STRING);
		txtTransportDocumentNumber.setText(EMPTY_STRING);
		txtMRNStatusDescription.setText(EMPTY_STRING);
		resetIVSCallReferenceNumber();
		this.txtImportControlNum.setEnabled((needICNFormatAsINV || needICNFormatAsMRN) && bCaptureMode);
		txtTransportDocumentNumber.setEnabled(false);
	}
	
	public JFrame getOwnerFrame()
	{
	    return this.ownerFrame;
	}
	
	public String getOwnerPanel ()
	{
		return this.ownerPanel;
	}
	
	/**
	 * Both methods do nothing in this class.
	 */
	public void clearFields(){ }
	public void removeBOPCodes() { }
	
	private void setContextHelp()
	 {
	  txfAmount.setContextHelp("Enter payment amount");
	 }
	
	/**
	 * Normalises the text to trimmed upper case when focus leaves, before validation reads it.
	 */
	public void txtTransportDocumentNumber_focustLost(FocusEvent e) {
		txtTransportDocumentNumber.setText(txtTransportDocumentNumber.getText().trim().toUpperCase());
		
	}
	
	/**
	 * After normalising, only an MRN panel keeps transport entry open. Otherwise the transport
	 * number is cleared and disabled, which undoes the enabling that keyReleased does for any
	 * non-INV text.
	 */
	public void txtImportControlNum_focustLost(FocusEvent e) {
		txtImportControlNum.setText(txtImportControlNum.getText().trim().toUpperCase());

		if (needICNFormatAsMRN) {
			txtTransportDocumentNumber.setEnabled(true);
		} else {
		txtTransportDocumentNumber.setText(EMPTY_STRING);
		txtTransportDocumentNumber.setEnabled(false);
		}
		
	}
	
	/**
	 * Any edit drops the IVS reference. Text starting with INV in any case disables transport
	 * entry; any other text, including empty, enables it.
	 */
	public void txtImportControlNum_keyReleased(KeyEvent e){
		
		resetIVSCallReferenceNumber();
		
		// Check whether an INV number was entered
		if (txtImportControlNum.getText().toUpperCase().startsWith("INV")) {
			// No transport number can be assigned to an INV number
			txtTransportDocumentNumber.setEnabled(false);
		} 
		else
			txtTransportDocumentNumber.setEnabled(true);
	}
	/**
	 * Repeats the keyReleased check because Swing delivers keyTyped to listeners before the
	 * character is inserted. This handler therefore sees the old text, and keyReleased sees the
	 * final one.
	 */
	public void txtImportControlNum_keyTyped(KeyEvent e){     
		
		resetIVSCallReferenceNumber();
		// Check whether an INV number was entered
		if (txtImportControlNum.getText().toUpperCase().startsWith("INV")) {
		   // No transport number can be assigned to an INV number
		   txtTransportDocumentNumber.setEnabled(false);
		}
		else
		   txtTransportDocumentNumber.setEnabled(true);
	}
	
	/**
	 * Any keystroke here invalidates the stored IVS reference.
	 */
	public void txtTransportDocumentNumber_keyReleased(KeyEvent e)
	{
		resetIVSCallReferenceNumber();
	}
	public void txtTransportDocumentNumber_keyTyped(KeyEvent e)
	{
		resetIVSCallReferenceNumber();
	}
	
	/**
	 * The prefix test uses the trimmed, upper-cased text, but the length test uses the raw
	 * argument. So "inv" gives SHORTER_THAN_MINIMUM, "inv1" gives VALID, and "ABC123" gives
	 * MUST_START_WITH_INV.
	 */
	public ICNValidationResult validateINV(String aImportCtrNo) {
		
		ICNValidationResult validationResult = null;
		String invNumber = aImportCtrNo.trim().toUpperCase();
		
			if (invNumber.startsWith("INV")) {
				if (aImportCtrNo.length() < 4) {
					 validationResult = ICNValidationResult.INV_NUMBER_INVALID_SHORTER_THAN_MINIMUM_ALLOWED;
				} else
					validationResult = ICNValidationResult.INV_NUMBER_VALID;
			} 
			else {
				 validationResult = ICNValidationResult.INV_NUMBER_INVALID_MUST_START_WITH_INV;
			}
		return validationResult;
	}

    /**
     * Tests in a fixed order and returns the first failure. The text must be exactly 18
     * characters, counted raw, so spaces count, and it splits as 3 + 8 + 7. Characters 0-2 are a
     * customs office code that must not be all digits and must appear in CustomsOfficeCodes; 3-10
     * are a CCYYMMDD date; 11-17 must be digits.
     */
    public ICNValidationResult validateMRN(String aImportCtrNo)  
    	
    {
    	ICNValidationResult result = null;
		if (aImportCtrNo.length() > 18) {
			result = ICNValidationResult.MRN_NUMBER_INVALID_LONGER_THAN_MAXIMUM_ALLOWED;
		} else if (aImportCtrNo.length() < 18) {
			result = ICNValidationResult.MRN_NUMBER_INVALID_SHORTER_THAN_MINIMUM_ALLOWED;
		} else {
			String customsOfficeCode = aImportCtrNo.substring(0, 3);
			
			// An all-digit code fails here, while a code mixing letters and digits moves on to the
			// list lookup.
			if (isNumericValue(customsOfficeCode))
			{
				result = ICNValidationResult.MRN_NUMBER_INVALID_CUSTOMS_OFFICE_CODE_IS_NUMERIC;
			} else if ((null != customsOfficeCode && customsOfficeCode.length() > 0) &&
					!customsOfficeCodes.getCustomsOfficeCodes().contains(customsOfficeCode.toUpperCase())) {
			        result = ICNValidationResult.MRN_NUMBER_INVALID_CUSTOMS_OFFICE_CODE_UNKNOWN;
			} else {
				    String bopDate = aImportCtrNo.substring(3, 11);
			        String postDateNo = aImportCtrNo.substring(11, 18); 
			        
			        if (!isNumericValue(bopDate.trim())) {
			        	result = ICNValidationResult.MRN_NUMBER_INVALID_DATE_IS_NON_NUMERIC;
			        }
				    else {
				        // The date part goes through txfBOPCapturedDate so that its validInput
				        // decides whether the 8 digits form a real CCYYMMDD date; a nonzero result
				        // means invalid.
				        txfBOPCapturedDate.setText(bopDate);
					   if (txfBOPCapturedDate.validInput() != 0)  {
							 result = ICNValidationResult.MRN_NUMBER_INVALID_DATE_FORMAT_IS_NOT_CCYYMMDD;
						}
					   else {
					    	// The payment captured date is preferred. If it is missing and
					    	// SBOracleDates reports no valid dates, paymentDate is still null when
					    	// compareBOPdates runs.
					    	String paymentDate = null;
					    	if (getPaymentCapturedDate() != null && !getPaymentCapturedDate().equalsIgnoreCase(EMPTY_STRING))  {
					    		paymentDate = getPaymentCapturedDate().trim();
					    	} else {
					    		new SBOracleDates();
		                        if (SBOracleDates.datesValid()) {
                                paymentDate = SBOracleDates.getSystemsDate();
                                }
				    	}
			    	
				    	 // An MRN date equal to the payment date is accepted; only a later one
				    	 // fails.
				    	 if (!compareBOPdates(paymentDate, bopDate)){;
				    		result = ICNValidationResult.MRN_NUMBER_INVALID_DATE_IS_IN_FUTURE;
				    	 }
				    	 else {
				    		 
				 			   // The trailing 7 characters are checked only after the date has
				 			   // passed.
				 			   if (!isNumericValue(postDateNo)) {
								   result = ICNValidationResult.MRN_NUMBER_INVALID_PART_AFTER_DATE_IS_NOT_NUMERIC;
							   } else {
								 
								    result = ICNValidationResult.MRN_NUMBER_VALID;
							    }
					    }
				 }
		     }
		}
		}
		return result; 
   }
    
	/**
	 * Uses Character.isLetterOrDigit, which also accepts non-ASCII letters and digits, so it is
	 * wider than the [0-9A-Za-z] patterns used elsewhere. Null or empty gives false.
	 */
	public boolean isAlphaNumeric(String value) {

		boolean isValid = true;

		if (null == value || value.length() == 0) {
			return false;
		} else {
			for (int x = 0; x < value.length(); x++) {
				if (!Character.isLetterOrDigit(value.charAt(x)))
					return false;
			}
		}
		return isValid;
	}
	
	/**
	 * True when either ICN format applies. This one test decides whether updateView and
	 * isImportRecordValid treat the ICN and transport fields as relevant.
	 */
	public boolean isBOPCatEMEApplicableDebitLeg() {
		return needICNFormatAsINV || needICNFormatAsMRN;
	}
	/**
	 * When no format applies, the ICN and transport fields are cleared and disabled and the MRN
	 * status description is cleared, whatever the detail holds. Otherwise the detail's values are
	 * shown and transport entry follows the ICN prefix. The amount and MRN status code are always
	 * copied, and a null amount throws NullPointerException.
	 */
	public void updateView(ImportDetail detail){
		sequenceNumber = detail.getSequenceNumber();
		if (!isBOPCatEMEApplicableDebitLeg()){
			txtTransportDocumentNumber.setText(EMPTY_STRING);
			txtTransportDocumentNumber.setEnabled(false);
			txtMRNStatusDescription.setText(EMPTY_STRING);
			txtImportControlNum.setText(EMPTY_STRING);
			txtImportControlNum.setEnabled(false);
		} else {
			
			txtTransportDocumentNumber.setText(detail.getTransportDocumentNumber());
			txtMRNStatusDescription.setText(detail.getMrnStatusDescription());
			// The shown values replace whatever was typed, but the IVS reference is not touched
			// here.
			txtImportControlNum.setText(detail.getImportControlNumber());
			// Transport entry is enabled for a non-empty ICN that does not start with "INV" and
			// disabled for one that does; an empty ICN keeps the earlier enabled state.
			if (!txtImportControlNum.getText().trim().startsWith("INV") && txtImportControlNum.getText().trim().length() > 0) {
			txtTransportDocumentNumber.setEnabled(true);
		} else if (txtImportControlNum.getText().trim().startsWith("INV")) {
			txtTransportDocumentNumber.setEnabled(false);
		}
			
		}
		
			txfAmount.setText(detail.getAmount().toString());
			sMRNStatusCode = detail.getMrnStatusCode();
	}
	
	/**
	 * Creates a new ImportDetail on each call and also keeps it in importDetail. The ICN is
	 * trimmed, but the transport number is taken as is. The amount text must parse as a
	 * BigDecimal, so an empty field makes the constructor throw NumberFormatException. The IVS
	 * reference is sent as its decimal string, which is "0" when none is held.
	 */
	public ImportDetail getModel() throws ParseException{
		
		SimpleDateFormat dateFormat = new SimpleDateFormat();
		 dateFormat.applyPattern("yyyyMMdd");
		 String importCtrNumber = txtImportControlNum.getText().trim();
		 String amount = txfAmount.getText();
        
        importDetail = new ImportDetail();
        importDetail.setSequenceNumber(sequenceNumber);
        importDetail.setAmount(new BigDecimal(amount));
        importDetail.setImportControlNumber(importCtrNumber);
        importDetail.setIVSCallReferenceNumber(getIVSCallReferenceNumber() + EMPTY_STRING);
        
	     importDetail.setMrnStatusCode(getMRNStatusCode());
		 importDetail.setMrnStatusDescription(getMRNStatusDescription());
		 importDetail.setTransportDocumentNumber(txtTransportDocumentNumber.getText());
        
		return importDetail;
		
	}
	
	/**
	 * Turns amount, ICN and transport entry on or off together, ignoring the format flags and
	 * capture mode that jbInit and clearBOPFields apply.
	 */
	public void setImportDetailsEnabled(boolean value){
		
		txfAmount.setEnabled(value);
	    setIVSDetailsEnabled(value);
		
	}
	
	/**
	 * Later validateMRN calls use this new value as the date bound.
	 */
	public void setPaymentCapturedDate(String paymentCapturedDate)
	{
		 this.paymentCapturedDate = paymentCapturedDate;
	}
	
	public String getPaymentCapturedDate()
	{
		 return paymentCapturedDate;
	}
	

	/**
	 * The argument order is clientLOU, then transportDocument; isTransportnotAllowed reads both
	 * values.
	 */
	public void setLouIndicators(String clientLOU, String transportDocument){
		this.transportDocument = transportDocument;
		this.clientLOU = clientLOU;
	}
}
