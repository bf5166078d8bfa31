/*
 * Drives the conversion of an existing operator to a reset key. execute fills the panel and
 * installs it in the main view. processLogon submits the old password, the new password and the
 * reset key through changePassword2, and evaluateResult chooses the next step from the returned
 * code.
 */
package za.co.melnovan.main.logon.auth.flow.managers.resetKey.conversion;

import com.borland.jbcl.layout.XYConstraints;

import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.LogonFlowManager;
import za.co.quabero.SBComponents.SBUser;

public class ExistingOperatorResetKeyConversionFlowManager extends
		LogonFlowManager {
	private static final XYConstraints CONSTRAINTS = new XYConstraints(204, 90,
			392, 450);

	public static final String CONFIRM_MSG_DAILY_PWD_CHANGE_WITH_ORK_CONVERSION_COMPLETED_SUCCESSFULLY = "Daily password change with operator reset key conversion completed successfully.";

	private ExistingOperatorResetKeyConversionController controller;

	public ExistingOperatorResetKeyConversionFlowManager(LogonCallBack callBack) {
		super(callBack);
		controller = new ExistingOperatorResetKeyConversionController(this);
	}

	@Override
	public void execute(int msgId) {
		super.execute(msgId);
		controller.getView().preparePanel(getOperatorId());
		callBack.getView().updateUi(controller.getView(), CONSTRAINTS,
				controller.getFocusOn());
	}

	@Override
	public void back() {
		callBack.resetPnlMain();
	}

	public void processLogon() {
		try {
			evaluateResult(callBack.getLogonable().changePassword2(getOperatorId(), 
					controller.getView().getOldPassword(),
					controller.getView().getNewPassword(), 
					controller.getView().getResetKey(), 
					"", ""));

		} catch (Exception e) {
			// An exception only shows its text; the form keeps its entries and stays on screen.
			LogonFlowContainerUtil.errorMessage(e.toString());
		}
	}

	/**
	 * Only 0 counts as success. The new password then goes into the shared context, the reset key
	 * and a "Daily" status are set on SBUser, a confirmation pops up and the user-list flow
	 * starts. Any other code is passed to ResetKeyErrorHandler with false, and the form is cleared
	 * for another try.
	 */
	private void evaluateResult(int returnCode) {
		if (returnCode == 0) {
			LogonFlowContainer.getInstance().getContext().setPassword(controller.getView().getNewPassword());
			SBUser.setResetKey(controller.getView().getResetKey());
			SBUser.setUserPasswordStatus("Daily");
			LogonFlowContainerUtil.popupMessage(CONFIRM_MSG_DAILY_PWD_CHANGE_WITH_ORK_CONVERSION_COMPLETED_SUCCESSFULLY);
			LogonFlowContainer.getInstance().startUserListFlow(statusCode);
		} else {
			ResetKeyErrorHandler.handleError(returnCode, false);
			controller.getView().preparePanel(getOperatorId());
		}
	}

}
