/*
 * Contract for filling an object from one result, given its index and the called class name.
 */
package za.co.quabero.export;

import za.co.quabero.wrappers.execute_object.CallProcessingException;

public interface MultiDataSetLoadable {

  public void loadFromObject(Object dataToLoadFrom, int index, String calledClass) throws CallProcessingException;
}
