/*
 * Upper-cases accepted insertions and drops any whose addition would make the text longer than the
 * maximum.
 */
package za.co.melnovan.main.selfserv.acctlim;

import javax.swing.text.AttributeSet;
import javax.swing.text.PlainDocument;

class AlphaNumericDocument extends PlainDocument {
    private long theMax;
    private long theMin;
    /**
     * True skips the first-character check, admitting symbols.
     */
    private boolean allowSpecial;


    public AlphaNumericDocument(long min, long max) {
        super();
        theMin = min;
        theMax = max;
        allowSpecial = false;
    }

    public AlphaNumericDocument(long min, long max, boolean special) {
        super();
        theMin = min;
        theMax = max;
        allowSpecial = special;
    }

    public void insertString(int offs, String newStr, AttributeSet a) {
        try {
            String curText = getText(0, getLength()) + newStr.toUpperCase();

            // Only the first inserted character is tested; an empty insertion throws here and is
            // ignored by the catch.
            if ((Character.isLetterOrDigit(newStr.charAt(0))
                    || Character.isSpaceChar(newStr.charAt(0)) || allowSpecial)) {
                // With max 10 and 9 characters present, a two-character paste gives 11 and is
                // dropped whole.
                int curLength = curText.length();

                // The minimum is not applied while inserting, since text must grow from empty
                // one keystroke at a time.
                if (curLength <= theMax)
                    super.insertString(offs, newStr.toUpperCase(), a);
            }
        } catch (Throwable e) {
        }
    }
}
