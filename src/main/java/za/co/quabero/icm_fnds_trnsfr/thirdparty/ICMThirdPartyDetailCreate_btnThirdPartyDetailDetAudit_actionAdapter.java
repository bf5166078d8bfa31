/*
 * ActionListener holding an ICMThirdPartyDetailCreate whose actionPerformed ignores every event,
 * so a button wired to it does nothing when clicked.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMThirdPartyDetailCreate_btnThirdPartyDetailDetAudit_actionAdapter implements ActionListener 
{
	ICMThirdPartyDetailCreate adaptee;

	ICMThirdPartyDetailCreate_btnThirdPartyDetailDetAudit_actionAdapter(ICMThirdPartyDetailCreate adaptee) 
	{
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) 
	{
		// Intentionally does nothing
	}
}
