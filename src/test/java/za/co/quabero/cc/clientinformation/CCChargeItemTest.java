/*
 * Builds a CCChargeItem pane from vectors of ChargeItem on the event thread and checks its labels.
 * Amounts are formatted with grouping and two decimals and are placed to the right of their item
 * names, with one row per item. A later call to updateData with a new vector replaces the amount
 * shown for the same item name.
 */
package za.co.quabero.cc.clientinformation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.cc.ccommodel.ChargeItem;

/** The Charges Summary's charge items: one row per item, its amount beside it. */
class CCChargeItemTest {
    @Test
    void chargeItemsShowAsRowsOfItemAndAmount() throws Exception {
        Vector items = new Vector(Arrays.asList(new ChargeItem("Safe custody", new BigDecimal("1234.5")),
                new ChargeItem("Settlement", new BigDecimal("20"))));
        // All Swing work runs inside invokeAndWait, so the assertions see the layout after pack()
        // on the event thread, and a failure inside propagates to the test.
        SwingUtilities.invokeAndWait(() -> {
            CCChargeItem pane = new CCChargeItem(items);
            JFrame frame = new JFrame();
            frame.add(pane);
            // pack() must run before the size checks, because label bounds stay zero until a
            // layout has been done.
            frame.pack();
            SBLabel first = pane.getLabel("Safe custody");
            SBLabel second = pane.getLabel("Settlement");
            // 1234.5 is shown as "1,234.50": the thousands are grouped with a comma and the value
            // is padded to two decimals.
            assertEquals("1,234.50", first.getText());
            assertEquals(200, first.getWidth());
            // The amount label's x of at least 220 places it to the right of the item column
            // rather than below it.
            assertTrue(first.getX() >= 220, "amount beside its item: x=" + first.getX());
            assertTrue(second.getY() > first.getY(), "second item on a row of its own");
            frame.dispose();
        });
    }

    @Test
    void nextRecordsChargeItemsShowTheirOwnAmounts() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            CCChargeItem pane = new CCChargeItem(new Vector(Arrays.asList(new ChargeItem("Safe custody", new BigDecimal("1234.5")))));
            // updateData gets a vector with the same item name and amount 75, and the label found
            // again by that name must now read "75.00".
            pane.updateData(new Vector(Arrays.asList(new ChargeItem("Safe custody", new BigDecimal("75")))));
            assertEquals("75.00", pane.getLabel("Safe custody").getText());
        });
    }
}
