/*
 * Checks that a ButtonRenderer built without a row table paints a two-row table with its second
 * row selected, then shows that row's value.
 */
package za.co.quabero.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** A button renderer built without a row table paints a selected cell as it paints any other. */
class ButtonRendererTest {

    @Test
    void selectedCellIsPaintedWithoutRowTable() throws Exception {
        // Failures thrown on the event thread come back wrapped in an InvocationTargetException.
        SwingUtilities.invokeAndWait(() -> {
            JTable table = new JTable(new Object[][] {{"1"}, {"2"}}, new Object[] {"Row"});
            table.setDefaultRenderer(Object.class, new ButtonRenderer());
            // The table is sized to hold both rows, so painting reaches the selected row 1.
            table.setSize(60, 2 * table.getRowHeight());
            table.setRowSelectionInterval(1, 1);
            table.paint(new BufferedImage(60, 2 * table.getRowHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
            // prepareRenderer sets up the shared renderer for cell (1, 0), so its text should be
            // the model value "2".
            assertEquals("2", ((ButtonRenderer) table.prepareRenderer(table.getCellRenderer(1, 0), 1, 0)).getText());
        });
    }
}
