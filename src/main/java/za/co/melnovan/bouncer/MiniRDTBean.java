package za.co.melnovan.bouncer;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.JApplet;

import za.co.quabero.session.Session;

/**
 * Class to house the user and network info of the access station ...
 * 
 */
public class MiniRDTBean implements Serializable {

	/**
	 * Changing this breaks deserialization of a MiniRDTBean carried inside HTTPBouncerWrapper by
	 * the other end.
	 */
	private static final long	serialVersionUID		= 7481659898270659166L;

	/**
	 * Maximum number of IP addresses to populate ie length of ip adress list
	 */
	private static final int	MAX_IP_ADDRESSES_NUMBER	= 3;

	/**
	 * Constant to denote delimiter when concatenating string data
	 */
	public static final String	DELIM					= ",";

	/**
	 * Users name
	 */
	private String				userName				= null;

	/**
	 * Java version
	 */
	private String				javaVersion				= null;

	/**
	 * Operating system architecture
	 */
	private String				osArch					= null;

	/**
	 * Operating system name
	 */
	private String				osName					= null;

	/**
	 * Operating system version
	 */
	private String				osVersion				= null;

	/**
	 * Operating systems patch level
	 */
	private String				osPatchLevel			= null;

	/**
	 * User's country
	 */
	private String				userCountry				= null;

	/**
	 * User's language
	 */
	private String				userLanguage			= null;

	/**
	 * User machines host name
	 */
	private String				hostName				= null;

	/**
	 * User machines ip addresses ..
	 */
	private List				ipAddresses				= null;

	/**
	 * Unlike the other properties, this is not replaced with "" when the system property is
	 * absent, so it can remain null.
	 */
	private String				clientType				= null;

	/**
	 * creates populated bean
	 * 
	 * @return the populated bean
	 */
	public static MiniRDTBean getInstance() {
		// A bean built with new stays unpopulated, with every field null. Only this factory fills
		// it.
		MiniRDTBean miniRDTBean = new MiniRDTBean();
		miniRDTBean.populateUsersInfo();
		return miniRDTBean;
	} // End getInstance Method

	/**
	 * method to populate the bean with relevent user data ...
	 */
	private void populateUsersInfo() {
		try {
			// Gather username and OS information
			String tempProp = "";

			// Each missing system property becomes "", so the delimited string shows an empty
			// field instead of the text "null".
			tempProp = System.getProperty("user.name");
			this.setUserName((tempProp != null ? tempProp : ""));
			
						
			tempProp = System.getProperty("os.arch");
			this.setOsArch((tempProp != null ? tempProp : ""));

			tempProp = System.getProperty("os.name");
			this.setOsName((tempProp != null ? tempProp : ""));

			tempProp = System.getProperty("os.version");
			this.setOsVersion((tempProp != null ? tempProp : ""));

			tempProp = System.getProperty("java.version");
			this.setJavaVersion((tempProp != null ? tempProp : ""));

			tempProp = System.getProperty("sun.os.patch.level");
			this.setOsPatchLevel((tempProp != null ? tempProp : ""));

			tempProp = System.getProperty("user.country");
			this.setUserCountry((tempProp != null ? tempProp : ""));

			tempProp = System.getProperty("user.language");
			this.setUserLanguage((tempProp != null ? tempProp : ""));
			
			// This stays null if CLIENT_TYPE is unset, and toDelimitedString then writes "null" in
			// that field.
			this.setClientType(System.getProperty("CLIENT_TYPE"));

			// Initialise ip address

			ipAddresses = new ArrayList();
			// Try to get a list of all the workstations ipAddresses;
			try {

				// The cap of three addresses applies across all interfaces together, not three per
				// interface.
				Enumeration interfaces = NetworkInterface.getNetworkInterfaces();

				while (interfaces.hasMoreElements()) {
					NetworkInterface iface = (NetworkInterface) interfaces.nextElement();

					Enumeration addresses = iface.getInetAddresses();
					// The loop stops once three addresses are held, even if more remain on this
					// interface.
					for (; ipAddresses.size() < MAX_IP_ADDRESSES_NUMBER && addresses.hasMoreElements();) {
						InetAddress address = (InetAddress) addresses.nextElement();
						if (address.isLoopbackAddress())
							hostName = address.getHostName();
						else
							ipAddresses.add(address.getHostAddress());
					}
				}
			} catch (Throwable e) {
				// ignored, falls back to the applet host below
			}

			// This fallback runs only when enumeration produced no addresses, either because it
			// threw or because only loopback was found.
			try {
				// If failed to get list of ip addresses connect to the applet's document host
				if (ipAddresses.size() == 0) {
					// With no applet in the session, this step is skipped and the list stays
					// empty.
					JApplet applet = Session.getApplet();
					if (applet != null) {
						// Opening a socket to port 80 of the document host shows which local
						// address the machine uses to reach it. The socket is used only to read
						// that address.
						Socket pingHost = new Socket(applet.getDocumentBase().getHost(), 80);
						InetAddress address = pingHost.getLocalAddress();
						pingHost.close();
						ipAddresses.add(address.getHostAddress());
						hostName = address.getCanonicalHostName();
					}
				}
			} catch (Throwable e) {
				// ignored, the ip address list stays empty
			}

		} catch (Exception exception) {
			// Errors are printed and then swallowed, so getInstance still returns a bean, possibly
			// only partly filled.
			exception.printStackTrace();
		} // End Try/Catch

	} // End populateUsersInfo Method

	/**
	 * Builds a delimited string of the bean's contents
	 * 
	 * @return Contents of class as a string
	 */
	public String toDelimitedString() {
		// Fields that were never populated appear here as the text "null".
		String result = userName + DELIM + clientType + DELIM + userCountry + DELIM + userLanguage + DELIM + javaVersion + DELIM + osArch + DELIM + osName + DELIM + osVersion + DELIM + osPatchLevel + DELIM + hostName;

		Iterator iter = null;
		// A null or empty list leaves iter null, and every address slot then becomes an empty
		// field.
		if (ipAddresses != null && ipAddresses.size() > 0) {
			iter = ipAddresses.iterator();
		}

		for (int i = 0; i < MAX_IP_ADDRESSES_NUMBER; i++) {
			if (iter != null && iter.hasNext()) {
				result += (DELIM + iter.next());
			} else {
				// append a delimiter to maintain consistency of the empty fields
				result += DELIM;
			}
		}

		return result;
	} // End toDelimitedString Method

	/**
	 * Helper method to get header for csv formatted results
	 * 
	 * @return Header for csv formatted results
	 */
	public static String getHeader() {
		// Column names are written out by hand, so they must be kept in step with
		// toDelimitedString by hand.
		return "username,clienttype,country,language,javaversion,osarch,osname,osversion,ospatch,hostname,ip1,ip2,ip3";
	} // End getHeader Method

	public String getUserName() {
		return this.userName;
	} // End getUserName Method

	public void setUserName(String userName) {
		this.userName = userName;
	} // End setUserName Method

	public String getJavaVersion() {
		return this.javaVersion;
	} // End getJavaVersion Method

	public void setJavaVersion(String javaVersion) {
		this.javaVersion = javaVersion;
	} // End setJavaVersion Method

	public String getOsArch() {
		return this.osArch;
	} // End getOsArch Method

	public void setOsArch(String osArch) {
		this.osArch = osArch;
	} // End setOsArch Method

	public String getOsName() {
		return this.osName;
	} // End getOsName Method

	public void setOsName(String osName) {
		this.osName = osName;
	} // End setOsName Method

	public String getOsVersion() {
		return this.osVersion;
	} // End getOsVersion Method

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	} // End setOsVersion Method

	/**
	 * This overload accepts ArrayList, while a second one accepts List. Both replace the whole
	 * list reference.
	 */
	public void setIpAddresses(java.util.ArrayList ipAddresses) {
		this.ipAddresses = ipAddresses;
	} // End setIpAddresses

	public String getOsPatchLevel() {
		return osPatchLevel;
	} // End getOsPatchLevel

	public void setOsPatchLevel(String osPatchLevel) {
		this.osPatchLevel = osPatchLevel;
	} // End setOsPatchLevel

	/**
	 * @return Returns the userCountry.
	 */
	public String getUserCountry() {
		return userCountry;
	} // End getUserCountry

	/**
	 * @param userCountry
	 *            The userCountry to set.
	 */
	public void setUserCountry(String userCountry) {
		this.userCountry = userCountry;
	} // End setUserCountry

	/**
	 * @return Returns the userLanguage.
	 */
	public String getUserLanguage() {
		return userLanguage;
	} // End getUserLanguage

	/**
	 * @param userLanguage
	 *            The userLanguage to set.
	 */
	public void setUserLanguage(String userLanguage) {
		this.userLanguage = userLanguage;
	} // End setUserLanguage

	public java.util.List getIpAddresses() {
		return ipAddresses;
	}

	/**
	 * Setter for ipAddresses
	 * 
	 * @param ipAddresses
	 *            The ipAddresses to set.
	 */
	public void setIpAddresses(java.util.List ipAddresses) {
		this.ipAddresses = ipAddresses;
	}

	/**
	 * Getter for hostName
	 * 
	 * @return the hostName.
	 */
	public String getHostName() {
		return hostName;
	} // End getHostName Method

	/**
	 * Setter for hostName
	 * 
	 * @param hostName
	 *            The hostName to set.
	 */
	public void setHostName(String hostName) {
		this.hostName = hostName;
	} // End setHostName Method

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}
} // End MiniRDTBean Class
