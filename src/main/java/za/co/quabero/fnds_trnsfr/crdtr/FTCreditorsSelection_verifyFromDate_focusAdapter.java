/*
 * Forwards both focus gained and focus lost events to the matching verifyFromDate handlers on
 * FTCreditorsSelection, so the adaptee sees each end of a focus visit.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FTCreditorsSelection_verifyFromDate_focusAdapter extends FocusAdapter
{
	FTCreditorsSelection adaptee;

	FTCreditorsSelection_verifyFromDate_focusAdapter(FTCreditorsSelection adaptee)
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
