package za.co.quabero.icm_fnds_trnsfr.zar_payments;

import za.co.quabero.validation.control.VerifyFieldControl;

/**
 * This class takes care of SARB changes to the mandatory capturing of forex or rand amount.
 * It must be invoked after the ICMPaymentsZARPayAway is initialized with values from the database
 */

public class ICMPaymentsZARCoverValidator {

    /**SpotCover Original value */
    private String origSpotCoverValue;
    /* Forward Cover Original value */
    private String origForwardCoverValue;
    /* Exchage Rate Original value */
    private String origExchangeRateFreeText;

    /* ConfirmDialog & Error Messages */
    static String MESSAGE_WARN_1 = "Please make sure that a forex cover number(s) or cover instructions are provided in \n" +
        "the Exchange Rate Info field before you can proceed.";

    /**
     * Warnings 20, 21 and 22 share the same text; only the return code tells spot, forward and
     * generic apart.
     */
    static String MESSAGE_WARN_20 = "Please ensure that your forex cover value date coincides with your amended payment date. " +
        "To amend an \n" +
        "existing forex cover, contact your dealer or the forex desk on 0800555010. Once the amended \n" +
        "cover number has been received, please remove all details in the Spot or FEC cover fields, and input the \n" +
        "new cover number or instruction details under Exchange Rate Info only.";

    static String MESSAGE_WARN_21 = "Please ensure that your forex cover value date coincides with your amended payment date. " +
        "To amend an \n" +
        "existing forex cover, contact your dealer or the forex desk on 0800555010. Once the amended \n" +
        "cover number has been received, please remove all details in the Spot or FEC cover fields, and input the \n" +
        "new cover number or instruction details under Exchange Rate Info only.";

    static String MESSAGE_WARN_22 = "Please ensure that your forex cover value date coincides with your amended payment date. " +
        "To amend an \n" +
        "existing forex cover, contact your dealer or the forex desk on 0800555010. Once the amended \n" +
        "cover number has been received, please remove all details in the Spot or FEC cover fields, and input the \n" +
        "new cover number or instruction details under Exchange Rate Info only.";

    /**
     * Return codes of validate; 99 is declared but validate never returns it.
     */
    static int FXCOVER_VALIDATION_WARN_1 = 1;
    static int FXCOVER_VALIDATION_WARN_2_SPOT = 20;
    static int FXCOVER_VALIDATION_WARN_2_FORWARD = 21;
    static int FXCOVER_VALIDATION_WARN_2_GENERIC = 22;
    static int FXCOVER_VALIDATION_ERROR = 99;
    static int FXCOVER_VALIDATION_OK = 0;

    /**
     * This method is responsible for the following:
     *   - take in all formatted fields (existing values retrieved from database) and store their trimmed values
     * The stored values will be used for determining the validation actions
     * @param _zica ICMPaymentsZARPayAway
     */
    protected void setOriginalValues(ICMPaymentsZARPayAway _zica) {

        // Null becomes "" and values are trimmed, so later comparisons treat blank and missing
        // alike.
        origSpotCoverValue = _zica.getSpotCoverValue()==null?"":_zica.getSpotCoverValue().trim();
        origForwardCoverValue = _zica.getForwardCoverValue()==null?"":_zica.getForwardCoverValue().trim();
        origExchangeRateFreeText= _zica.getExchangeRateFreeText()==null?"":_zica.getExchangeRateFreeText().trim();
    }

    /* Clears all original values */
    protected void clearOriginalValues() {
        // After clearing, isPopulated sees no original cover, so validate falls through to the
        // generic or WARN_1 case.
        origSpotCoverValue = null;
        origForwardCoverValue = null;
        origExchangeRateFreeText = null;
    }

    /**
     * This method is responsible for the following:
     * Possible return values:  FXCOVER_VALIDATION_OK, FXCOVER_VALIDATION_WARN_1, FXCOVER_VALIDATION_WARN_2_SPOT, FXCOVER_VALIDATION_WARN_2_FORWARD, FXCOVER_VALIDATION_WARN_2_GENERIC;
     * @param _zica ICMPaymentsZARPayAway
     * @param countryZICA String
     */
    protected int validate(ICMPaymentsZARPayAway _zica, String countryZICA) {

        // Current values are normalised the same way as the originals so equals compares like with
        // like.
        String strSpotCover = _zica.getSpotCoverValue()==null?"":_zica.getSpotCoverValue().trim();
        String strFwdCover = _zica.getForwardCoverValue()==null?"":_zica.getForwardCoverValue().trim();
        String strExchangeRateDetails= _zica.getExchangeRateFreeText()==null?"":_zica.getExchangeRateFreeText().trim();
        // The pay-away currency is assumed non-null; a null here throws when checked.
        String countryPayAway=_zica.getPayAwayCurrencyCode();

        /* If from and to are both domestic, then just return ok */
        if (countryZICA.equalsIgnoreCase("ZAR") &&
            countryPayAway.equalsIgnoreCase("ZAR"))
            return FXCOVER_VALIDATION_OK;

        // Case 1: Spot cover existed previously and is unchanged, or exchange rate details are present
        if (isPopulated(origSpotCoverValue)) {
            // Spot cover takes precedence: if an original spot cover exists, the forward branch is
            // never considered.
            if (isUnChanged(origSpotCoverValue, strSpotCover) || isPopulated(strExchangeRateDetails))
                return FXCOVER_VALIDATION_WARN_2_SPOT;
        }
        // Case 2: Forward Booking cover existed previously and is unchanged, or exchange rate details are present
        else if (isPopulated(origForwardCoverValue)) {
            if (isUnChanged(origForwardCoverValue, strFwdCover) || isPopulated(strExchangeRateDetails))
                return FXCOVER_VALIDATION_WARN_2_FORWARD;
        }
        // Case 3: No cover values existed before, but exchange rate details are present
        else {
            if (isPopulated(strExchangeRateDetails)) {
                return FXCOVER_VALIDATION_WARN_2_GENERIC;
            }
        }
        // Reached when cover was removed without exchange rate details, or when none existed and
        // none was given.
        return FXCOVER_VALIDATION_WARN_1;
    }


    //=====================
    //UTILITY methods
    //=====================

    private static boolean isPopulated(String s) {
        // An empty string counts as not populated, so trimmed whitespace-only values count as
        // missing.
        return s!=null && !s.equals("");
    }

    /**
     * Both fields' text is trimmed before the check, so neither control may return null text.
     */
    protected static boolean isEitherValuePopulated(VerifyFieldControl rfSpotCover, VerifyFieldControl rfFwdCover) {
        String strSpotCover = rfSpotCover.getText().trim();
        String strFwdCover = rfFwdCover.getText().trim();

        if (isPopulated(strSpotCover)) return true;
        if (isPopulated(strFwdCover)) return true;
        return false;
    }

    private boolean isUnChanged(String strOriginal, String strToCompare) {
        if (strOriginal.equals(strToCompare)) return true;
        return false;
    }


    /**
     * @return Returns the origExchangeRateFreeText.
     */
    public String getOrigExchangeRateFreeText() {
        return origExchangeRateFreeText;
    }
    /**
     * @param origExchangeRateFreeText The origExchangeRateFreeText to set.
     */
    public void setOrigExchangeRateFreeText(String origExchangeRateFreeText) {
        this.origExchangeRateFreeText = origExchangeRateFreeText;
    }
    /**
     * @return Returns the origForwardCoverValue.
     */
    public String getOrigForwardCoverValue() {
        return origForwardCoverValue;
    }
    /**
     * @param origForwardCoverValue The origForwardCoverValue to set.
     */
    public void setOrigForwardCoverValue(String origForwardCoverValue) {
        this.origForwardCoverValue = origForwardCoverValue;
    }
    /**
     * @return Returns the origSpotCoverValue.
     */
    public String getOrigSpotCoverValue() {
        return origSpotCoverValue;
    }
    /**
     * @param origSpotCoverValue The origSpotCoverValue to set.
     */
    public void setOrigSpotCoverValue(String origSpotCoverValue) {
        this.origSpotCoverValue = origSpotCoverValue;
    }

}
