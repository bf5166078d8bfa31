/*
 * Routes action events from the component it is registered on to
 * FTOwnModify.mitDeleteFromRow_actionPerformed, passing each event through unchanged.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTOwnModify_mitDeleteFromRow_actionAdapter implements ActionListener {
  FTOwnModify adaptee;

  FTOwnModify_mitDeleteFromRow_actionAdapter(FTOwnModify adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.mitDeleteFromRow_actionPerformed(e);
  }
}
