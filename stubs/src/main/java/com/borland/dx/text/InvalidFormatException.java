/* Stand-in for DataExpress's InvalidFormatException: text that does not fit a column's format, written from the project's calls. */
package com.borland.dx.text;

public class InvalidFormatException extends Exception {
    public InvalidFormatException(String message) {
        super(message);
    }
}
