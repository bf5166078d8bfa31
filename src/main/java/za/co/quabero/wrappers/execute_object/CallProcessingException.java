/*
 * Subtype of ProcessException that adds no state; its constructors pass the message and held
 * exception straight through.
 */
package za.co.quabero.wrappers.execute_object;

import za.co.quabero.wrappers.ProcessException;

public class CallProcessingException extends ProcessException {

    public CallProcessingException() {
    }

    public CallProcessingException(String message) {
        super(message);
    }

    public CallProcessingException(String message, Exception parentException) {
        super(message, parentException);
    }

}
