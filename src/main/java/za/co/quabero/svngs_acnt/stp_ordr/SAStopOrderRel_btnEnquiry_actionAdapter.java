/*
 * Relays each ActionEvent it receives, unchanged, to btnEnquiry_actionPerformed on the
 * SAStopOrderRel passed to its constructor.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SAStopOrderRel_btnEnquiry_actionAdapter implements ActionListener
{
	SAStopOrderRel adaptee;

	SAStopOrderRel_btnEnquiry_actionAdapter(SAStopOrderRel adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnEnquiry_actionPerformed(e);
	}
}
