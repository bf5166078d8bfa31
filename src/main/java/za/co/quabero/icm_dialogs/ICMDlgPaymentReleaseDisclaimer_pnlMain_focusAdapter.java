package za.co.quabero.icm_dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Adaptor class forwarding focus events of the main panel to the dialog
 */
class ICMDlgPaymentReleaseDisclaimer_pnlMain_focusAdapter extends FocusAdapter
{
    /**
     * the parent
     */
    ICMDlgPaymentReleaseDisclaimer adaptee;

    /**
     * Constructor
     * @param adaptee parent
     */
    ICMDlgPaymentReleaseDisclaimer_pnlMain_focusAdapter
        (ICMDlgPaymentReleaseDisclaimer adaptee) {
        // The adapter keeps the dialog it was built with and never replaces it.
        this.adaptee = adaptee;
    }

    /**
     * Forwards focus gained events to the dialog
     * @param e
     */
    public void focusGained(FocusEvent e) {
        // Only focus gained is forwarded; focus lost is left to the empty FocusAdapter default.
        adaptee.pnlMain_focusGained(e);
    }
}
