/*
 * Drives the verifying text components through Swing event dispatch: each test shows one field in
 * a new frame, sends key events on the event thread and checks the text the field keeps. The
 * static frame is replaced by every show call and disposed by close, which runs after each test
 * and also inside loops that show several fields in turn. pasteIsUndone puts text on the system
 * clipboard, sends Shift+Insert, answers the MessageBoxDlg that appears and waits until the field
 * holds its earlier text again. The amount field tests reuse show, pasteIsUndone and frame.
 */
package za.co.quabero.validation.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static za.co.melnovan.main.LogonJobsTest.await;
import static za.co.melnovan.main.LogonJobsTest.press;
import static za.co.melnovan.main.LogonJobsTest.showing;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import za.co.quabero.util.MessageBoxDlg;

/** A paste with Shift+Insert that the field rejects is undone after its message; a key the field refuses is not typed in. */
class VerifyFieldInputTest {

    /**
     * Frame from the latest show call, shared with VerifyAmountFieldTest, which disposes it
     * itself; after close it still points at the disposed frame.
     */
    static JFrame frame;

    @AfterEach
    void close() throws Exception {
        // Every test here shows a field first, so frame is set; disposing a frame that close
        // already disposed in the test does nothing more.
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    @Test
    void rejectedPasteIsUndoneInAlphaField() throws Exception {
        VerifyAlphaField field = new VerifyAlphaField();
        field.setMaxLength(5);
        // AB uses two of five places, so C1 fits by length; the alpha field rejects it for the
        // digit, as refusedKeyIsNotTyped shows for a typed 1.
        pasteIsUndone(field, "AB", "C1");
    }

    @Test
    void rejectedPasteIsUndoneInPasswordField() throws Exception {
        VerifyPasswordField field = new VerifyPasswordField();
        field.setMaxLength(4);
        field.setNumeric(true);
        // 12 plus 345 is five digits against a maximum of four, so the paste is refused on length
        // although every character is numeric.
        pasteIsUndone(field, "12", "345");
    }

    @Test
    void overlongPasteIsUndoneInTextField() throws Exception {
        VerifyTextField field = new VerifyTextField();
        field.setMaxLength(5);
        // ab plus cdefgh is eight characters, three over the maximum of five.
        pasteIsUndone(field, "ab", "cdefgh");
    }

    @Test
    void refusedKeyIsNotTyped() throws Exception {
        VerifyTextField text = new VerifyTextField();
        text.setNumeric(true);
        VerifyPasswordField password = new VerifyPasswordField();
        password.setNumeric(true);
        VerifyTextAreaControl area = new VerifyTextAreaControl();
        area.setNumeric(true);
        VerifyAlphaField alpha = new VerifyAlphaField();
        alpha.setMaxLength(3);
        // Each numeric field gets a fresh frame holding 12, refuses the letter a, and is closed
        // before the next is shown.
        for (JTextComponent field : new JTextComponent[] {text, password, area}) {
            show(field, "12");
            type(field, 'a');
            assertEquals("12", field.getText());
            close();
        }
        // The alpha field refuses the digit, then takes C up to its maximum of three, so D is
        // dropped and ABC stays.
        show(alpha, "AB");
        type(alpha, '1');
        assertEquals("AB", alpha.getText());
        type(alpha, 'C');
        type(alpha, 'D');
        assertEquals("ABC", alpha.getText());
    }

    @Test
    void signOrPointIsKeptWhileANumberIsTyped() throws Exception {
        // Typed one key at a time, the text passes through - and 1. on the way, so these partial
        // numbers must be kept for the whole number to arrive.
        for (String number : new String[] {"-5", "1.5"}) {
            VerifyTextField field = new VerifyTextField();
            field.setNumeric(true);
            show(field, "");
            for (char c : number.toCharArray()) type(field, c);
            assertEquals(number, field.getText());
            close();
        }
        VerifyTextField noNegative = new VerifyTextField();   // as the sign-in's one-time PIN
        noNegative.setNumeric(true);
        noNegative.setNegativeAllowed(false);
        show(noNegative, "");
        for (char c : "-5".toCharArray()) type(noNegative, c);
        // With negatives off the minus key is refused and only the digit remains.
        assertEquals("5", noNegative.getText());
        close();
    }

    /** Shows the field holding the text, pastes with Shift+Insert and answers the message; the field holds the text again. */
    static void pasteIsUndone(JTextComponent field, String text, String pasted) throws Exception {
        show(field, text);
        // Set before the keys are sent, so the paste reads the new contents.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(pasted), null);
        // invokeLater rather than invokeAndWait: the paste brings up a message box, and this
        // thread must stay free to find it and press its OK.
        SwingUtilities.invokeLater(() -> {
            // Shift is never released; key puts the shift mask on both the Shift and Insert
            // events, so the Insert press reads as Shift+Insert.
            key(field, KeyEvent.KEY_PRESSED, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED);
            key(field, KeyEvent.KEY_PRESSED, KeyEvent.VK_INSERT, KeyEvent.CHAR_UNDEFINED);
            key(field, KeyEvent.KEY_RELEASED, KeyEvent.VK_INSERT, KeyEvent.CHAR_UNDEFINED);
        });
        // await polls until showing finds a MessageBoxDlg; its OK is pressed before the text is
        // checked.
        press(await(() -> showing(null, MessageBoxDlg.class, null)), "OK");
        // await treats null as not yet, so the lambda gives true or null, never false.
        await(() -> text.equals(field.getText()) ? true : null);
    }

    /** Shows the field in a frame, holding the text with the caret at its end. */
    static void show(JTextComponent field, String text) throws Exception {
        // Built and filled on the event thread and waited for, so the field is showing with its
        // text when this returns.
        SwingUtilities.invokeAndWait(() -> {
            frame = new JFrame();
            frame.add(field);
            frame.pack();
            frame.setVisible(true);
            field.setText(text);
        });
    }

    /** Types the character as the keyboard does: press, typed, release. */
    static void type(JTextComponent field, char c) throws Exception {
        // The extended key code goes on the press and release; the typed event carries only the
        // character, since a KEY_TYPED event must have VK_UNDEFINED as its key code.
        int code = KeyEvent.getExtendedKeyCodeForChar(c);
        // Dispatched straight to the field on the event thread, so no focus is needed and the
        // field sees press, typed and release in keyboard order.
        SwingUtilities.invokeAndWait(() -> {
            key(field, KeyEvent.KEY_PRESSED, code, c);
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
            key(field, KeyEvent.KEY_RELEASED, code, c);
        });
    }

    /**
     * Sends one key event, with the shift modifier only for the Shift and Insert keys: Insert goes
     * out as Shift+Insert, while the key code for a letter goes with no modifier.
     */
    static void key(JTextComponent field, int id, int code, char c) {
        int shift = code == KeyEvent.VK_SHIFT || code == KeyEvent.VK_INSERT ? KeyEvent.SHIFT_MASK : 0;
        field.dispatchEvent(new KeyEvent(field, id, System.currentTimeMillis(), shift, code, c));
    }
}
