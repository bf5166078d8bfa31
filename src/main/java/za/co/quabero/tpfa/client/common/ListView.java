package za.co.quabero.tpfa.client.common;

/**
 * Views register with a model and are told of changed data through update.
 */
public interface ListView {
  
  /**
   * view must implement this method to update it's own data when notified 
   * by the model. Model has reference to the object that has been updated.
   *
   */
  public void update(Object updatedData[]);

}
