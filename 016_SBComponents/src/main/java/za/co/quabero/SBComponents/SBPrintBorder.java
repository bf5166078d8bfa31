package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.Drawable;
import za.co.quabero.PrintCanvas.PrintPanel;

/**
 * Panel that paints its own border and background onto a print Graphics, then passes its children
 * to PrintPanel.
 */
public class SBPrintBorder extends JPanel implements Drawable{
  int thickness = 1;
  public SBPrintBorder() {
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    // The line border uses the thickness at construction time only; calling setThickness later
    // does not rebuild it.
    setBorder(BorderFactory.createLineBorder(Color.black,thickness));
    this.setLayout(null);

  }
  
  /**
   * Only stores the value; the border already created keeps the old thickness.
   */
  public void setThickness(int p){
    thickness = p;
  }
  
  public int getThickness(){
    return thickness;
  }
  
  //uses the width, height and location of this component to work out the points of the border,
  //then hands the panel to PrintPanel at the same position
  public void draw(Graphics g, int x_offset, int y_offset) {
      g.setColor(Color.black);
      // Rectangle outline first, then the background fill over the same area, so the fill paints
      // over the left and top outline edges.
      g.drawRect(this.getBounds().x + x_offset, this.getBounds().y + y_offset,
                  this.getBounds().width, this.getBounds().height);
      g.setColor(this.getBackground());
      g.fillRect(this.getBounds().x + x_offset, this.getBounds().y + y_offset,
                 this.getBounds().width, this.getBounds().height);
      // Children are drawn after the fill so they appear on top of the background.
      new PrintPanel(this, g, this.getBounds().x + x_offset,
                    this.getBounds().y + y_offset);
  }
  
}
