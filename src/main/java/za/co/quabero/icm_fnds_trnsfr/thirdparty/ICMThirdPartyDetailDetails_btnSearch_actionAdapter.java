/*
 * Forwards each Search button action event to the details panel given at construction, through its
 * btnSearch_actionPerformed handler.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMThirdPartyDetailDetails_btnSearch_actionAdapter implements ActionListener {
  ICMThirdPartyDetailDetails adaptee;

  ICMThirdPartyDetailDetails_btnSearch_actionAdapter(ICMThirdPartyDetailDetails adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnSearch_actionPerformed(e);
  }
}
