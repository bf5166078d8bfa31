/*
 * Builds a report skeleton from a JTable's model. The result is a Vector of rows, and each row is
 * a Vector holding one PrintTextComponent per cell. Each component wraps a label with a fixed size
 * and font, placed across the page.
 */
package za.co.quabero.PrintCanvas;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.JSBDisplayGridDataSet;
import za.co.quabero.SBComponents.PrintTextComponent;
import za.co.quabero.SBComponents.SBPrintLabel;

/**
 * Description:  Creates a report format table from a JTable<p>
 */

public class GridPrintModel {

  /**
   * constructor
   */
  public GridPrintModel(JSBDisplayGridDataSet gridData)
  {
  }

  /**
   * constructor
   */
  public GridPrintModel(JTable gridData)
  {
  }

  /**
   * returns data skeleton for the report
   */
  public Vector getGridData(JTable gridData, int iX, int iSpacing)
  {
    Vector theGridData = new Vector();
    TableModel theModel = (TableModel) gridData.getModel();
    int i,z ;
    int iX1 = iX;

    i = theModel.getRowCount();
    z = theModel.getColumnCount();
    for(int x = 0; x < i ; x++)
    {
      Vector theRow = new Vector();
      // x is reset for every row, so the columns line up. With iX = 10 and iSpacing = 110, the
      // cells sit at 10, 120 and 230.
      iX1 = iX;
      for(int y = 0 ; y < z ; y++)
      {
        SBPrintLabel label = new SBPrintLabel();
        label.setFont(new Font("Helvetica", Font.PLAIN, 8));
        // Every label is placed at y = 30 and is 105 by 17 pixels. Only x changes from cell to
        // cell.
        label.setBounds(iX1, 30, 105, 17);
        String value = null;
        try
        {
            Object cell = theModel.getValueAt(x, y);
            // A null cell leaves value null. If getValueAt throws NullPointerException, the text
            // is the empty string.
            value = (cell == null) ? null : cell.toString();
        }
        catch (NullPointerException e1)
        {
            value = "";
        }

        label.setText(value);
        PrintTextComponent textComponent = new PrintTextComponent(label);
        theRow.add(textComponent);
        iX1 = iX1 + iSpacing;
      }
      theGridData.add(theRow);
    }

    return theGridData;

  }
}
