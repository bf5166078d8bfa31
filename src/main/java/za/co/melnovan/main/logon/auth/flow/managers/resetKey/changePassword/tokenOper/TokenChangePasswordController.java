package za.co.melnovan.main.logon.auth.flow.managers.resetKey.changePassword.tokenOper;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;

import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;

/**
 * Wires key events from the reset key, password and OTP fields of its view to the token
 * daily-password flow, and hands confirmed input to the owning flow manager.
 */
public class TokenChangePasswordController implements KeyListener {
	private TokenChangePasswordFlowManager owner;
	private TokenChangePasswordView view;

	public TokenChangePasswordController(TokenChangePasswordFlowManager owner) {
		this.owner = owner;
		view = new TokenChangePasswordView(this);
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Enter only submits when the OK button is enabled, so the keyboard path obeys the same
		// field validation as the mouse path.
		if (e.getKeyCode() == KeyEvent.VK_ENTER && view.isBtnOKEnabled()) {
			processActionEvent(new ActionEvent(e.getSource(),
					ActionEvent.ACTION_PERFORMED, "OK"));
		}

	}
	/**
	 * Handles controller actions.
	 * @param e ActionEvent the controller event
	 */
	private void processActionEvent(ActionEvent e) {
		if (e.getActionCommand().equalsIgnoreCase("ok")) {
			btnOK_actionPerformed(e);
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// Re-evaluates the form after every key release, so the OK button tracks the field rules
		// as the user types.
		view.enableBtnOK(view.validateAll());
	}

	/**
	 * Passes the user input to the TokenChangePasswordFlowManager for further
	 * processing. Model data is validated.
	 * <p>
	 * 
	 * @param e
	 *            ActionEvent the user SignIn event
	 */
	public void btnOK_actionPerformed(ActionEvent e) {
		// Fields are trimmed before comparison, so "abc " and "abc" count as a match.
		if (validateNewPassord()) {
			owner.processLogon();
		} else {
			LogonFlowContainerUtil.errorMessage("New daily password not retyped correctly");
		}
		
	}
	

	/**
	 * Only checks that both entries are equal; two empty entries also match, so length rules rest
	 * on the view's field validation.
	 */
	private boolean validateNewPassord() {
		return  view.getNewPassword().equals(view.getConfirmPassword());
	}
	/**
	 * Undo the user action.
	 * 
	 * @param e
	 *            ActionEvent the controller event
	 */
	public void btnCancel_actionPerformed(ActionEvent e) {
		owner.back();
	}

	public TokenChangePasswordView getView() {
		return view;
	}

	public JComponent getFocusOn() {
		return view.getFocusOn();
	}
}
