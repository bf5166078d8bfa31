/*
 * Serves a five-column table from a Vector of row Vectors given through setRowData. Cells are read
 * and written straight in those row vectors, and every column except the first can be edited.
 */
package za.co.melnovan.main;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * Table model for the operator access paths.
 *
 * Purpose: Business Online
 * 
 */
public class OperatorAccesPathsModel extends AbstractTableModel {

  private static final long serialVersionUID = 6506393846865923255L;

  /**
   * Stays null until setRowData is called, so until then getRowCount throws NullPointerException.
   */
  private Vector rowData;

  private static String COL_MODULE = "Module";
  private static String COL_SUB_MODULE = "Sub Module";
  private static String COL_OPTIONS = "Options";
  private static String COL_ACCESS_BUTTONS = "Access Buttons";
  private static String COL_ACCESS = "Access (Y/N)";

  /**
   * This order sets the column indexes, so each row vector must hold its values in the same order.
   */
  String[] columnNames = { COL_MODULE, COL_SUB_MODULE, COL_OPTIONS,
      COL_ACCESS_BUTTONS, COL_ACCESS };

  @Override
  public int getColumnCount() {
    return columnNames.length;
  }

  @Override
  public int getRowCount() {
    return rowData.size();
  }

  /**
   * Gets the value from the row vector.
   */
  @SuppressWarnings("unchecked")
  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    return ((Vector) rowData.get(rowIndex)).get(columnIndex);
  }

  @Override
  public String getColumnName(int column) {
    return columnNames[column];
  }

  @Override
  public Class getColumnClass(int column) {
    // Takes the type from the first row, so an empty row vector throws here, and a null first-row
    // cell throws NullPointerException.
    return getValueAt(0, column).getClass();
  }

  @SuppressWarnings("unchecked")
  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    ((Vector) rowData.get(rowIndex)).set(columnIndex, value);
  }

  /**
   * The module column can't be edited.
   */
  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    // Index 0 is the Module column.
    if (columnIndex == 0)
      return false;
    return true;
  }

  public void setRowData(Vector rowData) {
    // Keeps the given vector itself, so later changes to it show up in the table.
    this.rowData = rowData;
  }

}
