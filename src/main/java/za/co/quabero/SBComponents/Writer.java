/*
 * Thread that exports a DataSet to a comma-separated file and closes the progress dialog it was
 * given once it finishes. It writes a heading line of column names and then one line per row.
 * Before each row it shows the row count in the label and repaints the dialog.
 */
package za.co.quabero.SBComponents;

import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JLabel;

import za.co.quabero.util.SBException;

/**
 * This class is used in the case of large datasets in the JCGrid to write to the file asynchronously
 * 
 */
class Writer extends Thread
{
  JLabel lblCounter;
  JDialog dialog;
  File file;
  DataSet ds;
  Integer chr13 = new Integer(13);
  Integer chr10 = new Integer(10);
  /**
   * Carriage return then line feed, written after the heading line and after every row.
   */
  byte[] chrReturn = new byte[] {chr13.byteValue(), chr10.byteValue()};

  public Writer(JLabel counter, JDialog dia, File f, DataSet data)
  {
    super();
    this.lblCounter = counter;
    this.dialog = dia;
    this.file = f;
    this.ds = data;
  }

  public void run()
  {
    FileOutputStream out = null;
    try
    {
      out = new FileOutputStream(file);
      int currColumnCnt = ds.getColumnCount();
      String[] headings = ds.getColumnNames(currColumnCnt);
      for (int z = 0; z < headings.length; z++)
      {
        // Headings are written without quotes, and getBytes uses the platform default charset.
        out.write(headings[z].getBytes());
        if (z != headings.length - 1)
          out.write(",".getBytes());
      }
      out.write(chrReturn);
      // write the data
      int i = 0;
      boolean ok = true;
      // ok starts true, so the loop body runs for the current row at least once before next is
      // consulted.
      ds.first();
      while (ok)
      {
        lblCounter.setText(String.valueOf(i));
        // The dialog is repainted on each row so the counter keeps advancing while the file is
        // written.
        dialog.paintAll(dialog.getGraphics());
        for (int j = 0; j < ds.getColumnCount(); j++)
        {
          Object val = null;
          switch (ds.getColumn(j).getDataType())
          {
          // Strings are quoted and any embedded quote is doubled, so the value a"b is written as
          // "a""b".
          case 16: // string
            out.write("\"".getBytes());
            out.write(ds.getString(j).replace("\"", "\"\"").getBytes());
            out.write("\"".getBytes());
            break;
          case 4: // int
            out.write(new Integer(ds.getInt(j)).toString().getBytes());
            break;
          case 7: // double
            out.write(new Double(ds.getDouble(j)).toString().getBytes());
            break;
          case 10: // big decimal
            out.write(ds.getBigDecimal(j).toString().getBytes());
            break;
          }
          // A column whose type matches none of the cases writes nothing, but it still gets its
          // separator, so the fields stay in line.
          if (j != headings.length - 1)
            out.write(",".getBytes());
        }
        out.write(chrReturn);
        ok = ds.next();
        i++;
      }
    }
    catch (IOException ex1)
    {
      SBException.showError(ex1);
    }
    catch (DataSetException ex2)
    {
      SBException.showError(ex2);
    }
    finally
    {
      if (out != null)
      {
        try
        {
          out.close();
        }
        catch (IOException ex3)
        {
          SBException.showError(ex3);
        }
      }
      // The stream is closed and the dialog disposed on success and on failure alike.
      dialog.dispose();
    }
  }
}
