/*
 * Menu items with a white background. The fixed serialVersionUID pins their serialized form.
 */
package za.co.quabero.SBComponents;

import java.awt.Color;

import javax.swing.JMenuItem;

/**
* JMenuItem with a white background.
**/

public class SBMenuItem extends JMenuItem
{
    private static final long serialVersionUID = 4209581358106612447L;

    public SBMenuItem()
    {
        super();
        setBackground(Color.white);
       }

}
