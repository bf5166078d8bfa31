/*
 * Reacts to the "finalViewOKButton" command by cleaning up the controller state and clearing the
 * model. It then goes back to state 1 for a TRADE deal or to state 5 for a CONTRACT deal; other
 * events are ignored.
 */
package za.co.quabero.forex.ForexNewDeal;

import java.awt.event.ActionEvent;

import za.co.quabero.forex.FXTradeModel.FXTradeModelInt;
import za.co.quabero.forex.agent.ClientAgentManager;
import za.co.quabero.screens.SBPanel;

public class FXFinalState implements FXCtlrStateIntF {

  private SBPanel view;
  private FXCtlrInterface ctlr;
  private FXTradeModelInt model;

  /** Constructor*/
  public FXFinalState(FXCtlrInterface ctlr, FXTradeModelInt model, SBPanel view) {
    this.ctlr = ctlr;
    this.view = view;
    this.model = model;
  }

  /**Implement interface*/
  public void handleEvent(Object event) {
    ClientAgentManager.log("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" FXFinalState.handleEvent");
    if (event instanceof ActionEvent) {
      handleViewEvent((ActionEvent) event);
    }
  }

  private void handleViewEvent(ActionEvent event) {
    if (event.getActionCommand().equals("finalViewOKButton")) {
      System.out.println("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" handleViewEvent FINAL_VIEW_OK_BUTTON");
      ctlr.cleanupState();
      this.model.clear();
      // The trade type is read after model.clear(). A type other than TRADE or CONTRACT leaves the
      // controller state unchanged, although the cleanup and clear have already run.
      if (this.model.getTradeType().equalsIgnoreCase("TRADE")) {
        System.out.println("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" FXFinalState handleViewEvent TRADE");
        changeState(1);
      }
      else if (this.model.getTradeType().equalsIgnoreCase("CONTRACT")) {
        System.out.println("Transaction id = "+ ctlr.getTransaction().getTransactionId()+" FXFinalState handleViewEvent CONTRACT");
        changeState(5);
      }
    }
  }

  private void changeState(int state) {
    ctlr.changeState(state);
  }
}
