/*
 * Builds and prints a statement history report for a date range. printAccountStatement stores the
 * range and calls getAccountStatementDetail, which sends one audit request through a client shared
 * by all instances and loads the reply into tdsAcctStat. It then lays out a header group, an
 * eight-column grid bound to that data set and an end marker, and hands them to DcmPrint. The
 * columns, grid and data set are wired once in the constructor, so each report on the same
 * instance refills the same table. The request reads the fromDate and toDate fields rather than
 * parameters, so they must be assigned before it is sent.
 */
package za.co.melnovan.main.selfserv.acctlim;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import za.co.quabero.PrintCanvas.PrintCanvas;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class StatHistoryAuditRep {
    /**
     * Static and never reset here, so once any request fails it stays true for all later reports.
     */
    static boolean err = false;
    /**
     * Static, so every report instance sends its requests through this one client.
     */
    private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");

    SBGridControl gcAccess = new SBGridControl();
    Column colAdmin = new Column();
    Column colDate = new Column();
    Column colBranch = new Column();
    Column colAccount = new Column();
    Column colAcctName = new Column();
    Column colAcctType = new Column();
    Column colView = new Column();
    Column colStatus = new Column();

    PrintCanvas[][] cVas;
    String sCustNo;

    SBTableDataSet tdsAcctStat = new SBTableDataSet();

    String fromDate = "";
    String toDate = "";

    /**
     * Each column gets its caption, name and type before the grid and data set are built from
     * them.
     */
    public StatHistoryAuditRep() {
        colAdmin.setCaption("Administrator Operator ID");
        colAdmin.setColumnName("admin");
        colAdmin.setDataType(Variant.STRING);
        colDate.setCaption("Log Date");
        colDate.setColumnName("date");
        colDate.setDataType(Variant.STRING);

        colBranch.setCaption("Branch");
        colBranch.setColumnName("branch");
        colBranch.setDataType(Variant.STRING);
        colAccount.setCaption("Account Number");
        colAccount.setColumnName("account");
        colAccount.setDataType(Variant.STRING);
        colAcctName.setCaption("Account Name");
        colAcctName.setColumnName("name");
        colAcctName.setDataType(Variant.STRING);
        colAcctType.setCaption("Account Type");
        colAcctType.setColumnName("type");
        colAcctType.setDataType(Variant.STRING);
        colView.setCaption("Statement View");
        colView.setColumnName("view");
        colView.setDataType(Variant.STRING);
        colStatus.setCaption("Status");
        colStatus.setColumnName("status");
        colStatus.setDataType(Variant.STRING);

        // The caption order matches the data set column order set below, with Account Number
        // before Branch.
        gcAccess.setColumnCaptions(new String[]{"Administrator Operator ID", "Log Date", "Account Number", "Branch", "Account Name"
                , "Account Type", "Statement View", "Status"});

        // The data set column order must match the field order in the host reply, since setSBData
        // fills columns positionally.
        tdsAcctStat.setColumns(new Column[]{
                colAdmin, colDate, colAccount, colBranch, colAcctName, colAcctType, colView, colStatus});
        gcAccess.setDataSet(tdsAcctStat);
    }

    /**
     * Loads the rows first and then lays out the report; on a host error the table is emptied, so
     * the report prints with no rows.
     */
    void printAccountStatement(String fromDate, String toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        getAccountStatementDetail();
        cVas = new PrintCanvas[1][];

        HtmlPrintParams params = new HtmlPrintParams();
        params.setOrientation(0);
        params.alignCaption(2);
        params.startGroup();
        params.addParam("User ID:", SBUser.getUser());
        params.addParam("", SBUser.getUserName());
        params.newLine();
        params.addParam("Report extract from:", fromDate);
        params.newLine();
        params.addParam("To  :", toDate);
        params.newLine();
        params.addBlankLine(1);
        params.endGroup();

        params.setTITLE("Maintain User Account & Limit - Statements - History Report");
        params.alignCaption(2);
        params.addBlankLine(1);

        GridInfo gridInfo = new GridInfo(gcAccess);
        // Widths are added in grid column order, so admin, date, account and branch get 10 each,
        // name 15, type 25, and view and status 15.
        gridInfo.addColWidth(10);
        gridInfo.addColWidth(10);
        gridInfo.addColWidth(10);
        gridInfo.addColWidth(10);
        gridInfo.addColWidth(15);
        gridInfo.addColWidth(25);
        gridInfo.addColWidth(15);
        gridInfo.addColWidth(15);
        // These indices reorder the grid columns for printing, one index for each of the eight
        // widths added above.
        gridInfo.printColumns(new Integer[]{new Integer(1), new Integer(0), new Integer(3), new Integer(2), new Integer(4), new Integer(5), new Integer(6), new Integer(7)});

        params.addGRID(gridInfo);
        params.setTEXT("** END OF REPORT **", 1);

        // Printing runs only after getAccountStatementDetail returns, so the grid holds the rows
        // just fetched, or none after a host error.
        new DcmPrint(this, params);


    }

    private void getAccountStatementDetail() {
        SBParams params = new SBParams();

        Session.showStatusMsg("Getting Statement Account Details...");
        params.setMessageId("N SELFSERV AUDIT ACCTLIM STATEMENT");
        // Operator and user codes are right-padded with spaces to width 5; for example "ABC" is
        // sent as "ABC  ".
        params.addParam("ADMIN-USER-C", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
        params.addParam("ADMIN-C", SBUtils.RPAD(SBUser.getOperID(), 5, ' '));
        // The request number is sent as 11 blanks.
        params.addParam("REQ-NR", SBUtils.RPAD("", 11, ' '));
        params.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
        // The one-letter action "H" already fills its width of 1, so it is sent unchanged.
        params.addParam("ACTION", SBUtils.RPAD("H", 1, ' '));
        // Dates are left-padded with zeros to 8 digits, matching the yyyyMMdd form.
        params.addParam("DATE-FROM", SBUtils.LPAD(fromDate, 8, '0'));
        params.addParam("DATE-TO", SBUtils.LPAD(toDate, 8, '0'));
        params.addParam("EOF", "N");
        // RESTART is blank and EOF is N, and getData is called once, so only the rows in this
        // single reply are loaded.
        params.addParam("RESTART", SBUtils.RPAD("", 10, ' '));

        SBData data = orbClient.getData(params);
        // On success the reply replaces the table contents; on failure the table is cleared so
        // that old rows are not printed.
        if (data.hasError() == false) {
            try {
                // The data set is opened before it is filled on success or emptied on failure.
                tdsAcctStat.open();
                tdsAcctStat.setSBData(data, true);
            } catch (DataSetException dse) {
                // A data set or null-pointer failure is shown to the user and not rethrown, so the
                // report can still print with whatever rows were loaded.
                SBException.showError(dse);
            } catch (NullPointerException npe) {
                SBException.showError(npe);
            }
            // The status message is cleared whether or not loading threw.
            Session.showStatusMsg(" ");

        } else {
            // On a host error err is set before the table is emptied.
            err = true;
            try {
                tdsAcctStat.open();
                tdsAcctStat.deleteAllRows();
            } catch (DataSetException dse) {
                SBException.showError(dse);
            } catch (NullPointerException npe) {
                SBException.showError(npe);
            }
            Session.showStatusMsg(" ");
            // The host error is shown only after the table is emptied and the status message
            // cleared.
            SBException.showError(data.getError());
        }

    }


}
