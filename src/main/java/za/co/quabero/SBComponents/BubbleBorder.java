/*
 * Rounded-rectangle border that fills the whole component area with a background colour and
 * outlines it in a border colour, with antialiasing on. The two-argument constructor passes radius
 * 8 for both arc dimensions. The insets are zero, so the border takes no space from the
 * component's content.
 */
package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

public class BubbleBorder extends AbstractBorder{
	private static final long serialVersionUID = -8322288077442198914L;
	private Color borderColor;
	private Color backGround;
	private Insets insets = null;
	private Dimension arcs;

	public BubbleBorder(Color color, Color backGround) {
		this(color, backGround, 4, 8);
	}

	public BubbleBorder(Color color,Color backGround, int thickness, int radii) {
        this.borderColor = color;
        this.backGround = backGround;
        this.arcs = new Dimension(radii, radii);
        insets = new Insets(0, 0, 0, 0);
    }

        public Insets getBorderInsets(Component c) {
          return insets;
        }

        /**
         * Ignores the supplied Insets object and returns this border's own zero insets.
         */
        public Insets getBorderInsets(Component c, Insets newInsets) {
                return getBorderInsets(c);
        }

        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
    		Graphics2D g2 = (Graphics2D) g;
    		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    		        
    		// Paint the bubble
            
            g2.setColor(this.backGround);
            // Drawing starts at 0,0 rather than x,y. Width and height are cut by one so the
            // outline's right and bottom edges fall inside the area.
            g2.fillRoundRect(0, 0, width-1, height-1, arcs.width, arcs.height);
            g2.setColor(borderColor);
            g2.drawRoundRect(0, 0, width-1, height-1, arcs.width, arcs.height);

        }
 
    }
