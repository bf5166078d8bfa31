/*
 * Drives the two-factor logon step. Each call to execute builds a fresh controller and view, may
 * first confirm and resend a backup OTP, clears the view, fills in the operator ID and hands the
 * panel to the callback's view, using constraints chosen by isSmsOpt. processLogon stores the
 * password and OTP in the shared LogonFlowContainer context, then attempts the two-factor logon
 * and moves to the user-list flow when it succeeds.
 */
package za.co.melnovan.main.logon.auth.flow.managers.twoFactor;

import com.borland.jbcl.layout.XYConstraints;

import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.LogonFlowManager;

/**
 * LogonFlowManager for the two factor (password and OTP) logon screen.
 */
public class TwoFactorFlowManager extends LogonFlowManager {

	/**
	 * Same position and width as CONSTRAINTS but 30 pixels taller; used when isSmsOpt is true.
	 */
	private static final XYConstraints SMS_OTP_CONSTRAINTS_CONSTRAINTS = new XYConstraints(204, 130, 392, 390);
	private static final XYConstraints CONSTRAINTS =  new XYConstraints(204, 130, 392, 360);
	
	private TwoFactorController controller;

	public TwoFactorFlowManager(LogonCallBack callBack) {
		super(callBack);
	}

	@Override
	public void execute(final int statusCode) {	
		super.execute(statusCode);
		controller = new TwoFactorController(this, isSmsOpt());
		
		if (needOtpResend()) {
			confirmAndrequestOtp();
		}
		
		controller.resetView();
		controller.setOperatorID(getOperatorId());
		
		this.callBack.getView().updateUi(controller.getView(), isSmsOpt() ? SMS_OTP_CONSTRAINTS_CONSTRAINTS : CONSTRAINTS, controller.focusOn());
	}

	public boolean needOtpResend() {
		// Only status codes 5034 and 5036 trigger the confirm-and-resend loop in execute.
		return (statusCode == 5034 || statusCode == 5036);
	}

	public boolean isSmsOpt() {
		// Every status except 5030 counts as SMS OTP, including codes this class never checks.
		if (statusCode == 5030)
			return false;
		return true;
	}
	
	@Override
	public void back() {
		controller.resetView();
		this.callBack.resetPnlMain();
	}

	public void requestOtp() {
		try {
			callBack.requestOTPForOperatorThatHasNoTokenYet();
			// A confirm result of 0 calls requestOtp again, which sends another OTP; any other
			// result ends the loop. Failures are shown in an error dialog and not rethrown.
			if (LogonFlowContainerUtil.confirmMessage("<html><p align='left'>Your backup One Time Password has been sent. Always use the latest </p><p align='left'>One Time Password. It is valid for 5 minutes from the time it was sent</p><p align='left'>and for only for one business online session.</p><br><p align='left'>Click ''Yes'' if your One Time Password has been received or ''No'' if</p><p align='left'>you need it to be resent.</p></html>").getResult() == 0) {
				requestOtp();
			}
		} catch (Exception ee) {
			LogonFlowContainerUtil.errorMessage(ee.toString());
		}
	}
	
	public void confirmAndrequestOtp() {
		try {
			// Unlike requestOtp, this asks first and sends only on a result of 0, then asks again;
			// the recursion stops at the first other result.
			if (LogonFlowContainerUtil.confirmMessage("<html><p align='left'>Your backup One Time Password has been sent. Always use the latest </p><p align='left'>One Time Password. It is valid for 5 minutes from the time it was sent</p><p align='left'>and for only for one business online session.</p><br><p align='left'>Click ''Yes'' if your One Time Password has been received or ''No'' if</p><p align='left'>you need it to be resent.</p></html>").getResult() == 0) {
				callBack.requestOTPForOperatorThatHasNoTokenYet();
				confirmAndrequestOtp();
			}
		} catch (Exception ee) {
			LogonFlowContainerUtil.errorMessage(ee.toString());
		}
	}
	
	public void processLogon() {
		controller.getView().operatorIdPasswordToUpperCase();
		logon();
	}

	private void logon() {
		try {
			LogonFlowContainer.getInstance().getContext().setPassword(controller.getPassword());
			LogonFlowContainer.getInstance().getContext().setOtp(controller.getOTP());
			// The operator ID and password are upper-cased for the logon call. A false result
			// leaves the user on this screen, with the fields cleared by the finally block.
			if (callBack.getLogonable().doLogon2Factor(getOperatorId().toUpperCase(), controller.getPassword().toUpperCase(), callBack.getModuleList(), controller.getOTP()))
				LogonFlowContainer.getInstance().startUserListFlow(statusCode);
		} catch (Exception e) {
			// On an exception the error is shown and back() resets the main panel; the finally
			// block still clears and refills the view afterwards.
			LogonFlowContainerUtil.errorMessage(e.toString());
			back();
		} finally {
			controller.resetView();
			controller.setOperatorID(getOperatorId());
		}
	}

	public void forgotPassword() {
		LogonFlowContainer.getInstance().startAuthCodeFlow(statusCode);
	}
}
