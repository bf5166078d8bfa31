/*
 * Copies a GridControl's cells into a Vector of rows, each row a Vector of the cells' toString
 * text, in the row-list shape PrintGrid takes.
 */
package za.co.quabero.PrintCanvas;

import com.borland.jbcl.control.GridControl;

import java.util.Vector;

public class PrintFromGrid
{
   Vector vPrintColumns;
   Vector vPrintLines;
   int iColumnCount;
   
   public PrintFromGrid(GridControl grid)
   {
      Object oValue = null;
      iColumnCount = grid.getColumnCount();
      int rowCount = grid.getRowCount();
      vPrintLines = new Vector(rowCount);
      for (int i = 0; i<rowCount; i++)
      {
         // A new vector is made for each row, so the field ends up holding the last row.
         vPrintColumns = new Vector(iColumnCount);
         for (int n = 0; n < iColumnCount; n++)
         {
            String str = grid.get(i, n).toString();
            vPrintColumns.add(str);
         }
         vPrintLines.add(vPrintColumns);
      }
      
   }
   
   public Vector getGridLines()
   {
      return vPrintLines;
   }
   
   public int getColumnCount()
   {
      return iColumnCount;
   }
}
