/*
 * Forwards focus-gained events from the service name field to the dialog's
 * txfServiceName_focusGained method, keeping a reference to that dialog.
 */
package za.co.melnovan.main;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DlgServiceSubscribeSubmit_txfServiceName_focusAdapter
	extends FocusAdapter
{
	DlgServiceSubscribeSubmit adaptee;
	DlgServiceSubscribeSubmit_txfServiceName_focusAdapter(DlgServiceSubscribeSubmit adaptee) {
		this.adaptee = adaptee;
	}

	public void focusGained(FocusEvent e) {
		adaptee.txfServiceName_focusGained(e);
	}
}
