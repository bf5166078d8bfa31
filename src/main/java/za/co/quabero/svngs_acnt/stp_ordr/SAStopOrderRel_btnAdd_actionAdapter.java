/*
 * Relays each ActionEvent it receives, unchanged, to btnAdd_actionPerformed on the SAStopOrderRel
 * passed to its constructor.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SAStopOrderRel_btnAdd_actionAdapter implements ActionListener
{
	SAStopOrderRel adaptee;

	SAStopOrderRel_btnAdd_actionAdapter(SAStopOrderRel adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnAdd_actionPerformed(e);
	}
}
