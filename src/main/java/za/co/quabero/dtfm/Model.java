package za.co.quabero.dtfm;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The model of the MVC design pattern
 * 
 * The model contains a vector of controllers.  (A model may be associated with more than one controller)
 */
 
public abstract class Model {
	
	/**
	 * Controllers are notified in the order they registered; duplicates are not checked, so a
	 * controller registered twice is called twice.
	 */
	Vector controllerList;

    public Model() {
	    controllerList = new Vector();	
    }

    public void registerController(Controller controller) {
       controllerList.add(controller);
    }

    public abstract void init();
    
    /**
     * Subclasses call this after changing data so every registered controller can refresh.
     */
    protected void dataChanged() {
        for (Enumeration e = controllerList.elements(); e.hasMoreElements(); )
            ((Controller) e.nextElement()).dataChanged();
    }
}
