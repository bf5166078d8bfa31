/*
 * Text field that rejects any typed or pasted insertion that would leave the whole text
 * unparseable as a number. With decimals allowed, the text is parsed as a Double; otherwise it is
 * parsed as an int.
 */
package za.co.quabero.common.util;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NumericTextField extends JTextField {

    protected boolean allowDecimal;

    public NumericTextField(int len, boolean allowDecimals) {
        super(len);

        setDocument(new NumericDocument());
        allowDecimal = allowDecimals;

    }

    class NumericDocument extends PlainDocument {

        public void insertString(int offset, String str, AttributeSet attr)
                throws BadLocationException {

            if (isInsertAllowed(offset, str)) {
                super.insertString(offset, str, attr);
            }
        }

        protected boolean isInsertAllowed(int offset, String strToAdd)
                throws BadLocationException {
            boolean allowed = true;

            // The text is checked as it would be after the insertion. For example, inserting "a"
            // at offset 1 of "12" gives "1a2", which is rejected. A lone "-" also fails to parse,
            // as does an int above 2147483647.
            String original = getText(0, getLength());
            String head = original.substring(0, offset);
            String tail = original.substring(offset);
            String result = head + strToAdd + tail;

            try {
                if (allowDecimal)
                    Double.valueOf(result);
                else
                    Integer.parseInt(result);
            } catch (NumberFormatException nex) {
                allowed = false;
            }
            return allowed;
        }

    }


}
