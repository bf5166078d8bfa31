package za.co.melnovan.main;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Base class for models in the MVC pattern. Registered controllers are
 * notified whenever the model's data changes.
 * 
 * Purpose: Business Online
 */
public abstract class Model {

  /**
   * Controllers are notified in registration order, and one registered twice is notified twice.
   */
  Vector controllerList = new Vector();

  public void registerController(Controller controller) {
    controllerList.add(controller);
  }

  /**
   * Initialises the model.
   */
  public abstract void init();

  protected void dataChanged() {
    for (Enumeration enumeration = controllerList.elements(); enumeration
        .hasMoreElements();) {
      Controller controller = (Controller) enumeration.nextElement();
      controller.dataChanged();
    }
  }
}
