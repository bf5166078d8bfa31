/*
 * Abstract Swing view that shows, captures and edits a CFC payment deal. setDeal must supply the
 * deal before init runs. init refreshes the deal's beneficiary from a mainframe lookup and fills
 * the form, the BOP dialog and the exchange-control compliance panel. The beneficiary and account
 * selection handlers refill the same fields and rebuild the compliance panel. setBOPDlg builds a
 * new BOP dialog each time it is called, set up from the decision-table result of getBOPRequired,
 * and the edited category list is stored back on the deal. validateScreen checks currency decimals
 * and spot cover before deferring to the superclass, and getDeal copies field values back into the
 * deal.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.table.TableModel;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BOPCatInfo;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_CFCDeal;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZAR_CFCBeneficiaryDetails;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.exceptions.ScreenValidationException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_bop_data.BOPInfo;
import za.co.quabero.icm_bop_data.BopDecision;
import za.co.quabero.icm_bop_data.BopDecisionTable;
import za.co.quabero.icm_bop_data.ICMBOPADC;
import za.co.quabero.icm_bop_data.ICMBOPADCModeller;
import za.co.quabero.icm_bop_data.ICMBOPCategories;
import za.co.quabero.icm_bop_data.ICMBOPCategoriesModeller;
import za.co.quabero.icm_dialogs.ICMDlgBOPDetails;
import za.co.quabero.icm_dialogs.ICMDlgBenSelection;
import za.co.quabero.icm_dialogs.ICMDlgCFCAccountLookup;
import za.co.quabero.icm_fnds_trnsfr.beneficiaries.ICMBeneficiaryStatus;
import za.co.quabero.icm_fnds_trnsfr.business.ExconAccountSelect;
import za.co.quabero.icm_fnds_trnsfr.cfc_import.CFCPaymentView;
import za.co.quabero.icm_fnds_trnsfr.import_dialogs.AccountListDlg;
import za.co.quabero.icm_gen_models.PaymentBeneficiaryModelCFC;
import za.co.quabero.icm_util.CurrencyList;
import za.co.quabero.icm_util.CurrencyListCntrl;
import za.co.quabero.icm_util.CurrencyListModeller;
import za.co.quabero.icm_util.SBDate;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public abstract class CFCPaymentViewOL extends CFCPaymentView {
  /**
   * Deal being shown; init, setPayAwayValues and getDeal all dereference it, so setDeal must be
   * called before init.
   */
  protected MBOP_CFCDeal deal;
  protected CFCPaymentViewCntrlOL viewCntrl;
  /**
   * Shared BOP code singletons, handed to each BOP dialog built by setBOPDlg; btnBOPInfo fetches
   * the ADC instance again before opening the dialog.
   */
  protected ICMBOPADCModeller BopADC = ICMBOPADC.getInstance();
  protected ICMBOPCategoriesModeller BopCat = ICMBOPCategories.getInstance();
  protected CurrencyListModeller currencyList = new CurrencyListCntrl();
  protected MBOP_ZAR_CFCBeneficiaryDetails beneficiary;
  /**
   * BOP category list taken from the deal in setBOPFields and replaced by the dialog's list each
   * time the BOP dialog closes.
   */
  protected ArrayList bopDetails;
  protected Vector vBen = null;

  protected String AlternateSwift;
  /**
   * Field separator of the beneficiary reply buffer that updateBeneficiaryDetails splits.
   */
  private static String DELIMITER = "ß";
  String benResCodeDesc;
  /**
   * Beneficiary limit currency, set by setBOPFields and setBeneficiaryValues; getBOPRequired calls
   * equals on it, so it must be set before any BOP dialog is built.
   */
  String limitCurr;
  /**
   * Payer residency flag, taken from the deal in setPayAwayValues or from the chosen account;
   * getBOPRequired turns any value other than "Y" into "N".
   */
  String fromResidStatus;
  String beneficiaryType;
  String beneficiarySBSAInd;
  /**
   * Both start empty, so setBOPDlg never forwards null before init has set them from the deal.
   */
  private String bopAccountNumber = "";
  private String paymentCapturedDate = "";
  
  ICMDlgCFCAccountLookup dlgFTAccountLookup;


  /**
   * No-argument form registers no button listeners, unlike the titled constructor.
   */
  public CFCPaymentViewOL() {
     }

  /**
   * Wires Cancel to the controller's cancel and OK to the subclass's btnOK_actionPerformed.
   */
  public CFCPaymentViewOL(String title) {
    super(title);
    btnCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnCancel_actionPerformed(e);
      }
    });
    btnOK.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnOK_actionPerformed(e);
      }
    });
  }


/**
 * Gets the bopADC
 * @return Returns a ICMBOPADCModeller
 */
public ICMBOPADCModeller getBopADC() {
    return BopADC;
}

/**
 * Gets the bopCat
 * @return Returns a ICMBOPCategoriesModeller
 */
public ICMBOPCategoriesModeller getBopCat() {
    return BopCat;
}

/**
 * Gets the currencyList
 * @return Returns a CurrencyListModeller
 */
public CurrencyListModeller getCurrencyList() {
    return currencyList;
}

/**
 * Set in init from the deal's account number and forwarded to each new BOP dialog by setBOPDlg.
 */
public void setBOPAccountNumber(String anumber){
   bopAccountNumber = anumber;
}

public String getBOPAccountNumber(){
   return bopAccountNumber;
}

/**
 * Set in init from the deal's capture date and forwarded to each new BOP dialog by setBOPDlg.
 */
public void setPaymentCapturedDate(String thedate){
   paymentCapturedDate = thedate;
}

public String getPaymentCapturedDate(){
   return paymentCapturedDate ;
}

  /**
   * Loads the form from deal, so setDeal must have been called first; the steps are ordered
   * because later steps read fields that earlier steps set.
   */
  public void init(){
    setContextHelp();

    beneficiary = deal.getBeneficiaryDetails();
    // Amount, spot and FEC values belong to this deal, not to the stored beneficiary, so they are
    // saved here and put back on the refreshed record.
    BigDecimal tmpAmount = beneficiary.getPaymentAmount();
    String tmpSpotNum = beneficiary.getSpotCoverNumber();
    String tmpFECNum = beneficiary.getFecNumber();
    String tmpFECInfo = beneficiary.getFECInfo();
    // Looks up the stored beneficiary by code so that its address, bank and status details are
    // current.
    SBData sbBenData = getBeneficiaryData(beneficiary.getBeneficiaryCode());
    // On a lookup error the deal's own beneficiary is kept but marked ERROR so that it gets
    // verified.
    if(sbBenData.hasError()){
       beneficiary.setStatus("Beneficiary must be verified.");
       beneficiary.setStatusCode("ERROR");
    }
    else {
       MBOP_ZAR_CFCBeneficiaryDetails tempBeneficiary = updateBeneficiaryDetails(sbBenData, beneficiary);
       // Null means no returned record matched this beneficiary's code, account and limit
       // currency.
       if(null == tempBeneficiary){
          tempBeneficiary = beneficiary;
          beneficiary.setStatus("Beneficiary must be verified.");
          beneficiary.setStatusCode("ERROR");
       }else{
          beneficiary = tempBeneficiary ;
          // The refreshed record comes from the lookup without deal values, so the saved ones are
          // restored.
          beneficiary.setPaymentAmount(tmpAmount);
          beneficiary.setSpotCoverNumber(tmpSpotNum);
          beneficiary.setFECInfo(tmpFECInfo);
          beneficiary.setFecNumber(tmpFECNum);

       }
    }
    currencyList = new CurrencyListCntrl();
    // Puts the refreshed or error-marked beneficiary back on the deal, which getDeal returns
    // later.
    deal.setBeneficiaryDetails(beneficiary);

    txfCaptureDate.setText(SBDate.getDateString(deal.getCaptureDate()));
setPaymentCapturedDate(SBDate.getDateString(deal.getCaptureDate()));
    txfValueDate.setText(SBDate.getDateString(deal.getValueDate()));
    txfSpot.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        txfSpot_focusLost(e);
      }
    });

    txfForward.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        txfForward_focusLost(e);
      }
    });

    // Deals with status code "ER" show their error text in place of the status description.
    if(deal.getDealStatusCode().equals("ER")){
      lblStatus.setText("Error Description");
      txfStatus.setText(deal.getErrorDescription());
    }else{
      lblStatus.setText("Status Description");
      txfStatus.setText(deal.getDealStatusDesc());
    }

    chbCurrency.setSelectedItem(deal.getFinanceCurrencyCode());
    txfAccNo.setText((deal.getAccountNumber()).toString());
    // Also kept for the BOP dialog, which setBOPFields builds further down.
    setBOPAccountNumber((deal.getAccountNumber()).toString());
    txfBranch.setText((deal.getBranchNumber()).toString());
    txfStateRef.setText(deal.getStatementReference());
    txfInstrNo.setText(deal.getDealInstructionId());
    txfDealNo.setText((deal.getDealNumber()).toString());


    // financeAmount decimals formatting
    String newFinText1 = deal.getFinanceAmount().toString();
    int noOfDecimals = 0;

    try{
      // Decimal count of the finance currency; if the mainframe call fails the error is shown and
      // the count stays 0.
      noOfDecimals = CurrencyList.getInstance().getNoOfDecimals((String)chbCurrency.getSelectedItem());
    }catch (MainframeConnectionException e){
      SBException.showError(e);
    }

    // Zero decimal places are used only when the currency has none and the amount has no fraction:
    // 1500.00 gives diff 0 and 0 places, while 1500.25 leaves the field's default places.
    if (noOfDecimals == 0) {
      BigDecimal decAmt = deal.getFinanceAmount();
      BigDecimal newAmt = new BigDecimal (decAmt.toBigInteger());
      float diff = (decAmt.subtract(newAmt)).floatValue();
      if (diff == 0){
        txfFinAmount.setDecimalPlaces(0);
      }
    }
    txfFinAmount.setText(newFinText1);
    // Null bank-to-bank info shows as empty; otherwise "/REC/" is removed before selecting the
    // entry.
    cboBankToBankInfo.setSelectedItem(null == deal.getBank_to_Bank_Info() ? "" : (deal.getBank_to_Bank_Info()).toString().replace("/REC/",""));
    exchangePane.setText(beneficiary.getFECInfo());
    txfForward.setText(beneficiary.getFecNumber());
    txpDetails.setText(deal.getDetails_of_payment());
    txfSpot.setText(beneficiary.getSpotCoverNumber());
    setBeneficiaryType(beneficiary.getBeneficiaryType());
    setBeneficiaryIndividualName(beneficiary.getBeneficiaryName());
    setBeneficiaryName(beneficiary.getBeneficiaryName());
    setBeneficiaryIndividualSurname(beneficiary.getBeneficiarySurname());
    setBeneficiaryAccountNumber(beneficiary.getBeneficiaryBankersAccount());
    setBeneficiaryGender(beneficiary.getBeneficiaryGender());
    setBeneficiaryPassportNumber(beneficiary.getBeneficiaryPassportNumber());
    setBeneficiaryPassportCountry(beneficiary.getBeneficiaryPassportCountry());
    setBeneficiaryCity(beneficiary.getBeneficiaryCity());
    setBeneficiaryState(beneficiary.getBeneficiaryState());
    setBeneficiaryZipOrPostalCode(beneficiary.getBeneficiaryZipOrPostalCode());
    // setPayAwayValues must run before setBOPFields, because it sets fromResidStatus and the
    // beneficiary status text that getBOPRequired reads while setBOPDlg builds the dialog.
    setPayAwayValues();
    setBOPFields();
    enableSpotFields();
    setExconComplianceFields();
  }

  /**
   * Rebuilds the BOP dialog from the deal's stored categories and loads it in mode 2, the mode
   * btnBOPInfo uses outside capture mode.
   */
  protected void setBOPFields(){
          AlternateSwift = beneficiary.getSwiftAddress();

         // The deal must hold an ArrayList here, or the cast throws ClassCastException.
         bopDetails = (ArrayList)deal.getTransactionBOPDetails();

          // limitCurr has to be set before setBOPDlg, since getBOPRequired reads it during the
          // dialog's construction.
          limitCurr = beneficiary.getLimitCurrency();
          beneficiarySBSAInd = beneficiary.getSBSAInd();
         setBOPDlg();
         int modeToSet = 2;
         dlgBOPDetails.setupBOPDetails(bopDetails,modeToSet);
         dlgBOPDetails.validateView(modeToSet);
         dlgBOPDetails.allOk = true;
  }


  /**
   * Disables and clears the compliance panel, then asks ExconAccountSelect whether CFC compliance
   * applies to this from-account and beneficiary. If it does, the panel gets the allowed types and
   * the deal's saved values. Fields are editable only in capture mode; date, reference and
   * authorised dealer are editable only when the type is EXCON_APPROVAL.
   */
  protected void setExconComplianceFields() {

    // Same yyyyMMdd pattern that getDeal uses to parse the date back.
    SimpleDateFormat formatDate = new SimpleDateFormat();
    formatDate.applyPattern("yyyyMMdd");

    getComplianceDetailsGroupBox().enableAllFields(false);
    getComplianceDetailsGroupBox().resetAllFields(false);

    beneficiarySBSAInd = beneficiary.getSBSAInd();

    ExconAccountSelect exconSelect = new ExconAccountSelect();
    exconSelect.setSBSAInd(beneficiarySBSAInd);
    exconSelect.setFromAcc(txfAccNo.getText());
    exconSelect.setFromCurr((String)chbCurrency.getSelectedItem());
    // An SBSA indicator of "N" routes by the beneficiary's destination SWIFT; any other value
    // routes by beneficiary account and limit currency. The indicator must not be null.
    if(beneficiarySBSAInd.equals("N")){
       exconSelect.setSwiftAddr(beneficiary.getDestinationSwift());
    }else{
       exconSelect.setToAcc(beneficiary.getBeneficiaryBankersAccount());
       exconSelect.setToCurr(beneficiary.getLimitCurrency());
    }
    exconSelect.setCreditDetails(true);
    exconSelect.setDebitDetails(true);

    if( exconSelect.isComplianceApplicable("CFC")) {

      getComplianceDetailsGroupBox().setComplianceTypes(exconSelect.getComplianceTypes());
      getComplianceDetailsGroupBox().setAuthDealer(exconSelect.getAuthorisedDealer());

      //Load deal values
      getComplianceDetailsGroupBox().enableSelectedComplianceType(deal.getExconComplianceType(),getDialogCaptureMode());
      getComplianceDetailsGroupBox().enableSelectedAuthDealer(deal.getAuthorisedDealer(), getDialogCaptureMode() && "EXCON_APPROVAL".equalsIgnoreCase(deal.getExconComplianceType()) );

      Date excondate = deal.getExconDate();
      // With no saved date the field stays as reset above.
      if(null != excondate){
        getComplianceDetailsGroupBox().setExconDate(formatDate.format(excondate));
      }

      getComplianceDetailsGroupBox().setExconReferenceNumber(deal.getExconrefNumber());
      getComplianceDetailsGroupBox().enableExconDate(getDialogCaptureMode() && "EXCON_APPROVAL".equalsIgnoreCase(deal.getExconComplianceType()));
      getComplianceDetailsGroupBox().enableExconReferenceNumber(getDialogCaptureMode() && "EXCON_APPROVAL".equalsIgnoreCase(deal.getExconComplianceType()));
   }else{
      getComplianceDetailsGroupBox().resetAllFields(false);
    }

 }

  /**
   * Sends the fixed beneficiary-list request with the user and operator IDs and the given code as
   * the starting beneficiary; updateBeneficiaryDetails parses the reply buffer.
   */
  protected SBData getBeneficiaryData(String tmpB){

     SBParams SBParametres = new SBParams();
     SBParametres.setMessageId("N ICM GET BENEFICIARY LIST FOR PAYMENTS");

     SBParametres.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
     SBParametres.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
     SBParametres.addParam("SELECTION-IND", SBUtils.formatString("S",0,1));
     SBParametres.addParam("FROM-BENEFICIARY",SBUtils.formatString(tmpB,0,16));
     SBParametres.addParam("TO-BENEFICIARY",SBUtils.formatString("",0,16));
     SBParametres.addParam("NUMBER-RETURN2", SBUtils.formatString("0000",1,6));
     SBParametres.addParam("LAST-BENEFICIARY", SBUtils.formatString("",0,16));
     SBParametres.addParam("EOF",SBUtils.formatString("N",0,1));


    return IcmSession.getSBOrbClient().getData(SBParametres);

  }

  /**
   * Splits the reply into records of 31 tokens each, read in a fixed order, builds one details
   * object per record and returns the record matching tmpB. A record that is cut short throws
   * NoSuchElementException. StringTokenizer skips empty tokens between adjacent delimiters, so
   * every field must be present for the positions to line up.
   */
  private MBOP_ZAR_CFCBeneficiaryDetails updateBeneficiaryDetails(SBData sbBenData, MBOP_ZAR_CFCBeneficiaryDetails tmpB){
       String tmpPayData = sbBenData.getDataBuffer();

       HashMap tempBenMap = new HashMap() ;
       ICMBeneficiaryStatus status = new ICMBeneficiaryStatus();
           StringTokenizer sToken = new StringTokenizer(tmpPayData,DELIMITER);

       // Entries are keyed by beneficiary code + bankers account + limit currency
       String keyAccount = tmpB.getBeneficiaryCode()+tmpB.getBeneficiaryBankersAccount()+tmpB.getLimitCurrency();
        // Each pass consumes exactly one record of 31 tokens.
        while(sToken.hasMoreTokens())
        {
             MBOP_ZAR_CFCBeneficiaryDetails tempB = new MBOP_ZAR_CFCBeneficiaryDetails();
            String key = "";

             ///Beneficiary Code
            String t2 = sToken.nextToken().trim();
            tempB.setBeneficiaryCode(t2);
            key += t2;
            ///Beneficiary Name
              tempB.setBeneficiaryName(sToken.nextToken().trim());
               ///Beneficiary Address
              tempB.setBeneficiaryAddress(sToken.nextToken().trim());
            ///Beneficiary Address 1
              tempB.setBeneficiaryAddress1(sToken.nextToken().trim());
            ///Beneficiary Address 2
              tempB.setBeneficiaryAddress2(sToken.nextToken().trim());
            ///Beneficiary Address 3
              tempB.setBeneficiaryAddress3(sToken.nextToken().trim());
            ///Beneficiary Residential Status
              t2 = sToken.nextToken().trim();
              // The status name comes from the code, and the raw code is kept for
              // setPayAwayValues.
              tempB.setBeneficiaryStatus(status.getStatusName(t2));
              tempB.setResidentialStatusCode(t2);
            ///Beneficiary Fax Number
              tempB.setBeneficiaryFaxNumber(sToken.nextToken().trim());
            ///Beneficiary Bankers Account
              t2 = sToken.nextToken().trim();
              tempB.setBeneficiaryBankersAccount(t2);
              key += t2;
            ///Beneficiary Bankers Address 1
              tempB.setBeneficiaryBankersAddress1(sToken.nextToken());
            ///Beneficiary Bankers Address 2
              tempB.setBeneficiaryBankersAddress2(sToken.nextToken());
            ///Beneficiary Bankers Address 3
              tempB.setBeneficiaryBankersAddress3(sToken.nextToken());
            ///Beneficiary Bankers Name
              tempB.setBeneficiaryBankersName(sToken.nextToken());
            ///Status Code
              tempB.setStatusCode(sToken.nextToken().trim());
              ///Status
              tempB.setStatus(sToken.nextToken().trim());
            ///Beneficiary Limit
              String t3 = sToken.nextToken().trim();
              // A limit token that is not numeric throws NumberFormatException and ends parsing.
              tempB.setBeneficiaryLimit(new BigDecimal(t3));
            ///Beneficiary Charges
              tempB.setBeneficiaryCharges(sToken.nextToken().trim());
            ///Limit Currency
               t3 = sToken.nextToken().trim();
              tempB.setLimitCurrency(t3);
               key += t3;
            ///Sort Code
              tempB.setSortCode(sToken.nextToken().trim());
            ///Destination Swift
              tempB.setDestinationSwift(sToken.nextToken().trim());
            ///Country Code
              tempB.setCountryCode(sToken.nextToken().trim());
            ///Receivers Correspondent Address
              tempB.setReceiversCorrespondentAddress(sToken.nextToken().trim());
            ///SBSA IND
             tempB.setSBSAInd(sToken.nextToken().trim());
            //City
                tempB.setBeneficiaryCity(sToken.nextToken().trim());

            //Gender
                tempB.setBeneficiaryGender(sToken.nextToken().trim());
              //State
                tempB.setBeneficiaryState(sToken.nextToken().trim());
              //Surname
                tempB.setBeneficiarySurname(sToken.nextToken().trim());
              //Type
                tempB.setBeneficiaryType(sToken.nextToken().trim());
              //ZIP or postal code
                tempB.setBeneficiaryZipOrPostalCode(sToken.nextToken().trim());
              //PassportNumber
                tempB.setBeneficiaryPassportNumber(sToken.nextToken().trim());
              //PassportCountryCode
                tempB.setBeneficiaryPassportCountry(sToken.nextToken().trim());

             // When two records share a key, the later one replaces the earlier.
             tempBenMap.put(key, tempB);


        }

       // Returns null when no record has this beneficiary's code, account and limit currency.
       MBOP_ZAR_CFCBeneficiaryDetails tmpBen =(MBOP_ZAR_CFCBeneficiaryDetails)(MBOP_ZAR_CFCBeneficiaryDetails)tempBenMap.get(keyAccount);
       return tmpBen;

  }


  /**
   * Re-enables both dialog buttons.
   */
  protected void setDefaults(){
     btnCancel.setEnabled(true);
     btnOK.setEnabled(true);
   }


 /**
 * Method getAccountList.
 * @return TableModel
 */
  public javax.swing.table.TableModel getAccountList() {
    javax.swing.table.TableModel fa = null;
    try{
      // If the mainframe call fails, the message is shown and null is returned to the caller.
      fa = this.viewCntrl.getAccounts();
    }catch(MainframeConnectionException eoe){
       MessageBox.error(this.getParentFrame(), eoe.getMessage());
    }
    return( fa );
  }


  /**
   * Unlike getAccountList, this catches nothing, so failures reach the caller.
   */
  public TableModel getAccountsForCurrency(String currency) {
      return( this.viewCntrl.getAccountsForCurrency( currency ) );
  }



  /**
   * Runs only when the dialog returns result 1 with a selected row. The old BOP entries are then
   * cleared and the beneficiary reset before the new values are applied. setBeneficiaryValues must
   * come before setPayAwayValues, which shows what it stored.
   */
  protected void btnBeneficiaryList_actionPerformed(ActionEvent e) {
          ICMDlgBenSelection dlgBeneficiarySelection = null;
        dlgBeneficiarySelection = ICMDlgBenSelection.invoke(new PaymentBeneficiaryModelCFC(),
                                                       this.getParentFrame(),
                                                       "CFC Beneficiary Selection",
                                                       true, this);
      if (dlgBeneficiarySelection.getResult() == 1) {
        HashMap selectedValues = dlgBeneficiarySelection.getSelectedRow();
        if (selectedValues != null){
          clearDetails();
          resetBeneficiary();
          setBeneficiaryValues(selectedValues);
          setPayAwayValues();
          enableSpotFields();
          setExconComplianceFields();
        }
      }
  }

  /**
   * Map keys are the selection table's column titles; a missing key stores null in the matching
   * beneficiary field.
   */
  void setBeneficiaryValues(HashMap v) {
    ICMBeneficiaryStatus benstatus = new ICMBeneficiaryStatus();

    beneficiary.setBeneficiaryCode((String) v.get("Beneficiary Code"));
    beneficiary.setBeneficiaryName((String) v.get("Beneficiary Name"));
    benResCodeDesc = (String) v.get("Beneficiary Status");
    beneficiary.setBeneficiaryStatus(benResCodeDesc);
    // The residential status code is derived from the chosen status description, so the two stay
    // consistent.
    String code = benstatus.getStatusCode(benResCodeDesc);
    beneficiary.setResidentialStatusCode(code);
    beneficiary.setBeneficiaryCharges((String) v.get("Beneficiary Charges"));
    limitCurr = (String) v.get("Limit Currency");
    beneficiary.setLimitCurrency(limitCurr);
    beneficiary.setBeneficiaryType((String) v.get("Beneficiary Type"));
    beneficiary.setSwiftAddress((String) v.get("Swift Address"));
    beneficiary.setBeneficiaryBankersName((String) v.get("Beneficiary Bankers Name"));
    beneficiary.setBeneficiaryBankersAccount((String) v.get("Beneficiary Bankers Account"));
    beneficiary.setBeneficiaryAddress1((String) v.get("Beneficiary Address 1"));
    beneficiary.setBeneficiaryAddress2((String) v.get("Beneficiary Address 2"));
    beneficiary.setBeneficiaryAddress3((String) v.get("Beneficiary Address 3"));
    beneficiary.setBeneficiaryBankersAddress1((String) v.get("Beneficiary Bankers Address 1"));
    beneficiary.setBeneficiaryBankersAddress2((String) v.get("Beneficiary Bankers Address 2"));
    beneficiary.setSortCode((String) v.get("Sort Code"));
    beneficiary.setDestinationSwift((String) v.get("Destination Swift"));
    beneficiary.setCorrBankAcc((String) v.get("Receivers Correspondent Address"));
    beneficiary.setSBSAInd((String) v.get("SBSA Ind"));
    beneficiary.setBeneficiaryCity((String) v.get("City"));
    beneficiary.setBeneficiaryGender((String) v.get("Gender"));
    beneficiary.setBeneficiaryState((String) v.get("State"));
    beneficiary.setBeneficiarySurname((String) v.get("Surname"));
    // This overwrites the type set from "Beneficiary Type" above, so the "Type" column decides the
    // final value.
    beneficiary.setBeneficiaryType((String) v.get("Type"));
    beneficiary.setBeneficiaryZipOrPostalCode((String) v.get("ZIP/Postal Code"));
    beneficiary.setBeneficiaryPassportNumber((String) v.get("Passport Number"));
    beneficiary.setBeneficiaryPassportCountry((String) v.get("Passport Country Code"));

    // A new beneficiary zeroes the deal's payment amount; the beneficiary's own payment amount is
    // left as it was.
    deal.setPaymentAmount(new BigDecimal("0.00"));
    setBeneficiaryAccountNumber(beneficiary.getBeneficiaryBankersAccount());
    setBeneficiaryCity(beneficiary.getBeneficiaryCity());
    setBeneficiaryGender(beneficiary.getBeneficiaryGender());
    setBeneficiaryIndividualName(beneficiary.getBeneficiaryName());
    setBeneficiaryIndividualSurname(beneficiary.getBeneficiarySurname());
    setBeneficiaryName(beneficiary.getBeneficiaryName());
    setBeneficiaryPassportCountry(beneficiary.getBeneficiaryPassportCountry());
    setBeneficiaryPassportNumber(beneficiary.getBeneficiaryPassportNumber());
    setBeneficiaryState(beneficiary.getBeneficiaryState());
    setBeneficiaryType(beneficiary.getBeneficiaryType());
    setBeneficiaryZipOrPostalCode(beneficiary.getBeneficiaryZipOrPostalCode());

  }
  /**
   * Fills the pay-away fields from the deal and the current beneficiary and sets fromResidStatus
   * for getBOPRequired.
   */
  void setPayAwayValues() {

    txfInstrNo.setText(deal.getDealInstructionId());
    txfBenCode.setText(beneficiary.getBeneficiaryCode());
    txfBenName.setText(beneficiary.getBeneficiaryName());
    String tmpResCode = beneficiary.getResidentialStatusCode();
    Object lblDesc = null;

    // The status text is updated only when a residential code exists; otherwise the previous text
    // stays. A code that is not numeric throws NumberFormatException at the Integer parse.
    if((null != tmpResCode) && !(tmpResCode.equals("")) ){
      Integer tmpVal = new Integer(beneficiary.getResidentialStatusCode());
      benResCodeDesc = beneficiary.getBeneficiaryStatus();
      ICMBeneficiaryStatus benstatus = new ICMBeneficiaryStatus();
      txfBenStatus.setText(beneficiary.getBeneficiaryStatus());
    }
    txfBenCurr.setText(beneficiary.getLimitCurrency());

    // The beneficiary's payment amount must be non-null here.
    String newAmtString = beneficiary.getPaymentAmount().toString();

    fromResidStatus = deal.getResidencyStatusIndicator();
    // An indicator of "1" becomes "Y"; other values are kept and later read as "N" by
    // getBOPRequired.
    if(fromResidStatus.equals("1"))
    {
      fromResidStatus = "Y";
    }

    // payamount decimals formatting
    int noOfDecimals = 0;

    try{
      noOfDecimals = CurrencyList.getInstance().getNoOfDecimals(txfBenCurr.getText());
    }catch (MainframeConnectionException e){
      SBException.showError(e);
    }

    // Same rule as the finance amount: a currency with no decimals and an amount of 200.00 gives 0
    // places, while 200.40 leaves the default.
    if (noOfDecimals == 0) {
      BigDecimal decAmt = new BigDecimal(newAmtString);
      BigDecimal newAmt = new BigDecimal (decAmt.toBigInteger());

      float diff = (decAmt.subtract(newAmt)).floatValue();
      if (diff == 0){
        txfAmount.setDecimalPlaces(0);
      }
    }
    txfAmount.setText(newAmtString);

    txfExchange.setText(beneficiary.getConversionRate());

        cboBankToBankInfo.setSelectedItem (null == deal.getBank_to_Bank_Info() ? "" : deal.getBank_to_Bank_Info().toString().replace("/REC/",""));

    exchangePane.setText(beneficiary.getFECInfo());
        txfForward.setText(beneficiary.getFecNumber());
        txpDetails.setText(deal.getDetails_of_payment());
        txfSpot.setText(beneficiary.getSpotCoverNumber());

     // Maps the deal's IBC branch number to the chooser entry.
     cmbIBCChooser.setSelectedItem(setIBCCode(deal.getIbcBranchNumber()));
  }

 /**
  * Throws code 5 when the entered amount exceeds the beneficiary limit, comparing both as doubles.
  * Only a limit string of exactly "0" or empty triggers a fresh lookup, which takes value 16 of
  * the reply; any failure treats the limit as "0". Example: limit 1000 and amount 1200.50 throws,
  * while amount 1000 passes.
  */
 protected void testLimit() throws ScreenValidationException{
    //performs the validation to see if the user has not exceeded the beneficiary limit on the beneficiary
     String beneficiary = this.beneficiary.getBeneficiaryLimit().toString();
      String paytext = this.txfAmount.getText().toString();

  if(beneficiary.equals(null) || (beneficiary.equals("0")) || (beneficiary.equals("")) ){
      PaymentBeneficiaryModelCFC getBen  = new PaymentBeneficiaryModelCFC();
      SBData benSerlacdata = new SBData();
          try{
                 benSerlacdata = getBen.getBeneficiary(this.txfBenCode.getText());


                 HashMap tmp = new HashMap();
                 tmp = benSerlacdata.getHashMapOfValues();

                 beneficiary = (String) tmp.get( new Integer( 16 ) );

          }
          catch (MainframeConnectionException ke)
          {
                beneficiary ="0";
          }
          catch (Exception ke)
          {
                beneficiary ="0";
          }
  }
  if(paytext.equals(null) || (paytext.equals("")) ) {
    paytext ="0";
  }
  double bancount = 0;
  double anover = 0;
      if(beneficiary != null && !beneficiary.equals(""))
      bancount = Double.valueOf(beneficiary).doubleValue();
     if(paytext != null && !paytext.equals(""))
  anover = Double.valueOf(paytext).doubleValue();

    if (anover > bancount)
    {
      throw new ScreenValidationException("Amount Entered Exceed\'s Beneficiary Limit", 5);
    }
 }

// Context Help
  private void setContextHelp(){
        // Tooltip-style help texts for the main fields, set once from init.
        txfInstrNo.setContextHelp("System generated Payment Instruction identification");
        txfBenCode.setContextHelp("Short code identifying your beneficiary");
        txfStatus.setContextHelp("This is the current status of the payment record");
        txfBenCurr.setContextHelp("Enter the required currency code");
        txfAmount.setContextHelp("Enter the required amount");
        txfSpot.setContextHelp("Enter the eight digit reference number");
        btnBOPInfo.setContextHelp("BOP information to be entered");
        txfForward.setContextHelp("Enter the eight digit reference number");
  }


 /**
 * Method getBeneficiaryList.
 * @return TableModel
 */
  public javax.swing.table.TableModel getBeneficiaryList() {
    // Like getAccountList: on a mainframe failure the message is shown and null is returned.
    javax.swing.table.TableModel ba = null;

    try{
      ba = this.viewCntrl.getBeneficiaries();
    }catch(MainframeConnectionException eoe){
        MessageBox.error(this.getParentFrame(), eoe.getMessage());
    }
    return( ba );


  }

  /**
   * On OK, copies currency, account, branch and residency from the chosen row and recomputes
   * compliance. resetBOP runs whether or not OK was pressed. Any exception only clears the status
   * message.
   */
  protected void btnFromAcc_actionPerformed(ActionEvent e) {
    AccountListDlg dlg = new AccountListDlg(this.getParentFrame(), "Account Selection", true );
    try{
      dlg.setTableValues(getAccountList());
      dlg.show(true);
      if (dlg.isOK()) {
        HashMap selectedAccount = dlg.getSelectedRow();
        chbCurrency.setSelectedItem(selectedAccount.get("Currency"));
        txfAccNo.setText((String)selectedAccount.get("Account No"));
        txfBranch.setText((String)selectedAccount.get("Branch No"));
        fromResidStatus = (String)selectedAccount.get("Resid Status");
        setExconComplianceFields();
      }
      String fromcurrency = (String)chbCurrency.getSelectedItem();

       resetBOP() ;

    }catch (Exception that) {
      Session.showStatusMsg("");
    }
  }

  /**
   * Builds a new BOP dialog for the entered amount and shows it modally. Once it closes, its
   * category list is stored on the deal and its total goes into the amount field. A non-numeric
   * amount or any other exception is reported in a message box.
   */
  protected void btnBOPInfo_actionPerformed(ActionEvent e) {
    try{


      BopADC = ICMBOPADC.getInstance();
    dlgBOPDetails.setCaptureMode(getDialogCaptureMode());
           setBOPDlg();
     BigDecimal amt = new BigDecimal(txfAmount.getText());
        dlgBOPDetails.setTotalAmount(amt);
    int decimals = 0;
    int payAwayDecimals = 0;
        try{
           String limCurr = beneficiary.getLimitCurrency();
              // If the limit currency lookup fails, the error is shown and decimals stays 0.
              decimals = CurrencyList.getInstance().getNoOfDecimals(limCurr);
        }catch (MainframeConnectionException be){
            SBException.showError(be);
        }
        payAwayDecimals = decimals;

        // A currency with no decimals still allows two in the dialog when existing BOP amounts
        // have fractions; for example, an entry of 100.50 sets pay-away decimals to 2.
        if(decimals == 0 ){
          boolean turn = false;
          turn = checkBOPDecimals();
           if (!turn){
            dlgBOPDetails.setPayAwayCurrency(decimals);
           }
           else{
             dlgBOPDetails.setPayAwayCurrency(2);
             payAwayDecimals = 2;
           }
        }
        // Capture mode loads the dialog in mode 1; otherwise it uses mode 2, as setBOPFields does.
        if (captureMode)
        {
            int tmpSetMode = 1;
            dlgBOPDetails.setupBOPDetails(bopDetails,tmpSetMode);
            dlgBOPDetails.validateView(tmpSetMode);


        }
        else
        {
          int tmpSetMode = 2;
            dlgBOPDetails.setupBOPDetails(bopDetails,tmpSetMode);
            dlgBOPDetails.validateView(tmpSetMode);
        }
        // Applied again after setup, with the final pay-away decimal count.
        dlgBOPDetails.setPayAwayCurrency(payAwayDecimals);
      dlgBOPDetails.show();
    // show blocks until the modal dialog closes, so the list read here is the edited one.
    bopDetails = dlgBOPDetails.getBopDetailList();
    deal.setTransactionBOPDetails(bopDetails);
    BigDecimal finAmt = dlgBOPDetails.total;
    // A total with scale 2 forces two decimal places; otherwise the limit currency's count is
    // used, so 250 in a currency with no decimals shows 0 places.
    if( (finAmt.scale()) == 2 ){ decimals = 2;}
    txfAmount.setText(finAmt.toString());
    txfAmount.setDecimalPlaces(decimals);
 if(dlgBOPDetails.BOPCompleted())
 {

    txfAmount.setText(finAmt.toString());
 }

    }catch(Exception exc){
      exc.printStackTrace();
      MessageBox.error(this.getParentFrame(), "BOP details could not be displayed: " + exc.getMessage());
    }
  }

  /**
   * Reads the current dialog's list, so a BOP dialog must already exist; each amount examined must
   * be non-null.
   */
  public boolean checkBOPDecimals(){
    ArrayList categoryList = dlgBOPDetails.getBopDetailList();
    boolean turn = false;
    BigDecimal zero = new BigDecimal("0");

    // Only the first three BOP entries, or fewer when the list is shorter or not set yet, are
    // examined. The loop stops at the first nonzero amount with a fraction; for example, 100.50
    // returns true and 100.00 does not.
    for(int i = 0; !turn && ( i< 3) && (categoryList != null) && (i < categoryList.size()); i++){
      MBOP_BOPCatInfo theDetail = (MBOP_BOPCatInfo) categoryList.get(i);
      BigDecimal value1 = theDetail.getAmount();

      if((value1.compareTo(zero))!= 0){


       BigDecimal tmpAmount = new BigDecimal(value1.toBigInteger());
        float diff = (value1.subtract(tmpAmount)).floatValue();
        if(diff == 0){
         turn = false;
        }
        else {
      turn = true;}
      }
    }

    return turn;
  }
 /**
  * Leaving either cover field re-evaluates which spot fields are enabled.
  */
 void txfSpot_focusLost(FocusEvent e) {
   enableSpotFields();
 }

  void txfForward_focusLost(FocusEvent e) {
       enableSpotFields();
  }
  /**
   * Clears the BOP dialog's fields only if a dialog has been built.
   */
  protected void clearDetails(){

     if(dlgBOPDetails != null){
        dlgBOPDetails.clearFields();

     }

 }
  /**
   * Closes through the controller; nothing on the form is copied back into the deal.
   */
  public void btnCancel_actionPerformed(ActionEvent e) {

      //close without saving
        viewCntrl.cancelDeal();
  }

   abstract void btnOK_actionPerformed(ActionEvent e);

   /**
    * Returns 4 and focuses the offending field when the amount's decimals or the cross-currency
    * cover check fails. A mainframe failure also returns 4, with no message. Otherwise the
    * superclass result is returned.
    */
   protected int validateScreen(){
     try{
        if( ! testPayAmount()){
          MessageBox.error(this, "Decimals invalid for currency - Correct in BOP Dialog");
          txfAmount.requestFocus();
          return 4 ;
        }

        if ( !  doSpotCurrencyTest())
        {
          MessageBox.error(this, "No Spot or FEC Cover loaded for Cross Currency Deal");
          txfSpot.requestFocus();
          return 4 ;
        }

      }  catch (MainframeConnectionException e){
              return 4 ;
      }

    return super.validateScreen();
   }

   /**
    * Example with a currency that has no decimals: "1500" has scale 0 and passes, "1500.00" has
    * scale 2 and fails, and any fractional BOP amount fails. Currencies with decimals always pass.
    * A mainframe error is rethrown with the same message.
    */
   public boolean testPayAmount () throws MainframeConnectionException {
      boolean retVal = false;

      try{
          String currency = txfBenCurr.getText();

          int decimals = CurrencyList.getInstance().getNoOfDecimals(currency);
          if(decimals == 0 && checkBOPDecimals()){
            return false;
          }
          BigDecimal amt1 = new BigDecimal(txfAmount.getText());
          int decimals1 = amt1.scale();

          if(decimals == 0)
          if (decimals == decimals1){
            return true;
          }
          else {
            return false;
          }
          else if (decimals != 0)
          {
              return true;
          }

      }catch (MainframeConnectionException e){
           throw new MainframeConnectionException(e.getMessage());
      }
      return retVal;
  }


     /**
      * Each call replaces dlgBOPDetails with a new dialog. getBOPRequired runs during
      * construction, so limitCurr, fromResidStatus and the status text must already be set.
      */
     public void setBOPDlg(){
      CurrencyListModeller ourCurrencyList = this.getCurrencyList();
      ICMBOPCategoriesModeller ourCategoriesList  = this.getBopCat();
      ICMBOPADCModeller ourADCList = this.getBopADC();

           dlgBOPDetails = new  ICMDlgBOPDetails(this.getParentFrame(),"CFC","BOP Categories Update",true,ourCategoriesList,ourADCList, ourCurrencyList,this.getBOPRequired(), this.getDialogCaptureMode());
           dlgBOPDetails.setPaymentCapturedDate(this.getPaymentCapturedDate());
           dlgBOPDetails.setBOPAccountNumber(this.getBOPAccountNumber());

       }

     /**
      * Looks up BOP requirements for a CFC payment by residency, currency class and beneficiary
      * status. Example: a USD limit currency with residency "1" looks up "CFC", "N" and the status
      * text.
      */
     public BOPInfo getBOPRequired()
    {
      BopDecisionTable decisionTable = new BopDecisionTable();
      BopDecision decision;
      String limCurCode= this.limitCurr;
      // Any limit currency other than ZAR is grouped as "CFC".
      if(!limCurCode.equals("ZAR"))
      {
        limCurCode = "CFC";
      }
      // This rewrites the field itself, so later reads also see "N".
      if(!fromResidStatus.equals("Y"))
      {
        fromResidStatus = "N";
      }

   System.out.println("DECISION PARAMETERS=" + fromResidStatus + " "  + limCurCode + " " + txfBenStatus.getText());
      BOPInfo bopInfo = new BOPInfo();
      // With no matching rule the defaults apply: BOP required, no credit leg, no reason, and SBSA
      // indicator "2".
      if(!(decisionTable.decisionMatched("CFC", fromResidStatus, limCurCode,txfBenStatus.getText())))
      {
        bopInfo.setBopRequired("Y");
        bopInfo.setBopCreditLegRequired("N");
        bopInfo.setBopReasonRequired("N");
        bopInfo.setBeneficiarySBSAInd("2");
      }
      else
      {
        decision = decisionTable.getDecision();
        bopInfo.setBopRequired(decision.getBOPRequired());
        bopInfo.setBopCreditLegRequired(decision.getCreditLeg());
        bopInfo.setBopReasonRequired(decision.getReasonReq());
        // With a matching rule the beneficiary's own SBSA indicator is passed on and, when there
        // is a beneficiary, its payment reason too.
        bopInfo.setBeneficiarySBSAInd(beneficiarySBSAInd);
        if(beneficiary != null)
           bopInfo.setReasonForCredit(beneficiary.getPaymentReason());
      }
      return bopInfo;
    }


 /**
  * Copies the form back into the beneficiary and the deal and returns the same deal object.
  * Non-numeric amount, account or branch text throws NumberFormatException. A BOP dialog must
  * exist for the modified flag.
  */
 public MBOP_CFCDeal getDeal(){

  SimpleDateFormat formatDate = new SimpleDateFormat();
  formatDate.applyPattern("yyyyMMdd");
  beneficiary.setPaymentAmount((new BigDecimal(txfAmount.getText())));
  beneficiary.setSpotCoverNumber(txfSpot.getText());
  beneficiary.setFecNumber(txfForward.getText());
  beneficiary.setFECInfo(exchangePane.getText().trim());

  deal.setAccountNumber(new BigInteger(txfAccNo.getText()));
  deal.setBranchNumber(new Integer(txfBranch.getText()));
  deal.setStatementReference(getStatementRef());
  deal.setIbcBranchNumber(getIBCCode());
  deal.setFinanceCurrencyCode(chbCurrency.getSelectedItem().toString());
  deal.setBeneficiaryDetails(beneficiary);
  deal.setBopDetailsChanged(dlgBOPDetails.isBopDetailsModified());
  deal.setDetails_of_payment(txpDetails.getText().trim());
  deal.setExconComplianceType(pnlComplianceDetails.getComplianceType());

  String excondate = pnlComplianceDetails.getExconDate();
  // The excon date is parsed only when it is exactly eight characters; a parse failure is printed
  // and the deal keeps its previous date.
  if(null != excondate && excondate.length()  == 8){
     try{
       deal.setExconDate(formatDate.parse(excondate));
     }catch(ParseException ex){ex.printStackTrace();}
  }
  deal.setExconrefNumber(pnlComplianceDetails.getExconReferenceNumber());
  deal.setAuthorisedDealer(pnlComplianceDetails.getAuthDealer());

  return deal;
 }

 /**
  * Must be called before init, which reads everything from this deal.
  */
 public void setDeal(MBOP_CFCDeal theDeal){
  deal = theDeal;
 }

 /**
  * Empty here; btnFromAcc_actionPerformed calls it after every account selection.
  */
 public void resetBOP(){
 }
}
