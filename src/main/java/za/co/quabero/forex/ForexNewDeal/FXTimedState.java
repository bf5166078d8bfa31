/*
 * Handles a deal screen while it waits for the user's answer or a timeout, reacting to button and
 * timer commands from the view and to numeric status words from the agent. View commands go
 * through genericAction, which submits an action code to model.fedsProcessTxn and passes the
 * returned status to processStatus. Agent events are decoded directly in handleAgentEvent. Both
 * paths pass the shared eventFlag gate and call ctlr.cleanupState first, and each outcome ends
 * with a changeState call on the controller.
 */
package za.co.quabero.forex.ForexNewDeal;

import java.awt.event.ActionEvent;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.forex.FXComponents.ScreenSleeper;
import za.co.quabero.forex.FXDealManagement.FXCtlrMgrInterface;
import za.co.quabero.forex.FXTradeModel.FXTradeModelInt;
import za.co.quabero.forex.agent.AgentConstants;
import za.co.quabero.forex.agent.ClientAgentManager;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;

public class FXTimedState implements FXCtlrStateIntF {

    private SBPanel view;
    private FXCtlrInterface ctlr;
    private FXTradeModelInt model;
    /**
     * Gate shared by the view and agent paths: neither handler acts unless firstEvent() returns
     * true on it.
     */
    private FXSemaphore eventFlag = new FXSemaphore();
    private String thisID = null;

    public FXTimedState(FXCtlrInterface ctlr, FXTradeModelInt model, SBPanel view) {
	this.ctlr = ctlr;
	this.view = view;
	this.model = model;
	// The view's hash code as a decimal string, for example 12345678 becomes "12345678". It is the
	// key for every ScreenSleeper call made from this state.
	this.thisID = Integer.toString(this.view.hashCode());
	this.eventFlag = new FXSemaphore();
	System.out.println("Transaction id = "+ctlr.getTransaction().getTransactionId()+" FXTimedState" + " - " + "ScreenSleeper.getInstance().setTabRedIfHidden");
	ScreenSleeper.getInstance().setTabRedIfHidden(this.thisID);
    }

    /**
     * Dispatches on runtime type: an ActionEvent comes from the view and a Long from the agent.
     * Any other object, including null, is only logged.
     */
    public void handleEvent(Object event) {
	ClientAgentManager.log("Transaction id = "+ctlr.getTransaction().getTransactionId()+" FXTimedState.handleEvent");
	if (event instanceof ActionEvent) {
	    handleViewEvent((ActionEvent) event);
	} else {
	    if (event instanceof Long) {
		handleAgentEvent((Long) event);
	    }
	}
    }

    /**
     * Each command maps to an action code, a completion text and a checkStatus flag. Accept-type
     * commands use code 2 with true; reject, indication and timeout use false.
     */
    private void handleViewEvent(ActionEvent event) {
	if (this.eventFlag.firstEvent()) {
	    if (event.getActionCommand().equals("btnReject")) {
		this.genericAction("Rejecting Transaction...", "Transaction Rejected at your request", 4, false);
	    } else if (event.getActionCommand().equals("btnAccept")) {
		this.genericAction("Accepting Transaction...", " ", 2, true);

	    } else if (event.getActionCommand().equals("btnAcceptBid")) {
		this.genericAction("Processing Bid Request...", " ", 2, true);

	    } else if (event.getActionCommand().equals("btnAcceptOffer")) {
		this.genericAction("Processing Offer Request...", " ", 2, true);

	    } else if (event.getActionCommand().equals("btnIndication")) {
		this.genericAction("Rejecting Transaction for indication purposes...", "Transaction Rejected at your request", 64, false);
	    } else if (event.getActionCommand().equals("tmrProgress")) {
		// The completion text "Response Time Out" must match the literal that processStatus
		// compares against, or the model is cleared on timeout.
		System.out.println("Transaction id = "+ctlr.getTransaction().getTransactionId()+" " + "Timed State" + " - " + "tmrProgress");
		this.genericAction("Cancelling Transaction...", "Response Time Out", 8, false);

	    } else {
		// An unrecognised command installs a fresh FXSemaphore, as the constructor does, instead
		// of leaving the gate as firstEvent() left it.
		this.eventFlag = new FXSemaphore();
		System.out.println("Transaction id = "+ctlr.getTransaction().getTransactionId()+" " + "Error State Timed State Out of context " + "event : received event " + event.getActionCommand() + "\t");
	    }
	}
    }

    /**
     * Runs one synchronous model action while a wait cursor and status text are shown. Both are
     * cleared before processStatus may open a dialog.
     */
    protected void genericAction(String statusText, String completionText, int action, boolean checkStatus) {
	long status = 0;
	ctlr.cleanupState();

	SBWaitCursor sBWaitCursor = new SBWaitCursor(view);

	System.out.println("Transaction id = "+ctlr.getTransaction().getTransactionId()+" " + "FXTimedState" + " - " + "ScreenSleeper.getInstance().showStatusMsg");
	ScreenSleeper.getInstance().showStatusMsg(this.thisID, statusText);
	// Only a manager-style controller supplies trade data; any other controller sends null with
	// the same action code.
	if (ctlr instanceof FXCtlrMgrInterface) {
	    status = model.fedsProcessTxn(action, ((FXCtlrMgrInterface) ctlr).getTradeData());
	}
	else{
	    status = model.fedsProcessTxn(action, null);
	}	
	
	System.out.println("Transaction id = "+ctlr.getTransaction().getTransactionId()+" " + "FXTimedState" + " - " + "ScreenSleeper.getInstance().showStatusMsg");
	ScreenSleeper.getInstance().showStatusMsg(this.thisID, "");

	sBWaitCursor.reset();

	this.processStatus(status, checkStatus, completionText);
    }

    private void handleAgentEvent(long event) {
	System.out.println("Transaction id = "+ctlr.getTransaction().getTransactionId()+" " + "Timed view Event");

	// Inside the gate, the revoke mask is tested before isError. An event with every bit of
	// 0x2000002 set goes to state 2 even if isError would also accept it. A value such as
	// 0x2000000, which has only one of those bits, falls through to the later checks.
	if (this.eventFlag.firstEvent()) {
            
	    ctlr.cleanupState();

	    // dealer revoke bits
	    if ((event & 0x2000002L) == 0x2000002L) {
		ClientAgentManager.log("Transaction id = "+ctlr.getTransaction().getTransactionId()+"handleAgentEvent: FXTimedState DEALER_REVOKE");
		changeState(2);
	    } else if (AgentConstants.isError(event)) {
		System.out.println("Transaction id = "+ctlr.getTransaction().getTransactionId()+" " + "FXTimedState" + " - " + "ScreenSleeper.getInstance().checkForSleep");
		ClientAgentManager.log("Transaction id = "+ctlr.getTransaction().getTransactionId()+"handleAgentEvent: FXTimedState - Error State Dealer");
		ScreenSleeper.getInstance().checkForSleep(view, this.thisID);
		ClientAgentManager.log("Transaction id = "+ctlr.getTransaction().getTransactionId()+" " + "FXTimedState" + " - " + "ScreenSleeper.getInstance().checkForSleep");
		MessageBox.error(this.view, " " + model.getStatusMessage());
		changeState(1);
	    } else {
		System.out.println("Transaction id = "+ctlr.getTransaction().getTransactionId()+" " + "Error : " + "FXTimedState" + " - " + "Unknown " + event);
		ClientAgentManager.log("Transaction id = "+ctlr.getTransaction().getTransactionId()+" Error : " + "FXTimedState" + " - " + "Unknown " + event);
		// An event that is neither revoked nor an error is cancelled through genericAction with
		// checkStatus false.
		genericAction("Unknown Status - Cancelling transaction...", "Unknown Status - Transaction Cancelled", 16, false);
	    }
	}
    }

    private void changeState(int state) {
	ctlr.changeState(state);
    }

    /**
     * A done status with checkStatus leads to state 4 unless the cancelled bits are set. Every
     * other outcome shows a dialog and goes to state 1.
     */
    private void processStatus(long status, boolean checkStatus, String completionText) {
        System.out.println("Transaction id = "+ctlr.getTransaction().getTransactionId()+" Process Status - Status received from command = " + status);
	// isDone is tested before isError, so a status that satisfies both is treated as done.
	if (AgentConstants.isDone(status)) {
	    if (checkStatus) {
		// done, but the deal was cancelled
		if ((status & 0x4000002L) == 0x4000002L) {
		    // Reached when all bits of 0x4000002 are set, for example 0x4000002 itself. A status
		    // with only 0x4000000 set takes the success branch instead.
		    System.out.println("Transaction id = "+ctlr.getTransaction().getTransactionId()+" " + "FXTimedState" + " - " + "ScreenSleeper.getInstance().checkForSleep");
		    ClientAgentManager.log("Transaction id = "+ctlr.getTransaction().getTransactionId()+" Error on Accept - status coming as DONE_DEAL_CANCELLED");
		    ScreenSleeper.getInstance().checkForSleep(view, this.thisID);
		    ClientAgentManager.log("Transaction id = "+ctlr.getTransaction().getTransactionId()+" " + "FXTimedState" + " - " + "ScreenSleeper.getInstance().checkForSleep");
		    MessageBox.error(this.view, "  " + model.getStatusMessage());
		    changeState(1);
		} else {
		    // Refreshes the model before the state change, so state 4 starts from the agent's
		    // current data.
		    model.refreshFromAgent();
		    changeState(4);
		}
	    } else {
		System.out.println("Transaction id = "+ctlr.getTransaction().getTransactionId()+" " + "FXTimedState" + " - " + "ScreenSleeper.getInstance().checkForSleep");
		ClientAgentManager.log("Transaction id = "+ctlr.getTransaction().getTransactionId()+" " + "FXTimedState" + ".processStatus CANCELED- " + "ScreenSleeper.getInstance().checkForSleep");

		ScreenSleeper.getInstance().checkForSleep(view, this.thisID);
		ClientAgentManager.log("Transaction id = "+ctlr.getTransaction().getTransactionId()+" " + "FXTimedState" + " - " + "ScreenSleeper.getInstance().checkForSleep");

		MessageBox.information(this.view, completionText);

		// A timeout leaves the model's data in place; any other completion text clears it.
		if (!completionText.equals("Response Time Out")) {
		    this.model.clear();
		}
                System.out.println("Transaction id = "+ctlr.getTransaction().getTransactionId()+" Response Time Out");
		changeState(1);
	    }
	} else if (AgentConstants.isError(status)) {
	    System.out.println("Transaction id = "+ctlr.getTransaction().getTransactionId()+" " + "FXTimedState" + " - " + "ScreenSleeper.getInstance().checkForSleep");
	    ClientAgentManager.log("Transaction id = "+ctlr.getTransaction().getTransactionId()+" " + "FXTimedState" + ".processStatus error- " + "ScreenSleeper.getInstance().checkForSleep");

	    ScreenSleeper.getInstance().checkForSleep(view, this.thisID);
	    ClientAgentManager.log("Transaction id = "+ctlr.getTransaction().getTransactionId()+" " + "FXTimedState" + " - " + "ScreenSleeper.getInstance().checkForSleep");
	    MessageBox.error(this.view, "  " + model.getStatusMessage());
	    changeState(1);
	} else {
	    System.out.println("Transaction id = "+ctlr.getTransaction().getTransactionId()+" " + "FXTimedState" + " - " + "ScreenSleeper.getInstance().checkForSleep");
	    ClientAgentManager.log("Transaction id = "+ctlr.getTransaction().getTransactionId()+" " + "FXTimedState" + ".processStatus UNKNOWN- " + "ScreenSleeper.getInstance().checkForSleep");

	    ScreenSleeper.getInstance().checkForSleep(view, this.thisID);
	    ClientAgentManager.log("Transaction id = "+ctlr.getTransaction().getTransactionId()+" " + "FXTimedState" + " - " + "ScreenSleeper.getInstance().checkForSleep");
	    // When the status is neither done nor error, the raw status value is shown in place of the
	    // model's status message.
	    MessageBox.error(this.view, "Process Status Unknown Status " + status);
	    changeState(1);
	}
    }
}
