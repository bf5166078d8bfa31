package za.co.quabero.SBComponents.sbeasygrid;

import java.math.BigDecimal;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * One read-only row under a grid's table that shares the table's columns, so each total stays
 * under its column when columns are resized, moved or hidden.
 */
public class SBEasyTotalRow extends JTable {

  public SBEasyTotalRow(SBEasyGrid grid, SBEasyColumn[] easyColumns) {
    super(new DefaultTableModel(1, easyColumns.length) {
      public boolean isCellEditable(int row, int column) {
        return false;
      }
    }, grid.getTable().getColumnModel());
    setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    setRowSelectionAllowed(false);
    setFont(grid.getTableFont());
  }

  /**
   * Puts the sum of each given column (a column index as text, e.g. "3") over all the grid's
   * rows in that column of this row. Numbers and numeric text are added; blank, null and other
   * values are left out.
   */
  public void displayTotals(SBEasyGrid grid, String[] colIndexes) {
    TableModel rows = grid.getTable().getModel();
    for (int i = 0; i < colIndexes.length; i++) {
      int column = Integer.parseInt(colIndexes[i].trim());
      BigDecimal total = new BigDecimal(0);
      for (int row = 0; row < rows.getRowCount(); row++) {
        Object value = rows.getValueAt(row, column);
        if (value == null) {
          continue;
        }
        try {
          total = total.add(new BigDecimal(value.toString().replaceAll("[,\\s]", "")));
        }
        catch (NumberFormatException e) {
          // not a number: left out of the total
        }
      }
      getModel().setValueAt(total.toPlainString(), 0, column);
    }
  }
}
