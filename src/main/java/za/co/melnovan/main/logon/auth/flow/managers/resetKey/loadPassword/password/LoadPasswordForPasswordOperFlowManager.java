/*
 * Runs the logon step where an operator loads a new daily password using their reset key. execute
 * prepares and shows the controller's panel, and the controller calls processLogon on Continue.
 * For digital-auth operators without OTP, processLogon first starts a QR push approval, passing
 * this object as the callback, and call(approve) later performs the load. Otherwise it calls
 * doLoadDailyPassword directly. evaluateResult then either stores the new password in the shared
 * logon context and continues, or clears the panel for another try.
 */
package za.co.melnovan.main.logon.auth.flow.managers.resetKey.loadPassword.password;

import com.borland.jbcl.layout.XYConstraints;

import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.logon.auth.flow.AuthFlowCallback;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.LogonFlowManager;
import za.co.melnovan.main.logon.auth.noknok.NokNokUtil;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;

public class LoadPasswordForPasswordOperFlowManager extends LogonFlowManager implements AuthFlowCallback{

	private Log log = LogFactory.getInstance().getLogger(LoadPasswordForPasswordOperFlowManager.class.getName());
	
	/**
	 * Position and size of the panel inside the main view: x 204, y 130, width 392, height 370.
	 */
	private static final XYConstraints CONSTRAINTS = new XYConstraints(204, 130, 392, 370);
	public static final String CONFIRM_MSG_DAILY_PWD_CHANGED_SUCCESSFULLY = "Daily password loaded successfully.";
	public static final String DAUTH_MSG = "Your Business Online access has been suspended. Please call the contact centre to have your credentials unsuspended before you attempt to sign in.";
	private LoadPasswordForPasswordOperController controller;
	
	public LoadPasswordForPasswordOperFlowManager(LogonCallBack callBack) {
		super(callBack);
		controller = new LoadPasswordForPasswordOperController(this);
	}
	
	public void execute(int logonError) {
		super.execute(logonError);
		// The panel is cleared and refilled with the operator ID on each execute, so earlier
		// entries never carry over.
		controller.getView().preparePanel(getOperatorId());
		callBack.getView().updateUi(controller.getView(), CONSTRAINTS, controller.getFocusOn());
	}

	public void processLogon() {
		log.debug("LoadPasswordForPasswordOperFlowManager: Processing logon");
		try {
			// A digital-auth operator who is not on OTP must approve on the mobile app first; the
			// password load is deferred to call(true).
			if (isDauth() && !isDauthOTP()) {
				NokNokUtil.qrPushFlow(callBack, this, getOperatorId(), statusCode);
			}
			else {
				// Reset key and new password are trimmed again here, although the view already
				// returns trimmed values.
				evaluateResult(callBack.getLogonable().doLoadDailyPassword(getOperatorId().trim(), 
						controller.getView().getResetKey().trim(), 
						controller.getView().getNewPassword().trim(), ""));
			}

		} catch (Exception e) {
			// Any exception is shown as its toString text, and the flow returns to the main panel.
			LogonFlowContainerUtil.errorMessage(e.toString());
			back();
		}
	}

	private void evaluateResult(int result) {
		switch (result) {
		case 0:
			// Only a zero result stores the new password in the shared logon context, where later
			// flows can use it.
			LogonFlowContainer.getInstance().getContext().setPassword(controller.getView().getNewPassword().trim());
			LogonFlowContainerUtil.popupMessage(CONFIRM_MSG_DAILY_PWD_CHANGED_SUCCESSFULLY);
			
			if (isDauth() && !isDauthOTP()) {
				evaluateDauth();
			}
			else {
				back();
			}
			
			break;
			// Any nonzero result shows nothing here; preparePanel empties every field, so the user
			// must re-enter the reset key and both passwords.
			default:
				controller.getView().preparePanel(getOperatorId());
		}
	}
	
	private void evaluateDauth()
	{
		// Routing uses the inherited statusCode, the same value handed to the QR push flow.
		int processingCode=statusCode;
		
		switch ( processingCode)
		{
			// 6019 and 6058 go on to the user-list flow with the new password stored. 6051 and
			// 6060 go to security setup, and every other code shows the suspension message and
			// returns.
			case 6019:
			case 6058:
				LogonFlowContainer.getInstance().getContext().setPassword(controller.getView().getNewPassword());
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
				evaluateResult(callBack.getLogonable().doLoadDailyPassword(getOperatorId().trim(), 
						controller.getView().getResetKey().trim(), 
						controller.getView().getNewPassword().trim(), ""));
			}
			else {				
				LogonFlowContainerUtil.errorMessage("Your sign-in cannot be completed. Please approve your sign-in request on the mobile application.");
				back();
			}
		} catch (Exception e) {
			log.error("Exception happened during login operation (Digital Auth)");
			log.error(e);
			
			LogonFlowContainerUtil.errorMessage(e.toString());
			back();
		}
	}
}
