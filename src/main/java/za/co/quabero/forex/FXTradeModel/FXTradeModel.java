/*
 * Holds the state behind one trade or contract entry and drives its submission, reporting results
 * to Observable observers. The constructor fixes txnType and tradeType and, when its flag is true,
 * wires an FXTxnSim as the event source. clear() then creates a fresh transaction and TRADE_MAX
 * blank trades in tradeVector. fedsProcessTxn with command 1 moves the vector's trades into the
 * transaction, or has FXContractFactory build contract legs, and hands the transaction to a new
 * ClientAgent, while other commands reuse the current agent. Results come back from process()
 * directly or through TransactionDone, which copies the agent's transaction into trans and
 * tradeVector before notifying.
 */
package za.co.quabero.forex.FXTradeModel;

import java.util.Observable;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.forex.FXDealManagement.FXTradeData;
import za.co.quabero.forex.agent.AgentConstants;
import za.co.quabero.forex.agent.ClientAgent;
import za.co.quabero.forex.agent.ClientAgentManager;
import za.co.quabero.forex.agent.DoneEvent;
import za.co.quabero.forex.agent.DoneListener;
import za.co.quabero.forex.components.ForexApp;
import za.co.quabero.forex.components.rates.ExchangeRate;
import za.co.quabero.forex.components.trade.EarlyDelivery;
import za.co.quabero.forex.components.trade.Extension;
import za.co.quabero.forex.components.trade.NormalDelivery;
import za.co.quabero.forex.components.trade.SimpleTransaction;
import za.co.quabero.forex.components.trade.Surrender;
import za.co.quabero.forex.components.trade.SwapTransaction;
import za.co.quabero.forex.components.trade.Trade;
import za.co.quabero.forex.components.trade.Transaction;

public class FXTradeModel extends Observable
	implements FXTradeModelInt, DoneListener {

	/**
	 * After clear() the vector holds exactly TRADE_MAX trades. Slot 0 holds the single trade or
	 * short leg, slot 1 the long leg or a surrender's conversion deal, and slot 2 the conversion
	 * deal of an extension or delivery.
	 */
	public static final int TRADE_MAX = 3;
	public static final int TRADE_GEN = 0;
	public static final int TRADE_LEG1 = 1;
	public static final int TRADE_LEG2 = 2;

	// OBJECTS FOR THE NOTIFICATION
	private Transaction trans = null;
	/**
	 * Starts empty, and clear() fills it with TRADE_MAX trades.
	 */
	private Vector tradeVector = new Vector(TRADE_MAX);

	// AGENT REF
	private ClientAgent agent = null;

	// Simulator used in place of the middle tier when enabled
	private FXTxnSim sim = null;
	
	// Transaction type, e.g. "SWAP" or a contract type such as "Extension"
	private String txnType = null;

	// trade Type "TRADE" or "CONTRACT"
	private String tradeType = null;

	/**
	 * Holds the last status returned to a caller. TransactionDone ignores an event carrying this
	 * same status and resets the value to 0 once it has notified.
	 */
	private long statusFilter = 0;

	/**
	 * txnType and tradeType are assigned before clear() because clear() branches on both. If
	 * tradeType is neither "TRADE" nor "CONTRACT", clear() does nothing and trans stays null.
	 */
	public FXTradeModel(String txnType, String tradeType, boolean isMidTier) {
		setMidTier(isMidTier);
		this.txnType = txnType;
		this.tradeType = tradeType;
		clear();
	}

	/**
	 * A true flag creates the simulator and registers this model as its listener, so simulated
	 * results arrive through TransactionDone. A false flag leaves all results to the ClientAgent.
	 */
	private void setMidTier(boolean isMidTier) {
		if (isMidTier) {
			sim = new FXTxnSim();
			sim.registerListener(this);
		} else {
			sim = null;
		}
	}

	public String getTradeType() {
		return tradeType;
	}

	// AGENT METHODS
	private ClientAgent getAgent() {
		return agent;
	}

	private void setAgent(ClientAgent agent) {
		this.agent = agent;
	}

	// TRADE METHODS
	public Transaction getTransaction() {
		return trans;
	}

	public void setTransaction(Transaction transaction) {
		this.trans = transaction;
	}

	/**
	 * Vector.elementAt throws ArrayIndexOutOfBoundsException for a position outside 0 to
	 * TRADE_MAX-1.
	 */
	public Trade getTrade(int position) {
		return (Trade) tradeVector.elementAt(position);
	}

	public void setTrade(int position, Trade trd) {
		// setElementAt replaces a slot that already exists and never grows the vector, so only
		// positions below TRADE_MAX are valid.
		tradeVector.setElementAt(trd, position);
	}

	public String getStatusMessage() {
		return trans.getStatusMessage();
	}

	/**
	 * "SWAP" is matched case-insensitively, and any other txnType gives a SimpleTransaction. The
	 * Trade inside that transaction is separate from the vector's trades until submitTrade puts
	 * slot 0 into it.
	 */
	private void clearTrade() {
		// Create the new trade
		if (txnType.equalsIgnoreCase("SWAP"))
			trans = new SwapTransaction();
		else
			trans = new SimpleTransaction(new Trade());

		// Initialise the Trade Vector
		if (!tradeVector.isEmpty())
			tradeVector.clear();

		// The loop refills the vector to exactly TRADE_MAX slots, which getTrade, setTrade and
		// setDefaultTrans all index by position.
		for (int i = 0; i < TRADE_MAX; i++) {
			Trade thisTrade = new Trade();
			tradeVector.addElement(thisTrade);
		}

	}

	/**
	 * Matching ignores case but not spacing, so "early delivery" matches and "EarlyDelivery" does
	 * not. An unmatched txnType keeps the previous trans.
	 */
	private void clearContract() {

		// Create the new contract
		if (txnType.equalsIgnoreCase("Extension")) {
			trans = new Extension();
		} else if (txnType.equalsIgnoreCase("Surrender")) {
			trans = new Surrender();
		} else if (txnType.equalsIgnoreCase("Early Delivery")) {
			trans = new EarlyDelivery();
		} else if (txnType.equalsIgnoreCase("Normal Delivery")) {
			trans = new NormalDelivery();
		}

		// Initialise the Trade Vector
		if (!tradeVector.isEmpty())
			tradeVector.clear();

		for (int i = 0; i < TRADE_MAX; i++) {
			Trade thisTrade = new Trade();
			tradeVector.addElement(thisTrade);
		}

	}

	public void clear() {
		if (tradeType.equalsIgnoreCase("TRADE")) {
			clearTrade();
		} else if (tradeType.equalsIgnoreCase("CONTRACT")) {
			clearContract();
		}
	}

	/**
	 * A swap takes slots 0 and 1 as its short and long legs, and any other type takes only slot 0.
	 * Slot 2 is never sent.
	 */
	private long submitTrade() {
		ClientAgentManager.log("FXTradeModel.submitTrade() ");
		//
		// SET TRADE ARRAY INTO TRANSACTION
		//
		if (txnType.equalsIgnoreCase("Swap")) {
			((SwapTransaction) trans).setShortLeg((Trade) tradeVector.elementAt(0));
			((SwapTransaction) trans).setLongLeg((Trade) tradeVector.elementAt(1));
		} else
			((SimpleTransaction) trans).setTrade((Trade) tradeVector.elementAt(0));

		// Set Default Trans Data
		setDefaultTrans();

		ForexApp.printTransaction(trans, System.out);
		// Each submit builds a new ClientAgent, which replaces the current one in submit().
		return submit(new ClientAgent(trans, this));

	}

	/**
	 * Any exception from building the legs ends the submit with an error status and message, so
	 * the contract is not submitted without legs.
	 */
	private long submitContract(FXTradeData data) {

		//
		// SET TRADE ARRAY INTO TRANSACTION
		// 
		ClientAgentManager.log("FXTradeModel.submitTrade() ");
		// Each branch casts trans to the type that clearContract created for the same txnType. An
		// unmatched txnType builds no legs and submits trans as it is.
		if (txnType.equalsIgnoreCase("Extension")) {
			Extension extension = (Extension) trans;
			try {
				FXContractFactory.createTradesFor(
					extension,
					data);
			} catch (Exception e) {
				return contractError(e);
			}

		} else if (txnType.equalsIgnoreCase("Surrender")) {
			Surrender surrender = (Surrender) trans;
			try {
				FXContractFactory.createTradesFor(
					surrender,
					data);
			} catch (Exception e) {
				return contractError(e);
			}

		} else if (txnType.equalsIgnoreCase("Early Delivery")) {
			EarlyDelivery earlyDelivery = (EarlyDelivery) trans;
			try {
				FXContractFactory.createTradesFor(
					earlyDelivery,
					data);
			} catch (Exception e) {
				return contractError(e);
			}

		} else if (txnType.equalsIgnoreCase("Normal Delivery")) {
			NormalDelivery normalDelivery = (NormalDelivery) trans;
			try {
				FXContractFactory.createTradesFor(
					normalDelivery,
					data);
			} catch (Exception e) {
				return contractError(e);
			}

		}

		// Set Default Trans Data
		setDefaultTrans();
		// fromAgent is false, so the legs just built are copied from the local trans into
		// tradeVector without waiting for the agent.
		refreshContract(false);

		ForexApp.printTransaction(trans, System.out);
		return submit(new ClientAgent(trans, this));
	}

	/**
	 * No agent is created, and the previous agent is left as it was. The caller reads the message
	 * through getStatusMessage.
	 */
	private long contractError(Exception e) {
		e.printStackTrace();
		trans.setStatusMessage(ClientAgentManager.submitExceptionMessage1);
		return AgentConstants.ERROR;
	}

	/**
	 * Clears dealer intervention and stamps the current user and operator ids. For each of the
	 * TRADE_MAX slots it clears the bid and offer equivalents, spread and exchange rate.
	 */
	private void setDefaultTrans() {

		trans.setDealerIntervention(null);
		trans.setUserId(SBUser.getUser());
		trans.setOperatorId(SBUser.getOperID());
		Trade thisTrade;		
 
		for (int tradeIndex = 0; tradeIndex < TRADE_MAX; tradeIndex++) {
			thisTrade = (Trade) tradeVector.elementAt(tradeIndex);
			if (thisTrade != null) {				
				thisTrade.setBidEquivalent(null);
				thisTrade.setOfferEquivalent(null);
				thisTrade.setSpreadRate(null);
				thisTrade.setExchangeRate((ExchangeRate) null);
				if (sim == null) {
					SBUser.getUserType();
				}
			}
		}

	}

	private long submit(ClientAgent agent) {
		
		//
		// SUBMITS THE AGENT INTO THE FEDS PROCESS.
		// WITHOUT THE SIMULATOR, A PREVIOUSLY CREATED AGENT IS DEACTIVATED FIRST.
		//

		if (sim == null && getAgent() != null)
			getAgent().deactivate();

		// TransactionDone compares each event's agent against this reference, so from here on
		// events from an earlier agent are only logged.
		setAgent(agent);

		if (sim != null) {
			// With the simulator, the agent is not processed here. The fixed status is stored in
			// statusFilter and returned at once, and later results arrive through TransactionDone.
			sim.start(getAgent());
			// Simulated submission status
			this.statusFilter = 268435458L;
			return statusFilter;
		} else {
			ClientAgentManager.log("FXTradeModel.submit(ClientAgent agent): Submiting  transaction");
			// process() runs synchronously, and the agent's transaction replaces trans so that ids
			// and status messages set by the agent are visible.
			this.getAgent().process();
			this.trans = this.getAgent().getTransaction();
			this.statusFilter = this.getAgent().getStatus();
			ClientAgentManager.log(
				"Transaction Id = "
					+ this.getAgent().getTransaction().getTransactionId()
					+ " FXTradeModel.submit(ClientAgent agent): returned status = " + this.statusFilter);
			return this.statusFilter;
		}
	}

	/**
	 * Command 1 submits. When tradeType is neither "TRADE" nor "CONTRACT", case 1 falls through to
	 * default and the command is handled like any other.
	 */
	public long fedsProcessTxn(int command, FXTradeData data) {
		long status = 0L;
		System.out.println( "Agent Process command = " + command);
		ClientAgentManager.log("Agent Process command = " + command);

		switch (command) {
			case 1 :
				if (tradeType.equalsIgnoreCase("TRADE"))
					return submitTrade();
				else if (tradeType.equalsIgnoreCase("CONTRACT"))
					return submitContract(data);

			default :
				break;
		}

		System.out.println( 
			"Transaction id = "
				+ this.getTransaction().getTransactionId()
				+ " Feds Process command = "
				+ command);

		ClientAgentManager.log(
			"Transaction id = "
				+ this.getTransaction().getTransactionId()
				+ " Feds Process command = "
				+ command);

		// With the simulator, any command other than a submit stops it and returns a fixed status
		// without touching the agent.
		if (sim != null) {
			sim.stop();
			// Simulated cancellation status
			status = 67108865L;
			return status;
		}

		// Reuses the agent from the last submit, so a submit must have run first. The current
		// trans is put back into it and the command is passed in as its status.
		agent.setTransaction(trans);
		agent.setStatus(command);
		this.getAgent().process();

		status = this.getAgent().getStatus();
		// Storing the status in statusFilter makes a later TransactionDone carrying the same
		// status be skipped.
		statusFilter = status;

		refreshFromAgent();
		System.out.println( 
			"Transaction id = "
				+ this.getTransaction().getTransactionId()
				+ " Status in response to Command Marc = "
				+ statusFilter);
		ClientAgentManager.log(
			"Transaction id = "
				+ this.getTransaction().getTransactionId()
				+ " Status in response to Command Marc = "
				+ statusFilter);

		return status;
	}

	/**
	 * Events from another agent are only logged. An event whose status equals statusFilter is
	 * dropped because the caller already received that status.
	 */
	public void TransactionDone(DoneEvent de) { // EVENT TRIGGERED FROM CLIENT AGENT//
		System.out.println(
			"Transaction id = "
				+ this.getTransaction().getTransactionId()
				+ " Event triggered..Code = "
				+ de.status);
		ClientAgentManager.log(
			"Transaction id = "
				+ this.getTransaction().getTransactionId()
				+ " Event triggered..Code = "
				+ de.status);
		
		if (de.agent != getAgent()) {
			System.out.println("Transaction id = " + this.getTransaction().getTransactionId() + " Not our Agent");
			ClientAgentManager.log("Transaction id = " + this.getTransaction().getTransactionId() + " Not our Agent");
		} else if (de.status != statusFilter) {
			// The model is refreshed before observers are told, so they read the agent's updated
			// trades through getTrade.
			refreshFromAgent();
			// The filter is reset to 0 so that a later event with the same status is notified.
			statusFilter = 0L;

			// setChanged() must come before notifyObservers, which otherwise calls no observer.
			setChanged();
			System.out.println(
				"Transaction id = "
					+ this.getTransaction().getTransactionId()
					+ " de.status"
					+ de.status
					+ " Notifying");
			ClientAgentManager.log(
				"Transaction id = "
					+ this.getTransaction().getTransactionId()
					+ " de.status"
					+ de.status
					+ " Notifying");
			notifyObservers(new Long(de.status));
		}
	}

	/**
	 * Any transaction that is not a SimpleTransaction is cast as a SwapTransaction, and its legs
	 * go to slots 0 and 1.
	 */
	private void refreshTrade() {	
		trans = agent.getTransaction();

		if (trans instanceof SimpleTransaction)
			tradeVector.setElementAt(
				((SimpleTransaction) trans).getTrade(),
				0);
		else {
			tradeVector.setElementAt(
				((SwapTransaction) trans).getShortLeg(),
				0);
			tradeVector.setElementAt(
				((SwapTransaction) trans).getLongLeg(),
				1);
		}
	}

	/**
	 * With fromAgent false, the local trans is used, as when submitContract has just built the
	 * legs. A surrender's conversion deal goes to slot 1 and the others' to slot 2. If
	 * getConversionDeal throws, that slot keeps its previous trade.
	 */
	private void refreshContract(boolean fromAgent) {

		if(fromAgent)
			trans = agent.getTransaction();

		if (trans instanceof Extension) {
			
			tradeVector.setElementAt(
				((Extension) trans).getShortLeg(),
				0);
			
			tradeVector.setElementAt(
				((Extension) trans).getLongLeg(),
				1);
			
			if (((Extension) trans).isConversionRequired()) {
				try {
					tradeVector.setElementAt(
						((Extension) trans).getConversionDeal(),
						2);

				} catch (Exception e) {
				}

			}

		} else if (trans instanceof Surrender) {
			tradeVector.setElementAt(
				((Surrender) trans).getTrade(),
				0);

			if (((Surrender) trans).isConversionRequired()) {
				try {
					tradeVector.setElementAt(
						((Surrender) trans).getConversionDeal(),
						1);
				} catch (Exception e) {
				}

			}

		} else if (trans instanceof NormalDelivery) {
			tradeVector.setElementAt(
				((NormalDelivery) trans).getShortLeg(),
				0);
			tradeVector.setElementAt(
				((NormalDelivery) trans).getLongLeg(),
				1);

			if (((NormalDelivery) trans).isConversionRequired()) {
				try {
					tradeVector.setElementAt(
						((NormalDelivery) trans).getConversionDeal(),
						2);
				} catch (Exception e) {
				}

			}

		} else if (trans instanceof EarlyDelivery) {
			tradeVector.setElementAt(
				((EarlyDelivery) trans).getShortLeg(),
				0);
			tradeVector.setElementAt(
				((EarlyDelivery) trans).getLongLeg(),
				1);

			if (((EarlyDelivery) trans).isConversionRequired()) {
				try {
					tradeVector.setElementAt(
						((EarlyDelivery) trans).getConversionDeal(),
						2);
				} catch (Exception e) {
				}

			}
		}
	}

	/**
	 * Dispatches on tradeType, and a tradeType that matches neither value leaves the model
	 * unchanged.
	 */
	public void refreshFromAgent() {

		//this is to synch the GUI with the Agent

		if (tradeType.equalsIgnoreCase("TRADE")) {
			refreshTrade();
		} else if (tradeType.equalsIgnoreCase("CONTRACT")) {
			refreshContract(true);
		}
	}

	/**
	 * With the simulator, this model is unregistered as its listener. Without it, the current
	 * agent, if any, is deactivated, and the agent field stays set.
	 */
	public void detach() {
		System.out.println("Removing Listener");
		ClientAgentManager.log("Removing Listener");
		if (sim != null) {
			sim.removeListener(this);
		} else {
			if (getAgent() != null) {
				getAgent().deactivate();
			}
		}
	}

}
