/*
 * Text field whose document filter checks every edit before it reaches the document. Inserts and
 * removals are routed through replace, which builds the text the edit would produce and tests it
 * against the maximum length and the current pattern. A failing edit throws BadLocationException
 * and the document keeps its old text. The numeric, negative and special-character setters each
 * swap in a preset pattern when enabled, so whichever of them or setRegularExpression ran last
 * decides the pattern.
 */
package za.co.quabero.validation.control;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

import za.co.quabero.SBComponents.SBTextField;

public class VerifyTextField_v2 extends SBTextField {

    /**
     * Null means no pattern; it is matched against the whole proposed text, not per character.
     */
    private String regularExp;
    /**
     * -1 means no limit; the constructors without a length pass -1.
     */
    private int maxLength = -1;
    private boolean numeric;
    private boolean negativeAllowed;
    private boolean specialCharsAllowed = true;
    private final String INTEGER_FORMAT = "-?[0-9]*";
    private final String POS_INTEGER_FORMAT = "[0-9]*";
    private final String ALPHA_NUMERIC = "[0-9a-zA-Z ]*";

    public VerifyTextField_v2() {
        this(null, -1);
    }

    public VerifyTextField_v2(String s) {
        this(s, -1);
    }

    public VerifyTextField_v2(int maxLen) {
        this(null, maxLen);
    }

    public VerifyTextField_v2(String s, int maxLen) {
        this.regularExp = s;
        maxLength = maxLen;
        // Every constructor ends here, so the filter is always installed.
        initialise();
    }

    private void initialise() {
        ((AbstractDocument) this.getDocument()).setDocumentFilter(new TextFilter());
    }

    public void setRegularExpression(String exp) {
        regularExp = exp;
    }

    public void setMaxLength(int len) {
        maxLength = len;
    }

    /**
     * Turning numeric off leaves the current pattern in place; the flag itself is not read by the
     * filter.
     */
    public void setNumeric(boolean numeric) {
        this.numeric = numeric;
        if (numeric) {
            this.regularExp = POS_INTEGER_FORMAT;
        }
    }

    /**
     * Allowing negatives swaps in a pattern with an optional leading minus, so "-12" passes; false
     * leaves the pattern as it was.
     */
    public void setNegativeAllowed(boolean negativeAllowed) {
        this.negativeAllowed = negativeAllowed;
        if (negativeAllowed) {
            this.regularExp = INTEGER_FORMAT;
        }
    }

    /**
     * Valid text =
     * abcdefghijklmnopqrstuvwxyz ABCDEFGHIJKLMNOPQRSTUVWXYZ 0123456789
     */
    public void setSpecialCharactersAllowed(boolean specialCharactersAllowed) {
        // Passing true leaves the current pattern unchanged, so it does not undo an earlier false.
        this.specialCharsAllowed = specialCharactersAllowed;
        if (!specialCharactersAllowed) {
            this.regularExp = ALPHA_NUMERIC;
        }
    }

    class TextFilter extends DocumentFilter {

        public void insertString(FilterBypass fb, int offset, String str,
                AttributeSet a) throws BadLocationException {
            if (str == null) {
                return;
            }
            // An insert is a replace of zero characters at offset, so it gets the same checks.
            replace(fb, offset, 0, str, a);
        }

        public void remove(FilterBypass fb, int offset, int length
        ) throws BadLocationException {
            // Deletions are checked too: the text left behind must still pass unless it is empty.
            replace(fb, offset, length, "", null);
        }

        public void replace(FilterBypass fb, int offset, int length,
                String s, AttributeSet a) throws BadLocationException {

            Document doc = fb.getDocument();
            int docLen = doc.getLength();
            // The proposed text keeps everything before offset and after offset+length. Example:
            // "12345", offset 1, length 2, s "x" gives "1" + "x" + "45" = "1x45".
            String partBegin = doc.getText(0, docLen).substring(0, offset);
            String partEnd = doc.getText(0, docLen).substring(length + offset, docLen);

            checkInput(partBegin + (s == null ? "" : s) + partEnd, offset);
            // Reached only when checkInput did not throw, so a rejected edit leaves the document
            // untouched.
            fb.replace(offset, length, s, a);
        }

        private void checkInput(String proposedValue, int offset)
                throws BadLocationException {

            // Empty text skips both checks, so clearing the field is always allowed.
            if (proposedValue.length() > 0) {
                if (maxLength != -1 && proposedValue.length() > maxLength) {
                    throw new BadLocationException(proposedValue, offset);
                }
                if (regularExp != null) {
                    // String.matches needs the whole text to match: with "-?[0-9]*", "-12" passes
                    // and "1-2" fails.
                    boolean test = proposedValue.matches(regularExp);
                    if (!test) {
                        throw new BadLocationException(proposedValue,
                                offset);
                    }
                }
            }
        }
    }
}
