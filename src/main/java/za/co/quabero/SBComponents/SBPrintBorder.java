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
    // The line border uses the current thickness; setThickness rebuilds it.
    setBorder(BorderFactory.createLineBorder(Color.black,thickness));
    this.setLayout(null);

  }
  
  /**
   * Stores the value and rebuilds the border with the new thickness.
   */
  public void setThickness(int p){
    thickness = p;
    setBorder(BorderFactory.createLineBorder(Color.black,thickness));
  }
  
  public int getThickness(){
    return thickness;
  }
  
  //uses the width, height and location of this component to work out the points of the border,
  //then hands the panel to PrintPanel at the same position
  public void draw(Graphics g, int x_offset, int y_offset) {
      // Background fill first, then the rectangle outline over it, so all outline edges stay
      // visible.
      g.setColor(this.getBackground());
      g.fillRect(this.getBounds().x + x_offset, this.getBounds().y + y_offset,
                 this.getBounds().width, this.getBounds().height);
      g.setColor(Color.black);
      for (int i = 0; i < thickness; i++)
        g.drawRect(this.getBounds().x + x_offset + i, this.getBounds().y + y_offset + i,
                    this.getBounds().width - 2 * i, this.getBounds().height - 2 * i);
      // Children are drawn after the fill so they appear on top of the background.
      new PrintPanel(this, g, this.getBounds().x + x_offset,
                    this.getBounds().y + y_offset);
  }
  
}
