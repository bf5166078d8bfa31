/*
 * Gathers the access module's status codes, error codes and user-facing message texts as constants
 * on one interface, with no methods and no state of its own. The codes fall into families by
 * number range: low ERR_ codes up to 99, ACC_ codes built as offsets from ACC_CODE_START (3000), a
 * 5000-range grid that crosses a password state with a token state, sparse DIGITAL_ codes in the
 * 6000 range, success codes 120 to 130, back-end error types 1 to 4, and back-end failure codes
 * from 201 upward. Several families reuse the same small numbers (0 appears as NO_ERROR, CONTINUE
 * and VACMAN_SUCCESS, and 1 to 4 recur), so an int code has meaning only together with the family
 * it was read from. Many message strings pair with a code by repeating its name plus an _S suffix,
 * and some messages come in both a plain and an HTML form.
 */
package za.co.quabero.access;

/**
 * Every field here is implicitly public, static and final, and each one is a compile-time
 * constant. The compiler therefore copies its value straight into each class that reads it, so a
 * changed number or text takes effect in another class only after that class is compiled again.
 * Classes can read the constants as AccessConst.NAME or, by implementing the interface, by their
 * bare names.
 */
public interface AccessConst {

    /**
     * This constant defines the minimum length for a reset key.
     */
    public static final int RESET_KEY_MIN_LENGTH = 3;
    /**
     * Minimum password length, twice RESET_KEY_MIN_LENGTH. The value alone does not settle whether
     * a six-character password passes, because that depends on the comparison that reads it (>=
     * admits 6, > does not).
     */
    public static final int PASSWORD_MIN_LENGTH = 6;
    
    /**
     * Backend connection error.
     */
    public static final int BACKEND_CONNECTION_ERROR = -1;
    
    /**
     * This constant defines when no error has occured.
     */
    public static final int NO_ERROR = 0;
    
    /**
     * Continue Process
     **/
    public static final int CONTINUE = 0;
    
    /**
     * This constant defines the start code for access related errors.
     */
    public static final int ACC_CODE_START = 3000;

    /**
     * This constant defines the first error number.
     */
    public static final int ACC_INIT = ACC_CODE_START + 0;

    /**
     * This constant defines the error number when no default access list
     * is found.
     */
    public static final int ACC_DEF_LIST = ACC_CODE_START + 1;

    /**
     * This constant defines the error number when a DataSet intended for
     * descriptive strings contains an illegal column type.
     */
    public static final int ACC_DESC_LIST = ACC_CODE_START + 2;

    /**
     * This constant defines the error number when no secondary user list
     * exists.
     */
    public static final int ACC_USERDEF = ACC_CODE_START + 3;

    /**
     * This constant defines the error number when logon has not yet been
     * performed.
     */
    public static final int ACC_LOGON = ACC_CODE_START + 4;

    /**.
     * This constant defines the error number when no personal profiles
     * exists for the operator/user pair.
     */
    public static final int ACC_PROFILE = ACC_CODE_START + 5;

    /**.
     * This constant defines the error number when no access lists
     * exists for the operator/user pair.
     */
    public static final int ACC_LIST = ACC_CODE_START + 6;

    /**
     * This constant defines the error number when daily password needs to
     * be changed (dayly password expired).
     */
    public static final int ACC_CHANGE_PW = ACC_CODE_START + 7;

    /**
     * This constant defines the error number when other must
     * be logged on before the operation can be attempted.
     */
    public static final int ACC_ACTIVATE = ACC_CODE_START + 10;

    /**
     * This constant defines the error number when operator account is held up.
     * Function must be blocked.
     */
    public static final int ACC_ACTIVATE_EXPIRE = ACC_CODE_START + 11;

    /**
     * This constant defines ERROR NUMBER when function must be blocked
     * Load RESET KEY required
     */
    public static final int ACC_CONVERT_EXPIRE = ACC_CODE_START + 12;

    /**
     * This constant defines ERROR NUMBER when function must be blocked
     * Load RESET KEY required
     */
    public static final int ACC_CONVERT_RESET_KEY = ACC_CODE_START + 13;

    /**
     * The ACC_ codes go on one step apart from ACC_CODE_START. For example, ACC_CONVERT_RESET is
     * 3000 + 14 = 3014, and ACC_RESET_KEY_SUSPEND below comes to 3000 + 22 = 3022. Because each is
     * written as an offset, changing ACC_CODE_START moves this whole family at once. The
     * plain-literal families elsewhere in the interface stay where they are.
     */
    public static final int ACC_CONVERT_RESET = ACC_CODE_START + 14;
    /**
     * Not every ACC_ code has a matching _S message. ACC_CONVERT_RESET, ACC_FIRST_ACCESS,
     * ACC_RESET_KEY_LOAD and ACC_RESET_KEY_CLEAR have one, but ACC_DAILY and the daily-reset and
     * suspend codes beside it do not. Code that shows text for one of these must take its wording
     * from elsewhere.
     */
    public static final int ACC_DAILY = ACC_CODE_START + 15;
    public static final int ACC_DAILY_RESET = ACC_CODE_START + 16;
    public static final int ACC_DAILY_RESET_EXPIRE = ACC_CODE_START + 17;
    /**
     * ACC_DAILY_SUSPEND comes to 3018, while ERR_DAILY_SUSPEND further down is the literal 19. The
     * two share a stem but sit in different number families, so a value from one never equals the
     * other, and a comparison has to use the constant of the family that produced the code.
     */
    public static final int ACC_DAILY_SUSPEND = ACC_CODE_START + 18;
    /**
     * ACC_FIRST_ACCESS is 3019 and pairs with the message ACC_FIRST_ACCESS_S. The 5000-range grid
     * has its own first-access codes, ACC_PWD_FIRST_ACCESS_TKN_TO_BE_TOKEN (5001) and its
     * suspended variant (5002), which carry the token state as well.
     */
    public static final int ACC_FIRST_ACCESS = ACC_CODE_START + 19;
    /**
     * ACC_RESET_KEY_LOAD is 3020 and has two texts, ACC_RESET_KEY_LOAD_S as plain text and
     * ACC_RESET_KEY_LOAD_S_HTML with the same wording split into <p> elements. A change to the
     * wording has to be made in both.
     */
    public static final int ACC_RESET_KEY_LOAD = ACC_CODE_START + 20;
    public static final int ACC_RESET_KEY_CLEAR = ACC_CODE_START + 21;
    /**
     * ACC_RESET_KEY_SUSPEND is 3022, and ERR_RESET_KEY_SUSPEND is the separate literal 20. The
     * same stem again maps to two unrelated numbers in two families.
     */
    public static final int ACC_RESET_KEY_SUSPEND = ACC_CODE_START + 22;
    /**
     * This constant defines ERROR NUMBER when function must be blocked
     * Unknown Status
     */
    public static final int ACC_DAILY_NON_NMP = ACC_CODE_START + 23;
     /**
      * ACC_RESET_KEY_DAILY_EXPIRE (3024), ACC_RESET_KEY_ACCEPTED (3025) and ACC_RESET_KEY_REQUIRED
      * (3026) each have an _S message of the same stem further down. The accepted text is the
      * short one that leads on to loading a new daily password.
      */
     public static final int ACC_RESET_KEY_DAILY_EXPIRE = ACC_CODE_START + 24;
     public static final int ACC_RESET_KEY_ACCEPTED = ACC_CODE_START + 25;
     public static final int ACC_RESET_KEY_REQUIRED = ACC_CODE_START + 26;

    /**
     * ACC_RESET_KEY_DAILY_RESET is the highest ACC_ offset, 3000 + 27 = 3027. It pairs with
     * ACC_RESET_KEY_DAILY_RESET_S, which tells the operator a new daily password will be asked for
     * next.
     */
    public static final int ACC_RESET_KEY_DAILY_RESET = ACC_CODE_START + 27;
     /**
      * Unlike the ACC_ codes around it, this is a plain literal, 777, not an offset from
      * ACC_CODE_START, so moving ACC_CODE_START leaves it unchanged. It does not fall inside any
      * other numeric family in this interface.
      */
     public static final int CHANGE_PERSONAL_DETAILS = 777;
 
     
      /**
     * This constant defines ERROR NUMBER when function must be blocked
     * RESET KEY does not match
     */
    public static final int ERR_RESET_KEY_INCORRECT = 1;
    /**
     * This constant defines ERROR NUMBER when function must be blocked
     * Function must continue
     */
    public static final int ERR_DAILY_PW_INCORRECT = 2;
    /**
     * This constant defines ERROR NUMBER when function must be blocked
     * Daily Password Expired
     */
    public static final int ERR_DAILY_PW_EXPIRED = 3;
    /**
     * This constant defines ERROR NUMBER when function must be blocked
     * Function must continue
     */
    public static final int ERR_NEW_DAILY_PW_INVALID = 4;

    /**
     * This constant defines ERROR NUMBER when function must be blocked
     * New DAILY PW NOT = RESET KEY
     */
    public static final int ERR_NEW_DAILY_EQ_RESET_KEY = 5;

    /**
     * This constant defines ERROR NUMBER when function must be blocked
     * Function must continue
     */
    public static final int ERR_NEW_RESET_KEY_INVALID = 6;

    /**
     * This constant defines ERROR NUMBER when function must be blocked
     * Check Logon ID
     */
    public static final int ERR_UNKNOWN_OPERID = 8;
    /**
     * This constant defines ERROR NUMBER when function must be blocked
     * Retrieval Error - call help desk
     */
    public static final int ERR_OPERID_WRONG_STATUS = 9;

    /**
     * This constant defines ERROR NUMBER when function must be blocked
     * Retrieval Error - call help desk
     */
    public static final int ERR_OPER_RECORD_UPDATE_FAILED = 10;


    /**
     * This constant defines ERROR NUMBER when function must be blocked
     */
    public static final int ERR_UNKNOWN_SECURITY = 13;

    /**
     * This constant defines ERROR NUMBER when function must be blocked
     */
    public static final int ERR_SECURITY_MANAGER_NOT_INITIALISED = 18;

    /**
     * This constant defines ERROR NUMBER when operator must be suspended
     * from using internet banking.
     */
    public static final int ERR_DAILY_SUSPEND = 19;

    /**
     * This constant defines ERROR NUMBER when operator must be suspended
     * from using internet banking.
     */
    public static final int ERR_RESET_KEY_SUSPEND = 20;

    /**
     * Security-manager failure code 29. Its text is ERR_SECURITY_MANAGER_NOT_RESPONDING_S, set
     * apart from the not-initialised case ERR_SECURITY_MANAGER_NOT_INITIALISED (18) so that the
     * two conditions produce different messages.
     */
    public static final int ERR_SECURITY_MANAGER_NOT_RESPONDING = 29;

    /**
     * Code 32 pairs with ERR_PW_ACTIVATE_REQUIRED_S, which asks for the logon to be activated. The
     * token variant ERR_PW_TOKEN_ACTIVATE_REQUIRED (354) has its own text, which names both the
     * password and the token.
     */
    public static final int ERR_PW_ACTIVATE_REQUIRED = 32;

    /**
     * This constant defines ERROR NUMBER when function must be blocked
     * Retrieval Error - call help desk
     */
    public static final int ERR_PW_RESET_EXPIRED = 33;

    /**
     * This constant defines ERROR NUMBER when detected error is invalid
     * format of indata cause by incorrect user data
     */
    public static final int ERR_PARM_INVALID = 99;

    /**
     * The value spells the constant's own name. Code that matches on the text and code that
     * matches on the constant therefore agree, and renaming the constant does not change the text
     * it carries.
     */
    public static final String ORDER_TOKEN = "ORDER_TOKEN";

    /**
     * As with ORDER_TOKEN, the text equals the identifier, so the value stays fixed if the field
     * is renamed in an IDE.
     */
    public static final String TRACK_ORDER = "TRACK_ORDER";

    /**
     * This is another self-named string constant. Its value is the literal "COUNTRIES", not a list
     * of countries.
     */
    public static final String COUNTRIES = "COUNTRIES";
    
    
    
    /**
     * This is the base of the 5000-range grid and sits one below its first code.
     * ACC_PWD_FIRST_ACCESS_TKN_TO_BE_TOKEN is 5000 + 1 = 5001.
     */
    public static final int ACC_2FACTOR_CODE_SEED                                       = 5000;
    /**
     * The first-access password state has only two token states, to-be-token and its suspended
     * form (5001 and 5002). Every later password state has twelve, so the regular 12-step layout
     * begins at 5003.
     */
    public static final int ACC_PWD_FIRST_ACCESS_TKN_TO_BE_TOKEN                        = 5001;
    public static final int ACC_PWD_FIRST_ACCESS_TKN_TO_BE_TOKEN_SUSPENDED              = 5002;
    /**
     * From 5003 up to 5110, each password state owns a block of twelve codes with the token states
     * always in this order: TO_BE_TOKEN 0, TO_BE_TOKEN_SUSPENDED 1, TOKEN_LOADED 2, TOKEN_ACTIVATE
     * 3, TOKEN_DAILY 4, TOKEN_SUSPENDED 5, TOKEN_RESYNC 6, TEMP_BACKUP 7, TEMP_BACKUP_SUSPENDED 8,
     * BACKUP_REISSUE 9, BACKUP_REISSUE_SUSPENDED 10, TOKEN_LOCKED 11. Block k (from 0) starts at
     * 5003 + 12k, and a code equals its block start plus the token offset.
     */
    public static final int ACC_PWD_RESET_KEY_LOADED_TKN_TO_BE_TOKEN                    = 5003;
    public static final int ACC_PWD_RESET_KEY_LOADED_TKN_TO_BE_TOKEN_SUSPENDED          = 5004;
    public static final int ACC_PWD_RESET_KEY_LOADED_TKN_TOKEN_LOADED                   = 5005;
    public static final int ACC_PWD_RESET_KEY_LOADED_TKN_TOKEN_ACTIVATE                 = 5006;
    /**
     * As a worked case, the reset-key-loaded block starts at 5003, and TOKEN_DAILY has offset 4,
     * so 5003 + 4 = 5007, which is this constant.
     */
    public static final int ACC_PWD_RESET_KEY_LOADED_TKN_TOKEN_DAILY                    = 5007;
    public static final int ACC_PWD_RESET_KEY_LOADED_TKN_TOKEN_SUSPENDED                = 5008;
    public static final int ACC_PWD_RESET_KEY_LOADED_TKN_TOKEN_RESYNC                   = 5009;
    public static final int ACC_PWD_RESET_KEY_LOADED_TKN_TEMP_BACKUP					= 5010;
    public static final int ACC_PWD_RESET_KEY_LOADED_TKN_TEMP_BACKUP_SUSPENDED          = 5011;
    public static final int ACC_PWD_RESET_KEY_LOADED_TKN_BACKUP_REISSUE       			= 5012;
    public static final int ACC_PWD_RESET_KEY_LOADED_TKN_BACKUP_REISSUE_SUSPENDED 		= 5013;
    public static final int ACC_PWD_RESET_KEY_LOADED_TKN_TOKEN_LOCKED                   = 5014;
    /**
     * The activate block is block 1, so it starts at 5003 + 12 = 5015. Its TOKEN_LOCKED entry
     * closes it at 5015 + 11 = 5026.
     */
    public static final int ACC_PWD_ACTIVATE_TKN_TO_BE_TOKEN                            = 5015;
    public static final int ACC_PWD_ACTIVATE_TKN_TO_BE_TOKEN_SUSPENDED                  = 5016;
    public static final int ACC_PWD_ACTIVATE_TKN_TOKEN_LOADED                           = 5017;
    public static final int ACC_PWD_ACTIVATE_TKN_TOKEN_ACTIVATE                         = 5018;
    public static final int ACC_PWD_ACTIVATE_TKN_TOKEN_DAILY                            = 5019;
    public static final int ACC_PWD_ACTIVATE_TKN_TOKEN_SUSPENDED                        = 5020;
    public static final int ACC_PWD_ACTIVATE_TKN_TOKEN_RESYNC                           = 5021;
    public static final int ACC_PWD_ACTIVATE_TKN_TEMP_BACKUP                         	= 5022;
    public static final int ACC_PWD_ACTIVATE_TKN_TEMP_BACKUP_SUSPENDED                  = 5023;
    public static final int ACC_PWD_ACTIVATE_TKN_BACKUP_REISSUE                         = 5024;
    public static final int ACC_PWD_ACTIVATE_TKN_BACKUP_REISSUE_SUSPENDED               = 5025;
    public static final int ACC_PWD_ACTIVATE_TKN_TOKEN_LOCKED                           = 5026;
    /**
     * The daily block is block 2 and starts at 5003 + 24 = 5027. Adding TOKEN_DAILY's offset 4
     * gives 5031, which is ACC_PWD_DAILY_TKN_TOKEN_DAILY.
     */
    public static final int ACC_PWD_DAILY_TKN_TO_BE_TOKEN                               = 5027;
    public static final int ACC_PWD_DAILY_TKN_TO_BE_TOKEN_SUSPENDED                     = 5028;
    public static final int ACC_PWD_DAILY_TKN_TOKEN_LOADED                              = 5029;
    public static final int ACC_PWD_DAILY_TKN_TOKEN_ACTIVATE                            = 5030;
    public static final int ACC_PWD_DAILY_TKN_TOKEN_DAILY                               = 5031;
    public static final int ACC_PWD_DAILY_TKN_TOKEN_SUSPENDED                           = 5032;
    public static final int ACC_PWD_DAILY_TKN_TOKEN_RESYNC                              = 5033;
    public static final int ACC_PWD_DAILY_TKN_TEMP_BACKUP                      			= 5034;
    public static final int ACC_PWD_DAILY_TKN_TEMP_BACKUP_SUSPENDED                     = 5035;
    public static final int ACC_PWD_DAILY_TKN_BACKUP_REISSUE                            = 5036;
    public static final int ACC_PWD_DAILY_TKN_BACKUP_REISSUE_SUSPENDED                  = 5037;
    public static final int ACC_PWD_DAILY_TKN_TOKEN_LOCKED                              = 5038;
    /**
     * The daily-suspended block is block 3 and starts at 5003 + 36 = 5039.
     */
    public static final int ACC_PWD_DAILY_SUSPENDED_TKN_TO_BE_TOKEN                     = 5039;
    public static final int ACC_PWD_DAILY_SUSPENDED_TKN_TO_BE_TOKEN_SUSPENDED           = 5040;
    public static final int ACC_PWD_DAILY_SUSPENDED_TKN_TOKEN_LOADED                    = 5041;
    public static final int ACC_PWD_DAILY_SUSPENDED_TKN_TOKEN_ACTIVATE                  = 5042;
    public static final int ACC_PWD_DAILY_SUSPENDED_TKN_TOKEN_DAILY                     = 5043;
    public static final int ACC_PWD_DAILY_SUSPENDED_TKN_TOKEN_SUSPENDED                 = 5044;
    public static final int ACC_PWD_DAILY_SUSPENDED_TKN_TOKEN_RESYNC                    = 5045;
    public static final int ACC_PWD_DAILY_SUSPENDED_TKN_TEMP_BACKUP                     = 5046;
    public static final int ACC_PWD_DAILY_SUSPENDED_TKN_TEMP_BACKUP_SUSPENDED           = 5047;
    public static final int ACC_PWD_DAILY_SUSPENDED_TKN_BACKUP_REISSUE                  = 5048;
    public static final int ACC_PWD_DAILY_SUSPENDED_TKN_BACKUP_REISSUE_SUSPENDED        = 5049;
    public static final int ACC_PWD_DAILY_SUSPENDED_TKN_TOKEN_LOCKED                    = 5050;
    /**
     * The daily-reset block is block 4 and starts at 5003 + 48 = 5051. TOKEN_RESYNC is offset 6,
     * giving 5057 below.
     */
    public static final int ACC_PWD_DAILY_RESET_TKN_TO_BE_TOKEN                         = 5051;
    public static final int ACC_PWD_DAILY_RESET_TKN_TO_BE_TOKEN_SUSPENDED               = 5052;
    public static final int ACC_PWD_DAILY_RESET_TKN_TOKEN_LOADED                        = 5053;
    public static final int ACC_PWD_DAILY_RESET_TKN_TOKEN_ACTIVATE                      = 5054;
    public static final int ACC_PWD_DAILY_RESET_TKN_TOKEN_DAILY                         = 5055;
    public static final int ACC_PWD_DAILY_RESET_TKN_TOKEN_SUSPENDED                     = 5056;
    public static final int ACC_PWD_DAILY_RESET_TKN_TOKEN_RESYNC                        = 5057;
    public static final int ACC_PWD_DAILY_RESET_TKN_TEMP_BACKUP                         = 5058;
    public static final int ACC_PWD_DAILY_RESET_TKN_TEMP_BACKUP_SUSPENDED               = 5059;
    public static final int ACC_PWD_DAILY_RESET_TKN_BACKUP_REISSUE                      = 5060;
    public static final int ACC_PWD_DAILY_RESET_TKN_BACKUP_REISSUE_SUSPENDED            = 5061;
    public static final int ACC_PWD_DAILY_RESET_TKN_TOKEN_LOCKED                        = 5062;
    /**
     * The daily-reset-expired block is block 5 and starts at 5003 + 60 = 5063.
     */
    public static final int ACC_PWD_DAILY_RESET_EXPIRED_TKN_TO_BE_TOKEN                 = 5063;
    public static final int ACC_PWD_DAILY_RESET_EXPIRED_TKN_TO_BE_TOKEN_SUSPENDED       = 5064;
    public static final int ACC_PWD_DAILY_RESET_EXPIRED_TKN_TOKEN_LOADED                = 5065;
    public static final int ACC_PWD_DAILY_RESET_EXPIRED_TKN_TOKEN_ACTIVATE              = 5066;
    public static final int ACC_PWD_DAILY_RESET_EXPIRED_TKN_TOKEN_DAILY                 = 5067;
    public static final int ACC_PWD_DAILY_RESET_EXPIRED_TKN_TOKEN_SUSPENDED             = 5068;
    public static final int ACC_PWD_DAILY_RESET_EXPIRED_TKN_TOKEN_RESYNC                = 5069;
    public static final int ACC_PWD_DAILY_RESET_EXPIRED_TKN_TEMP_BACKUP                 = 5070;
    public static final int ACC_PWD_DAILY_RESET_EXPIRED_TKN_TEMP_BACKUP_SUSPENDED       = 5071;
    public static final int ACC_PWD_DAILY_RESET_EXPIRED_TKN_BACKUP_REISSUE              = 5072;
    public static final int ACC_PWD_DAILY_RESET_EXPIRED_TKN_BACKUP_REISSUE_SUSPENDED    = 5073;
    public static final int ACC_PWD_DAILY_RESET_EXPIRED_TKN_TOKEN_LOCKED                = 5074;
    /**
     * The activate-expired block is block 6 and starts at 5003 + 72 = 5075.
     */
    public static final int ACC_PWD_ACTIVATE_EXPIRED_TKN_TO_BE_TOKEN                    = 5075;
    public static final int ACC_PWD_ACTIVATE_EXPIRED_TKN_TO_BE_TOKEN_SUSPENDED          = 5076;
    public static final int ACC_PWD_ACTIVATE_EXPIRED_TKN_TOKEN_LOADED                   = 5077;
    public static final int ACC_PWD_ACTIVATE_EXPIRED_TKN_TOKEN_ACTIVATE                 = 5078;
    public static final int ACC_PWD_ACTIVATE_EXPIRED_TKN_TOKEN_DAILY                    = 5079;
    public static final int ACC_PWD_ACTIVATE_EXPIRED_TKN_TOKEN_SUSPENDED                = 5080;
    public static final int ACC_PWD_ACTIVATE_EXPIRED_TKN_TOKEN_RESYNC                   = 5081;
    public static final int ACC_PWD_ACTIVATE_EXPIRED_TKN_TEMP_BACKUP                    = 5082;
    public static final int ACC_PWD_ACTIVATE_EXPIRED_TKN_TEMP_BACKUP_SUSPENDED          = 5083;
    public static final int ACC_PWD_ACTIVATE_EXPIRED_TKN_BACKUP_REISSUE                 = 5084;
    public static final int ACC_PWD_ACTIVATE_EXPIRED_TKN_BACKUP_REISSUE_SUSPENDED       = 5085;
    public static final int ACC_PWD_ACTIVATE_EXPIRED_TKN_TOKEN_LOCKED                   = 5086;
    /**
     * The reset-key-cleared block is block 7 and starts at 5003 + 84 = 5087.
     */
    public static final int ACC_PWD_RESET_KEY_CLEARED_TKN_TO_BE_TOKEN                   = 5087;
    public static final int ACC_PWD_RESET_KEY_CLEARED_TKN_TO_BE_TOKEN_SUSPENDED         = 5088;
    public static final int ACC_PWD_RESET_KEY_CLEARED_TKN_TOKEN_LOADED                  = 5089;
    public static final int ACC_PWD_RESET_KEY_CLEARED_TKN_TOKEN_ACTIVATE                = 5090;
    public static final int ACC_PWD_RESET_KEY_CLEARED_TKN_TOKEN_DAILY                   = 5091;
    public static final int ACC_PWD_RESET_KEY_CLEARED_TKN_TOKEN_SUSPENDED               = 5092;
    public static final int ACC_PWD_RESET_KEY_CLEARED_TKN_TOKEN_RESYNC                  = 5093;
    public static final int ACC_PWD_RESET_KEY_CLEARED_TKN_TEMP_BACKUP                   = 5094;
    public static final int ACC_PWD_RESET_KEY_CLEARED_TKN_TEMP_BACKUP_SUSPENDED         = 5095;
    public static final int ACC_PWD_RESET_KEY_CLEARED_TKN_BACKUP_REISSUE                = 5096;
    public static final int ACC_PWD_RESET_KEY_CLEARED_TKN_BACKUP_REISSUE_SUSPENDED      = 5097;
    public static final int ACC_PWD_RESET_KEY_CLEARED_TKN_TOKEN_LOCKED                  = 5098;
    /**
     * The reset-key-suspended block is block 8, the last one, running from 5003 + 96 = 5099 to
     * 5099 + 11 = 5110. Inserting a new token state into the order would shift every code after
     * it, so new states are appended after 5110 instead.
     */
    public static final int ACC_PWD_RESET_KEY_SUSPENDED_TKN_TO_BE_TOKEN                 = 5099;
    public static final int ACC_PWD_RESET_KEY_SUSPENDED_TKN_TO_BE_TOKEN_SUSPENDED       = 5100;
    public static final int ACC_PWD_RESET_KEY_SUSPENDED_TKN_TOKEN_LOADED                = 5101;
    public static final int ACC_PWD_RESET_KEY_SUSPENDED_TKN_TOKEN_ACTIVATE              = 5102;
    public static final int ACC_PWD_RESET_KEY_SUSPENDED_TKN_TOKEN_DAILY                 = 5103;
    public static final int ACC_PWD_RESET_KEY_SUSPENDED_TKN_TOKEN_SUSPENDED             = 5104;
    public static final int ACC_PWD_RESET_KEY_SUSPENDED_TKN_TOKEN_RESYNC                = 5105;
    public static final int ACC_PWD_RESET_KEY_SUSPENDED_TKN_TEMP_BACKUP                 = 5106;
    public static final int ACC_PWD_RESET_KEY_SUSPENDED_TKN_TEMP_BACKUP_SUSPENDED       = 5107;
    public static final int ACC_PWD_RESET_KEY_SUSPENDED_TKN_BACKUP_REISSUE              = 5108;
    public static final int ACC_PWD_RESET_KEY_SUSPENDED_TKN_BACKUP_REISSUE_SUSPENDED    = 5109;
    public static final int ACC_PWD_RESET_KEY_SUSPENDED_TKN_TOKEN_LOCKED                = 5110;
    /**
     * The codes from 5111 to 5115 come after the grid and do not follow the 12-step order. Each
     * names its own password and token pair (for example, daily with an expired temporary backup),
     * so none of them can be worked out from a block start and an offset.
     */
    public static final int ACC_PWD_DAILY_TKN_TEMP_BACKUP_EXPIRED					    = 5111;
    public static final int ACC_PWD_DAILY_TKN_BACKUP_REISSUE_EXPIRED					= 5112;
    public static final int ACC_PWD_DAILY_RESET_TKN_BACKUP_REISSUE_EXPIRED				= 5113;
    public static final int ACC_PWD_ACTIVATE_TKN_BACKUP_REISSUE_EXPIRED 				= 5114;
    /**
     * Its counterpart ACC_PWD_RESET_KEY_CLEARED_DAUTH_AUTO below is 6115, exactly 1000 higher. The
     * two names differ only in TKN versus DAUTH.
     */
    public static final int ACC_PWD_RESET_KEY_CLEARED_TKN_AUTO                          = 5115;
    // Two factor logon requirement
    public static final int ACC_OPERATOR_ACCESS_METHOD_SUSPENDED					    = 5201;
    
    /**
     * Each DIGITAL_ constant is named after its own value, so the name gives no meaning beyond the
     * number, and changing a value also means renaming the field. The set is sparse (6001, 6002,
     * 6004, 6005, 6007 and so on up to 6108), so a range test over 6001 to 6108 would also admit
     * numbers that no constant here defines.
     */
    public static final int DIGITAL_6001 = 6001;
    public static final int DIGITAL_6002 = 6002;
    public static final int DIGITAL_6004 =6004;
    public static final int DIGITAL_6005 = 6005;
    public static final int DIGITAL_6007 = 6007;
    public static final int DIGITAL_6010 = 6010;
    public static final int DIGITAL_6012 = 6012;
    public static final int DIGITAL_6015 = 6015;
    public static final int DIGITAL_6019 = 6019;
    public static final int DIGITAL_6020 = 6020;
    public static final int DIGITAL_6022 = 6022;
    public static final int DIGITAL_6024 = 6024;
    public static final int DIGITAL_6027 = 6027;
    public static final int DIGITAL_6031 = 6031;
    public static final int DIGITAL_6032 = 6032;
    public static final int DIGITAL_6034 = 6034;
    public static final int DIGITAL_6036 = 6036;
    public static final int DIGITAL_6039 = 6039;
    public static final int DIGITAL_6043 = 6043;
    public static final int DIGITAL_6044 = 6044;
    public static final int DIGITAL_6046 = 6046;
    public static final int DIGITAL_6048 = 6048;
    public static final int DIGITAL_6051 = 6051;
    public static final int DIGITAL_6055 = 6055;
    public static final int DIGITAL_6056 = 6056;
    public static final int DIGITAL_6058 = 6058;
    public static final int DIGITAL_6060 = 6060;
    public static final int DIGITAL_6063 = 6063;
    public static final int DIGITAL_6067 = 6067;
    public static final int DIGITAL_6068 = 6068;
    public static final int DIGITAL_6070 = 6070;
    public static final int DIGITAL_6072 = 6072;
    public static final int DIGITAL_6075 = 6075;
    public static final int DIGITAL_6076 = 6076;
    public static final int DIGITAL_6079 = 6079;
    public static final int DIGITAL_6080 = 6080;
    public static final int DIGITAL_6082 = 6082;
    public static final int DIGITAL_6084 = 6084;
    public static final int DIGITAL_6087 = 6087;
    public static final int DIGITAL_6091 = 6091;
    public static final int DIGITAL_6092 = 6092;
    public static final int DIGITAL_6094 = 6094;
    public static final int DIGITAL_6096 = 6096;
    public static final int DIGITAL_6099 = 6099;
    public static final int DIGITAL_6103 = 6103;
    public static final int DIGITAL_6104 = 6104;
    public static final int DIGITAL_6106 = 6106;
    public static final int DIGITAL_6108 = 6108;
    
    /**
     * At 6115 this sits among the DIGITAL_ values but carries a descriptive name, and it is 1000
     * above ACC_PWD_RESET_KEY_CLEARED_TKN_AUTO (5115).
     */
    public static final int ACC_PWD_RESET_KEY_CLEARED_DAUTH_AUTO           			    = 6115;
    

    /**
     * The value 6201 is 1000 above ACC_OPERATOR_ACCESS_METHOD_SUSPENDED (5201), and this is the
     * only DIGITAL_ constant past 6115.
     */
    public static final int DIGITAL_6201 = 6201;
    
    // DIGITAL RETURN CODES
    /**.
     * Process Success Codes
     */
    
    public static final int ACC_PWD_ACTIVATED_SUCCESFULLY_LOAD_TOKEN_NOW                = 120;
    /**
     * The success codes are plain literals from 120 to 130. They lie above the low ERR_ codes (up
     * to 99) and below the back-end failures that start at 201, so the numeric range alone
     * separates them from those two families.
     */
    public static final int ACC_TOKEN_LOADED_SUCCESSFULLY_FOR_PWD_STATUS_RESET_KEY_LOADED = 121;
    public static final int ACC_RE_SYNC_SUCCESSFUL                                      = 122;
    public static final int ACC_RESET_KEY_LOADED_SUCCESSFULLY_FOR_TO_BE_TOKEN           = 123;
    public static final int ACC_TOKEN_LOADED_SUCCESSFULLY_FOR_PWD_STATUS_DAILY          = 124;
    public static final int ACC_RESET_KEY_LOADED_SUCCESSFULLY_FOR_TOKEN_DAILY           = 126;
    public static final int ACC_RESET_KEY_LOADED_SUCCESSFULLY_FOR_BACKUP_REISSUE   		= 127;
    public static final int ACC_RESET_KEY_LOADED_SUCCESSFULLY_FOR_TEMP_BACKUP   		= 128;
    /**
     * This code (129) and the next (130) both cover a reset key loaded while the token is in the
     * activate state. They differ only in the password state that goes with it, daily-reset here
     * and reset-key-loaded next.
     */
    public static final int ACC_RESET_KEY_LOADED_SUCCESSFULLY_FOR_TOKEN_ACTIVATE_AND_DAILY_RESET= 129;
    public static final int ACC_RESET_KEY_LOADED_SUCCESSFULLY_FOR_TOKEN_ACTIVATE_AND_RESET_KEY_LOADED= 130;
    
    /**
     * Back-End Call Error Types
     */
    public static final int ERROR_TYPE_TOKEN_REPOSITORY_ERROR = 1;
    /**
     * These back-end error types classify which side of a call failed, not the result itself. They
     * reuse 1 to 4, the same numbers as ERR_RESET_KEY_INCORRECT through ERR_NEW_DAILY_PW_INVALID,
     * so an error type must never be compared against an ERR_ result code.
     */
    public static final int ERROR_TYPE_VACMAN_CONTROLLER_ERROR = 2;
    public static final int ERROR_TYPE_BACK_END_DATABASE_ERROR = 3;
    public static final int ERROR_TYPE_OTHER_ERROR = 4;
    
    /**
     * Back-End Process Fail Codes
     */
    public static final int ERR_TKN_REPOSITORY_DATA_EXCEPTION_OCCURRED                  = 301;
    /**
     * The token-repository failures run from 300 to 319.
     * ERR_TKN_REPOSITORY_DATA_EXCEPTION_OCCURRED (301) is also concatenated into
     * ERR_TKN_REPOSITORY_DATA_EXCEPTION_OCCURRED_S at compile time, so that message ends in
     * "quoting this errorCode: 301" and follows the number if it changes, once the readers are
     * compiled again.
     */
    public static final int ERR_TKN_REPOSITORY_RECORD_NOT_FOUND                         = 302;
    /**
     * Declared after 301 but lower in value, 300 opens the repository run. The order in which the
     * fields are declared has no effect on their values.
     */
    public static final int TokenRepository_EXCEPTION                                   = 300;
    public static final int ERR_TKN_REPOSITORY_INVALIDASSIGNMENT_EXCEPTION              = 303;
    public static final int ERR_TKN_REPOSITORY_TOKENUNUSABLE_EXCEPTION                  = 304;
    public static final int ERR_TKN_REPOSITORY_INVALIDSTATUS_EXCEPTION                  = 305;
    public static final int ERR_TKN_REPOSITORY_INVALIDSTATUSSEQUENCE_EXCEPTION          = 306;
    public static final int ERR_TKN_REPOSITORY_DATAACCESSEXCEPTION                      = 307;    
    public static final int ERR_TKN_REPOSITORY_INVALIDPARAMETER_EXCEPTION               = 308;    
    public static final int ERR_TKN_REPOSITORY_INVALIDREASON_EXCEPTION                  = 309;    
    public static final int ERR_TKN_REPOSITORY_INVALIDADDRESS_EXCEPTION                 = 310;    
    public static final int ERR_TKN_REPOSITORY_INVALIDTELEPHONE_EXCEPTION               = 311;
    public static final int ERR_TKN_REPOSITORY_NOSUCHUSER_EXCEPTION                     = 312;    
    public static final int ERR_TKN_REPOSITORY_USERCREATE_EXCEPTION                     = 313;    
    public static final int ERR_TKN_REPOSITORY_USEREXIST_EXCEPTION                      = 314;    
    public static final int ERR_TKN_REPOSITORY_DUPLICATE_ENTRY_EXCEPTION                = 315;    
    public static final int ERR_TKN_REPOSITORY_TOKENORDER_NOT_FOUND                     = 316;    
    public static final int ERR_TKN_REPOSITORY_FILEIMPORT_EXCEPTION                     = 317;        
    public static final int ERR_TKN_REPOSITORY_SERVICE_LOCATOR_EXCEPTION                = 318;        
    public static final int ERR_TKN_REPOSITORY_ORDER_FINALIZED_EXCEPTION                = 319;
    /**
     * The token and one-time-password failures are literals from 350 to 374. They do not overlap
     * the repository run (300 to 319) or the 400-range codes below.
     */
    public static final int ERR_RE_SYNC_FAILED                                          = 350;
    public static final int ERR_SERIAL_NUMBER_ALREADY_ALLOCATED_TO_SOMEONE_ELSE         = 351;
    public static final int ERR_OPERATOR_ALREADY_ASSIGNED_ANOTHER_SERIAL_NUMBER         = 352;
    public static final int ERR_RE_SYNC_FAIL_SERIAL_NUMBER_UNKNOWN                      = 353;
    public static final int ERR_PW_TOKEN_ACTIVATE_REQUIRED                              = 354;
    public static final int ERR_LOGIN_WITHOUT_OTP_FAILED_TKN_STATUS_IS_NOT_TOBETOKEN    = 355;
    public static final int ERR_TKN_LOGIN_FAILED_ACCESS_METHOD_IS_PASSWORD_ONLY         = 357;
    /**
     * Code 356 is declared after 357, which only affects reading order. Its text for a wrong
     * password and token combination, by contrast, belongs to 364 via
     * ERR_LOAD_DAILY_PWD_FAILED_PWD_AND_TOKEN_STATUS_COMBINATION_WRONG_S.
     */
    public static final int ERR_LOAD_DAILY_PWD_WITHOUT_OTP_FAILED_TKN_STATUS_IS_NOT_TOBETOKEN = 356;
    public static final int ERR_TKN_LOGIN_FAILED_WRONG_TOKEN_STATUS                     = 358;
    public static final int ERR_NORMAL_OTP_NOT_ALLOWED_FOR_BACKUP_REISSUE               = 359;
    public static final int ERR_NORMAL_OTP_NOT_ALLOWED_FOR_TEMP_BACKUP                  = 360;
    public static final int ERR_TOKEN_PROPERTY_LAST_RESPONSE_TYPE_NOT_APPLICABLE        = 361;
    public static final int ERR_LOGIN_WITH_BACKUP_OTP_NOT_ALLOWED_FOR_TOKEN_DAILY_STATUS= 362;
    public static final int ERR_TOKEN_TAKEON_ACCESS_METHOD_OF_PASSWORD_IS_NOT_ALLOWED   = 363;
    public static final int ERR_LOAD_DAILY_PWD_FAILED_PWD_AND_TOKEN_STATUS_COMBINATION_WRONG  = 364;
    /**
     * Codes 365 and 366 have texts further down, INFO_FAILED_TO_SEND_BACKUP_OTP_THROUGH_SMS and
     * INFO_NO_CELL_NUMBER_TO_SEND_BACKUP_OTP_TO. Those texts carry the INFO_ prefix, not the
     * ERR_MSG_ prefix of other failure texts.
     */
    public static final int ERR_FAILED_TO_SEND_BACKUP_OTP_THROUGH_SMS                   = 365;
    public static final int ERR_NO_CELL_NUMBER_TO_SEND_BACKUP_OTP_TO                    = 366;
    /**
     * Codes 367 and 369 to 374 pair with ERR_MSG_ texts. The locked cases (367, 373) tell the
     * operator to call the client services desk before logging on again, while the suspended cases
     * share the generic suspended wording.
     */
    public static final int ERR_RE_SYNC_FAILED_OPERATOR_NOW_LOCKED                      = 367;
    public static final int ERR_RE_SYNC_FAILED_OPERATOR_NOW_SUSPENDED                   = 369;
    public static final int ERR_TOKEN_OTP_FAILED_OPERATOR_NOW_SUSPENDED                 = 370;
    public static final int ERR_TEMP_OTP_FAILED_OPERATOR_NOW_SUSPENDED                  = 371;
    
    public static final int ERR_REISSUE_OTP_FAILED_OPERATOR_NOW_SUSPENDED               = 372;
    public static final int ERR_TOKEN_OTP_FAILED_OPERATOR_NOW_LOCKED                    = 373;
    public static final int ERR_TO_BE_TOKEN_OTP_FAILED_OPERATOR_NOW_SUSPENDED           = 374;
    /**
     * The 400 to 403 run covers failures in retrieving or updating the operator record and in
     * generating a password.
     */
    public static final int ERR_MF_OPERATOR_RECORD_RETRIEVAL_FAILURE                    = 400;
    public static final int ERR_MF_ERROR_COUNTER_UPDATE_FAILURE                         = 401;
    public static final int ERR_MF_STATUS_UPDATE_FAILURE                                = 402;
    public static final int ERR_MF_VACMAN_CONTROLLER_PASSWORD_GENERATION_FAILED         = 403;
    /**
     * Codes 412 and 413 cover the password-reset one-time password. Their texts are
     * ERR_MSG_PASSWORD_RESET_OTP_FAILED and INFO_NO_CELL_NUMBER_TO_SEND_RESET_OTP_TO, declared
     * just below.
     */
    public static final int ERR_PASSWORD_RESET_OTP_FAIL= 412;
    public static final int ERR_NO_CELL_NUMBER_TO_SEND_RESET_OTP_TO=413;
    /**
     * The text names both a mobile number and an e-mail address as missing, which is wider than
     * the "cell number" in the paired code's name.
     */
    public static final String INFO_NO_CELL_NUMBER_TO_SEND_RESET_OTP_TO= "We do not hold a registered Business Online mobile number or "
            + "e-mail address for this Operator ID, kindly request the Designated person "
            + "to contact the client services desk for assistance to have your details registered.";
    
    /**
     * These four codes (244, 245, 250 and 251) share the 2xx band with the ERR_VACMAN_ responses
     * but do not collide with them, since those stop at 242.
     */
    public static final int ERR_INVALID_INPUT_DATA                                      = 244;
    public static final int ERR_INVALID_VASCO_API_FUNCTION                              = 245;
    public static final int ERR_ANY_EMERGENCY_ERROR                                     = 250;
    public static final int ERR_COMM_AREA_LENGTH_ERROR                                 = 251;
    

    /**
     * V@cman Responses
     */
    public static final int VACMAN_SUCCESS  = 0;
    /**
     * The ERR_VACMAN_ responses run one per step from 201 to 242, with no gaps. The success value
     * is 0, the same number as NO_ERROR and CONTINUE, so a 0 alone does not say which layer
     * reported success.
     */
    public static final int ERR_VACMAN_CODE_NOT_VERIFIED = 201;
    public static final int ERR_VACMAN_STATIC_PASSWORD_FAILURE = 202;
    public static final int ERR_VACMAN_INVALID_RESPONSE_POINTER = 203;
    public static final int ERR_VACMAN_MISSING_REQUIRED_CHALLENGE = 204;
    public static final int ERR_VACMAN_UNSUPPORTED_TOKEN_TYPE = 205;
    public static final int ERR_VACMAN_CHALLENGE_CORRUPTED = 206;
    public static final int ERR_VACMAN_CODE_REPLAY_ATTEMPT = 207;
    /**
     * Codes 208 and 209 report thresholds reached, an error count and a number of inactive days,
     * rather than a bad value in the input.
     */
    public static final int ERR_VACMAN_IDENTIFICATION_ERROR_THRESHOLD_REACHED = 208;
    public static final int ERR_VACMAN_INACTIVE_DAYS_REACHED = 209;
    public static final int ERR_VACMAN_APPLICATION_DISABLED = 210;
    /**
     * Codes 211 and 212 concern a backup that has run past its grace period or its allowed number
     * of uses. Codes 231 and 232 below report the same two limits without the backup qualifier.
     */
    public static final int ERR_VACMAN_BACKUP_DIGIPASS_GRACE_PERIOD_EXPIRED = 211;
    public static final int ERR_VACMAN_BACKUP_ALLOWED_USE_ACCOUNT_REACHED = 212;
    /**
     * Codes 213 to 216 report malformed input (length, checksum, base64 format and pointer) rather
     * than a wrong credential.
     */
    public static final int ERR_VACMAN_WRONG_DATA_LENGTH = 213;
    public static final int ERR_VACMAN_INVALID_CHECKSUM = 214;
    public static final int ERR_VACMAN_INVALID_BASE64_FORMAT = 215;
    public static final int ERR_VACMAN_INVALID_DIGIPASS_POINTER = 216;
    /**
     * Codes 217 to 220 cover changing a static password: a change is required, the new one is too
     * short or too long, or the two entries differ.
     */
    public static final int ERR_VACMAN_CHANGE_PASSWORD_MANDATORY = 217;
    public static final int ERR_VACMAN_NEW_PASSWORD_TOO_SMALL = 218;
    public static final int ERR_VACMAN_NEW_PASSWORD_TOO_LONG = 219;
    public static final int ERR_VACMAN_PASSWORD_NOT_EQUAL = 220;
    /**
     * Codes 221 to 230 check the challenge and response separately, each for its length, check
     * digit and character set.
     */
    public static final int ERR_VACMAN_CHALLENGE_TOO_SMALL = 221;
    public static final int ERR_VACMAN_CHALLENGE_TOO_LONG = 222;
    public static final int ERR_VACMAN_CHALLENGE_CHECK_DIGIT_WRONG = 223;
    public static final int ERR_VACMAN_CHALLENGE_CHARACTER_NOT_DECIMAL = 224;    
    public static final int ERR_VACMAN_RESPONSE_LENGTH_OUT_OF_BOUNDS = 225;    
    public static final int ERR_VACMAN_RESPONSE_TOO_SMALL = 226;
    public static final int ERR_VACMAN_RESPONSE_TOO_LONG = 227;
    public static final int ERR_VACMAN_RESPONSE_CHECK_DIGIT_WRONG = 228;
    public static final int ERR_VACMAN_RESPONSE_CHARACTER_NOT_EQUAL = 229;
    public static final int ERR_VACMAN_RESPONSE_CHARACTER_HEXADECIMAL = 230;
    public static final int ERR_VACMAN_GRACE_PERIOD_EXPIRED = 231;
    public static final int ERR_VACMAN_ALLOWED_USE_COUNT_REACHED = 232;
    /**
     * Codes 233 to 242 close the run with property, input-buffer and challenge-length failures.
     */
    public static final int ERR_VACMAN_VIRTUAL_TOKEN_NOT_SUPPORTED = 233;
    public static final int ERR_VACMAN_INVALID_PROPERTY_VALUE = 234;
    public static final int ERR_VACMAN_INVALID_PROPERTY = 235;    
    public static final int ERR_VACMAN_INVALID_INPUT_BUFFER = 236;
    public static final int ERR_VACMAN_INVALID_GORDIAN_ROOT_INFORMATION = 237;
    public static final int ERR_VACMAN_INVALID_GORDIAN_TODAY_INFORMATION = 238;
    public static final int ERR_VACMAN_INVALID_GORDIAN_TOMORROW_INFORMATION = 239;
    public static final int ERR_VACMAN_INVALID_GORDIAN_STIMULUS_INFORMATION = 240;
    public static final int ERR_VACMAN_CHALLENGE_MINIMUM_LENGTH_NOT_ALLOWED = 241;
    public static final int ERR_VACMAN_CHALLENGE_MAXIMUM_LENGTH_NOT_ALLOWED = 242;

     /**
     * Additional Messages
     */
    public static final String ERR_MSG_OPERATOR_ACCESS_METHOD_SUSPENDED_CONTACT_CALL_CENTRE= 
            "You have not accessed Business Online in the last 90 days and your credentials have been suspended for security reasons. "
            + "Please contact the Business Online client"
            + "  services desk for further assistance.";  
    /**
     * This plain success text carries no HTML markup, unlike several of the messages below.
     */
    public static final String INFO_MSG_DAILY_PASSWORD_LOADED_SUCCESSFULLY_FOR_TO_BE_TOKEN = 
            "Daily Password loaded successfully.";
    /**
     * The wording here matches
     * ERR_MSG_GENERIC_OPERATORID_DAILYPASSWORD_OTP_COMBINATION_INVALID_RETRY below except for
     * capitals and punctuation. The two are separate constants, so editing one leaves the other as
     * it is.
     */
    public static final String ERR_MSG_ERR_VACMAN_CODE_NOT_VERIFIED = 
            "Your Operator ID, Daily Password and One Time Password combination is invalid. "
            + "Please re-enter your credentials";
    /**
     * The five-minute validity and the three-attempt limit appear only as literal words here. No
     * constant in this interface holds either number, so the text must be edited by hand if those
     * limits change.
     */
    public static final String ERR_MSG_PASSWORD_RESET_OTP_FAILED="Your Operator ID and Authentication code combination is invalid. Before you re-enter the Authentication code "
            + "please check that you are using the latest Authentication code and "
            + "that 5 minutes has not lapsed since it was sent. You will be suspended after 3 invalid attempts.";
    /**
     * This is the generic fallback text for a failed validation. It names no code, so the same
     * text can serve any family.
     */
    public static final String ERR_MSG_GENERIC_ERROR_VALIDATING_REQUEST_CONTACT_CALL_CENTRE="Error validating request. Please contact the client services desk for assistance.";

    public static final String ERR_MSG_GENERIC_OPERATORID_DAILYPASSWORD_OTP_COMBINATION_INVALID_RETRY =
            "Your Operator ID, daily password & one time password combination is invalid. "
            + "Please re-enter your credentials.";
    /**
     * This text has no matching numeric code in this interface and no closing full stop. Any
     * caller pairs it with a code on its own terms.
     */
    public static final String ERR_MSG_UNABLE_TO_REGISTER_TOKEN =
            "Unable to register token. Please contact the client services desk for assistance";
    /**
     * The HTML form of the same wording follows as
     * ERR_MSG_UNABLE_TO_VALIDATE_CREDENTIALS_CONTACT_CALL_CENTRE_HTML.
     * ERR_MSG_UNABLE_TO_VALIDATE_CREDENTIALS_RETRY_OR_CONTACT_CALL_CENTRE further down repeats
     * this exact text in a third, separate constant.
     */
    public static final String ERR_MSG_UNABLE_TO_VALIDATE_CREDENTIALS_CONTACT_CALL_CENTRE =
            "Your Business Online access has been suspended. "
            + "Please contact the client services desk for assistance.";
    /**
     * The text opens with "<html>" and splits the sentence into left-aligned <p> lines, so it is
     * markup, not plain text, and shows correctly only where HTML is interpreted.
     */
    public static final String ERR_MSG_UNABLE_TO_VALIDATE_CREDENTIALS_CONTACT_CALL_CENTRE_HTML =
            "<html>"
            + "<p align='left'>Your Business Online access has been suspended. Please contact the client</p>"
            + "<p align='left'>services desk for assistance.</p>"
            + "</html>";
            
    /**
     * PART0, PART1 and PART2 are fragments with no "<html>" wrapper of their own. PART1 ends
     * "within the next " and PART2 begins " day(s).", so a day count goes between them: PART1 + 5
     * + PART2 gives "...within the next 5 day(s). </p>...".
     */
    public static final String INFO_MSG_REGISTER_TOKEN_IN_XX_DAYS_PART0_FOR_RESET_KEY_LOADED_SUCCESSFULLY = "<p align='left'>Your operator reset key has been loaded successfully.</p>";
    /**
     * The trailing space here and the leading space in PART2 frame the inserted number. Trimming
     * either fragment would run the number into the words beside it.
     */
    public static final String INFO_MSG_REGISTER_TOKEN_IN_XX_DAYS_PART1 = 
            "<p align='left'>Your token needs to be registered within the next ";
    public static final String INFO_MSG_REGISTER_TOKEN_IN_XX_DAYS_PART2 = " day(s). </p>"
            + "<p align='left'>If you have not yet received your token please contact the client </p>"
            + "<p align='left'>services desk for assistance.</p>"
            + "<p align='left'>Would you like to register the token now?</p>";
            
            
    /**
     * This is a full HTML message, opened and closed with html tags, for the case where the time
     * to register the token has run out.
     */
    public static final String INFO_MSG_TOKEN_LOAD_TIME_EXPIRED_LOAD_TOKEN_NOW ="<html>"
            + "<p align='left'>You are required to register your token now. If you have not yet received</p>"
            + "<p align='left'>your token, please contact the client services desk for assistance.</p>"
            + "</html>";
    /**
     * The plain-text form is followed by an _HTML twin with the same sentences split into <p>
     * lines. The two must be edited together to keep the same wording.
     */
    public static final String INFO_MSG_TOKEN_LOADED_SUCCESSFULLY_CONTACT_CALL_CENTRE_TO_ACTIVATE =
            "Your operator reset key and token have been loaded successfully. "
            + "Please contact the client services desk for activation."
            + "  Once activated, you will be required to enter a One time password (OTP) generated by your"
            + " token device every time you logon to the Business Online application.";
    public static final String INFO_MSG_TOKEN_LOADED_SUCCESSFULLY_CONTACT_CALL_CENTRE_TO_ACTIVATE_HTML =
            "<html>"
            + "<p align='left'>Your operator reset key and token have been loaded successfully. Please</p>"
            + "<p align='left'>contact the client services desk for activation. Once activated, you will</p>"
            + "<p align='left'>be required to enter a One time password (OTP) generated by your token device</p>"
            + "<p align='left'>every time you logon to the Business Online application.</p>"
            + "</html>";
    /**
     * This text and the next one both ask for activation after a load. They differ only in whether
     * the token was loaded along with the reset key.
     */
    public static final String INFO_MSG_RESET_KEY_LOADED_SUCCESSFULLY =
            "Your operator reset key has been loaded "
            + " successfully. Please contact the client "
            + " services desk for activation.";
    public static final String INFO_MSG_RESET_KEY_AND_TOKEN_LOADED_SUCCESSFULLY =
            "Your operator reset key and token have been loaded successfully. "
            + " Please contact the client services desk for activation.";
    /**
     * These texts prompt for re-synchronisation, confirm it, and report failure.
     * ERR_MSG_TOKEN_RE_SYNC_FAILED_SERIAL_NUMBER_UNKNOWN below covers the unknown-serial case
     * (code 353) separately.
     */
    public static final String INFO_MSG_PLEASE_RE_SYNC_TOKEN =
            "You are required to re-synchronise your token. Please enter your token details when prompted.";
    public static final String INFO_MSG_RE_SYNC_SUCCESSFUL =
            "Your token has been successfully re-synchronised.";
    public static final String ERR_MSG_TOKEN_RE_SYNC_FAILED =
            "Token resynchronisation unsuccessful. Please re-enter your credentials.";
    public static final String INFO_MSG_CONTACT_CALL_CENTRE_TO_ACTIVATE_TOKEN =
            "Please contact the client services desk for activation of your token before attempting to log on.";
    /**
     * The words ''Yes'' and ''No'' are written with two apostrophes on each side. Shown as they
     * are, the apostrophes appear doubled, whereas java.text.MessageFormat would reduce each pair
     * to one. The five-minute limit is again literal text.
     */
    public static final String INFO_MSG_BACKUP_OTP_SENT_REQUEST_ANOTHER_IF_NOT_RECEIVED="<html>"
            + "<p align='left'>Your backup One Time Password has been sent. Always use the latest </p>"
            + "<p align='left'>One Time Password. It is valid for 5 minutes from the time it was sent</p>"
            + "<p align='left'>and for only for one business online session.</p><br>"
            + "<p align='left'>Click ''Yes'' if your One Time Password has been received or ''No'' if</p>"
            + "<p align='left'>you need it to be resent.</p>"
            + "</html>";
    /**
     * This text and the three after it cover expiry of the temporary backup and the reissue
     * backup. Only INFO_MSG_BACKUP_REISSUE_EXPIRED_CONTACT_CALL_CENTRE is in HTML form.
     */
    public static final String INFO_MSG_TEMP_BACKUP_EXPIRED_USE_YOUR_TOKEN_TO_GENERATE_OTP=
            "Your temporary back-up token has expired. Please use your token to generate a One Time Password when prompted.";
    public static final String INFO_MSG_BACKUP_REISSUE_EXPIRED_DO_YOU_WANT_TO_REGISTER_NEW_TOKEN_NOW=
            "Your back-up token has expired. Would you like to register a new token now?";
    public static final String INFO_MSG_BACKUP_REISSUE_DO_YOU_WANT_TO_REGISTER_NEW_TOKEN_NOW=
            "Have you received your new token? If so, would you like to register it now?";
    public static final String INFO_MSG_BACKUP_REISSUE_EXPIRED_CONTACT_CALL_CENTRE=
            "<html>"
            + "<p align='left'>Your back-up token has expired. Please contact the client services desk</p>"
            + "<p align='left'>for assistance.</p>"
            + "</html>";
     /**
      * This is the text for ERR_RE_SYNC_FAIL_SERIAL_NUMBER_UNKNOWN (353). It asks for a valid
      * serial number instead of a full re-entry.
      */
     public static final String ERR_MSG_TOKEN_RE_SYNC_FAILED_SERIAL_NUMBER_UNKNOWN =
            "The re-synchronisation of your token failed. Please enter a valid Serial Number.";
    public static final String ERR_MSG_ERROR_ENCOUNTERED_TRY_AGAIN_OR_CONTACT_CALL_CENTRE =
            "An error has been encountered. Please try again or contact the client services desk for assistance";
    /**
     * The _S suffix ties this text to
     * ERR_LOAD_DAILY_PWD_FAILED_PWD_AND_TOKEN_STATUS_COMBINATION_WRONG (364), although it follows
     * the ERR_ naming rather than ERR_MSG_.
     */
    public static final String ERR_LOAD_DAILY_PWD_FAILED_PWD_AND_TOKEN_STATUS_COMBINATION_WRONG_S = 
            "Unable to load daily password. Please contact the client services desk for assistance.";
    /**
     * This has the same words as ERR_MSG_UNABLE_TO_VALIDATE_CREDENTIALS_CONTACT_CALL_CENTRE, but
     * as a separate constant. Equal compile-time constant strings are interned, so == happens to
     * hold between them, but that stops holding as soon as either text is edited, which is why
     * equals is the dependable comparison.
     */
    public static final String ERR_MSG_UNABLE_TO_VALIDATE_CREDENTIALS_RETRY_OR_CONTACT_CALL_CENTRE =
            "Your Business Online access has been suspended. "
            + "Please contact the client services desk for assistance.";
    public static final String EMPTY_STRING = "";

    /**
     * General messages
     */
    public static final String ERR_TKN_REPOSITORY_DATA_EXCEPTION_OCCURRED_S =
            " Could not complete take On. Please contact the client services desk for assistance "
            + "quoting this errorCode: "+ERR_TKN_REPOSITORY_DATA_EXCEPTION_OCCURRED ;    
    /**
     * This message blocks a change to the operator's details while the back-up token is in use. It
     * ends in a trailing space.
     */
    public static final String ERR_MSG_CHANGE_OPRDETAILS_LOCKED_FOR_STATUS =
            "Unable to modify details when the back-up token is in use. ";
             public static final String ERR_MSG_FUNCTION_CURRENTLY_UNAVAILABLE =
            "Function is currently unvailable because of System Error";
    /**
     * This is the text for ERR_PW_TOKEN_ACTIVATE_REQUIRED (354). It differs from
     * ERR_PW_ACTIVATE_REQUIRED_S by naming both the password and the token.
     */
    public static final String ERR_PW_TOKEN_ACTIVATE_REQUIRED_S =
            "Please contact the client services desk to have your Password and Token activated before you attempt to log on.";
    /**
     * This text goes with ERR_NORMAL_OTP_NOT_ALLOWED_FOR_BACKUP_REISSUE (359) and
     * ERR_NORMAL_OTP_NOT_ALLOWED_FOR_TEMP_BACKUP (360), where only a one-time password that was
     * sent to the operator is accepted.
     */
    public static final String ERR_MSG_NORMAL_OTP_NOT_ALLOWED_USE_SENT_OTP=
            "Please use the One Time Password that was sent to you.";
    public static final String INFO_MSG_TOKEN_LOADED_AND_ACTIVATED_SUCCESSFULLY="Your token has been successfully loaded and activated. Please use your token to login.";
     public static final String INFO_FAILED_TO_SEND_BACKUP_OTP_THROUGH_SMS="System failed to send the backup OTP through SMS. Please try again";
    /**
     * The text for code 366 begins with a space, so when it is appended to other text it arrives
     * already separated.
     */
    public static final String INFO_NO_CELL_NUMBER_TO_SEND_BACKUP_OTP_TO =" There is no cell number recorded in the system to send backup OTP. "
            + "Please contact the client services desk for assistance.";
    /**
     * This text goes with ERR_RE_SYNC_FAILED_OPERATOR_NOW_LOCKED (367), and the next one with the
     * suspended case (369).
     */
    public static final String ERR_MSG_SYNC_FAILED_OPERATOR_NOW_LOCKED_CONACT_CALL_CENTRE =
        "Token resynchronisation unsuccessful. Your logon has been locked. Please contact the client services desk for assistance before you attempt to log on.";

    public static final String ERR_MSG_SYNC_FAILED_OPERATOR_NOW_SUSPENDED_CONTACT_CALL_CENTRE =
        "our Business Online access has been suspended. "
            + "Please contact the client services desk for assistance.";

    /**
     * This confirms a token load while the password is in the daily state, and it still asks for
     * activation.
     */
    public static final String INFO_MSG_TOKEN_LOADED_FOR_PWD_DAILY =
            "Your token details have been successfully "
            + " loaded. Please contact the client services desk for activation.";

    /**
     * This is the text for BACKEND_CONNECTION_ERROR, the one negative code in the interface (-1),
     * so a code below zero can be told apart from every other family by its sign.
     */
    public static final String ERR_BACKEND_CONNECTION_ERROR_S =
            "A connectivity problem occurred. Please try again and if the problem persists, please contact the client services desk for assistance.";
    public static final String INF0_DETAILS_UPDATED_SUCCESSFULLY =
            "Personal details successfully updated.";
    /**
     * These two texts cover token ordering, a confirmed submission and a forced order before the
     * operator can continue. They sit near the ORDER_TOKEN and TRACK_ORDER keys.
     */
    public static final String INFO_MSG_ORDER_SUBMISSION_SUCCESS =
            "Order successfully submitted";
    public static final String INFO_MSG_FORCE_TOKEN_ORDER =
            "You cannot continue until a token order is placed. Please order your token now.";
    /**
     * This text and the next three hold one identical suspended message as four separate
     * constants. Rewording one does not reach the others.
     */
    public static final String ERR_MSG_TOKEN_OTP_FAILED_OPERATOR_NOW_SUSPENDED =
        "Your Business Online access has been suspended. "
            + "Please contact the client services desk for assistance.";
    public static final String ERR_MSG_TEMP_OTP_FAILED_OPERATOR_NOW_SUSPENDED =
        "Your Business Online access has been suspended. "
            + "Please contact the client services desk for assistance.";
    public static final String ERR_MSG_DAUTH_SUSPENDED =
        "Your Business Online access has been suspended. "
            + "Please contact the client services desk for assistance.";
     public static final String ERR_MSG_REISSUE_OTP_FAILED_OPERATOR_NOW_SUSPENDED =
        "Your Business Online access has been suspended. "
            + "Please contact the client services desk for assistance.";
    /**
     * This is the text for ERR_TOKEN_OTP_FAILED_OPERATOR_NOW_LOCKED (373). It contains two spaces
     * after the first sentence.
     */
    public static final String ERR_MSG_TOKEN_OTP_FAILED_OPERATOR_NOW_LOCKED =
        "Your logon has been locked.  Please contact the client services desk for assistance"
                + " before you attempt to log on.";
    /**
     * The lockout wording names both the user and the operator as possibly locked. Nothing in this
     * interface pairs it with a numeric code.
     */
    public static final String DATA_CALL_LOCKOUT_MESSAGE_TO_DISPLAY = "Request blocked by Security service. Lock out may be active for User or Operator";
    public static final String ERR_UNABLE_TO_LOAD_PRODUCTS_FOR_OPERATOR_ID_CONTACT_CALL_CENTRE="Unable to load products for your Operator ID. Please contact the client services desk for assistance";

    /**
    * Confirmation Messages
    */
    public static final String CONFIRM_MSG_ORK_LOADED_SUCCESSFULLY= "Operator reset key loaded successfully. After selecting OK kindly continue with the password creation.";
    /**
     * These confirmation texts differ in where activation is requested: from the client services
     * desk alone, or from a company administrator or the desk.
     */
    public static final String CONFIRM_MSG_ORK_LOADED_SUCCESSFULLY_CONTACT_CALL_CENTRE_FOR_ACTIVATION =
            "Operator reset key loaded successfully. Please contact the client services desk for activation.";
    /**
     * The two literals are joined with no space, so the result reads "activation.Please" with the
     * sentences run together.
     */
    public static final String CONFIRM_LABEL_ORK_LOADED_SUCCESSFULLY_CONTACT_ADMINISTRATOR_FOR_ACTIVATION =
            "Reset key awaiting activation." +
            "Please contact your company administrator or client services desk to activate your reset key.";
	public static final String CONFIRM_LABEL_ORK_CAPTURED_SUCCESSFULLY_CONTACT_ADMINISTRATOR_FOR_ACTIVATION =
			"Reset Key captured. Please contact your company administrator or client services desk to activate your reset key.";
    public static final String CONFIRM_LABEL_ORK_LOADED_SUCCESSFULLY_CONTACT_CALL_CENTRE_FOR_ACTIVATION =
            "Reset key awaiting activation. Please contact the client services desk for activation.";
    

    //EXCEPTION Messages
    public static final String ACC_INIT_S =
            "Unable to construct instance. ";
    /**
     * These exception texts pair by name with ACC_DEF_LIST through ACC_LIST (3001 to 3006), with
     * ACC_INIT_S just above going with 3000. Each ends in a space, so appended detail stays
     * separated.
     */
    public static final String ACC_DEF_LIST_S =
            "Unable to populate TableDataSet with default access list. ";
    public static final String ACC_DESC_LIST_S =
            "Unable to populate TableDataSet with descriptions. ";
    public static final String ACC_USERDEF_S =
            "Unable to populate TableDataSet with users list. ";
    public static final String ACC_PROFILE_S =
            "Unable to retrieve profile using the operator/user pair. ";
    public static final String ACC_LIST_S =
            "Unable to populate TableDataSet with access list. ";
    public static final String ACC_RESET_KEY_REQUIRED_S =
            "Your conversion to the operator reset key system is not complete.                                                                                                 The operator reset key replaces the current PIN/password provided in the         secret code envelope. You will use the operator reset key when you request       to have your daily password reset.                                               The operator reset key is chosen by YOU (the operator), and                          \u00B7 MUST BE a minimum of 3 characters and a maximum of 8 characters                \u00B7 MUST BE a word that has meaning to you, and is easy to remember without          having to write it down                                                        \u00B7 MAY BE either alpha or numeric characters, or a combination of both            \u00B7 MAY NOT contain 3 consecutive characters                                         e.g. 'apples' allowed but 'aaa' is not                                         \u00B7 MAY NOT be your Operator ID or User ID                                                                                                                      When you click on OK, you will be prompted to enter your new daily password      and operator reset key.";
    /**
     * The same reset-key rule block recurs in this text and in ACC_CONVERT_RESET_KEY_S,
     * ACC_CONVERT_RESET_S, ACC_FIRST_ACCESS_S, ACC_RESET_KEY_CLEAR_S and ACC_DAILY_NON_NMP_S. Each
     * copy is separate, so a rule change has to be made in all six, and in
     * ACC_RESET_KEY_REQUIRED_S above.
     */
    public static final String ACC_RESET_KEY_DAILY_EXPIRE_S =
            "Your daily password has expired.                                                 You are required to convert to the operator reset key system.                                                                                                     The operator reset key replaces the current PIN/password provided in the         secret code envelope. You will use the operator reset key when you request       to have your daily password reset.                                               The operator reset key is chosen by YOU (the operator), and                          \u00B7 MUST BE a minimum of 3 characters and a maximum of 8 characters                \u00B7 MUST BE a word that has meaning to you, and is easy to remember without          having to write it down                                                        \u00B7 MAY BE either alpha or numeric characters, or a combination of both            \u00B7 MAY NOT contain 3 consecutive characters                                         e.g. 'apples' allowed but 'aaa' is not                                         \u00B7 MAY NOT be your Operator ID or User ID                                                                                                                      When you click on OK, you will be prompted to enter your new daily password and  operator reset key.";
    /**
     * This text differs from its neighbours only in its opening sentence and its closing prompt,
     * which here ask the operator to load the reset key to complete the conversion.
     */
    public static final String ACC_CONVERT_RESET_KEY_S =
            "You cannot use this function until you convert to the operator reset key system.                                                                                  The operator reset key replaces the current PIN/password provided in the         secret code envelope. You will use the operator reset key when you request       to have your daily password reset.                                               The operator reset key is chosen by YOU (the operator), and                          \u00B7 MUST BE a minimum of 3 characters and a maximum of 8 characters                \u00B7 MUST BE a word that has meaning to you, and is easy to remember without          having to write it down                                                        \u00B7 MAY BE either alpha or numeric characters, or a combination of both            \u00B7 MAY NOT contain 3 consecutive characters                                         e.g. 'apples' allowed but 'aaa' is not                                         \u00B7 MAY NOT be your Operator ID or User ID                                                                                                                      When you click on OK, you will be prompted to load your operator reset key to    complete the conversion.";

    public static final String ACC_CONVERT_RESET_S =
            "Your daily password has been reset.                                              You are required to convert to the operator reset key system.                                                                                                     The operator reset key replaces the current PIN/password provided in the         secret code envelope. You will use the operator reset key when you request       to have your daily password reset.                                               The operator reset key is chosen by YOU (the operator), and                          \u00B7 MUST BE a minimum of 3 characters and a maximum of 8 characters                \u00B7 MUST BE a word that has meaning to you, and is easy to remember without          having to write it down                                                        \u00B7 MAY BE either alpha or numeric characters, or a combination of both            \u00B7 MAY NOT contain 3 consecutive characters                                         e.g. 'apples' allowed but 'aaa' is not                                         \u00B7 MAY NOT be your Operator ID or User ID                                                                                                                      When you click on OK, you will be prompted to load your operator reset key.";
   
    public static final String ACC_FIRST_ACCESS_S =
            "You need to load your operator reset key.                                                                                                                         The operator reset key replaces the current PIN/password provided in the         secret code envelope. You will use the operator reset key when you request       to have your daily password reset.                                               The operator reset key is chosen by YOU (the operator), and                          \u00B7 MUST BE a minimum of 3 characters and a maximum of 8 characters                \u00B7 MUST BE a word that has meaning to you, and is easy to remember without          having to write it down                                                        \u00B7 MAY BE either alpha or numeric characters, or a combination of both            \u00B7 MAY NOT contain 3 consecutive characters                                         e.g. 'apples' allowed but 'aaa' is not                                         \u00B7 MAY NOT be your Operator ID or User ID                                                                                                                      When you click on OK, you will be prompted to load your operator reset key.";
    /**
     * ACC_RESET_KEY_LOAD_S and ACC_RESET_KEY_LOAD_S_HTML carry the same sentence. The second
     * splits it into <p> elements after an "<html>" opening.
     */
    public static final String ACC_RESET_KEY_LOAD_S =
            "Operator reset key loaded successfully. Please contact the client services desk "+
            "for activation.";
    public static final String ACC_RESET_KEY_LOAD_S_HTML =
            "<html>"
            + "<p align='left'>Operator reset key loaded successfully. Please contact the</p>"
            + "<p align='left'>client services desk for activation.</p>";
    /**
     * ACC_RESET_KEY_ACCEPTED_S and ACC_RESET_KEY_DAILY_RESET_S both end with a prompt to load a
     * new daily password. They differ only in the opening sentence.
     */
    public static final String ACC_RESET_KEY_ACCEPTED_S=
            "Operator reset key accepted. When you click on OK, you will be prompted to load "+
            "your new daily password.";
    public static final String ACC_RESET_KEY_DAILY_RESET_S=
            "Your daily password has been reset. When you click on OK, you will be prompted "+
            "to load your new daily password.";
    public static final String ACC_RESET_KEY_CLEAR_S =
            "Your operator reset key has been cleared.                                                                                                                         The operator reset key replaces the current PIN/password provided in the         secret code envelope. You will use the operator reset key when you request       to have your daily password reset.                                               The operator reset key is chosen by YOU (the operator), and                          \u00B7 MUST BE a minimum of 3 characters and a maximum of 8 characters                \u00B7 MUST BE a word that has meaning to you, and is easy to remember without          having to write it down                                                        \u00B7 MAY BE either alpha or numeric characters, or a combination of both            \u00B7 MAY NOT contain 3 consecutive characters                                         e.g. 'apples' allowed but 'aaa' is not                                         \u00B7 MAY NOT be your Operator ID or User ID                                                                                                                      When you click on OK, you will be prompted to load your new operator reset key.  ";
    public static final String ACC_DAILY_NON_NMP_S =
            "You are required to convert to the operator reset key system.                                                                                                     The operator reset key replaces the current PIN/password provided in the         secret code envelope. You will use the operator reset key when you request       to have your daily password reset.                                               The operator reset key is chosen by YOU (the operator), and                          \u00B7 MUST BE a minimum of 3 characters and a maximum of 8 characters                \u00B7 MUST BE a word that has meaning to you, and is easy to remember without          having to write it down                                                        \u00B7 MAY BE either alpha or numeric characters, or a combination of both            \u00B7 MAY NOT contain 3 consecutive characters                                         e.g. 'apples' allowed but 'aaa' is not                                         \u00B7 MAY NOT be your Operator ID or User ID                                                                                                                      When you click on OK, you will be prompted to enter your new daily password and  operator reset key.";
    /**
     * This is the text for ERR_RESET_KEY_INCORRECT (1). Its wording does not mention the reset
     * key, so an incorrect key reads the same as other invalid credentials.
     */
    public static final String ERR_RESET_KEY_INCORRECT_S =
            "Invalid Operator Credentials. Please retry.";
    public static final String ERR_DAILY_PW_INCORRECT_S =
            "Your Operator ID and daily password combination is invalid. Please re-enter your credentials.";
    /**
     * This is the text for ERR_DAILY_PW_EXPIRED (3). It tells the operator that a change of daily
     * password follows.
     */
    public static final String ERR_DAILY_PW_EXPIRED_S =
            "Your daily password has expired."+
            " When you click on OK, you will be prompted to change your daily password.";
    /**
     * The texts for codes 4, 5 and 6 list the reasons a new daily password or reset key can be
     * refused: reserved words, reuse, loading more than once a day, matching the reset key, and
     * three or more consecutive letters.
     */
    public static final String ERR_NEW_DAILY_PW_INVALID_S =
            "New daily password is invalid. This could be as a result of using a reserved word;" +
            " re-using a recently chosen password; or loading a new daily password more than once a day.";
    public static final String ERR_NEW_DAILY_EQ_RESET_KEY_S =
            "New daily password cannot be the same as your operator reset key.";
    public static final String ERR_NEW_RESET_KEY_INVALID_S =
            "New operator reset key invalid. This could be as a result of using a reserved word or"+
            " having three or more consecutive letters in your reset key.";
    public static final String ERR_UNKNOWN_OPERID_S =
            "Unknown operator ID supplied.";
    public static final String MIGRATION_COMPANY = "MIGRATION COMPANY";
    /**
     * This is the text for ERR_OPERID_WRONG_STATUS (9). It opens with the same "Reset key awaiting
     * activation." wording as the
     * CONFIRM_LABEL_ORK_LOADED_SUCCESSFULLY_CONTACT_CALL_CENTRE_FOR_ACTIVATION text.
     */
    public static final String ERR_OPERID_WRONG_STATUS_S =
            "Reset key awaiting activation. Please contact the client services desk for assistance.";
    public static final String ERR_OPER_RECORD_UPDATE_FAILED_S =
            "Operator update failed. Please contact the client services desk for assistance.";
    public static final String ERR_UNKNOWN_SECURITY_S =
            "Unknown error from security interface.";
    public static final String ERR_SECURITY_MANAGER_NOT_INITIALISED_S =
            "Security manager interface not initialised.";
    /**
     * ERR_DAILY_SUSPEND_S and ERR_RESET_KEY_SUSPEND_S hold the same suspended text as separate
     * constants, one for code 19 and one for code 20.
     */
    public static final String ERR_DAILY_SUSPEND_S =
            "Your Business Online access has been suspended. "
            + "Please contact the client services desk for assistance.";

    public static final String ERR_RESET_KEY_SUSPEND_S =
            "Your Business Online access has been suspended. "
            + "Please contact the client services desk for assistance.";
    public static final String ERR_SECURITY_MANAGER_NOT_RESPONDING_S =
            "Security manager not responding.";
    public static final String ERR_PW_ACTIVATE_REQUIRED_S =
            "Please contact the client services desk to have your logon activated before you attempt to log on.";
    /**
     * This text has no matching code, while the next one is the _S text for ERR_PW_RESET_EXPIRED
     * (33). Both point to the client services desk.
     */
    public static final String DAILY_PASSWORD_RESET_TIME_EXPIRED_S =
            "Your allowed daily password reset time has expired. Please contact the client services desk for assistance";
    public static final String ERR_PW_RESET_EXPIRED_S =
            "Your allowed activation time has expired. Please contact the client services desk for assistance";
    /**
     * This is the text for ERR_PARM_INVALID (99), the highest of the low ERR_ codes.
     */
    public static final String ERR_PARM_INVALID_S =
            "A parameter error has occurred.  Please contact the client services desk for assistance.";
    /**
     * The number 412 is written into this text as a literal, not concatenated from any constant,
     * so it stays 412 whatever value the int constants hold.
     */
    public static final String ERR_HTTP_412="An error occurred. Please close the application and launch it again from the Business Online home page. If the problem persists, please contact the client services desk for assistance and quote error number 412.";
    /**
     * Neither of these last two texts has a paired numeric code in this interface. They word
     * failures in approving a sign-in and in verifying the token.
     */
    public static final String APPROVED_OPERATOR_DOES_NOT_MATCH="Your sign-in cannot be completed. Please select the correct Operator ID when approving your sign-in request on the mobile application.";
    public static final String TOKEN_CANNOT_BE_VERIFIED="Your Business Online authentication token cannot be verified. Please contact the client services desk for assistance.";

}
