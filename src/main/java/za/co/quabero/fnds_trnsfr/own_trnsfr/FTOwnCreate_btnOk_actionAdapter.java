/*
 * Routes each action event from the btnOk control to FTOwnCreate.btnOk_actionPerformed; the
 * adapter holds no state beyond its target.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTOwnCreate_btnOk_actionAdapter implements ActionListener {

  FTOwnCreate adaptee;

  FTOwnCreate_btnOk_actionAdapter(FTOwnCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnOk_actionPerformed(e);
  }
}
