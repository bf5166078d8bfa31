/*
 * Fetches an interim audit reprint for one batch from the server, then either prints it as an HTML
 * report or, for host requests, only confirms that the request went out. The constructor sets the
 * section flag, builds the column definitions and stores the batch reference and sub module. It
 * then dispatches on the sub module code to a fetch method, which first picks the columns of one
 * of two table datasets. Each fetch method sends a header request and reads the reply fields in a
 * fixed order into instance fields. It then sends a transactions request that fills the dataset
 * and, for SSVS, SDPS, BEFT and NAEDO, hands the dataset and two total-storing callbacks to
 * sumRTGSTotals. printReport finally turns those fields, the dataset and the totals into the
 * report.
 */
package za.co.quabero.applications;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;

import java.math.BigDecimal;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * One instance serves one batch: the constructor does all fetching and printing, and the instance
 * fields carry data from the fetch methods to printReport.
 */
public class InterimAuditReprint implements SBConstants, RTGSTotals {

    private String statusCode;
    /**
     * Batch reference sent as INTERNAL-REF, formatted by SBUtils.formatString(internalRef, 1, 10),
     * in every request, and printed as Reference in the report header.
     */
    private String internalRef;
    /**
     * Sub module code that selects the fetch method, dataset columns, message ids and report
     * sections. getInterimAuditReprint compares SSVS, DATE, SDPS and BEFT case-sensitively but
     * NAED ignoring case.
     */
    private String subSystem;
    /**
     * Section flag: 'C' gives the payments title, the Creditor Code caption and the RTGS/RTC
     * footer; 'D' gives the To Account caption and the collection notice. Any other char falls to
     * Debtor Code, From Account No and the collections title.
     */
    private char debOrCred;
    /**
     * Header strings filled by the fetch methods in the server's reply order, many of which
     * printReport prints. Which ones are set depends on the sub module: sLogUser only by SSVS and
     * SDPS, sContraText only by DATED and SDPS.
     */
    private String sCustomerNo;
    private String sUserName;
    private String sSubSystem;
    private String sActionDate;
    private String sLogUser;
    private String sOperID;
    private String sLogTime;
    private String sDrCrInd;
    private String sStatus;
    private String sStatusDesc;
    private String sBatchDesc;
    private String sContraText;
    private String sContraAccnt;
    private String sTransErrFreeTotal;
    private String sTransTotal;
    private String sTransErrTotal;
    private Double   maskAmt            = new Double(0);
    /**
     * Starts as a single space because getIAReportBEFT discards the slot it would come from, so
     * BEFT and NAEDO reports print this value as the hash total.
     */
    private String sHashTotal        = " ";
    /**
     * B2B flag: setColumnsSSVS compares it with Y ignoring case, while printReport compares it
     * with Y exactly when choosing SSVS column widths and printed columns.
     */
    private String b2bInd;
    private String trackingCode;
    /**
     * NAEDO code read only from the BEFT/NAEDO header reply and printed in the report header only
     * for the NAED sub module.
     */
    private String naedoCode;
    /**
     * Read only by getIAReportBEFT and printed, trimmed, in the footer only for NAED; for other
     * sub modules these stay null and are never read.
     */
    private String branchNo;
    private String strAccType;
    private String strAccName;
    /**
     * Grids that wrap the datasets; setColumnsSSVS and setColumnsSDPSDATED bind each one, and
     * printReport builds its GridInfo from the bound grid.
     */
    private SBGridControl grcInterimAuditSSVS = new SBGridControl();
    private SBGridControl grcInterimAuditSDPSDATED = new SBGridControl();
    /**
     * Shared column objects: each setColumns call picks a subset in its own order, and
     * printReport's printColumns numbers are read as positions in whichever array was set.
     */
    private Column colSubBatchNo = new Column();
    private Column colTransferNo = new Column();
    private Column colAccountNo = new Column();
    private Column colBranchNo = new Column();
    private Column colAccountName = new Column();
    private Column colStatRef = new Column();
    private Column colTransferAmount = new Column();
    private Column colStatusDescr = new Column();
    private Column colStatusCode = new Column();
    private Column colDebitCredit = new Column();
    private Column colDebitCode = new Column();
    private Column colContraAccountNo = new Column();
    private Column colEftSequence = new Column();
    private Column colRTGS = new Column();
    private Column colTrackingCode = new Column();
    private Column colAccType = new Column();
    /**
     * Pay Alert column, appended last only for SSVS batches that are not B2B and for SDPS credit
     * batches.
     */
    Column colPayAlert = new Column();
    /**
     * The SSVS dataset is used only for SSVS; the second dataset serves DATED, SDPS, BEFT and
     * NAEDO alike, with columns chosen per sub module.
     */
    private SBTableDataSet tdsInterimAuditSSVS = new SBTableDataSet();
    private SBTableDataSet tdsInterimAuditSDPSDATED = new SBTableDataSet();
    //------- SUB MODULES ---------
    private static final String SUB_SSVS = "SSVS";
    /**
     * The DATED sub module is selected by the four-character code DATE, matched case-sensitively.
     */
    private static final String SUB_DATED = "DATE";
    private static final String SUB_SDPS = "SDPS";
    private static final String SUB_BEFT = "BEFT";
    /**
     * NAED is the only sub module code that every check here compares ignoring case.
     */
    private static final String SUB_NAEDO = "NAED";
    /**
     * Return codes of the fetch methods. NO_DATA means the server's error text was exactly "No
     * data", STATUS_ERROR covers any other error, and getIAReportBEFT returns STATUS_ERROR for
     * every error.
     */
    static final int NO_DATA = 1;
    static final int STATUS_ERROR = -1;
    static final int SUCCESSFUL = 0;
    /**
     * RTGS and RTC counts and amounts, split into processed and rejected. They stay at zero until
     * a sumRTGSTotals callback or totalCompleted assigns them, and printReport prints them only
     * for credit batches.
     */
    private BigDecimal RTGSAmountProc = new BigDecimal(0);
    private int RTGSTotalProc = 0;
    private BigDecimal RTGSAmountRej = new BigDecimal(0);
    private int RTGSTotalRej = 0;
    private BigDecimal RTCAmountProc = new BigDecimal(0);
    private int RTCTotalProc = 0;
    private BigDecimal RTCAmountRej = new BigDecimal(0);
    private int RTCTotalRej = 0;
    /**
     * When true, the header request carries HOST=Y (SDPS adds HOST only in this case), each fetch
     * returns right after a successful header reply without reading fields or requesting
     * transactions, and the constructor shows a confirmation instead of printing.
     */
    private boolean host = false;

    /**
     * Order matters: debOrCred must be set before init, which reads it for captions, and
     * subSystem, b2bInd and host before getInterimAuditReprint, whose setup reads them. Any
     * exception, such as a NullPointerException from a null sub module code, is caught and only
     * its stack trace printed, so the caller gets an object either way.
     */
    public InterimAuditReprint(String sCode, String sRef, String sSubSystem, char section, String b2bInd, boolean host) {
        try {
            debOrCred = section;
            init();
            statusCode = sCode;
            internalRef = sRef;
            // The parameter sSubSystem shadows the field of the same name. Only subSystem receives
            // it; the field sSubSystem is filled later from the SSVS header reply.
            subSystem = sSubSystem;
            this.b2bInd = b2bInd;
            this.host = host;
            // SUCCESSFUL leads to the host confirmation or to printing. NO_DATA and STATUS_ERROR
            // end the work here, because the fetch method has already shown the server error.
            int rc = getInterimAuditReprint(subSystem);
            if (host) {
                if (rc == SUCCESSFUL) {
                    MessageBox.information(new JFrame(), "       HTH Audit Request Sent     ");
                }
            } else {
                if (rc == SUCCESSFUL) {
                    printReport();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //This method sets all columns for the required grid controls
    private void init() throws Exception {
        // For the integer columns Sub Batch No, Trans No, Acc No / CDI and Branch No, each zero
        // display mask has as many digits as the column width, e.g. Trans No has mask 00000000 and
        // width 8.
        colSubBatchNo.setDataType(com.borland.dx.dataset.Variant.INT);
        colSubBatchNo.setColumnName("Sub Batch No");
        colSubBatchNo.setDisplayMask("000");
        colSubBatchNo.setWidth(3);
        colTransferNo.setDataType(com.borland.dx.dataset.Variant.INT);
        colTransferNo.setColumnName("Trans No");
        colTransferNo.setDisplayMask("00000000");
        colTransferNo.setWidth(8);
        colAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
        colAccountNo.setColumnName("Acc No / CDI");
        colAccountNo.setDisplayMask("0000000000000");
        colAccountNo.setWidth(13);
        colBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
        colBranchNo.setColumnName("Branch No");
        colBranchNo.setDisplayMask("000000");
        colBranchNo.setWidth(6);
        colAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
        colAccountName.setColumnName("Account Name");
        colAccountName.setWidth(15);
        colStatRef.setDataType(com.borland.dx.dataset.Variant.STRING);
        colStatRef.setColumnName("Statement Reference");
        colStatRef.setWidth(15);
        colTransferAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
        colTransferAmount.setColumnName("Amount");
        colTransferAmount.setDisplayMask("#,###,###,###,##0.00");
        colTransferAmount.setWidth(15);
        colStatusDescr.setDataType(com.borland.dx.dataset.Variant.STRING);
        colStatusDescr.setColumnName("Status Description");
        colStatusDescr.setWidth(17);
        colStatusCode.setDataType(com.borland.dx.dataset.Variant.STRING);
        colStatusCode.setColumnName("Status Code");
        colStatusCode.setWidth(2);
        colPayAlert.setDataType(com.borland.dx.dataset.Variant.STRING);
        colPayAlert.setColumnName("Pay Alert");
        colPayAlert.setWidth(1);
        colDebitCredit.setDataType(com.borland.dx.dataset.Variant.STRING);
        colDebitCredit.setColumnName("Debit Credit");
        colDebitCredit.setWidth(6);
        colDebitCode.setDataType(com.borland.dx.dataset.Variant.STRING);
        colDebitCode.setColumnName("Debtor Code");
        // This reads debOrCred, which the constructor assigns before calling init. The column name
        // stays Debtor Code, and only the caption switches for credit batches.
        if (debOrCred == 'C') {
            colDebitCode.setCaption("Creditor Code");
        } else {
            colDebitCode.setCaption("Debtor Code");
        }
        colDebitCode.setWidth(16);
        colContraAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
        colContraAccountNo.setColumnName("Contra Account No");
        // This test is on 'D' while the one above is on 'C', so a flag that is neither gets Debtor
        // Code together with From Account No.
        if (debOrCred == 'D') {
            colContraAccountNo.setCaption("To Account No");
        } else {
            colContraAccountNo.setCaption("From Account No");
        }
        colContraAccountNo.setDisplayMask("0000000000000");
        colContraAccountNo.setWidth(15);
        colEftSequence.setDataType(com.borland.dx.dataset.Variant.STRING);
        colEftSequence.setColumnName("EFT Sequence No");
        colEftSequence.setWidth(7);
        colRTGS.setDataType(com.borland.dx.dataset.Variant.STRING);
        colRTGS.setColumnName("RTGS/RTC");
        colRTGS.setWidth(1);
        colTrackingCode.setDataType(com.borland.dx.dataset.Variant.STRING);
        colTrackingCode.setColumnName("Tracking Code");
        colTrackingCode.setWidth(2);
        colAccType.setDataType(com.borland.dx.dataset.Variant.STRING);
        colAccType.setColumnName("Account Type");
        colAccType.setWidth(2);
    }

    /**
     * Gains an interim audit report from the server.
     */
    int getInterimAuditReprint(String sSubSystem) {
        int rc;
        rc = SUCCESSFUL;
        // SSVS uses its own dataset and columns. Every other code first gets the shared dataset's
        // columns and then its own header and transaction messages. A code matching none of the
        // branches sends no request and returns SUCCESSFUL, so the constructor goes on with empty
        // datasets.
        if (sSubSystem.equals(SUB_SSVS)) {
            setColumnsSSVS();
            rc = getIAReportSSVS();
        } else {
            // setColumnsSDPSDATED reads the field subSystem rather than this parameter; the
            // constructor passes that same field, so the two agree.
            setColumnsSDPSDATED();
            if (sSubSystem.equals(SUB_DATED)) {
                rc = getIAReportDated();
            } else if (sSubSystem.equals(SUB_SDPS)) {
                rc = getIAReportSDPS();
            } else if (sSubSystem.equals(SUB_BEFT) || sSubSystem.equalsIgnoreCase(SUB_NAEDO)) {
                rc = getIAReportBEFT();
            }
        }
        return rc;
    }

    //This method sets the columns for the grid view
    void setColumnsSSVS() {
        try {
            // The non-B2B layout adds Pay Alert as a 14th column at position 13. The B2B layout
            // stops at RTGS/RTC, position 12.
            if (!b2bInd.equalsIgnoreCase("Y")) {
                tdsInterimAuditSSVS.setColumns(new Column[]{
                            colSubBatchNo, colTransferNo, colAccountNo, colBranchNo, colAccountName, colStatRef,
                            colTransferAmount, colStatusDescr, colStatusCode, colDebitCredit, colDebitCode,
                            colContraAccountNo, colRTGS, colPayAlert});
            } else {
                tdsInterimAuditSSVS.setColumns(new Column[]{
                            colSubBatchNo, colTransferNo, colAccountNo, colBranchNo, colAccountName, colStatRef,
                            colTransferAmount, colStatusDescr, colStatusCode, colDebitCredit, colDebitCode,
                            colContraAccountNo, colRTGS});
            }
            // The binding must be in place before printReport, which builds its GridInfo from this
            // grid.
            grcInterimAuditSSVS.setDataSet(tdsInterimAuditSSVS);
        } catch (com.borland.dx.dataset.DataSetException e) {
            // The error is only shown; the caller still goes on to fetch and fill the dataset.
            SBException.showError(e);
        }
    }

    //This method sets the columns for the grid view
    void setColumnsSDPSDATED() {
        try {
            // SDPS credit batches gain Pay Alert at position 10. NAEDO inserts Account Type at
            // position 4, shifting later columns by one, and appends Tracking Code at 11. All
            // others stop at Status Code, position 9.
            if (subSystem.equalsIgnoreCase("SDPS") && debOrCred == 'C') {
                tdsInterimAuditSDPSDATED.setColumns(new Column[]{
                            colTransferNo, colEftSequence, colAccountNo, colBranchNo, colAccountName, colTransferAmount,
                            colStatusDescr, colStatRef, colRTGS, colStatusCode, colPayAlert});
            } else if (subSystem.equalsIgnoreCase(SUB_NAEDO)) {
                tdsInterimAuditSDPSDATED.setColumns(new Column[]{
                            colTransferNo, colEftSequence, colAccountNo, colBranchNo, colAccType, colAccountName,
                            colTransferAmount, colStatusDescr, colStatRef, colRTGS, colStatusCode, colTrackingCode});
            } else {
                tdsInterimAuditSDPSDATED.setColumns(new Column[]{
                            colTransferNo, colEftSequence, colAccountNo, colBranchNo, colAccountName, colTransferAmount,
                            colStatusDescr, colStatRef, colRTGS, colStatusCode});
            }
            grcInterimAuditSDPSDATED.setDataSet(tdsInterimAuditSDPSDATED);
        } catch (com.borland.dx.dataset.DataSetException e) {
            SBException.showError(e);
        }
    }

    //This method gets all data required to generate a SSVS interim audit report message.
    int getIAReportSSVS() {
        // Two requests in sequence: the header reply fills the instance fields, then the
        // transactions reply fills tdsInterimAuditSSVS. The second request is sent only if the
        // first succeeded.
        int rc = SUCCESSFUL;
        SBParams message = new SBParams();
        SBData data;
        message.setMessageId("N SSVS INTERIM AUDIT REPRINT HEADER");
        // Every request identifies the user and operator from SBUser, each formatted to five
        // characters.
        message.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        message.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        message.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
        // HOST is sent as Y or N so the server knows whether only a host request is wanted.
        if (host) {
            message.addParam("HOST", SBUtils.formatString("Y", 0, 1));
        } else {
            message.addParam("HOST", SBUtils.formatString("N", 0, 1));
        }
        data = BebSession.getSBOrbClient( message ).getData(message);

        if (!data.hasError()) {
            // A host request needs no header fields or transactions, so it returns SUCCESSFUL
            // right after a good header reply.
            if (host) {
                return rc;
            }
            // nextField consumes the reply in order, so these eleven reads must match the server's
            // SSVS header layout; adding or dropping one shifts every later value into the wrong
            // field.
            sCustomerNo = data.nextField();
            sUserName = data.nextField();
            sSubSystem = data.nextField();
            sActionDate = data.nextField();
            sOperID = data.nextField();
            sLogUser = data.nextField();
            sLogTime = data.nextField();
            sTransErrFreeTotal = data.nextField();
            sTransTotal = data.nextField();
            sTransErrTotal = data.nextField();
            sHashTotal = data.nextField();
        } else {
            // Only the exact text "No data" maps to NO_DATA; either way the error is shown to the
            // user.
            if ("No data".equals(data.getError())) {
                rc = NO_DATA;
            } else {
                rc = STATUS_ERROR;
            }
            SBException.showError(data.getError());
        }
        if (rc == SUCCESSFUL) {
            // The transactions request carries no HOST parameter; it is reached only for non-host
            // requests.
            SBParams message2 = new SBParams();
            SBData data2;
            message2.setMessageId("N SSVS INTERIM AUDIT REPRINT TRANSACTIONS");
            message2.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            message2.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            message2.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
            data2 = BebSession.getSBOrbClient( message2 ).getData(message2);
            if (!data2.hasError()) {
                try {
                    // The dataset is opened before the reply rows are loaded into it.
                    tdsInterimAuditSSVS.open();
                    tdsInterimAuditSSVS.setSBData(data2, true);
                    // Sum up the RTGS Totals
                    new sumRTGSTotals(tdsInterimAuditSSVS, new RTGSTotals() {

                        public void totalCompleted(int rtgsproc, BigDecimal amtProc, int rtgsreject, BigDecimal amtRej) {
                            RTGSTotalProc = rtgsproc;
                            RTGSAmountProc = amtProc;
                            RTGSTotalRej = rtgsreject;
                            RTGSAmountRej = amtRej;
                        }
                    },
                            new RTCTotals() {

                                public void totalCompleted(int rtcproc, BigDecimal amtProc, int rtcreject, BigDecimal amtRej) {
                                    RTCTotalProc = rtcproc;
                                    RTCAmountProc = amtProc;
                                    RTCTotalRej = rtcreject;
                                    RTCAmountRej = amtRej;
                                }
                            });
                } catch (com.borland.dx.dataset.DataSetException e) {
                    SBException.showError(e);
                }
            } else {
                if ("No data".equals(data2.getError())) {
                    rc = NO_DATA;
                } else {
                    rc = STATUS_ERROR;
                }
                SBException.showError(data2.getError());
            }
        }
        return rc;
    }

    //This method gets all data required to generate a DATED interim audit report message.
    int getIAReportDated() {
        // Same two-step flow as SSVS but into the shared dataset. DATED never hands the dataset to
        // sumRTGSTotals, so a credit DATED report prints the zero initial RTGS and RTC totals.
        int rc = SUCCESSFUL;
        SBParams message = new SBParams();
        SBData data, data2;
        message.setMessageId("N DATED INTERIM AUDIT REPRINT HEADER");
        message.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        message.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        message.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
        if (host) {
            message.addParam("HOST", SBUtils.formatString("Y", 0, 1));
        } else {
            message.addParam("HOST", SBUtils.formatString("N", 0, 1));
        }
        data = BebSession.getSBOrbClient( message ).getData(message);
        if (!data.hasError()) {
            if (host) {
                return rc;
            }
            // Fifteen reads in the DATED header order: unlike SSVS, the operator id comes before
            // the log time, and the reply also carries sign, status, contra and batch description.
            sCustomerNo = data.nextField();
            sUserName = data.nextField();
            sOperID = data.nextField();
            sLogTime = data.nextField();
            sActionDate = data.nextField();
            sDrCrInd = data.nextField();
            sStatus = data.nextField();
            sStatusDesc = data.nextField();
            sContraText = data.nextField();
            sContraAccnt = data.nextField();
            sTransErrTotal = data.nextField();
            sTransErrFreeTotal = data.nextField();
            sTransTotal = data.nextField();
            sBatchDesc = data.nextField();
            sHashTotal = data.nextField();
        } else {
            if ("No data".equals(data.getError())) {
                rc = NO_DATA;
            } else {
                rc = STATUS_ERROR;
            }
            SBException.showError(data.getError());
        }
        if (rc == SUCCESSFUL) {
            SBParams message2 = new SBParams();
            // Holds the same user, operator and reference parameters as the header request,
            // without HOST.
            message2.setMessageId("N DATED INTERIM AUDIT REPRINT TRANSACTIONS");
            message2.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            message2.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            message2.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
            data2 = BebSession.getSBOrbClient( message2 ).getData(message2);
            if (!data2.hasError()) {
                try {
                    tdsInterimAuditSDPSDATED.open();
                    // Loading replaces what setColumnsSDPSDATED prepared with the reply's rows
                    // under the columns set for DATED.
                    tdsInterimAuditSDPSDATED.setSBData(data2, true);
                } catch (com.borland.dx.dataset.DataSetException e) {
                    SBException.showError(e);
                }
            } else {
                if ("No data".equals(data2.getError())) {
                    rc = NO_DATA;
                } else {
                    rc = STATUS_ERROR;
                }
                SBException.showError(data2.getError());
            }
        }
        return rc;
    }

    //This method gets all data required to generate a BEFT interim audit report message.
    int getIAReportBEFT() {
        // BEFT and NAED share this method: subSystem picks the message ids, compared ignoring
        // case, so one of the two always matches the codes that getInterimAuditReprint routes
        // here.
        int rc = SUCCESSFUL;
        SBData data, data2;
        SBParams message = new SBParams();
        if (subSystem.equalsIgnoreCase("BEFT")) {
            message.setMessageId("N BATCH HEADER INTERIM AUDIT PRINT FOR BEFT");
        } else if (subSystem.equalsIgnoreCase("NAED")) {
            message.setMessageId("N BATCH HEADER INTERIM AUDIT PRINT FOR NAEDO");
        }
        message.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        message.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        message.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
        if (host) {
            message.addParam("HOST", SBUtils.formatString("Y", 0, 1));
        } else {
            message.addParam("HOST", SBUtils.formatString("N", 0, 1));
        }
        // Both BEFT/NAEDO requests carry EOF=N, which the other sub modules never send.
        message.addParam("EOF", SBUtils.formatString("N", 0, 1));
        data = BebSession.getSBOrbClient( message ).getData(message);
        if (!data.hasError()) {
            if (host) {
                return rc;
            }
            sCustomerNo = data.nextField();
            sUserName = data.nextField();
            sOperID = data.nextField();
            // This slot is read and discarded so that the log time lands in the right field.
            data.nextField();
            sLogTime = data.nextField();
            sActionDate = data.nextField();
            sDrCrInd = data.nextField();
            sStatus = data.nextField();
            sStatusDesc = data.nextField();
            sContraAccnt = data.nextField();
            sTransErrTotal = data.nextField();
            sTransErrFreeTotal = data.nextField();
            sTransTotal = data.nextField();
            sBatchDesc = data.nextField();
            // Also discarded, so sHashTotal keeps its initial single space for BEFT and NAEDO.
            data.nextField();
            // NAEDO code, branch, account type and account name follow; printReport prints them
            // only for NAED.
            naedoCode = data.nextField();
            branchNo = data.nextField();
            strAccType = data.nextField();
            strAccName = data.nextField();
        } else {
            // Unlike the other fetch methods, any error, "No data" included, gives STATUS_ERROR.
            rc = STATUS_ERROR;
            SBException.showError(data.getError());
        }
        if (rc == SUCCESSFUL) {
            SBParams message2 = new SBParams();
            if (subSystem.equalsIgnoreCase("BEFT")) {
                message2.setMessageId("N BATCH TRANS INTERIM AUDIT PRINT FOR BEFT");
            } else if (subSystem.equalsIgnoreCase("NAED")) {
                message2.setMessageId("N BATCH TRANS INTERIM AUDIT PRINT FOR NAEDO");
            }
            message2.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            message2.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            message2.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
            message2.addParam("EOF", SBUtils.formatString("N", 0, 1));
            // EOF=N is sent again on the transactions request.
            data2 = BebSession.getSBOrbClient( message2 ).getData(message2);
            if (!data2.hasError()) {
                try {
                    tdsInterimAuditSDPSDATED.open();
                    tdsInterimAuditSDPSDATED.setSBData(data2, true);
                    // Totals come from the shared dataset, whose columns were set by
                    // setColumnsSDPSDATED for BEFT or NAEDO.
                    new sumRTGSTotals(tdsInterimAuditSDPSDATED, new RTGSTotals() {

                        public void totalCompleted(int rtgsproc, BigDecimal amtProc, int rtgsreject, BigDecimal amtRej) {
                            RTGSTotalProc = rtgsproc;
                            RTGSAmountProc = amtProc;
                            RTGSTotalRej = rtgsreject;
                            RTGSAmountRej = amtRej;
                        }
                    },
                            new RTCTotals() {

                                public void totalCompleted(int rtcproc, BigDecimal amtProc, int rtcreject, BigDecimal amtRej) {
                                    RTCTotalProc = rtcproc;
                                    RTCAmountProc = amtProc;
                                    RTCTotalRej = rtcreject;
                                    RTCAmountRej = amtRej;
                                }
                            });
                } catch (com.borland.dx.dataset.DataSetException e) {
                    SBException.showError(e);
                }
            } else {
                rc = STATUS_ERROR;
                SBException.showError(data2.getError());
            }
        }
        return rc;
    }

    //This method gets all data required to generate a SDPS interim audit report message.
    int getIAReportSDPS() {
        // SDPS follows the same header-then-transactions flow into the shared dataset and, like
        // SSVS, gathers RTGS and RTC totals.
        int rc = SUCCESSFUL;
        SBParams message = new SBParams();
        SBData data, data2;
        message.setMessageId("N SDPS INTERIM AUDIT REPRINT HEADER");
        message.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        message.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        message.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
        // Only a host request carries the flag; the local request keeps its fields.
        if (host) {
            message.addParam("HOST", SBUtils.formatString("Y", 0, 1));
        }
        data = BebSession.getSBOrbClient( message ).getData(message);
        if (!data.hasError()) {
            if (host) {
                return rc;
            }
            // Sixteen reads in SDPS header order: sLogUser comes third, after the user name, and
            // sContraText precedes sContraAccnt.
            sCustomerNo = data.nextField();
            sUserName = data.nextField();
            sLogUser = data.nextField();
            sOperID = data.nextField();
            sLogTime = data.nextField();
            sActionDate = data.nextField();
            sDrCrInd = data.nextField();
            sStatus = data.nextField();
            sStatusDesc = data.nextField();
            sContraText = data.nextField();
            sContraAccnt = data.nextField();
            sTransErrTotal = data.nextField();
            sTransErrFreeTotal = data.nextField();
            sTransTotal = data.nextField();
            sBatchDesc = data.nextField();
            sHashTotal = data.nextField();
        } else {
            if ("No data".equals(data.getError())) {
                rc = NO_DATA;
            } else {
                rc = STATUS_ERROR;
            }
            SBException.showError(data.getError());
        }
        if (rc == SUCCESSFUL) {
            SBParams message2 = new SBParams();
            message2.setMessageId("N SDPS INTERIM AUDIT REPRINT TRANSACTIONS");
            message2.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            message2.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            message2.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
            // Sent only after a successful, non-host header reply, without HOST.
            data2 = BebSession.getSBOrbClient(message2).getData(message2);
            if (!data2.hasError()) {
                try {
                    tdsInterimAuditSDPSDATED.open();
                    tdsInterimAuditSDPSDATED.setSBData(data2, true);
                    // Sum up the RTGS Totals
                    new sumRTGSTotals(tdsInterimAuditSDPSDATED, new RTGSTotals() {

                        public void totalCompleted(int rtgsproc, BigDecimal amtProc, int rtgsreject, BigDecimal amtRej) {
                            RTGSTotalProc = rtgsproc;
                            RTGSAmountProc = amtProc;
                            RTGSTotalRej = rtgsreject;
                            RTGSAmountRej = amtRej;
                        }
                    },
                            new RTCTotals() {

                                public void totalCompleted(int rtcproc, BigDecimal amtProc, int rtcreject, BigDecimal amtRej) {
                                    RTCTotalProc = rtcproc;
                                    RTCAmountProc = amtProc;
                                    RTCTotalRej = rtcreject;
                                    RTCAmountRej = amtRej;
                                }
                            });
                } catch (com.borland.dx.dataset.DataSetException e) {
                    SBException.showError(e);
                }
            } else {
                if ("No data".equals(data2.getError())) {
                    rc = NO_DATA;
                } else {
                    rc = STATUS_ERROR;
                }
                SBException.showError(data2.getError());


            }
        }
        return rc;
    }

    /**
     * Satisfies RTGSTotals for this class with the same assignments as the anonymous callbacks.
     * The fetch methods hand sumRTGSTotals their own callback objects, not this instance.
     */
    public void totalCompleted(int rtgsproc, BigDecimal amtProc, int rtgsreject, BigDecimal amtRej) {
        RTGSTotalProc = rtgsproc;
        RTGSAmountProc = amtProc;
        RTGSTotalRej = rtgsreject;
        RTGSAmountRej = amtRej;
    }

    /**
     * Prints the interim audit report.
     */
    public void printReport() {
        // The constructor calls this only after a successful non-host fetch. It reads the header
        // strings, the filled dataset and the totals those methods left behind.
        try {
            // PRINT HTML
            char bullet = 32;

            HtmlPrintParams htmlParams = new HtmlPrintParams();
            htmlParams.setOrientation(0);
            // Only 'C' gets the payments title; 'D' and any other flag get the collections title.
            if (debOrCred == 'C') {
                htmlParams.setTITLE("REPRINT CUSTOMER PAYMENTS INTERIM AUDIT REPORT");
            } else {
                htmlParams.setTITLE("REPRINT CUSTOMER COLLECTIONS INTERIM AUDIT REPORT");
            }
            htmlParams.setCaptionDelim(":");
            htmlParams.startGroup();
            // The user id and name come from SBUser, not from the header reply fields sUserName or
            // sOperID.
            htmlParams.addParam(bullet + "  Customer no", SBUtils.formatString(sCustomerNo, 1, 9));
            htmlParams.newLine();
            htmlParams.addParam(bullet + "  User id", SBUser.getUser());
            htmlParams.newLine();
            htmlParams.addParam(bullet + "  User Name", SBUtils.formatString(SBUser.getUserName(), 0, 20));
            htmlParams.newLine();
            htmlParams.addParam(bullet + "  Sub Module", subSystem);
            // The NAEDO code is added only for the NAED sub module, matched ignoring case.
            if (subSystem.equalsIgnoreCase(SUB_NAEDO)) {
                htmlParams.addParam(bullet + "  NAEDO Code", naedoCode);
            }
            htmlParams.addParam("Reference", internalRef);
            // SSVS fills no batch description, so an empty caption and value pair takes the
            // Description slot.
            if (subSystem.equals(SUB_SSVS)) {
                htmlParams.addParam("", "");
            } else {
                htmlParams.addParam("Description", sBatchDesc);
            }
            htmlParams.newLine();
            htmlParams.addParam(bullet + "  Capturing operator id", sOperID);
            // The action date is shown through the mask 0000/00/00, which puts slashes after the
            // fourth and sixth digits.
            htmlParams.addParam(bullet + "  Action Date", SBUtils.displayStringMask(sActionDate, "0000/00/00"));
            htmlParams.addParam("Time", sLogTime);
            htmlParams.newLine();
            htmlParams.endGroup();
            htmlParams.addBlankLine(1);
            htmlParams.drawLine();

            if (subSystem.equals(SUB_SSVS)) {

                // An empty dataset adds no grid; the header and footer are printed regardless.
                if (!tdsInterimAuditSSVS.isEmpty()) {
                    try {
                        tdsInterimAuditSSVS.first();
                        DataRow row = new DataRow(tdsInterimAuditSSVS);
                        tdsInterimAuditSSVS.getDataRow(row);
                        // Add grid
                        GridInfo grdSSVS = new GridInfo(grcInterimAuditSSVS);
                        // B2B batches get nine widths, matching the nine positions printed below
                        // (0, 1, 4, 5, 6, 7, 10, 11, 12): Sub Batch No, Trans No, Account Name,
                        // Statement Reference, Amount, Status Description, Debtor Code, Contra
                        // Account No and RTGS/RTC.
                        if (b2bInd.equals("Y")) {
                            // Column widths
                            grdSSVS.addColWidth(1);
                            grdSSVS.addColWidth(4);
                            grdSSVS.addColWidth(19);
                            grdSSVS.addColWidth(15);
                            grdSSVS.addColWidth(14);
                            grdSSVS.addColWidth(20);
                            grdSSVS.addColWidth(13);
                            grdSSVS.addColWidth(13);
                            grdSSVS.addColWidth(4);
                        } else {
                            // Column widths
                            grdSSVS.addColWidth(1);
                            grdSSVS.addColWidth(4);
                            grdSSVS.addColWidth(13);
                            grdSSVS.addColWidth(3);
                            grdSSVS.addColWidth(19);
                            grdSSVS.addColWidth(15);
                            grdSSVS.addColWidth(14);
                            grdSSVS.addColWidth(20);
                            grdSSVS.addColWidth(13);
                            grdSSVS.addColWidth(13);
                            grdSSVS.addColWidth(4);
                        }
                        // Credit batches choose their columns by B2B flag and sub module; debit
                        // batches use one fixed set below.
                        if (debOrCred == 'C') {
                            if (b2bInd.equals("Y")) {
                                if (subSystem.equalsIgnoreCase(SUB_SDPS)) {
                                    grdSSVS.printColumns( new Integer[] { new Integer(0), new Integer(1), new Integer( 4 ),
                                                                          new Integer(5), new Integer( 6 ), new Integer( 7 ),
                                                                          new Integer( 10 ), new Integer( 11 ), new Integer( 12 ),
                                                                          new Integer( 13 ) } );
                                } else {
                                    grdSSVS.printColumns( new Integer[] { new Integer(0), new Integer(1), new Integer( 4 ),
                                                                          new Integer(5), new Integer( 6 ), new Integer( 7 ),
                                                                          new Integer( 10 ), new Integer( 11 ), new Integer( 12) } );

                                }
                            } else if (subSystem.equalsIgnoreCase(SUB_SSVS) || subSystem.equalsIgnoreCase(SUB_SDPS)) {
                                grdSSVS.printColumns( new Integer[] { new Integer(0), new Integer(1), new Integer( 2 ),
                                                                      new Integer(3), new Integer( 4 ), new Integer( 5 ),
                                                                      new Integer( 6 ), new Integer( 7 ), new Integer( 10 ),
                                                                      new Integer( 11 ), new Integer( 12 ), new Integer( 13 ) } );

                            } else {
                                grdSSVS.printColumns( new Integer[] { new Integer(0), new Integer(1), new Integer( 2 ),
                                                                      new Integer(3), new Integer( 4 ), new Integer( 5 ),
                                                                      new Integer( 6 ), new Integer( 7 ), new Integer( 10 ),
                                                                      new Integer( 11 ), new Integer( 12 )} );
                            }
                        } else {
                            // Debit batches print positions 0 to 7, then 10 and 11, leaving out
                            // Status Code and Debit Credit at 8 and 9.
                            grdSSVS.printColumns( new Integer[] { new Integer(0), new Integer(1), new Integer( 2 ),
                                                                  new Integer(3), new Integer( 4 ), new Integer( 5 ),
                                                                  new Integer( 6 ), new Integer( 7 ), new Integer( 10 ),
                                                                  new Integer( 11 ) } );

                        }
                        htmlParams.addGRID(grdSSVS);
                    } catch (com.borland.dx.dataset.DataSetException e) {
                        SBException.showError(e);
                    }
                }
            } //DATED and variants of DATED
            else {
                // This branch serves DATED, SDPS, BEFT and NAEDO, whose columns
                // setColumnsSDPSDATED chose.
                if (!tdsInterimAuditSDPSDATED.isEmpty()) {

                    GridInfo grdSDPSDated = new GridInfo(grcInterimAuditSDPSDATED);

                    // Colwidths
                    grdSDPSDated.addColWidth(4);
                    grdSDPSDated.addColWidth(7);
                    grdSDPSDated.addColWidth(13);
                    grdSDPSDated.addColWidth(6);
                    grdSDPSDated.addColWidth(26);
                    grdSDPSDated.addColWidth(15);
                    grdSDPSDated.addColWidth(30);
                    grdSDPSDated.addColWidth(15);
                    grdSDPSDated.addColWidth(4);
                    if (debOrCred == 'C') {
                        if (subSystem.equalsIgnoreCase(SUB_SSVS) || subSystem.equalsIgnoreCase(SUB_SDPS)) {
                            // For SDPS credit batches, positions 0 to 8 and 10 print Pay Alert
                            // while leaving out Status Code at 9.
                            grdSDPSDated.printColumns( new Integer[] { new Integer(0), new Integer(1), new Integer( 2 ),
                                                                       new Integer(3), new Integer( 4 ), new Integer( 5 ),
                                                                       new Integer( 6 ), new Integer( 7 ), new Integer( 8 ),
                                                                       new Integer( 10 ) } );
                        } else {
                            // Other credit batches print positions 0 to 8. For DATED and BEFT that
                            // ends at RTGS/RTC; for NAEDO, where Account Type sits at 4, it ends
                            // at Statement Reference.
                            grdSDPSDated.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2),
                                        new Integer(3), new Integer(4), new Integer(5), new Integer(6),
                                        new Integer(7), new Integer(8)});
                        }
                    } else {
                        // Debit order places 8 and 11 before 6 and 7. For NAEDO that prints
                        // Statement Reference and Tracking Code before Amount and Status
                        // Description.
                        grdSDPSDated.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2),
                                    new Integer(3), new Integer(4), new Integer(5), new Integer(8),
                                    new Integer(11), new Integer(6), new Integer(7)});
                    }
                    htmlParams.addGRID(grdSDPSDated);
                }
            }
            htmlParams.addBlankLine(1);
            htmlParams.startGroup();
            // These totals come from the header reply; a null value here would throw a
            // NullPointerException, which the catch below does not handle and which reaches the
            // constructor's catch.
            htmlParams.addParam(bullet + "  Batch total", sTransTotal.trim());
            htmlParams.newLine();
            // Branch, account type and account name appear only for NAED, the only sub module
            // whose fetch fills them.
            if (subSystem.equalsIgnoreCase(SUB_NAEDO)) {
                htmlParams.addParam(bullet + "  Branch No", branchNo.trim());
                htmlParams.newLine();
                htmlParams.addParam(bullet + "  Account Type", strAccType.trim());
                htmlParams.newLine();
                htmlParams.addParam(bullet + "  Account Name", strAccName.trim());
                htmlParams.newLine();
            }
            htmlParams.addParam(bullet + "  Total of error free detail records", sTransErrFreeTotal.trim());
            htmlParams.newLine();
            htmlParams.addParam(bullet + "  Total of error detail records", sTransErrTotal.trim());
            htmlParams.newLine();
            // The contra account is skipped for SSVS, which never reads it, and when it is null.
            // The D flag labels it To Account no and any other flag From Account no.
            if (!subSystem.equals(SUB_SSVS) && sContraAccnt != null) {
                if (debOrCred == 'D') {
                    htmlParams.addParam(bullet + "  To Account no", SBUtils.displayStringMask(sContraAccnt.trim(), "0000000000000"));
                } else {
                    htmlParams.addParam(bullet + "  From Account no", SBUtils.displayStringMask(sContraAccnt.trim(), "0000000000000"));
                }


                htmlParams.newLine();
            }
            // Each BigDecimal goes through its string form into a Double for displayDecimalMask.
            // E.g. 1234.5 becomes "1234.5", then 1234.5, shown with the mask's grouping commas and
            // two decimals.
            if (debOrCred == 'C') {
                String str1Str = RTGSAmountProc.toString();
                Double amount = new Double(str1Str);
                htmlParams.addParam(bullet + "  Total RTGS Processed ", Integer.toString(RTGSTotalProc).trim());
                htmlParams.addParam(bullet + "  Amount:", SBUtils.displayDecimalMask(amount, "#,###,###,###,##0.00"));
                htmlParams.newLine();
                str1Str = RTCAmountProc.toString();
                amount = new Double(str1Str);
                htmlParams.addParam(bullet + "  Total RTC Processed ", Integer.toString(RTCTotalProc).trim());
                htmlParams.addParam(bullet + "  Amount:", SBUtils.displayDecimalMask(amount, "#,###,###,###,##0.00"));
                htmlParams.newLine();
                amount = Double.valueOf(RTGSAmountRej.toString());
                htmlParams.addParam(bullet + "  Total RTGS Rejected ", Integer.toString(RTGSTotalRej).trim());
                htmlParams.addParam(bullet + "  Amount:", SBUtils.displayDecimalMask(amount, "#,###,###,###,##0.00"));
                htmlParams.newLine();
                amount = Double.valueOf(RTCAmountRej.toString());
                htmlParams.addParam(bullet + "  Total RTC Rejected ", Integer.toString(RTCTotalRej).trim());
                htmlParams.addParam(bullet + "  Amount:", SBUtils.displayDecimalMask(amount, "#,###,###,###,##0.00"));
                htmlParams.newLine();
            }
            // Printed for every sub module; for BEFT and NAEDO it is the initial single space.
            htmlParams.addParam(bullet + "  Hash Total ", sHashTotal);
            htmlParams.endGroup();
            htmlParams.addBlankLine(1);

            // The short name notice is added only to debit reports for SSVS or DATED.
            if (debOrCred == 'D' && (subSystem.equalsIgnoreCase(SUB_SSVS) || subSystem.equalsIgnoreCase(SUB_DATED))) {
                htmlParams.addBlankLine(1);
                htmlParams.setTEXT("Important notice: All collection transactions require a company short name in the first 10 characters of the statement reference "
                        + "field. This short name will be validated by Business Online. Please contact the help desk for further details on how to implement the "
                        + "short name. As of 1 August 2013 if no short name is used your collection transactions will be rejected.", 1);
                htmlParams.addBlankLine(1);
            }

            // The disclaimer, the account number warning and the end marker close every report.
            htmlParams.setTEXT("DISCLAIMER", 1);
            htmlParams.setTEXT(" THIS IS AN INTERIM AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY AND IS NOT A PROOF OF PAYMENT", 1);
            htmlParams.addBlankLine(1);

            htmlParams.setTEXT("Make sure that you have entered the correct account number as we will pay to, or collect from, the account number you entered.  "
                    + "Banks do not check that the specified account number and account name match.  Accordingly, Northgate Financial cannot be held responsible for "
                    + "payments going to, or  collections being taken from, an incorrect account number should incorrect or fraudulent account details be entered.  "
                    + "If you would like more information, speak to your Northgate Financial representative about our account verification services.", 1);
            htmlParams.addBlankLine(1);

            htmlParams.setTEXT("** END OF REPORT **", 1);

            // This creates the new print
            new DcmPrint(this, htmlParams);

        } catch (com.borland.dx.dataset.DataSetException e) {
            // Only DataSetException is caught here; runtime exceptions propagate to the caller,
            // which for the constructor means its catch prints them.
            SBException.showError(e);
        }
    }
}
