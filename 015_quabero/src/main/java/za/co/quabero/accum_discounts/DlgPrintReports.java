package za.co.quabero.accum_discounts;

import java.awt.print.PrinterException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;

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
