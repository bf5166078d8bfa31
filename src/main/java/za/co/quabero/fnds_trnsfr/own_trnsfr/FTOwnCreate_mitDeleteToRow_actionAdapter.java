/*
 * Forwards action events from mitDeleteToRow to FTOwnCreate.mitDeleteToRow_actionPerformed; the
 * adaptee is set once at construction and not reassigned here.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTOwnCreate_mitDeleteToRow_actionAdapter implements ActionListener {

  FTOwnCreate adaptee;

  FTOwnCreate_mitDeleteToRow_actionAdapter(FTOwnCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.mitDeleteToRow_actionPerformed(e);
  }
}
