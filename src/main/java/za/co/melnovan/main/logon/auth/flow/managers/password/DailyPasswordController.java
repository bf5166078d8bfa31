/*
 * Bridges keyboard and button input from the daily-password panel to its flow manager. Key
 * releases re-run field validation to toggle the sign-in button, and Enter acts as that button
 * only while it is enabled. Sign-in and cancel both hide the popup before handing control to the
 * owner's logon or back step.
 */
package za.co.melnovan.main.logon.auth.flow.managers.password;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class DailyPasswordController implements KeyListener {

	private DailyPasswordView view;
	private DailyPasswordFlowManager owner;

	public DailyPasswordController(DailyPasswordFlowManager owner) {
		this.owner = owner;
		view = new DailyPasswordView(this);
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	@Override
	public void keyPressed(KeyEvent e) {
		// Enter is ignored while the button is disabled, so a half-filled form cannot be submitted
		// from the keyboard.
		if (e.getKeyCode() == KeyEvent.VK_ENTER && view.isBtnSignonOKEnabled()) {
			processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "OK"));
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
		boolean flag = view.validateAll();
		view.enableBtnSignonOK(flag);
	}

	void processActionEvent(ActionEvent e) {
		if (e.getActionCommand().equalsIgnoreCase("ok")) {
			btnSignonOK_actionPerformed(e);
		}
	}

	public void btnSignonOK_actionPerformed(ActionEvent e) {
		view.hidePopup();
		owner.processLogon();
	}

	public DailyPasswordView getView() {
		return view;
	}

	public void resetView() {
		view.reset();
	}

	public void btnCancel_actionPerformed(ActionEvent e) {
		view.hidePopup();
		owner.back();
	}

	public String getPassword() {
		return view.getPassword();
	}

	public void setOperatorID(String operId) {
		view.setOperId(operId);
	}

}
