/*
 * Builds and runs the savings account screen for amending a stop order, as a panel owned by an
 * SAStopOrder that supplies the account, branch, cached business date and current beneficiary
 * values. initializeScreen must run before the screen is used: it clears the form, fetches or
 * reuses the business date and copies the owner's stored values into the fields. Each field shows
 * a hint on the status bar, and several are checked when they lose focus. OK confirms, runs the
 * whole-form and date checks in a fixed order, then sends one host request built from the fields.
 * Print checks for empty fields and builds a report from the same values, while Back returns to
 * the owner's enquiry card.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabelControl;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyAlphaField;
import za.co.quabero.validation.control.VerifyAmountField13;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * Every handler below reads the owner's account and branch fields, so the panel must be created
 * through the public constructor that sets owner.
 */
public class SAStopOrderAmend extends SBPanel {
    static final int INVALID_LENGTH = 1;
    static final int NOT_NUMERIC = 3;

    /**
     * Stays null if only the private constructor runs; btnBack, btnOK, btnPrint and
     * initializeScreen all dereference it.
     */
    private SAStopOrder owner = null;

    SBData HostResult;
    /**
     * Replaced by a new SBParams on each confirmed OK that passes validation, so it holds only the
     * most recent request.
     */
    SBParams sbp;

    SBXYLayout xylAmend = new SBXYLayout();
    SBGroupBox grbSelect = new SBGroupBox();
    SBTextControl txcAccountNo = new SBTextControl();
    SBXYLayout xylAmendSelect = new SBXYLayout();
    SBGroupBox grbDates = new SBGroupBox();
    SBTextControl lblAmendStartDate = new SBTextControl();
    SBXYLayout xylAmendDates = new SBXYLayout();
    SBTextControl lblAmendEndDate = new SBTextControl();
    SBEasyDatePicker tfcStartDate = new SBEasyDatePicker();
    SBEasyDatePicker tfcEndDate = new SBEasyDatePicker();
    /**
     * Shared display format for both date pickers; the substring offsets in btnOK and the
     * "0000/00/00" print masks rely on the date text being eight characters in year, month, day
     * order.
     */
    SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
    SBGroupBox grbBeneficiary = new SBGroupBox();
    SBXYLayout xylAmendBenef = new SBXYLayout();
    SBGroupBox grbFrequency = new SBGroupBox();
    /**
     * Groups the four frequency buttons; Monthly is preselected in jbInit, and OK and Print both
     * test Monthly, Quarterly and Bi-annually in that order, treating anything else as Annually.
     */
    SBButtonGroup chgFrequency = new SBButtonGroup();
    SBRadioButton chbMonthly = new SBRadioButton();
    SBRadioButton chbQuarterly = new SBRadioButton();
    SBRadioButton chbBiAnnually = new SBRadioButton();
    SBRadioButton chbAnnually = new SBRadioButton();
    SBXYLayout xylAmendFrequency = new SBXYLayout();
    SBButton btnOK = new SBButton();
    SBButton btnHelp = new SBButton();
    SBTextControl lblAmendName = new SBTextControl();
    SBTextControl lblAmendAccountNo = new SBTextControl();
    SBTextControl lblAmendBank = new SBTextControl();
    SBTextControl lblAmendBranch = new SBTextControl();
    SBTextControl lblAmendRef = new SBTextControl();
    SBTextControl lblAmendAmount = new SBTextControl();
    VerifyTextField tfcBenefName = new VerifyTextField();
    VerifyAmountField13 tfcBenefAccountNo = new VerifyAmountField13();
    VerifyTextField tfcBenefBank = new VerifyTextField();
    VerifyTextField tfcBenefBranch = new VerifyTextField();
    VerifyTextField tfcBenefReference = new VerifyTextField();
    VerifyTextField tfcBenefAmount = new VerifyTextField();
    /**
     * Plain AWT field, grey and read-only, showing owner.strDispAccount; the request sends
     * owner.strAccountNo instead of this text.
     */
    TextField tfcAccountNo = new TextField();
    SBTextControl txtAmendHeading = new SBTextControl();
    SBGroupBox grbContact = new SBGroupBox();
    SBXYLayout xylAmendContact = new SBXYLayout();
    SBLabelControl lblAmendPerson = new SBLabelControl();
    SBLabelControl lblAmendTelephone = new SBLabelControl();
    VerifyAlphaField tfcPerson = new VerifyAlphaField();
    VerifyAmountField13 tfcTelephone = new VerifyAmountField13();
    SBButton btnPrint = new SBButton();
    SBButton btnBack = new SBButton();
    /**
     * Any exception from jbInit is only printed, so a failed build leaves a partly assembled panel
     * and callers are not told.
     */
    private SAStopOrderAmend() {
        try {
          jbInit();
        }
        catch (Exception e) {
          e.printStackTrace();
        }
    }
    /**
     * this() runs first so every component exists before owner is assigned.
     */
    public SAStopOrderAmend(SAStopOrder owner) {
        this();
        this.owner = owner;
    }
    /**
     * Sets texts, fonts, input limits and listeners, then nests the group boxes into panels and
     * the panels into this BorderLayout; the recolouring call must stay last so it reaches every
     * component added before it.
     */
    public void jbInit() throws Exception {

        btnBack.setText("Back");

        grbSelect.setLabel("Selection");
        grbSelect.setLayout(xylAmendSelect);
        txcAccountNo.setText("Account no");
        grbDates.setLayout(xylAmendDates);
        grbDates.setLabel("Dates");
        lblAmendStartDate.setText("Start");
        lblAmendEndDate.setText("End");
        // Font style 0 is Font.PLAIN; style 1, used for the heading, is Font.BOLD.
        tfcStartDate.setFont(new Font("Helvetica", 0, 12));
        // The date fields are not editable, so their text comes from setText in initializeScreen
        // or from the picker itself.
        tfcStartDate.setEditable(false);
        tfcStartDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
        tfcStartDate.addMouseListener(new SAStopOrderAmend_tfcStartDate_mouseAdapter(this));
        tfcEndDate.setFont(new Font("Helvetica", 0, 12));
        tfcEndDate.setEditable(false);
        tfcEndDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
        tfcEndDate.addMouseListener(new SAStopOrderAmend_tfcEndDate_mouseAdapter(this));
        grbBeneficiary.setLayout(xylAmendBenef);
        grbBeneficiary.setLabel("Beneficiary Details");
        grbFrequency.setLayout(xylAmendFrequency );
        grbFrequency.setLabel("Frequency");
        // Monthly is selected before the group is filled, so one frequency is always set when the
        // form opens.
        chbMonthly.setSelected(true);
        chgFrequency.add(chbMonthly);
        chbMonthly.setText("Monthly        ");
        chgFrequency.add(chbQuarterly);
        chbQuarterly.setText("Quarterly");
        chgFrequency.add(chbBiAnnually);
        chbBiAnnually.setText("Bi-annually");
        chgFrequency.add(chbAnnually);
        chbAnnually.setText("Annually    ");
        btnOK.setText("OK");
        btnHelp.setText("Help");
        tfcAccountNo.setFont(new Font("Helvetica", 0, 12));
        tfcAccountNo.setBackground(Color.lightGray);
        tfcAccountNo.setEditable(false);
        txtAmendHeading.setFont(new Font("Helvetica", 1, 14));
        txtAmendHeading.setText("Stop Order - Amend");
        grbContact.setLayout(xylAmendContact);
        grbContact.setLabel("Contact");
        lblAmendPerson.setText("Person");
        lblAmendTelephone.setText("Telephone");
        tfcPerson.setFont(new Font("Helvetica", 0, 12));
        // The limits here are repeated in the focus-lost checks (25 for the person, 10 for the
        // telephone), so a change must be made in both places.
        tfcPerson.setMinLength(1);
        tfcPerson.setMaxLength(25);
        tfcPerson.setUpperCase(false);
        tfcTelephone.setFont(new Font("Helvetica", 0, 12));
        tfcTelephone.setMaxLength(10);
        tfcTelephone.setDecimalPlaces(0);
        btnPrint.setText("Print");

        lblAmendName.setText("Name");
        lblAmendAccountNo.setText("Account no");
        lblAmendBank.setText("Bank name");
        lblAmendBranch.setText("Branch name");
        lblAmendRef.setText("Reference");
        lblAmendAmount.setText("Amount");
        tfcBenefName.setFont(new Font("Helvetica", 0, 12));
        tfcBenefName.setMinLength(1);
        tfcBenefName.setMaxLength(25);

        tfcBenefAccountNo.setFont(new Font("Helvetica", 0, 12));
        // Account number allows up to 16 characters with no decimals, matching the length 16
        // passed to checkNumeric and to formatString for BEN-ACCOUNT-NUMBER.
        tfcBenefAccountNo.setMaxLength(16);
        tfcBenefAccountNo.setDecimalPlaces(0);

        tfcBenefBank.setFont(new Font("Helvetica", 0, 12));
        tfcBenefBank.setMinLength(1);
        tfcBenefBank.setMaxLength(20);

        tfcBenefBranch.setFont(new Font("Helvetica", 0, 12));
        tfcBenefBranch.setMinLength(1);
        tfcBenefBranch.setMaxLength(20);

        tfcBenefReference.setFont(new Font("Helvetica", 0, 12));
        tfcBenefReference.setMinLength(1);
        tfcBenefReference.setMaxLength(16);

        tfcBenefAmount.setFont(new Font("Helvetica", 0, 12));
        tfcBenefAmount.setMinLength(1);
        tfcBenefAmount.setMaxLength(15);
        // Accepts digits with at most one point and optional decimals, or nothing: "12", "12." and
        // "12.50" match, while ".5", "-3" and "1,000" do not.
        tfcBenefAmount.setRegExp("(\\d+\\.?\\d*)|(\\d*)");
        tfcBenefAmount.setNumeric(true);

        // Clears any status text left over from the screen shown before.
        Session.showStatusMsg("");

        // Only these listeners and the two date mouse listeners are registered here; each adapter
        // receives this panel.
        btnBack.addActionListener(new SAStopOrderAmend_btnBack_actionAdapter(this));
        tfcEndDate.addFocusListener(new SAStopOrderAmend_tfcEndDate_focusAdapter(this));
        tfcStartDate.addFocusListener(new SAStopOrderAmend_tfcStartDate_focusAdapter(this));
        btnOK.addActionListener(new SAStopOrderAmend_btnOK_actionAdapter(this));
        btnPrint.addActionListener(new SAStopOrderAmend_btnPrint_actionAdapter(this));
        btnHelp.addActionListener(new SAStopOrderAmend_btnHelp_actionAdapter(this));

        setBackground(Color.WHITE);
        setLayout(new BorderLayout());

        // Vertical box that holds only the heading, placed at the top of the BorderLayout.
        JPanel bPanel = new JPanel();
        bPanel.setLayout(new BoxLayout(bPanel,BoxLayout.Y_AXIS));

        JPanel pnlHeading = new JPanel();
        pnlHeading.add(txtAmendHeading);
        bPanel.add(pnlHeading);

        JPanel topPanel = new JPanel();
        topPanel.setLayout(new FlowLayout(FlowLayout.CENTER));


        // Left column: the selection, contact and dates group boxes, stacked by their y offsets of
        // 40, 120 and 310.
        JPanel pnlAmendLeft = new JPanel();
        pnlAmendLeft.setLayout(new SBXYLayout());
        pnlAmendLeft.add(grbSelect, new SBXYConstraints(5, 40, 320, 80));
            grbSelect.setLayout(xylAmendSelect);
            grbSelect.add(txcAccountNo, new SBXYConstraints(10, 10, 70, 20));
            grbSelect.add(tfcAccountNo, new SBXYConstraints(90, 10, 106, 20));
        pnlAmendLeft.add(grbContact, new SBXYConstraints(5, 120, 320, 180));
            grbContact.setLayout(xylAmendContact);
            grbContact.add(lblAmendPerson, new SBXYConstraints(10, 10, 45, 20));
            grbContact.add(lblAmendTelephone, new SBXYConstraints(10, 40, 90, 20));
            grbContact.add(tfcPerson, new SBXYConstraints(65, 10, 210, 20));
            grbContact.add(tfcTelephone, new SBXYConstraints(159, 40, 116, 20));
        pnlAmendLeft.add(grbDates, new SBXYConstraints(5, 310, 320, 100));
            grbDates.setLayout(xylAmendDates);
            grbDates.add(lblAmendStartDate, new SBXYConstraints(10, 10, 40, 20));
            grbDates.add(lblAmendEndDate, new SBXYConstraints(10, 40, 40, 20));
            grbDates.add(tfcStartDate, new SBXYConstraints(60, 10, 90, 20));
            grbDates.add(tfcEndDate, new SBXYConstraints(60, 40, 90, 20));

        // Right column: beneficiary details above the frequency buttons, using the same y offsets
        // of 40 and 310 so the rows line up with the left column.
        JPanel pnlAmendRight = new JPanel();
        pnlAmendRight.setLayout(new SBXYLayout());
        pnlAmendRight.add(grbBeneficiary, new SBXYConstraints(5, 40, 420, 260));
            grbBeneficiary.setLayout(xylAmendBenef);
            grbBeneficiary.add(lblAmendName, new SBXYConstraints(10, 10, 90, 20));
            grbBeneficiary.add(lblAmendAccountNo, new SBXYConstraints(10, 40, 90, 20));
            grbBeneficiary.add(lblAmendBank, new SBXYConstraints(10, 70, 90, 20));
            grbBeneficiary.add(lblAmendBranch, new SBXYConstraints(10, 100, 90, 20));
            grbBeneficiary.add(lblAmendRef, new SBXYConstraints(10, 130, 90, 20));
            grbBeneficiary.add(lblAmendAmount, new SBXYConstraints(10, 160, 90, 20));
            grbBeneficiary.add(tfcBenefName, new SBXYConstraints(110, 10, 180, 20));
            grbBeneficiary.add(tfcBenefAccountNo, new SBXYConstraints(110, 40, 180, 20));
            grbBeneficiary.add(tfcBenefBank, new SBXYConstraints(110, 70, 180, 20));
            grbBeneficiary.add(tfcBenefBranch, new SBXYConstraints(110, 100, 180, 20));
            grbBeneficiary.add(tfcBenefReference, new SBXYConstraints(110, 130, 180, 20));
            grbBeneficiary.add(tfcBenefAmount, new SBXYConstraints(110, 160, 180, 20));
        pnlAmendRight.add(grbFrequency, new SBXYConstraints(5, 310, 420, 100));
            grbFrequency.setLayout(xylAmendFrequency);
            grbFrequency.add(chbMonthly, new SBXYConstraints(10, 10, 100, 20));
            grbFrequency.add(chbQuarterly, new SBXYConstraints(110, 10, 100, 20));
            grbFrequency.add(chbBiAnnually, new SBXYConstraints(210, 10, 100, 20));
            grbFrequency.add(chbAnnually, new SBXYConstraints(310, 10, 100, 20));

        topPanel.add(pnlAmendLeft);
        topPanel.add(pnlAmendRight);


        JPanel pnlButtons = new JPanel();
        // FlowLayout ignores the constraints object passed with each button, so the buttons are
        // placed in the order added (Print, Back, OK, Help) and aligned to the trailing edge.
        pnlButtons.setLayout(new FlowLayout(FlowLayout.TRAILING));

        pnlButtons.add(btnPrint, new SBXYConstraints(384, 443, 90, 20));
        pnlButtons.add(btnBack, new SBXYConstraints(484, 443, 90, 20));
        pnlButtons.add(btnOK, new SBXYConstraints(584, 443, 90, 20));
        pnlButtons.add(btnHelp, new SBXYConstraints(684, 443, 90, 20));

        //Add the panels
        add(bPanel, BorderLayout.PAGE_START);
        add(topPanel, BorderLayout.CENTER);
        add(pnlButtons, BorderLayout.PAGE_END);

        // Runs after every panel has been added, because components added later would keep their
        // default background.
        setAllComponentsToWhiteBg(this);

    }


    // Recursively gives panels, group boxes, radio buttons and check boxes a white background
    private void setAllComponentsToWhiteBg(Container root) {
        // Every Swing component is a Container, so the recursion descends into all of them, but
        // only panels, group boxes, radio buttons and check boxes are recoloured; text fields keep
        // their own background, such as the light grey account field.
        Component[] components = root.getComponents();
        for (Component component : components) {
            if (component instanceof Container) {
                setAllComponentsToWhiteBg((Container) component);
            }
            if (component instanceof JPanel ||component instanceof SBGroupBox
                    ||component instanceof SBRadioButton ||component instanceof SBCheckBox ){
                component.setBackground(Color.WHITE);
            }
        }
    }

    /**
     * Leaves the field values as they are; the next initializeScreen clears them.
     */
    void btnBack_actionPerformed(ActionEvent e) {
      owner.showEnquiryCard();
    }

    /**
     * On a failed length check the text is selected and focus is taken back, so the user cannot
     * leave the field; the other field handlers only select the text.
     */
    void tfcPerson_focusLost(FocusEvent e) {
        if (tfcPerson.isVisible() && !Validation.checkLength(tfcPerson, 25, true)) {
          tfcPerson.selectAll();
          tfcPerson.requestFocus();
        }
        Session.showStatusMsg("");
    }

    void tfcPerson_focusGained(FocusEvent e) {
        Session.showStatusMsg("Enter the contact person. A maximum of 25 characters");
    }

    void tfcPerson_mouseEntered(MouseEvent e) {
        Session.showStatusMsg("Enter the contact person. A maximum of 25 characters");
    }

    void tfcPerson_mouseExited(MouseEvent e) {
        Session.showStatusMsg("");
    }

    void tfcTelephone_focusGained(FocusEvent e) {
        Session.showStatusMsg("Enter the contact telephone number A maximum of 10 characters");
    }

    void tfcTelephone_focusLost(FocusEvent e) {
        // The telephone must pass a numeric check of up to 10 characters; on failure the text is
        // selected but focus is not forced back.
        if (tfcTelephone.isVisible() && !Validation.checkNumeric(tfcTelephone, 10, true)) {
          tfcTelephone.selectAll();
        }
        Session.showStatusMsg("");
    }

    void tfcTelephone_mouseEntered(MouseEvent e) {
        Session.showStatusMsg("Enter the contact telephone number A maximum of 10 characters");
    }

    void tfcTelephone_mouseExited(MouseEvent e) {
        Session.showStatusMsg("");
    }

    void tfcBenefName_focusLost(FocusEvent e) {
        // Same length rule as the contact person (25), but a failure only selects the text.
        if (tfcBenefName.isVisible() && !Validation.checkLength(tfcBenefName, 25, true)) {
          tfcBenefName.selectAll();
        }
        Session.showStatusMsg("");
    }

    void tfcBenefName_focusGained(FocusEvent e) {
        Session.showStatusMsg("Enter the beneficiary name. A maximum of 25 characters");
    }

    void tfcBenefName_mouseEntered(MouseEvent e) {
        Session.showStatusMsg("Enter the beneficiary name. A maximum of 25 characters");
    }

    void tfcBenefName_mouseExited(MouseEvent e) {
        Session.showStatusMsg("");
    }

    void tfcBenefAccountNo_focusLost(FocusEvent e) {
        // The beneficiary account is checked as numeric with up to 16 characters, matching its
        // field limit.
        if (tfcBenefAccountNo.isVisible() && !Validation.checkNumeric(tfcBenefAccountNo, 16, true)) {
          tfcBenefAccountNo.selectAll();
        }
        Session.showStatusMsg("");
    }

    void tfcBenefAccountNo_focusGained(FocusEvent e) {
        Session.showStatusMsg("Enter the beneficiary account number. A maximum of 16 characters");
    }

    void tfcBenefAccountNo_mouseEntered(MouseEvent e) {
        Session.showStatusMsg("Enter the beneficiary account number. A maximum of 16 characters");
    }

    void tfcBenefAccountNo_mouseExited(MouseEvent e) {
        Session.showStatusMsg("");
    }

    void tfcBenefBank_focusLost(FocusEvent e) {
        // Bank and branch names share the same 20-character length check.
        if (tfcBenefBank.isVisible() && !Validation.checkLength(tfcBenefBank, 20, true)) {
          tfcBenefBank.selectAll();
        }
        Session.showStatusMsg("");
    }

    void tfcBenefBank_focusGained(FocusEvent e) {
        Session.showStatusMsg("Enter the beneficiary bank name. A maximum of 20 characters");
    }

    void tfcBenefBank_mouseEntered(MouseEvent e) {
        Session.showStatusMsg("Enter the beneficiary bank name. A maximum of 20 characters");
    }

    void tfcBenefBank_mouseExited(MouseEvent e) {
        Session.showStatusMsg("");
    }

    void tfcBenefBranch_focusLost(FocusEvent e) {
        if (tfcBenefBranch.isVisible() && !Validation.checkLength(tfcBenefBranch, 20, true)) {
          tfcBenefBranch.selectAll();
        }
        Session.showStatusMsg("");
    }

    void tfcBenefBranch_focusGained(FocusEvent e) {
        Session.showStatusMsg("Enter the beneficiary branch name. A maximum of 20 characters");
    }

    void tfcBenefBranch_mouseEntered(MouseEvent e) {
        Session.showStatusMsg("Enter the beneficiary branch name. A maximum of 20 characters");
    }

    void tfcBenefBranch_mouseExited(MouseEvent e) {
        Session.showStatusMsg("");
    }

    void tfcBenefReference_focusLost(FocusEvent e) {
        // The reference is checked for up to 16 characters, matching its field limit and the
        // POL-REF-NO width.
        if (tfcBenefReference.isVisible() && !Validation.checkLength(tfcBenefReference, 16, true)) {
          tfcBenefReference.selectAll();
        }
        Session.showStatusMsg("");
    }

    void tfcBenefReference_focusGained(FocusEvent e) {
        Session.showStatusMsg("Enter the beneficiary reference number. A maximum of 16 characters");
    }

    void tfcBenefReference_mouseEntered(MouseEvent e) {
        Session.showStatusMsg("Enter the beneficiary reference number. A maximum of 16 characters");
    }

    void tfcBenefReference_mouseExited(MouseEvent e) {
        Session.showStatusMsg("");
    }

    /**
     * Rewrites the amount with two decimals and US symbols, so the point is always '.': "12.5"
     * becomes "12.50" and "1234" becomes "1234.00". The amount check then runs on the text without
     * its point, with a limit of 15.
     */
    void tfcBenefAmount_focusLost(FocusEvent e) {
        String strFormattedAmount = "";
        String strCurrency = tfcBenefAmount.getText();
        // The pattern has no grouping separator, so large amounts are written without commas,
        // which the field's regular expression requires.
        DecimalFormat df = new DecimalFormat("#######0.00", new DecimalFormatSymbols(Locale.US));
        strFormattedAmount = df.format(new Double(strCurrency));
        tfcBenefAmount.setText(strFormattedAmount);
        if (tfcBenefAmount.isVisible() && !Validation.checkAmount(SBUtils.removeDecimalPoint(tfcBenefAmount.getText()), 15, true)) {
          tfcBenefAmount.selectAll();
        }
        Session.showStatusMsg("");
    }

    void tfcBenefAmount_focusGained(FocusEvent e) {
        Session.showStatusMsg("Enter the beneficiary amount. A maximum of 15 characters");
    }

    void tfcBenefAmount_mouseEntered(MouseEvent e) {
        Session.showStatusMsg("Enter the beneficiary amount. A maximum of 15 characters");
    }

    /**
     * Applies the same two-decimal rewrite as focus loss, so moving the mouse out of the field
     * also normalises the amount.
     */
    void tfcBenefAmount_mouseExited(MouseEvent e) {
        Session.showStatusMsg("");
        String strFormattedAmount = "";
        String strCurrency = tfcBenefAmount.getText();
        DecimalFormat df = new DecimalFormat("#######0.00", new DecimalFormatSymbols(Locale.US));
        strFormattedAmount = df.format(new Double(strCurrency));
        tfcBenefAmount.setText(strFormattedAmount);
    }

    /**
     * The date handlers only manage status hints; date rules are applied when OK is pressed.
     */
    void tfcStartDate_focusLost(FocusEvent e) {
        Session.showStatusMsg("");
    }

    void tfcStartDate_focusGained(FocusEvent e) {
        Session.showStatusMsg("Click to select date");
    }

    void tfcStartDate_mouseEntered(MouseEvent e) {
        Session.showStatusMsg("Click to select date");
    }

    void tfcStartDate_mouseExited(MouseEvent e) {
        Session.showStatusMsg("");
    }

    void tfcEndDate_focusGained(FocusEvent e) {
        Session.showStatusMsg("Click to select date");
    }

    void tfcEndDate_focusLost(FocusEvent e) {
        Session.showStatusMsg("");
    }

    void tfcEndDate_mouseEntered(MouseEvent e) {
        Session.showStatusMsg("Click to select date");
    }

    void tfcEndDate_mouseExited(MouseEvent e) {
        Session.showStatusMsg("");
    }

    /**
     * Runs only after the user confirms. Checks stop at the first failure, focus the offending
     * control and return without sending. If everything passes, one host request is built from the
     * form and the buttons are restored afterwards.
     */
    void btnOK_actionPerformed(ActionEvent e) {
        if (MessageBox.confirm(this, "Amend Stop Order?")) {
            Component failedComponent;

            String strFormattedAmount;

            // validate all...
            if ((failedComponent = validateAll(this)) != null) {
                failedComponent.requestFocus();
            }
            else {
                //test that the start date is not in the past
                try{
                    // A start date in the past is rejected before any other date rule is checked.
                    if(!SBUtils.checkDateNotInPast(tfcStartDate.getText())){
                        tfcStartDate.requestFocus();
                        MessageBox.error(this,"Start Date can not be in the past");
                        validate();
                       return;
                    }
                }catch(MainframeConnectionException mce){
                    tfcStartDate.requestFocus();
                    MessageBox.error(this,"Start Date could not be checked");
                    validate();
                    return;
                }
                try{
                    // Here a true result means rejection, unlike the past-date check where false
                    // rejects.
                    if(SBUtils.checkDateWithinDays(tfcStartDate.getText(), 3)){
                        tfcStartDate.requestFocus();
                        MessageBox.error(this,"Start Date can not be earlier than today plus 3 days");
                        validate();
                       return;
                    }
                }catch(MainframeConnectionException mce){
                    tfcStartDate.requestFocus();
                    MessageBox.error(this,"Start Date could not be checked");
                    validate();
                    return;
                }
                try{
                    // The end date gets the past-date check only; the three-day rule applies only
                    // to the start date.
                    if(!SBUtils.checkDateNotInPast(tfcEndDate.getText())){
                        tfcEndDate.requestFocus();
                        MessageBox.error(this,"End Date can not be in the past");
                        validate();
                        return;
                    }
                }catch(MainframeConnectionException mce){
                    tfcEndDate.requestFocus();
                    MessageBox.error(this,"End Date could not be checked");
                    validate();
                    return;
                }
                // Only a result of 1 is treated as the end date falling before the start date; any
                // other result lets the request go on.
                if(SBUtils.compareDates(tfcStartDate.getText(), tfcEndDate.getText()) == 1){
                    tfcEndDate.requestFocus();
                    MessageBox.error(this,"End Date can not be earlier than start date");
                    validate();
                    return;
                }

                // Back, Help and OK stay disabled while the host call runs; the finally block
                // turns them back on whatever the outcome. Print is not disabled.
                btnBack.setEnabled(false);
                btnHelp.setEnabled(false);
                btnOK.setEnabled(false);
                sbp = new SBParams();

                // The amount goes to the host without its decimal point; removeDecimalPoint pads or
                // cuts the decimals to two, so "12" is sent as 1200 and "12.5" as 1250.
                strFormattedAmount = SBUtils.removeDecimalPoint(tfcBenefAmount.getText());

                try {
                    Session.showStatusMsg("Processing request...");
                    sbp.setMessageId("N STOP ORDER TRANSACTIONS");
                    sbp.addParam("USER-ID",SBUtils.formatString(SBUser.getUser(), 0, 5));
                    sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(), 0, 5));
                    // Branch and account come from the owner, not from the form; the other
                    // parameters are read from the fields as they are now.
                    sbp.addParam("FUNCTION",SBUtils.formatString("M", 0, 1));
                    sbp.addParam("BRANCH-NO",SBUtils.formatString(owner.strBranchId, 1, 4));
                    sbp.addParam("ACCOUNT-NUMBER",SBUtils.formatString(owner.strAccountNo, 1, 13));
                    sbp.addParam("CONTACT-NAME",SBUtils.formatString(tfcPerson.getText(), 0, 25));
                    sbp.addParam("CANTACT-NO",SBUtils.formatString(tfcTelephone.getText(), 1, 10));
                    sbp.addParam("BEN-NAME",SBUtils.formatString(tfcBenefName.getText(), 0, 25));
                    sbp.addParam("BEN-ACCOUNT-NUMBER",SBUtils.formatString(tfcBenefAccountNo.getText(), 1, 16));
                    sbp.addParam("BEN-BANK-NAME",SBUtils.formatString(tfcBenefBank.getText(), 0, 20));
                    sbp.addParam("BEN-BRANCH-NAME",SBUtils.formatString(tfcBenefBranch.getText(), 0, 20));
                    sbp.addParam("POL-REF-NO",SBUtils.formatString(tfcBenefReference.getText(), 0, 16));
                    sbp.addParam("AMOUNT",SBUtils.formatString(strFormattedAmount, 1, 15));
                    sbp.addParam("START-DATE",SBUtils.formatString(tfcStartDate.getText(), 1, 8));
                    sbp.addParam("END-DATE",SBUtils.formatString(tfcEndDate.getText(), 1, 8));
                    // Frequency codes follow the button order: Monthly 1, Quarterly 2, Bi-annually
                    // 3, and 4 for anything else.
                    if (chbMonthly.isSelected()) {
                        sbp.addParam("PAYMT-FREQ","1");
                    }
                    else if (chbQuarterly.isSelected()) {
                        sbp.addParam("PAYMT-FREQ","2");
                    }
                    else if (chbBiAnnually.isSelected()) {
                        sbp.addParam("PAYMT-FREQ","3");
                    }
                    else {
                        sbp.addParam("PAYMT-FREQ","4");
                    }
                    // debit month and day are taken from the start date (yyyyMMdd)
                    sbp.addParam("DEBIT-MONTH",SBUtils.formatString(tfcStartDate.getText().substring(4,6), 1, 2));
                    sbp.addParam("DEBIT-DAY",SBUtils.formatString(tfcStartDate.getText().substring(6), 1, 2));

                    // The host reply is read only through its error text: when there is one, it is
                    // always shown through showError, and when there is none, an information box
                    // says that no data came back.
                    SBData SBdata = BebSession.getSBOrbClient(sbp).getData(sbp);
                    String strReturn;
                    if (SBdata.hasError()) {
                        strReturn = SBdata.getError();
                        if (SBException.isAppMsg(strReturn)) {
                          // Skips as many characters as "@MF GEN" has (seven), then looks for the
                          // branch confirmation. When it is found the form is cleared before the
                          // message is shown.
                          if (strReturn.substring("@MF GEN".length()).startsWith(
                              "Message sent to branch")) {
                            clearFields(this);
                          }
                        }
                        SBException.showError(SBdata.getError());
                    }else
                        MessageBox.information(this, "No data returned");
                }
                finally {
                    btnBack.setEnabled(true);
                    btnHelp.setEnabled(true);
                    btnOK.setEnabled(true);
                    Session.showStatusMsg("");
                }
            }
        }
    }

    void btnHelp_actionPerformed(ActionEvent e) {
        // The help page path uses the host's file separator, so it works on the platform where the
        // help files are stored.
        String strHelp = "Account_Management" + Session.getHostFileSeparator() + "sa_so_amd.html";
        SBHelp.openHelpURL(strHelp);
    }

/**
 * Returns true and focuses the first empty required field, if any.
 */
    boolean validatePrint() {
        // Fields are checked in a fixed order and the first empty one gets focus. The reference is
        // the only input not required here.
        boolean blnInvalidated = true;
        if (tfcBenefAccountNo.getText().length() == 0) {
            tfcBenefAccountNo.requestFocus();
            return blnInvalidated;
        }
        if (tfcBenefAmount.getText().length() == 0) {
            tfcBenefAmount.requestFocus();
            return blnInvalidated;
        }
        if (tfcBenefBank.getText().length() == 0) {
            tfcBenefBank.requestFocus();
            return blnInvalidated;
        }
        if (tfcBenefBranch.getText().length() == 0) {
            tfcBenefBranch.requestFocus();
            return blnInvalidated;
        }
        if (tfcBenefName.getText().length() == 0) {
            tfcBenefName.requestFocus();
            return blnInvalidated;
        }
        if (tfcPerson.getText().length() == 0) {
            tfcPerson.requestFocus();
            return blnInvalidated;
        }
        if (tfcEndDate.getText().length() == 0) {
            tfcEndDate.requestFocus();
            return blnInvalidated;
        }
        if (tfcStartDate.getText().length() == 0) {
            tfcStartDate.requestFocus();
            return blnInvalidated;
        }
        if (tfcTelephone.getText().length() == 0) {
            tfcTelephone.requestFocus();
            return blnInvalidated;
        }

        blnInvalidated = false;
        return blnInvalidated;
    }

    void btnPrint_actionPerformed(ActionEvent e) {
        // A true result means a field is empty; the user is shown a single message rather than the
        // name of the field.
        if (validatePrint()) {
            // Display error
            MessageBox.error(this.getParentFrame(), "Please enter all the fields");
            validate();
            // return
            return;
        }

        Component failedComponent;
        // validate all...
        if ((failedComponent = validateAll(this)) != null) {
          failedComponent.requestFocus();
        }
        else {
            SBPrintParams PrintParam = new SBPrintParams();
            PrintParam.setOrientation(1);
            PrintParam.setTITLE("SAVINGS ACCOUNT - STOP ORDER AMEND");
            PrintParam.setCaptionDelim(":");
            // Report rows are built by adding parameters and then ending the row with
            // addBlankLine. In the second group each row has three pairs, with an empty caption
            // and value in the middle slot. Keep that pattern when adding a field.
            PrintParam.addBlankLine(1);
//	Group1
            PrintParam.startGroup();
            // The header group shows the owner's account and branch, each followed by its name
            // with an empty caption.
            PrintParam.addParam("Account", SBUtils.displayStringMask(owner.strAccountNo, "0000000000000"));
            PrintParam.addParam("", owner.strAccountName);
            PrintParam.addBlankLine(1);
            PrintParam.addParam("Branch", owner.strBranchId);
            PrintParam.addParam("", owner.strBranchName);
            PrintParam.endGroup();
            PrintParam.addBlankLine(2);
            PrintParam.setTEXT("Beneficiary Details", 1);
            PrintParam.addBlankLine(2);
//	Group2
            PrintParam.startGroup();
            PrintParam.addParam("Contact Person", tfcPerson.getText());
            PrintParam.addParam("", "");
            PrintParam.addParam("Name", tfcBenefName.getText());
            PrintParam.addBlankLine(1);
            PrintParam.addParam("Telephone", tfcTelephone.getText());
            PrintParam.addParam("", "");
            PrintParam.addParam("Account no", tfcBenefAccountNo.getText());
            PrintParam.addBlankLine(1);
            PrintParam.addParam("", "");
            PrintParam.addParam("", "");
            PrintParam.addParam("Bank name", tfcBenefBank.getText());
            PrintParam.addBlankLine(1);
            PrintParam.addParam("Start date", SBUtils.displayStringMask
                        (tfcStartDate.getText(), "0000/00/00"));
            PrintParam.addParam("", "");
            PrintParam.addParam("Branch name", tfcBenefBranch.getText());
            PrintParam.addBlankLine(1);
            PrintParam.addParam("End date", SBUtils.displayStringMask
                        (tfcEndDate.getText(), "0000/00/00"));
            PrintParam.addParam("", "");
            PrintParam.addParam("Reference", tfcBenefReference.getText());
            PrintParam.addBlankLine(1);
            // The frequency label uses the same selection order as the PAYMT-FREQ codes sent by
            // OK.
            if (chbMonthly.isSelected())
                PrintParam.addParam("Frequency", "Monthly");
            else if (chbQuarterly.isSelected())
                PrintParam.addParam("Frequency", "Quarterly");
            else if (chbBiAnnually.isSelected())
                PrintParam.addParam("Frequency", "Bi-Annually");
            else
                PrintParam.addParam("Frequency", "Annually");
            PrintParam.addParam("", "");
            // The amount text is parsed as a number here, so it must be numeric when Print is
            // pressed.
            PrintParam.addParam("Amount", SBUtils.displayDecimalMask
                (new Double((tfcBenefAmount.getText())), "#,###,###,###,##0.00"));
            PrintParam.addBlankLine(1);
            PrintParam.endGroup();
            PrintParam.setTEXT(" ** END OF REPORT **", 1);
            PrintCanvas[][] printCanvas;
            printCanvas = new PrintCanvas[1][];
            // printFrame builds the canvases from the parameters, and pFrame receives them wrapped
            // in a one-element outer array.
            printCanvas[0] = (PrintCanvas[]) (new printFrame(PrintParam, false)).getCanvas();
            (new pFrame(printCanvas, 1)).setVisible(true);
      }
    }
    /**
     * Clears the form, shows the owner's account, fetches the business date only once, then copies
     * the owner's stored stop order values into the fields. The owner's start date is copied last
     * and replaces the business date set earlier.
     */
    public void initializeScreen(){
        clearFields(this);
        tfcAccountNo.setText(owner.strDispAccount);

        // owner.currentDate is a cache shared with the owner. An empty value triggers a host call,
        // and a later call reuses the cached value. The pickers' minimum dates are set only on the
        // call that fetches it.
        if (owner.currentDate.length() == 0) {
          try {
            // Get current date
            owner.currentDate = SBSystemDateTime.getBusinessDate(SBSystemDateTime.getSystemsDate(), 4);

            String strCurrentDate = SBSystemDateTime.getBusinessDate(SBSystemDateTime.getSystemsDate(),
                3);
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
            try {
                Date minDate = df.parse(strCurrentDate);
                tfcStartDate.setMinDate(minDate);
                tfcEndDate.setMinDate(minDate);
            }
            catch (Exception ex) {
              // A date that cannot be parsed ends the method early, so the owner's stored values
              // are not copied into the fields.
              SBException.showError("Invalid Min Date - " + strCurrentDate);
              return;
            }
            tfcStartDate.setText(owner.currentDate);
         }
         catch (MainframeConnectionException er) {
            // Reset to empty so the next initializeScreen tries the host again.
            owner.currentDate = "";
         }
        }
        else {
          tfcStartDate.setText(owner.currentDate);
        }
        // Focus is requested before the fields are filled, so the contact person field is active
        // when the screen appears.
        tfcPerson.requestFocus();

        // Pre-fills the form with the values the owner holds for the existing stop order, so the
        // user only edits what changes.
        tfcBenefAccountNo.setText(owner.strBenefAccount);
        tfcBenefAmount.setText(owner.strBenefAmount);
        tfcBenefBank.setText(owner.strBenefBank);
        tfcBenefBranch.setText(owner.strBenefBranch);
        tfcBenefName.setText(owner.strBenefName);
        tfcBenefReference.setText(owner.strBenefReference);
        tfcEndDate.setText(owner.strEndDate);
        tfcPerson.setText(owner.strPerson);
        tfcStartDate.setText(owner.strStartDate);
        tfcTelephone.setText(owner.strTelephone);
        // Re-lays out the panel after its text has changed.
        validate();

    }


}
