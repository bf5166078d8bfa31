package za.co.quabero.homeloans;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Routes Statement button clicks to the balances panel for the selected account.
 */
class HLBalance_btnStatement_actionAdapter implements ActionListener {
   HLBalance adaptee;
   HLBalance_btnStatement_actionAdapter(HLBalance adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.btnStatement_actionPerformed(e);
   }
}
