package za.co.quabero.PrintCanvas;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.PrintTextComponent;
import za.co.quabero.SBComponents.SBPrintLabel;

/*
 * CLASS:        JGridPrintModel
 *
 * DESCRIPTION:  The model for a JGrid, which is used for print previews.
 */

public class JGridPrintModel
{

  /**
   * Holds no state, so one instance can serve any number of tables.
   */
  public JGridPrintModel()
  {
  }

  /*
   * FUNCTION: getGridData()
   *
   * PARAMETERS: JTable gridRef  - JGrid for which the print preview is
   *                               required.
   *             int fieldStartX - starting horizontal position of the first
   *                               column
   *             int fieldWidth  - the width of each column that has to be
   *                               printed
   *
   * RETURNS:    Vector 'dataVect' - containing one Vector per row of the JGrid.
   *                               Each cell in a row is placed in a
   *                               SBPrintLabel and saved in a PrintTextComponent.
   */

  public Vector getGridData(JTable gridRef, int fieldStartX, int fieldWidth)
  {
    return getGridData(gridRef, fieldStartX, fieldWidth, null);
  }

  /*
   * As above, with the headings the preview shows: under each heading goes the grid column of
   * its name, wherever the user moved it (empty when the grid has none). Without headings the
   * shown columns are taken in their displayed order.
   */
  public Vector getGridData(JTable gridRef, int fieldStartX, int fieldWidth, Vector headings)
  {
    // vector for saving the entire grid's rows.
    Vector dataVect = new Vector();
    // get no of rows
    TableModel model = gridRef.getModel();

    int noRows=  model.getRowCount();
    int noCols=  (headings == null) ? gridRef.getColumnCount() : headings.size();
    /*- each printed column's place in the grid's view (-1: none) */
    int[] gridColumnOf = new int[noCols];
    for (int col=0; col<noCols; col++)  {
      gridColumnOf[col] = (headings == null) ? col : -1;
      for (int viewCol=0; headings != null && viewCol<gridRef.getColumnCount() && gridColumnOf[col] < 0; viewCol++)
        if (gridRef.getColumnName(viewCol).trim().equals(String.valueOf(headings.get(col)).trim()))
          gridColumnOf[col] = viewCol;
    }
    for (int row=0; row < noRows; row++)  {
      /*
       * vector for saving the rows.  the Vector will contain SBPrintLabels
       * saved in PrintTextComponents.
       */
      Vector anEntireRow = new Vector();

      int xfor = fieldStartX;

      for (int col=0; col<noCols; col++)  {
        /*
         * create a SBPrintLabel for the data in the cell.
         */

        SBPrintLabel dataLabel = new SBPrintLabel();
        dataLabel.setFont(new Font("Helvetica", Font.PLAIN, 8));
        // Every label gets the same y and a fixed width of 105, whatever fieldWidth is; only x
        // changes from cell to cell.
        dataLabel.setBounds(xfor, 30, 105, 17);
        String sVal = "";
        try {
          // A null cell is printed as empty text. The catch only
          // covers a model that throws itself.
          Object cellVal = (gridColumnOf[col] < 0) ? null
              : model.getValueAt(row, gridRef.convertColumnIndexToModel(gridColumnOf[col]));
          sVal = (cellVal == null) ? "" : String.valueOf(cellVal);
        }catch(NullPointerException ne){
          sVal = "";
        }
        dataLabel.setText(sVal);
        anEntireRow.add(new PrintTextComponent(dataLabel));
        // Cells step across by fieldWidth. With a start of 50 and width 128, the columns begin at
        // 50, 178, 306 and so on.
        xfor += fieldWidth;
      }
      dataVect.add(anEntireRow);
    }
    return dataVect;
  }
}
