/*
 * Forwards Help-button clicks, registered on btnSelectionHelp in FTOwnSelection.jbInit, to
 * btnSelectionHelp_actionPerformed.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTOwnSelection_btnSelectionHelp_actionAdapter implements ActionListener {
  FTOwnSelection adaptee;

  FTOwnSelection_btnSelectionHelp_actionAdapter(FTOwnSelection adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * The event is passed through unchanged; the adapter holds only the adaptee reference.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSelectionHelp_actionPerformed(e);
  }
}
