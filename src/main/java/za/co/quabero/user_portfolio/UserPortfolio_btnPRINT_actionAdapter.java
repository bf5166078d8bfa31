/*
 * Forwards each Print button click to UserPortfolio.btnPRINT_actionPerformed on the panel that
 * created this listener.
 */
package za.co.quabero.user_portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UserPortfolio_btnPRINT_actionAdapter implements ActionListener {
    UserPortfolio adaptee;

    UserPortfolio_btnPRINT_actionAdapter(UserPortfolio adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.btnPRINT_actionPerformed(e);
    }
}
