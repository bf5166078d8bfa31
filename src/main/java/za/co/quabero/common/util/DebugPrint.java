/*
 * Prints values to standard output, but only when the system property DEBUG is exactly "true". The
 * property is read again on every call, so output can be switched on or off while the program
 * runs. Each overload passes its argument to the matching PrintStream.println.
 */
package za.co.quabero.common.util;

public class DebugPrint
{
    /**
     * Although it is named print, this still ends the line, because it calls println.
     */
    public static void print (String aString)
    {
        // An unset property falls back to "false", and the match is case-sensitive, so a value
        // such as "TRUE" also keeps output off.
        if(System.getProperty("DEBUG", "false").equals("true"))
        {
            System.out.println(aString);
        }
    }

    public static void println(boolean myBool)
    {
        if(System.getProperty("DEBUG", "false").equals("true"))
        {
            System.out.println(myBool);
        }
    }

    public static void println(char myChar)
    {
        if(System.getProperty("DEBUG", "false").equals("true"))
        {
            System.out.println(myChar);
        }
    }

    public static void println(int myInt)
    {
        if(System.getProperty("DEBUG", "false").equals("true"))
        {
            System.out.println(myInt);
        }
    }

    public static void println(long myLong)
    {
        if(System.getProperty("DEBUG", "false").equals("true"))
        {
            System.out.println(myLong);
        }
    }

    public static void println(float myFloat)
    {
        if(System.getProperty("DEBUG", "false").equals("true"))
        {
            System.out.println(myFloat);
        }
    }

    public static void println(double myDouble)
    {
        if(System.getProperty("DEBUG", "false").equals("true"))
        {
            System.out.println(myDouble);
        }
    }

    /**
     * This goes to println's char[] overload, which prints the characters themselves rather than
     * the array's identity string.
     */
    public static void println(char myCharArray[])
    {
        if(System.getProperty("DEBUG", "false").equals("true"))
        {
            System.out.println(myCharArray);
        }
    }

    public static void println (String aString)
    {
        if(System.getProperty("DEBUG", "false").equals("true"))
        {
            System.out.println(aString);
        }
    }

    public static void println (Object obj)
    {
        if(System.getProperty("DEBUG", "false").equals("true"))
        {
            System.out.println(obj);
        }
    }
}
