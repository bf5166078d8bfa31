package za.co.quabero.login_proxy.idl;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.UserException;

/** Declare the login proxy exception.
*/
    public final class ProxyException extends UserException
  {
    /**
     * Stays null when the no-argument constructor is used.
     */
    public String reason = null;

    public ProxyException ()
    {
    } // ctor

    public ProxyException (String _reason)
    {
      reason = _reason;
    } // ctor


    public String toString() {
        // Builds the text by inserting this exception into a CORBA Any and printing that,
        // unless reason is null and so cannot be marshalled.
        if (reason == null) return getClass().getName();
        Any any = ORB.init().create_any();
        ProxyExceptionHelper.insert(any, this);
        return any.toString();
    }

    // ProxyException
}
