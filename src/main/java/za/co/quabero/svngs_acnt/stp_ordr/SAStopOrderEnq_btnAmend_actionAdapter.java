/*
 * Relays each ActionEvent it receives, unchanged, to btnAmend_actionPerformed on the
 * SAStopOrderEnq passed to its constructor.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SAStopOrderEnq_btnAmend_actionAdapter implements ActionListener
{
	SAStopOrderEnq adaptee;

	SAStopOrderEnq_btnAmend_actionAdapter(SAStopOrderEnq adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnAmend_actionPerformed(e);
	}
}
