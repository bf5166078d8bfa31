package za.co.quabero.validation.control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static za.co.melnovan.main.LogonJobsTest.await;
import static za.co.melnovan.main.LogonJobsTest.press;
import static za.co.melnovan.main.LogonJobsTest.showing;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import za.co.quabero.util.MessageBoxDlg;

/** An amount put in the field is cut to its decimal places, shown grouped and read back bare; a paste with too many is undone, by key or by mouse. */
class VerifyAmountFieldTest {

    @Test
    void amountIsCutPaddedAndGroupedButReadWithoutCommas() throws Exception {
        VerifyAmountField field = new VerifyAmountField();
        field.setMinLength(11);
        field.setText("1234567.899");
        assertEquals("1,234,567.89", field.getDocument().getText(0, field.getDocument().getLength()));
        assertEquals("1234567.89", field.getText());
        assertEquals(1, field.validInput());

        field.setText("5");
        assertEquals("5.00", field.getText());
    }

    @Test
    void pasteWithTooManyDecimalsIsUndone() throws Exception {
        VerifyAmountField field = new VerifyAmountField();
        field.setMaxLength(16);
        field.setNumeric(true);
        VerifyFieldInputTest.pasteIsUndone(field, "", "1.234");
        VerifyFieldInputTest.frame.dispose();
    }

    @Test
    void mousePasteWithSecondPointIsUndoneAndValidOneKept() throws Exception {
        VerifyAmountField field = new VerifyAmountField();
        field.setMaxLength(16);
        VerifyFieldInputTest.show(field, "12");
        middleClickPaste(field, ".5");
        await(() -> showing(null, MessageBoxDlg.class, null));
        // each message is answered (the field losing focus to one shows another) till the field holds its text again
        await(() -> {
            MessageBoxDlg message = showing(null, MessageBoxDlg.class, null);
            if (message != null) press(message, "OK");
            return message == null && "12.00".equals(field.getText()) ? true : null;
        });
        SwingUtilities.invokeAndWait(() -> field.setText(""));
        middleClickPaste(field, "1.5");
        await(() -> "1.5".equals(field.getText()) ? true : null);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(null, showing(null, MessageBoxDlg.class, null));
        VerifyFieldInputTest.frame.dispose();
    }

    /** Pastes the text as the system selection with a click of the middle button at the end of the field, as X does. */
    static void middleClickPaste(VerifyAmountField field, String text) throws Exception {
        Toolkit.getDefaultToolkit().getSystemSelection().setContents(new StringSelection(text), null);
        SwingUtilities.invokeLater(() -> {
            int x = field.getWidth() - 2, y = field.getHeight() / 2;
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
                field.dispatchEvent(new MouseEvent(field, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_PRESSED ? MouseEvent.BUTTON2_DOWN_MASK : 0,
                        x, y, 1, false, MouseEvent.BUTTON2));
        });
    }
}
