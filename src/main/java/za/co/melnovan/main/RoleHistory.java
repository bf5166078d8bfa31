/*
 * Fetches a role audit history for a date range from the server and prints it as a report. The
 * constructor stores the from and to dates, then init configures the data set columns and binds
 * the data set to a grid. Next it calls getHistoryReport, and printReport runs only when that
 * returns SUCCESSFUL; otherwise an error naming the from date is shown. The grid that printReport
 * wraps in GridInfo shows the data loaded by getHistoryReport, so init must run before both.
 */
package za.co.melnovan.main;

import java.awt.Font;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class RoleHistory implements SBConstants {

    private String userID;
    private String fromDate;
    private String toDate;

    private String sUserName;
    private String sFromDate;
    private String sToDate;

    private int layout;

    /**
     * Receives the fetched rows; the column order set on it in init fixes which index printReport
     * prints where.
     */
    private SBTableDataSet tdsHistAudit = new SBTableDataSet();
    char delim = '\u2000';


    private SBGridControl grcHistAudit = new SBGridControl();

    private Column colLogDate = new Column();
    private Column colLogOper = new Column();
    private Column colRole = new Column();
    private Column colRoleName = new Column();
    private Column colRoleDesc = new Column();
    private Column colRoleAction = new Column();
    private Column colReqStatus = new Column();

    /**
     * Result codes of getHistoryReport, which returns only SUCCESSFUL or STATUS_ERROR; NO_DATA is
     * never produced here.
     */
    static final int NO_DATA = 1;
    static final int STATUS_ERROR = -1;
    static final int SUCCESSFUL = 0;

    private Object callingOwner;

    /**
     * Exceptions from init, the fetch or printing are caught and printed. A failure therefore
     * leaves only a stack trace, apart from any error already shown to the user.
     */
    public RoleHistory(String psFromDate, String psToDate, Object callingOwner) {

        try {
            this.sFromDate = psFromDate;
            this.sToDate= psToDate;

            this.callingOwner = callingOwner;

            init();

            if (getHistoryReport() == SUCCESSFUL) {
                printReport();
            }
            else {
                SBException.showError("Error Fetching Role Report for " + sFromDate);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() throws Exception {
        colLogDate.setDataType(Variant.STRING);
        colLogDate.setColumnName("Log Date");
        colLogDate.setWidth(12);

        colLogOper.setDataType(Variant.STRING);
        colLogOper.setColumnName("Admin.Operator");
        colLogOper.setWidth(20);

        colRole.setDataType(Variant.STRING);
        colRole.setColumnName("Role");
        colRole.setWidth(20);

        colRoleName.setDataType(Variant.STRING);
        colRoleName.setColumnName("Role Name");
        colRoleName.setWidth(20);

        colRoleDesc.setDataType(Variant.STRING);
        colRoleDesc.setColumnName("Role Description");
        colRoleDesc.setWidth(40);

        colRoleAction.setDataType(Variant.STRING);
        colRoleAction.setColumnName("Action");
        colRoleAction.setWidth(12);

        colReqStatus.setDataType(Variant.STRING);
        colReqStatus.setColumnName("Request Status");
        colReqStatus.setCaption("Request Status");
        colReqStatus.setWidth(30);

       // The data set gets five columns in this order: Log Date, Admin.Operator, Role Name, Role
       // Description, Action.
       tdsHistAudit.setColumns(new Column[] {
                                colLogDate, colLogOper, colRoleName, colRoleDesc , colRoleAction
       });

        // Binding the data set here lets the grid used in printReport show whatever
        // getHistoryReport loads into it later.
        grcHistAudit.setDataSet(tdsHistAudit);

    }


    /**
     * Sends one request built from the current user, the operator and the stored date range, then
     * loads the reply into tdsHistAudit. Returns SUCCESSFUL, or STATUS_ERROR after showing the
     * server error or the load failure.
     */
    int getHistoryReport() {

        int result = SUCCESSFUL;
        SBData data;

        SBParams params = new SBParams();

        params.setMessageId("N SELF ROLE AUDIT USER PROFILES LINKED");
        params.addParam("ADMIN-USER-C",SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("ADMIN-OPER-ID",SBUtils.formatString(SBUser.getOperID(), 0, 5));
        params.addParam("USER-C",SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("CHANGE-NR",SBUtils.formatString("0", 1, 6));
        params.addParam("'ACTION","R");
        params.addParam("FROM-DATE",SBUtils.formatString(this.sFromDate, 1, 8));
        params.addParam("TO-DATE",SBUtils.formatString(this.sToDate, 1, 8));
        params.addParam("EOF",SBUtils.formatString("N", 0, 1));

        // The same params both pick the ORB client and form the request sent through it.
        data = Session.getSBOrbClient(params).getData(params);

        // A DataSetException while loading is shown to the user and sets result to STATUS_ERROR,
        // so the report is not printed.
        if (!data.hasError()) {
            try {
                // The data set is opened before the server data is set into it.
                tdsHistAudit.open();
                tdsHistAudit.setSBData(data,true);
            }
            catch (DataSetException e) {
                result = STATUS_ERROR;
                SBException.showError(e);
            }
        }
        else {
            result = STATUS_ERROR;
            SBException.showError(data.getError());
        }

        return result;
    }

    public void printReport() {
        HtmlPrintParams params = new HtmlPrintParams();
        // (char) 8192 is U+2000, the same character as the delim field. It is put in front of
        // three of the captions below; "  User Name" has none.
        int delimiterCode = 8192;

        params.setTITLE("Role History Report");
        params.setCaptionFontStyle(Font.BOLD);
        params.setCaptionDelim(":");
        params.startGroup();
        params.setOrientation(1);

        params.addParam((char) delimiterCode + "  User ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("  User Name", SBUser.getUserName());
        params.newLine();
        params.addParam((char) delimiterCode + " From Date", sFromDate);
        params.newLine();
        params.addParam((char) delimiterCode + " To Date", sToDate);

        params.addBlankLine(1);
        params.drawLine();
        params.addBlankLine(1);

        // Print widths are given here, one per printed column. They are separate from the widths
        // set on the Column objects in init.
        GridInfo grdHistory = new GridInfo(grcHistAudit);
        grdHistory.addColWidth(10);
        grdHistory.addColWidth(20);
        grdHistory.addColWidth(20);
        grdHistory.addColWidth(60);
        grdHistory.addColWidth(12);

        // The indices follow the data set order from init: 0 Log Date, 1 Admin.Operator, 2 Role
        // Name, 3 Role Description (width 60), 4 Action (width 12).
        grdHistory.printColumns(new Integer[] {
            new Integer(0), new Integer(1),
            new Integer(2), new Integer(3),
            new Integer(4)
        });

        params.addGRID(grdHistory);

        params.addBlankLine(1);
        params.addBlankLine(1);
        params.setTEXT("** END OF REPORT **", 1);

        new DcmPrint(this,params);

    }
}
