/*
 * Mutable holder for one payment's BOP details: code and description, captured date, customs
 * client number with boolean flags for whether it is needed and which formats apply, and several
 * string indicators. Every field starts as null or false and changes only through its setter.
 * Values are stored and returned unchanged, and no method here checks or converts them except
 * getIsAnSBSABen.
 */
package za.co.quabero.icm_bop_data;

public class BOPInfo
{
    private String bopCode;
    private String bopDescription;

    /**
     * Kept as plain text; this class does no date parsing or format check.
     */
    private String paymentCapturedDate;

    private String customsClientNumber;

    private boolean customsClientNumberRequired;
    private boolean needICNFormatAsINV;
    private boolean needICNFormatAsMRN;

    /**
     * These indicator strings are stored exactly as given; unlike the beneficiary indicator, no
     * method here interprets them.
     */
    private String bopRequired;
    private String bopReasonRequired;
    private String bopCreditLegRequired;
    /**
     * Backing field for getReasonForCredit and setReasonForCredit; callers reach it through those
     * accessor names, not through this field name.
     */
    private String reasonForCreadit;
    private String beneficiarySBSAInd;

    /**
     * Leaves every field at its default: Strings null, booleans false.
     */
    public BOPInfo()
    {
        super();
    }

    public void setReasonForCredit(String reason)
    {
        reasonForCreadit = reason;
    }

    public String getReasonForCredit()
    {
        return reasonForCreadit;

    }

    /**
     * Case-insensitive test of the indicator passed to setBeneficiarySBSAInd: "Y" and "y" give
     * true, and any other text gives false. The indicator must be set first, because
     * equalsIgnoreCase is called on the field and a null field throws NullPointerException.
     */
    public boolean getIsAnSBSABen()
    {
        return beneficiarySBSAInd.equalsIgnoreCase("Y");
    }

    public void setBopRequired(String bopRequired)
    {
        this.bopRequired = bopRequired;
    }

    public void setBopReasonRequired(String bopReasonRequired)
    {
        this.bopReasonRequired = bopReasonRequired;
    }

    public void setBopCreditLegRequired(String bopCreditLegRequired)
    {
        this.bopCreditLegRequired = bopCreditLegRequired;
    }

    public String getBopRequired()
    {
        return bopRequired;
    }

    public String getBopReasonRequired()
    {
        return bopReasonRequired;
    }

    public String getBopCreditLegRequired()
    {
        return bopCreditLegRequired;
    }

    public void setBeneficiarySBSAInd(String beneficiarySBSAInd)
    {
        this.beneficiarySBSAInd = beneficiarySBSAInd;
    }

    public String getPaymentCapturedDate()
    {
        return paymentCapturedDate;
    }

    public void setPaymentCapturedDate(String paymentCapturedDate)
    {
        this.paymentCapturedDate = paymentCapturedDate;
    }

    public boolean isCustomsClientNumberRequired()
    {
        return customsClientNumberRequired;
    }

    public void setCustomsClientNumberRequired(boolean customsClientNumberRequired)
    {
        this.customsClientNumberRequired = customsClientNumberRequired;
    }

    public String getCustomsClientNumber()
    {
        return customsClientNumber;
    }

    public void setCustomsClientNumber(String customsClientNumber)
    {
        this.customsClientNumber = customsClientNumber;
    }

    public boolean isNeedICNFormatAsINV()
    {
        return needICNFormatAsINV;
    }

    public void setNeedICNFormatAsINV(boolean needICNFormatAsINV)
    {
        this.needICNFormatAsINV = needICNFormatAsINV;
    }

    public boolean isNeedICNFormatAsMRN()
    {
        return needICNFormatAsMRN;
    }

    public void setNeedICNFormatAsMRN(boolean needICNFormatAsMRN)
    {
        this.needICNFormatAsMRN = needICNFormatAsMRN;
    }

    public String getBopCode()
    {
        return bopCode;
    }

    public void setBopCode(String bopCode)
    {
        this.bopCode = bopCode;
    }

    public String getBopDescription()
    {
        return bopDescription;
    }

    public void setBopDescription(String bopDescription)
    {
        this.bopDescription = bopDescription;
    }

}
