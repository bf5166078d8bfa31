/*
 * Swing text field that filters keystrokes as they are typed and checks its finished text on
 * request. keyPressed records whether the key was Backspace and, on Shift+Insert, marks the change
 * and snapshots the current text. keyTyped then consumes characters that fall outside the numeric
 * set, fail the pattern, or arrive when the field is full. Document insert and change events run
 * checkChange, which rolls text inserted after Shift+Insert back to the snapshot when it breaks
 * the numeric or length rules. validInput checks the whole text and returns 0 or a nonzero error
 * code.
 */
package za.co.quabero.validation.control;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.Validatable;
import za.co.quabero.validation.Validation;

public class VerifyTextField extends SBTextField implements KeyListener, Validatable, DocumentListener {

    /**
     * Set by keyPressed for each key; while true, keyTyped and keyReleased skip their pattern and
     * length checks, so Backspace can still delete from a full field.
     */
    public boolean isBackSpace = false;
    /**
     * 0, the default, means no minimum; validInput returns 1 when the text is shorter.
     */
    private int minLength = 0;
    /**
     * 0 means no limit; with a limit the key handlers block typing once the text is exactly this
     * long, and setText refuses longer text.
     */
    private int maxLength = 0;
    private boolean numeric = false;
    /**
     * True only from a Shift+Insert key press until the next key press; checkChange acts only
     * while it is set.
     */
    private boolean doneInsert = false;
    /**
     * Text captured at Shift+Insert and restored by checkChange when the inserted result is
     * rejected; null until the first Shift+Insert.
     */
    private String saveText = null;
    /**
     * Defaults to true; when false, validInput accepts any text.
     */
    private boolean required = true;
    /**
     * Null or empty turns off pattern checks, since keyTyped and validInput test for both before
     * matching.
     */
    private String regExp = new String("");
    private boolean negativeAllowed = true;

    /**
     * The field listens to its own key events and document, so the handlers below see every
     * keystroke and text change.
     */
    public VerifyTextField() {
        super();
        addKeyListener(this);
        getDocument().addDocumentListener(this);
    }

    public void setMinLength(int length) {
        this.minLength = length;
    }

    public int getMinLength() {
        return this.minLength;
    }

    public void setMaxLength(int length) {
        this.maxLength = length;
    }

    public int getMaxLength() {
        return this.maxLength;
    }

    public void setNumeric(boolean numeric) {
        this.numeric = numeric;
    }

    public boolean isNumeric() {
        return numeric;
    }

    /**
     * Returns 0 when the field is disabled or not required. Otherwise it returns the pattern's
     * code if that is nonzero, then 1 when the text is shorter than minLength, else 0. The pattern
     * runs first, so text that is both short and mismatched reports the pattern code. Example:
     * minLength 3, no pattern, text "ab" gives 1.
     */
    public int validInput() {
        //... check that text is valid
        if (isRequired() && isEnabled()) {
            if (regExp != null && regExp.length() > 0) {
                int err = Validation.matchesRegularExpression(getText(), regExp);
                if (err != 0) {
                    return err;
                }
            }

            if (getMinLength() > 0 && getText().length() < getMinLength()) {
                return 1;
            }

            return 0;
        } else {
            return 0;
        }
    }

    public void keyTyped(KeyEvent e) {
        // In numeric mode only digits, + - . , and control characters such as Backspace get
        // through; letters are consumed here.
        if (isNumeric() && !Character.isISOControl(e.getKeyChar()) && "0123456789+-.,".indexOf(e.getKeyChar()) < 0)
            e.consume();
        if (!isBackSpace) {
            if (regExp != null && regExp.length() > 0) {
                // Only the typed character on its own is passed to the pattern check, not the text
                // it would produce.
                char[] vars = {e.getKeyChar()};
                String charStr = new String(vars);
                if (Validation.matchesRegularExpression(charStr, regExp) != 0) {
                    e.consume();
                }
            }

            // Blocks typing only when the text is exactly maxLength long and nothing is selected;
            // with a selection, the typed character replaces it, so the length cannot grow.
            if (getMaxLength() != 0 && getText().length() == maxLength) {
                if (this.getSelectionEnd() == this.getSelectionStart()) {
                    e.consume();
                    return;
                }
            }
        }
    }

    public void keyPressed(KeyEvent e) {
        // Clearing this at every press ends the watch started by an earlier Shift+Insert.
        doneInsert = false;
        if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
            isBackSpace = true;
        } else if (e.getKeyCode() != KeyEvent.VK_BACK_SPACE) {
            isBackSpace = false;
            if (!isNumeric()) {
                // Action keys such as arrows, Home or function keys pass untouched; Insert is let
                // through so Shift+Insert reaches the snapshot code.
                if (e.isActionKey() && e.getKeyCode() != KeyEvent.VK_INSERT) {
                    return;
                }
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_BACK_SPACE:
                    case KeyEvent.VK_TAB:
                    case KeyEvent.VK_DELETE:
                        return;
                    case KeyEvent.VK_INSERT:
                        // Modifiers must equal SHIFT_MASK exactly, so Ctrl+Shift+Insert is not
                        // treated this way; the snapshot is taken before the inserted text reaches
                        // the document.
                        if (e.getModifiers() == KeyEvent.SHIFT_MASK) {
                            doneInsert = true;
                            saveText = new String(this.getText());
                        }
                        break;
                }
            } else {

                // allow control and functions key to run its course
                if (e.isActionKey() && e.getKeyCode() != KeyEvent.VK_INSERT) {
                    return;
                }
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_BACK_SPACE:
                    case KeyEvent.VK_TAB:
                    case KeyEvent.VK_DELETE:
                        return;
                    case KeyEvent.VK_INSERT:
                        if (e.getModifiers() == KeyEvent.SHIFT_MASK) {
                            doneInsert = true;
                            saveText = new String(this.getText());
                        }
                        // Unlike the non-numeric branch, this returns, so Shift+Insert skips the
                        // numeric and length checks below.
                        return;
                    default:
                        break;
                }
                if (isNumeric()) {
                    switch (e.getKeyChar()) {
                        case '-':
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
                        case ',':
                        case '.':
                        case '+':
                            break;
                        default:
                            e.consume();
                            break;
                    }
                    // The parse sees the text before this key's character is added, so it judges
                    // what was typed so far. Example: "12." becomes "12.0" and parses, and ""
                    // becomes "0", while "1+2" becomes "1+20", fails, and clears the field.
                    try {
                        String s = this.getText();
                        // The value is discarded; the parse only tests that the current text is a
                        // number or the start of one, such as "-" or "1.", so text such as "1,000"
                        // is cleared, as is a minus where no negative is allowed.
                        double d = (new Double(s + "0")).doubleValue();
                        if (!negativeAllowed && s.startsWith("-")) this.setText("");
                    } catch (NumberFormatException nfe) {
                        this.setText("");
                    }

                }

                // The same full-field check as keyTyped, applied on key press in numeric mode.
                if (getMaxLength() != 0 && getText().length() == maxLength) {
                    if (this.getSelectionEnd() == this.getSelectionStart()) {
                        e.consume();
                    }
                }
            }
        }
    }

    /**
     * Repeats the full-field check on release, skipped after Backspace.
     */
    public void keyReleased(KeyEvent e) {
        if (!isBackSpace) {
            if (getMaxLength() != 0 && getText().length() == maxLength) {
                if (this.getSelectionEnd() == this.getSelectionStart()) {
                    e.consume();
                }
            }
        }
    }

    /**
     * Text longer than maxLength is refused with an error message and the current text stays. With
     * a limit set, a null argument throws NullPointerException at length(). The rollback in
     * checkChange and the clearing in keyPressed also pass through here.
     */
    public void setText(String txt) {
        if (getMaxLength() > 0 && txt.length() > getMaxLength()) {
            MessageBox.error(this, Validation.getErrMsg(1));
        } else {
            super.setText(txt);
        }
    }

    /**
     * Attribute changes run the check at once, while inserts are deferred.
     */
    public void changedUpdate(DocumentEvent e) {
        checkChange(e);
    }

    public boolean isRequired() {
        return required;
    }

    /**
     * Acts only after Shift+Insert and only with a maximum length set. A numeric field is checked
     * first, and a failure shows the message and restores the snapshot. A result over the limit is
     * restored too. Example: maxLength 5, snapshot "abc", inserted "defg" gives "abcdefg" (7 > 5),
     * so the error shows and "abc" returns.
     */
    private void checkChange(DocumentEvent e) {
        if (doneInsert && getMaxLength() > 0) {
            if (isNumeric()) {
                int err = Validation.isValidNumeric(this);
                if (err != 0) {
                    MessageBox.error(this, Validation.getErrMsg(err));
                    this.setText(saveText);
                    this.requestFocus();
                }
            }

            if (getText().length() > getMaxLength()) {
                if (saveText != null) {
                    MessageBox.error(this, Validation.getErrMsg(1));
                    this.setText(saveText);
                    this.requestFocus();
                }
            }
        }
    }

    /**
     * Deletions are not checked.
     */
    public void removeUpdate(DocumentEvent e) {
    }

    public void insertUpdate(DocumentEvent e) {
        // Deferred: the document cannot be changed back inside its own notification.
        SwingUtilities.invokeLater(() -> checkChange(e));
    }

    public void setRequired(boolean req) {
        required = req;
    }

    public String getRegExp() {
        return this.regExp;
    }

    /**
     * Passing null or "" turns pattern checks off.
     */
    public void setRegExp(String regExp) {
        this.regExp = regExp;
    }

    /**
     * Read only by the numeric parse check in keyPressed, which clears text starting with "-" when
     * this is false.
     */
    public void setNegativeAllowed(boolean negativeAllowed) {
        this.negativeAllowed = negativeAllowed;
    }

    public boolean isNegativeAllowed() {
        return negativeAllowed;
    }
}
