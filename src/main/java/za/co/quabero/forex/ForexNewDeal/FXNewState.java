/*
 * Handles a deal screen's new-deal state. View button events and agent status codes both arrive
 * through handleEvent, and each recognised outcome hands the controller a new state number through
 * changeState. A submit calls the model synchronously and sends the returned status down the same
 * agent-status path, so a quote or completion reached either way is handled alike. The wait cursor
 * created on submit is shared with the status handler, which resets it. The one-shot eventFlag
 * lets only the first quote-type status move the state on.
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

public class FXNewState implements FXCtlrStateIntF {
  private SBPanel view;
  private FXCtlrInterface ctlr;
  /**
   * Null until the first submit; resetCursor skips it while null, so a status that arrives before
   * any submit does not fail on it.
   */
  SBWaitCursor cursor = null;
  private FXTradeModelInt model;
  private String thisID=null;
  private FXSemaphore          eventFlag   = new FXSemaphore();

  public FXNewState(FXCtlrInterface ctlr, FXTradeModelInt model, SBPanel view) {
    this.ctlr = ctlr;
    this.view = view;
    this.model = model;
    // The view's hash code as text is the key for this screen's status messages and sleep checks
    // in the shared ScreenSleeper instance.
    thisID = Integer.toString(view.hashCode());
    // One-shot flag shared by the two quote branches of handleAgentEvent: whichever quote status
    // arrives first changes state, and later ones in either branch are only logged.
    eventFlag    = new FXSemaphore( );
  }

  public void handleEvent(Object event) {
      System.out.println("Transaction id = " + ctlr.getTransaction().getTransactionId() + " FXNewState - ScreenSleeper.getInstance().showStatusMsg");
      ClientAgentManager.log("Transaction id = " + ctlr.getTransaction().getTransactionId() + " FXNewState.handleEvent");
    // Clears this screen's status line before every event, so the submitting message set on
    // btnSubmit lasts only until the next event.
    ScreenSleeper.getInstance().showStatusMsg(thisID,"");
    // Events that are neither an ActionEvent nor a Long are only logged and otherwise ignored.
    if (event instanceof ActionEvent) {
      handleViewEvent((ActionEvent)event);
    } else if (event instanceof Long) {
      handleAgentEvent( ( (Long) event).longValue());
    }
  }

  private void handleViewEvent(ActionEvent event) {
    if (event.getActionCommand().equals("btnSubmit")) {
      cursor = new SBWaitCursor(view);
      System.out.println("Transaction id = " + ctlr.getTransaction().getTransactionId() + " FXNewState - ScreenSleeper.getInstance().showStatusMsg");
      ScreenSleeper.getInstance().showStatusMsg(thisID,"Submitting Transaction...");
      long lngStatus;
      // Only a manager-type controller supplies trade data for the submit; any other controller
      // passes null.
      if (ctlr instanceof FXCtlrMgrInterface) {
        lngStatus = model.fedsProcessTxn(1,
                                        ( (FXCtlrMgrInterface) ctlr).
                                        getTradeData());
      }
      else {
        lngStatus = model.fedsProcessTxn(1, null);
      }
      // The status returned by the synchronous call goes through handleAgentEvent, the same path
      // as a Long from the agent, so a returned 0x10000001 changes the state to 3 at once.
      handleSubmitStatus(lngStatus);
    }
    else if (event.getActionCommand().equals("btnHelp") ||
             event.getActionCommand().equals("btnDefer")) {
      // help and defer are ignored in this state
    } else if (event.getActionCommand().equals("btnCancel")) {
        System.out.println("Transaction id = " + ctlr.getTransaction().getTransactionId() + " handleViewEvent Cancel event received");
      // Cleanup runs before the model is cleared, and the CONTRACT check below reads the trade
      // type after clear(); a trade type other than CONTRACT leaves this state in place.
      ctlr.cleanupState();
      model.clear();

      if (model.getTradeType().equalsIgnoreCase("CONTRACT")) {
          System.out.println("Transaction id = " + ctlr.getTransaction().getTransactionId() + " FXNewState handleViewEvent CONTRACT");
        changeState(5);
      }
      return;
    }
    else {
        System.out.println("Transaction id = " + ctlr.getTransaction().getTransactionId() + " Error State New View : received event " + event.getActionCommand());
    }

  }

  void resetCursor() {
    if (cursor != null) {
      cursor.reset();
    }
  }

  private void handleSubmitStatus(long lngStatus) {
    handleAgentEvent(lngStatus);

  }

  private void handleAgentEvent(long lngStatus) {
    // Masks are tested in order, and the first whose bits are all present wins: 0x12000001 holds
    // both 0x2000001 and 0x10000001 and is handled here, not by the QUOTED branch.
    if ( (lngStatus & 0x2000001L) ==
        0x2000001L) {
      // Only the first quote status changes state, and the cursor is reset only on that path, so a
      // repeat leaves the cursor as it is.
      if(eventFlag.firstEvent()) {
        resetCursor();
        System.out.println("Transaction id = " + ctlr.getTransaction().getTransactionId() + " New State handleAgentEvent - DEALER_QUOTE");
        ClientAgentManager.log("Transaction id = " + ctlr.getTransaction().getTransactionId() + " New State handleAgentEvent - DEALER_QUOTE");
        changeState(2);
      }
      else {
          System.out.println("Transaction id = " + ctlr.getTransaction().getTransactionId() + " New State DEALER_QUOTE - First event already fired ");
          ClientAgentManager.log("Transaction id = " + ctlr.getTransaction().getTransactionId() + " New State DEALER_QUOTE - First event already fired ");
      }

    }
    else if ( (lngStatus & 0x10000001L) ==
             0x10000001L) {
      if(eventFlag.firstEvent()) {
      resetCursor();
      System.out.println("Transaction id = " + ctlr.getTransaction().getTransactionId() + " New State handleAgentEvent - QUOTED");
      ClientAgentManager.log("Transaction id = " + ctlr.getTransaction().getTransactionId() + " New State handleAgentEvent - QUOTED");
      changeState(3);
      }
      else {
          System.out.println("Transaction id = " + ctlr.getTransaction().getTransactionId() + " New State QUOTED - First event already fired ");
          ClientAgentManager.log("Transaction id = " + ctlr.getTransaction().getTransactionId() + " New State QUOTED - First event already fired ");
      }
    }
    else if ( (lngStatus & 0x4000001L) ==
             0x4000001L) {
      // Unlike the two quote branches, completion is not gated by eventFlag and runs each time it
      // is received.
      resetCursor();
      System.out.println("Transaction id = " + ctlr.getTransaction().getTransactionId() + " New State handleAgentEvent - DONE_DEAL_COMPLETE");
      ClientAgentManager.log("Transaction id = " + ctlr.getTransaction().getTransactionId() + " New State handleAgentEvent - DONE_DEAL_COMPLETE");
        System.out.println("Transaction id = " + ctlr.getTransaction().getTransactionId() + " FXNewState - ScreenSleeper.getInstance().checkForSleep");
      // The sleep check is made before changeState hands control to the next state.
      ScreenSleeper.getInstance().checkForSleep(view,thisID);
      ClientAgentManager.log("Transaction id = " + ctlr.getTransaction().getTransactionId() + " FXNewState - ScreenSleeper.getInstance().checkForSleep");
      changeState(4);

    } else if ( (lngStatus & 0x4000002L) ==
             0x4000002L) {
        System.out.println("Transaction id = " + ctlr.getTransaction().getTransactionId() + " New State handleAgentEvent - DONE_DEAL_CANCELLED");
        ClientAgentManager.log("Transaction id = " + ctlr.getTransaction().getTransactionId() + " New State handleAgentEvent - DONE_DEAL_CANCELLED");
      resetCursor();
        System.out.println("Transaction id = " + ctlr.getTransaction().getTransactionId() + " FXNewState - ScreenSleeper.getInstance().checkForSleep");
      ScreenSleeper.getInstance().checkForSleep(view,thisID);
      ClientAgentManager.log("Transaction id = " + ctlr.getTransaction().getTransactionId() + " FXNewState - ScreenSleeper.getInstance().checkForSleep");
     // The model's status message is shown before the change to state 1.
     MessageBox.error(view, " "+model.getStatusMessage());
      changeState(1);

    }
    else if (AgentConstants.isError(lngStatus)) {
      resetCursor();
        System.out.println("Transaction id = " + ctlr.getTransaction().getTransactionId() + " FXNewState - ScreenSleeper.getInstance().checkForSleep");
       ClientAgentManager.log("Transaction id = " + ctlr.getTransaction().getTransactionId() + " FXNewState.handleAgentEvent error - ScreenSleeper.getInstance().checkForSleep");
      ScreenSleeper.getInstance().checkForSleep(view,thisID);
        System.out.println("Transaction id = " + ctlr.getTransaction().getTransactionId() + " NewState handleSubmitStatus - ERROR ");
      ClientAgentManager.log("Transaction id = " + ctlr.getTransaction().getTransactionId() + " NewState handleSubmitStatus - ERROR ");
     MessageBox.error(view, model.getStatusMessage());
      changeState(1);

    }
    else {
      // An unrecognised status resets the cursor and is logged, but the state stays unchanged.
      resetCursor();
        System.out.println("Transaction id = " + ctlr.getTransaction().getTransactionId() + " Error State New Agent : received event " + lngStatus);
      ClientAgentManager.log("Transaction id = " + ctlr.getTransaction().getTransactionId() + " Error State New Agent : received event " + lngStatus);
    }
  }

  private void changeState(int state) {

    // For a CONTRACT cancel, cleanupState runs twice: once in the Cancel branch and once here.
    ctlr.cleanupState();
    ctlr.changeState(state);
  }
}
