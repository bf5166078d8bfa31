package za.co.quabero.SBComponents;

import java.awt.Graphics;

import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.Drawable;
import za.co.quabero.PrintCanvas.PrintPanel;

/**
 * Panel of print components placed by their bounds; drawing it draws each child at the panel's
 * position.
 */
public class SBPrintPanel extends JPanel implements Drawable {
  public SBPrintPanel() {
    this.setLayout(null);
  }

  public void draw(Graphics g, int x_offset, int y_offset) {
      new PrintPanel(this, g, this.getBounds().x + x_offset,
                    this.getBounds().y + y_offset);
  }
}
