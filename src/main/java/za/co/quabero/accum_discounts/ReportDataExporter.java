/*
 * Writes the displayed report to a CSV file in one pass, inside the constructor. A null headings
 * or data list stops with a message before any dialog opens. A cancelled save dialog writes
 * nothing, and an IOException from opening, writing or closing is shown to the user.
 */
package za.co.quabero.accum_discounts;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import za.co.quabero.util.MessageBox;

/**
 * Saves the report shown to a comma-separated file the user picks: the headings on the first
 * line, then each row as the screen shows it (a list of its fields).
 */
public class ReportDataExporter {

  public ReportDataExporter(JFrame frame, String reportName, ArrayList headings, ArrayList data) {
    if (headings == null || data == null) {
      MessageBox.error(frame, "Please display a report first");
      return;
    }
    JFileChooser chooser = new JFileChooser();
    chooser.setSelectedFile(new File(reportName + ".csv"));
    if (chooser.showSaveDialog(frame) != JFileChooser.APPROVE_OPTION)
      return;
    try {
      // FileWriter replaces any existing file and encodes with the platform's default charset.
      FileWriter writer = new FileWriter(chooser.getSelectedFile());
      try {
        writer.write(toCsv(headings));
        for (int i = 0; i < data.size(); i++)
          writer.write(toCsv((List) data.get(i)));
      } finally {
        writer.close();
      }
    } catch (IOException e) {
      MessageBox.error(frame, "Export failed: " + e.getMessage());
    }
  }

  private String toCsv(List values) {
    StringBuffer line = new StringBuffer();
    for (int i = 0; i < values.size(); i++) {
      if (i > 0)
        line.append(',');
      // A null value is written as "null". A field holding a comma, quote or line break is wrapped
      // in quotes with each inner quote doubled, so a"b,c is written as "a""b,c".
      String field = String.valueOf(values.get(i)).trim();
      if (field.indexOf(',') >= 0 || field.indexOf('"') >= 0 || field.indexOf('\n') >= 0 || field.indexOf('\r') >= 0)
        field = "\"" + field.replaceAll("\"", "\"\"") + "\"";
      line.append(field);
    }
    return line.append("\r\n").toString();
  }
}
