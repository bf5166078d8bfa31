/*
 * A component that stores two endpoints fixed at construction. It draws a line between them when
 * Swing paints it and when a print pass calls draw.
 */
package za.co.quabero.SBComponents;

import java.awt.Graphics;

import javax.swing.JComponent;

import za.co.quabero.PrintCanvas.Drawable;

/**
 * This class draws a line from a set of coordinates specified in the constructor.
 */

public class SBPrintLine extends JComponent implements Drawable{
  private int Xpos1,Ypos1,Xpos2,Ypos2;

  public SBPrintLine(int xp1, int yp1,int xp2, int yp2) {
    Xpos1 = xp1;
    Ypos1 = yp1;
    Xpos2 = xp2;
    Ypos2 = yp2;
  }

    public void paint(Graphics g) {
      super.paint(g);
      drawLine(g);
    }

    private void drawLine(Graphics g) {
      g.drawLine(Xpos1, Ypos1, Xpos2, Ypos2);
    }

  /**
   * Both endpoints are shifted by the same offsets, so the line keeps its length and slope. The
   * component's bounds play no part here.
   */
  public void draw(Graphics g, int x_offset, int y_offset) {
    g.drawLine(Xpos1 + x_offset, Ypos1 + y_offset, Xpos2 + x_offset, Ypos2 + y_offset);
  }
}
