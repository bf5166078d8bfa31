/* Stand-in for ORO's Pattern: a compiled regular expression. */
package com.oroinc.text.regex;

public interface Pattern {
}
