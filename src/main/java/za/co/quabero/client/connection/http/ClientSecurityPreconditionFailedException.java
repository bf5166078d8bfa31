/*
 * PostException subtype carrying an optional label, which both constructors pass straight to the
 * PostException constructors.
 */
package za.co.quabero.client.connection.http;

public class ClientSecurityPreconditionFailedException extends PostException
{
  public ClientSecurityPreconditionFailedException ()
  {
    super ();
  }

  /**
   * Label of the exception.
   * 
   * @param label
   */
  public ClientSecurityPreconditionFailedException (String label)
  {
    super (label);
  }
}
