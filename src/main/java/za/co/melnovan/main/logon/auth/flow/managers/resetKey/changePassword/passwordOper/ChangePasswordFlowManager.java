/*
 * Runs the change-daily-password step. It shows the panel and submits the old and new passwords,
 * upper-cased, through the callback's logon interface. When isDauth() holds without isDauthOTP(),
 * submission waits for a QR push approval that arrives in call(); otherwise it happens at once.
 * The returned code then either stores the new password and starts the user-list flow, or clears
 * the panel for another try.
 */
package za.co.melnovan.main.logon.auth.flow.managers.resetKey.changePassword.passwordOper;

import com.borland.jbcl.layout.XYConstraints;

import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.logon.auth.flow.AuthFlowCallback;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.LogonFlowManager;
import za.co.melnovan.main.logon.auth.noknok.NokNokUtil;

public class ChangePasswordFlowManager extends LogonFlowManager implements AuthFlowCallback {
	/**
	 * Same position as the daily-password panel, but 360 high to fit the extra password fields.
	 */
	private static final XYConstraints CONSTRAINTS = new XYConstraints(204, 130, 392, 360);
	
	public static final String CONFIRM_MSG_DAILY_PWD_CHANGED_SUCCESSFULLY = "Daily password changed successfully.";

	private ChangePasswordController controller;
	
	public ChangePasswordFlowManager(LogonCallBack callBack) {
		super(callBack);
		init();
	}

	public void processLogon() {
		try {
			if (isDauth() && !isDauthOTP()) {
				// Passes this manager as the callback; the change itself is made later in
				// call(approved).
				NokNokUtil.qrPushFlow(callBack, this, getOperatorId(), statusCode);
			}else {
				try {
					evaluateResult(callBack.getLogonable().doLoadDailyPassword(getOperatorId(), 
							controller.getView().getOldPassword().toUpperCase(), controller.getView().getNewPassword().toUpperCase(), ""));
				}catch (Exception e) {
					LogonFlowContainerUtil.errorMessage( e.toString());
					back();
				}
			}
		}catch (Exception e) {
			LogonFlowContainerUtil.errorMessage( e.toString());
			back();
		}
	}

	/**
	 * Codes 0 and 120 count as success. Any other code re-prepares the panel, which clears all
	 * fields but keeps the operator ID.
	 */
	private void evaluateResult(int userPrompt){
		switch (userPrompt) {
		case 0:
		case 120:
			LogonFlowContainerUtil.popupMessage(ChangePasswordFlowManager.CONFIRM_MSG_DAILY_PWD_CHANGED_SUCCESSFULLY);
			// The context gets the new password as typed and trimmed, not the upper-cased form
			// that was sent.
			LogonFlowContainer.getInstance().getContext()
			.setPassword(controller.getView().getNewPassword());
			LogonFlowContainer.getInstance().startUserListFlow(statusCode);
			break;
		default:
			controller.getView().preparePanel(getOperatorId());
			break;
		}
	}
	@Override
	public void execute(int systemID) {
		super.execute(systemID);
		controller.getView().preparePanel(getOperatorId());
		callBack.getView().updateUi(controller.getView(), CONSTRAINTS,
				controller.getFocusOn());
	}

	public void init() {
		this.controller = new ChangePasswordController(this);
	}

	@Override
	public void back() {
		callBack.resetPnlMain();
	}

	@Override
	public void call(boolean approved) {
		if(approved) {
			try {
				evaluateResult(callBack.getLogonable().doLoadDailyPassword(getOperatorId(), 
						controller.getView().getOldPassword().toUpperCase(), controller.getView().getNewPassword().toUpperCase(), ""));
			}catch (Exception e) {
				LogonFlowContainerUtil.errorMessage( e.toString());
				back();
			}
		}else {
			LogonFlowContainerUtil.errorMessage("Your sign-in cannot be completed. Please approve your sign-in request on the mobile application.");
			back();
		}
	}

}
