/*
 * Forwards each action event from the CDI name field to
 * DlgCDIListSelect.txfCDIName_actionPerformed, passing the event on unchanged.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgCDIListSelect_txfCDIName_actionAdapter implements ActionListener {
  DlgCDIListSelect adaptee;

  DlgCDIListSelect_txfCDIName_actionAdapter(DlgCDIListSelect adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.txfCDIName_actionPerformed(e);
  }
}
