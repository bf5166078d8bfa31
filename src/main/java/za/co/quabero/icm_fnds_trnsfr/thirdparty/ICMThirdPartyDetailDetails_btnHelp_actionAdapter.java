package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Action Listener On The Help Button.
 */
class ICMThirdPartyDetailDetails_btnHelp_actionAdapter implements ActionListener {
    /**
     * The adaptee.
     */
    ICMThirdPartyDetailDetails adaptee;

    /**
     * Instantiates a new ICMThirdPartyDetailDetails_btnHelp_actionAdapter.
     *
     * @param adaptee The adaptee.
     */
    ICMThirdPartyDetailDetails_btnHelp_actionAdapter(ICMThirdPartyDetailDetails adaptee){
        this.adaptee = adaptee;
    }

    /**
     * Method To Invoke When ActionEvent Is Fired.
     *
     * @param e The ActionEvent.
     */
    public void actionPerformed(ActionEvent e){
        // Sends Help clicks to the details panel, which opens the help page for the third party
        // details screen.
        adaptee.btnHelp_actionPerformed(e);
    }
}
