/*
 * ActionListener bound to an ICMThirdPartyDetailCreate whose actionPerformed ignores every event,
 * so clicks on a wired button have no effect.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMThirdPartyDetailCreate_btnThirdPartyDetailDetLock_actionAdapter implements ActionListener {

  ICMThirdPartyDetailCreate adaptee;

  ICMThirdPartyDetailCreate_btnThirdPartyDetailDetLock_actionAdapter(ICMThirdPartyDetailCreate adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    // Intentionally does nothing
  }
}
