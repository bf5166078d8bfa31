/*
 * Builds and prints an interim audit report for one payment or collection batch, picking the
 * server messages, column layouts and report shape from the subsystem code, the 'C'/'D' direction
 * and the b2b flag. Either constructor calls init to define the columns, then
 * getInterimAuditReport to fetch the batch header and transaction rows into SBTableDataSets and to
 * collect RTGS/RTC and SSVS totals through callbacks into shared fields. If that succeeds, a print
 * method builds an HtmlPrintParams document and hands it to DcmPrint with this object as the
 * result receiver. processResult then updates the batch log and notifies the calling screen. In
 * host mode only the requests are sent and a confirmation is shown; nothing is printed.
 */
package za.co.quabero.applications;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.math.BigDecimal;

import javax.swing.JFrame;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.fnds_trnsfr.clctns.FTCollectionsStatus;
import za.co.quabero.fnds_trnsfr.pmts.FTPaymentsStatus;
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
 * Implements ResultInfo so that DcmPrint can report the print outcome to processResult. The public
 * totalCompleted and totalSSVS methods match the totals interfaces and write the same shared total
 * fields that the anonymous callbacks write.
 */
public class InterimAuditReport implements ResultInfo, SBConstants, RTGSTotals, SSVSTotals
{
  //FIELDS
  private String statusCode;
  /**
   * Batch reference. Every server request sends it, formatted to width 10, and
   * updateBatchLogAfterPrinting sends it as INTERNAL-REF or BATCH-REFERENCE.
   */
  private String internalRef;
  /**
   * Subsystem code. The branches test for "SSVS", "DATE", "SDPS", "BEFT" or "NAED"; some tests
   * match exactly and others ignore case.
   */
  private String subSystem;

  /**
   * Header values, read in order with nextField from the header response. Each fetch method fills
   * its own subset, so fields it does not read stay null.
   */
  private String sCustomerNo;
  private String sUserName;
  private String sOperID;
  private String sSubSystem;
  private String sActionDate;
  private String sLogUser;
  private String sLogTID;
  private String sLogTime;
  private String sDrCr;
  private String sStatus;
  private String sStatusDesc;
  private String sBatchDesc;
  private String sTransErrFreeTotal;
  private String sTransErrTotal;
  private String sTransTotal;
  private String sContraText;
  private String sContraAccount;
  private String sAuditDone;
  private String sNothing;
  /**
   * Shadowed by the local maskAmt in each print method; each of them formats through its own
   * local.
   */
  private Double maskAmt = new Double(0.0);
  private PrintCanvas[][] cVas;
  /**
   * Starts as a single space, so the Hash Total line prints that space for BEFT/NAED batches,
   * whose header read never sets it.
   */
  private String sHashTotal = " " ;
  /**
   * When true, header requests carry HOST=Y, most fetch methods return straight after the header,
   * and the constructor shows a confirmation instead of printing.
   */
  private boolean host = false;
  private String trackingCode;
  /**
   * Read from the BEFT/NAEDO header and printed in the header block only when subSystem is NAED.
   */
  private String naedoCode;

  /**
   * Branch, account type and account name from the BEFT/NAEDO header. printReport trims and prints
   * them only for NAED.
   */
  private String branchNo;
  private String strAccType;
  private String strAccName;

  /**
   * 'C' selects payment titles and the RTGS/RTC totals, and 'D' selects collection wording. Tests
   * for 'C' and tests for 'D' are mixed, so a value outside these two falls into different else
   * branches at different places.
   */
  private char debOrCred;

  /**
   * Grid controls bound to the data sets. GridInfo reads column definitions and rows from them
   * when the report grids are built.
   */
  private SBGridControl grcInterimAuditSSVS = new SBGridControl();
  private SBGridControl grcInterimAuditSDPSDATED = new SBGridControl();

  /**
   * Column definitions configured in init and shared by the data sets. Several share a column name
   * ("Trans No", "Amount", "Sub Batch No"), but each data set receives only one of them, so name
   * lookups stay unambiguous.
   */
  private Column colSubBatchNo    = new Column();
  private Column colTransferNo    = new Column();
  private Column colTransNo       = new Column();
  private Column colAccountNo     = new Column();
  private Column colBranchNo      = new Column();
  private Column colAccountName   = new Column();
  private Column colStatRef       = new Column();
  private Column colTransferAmount= new Column();
  private Column colStatusDescr   = new Column();
  private Column colStatusCode    = new Column();
  private Column colTrackingCode  = new Column();
  private Column colAccType       = new Column();
  private Column colDebitCredit   = new Column();
  private Column colDebitCode     = new Column();
  private Column colContraAccountNo = new Column();
  private Column colContraAccountName = new Column();
  private Column colEftSequence   = new Column();
  private Column colRTGS          = new Column();
  private Column colSubNo         = new Column();
  private Column colDebCredCode   = new Column();
  private Column colTransAmount   = new Column();
  private Column colStatementRef  = new Column();
  private Column colProcsAmt      = new Column();
  private Column colRjctdAmt      = new Column();
  private Column colRTGSProcsAmt  = new Column();
  private Column colRTGSRjctdAmt  = new Column();
  private Column colRTGSProcsQty  = new Column();
  private Column colRTGSRjctdQty  = new Column();
  /**
   * Placed last only in the non-b2b SSVS transaction layout and in the SDPS credit layout, where
   * it sits at index 10. The printColumns lists pick it by that index.
   */
  Column colPayAlert = new Column();

  /**
   * Three data sets. SSVS holds one sub-batch's transactions, SDPSDATED holds transactions for
   * DATE, SDPS, BEFT and NAED, and SSSUB holds the SSVS sub-batch summary rows.
   */
  private SBTableDataSet      tdsInterimAuditSSVS = new SBTableDataSet();
  private SBTableDataSet      tdsInterimAuditSDPSDATED = new SBTableDataSet();
  private SBTableDataSet      tdsInterimAuditSSSUB = new SBTableDataSet();
  /**
   * Subsystem codes. updateBatchLogAfterPrinting and processResult compare against equivalent
   * string literals rather than these constants.
   */
  private static final String SUB_SSVS = "SSVS";
  private static final String SUB_DATED = "DATE";
  private static final String SUB_SDPS =  "SDPS";
  private static final String SUB_BEFT =  "BEFT";
  private static final String SUB_NAEDO = "NAED";

  /**
   * Result codes of the fetch methods. Only SUCCESSFUL and STATUS_ERROR are returned, and the
   * constructors compare against the literal 0.
   */
  static final int NO_DATA     =  1;
  static final int STATUS_ERROR=  -1;
  static final int SUCCESSFUL  =   0;

  /**
   * Receives processResult after a successful print. Any owner that is not an FTPaymentsStatus is
   * cast to FTCollectionsStatus.
   */
  private Object callingOwner ;

  /**
   * "Y" marks a reprint. The SSVS titles get a REPRINT prefix, the indicator is sent with each
   * SSVS sub-batch request, and an SSVS reprint skips the batch-log update.
   */
  private String sReprintInd;

  /**
   * Batch-wide RTGS and RTC counts and amounts, written by the totals callbacks. They start at
   * zero, so a path that never runs a tally (DATE) prints zeros.
   */
  private BigDecimal RTGSAmountProc = new BigDecimal(0);
  private int        RTGSTotalProc = 0;
  private BigDecimal RTGSAmountRej  = new BigDecimal(0);
  private int        RTGSTotalRej   = 0;
  private BigDecimal RTCAmountProc = new BigDecimal(0);
  private int        RTCTotalProc  = 0;
  private BigDecimal RTCAmountRej  = new BigDecimal(0);
  private int        RTCTotalRej   = 0;

  /**
   * Current sub-batch number. It is set from the sub-batch row before fetchTransInfo and
   * printSubBatchInfo run, and both read it.
   */
  private String sSubNo;
  private int sSubCnt;


  //SSVS Consolidated Report
  private Column colSubBatchType = new Column();
  //End SSVS consolidated

  // SSVS consolidated report
  private BigDecimal SSVSAmountProcs = new BigDecimal(0);
  /**
   * SSVS batch totals from the sub-batch tally. SSVSAmount is their sum, for example 1000.00
   * processed plus 250.00 rejected gives 1250.00.
   */
  private BigDecimal SSVSAmountRjctd = new BigDecimal(0);
  private BigDecimal SSVSAmount      = new BigDecimal(0);
  // END SSVS consolidated report

  // SSVS Consolidate report
  private String sTotSubProcsAmt;
  /**
   * Per-sub-batch processed and rejected amounts as strings, reset on each processed sub-batch row
   * and parsed back to Double for display. The RTGS string fields here are not assigned in this
   * class.
   */
  private String sTotSubRjctdAmt;
  private String sTotSubRTGSProcsAmt;
  private String sTotSubRTGSProcsQty;
  private String sTotSubRTGSRjctdAmt;
  private String sTotSubRTGSRjctdQty;
  /**
   * "Y" selects the narrower b2b layouts, which drop the account and branch columns and leave the
   * pay-alert column out of the SSVS transaction data set.
   */
  private String b2bInd;
  //End SSVS consolidated

  public InterimAuditReport (String statusCode, String internalRef, String subSystem,char debOrCred,
                             String sReprintInd, Object callingOwner, String b2bInd, boolean host)
  {
    // Any exception while building the report is caught and printed, so construction never throws
    // to the caller.
    try
    {
      this.b2bInd     = b2bInd;
      // debOrCred must be set before init(), because init chooses column captions from it. The
      // remaining fields are assigned afterwards.
      this.debOrCred = debOrCred;
      init();
      this.statusCode = statusCode;
      this.internalRef = internalRef;
      this.subSystem   = subSystem;
      this.sReprintInd = sReprintInd;
      this.callingOwner = callingOwner;
      this.host = host;

      // Sets up the columns, fetches the header and transactions and runs the totals. Errors have
      // already been shown by the time a non-zero code comes back.
      int iResult = getInterimAuditReport(this.subSystem);
      // In host mode nothing is printed. The confirmation appears only when the request succeeded;
      // on failure only the error shown by the fetch method remains.
      if(host)
      {
         if(iResult == 0)
         {
             MessageBox.information(new JFrame(), "       HTH Audit Request Sent     ");
         }
         return;
      }

      if (iResult == 0)
      {
        // The exact code "SSVS" uses the per-sub-batch layout. Every other subsystem uses the
        // single-grid layout of printReport.
        if(subSystem.equals("SSVS"))
          printSSVSReport();
        else
          printReport();
      }

    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  //====================================
  //Constructor: reportType "C" prints the consolidated SSVS report
  //====================================
  public InterimAuditReport (String statusCode, String internalRef, String subSystem,char debOrCred,
                             String sReprintInd, Object callingOwner, String b2bInd, boolean host,String reportType)
  {
    // Same flow as the other constructor, except that reportType chooses between the consolidated
    // and the per-page SSVS layouts.
    try
    {
      this.b2bInd     = b2bInd;
      this.debOrCred = debOrCred;
      init();
      this.statusCode = statusCode;
      this.internalRef = internalRef;
      this.subSystem   = subSystem;
      this.sReprintInd = sReprintInd;
      this.callingOwner = callingOwner;
      this.host = host;

      int iResult = getInterimAuditReport(this.subSystem);
      if(host)
      {
         if(iResult == 0)
         {
             MessageBox.information(new JFrame(), "       HTH Audit Request Sent     ");
         }
         return;
      }

      // The consolidated layout needs reportType "C", success and subsystem SSVS. Any other
      // reportType with SSVS gets the paged report, and reportType has no effect on other
      // subsystems.
      if("C".equals(reportType) && iResult == 0 && subSystem.equals("SSVS"))
      {
        printConsolidatedSSVSReport();
      }
      else if (iResult == 0 && subSystem.equals("SSVS"))
      {
        printSSVSReport();
      }
      else if (iResult == 0)
      {
        printReport();
      }

    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }


  // Build extra columns on table

  private void init() throws Exception
  {
    // Each column gets a Variant data type (named in the inline comment), a column name used by
    // row lookups and caption changes, an optional display mask and a print width.
    colTransNo.setDataType (4 /*com.borland.dx.dataset.Variant.INT*/);
    colTransNo.setColumnName("Trans No");
    colTransNo.setDisplayMask("00000");
    colTransNo.setWidth(5);

    // String-typed sub-batch column placed in the SSSUB data set. The print methods read it back
    // with getString("Sub Batch No").
    colSubNo.setDataType (16 /*com.borland.dx.dataset.Variant.STRING*/);
    colSubNo.setColumnName("Sub Batch No");
    colSubNo.setDisplayMask("000");
    colSubNo.setWidth(3);

    colSubBatchNo.setDataType (4 /*com.borland.dx.dataset.Variant.INT*/);
    colSubBatchNo.setColumnName("Sub Batch No");
    colSubBatchNo.setDisplayMask("000");
    colSubBatchNo.setWidth(3);

    colSubBatchType.setDataType (16 /*com.borland.dx.dataset.Variant.STRING*/);
    colSubBatchType.setColumnName("Sub Batch Type");
    colSubBatchType.setWidth(1);

    colTransferNo.setDataType (4 /*com.borland.dx.dataset.Variant.INT*/);
    colTransferNo.setColumnName("Trans No");
    colTransferNo.setDisplayMask("00000");
    colTransferNo.setWidth(5);

    // The thirteen-zero mask pads account numbers to 13 digits, for example 12345 displays as
    // 0000000012345.
    colAccountNo.setDataType (5 /*com.borland.dx.dataset.Variant.LONG*/);
    colAccountNo.setColumnName("Acc No / CDI");
    colAccountNo.setDisplayMask("0000000000000");
    colAccountNo.setWidth(13);

    colBranchNo.setDataType (4 /*com.borland.dx.dataset.Variant.INT*/);
    colBranchNo.setColumnName("Branch No");
    colBranchNo.setDisplayMask("000000");
    colBranchNo.setWidth(6);

    colAccountName.setDataType (16 /*com.borland.dx.dataset.Variant.STRING*/);
    colAccountName.setColumnName("Account Name");
    colAccountName.setWidth(20);

    colStatRef.setDataType (16 /*com.borland.dx.dataset.Variant.STRING*/);
    colStatRef.setColumnName("Statement Reference");
    colStatRef.setWidth(15);

    // With this mask, 1234567.5 displays as 1,234,567.50.
    colTransferAmount.setDataType (10 /*com.borland.dx.dataset.Variant.BIGDECIMAL*/);
    colTransferAmount.setColumnName("Amount");
    colTransferAmount.setDisplayMask("#,###,###,###,##0.00");
    colTransferAmount.setWidth(15);

    colStatusDescr.setDataType (16 /*com.borland.dx.dataset.Variant.STRING*/);
    colStatusDescr.setColumnName("Status Description");
    colStatusDescr.setWidth(17);

    colStatusCode.setDataType (16 /*com.borland.dx.dataset.Variant.STRING*/);
    colStatusCode.setColumnName("Status Code");
    colStatusCode.setWidth(2);

    colPayAlert.setDataType (16  /*com.borland.dx.dataset.Variant.STRING*/);
    colPayAlert.setColumnName("Pay Alert");colPayAlert.setWidth(1);

    colDebitCredit.setDataType (16 /*com.borland.dx.dataset.Variant.STRING*/);
    colDebitCredit.setColumnName("Debit/Credit");
    colDebitCredit.setWidth(6);

    colDebCredCode.setDataType (16 /*com.borland.dx.dataset.Variant.STRING*/);
    colDebCredCode.setColumnName("Dr-Cr-Code");
    // 'D' gives "Debtor Code" and any other value gives "Creditor Code".
    if(debOrCred == 'D')
       colDebCredCode.setCaption("Debtor Code");
    else
       colDebCredCode.setCaption("Creditor Code");
    colDebCredCode.setWidth(16);

    colTransAmount.setDataType (10 /*com.borland.dx.dataset.Variant.BIGDECIMAL*/);
    colTransAmount.setColumnName("Amount");
    // Scale 2 keeps two decimal places on the amounts loaded into this column.
    colTransAmount.setScale(2);
    colTransAmount.setDisplayMask("#,###,###,###,##0.00");
    colTransAmount.setWidth(15);

    colDebitCode.setDataType (16 /*com.borland.dx.dataset.Variant.STRING*/);
    // Tests 'C' first, the reverse of colDebCredCode above, so the two columns agree only when
    // debOrCred is 'C' or 'D'.
    if(debOrCred == 'C')
       colDebitCode.setCaption("Creditor Code");
    else
       colDebitCode.setCaption("Debtor Code");
    colDebitCode.setColumnName("Debtor/Creditor Code");
    colDebitCode.setWidth(16);

    colContraAccountNo.setDataType (16 /*com.borland.dx.dataset.Variant.STRING*/);
    colContraAccountNo.setColumnName("Contra Account No");
    // For collections the contra account is the destination ("To"), and for payments it is the
    // source ("From").
    if(debOrCred == 'D')
      colContraAccountNo.setCaption("To Account No");
    else
      colContraAccountNo.setCaption("From Account No");
    colContraAccountNo.setDisplayMask("0000000000000");
    colContraAccountNo.setWidth(13);

    colContraAccountName.setDataType (16 /*com.borland.dx.dataset.Variant.STRING*/);
    colContraAccountName.setColumnName("Contra Account Name");
    colContraAccountName.setWidth(30);

    colEftSequence.setDataType (16 /*com.borland.dx.dataset.Variant.STRING*/);
    colEftSequence.setColumnName("EFT Sequence No");
    colEftSequence.setWidth(7);

    colRTGS.setDataType (16 /*com.borland.dx.dataset.Variant.STRING*/);
    colRTGS.setColumnName("RTGS/RTC");
    colRTGS.setWidth(1);

    colStatementRef.setDataType (16 /*com.borland.dx.dataset.Variant.STRING*/);
    colStatementRef.setColumnName("Statement Ref");
    colStatementRef.setWidth(30);

    colProcsAmt.setDataType (10 /*com.borland.dx.dataset.Variant.BIGDECIMAL*/);
    colProcsAmt.setColumnName("Procs Amount");
    colProcsAmt.setScale(2);
    colProcsAmt.setDisplayMask("#,###,###,###,##0.00");
    colProcsAmt.setWidth(15);

    colRjctdAmt.setDataType (10 /*com.borland.dx.dataset.Variant.BIGDECIMAL*/);
    colRjctdAmt.setColumnName("Rjctd Amount");
    colRjctdAmt.setScale(2);
    colRjctdAmt.setDisplayMask("#,###,###,###,##0.00");
    colRjctdAmt.setWidth(15);

    colRTGSProcsAmt.setDataType (10 /*com.borland.dx.dataset.Variant.BIGDECIMAL*/);
    colRTGSProcsAmt.setColumnName("RTGS Procs Amount");
    colRTGSProcsAmt.setScale(2);
    colRTGSProcsAmt.setDisplayMask("#,###,###,###,##0.00");
    colRTGSProcsAmt.setWidth(15);

    colRTGSRjctdAmt.setDataType (10 /*com.borland.dx.dataset.Variant.BIGDECIMAL*/);
    colRTGSRjctdAmt.setColumnName("RTGS Rjctd Amount");
    colRTGSRjctdAmt.setScale(2);
    colRTGSRjctdAmt.setDisplayMask("#,###,###,###,##0.00");
    colRTGSRjctdAmt.setWidth(15);

    // Quantities are held as strings, not numbers.
    colRTGSProcsQty.setDataType (16 /*com.borland.dx.dataset.Variant.STRING*/);
    colRTGSProcsQty.setColumnName("RTGS Procs Qty");
    colRTGSProcsQty.setWidth(8);

    colRTGSRjctdQty.setDataType (16 /*com.borland.dx.dataset.Variant.STRING*/);
    colRTGSRjctdQty.setColumnName("RTGS Rjctd Qty");
    colRTGSRjctdQty.setWidth(8);

    colTrackingCode.setDataType (16 /*com.borland.dx.dataset.Variant.STRING*/);
    colTrackingCode.setColumnName("Tracking Code");
    colTrackingCode.setWidth(2);

    colAccType.setDataType (16 /*com.borland.dx.dataset.Variant.STRING*/);
    colAccType.setColumnName("Account Type");
    colAccType.setWidth(2);
  }

  /**
   * Dispatches on subsystem to set up the matching column layout and fetch the data. An
   * unrecognised code returns 0 without sending any request.
   */
  int getInterimAuditReport(String subSystem)
  {
    int iReturn = 0;
    if(subSystem.equals(SUB_SSVS))
    {
      // The sub-batch layout is set before the fetch. The SSVS transaction layout is set inside
      // getIAReportSSVS, once the header has come back.
      setColumnsSSSUB();
      iReturn = getIAReportSSVS();
    }
    else
    {
      // setColumnsSDPSDATED reads the subSystem field, not this parameter, so the field must
      // already hold the same value (the constructors assign it first).
      setColumnsSDPSDATED();
      // "DATE" and "SDPS" match exactly, while BEFT and NAED both go to getIAReportBEFT, with NAED
      // matched ignoring case.
      if(subSystem.equals(SUB_DATED))
        iReturn = getIAReportDated();
      else if (subSystem.equals(SUB_SDPS))
        iReturn = getIAReportSDPS();
      else if (subSystem.equals(SUB_BEFT) || subSystem.equalsIgnoreCase(SUB_NAEDO) )
        iReturn = getIAReportBEFT();
    }

    return iReturn;
  }

  /**
   * Chooses the per-sub-batch transaction layout and binds it to the SSVS grid. Column positions
   * here are the indices that the printColumns lists refer to.
   */
  void setColumnsSSVS()
  {
    try
    {
      // With b2b "Y" there are 10 columns (0 Trans No … 9 Status Code). Otherwise an 11th, Pay
      // Alert, sits at index 10.
      if (b2bInd.equalsIgnoreCase("Y"))
         tdsInterimAuditSSVS.setColumns(new Column[] {   colTransNo,
                                                      colAccountNo,
                                                      colBranchNo,
                                                      colAccountName,
                                                      colStatementRef,
                                                      colTransAmount,
                                                      colStatusDescr,
                                                      colDebCredCode,
                                                      colRTGS,
                                                      colStatusCode});
      else
        tdsInterimAuditSSVS.setColumns(new Column[] {   colTransNo,
                                                     colAccountNo,
                                                     colBranchNo,
                                                     colAccountName,
                                                     colStatementRef,
                                                     colTransAmount,
                                                     colStatusDescr,
                                                     colDebCredCode,
                                                     colRTGS,
                                                     colStatusCode,
                                                     colPayAlert});

      // Binding is needed so that GridInfo built on grcInterimAuditSSVS sees these columns and
      // rows.
      grcInterimAuditSSVS.setDataSet(tdsInterimAuditSSVS);
    }
    catch(DataSetException e)
    {
      SBException.showError(e);
    }
  }


  /**
   * Sub-batch summary layout. The print methods read these rows back by column name ("Sub Batch
   * No", "Contra Account No", "Procs Amount", and others).
   */
  void setColumnsSSSUB()
  {
    try
    {
      tdsInterimAuditSSSUB.setColumns(new Column[] { colSubNo,
                                                    colSubBatchType,
                                                    colContraAccountNo,
                                                    colContraAccountName,
                                                    colProcsAmt,
                                                    colRjctdAmt,
                                                    colRTGSProcsAmt,
                                                    colRTGSRjctdAmt,
                                                    colRTGSProcsQty,
                                                    colRTGSRjctdQty
                                                   });
    }
    catch(DataSetException e)
    {
      SBException.showError(e);
    }
  }

  void setColumnsSDPSDATED()
  {
    try
    {
      // Three layouts. SDPS credit has 10 base columns plus Pay Alert at index 10. NAED inserts
      // Account Type at 4, shifting later columns by one, and adds Tracking Code at 11. All others
      // have 10 columns, 0 Transfer No to 9 Status Code.
      if(subSystem.equalsIgnoreCase(SUB_SDPS) && debOrCred == 'C')
        tdsInterimAuditSDPSDATED.setColumns(new Column[] {  colTransferNo,
                                                            colEftSequence,
                                                            colAccountNo,
                                                            colBranchNo,
                                                            colAccountName,
                                                            colTransferAmount,
                                                            colStatusDescr,
                                                            colStatRef,
                                                            colRTGS,
                                                            colStatusCode,
                                                            colPayAlert
                                                            });
      else if(subSystem.equalsIgnoreCase(SUB_NAEDO))
      tdsInterimAuditSDPSDATED.setColumns(new Column[] {  colTransferNo,
                                                            colEftSequence,
                                                            colAccountNo,
                                                            colBranchNo,
                                                            colAccType,
                                                            colAccountName,
                                                            colTransferAmount,
                                                            colStatusDescr,
                                                            colStatRef,
                                                            colRTGS,
                                                            colStatusCode,
                                                            colTrackingCode
                                                            });

      else
        tdsInterimAuditSDPSDATED.setColumns(new Column[] {  colTransferNo,
                                                            colEftSequence,
                                                            colAccountNo,
                                                            colBranchNo,
                                                            colAccountName,
                                                            colTransferAmount,
                                                            colStatusDescr,
                                                            colStatRef,
                                                            colRTGS,
                                                            colStatusCode
                                                           });

      // Binds the grid that printReport reads through GridInfo.
      grcInterimAuditSDPSDATED.setDataSet(tdsInterimAuditSDPSDATED);
    }
    catch(DataSetException e)
    {
      SBException.showError(e);
    }
  }

  /**
   * Sends the SSVS header request. One response carries the header fields first and the sub-batch
   * rows after them, and a successful read runs the sub-batch tally.
   */
  int getIAReportSSVS()
  {
    int iReturn = SUCCESSFUL;
    SBParams inParam = new SBParams();
    inParam.setMessageId("N SSVS HEADER INTERIM AUDIT REPORT");
    inParam.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
    inParam.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    inParam.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
    // Sub-batch "000" is sent for the header request. Per-sub-batch requests later send the real
    // number.
    inParam.addParam("SUB-BATCH-NO", SBUtils.formatString("000", 0, 3));
    if(host)
      inParam.addParam("HOST", SBUtils.formatString("Y", 0, 1));
    else
      inParam.addParam("HOST", SBUtils.formatString("N", 0, 1));
    inParam.addParam("EOF", SBUtils.formatString("S", 0, 1));

    // The response is requested through the ORB client that BebSession returns for these
    // parameters.
    SBData SBReturn = BebSession.getSBOrbClient(inParam).getData(inParam);
    if(!SBReturn.hasError())
    {
      // In host mode the method returns before reading any field, so the constructor only shows
      // the confirmation.
      if(host)
          return iReturn;

      // Nine header fields in fixed order. This order must match the response layout, because
      // nextField consumes them one after another.
      sCustomerNo         = SBReturn.nextField();
      sUserName           = SBReturn.nextField();
      sBatchDesc          = SBReturn.nextField();
      sActionDate         = SBReturn.nextField();
      sOperID             = SBReturn.nextField();    //Capturing operator id
      sLogTime            = SBReturn.nextField();
      sStatus             = SBReturn.nextField();
      sStatusDesc         = SBReturn.nextField();
      sHashTotal          = SBReturn.nextField();

      try // populate datasets with data
      {
        // The transaction layout is set here because it depends on b2bInd, which the constructor
        // assigned before init.
        setColumnsSSVS();
        // Loads the rest of the same response, after the nine header fields, as sub-batch rows.
        tdsInterimAuditSSSUB.open();
        tdsInterimAuditSSSUB.setSBData(SBReturn,true);


        // The tally receives the sub-batch rows, this object, and a callback that stores the
        // processed and rejected SSVS amounts and the RTC counts and amounts, then recomputes
        // SSVSAmount.
        new sumSSVSTotals(tdsInterimAuditSSSUB,this,new SSVSRTCTotals (){

                public void totalRTCSSVS(BigDecimal iSSVSAmountProc,
                                         BigDecimal iSSVSAmountRej,
                                         BigDecimal iRTCAmtProcs,
                                         BigDecimal iRTCAmtRej,
                                         int iRTCTotalProcs,
                                         int iRTCTotalRej)
                    {
                      SSVSAmountProcs= iSSVSAmountProc;
                      SSVSAmountRjctd= iSSVSAmountRej;
                      RTCTotalProc=     iRTCTotalProcs;
                      RTCAmountProc = iRTCAmtProcs;
                      RTCTotalRej   = iRTCTotalRej;
                      RTCAmountRej = iRTCAmtRej;
                      // Example: 1500.00 processed plus 300.00 rejected makes SSVSAmount 1800.00.
                      SSVSAmount =  SSVSAmountProcs.add(SSVSAmountRjctd);

                    }


                    });


        cVas = new PrintCanvas[tdsInterimAuditSSSUB.getRowCount()][];
      }
      catch(DataSetException e)
      {
        SBException.showError(e);
      }
    }
    else
    {
      // A header error ends the fetch. No data set is loaded, and the constructor prints nothing.
      iReturn = STATUS_ERROR;
      SBException.showError(SBReturn.getError());
    }
    return iReturn;
  }

  /**
   * Stores the RTGS processed and rejected counts and amounts that printReport and the SSVS
   * reports display.
   */
  public void totalCompleted (int iRTGSTotalprcsd, BigDecimal dRTGSAmountProc,
                              int iRTGSTotalRej,BigDecimal dRTGSAmountRej)
  {
    RTGSTotalProc = iRTGSTotalprcsd;
    RTGSAmountProc = dRTGSAmountProc;
    RTGSTotalRej = iRTGSTotalRej;
    RTGSAmountRej = dRTGSAmountRej;
  }

  /**
   * Stores the SSVS amounts and the RTGS (not RTC) counts and amounts, then recomputes the batch
   * sum; for example 900.00 + 100.00 gives 1000.00.
   */
  public void totalSSVS (BigDecimal iSSVSAmountProc,
                         BigDecimal iSSVSAmountRej,
                         BigDecimal iRTGSAmtProcs,
                         BigDecimal iRTGSAmtRej,
                         int iRTGSTotalProcs,
                         int iRTGSTotalRej)
  {
    SSVSAmountProcs= iSSVSAmountProc;
    SSVSAmountRjctd= iSSVSAmountRej;
    RTGSTotalProc=     iRTGSTotalProcs;
    RTGSAmountProc= iRTGSAmtProcs;
    RTGSTotalRej   = iRTGSTotalRej;
    RTGSAmountRej = iRTGSAmtRej;
    SSVSAmount =  SSVSAmountProcs.add(SSVSAmountRjctd);
  }

  /**
   * BEFT/NAEDO flow: a header request, then a separate transaction request. The transaction rows
   * are tallied into RTGS and RTC totals.
   */
  int getIAReportBEFT()
  {
    int iReturn = SUCCESSFUL;
    SBParams inParam = new SBParams();
    if (subSystem.equalsIgnoreCase(SUB_BEFT))
    inParam.setMessageId("N BATCH HEADER INTERIM AUDIT PRINT FOR BEFT");
    else if(subSystem.equalsIgnoreCase(SUB_NAEDO))
    inParam.setMessageId("N BATCH HEADER INTERIM AUDIT PRINT FOR NAEDO");
    // These requests use USER-C for the user, where the SSVS requests use USER-ID.
    inParam.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    inParam.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    inParam.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
    if (host)
      inParam.addParam("HOST", SBUtils.formatString("Y", 0, 1));
    else
      inParam.addParam("HOST", SBUtils.formatString("N", 0, 1));
    inParam.addParam("EOF", SBUtils.formatString("N", 0, 1));

    SBData SBReturn = BebSession.getSBOrbClient(inParam).getData(inParam);
    if(!SBReturn.hasError())
    {
      // In host mode it returns here, so the transaction request is never sent.
      if(host)
        return iReturn;
      // Nineteen fields are consumed in order. The fifteenth is read and discarded, and no hash
      // total is read, so sHashTotal keeps its single-space default.
      sCustomerNo         = SBReturn.nextField();
      sUserName           = SBReturn.nextField();
      sOperID             = SBReturn.nextField();    //Capturing operator id
      sLogTID             = SBReturn.nextField();
      sLogTime            = SBReturn.nextField();
      sActionDate         = SBReturn.nextField();
      sDrCr               = SBReturn.nextField();
      sStatus             = SBReturn.nextField();
      sStatusDesc         = SBReturn.nextField();
      sContraAccount      = SBReturn.nextField();
      sTransErrTotal      = SBReturn.nextField();
      sTransErrFreeTotal  = SBReturn.nextField();
      sTransTotal         = SBReturn.nextField();
      sBatchDesc          = SBReturn.nextField();

      // Consumes a field that is not stored, which keeps the following reads aligned with the
      // response layout.
      SBReturn.nextField();

      naedoCode           = SBReturn.nextField();
      branchNo            = SBReturn.nextField();

        strAccType        = SBReturn.nextField();
        strAccName        = SBReturn.nextField();


    }
    else
    {
      iReturn = STATUS_ERROR;
      SBException.showError(SBReturn.getError());
    }

    // The transaction request is sent only after a good header read.
    if(iReturn == SUCCESSFUL)
    {
      SBParams inParamT = new SBParams();
      if (subSystem.equalsIgnoreCase(SUB_BEFT))
      inParamT.setMessageId("N BATCH TRANS INTERIM AUDIT PRINT FOR BEFT");
      else if(subSystem.equalsIgnoreCase(SUB_NAEDO))
      inParamT.setMessageId("N BATCH TRANS INTERIM AUDIT PRINT FOR NAEDO");
      inParamT.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      inParamT.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      inParamT.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
      inParamT.addParam("EOF", SBUtils.formatString("N", 0, 1));

      // The transaction request carries no HOST parameter, unlike the header request.
      SBData SBRetrn = BebSession.getSBOrbClient(inParamT).getData(inParamT);
      if(!SBRetrn.hasError())
      {
        //populate asked datatable with contents of Data
        try
        {
          // Opens the shared SDPS/DATED data set, which setColumnsSDPSDATED has already laid out
          // for this subsystem.
          tdsInterimAuditSDPSDATED.open(); // open the table
          tdsInterimAuditSDPSDATED.setSBData(SBRetrn,true);


           // The tally walks the transaction rows and reports back through two callbacks, one for
           // RTGS totals and one for RTC totals. Both write the shared fields that printReport
           // reads.
           new sumRTGSTotals(tdsInterimAuditSDPSDATED, new RTGSTotals () {

              public void totalCompleted (int iRTGSTotalprcsd, BigDecimal dRTGSAmountProc,
                                          int iRTGSTotalRej,BigDecimal dRTGSAmountRej)
               {
                  RTGSTotalProc = iRTGSTotalprcsd;
                  RTGSAmountProc = dRTGSAmountProc;
                  RTGSTotalRej = iRTGSTotalRej;
                  RTGSAmountRej = dRTGSAmountRej;
               }
             },

             new RTCTotals(){


                 public void totalCompleted(int iRTGSTotalprcsd, BigDecimal dRTCAmountProc,
                                            int iRTGSTotalRej, BigDecimal dRTCAmountRej)
                 {
                   RTCTotalProc = iRTGSTotalprcsd;
                   RTCAmountProc = dRTCAmountProc;
                   RTCTotalRej = iRTGSTotalRej;
                   RTCAmountRej = dRTCAmountRej;


                 }

                 });
        }
        catch(DataSetException e)
        {
          SBException.showError(e);
        }
      }
      else
      {
        iReturn = STATUS_ERROR;
        SBException.showError(SBRetrn.getError());
      }
    }
    return iReturn;
  }

  /**
   * DATE flow: the header and the detail rows come from two calls with the same message id, told
   * apart by EOF "S" or "N". No RTGS/RTC tally runs, so those totals print as zero.
   */
  int getIAReportDated()
  {
    int iReturn = SUCCESSFUL;
    SBParams inParam = new SBParams();
    inParam.setMessageId("N BATCH HEADER INTERIM AUDIT PRINT FOR DATED");
    inParam.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    inParam.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    inParam.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
    inParam.addParam("EFT-SEQ-N", SBUtils.formatString("", 0, 7));
    if(host)
      inParam.addParam("HOST", SBUtils.formatString("Y", 0, 1));
    else
      inParam.addParam("HOST", SBUtils.formatString("N", 0, 1));
    inParam.addParam("EOF", SBUtils.formatString("S", 0, 1));

    SBData SBReturn = BebSession.getSBOrbClient(inParam).getData(inParam);
    if(!SBReturn.hasError())
    {
      // In host mode it returns before reading, so the detail call is skipped.
      if(host)
          return iReturn;

      // Seventeen fields in fixed order, including the contra text, the audit flag and the hash
      // total.
      sCustomerNo         = SBReturn.nextField();
      sUserName           = SBReturn.nextField();
      sOperID             = SBReturn.nextField();    //Capturing operator id
      sLogTID             = SBReturn.nextField();
      sLogTime            = SBReturn.nextField();
      sActionDate         = SBReturn.nextField();
      sDrCr               = SBReturn.nextField();
      sStatus             = SBReturn.nextField();
      sStatusDesc         = SBReturn.nextField();
      sContraText         = SBReturn.nextField();
      sContraAccount      = SBReturn.nextField();
      sTransErrTotal      = SBReturn.nextField();
      sTransErrFreeTotal  = SBReturn.nextField();
      sTransTotal         = SBReturn.nextField();
      sAuditDone          = SBReturn.nextField();
      sBatchDesc          = SBReturn.nextField();
      sHashTotal          = SBReturn.nextField();
    }
    else
    {
      iReturn = STATUS_ERROR;
      SBException.showError(SBReturn.getError());
    }

    if(iReturn == SUCCESSFUL)
    {
      // The second call repeats the header parameters with EOF "N" to get the detail rows.
      SBParams inParamD = new SBParams();
      inParamD.setMessageId("N BATCH HEADER INTERIM AUDIT PRINT FOR DATED");
      inParamD.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      inParamD.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      inParamD.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
      inParamD.addParam("EFT-SEQ-N", SBUtils.formatString("", 0, 7));
      // The detail call always sends HOST "N", whatever the host flag is.
      inParamD.addParam("HOST", SBUtils.formatString("N", 0, 1));
      inParamD.addParam("EOF", SBUtils.formatString("N", 0, 1));
      SBData SBRetrn = BebSession.getSBOrbClient(inParamD).getData(inParamD);
      if(!SBRetrn.hasError())
      {
        //populate asked datatable with contents of Data
        try
        {
          tdsInterimAuditSDPSDATED.open(); // open the table
          tdsInterimAuditSDPSDATED.setSBData(SBRetrn,true);
        }
        catch(DataSetException e)
        {
          SBException.showError(e);
        }
      }
      else
      {
        iReturn = STATUS_ERROR;
        SBException.showError(SBRetrn.getError());
      }
    }
    return iReturn;
  }


  /**
   * SDPS flow, with two calls under the same message id (EOF "S" for the header, "N" for the
   * details) and an RTGS/RTC tally. There is no HOST parameter and no early host return, so host
   * mode still fetches everything and only the constructor skips printing.
   */
  int getIAReportSDPS()
  {
    int iReturn = SUCCESSFUL;

    SBParams inParam = new SBParams();
    inParam.setMessageId("N BATCH HEADER INTERIM AUDIT PRINT FOR SDPS");
    inParam.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    inParam.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    inParam.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
    inParam.addParam("EFT-SEQ-N", SBUtils.formatString("", 0, 7));
    inParam.addParam("TRANS-NO", SBUtils.formatString("", 1, 5));
    inParam.addParam("EOF", SBUtils.formatString("S", 0, 1));
    SBData SBReturn = BebSession.getSBOrbClient(inParam).getData(inParam);
    if(!SBReturn.hasError())
    {
      // Same seventeen-field order as the DATE header.
      sCustomerNo         = SBReturn.nextField();
      sUserName           = SBReturn.nextField();
      sOperID             = SBReturn.nextField();    //Capturing operator id
      sLogTID             = SBReturn.nextField();
      sLogTime            = SBReturn.nextField();
      sActionDate         = SBReturn.nextField();
      sDrCr               = SBReturn.nextField();
      sStatus             = SBReturn.nextField();
      sStatusDesc         = SBReturn.nextField();
      sContraText         = SBReturn.nextField();
      sContraAccount      = SBReturn.nextField();
      sTransErrTotal      = SBReturn.nextField();
      sTransErrFreeTotal  = SBReturn.nextField();
      sTransTotal         = SBReturn.nextField();
      sAuditDone          = SBReturn.nextField();
      sBatchDesc          = SBReturn.nextField();
      sHashTotal          = SBReturn.nextField();
     }
    else
    {
      iReturn = STATUS_ERROR;
      SBException.showError(SBReturn.getError());
    }

    if(iReturn == SUCCESSFUL)
    {
      SBParams inParamS = new SBParams();
      inParamS.setMessageId("N BATCH HEADER INTERIM AUDIT PRINT FOR SDPS");
      inParamS.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      inParamS.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      inParamS.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
      inParamS.addParam("EFT-SEQ-N", SBUtils.formatString("", 0, 7));
      inParamS.addParam("TRANS-NO", SBUtils.formatString("", 1, 5));
      inParamS.addParam("EOF", SBUtils.formatString("N", 0, 1));
      SBData SBRetrn = BebSession.getSBOrbClient(inParamS).getData(inParamS);
      if(!SBRetrn.hasError())
      {
        //populate asked datatable with contents of Data
        try
        {
          tdsInterimAuditSDPSDATED.open(); // open the table
          // Loads the detail rows into the SDPS layout, which has Pay Alert at index 10 for credit
          // batches.
          tdsInterimAuditSDPSDATED.setSBData(SBRetrn,true);
          // The same pair of RTGS/RTC callbacks as the BEFT path fills the totals that printReport
          // shows.
          new sumRTGSTotals(tdsInterimAuditSDPSDATED, new RTGSTotals () {

             public void totalCompleted (int iRTGSTotalprcsd, BigDecimal dRTGSAmountProc,
                                         int iRTGSTotalRej,BigDecimal dRTGSAmountRej)
              {
                 RTGSTotalProc = iRTGSTotalprcsd;
                 RTGSAmountProc = dRTGSAmountProc;
                 RTGSTotalRej = iRTGSTotalRej;
                 RTGSAmountRej = dRTGSAmountRej;
              }
            },

            new RTCTotals(){

                public void totalCompleted(int iRTGSTotalprcsd, BigDecimal dRTCAmountProc,
                                           int iRTGSTotalRej, BigDecimal dRTCAmountRej)
                {
                  RTCTotalProc = iRTGSTotalprcsd;
                  RTCAmountProc = dRTCAmountProc;
                  RTCTotalRej = iRTGSTotalRej;
                  RTCAmountRej = dRTCAmountRej;


                }

                });

        }
        catch(DataSetException e)
        {
          SBException.showError(e);
        }
      }
      else
      {
        iReturn = STATUS_ERROR;
        SBException.showError(SBRetrn.getError());
      }
    }
    return iReturn;
  }



  /**
   * Builds the single-grid report for DATE, SDPS, BEFT and NAED. The layout is a header block, one
   * transaction grid, a totals block, notices and disclaimers, and the document goes to DcmPrint.
   */
  public void printReport()
  {
    // (char)32 is a space, so every label below such as (char)indent + "  Customer no" starts with
    // three spaces.
    int indent = 32;
    Double maskAmt;

    HtmlPrintParams htp = new HtmlPrintParams();
    htp.setOrientation(0);

    // 'C' is titled as all payments, and any other direction as collections.
    if (debOrCred == 'C')
      htp.setTITLE("CUSTOMER " + "ALL PAYMENTS" + " INTERIM AUDIT REPORT");
    else
      htp.setTITLE("CUSTOMER " + "COLLECTIONS"  + " INTERIM AUDIT REPORT");

    htp.setCaptionDelim(":");

     htp.startGroup();
      htp.addParam((char)indent + "  Customer no", sCustomerNo);
      htp.newLine();
      htp.addParam((char)indent + "  User id", SBUtils.formatString(SBUser.getUser(), 0, 5));
      htp.newLine();
      htp.addParam((char)indent + "  User Name", sUserName);
      htp.newLine();
      htp.addParam((char)indent + "  Sub Module", subSystem);
      // The NAEDO code line is added only for NAED, matched ignoring case.
      if(subSystem.equalsIgnoreCase(SUB_NAEDO))
      htp.addParam((char)indent + "  NAEDO Code", naedoCode);
      htp.addParam("Reference", internalRef);
      if (subSystem.equals("SSVS"))
        htp.addParam("", "");
      else
        htp.addParam("Description", sBatchDesc);
      htp.newLine();
      htp.addParam((char)indent + "  Capturing operator id", sOperID);
      // The mask inserts slashes into an eight-character string, for example "12345678" becomes
      // "1234/56/78".
      htp.addParam((char)indent + "  Action Date", SBUtils.displayStringMask(sActionDate, "0000/00/00"));
      htp.addParam("Time", sLogTime);
      htp.newLine();
    htp.endGroup();
    htp.addBlankLine(1);
    htp.drawLine();

   try
    {
      // The grid is added only when transaction rows exist. Otherwise the report goes straight
      // from the header to the totals.
      if(!tdsInterimAuditSDPSDATED.isEmpty())
       {
         GridInfo gi = new GridInfo(grcInterimAuditSDPSDATED);
        // Column widths are added in order for the grid. The b2b layout adds extra widths only for
        // NAED.
        if(b2bInd.equals("Y"))
        {
           gi.addColWidth(4);
           gi.addColWidth(7);
           gi.addColWidth(26);
           gi.addColWidth(15);
            if(subSystem.equalsIgnoreCase(SUB_NAEDO))
           gi.addColWidth(4);
           gi.addColWidth(30);
           gi.addColWidth(15);
           gi.addColWidth(4);
           if(subSystem.equalsIgnoreCase(SUB_NAEDO))
          gi.addColWidth(2);
        }
        else
        {
           gi.addColWidth(4);
           gi.addColWidth(7);
           gi.addColWidth(13);
           gi.addColWidth(6);
           gi.addColWidth(26);
           gi.addColWidth(15);
           gi.addColWidth(30);
           gi.addColWidth(15);
           gi.addColWidth(4);
        }

        // Credit batches print the trans, sequence, account and amount columns. Non-b2b SDPS, and
        // b2b SDPS, also print index 10, which is Pay Alert in the SDPS credit layout.
        if (debOrCred == 'C')
        {
          if(b2bInd.equals("Y"))
          {
            if(subSystem.equalsIgnoreCase(SUB_SDPS))
              gi.printColumns(new Integer[] {new Integer(0),//Trans No
                                             new Integer(1),//EFT Seq No
                                             new Integer(4),  //Account Name
                                             new Integer(5),//Amount
                                             new Integer(6),
                                             new Integer(7),  //Statement Reference
                                             new Integer(8),  //RTGS / RTC
                                             new Integer(10)});
            else
              gi.printColumns(new Integer[] {new Integer(0),//Trans No
                                             new Integer(1),//EFT Seq No
                                             new Integer(4),  //Account Name
                                             new Integer(5),//Amount
                                             new Integer(6),
                                             new Integer(7),  //Statement Reference
                                             new Integer(8)});  //RTGS / RTC
          }
          else
          {
            if((!subSystem.equalsIgnoreCase(SUB_SSVS)) && (!subSystem.equalsIgnoreCase(SUB_SDPS)))
              gi.printColumns(new Integer[] {new Integer(0),//Trans No
                                             new Integer(1),//EFT Seq No
                                             new Integer(2),   //Acc No / CDI
                                             new Integer(3),  //Branch No
                                             new Integer(4),  //Account Name
                                             new Integer(5),//Amount
                                             new Integer(6),
                                             new Integer(7),  //Statement Reference
                                             new Integer(8)});//RTGS / RTC
            else
              gi.printColumns(new Integer[] {new Integer(0),//Trans No
                                             new Integer(1),//EFT Seq No
                                             new Integer(2),   //Acc No / CDI
                                             new Integer(3),  //Branch No
                                             new Integer(4),  //Account Name
                                             new Integer(5),//Amount
                                             new Integer(6),
                                             new Integer(7),  //Statement Reference
                                             new Integer(8),  //RTGS / RTC
                                             new Integer(10)});
          }
        }
        else
        {
           // In the NAED layout these indices are transfer, sequence, account, branch, account
           // type, account name, statement reference, tracking code, amount and status
           // description, in that print order.
           gi.printColumns(new Integer[] {new Integer(0),//Trans No
                                      new Integer(1),//EFT Seq No
                                      new Integer(2),   //Acc No / CDI
                                      new Integer(3),  //Branch No
                                      new Integer(4),  //Account Name
                                      new Integer(5),//Amount
                                      new Integer(8),
                                      new Integer(11),
                                      new Integer(6),   //Status Description
                                      new Integer(7)});  //Statement Reference
           }
        // Appends the grid to the document after its widths and printed columns have been chosen.
        htp.addGRID(gi);

      }
    }
    catch(Exception e)
    {
    }

    htp.startGroup();
    // Uses the header's batch total, so it relies on the header fields having been read by the
    // fetch method.
    htp.addParam((char)indent + "  Batch total", sTransTotal.trim());
    htp.newLine();

    // Branch, account type and account name from the BEFT/NAEDO header are printed only for NAED.
    if(subSystem.equalsIgnoreCase(SUB_NAEDO))
    {
      htp.addParam((char)indent + "  Branch No", branchNo.trim());
      htp.newLine();
      htp.addParam((char)indent + "  Account Type", strAccType.trim());
      htp.newLine();
      htp.addParam((char)indent + "  Account Name", strAccName.trim());
      htp.newLine();
    }

    htp.addParam((char)indent + "  Total of error free detail records", sTransErrFreeTotal.trim());
    htp.newLine();
    htp.addParam((char)indent + "  Total of error detail records", sTransErrTotal.trim());
    htp.newLine();
           htp.addBlankLine(1);
     // Credit batches show the RTGS and RTC tallies. Each BigDecimal goes through its string form
     // to a Double for displayDecimalMask, so 1234.5 shows as 1,234.50.
     if (debOrCred == 'C')
     {
       String sRTGSAmt = RTGSAmountProc.toString();
       String sRTCAmt = RTCAmountProc.toString();
      //  Total RTGS
       maskAmt = Double.valueOf(sRTGSAmt);
       htp.addParam((char)indent + "  Total RTGS Processed ",  Integer.toString(RTGSTotalProc).trim());
       htp.addParam((char)indent + "  Amount", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
       htp.newLine();

       //  Total RTC
       maskAmt = Double.valueOf(sRTCAmt);
       htp.addParam((char)indent + "  Total RTC Processed ",  Integer.toString(RTCTotalProc).trim());
       htp.addParam((char)indent + "  Amount", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
       htp.newLine();

        maskAmt = Double.valueOf(RTGSAmountRej.toString());
        htp.addParam((char)indent + "  Total RTGS Rejected ",  Integer.toString(RTGSTotalRej).trim());
        htp.addParam((char)indent + "  Amount", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
        htp.newLine();
          // RTC
          maskAmt = Double.valueOf(RTCAmountRej.toString());
        htp.addParam((char)indent + "  Total RTC Rejected ",  Integer.toString(RTCTotalRej).trim());
        htp.addParam((char)indent + "  Amount", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
        htp.newLine();

     }
    // The contra account line appears only when the header supplied one. It is padded to 13 digits
    // and labelled by direction.
    if(sContraAccount != null)
    {
      if(debOrCred == 'D')
        htp.addParam((char)indent + "  To Account no", SBUtils.displayStringMask(sContraAccount.trim(), "0000000000000"));
      else
        htp.addParam((char)indent + "  From Account no", SBUtils.displayStringMask(sContraAccount.trim(), "0000000000000"));
      htp.newLine();
    }
    // Prints the header hash total, or the single-space default on the BEFT/NAED path.
    htp.addParam((char)indent + "  Hash Total", sHashTotal);
    htp.endGroup();
    htp.addBlankLine(1);
     // Debit batches with subsystem SSVS or DATE get an extra notice about the statement
     // reference.
     if(debOrCred == 'D')
     {
      if (subSystem.equalsIgnoreCase("SSVS") || subSystem.equalsIgnoreCase("DATE"))
       {
         htp.addBlankLine(1);
         htp.setTEXT("Important notice: All collection transactions require a company short name " +
                                        "in the first 10 characters of the statement reference field. This short name " +
                                        "will be validated by Business Online. Please contact the help desk for further " +
                                        "details on how to implement the short name. As of 1 August 2013 if no short " +
                                        "name is used your collection transactions will be rejected.",1);
         htp.addBlankLine(1);
       }

     }
     htp.setTEXT("DISCLAIMER", 1);
     htp.setTEXT(" THIS IS AN INTERIM AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY AND " +
                                      "IS NOT A PROOF OF PAYMENT", 1);
     htp.addBlankLine(1);
      htp.setTEXT("Make sure that you have entered the correct account number as we will pay to, or " +
                  "collect from, the account number you entered.  Banks do not check that the " +
                  "specified account number and account name match.  Accordingly, Contoso Financial " +
                  "cannot be held responsible for payments going to, or  collections being taken " +
                  "from, an incorrect account number should incorrect or fraudulent account " +
                  "details be entered.  If you would like more information, speak to your Contoso " +
                  "Financial representative about our account verification services.", 1);
     htp.addBlankLine(1);

     htp.setTEXT("** END OF REPORT **", 1);

     // DcmPrint receives this object as its ResultInfo, and processResult later handles the print
     // outcome.
     new DcmPrint(this, htp);
  }

  /**
   * Builds one page per SSVS sub-batch. Each page fetches that sub-batch's transactions and shows
   * its own totals; the page for the last row also gets the batch totals, notices and disclaimers.
   */
  public void printSSVSReport()
  {
    int indent = 32;
    Double maskAmt;

    HtmlPrintParams htp = new HtmlPrintParams();
    htp.setOrientation(0);

    // The title depends on direction and on the reprint indicator, which must be non-null here.
    if (debOrCred == 'C')
      if (sReprintInd.equals("Y"))
      {
        htp.setTITLE("REPRINT "+"CUSTOMER ALL PAYMENTS INTERIM AUDIT REPORT");
      }
      else
      {
        htp.setTITLE("CUSTOMER ALL PAYMENTS INTERIM AUDIT REPORT");
      }
    else
      if (sReprintInd.equals("Y"))
      {
        htp.setTITLE("REPRINT "+"CUSTOMER COLLECTIONS" + " INTERIM AUDIT REPORT");
      }
      else
      {
        htp.setTITLE("CUSTOMER COLLECTIONS" + " INTERIM AUDIT REPORT");
      }

    htp.setCaptionDelim(":");

    try
    {
      // One DataRow is reused to read each selected sub-batch row.
      DataRow drRow = new DataRow(tdsInterimAuditSSSUB);
      int iLastRow = tdsInterimAuditSSSUB.getRowCount()-1;

      for (int i=0; i< tdsInterimAuditSSSUB.getRowCount(); i++)
      {
        // Only odd row indexes are processed. With 4 rows, indexes 1 and 3 are printed and 3 is
        // the last row, so batch totals print only when the last index is odd.
        if(i%2 != 0)
        {
          // get SSVS sub batch No.
          sSubCnt = i;
          tdsInterimAuditSSSUB.getDataRow(i, drRow);

          // Reads the sub-batch number, contra account and amounts by column name from the SSSUB
          // layout. The fields set here feed the request and the text below.
          sSubNo                  = drRow.getString("Sub Batch No");
          sContraAccount          = drRow.getString("Contra Account No");
          String sContraAccName = drRow.getString("Contra Account Name");
          BigDecimal bdProcsAmt       = drRow.getBigDecimal("Procs Amount");
          sTotSubProcsAmt         = drRow.getBigDecimal("Procs Amount").toString();
          BigDecimal bdRjctdAmt       = drRow.getBigDecimal("Rjctd Amount");
          sTotSubRjctdAmt         = drRow.getBigDecimal("Rjctd Amount").toString();

          // Every processed sub-batch after the first (i = 1) starts on a new page.
          if (i>1)
            htp.addPageBreak();

          // Repeats the customer header on each sub-batch page.
          htp.startGroup();
            htp.addParam((char)indent + "  Customer no", sCustomerNo);
            htp.newLine();
            htp.addParam((char)indent + "  User id", SBUtils.formatString(SBUser.getUser(), 0, 5));
            htp.newLine();
            htp.addParam((char)indent + "  User Name", sUserName);
            htp.newLine();
            htp.addParam((char)indent + "  Sub Module", subSystem);
            htp.addParam("Reference", internalRef);
            htp.addParam("", "");
            htp.newLine();
            htp.addParam((char)indent + "  Capturing operator id", sOperID);
            htp.addParam("Action Date", SBUtils.displayStringMask(sActionDate, "0000/00/00"));
            htp.addParam("Time", sLogTime);
            htp.newLine();
            htp.addBlankLine(1);
            htp.drawLine();
            htp.addParam((char)indent + "  Sub-batch ", sSubNo);
            if (debOrCred == 'D')
            {
              htp.addParam("To Account no", SBUtils.displayStringMask(sContraAccount.trim(), "0000000000000"));
              htp.addParam("To Account Name", sContraAccName);
            }
            else
            {
              htp.addParam("From Account no", SBUtils.displayStringMask(sContraAccount.trim(), "0000000000000"));
              htp.addParam("From Account Name", sContraAccName);
            }
            htp.addBlankLine(1);

	  htp.endGroup();

          // Requests this sub-batch's transactions using the sub-batch number just read and the
          // reprint indicator.
          SBParams  inParamT = new SBParams();
          inParamT.setMessageId("N SSVS TRANS INTERIM AUDIT REPORT");
          inParamT.addParam("USER-ID",      SBUtils.formatString(SBUser.getUser(), 0, 5));
          inParamT.addParam("OPER-ID",      SBUtils.formatString(SBUser.getOperID(), 0, 5));
          inParamT.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
          inParamT.addParam("SUB-BATCH",    SBUtils.formatString(sSubNo,0,3));
          inParamT.addParam("REPRINT-IND",  SBUtils.formatString(sReprintInd, 0, 1));
          inParamT.addParam("EOF", SBUtils.formatString("N",0,1));
          inParamT.addParam("TRANS-NO", SBUtils.formatString("00000",0,5));

          SBUser.getUserType();

          SBData SBRetrn = BebSession.getSBOrbClient(inParamT).getData(inParamT);
          if(!SBRetrn.hasError())
          {
            //populate asked datatable with contents of Data
            try
            {
              // Closing, reopening and deleting all rows clears the previous sub-batch's
              // transactions. Without it, rows would pile up across sub-batches. If the request
              // fails, the old rows stay but are not printed.
              tdsInterimAuditSSVS.close(); // close the table
              tdsInterimAuditSSVS.open(); // open the table
              tdsInterimAuditSSVS.deleteAllRows();
              tdsInterimAuditSSVS.setSBData(SBRetrn,true);
            }
            catch(DataSetException e)
            {
              SBException.showError(e);
            }
          }
          else
            SBException.showError(SBRetrn.getError());
          //if the table is not empty print it
          if(!SBRetrn.hasError() && !tdsInterimAuditSSVS.isEmpty())
          {
            GridInfo gi = new GridInfo(grcInterimAuditSSVS);
           // Widths follow the SSVS transaction layout; b2b omits the account and branch widths.
           if(b2bInd.equals("Y"))
            {
              gi.addColWidth(4);
              gi.addColWidth(19);
              gi.addColWidth(21);
              gi.addColWidth(11);
              gi.addColWidth(20);
            }
            else
            {
              gi.addColWidth(4);
              gi.addColWidth(13);
              gi.addColWidth(3);
              gi.addColWidth(19);
              gi.addColWidth(21);
              gi.addColWidth(11);
              gi.addColWidth(20);
              gi.addColWidth(15);
              gi.addColWidth(1);
            }

             // In this layout non-b2b indices are 0 Trans No, 1 account, 2 branch, 3 name, 4
             // statement ref, 5 amount, 6 status, 7 debtor/creditor code, 8 RTGS/RTC and 10 Pay
             // Alert. Since subSystem is SSVS, the non-b2b credit path takes the else branch and
             // prints Pay Alert.
             if (debOrCred == 'C')
             {
               if(b2bInd.equals("Y"))
               {
                 gi.changeColCaption("Trans No", "Trans");
                 if(subSystem.equalsIgnoreCase(SUB_SDPS))
                   gi.printColumns(new Integer[] {new Integer(0),//Trans No
                                                  new Integer(3),  //Account Name
                                                  new Integer(4),  //Statement Reference
                                                  new Integer(5),//Amount
                                                  new Integer(6),
                                                  new Integer(10)});
                 else
                   gi.printColumns(new Integer[] {new Integer(0),//Trans No
                                                  new Integer(3),  //Account Name
                                                  new Integer(4),  //Statement Reference
                                                  new Integer(5),  //Amount
                                                  new Integer(6)});

               }
               else
               {
                 gi.changeColCaption("Trans No", "Trans");
                 gi.changeColCaption("EFT Sequence No", "EFT Sequence");
                 gi.changeColCaption("Branch No", "Branch");
                 if((!subSystem.equalsIgnoreCase(SUB_SSVS)) && (!subSystem.equalsIgnoreCase(SUB_SDPS)))
                   gi.printColumns(new Integer[] {new Integer(0),//Trans No
                                                  new Integer(1),   //Acc No / CDI
                                                  new Integer(2),  //Branch No
                                                  new Integer(3),  //Account Name
                                                  new Integer(4),  //Statement Reference
                                                  new Integer(5),//Amount
                                                  new Integer(6),
                                                  new Integer(7),
                                                  new Integer(8)});
                 else
                   gi.printColumns(new Integer[] {new Integer(0),
                                                  new Integer(1),   //Acc No / CDI
                                                  new Integer(2),  //Branch No
                                                  new Integer(3),  //Account Name
                                                  new Integer(4),  //Statement Reference
                                                  new Integer(5),  //Amount
                                                  new Integer(6),
                                                  new Integer(7),
                                                  new Integer(8),
                                                  new Integer(10)});
               }
             }
             else
             {

                // Debit pages stop at index 7, so they show the debtor/creditor code but not the
                // RTGS/RTC flag.
                gi.printColumns(new Integer[] {new Integer(0),
                                               new Integer(1),    //Acc No / CDI
                                               new Integer(2),    //Branch No
                                               new Integer(3),    //Account Name
                                               new Integer(4),    //Statement Reference
                                               new Integer(5),    //Amount
                                               new Integer(6),
                                               new Integer(7)});
             }

            htp.addGRID(gi);
          }
          htp.startGroup();
          htp.addParam((char)indent + "  Totals for Sub Batch", sSubNo);
          htp.newLine();
          // Sub-batch totals come from that row's amounts, for example 800.00 processed and 200.00
          // rejected make a sub-batch total of 1000.00.
          maskAmt = Double.valueOf(sTotSubProcsAmt);
          htp.addParam((char)indent + "  Total of error free detail records", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
          htp.newLine();
          maskAmt = Double.valueOf(sTotSubRjctdAmt);
          htp.addParam((char)indent + "  Total of error detail records", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
          htp.newLine();

          BigDecimal bdA = new BigDecimal(0);

          bdA = bdA.add(bdProcsAmt);
          maskAmt = Double.valueOf(bdA.add(bdRjctdAmt).toString());
          htp.addParam((char)indent + "  Sub Batch Total", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
          htp.newLine();
            // The RTGS and RTC figures are batch-wide fields, so every credit sub-batch page
            // repeats the same values.
            if (debOrCred == 'C')
            {
         String sRTGSAmt = RTGSAmountProc.toString();
         String sRTCAmt = RTCAmountProc.toString();
              maskAmt = Double.valueOf(sRTGSAmt);
              htp.addParam((char)indent + "  Total RTGS Processed ",  Integer.toString(RTGSTotalProc).trim());
              htp.addParam((char)indent + "  Amount", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
              htp.newLine();

              //  Total RTC
               maskAmt = Double.valueOf(sRTCAmt);
              htp.addParam((char)indent + "  Total RTC Processed ",  Integer.toString(RTCTotalProc).trim());
              htp.addParam((char)indent + "  Amount", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
              htp.newLine();

               maskAmt = Double.valueOf(RTGSAmountRej.toString());
               htp.addParam((char)indent + "  Total RTGS Rejected ",  Integer.toString(RTGSTotalRej).trim());
               htp.addParam((char)indent + "  Amount", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
               htp.newLine();
               // RTC
               maskAmt = Double.valueOf(RTCAmountRej.toString());
               htp.addParam((char)indent + "  Total RTC Rejected ",  Integer.toString(RTCTotalRej).trim());
               htp.addParam((char)indent + "  Amount", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
               htp.addBlankLine(1);
            }
            else
            {
              htp.addBlankLine(1);
            }
               htp.endGroup();
              htp.addBlankLine(1);

              htp.setTEXT("***  DISCLAIMER   ***", 1);
              htp.setTEXT(" THIS IS AN INTERIM AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY AND " +
                                               "IS NOT A PROOF OF PAYMENT", 1);
              htp.addBlankLine(1);

              // The last row also gets the batch totals, the hash total and the closing notices.
              if (i == iLastRow)
              {

                htp.startGroup();
                  maskAmt = Double.valueOf(SSVSAmountProcs.toString());
                  htp.addParam((char)indent + "  Total Batch error free records", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
                  htp.newLine();

                  maskAmt = Double.valueOf(SSVSAmountRjctd.toString());
                  htp.addParam((char)indent + "  Total Batch error records", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
                  htp.newLine();

                  maskAmt = Double.valueOf(SSVSAmountProcs.add(SSVSAmountRjctd).toString());
                  htp.addParam((char)indent + "  Total Batch amount", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
                  htp.addBlankLine(1);

               if (debOrCred == 'C')
               {
                maskAmt = Double.valueOf(RTGSAmountProc.toString());
                htp.addParam((char)indent + "  Total RTGS Processed ",  Integer.toString(RTGSTotalProc).trim());
                htp.addParam((char)indent + "  Amount", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
                htp.newLine();

                //  Total RTC
                maskAmt = Double.valueOf(RTCAmountProc.toString());
                htp.addParam((char)indent + "  Total RTC Processed ",  Integer.toString(RTCTotalProc).trim());
                htp.addParam((char)indent + "  Amount", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
                htp.newLine();
             
                maskAmt = Double.valueOf(RTGSAmountRej.toString());
                htp.addParam((char)indent + "  Total RTGS Rejected ",  Integer.toString(RTGSTotalRej).trim());
                htp.addParam((char)indent + "  Amount", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
                htp.newLine();
                // RTC
                maskAmt = Double.valueOf(RTCAmountRej.toString());
                htp.addParam((char)indent + "  Total RTC Rejected ",  Integer.toString(RTCTotalRej).trim());
                htp.addParam((char)indent + "  Amount", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
                htp.newLine();

                }

                 htp.addParam((char)indent + "  Hash Total", sHashTotal);
                htp.endGroup();
                if((debOrCred == 'D') && (subSystem.equalsIgnoreCase("SSVS") || subSystem.equalsIgnoreCase("DATE")))
                {
                  htp.addBlankLine(1);
                  htp.setTEXT("Important notice: All collection transactions require a company short name " +
                                                 "in the first 10 characters of the statement reference field. This short name " +
                                                 "will be validated by Business Online. Please contact the help desk for further " +
                                                 "details on how to implement the short name. As of 1 August 2013 if no short " +
                                                 "name is used your collection transactions will be rejected.",1);
                  htp.addBlankLine(1);
                }
                htp.addBlankLine(1);
                htp.setTEXT("** DISCLAIMER **", 1);
                htp.setTEXT(" THIS IS AN INTERIM AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY AND " +
                                                 "IS NOT A PROOF OF PAYMENT", 1);
                htp.addBlankLine(1);
                 htp.setTEXT("Make sure that you have entered the correct account number as we will pay to, or " +
                             "collect from, the account number you entered.  Banks do not check that the " +
                             "specified account number and account name match.  Accordingly, Contoso Financial " +
                             "cannot be held responsible for payments going to, or  collections being taken " +
                             "from, an incorrect account number should incorrect or fraudulent account " +
                             "details be entered.  If you would like more information, speak to your Contoso " +
                             "Financial representative about our account verification services.", 1);
                 htp.addBlankLine(1);

              }//End if i = iLastRow
          }//End if overall loop
       }//End for loop
     }
     catch(DataSetException e)
     {
       SBException.showError(e);
     }

     // Added once after all sub-batches, whether or not the loop ended early on an exception.
     htp.setTEXT("** END OF REPORT **", 1);

    new DcmPrint(this, htp);
  }

  /**
   * Tells the server that the batch was audited, using a message id chosen by exact subsystem
   * code. BEFT and NAED send the reference as BATCH-REFERENCE, and all other codes send it as
   * INTERNAL-REF.
   */
  void updateBatchLogAfterPrinting()
  {
    SBParams    inParam = new SBParams();

    if(subSystem.equals("SSVS"))
      inParam.setMessageId("N BATCH HEADER UPDATE OF THE BATCH LOG AFTER PRINTING");
    else if(subSystem.equals("SDPS"))
      inParam.setMessageId("N UPDATE STATUS AFTER INTERIM AUDIT FOR SDPS");
    else if(subSystem.equals("DATE"))
      inParam.setMessageId("N UPDATE STATUS AFTER INTERIM AUDIT FOR DATED");
    else if(subSystem.equals("BEFT"))
      inParam.setMessageId("N BEFT INTERIM HEADER STATUS UPDATE");
    else if(subSystem.equals("NAED"))
      inParam.setMessageId("N NAEDO INTERIM HEADER STATUS UPDATE");

    inParam.addParam("USER-C",        SBUtils.formatString(SBUser.getUser(), 0, 5));
    inParam.addParam("OPER-ID",       SBUtils.formatString(SBUser.getOperID(), 0, 5));
    if (subSystem.equals("BEFT") || subSystem.equals("NAED"))
       inParam.addParam("BATCH-REFERENCE", SBUtils.formatString(internalRef, 1, 10));
    else
       inParam.addParam("INTERNAL-REF",SBUtils.formatString(internalRef, 1, 10));

    SBData SBReturn = BebSession.getSBOrbClient(inParam).getData(inParam);
    if(!SBReturn.hasError())
    {
       Session.showStatusMsg("Batch audited successfully");
       MessageBox.information(new JFrame(),"Batch audited successfully");
    }
    else
    {
       String sDetail = "@MF GEN";
       String errText = SBReturn.getError();

      // An error text that contains lowercase "success" is treated as success and shows the
      // success message. Any other error text is shown as an error.
      if(errText.indexOf("success")==-1)
      {
        SBException.showError(errText);
      }
      else
      {
        if (errText.startsWith(sDetail))
          errText = errText.substring(sDetail.length());

        MessageBox.information(new JFrame(),"Batch audited successfully");
      }
    }
  }

  /**
   * DcmPrint's result callback. A code of 0 triggers the batch-log update and notifies the owner,
   * and 1 only logs the cancellation.
   */
  public void processResult(Object result, Object resultCode)
  {
    if(result == null || resultCode == null)
      return;


     // resultCode must be an Integer, otherwise the cast throws.
     switch(((Integer)resultCode).intValue() )
    {
      case 0:
       // The update is skipped only for an SSVS reprint. A reprint of any other subsystem still
       // updates the log and notifies the owner.
       if(!(subSystem.equals("SSVS")) || !(sReprintInd.equals("Y")) )
       {
         updateBatchLogAfterPrinting();
          System.out.println("Print initiated");
          if(callingOwner instanceof FTPaymentsStatus)
          {
           ( (FTPaymentsStatus) callingOwner).processResult(result,resultCode);
          }
          else
          {
           ( (FTCollectionsStatus) callingOwner).processResult(result,resultCode);
          }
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



 /**
  * Consolidated SSVS report: heading and customer block once, then each sub-batch's block and grid
  * one after another, with no page breaks or per-sub-batch totals lines, and batch totals after
  * the last row.
  */
 public void printConsolidatedSSVSReport()
 {
   int indent = 32;
   Double maskAmt;

   HtmlPrintParams htp = new HtmlPrintParams();
   htp.setOrientation(0);

   printConsolidatedSSVSHeading(htp);
   printCustomerInformation((char)indent,htp);
   try
   {
     DataRow drRow = new DataRow(tdsInterimAuditSSSUB);
     int iLastRow = tdsInterimAuditSSSUB.getRowCount()-1;

     for (int i=0; i< tdsInterimAuditSSSUB.getRowCount(); i++)
     {
       // Same odd-index rule as printSSVSReport; the batch totals appear only when the last row
       // index is odd.
       if(i%2 != 0)
       {
         // get SSVS sub batch No.
         sSubCnt = i;
         tdsInterimAuditSSSUB.getDataRow(i, drRow);

         sSubNo                  = drRow.getString("Sub Batch No");
         sContraAccount          = drRow.getString("Contra Account No");
         String sContraAccName = drRow.getString("Contra Account Name");
         BigDecimal bdProcsAmt       = drRow.getBigDecimal("Procs Amount");
         sTotSubProcsAmt         = drRow.getBigDecimal("Procs Amount").toString();
         BigDecimal bdRjctdAmt       = drRow.getBigDecimal("Rjctd Amount");
         sTotSubRjctdAmt         = drRow.getBigDecimal("Rjctd Amount").toString();

         // The first sub-batch's block goes into the group that printCustomerInformation left
         // open, and later sub-batches open their own. Either way the endGroup below closes
         // exactly one.
         if (i>1)
           htp.startGroup();
         printSubBatchInfo((char)indent, htp, sContraAccName);
         htp.endGroup();

         // Uses the sSubNo just read, so the read above must come first.
         fetchTransInfo();
         if( !tdsInterimAuditSSVS.isEmpty())
         {
           setColumnsForSSVSReport(htp);
         }

         maskAmt = Double.valueOf(sTotSubProcsAmt);
         maskAmt = Double.valueOf(sTotSubRjctdAmt);
         BigDecimal bdA = new BigDecimal(0);

         bdA = bdA.add(bdProcsAmt);
         maskAmt = Double.valueOf(bdA.add(bdRjctdAmt).toString());

         htp.startGroup();
         if (debOrCred == 'C')
         {
           String sRTGSAmt = RTGSAmountProc.toString();
           String sRTCAmt = RTCAmountProc.toString();
           maskAmt = Double.valueOf(sRTGSAmt);
           maskAmt = Double.valueOf(sRTCAmt);
           maskAmt = Double.valueOf(RTGSAmountRej.toString());
           maskAmt = Double.valueOf(RTCAmountRej.toString());

         }
         else
         {
           htp.addBlankLine(1);
         }
         htp.endGroup();

         // Only the last row adds batch totals, hash total, notices and disclaimers.
         if (i== iLastRow)
         {
           htp.startGroup();
             maskAmt = Double.valueOf(SSVSAmountProcs.toString());
             htp.addParam((char)indent + "  Total Batch error free records", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
             htp.newLine();

             maskAmt = Double.valueOf(SSVSAmountRjctd.toString());
             htp.addParam((char)indent + "  Total Batch error records", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
             htp.newLine();

             maskAmt = Double.valueOf(SSVSAmountProcs.add(SSVSAmountRjctd).toString());
             htp.addParam((char)indent + "  Total Batch amount", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
             htp.addBlankLine(1);

           if (debOrCred == 'C')
           {
             maskAmt = Double.valueOf(RTGSAmountProc.toString());
             htp.addParam((char)indent + "  Total RTGS Processed ",  Integer.toString(RTGSTotalProc).trim());
             htp.addParam((char)indent + "  Amount", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
             htp.newLine();

             //  Total RTC
             maskAmt = Double.valueOf(RTCAmountProc.toString());
             htp.addParam((char)indent + "  Total RTC Processed ",  Integer.toString(RTCTotalProc).trim());
             htp.addParam((char)indent + "  Amount", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
             htp.newLine();

           
             maskAmt = Double.valueOf(RTGSAmountRej.toString());
             htp.addParam((char)indent + "  Total RTGS Rejected ",  Integer.toString(RTGSTotalRej).trim());
             htp.addParam((char)indent + "  Amount", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
             htp.newLine();
             // RTC
             maskAmt = Double.valueOf(RTCAmountRej.toString());
             htp.addParam((char)indent + "  Total RTC Rejected ",  Integer.toString(RTCTotalRej).trim());
             htp.addParam((char)indent + "  Amount", SBUtils.displayDecimalMask(maskAmt, "#,###,###,###,##0.00"));
             htp.newLine();

           }

            htp.addParam((char)indent + "  Hash Total", sHashTotal);
           htp.endGroup();
           if((debOrCred == 'D') && (subSystem.equalsIgnoreCase("SSVS") || subSystem.equalsIgnoreCase("DATE")))
           {
             htp.addBlankLine(1);
             htp.setTEXT("Important notice: All collection transactions require a company short name " +
                                            "in the first 10 characters of the statement reference field. This short name " +
                                            "will be validated by Business Online. Please contact the help desk for further " +
                                            "details on how to implement the short name. As of 1 August 2013 if no short " +
                                            "name is used your collection transactions will be rejected.",1);
             htp.addBlankLine(1);
           }
           htp.addBlankLine(1);
           htp.setTEXT("** DISCLAIMER **", 1);
           htp.setTEXT(" THIS IS AN INTERIM AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY AND " +
                                            "IS NOT A PROOF OF PAYMENT", 1);
           htp.addBlankLine(1);
            htp.setTEXT("Make sure that you have entered the correct account number as we will pay to, or " +
                        "collect from, the account number you entered.  Banks do not check that the " +
                        "specified account number and account name match.  Accordingly, Contoso Financial " +
                        "cannot be held responsible for payments going to, or  collections being taken " +
                        "from, an incorrect account number should incorrect or fraudulent account " +
                        "details be entered.  If you would like more information, speak to your Contoso " +
                        "Financial representative about our account verification services.", 1);
            htp.addBlankLine(1);


         }
       }
     }
   }
   catch(DataSetException e)
   {
     SBException.showError(e);
   }
   htp.setTEXT("** END OF REPORT **", 1);

   new DcmPrint(this, htp);
 }

  /**
   * Loads one sub-batch's transactions into tdsInterimAuditSSVS, using the current sSubNo and
   * sReprintInd. If the request fails, the error is shown and the table is emptied.
   */
  private void fetchTransInfo()
  {
    SBParams  inParamT = new SBParams();
    inParamT.setMessageId("N SSVS TRANS INTERIM AUDIT REPORT");
    inParamT.addParam("USER-ID",      SBUtils.formatString(SBUser.getUser(), 0, 5));
    inParamT.addParam("OPER-ID",      SBUtils.formatString(SBUser.getOperID(), 0, 5));
    inParamT.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
    inParamT.addParam("SUB-BATCH",    SBUtils.formatString(sSubNo,0,3));
    inParamT.addParam("REPRINT-IND",  SBUtils.formatString(sReprintInd, 0, 1));
    inParamT.addParam("EOF", SBUtils.formatString("N",0,1));
    inParamT.addParam("TRANS-NO", SBUtils.formatString("00000",0,5));

    SBData SBRetrn = BebSession.getSBOrbClient(inParamT).getData(inParamT);
    if(!SBRetrn.hasError())
    {
      //populate asked datatable with contents of Data
      try
      {
        tdsInterimAuditSSVS.close(); // close the table
        tdsInterimAuditSSVS.open(); // open the table
        tdsInterimAuditSSVS.deleteAllRows();
        tdsInterimAuditSSVS.setSBData(SBRetrn,true);
      }
      catch(DataSetException e)
      {
        SBException.showError(e);
      }
    }
    else
    {
      SBException.showError(SBRetrn.getError());
      // Clearing the table on failure makes the caller's isEmpty check skip the grid, instead of
      // showing the previous sub-batch's rows under this one.
      try
      {
        tdsInterimAuditSSVS.close(); // close the table
        tdsInterimAuditSSVS.open(); // open the table
        tdsInterimAuditSSVS.deleteAllRows();
      }
      catch(DataSetException e)
      {
        SBException.showError(e);
      }
    }
  }

  /**
   * Adds the sub-batch line with its contra account and name, labelled "To" for collections and
   * "From" otherwise. It neither opens nor closes a group; the caller does that.
   */
  private void printSubBatchInfo(char indent, HtmlPrintParams htp, String sContraAccName)
  {
    htp.addParam(indent + "  Sub-batch ", sSubNo);
    if (debOrCred == 'D')
    {
      htp.addParam("To Account no", SBUtils.displayStringMask(sContraAccount.trim(), "0000000000000"));
      htp.addParam("To Account Name", sContraAccName);
    }
    else
    {
      htp.addParam("From Account no", SBUtils.displayStringMask(sContraAccount.trim(), "0000000000000"));
      htp.addParam("From Account Name", sContraAccName);
    }
    htp.addBlankLine(1);
  }

  /**
   * Opens a group and leaves it open. The caller's first endGroup closes it, so the first
   * sub-batch block shares this group.
   */
  private void printCustomerInformation(char indent, HtmlPrintParams htp)
  {
    htp.startGroup();
      htp.addParam(indent + "  Customer no", sCustomerNo);
      htp.newLine();
      htp.addParam(indent + "  User id", SBUtils.formatString(SBUser.getUser(), 0, 5));
      htp.newLine();
      htp.addParam(indent + "  User Name", sUserName);
      htp.newLine();
      htp.addParam(indent + "  Sub Module", subSystem);
      htp.addParam("Reference", internalRef);
      htp.addParam("", "");
      htp.newLine();
      htp.addParam(indent + "  Capturing operator id", sOperID);
      htp.addParam("Action Date", SBUtils.displayStringMask(sActionDate, "0000/00/00"));
      htp.addParam("Time", sLogTime);
      htp.newLine();
      htp.addBlankLine(1);
      htp.drawLine();
  }

  /**
   * Builds the transaction grid for the current contents of tdsInterimAuditSSVS and appends it. It
   * relies on setColumnsSSVS having bound the grid and on fetchTransInfo having loaded the rows.
   */
  private void setColumnsForSSVSReport(HtmlPrintParams htp)
  {
    GridInfo gi = new GridInfo(grcInterimAuditSSVS);
    if(b2bInd.equals("Y"))
    {
      gi.addColWidth(4);
      gi.addColWidth(19);
      gi.addColWidth(21);
      gi.addColWidth(11);
      gi.addColWidth(20);
    }
    else
    {
      gi.addColWidth(4);
      gi.addColWidth(13);
      gi.addColWidth(3);
      gi.addColWidth(19);
      gi.addColWidth(21);
      gi.addColWidth(11);
      gi.addColWidth(20);
      gi.addColWidth(15);
      gi.addColWidth(1);
    }

    if (debOrCred == 'C')
    {
      if(b2bInd.equals("Y"))
      {
        gi.changeColCaption("Trans No", "Trans");
        if(subSystem.equalsIgnoreCase(SUB_SDPS))
          gi.printColumns(new Integer[] {new Integer(0),//Trans No
                                         new Integer(3),  //Account Name
                                         new Integer(4),  //Statement Reference
                                         new Integer(5),//Amount
                                         new Integer(6),
                                         new Integer(10)});
        else
          gi.printColumns(new Integer[] {new Integer(0),//Trans No
                                         new Integer(3),  //Account Name
                                         new Integer(4),  //Statement Reference
                                         new Integer(5),  //Amount
                                         new Integer(6)});

      }
      else
      {
        gi.changeColCaption("Trans No", "Trans");
        gi.changeColCaption("EFT Sequence No", "EFT Sequence");
        gi.changeColCaption("Branch No", "Branch");
        if((!subSystem.equalsIgnoreCase(SUB_SSVS)) && (!subSystem.equalsIgnoreCase(SUB_SDPS)))
          gi.printColumns(new Integer[] {new Integer(0),//Trans No
                                         new Integer(1),   //Acc No / CDI
                                         new Integer(2),  //Branch No
                                         new Integer(3),  //Account Name
                                         new Integer(4),  //Statement Reference
                                         new Integer(5),//Amount
                                         new Integer(6),
                                         new Integer(7),
                                         new Integer(8)});
        else
          gi.printColumns(new Integer[] {new Integer(0),
                                         new Integer(1),   //Acc No / CDI
                                         new Integer(2),  //Branch No
                                         new Integer(3),  //Account Name
                                         new Integer(4),  //Statement Reference
                                         new Integer(5),  //Amount
                                         new Integer(6),
                                         new Integer(7),
                                         new Integer(8),
                                         new Integer(10)});
      }
    }
    else
    {
       gi.printColumns(new Integer[] {new Integer(0),
                                      new Integer(1),    //Acc No / CDI
                                      new Integer(2),    //Branch No
                                      new Integer(3),    //Account Name
                                      new Integer(4),    //Statement Reference
                                      new Integer(5),    //Amount
                                      new Integer(6),
                                      new Integer(7)});
    }

    htp.addGRID(gi);
 }

  /**
   * Sets the same four title variants as printSSVSReport, by direction and reprint indicator, plus
   * the ":" caption delimiter.
   */
  private void printConsolidatedSSVSHeading(HtmlPrintParams htp)
  {
    if (debOrCred == 'C')
      if (sReprintInd.equals("Y"))
      {
        htp.setTITLE("REPRINT "+"CUSTOMER ALL PAYMENTS INTERIM AUDIT REPORT");
      }
      else
      {
        htp.setTITLE("CUSTOMER ALL PAYMENTS INTERIM AUDIT REPORT");
      }
    else
      if (sReprintInd.equals("Y"))
      {
        htp.setTITLE("REPRINT "+"CUSTOMER COLLECTIONS" + " INTERIM AUDIT REPORT");
      }
      else
      {
        htp.setTITLE("CUSTOMER COLLECTIONS" + " INTERIM AUDIT REPORT");
      }

    htp.setCaptionDelim(":");
  }
}
