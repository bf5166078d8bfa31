/*
 * Passes each action event from the verify dialog's button bar to its protected
 * processActionEvent, which this class can reach from the same package.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgFTCredVerify_dlgButtonBar_actionAdapter
		implements ActionListener {
    DlgFTCredVerify adaptee;

    DlgFTCredVerify_dlgButtonBar_actionAdapter( DlgFTCredVerify adaptee ) {
        this.adaptee = adaptee;
    }

    public void actionPerformed( ActionEvent e ) {
        adaptee.processActionEvent( e );
    }
}
