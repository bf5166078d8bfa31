package za.co.quabero.mymsg;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This MVC class contains a model for a report 
 */
abstract public class Model {

	 Vector controllerList=new Vector();
	
	/**
	 * Adds a controller to a model instance (See Observer Pattern)
	 *@param c Controller to be registered
	 */
	public void registerController(Controller c) {
		controllerList.add(c);
	}
	/**
	 * This method must be called by the model's constructor.
	 * The primary purpose of this method is to initialize the model.
	 * ie. create initial data
	 */
	abstract public void init();
	/**
	 * This method notifies the controllers that the model has changed its data.
	 */
	 protected void dataChanged() {
		// Each controller's dataChanged runs synchronously on the caller's thread.
		Enumeration cntrlEnum = controllerList.elements();
	  		while (cntrlEnum.hasMoreElements()) {
			Controller cntrl = (Controller) cntrlEnum.nextElement();
				cntrl.dataChanged();
			}
	}
}
