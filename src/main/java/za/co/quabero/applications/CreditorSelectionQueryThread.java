/*
 * Runs a creditor list query for payments off the calling thread and hands the response back to
 * the owning DlgCreditorSelection. The caller supplies a selection choice and a creditor range;
 * run builds one request, sends it, and either passes the data to the dialog or shows the error
 * and closes the dialog.
 */
package za.co.quabero.applications;

import com.borland.dx.dataset.DataSetException;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

class CreditorSelectionQueryThread extends Thread {
    
    private DlgCreditorSelection owner = null;
    private int     choice = 0;
    private String  rangeFrom;
    private String  rangeTo;
    
    CreditorSelectionQueryThread(
            DlgCreditorSelection owner, 
            int choice,
            String rangeFrom,
            String rangeTo) {
        
        this.owner      = owner;
        
        this.choice     = choice;
        this.rangeFrom  = rangeFrom;
        this.rangeTo    = rangeTo;
    }

    public void run() {
      
        // choice 0 maps to type 1, choice 1 to type 2, and any other value to type 3.
        String choiceString = "1";
        
        if (choice == 0) {
            choiceString = "1";
        }
        else if (choice == 1) {
            choiceString = "2";
        }
        else {
            choiceString = "3";
        }

        SBParams set = new SBParams();

        try {

            set.setMessageId("N CREDITOR/CDI LIST FOR PAYMENTS");
            
            set.addParam("USER-C",SBUtils.formatString(SBUser.getUser(), 0, 5));
            set.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(), 0, 5));
            set.addParam("OPER-TYPE",SBUtils.formatString(SBUser.getOperatorType(), 0, 1));
            set.addParam("VERIFY-USER",SBUtils.formatString("N", 0, 1));
            // The remaining request fields are fixed: status REL, no user verification, count
            // 000000, EOF N and a blank last creditor.
            set.addParam("STATUS",SBUtils.formatString("REL",0,3));
            set.addParam("TYPE",SBUtils.formatString(choiceString,0,1));
            // Range bounds are sent at width 16 each.
            set.addParam("FROM-CRED",SBUtils.formatString(rangeFrom,0,16));
            set.addParam("TO-CRED",SBUtils.formatString(rangeTo,0,16));
            set.addParam("NUMBER",SBUtils.formatString("000000",1,6));
            set.addParam("EOF",SBUtils.formatString("N",0,1));
            set.addParam("LAST-CRED",SBUtils.formatString(" ", 0,16));
            
            // get data from session
            SBData data = BebSession.getSBOrbClient(set).getData(set);

            // ---Error handling---
            if (!data.hasError()) {
                // return response data to the dialog
                try {
                    // On success the dialog receives the whole response; if loading it into the
                    // dataset fails, the error is shown and the dialog closed.
                    owner.setSBData(data,true);
                }
                catch(DataSetException e) {
                    SBException.showError(e);
                    owner.dispose();
                }
            }
            else {
                // An error response is shown and the dialog closed, so no partial list is loaded.
                SBException.showError(data.getError());
                    owner.dispose();
            }
                
        }
        finally {
            
        }
    }

}
