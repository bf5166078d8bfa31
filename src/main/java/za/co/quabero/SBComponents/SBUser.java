package za.co.quabero.SBComponents;

import java.net.InetAddress;
import java.util.Date;
import java.util.List;

import za.co.quabero.build.Version;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.orb.OperatorDetails;
import za.co.quabero.util.SBUtils;

/**
 * All state is static, so one user session is held per JVM; reset() clears it for the next login.
 */
public class SBUser
{
  static Log log = LogFactory.getInstance().getLogger(SBUser.class.getName());

  private static String user = "";
  private static String userName = "";

  private static String password = "";

  private static String oldPassword = ""; // password to be changed

  private static String resetKey = "";

  private static String operId = "";

  private static String operatorType = "";

  private static String customerId = "";
  private static String userType = "";
  private static String userPasswordStatus = "";
  private static long timeStamp = 0;

  private static String ipAddress = "";

  private static String hostName = "";

  private static Object[] availableModules;

  /**
   * Null until set; reset() sets it to an empty string, not null.
   */
  private static String lockoutSubscrption;
  
  private static Date lockoutDate;
  
  private static boolean lockWarning;

  private static String otp = "";

  private static String syncOTP = "";

  private static String serialNumber = "";
  
  private static int graceDays;
  
  private static int lastMainframeReturnCode = 0;
  
  private static int previousMainframeReturnCode = 0;
  
  /**
   * @return Returns the otp.
   */
  public static String getOtp()
  {
    return otp;
  }

  /**
   * @param otp The otp to set.
   */
  public static void setOtp(String otp)
  {
    SBUser.otp = otp;
  }

  /**
   * @return Returns the syncOTP.
   */
  public static String getSyncOTP()
  {
    return syncOTP;
  }

  /**
   * @param syncOTP The syncOTP to set.
   */
  public static void setSyncOTP(String syncOTP)
  {
    SBUser.syncOTP = syncOTP;
  }

  /**
   * @return Returns the serialNumber.
   */
  public static String getSerialNumber()
  {
    return serialNumber;
  }

  /**
   * @param serialNumber The serialNumber to set.
   */
  public static void setSerialNumber(String serialNumber)
  {
    SBUser.serialNumber = serialNumber;
  }
  
  /**
   * @return int - grace days
   */
  public static int getGraceDays() {
      return graceDays;
  }
  
  /**
   * @param graceDays The graceDays to set
   */
  public static void setGraceDays(int graceDays) {
      SBUser.graceDays = graceDays;
  }
  
  
  public static int getLastMainframeReturnCode() {
    return lastMainframeReturnCode;
  }

  public static void setLastMainframeReturnCode(int lastMainframeReturnCode) {
    // Keeps the value from before this call, so two calls are needed before the previous and last
    // codes differ.
    previousMainframeReturnCode = SBUser.lastMainframeReturnCode;        
    SBUser.lastMainframeReturnCode = lastMainframeReturnCode;
  }

  public static String getCustomerId()
  {
    return customerId;
  }

  /**
   * Any lookup failure is swallowed. The IP address and host name then stay empty, so the getters
   * retry the lookup on every call.
   */
  private static void getIP()
  {
    try
    {
      InetAddress inet = java.net.InetAddress.getLocalHost();
      setIpAddress(inet.getHostAddress());
      setHostName(inet.getHostName());
    }
    catch (Exception e)
    {
    }
  }

  public static void reset()
  {
    user = "";
    userName = "";
    password = "";
    oldPassword = "";
    resetKey = "";
    customerId = "";
    operId = "";
    operatorType = "";
    userType = "";
    userPasswordStatus = "";
    timeStamp = 0;
    ipAddress = "";
    hostName = "";
    availableModules = null;
    otp = "";
    syncOTP = "";
    serialNumber = "";
    // Not cleared here: previousMainframeReturnCode, sSelectedOperatorCode, selectedOperator,
    // countryList and dAuth survive a reset.
    lastMainframeReturnCode = 0;
    graceDays = 0;
    lockoutSubscrption = "";
    lockoutDate = null;
    lockWarning = false;
  }

  /**
   * Getter for property user.
   * 
   * @return Value of property user.
   */
  public final static String getUser()
  {
    return user;
  }

  /**
   * Setter for property user.
   * 
   * @param userId New value of property user.
   */
  public final static void setUser(String userId)
  {
    user = userId;
  }

  /**
   * Getter for property userName.
   * 
   * @return Value of property userName.
   */
  public final static String getUserName()
  {
    return userName;
  }

  /**
   * Setter for property userName.
   * 
   * @param userFullName New value of property userName.
   */
  public final static void setUserName(String userFullName)
  {
    userName = userFullName;
  }

  /**
   * Getter for property password.
   * 
   * @return Value of property password.
   */
  public final static String getPassword()
  {
    return password;
  }

  public final static String getOldPassword()
  {
    return oldPassword;
  }

  public final static String getResetKey()
  {
    return resetKey;
  }
  
  public static String getLockoutSubscrption() {
    return lockoutSubscrption;
  }
  
  public static void setLockoutSubscrption(String lockoutSubscrption) {
    SBUser.lockoutSubscrption = lockoutSubscrption;
  }

  
  public static boolean isLockWarning() {
    return lockWarning;
  }

  
  public static void setLockWarning(boolean lockWarning) {
    SBUser.lockWarning = lockWarning;
  }

  
  public static Date getLockoutDate() {
    return lockoutDate;
  }

  
  public static void setLockoutDate(Date lockoutDate) {
    SBUser.lockoutDate = lockoutDate;
  }

  /**
   * Setter for property password.
   * 
   * @param passWrd New value of property password.
   */
  public final static void setPassword(String passWrd)
  {
    log.debug("Changing password");
    // The stored password must not be null; after setPassword(null), the next call throws
    // NullPointerException here.
    if (password.equals(""))
      log.debug("  Previous Password was empty");
    else
      log.debug("  Overiding previons password value");

    password = passWrd;
  }

  public final static void setOldPassword(String passWrd)
  {
    log.debug("Setting old Password value");
    oldPassword = passWrd;
  }

  public final static void setResetKey(String key)
  {
    resetKey = key;
  }

  /**
   * return the customerID
   * 
   * @return customerID
   */
  public final static String getCustomerID()
  {
    // Returns the same field as getCustomerId.
    return customerId;
  }

  public final static void setCustomerId(String custId)
  {
    customerId = custId;
  }

  /**
   * return the operatorID
   * 
   * @return String operatorId
   */
  public final static String getOperID()
  {
    return operId;
  }

  /**
   * sets the operatorID
   * 
   * @param operatorId String operatorId
   */
  public final static void setOperId(String operatorId)
  {
    operId = SBUtils.formatString(operatorId, 0, 5);
  }

  /**
   * return the timeStamp
   * 
   * @return long value of timeStamp
   */
  public final static long getTimeStamp()
  {
    return timeStamp;
  }

  /**
   * set timeStamp in long
   * 
   * @param time long timeStamp
   */
  public final static void setTimeStamp(long time)
  {
    timeStamp = time;
  }

  /**
   * sets the operatorType
   * 
   * @param type String operatorType
   */
  public final static void setOperatorType(String type)
  {
    operatorType = type;
  }

  /**
   * return the operatorType
   * 
   * @return String operatorType
   */
  public final static String getOperatorType()
  {
    return operatorType;
  }

  /**
   * return the user Type
   * 
   * @return String userType
   */
  public final static String getUserType()
  {
    return userType;
  }

  /**
   * set the user Type
   */
  public final static void setUserType(String type)
  {
    userType = type;
  }

  /**
   * return the Password Status
   * 
   * @return String userPasswordStatus
   */
  public final static String getUserPasswordStatus()
  {
    return userPasswordStatus;
  }

  /**
   * set the Password Status
   */
  public final static void setUserPasswordStatus(String status)
  {
    userPasswordStatus = status;
  }

  /**
   * Setter for property ipAddress.
   */
  private final static void setIpAddress(String ip)
  {
    ipAddress = ip;
  }

  /**
   * Getter for property ipAddress.
   */
  public final static String getIpAddress()
  {
    // Looked up lazily from the local host on first use after reset().
    if (ipAddress.equals(""))
      getIP();
    return ipAddress;
  }

  /**
   * Setter for property hostName.
   */
  private final static void setHostName(String host)
  {
    hostName = host;
  }

  /**
   * Getter for property hostName.
   */
  public final static String getHostName()
  {
    if (hostName.equals(""))
      getIP();
    return hostName;
  }

  /**
   * return the buildNumber
   * 
   * @return int buildNumber
   */
  public final static int getBuildIncrement()
  {
    // Read from Version on each call; reset() has no effect on it.
    return Version.getBuildNumber();
  }

  public final static void setAvailableModules(Object[] allowedModules)
  {
    availableModules = allowedModules;
  }

  public final static Object[] getAvailableModules()
  {
    // Hands out the stored array itself, so changes made by a caller are seen by all later
    // callers.
    return availableModules;
  }

  public final static boolean isAuntheticatedTokenOperator()
  {
    boolean result = false;
    // Authenticated only when the OTP, old password and password are all non-blank after trimming.
    if (otp != null && otp.trim().length() > 0 && oldPassword != null && oldPassword.trim().length() > 0 && password != null
        && password.trim().length() > 0)
      result = true;
    return result;
  }
  
  public final static boolean isTokenOperator()
  {
    boolean result = false;
    // Needs only a non-blank OTP; passwords are not checked.
    if (otp != null && otp.trim().length() > 0)
      result = true;
    return result;
  }
  
  public static int getPreviousMainframeReturnCode() {
      return previousMainframeReturnCode;
  }
  
      /**
       * @return the countryList
       */
      public static List getCountryList() {
              return countryList;
      }

      /**
       * @param countryList the countryList to set
       */
      public static void setCountryList(List countryList) {
              SBUser.countryList = countryList;
      }

      /**
       * @return the sSelectedOperatorCode
       */
      public static String getSSelectedOperatorCode() {
              return sSelectedOperatorCode;
      }

      /**
       * @param selectedOperatorCode the sSelectedOperatorCode to set
       */
      public static void setSSelectedOperatorCode(String selectedOperatorCode) {
              sSelectedOperatorCode = selectedOperatorCode;
      }

      /**
       * @return the selectedOperator
       */
      public static OperatorDetails getSelectedOperator() {
              return selectedOperator;
      }

      /**
       * @param selectedOperator the selectedOperator to set
       */
      public static void setSelectedOperator(OperatorDetails selectedOperator) {
              SBUser.selectedOperator = selectedOperator;
      }
  
  private static String sSelectedOperatorCode;
  
  private static OperatorDetails selectedOperator;
  
  static List countryList;

	// d-auth flag
	private static boolean dAuth = false;
	public static boolean isdAuth() {
		return dAuth;
	}
	public static void setdAuth(boolean isdAuth) {
		dAuth = isdAuth;
	}
}
