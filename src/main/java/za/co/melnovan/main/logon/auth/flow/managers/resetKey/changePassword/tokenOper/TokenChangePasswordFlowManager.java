/*
 * Shows the daily-password load panel for the current operator and sends its reset key, new
 * password and one-time pin to the logon backend. execute fills the view and installs it in the
 * main view. The controller calls processLogon once the two new-password entries match, and the
 * integer result decides the next step.
 */
package za.co.melnovan.main.logon.auth.flow.managers.resetKey.changePassword.tokenOper;

import com.borland.jbcl.layout.XYConstraints;

import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.LogonFlowManager;

public class TokenChangePasswordFlowManager extends LogonFlowManager {
	/**
	 * Position and size of this panel in the main view, passed to updateUi.
	 */
	private static final XYConstraints CONSTRAINTS = new XYConstraints(204,
			130, 392, 400);
	public static final String CONFIRM_MSG_DAILY_PWD_CHANGED_SUCCESSFULLY = "Daily password loaded successfully.";

	private TokenChangePasswordController controller;

	public TokenChangePasswordFlowManager(LogonCallBack callBack) {
		super(callBack);
		controller = new TokenChangePasswordController(this);
	}

	@Override
	public void execute(int msgId) {
		super.execute(msgId);
		controller.getView().preparePanel(getOperatorId());
		callBack.getView().updateUi(controller.getView(), CONSTRAINTS,
				controller.getFocusOn());

	}

	public void processLogon() {
		try {
			evaluateResult(callBack.getLogonable().doLoadDailyPassword(getOperatorId(), 
					controller.getView().getResetKey(),
					controller.getView().getNewPassword(),
					controller.getView().getOtp()));

		} catch (Exception e) {
			// Any exception shows its text and then back() resets the main panel, which leaves
			// this flow.
			LogonFlowContainerUtil.errorMessage(e.toString());
			back();
		}
	}

	/**
	 * Codes 0 and 120 both count as success, and the new password and pin are stored in the shared
	 * context before the user-list flow starts. Any other code only clears the form through
	 * preparePanel, so no message is shown from here.
	 */
	private void evaluateResult(int returnCode) {
		switch(returnCode) {
		case 0:
		case 120:
			LogonFlowContainerUtil.popupMessage(CONFIRM_MSG_DAILY_PWD_CHANGED_SUCCESSFULLY);
			LogonFlowContainer.getInstance().getContext().setPassword(controller.getView().getNewPassword());
			LogonFlowContainer.getInstance().getContext().setOtp(controller.getView().getOtp());
			LogonFlowContainer.getInstance().startUserListFlow(statusCode);
			break;
		default:
			controller.getView().preparePanel(getOperatorId());  
			break;
		}		
	}

	@Override
	public void back() {
		callBack.resetPnlMain();
	}

}
