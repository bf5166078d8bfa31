package za.co.quabero.homeloans;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes Help button clicks to the balances panel.
 */
class HLBalance_btnHelp_actionAdapter implements ActionListener
{
    HLBalance adaptee;
    HLBalance_btnHelp_actionAdapter(HLBalance adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnHelp_actionPerformed(e);
    }
}
