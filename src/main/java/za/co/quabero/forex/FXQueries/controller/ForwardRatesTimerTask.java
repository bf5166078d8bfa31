/*
 * Timer job that, each time it fires, fetches indicative forward rates for the shared pair list
 * under the current operator id and passes the list to the view. Any exception from the server
 * call or the parsing is reported to the view and printed. The exception is not rethrown, since an
 * uncaught exception would end the Timer thread and stop later refreshes.
 */
package za.co.quabero.forex.FXQueries.controller;

import java.util.ArrayList;
import java.util.TimerTask;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.forex.FXQueries.model.FXIndRatesModel;
import za.co.quabero.forex.FXQueries.view.FXIndRatesView;

class ForwardRatesTimerTask extends TimerTask {
	private FXIndRatesView view   = null;
	private FXIndRatesModel model = null;
	private ArrayList currencyPairs = null;
	
private Log log = LogFactory.getInstance().getLogger(ForwardRatesTimerTask.class.getName());

			
public ForwardRatesTimerTask(FXIndRatesModel aModel, FXIndRatesView aView, ArrayList someCurrencyPairs){
	this.view     = aView;
	this.model    = aModel;
	currencyPairs = someCurrencyPairs;
}
	
	public void run(){
		try {
			
		
		  // Runs on the timer thread; each run is a fresh request covering all pairs.
		  ArrayList ret_val = model.getIndicativeForwardRates(SBUser.getOperID(), currencyPairs);

			view.dataChanged(ret_val);
			log.debug(">>>>>>>>> Executing Forward Indicative Rates Timer Task <<<<<<<<<<<");
	}
	 catch(Exception ex) {

	 		// The view gets the exception instead of data for this cycle; the next run tries
	 		// again.
	 		view.dataRetrievalError(ex);
	    ex.printStackTrace();
	  }
	
	}
	
}
