/*
 * Relays Back button clicks to FTHistDisplayBEFT.btnBack_actionPerformed, which clears the display
 * and returns to the owning history screen.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTHistDisplayBEFT_btnBack_actionAdapter implements ActionListener {
	
	/**
	 * The panel whose handler receives each click; it is set once by the constructor.
	 */
	FTHistDisplayBEFT adaptee;

	FTHistDisplayBEFT_btnBack_actionAdapter( FTHistDisplayBEFT adaptee) {
	    this.adaptee = adaptee;
	}
	
	/**
	 *	Forwards the action event to the panel's back handler
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
	    adaptee.btnBack_actionPerformed(e);
	}
    
}
