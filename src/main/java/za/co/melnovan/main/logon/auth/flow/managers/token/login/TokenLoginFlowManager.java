/*
 * Runs the token sign-on step, where the user gives a password and a one-time pin. It owns a
 * TokenLoginController, which builds the view, and on execute it places that view in the
 * callback's main view at fixed bounds. On sign-on the view's operator ID and password are
 * upper-cased, then the operator ID, password, module list and OTP go to the callback's two-factor
 * logon. On success the password and OTP are stored in the shared LogonFlowContainer context and
 * the user-list flow starts. Cancel and any exception both reset the view and the callback's main
 * panel.
 */
package za.co.melnovan.main.logon.auth.flow.managers.token.login;

import com.borland.jbcl.layout.XYConstraints;

import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.LogonFlowManager;

public class TokenLoginFlowManager extends LogonFlowManager{
	/** The Constant CONSTRAINTS. */
	private static final XYConstraints CONSTRAINTS = new XYConstraints(204, 130, 392, 340);
	
	/** The controller. */
	private TokenLoginController controller;
	
	/**
	 * Instantiates a new token login flow manager.
	 *
	 * @param callBack
	 */
	public TokenLoginFlowManager(LogonCallBack callBack) {
		super(callBack);
		this.controller = new TokenLoginController(this);
	}
	
	/* (non-Javadoc)
	 * @see za.co.melnovan.main.logon.auth.flow.LogonFlowManager#execute(int)
	 */
	@Override
	public void execute(int code) {
		super.execute(code);
		// reset blanks the operator ID field as well, so it is filled in again from the inherited
		// getter on the next line.
		this.controller.resetView();
		this.controller.setOperatorID(getOperatorId());
		this.callBack.getView().updateUi(this.controller.getView(),CONSTRAINTS, this.controller.focusOn());
	}

	/* (non-Javadoc)
	 * @see za.co.melnovan.main.logon.auth.flow.LogonFlowManager#back()
	 */
	@Override
	public void back() {
		this.controller.resetView();
		this.callBack.resetPnlMain();
	}

	/**
	 * Process the logon.
	 */
	public void processLogon() {
		this.controller.getView().operatorIdPasswordToUpperCase();
		logon();
	}

	/**
	 * Log-on to the system.
	 */
	private void logon() {
		try {			
			// If this returns false, no context is stored and no flow starts; the finally block
			// still clears the fields.
			if (this.callBack.getLogonable().doLogon2Factor(
					getOperatorId().toUpperCase(), 
					this.controller.getPassword().toUpperCase(), 
					this.callBack.getModuleList(), 
					this.controller.getOTP())) {
				LogonFlowContainer.getInstance().getContext().setPassword(this.controller.getPassword());
				LogonFlowContainer.getInstance().getContext().setOtp(this.controller.getOTP());
				LogonFlowContainer.getInstance().startUserListFlow(this.statusCode);
			}
		} catch (Exception e) {
			LogonFlowContainerUtil.errorMessage(e.toString());
			this.back();
		} finally {
			// Runs on success, on a false result and after an exception, so the password and OTP
			// are always cleared and the operator ID is put back.
			this.controller.resetView();
			this.controller.setOperatorID(getOperatorId());
		}
	}

	/**
	 * Start forgot password flow.
	 */
	public void forgotPassword() {
		LogonFlowContainer.getInstance().startAuthCodeFlow(this.statusCode);
	}
}
