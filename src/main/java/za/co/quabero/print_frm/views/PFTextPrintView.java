/*
 * A leaf view that prints one string in a given font and color, sized from FontHelper's
 * measurement of that text. setText stores the text and font and grows the view to at least the
 * measured size. parentToChild, in contrast, replaces the size with whatever the parent passes.
 * print draws the string inside the current bounds, using FontHelper to place it vertically and,
 * by the alignment, horizontally.
 */
package za.co.quabero.print_frm.views;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import za.co.quabero.print_frm.utils.font.FontHelper;
import za.co.quabero.print_frm.utils.layouts.view.PFLayoutView;
import za.co.quabero.print_frm.utils.templates.ui.HierarchyIF;

public class PFTextPrintView extends PFLayoutView 
{
    private String value ;
    private Font  f;
    private Color foreGround = Color.BLACK;
    /**
     * Only 0, 1 or 2 are kept; setAlignment ignores any other value and leaves the previous one,
     * which starts at 1.
     */
    private int alignment = 1;

    public PFTextPrintView() 
    {
    }

    public PFTextPrintView(String value, Font  f) 
    {
        setText( value, f);
    }

    public void setAlignment(int alignment) 
    {
        switch (alignment) 
        {
            case 0:
            case 1:
            case 2:
                this.alignment = alignment;
        }
    }

    public void setForeground(Color clr) 
    {
        foreGround = clr;
    }
   

    public void setText(String value,  Font  f) 
    {
        this.value = value;
        this.f = f;
        calculatePreffedSize();
    }

    /**
     * Replaces preffSize with the measured size of the text and font, and only widens or heightens
     * the view, never shrinking it.
     */
    protected void calculatePreffedSize() 
    {
        preffSize = FontHelper.getSize(value,f);
        if ( getWidth() < preffSize.getWidth())
        {
            width = preffSize.getWidth();
        }
        if (getHeight() < preffSize.getHeight())
        {
            height = preffSize.getHeight();
        }
    }

    public void setMaxSize(Dimension size) 
    {
      // donot chnage the size of thie component
    }

    /**
     * Null or empty text prints nothing; the graphics font and color are restored after drawing.
     */
    public void print(Graphics g) 
    {
        if (value == null || value.length()==0) 
        {
            return;    
        }
        Color oldColor = g.getColor();
        Font oldFont = g.getFont();
        g.setFont(f);
        g.setColor(foreGround);
        float drawYRect = FontHelper.getDrawYRect(getBounds(),value,f);
        float drawX =(float)(x+FontHelper.getAlignmentX(getBounds(),preffSize, alignment));
        ((Graphics2D)g).drawString(value,drawX,drawYRect);
        g.setColor(oldColor);
        g.setFont(oldFont);
   
    }

    public void processChild(HierarchyIF child) 
    {
    }

    /**
     * Takes the size straight from the parent's Dimension, which may be smaller than the measured
     * text.
     */
    public void parentToChild(Object object) 
    {
        Dimension dim = (Dimension)object;
        width = dim.width;
        height = dim.height;
    }

    public void childToParent(HierarchyIF child, Object object) 
    {
    }
}
