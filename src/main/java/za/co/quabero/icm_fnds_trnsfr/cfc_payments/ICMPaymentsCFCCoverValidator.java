/*
 * Decides which forex cover warning, if any, a pay-away needs before it can proceed.
 * setOriginalValues stores a snapshot of the pay-away's trimmed spot cover, forward cover and
 * exchange rate text, reading null as empty. validate then compares the pay-away's current trimmed
 * values against that snapshot and returns one of the integer codes below. The snapshot lives in
 * instance fields, so setOriginalValues or the individual setters must run before validate for the
 * comparison to mean anything. clearOriginalValues resets the snapshot.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_payments;

import za.co.quabero.validation.control.VerifyFieldControl;

public class ICMPaymentsCFCCoverValidator 
{
	/**
	 * These fields are null until setOriginalValues or a setter runs, and validate treats null
	 * here the same as an empty string.
	 */
	private String origSpotCoverValue = null;
	private String origForwardCoverValue = null;
	private String origExchangeRateFreeText = null;
	
	/**
	 * Each MESSAGE_WARN_n goes with the result code of the same number, so this text belongs to
	 * code 1 and the next three belong to codes 20, 21 and 22.
	 */
	static String MESSAGE_WARN_1 = 
		"Please make sure that a forex cover number(s) or cover instructions are provided in \nthe Exchange Rate Info field before you can proceed."; 
		
	static String MESSAGE_WARN_20 = 
		"Please ensure that your forex cover value date coincides with your amended payment date. To amend an \nexisting forex cover, contact your dealer or the forex desk on 0800123456 (FOREX). Once the amended \ncover number has been received, please remove all details in the Spot or FEC cover fields, and input the \nnew cover number or instruction details under Exchange Rate Info only.";
	
	static String MESSAGE_WARN_21 = 
		"Please ensure that your forex cover value date coincides with your amended payment date. To amend an \nexisting forex cover, contact your dealer or the forex desk on 0800123456 (FOREX). Once the amended \ncover number has been received, please remove all details in the Spot or FEC cover fields, and input the \nnew cover number or instruction details under Exchange Rate Info only.";
	
	static String MESSAGE_WARN_22 = 
		"Please ensure that your forex cover value date coincides with your amended payment date. To amend an \nexisting forex cover, contact your dealer or the forex desk on 0800123456 (FOREX). Once the amended \ncover number has been received, please remove all details in the Spot or FEC cover fields, and input the \nnew cover number or instruction details under Exchange Rate Info only.";
	
	/**
	 * validate returns these codes: 1 asks for cover details, and 20, 21 and 22 warn about an
	 * existing spot, forward or generic cover.
	 */
	static int FXCOVER_VALIDATION_WARN_1 = 1;
	static int FXCOVER_VALIDATION_WARN_2_SPOT = 20;
	static int FXCOVER_VALIDATION_WARN_2_FORWARD = 21;
	static int FXCOVER_VALIDATION_WARN_2_GENERIC = 22;
	static int FXCOVER_VALIDATION_ERROR = 99;
	/**
	 * This evaluates to 1 - 1 = 0, so a zero result from validate means no warning.
	 */
	static int FXCOVER_VALIDATION_OK = FXCOVER_VALIDATION_WARN_1 - FXCOVER_VALIDATION_WARN_1; 

	/**
	 * Values are trimmed here just as validate trims the current ones, so an original " FX123" and
	 * a current "FX123 " both become "FX123" and count as unchanged.
	 */
	protected void setOriginalValues(ICMPaymentsCFCPayAway parPayAway)
	{
		origSpotCoverValue = 
			(parPayAway.getSpotCoverValue() == null) ? "" :
				parPayAway.getSpotCoverValue().trim();

		origForwardCoverValue = 	
			(parPayAway.getForwardCoverValue() == null) ? "" :
				parPayAway.getForwardCoverValue().trim();

		origExchangeRateFreeText = 	
			(parPayAway.getExchangeRateFreeText() == null) ? "" :
				parPayAway.getExchangeRateFreeText().trim();
	}
	
	protected void clearOriginalValues()
	{
		origSpotCoverValue = null;
		origForwardCoverValue = null;
		origExchangeRateFreeText = null;
	}
	
	/**
	 * parntCurrencyCode must not be null, because equalsIgnoreCase is called on it. Trace:
	 * original spot "S1", current spot "S2" and empty exchange rate text. The spot branch is
	 * entered, neither condition holds, and the forward cover is never checked, so the result is
	 * 1.
	 */
	protected int validate(ICMPaymentsCFCPayAway parPayAway, String parntCurrencyCode)
	{
		/*
		 * No warning when the pay-away is in the parent currency.
		 * With an original spot (or otherwise forward) cover: warn when that cover
		 * is unchanged or Exchange Rate Info has been captured.
		 * With no original cover: a generic warning when Exchange Rate Info has
		 * been captured.
		 * In all remaining cases the user is asked for a cover number or instructions.
		 */
		
		String spotCover = 
			(parPayAway.getSpotCoverValue() == null) ? "" :
				parPayAway.getSpotCoverValue().trim();

		String forwardCover = 	
			(parPayAway.getForwardCoverValue() == null) ? "" :
				parPayAway.getForwardCoverValue().trim();

		String exchangeRateText = 	
			(parPayAway.getExchangeRateFreeText() == null) ? "" :
				parPayAway.getExchangeRateFreeText().trim();
		
		// The comparison ignores case, so "zar" against "ZAR" returns 0 before any cover is looked
		// at.
		if (parntCurrencyCode.equalsIgnoreCase(parPayAway.getPayAwayCurrencyCode()))
		{
			return FXCOVER_VALIDATION_OK;
		}
		
		// Spot takes priority: when an original spot cover exists, the forward branch is skipped
		// even if the spot check does not return.
		if (isPopulated(origSpotCoverValue))
		{
			if (isUnChanged(origSpotCoverValue, spotCover) || isPopulated(exchangeRateText))
			{
				return FXCOVER_VALIDATION_WARN_2_SPOT;
			}
		}
		else if (isPopulated(origForwardCoverValue))
		{
			if (isUnChanged(origForwardCoverValue, forwardCover) || isPopulated(exchangeRateText))
			{
				return FXCOVER_VALIDATION_WARN_2_FORWARD;
			}
		}
		else if (isPopulated(exchangeRateText))
		{
			return FXCOVER_VALIDATION_WARN_2_GENERIC;
		}
		
		// Reached in two cases: no original cover exists and no exchange rate text is captured, or
		// an original cover was changed and the text is empty.
		return FXCOVER_VALIDATION_WARN_1;

	}
	
	/**
	 * True only for a non-null, non-empty string. It does not trim, so " " counts as populated.
	 */
	protected static boolean isPopulated(String parStr) {
		boolean blnReturn = false;
		if (parStr != null)
		{
			if (!parStr.equals(""))
			{
				blnReturn = true;
			}
		}
		
		return blnReturn;
	}

	/**
	 * Each control's text is trimmed before the check, so a whitespace-only field counts as empty
	 * here, unlike a direct isPopulated call.
	 */
	protected static boolean isEitherValuePopulated 
	(VerifyFieldControl parVff, VerifyFieldControl parVff2) 
	{
		return isEitherValuePopulated(parVff.getText().trim(), parVff2.getText().trim());
	}
	
	protected static boolean isEitherValuePopulated (String parStr, String parStr2) 
	{
		boolean blnReturn = false;

		if (isPopulated(parStr)) {
			blnReturn = true;
		}
		else if (isPopulated(parStr2)) {
			blnReturn = true;
		}
		
		return blnReturn;
	}
	
	/**
	 * An exact, case-sensitive comparison. parOrig must be non-null, which validate guarantees by
	 * calling this only after isPopulated succeeds on the original.
	 */
	private boolean isUnChanged(String parOrig, String parNew){
		boolean blnReturn = false;
		
		if (parOrig.equals(parNew)) {
			blnReturn = true;
		}
		
		return blnReturn;
	}
	
	/**
	 * These accessors bypass setOriginalValues, so validate uses values set here exactly as given,
	 * untrimmed.
	 */
	public String getOrigSpotCoverValue() {
		return origSpotCoverValue;
	}
	public void setOrigSpotCoverValue(String parOrigSpotCoverValue) {
		origSpotCoverValue = parOrigSpotCoverValue;
	}
	public String getOrigForwardCoverValue() {
		return origForwardCoverValue;
	}
	public void setOrigForwardCoverValue(String parForwardCoverValue) {
		origForwardCoverValue = parForwardCoverValue;
	}
	public String getOrigExchangeRateFreeText() {
		return origExchangeRateFreeText;
	}
	public void setOrigExchangeRateFreeText(String parExchangeRateFreeText) {
		origExchangeRateFreeText = parExchangeRateFreeText;
	}
}
