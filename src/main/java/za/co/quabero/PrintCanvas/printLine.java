/*
 * Draws a horizontal line at the point's y, from its x to the absolute x iWidth rather than to x
 * plus iWidth.
 */
package za.co.quabero.PrintCanvas;

import java.awt.Graphics;
import java.awt.Point;

class printLine extends printerObject{
  int iWidth;

  public printLine(int iWidth){
    this.iWidth = iWidth;
  }

  public void draw(Graphics g, java.awt.Point p){
    g.drawLine(p.x,  p.y, iWidth, p.y);
  }
}
