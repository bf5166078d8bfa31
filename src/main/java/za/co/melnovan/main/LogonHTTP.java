package za.co.melnovan.main;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JApplet;

import za.co.melnovan.bouncer.HTTPBouncerWrapper;
import za.co.melnovan.bouncer.MiniRDTBean;
import za.co.melnovan.bouncer.UserDefHTTP;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.connection.datawrappers.OtpWrapper;
import za.co.quabero.noknok.to2.NokNokRequest;
import za.co.quabero.noknok.to2.NokNokResponse;
import za.co.quabero.noknok.to2.OobMode;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * This is the HTTP logon implementation. Each operation builds a new bouncer wrapper, sends it,
 * stores the response in the shared wrapper field, and records its error code for the user and the
 * flow context.
 */
public class LogonHTTP extends LogonProtocol {
	private HttpBouncerClient bouncer;
	private NokNokClient noknok;
	private OtpClient otp;
	private String ipAddress;
	private HTTPBouncerWrapper wrapper;
	private SBOrbClient orbClient = null;

	public LogonHTTP(LogonCallBack logonCallBack) {
		super(logonCallBack);
		
		try {
			this.ipAddress = InetAddress.getLocalHost().getHostAddress() + ":" 
							 + InetAddress.getLocalHost().getHostName();
			
		} catch (UnknownHostException e) {
			
			// A failed lookup falls back to this fixed text, so the constructor never throws for
			// an unknown host.
			this.ipAddress = "UnknownHost";
		}
	}

	/**
	 * prepare the logon
	 * 
	 * @param isStandalone
	 * @param applet
	 */
	@Override
	public void prepareConnection(boolean isStandalone, JApplet applet) {
		// The clients are created here, not in the constructor. Every logon method needs
		// prepareConnection to run first.
		bouncer = new HttpBouncerClient();
		noknok = new NokNokClient();
		otp = new OtpClient();
		this.isStandalone = isStandalone;
		this.applet = applet;
	}

	/**
	 * logon to bouncer and if success continue
	 * 
	 * @param userName
	 * @param moduleList
	 * @return boolean
	 * @throws Exception
	 */
	@Override
	public boolean doOperatorLogon(String userName, String moduleList) throws Exception {
		
		wrapper = new HTTPBouncerWrapper();
		// Operator ids are passed through formatString with 0,8 in every request. Some methods
		// upper-case the id first and others do not.
		wrapper.setOperId(SBUtils.formatString(userName,0,8));
		// An empty password is sent, because this call checks the operator's status rather than
		// the credentials.
		wrapper.setPassword(new String());
		wrapper.setModuleList(moduleList);
		wrapper.setIpAddress(ipAddress);
		// The wrapper field is replaced by the response, so getWrapper and getUserDef reflect the
		// last call. The field may also become null.
		wrapper = bouncer.logon(wrapper);

		// The null flag must be set before the wrapper is used, so that callers can tell a missing
		// response from a failed logon.
		setWrapperIsNull((null == wrapper));

		if (wrapper != null) {

			// HttpBouncerFrame the days which token logon is in grace
			// if not valid, grace is zero and token is expired

			SBUser.setGraceDays(wrapper.getTokenActivationDaysLeft());

			// remember last errror, reason for success?

			SBUser.setLastMainframeReturnCode(wrapper.getErrorCode());
			
			//set in the flow context
			LogonFlowContainer.getInstance().getContext().setLastMainfrmaeCode(wrapper.getErrorCode());

			// Grace days are stored before the status check, so they are visible even when the
			// check fails.
			return checkOperatorLogonStatus(wrapper.getErrorCode());
		}
		return false;
	}

	/**
	 * logon to bouncer validate password and then continue.
	 * 
	 * @param userName
	 * @param password
	 * @param jwtToken -- token JWT
	 * @param moduleList
	 * @return boolean
	 * @throws Exception
	 */
	@Override
	public boolean doLogon(String userName, String password, String jwtToken , String moduleList) throws Exception {
		
		wrapper = new HTTPBouncerWrapper();
		wrapper.setOperId(SBUtils.formatString(userName,0,8));
		wrapper.setPassword(password);
		wrapper.setJwtToken(jwtToken);
		wrapper.setModuleList(moduleList);
		wrapper.setIpAddress(ipAddress);

		// Only the password logon and doLogon2Factor attach the MiniRDTBean singleton.
		wrapper.setMiniRDTBean(MiniRDTBean.getInstance());
		
		wrapper = bouncer.logon(wrapper);
		
		setWrapperIsNull((null == wrapper));

		if (wrapper != null) {

			SBUser.setLastMainframeReturnCode(wrapper.getErrorCode());
			//set in the flow context
			LogonFlowContainer.getInstance().getContext().setLastMainfrmaeCode(wrapper.getErrorCode());
			// The password is passed so that checkLogonError can judge the code against it. A null
			// response returns false.
			return checkLogonError(wrapper.getErrorCode(), password);
		}
		
		
			return false;		
	}
	
	/**
	 * get the connection for the profile
	 * 
	 * @return
	 */
	@Override
	public SBOrbClient getProfileConnection() {
		// This lazily creates one client and reuses it for the life of this object. It is not
		// synchronized.
		if (orbClient == null)
			orbClient = new SBHTTPClient("SIGNONP");

		return orbClient;
	}

	@Override
	public UserDefHTTP getUserDef() {
		// This throws if no logon has run yet or the last response was null.
		return wrapper.getUserDef();
	}

	/**
	 * change an operators password
	 * 
	 * @param userName
	 * @param oldPassword
	 * @param newPassword1
	 * @param resetKey
	 * @return
	 * @throws Exception
	 */
	@Override
	public int changePassword(String userName, String oldPassword, String newPassword1,
			String resetKey) throws Exception {
		
		wrapper = new HTTPBouncerWrapper();
		wrapper.setOperId(SBUtils.formatString(userName,0,8));
		// The old password, new password and reset key are upper-cased before sending. A null
		// argument would throw here.
		wrapper.setPassword(oldPassword.toUpperCase());
		wrapper.setNewPassword(newPassword1.toUpperCase());
		wrapper.setResetKey(resetKey.toUpperCase());
		wrapper.setIpAddress(ipAddress);
		wrapper.setUserListReq(false);

		wrapper = bouncer.changePassword(wrapper);

		setWrapperIsNull((null == wrapper));

		if (wrapper != null) {

			SBUser.setLastMainframeReturnCode(wrapper.getErrorCode());
			//set in the flow context
			LogonFlowContainer.getInstance().getContext().setLastMainfrmaeCode(wrapper.getErrorCode());
			return wrapper.getErrorCode();
		}

		// 0 is returned when the bouncer gives no response, so it matches the success code.
		// Callers must check the null flag to tell them apart.
		return 0;
	}

	/**
	 * 
	 * @param userName
	 * @param oldPassword
	 * @param newPassword1
	 * @param resetKey
	 * @param modules
	 * @param IP
	 * @return
	 * @throws Exception
	 */
	@Override
	public int changePassword2(String userName, String oldPassword, String newPassword1,
			String resetKey, String modules, String IP) throws Exception {

		wrapper = new HTTPBouncerWrapper();
		wrapper.setOperId(SBUtils.formatString(userName.toUpperCase(),0,8));
		wrapper.setPassword(oldPassword.toUpperCase());
		wrapper.setNewPassword(newPassword1.toUpperCase());
		wrapper.setResetKey(resetKey.toUpperCase());
		wrapper.setIpAddress(ipAddress);
		wrapper.setModuleList(modules);
		// This overwrites the local address set two lines above with the caller's IP argument.
		wrapper.setIpAddress(IP);
		// Unlike changePassword, this one asks for the user list, and it does not write to the
		// flow context.
		wrapper.setUserListReq(true);
	
		wrapper = bouncer.changePassword(wrapper);

		setWrapperIsNull((null == wrapper));

		if (wrapper != null) {

			SBUser.setLastMainframeReturnCode(wrapper.getErrorCode());			
			return wrapper.getErrorCode();
		}

		return 0;
	}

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
	@Override
	public boolean doTakeOnToken(String userName, String password, String tokenSerial,
			String newOtp, String syncOtp) throws Exception {

		wrapper = new HTTPBouncerWrapper();

		wrapper.setOperId(SBUtils.formatString(userName,0,8));
		wrapper.setPassword(password);
		wrapper.setIpAddress(ipAddress);
		wrapper.setSerialNumber(tokenSerial);
		wrapper.setOtp(newOtp);
		wrapper.setSyncOTP(syncOtp);

		wrapper = bouncer.takeOnToken(wrapper);

		setWrapperIsNull((null == wrapper));

		if (wrapper != null) {

			SBUser.setLastMainframeReturnCode(wrapper.getErrorCode());
			//set in the flow context
			LogonFlowContainer.getInstance().getContext().setLastMainfrmaeCode(wrapper.getErrorCode());
			return checkLogonError(wrapper.getErrorCode(), password);
		}

		return false;
	}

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
	@Override
	public boolean doSyncToken(String userName, String password, String tokenSerial,
			String newOtp, String syncOtp) throws Exception {

		wrapper = new HTTPBouncerWrapper();
		wrapper.setOperId(SBUtils.formatString(userName,0,8));
		wrapper.setPassword(password);
		wrapper.setIpAddress(ipAddress);
		wrapper.setOtp(newOtp);
		wrapper.setSyncOTP(syncOtp);
		wrapper.setSerialNumber(tokenSerial);

		wrapper = bouncer.syncToken(wrapper);

		setWrapperIsNull((null == wrapper));

		if (wrapper != null) {

			SBUser.setLastMainframeReturnCode(wrapper.getErrorCode());
			//set in the flow context
			LogonFlowContainer.getInstance().getContext().setLastMainfrmaeCode(wrapper.getErrorCode());
			return checkLogonError(wrapper.getErrorCode(), password);
		}

		return false;
	}

	/**
	 * 
	 * @param userName
	 * @param moduleList
	 * @param suppressOtp -- used to indicate whether or not the OTP is suppressed
	 * @return
	 * @throws Exception
	 */
	@Override
    public boolean doOperatorStatusCheck2Factor(String userName, String moduleList, boolean suppressOtp) throws	Exception{

		wrapper = new HTTPBouncerWrapper();
		wrapper.setOperId(SBUtils.formatString(userName.toUpperCase(),0,8));
		wrapper.setPassword(new String());
		wrapper.setModuleList(moduleList);
		wrapper.setIpAddress(ipAddress);
		// The suppress flag is sent as "Y" or "N".
		wrapper.setSuppressOtp(suppressOtp?"Y":"N");
		
		wrapper = bouncer.logon2Factor(wrapper);

		setWrapperIsNull((null == wrapper));

		if (wrapper != null) {

			// ProfileFrame the days which token logon is in grace if not valid, grace
			// is zero and token is expired
			SBUser.setGraceDays(wrapper.getTokenActivationDaysLeft());

			// remember last errror, reason for success?
			SBUser.setLastMainframeReturnCode(wrapper.getErrorCode());
			
			//set in the flow context
			LogonFlowContainer.getInstance().getContext().setLastMainfrmaeCode(wrapper.getErrorCode());
			
			int errorCode = wrapper.getErrorCode();
			int getdAuthErrorCode = wrapper.getdAuthErrorCode();
			
			// The expiry days value is used only when it is non-null and not blank after trimming.
			String inGraceDays= wrapper.getPswdExpireDays();
			
			// tell operators how many days remain before the password expires
			
			if (inGraceDays != null && !inGraceDays.trim().equals(""))
			{
				// This drops the first four characters of the trimmed value, so "ABCD15" shows as
				// "15 days". A trimmed value shorter than four characters makes substring throw.
				LogonFlowContainerUtil.popupMessage("Your password will expire in "
														+ inGraceDays.trim().substring(4) + " days.");
			}
			
			// The same code was already stored in the flow context above. It is written again
			// unchanged before the dAuth branch may overwrite it.
			LogonFlowContainer.getInstance().getContext().setLastMainfrmaeCode(wrapper.getErrorCode());
			
			// The dAuth code is checked before the main error code, and only when it falls in 6000
			// to 6999. Then, if the main code is 0 or one of the listed values, the dAuth code
			// replaces the stored last mainframe code and decides the result. Any other pairing
			// falls through to the main error code checks below.
			if(wrapper.getdAuthErrorCode() >5999 && wrapper.getdAuthErrorCode()<7000)
			{
				//get the logon error
				if( errorCode == 0 || 
						errorCode == 5027 || 
				   		errorCode == 5031 || 
				   		errorCode == 5034 || 
				   		errorCode == 5035 ||
				   		errorCode == 5115 || 
				   		errorCode == 6115 || 
				   		errorCode == 5036 )
				{
						SBUser.setLastMainframeReturnCode(getdAuthErrorCode);
						//set in the flow context
						LogonFlowContainer.getInstance().getContext().setLastMainfrmaeCode(getdAuthErrorCode);
						return checkOperatorLogonStatusForDAuth(getdAuthErrorCode);
				}
			}
			
			// Codes from 5000 to 5999 go to the two factor status check. Everything else,
			// including 0 and any dAuth code not handled above, goes to the plain operator status
			// check.
			if (errorCode > 4999 && errorCode < 6000) {
	
				// two factor -> new structure to handle dates and adresses.
	
				return checkOperatorLogonStatusFor2Factor(errorCode);
	
			} else {
	
				return checkOperatorLogonStatus(errorCode);
	
			}
		}
		return false;
	}

	/**
	 * 
	 * @param userName
	 * @param moduleList
	 * @return
	 * @throws Exception
	 */
	@Override
	public boolean doOperatorStatusCheckForRequestingOTPForOperatorThatHasNoTokenYet(
			String userName, String moduleList) throws Exception {

		boolean op = true;

		wrapper = new HTTPBouncerWrapper();

		// The formatted user name is sent both as the serial number and as the operator id.
		userName = SBUtils.formatString(userName,0,8);
		wrapper.setSerialNumber(userName);
		wrapper.setOperId(userName);
		wrapper.setPassword(new String());
		wrapper.setModuleList(moduleList);
		wrapper.setIpAddress(ipAddress);
		wrapper = bouncer.logon2Factor(wrapper);

		setWrapperIsNull((null == wrapper));

		if (wrapper != null) {

			// Codes 374, 366, 365 and 361 each show their own error and return false. In those
			// cases the grace days and last mainframe code are not updated. Any other code,
			// including non-zero ones, returns true after recording them.
			if (wrapper.getErrorCode() == 374) {
				
				op = false;
				SBException.showError("Error validating request. Please contact the client services desk for assistance.");

			} else if (wrapper.getErrorCode() == 366) {
				
				op = false;
				SBException.showError(" There is no cell number recorded in the system to send backup OTP. Please contact the client services desk for assistance.");

			} else if (wrapper.getErrorCode() == 365) {
				op = false;
				SBException.showError("System failed to send the backup OTP through SMS. Please try again");

			} else if (wrapper.getErrorCode() == 361) {

				op = false;
				SBException.showError("Error validating request. Please contact the client services desk for assistance.");

			} else {

				SBUser.setGraceDays(wrapper.getTokenActivationDaysLeft());
				SBUser.setLastMainframeReturnCode(wrapper.getErrorCode());
				
				//set in the flow context
				LogonFlowContainer.getInstance().getContext().setLastMainfrmaeCode(wrapper.getErrorCode());
			}

		} else
			op = false;

		return op;
	}

	/**
	 * 
	 * @param userName
	 * @param password
	 * @param moduleList
	 * @param tokenOtp
	 * @return
	 * @throws Exception
	 */
	@Override
	public boolean doLogon2Factor(String userName, String password,
			String moduleList, String tokenOtp) throws Exception {

		wrapper = new HTTPBouncerWrapper();

		wrapper.setOperId(SBUtils.formatString(userName,0,8));
		wrapper.setPassword(password);
		wrapper.setModuleList(moduleList);
		wrapper.setIpAddress(ipAddress);
		wrapper.setMiniRDTBean(MiniRDTBean.getInstance());
		wrapper.setOtp(tokenOtp);

		wrapper = bouncer.logon2Factor(wrapper);

		setWrapperIsNull((null == wrapper));

		if (wrapper != null) {

			SBUser.setGraceDays(wrapper.getTokenActivationDaysLeft());
			SBUser.setLastMainframeReturnCode(wrapper.getErrorCode());
			
			//set in the flow context
			LogonFlowContainer.getInstance().getContext().setLastMainfrmaeCode(wrapper.getErrorCode());
			
			return checkLogonError(wrapper.getErrorCode(), password);
		}

		return false;
	}

	/**
	 * change an operators passw/key and logon... if ok
	 * 
	 * @param userName
	 * @param oldPassword
	 * @param newPassword1
	 * @param resetKey
	 * @return
	 * @throws Exception
	 */
	@Override
	public int doLoadDailyPassword(String userName, String oldPassword,
			String newPassword1, String resetKey) throws Exception {

		wrapper = new HTTPBouncerWrapper();

		wrapper.setOperId(SBUtils.formatString(userName.toUpperCase(),0,8));
		wrapper.setPassword(oldPassword.toUpperCase());
		wrapper.setNewPassword(newPassword1.toUpperCase());
		// The reset key argument is sent in the OTP field, not through setResetKey, and it is not
		// upper-cased.
		wrapper.setOtp(resetKey);
		wrapper.setUserListReq(true);
		wrapper = bouncer.loadDailyPassword(wrapper);

		setWrapperIsNull((null == wrapper));

		if (wrapper != null) {
			
			SBUser.setLastMainframeReturnCode(wrapper.getErrorCode());
			
			//set in the flow context
			LogonFlowContainer.getInstance().getContext().setLastMainfrmaeCode(wrapper.getErrorCode());
			
			// checkLogonError runs only for a non-zero code, and its boolean result is discarded.
			// The caller gets the raw code.
			if (wrapper.getErrorCode()!=0) {
				checkLogonError(wrapper.getErrorCode(), newPassword1);
			}
		}

		// -1 is returned when the bouncer gives no response, so callers do not take it for success.
		return (wrapper != null) ? wrapper.getErrorCode() : -1;
	}
	
	/**
	 * change an operators passw/key and logon... if ok
	 * 
	 * @param userName
	 * @param resetKey
	 * @param newPassword1
	 * @param resetKey1
	 * @return
	 * @throws Exception
	 */
	@Override
	public int doLoadDailyPasswordForForgotPassword(String userName, String resetKey,
			String newPassword1, String resetKey1) throws Exception {

		wrapper = new HTTPBouncerWrapper();

		wrapper.setOperId(SBUtils.formatString(userName.toUpperCase(),0,8));
		// The reset key is set only when it is not the empty string. It is upper-cased and passed
		// through formatString with the same 0,8 arguments used for operator ids.
		if(!"".equals(resetKey)) {
			wrapper.setResetKey(SBUtils.formatString(resetKey.toUpperCase(),0,8));
		}
		// The password is sent as a single space, not as an empty string.
		wrapper.setPassword(" ");
		wrapper.setNewPassword(newPassword1.toUpperCase());
		// The last argument is sent as the OTP, not as a reset key.
		wrapper.setOtp(resetKey1);
		wrapper.setUserListReq(true);
		wrapper = bouncer.loadDailyPasswordForForgotPassword(wrapper);

		setWrapperIsNull((null == wrapper));

		if (wrapper != null) {
			
			SBUser.setLastMainframeReturnCode(wrapper.getErrorCode());
			
			//set in the flow context
			LogonFlowContainer.getInstance().getContext().setLastMainfrmaeCode(wrapper.getErrorCode());
			
			if (wrapper.getErrorCode()!=0) {
				checkLogonError(wrapper.getErrorCode(), newPassword1);
			}
		}

		return (wrapper != null) ? wrapper.getErrorCode() : -1;
	}

	/**
	 * 
	 * @param userName
	 * @param moduleList
	 * @return
	 * @throws Exception
	 */
	@Override
	public boolean doLoadOperatorResetKey(String userName, String moduleList) throws Exception {
		
		boolean op = false;

		wrapper = new HTTPBouncerWrapper();
		wrapper.setOperId(SBUtils.formatString(userName.toUpperCase(),0,8));
		wrapper.setResetKey(moduleList.toUpperCase());
		wrapper.setUserListReq(false);
		wrapper = bouncer.loadResetKey(wrapper);
		

		setWrapperIsNull((null == wrapper));

		if (wrapper != null) {
			
			SBUser.setLastMainframeReturnCode(wrapper.getErrorCode());
			
			//set in the flow context
			LogonFlowContainer.getInstance().getContext().setLastMainfrmaeCode(wrapper.getErrorCode());
			
			// Codes 0, 9, 3020 and 123 all count as success. Only other codes are passed to
			// checkLogonError, with an empty password, and its result is returned.
			if ((wrapper.getErrorCode()==0) || (wrapper.getErrorCode()==9)) {
				
				op = true;
			}
			else {
				if (wrapper.getErrorCode()==3020) {
					//faked up to return true
					op = true;
				}
				else { 
					if (wrapper.getErrorCode()==123) {
						//faked up to return true
						op = true;
					}
					else {
						op = checkLogonError(wrapper.getErrorCode(), "");
					}
				}
			}
		}

		return op;
	}
	
	/**
	 * 
	 * @param userName
	 * @return true or false if no error in method
	 * @throws Exception
	 */
	@Override
	public boolean doForgotPassword(String userName) throws Exception {
		
		boolean op = false;

		wrapper = new HTTPBouncerWrapper();
		wrapper.setOperId(SBUtils.formatString(userName,0,8));
		wrapper = bouncer.forgotPassword(wrapper);
		
		setWrapperIsNull((null == wrapper));

		if (wrapper != null) {
			
			SBUser.setLastMainframeReturnCode(wrapper.getErrorCode());
			
			//set in the flow context
			LogonFlowContainer.getInstance().getContext().setLastMainfrmaeCode(wrapper.getErrorCode());
			
			// Only code 0 returns true. Other codes are shown through checkLogonError, whose
			// result is ignored.
			if (wrapper.getErrorCode()==0) {
				
				op = true;
			}
			else {
				checkLogonError(wrapper.getErrorCode(), "");
			}
		}

		return op;
	}
	
	/**
	 * 
	 * @param userName
	 * @param otp
	 * @return
	 * @throws Exception
	 */
	@Override
	public int doForgotPasswordOTPVerify(String userName, String otp) throws Exception {
		int op = 0;

		wrapper = new HTTPBouncerWrapper();
		wrapper.setOperId(SBUtils.formatString(userName,0,8));
		// The OTP is passed through formatString with 0,6, while operator ids use 0,8.
		wrapper.setOtp(SBUtils.formatString(otp,0,6));
		wrapper = bouncer.forgotPasswordOTPVerify(wrapper);
		
		setWrapperIsNull((null == wrapper));

		if (wrapper != null) {
			
			SBUser.setLastMainframeReturnCode(wrapper.getErrorCode());
			
			//set in the flow context
			LogonFlowContainer.getInstance().getContext().setLastMainfrmaeCode(wrapper.getErrorCode());
			
			// 0 means verified. Any other code is shown through checkLogonError and returned to
			// the caller.
			if (wrapper.getErrorCode()==0) {
				op = 0;
			}
			else {
				checkLogonError(wrapper.getErrorCode(), "");
				op = wrapper.getErrorCode();
			}
		}

		return op;
	}
	
	@Override
	public boolean checkDevice(String userName) {

		// This uses a local wrapper, so the shared wrapper field and getWrapper keep the previous
		// call's result. The null flag is still updated.
		HTTPBouncerWrapper noKnockWrapper = new HTTPBouncerWrapper();
		noKnockWrapper.setOperId(SBUtils.formatString(userName,0,8));

		HTTPBouncerWrapper wrapNoKnockWrapper = bouncer.checkDevice(noKnockWrapper);

		setWrapperIsNull((null == wrapNoKnockWrapper));

		boolean goodResult = false;

		if (wrapNoKnockWrapper != null) {

			// Only error code 0 counts as a known device. A null response also gives false.
			goodResult = (wrapNoKnockWrapper.getErrorCode() == 0);
		}
		return goodResult;
	}
	
	@Override
	public OtpWrapper sendNewOtp(String userName) {

		OtpWrapper otpWrapper = new OtpWrapper();
		otpWrapper.setOperId(SBUtils.formatString(userName,0,8));
		otpWrapper.setUserName(userName);
		// Fixed values are sent for the cell number and the country code. Only the operator id and
		// user name come from the caller.
		otpWrapper.setCellNo("+27000000001");
		otpWrapper.setCountryCode("ZA");

		return otp.otp(otpWrapper);
	}

	@Override
	public HTTPBouncerWrapper getWrapper() {
		return wrapper;
	}

	/**
	 * 
	 * @param userName
	 * @param OOBauthentication
	 * @param OOBPush
	 * @param UUID
	 * @return
	 */
	@Override
	public NokNokResponse auth(String userName, boolean OOBauthentication,
			boolean OOBPush, String UUID) {
		NokNokRequest nokNokRequest = new NokNokRequest();
		nokNokRequest.setUserName(userName);
		OobMode oobMode = new OobMode();
		oobMode.setQr(OOBauthentication);
		oobMode.setPush(OOBPush);
		nokNokRequest.setOobMode(oobMode);
		// The operation is set to START_OOB_AUTH. The QR and push flags are sent as given.
		nokNokRequest.setOperation("START_OOB_AUTH");
		nokNokRequest.setUUID(UUID);
		return noknok.auth(nokNokRequest);
	}

	/**
	 * Status of push authentication
	 * 
	 * @param userName
	 * @param oobStatusHandle
	 * @param UUID
	 * @return
	 */
	@Override
	public NokNokResponse status(String userName, String oobStatusHandle,
			String UUID) {
		NokNokRequest nokNokRequest = new NokNokRequest();
		nokNokRequest.setOobStatusHandle(oobStatusHandle);
		nokNokRequest.setUserName(userName);
		nokNokRequest.setUUID(UUID);
		// The status poll goes through the same auth call, and only the operation name tells it
		// apart.
		nokNokRequest.setOperation("STATUS_OOB_AUTH");
		NokNokResponse nokNokRespones = noknok.auth(nokNokRequest);
		return nokNokRespones;
	}

	@Override
	public boolean threadComplete() {

		// These always return true, so any caller that polls for completion returns at once.
		return true;
	}

	/**
	 * Return if the logic has completed.
	 * @return boolean
	 */
	@Override
	public boolean hasThreadCompleted(){		
		return true;
	}
	@Override
	public boolean hasSecureRandom(){		
		return true; 
	}

	@Override
	public boolean hasConnectionEnd() {
		return true;
	}

	@Override
	public boolean hasConnectionStart() {
		return true;
	}
	
}
