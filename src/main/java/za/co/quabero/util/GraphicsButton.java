/*
 * Swing button that paints a small triangle or arrow near its centre on top of its normal
 * painting, the shape chosen once by the constant passed to the constructor. One flag decides
 * whether the shape is filled or only outlined. enableButton sets the flag from the enabled state.
 * The button's own mouse listener sets it on enter and clears it on exit, and each change is
 * followed by a repaint.
 */
package za.co.quabero.util;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.GeneralPath;

import javax.swing.JButton;
import javax.swing.JFrame;

public class GraphicsButton extends JButton implements MouseListener {
	
	/**
	 * Shape codes for the constructor; paint switches on them, and any other value draws no shape
	 * over the button.
	 */
	public static final int TOP_LEFT 	= 0; 
	public static final int TOP_RIGHT 	= 1; 
	public static final int BOTTOM_LEFT  	= 2; 
	public static final int BOTTOM_RIGHT 	= 3; 
	public static final int UP_ARROW	= 4;
	public static final int DOWN_ARROW	= 5;
	
	/**
	 * Read by every draw method: true draws and fills the shape, false draws only its outline.
	 */
	protected boolean colourTriangle = false;
	int corner;
	
	public GraphicsButton(int corner) {
		super();
		this.corner = corner;
		// The button listens to itself, so hover changes work from construction; removeListener
		// detaches it and stops them.
		addMouseListener(this);
	}
	
	public void removeListener() {
		removeMouseListener(this); 
	}
	
	public void enableButton(boolean state) {
		setEnabled(state);
		// The fill follows the new enabled state, but a later mouseExited still clears it on an
		// enabled button.
		if (state)
			colourTriangle = true;
		else
			colourTriangle= false;
		repaint();
	}
	
	public void paint(Graphics g) {
		// The shape is drawn after the default painting so it lies over the button's face.
		super.paint(g);
		switch (corner) {
			case TOP_LEFT :
				drawTopLeft(g);
				break;
			case TOP_RIGHT :
				drawTopRight(g);
				break;
			case BOTTOM_LEFT :
				drawBottomLeft(g);
				break;
			case BOTTOM_RIGHT:	
				drawBottomRight(g);
				break;
			case UP_ARROW:	
				drawUp(g);
				break;
			case DOWN_ARROW:	
				drawDown(g);
				break;
		}
	}
	
	protected void drawTopLeft (Graphics g) {
		int x, y;
		Graphics2D g2D = (Graphics2D) g;
		
		int BUTTONWIDTH = this.getWidth();
		int BUTTONHEIGHT = this.getHeight();
		
		// For a 30 by 20 button, x = (30-6)/2 = 12 and y = (20-6)/2 = 7, giving points (12,7),
		// (12,13) and (18,7), a right triangle with its square corner at top left.
		int offset = 6;
		
		x = (BUTTONWIDTH - offset) /2;
		y = (BUTTONHEIGHT - offset)/ 2;
		
		GeneralPath polygon = new GeneralPath();
		
		polygon.moveTo(x,y);
		polygon.lineTo(x,y+offset);
		polygon.lineTo(x+offset,y);
		polygon.lineTo(x,y);
			
		if (colourTriangle) {
			g2D.draw(polygon);
			g2D.fill(polygon);	
		} else {
			g2D.draw(polygon);
		}
	} 
	
	protected void drawTopRight(Graphics g) {
		int x, y;
		Graphics2D g2D = (Graphics2D) g;
		
		int BUTTONWIDTH = this.getWidth();
		int BUTTONHEIGHT = this.getHeight();
		
		int offset = 6;
		
		// Adding the offset puts the anchor right of centre; for 30 by 20, x = 18 and y = 7, and
		// the legs run down to (18,13) and left to (12,7), so the square corner is top right.
		x = (BUTTONWIDTH + offset)  / 2;
		y = (BUTTONHEIGHT - offset) / 2;
		
		GeneralPath polygon = new GeneralPath();
		
		polygon.moveTo(x,y);
		polygon.lineTo(x,y+offset);
		polygon.lineTo(x-offset,y);
		polygon.lineTo(x,y);
			
		if (colourTriangle) {
			g2D.draw(polygon);
			g2D.fill(polygon);	
		} else {
			g2D.draw(polygon);
		}
	}
	
	protected void drawBottomLeft(Graphics g) {
		int x, y;
		Graphics2D g2D = (Graphics2D) g;
		
		int BUTTONWIDTH = this.getWidth();
		int BUTTONHEIGHT = this.getHeight();
		
		int offset = 6;
		
		x = (BUTTONWIDTH - offset)/2;
		// The anchor is below centre, so the vertical leg runs up; for 30 by 20 the points are
		// (12,13), (12,7) and (18,13).
		y = (BUTTONHEIGHT + offset)/2;
		
		GeneralPath polygon = new GeneralPath();
		
		polygon.moveTo(x,y);
		polygon.lineTo(x,y-offset);
		polygon.lineTo(x+offset,y);
		polygon.lineTo(x,y);
			
		if (colourTriangle) {
			g2D.draw(polygon);
			g2D.fill(polygon);	
		} else {
			g2D.draw(polygon);
		}
	}
	
	protected void drawBottomRight(Graphics g) {
		int x, y;
		Graphics2D g2D = (Graphics2D) g;
		
		int BUTTONWIDTH = this.getWidth();
		int BUTTONHEIGHT = this.getHeight();
		
		int offset = 6;
		
		// Both anchor coordinates lie past the centre, so the legs run up and left; for 30 by 20
		// the points are (18,13), (18,7) and (12,13).
		x = (BUTTONWIDTH + offset)  / 2;
		y = (BUTTONHEIGHT + offset)/ 2;
		
		GeneralPath polygon = new GeneralPath();
		
		polygon.moveTo(x,y);
		polygon.lineTo(x,y-offset);
		polygon.lineTo(x-offset,y);
		polygon.lineTo(x,y);
			
		if (colourTriangle) {
			g2D.draw(polygon);
			g2D.fill(polygon);	
		} else {
			g2D.draw(polygon);
		}
	}
	
	protected void drawDown(Graphics g) {
		Graphics2D g2D = (Graphics2D) g;
		
		int BUTTONWIDTH = this.getWidth();
		int BUTTONHEIGHT = this.getHeight();
		
		// The base spans eight pixels across the centre with the apex below it; for 30 by 20 the
		// base runs from (11,9) to (19,9) and the apex is (15,13).
		int x0 = BUTTONWIDTH/2 - 4;
		int x1 = BUTTONWIDTH/2 + 4;
		int x2 = BUTTONWIDTH/2;
		int y0 = BUTTONHEIGHT/2 -1;
		int y1 = BUTTONHEIGHT/2 + 3;
		
		GeneralPath polygon = new GeneralPath();
		
		polygon.moveTo(x0,y0);
		polygon.lineTo(x1,y0);
		polygon.lineTo(x2,y1);
		polygon.lineTo(x0,y0);
		
		// When filled, the outline comes from the first path and the fill from this copy, whose
		// apex is one pixel further right.
		x2++;
		GeneralPath polygon2 = new GeneralPath();
		polygon2.moveTo(x0,y0);
		polygon2.lineTo(x1,y0);
		polygon2.lineTo(x2,y1);
		polygon2.lineTo(x0,y0);
			
		if (colourTriangle) {
			g2D.draw(polygon);
			g2D.fill(polygon2);	
		} else {
			g2D.draw(polygon);
		}
	}
	
	protected void drawUp(Graphics g) {
		Graphics2D g2D = (Graphics2D) g;
		
		int BUTTONWIDTH = this.getWidth();
		int BUTTONHEIGHT = this.getHeight();
		
		int x0 = BUTTONWIDTH/2 - 4;
		int x1 = BUTTONWIDTH/2 + 4;
		int x2 = BUTTONWIDTH/2;
		// Mirror of drawDown with the apex above the base; for 30 by 20 the base is at y = 11 and
		// the apex at (15,7).
		int y0 = BUTTONHEIGHT/2 + 1;
		int y1 = BUTTONHEIGHT/2 - 3;
		
		GeneralPath polygon = new GeneralPath();
		
		polygon.moveTo(x0,y0);
		polygon.lineTo(x1,y0);
		polygon.lineTo(x2,y1);
		polygon.lineTo(x0,y0);
		
		// The filled copy's base is one pixel lower than the outlined path's.
		y0++;
		GeneralPath polygon2 = new GeneralPath();
		polygon2.moveTo(x0,y0);
		polygon2.lineTo(x1,y0);
		polygon2.lineTo(x2,y1);
		polygon2.lineTo(x0,y0);
		
			
		if (colourTriangle) {
			g2D.draw(polygon);
			g2D.fill(polygon2);	
		} else {
			g2D.draw(polygon);
		}
	}
	
	public void mouseClicked(MouseEvent e ) { } 
	public void mousePressed(MouseEvent e ) { } 
	public void mouseReleased(MouseEvent e ) { } 
		
	public void mouseEntered(MouseEvent e ) {
		// The event source is cast to this class and repainted, while the flag changed is this
		// listener's own.
		GraphicsButton b = (GraphicsButton) e.getSource();
		colourTriangle = true;
		b.repaint();
	} 
	
	public void mouseExited(MouseEvent e ) {
		GraphicsButton b = (GraphicsButton) e.getSource();
		colourTriangle = false;
		b.repaint();
	}

	
	/**
	 * Shows the up arrow at the top and the down arrow at the bottom of a 50 by 50 frame; closing
	 * the frame exits the program.
	 */
	public static void main(String args[]) {
		GraphicsButton up = new GraphicsButton(GraphicsButton.UP_ARROW);
		GraphicsButton down = new GraphicsButton(GraphicsButton.DOWN_ARROW);
		JFrame f = new JFrame();
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.getContentPane().add(up,BorderLayout.NORTH);
		f.getContentPane().add(down,BorderLayout.SOUTH);
		f.setSize(50,50);
		f.setVisible(true);
		
	}
}
