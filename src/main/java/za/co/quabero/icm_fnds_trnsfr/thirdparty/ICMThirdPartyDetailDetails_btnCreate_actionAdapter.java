package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Action Listener On The Create Button.
 */
class ICMThirdPartyDetailDetails_btnCreate_actionAdapter implements ActionListener {
    /**
     * The adaptee.
     */
    ICMThirdPartyDetailDetails adaptee;

    /**
     * Instantiates a new ICMThirdPartyDetailDetails_btnCreate_actionAdapter.
     *
     * @param adaptee The adaptee.
     */
    ICMThirdPartyDetailDetails_btnCreate_actionAdapter(ICMThirdPartyDetailDetails adaptee){
        this.adaptee = adaptee;
    }

    /**
     * Method To Invoke When ActionEvent Is Fired.
     *
     * @param e The ActionEvent.
     */
    public void actionPerformed(ActionEvent e){
        // Sends Create clicks to the details panel, which opens the create screen with "Details"
        // as the screen to return to.
        adaptee.btnCreate_actionPerformed(e);
    }
}
