package za.co.quabero.SBComponents;

import za.co.quabero.profile.AccessToken;
import za.co.quabero.profile.SBAccessible;
import za.co.quabero.profile.UserProfileManager;

/**
 * Popup menu enabled only when secure() has found its access token in the user's profile and
 * setEnabled last asked for it; it registers with UserProfileManager on creation.
 */
public class SBSecurePopupMenu extends SBPopupMenu implements SBAccessible
{
    private AccessToken accessToken;
    private boolean secure;// deny access by default
    private boolean enableGUI;

    public SBSecurePopupMenu()
    {
        super();
        secure = false;
        enableGUI = true;
        accessToken = new AccessToken("TESTTESTTESTNABL");
        UserProfileManager.addComponent(this);
    }

    public synchronized void setEnabled(boolean f)
    {
        enableGUI = f;
        super.setEnabled(secure && enableGUI);
    }

    public void setAccessToken(AccessToken at)
    {
        accessToken = at;
        UserProfileManager.addComponent(this);
    }

    public final AccessToken getAccessToken()
    {
        return accessToken;
    }

    public final synchronized void secure()
    {
        secure = UserProfileManager.testAccess(getAccessToken().toString());
        super.setEnabled(secure && enableGUI);
    }
}
