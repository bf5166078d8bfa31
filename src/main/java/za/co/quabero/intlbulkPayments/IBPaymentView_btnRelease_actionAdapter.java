package za.co.quabero.intlbulkPayments;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action Listener added to the Release Payment Button
 */


class IBPaymentView_btnRelease_actionAdapter implements ActionListener {
    /**
     * The view that receives Release clicks. It is set once by the constructor and every event is
     * handed to it.
     */
    IBPaymentView adaptee;

    IBPaymentView_btnRelease_actionAdapter(IBPaymentView adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * Forwards the Release action to the payment view.
     * 
     * @param e
     *            The Event Source which executes the method.
     */
    public void actionPerformed(ActionEvent e) {
        // All Release handling lives in the view, so this listener keeps no state of its own.
        adaptee.btnRelease_actionPerformed(e);
    }
}
