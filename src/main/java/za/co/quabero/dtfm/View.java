package za.co.quabero.dtfm;

/**
 * The View interface. The only methods required for a View are the setting of the controller and
 * The updating of the UI in response to data changes
 */
 
public interface View {

    /**
     * Called from the Controller constructor, so the controller passed in may not be fully
     * initialised yet.
     */
    public void setController(Controller controller);

    public void dataChanged();
}
