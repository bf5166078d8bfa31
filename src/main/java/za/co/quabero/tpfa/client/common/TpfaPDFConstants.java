/*
 * Holds public string constants used as keys or labels. The class has no methods or state. Most
 * constants in the first group have values equal to their own names. The second group holds labels
 * made of words separated by spaces. The last constant's value differs from its name, so callers
 * should refer to these fields rather than retyping the literal text.
 */
package za.co.quabero.tpfa.client.common;

public class TpfaPDFConstants {

    /**
     * From here to STYLESHEET_VERSION, each value is identical to its constant's name. Renaming a
     * field therefore does not change the text it stands for.
     */
    public static final String TPFA_GTEE_ID = "TPFA_GTEE_ID";
    public static final String ACCOUNT_NAME = "ACCOUNT_NAME";
    public static final String ACCOUNT_NO = "ACCOUNT_NO";
    public static final String TOTAL_AMOUNT_PAYABLE_FIG = "TOTAL_AMOUNT_PAYABLE_FIG";
    public static final String TOTAL_AMOUNT_PAYABLE_WRD = "TOTAL_AMOUNT_PAYABLE_WRD";
    public static final String BANK_NAME = "BANK_NAME";
    public static final String BRANCH_NO = "BRANCH_NO";
    public static final String EFFECTIVE_DATE = "EFFECTIVE_DATE";
    public static final String CLAUSE = "CLAUSE";
    public static final String INTEREST_CLAUSE = "INTEREST_CLAUSE";
    public static final String INTEREST_VALUE = "INTEREST_VALUE";
    public static final String INTEREST_PLUS_MINUS = "INTEREST_PLUS_MINUS";
    public static final String INTEREST_CAL_FIG = "INTEREST_CAL_FIG";
    public static final String INTEREST_CAL_WRD = "INTEREST_CAL_WRD";
    public static final String ISSUE_DATE = "ISSUE_DATE";
    public static final String MAX_AMMOUNT_FIG = "MAX_AMMOUNT_FIG";
    public static final String MAX_AMMOUNT_WRD = "MAX_AMMOUNT_WRD";
    public static final String MNUMBER = "MNUMBER";
    public static final String PROPERTY_DESCRIPTION = "PROPERTY_DESCRIPTION";
    public static final String PURCHASER_NAME = "PURCHASER_NAME";
    public static final String SELLER_NAME = "SELLER_NAME";
    public static final String TPFA_ACCOUNT_NUMBER = "TPFA_ACCOUNT_NUMBER";
    public static final String STYLESHEET_VERSION = "STYLESHEET_VERSION"; 
    
    /**
     * These four values contain spaces and mixed case. Any code that matches them must use these
     * exact strings.
     */
    public static final String BENEFICIARY_NAME = "Beneficiary Name";
    public static final String BENEFICIARY_ACCOUNT_NUMBER = "Beneficiary Account Number";
    public static final String BENEFICIARY_ADDRESS = "Beneficary Address";
    public static final String GUARANTEE_TYPE = "Guarantee Type"; 
    
    /**
     * The value is not the same as the name. Code comparing against "PARAGRAPH" as written text
     * would not match this constant.
     */
    public static final String PARAGRAPH = "PRAGRAPH";
    
}
