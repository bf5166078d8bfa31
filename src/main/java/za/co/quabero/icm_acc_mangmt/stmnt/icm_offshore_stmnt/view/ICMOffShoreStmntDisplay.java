/*
 * Builds a read-only statement screen for the first account and currency chosen on the owning
 * ICMOffShoreStmnt, showing one statement period at a time. Construction loads an
 * ICMOffShoreStmntData for the owner's date range and hands it to a transaction grid and a
 * forward-balance grid, which share the displayMonth index with this panel. Next and Previous move
 * that index. setHeader then refills the header and balance fields, and both grids reload the same
 * period. Any load failure sets hasError, which callers read through hasError() after
 * construction. Back and Display hand control to the owner, Print builds an ICMOffShoreStmntPrint,
 * Search opens an SBSearchGrid on the transaction grid, and Help opens a help page.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.view;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.datamodel.ICMOffShoreStmntData;
import za.co.quabero.icm_util.SBOracleDates;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

public class ICMOffShoreStmntDisplay extends SBPanel {
  /**
   * Supplies the selected accounts, currencies, account names, date range and parent frame, and
   * switches between this screen and the selection and details screens.
   */
  ICMOffShoreStmnt owner;
  ICMOffShoreStmntGrid statementGrid;
  ICMOffShoreFrwdGrid forwardGrid;
  ICMOffShoreStmntData statement;

  XYLayout xYLayout1 = new XYLayout();
  SBLabel lblAccountNo = new SBLabel();
  SBLabel lblCurrency = new SBLabel();
  SBLabel lblStatementDate = new SBLabel();
  SBTextField txfAccountNo = new SBTextField();
  SBTextField txfCurrency = new SBTextField();
  SBTextField txfStatementDate = new SBTextField();
  SBButton btnDisplay = new SBButton();
  SBButton btnSearch = new SBButton();
  SBButton btnBack = new SBButton();
  SBButton btnPrint = new SBButton();
  SBButton btnHelp = new SBButton();
  /**
   * Becomes true when jbInit throws, when the statement data reports an error, or when either grid
   * reports one.
   */
  boolean hasError = false;
  SBLabel lblHeading = new SBLabel();
  SBGroupBox grbOpenDetails = new SBGroupBox();
  XYLayout xYLayout2 = new XYLayout();
  SBLabel lblOpeningBal = new SBLabel();
  SBLabel lblDate = new SBLabel();
  SBTextField txfOpeningBal = new SBTextField();
  SBTextField txfOpenBalDate = new SBTextField();
  XYLayout xYLayout3 = new XYLayout();
  SBLabel lblClosingDate = new SBLabel();
  SBLabel lblClosingBal = new SBLabel();
  SBGroupBox grbClosingDetails = new SBGroupBox();
  SBTextField txfClosingBal = new SBTextField();
  SBTextField txfClosingBalDate = new SBTextField();
  SBLabel lblAvalibleDate = new SBLabel();
  XYLayout xYLayout4 = new XYLayout();
  SBTextField txfAvalibleBal = new SBTextField();
  SBTextField txfAvalibleBalDate = new SBTextField();
  SBLabel lblAvalibleBal = new SBLabel();
  SBGroupBox grbAvalibleDetails = new SBGroupBox();
  SBButton btnNext = new SBButton();
  SBButton btnPrevious = new SBButton();
  /**
   * Zero-based index of the statement period on show, passed to both grids and to setHeader. The
   * Next and Previous enabling rules keep it between 0 and getTotalStatements() - 1.
   */
  int displayMonth = 0;
  SBPanel pnlTransaction = new SBPanel();
  XYLayout xYLayout5 = new XYLayout();
  SBGroupBox grbFrwdBal = new SBGroupBox();
  XYLayout xYLayout6 = new XYLayout();
  SBLabel lblStatementNo = new SBLabel();
  SBTextField txfStatementNo = new SBTextField();
  SBLabel lblStatementSeq = new SBLabel();
  SBTextField txfStatementSeq = new SBTextField();
/**
 * Constructor
 * @param owner ICMOffShoreStmnt
 */
  public ICMOffShoreStmntDisplay(ICMOffShoreStmnt owner) {
    // Exceptions from jbInit are caught and recorded in hasError rather than thrown, so a caller
    // must check hasError() before showing the panel.
    try {
      this.owner             = owner ;
      jbInit();
    }
    catch(Exception e) {
      hasError = true;
      e.printStackTrace();
    }
  }
/**
 * Loads the statement data and builds the screen.
 * @throws Exception
 */
  private void jbInit() throws Exception {

  // Only the first account and first currency are used, so an empty array from the owner throws
  // here and the constructor's catch marks the screen as failed.
  String[] accounts = owner.getAccounts();
  String[] currency = owner.getCurrency();

    // The statement is loaded for the first account and first currency only, across the owner's
    // from and to dates.
    statement = new ICMOffShoreStmntData( accounts[0],
                             currency[0],
                             owner.getFromDate(),
                             owner.getToDate());

    // The statement's own error flag decides whether the grids are built at all. When it is set,
    // statementGrid and forwardGrid stay null.
    hasError    = statement.hasError();

    if ( !hasError ) {
      statementGrid = new ICMOffShoreStmntGrid(statement,displayMonth);

      // The forward grid is still built after the transaction grid fails, but either failure
      // leaves hasError set.
      if (statementGrid.hasError()) {
        hasError = true;
      }
      

      forwardGrid = new ICMOffShoreFrwdGrid(statement,displayMonth);
 
      if (forwardGrid.hasError()) {
        hasError = true;
      }else {
         // The forward grid goes into its group box only when it loaded without error.
         grbFrwdBal.add(forwardGrid,     new XYConstraints(2, 2, 279, 127));
      }

      // With a single statement there is no later period, so Next starts disabled. Previous is
      // disabled further down because the display starts at index 0.
      if ( statement.getTotalStatements() == 1 ) {
        btnNext.setEnabled(false);
      }

    }

    // setHeader reads the statement header for displayMonth, so it runs only after the statement
    // and both grids loaded.
    if ( !hasError ) {
      setHeader();
    }
    lblAccountNo.setText("Account Number");
    lblCurrency.setText("Currency");
    lblStatementDate.setText("Statement Date");
    txfAccountNo.setEnabled(false);
    txfAccountNo.setEditable(false);
    txfCurrency.setEnabled(false);
    txfCurrency.setEditable(false);
    txfStatementDate.setEnabled(false);
    txfStatementDate.setEditable(false);
    btnDisplay.setActionCommand("btnDisplay");
    btnDisplay.setText("Display");
    btnDisplay.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnDisplay_actionPerformed(e);
      }
    });
    btnSearch.setActionCommand("btnSearch");
    btnSearch.setText("Search");
    btnSearch.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnSearch_actionPerformed(e);
      }
    });
    btnBack.setActionCommand("btnBack");
    btnBack.setText("Back");
    btnBack.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnBack_actionPerformed(e);
      }
    });
    btnPrint.setActionCommand("btnPrint");
    btnPrint.setText("Print");
    btnPrint.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnPrint_actionPerformed(e);
      }
    });
    btnHelp.setActionCommand("btnHelp");
    btnHelp.setText("Help");
    btnHelp.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnHelp_actionPerformed(e);
      }
    });
    lblHeading.setFont(new Font("Dialog", 1, 14));
    lblHeading.setText("Statement Details");
    grbOpenDetails.setLabel("Opening");
    grbOpenDetails.setLayout(xYLayout2);
    lblOpeningBal.setText("Balance");
    lblDate.setText("Date");
    txfOpeningBal.setEnabled(false);
    txfOpeningBal.setEditable(false);
    txfOpeningBal.setSelectedTextColor(Color.lightGray);
    txfOpeningBal.setHorizontalAlignment(SwingConstants.RIGHT);
    txfOpenBalDate.setEnabled(false);
    txfOpenBalDate.setEditable(false);
    lblClosingDate.setText("Date");
    lblClosingBal.setText("Balance");
    grbClosingDetails.setLayout(xYLayout3);
    grbClosingDetails.setLabel("Closing");
    txfClosingBal.setEnabled(false);
    txfClosingBal.setEditable(false);
    txfClosingBal.setHorizontalAlignment(SwingConstants.RIGHT);
    txfClosingBal.setSelectedTextColor(Color.lightGray);
    txfClosingBalDate.setEnabled(false);
    txfClosingBalDate.setEditable(false);
    lblAvalibleDate.setText("Date");
    txfAvalibleBal.setSelectedTextColor(Color.lightGray);
    txfAvalibleBal.setEditable(false);
    txfAvalibleBal.setEnabled(false);
    txfAvalibleBal.setHorizontalAlignment(SwingConstants.RIGHT);
    txfAvalibleBalDate.setEditable(false);
    txfAvalibleBalDate.setEnabled(false);
    lblAvalibleBal.setText("Balance");
    grbAvalibleDetails.setLabel("Available");
    grbAvalibleDetails.setLayout(xYLayout4);
    btnNext.setText("Next");
    btnNext.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnNext_actionPerformed(e);
      }
    });
    // Previous starts disabled because displayMonth begins at 0.
    btnPrevious.setEnabled(false);
    btnPrevious.setText("Previous");
    btnPrevious.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnPrevious_actionPerformed(e);
      }
    });
    pnlTransaction.setLayout(xYLayout5);
    pnlTransaction.setBorder(BorderFactory.createEtchedBorder());
    grbFrwdBal.setLayout(xYLayout6);
    grbFrwdBal.setLabel("Forward Balances");
    lblStatementNo.setText("Statement No");
    txfStatementNo.setEditable(false);
    txfStatementNo.setEnabled(false);
    lblStatementSeq.setText("Statement Sequence");
    txfStatementSeq.setEditable(false);
    txfStatementSeq.setEnabled(false);
    // XYConstraints give x, y, width and height in pixels. A width or height of -1 leaves the
    // component at its preferred size.
    pnlTransaction.add(grbAvalibleDetails, new XYConstraints(560, 10, 196, 80));
    grbAvalibleDetails.add(lblAvalibleBal,     new XYConstraints(10, 26, -1, -1));
    grbAvalibleDetails.add(lblAvalibleDate,    new XYConstraints(10, 0, -1, -1));
    grbAvalibleDetails.add(txfAvalibleBal,     new XYConstraints(66, 26, 113, -1));
    grbAvalibleDetails.add(txfAvalibleBalDate,    new XYConstraints(66, 0, 66, -1));
    pnlTransaction.add(grbOpenDetails,    new XYConstraints(311, 10, 200, 80));
    grbOpenDetails.add(lblOpeningBal,     new XYConstraints(10, 26, -1, -1));
    grbOpenDetails.add(lblDate,     new XYConstraints(10, 0, -1, -1));
    grbOpenDetails.add(txfOpeningBal,    new XYConstraints(66, 26, 113, -1));
    grbOpenDetails.add(txfOpenBalDate,    new XYConstraints(66, 0, 66, -1));
    pnlTransaction.add(grbClosingDetails, new XYConstraints(311, 90, 200, 80));
    grbClosingDetails.add(lblClosingBal,     new XYConstraints(10, 26, -1, -1));
    grbClosingDetails.add(lblClosingDate,    new XYConstraints(11, 0, -1, -1));
    grbClosingDetails.add(txfClosingBal,    new XYConstraints(66, 26, 113, -1));
    grbClosingDetails.add(txfClosingBalDate,    new XYConstraints(66, 0, 66, -1));
    pnlTransaction.add(btnNext,     new XYConstraints(662, 125, 90, 20));
    pnlTransaction.add(btnPrevious,     new XYConstraints(562, 125, 90, 20));
    pnlTransaction.add(grbFrwdBal,   new XYConstraints(6, 10, 295, 160));

    // The account and currency fields show the same first entries the statement was loaded with.
    // The statement date field shows the run date from SBOracleDates, not a date taken from the
    // statement.
    String[] accountsForField = owner.getAccounts();
    txfAccountNo.setText(accountsForField[0]);
    String[] currencyForField = owner.getCurrency();
    txfCurrency.setText(currencyForField[0]);
    SBOracleDates date = new SBOracleDates();
    txfStatementDate.setText(date.getRunDate()); 

    // Display is added to the button bar below but kept hidden.
    btnDisplay.setVisible(false);

    // The heading sits at the top and the buttons along the bottom. In between, the account fields
    // are at the north, the transaction grid fills the centre, and the balance panel lies to the
    // south.
    this.setLayout(new BorderLayout());

    JPanel headerPanel = new JPanel();
    headerPanel.add(lblHeading);

    JPanel mainPanel = new JPanel(new BorderLayout());

    JPanel fieldPanel = new JPanel(new XYLayout());
    fieldPanel.setBorder(BorderFactory.createEmptyBorder(0,0,10,0));

    fieldPanel.add(lblAccountNo, new XYConstraints(10, 40, -1, -1));
    fieldPanel.add(lblCurrency, new XYConstraints(10, 70, -1, -1));
    fieldPanel.add(lblStatementDate, new XYConstraints(350, 70, -1, -1));
    fieldPanel.add(txfAccountNo, new XYConstraints(140, 40, 156, -1));
    fieldPanel.add(txfCurrency, new XYConstraints(140, 70, 66, -1));
    fieldPanel.add(txfStatementDate, new XYConstraints(460, 70, 66, -1));
    fieldPanel.add(lblStatementNo, new XYConstraints(350, 40, -1, -1));
    fieldPanel.add(txfStatementNo, new XYConstraints(460, 40, 66, -1));
    fieldPanel.add(lblStatementSeq, new XYConstraints(557, 40, -1, -1));
    fieldPanel.add(txfStatementSeq, new XYConstraints(685, 40, 66, -1));
    
    mainPanel.add(fieldPanel, BorderLayout.NORTH);
    mainPanel.add(pnlTransaction, BorderLayout.SOUTH);
    mainPanel.add(statementGrid, BorderLayout.CENTER);

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(10,0,10,5));

    // The leading glue pushes the buttons to the right edge, with 10-pixel gaps between them.
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(btnDisplay);
    buttonPanel.add(Box.createRigidArea(
                        new Dimension(10,0)));
    buttonPanel.add(btnPrint);
    buttonPanel.add(Box.createRigidArea(
                        new Dimension(10,0)));
    buttonPanel.add(btnSearch);
    buttonPanel.add(Box.createRigidArea(
                        new Dimension(10,0)));
    buttonPanel.add(btnBack);
    buttonPanel.add(Box.createRigidArea(
                        new Dimension(10,0)));
    buttonPanel.add(btnHelp);
    add(headerPanel,  BorderLayout.NORTH);
    add(mainPanel,  BorderLayout.CENTER);
    add(buttonPanel,BorderLayout.SOUTH);

  }
/**
 * Search button event handling.
 * @param e ActionEvent
 */
  void btnSearch_actionPerformed(ActionEvent e) {
    SBWaitCursor waitCursor  = new SBWaitCursor(e);
    JFrame       parentFrame = owner.getParentFrame();

    // The search dialog opens over the owner's frame and is given the transaction grid, so it
    // works on the rows loaded for the current displayMonth.
    SBSearchGrid icmEnqSearch = new SBSearchGrid(parentFrame,statementGrid);
    icmEnqSearch.setVisible(true);

    waitCursor.reset();
  }
/**
 * Help Button event handling
 * @param e ActionEvent
 */
  void btnHelp_actionPerformed(ActionEvent e) {
    SBHelp.openHelpURL("offs_tran_state_enquiry.html", "icmhelp");
  }
/**
 * Back Button event handling
 * @param e ActionEvent
 */
  void btnBack_actionPerformed(ActionEvent e) {
    SBWaitCursor waitCursor = new SBWaitCursor(e);

    // Returns to the selection screen through the owner. This panel's state is not reset here.
    owner.displayICMOffShoreStmntSelection();

    waitCursor.reset();

  }
/**
 * Display Button event handling
 * @param e ActionEvent
 */
  void btnDisplay_actionPerformed(ActionEvent e) {
    SBWaitCursor waitCursor = new SBWaitCursor(e);

    // Records "Display" on the owner before asking it to show the details screen.
    owner.setFromDetails("Display");
    owner.displayICMOffShoreStmntDetails();

    waitCursor.reset();
  }
/**
 * Print Button event handling
 * @param e ActionEvent
 */
  void btnPrint_actionPerformed(ActionEvent e) {
    SBWaitCursor waitCursor = new SBWaitCursor(e);

    // Only the first account name is used, matching the first account the statement was loaded
    // for.
    String[] accountNames = owner.getAccountNames();

    // The print is built from the whole statement data plus the text now shown in the currency,
    // account and statement date fields.
    ICMOffShoreStmntPrint srtPrint = new ICMOffShoreStmntPrint(
                        statement,
                        txfCurrency.getText(),
                        txfAccountNo.getText(),
                        txfStatementDate.getText(),
                        accountNames[0]);

    waitCursor.reset();
  }
/**
 * Next Button event handling
 * @param e ActionEvent
 */
  void btnNext_actionPerformed(ActionEvent e) {
    // Example with 3 statements: pressing Next from index 1 gives 2. That equals 3 - 1, so Next is
    // disabled and Previous is enabled.
    displayMonth = displayMonth + 1;

    // The header is refreshed only after the increment, because setHeader reads displayMonth.
    setHeader();
    statementGrid.setStatment(displayMonth);
    forwardGrid.setStatement(displayMonth);
    if ( statement.getTotalStatements() - 1 == displayMonth ) {
      btnNext.setEnabled(false);
      // Focus moves to Previous because the Next button that holds it has just been disabled.
      btnPrevious.requestFocus();
    }
    else {
      btnNext.setEnabled(true);
    }

    if ( displayMonth == 0 ) {
      btnPrevious.setEnabled(false);
    }
    else {
      btnPrevious.setEnabled(true);
    }
  }
/**
 * Previous Button event handling
 * @param e ActionEvent
 */
  void btnPrevious_actionPerformed(ActionEvent e) {
    // Mirrors Next. Example: pressing Previous from index 1 gives 0, so Previous is disabled and
    // focus moves to Next.
    displayMonth = displayMonth - 1;

    statementGrid.setStatment(displayMonth);
    forwardGrid.setStatement(displayMonth);
    setHeader();
    if ( statement.getTotalStatements() - 1 == displayMonth ) {
      btnNext.setEnabled(false);
    }
    else {
      btnNext.setEnabled(true);
    }

    if ( displayMonth == 0 ) {
      btnPrevious.setEnabled(false);
      // Focus moves to Next because the Previous button that holds it has just been disabled.
      btnNext.requestFocus();
    }
    else {
      btnPrevious.setEnabled(true);
    }
  }
/**
 * Sets the statement header.
 */
  void setHeader() {
  new SBData();
  // The header for displayMonth is read as a fixed sequence of eleven strings: statement number
  // and sequence, then an amount, a debit/credit flag and a date for the opening, closing and
  // available balances in turn. A header with fewer elements makes nextElement throw
  // NoSuchElementException.
  Enumeration hdr = statement.getStatementHeader(displayMonth).elements();
    txfStatementNo.setText((String)hdr.nextElement());
    txfStatementSeq.setText((String)hdr.nextElement());
    
    
    // Each balance arrives as the amount followed by its flag. A flag of "D" puts a leading minus
    // before the comma-formatted amount, and any other flag shows it unsigned.
    String temp = (String)hdr.nextElement();
    
    String temp2 = (String)hdr.nextElement();
    
    if ( temp2.equals("D") ) {
      txfOpeningBal.setText("-" + SBUtils.insertCommas((temp)));
    }
    else {
      txfOpeningBal.setText(SBUtils.insertCommas((temp)));
    }
    // Each balance's date comes right after its amount and flag.
    txfOpenBalDate.setText((String)hdr.nextElement());
    temp = (String)hdr.nextElement();
    temp2 = (String)hdr.nextElement();
    if ( temp2.equals("D") ) {
      txfClosingBal.setText("-" + SBUtils.insertCommas((temp)));
    }
    else {
      txfClosingBal.setText(SBUtils.insertCommas((temp)));
    } 
    txfClosingBalDate.setText((String)hdr.nextElement());
    temp = (String)hdr.nextElement();
    temp2 = (String)hdr.nextElement();
    if ( temp2.equals("D") ) {
      txfAvalibleBal.setText("-" + SBUtils.insertCommas((temp)));
    }
    else {
      txfAvalibleBal.setText(SBUtils.insertCommas((temp)));
    }
    txfAvalibleBalDate.setText((String)hdr.nextElement());
  }
  /**
   * Reports whether construction or any loading step failed. The panel should not be shown when
   * this is true.
   */
  public boolean hasError() {
    return hasError;
  }

}
