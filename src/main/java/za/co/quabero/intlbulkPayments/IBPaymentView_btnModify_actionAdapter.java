package za.co.quabero.intlbulkPayments;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action Listener added to the Modify Button.
 */

class IBPaymentView_btnModify_actionAdapter implements ActionListener {
    /**
     * The view that receives Modify clicks. It is set once by the constructor and every event is
     * handed to it.
     */
    IBPaymentView adaptee;

    IBPaymentView_btnModify_actionAdapter(IBPaymentView adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * Forwards the Modify action to the payment view.
     * 
     * @param e
     *            The Event Object which calls the Method.
     */
    public void actionPerformed(ActionEvent e) {
        // All Modify handling lives in the view, so this listener keeps no state of its own.
        adaptee.btnModify_actionPerformed(e);
    }
}
