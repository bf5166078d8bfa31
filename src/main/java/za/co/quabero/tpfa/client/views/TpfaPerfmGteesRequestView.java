/*
 * Read-only screen for a performance guarantee. Its single button is labelled with the screen
 * title and sends one status change. initialise loads the guarantee with its dynamic details and
 * disables every field. submit takes the action from getStatusAction, which reads the title and
 * the status on screen, and sends it to updateGteeStatus. On success the screen returns to the
 * calling screen for this guarantee's type.
 */
package za.co.quabero.tpfa.client.views;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.HashMap;

import javax.swing.AbstractButton;

import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.tpfa.client.common.ListView;
import za.co.quabero.tpfa.client.common.TpfaButtonLayoutPanel;
import za.co.quabero.tpfa.client.common.TpfaConstants;
import za.co.quabero.tpfa.client.models.TpfaGteesModel;
import za.co.quabero.tpfa.client.util.TpfaUtils;

/**
 * Shows a performance (non-property) guarantee read-only and moves it one step on, as
 * TpfaGteesRequestView does for property guarantees.
 */
public class TpfaPerfmGteesRequestView extends TpfaPerfmGteeView implements ListView {
    /**
     * Made in setupLeftButtons, which runs from the super constructor, so it has no initialiser.
     */
    private SBAccessButton btnSubmit;

    public TpfaPerfmGteesRequestView(Object model, String gteeId, String requestType, String callingScreen, String userId, String gteeType) {
        super(requestType, STATUS_CHANGE, gteeId, callingScreen, userId, gteeType);
        // The model is assigned only after the parent constructor returns, so nothing run during
        // that construction sees this model.
        this.model = (TpfaGteesModel) model;
        this.model.registerView(this);
    }

    protected void setupLeftButtons() {
        // The button shows title, the same value getStatusAction compares against the request
        // constants.
        btnSubmit = new SBAccessButton(title);
        pnlButtonsLeft = new TpfaButtonLayoutPanel(new AbstractButton[] { btnSubmit });
        pnlButtonsLeft.setAlignment(FlowLayout.LEFT);
        pnlButtonsLeft.setPreferredSize(new Dimension(480, 20));
        btnSubmit.addActionListener(this);
    }

    protected void setupAccessPaths() {
        btnSubmit.setAccessToken(new AccessToken("TPFAGTEELISTREQ"));
    }

    protected HashMap getClauses() {
        // This screen supplies no clause list; it returns null, not an empty map.
        return null;
    }

    /**
     * Loads the accounts and the guarantee with its dynamic details, shown read-only.
     */
    public void initialise() {
        super.initialise();
        Object result[] = controller.getGuaranteeDynamic(gteeId, userId);
        if (result[0].equals("Error")) {
            TpfaUtils.showMessageDialog(result[1].toString(), "Error");
        } else if (result[0].equals("No Data")) {
            TpfaUtils.showMessageDialog(result[1].toString(), "Information");
        } else {
            setFields((HashMap) result[1]);
        }
        // Fields stay read-only whatever the status, and the submit button is the only action.
        enableScreen(false);
    }

    /**
     * The first step of a request approves it, the second releases it.
     */
    protected String getStatusAction() {
        // The status on screen decides the step. With title REQUEST_PAYMENT, status
        // PAYMENT_REQUEST_APPROVED gives PAY_RELEASE and ISSUED gives PAY_APPROVE. Any title other
        // than payment or cancel is handled as a guarantee request.
        String status = txtStatus.getText();
        if (title.equals(TpfaConstants.REQUEST_PAYMENT)) {
            return TpfaConstants.PAYMENT_REQUEST_APPROVED.equals(status) ? PAY_RELEASE : PAY_APPROVE;
        }
        if (title.equals(TpfaConstants.REQUEST_CANCEL)) {
            return TpfaConstants.CANCELLATION_REQUEST_APPROVED.equals(status) ? CANCEL_RELEASE : CANCEL_APPROVE;
        }
        return TpfaConstants.GTEE_REQUEST_APPROVED.equals(status) ? RELEASE : APPROVE;
    }

    private void submit() {
        // Only the guarantee id and the chosen action are sent; the fields are not.
        Object result[] = controller.updateGteeStatus(gteeId, getStatusAction());
        if (result[0].equals("Error")) {
            TpfaUtils.showMessageDialog(result[1].toString(), "Error");
        } else {
            // An empty reply is replaced by a standard success text, and any other reply text is
            // shown as it is. The screen then closes back to callingScreen for this guarantee's
            // type.
            TpfaUtils.showMessageDialog(result[1].toString().equals("") ? "Guarantee successfully updated." : result[1].toString(), "Information");
            controller.cancel(callingScreen, gteeType);
        }
    }

    /**
     * Model updates are ignored.
     */
    public void update(Object args[]) {
    }

    public void actionPerformed(ActionEvent event) {
        // The parent handles its own buttons first, and the submit button is checked afterwards.
        super.actionPerformed(event);
        if (event.getSource() == btnSubmit) {
            submit();
        }
    }
}
