/*
 * A button that is enabled only when the user's profile grants its access token and the caller has
 * also asked for it to be enabled. It registers with UserProfileManager when built and again
 * whenever its token changes. secure() re-runs the access test.
 */
package za.co.quabero.SBComponents;

import za.co.quabero.profile.AccessToken;
import za.co.quabero.profile.SBAccessible;
import za.co.quabero.profile.UserProfileManager;

public class SBAccessButton extends SBButton implements SBAccessible {
    
	protected AccessToken accessToken;
    private boolean secure;// deny access by default
    private boolean enableGUI;

    public SBAccessButton()  {
    	secure = false;
    	enableGUI = true;

    	accessToken = new AccessToken("TESTTESTTESTNABL");
    	
        UserProfileManager.addComponent(this);
    }
    
	public SBAccessButton(String label) {
		super(label);
    	secure = false;
    	enableGUI = true;
    	
    	accessToken = new AccessToken("TESTTESTTESTNABL");
    	UserProfileManager.addComponent(this);
	}

	@Override
	public synchronized void setEnabled(boolean f) {
		enableGUI = f;
		super.setEnabled(secure && enableGUI);
	}

	public void setAccessToken(AccessToken at) {
		accessToken = at;
		UserProfileManager.addComponent(this);
	}

	public final AccessToken getAccessToken() {
		return accessToken;
	}

	/**
	 * This re-tests access for the current token and re-applies the stored enabled request.
	 */
	public final synchronized void secure() {
		secure = UserProfileManager.testAccess(getAccessToken().toString());
		super.setEnabled(secure && enableGUI);
	}
}
