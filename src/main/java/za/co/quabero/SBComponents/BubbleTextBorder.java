/*
 * Rounded border with a caption on its top edge. paintBorder fills the area with the background
 * colour and draws the outline starting 7 pixels down. setText then blanks part of that top edge
 * in white and writes the caption in grey 12-point Arial. The insets are zero, so the border
 * paints under the content without reserving space for the caption.
 */
package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

public class BubbleTextBorder extends AbstractBorder {
	private Color borderColor;
	private Color backGround;
	private String text;
	private Insets insets = null;
	private Dimension arcs;

		public BubbleTextBorder(Color color,Color backGround, int thickness, int radii, String text) {
	        this.borderColor = color;
	        this.backGround = backGround;
	        this.arcs = new Dimension(radii, radii);
	        insets = new Insets(0, 0, 0, 0);
	        this.text = text;
	    }

        public Insets getBorderInsets(Component c) {
          return insets;
        }

        public Insets getBorderInsets(Component c, Insets newInsets) {
                return getBorderInsets(c);
        }

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    		Graphics2D g2 = (Graphics2D) g;
    		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    		        
    		// Paint the bubble
            
            g2.setColor(this.backGround);
            g2.fillRoundRect(0, 0, width-1, height-1, arcs.width, arcs.height);
            g2.setColor(borderColor);
            // The outline starts at y = 7 and is 8 pixels shorter, so its top edge runs at the
            // caption's height and its bottom stays at height-1, level with the fill.
            g2.drawRoundRect(0, 7, width-1, height-8, arcs.width, arcs.height);
            setText(g2, width, height, text);

        }
 
        private void setText(Graphics2D g, int width, int height, String s) {
            g.setColor(Color.white);
            // White line blanks the outline behind the caption; its width is guessed as 7 pixels
            // per character, so "Account" (7 chars) clears x 10 to 59.
            g.drawLine(10, 7, 10 + s.length()*7, 7);
            g.setColor(Color.gray);
    	    g.setFont(new Font("Arial", Font.PLAIN, 12));
    	    // The baseline is at y = 11 and the text starts 3 pixels right of the white gap's left
    	    // end, so the caption sits over the blanked edge.
    	    g.drawChars(text.toCharArray(), 0, text.length(), 13, 11);
        }
   }
