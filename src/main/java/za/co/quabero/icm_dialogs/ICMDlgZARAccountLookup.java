/*
 * Shows a modal account picker whose rows come from one server request made in the constructor.
 * getAccountList keeps the reply rows as originalData. Later calls such as show, the
 * currency-filtered show, getCurrencies and getNumberOfAccounts each first reload that data into
 * the grid model, so a filter applied by one show does not carry into the next. After the dialog
 * closes, callers read getResult and then getColumnData or getAccountNo, which read from the
 * grid's selected row. Button clicks arrive through the action adapter as processActionEvent,
 * which dispatches on the action command.
 */
package za.co.quabero.icm_dialogs;

import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.control.Message;
import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridControl;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SbUiUtil;

public class ICMDlgZARAccountLookup extends JDialog implements SBConstants {
    static final String CANCEL_COMMAND = "Cancel";
    static final String OK_COMMAND = "OK";
    static final String HELP_COMMAND = "Help";
    public static final int BN_FIND = 1025;
    /**
     * BN_SEARCH is the value getResult reports after the Search button has been used; OK and
     * Cancel report 1 and 4 instead.
     */
    public static final int BN_SEARCH = 1026;
    /**
     * One-based references accepted by getColumnData, each mapped there to a column name. The
     * model's own column indexes start at zero, so currency is reference 4 but model column 3.
     */
    public static final int BRANCH_NO = 1;
    public static final int ACCOUNT_NO = 2;
    public static final int ACCOUNT_NAME = 3;
    public static final int CURRENCY_CODE = 4;
    public static final int ACCOUNT_LIMIT = 5;
    public static final int RESID_STATUS = 6;
    /**
     * Created once by showInit and then removed and re-added on every later show.
     */
    ListSelectionListener listener;
    JSBDisplayGridColumn grcAccountTable = new JSBDisplayGridColumn();
    JGridTableModelColumn tdsAccountRows;
    StatusBar statusBar1 = new StatusBar();
    SBButton btnSearch = new SBButton();
    SBButton btnOK = new SBButton();
    SBButton btnCancel = new SBButton();
    SBButton btnHelp = new SBButton();
    /**
     * Column definitions in model order: branch, account number, name, currency, transaction
     * limit, residence status.
     */
    ColumnInfo[] columns = new ColumnInfo[6];
    private boolean enterOK = true;
    private boolean escapeCancel = false;
    private boolean f1Help = true;
    private boolean dataAvailable = false;
    /**
     * Outcome read by getResult: 0 until a button is pressed, 1 after OK, 4 after Cancel,
     * BN_SEARCH after Search.
     */
    private int result = 0;
    /**
     * Filled by getCurrencies: slot 0 is a blank pair, and later slots hold a code and its
     * description; currenciesIndex is the last filled slot.
     */
    private String[][] currencies;
    /**
     * Distinct account numbers gathered by getNumberOfAccounts; accountsIndex is the last filled
     * slot, or -1 when none is stored yet.
     */
    private String[] accounts;
    private int currenciesIndex;
    private int accountsIndex;
    private JFrame parentFrame = null;
    XYLayout xYLayout1 = new XYLayout();
    /**
     * Server reply kept so the filtered show can hand it to setSBData.
     */
    private SBData orbResult;
    /**
     * Rows built from the server reply; each reader loads them into the grid model before it
     * works.
     */
    private Vector originalData;

    /**
     * The UI is built first and the rows are fetched second. A server error escapes as
     * MainframeConnectionException, so a caller never receives a dialog whose fetch failed.
     */
    public ICMDlgZARAccountLookup(JFrame parent, String title, boolean modal) throws DataSetException, MainframeConnectionException {
        super(parent, title, modal);
        parentFrame = parent;
        jbInit();

        /* Load the rows from the server call */
        getAccountList();
    }

    /**
     * All six slots are filled here so that jbInit can configure each of them by index.
     */
    private void initColumns() {
        columns[0] = new ColumnInfo();
        columns[1] = new ColumnInfo();
        columns[2] = new ColumnInfo();
        columns[3] = new ColumnInfo();
        columns[4] = new ColumnInfo();
        columns[5] = new ColumnInfo();
    }

    //Component initialization
    private void jbInit() throws DataSetException {
        initColumns();
        // account no
        columns[1].setColumnName("Account No");
        columns[1].setType(Long.class);
        columns[1].setAlignment(SwingConstants.RIGHT);
        columns[1].setLength(17);
        columns[1].setEditable(false);
        // account name
        columns[2].setColumnName("Account Name");
        columns[2].setType(String.class);
        columns[2].setLength(20);
        columns[2].setEditable(false);
        // branch no
        columns[0].setColumnName("Branch No");
        columns[0].setAlignment(SwingConstants.RIGHT);
        columns[0].setType(Integer.class);
        columns[0].setLength(4);
        columns[0].setEditable(false);
        // currency code
        columns[3].setColumnName("Currency");
        columns[3].setType(String.class);
        columns[3].setLength(3);
        columns[3].setEditable(false);
        // Transaction Limit
        columns[4].setColumnName("Transaction Limit");
        columns[4].setType(BigDecimal.class);
        columns[4].setLength(16);
        columns[4].setAlignment(SwingConstants.RIGHT);
        // Standard decimal pattern with grouping: 1234.5 shows as 1,234.50 and 0.125 shows as
        // 0.125.
        columns[4].setDisplayFormat("#,###,###,###,##0.00#");
        columns[4].setVisible(false);
        columns[4].setEditable(false);
        // Resid Status
        columns[5].setColumnName("Resid Status");
        columns[5].setType(String.class);
        columns[5].setLength(1);
        columns[5].setEditable(false);

        // The model starts with no rows; rows only arrive when a show or count method loads
        // originalData.
        tdsAccountRows = new JGridTableModelColumn(new Vector(), columns);
        grcAccountTable.setModel(tdsAccountRows);
        grcAccountTable.setShowPopup(false);
        btnSearch.setForeground(new Color(0, 0, 127));
        btnSearch.setText("Search");
        // Every button gets the same kind of adapter, which routes the click to
        // processActionEvent.
        btnSearch.addActionListener(new ICMDlgZARAccountLookup_actionAdapter(this));
        btnCancel.setForeground(new Color(0, 0, 127));
        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new ICMDlgZARAccountLookup_actionAdapter(this));
        btnHelp.setForeground(new Color(0, 0, 127));
        btnHelp.setText("Help");
        btnHelp.addActionListener(new ICMDlgZARAccountLookup_actionAdapter(this));
        btnOK.setForeground(new Color(0, 0, 127));
        btnOK.setText("OK");
        btnOK.addActionListener(new ICMDlgZARAccountLookup_actionAdapter(this));
        JSBScrollPane scrollpane = new JSBScrollPane();
        scrollpane.setViewportView((JGridControl) grcAccountTable);
        // showInit calls pack, which sizes the dialog from this 700 by 450 preferred size.
        setPreferredSize(new Dimension(700, 450));
        scrollpane.getViewport().setBackground(Color.white);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(scrollpane, BorderLayout.CENTER);
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        panel.add(btnSearch);
        panel.add(btnOK);
        panel.add(btnCancel);
        panel.add(btnHelp);
        JPanel bottom = new JPanel();
        bottom.setLayout(new BoxLayout(bottom, BoxLayout.Y_AXIS));
        bottom.add(panel);
        bottom.add(statusBar1);

        getContentPane().add(bottom, BorderLayout.SOUTH);
        statusBar1.setForeground(new Color(0, 0, 127));
        SbUiUtil.setAllComponentsToWhiteBg(this);
    }

    /**
     * Sends the account list request with the user code, the operator id and an EOF flag of "N". A
     * reply that reports an error is rethrown with the server's error text, and originalData is
     * left unset.
     */
    void getAccountList() throws MainframeConnectionException {
        SBParams parms;

        parms = new SBParams();
        parms.setMessageId("N ICM LIST ZAR ACCOUNTS");
        parms.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),
                0, 5));
        parms.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),
                0, 5));
        parms.addParam("EOF", SBUtils.formatString("N", 0, 1));
        // Blocking server call, so the constructor does not return until the reply arrives.
        orbResult = IcmSession.getSBOrbClient().getData(parms);
        if (orbResult.hasError()) {
            throw new MainframeConnectionException(orbResult.getError());
        }
        // Converts the reply into row data, passing the column count of six.
        originalData = orbResult.getVectorOfValues(columns.length, false);
        setDataAvailable(true);
    }

    /**
     * Builds a currency pick list from the loaded rows. Slot 0 is a blank pair, followed by each
     * distinct currency code in order of first appearance with its description. As a side effect
     * the method also selects grid row 0.
     */
    public String[][] getCurrencies() throws DataSetException {
        tdsAccountRows.setModelData(originalData);
        int rows = tdsAccountRows.getRowCount();
        // Sized for the blank entry plus one slot per row, which covers every row having a
        // different currency.
        currencies = new String[rows + 1][2];
        // With no rows an empty 0x0 array is returned, without the blank entry, and the
        // availability flag is left as it was.
        if (rows == 0) {
            return new String[0][0];
        }
        currenciesIndex = 0;
        currencies[currenciesIndex][0] = " ";
        currencies[currenciesIndex][1] = " ";
        // Example: rows in USD, GBP, USD move currenciesIndex from 0 to 1 to 2, and the third row
        // is skipped as a repeat, so three entries come back: blank, USD, GBP.
        for (int i = 0; i < rows; i++) {
            String currencyCode = tdsAccountRows.getValueAt(i, 3).toString();
            if (!currencyAlreadyLoaded(currencyCode)) {
                loadCurrency(currencyCode);
            }
        }
        setDataAvailable(true);
        tdsAccountRows.setSelectedRow(0);
        // Copies only the filled slots, trimming the spare ones left over when currencies repeat.
        int numberOfCurrencies = currenciesIndex + 1;
        String[][] tmp = new String[numberOfCurrencies][2];
        for (int i = 0; i < numberOfCurrencies; i++) {
            tmp[i][0] = currencies[i][0];
            tmp[i][1] = currencies[i][1];
        }
        return tmp;
    }

    /**
     * While only the blank slot exists nothing is compared. Otherwise slots 0 to currenciesIndex
     * are scanned, so a code equal to the blank slot's value also counts as loaded.
     */
    private boolean currencyAlreadyLoaded(String currencyCode) {
        String currency = currencyCode;
        if (currenciesIndex == 0) {
            return(false);
        }
        int numberOfCurrencies = currenciesIndex + 1;
        for (int i = 0; i < numberOfCurrencies; i++) {
            if (currencies[i][0].equals(currency)) {
                return(true);
            }
        }
        return(false);
    }

    /**
     * Appends the code at the next slot. Codes other than the three listed get the generic
     * "Unknown Currency" description.
     */
    private void loadCurrency(String currencyCode) {
        String currency = currencyCode;

        currenciesIndex++;
        currencies[currenciesIndex][0] = currency;
        if (currency.equals("USD")) {
            currencies[currenciesIndex][1] = "United States Dollars";
        } else if (currency.equals("GBP")) {
            currencies[currenciesIndex][1] = "British Sterling";
        } else if (currency.equals("DSM")) {
            currencies[currenciesIndex][1] = "German Deutsmark";
        } else {
            currencies[currenciesIndex][1] = "Unknown Currency";
        }
    }

    /**
     * Counts distinct account numbers across all loaded rows; for example, accounts 100, 200, 100
     * give 2.
     */
    public int getNumberOfAccounts() throws DataSetException {
        int rows, numberOfAccounts = 0;

        tdsAccountRows.setModelData(originalData);
        rows = tdsAccountRows.getRowCount();
        // Sized to the row count, which is the most distinct accounts that can exist.
        accounts = new String[rows];
        if (rows == 0) {
            return(numberOfAccounts);
        }
        accountsIndex = -1;
        for (int i = 0; i < rows; i++) {
            String accountNo = tdsAccountRows.getValueAt(i, 1).toString();
            if (!accountAlreadyLoaded(accountNo)) {
                loadAccount(accountNo);
                numberOfAccounts++;
            }
        }
        setDataAvailable(true);
        return(numberOfAccounts);
    }

    /**
     * While accountsIndex is -1 nothing is stored yet; otherwise slots 0 to accountsIndex are
     * compared as strings.
     */
    private boolean accountAlreadyLoaded(String accountNo) {
        String account = accountNo;
        if (accountsIndex == -1) {
            return(false);
        }
        int numberOfAccounts = accountsIndex + 1;
        for (int i = 0; i < numberOfAccounts; i++) {
            if (accounts[i].equals(account)) {
                return(true);
            }
        }
        return(false);
    }

    private void loadAccount(String accountNo) {
        accountsIndex++;
        accounts[accountsIndex] = accountNo;
    }

    /**
     * Reloads every row, so any earlier currency filter is dropped, and sets the status text and
     * the availability flag. When the dialog is modal, super.show returns only after the dialog is
     * closed.
     */
    public void show() {
        // set the display for the currently loaded accounts
        tdsAccountRows.setModelData(originalData);
        if (tdsAccountRows.getRowCount() == 0) {
            statusBar1.setText("No Data Available");
            setDataAvailable(false);
        } else {
            statusBar1.setText("End of Data");
            setDataAvailable(true);
        }
        showInit();
        super.show();
    }

    /**
     * A single space means no filter and falls through to the plain show. Any other value is used
     * by setSBData to keep only the rows whose currency matches, ignoring case. A DataSetException
     * is reported to the user and the dialog is not shown.
     */
    public void show(String currencyFilter) {
        String currency = currencyFilter;
        try {
            if (currency.equals(" ")) {
                show(); // treat it as the standard open dialog call
                return;
            }
            // need to filter the rows here
            tdsAccountRows.setModelData(originalData);
            if (tdsAccountRows.getRowCount() == 0) {
                statusBar1.setText("No Data Available");
                setDataAvailable(false);
            } else {
                setSBData(orbResult, currency);
                statusBar1.setText("End of Data");
                setDataAvailable(true);
            }
            showInit();
            super.show();
        } catch (DataSetException e) {
            SBException.showError(e);
        }
    }

    private void showInit() {
        // Removing the old registration before adding it again keeps repeated shows from attaching
        // the same listener more than once.
        if (listener != null) {
            grcAccountTable.getSelectionModel().removeListSelectionListener(listener);
        } else {
            listener = new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    grcAccountTable_selectionChanged(e);
                }
            };
        }
        // OK stays disabled until the user changes the table selection, which re-enables it
        // through the listener.
        setOkEnabled(false);
        pack();
        grcAccountTable.getSelectionModel().addListSelectionListener(listener);
        Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = this.getSize();
        // Centres the dialog on the screen; for example, a 1280x1024 screen with a 700x450 dialog
        // places it at (290, 287).
        setLocation((frmSize.width - size.width) / 2, (frmSize.height - size.height) / 2);
    }

    public boolean isDataAvailable() {
        return(dataAvailable);
    }

    private void setDataAvailable(boolean availability) {
        dataAvailable = availability;
    }

    public String getAccountNo() {
        return(getColumnData(ACCOUNT_NO));
    }

    /**
     * Reads one value from the selected row. The one-based reference is turned into a column name,
     * and then into the model's column index. References outside 1 to 6 leave the name empty. When
     * the column is not found, a message goes to standard error and null is returned.
     */
    public String getColumnData(int columnReference) {
        int reference = columnReference;
        Object columnData = null;
        int c;
        String columnName = new String();

        switch (reference) {
        case(1): columnName = "Branch No";
            break;                                
        case(2): columnName = "Account No";
            break;                                
        case(3): columnName = "Account Name";
            break;                                
        case(4): columnName = "Currency";
            break;                                
        case(5): columnName = "Transaction Limit";
            break;
        case(6): columnName = "Resid Status";
            break;                                
        }
        c = tdsAccountRows.findColumn(columnName);
        if (c == -1) {
            System.err.println("Column " + columnName + " not found");
        } else {
            int r = tdsAccountRows.getSelectedRow();
            // With nothing selected and exactly one row, that row is read, so a single-account
            // list works without a click.
            if (r == -1 && tdsAccountRows.getRowCount() == 1) {
                r = 0;
            }
            columnData = tdsAccountRows.getValueAt(r, c);
        }
        return(columnData != null ? columnData.toString() : null);
    }

    /**
     * Selects the row whose account number equals accountNoFilter and then reads it through
     * getColumnData. When no row matches, the loop leaves the last row selected, and that row's
     * value is returned.
     */
    public String getColumnData(int columnReference, String accountNoFilter) {
        String accountNo = accountNoFilter;
        String accountNoFound = new String();
        boolean notFound = true;
        int row = -1, rows;

        rows = tdsAccountRows.getRowCount();
        // select the row holding the account number, then read from the selection
        while (++row < rows && notFound) {
            tdsAccountRows.setSelectedRow(row);
            // The account number is compared as its plain decimal text, so a stored 123 matches
            // "123" but not "0123".
            accountNoFound = Long.toString(tdsAccountRows.getLong("Account No"));
            if (accountNoFound.equals(accountNo)) {
                notFound = false;
            }
        }
        return(getColumnData(columnReference));
    }

    /**
     * dispose closes the dialog, which lets a modal show return to its caller.
     */
    void btnOK_actionPerformed(ActionEvent e) {
        result = 1;
        dispose();
    }

    void btnCancel_actionPerformed(ActionEvent e) {
        result = 4;
        dispose();
    }

    void btnHelp_actionPerformed(ActionEvent e) {
        SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "accsel.html");
    }

    /**
     * Opens the grid search over the account table and records BN_SEARCH; this dialog stays open.
     */
    void btnSearch_actionPerformed(ActionEvent e) {
        JSBSearchGrid search = new JSBSearchGrid(parentFrame, grcAccountTable);
        search.setVisible(true);
        result = BN_SEARCH;
    }

    /**
     * result is left unchanged, so closing the window reports the last value set, or 0 if no
     * button was pressed.
     */
    void windowClosing(WindowEvent e) {
        dispose();
    }

    public int getResult() {
        return(result);
    }

    /* ------ Common functions [BEGIN] --------- */
    protected void showError(String err) {
        // Climbs the parent chain to the nearest Frame, which then owns the error message box.
        Component comp = this;
        while (!(comp instanceof Frame)) {
            comp = comp.getParent();
        }
        Message msg = new Message((Frame) comp, "Error", err);
        msg.show();
    }

    /**
     * Compares the action command without regard to case, so the "Search" button text matches the
     * lowercase "search". Commands that match nothing are ignored.
     */
    void processActionEvent(ActionEvent e) {
        if (e.getActionCommand().equalsIgnoreCase(OK_COMMAND)) {
            btnOK_actionPerformed(e);
        } else if (e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND)) {
            btnCancel_actionPerformed(e);
        } else if (e.getActionCommand().equalsIgnoreCase(HELP_COMMAND)) {
            btnHelp_actionPerformed(e);
        } else if (e.getActionCommand().equalsIgnoreCase("search")) {
            btnSearch_actionPerformed(e);
        }
    }

    /**
     * Reloads all rows and then deletes, in place in the model, every row whose currency differs
     * from the filter, ignoring case.
     */
    protected void setSBData(SBData orbData, String currencyFilter) throws DataSetException {
        String currency = currencyFilter;

        tdsAccountRows.setModelData(originalData);
        int i = 0;
        // remove every row whose currency does not match the filter
        do {
            if (i >= tdsAccountRows.getRowCount()) {
                break;
            }
            tdsAccountRows.setSelectedRow(i);
            if (!tdsAccountRows.getString(3).equalsIgnoreCase(currency)) {
                // i is not advanced after a delete, because the following row moves into slot i.
                // Example with filter "usd" and rows USD, GBP, USD: row 0 is kept, the GBP row is
                // deleted, the last USD row moves to index 1 and is kept, then i equals 2 and the
                // loop ends.
                tdsAccountRows.deleteRow();
            } else {
                i++;
            }
        } while (true);
    }
    /* ------ Common functions [END] --------- */

    private void setOkEnabled(boolean enabled) {
        btnOK.setEnabled(enabled);
        enterOK = enabled;
    }

    /**
     * Any selection event enables OK; it is only disabled again by the next showInit.
     */
    void grcAccountTable_selectionChanged(ListSelectionEvent e) {
        setOkEnabled(true);
    }
}
