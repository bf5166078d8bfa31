/* Stand-in for DataExpress's ExceptionEvent: carries an error to an ExceptionListener, written from the project's calls. */
package com.borland.dx.dataset;

import java.util.EventObject;

public class ExceptionEvent extends EventObject {
    private final Exception exception;

    public ExceptionEvent(Object source, Exception exception) {
        super(source);
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }
}
