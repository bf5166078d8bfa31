/*
 * Forwards key presses in the narrative text area to the dialog, which cuts the text back to 349
 * characters once it grows longer.
 */
package za.co.quabero.cc.common;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class NarrativeInputDialog_txtPaneNarrativeDetails_keyAdapter extends KeyAdapter {
	NarrativeInputDialog adaptee;

	NarrativeInputDialog_txtPaneNarrativeDetails_keyAdapter(NarrativeInputDialog adaptee) {
		this.adaptee = adaptee;
	}

	public void keyPressed(KeyEvent e) {
		adaptee.txtPaneNarrativeDetails_keyPressed(e);
	}

}
