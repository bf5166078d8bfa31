package za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZARDeal;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.exceptions.SinglePaymentFetchException;
import za.co.quabero.icm_bop_data.ICMBOPADC;
import za.co.quabero.icm_bop_data.ICMBOPCategories;
import za.co.quabero.icm_dialogs.ICMDlgBOPDetails;
import za.co.quabero.icm_dialogs.ICMDlgBenSelection;
import za.co.quabero.icm_fnds_trnsfr.beneficiaries.ICMBeneficiaryStatus;
import za.co.quabero.icm_fnds_trnsfr.business.BOPCatInfo;
import za.co.quabero.icm_fnds_trnsfr.business.BopDetail;
import za.co.quabero.icm_fnds_trnsfr.business.ExconAccountSelect;
import za.co.quabero.icm_fnds_trnsfr.import_dialogs.AccountListDlg;
import za.co.quabero.icm_fnds_trnsfr.zar_import.ZARPaymentDisplayer;
import za.co.quabero.icm_gen_models.PaymentBeneficiaryModelZAR;
import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.icm_offline_framework.Flowable;
import za.co.quabero.icm_offline_framework.UpdateableFlowable;
import za.co.quabero.icm_util.CurrencyList;
import za.co.quabero.icm_util.CurrencyListCntrl;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

/**
 * Controller for the online rand payment deal screen; it edits one row of the deal list table and
 * hands the result back to the calling deal list controller.
 */
public class ZARPaymentDealCntrlOnline extends Controller implements ZARPaymentDisplayer, UpdateableFlowable
{
  ZARPaymentDealModeller modeller;
  ZARPaymentDealViewOnline view;
  Flowable flow;
  ICMDlgBOPDetails dlgBOPDetails; // bop details dialog!
  ICMBeneficiaryStatus benCodes = new ICMBeneficiaryStatus();
  ExconAccountSelect exconAccountSelect = new ExconAccountSelect();
  /**
   * Separator for the fields in the status string that modify() reads back from the middle tier.
   */
  static String DELIMITER = "\u00df"; // 223 (lower case German sharp S)
  Vector data; // Contains the data in the table & is to be displayed, if no update was made.
  int rowSelected; //Row selected in the table to be updated
  UpdateableFlowable dealClass;
  /*used to hold the limit currency of a rand payment deal, the payment is captured
  in rand and the amount available for payment is determined via the
  limit currency*/
  String limitCurr;


  /**
   * The flow passed in must also be an UpdateableFlowable, and modify() and back() further cast it
   * to ZARDealListCntrl, so any other caller fails with a ClassCastException.
   */
  public ZARPaymentDealCntrlOnline(ZARPaymentDealModeller modeller,ZARPaymentDealViewOnline view,Flowable flow)
  {
    super((Model)modeller,view);
    this.modeller = modeller;//Entity classes that retrieve & update entities. Not in here
    this.view = view;//Contains the different buttons
    limitCurr=view.getBenCurrency();
    this.flow=flow;
    dealClass = (UpdateableFlowable)flow; //The calling class      
  }

  public void dataChanged()
  {
  }

  /**
   * Maps view button codes to handlers; any unlisted code returns 1 without doing anything.
   */
  public int actionPerform(int action)
  {
    switch(action)
    {
      case 10: // modify
      {
        return modify();
      }
      case 8: // back
      {
        return back();
      }
      case 9: // help
      {
        return help();
      }
      case 12: // account list
      {
        return accountList();
      }
      case 13: // beneficiary list
      {        
        return beneficiaryList();
      }
      case 14: // bop details
      {        
        return bopDetails();
      }
    }
    return 1;
  }

  /**
   * Returns 2 if the screen fails validation, 1 on a null reply or a connection error, and 0 once
   * the table and batch status are updated.
   */
  public int modify()
  {
    try
    {
      MBOP_ZARDeal updatedDeal = null;
      
      if(!view.screenValid())
      {
        return 2;
        
      }
      updatedDeal = view.getUpdatedDeal();
      updatedDeal.setBopDetailsChanged(view.isBOPDetailsChangedIndicator());
      
     
      SBHTTPDataWrapper wrapper = modeller.updateDeal(updatedDeal);
      if(null == wrapper)
      {
        return 1;
      }
      // The reply text holds at least six delimited fields: timestamp, batch number, status, then
      // three more; fewer fields make nextToken throw NoSuchElementException.
      String status = wrapper.getErrorMessage();
      StringTokenizer strTokens = new StringTokenizer(status,DELIMITER);
      String timestamp = strTokens.nextToken();
      strTokens.nextToken(); // batch number, not used
      String status1 = strTokens.nextToken();
      String statusDesc = new SBConstantsAccess().getStatusDescription(status1);
      
      // skip the remaining fields of the row
      strTokens.nextToken();
      strTokens.nextToken();
      strTokens.nextToken();
      ZARDealListCntrl dealClass = ((ZARDealListCntrl)this.dealClass);
      // the deal list read again: the modified deal's row in the place of its old one
      dealClass.view.setTableValues(dealClass.modeller.getDeals(dealClass.modeller.getBatchNo()));
      setDataTable(dealClass.modeller.getHeaderList(),rowSelected);
      ZARBatchCntrl batchControlClass = ((ZARBatchCntrl)dealClass.getBatchControlClass());
      batchControlClass.setBatchErrorDesc(statusDesc);
      batchControlClass.setBatchStatus(status1);
      batchControlClass.setTimeStamp(timestamp);
      dealClass.setDataTable(data); // set updated table!
      return 0;
    }
    catch (MainframeConnectionException | SinglePaymentFetchException mce)
    {
      view.displayException(mce.getMessage());
    }
    return 1;
  }

  /**
   * Puts the table back on the list controller before cancelling, so the list shows its rows even
   * when no update was made.
   */
  public int back()
  {
    ((ZARDealListCntrl)dealClass).setDataTable(data); // set what's in the dealview before deselecting a deal and editing!
    flow.flowCancel();
    return 0;
  }
  public int help()
  {
    SBHelp.openHelpURL("ZARBatchDealDisplay.html", "icmhelp");
    return 0;
  }

  /**
   * Returns 0 even after a connection error; the BOP dialog fields are cleared whether or not an
   * account was picked.
   */
  public int accountList()
  {
    try
    {      
      AccountListDlg accDlg = new AccountListDlg(view.getParentFrame(),"Account Selection",true);
      accDlg.setSingleSelection(true);
      accDlg.setTableValues(modeller.getAccountList());
      accDlg.show(true);      
      if(accDlg.isOK())
      {
        HashMap h = accDlg.getSelectedRow();
        String accNo = (String)h.get("Account No");
        String branch = (String)h.get("Branch No");
      	String accCurrency = (String)h.get("Currency");
        String accName = (String)h.get("Account Name");
        String transactionLimit = (String)h.get("Transaction Limit");
        String resIndicator = (String)h.get("Resident Indicator");
        //transfer back to view
        view.setAccount(accNo,branch,accName,accCurrency,transactionLimit, resIndicator); 
        exconAccountSelect.setFromAcc(accNo);
        exconAccountSelect.setFromCurr(accCurrency);
        exconAccountSelect.setFromResidentIndicator(resIndicator);
        exconAccountSelect.setDebitDetails(true);
        // Compliance needs the debit side filled in, so it runs after the from-account details are
        // set.
        this.loadComplianceList(); // load compliance if applicable
      }
      resetBOP();
    }
    catch (MainframeConnectionException mce)
    {
      view.displayException(mce.getMessage());
      mce.printStackTrace();
    }
    return 0;
  }

  public int beneficiaryList() 
  {
    // The dialog is modal, so the result is read only after the user closes it.
    ICMDlgBenSelection beselect = ICMDlgBenSelection.invoke(
                                  new PaymentBeneficiaryModelZAR(),
                                  view.getParentFrame(),
                                  "ZAR Beneficiary Selection",
                                  true,
                                  view,
                                  true);                                  
    //Does not continue until the user closes the beneficiary selection dialog
    if(beselect.getResult()==1)
    {
      HashMap row = beselect.getSelectedRow();
      if(row!=null)
      {
        // Dropping the dialog makes bopDetails() build a new one that picks up the new beneficiary
        // currency.
        dlgBOPDetails = null; // force closing of old dialog to allow benficiary currency to reset!
        String benCode = (String)row.get("Beneficiary Code");
        String currCode = (String)row.get("Limit Currency");
        String bankersAccNumber = (String)row.get("Beneficiary Bankers Account"); //use this for credit
        // When the view rejects the beneficiary, the excon selection and compliance list keep
        // their previous values.
        boolean shouldWeAllow =  view.updateBeneficiary(benCode,bankersAccNumber,currCode);
        if(!shouldWeAllow) //if the beneficiary was not accepted
        {
          return 1;
        }
        String sbsa_ind = (String)row.get("SBSA Ind");
        exconAccountSelect.setToAcc(bankersAccNumber);
        exconAccountSelect.setToCurr(currCode);
        exconAccountSelect.setSBSAInd(sbsa_ind);
        exconAccountSelect.setCreditDetails(true);
        boolean bankToBankInfoMayBeSpecified = ICMDlgBenSelection.isBankToBankInfoRequired(currCode);
        // Only clears a selection that is already set, and the combo is then disabled for
        // currencies that do not take bank-to-bank info.
        if ( (false == bankToBankInfoMayBeSpecified)
              && view.getBankToBankInfoComboBox().getSelectedIndex() > 0 )
        {
          view.getBankToBankInfoComboBox().setSelectedIndex(0); //sets to zero
        }
        view.getBankToBankInfoComboBox().setEnabled(bankToBankInfoMayBeSpecified);
        this.loadComplianceList();//load compliance if applicable
        resetBOP();//for the new currency!!
      }
    }
    return 0;
  }
  
  
  /**
   * Compliance types appear only when the chosen accounts make CFC compliance applicable;
   * otherwise every compliance field is disabled.
   */
  protected void loadComplianceList()
  {
    
    if( exconAccountSelect.isComplianceApplicable("CFC") )
    {
      Vector complianceTypes = exconAccountSelect.getComplianceTypes();
      view.getComplianceDetailsGroupBox().setComplianceTypes(complianceTypes);
      view.getComplianceDetailsGroupBox().enableComplianceType(true);
    }
    else
    {
      view.getComplianceDetailsGroupBox().enableAllFields(false);
    }
  }

  /**
   * The dialog is built once and reused, so its setup data (account, capture date, starting
   * amount) comes from the first call only; later calls only refresh mode, validation, fields and
   * decimals.
   */
  public int bopDetails()
  {
    ICMBOPCategories bopCategories = ICMBOPCategories.getInstance(); //gets all bop categories with descriptions
    ICMBOPADC bopAdc = ICMBOPADC.getInstance();
    CurrencyListCntrl currencyList = CurrencyListCntrl.getInstance();    
    ArrayList bopDetailList = view.getBopDetails(); // this will hold data on first use of dialog
    int viewType;// 1 when capturing, 2 when displaying
    if(view.getCaptureMode())
    {
      viewType = 1; // modification if necessary
    }
    else
    {
      viewType = 2; //online deal is being displayed
    }

    if(dlgBOPDetails == null) // only create the object once, its data can be reused!
    {
      dlgBOPDetails = new ICMDlgBOPDetails(view.getParentFrame(),
                                           "ZAR",
                                           "BOP Categories Update",
                                           true,
                                           bopCategories,
                                           bopAdc,
                                           currencyList,view.getBOPRequired());
      String bopAccNo = view.getBOPAccountNumber();
      String captureDate = view.getPaymentCapturedDate();
      dlgBOPDetails.setBOPAccountNumber(bopAccNo);
      dlgBOPDetails.setPaymentCapturedDate(captureDate);
      dlgBOPDetails.setupBOPDetails(bopDetailList,viewType);
      String amountString = view.txfBenAmount.getText();
      // Empty or single-space text is skipped; any other non-numeric text makes new BigDecimal
      // throw NumberFormatException.
      if (!(amountString.equals("")||amountString.equals(" ")))
      {
        BigDecimal dealAmount = new BigDecimal(amountString);
        dlgBOPDetails.setTotalAmount(dealAmount);
      }
      dlgBOPDetails.setCaptureMode(view.getCaptureMode());
    }

    dlgBOPDetails.setCaptureMode(view.getCaptureMode());
    
    
    dlgBOPDetails.validateView(viewType); // validate the dialog Box on each resuse so that the proper lengths of the number fields are in place
    dlgBOPDetails.clearFields(); // previous data might have been changed, clear it and get back to newly loaded dialog

    //first get the decimals of the pay away currency, and send the data to the dialog box
    int decimals = 0;
    // If the currency lookup fails, the dialog is given 0 decimals.
    try
    {
      decimals = CurrencyList.getInstance().getNoOfDecimals(view.getBenCurrency());
    }
    catch (MainframeConnectionException mainframeErr)
    {
      SBException.showError(mainframeErr);
    }
    dlgBOPDetails.setPayAwayCurrency(decimals);

    // launch dialog box
    dlgBOPDetails.show(); // display the dialog box to the user to retrieve bop changes
    // The dialog's total, which the user may have edited, replaces the amount on the screen.
    view.txfBenAmount.setText(dlgBOPDetails.getTotalAmount().toString());//update total amount to current view, the user might have edited it!
    view.setBOPDetails(dlgBOPDetails.getBopDetailList());
    view.setBOPDetailsChangedIndicator(dlgBOPDetails.isBopDetailsModified());
    
    return 0;
  }



  //function to determine if a bopcatInfo linked to that BopDetail class
  //has a value with non-zero decimals
  public boolean checkBOPDecimals(BopDetail detail)
  {
    boolean decimals = false;
    Vector bopCatInfo = detail.getBopCatInfo();
    BOPCatInfo iBopCatInfo;
    BigDecimal value = new BigDecimal("0");
    // Checks at most the first three category entries and stops at the first non-zero fraction;
    // fewer than three entries throws.
    for(int i=0;decimals==false && i<3;i++)
    {
      iBopCatInfo = (BOPCatInfo)bopCatInfo.get(i);
      value = iBopCatInfo.getAmount();
      if(value.compareTo(new BigDecimal("0"))!=0) //if value is not equal to zero
      {
        // Example: 12.50 minus its integer part 12 leaves 0.50, which is non-zero.
        value = value.subtract(new BigDecimal(value.toBigInteger())); // keep only the fractional part
        if(value.floatValue()!=0)
        {
          decimals = true; // there is a non-zero value, no need to continue
        }
      }
    }
    return decimals;

  }

  public void setDataTable(Vector data,int rowSelected)
  {
    this.data = data;
    this.rowSelected = rowSelected;
  }

  public Object getBatchClass()
  {
    return this.dealClass;
  }

  /**
   * These flow methods do nothing because this controller runs as a modal dialog.
   */
  public void showPanel(String panelType)
  {
    // illegal as modal
  }

  public void addPanel(SBPanel panel)
  {
    // illegal as modal
  }

  public void flowOK()
  {
    // illegal as modal
  }

  public void flowCancel()
  {
    // illegal as modal
  }
  
  /**
   * Does nothing until the BOP dialog has been created.
   */
  public void resetBOP()
  {
    if( dlgBOPDetails!=null )
    {//if not first time
      dlgBOPDetails.clearFields();  
    }
  }

}
