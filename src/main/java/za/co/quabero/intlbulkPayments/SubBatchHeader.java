/*
 * Holds the eight text values of a sub-batch header as a plain mutable bean, with one getter and
 * one setter per field and nothing checked, trimmed or derived. Every field starts as null until
 * it is set, so code that builds output from a header must set each field it reads or handle null
 * itself.
 */
package za.co.quabero.intlbulkPayments;

/**
 * Class contains all information related to the SubBatch Header.
 */

public class SubBatchHeader {

    private String cATS_ID;
    private String client_specified_Instruction_ID;
    private String originating_Account_Number;
    private String originating_Account_Type;
    private String currency_Code;
    private String reference;
    private String credit_or_Debit_Indicator;
    private String originating_Sort_Code;

    public String getCATS_ID() {
        return cATS_ID;
    }

    /**
     * Stores the value as given, including null or an empty string; no setter in this class
     * applies any length or format rule.
     */
    public void setCATS_ID(String catsId) {
        cATS_ID = catsId;
    }

    public String getClient_specified_Instruction_ID() {
        return client_specified_Instruction_ID;
    }

    public void setClient_specified_Instruction_ID(String clientSpecifiedInstructionID) {
        client_specified_Instruction_ID = clientSpecifiedInstructionID;
    }

    public String getCredit_or_Debit_Indicator() {
        return credit_or_Debit_Indicator;
    }

    public void setCredit_or_Debit_Indicator(String creditOrDebitIndicator) {
        credit_or_Debit_Indicator = creditOrDebitIndicator;
    }

    public String getCurrency_Code() {
        return currency_Code;
    }

    public void setCurrency_Code(String currencyCode) {
        currency_Code = currencyCode;
    }

    public String getOriginating_Account_Number() {
        return originating_Account_Number;
    }

    public void setOriginating_Account_Number(String originatingAccountNumber) {
        originating_Account_Number = originatingAccountNumber;
    }

    public String getOriginating_Account_Type() {
        return originating_Account_Type;
    }

    public void setOriginating_Account_Type(String originatingAccountType) {
        originating_Account_Type = originatingAccountType;
    }

    public String getOriginating_Sort_Code() {
        return originating_Sort_Code;
    }

    public void setOriginating_Sort_Code(String originatingSortCode) {
        originating_Sort_Code = originatingSortCode;
    }

    public String getReference() {
        return reference;
    }

    /**
     * The parameter has the same name as the field, so the assignment must go through this; a bare
     * reference = reference would leave the field unchanged.
     */
    public void setReference(String reference) {
        this.reference = reference;
    }

}
