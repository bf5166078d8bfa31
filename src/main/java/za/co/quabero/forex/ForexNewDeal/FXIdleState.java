/*
 * An idle controller state that stores the controller, trade model and view it is given and
 * ignores every event passed to handleEvent.
 */
package za.co.quabero.forex.ForexNewDeal;

import za.co.quabero.forex.FXTradeModel.FXTradeModelInt;
import za.co.quabero.screens.SBPanel;

public class FXIdleState
	implements FXCtlrStateIntF
{
//attributes	
	private SBPanel view;
	private FXCtlrInterface ctlr;
	private FXTradeModelInt model;
//constructor
    public FXIdleState(FXCtlrInterface ctlr, FXTradeModelInt model, SBPanel view)
    {
        this.ctlr = ctlr;
        this.view = view;
        this.model = model;
    }
//public methods
   public void handleEvent(Object event)
   {
   }

}
