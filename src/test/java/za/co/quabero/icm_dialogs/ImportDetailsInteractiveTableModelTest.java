package za.co.quabero.icm_dialogs;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;

import org.junit.jupiter.api.Test;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ImportDetail;

/** The import details of a BOP record, as their grid shows them. */
class ImportDetailsInteractiveTableModelTest {

    @Test
    void removedImportDetailTakesItsRowAndItsPickOutOfTheGrid() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ImportDetailsInteractiveTableModel model = new ImportDetailsInteractiveTableModel(new String[] {"No", "Import Control Number", "Amount", "Transport Document Number", "MRN Status"});
            model.addRow(new ImportDetail());
            model.addRow(new ImportDetail());
            JTable grid = new JTable(model);
            grid.setRowSelectionInterval(1, 1);   // the last detail picked, as Delete removes it
            model.removeRow(1);
            assertEquals(1, grid.getRowCount());
            assertEquals(-1, grid.getSelectedRow());   // Delete again asks for a detail to be picked
        });
    }

    @Test
    void updatedImportDetailRefreshesItsOwnRow() {
        ImportDetailsInteractiveTableModel model = new ImportDetailsInteractiveTableModel(new String[] {"No", "Import Control Number", "Amount", "Transport Document Number", "MRN Status"});
        model.addRow(new ImportDetail());
        model.addRow(new ImportDetail());
        TableModelEvent[] told = new TableModelEvent[1];
        model.addTableModelListener(e -> told[0] = e);
        model.updateExistingRow(0, new ImportDetail());   // the first detail picked and updated
        assertEquals(0, told[0].getFirstRow());
        assertEquals(0, told[0].getLastRow());
    }
}
