/*
 * Collects the TPFA client's display labels, field keys, screen titles, guarantee state names and
 * numeric type codes as public static members, and offers one helper, removeScreen, that reaches
 * the session's main frame to close a screen by its title. Most members are final String literals,
 * grouped by the screen area named in the line comments. The int codes cover CDI kinds, guarantee
 * kinds and CDI roles. A block of button captions is left non-final, so those values are shared
 * mutable state seen by every class that reads them. removeScreen needs the session's main frame
 * to be set, and to be a MainFrame, before it is called.
 */
package za.co.quabero.tpfa.client.common;

/**
 * <p>Title: TpfaConstants</p>
 * <p>Description: This class contains all the static TPFA string constants for
 * use in the Client and Gui packages.</p>
 *
 */
public class TpfaConstants {
    //Instruction headers
    public static final String OPEN_ACCOUNT = "Open TPFA Account";
    /**
     * The headers are shown as screen titles and are also turned into help file names by TpfaHelp.
     */
    public static final String OPEN_EXEC_ACCOUNT = "Open Executor Account";
    /**
     * Final String fields set from literals are compile-time constants, so Java copies their
     * values into each class that refers to them. A changed value only takes effect in the classes
     * that are recompiled.
     */
    public static final String CLOSE_ACCOUNT = "Close Account";
    public static final String MODIFY_ACCOUNT = "Modify Account";
    /**
     * LIST_OF_ACCOUNTS and DISPLAY_ACCOUNT_DETAILS do not match their field names word for word. A
     * search by screen text finds them only as "List of Accounts" and "Display Account".
     */
    public static final String LIST_OF_ACCOUNTS = "List of Accounts";
    public static final String DISPLAY_ACCOUNT_DETAILS = "Display Account";
    public static final String CLOSE_ACCOUNT_LIST = "Closing Instructions";
    public static final String ACCOUNT_CLOSURE_REPORT = "Account Closure Report";
    public static final String ADMIN_FEE_REPORT = "Admin Fee Report";
    public static final String EXCEPTION_REPORT = "Exception Report";
    public static final String ADMIN_FEE_AMEND = "Admin Fee";
    public static final String TAX_INVOICE = "Tax Invoice";
    public static final String CSC_OPEN = "CSC Open";
    public static final String ACCOUNT_MAINT = "Account Maintenance";
    /**
     * The literal wraps onto the next line only for width; the value is the single string after
     * the equals sign.
     */
    public static final String ACCOUNT_NAME_DISCREPENCY_REPORT =
        "Acc Name Discrepency Report";
    public static final String CLIENT_STATEMENT_REPORT =
        "Statement Delivery Report";
    //Fields for screens
    //Agency
    public static final String AGENT_CODE = "Agent Code";
    //Account details
    public static final String ACCT_NUMBER = "Account No.";
    /**
     * These strings are used as field labels and keys, so changing one changes every screen and
     * lookup that uses it.
     */
    public static final String ACCT_NAME = "Account Name";
    public static final String CLIENT_REF = "Client Ref.";
    public static final String ACCT_TYPE = "Account Type";
    public static final String UPDATE_TYPE = "Update Type";
    public static final String UPDATE_SOURCE = "Update Source";
    public static final String INTRODUCER = "Introducer";
    //Tax details
    public static final String TAX_ACT = "Tax Type";
    public static final String TAX_ACT_OTHER = "Specify if Other";
    public static final String TAX_REF_NO = "Tax Ref No.";
    public static final String VAT_REG_NO = "Vat Reg No.";
    /**
     * LABEL_VAT_REG_NO differs from VAT_REG_NO only by its leading word. The two are separate keys
     * even though both concern the VAT number.
     */
    public static final String LABEL_VAT_REG_NO = "Label Vat Reg No.";
    //Account descriptor
    public static final String DESCRIPTOR = "Descriptor";
    public static final String CLIENT_CATEGORY = "Client Category";
    //Postal address
    public static final String POSTAL_ADDR1 = "Addr1";
    public static final String POSTAL_ADDR2 = "Addr2";
    public static final String POSTAL_ADDR3 = "Addr3";
    public static final String POSTAL_ADDR4 = "Addr4";
    public static final String POST_CODE_1 = "PostCode1";
    //Physical Address
    public static final String PHYS_ADDR1 = "P Addr1";
    public static final String PHYS_ADDR2 = "P Addr2";
    public static final String PHYS_ADDR3 = "P Addr3";
    public static final String PHYS_ADDR4 = "P Addr4";
    public static final String POST_CODE_2 = "PostCode2";
    //Primary CDI
    public static final String RSA_ID =  "RSA ID";
    public static final String PASSPORT = "Passport No.";
    public static final String INITIALS = "Initials";
    public static final String FIRST_NAME = "First Name";
    public static final String SURNAME = "Surname";
    public static final String BIRTH_DATE = "Date of Birth";
    //Adherent CDI
    public static final String RSA_RES_ID = "SA Residential";
    //Contact CDI
    public static final String STMNT_DELIV_IND = "Statement Delivery Address";
    //Secondary CDIs
    public static final String COMPANY_REG_NO = "Company Reg. No.";
    /**
     * The company and trust groups each pair an identifier label (registration number or deed
     * number) with two name labels: a registered or trust name and a trade name.
     */
    public static final String COMPANY_REG_NAME = "Registered Name";
    public static final String COMPANY_TRADE_NAME = "Company Trade Name";
    public static final String DEED_NO = "Trust Deed No.";
    public static final String TRUST_NAME = "Trust Name";
    public static final String TRUST_TRADE_NAME = "Trust Trade Name";
    //Contact details
    public static final String EMAIL_ADDY = "Email address";
    //Fee Details
    public static final String DEFAULT_FEE = "Default Fee";
    public static final String FLAT_FEE = "Flat Fee";
    public static final String FXD_PERC = "Fixed Perc";
    public static final String PERC_DIFF = "Perc Difference";
    //Agent Address
    public static final String AGENT_ADDR1 = "A Addr1";
    public static final String AGENT_ADDR2 = "A Addr2";
    public static final String AGENT_ADDR3 = "A Addr3";
    public static final String AGENT_ADDR4 = "A Addr4";
    public static final String POST_CODE_3 = "PostCode3";
    //ID type
    public static final String ID_TYPE = "ID Type";
    //ID Value
    public static final String IDENTIFIER = "Identifier";
    //State
    public static final String ACCOUNT_BALANCE = "Account Balance";
    public static final String ACCOUNT_STATE = "Account State";
    public static final String DATE_OPENED = "Date Opened";
    //ID Types
    public static final String INDIV_TYPE = "ID NO";
    /**
     * These ID type values are upper-case codes and differ in text from the matching field labels,
     * such as COMPANY_REG_NO's "Company Reg. No.". A label cannot stand in for a type value, or
     * the reverse.
     */
    public static final String COMPANY_TYPE = "COMPANY REG NO";
    public static final String TRUST_TYPE = "TRUST DEED NO";
    //Agent Types
    public static final String EXECUTOR_STYLE = "ETB";
    /**
     * EXECUTOR_STYLE and TPFA_STYLE are three-character codes, unlike the free-text labels around
     * them.
     */
    public static final String TPFA_STYLE = "TPF";
    //CDIs types
    public static final int NONE = 0;
    /**
     * CDI type codes; NONE is 0, so an unset int field reads as no type.
     */
    public static final int INDIVIDUAL = 1;
    /**
     * The CDI codes run in sequence from NONE at 0 to TRUST at 3, so any int outside 0 to 3
     * matches none of these constants.
     */
    public static final int COMPANY = 2;
    public static final int TRUST = 3;
    //============================================================================
    // GUARANTEEES..............
    public static final String TPFA_GTEE = "TPFA Guarantee";
    public static final String TPFA_GTEE_INTERNAL = "Internal Guarantee Summary";
    public static final String TPFA_GTEE_SUMMARY_REPORT = "Guarantee Summary Report";
    //Fields for the gui
    //Agency
    public static final String AGENT_SELECTED = "Agent Selected";
    public static final String AGENT_LIMIT = "Agent Limit";
    public static final String AGENT_EXPOSURE = "Agent Exposure";
    /**
     * Has the same text as ACCT_NAME.
     */
    public static final String ACCOUNT_NAME = "Account Name";
    /**
     * ACCOUNT_NO ("Account Number") differs from ACCT_NUMBER ("Account No."), so the guarantee
     * group and the account group use distinct keys for the account number.
     */
    public static final String ACCOUNT_NO = "Account Number";
    public static final String BRANCH_NO = "Branch Number";
    public static final String BRANCH_NAME = "Branch Name";
    public static final String GTEE_NO = "Guarantee No.";
    public static final String MAX_AMOUNT = "Maximum Amount";
    public static final String AMOUNT_PAYABLE = "Amount Payable";
    public static final String TOTAL_AMOUNT_PAYABLE = "Total Amount Payable";
    public static final String PREV_DAY_BALANCE = "Previous Day Balance";
    public static final String ISSUE_DATE = "Issue Date";
    public static final String TRANSACTION = "Transaction";
    public static final String STATUS = "Status";
    public static final String RELATED_GTEE = "Guarantee Reference";
    public static final String GTEE_ID = "Guarantee ID";
    public static final String START_DATE = "Date from";
    /**
     * END_DATE is only the word "to", which reads as the second half of a range after START_DATE's
     * "Date from".
     */
    public static final String END_DATE = "to";
    //Fields for the client
    public static final String USER = "USER";
    /**
     * Has the same value as OPER_ID.
     */
    public static final String OPER = "OPER-ID";
    //TPFA type strings
    //Names to be displayed on javaApplets
    public static final String ERROR = "Error";
    /**
     * ERROR, INFORMATION and NO_DATA are short titles, unlike the longer interest and guarantee
     * labels that follow.
     */
    public static final String INFORMATION = "Information";
    public static final String NO_DATA = "No Data";
    public static final String INTEREST_EFFECTIVE_DATE = "Interest Effective Date";
    public static final String INTEREST_ON = "Interest Calculated on";
    public static final String INTEREST_CLAUSE = "Interest Clause";
    public static final String INTEREST_AT = "Interest at";
    public static final String INTEREST_OPERATOR = "Interest operator";
    public static final String GTEE_FEE = "Guarantee Fee";
    public static final String MIN_ACC_BALANCE = "Minimum Account Balance";
    public static final String MAX_GTEE_AMOUNT = "Maximum Amount of Guarantee";
    public static final String INTEREST_TYPE = "Interest type";
    public static final String LINKED_PRIME_OF = "Linked to Prime of";
    public static final String ALL = "All";
    /**
     * DRAFT through PAID_OUT give the full names of guarantee states. STATUS_DESCRIPTION below
     * abbreviates one path through them, Draft to Paid Out, and leaves out the deleted and
     * cancellation states. It also places the approved guarantee request before the guarantee
     * requested step, the same order as the two constants here.
     */
    public static final String DRAFT = "Draft";
    public static final String DELETED = "Deleted";
    public static final String DELETE_DRAFT = "Delete Draft";
    public static final String GTEE_REQUEST_APPROVED = "Guarantee Request Approved";
    public static final String GTEE_REQUESTED = "Guarantee Requested";
    public static final String ISSUED = "Issued";
    public static final String PAYMENT_REQUEST_APPROVED = "Payment Request Approved";
    public static final String CANCELLATION_REQUESTED = "Cancellation Requested";
    public static final String CANCELLATION_REQUEST_APPROVED = "Cancellation Request Approved";
    public static final String PAYMENT_REQUESTED = "Payment Requested";
    public static final String CANCELLED = "Cancelled";
    public static final String PAID_OUT = "Paid Out";

    /**
     * These are not final, so any code can reassign them at run time.
     */
    public static String DRAFT_GTEE = "Draft Guarantee";
    /**
     * These fields are read at run time rather than copied in at compile time. Code that reassigns
     * one changes the caption for every later reader, but text already passed to a component keeps
     * the old string.
     */
    public static String CANCEL_GTEE = "Cancel Guarantee";
    public static String PAY = "Pay Guarantee";
    public static String MAINTAIN = "Maintain Guarantee";
    public static String REQUEST = "Request Guarantee";
    public static String REQUEST_CANCEL = "Request Cancellation";
    public static String REQUEST_PAYMENT = "Request Payment";
    public static String PRINT = "Print Guarantee";
    public static String CANCEL = "Cancel";
    public static String HELP = "Help";
    public static String SAVE = "Save";
    public static String SAVE_DRAFT = "Save Draft";
    public static String DISPLAY_GTEE = "Display Guarantee Details";
    //The TPFA status description.
    public static final String STATUS_DESCRIPTION = "Draft->Gtee Req App->"
                                     + "Gtee Reqd->Issued->Pmt Req App->"
                                     + "Pmt Reqd->Paid Out";
    public static final String STANDARD_CLAUSE = "Standard Clauses";
    public static final String CUSTOM_CLAUSE = "Custom Clauses";
    public static final String INTEREST_DETAIL = "Interest Detail";
    public static final String SELECT = "Select";
    public static final String CLAUSES = "Clauses";
    public static final String SEARCH = "Search";
    public static final String TPFA_ACCOUNT = "TPFA Account";
    public static final String PROPERTY_DESCRIPTION = "Property Description";
    public static final String PURCHASER_NAME = "Purchaser Name";
    public static final String SELLER_NAME = "Seller Name";
    public static final String TRANSFER_ATTORNEY = "Transfer Attorney";
    public static final String BANK = "Bank";
    public static final String BANK_NAME = "Bank Name";
    public static final String BENEFICIARY_NAME = "Beneficiary Name";
    public static final String BENEFICIARY_REF = "Beneficiary Statement Reference";
    public static final String COMPUTERISED = "Computerised";
    public static final String SERIAL_NO = "Serial No (Gen. Deposits)";
    public static final String ACTION = "Action";
    public static final String CALCULATE = "Calculate";
    public static final String RECALCULATE = "Recalculate";
    public static final String APP_GTEE_CANCEL = "Approve Cancellation";
    /**
     * Has the same text as REQUEST_CANCEL.
     */
    public static final String REQ_GTEE_CANCEL = "Request Cancellation";
    /**
     * REQ_GTEE_REQUEST reads "Issue Guarantee". The text "Request Guarantee" belongs to the
     * non-final REQUEST caption instead.
     */
    public static final String APP_GTEE_REQUEST = "Approve Guarantee";
    public static final String REQ_GTEE_REQUEST = "Issue Guarantee";
    /**
     * APP_GTEE_CANCEL, APP_GTEE_REQUEST and APP_GTEE_PAYMENT hold the approve captions, each
     * beside its request counterpart with the REQ_GTEE_ prefix.
     */
    public static final String APP_GTEE_PAYMENT = "Approve Payment";
    /**
     * Has the same text as PAY.
     */
    public static final String REQ_GTEE_PAYMENT = "Pay Guarantee";
    /**
     * From INDICATOR_LOADED to BENEFICIARY_ADDRESS the guarantee keys use the same title-case
     * style as the display labels, so their text alone does not mark which ones are keys.
     */
    public static final String INDICATOR_LOADED = "Indicator Loaded";
    public static final String STYLESHEET_VERSION = "StyleSheet Version";
    public static final String INTEREST_INDICATOR = "Interest Indicator";
    public static final String GTEE_USER_ID = "Guarantee User ID";
    public static final String CUTOFF_PASSED = "Cutt-off Passed";
    public static final String EXPECTED_PAYOUT_DATE = "Expected Payout Date";
    /**
     * Has the same text as GUARANTEE_TYPE.
     */
    public static final String GTEE_TYPE = "Guarantee Type";
    public static final String GTEE_AMOUNT = "Guarantee Amount";
    public static final String EXPIRY_DATE = "Expiry Date";
    public static final String PAYMENT_DETAILS = "Payment Details";
    public static final String BENEFICIARY_ADDRESS = "Beneficiary Address";
    /**
     * Guarantee type codes run from 1 to 4.
     */
    public static final int PROPERTY_GTEE = 1;
    /**
     * With codes 1 to 4 and no zero entry, a guarantee type left at 0 matches none of these
     * constants.
     */
    public static final int DEMAND_GTEE = 2;
    public static final int LEASE_GTEE = 3;
    public static final int RETICULATION_GTEE = 4;
    public static final String GTEE_DETAILS = "Guarantee Details";
    public static final String CDI_NUMBER = "CDI Number";
    public static final String CDI_NAME = "CDI Name";
    /**
     * These code values overlap the CDI type codes above, so the two sets must not be mixed.
     */
    public static final int CDI_CLIENT = 0;
    /**
     * BENEFICIARY_TYPE holds 1, the same number as INDIVIDUAL and PROPERTY_GTEE. An int alone does
     * not say which of these sets it belongs to.
     */
    public static final int BENEFICIARY_TYPE = 1;
    public static final String CDI_LIST = "CDI List";
    public static final String DYNAMIC_LABELS = "Dynamic Labels";
    public static final String DYNAMIC_NAME = "Dynamic Name Value";
    public static final String DYNAMIC_TYPE = "Dynamic Value Type";
    public static final String DYNAMIC_LENGTH = "Dynamic Maximim Length";
    public static final String DYNAMIC_SIZE = "Dynamic Size";
    public static final String DYNAMIC_DATA = "Dymanic Data Returned";
    public static final String ISSUE_FEE = "Issue Fee";
    public static final String BENEFICIARY_ACCOUNT_NUMBER = "Beneficiary Account Number";
    public static final String BENEFICIARY_REFERENCE = "Beneficiary Reference";
    public static final String PARAGRAPH = "PARAGRAPH";
    public static final String MNUMBER = "MNUMBER";
    /**
     * Because its text equals GTEE_TYPE's, code that compares a key with equals treats the two
     * constants as one.
     */
    public static final String GUARANTEE_TYPE = "Guarantee Type";
    public static final String YES = "Yes";
    public static final String NO = "No";
    /**
     * Y and N are the one-letter forms of YES and NO. They are kept as separate constants so that
     * either form can be compared directly.
     */
    public static final String Y = "Y";
    public static final String N = "N";
    //============================================================================
    //==========================================================================
    //Prominent Influential Persons
    public static final String PIP_PANEL_TITLE = "Prominent Influential Persons Details";
    /**
     * These labels end in a marker suffix that the screens depend on, so keep it when editing the
     * text.
     */
    public static final String ACC_OWNER_IS_PUBLIC_OFF = "Is the Account Owner a public official in a position of authority?*+";
    public static final String ACC_OWNER_RELATED_PUBLIC_OFF = "Is the Account Owner related to or associated with a public official in a position of authority?*+";
    public static final String SELECT_RELATIONSHIP = "Select the nature of the relationship or association*+";
    public static final String TITLE = "Title*+";
    public static final String FIRST_lAST_NAMES = "First & Last Names*+";
    /**
     * The three error texts match, in order, the three labels before them that ask for a choice or
     * a name: relationship, title and full name.
     */
    public static final String RELATIONSHIP_ERROR = "Please select the nature of the relationship or association";
    public static final String TITLE_ERROR = "Please select a title";
    public static final String FULL_NAME_ERROR = "Please supply the first and last names of the public official";
    /**
     * TPFA_LIST_TABLE and the hyphenated upper-case keys after it follow a different style from
     * the display labels. OPER_ID holds the same text as OPER, so the two are interchangeable
     * under equals.
     */
    public static final String TPFA_LIST_TABLE = "N TPFA LIST TABLE";
    public static final String USER_C = "USER-C";
    public static final String OPER_ID = "OPER-ID";
    public static final String TABLE_NO = "TABLE-NO";
    public static final String RESTART_KEY = "RESTART-KEY";
    public static final String EOF = "EOF";
    /**
     * Table numbers are kept as strings.
     */
    public static final String RELATIONSHIP_TABLE = "450";
    public static final String TITLE_TABLE = "451";
    /**
     * The five PIP keys correspond one for one to the five starred PIP labels above: authority,
     * related authority, relationship, title and full name.
     */
    public static final String PIP_AUTHORITY = "PIP-AUTHORITY";
    public static final String PIP_RELATED_AUTHORITY = "PIP-RELATED-AUTHORITY";
    public static final String PIP_RELATIONSHIP = "PIP-RELATIONSHIP";
    public static final String PIP_FULL_NAME = "PIP-FULL-NAME";
    public static final String PIP_TITLE = "PIP-TITLE";
    //==========================================================================
    public static final String ACT_28_2014_S_86_4_LPA = "Act 28/2014 Section 86(4) LPA - Separate Savings/Investment Trust";
    public static final String ACT_112_1976_S_32_1 = "Act 112/1976, Section 32(1)";
    public static final String ACT_112_1976_S_32_2A = "Act 112/1976, Section 32(2)(a)";
    public static final String ACT_24_1936 = "Insolvency Act 24 of 1936";
    public static final String ACT_90_1986_S_22_1 = "Act 90/1986, Section 22(1)";
    public static final String ACT_59_1980_S_15_3 = "Act 59/1980, Section 15(3)";
    public static final String ACT_1_1985_S_14 = "Stock Exchange Control Act 1/1985, Section 14";
    public static final String ACT_12_1992_S_19_1A = "Act 12/1992, Section 19(1)(a) - trust account";
    public static final String ACT_12_1992_S19_3A = "Act 12/1992, Section 19(3)(a) - trust investments";
    public static final String ACT_32_1944 = "Act 32/1944, Section 74(J)(7)";
    public static final String ACT_66_1965 = "Act 66/1965";
    public static final String OTHER = "Other";
    /**
     * The field is named NONE_ACT because this class already has an int field called NONE, and
     * Java does not allow two fields of one name in a class.
     */
    public static final String NONE_ACT = "None";

    /**
     * Closes the TPFA screen the main frame shows under this title.
     */
    public static void removeScreen(String title) {
        ((za.co.melnovan.main.MainFrame) za.co.quabero.session.Session.getMainFrame()).removeSBPanel(title);
    }
}
