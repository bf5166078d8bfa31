/* Stand-in for ORO's Perl5Matcher: matches Patterns from Perl5Compiler with java.util.regex. */
package com.oroinc.text.regex;

public class Perl5Matcher implements PatternMatcher {
    public boolean matches(String text, Pattern pattern) {
        return ((Perl5Compiler.Perl5Pattern) pattern).regex.matcher(text).matches();
    }

    public boolean contains(String text, Pattern pattern) {
        return ((Perl5Compiler.Perl5Pattern) pattern).regex.matcher(text).find();
    }
}
