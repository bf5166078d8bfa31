/*
 * Calls pnlMain_componentShown on the ICMDlgValueRelease it holds whenever the watched component
 * is shown.
 */
package za.co.quabero.icm_dialogs;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ICMDlgValueRelease_pnlMain_componentAdapter extends ComponentAdapter {
    
	ICMDlgValueRelease adaptee;
    
	ICMDlgValueRelease_pnlMain_componentAdapter(ICMDlgValueRelease adaptee) {
        this.adaptee = adaptee;
    }
    
	public void componentShown(ComponentEvent e) {
        adaptee.pnlMain_componentShown(e);
    }
}
