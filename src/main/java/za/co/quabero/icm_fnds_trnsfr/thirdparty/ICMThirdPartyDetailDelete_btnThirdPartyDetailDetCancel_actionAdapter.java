package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Action Listener On The Cancel Button.
 */
class ICMThirdPartyDetailDelete_btnThirdPartyDetailDetCancel_actionAdapter implements ActionListener {
    /**
     * The adaptee.
     */
    ICMThirdPartyDetailDelete adaptee;

    /**
     * Instantiates a new ICMThirdPartyDetailDelete_btnThirdPartyDetailDetCancel_actionAdapter.
     *
     * @param adaptee The adaptee.
     */
    ICMThirdPartyDetailDelete_btnThirdPartyDetailDetCancel_actionAdapter(ICMThirdPartyDetailDelete adaptee){
        this.adaptee = adaptee;
    }

    /**
     * Method To Invoke When ActionEvent Is Fired.
     *
     * @param e The ActionEvent.
     */
    public void actionPerformed(ActionEvent e){
        // Sends Cancel clicks to the delete panel, which only navigates back when the previous
        // screen was "Details".
        adaptee.btnThirdPartyDetailDetCancel_actionPerformed(e);
    }
}
