package za.co.quabero.accum_discounts;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import za.co.quabero.util.MessageBox;

/**
 * Saves the report shown to a comma-separated file the user picks: the headings on the first
 * line, then the flat data list cut into rows of one field per heading.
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
      FileWriter writer = new FileWriter(chooser.getSelectedFile());
      try {
        writer.write(toCsv(headings, 0, headings.size()));
        for (int i = 0; i < data.size(); i += headings.size())
          writer.write(toCsv(data, i, Math.min(i + headings.size(), data.size())));
      } finally {
        writer.close();
      }
    } catch (IOException e) {
      MessageBox.error(frame, "Export failed: " + e.getMessage());
    }
  }

  private String toCsv(ArrayList values, int from, int to) {
    StringBuffer line = new StringBuffer();
    for (int i = from; i < to; i++) {
      if (i > from)
        line.append(',');
      line.append(String.valueOf(values.get(i)).trim());
    }
    return line.append("\r\n").toString();
  }
}
