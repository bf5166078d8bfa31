/*
 * Checked exception whose getMessage returns only the text passed to the one-argument constructor,
 * otherwise null.
 */
package za.co.quabero.forex;

public class ApplicationException extends Exception {

  private String msg = null;
  
  public ApplicationException() { super(); }
  public ApplicationException(String message) { 
  	super(message); 
  	msg = message;
  }

  public String getMessage()
  {
  	return msg;	
  }
  
}
