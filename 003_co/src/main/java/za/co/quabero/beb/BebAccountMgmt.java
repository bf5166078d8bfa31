package za.co.quabero.beb;

import java.awt.Image;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBSecurePopupMenu;
import za.co.quabero.profile.AccessToken;

/**
 * Entry point that supplies the Domestic "Account Management" popup menu. The menu and each of its
 * items are secured by access tokens under "ACCM"; the account management screens add their items here.
 */
public class BebAccountMgmt implements EntryPoint {
	MainFrame parent;
	SBSecurePopupMenu startMenu = new SBSecurePopupMenu();

	public BebAccountMgmt() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public Image getImage() {
		return null;
	}

	public String getName() {
		return "Account Management";
	}

	public AccessToken getAccessToken() {
		return new AccessToken("ACCM            ");
	}

	@Override
	public JPopupMenu getPopupMenu() {
		return startMenu;
	}

	public void setMainFrame(MainFrame frame) {
		parent = frame;
	}

	private void jbInit() throws Exception {
		startMenu.setAccessToken(new AccessToken("ACCM            "));
	}

}
