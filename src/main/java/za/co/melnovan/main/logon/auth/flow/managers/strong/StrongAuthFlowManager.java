/*
 * Runs the password step of the logon flow. execute fills the strong-auth view with the current
 * operator and places it at a fixed spot with the password field focused. processLogon stores the
 * upper-cased password in the shared sign-in context and starts a push-approval flow through
 * NokNokUtil, passing this object as the callback. call then receives the approval result,
 * performs the logon through the logonable and moves to the user list when it succeeds. Failures
 * mostly return to the main panel through back.
 */
package za.co.melnovan.main.logon.auth.flow.managers.strong;

import com.borland.jbcl.layout.XYConstraints;

import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.logon.auth.flow.AuthFlowCallback;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.LogonFlowManager;
import za.co.melnovan.main.logon.auth.flow.managers.context.SignInContext;
import za.co.melnovan.main.logon.auth.noknok.NokNokUtil;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;

public class StrongAuthFlowManager extends LogonFlowManager implements AuthFlowCallback{
	private Log log = LogFactory.getInstance().getLogger(StrongAuthFlowManager.class.getName());
	/**
	 * The x offset of 204 centres the 392-wide card in an 800-wide area: (800 - 392) / 2 = 204.
	 */
	private static final XYConstraints CONSTRAINTS = new XYConstraints(204, 130, 392, 300);

	private StrongAuthController controller;
	
	public StrongAuthFlowManager(LogonCallBack callBack) {
		super(callBack);
		controller = new StrongAuthController(this);	
	}

	@Override
	public void execute(int statusCode) {
		super.execute(statusCode);
		controller.getView().prepareForPasswordUser(getOperatorId(), getSignInContext().getPasswordStatus());
		callBack.getView().updateUi(controller.getView(), CONSTRAINTS, controller.getView().getTxtPassword());
	}
	
	public void processLogon(){
		log.debug("StrongAuthFlowManager: processing logon");
		
		// The fields are upper-cased first, so the password that logon reads from the view and
		// stores in the context is already upper case.
		controller.getView().operatorIdPasswordToUpperCase();
		logon();
	}

	private void logon() {
		try {
			LogonFlowContainer.getInstance().getContext().setPassword(controller.getPassword());		
			// This object is passed as the AuthFlowCallback, so the approval outcome comes back
			// through call.
			NokNokUtil.qrPushFlow(callBack, this, getOperatorId(), statusCode);
		}
		catch (Exception e){
			LogonFlowContainerUtil.errorMessage(e.toString());
			this.back();
		}
	}

	private boolean makeCall() throws Exception {
		// Sends the upper-cased operator ID and password, the JWT held in the sign-in context and
		// the module list. The boolean result decides the next step in call.
		return this.callBack.getLogonable().doLogon(getOperatorId().toUpperCase()
				, controller.getPassword().toUpperCase()
				, LogonFlowContainer.getInstance().getContext().getJwtToken()
				, callBack.getModuleList());
	}

	@Override
	public void back()
	{
		// The view is cleared before returning to the main panel, so the typed password does not
		// stay in the field.
		controller.resetView();
		callBack.resetPnlMain();
	}
	
	public void forgotPassword(){
		LogonFlowContainer.getInstance().startAuthCodeFlow(statusCode);
	}
	
	public SignInContext getSignInContext(){
		return LogonFlowContainer.getInstance().getContext();
	}

	@Override
	public void call(boolean isPassed) {

		try {
			if(isPassed){
				// isPassed is the push-approval outcome; the logon itself is attempted only after
				// approval.
				if (makeCall()) {
					LogonFlowContainer.getInstance().startUserListFlow(statusCode);
				}else if (LogonFlowContainer.getInstance().getContext().getLastMainfrmaeCode() != 3) {
					back();
				}
			}else{
				LogonFlowContainerUtil.errorMessage("Your sign-in cannot be completed. Please approve your sign-in request on the mobile application.");
				back();
			}
		} catch (Exception e) {
			log.error("Exception happened during login operation (Digital Auth)");
			log.error(e);

			// An exception here is logged and shown to the user, but back is not called.
			LogonFlowContainerUtil.errorMessage(e.toString());
		}
	}
}
