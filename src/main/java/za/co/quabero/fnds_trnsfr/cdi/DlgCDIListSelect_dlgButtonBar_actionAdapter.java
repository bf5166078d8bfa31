/*
 * Forwards each action event from the DlgCDIListSelect button bar into processActionEvent, which
 * dispatches on the command text.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgCDIListSelect_dlgButtonBar_actionAdapter implements ActionListener 
{
	DlgCDIListSelect adaptee;

	DlgCDIListSelect_dlgButtonBar_actionAdapter(DlgCDIListSelect adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) 
	{
		adaptee.processActionEvent(e);
	}
}
