/*
 * Refreshes indicative spot rates on a schedule. A daemon java.util.Timer runs a
 * SpotRatesTimerTask, which asks the model for the given pairs and hands the results or errors to
 * the view. The first run is scheduled in the constructor with no delay. startTimer replaces the
 * cancelled timer and task so the owner can resume after stopTimer.
 */
package za.co.quabero.forex.FXQueries.controller;

import java.util.ArrayList;
import java.util.Timer;

import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.common.mvc.Controller;
import za.co.quabero.forex.FXQueries.model.FXIndRatesModel;
import za.co.quabero.forex.FXQueries.view.FXIndRatesView;

/**
 * This class represents the Spot Rates Dialog Controller
 */

public class FXIndSpotRatesController extends Controller {
	/**
	 * Used as the Timer.schedule period, which must be greater than zero or scheduling throws.
	 */
	private int refreshInterval 						   = 0;
	private FXIndRatesModel model                      = null;
	private FXIndRatesView view                        = null;
	private Timer ratesTimer                        = null;
	/**
	 * Shared by reference with each task, so a task sees the list's contents at the time it runs.
	 */
	private ArrayList currencyPairs                 = null;
	private SpotRatesTimerTask ratesTimerTask       = null;
private Log log = LogFactory.getInstance().getLogger(FXIndSpotRatesController.class.getName());
		
	public FXIndSpotRatesController(FXIndRatesModel aModel, FXIndRatesView aView, int aRefreshInterval, ArrayList someCurrencyPairs) {
		super(aModel, aView);
		this.refreshInterval = aRefreshInterval;
		this.model           = aModel;
		this.view            = aView;
		this.currencyPairs   = someCurrencyPairs;
		
		ratesTimer      = new Timer(true);
		ratesTimerTask  = new SpotRatesTimerTask(model, view, currencyPairs);
	
	  // The first fetch runs immediately, then repeats every refreshInterval.
	  ratesTimer.schedule(ratesTimerTask, 0, refreshInterval);		
	}

	/**
	 * Does nothing; results reach the view through the timer task.
	 */
	public void dataChanged() {
	}

	public void stopTimer() {
		  log.debug("Spot Rates Stop Timer called");
		// A cancelled Timer cannot be reused, so startTimer must build a new one.
		ratesTimer.cancel();
	}

	public void startTimer() {
		log.debug("Spot Rates Start Timer Called");
		// Stops the current timer before replacing it so the old and new timers do not both run.
		stopTimer();
	  ratesTimer = new Timer(true);	  
    // A new task is required because a TimerTask cannot be scheduled twice.
    ratesTimerTask  = new SpotRatesTimerTask(model, view, currencyPairs);
	  ratesTimer.schedule(ratesTimerTask, 0, refreshInterval);		
	}
}
