/*
 * Builds a multi-section audit report for the operator currently selected in SBUser and, once
 * printing is confirmed, tells the host that the request was audited. The constructor runs a fixed
 * series of host requests through one shared client. After each request it parses the flat result
 * stream into fields or row vectors and appends a section to the shared HtmlPrintParams, then
 * moves on to the next request. The account access section is added only when the operator's
 * account access flag is "Y". The finished document goes to DcmPrint together with this object,
 * whose processResult either reports cancellation or sends a status update that refreshes the
 * cached operator details and, when one is supplied, the parent panel.
 */
package za.co.melnovan.main;

import com.borland.dx.dataset.Column;
import com.borland.jbcl.control.GridControl;

import java.awt.event.ActionEvent;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.ColumnOverrides;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBForms.PrintPanelTemplate;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.OperatorDetails;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.AuditController;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;

/**
 * Implements ResultInfo so that processResult can receive the outcome Integer. Implements
 * ColumnOverrides with methods that supply no overrides. All report state lives in instance fields
 * that the constructor fills in one pass.
 */
public class SSUserOperatorStatusAudit extends PrintPanelTemplate implements ResultInfo, ColumnOverrides {

    private static final long serialVersionUID = -2685719869359312016L;

    /**
     * Holds the SA ID field unless that field is "0", in which case it holds the other ID. It is
     * printed as the Identity Number on the details page.
     */
    private String identificationNumber;

    private String operatorCode;
    private String userId;
    private String logAction;
    private String logTime;
    private String logImage;
    private String adminOperId;
    private String operatorName;
    private String operatorId;
    private String logDate;
    private String operatorSAID;
    private String operatorOtherId;
    private String operatorCellCountryCode;
    private String operatorCellNo;
    private String operatorOfficeContryCode;
    private String operatorOfficeAreaCode;
    private String operatorOfficePhone;
    private String altenativeContactCountryCode;
    private String alternativeContactAreaCode;
    private String alternativeContactPhone;
    private String operatorEmail;
    private String operatorBusAddressLine1;
    private String operatorBusAddressLine2;
    private String operatorBusAddressLine3;
    private String operatorBusAddPostalCode;
    private String operatorResAddressLine1;
    private String operatorResAddressLine2;
    private String operatorResAddressLine3;
    private String operatorResAddPostalCode;
    /**
     * Sent as REQ-TYPE in the post-print status update. It is static, so every instance shares it.
     */
    private static String request_type = "OPERATOR";

    // Token Orders
    private boolean noTokenOrdered;//N SELFSERV AUDIT OPERATOR TOKEN ORDERS
    /**
     * Uses thousands grouping with at least two and at most three decimals, so 1234.5 formats as
     * "1,234.50" and 0.05 as "0.05".
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###,###,##0.00#");
    /**
     * Change number captured once in the constructor. The post-print update sends this value
     * rather than the change number of whatever operator SBUser holds by then, and the list panel
     * receives it to find the row to refresh.
     */
    private String rememberChangeNumber;
    private String requestNumber;
    private String actReq;
    private String dpName;
    private String dpID;
    private String dpCellNum;
    private String dpOfficeNum;
    private String dpALtPhoneNumb;
    private String dpEmail;
    private String dpAddress1;
    private String dpAddress2;
    private String dpAddress3;
    private String dpPostalCode;
    private String dpStatusCode;
    private String fromDate;
    private String toDate;
    private String action;
    private String allOper;

    /**
     * Each no*Data flag selects the "NO DATA CHANGE AVAILABLE" branch of its print method. The
     * matching extract method sets it from the first result element before the print method reads
     * it.
     */
    private boolean noLimitsData;
    private boolean noAccessPathsData;
    private boolean noReleaseLevelsData;
    private boolean noDataAccesAccounts;
    private boolean noUserLinkData;
    private boolean noDataRole;
    private boolean noSpecLimitsData;
    String strDealNumber;
    JPanel parent;

    /**
     * Single print document that every section appends to, in constructor order. Each print method
     * except printAudits starts with a page break, so each section begins on its own page.
     */
    HtmlPrintParams pp = new HtmlPrintParams();
    /**
     * Each of these vectors holds one inner Vector per parsed record, with fields in host order.
     * The print methods read those inner vectors by position, so the extract and print methods
     * must agree on the layout.
     */
    Vector accountAccess = new Vector(); //N SELFSERV AUDIT OPERATOR ACCOUNT ACCESS
    Vector limitRecords = new Vector(); // N SELFSERV AUDIT OPERATOR SUB SYSTEM LIMITS 
    Vector accessPaths = new Vector(); //N SELFSERV AUDIT OPERATOR ACCESS PATHS
    Vector releaseLog = new Vector(); //N SELFSERV AUDIT OPERATOR SUB SYSTEM RELEASE LEVELS
    Vector userLink = new Vector(); //N SELFSERV AUDIT USER OPERATOR LINKING
    Vector roleLink = new Vector(); // N SELF ROLE AUDIT OPERATOR ROLE LINKED
    Vector speclimitRecords = new Vector();//N SELFSERV AUDIT OPERATOR SPECIFIC LIMITS
    /**
     * Set when the post-print update fails or the host reports an error code and message. It
     * suppresses the success or verify prompt.
     */
    private boolean errorOnAudit;

    /**
     * One client is created when the class loads and is shared by all instances. Every host call
     * in this class, including the date and time lookups, goes through it.
     */
    private static SBOrbClient orbClient = new SBHTTPClient(new String("SIGNONP"));
    /**
     * sbp and result are overwritten by every request method, so each extract method must run
     * before the next request is sent. The extract methods read result directly rather than taking
     * it as a parameter.
     */
    SBParams sbp = new SBParams();
    SBData result;

    /**
     * Captured from SBUser at construction and used for the Operator ID and Operator Name in every
     * section header. The request methods re-read SBUser.getSelectedOperator() themselves.
     */
    private OperatorDetails operatorDetails;
    JFrame frame;
    AuditController auditController;
    /**
     * Stays empty when no frame is given. Otherwise it is appended after the operator ID in every
     * section header as "ID - name".
     */
    String administratorName = "";

    /**
     * Stores the filter values first because every request method sends fromDate, toDate and,
     * except for roles, action and allOper. When the frame is non-null it must be a MainFrame, or
     * the cast below throws ClassCastException. Sections are requested and appended in the fixed
     * order below, which is also their order in the printed report.
     */
    public SSUserOperatorStatusAudit(JFrame frame, JPanel parent, String fromDate,
            String toDate, String action, String allOper) {

        this.frame = frame;
        this.parent = parent;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.action = action;
        this.allOper = allOper;

        // A null selection makes the next line throw NullPointerException before any request is
        // sent.
        operatorDetails = SBUser.getSelectedOperator();
        rememberChangeNumber = operatorDetails.getChangeNumber();

        // Without a frame, each header shows the operator ID followed by " - " and an empty name.
        if (frame != null) {
            administratorName = ((MainFrame) frame).getLogonable().getUserDef().operatorDesc;
        }
        // Print failures are caught inside each request method, so one broken section does not
        // stop the later ones. Parsing runs outside those try blocks, so a malformed stream throws
        // out of the constructor.
        getOperatorDetailsAudit();
        getTokenOrderDetailsAudit();
        getOperatorAuditLog();
        getOperatorAccessPathsAudit();
        // The comparison ignores case, so "y" also qualifies. For any other value the account
        // access section is absent entirely rather than shown as a no-data page.
        if (operatorDetails.getAccountAccess().equalsIgnoreCase("Y")) {
            getOperatorAccountAccessAudit();
        }
        getOperatorReleaseLevelAudit();
        getOperatorLimitsAudit();
        getOperatorRolesAudit();
        getOperatorSpecialLimits();
        // Hands the finished document to DcmPrint with this object as the ResultInfo. Every
        // section must already be in pp at this point, because nothing is appended afterwards.
        new DcmPrint(this, pp);

    }

    /**
     * Sends the operator code details request and, when the host returns a record, appends the
     * first section, which also sets the report title. If the host answers NO DATA, no details
     * page is added, setTITLE is never called, and the report starts with the token order section.
     * Error responses are shown to the user, and the constructor continues with the next section.
     */
    void getOperatorDetailsAudit() {

        // Re-reads the selected operator rather than using the field set in the constructor, so a
        // selection change in between would be reflected in the request.
        OperatorDetails operatorDetails = SBUser.getSelectedOperator();

        sbp = new SBParams();
        sbp.setMessageId(new String("N SELFSERV AUDIT OPERATOR CODE DETAILS"));
        // The widths passed to SBUtils.formatString are 5 for user and operator codes, 21 for the
        // change number, 1 for the flags, 8 for the dates and 10 for the restart key. The same
        // widths are used in every request.
        sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        // The change number is trimmed here and in the token order request. The other requests
        // pass it untrimmed.
        sbp.addParam("REQ-NR", SBUtils.formatString(operatorDetails.getChangeNumber().trim(), 0, 21));
        // USER-C carries the operator ID in this request. The limits, specific limits, account
        // access and roles requests send SBUser.getUser() instead.
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("OPER-C", SBUtils.formatString(operatorDetails.getOperatorCode(), 0, 5));
        sbp.addParam("ACTION", SBUtils.formatString(action, 0, 1));
        sbp.addParam("ALL-OPER", SBUtils.formatString(allOper, 0, 1));
        sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate, 0, 8));
        sbp.addParam("DATE-TO", SBUtils.formatString(toDate, 0, 8));
        // Sends an empty restart key. Only this request and the roles request include one.
        sbp.addParam("RESTART-KEY", SBUtils.formatString("", 0, 10));
        result = orbClient.getData(sbp);
        // Clears the status bar after the call. Only the details, token order and linking requests
        // do this.
        Session.showStatusMsg("");
        //check if the transaction succeeded
        if (!result.hasError()) {

            // Returns false only when the first element starts with "NO DATA", and in that case
            // printAudits is skipped. A partial record still returns true.
            boolean hasData = extractOperatorDetailsAudit();
            try {

                if ((hasData)) {

                    printAudits();

                }

            } catch (Exception e) {

                // A print failure is shown with its message, and the constructor moves on to the
                // next section.
                SBException.showError(e.getMessage());
                e.printStackTrace();

            }

        } else {
            // Errors carried by hasError are shown, and nothing is appended for this section.
            SBException.showError(result.getError());
        }
    }

    /**
     * Uses the same request shape as the details request, without a restart key, to fetch the
     * token order log. A page is always appended: either the recorded order or a notice that no
     * token was ordered.
     */
    void getTokenOrderDetailsAudit() {
        OperatorDetails operatorDetails = SBUser.getSelectedOperator();
        sbp = new SBParams();
        sbp.setMessageId(new String("N SELFSERV AUDIT OPERATOR TOKEN ORDERS"));
        sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("REQ-NR", SBUtils.formatString(operatorDetails.getChangeNumber().trim(), 0, 21));
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("OPER-C", SBUtils.formatString(operatorDetails.getOperatorCode(), 0, 5));
        sbp.addParam("ACTION", SBUtils.formatString(action, 0, 1));
        sbp.addParam("ALL-OPER", SBUtils.formatString(allOper, 0, 1));
        sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate, 0, 8));
        sbp.addParam("DATE-TO", SBUtils.formatString(toDate, 0, 8));
        result = orbClient.getData(sbp);
        Session.showStatusMsg("");
        //check if the transaction succeeded
        if (!result.hasError()) {

            // Parsing runs outside the try, so a record with fewer than nineteen elements throws
            // NoSuchElementException out of the constructor.
            extractTokenOrderDetailsAudit();

            try {
                printTokenOrderAudits();
            } catch (Exception e) {

                SBException.showError(e.getMessage());
                e.printStackTrace();

            }

        } else {
            SBException.showError(result.getError());
        }

    }

    /**
     * Requests the user operator linking log and appends either a grid of link rows or a no-data
     * page.
     */
    void getOperatorAuditLog() {
        OperatorDetails operatorDetails = SBUser.getSelectedOperator();

        sbp = new SBParams();
        sbp.setMessageId(new String("N SELFSERV AUDIT USER OPERATOR LINKING"));
        sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        // Sends the change number untrimmed, unlike the details and token requests.
        sbp.addParam("REQ-NR", SBUtils.formatString(operatorDetails.getChangeNumber(), 0, 21));
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("OPER-C", SBUtils.formatString(operatorDetails.getOperatorCode(), 0, 5));
        sbp.addParam("ACTION", SBUtils.formatString(action, 0, 1));
        sbp.addParam("ALL-OPER", SBUtils.formatString(allOper, 0, 1));
        sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate, 0, 8));
        sbp.addParam("DATE-TO", SBUtils.formatString(toDate, 0, 8));
        result = orbClient.getData(sbp);
        Session.showStatusMsg("");
        //check if the transaction succeeded
        if (!result.hasError()) {

            extractUserLinkAudit();

            try {

                printUserLinkAudit();
            } catch (Exception e) {
                // Writes the message to standard output as well as the dialog. Only this section
                // does that.
                System.out.println(" user linking audit" + e.getMessage());
                SBException.showError(e.getMessage());
                e.printStackTrace();

            }

        } else {
            SBException.showError(result.getError());
        }
    }

    /**
     * Requests the subsystem limits log. USER-C is filled from SBUser.getUser() here, and the
     * status bar is not cleared.
     */
    private void getOperatorLimitsAudit() {

        OperatorDetails operatorDetails = SBUser.getSelectedOperator();

        sbp = new SBParams();
        sbp.setMessageId(new String("N SELFSERV AUDIT OPERATOR SUB SYSTEM LIMITS"));
        sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("REQ-NR", SBUtils.formatString(operatorDetails.getChangeNumber(), 0, 21));
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-C", SBUtils.formatString(operatorDetails.getOperatorCode(), 0, 5));
        sbp.addParam("ACTION", SBUtils.formatString(action, 0, 1));
        sbp.addParam("ALL-OPER", SBUtils.formatString(allOper, 0, 1));
        sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate, 0, 8));
        sbp.addParam("DATE-TO", SBUtils.formatString(toDate, 0, 8));
        // After this call, result holds the limits stream that extractlimitsAuditFields reads
        // next.
        result = orbClient.getData(sbp);
        //check if the transaction succeeded
        if (!result.hasError()) {

            extractlimitsAuditFields();

            try {
                printLimitsAudit();
            } catch (Exception e) {
                SBException.showError(e.getMessage());
                e.printStackTrace();
            }

        } else {
            SBException.showError(result.getError());
        }

    }

    /**
     * Requests the specific day limits log with the same parameters as the limits request, then
     * parses and appends it.
     */
    private void getOperatorSpecialLimits() {
        OperatorDetails operatorDetails = SBUser.getSelectedOperator();

        sbp = new SBParams();
        sbp.setMessageId(new String("N SELFSERV AUDIT OPERATOR SPECIFIC LIMITS"));
        sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("REQ-NR", SBUtils.formatString(operatorDetails.getChangeNumber(), 0, 21));
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-C", SBUtils.formatString(operatorDetails.getOperatorCode(), 0, 5));
        sbp.addParam("ACTION", SBUtils.formatString(action, 0, 1));
        sbp.addParam("ALL-OPER", SBUtils.formatString(allOper, 0, 1));
        sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate, 0, 8));
        sbp.addParam("DATE-TO", SBUtils.formatString(toDate, 0, 8));
        result = orbClient.getData(sbp);
        //check if the transaction succeeded
        if (!result.hasError()) {

            extractSpecialLimitsAuditFields();

            try {
                printSpecialLimitsAudit();
            } catch (Exception e) {
                SBException.showError(e.getMessage());
                e.printStackTrace();
            }

        } else {
            SBException.showError(result.getError());
        }
    }

    /**
     * Reads twenty-four elements in a fixed order into fields. The first element is the log
     * action, and a "NO DATA" prefix there means there is no record. Any exception while reading,
     * such as one from a shorter stream, is swallowed and the method still returns true.
     * printAudits then runs with the fields read so far and null for the rest.
     */
    boolean extractOperatorDetailsAudit() {

        try {
            // userId and operatorCode come from SBUser here. The token order parse later
            // overwrites userId with the host value.
            userId = SBUser.getUser();
            operatorCode = SBUser.getSelectedOperator().getOperatorCode();

            // Each nextElement is one host field, so the order of the reads below must match the
            // host layout exactly.
            Enumeration record = result.elements();

            logAction = ((String) record.nextElement()).trim();

            // Uses startsWith, whereas the other extract methods compare the whole trimmed element
            // ignoring case.
            if (logAction.startsWith("NO DATA")) {

                return false;
            }
            logTime = ((String) record.nextElement()).trim();
            adminOperId = ((String) record.nextElement()).trim();

            logImage = ((String) record.nextElement()).trim();
            operatorName = ((String) record.nextElement()).trim();

            operatorSAID = ((String) record.nextElement()).trim();
            operatorOtherId = ((String) record.nextElement()).trim();

            // For example, an SA ID of "0" with an other ID of "P100" yields "P100". Any other SA
            // ID value is used as it is.
            if (null != operatorSAID && !operatorSAID.equals("0")) {
                identificationNumber = operatorSAID;
            } else {
                identificationNumber = operatorOtherId;
            }

            // The remaining seventeen elements are the cell, office and alternate phone parts, the
            // email address, then the business and residential address lines, each followed by its
            // postal code.
            operatorCellCountryCode = ((String) record.nextElement()).trim();
            operatorCellNo = ((String) record.nextElement()).trim();
            operatorOfficeContryCode = ((String) record.nextElement()).trim();
            operatorOfficeAreaCode = ((String) record.nextElement()).trim();
            operatorOfficePhone = ((String) record.nextElement()).trim();
            altenativeContactCountryCode = ((String) record.nextElement()).trim();
            alternativeContactAreaCode = ((String) record.nextElement()).trim();
            alternativeContactPhone = ((String) record.nextElement()).trim();

            operatorEmail = ((String) record.nextElement()).trim();

            operatorBusAddressLine1 = ((String) record.nextElement()).trim();
            operatorBusAddressLine2 = ((String) record.nextElement()).trim();
            operatorBusAddressLine3 = ((String) record.nextElement()).trim();
            operatorBusAddPostalCode = ((String) record.nextElement()).trim();

            operatorResAddressLine1 = ((String) record.nextElement()).trim();
            operatorResAddressLine2 = ((String) record.nextElement()).trim();
            operatorResAddressLine3 = ((String) record.nextElement()).trim();
            operatorResAddPostalCode = ((String) record.nextElement()).trim();

        } catch (Exception e) {

        }
        return true;
    }

    /**
     * The first element acts as the no-data marker and otherwise holds the log image. The shared
     * logAction, logTime and adminOperId fields are overwritten here, but printAudits has already
     * appended the details values, so the details page is unchanged. A stream with fewer than
     * nineteen elements throws NoSuchElementException.
     */
    void extractTokenOrderDetailsAudit() {

        Enumeration record = result.elements();
        String restartKey = ((String) record.nextElement()).trim();

        if (!restartKey.equalsIgnoreCase("NO DATA")) {
            noTokenOrdered = false;
            // Nineteen elements in all. The token page prints only the log action and time, the
            // recipient name and ID, the phone numbers, the email address and the delivery
            // address; the other values, such as requestNumber and dpStatusCode, are stored but
            // not printed.
            logImage = restartKey;
            logTime = ((String) record.nextElement()).trim();
            adminOperId = ((String) record.nextElement()).trim();
            logAction = ((String) record.nextElement()).trim();
            userId = ((String) record.nextElement()).trim();
            operatorId = ((String) record.nextElement()).trim();
            requestNumber = ((String) record.nextElement()).trim();
            actReq = ((String) record.nextElement()).trim();
            dpName = ((String) record.nextElement()).trim();
            dpID = ((String) record.nextElement()).trim();
            dpCellNum = ((String) record.nextElement()).trim();
            dpOfficeNum = ((String) record.nextElement()).trim();
            dpALtPhoneNumb = ((String) record.nextElement()).trim();
            dpEmail = ((String) record.nextElement()).trim();
            dpAddress1 = ((String) record.nextElement()).trim();
            dpAddress2 = ((String) record.nextElement()).trim();
            dpAddress3 = ((String) record.nextElement()).trim();
            dpPostalCode = ((String) record.nextElement()).trim();
            dpStatusCode = ((String) record.nextElement()).trim();

        } else {
            noTokenOrdered = true;
        }

    }

    /**
     * Checks the first element through a throwaway enumeration, then restarts from the beginning,
     * so that element is parsed as data when it is not "NO DATA". Every eight elements become one
     * row in userLink. A count that is not a multiple of eight throws NoSuchElementException,
     * which propagates out of the constructor.
     */
    void extractUserLinkAudit() {

        String firstValue = ((String) result.elements().nextElement()).trim();

        if (!firstValue.equalsIgnoreCase("NO DATA")) {

            Enumeration record = result.elements();

            noUserLinkData = false;
            while (record.hasMoreElements()) {

                // Row positions 0 to 7 follow host order. printUserLinkAudit reads positions 0, 1,
                // 2, 4, 5 and 6.
                Vector userLinkRecord = new Vector(8);

                userLinkRecord.add(((String) record.nextElement()).trim());
                userLinkRecord.add(((String) record.nextElement()).trim());
                userLinkRecord.add(((String) record.nextElement()).trim());
                userLinkRecord.add(((String) record.nextElement()).trim());
                userLinkRecord.add(((String) record.nextElement()).trim());
                userLinkRecord.add(((String) record.nextElement()).trim());
                userLinkRecord.add(((String) record.nextElement()).trim());
                userLinkRecord.add(((String) record.nextElement()).trim());
                userLink.add(userLinkRecord);

            }

        } else {
            noUserLinkData = true;
        }
    }

    /**
     * Runs only when a parent panel was supplied. Sends the remembered change number and the
     * request type, then reads an error code and an error message; if both are non-empty it shows
     * them and stops. Otherwise the next four elements are the operator status code, the operator
     * status, the user operator status code and the user operator status. These are written into
     * the selected operator and stored back through SBUser before the parent is told to refresh.
     */
    void updateHostAfterPrinting() {

        if (null != parent) {
            // Re-reads the selected operator, so the host statuses land on the current SBUser
            // selection.
            OperatorDetails operatorDetails = SBUser.getSelectedOperator();
            sbp = new SBParams();
            sbp.setMessageId(new String("N SELFSERV AUDIT UPDATE STATUS AFTER PRINT"));

            sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            // Uses the change number captured at construction so that the update targets the
            // request that was printed.
            sbp.addParam("REQ-NR", SBUtils.formatString(rememberChangeNumber, 0, 21));
            sbp.addParam("REQ-TYPE", SBUtils.formatString(request_type, 0, 10));
            SBData sbData = orbClient.getData(sbp);
            Session.showStatusMsg("");
            //check if the transaction succeeded
            if (!sbData.hasError()) {
                Enumeration record = sbData.elements();
                String host_ERROR_CODE = ((String) record.nextElement()).trim();
                String host_ERROR_MESS = ((String) record.nextElement()).trim();
                // Both the code and the message must be non-empty to count as a host error. A code
                // with a blank message is treated as success, and the status elements are read
                // next.
                if (!host_ERROR_CODE.equals("") && !host_ERROR_MESS.equals("")) {
                    MessageBox.error(this, host_ERROR_CODE
                            + ":" + host_ERROR_MESS);
                    errorOnAudit = true;
                    return;
                }
                // These four values are not trimmed, unlike the other host fields, and are stored
                // exactly as received.
                String operatorStatusCode = (String) record.nextElement();
                String operatorStatus = (String) record.nextElement();
                String userOperatorStatusCode = (String) record.nextElement();
                String userOperatorStatus = (String) record.nextElement();
                operatorDetails.setOperatorStatus(operatorStatus);
                operatorDetails.setOperatorStatusCode(operatorStatusCode);
                operatorDetails.setUserOperatorStatus(userOperatorStatus);
                operatorDetails.setUserOperatorStatusCode(userOperatorStatusCode);
                // Stores the updated details before refreshing the parent, so the parent sees the
                // new statuses.
                SBUser.setSelectedOperator(operatorDetails);
                // The maintenance panel is asked to update its operator details. The list panel,
                // checked separately below, receives the change number and the four status values.
                if (parent != null
                        && parent instanceof SSOperatorMaintenancePanel) {
                    ((SSOperatorMaintenancePanel) parent)
                            .updateOperatorDetails();
                }
                if (parent != null
                        && parent instanceof SSUserOperatorListPanel) {
                    ((SSUserOperatorListPanel) parent)
                            .updateOperatorDetailsInTable(rememberChangeNumber,
                                    operatorStatus, operatorStatusCode,
                                    userOperatorStatus, userOperatorStatusCode);
                }
            } else {
                // A failed call also sets errorOnAudit, so no prompt follows.
                SBException.showError(sbData.getError());
                errorOnAudit = true;
            }

            // The prompt is not shown after a host error or after a transport error reported
            // through hasError. For the maintenance panel, the user is offered
            // verification only when its verify button is enabled. Every other parent type gets a
            // plain success message.
            if (!errorOnAudit) {
                if (parent != null
                        && parent instanceof SSOperatorMaintenancePanel) {
                    // Because && short-circuits, confirmYN is asked only when the verify button is
                    // enabled. Answering Yes calls the panel's verify handler with a synthetic
                    // ActionEvent whose command is "audit".
                    if (((SSOperatorMaintenancePanel) parent)
                            .isVerifyButtonEnabled()
                            && MessageBox
                            .confirmYN(
                                    this.frame,
                                    "The request has been audited. Would you like to verify the request?")) {
                        ((SSOperatorMaintenancePanel) parent)
                                .btnVerify_actionPerformed(new ActionEvent(this,0, "audit"));
                    }
                } else {
                    MessageBox.information(this.frame,
                            "Request Audited Successfully.");
                }
            }
        }
    }

    /**
     * Requests the account access log. The constructor calls this only for operators flagged "Y".
     * The rows parsed from this result feed printAccountAccessAudit.
     */
    void getOperatorAccountAccessAudit() {

        OperatorDetails operatorDetails = SBUser.getSelectedOperator();

        sbp = new SBParams();
        sbp.setMessageId(new String("N SELFSERV AUDIT OPERATOR ACCOUNT ACCESS"));
        sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("REQ-NR", SBUtils.formatString(operatorDetails.getChangeNumber(), 0, 21));
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-C", SBUtils.formatString(operatorDetails.getOperatorCode(), 0, 5));
        sbp.addParam("ACTION", SBUtils.formatString(action, 0, 1));
        sbp.addParam("ALL-OPER", SBUtils.formatString(allOper, 0, 1));
        sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate, 0, 8));
        sbp.addParam("DATE-TO", SBUtils.formatString(toDate, 0, 8));
        result = orbClient.getData(sbp);
        //check if the transaction succeeded
        if (!result.hasError()) {
            //get the  values
            extractAccountAccessAuditFields();

            try {

                printAccountAccessAudit();

            } catch (Exception e) {

                SBException.showError(e.getMessage());
                e.printStackTrace();
            }
        } else {
            SBException.showError(result.getError());
        }

    }

    /**
     * Requests the function access paths log. Each record in the reply carries twenty action and
     * access pairs after its fixed fields.
     */
    void getOperatorAccessPathsAudit() {
        OperatorDetails operatorDetails = SBUser.getSelectedOperator();
        sbp = new SBParams();
        sbp.setMessageId(new String("N SELFSERV AUDIT OPERATOR ACCESS PATHS"));
        sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("REQ-NR", SBUtils.formatString(operatorDetails.getChangeNumber(), 0, 21));
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("OPER-C", SBUtils.formatString(operatorDetails.getOperatorCode(), 0, 5));
        sbp.addParam("ACTION", SBUtils.formatString(action, 0, 1));
        sbp.addParam("ALL-OPER", SBUtils.formatString(allOper, 0, 1));
        sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate, 0, 8));
        sbp.addParam("DATE-TO", SBUtils.formatString(toDate, 0, 8));
        result = orbClient.getData(sbp);
        //check if the transaction succeeded
        if (!result.hasError()) {
            //get the  values
            extractAccessPathsAuditFields();
            try {
                printAccessPathsAudit();
            } catch (Exception e) {
                SBException.showError(e.getMessage());
                e.printStackTrace();
            }
        } else {
            SBException.showError(result.getError());
        }
    }

    /**
     * Requests the subsystem release level log. Each reply record has twelve fields.
     */
    void getOperatorReleaseLevelAudit() {
        OperatorDetails operatorDetails = SBUser.getSelectedOperator();
        sbp = new SBParams();
        sbp.setMessageId(new String("N SELFSERV AUDIT OPERATOR SUB SYSTEM RELEASE LEVELS"));
        sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("REQ-NR", SBUtils.formatString(operatorDetails.getChangeNumber(), 0, 21));
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("OPER-C", SBUtils.formatString(operatorDetails.getOperatorCode(), 0, 5));
        sbp.addParam("ACTION", SBUtils.formatString(action, 0, 1));
        sbp.addParam("ALL-OPER", SBUtils.formatString(allOper, 0, 1));
        sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate, 0, 8));
        sbp.addParam("DATE-TO", SBUtils.formatString(toDate, 0, 8));
        result = orbClient.getData(sbp);
        //check if the transaction succeeded
        if (!result.hasError()) {

            //get the  values
            extractReleseaseLevelFields();

            try {

                printReleaseLevelAudit();
            } catch (Exception e) {
                SBException.showError(e.getMessage());
                e.printStackTrace();
            }

        } else {
            SBException.showError(result.getError());
        }
    }

    /**
     * Unlike the other requests, this one sends a fixed action of "A" instead of the chosen
     * action, omits OPER-C and ALL-OPER, and adds EOF "N" and an empty restart key. Only one call
     * is made, so only the rows in that single reply are printed.
     */
    void getOperatorRolesAudit() {
        OperatorDetails operatorDetails = SBUser.getSelectedOperator();
        sbp = new SBParams();
        sbp.setMessageId(new String("N SELF ROLE AUDIT OPERATOR ROLE LINKED"));
        sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("REQ-NR", SBUtils.formatString(operatorDetails.getChangeNumber(), 0, 21));
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("ACTION", SBUtils.formatString("A", 0, 1));
        sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate, 0, 8));
        sbp.addParam("DATE-TO", SBUtils.formatString(toDate, 0, 8));

        sbp.addParam("EOF", "N");

        sbp.addParam("RESTART-KEY", SBUtils.formatString("", 0, 10));
        result = orbClient.getData(sbp);
        //check if the transaction succeeded
        if (!result.hasError()) {
            //get the  values
            extractOperatorRoleFields();
            try {
                printRoleAudit();
            } catch (Exception e) {
                SBException.showError(e.getMessage());
                e.printStackTrace();
            }

        } else {
            SBException.showError(result.getError());
        }
    }

    /**
     * Returns "DATE:  " followed by the host date, two spaces and the host time. Any exception
     * from the date call leaves both parts empty. A MainframeConnectionException from the time
     * call keeps the date, while a NullPointerException from it clears the date as well.
     */
    public String getDateTime() {
        String date = "";
        String time = "";

        try {
            date = SBSystemDateTime.getSystemsDate(orbClient);

            time = SBSystemDateTime.getFormattedTime(orbClient);
        } catch (MainframeConnectionException ex2) {
        } catch (NullPointerException ex3) {
            date = "";
        }
        return new String("DATE:  " + date + "  " + time);
    }

    /**
     * Each role record is ten consecutive elements, and only the first nine are kept. noDataRole
     * stays true unless at least one record is read. Any exception ends parsing, keeping the rows
     * already added to roleLink; a leading "NO DATA" element counts as no data, any other
     * exception is shown.
     */
    void extractOperatorRoleFields() {

        noDataRole = true;
        try {

            result.elements();
            Enumeration records = result.elements();

            // Each pass consumes ten elements. A stream of 25 elements therefore yields two rows,
            // then throws on the sixth read of the third pass; it ends in the catch with two rows
            // kept and, since the first element is not "NO DATA", the error is shown.
            while (records.hasMoreElements()) {
                noDataRole = false;

                Vector records_local_row = new Vector(9);
                String roleSysNr = ((String) records.nextElement()).trim();
                String operCode = ((String) records.nextElement()).trim();
                String startDate = ((String) records.nextElement()).trim();
                String roleDate = ((String) records.nextElement()).trim();
                String userId = ((String) records.nextElement()).trim();
                String admin = ((String) records.nextElement()).trim();
                String roles = ((String) records.nextElement()).trim();
                String dateEnd = ((String) records.nextElement()).trim();
                String dateStart = ((String) records.nextElement()).trim();
                // the tenth field of each record is skipped
                records.nextElement();

                // Row positions 0 to 8 follow host order. printRoleAudit reads positions 0, 1, 2,
                // 6, 7 and 8.
                records_local_row.add(roleSysNr);
                records_local_row.add(operCode);
                records_local_row.add(startDate);
                records_local_row.add(roleDate);
                records_local_row.add(userId);
                records_local_row.add(admin);
                records_local_row.add(roles);
                records_local_row.add(dateEnd);
                records_local_row.add(dateStart);
                roleLink.add(records_local_row);

            }

        } catch (Exception e) {
            noDataRole = roleLink.isEmpty();
            if (!"NO DATA".equalsIgnoreCase(String.valueOf(result.elements().nextElement()).trim())) {
                SBException.showError(e.getMessage());
                e.printStackTrace();
            }
        }

    }

    /**
     * Parses the limits stream in ten-element records into limitRecords. A "NO DATA" first
     * element, ignoring case, sets the flag and adds no rows. A count that is not a multiple of
     * ten throws NoSuchElementException, which propagates out of the constructor.
     */
    void extractlimitsAuditFields() {

        String firstElementOfResult = ((String) result.elements().nextElement()).trim();

        if (!firstElementOfResult.equalsIgnoreCase("NO DATA")) {
            Enumeration record = result.elements();

            while (record.hasMoreElements()) {
                noLimitsData = false;
                Vector limitsRecord = new Vector(10); //each record here has ten fields

                // These locals shadow the fields with the same names, so parsing limits leaves the
                // header fields untouched.
                String logAction = ((String) record.nextElement()).trim();
                String logTime = ((String) record.nextElement()).trim();
                String administratorId = ((String) record.nextElement()).trim();
                String operatorId = ((String) record.nextElement()).trim();
                String subSystem = ((String) record.nextElement()).trim();
                String generalLimit = ((String) record.nextElement()).trim();
                String operatorGeneralLimit = ((String) record.nextElement()).trim();
                String effectiveDate = ((String) record.nextElement()).trim();
                String operatorNewLimit = ((String) record.nextElement()).trim();
                String operatorNewDate = ((String) record.nextElement()).trim();

                // Stored in host order. printLimitsAudit prints positions 0, 1 and 4 through 9,
                // and passes 5, 6 and 8 through formatToCurrency.
                limitsRecord.add(logAction);
                limitsRecord.add(logTime);
                limitsRecord.add(administratorId);
                limitsRecord.add(operatorId);
                limitsRecord.add(subSystem);
                limitsRecord.add(generalLimit);
                limitsRecord.add(operatorGeneralLimit);
                limitsRecord.add(effectiveDate);
                limitsRecord.add(operatorNewLimit);
                limitsRecord.add(operatorNewDate);

                limitRecords.add(limitsRecord);

            }
        } else {
            noLimitsData = true;
        }
    }

    /**
     * Parses the specific day limits stream in nine-element records into speclimitRecords. The
     * element at position 6 is the date that printSpecialLimitsAudit splits into year, month and
     * day. Position 5 is kept but not printed.
     */
    void extractSpecialLimitsAuditFields() {
        String firstElementOfResult = ((String) result.elements().nextElement()).trim();

        if (!firstElementOfResult.equalsIgnoreCase("NO DATA")) {
            Enumeration record = result.elements();

            while (record.hasMoreElements()) {
                noSpecLimitsData = false;
                Vector limitsRecord = new Vector(10); //each record here has nine fields
                String logAction = ((String) record.nextElement()).trim();
                String logTime = ((String) record.nextElement()).trim();
                String administratorId = ((String) record.nextElement()).trim();
                String operatorId = ((String) record.nextElement()).trim();
                String subSystem = ((String) record.nextElement()).trim();
                String date = ((String) record.nextElement()).trim();
                String limitDate = ((String) record.nextElement()).trim();
                String operatorExistingLimit = ((String) record.nextElement()).trim();
                String operatorNewLimit = ((String) record.nextElement()).trim();

                limitsRecord.add(logAction);
                limitsRecord.add(logTime);
                limitsRecord.add(administratorId);
                limitsRecord.add(operatorId);
                limitsRecord.add(subSystem);
                limitsRecord.add(date);
                limitsRecord.add(limitDate);
                limitsRecord.add(operatorExistingLimit);
                limitsRecord.add(operatorNewLimit);

                speclimitRecords.add(limitsRecord);

            }
        } else {
            noSpecLimitsData = true;
        }
    }

    /**
     * Each record is eleven fixed elements followed by twenty action and access pairs, 51 elements
     * in all. The pairs become a nested vector stored at position 11.
     */
    void extractAccessPathsAuditFields() {
        String firstElementOfResult = ((String) result.elements().nextElement()).trim();

        if (!firstElementOfResult.equalsIgnoreCase("NO DATA")) {

            Enumeration record = result.elements();
            String logAction;
            String logTime;

            while (record.hasMoreElements()) {
                noAccessPathsData = false;
                Vector accessPathRecord = new Vector(12); //eleven fields followed by the list of access audits
                logAction = ((String) record.nextElement()).trim();
                logTime = ((String) record.nextElement()).trim();
                String userId = ((String) record.nextElement()).trim();
                String adminOperatorId = ((String) record.nextElement()).trim();
                String moduleID = ((String) record.nextElement()).trim();
                String module = ((String) record.nextElement()).trim();

                String subModuleId = ((String) record.nextElement()).trim();
                String subModule = ((String) record.nextElement()).trim();

                String optionID = ((String) record.nextElement()).trim();
                String option = ((String) record.nextElement()).trim();

                String actionID = ((String) record.nextElement()).trim();

                accessPathRecord.add(logAction);
                accessPathRecord.add(logTime);
                accessPathRecord.add(userId);
                accessPathRecord.add(adminOperatorId);
                accessPathRecord.add(moduleID);
                accessPathRecord.add(module);
                accessPathRecord.add(subModuleId);
                accessPathRecord.add(subModule);
                accessPathRecord.add(optionID);
                accessPathRecord.add(option);
                accessPathRecord.add(actionID);

                //now we need to extract the access audits for the last field of this record
                Vector accessAudits = new Vector(20);
                // Always reads all twenty pairs, even when they are blank, so the enumeration
                // stays aligned on the next record's first field.
                for (int i = 0; i < 20; i++) {

                    Vector accessAudit = new Vector(2);
                    String operatorAction = ((String) record.nextElement()).trim();
                    String operatorAccess = ((String) record.nextElement()).trim();
                    //we need to capture the access audit for the first iteration even if they are empty
                    if ((!"".equals(operatorAction) && !"".equals(operatorAccess)) || (i == 0)) {

                        accessAudit.add(operatorAction);
                        accessAudit.add(operatorAccess);

                        accessAudits.add(accessAudit);
                    }

                }
                // printAccessPathsAudit casts position 11 back to a Vector of two-element vectors.
                accessPathRecord.add(accessAudits);
                accessPaths.add(accessPathRecord);
            }

        } else {

            noAccessPathsData = true;
        }
    }

    /**
     * Parses the release level stream in twelve-element records into releaseLog. A "NO DATA" first
     * element sets the flag instead.
     */
    void extractReleseaseLevelFields() {

        String firstElementOfResult = ((String) result.elements().nextElement()).trim();

        if (!firstElementOfResult.equalsIgnoreCase("NO DATA")) {
            Enumeration record = result.elements();

            String logAction;
            String logTime;

            while (record.hasMoreElements()) {

                noReleaseLevelsData = false;
                logAction = ((String) record.nextElement()).trim();
                logTime = ((String) record.nextElement()).trim();
                String userId = ((String) record.nextElement()).trim();
                String adminOperatorId = ((String) record.nextElement()).trim();
                String operatorId = ((String) record.nextElement()).trim();
                String operatorName = ((String) record.nextElement()).trim();
                String subSystemId = ((String) record.nextElement()).trim();
                String subSystemName = ((String) record.nextElement()).trim();
                String maxReleaseLevel = ((String) record.nextElement()).trim();

                String operatorReleaseLevel = ((String) record.nextElement()).trim();
                String maximumReleaseLimit = ((String) record.nextElement()).trim();
                String operatorReleaseLimit = ((String) record.nextElement()).trim();

                // printReleaseLevelAudit reads positions 0, 1, 4, 5, 7, 6, 9, 8, 10 and 11 in that
                // order and parses 6 and 7 as integers.
                Vector releaseLogs = new Vector(12); //each record here has twelve fields
                releaseLogs.add(logAction);
                releaseLogs.add(logTime);
                releaseLogs.add(userId);
                releaseLogs.add(adminOperatorId);
                releaseLogs.add(operatorId);
                releaseLogs.add(operatorName);
                releaseLogs.add(subSystemId);
                releaseLogs.add(subSystemName);
                releaseLogs.add(maxReleaseLevel);
                releaseLogs.add(operatorReleaseLevel);
                releaseLogs.add(maximumReleaseLimit);
                releaseLogs.add(operatorReleaseLimit);

                releaseLog.add(releaseLogs);
            }

        } else {

            noReleaseLevelsData = true;
        }
    }

    /**
     * Parses the account access stream in seven-element records into accountAccess. The user and
     * administrator IDs at positions 2 and 3 are stored but not printed.
     */
    void extractAccountAccessAuditFields() {

        String firstElementOfResult = ((String) result.elements().nextElement()).trim();

        if (!firstElementOfResult.equalsIgnoreCase("NO DATA")) {

            Enumeration record = result.elements();
            String logAction;
            String logTime;

            while (record.hasMoreElements()) {

                noDataAccesAccounts = false;
                Vector accounts = new Vector(7); //each record here has seven fields

                logAction = ((String) record.nextElement()).trim();
                logTime = ((String) record.nextElement()).trim();
                String userId = ((String) record.nextElement()).trim();
                String administratorId = ((String) record.nextElement()).trim();
                String accountName = ((String) record.nextElement()).trim();

                String accountNumber = ((String) record.nextElement()).trim();
                String subSystemId = ((String) record.nextElement()).trim();

                accounts.add(logAction);
                accounts.add(logTime);
                accounts.add(userId);
                accounts.add(administratorId);
                accounts.add(accountName);
                accounts.add(accountNumber);
                accounts.add(subSystemId);

                accountAccess.add(accounts);
            }

        } else {

            noDataAccesAccounts = true;
        }
    }

    /**
     * The Integer in obj decides the outcome. Zero sends the post-print host update, and any other
     * value shows "Audit cancelled". A null obj would throw NullPointerException when unboxed.
     */
    public void processResult(Object object, Object obj) {

        Integer iv = (Integer) obj;

        if (iv.intValue() != 0) {
            MessageBox.information(this.frame, "Audit cancelled");
        } else if (iv.intValue() == 0) {
            updateHostAfterPrinting();
        }
    }

    /**
     * No column overrides are offered: false here and null widths and headings below.
     */
    public boolean getOverrideBoolean() {
        return false;
    }

    public Integer[] getColumnWidths() {
        return null;
    }

    public String[] getColumnHeadings() {
        return null;
    }

    /**
     * Returns true for null or whitespace-only text, so "  " counts as empty and " a " does not.
     */
    protected boolean isEmpty(String string) {
        return string == null || string.trim().length() == 0;
    }

    /**
     * Appends the release level page: a no-data notice when the flag is set, otherwise a header
     * group and a grid built from releaseLog. The data branch uses orientation 0, while every
     * other page in this class uses 1. The disclaimer lines are appended in both cases.
     */
    public void printReleaseLevelAudit() throws Exception {

        int ret = 0;
        if (noReleaseLevelsData) {
            pp.addPageBreak();
            pp.setOrientation(1);
            pp.setFontSize(26);

            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.setTEXT(" ****** RELEASE LEVEL AUDIT  ********", 1);
            pp.newLine();

            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.setFontSize(7);
            pp.setCaptionFontStyle(1);
            pp.setTEXT("NO DATA CHANGE AVAILABLE FOR DISPLAY", 1);
            pp.newLine();
        } else {

            pp.addPageBreak();
            pp.setOrientation(0);
            pp.addBlankLine(1);
            pp.setFontSize(26);

            pp.setTEXT(" ****** RELEASE LEVEL AUDIT  ********", 1);

            pp.setFontSize(7);
            pp.addBlankLine(1);
            pp.addBlankLine(1);

            pp.startGroup();
            pp.newLine();
            pp.addParam("User ID:", SBUser.getUser());
            pp.addParam("Administrator Operator ID:", SBUser.getOperID() + " - " + administratorName);

            pp.newLine();
            pp.addParam("Log Date:", getDateYYYYMMDD(Calendar.getInstance().getTime()));
            pp.addParam("Operator ID:", operatorDetails.getOperatorCode());
            pp.addParam("Operator Name:", operatorDetails.getOperatorName());
            pp.newLine();
            pp.endGroup();

            pp.addBlankLine(1);
            pp.addBlankLine(1);

            pp.startGroup();
            try {
                SBTableDataSet sbTableDataSet = new SBTableDataSet();
                // Ten columns. The two release level columns are integer-typed and filled by
                // parsing host text.
                sbTableDataSet.setColumns(new Column[]{new Column("Log Action", "Log Action", 16), new Column("Log Time", "Log Time", 16),
                    new Column("Subsystem", "Subsystem", 16), new Column("Subsystem linked", "Subsystem linked", 16),
                    new Column("Max Release Level", "Max Release Level", 4), new Column("Operator Release Level", "Operator Release Level", 4),
                    new Column("Max Release Limit", "Max Release Limit", 16), new Column("Oper Release Limit", "Oper Release Limit", 16),
                    new Column("Mandatory Releaser", "Mandatory Releaser", 16), new Column("Mandatory Oper", "Mandatory Oper", 16)});
                sbTableDataSet.open();

                // The two limit columns get alignment 3, as the limit columns in the other grids
                // do.
                sbTableDataSet.getColumn("Max Release Limit").setAlignment(3);
                sbTableDataSet.getColumn("Oper Release Limit").setAlignment(3);

                int rowidx = 1;
                int colidx = 0;

                for (Iterator i = releaseLog.iterator(); i.hasNext(); rowidx++) {
                    Vector row = (Vector) i.next();
                    // Each record inserts one row and fills it by column index, and colidx is
                    // reset to 0 after the row.
                    sbTableDataSet.insertRow(false);
                    // A non-numeric level at position 7 or 6 throws NumberFormatException, which
                    // getOperatorReleaseLevelAudit shows. Limits go through formatToCurrency, so
                    // "150000" is printed as "1,500.00".
                    sbTableDataSet.setString(colidx++, (String) row.get(0));
                    sbTableDataSet.setString(colidx++, (String) row.get(1));
                    sbTableDataSet.setString(colidx++, (String) row.get(4));
                    sbTableDataSet.setString(colidx++, (String) row.get(5));
                    sbTableDataSet.setInt(colidx++, new Integer((String) row.get(7)));
                    sbTableDataSet.setInt(colidx++, new Integer((String) row.get(6)));
                    sbTableDataSet.setString(colidx++, formatToCurrency((String) row.get(9)));
                    sbTableDataSet.setString(colidx++, formatToCurrency((String) row.get(8)));
                    sbTableDataSet.setString(colidx++, (String) row.get(10));
                    sbTableDataSet.setString(colidx++, (String) row.get(11));
                    colidx = 0;

                }
                GridControl gridControl = new GridControl();
                gridControl.setDataSet(sbTableDataSet);

                GridInfo gridInfo = new GridInfo(gridControl);
                gridInfo.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4),
                    new Integer(5), new Integer(6), new Integer(7), new Integer(8), new Integer(9), new Integer(10), new Integer(11)});

                pp.addGRID(gridInfo);

            } catch (Exception e) {
                // Rethrown to the request method, which shows it. The endGroup call below is then
                // skipped, and no disclaimer is added for this page.
                throw e;
            }
            pp.endGroup();
        }
        pp.newLine();
        pp.newLine();
        pp.addBlankLine(1);
        pp.setTEXT("** DISCLAIMER **", 1);
        pp.addBlankLine(1);
        pp.setTEXT(" THIS IS AN AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY", 1);
        pp.addBlankLine(1);
        pp.setTEXT("** END OF  AUDIT REPORT **", 1);
        return;
    }

    /**
     * Appends the function access page: a no-data notice, or a header group and a grid with one
     * row for each kept action and access pair. The disclaimer lines follow in both cases.
     */
    public void printAccessPathsAudit() throws Exception {
        int ret = 0;
        if (noAccessPathsData) {
            pp.addPageBreak();
            pp.setOrientation(1);
            pp.setFontSize(26);

            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.setTEXT(" ****** FUNCTION ACCESS AUDIT ******", 1);
            pp.newLine();

            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.setFontSize(7);
            pp.setCaptionFontStyle(1);
            pp.setTEXT("NO DATA CHANGE AVAILABLE FOR DISPLAY", 1);
            pp.newLine();
        } else {
            pp.addPageBreak();
            pp.setOrientation(1);
            pp.setFontSize(26);

            pp.addBlankLine(1);
            pp.setTEXT(" ****** FUNCTION ACCESS AUDIT ******", 1);

            pp.setFontSize(7);
            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.startGroup();
            pp.newLine();

            pp.addParam("User ID:", SBUser.getUser());
            pp.addParam("Administrator Operator ID:", SBUser.getOperID() + " - " + administratorName);

            pp.newLine();

            pp.addParam("Log Date:", getDateYYYYMMDD(Calendar.getInstance().getTime()));
            pp.addParam("Operator ID:", operatorDetails.getOperatorCode());
            pp.addParam("Operator Name:", operatorDetails.getOperatorName());
            pp.newLine();
            pp.endGroup();
            pp.addBlankLine(1);
            pp.addBlankLine(1);

            pp.startGroup();
            try {
                SBTableDataSet sbTableDataSet = new SBTableDataSet();
                sbTableDataSet.setColumns(new Column[]{new Column("Log Action", "Log Action", 16), new Column("Log Time", "Log Time", 16),
                    new Column("Module", "Module", 16), new Column("Sub Module", "Sub Module", 16), new Column("Options", "Options", 16),
                    new Column("Actions", "Actions", 16), new Column("Operator Access", "Operatpr Access", 16)});
                sbTableDataSet.open();

                int rowidx = 1;
                int colidx = 0;

                // One grid row is produced per access pair, not per record. A record with three
                // kept pairs gives three rows that repeat its log action, log time, module, sub
                // module and option.
                for (Iterator i = accessPaths.iterator(); i.hasNext();) {
                    Vector row = (Vector) i.next();
                    String logAction = (String) row.get(0);
                    String logTime = (String) row.get(1);
                    String userId = (String) row.get(2);
                    String adminOperatorId = (String) row.get(3);
                    // Only the module, sub module and option names at positions 5, 7 and 9 are
                    // shown. The matching IDs at positions 4, 6, 8 and 10 are not printed.
                    String module = (String) row.get(5);
                    String submodule = (String) row.get(7);
                    String options = (String) row.get(9);
                    Vector<Vector> accessPathAll = (Vector<Vector>) row.get(11);
                    for (Iterator j = accessPathAll.iterator(); j.hasNext(); rowidx++) {
                        Vector rowi = (Vector) j.next();
                        String actions_a = (String) rowi.get(0);
                        String access_a = (String) rowi.get(1);

                        sbTableDataSet.insertRow(false);
                        sbTableDataSet.setString(colidx++, logAction);
                        sbTableDataSet.setString(colidx++, logTime);
                        sbTableDataSet.setString(colidx++, module);
                        sbTableDataSet.setString(colidx++, submodule);
                        sbTableDataSet.setString(colidx++, options);
                        sbTableDataSet.setString(colidx++, actions_a);
                        sbTableDataSet.setString(colidx++, access_a);
                        colidx = 0;
                    }
                }
                GridControl gridControl = new GridControl();
                gridControl.setDataSet(sbTableDataSet);

                GridInfo gridInfo = new GridInfo(gridControl);
                gridInfo.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4),
                    new Integer(5), new Integer(6), new Integer(7), new Integer(8), new Integer(9), new Integer(10), new Integer(11)});

                pp.addGRID(gridInfo);

            } catch (Exception e) {
                throw e;
            }
            pp.endGroup();
        }
        pp.newLine();
        pp.newLine();
        pp.addBlankLine(1);
        pp.setTEXT("** DISCLAIMER **", 1);
        pp.addBlankLine(1);
        pp.setTEXT(" THIS IS AN AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY", 1);
        pp.addBlankLine(1);
        pp.setTEXT("** END OF  AUDIT REPORT **", 1);
        return;
    }

    /**
     * Appends the account access page. Unlike most sections, each branch appends its own
     * disclaimer, and nothing is added after the if.
     */
    public void printAccountAccessAudit() throws Exception {
        int ret = 0;
        if (noDataAccesAccounts) {
            pp.addPageBreak();
            pp.setOrientation(1);
            pp.setFontSize(26);

            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.setTEXT("****** ACCOUNT ACCESS AUDIT ******", 1);
            pp.newLine();

            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.setFontSize(7);
            pp.setCaptionFontStyle(1);
            pp.setTEXT("NO DATA CHANGE AVAILABLE FOR DISPLAY", 1);
            pp.newLine();
            pp.addBlankLine(1);
            pp.setTEXT("** DISCLAIMER **", 1);
            pp.addBlankLine(1);
            pp.setTEXT(" THIS IS AN  AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);
            pp.addBlankLine(1);
            pp.setTEXT("** END OF  AUDIT REPORT **", 1);
        } else {
            pp.addPageBreak();
            pp.setOrientation(1);
            pp.setFontSize(26);

            pp.addBlankLine(1);
            pp.setTEXT("****** ACCOUNT ACCESS AUDIT ******", 1);

            pp.setFontSize(7);
            pp.newLine();
            pp.addBlankLine(1);

            pp.startGroup();
            pp.newLine();
            pp.addParam("User ID:", SBUser.getUser());
            pp.addParam("Administrator Operator ID:", SBUser.getOperID() + " - " + administratorName);
            pp.newLine();

            pp.addParam("Log Date:", getDateYYYYMMDD(Calendar.getInstance().getTime()));
            pp.addParam("Operator ID:", operatorDetails.getOperatorCode());
            pp.addParam("Operator Name:", operatorDetails.getOperatorName());
            pp.newLine();
            pp.endGroup();
            pp.addBlankLine(1);
            pp.addBlankLine(1);

            pp.startGroup();

            try {
                SBTableDataSet sbTableDataSet = new SBTableDataSet();
                sbTableDataSet.setColumns(new Column[]{new Column("Log Action", "Log Action", 16), new Column("Log Time", "Log Time", 16),
                    new Column("Account Name", "Account Name", 16), new Column("Account Number", "Account Number", 16), new Column("Sub-System", "Sub-System", 16)});
                sbTableDataSet.open();

                int rowidx = 1;
                int colidx = 0;

                // Grid columns come from record positions 0, 1, 4, 5 and 6: action, time, account
                // name, account number and subsystem.
                for (Iterator i = accountAccess.iterator(); i.hasNext(); rowidx++) {
                    Vector row = (Vector) i.next();
                    sbTableDataSet.insertRow(false);
                    sbTableDataSet.setString(colidx++, (String) row.get(0));
                    sbTableDataSet.setString(colidx++, (String) row.get(1));

                    sbTableDataSet.setString(colidx++, (String) row.get(4));
                    sbTableDataSet.setString(colidx++, (String) row.get(5));
                    sbTableDataSet.setString(colidx++, (String) row.get(6));
                    colidx = 0;
                }
                GridControl gridControl = new GridControl();
                gridControl.setDataSet(sbTableDataSet);

                GridInfo gridInfo = new GridInfo(gridControl);
                gridInfo.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3),
                    new Integer(4), new Integer(5), new Integer(6)});

                pp.addGRID(gridInfo);

            } catch (Exception e) {
                throw e;
            }
            pp.endGroup();
            pp.newLine();
            pp.newLine();
            pp.addBlankLine(1);
            pp.setTEXT("** DISCLAIMER **", 1);
            pp.addBlankLine(1);
            pp.setTEXT(" THIS IS AN AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY", 1);
            pp.addBlankLine(1);
            pp.setTEXT("** END OF  AUDIT REPORT **", 1);
        }

    }

    /**
     * Appends the operator limits page: a no-data notice, or a header group and a grid of
     * limitRecords, followed in both cases by the disclaimer.
     */
    public void printLimitsAudit() throws Exception {
        int ret = 0;
        if (noLimitsData) {
            pp.addPageBreak();
            pp.setOrientation(1);
            pp.setFontSize(26);

            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.setTEXT("****** OPERATOR LIMITS AUDIT ******", 1);
            pp.newLine();

            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.setFontSize(7);
            pp.setCaptionFontStyle(1);
            pp.setTEXT("NO DATA CHANGE AVAILABLE FOR DISPLAY", 1);
            pp.newLine();
        } else {
            pp.addPageBreak();
            pp.setOrientation(1);
            pp.setFontSize(26);

            pp.addBlankLine(1);
            pp.setTEXT("****** OPERATOR LIMITS AUDIT ******", 1);

            pp.setFontSize(7);
            pp.newLine();

            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.startGroup();
            pp.newLine();
            pp.addParam("User ID:", SBUser.getUser());
            pp.addParam("Administrator Operator ID:", SBUser.getOperID() + " - " + administratorName);
            pp.newLine();
            pp.addParam("Log Date:", getDateYYYYMMDD(Calendar.getInstance().getTime()));
            pp.addParam("Operator ID:", operatorDetails.getOperatorCode());
            pp.addParam("Operator Name:", operatorDetails.getOperatorName());
            pp.newLine();
            pp.endGroup();
            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.startGroup();
            try {
                SBTableDataSet sbTableDataSet = new SBTableDataSet();
                sbTableDataSet.setColumns(new Column[]{new Column("Log Action", "Log Action", 16), new Column("Log Time", "Log Time", 16),
                    new Column("SubSystem", "Sub System", 16), new Column("User General Limit", "User General Limit", 16),
                    new Column("Operator General Limit", "Operator General Limit", 16), new Column("Effective Date", "Effective Date", 16),
                    new Column("Operator New Limit", "Operator New Limit", 16), new Column("Operator New Date", "Operator New Date", 16)});
                sbTableDataSet.open();

                // decimals
                sbTableDataSet.getColumn("User General Limit").setAlignment(3);
                sbTableDataSet.getColumn("Operator General Limit").setAlignment(3);
                sbTableDataSet.getColumn("Operator New Limit").setAlignment(3);
                // end decimal

                int rowidx = 1;
                int colidx = 0;

                for (Iterator i = limitRecords.iterator(); i.hasNext(); rowidx++) {
                    Vector row = (Vector) i.next();
                    sbTableDataSet.insertRow(false);
                    // Amounts at positions 5, 6 and 8 go through formatToCurrency, so "5" prints
                    // as "0.05" and "1250" as "12.50". Text is copied as it is for positions 0, 1,
                    // 4, 7 and 9.
                    sbTableDataSet.setString(colidx++, (String) row.get(0));
                    sbTableDataSet.setString(colidx++, (String) row.get(1));
                    sbTableDataSet.setString(colidx++, (String) row.get(4));
                    sbTableDataSet.setString(colidx++, formatToCurrency((String) row.get(5)));
                    sbTableDataSet.setString(colidx++, formatToCurrency((String) row.get(6)));
                    sbTableDataSet.setString(colidx++, (String) row.get(7));
                    sbTableDataSet.setString(colidx++, formatToCurrency((String) row.get(8)));
                    sbTableDataSet.setString(colidx++, (String) row.get(9));
                    colidx = 0;

                }
                GridControl gridControl = new GridControl();
                gridControl.setDataSet(sbTableDataSet);

                GridInfo gridInfo = new GridInfo(gridControl);
                gridInfo.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3),
                    new Integer(4), new Integer(5), new Integer(6), new Integer(7), new Integer(8)});

                pp.addGRID(gridInfo);

            } catch (Exception e) {
                throw e;
            }
            pp.endGroup();
        }
        pp.newLine();
        pp.newLine();
        pp.addBlankLine(1);
        pp.setTEXT("** DISCLAIMER **", 1);
        pp.addBlankLine(1);
        pp.setTEXT(" THIS IS AN AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY", 1);
        pp.addBlankLine(1);
        pp.setTEXT("** END OF  AUDIT REPORT **", 1);
        return;
    }

    /**
     * Appends the specific day limits page. Each record's eight-digit date is shown as separate
     * year, month name and day columns, with the month name taken from the list below.
     */
    public void printSpecialLimitsAudit() throws Exception {
        int ret = 0;
        // The list is indexed from 0, so January is index 0 and the parsed month number must be
        // reduced by one.
        ArrayList months = new ArrayList();
        months.add("January");
        months.add("February");
        months.add("March");
        months.add("April");
        months.add("May");
        months.add("June");
        months.add("July");
        months.add("August");
        months.add("September");
        months.add("October");
        months.add("November");
        months.add("December");
        if (noSpecLimitsData) {
            pp.addPageBreak();
            pp.setOrientation(1);
            pp.setFontSize(26);

            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.setTEXT("********* SPECIFIC DAY LIMITS AUDIT *********", 1);
            pp.newLine();

            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.setFontSize(7);
            pp.setCaptionFontStyle(1);
            pp.setTEXT("NO DATA CHANGE AVAILABLE FOR DISPLAY", 1);
            pp.newLine();
        } else {
            pp.addPageBreak();
            pp.setOrientation(1);
            pp.setFontSize(26);

            pp.addBlankLine(1);
            pp.setTEXT("********* SPECIFIC DAY LIMITS AUDIT *********", 1);

            pp.setFontSize(7);
            pp.newLine();
            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.startGroup();
            pp.newLine();
            pp.addParam("User ID:", SBUser.getUser());
            pp.addParam("Administrator Operator ID:", SBUser.getOperID() + " - " + administratorName);
            pp.newLine();
            pp.addParam("Log Date:", getDateYYYYMMDD(Calendar.getInstance().getTime()));
            pp.addParam("Operator ID:", operatorDetails.getOperatorCode());
            pp.addParam("Operator Name:", operatorDetails.getOperatorName());
            pp.newLine();
            pp.endGroup();
            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.startGroup();
            try {
                SBTableDataSet sbTableDataSet = new SBTableDataSet();
                sbTableDataSet.setColumns(new Column[]{new Column("Log Action", "Log Action", 16), new Column("Log Time", "Log Time", 16),
                    new Column("SubSystem", "Sub System", 16), new Column("Year", "Year", 16),
                    new Column("Month", "Month", 16), new Column("Day", "Day", 16), new Column("Existing Limit", "Existing Limit", 16), new Column("New Limit", "New Limit", 16)});
                sbTableDataSet.open();

                // SubSystem gets alignment 32 and the two limit columns get alignment 3.
                sbTableDataSet.getColumn("SubSystem").setAlignment(32);
                sbTableDataSet.getColumn("Existing Limit").setAlignment(3);
                sbTableDataSet.getColumn("New Limit").setAlignment(3);

                int rowidx = 1;
                int colidx = 0;

                for (Iterator i = speclimitRecords.iterator(); i.hasNext(); rowidx++) {
                    Vector row = (Vector) i.next();
                    sbTableDataSet.insertRow(false);
                    sbTableDataSet.setString(colidx++, (String) row.get(0));
                    sbTableDataSet.setString(colidx++, (String) row.get(1));
                    sbTableDataSet.setString(colidx++, (String) row.get(4));

                    //logic to breakdown DateString to day,month ,and year.
                    try {
                        // The date is read as yyyyMMdd, so month digits "03" give index 2,
                        // "March". A string shorter than eight characters, or one with non-numeric
                        // month digits, throws before any column is written, and the three columns
                        // become single spaces.
                        String dateString = (String) row.get(6);
                        String year = dateString.substring(0, 4);
                        int month = Integer.parseInt(dateString.substring(4, 6));
                        month = month - 1;
                        String day = dateString.substring(6, 8);
                        sbTableDataSet.setString(colidx++, year);
                        sbTableDataSet.setString(colidx++, (((String) months.get(month))));
                        sbTableDataSet.setString(colidx++, day);

                    } catch (Exception e) {
                        sbTableDataSet.setString(colidx++, " ");
                        sbTableDataSet.setString(colidx++, " ");
                        sbTableDataSet.setString(colidx++, " ");
                    }

                    // Existing and new limits come from positions 7 and 8. A non-numeric amount
                    // throws out of the method to getOperatorSpecialLimits.
                    sbTableDataSet.setString(colidx++, formatToCurrency((String) row.get(7)));
                    sbTableDataSet.setString(colidx++, formatToCurrency((String) row.get(8)));
                    colidx = 0;

                }
                GridControl gridControl = new GridControl();
                gridControl.setDataSet(sbTableDataSet);

                GridInfo gridInfo = new GridInfo(gridControl);

                gridInfo.printColumns(new Integer[]{new Integer(0), new Integer(1),
                    new Integer(2), new Integer(3), new Integer(4), new Integer(5),
                    new Integer(6), new Integer(7)});

                pp.addGRID(gridInfo);

            } catch (Exception e) {
                throw e;
            }
            pp.endGroup();
        }
        pp.newLine();
        pp.newLine();
        pp.addBlankLine(1);
        pp.setTEXT("** DISCLAIMER **", 1);
        pp.addBlankLine(1);
        pp.setTEXT(" THIS IS AN AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY", 1);
        pp.addBlankLine(1);
        pp.setTEXT("** END OF  AUDIT REPORT **", 1);
        return;
    }

    /**
     * Treats the host value as an amount whose last two digits are decimals, then formats it with
     * the shared pattern. For example, "123456" becomes "1234.56" and prints as "1,234.56". Text
     * that parseDouble rejects throws NumberFormatException to the calling print method.
     */
    private String formatToCurrency(String value) {
        String formatted = insertDecimalPoint(value);

        double formatValue = Double.parseDouble(formatted);

        return formatter.format(formatValue);

    }

    /**
     * For three or more characters, a dot is inserted before the last two, so "12345" becomes
     * "123.45". Two characters become "0." followed by both, so "12" becomes "0.12". One character
     * becomes "0.0" followed by it, so "5" becomes "0.05".
     */
    private String insertDecimalPoint(String value) {

        int len = value.length();

        if (len >= 3) {
            StringBuffer valueSB = new StringBuffer(value);
            valueSB.insert(len - 2, '.');

            return valueSB.toString();

        } else {

            StringBuffer valueSB = new StringBuffer("    ");

            if (len == 2) {
                valueSB.setCharAt(0, '0');
                valueSB.setCharAt(1, '.');
                valueSB.setCharAt(2, value.charAt(0));
                valueSB.setCharAt(3, value.charAt(1));

            } else if (len == 1) {

                valueSB.setCharAt(0, '0');
                valueSB.setCharAt(1, '.');
                valueSB.setCharAt(2, '0');
                valueSB.setCharAt(3, value.charAt(0));

            }

            return valueSB.toString();

        }

    }

    /**
     * First page of the report. It sets the title and orientation but adds no page break, so it
     * must be the first section appended. It prints the common header group, then the details
     * fields parsed by extractOperatorDetailsAudit. The disclaimer closes the page.
     */
    public void printAudits() throws Exception {
        int ret = 0;
        pp.setOrientation(1);
        pp.setTITLE("SELF SERVICE ADMINISTRATION AUDIT REPORT");

        pp.addBlankLine(1);
        pp.setFontSize(26);
        pp.setTEXT("******  OPERATOR DETAILS AUDIT *******", 1);
        pp.newLine();

        pp.addBlankLine(1);
        pp.addBlankLine(1);
        pp.setFontSize(7);
        pp.setCaptionFontStyle(1);
        pp.addBlankLine(1);
        pp.startGroup();
        pp.newLine();
        pp.addParam("User ID:", SBUser.getUser());
        pp.addParam("Administrator Operator ID:", SBUser.getOperID() + " - " + administratorName);
        pp.newLine();
        pp.addParam("Log Date:", getDateYYYYMMDD(Calendar.getInstance().getTime()));
        pp.newLine();
        pp.addParam("Operator ID:", operatorDetails.getOperatorCode());
        pp.addParam("Operator Name:", operatorDetails.getOperatorName());
        pp.newLine();
        pp.endGroup();

        pp.addBlankLine(1);
        pp.addBlankLine(1);
        pp.startGroup();
        pp.newLine();

        pp.addParam("Log Action:", logAction);
        pp.newLine();
        pp.addParam("Log Time:", logTime);

        pp.newLine();

        pp.addParam("Identity Number:", identificationNumber);

        pp.newLine();

        // Phone numbers are shown as "(country) number" or "(country) area number". Empty parts
        // still leave their brackets and spaces.
        pp.addParam("Cell Number:", "(" + operatorCellCountryCode + ") " + operatorCellNo);

        pp.newLine();

        pp.addParam("Contact Number:", ("(" + operatorOfficeContryCode + ") " + operatorOfficeAreaCode + " " + operatorOfficePhone));

        pp.newLine();

        pp.addParam("Alternate Contact Number:", ("(" + altenativeContactCountryCode + ") " + alternativeContactAreaCode + " " + alternativeContactPhone));

        pp.newLine();

        pp.addParam("Email Address:", operatorEmail);

        pp.newLine();

        // Address lines are joined with a comma and two spaces even when they are blank, so three
        // empty lines print as ",  ,  ".
        pp.addParam("Business Address:", operatorBusAddressLine1 + ",  " + operatorBusAddressLine2
                + ",  " + operatorBusAddressLine3);

        pp.newLine();

        pp.addParam("Postal Code :", operatorBusAddPostalCode);

        pp.newLine();
        pp.newLine();

        pp.addParam("Residential  Address:", operatorResAddressLine1 + ", "
                + operatorResAddressLine2 + ",  " + operatorResAddressLine3);

        pp.newLine();

        pp.addParam("Postal Code :", operatorResAddPostalCode);

        pp.newLine();
        pp.endGroup();
        pp.newLine();
        pp.addBlankLine(1);
        pp.setTEXT("** DISCLAIMER **", 1);
        pp.addBlankLine(1);
        pp.setTEXT(" THIS IS AN  AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);
        pp.addBlankLine(1);
        pp.setTEXT("** END OF  AUDIT REPORT **", 1);

        return;
    }

    /**
     * Appends the token order page. When no token was ordered, it prints a reassignment notice;
     * otherwise it prints the recipient details parsed by extractTokenOrderDetailsAudit. Each
     * branch appends its own disclaimer.
     */
    public void printTokenOrderAudits() throws Exception {
        int ret = 0;
        if (noTokenOrdered) {
            pp.addPageBreak();
            pp.setOrientation(1);
            pp.setFontSize(26);

            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.setTEXT("******  TOKEN ORDER  DETAILS AUDIT *******", 1);
            pp.newLine();
            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.setFontSize(7);
            pp.setCaptionFontStyle(1);
            pp.setTEXT(" NO TOKEN WAS ORDERED FOR THIS OPERATOR. OPERATOR TO GET TOKEN REASSIGNED", 1);

            pp.newLine();
            pp.addBlankLine(1);

            pp.setTEXT("** DISCLAIMER **", 1);
            pp.addBlankLine(1);
            pp.setTEXT(" THIS IS AN  AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);
            pp.addBlankLine(1);
            pp.setTEXT("** END OF  AUDIT REPORT **", 1);

        } else {
            pp.addPageBreak();
            pp.setOrientation(1);
            pp.addBlankLine(1);
            pp.setFontSize(26);
            pp.setTEXT("******  TOKEN ORDER  DETAILS AUDIT *******", 1);

            pp.newLine();
            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.setFontSize(7);
            pp.setCaptionFontStyle(1);
            pp.addBlankLine(1);
            pp.startGroup();
            pp.newLine();
            pp.addParam("User ID:", SBUser.getUser());
            pp.addParam("Administrator Operator ID:", SBUser.getOperID() + " - " + administratorName);
            pp.newLine();
            pp.addParam("Log Date:", getDateYYYYMMDD(Calendar.getInstance().getTime()));
            pp.addParam("Operator ID:", operatorDetails.getOperatorCode());
            pp.addParam("Operator Name:", operatorDetails.getOperatorName());
            pp.newLine();
            pp.endGroup();
            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.startGroup();
            // logAction and logTime were overwritten by the token order parse, so these show the
            // token log values.
            pp.addParam("Log Action:", logAction);
            pp.newLine();
            pp.addParam("Log Time:", logTime);
            pp.newLine();
            pp.addParam("Recipient:", dpName);
            pp.newLine();
            pp.addParam("Recipient Identity Number:", dpID);
            pp.newLine();
            pp.addParam("Cell Number:", dpCellNum);
            pp.newLine();
            pp.addParam("Contact Number:", dpOfficeNum);
            pp.newLine();
            pp.addParam("Alternate Contact Number:", dpALtPhoneNumb);
            pp.newLine();
            pp.addParam("Email Address:", dpEmail);
            pp.newLine();

            pp.addParam("Recipient Delviery Address:", dpAddress1 + ",  " + dpAddress2 + ",  " + dpAddress3);
            pp.newLine();
            pp.addParam("Postal Code :", dpPostalCode);

            pp.newLine();
            pp.endGroup();
            pp.newLine();
            pp.newLine();
            pp.addBlankLine(1);
            pp.setTEXT("** DISCLAIMER **", 1);
            pp.addBlankLine(1);
            pp.setTEXT(" THIS IS AN  AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);
            pp.addBlankLine(1);
            pp.setTEXT("** END OF AUDIT REPORT **", 1);

        }
        return;
    }

    /**
     * Appends the operator profile link page. The data branch sets no orientation, so it keeps
     * whatever orientation was last set. Each branch appends its own disclaimer.
     */
    public void printUserLinkAudit() throws Exception {
        int ret = 0;
        if (noUserLinkData) {
            pp.addPageBreak();
            pp.setOrientation(1);
            pp.setFontSize(26);

            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.setTEXT("******  OPERATOR PROFILE LINK  AUDIT LOG *******", 1);
            pp.newLine();
            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.setFontSize(7);
            pp.setCaptionFontStyle(1);
            pp.setTEXT("NO DATA CHANGE AVAILABLE FOR DISPLAY", 1);
            pp.newLine();
            pp.addBlankLine(1);
            pp.setTEXT("** DISCLAIMER **", 1);
            pp.addBlankLine(1);
            pp.setTEXT(" THIS IS AN  AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);
            pp.addBlankLine(1);
            pp.setTEXT("** END OF AUDIT REPORT **", 1);

        } else {
            pp.addPageBreak();

            pp.setFontSize(26);
            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.setTEXT("****** OPERATOR PROFILE LINK  AUDIT ******", 1);

            pp.setFontSize(7);

            pp.addBlankLine(1);

            pp.startGroup();
            pp.newLine();

            pp.addParam("User ID:", SBUser.getUser());
            pp.addParam("Administrator Operator ID:", SBUser.getOperID() + " - " + administratorName);
            pp.newLine();

            pp.addParam("Log Date:", getDateYYYYMMDD(Calendar.getInstance().getTime()));
            pp.addParam("Operator ID:", operatorDetails.getOperatorCode());
            pp.addParam("Operator Name:", operatorDetails.getOperatorName());

            pp.endGroup();
            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.startGroup();

            try {
                SBTableDataSet sbTableDataSet = new SBTableDataSet();
                sbTableDataSet.setColumns(new Column[]{new Column("Log Action", "Log Action", 16), new Column("Log Time", "Log Time", 16), new Column("Administrator", "Administrator", 16),
                    new Column("User ID", "User ID", 16), new Column("Operator ID", "OerpatorID", 16), new Column("Operator Linked", "Operator Linked", 16)});

                sbTableDataSet.open();

                int rowidx = 1;
                int colidx = 0;
                sbTableDataSet.open();

                for (Iterator i = userLink.iterator(); i.hasNext(); rowidx++) {
                    Vector row = (Vector) i.next();
                    sbTableDataSet.insertRow(false);
                    // Grid columns come from row positions 0, 1, 2, 4, 5 and 6.
                    sbTableDataSet.setString(colidx++, (String) row.get(0));
                    sbTableDataSet.setString(colidx++, (String) row.get(1));
                    sbTableDataSet.setString(colidx++, (String) row.get(2));
                    sbTableDataSet.setString(colidx++, (String) row.get(4));
                    sbTableDataSet.setString(colidx++, (String) row.get(5));
                    sbTableDataSet.setString(colidx++, (String) row.get(6));
                    colidx = 0;
                }

                GridControl gridControl = new GridControl();
                gridControl.setDataSet(sbTableDataSet);

                GridInfo gridInfo = new GridInfo(gridControl);
                gridInfo.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2),
                    new Integer(3), new Integer(4), new Integer(5), new Integer(6), new Integer(7), new Integer(8)});

                pp.addGRID(gridInfo);

            } catch (Exception e) {
                throw e;
            }
            pp.endGroup();

            pp.newLine();
            pp.newLine();
            pp.addBlankLine(1);
            pp.setTEXT("** DISCLAIMER **", 1);
            pp.addBlankLine(1);
            pp.setTEXT(" THIS IS AN AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY", 1);
            pp.addBlankLine(1);
            pp.setTEXT("** END OF  AUDIT REPORT **", 1);
        }

        return;
    }

    /**
     * Appends the roles page. Unlike the other headers, this one has no Log Date line, and it ends
     * with one shared disclaimer after the if.
     */
    public void printRoleAudit() throws Exception {
        int ret = 0;
        if (noDataRole) {
            pp.addPageBreak();
            pp.setOrientation(1);
            pp.setFontSize(26);

            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.setTEXT("****** OPERATOR ROLES AUDIT LOG *******", 1);
            pp.newLine();
            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.setFontSize(7);
            pp.setCaptionFontStyle(1);
            pp.setTEXT("NO DATA CHANGE AVAILABLE FOR DISPLAY", 1);
            pp.newLine();
        } else {
            pp.addPageBreak();

            pp.setFontSize(26);
            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.setTEXT("****** OPERATOR ROLES AUDIT LOG *******", 1);

            pp.setFontSize(7);

            pp.addBlankLine(1);

            pp.startGroup();
            pp.newLine();

            pp.addParam("User ID:", SBUser.getUser());
            pp.addParam("Administrator Operator ID:", SBUser.getOperID() + " - " + administratorName);
            pp.newLine();


            pp.addParam("Operator ID:", operatorDetails.getOperatorCode());
            pp.addParam("Operator Name:", operatorDetails.getOperatorName());

            pp.endGroup();
            pp.addBlankLine(1);
            pp.addBlankLine(1);
            pp.startGroup();
            try {
                SBTableDataSet sbTableDataSet = new SBTableDataSet();
                sbTableDataSet.setColumns(new Column[]{new Column("Log Action", "Log Action", 16), new Column("Log Time", "Log Time", 16), new Column("Administrator", "Administrator", 16),
                    new Column("Role", "Roles", 16), new Column("Date Started", "Date Started", 16), new Column("Date End", "Date End", 16)});

                sbTableDataSet.open();

                int rowidx = 1;
                int colidx = 0;
                sbTableDataSet.open();
                for (Iterator i = roleLink.iterator(); i.hasNext(); rowidx++) {
                    Vector row = (Vector) i.next();
                    sbTableDataSet.insertRow(false);
                    // Grid columns come from row positions 0, 1, 2, 6, 7 and 8, which are the
                    // role, end date and start date fields kept by extractOperatorRoleFields.
                    sbTableDataSet.setString(colidx++, (String) row.get(0));
                    sbTableDataSet.setString(colidx++, (String) row.get(1));
                    sbTableDataSet.setString(colidx++, (String) row.get(2));
                    sbTableDataSet.setString(colidx++, (String) row.get(6));
                    sbTableDataSet.setString(colidx++, (String) row.get(7));
                    sbTableDataSet.setString(colidx++, (String) row.get(8));
                    colidx = 0;
                }

                GridControl gridControl = new GridControl();
                gridControl.setDataSet(sbTableDataSet);

                GridInfo gridInfo = new GridInfo(gridControl);
                gridInfo.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2),
                    new Integer(3), new Integer(4), new Integer(5), new Integer(6), new Integer(7), new Integer(8)});

                pp.addGRID(gridInfo);

            } catch (Exception e) {
                throw e;
            }
            pp.endGroup();




        }

        pp.newLine();
        pp.newLine();
        pp.addBlankLine(1);
        pp.setTEXT("** DISCLAIMER **", 1);
        pp.addBlankLine(1);
        pp.setTEXT(" THIS IS AN AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY", 1);
        pp.addBlankLine(1);
        pp.setTEXT("** END OF  AUDIT REPORT **", 1);

        return;
    }

    /**
     * Formats the date as eight digits, year then month then day, with no separators, in the
     * default time zone. Each section header passes the current time to produce its Log Date.
     */
    private String getDateYYYYMMDD(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

        return dateFormat.format(date);
    }
}
