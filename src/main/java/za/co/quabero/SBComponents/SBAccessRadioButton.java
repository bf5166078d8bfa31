package za.co.quabero.SBComponents;

import za.co.quabero.profile.AccessToken;
import za.co.quabero.profile.SBAccessible;
import za.co.quabero.profile.UserProfileManager;

/**
 * Effective enabled state is the profile check (secure) AND the caller's request (enableGUI);
 * either one alone cannot enable it.
 */
public class SBAccessRadioButton extends SBRadioButton implements SBAccessible {
  /**
   * Checked only when secure() runs; until then the button stays disabled because secure starts
   * false.
   */
  private AccessToken accessToken = new AccessToken("TESTTESTTESTNABL");
  private boolean secure = false;
  private boolean enableGUI = true;

  public SBAccessRadioButton() {
    super();

    this.setForeground(new java.awt.Color(0, 0, 127));
    this.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
    UserProfileManager.addComponent(this);

  }

  public SBAccessRadioButton(String Text, boolean Selected) {
    super(Text, Selected);

    this.setForeground(new java.awt.Color(0, 0, 127));
    this.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
    UserProfileManager.addComponent(this);

  }

  public synchronized void setEnabled(boolean Enable) {
    enableGUI = Enable;

    // The request is remembered, so a later secure() that grants access restores it.
    super.setEnabled(secure && enableGUI);
  }

  /**
   * Sets the access token and updates the secured status of the component
   * according to the GUI profile.
   */
  public final synchronized void setAccessToken(AccessToken Token) {
    this.accessToken = Token;
    // Re-checks access at once so the new token takes effect immediately; a check the profile
    // thread began with the old token ends first.
    this.secure();
  }

  /**
   * Returns the access token guarding this component.
   */
  public final AccessToken getAccessToken() {
    return this.accessToken;
  }

  /**
   * Updates the secured status of the component according to the GUI
   * profile.
   */
  public final synchronized void secure() {
    // A null token here throws NullPointerException.
    secure = UserProfileManager.testAccess(getAccessToken().toString());

    super.setEnabled(secure && enableGUI);
  }

}
