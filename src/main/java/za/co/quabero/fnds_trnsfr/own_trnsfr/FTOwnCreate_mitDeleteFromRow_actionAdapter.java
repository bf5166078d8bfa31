/*
 * Forwards action events from mitDeleteFromRow to FTOwnCreate.mitDeleteFromRow_actionPerformed;
 * the adaptee is set once at construction and not reassigned here.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTOwnCreate_mitDeleteFromRow_actionAdapter implements ActionListener {

  FTOwnCreate adaptee;

  FTOwnCreate_mitDeleteFromRow_actionAdapter(FTOwnCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.mitDeleteFromRow_actionPerformed(e);
  }
}
