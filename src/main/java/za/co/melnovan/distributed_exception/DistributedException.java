/*
 * A checked exception that records a remote failure: server, class, method, host, incident number,
 * reason, input and output bytes, and an Any holding a nested exception. Its fields are public so
 * DistributedExceptionHelper can fill them one at a time.
 */
package za.co.melnovan.distributed_exception;

import org.omg.CORBA.Any;

public final class DistributedException extends Exception
{
    private static final long serialVersionUID = 1L;
	public String serverName;
    public String className;
    public String methodName;
    public String hostName;
    public int incidentNo;

    public String reason;
    public byte[] inData;
    public byte[] outData;
    public Any embeddedException;

    /**
     * Leaves every field null or zero so that DistributedExceptionHelper.read can fill them.
     */
    public DistributedException()
    {
    }

    /**
     * Arrays and the Any are kept by reference, not copied.
     */
    public DistributedException(String serverName,
    		String className, String methodName, String hostName, int incidentNo, String reason,
            byte[] inData, byte[] outData, Any embeddedException)
    {
        this.serverName = serverName;
    	this.className = className;
        this.methodName = methodName;
        this.hostName = hostName; 
        this.incidentNo = incidentNo;
    	this.reason = reason;     
        this.inData = inData;
        this.outData = outData;
        this.embeddedException = embeddedException;
    }
}
