package za.co.quabero.icm_dialogs;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.event.TableModelEvent;

import org.junit.jupiter.api.Test;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BopDetail;

/** The BOP details of a deal, as their grid shows them. */
class InteractiveTableModelTest {

    @Test
    void updatedBopDetailRefreshesItsOwnRow() {
        InteractiveTableModel model = new InteractiveTableModel(new String[InteractiveTableModel.NUMBER_OF_COLUMNS]);
        model.addRow(new MBOP_BopDetail());
        model.addRow(new MBOP_BopDetail());
        TableModelEvent[] told = new TableModelEvent[1];
        model.addTableModelListener(e -> told[0] = e);
        model.updateExistingRow(0, new MBOP_BopDetail());   // the first detail picked and updated
        assertEquals(0, told[0].getFirstRow());
        assertEquals(0, told[0].getLastRow());
    }
}
