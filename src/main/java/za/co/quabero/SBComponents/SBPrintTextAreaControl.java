package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * This class separates a string of text with a specified length into several
 * elements in a vector. When the vector is added to the drawing area the line of
 * text will appear over several lines.<P>
 *
 * Restrictions: <code>SBPrintTextAreaControl</code> should only be used instead
 * of <code>SBPrintLabel</code> when text is too long to fit on one line <br>
 * When a single word is longer than the specified line length, the word is cut
 * at the line length.
 *
 * Usage: Create an instance of this class, set the text required with the
 * <code>setText</code> method, set the font to any non-proportional font with the
 * <code>setFont</code> method, Set the width required for each line with the
 * <code>setWidth</code> method. Call the <code>setPrintLabels</code> method to
 * create the labels and add it to the drawing area.
 */

public class SBPrintTextAreaControl extends Component {

    /**
     * Default font if setFont is never called; the width below counts characters, not pixels.
     */
    private Font font = new Font("Arial", Font.PLAIN, 8);
    private String longString = new String("");
    private int width = 100;
    private int xPos, yPos, fieldLength, fieldWidth;

    /**
     * Labels build up across calls; setPrintLabels never clears this vector, so calling it twice
     * adds duplicates.
     */
    private Vector printLabels = new Vector(100);

    /**
     * The component is initialized to color <code>Color.white</code>.
     *
     */
    public SBPrintTextAreaControl() {
        setBackground(Color.white);
    }

    /**
     * This method slices the string 'longString' to a specified length, each
     * new line starting after a blank space. Blank spaces at the beginning of
     * a line are removed.
     *
     * @return The lines of text.
     */
    public String[] sliceString() {
        // Each line takes at least one character, so this size holds every line.
        String printStringsArr[] = new String [longString.length() + 1];
        int strLength = longString.length();
        int currPos = 0;
        int loopCount = 0;
        boolean extraSpace = false;

        // Each pass takes one line of up to width characters; width must be positive or the loop
        // never ends.
        while (strLength > width) {
            int tempCurrPos = currPos;
            currPos += width;
            String temp = longString.substring(tempCurrPos, currPos);
            strLength -= width;
            //this removes any leading spaces
            while (temp.startsWith(" ")) {
                tempCurrPos += 1;
                currPos += 1;
                strLength -= 1;
                temp = longString.substring(tempCurrPos, currPos);
            }
            StringBuffer sb;
            //Check for blanks immediately after the cut-off position
            if (longString.startsWith(" ", currPos)) {
                extraSpace = false;
            } else extraSpace = true;
//If the extraSpace variable is true, the character position before
//currPos is checked for a space to see if the position of the string break
//needs to be adjusted.
            int blanks = 0;
            // Otherwise the end moves back until the line ends in a space, and each character
            // given back is counted in blanks.
            while(extraSpace && !(temp.endsWith(" "))) {
                currPos -= 1;
                strLength += 1;
                temp = longString.substring(tempCurrPos, currPos);
                blanks += 1;
//If a string is longer than the specified length (i.e. a URL) currPos
//and tempCurrPos will be the same.
//When this happens currPos is moved forward the full line width from
//tempCurrPos and the line is cut there.
                if (currPos == tempCurrPos) {
                    // A word longer than width is cut at width characters and given a trailing
                    // space so the loop stops.
                    currPos = tempCurrPos + width;
                    strLength -= width;
                    blanks = 0;
                    String newTemp = longString.substring(tempCurrPos, tempCurrPos + width);
                    StringBuffer sbTemp = new StringBuffer(newTemp);
                    sbTemp.append(" ");
                    temp = sbTemp.toString();
                }
            }
            sb = new StringBuffer(temp);
            if (extraSpace) {
                // The line is padded with one space per character it gave back, so every line
                // reaches about width characters.
                for (int i=0 ; i < blanks ; i++) {
                    sb.append(" ");
                }
            }
            printStringsArr[loopCount] = sb.toString();
            loopCount += 1;
        }
        // The remaining text of up to width characters becomes the last line; leading spaces are
        // dropped again.
        if (loopCount == 0 || strLength > 0 && strLength <= width) {
            int tempCurrPos = currPos;
            currPos += strLength;
            String temp = longString.substring(tempCurrPos, currPos);
            //this removes any leading spaces
            while (temp.startsWith(" ")) {
                tempCurrPos += 1;
                strLength -= 1;
                temp = longString.substring(tempCurrPos, currPos);
            }
            printStringsArr[loopCount] = temp;
            loopCount += 1;
        }
        // One entry per line written; empty text gives one empty line.
        String[] printStringsArrFinal = new String[loopCount];
        for (int i = 0; i < loopCount; i++) {
                printStringsArrFinal[i] = printStringsArr[i];
        }
        return printStringsArrFinal;
    }

    /**
     * This method creates a SBPrintLabel for each line from sliceString() and
     * adds the creates label to a Vector. The vector of labels is then
     * returned.
     *
     * @return Your print labels are added to a Vector and returned.
     */
    public Vector setPrintLabels() {
        String printStringsArr[] = sliceString();
        int loopCount = printStringsArr.length;
        int posY = yPos;
        for (int i = 0; i < printStringsArr.length; i++) {
            SBPrintLabel label = new SBPrintLabel();
            label.setFont(font);
            label.setBounds(new Rectangle(xPos, posY, fieldLength, fieldWidth));
            // A null entry from sliceString makes this call throw.
            label.setText(printStringsArr[i].toString());
            printLabels.add(label);
            posY = posY + fieldWidth;
        }
        return printLabels;
    }

    /*
     * Returns the X position on the current horizontal axis of the last line
     */
    public double getLastX() {
        // Throws if setPrintLabels has not yet added any label.
        SBPrintLabel label = (SBPrintLabel)printLabels.lastElement();
        return (label.getBounds().getX());
    }
    /*
     * Returns the Y position on the current vertical axis of the last line
     */
    public double getLastY() {
        SBPrintLabel label = (SBPrintLabel)printLabels.lastElement();
        return (label.getBounds().getY());
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public void setText(String longString) {
        this.longString = longString;
    }

    /**
     * Sets the length of the lines into which the String is split.
     *
     * @param width
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Overloads Component.setBounds but only records the values for the labels; this component's
     * own bounds stay unchanged.
     */
    public void setBounds(int xPos, int yPos, int fieldLength, int fieldWidth) {
        this.xPos = xPos;
        this.yPos = yPos;
        this.fieldLength = fieldLength;
        this.fieldWidth = fieldWidth;
    }

}
