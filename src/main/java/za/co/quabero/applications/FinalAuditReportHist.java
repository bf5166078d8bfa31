/*
 * Builds and prints the final audit report for a payments or collections batch held in history,
 * or, with the host flag set, only submits the audit request. Each constructor stores the batch
 * keys and report type and calls init to define the grid columns; for most payments, init also
 * opens a print format dialog. getFinalAuditReportHist then picks the request pair for the
 * subsystem, reads header values into fields and loads transaction rows into one of two datasets.
 * printReport lays those out with the RTGS and RTC totals and hands them to DcmPrint. A SUCCESSFUL
 * result then updates the batch log and goes to the owning screen.
 */
package za.co.quabero.applications;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.awt.Font;
import java.math.BigDecimal;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.dialogs.DlgPrintFormat;
import za.co.quabero.fnds_trnsfr.clctns.FTCollectionsHistory;
import za.co.quabero.fnds_trnsfr.pmts.FTPaymentsHistory;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Holds all report state between the fetch and the print: header strings, two datasets with their
 * grids, and the RTGS and RTC counts and amounts. It implements RTGSTotals itself as well as
 * ResultInfo.
 */
public class FinalAuditReportHist implements ResultInfo, SBConstants, RTGSTotals {

   /**
    * Sent as STATUS-C only in the SSVS header, row and batch-log requests; the SDPS and BEFT
    * messages do not carry it.
    */
   private String statusCode;
   /**
    * The batch key is sent in every request, as INTERNAL-REF or, for BEFT, as BATCH-REFERENCE. It
    * is also printed as the Reference in the report header.
    */
   private String internalRef;
   /**
    * Chooses the request pair, the dataset and the totals block. SSVS, SDPS and BEFT are fetched;
    * any other value gets no fetch.
    */
   private String subSystem;
   /**
    * Header values are read in reply order by the fetch methods. Which of them get filled depends
    * on the subsystem, and printReport reads only the ones its branch needs.
    */
   private String sCustomerNo;
   private String sUserName;
   private String sSubSystem;
   private String sBatchDescr;
   private String sActionDate;
   private String sOperNo;
   private String sOperNo2;
   /**
    * These totals are filled only by the SSVS header reply. printReport prints the credit set for
    * payments and the debit set for collections.
    */
   private String sTotDebPrcssdAmnt;
   private String sTotDebRecAmnt;
   private String sTotCredAmnt;
   private String sTotDebAmnt;

   private String sTotDebRejectAmnt;
   private String sTotCredProAmnt;
   private String sTotCredRejectAmnt;
   private String sTotCredRecAmnt;
   private String sStatusDescr;
   private String sStatusCode;

   /**
    * Totals filled by the SDPS and BEFT header replies, printed in the closing block of the branch
    * those subsystems share.
    */
   private String sTransErrFreeTotal;
   private String sTransErrTotal;
   private String sTransTotal;
    /**
     * Shown as the From or To account in the header. SDPS and BEFT read it from the header reply,
     * SSVS from the first transaction row. printReport trims it, so it must be non-null by then.
     */
    private String sContraAccount;

    /**
     * Set to 0 or 1 together with the print orientation in printReport.
     */
    private int layout;

    /**
     * Starts as a blank, so printReport's trim() gives an empty string for BEFT, whose header
     * reply never assigns it.
     */
    private String sHashTotal = " ";

   /**
    * Only the value "Y" changes anything here: it selects the shorter SSVS column width list.
    */
   private String b2bInd;

   /**
    * When true, a successful fetch only confirms that the audit request was sent, and no report is
    * built.
    */
   private boolean host = false;
   private SBTableDataSet tdsFinalAudit = new SBTableDataSet();
   /**
    * Bound to tdsFinalAuditSSVS in setColumnsSSVS; printReport sorts it and wraps it in a GridInfo
    * to print the SSVS rows.
    */
   private SBGridControl grcFinalAuditSSVS = new SBGridControl();
    private SBGridControl grcFinalAuditSDPS = new SBGridControl();

   /**
    * Column definitions are configured once in init. setColumnsSSVS and setColumnsSDPS place these
    * same instances in different orders, so sort and print indexes differ per subsystem.
    */
   private Column colSubBatchNo = new Column();
   private Column colTransNo = new Column();
   private Column colAccountNo = new Column();
   private Column colBranchNo = new Column();
   private Column colAccountName = new Column();
   private Column colDebCredCode = new Column();
   private Column colTransAmount = new Column();
   private Column colSubBatchType = new Column();
   private Column colStatusDescr = new Column();
    private Column colContraAccountNo = new Column();
    private Column colEftSequence = new Column();
    private Column colStatementRef = new Column();
    private Column colRTGS = new Column();
    private Column colISN = new Column();
    private Column colStatusCode = new Column();

   /**
    * SSVS rows load into the first dataset; SDPS and BEFT rows both load into the second.
    */
   private SBTableDataSet tdsFinalAuditSSVS = new SBTableDataSet();
   private SBTableDataSet tdsFinalAuditSDPS = new SBTableDataSet();

    /**
     * Counts and amounts written by the totals callbacks during a fetch. They start at zero, so a
     * report that gets no callback prints 0 and 0.00. Only payments reports print them.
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
    * Subsystem codes compared with subSystem; DATE is tested only for the collections notice in
    * printReport.
    */
   private static final String SUB_SSVS = "SSVS";
   private static final String SUB_SDPS = "SDPS";
   private static final String SUB_BEFT = "BEFT";
   private static final String SUB_DATED = "DATE";

   /**
    * The fetch methods start at 0, which equals SUCCESSFUL, and drop to STATUS_ERROR (-1) when a
    * reply reports an error. processResult also switches on SUCCESSFUL.
    */
   static final int NO_DATA = 1;
   static final int STATUS_ERROR = -1;

   static final int SUCCESSFUL = 0;

   /**
    * Values for perPage. PRINT_ALL_TRAN prints every row in one landscape grid; the others are
    * passed to setBlockPerPage and print portrait.
    */
   static final int PRINT_ALL_TRAN = 0;
   static final int PRINT_1_TRAN_PER_PAGE = 1;
   static final int PRINT_2_TRAN_PER_PAGE = 2;
    static final int PRINT_3_TRAN_PER_PAGE = 3;

    /**
     * Only the owner that matches type is set, by the constructor that was used; processResult
     * forwards to that one.
     */
    private FTPaymentsHistory ownerPayHist;
    private FTCollectionsHistory ownerCollHist;

    /**
     * 'P' for payments and 'C' for collections, fixed by the constructor and read by init,
     * printReport and processResult.
     */
    private char type;

    /**
     * Created only in init, for payments that are neither BEFT nor host, which is exactly the path
     * that reaches getReportForPaymentsCollections.
     */
    DlgPrintFormat pf;

   /**
    * Payments entry point. The fields must be assigned before init, because init reads type,
    * subSystem and host to decide whether to open the print format dialog.
    */
   public FinalAuditReportHist(String statusCode, String internalRef, String subSystem,
                               FTPaymentsHistory ownerPayHist, String b2bInd, boolean host) {

      try {
         this.statusCode = statusCode;
         this.internalRef = internalRef;
         this.subSystem = subSystem;
         this.ownerPayHist = ownerPayHist;
         this.b2bInd = b2bInd;
         this.type = 'P';
         this.host = host;
         init();

            // Host mode only reports the submission: on SUCCESSFUL the user is told the request
            // was sent, and printReport is never called.
            if(host) {
                if(getFinalAuditReportHist(this.subSystem) == SUCCESSFUL) {
                    MessageBox.information(new JFrame(), "       HTH Audit Request Sent     ");
                }
            }
            else if(subSystem.equals(SUB_BEFT)) {
                //BEFT does not need print format dlg
                if(getFinalAuditReportHist(this.subSystem) == SUCCESSFUL) {
                    // BEFT payments always print every row, unsorted, in landscape.
                    printReport(PRINT_ALL_TRAN, false);
                }
                else
                    SBException.showError("Error Fetching Report for " + subSystem);
            }
            else {
                // The remaining payments subsystems use the dialog opened in init to choose rows
                // per page and sorting.
                getReportForPaymentsCollections();
            }
      } catch (Exception e) {
            // Any exception from init, a fetch or printing ends here with only a stack trace; the
            // object is still constructed.
            e.printStackTrace();
      }
   }

    /**
     * Collections entry point. init never opens the print format dialog for type 'C', so
     * collections always print all rows unsorted.
     */
    public FinalAuditReportHist(String statusCode, String internalRef, String subSystem,
                                FTCollectionsHistory ownerCollHist, String b2bInd, boolean host) {

      try {
         this.statusCode = statusCode;
           this.internalRef = internalRef;
         this.subSystem = subSystem;
            this.ownerCollHist = ownerCollHist;
         this.b2bInd = b2bInd;
            this.type = 'C';
         this.host = host;
         init();

            if(host){
                if(getFinalAuditReportHist(this.subSystem) == SUCCESSFUL) {
                    MessageBox.information(new JFrame(), "       HTH Audit Request Sent     ");
                }
            }
            else{
                getReportForCollections();
            }

        } catch (Exception e) {
            e.printStackTrace();
      }
   }

    /**
     * Relies on pf having been created by init. When the dialog has data, a per-page value of -1
     * skips both fetch and print. Any other value fetches, then prints with that value and the
     * dialog's sort choice.
     */
    void getReportForPaymentsCollections()
    {

        if( pf.isDataAvailable() ) {

            int perPage = pf.getPerPage();
            switch (perPage)
            {
                // -1 from the dialog means no fetch and no print.
                case -1 :
                        break;
                default:
                        if(getFinalAuditReportHist(subSystem) == SUCCESSFUL)
                        {
                            printReport(perPage, pf.sortAlphabetically());
                        }
                        else
                            SBException.showError("Error Fetching Report for " + subSystem);
                        break;
            }
        }
    }

    /**
     * The same fetch-then-print step as the payments path, fixed to PRINT_ALL_TRAN with no
     * sorting. A failed fetch shows an error naming the subsystem.
     */
    void getReportForCollections()
    {
        int perPage = PRINT_ALL_TRAN;

        if(getFinalAuditReportHist(subSystem) == SUCCESSFUL)
        {
            printReport(perPage, false);
        }
        else
            SBException.showError("Error Fetching Report for " + subSystem);
    }


   /**
    * Configures every column for this report. Amount is the only column with scale 2, which its
    * mask shows as two decimals. Numeric masks such as "000" pad with zeros, so sub batch 7 shows
    * as 007. Captions start with collections wording and are switched to payments wording below.
    */
   private void init() throws Exception
   {
      colSubBatchNo.setDataType(4);
        colSubBatchNo.setColumnName("Sub Batch No");
        colSubBatchNo.setDisplayMask("000");
        colSubBatchNo.setWidth(3);
      colTransNo.setDataType(4);
        colTransNo.setColumnName("Trans No");
        colTransNo.setDisplayMask("00000000");
        colTransNo.setWidth(8);
      colAccountNo.setDataType(5);
        colAccountNo.setColumnName("Acc No / CDI");
        colAccountNo.setDisplayMask("0000000000000");
        colAccountNo.setWidth(15);
      colBranchNo.setDataType(4);
        colBranchNo.setColumnName("Branch No");
        colBranchNo.setDisplayMask("000000");
        colBranchNo.setWidth(6);
      colAccountName.setDataType(16);
        colAccountName.setColumnName("Account Name");
        colAccountName.setWidth(20);
      colDebCredCode.setDataType(16);
        colDebCredCode.setColumnName("Dr-Cr-Code");
        colDebCredCode.setCaption("Debtor Code");
        colDebCredCode.setWidth(16);
      colTransAmount.setDataType(10);
        colTransAmount.setColumnName("Amount");
        colTransAmount.setScale(2);
        colTransAmount.setDisplayMask("#,###,###,###,##0.00");
        colTransAmount.setWidth(15);
      colSubBatchType.setDataType(16);
        colSubBatchType.setColumnName("Sub Batch Type");
        colSubBatchType.setWidth(1);
      colStatusDescr.setDataType(16);
        colStatusDescr.setColumnName("Status Description");
        colStatusDescr.setCaption("Status Description");
        colStatusDescr.setWidth(30);
      colStatusCode.setDataType(16);
        colStatusCode.setColumnName("Status Code");
        colStatusCode.setWidth(2);
        colContraAccountNo.setDataType(16);
        colContraAccountNo.setColumnName("Contra Account No");
        colContraAccountNo.setCaption("To Account No");
        colContraAccountNo.setDisplayMask("0000000000000");
        colContraAccountNo.setAlignment(3);
        colContraAccountNo.setWidth(15);
        colEftSequence.setDataType(16);
        colEftSequence.setColumnName("EFT Sequence No");
        colEftSequence.setWidth(7);
        colStatementRef.setDataType(16);
        colStatementRef.setColumnName("Statement Ref");
        colStatementRef.setWidth(30);
        colRTGS.setDataType(16);
        colRTGS.setColumnName("RTGS/RTC");
        colRTGS.setWidth(1);
        colISN.setDataType(16);
        colISN.setColumnName("ISN/Bus Ref");
        colISN.setDisplayMask("0000000000");
        colISN.setWidth(10);

        // Payments captions and the print format dialog apply only to non-BEFT, non-host payments.
        // BEFT and host payments keep the default captions.
        if (type == 'P' && !subSystem.equals(SUB_BEFT) && !host) {
            colContraAccountNo.setCaption("From Account No");
            colDebCredCode.setCaption("Creditor Code");

            JFrame parent = Session.getMainFrame();
            // The dialog is built and shown here, during the constructor's init call, so its
            // choices are there when getReportForPaymentsCollections reads them afterwards.
            pf = new DlgPrintFormat(parent, "Print Format", true, 2);
            pf.show();
        }
   }

   /**
    * Sends the request to the fetch for the subsystem. Any subsystem other than SSVS, SDPS or BEFT
    * (for example DATE) gets the SDPS columns but no fetch, and returns STATUS_ERROR, so nothing
    * is printed.
    */
   int getFinalAuditReportHist(String sub)
   {
      int iRetVal = STATUS_ERROR;

      if(sub.equals(SUB_SSVS))
      {
         setColumnsSSVS();
         iRetVal = getIAReportSSVS();
      }
      else
      {
         // SDPS and BEFT share the SDPS column layout and dataset.
         setColumnsSDPS();

         if(sub.equals(SUB_SDPS))
         {
            iRetVal = getIAReportSDPS();
         }
         else if(sub.equals(SUB_BEFT))
         {
            iRetVal = getIAReportBEFT();
         }
      }

      return iRetVal;
   }

   /**
    * Index order matters: printReport sorts SSVS on index 4 (Account Name) and prints by index,
    * leaving out 8 (Contra Account No) and 11 (Status Code). A DataSetException is shown to the
    * user, and the fetch still goes ahead.
    */
   void setColumnsSSVS()
   {
       try
       {
         tdsFinalAuditSSVS.setColumns(new Column[] { colTransNo, colAccountNo,
                                                       colBranchNo, colStatementRef,
                                                       colAccountName, colDebCredCode,
                                                       colTransAmount, colStatusDescr, colContraAccountNo, colRTGS, colISN, colStatusCode });
         grcFinalAuditSSVS.setDataSet(tdsFinalAuditSSVS);
       }
       catch(DataSetException dse)
       {
         SBException.showError(dse);
       }
   }

   /**
    * Index 5 is Account Name, the sort column for this layout. printReport prints indexes 0 to 9,
    * so Status Code at 10 is loaded but not printed. There is no contra account column, because
    * SDPS and BEFT take that value from the header.
    */
   void setColumnsSDPS()
   {
       try
       {
         tdsFinalAuditSDPS.setColumns(new Column[] { colTransNo, colEftSequence, colAccountNo,
                                                       colBranchNo, colStatementRef,
                                                       colAccountName, colTransAmount, colStatusDescr, colRTGS, colISN, colStatusCode });
         grcFinalAuditSDPS.setDataSet(tdsFinalAuditSDPS);
       }
       catch(DataSetException dse)
       {
         SBException.showError(dse);
       }
   }

    /**
     * Sends two requests under the same message ID: EOF "S" returns the header values and EOF "N"
     * returns the transaction rows. Returns 0 (SUCCESSFUL) unless a reply reports an error or the
     * first row cannot be read.
     */
    int getIAReportSSVS()
    {
        int iRetVal = 0;

        SBParams params = new SBParams();
        params.setMessageId("N HISTORY BATCH HEADER FINAL AUDIT REPORT");
        params.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(),0,5));
        params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
        params.addParam("STATUS-C", SBUtils.formatString(statusCode,0,2));
        params.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1,10));
        if(host)
        {
            params.addParam("HOST",SBUtils.formatString("Y",0,1));
        }
        else
        {
            params.addParam("HOST",SBUtils.formatString("N",0,1));
        }
        params.addParam("EOF",SBUtils.formatString("S",0,1));

        // In the header request, HOST mirrors the host field; the row request below always sends
        // N.
        SBData data = BebSession.getSBOrbClient(params).getData(params);

        if(!data.hasError())
        {
            // host requests only submit the audit, no report data is read
            if(host)
            {
                return iRetVal;
            }
            // nextField consumes the reply in order, so adding or removing a line shifts every
            // later value into the wrong field.
            sCustomerNo = data.nextField();
            sUserName = data.nextField();
            sSubSystem = data.nextField();
            sBatchDescr = data.nextField();
            sActionDate = data.nextField();
            sOperNo = data.nextField();
            sOperNo2 = data.nextField();
            sTotDebPrcssdAmnt = data.nextField();
            sTotDebRecAmnt = data.nextField();
            sTotCredAmnt = data.nextField();
            sTotDebAmnt = data.nextField();
            sTotDebRejectAmnt = data.nextField();
            sTotCredProAmnt = data.nextField();
            sTotCredRejectAmnt = data.nextField();
            sTotCredRecAmnt = data.nextField();
            sStatusDescr = data.nextField();
            sStatusCode = data.nextField();
            sHashTotal = data.nextField();
        }
        else
        {
            iRetVal = STATUS_ERROR;
            SBException.showError(data.getError());
        }

        if(iRetVal == SUCCESSFUL)
        {

            SBParams params1 = new SBParams();
            params1.setMessageId("N HISTORY BATCH HEADER FINAL AUDIT REPORT");
            params1.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
            params1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            params1.addParam("STATUS-C", SBUtils.formatString(statusCode, 0, 2));
            params1.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
            // The host case has already returned, so rows are only ever requested with HOST N.
            params1.addParam("HOST", SBUtils.formatString("N", 0, 1));
            params1.addParam("EOF", SBUtils.formatString("N", 0, 1));

            SBData data1 = BebSession.getSBOrbClient(params1).getData(params1);

            if (!data1.hasError()) {
                try {
                    // The dataset is opened first, then loaded from the row reply.
                    tdsFinalAuditSSVS.open();
                    tdsFinalAuditSSVS.setSBData(data1, true);

                    // sumRTGSTotals gets the loaded dataset and two callbacks. Whenever they are
                    // called, they overwrite the RTGS and RTC counts and amounts that printReport
                    // prints for payments.
                    new sumRTGSTotals(tdsFinalAuditSSVS, new RTGSTotals() {
                        @Override
                        public void totalCompleted(int rc, BigDecimal ra, int rrj, BigDecimal rarj) {
                            RTGSTotalProc = rc;
                            RTGSAmountProc = ra;
                            RTGSTotalRej = rrj;
                            RTGSAmountRej = rarj;
                        }
                    }, new RTCTotals() {
                        @Override
                        public void totalCompleted(int rc, BigDecimal ra, int rrj, BigDecimal rarj) {
                            RTCTotalProc = rc;
                            RTCAmountProc = ra;
                            RTCTotalRej = rrj;
                            RTCAmountRej = rarj;
                        }
                    }
                    );

                    try {
                        // The From/To account on the report header is taken from the first row. On
                        // an empty result, first() leaves no row to read, and any DataSetException
                        // is shown to the user and the fetch is reported as failed, so printReport
                        // is not reached with a null sContraAccount.
                        tdsFinalAuditSSVS.first();
                        DataRow currentRow = new DataRow(tdsFinalAuditSSVS);
                        tdsFinalAuditSSVS.getDataRow(currentRow);
                        sContraAccount = currentRow.getString("Contra Account No");
                    } catch (DataSetException dse) {
                        iRetVal = STATUS_ERROR;
                        SBException.showError(dse);
                    }
                } catch (DataSetException dse) {
                    // A failure while opening, loading or totalling the dataset is shown to the
                    // user.
                    SBException.showError(dse);
                }
            } else {
                iRetVal = STATUS_ERROR;
                SBException.showError(data1.getError());
            }
        }

        return iRetVal;
    }

   /**
    * BEFT has its own header and transaction messages, keyed by BATCH-REFERENCE and USER-C. The
    * header reply carries status, three transaction totals and the contra account but no hash
    * total, so sHashTotal keeps its blank start value. Rows load into the SDPS dataset, matching
    * the layout chosen by getFinalAuditReportHist.
    */
   int getIAReportBEFT()
   {
      int iRetVal = 0;
      SBParams params = new SBParams();

      params.setMessageId("N BATCH HEADER HIST FINAL AUDIT PRINT FOR BEFT");
      params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
      params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
      params.addParam("BATCH-REFERENCE", SBUtils.formatString(internalRef,1,10));

      SBData data;

        if(host)
        {
            params.addParam("HOST",SBUtils.formatString("Y",0,1));
        }
        else
        {
            params.addParam("HOST",SBUtils.formatString("N",0,1));
        }

      params.addParam("EOF", SBUtils.formatString("N",0,1));

      data = BebSession.getSBOrbClient(params).getData(params);

      if(!data.hasError())
      {
        // Host requests stop after the header request and report success.
        if(host)
        {
            return iRetVal;
        }
            // The reply order differs from SSVS: status code and description come straight after
            // the user name.
            sCustomerNo = data.nextField();
            sUserName = data.nextField();
            sStatusCode = data.nextField();
            sStatusDescr = data.nextField();
            sTransErrTotal = data.nextField();
            sTransErrFreeTotal  = data.nextField();
            sTransTotal = data.nextField();
            sBatchDescr = data.nextField();
            sActionDate = data.nextField();
            sOperNo = data.nextField();
            sOperNo2 = data.nextField();
            sContraAccount = data.nextField();
      }
      else
      {
         iRetVal = STATUS_ERROR;
         SBException.showError(data.getError());
      }

      if(iRetVal == SUCCESSFUL)
      {
        SBParams params1 = new SBParams();
        params1.setMessageId("N BATCH TRANS HIST FINAL AUDIT PRINT FOR BEFT");
        params1.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
        params1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
        params1.addParam("BATCH-REFERENCE", SBUtils.formatString(internalRef,1,10));
        // The transaction request carries no HOST flag.
        params1.addParam("EOF", SBUtils.formatString("N",0,1));

        SBData data1 = BebSession.getSBOrbClient(params1).getData(params1);

        if(!data1.hasError())
        {
          try
          {
             tdsFinalAuditSDPS.open();
             tdsFinalAuditSDPS.setSBData(data1, true);
               new sumRTGSTotals(tdsFinalAuditSDPS, new RTGSTotals() {
                   @Override
                   public void totalCompleted(int rc, BigDecimal ra, int rrj, BigDecimal rarj) {
                       RTGSTotalProc = rc;
                       RTGSAmountProc = ra;
                       RTGSTotalRej = rrj;
                       RTGSAmountRej = rarj;
                   }
               }, new RTCTotals() {
                   @Override
                   public void totalCompleted(int rc, BigDecimal ra, int rrj, BigDecimal rarj) {
                       RTCTotalProc = rc;
                       RTCAmountProc = ra;
                       RTCTotalRej = rrj;
                       RTCAmountRej = rarj;
                   }
               });
          }
          catch(DataSetException dse)
          {
            SBException.showError(dse);
          }
        }
        else
        {
          iRetVal = STATUS_ERROR;
          SBException.showError(data1.getError());
        }
      }

      return iRetVal;
   }

   /**
    * A header request with EOF "S" is followed by a transaction request under a different message
    * ID. The header reply has the BEFT layout plus a trailing hash total. The transaction request
    * passes a blank sequence number and zero for the transaction number and ISN.
    */
   int getIAReportSDPS()
   {
      int iRetVal = 0;
      SBParams params = new SBParams();

      params.setMessageId("N HISTORY BATCH HEADER FINAL AUDIT REPORT FOR SDPS");
      params.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(),0,5));
      // This message takes USER-ID and OPER-C, while the transaction request below takes USER-C
      // and OPER-ID, so keep each key with its own message.
      params.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(),0,5));
      params.addParam("INTERNAL-REF", SBUtils.formatString(internalRef,1,10));
      params.addParam("EFT-SEQ-N", SBUtils.formatString("",0,7));
      params.addParam("EOF", SBUtils.formatString("S",0,1));

      SBData data = BebSession.getSBOrbClient(params).getData(params);

      if(!data.hasError())
      {
            sCustomerNo = data.nextField();
            sUserName = data.nextField();
          sStatusCode = data.nextField();
          sStatusDescr = data.nextField();
          sTransErrTotal = data.nextField();
          sTransErrFreeTotal  = data.nextField();
          sTransTotal = data.nextField();
          sBatchDescr = data.nextField();
          sActionDate = data.nextField();
          sOperNo = data.nextField();
          sOperNo2 = data.nextField();
          sContraAccount = data.nextField();
          sHashTotal = data.nextField();
      }
      else
      {
         iRetVal = STATUS_ERROR;
         SBException.showError(data.getError());
      }

      if(iRetVal == SUCCESSFUL)
      {
        SBParams params1 = new SBParams();
          params1.setMessageId("N HISTORY SDPS FINAL AUDIT PRINT TRANSACTIONS");
        params1.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
        params1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
        params1.addParam("INTERNAL-REF", SBUtils.formatString(internalRef,1,10));
        params1.addParam("SEQ-NO", SBUtils.formatString("",0,7));
        params1.addParam("TRANS-NO", SBUtils.formatString("0",1,5));
        params1.addParam("EOF", SBUtils.formatString("N",0,1));
        params1.addParam("TRANS-ISN", SBUtils.formatString("0",1,10));

        SBData data1 = BebSession.getSBOrbClient(params1).getData(params1);

        if(!data1.hasError())
        {
          try
          {
             tdsFinalAuditSDPS.open();
             tdsFinalAuditSDPS.setSBData(data1, true);
               new sumRTGSTotals(tdsFinalAuditSDPS, new RTGSTotals() {
                   @Override
                   public void totalCompleted(int rc, BigDecimal ra, int rrj, BigDecimal rarj) {
                       RTGSTotalProc = rc;
                       RTGSAmountProc = ra;
                       RTGSTotalRej = rrj;
                       RTGSAmountRej = rarj;
                   }
               }, new RTCTotals() {
                   @Override
                   public void totalCompleted(int rc, BigDecimal ra, int rrj, BigDecimal rarj) {
                       RTCTotalProc = rc;
                       RTCAmountProc = ra;
                       RTCTotalRej = rrj;
                       RTCAmountRej = rarj;
                   }
               });
          }
          catch(DataSetException dse)
          {
            SBException.showError(dse);
          }
        }
        else
        {
          iRetVal = STATUS_ERROR;
          SBException.showError(data1.getError());
        }
      }

      return iRetVal;
   }

    /**
     * Does the same assignment as the RTGS callbacks in the fetch methods, storing processed and
     * rejected RTGS counts and amounts. The fetch methods pass anonymous callbacks rather than
     * this object.
     */
    @Override
    public void totalCompleted(int rc, BigDecimal ra, int rrj, BigDecimal rarj)
   {
        RTGSTotalProc = rc;
        RTGSAmountProc = ra;
        RTGSTotalRej = rrj;
        RTGSAmountRej = rarj;
   }

    /**
     * Builds the layout in order: header group, account line, the subsystem's grid and totals, the
     * RTGS/RTC block for payments, the collections notice, disclaimer and end marker. It then sets
     * orientation and starts printing. It needs a successful fetch first, since several fields are
     * trimmed without a null check.
     */
    public void printReport(int perPage, boolean sortAlphabetical) {
        HtmlPrintParams Hpp = new HtmlPrintParams();

        if (type == 'P') {
            Hpp.setTITLE("CUSTOMER ALL PAYMENTS FINAL AUDIT REPORT");
        } else {
            Hpp.setTITLE("CUSTOMER COLLECTIONS FINAL AUDIT REPORT");
        }

        Hpp.setCaptionFontStyle(Font.BOLD);
        Hpp.setCaptionDelim(":");
        Hpp.startGroup();

           // For paged output, the header group is marked to repeat after row breaks.
           if (perPage != PRINT_ALL_TRAN) {
                Hpp.repeatAfterRowBreak();
        }
            Hpp.addParam(" " + "  Customer No", "  " + sCustomerNo);
            Hpp.newLine();
            Hpp.addParam(" " + "  User ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
            Hpp.addParam("  User Name", sUserName);
            Hpp.newLine();
            Hpp.addParam(" " + "  Sub Module", subSystem);
        Hpp.addParam("  Reference", internalRef);
        Hpp.newLine();
            Hpp.addParam(" " + "Description", sBatchDescr);
            Hpp.addParam("Action date", sActionDate);
            Hpp.newLine();
            Hpp.addParam(" " + "  Final releasing operators", sOperNo);
            Hpp.addParam("  ", sOperNo2);
            Hpp.addBlankLine(1);
            Hpp.drawLine();
            Hpp.addBlankLine(1);

        // Payments label the contra account From and collections label it To.
        if(type == 'C'){
                Hpp.addParam(" " + "  To Account no", SBUtils.displayStringMask(sContraAccount.trim(), "0000000000000"));
            }
            else{
                Hpp.addParam(" " + "  From Account no", SBUtils.displayStringMask(sContraAccount.trim(), "0000000000000"));
            }

            Hpp.addBlankLine(1);
            Hpp.endGroup();

            if (subSystem.equals(SUB_SSVS)) {

                // Index 4 in the SSVS layout is Account Name.
                if (sortAlphabetical)
                    grcFinalAuditSSVS.sortOnColumn(4);

                GridInfo gi = new GridInfo(grcFinalAuditSSVS);

                // b2bInd "Y" adds eight widths and any other value adds ten; widths are added in
                // print order.
                if (b2bInd.equals("Y")) {
                    gi.addColWidth(4);
                    gi.addColWidth(21);
                    gi.addColWidth(19);
                    gi.addColWidth(15);
                    gi.addColWidth(11);
                    gi.addColWidth(20);
                    gi.addColWidth(1);
                    gi.addColWidth(10);
                } else {
                    gi.addColWidth(4);
                    gi.addColWidth(13);
                    gi.addColWidth(3);
                    gi.addColWidth(21);
                    gi.addColWidth(19);
                    gi.addColWidth(15);
                    gi.addColWidth(11);
                    gi.addColWidth(20);
                    gi.addColWidth(1);
                    gi.addColWidth(10);
                }
                // For paged output each listed caption gets leading spaces; otherwise only Trans
                // No does.
                if (perPage != PRINT_ALL_TRAN) {
                    gi.changeColCaption("Trans No", " " + "  Trans No");
                    gi.changeColCaption("EFT Sequence No", " " + "  EFT Sequence No");
                    gi.changeColCaption("Account No", " " + "  Account No");
                    gi.changeColCaption("Branch No", " " + "  Branch No");
                    gi.changeColCaption("Statement Ref", " " + "  Statement Ref");
                    gi.changeColCaption("Account Name", " " + "  Account Name");
                    gi.changeColCaption("Amount", " " + "  Amount");
                    gi.changeColCaption("Status Description  ", " " + "  Status Description  ");
                    gi.changeColCaption("RTGS/RTC", " " + "  RTGS/RTC");
                    gi.changeColCaption("ISN/Bus Ref", " " + "  ISN/Bus Ref");

                } else {
                    gi.changeColCaption("Trans No", " " + "  Trans No");
                }

                // Payments print ten columns, adding RTGS/RTC (9) and ISN/Bus Ref (10);
                // collections print only indexes 0 to 7. Contra Account No (8) is never printed in
                // the grid, since it heads the report instead.
                if (type == 'P'){
                    gi.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4),
                            new Integer(5), new Integer(6), new Integer(7), new Integer(9), new Integer(10)});
                } else {
                    gi.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4),
                            new Integer(5), new Integer(6), new Integer(7)});
                }

                // Paged output breaks after every row and passes perPage as the block count; for
                // example, PRINT_2_TRAN_PER_PAGE passes 2.
                if (perPage != PRINT_ALL_TRAN) {
                    gi.setBreakAfter(1);
                    gi.setBlockPerPage(perPage);
                    gi.setGridPrintMode(0);
                    gi.setRepeatAfterRowBreak(0);
                }

               Hpp.addGRID(gi);

                Hpp.startGroup();
                // Payments show the hash total and credit totals, collections the debit totals.
                // All of them come from the SSVS header reply.
                if (type == 'P'){
                    Hpp.addParam(" " + "  Hash Total", sHashTotal.trim());
                    Hpp.newLine();
                    Hpp.addParam(" " + "  Total credit records processed", sTotCredProAmnt.trim());
                    Hpp.newLine();
                    Hpp.addParam(" " + "  Total credit records rejected", sTotCredRejectAmnt.trim());
                    Hpp.newLine();
                    Hpp.addParam(" " + "  Total credit amount", sTotCredAmnt.trim());
                    Hpp.newLine();
                } else {
                    Hpp.addParam(" " + "  Total debit records processed", sTotDebPrcssdAmnt.trim());
                    Hpp.newLine();
                    Hpp.addParam(" " + "  Total debit records rejected", sTotDebRejectAmnt.trim());
                    Hpp.newLine();
                    Hpp.addParam(" " + "  Total debit amount", sTotDebAmnt.trim());
                    Hpp.newLine();
                }
                Hpp.endGroup();
        } else    // SDPS / BEFT
        {
                // Index 5 in the SDPS layout is Account Name.
                if (sortAlphabetical)
                    grcFinalAuditSDPS.sortOnColumn(5);

            GridInfo gi = new GridInfo(grcFinalAuditSDPS);

                if (perPage != PRINT_ALL_TRAN) {
                gi.changeColCaption("Trans No", " " + "  Trans No");
                    gi.changeColCaption("EFT Sequence No", " " + "  EFT Sequence No");
                    gi.changeColCaption("Account No", " " + "  Account No");
                    gi.changeColCaption("Branch No", " " + "  Branch No");
                    gi.changeColCaption("Statement Ref", " " + "  Statement Ref");
                    gi.changeColCaption("Account Name", " " + "  Account Name");
                    gi.changeColCaption("Amount", " " + "  Amount");
                    gi.changeColCaption("Status Description  ", " " + "  Status Description  ");
                    gi.changeColCaption("RTGS/RTC", " " + "  RTGS/RTC");
                    gi.changeColCaption("ISN/Bus Ref", " " + "  ISN/Bus Ref");
                } else {
                    gi.changeColCaption("Trans No", " " + "  Trans No");
                }

                gi.addColWidth(5);//Trans#
                gi.addColWidth(7);//EFT Seq#
                gi.addColWidth(13);//Acc#
                gi.addColWidth(6);//Branch#
                gi.addColWidth(20);//Statement Ref
                gi.addColWidth(20);//Account Name
                gi.addColWidth(15);//Amount
                gi.addColWidth(20);//Status Description
                gi.addColWidth(1);//RTGS/RTC
                gi.addColWidth(10);//ISN/Bus Ref

                // Prints ten columns, 0 to 9, matching the ten widths above; Status Code at 10 is
                // left out.
                gi.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4),
                        new Integer(5), new Integer(6), new Integer(7), new Integer(8), new Integer(9)}
                );

                if (perPage != PRINT_ALL_TRAN) {
                    gi.setBreakAfter(1);
                    gi.setBlockPerPage(perPage);
                    gi.setGridPrintMode(0);
                    gi.setRepeatAfterRowBreak(0);
                }

                Hpp.addGRID(gi);
                Hpp.addBlankLine(1);
                Hpp.startGroup();
                // For BEFT the hash total prints blank, because only the SDPS reply supplies one.
                Hpp.addParam(" " + "  Hash Total", sHashTotal.trim());
                Hpp.newLine();
                Hpp.addParam(" " + "  Total successful transactions", sTransErrFreeTotal.trim());
            Hpp.newLine();
                Hpp.addParam(" " + "  Total error transactions", sTransErrTotal.trim());
            Hpp.newLine();
                Hpp.addParam(" " + "  Batch Total", sTransTotal.trim());
                Hpp.endGroup();
        }

            Hpp.addBlankLine(1);
            Hpp.startGroup();
            // Only payments reports print RTGS and RTC totals, though the group is opened and
            // closed for every report.
            if (type == 'P') {
                // Each BigDecimal is turned into a Double through its string form for
                // displayDecimalMask. With this mask, 1234567.5 shows as 1,234,567.50, and the
                // zero start value shows as 0.00.
                String RTGSAmountS = RTGSAmountProc.toString();
                Double RTGSAmountB = new Double(RTGSAmountS);
                Hpp.addParam(" " + "  Total RTGS Processed ", Integer.toString(RTGSTotalProc).trim());
                Hpp.addParam(" " + "  Amount", SBUtils.displayDecimalMask(RTGSAmountB, "#,###,###,###,##0.00"));
                Hpp.newLine();
                String RTCAmountS = RTCAmountProc.toString();
                Double RTCAmountB = new Double(RTCAmountS);
                Hpp.addParam(" " + "  Total RTC Processed ", Integer.toString(RTCTotalProc).trim());
                Hpp.addParam(" " + "  Amount", SBUtils.displayDecimalMask(RTCAmountB, "#,###,###,###,##0.00"));
                Hpp.newLine();
                String RTGSAmountS1 = RTGSAmountRej.toString();
                Double RTGSAmountB1 = new Double(RTGSAmountS1);
                Hpp.addParam(" " + "  Total RTGS Rejected ", Integer.toString(RTGSTotalRej).trim());
                Hpp.addParam(" " + "  Amount", SBUtils.displayDecimalMask(RTGSAmountB1, "#,###,###,###,##0.00"));
                Hpp.newLine();
                String RTCAmountS1 = RTCAmountRej.toString();
                Double RTCAmountB1 = new Double(RTCAmountS1);
                Hpp.addParam(" " + "  Total RTC Rejected ", Integer.toString(RTCTotalRej).trim());
                Hpp.addParam(" " + "  Amount", SBUtils.displayDecimalMask(RTCAmountB1, "#,###,###,###,##0.00"));
                Hpp.newLine();
            }
            Hpp.endGroup();

           // Only collections reports for SSVS or DATE carry this notice; unlike the other
           // subsystem tests, this check ignores case.
           if (type == 'C' && (subSystem.equalsIgnoreCase("SSVS") || subSystem.equalsIgnoreCase(SUB_DATED))){
                    Hpp.addBlankLine(1);
                    Hpp.setTEXT("Important notice: All collection transactions require a company short name in the first 10 characters of " +
                    "the statement reference field. This short name will be validated by Acme Portal. Please contact the help desk for " +
                    "further details on how to implement the short name. " +
                    "As of 1 August 2013 if no short name is used your collection transactions will be rejected.", 1);
                    Hpp.addBlankLine(1);
                }

        // The disclaimer and end marker print on every report.
        Hpp.setTEXT("***  DISCLAIMER   ***", 1);
        Hpp.setTEXT("Make sure that you have entered the correct account number as we will pay to, or collect from, the account " +
            "number you entered.  Banks do not check that the specified account number and account name match.  Accordingly, Acme Financial" +
            " cannot be held responsible for payments going to, or  collections being taken from, an incorrect account number should incorrect" +
            " or fraudulent account details be entered.  If you would like more information, speak to your Acme Financial representative about " +
                "our account verification services.", 1);

        Hpp.addBlankLine(1);
        Hpp.setTEXT("** END OF REPORT **", 1);

            // All-rows output prints landscape (0) and paged output prints portrait (1); layout
            // records the same choice.
            if (perPage == PRINT_ALL_TRAN) {
            System.out.println("Landscape");
                Hpp.setOrientation(0);
            layout = 0;
        } else {
            System.out.println("Portrait");
                Hpp.setOrientation(1);
            layout = 1;
        }

            // This object is passed as the ResultInfo; processResult handles the result numbers it
            // receives.
            new DcmPrint(this, Hpp);

    }

    /**
     * Records the completed audit after a successful print. SSVS reuses its header message with
     * EOF "Z"; SDPS and BEFT each send a status-update message, and only BEFT keys it by
     * BATCH-REFERENCE. An error text containing "success" counts as success, and any other error
     * text is shown as an error.
     */
    void updateBatchLogAfterPrinting() {
        SBParams params = new SBParams();

        if (subSystem.equals(SUB_SSVS)) {
            params.setMessageId("N HISTORY BATCH HEADER FINAL AUDIT REPORT");
            params.addParam("USER-ID",SBUtils.formatString(SBUser.getUser(),0,5));
            params.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
            params.addParam("STATUS-C",SBUtils.formatString(statusCode,0,2));
            params.addParam("INTERNAL-REF",SBUtils.formatString(internalRef,1,10));

            if(host)
            {
                params.addParam("HOST",SBUtils.formatString("Y",0,1));
            }
            else
            {
                params.addParam("HOST",SBUtils.formatString("N",0,1));
            }

            params.addParam("EOF",SBUtils.formatString("Z",0,1));
        }
        else
        {
            if(subSystem.equals(SUB_SDPS))
            {
            params.setMessageId("N HISTORY UPDATE STATUS AFTER FINAL AUDIT FOR SDPS");
            }

            if(subSystem.equals(SUB_BEFT))
            {
          params.setMessageId("N BEFT FINAL HIST AUDIT HEADER STATUS UPDATE");
            }
          params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
          params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
            if (subSystem.equals(SUB_BEFT)) {
          params.addParam("BATCH-REFERENCE", SBUtils.formatString(internalRef,1,10));
            } else {
          params.addParam("INTERNAL-REF", SBUtils.formatString(internalRef,1,10));
            }
        }

        SBData data = BebSession.getSBOrbClient(params).getData(params);

        if(!data.hasError())
        {
            Session.showStatusMsg("Batch audited successfully");
        }
        else
        {
            String sError = data.getError();
            // indexOf is case-sensitive, so text with only "Success" capitalised is shown as an
            // error.
            if(sError.indexOf("success") == -1)
            {
            SBException.showError(sError);
            }
            else
            {
                if(sError.startsWith("@MF GEN"))
                {
                    String sSuccessMsg = sError.substring("@MF GEN".length());
                }
                // A success reported through the error text ends in an information dialog, whereas
                // a clean reply only sets the status bar message.
                MessageBox.information(new JFrame(), "Batch audited successfully");
            }
        }
    }

   @Override
    public void processResult(Object Result, Object ResultNbr)
    {
        if(null != Result && null!= ResultNbr)
        {
            switch ((Integer)ResultNbr)
            {
                case SUCCESSFUL:
                    updateBatchLogAfterPrinting();
                    System.out.println("Print initiated");
                    // type 'P' is set only by the payments constructor, which also sets
                    // ownerPayHist, so the owner called here is the one that was assigned.
                    if(type == 'P'){
                        ownerPayHist.processResult(Result, ResultNbr);
                    }
                    else{
                        ownerCollHist.processResult(Result, ResultNbr);
                    }
                    break;
                case 1:
                    System.out.println("Cancelled");
                    break;
                default:
                    System.out.println("Default");
                    break;
            }
        }
    }
}
