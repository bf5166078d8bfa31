/*
 * Checked exception thrown by the login operations, built with or without a reason message.
 */
package za.co.quabero.access;

public class AccessException
	extends java.lang.Exception
{
    public AccessException()
    {
              super();
    }
    public AccessException( String reason)
    {
              super( reason);
    }
}
