/*
 * Audits a list of accounts in two phases. For each account it requests an audit report from the
 * host, fills the report fields and starts printing a one-row audit report. Only after every print
 * has reported back through processResult does it send the audit request for each printed account.
 * pendingPrints counts the callbacks still due and printCancelled records whether any print
 * returned anything other than 0, so the host is updated only when every print succeeded. At the
 * end the AuditListener receives all requested accounts together with those whose report request,
 * print or host audit failed.
 */
package za.co.melnovan.main.notifications;

import com.borland.dx.dataset.Column;
import com.borland.jbcl.control.GridControl;

import java.awt.Font;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.quabero.PrintCanvas.ColumnOverrides;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBForms.PrintPanelTemplate;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Prints and Audits the account (registration/deregistration). When the user
 * submits a request to audit the account in 'Manage Accounts' screen, the audit
 * report is requested and the result is printed. Once printing is complete,
 * a request is submitted to the host to audit the account
 * (registration/deregistration).
 *
 */
public class ManageAccountsAudit extends PrintPanelTemplate implements ResultInfo, ColumnOverrides {

    private static final long serialVersionUID = 1811841839991311196L;
    private static final Log log = LogFactory.getLog(ManageAccountsAudit.class);
    private String action;
    private String logTime;
    private String operatorName;
    private String operatorId;
    private String accountName;
    private String status;
    /**
     * Static, so every instance sends its host messages through this one client.
     */
    private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");
    Boolean auditSucsessfull = null;
    /**
     * Receives the final result; it is also cast to ManageAccountsPanel for report details and to
     * SBPanel as the parent of the cancel message.
     */
    private AuditListener<String> auditListener;
    private List<String> accountNumbers = new ArrayList<String>();
    private List<String> failedAccountNumbers = new ArrayList<String>();
    /**
     * Accounts whose report print was started; only these are audited on the host.
     */
    private List<String> printedAccountNumbers = new ArrayList<String>();
    /**
     * Outstanding processResult calls: one for each print started, plus one that perform holds
     * until its loop ends.
     */
    private int pendingPrints;
    private boolean printCancelled;

    public ManageAccountsAudit(String action, AuditListener<String> listener) {
        this.action = action;
        this.auditListener = listener;
    }

    /**
     * The count starts at 1 so a print that reports back while the loop is still running cannot
     * reach zero and finish early. Example: three accounts, one report error: the count goes 1 to
     * 3, perform's own call takes it to 2, and the two print results take it to 1 and then 0,
     * after which the two printed accounts are audited on the host.
     */
    public void perform(List<String> accounts) {
        accountNumbers = new ArrayList<String>(accounts);
        printedAccountNumbers = new ArrayList<String>();
        printCancelled = false;
        pendingPrints = 1;
        for (String accountNumber : accounts) {
            SBData data = requestAuditReport(accountNumber);
            if (!data.hasError()) {
                // The report fields must be filled before prepareAuditPrintParams, which reads
                // them into the printed row.
                extractAuditDetails(data, accountNumber);
                printedAccountNumbers.add(accountNumber);
                // Incremented before the print starts, because that print's result will decrement
                // the count.
                pendingPrints++;
                prepareAuditPrintParams(accountNumber);
            } else {
                failedAccountNumbers.add(accountNumber);
                // A failed report request is recorded as failed here; the account stays in
                // accountNumbers but is not audited on the host.
                SBException.showError(data.getError());
            }
        }
        // Releases the pending count held while the print jobs were being started.
        processResult(null, Integer.valueOf(0));
    }

    /**
     * Sends the maintenance message with the AUDIT action code; only updateHostAfterPrinting calls
     * it, after all prints succeeded.
     */
    private SBData performAudit(final String accountNumber) {
        SBParams params = new SBParams();
        params.setMessageId("N SAMSG MAINTAIN SINGLE ACCOUNT");
        params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        params.addParam("ACTION", SBUtils.formatString(Action.AUDIT.code(), 0, 3));
        params.addParam("ACC-NO", SBUtils.formatString(accountNumber, 1, 17));
        params.addParam("EOF", SBUtils.formatString("", 0, 1));
        return orbClient.getData(params);
    }

    /**
     * The first field of the reply is read as the log time by extractAuditDetails.
     */
    private SBData requestAuditReport(final String accountNumber) {
        SBParams params = new SBParams();
        params.setMessageId("N SAMSG AUDIT REGISTER ACCOUNT");
        params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        params.addParam("ACC-NO", SBUtils.formatString(accountNumber, 1, 17));
        params.addParam("EOF", SBUtils.formatString("", 0, 1));
        return orbClient.getData(params);
    }

    /**
     * Same header fields as the other requests, but the account is sent under ID instead of
     * ACC-NO.
     */
    private SBData requestStatus(final String accountNumber) {
        SBParams params = new SBParams();
        params.setMessageId("N SAMSG ACCOUNT STATUS");
        params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        params.addParam("ID", SBUtils.formatString(accountNumber, 1, 17));
        params.addParam("EOF", SBUtils.formatString("", 0, 1));
        return orbClient.getData(params);
    }

    /**
     * Only operatorId is set for every listener; the other report fields are filled only when the
     * listener is a ManageAccountsPanel.
     */
    private void extractAuditDetails(SBData data, String accountNumber) {
        operatorId = SBUser.getOperID();
        if (auditListener instanceof ManageAccountsPanel) {
            ManageAccountsPanel panel = (ManageAccountsPanel) auditListener;
            // Position of the account among the selected rows
            int rowIndex = 0;
            // When the account is not among the selected numbers, rowIndex ends equal to the
            // number selected.
            for (String selectedAccountNumber : panel.getSelectedNumbers()) {
                if (selectedAccountNumber.equals(accountNumber)) {
                    break;
                }
                rowIndex += 1;
            }


            // Converts the reply's yyyyMMddHHmmss timestamp into yyyy/MM/dd_HH:mm:ss for the
            // report.
            SimpleDateFormat originalFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat newFormat = new SimpleDateFormat("yyyy/MM/dd_HH:mm:ss");
            logTime = "";
            try {
                // On a parse failure logTime stays empty and the report prints a blank time.
                logTime = newFormat.format(originalFormat.parse(data.nextField()));
            } catch (ParseException ex) {
                log.error("Cannot parse log time: " + ex);
            }
            operatorName = SBUser.getUserName();
            // The same index into the panel model's account list supplies the name.
            accountName = (panel.getModel().getAccounts().get(rowIndex)).getName();

            // Case-insensitive, so "register" also matches; any other action, including null,
            // gives the deletion-audited status.
            if ("Register".equalsIgnoreCase(action)) {
                status = Status.AUDITED.description();
            } else {
                status = Status.DELETION_AUDITED.description();
            }
        }
    }

    /**
     * Builds one report page for one account from the fields extractAuditDetails set, then starts
     * the print.
     */
    private void prepareAuditPrintParams(String accountNumber) {
        HtmlPrintParams hpp = new HtmlPrintParams();
        hpp.setOrientation(1);

        hpp.setTITLE("AUDIT REPORT");
        hpp.addBlankLine(1);
        hpp.setFontSize(26);
        hpp.setTEXT("*********REGISTER/DEREGISTER ACCOUNT FOR NOTIFICATIONS*********", 1);
        hpp.newLine();
        hpp.addBlankLine(1);

        hpp.setTEXT("USER : " + SBUser.getUser(), 1);
        hpp.addBlankLine(1);
        hpp.setFontSize(7);
        hpp.setCaptionFontStyle(Font.BOLD);
        hpp.addBlankLine(1);
        hpp.startGroup();
        SBTableDataSet tableDS = new SBTableDataSet();
        tableDS.setColumns(new Column[]{
                    new Column("Log Time", "Log Time", 16),
                    new Column("Operator Name", "Operator Name", 16),
                    new Column("Operator ID", "Operator ID", 16),
                    new Column("Account No", "Account No", 16),
                    new Column("Account Name", "Account Name", 16),
                    new Column("Register/Deregister", "Register/Deregister", 16),
                    new Column("Account Status", "Account Status", 16)});
        tableDS.open();

        // Values are set by column index, so they must keep the order of the seven columns
        // declared above and printed by printColumns.
        tableDS.insertRow(false);
        //TABLE ROW 1
        tableDS.setString(0, logTime);
        tableDS.setString(1, operatorName);
        tableDS.setString(2, operatorId);
        tableDS.setString(3, accountNumber);
        tableDS.setString(4, accountName);
        tableDS.setString(5, action);
        tableDS.setString(6, status);

        // Finalise temporary grid
        GridControl gridControl = new GridControl();
        gridControl.setDataSet(tableDS);

        GridInfo gridInfo = new GridInfo(gridControl);
        gridInfo.printColumns(new Integer[]{0, 1, 2, 3, 4, 5, 6});
        hpp.addGRID(gridInfo);
        hpp.endGroup();
        hpp.newLine();
        hpp.addBlankLine(1);

        hpp.setTEXT("** DISCLAIMER **", 1);
        hpp.addBlankLine(1);
        hpp.setTEXT(" THIS IS AN AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);
        hpp.addBlankLine(1);
        hpp.setTEXT("** END OF AUDIT REPORT **", 1);
        hpp.addPageBreak();

        // Passes this object as the ResultInfo, so the print outcome comes back through
        // processResult and reduces pendingPrints.
        new DcmPrint(this, hpp);
    }

    /**
     * Sends the host audit request for every account whose audit report was printed.
     */
    private void updateHostAfterPrinting() {
        // Host errors add the account to the failed list and show the error, and the loop goes on
        // with the remaining accounts.
        for (String accountNumber : printedAccountNumbers) {
            SBData data = performAudit(accountNumber);
            Session.showStatusMsg("");
            if (data.hasError()) {
                failedAccountNumbers.add(accountNumber);
                SBException.showError(data.getError());
            }
        }
    }

    /**
     * A return value other than Integer 0, including null, counts as a cancelled print. Once all
     * prints are done, if any was cancelled every account is marked failed and the host is not
     * updated.
     */
    public void processResult(Object strID, Object ret) {
        if (!Integer.valueOf(0).equals(ret)) {
            printCancelled = true;
        }
        // Other callbacks are still due, so nothing is decided yet.
        if (--pendingPrints > 0) {
            return;
        }
        if (printCancelled) {
            MessageBox.information((SBPanel) auditListener, "Audit cancelled");
            // Printed accounts join any whose report request already failed, so on cancel every
            // account ends up in the failed list.
            failedAccountNumbers.addAll(printedAccountNumbers);
        } else {
            updateHostAfterPrinting();
        }
        // The first list holds every requested account, failed ones included, so the listener must
        // use the second list to tell them apart.
        auditListener.auditPerformed(accountNumbers, failedAccountNumbers);
    }

    /**
     * ColumnOverrides answers: no override, and no column widths or headings supplied.
     */
    public boolean getOverrideBoolean() {
        return false;
    }

    public Integer[] getColumnWidths() {
        return new Integer[]{};
    }

    public String[] getColumnHeadings() {
        return new String[]{};
    }
}
