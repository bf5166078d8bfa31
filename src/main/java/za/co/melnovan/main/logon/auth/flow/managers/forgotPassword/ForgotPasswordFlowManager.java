/*
 * Drives the forgot-password step that loads a new daily password using a previously set
 * authentication code. execute decides whether a reset key is needed, then either shows the panel
 * or returns to the main panel if no code is held. processLogon either hands off to the
 * digital-auth QR or push route, with this object as the result callback, or loads the password
 * directly.
 */
package za.co.melnovan.main.logon.auth.flow.managers.forgotPassword;

import com.borland.jbcl.layout.XYConstraints;

import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.logon.auth.flow.AuthFlowCallback;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.LogonFlowManager;
import za.co.melnovan.main.logon.auth.noknok.NokNokUtil;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;

public class ForgotPasswordFlowManager extends LogonFlowManager implements AuthFlowCallback {

	private static final XYConstraints CONSTRAINTS = new XYConstraints(204, 130, 392, 340);
	private Log log = LogFactory.getInstance().getLogger(ForgotPasswordFlowManager.class.getName());
	/**
	 * Must be set through setOtp before execute; a null or empty value makes execute show an error
	 * and go back.
	 */
	private String otp;
	private ForgotPasswordController controller;
	private boolean isResetKeyRequired = true;
	
	public ForgotPasswordFlowManager(LogonCallBack callBack) {
		super(callBack);
		controller = new ForgotPasswordController(this);
	}

	@Override
	public void execute(int statusCode) {
		// Only codes 5031 and 6031 skip the reset key; every other code requires it.
		if(statusCode == 5031 || statusCode == 6031)
			isResetKeyRequired = false;
		else
			isResetKeyRequired = true;
		
		super.execute(statusCode);

	
		if (otp != null && !otp.isEmpty()) {
			controller.getView().preparePanel(getOperatorId(), isResetKeyRequired);
			callBack.getView().updateUi(controller.getView(), CONSTRAINTS, controller.getFocusOn());
		} else {
			LogonFlowContainerUtil.errorMessage("Authentication code is invalid. Please try again.");
			back();
		}
	}

	public String getOtp() {
		return otp;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	public void processLogon() {
		log.debug("ForgotPasswordFlowManager: processing logon");
		// For example, 6031 is in the digital-auth range but is not an OTP code, so approval goes
		// through NokNokUtil and the outcome arrives later in call; 5031 or 6010 load directly
		// here.
		if (isDauth() && !isDauthOTP()) {
			NokNokUtil.qrPushFlow(callBack, this, getOperatorId(), statusCode);
		} else if (makeChangeForLoadDailyPasswordForForgotPassword()) {
			LogonFlowContainerUtil.popupMessage("Daily password loaded sucessfully");
			back();
		}else
			callBack.getView().updateUi(controller.getView(), CONSTRAINTS, controller.getFocusOn());
	}

	private boolean makeChangeForLoadDailyPasswordForForgotPassword() {
		boolean loaded = false;
		// Stays -1 if the call throws, so an exception counts as a failed load after its error
		// popover.
		int result = -1;
		String resetKey = ""; 
		// Without a reset key, an empty string is passed in its place.
		if(isResetKeyRequired)
			resetKey = controller.getView().getResetKey().trim();
	
		try {
			result = callBack.getLogonable().doLoadDailyPasswordForForgotPassword(getOperatorId().trim(),
					resetKey ,
					controller.getView().getNewPassword().trim(), otp.trim());
		} catch (Exception ex) {
			LogonFlowContainerUtil.errorMessage(ex.toString());
		}
		// a result of 0 means the daily password was loaded
		if (result == 0) {
			loaded = true;
		}

		// On failure the panel is prepared again so the user can retry from it.
		if (!loaded) {
			controller.getView().preparePanel(getOperatorId(), isResetKeyRequired);
		}
		return loaded;
	}

	@Override
	public void back() {
		callBack.resetPnlMain();
	}

	/**
	 * Returns to the main panel whether the approval succeeded or not, and whether or not the load
	 * then worked.
	 */
	@Override
	public void call(boolean isSuccessful) {
		try {
			if (isSuccessful) {
				if (makeChangeForLoadDailyPasswordForForgotPassword()) {
					LogonFlowContainerUtil.popupMessage("Daily password loaded sucessfully");
				}
			} else {
				LogonFlowContainerUtil.errorMessage("Your sign-in cannot be completed. Please approve your sign-in request on the mobile application.");
			}
		} catch (Exception ex) {
			log.error("Exception happened during login operation (Digital Auth)");
			log.error(ex);
			LogonFlowContainerUtil.errorMessage(ex.toString());
		}
		back();
	}

}
