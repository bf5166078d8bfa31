package za.co.quabero.wrappers.execute_object;

import za.co.quabero.wrappers.ProcessException;

/**
 * ProcessException raised when a back-end call made for an execute object returns an error; the
 * message is the back end's error text.
 */
public class ResultInErrorException extends ProcessException {

    public ResultInErrorException(String message) {
        super(message);
    }

}
