package za.co.quabero.cc.common;

/**
 * Sent to a DoneListener when a query or post completes; carries the returned data.
 */
public class DoneEvent
{
	private Object source;
	private Object data;

	public DoneEvent(Object source, Object data)
	{
		this.source = source;
		this.data = data;
	}

	public Object getData()
	{
		return data;
	}
}
