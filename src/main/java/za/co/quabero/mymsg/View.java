/*
 * Contract for views that are bound to a controller and told when data changes.
 */
package za.co.quabero.mymsg;

public interface View {

  public void dataChanged();
  public void setController(Controller cntrl);

}
