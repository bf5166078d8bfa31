package za.co.quabero.validation.control;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.validation.Validation;

/**
 * <p>Description: VerifyFieldControl is a customizable keyboard filter that lets you make sure
 * that the user can only input valid characters into a field control.</p>
 */
public class VerifyFieldControl
        extends SBFieldControl
        implements KeyListener {
    /**
     * Copy of the text taken on Shift+Insert. No code in this class reads it back.
     */
    private String saveText = null;
    private boolean isBackSpace = false;
    private String regExpression = null;
    private boolean numeric = false;
    private boolean doneInsert = false;
    private int minLength;
    private int maxLength;

    /**
     * Constructor for VerifyFieldControl
     */
    public VerifyFieldControl() {
        // The control listens to its own keys. The three handlers share state through isBackSpace
        // and doneInsert, which keyPressed sets before keyTyped and keyReleased run.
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
        // With no pattern set, any text counts as valid. A result other than 0 comes from
        // Validation and means invalid.
        int result = 0;
        if (regExpression != null && regExpression.length() > 0)
            result = Validation.matchesRegularExpression(getText(),
                    regExpression);
        return result;
    }

    /**
     * A typed character is rejected when it alone fails the valid-character pattern, so the
     * pattern must accept single characters. The check is skipped while the last pressed key was
     * Backspace.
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
        // A maxLength of 0 means no limit. When the text is exactly maxLength long and there is no
        // selection to replace, every typed key is consumed, including control characters.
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
        // Cleared on every key press, so it is set only while Shift+Insert is the most recent key.
        doneInsert = false;
        //If Key is Backspace then set IsBackSpace
        if (event.getKeyCode() == java.awt.event.KeyEvent.VK_BACK_SPACE)
            isBackSpace = true;
        else {

            //If Key is not Backspace then ResetIsBackspace
            if (event.getKeyCode() != java.awt.event.KeyEvent.VK_BACK_SPACE) {
                // Action keys such as arrows and function keys return early, so only non-action
                // keys can be consumed below. Insert is the exception because it is checked for
                // Shift+Insert.
                isBackSpace = false;
                if (!isNumeric()) {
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
                        // The modifiers must equal Shift exactly. Ctrl+Shift+Insert does not count
                        // as a paste here.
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
                        // This branch only runs when numeric is true, so this check is always
                        // true. Only the digits and + - . , pass, and nothing checks their order,
                        // so "--1,," gets through.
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

                        // In this class the full-field check on key press is only reached in
                        // numeric mode.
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
        // After Backspace the full check is skipped, so a deletion's release is never consumed.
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
