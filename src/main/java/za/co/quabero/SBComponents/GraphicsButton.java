/*
 * Draws a right-angled triangle, six pixels on each short side, over the normal button painting
 * and switches it between outline and filled as the mouse enters and leaves. The constructor
 * registers the button as its own mouse listener. mouseEntered and mouseExited set colourTriangle
 * and call repaint, and paint then calls super.paint and hands off, by corner, to one of four
 * drawing methods. Each method builds a closed three-point path around the button's centre and
 * draws it, also filling it when colourTriangle is set.
 */
package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.GeneralPath;

import javax.swing.JButton;

/**
 * Button that draws a small triangle pointing into one of its corners.
 * The triangle is filled while the mouse is over the button.
 * This class is package scope so cannot be instantiated by the user.
 *
 */
class GraphicsButton extends JButton implements MouseListener
{
    /**
     * Values for corner; paint picks a drawing method by them, and any other value leaves the
     * button with no triangle.
     */
    public static final int TOP_LEFT = 0;
    public static final int TOP_RIGHT = 1;
    public static final int BOTTOM_LEFT = 2;
    public static final int BOTTOM_RIGHT = 3;
    /**
     * Set on mouse enter and cleared on mouse exit; read by every drawing method to decide whether
     * to fill.
     */
    protected boolean colourTriangle = false;

    int corner;

    /**
     * Construct a graphic button for the given corner.
     * @param corner one of TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT
     */
    public GraphicsButton(int corner)
    {
        this.corner = corner;
        // Registers the button on itself, so the event source in mouseEntered and mouseExited is
        // this button.
        addMouseListener(this);
        setForeground(new Color(0, 0, 127));
    }

    /**
     * @param g a <code>Graphics</code> value
     */
    public void paint(Graphics g)
    {
        // The superclass paints the button first so the triangle is drawn over it.
        super.paint(g);
        switch(corner)
        {
        case TOP_LEFT :
            drawTopLeft(g);
            break;
        case TOP_RIGHT :
            drawTopRight(g);
            break;
        case BOTTOM_LEFT :
            drawBottomLeft(g);
            break;
        case BOTTOM_RIGHT :
            drawBottomRight(g);
            break;
        }
    }

    protected void drawTopLeft(Graphics g)
    {
        Graphics2D g2 = (Graphics2D) g;
        int width = getWidth();
        int height = getHeight();
        int gnodeSize = 6;
        // Centres a 6-pixel square in the button; for a 20 by 20 button x and y are both 7, giving
        // corners (7,7), (7,13) and (13,7) with the right angle at top left. Integer division
        // rounds down, so a 21-pixel width also gives 7.
        int x = (width - gnodeSize)/2;
        int y = (height - gnodeSize)/2;
        GeneralPath graphic = new GeneralPath();
        graphic.moveTo(x, y);
        graphic.lineTo(x, y + gnodeSize);
        graphic.lineTo(x + gnodeSize, y);
        graphic.lineTo(x, y);
        // Drawing the outline as well as filling keeps the edge pixels of the triangle the same in
        // both states.
        if (colourTriangle){
            g2.draw(graphic);
            g2.fill(graphic);
        }else{
            g2.draw(graphic);
        }
    }

    protected void drawTopRight(Graphics g)
    {
        Graphics2D g2 = (Graphics2D) g;
        int width = getWidth();
        int height = getHeight();
        int gnodeSize = 6;
        // Here x is the right edge of the centred square; for a 20 by 20 button the points are
        // (13,7), (13,13) and (7,7), putting the right angle at top right.
        int x = (width + gnodeSize)/2;
        int y = (height - gnodeSize)/2;
        GeneralPath graphic = new GeneralPath();
        graphic.moveTo(x, y);
        graphic.lineTo(x, y + gnodeSize);
        graphic.lineTo(x - gnodeSize, y);
        graphic.lineTo(x, y);
        if (colourTriangle){
            g2.draw(graphic);
            g2.fill(graphic);
        }else{
            g2.draw(graphic);
        }
    }

    protected void drawBottomLeft(Graphics g)
    {
        Graphics2D g2 = (Graphics2D) g;
        int width = getWidth();
        int height = getHeight();
        int gnodeSize = 6;
        int x = (width - gnodeSize)/2;
        // y is the bottom edge of the centred square, so the right angle falls at (7,13) for a 20
        // by 20 button.
        int y = (height + gnodeSize)/2;
        GeneralPath graphic = new GeneralPath();
        graphic.moveTo(x, y);
        graphic.lineTo(x, y - gnodeSize);
        graphic.lineTo(x + gnodeSize, y);
        graphic.lineTo(x, y);
        if (colourTriangle){
            g2.draw(graphic);
            g2.fill(graphic);
        }else{
            g2.draw(graphic);
        }
    }

    protected void drawBottomRight(Graphics g)
    {
        Graphics2D g2 = (Graphics2D) g;
        int width = getWidth();
        int height = getHeight();
        int gnodeSize = 6;
        // Both coordinates are the far edges, so for a 20 by 20 button the right angle is at
        // (13,13).
        int x = (width + gnodeSize)/2;
        int y = (height + gnodeSize)/2;
        GeneralPath graphic = new GeneralPath();
        graphic.moveTo(x, y);
        graphic.lineTo(x, y - gnodeSize);
        graphic.lineTo(x - gnodeSize, y);
        graphic.lineTo(x, y);
        if (colourTriangle) {
            g2.draw(graphic);
            g2.fill(graphic);
        } else {
            g2.draw(graphic);
        }
    }

    /**
     * @param e a <code>MouseEvent</code> value
     */
    public void mouseClicked(MouseEvent e)
    {
    }

    /**
     * @param e a <code>MouseEvent</code> value
     */
    public void mousePressed(MouseEvent e)
    {
    }

    /**
     * @param e a <code>MouseEvent</code> value
     */
    public void mouseReleased(MouseEvent e)
    {
    }

    /**
     * @param e a <code>MouseEvent</code> value
     */
    public void mouseEntered(MouseEvent e)
    {
       // The cast throws ClassCastException if this listener is attached to a component that is
       // not a GraphicsButton.
       GraphicsButton button = (GraphicsButton) e.getSource();
        colourTriangle = true;
        button.repaint();
    }

    /**
     * @param e a <code>MouseEvent</code> value
     */
    public void mouseExited(MouseEvent e)
    {
       GraphicsButton button = (GraphicsButton) e.getSource();
        colourTriangle = false;
        button.repaint();
    }
}
