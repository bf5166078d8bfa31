package za.co.quabero.client.connection.http;

/**
 * Subtype of LoginException, so existing LoginException handlers also catch it.
 */
public class DuplicateOperException extends LoginException
{
  public DuplicateOperException ()
  {
    super ();
  }

  /**
   * Label of the Exception
   * @param label String
   */
  public DuplicateOperException (String label)
  {
    super (label);
  }
}
