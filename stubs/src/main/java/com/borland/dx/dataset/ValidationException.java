/* Stand-in for DataExpress's ValidationException: a value refused for a column, written from the project's calls. */
package com.borland.dx.dataset;

public class ValidationException extends DataSetException {
    public ValidationException(int errorCode, String message, Column column) {
        super(errorCode, message);
    }
}
