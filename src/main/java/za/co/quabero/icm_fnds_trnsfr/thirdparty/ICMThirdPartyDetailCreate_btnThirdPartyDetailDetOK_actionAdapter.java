package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * <p>Title: ICMThirdPartyDetailCreate_btnThirdPartyDetailDetOK_actionAdapter.java </p>
 * <p>Description: Class For Action Listener On The OK Button On The Create Screen Of Third Party Detail</p>
 */

class ICMThirdPartyDetailCreate_btnThirdPartyDetailDetOK_actionAdapter implements ActionListener {
    /**
     * The adaptee.
     */
    ICMThirdPartyDetailCreate adaptee;

    /**
     * Instantiates a new ICMThirdPartyDetailCreate_btnThirdPartyDetailDetOK_actionAdapter.
     *
     * @param adaptee The adaptee.
     */
    ICMThirdPartyDetailCreate_btnThirdPartyDetailDetOK_actionAdapter(ICMThirdPartyDetailCreate adaptee){
        this.adaptee = adaptee;
    }

    /**
     * Method To Invoke When ActionEvent Is Fired.
     *
     * @param e The ActionEvent.
     */
    public void actionPerformed(ActionEvent e){
        // Passes the event straight to the create screen's OK handler, so all work for this button
        // lives in ICMThirdPartyDetailCreate and this adapter holds no state beyond the adaptee
        // reference.
        adaptee.btnThirdPartyDetailDetOK_actionPerformed(e);
    }
}
