package za.co.quabero.icm_model.models;

import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.icm_model.controllers.Controller;

/**
* Abstract class describing the interface for a model.  This class allows the
* model to have many controllers and allows the model to fire a dataChanged
* event to the registered controllers.
*/
public abstract class Model {
	/**
	 * Controllers are notified in registration order. Registering one twice notifies it twice.
	 */
	Vector controllerList = new Vector();
	public Model() 
	{
	}
	public void registerController(Controller n)
	{
		controllerList.add(n);
	}
	/* Note that the Model itself cannot be a JComponent since it 
	 * does not have a GUI.
	 * 
	 * Instead of painting a view here, the model notifies every
	 * registered controller, which then passes the new data on to its view.
	 */
	
	public abstract void init();
	
	protected void dataChanged()
	{      
		// Controllers refresh their views synchronously within this call.
		Enumeration enumeration = controllerList.elements();
		while(enumeration.hasMoreElements()){
			Controller val = ((Controller)enumeration.nextElement());
			val.dataChanged();
		}
	}  
}
