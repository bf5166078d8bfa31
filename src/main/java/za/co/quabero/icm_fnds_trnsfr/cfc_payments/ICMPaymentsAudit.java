/*
 * Fetches a payment deal's audit data from the host and its BOP details from the middle tier,
 * builds a printable audit report and, after a successful print, moves the deal to its next
 * status. The constructor drives the sequence: getICMPaymentsAudit sends the request and keeps the
 * reply in result, extractFields reads that reply field by field into the instance fields and
 * loads bopDetailList, and printAudits lays out those fields and the list as HtmlPrintParams for
 * DcmPrint. processResult reacts to the print outcome and calls updateHostAfterPrinting for deals
 * whose status code was VA, VC or C4. The strDealCurrentStatusCode given to the constructor
 * decides whether the report is interim or final, whether it is requested as a reprint, and which
 * status is sent afterwards.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_payments;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.GridControl;

import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;

import za.co.melnovan.icm_fnds_trnsfr.business.dto.BOPRequest;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.BopDetailDTO;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.ImportDetailDTO;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.ThirdPartyDTO;
import za.co.quabero.PrintCanvas.ColumnOverrides;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBForms.PrintPanelTemplate;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_util.CommsUtil;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPDataWrapper;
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
 * Serves at once as the report panel, as the receiver of print results through ResultInfo and as a
 * ColumnOverrides source. Most state is held in the str fields, which extractFields writes and
 * printAudits reads, so printAudits must not run before extractFields has filled them and set
 * bopDetailList.
 */
public class ICMPaymentsAudit extends PrintPanelTemplate implements ResultInfo, ColumnOverrides
  {
    String strTypeOfPayment;
    /**
     * Either INTERIM or FINAL, set by getICMPaymentsAudit; printAudits picks the report title and
     * closing text from it.
     */
    private String       typeOfAudit;
    /**
     * Holds BopDetailDTO objects from the middle tier. It stays null when that call throws,
     * returns error code 1 or yields an object that is not an ArrayList, and getICMPaymentsAudit
     * then skips printing.
     */
    private ArrayList    bopDetailList;

    /**
     * Set by the constructor, then replaced by the deal number in the host reply; the replaced
     * value is the one sent to the middle tier and in the later status change.
     */
    String               strDealNumber;
    /**
     * The deal's status when the audit was opened. No shown code reassigns it, even after
     * updateHostAfterPrinting changes the host status, so processResult maps from the original
     * code.
     */
    String               strDealCurrentStatusCode;
    private String strValueDate;
    private String strStatementRef;
    String strStatusCode;
    private String strStatusDescription;
    private String strBranchNumber;
    /**
     * First given to the constructor and then overwritten from the reply; updateHostAfterPrinting
     * sends the reply value as SBSA-ACCOUNT.
     */
    private String strCustomerNumber;
    private String strFinanceCurrency;
    private String strFinanceAmount;
    private String strTransactionReferenceNumber;
    private String strCaptureDate;
    private String strCaptureTime;
    private String strBeneficiaryNumber;
    private String strPaymentAmount;
    /**
     * The four lines hold the payment details cut into 35-character pieces by extractFields; the
     * fourth takes whatever remains past 105 characters, with no length limit.
     */
    private String strDetailsOfPaymentLine1;
    private String strDetailsOfPaymentLine2;
    private String strDetailsOfPaymentLine3;
    private String strDetailsOfPaymentLine4;
    private String strSpotCoverNo;
    private String strFecNo;
    private String strPaymentCurrency;
    private String strInstrCurrToFinCurrRate;
    private String strFecFreeFormatInfo;
    private String strDealingBank;
    private String strBeneficiaryAccount;
    private String strBeneficiaryName;
    private String strBeneficiaryBankersBranch;
    private String strBeneficiaryCharges;
    private String strDestinationSwiftAddress;
    private String strBeneficiaryBankersAccount;
    private String strBeneficiaryBankersName;
    private String strBeneficiaryBankersAddr1;
    private String strBeneficiaryBankersAddr2;
    private String strBeneficiaryAddr1;
    private String strBeneficiaryAddr2;

    private String strBOPLoanRef;
    private String strBOPLoanCurr;
    private String strBOPLoanAmt;

    private String strISNNumber;
    private String strGender;
    private String strPassportNumber;
    private String strPassportCountry;

    private String strBeneficiaryProvinceOrState;
    private String beneficiaryCity;
    private String beneficiaryZIPorPostalCode;
    private String strTaxNumber;
    private String strVatNumber;
    private String strCompanyRegistrationNumber;
    private String strTaxClearanceReferenceNumber;
    /**
     * Each host call builds a fresh SBParams here, so this first instance is replaced before any
     * request is sent.
     */
    SBParams     sbp = new SBParams();
    /**
     * Reply to the audit request. extractFields reads it with nextField, one field per call, so
     * its reads must follow the reply layout exactly.
     */
    SBData       result;
    JFrame       frame;
    AuditController auditController;
    /**
     * Defaults to 90 and is changed only through setYOffset in the code shown.
     */
    private int yOffset = 90;
    /**
     * REPORT for status VA, VC or C4, otherwise REPRINT; printAudits reads it only when deciding
     * whether to add the releasing operator line.
     */
    String typeOfPrint;

    /**
     * Leaves every field unset, including strDealCurrentStatusCode, so getICMPaymentsAudit and
     * processResult would throw on its null value until it is assigned.
     */
    ICMPaymentsAudit()
      {
      }

    /**
     * Does all the work during construction: stores the arguments, then runs the request,
     * extraction and print request through getICMPaymentsAudit. Exceptions from extractFields,
     * such as a NumberFormatException or a too-short capture field, are not caught in
     * getICMPaymentsAudit and so leave this constructor.
     */
    public ICMPaymentsAudit(JFrame frame, AuditController auditController, String strCustomerNumber,
                String strDealNumber, String strDealCurrentStatusCode)
      {
        this.frame = frame;
        this.auditController = auditController;
        this.strCustomerNumber = strCustomerNumber;
        this.strDealNumber = strDealNumber;
        this.strDealCurrentStatusCode = strDealCurrentStatusCode;
        this.strTypeOfPayment = "CFC";
        
        // Runs last so that the deal number and status code used by the request are already set.
        getICMPaymentsAudit();
      }

    /**
     * Derives three settings from strDealCurrentStatusCode, sends the audit request and, if the
     * reply is good and the BOP list loaded, prints. Example: C4 gives reprint N, FINAL and
     * REPORT; CF gives Y, FINAL and REPRINT; VA gives N, INTERIM and REPORT; any other code gives
     * Y, INTERIM and REPRINT.
     */
    void getICMPaymentsAudit()
     {
            //Deals that are not awaiting audit print the audit report as a reprint.
            String reprint="Y";
            // The same three codes later decide typeOfPrint, so reprint is N exactly when
            // typeOfPrint is REPORT.
            if(strDealCurrentStatusCode.equals("VA") || strDealCurrentStatusCode.equals("VC") || strDealCurrentStatusCode.equals("C4"))
             {
               reprint="N";
             }

            // FINAL only for C4 and CF; every other code, VA and VC included, gives an interim
            // report.
            if(strDealCurrentStatusCode.equals("C4") || strDealCurrentStatusCode.equals("CF")){
              this.typeOfAudit= "FINAL";
            }
            else{
                 this.typeOfAudit = "INTERIM";
            }

            if(strDealCurrentStatusCode.equals("VA") || strDealCurrentStatusCode.equals("VC") || strDealCurrentStatusCode.equals("C4")){
              this.typeOfPrint= "REPORT";
            }
            else{
                this.typeOfPrint = "REPRINT";
            }

            Session.showStatusMsg("Processing request...");
            sbp = new SBParams();
            // The same message id is sent for interim and final audits; REPRINT is the only
            // parameter here that differs by status.
            sbp.setMessageId("O ICM AUDIT PAYMENT INTERIM");
            // Each value goes through SBUtils.formatString with the length used for that host
            // field: 5 for user and operator, 6 for the deal number and 1 for the flag.
            sbp.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
            sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
            sbp.addParam("DEAL-NUMBER",SBUtils.formatString(strDealNumber,0,6));
            sbp.addParam("REPRINT",SBUtils.formatString(reprint,0,1));

            // Kept in the result field because extractFields reads the reply from there rather
            // than taking it as an argument.
            result = IcmSession.getSBOrbClient().getData(sbp);
            // Clears the status message set before the call, whatever the outcome.
            Session.showStatusMsg("");

            if (!result.hasError()) {
                // extractFields reports middle-tier failures itself and signals them here only by
                // leaving bopDetailList null.
                extractFields();
                // Returns without printing, so no print outcome reaches processResult and the host
                // status is not changed.
                if (bopDetailList == null) return;
                try{
                  // Any exception while building the report, including the one printAudits
                  // rethrows, is shown to the user and stops the print; the deal status is
                  // untouched.
                  printAudits();
                  }catch(Exception e){
                    SBException.showError(e.getMessage());
                    e.printStackTrace();
                  }
            } else
                {
                    // A host error shows its text and skips extraction, so the report fields are
                    // not filled.
                    SBException.showError(result.getError());
                }
        }

    /**
     * Returns DATE:, two spaces, the system date, two spaces and the time, both read through the
     * ORB client. A NullPointerException from either call leaves both parts empty, since date is
     * reset and time is assigned only on success; a MainframeConnectionException from the time
     * call keeps the date already read.
     */
    public String getDateTime()
      {
        String date = "";
        String time = "";
    SBOrbClient sbOrbClient = IcmSession.getSBOrbClient();
    try{
         date = SBSystemDateTime.getSystemsDate(sbOrbClient);
         time = SBSystemDateTime.getFormattedTime(sbOrbClient);
    } catch (MainframeConnectionException e)
      {
      } catch (NullPointerException e)
       {
         date = "";
       }
        return new String("DATE:  " + date + "  " + time);
      }

    /**
     * Reads the audit reply in fixed order into the fields, then asks the middle tier for the BOP
     * details of the request id found in the reply. Every nextField call, including those whose
     * value is discarded, advances one position, so adding or removing a read shifts every later
     * field onto the wrong value.
     */
    void extractFields()
     {
        strValueDate = result.nextField();
        // Overwrites the deal number given to the constructor with the one from the reply.
        strDealNumber = result.nextField();
        strStatementRef = result.nextField();
        strStatusCode = result.nextField();
        strStatusDescription = result.nextField();
        // The description just read is replaced by a lookup on the status code; the read above is
        // still needed to move past that reply field.
        strStatusDescription = ICMPaymentsCFCSelection.sbConstantsAccess.getStatusDescription(strStatusCode);
        strBranchNumber = result.nextField();
        // Overwrites the constructor's customer number; updateHostAfterPrinting later sends this
        // reply value.
        strCustomerNumber = result.nextField();
        strFinanceCurrency = result.nextField();
        strFinanceAmount = result.nextField();
        result.nextField(); //currency code, not displayed
        result.nextField(); //currency description, not displayed
        strTransactionReferenceNumber = result.nextField();
      // Capture Date/Time - format is "CCYYMMDDyHHMM" where y = separator
        String strCaptureDateTime = result.nextField();
        // The field must have at least 9 characters or substring throws. The first 8 give the
        // date, the ninth is the separator and is dropped, and the rest is the time, so a
        // 13-character value yields an 8-character date and a 4-character time.
        strCaptureDate = strCaptureDateTime.substring(0,8);
        strCaptureTime = strCaptureDateTime.substring(9);
        //Skip beneficiary id no. field
        result.nextField();
        strBeneficiaryNumber = result.nextField();
        strPaymentAmount = result.nextField();
        // Holds the whole payment details text before it is cut into up to four report lines.
        String tmpStrDetailsOfPaymentLine = result.nextField();

        //Split the details of payment into lines of 35 characters
        strDetailsOfPaymentLine4 = "";
        strDetailsOfPaymentLine3 = "";
        strDetailsOfPaymentLine2 = "";
        // All four lines start empty so any line the split below does not reach prints blank
        // rather than keeping an earlier value.
        strDetailsOfPaymentLine1 = "";

        if (tmpStrDetailsOfPaymentLine.length() > 35){
          strDetailsOfPaymentLine1 = tmpStrDetailsOfPaymentLine.substring(0, 35);
         if (tmpStrDetailsOfPaymentLine.length() > 70){
           strDetailsOfPaymentLine2 = tmpStrDetailsOfPaymentLine.substring(35, 70);
          if (tmpStrDetailsOfPaymentLine.length() > 105){
            strDetailsOfPaymentLine3 = tmpStrDetailsOfPaymentLine.substring(70, 105);
            strDetailsOfPaymentLine4 = tmpStrDetailsOfPaymentLine.substring(105);
          }
          else{
            strDetailsOfPaymentLine3 = tmpStrDetailsOfPaymentLine.substring(70);
          }
         }
          else{
            strDetailsOfPaymentLine2 = tmpStrDetailsOfPaymentLine.substring(35);
         }
        }else{
            strDetailsOfPaymentLine1 = tmpStrDetailsOfPaymentLine;
         }
        strSpotCoverNo = result.nextField();
        strFecNo = result.nextField();
        result.nextField();                   //Skip FEC Amount Not used
        strPaymentCurrency = result.nextField();
        strInstrCurrToFinCurrRate = result.nextField();
        strFecFreeFormatInfo = result.nextField();
        strDealingBank = result.nextField();
        result.nextField(); //Dealing bank description
        strBeneficiaryAccount = result.nextField();
        strBeneficiaryName = result.nextField();
        strBeneficiaryCharges = result.nextField();
        strDestinationSwiftAddress = result.nextField();
        result.nextField();//swift address description
        strBeneficiaryBankersAccount = result.nextField();
        strBeneficiaryBankersName = result.nextField();
        strBeneficiaryBankersBranch = result.nextField();
        strBeneficiaryBankersAddr1 = result.nextField();
        strBeneficiaryBankersAddr2 = result.nextField();
        strBeneficiaryAddr1 = result.nextField();
        strBeneficiaryAddr2 = result.nextField();
        strISNNumber = result.nextField();
        strBOPLoanRef = result.nextField();
        strBOPLoanCurr = result.nextField();
        strBOPLoanAmt = result.nextField();

        // These eight reply fields are read only to advance; printAudits prints its compliance,
        // exchange control and authorised dealer labels with empty values instead.
        result.nextField();// bop other information
        result.nextField();// authorised dealer code
        result.nextField();// compliance type
        result.nextField();// exccon reference number
        result.nextField();// exccon application date
        result.nextField();// exccon authorisation number
        result.nextField();// record number
        result.nextField();// sequence number

        // The BOP request id must be numeric; otherwise Integer.parseInt throws
        // NumberFormatException, which escapes this method and getICMPaymentsAudit, so nothing
        // after this line runs.
        int bopRequestId = Integer.parseInt(result.nextField());
        strGender = result.nextField();
        strPassportNumber = result.nextField();
        strPassportCountry = result.nextField();
        strBeneficiaryProvinceOrState = result.nextField();
        beneficiaryCity = result.nextField();
        beneficiaryZIPorPostalCode = result.nextField();
        strTaxNumber = result.nextField();
        strVatNumber = result.nextField();
        strCompanyRegistrationNumber = result.nextField();
        strTaxClearanceReferenceNumber = result.nextField();

     //Retrieve the bop details (bop category, import details and third party info) from the middle tier
        SBHTTPDataWrapper sbHTTPDataWrapper = null;

        try
          {
             // Built from the request id and the deal number taken from the reply.
             BOPRequest bopRequest = new BOPRequest(bopRequestId, this.strDealNumber, true);

             sbHTTPDataWrapper = new SBHTTPDataWrapper();
             sbHTTPDataWrapper.setOper(SBUser.getOperID());
             sbHTTPDataWrapper.setUser(SBUser.getUser());
             sbHTTPDataWrapper.setProcessObject(bopRequest);
             // callMiddleTier returns the wrapper that is checked below, replacing the reference
             // that was sent.
             sbHTTPDataWrapper = CommsUtil.callMiddleTier(sbHTTPDataWrapper, CommsUtil.getRetrieveBOPDetailMessageClass());

          }
        catch(Exception error)
          {
             // A failure here shows a message and ends the method, so the error-code check
             // below runs only when the call returned.
             error.printStackTrace();
             //update screen with the error
             MessageBox.information(this,"Failed to retrieve BOP Details for Deal");
             return;
          }

        // Error code 1 marks a failed call: its message, or a generic one when none is set, is
        // shown and bopDetailList stays null. Any other code is taken as success.
        if(sbHTTPDataWrapper.getErrorCode() == 1)
          {
             String errorMessage = sbHTTPDataWrapper.getErrorMessage();

             if(null!=errorMessage)
               {
                  SBException.showError(errorMessage);
               }

             else
               {
                  SBException.showError("System error occurred could not complete operation");
               }

          }
       else
         {
            try
              {
                // The cast fails if the returned object is not an ArrayList; the exception is only
                // printed, so bopDetailList stays null and getICMPaymentsAudit skips printing.
                bopDetailList = (ArrayList)sbHTTPDataWrapper.getProcessObjectObject();
              }
            catch(Exception error)
              {
                error.printStackTrace();
              }

         }

     }

    /**
     * Sends the new two-character status for this deal to the host and, only on success, confirms
     * to the user and passes the same status to auditController. On a host error the controller is
     * not told.
     */
    void updateHostAfterPrinting(String ar_status)
    {
        Session.showStatusMsg("Processing request...");
        sbp = new SBParams();
        sbp.setMessageId("O ICM CHANGE STATUS");
        sbp.addParam("USER-C",
                         SBUtils.formatString(SBUser.getUser(),0,5));
        sbp.addParam("OPER-ID",
                         SBUtils.formatString(SBUser.getOperID(),0,5));
        // Uses strDealNumber and strCustomerNumber as replaced by extractFields, with lengths of 6
        // and 9.
        sbp.addParam("TRN",SBUtils.formatString(strDealNumber,0,6));
        sbp.addParam("SBSA-ACCOUNT",SBUtils.formatString(strCustomerNumber,0,9));
        sbp.addParam("STATUS",SBUtils.formatString(ar_status,0,2));
        SBData data = IcmSession.getSBOrbClient().getData(sbp);
        Session.showStatusMsg("");
        if (!data.hasError()) {
                MessageBox.information(frame, "Deal audited successfully");
                // This class calls changeStatus only here, after the host accepted the change.
                auditController.changeStatus(ar_status);
            } else {
                    SBException.showError(data.getError());
                }

        }

  /**
   * Handles a print outcome. Only sources whose class name contains printFrame are acted on, and
   * for them ar_result must be an Integer or the cast throws ClassCastException; any other source
   * is ignored.
   */
  public void processResult(Object ar_object, Object ar_result)
   {

      if ((ar_object.getClass().getName()).indexOf("printFrame") > -1)
              {
                        Integer aliasReturnValue = (Integer) ar_result;
                               // non-zero = printer error or cancel ;
                               // 0 = print was successful
                        if(aliasReturnValue.intValue()!=0)
                          {
                              MessageBox.information(frame
                                                , "Audit cancelled");
                          }else
                               {
                                 if (aliasReturnValue.intValue()==0) {
                                      // A successful print maps the original status: VA to AA, VC
                                      // to AC, C4 to CF. Any other code, such as CF for a final
                                      // report printed again, only shows a reprint message and
                                      // sends nothing to the host.
                                      if(strDealCurrentStatusCode.equals("VA")){
                                        updateHostAfterPrinting("AA");
                                        }else{
                                              if(strDealCurrentStatusCode.equals("VC")){
                                                updateHostAfterPrinting("AC");
                                                }else{
                                                      if(strDealCurrentStatusCode.equals("C4")){
                                                        updateHostAfterPrinting("CF");
                                                      }else{
                                                        MessageBox.information(frame, "Audit report reprinted");
                                                      }
                                                   }
                                              }
                                 }
                            }
              }
   }

 /**
  * These three ColumnOverrides methods return fixed values: false here and null from the other
  * two.
  */
 public boolean getOverrideBoolean()
   {
    return false;
   }

 public Integer[] getColumnWidths()
   {
    return null;
   }

 public String[] getColumnHeadings()
   {
    return null;
   }

  public int getYOffset() {
        return yOffset;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    /**
     * True for null or for text that is empty after trimming, so three spaces count as empty but a
     * letter padded with spaces does not.
     */
    protected boolean isEmpty(String string) {
        return string == null || string.trim().length() == 0;
    }

  /**
   * Builds the report in order: header fields in a first group, then a second group with the BOP
   * detail, loan and import grids and one third-party block per BOP detail, then closing text
   * chosen by typeOfAudit, and finally hands everything to DcmPrint. It reads bopDetailList
   * without a null check, relying on getICMPaymentsAudit to have checked it.
   */
  public void printAudits() throws Exception
    {
       SimpleDateFormat sdFormat = new SimpleDateFormat() ;
       // Formats each BOP authorisation date as eight digits, year then month then day.
       sdFormat.applyPattern("yyyyMMdd");

       HtmlPrintParams aliasParams = new HtmlPrintParams();
       aliasParams.setOrientation(0);

       // Any value other than INTERIM, ignoring case, is printed as a final report.
       if(typeOfAudit.equalsIgnoreCase("INTERIM"))
      {
         aliasParams.setTITLE("CFC PAYMENTS INTERIM AUDIT REPORT");
      }else
        {
         aliasParams.setTITLE("CFC PAYMENTS FINAL AUDIT REPORT");
        }
       aliasParams.setCaptionFontStyle(Font.BOLD);

        // The order of the addParam and newLine calls sets the report layout, so moving a call
        // moves that field on the page.
        aliasParams.startGroup();
        aliasParams.addParam("User ID:", SBUser.getUser());
        aliasParams.addParam("User Name:", SBUser.getUserName());
        aliasParams.newLine();

        aliasParams.addParam("Operator ID:", SBUser.getOperID());
        aliasParams.newLine();

        // The date and time cut from the capture field in extractFields.
        aliasParams.addParam("Date Last Changed:", strCaptureDate);
        aliasParams.addParam("Time Last Changed:", strCaptureTime);
        aliasParams.newLine();
        aliasParams.addParam("Beneficiary Code:", strBeneficiaryNumber);
        aliasParams.newLine();

        aliasParams.addParam("Deal No:", strDealNumber);
        aliasParams.addParam("Beneficiary Name:", strBeneficiaryName);
        aliasParams.newLine();

        aliasParams.addParam("Beneficiary Gender:", strGender);
        aliasParams.addParam("Beneficiary Passport Number:", strPassportNumber);
        aliasParams.newLine();
        aliasParams.addParam("Beneficiary Country:", strPassportCountry);
        aliasParams.newLine();
        aliasParams.addParam("ISN No:", strISNNumber);
        aliasParams.addParam("Beneficiary Account:", strBeneficiaryAccount);
        aliasParams.newLine();

        aliasParams.addParam("Value Date:", strValueDate);
        // Joins the address lines and city with commas and puts province and postal code after a
        // line break.
        aliasParams.addParam("Beneficiary Address :", strBeneficiaryAddr1 + ", " + strBeneficiaryAddr2 + ", "
                               + beneficiaryCity + "\n" + strBeneficiaryProvinceOrState + ", " + beneficiaryZIPorPostalCode);
        aliasParams.newLine();

        aliasParams.addParam("Status:", strStatusDescription);
        aliasParams.newLine();

        aliasParams.addParam("Transaction Reference:", strTransactionReferenceNumber);
        aliasParams.addParam("Beneficiary Charges:", strBeneficiaryCharges);
        aliasParams.newLine();
        aliasParams.addParam("Statement` Reference:", strStatementRef);
        aliasParams.addParam("Destination Swift Address:", strDestinationSwiftAddress);
        aliasParams.newLine();
        aliasParams.addParam("Branch No:", strBranchNumber);
        aliasParams.newLine();
        aliasParams.addParam("Debit Account:", strCustomerNumber);
        aliasParams.newLine();
        aliasParams.addParam("Finance Currency:", strFinanceCurrency);
        aliasParams.addParam("Beneficiary Bankers Account:", strBeneficiaryBankersAccount);
        aliasParams.newLine();
        aliasParams.addParam("Finance Amount:", strFinanceAmount);
        aliasParams.addParam("Bankers Name:", strBeneficiaryBankersName);
        aliasParams.newLine();
        aliasParams.addParam("Payment Currency:", strPaymentCurrency);
        aliasParams.newLine();
        aliasParams.addParam("Payment Amount:", strPaymentAmount);
        aliasParams.addParam("Bankers Branch:", strBeneficiaryBankersBranch);
        aliasParams.newLine();
        aliasParams.addParam("Details of Payment:", strDetailsOfPaymentLine1 + "\n" + strDetailsOfPaymentLine2 + "\n" + strDetailsOfPaymentLine3
                              + "\n" + strDetailsOfPaymentLine4);
        aliasParams.addParam("Bankers Address:", strBeneficiaryBankersAddr1  + "\n" + strBeneficiaryBankersAddr2);
        aliasParams.newLine();
        aliasParams.newLine();
        aliasParams.addParam("Spot Cover No:", strSpotCoverNo);
        aliasParams.addParam("Settlement Bank:", strDealingBank);
        aliasParams.newLine();

        aliasParams.addParam("FEC:", strFecNo);
        aliasParams.newLine();

        aliasParams.addParam("Exchange Rate Info:", strFecFreeFormatInfo);
        aliasParams.newLine();

        aliasParams.addParam("Conversion rate:", strInstrCurrToFinCurrRate);
        aliasParams.newLine();

        // These labels print with empty values; extractFields skips the matching reply fields
        // without storing them.
        aliasParams.addParam("Compliance Type:",                     "");
        aliasParams.addParam("BOP Other Info:",                      "");
        aliasParams.newLine();

        aliasParams.addParam("Excon Reference Number:",              "");
        aliasParams.addParam("BOP Loan Reference:",                  strBOPLoanRef);
        aliasParams.newLine();

        aliasParams.addParam("Excon Application Date:",              "");
        aliasParams.addParam("BOP Loan Currency:",                     strBOPLoanCurr);
        aliasParams.newLine();

        aliasParams.addParam("Authorised Dealer Code:",              "");
        aliasParams.addParam("BOP Loan Amount:",                     strBOPLoanAmt);
        aliasParams.newLine();

        aliasParams.addParam("Tax Number:", strTaxNumber);
        aliasParams.addParam("VAT Number:", strVatNumber);
        aliasParams.newLine();

        aliasParams.addParam("Company Registration:", strCompanyRegistrationNumber);
        aliasParams.addParam("Tax Clearance Ref Number:", strTaxClearanceReferenceNumber);
        aliasParams.newLine();

        aliasParams.endGroup();

        // Any exception inside this group is printed and rethrown, so endGroup, the closing text
        // and DcmPrint are not reached and getICMPaymentsAudit shows the message.
        aliasParams.startGroup();
        try
          {
            //Create all the data stuff for the bop information
            //bop details  bop_category <<GRID>>
            SBTableDataSet bopDetailsForPrintingDataSet = new SBTableDataSet();

            // Column takes a name, a caption and a type; the first column's name is three spaces
            // while its caption reads Record No. Every column is a string, so amounts are copied
            // as text.
            bopDetailsForPrintingDataSet.setColumns(new Column[] {new Column("   ", "Record  No.", Variant.STRING),
                                                                new Column("BOP Code", "BOP Code", Variant.STRING),
                                                                new Column("BOP Amount", "BOP Amount", Variant.STRING),
                                                                new Column("Subject", "Subject", Variant.STRING),
                                                                new Column("Description", "Description", Variant.STRING),
                                                                new Column("Location Country", "Location Country", Variant.STRING),
                                                                new Column("Ath Dealer Code", "Ath Dealer Code", Variant.STRING),
                                                                new Column("AD Int. Auth#/SARB Auth Appl #", "AD Int. Auth#/SARB Auth Appl #", Variant.STRING),
                                                                new Column("AD Int. Auth# Date", "AD Int. Auth# Date", Variant.STRING),
                                                                new Column("SARB Auth Ref#", "SARB Auth Ref#", Variant.STRING),
                                                                new Column("Reason Information", "Reason Information", Variant.STRING)});

            bopDetailsForPrintingDataSet.open();

            //iterate and load all the data
            int rowCount = 1;
            int fieldCount = 0;

            Iterator bopDetailDTOListIterator = bopDetailList.iterator();

            while(bopDetailDTOListIterator.hasNext())
             {
               BopDetailDTO bopDetailDTO = (BopDetailDTO)bopDetailDTOListIterator.next();
               // The setString calls after insertRow(false) fill the newly inserted row, one
               // column each.
               bopDetailsForPrintingDataSet.insertRow(false);
               bopDetailsForPrintingDataSet.setString(fieldCount++, rowCount + "");
               // getBopCatInfo must be non-null for every BOP detail; the import and third-party
               // loops rely on the same.
               bopDetailsForPrintingDataSet.setString(fieldCount++, bopDetailDTO.getBopCatInfo().getBOPCategory());
               bopDetailsForPrintingDataSet.setString(fieldCount++, bopDetailDTO.getBopCatInfo().getAmount());
               bopDetailsForPrintingDataSet.setString(fieldCount++, bopDetailDTO.getBopCatInfo().getSubject());
               bopDetailsForPrintingDataSet.setString(fieldCount++, bopDetailDTO.getBopCatInfo().getDescription());
               bopDetailsForPrintingDataSet.setString(fieldCount++, bopDetailDTO.getBopCatInfo().getLocationCountryDescription());
               bopDetailsForPrintingDataSet.setString(fieldCount++, bopDetailDTO.getBopCatInfo().getAuthDealerCode());
               bopDetailsForPrintingDataSet.setString(fieldCount++, bopDetailDTO.getBopCatInfo().getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber());
               String authDate = "";

               // A null authorisation date prints as an empty cell instead of being formatted.
               if(null != bopDetailDTO.getBopCatInfo().getAuthDealerInternalAuthNumberDate())
                 {
                    authDate = sdFormat.format(bopDetailDTO.getBopCatInfo().getAuthDealerInternalAuthNumberDate());
                 }

               bopDetailsForPrintingDataSet.setString(fieldCount++, authDate);
               bopDetailsForPrintingDataSet.setString(fieldCount++, bopDetailDTO.getReasonInformation());

               //Reset to record start
               fieldCount = 0;
               rowCount++;
             }

          //Add grid to params

           GridControl gridControl = new GridControl();
           gridControl.setDataSet(bopDetailsForPrintingDataSet);

           GridInfo  bopDetailsGridInfo = new GridInfo(gridControl);
           // Indexes 0 to 10 select all eleven columns in data set order; a column added above
           // also needs its index here to be printed.
           bopDetailsGridInfo.printColumns(new Integer[] {new Integer(0),
                                                       new Integer(1),
                                                       new Integer(2),
                                                       new Integer(3),
                                                       new Integer(4),
                                                       new Integer(5),
                                                       new Integer(6),
                                                       new Integer(7),
                                                       new Integer(8),
                                                       new Integer(9),
                                                       new Integer(10)});

           aliasParams.addGRID(bopDetailsGridInfo);

         //The loan details <<GRID>>
           SBTableDataSet bopLoanDetailsForPrintingDataSet = new SBTableDataSet();

           bopLoanDetailsForPrintingDataSet.setColumns(new Column[] {new Column("BOP Reference", "BOP Reference", Variant.STRING),
                                                                     new Column("Loan Currency", "Loan Currency", Variant.STRING),
                                                                     new Column("Loan Reference", "Loan Reference", Variant.STRING),
                                                                     new Column("Loan Tenor", "Loan Tenor", Variant.STRING),
                                                                     new Column("Loan Interest Rate", "Loan Interest Rate", Variant.STRING)});

           bopLoanDetailsForPrintingDataSet.open();

           //iterate and load all the data
            rowCount = 1;
            fieldCount = 0;

            bopDetailDTOListIterator = bopDetailList.iterator();

            while(bopDetailDTOListIterator.hasNext())
             {
               BopDetailDTO bopDetailDTO = (BopDetailDTO)bopDetailDTOListIterator.next();
               bopLoanDetailsForPrintingDataSet.insertRow(false);
               // Holds the 1-based position of the BOP detail in the list, matching the Record No.
               // of the first grid.
               bopLoanDetailsForPrintingDataSet.setString(fieldCount++, rowCount + "");
               bopLoanDetailsForPrintingDataSet.setString(fieldCount++, bopDetailDTO.getLoanCurrency());
               bopLoanDetailsForPrintingDataSet.setString(fieldCount++, bopDetailDTO.getLoanReference());
               bopLoanDetailsForPrintingDataSet.setString(fieldCount++, bopDetailDTO.getLoanTenor());
               bopLoanDetailsForPrintingDataSet.setString(fieldCount++, bopDetailDTO.getLoanInterestRate());

               //Reset to record start
               fieldCount = 0;
               rowCount++;
             }

            //Add grid to params
           gridControl = new GridControl();
           gridControl.setDataSet(bopLoanDetailsForPrintingDataSet);
           GridInfo  bopLoanGridInfo = new GridInfo(gridControl);
           // Indexes 0 to 4 cover the five loan columns.
           bopLoanGridInfo.printColumns(new Integer[] {new Integer(0),
                                                       new Integer(1),
                                                       new Integer(2),
                                                       new Integer(3),
                                                       new Integer(4)});

           aliasParams.addGRID(bopLoanGridInfo);

           //The import details <<GRID>>
           aliasParams.setTEXT("Import Details", aliasParams.getCaptionAlignment());

           SBTableDataSet importDetailsForPrintingDataSet = new SBTableDataSet();

           importDetailsForPrintingDataSet.setColumns(new Column[] {new Column("BOP Reference", "BOP Reference", Variant.STRING),
                                                                     new Column("Record No:", "Record No", Variant.STRING),
                                                                     new Column("Sequence No:", "Sequence No", Variant.STRING),
                                                                     new Column("Amount:", "Amount", Variant.STRING),
                                                                     new Column("Transport Document No:", "Transport Document No", Variant.STRING),
                                                                     new Column("MRN Status:", "MRN Status", Variant.STRING)});

           importDetailsForPrintingDataSet.open();

           //iterate and load all the data
            rowCount = 1;
            fieldCount = 0;
            int bopRef = 0;

            bopDetailDTOListIterator = bopDetailList.iterator();

            while(bopDetailDTOListIterator.hasNext())
             {
               BopDetailDTO bopDetailDTO = (BopDetailDTO)bopDetailDTOListIterator.next();
               // Incremented for every BOP detail, even one without imports. Example: details with
               // 2, 0 and 1 import rows give reference and record pairs of 1 and 1, 1 and 2, then
               // 3 and 3.
               bopRef++;
               // A null import list adds no rows for that BOP detail. rowCount is not reset per
               // detail, so import rows are numbered across all BOP details together; the BOP
               // Reference column holds the number of the BOP detail.
               List importDetailList = bopDetailDTO.getBopCatInfo().getImportDetailDTOList();

               Iterator importDetailDTOListIterator = null;

               if(null!=importDetailList)
                 {
                   importDetailDTOListIterator = importDetailList.iterator();
                 }

               // Checking the iterator for null lets a detail with no import list fall straight
               // through.
               while(null!=importDetailDTOListIterator && importDetailDTOListIterator.hasNext())
                 {
                   ImportDetailDTO importDetailDTO = (ImportDetailDTO)importDetailDTOListIterator.next();
                   importDetailsForPrintingDataSet.insertRow(false);
                   importDetailsForPrintingDataSet.setString(fieldCount++, bopRef + "");
                   importDetailsForPrintingDataSet.setString(fieldCount++, rowCount + "");
                   importDetailsForPrintingDataSet.setString(fieldCount++, importDetailDTO.getSequenceNumber());
                   importDetailsForPrintingDataSet.setString(fieldCount++, importDetailDTO.getAmount());
                   importDetailsForPrintingDataSet.setString(fieldCount++, importDetailDTO.getTransportDocumentNumber());
                   importDetailsForPrintingDataSet.setString(fieldCount++, importDetailDTO.getMrnStatusDescription());

                   //Reset to record start
                   fieldCount = 0;
                   rowCount++;
                 }
             }

           //Add grid to params
           gridControl = new GridControl();
           gridControl.setDataSet(importDetailsForPrintingDataSet);
           GridInfo  importDetailGridInfo = new GridInfo(gridControl);
           // Indexes 0 to 5 print all six import columns.
           importDetailGridInfo.printColumns(new Integer[] {new Integer(0),
                                                            new Integer(1),
                                                            new Integer(2),
                                                            new Integer(3),
                                                            new Integer(4),
                                                            new Integer(5)});

           aliasParams.addGRID(importDetailGridInfo);

         //The third party details
           Iterator bopDetailListIterator = bopDetailList.iterator();

         //Add the third party heading whether or not there are any details
           aliasParams.setTEXT("Third Party", aliasParams.getCaptionAlignment());
           // Numbered from 1 in list order like the grids' BOP references, so each third-party
           // block lines up with its BOP detail.
           int bopRefNumber = 1;

           while(bopDetailListIterator.hasNext())
             {
               BopDetailDTO bopDetailDTO = (BopDetailDTO)bopDetailListIterator.next();
               // May be null; each field below then prints an empty value, but the block and its
               // labels are still printed for that BOP detail.
               ThirdPartyDTO thirdPartyDTO = bopDetailDTO.getBopCatInfo().getThirdPartyDTO();

                aliasParams.newLine();
                aliasParams.addParam("BOP Ref Number:", bopRefNumber + "");
                aliasParams.newLine();

                aliasParams.addParam("Third Party Type:", (null==thirdPartyDTO)?"":thirdPartyDTO.getThirdPartyType());
                aliasParams.addParam("Name:", (null==thirdPartyDTO)?"":thirdPartyDTO.getIndividualName());
                aliasParams.addParam("Surname:", (null==thirdPartyDTO)?"":thirdPartyDTO.getIndividualSurname());
                aliasParams.newLine();

                aliasParams.addParam("Gender:", (null==thirdPartyDTO)?"":thirdPartyDTO.getIndividualGender());
                aliasParams.addParam("Date of birth:", (null==thirdPartyDTO)?"":thirdPartyDTO.getIndividualDateOfBirth());
                aliasParams.addParam("Identity Number:", (null==thirdPartyDTO)?"":thirdPartyDTO.getIndividualDNumber());
                aliasParams.newLine();

                aliasParams.addParam("Temp Residency Permit No.", (null==thirdPartyDTO)?"":thirdPartyDTO.getIndividualTemporalResidencePermit());
                aliasParams.addParam("Passport No:", (null==thirdPartyDTO)?"":thirdPartyDTO.getIndividualPassPortNumber());
                aliasParams.addParam("Passport Country:", (null==thirdPartyDTO)?"":thirdPartyDTO.getIndividualPassPortCountry());
                aliasParams.newLine();

                aliasParams.addParam("Registration No:", (null==thirdPartyDTO)?"":thirdPartyDTO.getLegalEntityRegistrationNumber());
                aliasParams.addParam("CCN Number:", (null==thirdPartyDTO)?"":thirdPartyDTO.getCustomsClientNumber());
                aliasParams.addParam("Tax Number:", (null==thirdPartyDTO)?"":thirdPartyDTO.getTaxNumber());
                aliasParams.newLine();

                aliasParams.addParam("VAT Number:", (null==thirdPartyDTO)?"":thirdPartyDTO.getVatNumber());
                aliasParams.newLine();

                aliasParams.addParam("Contact Name:", (null==thirdPartyDTO)?"":thirdPartyDTO.getContactName());
                aliasParams.addParam("Contact Surname:", (null==thirdPartyDTO)?"":thirdPartyDTO.getContactSurname());
                aliasParams.addParam("Contact Email:", (null==thirdPartyDTO)?"":thirdPartyDTO.getEmailAddress());
                aliasParams.newLine();

                aliasParams.addParam("Contact Telephone:", (null==thirdPartyDTO)?"":thirdPartyDTO.getTelephoneNumber());
                aliasParams.addParam("Contact Fax:", (null==thirdPartyDTO)?"":thirdPartyDTO.getFaxNumber());
                aliasParams.newLine();

                 // Joins the six street address parts with commas; with no third party the value
                 // is five commas, each followed by a space.
                 aliasParams.addParam("Physical Address:", ((null==thirdPartyDTO)?"":thirdPartyDTO.getStreetAddressLine1()) + ", " +
                                                         ((null==thirdPartyDTO)?"":thirdPartyDTO.getStreetAddressLine2()) + ", " +
                                                         ((null==thirdPartyDTO)?"":thirdPartyDTO.getStreetAddressSuburb()) + ", " +
                                                         ((null==thirdPartyDTO)?"":thirdPartyDTO.getStreetAddressCity()) + ", " +
                                                         ((null==thirdPartyDTO)?"":thirdPartyDTO.getStreetAddressProvince()) + ", " +
                                                         ((null==thirdPartyDTO)?"":thirdPartyDTO.getStreetAddressPostalCode()));

                 aliasParams.newLine();

                 // Built the same way from the six postal address parts.
                 aliasParams.addParam("Postal Address:", ((null==thirdPartyDTO)?"":thirdPartyDTO.getPostalAddressLine1()) + ", " +
                                                         ((null==thirdPartyDTO)?"":thirdPartyDTO.getPostalAddressLine2()) + ", " +
                                                         ((null==thirdPartyDTO)?"":thirdPartyDTO.getPostalAddressSuburb()) + ", " +
                                                         ((null==thirdPartyDTO)?"":thirdPartyDTO.getPostalAddressCity()) + ", " +
                                                         ((null==thirdPartyDTO)?"":thirdPartyDTO.getPostalAddressProvince()) + ", " +
                                                         ((null==thirdPartyDTO)?"":thirdPartyDTO.getPostalAddressPostalCode()));

                 aliasParams.newLine();
                 bopRefNumber++;

             }
          }catch(Exception error)
             {
               error.printStackTrace();
               throw error;
             }

            aliasParams.endGroup();
        // if the report is an interim audit print disclaimers and tick box
       if(typeOfAudit.equalsIgnoreCase("INTERIM"))
        {
          // Only interim reports get the signature and date lines and the notice that the report
          // is not a proof of payment.
          aliasParams.newLine();
          aliasParams.newLine();
          aliasParams.setTEXT(" Audit Report checked: ____________________________________    _____________" , 0);
          aliasParams.newLine();
          aliasParams.setTEXT("                Signature                                       Date       " , 0);
          aliasParams.addBlankLine(1);
          aliasParams.setTEXT("** DISCLAIMER **", 1);
          aliasParams.addBlankLine(1);
          aliasParams.setTEXT(" THIS IS AN INTERIM AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY AND IS NOT A PROOF OF PAYMENT",
                                                                           1);
          aliasParams.addBlankLine(1);
          aliasParams.addBlankLine(1);
          aliasParams.setTEXT("Make sure that you have entered the correct account number as we will pay to, or collect from, the account number you entered.  Banks do not check that the specified account number and account name match.  Accordingly, Northwind Finance cannot be held responsible for payments going to, or  collections being taken from, an incorrect account number should incorrect or fraudulent account details be entered.  If you would like more information, speak to your Northwind Finance representative about our account verification services." , 1);
          aliasParams.addBlankLine(1);
          aliasParams.setTEXT("** END OF INTERIM AUDIT REPORT **", 1);
        }
        // otherwise it is a FINAL audit report
       else
        {
            // A final report carries the same account-number disclaimer as the interim one,
            // without the signature lines.
            aliasParams.addBlankLine(1);
            aliasParams.setTEXT("** DISCLAIMER **", 1);
            aliasParams.addBlankLine(1);
            aliasParams.setTEXT("Make sure that you have entered the correct account number as we will pay to, or collect from, the account number you entered.  Banks do not check that the specified account number and account name match.  Accordingly, Northwind Finance cannot be held responsible for payments going to, or  collections being taken from, an incorrect account number should incorrect or fraudulent account details be entered.  If you would like more information, speak to your Northwind Finance representative about our account verification services." , 1);
            aliasParams.addBlankLine(1);
            aliasParams.addBlankLine(1);

          aliasParams.setTEXT("** END OF FINAL AUDIT REPORT **", 1);
          // Within this branch typeOfAudit is FINAL, so every final report gets the releasing
          // operator ID line; the finished parameters then go to DcmPrint together with this
          // panel, whose processResult handles print results.
          if(typeOfAudit.equals("FINAL") || typeOfPrint.equals("REPRINT")){
            aliasParams.setTEXT("** Final Releasing Operator ID: **"+SBUser.getOperID(), 1);}
        }
        //final print request
       new DcmPrint(this, aliasParams);
    } //printAudits
}
