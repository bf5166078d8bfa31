/*
 * Routes focus gained and lost events from the to-date field to the dialog, which shows the
 * YYYYMMDD hint in the status bar, then clears it.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DlgFTCDIExport_verifyToDate_focusAdapter extends FocusAdapter
{
	DlgFTCDIExport adaptee;
	
	DlgFTCDIExport_verifyToDate_focusAdapter(DlgFTCDIExport adaptee)
	{
		this.adaptee = adaptee;
	}
	public void focusGained(FocusEvent e)
	{
		adaptee.verifyToDate_focusGained(e);
	}
	public void focusLost(FocusEvent e)
	{
		adaptee.verifyToDate_focusLost(e);
	}
}
