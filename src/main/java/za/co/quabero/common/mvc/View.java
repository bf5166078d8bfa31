package za.co.quabero.common.mvc;

/**
 * Base Class for all Views in the Application.
 * @see Controller
 *
 * A Controller sets itself as the controller of the View when it is created.
 */
public interface View {

	/**
	 * Called from the Controller constructor, before the controller subclass has finished
	 * initialising.
	 */
	public void setController(Controller controller);

  public void dataChanged();
}
