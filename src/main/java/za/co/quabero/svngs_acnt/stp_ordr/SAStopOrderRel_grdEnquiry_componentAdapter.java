/*
 * Overrides only componentShown, sending each shown event to grdEnquiry_componentShown on the
 * given SAStopOrderRel; ComponentAdapter's other callbacks stay empty.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class SAStopOrderRel_grdEnquiry_componentAdapter extends ComponentAdapter
{
	SAStopOrderRel  adaptee;

	SAStopOrderRel_grdEnquiry_componentAdapter(SAStopOrderRel adaptee)
	{
		this.adaptee = adaptee;
	}

	public void componentShown(ComponentEvent e)
	{
	    adaptee.grdEnquiry_componentShown(e);
	}
}
