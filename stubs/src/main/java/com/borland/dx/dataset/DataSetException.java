/* Stand-in for DataExpress's DataSetException: the error a data set or row raises, written from the project's calls. */
package com.borland.dx.dataset;

public class DataSetException extends RuntimeException {
    private static ExceptionListener listener;
    public DataSetException(int errorCode, String message) {
        super(message);
    }

    /** The listener that is told of errors raised while a control edits a data set (the latest one added). */
    public static void addExceptionListener(ExceptionListener exceptionListener) {
        listener = exceptionListener;
    }

    /** Tells the listener of an error raised while a control edited a data set, or prints it when there is none. */
    public static void report(Object source, Exception e) {
        if (listener != null) {
            listener.exception(new ExceptionEvent(source, e));
        } else {
            e.printStackTrace();
        }
    }
}
