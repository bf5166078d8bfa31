/*
 * Contract for objects that fill themselves from an SBData result and fail with
 * CallProcessingException.
 */
package za.co.quabero.export;

import za.co.quabero.orb.SBData;
import za.co.quabero.wrappers.execute_object.CallProcessingException;

public interface DataSetLoadable {

  public void loadFromSBData(SBData dataIn) throws CallProcessingException;
}
