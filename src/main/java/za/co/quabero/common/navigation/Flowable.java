package za.co.quabero.common.navigation;

import za.co.quabero.screens.SBPanel;

/**
* SBScreens implementing this interface will be handled as a flow.<p>
* addPanel() method is called when the screen is initially added to a
* flow.<br>
* This method will pass in the next screen to be shown in the flow<br>
* The current screen must then store the passed in reference so that the
* correct "flow" is followed when the user "presses" the next button.
*<p>
* showPanel() method will be called to show a screen in the flow.
* When the user "presses" the next button, this method should call the
* showPanel() method of the next screen that has been set.
*<p>
* The flowOK and flowCancel methods will be called when flowListeners have
* been registered with the screen.
**/
public interface Flowable {

    /**
    * 'Press' the Back button to "flow" back to the previous screen.
    **/
    public void    flowCancel();

    /**
    * 'Press' the Next button to "flow" to the next screen.
    **/
    public void    flowOK();

    /**
    * Screen registers a FlowListener which will show the next panel in the
    * flow.
    *
    * @param next The following panel in the flow.
    **/
    public void    addPanel(SBPanel next);

    /**
    * Register a FlowListener which will show the passed in Screen.
    *
    * @param name The name of the following panel in the flow.
    **/
    public void    showPanel(String name);
}
