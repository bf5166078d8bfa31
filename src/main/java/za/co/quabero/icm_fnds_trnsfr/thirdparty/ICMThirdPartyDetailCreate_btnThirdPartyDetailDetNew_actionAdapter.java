/*
 * Forwards each action event to the create screen's New handler, which resets the form, asking
 * first when entered details would be lost.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMThirdPartyDetailCreate_btnThirdPartyDetailDetNew_actionAdapter implements ActionListener {

  ICMThirdPartyDetailCreate adaptee;

  ICMThirdPartyDetailCreate_btnThirdPartyDetailDetNew_actionAdapter(ICMThirdPartyDetailCreate adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {

	// The handler marks the panel as new before any check.
	adaptee.btnThirdPartyDetailDetNew_actionPerformed(e);

  }
}
