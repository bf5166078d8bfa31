package za.co.quabero.homeloans;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes Print button clicks to the balances panel, which builds the report.
 */
class HLBalance_btnPrint_actionAdapter implements ActionListener
{
    HLBalance adaptee;
    HLBalance_btnPrint_actionAdapter(HLBalance adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnPrint_actionPerformed(e);
    }
}
