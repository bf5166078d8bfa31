package za.co.quabero.icm_model.controllers;

import za.co.quabero.icm_model.models.Model;
import za.co.quabero.icm_model.views.View;

/**
* Abstract class for all controllers.  This class does not do any useful work
* in itself and it will use methods that must be overridden in the Cntrl for a
* particular object.
* e.g. CFCBatchHeaderCntrl
*/
public abstract class Controller {

  /**
   * Registers this controller with both sides. Subclass fields are still unset while this runs.
   */
  public Controller(Model model,  View view)
  {
  	// Control model and view
  	model.registerController(this);
  	view.setController(this);
  	
  }
 /**
  * Called by the model after each change to push fresh data to the view.
  */
 public abstract void dataChanged();

}
