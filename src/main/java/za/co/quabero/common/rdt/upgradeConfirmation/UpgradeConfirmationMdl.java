/*
 * Sends an upgrade confirmation for the given login id to the backend through the session's ORB
 * client, as a value object built with the fixed text "JRE" and true.
 */
package za.co.quabero.common.rdt.upgradeConfirmation;

import za.co.quabero.client.message.RDTMessage;
import za.co.quabero.rdt.valueobject.UpgradeConfirmationVO;
import za.co.quabero.session.Session;

public class UpgradeConfirmationMdl {
	public UpgradeConfirmationMdl() {
	}
	
	public void confirmUpgrade(String loginId) throws Exception {
		UpgradeConfirmationVO upgradeConfirmationVO = new UpgradeConfirmationVO(loginId,
				"JRE", true);
		
		Session.getSBOrbClient().doAction(upgradeConfirmationVO, RDTMessage.UPGRADE_CONFIRMATION);
	}	
}
