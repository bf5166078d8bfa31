package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * One line of status text in a lowered frame, aligned LEFT or RIGHT; it keeps the height of a
 * line of text while it is empty.
 */
public class SBStatusBar extends JLabel
{
    public SBStatusBar()
    {
        this(LEFT);
    }

    public SBStatusBar(int alignment)
    {
        super("", alignment);
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(),
                                                     BorderFactory.createEmptyBorder(1, 3, 1, 3)));
    }

    public void setTextForegroundColour(Color colour)
    {
        setForeground(colour);
    }

    public Dimension getPreferredSize()
    {
        Dimension d = super.getPreferredSize();
        Insets i = getInsets();
        d.height = Math.max(d.height, getFontMetrics(getFont()).getHeight() + i.top + i.bottom);
        return d;
    }
}
