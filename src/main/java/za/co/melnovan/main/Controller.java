package za.co.melnovan.main;

public abstract class Controller {
	/**
	 * Controller constructor - registers itself as an observer
	 * of the model and registers itself with the view as controller.
	 */
	public Controller(Model model, View view) {
		// The controller registers with the model before the view, so the model can hold it as
		// soon as construction starts.
		model.registerController(this);
		view.setController(this);
	}

	public abstract void dataChanged();
}
