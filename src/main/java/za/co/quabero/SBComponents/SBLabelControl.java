package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

/**
* JLabel with the default font and colour, offering only a no-argument constructor.
**/

public class SBLabelControl extends JLabel
{
    /**
     * Same font family, style and colour as SBLabel, so the two look alike.
     */
    final String font = "Arial";

    public SBLabelControl()
    {
        super();
        setForeground(new Color(0, 0, 127));
        setFont(new Font(font, Font.BOLD, 12));
    }

}
