/*
 * Checks, on the Swing event thread, that an AmountField given grouped text commits it as a
 * BigDecimal value. The value is handed out through an AtomicReference because the lambda cannot
 * assign a local.
 */
package za.co.quabero.text;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

public class AmountFieldTest {

    @Test
    void typedAmountIsCommittedAsValue() throws Exception {
        AtomicReference<Object> value = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            AmountField field = new AmountField();
            field.setText("1,234.50");
            try {
                field.commitEdit();
            } catch (java.text.ParseException e) {
                throw new RuntimeException(e);
            }
            value.set(field.getValue());
        });
        assertEquals(BigDecimal.class, value.get() == null ? null : value.get().getClass());
        // compareTo ignores scale, so a committed 1234.5 equals 1234.50 here, where equals would
        // not.
        assertEquals(0, new BigDecimal("1234.50").compareTo((BigDecimal) value.get()));
    }
}
