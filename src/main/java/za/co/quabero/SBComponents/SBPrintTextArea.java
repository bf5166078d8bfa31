package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JTextField;

import za.co.quabero.PrintCanvas.Drawable;

/*
 * This class can be used to display a line of text in the printing area.<p>
 *
 * Usage: Create an instance of this class, set it to the required size with the
 * setSize() method, set an alignment if necessary with the setHorizontalAlignment()
 * method, call the setText() method with your string as a parameter, and finally
 * add it to the drawing area with the add() method
 */

public class SBPrintTextArea extends JTextField implements Drawable {

    /**
     * Read-only field used only for printing text.
     */
    public SBPrintTextArea() {
        super();
        setEditable(false);
    }
//the alignment is calculated here from the text width
    public void draw(Graphics g, int x_offset, int y_offset) {

      Font f = getFont();

      int f_height = g.getFontMetrics(f).getHeight();
      int x = this.getBounds().x + x_offset;
      int y = this.getBounds().y + y_offset + f_height / 2;

      // Background is filled even when the text is empty, so an empty field still covers the area.
      g.setColor(this.getBackground());
      g.fillRect(this.getBounds().x + x_offset, this.getBounds().y + y_offset,
              this.getBounds().width, this.getBounds().height);
      if(this.getText().length()>0){
      g.setFont(f);
      g.setColor(Color.black);
      int sw = g.getFontMetrics(f).stringWidth(this.getText());
      // Measured width is padded by 15 percent, e.g. 100 becomes 115, which shifts centred and
      // right-aligned text further left than an exact measure would.
      sw += new Double(sw * 0.15).intValue();
      int parent_width = this.getBounds().width;

      if (this.getHorizontalAlignment() == JTextField.CENTER) {
        x = x + (parent_width - sw) / 2;
      } else if (this.getHorizontalAlignment() == JTextField.RIGHT) {
        // Right alignment uses the padded width, so the text ends about 15 percent of its width
        // short of the right edge.
        x = x - sw + parent_width;
      }
      g.drawString(getText(), x, y);
      }
    }
}
