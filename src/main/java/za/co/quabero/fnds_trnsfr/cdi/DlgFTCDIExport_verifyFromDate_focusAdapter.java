/*
 * Routes focus gained and lost events from the from-date field to the dialog, which shows the
 * YYYYMMDD format hint in its status bar and then clears it.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DlgFTCDIExport_verifyFromDate_focusAdapter extends FocusAdapter
{
	DlgFTCDIExport adaptee;
	
	DlgFTCDIExport_verifyFromDate_focusAdapter(DlgFTCDIExport adaptee)
	{
		this.adaptee = adaptee;
	}
	public void focusGained(FocusEvent e)
	{
		adaptee.verifyFromDate_focusGained(e);
	}
	public void focusLost(FocusEvent e)
	{
		adaptee.verifyFromDate_focusLost(e);
	}
}
