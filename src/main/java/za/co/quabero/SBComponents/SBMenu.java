package za.co.quabero.SBComponents;

import java.awt.Color;

import javax.swing.JMenu;

/**
* Opaque JMenu with a white background.
**/

public class SBMenu extends JMenu

{
    public SBMenu()
    {
        super();
        // Without opaque the white background would not be painted.
        setOpaque(true);
        setBackground(Color.white);
    }
}
