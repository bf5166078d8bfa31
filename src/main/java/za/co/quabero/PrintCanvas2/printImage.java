/*
 * Print item that draws a stored image with its top-left corner at the given position, passing the
 * canvas as the image observer.
 */
package za.co.quabero.PrintCanvas2;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;

class printImage extends printerObject
{
  Image image;
  PrintCanvas pCanvas;

  public printImage(Image image, PrintCanvas _pCanvas)
  {
    this.image = image;
    pCanvas = _pCanvas;
  }

  public void draw(Graphics2D g, Point pos)
  {
    g.drawImage(image, pos.x, pos.y, pCanvas);
  }

}
