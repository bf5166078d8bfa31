package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adapter.
 */
class DlgFTDebtAuthChange_dlgButtonBar_actionAdapter implements ActionListener {
  /** The adaptee object. */
  DlgFTDebtAuthChange adaptee;

  /**
   * Constructor method.
   * @param pAdaptee the adaptee object
   */
  DlgFTDebtAuthChange_dlgButtonBar_actionAdapter(DlgFTDebtAuthChange pAdaptee) {
    // Holds the dialog so button-bar events reach processActionEvent.
    adaptee = pAdaptee;
  }
  /**
   * Perform changes.
   * @param pE the event
   */
  public void actionPerformed(ActionEvent pE) {
    // Button commands are "OK", "Cancel" or "Help", matched case-insensitively by the dialog.
    adaptee.processActionEvent(pE);
  }
}
