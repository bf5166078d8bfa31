/*
 * Drives the daily-password sign-in step. It shows the panel, adds a status popover chosen by
 * system ID, and submits the operator ID and password through the callback's logon interface. On
 * success the password is stored in the shared flow context and the user-list flow starts; any
 * exception becomes an error message.
 */
package za.co.melnovan.main.logon.auth.flow.managers.password;

import com.borland.jbcl.layout.XYConstraints;

import java.awt.Color;

import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.LogonFlowManager;
import za.co.quabero.SBComponents.SBUser;

public class DailyPasswordFlowManager extends LogonFlowManager {
	/**
	 * Places the panel absolutely in the main view: x 204, y 130, 392 wide, 300 high.
	 */
	private static final XYConstraints CONSTRAINTS = new XYConstraints(204, 130, 392, 300);

	private DailyPasswordController controller;

	public DailyPasswordFlowManager(LogonCallBack callBack) {
		super(callBack);
		init();
	}

	@Override
	public void execute(int systemID) {
		// The base step runs first; the view is then filled from getOperatorId() and
		// getPasswordStatus().
		super.execute(systemID);
		controller.getView().prepareForPasswordUser(
				getOperatorId(), getPasswordStatus());
		callBack.getView().updateUi(
				controller.getView(),
				CONSTRAINTS,
				controller.getView().getTxtPassword());

		switch (systemID) {
			case 6087:
			case 6091:
			case 6094:
			case 6096:
				controller
						.getView()
						.addPopover(
								"Operator reset key loaded successfully. Please contact the client services desk for activation.",
								Color.white, new Color(14, 138, 0));
				break;
			case 6092:
				controller
						.getView()
						.addPopover(
								"Your Business Online access has been suspended. Please contact the client services desk for assistance.",
								Color.white, new Color(14, 138, 0));
				break;
			default:
				break;
		}
	}

	public void init() {
		controller = new DailyPasswordController(this);
	}

	public void processLogon() {
		// Upper-casing the fields first means the password later read back for the context is the
		// same upper-case value sent in makeCall.
		controller.getView().operatorIdPasswordToUpperCase();
		logon();
	}

	private void logon() {
		try {
			if (makeCall()) {
				LogonFlowContainer.getInstance().getContext()
						.setPassword(controller.getPassword());

				LogonFlowContainer.getInstance().startUserListFlow(statusCode);
			}
		} catch (Exception sx) {
			LogonFlowContainerUtil.errorMessage( sx.toString());
		} finally {
			// Runs after success, failure or an exception. On return code 3 the fields are cleared
			// and the operator ID is written back, since resetView() empties it too.
			if (SBUser.getLastMainframeReturnCode() == 3) {
				controller.resetView();
				controller.setOperatorID(getOperatorId());
			}
		}
	}

	private boolean makeCall() throws Exception {
		return callBack.getLogonable().
				doLogon(getOperatorId().toUpperCase(),
						controller.getPassword().toUpperCase(), null,
						callBack.getModuleList());
	}

	@Override
	public void back() {
		controller.resetView();
		callBack.resetPnlMain();
	}
}
