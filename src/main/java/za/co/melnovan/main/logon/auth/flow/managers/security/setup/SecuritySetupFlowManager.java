/*
 * Shows the security setup screen over the whole 800 by 600 area and returns to the main panel
 * when the screen is left. The controller, and with it the view, is built once in the constructor
 * and reused on every execute.
 */
package za.co.melnovan.main.logon.auth.flow.managers.security.setup;

import com.borland.jbcl.layout.XYConstraints;

import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.logon.auth.flow.LogonFlowManager;

public class SecuritySetupFlowManager extends LogonFlowManager {

    private static final XYConstraints CONSTRAINTS = new XYConstraints(0, 0, 800, 600);
    private SecuritySetupController controller;

    public SecuritySetupFlowManager(LogonCallBack cBack) {
        super(cBack);
        this.controller = new SecuritySetupController(this);
    }


    @Override
    public void execute(int step) {
        super.execute(step);
        callBack.getView().updateUiForSecurity(controller.getView(), CONSTRAINTS);
    }

    @Override
    public void back() {
        callBack.resetPnlMain();

    }

}
