package za.co.quabero.fnds_trnsfr.dbtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Event listener wrapper object.
 */
class DlgFTDebtRelease_dlgButtonBar_actionAdapter implements ActionListener {
  /** The adaptee object. */
  DlgFTDebtRelease adaptee;

  /**
   * Constructor method.
   * @param pAdaptee the adaptee object
   */
  DlgFTDebtRelease_dlgButtonBar_actionAdapter(DlgFTDebtRelease pAdaptee) {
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
