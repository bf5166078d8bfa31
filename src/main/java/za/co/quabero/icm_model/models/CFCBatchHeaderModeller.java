package za.co.quabero.icm_model.models;

import java.util.Vector;

/**
 * Implementers are also cast to Model by the controller, so they must extend Model.
 */
public interface CFCBatchHeaderModeller {

  /**
   * @param batchId
   */
  public void deleteBatch(String batchId);


  /**
   * @param batchId
   */
  public void modifyBatch(String batchId);


  /**
   * @param batchId
   */
  public void auditBatch(String batchId);


  /**
   * @return the List of strings contained in the model
   */
  public Vector getBatchHeaders();


  /**
   *
   * @return the column names
   */
  public Vector getFieldNames();

}
