/*
 * Forwards each Help button click to UserPortfolio.btnHELP_actionPerformed on the panel that
 * created this listener.
 */
package za.co.quabero.user_portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UserPortfolio_btnHELP_actionAdapter implements ActionListener {
    UserPortfolio adaptee;

    UserPortfolio_btnHELP_actionAdapter(UserPortfolio adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.btnHELP_actionPerformed(e);
    }
}
