/*
 * Runs the token take-on step of logon for the DAILY and RESET token statuses. After the base
 * execute, it chooses a path from getTokenStatus(): DAILY picks a prompt by status code, and RESET
 * checks the grace days. Prompts that are accepted or mandatory show the take-on panel, and most
 * declined or unknown cases call back. process sends the reset key, serial number and both pins to
 * the logonable back end and routes the result by the status read before the call: success goes
 * back, and failure prepares the panel again for another attempt.
 */
package za.co.melnovan.main.logon.auth.flow.managers.token.takeOn;

import com.borland.jbcl.layout.XYConstraints;

import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.LogonFlowManager;
import za.co.melnovan.main.logon.auth.flow.managers.context.TokenStatus;
import za.co.quabero.SBComponents.SBUser;

public class TakeOnTokenForResetKeyLoadedFlowmanager extends LogonFlowManager {
	private static final XYConstraints CONSTRAINTS = new XYConstraints(204, 90, 392, 421);
	
	private TakeOnTokenForResetKeyLoadedController controller;

	public TakeOnTokenForResetKeyLoadedFlowmanager(LogonCallBack callBack) {
		super(callBack);
		controller = new TakeOnTokenForResetKeyLoadedController(this);
	}

	@Override
	public void execute(int tokenStatusCode) {
		super.execute(tokenStatusCode);
		// For statuses other than DAILY and RESET, this method shows nothing.
		switch(getTokenStatus()) {
			case DAILY:
				onDaily();
				break;
			case RESET:
				onReset();
				break;
			default:
				break;
		}
	}
	
	/**
	 * DAILY: picks the registration prompt for the current status code.
	 */
	private void onDaily() {	
		// Each listed code shows its own prompt; any other code calls back without showing the
		// panel.
		switch(statusCode) {
			case 120:
				registerTokenNow();
				break;
			case 5027:
				registerTokenForToBeToken();
				break;
			case 5036:
				registerTokenForBackupReissue();
				break;
			case 5112:
				registerToken(
					"Your back-up token has expired. Would you like to register a new token now?",
					"<html><p align='left'>Your back-up token has expired. Please contact the client services desk</p><p align='left'>for assistance.</p></html>"
				);
				break;
			default:
				back();
		}
	}
	
	private void registerTokenNow() {
		LogonFlowContainerUtil.popupMessage("<html><p align='left'>You are required to register your token now. If you have not yet received</p><p align='left'>your token, please contact the client services desk for assistance.</p></html>");
		updateView(TokenStatus.DAILY);
	}
	
	private void registerToken(String question, String noAnswerMessage) {
		// Declining shows the given message and makes no back call, so the current screen remains.
		int resultOption = LogonFlowContainerUtil.confirmMessage(question).getResult();
		// 1 = yes
		if(resultOption == 1) {
			updateView(TokenStatus.DAILY);
		} else {
			LogonFlowContainerUtil.popupMessage(noAnswerMessage);
		}
	}
	
	private void registerTokenForBackupReissue() {
		int resultOption = LogonFlowContainerUtil.confirmMessage("Have you received your new token? If so, would you like to register it now?").getResult();
		if(resultOption == 1) {
			updateView(TokenStatus.DAILY);
		} else {
			// Declining here passes control to the two-factor flow with the same status code
			// instead of calling back.
			LogonFlowContainer.getInstance().startTwoFactorFlow(statusCode);
		}
	}
	
	private void registerTokenForToBeToken() {
		// With no grace days left, e.g. 0, the operator gets the mandatory registration message
		// and the panel at once.
		if (SBUser.getGraceDays() > 0) {
			StringBuilder sb = new StringBuilder()
				.append("<html><p align='left'>Your token needs to be registered within the next ")
				.append(SBUser.getGraceDays())
				.append(" day(s). </p>")
				.append("<p align='left'>If you have not yet received your token please contact the client </p>")
				.append("<p align='left'>services desk for assistance.</p>")
				.append("<p align='left'>Would you like to register the token now?</p>")
				.append("</html>");
			int resultOption = LogonFlowContainerUtil.confirmMessage(sb.toString()).getResult();
			if(resultOption == 1) {
				updateView(TokenStatus.DAILY);
			} else {
				// If the first request returns true, the flow goes back. Otherwise the operator is
				// asked whether the OTP arrived. Only the answer 0 followed by a second request
				// that returns false leads to back; every other outcome leaves the current screen.
				if(callBack.requestOTPForOperatorThatHasNoTokenYet()) {
					back();
				} else {
					resultOption = LogonFlowContainerUtil.confirmMessage(
						"<html><p align='left'>Your backup One Time Password has been sent. Always use the latest </p><p align='left'>One Time Password. It is valid for 5 minutes from the time it was sent</p><p align='left'>and for only for one business online session.</p><br><p align='left'>Click ''Yes'' if your One Time Password has been received or ''No'' if</p><p align='left'>you need it to be resent.</p></html>"
					).getResult();
					// 0 = no: resend the OTP
					if(resultOption == 0 && !callBack.requestOTPForOperatorThatHasNoTokenYet()) {
						back();
					}									
				}
			}
		} else {
			registerTokenNow();
		}
	}
	
	/**
	 * RESET: operator has a loaded reset key and must register the token.
	 */
	private void onReset() {
		// Uses the same grace-day check as DAILY, but a declined prompt always shows the
		// activation message and calls back, and the panel opens in RESET mode.
		if (SBUser.getGraceDays() > 0) {
			StringBuilder sb = new StringBuilder()
				.append("<html><p align='left'>Your operator reset key has been loaded successfully.</p>")
				.append("<p align='left'>Your token needs to be registered within the next ")
				.append(SBUser.getGraceDays())
				.append(" day(s). </p>")
				.append("<p align='left'>If you have not yet received your token please contact the client </p>")
				.append("<p align='left'>services desk for assistance.</p>")
				.append("<p align='left'>Would you like to register the token now?</p>")
				.append("</html>");
			int resultOption = LogonFlowContainerUtil.confirmMessage(sb.toString()).getResult();
			if(resultOption == 1) {
				updateView(TokenStatus.RESET);
			} else {
				LogonFlowContainerUtil.popupMessage("Reset key awaiting activation.Please contact your company administrator or client services desk to activate your reset key.");
				back();
			}
		} else {
			LogonFlowContainerUtil.popupMessage("<html><p align='left'>You are required to register your token now. If you have not yet received</p><p align='left'>your token, please contact the client services desk for assistance.</p></html>");
			updateView(TokenStatus.RESET);
		}
	}
	
	public void process(){
		// Read before the take on: a code whose handler goes back to the first step (121) clears
		// the shared context before the call returns.
		TokenStatus tokenStatus = getTokenStatus();
		try {
			boolean result = callBack.getLogonable().doTakeOnToken(
					getOperatorId(), 
					controller.getView().getResetKey(), 
					controller.getView().getSerialNumber(), 
					controller.getView().getOtp(), 
					controller.getView().getSyncOtp() 
			);
			evaluateResult(tokenStatus, result);
		} catch (Exception e) {
			// After an exception the error is shown and the panel stays as it was, so the operator
			// can edit and submit again.
			LogonFlowContainerUtil.errorMessage(e.toString());
		}
	}
	
	private void evaluateResult(TokenStatus tokenStatus, boolean result) {
		// The result is ignored for any status other than DAILY or RESET.
		switch(tokenStatus) {
			case DAILY:
				evaluateDailyResult(result);
				break;
			case RESET:
				evaluateResetResult(result);
				break;
			default:
				break;
		}
	}
	
	private void evaluateDailyResult(boolean result) {
		if (result) {
			switch(statusCode) {
				// Codes 120 and 5112 show the activation message before going back; other codes go
				// back with no message.
				case 120:
				case 5112:
					String successInfo = "<html>" +
							"<p align='left'>Your operator reset key and token have been loaded successfully. Please</p>" +
							"<p align='left'>contact the client services desk for activation. Once activated, you will</p>" +
							"<p align='left'>be required to enter a One time password (OTP) generated by your token device</p>" +
							"<p align='left'>every time you logon to the Business Online application.</p>" +
						"</html>";
					
					LogonFlowContainerUtil.popupMessage(successInfo);
					back();
					break;
				default:
			 		back();
			 		break;
			}
		} else {
			// After a failure the panel is prepared again using getTokenStatus() read at this
			// point, not the value saved in process.
			prepareView();
		}
	}
	
	private void evaluateResetResult(boolean result) {
		if (result) {
			back();
		} else {
			prepareView();
		}
	}
	
	private void prepareView(TokenStatus tokenStatus){
		Object param = null;
		TokenStatus ts;
		// A null status falls back to the current token status, so updateView() with no argument
		// uses getTokenStatus().
		if(tokenStatus == null) {
			ts = getTokenStatus();
		} else {
			ts = tokenStatus;
		}
		
		controller.getView().preparePanel(getOperatorId(), ts);
		// Focus moves to the view's chosen component each time the panel is prepared, including
		// after a failed attempt.
		controller.getFocusOn().requestFocusInWindow();
	}
	
	/**
	 * Prepares the view for the operator's current token status.
	 */
	private void prepareView() {
		prepareView(getTokenStatus());
	}
	
	private void updateView(TokenStatus pDaily) {
		prepareView(pDaily);
		// Besides preparing the panel, this places it in the main view at the fixed CONSTRAINTS
		// position, which the first display needs; retries only call prepareView.
		callBack.getView().updateUi(controller.getView(), CONSTRAINTS, controller.getFocusOn());
	}
	
	private void updateView() {
		updateView(null);
	}
}
