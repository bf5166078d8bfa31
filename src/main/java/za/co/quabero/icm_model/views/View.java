package za.co.quabero.icm_model.views;

import za.co.quabero.icm_model.controllers.Controller;

/**
* Interface for a view.  A view is told of its controller and can be
* notified when data changes.
*/
public interface View {
/**
 * Notifies the view that the data has changed
 */
public void dataChanged();
/**
 * Called from the Controller constructor, before the subclass fields are set.
 */
public void setController(Controller cntrl);
}
