/*
 * Contract for a view that is given a Controller and told when its data has changed.
 */
package za.co.melnovan.main;

public interface View
{
  public void setController(Controller controller);
  public void dataChanged();
}
