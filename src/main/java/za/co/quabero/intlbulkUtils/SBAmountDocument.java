package za.co.quabero.intlbulkUtils;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * This document is optimized to use a numeric field which will have a 
 *        decimal precision.
 */
public class SBAmountDocument extends PlainDocument
{
    
   int decimal;      /** The number of decimals for the field. */
   double currentValue = 0;      /** The current value that was last inspected. */


    
    /**
     * Defines constructor.
     * 
     * @param dec The digits after decimal point.
     */
    public SBAmountDocument(int dec)
    {
        decimal = dec;
    }
    
    /**
     * Gets the value of the numeric field in the document.
     * 
     * @return The current value.
     */
    public double getValue()
    {
        return currentValue;
    }
    
    /**
     * Method checks the string before inserting it into the specified field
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
    public void insertString(int offset, String str, AttributeSet attr)
    throws BadLocationException {
        // return if the entry is null
      if (str == null) {
         return;
      }
      // create a StringBuffer with the current value and modify it
      // with the given input string
      String newval;
      // Builds the text as it would read after the insert, so it can be checked before the
      // document changes.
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
      try {
         // If the text does not parse, the exception is swallowed and the insert is dropped,
         // leaving the document unchanged.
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
        // Builds the text as it would read after the delete. A delete that leaves text which does
        // not parse is refused.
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
     * Method checks the inserted string.
     * 
     * @param insval The value being checked
     * @return A double value containing the number, or zero if the string is blank.
     */
    public double checkInput(String insval)
    throws NumberFormatException
    {
        double value = 0;
        // Blank text counts as 0, so the field can always be cleared. Only plain digits with at
        // most the configured number of decimals are accepted.
        if (insval.trim().length() > 0) {
            if (!insval.trim().matches("[+-]?\\d*(\\.\\d{0," + decimal + "})?")) {
                throw new NumberFormatException(insval);
            }
            value = Double.parseDouble(insval);
        }
        return value;
    }
}
