/*
 * Forwards each action event to btnPrevPgDtl_actionPerformed on the given CM2900, passing that
 * object's own txfPgNo and txfPgOf fields and true.
 */
package za.co.quabero.cman;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class btnPrevPgDtl_actionAdapter implements ActionListener {
  CM2900 adaptee;
  btnPrevPgDtl_actionAdapter(CM2900 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnPrevPgDtl_actionPerformed(e,adaptee.txfPgNo,adaptee.txfPgOf,true);
  }
}
