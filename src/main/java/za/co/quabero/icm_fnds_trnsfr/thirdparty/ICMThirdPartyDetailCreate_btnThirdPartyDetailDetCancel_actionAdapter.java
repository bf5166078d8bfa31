/*
 * Forwards each action event to the create screen's Cancel handler, which may ask the user before
 * leaving.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Returns back to Selection or Details Screen
class ICMThirdPartyDetailCreate_btnThirdPartyDetailDetCancel_actionAdapter implements ActionListener
{
	ICMThirdPartyDetailCreate adaptee;

	ICMThirdPartyDetailCreate_btnThirdPartyDetailDetCancel_actionAdapter(ICMThirdPartyDetailCreate adaptee)
	{
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// All navigation and prompting happen in the adaptee.
		adaptee.btnThirdPartyDetailDetCancel_actionPerformed(e);
	}
}
