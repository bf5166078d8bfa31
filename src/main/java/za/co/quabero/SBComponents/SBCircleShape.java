/*
 * Draws a circle centred in the component, with a diameter equal to its shorter side. The circle
 * is filled in the foreground colour when fill is set and outlined in borderColor when drawBorder
 * is set. Each setter stores its value and asks for a repaint within 100 ms.
 */
package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

public class SBCircleShape extends JComponent{
  private Color borderColor = Color.black;
  private boolean drawBorder = true;
  private boolean fill = true;
  public SBCircleShape() {
    this.setSize(100, 100);
    // Calls JComponent's setter directly, skipping this class's override and its repaint request
    // during construction.
    super.setForeground(Color.white);
  }

  public void setForeground(Color Colour){
    super.setForeground(Colour);
    this.repaint(100);
  }

  public void paintComponent(Graphics G) {
    super.paintComponent(G);
    int x = 0;
    int y = 0;
    int w = this.getSize().width;
    int h = this.getSize().height;
    // diameter is the smaller of width and height
    w=h = w < h?w:h;

    // Example: a 120 by 80 component gives a diameter of 80, so xx = (120 - 80) / 2 = 20 and yy =
    // 0.
    int xx = x+ (this.getSize().width - w)/2;
    int yy = y+ (this.getSize().height - h)/2;

    if (fill) {
      G.setColor(getForeground());
      G.fillOval(xx, yy, w, h);
    }
    if (drawBorder) {
      G.setColor(borderColor);
      // The outline uses w-1 and h-1 because drawOval covers one pixel more than its width and
      // height; this keeps the right and bottom edges inside the component.
      G.drawOval(xx, yy, w-1, h-1);
    }
  }
  public Dimension getPreferredSize (){
    return new Dimension (100, 100);
  }
  public Dimension getMinimumSize (){
    return getPreferredSize();
  }
  public void setFill(boolean Fill){
    fill = Fill;
    this.repaint(100);
  }
  public boolean isFill(){
    return fill;
  }
  public void setborderColor (Color Colour){
    borderColor = Colour;
    this.repaint(100);
  }
  public Color getborderColor (){
    return borderColor;
  }
  public void setdrawBorder(boolean Draw){
    drawBorder = Draw;
    this.repaint(100);
  }
  public boolean isdrawBorder(){
    return drawBorder;
  }
}
