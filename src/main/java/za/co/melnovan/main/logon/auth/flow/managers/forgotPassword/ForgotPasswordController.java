/*
 * Connects the forgot-password view to its flow manager. Key releases re-validate the fields to
 * enable OK, Enter acts as OK when it is enabled, and OK checks that the two new passwords match
 * before asking the owner to process the logon.
 */
package za.co.melnovan.main.logon.auth.flow.managers.forgotPassword;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;

public class ForgotPasswordController implements KeyListener{

	private ForgotPasswordView view;
	private ForgotPasswordFlowManager owner;

	public ForgotPasswordController(ForgotPasswordFlowManager owner) {
		this.owner = owner;
		this.view = new ForgotPasswordView(this);
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Enter is turned into a synthetic OK action only while the button is enabled, so it cannot
	 * bypass the field validation done in keyReleased.
	 */
	@Override
	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			if (view.isBtnOKEnabled()) {
				ActionEvent actionEvent = new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "OK");
				processActionEvent(actionEvent);
			}
		}
	}

	private void processActionEvent(ActionEvent actionEvent) {
		if (actionEvent.getActionCommand().equalsIgnoreCase("ok"))
			btnOK_actionPerformed(actionEvent);
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// Which check applies depends on whether the view needs a reset key.
		if(view.getIsResetKeyRequired())
			view.enableBtnOK(view.validateAllFields());
		else
			view.enableBtnOK(view.validatePassword());
	}

	public void btnOK_actionPerformed(ActionEvent e) {
		view.hidePopup();		
		if (validateNewPassord()) {
			owner.processLogon();
		} else {
			view.addPopover("Passwords don't match", Color.white, new Color(231, 0, 17));
		}
	}

	/**
	 * Exact, case-sensitive comparison of the new and confirmation passwords.
	 */
	private boolean validateNewPassord() {
		return view.getNewPassword().equals(view.getConfirmPassword());
	}

	public void btnCancel_actionPerformed(ActionEvent e) {
		view.hidePopup();
		owner.back();
	}

	public ForgotPasswordView getView() {
		return view;
	}

	public JComponent getFocusOn() {
		return view.getFocusOn();
	}

}
