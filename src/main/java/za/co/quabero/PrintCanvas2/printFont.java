/*
 * Print item that sets the graphics font for the drawing that follows; the position is ignored.
 */
package za.co.quabero.PrintCanvas2;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;

class printFont extends printerObject
{
  Font fnt1;

  public printFont(Font fnt1)
  {
    this.fnt1 = fnt1;
  }

  public void draw(Graphics2D g, Point pos)
  {
    g.setFont(fnt1);
  }
}
