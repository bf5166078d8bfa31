/*
 * Prints a one-page audit report for a single role change. The constructor stores the role, the
 * request date and the admin operator details, then runs the empty init and printReport straight
 * away, so constructing an instance is what produces the printout. printReport lays out captioned
 * fields in HtmlPrintParams and hands them, with this instance, to DcmPrint. processResult reacts
 * to a numeric print response and, on success, passes the result on to an owner that is a
 * RoleStatus.
 */
package za.co.melnovan.main;

import java.awt.Font;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBUtils;

public class RoleAudit implements ResultInfo, SBConstants {

    private String sRoleID;
    private String sRoleName;
    private String sRoleDesc;
    private String sRoleAction;
    private String sReqDate;
    private String sAuditOper;
    private String sAuditOperName;
    private String sActionDesc;
    private int layout;

    char delim = '\u2000';

    /**
     * Print response codes matched in processResult: 0 is success and 1 is cancelled, while -1 has
     * no case of its own and so falls to the default branch.
     */
    static final int NO_DATA = 1;
    static final int STATUS_ERROR = -1;
    static final int SUCCESSFUL = 0;

    /**
     * Object that created the report; it is called back on a successful print only when it is a
     * RoleStatus.
     */
    private Object callingOwner;

    /**
     * Any exception from init or printReport is caught and printed, so the caller always gets an
     * object back even if nothing was printed. This includes the NullPointerException thrown when
     * psRoleAction is null.
     */
    public RoleAudit(String psRoleID, String psRoleName, String psRoleDesc, String psReqDate, String psRoleAction, String psAuditOper,String psAuditOperName, Object callingOwner) {

        try {
            this.sRoleID = psRoleID;
            this.sRoleName = psRoleName;
            this.sRoleDesc = psRoleDesc;
            this.sRoleAction = psRoleAction;
            this.sReqDate = psReqDate;
            this.sAuditOper = psAuditOper;
            this.sAuditOperName = psAuditOperName;

            this.callingOwner = callingOwner;

            init();
            printReport();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() throws Exception {

    }


    public void printReport() {
        HtmlPrintParams params = new HtmlPrintParams();
        // (char) 8192 is U+2000, the same character held in the delim field; it is put in front of
        // every caption below.
        int delimiterCode = 8192;

        params.setTITLE("Roles Audit Report");
        params.setCaptionFontStyle(Font.BOLD);
        params.setCaptionDelim(":");
        params.startGroup();
        params.setOrientation(1);
        params.addBlankLine(1);
        params.drawLine();
        params.addBlankLine(1);

        params.addParam((char) delimiterCode + "User ID      :", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.newLine();
        params.addParam((char) delimiterCode + "Admin Operator ID  :", this.sAuditOper);
        params.newLine();
        params.addParam((char) delimiterCode + "Admin Operator Name:", this.sAuditOperName);
        params.newLine();
        params.addParam((char) delimiterCode + "Date          :", this.sReqDate);
        params.newLine();
        // Only the first character decides the action text. "D" or "DEL" gives "Role Deleted ",
        // while "A", any other letter or an empty string gives "Role Added".
        if (sRoleAction.startsWith("D"))
            sActionDesc = "Role Deleted ";
        else
            sActionDesc = "Role Added";
        params.addParam((char) delimiterCode + "Action          :", sActionDesc);
        params.newLine();
        params.addBlankLine(1);
        params.addParam((char) delimiterCode + "Role:", this.sRoleID);
        params.newLine();
        params.addBlankLine(1);
        params.addParam((char) delimiterCode + "Role Name:", this.sRoleName);
        params.newLine();
        params.addBlankLine(1);
        params.addParam((char) delimiterCode + "Role Desc:", this.sRoleDesc);
        params.newLine();
        params.addBlankLine(1);

        params.drawLine();
        params.addBlankLine(1);
        params.setTEXT("** END OF REPORT **", 1);

        // The params must be complete by this point, because they are handed to DcmPrint together
        // with this instance as its ResultInfo.
        new DcmPrint(this,params);

    }

    /**
     * Does nothing unless both arguments are non-null. printResponse must be an Integer, or the
     * cast throws ClassCastException.
     */
    public void processResult(Object printData, Object printResponse) {
        if ((null != printData) && (null != printResponse)) {
            switch (((Integer) printResponse).intValue()) {
            case SUCCESSFUL:
                System.out.println("Print initiated");
                // Forwards the same data and response together with the owner's current change
                // number from getChangeNr. With any other owner type, the success is only logged.
                if (callingOwner instanceof RoleStatus)
                ((RoleStatus) this.callingOwner).processResult(printData, printResponse,
                        ((RoleStatus) this.callingOwner).getChangeNr());
                break;
            case NO_DATA:
                System.out.println("Cancelled");
                break;
            default:
                System.out.println("Default");
            }
        }
    }
}
