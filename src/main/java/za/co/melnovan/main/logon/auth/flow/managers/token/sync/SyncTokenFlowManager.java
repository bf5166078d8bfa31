/*
 * Runs the token resynchronisation step of logon. execute warns the operator, fills the panel with
 * the operator id and shows it. process sends the serial number and both one-time pins to the
 * logonable back end and then returns to the main panel.
 */
package za.co.melnovan.main.logon.auth.flow.managers.token.sync;

import com.borland.jbcl.layout.XYConstraints;

import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.LogonFlowManager;

public class SyncTokenFlowManager extends LogonFlowManager {
	private static final XYConstraints CONSTRAINTS = new XYConstraints(204, 130, 392, 390);	
	private SyncTokenController controller;
	
	public SyncTokenFlowManager(LogonCallBack callBack) {
		super(callBack);
		controller = new SyncTokenController(this);
	}

	@Override
	public void execute(int tokenStatusCode) {
		super.execute(tokenStatusCode);
		LogonFlowContainerUtil.popupMessage("You are required to re-synchronise your token. Please enter your token details when prompted.");
		controller.getView().preparePanel(getOperatorId());
		callBack.getView().updateUi(controller.getView(), CONSTRAINTS, controller.getFocusOn());
	}
	
	@Override
	public void back() {
		callBack.resetPnlMain();
	}
	
	public void process(){
	   try {
			// If the back end throws, the error is shown and the panel stays on screen, so the
			// operator can correct the fields and submit again.
			boolean resyncTokenStatus = callBack.getLogonable().doSyncToken(getOperatorId(), "", controller.getView().getSerialNumber(), controller.getView().getOtp(), controller.getView().getSyncOtp());
			evaluateResult(resyncTokenStatus);
			
		} catch (Exception e) {
			LogonFlowContainerUtil.errorMessage(e.toString());
		}
	}
	
	private void evaluateResult(boolean resyncTokenStatus){
		if (!resyncTokenStatus) {
			LogonFlowContainerUtil.popupMessage("Token resynchronisation unsuccessful. Please re-enter your credentials.");
		} 
		// Success and failure both end at the main panel; a failure only adds a message first.
		back();
	}
}
