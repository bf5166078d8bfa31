/*
 * Fetches the header and transaction rows of one finished batch from a back-end message service
 * and prints them as an HTML final audit report, or, for a host request, only sends the request
 * and confirms it. The constructor stores the subsystem, debit/credit flag and host flag, builds
 * the grid columns in init, then calls getFinalAuditReprint, which picks a column set and one
 * subsystem-specific fetch method. Each fetch fills shared string fields from the header reply in
 * reply order and loads rows into one of two table datasets, returning 0, 1 or -1. printReport
 * then reads those fields, datasets and the RTGS/RTC totals to lay out the header, grid, totals
 * and notices, and hands them to DcmPrint.
 */
package za.co.quabero.applications;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.math.BigDecimal;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.dialogs.DlgPrintFormat;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 *Title:        Final Audit - Reprint
 *Description:  Fetches a Final Audit report and reprints it
 */
public class FinalAuditReprint implements SBConstants, RTGSTotals
{

 private String		statusCode;
 private String		internalRef;
 private String		subSystem;
 /**
  * Compared with 'D' in the constructor and init, but with 'C' in printReport and the column
  * choices, so a value other than 'D' or 'C' takes the non-debit fetch path and captions yet still
  * gets the collections title.
  */
 private char		debOrCred;
 private String     sCustomerNo;
 /**
  * Filled by whichever header fetch ran, each setting only its own subset: SSVS supplies the
  * amount totals, DATED, SDPS and BEFT supply the transaction counts, so printReport reads each
  * group only in the matching branch.
  */
 private String     sUserName, sSubSystem, sActionDate, sLogUser, sOperID, sOperID2, sLogTime, sDrCrInd;
 private String     sStatus, sStatusDesc, sContraText, sBatchDesc, sContraAccnt;
 private String     sTransErrFreeTotal, sTransTotal, sTransTotalDr, sTransTotalCr, sTransErrTotal;
 private String     sAmountTotalDr, sAmountTotalCr, sAmountTotalDrProcessed, sAmountTotalDrRejected, sAmountTotalCrProcessed, sAmountTotalCrRejected;
 private int        layout;
 /**
  * Starts as a single space. The BEFT header never sets it, yet printReport calls trim on it for
  * every subsystem, so a BEFT report shows a blank hash total.
  */
 private String     sHashTotal = " ";
 /**
  * Checked against "Y" to drop the Pay Alert column and to choose the narrower SSVS width list and
  * printed column set.
  */
 private String     b2bInd;
 /**
  * A space char. Because the other operand is a String, delim + "  Hash Total" concatenates to "
  * Hash Total", with three leading spaces.
  */
 char				delim = ' ';
 /**
  * When true, headers are requested with HOST "Y" and nothing is printed; the constructor only
  * confirms the request.
  */
 private boolean    host = false;

 /**
  * SSVS rows go through the first grid and dataset pair. DATED, SDPS and BEFT all reuse the second
  * pair, which getFinalAuditReprint gives the matching column list before each fetch.
  */
 private SBGridControl grcFinalAuditSSVS = new SBGridControl();
 private SBGridControl grcFinalAuditSDPSDATED = new SBGridControl();

 /**
  * Each Column is configured once in init and then placed into one or both datasets' column
  * arrays, so changing a column here changes it for every subsystem.
  */
 private Column colSubBatchNo = new Column();
 private Column colTransferNo = new Column();
 private Column colAccountNo = new Column();
 private Column colBranchNo = new Column();
 private Column colAccountName = new Column();
 private Column colTransferAmount = new Column();
 private Column colStatusDescr = new Column();
 private Column colStatusCode = new Column();
 private Column colDebitCredit = new Column();
 private Column colDebitCode = new Column();
 private Column colContraAccountNo = new Column();
 private Column colEftSequence = new Column();
 private Column colStatementRef = new Column();
 private Column colRTGS = new Column();
 private Column colISN = new Column();
 private Column colPayAlert = new Column();

 private SBTableDataSet tdsFinalAuditSSVS = new SBTableDataSet();
 private SBTableDataSet tdsFinalAuditSDPSDATED   = new SBTableDataSet();

 /**
  * Processed and rejected RTGS and RTC counts and amounts, printed only for credit reports. The
  * RTC set is written only by the anonymous callbacks handed to sumRTGSTotals, so it keeps these
  * zeros on the DATED path, which builds none.
  */
 private BigDecimal RTGSAmountProc	= new BigDecimal(0);
 private int		RTGSTotalProc    = 0;
 private BigDecimal RTGSAmountRej	= new BigDecimal(0);
 private int        RTGSTotalRej     = 0;
 private BigDecimal RTCAmountProc	= new BigDecimal(0);
 private int		RTCTotalProc    = 0;
 private BigDecimal RTCAmountRej	= new BigDecimal(0);
 private int        RTCTotalRej     = 0;

 /**
  * Matched with equals in getFinalAuditReprint, so callers must pass the exact code, e.g. "DATE"
  * rather than "DATED".
  */
 private static final String SUB_SSVS  = "SSVS";
 private static final String SUB_DATED = "DATE";
 private static final String SUB_SDPS  = "SDPS";
 private static final String SUB_BEFT  = "BEFT";
 
 /********************************************************************************************/
 // Data Errors
 static final int PRINT_ALL_TRAN 		= 0;
 /**
  * reportType values: 0 is landscape with all transactions, and 1 to 3 are handed to the grid as
  * the block count per portrait page.
  */
 static final int PRINT_1_TRAN_PER_PAGE = 1;
 static final int PRINT_2_TRAN_PER_PAGE = 2;
 static final int PRINT_3_TRAN_PER_PAGE = 3;
 /**
  * Fetch return codes; the transaction stage writes the same 1 and -1 as literals. NO_DATA shares
  * its value with PRINT_1_TRAN_PER_PAGE, so return codes and report types must stay in separate
  * variables.
  */
 static final int NO_DATA      			= 1;
 static final int STATUS_ERROR 			= -1;
 static final int SUCCESSFUL 			= 0;
 /********************************************************************************************/
 DlgPrintFormat pf;
 /********************************************************************************************/
 //Constructor: Main
 public FinalAuditReprint(String statusCode, String internalRef, String subSystem, char debOrCred, String b2bInd, boolean host)
 {
  // debOrCred, subSystem and host are stored before init because init reads all three to pick
  // captions and decide whether to show the print-format dialog; statusCode, internalRef and
  // b2bInd are needed only by the fetches that follow.
  try
      {
       this.debOrCred = debOrCred;
       this.subSystem = subSystem;
       this.host = host;
       init();

       this.statusCode    = statusCode;
       this.internalRef   = internalRef;
       this.b2bInd = b2bInd;

           // A host request never prints. A 0 return only shows the confirmation, and the SSVS,
           // DATED and BEFT header methods return before fetching rows; SDPS has no host check and
           // still loads them.
           if (host)
             {
              if (getFinalAuditReprint(this.subSystem) == 0)
                  MessageBox.information(new JFrame(), "       HTH Audit Request Sent     ");
             }
           else
             {
              // Collections ('D') fetch and print every transaction in landscape with no sorting;
              // init shows no format dialog for them.
              if (this.debOrCred == 'D')
                 {
                  if (getFinalAuditReprint(this.subSystem) == 0)
                    {
                     printReport(PRINT_ALL_TRAN, false);
                    }
                 else
                    {
                     SBException.showError("Error Fetching Report for "+ this.subSystem);
                    }
                }
           else  {
                  //For BEFT Reprint
                  if (subSystem.equals(SUB_BEFT))
                    {
                     // printReport runs only when the BEFT header and transaction fetch succeeded.
                     if (getFinalAuditReprint(this.subSystem) == 0)
                        printReport(PRINT_ALL_TRAN, false);
                     else
                        SBException.showError("Error Fetching Report for "+ this.subSystem);
                    }
                  else  {
                         //For SSVS, DATED and SDPS Reprint
                         getReportForPayments();
                        }
                 }
            }
     }
 catch(Exception e)
     {
      // Any exception from init, a fetch or printing lands here, is logged to the console and
      // shown as an error, and leaves the object partly filled.
      e.printStackTrace();
      SBException.showError(e.toString());
     }

 }

 /**
  * Reached only on the credit, non-BEFT, non-host path, which is the same condition under which
  * init created and showed pf, so pf is set here. Nothing happens unless the dialog reports data
  * is available. Otherwise the dialog's per-page choice and sort flag drive one fetch and, on a 0
  * return, one printReport call.
  */
 void getReportForPayments()
 {
  if(pf.isDataAvailable())
    {
     int reportType = pf.getPerPage();
     // Case 0 and the default branch do the same fetch and print, so any value other than -1, even
     // one above 3, prints with that value as the block count. Case labels match exactly, so -1
     // reaches its cancel label even though it is written after default.
     switch (reportType)
       {
        case 0: //Landscape
                 if (getFinalAuditReprint(this.subSystem) == 0)
                    {
                     printReport(reportType, pf.sortAlphabetically());
                    }
                 else
                    {
                     SBException.showError("Error Fetching Report for "+ this.subSystem);
                    }
                 break;

        case 1: //Single Portrait
        case 2: //Double Portrait
        case 3: //Triple Portrait
        default:
                 if (getFinalAuditReprint(this.subSystem) == 0)
                    {
                     printReport(reportType, pf.sortAlphabetically());
                    }
                 else
                    {
                     SBException.showError("Error Fetching Report for "+ this.subSystem);
                    }
                 break;

        case -1: //Cancel
                 break;
       }
    }
 }

 /**
  * Sets data type, name, width and masks on every Column before any dataset uses them. Debit-code
  * and contra-account captions depend on debOrCred: 'D' gives the debtor and to-account captions,
  * and any other value gives the creditor and from-account ones.
  */
 private void init() throws Exception
 {
 colSubBatchNo.setDataType(Variant.INT);
 colSubBatchNo.setColumnName("Sub Batch No");
 colSubBatchNo.setDisplayMask("000");
 colSubBatchNo.setWidth(3);

 colTransferNo.setDataType(Variant.INT);
 colTransferNo.setColumnName("Trans No");
 colTransferNo.setCaption("Trans No");
 colTransferNo.setDisplayMask("00000000");
 colTransferNo.setWidth(8);

 colAccountNo.setDataType(Variant.LONG);
 colAccountNo.setColumnName("Acc No / CDI");
 //default display mask
 colAccountNo.setDisplayMask("0000000000000");
 colAccountNo.setWidth(13);

 colStatementRef.setDataType(Variant.STRING);
 colStatementRef.setColumnName("Statement Ref");
 colStatementRef.setWidth(25);

 colBranchNo.setDataType(Variant.STRING);
 colBranchNo.setColumnName("Branch No");
 colBranchNo.setDisplayMask("000000");
 colBranchNo.setWidth(6);

 colAccountName.setDataType(Variant.STRING);
 colAccountName.setColumnName("Account Name");
 colAccountName.setWidth(15);

 colDebitCode.setDataType(Variant.STRING);
 colDebitCode.setColumnName("Debit Code");
 if (debOrCred == 'D')
   colDebitCode.setCaption("Debtor Code");
 else
   colDebitCode.setCaption("Creditor Code");
 colDebitCode.setWidth(16);

 colTransferAmount.setDataType(Variant.BIGDECIMAL);
 colTransferAmount.setColumnName("Amount");
 colTransferAmount.setCaption("Amount");
 colTransferAmount.setDisplayMask("#,###,###,###,##0.00");
 colTransferAmount.setWidth(15);

 colDebitCredit.setDataType(Variant.STRING);
 colDebitCredit.setColumnName("Debit Credit");
 colDebitCredit.setWidth(6);

 colStatusDescr.setDataType(Variant.STRING);
 colStatusDescr.setColumnName("Status Description");
 colStatusDescr.setCaption("Status Description");
 colStatusDescr.setWidth(30);

 colStatusCode.setDataType(Variant.STRING);
 colStatusCode.setColumnName("Status Code");
 colStatusCode.setWidth(2);

 colPayAlert.setDataType(Variant.STRING);
 colPayAlert.setColumnName("Pay Alert");
 colPayAlert.setWidth(2);

 colContraAccountNo.setDataType(Variant.STRING);
 colContraAccountNo.setColumnName("Contra Account No");
 if (debOrCred == 'D')
    colContraAccountNo.setCaption("To Account No");
 else
    colContraAccountNo.setCaption("From Account No");
 colContraAccountNo.setDisplayMask("0000000000000");
 colContraAccountNo.setWidth(15);

 colEftSequence.setDataType(Variant.STRING);
 colEftSequence.setColumnName("EFT Sequence No");
 colEftSequence.setWidth(7);

 colRTGS.setDataType(Variant.STRING);
 colRTGS.setColumnName("RTGS/RTC");
 colRTGS.setWidth(1);

 colISN.setDataType(Variant.STRING);
 colISN.setColumnName("ISN/Bus Ref");
 colISN.setDisplayMask("0000000000");
 colISN.setWidth(10);

 // The print-format dialog is shown only for credit, non-BEFT, non-host runs, during construction
 // and before any fetch. In every other case pf stays unset.
 if ((debOrCred == 'C') && !(subSystem.equals(SUB_BEFT)) && !host)
   {
    //Show Payment outputing options for Payments (Dated+SSVS+SDPS)
    JFrame frame = Session.getMainFrame();
    pf = new DlgPrintFormat(frame, "Print Format", true, 2);
    pf.show();
   }
 }

 /**
  * Sets the column list on the matching dataset before fetching, so the columns are in place when
  * the fetch opens and fills it. SSVS uses its own dataset. Every other code first gets the
  * SDPS/DATED columns, then DATE, SDPS or BEFT picks its fetch. Any other code leaves j at 0 and
  * fetches nothing.
  */
 int getFinalAuditReprint(String subSystem)
 {
  int j = 0;

  if (subSystem.equals(SUB_SSVS))
     {
      setColumnsSSVS();
      j = getIAReportSSVS();
     }
  else
     {
      setColumnsSDPSDATED();
      if (subSystem.equals(SUB_DATED))
        {
         j = getIAReportDated();
        }
     else if (subSystem.equals(SUB_SDPS))
             {
              j = getIAReportSDPS();
             }
          else if (subSystem.equals(SUB_BEFT))
                  {
                   j = getIAReportBEFT();
                  }
     }
  return j;
 }

 /**
  * Without "Y" the 13 columns are indexed Trans No 0, Acc No 1, Branch 2, Statement Ref 3, Account
  * Name 4, Debit Code 5, Amount 6, Status Description 7, Contra 8, RTGS/RTC 9, ISN 10, Status Code
  * 11, Pay Alert 12. The "Y" list drops only Pay Alert, so indexes 0-11 are the same.
  * printReport's sortOnColumn(4) and its printColumns arrays depend on this order.
  */
 void setColumnsSSVS()
 {
  try
    {
     if (!(b2bInd.equalsIgnoreCase("Y")))
       {
        tdsFinalAuditSSVS.setColumns(new Column[] {colTransferNo, colAccountNo, colBranchNo, colStatementRef, colAccountName, colDebitCode, colTransferAmount, colStatusDescr, colContraAccountNo, colRTGS, colISN, colStatusCode, colPayAlert});
       }
     else
     	{
         tdsFinalAuditSSVS.setColumns(new Column[] {colTransferNo, colAccountNo, colBranchNo, colStatementRef, colAccountName, colDebitCode, colTransferAmount, colStatusDescr, colContraAccountNo, colRTGS, colISN, colStatusCode});
        }
     grcFinalAuditSSVS.setDataSet(tdsFinalAuditSSVS);
    }
   catch(DataSetException e)
    {
     // The error is shown but not rethrown, so the fetch that follows still runs.
     SBException.showError(e);
    }
 }

 /**
  * Order: Trans No 0, EFT Sequence 1, Acc No 2, Branch 3, Statement Ref 4, Account Name 5, Amount
  * 6, Status Description 7, RTGS/RTC 8, ISN 9, Status Code 10, plus Pay Alert 11 only for SDPS
  * credits. There is no Debit Code or Contra column here. printReport sorts on index 5 and prints
  * index 11 only in that same SDPS credit case.
  */
 void setColumnsSDPSDATED()
 {
  try
     {
      if (subSystem.equalsIgnoreCase(SUB_SDPS) && (debOrCred == 'C'))
        {
         tdsFinalAuditSDPSDATED.setColumns(new Column[] {colTransferNo, colEftSequence, colAccountNo, colBranchNo, colStatementRef, colAccountName, colTransferAmount, colStatusDescr, colRTGS, colISN, colStatusCode, colPayAlert});
        }
      else    {
               tdsFinalAuditSDPSDATED.setColumns(new Column[] {colTransferNo, colEftSequence, colAccountNo, colBranchNo, colStatementRef, colAccountName, colTransferAmount, colStatusDescr, colRTGS, colISN, colStatusCode});
              }
      grcFinalAuditSDPSDATED.setDataSet(tdsFinalAuditSDPSDATED);
     }
    catch(DataSetException e)
      {
       SBException.showError(e);
      }
 }

 /**
  * Sends two requests in sequence. The header reply fills the report fields, and only if that
  * stage left the code at 0 is the transaction request sent and loaded into tdsFinalAuditSSVS. A
  * "No data" error gives 1 and any other error gives -1; each error is also shown to the user.
  */
 int getIAReportSSVS()
 {
  int returnCode = 0;
  SBParams parms = new SBParams();

  parms.setMessageId("N SSVS FINAL AUDIT REPRINT HEADER");
  parms.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
  parms.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
  parms.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
  if (host)
        parms.addParam("HOST", SBUtils.formatString("Y", 0, 1));
  else
        parms.addParam("HOST", SBUtils.formatString("N", 0, 1));

  // hasError separates a readable reply from an error whose text is shown and mapped to a return
  // code.
  SBData data = BebSession.getSBOrbClient(parms).getData(parms);
  if (!data.hasError())
     {
      // A host run returns 0 here without reading fields or fetching rows; the constructor then
      // shows the request-sent message.
      if (host) return returnCode;
      // nextField reads reply fields in sequence, so this order must match the header reply
      // layout. Swapping two lines would put each value into the other's field and print it under
      // the wrong caption.
      sCustomerNo = data.nextField();
      sUserName = data.nextField();
      sSubSystem = data.nextField();
      sBatchDesc = data.nextField();
      sActionDate = data.nextField();
      sOperID = data.nextField();
      sOperID2 = data.nextField();
      sStatus = data.nextField();
      sStatusDesc = data.nextField();
      sHashTotal = data.nextField();

      sAmountTotalDr =  data.nextField();
      sAmountTotalCr =  data.nextField();
      sAmountTotalDrProcessed = data.nextField();
      sAmountTotalDrRejected = data.nextField();
      sTransTotalDr = data.nextField();
      sAmountTotalCrProcessed = data.nextField();
      sAmountTotalCrRejected = data.nextField();
      sTransTotalCr = data.nextField();
      }
  else
      {
       // Only the exact text "No data" maps to NO_DATA; any other error text, including a
       // differently cased one, gives STATUS_ERROR.
       if ("No data".equals(data.getError()))
          returnCode = NO_DATA;
       else
          returnCode = STATUS_ERROR;
       SBException.showError(data.getError());
      }

  if(returnCode == SUCCESSFUL)
    {
     SBParams trans = new SBParams();

     trans.setMessageId("N SSVS FINAL AUDIT REPRINT TRANSACTIONS");
     trans.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
     trans.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
     trans.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));

     SBData tData = BebSession.getSBOrbClient(trans).getData(trans);

     if (!tData.hasError())
       {
        try
         {
          // The dataset is opened before the reply rows are loaded into it.
          tdsFinalAuditSSVS.open();
          tdsFinalAuditSSVS.setSBData(tData, true);

		  // sumRTGSTotals gets the loaded dataset and two callbacks. Whenever a callback runs, it
		  // overwrites the processed and rejected count and amount of the RTGS or RTC set with the
		  // values passed in, and printReport prints those sets for credit reports.
		  sumRTGSTotals sTotals =	new sumRTGSTotals(tdsFinalAuditSSVS, new RTGSTotals()
										{
                                            public void totalCompleted(int pTotalProc,
                                                							   BigDecimal pAmountProc,
                                                                               int pTotalRej,
                                                                               BigDecimal pAmountRej)
                                               {
                                                RTGSTotalProc   = pTotalProc;
                                                RTGSAmountProc  = pAmountProc;
                                                RTGSTotalRej    = pTotalRej;
                                                RTGSAmountRej   = pAmountRej;

												}
									    },
                                       new RTCTotals()
										{
                                         	public void totalCompleted(int pTotalProc,
                                            					       BigDecimal pAmountProc,
                                                                       int pTotalRej,
                                                                       BigDecimal pAmountRej) 
                                               {
                                                RTCTotalProc  = pTotalProc;
                                                RTCAmountProc = pAmountProc;
                                                RTCTotalRej   = pTotalRej;
                                                RTCAmountRej  = pAmountRej;												
											   }
									    });
				   
          // The SSVS header carries no contra account, so it is read from the Contra Account No
          // column of the first transaction row. printReport prints this single value for the
          // whole batch.
          try
           {
            //go to the first row and fill DataRow with values from that rows
            tdsFinalAuditSSVS.first();
            DataRow dr = new DataRow(tdsFinalAuditSSVS);
            tdsFinalAuditSSVS.getDataRow(dr);

            //set the contra accounts
            sContraAccnt = dr.getString("Contra Account No");

           }
          catch (DataSetException ex)
           {
            SBException.showError(ex);
           }
         }
        catch (DataSetException e)
          {
           SBException.showError(e);
           }
      }
     else
         {
          // Same 1/-1 split as the header stage, written as literals equal to NO_DATA and
          // STATUS_ERROR.
          if ("No data".equals(tData.getError()))
             returnCode = 1;
          else
             returnCode = -1;
          SBException.showError(tData.getError());
         }
     }
  return returnCode;
 }

 /**
  * The BEFT header has no "No data" case, so every header or transaction error returns -1. The
  * BEFT constructor path prints only when this returns 0.
  */
 int getIAReportBEFT()
 {
  int returnCode = SUCCESSFUL;
  SBParams parms = new SBParams();

  parms.setMessageId("N BATCH HEADER FINAL AUDIT PRINT FOR BEFT");
  parms.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
  parms.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
  parms.addParam("BATCH-REFERENCE", SBUtils.formatString(internalRef, 1, 10));

  if (host)
        parms.addParam("HOST", SBUtils.formatString("Y", 0, 1));
  else
        parms.addParam("HOST", SBUtils.formatString("N", 0, 1));
  parms.addParam("EOF", SBUtils.formatString("N", 0, 1));

  SBData data = BebSession.getSBOrbClient(parms).getData(parms);
  if (!data.hasError())
      {
       // A host run stops after a good header, returning 0 with no transaction fetch.
       if (host) return returnCode;
       // BEFT's header supplies the contra account and the error, error-free and batch counts, but
       // no hash total and no amount totals.
       sCustomerNo = data.nextField();
       sUserName = data.nextField();
       sStatus = data.nextField();
       sStatusDesc = data.nextField();
       sTransErrTotal = data.nextField();
       sTransErrFreeTotal = data.nextField();
       sTransTotal = data.nextField();
       sBatchDesc = data.nextField();
       sActionDate = data.nextField();
       sOperID = data.nextField();
       sOperID2 = data.nextField();
       sContraAccnt = data.nextField();
      }
  else
      {
       returnCode = STATUS_ERROR;
       SBException.showError(data.getError());
      }

  if(returnCode == SUCCESSFUL)
    {
     SBParams trans = new SBParams();

     trans.setMessageId("N BATCH TRANS FINAL AUDIT PRINT FOR BEFT");
     trans.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
     trans.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
     trans.addParam("BATCH-REFERENCE", SBUtils.formatString(internalRef, 1, 10));
     trans.addParam("EOF", SBUtils.formatString("N", 0, 1));

     SBData tData = BebSession.getSBOrbClient(trans).getData(trans);
     if (!tData.hasError())
        {
         try
          {
           // BEFT rows go into the shared SDPS/DATED dataset, whose columns getFinalAuditReprint
           // set just before. BEFT is not SDPS, so the list stops at Status Code, without Pay
           // Alert.
           tdsFinalAuditSDPSDATED.open();
           tdsFinalAuditSDPSDATED.setSBData(tData, true);
           
           sumRTGSTotals sTotals =	new sumRTGSTotals(tdsFinalAuditSDPSDATED, new RTGSTotals()
										{
                                            public void totalCompleted(int pTotalProc,
                                                							   BigDecimal pAmountProc,
                                                                               int pTotalRej,
                                                                               BigDecimal pAmountRej)
                                               {
                                                RTGSTotalProc   = pTotalProc;
                                                RTGSAmountProc  = pAmountProc;
                                                RTGSTotalRej    = pTotalRej;
                                                RTGSAmountRej   = pAmountRej;
												}
									    },
									   new RTCTotals()
                                   		{
                                         	public void totalCompleted(int pTotalProc,
                                            					       BigDecimal pAmountProc,
                                                                       int pTotalRej,
                                                                       BigDecimal pAmountRej) 
                                               {
                                                RTCTotalProc  = pTotalProc;
                                                RTCAmountProc = pAmountProc;
                                                RTCTotalRej   = pTotalRej;
                                                RTCAmountRej  = pAmountRej;
											   }
									      });
                  }
                catch (DataSetException e)
                  {
                   SBException.showError(e);
                  }
            }
           else
             {
              returnCode = -1;
              SBException.showError(tData.getError());
             }
      }
  return returnCode;
 }


 /**
  * Follows the same two-stage pattern and return codes as SSVS with the DATED message ids, loading
  * rows into the shared SDPS/DATED dataset. It builds no sumRTGSTotals, so the RTC totals printed
  * on a dated credit report keep their initial zeros.
  */
 int getIAReportDated()
 {
  int i = 0;
  SBParams parms = new SBParams();
  parms.setMessageId("N DATED FINAL AUDIT REPRINT HEADER");
  parms.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
  parms.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
  parms.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
  if (host)
        parms.addParam("HOST", SBUtils.formatString("Y", 0, 1));
  else
        parms.addParam("HOST", SBUtils.formatString("N", 0, 1));

  SBData data = BebSession.getSBOrbClient(parms).getData(parms);

  if (!data.hasError())
      {
     if (host) return i;
      // The DATED header also carries a log time and a debit/credit indicator that the report
      // never prints; they must still be read in place so the contra account and hash total after
      // them line up.
      sCustomerNo = data.nextField();
      sUserName = data.nextField();
      sStatus = data.nextField();
      sStatusDesc = data.nextField();
      sTransErrTotal = data.nextField();
      sTransErrFreeTotal = data.nextField();
      sTransTotal = data.nextField();
      sBatchDesc = data.nextField();
      sOperID = data.nextField();
      sOperID2 = data.nextField();
      sLogTime = data.nextField();
      sActionDate = data.nextField();
      sDrCrInd = data.nextField();
      sContraAccnt = data.nextField();
      sHashTotal	= data.nextField();
      }
  else
      {
       if ("No data".equals(data.getError()))
          i = NO_DATA;
       else
          i = STATUS_ERROR;
       SBException.showError(data.getError());
       }
  if(i == SUCCESSFUL)
    {
     SBParams trans = new SBParams();

     trans.setMessageId("N DATED FINAL AUDIT REPRINT TRANSACTIONS");
     trans.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
     trans.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
     trans.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));

     SBData tData = BebSession.getSBOrbClient(trans).getData(trans);

     if (!tData.hasError())
       {
        try
         {
          tdsFinalAuditSDPSDATED.open();
          tdsFinalAuditSDPSDATED.setSBData(tData, true);
          }
         catch (DataSetException e)
          {
           SBException.showError(e);
           }
      }
     else
         {
          if ("No data".equals(tData.getError()))
             i = 1;
          else
             i = -1;
          SBException.showError(tData.getError());
         }
     }
  return i;
 }

 /**
  * Uses the same two-stage fetch and return codes as the others, but sends no HOST parameter and
  * has no early return. A host request for SDPS therefore still loads the transaction rows and
  * builds sumRTGSTotals.
  */
 int getIAReportSDPS()
 {
  int i = 0;
  SBParams parms = new SBParams();

  parms.setMessageId("N SDPS FINAL AUDIT REPRINT HEADER");
  parms.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
  parms.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
  parms.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));

  SBData data = BebSession.getSBOrbClient(parms).getData(parms);
  if (!data.hasError())
      {
       // Reads 13 header fields in reply order, the same as BEFT up to the contra account,
       // followed by a hash total.
       sCustomerNo = data.nextField();
       sUserName = data.nextField();
       sStatus = data.nextField();
       sStatusDesc = data.nextField();
       sTransErrTotal = data.nextField();
       sTransErrFreeTotal = data.nextField();
       sTransTotal = data.nextField();
       sBatchDesc = data.nextField();
       sActionDate = data.nextField();
       sOperID = data.nextField();
       sOperID2 = data.nextField();
	   sContraAccnt = data.nextField();
      sHashTotal	= data.nextField();
      }
  else
      {
       if ("No data".equals(data.getError()))
          i = NO_DATA;
       else
          i = STATUS_ERROR;
       SBException.showError(data.getError());
       }
  if(i == SUCCESSFUL)
    {
     SBParams trans = new SBParams();

     trans.setMessageId("N SDPS FINAL AUDIT REPRINT TRANSACTIONS");
     trans.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
     trans.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
     trans.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));

     SBData tData = BebSession.getSBOrbClient(trans).getData(trans);

     if (!tData.hasError())
       {
        try
         {
          tdsFinalAuditSDPSDATED.open();
          tdsFinalAuditSDPSDATED.setSBData(tData, true);

		  sumRTGSTotals sTotals =	new sumRTGSTotals(tdsFinalAuditSDPSDATED, new RTGSTotals()
										{
                                            public void totalCompleted(int pTotalProc,
                                                							   BigDecimal pAmountProc,
                                                                               int pTotalRej,
                                                                               BigDecimal pAmountRej)
                                               {
                                                RTGSTotalProc   = pTotalProc;
                                                RTGSAmountProc  = pAmountProc;
                                                RTGSTotalRej    = pTotalRej;
                                                RTGSAmountRej   = pAmountRej;
												}
									    },
									    new RTCTotals()
                                   		{
                                         	public void totalCompleted(int pTotalProc,
                                            					       BigDecimal pAmountProc,
                                                                       int pTotalRej,
                                                                       BigDecimal pAmountRej) 
                                               {
                                                RTCTotalProc  = pTotalProc;
                                                RTCAmountProc = pAmountProc;
                                                RTCTotalRej   = pTotalRej;
                                                RTCAmountRej  = pAmountRej;
											   }
									   });
          }
         catch (DataSetException e)
          {
           SBException.showError(e);
           }
      }
     else
         {
          if ("No data".equals(tData.getError()))
             i = 1;
          else
             i = -1;
          SBException.showError(tData.getError());
         }
     }
  return i;
 }

 /**
  * The class's own RTGSTotals method has the same effect as the anonymous RTGS callbacks: it
  * replaces, rather than adds to, the processed and rejected RTGS count and amount.
  */
 public void totalCompleted(int pTotalProc, BigDecimal pAmountProc, int pTotalRej, BigDecimal pAmountRej)
 {
  RTGSTotalProc   = pTotalProc;
  RTGSAmountProc  = pAmountProc;
  RTGSTotalRej    = pTotalRej;
  RTGSAmountRej   = pAmountRej;
 }

 /**
  * Builds the report top to bottom into one HtmlPrintParams: header group, the subsystem's grid,
  * its totals, credit-only RTGS/RTC totals, notices, orientation, then a DcmPrint hand-off. A
  * successful fetch must have run first, because the header and footer fields it reads are set
  * only there. reportType 0 gives landscape; any other value gives portrait with that many blocks
  * per page.
  */
 public void printReport(int reportType, boolean sortAlphabetically)
 {
  HtmlPrintParams parms = new HtmlPrintParams();

  // Any debOrCred other than 'C' gets the collections title.
  if (debOrCred == 'C')
     parms.setTITLE("REPRINT CUSTOMER ALL PAYMENTS FINAL AUDIT REPORT");
  else
     parms.setTITLE("REPRINT CUSTOMER COLLECTIONS FINAL AUDIT REPORT");

  parms.setCaptionDelim(":");

  parms.startGroup();

  // In portrait the header group is flagged to repeat after row breaks, matching the per-row break
  // the grid gets further down.
  if (reportType != PRINT_ALL_TRAN)
     parms.repeatAfterRowBreak();

  // The customer number is prefixed with two spaces before it is formatted.
  parms.addParam(delim + "  Customer No",  SBUtils.formatString("  "+ sCustomerNo, 1, 9));
  parms.newLine();
  parms.addParam(delim + "  User ID", SBUtils.formatString(SBUser.getUser(), 0, 8));
  parms.addParam("  User Name", sUserName);
  parms.newLine();
  parms.addParam(delim + "  Sub Module", subSystem);
  parms.addParam("  Reference", this.internalRef);
  parms.newLine();
  parms.addParam(delim + "Description", sBatchDesc);
  parms.addParam("  Action Date", sActionDate);
  parms.newLine();
  parms.addParam(delim + "Final Releasing Operators", sOperID);
  parms.addParam("  ", sOperID2);

  parms.addBlankLine(1);
  parms.drawLine();
  parms.addBlankLine(1);

  // A debit report labels the contra as To Account, anything else as From Account, masked to 13
  // digits. sContraAccnt comes from the SSVS first row or from the DATED, SDPS or BEFT header.
  if (debOrCred == 'D')
  parms.addParam(delim + "  To Account no", SBUtils.displayStringMask(sContraAccnt.trim(), "0000000000000"));
  else
  parms.addParam(delim + "  From Account no", SBUtils.displayStringMask(sContraAccnt.trim(), "0000000000000"));

  parms.addBlankLine(1);
  parms.endGroup();

  if (subSystem.equals(SUB_SSVS))
     {

	   // Index 4 is Account Name in the SSVS column list.
	   if (sortAlphabetically)
			grcFinalAuditSSVS.sortOnColumn(4);

      GridInfo grid1 = new GridInfo(grcFinalAuditSSVS);

	 // b2bInd "Y" adds eight widths; the other list adds ten, with extra 13 and 3 entries after
	 // the first.
	 if(b2bInd.equals("Y"))
       {
	    grid1.addColWidth(4);
	    grid1.addColWidth(21);
	    grid1.addColWidth(19);
	    grid1.addColWidth(15);
	    grid1.addColWidth(11);
	    grid1.addColWidth(20);
	    grid1.addColWidth(1);
	    grid1.addColWidth(10);
	    }
      else
	  {
	   grid1.addColWidth(4);
	   grid1.addColWidth(13);
	   grid1.addColWidth(3);
	   grid1.addColWidth(21);
	   grid1.addColWidth(19);
	   grid1.addColWidth(15);
	   grid1.addColWidth(11);
	   grid1.addColWidth(20);
	   grid1.addColWidth(1);
	   grid1.addColWidth(10);
	    }

      // For credits in portrait, each main caption is prefixed with delim and two spaces; in
      // landscape only Trans No is renamed.
      if (debOrCred == 'C')
      {
       if (reportType != PRINT_ALL_TRAN) //if not Landscape
          {
           grid1.changeColCaption("Trans No",               delim + "  Trans No");
           grid1.changeColCaption("EFT Sequence No",        delim + "  EFT Sequence No");
           grid1.changeColCaption("Account No",    			delim + "  Account No");
           grid1.changeColCaption("Branch No",            	delim + "  Branch No");
           grid1.changeColCaption("Statement Ref",			delim + "  Statement Ref");
           grid1.changeColCaption("Account Name",   		delim + "  Account Name");
           grid1.changeColCaption("Amount",      			delim + "  Amount");
           grid1.changeColCaption("Status Description", 	delim + "  Status Description  ");
           grid1.changeColCaption("RTGS/RTC",				delim + "  RTGS/RTC");
           grid1.changeColCaption("ISN/Bus Ref",			delim + "  ISN/Bus Ref");
          }
        else     //if Landscape
          grid1.changeColCaption("Trans No",               delim + "  Trans No");

        // With "Y", Acc No, Branch and Contra (1, 2, 8) are left out, giving Trans No, Statement
        // Ref, Account Name, Debit Code, Amount, Status Description, RTGS/RTC and ISN. Index 11,
        // Status Code, is added only when subSystem equals SDPS ignoring case.
        if(b2bInd.equals("Y"))
          {
           if (subSystem.equalsIgnoreCase(SUB_SDPS))
              {
               Integer[] subY = new Integer[]{new Integer(0), new Integer(3), new Integer(4), new Integer(5), new Integer(6), new Integer(7), new Integer(9), new Integer(10), new Integer(11)};
               grid1.printColumns(subY);
              }
           else {
               Integer[] subX = new Integer[]{new Integer(0), new Integer(3), new Integer(4), new Integer(5), new Integer(6), new Integer(7), new Integer(9), new Integer(10)};
               grid1.printColumns(subX);
                }
           }
       else
           {
            if (reportType != PRINT_ALL_TRAN) //if not Landscape
               {
                grid1.changeColCaption("Trans No",               delim + "  Trans No");
                grid1.changeColCaption("EFT Sequence No",        delim + "  EFT Sequence No");
                grid1.changeColCaption("Account No",    			delim + "  Account No");
                grid1.changeColCaption("Branch No",            	delim + "  Branch No");
                grid1.changeColCaption("Statement Ref",			delim + "  Statement Ref");
                grid1.changeColCaption("Account Name",   		delim + "  Account Name");
                grid1.changeColCaption("Amount",      			delim + "  Amount");
                grid1.changeColCaption("Status Description", 	delim + "  Status Description  ");
                grid1.changeColCaption("RTGS/RTC",				delim + "  RTGS/RTC");
                grid1.changeColCaption("ISN/Bus Ref",			delim + "  ISN/Bus Ref");
              }
            else     //if Landscape
                 grid1.changeColCaption("Trans No",               delim + "  Trans No");

            // A non-"Y" credit prints every column except Contra (8) and Pay Alert (12), ending
            // with Status Code at index 11.
            Integer[] indent = new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4), new Integer(5), new Integer(6), new Integer(7), new Integer(9), new Integer(10), new Integer(11)};
            grid1.printColumns(indent);
            }
       }
      else
         {
          // Debits print indexes 0-7, Trans No through Status Description, leaving out Contra,
          // RTGS/RTC, ISN and Status Code.
          Integer[] int2 = new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4), new Integer(5), new Integer(6), new Integer(7)};
          grid1.printColumns(int2);
         }

      // Portrait breaks after each row and passes reportType straight through as blocks per page,
      // e.g. 3 for triple portrait.
      if (reportType != PRINT_ALL_TRAN) //if not Landscape
         {
          grid1.setBreakAfter(1);
          grid1.setBlockPerPage(reportType);
          grid1.setGridPrintMode(0);
          grid1.setRepeatAfterRowBreak(0);  //this will make sure that the columns are printed after every row
         }


     parms.addGRID(grid1);
     parms.addBlankLine(1);
     parms.startGroup();
     // The hash total and the debit or credit amount totals below are set only by the SSVS header;
     // debits read the Dr fields and everything else reads the Cr fields.
     parms.addParam(delim + "  Hash Total",sHashTotal.trim());
     parms.newLine();
     if (debOrCred == 'D')
       {
		parms.addParam(delim + "  Total debit records processed",sAmountTotalDrProcessed.trim());
       	parms.newLine();
		parms.addParam(delim + "  Total debit records rejected",sAmountTotalDrRejected.trim());
		parms.newLine();
		parms.addParam(delim + "  Total debit amount",sAmountTotalDr.trim());
        parms.newLine();
       }
     else
       {
		parms.addParam(delim + "  Total credit records processed",sAmountTotalCrProcessed.trim());
       	parms.newLine();
		parms.addParam(delim + "  Total credit records rejected",sAmountTotalCrRejected.trim());
		parms.newLine();
		parms.addParam(delim + "  Total credit amount",sAmountTotalCr.trim());
		parms.newLine();
       }
    parms.endGroup();
    }
  else
      {
	   // Index 5 is Account Name in the SDPS/DATED column list, one place later than SSVS because
	   // EFT Sequence sits at index 1.
	   if (sortAlphabetically)
			grcFinalAuditSDPSDATED.sortOnColumn(5);

       GridInfo grid2 = new GridInfo(grcFinalAuditSDPSDATED);

        if (reportType != PRINT_ALL_TRAN) //if not Landscape
        {
         grid2.changeColCaption("Trans No",               delim + "  Trans No");
         grid2.changeColCaption("EFT Sequence No",        delim + "  EFT Sequence No");
         grid2.changeColCaption("Account No",    			delim + "  Account No");
         grid2.changeColCaption("Branch No",            	delim + "  Branch No");
         grid2.changeColCaption("Statement Ref",			delim + "  Statement Ref");
         grid2.changeColCaption("Account Name",   		delim + "  Account Name");
         grid2.changeColCaption("Amount",      			delim + "  Amount");
         grid2.changeColCaption("Status Description", 	delim + "  Status Description  ");
         grid2.changeColCaption("RTGS/RTC",				delim + "  RTGS/RTC");
         grid2.changeColCaption("ISN/Bus Ref",			delim + "  ISN/Bus Ref");
        }
       else
            grid2.changeColCaption("Trans No",               delim + "  Trans No");

       grid2.addColWidth(5);
       grid2.addColWidth(7);
       grid2.addColWidth(13);
       grid2.addColWidth(6);
       grid2.addColWidth(20);
       grid2.addColWidth(20);
       grid2.addColWidth(15);
       grid2.addColWidth(20);
       grid2.addColWidth(1);
       grid2.addColWidth(10);


       // SDPS credits print 0-9 and 11, so Pay Alert appears and Status Code (10) does not. Other
       // credits, meaning DATED and BEFT, print 0-9, ending with ISN.
       if (debOrCred == 'C')
          {
           if (subSystem.equalsIgnoreCase(SUB_SDPS) && (debOrCred == 'C'))
             {
               Integer[] subY = new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4), new Integer(5), new Integer(6), new Integer(7), new Integer(8), new Integer(9), new Integer(11)};
               grid2.printColumns(subY);
             }
           else {
               Integer[] subX = new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4), new Integer(5), new Integer(6), new Integer(7), new Integer(8), new Integer(9)};
               grid2.printColumns(subX);
                }
       }
      else
        {
         // Debits print indexes 0-7, Trans No through Status Description.
         Integer[] int3 = new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4), new Integer(5), new Integer(6), new Integer(7)};
         grid2.printColumns(int3);
        }

      if (reportType != PRINT_ALL_TRAN) //if not Landscape
         {
          grid2.setBreakAfter(1);
          grid2.setBlockPerPage(reportType);
          grid2.setGridPrintMode(0);
          grid2.setRepeatAfterRowBreak(0);  //this will make sure that the columns are printed after every row
         }



        parms.addGRID(grid2);
        parms.addBlankLine(1);
        parms.startGroup();
		// These counts come from the DATED, SDPS or BEFT header. BEFT's header sets no hash total,
		// so the initial single space trims to a blank value.
		parms.addParam(delim + "  Hash Total",sHashTotal.trim());
		parms.newLine();
        parms.addParam(delim + "  Total of successful transactions",sTransErrFreeTotal.trim());
        parms.newLine();
        parms.addParam(delim + "  Total of error transactions",sTransErrTotal.trim());
        parms.newLine();
        parms.addParam(delim + "  Batch Total", sTransTotal.trim());
        parms.endGroup();
  }

  parms.addBlankLine(1);
  parms.startGroup();
  // Only credit reports show RTGS/RTC totals. Each BigDecimal amount is turned into a Double
  // through its string form for displayDecimalMask, e.g. 1500.25 becomes "1500.25" and then the
  // double 1500.25, while counts are printed as plain integers.
  if (debOrCred == 'C')
    {
     String aP = RTGSAmountProc.toString();
     Double amtProc = new Double(aP);

     parms.addParam(delim + "  Total RTGS Processed ", Integer.toString(RTGSTotalProc).trim());
     parms.addParam(delim + "  Amount", SBUtils.displayDecimalMask(amtProc, "#,###,###,###,##0.00"));
     parms.newLine();
     aP = RTCAmountProc.toString();
     amtProc = new Double(aP);

     parms.addParam(delim + "  Total RTC Processed ", Integer.toString(RTCTotalProc).trim());
     parms.addParam(delim + "  Amount", SBUtils.displayDecimalMask(amtProc, "#,###,###,###,##0.00"));
     parms.newLine();

     aP = RTGSAmountRej.toString();
     Double amtRej = new Double(aP);

     parms.addParam(delim + "  Total RTGS Rejected ", Integer.toString(RTGSTotalRej).trim());
     parms.addParam(delim + "  Amount", SBUtils.displayDecimalMask(amtRej, "#,###,###,###,##0.00"));
     parms.newLine();
     aP = RTCAmountRej.toString();
     amtRej = new Double(aP);

     parms.addParam(delim + "  Total RTC Rejected ", Integer.toString(RTCTotalRej).trim());
     parms.addParam(delim + "  Amount", SBUtils.displayDecimalMask(amtRej, "#,###,###,###,##0.00"));
     parms.newLine();
    }
  parms.endGroup();

  // The short-name notice is added only to debit SSVS and DATED reports; the subsystem is compared
  // ignoring case here.
  if ((debOrCred == 'D') && (subSystem.equalsIgnoreCase(SUB_SSVS) || subSystem.equalsIgnoreCase(SUB_DATED)))
     {
         parms.addBlankLine(1);
         parms.setTEXT("Important notice: All collection transactions require a company short name in the first 10 characters of the statement reference field. This short name will be validated by Business Online. Please contact the help desk for further details on how to implement the short name. As of 1 August 2013 if no short name is used your collection transactions will be rejected.",1);
         parms.addBlankLine(1);
     }

  // The disclaimer and the end marker are added to every report, whatever the subsystem or
  // direction.
  parms.setTEXT("***  DISCLAIMER   ***",1);
  parms.setTEXT("Make sure that you have entered the correct account number as we will pay to, or collect from, the account number you entered.  Banks do not check that the specified account number and account name match.  Accordingly, Northwind Finance cannot be held responsible for payments going to, or  collections being taken from, an incorrect account number should incorrect or fraudulent account details be entered.  If you would like more information, speak to your Northwind Finance representative about our account verification services.",1);
  parms.addBlankLine(1);
  parms.setTEXT(("** END OF REPORT **"),1);
  // Orientation 0 is used for landscape and 1 for portrait. layout stores only 0 or 1, so 2 and 3
  // per page both record PRINT_1_TRAN_PER_PAGE.
  if (reportType == PRINT_ALL_TRAN) //if Landscape
     {
      System.out.println("Landscape");
      parms.setOrientation(0);
      layout = PRINT_ALL_TRAN;
     }
  else
      {
       System.out.println("Portrait");
       parms.setOrientation(1);
       layout = PRINT_1_TRAN_PER_PAGE;
      }

  // DcmPrint receives this object and the finished parameters as the last step; the created object
  // is not kept in a field.
  DcmPrint dcmPrint = new DcmPrint(this,parms);
 }

}
