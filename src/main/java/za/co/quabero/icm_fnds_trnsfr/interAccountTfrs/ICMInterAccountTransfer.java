/*
 * Builds and runs the receiving side of an inter-account transfer screen: two group boxes, one for
 * the to-account details and one for the cover details, which the caller fetches through
 * getToDetails and getCoverDetails. The to-currency list and the to-account come from an account
 * lookup dialog. Amounts are shared with the owner controller, and only one of the from amount and
 * the to amount may be filled. Spot cover, forward cover and exchange rate text exclude each
 * other, and enableSpotFields enforces this after every relevant change. changeOperatingMode sets
 * which widgets are enabled, and in MODIFY mode storeTransfer takes a snapshot that
 * restoreTransfer can later put back.
 */
package za.co.quabero.icm_fnds_trnsfr.interAccountTfrs;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm_dialogs.ICMDlgCFCAccountLookup;
import za.co.quabero.icm_dialogs.ICMDlgTextPaneEx;
import za.co.quabero.icm_util.CurrencyList;
import za.co.quabero.icm_util.SpotValidator;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.validation.control.SwiftTextAreaControl;
import za.co.quabero.validation.control.VerifyAmountField;
import za.co.quabero.validation.control.VerifyTextField;

public class ICMInterAccountTransfer {
    /** Currency To */
    public static final int TO_CURRENCY = 0;
    /** Amount To */
    public static final int TO_AMOUNT = 1;
    /** Account To */
    public static final int TO_ACCOUNT = 2;
    /** Branch To */
    public static final int TO_BRANCH = 3;
    /** spot cover */
    public static final int SPOT_COVER = 4;
    /** forward cover */
    public static final int FORWARD_COVER = 5;
    /** Conversion rate */
    public static final int CONVERSION_RATE = 6;
    /** Exchange rate information */
    public static final int EXCH_RATE_INFO = 7;
    /** Limit currency */
    public static final int LIMIT_CURR = 8;

    /** Operating mode of the screen: CREATE, MODIFY and DISPLAY */
    private int operatingMode = 0;

    /** Mode to for creation of a new transfer */
    public static final int CREATING = 0;
    /** Mode to for modification of the selected transfer */
    public static final int MODIFY = 1;
    /** Mode to for display of the selected transfer */
    public static final int DISPLAY = 2;

    boolean enableChcCurrency = true;
    boolean enableTAccSelect = true;
    /** The controller object, that knows about all the tab panels */
    ICMInterAccountTfrsController owner;

    // Label Attributes
    SBLabel lblToCurrency = new SBLabel("Currency Account");
    SBLabel lblToAmount = new SBLabel("Currency Amount");
    SBLabel lblToAccount = new SBLabel("Account Number");
    SBLabel lblToBranch = new SBLabel("Branch");
    SBLabel lblSpotCover = new SBLabel("Spot Cover");
    SBLabel lblForwardCover = new SBLabel("Forward Cover");
    SBLabel lblConversionRate = new SBLabel("Conversion Rate");

    // Field Attributes
    SBComboBox chcToCurrency = new SBComboBox();
    VerifyAmountField txfToAmount = new VerifyAmountField();
    SBTextField txfToAccount = new SBTextField();
    SBTextField txfToBranch = new SBTextField();
    VerifyTextField txfSpotCover = new VerifyTextField();
    VerifyTextField txfForwardCover = new VerifyTextField();
    SBTextField txfConversionRate = new SBTextField();
    SwiftTextAreaControl txaExRate = new SwiftTextAreaControl();

    // Panel Attributes
    SBPanel pnlToDetails = new SBPanel();
    SBGroupBox grbToDetails = new SBGroupBox("To Details");
    SBGroupBox grbCoverDetails = new SBGroupBox("Cover Details");

    int instCount;
    String[] currencyDetails;
    String currencyControl = " ";

    SBButton btnTAccSelect = new SBButton("To Account List");
    SBButton btnExRate = new SBButton("Exchange Rate Information");

    JComponent drawComponent;
    boolean onlyOneTransfer = true;
    boolean noTransferCreated = true;

    // Application Classes
    ICMDlgCFCAccountLookup dlgFTAccountLookup;
    boolean isSpotEmpty = true;
    boolean spotToFEC_Change = false;

    private String valDate;
    private String statRef;
    private String fromAcc;
    private String toAcc;
    private String fromBranch;
    private String toBranch;
    private String fromCurr;
    private String toCurr;
    private String toAmt;
    private String fromAmt;
    private String spotCover;
    private String forward;
    private String exRate;
    ICMDlgTextPaneEx exRateDlg;

    /**
     * Wires the widgets in a fixed order. exRateDlg must exist before addListeners runs, because
     * addListeners attaches a window listener to it. The 8-character alphanumeric limits on the
     * cover fields are set last.
     */
    public ICMInterAccountTransfer(JComponent drawComponent,
            ICMInterAccountTfrsController owner) {
        // Load up all the components
        this.owner = owner;
        this.drawComponent = drawComponent;
        try {

            dlgFTAccountLookup = new ICMDlgCFCAccountLookup(
                    this.owner.getParentFrame(), "Account Selection", true);

        } catch (MainframeConnectionException e) {
            {
                // If the mainframe connection fails, dlgFTAccountLookup stays null. loadCurrency
                // then leaves the currency combo empty.
                e.printStackTrace();
            }
        }

        setContextHelp();
        setTabSequence();
        exRateDlg = new ICMDlgTextPaneEx(this.owner.getParentFrame(),
                "Exchange Rate Information", true, txaExRate);
        addListeners();
        loadCurrency();
        setDefaults();
        buildDisplay((SBPanel) this.drawComponent);

        txfSpotCover.setMaxLength(8);
        txfSpotCover.setRegExp("[a-zA-Z0-9]*");
        txfForwardCover.setMaxLength(8);
        txfForwardCover.setRegExp("[a-zA-Z0-9]*");

    }

    /**
     * Add the rest of the controls to the screen and set the positions
     * 
     * @param parent the component where we must add this stuff
     */
    private void buildDisplay(SBPanel parent) {
        // A width and height of -1 leaves each label at its preferred size. Labels sit 2 pixels
        // lower than their fields, which keeps the two rows, at y 8 and y 33, aligned.
        grbToDetails.setLayout(new XYLayout());
        grbToDetails.add(lblToAccount, new XYConstraints(5, 10, -1, -1));
        grbToDetails.add(txfToAccount, new XYConstraints(140, 8, 200, 20));
        grbToDetails.add(lblToBranch, new XYConstraints(375, 10, -1, -1));
        grbToDetails.add(txfToBranch, new XYConstraints(500, 8, 200, 20));
        grbToDetails.add(btnTAccSelect, new XYConstraints(725, 8, 250, 20));

        grbToDetails.add(lblToCurrency, new XYConstraints(5, 35, -1, -1));
        grbToDetails.add(chcToCurrency, new XYConstraints(140, 33, 200, 20));
        grbToDetails.add(lblToAmount, new XYConstraints(375, 35, -1, -1));
        grbToDetails.add(txfToAmount, new XYConstraints(500, 33, 200, 20));

        grbToDetails.setPreferredSize(new Dimension(1000, 105));

        // add the cover details group box
        grbCoverDetails.setLayout(new XYLayout());

        // The cover box uses the same two-row grid, with the exchange rate button placed under the
        // conversion rate field.
        grbCoverDetails.add(lblSpotCover, new XYConstraints(5, 10, -1, -1));
        grbCoverDetails.add(txfSpotCover, new XYConstraints(140, 8, 300, 20));
        grbCoverDetails.add(lblConversionRate, new XYConstraints(460, 10, -1,
                -1));
        grbCoverDetails.add(txfConversionRate,
                new XYConstraints(580, 8, 400, 20));

        grbCoverDetails.add(lblForwardCover, new XYConstraints(5, 35, -1, -1));
        grbCoverDetails.add(txfForwardCover,
                new XYConstraints(140, 33, 300, 20));
        grbCoverDetails.add(btnExRate, new XYConstraints(580, 33, 400, 20));

        grbCoverDetails.setPreferredSize(new Dimension(1000, 105));
    }

    /**
     * Attach the listeners to the widgets
     */
    private void addListeners() {

        // Each listener only forwards its event to the matching public handler below, so the
        // behaviour can be changed in those methods.
        btnTAccSelect.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnTAccSelect_actionPerformed(e);
            }
        });

        txfSpotCover.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                txfSpotCover_focusLost(e);
            }
        });

        txfForwardCover.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                txfForwardCover_focusLost(e);
            }
        });

        chcToCurrency.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                chcToCurrency_actionPerformed(e);

            }
        });

        btnExRate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnExRate_actionPerformed(e);

            }
        });

        txfToAmount.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                txfToAmount_focusLost(e);
            }
        });

        // windowClosed, not windowClosing, is used, so the check runs after the modal rate dialog
        // has gone away.
        exRateDlg.addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                exRateDlg_Closed(e);
            }
        });
    }

    /**
     * Acts only in MODIFY mode when a spot cover was recorded earlier, and only if exchange rate
     * text was then entered. A message box result of 1 wipes both amounts. Any other result drops
     * the rate text and brings back the earlier spot cover.
     */
    public void exRateDlg_Closed(WindowEvent e) {

        if (operatingMode == MODIFY && !isSpotEmpty) {

            String s = txaExRate.getText();

            if (!s.equals("")
                    && !s.equals(" ")) {

                MessageBox.message(
                        owner.getParentFrame(),
                        "Information",
                        "Please enter FROM or TO amount",
                        0);

                if (MessageBox.getResult() == 1) {
                    clearAmountFields();
                } else
                    restoreSpotCover();
            }
        }
    }

    /**
     * Restore the basic spot cover state, when you restored spot fields after
     * entering Ex rate info
     */
    public void restoreSpotCover() {
        // clear txaExRate because spot field entered and ex rate will void.
        txaExRate.setText("");
        // The rate text was cleared first because enableSpotFields disables spot cover whenever
        // rate text exists. This first call reopens the spot field if the currency pair permits
        // it.
        enableSpotFields(); // Make sure spot fields are open
        txfSpotCover.setText(spotCover); // re-register the previous spot cover
        // txaExRate txt will clear by calling enableSpotFields(); 2nd Call
        enableSpotFields(); // Remove spot ex rate capture
    }

    private void setTabSequence() {
        // Only gives the currency combo the initial focus; no tab order is set.
        chcToCurrency.requestFocus(); // TODO -set sequence cleverly
    }

    private void setContextHelp() {
        btnTAccSelect
                .setContextHelp("Select the account from which you want to pay");
        chcToCurrency.setContextHelp("Enter the required currency code");
        txfToAmount.setContextHelp("Enter the required amount");
        txfSpotCover.setContextHelp("Enter the eight digit reference number");
        txfForwardCover
                .setContextHelp("Enter the eight digit reference number");
    }

    /**
     * Set the default values of this screen to the relevant controls
     */
    private void setDefaults() {
        // Account and branch are never typed in; they are filled from the lookup dialog, which is
        // why they stay disabled.
        txfToAccount.setEnabled(false);
        txfToAccount.setHorizontalAlignment(SwingConstants.RIGHT);
        txfToAmount.setMaxLength(15);
        // Two decimals is only the start value; chcToCurrency_actionPerformed replaces it with the
        // chosen currency's decimal count.
        txfToAmount.setDecimalPlaces(2);
        txfToAmount.setHorizontalAlignment(SwingConstants.RIGHT);

        chcToCurrency.setEnabled(true);
        txfToAmount.setEnabled(true);
        txfToBranch.setEnabled(false);
        txfToBranch.setHorizontalAlignment(SwingConstants.RIGHT);

        // Cover fields start disabled until enableSpotFields judges the currency pair.
        txfSpotCover.setEnabled(false);
        txfForwardCover.setEnabled(false);
        txfConversionRate.setEnabled(false);
        txfConversionRate
                .setHorizontalAlignment(SwingConstants.RIGHT);

    }

    /**
     * Fill the currency choice with the currencies of the available accounts.
     */
    private void loadCurrency() {
        // Does nothing when the lookup dialog failed to build or has no data, which leaves the
        // combo empty. Null currency entries are skipped.
        if (dlgFTAccountLookup != null && dlgFTAccountLookup.isDataAvailable()) {
            currencyDetails = dlgFTAccountLookup.getCurrencies();

            for (int i = 0; i < currencyDetails.length; i++)
                if (currencyDetails[i] != null)
                    chcToCurrency.addItem(currencyDetails[i]);

            chcToCurrency.setMaximumRowCount(8);
            setToCurrencyUIState();
        }
    }

    /**
     * Set the status of this field. Decides whether this field may be
     * enabled, depending on whether the from amount was captured.
     */
    public void setToAmountStatus() {
        // Either the from or to amount must be set.
        // If from has a value, disable to amount

        if (!owner.getFromAmount().equals("")
                && !txfToAmount.getText().equals("")) {
            txfToAmount.setText("");
        }

        // Worked cases, with F as the from amount and T as the to amount. If both are filled, T is
        // emptied first. If both are empty, both fields are enabled. If F is empty and T is
        // filled, only the from field is disabled. If F is filled and T is empty, the to field is
        // disabled.
        if (owner.getFromAmount().equals("")
                && txfToAmount.getText().equals("")) {
            txfToAmount.setEnabled(true);
            owner.setFromAmountStatus(true);
        } else {
            if (owner.getFromAmount().equals("")) {
                owner.setFromAmountStatus(false);
            } else
                txfToAmount.setEnabled(false);
        }
    }

    /**
     * Preselect account and currency when there is only one choice.
     */
    private void setToCurrencyUIState() {

        // A single account leaves nothing to choose. Its column 2 (account) and column 1 (branch)
        // are filled in and the picker button is disabled.
        if (dlgFTAccountLookup.getNumberOfAccounts() == 1) {
            txfToAmount.setText("");
            txfToAccount.setText(dlgFTAccountLookup.getDataColumn(2));
            txfToBranch.setText(dlgFTAccountLookup.getDataColumn(1));
            btnTAccSelect.setEnabled(false);
        }

        // The currency list is treated as holding a blank entry at index 0 followed by the real
        // currencies. A length of 2 therefore means one real currency, at index 1, which is
        // selected and locked.
        if (currencyDetails.length == 2) {
            // only one currency was read
            chcToCurrency.setSelectedIndex(1);
            chcToCurrency.setEnabled(false);
        } else {
            // With several currencies, the blank first entry is selected so that the user must
            // pick one.
            if (((String) chcToCurrency.getItemAt(0))
                    .equals(" "))
                chcToCurrency.setSelectedItem(" ");

            chcToCurrency.setEnabled(true);
        }
    }

    /**
     * Cover fields are not touched here; in MODIFY mode setFields calls enableSpotFields straight
     * after.
     */
    private void enableUserCaptureFields() {
        txfToAmount.setEnabled(true);
        btnTAccSelect.setEnabled(true);

        chcToCurrency.setEnabled(true);
    }

    private void disableUserCaptureFields() {
        txfToAmount.setEnabled(false);
        txaExRate.setEnabled(false);
        txfSpotCover.setEnabled(false);
        txfForwardCover.setEnabled(false);
        chcToCurrency.setEnabled(false);
        btnTAccSelect.setEnabled(false);
        // In DISPLAY mode the rate button stays active so the rate text can be viewed.
        // btnExRate_actionPerformed keeps that text read-only.
        if (operatingMode == DISPLAY)
            btnExRate.setEnabled(true);
        else
            btnExRate.setEnabled(false);
    }

    /**
     * Inform the controller that some data changed on this tab
     */
    private void dataChanged() {
        owner.dataChanged();
    }

    /**
     * After user requested the ex rate dialog Check which mode we're currently
     * in and enable the spot cover fields and draw the dialog
     *
     */
    public void btnExRate_actionPerformed(ActionEvent e) {
        // The code after show runs once the dialog returns. Outside DISPLAY mode, the data is
        // marked changed and the cover fields are re-evaluated, so newly entered rate text locks
        // out spot and forward cover.
        exRateDlg.show(); // Await user input
        if (operatingMode == DISPLAY)
            txaExRate.setEnabled(false);// Display mode: do not allow capture
        else {
            dataChanged();
            enableSpotFields(); // make spot cover available
        }
    }

    public void txfToAmount_focusLost(FocusEvent e) {
        // remove fromAmount's value
        if (!txfToAmount.getText().equals("")) {
            owner.setFromAmount("");
        }
        setToAmountStatus();
    }

    public void setToAccount(String acct) {
        txfToAccount.setText(acct);
    }

    public void setToAmount(String amt) {
        txfToAmount.setText(amt);
    }

    public void setToBranch(String branch) {
        txfToBranch.setText(branch);
    }

    public void setConversionRate(String cRate) {
        txfConversionRate.setText(cRate);
    }

    /**
     * spCov must not be null. Blank or single-space input marks the spot cover empty but keeps the
     * last non-blank value in spotCover, which restoreSpotCover later uses.
     */
    public void setSpotCover(String spCov) {

        if (spCov.equals("")
                || spCov.equals(" ")) {
            isSpotEmpty = true;
        } else {
            spotCover = spCov;
            isSpotEmpty = false;
        }

        txfSpotCover.setText(spCov);
    }

    public void setForwardCover(String fCover) {
        txfForwardCover.setText(fCover);
    }

    public SBGroupBox getCoverDetails() {
        return grbCoverDetails;
    }

    public SBGroupBox getToDetails() {
        return grbToDetails;
    }

    public void setExcRateInfo(String exRate) {
        txaExRate.setText(exRate);
    }

    /**
     * Let the user pick the to account from the account lookup dialog.
     */
    public void btnTAccSelect_actionPerformed(ActionEvent e) {
        try
        {
            // A lookup result of 1 is treated as an account being chosen; any other result leaves
            // the screen unchanged.
            int low = 1;

            if (dlgFTAccountLookup != null
                    && dlgFTAccountLookup.isDataAvailable()) {

                // The dialog receives the currencyDetails entry at the combo's selected index.
                dlgFTAccountLookup.show(
                        currencyDetails[chcToCurrency.getSelectedIndex()]);

                if (dlgFTAccountLookup.getResult() == low) {
                    String account = dlgFTAccountLookup.getDataColumn(2);
                    // the account number must be numeric
                    Long.parseLong(account);
                    String branch = dlgFTAccountLookup.getDataColumn(1);

                    // If first selected currency was blank -make it the one
                    // chosen in this dlg
                    if (chcToCurrency.getSelectedItem().equals(
                            " ")) {
                        // Searches currencyDetails for the dialog's column 4 currency. If there is
                        // no match, the index runs past the end of the array, and that exception
                        // is handled by the catch below.
                        String selCur = dlgFTAccountLookup.getDataColumn(4);
                        int i = 0;
                        int j = 1;
                        while (j != 0) {
                            if (currencyDetails[i].equals(selCur)) {
                                j = 0;
                                continue;
                            }
                            i++;
                        }
                        chcToCurrency.setSelectedIndex(i);
                    }

                    // Account, branch and amount are filled after the currency is set. If that
                    // selection fires chcToCurrency_actionPerformed, the handler's clearing of the
                    // account and amount therefore comes first.
                    txfToAmount.setText("");
                    txfToAccount.setText(account);
                    txfToBranch.setText(branch);
                    ((ICMInterAccountTfrsCreate) owner)
                            .getExconAccountSelect().setToAcc(account);
                    ((ICMInterAccountTfrsCreate) owner)
                            .getExconAccountSelect()
                            .setToCurr(
                                    chcToCurrency.getSelectedItem()
                                            .toString());
                    ((ICMInterAccountTfrsCreate) owner)
                            .getExconAccountSelect().setCreditDetails(true);
                    ((ICMInterAccountTfrsCreate) owner)
                            .setComplianceUIState();
                }
            }
        } catch (Exception sb) {
            // Any failure, including a non-numeric account or an owner that is not an
            // ICMInterAccountTfrsCreate, only clears the status line.
            Session.showStatusMsg("");// => capture cancelled

        }
    }

    // load currency & account details for the excon request
    protected void loadExconDetails(boolean loadIt) {
        if (loadIt) {
            ((ICMInterAccountTfrsCreate) owner).getExconAccountSelect()
                    .setToAcc(txfToAccount.getText());
            ((ICMInterAccountTfrsCreate) owner).getExconAccountSelect()
                    .setToCurr(chcToCurrency.getSelectedItem().toString());
            // Index 0 is the blank placeholder, so credit details are flagged only when a real
            // currency is chosen.
            if (chcToCurrency.getSelectedIndex() > 0) {
                ((ICMInterAccountTfrsCreate) owner).getExconAccountSelect()
                        .setCreditDetails(true);
            }
        }

    }

    /***************************************************************************
     * clearAmountFields > remember and remove the values of all amount fields
     */
    public void clearAmountFields() {
        // Uses the same fromAmt and toAmt fields as storeTransfer, so a later restoreTransfer
        // brings back these amounts.
        fromAmt = owner.getFromAmount();
        toAmt = txfToAmount.getText();
        owner.setFromAmount("");
        txfToAmount.setText("");
        owner.setFocusToAmount();

    }

    protected void resetFields()
    {
        txfToAmount.setText("");
        txfToBranch.setText("");
        // Index 0 selects the blank placeholder. setSpotCover("") marks the spot cover empty, and
        // setDefaults then disables the cover fields again.
        chcToCurrency.setSelectedIndex(0);
        txfToAccount.setText("");
        setSpotCover("");
        txfForwardCover.setText("");
        txaExRate.setText("");
        txfConversionRate.setText("");
        setDefaults();
    }

    /*
     * Indicates if a transfer was previously captured.
     */
    public boolean transferBeenCreated() {
        return !(noTransferCreated);
    }

    /**
     * Change in currency field
     * <p>
     */
    public void chcToCurrency_actionPerformed(ActionEvent e) {
        try {
            // currencyControl holds the last currency handled and starts as " ". Selecting the
            // same currency again, or the initial blank, therefore does nothing.
            if (!currencyControl.equals(chcToCurrency.getSelectedItem())) {
                // change in choice: copy new selection
                currencyControl = (String) chcToCurrency.getSelectedItem();

                // With one account the preset account always stays. With several, it is cleared
                // because it may not hold the new currency.
                if (dlgFTAccountLookup.getNumberOfAccounts() > 1)
                    txfToAccount.setText("");

                setFieldsProtected();
                // The amount is cleared before its decimal count changes to the new currency's.
                txfToAmount.setText("");
                txfToAmount.setDecimalPlaces(CurrencyList.getInstance()
                        .getNoOfDecimals((String) chcToCurrency
                                .getSelectedItem()));

                ((ICMInterAccountTfrsCreate) owner).getExconAccountSelect()
                        .setToCurr(currencyControl);
                ((ICMInterAccountTfrsCreate) owner).getExconAccountSelect()
                        .setCreditDetails(true);
                ((ICMInterAccountTfrsCreate) owner).setComplianceUIState();

            }
        }
        catch (MainframeConnectionException e1)
        {
            SBException.showError(e1);
        }

    }

    public void setFieldsProtected() {
        enableSpotFields();
    }

    /**
     * If fwd cover fld lost focus, enable the spot cover fields
     * <p>
     */
    public void txfForwardCover_focusLost(FocusEvent e) {
        // Like the spot cover handler, this re-evaluates the cover fields on each focus loss, so
        // text entered here locks out spot cover and rate text.
        if (e.getID() == FocusEvent.FOCUS_LOST) // Process FOCUS_LOST events
        {
            owner.dataChanged();
            enableSpotFields();
        }
    }

    /**
     * <P>
     * Stores current screen's data in memory, to recreate the transfer if the
     * user cancel's the confirmation.
     */
    public void storeTransfer() {
        // Every field snapshot here is read back by restoreTransfer. The snapshot is also read by
        // restoreSpotCover and clearAmountFields.
        valDate = owner.getValueDate();
        statRef = owner.getStatementRef();
        fromAcc = owner.getFromAccount();
        toAcc = txfToAccount.getText();
        fromBranch = owner.getFromBranch();
        toBranch = txfToBranch.getText();
        fromAmt = owner.getFromAmount();
        toAmt = txfToAmount.getText();
        fromCurr = owner.getFromCurrency();
        toCurr = chcToCurrency.getSelectedItem().toString();

        String tempSpot = txfSpotCover.getText();

        // spotCover always takes the field text. isSpotEmpty is changed only when that text is
        // non-blank.
        spotCover = tempSpot;
        if (!tempSpot.equals("")
                && !tempSpot.equals(" "))
            isSpotEmpty = false;

        forward = txfForwardCover.getText();
        exRate = txaExRate.getText();
    }

    public void restoreTransfer() {
        owner.setValueDate(valDate);
        owner.setStatementRef(statRef);
        owner.setFromAccount(fromAcc);
        txfToAccount.setText(toAcc);
        owner.setFromBranch(fromBranch);
        txfToBranch.setText(toBranch);
        owner.setFromAmount(fromAmt);
        txfToAmount.setText(toAmt);
        owner.setFromCurrency(fromCurr);
        chcToCurrency.setSelectedItem(toCurr);
        txfSpotCover.setText(spotCover);
        txfForwardCover.setText(forward);
        txaExRate.setText(exRate);
    }

    public void txfSpotCover_focusLost(FocusEvent e) {
        if (e.getID() == FocusEvent.FOCUS_LOST) // Process FOCUS_LOST events
        {
            owner.dataChanged();
            enableSpotFields();
        }
    }

    /**
     * mode should be CREATING, MODIFY or DISPLAY; setFields leaves any other value without effect.
     */
    public void changeOperatingMode(int mode) {
        operatingMode = mode;
        setFields();
    }

    /**
     * setFields
     */
    private void setFields() {
        System.out.println("##TM: setFields operatingMode=>" + operatingMode
                + " noTransferCreated=>" + noTransferCreated);
        switch (operatingMode) {
        case CREATING:
            enableUserCaptureFields();
            break;
        case MODIFY:
            enableUserCaptureFields();
            enableSpotFields();
            // The snapshot is taken after enableSpotFields, so it leaves out any cover text that
            // was cleared because the currency pair forbids it.
            storeTransfer();
            break;
        case DISPLAY:
            disableUserCaptureFields();
            break;
        default:
            break;
        }

    }

    /**
     * Checks run in order and stop at the first failure, so at most one error box is shown. A
     * zero amount, with or without decimals, counts as empty.
     */
    public boolean validScreenFields() {
        boolean screenOK = true;

        String toAmount = txfToAmount.getText();
        // check that at least one of From or To are captured
        if (isZeroAmount(toAmount)
                && isZeroAmount(owner.getFromAmount())) {
            MessageBox.error(owner.getParentFrame(),
                    "Please enter an amount.");
            owner.setFocusToAmount();
            screenOK = false;
        }

        if (screenOK
                && txfToAccount.getText().equals("")) {
            MessageBox.error(owner.getParentFrame(),
                    "To Account number required");
            btnTAccSelect.requestFocus();
            screenOK = false;
        }

        // The accounts are rejected as equal only when currency, account number and branch all
        // match the from side.
        if (screenOK
                && chcToCurrency.getSelectedItem().equals(
                        owner.getFromCurrency())
                && txfToAccount.getText()
                        .equals(owner.getFromAccount())
                && txfToBranch.getText().equals(owner.getFromBranch())) {
            MessageBox.error(owner.getParentFrame(),
                    "From and To Accounts may not be the same.");
            screenOK = false;
        }

        return screenOK;
    }

    private static boolean isZeroAmount(String amount) {
        // Matches strings made only of 0, dot and comma after trimming. "0,00", "0." and "" pass,
        // while "10.00" fails because of the 1.
        return amount.trim().matches("[0.,]*");
    }

    // Uses the helper class SpotValidator to decide which cover fields may be
    // captured
    public void enableSpotFields() {
        // SpotValidator decides from the from and to currencies which cover types the pair allows.
        // Its test switch is turned on only around these three calls.
        SpotValidator.enableInTest(true);
        boolean okToEnableSpotCover = SpotValidator.canEnableSpotCover(
                owner.getFromCurrency(), (String) chcToCurrency.getSelectedItem());
        boolean okToEnableForwardCover = SpotValidator
                .canEnableForwardCover(owner.getFromCurrency(),
                        (String) chcToCurrency.getSelectedItem());
        boolean okToEnableAddFEC = SpotValidator.canEnableAddFEC(
                owner.getFromCurrency(), (String) chcToCurrency.getSelectedItem());
        SpotValidator.enableInTest(false);

        // Further check that set spot field before will remain....
        btnExRate.setEnabled(okToEnableAddFEC);

        // Each cover option is blocked by text in either of the other two. For example, if all
        // three are allowed and spot cover has text, forward cover and rate text are cleared and
        // disabled.
        if (!txfForwardCover.getText().equals("")
                || !txaExRate.getText().equals("")) {
            okToEnableSpotCover = false;
        }

        if (!txfSpotCover.getText().equals("")
                || !txaExRate.getText().equals("")) {
            okToEnableForwardCover = false;
        }

        if (!txfSpotCover.getText().equals("")
                || !txfForwardCover.getText().equals("")) {
            okToEnableAddFEC = false;
        }

        // Clear unused fields
        if (!okToEnableSpotCover)
            txfSpotCover.setText("");

        if (!okToEnableForwardCover)
            txfForwardCover.setText("");

        if (!okToEnableAddFEC)
            txaExRate.setText("");

        // set their state
        txfSpotCover.setEnabled(okToEnableSpotCover);
        txfForwardCover.setEnabled(okToEnableForwardCover);
        txaExRate.setEnabled(okToEnableAddFEC);

    }

}
