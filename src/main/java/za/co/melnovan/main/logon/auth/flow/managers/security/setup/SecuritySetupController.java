/*
 * Connects the security setup screen to its flow manager: it builds the view with itself as
 * handler and passes the view's OK click on to the owner's back().
 */
package za.co.melnovan.main.logon.auth.flow.managers.security.setup;

import java.awt.event.ActionEvent;

import za.co.quabero.screens.SBPanel;

public class SecuritySetupController {
    private SecuritySetupView view;
    private SecuritySetupFlowManager owner;

    public SecuritySetupController(SecuritySetupFlowManager owner) {
        this.owner = owner;
        this.view = new SecuritySetupView(this);
    }

    public void btnOK_actionPerformed(ActionEvent e) {
        owner.back();
    }

    public SBPanel getView() {
        return this.view;
    }


}
