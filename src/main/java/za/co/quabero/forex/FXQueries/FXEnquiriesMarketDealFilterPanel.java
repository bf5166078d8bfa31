/*
 * Builds a filter form for a market deal report: an account picker taken from the bank details
 * panel, a currency list headed by "All", a run date field, and Clear, Display and Help buttons.
 * Construction lays out the form, loads lookup lists from an init data model and only then fills
 * the pickers from those lists, so loading must finish first. On Display the date is checked for
 * format and for being a USD/ZAR business day, the selections are copied into the filter object
 * given to the constructor, and the button event is passed on to registered action listeners.
 * getData sends the same selections as a request through the session's ORB client and returns the
 * reply.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.dx.dataset.Column;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMarkToMarketFilter;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXQueryFilter;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.forex.framework_forex.FXSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SbUiUtil;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyDateField;

public class FXEnquiriesMarketDealFilterPanel extends SBPanel {

    XYLayout xYLayout1 = new XYLayout();
    XYLayout xYLayout2 = new XYLayout();
    FXEnquiriesFilterTittle bvpFilterTittle;
    FXEnquiriesContractTypePanel bvpContractType;
    FXEnquiriesBankDetailsPanel bvpBankDetails;
    FXEnquiriesCurrencyPanel bvpCurrency;
    SBButton btnDisplay = new SBButton();
    SBButton btnHelp = new SBButton();
    SBButton btnClear = new SBButton();
    FXEnquiriesFilterTittle bvpFilterTitle;
    /**
     * Filter object shared with the caller; readFilters and getData write the user's selections
     * into it, so whoever passed it in can read them once the Display event has fired.
     */
    protected FXMarkToMarketFilter highLevelFilter = null;
    SBGroupBox grbMain = new SBGroupBox();
    FXInitDataModel dataModel;
    /**
     * Lookup lists filled by initData; after a load failure any list not yet loaded becomes an
     * empty Vector, but runDate stays null.
     */
    private Vector contractType = null;
    private Vector currencyList = null;
    private Vector accountIBT = null;
    private String runDate = null;
    private File outFile = null;
    Vector vExpRec = new Vector(1000, 100);
    private Column ADDRESS1 = null;
    private Column ADDRESS2 = null;
    private Column ADDRESS3 = null;
    private Column ADDRESS4 = null;
    private Column ADDRESS5 = null;
    private Column POSTAL_CODE = null;
    private Column BRANCH = null;
    private Column SBSA_CUST_N = null;
    private Column CCY_BOUGHT = null;
    private Column CCY_SOLD = null;
    private Column SECONDARY_AMT = null;
    private Column SECONDARY_CCY = null;
    private Column TRADE_NO = null;
    private Column CONT_AMT = null;
    private Column CONT_BAL = null;
    private Column CONT_CCY = null;
    private Column CONT_CCY_A = null;
    private Column RATE = null;
    private Column CONT_TYPE = null;
    private Column TRADE_TYPE = null;
    private Column TRADE_DATE = null;
    private Column MATURITY_DATE1 = null;
    private Column MATURITY_DATE2 = null;
    private Column IN_CCY = null;
    private Column IN_AMT = null;
    private Column IN_CROSS_RATE = null;
    private Column TRAN_TYPE = null;
    private Column EXEC_TYPE = null;
    private Column REFERENCE = null;
    private Column EXP_LOCAL = null;
    private Column FWD_RATE_LOCAL = null;
    private GridInfo gi = null;
    private Column CUSTOMER = null;
    SBLabel lblDate = new SBLabel("Date");
    SBLabel lblCurr = new SBLabel("Currency");
    VerifyDateField vfldRunDate = new VerifyDateField();
    public SBComboBox chcCurrencyList2 = null;
    /**
     * Head of the AWTEventMulticaster chain; null while no listener is registered, which
     * fireActionEvent checks before calling it.
     */
    private ActionListener alActionListener = null;
    private String strType;
    /**
     * Used by the Display handler to turn the validated YYYYMMDD text into a Date for the weekend
     * and business-day checks; SimpleDateFormat keeps internal state, so this instance must not be
     * shared across threads.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyyMMdd");

    /**
     * The cast means any filter that is not an FXMarkToMarketFilter throws ClassCastException
     * here, before any layout is done; exceptions from jbInit are only printed, leaving a partly
     * built panel.
     */
    public FXEnquiriesMarketDealFilterPanel(String strType, FXQueryFilter filter) {
        super();
        this.strType = strType;
        highLevelFilter = (FXMarkToMarketFilter) filter;
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Puts the title at the top, the form in the centre and the buttons at the bottom of a
     * BorderLayout, then calls initData before customizeScreen because the latter reads the lists
     * the former loads.
     */
    private void jbInit() {
        XYLayout xYLayout = new XYLayout();
        xYLayout.setHeight(188);
        xYLayout.setWidth(340);
        bvpFilterTittle = FXEnquiriesFactory.createFilterTittle(strType);
        bvpBankDetails = FXEnquiriesFactory.createBankDetailsPanel(highLevelFilter);
        grbMain.setLayout(xYLayout2);
        btnHelp.setDefaultCapable(false);
        btnHelp.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnHelp_actionPerformed(e);
            }
        });
        // Run date and currency group boxes
        SBGroupBox grbRunDate = new SBGroupBox();
        SBGroupBox grbCurrency = new SBGroupBox();
        chcCurrencyList2 = new SBComboBox();
        grbRunDate.setLayout(new XYLayout(10, 20));
        grbCurrency.setLayout(new XYLayout(100, 50));
        grbRunDate.setLabel("RunDate");
        grbCurrency.setLabel("Currency");
        vfldRunDate.addFocusListener(new FXDateFocusListener());
        grbRunDate.add(lblDate, new XYConstraints(36, 12, 39, 19));
        grbRunDate.add(vfldRunDate, new XYConstraints(107, 11, 129, 20));
        grbCurrency.add(chcCurrencyList2, new XYConstraints(10, 20, 100, 20));
        btnDisplay.setEnabled(true);
        btnDisplay.setActionCommand("MarketDisplayButton");
        btnDisplay.setLabel("Display");
        btnDisplay.setDefaultCapable(false);
        btnHelp.setText("Help");
        // Clear starts disabled; FXEnquiriesItemListener enables it once a non-blank account is
        // selected.
        btnClear.setEnabled(false);
        btnClear.setActionCommand("FilterPanelClearButton");
        btnClear.setText("Clear");
        btnClear.setDefaultCapable(false);
        bvpFilterTittle.setFont(new Font("Arial", Font.BOLD, 14));
        // Both buttons get the same listener class, which tells them apart only by the action
        // command strings set above, so those strings must stay in step with
        // FXFilterActionListener.
        btnDisplay.addActionListener(new FXFilterActionListener());
        btnClear.addActionListener(new FXFilterActionListener());
        setLayout(new BorderLayout());
        JPanel pnlTitle = new JPanel();
        pnlTitle.setLayout(new BoxLayout(pnlTitle, BoxLayout.Y_AXIS));
        JPanel pnlCopyright = new JPanel(new FlowLayout(FlowLayout.CENTER));
        pnlCopyright.add(bvpFilterTittle);
        pnlTitle.add(pnlCopyright);
        JPanel pnlCenter = new JPanel();
        pnlCenter.setLayout(new BoxLayout(pnlCenter, BoxLayout.Y_AXIS));
        JPanel pnlMain = new JPanel();
        pnlMain.setLayout(new FlowLayout(FlowLayout.CENTER));
        // This replaces the XYLayout given to grbMain earlier, so its one child, grbCurrDate, is
        // centred by a FlowLayout.
        grbMain.setLayout(new FlowLayout(FlowLayout.CENTER));
        grbMain.setPreferredSize(new Dimension(550, 325));
        // An AWT component has only one parent, so adding lblDate, vfldRunDate and
        // chcCurrencyList2 here takes them out of the run date and currency boxes built above;
        // these coordinates are the ones that take effect.
        JPanel grbCurrDate = new JPanel(new XYLayout());
        grbCurrDate.add(bvpBankDetails, new XYConstraints(-20, 25, -1, -1));
        grbCurrDate.add(lblCurr, new XYConstraints(73, 209, -1, -1));
        grbCurrDate.add(chcCurrencyList2, new XYConstraints(160, 207, 129, 20));
        grbCurrDate.add(lblDate, new XYConstraints(73, 250, -1, -1));
        grbCurrDate.add(vfldRunDate, new XYConstraints(160, 250, 129, 20));
        grbMain.add(grbCurrDate);
        pnlMain.add(grbMain);
        pnlCenter.add(pnlMain);
        JPanel pnlSouth = new JPanel();
        pnlSouth.setLayout(new FlowLayout(FlowLayout.TRAILING));
        pnlSouth.add(btnClear);
        pnlSouth.add(btnDisplay);
        pnlSouth.add(btnHelp);
        add(pnlTitle, BorderLayout.PAGE_START);
        add(pnlCenter, BorderLayout.CENTER);
        add(pnlSouth, BorderLayout.PAGE_END);
        // Runs after every component has been added so the white background reaches the whole
        // tree; anything added later keeps its default background.
        SbUiUtil.setAllComponentsToWhiteBg(this);

        initData();
        customizeScreen();
    }

    private void setAllComponentsToWhiteBg(Container cTemp) {
        Component clientComponent;
        Component[] clientArray = cTemp.getComponents();
        for (int j = 0; j < clientArray.length; j++) {
            clientComponent = clientArray[j];
            if (clientComponent instanceof Container)
                setAllComponentsToWhiteBg((Container) clientComponent);

            if (clientComponent instanceof JPanel
                    || clientComponent instanceof SBGroupBox) {
                clientComponent.setBackground(Color.WHITE);

            }
        }
    }

    void btnHelp_actionPerformed(ActionEvent e) {
        ForexUtils.getHelp(this, "fits_filter.html");
    }

    /**
     * The "All" entry is inserted at index 0 after the currency data is added, so it is always the
     * first choice; the item listener is registered before setAccountSelection runs.
     */
    private void customizeScreen() {
        // If initData failed, the lists are empty rather than null.
        chcCurrencyList2.addItem(currencyList);
        chcCurrencyList2.insertItemAt("All", 0);
        bvpBankDetails.loadComboBoxes(accountIBT);
        bvpBankDetails.addItemListener(new FXEnquiriesItemListener());
        bvpBankDetails.setAccountSelection();
    }

    /**
     *  load initialisation data into memory.
     */
    private void initData() {
        try {
            // A failure while loading is reported, and lists not yet loaded are left empty.
            dataModel = new FXInitDataModel();
            contractType = dataModel.getDescriptions();
            currencyList =
                    dataModel.getCurrencyList(4);
            accountIBT = dataModel.getAccountNames();
            runDate = dataModel.getRunDate();
        } catch (Exception e) {
            e.printStackTrace();
            SBException.showError("Unable to load initialisation data");
            if (contractType == null) contractType = new Vector();
            if (currencyList == null) currencyList = new Vector();
            if (accountIBT == null) accountIBT = new Vector();
        }
    }

    // Read Filters
    private void readFilters() {
        // The account code is the text between the brackets of the selected account
        String acc = bvpBankDetails.chcAccount.getSelectedItem().toString();
        // Takes the text between the first '(' and the first ')', e.g. "Account (ABC1)" gives
        // indexOf('(') = 8 and indexOf(')') = 13, so substring(9, 13) = "ABC1"; an entry with no
        // brackets gives substring(0, -1) and throws StringIndexOutOfBoundsException, and no
        // selection throws NullPointerException.
        String accountCode =
                acc.substring(acc.indexOf('(') + 1, acc.indexOf(')'));
        // When "All" is selected the filter receives the literal text "All".
        highLevelFilter.setccy1(chcCurrencyList2.getSelectedItem().toString());
        highLevelFilter.setStrFromTradeDate(vfldRunDate.getText().trim());
        highLevelFilter.setstrBankAccount(accountCode);
        highLevelFilter.setCustNum(
                bvpBankDetails.dataModel.getAccountNumber(
                bvpBankDetails.chcAccount.getSelectedItem().toString()));
        highLevelFilter.setStrExecType(
                bvpBankDetails.dataModel.getAccountNumber(
                bvpBankDetails.chcAccount.getSelectedItem().toString()));
        // Same message id as the request built in getData.
        highLevelFilter.setMessageID("O FXMarketRptDeals");


    }

    // Action Listener Methods
    public synchronized void addActionListener(ActionListener l) {
        // AWTEventMulticaster returns a new chain on every add or remove, so fireActionEvent can
        // read the field without holding the lock; adding the same listener twice makes it fire
        // twice.
        alActionListener = AWTEventMulticaster.add(alActionListener, l);

    }

    public synchronized void removeActionListener(ActionListener l) {
        alActionListener = AWTEventMulticaster.remove(alActionListener, l);
    }

    /**
     * Forwards the Display button's own event, so listeners receive btnDisplay as source and
     * "MarketDisplayButton" as the action command.
     */
    protected void fireActionEvent(ActionEvent e) {
        if (alActionListener != null)
            alActionListener.actionPerformed(e);
    }

    /**
     * Closes the dataset, builds one Column per report field and installs them all at once; any
     * exception is only printed, and if it happens before setColumns the dataset keeps its old
     * columns but stays closed.
     */
    public void setColumns(SBTableDataSet dsData) {
        try {
            dsData.close();

            CUSTOMER = new Column();
            CUSTOMER.setDataType(16);
            CUSTOMER.setColumnName("C");
            CUSTOMER.setWidth(35);

            ADDRESS1 = new Column();
            ADDRESS1.setDataType(16);
            ADDRESS1.setColumnName("Add1");
            ADDRESS1.setWidth(35);

            ADDRESS2 = new Column();
            ADDRESS2.setDataType(16);
            ADDRESS2.setColumnName("Add2");
            ADDRESS2.setWidth(35);

            ADDRESS3 = new Column();
            ADDRESS3.setDataType(16);
            ADDRESS3.setColumnName("Add3");
            ADDRESS3.setWidth(35);

            ADDRESS4 = new Column();
            ADDRESS4.setDataType(16);
            ADDRESS4.setColumnName("Add4");
            ADDRESS4.setWidth(35);

            ADDRESS5 = new Column();
            ADDRESS5.setDataType(16);
            ADDRESS5.setColumnName("Add5");
            ADDRESS5.setWidth(35);

            POSTAL_CODE = new Column();
            POSTAL_CODE.setDataType(16);
            POSTAL_CODE.setColumnName("Postal");
            POSTAL_CODE.setWidth(10);

            BRANCH = new Column();
            BRANCH.setDataType(16);
            BRANCH.setColumnName("Branch");
            BRANCH.setWidth(22);

            SBSA_CUST_N = new Column();
            SBSA_CUST_N.setDataType(16);
            SBSA_CUST_N.setColumnName("Cust Num");
            SBSA_CUST_N.setWidth(22);

            CCY_BOUGHT = new Column();
            CCY_BOUGHT.setDataType(16);
            CCY_BOUGHT.setColumnName("CCY Bought");
            CCY_BOUGHT.setWidth(3);

            CCY_SOLD = new Column();
            CCY_SOLD.setDataType(16);
            CCY_SOLD.setColumnName("CCY Sold");
            CCY_SOLD.setWidth(3);

            SECONDARY_AMT = new Column();
            SECONDARY_AMT.setDataType(16);
            SECONDARY_AMT.setColumnName("Sec Amount");
            SECONDARY_AMT.setWidth(22);

            SECONDARY_CCY = new Column();
            SECONDARY_CCY.setDataType(16);
            SECONDARY_CCY.setColumnName("Sec CCY");
            SECONDARY_CCY.setWidth(3);

            TRADE_NO = new Column();
            TRADE_NO.setDataType(16);
            TRADE_NO.setColumnName("Contract/Trade No");
            TRADE_NO.setWidth(13);

            CONT_AMT = new Column();
            CONT_AMT.setDataType(16);
            CONT_AMT.setColumnName("Cont Amt");
            CONT_AMT.setWidth(22);

            CONT_BAL = new Column();
            CONT_BAL.setDataType(16);
            CONT_BAL.setColumnName("Contract Orig Bal");
            CONT_BAL.setWidth(22);

            CONT_CCY = new Column();
            CONT_CCY.setDataType(16);
            CONT_CCY.setColumnName("Cont CCY");
            CONT_CCY.setWidth(3);

            CONT_CCY_A = new Column();
            CONT_CCY_A.setDataType(16);
            CONT_CCY_A.setColumnName("Cont CCY_A");
            CONT_CCY_A.setWidth(3);

            RATE = new Column();
            // RATE is the only column given data type code 7; every other column uses 16.
            RATE.setDataType(7);
            RATE.setColumnName("Rate");
            RATE.setWidth(22);

            CONT_TYPE = new Column();
            CONT_TYPE.setDataType(16);
            CONT_TYPE.setColumnName("Option Type");
            CONT_TYPE.setWidth(2);

            TRADE_TYPE = new Column();
            TRADE_TYPE.setDataType(16);
            TRADE_TYPE.setColumnName("Client/Buy or Sell");
            TRADE_TYPE.setWidth(2);

            TRADE_DATE = new Column();
            TRADE_DATE.setDataType(16);
            TRADE_DATE.setColumnName("Trade Date");
            TRADE_DATE.setWidth(10);

            MATURITY_DATE1 = new Column();
            MATURITY_DATE1.setDataType(16);
            MATURITY_DATE1.setColumnName("Maturity Date1");
            MATURITY_DATE1.setWidth(10);

            MATURITY_DATE2 = new Column();
            MATURITY_DATE2.setDataType(16);
            MATURITY_DATE2.setColumnName("Maturity Date2");
            MATURITY_DATE2.setWidth(10);

            IN_CCY = new Column();
            IN_CCY.setDataType(16);
            IN_CCY.setColumnName("IN CCY");
            IN_CCY.setWidth(3);

            IN_AMT = new Column();
            IN_AMT.setDataType(16);
            IN_AMT.setColumnName("IN Amnt");
            IN_AMT.setWidth(22);

            IN_CROSS_RATE = new Column();
            IN_CROSS_RATE.setDataType(16);
            IN_CROSS_RATE.setColumnName("IN Cross Rate");
            IN_CROSS_RATE.setWidth(22);

            TRAN_TYPE = new Column();
            TRAN_TYPE.setDataType(16);
            TRAN_TYPE.setColumnName("Trans Type");
            TRAN_TYPE.setWidth(2);

            EXEC_TYPE = new Column();
            EXEC_TYPE.setDataType(16);
            EXEC_TYPE.setColumnName("Exec Type");
            EXEC_TYPE.setWidth(2);

            REFERENCE = new Column();
            REFERENCE.setDataType(16);
            REFERENCE.setColumnName("Client Reference");
            REFERENCE.setWidth(13);

            EXP_LOCAL = new Column();
            EXP_LOCAL.setDataType(16);
            EXP_LOCAL.setColumnName("MTM Rate");
            EXP_LOCAL.setWidth(22);

            FWD_RATE_LOCAL = new Column();
            FWD_RATE_LOCAL.setDataType(16);
            FWD_RATE_LOCAL.setColumnName("MTM Rate");
            FWD_RATE_LOCAL.setWidth(22);

            // The array order is the dataset's column order, so CUSTOMER, though built first, ends
            // up as the last column.
            dsData.setColumns(new Column[]{ADDRESS1, ADDRESS2, ADDRESS3, ADDRESS4, ADDRESS5,
                        POSTAL_CODE, BRANCH, SBSA_CUST_N, CCY_BOUGHT, CCY_SOLD,
                        SECONDARY_AMT, SECONDARY_CCY, TRADE_NO, CONT_AMT, CONT_BAL,
                        CONT_CCY, CONT_CCY_A, RATE, CONT_TYPE, TRADE_TYPE,
                        TRADE_DATE, MATURITY_DATE1, MATURITY_DATE2, IN_CCY, IN_AMT,
                        IN_CROSS_RATE, TRAN_TYPE, EXEC_TYPE, REFERENCE, EXP_LOCAL, FWD_RATE_LOCAL, CUSTOMER
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the request from the current selections, updates the shared filter with the same
     * values (not the customer number or message id), and calls the ORB client synchronously;
     * returns null if the call throws, and a missing or unbracketed account selection throws
     * before the try block.
     */
    public SBData getData() {
        SBData dtResp = null;
        String acc = bvpBankDetails.chcAccount.getSelectedItem().toString();
        String accountCode =
                acc.substring(acc.indexOf('(') + 1, acc.indexOf(')'));
        SBParams ecParam = new SBParams();
        ecParam.setMessageId("O FXMarketRptDeals");

        ecParam.addParam(
                "ccyCode", SBUtils.formatString(
                chcCurrencyList2.getSelectedItem().toString(), 0,
                3));
        ecParam.addParam(
                "tradeDateFrom",
                SBUtils.formatString(vfldRunDate.getText().trim(),
                1, 8));
        ecParam.addParam(
                "reutersCode", SBUtils.formatString(accountCode, 1,
                accountCode.length()));
        ecParam.addParam("sbsaCustn",
                SBUtils.formatString(
                        bvpBankDetails.dataModel.getAccountNumber(
                        bvpBankDetails.chcAccount.getSelectedItem().toString()),
                1, 8));

        highLevelFilter.setccy1(chcCurrencyList2.getSelectedItem().toString());
        highLevelFilter.setStrFromTradeDate(vfldRunDate.getText().trim());
        highLevelFilter.setstrBankAccount(accountCode);
        highLevelFilter.setStrExecType(
                bvpBankDetails.dataModel.getAccountNumber(
                bvpBankDetails.chcAccount.getSelectedItem().toString()));

        try {
            dtResp = ((FXSession.getSBOrbClient()).getData(ecParam));
            // Only a reply without an error is passed to SBUtils.getData; a reply with an error is
            // returned unchanged for the caller to inspect through hasError.
            if (!dtResp.hasError()) {
                SBUtils.getData(dtResp, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dtResp;
    }

    // Inner class listeners
    // Enables the Clear button when an account is selected
    class FXEnquiriesItemListener implements ItemListener {

        /**
         * Events whose item is the blank " " entry are ignored; otherwise Clear follows the
         * current account selection, enabled for a real account and disabled for no selection or
         * the blank entry. The cast assumes every combo item is a String.
         */
        public void itemStateChanged(ItemEvent e) {
            // Only react to changes of the account selection
            if (e.getSource().equals(bvpBankDetails.chcAccount)
                    && !((String) e.getItem()).equals(" ")) {
                if (bvpBankDetails.chcAccount.getSelectedIndex() != -1) {
                    if (!((String) bvpBankDetails.chcAccount.getSelectedItem()).equals(" ")) {
                        btnClear.setEnabled(true);
                    } else {
                        btnClear.setEnabled(false);
                    }
                } else {
                    btnClear.setEnabled(false);
                }
            }
        }
    }

    class FXFilterActionListener implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            // Clear resets the account, IBT text, date and currency to no selection; it leaves the
            // shared filter untouched and fires no event to listeners.
            if (e.getActionCommand().equals("FilterPanelClearButton")) {
                bvpBankDetails.chcAccount.setSelectedIndex(-1);
                bvpBankDetails.txfIBT.setText("");
                vfldRunDate.setText("");
                chcCurrencyList2.setSelectedIndex(-1);
            } else { //if clear button was not fired
                try {
                    // isValidDate returns zero for a valid date; any other value means the text is
                    // not a YYYYMMDD date, and the handler stops after showing the message.
                    if (Validation.isValidDate(vfldRunDate.getText()) != 0) {
                        SBException.showError(
                                "Enter date in format YYYYMMDD");
                    } else {
                        // Make sure that the date is not a weekend date and is an FX business day
                        if (!SBUtils.isWeekend(dateFormat.parse(vfldRunDate.getText().trim()))
                                && SBUtils.isFxBusinessDay(dateFormat.parse(vfldRunDate.getText().trim()), "USD", "ZAR")) {
                            // The selection checks come after the date checks, so a bad date is
                            // reported first even when nothing is selected.
                            if (bvpBankDetails.chcAccount.getSelectedItem() == null
                                    || chcCurrencyList2.getSelectedItem() == null) {
                                SBException.showError("Select an account and a currency");
                                return;
                            }
                            new FXMarketPrinter();
                            SBTableDataSet dtDetail = new SBTableDataSet();
                            setColumns(dtDetail);
                            readFilters();
                            // Fired last, after readFilters, so listeners already see the new
                            // selections in the shared filter; a parse or other exception above is
                            // only printed and no event is fired.
                            fireActionEvent(e);
                        } else {
                            // Must be a business date
                            SBException.showError(

                                    "Report Date Must Be a Business Date");
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    // end of FXFilterActionListener
    class SortedData {

        private String[] buyCurr = null;
        private String[] sellCurr = null;

        public String[] getBuyCurr() {
            return buyCurr;
        }

        public void setBuyCurr(String[] buyCurr) {
            this.buyCurr = buyCurr;
        }

        public String[] getSellCurr() {
            return sellCurr;
        }

        public void setSellCurr(String[] sellCurr) {
            this.sellCurr = sellCurr;
        }
    }

    /**
     *  Validates the run date when the field loses focus.
     */
    class FXDateFocusListener implements FocusListener {

        /**
         * The message only informs: the text is kept and focus still moves on, so the Display
         * handler checks the date again; an empty field gets its own message instead of the format
         * one.
         */
        public void focusLost(FocusEvent e) {
            int result = 0;
            // Show an error message if the date is empty or not valid.
            String date = vfldRunDate.getText();
            if (date.length() == 0) {
                SBException.showError("Enter a valid Date YYYYMMDD");
            } else {
                result = Validation.isValidDate(date);
                if (result != 0) {
                    SBException.showError("Enter date in format YYYYMMDD");
                }
            }
        }

        public void focusGained(FocusEvent e) {
        }
    }
}
