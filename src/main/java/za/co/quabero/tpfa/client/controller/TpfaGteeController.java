/*
 * Coordinates the guarantee entry screens. It forwards guarantee, account, bank and system-date
 * requests to four models and opens pop-up views for accounts, clauses, interest and dynamic data.
 * Each pop-up is kept in a field after its first creation so later calls can show it again, though
 * interest and dynamic views are rebuilt in some cases. Views built with this controller can call
 * back into it, and their results are pushed into the parent tab's modify or create view, chosen
 * by whether mode is "MOD". The guarantee model must come from the constructor or setModel; the
 * other three are created in the constructor.
 */
package za.co.quabero.tpfa.client.controller;

import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.tpfa.client.common.TpfaHelp;
import za.co.quabero.tpfa.client.models.TpfaGteesAccountModel;
import za.co.quabero.tpfa.client.models.TpfaGteesBankModel;
import za.co.quabero.tpfa.client.models.TpfaGteesModel;
import za.co.quabero.tpfa.client.models.TpfaSystemModel;
import za.co.quabero.tpfa.client.views.TpfaGteesAccountView;
import za.co.quabero.tpfa.client.views.TpfaGteesClausesView;
import za.co.quabero.tpfa.client.views.TpfaGteesDynamicDataView;
import za.co.quabero.tpfa.client.views.TpfaGteesEntryTab;
import za.co.quabero.tpfa.client.views.TpfaGteesInterestView;
import za.co.quabero.tpfa.client.views.TpfaGteesPrfmDraftView;
import za.co.quabero.tpfa.client.views.TpfaGteesView;
import za.co.quabero.tpfa.client.views.TpfaPerfmGteeView;

public class TpfaGteeController {
    
	//Reference to access the model's data.
	private TpfaGteesModel      model;
	private TpfaSystemModel     systemModel;
    private TpfaGteesAccountModel accountModel;
    private TpfaGteesBankModel    bankModel;
  
    //Reference to access the parent panel for change panel access.
	private TpfaGteesEntryTab pnlParent;

	//References to access the sub panels, for showing and closing of panels.
	private TpfaGteesClausesView  clausesView;
	private TpfaGteesInterestView interestView;
    private TpfaGteesAccountView  accountView;
 	private TpfaGteesDynamicDataView dynamicView;

	//Cached default values for a new guarantee.
	protected HashMap defaultData;

	//Logger
	private Log log = LogFactory.getInstance().getLogger(TpfaGteeController.class.getName());
	
    public TpfaGteeController(TpfaGteesEntryTab pnlParent) {	
		this(pnlParent, null);
    }	
    
    /**
     * Constructor.
     * @param pnlParent    - reference to the parent panel.
     * @param model    - reference to access the model's data.
     */
    public TpfaGteeController(TpfaGteesEntryTab pnlParent, Object model) {
        super();        	
		// Null is allowed here, which the one-argument constructor relies on; guarantee calls then
		// fail until setModel is used.
		this.model  = (TpfaGteesModel)model;
	    this.pnlParent = pnlParent;
	   	this.systemModel = new TpfaSystemModel();
        this.accountModel = new TpfaGteesAccountModel();
        this.bankModel = new TpfaGteesBankModel();
    }
    
    
    public void setModel(Object model){
    	this.model = (TpfaGteesModel)model;
    }
    
    
    /**
     * Cancel pressed on a panel. Reinitialise the list screen and show the requested panel.
     */
    public void cancel(String sourcePanel, String destPanel) {
    	// The list screen is reinitialised for every source before any panel switch, so an
    	// unmatched source name only reinitialises it.
    	pnlParent.initialiseListScreen();
    	if(sourcePanel.equals("TPFA Guarantee"))
    		pnlParent.showPanel(sourcePanel, destPanel);
    	else if (sourcePanel.equals("Internal Guarantee Summary")) {
    		pnlParent.showPanel(sourcePanel, destPanel);
    	}
    	if(sourcePanel.equals("Guarantee Summary Report"))
    		pnlParent.showPanel(sourcePanel, destPanel);    	
    }
    
    
    /**
     * Show the help for the given key.
     */
    public void showHelp(String helpKey) {
    	TpfaHelp.getHelp(helpKey);        
    }        
    
    
    public Object[] getAccounts() {
        return this.accountModel.getAccounts();
    }
    
    public Object[] getOnlineBalance(String accno) {
        return accountModel.getOnlineBalance(accno);
    }
    
    /**
     * Get the requested guarantee details.
     */
    public Object[] getGuarantee(String guaranteeNum, String version) {
		return model.getGuarantee(guaranteeNum, version);
  	} 
    
  	
  	public HashMap getBanksAndBranches(String bankCode, String branchCode) {
		return bankModel.getBanksAndBranches(bankCode, branchCode);
  	} 
  	
  	
  	/**
  	 * Default values from a version. For new guarantee.
  	 */
  	public HashMap defaultValues() {
  		// The first successful fetch is cached. An "Error" or "No Data" status returns null
  		// without caching, so the next call asks the model again. The fetch always uses the fixed
  		// code "P".
  		if(defaultData!=null) 
  			return defaultData;
  		else {
  			Object[] result = model.getDefaultData("P");
			if (result[0].equals("Error") ||
				result[0].equals("No Data")) {

				return null;
			} else { 			
		    	// result[1] is read only after result[0] has passed the status check.
		    	defaultData = (HashMap)result[1];
	    		return defaultData;	
			}
		}
  	}
  	
  	public Date getSystemDate() throws ParseException, MainframeConnectionException {
  		return systemModel.getSystemDate();    		
  	}
  	
	public void selectAccount(TpfaGteesView screenFrom, Vector data) {
		// accountView is shared by all three selectAccount overloads. Whichever call creates it
		// fixes its source screen and data, and later calls only show it again, ignoring their
		// arguments.
		if(accountView == null) {
			accountView = new TpfaGteesAccountView(screenFrom, data);    				
	 	} else {
	 		accountView.showScreen();
	 	}		     
	}
	
    public void selectAccount(TpfaGteesPrfmDraftView screenFrom, Vector data) {
        if(accountView == null) {
            accountView = new TpfaGteesAccountView(screenFrom, data);                    
        } else {
            accountView.showScreen();
        }            
    }
    
  	public void showInterestScreen(HashMap interestData, String mode, boolean tpfaMode) {
  		// An existing interest view is shown again only outside "MOD" mode. In "MOD" mode, or on
  		// the first call, a new view is built from interestData and replaces the old one.
  		if(interestView != null && !mode.equals("MOD")) {
  			interestView.showScreen();
  		}
  		else
			interestView = new TpfaGteesInterestView(this, interestData, mode, tpfaMode);    				
  	}

  	public void showClausesScreen(HashMap clauses, HashMap params, String mode, boolean tpfaMode) {
  		// After the first call, new params, mode and tpfaMode are passed to the existing view's
  		// showScreen with true, while the clauses map is ignored.
  		if(clausesView == null) {
			clausesView = new TpfaGteesClausesView(this, clauses, params, mode, tpfaMode);    				
  		} else {
			clausesView.showScreen(params, true, mode, tpfaMode);
  		}
  	}

    public HashMap getUserCapturedListOfClauses(HashMap clauses, HashMap params, String mode) {
        HashMap clausesParams = null;
        
        // Shares clausesView with showClausesScreen, so whichever method runs first decides which
        // constructor built the view. This path uses the constructor that takes no controller
        // reference.
        if(clausesView == null) {
            clausesView = new TpfaGteesClausesView(clauses, params, mode);
			if(mode.equals("MOD")) {
            	//populate the screen with the clauses in the fields dynamically.
            	HashMap listOfClauses = TpfaGteesView.getParamClauses();
            	clausesView.setFields(listOfClauses, clauses);
			}
            
            clausesParams = clausesView.buildParams();
    	} else {
			// An existing view is shown again with false and tpfaMode forced to true before its
			// params are rebuilt.
			clausesView.showScreen(params, false, mode, true);
	  		clausesParams = clausesView.buildParams();
        }

        return clausesParams;
         
    }


	public Object[] getDefaultListOfClauses(HashMap params) {
		  return model.getListOfClauses(params);
	}

	public Object[] getDefaultListOfDynamicData(HashMap params) {
		  return model.getListOfDynamicData(params);
	}

	public Object[] getInterestCalculated(HashMap params) {
		  return model.getInterestCalculated(params);
	}

  	public Object[] updateGtee(HashMap data) {
		return model.updateGtee(data);
  	} 

    public Object[] updateGteeStatus(String guaranteeNum, String status) {
        // The model takes status first and number second, the reverse of this method's parameters.
        return model.updateGteeStatus(status, guaranteeNum);
    } 
    
	public void updateViewWithInterest(HashMap interestData, String mode) {
		 // "MOD" goes to the modify view; any other mode goes to the performance create view.
		 if(mode.equals("MOD"))
			  pnlParent.getModifyView().updateInterest(interestData);
		 else
			  pnlParent.getPerfCreateView().updateInterest(interestData);
	}

	public void updateViewWithDynamic(HashMap dynamicData, String mode) {
		 // Unlike the interest and clauses updates, "MOD" here goes to the performance modify
		 // view.
		 if(mode.equals("MOD"))
			  pnlParent.getPerfModifyView().updateDynamic(dynamicData);
		 else
			  pnlParent.getPerfCreateView().updateDynamic(dynamicData);
	}

	public void updateViewWithClauses(HashMap clausesParams, String mode) {
		 if(mode.equals("MOD"))
			  pnlParent.getModifyView().setClausesParams(clausesParams);
		 else
			  pnlParent.getPerfCreateView().setClausesParams(clausesParams);
	}

  	public Object[] getGteeType(String templateCode) {
		return model.getGteeType(templateCode);
  	} 

    public void selectAccount(TpfaPerfmGteeView screenFrom, Vector data) {
        if(accountView == null) {
            accountView = new TpfaGteesAccountView(screenFrom, data);                    
        } else {
            accountView.showScreen();
        }            
    }

  	public void showDynamicScreen(HashMap dynamicData, String mode, boolean tpfaMode, String type) {
  		// The first call builds the view and records its type. A later call with the same type,
  		// compared case-insensitively, shows the existing view again, while a different type
  		// builds a fresh view from the new data.
  		if(dynamicView == null) {
			dynamicView = new TpfaGteesDynamicDataView(this, dynamicData, mode, tpfaMode, type);
			dynamicView.setGteeType(type);    				
  		} else if(type.equalsIgnoreCase(dynamicView.getGteeType())) {
            dynamicView.showScreen();
        } else {
            dynamicView = new TpfaGteesDynamicDataView(this, dynamicData, mode, tpfaMode, type);    
        }
  	}

  	public Object[] updateGteeDynamic(HashMap data) {
		return model.updateGteeDynamic(data);
  	} 
    
    public Object[] getGuaranteeDynamic(String guaranteeNum, String version) {
        return model.getGuaranteeDynamic(guaranteeNum, version);
    } 	
}
