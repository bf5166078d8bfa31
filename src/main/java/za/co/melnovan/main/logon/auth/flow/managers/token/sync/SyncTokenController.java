/*
 * Connects the token resync panel to its flow manager: it creates the view, receives button clicks
 * from it and key events from its fields, and sends OK to the manager's process and Cancel to its
 * back.
 */
package za.co.melnovan.main.logon.auth.flow.managers.token.sync;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;

public class SyncTokenController implements KeyListener {
	private SyncTokenFlowManager owner;
	private SyncTokenView view;

	public SyncTokenController(SyncTokenFlowManager resyncTokenFlowManager) {
		owner = resyncTokenFlowManager;
		view = new SyncTokenView(this); 
	}

	@Override
	public void keyTyped(KeyEvent paramKeyEvent) {
	}

	@Override
	public void keyPressed(KeyEvent event) {
		int key = event.getKeyCode();
		if(key == KeyEvent.VK_ENTER){
			// Enter submits only while OK is enabled, so a keypress cannot get past the validation
			// that keyReleased applies after every key.
			if(view.isBtnOKEnabled()) processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, "OK"));
		}
	}

	@Override
	public void keyReleased(KeyEvent event) {
		view.enableBtnOK(view.validateAll());
	}
	
	private void processActionEvent(ActionEvent event){
		if (event.getActionCommand().equalsIgnoreCase("ok")) { 
			btnOK_actionPerformed(event);
		} 
	}

	public void btnOK_actionPerformed(ActionEvent e) {
		owner.process();
	}

	public void btnCancel_actionPerformed(ActionEvent e) {
		this.owner.back();
	}


	public SyncTokenView getView() {
		return view;
	}

	public JComponent getFocusOn() {
		return view.getFocusOn();
	}
	
}
