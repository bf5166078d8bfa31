/*
 * Shows one account's transaction statement as a read-only grid under a header with the account
 * number, currency and run date, plus buttons to sort, open detail, print, search, go back or open
 * help. The owning ICMTransactionStatement supplies the accounts, currency, date range and
 * transaction limit, from which an ICMStatement builds the grid model; only the first account and
 * first currency are used. Before any model is shown, its Amount and Balance cells are rewritten
 * as comma-grouped text by setDisplayMask and doMask. Row selection drives isDetailAvailable,
 * which turns Detail on only for rows with a deal number, and Detail and Back hand control back to
 * the owner.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.view;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.exceptions.ColumnNotFoundException;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.datamodel.ICMStatement;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBOracleDates;

public class ICMTransactionStatementDisplay extends SBPanel {
  
  /**
   * These four values are overwritten on each selection change and Detail press; Detail copies the
   * deal number and Dr/Cr indicator into the owner.
   */
  int selectedRow;
  String selectedDealNo;
  String selectedDrCr;
  String strRefNo;
  /**
   * Set before jbInit runs, because jbInit reads the query criteria and display values from it.
   */
  private ICMTransactionStatement owner;
  
  /**
   * A new grid instance replaces this one each time sorting is toggled, so the field always refers
   * to the grid currently in the scroll pane.
   */
  JSBDisplayGridColumn statementGrid;
  JSBScrollPane scrPane = new JSBScrollPane();
  JGridTableModelColumn jgtModel;
  
  SBLabel lblAccountNo = new SBLabel("Account Number");
  SBLabel lblStatementDate = new SBLabel("Statement Date");
  SBLabel lblCurrency = new SBLabel("Currency");
  SBTextField txfAccountNo = new SBTextField();
  SBTextField txfCurrency = new SBTextField();
  SBTextField txfStatementDate = new SBTextField();
  
  SBButton btnSearch = new SBButton("Search");
  SBButton btnDetail = new SBButton("Detail");
  
  SBButton btnBack = new SBButton("Back");
  SBButton btnPrint = new SBButton("Print");
  SBButton btnHelp = new SBButton("Help");
  SBButton btnSort = new SBButton("Enable Sort");
  
  boolean hasError = false;
  
  SBLabel lblHeading = new SBLabel("Statement Details");
  
  /**
   * Kept so a sort toggle can rebuild the model from the same query without reading the owner's
   * criteria again.
   */
  ICMStatement statement;
  
  public ICMTransactionStatementDisplay(ICMTransactionStatement owner) throws DataException {
    // DataException is rethrown to the caller; any other failure during building is printed and
    // rethrown as a DataException, so the caller reports it and shows no half-built panel.
    try {
      this.owner = owner;
      jbInit();	    
    } catch (DataException de) {
      throw de;  
    } catch(Exception e) {
      e.printStackTrace();
      throw new DataException(e.toString());
    }
  }
  
  private void jbInit() throws Exception {
    String[] accounts = owner.getAccounts();
    // Only accounts[0] is queried, and an empty accounts array fails here and reaches the caller
    // as a DataException from the constructor.
    statement = new ICMStatement(accounts[0], owner.getCurrency(), owner.getFromDate(), owner.getToDate(), owner.getTransactionLimit());					
    statementGrid = new JSBDisplayGridColumn();
    // The first grid allows one contiguous interval; the grid built by the sort toggle allows
    // multiple intervals.
    statementGrid.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    jgtModel = (JGridTableModelColumn)statement.getStatementModel();
    statementGrid.setSortable(false);
    statementGrid.setModel(jgtModel);
    // Masking rewrites the model's stored values, so the grid cells hold formatted strings rather
    // than numbers.
    setDisplayMask(jgtModel);
    
    txfCurrency.setEnabled(false);
    txfCurrency.setEditable(false);
    txfAccountNo.setEnabled(false);
    txfAccountNo.setEditable(false);
    txfStatementDate.setEnabled(false);
    txfStatementDate.setEditable(false);
    btnDetail.setText("Detail");
    btnDetail.setEnabled(false);
    // Registered before the row selection at the end of this method, so that initial selection
    // already sets the Detail button's state.
    statementGrid.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent lse) {
        statementGrid_selectionChanged(lse);
      }
    });
    
    btnSearch.setActionCommand("btnSearch");
    btnSearch.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        btnSearch_actionPerformed(ae);
      }
    });
    
    btnDetail.setActionCommand("btnDetail");
    btnDetail.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        btnDetail_actionPerformed(ae);
      }
    });
    
    btnBack.setActionCommand("btnBack");
    btnBack.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        btnBack_actionPerformed(ae);
      }
    });
    
    btnPrint.setActionCommand("btnPrint");
    btnPrint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        btnPrint_actionPerformed(ae);
      }
    });
    
    btnSort.setActionCommand("btnSort");
    btnSort.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        btnSort_actionPerformed(ae);
      }
    });
    
    btnHelp.setActionCommand("btnHelp");
    btnHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        btnHelp_actionPerformed(ae);
      }
    });
    
    lblHeading.setFont(new java.awt.Font("Dialog", 1, 14));
    scrPane.setViewportView(statementGrid);
    
    setLayout(new BorderLayout());
    
    JPanel mainPanel = new JPanel();
    mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
    
    JPanel headingPanel = new JPanel();
    headingPanel.add(lblHeading);
    
    JPanel criteriaPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
    JPanel formPanel = new JPanel(new XYLayout());
    formPanel.add(lblAccountNo,     new XYConstraints(5,3,-1,-1));
    formPanel.add(txfAccountNo,     new XYConstraints(120,1,150,20));
    formPanel.add(lblCurrency,      new XYConstraints(5,32,-1,-1));
    formPanel.add(txfCurrency,      new XYConstraints(120,30,60,20));
    formPanel.add(lblStatementDate, new XYConstraints(5,62,-1,-1));
    formPanel.add(txfStatementDate, new XYConstraints(120,60,60,20));
    
    mainPanel.add(headingPanel);
    criteriaPanel.add(formPanel);
    mainPanel.add(headingPanel);
    mainPanel.add(criteriaPanel);
    
    JPanel gridPanel = new JPanel();
    gridPanel.setLayout(new BoxLayout(gridPanel, BoxLayout.Y_AXIS));
    gridPanel.add(scrPane);
    scrPane.setPreferredSize(new Dimension(getSize().width - 20, getSize().height - 20));
    
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
    buttonPanel.add(btnSort);
    btnSort.setPreferredSize(new Dimension(150,20));
    buttonPanel.add(btnDetail);
    buttonPanel.add(btnPrint);
    buttonPanel.add(btnSearch);
    buttonPanel.add(btnBack);
    buttonPanel.add(btnHelp);
    
    add(mainPanel,BorderLayout.PAGE_START);
    add(gridPanel,BorderLayout.CENTER);
    add(buttonPanel,BorderLayout.PAGE_END);
    
    scrPane.getViewport().setBackground(Color.white);
    
    // Runs after every panel has been added so nested panels are recolored too.
    setAllComponentsToWhiteBg(this);
    
    String[] accountsForDisplay = owner.getAccounts();
    txfAccountNo.setText(accountsForDisplay[0]);
    
    String[] currencies = owner.getCurrency();
    txfCurrency.setText(currencies[0]);
    
    // The instance is discarded; it is built from the session's ORB client before the static
    // getRunDate call is made.
    new SBOracleDates(IcmSession.getSBOrbClient());
    txfStatementDate.setText(SBOracleDates.getRunDate());
    
    // Selects the row at index 1, which fires the selection listener and so decides whether Detail
    // starts enabled.
    statementGrid.setRowSelectionInterval(1,1);
    
  }
  
  /**
   * Walks the component tree depth first; every Swing component is a Container, so all levels are
   * visited, but only JPanels are recolored, leaving buttons, labels and fields with their own
   * colors.
   */
  private void setAllComponentsToWhiteBg(Container container) {
    Component[] components = container.getComponents();
    for (Component component : components) {
      if (component instanceof Container) {
        setAllComponentsToWhiteBg((Container) component);
      }
      if (component instanceof JPanel) {
        component.setBackground(Color.WHITE);
      }
    }
  }
  
  /**
   * Columns are found by header name, so the model needs columns named exactly Amount and Balance;
   * each cell is read with toString, masked and written back, and a model with zero rows is left
   * untouched.
   */
  public void setDisplayMask(JGridTableModelColumn jgtModelCol) {
    int rows = 0;
    rows = jgtModelCol.getRowCount();
    
    for (int i = 0 ; i<rows ; i++) {
      int nAmount = jgtModelCol.getColumnIndexFromColumnName("Amount");
      int nBalance = jgtModelCol.getColumnIndexFromColumnName("Balance");
      String strAmount = jgtModelCol.getValueAt(i,nAmount).toString();
      String strBalance = jgtModelCol.getValueAt(i,nBalance).toString();
      strAmount = doMask(strAmount);
      strBalance = doMask(strBalance);
      jgtModelCol.setValueAt(strAmount,i,nAmount);
      jgtModelCol.setValueAt(strBalance,i,nBalance);
    }
  }
  
  /**
   * Groups the integer digits in threes from the decimal point, keeping the decimal part unchanged
   * and any minus sign at the front; a blank or all-space string comes back as given.
   */
  public String doMask(String str) {
    int nIntSize = 0;
    String strFormattedString = "";
    String strPreString = "";
    String strFormatDecimals = "";
    
    if (str.trim().equals("")) {
      strFormattedString = str;
      return strFormattedString;
    }
    
    // A leading minus is cut from the front, otherwise the last character is cut, covering a
    // trailing sign such as 250.00- ; either way a single minus is put back at the front later.
    if (str.indexOf("-") != -1) {
      strPreString = "-";
      if (str.startsWith("-")) {
        str = str.substring(1,str.length());
      } else {
        str = str.substring(0,str.length()-1);
      }
    }
    
    // After sign removal the text must be a plain number, or BigDecimal throws
    // NumberFormatException.
    java.math.BigDecimal bigDecimal = new java.math.BigDecimal(str.trim());
    String strBigDecimal = bigDecimal.toString();
    int nInt = strBigDecimal.indexOf(".");
    String strInt;
    if (nInt == -1) {
      nIntSize = strBigDecimal.length();
    } else {
      strInt = strBigDecimal.substring(0,nInt);
      nIntSize = strInt.length();
      strFormatDecimals = strBigDecimal.substring(nInt,strBigDecimal.length());
      strBigDecimal = strBigDecimal.substring(0,nInt);
    }
    
    // Now strBigDecimal will contain all the digits up to the point.
    // And strFormatDecimals will contain the decimals
    int nCommas = nIntSize / 3;
    int nRemainder = nIntSize % 3;
    int nCurrentLastDigit = nIntSize;
    
    // Groups are taken right to left: for 1234567.89, nIntSize is 7, giving two groups, ,567 then
    // ,234, so the text becomes ,234,567 with remainder 1.
    for(int i=0;i<nCommas;i++) {
      String strTmp = strBigDecimal.substring(nCurrentLastDigit - 3,nCurrentLastDigit) ;
      strFormattedString = ",".concat(strTmp).concat(strFormattedString);
      nCurrentLastDigit = nCurrentLastDigit - 3;
    }
    
    // With a remainder of zero the loop leaves a leading comma, as in ,250 for 250, which is
    // stripped; otherwise the leftover leading digits are prefixed, so 1 plus ,234,567 gives
    // 1,234,567.
    if (nRemainder==0) {
      // Whole divisable by 3 => we have one comma too many
      if (strFormattedString.trim().equals("")) {
        strFormattedString = "0";
      }
      strFormattedString = strFormattedString.substring(1,strFormattedString.length());
    } else {
      String strTmp = strBigDecimal.substring(0,nRemainder);
      strFormattedString = strTmp.concat(strFormattedString);
    }
    
    // Sign first, then decimals, so -1234567.89 ends as -1,234,567.89 and 250.00- as -250.00.
    strFormattedString = strPreString.concat(strFormattedString);
    strFormattedString = strFormattedString.concat(strFormatDecimals);
    return strFormattedString;
  }
  
  public void statementGrid_selectionChanged(ListSelectionEvent lse) {
    isDetailAvailable();
  }
  
  /**
   * Reads the selected row's deal number, Dr/Cr indicator and reference by column name and passes
   * the first two to the owner before deciding whether to show detail.
   */
  void btnDetail_actionPerformed(ActionEvent ae) {
    SBWaitCursor waitCursor = new SBWaitCursor(ae);
    selectedRow = statementGrid.getSelectedRow();
    try {
      selectedDealNo  = (String)statementGrid.getValueAt(selectedRow,"Deal No");
      selectedDrCr    = (String)statementGrid.getValueAt(selectedRow,"Dr / Cr");
      strRefNo        = (String)statementGrid.getValueAt(selectedRow,"Reference Information");
    } catch (ColumnNotFoundException cnfe) {
      cnfe.printStackTrace();
    }
    owner.setDealNo(selectedDealNo);
    owner.setDrCrInd(selectedDrCr);
    owner.setFromDetails("Display");
    
    // Only references containing IC go on to the owner's detail handling; others show a message,
    // and the wait cursor is reset on both paths.
    if (strRefNo.indexOf("IC") == -1) {
      MessageBox.information(this,"NOT AN ICM TRANSACTION");
      waitCursor.reset();
    } else {
      owner.determineTypeOfData();
      waitCursor.reset();
    }
  }
  
  void btnSearch_actionPerformed(ActionEvent ae) {
    SBWaitCursor waitCursor = new SBWaitCursor(ae);
    // The local owner is the parent frame and shadows the field within this method.
    JFrame owner = this.owner.getParentFrame();
    JSBSearchGrid search = new JSBSearchGrid(owner,statementGrid);
    search.setVisible(true);
    waitCursor.reset();
  }
  
  void btnHelp_actionPerformed(ActionEvent ae) {
    SBHelp.openHelpURL("cfc_tran_state_enquiry.html","icmhelp");
  }
  
  void btnBack_actionPerformed(ActionEvent ae) {
    SBWaitCursor waitCursor = new SBWaitCursor(ae);
    // The owner swaps this display for the selection screen.
    owner.displayICMTransactionStatementSelection();
    waitCursor.reset();
  }
    
  void btnPrint_actionPerformed(ActionEvent ae) {
    SBWaitCursor waitCursor = new SBWaitCursor(ae);
    String[] accountNames = owner.getAccountNames();
    // Printing takes the current grid together with the header fields' text and the first account
    // name, matching the single account shown.
    new ICMTransactionStatementPrint(statementGrid,txfCurrency.getText(),txfAccountNo.getText(),txfStatementDate.getText(),accountNames[0]);
    waitCursor.reset();
  }
 
  /**
   * Rebuilds the grid and model rather than changing the existing grid, and leaves Detail disabled
   * because the new grid starts with no selection.
   */
  void btnSort_actionPerformed(ActionEvent ae) {
    SBWaitCursor waitCursor = new SBWaitCursor(ae);
    statementGrid = new JSBDisplayGridColumn();
    statementGrid.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // The new grid has no listeners of its own, so the selection listener must be attached again
    // for Detail to respond.
    statementGrid.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent lse) {
        statementGrid_selectionChanged(lse);
      }
    });
    btnDetail.setEnabled(false);
    // The button label holds the toggle state: Enable turns sorting on and relabels to Disable
    // Sort, and the reverse restores the unsorted grid.
    if (btnSort.getText().startsWith("Enable")) {
      statementGrid.setSortable(true);
      jgtModel = (JGridTableModelColumn)statement.getStatementModel(false);
      btnSort.setText("Disable Sort");
    } else {
      statementGrid.setSortable(false);
      jgtModel = (JGridTableModelColumn)statement.getStatementModel(true);
      btnSort.setText("Enable Sort");
    }
    // The fresh model holds raw values, so it is masked before being attached.
    setDisplayMask(jgtModel);
    statementGrid.setModel(jgtModel);
    // The scroll pane still shows the old grid until the new one is set as its viewport.
    scrPane.setViewportView(statementGrid);
    scrPane.repaint();
    waitCursor.reset();
  }
  
  /**
   * Enables Detail when the selected row has a non-empty Deal No and disables it for an empty one.
   */
  public void isDetailAvailable() {
    selectedRow = statementGrid.getSelectedRow();
    try {
      selectedDealNo  = (String)statementGrid.getValueAt(selectedRow,"Deal No");
    } catch (ColumnNotFoundException cnfe) {
      cnfe.printStackTrace();
    }
    if (selectedDealNo.length() == 0) {
      btnDetail.setEnabled(false);
    } else {
      btnDetail.setEnabled(true);
    }
  }
}
