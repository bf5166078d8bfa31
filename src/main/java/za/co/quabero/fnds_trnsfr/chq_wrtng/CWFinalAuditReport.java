/*
 * Builds and prints the final audit report for one cheque writing batch, identified by its
 * internal reference, and then records the audit on the back end. Construction does all the work
 * in order. init defines the dataset columns and binds them to a grid. getFinalAuditReport fills
 * the header string fields and the transaction rows. printReport runs only when that fetch returns
 * SUCCESSFUL and opens a print frame with this object as its callback. When processResult receives
 * 0, updateBatchLogAfterPrinting updates the batch status and the owner is then passed the same
 * result.
 */
package za.co.quabero.fnds_trnsfr.chq_wrtng;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/**
 * This class fetches and prints the final Audit Report for a requested cheque writing batch.
 * Needs to be an implementation of the ResultInfo interface, so as to implement the printing callback: processResult method.
 *
 * Note the use/setting of Session.showStatusMsg(" ") when the batch status update fails.
 */

public class CWFinalAuditReport implements ResultInfo {
    private boolean bTest = true;

    /**
     * Starts false and is set true only by updateBatchLogAfterPrinting when the status update
     * returns no error; getPrintSuccess exposes it.
     */
    private boolean printSuccess = false;
    /**
     * Used as the parent of message boxes and as the receiver of a successful print result;
     * processResult dereferences it, so it must be non-null by the time a result of 0 arrives.
     */
    private FTChequeStatus owner = null;
    private String statusCode;
    private String internalRef;
    private String subSystem;
    private char debOrCred;
    /**
     * These header fields are filled positionally by getFinalAuditReport and read by printReport,
     * so the fetch must run before printing or the totals below are still null.
     */
    private String sCustomerNo;
    private String sUserName;
    private String sLogUser;
    private String sLogTID;
    private String sLogTime;
    private String sActionDate;
    private String sDRCR;
    private String sHeaderStatus;
    private String sHeaderStatusDesc;
    private String sContraAccount;
    private String sContraText;
    private String sErrorFreeTotal;
    private String sErrorTotal;
    private String sAuditDoneText;
    private String sSubSystem;
    private String sTransTotal;
    /**
     * Holds the transaction rows loaded by the second back-end call; the grid reads it when
     * printing, and its open state and row count decide what printReport lays out.
     */
    private SBTableDataSet tdsFinalAudit = new SBTableDataSet();
    private SBGridControl grcFinalAudit = new SBGridControl();
    private Column colTransactionNo = new Column();
    private Column colEftSeqNo = new Column();
    private Column colAccountNo = new Column();
    private Column colStatementRef = new Column();
    private Column colPayeeName = new Column();
    private Column colTransactionAmount = new Column();
    private Column colStatusDescription = new Column();
    private boolean successfullyPrinted = false;

    //Subsystem constants
    private static final String SUB_DATED = "DATE";

    //Return values
    static final int NO_DATA = 1;
    /**
     * The three results getFinalAuditReport can return; the constructor prints only on SUCCESSFUL,
     * and the other two mean an error has already been shown to the user.
     */
    static final int STATUS_ERROR = -1;
    static final int SUCCESSFUL = 0;

    /**
     * Runs the whole report at construction. Columns are defined before the fetch so the dataset
     * has its structure when rows are loaded. Any exception, including one rethrown by the fetch,
     * ends here and is only printed to the stack trace.
     */
    public CWFinalAuditReport(String statusCode, String internalRef, String subSystem, char debOrCred, FTChequeStatus owner) {
        try {
            init();

            this.statusCode = statusCode;
            this.internalRef = internalRef;
            this.subSystem = subSystem;
            this.debOrCred = debOrCred;
            this.owner = owner;

            if (getFinalAuditReport() == SUCCESSFUL) {
                printReport();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to initialize the data-structures.
     *
     * @throws Exception
     */
    private void init() throws Exception {
        //Initialise stuff for the grid in preparation for printing the data
        colTransactionNo.setDataType(Variant.INT);
        colTransactionNo.setColumnName("Transaction No");
        // The five-digit zero mask pads short numbers, e.g. 42 is shown as 00042.
        colTransactionNo.setDisplayMask("00000");
        colTransactionNo.setCaption("Transaction No");
        colTransactionNo.setWidth(5);

        // Account No and Statement Ref are configured here but are not in the column array given
        // to the dataset below, so this report's dataset has five columns.
        colAccountNo.setDataType(Variant.STRING);
        colAccountNo.setColumnName("Account No");
        colAccountNo.setWidth(13);

        colStatementRef.setDataType(Variant.STRING);
        colStatementRef.setColumnName("Statement Ref");
        colStatementRef.setWidth(30);

        colPayeeName.setDataType(Variant.STRING);
        colPayeeName.setColumnName("Payee Name");
        colPayeeName.setWidth(30);

        colTransactionAmount.setDataType(Variant.BIGDECIMAL);
        colTransactionAmount.setColumnName("Transaction Amount");
        // Groups thousands and keeps two decimals, e.g. 1234567.5 is shown as 1,234,567.50.
        colTransactionAmount.setDisplayMask("#,###,###,###,##0.00");
        colTransactionAmount.setWidth(20);

        colStatusDescription.setDataType(Variant.STRING);
        colStatusDescription.setColumnName("Status Description");
        colStatusDescription.setWidth(30);

        colEftSeqNo.setDataType(Variant.STRING);
        colEftSeqNo.setColumnName("EFT Seq No");
        colEftSeqNo.setCaption("EFT Seq No");
        colEftSeqNo.setWidth(10);

        // This order fixes the dataset indexes that printReport selects: 0 Transaction No, 1 EFT
        // Seq No, 2 Payee Name, 3 Transaction Amount, 4 Status Description.
        tdsFinalAudit.setColumns(new Column[]{colTransactionNo, colEftSeqNo, colPayeeName, colTransactionAmount, colStatusDescription});
        // Binding the grid lets the GridInfo built in printReport read these columns through
        // grcFinalAudit.
        grcFinalAudit.setDataSet(tdsFinalAudit);
    }

    /**
     * Data required:
     * 1. Batch Header.
     * 2. Final Audit Report.
     *
     * @return int
     */
    int getFinalAuditReport() {
        // The status stays SUCCESSFUL only while neither call reports an error. On the transaction
        // rows call, an application message that is not a no-data message leaves it at SUCCESSFUL.
        int status = SUCCESSFUL;

        /**
         * Get first report screen
         */
        SBParams sbParams = new SBParams();
        try {
            // The header call sends EOF "S" and the transaction call below sends EOF "N" under the
            // same message id; EOF is the only parameter that differs between the two requests.
            sbParams.setMessageId("N BATCH HEADER FINAL AUDIT PRINT FOR CHEQUE WRITING");
            sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            sbParams.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
            sbParams.addParam("SEQ-NO", SBUtils.formatString("", 1, 7));
            sbParams.addParam("EOF", SBUtils.formatString("S", 0, 1));
            sbParams.addParam("START-BATCH-ISN", SBUtils.formatString("", 1, 10));
            sbParams.addParam("START-TRANS-ISN", SBUtils.formatString("", 1, 10));

            SBData sbData = BebSession.getSBOrbClient(sbParams).getData(sbParams);

            if (!sbData.hasError()) {
                // Fields are consumed in sequence by nextField, so this order must match the
                // returned layout; contra text comes before contra account, and the error total
                // before the error-free total.
                sCustomerNo = sbData.nextField();
                sUserName = sbData.nextField();
                sLogUser = sbData.nextField();
                sLogTID = sbData.nextField();
                sLogTime = sbData.nextField();
                sActionDate = sbData.nextField();
                sDRCR = sbData.nextField();
                sHeaderStatus = sbData.nextField();
                sHeaderStatusDesc = sbData.nextField();
                sContraText = sbData.nextField();
                sContraAccount = sbData.nextField();
                sErrorTotal = sbData.nextField();
                sErrorFreeTotal = sbData.nextField();
                sTransTotal = sbData.nextField();
            } else {
                String error = sbData.getError();
                // A no-data application message maps to NO_DATA, and any other application message
                // or error gives STATUS_ERROR.
                // In every case the error is shown to the user.
                status = SBException.isAppNoDataMsg(error) ? NO_DATA : STATUS_ERROR;
                SBException.showError(sbData.getError());
            }
        } catch (Throwable t) {
            // The exception is rethrown unchanged, so it reaches the constructor's handler and no
            // report is printed.
            throw t;
        }

        /**
         * Only if first was successful, then get next report screen
         */
        try {

            // Skipping the second call after a header failure keeps the header result and avoids a
            // second error message.
            if (status == SUCCESSFUL) {
                sbParams = new SBParams();
                sbParams.setMessageId("N BATCH HEADER FINAL AUDIT PRINT FOR CHEQUE WRITING");
                sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
                sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
                sbParams.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
                sbParams.addParam("SEQ-NO", SBUtils.formatString("", 1, 7));
                sbParams.addParam("EOF", SBUtils.formatString("N", 0, 1));
                sbParams.addParam("START-BATCH-ISN", SBUtils.formatString("", 1, 10));
                sbParams.addParam("START-TRANS-ISN", SBUtils.formatString("", 1, 10));
                SBData sbData = BebSession.getSBOrbClient(sbParams).getData(sbParams);

                if (!sbData.hasError()) {
                    try {
                        // The dataset is opened before setSBData loads the rows. A
                        // DataSetException here is shown to the user but leaves status at
                        // SUCCESSFUL, so the constructor still calls printReport.
                        tdsFinalAudit.open();
                        tdsFinalAudit.setSBData(sbData, true);
                    } catch (DataSetException dse) {
                        SBException.showError(dse);
                    }
                } else {
                    String error = sbData.getError();
                    if (SBException.isAppMsg(error)) {
                        if (SBException.isAppNoDataMsg(error)) {
                            status = NO_DATA;
                        }
                    } else {
                        status = STATUS_ERROR;
                    }
                    // Every error on this call is shown, whichever status it produced.
                    SBException.showError(error);
                }
            }
        } catch (Throwable t) {
            throw t;
        }
        return status;
    }

    /**
     * Method to do the necessary in order to print the final audit report.
     */
    public void printReport() {
        try {
            // An open dataset with no rows is still printed, with the "No Changes Effected" text
            // below in place of the grid.
            if (tdsFinalAudit.isOpen() || !tdsFinalAudit.isEmpty()) {

                // Customer number and user ID come from SBUser, not from the fetched header, while
                // user name, description, action date and releasing operator come from the header
                // fields.
                SBPrintParams sbpp = new SBPrintParams();
                sbpp.setOrientation(0);
                sbpp.setTITLE("CHEQUE WRITING FINAL AUDIT REPORT");
                sbpp.setCaptionDelim(":");
                sbpp.startGroup();
                sbpp.addParam("Customer No", SBUtils.formatString(SBUser.getCustomerID(), 0, 8));
                sbpp.newLine();
                sbpp.addParam("User ID", SBUser.getUser());
                sbpp.newLine();
                sbpp.addParam("User Name", sUserName);
                sbpp.newLine();
                sbpp.addParam("Sub-system", new String("Cheque Writing"));
                sbpp.newLine();
                sbpp.addParam("Reference", internalRef);
                sbpp.addParam("Description", sHeaderStatusDesc);
                sbpp.addParam("ActionDate", sActionDate);
                sbpp.addParam("Final Releasing Operator", sLogUser);
                sbpp.newLine();
                sbpp.endGroup();
                sbpp.addBlankLine(1);
                sbpp.drawLine();
                sbpp.addBlankLine(1);

                // One width is added per printed column, in printed order: 9, 9, 30, 20 and 30.
                GridInfo grd = new GridInfo(grcFinalAudit);

                grd.addColWidth(9);
                grd.addColWidth(9);
                grd.addColWidth(30);
                grd.addColWidth(20);
                grd.addColWidth(30);


                // The count stays 0 if getRowCount throws, so such a failure prints the no-changes
                // text instead of stopping the report.
                int rowCount = 0;
                try {
                    rowCount = tdsFinalAudit.getRowCount();
                } catch (Exception e) {
                }
                if (rowCount == 0)
                    sbpp.setTEXT("No Changes Effected", 0);
                else {
                    // Indexes 0 to 4 cover every column of this dataset, in the order set in init.
                    grd.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4)});

                    sbpp.addGRID(grd);
                }
                sbpp.addBlankLine(1);

                sbpp.startGroup();
                // These totals are trimmed header fields and are only set by a successful header
                // fetch; calling printReport without one would fail on trim.
                sbpp.addParam("Batch Total", sTransTotal.trim());
                sbpp.newLine();
                sbpp.addParam("Total of error free detail records", sErrorFreeTotal.trim());
                sbpp.newLine();
                sbpp.addParam("Total of error detail records", sErrorTotal.trim());
                sbpp.newLine();
                sbpp.addBlankLine(1);
                sbpp.addParam("From Account No", SBUtils.displayStringMask(sContraAccount, "0000000000000"));
                sbpp.endGroup();
                sbpp.addBlankLine(1);
                sbpp.setTEXT("** END OF REPORT **", 1);

                // printFrame turns the parameters into canvases, which are wrapped as the single
                // entry of the outer array. pFrame receives this object, so the user's print or
                // cancel choice comes back through processResult.
                printFrame sbp = new printFrame(sbpp, false);
                PrintCanvas[] canvas1 = (PrintCanvas[]) sbp.getCanvas();
                PrintCanvas[][] printCanvas = new PrintCanvas[1][];
                printCanvas[0] = canvas1;
                pFrame pFrame1 = new pFrame(this, printCanvas, sbp.getOrientation(), false);
                pFrame1.setVisible(true);
            }
        } catch (DataSetException dse) {
            // A DataSetException from checking or reading the dataset is shown to the user, and
            // the print frame is not opened.
            SBException.showError(dse);
        }
    }

    /**
     * True only after a status update with no back-end error; false before printing completes or
     * after any failed or warning result.
     */
    public boolean getPrintSuccess() {
        return printSuccess;
    }

    void updateBatchLogAfterPrinting() {
        SBParams sbParams = new SBParams();
        sbParams.setMessageId("N UPDATE STATUS AFTER FINAL AUDIT FOR DATED");
        sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));    // User ID
        sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5)); // Operator ID
        sbParams.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));     // Name of Batch

        // Call the back end
        SBData sbData = BebSession.getSBOrbClient(sbParams).getData(sbParams);

        if (!sbData.hasError()) {
            printSuccess = true;
        } else {
            //Audit was not successful - either an error on the function, or application warning
            String error = sbData.getError();
            // "@MF GEN" is seven characters, so substring(7) drops exactly the prefix, e.g. "@MF
            // GEN Audit Successful" trims to "Audit Successful".
            if (error.startsWith("@MF GEN")) {
                //The applicationWarning is reported on as a "message from the mainframe"
                String msg = error.substring(7).trim();
                if (msg.startsWith("Audit Successful")) {
                    MessageBox.information(owner, "Batch Audited Successfully");
                } else if (msg.equalsIgnoreCase("batch Audited Successfully")) {
                    MessageBox.information(owner, "Batch Audited Successfully");
                } else {
                    // The dialog shows the text after the prefix untrimmed, unlike the trimmed
                    // copy used for the checks above.
                    msg = error.substring(7);
                    Session.showStatusMsg(" ");
                    MessageBox.error(owner, msg);
                }
            } else {
                //An unexpected application-error
                Session.showStatusMsg(" ");
                SBException.showError(error);
            }
        }
    }

    /**
     * Callback from the print frame with the print result.
     */
    public void processResult(Object sender, Object result) {
        // A null sender or result returns before the cast below, so nothing is updated or
        // forwarded.
        if (sender == null || result == null) {
            //nothing happened - must be displaying a dialog
            return;
        }

        // The result must be an Integer or the cast throws. For 0 the batch status is updated
        // first and the owner told afterwards; 1 and other values are only logged.
        switch (((Integer) result).intValue()) {
            case 0:
                //Tell owner printing was successful
                updateBatchLogAfterPrinting();
                // The owner is told whether or not the status update succeeded; printSuccess holds
                // that outcome.
                owner.processResult(sender, result);
                System.out.println("Print initiated");
                break;
            case 1:
                System.out.println("Cancelled");
                break;
            default:
                System.out.println("Default");
        }
    }
}
