/* Stand-in for ORO's MalformedPatternException: a regular expression that does not compile. */
package com.oroinc.text.regex;

public class MalformedPatternException extends Exception {
    public MalformedPatternException(String message) {
        super(message);
    }
}
