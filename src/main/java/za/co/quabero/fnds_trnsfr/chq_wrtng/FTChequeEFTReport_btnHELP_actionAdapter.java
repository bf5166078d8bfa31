/*
 * Forwards every action event it receives to the btnHELP_actionPerformed handler of the
 * FTChequeEFTReport instance passed to its constructor, holding that panel as adaptee.
 */
package za.co.quabero.fnds_trnsfr.chq_wrtng;

import java.awt.event.ActionEvent;

class FTChequeEFTReport_btnHELP_actionAdapter implements java.awt.event.ActionListener 
{
	FTChequeEFTReport adaptee;

	FTChequeEFTReport_btnHELP_actionAdapter(FTChequeEFTReport adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnHELP_actionPerformed(e);
	}
}
