package za.co.quabero.profile;

/**
 * Security token for use with HTML.
 * 
 * This token can have a collection of access tags which act as 
 * permissions for specific events such as button presses or html actions.
 * @see za.co.quabero.profile.SBHTMLAccessible
 */
public final class AccessHTMLToken 
{
protected AccessToken accessToken = new AccessToken();
private String HTML = "";
/**
 * Default constructor for AccessHTMLToken.
 */
public AccessHTMLToken()
{
}
/**
 * Create an AccessHTMLToken with a specified string in semi-colon deliminated form.
 */
public AccessHTMLToken(String stringToken)
{
    // The text before the first ';' is the access part and the text after it is the HTML. Without
    // a ';', indexOf returns -1 and substring throws StringIndexOutOfBoundsException.
    accessToken = new AccessToken(stringToken.substring(0, stringToken.indexOf(";")));
    // Only the first ';' splits, so any later semicolons stay in the HTML.
    HTML = stringToken.substring(stringToken.indexOf(";") + 1, stringToken.length());
}
/**
 * Copy constructor.
 */
public AccessHTMLToken(AccessHTMLToken token)
{
    // Uses the source token's toString(), which always contains the separator, so the access part
    // is everything before the first ';'.
    accessToken = new AccessToken(token.toString().substring(0, token.toString().indexOf(";")));
    setHTML(token.getHTML());
}
/**
 * Create an AccessHTMLToken from separate access and HTML strings.
 */
public AccessHTMLToken(String accessToken, String HTML)
{
    this.accessToken = new AccessToken(accessToken);
    this.HTML = HTML;
}
/**
 * Obtain the contained HTML string.
 */
public String getHTML()
{
    return HTML;
}
/**
 * Sets this token's HTML string.
 */
public void setHTML(String html)
{
    HTML = html;
}
/**
 * Returns the String value of this AccessToken.
 */
public String toString()
{
    // Round-trips through the String constructor only when the access part itself contains no ';'.
    return accessToken.toString() + ";" + HTML;
}
/**
 * Obtain the access information only.
 */
public String getAccessToken()
{
    return accessToken.toString();
}
}
