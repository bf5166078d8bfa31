/*
 * Print item that draws a horizontal line at the position's y, from its x to the fixed x
 * coordinate iWidth.
 */
package za.co.quabero.PrintCanvas2;

import java.awt.Graphics2D;
import java.awt.Point;

class printLine extends printerObject
{
  int iWidth;

  public printLine(int _iWidth)
  {
    iWidth = _iWidth;
  }

  public void draw(Graphics2D g, Point pos)
  {
    int posX = pos.x;
    int posY = pos.y;

    g.drawLine(posX, posY, iWidth, posY);

  }

}
