package za.co.melnovan.main.selfserv.acctlim;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class represents a self-registering model
 * <p>
 *
 */
public abstract class Model {

	/**
	 * A <code>Vector</code> containing all registered controllers.
	 */
	Vector controllerList = new Vector();

	public abstract void init();

	/**
	 * Register a controller. Each controller is told of data changes by calling
	 * its dataChanged() method.
	 * 
	 * @param c
	 */
	public void registerController(Controller c) {
		// Duplicates are not checked, so a controller registered twice is notified twice.
		controllerList.add(c);
	}

	/**
	 * This method is called by derived classes from their setter methods to
	 * notify all registered controllers of the data change.
	 */
	protected void dataChanged() {
		// Controllers are notified in the order they were registered.
		for (Enumeration e = controllerList.elements(); e.hasMoreElements();) {
			((Controller) e.nextElement()).dataChanged();
		}
	}

}
