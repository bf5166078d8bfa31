/*
 * Static checks for field text: allowed characters, numeric and length rules, membership in a
 * fixed list, and dates in two eight-digit layouts. Every check method except isNumber clears or
 * sets the shared static errorMsg. Callers must therefore read getErrorMsg() straight after the
 * check, before any other check overwrites it. Because the message is static, it is shared across
 * all callers and threads.
 */
package za.co.quabero.common.util;

import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class deals with checking different format for user input. For example:
 * length check for integer, string, date, etc.
 */
public class AsciiValidationRule {
    /**
     * Type codes for check(): only NUMBER gets its own branch, and all other codes share the
     * length-only default branch.
     */
    public static final int NUMBER = 0;
    public static final int ALPHA = 1;
    public static final int ALPHANUMERIC = 2;
    /**
     * Format codes for isValidDate; ERROR is assigned when the text is not numeric, so the date is
     * rejected.
     */
    public static final int CCYYMMDD = 3;
    public static final int DDMMCCYY = 4;
    public static final int ERROR = -1;
    /**
     * The last failure message, or empty after a passing check; one copy serves every caller.
     */
    public static String errorMsg = "";
    /**
     * The trailing * lets the empty string match, so checkFieldValue("") passes.
     */
    private static String NO_SPECIAL_CHARS = "[a-zA-Z0-9 ]*";
    private static String NO_SPECIAL_CHARS_AND_WHITESPACES = "[a-zA-Z0-9]*";
    /**
     * All members are static, so the class is never instantiated.
     */
    private AsciiValidationRule() {
    }
    public static boolean checkFieldValue(String fieldValue)
    {
        // The one-argument form allows spaces.
        return checkFieldValue(fieldValue,true);
    }
    public static boolean checkFieldValue(String fieldValue,boolean blnAllowWhiteSpaces)
    {
        
        int len = fieldValue.length();
        StringBuffer sb = new StringBuffer(fieldValue);
        boolean isValid= true;
        boolean special = true;
        Pattern p = null;
    
        if(blnAllowWhiteSpaces)
            p = Pattern.compile(NO_SPECIAL_CHARS);
        else
            p = Pattern.compile(NO_SPECIAL_CHARS_AND_WHITESPACES);
            
        Matcher m = p.matcher(fieldValue);
        // matches() tests the whole string: "AB 12" passes only when spaces are allowed, and "A-1"
        // fails either way.
        special = m.matches();
        errorMsg = "";
        StringBuffer ret = new StringBuffer();
        
        if(!special){
             isValid = false; 
            if(blnAllowWhiteSpaces)
                        ret.append("No Special Characters Allowed");
            else 
                        ret.append("Spaces and Special characters not allowed");
            errorMsg = ((isValid)? "" : ret.toString());
        }
            
        return isValid;
        
    }
    public static boolean check(String fieldValue, int type, int bytes, int decLength
            , boolean isFixedLength, boolean isVariableLength) {
        // Cleared first so a passing check never leaves an older message behind.
        errorMsg = "";
        StringBuffer errorBuf = new StringBuffer();
        
        boolean retVal = true;
        int fieldLength = -1;
        switch (type) {
        case NUMBER:
            // digits check ignores "." and "," separators
            String digits = COMMONUTIL.replaceAll(fieldValue, ".", "");
            // Example: "1,234.50" becomes "123450" and passes. A leading minus also passes, since
            // isNumber uses Long.parseLong. Empty text and more than 19 digits fail.
            digits = COMMONUTIL.replaceAll(digits, ",", "");
            retVal = isNumber(digits);
            if (!retVal) {
                errorBuf.append(" - Expecting digits");
            }
            // For numbers, the exact-length rule applies only when decimals are expected, and only
            // to a value that passed the digits check.
            if (retVal && (bytes > 0) && (isFixedLength) && (decLength > 0)) {
                // Length is measured on the original text, so "." and "," count toward bytes.
                fieldLength = fieldValue.length();
                if (fieldLength == bytes) {
                    retVal = true;
                } else {
                    retVal = false;
                    errorBuf.append("Size must be " + String.valueOf(bytes));
                }
            }
            // Only a value with exactly one "." is checked for scale. Example: bytes=5 and
            // decLength=2 accept "12345.67", but reject "12345.678" because its scale exceeds
            // decLength.
            if (retVal && decLength > 0) {
                // decimal number - a "."
                StringTokenizer st = new StringTokenizer(fieldValue, ".");
                // Only exactly two tokens are checked. A value with no "." or with several keeps
                // its earlier result, and ".5" yields one token because StringTokenizer skips
                // empty ones.
                if (st.countTokens() == 2) {
                    String whole = st.nextToken();
                    String scale = st.nextToken();
                    boolean gotBoth = true;
                    if (scale.length() > decLength) {
                        // A too-long scale fails only through gotBoth, which becomes the result
                        // when the whole part fits.
                        gotBoth = false;
                        errorBuf.append(" - scale is either not a number/ exceeds "+ String.valueOf(decLength) + " digits");
                    }
                    if ((whole.length() > bytes)) {
                        retVal = false;
                        errorBuf.append(" Length should be "
                                + String.valueOf(bytes) + "." + String.valueOf(decLength));
                    } else {
                        retVal = gotBoth;

                    }

                }
            }
            break;

        // Every non-NUMBER type is checked for length only; with bytes of 0 or less it always
        // passes.
        default:
            if ((bytes > 0) && (isFixedLength)) {
                fieldLength = fieldValue.length();
                if (fieldLength == bytes) {
                    retVal = true;
                } else {
                    retVal = false;
                    errorBuf.append("Size must be " + String.valueOf(bytes));
                }
            }

            // Variable length demands 1..bytes characters, so empty text fails. In the plain
            // non-fixed case below, 0..bytes is accepted.
            if ((bytes > 0) && (!isFixedLength) && isVariableLength) {
                fieldLength = fieldValue.length();

                if ((fieldLength > 0) && fieldLength <= bytes) {
                    retVal = true;
                } else {
                    retVal = false;
                    errorBuf.append("Size must be <= " + String.valueOf(bytes));
                }

            } else if ((bytes > 0) && (!isFixedLength)) {
                fieldLength = fieldValue.length();
                if (fieldLength <= bytes) {
                    retVal = true;
                } else {
                    retVal = false;
                    errorBuf.append("Size must be <= " + String.valueOf(bytes));
                }
            }

        }
        // The message is built from appended fragments, so several failures run together in one
        // string.
        errorMsg = ((retVal) ? "" : errorBuf.toString());

        return retVal;
    }

    public static boolean checkValues(String[] arrays, String value) {
        System.out.println("AsciiVAlidationRule : " + value);
        // Vector.contains uses equals, so matching is exact and case-sensitive. Example: {"Y","N"}
        // with "X" fails with "Expecting [Y, N]".
        Vector vector = new Vector(arrays.length);
        for (int i = 0; i < arrays.length; i++) {
            vector.add(arrays[i]);
        }
        errorMsg = ((vector.contains(value)) ? "" : "Expecting "
                + vector.toString());
        return vector.contains(value);
    }

    public static boolean isValidDate(String dateStr, int formatType) {
        System.out.println("AsciiVAlidationRule : " + dateStr);
        int dayInMonth[] = new int[13];

        int day = -1;
        int month = -1;
        int year = -1;
        int index[] = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
        int dayInMonthRef[] = {0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30,
                31};
        // A fresh copy per call keeps the February change from carrying over to the next date.
        System.arraycopy(dayInMonthRef, 0, dayInMonth, 0, 13);
        boolean retVal = false;

        // A non-numeric string goes to the default branch and is rejected. A sign is accepted here
        // but then fails the length or month rules.
        if (!isNumber(dateStr))
            formatType = ERROR;
        switch (formatType) {
        case CCYYMMDD:
            // Any length other than 8 leaves retVal false.
            if (dateStr.length() == 8) {
                year = Integer.parseInt(dateStr.substring(0, 4));
                month = Integer.parseInt(dateStr.substring(4, 6));
                day = Integer.parseInt(dateStr.substring(6, 8));
                // February gets 29 days when COMMONUTIL.isLeapYear accepts the year, otherwise 28.
                if (COMMONUTIL.isLeapYear(year))
                    dayInMonth[2] = 29;
                else
                    dayInMonth[2] = 28;

                // The month range is tested before indexing, so "20021301" short-circuits rather
                // than reading dayInMonth[13].
                if ((month >= 1) && (month <= 12) && (day >= 1)
                        && (day <= dayInMonth[month]))
                    retVal = true;
                else
                    retVal = false;
            }
            break;
        case DDMMCCYY:
            if (dateStr.length() == 8) {
                day = Integer.parseInt(dateStr.substring(0, 2));
                month = Integer.parseInt(dateStr.substring(2, 4));
                year = Integer.parseInt(dateStr.substring(4, 8));
                if (COMMONUTIL.isLeapYear(year))
                    dayInMonth[2] = 29;
                else
                    dayInMonth[2] = 28;

                if ((month >= 1) && (month <= 12) && (day >= 1)
                        && (day <= dayInMonth[month]))
                    retVal = true;
                else
                    retVal = false;
            }
            break;

        default:
            retVal = false;
        }

        errorMsg = ((retVal) ? "" : "Invalid Date");

        return retVal;
    }

    public static boolean isNumber(String value) {
        boolean retVal = true;
        try {
            // Long.parseLong accepts an optional sign. It rejects empty text, null, decimals,
            // spaces and values beyond the long range, and each rejection prints a stack trace.
            Long.parseLong(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            retVal = false;
        }
        return retVal;
    }

    public static String getErrorMsg() {
        return errorMsg;
    }

}
