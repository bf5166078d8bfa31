/*
 * Asks the logonable to start a forgotten-password code for the current operator, then runs two
 * modal dialogs in turn. A YES result from the first dialog opens code entry, and a result of 2
 * starts the whole request again. A code accepted in the second dialog goes to the
 * ForgotPasswordFlowManager held by LogonFlowContainer, which is then run with this manager's
 * status code. Any exception is shown as an error message.
 */
package za.co.melnovan.main.logon.auth.flow.managers.forgotPassword.auth;

import za.co.melnovan.main.DlgRasswordReset;
import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.ResetOneTimePasswordDialog;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.LogonFlowManager;
import za.co.melnovan.main.logon.auth.flow.managers.forgotPassword.ForgotPasswordFlowManager;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.session.Session;

/* Sends a one-time code for a forgotten password and hands the entered code
 * on to the ForgotPasswordFlowManager.
 * 
 * @see LogonFlowManager
 */
public class AuthCodeFlowManager extends LogonFlowManager{

	protected AuthCodeFlowManager(LogonCallBack iLogon) {
		super(iLogon);
	}
	
	@Override	
	public void execute(int statusCode) {
		super.execute(statusCode);
		this.trySendOneTimeCode();
	}
	
	
	public void trySendOneTimeCode() {
		try{
			sendOneTimePassword();				
		}
		catch (Exception err){
			LogonFlowContainerUtil.errorMessage(err.toString());
		}
		
	}
	
	private void sendOneTimePassword() throws Exception{
		
		// Nothing further happens unless doForgotPassword returns true for the operator ID.
		if(callBack.getLogonable().doForgotPassword(getOperatorId())){
        	ResetOneTimePasswordDialog resetOneTimePasswordDialog = new ResetOneTimePasswordDialog(Session.getMainFrame());
        	resetOneTimePasswordDialog.setVisible(true);
        	// A result of 2 calls sendOneTimePassword again, so each repeat is a nested call that
        	// also calls doForgotPassword again; any other result ends the flow with no further
        	// step.
        	if(resetOneTimePasswordDialog.getResult() == ResetOneTimePasswordDialog.YES){
        		DlgRasswordReset dlgRasswordReset = new DlgRasswordReset(Session.getMainFrame(), SBUser.getOperID(), callBack.getLogonable());
        		dlgRasswordReset.setOperId(getOperatorId());
        		dlgRasswordReset.setVisible(true);
        		if(dlgRasswordReset.getResult() == DlgRasswordReset.OK){
        			ForgotPasswordFlowManager flowManager = (ForgotPasswordFlowManager)LogonFlowContainer.getInstance().getFlowManager(ForgotPasswordFlowManager.class);
        			flowManager.setOtp(dlgRasswordReset.getOtp());
        			// Passes the status code this manager was run with on to the next flow step.
        			flowManager.execute(this.statusCode);
        		}
        	}else if(resetOneTimePasswordDialog.getResult() == 2){
        		// Send the code again
        		sendOneTimePassword();
        	}
        }
	}	
}
