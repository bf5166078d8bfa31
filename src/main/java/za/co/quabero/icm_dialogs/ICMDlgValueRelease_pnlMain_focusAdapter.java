/*
 * Calls pnlMain_focusGained on the ICMDlgValueRelease it holds whenever the watched component
 * gains focus.
 */
package za.co.quabero.icm_dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ICMDlgValueRelease_pnlMain_focusAdapter extends FocusAdapter
{
    
	ICMDlgValueRelease adaptee;
    
	ICMDlgValueRelease_pnlMain_focusAdapter(ICMDlgValueRelease adaptee) 
    {
        this.adaptee = adaptee;
    }
    
	public void focusGained(FocusEvent e) 
    {
        adaptee.pnlMain_focusGained(e);
    }
}
