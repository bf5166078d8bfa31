/*
 * Passes item changes on each report checkbox to UserPortfolio.checkBox_itemStateChanged, where
 * the selection vector is updated.
 */
package za.co.quabero.user_portfolio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class UserPortfolio_checkBox_itemAdapter implements ItemListener {
    UserPortfolio adaptee;

    UserPortfolio_checkBox_itemAdapter(UserPortfolio adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        adaptee.checkBox_itemStateChanged(e);
    }
}
