/*
 * Shows the new operator reset key panel on the logon frame and submits the key the operator
 * typed. execute hands the status code to the superclass, prepares the panel with the operator ID
 * and places it at fixed constraints. Once both fields match, the controller calls processLogon.
 * If the user's password status is "Daily Non Nmp", the key goes out as a password change and
 * success returns to the main panel. Otherwise it is loaded as a reset key, and the inherited
 * statusCode decides which flow starts next, with state kept in SBUser statics and the
 * LogonFlowContainer context.
 */
package za.co.melnovan.main.logon.auth.flow.managers.resetKey.newOperator;

import com.borland.jbcl.layout.XYConstraints;

import javax.swing.JComponent;

import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.LogonFlowManager;
import za.co.melnovan.main.logon.auth.flow.managers.resetKey.conversion.ResetKeyErrorHandler;
import za.co.quabero.SBComponents.SBUser;

public class NewOperatorResetKeyFlowManager extends LogonFlowManager {
	/**
	 * Fixed position and size of the panel, shared by execute and updateUi.
	 */
	private static final XYConstraints CONSTRAINTS = new XYConstraints(204, 130, 392, 380);
	public static final String CONFIRM_MSG_ORK_LOADED_SUCCESSFULLY = "Operator reset key has been successfully updated.";
	private NewOperatorResetKeyController controller;//MVC controller
	
	public NewOperatorResetKeyFlowManager(LogonCallBack callBack) {
		super(callBack);
		// The controller must exist before execute or updateUi, since both read its view.
		init();
	}

	//Shows panel on frame
	public void execute(int statusCode) {
		super.execute(statusCode);
		// preparePanel disables OK and shows the upper-cased ID, so a reused panel starts fresh.
		controller.getView().preparePanel(getOperatorId());
		callBack.getView().updateUi(controller.getView(), CONSTRAINTS, controller.getFocusOn());
	}
	
	//Shows panel on frame
	public void updateUi(JComponent focusOn) {
		callBack.getView().updateUi(controller.getView(), CONSTRAINTS, focusOn);
	}

	//Instantiates controller
	public void init() {
		controller = new NewOperatorResetKeyController(this);
	}
	
	//Loads the new operator reset key, via a password change for "Daily Non Nmp" users
	public void processLogon() {
		try {
			if (SBUser.getUserPasswordStatus().equalsIgnoreCase("Daily Non Nmp")) {
				// The old password comes from SBUser, the typed reset key is passed as the last
				// argument and an empty string as the third.
				evaluateNonNmpResult(callBack.getLogonable().changePassword(getOperatorId(), 
						SBUser.getOldPassword(), "", controller.getView().getResetKey()));
			} else {
				evaluateResult(callBack.getLogonable().doLoadOperatorResetKey(getOperatorId(),
						controller.getView().getResetKey()));
			}
		} catch(Exception e) {
			// On any exception its text is shown and the main panel restored; SBUser's reset key
			// is left unchanged.
			LogonFlowContainerUtil.errorMessage(e.toString());
			back();
		}
	}

	//Handles the result of the password change for "Daily Non Nmp" users
	private void evaluateNonNmpResult(int result) {
		// Zero counts as success; any other code goes to ResetKeyErrorHandler and the panel is
		// prepared again so the operator can retry.
		if (result == 0) {
			SBUser.setUserPasswordStatus("Daily");
			LogonFlowContainerUtil.popupMessage(CONFIRM_MSG_ORK_LOADED_SUCCESSFULLY);
			// The key is stored in SBUser only after a successful change.
			SBUser.setResetKey(controller.getView().getResetKey());
			back();
		} else {
			ResetKeyErrorHandler.handleError(result, false);
			controller.getView().preparePanel(getOperatorId());
		}
	}

	//Handles navigation of operator password related errors
	private void evaluateResult(boolean result) {
		if (result) {
			// As with the password change, the key is stored only when loading succeeded.
			SBUser.setResetKey(controller.getView().getResetKey());
			next();
		} else {
			controller.getView().preparePanel(getOperatorId());
		}
	}
	
	//Navigates to the next flow depending on the status code
	private void next() {
		// 5115 and 6115 take the same path: status "Convert Reset", a popup, then the load
		// password flow without back(). The other listed codes start the operator flow and then
		// call back().
		if (statusCode == 5115) {
			LogonFlowContainer.getInstance().getContext().setPasswordStatus("Operator Reset Key");
			SBUser.setUserPasswordStatus("Convert Reset");
			LogonFlowContainerUtil.popupMessage("Operator reset key loaded successfully. After selecting OK kindly continue with the password creation.");
			LogonFlowContainer.getInstance().startLoadPasswordFlow(statusCode);			
		} else if (statusCode == 6115) {
			LogonFlowContainer.getInstance().getContext().setPasswordStatus("Operator Reset Key");
			SBUser.setUserPasswordStatus("Convert Reset");
			LogonFlowContainerUtil.popupMessage("Operator reset key loaded successfully. After selecting OK kindly continue with the password creation.");
			LogonFlowContainer.getInstance().startLoadPasswordFlow(statusCode);
		} else if (statusCode == 3014) {
			LogonFlowContainer.getInstance().getContext().setPasswordStatus("Operator Reset Key");
			SBUser.setUserPasswordStatus("Convert Reset");
			LogonFlowContainer.getInstance().startOperatorFlow(statusCode);
			back();
		} else if (statusCode == 3019 || statusCode == 6001) {
			LogonFlowContainer.getInstance().getContext().setPasswordStatus("Operator Reset Key");
			SBUser.setUserPasswordStatus("First Access");
			LogonFlowContainer.getInstance().startOperatorFlow(statusCode);
			back();
		} else if (statusCode == 3021) {
			LogonFlowContainer.getInstance().getContext().setPasswordStatus("Operator Reset Key");
			SBUser.setUserPasswordStatus("Reset Key Clear");
			LogonFlowContainer.getInstance().startOperatorFlow(statusCode);
			back();
		} else if (statusCode == 5001) {
			LogonFlowContainer.getInstance().getContext().setPasswordStatus("Operator Reset Key");
			SBUser.setUserPasswordStatus("First Access");
			LogonFlowContainer.getInstance().startOperatorFlow(statusCode);
			back();
		} else {
			// Codes not listed above are handled by nextDauth.
			nextDauth();
		}
	}
	
	//Handles navigation of daily password failures more after 3
	private void nextDauth() {
		// Only these four codes start the operator flow; e.g. 6091 starts it with 6091, while 1234
		// just returns to the main panel.
		if (statusCode == 6087 
				|| statusCode == 6091 
				|| statusCode == 6094 
				|| statusCode == 6096) {
			LogonFlowContainer.getInstance().startOperatorFlow(statusCode);
		} else {
			back();
		}
	}
	
	public void back() {
		// Also reached from the controller's cancel and from the error paths above.
		callBack.resetPnlMain();
	}
}
