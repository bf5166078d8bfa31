/*
 * Checked exception whose getMessage returns the stored text, or null after the no-argument
 * constructor.
 */
package za.co.quabero.forex.FXInitParams;

public class ObjectNotFoundException extends Exception
{
	private String msg = null;
	public ObjectNotFoundException()
	{
		super();
	}
	public ObjectNotFoundException(String msg)
	{
		super(msg);
		this.msg = msg;
	}
	public String getMessage()
	{
		return msg;
	}
}
