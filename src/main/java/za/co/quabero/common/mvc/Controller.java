package za.co.quabero.common.mvc;

/**
 * Base class for all controllers. It registers itself with the model
 * and sets itself as the controller of the view.
 */
public abstract class Controller {

	/**
	 * The model and view must both be non-null; registration happens during construction, before
	 * any subclass fields are set.
	 */
	public Controller(Model fred, View v) {
		fred.registerController(this);
		v.setController(this);
	}

 /**
  * Called by the model for every change; subclasses must be ready for this as soon as the base
  * constructor returns.
  */
 public abstract void dataChanged();

}
