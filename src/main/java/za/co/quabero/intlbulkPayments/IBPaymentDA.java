/*
 * Builds one fixed-field request per back-end transaction for international bulk transfer batches
 * and returns the server's SBData reply to the controller. Each public method creates an SBParams
 * and sets its message id. It adds the padded user and operator codes held since construction,
 * takes the remaining fields from the controller's psm or pdm objects, and hands the params to one
 * of two senders. getData sends them straight through the session's SBOrbClient, while getV3Data
 * wraps them with the user's credentials and sends them as an executable object. Neither sender
 * throws; a failure comes back as an error set on the returned SBData.
 */
package za.co.quabero.intlbulkPayments;

import za.co.melnovan.fileImport.HTTPFileWrapper;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.intlbulk.IntlBulkSession;
import za.co.quabero.intlbulkUtils.AFRCUtils;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

/**
 * IBPaymentDA connects to the server, executes the transactions
 * and passes back the data back to the controller.
 * 
 */

public class IBPaymentDA
{

  /**
   * Source of the user and operator codes that the constructor pads into user and oper; getV3Data
   * calls SBUser's methods statically instead of going through this field.
   */
  protected SBUser sbuser = new SBUser();
  /**
   * User code right-padded with spaces to 5 characters once at construction and sent as USER-C by
   * every request; oper is built the same way and sent as OPER-C.
   */
  protected String user;
  protected String oper;

  /**
   * Controller whose psm and pdm objects supply the per-request fields; each request method reads
   * them at call time, so they must hold the intended batch values before the call.
   */
  private IBPaymentController parent;
  /**
   * Passed as the second argument to processExecuteObject in getV3Data; getData does not use it.
   */
  private static String message = "FileImportWrapper";

  boolean dataError;

  /**
   * Padding and amount-formatting helper used by every request builder below.
   */
  private AFRCUtils ut;

  /**
   * Constructor for IBPaymentDA
   */
  public IBPaymentDA(IBPaymentController p)
  {
    // Padding is done once here, so a user or operator change after construction is not seen by
    // this instance.
    user = SBUtils.RPAD(sbuser.getUser(), 5, " ");
    oper = SBUtils.RPAD(sbuser.getOperID(), 5, " ");
    dataError = false;
    ut = new AFRCUtils();
    this.parent = p;
  }

  /**
   * Back-end Transaction
   * Batch header list
   */
  public SBData batchHeaderList()
  {
    // Uses the same message id and getV3Data route as v3BatchHeaderList, but also sends
    // RESTART-FIELDS as 20 blanks.
    SBParams pms = new SBParams();
    pms.setMessageId("N BOL AFRICA - LIST BATCH HEADER FOR ATGV3 TRANSFERS");
    pms.addParam("USER-C", user);
    pms.addParam("OPER-C", oper);
    pms.addParam("TYPE", "C");
    pms.addParam("RESTART-FIELDS", ut.RPAD("", 20, ' '));
    pms.addParam("EOF", "N");

    return getV3Data(pms);
  }

  /**
   * Back-end Transaction
   * Sub batch header list
   */
  public SBData subBatchHeaderList()
  {
    SBParams pms = new SBParams();
    pms.setMessageId("N BOL AFRICA - LIST SUB BATCH HEADERS FOR TRANSFERS");
    pms.addParam("USER-C", user);
    pms.addParam("OPER-C", oper);
    // The batch reference comes from parent.psm and is zero-filled to 10 characters, the INT-REF
    // format used by every batch-keyed request.
    pms.addParam("INT-REF", ut.LPAD(parent.psm.getIntRef(), 10, '0'));
    pms.addParam("EOF", "N");

    return getData(pms);
  }

  /**
   * Back-end Transaction
   * Retrieve own accounts
   */
  public SBData retrieveOwnAccounts()
  {
    SBParams pms = new SBParams();
    pms.setMessageId("N BOL AFRICA - LIST OWN ACCOUNTS FOR TRANSFERS");
    pms.addParam("USER-C", user);
    pms.addParam("OPER-C", oper);
    pms.addParam("TYPE", "C");
    pms.addParam("SUB-SYSTEM", "APAY");
    // Currency from parent.pdm is space-filled to 3 characters and sent with the fixed TYPE C and
    // SUB-SYSTEM APAY.
    pms.addParam("CURR-CODE", ut.RPAD(parent.pdm.getCurrency(), 3, ' '));
    pms.addParam("EOF", "N");

    return getData(pms);
  }
  
  /**
   * Back-end Transaction
   * Retrieve Header details
   */
  public SBData retrievePayHeadDetails()
  {
    SBParams pms = new SBParams();
    // Same fields as retrievePayReleaseInfo and releasePayBatch below; only the message id
    // differs, and the batch in parent.psm decides which batch is read.
    pms.setMessageId("N BOL AFRICA - RETRIEVE HEADER DETAILS FOR TRANSFERS");
    pms.addParam("USER-C", user);
    pms.addParam("OPER-C", oper);
    pms.addParam("INT-REF", ut.LPAD(parent.psm.getIntRef(), 10, '0'));
    pms.addParam("EOF", "N");

    return getData(pms);
  }

  /**
   * Back-end Transaction
   * Retrieve release batch information
   */
  public SBData retrievePayReleaseInfo()
  {
    SBParams pms = new SBParams();
    pms.setMessageId("N BOL AFRICA - RELEASE BATCH INFORMATION FOR TRANSFERS");
    pms.addParam("USER-C", user);
    pms.addParam("OPER-C", oper);
    pms.addParam("INT-REF", ut.LPAD(parent.psm.getIntRef(), 10, '0'));
    pms.addParam("EOF", "N");

    return getData(pms);
  }

  /**
   * Back-end Transaction
   * Release a Pay Bulk Batch
   */
  public SBData releasePayBatch()
  {
    SBParams pms = new SBParams();
    // Fields are identical to the release information request above, so only the message id
    // separates this release from that read.
    pms.setMessageId("N BOL AFRICA - RELEASE BATCH FOR TRANSFERS");
    pms.addParam("USER-C", user);
    pms.addParam("OPER-C", oper);
    pms.addParam("INT-REF", ut.LPAD(parent.psm.getIntRef(), 10, '0'));
    pms.addParam("EOF", "N");

    return getData(pms);
  }

  /**
   * Back-end Transaction
   * Retrieve Trans details
   */
  public SBData retrievePayTransDetails()
  {
    SBParams pms = new SBParams();
    pms.setMessageId("N BOL AFRICA - RETRIEVE TRANSACTIONS FOR TRANSFERS");
    pms.addParam("USER-C", user);
    pms.addParam("OPER-C", oper);
    pms.addParam("INT-REF", ut.LPAD(parent.psm.getIntRef(), 10, '0'));
    // SUB-BATCH is read from parent.pdm, not psm, so the caller sets the sub-batch on pdm first;
    // IBPaymentExport does so for each sub-batch before calling here.
    pms.addParam("SUB-BATCH", ut.LPAD(parent.pdm.getSubBatch(), 3, '0'));
    // 20 blanks are sent as RESTART-FIELDS, and the reply is fetched through getV3Data rather than
    // getData.
    pms.addParam("RESTART-FIELDS", ut.RPAD("", 20, ' '));
    pms.addParam("EOF", "N");

    return getV3Data(pms);
  }

  /**
   * Back-end Transaction 
   * Pay Batch Verify
   * Edits
   */
  public SBData verifyTransferBatch()
  {
    SBParams pms = new SBParams();
    pms.setMessageId("N BOL AFRICA - VERIFY TRANSFER BATCH");
    pms.addParam("USER-C", user);
    pms.addParam("OPER-C", oper);
    pms.addParam("INT-REF", ut.LPAD(parent.psm.getIntRef(), 10, '0'));
    // The all-indicator from parent.psm is sent as a one-character field beside the batch
    // reference.
    pms.addParam("ALL", ut.RPAD(parent.psm.getAllIndicator(), 1, ' '));
    pms.addParam("EOF", "N");

    return getData(pms);
  }

  /**
   * Back-end Transaction
   * Pay Batch Interim Audit Report update
   */
  public SBData interimTransferBatch()
  {
    SBParams pms = new SBParams();
    // Interim and final audit updates send identical fields for the batch in parent.psm; the
    // message id alone selects which update runs.
    pms.setMessageId("N BOL AFRICA - TRANSFER INTERIM AUDIT REPORT UPDATE");
    pms.addParam("USER-C", user);
    pms.addParam("OPER-C", oper);
    pms.addParam("INT-REF", ut.LPAD(parent.psm.getIntRef(), 10, '0'));
    pms.addParam("EOF", "N");

    return getData(pms);
  }

  /**
   * Back-end Transaction
   * Pay Batch Final Audit Report update
   */
  public SBData finalTransferBatch()
  {
    SBParams pms = new SBParams();
    pms.setMessageId("N BOL AFRICA - TRANSFER FINAL AUDIT REPORT UPDATE");
    pms.addParam("USER-C", user);
    pms.addParam("OPER-C", oper);
    pms.addParam("INT-REF", ut.LPAD(parent.psm.getIntRef(), 10, '0'));
    pms.addParam("EOF", "N");

    return getData(pms);
  }

  /**
   * Back-end Transaction
   * Unlock Transfer Batch
   */
  public SBData unlockTransferBatch()
  {
    SBParams pms = new SBParams();
    // Sends the same batch reference and one-character all-indicator from parent.psm as the verify
    // request.
    pms.setMessageId("N BOL AFRICA - UNLOCK TRANSFER BATCH");
    pms.addParam("USER-C", user);
    pms.addParam("OPER-C", oper);
    pms.addParam("INT-REF", ut.LPAD(parent.psm.getIntRef(), 10, '0'));
    pms.addParam("ALL", ut.LPAD(parent.psm.getAllIndicator(), 1, ' '));
    pms.addParam("EOF", "N");

    return getData(pms);
  }

  /**
   * Back-end Transaction
   * Copies the details from a batch into the specified new batch
   */
  public SBData copyTransferBatch()
  {
    SBParams pms = new SBParams();
    pms.setMessageId("N BOL AFRICA - COPY BATCH FOR TRANSFERS");
    pms.addParam("USER-C", user);
    pms.addParam("OPER-C", oper);
    pms.addParam("INT-REF", ut.LPAD(parent.psm.getIntRef(), 10, '0'));
    // Action date is zero-filled to 8 characters and the description space-filled to 35, both read
    // from parent.psm alongside the INT-REF.
    pms.addParam("ACTION-DATE", ut.LPAD(parent.psm.getbatchActionDate(), 8, '0'));
    pms.addParam("DESCR", ut.RPAD(parent.psm.getbatchDesc(), 35, ' '));
    pms.addParam("EOF", "N");

    return getData(pms);
   
  }

  /**
   * Back-end Transaction
   * Maintain Pay Batch Header
   * Add, Change and Delete Pay Batch Header
   */
  public SBData maitainPayBatchHeader()
  {
    SBParams pms = new SBParams();
    pms.setMessageId("N BOL AFRICA - TRANSFER BATCH HEADER MAINTENANCE");
    pms.addParam("USER-C", user);
    pms.addParam("OPER-C", oper);
    // Unlike the list and release requests, the maintenance requests read INT-REF from parent.pdm
    // rather than parent.psm, so pdm must carry the batch reference; ACTION is a 3-character field
    // set by the caller.
    pms.addParam("ACTION", ut.RPAD(parent.pdm.getAction(), 3, ' '));
    pms.addParam("INT-REF", ut.LPAD(parent.pdm.getIntRef(), 10, '0'));
    // Description width here is 30 characters, not the 35 sent by copyTransferBatch.
    pms.addParam("DESCR", ut.RPAD(parent.pdm.getDescription(), 30, ' '));
    pms.addParam("ACTION-D", ut.LPAD(parent.pdm.getActionDate(), 8, '0'));
    pms.addParam("REFERENCE-X", ut.RPAD(parent.pdm.getReference(), 30, ' '));
    pms.addParam("EOF", "N");

    return getData(pms);
    
  

  }

  /**
   * Back-end Transaction
   * Maintain Pay Batch Sub Header
   */
  public SBData maitainPaySubBatchHeader()
  {
    SBParams pms = new SBParams();
    pms.setMessageId("N BOL AFRICA - TRANSFER BATCH SUB-BATCH MAINTENANCE");
    pms.addParam("USER-C", user);
    pms.addParam("OPER-C", oper);
    pms.addParam("ACTION", ut.RPAD(parent.pdm.getAction(), 3, ' '));
    pms.addParam("INT-REF", ut.LPAD(parent.pdm.getIntRef(), 10, '0'));
    pms.addParam("SUB-BATCH", ut.LPAD(parent.pdm.getSubBatch(), 3, '0'));
    pms.addParam("ACNT-N", ut.LPAD(parent.pdm.getAccnt(), 20, '0'));
    pms.addParam("CURR-CODE", ut.RPAD(parent.pdm.getCurrency(), 3, ' '));
    pms.addParam("ACNT-NAME", ut.RPAD(parent.pdm.getAcctName(), 30, ' '));
    pms.addParam("REFERENCE-X", ut.RPAD(parent.pdm.getReference(), 30, ' '));
    // getAmountString() must not be null: toString() is called on it while the params are built,
    // before getData's try block, so a null throws to the caller instead of returning as an SBData
    // error. The parseAmt result is then zero-filled to 15 characters.
    pms.addParam("TRANS-A", ut.LPAD(ut.parseAmt(parent.pdm.getAmountString().toString()), 15, '0'));
    // DR-CR-IND is fixed to C for every sub-batch request.
    pms.addParam("DR-CR-IND", "C");
    pms.addParam("BRANCH", ut.LPAD(parent.pdm.getBranchNo(), 10, '0'));
    pms.addParam("EOF", "N");

    return getData(pms);
    
  
  }

  
  
  /**
   * Back-end Transaction
   * Maintain Pay Batch Transactions
   */
  public SBData maitainV3PayBatchTrans()
  {	  
    // Sends every field of maitainPayBatchTrans plus three 35-character ATG-BOP reporting fields
    // and the destination NIB (21) and IBAN (35), under its own message id; it still goes through
    // getData, not getV3Data.
    SBParams pms = new SBParams();
    pms.setMessageId("N BOL AFRICA -  V3 TRANSFER BATCH TRANS MAINTENANCE");
    pms.addParam("USER-C", user);
    pms.addParam("OPER-C", oper);
    pms.addParam("ACTION", ut.RPAD(parent.pdm.getAction(), 3, ' '));
    pms.addParam("INT-REF", ut.LPAD(parent.pdm.getIntRef(), 10, '0'));
    pms.addParam("SUB-BATCH", ut.LPAD(parent.pdm.getSubBatch(), 3, '0'));
    pms.addParam("TRANS-N", ut.LPAD(parent.pdm.getTransNo(), 6, '0'));
    pms.addParam("ACNT-N", ut.LPAD(parent.pdm.getAccnt(), 20, '0'));
    pms.addParam("ACNT-TYPE", ut.LPAD(parent.pdm.getAcctType(), 3, '0'));
    pms.addParam("BRANCH", ut.LPAD(parent.pdm.getBranchNo(), 10, '0'));
    pms.addParam("ACNT-NAME", ut.RPAD(parent.pdm.getAcctName(), 30, ' '));
    pms.addParam("CURR-CODE", ut.RPAD(parent.pdm.getCurrency(), 3, ' '));
    pms.addParam("REFERENCE-X", ut.RPAD(parent.pdm.getReference(), 30, ' '));
    // Same non-null amount requirement as the sub-batch request; the exchange rate below is
    // zero-filled to 15 as given, without passing through parseAmt.
    pms.addParam("TRANS-A", ut.LPAD(ut.parseAmt(parent.pdm.getAmountString().toString()), 15, '0'));
    pms.addParam("TRANS-TYPE", ut.RPAD(parent.pdm.getTransType(), 3, ' '));
    pms.addParam("ENTRY-CLASS", ut.LPAD(parent.pdm.getEntryClass(), 2, '0'));
    pms.addParam("EXCH_RATE", ut.LPAD(parent.pdm.getExchRate(), 15, '0'));
    pms.addParam("ADD-NARR", ut.RPAD(parent.pdm.getAdditNarrative(), 25, ' '));
    pms.addParam("BEN-ADDR1", ut.RPAD(parent.pdm.getBenAddress1(), 30, ' '));
    pms.addParam("BEN-ADDR2", ut.RPAD(parent.pdm.getBenAddress2(), 30, ' '));
    pms.addParam("BEN-ADDR3", ut.RPAD(parent.pdm.getBenAddress3(), 30, ' '));
    pms.addParam("BEN-ADDR4", ut.RPAD(parent.pdm.getBenAddress4(), 30, ' '));
    pms.addParam("BEN-TELE", ut.RPAD(parent.pdm.getBenTelephone(), 30, ' '));
    pms.addParam("BEN-UNIQ", ut.RPAD(parent.pdm.getBenUniqId(), 30, ' '));
    pms.addParam("CLIENT-ID", ut.RPAD(parent.pdm.getClientID(), 30, ' '));
    pms.addParam("EMAIL", ut.RPAD(parent.pdm.getBenEMail(), 30, ' '));
    pms.addParam("COUNTRY", ut.RPAD(parent.pdm.getTranCountry(), 2, ' '));

    pms.addParam("ATG-BOP-REPT-FLD1", ut.RPAD(parent.pdm.getReportingField1(), 35, ' '));
    pms.addParam("ATG-BOP-REPT-FLD2", ut.RPAD(parent.pdm.getReportingField2(), 35, ' '));
    pms.addParam("ATG-BOP-REPT-FLD3", ut.RPAD(parent.pdm.getReportingField3(), 35, ' '));
    
    pms.addParam("ATG-DEST-NIB", ut.RPAD(parent.pdm.getDestinationNIB(), 21, ' '));
    pms.addParam("ATG-DEST-IBAN ", ut.RPAD(parent.pdm.getDestinationIBAN(), 35, ' '));
    
    
    pms.addParam("EOF", "N");

    return getData(pms);
  }

  
  
  
  /**
   * Back-end Transaction
   * Maintain Pay Batch Transactions
   */
  public SBData maitainPayBatchTrans()
  {	  
    SBParams pms = new SBParams();
    // Field layout matches the V3 method above minus its reporting, NIB and IBAN fields; a shared
    // field changed in one method is not changed in the other.
    pms.setMessageId("N BOL AFRICA - TRANSFER BATCH TRANS MAINTENANCE");
    pms.addParam("USER-C", user);
    pms.addParam("OPER-C", oper);
    pms.addParam("ACTION", ut.RPAD(parent.pdm.getAction(), 3, ' '));
    pms.addParam("INT-REF", ut.LPAD(parent.pdm.getIntRef(), 10, '0'));
    pms.addParam("SUB-BATCH", ut.LPAD(parent.pdm.getSubBatch(), 3, '0'));
    pms.addParam("TRANS-N", ut.LPAD(parent.pdm.getTransNo(), 6, '0'));
    pms.addParam("ACNT-N", ut.LPAD(parent.pdm.getAccnt(), 20, '0'));
    pms.addParam("ACNT-TYPE", ut.LPAD(parent.pdm.getAcctType(), 3, '0'));
    pms.addParam("BRANCH", ut.LPAD(parent.pdm.getBranchNo(), 10, '0'));
    pms.addParam("ACNT-NAME", ut.RPAD(parent.pdm.getAcctName(), 30, ' '));
    pms.addParam("CURR-CODE", ut.RPAD(parent.pdm.getCurrency(), 3, ' '));
    pms.addParam("REFERENCE-X", ut.RPAD(parent.pdm.getReference(), 30, ' '));
    pms.addParam("TRANS-A", ut.LPAD(ut.parseAmt(parent.pdm.getAmountString().toString()), 15, '0'));
    pms.addParam("TRANS-TYPE", ut.RPAD(parent.pdm.getTransType(), 3, ' '));
    pms.addParam("ENTRY-CLASS", ut.LPAD(parent.pdm.getEntryClass(), 2, '0'));
    pms.addParam("EXCH_RATE", ut.LPAD(parent.pdm.getExchRate(), 15, '0'));
    pms.addParam("ADD-NARR", ut.RPAD(parent.pdm.getAdditNarrative(), 25, ' '));
    pms.addParam("BEN-ADDR1", ut.RPAD(parent.pdm.getBenAddress1(), 30, ' '));
    pms.addParam("BEN-ADDR2", ut.RPAD(parent.pdm.getBenAddress2(), 30, ' '));
    pms.addParam("BEN-ADDR3", ut.RPAD(parent.pdm.getBenAddress3(), 30, ' '));
    pms.addParam("BEN-ADDR4", ut.RPAD(parent.pdm.getBenAddress4(), 30, ' '));
    
    pms.addParam("BEN-TELE", ut.RPAD(parent.pdm.getBenTelephone(), 30, ' '));
    pms.addParam("BEN-UNIQ", ut.RPAD(parent.pdm.getBenUniqId(), 30, ' '));
    pms.addParam("CLIENT-ID", ut.RPAD(parent.pdm.getClientID(), 30, ' '));
    
    pms.addParam("EMAIL", ut.RPAD(parent.pdm.getBenEMail(), 30, ' '));
    pms.addParam("COUNTRY", ut.RPAD(parent.pdm.getTranCountry(), 2, ' '));
    
    
    pms.addParam("EOF", "N");

    return getData(pms);
    
  
  }

  /**
   * Back-end Transaction
   * Retrieve Payment Processing Options
   */
  public SBData retrieveProcOptions()
  {
    SBParams pms = new SBParams();
    // Needs only the padded user and operator codes, so it can be called before any batch is
    // chosen in parent.psm or parent.pdm.
    pms.setMessageId("N BOL AFRICA - GET TRANSFER PROCESSING OPTIONS");
    pms.addParam("USER-C", user);
    pms.addParam("OPER-C", oper);
    pms.addParam("TYPE", "C");
    pms.addParam("EOF", "N");
    return getData(pms);
  }

  /**
   * Back-end Transaction
   * Import Payment Recs from batch file import wrapper
   */
  public SBData importBatch()
  {
    SBParams pms = new SBParams();
    pms.setMessageId("N BOL AFRICA - IMPORT PAYMENTS");
    pms.addParam("USER-C", user);
    pms.addParam("OPER-C", oper);
    // Import records are space-filled to 9100 characters and the restart key to 150; this is the
    // only request whose EOF is taken from parent.pdm instead of being fixed at N.
    pms.addParam("DATA", ut.RPAD(parent.pdm.getImportRecs(), 9100, ' '));
    pms.addParam("RESTART-KEY", ut.RPAD(parent.pdm.getRestartKey(), 150, ' '));
    pms.addParam("EOF", ut.RPAD(parent.pdm.getEof(), 1, ' '));
    return getData(pms);
  }

  /**
   * Retrieves data from server
   */
  protected SBData getData(SBParams pms)
  {
    SBData data = new SBData();
    try
      {
        // Any exception leaves the empty SBData created above in place with the error set on it,
        // so callers always get a non-null result and can tell a failed call from an empty reply.
        data = IntlBulkSession.getSBOrbClient().getData(pms);
        if (data.hasError())
          {
          }
      }
    catch (Exception se)
      {
        se.printStackTrace();
        // With no exception message a generic call-centre text is stored instead, so a failed call
        // always carries some error text.
        if (null == se.getMessage())
          {
            data.setError("Error occurred whilst retrieveing data. Please contact call centre");
          }
        else
          {
            data.setError(se.getMessage());
          }
      }
    return data;
  }

  /**
   * Back-end Transaction
   * Batch header list
   */
  public SBData v3BatchHeaderList()
  {
    // Omits the RESTART-FIELDS parameter that batchHeaderList sends; otherwise it is the same
    // request.
    SBParams pms = new SBParams();
    pms.setMessageId("N BOL AFRICA - LIST BATCH HEADER FOR ATGV3 TRANSFERS");
    pms.addParam("USER-C", user);
    pms.addParam("OPER-C", oper);
    pms.addParam("TYPE", "C");
    pms.addParam("EOF", "N");

    return getV3Data(pms);
  }

  /**
   * Retrieves data from server
   */
  protected SBData getV3Data(SBParams pms)
  {

  
    // Starts as an empty SBData so an exception thrown before any reply arrives still has an
    // object to carry the error.
    SBData data = new SBData();
    try
      {
        // Credentials are read from SBUser at call time, unlike user and oper, which were fixed at
        // construction; the params travel inside an HTTPFileWrapper set as the process object.
        SBHTTPDataWrapper tempWrapper = new SBHTTPDataWrapper();
        tempWrapper.setOper(SBUser.getOperID());
        tempWrapper.setUser(SBUser.getUser());
        tempWrapper.setPassword(SBUser.getPassword());
        tempWrapper.setIp(SBUser.getIpAddress());
        HTTPFileWrapper httpFileWrapper = new HTTPFileWrapper();
        httpFileWrapper.setSBParams(pms);

   
        SBOrbClient out = IntlBulkSession.getSBOrbClient();
        tempWrapper.setProcessObject(httpFileWrapper);
        // The reply is cast to SBHTTPDataWrapper; a reply of another type throws
        // ClassCastException, which the catch below turns into an error on the empty data.
        SBHTTPDataWrapper tempWrapperback = (SBHTTPDataWrapper) out.processExecuteObject(tempWrapper, message);
        // Error code 0 returns the result as is; any other code keeps the result but sets the
        // wrapper's error message on it, so callers check hasError rather than the code.
        if (tempWrapperback.getErrorCode() == 0)
          {
        	data = tempWrapperback.getResult();
            
          }
        else
          {
            data = tempWrapperback.getResult();
            data.setError(tempWrapperback.getErrorMessage());
          }
        

      }
    catch (Exception se)
      {
       
        se.printStackTrace();
        if (null == se)
          {
            data.setError("Error occurred whilst retrieveing data. Please contact call centre");
          }
        else
          {
            data.setError(se.getMessage());
          }
      }
    return data;
  }
  
  
}
