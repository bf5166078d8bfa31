package za.co.quabero.cc.common;

/**
 * Interface between 'Panels' and the controller.
 */
public interface View {
    // Passes the controller to the Panel during setup
    public void setController(Object o);
    
    /**
     * Called with whatever data the controller passes to refresh the panel.
     */
    public void update(Object o);
}
