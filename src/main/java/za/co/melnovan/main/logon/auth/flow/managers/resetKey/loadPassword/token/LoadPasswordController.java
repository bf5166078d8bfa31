/*
 * Runs the load-password screen for a token operator. The constructor builds the view around this
 * controller. After every key release, the view checks all fields again and switches OK on or off.
 * Enter acts as OK, but only while OK is enabled. OK passes control to the flow manager's
 * processLogon only when both password fields match; otherwise it shows an error. Cancel goes back
 * through the flow manager.
 */
package za.co.melnovan.main.logon.auth.flow.managers.resetKey.loadPassword.token;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;

import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;

/**
 * Drives the token operator's load-password screen: Enter and key release keep the OK button in
 * step with validation, and OK hands off to the flow manager.
 */
public class LoadPasswordController implements KeyListener {

	private LoadPasswordFlowManager owner;
	private LoadPasswordView view;

	public LoadPasswordController(LoadPasswordFlowManager owner) {
		this.owner = owner;
		this.view = new LoadPasswordView(this);
	}

	public void keyTyped(KeyEvent e) {
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			// Checking the button state stops Enter from getting past the validation that
			// keyReleased applies.
			if (view.isBtnOKEnabled()) {
				processActionEvent(new ActionEvent(e.getSource(),
						ActionEvent.ACTION_PERFORMED, "OK"));
			}
		}
	}

	private void processActionEvent(ActionEvent e) {
		if (e.getActionCommand().equalsIgnoreCase("ok")) {
			btnOK_actionPerformed(e);
		}
	}

	public void keyReleased(KeyEvent e) {
		view.enableBtnOK(view.validateAll());
	}

	public void btnOK_actionPerformed(ActionEvent e) {
		if (validateNewPassword()) {
			owner.processLogon();
		} else {
			LogonFlowContainerUtil.errorMessage("New daily password not retyped correctly");
		}
	}

	private boolean validateNewPassword() {
		// This is an exact match, so case and spaces count: "abc" against "abc " fails.
		return view.getNewPassword().equals(view.getConfirmPassword());
	}

	public void btnCancel_actionPerformed(ActionEvent e) {
		owner.back();
	}

	public LoadPasswordView getView() {
		return view;
	}
	
	public JComponent getFocusOn() {
		return view.getFocusOn();
	}

}
