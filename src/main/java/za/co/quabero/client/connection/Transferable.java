/*
 * Contract for serialisable messages exchanged with the server: a version number, conversion to
 * and from a Map, error capture and reporting, and caller identity fields. DataTransferObject
 * implements everything here except the two map methods.
 */
package za.co.quabero.client.connection;

import java.io.Serializable;
import java.util.Map;

public interface Transferable extends Serializable {

    int getVersion();
    
    /**
     * Each implementation chooses its own keys and value types. BasicDataTransferObject uses the
     * single key "message".
     */
    public Map getDataMap();
    
    public void setDataFromMap(Map map);
	
	public boolean hasError();
	
	/**
	 * 
	 * @param e
	 */
	public void setException(Exception e);
	
	public String getExceptionStack();
	
	public String getError();

	public String getErrorMessage();
	
	public String getExceptionClassName();
	
    public Exception getException();
	
	public String getOperator();
	
	public String getUser();
	
	/**
	 * @param operator
	 */
	public void setOperator(String operator);
	
	/**
	 * @param user
	 */
	public void setUser(String user);
	
	/**
	 * @param token
	 */
	public void setToken(String token);

/**
 * @return the token
 */
public String getToken();

public String getClientIpAddress();

/**
 * @param clientIpAddress
 */
public void setClientIpAddress(String clientIpAddress);

public String getClientHostName();

/**
 * @param clientHostName
 */
public void setClientHostName(String clientHostName);

public void setUniqueTransId(String transId);

}
