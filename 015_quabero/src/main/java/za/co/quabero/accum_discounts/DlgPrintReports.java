package za.co.quabero.accum_discounts;

import java.awt.print.PrinterException;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.JTable;

import za.co.quabero.util.MessageBox;

/**
 * Prints the report shown as a table headed by the report name; the flat data list is cut into
 * rows of one field per heading.
 */
public class DlgPrintReports {
  private JTable table;
  private String reportName;

  public DlgPrintReports(ArrayList headings, ArrayList data, String reportName) {
    this.reportName = reportName;
    if (headings == null || data == null)
      return;
    int columns = headings.size();
    Object[][] rows = new Object[(data.size() + columns - 1) / columns][columns];
    for (int i = 0; i < data.size(); i++)
      rows[i / columns][i % columns] = data.get(i);
    table = new JTable(rows, headings.toArray());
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
