/*
 * Backs the push-approval screen. It builds its PushView when constructed, passes a cancel back to
 * the owning PushFlowManager, and supplies the trimmed operator ID from the shared logon context.
 */
package za.co.melnovan.main.logon.auth.flow.managers.security.push2;

import java.awt.event.ActionEvent;

import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;

public class PushController {
	
	private PushFlowManager owner;
	private PushView view;

	public PushController(PushFlowManager owner) {
		this.owner = owner;
		view = new PushView(this);
	}

	public void btnCancel_actionPerformed(ActionEvent e) {
		owner.back();
	}
	
	public String getOperatorId(){
		return LogonFlowContainer.getInstance().getContext().getOperId().trim();
	}
	
	public PushView getView(){
		return view;
	}
}
