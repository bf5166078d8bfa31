/*
 * Handles input for the reset-key and new-password panel. It builds its own view, re-enables or
 * disables Continue after each key release from the view's validateAll, and treats Enter as
 * Continue only while the button is enabled. On Continue it checks that the two new-password
 * entries match before handing over to the owning flow manager's processLogon; Cancel calls the
 * owner's back.
 */
package za.co.melnovan.main.logon.auth.flow.managers.resetKey.loadPassword.password;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;

import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;

public class LoadPasswordForPasswordOperController implements KeyListener {

	private LoadPasswordForPasswordOperFlowManager owner;
	private LoadPasswordForPasswordOperView view;

	public LoadPasswordForPasswordOperController(
			LoadPasswordForPasswordOperFlowManager owner) {
		this.owner = owner;
		this.view = new LoadPasswordForPasswordOperView(this);
	}

	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Enter builds a synthetic "OK" ActionEvent so keyboard and button submissions share one path;
	 * when Continue is disabled, Enter does nothing.
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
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

	/**
	 * Validation runs after every key release, so the button state follows each edit made in the
	 * listened fields.
	 */
	public void keyReleased(KeyEvent e) {
		view.enableBtnOK(view.validateAll());
	}

	public void btnOK_actionPerformed(ActionEvent e) {
		if (validateResetKeyPair()) {
			owner.processLogon();
		} else {
			LogonFlowContainerUtil.errorMessage("New operator password not retyped correctly");
		}
	}

	/**
	 * Both values come back trimmed from the view, so "abc " and "abc" count as a match.
	 */
	private boolean validateResetKeyPair() {
		return view.getNewPassword().equals(view.getConfirmPassword());
	}

	public void btnCancel_actionPerformed(ActionEvent e) {
		owner.back();
	}

	public LoadPasswordForPasswordOperView getView() {
		return view;
	}
	
	public JComponent getFocusOn() {
		return view.getFocusOn();
	}

}
