/*
 * A box layout view that, when a fix flag is set, pushes a width or height limit down through
 * parentToChild.
 */
package za.co.quabero.print_frm.views;

import java.awt.Dimension;

import za.co.quabero.print_frm.utils.layouts.view.PFBoxLayoutView;

public class PFBoxPrintView extends PFBoxLayoutView 
{
    private boolean fixMaxWidth;
    private boolean fixMaxHeight;

    public PFBoxPrintView() 
    {
    }
    
    public PFBoxPrintView(int axis ) 
    {
        super(axis);
    }
    

    public void setFixMaxHeight(boolean fixMaxHeight) 
    {
        this.fixMaxHeight = fixMaxHeight;
    }

    public void setFixMaxWidth(boolean fixMaxWidth) 
    {
        this.fixMaxWidth = fixMaxWidth;
    }

    /**
     * Overwrites the caller's Dimension in place. With both flags set, the second call gets this
     * view's width and the height already written by the first branch.
     */
    public void setMaxSize(Dimension size) 
    {
        if (fixMaxWidth)
        {
            size.setSize(size.width,height);
            parentToChild(size);
        }
        if (fixMaxHeight) 
        {
            size.setSize(width,size.height);
            parentToChild(size);
        }
    }
}
