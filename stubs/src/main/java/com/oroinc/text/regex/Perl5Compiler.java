/* Stand-in for ORO's Perl5Compiler: compiles Perl 5 style expressions with java.util.regex. */
package com.oroinc.text.regex;

import java.util.regex.PatternSyntaxException;

public class Perl5Compiler implements PatternCompiler {
    public Pattern compile(String expression) throws MalformedPatternException {
        try {
            // Expressions are parsed by java.util.regex, whose syntax differs from Perl 5 in
            // places, unlike ORO, which has its own Perl 5 parser.
            return new Perl5Pattern(java.util.regex.Pattern.compile(expression));
        } catch (PatternSyntaxException e) {
            throw new MalformedPatternException(e.getMessage());
        }
    }

    static final class Perl5Pattern implements Pattern {
        final java.util.regex.Pattern regex;

        Perl5Pattern(java.util.regex.Pattern regex) {
            this.regex = regex;
        }
    }
}
