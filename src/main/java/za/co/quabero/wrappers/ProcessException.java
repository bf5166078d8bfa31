/*
 * Checked exception that can hold an earlier exception and prints that exception's stack trace
 * after its own.
 */
package za.co.quabero.wrappers;

public class ProcessException extends Exception {
    protected Exception parentException;

    public ProcessException() {}

    public ProcessException(String msg) {
        super(msg);
    }

    public ProcessException(String description, Exception parentException) {
        super(description);
        this.parentException = parentException;
    }

    /**
     * Only this no-argument form appends the held trace, and the held exception is not passed to
     * Throwable as the cause.
     */
    @Override
    public void printStackTrace() {
        super.printStackTrace();
        if (parentException != null) {
            parentException.printStackTrace();
        }
    }
}
