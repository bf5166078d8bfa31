/*
 * Defines a serializable call envelope, with a getter and a setter for the payload and for each
 * identity, credential, code and exception value. Because it extends Serializable, an instance
 * serializes only if its payload and exception do too.
 */
package za.co.quabero.sweeping.wrappers;

import java.io.Serializable;

public interface HTTPWrapperInterface extends Serializable
{
	public final static long serialVersionUID = 20000224L;
	
	Object getDataObject();
	void setDataObject(Object object);

	String getIp();
	void setIp(String ip);	

	String getServerName();
	void setServerName(String serverName);	

	void setUser(String user);
	String getUser();
	void setPassword(String password);
	String getPassword();
	void setOper(String oper);
	String getOper();
	void setSeed(String seed);
	String getSeed();
	void setAuthNo(String authNo);
	String getAuthNo();

	void setServiceCode(int code);	
	int getServiceCode();	
	void setFunctionCode(int code);	
	int getFunctionCode();
		
	void setException(Exception ex);
	Exception getException();
}
