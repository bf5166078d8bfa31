/*
 * Key listener and button handler for the two-factor logon view. It builds the view in its
 * constructor, keeps the OK button's enabled state in step with the view's validation, and
 * forwards OK, Cancel, forgot-password and resend-code actions to the flow manager.
 */
package za.co.melnovan.main.logon.auth.flow.managers.twoFactor;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

public class TwoFactorController implements KeyListener {

	private TwoFactorView view;
	private TwoFactorFlowManager owner;

	public TwoFactorController(TwoFactorFlowManager owner, boolean isSmsOpt) {
		this.owner = owner;
		view = new TwoFactorView(this, isSmsOpt);
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Enter acts as OK only while the button is enabled, so incomplete input cannot be
		// submitted from the keyboard. The synthetic event carries the command OK, so
		// processActionEvent routes it.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			if (view.isBtnSignonOKEnabled()) {
				processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "OK"));
			}
			
		} 
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// Re-runs validateAll after every released key and enables OK only when it passes.
		view.enableBtnSignonOK(view.validateAll());
	}

	void processActionEvent(ActionEvent e) {
		if (e.getActionCommand().equalsIgnoreCase("ok")) {
			btnSignonOK_actionPerformed(e);
		} 
	}

	public void btnSignonOK_actionPerformed(ActionEvent e) {
		owner.processLogon();
	}

	public void btnCancel_actionPerformed(ActionEvent e) {
		owner.back();
	}

	public void lblForgotPassword_mouseClicked(MouseEvent e) {
		owner.forgotPassword();
	}

	public String getPassword() {
		return view.getPassword();
	}

	public void resetView() {
		view.reset();
	}

	public TwoFactorView getView() {
		return view;
	}

	public JComponent focusOn() {
		return view.focusOn();
	}

	public String getOTP() {
		return view.getOtp();
	}

	public void lblResendCode_mouseClicked(MouseEvent e) {
		owner.requestOtp();
	}

	public void setOperatorID(String opId) {
		view.setOperatorId(opId);
	}

}
