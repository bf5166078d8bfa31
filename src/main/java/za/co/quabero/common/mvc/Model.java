package za.co.quabero.common.mvc;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Base Class for all Models in the Application.
 * @see Controller
 *
 * Controllers are registered with the Model, which
 * calls the dataChanged() method of each registered Controller.
 */

public abstract class Model {
  /**
   * Controllers are notified in registration order; adding the same controller twice makes it
   * receive each notification twice.
   */
  Vector controllerList = new Vector();
	public void registerController(Controller x){
		controllerList.add(x);
	}
  /**
   * Initialise the Model.
   */
	public abstract void init();
  /**
   * Informs all registered Controllers that the data changed.
   */
	protected void dataChanged() {
    // A controller registered while this loop runs may or may not be notified this round.
    Enumeration obs = controllerList.elements();
		while (obs.hasMoreElements()) {
			Controller o = (Controller)obs.nextElement();
			o.dataChanged();
		}
	}

}
