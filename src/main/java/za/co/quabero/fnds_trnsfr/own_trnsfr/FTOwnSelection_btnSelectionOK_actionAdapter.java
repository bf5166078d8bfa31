/*
 * Forwards OK-button clicks, registered on btnSelectionOK in FTOwnSelection.jbInit, to
 * btnSelectionOK_actionPerformed.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTOwnSelection_btnSelectionOK_actionAdapter implements ActionListener {
  FTOwnSelection adaptee;

  FTOwnSelection_btnSelectionOK_actionAdapter(FTOwnSelection adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Exceptions from the handler's owner calls propagate out of this listener.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSelectionOK_actionPerformed(e);
  }
}
