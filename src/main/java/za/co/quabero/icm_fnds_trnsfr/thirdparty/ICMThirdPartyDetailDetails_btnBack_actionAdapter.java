package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Action Listener On The Back Button.
 */
class ICMThirdPartyDetailDetails_btnBack_actionAdapter implements ActionListener {
    /**
     * The adaptee.
     */
    ICMThirdPartyDetailDetails adaptee;

    /**
     * Instantiates a new ICMThirdPartyDetailDetails_btnBack_actionAdapter.
     *
     * @param adaptee The adaptee.
     */
    ICMThirdPartyDetailDetails_btnBack_actionAdapter(ICMThirdPartyDetailDetails adaptee){
        this.adaptee = adaptee;
    }

    /**
     * Method To Invoke When ActionEvent Is Fired.
     *
     * @param e The ActionEvent.
     */
    public void actionPerformed(ActionEvent e){
        // Sends Back clicks to the details panel, which clears the selection grid and returns to
        // the selection screen.
        adaptee.btnBack_actionPerformed(e);
    }
}
