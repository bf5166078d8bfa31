/*
 * Connects the security-upgrade screen to its flow manager. The constructor builds the view with
 * this controller as its handler target. The Skip and OK button handlers ignore the event and call
 * the manager's skip and startSecuritySetup.
 */
package za.co.melnovan.main.logon.auth.flow.managers.security.upgrade;

import java.awt.event.ActionEvent;

public class SecurityUpgradeController {
	
	private SecurityUpgradeFlowManager owner;
	
	private SecurityUpgradeView view;
	
	public SecurityUpgradeController(SecurityUpgradeFlowManager owner){
		this.owner = owner;
		this.view = new SecurityUpgradeView(this);
	}
	
	public SecurityUpgradeView getView() {
		return view;
	}

	public void setView(SecurityUpgradeView view) {
		this.view = view;
	}

	public void btnSkip_actionPerformed(ActionEvent evt) {
		owner.skip();
	}

	public void btnOK_actionPerformed(ActionEvent evt) {
		owner.startSecuritySetup();
	}

}
