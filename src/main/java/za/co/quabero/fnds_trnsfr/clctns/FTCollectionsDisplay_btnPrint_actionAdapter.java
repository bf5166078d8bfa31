/*
 * Relays action events unchanged to btnPrint_actionPerformed on its FTCollectionsDisplay instance.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsDisplay_btnPrint_actionAdapter implements ActionListener
 {
  /**
   * This class assigns the field only in its constructor.
   */
  FTCollectionsDisplay adaptee;

  FTCollectionsDisplay_btnPrint_actionAdapter(FTCollectionsDisplay adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnPrint_actionPerformed(e);
  }
}
