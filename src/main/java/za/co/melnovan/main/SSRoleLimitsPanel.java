/*
 * Shows and edits a role's payment limits: a read-only user general daily limit, plus a role daily
 * limit and an effective date for each of two sub-systems, SSVS and own-account transfers. The
 * constructor builds the widgets through jbinit and addComponentsToThis, then may load values
 * through populateScreen. populateScreen sends a retrieve request over the shared static orbClient
 * and reads the reply's fields in a fixed order. amendAction unlocks fields through enableFields,
 * and saveAction checks and sends only the sections left enabled. Each send writes the returned
 * change number and status back to the parent, so the next request reuses them.
 */
package za.co.melnovan.main;

import com.borland.dx.dataset.DataSetException;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Locale;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.text.MaskFormatter;

import za.co.melnovan.main.selfserv.acctlim.LimitSelectionDialog;
import za.co.melnovan.main.selfserv.acctlim.component.AmountField;
import za.co.melnovan.main.selfserv.acctlim.data.LimitType;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBFormattedTextField;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * The RoleMaintenance callbacks (refresh, amend, save, cancel, audit) are the panel's entry
 * points. Each "Specific Day Limit" button has its own listener, so the panel's own
 * actionPerformed does nothing.
 */
public class SSRoleLimitsPanel
        extends SBPanel
        implements RoleMaintenance, ActionListener {

    private static final long serialVersionUID = -1666880263820619246L;

    /**
     * Amount fields hold display text in the formatter pattern, e.g. "1,500.00". saveAction and
     * the send methods parse that text back, so it must stay in that form.
     */
    private AmountField txfGeneralDailyLimit;
    private AmountField txfSSVSGeneralDailyLimit;
    private AmountField txOwnTransfersGeneralDailyLimit;
    /**
     * Date fields take eight digits through a mask. They are created in the constructor, before
     * jbinit, because jbinit sets their fonts.
     */
    private JFormattedTextField txfOwnTransfersEffectiveDate;
    private JFormattedTextField txfSSVSEffectiveDate;
    private SBButton btnSSVSSpecificDayLimit = new SBButton("Specific Day Limit");
    private SBButton btnOwnTransfersSpecificDayLimit = new SBButton("Specific Day Limit");
    private SBLabel lblGeneralDailyLimit = new SBLabel("User General Daily Limit:");
    private SBLabel lblRoleGeneralDailyLimit = new SBLabel("Role General Daily Limit");
    private SBLabel lblRoleGeneralDailyLimit2 = new SBLabel("Role General Daily Limit");
    private SBLabel lblEffectiveDate = new SBLabel("Effective Date");
    private SBLabel lblEffectiveDate2 = new SBLabel("Effective Date");
    /**
     * Static, so every instance of this panel shares one client. It is created when the class
     * loads, so getProfileConnection replaces it only if it is ever null.
     */
    private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");
    /**
     * Display format with grouping, two to three decimals and default-locale symbols, e.g.
     * 1234567.5 becomes "1,234,567.50". saveAction parses field text back with this same object.
     */
    DecimalFormat formatter = new DecimalFormat("#,###,###,###,##0.00#");
    private SSUserRoleMaintenancePanel parent;
    private static String tabName = "Limits";
    private String sRoleId;
    private String sChangeNr;
    private String sMode;
    /**
     * The status code is read by enableFields, where a leading "D" locks every field. Both send
     * methods overwrite it from the server reply.
     */
    private String sStatusCode = " ";
    private String sStatus = " ";
    /**
     * Sub-system general limits from the last retrieve, used by saveAction as upper bounds. While
     * empty they cannot be parsed, so a save that needs one fails with the "could not be
     * validated" error.
     */
    private String ssvsSubLimit = "";
    private String ownSubLimit = "";

    /**
     * Copies the parent's status and change number; the changeNr argument is overwritten at once
     * by the parent's value. Values load only when the mode equals the literal shown. A load
     * failure is printed and swallowed, so the panel still opens with empty fields.
     */
    public SSRoleLimitsPanel(SSUserRoleMaintenancePanel roleMaintenanceModel, String roleId, String changeNr, String mode)
            throws MainframeConnectionException, DataSetException, InstantiationException {
        this.parent = roleMaintenanceModel;
        this.sRoleId = roleId;
        this.sChangeNr = changeNr;
        this.sMode = mode;
        this.sStatusCode = this.parent.getStatusCode();
        this.sStatus = this.parent.getStatus();
        this.sChangeNr = this.parent.getChangeNr();

        try {
            // One mask instance of eight digit positions is passed to both date fields.
            MaskFormatter mFormatter = new MaskFormatter("########");

            this.txfOwnTransfersEffectiveDate = new SBFormattedTextField(mFormatter);
            this.txfSSVSEffectiveDate = new SBFormattedTextField(mFormatter);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        jbinit();
        if (this.sMode.equals("'I")) {
            try {
                populateScreen();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Set after any load, so the user general limit can never be typed into on this panel.
        this.txfGeneralDailyLimit.setEditable(false);
        super.repaint();
    }

    /**
     * Reads the role ID and change number from the parent on each call, so a refresh uses values
     * changed by an earlier save. The reply is read by position: user limit, then a tag that, if
     * it equals "SSVS", is followed by sub-system limit, role limit and date; then a tag that, if
     * it equals "OWN", is followed by the same three.
     */
    private void populateScreen() {
        this.sRoleId = this.parent.getRoleId();
        this.sChangeNr = this.parent.getChangeNr();
        SBParams params = new SBParams();

        params.setMessageId("N SELF ROLE RETRIEVE LIMITS LINKED");
        params.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("REQ-NR", SBUtils.formatString(this.sChangeNr, 0, 11));
        params.addParam("ROLE-ID", SBUtils.formatString(this.sRoleId, 1, 8));
        params.addParam("EOF", SBUtils.formatString("N", 0, 1));
        params.addParam("RESTART", SBUtils.formatString(" ", 0, 20));

        // Makes sure a client exists before the request.
        getProfileConnection("SIGNONP");
        SBData data = orbClient.getData(params);
        // After showing a server error, returns and leaves the fields as they were. Callers such
        // as refreshAction carry on normally.
        if (data.hasError()) {
            SBException.showError(data.getError());
            return;
        }
        Enumeration response = data.elements();

        // Empty text becomes four spaces in insertDecimalPoint. Double.parseDouble then throws
        // NumberFormatException, which leaves this method. Example: "1234567" becomes "1234.67",
        // then 1234.67, then "1,234.67".
        double userGenLmt = Double.parseDouble(insertDecimalPoint(((String) response.nextElement()).trim()));
        String userGenLimit = this.formatter.format(userGenLmt);
        this.txfGeneralDailyLimit.setText(userGenLimit);

        // The tag check ignores case. If the tag is not SSVS, the SSVS values are not read, and
        // the next element is taken as the OWN tag.
        if (((String) response.nextElement()).trim().equalsIgnoreCase("SSVS")) {
            this.ssvsSubLimit = ((String) response.nextElement()).trim();
            String ssvsLimitRet = insertDecimalPoint(((String) response.nextElement()).trim());
            String ssvsLimitDate = ((String) response.nextElement()).trim();
            // insertDecimalPoint runs a second time here. Its first result already has a point
            // three from the end, so the second run changes nothing ("1234.67" stays "1234.67").
            double ssvsLimitAmt = Double.parseDouble(insertDecimalPoint(ssvsLimitRet));
            String ssvsLimit = this.formatter.format(ssvsLimitAmt);
            this.txfSSVSGeneralDailyLimit.setText(ssvsLimit);

            // A date is shown only if it has exactly eight characters and is not all zeros;
            // otherwise the field keeps its earlier text.
            if ((ssvsLimitDate.length() == 8) && (!ssvsLimitDate.equalsIgnoreCase("00000000"))) {
                this.txfSSVSEffectiveDate.setText(ssvsLimitDate);
            }
        }
        if (((String) response.nextElement()).trim().equalsIgnoreCase("OWN")) {
            this.ownSubLimit = ((String) response.nextElement()).trim();
            // The double insertDecimalPoint call gives the same result as a single one, as on the
            // SSVS path.
            double ownLimitAmt = Double.parseDouble(insertDecimalPoint(insertDecimalPoint(((String) response.nextElement()).trim())));
            String ownLimitRet = this.formatter.format(ownLimitAmt);
            String ownLimitEffectiveDate = ((String) response.nextElement()).trim();
            this.txOwnTransfersGeneralDailyLimit.setText(ownLimitRet);

            if ((ownLimitEffectiveDate.length() == 8) && (!ownLimitEffectiveDate.equalsIgnoreCase("00000000"))) {
                this.txfOwnTransfersEffectiveDate.setText(ownLimitEffectiveDate);
            }
        }
        super.repaint();
    }

    // Turns an amount in cents into one with a decimal point before the last two digits.
    private String insertDecimalPoint(String value) {
        // For three or more characters, the character three from the end is overwritten, not
        // shifted, so the length stays the same: "1234567" becomes "1234.67".
        String strAmount2 = " ";
        int stringLen = value.length();

        if (stringLen >= 3) {
            StringBuffer strAmount = new StringBuffer(value);
            strAmount.setCharAt(stringLen - 3, '.');
            strAmount2 = strAmount.toString();
        } else {
            // Short values are built in a four-space buffer: "42" becomes "0.42" and "5" becomes
            // "0.05". An empty value matches neither branch and comes back as four spaces.
            StringBuffer strAmount = new StringBuffer("    ");

            if (stringLen == 2) {
                strAmount.setCharAt(0, '0');
                strAmount.setCharAt(1, '.');
                strAmount.setCharAt(2, value.charAt(0));
                strAmount.setCharAt(3, value.charAt(1));
            } else if (stringLen == 1) {
                strAmount.setCharAt(0, '0');
                strAmount.setCharAt(1, '.');
                strAmount.setCharAt(2, '0');
                strAmount.setCharAt(3, value.charAt(0));
            }
            strAmount2 = strAmount.toString();
        }
        return strAmount2;
    }

    /**
     * Font style 0 is plain, and FlowLayout(3) aligns to the leading edge. Every editable control
     * starts disabled; only enableFields, reached through amendAction, can turn them on.
     */
    private void jbinit() {
        this.txfGeneralDailyLimit = new AmountField();
        this.txfSSVSGeneralDailyLimit = new AmountField();
        this.txOwnTransfersGeneralDailyLimit = new AmountField();
        this.txfGeneralDailyLimit.setFont(new Font("Helvetica", 0, 12));
        this.txfSSVSGeneralDailyLimit.setFont(new Font("Helvetica", 0, 12));
        this.txOwnTransfersGeneralDailyLimit.setFont(new Font("Helvetica", 0, 12));
        this.txfOwnTransfersEffectiveDate.setFont(new Font("Helvetica", 0, 12));
        this.txfSSVSEffectiveDate.setFont(new Font("Helvetica", 0, 12));
        setLayout(new FlowLayout(3));
        addComponentsToThis();
        this.txfSSVSGeneralDailyLimit.setEnabled(false);
        this.txOwnTransfersGeneralDailyLimit.setEnabled(false);
        this.txfOwnTransfersEffectiveDate.setEnabled(false);
        this.txfSSVSEffectiveDate.setEnabled(false);

        this.btnSSVSSpecificDayLimit.setEnabled(false);
        this.btnSSVSSpecificDayLimit.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {

                // Role ID, name and change number are read from the parent at click time. The
                // dialog therefore sees a change number that a save in this session has updated.
                LimitType type = LimitType.SSVS_ROLE_LIMIT;
                type.setAdditionInformation("Role ID", parent.getRoleId());
                type.setAdditionInformation("Role Name", parent.getRoleName());
                type.setAdditionInformation("ChangeNumber", parent.getChangeNr());
                LimitSelectionDialog d = new LimitSelectionDialog(type, true);
                d.setVisible(true);
            }
        });
        this.btnOwnTransfersSpecificDayLimit.setEnabled(false);
        this.btnOwnTransfersSpecificDayLimit.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                // Same as the SSVS button, but with the own-account-transfer limit type.
                LimitType type = LimitType.OWN_ROLE_LIMIT;
                type.setAdditionInformation("Role ID", parent.getRoleId());
                type.setAdditionInformation("Role Name", parent.getRoleName());
                type.setAdditionInformation("ChangeNumber", parent.getChangeNr());
                LimitSelectionDialog d = new LimitSelectionDialog(type, true);
                d.setVisible(true);
            }
        });
    }

    /**
     * GridBagLayout keeps a copy of the constraints at each add, so one constraints object can be
     * reused. Any value not reset carries over to the next component. A fill of 2 is horizontal.
     */
    private void addComponentsToThis() {
        SBGroupBox box1 = new SBGroupBox();
        box1.setLayout(new GridBagLayout());
        GridBagConstraints c1 = new GridBagConstraints();

        JPanel tempPanel = new JPanel();
        GridBagConstraints c2 = new GridBagConstraints();
        tempPanel.setLayout(new GridBagLayout());

        c2.gridx = 0;
        c2.gridy = 0;
        c2.gridwidth = 2;
        c2.ipadx = 80;
        c2.fill = 2;
        box1.add(this.lblGeneralDailyLimit, c2);

        // gridwidth is still 2 from the label, so the general limit field spans columns 2 and 3.
        c2.gridx = 2;
        c2.gridy = 0;
        c2.ipadx = 120;
        box1.add(this.txfGeneralDailyLimit, c2);

        SBGroupBox ssvsBox = new SBGroupBox("SSVS");
        ssvsBox.setLayout(new GridBagLayout());

        GridBagConstraints ssvsConstraints = new GridBagConstraints();
        ssvsConstraints.fill = 2;

        Insets insets1 = new Insets(2, 5, 2, 5);
        Insets insets2 = new Insets(2, 2, 2, 5);
        // All sub-box widgets share row 3. Columns 3 and 6 hold no component, so they add no
        // width. The label uses the tighter left inset (insets2), and fields and button use
        // insets1.
        ssvsConstraints.gridx = 0;
        ssvsConstraints.gridy = 3;
        ssvsConstraints.gridwidth = 2;
        ssvsConstraints.gridheight = 1;
        ssvsConstraints.insets = insets2;
        ssvsBox.add(this.lblRoleGeneralDailyLimit, ssvsConstraints);

        ssvsConstraints.gridx = 2;
        ssvsConstraints.gridy = 3;
        ssvsConstraints.gridwidth = 1;
        ssvsConstraints.insets = insets1;
        ssvsConstraints.ipadx = 90;
        ssvsBox.add(this.txfSSVSGeneralDailyLimit, ssvsConstraints);

        ssvsConstraints.gridx = 4;
        ssvsConstraints.gridy = 3;
        ssvsConstraints.gridwidth = 1;
        ssvsConstraints.insets = insets2;
        ssvsConstraints.ipadx = 10;
        ssvsBox.add(this.lblEffectiveDate, ssvsConstraints);

        ssvsConstraints.gridx = 5;
        ssvsConstraints.gridy = 3;
        ssvsConstraints.insets = insets1;
        ssvsConstraints.ipadx = 90;
        ssvsBox.add(this.txfSSVSEffectiveDate, ssvsConstraints);

        ssvsConstraints.gridx = 7;
        ssvsConstraints.gridy = 3;
        ssvsConstraints.insets = insets1;
        ssvsConstraints.ipadx = 70;
        ssvsBox.add(this.btnSSVSSpecificDayLimit, ssvsConstraints);

        // Same grid and padding as the SSVS box, with its own labels and constraints.
        SBGroupBox ownTransfersBox = new SBGroupBox("Own Account Transfers");
        ownTransfersBox.setLayout(new GridBagLayout());

        GridBagConstraints ownTransfersConstraints = new GridBagConstraints();
        ownTransfersConstraints.fill = 2;

        Insets otInsets1 = new Insets(2, 5, 2, 5);
        Insets otInsets2 = new Insets(2, 2, 2, 5);
        ownTransfersConstraints.gridx = 0;
        ownTransfersConstraints.gridy = 3;
        ownTransfersConstraints.gridwidth = 2;
        ownTransfersConstraints.gridheight = 1;
        ownTransfersConstraints.insets = otInsets2;
        ownTransfersBox.add(this.lblRoleGeneralDailyLimit2, ownTransfersConstraints);

        ownTransfersConstraints.gridx = 2;
        ownTransfersConstraints.gridy = 3;
        ownTransfersConstraints.gridwidth = 1;
        ownTransfersConstraints.insets = otInsets1;
        ownTransfersConstraints.ipadx = 90;
        ownTransfersBox.add(this.txOwnTransfersGeneralDailyLimit, ownTransfersConstraints);

        ownTransfersConstraints.gridx = 4;
        ownTransfersConstraints.gridy = 3;
        ownTransfersConstraints.gridwidth = 1;
        ownTransfersConstraints.insets = otInsets2;
        ownTransfersConstraints.ipadx = 10;
        ownTransfersBox.add(this.lblEffectiveDate2, ownTransfersConstraints);

        ownTransfersConstraints.gridx = 5;
        ownTransfersConstraints.gridy = 3;
        ownTransfersConstraints.insets = otInsets1;
        ownTransfersConstraints.ipadx = 90;
        ownTransfersBox.add(this.txfOwnTransfersEffectiveDate, ownTransfersConstraints);

        ownTransfersConstraints.gridx = 7;
        ownTransfersConstraints.gridy = 3;
        ownTransfersConstraints.insets = otInsets1;
        ownTransfersConstraints.ipadx = 70;
        ownTransfersBox.add(this.btnOwnTransfersSpecificDayLimit, ownTransfersConstraints);

        // The empty filler panel, the SSVS box and the own-transfers box each span eight columns.
        // They start at rows 0, 5 and 10 and get 30 pixels of extra height each.
        c1.gridx = 0;
        c1.gridy = 0;
        c1.gridwidth = 8;
        c1.gridheight = 4;
        c1.ipady = 30;
        box1.add(tempPanel, c1);

        c1.gridx = 0;
        c1.gridy = 5;
        c1.gridwidth = 8;
        c1.gridheight = 4;
        c1.ipady = 30;
        box1.add(ssvsBox, c1);

        c1.gridx = 0;
        c1.gridy = 10;
        c1.gridwidth = 8;
        c1.gridheight = 4;
        c1.ipady = 30;
        box1.add(ownTransfersBox, c1);

        add(box1);
    }

    /**
     * Creates a client for the given sub-system only when none exists; otherwise the existing
     * shared client is kept.
     */
    private void getProfileConnection(String subSystem) {
        if (orbClient == null) {
            orbClient = new SBHTTPClient(subSystem);
        }
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
    }

    public void cancelAction(MainRolePanel roleMainPanel) {
    }

    /**
     * Reloads from the server and then shows the "refreshed" message. The message also appears
     * after populateScreen has shown a server error and returned early.
     */
    @Override
    public void refreshAction(MainRolePanel roleMainPanel) {
        updateView();
        MessageBox.information(this, "Role payment limit details refreshed.");
    }

    /**
     * enableFields may still keep fields locked, depending on the status code and sub-system
     * links.
     */
    @Override
    public void amendAction(MainRolePanel roleMainPanel) {
        enableFields(true);
    }

    /**
     * Does nothing and always reports false.
     */
    public boolean auditAction(MainRolePanel roleMainPanel) {
        return false;
    }

    /**
     * Each section is checked and sent only if its limit field is enabled. The own-transfers
     * section runs only if the SSVS send did not fail. The result comes from the last send
     * attempted, and is true when neither section is enabled.
     */
    @Override
    public boolean saveAction(MainRolePanel roleMainPanel) {
        boolean blnSent = true;
        boolean blnAnyLimitsSent = false;

        this.sRoleId = this.parent.getRoleId();
        this.sChangeNr = this.parent.getChangeNr();

        // Plain format with no grouping, using default-locale symbols. The send methods use the
        // same pattern with US symbols instead.
        DecimalFormat fmt = new DecimalFormat("############0.00#");
        String userLimit = this.txfGeneralDailyLimit.getText().trim();
        String ssvsLimit = this.txfSSVSGeneralDailyLimit.getText().trim();
        String ownLimit = this.txOwnTransfersGeneralDailyLimit.getText().trim();

        try {
            // Turns the display text into plain form, e.g. "1,500.00" into "1500.00". If parsing
            // fails, the text stays as typed.
            Number roleLmt = this.formatter.parse(userLimit);
            userLimit = fmt.format(roleLmt.doubleValue());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (this.txfSSVSGeneralDailyLimit.isEnabled()) {
            try {
                // DecimalFormat.parse returns a Long for whole amounts, so "1,500.00" becomes
                // "1500" and "0.00" becomes "0". That "0" is what the mandatory check below
                // matches; "1,500.50" gives "1500.5".
                ssvsLimit = this.formatter.parse(ssvsLimit).toString();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                // The user limit goes "1500.00", then "1500", then back to "1500.00" at the next
                // parse.
                userLimit = this.formatter.parse(userLimit).toString();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                this.ssvsSubLimit = this.formatter.parse(this.ssvsSubLimit).toString();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // An empty field fails to parse and stays "", so it gets past these two checks. It is
            // then rejected by the parse in the block below.
            if (ssvsLimit.equalsIgnoreCase("0")) {
                SBException.showError("SSVS Role General Daily Limit is mandatory");
                return false;
            }
            if (SBUtils.checkNumeric(ssvsLimit) < 0) {
                SBException.showError("SSVS Limit not numeric");
                return false;
            }
            try {
                Number userGenLmtAmt = this.formatter.parse(userLimit);
                userLimit = fmt.format(userGenLmtAmt.doubleValue());
                Number roleGenLmtAmt = this.formatter.parse(ssvsLimit);
                ssvsLimit = fmt.format(roleGenLmtAmt.doubleValue());
                Number subGenLmtAmt = this.formatter.parse(this.ssvsSubLimit);
                this.ssvsSubLimit = fmt.format(subGenLmtAmt.doubleValue());

                // An equal amount passes. Example: a role limit of 2000 with a sub-system limit of
                // 1500 shows "R 1500.00" and stops the save before anything is sent.
                if (roleGenLmtAmt.doubleValue() > subGenLmtAmt.doubleValue()) {
                    SBException.showError("SSVS Limit cannot be greater than Sub System General Limit (R " + this.ssvsSubLimit + ")");
                    return false;
                }
                if (roleGenLmtAmt.doubleValue() > userGenLmtAmt.doubleValue()) {
                    SBException.showError("SSVS Limit cannot be greater than User General Limit (R " + userLimit + ")");
                    return false;
                }

            } catch (ParseException e) {
                e.printStackTrace();
                SBException.showError("SSVS Limit could not be validated against the general limits");
                return false;
            }

            // Both date checks run on the trimmed eight-digit text. Any exception from the
            // past-date check is reported as a connection error and aborts the save.
            if (!SBUtils.checkDate(this.txfSSVSEffectiveDate.getText().trim())) {
                MessageBox.error(this, "SSVS Effective Date - Invalid Date Format");
                return false;
            }
            try {
                if (!SBUtils.checkDateNotInPast(this.txfSSVSEffectiveDate.getText().trim())) {
                    MessageBox.error(this, "SSVS Effective Date - Historical Date entered");
                    return false;
                }
            } catch (Exception localException2) {
                MessageBox.error(this, "SSVS Effective Date - Connection error - unable to verify");
                return false;
            }

            // A failed send keeps blnSent false, which skips the own-transfers section below.
            blnSent = sendSSVSLimits();
            if (blnSent) {
                blnAnyLimitsSent = true;
            }
        }

        if (this.txOwnTransfersGeneralDailyLimit.isEnabled() && blnSent) {
            try {
                ownLimit = this.formatter.parse(ownLimit).toString();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                userLimit = this.formatter.parse(userLimit).toString();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                this.ownSubLimit = this.formatter.parse(this.ownSubLimit).toString();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (ownLimit.equalsIgnoreCase("0")) {
                SBException.showError("OWN Role General Daily Limit is mandatory");
                return false;
            }
            if (SBUtils.checkNumeric(ownLimit) < 0) {
                SBException.showError("OWN Limit not numeric");
                return false;
            }
            try {
                Number userGenLmtAmt = this.formatter.parse(userLimit);
                // The formatted user limit goes into a local here, so userLimit keeps its parsed
                // form.
                String userGenLmt = fmt.format(userGenLmtAmt.doubleValue());
                Number roleGenLmtAmt = this.formatter.parse(ownLimit);
                ownLimit = fmt.format(roleGenLmtAmt.doubleValue());
                Number subGenLmtAmt = this.formatter.parse(this.ownSubLimit);
                this.ownSubLimit = fmt.format(subGenLmtAmt.doubleValue());

                if (roleGenLmtAmt.doubleValue() > subGenLmtAmt.doubleValue()) {
                    SBException.showError("OWN Limit cannot be greater than Sub System General Limit (R " + this.ownSubLimit + ")");
                    return false;
                }
                if (roleGenLmtAmt.doubleValue() > userGenLmtAmt.doubleValue()) {
                    SBException.showError("OWN Limit cannot be greater than User General Limit (R " + userGenLmt + ")");
                    return false;
                }

            } catch (ParseException e) {
                e.printStackTrace();
                SBException.showError("OWN Limit could not be validated against the general limits");
                return false;
            }

            if (!SBUtils.checkDate(this.txfOwnTransfersEffectiveDate.getText().trim())) {
                MessageBox.error(this, "OWN Effective Date - Invalid Date Format");
                return false;
            }
            try {
                if (!SBUtils.checkDateNotInPast(this.txfOwnTransfersEffectiveDate.getText().trim())) {
                    MessageBox.error(this, "OWN Effective Date - Historical Date entered");
                    return false;
                }
            } catch (Exception localException4) {
                MessageBox.error(this, "OWN Effective Date - Connection error - unable to verify");
                return false;
            }
            blnSent = sendOWNLimits();
            if (blnSent) {
                blnAnyLimitsSent = true;
            }
        }

        // The success message needs at least one send to succeed. A validation failure in the
        // own-transfers section returns false before this point, even after SSVS limits were sent,
        // so no message appears then.
        if (blnAnyLimitsSent) {
            MessageBox.information(this, "Role limits updated successfully");
        }
        return blnSent;
    }

    /**
     * Reads the amounts from the fields again rather than taking saveAction's values. US symbols
     * ensure a '.' decimal point before SBUtils.removeDecimalPoint strips it. If parsing fails,
     * the trimmed text is sent as typed.
     */
    private boolean sendSSVSLimits() {
        DecimalFormat fmt = new DecimalFormat("############0.00#", new DecimalFormatSymbols(Locale.US));
        String userLimit = this.txfGeneralDailyLimit.getText().trim();
        String ssvsLimit = this.txfSSVSGeneralDailyLimit.getText().trim();

        try {
            Number ssLmt = this.formatter.parse(userLimit);
            String userLmt = fmt.format(ssLmt.doubleValue());
            ssLmt = this.formatter.parse(ssvsLimit);
            ssvsLimit = fmt.format(ssLmt.doubleValue());
            ssvsLimit = SBUtils.removeDecimalPoint(ssvsLimit);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SBParams params = new SBParams();
        params.setMessageId("N SELF ROLE MAINTAIN LIMITS LINKED");
        params.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("REQ-NR", SBUtils.formatString(this.sChangeNr, 0, 11));
        params.addParam("ROLE-ID", SBUtils.formatString(this.sRoleId, 1, 8));
        params.addParam("SUB-SYSTEM", SBUtils.formatString("SSVS", 0, 4));
        params.addParam("GEN-LIM-AMT", SBUtils.formatString(ssvsLimit, 1, 15));
        params.addParam("GEN-FROM-DATE", SBUtils.formatString(this.txfSSVSEffectiveDate.getText().trim(), 0, 8));
        params.addParam("ACTION", SBUtils.formatString("A", 0, 1));
        params.addParam("EOF", SBUtils.formatString("N", 0, 1));

        // On a server error, returns false and leaves the change number and status as they were.
        SBData data = orbClient.getData(params);
        if (data.hasError()) {
            SBException.showError(data.getError());
            return false;
        }
        Enumeration elements = data.elements();
        // The reply is read by position: change number, status code, status. Storing the change
        // number here means a following sendOWNLimits in the same save sends it as REQ-NR.
        this.sChangeNr = ((String) elements.nextElement()).trim();
        this.parent.setChangeNr(this.sChangeNr);
        this.sStatusCode = ((String) elements.nextElement()).trim();
        this.sStatus = ((String) elements.nextElement()).trim();
        this.parent.setChangeNr(this.sChangeNr);
        this.parent.setStatus(this.sStatus);
        this.parent.setStatusCode(this.sStatusCode);
        return true;
    }

    /**
     * Same request as sendSSVSLimits, with sub-system "OWN" and the own-transfers amount and date.
     * It also sends the change number that an earlier SSVS send in this save stored.
     */
    private boolean sendOWNLimits() {
        DecimalFormat fmt = new DecimalFormat("############0.00#", new DecimalFormatSymbols(Locale.US));
        String userLimit = this.txfGeneralDailyLimit.getText().trim();
        String ownLimit = this.txOwnTransfersGeneralDailyLimit.getText().trim();

        try {
            Number ssLmt = this.formatter.parse(userLimit);
            String userLmt = fmt.format(ssLmt.doubleValue());
            ssLmt = this.formatter.parse(ownLimit);
            ownLimit = fmt.format(ssLmt.doubleValue());
            ownLimit = SBUtils.removeDecimalPoint(ownLimit);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SBParams params = new SBParams();
        params.setMessageId("N SELF ROLE MAINTAIN LIMITS LINKED");
        params.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("REQ-NR", SBUtils.formatString(this.sChangeNr, 0, 11));
        params.addParam("ROLE-ID", SBUtils.formatString(this.sRoleId, 1, 8));
        params.addParam("SUB-SYSTEM", SBUtils.formatString("OWN", 0, 4));
        params.addParam("GEN-LIM-AMT", SBUtils.formatString(ownLimit, 1, 15));
        params.addParam("GEN-FROM-DATE", SBUtils.formatString(this.txfOwnTransfersEffectiveDate.getText().trim(), 0, 8));
        params.addParam("ACTION", SBUtils.formatString("A", 0, 1));
        params.addParam("EOF", SBUtils.formatString("N", 0, 1));

        SBData data = orbClient.getData(params);
        if (data.hasError()) {
            SBException.showError(data.getError());
            return false;
        }
        Enumeration elements = data.elements();
        this.sChangeNr = ((String) elements.nextElement()).trim();
        this.parent.setChangeNr(this.sChangeNr);
        this.sStatusCode = ((String) elements.nextElement()).trim();
        this.sStatus = ((String) elements.nextElement()).trim();
        this.parent.setStatus(this.sStatus);
        this.parent.setStatusCode(this.sStatusCode);
        return true;
    }

    /**
     * Calls populateScreen without a catch, so a parse failure in the reply reaches the caller.
     */
    @Override
    public void updateView() {
        populateScreen();
    }

    @Override
    public String getTabName() {
        return tabName;
    }

    @Override
    public void cancel() {
    }

    /**
     * A status code starting with "D" overrides the argument and locks everything. The user
     * general limit is always locked. Since saveAction checks isEnabled, this method decides which
     * sections a save sends.
     */
    public void enableFields(boolean blnEnabled) {
        if (this.sStatusCode.startsWith("D")) {
            blnEnabled = false;
        }
        this.txfGeneralDailyLimit.setEnabled(false);
        this.txfSSVSGeneralDailyLimit.setEnabled(blnEnabled);
        this.txOwnTransfersGeneralDailyLimit.setEnabled(blnEnabled);
        this.txfOwnTransfersEffectiveDate.setEnabled(blnEnabled);
        this.txfSSVSEffectiveDate.setEnabled(blnEnabled);
        this.btnSSVSSpecificDayLimit.setEnabled(blnEnabled);
        this.btnOwnTransfersSpecificDayLimit.setEnabled(blnEnabled);

        // The parent decides the links. An unlinked sub-system keeps its amount, date and button
        // locked even when amending is allowed.
        boolean linkedSSVS = this.parent.verifySubSystemLinked("SSVS");
        boolean linkedOWN = this.parent.verifySubSystemLinked("OWN");
        if ((!linkedSSVS) && (blnEnabled)) {
            this.txfSSVSGeneralDailyLimit.setEnabled(false);
            this.txfSSVSEffectiveDate.setEnabled(false);
            this.btnSSVSSpecificDayLimit.setEnabled(false);
        }
        if ((!linkedOWN) && (blnEnabled)) {
            this.txOwnTransfersGeneralDailyLimit.setEnabled(false);
            this.txfOwnTransfersEffectiveDate.setEnabled(false);
            this.btnOwnTransfersSpecificDayLimit.setEnabled(false);
        }
    }
}
