/*
 * Binds a controller to its model and view on construction; subclasses implement dataChanged.
 */
package za.co.melnovan.main.selfserv.acctlim;

public abstract class Controller {

	public Controller(Model model, View view) {
		model.registerController(this);
		view.setController(this);
	}

	public abstract void dataChanged();

}
