package za.co.quabero.SBComponents;

import java.util.HashMap;

/**
 * Secure menu item that carries a status token: column index (Integer) to the values (String[])
 * that column may hold; an SBStatusInfo made with the same token enables it from the selection.
 */
public class SBStatusMenuItem extends SBSecureMenuItem
{
    private HashMap statusToken = new HashMap();

    public SBStatusMenuItem(String text)
    {
        super(text);
    }

    public void setStatusToken(HashMap token)
    {
        statusToken = token;
    }
}
