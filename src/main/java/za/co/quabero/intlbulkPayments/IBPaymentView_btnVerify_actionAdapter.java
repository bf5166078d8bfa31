package za.co.quabero.intlbulkPayments;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action Listener added to the Verify Button.
 */

class IBPaymentView_btnVerify_actionAdapter implements ActionListener {
    /**
     * The view that receives Verify clicks. It is set once by the constructor and every event is
     * handed to it.
     */
    IBPaymentView adaptee;

    IBPaymentView_btnVerify_actionAdapter(IBPaymentView adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * Forwards the Verify action to the payment view.
     * 
     * @param e
     *            The Object Source calling the method.
     */
    public void actionPerformed(ActionEvent e) {
        // All Verify handling lives in the view, so this listener keeps no state of its own.
        adaptee.btnVerify_actionPerformed(e);
    }
}
