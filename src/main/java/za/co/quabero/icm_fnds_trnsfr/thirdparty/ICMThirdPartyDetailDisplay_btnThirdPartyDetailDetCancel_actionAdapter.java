/*
 * Relays each Back button click to the display panel's
 * btnThirdPartyDetailDetCancel_actionPerformed, which picks the return screen from previousScreen.
 * The panel given to the constructor receives every event.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMThirdPartyDetailDisplay_btnThirdPartyDetailDetCancel_actionAdapter
    implements
    ActionListener {
    ICMThirdPartyDetailDisplay adaptee;

    ICMThirdPartyDetailDisplay_btnThirdPartyDetailDetCancel_actionAdapter(
        ICMThirdPartyDetailDisplay adaptee) {
        this.adaptee = adaptee;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
        adaptee.btnThirdPartyDetailDetCancel_actionPerformed(e);
    }
}
