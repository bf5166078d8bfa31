/*
 * Lets the user pick a pay-alert type from a four-entry combo box and type a destination, checking
 * that destination when OK is pressed. Changing the combo selection switches the text field
 * between read-only and editable and sets its length limits. processActionEvent handles the OK,
 * Cancel and Help commands. On OK it runs the checks for the selected index and calls the stored
 * listener only if they all pass. Callers preload values with setPayAlertType and setDescription,
 * register one listener, and read getPayAlertType and getDescription once that listener fires.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * Edits a pay-alert type and destination. Unlike the print dialog, it never disposes itself: the
 * single registered listener is told OK or Cancel and decides what to do.
 */
public class DlgPayAlerts extends JDialog implements KeyListener {

    /**
     * OK_COMMAND and CANCEL_COMMAND are the commands sent to the listener, while incoming commands
     * are matched against string literals, ignoring case.
     */
    static final String CANCEL_COMMAND = "Cancel";
    static final String OK_COMMAND = "OK";
    static final String HELP_COMMAND = "Help";
    /**
     * The order of this list matters. Indexes 0 to 3 are used by the switches below, and index 0
     * (a blank) means no alert.
     */
    static final String[] list = {" ", "SMS", "E-Mail", "Fax"};
    private JFrame ParentFrame;
    SBBevelPanel pnlMain = new SBBevelPanel();
    SBBevelPanel pnlHolder = new SBBevelPanel();
    SBBevelPanel pnlDialog = new SBBevelPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    SBXYLayout xYLayout1 = new SBXYLayout();
    SBXYLayout xYLayout2 = new SBXYLayout();
    SBGroupBox grbEnter = new SBGroupBox();
    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
    SBLabel lblPayAlertType = new SBLabel();
    SBLabel lblPayAlertDescription = new SBLabel();
    SBLabel lblBranchSelect = new SBLabel();
    /**
     * The selected index, not the text, picks the validation case, so the combo model must stay in
     * the order of list.
     */
    SBComboBox cboPayAlertType = new SBComboBox();
    /**
     * Starts with limits of 1 to 10 from jbInit, and keeps them until the first selection change
     * replaces them.
     */
    VerifyTextField txfPayAlertDescription = new VerifyTextField();

    public DlgPayAlerts(JFrame parentframe, String s, boolean modal) {
        super(parentframe, s, modal);
        ParentFrame = parentframe;
        try {
            jbInit();
            getContentPane().add(pnlMain, BorderLayout.CENTER);
            // Runs after jbInit has built the whole tree, so every nested panel and field gets the
            // key listener. No centring is done here, unlike the print-selection dialog.
            listenForKeys(this);
            pack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ParentFrame is left null when the parent is a Dialog.
     */
    public DlgPayAlerts(Dialog parentdialog, String s, boolean modal) {
        super(parentdialog, s, modal);
        try {
            jbInit();
            getContentPane().add(pnlMain, BorderLayout.CENTER);
            listenForKeys(this);
            pack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stays null until addActionListener is called, and every use below checks for null.
     */
    private ActionListener listener;

    /**
     * Only one listener is kept; a later call replaces the earlier one. With no listener, OK and
     * Cancel do nothing visible.
     */
    public void addActionListener(ActionListener actionlistener) {
        listener = actionlistener;
    }

    /**
     * Component initialization
     */
    private void jbInit() {
        setResizable(false);
        pnlMain.setSize(new Dimension(600, 400));
        dlgButtonBar.setLabels(new String[]{"OK", "Cancel", "Help"});
        grbEnter.setLayout(xYLayout2);
        grbEnter.setLabel("Enter");
        lblBranchSelect.setHorizontalAlignment(0);
        lblBranchSelect.setFont(new Font("Helvetica", 1, 14));
        lblBranchSelect.setText("Pay Alert Selection");
        cboPayAlertType.setFont(new Font("Helvetica", 0, 12));
        cboPayAlertType.setPreferredSize(new Dimension(100, 20));
        // The model is built straight from list, so index 0 is the blank entry and 3 is Fax.
        cboPayAlertType.setModel(new DefaultComboBoxModel<String>(list));
        // JComboBox fires item events when setSelectedItem changes the selection, so
        // setPayAlertType also updates editability and limits. Picking the already selected entry
        // fires nothing.
        cboPayAlertType.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                cboPayAlertType_itemStateChanged(e);
            }
        });
        // Stays read-only until a type other than the blank entry is picked.
        txfPayAlertDescription.setEditable(false);
        txfPayAlertDescription.setFont(new Font("Helvetica", 0, 12));
        txfPayAlertDescription.setMinLength(1);
        txfPayAlertDescription.setMaxLength(10);
        lblPayAlertDescription.setText("Pay Alert Destination");
        lblPayAlertType.setText("Pay Alert Type");
        // Button bar clicks go to this dialog through the adapter, which is how the OK, Cancel and
        // Help commands arrive.
        dlgButtonBar.addActionListener(new DlgPayAlerts_dlgButtonBar_actionAdapter(this));
        pnlHolder.setLayout(xYLayout1);
        pnlDialog.setLayout(borderLayout2);
        pnlMain.setLayout(borderLayout1);
        pnlMain.add(pnlDialog, BorderLayout.CENTER);
        pnlDialog.add(pnlHolder, BorderLayout.CENTER);
        pnlHolder.add(grbEnter, new SBXYConstraints(15, 75, 375, 135));
        grbEnter.add(cboPayAlertType, new SBXYConstraints(180, 20, 150, -1));
        grbEnter.add(txfPayAlertDescription, new SBXYConstraints(180, 75, 150, -1));
        grbEnter.add(lblPayAlertType, new SBXYConstraints(25, 20, 120, -1));
        grbEnter.add(lblPayAlertDescription, new SBXYConstraints(25, 75, 130, -1));
        pnlHolder.add(lblBranchSelect, new SBXYConstraints(80, 28, 160, -1));
        pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
        pnlHolder.setBackground(Color.white);
        grbEnter.setBackground(Color.white);
        pnlDialog.setBackground(Color.white);
        pnlMain.setBackground(Color.white);
        dlgButtonBar.setBackground(Color.white);
    }

    /**
     * Runs for both the deselect and the select event, so the same limits are applied twice. The
     * field is made editable first, then only the blank type turns that off again.
     */
    private void cboPayAlertType_itemStateChanged(ItemEvent e) {
        // Prints to standard output on each item event, so one change prints twice, and the blank
        // entry shows as "[ ]".
        System.out.println("Selected Item is [" + cboPayAlertType.getSelectedItem().toString() + "]");
        // Editable is set before the switch, so any type from 1 to 3 leaves the field writable,
        // and only case 0 reverses it.
        txfPayAlertDescription.setEditable(true);
        // These limits match the checks in processActionEvent: SMS 10 to 13, E-Mail 10 to 64, Fax
        // 10 to 13.
        switch (cboPayAlertType.getSelectedIndex()) {
            // The blank type changes only editability, so the limits of the previously chosen type
            // stay in place.
            case 0:
                txfPayAlertDescription.setEditable(false);
                break;
            case 1:
                txfPayAlertDescription.setMinLength(10);
                txfPayAlertDescription.setMaxLength(13);
                break;
            case 2:
                txfPayAlertDescription.setMinLength(10);
                txfPayAlertDescription.setMaxLength(64);
                break;
            case 3:
                txfPayAlertDescription.setMinLength(10);
                txfPayAlertDescription.setMaxLength(13);
                break;
        }

    }

    /**
     * Removing before adding means a second call over the same tree does not register this
     * listener twice. The recursion reaches children inside the group box and the nested panels.
     */
    protected void listenForKeys(Component component) {
        component.removeKeyListener(this);
        component.addKeyListener(this);
        if (component instanceof Container) {
            Container container = (Container) component;
            int i = container.getComponentCount();
            for (int j = 0; j < i; j++) {
                listenForKeys(container.getComponent(j));
            }
        }
    }

    /**
     * The three key methods have empty bodies, so Enter, Escape and F1 have no effect here, unlike
     * in the print-selection dialog.
     */
    @Override
    public void keyTyped(KeyEvent keyevent) {
    }

    @Override
    public void keyPressed(KeyEvent keyevent) {
    }

    @Override
    public void keyReleased(KeyEvent keyevent) {
    }

    /**
     * Returns the list text, such as "SMS", not its index. The blank entry gives " ".
     */
    public String getPayAlertType() {
        // Reads the combo, not a stored field, so it reflects whatever the user last selected,
        // even after Cancel.
        return cboPayAlertType.getSelectedItem().toString();
    }

    /**
     * Only a value that equals an entry in list selects anything.
     */
    public void setPayAlertType(String PAType) {
        cboPayAlertType.setSelectedItem(PAType);
    }

    public void setDescription(String s) {
        // Sets text even while the field is read-only. If the type is blank when OK is pressed,
        // this text is cleared.
        txfPayAlertDescription.setText(s);
    }

    public String getDescription() {
        // Returns the raw text with no trimming. After OK with the blank type, this is "".
        return txfPayAlertDescription.getText();
    }

    /**
     * A failed check shows an error and returns, which leaves the dialog open with the text
     * unchanged for the user to correct. Help only opens a page and never calls the listener.
     */
    protected void processActionEvent(ActionEvent actionevent) {
        if (actionevent.getActionCommand().equalsIgnoreCase("OK")) {
            // tempfield is checked without trimming apart from the empty test. A padded number
            // fails the digit check, because a space is not a digit.
            String tempfield = txfPayAlertDescription.getText();
            switch (cboPayAlertType.getSelectedIndex()) {
                case 0:
                    // With no alert type, any destination is cleared before the listener is
                    // notified.
                    txfPayAlertDescription.setText("");
                    break;
                case 1:
                    // A field of only spaces counts as missing, so "   " gives the "required"
                    // message rather than a length message.
                    if (tempfield.trim().length() == 0) {
                        JOptionPane.showMessageDialog(this, "Pay Alert Destination required", "Error",
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Lengths count the untrimmed text. For example, "0821234567" has 10
                    // characters and passes, while "082123456" has 9 and is rejected.
                    if (tempfield.length() < 10) {
                        JOptionPane.showMessageDialog(this, "Contact Number must be 10 to 13 characters long", "Error",
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    if (tempfield.length() > 13) {
                        JOptionPane.showMessageDialog(this, "Contact Number must be 10 to 13 characters long", "Error",
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // Accepts Unicode digits, not only 0 to 9. A leading "+" is rejected.
                    for (int i = 0; i < tempfield.length(); i++) {
                        if (!Character.isDigit(tempfield.charAt(i))) {
                            JOptionPane.showMessageDialog(this, "Contact Number must be numeric", "Error",
                                    JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    break;
                case 2:
                    // E-Mail checks run in order: presence, "@" and ".", total length, the part
                    // before the first "@", and then the part after it.
                    if (tempfield.trim().length() == 0) {
                        JOptionPane.showMessageDialog(this, "Pay Alert Destination required", "Error",
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    // The length < 1 test can never pass here, because an empty field already
                    // returned. In effect, this reports a missing "@" before a missing ".".
                    if (tempfield.length() < 1 || tempfield.indexOf('@') == -1 || tempfield.indexOf('.') == -1) {
                        if (tempfield.indexOf('@') == -1) {
                            JOptionPane.showMessageDialog(this, "E-mail Address must have one @ sign.", "Error",
                                    JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                        if (tempfield.indexOf('.') == -1) {
                            JOptionPane
                                    .showMessageDialog(this, "E-mail Address must have at least one dot (“.”).",
                                            "Error", JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    // Measured on the full address. A 65-character address that has both "@" and
                    // "." stops here.
                    if (tempfield.length() > 64) {
                        JOptionPane.showMessageDialog(this, "E-mail Address must be up to 64 characters long", "Error",
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    String temp1 = tempfield.substring(0, tempfield.indexOf('@'));
                    for (int i = 0; i < temp1.length(); i++) {
                        char c = temp1.charAt(i);
                        if (!(Character.isLetterOrDigit(c) || c == '_' || c == '.' || c == '-')) {
                            JOptionPane.showMessageDialog(this, "E-mail address contains invalid characters.", "Error",
                                    JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    // Everything after the first "@" is checked next, using the same set of
                    // allowed characters.
                    String temp2 = tempfield.substring(tempfield.indexOf('@') + 1);
                    // A second "@" anywhere after the first one is rejected here.
                    if (temp2.indexOf("@") > -1) {
                        JOptionPane.showMessageDialog(this, "E-mail address must have one @ sign.", "Error",
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    for (int i = 0; i < temp2.length(); i++) {
                        char c = temp2.charAt(i);
                        if (!(Character.isLetterOrDigit(c) || c == '_' || c == '.' || c == '-')) {
                            JOptionPane.showMessageDialog(this, "E-mail address contains invalid characters.", "Error",
                                    JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    break;
                case 3:
                    // Fax follows the same rules as SMS: not blank, 10 to 13 characters, and every
                    // character a digit.
                    if (tempfield.trim().length() == 0) {
                        JOptionPane.showMessageDialog(this, "Pay Alert Destination required", "Error",
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    if (tempfield.length() < 10) {
                        JOptionPane.showMessageDialog(this, "Contact Number must be 10 to 13 characters long", "Error",
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    if (tempfield.length() > 13) {
                        JOptionPane.showMessageDialog(this, "Contact Number must be 10 to 13 characters long", "Error",
                                JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                    for (int i = 0; i < tempfield.length(); i++) {
                        if (!Character.isDigit(tempfield.charAt(i))) {
                            JOptionPane.showMessageDialog(this, "Contact Number must be numeric", "Error",
                                    JOptionPane.ERROR_MESSAGE);
                            return;
                        }
                    }
                    break;
            }
            // Only reached when every check for the selected type has passed. Any failure shows a
            // message and returns without notifying the listener.
            if (listener != null) {
                // The event source is this dialog, so the listener can cast it and call
                // getPayAlertType and getDescription. The event id is 0 for OK and 1 for Cancel.
                listener.actionPerformed(new ActionEvent(this, 0, OK_COMMAND));
            }
        } else if (actionevent.getActionCommand().equalsIgnoreCase("Cancel")) {
            // Cancel runs no checks and leaves the field text as it is, so the caller decides
            // whether to discard it.
            if (listener != null) {
                listener.actionPerformed(new ActionEvent(this, 1, CANCEL_COMMAND));
            }
        } else if (actionevent.getActionCommand().equalsIgnoreCase("Help")) {
            // The path is built with the session's host file separator. No result code is
            // recorded, unlike the print-selection dialog.
            SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_cred_details_payalert.html");
        }
    }

}
