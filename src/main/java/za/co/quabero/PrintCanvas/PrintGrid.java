/*
 * Turns a list of text rows into one SBPrintPanel per row, with no layout manager, holding one
 * 7-point bold SBPrintLabel per cell at fixed bounds. Cells start at x = 20, and each next cell
 * moves right by its column's width plus 1, with widths taken from iWidth by column position.
 * getPrintPanels returns the row panels in input order.
 */
package za.co.quabero.PrintCanvas;

import java.awt.Font;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.Vector;

import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.SBComponents.SBPrintPanel;

public class PrintGrid
{
   Vector vSBPrintPanels;
   SBPrintPanel sbpHeadingLine;
          
   public PrintGrid(Vector vPrintLines, int colCount, String FontName, Integer[] iWidth)
   {
      vSBPrintPanels = new Vector();
      Vector v1;
      SBPrintPanel pnlLine;
      
      sbpHeadingLine = new SBPrintPanel();
      sbpHeadingLine.setLayout(null);
      sbpHeadingLine.setBorder(null);
      for (Iterator i = vPrintLines.iterator(); i.hasNext();)
      {
         int iX = 20;
         int iY = 1;
         int iWidthCnt = 0;
         v1 = (Vector) i.next();
         pnlLine = new SBPrintPanel();
         pnlLine.setLayout(null);
         pnlLine.setBorder(null);
         for (Iterator i1 = v1.iterator(); i1.hasNext();)
         {
            String str = (String) i1.next();
            SBPrintLabel pLabel = new SBPrintLabel();
            pLabel.setLayout(null);
            pLabel.setBorder(null);
            pLabel.setFont(new Font(FontName, Font.BOLD, 7));
            // iWidth needs an entry for every cell of the longest row; widths {50, 80} put the
            // labels at x = 20 and x = 71.
            pLabel.setBounds(new Rectangle(iX, iY, iWidth[iWidthCnt].intValue(), 20));
            pLabel.setText(str);                     
            pnlLine.add(pLabel, null);
            iX = iX + iWidth[iWidthCnt].intValue() + 1;
            str = null;
            pLabel = null;
            iWidthCnt++;
         }
         vSBPrintPanels.add(pnlLine);
         pnlLine = null;
         v1 = null;
      }
   }
   
   public Vector getPrintPanels()
   {
      return vSBPrintPanels;
   }
}
