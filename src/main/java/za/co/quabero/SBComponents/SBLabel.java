/*
 * Creates labels that share one look: every constructor calls the matching JLabel constructor
 * first, then sets a dark blue (0, 0, 127) foreground and bold 12-point Arial on the label.
 */
package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
* JLabel with the default font and colour.
**/

public class SBLabel extends JLabel
{
    /**
     * Font family read by every constructor.
     */
    final String font = "Arial";

    public SBLabel()
    {
        super();
        setForeground(new Color(0, 0, 127));
        setFont(new Font(font, Font.BOLD, 12));
    }

    public SBLabel(Icon image)
    {
        super(image);
        setForeground(new Color(0, 0, 127));
        setFont(new Font(font, Font.BOLD, 12));
    }

    public SBLabel(Icon image, int horizontalAlignment)
    {
        super(image, horizontalAlignment);
        setForeground(new Color(0, 0, 127));
        setFont(new Font(font, Font.BOLD, 12));
    }

    public SBLabel(String text)
    {
        super(text);
        setForeground(new Color(0, 0, 127));
        setFont(new Font(font, Font.BOLD, 12));
    }

    /**
     * Setting both the preferred and the maximum size to width by height keeps layouts from
     * stretching the label past that size. The minimum size is left at its default.
     */
    public SBLabel(String text, int width, int height)
    {
        super(text);
        setForeground(new Color(0, 0, 127));
        setFont(new Font(font, Font.BOLD, 12));
        setPreferredSize(new Dimension(width, height));
        setMaximumSize(new Dimension(width, height));
    }

    public SBLabel(String text, Icon image, int horizontalAlignment)
    {
        super(text, image, horizontalAlignment);
        setForeground(new Color(0, 0, 127));
        setFont(new Font(font, Font.BOLD, 12));
    }

    public SBLabel(String text, int horizontalAlignment)
    {
        super(text, horizontalAlignment);
        setForeground(new Color(0, 0, 127));
        setFont(new Font(font, Font.BOLD, 12));
    }
}
