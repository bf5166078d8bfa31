/*
 * Tests strings against one pattern kept in a static field shared by all callers; call setRegex
 * first, and an uncompilable pattern makes evaluateExp return false.
 */
package za.co.quabero.validation;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

public class RegexMatcher {
    private static String regex;
	public RegexMatcher()
	{}
	
	public static boolean evaluateExp(String exp)
	{
		boolean result = false;
		RE reg;
		try
		{
			reg = new RE(regex);
			result = reg.match(exp);
		}
		catch (RESyntaxException resx)
		{
		}
		return result;
	}
	public static void setRegex (String reg)
    { regex = reg;
    }
	public static String getRegex ()
    { return regex;
    } 
}
