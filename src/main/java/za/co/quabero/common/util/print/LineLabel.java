package za.co.quabero.common.util.print;

import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JLabel;

/** Line Label*/
public class LineLabel extends JLabel
{

	/** Constructor*/
	public LineLabel()
    	{
    		// A 1 point font keeps the label's preferred height near the line it draws.
    		setFont(new java.awt.Font("Serif", Font.PLAIN, 1));
		setVerticalAlignment(JLabel.TOP);
    	}

    	/**
    		* Paints the component on the graphics object
    		*
    		* @param g : Graphics graphics object
    		*/
    	@Override
    	public void paintComponent(Graphics g)
    	{
	        super.paintComponent(g);
        	// Draws one line across the full width at the top edge.
        	g.drawLine(0, 0, getSize().width, 0);
    	}
}
