/*
 * A label that renders its own text onto a Graphics for printing. It places the text using its
 * bounds plus offsets supplied by the caller. Every constructor passes its arguments to JLabel and
 * then sets bold 12-point Arial, so draw uses that font unless setFont later replaces it.
 */
package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;

import za.co.quabero.PrintCanvas.Drawable;

public class SBPrintLabel extends JLabel implements Drawable{
    
  public SBPrintLabel() {
    super();
    setFont(new Font("Arial", Font.BOLD, 12));
  }
  
  public SBPrintLabel(Icon p0) {
    super(p0);
    setFont(new Font("Arial", Font.BOLD, 12));
  }
  
  public SBPrintLabel(Icon p0, int p1) {
    super(p0, p1);
    setFont(new Font("Arial", Font.BOLD, 12));
  }
  
  public SBPrintLabel(String p0) {
    super(p0);
    setFont(new Font("Arial", Font.BOLD, 12));
  }
  
  public SBPrintLabel(String p0, Icon p1, int p2) {
    super(p0, p1, p2);
    setFont(new Font("Arial", Font.BOLD, 12));
  }
  
  public SBPrintLabel(String p0, int p1) {
    super(p0, p1);
    setFont(new Font("Arial", Font.BOLD, 12));
  }
  
  /**
   * Only the text is drawn, always in black, and any icon is ignored. Empty text draws nothing.
   */
  public void draw(Graphics g, int x_offset, int y_offset){
        if(this.getText().length()>0){
            Font f = getFont();
            g.setFont(f);
            int sw = g.getFontMetrics(f).stringWidth(this.getText());
            int parent_width = this.getBounds().width;
            g.setColor(Color.black);
            int ht =  g.getFontMetrics(f).getHeight();
            int x = this.getBounds().x + x_offset;
            // The baseline sits half a line height below the top of the bounds. For example, with
            // a line height of 14 and bounds at y 100, the text is drawn at y 107.
            int y = this.getBounds().y + y_offset + ht / 2 ;
            
            
            // Centre alignment splits the spare width: bounds 100 wide and text 40 wide move x
            // right by 30. Right alignment moves it by 60, so the text ends at the right edge. Any
            // other alignment keeps the left edge.
            if (this.getHorizontalAlignment() == JLabel.CENTER) {
              x = x + (parent_width - sw) / 2;
            } else if (this.getHorizontalAlignment() == JLabel.RIGHT) {
              x = x - sw + parent_width;
            }
            g.drawString(getText(), x, y);
        }
  }
}
