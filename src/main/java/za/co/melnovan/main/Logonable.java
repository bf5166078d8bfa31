package za.co.melnovan.main;

import javax.swing.JApplet;

import za.co.melnovan.bouncer.HTTPBouncerWrapper;
import za.co.melnovan.bouncer.UserDefHTTP;
import za.co.quabero.client.connection.datawrappers.OtpWrapper;
import za.co.quabero.noknok.to2.NokNokResponse;
import za.co.quabero.orb.SBOrbClient;

/**
 * This is the contract the logon panel uses for each transport. The methods are blocking calls
 * that return a boolean, or the bouncer's numeric error code where an int is declared. Most
 * methods replace the object's last wrapper, so getWrapper and getUserDef only reflect the most
 * recent call.
 */
public interface Logonable extends StateMonitor{

	/**
	 * Prepare the logon object
	 * @param isStandalone
	 * @param applet -- could be null if stand alone
	 */
	public void prepareConnection(boolean isStandalone, JApplet applet);
	
	/**
	 * Poll to determine if the thread
	 * has completed. This is used by the
	 * SivLogonPanel to determine of the logon
	 * proccess has completed
	 * @return boolean
	 */
	public boolean threadComplete();
	
	/**
	 * do the log
	 * 
	 * @param userName
	 * @param processId
	 * @return boolean true if logged on; else false
	 * @throws Exception
	 */
	public boolean doOperatorLogon(String userName, String processId) throws Exception;
	
	/**
	 * 
	 * @param userName
	 * @return
	 */
	public boolean checkDevice(String userName);

	/**
	 * 
	 * @param userName
	 */
	public OtpWrapper sendNewOtp(String userName);

	/**
	 * 
	 * @param userName
	 * @param OOBauthentication
	 * @param OOBPush
	 * @param UUID
	 * @return
	 */
	public NokNokResponse auth(String userName, boolean OOBauthentication,
                             boolean OOBPush, String UUID);

	/**
	 * Get the status of an Push request for HTTP
	 * @param userName
	 * @param handle
	 * @param UUID
	 * @return
	 */
	public NokNokResponse status(String userName, String handle,
                                 String UUID);

	/**
	 * Get a reference to the logon wrapper
	 * @return
	 */
	public HTTPBouncerWrapper getWrapper();

	/**
	 * Set whether the cancel button was pressed
	 * @param cancelButtonPressed true or false
	 */
	public void setCancelButtonPressed(boolean cancelButtonPressed);
	
	/**
	 * Return if the cancel button was pressed
	 * @return if the cancel button was pressed
	 */
	public boolean isCancelButtonPressed();
	
	/**
	 * Complete the logon process
	 * @param userName
	 * @param password
	 * @param jwtToken
	 * @param moduleProcessID
	 * @return
	 * @throws Exception
	 */
	public boolean doLogon(String userName, String password, String jwtToken, String moduleProcessID) throws Exception;
	
	/**
	 * Get the label text - either token or password
	 * used in the sivlogon panel to set descrition
	 * of login textfield
	 * 
	 * @return label text - e.g. phx token
	 */
	public String getPasswordLabel();

	/**
	 * Get the maximium password length
	 * usedin the PasswordDialog
	 * 
	 * @return password length
	 */
	public int getPasswordLen();

	/**
	 * Get a connection class to use for connecting
	 * to the profile
	 * 
	 * @return profile cient connection
	 */
	public SBOrbClient getProfileConnection();

	/**
	 * Get the operator definition
	 * 
	 * @return
	 */
	public UserDefHTTP getUserDef();
	
	/**
	 * 
	 * @return
	 */
	public String getEnironment();

	/**
	 * 
	 * @param userName
	 * @param oldPassword
	 * @param newPassword1
	 * @param newPassword2
	 * @return
	 * @throws Exception
	 */
	public int changePassword(String userName, String oldPassword, String newPassword1, 
							   String newPassword2) throws Exception;
	
	/**
	 * 
	 * @param userName
	 * @param oldPassword
	 * @param newPassword1
	 * @param newPassword2
	 * @param modules
	 * @param IP
	 * @return
	 * @throws Exception
	 */
	public int changePassword2(String userName, String oldPassword, String newPassword1, 
			   String newPassword2, String modules, String IP) throws Exception; 
	/**
	 * 
	 * @param userName
	 * @param password
	 * @param tokenSerial
	 * @param newOtp
	 * @param syncOtp
	 * @return
	 * @throws Exception
	 */
	public boolean doSyncToken(String userName, String password, String tokenSerial,
							   String newOtp, String syncOtp) throws Exception;
	
	/**
	 * 
	 * @param userName
	 * @param password
	 * @param tokenSerial
	 * @param newOtp
	 * @param syncOtp
	 * @return
	 * @throws Exception
	 */
	public boolean doTakeOnToken(String userName, String password, String tokenSerial,
			String newOtp, String syncOtp) throws Exception;

	/**
	 * 
	 * @param userName
	 * @param moduleList
	 * @param suppressOtp
	 * @return
	 * @throws Exception
	 */
	public boolean doOperatorStatusCheck2Factor(String userName, String moduleList, boolean suppressOtp) throws Exception;
	
	/**
	 * 
	 * @param userName
	 * @return
	 * @throws Exception
	 */
	public boolean doForgotPassword(String userName) throws Exception;
	
	/**
	 * 
	 * @param userName
	 * @param otp
	 * @return
	 * @throws Exception
	 */
	public int doForgotPasswordOTPVerify(String userName, String otp) throws Exception;
	
	/**
	 * 
	 * @param userName
	 * @param moduleList
	 * @return
	 * @throws Exception
	 */
	public boolean doOperatorStatusCheckForRequestingOTPForOperatorThatHasNoTokenYet(String userName, String moduleList)  throws Exception;
	
	/**
	 * 
	 * @param userName
	 * @param password
	 * @param moduleList
	 * @param otp
	 * @return
	 * @throws Exception
	 */
	public boolean doLogon2Factor(String userName, String password, String moduleList,
			String otp) throws Exception;
	
	/**
	 * 
	 * @param userName
	 * @param password1
	 * @param newPassword
	 * @param otp
	 * @return
	 * @throws Exception
	 */
	public int doLoadDailyPassword(String userName, String password1, String newPassword,
			String otp) throws Exception;
	
	/**
	 * 
	 * @param userName
	 * @param password1
	 * @param newPassword
	 * @param otp
	 * @return
	 * @throws Exception
	 */
	public int doLoadDailyPasswordForForgotPassword(String userName, String password1, String newPassword,
			String otp) throws Exception;

	/**
	 * 
	 * @param userName
	 * @param resetKey
	 * @return true if OK else false
	 * @throws Exception
	 */
	public boolean doLoadOperatorResetKey(String userName, String resetKey) throws Exception;

}
