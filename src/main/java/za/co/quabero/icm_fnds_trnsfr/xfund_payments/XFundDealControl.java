/*
 * Drives a single cross-fund deal screen, connecting the deal view to the deal modeller and to the
 * Flowable that hosts the screens. Construction creates the CFC and ZAR account models before the
 * view loads its ad hoc data and initialises. Deal actions delegate to the modeller. An audit
 * builds an XFundDealAudit report with this control as its ResultInfo, and processResult then
 * finishes the audit on the modeller. The account pickers open an AccountListDlg and pass the
 * chosen row to the view as a four-element Vector. They also feed it to ExconAccountSelect,
 * refreshing the view's Excon state when compliance applies to TRF.
 */
package za.co.quabero.icm_fnds_trnsfr.xfund_payments;

import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm_bop_data.ICMBOPADC;
import za.co.quabero.icm_bop_data.ICMBOPADCModeller;
import za.co.quabero.icm_bop_data.ICMBOPCategories;
import za.co.quabero.icm_bop_data.ICMBOPCategoriesModeller;
import za.co.quabero.icm_fnds_trnsfr.business.ExconAccountSelect;
import za.co.quabero.icm_fnds_trnsfr.business.XFundDeal;
import za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online.CFCAccountModelOL;
import za.co.quabero.icm_fnds_trnsfr.import_dialogs.AccountListDlg;
import za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online.ZARAccountModel;
import za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online.ZARAccountModeller;
import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.icm_offline_framework.Flowable;
import za.co.quabero.icm_util.CurrencyListCntrl;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.ResultInfo;

public class XFundDealControl extends Controller implements Flowable,ResultInfo{
	//INSTANCE VARIABLES
	private XFundSingleDealModeller dealModeller;
	private XFundDealView	dealView;
	private Flowable flow;
	private CFCAccountModelOL cfcAccountModel;
    private ZARAccountModeller zarAccountModel;
	  /**
	   * The BOP category, BOP ADC and currency list helpers are shared instances from getInstance
	   * and are handed out through the protected getters below.
	   */
	  private ICMBOPCategoriesModeller BopCat = ICMBOPCategories.getInstance();
	  private ICMBOPADCModeller BopADC = ICMBOPADC.getInstance();
	  private CurrencyListCntrl currencyList = CurrencyListCntrl.getInstance();
      /**
       * This object gathers the debit details and the credit details across separate picker calls,
       * so its state reflects the latest selection on each side.
       */
      private ExconAccountSelect exconAccountSelect = new ExconAccountSelect();
	
	  //CONSTRUCTOR
	  public XFundDealControl(XFundSingleDealModeller model,XFundDealView display,Flowable flow)throws MainframeConnectionException{
		  super((Model) model,display);
		  dealModeller = model;
		  dealView = display;
		  this.flow = flow;
          jbInit();
	  }

	  //METHODS
      private void jbInit()throws MainframeConnectionException{
    	  // The account models are created before the view is initialised; a
    	  // MainframeConnectionException from any step escapes the constructor.
    	  getCFCAccountList();
          getZARAccountList();
          dealView.populateAdhocData();
          dealView.initScreen();
      }

      public void dataChanged(){
      	dealView.dataChanged();
      }
      /**
       * These Flowable callbacks do nothing in this controller; screen changes go through the flow
       * passed to the constructor.
       */
      @Override
      public void showPanel(String panelName) {
      }
      @Override
      public void addPanel(SBPanel panel) {
      }
      @Override
      public void flowOK() {
      }
      @Override
      public void flowCancel() {
      }
	protected ICMBOPADCModeller getBOPADC(){
		return BopADC;
	}
	protected ICMBOPCategoriesModeller getBOPCat(){
		return BopCat;
	}
	protected CurrencyListCntrl getCurrencyList(){
		return currencyList;
	}
	
	public void createDeal()throws MainframeConnectionException{
		dealModeller.createDeal(dealView.getDeal());
	}
	public void deleteDeal(String dealNumber, String subsys)throws MainframeConnectionException{
		((XFundSingleDealModel) dealModeller).deleteDeal(dealNumber, subsys);
	}
	/**
	 * Builds a new create view, model and control that share the current user info and flow, then
	 * adds the view to the flow and shows it under its class name.
	 */
	public void newDeal()throws MainframeConnectionException{
	    XFundDeal deal = new XFundDeal();
	    XFundDealCreateView dealView = new XFundDealCreateView(dealModeller.getUserInfo());
	    XFundSingleDealModel dealModel = new XFundSingleDealModel(dealModeller.getUserInfo());
	    XFundDealControl dealControl = new XFundDealControl(dealModel,dealView,flow);
		
	    flow.addPanel(dealView);
	    flow.showPanel(dealView.getClass().getName());
	}
	/**
	 * This control is passed as the report's ResultInfo, so the modeller's auditDeal runs later,
	 * in processResult, and only when the report returns true.
	 */
	public void auditDeal()throws MainframeConnectionException, Exception {
		SBData data = dealModeller.getAuditReport();
		XFundDealAudit audit = new XFundDealAudit(data, this);
	}
	public void verifyDeal()throws MainframeConnectionException, Exception{
		dealModeller.verifyDeal();
	}
	/**
	 * The modeller's release runs first, then the release control works with the deal number and
	 * the parent frame; the view is refreshed only when that returns true, and the same flag is
	 * returned to the caller.
	 */
	public boolean releaseDeal()throws MainframeConnectionException, Exception{
		XFundDealReleaseControl releaseCtr = new XFundDealReleaseControl();
		dealModeller.releaseDeal();
		boolean isReleased = releaseCtr.releaseDeal(dealModeller.getDealObject().getDealNumber().toString(), dealView.getParentFrame());
		if(isReleased) {
			dataChanged();
		}
		
		return isReleased;
	}
	public void authChangeDeal()throws MainframeConnectionException, Exception {
		dealModeller.authChangeDeal();
	}
	
	@Override
	public void processResult(Object key, Object result)
	{
	  try
	  {
		if (((Boolean)result).booleanValue())
		{
		  String msg = dealModeller.auditDeal();
		  dealView.enableFields(false);
		  dealView.displayMessage(msg);
		}
		else dealView.displayMessage("Deal Audit cancelled");
	  }
	  catch (MainframeConnectionException e) {dealView.displayException(e.getMessage());}
	}
	
	public void modifyDeal()throws MainframeConnectionException {
		dealModeller.modifyDeal();
	}
	
	/**
	 * Tells the flow to cancel and always returns 0.
	 */
	protected int cancelFlow() {
		flow.flowCancel();
		return 0;
	}
	
	 private void getZARAccountList() throws MainframeConnectionException{
	        zarAccountModel = new ZARAccountModel();
	    }
	 
	 private void getCFCAccountList() throws MainframeConnectionException{
		 	cfcAccountModel = new CFCAccountModelOL();
	    }
	 
	 	protected void getCFCCurrencyList(){
	 		dealView.loadCurrency(cfcAccountModel.getCurrencyList());
	 	}
	 	
	/**
	 * Offers CFC accounts filtered by the chosen debit currency. It returns true only when a row
	 * was picked; on a connection error the message is shown and false is returned.
	 */
	protected boolean displayFromCFCAccountList(){
		String selectedCcy 		= dealView.getSelectedFromCurrency();
		boolean success 		= false;
		try{
			Vector cfcAccount = displayCFCAccountList(selectedCcy);
			if(cfcAccount != null){
                dealView.setFromAccountDetails(cfcAccount);
                success = true;
                // Index 0 holds the account number and index 2 the currency, following the row
                // order built in displayCFCAccountList.
                exconAccountSelect.setFromAcc((String)cfcAccount.get(0));
                exconAccountSelect.setFromCurr((String)cfcAccount.get(2));
                exconAccountSelect.setDebitDetails(true);
                if (exconAccountSelect.isComplianceApplicable("TRF")) {
                    dealView.setExconUIState(exconAccountSelect);
                }
			}
		}
		catch(MainframeConnectionException mce){
			dealView.displayException(mce.getMessage());
		}
		return success;
	}
	
	/**
	 * Offers CFC accounts filtered by the chosen credit currency and passes the picked row to
	 * setToAccount; a connection error is shown in the view instead.
	 */
	protected void displayToCFCAccountList(){
		String selectedCcy  = dealView.getSelectedToCurrency();
        try{
			Vector	  accountDetails	= displayCFCAccountList(selectedCcy);

	        if (accountDetails != null) {
	            setToAccount(accountDetails);
	        }
		}
		catch(MainframeConnectionException mce){
			dealView.displayException(mce.getMessage());
		}
	}
	/**
	 * An empty currency lists every account, and any other value lists only that currency's
	 * accounts. The result is null when the dialog is not confirmed, otherwise it holds account
	 * number, branch, currency and residency status in that order.
	 */
	private Vector displayCFCAccountList(String selectedCcy)throws MainframeConnectionException{
        AccountListDlg dlg = new AccountListDlg(dealView.getParentFrame(),"Account Selection",true);
        Vector	selectedRow = null;
        
        dlg.setSingleSelection(true);
        cfcAccountModel.getAccounts();
        
        if(selectedCcy.equals(""))
        	dlg.setTableValues(cfcAccountModel.getAccountTableModel());
        else
        	dlg.setTableValues(cfcAccountModel.getSelectiveAccounts(selectedCcy));
        dlg.show();
        
        // The selection is read as soon as show() returns, so this relies on show() returning only
        // after the dialog is closed.
        if(dlg.isOK()){
            HashMap	selectedAccount = null;    
            
            selectedAccount = dlg.getSelectedRow();
            
            selectedRow = new Vector(4);
            selectedRow.addElement((String)selectedAccount.get("Account No"));
            selectedRow.addElement((String)selectedAccount.get("Branch No"));
            selectedRow.addElement((String)selectedAccount.get("Currency"));
            selectedRow.addElement((String)selectedAccount.get("Resid Status"));
        }
        
        return selectedRow;		
	}
	
	/**
	 * Unlike the CFC debit picker, this one also passes the residency value at index 3 to
	 * setSBSAInd before the compliance check.
	 */
	protected boolean displayFromZARAccountList(){
        boolean				success 		= false;
        Vector zarAccount = displayZARAccountList();
        if(zarAccount != null){
            success = true;
            dealView.setFromAccountDetails(zarAccount);
            exconAccountSelect.setFromAcc((String)zarAccount.get(0));
            exconAccountSelect.setFromCurr((String)zarAccount.get(2));
            exconAccountSelect.setSBSAInd((String)zarAccount.get(3));
            exconAccountSelect.setDebitDetails(true);
            if (exconAccountSelect.isComplianceApplicable("TRF")) {
                dealView.setExconUIState(exconAccountSelect);
            }
        }
        return success;
    }
    /**
     * Like the other selectors, this one updates the Excon state for a credit ZAR
     * account.
     */
    protected void displayToZARAccountList(){
		Vector	  accountDetails	= displayZARAccountList();

        if (accountDetails != null) {
            setToAccount(accountDetails);
        }
    }

    /**
     * Shows the chosen credit account and updates the Excon state for it.
     */
    private void setToAccount(Vector accountDetails){
        dealView.setToAccountDetails(accountDetails);
        exconAccountSelect.setToAcc((String)accountDetails.get(0));
        exconAccountSelect.setToCurr((String)accountDetails.get(2));
        exconAccountSelect.setCreditDetails(true);

        if (exconAccountSelect.isComplianceApplicable("TRF")) {
            dealView.setExconUIState(exconAccountSelect);
        }
    }

    /**
     * Lists ZAR accounts without a currency filter. The currency slot is always "ZAR" and the
     * residency slot comes from the "Resident Indicator" column. Only on confirmation, the account
     * name is also pushed to the view.
     */
    private Vector displayZARAccountList(){
        AccountListDlg dlg = new AccountListDlg(dealView.getParentFrame(),"Account Selection",true);

        dlg.setSingleSelection(true);
        dlg.setTableValues(zarAccountModel.getZARAccounts());
        dlg.show();
        
        Vector selectedRow1 = null;
        if(dlg.isOK()){
            HashMap selectedAccount = dlg.getSelectedRow();
            
            selectedRow1 = new Vector(4);
            selectedRow1.addElement((String)selectedAccount.get("Account No"));
            selectedRow1.addElement((String)selectedAccount.get("Branch No"));
            selectedRow1.addElement("ZAR");
            selectedRow1.addElement((String)selectedAccount.get("Resident Indicator"));
        System.out.println("#########Resident Indicator="+(String)selectedAccount.get("Resident Indicator"));

            dealView.setZARAccountName((String)selectedAccount.get("Account Name"));
        }
        return selectedRow1;
    }
}
