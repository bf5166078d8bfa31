/* Stand-in for ORO's PatternMatcher: tests text against a Pattern. */
package com.oroinc.text.regex;

public interface PatternMatcher {
    /** True when the whole text matches. */
    boolean matches(String text, Pattern pattern);

    /** True when the pattern matches somewhere in the text. */
    boolean contains(String text, Pattern pattern);
}
