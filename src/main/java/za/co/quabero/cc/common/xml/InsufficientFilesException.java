/*
 * Checked exception type with an optional message and cause; its four constructors pass their
 * arguments straight to the matching Exception constructors.
 */
package za.co.quabero.cc.common.xml;

public class InsufficientFilesException extends Exception {
    public InsufficientFilesException() {
        super();
    }

    public InsufficientFilesException(String message) {
        super(message);
    }

    public InsufficientFilesException(String message, Throwable cause) {
        super(message,
              cause);
    }

    public InsufficientFilesException(Throwable cause) {
        super(cause);
    }
}
