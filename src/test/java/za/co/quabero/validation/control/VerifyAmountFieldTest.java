package za.co.quabero.validation.control;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** An amount put in the field is cut to its decimal places, shown grouped and read back bare; a paste with too many is undone. */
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
}
