package za.co.quabero.constants;

import za.co.quabero.session.Session;
import za.co.quabero.util.ICMStatus;

/**
 * Constants shared by the screens and print forms. The picture locations are built from the
 * session's base URL and host file separator, the same way the screens build "Selbox.gif".
 * The status table is read through SBConstantsAccess and not directly.
 */
public interface SBConstants {

    /**
     * Picture on the lookup buttons that drop down a selection list.
     */
    public static final String urlDownArrow =
        Session.getBaseURL() + "pictures" + Session.getHostFileSeparator() + "Selbox.gif";

    /**
     * Logo drawn at the top of the printed ICM forms and statements.
     */
    public static final String urlPrintLogo =
        Session.getBaseURL() + "pictures" + Session.getHostFileSeparator() + "logo.gif";

    /**
     * A new payment is captured and validated by the host but not audited yet.
     */
    public static final ICMStatus VALIDATION_ADD = new ICMStatus("VA", "Validated Addition",
        new int[] {ICMStatus.CFC_PAYMENT_TYPE, ICMStatus.OFFS_PAYMENT_TYPE,
                   ICMStatus.ZAR_PAYMENT_TYPE, ICMStatus.XFUND_PAYMENT_TYPE});

    /**
     * Every status code with its description and the payment types it applies to. Codes and
     * descriptions are each unique, since SBConstantsAccess maps them both ways.
     */
    public static final ICMStatus[] STATUS_DESC_TABLE = {
        new ICMStatus("ER", "Error",
            new int[] {ICMStatus.CFC_PAYMENT_TYPE, ICMStatus.OFFS_PAYMENT_TYPE,
                       ICMStatus.ZAR_PAYMENT_TYPE, ICMStatus.XFUND_PAYMENT_TYPE}),
        VALIDATION_ADD,
        new ICMStatus("VC", "Validated Change",
            new int[] {ICMStatus.CFC_PAYMENT_TYPE, ICMStatus.OFFS_PAYMENT_TYPE,
                       ICMStatus.ZAR_PAYMENT_TYPE, ICMStatus.XFUND_PAYMENT_TYPE}),
        new ICMStatus("AA", "Audited Addition",
            new int[] {ICMStatus.CFC_PAYMENT_TYPE, ICMStatus.OFFS_PAYMENT_TYPE,
                       ICMStatus.ZAR_PAYMENT_TYPE, ICMStatus.XFUND_PAYMENT_TYPE}),
        new ICMStatus("AC", "Audited Change",
            new int[] {ICMStatus.CFC_PAYMENT_TYPE, ICMStatus.OFFS_PAYMENT_TYPE,
                       ICMStatus.ZAR_PAYMENT_TYPE, ICMStatus.XFUND_PAYMENT_TYPE}),
        new ICMStatus("LO", "Verified",
            new int[] {ICMStatus.BENEFICIARY_TYPE, ICMStatus.CFC_PAYMENT_TYPE,
                       ICMStatus.OFFS_PAYMENT_TYPE, ICMStatus.ZAR_PAYMENT_TYPE,
                       ICMStatus.XFUND_PAYMENT_TYPE}),
        new ICMStatus("PR", "Partially Released",
            new int[] {ICMStatus.CFC_PAYMENT_TYPE, ICMStatus.OFFS_PAYMENT_TYPE,
                       ICMStatus.ZAR_PAYMENT_TYPE, ICMStatus.XFUND_PAYMENT_TYPE}),
        new ICMStatus("RL", "Released",
            new int[] {ICMStatus.CFC_PAYMENT_TYPE, ICMStatus.OFFS_PAYMENT_TYPE,
                       ICMStatus.ZAR_PAYMENT_TYPE, ICMStatus.XFUND_PAYMENT_TYPE}),
        new ICMStatus("UA", "Authorised Change",
            new int[] {}),
        new ICMStatus("UM", "Authorised Change Modified",
            new int[] {}),
        new ICMStatus("RE", "Rejected",
            new int[] {}),
        new ICMStatus("C4", "Final Audit To Be Downloaded",
            new int[] {ICMStatus.CFC_PAYMENT_TYPE, ICMStatus.OFFS_PAYMENT_TYPE,
                       ICMStatus.ZAR_PAYMENT_TYPE, ICMStatus.XFUND_PAYMENT_TYPE}),
        new ICMStatus("CF", "Final Audit Downloaded",
            new int[] {ICMStatus.CFC_PAYMENT_TYPE, ICMStatus.OFFS_PAYMENT_TYPE,
                       ICMStatus.ZAR_PAYMENT_TYPE, ICMStatus.XFUND_PAYMENT_TYPE}),
        new ICMStatus("YA", "Beneficiary Added",
            new int[] {ICMStatus.BENEFICIARY_TYPE}),
        new ICMStatus("YC", "Beneficiary Changed",
            new int[] {ICMStatus.BENEFICIARY_TYPE}),
        new ICMStatus("YL", "Beneficiary Limit Changed",
            new int[] {ICMStatus.BENEFICIARY_TYPE}),
        new ICMStatus("ZA", "Beneficiary Addition Audited",
            new int[] {ICMStatus.BENEFICIARY_TYPE}),
        new ICMStatus("ZC", "Beneficiary Change Audited",
            new int[] {ICMStatus.BENEFICIARY_TYPE}),
        new ICMStatus("ZL", "Beneficiary Limit Change Audited",
            new int[] {ICMStatus.BENEFICIARY_TYPE})
    };
}
