/*
 * Connects OperatorView to OperatorFlowManager. It creates the view and, on each key release,
 * enables the continue button from view.validateAll. Enter or a click then hides the popup and
 * starts the owner's logon.
 */
package za.co.melnovan.main.logon.auth.flow.managers.oper;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class OperatorController implements KeyListener {
	
	private OperatorView view;
	private OperatorFlowManager owner;		

	public OperatorController(OperatorFlowManager owner) {
		super();
		this.owner = owner;
		this.view = new OperatorView(this);
	}
	
	
	@Override
	public void keyTyped(KeyEvent event) {}
	
	
	public void resetView(){
		this.view.reset();
	}

	@Override 
    public void keyPressed(KeyEvent e) { 

		//Enter key pressed
	    if (e.getKeyCode() == KeyEvent.VK_ENTER && view.isBtnSignonOKEnabled()) {
	    	processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "OK"));
	    }
	
 
    }

	void processActionEvent(ActionEvent e){
    	// Only the "ok" command, in any letter case, is handled; other commands are ignored.
    	if(e.getActionCommand().equalsIgnoreCase("ok")){
              btnSignonOK_actionPerformed(e);
        }
    }

    @Override 
    public void keyReleased(KeyEvent e){
    	// Checked on key release, when the field's text already includes the typed character.
    	view.enableBtnSignonOK(view.validateAll());
    }
	
    
    public void btnSignonOK_actionPerformed(ActionEvent e) {
    	view.hidePopup();	
    	owner.processLogon();
    }

	
	public OperatorView getView() {
		return view;
	}

	public String getOperatorId() {
		return view.getOperatorId();
	}
}
