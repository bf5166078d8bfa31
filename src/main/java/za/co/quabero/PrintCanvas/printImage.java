/*
 * Draws the stored image with its top-left corner at the given point, passing the stored
 * PrintCanvas as the image observer.
 */
package za.co.quabero.PrintCanvas;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

class printImage extends printerObject{
  Image image;
  PrintCanvas pCanvas;

  public printImage(Image image, PrintCanvas pCanvas){
    this.image = image;
    this.pCanvas = pCanvas;
  }

  public void draw(Graphics g, java.awt.Point p){
    g.drawImage(this.image,p.x, p.y, pCanvas);
  }

}
