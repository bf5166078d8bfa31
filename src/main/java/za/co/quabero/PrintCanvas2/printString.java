/*
 * Print item that draws its text with the baseline starting at the given position.
 */
package za.co.quabero.PrintCanvas2;

import java.awt.Graphics2D;
import java.awt.Point;

class printString extends printerObject
{
  String st;

  public printString(String _st)
  {
    st = _st;
  }

  public void draw(Graphics2D g, Point pos)
  {

    g.drawString(st, pos.x, pos.y);

  }

}
