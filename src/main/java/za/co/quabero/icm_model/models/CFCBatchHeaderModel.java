package za.co.quabero.icm_model.models;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Simple model that contain a list of strings and a few methods that use this as
 * the data.
 */
public class CFCBatchHeaderModel 
  extends Model 
  implements CFCBatchHeaderModeller
{

  Vector batchHeaders;
  Vector fieldNamesList;


  /**
   * Removes the first batch header whose first field equals the given id.
   *
   * @param batchId
   */
  public void deleteBatch(String batchId) {
    // The loop stops right after the remove, so the enumeration is never advanced over the changed
    // Vector. The first match wins. Listeners are notified only when a row was removed.
    Enumeration enumeration = this.batchHeaders.elements();
    boolean notFound = true;

    while ( enumeration.hasMoreElements() && notFound ) {
      
      Vector batchHeader = (Vector)enumeration.nextElement();
      // Each row is a Vector whose element 0 must be a String, or the cast fails.
      String vascProfile = (String)batchHeader.get(0);
      if ( vascProfile.equals(batchId) ) {
        this.batchHeaders.remove(batchHeader);
        notFound = false;
        this.dataChanged();
      }
    }
  }


  /**
   * @param batchId
   */
  public void modifyBatch(String batchId) {}


  /**
   * @param batchId
   */
  public void auditBatch(String batchId) {}


  /**
   * @return the List of strings contained in the model
   */
  public Vector getBatchHeaders(){
    return this.batchHeaders;
  }


  /**
   * Fills the model with test rows and column names.
   */

  public void init() {

    // Each call replaces all rows, giving 10 rows of 8 values. Index 6 is the status "VA", which
    // updateGrid compares against.
    this.batchHeaders = new Vector();
    
    for (int rowCounter = 0; rowCounter < 10; rowCounter++){

      Vector row = new Vector(8);
      row.add("Row " + rowCounter + " Test 1");
      row.add("Row " + rowCounter + " Test 2");
      row.add("Row " + rowCounter + " Test 3");
      row.add("Row " + rowCounter + " Test 4");
      row.add("Row " + rowCounter + " Test 5");
      row.add("Row " + rowCounter + " Test 6");
      row.add("VA");
      row.add("Row " + rowCounter + " Test 8");

      this.batchHeaders.add(row);
    }
    
    this.fieldNamesList = new Vector(8);
    
    this.fieldNamesList.add("Column 1 header");
    this.fieldNamesList.add("Column 2 header");
    this.fieldNamesList.add("Column 3 header");
    this.fieldNamesList.add("Column 4 header");
    this.fieldNamesList.add("Column 5 header");
    this.fieldNamesList.add("Column 6 header");
    this.fieldNamesList.add("Column 7 header");
    this.fieldNamesList.add("Column 8 header");

    // Notifies only the controllers registered before this call.
    this.dataChanged();
  }


  /**
   * @return the column names
   */
  public Vector getFieldNames() {
    return this.fieldNamesList;
  }
}
