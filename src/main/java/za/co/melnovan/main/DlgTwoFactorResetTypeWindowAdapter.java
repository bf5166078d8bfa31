package za.co.melnovan.main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Forwards the window closing event to the dialog.
 */
class DlgTwoFactorResetTypeWindowAdapter extends WindowAdapter {
      /**
       * The dialog that is disposed when its window is closed.
       */
      DlgTwoFactorResetType adaptee;

      DlgTwoFactorResetTypeWindowAdapter(DlgTwoFactorResetType adaptee) {
            this.adaptee = adaptee;
      }

	public void windowClosing(WindowEvent e) {
            // Closing the window disposes the dialog without changing its result.
            adaptee.windowClosing(e);
      }
}

//***** end of class DlgTwoFactorResetTypeWindowAdapter *****
