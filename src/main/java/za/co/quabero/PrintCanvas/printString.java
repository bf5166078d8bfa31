/*
 * Draws the stored text with its baseline starting at the given point.
 */
package za.co.quabero.PrintCanvas;

import java.awt.Graphics;
import java.awt.Point;

class printString extends printerObject{
  String st;

  public printString(String st){
    this.st = st;
  }

  public void draw(Graphics g, java.awt.Point p){
    g.drawString(st, p.x, p.y);
  }
}
