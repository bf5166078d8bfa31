/* Stand-in for ORO's PatternCompiler: turns a regular expression into a Pattern. */
package com.oroinc.text.regex;

public interface PatternCompiler {
    Pattern compile(String expression) throws MalformedPatternException;
}
