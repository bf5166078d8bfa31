/*
 * Draws each child of a JPanel while the object is being built, casting every child to Drawable
 * and passing the same Graphics and offset.
 */
package za.co.quabero.PrintCanvas;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JPanel;

public class PrintPanel
{
   public PrintPanel(JPanel printPanel, Graphics g, int x, int y)
   {
      Object[] pComponentArray = new Object[printPanel.getComponentCount()];
      
      Component[] pComps = printPanel.getComponents();
      for (int i = 0; i < printPanel.getComponentCount(); i++)
      {
         ((Drawable) pComps[i]).draw(g, x, y);
      }
   }
}
