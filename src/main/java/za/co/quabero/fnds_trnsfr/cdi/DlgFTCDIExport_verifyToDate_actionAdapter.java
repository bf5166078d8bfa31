/*
 * Routes action events from the to-date field to DlgFTCDIExport.verifyToDate_actionPerformed,
 * whose body is empty, so they have no effect.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgFTCDIExport_verifyToDate_actionAdapter implements ActionListener
{
	DlgFTCDIExport adaptee;
	DlgFTCDIExport_verifyToDate_actionAdapter(DlgFTCDIExport adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.verifyToDate_actionPerformed(e);
	}
}
