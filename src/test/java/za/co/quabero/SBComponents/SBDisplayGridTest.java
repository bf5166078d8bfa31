package za.co.quabero.SBComponents;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.MatrixLocation;

import za.co.quabero.orb.SBTableDataSet;

/** The display grid's own popup Delete Row, on a grid over a table data set. */
class SBDisplayGridTest {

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
        grid.getSelection().removeAll();
        grid.getSelection().add(new MatrixLocation[] { new MatrixLocation(1, 0), new MatrixLocation(3, 0) });   // B and D selected
        java.lang.reflect.Field item = SBDisplayGrid.class.getDeclaredField("mitDeleteRow");
        item.setAccessible(true);
        JMenuItem delete = (JMenuItem) item.get(grid);

        SwingUtilities.invokeAndWait(delete::doClick);

        assertEquals(List.of("A", "C", "E"), names(ds));
    }
}
