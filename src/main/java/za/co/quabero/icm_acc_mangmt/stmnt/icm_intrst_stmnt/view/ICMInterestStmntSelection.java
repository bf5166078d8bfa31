/*
 * Lists the accounts that have interest statements in an ICMInterestAccListGrid, with a title
 * above the list and a right-aligned row of Export, Display, Search and Help buttons below it.
 * Export collects the account number and currency of every selected row into parallel arrays and
 * passes them to ICMExport. Display reads the account number, currency and name from the list's
 * dataset and asks the owner to switch to the display screen for that account. Search opens an
 * SBSearchGrid over the list, and Help opens this screen's help page.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_intrst_stmnt.view;

import com.borland.dx.dataset.DataRow;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.icm_export.ICMExport;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;
import za.co.quabero.validation.control.VerifyDateField;

public class ICMInterestStmntSelection extends SBPanel {
  /**
   * Owning screen, used to switch to the display screen and to supply the parent frame for the
   * search dialog.
   */
  ICMInterestStmnt owner;
  /**
   * Data source for both actions: Export uses its selected rows, and Display uses the
   * tdsAccountDetls dataset.
   */
  ICMInterestAccListGrid accountList;

  XYLayout xYLayout1 = new XYLayout();
  SBGroupBox grbSelectionDate = new SBGroupBox("");
  XYLayout xYLayout2 = new XYLayout();
  SBLabel lblFromDate = new SBLabel();
  SBLabel lblToDate = new SBLabel();
  VerifyDateField txfFromDate = new VerifyDateField();
  VerifyDateField txfToDate = new VerifyDateField();
  SBButton btnExport = new SBButton();
  SBButton btnDisplay = new SBButton();
  SBButton btnSearch = new SBButton();
  SBButton btnHelp = new SBButton();

  SBLabel lblInterestStmnt = new SBLabel();

  public ICMInterestStmntSelection(ICMInterestStmnt owner) {
    // Unlike the display screen, this class keeps no error flag; a build failure only prints the
    // stack trace, and the panel may be left partly built.
    try {
      this.owner = owner;
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Build the screen.
   * @throws Exception
   */
  private void jbInit() throws Exception {
    // Created first so that it can be placed in the centre panel further down.
    accountList = new ICMInterestAccListGrid();
    grbSelectionDate.setLayout(xYLayout2);
    btnExport.setActionCommand("btnExport");
    btnExport.setText("Export");
    btnExport.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnExport_actionPerformed(e);
      }
    });
    btnDisplay.setActionCommand("btnDisplay");
    btnDisplay.setText("Display");
    btnDisplay.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnDisplay_actionPerformed(e);
      }
    });
    btnHelp.setActionCommand("btnHelp");
    btnHelp.setText("Help");
    btnHelp.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnHelp_actionPerformed(e);
      }
    });
    btnSearch.setActionCommand("btnSearch");
    btnSearch.setText("Search");
    btnSearch.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnSearch_actionPerformed(e);
      }
    });
    lblInterestStmnt.setFont(new Font("Dialog", Font.BOLD, 14));
    lblInterestStmnt.setText("Interest Statement - CFC");

    // Create layout
    this.setLayout(new BorderLayout());

    // Build the top.
    JPanel pnlTop = new JPanel();
    pnlTop.setLayout(new BoxLayout(pnlTop,BoxLayout.Y_AXIS));
    JPanel pnlTitle = new JPanel();
    pnlTitle.add(lblInterestStmnt);
    pnlTop.add(pnlTitle);

    // Build the accounts list grid.
    JPanel pnlCentre = new JPanel();
    pnlCentre.setLayout(new BoxLayout(pnlCentre,BoxLayout.Y_AXIS));
    // The vertical BoxLayout lets the grid fill the centre panel's width.
    pnlCentre.add(accountList);

    // Build the panel of action buttons.
    JPanel pnlButtons = new JPanel();
    pnlButtons.setLayout(new FlowLayout(FlowLayout.RIGHT));
    // The explicit indices fix the order, read left to right, as Export, Display, Search, Help.
    pnlButtons.add(btnExport,0);
    pnlButtons.add(btnDisplay,1);
    pnlButtons.add(btnSearch,2);
    pnlButtons.add(btnHelp,3);

    // Put all components onto thr panel.
    this.add(pnlTop,BorderLayout.PAGE_START);
    this.add(pnlCentre,BorderLayout.CENTER);
    this.add(pnlButtons,BorderLayout.PAGE_END);

    // Runs last, so every panel added above, including the nested ones, is turned white.
    setAllComponentsToWhiteBg(this);
  }
  /**
   * Set the background colour of all components in container.
   * @param container
   */
  private void setAllComponentsToWhiteBg(Container container) {
    // Recurses into each Container first, then turns only JPanel, SBGroupBox, SBRadioButton and
    // SBCheckBox instances white.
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
   * Export the interest statements of all the selected accounts.
   * @param e
   */
  void btnExport_actionPerformed(ActionEvent e) {
    Vector selectedRows = accountList.getSelectedRows();
    Enumeration rowEnum = selectedRows.elements();
    // Both arrays are sized to the number of selected rows, so index k in each array describes the
    // same row. For example, two selected rows give arrays of length 2, with the first row at
    // index 0. If nothing is selected, zero-length arrays are passed to the export.
    String[] arrAccounts = new String[selectedRows.size()];
    String[] arrCurrencies = new String[selectedRows.size()];
    int i = 0;
    try {
      // If a row read fails, the loop stops and the export does not run with the remaining
      // null slots.
      while(rowEnum.hasMoreElements()) {
        // Each selected element is cast to DataRow, and the column names must match the grid's
        // "Account Number" and "Currency" columns.
        DataRow tdsRow = (DataRow)rowEnum.nextElement();
        arrAccounts[i] = tdsRow.getString("Account Number");
        arrCurrencies[i] = tdsRow.getString("Currency");
        i++;
      }
    } catch(Exception ex) {
      ex.printStackTrace();
      return;
    }
    // The wait cursor is started only after every row has been read, so the early return above
    // never leaves it set.
    SBWaitCursor waitCursor = new SBWaitCursor(e);
    ICMExport.exportInterestStatement(arrAccounts, arrCurrencies);
    waitCursor.reset();
  }

  /**
   * Display the selected account.
   * @param e
   */
  void btnDisplay_actionPerformed(ActionEvent e) {
    // Defaults are empty strings; a failed read does not open the display screen with blank
    // account details.
    String account  = new String();
    String currency = new String();
    String accountName = new String();
    try {
      // All three values come from the same dataset row, so one account is displayed even when
      // several rows are selected.
      account     = accountList.tdsAccountDetls.getString("Account Number");
      currency    = accountList.tdsAccountDetls.getString("Currency");
      accountName = accountList.tdsAccountDetls.getString("Account Name");
    } catch(Exception ex) {
      ex.printStackTrace();
      return;
    }
    SBWaitCursor waitCursor = new SBWaitCursor(e);
    // The owner builds and shows an ICMInterestStmntDisplay for these values in place of this
    // panel.
    owner.displayICMInterestStmntDisplay(account,currency, accountName);
    waitCursor.reset();
  }

  /**
   * Open the search dialog for the account list.
   * @param e
   */
  void btnSearch_actionPerformed(ActionEvent e) {
    SBWaitCursor waitCursor = new SBWaitCursor(e);
    JFrame parentFrame = owner.getParentFrame();
    // The dialog searches the account list grid, not the statement data.
    new SBSearchGrid(parentFrame, accountList).setVisible(true);
    waitCursor.reset();
  }

	void btnHelp_actionPerformed(ActionEvent e) {
    // Opens the selection screen's help page within the icmhelp help set.
    SBHelp.openHelpURL("cfc_int_state_select.html", "icmhelp");
	}
}
