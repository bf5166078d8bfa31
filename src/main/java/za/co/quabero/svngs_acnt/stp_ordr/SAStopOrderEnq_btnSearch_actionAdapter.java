/*
 * Relays each ActionEvent it receives, unchanged, to btnSearch_actionPerformed on the
 * SAStopOrderEnq passed to its constructor.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//-----------------------------------------------------------------------------------------------
// Action adapter.
//-----------------------------------------------------------------------------------------------
class SAStopOrderEnq_btnSearch_actionAdapter implements ActionListener
{
	/**
	 * Set only by the constructor; if it is null, every actionPerformed call throws a
	 * NullPointerException.
	 */
	SAStopOrderEnq adaptee;

	SAStopOrderEnq_btnSearch_actionAdapter(SAStopOrderEnq adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnSearch_actionPerformed(e);
	}
}
