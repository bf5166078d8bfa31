package za.co.quabero.icm_bop_data;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.export.LoadInformation;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Holds the balance-of-payments category list for one direction (debit or credit), loaded once per
 * direction and kept for the life of the process. Every per-category lookup is keyed by the
 * running sequence number as a String, "1" for the first row, not by the code itself.
 */
public class ICMBOPCategories implements ICMBOPCategoriesModeller
{
   /** COLUMN SEPARATOR TOKEN BETWEEN PARAMETERS IN SBDATA */
   public static final char SB_COLTOKEN = (char)223;

      //Debit or Credit
      private static final String DEBIT_INDICATOR  = "D";
      private static final String CREDIT_INDICATOR = "C";

      private static final String Y_FOR_YES      = "Y";
      private static final String N_FOR_NO       = "N";
      private static final String ICN_FORMAT_INV = "INV";
      private static final String ICN_FORMAT_MRN = "MRN";

   /**
    * Code always present in the list, either taken from the loaded data or appended by buildData
    * with every indicator set to N.
    */
   public static final String BOP_CODE_NOT_REPORTABLE="ZZ1";
   public static final String BOP_CODE_NOT_REPORTABLE_DESCRIPTION="Details of Payment Not classified / Not Reportable";
   public static final String BOP_CODE_FOR_AGENT_ACCOUNT="833";
   /**
    * Cleared by buildData as soon as a loaded row carries ZZ1, so the entry is never added twice.
    */
   private boolean manuallyAddNotReportableBopCode=true;

   private Vector BOPCodes = new Vector();
   private Vector BOPDesc  = new Vector();
      private HashMap hBopGroup  = new HashMap();

   /* Contain String(s) (bop sequnce) key -> String bop code value */
   private HashMap codeLookup = new HashMap();

   /* Contain String(s) (bop sequnce) key -> String bop descriptions value */
   private HashMap descLookup = new HashMap();

   /* Contain String(s) bop descriptions for key -> String bop group for value */
   private HashMap groupLookup = new HashMap();

   /* Contain String(s) (bop sequnce) key -> Reason Y or N value */
   private HashMap mapReason = new HashMap();

   /* Contain String(s) (bop sequnce) key -> MRN or INV value */
   private HashMap mapEcnIcn = new HashMap();

   /* Contain String(s) (bop sequnce) key -> Y or N needed value */
   private HashMap mapStrateRefNumberRequired = new HashMap();

   /* Contain String(s) (bop sequnce) key -> Y or N needed value */
   private HashMap mapReversalTransactionRefNumber = new HashMap();

   /* Contain String(s) (bop sequnce) key -> Y or N needed value */
   private HashMap mapReversalSequenceNumber = new HashMap();

   /* Contain String(s) (bop sequnce) key -> Bill Of Loading, Air Way Bill Value */
   private HashMap mapTransportDocumentNo = new HashMap();

   /* Contain String(s) (bop sequnce) key -> Y or N needed value */
   private HashMap mapCustomsClientNumberRequired = new HashMap();

   /* Contain String(s) (bop sequnce) key -> Y or N needed value */
   private HashMap mapTaxNumberRequired = new HashMap();

   /* Contain String(s) (bop sequnce) key -> Y or N needed value */
   private HashMap mapVatNumberRequired = new HashMap();

   /* Contain String(s) (bop sequnce) key -> Y or N needed value */
   private HashMap mapTaxClearanceCertInd = new HashMap();

   /* Contain String(s) (bop sequnce) key -> Y or N needed value */
   private HashMap mapLoanRefNumber = new HashMap();

   /* Contain String(s) (bop sequnce) key -> Y or N needed value */
   private HashMap mapLoanTenor = new HashMap();

   /* Contain String(s) (bop sequnce) key -> Y or N needed value */
   private HashMap mapLoanInterestRate = new HashMap();

   /* Contain String(s) (bop sequnce) key -> Y or N needed value */
   private HashMap mapSubjectRequired = new HashMap();

   /* Contain String(s) (bop sequnce) key -> Y or N needed value */
   private HashMap mapMoneyTransferAgentIndicator = new HashMap();

   private HashMap mapLetterOfUnderTaking = new HashMap();

   /**
    * Lazily created singletons, one per direction. The check-then-create in the getters is not
    * synchronized, so two threads calling first at the same time could each build an instance.
    */
   private static ICMBOPCategories debitBOPCat  = null;
   private static ICMBOPCategories creditBOPCat = null;

   /**
    * Creates the load information object for loading the category data from
    * the DB and builds the Vector's and HashMap's needed.
    * @param debitCreditIndicator D for the debit categories, otherwise credit
    */
   private ICMBOPCategories( String debitCreditIndicator )
   {
      // The message ID selects the query: a debit indicator in any case loads debit categories,
      // and anything else, including null, loads credit.
      LoadInformation li = new LoadInformation();

         if (DEBIT_INDICATOR.equalsIgnoreCase(debitCreditIndicator)) {
            li.setDataRetrievingMessageID("O ICM_GET_BOPCATS");
         } else {
            li.setDataRetrievingMessageID("O ICM_GET_BOPCATS_CREDIT");
         }

         li.addParam("USER-C", SBUtils.formatString( SBUser.getUser(), 0, 5 ) );
         li.addParam("OPER-ID", SBUtils.formatString( SBUser.getOperID(), 0, 5 ) );
         // Sends at most one character, and an empty string when the indicator is null.
         li.addParam( "DEBIT-CREDIT-INDICATOR", (null == debitCreditIndicator) ? "" : SBUtils.formatString( debitCreditIndicator, 0, 1 ));
         SBData result = new SBData();

         try
         {
            // If the call throws, result stays the empty SBData made above, so buildData still
            // runs and yields only the blank entry plus ZZ1.
            result = (SBData)IcmSession.getSBOrbClient().processExecuteObject( li , "BEBLoadStatefulObject");
         }
         catch( Exception e )
         {
            SBException.showError( e );
         }

         if ( result.hasError() )
            SBException.showError( result.getError() );

         // Runs even after an error has been shown, so a failed load still produces a usable,
         // near-empty list.
         buildData( result );
   }//end constructor

   public static ICMBOPCategories getInstance()
   {
      if ( debitBOPCat == null )
      {
         debitBOPCat = new ICMBOPCategories( DEBIT_INDICATOR );
      }
      return debitBOPCat;
   }
   
   public static ICMBOPCategories getCreditInstance()
   {
      if ( creditBOPCat == null )
      {
         creditBOPCat = new ICMBOPCategories( CREDIT_INDICATOR );
      }
      return creditBOPCat;
   }

   /**
    * Flattens the result into parallel lookups. The data must arrive in rows of exactly 18 strings
    * in the fixed order read below; a short final row makes nextElement throw
    * NoSuchElementException. Example: two rows give keys "1" and "2", with ZZ1 appended as "3"
    * when neither row is ZZ1.
    */
   private void buildData(SBData result)
   {
      //Empty entry for the empty key
      codeLookup.put("","");
      descLookup.put("","");
      groupLookup.put("","");
      BOPCodes.addElement("");
      BOPDesc.addElement("");
      mapReason.put("","");
      mapEcnIcn.put("","");
      mapStrateRefNumberRequired.put("","");
      mapReversalTransactionRefNumber.put("","");
      mapReversalSequenceNumber.put("","");
      mapTransportDocumentNo.put("","");
      mapCustomsClientNumberRequired.put("","");
      mapTaxNumberRequired.put("","");
      mapVatNumberRequired.put("","");
      mapTaxClearanceCertInd.put("","");
      mapLoanRefNumber.put("","");
      mapLoanTenor.put("","");
      mapLoanInterestRate.put("","");
      mapSubjectRequired.put("","");
      mapLetterOfUnderTaking.put("","");
      mapMoneyTransferAgentIndicator.put("","");

      Enumeration e = result.elements();
      String sBopCode="";
      String sBopDesc="";
      String sBopYNInd="";
      String sReason="";
      String sEcnIcn="";
      String sTransportDocumentNo="";
      String sCustomsClientNumber="";
      String sTaxNumberRequired="";
      String sVatNumberRequired="";
      String sTaxClearanceCertInd="";
      String sStrateRefNumberRequired="";
      String sLoanRefNumber="";
      String sLoanTenor="";
      String sLoanInterestRate="";
      String sSubjectRequired = "";
      String sReversalTransactionRefNumber="";
      String sReversalSequenceNo="";
      String sLetterOfUnderTaking = "";
      String sMoneyTransferAgentIndicator = "";

      int iTotal=0;
      // Never changes, so every description falls into the single group "A" and
      // getAdditionalBopDesc returns the whole description list for any known description.
      String bopGroup="A";
      System.out.println("***** BOP Categories ****");
      while ( e.hasMoreElements() )
      {
         //sOld field - running sequence number used as key
         iTotal++;
         String sOld=iTotal+"";
         // ZZ1 is matched ignoring case.
         sBopCode   = (String)e.nextElement();

         //ZZ1 delivered by the data, so it need not be added manually
         if (sBopCode.equalsIgnoreCase(BOP_CODE_NOT_REPORTABLE)) {
            manuallyAddNotReportableBopCode=false;
         }

         sBopDesc   = (String)e.nextElement();
         sReason    = (String)e.nextElement();
         sEcnIcn    = (String)e.nextElement();
         sTransportDocumentNo = (String)e.nextElement();
         sCustomsClientNumber = (String)e.nextElement();
         sTaxNumberRequired = (String)e.nextElement();
         sVatNumberRequired = (String)e.nextElement();
         sTaxClearanceCertInd = (String)e.nextElement();
         sStrateRefNumberRequired = (String)e.nextElement();
         sLoanRefNumber = (String)e.nextElement();
         sLoanTenor = (String)e.nextElement();
         sLoanInterestRate = (String)e.nextElement();
         sSubjectRequired = (String)e.nextElement();
         sReversalTransactionRefNumber = (String)e.nextElement();
         sReversalSequenceNo = (String)e.nextElement();
         sLetterOfUnderTaking = (String)e.nextElement();
         sMoneyTransferAgentIndicator =  (String)e.nextElement();

         System.out.println
            ("sBopCode[" + sBopCode + "]," +
             "sBopDesc[" + sBopDesc + "]" +
             ",sReason[" + sReason + "]" +
             "," + "sEcnIcn[" + sEcnIcn + "]" +
             "," + "sTransportDocumentNo[" + sTransportDocumentNo + "]" +
             "," + "sCustomsClientNumber[" + sCustomsClientNumber + "]" +
             "," + "sTaxNumberRequired[" + sTaxNumberRequired + "]" +
             "," + "sVatNumberRequired[" + sVatNumberRequired + "]" +
             "," + "sTaxClearanceCertInd[" + sTaxClearanceCertInd + "]" +
             "," + "sStrateRefNumberRequired[" + sStrateRefNumberRequired + "]" +
             "," + "sLoanRefNumber[" + sLoanRefNumber + "]" +
             "," + "sLoanTenor[" + sLoanTenor + "]" +
             "," + "sLoanInterestRate[" + sLoanInterestRate + "]" +
             "," + "sSubjectRequired[" + sSubjectRequired + "]" +
             "," + "sReversalTransactionRefNumber[" + sReversalTransactionRefNumber + "]" +
             "," + "sReversalSequenceNo[" + sReversalSequenceNo + "]" +
             ", " + "sLetterOfUnderTaking [" + sLetterOfUnderTaking + "]" +
             ", " + "sMoneyTransferAgentIndicator [ " + sMoneyTransferAgentIndicator + "]");

         // All three branches append the description to the vector for bopGroup, creating the
         // vector when it does not exist yet.
         if (hBopGroup.isEmpty()){
            Vector vBopGroup = new Vector();
            vBopGroup.addElement(sBopDesc);
            hBopGroup.put(bopGroup,vBopGroup);
         }else{
            if (hBopGroup.containsKey(bopGroup)){
               Vector vBopGroup = (Vector)hBopGroup.get(bopGroup);
               vBopGroup.addElement(sBopDesc);
               hBopGroup.put(bopGroup,vBopGroup);
            } else {
               Vector vBopGroup = new Vector();
               vBopGroup.addElement(sBopDesc);
               hBopGroup.put(bopGroup,vBopGroup);
            }//end if/else
         }//end if/else

         //Mapping of sOld(sequence number) -> bop code
         codeLookup.put(sOld, sBopCode);

         //Mapping of sOld(sequence number) -> bop desc
         descLookup.put(sOld, sBopDesc);

         //Mapping of bop desc -> bopgroup
         groupLookup.put(sBopDesc, bopGroup);

         //Complete bop codes
         BOPCodes.addElement(sBopCode);

         //Complete bop description
         BOPDesc.addElement(sBopDesc);

         //Mapping of sOld(sequence number) -> Y/N ind
         mapReason.put(sOld, sReason);

         //Mapping of sOld(sequence number) -> sEcnIcn
         mapEcnIcn.put(sOld, sEcnIcn);

         mapTransportDocumentNo.put(sOld, sTransportDocumentNo);

         mapCustomsClientNumberRequired.put(sOld, sCustomsClientNumber);

         mapTaxNumberRequired.put(sOld, sTaxNumberRequired);

         mapVatNumberRequired.put(sOld, sVatNumberRequired);

         mapTaxClearanceCertInd.put(sOld, sTaxClearanceCertInd);

         mapStrateRefNumberRequired.put(sOld, sStrateRefNumberRequired);

         mapLoanRefNumber.put(sOld, sLoanRefNumber);

         mapLoanTenor.put(sOld, sLoanTenor);

         mapLoanInterestRate.put(sOld, sLoanInterestRate);

         mapSubjectRequired.put(sOld, sSubjectRequired);

         mapReversalTransactionRefNumber.put(sOld, sReversalTransactionRefNumber);

         mapReversalSequenceNumber.put(sOld, sReversalSequenceNo);

         mapLetterOfUnderTaking.put(sOld, sLetterOfUnderTaking);

         mapMoneyTransferAgentIndicator.put(sOld, sMoneyTransferAgentIndicator);
      }

        //Add Bop Code ZZ1 if the data did not contain it
      if (manuallyAddNotReportableBopCode) {
         System.out.println("***** Adding ZZ1 ****");

         //sOld field - running sequence number used as key
         iTotal++;
         String sOld=iTotal+"";
         //add an extra entry - code ZZ1 and description "Details of Payment Not classified / Not Reportable"
         if (hBopGroup.isEmpty()){
            Vector vBopGroup = new Vector();
            vBopGroup.addElement(BOP_CODE_NOT_REPORTABLE_DESCRIPTION);
            hBopGroup.put(bopGroup,vBopGroup);
         }else{
            if (hBopGroup.containsKey(bopGroup)){
               Vector vBopGroup = (Vector)hBopGroup.get(bopGroup);
               vBopGroup.addElement(BOP_CODE_NOT_REPORTABLE_DESCRIPTION);
               hBopGroup.put(bopGroup,vBopGroup);
            } else {
               Vector vBopGroup = new Vector();
               vBopGroup.addElement(BOP_CODE_NOT_REPORTABLE_DESCRIPTION);
               hBopGroup.put(bopGroup,vBopGroup);
            }//end if/else
         }//end if/else
         codeLookup.put(sOld, BOP_CODE_NOT_REPORTABLE);
         descLookup.put(sOld, BOP_CODE_NOT_REPORTABLE_DESCRIPTION);
         groupLookup.put(BOP_CODE_NOT_REPORTABLE_DESCRIPTION, bopGroup);
         BOPCodes.addElement(BOP_CODE_NOT_REPORTABLE);
         BOPDesc.addElement(BOP_CODE_NOT_REPORTABLE_DESCRIPTION);
         mapReason.put(sOld, N_FOR_NO);
         mapEcnIcn.put(sOld, N_FOR_NO);
         mapTransportDocumentNo.put(sOld, N_FOR_NO);
         mapCustomsClientNumberRequired.put(sOld, N_FOR_NO);
         mapTaxNumberRequired.put(sOld, N_FOR_NO);
         mapVatNumberRequired.put(sOld, N_FOR_NO);
         mapTaxClearanceCertInd.put(sOld, N_FOR_NO);
         mapStrateRefNumberRequired.put(sOld, N_FOR_NO);
         mapLoanRefNumber.put(sOld, N_FOR_NO);
         mapLoanTenor.put(sOld, N_FOR_NO);
         mapLoanInterestRate.put(sOld, N_FOR_NO);
         mapSubjectRequired.put(sOld, N_FOR_NO);
         mapReversalTransactionRefNumber.put(sOld, N_FOR_NO);
         mapReversalSequenceNumber.put(sOld, N_FOR_NO);
         mapLetterOfUnderTaking.put(sOld, N_FOR_NO);
         mapMoneyTransferAgentIndicator.put(sOld, N_FOR_NO);
      }

      System.out.println("***** BOP Categories ****");
   }//end buildData


   /**
    * Gets the vector of bop description
    */
   public Vector getBOPDesc() {
      // Returns the live vector, so a caller's changes alter the shared singleton; getBOPCodes
      // returns a copy instead.
      return BOPDesc;
   }//end getBOPDesc

   /**
    * Gets a copy of the vector of bop code
    */
   public Vector getBOPCodes() {
      return (Vector)BOPCodes.clone();
   }//end getBOPCodes

   /**
    * Gets the bop code for the key, as key value the sequence number is used
    */
   public String getBopCode(String key) {
      // Returns null for an unknown key; "" returns "".
      return (String)codeLookup.get(key);
   }//end getBopCode

   /**
    * Gets the bop description for the key, as key value the sequence number is used
    */
   public String getBopDesc(String key) {
      return (String)descLookup.get(key);
   }//end getBopDesc

  /**
   * Key is a description, not a sequence number. Returns null when the description is unknown.
   */
  public Vector getAdditionalBopDesc(String key){
     String bopGroup = (String)groupLookup.get(key);
     return (Vector)hBopGroup.get(bopGroup);
  }//end getAdditionalBopDesc

  /**
   * Throws NullPointerException for an unknown description, because the group vector is null.
   */
  public int getTotalAdditionalDesc(String key){
     String bopGroup = (String)groupLookup.get(key);
     Vector vBopGroup = (Vector)hBopGroup.get(bopGroup);
     if (vBopGroup == null && "".equals(bopGroup)) {
        return 0;
     }
     return vBopGroup.size();
  }//end getTotalAdditionalDesc(String key)

   /**
    * This and the other need methods return true only for a stored Y in any case; an unknown key
    * or any other value gives false.
    */
   public boolean needCustomsClientNumber(final String key) {
      final String s = (String)mapCustomsClientNumberRequired.get(key);
      if (null != s) {
         if (s.equalsIgnoreCase(Y_FOR_YES)) {
            return true;
         }else {
            return false;
         }
      }else {
         return false;
      }
   }//end needCustomsClientNumber

   public boolean needMoneyTransferAgentIndicator(final String value) {
      final String s = (String)mapMoneyTransferAgentIndicator.get(value);
      if (null != s) {
         if (s.equalsIgnoreCase(Y_FOR_YES)) {
            return true;
         }else {
            return false;
         }
      }else {
         return false;
      }
   }//end needMoneyTransferAgentIndicator

    /**
     * Returns the raw stored indicator rather than a boolean; an unknown key gives "".
     */
    public String needLetterOfUnderTaking(final String value) {
        final String s = (String)mapLetterOfUnderTaking.get(value);
        if (null != s) {
           return s;
        }else {
           return "";
        }
    }

    /**
    * Transport document AWB BOL
    * AWB = Air Way Bill
    * BOL = Bill Of Laden
    */
   public String needTransportDocument(final String value) {
      final String s = (String)mapTransportDocumentNo.get(value);
      if (null != s) {
         return s;
      }else {
         return "";
      }
   }//end needTransportDocument

   public boolean needVATNumber(final String key) {
      final String s = (String)mapVatNumberRequired.get(key);
      if (null != s) {
         if (s.equalsIgnoreCase(Y_FOR_YES)) {
            return true;
         }else {
            return false;
         }
      }else {
         return false;
      }
   }//end needVATNumber

   public boolean needTaxNumber(final String key) {
      final String s = (String)mapTaxNumberRequired.get(key);
      if (null != s) {
         if (s.equalsIgnoreCase(Y_FOR_YES)) {
            return true;
         }else {
            return false;
         }
      }else {
         return false;
      }
   }//end needTaxNumber

   public boolean needTaxClearanceCertificateReference(final String key) {
      final String s = (String)mapTaxClearanceCertInd.get(key);
      if (null != s) {
         if (s.equalsIgnoreCase(Y_FOR_YES)) {
            return true;
         }else {
            return false;
         }
      }else {
         return false;
      }
   }//end needTaxClearanceCertificateReference

   public boolean needStrateRefNumber(final String key) {
      final String s = (String)mapStrateRefNumberRequired.get(key);
      if (null != s) {
         if (s.equalsIgnoreCase(Y_FOR_YES)) {
            return true;
         }else {
            return false;
         }
      }else {
         return false;
      }
   }//end needStrateRefNumber

   public boolean needSubject(final String key) {
      final String s = (String)mapSubjectRequired.get(key);
      if (null != s) {
         if (s.equalsIgnoreCase(Y_FOR_YES)) {
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }//end needSubject

   /**
    * True only when the stored value is INV, ignoring case. A category whose value is neither INV
    * nor MRN fails both format checks.
    */
   public boolean needICNFormatAsINV(final String key) {
      final String s = (String)mapEcnIcn.get(key);
      if (null != s) {
         if (s.equalsIgnoreCase(ICN_FORMAT_INV)) {
            return true;
         }else {
            return false;
         }
      }else {
         return false;
      }
   }//end needICNFormatAsINV

   public boolean needICNFormatAsMRN(final String key) {
      final String s = (String)mapEcnIcn.get(key);
      if (null != s) {
         if (s.equalsIgnoreCase(ICN_FORMAT_MRN)) {
            return true;
         }else {
            return false;
         }
      }else {
         return false;
      }
   }//end needICNFormatAsMRN

   public boolean needLoanRef(final String key) {
      final String s = (String)mapLoanRefNumber.get(key);
      if (null != s) {
         if (s.equalsIgnoreCase(Y_FOR_YES)) {
            return true;
         }else {
            return false;
         }
      }else {
         return false;
      }
   }//end needLoanRef

   public boolean needLoanTenor(final String key) {
      final String s = (String)mapLoanTenor.get(key);
      if (null != s) {
         if (s.equalsIgnoreCase(Y_FOR_YES)) {
            return true;
         }else {
            return false;
         }
      }else {
         return false;
      }
   }//end needLoanTenor

   public boolean needLoanInterestRate(final String key) {
      final String s = (String)mapLoanInterestRate.get(key);
      if (null != s) {
         if (s.equalsIgnoreCase(Y_FOR_YES)) {
            return true;
         }else {
            return false;
         }
      }else {
         return false;
      }
   }//end needLoanInterestRate

   public boolean needReason(final String key) {
      final String s = (String)mapReason.get(key);
      if (null != s) {
         if (s.equalsIgnoreCase(Y_FOR_YES)) {
            return true;
         }else {
            return false;
         }
      }else {
         return false;
      }
   }//end needReason
}//end class
