/*
 * Binds an SBDisplayGrid to a two-column table data set, a string Name and an input-stream Blob,
 * and drives the grid's own popup and setter directly. The first test selects cells on two rows
 * and clicks the private Delete Row item through reflection. The second makes setDataColumn fail
 * on the stream column, then checks that a listener added afterwards still hears a later edit and
 * post.
 */
package za.co.quabero.SBComponents;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataChangeEvent;
import com.borland.dx.dataset.DataChangeListener;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.MatrixLocation;

import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.ScreenAid;

/** The display grid's own popup Delete Row and its column setter, on a grid over a table data set. */
class SBDisplayGridTest {

    /**
     * The data set is opened before rows go in; each name is inserted and posted in turn, so rows
     * end up in argument order, which the expected lists rely on, and Blob stays unset.
     */
    private static SBTableDataSet dataSet(String... names) throws Exception {
        Column name = new Column();
        name.setColumnName("Name");
        name.setDataType(Variant.STRING);
        Column blob = new Column();
        blob.setColumnName("Blob");
        blob.setDataType(Variant.INPUTSTREAM);
        SBTableDataSet ds = new SBTableDataSet();
        ds.setColumns(new Column[] { name, blob });
        ds.open();
        for (String n : names) {
            ds.insertRow(false);
            ds.setString("Name", n);
            ds.post();
        }
        return ds;
    }

    /**
     * Reads by row index with goToRow, which moves the data set's cursor, so after the call the
     * cursor sits on the last row.
     */
    private static List<String> names(SBTableDataSet ds) throws Exception {
        List<String> names = new ArrayList<>();
        for (int row = 0; row < ds.getRowCount(); row++) {
            ds.goToRow(row);
            names.add(ds.getString("Name"));
        }
        return names;
    }

    @Test
    @Timeout(30)
    void deleteRowRemovesEverySelectedRowAndOnlyThose() throws Exception {
        SBTableDataSet ds = dataSet("A", "B", "C", "D", "E");
        SBDisplayGrid grid = new SBDisplayGrid();
        grid.setDataSet(ds);
        grid.setMultiSelect(true);
        // The selection is cleared first so that only the two rows added next are deleted.
        grid.getSelection().removeAll();
        grid.getSelection().add(new MatrixLocation[] { new MatrixLocation(1, 0), new MatrixLocation(3, 0) });   // B and D selected
        // mitDeleteRow is a private field, so the item is read through reflection rather than
        // opened from a popup.
        java.lang.reflect.Field item = SBDisplayGrid.class.getDeclaredField("mitDeleteRow");
        item.setAccessible(true);
        JMenuItem delete = (JMenuItem) item.get(grid);

        // doClick runs on the event thread and fires the item's action as a user click would.
        SwingUtilities.invokeAndWait(delete::doClick);

        // Removing row indexes 1 and 3 from A to E leaves A, C and E, with no other row touched.
        assertEquals(List.of("A", "C", "E"), names(ds));
    }

    @Test
    @Timeout(30)
    void aColumnItCannotSetLeavesTheDataSetTellingItsListeners() throws Exception {
        SBTableDataSet ds = dataSet("A");
        SBDisplayGrid grid = new SBDisplayGrid();
        grid.setDataSet(ds);
        // The cursor is placed on the only row so that the setter works on it.
        ds.first();
        String shown = ScreenAid.messageDuring(() -> grid.setDataColumn("Blob", "x"));   // a type the setter does not handle
        // The check asks only that the returned message mention a column, not for its exact
        // wording.
        assertTrue(shown != null && shown.contains("Column"), "error shown: " + shown);
        List<DataChangeEvent> told = new ArrayList<>();
        // Added after the failed call, so only events from the later edit are counted; both
        // callbacks record, so either a change or a post notice is enough.
        ds.addDataChangeListener(new DataChangeListener() {
            public void dataChanged(DataChangeEvent e) {
                told.add(e);
            }

            public void postRow(DataChangeEvent e) {
                told.add(e);
            }
        });

        // Editing and posting the row must reach the listener for the final assertion to pass.
        ds.setString("Name", "Z");
        ds.post();

        assertTrue(!told.isEmpty(), "the data set told no listener of the row changed");
    }
}
