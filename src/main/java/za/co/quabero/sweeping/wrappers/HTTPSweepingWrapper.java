/*
 * Bundles one service call into a single serializable object. It holds a payload, the caller's
 * address, server name, user, password, operator, seed and authorisation number, the service and
 * function codes, and a slot for an exception. Each accessor stores or returns its field as it is,
 * with no checks or trimming.
 */
package za.co.quabero.sweeping.wrappers;

public class HTTPSweepingWrapper implements HTTPWrapperInterface
{
	private String serviceName;
	/**
	 * The payload is untyped, so readers must cast it to the type the writer stored.
	 */
	private Object dataObject;
	private String ip;
	private String serverName;
	private String user;
	private String password;
	private String oper;
	private String seed;
	private String authNo;
	/**
	 * Holds an exception as data; setting it does not throw it.
	 */
	private Exception exception;
	/**
	 * Both int codes read as 0 until they are set.
	 */
	private int serviceCode;
	private int functionCode;
	
	public Object getDataObject()
	{
		return dataObject;
	}
	
	public void setDataObject(Object object)
	{
		dataObject = object;	
	}
	
	public String getIp()
	{
		return ip;
	}
	
	public void setIp(String ip)
	{
		this.ip = ip;
	}

	public String getServerName()
	{
		return serverName;
	}
	
	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}
	
	public void setUser(String user)
	{
		this.user = user;
	}
	
	public String getUser()
	{
		return user;
	}
	
	public void setPassword(String password)
	{
		this.password = password;
	}
	
	public String getPassword()
	{
		return password;
	}
	
	public void setOper(String oper)
	{
		this.oper = oper;
	}
	
	public String getOper()
	{
		return oper;
	}
	
	public void setSeed(String seed)
	{
		this.seed = seed;
	}
	
	public String getSeed()
	{
		return seed;
	}

	public void setAuthNo(String authNo)
	{
		this.authNo = authNo;
	}
	
	public void setServiceCode(int code)
	{
		serviceCode = code;
	}
	
	public void setFunctionCode(int code)
	{
		functionCode = code;
	}

	public int getServiceCode()
	{
		return serviceCode;
	}

	public int getFunctionCode()
	{
		return functionCode;
	}

	public String getAuthNo()
	{
		return authNo;
	}
	
	public void setException(Exception ex)
	{
		exception = ex;
	}
	
	public Exception getException()
	{
		return exception;
	}
}
