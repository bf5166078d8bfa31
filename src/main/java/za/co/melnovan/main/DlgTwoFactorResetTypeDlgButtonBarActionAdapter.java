package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards button bar actions to the dialog.
 */
class DlgTwoFactorResetTypeDlgButtonBarActionAdapter implements ActionListener {
      /**
       * The dialog that receives every button bar action.
       */
      DlgTwoFactorResetType adaptee;

      DlgTwoFactorResetTypeDlgButtonBarActionAdapter(DlgTwoFactorResetType adaptee) {
            this.adaptee = adaptee;
      }

	public void actionPerformed(ActionEvent e) {
            // Button labels arrive as action commands and are matched there.
            adaptee.processActionEvent(e);
      }
}

//***** end of class DlgTwoFactorResetTypeDlgButtonBarActionAdapter *****
