/*
 * Relays each ActionEvent it receives, unchanged, to btnSearch_actionPerformed on the
 * SAStopOrderRel passed to its constructor.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//-----------------------------------------------------------------------------------------------
// Action adapter.
//-----------------------------------------------------------------------------------------------
class SAStopOrderRel_btnSearch_actionAdapter implements ActionListener
{
	/**
	 * Set only by the constructor; if it is null, every actionPerformed call throws a
	 * NullPointerException.
	 */
	SAStopOrderRel adaptee;

	SAStopOrderRel_btnSearch_actionAdapter(SAStopOrderRel adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnSearch_actionPerformed(e);
	}
}
