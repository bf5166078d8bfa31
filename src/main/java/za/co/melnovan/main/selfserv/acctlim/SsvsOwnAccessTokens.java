/*
 * Holds access-token names, each built from one shared prefix plus an action suffix.
 * SPECIFY_LIMIT, AMEND and SAVE all equal the same "MANT" token, so a check against any one of
 * them tests the same right.
 */
package za.co.melnovan.main.selfserv.acctlim;

/**
 * FUNCTION:       This class is used to store the security access tokens.
 */
public class SsvsOwnAccessTokens {
    public static final String   PREFIX          = "ADMNSELFLISU".intern();

    public static final String   SPECIFY_LIMIT   = "" + PREFIX.intern() + "MANT";

    public static final String   ACC_DISPLAY     = PREFIX + "DISP";
    public static final String   ACC_ADD         = PREFIX + "ADD";
    public static final String   ACC_DELETE      = PREFIX + "DEL";
    public static final String   AMEND           = PREFIX + "MANT";
    public static final String   SAVE            = PREFIX + "MANT";
    public static final String   AUDIT           = PREFIX + "AUDT";
    public static final String   VERIFY          = PREFIX + "VER";
    public static final String   RELEASE         = PREFIX + "REL";
    public static final String   CANCEL          = PREFIX + "CAN";
    public static final String   HISTORY         = PREFIX + "HIST";
}
