package za.co.quabero.importFlow.fileVersioning;

import za.co.quabero.importFlow.CounterListener;

/**
 * Report specific importers implement this interface.
 * @see         VersionStatusController
 */
public interface FileVersionHandler
{
/**
 * This is where the object decoding magic takes place.  The FileVersion object decodes data records according
 * to its particular structure and returns a single reportObject.  CounterListener is used to notify interested parties of the
 * progress of this decoding.
 * @return java.lang.Object
 */
abstract public Object populateObject(CounterListener counterListener);
}
