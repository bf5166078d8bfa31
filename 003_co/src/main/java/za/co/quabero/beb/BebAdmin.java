package za.co.quabero.beb;

import java.awt.Image;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBSecurePopupMenu;
import za.co.quabero.profile.AccessToken;

/**
 * Entry point that supplies the Domestic "Administration" popup menu. The menu and each of its
 * items are secured by access tokens under "ADMN"; the administration screens add their items here.
 */
public class BebAdmin implements EntryPoint {
	MainFrame parent;
	SBSecurePopupMenu startMenu = new SBSecurePopupMenu();

	public BebAdmin() {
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
		return "Administration";
	}

	public AccessToken getAccessToken() {
		return new AccessToken("ADMN            ");
	}

	@Override
	public JPopupMenu getPopupMenu() {
		return startMenu;
	}

	public void setMainFrame(MainFrame frame) {
		parent = frame;
	}

	private void jbInit() throws Exception {
		startMenu.setAccessToken(new AccessToken("ADMN            "));
	}

}
