/*
 * Handles input on the new operator reset key panel. Each key release re-validates the fields to
 * switch OK on or off, and Enter on an enabled OK is sent through the same "OK" path as a click.
 * OK compares the two typed keys before handing off to the flow manager. The view is built in the
 * constructor, so it exists from construction on.
 */
package za.co.melnovan.main.logon.auth.flow.managers.resetKey.newOperator;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;

import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;

@SuppressWarnings("serial")
public class NewOperatorResetKeyController implements KeyListener {
	private NewOperatorResetKeyView view;
	private NewOperatorResetKeyFlowManager owner;

	public NewOperatorResetKeyController(NewOperatorResetKeyFlowManager owner) {
		this.owner = owner;
		// The view registers this controller as key listener on both key fields, so typing there
		// reaches keyPressed and keyReleased.
		view = new NewOperatorResetKeyView(this);
	}

	@Override
	public void keyTyped(KeyEvent event) {}
	
	@Override
	public void keyPressed(KeyEvent event) {
		// Checking the button state keeps Enter from submitting before validateAll has passed.
		if (event.getKeyCode() == KeyEvent.VK_ENTER && view.isBtnOKEnabled()) {
			processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, "OK"));
		}
	}

	@Override
	public void keyReleased(KeyEvent event) {
		view.enableBtnOK(view.validateAll());
	}
	
	void processActionEvent(ActionEvent event) {
		if (event.getActionCommand().equalsIgnoreCase("ok")) {
			btnOK_actionPerformed(event);
		}
	}

	public void btnOK_actionPerformed(ActionEvent event) {
		if (validateResetKeyPair()) {
			owner.processLogon();
		} else {
			LogonFlowContainerUtil.errorMessage("New operator reset key not retyped correctly");
		}
		// Both fields are cleared and OK disabled after a match or a mismatch, so the operator
		// retypes both keys.
		view.resetTextFields();
	}
	
	private boolean validateResetKeyPair() {
		// Both values are trimmed by the view, so "abc " matches "abc".
		return (view.getResetKey().equals(view.getConfirmResetKey()));
	}

	public void btnCancel_actionPerformed(ActionEvent event) {
		view.resetTextFields();
		view.reset();
		owner.back();
	}

	public NewOperatorResetKeyView getView() {
		return view;
	}

	//To ensure correct focus on controlling frame
	public JComponent getFocusOn() {
		return view.getFocusOn();
	}
	
	//In case of multiple life-cycles
	public void reset() {
		view.reset();
	}

	public NewOperatorResetKeyFlowManager getOwner() {
		return owner;
	}	
}
