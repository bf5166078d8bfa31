/*
 * Builds SBEasyGrid instances from Vector rows and column specs and tests three behaviours: a menu
 * item enabled by status rules after a sort, removal of selected view rows, and adding a row
 * through the row dialog. A depth-first helper finds the dialog's text field so the test can type
 * into it.
 */
package za.co.quabero.SBComponents.sbeasygrid;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import za.co.quabero.SBComponents.SBStatusInfo;

/** A status option is open only while every selected row, as sorted on screen, holds an allowed value in each column of its token. */
class SBEasyGridTest {

    @Test
    void deleteFollowsTheSelectedSortedRow() {
        Vector rows = new Vector();
        rows.add(new Vector(Arrays.asList("Verified", "")));
        rows.add(new Vector(Arrays.asList("Verified", "AP1")));
        rows.add(new Vector(Arrays.asList("Captured", "")));
        SBEasyGrid grid = new SBEasyGrid(rows,
                new SBEasyColumn[] { new SBEasyColumn("Status", 80), new SBEasyColumn("AP Code", 60) }, false);
        JMenuItem delete = new JMenuItem("Delete");
        // The token maps a column index to its allowed values: column 0 must be Verified and
        // column 1 must be empty.
        HashMap token = new HashMap();
        token.put(0, new String[] { "Verified" });
        token.put(1, new String[] { "" });
        grid.setStatusDetails(new SBStatusInfo[] { new SBStatusInfo(delete, token) });

        grid.sortByColumn(0, true);// Captured, Verified, Verified/AP1
        // Row 0 fails because Captured is not Verified; row 1 passes both columns; row 2 fails
        // because AP1 is not empty.
        boolean[] expected = { false, true, false };
        for (int row = 0; row < 3; row++) {
            // Rows are selected by view index, so each check runs against the sorted order rather
            // than the order the rows were added in.
            grid.setSelectedRow(row);
            assertEquals(expected[row], delete.isEnabled(), "row " + row);
        }
    }

    @Test
    void deletingTheLastTwoSelectedRowsKeepsTheFirst() {
        Vector rows = new Vector();
        for (String status : new String[] { "Captured", "Verified", "Released" })
            rows.add(new Vector(Arrays.asList(status)));
        SBEasyGrid grid = new SBEasyGrid(rows, new SBEasyColumn[] { new SBEasyColumn("Status", 80) }, false);
        // Multiple-interval mode is set so that rows 1 and 2 can be selected together.
        grid.getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        grid.getTable().setRowSelectionInterval(1, 2);

        // Both view indexes go to removeRow in one call; only Captured, at index 0, should
        // survive.
        grid.removeRow(grid.getTable().getSelectedRows());

        assertEquals(1, grid.getTable().getRowCount());
        assertEquals("Captured", grid.getTable().getValueAt(0, 0));
    }

    @Test
    void aRowAddedInTheRowDialogKeepsEachValueInItsColumn() throws Exception {
        Vector rows = new Vector();
        rows.add(new Vector(Arrays.asList(Integer.valueOf(1), "Captured")));
        SBEasyGrid grid = new SBEasyGrid(rows,
                new SBEasyColumn[] { new SBEasyColumn("Level", 40, Integer.class), new SBEasyColumn("Status", 80, String.class) }, false);
        SBEasyRowDetails details = new SBEasyRowDetails(grid, "Add row to grid", SBEasyRowDetails.TYPE_ADD, "");
        // butOk is private, so it is reached through reflection to press it as the user would.
        Field ok = SBEasyRowDetails.class.getDeclaredField("butOk");
        ok.setAccessible(true);
        JButton button = (JButton) ok.get(details);
        // The field is filled and OK is pressed on the event thread, so the grid is updated before
        // the assertion runs.
        SwingUtilities.invokeAndWait(() -> {
            textField(details.getContentPane()).setText("Verified");   // the Status field: a Level column gets no field in the dialog
            button.doClick();
        });

        // The added row follows the original row at index 1, with the typed text in the Status
        // column.
        assertEquals("Verified", grid.getValueAt(1, "Status"));
    }

    /**
     * Searches nested containers depth first, in component order, and returns the first JTextField
     * found, or null if there is none.
     */
    private static JTextField textField(Container c) {
        for (Component child : c.getComponents()) {
            JTextField found = child instanceof JTextField ? (JTextField) child : child instanceof Container ? textField((Container) child) : null;
            if (found != null)
                return found;
        }
        return null;
    }
}
