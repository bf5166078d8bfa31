package za.co.quabero.forex.ForexNewDeal;

import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.FXTradeModel.FXTradeModel;
import za.co.quabero.forex.FXTradeModel.FXTradeModelInt;
import za.co.quabero.forex.agent.ClientAgentManager;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.forex.components.trade.Transaction;

/**
 * Implements the controlling logic for forex transaction processing. This
 * controller class controls the state transition mechanism which is driven
 * by the events posted to the controller states. 
 * 
 */
public class ForexNewDealCtlr implements FXCtlrInterface {
	protected FXDealPanelInterface view = null;
	protected FXCtlrStateIntF currentState = null;
	protected FXTradeModelInt model = null;
	protected FXInitDataModel initDataModel = null;
	protected int lastState = 0;
	protected FXCtlrStateIntF newState = null;
	/**
	 * Set under the lock by changeState and cleared by postEvent when it moves newState into
	 * currentState.
	 */
	boolean changed = false;
	/**
	 * Only ever set to true here, so after an interruption it stays set.
	 */
	boolean interrupted = false;

	/**
	 * Constructor for controller class.
	 * 
	 * @param view
	 * 			This parameter is the view object for this controller
	 */	
	public ForexNewDealCtlr(FXDealPanelInterface view) {
		this.view = view;
	}
	
	/**
	 * Restart the transaction.
	 * 
	 * @param state
	 * 			This parameter is the restarting state
	 */	
	public void restart(int state){
		changeState(state);
	}
	
	/**
	 * Change the state of the controller
	 * 
	 * @param iState
	 * 			This parameter is the new state of the controller
	 */		
	public void changeState(int iState) {
		ClientAgentManager.log("Id = " + this.model.getTransaction().getTransactionId() + " ForexNewDealCtlr.changeState "
			+ "about to create state iState = " + iState);
		// Building the state and raising the flag share one lock, so postEvent never sees changed
		// without the matching newState.
		synchronized (this) {
			this.newState = FXCtrlStateFactory.create(iState, this, view.getView(), this.model);
			this.changed = true;
			this.lastState = iState;
		}
		ClientAgentManager.log("Id = " + this.model.getTransaction().getTransactionId() + " ForexNewDealCtlr.changeState "
			+ "state changed, about to call initPanel with iState = " + iState);
		// Runs outside the lock, after the new state exists, so the panel may post events that the
		// new state then handles.
		view.initPanel(iState);
		ClientAgentManager.log("Id = " + this.model.getTransaction().getTransactionId() + " ForexNewDealCtlr.changeState "
			+ "state changed, after the call to initPanel with iState = " + iState);

	}
	
	
	/**
	 * Force the state of the controller to clean up 
	 */		
	public void cleanupState() {
		ClientAgentManager.log("Id = " + this.model.getTransaction().getTransactionId() + " ForexNewDealCtlr.cleanupState "
			+ "about to call deInitPanel on lastState, lastState = " + lastState);
		view.deInitPanel(lastState);
		ClientAgentManager.log("Id = " + this.model.getTransaction().getTransactionId() + " ForexNewDealCtlr.cleanupState "
			+ "just after the call to  deInitPanel on lastState, lastState = " + lastState);
	}
	
	/**
	 * Set the transaction model object for the controller
	 * 
	 * @param model
	 * 			This parameter is the decorated model
	 */		
	public void setModel(FXTradeModelInt model) {
		// The cast makes this fail with a ClassCastException for any model that is not an
		// FXTradeModel.
		this.model = (FXTradeModel) model;
	}
	
	/**
	 * Set the init data model object for the controller
	 * 
	 * @param initDataModel
	 * 			This parameter is the init data model
	 */		
	public void setInitDataModel(FXInitDataModel initDataModel)  {
		this.initDataModel = initDataModel;
	}
	
	/**
	 * Get the init data model object for the controller
	 * 
	 * @return the init data model
	 */		
	public FXInitDataModel getInitDataModel() {
		return this.initDataModel;
	}
	
	/**
	 * Post the current controller event to be used for transaction processing
	 * 
	 * @param event
	 * 			This parameter is the event posted to the controller
	 */		
	public void postEvent(Object event) {
		ClientAgentManager.log("Id = " + this.model.getTransaction().getTransactionId() + " ForexNewDealCtlr.postEvent begining, currentState = " + currentState);
		synchronized (this) {
			if (changed) {
				changed = false;
				System.out.println("Changing State to " + this.newState);
				this.currentState = this.newState;
			}
		}
		ClientAgentManager.log("Id = " + this.model.getTransaction().getTransactionId() + " ForexNewDealCtlr.postEvent currentState = " + currentState);
		// Runs outside the lock, so a changeState made during handling takes effect only on the
		// next event.
		currentState.handleEvent(event);
		ClientAgentManager.log("Id = " + this.model.getTransaction().getTransactionId()  + " ForexNewDealCtlr.postEvent finishing");
	}

	/**
	 * Get the transaction object for the controller
	 * 
	 * @return the transaction held by the model
	 */		
	public Transaction getTransaction() {
		return this.model.getTransaction();
	}
	
	/**
	 * Sets the transaction object for the controller
	 * 
	 * @param t
	 * 			This parameter is the transaction
	 */		
	public void setTransaction(Transaction t) {
		this.model.setTransaction(t);
	}
	
	/**
	 * Get the trade object for the controller
	 * @param i
	 * 			This parameter is the trade object index
	 */		
	public Trade getTrade(int i) {
		return this.model.getTrade(i);
	}
	
	/**
	 * Set the trade object for the controller
	 * @param i
	 * 			This parameter is the trade object index
	 */		
	public void setTrade(int i, Trade t) {
		this.model.setTrade(i, t);
	}
	
	
	/**
	 * Set the contoller to get interrupted
	 */		
	public void interrupted() {
		this.cleanupState();
		this.setInterrupted(true);
		ClientAgentManager.log("Id = " + this.model.getTransaction().getTransactionId()  + " ForexNewDealCtlr.interrupted - about to change state to  STATE_IDLE = ");
		changeState(6);
		ClientAgentManager.log("Id = " + this.model.getTransaction().getTransactionId()  + " ForexNewDealCtlr.interrupted finishing  = ");
	}

	/**
	 * Set the interruption flag
	 * 
	 * @param interrupted
	 *            This flag indicates whether this trade need to be interrupted
	 */	
	private void setInterrupted(boolean interrupted) {
		this.interrupted = interrupted;
	}
	
	/**
	 * Get the interruption flag
	 * @return whether the controller has been interrupted
	 */		
	public boolean getInterrupted() {
		return this.interrupted;
	}
	/**
	 * Set the client auto delivery on the view if it is a new deal panel
	 */	
	public void setClientAutoDeliv(String s){
		if (view instanceof FXNewDeal) 
		((FXNewDeal)view).setClientAutoDeliv(s);
	}
}
