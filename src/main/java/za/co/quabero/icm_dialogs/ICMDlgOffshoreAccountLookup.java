/*
 * Presents the offshore accounts returned by one mainframe list request in a grid, so the user can
 * pick one and confirm with OK. The constructor builds the grid and buttons, then fetches the rows
 * into originalData, throwing MainframeConnectionException if the request fails or finds nothing.
 * Callers can then ask for the distinct currencies or the number of distinct accounts, and open
 * the dialog either unfiltered or limited to one currency. Each of these steps reloads the grid
 * model from originalData first, so a currency filter never carries over into a later call. After
 * the dialog closes, getResult reports how it ended, and getAccountNo or getDataColumn read fields
 * from the model's current row.
 */
package za.co.quabero.icm_dialogs;

import com.borland.jbcl.control.Message;
import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.XYConstraints;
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
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SbUiUtil;

public class ICMDlgOffshoreAccountLookup extends JDialog {

    static final String CANCEL_COMMAND = "Cancel";
    
    static final String OK_COMMAND = "OK";
    
    static final String HELP_COMMAND = "Help";
    
    public static final int BN_FIND = 1025;
    
    /**
     * Same value that btnSearch_actionPerformed stores in result once the search grid returns.
     */
    public static final int BN_SEARCH = 1026;

    /**
     * The column constants are 1-based positions matching the columns array; code subtracts 1 to
     * get the zero-based grid index, so CURRENCY_CODE reads grid column 2.
     */
    public static final int ACCOUNT_NO = 1;
    
    public static final int ACCOUNT_NAME = 2;

    public static final int CURRENCY_CODE = 3;

    public static final int TRANSACTION_LIMIT = 4;

    public static final int OFFSHORE_BANK_SWIFT_ADDRESS = 5;
    
    public static final int OFFSHORE_BANK_NAME = 6;
    
    public static final int OFFSHORE_BANK_ADDR1 = 7;

    public static final int OFFSHORE_BANK_ADDR2 = 8;

    public static final int OFFSHORE_BANK_ADDR3 = 9;
    
    /**
     * Created on the first showInit call and reused afterwards; it enables OK whenever the grid
     * selection changes.
     */
    ListSelectionListener listener;

    JSBDisplayGridColumn grcAccountTable = new JSBDisplayGridColumn();

    JGridTableModelColumn tdsAccountRows;
    
    /**
     * Nine column definitions; the array length, 9, is also passed to getVectorOfValues when the
     * reply is turned into rows.
     */
    ColumnInfo[] columns = new ColumnInfo[9];

    StatusBar statusBar1 = new StatusBar();

    SBButton btnSearch = new SBButton();

    SBButton btnOK = new SBButton();

    SBButton btnCancel = new SBButton();
    
    SBButton btnHelp = new SBButton();

    private boolean enterOK = true;

    private boolean escapeCancel = false;

    private boolean f1Help = true;

    /**
     * Set true after a successful fetch, then recomputed by show, show(String), getCurrencies and
     * getNumberOfAccounts from the rows loaded at that moment.
     */
    private boolean dataAvailable = false;
  
    /**
     * Stays 0 until a button sets it: 1 for OK, 4 for Cancel, 1026 after Search; closing the
     * window leaves the last value in place.
     */
    private int result = 0;
    
    /**
     * These six public fields are filled by getNumberOfAccounts and end up holding the values of
     * the last row it scanned; with a single row they describe that one account.
     */
    public String strOnlyAccNo;
    
    public String strOffshoreAccountName;
    
    public String strOffshoreBankAddr1;
    
    public String strOffshoreBankAddr2;
    
    public String strOffshoreBankAddr3;
    
    public String strDestSwiftAddr;

    /**
     * Scratch arrays for de-duplication; currenciesIndex and accountsIndex hold the position of
     * the last filled slot in each.
     */
    private String[] currencies;

    private String[] accounts;
 
    private int currenciesIndex;

    private int accountsIndex;
    
    private JFrame parentFrame = null;

    XYLayout xYLayout1 = new XYLayout();

    private SBData orbResult;
    
    /**
     * The full fetched row set; every view method resets the grid model to it before reading or
     * filtering.
     */
    private Vector originalData;

    public ICMDlgOffshoreAccountLookup(JFrame parent, String title, boolean modal) throws MainframeConnectionException {
        super(parent, title, modal);
        this.parentFrame = parent;
        
        // jbInit must run first because getAccountList and the later view methods need the table
        // model it creates; if the fetch throws, the exception leaves the constructor and no
        // dialog is returned.
        jbInit();
        getAccountList();
    }

    private void jbInit() {
        columns[0] = new ColumnInfo("Account No",30,java.lang.String.class, true ,2);
        columns[1] = new ColumnInfo("Account Name",20,java.lang.String.class, true ,2);
        columns[2] = new ColumnInfo("Currency",3,java.lang.String.class, true ,2);
        columns[3] = new ColumnInfo("Transaction Limit",16,BigDecimal.class, true ,4);
        columns[3].setDisplayFormat("#,###,###,###,##0.00#");
        columns[4] = new ColumnInfo("Swift Address",11,java.lang.String.class, true ,2);
        columns[5] = new ColumnInfo("Offshore Bank Name",30,java.lang.String.class, true ,2);
        columns[6] = new ColumnInfo("Offshore Bank Address1",30,java.lang.String.class, true ,2);
        columns[7] = new ColumnInfo("Offshore Bank Address2",30,java.lang.String.class, true ,2);
        columns[8] = new ColumnInfo("Offshore Bank Address3",30,java.lang.String.class, true ,2);
        // The model starts empty; rows are only loaded from originalData by the view methods.
        tdsAccountRows = new JGridTableModelColumn(new Vector(), columns);
        grcAccountTable.setModel(tdsAccountRows);
        grcAccountTable.setShowPopup(false);
        
        btnSearch.setForeground(new Color(0, 0, 127));
        btnSearch.setText("Search");
        // Each button gets its own adapter, but all four forward to processActionEvent, which
        // picks the handler by action command.
        btnSearch.addActionListener(new ICMDlgOffshoreAccountLookup_actionAdapter(this));
        
        btnCancel.setForeground(new Color(0, 0, 127));
        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new ICMDlgOffshoreAccountLookup_actionAdapter(this));
        
        btnHelp.setForeground(new Color(0, 0, 127));
        btnHelp.setText("Help");
        btnHelp.addActionListener(new ICMDlgOffshoreAccountLookup_actionAdapter(this));
        
        btnOK.setForeground(new Color(0, 0, 127));
        btnOK.setText("OK");
        btnOK.addActionListener(new ICMDlgOffshoreAccountLookup_actionAdapter(this));
        
        // pack() in showInit sizes the dialog from this preferred size, so it is what the centring
        // arithmetic uses.
        this.setPreferredSize(new Dimension(750, 350));

        getContentPane().setLayout(new BorderLayout());
        
        JSBScrollPane scrollPane = new JSBScrollPane();
        scrollPane.setViewportView(grcAccountTable);
        
        getContentPane().add(scrollPane, BorderLayout.CENTER);
        
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        // Buttons appear in add order at the trailing edge; FlowLayout does not use the
        // XYConstraints positions.
        panel.add(btnSearch, new XYConstraints(16, 265, 90, 20));
        panel.add(btnOK, new XYConstraints(120, 265, 90, 20));
        panel.add(btnCancel, new XYConstraints(220, 265, 90, 20));
        panel.add(btnHelp, new XYConstraints(320, 265, 90, 20));
        
        JPanel footerPanel = new JPanel();
        footerPanel.setLayout(new BoxLayout(footerPanel, BoxLayout.Y_AXIS));
        footerPanel.add(panel);
        footerPanel.add(statusBar1);
        
        getContentPane().add(footerPanel, BorderLayout.PAGE_END);
        
        statusBar1.setForeground(new Color(0, 0, 127));
        scrollPane.getViewport().setBackground(Color.white);
        SbUiUtil.setAllComponentsToWhiteBg(this);
    }

    void getAccountList() throws MainframeConnectionException { 
        SBParams params = new SBParams();
        params.setMessageId("N ICM LIST OFFSHORE ACCOUNTS");
        // Each value is formatted to its field width with SBUtils.formatString, for example 5 for
        // the user code and 35 for the empty restart account.
        params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        params.addParam("PAYMENT-IND", SBUtils.formatString("P", 0, 1));
        params.addParam("RESTART-ACNT", SBUtils.formatString("", 0, 35));
        params.addParam("RESTART-CURRENCY", SBUtils.formatString("", 0, 3));
        params.addParam("EOF", SBUtils.formatString("N", 0, 1));
    
        orbResult = IcmSession.getSBOrbClient().getData(params);
    
        // Every error path throws, so originalData is only set after a reply without error.
        if (orbResult.hasError()) {
            String error = orbResult.getError();
            // A no-data reply is replaced by a fixed message telling the caller that offshore
            // payments cannot be created or maintained.
            if (SBException.isAppNoDataMsg(error)) {
                error = "No Offshore accounts on file - payment create/maintain not available";
                throw new MainframeConnectionException(error);
            }
            if (SBException.isAppMsg(error)) {
                // Application messages lose their leading "@MF GEN" marker, whose length is taken
                // from the literal, before being thrown.
                error = error.substring("@MF GEN".length());
            }
            throw new MainframeConnectionException(error);
        }
    
        originalData = orbResult.getVectorOfValues(columns.length, false);
        setDataAvailable(true);
    }

    /**
     * Builds a list of distinct currencies headed by a single blank, which show(String) treats as
     * no filter; for rows USD, EUR, USD the result is " ", "USD", "EUR".
     */
    public String[] getCurrencies(){
        tdsAccountRows.setModelData(originalData); // static data
        String currency;
        int rows = tdsAccountRows.getRowCount();
        // Sized rows + 1 to hold the blank entry plus at most one currency per row.
        currencies = new String[rows + 1];
        // With no rows this returns an empty array, before the blank entry is written and without
        // touching dataAvailable.
        if (rows == 0)
           return new String[0];
        currenciesIndex = 0;        
        currencies[currenciesIndex] = " ";
        for (int i=0; i< rows; i++) {
            // Reads through the grid, whose model was just reset to the full data.
            currency = grcAccountTable.getValueAt(i, CURRENCY_CODE-1).toString();
            if (!currencyAlreadyLoaded(currency)) {
                currenciesIndex++;
                currencies[currenciesIndex] = currency;
            }
                        
        }
        if(grcAccountTable.getRowCount()>0)
            setDataAvailable(true);
        else
            setDataAvailable(false);
        // currenciesIndex is the last filled slot, so count trims the oversized array to the
        // entries actually used.
        int count = currenciesIndex + 1;
        String[] tmpCurrencies = new String[count];
        for (int i=0; i< count; i++) {
            tmpCurrencies[i] = currencies[i];   
        }
        return tmpCurrencies;
    }

    /**
     * When only the blank is stored the lookup returns false at once; otherwise it scans slots 0
     * to currenciesIndex with a case-sensitive equals.
     */
    private boolean currencyAlreadyLoaded(String currency){
        String currencySymbol = currency;
        if(currenciesIndex==0)
            return false;
        int count = currenciesIndex + 1;
        for(int i = 0; i < count ; i++){
            if(currencies[i].equals(currencySymbol))
                return true;
        }
        return false;
    }

    /**
     * Counts distinct account numbers, so rows A/USD, A/EUR and B/USD give 2; an account held in
     * several currencies is counted once.
     */
    public int getNumberOfAccounts() {
        int accCount = 0;
        tdsAccountRows.setModelData(originalData); // static data
        String accountNo;
        int rows = tdsAccountRows.getRowCount();
        accounts = new String[rows];
        if (rows == 0)
           return accCount;
        // -1 means no account recorded yet; loadAccount increments it before each store.
        accountsIndex = -1;
        for (int i=0; i< rows; i++) {
            accountNo = grcAccountTable.getValueAt(i, ACCOUNT_NO-1).toString();
            // Overwritten on every row, so after the loop these fields reflect the last row, not a
            // selected one.
            strOnlyAccNo =accountNo;
            strOffshoreAccountName = grcAccountTable.getValueAt(i, ACCOUNT_NAME-1).toString();
            strOffshoreBankAddr1 = grcAccountTable.getValueAt(i, OFFSHORE_BANK_ADDR1-1).toString();
            strOffshoreBankAddr2 = grcAccountTable.getValueAt(i, OFFSHORE_BANK_ADDR2-1).toString();
            strOffshoreBankAddr3 = grcAccountTable.getValueAt(i, OFFSHORE_BANK_ADDR3-1).toString();
            strDestSwiftAddr = grcAccountTable.getValueAt(i, OFFSHORE_BANK_SWIFT_ADDRESS-1).toString();
            
            if (!accountAlreadyLoaded(accountNo)) {
                loadAccount(accountNo);
                accCount++;
            }
        }
        if(rows>0)
            setDataAvailable(true);
        else
            setDataAvailable(false);
        return accCount;
    }
    
    public String getOnlyAccountNo() {
        return strOnlyAccNo;
    }
    
    public String getOnlyAccountName() {
        return strOffshoreAccountName;
    }
    
    public String getOffshoreBankAddr1() {
        return strOffshoreBankAddr1;
    }
    
    public String getOffshoreBankAddr2() {
        return strOffshoreBankAddr2;
    }
    
    public String getOffshoreBankAddr3() {
        return strOffshoreBankAddr3;
    }
    
    public String getDestSwiftAddr() {
        return strDestSwiftAddr;
    }
    
    
    
    /**
     * Compares with the slots 0 to accountsIndex using a case-sensitive equals; an empty list
     * short-circuits to false.
     */
    private boolean accountAlreadyLoaded(String accountNo){
        String account = accountNo;
        if(accountsIndex == -1)
            return false;
        int count = accountsIndex + 1;
        for(int i = 0; i < count; i++){
            if(accounts[i].equals(account))
                return true;
        }
        return false;
    }

    private void loadAccount(String accountNo){
        accountsIndex++;
        accounts[accountsIndex] = accountNo;
    }

    /**
     * Always shows every fetched row; when the dialog is modal, super.show() returns only after a
     * button or window close disposes it.
     */
    @Override
	public void show() {
        tdsAccountRows.setModelData(originalData); //static data
        if (tdsAccountRows.getRowCount() == 0){
            statusBar1.setText("No Data Available");
            setDataAvailable(false);//no record fetched so far
        }
        else{
            statusBar1.setText("End of Data");
            setDataAvailable(true);//all records fetched
        }
        showInit();
        super.show();
    }
    
    /**
     * A single blank means no filter, matching the first entry from getCurrencies. Otherwise the
     * full list is reloaded from originalData and rows of other currencies are removed.
     */
    public void show(String currency) {
        String currencySymbol = currency;
        if(currencySymbol.equals(" ")){
            show();
            return;
        }
        // The model is reset first so an earlier filter cannot hide rows from this one.
        tdsAccountRows.setModelData(originalData); //static data
        if (tdsAccountRows.getRowCount() == 0){
            statusBar1.setText("No Data Available");
            setDataAvailable(false);//no record fetched so far
        }
        else{
            setSBData(orbResult, currencySymbol);
            statusBar1.setText("End of Data");
            setDataAvailable(true);//all records fetched
        }
        showInit();
        super.show();
    }

    /**
     * Called on every show so the dialog can be reopened: the listener is detached before pack and
     * reattached afterwards, keeping one registration per call.
     */
    private void showInit() {
       
        if (listener != null) {
            grcAccountTable.getSelectionModel().removeListSelectionListener(listener);
        }
        else {
            listener = new ListSelectionListener() {

                @Override
				public void valueChanged(ListSelectionEvent event) {
                    grcAccountTable_selectionChanged(event);
                }
            };
        }
        // OK starts disabled and only a selection change reaches the listener to enable it; with
        // no rows it stays disabled.
        setOkEnabled(false);
        pack();
        grcAccountTable.getSelectionModel().addListSelectionListener(listener);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        // Centres on the screen, for example a 750 by 350 dialog on a 1920 by 1080 screen lands at
        // 585, 365.
        setLocation((screenSize.width - frameSize.width)/2 , (screenSize.height - frameSize.height)/2);
        // Selecting row 0 after the listener is attached is what normally enables OK for a
        // non-empty grid.
        if (grcAccountTable.getRowCount() > 0) {
            grcAccountTable.setRowSelectionInterval(0, 0);
        }
    }
    
    public boolean isDataAvailable() {
        return dataAvailable;
    }
    
    private void setDataAvailable(boolean available) {
        this.dataAvailable = available;
    }
    
    public String getAccountNo() {
        return getDataColumn(1);
    }

    /**
     * Maps the 1-based column constants to the header text in the columns array; any id outside 1
     * to 9 falls back to "Currency".
     */
    private String getColumnName(int colId) {
        String returnedColumnName = "Currency";
        if (colId == 1) 
            returnedColumnName = "Account No";
        else
        if (colId == 2)
            returnedColumnName = "Account Name";
        else
        if (colId == 3)
            returnedColumnName = "Currency";
        else
        if (colId == 4)
            returnedColumnName = "Transaction Limit";
        else
        if (colId == 5)
            returnedColumnName = "Swift Address";
        else
        if (colId == 6)
            returnedColumnName = "Offshore Bank Name";
        else 
        if (colId == 7)
            returnedColumnName = "Offshore Bank Address1";
        else
        if (colId == 8)
            returnedColumnName = "Offshore Bank Address2";
        else
        if (colId == 9)
            returnedColumnName = "Offshore Bank Address3";
        return returnedColumnName;
    }
    
    /**
     * Looks the column up by header name and reads it from the model's current row; an unknown
     * name prints to standard error and returns an empty string.
     */
    public String getDataColumn(int columnID) {
        String value = new String();
        String columnName = new String();
        
        columnName = getColumnName(columnID);
        int column = tdsAccountRows.findColumn(columnName);
        if (column == -1)
            System.err.println("##Column " + columnName + " not found");
        else
            value = tdsAccountRows.getString(column);
        return value;
    }
    
    /**
     * The result codes 1 and 4 are set before dispose so getResult can be read once a modal show
     * has returned.
     */
    void btnOK_actionPerformed(ActionEvent e) {
        result = 1;
        this.dispose();
    }

    void btnCancel_actionPerformed(ActionEvent e) {
        result = 4;
        this.dispose();
    }

    void btnHelp_actionPerformed(ActionEvent e) {
    	// Opens the help page using the host's file separator between folder and page name.
    	SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "accsel.html");
    }

    void btnSearch_actionPerformed(ActionEvent e) {
    	// The search grid works on grcAccountTable itself; result is set to 1026 only after
    	// setVisible returns.
    	new JSBSearchGrid(parentFrame, grcAccountTable).setVisible(true);
    	result = 1026;
    }

    void windowClosing(WindowEvent e) {
        this.dispose();
    }

    public int getResult(){
        return result;
    }

    protected void showError(String msg) {
        Component c = this;
        // Climbs the parent chain until it meets a Frame, which becomes the owner of the message
        // box.
        while(!(c instanceof Frame))
            c = c.getParent();
        new Message((Frame)c, "Error", msg).show();
    }

    /**
     * Matches the command case-insensitively against the button labels set in jbInit; any other
     * command is ignored.
     */
    void processActionEvent(ActionEvent e){
        if( e.getActionCommand().equalsIgnoreCase("ok"))
            btnOK_actionPerformed(e);
        else if( e.getActionCommand().equalsIgnoreCase("cancel"))
            btnCancel_actionPerformed(e);
        else if( e.getActionCommand().equalsIgnoreCase("help"))
            btnHelp_actionPerformed(e);
        else if( e.getActionCommand().equalsIgnoreCase("search"))
            btnSearch_actionPerformed(e);
    }

    /**
     * Keeps only rows whose currency matches case-insensitively; the orbResult argument is not
     * read.
     */
    protected void setSBData(SBData orbResult, String currencySymbol) {
    String currency = currencySymbol;
    int i=0;
    
    // Each pass either advances i past a kept row or deletes a row, so the same index is checked
    // again after a deletion and the loop stops when i reaches the shrinking row count.
    while( i < tdsAccountRows.getRowCount()) {
        tdsAccountRows.setSelectedRow(i);
        if (tdsAccountRows.getString(CURRENCY_CODE-1).equalsIgnoreCase(currencySymbol))
            i++;
        else {
            tdsAccountRows.deleteRow();
        }
    }
    if (tdsAccountRows.getRowCount()>0) //set selected row
        tdsAccountRows.setSelectedRow(0);
    }
    
    /**
     * This method writes out the orbResult to a file 
     * called offDlgResult.txt.
     * @param orbResult
     */
    public static void printResult(SBData orbResult){
	// Each element is written as its 1-based position, "->", the value and "<-", followed by a
	// carriage return; a null enumeration writes a single notice instead.
	FileOutputStream o = null;
	try{
	    File out = new File("offDlgResult.txt");
	    o = new FileOutputStream(out);
	    Enumeration result = orbResult.elements();
	    if(result == null)
		    o.write("List of results is null".getBytes());
	    else{
		int i=0;
		while(result.hasMoreElements()){
	                    String value = (String)(result.nextElement());
		    i++;
		    o.write(new String(new Integer(i).toString()+"->").getBytes());
		    o.write(value.getBytes());
		    o.write(new String("<-").getBytes());
		    o.write('\r');
		}
    	    o.flush();
    	    o.close();
	    }
	}catch(Exception ex){ex.printStackTrace();}
	finally{
	    // Any exception while writing is printed, and the stream is closed here whether or not the
	    // write succeeded.
	    if(o != null)
		try{ o.close(); }catch(Exception ex){ex.printStackTrace();}
	}
    }

    /**
     * Keeps the OK button state and the enterOK flag in step.
     */
    private void setOkEnabled(boolean enabled){    
        btnOK.setEnabled(enabled);
        enterOK = enabled;
    }

    void grcAccountTable_selectionChanged(ListSelectionEvent e) {
        setOkEnabled(true);
    }

}
