package za.co.quabero.orb;

import java.lang.reflect.Array;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import za.co.melnovan.distributed_exception.DistributedException;
import za.co.quabero.orb.SBOrb._st_SBDataServer;
import za.co.quabero.orb.SBOrb.byteArrayHolder;
import za.co.quabero.orb.SBOrb.paramsStruct;
import za.co.quabero.properties.PropsFiles;

/**
 *  Caching proxy for getData methods.
 *  This overrides the base class _st_SBDataServer.
 *  
 *  Algorithm: Initial request for message will be passed to the back-end & cached.
 *  Subsequent requests will be catered for by the cache.
 *  
 *  [Client just interrogates this proxy]
 */

public class ICMSmartProxy extends _st_SBDataServer {

	/**
	 * [VAR]:
	 * This is used to determine if the cache has been loaded for the first time.
	 */
	private boolean _initialized_DATETIME  = false,
					_initialized_BALANCE  = false,
					_initialized_ACCOUNT  = false,
					_initialized_ACC_DEBIT = false,
					_initialized_ACC_CREDIT = false,
					_initialized_BEN_MAINT  = false,
					_initialized_LIST_ACC	= false,
					_initialized_LIST_ZAR_ACC= false,
					_initialized_LIST_OF_ACC= false,
					_initialized_PROC_OPTIONS= false,
					_initialized_LIST_OFFSHORE= false,
					_initialized_FITS_ACC_LIST= false,
					_initialized_FX_GET_CURR  = false;

	private boolean runAtLoad= true;
 	private boolean refresh = true;
	private boolean firstLoad = true;

	private int     _return_value;
	private int     return_value;

	/**
	 * These contain caches of the messages as they are keyed 
	 * against Message ID.   N BALANCE1
	 */
	private byte[] balance1,
				dateTime,
				accDebit,
				accCredit,
				accountList,
				benMaint,
				listAcc,
				listZAR,
				listofAcc,
				procOpt,
				listOff,
				fitsAcc,
				getCurr,
				temp;


	/**
	 * Shared by all instances, so a message cached by one proxy is served to every other proxy in
	 * the same class loader.
	 */
	private static Hashtable proxyMessages= new Hashtable();
	/**
	 * Counts successful puts, not distinct keys, so a message name listed twice is counted twice.
	 */
	private static int numberOfMessages = 0;

	String orbResponseTime, sAccList;

	/** 
	 * Constructor for the SmartProxy Class.
	 */
	public ICMSmartProxy()
	{
		// Runs before loadProxyMessages so a subclass can register messages first.
		defProxyMessages();
		loadProxyMessages();
	}

	/**
	 * This is the method that can be extended by a sub class to assign the
	 * messageName and the data that will be cached for that variable
	 */
	public boolean defProxyMessages()
	{
		boolean dpm = false;
		return dpm;
	}

	/**
	 * This will add another message to be cached.
	 * @param messageName
	 * @return boolean
	 */
	public boolean setProxyMessage(String messageName)
	{
		try
		{
			// The empty string value marks a message as registered but not yet fetched; getData
			// replaces it with a Byte[] after the first back-end call.
			proxyMessages.put(messageName.intern(), "".intern());
			numberOfMessages = numberOfMessages + 1;
			return true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Loads the messages to be cached from properties/messFile.properties
	 */
	public void loadProxyMessages()
	{
		Properties p = new Properties();
		// Resolved through the system class loader only, so the file is not found if it is only
		// visible to a context or web-app loader.
		URL myURL = ClassLoader.getSystemResource("properties/messFile.properties");

		if(myURL == null)
			System.out.println("Unable to find properties/messFile.properties in classpath");
		else
		{
			PropsFiles temp = new PropsFiles(myURL.getFile());
			Properties props = temp.getProperties();

			// The property values are taken as message names; the keys are ignored.
			Enumeration enPro = props.elements();

			while(enPro.hasMoreElements())
			{
				String mess = (String)enPro.nextElement();
				setProxyMessage(mess);
			}
		}
	}

	/**
	* Intercepts request
	* request is a String identifying the request type
	* 
	* 1. If the request matches one of 'internal' cached responses message types
	* and some caching of previous response has been done, then do not request it from the 
	* backend. Pass back cached response of type byte[]
	* 2. Else, pass the request to the super class (the base class) to be transmitted to the back end. 
   */
	@Override
	public int getData(byte[] request, paramsStruct[] clntRequest,
			byte[] diversionAcct,byte[] diversionName, byte[] diversionBranch, 
			byte[] tranPassword, byte[] tranTokenResponse, byteArrayHolder responseData)
			throws DistributedException
	{
		String aRequest;
		// Cache hits leave this at 0, so a cached reply always reports ORA_SUCCESS whatever the
		// first call returned.
		return_value = 0;
		// Uses the platform default charset, so the bytes must decode to exactly the text used as
		// the cache key.
		aRequest = new String(request);

		// When no message file entries were loaded, the fixed four-message cache below is used
		// instead of the table.
		if(numberOfMessages > 0)
		{
			if(proxyMessages.containsKey(aRequest.intern()))
			{
				Object r = proxyMessages.get(aRequest.intern());
				// A String value means not yet cached; anything else is the stored Byte[] reply.
				if(r instanceof String)
				{
					return_value = backEndCall(request, clntRequest,
							diversionAcct, diversionName,diversionBranch, 
							tranPassword,  tranTokenResponse, responseData);
					// Skipped if the back end left responseData.value null, so a failed first call
					// is not cached.
					if(responseData.value != null)
					{
						Byte[] tempData = new Byte[Array.getLength(responseData.value)];
						for(int i = 0; i < Array.getLength(responseData.value); i++)
							tempData[i] = new Byte(responseData.value[i]);
						// The reply is copied into boxed Bytes so later changes to the caller's array
						// do not alter the cache.
						proxyMessages.put(aRequest, tempData);
					}
				}
				else
				{
					// A fresh byte[] is built per hit, so callers never share the cached array.
					Byte[] tempData = (Byte[])proxyMessages.get(aRequest);
					byte[] data = new byte[Array.getLength(tempData)];
					for(int i = 0; i < Array.getLength(data); i++)
						data[i] =	tempData[i];
					responseData.value = data;
				}
			}
			else
			{
				return_value = backEndCall(request, clntRequest,
						diversionAcct, diversionName,diversionBranch, 
						tranPassword,   tranTokenResponse, responseData);
			}
		}
		else
		{
			// These four message texts are cached per instance, not in the shared table.
			if (aRequest.equals("N BALANCE1"))
			{
				if (_initialized_BALANCE == false)
				{
					return_value = backEndCall(request, clntRequest,
							diversionAcct, diversionName,diversionBranch, 
							tranPassword,  tranTokenResponse, responseData);

					// The caller's array itself is kept, so a caller that edits it changes what
					// later hits return.
					balance1 = responseData.value;
					// A null reply leaves the flag false, so the next request goes to the back end
					// again.
					if(balance1!=null)
						_initialized_BALANCE = true;
				}
				else
					responseData.value = balance1;
			}

			else if (aRequest.equals("N ACCOUNT LIST ENQ"))
			{
				if (_initialized_ACCOUNT == false)
				{
					return_value = backEndCall(request, clntRequest,
							diversionAcct, diversionName,diversionBranch, 
							tranPassword,  tranTokenResponse, responseData);

					accountList = responseData.value;
					if (accountList != null)
						_initialized_ACCOUNT = true;
				}
				else
					responseData.value = accountList;
			}

			else if (aRequest.equals("N LIST OF OWN ACCOUNTS DEBIT"))
			{
				if (_initialized_ACC_DEBIT == false)
				{
					return_value = backEndCall(request, clntRequest,
							diversionAcct, diversionName,diversionBranch, 
							tranPassword,  tranTokenResponse, responseData);

					accDebit = responseData.value;
					if (accDebit != null)
						_initialized_ACC_DEBIT = true;
				}
				else
					responseData.value = accDebit;
			}

			else if (aRequest.equals("N LIST OF OWN ACCOUNTS CREDIT"))
			{
				if (_initialized_ACC_CREDIT == false)
				{
					return_value = backEndCall(request, clntRequest,
							diversionAcct, diversionName,diversionBranch, 
							tranPassword,  tranTokenResponse, responseData);

					accCredit = responseData.value;
					if (accCredit != null)
						_initialized_ACC_CREDIT = true;
				}
				else
					responseData.value = accCredit;
			}
			else
				return_value = backEndCall(request, clntRequest,
						diversionAcct, diversionName,diversionBranch, 
						tranPassword,   tranTokenResponse,  responseData);
		}
		return return_value;
	}

	/**
	 * Passes on the message to the back end.
	 * @param request
	 * @param clntRequest
	 * @param diversionAcct
	 * @param diversionName
	 * @param diversionBranch
	 * @param tranPassword
	 * @param tranTokenResponse
	 * @param responseData
	 * @return int
	 * @throws DistributedException
	 */
	private int backEndCall(byte[] request, paramsStruct[] clntRequest,
			byte[] diversionAcct,byte[] diversionName, byte[] diversionBranch, 
			byte[] tranPassword,  byte[] tranTokenResponse, byteArrayHolder responseData)throws DistributedException
	{
		return super.getData(request, clntRequest, diversionAcct, diversionName,
				diversionBranch, tranPassword,tranTokenResponse,responseData);
	}

	/**
	 * Used to remove the * from messages being sent back; the part before it is kept as the response time.
	 * @param orbresponse
	 * @return String - the stripped orbResponse
	 */
	public String stripSTAR(String orbresponse)
	{
		String t = orbresponse;
		int posOfStar = t.indexOf("*");
		// Throws StringIndexOutOfBoundsException when there is no '*', since indexOf returns -1.
		// For "120*DATA" the response time is "120" and "DATA" is returned.
		orbResponseTime = t.substring(0,posOfStar);
		t = t.substring(posOfStar+1);
		return t;
	}


	/**
	 * Identifies this version of the ICMSmartproxy
	 */
	@Override
	public String toString()
	{
		return "ICMSmartproxy";
	}
}
