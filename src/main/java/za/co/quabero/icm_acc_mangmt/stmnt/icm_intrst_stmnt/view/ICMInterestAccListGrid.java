/*
 * Shows the accounts returned by ICMAccountList in a read-only grid where several rows can be
 * selected, and lets a caller jump to an account by its number. The constructor builds five string
 * columns, binds them to a table data set and fills it from the account list. A caller then sets
 * the code with setFocusOnCode and calls performSearch to move the focus to the matching row.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_intrst_stmnt.view;

import com.borland.dx.dataset.Column;
import com.borland.jbcl.model.MatrixLocation;

import java.awt.Color;

import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.datamodel.ICMAccountList;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.TDSLocator;

public class ICMInterestAccListGrid extends SBDisplayGrid {
  /**
   * Account number that performSearch looks for; it stays empty until setFocusOnCode is called,
   * and it is trimmed before use.
   */
  private String focusOnCode = "";
  SBTableDataSet tdsAccountDetls = new SBTableDataSet();
  Column colMBDAccountNo = new Column();
  Column colMBDAccountName = new Column();
  Column colMBDAccountBranch = new Column();
  Column colMBDAccountCurrency = new Column();
  Column colMBDResStatus = new Column();

  public ICMInterestAccListGrid() {
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  public void jbInit() throws Exception {
    // performSearch finds this column through indexOfColumn("Account Number"), so renaming the
    // column breaks the search.
    colMBDAccountNo.setColumnName("Account Number");
    colMBDAccountNo.setCaption("Account Number");
    colMBDAccountNo.setDataType(com.borland.dx.dataset.Variant.STRING);
    colMBDAccountNo.setWidth(35);
    colMBDAccountNo.setAlignment(1);
    colMBDAccountNo.setForeground(new Color(0,0,127));
    colMBDAccountName.setColumnName("Account Name");
    colMBDAccountName.setCaption("Account Name");
    colMBDAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colMBDAccountName.setWidth(35);
    colMBDAccountName.setAlignment(1);
    colMBDAccountName.setForeground(new Color(0,0,127));
    colMBDAccountBranch.setColumnName("Branch");
    colMBDAccountBranch.setCaption("Branch");
    colMBDAccountBranch.setDataType(com.borland.dx.dataset.Variant.STRING);
    colMBDAccountBranch.setWidth(12);
    colMBDAccountBranch.setAlignment(1);
    colMBDAccountBranch.setForeground(new Color(0,0,127));
    colMBDAccountCurrency.setColumnName("Currency");
    colMBDAccountCurrency.setCaption("Currency");
    colMBDAccountCurrency.setDataType(com.borland.dx.dataset.Variant.STRING);
    colMBDAccountCurrency.setWidth(10);
    colMBDAccountCurrency.setAlignment(1);
    colMBDAccountCurrency.setForeground(new Color(0,0,127));
    colMBDResStatus.setColumnName("Resid Status");
    colMBDResStatus.setCaption("Resid Status");
    colMBDResStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
    colMBDResStatus.setWidth(1);
    colMBDResStatus.setAlignment(1);
    colMBDResStatus.setForeground(new Color(0,0,127));
    // Branch is listed first, so it is the leftmost column even though the account number column
    // is set up first.
    tdsAccountDetls.setColumns(new Column[] {colMBDAccountBranch,colMBDAccountNo,
                               colMBDAccountName, colMBDAccountCurrency, colMBDResStatus});
    tdsAccountDetls.open();
    setDataSet(tdsAccountDetls);

    setSelectRow(true);
    setShowPopup(false);
    setMultiSelect(true);

    ICMAccountList accListSB = new ICMAccountList();
    try {
      tdsAccountDetls.open();
      // A failure while loading the accounts is only printed, so the grid stays open with its
      // columns but no rows.
      tdsAccountDetls.setSBData(accListSB.getListOfAccounts(), true);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setEditInPlace(false);
  }

  public void performSearch() {
    int MBDindex = tdsAccountDetls.indexOfColumn("Account Number");
    Integer[] row = null;
    TDSLocator locate = new TDSLocator();
    // The locator searches the Account Number column for the trimmed code and returns null when no
    // row matches; otherwise row[0] holds the matching row number.
    row = locate.getLocation(this, MBDindex, focusOnCode.trim(), false);
    int col = 0;

    if (row != null) {
      setSubfocus(new MatrixLocation(row[0], col));

      setSubfocus(new MatrixLocation(row[0], col));
      transferFocus();
    }
    else {
      // With no match the focus falls back to the first row, column 0.
      setSubfocus(new MatrixLocation(0, col));
    }
  }

  public void setFocusOnCode(String s) {
    focusOnCode = s;
  }

  public boolean isEmpty() {
    // Starts as true, so the grid reports itself empty if the data set throws.
    boolean b = true;
    try {
      b = tdsAccountDetls.isEmpty();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
    return b;
  }

}
