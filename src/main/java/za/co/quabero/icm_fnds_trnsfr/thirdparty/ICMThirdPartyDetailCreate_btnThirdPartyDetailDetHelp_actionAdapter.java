/*
 * Forwards each action event to the create screen's Help handler, which opens that screen's help
 * topic.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMThirdPartyDetailCreate_btnThirdPartyDetailDetHelp_actionAdapter implements ActionListener {

  ICMThirdPartyDetailCreate adaptee;

  ICMThirdPartyDetailCreate_btnThirdPartyDetailDetHelp_actionAdapter(ICMThirdPartyDetailCreate adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void actionPerformed(ActionEvent e) {

		// The event is passed on but the handler does not read it.
		adaptee.btnThirdPartyDetailDetHelp_actionPerformed(e);
  }
}
