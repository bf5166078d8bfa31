/*
 * Connects the take-on panel for a loaded reset key to its flow manager, in the same way as the
 * resync controller: it creates the view, re-validates the fields on each key release, submits on
 * Enter when Continue is enabled, and sends OK to process and Cancel to back.
 */
package za.co.melnovan.main.logon.auth.flow.managers.token.takeOn;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;

public class TakeOnTokenForResetKeyLoadedController implements KeyListener {
	private TakeOnTokenForResetKeyLoadedView view;
	private TakeOnTokenForResetKeyLoadedFlowmanager owner;

	public TakeOnTokenForResetKeyLoadedController(TakeOnTokenForResetKeyLoadedFlowmanager takeOnTokenForResetKeyLoaded) {
		this.owner = takeOnTokenForResetKeyLoaded;
		view = new TakeOnTokenForResetKeyLoadedView(this);
	}
	
	
	@Override
	public void keyTyped(KeyEvent keyevent) {
	}

	@Override
	public void keyPressed(KeyEvent event) {
		int key = event.getKeyCode();
		if(key == KeyEvent.VK_ENTER){
			// The new event carries the command 'OK', which processActionEvent matches without
			// regard to case before it calls the OK handler.
			if(view.isBtnOKEnabled()) processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, "OK"));
		}
	}

	private void processActionEvent(ActionEvent event){
		if (event.getActionCommand().equalsIgnoreCase("ok")) { 
			btnOK_actionPerformed(event);
		} 
	}
	
	@Override
	public void keyReleased(KeyEvent event) {
		view.enableBtnOK(view.validateAll());
	}

	public void btnOK_actionPerformed(ActionEvent e) {
		owner.process();
	}

	public void btnCancel_actionPerformed(ActionEvent e) {
		this.owner.back();
	}

	public TakeOnTokenForResetKeyLoadedView getView() {
		return view;
	}

	public JComponent getFocusOn() {
		return view.getFocusOn();
	}

}
