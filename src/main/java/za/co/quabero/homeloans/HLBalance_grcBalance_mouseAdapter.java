package za.co.quabero.homeloans;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Only mouse clicks are forwarded; the panel then selects the clicked row.
 */
class HLBalance_grcBalance_mouseAdapter extends MouseAdapter
{
    HLBalance adaptee;
    HLBalance_grcBalance_mouseAdapter(HLBalance adaptee)
    {
        this.adaptee = adaptee;
    }

    public void mouseClicked(MouseEvent e)
    {
        adaptee.grcBalance_mouseClicked(e);
    }
}
