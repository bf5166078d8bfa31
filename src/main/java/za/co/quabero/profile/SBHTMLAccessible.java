package za.co.quabero.profile;

/**
 * Standard interface for a class that wants to acces this token.
 * @see za.co.quabero.profile.AccessHTMLToken
 */
public interface SBHTMLAccessible
{
   /**
    * Set the token for this class.
    */
   void setAccessHTMLToken(AccessHTMLToken token);
   /**
    * Retrieve the token for this class.
    */
   AccessHTMLToken getAccessHTMLToken();
   /**
    * Called by the profiler for this class to enforce security.
    * @see AccessHTMLToken
    */
   void secure();
}
