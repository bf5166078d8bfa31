/*
 * Shows a read-only account field and a Select button, and fills a UserAccountsList by passing the
 * field indicator to MsgBatch.getFloatDepositAccountDetails. While the constructor runs, an empty
 * list disables Select, and a single account on a "D" panel is filled in at once. Select opens a
 * modal dialog holding an AccountSelectionView over the same list, then copies back its choice
 * unless it was cancelled. Each change tells the listener with an ActionEvent whose source is the
 * field text and whose command is "AccountSelection".
 */
package za.co.quabero.fnds_trnsfr.cupl.common;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.UserAccountModel;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.UserAccountsList;
import za.co.quabero.fnds_trnsfr.cupl.utils.MsgBatch;

public class AccountSelectionPanel extends JPanel implements ActionListener {

    SBLabel lblAccount = new SBLabel("To Account");
    SBTextField txfAccount = new SBTextField();
    SBButton btnSelect = new SBButton("Select");
    /**
     * Indicator passed to the constructor and sent as INPUT-IND; "F" (any case) marks a float
     * panel.
     */
    String field;
    private UserAccountModel selectedModel;
    private ActionListener listener;
    UserAccountsList list = new UserAccountsList();
    /**
     * Passed to each AccountSelectionView that Select opens; on a float panel it makes the view
     * offer a blank first row, and a change only affects dialogs opened later.
     */
    private boolean cancelAction = true;

    public AccountSelectionPanel(String field, ActionListener listener) {
        try {
            this.listener = listener;
            this.field = field;
            if (field.equalsIgnoreCase("F"))
                lblAccount.setText("To Float");
            this.field = field;
            // Layout is done before the lookup, so an early return or a caught exception still
            // leaves the field and button on the panel.
            jbInit();

            //Get To Account details to check if there are two accounts for the selected account type
            list.setField("INPUT-IND", this.field);
            // A failed lookup returns here with the field blank and Select still enabled.
            if (!MsgBatch.getFloatDepositAccountDetails(list))
                return;

            //None found User cannot select from a dropdown list
            if (list.getModelCount() == 0)
                btnSelect.setEnabled(false);
                //One account selected then disable dropdown but only for deposit accounts
                //Floats can have any account selected
            else if (list.getModelCount() == 1 && (field.equalsIgnoreCase("D"))) {
                System.out.println("One account selected");
                // Model column 0 is shown in the field, and the listener is told while the panel
                // is still being built.
                selectedModel = (UserAccountModel) list.getModel(0);
                System.out.println("Selected model [" + selectedModel + "]");
                txfAccount.setText((String) selectedModel.getData(0));
                btnSelect.setEnabled(false);
                if (this.listener != null)
                    this.listener.actionPerformed(new ActionEvent(txfAccount.getText(), 0,
                            "AccountSelection"));
            }

        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a panel is returned even when the lookup
            // throws.
            e.printStackTrace();
        }
    }

    public void setCancelAction(boolean cancelAction) {
        this.cancelAction = cancelAction;
    }

    /**
     * Trimmed, so an unset field or the view's blank row both give an empty string.
     */
    public String getValue() {
        return txfAccount.getText().trim();
    }

    private void jbInit() throws Exception {

        this.setLayout(new GridBagLayout());
        // Disabled so the text only changes through the dialog, the single-account path or
        // setSelectedMode; weightx 1.0 and ipadx 150 widen the field beside the button.
        txfAccount.setEnabled(false);
        this.add(txfAccount, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
                150,3));
        this.add(btnSelect, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0),
                34,0));
        btnSelect.addActionListener(this);
    }

    public void actionPerformed(ActionEvent e) {
        // Only handles the "Select" command, matching the button label, compared ignoring case.
        if (e.getActionCommand().compareToIgnoreCase("Select") == 0) {
            Container c = getParent();
            // The panel must sit inside a JFrame, because this climbs parents until it reaches
            // one.
            while (!(c instanceof JFrame))
                c = c.getParent();
            JFrame jp = (JFrame) c;
            // Modal, so show() below blocks until OK or Cancel hides the dialog, and only then is
            // the result read.
            JDialog jd = new JDialog(jp, "Account Selection", true);
            AccountSelectionView asv = new AccountSelectionView(jd, list, cancelAction, field.equalsIgnoreCase("F"));
            jd.getContentPane().add(asv);
            jd.setSize(600, 400);

            //Centre dialog on screen
            Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension frameSize = jd.getSize();
            // Centres the dialog; on a 1920x1080 screen the 600x400 dialog lands at (660, 340).
            jd.setLocation((d.width - frameSize.width) / 2, (d.height - frameSize.height) / 2);
            jd.show();
            if (!asv.isCancelAction() && asv.getSelectedAccount() != null) {
                txfAccount.setText(asv.getSelectedAccount());
                selectedModel = asv.getSelectedAccoutModel();
            }
            // The listener is told even after a cancel, and then gets the text that was already
            // there.
            if (listener != null)
                listener.actionPerformed(new ActionEvent(txfAccount.getText(), 0,
                        "AccountSelection"));
        }
    }

    /**
     * The int field parameter hides the String field, hence this.field; if no model matches, the
     * text stays as it was, but the listener is still told.
     */
    public void setSelectedMode(int field, Object value, boolean floatLine) {
        UserAccountModel selectedModel = list.getSelectedModel(field, value);
        if (selectedModel != null) {
            this.selectedModel = selectedModel;
            txfAccount.setText((String) this.selectedModel.getData(0));
        }
        if (!this.field.equalsIgnoreCase("F"))
            btnSelect.setEnabled(floatLine && list.getModelCount() > 1);
        if (listener != null)
            listener.actionPerformed(new ActionEvent(txfAccount.getText(), 0, "AccountSelection"));
    }

    public UserAccountModel getSelectedAccountModel() {
        return selectedModel;
    }
    public static void main(String[] args) {

        // Demo that runs the real lookup for a float panel with no listener, in a 220x50 frame.
        AccountSelectionPanel jp = new AccountSelectionPanel("F", null);
        JFrame jf = new JFrame();
        jf.setContentPane(jp);
        jf.setSize(220, 50);
        jf.setVisible(true);
        jf.repaint();
        System.out.println("End of program -------");

    }
}
