package za.co.quabero.wrappers.execute_object;

import za.co.quabero.wrappers.ProcessException;

/**
 * ProcessException raised when an execute object cannot be run.
 */
public class ExecObjectException extends ProcessException {

}
