package za.co.quabero.intlbulkPayments;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action Listener added to Search Button.
 */

class IBPaymentView_btnSearch_actionAdapter implements ActionListener {
    /**
     * The view that receives Search clicks. It is set once by the constructor and every event is
     * handed to it.
     */
    IBPaymentView adaptee;

    IBPaymentView_btnSearch_actionAdapter(IBPaymentView adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * Forwards the Search action to the payment view.
     * 
     * @param e
     *            The Event Source which executes the method.
     */
    public void actionPerformed(ActionEvent e) {
        // All Search handling lives in the view, so this listener keeps no state of its own.
        adaptee.btnSearch_actionPerformed(e);
    }
}
