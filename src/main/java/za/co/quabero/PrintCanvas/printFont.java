/*
 * Draws nothing: it only switches the Graphics to the stored font, ignoring the point, so the font
 * applies to later draws on that Graphics.
 */
package za.co.quabero.PrintCanvas;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;

class printFont extends printerObject{
  Font fnt1;

  public printFont(Font fnt){
    fnt1 = fnt;
  }

  public void draw(Graphics g, java.awt.Point p){
    g.setFont(fnt1);
  }
}
