/*
 * Creates option panes in which every constructor passes its arguments straight to the matching
 * JOptionPane constructor. Each constructor then sets a dark blue (0, 0, 127) foreground and bold
 * 12-point Arial on the pane itself.
 */
package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JOptionPane;

/**
* JOptionPane with the default font and colour.
**/



public class SBOptionPane extends JOptionPane
{
    public SBOptionPane()
    {
        super();
        setForeground(new Color(0, 0, 127));
        setFont(new Font("Arial", Font.BOLD, 12));
    }

    public SBOptionPane(Object obj)
    {
        super(obj);
        setForeground(new Color(0, 0, 127));
        setFont(new Font("Arial", Font.BOLD, 12));
    }

    /**
     * Here type is the message type. The later constructors add the option type, icon and options
     * in JOptionPane's order.
     */
    public SBOptionPane(Object obj, int type)
    {
        super(obj,type);
        setForeground(new Color(0, 0, 127));
        setFont(new Font("Arial", Font.BOLD, 12));
    }

    public SBOptionPane(Object obj, int type, int optionType)
    {
        super(obj,type,optionType);
        setForeground(new Color(0, 0, 127));
        setFont(new Font("Arial", Font.BOLD, 12));
    }

    public SBOptionPane(Object obj, int type, int optionType, Icon icon)
    {
        super(obj, type, optionType, icon);
        setForeground(new Color(0, 0, 127));
        setFont(new Font("Arial", Font.BOLD, 12));
    }

    public SBOptionPane(Object obj, int type, int optionType, Icon icon, Object[] strings)
    {
        super(obj, type, optionType, icon, strings);
        setForeground(new Color(0, 0, 127));
        setFont(new Font("Arial", Font.BOLD, 12));
    }

    /**
     * The last argument is the initial value, the option selected when the pane opens.
     */
    public SBOptionPane(Object obj, int type, int optionType, Icon icon,
                        Object[] strings,Object object)
    {
        super(obj, type, optionType, icon, strings, object);
        setForeground(new Color(0, 0, 127));
        setFont(new Font("Arial", Font.BOLD, 12));
    }

}
