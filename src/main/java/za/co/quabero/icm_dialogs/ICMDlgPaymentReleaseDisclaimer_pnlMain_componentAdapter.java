package za.co.quabero.icm_dialogs;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Adaptor forwarding component events of the main panel to the dialog
 */
class ICMDlgPaymentReleaseDisclaimer_pnlMain_componentAdapter extends ComponentAdapter
{
    /**
     * adaptee
     */
    ICMDlgPaymentReleaseDisclaimer adaptee;

    /**
     * Constructor
     * @param adaptee
     */
    ICMDlgPaymentReleaseDisclaimer_pnlMain_componentAdapter(ICMDlgPaymentReleaseDisclaimer
        adaptee) {
        // The dialog is held by reference, so events reach whichever dialog instance created this
        // adapter.
        this.adaptee = adaptee;
    }

    /**
     * Forwarding component shown events to wrappers action-methods
     * @param e the event
     */
    public void componentShown(ComponentEvent e) {
        // Only componentShown is overridden; other component events fall through to the empty
        // ComponentAdapter defaults.
        adaptee.pnlMain_componentShown(e);
    }
}
