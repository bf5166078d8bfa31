/*
 * Supplies the table panel, data model, selected row and no-selection message that SBGridDialog
 * reads.
 */
package za.co.quabero.SBComponents;

import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.table.TableModel;

public interface SBGridDialogModeller {
  TableModel getTableModel();
  int getSelectedRowIndex();
  JPanel getJTable();
  String getNothingSelectMessage();
  Vector getColumnNames();
}
