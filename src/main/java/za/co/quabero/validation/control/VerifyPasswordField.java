package za.co.quabero.validation.control;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JPasswordField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.Validatable;
import za.co.quabero.validation.Validation;

/**
 * <p>Description: This class extends the JPasswordField and implements KeyListener.</p>
 */
public class VerifyPasswordField
        extends JPasswordField
        implements KeyListener, Validatable, DocumentListener {
    private int minLength = 0;
    private int maxLength = 0;
    private boolean numeric = false;
    private boolean doneInsert = false;
    private String saveText = null;
    /**
     * Defaults to true, so validInput checks the pattern and minimum length unless this is turned
     * off.
     */
    private boolean required = true; //Default required field
    /**
     * An empty pattern disables the pattern check in validInput.
     */
    private String regExp = new String(""); //Regular Expression for the field

    /**
     * Default Contructor
     */
    public VerifyPasswordField() {
        // The font and colour are fixed at construction. Callers can override them afterwards.
        setFont(new Font("Helvetica", Font.BOLD, 12));
        setForeground(new Color(0, 0, 127));

        addKeyListener(this);
        // Document events give a second check on pastes that key filtering cannot see. They are
        // acted on only while doneInsert is set.
        this.getDocument().addDocumentListener(this);
    }

    /**
     * Sets the minimum input length
     * @param minLength int the minimum number of characters
     * the field may be.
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
     * @return int the maximum input length the field may be.
     */
    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Sets wheather the input must be numeric
     */
    public void setNumeric(boolean numeric) {
        this.numeric = numeric;
    }

    /**
     * Checks if the input must be numeric
     * @return boolean true if the input must be numeric
     */
    public boolean isNumeric() {
        return this.numeric;
    }

    /**
     * Checks for valid input matching the regular expression
     * @return integer result, if 0 input is valid
     */
    public int validInput() {
        // A field that is not required, or is disabled, always passes with 0.
        if (isRequired() && isEnabled()) {
            int result;
            //Make sure we value for regular expression
            if (regExp != null && regExp.length() > 0) {
                //Do regular Expression check
                result = Validation.matchesRegularExpression(getText(), regExp);
                if (result != 0)
                    return result; //Getout if false
            }
            //Now make sure the user's input is within range
            if (getMinLength() > 0) {
                // A length below the minimum returns 1, the same code that setText and checkChange
                // pass to getErrMsg. For example, minLength 6 with "abc" returns 1.
                if (this.getText().length() < this.getMinLength())
                    return 1;
            }
            return 0; //Valid input
        } else
            return 0; //Valid input
    }

    /**
     * If the field is full, block every typed key except
     * backspace, tab and delete.
     */
    public void keyTyped(KeyEvent e) {
        if (isNumeric() && !Character.isISOControl(e.getKeyChar()) &&
            "0123456789+-.,".indexOf(e.getKeyChar()) < 0)
            e.consume();
        // On a full field with no selection, only backspace, tab and DEL (U+007F) are let through,
        // so the user can still delete or move focus.
        if (getMaxLength() != 0) {
            if (getText().length() == maxLength) {
                if (this.getSelectionEnd() == this.getSelectionStart()) {
                    switch (e.getKeyChar()) {
                    case '\b':
                    case '\t':
                    case '\u007F':
                        break;
                    default: // Ignore all others
                        e.consume();
                        break;
                    }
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
     */
    public void keyPressed(KeyEvent event) {
        doneInsert = false;
        if (!isNumeric()) {
            if (((event.isActionKey()) &&
                 event.getKeyCode() != java.awt.event.KeyEvent.VK_INSERT)) {
                return; //Send All Control Keys
            }
            switch (event.getKeyCode()) {
            case java.awt.event.KeyEvent.VK_TAB: //TAB
            // A bare Ctrl press is let through so that Ctrl shortcuts are not blocked.
            case java.awt.event.KeyEvent.VK_CONTROL:
            case java.awt.event.KeyEvent.VK_BACK_SPACE: //Backspace
            case java.awt.event.KeyEvent.VK_DELETE: //Delete
                return;
            case java.awt.event.KeyEvent.VK_INSERT:
                if (event.getModifiers() == java.awt.event.InputEvent.SHIFT_MASK) {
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
            case java.awt.event.KeyEvent.VK_CONTROL:
            case java.awt.event.KeyEvent.VK_BACK_SPACE: //Backspace
            case java.awt.event.KeyEvent.VK_DELETE: //Delete
                return;
            case java.awt.event.KeyEvent.VK_INSERT:
                if (event.getModifiers() == java.awt.event.InputEvent.SHIFT_MASK) {
                    doneInsert = true;
                    saveText = new String(getText());
                    return;
                }
                return;
            default:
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
            }
        }
        // Unlike the other controls, this full-field check runs in both modes. It consumes the
        // press itself even for keys that only passed the numeric filter.
        if (getMaxLength() != 0) {
            if (getText().length() == maxLength) {
                if (this.getSelectionEnd() == this.getSelectionStart()) {
                    event.consume();
                }
            }
        }
    }

    /**
     * Clears the field if it holds more than the maximum length.
     * If the field is full and there is no current selection start
     * then consume the released key.
     * @param e The current key released.
     */
    public void keyReleased(KeyEvent e) {
        if (getMaxLength() != 0) {
            // Text longer than maxLength is wiped, not truncated. setText("") always passes the
            // length check. After Shift+Insert, checkChange restores the text from before the
            // paste instead, even if this release comes first.
            if (!doneInsert && this.getText().length() > maxLength)
                this.setText("");
            if (this.getText().length() == maxLength) {
                if (this.getSelectionEnd() == this.getSelectionStart()) {
                    e.consume();
                }
            }
        }
    }

    /**
     * Public override of setText
     */
    public void setText(String value) {
        // When maxLength is set, text that is too long is not applied at all: an error box is
        // shown and the old text stays. This also holds for programmatic calls.
        if (getMaxLength() > 0)
            if (value.length() > this.getMaxLength()) {
                MessageBox.error(this,
                                 Validation.getErrMsg(1));
            } else
                super.setText(value);
        else
            super.setText(value);
    }

    /**
     * Document change event
     * @param e javax.swing.event.DocumentEvent
     */
    public void changedUpdate(DocumentEvent e) {
        checkChange(e);
    }

    /**
     * Getter for required property
     * @return boolean true if the field is required
     */
    public boolean isRequired() {
        return this.required;
    }

    /**
     * Private method to do length checking of input
     * @param e javax.swing.event.DocumentEvent
     */
    private void checkChange(DocumentEvent e) {
        // Only text changes that follow Shift+Insert are checked. Typing is already limited by the
        // key handlers.
        if (doneInsert) {
            if (getMaxLength() > 0) {
                if (this.isNumeric()) {
                    int ret = Validation.isValidNumeric(this);
                    if (ret != 0) {
                        MessageBox.error(this, Validation.getErrMsg(ret));
                        // Rolling back calls setText, which edits the document again and re-enters
                        // checkChange while doneInsert is still true. saveText was captured before
                        // the paste, so it passes the length check.
                        this.setText(saveText);
                        this.requestFocus();
                    }
                }
                if (this.getText().length() > this.getMaxLength()) {
                    // When no Shift+Insert copy was ever taken, an overlong paste is left in
                    // place.
                    if (saveText != null) {
                        MessageBox.error(this,
                                         Validation.getErrMsg(1));
                        this.setText(saveText);
                        this.requestFocus();
                    }
                }
            }
        }

    }

    /**
     * Setter for required property
     * @param _required True sets required property.
     */
    public void setRequired(boolean _required) {
        required = _required;
    }

    /**
     * Getter for regExp property
     * @return String the Regular Expression property
     */
    public String getRegExp() {
        return regExp;
    }

    /**
     * Setter for regExp property
     * @param _regExp String regExp updates Regular Expression property
     */
    public void setRegExp(String _regExp) {
        regExp = _regExp;
    }

    /**
     * Document remove event
     * @param e javax.swing.event.DocumentEvent
     */
    public void removeUpdate(DocumentEvent e) {
    }

    /**
     * Document insert event
     * @param e javax.swing.event.DocumentEvent
     */
    public void insertUpdate(DocumentEvent e) {
        // Deferred: the document cannot be changed back inside its own notification.
        SwingUtilities.invokeLater(() -> checkChange(e));
    }
}
