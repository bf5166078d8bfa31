/*
 * Passes action events raised by grcTransferFrom to FTOwnCreate.grcTransferFrom_actionPerformed; a
 * separate mouse adapter handles clicks on the same component.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTOwnCreate_grcTransferFrom_actionAdapter implements ActionListener {

  FTOwnCreate adaptee;

  FTOwnCreate_grcTransferFrom_actionAdapter(FTOwnCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.grcTransferFrom_actionPerformed(e);
  }
}
