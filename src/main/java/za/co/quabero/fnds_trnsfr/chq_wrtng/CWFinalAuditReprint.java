/*
 * Fetches a cheque writing batch's final audit data again and prints it as a reprint, with no
 * status update afterwards. The constructor defines seven dataset columns and binds them to a
 * grid. getFinalAuditReprint fills the header string fields and loads the transaction rows through
 * a reprint-specific message. printReport runs only when that returns SUCCESSFUL. printReport
 * prints five of the seven columns, so its layout matches the first print, and it opens a print
 * frame; no result callback is handled in this class.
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
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/**
 * This class fetches and reprints the final Audit Report for a requested cheque writing batch.
 */

public class CWFinalAuditReprint {
    private String statusCode;
    private String internalRef;
    private String subSystem;
    private char debOrCred;
    /**
     * Header fields are filled positionally by getFinalAuditReprint and read by printReport, so
     * the fetch must run first or the totals are still null.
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
    private SBGridControl grcFinalAudit = new SBGridControl();
    /**
     * Holds the reprinted transaction rows; printReport checks whether it is open and how many
     * rows it has.
     */
    private SBTableDataSet tdsFinalAudit = new SBTableDataSet();
    private Column colTransactionNo = new Column();
    private Column colEftSeqNo = new Column();
    private Column colPayeeName = new Column();
    private Column colTransactionAmount = new Column();
    private Column colStatusDescription = new Column();
    private Column colAccountNo = new Column();
    private Column colStatementRef = new Column();

    //Return values
    static final int NO_DATA = 1;
    /**
     * The three results getFinalAuditReprint can return; only SUCCESSFUL leads to printing.
     */
    static final int STATUS_ERROR = -1;
    static final int SUCCESSFUL = 0;

    /**
     * Runs the whole reprint at construction, defining columns before fetching. Unlike the first
     * print, an exception here is both printed to the stack trace and shown to the user as text.
     */
    public CWFinalAuditReprint(String statusCode, String internalRef, String subSystem, char debOrCred) {
        try {
            init();

            this.statusCode = statusCode;
            this.internalRef = internalRef;
            this.subSystem = subSystem;
            this.debOrCred = debOrCred;

            if (getFinalAuditReprint(this.subSystem) == SUCCESSFUL) {
                printReport();
            }
        } catch (Exception e) {
            e.printStackTrace();
            SBException.showError(e.toString());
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
        // The five-digit zero mask pads short numbers, e.g. 7 is shown as 00007.
        colTransactionNo.setDisplayMask("00000");
        colTransactionNo.setCaption("Transaction No");
        colTransactionNo.setWidth(5);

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
        colTransactionAmount.setDisplayMask("#,###,###,###,##0.00");
        // A scale of 2 keeps two decimal places in the stored amounts, matching the display mask,
        // e.g. 1500 shows as 1,500.00.
        colTransactionAmount.setScale(2);
        colTransactionAmount.setWidth(20);

        colStatusDescription.setDataType(Variant.STRING);
        colStatusDescription.setColumnName("Status Description");
        colStatusDescription.setWidth(30);

        colEftSeqNo.setDataType(Variant.STRING);
        colEftSeqNo.setColumnName("EFT Seq No");
        colEftSeqNo.setCaption("EFT Seq No");
        colEftSeqNo.setWidth(10);

        // Seven columns with indexes 0 Transaction No, 1 EFT Seq No, 2 Account No, 3 Statement
        // Ref, 4 Payee Name, 5 Transaction Amount, 6 Status Description; account number and
        // statement reference are loaded but not printed.
        tdsFinalAudit.setColumns(new Column[]{colTransactionNo, colEftSeqNo, colAccountNo, colStatementRef, colPayeeName, colTransactionAmount, colStatusDescription});
        grcFinalAudit.setDataSet(tdsFinalAudit);
    }

    /**
     * Data required:
     * 1. Batch Header.
     * 2. Final Audit Report.
     *
     * @return int
     */
    int getFinalAuditReprint(String subSystemName) {
        int status = SUCCESSFUL;

        /**
         * Get first report screen
         */
        SBParams sbParams = new SBParams();
        // The header request matches the one sent for the first print, with EOF "S", so the same
        // header fields come back.
        sbParams.setMessageId("N BATCH HEADER FINAL AUDIT PRINT FOR CHEQUE WRITING");
        sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbParams.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
        sbParams.addParam("SEQ-NO", SBUtils.formatString("", 1, 7));
        sbParams.addParam("EOF", SBUtils.formatString("S", 0, 1));
        sbParams.addParam("START-BATCH-ISN", SBUtils.formatString("", 1, 10));
        sbParams.addParam("START-TRANS-ISN", SBUtils.formatString("", 1, 10));

        // No exception is caught in this method, so a failed call propagates to the constructor.
        SBData sbData = BebSession.getSBOrbClient(sbParams).getData(sbParams);

        if (!sbData.hasError()) {
            // Fields are read in sequence by nextField; this order must match the returned layout,
            // with contra text before contra account.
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
            // A no-data message gives NO_DATA and any other error gives STATUS_ERROR.
            status = SBException.isAppNoDataMsg(error) ? NO_DATA : STATUS_ERROR;
            // A header failure is shown here, and the transaction call is then skipped.
            SBException.showError(sbData.getError());
        }

        /**
         * Only if first was successful, then get next report screen
         */
        if (status == SUCCESSFUL) {
            sbParams = new SBParams();
            // Transactions come from a reprint-specific message that adds TRANS-NO, omits
            // START-BATCH-ISN and formats SEQ-NO with 0 rather than 1 as the second argument.
            sbParams.setMessageId("N CHEQUE WRITING FINAL AUDIT REPRINT TRANSACTIONS");
            sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            sbParams.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
            sbParams.addParam("SEQ-NO", SBUtils.formatString("", 0, 7));
            sbParams.addParam("TRANS-NO", SBUtils.formatString("", 1, 5));
            sbParams.addParam("EOF", SBUtils.formatString("N", 0, 1));
            sbParams.addParam("START-TRANS-ISN", SBUtils.formatString("", 1, 10));
            sbData = BebSession.getSBOrbClient(sbParams).getData(sbParams);

            if (!sbData.hasError()) {
                try {
                    // The dataset is opened before rows are loaded; a DataSetException is shown
                    // but status stays SUCCESSFUL, so printing still starts.
                    tdsFinalAudit.open();
                    tdsFinalAudit.setSBData(sbData, true);
                } catch (DataSetException dse) {
                    SBException.showError(dse);
                }
            } else {
                String error = sbData.getError();
                // A no-data application message gives NO_DATA, any other application message keeps
                // SUCCESSFUL, and a non-application error gives STATUS_ERROR.
                if (SBException.isAppMsg(error)) {
                    if (SBException.isAppNoDataMsg(error)) {
                        status = NO_DATA;
                    }
                } else {
                    status = STATUS_ERROR;
                }
                // The error is shown whichever status it produced.
                SBException.showError(sbData.getError());
            }
        }
        return status;
    }

    /**
     * Method to do the necessary in order to print the final audit report.
     */
    public void printReport() {
        try {
            // An open dataset with no rows is still printed, with the no-changes text in place
            // of the grid.
            if (tdsFinalAudit.isOpen() || !tdsFinalAudit.isEmpty()) {
                SBPrintParams sbpp = new SBPrintParams();
                sbpp.setOrientation(0);
                // Only the title marks this as a reprint; the rest of the layout matches the first
                // print.
                sbpp.setTITLE("REPRINT CHEQUE WRITING FINAL AUDIT REPORT");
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

                GridInfo grd = new GridInfo(grcFinalAudit);

                // Five widths for the five printed columns, in printed order: 9, 9, 30, 20 and 30.
                grd.addColWidth(9);
                grd.addColWidth(9);
                grd.addColWidth(30);
                grd.addColWidth(20);
                grd.addColWidth(30);

                int rowCount = 0;
                try {
                    // The count stays 0 if this throws, so the no-changes text is printed instead
                    // of the grid.
                    rowCount = tdsFinalAudit.getRowCount();
                } catch (Exception e) {
                }
                if (rowCount == 0)
                    sbpp.setTEXT("No Changes Effected", 0);
                else {
                    // Skipping indexes 2 and 3 leaves out Account No and Statement Ref, so the
                    // printed columns are Transaction No, EFT Seq No, Payee Name, Transaction
                    // Amount and Status Description.
                    grd.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(4), new Integer(5), new Integer(6)});
                    sbpp.addGRID(grd);
                }
                sbpp.addBlankLine(1);

                sbpp.startGroup();
                // These trimmed totals come only from a successful header fetch, so printReport
                // depends on getFinalAuditReprint having run first.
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

                // The canvases become the single entry of the outer array given to pFrame, which
                // is shown at once.
                printFrame sbp = new printFrame(sbpp, false);
                PrintCanvas[] canvas1 = (PrintCanvas[]) sbp.getCanvas();
                PrintCanvas[][] printCanvas = new PrintCanvas[1][];
                printCanvas[0] = canvas1;
                pFrame pFrame1 = new pFrame(this, printCanvas, sbp.getOrientation(), false);
                pFrame1.setVisible(true);
            }
        } catch (DataSetException dse) {
            // A DataSetException while checking or reading the dataset is shown to the user, and
            // the print frame is not opened.
            SBException.showError(dse);
        }
    }
}
