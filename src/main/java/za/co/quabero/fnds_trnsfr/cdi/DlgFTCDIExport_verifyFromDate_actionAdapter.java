/*
 * Routes action events from the from-date field to DlgFTCDIExport.verifyFromDate_actionPerformed,
 * whose body is empty, so they have no effect.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgFTCDIExport_verifyFromDate_actionAdapter implements ActionListener
{
	DlgFTCDIExport adaptee;
	DlgFTCDIExport_verifyFromDate_actionAdapter(DlgFTCDIExport adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.verifyFromDate_actionPerformed(e);
	}
}
