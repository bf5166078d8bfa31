/*
 * Forwards every action event from the dialog's button bar to DlgFTCDIExport.processActionEvent,
 * which handles OK, Cancel and Help.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgFTCDIExport_dlgButtonBar_actionAdapter implements ActionListener
{
	DlgFTCDIExport adaptee;
	DlgFTCDIExport_dlgButtonBar_actionAdapter(DlgFTCDIExport adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.processActionEvent(e);
	}
}
