/*
 * Builds and runs the statement search screen. The user enters ranges for transaction date, value
 * date and amount, two reference numbers and a debit/credit choice. The constructor stores the
 * owning ICMTransactionStatement and the account and currency arrays, then jbInit lays out the
 * panel, wires the listeners and reads the run date. Each focus-lost handler checks a from/to pair
 * as the user leaves a field, clearing bad values and sending focus back. OK builds an
 * ICMStmntSearch and, when it reports no error, hands the entered values and the result model to
 * the owner; Back returns the owner to its selection screen.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.datamodel.ICMStmntSearch;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBOracleDates;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyAmountField;
import za.co.quabero.validation.control.VerifyDateField;

public class ICMTransactionStatementSearch extends SBPanel {
  
  // Fields
  ICMTransactionStatement owner;
  /**
   * Passed unchanged into ICMStmntSearch and into the owner's result display; this panel never
   * reads their contents.
   */
  String[] account;
  String[] currency;
  SBGroupBox grbSearch = new SBGroupBox("Search Criteria");
  SBLabel lblTrnDate = new SBLabel("Transaction Date");
  SBLabel lblValueDate = new SBLabel("Value Date");
  SBLabel lblAmount = new SBLabel("Amount");
  SBLabel lblDrCr = new SBLabel("Debit / Credit");
  SBLabel lblTRN = new SBLabel("Transaction Reference Number");
  SBLabel lblRelatedTRN = new SBLabel("Related Transaction Reference Number");
  SBLabel lblFrom = new SBLabel("From :");
  SBLabel lblTo = new SBLabel("To :");
  VerifyDateField txfFromTranDate = new VerifyDateField();
  VerifyDateField txfToTranDate = new VerifyDateField();
  VerifyDateField txfFromValueDate = new VerifyDateField();
  VerifyDateField txfToValueDate = new VerifyDateField();
  VerifyAmountField txfFromAmount = new VerifyAmountField();
  VerifyAmountField txfToAmount = new VerifyAmountField();
  SBTextField txfTrn = new SBTextField();
  SBTextField txfRelatedTrn = new SBTextField();
  SBComboBox chcDrCr = new SBComboBox();
  SBButton btnHelp = new SBButton("Help");
  SBButton btnBack = new SBButton("Back");
  SBButton btnOk = new SBButton("OK");
  SBLabel lblStatementSearch = new SBLabel("Statement Search");
  /**
   * Set once in jbInit from SBOracleDates; serves as the upper bound for the future-date checks
   * and as the default end of an empty date range in btnOk_actionPerformed.
   */
  String runDate;
  
  private void jbInit() throws Exception {
    
    // With a null layout the group box does not move its children, so the setBounds calls below
    // are the only thing positioning the labels and fields inside it.
    grbSearch.setLayout(null);
    // Limits the amount fields to 18 characters of text, sign and decimal point included.
    txfFromAmount.setMaxLength(18);
    txfFromAmount.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        txfFromAmount_focusLost(e);
      }
    });
    txfToAmount.setMaxLength(18);
    txfToAmount.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        txfToAmount_focusLost(e);
      }
    });
    txfFromAmount.setHorizontalAlignment(JTextField.RIGHT);
    txfToAmount.setHorizontalAlignment(JTextField.RIGHT);
    
    btnHelp.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnHelp_actionPerformed(e);
      }
    });
    
    btnBack.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnBack_actionPerformed(e);
      }
    });
    
    btnOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnOk_actionPerformed(e);
      }
    });
    
    lblStatementSearch.setFont(new Font("Dialog", 1, 14));
    
    txfFromTranDate.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        txfFromTranDate_focusLost(e);
      }
    });
    txfToTranDate.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        txfToTranDate_focusLost(e);
      }
    });
    txfFromValueDate.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        txfFromValueDate_focusLost(e);
      }
    });
    txfToValueDate.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        txfToValueDate_focusLost(e);
      }
    });
    
    // grbSearch, the three buttons and lblStatementSearch end up in FlowLayout panels further
    // down, and FlowLayout resets each child to its preferred size and its own position, so these
    // bounds are overridden at layout time; only the children of grbSearch keep theirs.
    grbSearch.setBounds(new Rectangle(40, 58, 709, 296));
    lblTrnDate.setBounds(new Rectangle(21, 55, 260, 20));
    lblValueDate.setBounds(new Rectangle(21, 90, 260, 20));
    lblAmount.setBounds(new Rectangle(21, 125, 260, 20));
    lblTRN.setBounds(new Rectangle(21, 160, 260, 20));
    lblRelatedTRN.setBounds(new Rectangle(21, 195, 260, 20));
    lblDrCr.setBounds(new Rectangle(21, 230, 260, 20));
    lblFrom.setBounds(new Rectangle(317, 13, 260, 20));
    txfFromTranDate.setBounds(new Rectangle(317, 55, 65, 20));
    txfFromValueDate.setBounds(new Rectangle(317, 90, 65, 20));
    txfFromAmount.setBounds(new Rectangle(317, 125, 119, 20));
    txfTrn.setBounds(new Rectangle(317, 160, 170, 20));
    txfRelatedTrn.setBounds(new Rectangle(317, 195, 170, 20));
    chcDrCr.setBounds(new Rectangle(317, 230, 60, 20));
    txfToTranDate.setBounds(new Rectangle(514, 55, 65, 20));
    lblTo.setBounds(new Rectangle(514, 13, 260, 20));
    txfToValueDate.setBounds(new Rectangle(514, 90, 65, 20));
    txfToAmount.setBounds(new Rectangle(514, 125, 115, 20));
    btnOk.setBounds(new Rectangle(484, 444, 90, 20));
    btnBack.setBounds(new Rectangle(584, 444, 90, 20));
    btnHelp.setBounds(new Rectangle(684, 444, 90, 20));
    lblStatementSearch.setBounds(new Rectangle(327, 33, 127, 20));
    this.setLayout(new BorderLayout());
    
    JPanel panel1 = new JPanel();
    panel1.setLayout(new javax.swing.BoxLayout(panel1, BoxLayout.Y_AXIS));
    JPanel labelPanel = new JPanel();
    labelPanel.add(lblStatementSearch, null);
    panel1.add(labelPanel, null);
    
    JPanel content = new JPanel();
    content.setLayout(new FlowLayout(FlowLayout.CENTER));
    content.add(grbSearch, null);
    
    // FlowLayout sizes the group box from this preferred size, 700 by 450, not from the bounds set
    // earlier.
    grbSearch.setPreferredSize(new Dimension(700, 450));
    grbSearch.add(lblTrnDate, null);
    grbSearch.add(lblValueDate, null);
    grbSearch.add(lblAmount, null);
    grbSearch.add(lblTRN, null);
    grbSearch.add(lblRelatedTRN, null);
    grbSearch.add(lblDrCr, null);
    grbSearch.add(lblFrom, null);
    grbSearch.add(txfFromTranDate, null);
    grbSearch.add(txfFromValueDate, null);
    grbSearch.add(txfFromAmount, null);
    grbSearch.add(txfTrn, null);
    grbSearch.add(txfRelatedTrn, null);
    grbSearch.add(chcDrCr, null);
    grbSearch.add(txfToTranDate, null);
    grbSearch.add(lblTo, null);
    grbSearch.add(txfToValueDate, null);
    grbSearch.add(txfToAmount, null);
    
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
    buttonPanel.add(btnOk, null);
    buttonPanel.add(btnBack, null);
    buttonPanel.add(btnHelp, null);
    
    this.add(panel1, BorderLayout.PAGE_START);
    this.add(content, BorderLayout.CENTER);
    this.add(buttonPanel, BorderLayout.PAGE_END);
    
    // Must run after every panel has been added, because it walks only the component tree that
    // exists at this moment; anything added later keeps its default background.
    this.setAllComponentsToWhiteBg(this);
    
    Vector drcrCode = new Vector();
    drcrCode.addElement(" ");
    drcrCode.addElement("Debit");
    drcrCode.addElement("Credit");
    // The entries are matched by text in btnOk_actionPerformed: Debit maps to D, Credit maps to C,
    // and anything else, including the leading blank, maps to B.
    chcDrCr.addItem(drcrCode);
    // The instance is created only for what its constructor does; its reference is discarded, and
    // the run date is then read through the static getter.
    new SBOracleDates(IcmSession.getSBOrbClient());
    runDate = SBOracleDates.getRunDate();
    
  }
  
  // Construct the panel
  public ICMTransactionStatementSearch(ICMTransactionStatement owner, String[] account, String[] currency) {
    // Any exception from jbInit is printed and swallowed, so the panel can be returned partly
    // built, with runDate possibly still null.
    try {
      
      this.owner = owner;
      this.account = account;
      this.currency = currency;
      
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Recurses depth-first into every child Container before colouring it, so nested panels at any
   * depth are reached. Only JPanel and SBGroupBox instances turn white; labels, fields and buttons
   * keep their own backgrounds.
   */
  private void setAllComponentsToWhiteBg(Container container) {
    for (Component component : container.getComponents()) {
      if (component instanceof Container) {
        setAllComponentsToWhiteBg((Container) component);
      }
      if (component instanceof JPanel || component instanceof SBGroupBox) {
        component.setBackground(Color.WHITE);
      }
    }
  }
  
  /**
   * The wait cursor is reset only after the owner has switched screens, so it stays up for the
   * whole switch.
   */
  void btnBack_actionPerformed(ActionEvent e) {
    SBWaitCursor sBWaitCursor = new SBWaitCursor(e);
    
    owner.displayICMTransactionStatementSelection();
    
    sBWaitCursor.reset();
  }
  
  void btnOk_actionPerformed(ActionEvent e) {
    SBWaitCursor sBWaitCursor = new SBWaitCursor(e);
    
    // validateScreen returns true on failure, so a true result ends the search here; the cursor is
    // reset before returning so it is not left showing.
    if (validateScreen()) {
      sBWaitCursor.reset();
      return;
    }
    
    String chcDrCrSelected = (String) chcDrCr.getSelectedItem();
    String drCrCode = new String();
    
    if (chcDrCrSelected.equals("Debit")) {
      
      drCrCode = "D";
    } else if (chcDrCrSelected.equals("Credit")) {
      
      drCrCode = "C";
    } else {
      
      drCrCode = "B";
    }
    
    String fromTranDate = txfFromTranDate.getText();
    String toTranDate = txfToTranDate.getText();
    String fromValueDate = txfFromValueDate.getText();
    String toValueDate = txfToValueDate.getText();
    
    // The default applies only when both ends are empty. The focus handlers normally fill or clear
    // the ends as a pair. Example: both transaction-date fields blank gives 19000101 to runDate,
    // that is, everything up to the run date.
    if (fromTranDate.equals("") && toTranDate.equals("")) {
      fromTranDate = "19000101";
      toTranDate = runDate;
    }
    
    if (fromValueDate.equals("") && toValueDate.equals("")) {
      fromValueDate = "19000101";
      toValueDate = runDate;
    }
    
    ICMStmntSearch statement = new ICMStmntSearch(account, currency, fromTranDate, toTranDate, fromValueDate, toValueDate, txfFromAmount.getText(), txfToAmount.getText(), txfTrn
        .getText(), txfRelatedTrn.getText(), drCrCode);
    
    // When the search reports an error nothing is stored or displayed, and the user stays on this
    // panel with the inputs intact.
    if (!statement.hasError()) {
      
      // Keep the searched values on the owner
      String[] searchValues = new String[9];
      
      searchValues[0] = txfFromTranDate.getText();
      searchValues[1] = txfToTranDate.getText();
      searchValues[2] = txfFromValueDate.getText();
      searchValues[3] = txfToValueDate.getText();
      searchValues[4] = txfFromAmount.getText();
      searchValues[5] = txfToAmount.getText();
      searchValues[6] = txfTrn.getText();
      searchValues[7] = txfRelatedTrn.getText();
      searchValues[8] = (String) chcDrCr.getSelectedItem();
      
      owner.setSearchCriteria(searchValues);
      
      owner.displayICMTransactionStatementSResult(statement.getStatementModel(), account, currency);
    }
    
    sBWaitCursor.reset();
  }
  
  /**
   * Returns true when the screen fails, the reverse of a validity flag. At least one of the four
   * date fields must be filled. Then at least one of the amount or reference fields must be
   * filled; the debit/credit choice alone does not count. The !error guard means only the first
   * failing rule shows a message and takes focus.
   */
  private boolean validateScreen() {
    
    boolean error = false;
    
    if (txfFromTranDate.getText().equals("") && txfToTranDate.getText().equals("") && txfFromValueDate.getText().equals("") && txfToValueDate.getText().equals("")) {
      error = true;
      MessageBox.error(this, "At least one date must be provided");
      txfFromTranDate.requestFocus();
    }
    
    if (!error && txfFromAmount.getText().equals("") && txfToAmount.getText().equals("") && txfTrn.getText().equals("") && txfRelatedTrn.getText().equals("")) {
      error = true;
      MessageBox.error(this, "Please enter more search criteria");
      txfFromAmount.requestFocus();
    }
    
    return error;
  }
  
  /**
   * A false result from checkDateNotInFuture(first, second) is treated as the first date falling
   * after the second. An empty To is filled with From before the future check runs. So a From of
   * 20991231 with an empty To is copied across first, then both are cleared by the future-date
   * branch.
   */
  void txfFromTranDate_focusLost(FocusEvent e) {
    
    // In case of moving onto another window, the focus will be regained when the other window is closed!
    if (e.isTemporary()) {
      return;
    }
    
    if (!txfFromTranDate.getText().equals("")) {
      /* From Date Entered */
      if (txfToTranDate.getText().equals("")) {
        /* No To Date Entered copy From Date into It */
        txfToTranDate.setText(txfFromTranDate.getText());
      } else {
        /* To Date Entered compare the dates */
        if (!SBUtils.checkDateNotInFuture(txfFromTranDate.getText(), txfToTranDate.getText())) {
          MessageBox.error(this, "From Date may not be after To Date");
          // On an inverted range this handler clears only the To field and keeps the From value
          // the user just typed.
          txfToTranDate.setText(null);
          setFocusTxfFromTranDate();
          return;
        }
      }
      if (!SBUtils.checkDateNotInFuture(txfFromTranDate.getText(), runDate)) {
        /* From Date is After Current Date -- ERROR */
        MessageBox.error(this, "From Date may not be in the Future");
        txfFromTranDate.setText(null);
        txfToTranDate.setText(null);
        setFocusTxfFromTranDate();
        return;
      }
      
    } else {
      /* From Date IS Empty */
      if (!txfToTranDate.getText().equals("")) {
        /* To Date Entered & From Date Not - ERROR */
        MessageBox.error(this, "From Date must be entered");
        txfToTranDate.setText(null);
        setFocusTxfFromTranDate();
        return;
      }
    }
  }
  
  /**
   * Deferred with invokeLater so the request runs after the focus change already under way has
   * finished; a direct call inside focusLost would be overtaken by that transfer.
   */
  void setFocusTxfFromTranDate() {
    
    SwingUtilities.invokeLater(new Runnable() {
      
      public void run() {
        txfFromTranDate.requestFocus();
      }
    });
  }
  
  /**
   * Mirrors the From handler, except that an inverted range clears both fields and the future
   * check is made against the To date. A To entered without a From is cleared with focus left on
   * To.
   */
  void txfToTranDate_focusLost(FocusEvent e) {
    
    // In case of moving onto another window, the focus will be regained when the other window is closed!
    if (e.isTemporary()) {
      return;
    }
    
    int check = 0;
    
    if (!txfFromTranDate.getText().equals("")) {
      /* From Date Entered */
      if (txfToTranDate.getText().equals("")) {
        /* No To Date Entered copy From Date into It */
        txfToTranDate.setText(txfFromTranDate.getText());
      } else {
        /* To Date Entered compare the dates */
        if (!SBUtils.checkDateNotInFuture(txfFromTranDate.getText(), txfToTranDate.getText())) {
          MessageBox.error(this, "From Date may not be after To Date");
          txfFromTranDate.setText(null);
          txfToTranDate.setText(null);
          setFocusTxfFromTranDate();
          return;
        }
      }
      if (!SBUtils.checkDateNotInFuture(txfToTranDate.getText(), runDate)) {
        /* To Date is After Current Date -- ERROR */
        MessageBox.error(this, "To Date may not be in the Future");
        txfToTranDate.setText(null);
        setFocusTxfToTranDate();
        return;
      }
      
    } else {
      /* From Date IS Empty */
      if (!txfToTranDate.getText().equals("")) {
        /* To Date Entered & From Date Not - ERROR */
        MessageBox.error(this, "To Date must be entered");
        txfToTranDate.setText(null);
        setFocusTxfToTranDate();
        return;
      }
    }
  }
  
  void setFocusTxfToTranDate() {
    
    SwingUtilities.invokeLater(new Runnable() {
      
      public void run() {
        txfToTranDate.requestFocus();
      }
    });
  }
  
  /**
   * Same rules as the transaction-date From handler, applied to the value-date pair; here an
   * inverted range clears both value dates.
   */
  void txfFromValueDate_focusLost(FocusEvent e) {
    
    // In case of moving onto another window, the focus will be regained when the other window is closed!
    if (e.isTemporary()) {
      return;
    }
    
    if (!txfFromValueDate.getText().equals("")) {
      /* From Date Entered */
      if (txfToValueDate.getText().equals("")) {
        /* No To Date Entered copy From Date into It */
        txfToValueDate.setText(txfFromValueDate.getText());
      } else {
        /* To Date Entered compare the dates */
        if (!SBUtils.checkDateNotInFuture(txfFromValueDate.getText(), txfToValueDate.getText())) {
          MessageBox.error(this, "From Date may not be after To Date");
          txfFromValueDate.setText(null);
          txfToValueDate.setText(null);
          setFocusTxfFromValueDate();
          return;
        }
      }
      if (!SBUtils.checkDateNotInFuture(txfFromValueDate.getText(), runDate)) {
        /* From Date is After Current Date -- ERROR */
        MessageBox.error(this, "From Date may not be in the Future");
        txfFromValueDate.setText(null);
        txfToValueDate.setText(null);
        setFocusTxfFromValueDate();
        return;
      }
      
    } else {
      /* From Date IS Empty */
      if (!txfToValueDate.getText().equals("")) {
        /* To Date Entered & From Date Not - ERROR */
        MessageBox.error(this, "From Date must be entered");
        txfToValueDate.setText(null);
        setFocusTxfFromValueDate();
        return;
      }
    }
  }
  
  void setFocusTxfFromValueDate() {
    
    SwingUtilities.invokeLater(new Runnable() {
      
      public void run() {
        txfFromValueDate.requestFocus();
      }
    });
  }
  
  /**
   * Unlike the transaction-date To handler, a future To value date clears both value-date fields,
   * and a To without a From sets focus on To while the message asks for the From date.
   */
  void txfToValueDate_focusLost(FocusEvent e) {
    
    // In case of moving onto another window, the focus will be regained when the other window is closed!
    if (e.isTemporary()) {
      return;
    }
    
    int check = 0;
    
    if (!txfFromValueDate.getText().equals("")) {
      /* From Date Entered */
      if (txfToValueDate.getText().equals("")) {
        /* No To Date Entered copy From Date into It */
        txfToValueDate.setText(txfFromValueDate.getText());
      } else {
        /* To Date Entered compare the dates */
        if (!SBUtils.checkDateNotInFuture(txfFromValueDate.getText(), txfToValueDate.getText())) {
          MessageBox.error(this, "From Date may not be after To Date");
          txfFromValueDate.setText(null);
          txfToValueDate.setText(null);
          setFocusTxfFromValueDate();
          return;
        }
      }
      if (!SBUtils.checkDateNotInFuture(txfToValueDate.getText(), runDate)) {
        /* To Date is After Current Date -- ERROR */
        MessageBox.error(this, "To Date may not be in the Future");
        txfFromValueDate.setText(null);
        txfToValueDate.setText(null);
        setFocusTxfToValueDate();
        return;
      }
      
    } else {
      /* From Date IS Empty */
      if (!txfToValueDate.getText().equals("")) {
        /* To Date Entered & From Date Not - ERROR */
        MessageBox.error(this, "From Date must be entered");
        txfToValueDate.setText(null);
        setFocusTxfToValueDate();
        return;
      }
    }
  }
  
  void setFocusTxfToValueDate() {
    
    SwingUtilities.invokeLater(new Runnable() {
      
      public void run() {
        txfToValueDate.requestFocus();
      }
    });
  }
  
  /**
   * Returns without any check when the From amount's next focusable component is the To amount, so
   * in that setup the range is checked only from the To handler. Otherwise an empty To takes the
   * From value, and a To without a From is cleared.
   */
  void txfFromAmount_focusLost(FocusEvent e) {
    
    // In case of moving onto another window, the focus will be regained when the other window is closed!
    if (e.isTemporary()) {
      return;
    }
    
    if (txfFromAmount.getNextFocusableComponent() == txfToAmount) {
      
      return;
    }
    
    if (!txfFromAmount.getText().equals("")) {
      /* From Amount Entered */
      if (txfToAmount.getText().equals("")) {
        /* No To Amount Entered copy From Amount into It */
        txfToAmount.setText(txfFromAmount.getText());
      } else {
        /* To Amount Entered compare the amounts */
        BigDecimal fromAmt = new BigDecimal(txfFromAmount.getText());
        BigDecimal toAmt = new BigDecimal(txfToAmount.getText());
        
        // BigDecimal.compareTo returns -1, 0 or 1 and ignores scale. So 100 against 100.00 gives 0
        // and passes, while 150 against 100 gives 1 and both fields are cleared.
        if (fromAmt.compareTo(toAmt) == 1) {
          String error = "From Amount may not be greater than To Amount";
          MessageBox.error(this, error);
          txfFromAmount.setText("");
          txfToAmount.setText("");
          setFocusTxfFromAmount();
          return;
        }
      }
    } else {
      /* From Amount IS Empty */
      if (!txfToAmount.getText().equals("")) {
        /* To Amount Entered & From Amount Not - ERROR */
        MessageBox.error(this, "From Amount must be entered");
        txfToAmount.setText("");
        setFocusTxfFromAmount();
        return;
      }
    }
  }
  
  void setFocusTxfFromAmount() {
    
    SwingUtilities.invokeLater(new Runnable() {
      
      public void run() {
        txfFromAmount.requestFocus();
      }
    });
  }
  
  /**
   * Same pairing rules as the From amount handler. It is skipped when the To amount's next
   * focusable component is the From amount, and it always sends focus back to the From amount on
   * error.
   */
  void txfToAmount_focusLost(FocusEvent e) {
    
    // In case of moving onto another window, the focus will be regained when the other window is closed!
    if (e.isTemporary()) {
      return;
    }
    
    if (txfToAmount.getNextFocusableComponent() == txfFromAmount) {
      
      return;
    }
    
    if (!txfFromAmount.getText().equals("")) {
      /* From Amount Entered */
      if (txfToAmount.getText().equals("")) {
        /* No To Amount Entered copy From Amount into It */
        txfToAmount.setText(txfFromAmount.getText());
      } else {
        /* To Amount Entered compare the amounts */
        BigDecimal fromAmt = new BigDecimal(txfFromAmount.getText());
        BigDecimal toAmt = new BigDecimal(txfToAmount.getText());
        
        if (fromAmt.compareTo(toAmt) == 1) {
          String error = "From Amount may not be greater than To Amount";
          MessageBox.error(this, error);
          txfFromAmount.setText("");
          txfToAmount.setText("");
          setFocusTxfFromAmount();
          return;
        }
      }
    } else {
      /* From Amount IS Empty */
      if (!txfToAmount.getText().equals("")) {
        /* To Amount Entered & From Amount Not - ERROR */
        MessageBox.error(this, "From Amount must be entered");
        txfToAmount.setText("");
        setFocusTxfFromAmount();
        return;
      }
    }
  }
  
  /**
   * Deferred through invokeLater like the other focus helpers; no handler here calls it, because
   * the amount handlers refocus the From field instead.
   */
  void setFocusTxfToAmount() {
    
    SwingUtilities.invokeLater(new Runnable() {
      
      public void run() {
        txfToAmount.requestFocus();
      }
    });
  }
  
  /**
   * Opens the screen's help page through SBHelp; the first argument names the page and the second
   * the help set it belongs to.
   */
  void btnHelp_actionPerformed(ActionEvent e) {
    
    SBHelp.openHelpURL("cfc_tran_state_search.html", "icmhelp");
  }
}
