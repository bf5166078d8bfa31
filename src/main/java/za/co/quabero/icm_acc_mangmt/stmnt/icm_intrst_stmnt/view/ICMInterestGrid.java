/*
 * Shows one month of daily balances from an interest statement and lets the user page between
 * months. jbInit sets up three read-only string columns, then fetches the statement for the given
 * account and currency and loads its last month. The statement holds month data at indexes 1 to
 * totalMonths, and currentMonth is shared by the paging methods and the per-month interest
 * getters. Callers should check morePagesBack and morePagesForward before calling previousPage and
 * nextPage, because those two methods do not check the range themselves. Host and load errors are
 * recorded in gridError rather than thrown.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_intrst_stmnt.view;

import com.borland.dx.dataset.Column;
import com.borland.jbcl.model.MatrixLocation;

import java.awt.Color;

import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_intrst_stmnt.datamodel.ICMInterestStatement;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.TDSLocator;

/*******************************************************************************
 * The Statement Grid
 ******************************************************************************/
public class ICMInterestGrid extends SBDisplayGrid {
  private ICMInterestStatement statement;
  private String focusOnCode = "";
  private String currency;
  private String account;
  /**
   * Number of months in the statement; the data for the latest month sits at this index.
   */
  private int totalMonths;
  /**
   * Month being shown; it starts at totalMonths, so the grid opens on the latest month.
   */
  private int currentMonth;
  /**
   * Set when the constructor throws, when the host returns an error, or when loading the first
   * month fails.
   */
  private boolean gridError;

  SBTableDataSet tdsStatementDetls = new SBTableDataSet();
  Column colMBDValueDate = new Column();
  Column colMBDBalance = new Column();
  Column colMBDInterestRate = new Column();

  public ICMInterestGrid(String acc, String ccy) {
    try {
      // Both values must be set before jbInit runs, because jbInit uses them to request the
      // statement.
      currency = ccy;
      account = acc;
      jbInit();
    }
    catch (Exception ex) {
      gridError = true;
      ex.printStackTrace();
    }
  }

  public void jbInit() throws Exception {
    colMBDValueDate.setColumnName("Value Date");
    colMBDValueDate.setCaption("Value Date");
    colMBDValueDate.setDataType(com.borland.dx.dataset.Variant.STRING);
    colMBDValueDate.setWidth(12);
    colMBDValueDate.setAlignment(1);
    colMBDValueDate.setForeground(new Color(0,0,127));
    colMBDBalance.setColumnName("Balance");
    colMBDBalance.setCaption("Balance");
    colMBDBalance.setDataType(com.borland.dx.dataset.Variant.STRING);
    colMBDBalance.setWidth(15);
    colMBDBalance.setAlignment(3);
    colMBDBalance.setForeground(new Color(0,0,127));
    colMBDInterestRate.setColumnName("Interest Rate");
    colMBDInterestRate.setCaption("Interest Rate");
    colMBDInterestRate.setDataType(com.borland.dx.dataset.Variant.STRING);
    colMBDInterestRate.setWidth(15);
    colMBDInterestRate.setAlignment(3);
    colMBDInterestRate.setForeground(new Color(0,0,127));
    tdsStatementDetls.setColumns(new Column[] {colMBDValueDate, colMBDBalance,
                                 colMBDInterestRate});
    tdsStatementDetls.open();
    // Auto append, edit and insert are off and the grid is read-only, so rows change only through
    // setSBData.
    setAutoAppend(false);    
    setAutoEdit(false);
    setAutoInsert(false);
    setDataSet(tdsStatementDetls);
    setEditInPlace(false);
    setShowPopup(false);
    setReadOnly(true);
    setSortOnHeaderClick(false);
    setSelectRow(true);

    // The host call happens here; on an error the statement has already shown the error and has no
    // month data to load.
    statement = new ICMInterestStatement(account, currency);
    gridError = statement.hasError();

    if (! statement.hasError()) {
      try {
        totalMonths = statement.getTotalMonths();
        currentMonth = totalMonths;
        tdsStatementDetls.open();
        // Example: a statement covering three months gives totalMonths 3, so month 3, the latest,
        // is loaded first.
        tdsStatementDetls.setSBData(statement.getStatement(totalMonths), true);
       }
      catch (Exception ex) {
        gridError = true;
        ex.printStackTrace();
      }
    }
  }

  public boolean hasError() {
    return gridError;
  }

  public void performSearch() {
    // The search matches the text given to setFocusOnCode against the Value Date column.
    int MBDindex = tdsStatementDetls.indexOfColumn("Value Date");
    Integer[] row = null;
    TDSLocator locate = new TDSLocator();
    row = locate.getLocation(this, MBDindex, focusOnCode.trim(), false);
    int col = 0;

    if (row != null) {
      setSubfocus(new MatrixLocation(row[0], col));
      setSubfocus(new MatrixLocation(row[0], col));
      transferFocus();
    }
    else {
      setSubfocus(new MatrixLocation(0, col));
    }
  }

  public void setFocusOnCode(String s) {
    focusOnCode = s;
  }

  public boolean isEmpty() {
    boolean b = true;
    try {
      b = tdsStatementDetls.isEmpty();
    }
    catch (Exception exception) {
      exception.printStackTrace();
    }
    return b;
  }

  /**
   * Show the Next Page
   */
  public void nextPage(){
    try {
      tdsStatementDetls.open();
      // The month is incremented before loading, so this must not be called at totalMonths;
      // morePagesForward reports that case.
      currentMonth++;
      tdsStatementDetls.setSBData(statement.getStatement(currentMonth), true);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Show the previous Page
   */
  public void previousPage(){
    try {
      tdsStatementDetls.open();
      currentMonth--;
      tdsStatementDetls.setSBData(statement.getStatement(currentMonth), true);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Check to see if there are any more pages back
   * @return boolean
   */
  public boolean morePagesBack(){
    // Stops at 1 because index 0 of the statement's month list is an empty entry that holds no
    // month.
    if (currentMonth <= 1) {
      return false;
    }
    return true;
  }

  /**
   * Check to see if there are any more pages forward
   * @return boolean
   */
  public boolean morePagesForward(){
    // This uses an equality test, so nextPage must never move currentMonth past totalMonths.
    if (currentMonth == totalMonths){
      return false;
    }
    return true;
  }

  /**
   * Get the Original DR Interest Figure for the current month
   * @return String
   */
  public String getAdjustedDebitInt(){
    // The current month number is also used as the index into the statement's per-month adjustment
    // figures.
    return statement.getAdjDR(currentMonth);
  }

  /**
   * Get the Original CR Interest Figure for the current Month
   * @return String
   */
  public String getAdjustedCreditInt(){
    return statement.getAdjCR(currentMonth);
  }

  /**
   * Get the Total Adjusted Interest as Passed from the Host
   * @return String
   */
  public String getTotalAdjustedInt(){
    // These are totals for the whole statement, so they do not change when the user pages.
    return statement.getAdjInterest();
  }

  /**
   * Get the Total Current Interest as Passed from the Host
   * @return String
   */
  public String getTotalCurrentInt(){
    return statement.getCurrInterest();
  }

  /**
   * Get the Total Nett Interest as Passed from the Host
   * @return String
   */
  public String getTotalNettInt(){
    return statement.getNettInterest();
  }

  public ICMInterestStatement getStatementData() {
    return statement;
  }
}
