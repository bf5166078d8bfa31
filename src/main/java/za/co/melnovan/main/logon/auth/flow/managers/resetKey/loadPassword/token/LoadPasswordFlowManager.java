/*
 * Loads a new daily password for a token operator, either straight away with a typed one-time pin
 * or after approval through NokNokUtil's push flow. execute shows the panel and processLogon picks
 * the path; in push mode, call later receives the approval and only then runs the load. Both paths
 * end in evaluateResult, which on success copies the new password and pin into the shared
 * LogonFlowContainer context. In push mode the inherited statusCode then picks the next flow;
 * otherwise back() restores the main panel.
 */
package za.co.melnovan.main.logon.auth.flow.managers.resetKey.loadPassword.token;

import com.borland.jbcl.layout.XYConstraints;

import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.logon.auth.flow.AuthFlowCallback;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.LogonFlowManager;
import za.co.melnovan.main.logon.auth.noknok.NokNokUtil;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;

/**
 * Flow for a token operator loading a new daily password with the reset key and a one time pin
 * of the token, or with a digital-auth approval in place of the pin.
 */
public class LoadPasswordFlowManager extends LogonFlowManager implements AuthFlowCallback{

	private Log log = LogFactory.getInstance().getLogger(LoadPasswordFlowManager.class.getName());
	
	private static final XYConstraints CONSTRAINTS = new XYConstraints(204, 130, 392, 420);
	public static final String CONFIRM_MSG_DAILY_PWD_CHANGED_SUCCESSFULLY = "Daily password loaded successfully.";
	public static final String DAUTH_MSG = "Your Business Online access has been suspended. Please call the contact centre to have your credentials unsuspended before you attempt to sign in.";
	private LoadPasswordController controller;
	
	public LoadPasswordFlowManager(LogonCallBack callBack) {
		super(callBack);
		controller = new LoadPasswordController(this);
	}
	
	public void execute(int logonError) {
		super.execute(logonError);
		// The second argument is false exactly in push-approval mode, where no pin is typed.
		controller.getView().preparePanel(getOperatorId(), !isPushApproval());
		callBack.getView().updateUi(controller.getView(), CONSTRAINTS, controller.getFocusOn());
	}

	/**
	 * In digital-auth mode without OTP the app approval stands in for the one time pin.
	 */
	private boolean isPushApproval() {
		return isDauth() && !isDauthOTP();
	}

	public void processLogon() {
		log.debug("LoadPasswordFlowManager: Processing logon");
		try {
			if (isPushApproval()) {
				// Nothing is loaded here; the push flow reports the user's answer back through
				// call on this manager.
				NokNokUtil.qrPushFlow(callBack, this, getOperatorId(), statusCode);
			}
			else {
				evaluateResult(loadDailyPassword());
			}

		} catch (Exception e) {
			// Any failure on either path shows the exception text and returns to the main panel.
			LogonFlowContainerUtil.errorMessage(e.toString());
			back();
		}
	}

	private int loadDailyPassword() throws Exception {
		// The operator id, reset key and new password are trimmed before they are sent, but the
		// pin is passed as the view returns it.
		return callBack.getLogonable().doLoadDailyPassword(getOperatorId().trim(), 
				controller.getView().getResetKey().trim(), 
				controller.getView().getNewPassword().trim(), 
				controller.getView().getOtp());
	}

	/**
	 * Only 0 counts as success; any other code has already been reported by the logon protocol
	 * and just clears and refills the panel here.
	 */
	private void evaluateResult(int result) {
		switch (result) {
		case 0:
			// The trimmed password is stored, so later flows use the same value that was sent to
			// the host.
			LogonFlowContainer.getInstance().getContext().setPassword(controller.getView().getNewPassword().trim());
			LogonFlowContainer.getInstance().getContext().setOtp(controller.getView().getOtp());
			LogonFlowContainerUtil.popupMessage(CONFIRM_MSG_DAILY_PWD_CHANGED_SUCCESSFULLY);
			
			if (isPushApproval()) {
				evaluateDauth();
			}
			else {
				back();
			}
			
			break;
			default:
				controller.getView().preparePanel(getOperatorId(), !isPushApproval());
		}
	}
	
	private void evaluateDauth()
	{
		// Two codes lead to the user list flow and two to the security setup flow, each passed the
		// code. Any other code shows the suspension message and ends at the main panel.
		switch (statusCode)
		{
			case 6015:
			case 6058:
				LogonFlowContainer.getInstance().startUserListFlow(statusCode);
				break;
			case 6051:
			case 6060:
				LogonFlowContainer.getInstance().startSecuritySetupFlow(statusCode);
				break;
			default:
				LogonFlowContainerUtil.popupMessage(DAUTH_MSG);
				back();
				break;
		}
	}

	public void back() {
		callBack.resetPnlMain();
	}

	@Override
	public void call(boolean approve) {
		try {
			if (approve) {
				evaluateResult(loadDailyPassword());
			}
			else {				
				LogonFlowContainerUtil.errorMessage("Your sign-in cannot be completed. Please approve your sign-in request on the mobile application.");
				back();
			}
		} catch (Exception e) {
			// Unlike processLogon, this path also logs the exception before showing it.
			log.error("Exception happened during login operation (Digital Auth)");
			log.error(e);
			
			LogonFlowContainerUtil.errorMessage(e.toString());
			back();
		}
	}
}
