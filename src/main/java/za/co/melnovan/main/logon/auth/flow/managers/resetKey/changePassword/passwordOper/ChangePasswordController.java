/*
 * Connects the change-password panel to its flow manager. Key releases revalidate all fields to
 * toggle OK, and Enter acts as OK only while it is enabled. OK submits only when the new password
 * and its retyped copy match; cancel clears the panel and goes back.
 */
package za.co.melnovan.main.logon.auth.flow.managers.resetKey.changePassword.passwordOper;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;

import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;

public class ChangePasswordController implements KeyListener {

	private ChangePasswordView view;
	private ChangePasswordFlowManager owner;

	public ChangePasswordController(ChangePasswordFlowManager owner) {
		this.owner = owner;
		view = new ChangePasswordView(this);
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER && view.isBtnOKEnabled()) {
			processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "OK"));
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		boolean flag = view.validateAll();
		view.enableBtnOK(flag);
	}

	void processActionEvent(ActionEvent e) {
		if (e.getActionCommand().equalsIgnoreCase("ok")) {
			btnOK_actionPerformed(e);
		}
	}

	public void btnCancel_actionPerformed(ActionEvent e) {
		view.reset();
		owner.back();
	}

	public void btnOK_actionPerformed(ActionEvent e) {
		// The check is an exact, case-sensitive match of the trimmed values, so "abc123" against
		// "ABC123" is rejected even though both would be sent upper-cased.
		if (validateNewPassord()) {
			owner.processLogon();
		} else {
			LogonFlowContainerUtil.errorMessage("New daily password not retyped correctly");
		}
	}

	private boolean validateNewPassord() {
		return view.getNewPassword().equals(view.getConfirmPassword());
	}

	public ChangePasswordView getView() {
		return view;
	}

	public JComponent getFocusOn() {
		return view.getFocusOn();
	}
}
