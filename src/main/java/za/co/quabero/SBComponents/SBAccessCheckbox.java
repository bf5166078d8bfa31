/*
 * A checkbox with the same access gating as the secured button. It is enabled only when access is
 * granted and enabling was requested. setChecked works the same way for selection. It registers
 * with UserProfileManager when built and on each token change.
 */
package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Font;

import za.co.quabero.profile.AccessToken;
import za.co.quabero.profile.SBAccessible;
import za.co.quabero.profile.UserProfileManager;

public class SBAccessCheckbox extends SBCheckBox implements SBAccessible {

    private AccessToken accessToken;

    private boolean secure;// deny access by default
    private boolean enableGUI;
    private boolean enableChecked;

    public SBAccessCheckbox() {
        super();
        secure = false;
        enableGUI = true;
        enableChecked = true;
    	accessToken = new AccessToken("TESTTESTTESTNABL");
        this.setForeground(new Color(0, 0, 127));
        this.setFont(new Font("Arial", 1, 12));        
        UserProfileManager.addComponent(this); 
 
    }

    /**
     * The request is kept in enableGUI, so it survives until secure() grants access.
     */
    @Override
    public final synchronized void setEnabled(boolean f) {

        this.enableGUI = f;
        super.setEnabled(secure && enableGUI);

    }
    
    /**
     * Without access, the box is unselected whatever is passed. secure() re-applies only the
     * enabled state, not this one.
     */
    public final void setChecked(boolean f) {

        this.enableChecked = f;
        super.setSelected(secure && enableChecked);

    }

    public final void setAccessToken(AccessToken at) {

        this.accessToken = at;

        UserProfileManager.addComponent(this);

    }

    public final AccessToken getAccessToken() {

        return accessToken;

    }

    /**
     * This re-tests access for the current token and updates the enabled state only.
     */
    public final synchronized void secure() {
        this.secure = UserProfileManager.testAccess(getAccessToken().toString());
        super.setEnabled(secure && enableGUI);
    }


}
