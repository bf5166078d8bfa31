/*
 * Checks that SBTableDataSet.addRow turns a text date in a DATE column into a java.sql.Date,
 * whether the text is a bare day or carries a zero time part. It also checks that a row with a
 * value it cannot put into the column's type raises DataSetException and leaves the row count at
 * zero, so a failed add leaves no partial row.
 */
package za.co.quabero.orb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Date;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

public class SBTableDataSetTest {

    /**
     * Builds and opens a two-column set, a STRING column and then a DATE column, so index 1 in
     * dateAt always reads the date column.
     */
    private SBTableDataSet dataSet() throws Exception {
        Column ref = new Column();
        ref.setColumnName("Reference");
        ref.setDataType(Variant.STRING);
        Column date = new Column();
        date.setColumnName("Value Date");
        date.setDataType(Variant.DATE);
        SBTableDataSet ds = new SBTableDataSet();
        ds.setColumns(new Column[] {ref, date});
        ds.open();
        return ds;
    }

    /**
     * Reads column 1 of whichever row the cursor is on as a plain object; the caller moves the
     * cursor with first or next beforehand.
     */
    private Object dateAt(SBTableDataSet ds) {
        Variant v = new Variant();
        ds.getVariant(1, v);
        return v.getAsObject();
    }

    @Test
    void addRowKeepsDateWithOrWithoutMidnightTime() throws Exception {
        SBTableDataSet ds = dataSet();
        ds.addRow(new Vector(Arrays.asList("REF1", "2024-03-15")));
        ds.addRow(new Vector(Arrays.asList("REF2", "2024-03-16 00:00:00.0")));
        // first and next walk the rows in the order addRow added them, so the second date read
        // belongs to the second row added.
        ds.first();
        assertEquals(Date.valueOf("2024-03-15"), dateAt(ds));
        ds.next();
        assertEquals(Date.valueOf("2024-03-16"), dateAt(ds));
    }

    @Test
    void addRowOfAColumnTypeItCannotFillTellsTheCallerAndAddsNoRow() throws Exception {
        Column ref = new Column();
        ref.setColumnName("Reference");
        ref.setDataType(Variant.STRING);
        Column blob = new Column();
        blob.setColumnName("Blob");
        blob.setDataType(Variant.INPUTSTREAM);
        SBTableDataSet ds = new SBTableDataSet();
        ds.setColumns(new Column[] {ref, blob});
        ds.open();
        assertThrows(DataSetException.class, () -> ds.addRow(new Vector(Arrays.asList("REF1", "x"))));
        assertEquals(0, ds.getRowCount());
    }
}
