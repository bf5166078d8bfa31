/*
 * Exposes investor services as an entry point with no popup menu. When actionPerformed runs, it
 * asks SSOHelper to build a single sign-on URL for system ID ISSO, using the session's current ORB
 * client.
 */
package za.co.quabero.cc.framework_ccom;

import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.client.connection.datawrappers.SSOHelper;
import za.co.quabero.client.connection.datawrappers.SingleSignOnTO;
import za.co.quabero.profile.AccessToken;

public class CCInvestorServices implements EntryPoint {
	/**
	 * Static, so CCMain can test the user's access before creating this entry; the entry is only
	 * added when that test passes.
	 */
	public final static AccessToken accessToken = new AccessToken(
			"ISSO            ");

	public final static String SYSTEM_ID = "ISSO";

	MainFrame parent;

	// Builds the single sign-on URL for investor services
	public void actionPerformed(ActionEvent aEvent) {
		SingleSignOnTO lSingleSignOnTO = new SingleSignOnTO(SYSTEM_ID);
		SSOHelper.buildSSOUrl(CCSession.getSBOrbClient(), lSingleSignOnTO);
	}

	public Image getImage() {
		return null;
	}

	public String getName() {
		return "Investor services";
	}

	public AccessToken getAccessToken() {
		return accessToken;
	}

	public JPopupMenu getPopupMenu() {
		return null;
	}

	public void setMainFrame(MainFrame newMainFrame) {
		this.parent = newMainFrame;
	}
}
