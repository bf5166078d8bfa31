/*
 * Shows one account's interest statement. An ICMInterestGrid built for the account and currency
 * fills the centre, with the account, currency and run date across the top and a right-hand panel
 * of five interest totals. The grid is the single source for those totals and for whether earlier
 * or later months exist. The Previous Month and Next Month handlers move the grid's page, then
 * re-read both button enable states and all five totals. Search, Back and Print pass the grid, or
 * values copied from the header fields, to a search dialog, the owner screen or
 * ICMInterestStmntPrint.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_intrst_stmnt.view;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.icm_util.SBOracleDates;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;

public class ICMInterestStmntDisplay extends SBPanel {
  /**
   * Owning screen, used for the parent frame of the search dialog and to switch back to the
   * selection screen.
   */
  ICMInterestStmnt owner;

  XYLayout xYLayout1 = new XYLayout();
  SBButton btnSearch = new SBButton();
  SBButton btnBack = new SBButton();
  SBButton btnPrint = new SBButton();
  SBButton btnHelp = new SBButton();

  /**
   * Set by the constructor before jbInit runs; account and currency build the grid and header
   * fields, and accountName is used only when printing.
   */
  String account, currency, accountName;
  SBLabel lblDebitInt = new SBLabel();
  SBLabel lblCreditInt = new SBLabel();
  SBLabel lblAccountNo = new SBLabel();
  SBTextField txfAccountNo = new SBTextField();
  SBLabel lblCurrency = new SBLabel();
  SBTextField txfCurrency = new SBTextField();
  SBLabel lblStatementDate = new SBLabel();
  SBTextField txfStatementDate = new SBTextField();
  SBPanel pnlDetails = new SBPanel();
  XYLayout xYLayout4 = new XYLayout();
  ICMInterestGrid statementGrid;
  SBLabel lblIntCurr = new SBLabel();
  SBLabel lblAdjInt = new SBLabel();
  SBLabel lblTotalInt = new SBLabel();
  SBTextField txfCreditInt = new SBTextField();
  SBTextField txfDebitInt = new SBTextField();
  SBTextField txfIntCurr = new SBTextField();
  SBTextField txfAdjInt = new SBTextField();
  SBTextField txfTotInt = new SBTextField();
  SBButton btnPrevious = new SBButton();
  SBButton btnNextMonth = new SBButton();

  boolean hasError = false;

  /**
   * Any exception from building the screen is printed and sets hasError, so callers can check
   * hasError for grid load failures and for a partly built panel.
   */
  public ICMInterestStmntDisplay(ICMInterestStmnt owner, String account, String currency, String accountName) {
    try {
      this.owner = owner;
      this.account = account;
      this.currency = currency;
      this.accountName = accountName;
      // jbInit reads the fields assigned above, so they must be set before it is called.
      jbInit();
    }
    catch (Exception e) {
      hasError = true;
      e.printStackTrace();
    }
  }
  /**
   * Build the screen.
   * @throws Exception
   */
  private void jbInit() throws Exception {
    // The grid is created first because the total fields and the navigation buttons below take
    // their initial values from its current page.
    statementGrid = new ICMInterestGrid(this.account, this.currency);
    // hasError is only ever set to true here or on a build exception, never cleared, so it
    // reflects the state at construction time only.
    if (statementGrid.hasError()) {
      hasError = true;
    }
    txfCurrency.setText(currency);
    txfCurrency.setEditable(false);
    txfCurrency.setEnabled(false);
    lblCurrency.setText("Currency");
    lblAccountNo.setText("Account Number");
    xYLayout1.setWidth(784);
    xYLayout1.setHeight(474);
    btnSearch.setActionCommand("btnSearch");
    btnSearch.setText("Search");
    btnSearch.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnSearch_actionPerformed(e);
      }
    });
    btnBack.setActionCommand("btnBack");
    btnBack.setText("Back");
    btnBack.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnBack_actionPerformed(e);
      }
    });
    btnPrint.setActionCommand("btnPrint");
    btnPrint.setText("Print");
    btnPrint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnPrint_actionPerformed(e);
      }
    });
    btnHelp.setActionCommand("btnHelp");
    btnHelp.setText("Help");
    btnHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnHelp_actionPerformed(e);
      }
    });
    lblDebitInt.setText("Debit Interest");
    lblCreditInt.setText("Credit Interest");
    txfAccountNo.setEnabled(false);
    txfAccountNo.setEditable(false);
    txfAccountNo.setText(account);
    lblStatementDate.setText("Statement Date");
    // Stays empty until the run date is filled in at the end of jbInit.
    txfStatementDate.setBackground(Color.lightGray);
    txfStatementDate.setEditable(false);
    txfStatementDate.setEnabled(false);

    pnlDetails.setBorder(BorderFactory.createEtchedBorder());
    pnlDetails.setLayout(xYLayout4);
    lblIntCurr.setText("Interest due - current month");
    lblAdjInt.setText("Adjusted interest - previous month");
    lblTotalInt.setText("Total interest due");
    txfCreditInt.setEditable(false);
    txfCreditInt.setEnabled(false);
    txfCreditInt.setHorizontalAlignment(SwingConstants.RIGHT);
    // The five total fields are read-only and right-aligned, and they show the grid's current
    // page; the month handlers re-read the same five getters after every page move.
    txfCreditInt.setText(statementGrid.getAdjustedCreditInt());
    txfDebitInt.setEditable(false);
    txfDebitInt.setEnabled(false);
    txfDebitInt.setHorizontalAlignment(SwingConstants.RIGHT);
    txfDebitInt.setText(statementGrid.getAdjustedDebitInt());
    txfIntCurr.setEditable(false);
    txfIntCurr.setEnabled(false);
    txfIntCurr.setHorizontalAlignment(SwingConstants.RIGHT);
    txfIntCurr.setText(statementGrid.getTotalCurrentInt());
    txfAdjInt.setEditable(false);
    txfAdjInt.setEnabled(false);
    txfAdjInt.setHorizontalAlignment(SwingConstants.RIGHT);
    txfAdjInt.setText(statementGrid.getTotalAdjustedInt());
    txfTotInt.setEditable(false);
    txfTotInt.setEnabled(false);
    txfTotInt.setHorizontalAlignment(SwingConstants.RIGHT);
    txfTotInt.setText(statementGrid.getTotalNettInt());
    btnPrevious.setText("Previous Month");
    // Initial enable states come straight from the grid, so a statement with a single month starts
    // with both buttons disabled.
    btnPrevious.setEnabled(statementGrid.morePagesBack());
    btnNextMonth.setText("Next Month");
    btnNextMonth.setEnabled(statementGrid.morePagesForward());

    // Create layout
    this.setLayout(new BorderLayout());

    // Put top part of display together.
    JPanel pnlTop = new JPanel();
    // Stacks the header rows vertically; pnlAccount's preferred size below gives this stack its
    // 90-pixel height.
    pnlTop.setLayout(new BoxLayout(pnlTop,BoxLayout.Y_AXIS));

    JPanel pnlAccount = new JPanel(new XYLayout());
    pnlAccount.add(lblAccountNo,     new XYConstraints(10, 30, -1, -1));
    pnlAccount.add(txfAccountNo,     new XYConstraints(122, 23, 222, -1));
    pnlAccount.add(lblCurrency,      new XYConstraints(10, 60, -1, -1));
    pnlAccount.add(txfCurrency,      new XYConstraints(122, 54, 66, -1));
    pnlAccount.add(lblStatementDate, new XYConstraints(429, 24, -1, -1));
    pnlAccount.add(txfStatementDate, new XYConstraints(546, 22, 90, -1));
    pnlAccount.setPreferredSize(new Dimension(700,90));
    pnlTop.add(pnlAccount);

    JPanel pnlCentre = new JPanel();
    pnlCentre.setLayout(new BorderLayout());

    JPanel pnlGrid = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    pnlCentre.add(statementGrid,BorderLayout.CENTER);

    // Values sit at x=220 and labels at x=10 on matching rows spaced 30 pixels apart (40, 70, 100,
    // 130, 160), so each label lines up with its total.
    pnlDetails.add(txfCreditInt, new XYConstraints(220, 40, 135, -1));
    pnlDetails.add(txfDebitInt, new XYConstraints(220, 70, 135, -1));
    pnlDetails.add(txfIntCurr, new XYConstraints(220, 100, 135, -1));
    pnlDetails.add(txfAdjInt, new XYConstraints(220, 130, 135, -1));
    pnlDetails.add(txfTotInt, new XYConstraints(220, 160, 135, -1));
    pnlDetails.add(lblCreditInt,     new XYConstraints(10, 40, -1, -1));
    pnlDetails.add(lblDebitInt, new XYConstraints(10, 70, -1, -1));
    pnlDetails.add(lblIntCurr, new XYConstraints(10, 100, -1, -1));
    pnlDetails.add(lblAdjInt, new XYConstraints(10, 130, -1, -1));
    pnlDetails.add(lblTotalInt, new XYConstraints(10, 160, -1, -1));
    pnlDetails.add(btnPrevious     ,new XYConstraints(15, 245, 150, 20));
    pnlDetails.add(btnNextMonth    ,new XYConstraints(215, 245, 130, 20));
    // This replaces the etched border set earlier, so the details panel ends up with only a
    // 20-pixel empty margin on its right.
    pnlDetails.setBorder(BorderFactory.createEmptyBorder(0,0,0,20));

    // EAST keeps the totals panel at its preferred width, and the grid in CENTER takes the
    // remaining space.
    pnlCentre.add(pnlDetails,BorderLayout.EAST);

    pnlCentre.setBorder(BorderFactory.createEtchedBorder());
    JPanel pnlButtons = new JPanel();
    pnlButtons.setLayout(new FlowLayout(FlowLayout.RIGHT));
    // The explicit indices fix the order, read left to right, as Print, Search, Back, Help,
    // right-aligned.
    pnlButtons.add(btnPrint,0);
    pnlButtons.add(btnSearch,1);
    pnlButtons.add(btnBack,2);
    pnlButtons.add(btnHelp,3);

    // Put all components onto thr panel.
    this.add(pnlTop,BorderLayout.PAGE_START);
    this.add(pnlCentre,BorderLayout.CENTER);
    this.add(pnlButtons,BorderLayout.PAGE_END);

    // Runs after every component has been added, because the recursion reaches only components
    // already in the tree.
    setAllComponentsToWhiteBg(this);

    // Set statement date to the run date.
    SBOracleDates oraleDates = new SBOracleDates();
    // The date shown, and later printed, is the run date from SBOracleDates and not a date taken
    // from the grid.
    txfStatementDate.setText(oraleDates.getRunDate());

    btnPrevious.addActionListener(
        new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnPrevious_actionPerformed(e);
      }
    });
    btnNextMonth.addActionListener(
        new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnNextMonth_actionPerformed(e);
      }
    });
  }
  /**
   * Set the background colour of all components in container.
   * @param container
   */
  private void setAllComponentsToWhiteBg(Container container) {
    // Descends into every nested Container before testing its type. Only JPanel, SBGroupBox,
    // SBRadioButton and SBCheckBox instances are turned white; other components keep their own
    // background.
    for (Component com : container.getComponents()) {
      if (com instanceof Container) {
        this.setAllComponentsToWhiteBg((Container) com);
      }
      if (com instanceof JPanel ||
          com instanceof SBGroupBox ||
          com instanceof SBRadioButton ||
          com instanceof SBCheckBox) {
        com.setBackground(java.awt.Color.WHITE);
      }
    }
  }

  /**
   * Open the search dialog for the statement grid.
   * @param e
   */
  void btnSearch_actionPerformed(ActionEvent e) {
    // The wait cursor is tied to the event source and reset once the search dialog call returns.
    SBWaitCursor waitCursor = new SBWaitCursor(e);
    JFrame parentFrame = owner.getParentFrame();
    new SBSearchGrid(parentFrame, statementGrid).setVisible(true);
    waitCursor.reset();
  }
  /**
   * Go back to the ICMInterestStmntSelection screen.
   * @param e
   */
  void btnBack_actionPerformed(ActionEvent e) {
    SBWaitCursor waitCursor = new SBWaitCursor(e);
    // The owner replaces this panel with the selection screen.
    owner.displayICMInterestStmntSelection();
    waitCursor.reset();
  }
  /**
   * Print the interest statement.
   * @param e
   */
  void btnPrint_actionPerformed(ActionEvent e) {
    SBWaitCursor waitCursor = new SBWaitCursor(e);
    // ICMInterestStmntPrint builds the pages and shows the print form inside its constructor, so
    // the instance is not kept. The header values are read back from the text fields, so the
    // printed date is the run date shown on screen.
    ICMInterestStmntPrint print = new ICMInterestStmntPrint(statementGrid.getStatementData(), txfCurrency.getText(), txfAccountNo.getText(), txfStatementDate.getText(), accountName);
    waitCursor.reset();
  }

  void btnPrevious_actionPerformed(ActionEvent e) {
    // After the page moves, both enable states are recomputed from the grid. If no earlier month
    // remains, focus moves to Next Month so that it rests on a button that can still act.
    statementGrid.previousPage();
    btnNextMonth.setEnabled(statementGrid.morePagesForward());
    btnPrevious.setEnabled(statementGrid.morePagesBack());
    if (!btnPrevious.isEnabled()) {
      btnNextMonth.requestFocus();
    }
    // Refreshes all five totals so that they match the page the grid now shows.
    txfDebitInt.setText(statementGrid.getAdjustedDebitInt());
    txfCreditInt.setText(statementGrid.getAdjustedCreditInt());
    txfAdjInt.setText(statementGrid.getTotalAdjustedInt());
    txfIntCurr.setText(statementGrid.getTotalCurrentInt());
    txfTotInt.setText(statementGrid.getTotalNettInt());
  }

  void btnNextMonth_actionPerformed(ActionEvent e) {
    // Mirrors the previous-month handler. When the last month is reached, Next Month is disabled
    // and focus moves to Previous Month.
    statementGrid.nextPage();
    btnNextMonth.setEnabled(statementGrid.morePagesForward());
    btnPrevious.setEnabled(statementGrid.morePagesBack());
    if (!btnNextMonth.isEnabled())
      btnPrevious.requestFocus();
    txfDebitInt.setText(statementGrid.getAdjustedDebitInt());
    txfCreditInt.setText(statementGrid.getAdjustedCreditInt());
    txfAdjInt.setText(statementGrid.getTotalAdjustedInt());
    txfIntCurr.setText(statementGrid.getTotalCurrentInt());
    txfTotInt.setText(statementGrid.getTotalNettInt());
  }

  void btnHelp_actionPerformed(ActionEvent e) {
    // Opens this screen's help page within the icmhelp help set.
    SBHelp.openHelpURL("cfc_int_state_display.html", "icmhelp");
  }
}
