package za.co.quabero.mymsg;

/**
 * This MVC class contains a controller for a report 
 */
abstract public class Controller {
    
    /**
     * Creates a controller that controls the model specified and the view specified
     */
    public Controller(Model m,View v) {
        m.registerController(this);
        v.setController(this);
    }
    /**
     * This method notifies the controller that the client has changed its data.
     * Use this method to update the view
     */
    abstract public void dataChanged();
}
