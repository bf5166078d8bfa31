/*
 * A leaf view that prints one horizontal line along its bottom edge, from x to its right edge, in
 * black with a 1-point stroke by default. It ignores maximum sizes but takes whatever size its
 * parent passes down.
 */
package za.co.quabero.print_frm.views;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import za.co.quabero.print_frm.utils.layouts.view.PFLayoutView;
import za.co.quabero.print_frm.utils.templates.ui.HierarchyIF;

public class PFLinePrintView extends PFLayoutView 
{
    private  double tickness = 1;
    private Color  lineColor = Color.black;
    private Color  fillColor = null;
    private  int axis ;

    public PFLinePrintView() 
    {
        // Keeps the preferred width and sets the preferred height to the thickness plus 2, which
        // is 3 by default.
        preffSize.setSize(preffSize.getWidth(),tickness+2);
    }

    public void setMaxSize(Dimension size) 
    {
        // donot chnage the size of thie component
    }

    public void print(Graphics g) 
    {
       Color clr = g.getColor();
       Graphics2D g2 =(Graphics2D)g;
       g2.setStroke(new BasicStroke((float)tickness));
       g2.setColor(lineColor);
       // Both ends are cast to int, so fractional positions are truncated; the graphics color is
       // restored afterwards.
       g2.drawLine((int)x,(int)getMaxY(),(int)getMaxX(),(int)getMaxY());
       g2.setColor(clr);
    }

    public void processChild(HierarchyIF child) 
    {
    }

    /**
     * Expects a Dimension, whose int width and height replace the view's size whenever they
     * differ.
     */
    public void parentToChild(Object object) 
    {
        Dimension dim = (Dimension)object;
        if (dim.width != width)
        {
            setWidth(dim.width);
        }
        if (dim.height != height) 
        {
            setHeight(dim.height);
        }
    }

    public void childToParent(HierarchyIF child, Object object) 
    {
    }
}
