/*
 * Overrides only componentShown, forwarding it to FTCreditorsModify.this_componentShown; other
 * component events fall back to ComponentAdapter's empty handlers.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTCreditorsModify_this_componentAdapter extends ComponentAdapter
{
	FTCreditorsModify adaptee;

	FTCreditorsModify_this_componentAdapter(FTCreditorsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void componentShown(ComponentEvent e)
	{
		adaptee.this_componentShown(e);
	}
}
