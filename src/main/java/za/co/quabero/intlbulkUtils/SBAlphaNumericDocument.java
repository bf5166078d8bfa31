package za.co.quabero.intlbulkUtils;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.PlainDocument;

/**
 * 
 * This class is used to declare the text input Document for
 * alphanumeric fields. Only alphanumeric characters are allowed.
 * Usage :
 *      SBTextField textField = new SBTextField();
 *      SBAlphaNumericDocument alphaNumericDocument = new SBAlphaNumericDocument(0, 20);
 *      textField.setDocument(alphaNumericDocument);
 */
 
public class SBAlphaNumericDocument extends PlainDocument {


    private int theMax;
    private int theMin;
    private boolean allowSpecial;

    public SBAlphaNumericDocument(int min, int max)
    {
        theMin = min;
        theMax = max;
        allowSpecial =false;
    }
    
    public SBAlphaNumericDocument(int min, int max, boolean allowSpecialCharacters)
    {
        theMin = min;
        theMax = max;
        allowSpecial = allowSpecialCharacters;
    }

    /**
     * When special characters are not allowed, every character of the inserted text is
     * checked. The length limits apply to the whole text after insertion. Stored text is
     * upper-cased.
     */
    public void insertString(int offset, String str, AttributeSet attr) {
        try {
            String aStr = getText(0, getLength()) + str;
            if (!allowSpecial)
                for (int i = 0; i < str.length(); i++)
                    if (!Character.isLetterOrDigit(str.charAt(i)))
                        return;
            int aLen = aStr.length();
            // Setting str to null makes the insert below throw. The catch then skips the beep
            // because str is null, so text that is too long is refused silently.
            if (aLen > theMax || aLen < theMin)
                // Should be an OK way to detect error condition
                str = null;
            super.insertString(offset, str.toUpperCase(), attr);
        } catch (Throwable e) {
            // Only a refused non-empty insert gives a beep.
            if (str != null && str.length() != 0)
                Toolkit.getDefaultToolkit().beep();
        }
    }
}
