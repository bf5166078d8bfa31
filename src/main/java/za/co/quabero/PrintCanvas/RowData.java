/*
 * Stores ColData entries in call order in an array of fixed size.
 */
package za.co.quabero.PrintCanvas;

public class RowData
{
   ColData[] colData;
   int index = 0;
   
   public RowData(int size)
   {
      colData = new ColData[size];
   }
   
   public void addColumnData(ColData cd)
   {
      colData[index] = cd;
      index++;
   }
}
