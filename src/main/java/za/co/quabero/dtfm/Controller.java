package za.co.quabero.dtfm;

/**
 * The controller of the MVC design pattern
 * 
 * The controller's constructor sets the Controller as the View's controller and registers the Controller with the Model
 */
 
public abstract class Controller {

    public Controller(Model model, View view) {
       // Registration happens before the view is given the controller, so the model can notify
       // this controller even while the view setup is still in progress.
       model.registerController(this);
       
       view.setController(this);
    }
    
   public abstract void dataChanged();
}
