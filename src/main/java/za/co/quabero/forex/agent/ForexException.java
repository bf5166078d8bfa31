/*
 * Checked exception holding its own public source, message and timestamp; it never passes the
 * message to Exception, so getMessage() is null and callers read the message field.
 */
package za.co.quabero.forex.agent;

import java.util.Date;

public final class ForexException extends Exception {

	private static final long serialVersionUID = 1L;
	
	public String source;
	public String message; 
	
	public long   timestamp;
	
	public ForexException(){

	}
	public ForexException(String src, String msg, long tstamp)
	{
	    source = src;
	    message = msg;
	    timestamp = tstamp;
	}
	
	public String toString()
	{
	    return (new Date(timestamp)).toString()
		   + " Exception:" + message + " at:" + source;
	}
}
