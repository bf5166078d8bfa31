/*
 * Handles input for the password sign-in view. It builds the view with itself as the key listener,
 * so every key release re-checks whether the sign-in button should be enabled. Enter becomes an OK
 * action only while that button is enabled. The button and link handlers forward to the flow
 * manager's processLogon, back and forgotPassword.
 */
package za.co.melnovan.main.logon.auth.flow.managers.strong;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

public class StrongAuthController implements KeyListener {

	private StrongAuthFlowManager owner;
	
	private StrongAuthView view;
	
	public StrongAuthController(StrongAuthFlowManager owner){
		this.owner = owner;
		this.view = new StrongAuthView(this);
	}
	
	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Checking the enabled state means Enter cannot submit input that has not passed
		// validateAll.
		if (e.getKeyCode() == KeyEvent.VK_ENTER && view.isBtnSignonOKEnabled()) {
			processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "OK"));
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// Validation runs on key release, when the field text already includes the typed
		// character.
		view.enableBtnSignonOK(view.validateAll());
	}
	
	void processActionEvent(ActionEvent event) {
        // Only the OK command is handled, ignoring case; any other command does nothing.
        if (event.getActionCommand().equalsIgnoreCase("ok")) { 
        	btnSignonOK_actionPerformed(event); 
        }
    }
	
	public void btnSignonOK_actionPerformed(ActionEvent evt) {              
        owner.processLogon();
    }
	
	public void btnCancel_actionPerformed(ActionEvent e) {
        owner.back();
    }
	
	public void lblForgotPassword_mouseClicked(MouseEvent e) {
		owner.forgotPassword();
    }

	public void setOperatorID(String operatorID) {
		view.setOperId(operatorID);
	}
	
	public String getPassword() {
		return view.getPassword();
	}

	public StrongAuthView getView() {
		return view;
	}
	
	public void resetView() {
		view.reset();
	}

}
