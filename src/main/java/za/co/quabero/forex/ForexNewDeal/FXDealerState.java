/*
 * Handles the deal while it waits on a dealer, reacting to cancel-button and timer events from the
 * view and to Long status words from the agent. A shared FXSemaphore lets only the first event
 * proceed, whichever source it comes from. View events send a command through model.fedsProcessTxn
 * and let processStatus choose the next controller state. Agent statuses are tested bitwise and
 * move the controller to state 3, 4 or 1, or fall back to a cancel.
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

public class FXDealerState implements FXCtlrStateIntF {

  private SBPanel view;
  private FXCtlrInterface ctlr;
  private FXTradeModelInt model;
  /**
   * Checked by both handleViewEvent and handleAgentEvent. The constructor replaces this instance
   * with a fresh one.
   */
  private FXSemaphore eventFlag = new FXSemaphore();
  private String thisID = null;

  /**Constructor*/
  public FXDealerState(FXCtlrInterface ctlr,
                       FXTradeModelInt model ,
                       SBPanel view) {
    this.ctlr = ctlr;
    this.view = view;
    this.model = model;
    // Built from the view's hash code, this key ties ScreenSleeper status messages and sleep
    // checks to this view.
    thisID = Integer.toString(view.hashCode());
    eventFlag = new FXSemaphore();
  }

  /**
   * implement interface
   */
  public void handleEvent(Object event) {
    ClientAgentManager.log("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" FXDealerState.handleEvent");

    if (event instanceof ActionEvent) {
      handleViewEvent((ActionEvent)event);
    }
    else if (event instanceof Long) {
      handleAgentEvent(((Long)event).longValue());
    }
  }

  /**
   * Handle Button Event
   */
  private void handleViewEvent(ActionEvent event) {
    // When firstEvent() reports false the button or timer event is dropped.
    if (eventFlag.firstEvent()) {
      // A user cancel sends command 16 and a dealer timeout sends command 8; any other action
      // command does nothing.
      if (event.getActionCommand().equals("btnCancelDeal")) {
        genericAction("Cancelling Transaction...",
                      "Transaction Cancelled at your request",
                      16);
      }
      else if (event.getActionCommand().equals("tmrDealer")) {
        genericAction("Cancelling Transaction...",
                      "No response from a dealer. Please call the dealing room or try again later.",
                      8);
      }
    }
  }

  /**
   * Runs in a fixed order: clean up the state, show the wait cursor and status message, make the
   * blocking fedsProcessTxn call, then clear the message and cursor before processStatus picks the
   * next state. Manager controllers pass their trade data, and all others pass null.
   */
  private void genericAction(String statusMsg,
                             String doneMsg,
                             int command) {

    ctlr.cleanupState();
    SBWaitCursor cursor = new SBWaitCursor(view);
    System.out.println("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" FXDealerState - ScreenSleeper.getInstance().showStatusMsg");
    ScreenSleeper.getInstance().showStatusMsg(thisID,statusMsg);
    long fedsProcessTxn;
    if (ctlr instanceof FXCtlrMgrInterface)
      fedsProcessTxn = model.fedsProcessTxn(command,((FXCtlrMgrInterface) ctlr).getTradeData());
    else
      fedsProcessTxn = model.fedsProcessTxn(command, null);

    System.out.println("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" FXDealerState - ScreenSleeper.getInstance().showStatusMsg - cler status message" );
    // The empty string clears this view's status message before the result dialog appears.
    ScreenSleeper.getInstance().showStatusMsg(thisID,"");
    cursor.reset();
    processStatus(fedsProcessTxn, doneMsg);

  }

  /**
   * Handle event from a dealer
   */
  private void handleAgentEvent(long status) {

    System.out.println("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" Dealer Event" );
    if (eventFlag.firstEvent()) {
      ctlr.cleanupState();
      // quoted by the dealer
      if ((status & 0x10000001L) == 0x10000001L) {
        ClientAgentManager.log("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" FXDealerState - QUOTED ");
        changeState(3);
      }
      // deal cancelled
      else if ((status & 0x4000002L) == 0x4000002L){
        System.out.println("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" FXDealerState - ScreenSleeper.getInstance().checkForSleep" );
        ClientAgentManager.log("Transaction id = "+ ctlr.getTransaction().getTransactionId()+"handleAgentEvent: FXDealerState - DONE_DEAL_CANCELLED");
        ScreenSleeper.getInstance().checkForSleep(view,thisID);
        ClientAgentManager.log("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" FXDealerState - ScreenSleeper.getInstance().checkForSleep" );
        MessageBox.error(view, " "+model.getStatusMessage());
        changeState(1);
      }
      else if (AgentConstants.isError(status)) {
        System.out.println("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" FXDealerState - ScreenSleeper.getInstance().checkForSleep" );
        ClientAgentManager.log("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" FXDealerState - Error ");
        ScreenSleeper.getInstance().checkForSleep(view,thisID);
        ClientAgentManager.log("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" FXDealerState - ScreenSleeper.getInstance().checkForSleep" );
        MessageBox.error(view, " "+model.getStatusMessage());
        changeState(1);
      }
      // deal complete
      else if ((status & 0x4000001L) == 0x4000001L) {
        ClientAgentManager.log("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" FXDealerState - DONE_DEAL_COMPLETE ");
        changeState(4);
      }
      else {
        System.out.println("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" Dealer Status - Unknown " + status);
        ClientAgentManager.log("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" Dealer Status - Unknown " + status);
        // An unrecognised status falls back to the same command 16 that the cancel button sends.
        genericAction("Unknown Status - Cancelling Transaction...",
                      "Unknown Status - Transaction Cancelled",
                      16);

      }
    }
    else {
      // The controller state is not cleaned up when the first event has already fired.
      System.out.println("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" Dealer State - First event already fired ");
    }

  }

  private void changeState(int state) {
    ctlr.changeState(state);
  }

  /**
   * Waits on checkForSleep first, then routes by status. A done status must equal 0x4000001L
   * exactly to reach state 4, unlike the masked test in handleAgentEvent, so a done status with
   * extra bits shows the message and returns to state 1.
   */
  private void processStatus(long status, String message) {

    System.out.println("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" FXDealerStat.processStatus - ScreenSleeper.getInstance().checkForSleep" );
    ClientAgentManager.log("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" FXDealerState - ScreenSleeper.getInstance().checkForSleep" );
    ScreenSleeper.getInstance().checkForSleep(view,thisID);
    System.out.println("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" Process Status - Status received from command = " + status );
    ClientAgentManager.log("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" Process Status - Status received from command = " + status );

    if (AgentConstants.isDone(status)) {
      // deal complete
      if (status == 0x4000001L) {
        System.out.println("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" DONE_DEAL_COMPLETE - change state to  STATE_FINAL");
        ClientAgentManager.log("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" DONE_DEAL_COMPLETE - change state to  STATE_FINAL");
        changeState(4);
      }
      else {
        MessageBox.information(view, message);
        changeState(1);
      }
    }
    else if (AgentConstants.isError(status)) {
      MessageBox.error(view, "  "+model.getStatusMessage());
      changeState(1);
    }
    else {
      // A status that is neither done nor error still returns the controller to state 1, showing
      // the raw number.
      MessageBox.error(view , "Process Status Unknown Status "+status);
      changeState(1);
    }
  }
}
