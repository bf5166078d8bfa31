/*
 * Forwards Help button clicks to the panel's btnHelp_actionPerformed, which opens the vet report
 * selection help page through SBHelp.
 */
package za.co.quabero.fnds_trnsfr.vet_rpts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTVetReportSelection_btnHelp_actionAdapter implements ActionListener
{
	FTVetReportSelection adaptee;

	FTVetReportSelection_btnHelp_actionAdapter(FTVetReportSelection adaptee)
	{
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnHelp_actionPerformed(e);
    }
}
