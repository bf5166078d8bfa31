/*
 * Links the sign-in waiting view to its flow manager. It creates the view, turns a Cancel click
 * into the owner's back(), and supplies the trimmed operator ID, which must not be null.
 */
package za.co.melnovan.main.logon.auth.flow.managers.security.timer;

import java.awt.event.ActionEvent;

import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;

public class TimerController {
    private TimerView view;
    private TimerFlowManager owner;

    public TimerController(TimerFlowManager owner) {
        this.owner = owner;
        view = new TimerView(this);
    }

    public void btnCancel_actionPerformed(ActionEvent e) {
        owner.back();
    }

    public String getOperatorId() {
        return LogonFlowContainer.getInstance().getContext().getOperId().trim();
    }

    public TimerView getView() {
        return view;
    }
}
