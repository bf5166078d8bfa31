package za.co.quabero.profile;

/**
 * Security token for use with SB Systems.
 * 
 * This token can have a collection of access tags which act as 
 * permissions for specific events such as button presses or html actions.
 * @see za.co.quabero.profile.SBAccessible
 */
public final class AccessToken 
{
private String stringToken = "";
/**
 * Default constructor for AccessToken.
 */
public AccessToken()
{
}
/**
 * Create an AccessToken from the given string.
 */
public AccessToken(String token)
{
    // Copies the text; a null token throws NullPointerException here.
    this.stringToken = new String(token);
}
/**
 * Copy constructor.
 */
public AccessToken(AccessToken token)
{
    stringToken = new String(token.toString());
}
/**
 * Sets this token's underlying string.
 */
public void setString(String stringToken)
{
    // Unlike the constructors, this stores the reference without copying, and null is accepted.
    this.stringToken = stringToken;
}
/**
 * Returns the String value of this AccessToken.
 */
public String toString()
{
    return stringToken;
}
}
