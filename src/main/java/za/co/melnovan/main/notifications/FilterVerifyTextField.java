/*
 * A validating text field whose document filter checks every edit before the document changes.
 * Inserts and removals both go through replace. That method builds the text that would result and
 * rejects it, with a BadLocationException, when it is longer than getMaxLength or does not fully
 * match getRegExp; the document is then left untouched.
 */
package za.co.melnovan.main.notifications;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

import za.co.quabero.validation.control.VerifyTextField;

public class FilterVerifyTextField extends VerifyTextField {

    private static final long serialVersionUID = -417196454240071795L;

    public FilterVerifyTextField() {
        init();
    }

    /**
     * Installs a new filter on the current document, so calling it again replaces the filter.
     */
    public void init() {
        ((AbstractDocument) this.getDocument()).setDocumentFilter(new TextFilter());
    }

    class TextFilter extends DocumentFilter {

        /**
         * A null insert is dropped; otherwise it is a replace of zero characters at offs.
         */
        public void insertString(DocumentFilter.FilterBypass filterBypass, int offs, String str, AttributeSet a) throws BadLocationException {
            if (str == null) {
                return;
            } else {
                replace(filterBypass, offs, 0, str, a);
            }
        }

        /**
         * A removal is a replace with empty text, so the same checks decide whether it is allowed.
         */
        public void remove(DocumentFilter.FilterBypass filterBypass, int offs, int length) throws BadLocationException {
            replace(filterBypass, offs, length, "", null);
        }

        public void replace(DocumentFilter.FilterBypass filterBypass,
                int offs, int length, String str, AttributeSet a)
                throws BadLocationException {

            Document doc = filterBypass.getDocument();
            int currentLength = doc.getLength();
            String currentContent = doc.getText(0, currentLength);
            // Splices the new text into the current content, for example "abcd" with offs 1,
            // length 2 and str "X" gives "a" + "X" + "d" = "aXd".
            String before = currentContent.substring(0, offs);
            String after = currentContent.substring(length + offs, currentLength);
            String newValue = before + (str == null ? "" : str) + after;

            checkInput(newValue, offs);
            filterBypass.replace(offs, length, str, a);
        }

        private void checkInput(String newValue, int offs) throws BadLocationException {
            // Empty text skips both checks, so the field can always be cleared.
            if (newValue.length() > 0) {
                int checkLength = getMaxLength();
                // A maximum length of -1 means no limit.
                if (checkLength != -1 && newValue.length() > checkLength) {
                    throw new BadLocationException(newValue, offs);
                }

                String checkRegexp = getRegExp();
                // String.matches needs the whole text to match, not just a part of it.
                if (checkRegexp != null && !newValue.matches(checkRegexp)) {
                    throw new BadLocationException(newValue, offs);
                }
            }
        }
    }
}
