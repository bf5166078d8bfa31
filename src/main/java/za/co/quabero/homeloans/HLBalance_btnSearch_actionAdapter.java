package za.co.quabero.homeloans;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes Search button clicks to the balances panel, which opens the grid search.
 */
class HLBalance_btnSearch_actionAdapter implements ActionListener
{
    HLBalance adaptee;
    HLBalance_btnSearch_actionAdapter(HLBalance adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnSearch_actionPerformed(e);
    }
}
