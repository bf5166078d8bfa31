package za.co.quabero.profile;

/**
 * Standard interface for a class that wants to acces this token.
 * @see za.co.quabero.profile.AccessToken
 */
public interface SBAccessible
{
    /**
     * Enable or disable this component.
     */
    void setEnabled(boolean status);
    /**
     * Set the token for this class.
     */
    void setAccessToken(AccessToken token);
    /**
     * Retrieve the token for this class.
     */
    AccessToken getAccessToken();
    /**
     * Called by the profiler for this class to enforce security.
     * Disabling a component is counter-productive when making for
     * valid cut and paste, therefore use this method to enable and
     * then disable as required.
     * @see AccessToken
     */
    void secure();
}
