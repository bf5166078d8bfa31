package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Action Listener On The Display Button.
 */
class ICMThirdPartyDetailDetails_btnDisplay_actionAdapter implements ActionListener {
    /**
     * The adaptee.
     */
    ICMThirdPartyDetailDetails adaptee;

    /**
     * Instantiates a new ICMThirdPartyDetailDetails_btnDisplay_actionAdapter.
     *
     * @param adaptee The adaptee.
     */
    ICMThirdPartyDetailDetails_btnDisplay_actionAdapter(ICMThirdPartyDetailDetails adaptee){
        this.adaptee = adaptee;
    }

    /**
     * Method To Invoke When ActionEvent Is Fired.
     *
     * @param e The ActionEvent.
     */
    public void actionPerformed(ActionEvent e){
        // Sends Display clicks to the details panel, which reads the selected grid row and opens
        // it read-only.
        adaptee.btnDisplay_actionPerformed(e);
    }
}
