/*
 * Drives the security-upgrade step of the logon flow. In execute, an error code of zero from the
 * logon wrapper goes straight to the security setup flow. Any other code shows the upgrade view
 * across an 800x600 area, and that view's Skip and OK buttons call back into skip and
 * startSecuritySetup through the controller. Skipping runs an operator status check, then hands a
 * possibly remapped code to the protocol's logon-status check.
 */
package za.co.melnovan.main.logon.auth.flow.managers.security.upgrade;

import com.borland.jbcl.layout.XYConstraints;

import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.LogonHTTP;
import za.co.melnovan.main.LogonProtocol;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.LogonFlowManager;

public class SecurityUpgradeFlowManager extends LogonFlowManager {

	private static final XYConstraints CONSTRAINTS = new XYConstraints(0, 0, 800, 600);
	private SecurityUpgradeController controller;

	protected SecurityUpgradeFlowManager(LogonCallBack callBack) {
		super(callBack);
		controller = new SecurityUpgradeController(this);
	}

	@Override
	public void execute(int statusCode) {
		super.execute(statusCode);
		if(callBack.getLogonable().getWrapper().getErrorCode() == 0){
			startSecuritySetup();
		} else {
			callBack.getView().updateUiForSecurity(controller.getView(), CONSTRAINTS);
		}
	}

	@Override
	public void back() {
		callBack.resetPnlMain();
	}

	// calls doOperatorStatusCheck and checkOperatorLogonStatus, mapping validator error codes to 3021
	public void skip() {
		try {
			int statusCode = callBack.getLogonable().getWrapper().getErrorCode();
			switch (statusCode) {
			case 5097:
			case 5094:
			case 5092:
			case 5095:{
				
				// For example, a wrapper error code of 5094 reaches checkOperatorLogonStatus as
				// 3021. Codes outside the four listed pass through unchanged.
				statusCode = 3021;
				break;
			}
			}
			
			String operatorId = LogonFlowContainer.getInstance().getContext().getOperId();
			((LogonHTTP) callBack.getLogonable()).doOperatorStatusCheckForRequestingOTPForOperatorThatHasNoTokenYet(operatorId, null);
			
			((LogonProtocol) callBack.getLogonable()).checkOperatorLogonStatus(statusCode);
		} catch (Exception e) {
			// Any exception in the skip path is shown as text, and the user is returned to the
			// main panel instead of staying on the upgrade screen.
			LogonFlowContainerUtil.errorMessage(e.toString());
			callBack.resetPnlMain();
		}
	}

	public void startSecuritySetup() {
		// This uses the inherited statusCode field, not the local value that skip may remap.
		LogonFlowContainer.getInstance().startSecuritySetupFlow(statusCode);
	}

}
