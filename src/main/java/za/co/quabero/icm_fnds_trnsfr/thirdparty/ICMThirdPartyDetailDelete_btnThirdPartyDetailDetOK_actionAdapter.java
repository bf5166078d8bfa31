package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Action Listener On The OK Button.
 */
class ICMThirdPartyDetailDelete_btnThirdPartyDetailDetOK_actionAdapter implements ActionListener {
    /**
     * The adaptee.
     */
    ICMThirdPartyDetailDelete adaptee;

    /**
     * Instantiates a new ICMThirdPartyDetailDelete_btnThirdPartyDetailDetOK_actionAdapter.
     *
     * @param adaptee The adaptee.
     */
    ICMThirdPartyDetailDelete_btnThirdPartyDetailDetOK_actionAdapter(ICMThirdPartyDetailDelete adaptee){
        this.adaptee = adaptee;
    }

    /**
     * Method To Invoke When ActionEvent Is Fired.
     *
     * @param e The ActionEvent.
     */
    public void actionPerformed(ActionEvent e){
        // Sends OK clicks to the delete panel, which runs the delete request and then navigates
        // back if it came from "Details".
        adaptee.btnThirdPartyDetailDetOK_actionPerformed(e);
    }
}
