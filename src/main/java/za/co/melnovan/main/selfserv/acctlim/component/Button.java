/*
 * A button whose enabled state combines the caller's request with an access check. It registers
 * itself with UserProfileManager, and secure() asks that manager whether its access token is
 * granted.
 */
package za.co.melnovan.main.selfserv.acctlim.component;

import java.awt.Color;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.profile.SBAccessible;
import za.co.quabero.profile.UserProfileManager;

public class Button extends SBButton implements SBAccessible {
	
	protected AccessToken accessToken = null;
	/**
	 * Stays false until secure() runs, so until then setEnabled(true) still leaves the button
	 * disabled.
	 */
	private boolean secure = false;
	private boolean enableGUI = true;

	public Button() {
		this("");
	}
	
	public Button(String label) {
		this(label, null);
	}
	
	public Button(String label, String accessToken) {
		super(label);
		if(accessToken != null)
			setAccessToken(new AccessToken(accessToken));
		UserProfileManager.addComponent(this);
	}

	@Override
	public synchronized void setEnabled(boolean b) {
		enableGUI = b;
		// The button is really enabled only when the caller wants it enabled and the last access
		// check passed.
		super.setEnabled(secure && enableGUI);
	}
	
	public void setAccessToken(AccessToken token) {
		accessToken = token;
		UserProfileManager.addComponent(this);
	}

	public final AccessToken getAccessToken() {
		return accessToken;
	}
	
	public final synchronized void secure() {
		// With no token there is no restriction. Otherwise the token's string is tested, and a
		// denied button is shaded dark gray.
		secure = getAccessToken() == null ? true :UserProfileManager.testAccess(getAccessToken().toString());
		if(!secure)
			setBackground(Color.DARK_GRAY);
		super.setEnabled(secure && enableGUI);
	}

	@Override
	public void doClick(final int pressTime) {
		super.doClick(pressTime);
	}
}
