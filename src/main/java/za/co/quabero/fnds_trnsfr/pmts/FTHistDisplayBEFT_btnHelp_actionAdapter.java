/*
 * Relays Help button clicks to FTHistDisplayBEFT.btnHelp_actionPerformed, which opens the BEFT
 * display help page.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTHistDisplayBEFT_btnHelp_actionAdapter implements ActionListener {
	
	/**
	 * The panel whose help handler receives each click; it is set once by the constructor.
	 */
	FTHistDisplayBEFT adaptee;

	FTHistDisplayBEFT_btnHelp_actionAdapter( FTHistDisplayBEFT adaptee) {
	    this.adaptee = adaptee;
	}
	
	/**
	 *	Forwards the action event to the panel's help handler
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
	    adaptee.btnHelp_actionPerformed(e);
	}
    
}
