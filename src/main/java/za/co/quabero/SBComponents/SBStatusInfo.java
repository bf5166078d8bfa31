package za.co.quabero.SBComponents;

import java.util.HashMap;

import javax.swing.JComponent;

/**
 * A component and its status token: column index (Integer) to the values (String[]) that column
 * may hold in every selected row for the component to be enabled.
 */
public class SBStatusInfo
{
    private JComponent component;
    private HashMap statusToken;

    public SBStatusInfo(JComponent component, HashMap statusToken)
    {
        this.component = component;
        this.statusToken = statusToken;
    }

    public JComponent getComponent()
    {
        return component;
    }

    public HashMap getStatusToken()
    {
        return statusToken;
    }
}
