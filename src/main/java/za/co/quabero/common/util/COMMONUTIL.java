/*
 * Static helpers shared by the util package. They reshape strings by delimiters (removeAll,
 * replaceAll, compress), pad and trim by a given character, word-wrap text, format a clock
 * reading, supply null defaults, round-trip objects through Java serialization and show modal
 * JOptionPane dialogs. The only state is the two HTML constants, which every dialog method wraps
 * around its message so Swing renders it as centred, bold, coloured text. getCurrentDate builds
 * its fields with LPAD, and CSVWriter uses removeAll to flatten multi-line column names.
 */
package za.co.quabero.common.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.swing.JOptionPane;

import za.co.quabero.session.Session;

public class COMMONUTIL {

	/**
	 * The private constructor keeps other classes from creating instances, so the members are used
	 * statically.
	 */
	private COMMONUTIL() {
	}

	/**
	 * Splits on StringTokenizer's default delimiters (space, tab, newline, carriage return, form
	 * feed) and rejoins the tokens with one space each, so "a\n\nb" gives "a b".
	 */
	public static String removeAll(String sourceStr, char var) {
		String DeStr = "";
		StringTokenizer stSplit = new StringTokenizer(sourceStr);
		while (stSplit.hasMoreElements())
			DeStr = DeStr + stSplit.nextToken() + " ";
		// The trim drops the space added after the last token; input made only of delimiters
		// yields "".
		return DeStr.trim();
	}

	/**
	 * returns @String with all var of @strToken in @sourceStr removed <br>
	 * example<br>
	 * String sourceStr = "12\n34\t67"<br>
	 * String tokenStr = "\n\t"<br>
	 * removeAll(sourceStr, tokenStr) returns "12 34 67"
	 *
	 * @param sourceStr
	 * @param strToken
	 * @return String
	 */
	public static String removeAll(String sourceStr, String strToken) {
		String DeStr = "";
		StringTokenizer stSplit = new StringTokenizer(sourceStr, strToken);
		// Runs of adjacent delimiters collapse into one space, and leading or trailing ones
		// vanish: removeAll(",,a,,b,", ",") gives "a b".
		while (stSplit.hasMoreElements())
			DeStr = DeStr + stSplit.nextToken() + " ";
		return DeStr.trim();
	}

	/**
	 * Each character of strToken is a separate delimiter, not a substring to match, and each run
	 * of delimiters becomes one replaceToken. Example: replaceAll("1,,2;3", ",;", "-") finds
	 * tokens 1, 2 and 3, builds "1-2-3-", then cuts the final "-" to return "1-2-3".
	 */
	public static String replaceAll(String sourceStr, String strToken,
			String replaceToken) {
		String DeStr = "";
		StringTokenizer stSplit = new StringTokenizer(sourceStr, strToken);
		while (stSplit.hasMoreElements())
			DeStr = DeStr + stSplit.nextToken() + replaceToken;
		// An empty replaceToken leaves nothing to cut, and with no tokens substring would get a
		// negative end, so both cases skip the cut; the trim also strips spaces at the ends of the
		// joined text.
		if (replaceToken.equals("") || DeStr.equals(""))
			return DeStr.trim();
		else
			return DeStr.substring(0, DeStr.length() - replaceToken.length()).trim();
	}

	/**
	 * Manual demonstration: RTRIM("000.00", '0') prints "000.", and removeAll("12345.66", ".")
	 * prints "12345 66", which compress then turns into "1234566".
	 */
	public static void main(String argv[]) {
		COMMONUTIL comutil = new COMMONUTIL();
		System.out.println(COMMONUTIL.getCurrentDate());
		System.out.println(COMMONUTIL.RTRIM("000.00", '0'));
		int iArray[] = { 1, 2, 3, 4, 5, 6 };
		System.out.println(COMMONUTIL.isContainedIn(iArray, 5) ? "TRUE"
				: "FALSE");

		float f = 0.54545456F;
		System.out.println(f);
		f *= 100;
		System.out.println(f);
		System.out.println(Math.abs(f));
		System.out.println(Math.ceil(f));
		System.out.println(Math.floor(f));
		System.out.println(Math.round(f));

		Long l = new Long(5);

		Short s = new Short((short) (2));
		Long l2 = l;
		Short s2 = s;

		System.out.println(l2.longValue() + s2.longValue());
		String temp = "";
		System.out.println("Length = " + temp.length());
		String x[] = COMMONUTIL.getWrappedString(temp, 8);
		for (int i = 0; i < x.length; i++) {
			System.out.println("|" + x[i] + "|" + "  -Length " + x[i].length());

		}
		System.out.println(COMMONUTIL.removeAll("12345.66", "."));
		System.out.println(COMMONUTIL.compress(COMMONUTIL.removeAll("12345.66",
				"."), " "));
		System.out.println(COMMONUTIL.replaceAll("1234567", ",", "?"));

	}

public static String getCurrentDate() {
    // A fixed offset of two hours in milliseconds; getAvailableIDs lists the zone IDs with that
    // raw offset, and the first one names a SimpleTimeZone that has no daylight-saving rules.
    int timeZONE = 2 * 60 * 60 * 1000;
    String as[] = TimeZone.getAvailableIDs(timeZONE);
    if(as.length == 0)
        System.out.println("COMMONUTIL : Time Zone not avaialable");
    SimpleTimeZone simpletimezone = new SimpleTimeZone(timeZONE, as[0]);
    GregorianCalendar gregoriancalendar = new GregorianCalendar(simpletimezone);
    // Calendar field numbers used here: 1 YEAR, 2 MONTH (zero-based, hence the +1), 5
    // DAY_OF_MONTH, 11 HOUR_OF_DAY, 12 MINUTE, 13 SECOND.
    String s = String.valueOf(gregoriancalendar.get(1));
    String s3 = COMMONUTIL.LPAD(String.valueOf(gregoriancalendar.get(2) + 1), 2, '0');
    String s2 = COMMONUTIL.LPAD(String.valueOf(gregoriancalendar.get(5)), 2, '0');
    String s4 = COMMONUTIL.LPAD(String.valueOf(gregoriancalendar.get(11)), 2, '0');
    String s5 = COMMONUTIL.LPAD(String.valueOf(gregoriancalendar.get(12)), 2, '0');
    String s6 = COMMONUTIL.LPAD(String.valueOf(gregoriancalendar.get(13)), 2, '0');
    // The layout is yyyyMMdd, two spaces, then HH:mm:ss, with each field except the year padded to
    // two digits.
    return s + s3 + s2 + "  " + s4 + ":" + s5 + ":" + s6;
}

    public static boolean isLeapYear(int i) {
        try {
            // && binds tighter than ||, so a value divisible by 400 is a leap year, and otherwise
            // it must be divisible by 4 and not by 100; 100 gives false and 400 gives true.
            return i %  400 == 0 || i % 4 == 0 && i % 100 != 0;
        }
        catch(Exception exception) {
            return false;
        }
    }

/**
 * Prepends c until the length reaches i. A string already at or over i comes back unchanged and is
 * never truncated. LPAD("7", 2, '0') adds one '0' to give "07".
 */
public static String LPAD(String s, int i, char c) {
    String ls = "";
    int len = s.length();
    if(len >= i)
        ls = s;
    else {
        for(int j = i - len; j > 0; j--)
            s = c + s;
        ls = s;
    }

    return ls;
}

public static String RPAD(String s, int i, char c) {
    String rs = "";
    int len = s.length();
    if(len >= i)
        rs = s;
    else {
        for(int j = i - len; j > 0; j--)
            s = s + c;
        rs = s;
    }

    return rs;
}

public static String LTRIM(String s, char c) {
    char ac[] = s.toCharArray();
    int len1 = s.length();
    int in = 0;
    int i = len1;
    // in stops at the first character that differs from c, or at the length when all characters
    // match, so LTRIM("007", '0') gives "7" and LTRIM("00", '0') gives "".
    for(; in < i && ac[in] == c; in++);
    if(in <= 0 && i >= s.length())
        s = s;
    else
        s = s.substring(in, i);
    return s;
}

public static String RTRIM(String s, char c) {
    char ac[] = s.toCharArray();
    int in = s.length();
    int len2 = in;
    // Counts matching characters back from the end; for "000.00" with '0' the scan stops at '.',
    // which leaves len2 = 4 and the result "000.".
    for(int i = in - 1; i >= 0 && ac[i] == c; i--)
        len2--;

    if(len2 <= 0 && len2 >= s.length())
        s = s;
    else
        s = s.substring(0, len2);
    return s;
}

/**
 * Splits the trimmed text into lines of at most iWidth characters, breaking at the last space in a
 * chunk when the chunk would otherwise cut a word. Trace with "hello world foo", width 8: "hello
 * wo" is followed by 'r', so it is cut to "hello" and the next start is 5. " world f" is cut to "
 * world", added as "world", and the start moves to 11. " foo" has nothing after it and is added as
 * "foo".
 */
public static String[] getWrappedString(String inputText, int iWidth) {
    String Text = inputText == null ? "" : ((String) (inputText.trim()));
    ArrayList vect = new ArrayList(20);
    int i = 0;
    int index = 0;
    int textLength = Text.length();
    // For empty or blank text the loop never runs, so the result is a one-element array holding
    // the original argument, which may be null or untrimmed whitespace.
    if(textLength == 0)
        vect.add(inputText);
    String tempStr;
    String tempStrNext;
    boolean forwardChar;
    for(; i < textLength; i += index) {
        tempStr = i + iWidth <= textLength ? new String(Text.substring(i, i + iWidth))
                : new String(Text.substring(i));
        tempStrNext = i + iWidth + 1 <= textLength ? Text.substring(i + iWidth, (i + iWidth) + 1)
                : "";
        // A blank character just past the chunk, or the end of the text, means the chunk ends on a
        // word boundary and is kept whole.
        forwardChar = tempStrNext.trim().equals("");
        if(forwardChar) {
            vect.add(new String(tempStr.trim()));
            index = tempStr.length();
            continue;
        }
        int space = tempStr.lastIndexOf(' ');
        // A chunk with no space, or whose only space is at position 0, is kept at full width and
        // the word is cut there.
        if(space > 0)
            tempStr = tempStr.substring(0, space);
        vect.add(new String(tempStr.trim()));
        index = tempStr.length();
    }

    vect.trimToSize();
    return(String[]) (String[]) vect.toArray(new String[vect.size()]);
}

/**
 * Null maps to a single space, not an empty string.
 */
public static String nvl(Object aObj) {
    return aObj == null ? new String(" ") : String.valueOf(aObj);
}

public static Object nvl(Object aObj, Object newVal) {
    return aObj == null ? newVal : (Object) aObj;
}

/**
 * Returns true if the int value is present in the array ep<br>
 * isContainedIn([0,1,2,3],3) returns true
 *
 * @param ia
 *            iArray
 * @param ep
 *            intvalue
 * @return true if present in the intArray else false
 */
public static boolean isContainedIn(int ia[], int ep) {
    boolean found = false;
    if(ia == null)
        return found;
    for(int i = 0; i < ia.length; i++)
        if(ia[i] == ep) {
            found = true;
            break;
        }

    return found;
}

    /**
     * Writes one object with standard Java serialization into a new byte array; the object graph
     * must implement Serializable, or writeObject throws NotSerializableException. deserialize
     * reads such an array back.
     */
    public static byte[] getObjectByteArray(Object object)
        throws IOException {
        ByteArrayOutputStream byteArrayoutputstream = new ByteArrayOutputStream();
        ObjectOutputStream objectoutputstream = new ObjectOutputStream(byteArrayoutputstream);
        objectoutputstream.writeObject(object);
        byte abyte0[] = byteArrayoutputstream.toByteArray();
        return abyte0;
    }

    public static Object deserialize(byte abyte0[])
        throws IOException, ClassNotFoundException {
        ObjectInputStream obj = null;
        ByteArrayOutputStream obj1 = null;
        ByteArrayInputStream obj2 = null;
        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(abyte0);
        ObjectInputStream objectinputstream = new ObjectInputStream(bytearrayinputstream);
        return objectinputstream.readObject();
    }

     /**
     * The function Compress() removes every occurrence of a particular
     * character and joins the trimmed remaining parts.
     *<br><br>
     * for Example,<br>
     *
     *` Compress("1     234    5 67       8 9",' ') will return 123456789.
     *
     * @param sourceStr
     * @param var
     * @return String
     */

    public static String compress(String sourceStr, char var){
    	// Only var delimits, but each token is also trimmed, so whitespace beside the delimiter
    	// goes too: compress("a , b", ',') gives "ab". Whitespace inside a token, such as the tab
    	// in "a\tb", stays.
    	String compStr ="";
    	StringTokenizer st= new StringTokenizer(sourceStr, String.valueOf(var));
    	while(st.hasMoreElements())
    		compStr = compStr + st.nextToken().trim();

    	return compStr;
    }


    /**
     * The function Compress() removes every occurrence of the characters
     * in the given set and joins the trimmed remaining parts.
     *<br><br>
     * for Example,<br>
     *
     *` Compress("1     234    5 67       8 9"," ") will return 123456789.
     *
     * @param sourceStr
     * @param st
     * @return String
     */

public static String compress(String sourceStr, String st) {
    String compStr = "";
    StringTokenizer stk = new StringTokenizer(sourceStr, st);
    while(stk.hasMoreElements())
        compStr = compStr + stk.nextToken().trim();

    return compStr;
}

/**
 * Displays Error dialog
 */
public static void displayErrorMessage(String errorMessage) {
    // messageType 0 is JOptionPane.ERROR_MESSAGE. The message goes into the HTML wrapper
    // unescaped, so characters such as < in it are read as markup.
    JOptionPane.showMessageDialog(Session.getMainFrame(),
    start_html+errorMessage+end_html,
        "Error", 0);
}

/**
 * Displays Option dialog
 */
public static int displayOptionMessage(String message) {
    // Option type 0 is YES_NO_OPTION; the caller gets YES_OPTION (0), NO_OPTION (1), or
    // CLOSED_OPTION (-1) when the dialog is closed.
    return JOptionPane.showConfirmDialog(Session.getMainFrame(),
        start_html+message+end_html,
        "Warning", 0);
}

/**
 * Displays INFO dialog
 */

public static void displayInfoMessage(String message) {

	String msg= start_html+message+end_html;
	JOptionPane.showMessageDialog(Session.getMainFrame(),
			 start_html+message+end_html,
			"Info", JOptionPane.INFORMATION_MESSAGE);
}

/**
 * Displays InputBox dialog
 */
public static String displayInputBox(String message) {

		// Returns the typed text, or null when the user cancels or closes the dialog.
		return JOptionPane.showInputDialog(Session.getMainFrame(),
				start_html + message + end_html,
				"Input", JOptionPane.QUESTION_MESSAGE);
}

public static final String start_html = "<html><body><div align='center'><b><font color='#000066'>";
public static final String end_html = "</font></b></div></body></html>";

}
