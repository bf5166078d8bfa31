/*
 * A state that reacts only to the "SingleDealDisplayButton" command. It cleans up the controller
 * state, clears the model and switches the controller to state 1. Any other action command is only
 * logged, and events that are not actions are ignored.
 */
package za.co.quabero.forex.ForexNewDeal;

import java.awt.event.ActionEvent;

import za.co.quabero.forex.FXTradeModel.FXTradeModelInt;
import za.co.quabero.forex.agent.ClientAgentManager;
import za.co.quabero.screens.SBPanel;

public class FXFilterState implements FXCtlrStateIntF {

  private SBPanel view;
  private FXCtlrInterface ctlr;
  private FXTradeModelInt model;

  /**Constructor*/
  public FXFilterState(FXCtlrInterface ctlr, FXTradeModelInt model, SBPanel view) {
    this.ctlr = ctlr;
    this.view = view;
    this.model = model;
    
  }

  /**
   * implement interface
   */
  public void handleEvent(Object event) {
    ClientAgentManager.log(" FXFilterState.handleEvent");

    if (event instanceof ActionEvent) {
      handleViewEvent((ActionEvent) event);
    }
  }

  private void handleViewEvent(ActionEvent event) {

    if (event.getActionCommand().equals("SingleDealDisplayButton")) {
      System.out.println("State Filter : received event "+event.getActionCommand());
      // The state is cleaned up before the model is cleared and the state changes, so leaving this
      // state starts from an empty model.
      ctlr.cleanupState();
      model.clear();
      changeState(1);
    }
    else {
      System.out.println("Error State Filter : received event "+event.getActionCommand());
    }
  }

  /**
   * Logs the target state, then delegates the switch to the controller.
   */
  private void changeState(int state) {
    System.out.println("Changed state to sate = "+state+"***\n");
    ctlr.changeState(state);
  }
}
