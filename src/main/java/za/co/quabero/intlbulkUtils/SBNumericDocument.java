package za.co.quabero.intlbulkUtils;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
*         
 * This class is used to declare the text input Document for
 * numeric fields. Only decimal digits are allowed.
 * Usage :
 *      SBTextField textField = new SBTextField();
 *      SBNumericDocument numericDocument = new SBNumericDocument(0, 999999999);
 *      textField.setDocument(numericDocument);
 */


    public class SBNumericDocument extends PlainDocument
    {

    long minimum;   /** The minimum value for the field. */
    long maximum;   /** The maximum value for the field. */
    long currentValue = 0;  /** The current value that was last inspected. */


        
        /**
         * Defines the constructor of the <b>SBNumericDocument</b> class.
         * 
         * @param min The minimum value allowed for the field.
         * @param max The maximum value allowed for the field.
         */
        public SBNumericDocument(long min, long max)
        {
            minimum = min;
            maximum = max;
        }
        
        /**
         * Gets the value of the numeric field in the document.
         *
         * @return The current value.
         */
        public long getValue()
        {
            return currentValue;
        }
        
        /**
         * Method checks the string before inserting it into the specified field.
         * 
         * @param offset The offset into the document to insert the content >= 0. 
         *              All positions that track change at or after the given location 
         *              will move.
         * @param str String to insert 
         * @param attr The attributes to associate with the inserted content. This may be null 
         *              if there are no attributes.
         * @exception BadLocationException if the given insert position is not a valid position 
         *                  within the document
         */
        public void insertString(int offset, String str,AttributeSet attr)
        throws BadLocationException {
            // return if the entry is null
            if (str == null) {
                return;
            }
            // create a StringBuffer with the current value and modify it
            // with the given input string
            String newval;
            // Builds the text as it would read after the insert, so the range check sees the whole
            // value.
            int len = getLength();
            if (len == 0) {
                newval = str;
             } else {
                String currval = getText(0, len);
                StringBuffer currbuf = new StringBuffer(currval);
                currbuf.insert(offset, str);
                newval = currbuf.toString();
                }
            // make sure the new value doesn't cause a problem before inserting it
            // A value still below the minimum is kept while more digits can bring it into range.
            if (canReachRange(newval)) {
                super.insertString(offset, str, attr);
                return;
            }
            try {
                // Other text that is out of range or not a number throws, is swallowed, and the
                // insert is dropped silently.
                currentValue = checkInput(newval);
                super.insertString(offset, str, attr);
             } catch (Exception ex) {
             }

        }
        
        /**
         * Method checks the deleted value in the string before inserting it into the specified 
         *      field.
         * 
         * @param offset The offset into the document to insert the content >= 0.
         * @param len The length of the text to delete.
         * @exception BadLocationException if the given insert position is not a valid position within 
         *              the document.
         */

        public void remove(int offset, int len)
                throws BadLocationException {
            // create a StringBuffer with the current value and modify it
            // with the deleted input
            String newval;
            int deleteLen = getLength();
            String currval = getText(0, deleteLen);
            String leftval = currval.substring(0, offset);
            // Builds the text as it would read after the delete. The delete is refused if that
            // value is out of range.
            String rightval = currval.substring(len + offset, deleteLen);
            newval = leftval + rightval;
            // make sure the new value doesn't cause a problem before deleting it
            try {
                currentValue = checkInput(newval);
                super.remove(offset, len);
            } catch (Exception ex) {
            }
            }
            
        /**
         * Tells whether a value below the minimum can still reach the range when more digits
         * are typed after it.
         */
        private boolean canReachRange(String text) {
            long value;
            try {
                value = Long.parseLong(text);
            } catch (NumberFormatException ex) {
                return false;
            }
            if (value < 0 || value >= minimum) {
                return false;
            }
            long low = value;
            long high = value;
            while (high < minimum && low <= maximum / 10) {
                low = low * 10;
                high = (high > (Long.MAX_VALUE - 9) / 10) ? Long.MAX_VALUE : high * 10 + 9;
            }
            return low <= maximum && high >= minimum;
        }

        /**
         * Method checks the inserted string.
         * 
         * @param insval The value being checked
         * @return A long value containing the number, or zero if the string is empty.
         * @exception NumberFormatException if the value is not a number or lies outside the range.
         */
        public long checkInput(String insval)
        throws NumberFormatException
        {
            long value = 0;
            // Empty text counts as 0. If minimum is above 0, the last character can never be
            // deleted.
            if (insval.length() > 0) {
                value = Long.parseLong(insval);
            }
            // Both bounds are inclusive. For example, with a range of 0 to 999, typing a fourth
            // digit that makes 1000 is refused.
            if ((minimum <= value) && (value <= maximum))
                return value;   // ok
            else
                throw new NumberFormatException();
        }
    }
