package za.co.quabero.forex.ForexNewDeal;

import za.co.quabero.forex.FXTradeModel.FXTradeModelInt;
import za.co.quabero.screens.SBPanel;

/**
 * Creates the States. The states will then handle the Events that are posted to the controller in the different states.
 */
public class FXCtrlStateFactory
{
    /**
     * Create the different states. A controller, view and model are all that are needed to create the states.
     */
    public static FXCtlrStateIntF create(int type, FXCtlrInterface controller, SBPanel view, FXTradeModelInt model)
    {
        // Constructor arguments are ordered (controller, model, view), unlike this method's
        // (controller, view, model).
        if(type == FXCtlrStateIntF.STATE_NEW)
            return new FXNewState(controller, model, view);
        if(type == FXCtlrStateIntF.STATE_TIMED)
            return new FXTimedState(controller, model, view);
        if(type == FXCtlrStateIntF.STATE_DEALER)
            return new FXDealerState(controller, model, view);
        if(type == FXCtlrStateIntF.STATE_FINAL)
            return new FXFinalState(controller, model, view);
        if(type == FXCtlrStateIntF.STATE_FILTER)
            return new FXFilterState(controller, model, view);
        if(type == FXCtlrStateIntF.STATE_IDLE)
            return new FXIdleState(controller, model, view);
                        
        // Any id not in FXCtlrStateIntF, such as 0 or 7, gives null, so callers must check before
        // handling events.
        return null;
    }
}
