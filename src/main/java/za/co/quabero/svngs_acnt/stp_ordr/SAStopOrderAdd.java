/*
 * Lays out and drives the Swing form that adds one savings account stop order, then sends it to
 * the host as a single "N STOP ORDER TRANSACTIONS" request. jbInit builds the layout: the account
 * selection, contact and dates group boxes go in a left column, and the beneficiary and frequency
 * group boxes go in a right column. The SAStopOrder owner holds the selected account, branch,
 * display account and cached business date. btnLookup_actionPerformed writes that state, and
 * initializeScreen, btnOK_actionPerformed and btnPrint_actionPerformed read it. The owner is
 * expected to call initializeScreen whenever the card is shown, so the form is cleared and the OK
 * button matches whether an account is selected. The focus and mouse handlers put guidance in the
 * session status bar and normalise field text before submit or print reads it.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.lookups.SBDlgSavingsAccountLookup;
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
import za.co.quabero.util.SCToolTipManager;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyAlphaField;
import za.co.quabero.validation.control.VerifyAmountField13;
import za.co.quabero.validation.control.VerifyCurrencyField;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * The add card for a savings account stop order. It collects contact, beneficiary, date and
 * frequency details and sends an "A" function request to the host.
 */
public class SAStopOrderAdd extends SBPanel {

    static final int INVALID_LENGTH = 1;
    static final int NOT_NUMERIC = 3;

    /**
     * Set by the public constructor after jbInit has run. Every handler that reads account, branch
     * or date state dereferences it, so a panel built only through the private constructor cannot
     * use those handlers.
     */
    private SAStopOrder owner = null;

    // tool tips are only set up the first time the screen is initialised
    private boolean bFirstTime = true;

    SBData HostResult;
    /**
     * Replaced with a fresh SBParams on each OK submission that passes the date checks, so
     * parameters never carry over from an earlier attempt.
     */
    SBParams sbp;
    /**
     * Holds the dialog from the latest lookup. A null value, or a dialog without data, is treated
     * as a cancelled selection.
     */
    SBDlgSavingsAccountLookup accountLookup;

    SBXYLayout xylThis = new SBXYLayout();

    SBGroupBox grbSelection = new SBGroupBox();
    SBXYLayout xylAddSelection = new SBXYLayout();

    SBTextControl lblAddSelectionAccountNo = new SBTextControl();

    /**
     * Shows owner.strDispAccount. jbInit greys it out and makes it read-only, so the account can
     * be changed only through the lookup button.
     */
    VerifyTextField tfcAccountNo = new VerifyTextField();

    SBGroupBox grbContacts = new SBGroupBox();
    SBXYLayout xylAddContacts = new SBXYLayout();

    SBTextControl lblAddPerson = new SBTextControl();
    SBTextControl lblAddTelephone = new SBTextControl();

    VerifyAlphaField tfcPerson = new VerifyAlphaField();

    /**
     * Configured in jbInit with zero decimal places and a maximum of 10 characters, so it holds
     * whole digits sized for the 10-wide CANTACT-NO request field.
     */
    VerifyAmountField13 tfcTelephone = new VerifyAmountField13();

    SBGroupBox grbStopOrderDate = new SBGroupBox();
    SBXYLayout xylAddDate = new SBXYLayout();

    SBTextControl lblAddStartDate = new SBTextControl();
    SBTextControl lblAddEndDate = new SBTextControl();

    /**
     * jbInit and initializeScreen set a minimum date on both pickers, so the user cannot pick a
     * day before the computed business date.
     */
    SBEasyDatePicker tfcStartDate = new SBEasyDatePicker();
    SBEasyDatePicker tfcEndDate = new SBEasyDatePicker();

    /**
     * Both date pickers display and return yyyyMMdd, which is what the substring offsets and the
     * host parameters rely on.
     */
    SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");

    SBGroupBox grbFrequency = new SBGroupBox();
    SBXYLayout xylAddFrequency = new SBXYLayout();

    /**
     * chbMonthly is selected in jbInit. The request and the printout both pick the frequency by
     * testing monthly, quarterly and bi-annually in that order, and fall through to annually
     * otherwise.
     */
    SBButtonGroup chgFrequency = new SBButtonGroup();

    SBRadioButton chbMonthly = new SBRadioButton();
    SBRadioButton chbQuarterly = new SBRadioButton();
    SBRadioButton chbBiannually = new SBRadioButton();
    SBRadioButton chbAnnually = new SBRadioButton();

    SBGroupBox grbStopOrderInfo = new SBGroupBox();
    SBXYLayout xylAddBenef = new SBXYLayout();

    SBTextControl lblAddName = new SBTextControl();
    SBTextControl lblAddAccountNo = new SBTextControl();
    SBTextControl lblAddBank = new SBTextControl();
    SBTextControl lblAddBranch = new SBTextControl();
    SBTextControl lblAddRef = new SBTextControl();
    SBTextControl lblAddAmount = new SBTextControl();

    VerifyTextField tfcBenefName = new VerifyTextField();

    /**
     * Numeric field limited to 16 whole digits. This matches the 16-wide BEN-ACCOUNT-NUMBER
     * request field and the checkNumeric limit applied on focus loss.
     */
    VerifyAmountField13 tfcBenefAccountNo = new VerifyAmountField13();

    VerifyTextField tfcBenefBank = new VerifyTextField();
    VerifyTextField tfcBenefBranch = new VerifyTextField();
    VerifyTextField tfcBenefReference = new VerifyTextField();

    /**
     * Amount field. It accepts digits with an optional point, is reformatted to two decimals on
     * focus loss and mouse exit, and is sent without the point.
     */
    VerifyCurrencyField tfcBenefAmount = new VerifyCurrencyField();

    SBButton btnBack = new SBButton();
    SBButton btnPrint = new SBButton();
    SBButton btnOK = new SBButton();
    SBButton btnHelp = new SBButton();

    SBTextControl lblAddHeading = new SBTextControl();


    /**
     * Receives the two date-field tool tips the first time initializeScreen runs.
     */
    SCToolTipManager tipHelp = new SCToolTipManager();

    SBButton btnLookup = new SBButton();

    /**
     * Starts true and is set true again by tfcPerson_focusGained. tfcPerson_focusLost sets it
     * false once it has validated a visible field.
     */
    boolean showDialogOnce = true;

    /**
     * Builds the layout only. If jbInit throws, the stack trace is printed and construction
     * continues, so the panel may be only partly built.
     */
    private SAStopOrderAdd() {
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The owner holds the shared account, branch and cached date state that this card reads and
     * writes.
     */
    public SAStopOrderAdd(SAStopOrder owner) {
        // jbInit runs inside this() before owner is assigned. Layout code must therefore not read
        // owner, and none of it does.
        this();
        this.owner = owner;
    }

    /*
     * jBInit()
     *
     * initialise all GUI components
     */
    public void jbInit() throws Exception {

        /*
         * Frequency radio buttons
         */

        chgFrequency.add(chbMonthly);
        // Monthly is preselected, so a fresh form submits frequency "1" unless the user picks
        // another radio.
        chbMonthly.setSelected(true);
        chbMonthly.setText("Monthly    ");
        chgFrequency.add(chbQuarterly);
        chbQuarterly.setText("Quarterly  ");
        chgFrequency.add(chbBiannually);
        chbBiannually.setText("Bi-annually");
        chgFrequency.add(chbAnnually);
        chbAnnually.setText("Annually    ");

        /*
         * Back button
         */

        btnBack.setText("Back");
        // Each listener adapter is created with this panel so it can reach the handler methods
        // below.
        btnBack.addActionListener(new SAStopOrderAdd_btnBack_actionAdapter(this));

        /*
         * frequency group box
         */

        grbFrequency.setLayout(xylAddFrequency);
        grbFrequency.setLabel("Frequency");

        lblAddEndDate.setText("End   ");

        tfcStartDate.setFont(new Font("Helvetica", 0, 12));
        // The display format is yyyyMMdd, and btnOK_actionPerformed depends on it when it cuts
        // DEBIT-MONTH and DEBIT-DAY out of the start date text.
        tfcStartDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
        tfcStartDate.addMouseListener(new SAStopOrderAdd_tfcStartDate_mouseAdapter(this));

        tfcEndDate.setFont(new Font("Helvetica", 0, 12));
        tfcEndDate.addMouseListener(new SAStopOrderAdd_tfcEndDate_mouseAdapter(this));
        tfcEndDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
        // The earliest selectable date is the business date 3 working days after the system date.
        // A parse failure returns early, so the fields below are never set up or laid out.
        String businessDate = SBSystemDateTime.getBusinessDate(SBSystemDateTime.getSystemsDate(), 3);
        // A new formatter with the same yyyyMMdd pattern turns the business date string into a
        // Date. That Date becomes the lower bound for both pickers.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date date = null;
        try {
            date = format.parse(businessDate);
            tfcStartDate.setMinDate(date);
            tfcEndDate.setMinDate(date);
        } catch (Exception ex) {
            // The raw business date string is shown in the error so the unparsable value is
            // visible to the user.
            SBException.showError("Invalid Min Date - " + businessDate);
            return;
        }
        // Execution reaches this point only when the minimum dates were set successfully.
        lblAddAccountNo.setText("Account no");
        lblAddBank.setText("Bank name");
        lblAddBranch.setText("Branch name");
        lblAddRef.setText("Reference");

        grbSelection.setLayout(xylAddSelection);
        grbSelection.setLabel("Selection");

        lblAddSelectionAccountNo.setText("Account no");
        btnOK.setText("OK");

        lblAddAmount.setText("Amount");

        tfcBenefName.setFont(new Font("Helvetica", 0, 12));
        // The name is required, takes 1 to 25 characters, and matches the 25-wide BEN-NAME request
        // field and the focus-loss length check.
        tfcBenefName.setMinLength(1);
        tfcBenefName.setMaxLength(25);
        tfcBenefName.setRequired(true);
        tfcBenefAccountNo.setFont(new Font("Helvetica", 0, 12));
        // Account number is not marked required here. validatePrint still insists on it before
        // printing.
        tfcBenefAccountNo.setMaxLength(16);
        tfcBenefAccountNo.setDecimalPlaces(0);
        tfcBenefBank.setFont(new Font("Helvetica", 0, 12));
        // Bank, branch and reference are required and capped at 20, 20 and 16 characters, the
        // widths used for BEN-BANK-NAME, BEN-BRANCH-NAME and POL-REF-NO.
        tfcBenefBank.setMinLength(1);
        tfcBenefBank.setMaxLength(20);
        tfcBenefBank.setRequired(true);
        tfcBenefBranch.setFont(new Font("Helvetica", 0, 12));
        tfcBenefBranch.setMinLength(1);
        tfcBenefBranch.setMaxLength(20);
        tfcBenefBranch.setRequired(true);
        tfcBenefReference.setFont(new Font("Helvetica", 0, 12));
        tfcBenefReference.setMinLength(1);
        tfcBenefReference.setMaxLength(16);
        tfcBenefReference.setRequired(true);
        tfcBenefAmount.setFont(new Font("Helvetica", 0, 12));
        // Accepts digits with an optional single point, e.g. "12", "12." or "12.5". No sign or
        // grouping separators are allowed.
        tfcBenefAmount.setRegExp("(\\d+\\.?\\d*)|(\\d*)");
        tfcBenefAmount.getDocument().addDocumentListener(new SAStopOrderAdd_tfcBenefAmount_textAdapter(this));
        tfcBenefAmount.setMinLength(1);
        // The 15-character cap includes the decimal point. tfcBenefAmount_focusLost then checks
        // the digit count separately, after the point is removed.
        tfcBenefAmount.setMaxLength(15);
        tfcBenefAmount.setRequired(true);
        tfcAccountNo.setFont(new Font("Helvetica", 0, 12));
        // The grey background and the read-only setting mark the account number as filled by the
        // lookup, not typed.
        tfcAccountNo.setBackground(Color.lightGray);
        tfcAccountNo.setEditable(false);
        lblAddHeading.setFont(new Font("Helvetica", 1, 14));
        lblAddHeading.setText("Stop Order - Add");
        btnLookup.addActionListener(new SAStopOrderAdd_btnLookup_actionAdapter(this));
        // The lookup button has no caption. The image URL is built from the session base URL, a
        // "pictures" folder and the host file separator.
        btnLookup.setText("");
        try {
            btnLookup.setImageURL(new URL(Session.getBaseURL() + "pictures" + Session.getHostFileSeparator() + "Selbox.gif"));
        } catch (MalformedURLException ex) {
            // Both URL failures only show an error. Layout continues and the button stays usable
            // without its image.
            SBException.showError(ex);
        } catch (IOException ex) {
            SBException.showError(ex);
        }

        grbContacts.setLayout(xylAddContacts);
        grbContacts.setLabel("Contact");

        lblAddPerson.setText("Person");
        lblAddTelephone.setText("Telephone");

        tfcPerson.setFont(new Font("Helvetica", 0, 12));
        tfcPerson.setMinLength(1);
        tfcPerson.setMaxLength(25);
        // Automatic uppercasing is turned off. tfcPerson_focusLost upper-cases the text itself
        // once validation has run.
        tfcPerson.setUpperCase(false);
        tfcPerson.setRequired(true);
        // The key adapter targets tfcPerson_keyPressed, which has an empty body.
        tfcPerson.addKeyListener(new SAStopOrderAdd_tfcPerson_keyAdapter(this));

        tfcTelephone.setFont(new Font("Helvetica", 0, 12));
        tfcTelephone.setMaxLength(10);
        tfcTelephone.setDecimalPlaces(0);

        btnPrint.setText("Print");
        btnPrint.addActionListener(new SAStopOrderAdd_btnPrint_actionAdapter(this));

        btnHelp.addActionListener(new SAStopOrderAdd_btnHelp_actionAdapter(this));
        btnHelp.setText("Help");

        grbStopOrderInfo.setLayout(xylAddBenef);
        grbStopOrderInfo.setLabel("Beneficiary Details");

        lblAddName.setText("Name");

        grbStopOrderDate.setLayout(xylAddDate);
        grbStopOrderDate.setLabel("Dates");

        lblAddStartDate.setText("Start");
        btnOK.addActionListener(new SAStopOrderAdd_btnOK_actionAdapter(this));

        // Clears any status text left behind by a previous screen.
        Session.showStatusMsg("");

        setBackground(Color.WHITE);

        // The heading goes in PAGE_START, the two columns of group boxes in CENTER, and the button
        // row in PAGE_END.
        this.setLayout(new BorderLayout());

        JPanel tpanel = new JPanel();
        // A vertical BoxLayout stacks the heading panel at the top of the card.
        tpanel.setLayout(new BoxLayout(tpanel, BoxLayout.Y_AXIS));

        JPanel hpanel = new JPanel();
        hpanel.add(lblAddHeading);
        tpanel.add(hpanel);

        JPanel cpanel = new JPanel();
        // A centred FlowLayout places the left and right column panels side by side and keeps them
        // centred when the window widens.
        cpanel.setLayout(new FlowLayout(FlowLayout.CENTER));

        JPanel leftPanel = new JPanel();
        // The left column uses the absolute SBXYLayout with explicit constraints for each group
        // box and each field inside it.
        leftPanel.setLayout(new SBXYLayout());
        leftPanel.add(grbSelection, new SBXYConstraints(5, 40, 320, 80));

        grbSelection.add(lblAddSelectionAccountNo, new SBXYConstraints(10,  10, 70, 20));
        grbSelection.add(tfcAccountNo, new SBXYConstraints(90, 10, 104, 20));
        grbSelection.add(btnLookup, new SBXYConstraints(194, 10, 21, 20));

        leftPanel.add(grbContacts, new SBXYConstraints(5, 120, 320, 180));
        grbContacts.setLayout(xylAddContacts);

        grbContacts.add(lblAddPerson, new SBXYConstraints(11, 4, 50, 20));
        grbContacts.add(lblAddTelephone , new SBXYConstraints(11, 34, 90, 20));
        grbContacts.add(tfcPerson, new SBXYConstraints(76, 4, 210, 20));
        grbContacts.add(tfcTelephone, new SBXYConstraints(173, 34, 113, 20));

        leftPanel.add(grbStopOrderDate, new SBXYConstraints(5, 310, 320,  100));
        grbStopOrderDate.add(lblAddStartDate, new SBXYConstraints(10, 10, 40, 20));
        grbStopOrderDate.add(lblAddEndDate, new SBXYConstraints(10, 40, 40, 20));
        grbStopOrderDate.add(tfcStartDate, new SBXYConstraints(60, 10, 70, 20));
        grbStopOrderDate.add(tfcEndDate, new SBXYConstraints(60, 40, 70, 20));

        JPanel rightPanel = new JPanel();
        // The right column also uses SBXYLayout. Its group boxes are 420 wide to fit the four
        // frequency radios in one row.
        rightPanel.setLayout(new SBXYLayout());

        rightPanel.add(grbStopOrderInfo, new SBXYConstraints(5, 40, 420, 260));
        grbStopOrderInfo.add(lblAddName, new SBXYConstraints(10, 10, 90, 20));
        grbStopOrderInfo.add(lblAddAccountNo, new SBXYConstraints(10, 40, 90, 20));
        grbStopOrderInfo.add(lblAddBank, new SBXYConstraints(10, 70, 90, 20));
        grbStopOrderInfo.add(lblAddBranch, new SBXYConstraints(10, 100, 90, 20));
        grbStopOrderInfo.add(lblAddRef, new SBXYConstraints(10, 130, 90, 20));
        grbStopOrderInfo.add(lblAddAmount, new SBXYConstraints(10, 160, 90, 20));
        grbStopOrderInfo.add(tfcBenefName, new SBXYConstraints(110, 10, 180, 20));
        grbStopOrderInfo.add(tfcBenefAccountNo, new SBXYConstraints(110, 40, 180, 20));
        grbStopOrderInfo.add(tfcBenefBank, new SBXYConstraints(110, 70, 180, 20));
        grbStopOrderInfo.add(tfcBenefBranch, new SBXYConstraints(110, 100, 180, 20));
        grbStopOrderInfo.add(tfcBenefReference, new SBXYConstraints(110, 130, 180, 20));
        grbStopOrderInfo.add(tfcBenefAmount, new SBXYConstraints(110, 160, 180, 20));

        rightPanel.add(grbFrequency, new SBXYConstraints(5, 310, 420, 100));
        grbFrequency.add(chbMonthly, new SBXYConstraints(10,  10, 90, 20));
        grbFrequency.add(chbQuarterly, new SBXYConstraints(110,  10,  90, 20));
        grbFrequency.add(chbBiannually, new SBXYConstraints(210, 10, 90, 20));
        grbFrequency.add(chbAnnually, new SBXYConstraints(310, 10,  90, 20));

        cpanel.add(leftPanel);
        cpanel.add(rightPanel);

        JPanel bpanel = new JPanel();
        // bpanel uses FlowLayout, which ignores the SBXYConstraints passed below. The buttons line
        // up at the trailing edge in the order added: Print, Back, OK, Help.
        bpanel.setLayout(new FlowLayout(FlowLayout.TRAILING));

        bpanel.add(btnPrint, new SBXYConstraints(384, 443, 90, 20));
        bpanel.add(btnBack, new SBXYConstraints(484, 443, 90, 20));
        bpanel.add(btnOK, new SBXYConstraints(584, 443, 90, 20));
        bpanel.add(btnHelp, new SBXYConstraints(684, 443, 90, 20));

        this.add(tpanel, BorderLayout.PAGE_START);
        this.add(cpanel, BorderLayout.CENTER);
        this.add(bpanel, BorderLayout.PAGE_END);

        // Runs last so the recursion reaches every panel and group box added above.
        setAllComponentsToWhiteBg(this);
    }

    /**
     * Recurses into every container first, so nested panels and group boxes under a parent are
     * whitened as well.
     */
    private void setAllComponentsToWhiteBg(Container cont) {
        // Children are handled before their parent's own type check. Containers of any type are
        // walked, but only the listed types have their background set.
        for (Component c : cont.getComponents()) {
            if (c instanceof Container)
                setAllComponentsToWhiteBg((Container) c);
            if (c instanceof JPanel || c instanceof SBGroupBox || c instanceof SBRadioButton || c instanceof SBCheckBox)
                c.setBackground(Color.WHITE);
        }
    }

    /*
     * Focus and mouse events
     */

    void grbFrequency_focusGained(FocusEvent e) {
        // Status text for the frequency group, set on focus and on mouse entry and cleared on
        // focus loss and mouse exit.
        Session.showStatusMsg("Select the Stop Order frequency.");
    }

    void grbFrequency_focusLost(FocusEvent e) {
        Session.showStatusMsg("");
    }

    void grbFrequency_mouseEntered(MouseEvent e) {
        Session.showStatusMsg("Select the Stop Order frequency.");
    }

    void grbFrequency_mouseExited(MouseEvent e) {
        Session.showStatusMsg("");
    }

    /**
     * showDialogOnce allows at most one length check per focus gain, so a failed check with its
     * dialog cannot fire again while focus moves away.
     */
    void tfcPerson_focusLost(FocusEvent e) {
        // only validate once per focus gained
        if (showDialogOnce && !tfcPerson.getText().equals("")) {
            // only do something if the field is visible (sometimes focusLost() is called when the field is not visible)
            if (tfcPerson.isVisible()) {
                // make sure this code is not processed again until the field
                // gains focus again
                showDialogOnce = false;

                // if valid data is not found
                if (!Validation.checkLength(tfcPerson, 25, true))
                    tfcPerson.setText("");
            }

            // force it to uppercase
            tfcPerson.setText(tfcPerson.getText().toUpperCase());
            // Runs only for non-empty text, so leaving an empty person field does not clear the
            // status bar.
            Session.showStatusMsg("");
        }
    }

    /**
     * Re-arming the flag here lets the next focus loss validate again.
     */
    void tfcPerson_focusGained(FocusEvent e) {
        // reset this flag
        showDialogOnce = true;

        Session.showStatusMsg("Enter the contact person. A maximum of 25 characters");
    }

    void tfcPerson_mouseEntered(MouseEvent e) {
        Session.showStatusMsg("Enter the contact person. A maximum of 25 characters");
    }

    void tfcPerson_mouseExited(MouseEvent e) {
        Session.showStatusMsg("");
    }

    void tfcTelephone_focusLost(FocusEvent e) {
        // An empty telephone is skipped here, although validatePrint still requires a telephone
        // before printing.
        if (!tfcTelephone.getText().equals("")) {
            // A failed length check selects the whole text so the user can retype it. Unlike the
            // person field, the text is kept.
            if (tfcTelephone.isVisible() && !Validation.checkLength(tfcTelephone, 10, true))
                tfcTelephone.selectAll();

            // Cleared only for non-empty text, the same way the person field handles it.
            Session.showStatusMsg("");
        }
    }

    void tfcTelephone_focusGained(FocusEvent e) {
        Session.showStatusMsg("Enter the contact telephone number. A maximum of 10 characters");
    }

    void tfcTelephone_mouseEntered(MouseEvent e) {
        Session.showStatusMsg("Enter the contact telephone number. A maximum of 10 characters");
    }

    void tfcTelephone_mouseExited(MouseEvent e) {
        Session.showStatusMsg("");
    }

    /**
     * The date pickers are not validated on focus loss. Their checks run in btnOK_actionPerformed.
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

    void tfcEndDate_focusLost(FocusEvent e) {
        Session.showStatusMsg("");
    }

    void tfcEndDate_focusGained(FocusEvent e) {
        Session.showStatusMsg("Click to select date");
    }

    void tfcEndDate_mouseEntered(MouseEvent e) {
        Session.showStatusMsg("Click to select date");
    }

    void tfcEndDate_mouseExited(MouseEvent e) {
        Session.showStatusMsg("");
    }

    void tfcBenefName_focusLost(FocusEvent e) {
        if (!tfcBenefName.getText().equals("")) {
            // Same pattern as the telephone field: the check is skipped for empty text, and a
            // failure selects the text instead of clearing it.
            if (tfcBenefName.isVisible() && !Validation.checkLength(tfcBenefName, 25, true))
                tfcBenefName.selectAll();

            Session.showStatusMsg("");

            // force it to uppercase
            tfcBenefName.setText(tfcBenefName.getText().toUpperCase());
        }
    }

    void tfcBenefName_focusGained(FocusEvent e) {
        Session.showStatusMsg("Enter the beneficiary name. A maximum of 25 characters");
    }

    void tfcBenefName_mouseEntered(MouseEvent e) {
        Session.showStatusMsg("Enter the beneficairy name. A maximum of 25 characters");
    }

    void tfcBenefName_mouseExited(MouseEvent e) {
        Session.showStatusMsg("");
    }

    /**
     * Unlike the other fields, this check also runs on empty text.
     */
    void tfcBenefAccountNo_focusLost(FocusEvent e) {
        // checkNumeric applies the 16-character limit and also requires digits. A failure selects
        // the text for correction.
        if (tfcBenefAccountNo.isVisible() && !Validation.checkNumeric(tfcBenefAccountNo, 16, true))
            tfcBenefAccountNo.selectAll();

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
        if (!tfcBenefBank.getText().equals("")) {
            if (tfcBenefBank.isVisible() && !Validation.checkLength(tfcBenefBank, 20, true))
                tfcBenefBank.selectAll();

            Session.showStatusMsg("");

            // force it to uppercase
            tfcBenefBank.setText(tfcBenefBank.getText().toUpperCase());
        }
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

    /**
     * This check and the uppercasing also run on empty text.
     */
    void tfcBenefBranch_focusLost(FocusEvent e) {
        // Empty text is checked and upper-cased too. Upper-casing an empty string leaves it empty.
        if (tfcBenefBranch.isVisible() && !Validation.checkLength(tfcBenefBranch, 20, true))
            tfcBenefBranch.selectAll();

        Session.showStatusMsg("");

        // force it to uppercase
        tfcBenefBranch.setText(tfcBenefBranch.getText().toUpperCase());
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
        // The reference has no focus-gained handler here, so its status text comes only from mouse
        // entry.
        if (!tfcBenefReference.getText().equals("")) {
            if (tfcBenefReference.isVisible() && !Validation.checkLength(tfcBenefReference, 16, true))
                tfcBenefReference.selectAll();

            Session.showStatusMsg("");

            // force it to uppercase
            tfcBenefReference.setText(tfcBenefReference.getText().toUpperCase());
        }
    }

    void tfcBenefReference_mouseEntered(MouseEvent e) {
        Session.showStatusMsg("Enter the reference. A maximum of 16 characters");
    }

    void tfcBenefReference_mouseExited(MouseEvent e) {
        Session.showStatusMsg("");
    }

    void tfcBenefAmount_mouseEntered(MouseEvent e) {
        Session.showStatusMsg("Enter the beneficiary amount. A maximum of 15 characters (eg. 12 = 12,00)");
    }

    void tfcBenefAmount_mouseExited(MouseEvent e) {
        Session.showStatusMsg("");

        // The amount is reformatted to two decimals when the mouse leaves, so "12" becomes
        // "12.00". Text that does not parse as a Double throws NumberFormatException.
        String val = tfcBenefAmount.getText();

        // nothing to format in an empty field
        if (val.equals(""))
            return;

        // The pattern keeps at least one integer digit and exactly two decimals, with no grouping,
        // so ".5" becomes "0.50" and "3" becomes "3.00".
        final String outputFormat = "#######0.00";

        // Locale.US fixes the decimal separator as '.', which the amount regex and
        // SBUtils.removeDecimalPoint expect, whatever the default locale is.
        DecimalFormat outputFormatter = new DecimalFormat(outputFormat, new DecimalFormatSymbols(Locale.US));

        //Format the input to an unformatted number.

        Double inputValue = new Double(val);

        //Set the number to a Format String.
        String sTemp = outputFormatter.format(inputValue);

        tfcBenefAmount.setText(sTemp);
    }

    /**
     * Runs in a fixed order: confirm, field validation, start date checks, end date checks, date
     * order, then the host request. Each failed check returns after one error dialog.
     */
    void btnOK_actionPerformed(ActionEvent e) {
        Component comp;

        if (MessageBox.confirm(this, "Add Stop Order?")) {
            // validateAll returns the first component that fails validation, or null when every
            // field passes. A non-null result skips straight to focusing that component.
            comp = validateAll(this);

            if (comp == null) {
                /*
                 * if start date is in past, show error
                 */

                try {
                    // The emptiness check must come before the date helper, which receives the
                    // text as is.
                    if (tfcStartDate.getText().length() == 0) {
                        tfcStartDate.requestFocus();
                        MessageBox.error(this, "Enter all relevant information");
                        // Re-lays out the panel after the dialog closes, before returning.
                        this.validate();
                        return;
                    } else if (! SBUtils.checkDateNotInPast(tfcStartDate.getText())) {
                        tfcStartDate.requestFocus();
                        MessageBox.error(this, "Start Date cannot be in the past");
                        this.validate();
                        return;
                    }
                } catch (MainframeConnectionException mfce) {
                    // does not matter
                }

                /*
                 * if start date is earlier than today plus 3 days, show error
                 */

                try {
                    if (tfcStartDate.getText().length() == 0) {
                        tfcStartDate.requestFocus();
                        MessageBox.error(this, "Enter all relevant information.");
                        this.validate();
                        return;
                    } else if (SBUtils.checkDateWithinDays(tfcStartDate.getText(), 2)) {
                        tfcStartDate.requestFocus();
                        MessageBox.error(this, "Start Date cannot be earlier than today plus 3 days");
                        this.validate();
                        return;
                    }
                } catch (MainframeConnectionException mfce) {
                    // does not matter
                }

                try {
                    // End date gets the same empty and not-in-past checks as the start date. A
                    // connection failure again lets it through.
                    if (tfcEndDate.getText().length() == 0) {
                        tfcEndDate.requestFocus();
                        MessageBox.error(this, "Enter all relevant information.");
                        this.validate();
                        return;
                    } else if (!SBUtils.checkDateNotInPast(tfcEndDate.getText())) {
                        tfcEndDate.requestFocus();
                        MessageBox.error(this, "End Date cannot be in the past");
                        this.validate();
                        return;
                    }
                } catch (MainframeConnectionException mfce) {
                    // does not matter
                }

                // compareDates returning 1 means the start is after the end. Equal dates pass, so
                // a one-day order is allowed.
                if (SBUtils.compareDates(tfcStartDate.getText(), tfcEndDate.getText()) == 1) {
                    tfcEndDate.requestFocus();
                    MessageBox.error(this, "End Date cannot be earlier than start date");
                    this.validate();
                    return;
                }

                // Every exit from the date checks above returns before any button is disabled, so
                // no path leaves the buttons off.
                sbp = new SBParams();

                /*
                 * disable buttons and retreive data from server
                 */

                btnPrint.setEnabled(false);
                btnBack.setEnabled(false);
                btnOK.setEnabled(false);
                btnHelp.setEnabled(false);

                // The amount goes to the host with the decimal point removed, so "12.50" is sent
                // as cents; the focus-lost formatting to two places keeps the scale fixed.
                String beneficiaryAmount = SBUtils.removeDecimalPoint(tfcBenefAmount.getText());

                try {

                    Session.showStatusMsg("Processing request...");

                    sbp.setMessageId("N STOP ORDER TRANSACTIONS");
                    // Each value is padded or trimmed by SBUtils.formatString to the host field
                    // width. Free-text fields pass flag 0 and numeric or coded fields pass flag 1.
                    sbp.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
                    sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
                    sbp.addParam("FUNCTION", SBUtils.formatString("A", 0, 1));
                    // Branch and account come from owner state written by the lookup, not from the
                    // read-only display field.
                    sbp.addParam("BRANCH-NO", SBUtils.formatString(owner.strBranchId, 1, 4));
                    sbp.addParam("ACCOUNT-NUMBER", SBUtils.formatString(owner.strAccountNo, 1, 13));
                    sbp.addParam("CONTACT-NAME", SBUtils.formatString(tfcPerson.getText(), 0, 25));
                    sbp.addParam("CANTACT-NO", SBUtils.formatString(tfcTelephone.getText(), 1, 10));
                    sbp.addParam("BEN-NAME", SBUtils.formatString(tfcBenefName.getText(), 0, 25));
                    sbp.addParam("BEN-ACCOUNT-NUMBER", SBUtils.formatString(tfcBenefAccountNo.getText(), 1, 16));
                    sbp.addParam("BEN-BANK-NAME", SBUtils.formatString(tfcBenefBank.getText(), 0, 20));
                    sbp.addParam("BEN-BRANCH-NAME", SBUtils.formatString(tfcBenefBranch.getText(), 0, 20));
                    sbp.addParam("POL-REF-NO", SBUtils.formatString(tfcBenefReference.getText(), 0, 16));
                    sbp.addParam("AMOUNT", SBUtils.formatString(beneficiaryAmount, 1, 15));
                    sbp.addParam("START-DATE", SBUtils.formatString(tfcStartDate.getText(), 1, 8));
                    sbp.addParam("END-DATE", SBUtils.formatString(tfcEndDate.getText(), 1, 8));

                    // Frequency codes 1 to 4 map to monthly, quarterly, bi-annually and annually.
                    // Annually is the fallback, so a group with nothing selected sends "4".
                    if (chbMonthly.isSelected()) {
                        sbp.addParam("PAYMT-FREQ", "1");
                    }
                    else if (chbQuarterly.isSelected()) {
                        sbp.addParam("PAYMT-FREQ", "2");
                    }
                    else if (chbBiannually.isSelected()) {
                        sbp.addParam("PAYMT-FREQ", "3");
                    }
                    else {
                        sbp.addParam("PAYMT-FREQ", "4");
                    }

                    // DEBIT-MONTH and DEBIT-DAY are cut from the yyyyMMdd start date: for
                    // "20240315" the month is "03" and the day is "15". The empty-date checks
                    // above must run first, or substring would throw.
                    sbp.addParam("DEBIT-MONTH", SBUtils.formatString(tfcStartDate.getText().substring(4, 6), 1, 2));
                    sbp.addParam("DEBIT-DAY", SBUtils.formatString(tfcStartDate.getText().substring(6), 1, 2));


                    // The host call blocks this action handler until a result returns, so the form
                    // stays unresponsive while "Processing request..." is shown.
                    SBData hostResult = BebSession.getSBOrbClient(sbp).getData(sbp);

                    if (hostResult.hasError()) {
                        String errorMessage = hostResult.getError();
                        // The host reports this success as an error whose text follows an "@MF
                        // GEN" prefix; only this message clears the form, and the text is still
                        // shown below. An error shorter than the prefix would throw here.
                        if (SBException.isAppMsg(errorMessage) && errorMessage.substring("@MF GEN".length()).startsWith("Stop Order added succ")) {
                            // Clearing also empties the account display, so the display account is
                            // written back at once. This lets another order be added for the same
                            // account without a new lookup.
                            clearFields();
                            tfcAccountNo.setText(owner.strDispAccount);
                        }

                        SBException.showError(hostResult.getError());
                    } else {
                        // A result with no error shows a confirmation, clears the form and hands
                        // control back to the enquiry card.
                        MessageBox.information(this, "Stop Order added");
                        clearFields();
                        owner.showEnquiryCard();
                    }
                } finally {
                    btnPrint.setEnabled(true);
                    btnBack.setEnabled(true);
                    btnOK.setEnabled(true);
                    btnHelp.setEnabled(true);
                    Session.showStatusMsg("");
                }
            } else {
                // No dialog appears for a validateAll failure. Focus moves to the offending
                // component.
                comp.requestFocus();
            }
        }
    }

    void tfcStartDate_keyPressed(KeyEvent e) {
    }

    void btnBack_actionPerformed(ActionEvent e) {
        // go back to the enquiry or relationship card

        if (owner.getEnquiry())
            owner.showEnquiryCard();
        else
            owner.showRelCard();
    }

    /**
     * Called each time the card is shown. It clears the form, restores the selected account and
     * prefills both dates with the current business date.
     */
    public void initializeScreen() {
        // clear all fields first

        clearFields();

        tfcAccountNo.setText(owner.strDispAccount);

        /*
         * Fetch the current business date if we do not have one yet.
         */

        if (owner.currentDate.length() == 0) {

            try {

                // The cached value is stored in owner, so later shows of this card reuse it
                // without another host call.
                owner.currentDate = SBSystemDateTime.getBusinessDate(SBSystemDateTime.getSystemsDate(), 3);


                String businessDate = SBSystemDateTime.getBusinessDate(SBSystemDateTime.getSystemsDate(), 3);
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                Date date = null;
                try {
                    date = format.parse(businessDate);
                    tfcStartDate.setMinDate(date);
                    tfcEndDate.setMinDate(date);
                } catch (Exception ex) {
                    SBException.showError("Invalid Min Date - " + businessDate);
                    // A bad business date returns before the dates are filled, focus is set and
                    // tool tips are added.
                    return;
                }

                // Both dates default to the earliest allowed day, so a submit without edits passes
                // the not-in-past checks.
                tfcStartDate.setText(owner.currentDate);

                tfcEndDate.setText(owner.currentDate);

            } catch (MainframeConnectionException mfce) {
                // Fail silently.
                // Set date to blank
                owner.currentDate = "";
            }

        } else {
            // if we already have a date - show it.

            tfcStartDate.setText(owner.currentDate);
            tfcEndDate.setText(owner.currentDate);
        }


        // No account is selected yet, so OK stays off until a lookup supplies one.
        if (owner.strAccountNo.length() == 0) {
            btnOK.setEnabled(false);
            btnLookup.requestFocus();
        } else
            tfcPerson.requestFocus();

        // Re-lays out the panel after the field text and button state changes.
        this.validate();

        /*
         * Add tool tip text to the date fields.
         */

        if (bFirstTime) {
            // Cleared before the tips are added, so later calls skip this block even though the
            // card is shown again.
            bFirstTime = false;

            tipHelp.setFont(new Font("Helvetica", Font.PLAIN, 12));
            tipHelp.setBackground(Color.white);
            tipHelp.setForeground(Color.black);
            tipHelp.setDelay(300);

            tipHelp.addToolTip(tfcEndDate, "Click to select end date of stop order");
            tipHelp.addToolTip(tfcStartDate, "Click to select start date of stop order");
        }
    }

    /**
     * Only the text fields are reset. The frequency radios and the OK button state carry over
     * between uses of the card.
     */
    private void clearFields() {
        tfcAccountNo.setText("");
        tfcPerson.setText("");
        tfcTelephone.setText("");
        tfcStartDate.setText("");
        tfcEndDate.setText("");
        tfcBenefName.setText("");
        tfcBenefAccountNo.setText("");
        tfcBenefBank.setText("");
        tfcBenefBranch.setText("");
        tfcBenefReference.setText("");
        tfcBenefAmount.setText("");
    }

    /*
     * account lookup method
     */

    void btnLookup_actionPerformed(ActionEvent e) {
        /*
         * disable buttons and show search screen
         */

        btnLookup.setEnabled(false);

        // Opens the savings account lookup dialog over the parent frame. A null result or a dialog
        // without data leaves the owner's account state untouched.
        accountLookup = SBDlgSavingsAccountLookup.invoke(getParentFrame(), "Account Selection", "STOPO");

        /*
         * if user did not cancel from selection screen, get data
         */

        if ((accountLookup != null) && accountLookup.isDataAvailable()) {
            // The lookup result is padded to 9 characters. Display form prefixes "0000", so the
            // shown number has 13 digits, matching the print mask.
            String newAccountNo = new String(SBUtils.formatString(accountLookup.getData(), 1, 9));

            if (!owner.strAccountNo.equals(newAccountNo)) {
            }

            /*
             * Save selection info.
             */

            owner.strAccountNo = newAccountNo;
            owner.strBranchId = accountLookup.getDataColumn("Branch No");
            owner.strBranchName = accountLookup.getDataColumn("Branch Name");
            owner.strAccountName = accountLookup.getDataColumn("Account Name");

            owner.strDispAccount = "0000" + owner.strAccountNo;

            tfcAccountNo.setText(owner.strDispAccount);

            /*
             * Move on to the contact person and allow adding.
             */

            tfcPerson.requestFocus();
            // OK is enabled only after a lookup returns data; initializeScreen disabled it when no
            // account was set.
            btnOK.setEnabled(true);
        }

        /*
         * Exit.
         */

        btnLookup.setEnabled(true);

        // Re-lays out the panel to reflect the new account text and button state.
        this.validate();
    }

    void btnHelp_actionPerformed(ActionEvent e) {
        // The help page path is joined with the host file separator, the same way the lookup image
        // path is built.
        SBHelp.openHelpURL("Account_Management" + Session.getHostFileSeparator() + "sa_so_add.html");
    }

    /**
     * Returns true when any required field is empty, after moving focus to the first empty one.
     * The reference is not checked.
     */
    boolean validatePrint() {
        // Named foundError because a true return means a field is missing. Each branch returns as
        // soon as it finds the first empty field.
        boolean foundError = true;

        // The check order sets which field gets focus. Beneficiary account, amount, bank, branch
        // and name come first, then person, end date, start date and telephone.
        if (tfcBenefAccountNo.getText().length() == 0) {
            tfcBenefAccountNo.requestFocus();
            return foundError;
        }

        if (tfcBenefAmount.getText().length() == 0) {
            tfcBenefAmount.requestFocus();
            return foundError;
        }

        if (tfcBenefBank.getText().length() == 0) {
            tfcBenefBank.requestFocus();
            return foundError;
        }

        if (tfcBenefBranch.getText().length() == 0) {
            tfcBenefBranch.requestFocus();
            return foundError;
        }

        if (tfcBenefName.getText().length() == 0) {
            tfcBenefName.requestFocus();
            return foundError;
        }

        if (tfcPerson.getText().length() == 0) {
            tfcPerson.requestFocus();
            return foundError;
        }

        if (tfcEndDate.getText().length() == 0) {
            tfcEndDate.requestFocus();
            return foundError;
        }

        if (tfcStartDate.getText().length() == 0) {
            tfcStartDate.requestFocus();
            return foundError;
        }

        if (tfcTelephone.getText().length() == 0) {
            tfcTelephone.requestFocus();
            return foundError;
        }

        return false;
    }


    void btnPrint_actionPerformed(ActionEvent e) {
        // This empty-field pass runs before validateAll. It reports missing values with one
        // generic dialog, which validateAll alone would not show.
        if (validatePrint()) {
            MessageBox.error(getParentFrame(), "Please enter all the fields");
            this.validate();
        } else {

            // Once every field is filled, validateAll still rejects invalid content by focusing
            // the first failing component without printing.
            Component comp = validateAll(this);

            if (comp != null) {
                comp.requestFocus();
            } else {


                /*
                 * print params entry point
                 */

                SBPrintParams printParams = new SBPrintParams();

                printParams.setOrientation(1);
                // The caption delimiter ":" separates each label from its value on the printed
                // page.
                printParams.setTITLE("SAVINGS ACCOUNT - STOP ORDER ADD");

                printParams.setCaptionDelim(":");

                printParams.addBlankLine(1);
                printParams.startGroup();

                // The account and branch lines come from owner state set by the lookup, not from
                // the form's read-only field.
                printParams.addParam("Account", SBUtils.displayStringMask(owner.strAccountNo, "0000000000000"));
                printParams.addParam("", owner.strAccountName);
                printParams.addBlankLine(1);
                // The branch number is followed by the branch name on a line with an empty
                // caption.
                printParams.addParam("Branch", owner.strBranchId);
                printParams.addParam("", owner.strBranchName);

                printParams.endGroup();
                printParams.addBlankLine(2);
                printParams.addParam("", "           ");
                printParams.addParam("", "           ");
                printParams.addParam("", "          ");
                printParams.addParam("Beneficiary Details", "");
                printParams.addBlankLine(2);

                printParams.startGroup();

                // Pairs of fields share print rows, with empty-caption params placed between them
                // in the order the report lays them out.
                printParams.addParam("Contact Person", tfcPerson.getText());
                printParams.addParam("", "     ");
                printParams.addParam("Name", tfcBenefName.getText());

                printParams.addBlankLine(1);
                printParams.addParam("Telephone", tfcTelephone.getText());

                printParams.addParam("", "");
                printParams.addParam("Account no", tfcBenefAccountNo.getText());
                printParams.addBlankLine(1);
                printParams.addParam("", "");

                printParams.addParam("", "");
                printParams.addParam("Bank name", tfcBenefBank.getText());
                printParams.addBlankLine(1);
                printParams.addParam("Start date", tfcStartDate.getText());
                printParams.addParam("", "");
                printParams.addParam("Branch name", tfcBenefBranch.getText());
                printParams.addBlankLine(1);
                printParams.addParam("End date", tfcEndDate.getText());
                printParams.addParam("", "");
                printParams.addParam("Reference", tfcBenefReference.getText());
                printParams.addBlankLine(1);

                // Uses the same monthly, quarterly, bi-annual, else annual precedence as the
                // request, so the printout matches what OK would send.
                if (chbMonthly.isSelected()) {
                    printParams.addParam("Frequency", "Monthly");
                } else if (chbQuarterly.isSelected()) {
                    printParams.addParam("Frequency", "Quarterly");
                } else if (chbBiannually.isSelected()) {
                    printParams.addParam("Frequency", "Bi-Annually");
                } else {
                    printParams.addParam("Frequency", "Annually");
                }

                printParams.addParam("", "");
                // The amount was reformatted on focus loss; unparsable text would throw here.
                printParams.addParam("Amount", SBUtils.displayDecimalMask(new Double(tfcBenefAmount.getText()), "#,###,###,###,##0.00"));
                printParams.addBlankLine(1);

                printParams.endGroup();


                // The end marker is added after the last group closes.
                printParams.setTEXT(" ** END OF REPORT **", 1);

                /*
                 * creates new printframe object and passes
                 * reference to print canvas object array
                 * returned from class invoked as first
                 * parameter.
                 */

                PrintCanvas[] pca = null;

                // The print frame builds the pages and the preview shows them as a single
                // document.
                pca = (PrintCanvas[]) new printFrame(printParams, false).getCanvas();

                /*
                 * shows print preview screen
                 */

                PrintCanvas[][] vpca = new PrintCanvas[1][];
                // A single row in the canvas array matches the count 1 passed to pFrame.
                vpca[0] = pca;

                new pFrame(vpca, 1).setVisible(true);
            }
            return;
        }
    }


    void tfcPerson_keyPressed(KeyEvent e) {
    }

    /**
     * Reformats to two decimals, e.g. "7.5" becomes "7.50", then checks at most 15 digits with the
     * point removed.
     */
    void tfcBenefAmount_focusLost(FocusEvent e) {
        // Empty text is left alone, so leaving an empty amount field neither reformats it nor
        // clears the status bar.
        if (!tfcBenefAmount.getText().equals("")) {
            String val = tfcBenefAmount.getText();

            final String outputFormat = "#######0.00";

            DecimalFormat outputFormatter = new DecimalFormat(outputFormat, new DecimalFormatSymbols(Locale.US));

            //Format the input to an unformatted number.

            Double inputValue = new Double(val);

            //Set the number to a Format String.
            String sTemp = outputFormatter.format(inputValue);

            // The reformatted text replaces what was typed before the length check, so the check
            // sees the two-decimal form.
            tfcBenefAmount.setText(sTemp);

            // When the field is hidden, focus moves to OK instead of running the check.
            if (tfcBenefAmount.isVisible()) {
                // The 15-digit limit is counted without the point. For example, "123456789012345"
                // becomes "123456789012345.00", which leaves 17 digits and fails, so the text is
                // selected for correction.
                if (!Validation.checkAmount(SBUtils.removeDecimalPoint(tfcBenefAmount.getText()), 15, true))
                    tfcBenefAmount.selectAll();
            } else {
                btnOK.requestFocus();
                this.validate();
            }

            Session.showStatusMsg("");
        }
    }

    void tfcBenefAmount_focusGained(FocusEvent e) {
        // This is the same status text as mouse entry, and the amount mouse-exit handler clears
        // it.
        Session.showStatusMsg("Enter the beneficiary amount. A maximum of 15 characters (eg. 12 = 12,00)");
    }

    void tfcBenefAmount_textValueChanged(DocumentEvent e) {
    }
}
