package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Action Listener On The Delete Button.
 */
class ICMThirdPartyDetailDetails_btnDelete_actionAdapter implements ActionListener {
    /**
     * The adaptee.
     */
    ICMThirdPartyDetailDetails adaptee;

    /**
     * Instantiates a new ICMThirdPartyDetailDetails_btnDelete_actionAdapter.
     *
     * @param adaptee The adaptee.
     */
    ICMThirdPartyDetailDetails_btnDelete_actionAdapter(ICMThirdPartyDetailDetails adaptee){
        this.adaptee = adaptee;
    }

    /**
     * Method To Invoke When ActionEvent Is Fired.
     *
     * @param e The ActionEvent.
     */
    public void actionPerformed(ActionEvent e){
        // Sends Delete clicks to the details panel, which needs a selected grid row to build the
        // delete screen's data.
        adaptee.btnDelete_actionPerformed(e);
    }
}
