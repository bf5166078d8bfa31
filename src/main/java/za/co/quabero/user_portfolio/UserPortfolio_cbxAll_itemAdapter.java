/*
 * Passes item changes on the Select All box to UserPortfolio.cbxAll_itemStateChanged on the owning
 * panel.
 */
package za.co.quabero.user_portfolio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class UserPortfolio_cbxAll_itemAdapter implements ItemListener {
    UserPortfolio adaptee;

    UserPortfolio_cbxAll_itemAdapter(UserPortfolio adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        adaptee.cbxAll_itemStateChanged(e);
    }
}
