package za.co.melnovan.main.logon.auth.flow.managers.token.login;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;

/**
 * This class acts as the Controller
 * 
 *
 */
public class TokenLoginController implements KeyListener{
	/** The view */
	private TokenLoginView view;
	
	/** The owner. */
	private TokenLoginFlowManager owner;

	/**
	 * Default constructor.
	 *
	 * @param owner the owner
	 */
	public TokenLoginController(final TokenLoginFlowManager owner) {
		this.owner = owner;
		// The view is built last because its constructor registers this controller as key listener
		// and so needs a fully assigned owner.
		this.view = new TokenLoginView(this);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	public void keyTyped(final KeyEvent e) {
		// Do nothing
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
	 */
	public void keyPressed(final KeyEvent e) {
		// Enter acts as the sign-in button only while that button is enabled, so a keyboard submit
		// obeys the same field validation as a mouse click.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			if (this.view.isBtnSignonOKEnabled()) {
				processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "OK"));
			}
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	public void keyReleased(final KeyEvent e) {
		// Validation runs on release rather than press so the field text already includes the key
		// just typed.
		this.view.enableBtnSignonOK(this.view.validateAll());
	}

	/**
	 * Process the action event.
	 *
	 * @param event the event
	 */
	void processActionEvent(final ActionEvent event) {
		// Only the "ok" command, in any case, is handled; any other command is ignored.
		if (event.getActionCommand().equalsIgnoreCase("ok")) {
			btnSignonOK_actionPerformed(event);
		}
	}

	/**
	 * Event handler for btnSignonOK_actionPerformed
	 *
	 * @param event the event
	 */
	public void btnSignonOK_actionPerformed(final ActionEvent event) {
		this.owner.processLogon();
	}

	/**
	 * Event handler for btnCancel_actionPerformed
	 *
	 * @param event the event
	 */
	public void btnCancel_actionPerformed(final ActionEvent event) {
		this.owner.back();
	}

	/**
	 * Event handler for lblForgotPassword_mouseClicked
	 *
	 * @param event the event
	 */
	public void lblForgotPassword_mouseClicked(final MouseEvent event) {
		this.owner.forgotPassword();
	}
	
	/**
	 * Gets the password.
	 *
	 * @return the String
	 */
	public String getPassword() {
		return this.view.getPassword();
	}

	/**
	 * Resets the view.
	 */
	public void resetView() {
		this.view.reset();
	}
	
	/**
	 * Gets the view.
	 *
	 * @return the TokenLoginView
	 */
	public TokenLoginView getView() {
		return this.view;
	}

	/**
	 * Focus on the scope.
	 *
	 * @return the JComponent
	 */
	public JComponent focusOn() {
		return this.view.focusOn();
	}

	/**
	 * Gets the otp.
	 *
	 * @return the String
	 */
	public String getOTP() {
		return this.view.getOtp();
	}

	/**
	 * Sets the operator id.
	 *
	 * @param operatorID the new operator id
	 */
	public void setOperatorID(String operatorID) {
		this.view.setOperatorId(operatorID);
	}
}
