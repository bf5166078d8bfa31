package za.co.quabero.accum_discounts;

import java.awt.print.PrinterException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.TableColumn;

import za.co.quabero.util.MessageBox;

/**
 * Prints the report shown as a table headed by the report name, each row as the screen shows it
 * (a list of its fields).
 */
public class DlgPrintReports {
  private JTable table;
  private String reportName;

  public DlgPrintReports(ArrayList headings, ArrayList data, String reportName) {
    this.reportName = reportName;
    if (headings == null || data == null)
      return;
    Object[][] rows = new Object[data.size()][];
    for (int i = 0; i < data.size(); i++)
      rows[i] = ((List) data.get(i)).toArray();
    table = new JTable(rows, headings.toArray());
    // never shown, so sized here (at no size it prints no page): each column as wide as its name and values
    for (int c = 0; c < table.getColumnCount(); c++) {
      TableColumn column = table.getColumnModel().getColumn(c);
      int width = table.getTableHeader().getDefaultRenderer().getTableCellRendererComponent(table, column.getHeaderValue(), false, false, -1, c).getPreferredSize().width;
      for (int r = 0; r < table.getRowCount(); r++)
        width = Math.max(width, table.prepareRenderer(table.getCellRenderer(r, c), r, c).getPreferredSize().width);
      column.setWidth(width + table.getIntercellSpacing().width);
    }
    table.setSize(table.getPreferredSize());
    table.getTableHeader().setSize(table.getTableHeader().getPreferredSize());
  }

  public void printReport() {
    if (table == null) {
      MessageBox.error(null, "Please display a report first");
      return;
    }
    try {
      table.print(JTable.PrintMode.FIT_WIDTH, new MessageFormat(reportName), null);
    } catch (PrinterException e) {
      MessageBox.error(null, "Print failed: " + e.getMessage());
    }
  }
}
