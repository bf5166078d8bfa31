package za.co.quabero.validation.control;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import za.co.quabero.SBComponents.SBTextAreaControl;
import za.co.quabero.validation.Validation;

/**
 * <p>Description: VerifyTextAreaControl is a customizable keyboard filter that lets you make sure
 * that the user can only input valid characters into a text area control.</p>
 */
public class VerifyTextAreaControl
        extends SBTextAreaControl
        implements KeyListener {
    /**
     * Copy of the text taken on Shift+Insert. No code here reads it back.
     */
    private String saveText = null;
    private boolean isBackSpace = false;
    private String regExpression = null;
    private boolean numeric = false;
    private boolean doneInsert = false;
    private int minLength;
    private int maxLength;

    /**
     * Constructor for VerifyTextAreaControl
     */
    public VerifyTextAreaControl() {
        // The control listens to its own key events.
        addKeyListener(this);
    }

    /**
     * Set the Valid Characters to RegEx String, setting this string
     * will cause any invalid input to be rejected as the user types.
     * @param regExpression A Regular Expression String.
     */
    public void setValidCharacters(String regExpression) {
        this.regExpression = regExpression;
    }

    /**
     * Sets wheather the input must be numeric
     * @param numeric boolean true if the input must be numeric.
     */
    public void setNumeric(boolean numeric) {
        this.numeric = numeric;
    }

    /**
     * Checks if the input must be numeric
     * @return boolean true if the input must be numeric.
     */
    public boolean isNumeric() {
        return this.numeric;
    }

    /**
     * Sets the minimum input length
     * @param minLength The minimun length in characters.
     */
    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    /**
     * Gets the minimum input length
     * @return int the minimum input length the field may be.
     */
    public int getMinLength() {
        return minLength;
    }

    /**
     * Sets the maximum input length
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * Gets the maximum input length
     */
    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Check for valid input
     * @return integer result, if 0 input is valid
     */
    public int validInput() {
        int result = 0;
        // With an empty or null pattern, validation always returns 0.
        if (regExpression != null && regExpression.length() > 0)
            result = Validation.matchesRegularExpression(getText(),
                    regExpression);
        return result;
    }

    /**
     * A typed character must match the pattern on its own, otherwise it is consumed. Backspace is
     * exempt.
     */
    public void keyTyped(KeyEvent e) {
        if (isNumeric() && !Character.isISOControl(e.getKeyChar()) &&
            "0123456789+-.,".indexOf(e.getKeyChar()) < 0)
            e.consume();
        if (!isBackSpace) {
            if (regExpression != null && regExpression.length() > 0) {
                // Set up a test array with 1 space in
                char testCharArray[] = new char[1];
                // Get the key character that has been typed and place it in the space
                testCharArray[0] = e.getKeyChar();
                // Check it against the valid characters and pass the result
                if (Validation.matchesRegularExpression(new String(
                        testCharArray),
                        regExpression) != 0)
                    e.consume();
            }
        }
        // A limit of 0 disables this. A full control with no selection consumes every typed key.
        if (getMaxLength() != 0) {
            if (getText().length() == maxLength) {
                if (this.getSelectionEnd() == this.getSelectionStart()) {
                    // Field is full and nothing is selected to be replaced
                    e.consume();
                }
            }
        }
    }

    /**
     * On KeyPressed, check if key entered is in valid range.
     * Also check if the field is full and consume the key if it is,
     * unless there's a selection of characters that will be deleted.
     * If the field is full and has a selection that will not be deleted
     * we cannot consume because replaceSelection needs to find this event
     * to do its work.
     * @param event The key that was pressed.
     */
    public void keyPressed(KeyEvent event) {
        // Reset on each press, so it reflects only the most recent key.
        doneInsert = false;
        //If Key is Backspace then set IsBackSpace
        if (event.getKeyCode() == java.awt.event.KeyEvent.VK_BACK_SPACE)
            isBackSpace = true;
        else {

            //If Key is not Backspace then ResetIsBackspace
            if (event.getKeyCode() != java.awt.event.KeyEvent.VK_BACK_SPACE) {
                isBackSpace = false;
                if (!isNumeric()) {
                    // Action keys, except Insert, return unfiltered.
                    if (((event.isActionKey()) &&
                         event.getKeyCode() != java.awt.event.KeyEvent.VK_INSERT)) {
                        return;
                    }
                    switch (event.getKeyCode()) {
                    case java.awt.event.KeyEvent.VK_TAB: //TAB
                    case java.awt.event.KeyEvent.VK_BACK_SPACE: //Backspace
                    case java.awt.event.KeyEvent.VK_DELETE: //Delete
                        return;
                    case java.awt.event.KeyEvent.VK_INSERT:
                        // Counts as a paste only when the modifiers equal Shift exactly.
                        if (event.getModifiers() == java.awt.event.InputEvent.
                            SHIFT_MASK) {
                            doneInsert = true;
                            saveText = new String(getText()); //Save before Insert
                            return;
                        }
                        break;
                    }
                } else {
                    if (((event.isActionKey()) &&
                         event.getKeyCode() != java.awt.event.KeyEvent.VK_INSERT)) {
                        return; //Send All Control Keys
                    }
                    //Prevent Key from getting to JTextField aka Consume and return
                    switch (event.getKeyCode()) {
                    case java.awt.event.KeyEvent.VK_TAB: //TAB
                    case java.awt.event.KeyEvent.VK_BACK_SPACE: //Backspace
                    case java.awt.event.KeyEvent.VK_DELETE: //Delete
                        return;
                    case java.awt.event.KeyEvent.VK_INSERT:
                        if (event.getModifiers() == java.awt.event.InputEvent.
                            SHIFT_MASK) {
                            doneInsert = true;
                            saveText = new String(getText());
                            return;
                        }
                        return;
                    default:
                        // Always true here. Digits and + - . , are accepted with no check on their
                        // order.
                        if (isNumeric()) {
                            switch (event.getKeyChar()) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                            case '+':
                            case '-':
                            case '.':
                            case ',':
                                break;
                            default:
                                event.consume();
                                break;
                            }
                        }

                        // Reached only in numeric mode, for keys other than the ones handled
                        // above.
                        if (getMaxLength() != 0) {
                            if (getText().length() == maxLength) {
                                if (this.getSelectionEnd() ==
                                    this.getSelectionStart()) {
                                    event.consume();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * If the field is full and there is no current selection start
     * then consume the released key.
     * @param event The current key released.
     */
    public void keyReleased(KeyEvent event) {
        // After a Backspace press, the release is never consumed.
        if (!isBackSpace) {
            if (getMaxLength() != 0) {
                if (getText().length() == maxLength) {
                    if (this.getSelectionEnd() == this.getSelectionStart()) {
                        event.consume();
                    }
                }
            }
        }
    }
}
