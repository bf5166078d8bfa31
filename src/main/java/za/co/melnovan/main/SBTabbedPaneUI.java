/*
 * Tabbed-pane UI delegate that keeps the standard mouse handling and installs a handler that also
 * passes right-button presses to the FwTabsetPanel it was created for. The component given to the
 * constructor must be a FwTabsetPanel, or a right-button press throws ClassCastException.
 */
package za.co.melnovan.main;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTabbedPaneUI;

public class SBTabbedPaneUI extends BasicTabbedPaneUI{
	JComponent c;
	
    public SBTabbedPaneUI(JComponent c) {
		this.c = c;
	}
    
	public static ComponentUI createUI(JComponent c) {
        return new SBTabbedPaneUI( c);
    }
	
    protected MouseListener createMouseListener(){
    	return new SBMouseHandler();
    }
	
	public class SBMouseHandler extends MouseHandler{
		    
	   
	    public SBMouseHandler() {
	    	super();
	    }   
	    
	    public void mousePressed(MouseEvent e) {
	    	// The base handling runs first, so the hook sees the pane after its standard press
	    	// processing.
	    	super.mousePressed(e);
	    	if ((e.getModifiers() & InputEvent.BUTTON3_MASK) != 0) {
			    ((FwTabsetPanel) SBTabbedPaneUI.this.c).rightMouseOnTabPressed(e);
			}
	    	
	    }
	    	
	    	
	}
}
