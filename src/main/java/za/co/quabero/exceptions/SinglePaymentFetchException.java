/*
 * Checked exception with a no-argument form and a form that passes a message to Exception.
 */
package za.co.quabero.exceptions;

public class SinglePaymentFetchException extends Exception
{

  public SinglePaymentFetchException()
  {
          super();
  }

  public SinglePaymentFetchException(String message)
  {
          super(message);
  }

}
