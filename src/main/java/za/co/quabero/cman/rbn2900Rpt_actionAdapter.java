/*
 * Forwards each action event it receives to rbn2900Rpt_actionPerformed on the CM2900 passed to its
 * constructor.
 */
package za.co.quabero.cman;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class rbn2900Rpt_actionAdapter implements ActionListener {
  CM2900 adaptee;

  rbn2900Rpt_actionAdapter(CM2900 adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.rbn2900Rpt_actionPerformed(e);
  }
}
