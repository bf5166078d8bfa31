/*
 * Relays each Help button click to the display panel's btnThirdPartyDetailDetHelp_actionPerformed,
 * which opens that screen's help page.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMThirdPartyDetailDisplay_btnThirdPartyDetailDetHelp_actionAdapter implements ActionListener {
  ICMThirdPartyDetailDisplay adaptee;

  ICMThirdPartyDetailDisplay_btnThirdPartyDetailDetHelp_actionAdapter(ICMThirdPartyDetailDisplay adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnThirdPartyDetailDetHelp_actionPerformed(e);
  }
}
