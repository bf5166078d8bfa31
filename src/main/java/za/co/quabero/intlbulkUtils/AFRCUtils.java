/*
 * Collects helpers for the payment screens: text and amount formatting, date parsing, Swing
 * dialogs parented to the session's main frame, bulk enabling of input controls, and request
 * parameters that carry the current user. No state is shared beyond the two static constants read
 * by getDelimeter. removeZeroes, parseAmt, emptyTokens, the padding methods, formatCurrencyAmount
 * and returnDate are instance methods, so callers need an AFRCUtils object even though the class
 * has no instance fields.
 */
package za.co.quabero.intlbulkUtils;

import java.awt.Component;
import java.awt.Container;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBUtils;

public class AFRCUtils {

    // Encoding used when converting the delimiter
    private static String encoding = "cp500";
    private static String DELIMITER = "_";

    /**
     * Strips leading zeros but keeps the character before a decimal point, so "00120" gives "120"
     * and "000.50" gives "0.50". All-zero text falls out of the loop and becomes "0" through
     * Integer.valueOf, while empty text makes valueOf throw and is returned as is.
     */
    public static String trimZeros(String str) {

        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < str.length(); i++)
            if (str.charAt(i) == '.') {
                return str.substring(i > 0 ? i - 1 : i);
            } else if (str.charAt(i) != '0') {
                return str.substring(i);
            }

        try {
            return Integer.valueOf(str).toString();
        } catch (Exception ssss) {

            return str;
        }
    }

    public String removeZeroes(String number, int places) {
        // Shifts the decimal point without rounding, so "12345" with 2 places gives "123.45"; text
        // that BigDecimal cannot parse throws NumberFormatException.
        return new BigDecimal(number).movePointLeft(places).toString();
    }

    /**
     * Removes the decimal point, keeping at most three decimals.
     */
    public String parseAmt(String amount) {
        int pos = amount.indexOf(".");
        // pos > 0 skips a leading dot, so ".5" comes back unchanged. Otherwise "12.5" gives "125"
        // and "12.34567" gives "12345", with extra decimals cut off rather than rounded.
        if (pos > 0) {
            if ((amount.length() - (pos + 1)) <= 3)
                amount = amount.substring(0, pos) + amount.substring(pos + 1, amount.length());

            else
                amount = amount.substring(0, pos) + amount.substring(pos + 1, pos + 4);
        }
        return amount;
    }

    /**
     * Inserts a string between null tokens
     *
     * @param line
     */
    public String emptyTokens(String line, String token) {
        StringBuffer sb = new StringBuffer();
        // StringTokenizer returns each delimiter as its own token, so a space is placed between
        // two delimiters that follow each other. For example "a||b" with "|" gives "a| |b".
        StringTokenizer st = new StringTokenizer(line, token, true);
        boolean prevDelim = false;
        while (st.hasMoreTokens()) {
            String tok = st.nextToken();
            // With returnDelims set, delimiters arrive as single-character tokens, and a
            // one-character data token can never be in the delimiter set, so this test tells the
            // two apart.
            boolean isDelim = tok.length() == 1 && token.indexOf(tok) >= 0;
            if (isDelim && prevDelim)
                sb.append(" "); // adding a space between delimiters
            sb.append(tok);
            prevDelim = isDelim;
            // "|| and |":|| becomes
            // "| |"(this doesn't work without a space between
        }

        return sb.toString();
    }

    public static void enableDisableInputFields(Container container, boolean enable) {
        Component comp = null;

        int compCount = container.getComponentCount();
        for (int i = 0; i < compCount; i++) {
            comp = container.getComponent(i);
            // The specific control checks must stay before the Container test, because every Swing
            // component is also a Container and would otherwise be recursed into instead of
            // toggled.
            if (comp instanceof JTextField)
                comp.setEnabled(enable);
            else if (comp instanceof JComboBox)
                comp.setEnabled(enable);
            else if (comp instanceof JCheckBox)
                // JRadioButton derives from JCheckBox
                comp.setEnabled(enable);
            else if (comp instanceof JButton)
                comp.setEnabled(enable);
            else if (comp instanceof Container)
                enableDisableInputFields((Container) comp, enable);
        }

    }

    public static void displayErrorMessage(String errorMessage) {
        JOptionPane.showMessageDialog(Session.getMainFrame(), errorMessage, "Error", JOptionPane.ERROR_MESSAGE);
    }

    public static int displayOptionMessage(String errorMessage) {
        return JOptionPane.showConfirmDialog(Session.getMainFrame(), errorMessage, "Warning",
                JOptionPane.YES_NO_OPTION);

    }

    public static void displayInfoMessage(String infoMessage) {
        JOptionPane.showMessageDialog(Session.getMainFrame(), infoMessage, "Info",
                JOptionPane.INFORMATION_MESSAGE);
    }

    public static String displayInputBox(String infoMessage) {

        // Returns null when the user cancels.
        return JOptionPane.showInputDialog(Session.getMainFrame(), infoMessage, "Input",
                JOptionPane.QUESTION_MESSAGE);
    }

    public static SBParams getParams(String messageId) {

        SBParams params = new SBParams();
        params.setMessageId(messageId);
        params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        return params;

    }

    /**
     * Right padded Strings
     *
     * @param str
     * @param len The maximum length of the string. Used to pad or truncate the string.
     */
    public String RPAD(String str, int len, char ch) {

        String retStr = "";

        int strLen = str.length();
        // len must not be negative, or substring throws. For example, "ab" with 4 and '*' gives
        // "ab**", and "abcdef" with 4 gives "abcd".
        if (strLen >= len)
            str = str.substring(0, len); // truncate string
        else {
            int len_pad = len - strLen; // number of padding chars
            for (int i = 0; i < len_pad; i++)
                str += String.valueOf(ch);
        }

        return str;
    }

    /**
     * Left padded Strings
     *
     * @param str
     * @param len
     * @return
     */
    public String LPAD(String str, int len, char ch) {

        String retStr = "";

        int strLen = str.length();
        // Too-long input keeps its leftmost characters, as in RPAD, while "7" with 3 and '0' gives
        // "007".
        if (strLen >= len)
            str = str.substring(0, len);
        else {
            int len_pad = len - strLen; // number of padding chars
            for (int i = 0; i < len_pad; i++)
                str = String.valueOf(ch) + str; // pad to the left

        }
        return str;
    }

    public String formatCurrencyAmount(String strAmount, int decPlaces) {
        String wholeAmount = "###########";
        double dblAmount = Double.parseDouble(strAmount);
        String dec_Amount = "";

        if (decPlaces > 0) {
            dec_Amount = "0.";
            for (int i = 0; i < decPlaces; i++) {
                dec_Amount += "0";
            }
            // The input is taken as minor units, so "12345" with 2 places becomes 123.45 and the
            // pattern "###########0.00" prints "123.45", while "5" prints "0.05". Zero or negative
            // places skip the division.
            dblAmount = dblAmount / Math.pow(Double.parseDouble("10"), Double.parseDouble(new Integer(decPlaces).toString()));
            wholeAmount = wholeAmount + dec_Amount;
        } else {
            wholeAmount += "##0";
        }

        // Locale.US fixes '.' as the decimal separator whatever the default locale is, and the
        // pattern has no commas, so no thousands separators appear.
        DecimalFormat dc = new DecimalFormat(wholeAmount, new DecimalFormatSymbols(Locale.US));

        return dc.format(dblAmount);

    }

    public Date returnDate(String yyyymmdd) {
        int year = Integer.parseInt(yyyymmdd.substring(0, 4));
        int month = Integer.parseInt(yyyymmdd.substring(4, 6));
        month -= 1; // Calendar class requires a month in the range [0 - 11]
        int date = Integer.parseInt(yyyymmdd.substring(6, 8));
        // 23:59:59 marks the end of that day in the default time zone. The calendar is lenient, so
        // month 13 rolls into the next year, and text shorter than eight characters throws.
        return new GregorianCalendar(year, month, date, 23, 59, 59).getTime();
    }

    public static String getDateYYYYMMDD() {

        return new SimpleDateFormat("yyyyMMdd").format(new Date());

    }

    public static String getDelimeter() {

        // getBytes uses the platform default charset, and those bytes are then read back as cp500,
        // so the result is whatever they mean in that code page, not necessarily "_". If cp500 is
        // not supported, the stack trace is printed and null is returned.
        byte[] byDELIMITER = DELIMITER.getBytes();
        String tempDelimiter = null;

        try {
            tempDelimiter = new String(byDELIMITER, encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return tempDelimiter;


    }


}
