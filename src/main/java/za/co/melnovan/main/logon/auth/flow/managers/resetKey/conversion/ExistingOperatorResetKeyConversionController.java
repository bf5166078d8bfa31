/*
 * Handles keyboard and button input for the reset key conversion form. Every key release re-checks
 * the form to enable or disable OK, and Enter acts as OK only while OK is enabled. OK runs two
 * match checks before it asks the flow manager to submit, and Cancel goes back through the flow
 * manager.
 */
package za.co.melnovan.main.logon.auth.flow.managers.resetKey.conversion;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;

import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;

public class ExistingOperatorResetKeyConversionController implements KeyListener{
	private ExistingOperatorResetKeyConversionFlowManager owner;
	private ExistingOperatorResetKeyConversionView view;
	
	public ExistingOperatorResetKeyConversionController(ExistingOperatorResetKeyConversionFlowManager owner) {
		this.owner = owner;
		view = new ExistingOperatorResetKeyConversionView(this);
	}

	@Override
	public void keyTyped(KeyEvent e) {
		
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Enter is ignored while OK is disabled, the same as a click on the disabled button.
		if (e.getKeyCode() == KeyEvent.VK_ENTER && view.isBtnOKEnabled()) {
			processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "OK"));
		}
		
	}
	
	@Override
	public void keyReleased(KeyEvent e) {
		view.enableBtnOK(view.validateAll());
	}
	
	/**
	 * Handles controller actions.
	 * @param e ActionEvent the controller event
	 */
	void processActionEvent(ActionEvent e){
		if (e.getActionCommand().equalsIgnoreCase("ok")) {
			btnOK_actionPerformed(e);
		}
	}
	
	public void btnOK_actionPerformed(ActionEvent e) {
		if(validateForm())
			owner.processLogon();
	}

	private boolean validateForm() {
		// && stops at the first failure, so a password mismatch shows only its own message and the
		// reset key pair is not checked. Both pairs must match before processLogon runs.
		return validateNewPassord() && validateResetKey();
	}

	private boolean validateResetKey() {
		boolean valid = true;
		if ( !view.getResetKey().equals(view.getRetypeResetKey()) ){
			LogonFlowContainerUtil.errorMessage("Reset key not retyped correctly");
			valid = false;
		}
		return valid;
	}

	private boolean validateNewPassord() {
		boolean valid = true;
		if ( !view.getNewPassword().equals(view.getConfirmPassword()) ){
			LogonFlowContainerUtil.errorMessage("New daily password not retyped correctly");
			valid = false;
		}
		return valid;
	}

	/**
	 * Undo the user action.
	 * @param e ActionEvent the controller event
	 */
	public void btnCancel_actionPerformed(ActionEvent e) {
		owner.back();
	}

	public ExistingOperatorResetKeyConversionView getView() {
		return view;
	}
	public JComponent getFocusOn() {
		return view.getFocusOn();
	}
}
