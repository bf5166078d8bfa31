/*
 * Shows one statement period's transactions in a read-only grid backed by an in-memory
 * SBTableDataSet with six fixed columns. The constructor builds the columns and loads the period
 * it is given. setStatment later reloads any period from the same ICMOffShoreStmntInterface,
 * replacing the rows and recording failure in gridError. performSearch uses focusOnCode, set
 * beforehand through setFocusOnCode, to move the selection to a matching row.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.view;

import com.borland.dx.dataset.Column;
import com.borland.jbcl.model.MatrixLocation;

import java.awt.Color;
import java.awt.Dimension;

import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.datamodel.ICMOffShoreStmntInterface;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.TDSLocator;

public class ICMOffShoreStmntGrid extends SBDisplayGrid {
  /**
   * Search text for performSearch. It is empty until setFocusOnCode is called and is trimmed
   * before use.
   */
  private String focusOnCode = "";
  private String      currency;
  private String      account;
  private String      fromDate;
  private String         toDate;
  /**
   * Set by setStatment when loading fails and cleared at the start of each load.
   */
  private boolean     gridError;

  SBTableDataSet tdsStatementDetls = new SBTableDataSet();
  ICMOffShoreStmntInterface statement;

  Column colMBDTranDate = new Column();
  Column colMBDDrCr = new Column();
  Column colMBDAmount = new Column();
  Column colMBDReference = new Column();
  Column colMBDServicingReference = new Column();
  Column colMBDSuppDetails = new Column();
  int month;
/**
 * Constructor.
 * @param statement ICMOffShoreStmntInterface
 * @param month int
 */
  public ICMOffShoreStmntGrid(ICMOffShoreStmntInterface statement,int month) {
    // An exception from jbInit is only printed, so hasError reflects just the most recent
    // setStatment call.
    try {
        this.statement    = statement;
        this.month = month;
        jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

/**
 * Builds the grid columns and loads the statement for the given month.
 * @throws Exception
 */
  public void jbInit() throws Exception  {
    colMBDTranDate.setColumnName("Transaction Date");
    colMBDTranDate.setCaption("Transaction Date");
    colMBDTranDate.setDataType(com.borland.dx.dataset.Variant.STRING);
    colMBDTranDate.setWidth(20);
    colMBDTranDate.setAlignment(1);
    colMBDTranDate.setForeground(new Color(0, 0, 127));
    colMBDDrCr.setColumnName("Dr / Cr");
    colMBDDrCr.setCaption("Dr / Cr");
    colMBDDrCr.setDataType(com.borland.dx.dataset.Variant.STRING);
    colMBDDrCr.setWidth(7);
    colMBDDrCr.setAlignment(1);
    colMBDDrCr.setForeground(new Color(0, 0, 127));
    colMBDAmount.setColumnName("Amount");
    colMBDAmount.setCaption("Amount");
    colMBDAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    colMBDAmount.setWidth(15);
    colMBDAmount.setAlignment(3);
    // The amount is shown with grouping commas and two decimals. For example, 1234.5 displays as
    // 1,234.50.
    colMBDAmount.setDisplayMask("###,###,###,###,###.00");
    colMBDAmount.setForeground(new Color(0, 0, 127));
    colMBDReference.setColumnName("Reference");
    colMBDReference.setCaption("Reference");
    colMBDReference.setDataType(com.borland.dx.dataset.Variant.STRING);
    colMBDReference.setWidth(30);
    colMBDReference.setAlignment(1);
    colMBDReference.setForeground(new Color(0, 0, 127));

    colMBDServicingReference.setColumnName("Servicing Reference");
    colMBDServicingReference.setCaption("Servicing Reference");
    colMBDServicingReference.setDataType(com.borland.dx.dataset.Variant.STRING);
    colMBDServicingReference.setWidth(30);
    colMBDServicingReference.setAlignment(1);
    colMBDServicingReference.setForeground(new Color(0, 0, 127));
    colMBDSuppDetails.setColumnName("Supplementary Details");
    colMBDSuppDetails.setCaption("Supplementary Details");
    colMBDSuppDetails.setDataType(com.borland.dx.dataset.Variant.STRING);
    colMBDSuppDetails.setWidth(30);
    colMBDSuppDetails.setAlignment(1);
    colMBDSuppDetails.setForeground(new Color(0, 0, 127));
    tdsStatementDetls.setColumns(new Column[] {colMBDTranDate, 
                                               colMBDDrCr, 
                                               colMBDAmount, 
                                               colMBDReference, 
                                               colMBDServicingReference,
                                               colMBDSuppDetails});
    tdsStatementDetls.open();
    // The grid allows no appending, editing, inserting, header sorting or popup menu, and a click
    // selects the whole row.
    setAutoAppend(false);
    setAutoEdit(false);
    setAutoInsert(false);
    setDataSet(tdsStatementDetls);
    setEditInPlace(false);
    setPreferredSize(new Dimension(763, 160));
    setReadOnly(true);
    setSortOnHeaderClick(false);
    setSelectRow(true);
    setShowPopup(false);

    // Loads the period passed to the constructor. Later periods are loaded by calling setStatment
    // directly.
    setStatment(month);
  }
/**
 * setsStatement details into tabel data set
 * @param month int
 */
  public void setStatment(int month) {
    // Cleared first so an error from an earlier period does not linger after a successful reload.
    gridError = false;
    try {
      tdsStatementDetls.open();
      // Removes the previous period's rows, so a period with no data buffer shows an empty grid
      // without setting an error.
      tdsStatementDetls.deleteAllRows();

      if (statement.getStatement(month).getDataBuffer() != null ) {
        // The new period's data is loaded only when its data buffer is non-null.
        tdsStatementDetls.setSBData(statement.getStatement(month), true);
      }
    }
    catch(Exception e) {
      e.printStackTrace();
      gridError = true;
    }

  }
/**
 * Checks to see if there was an error
 * @return boolean
 */
  public boolean hasError() {
    return gridError;
  }
/**
 * Performs search
 */
  public void performSearch() {
    // The column index is looked up by name in the grid's data set and passed to TDSLocator.
    int col
      = tdsStatementDetls.indexOfColumn("Account Number");

    Integer[] temp  = new Integer[2];
    TDSLocator acctLocator = new TDSLocator();
    temp                   = acctLocator.getLocation(this,col,
                         focusOnCode.trim(),false);
    int position=0;

    // A non-null result holds the row index in temp[0]. Focus goes to the first column of that
    // row, or to the top-left cell when nothing matched.
    if ( temp != null ) {
      setSubfocus(new MatrixLocation(temp[0].intValue(),0));
      setSubfocus(new MatrixLocation(temp[0].intValue(),0));
      transferFocus();
    }
    else {
      setSubfocus(new MatrixLocation(0,0));
    }
  }

  public void setFocusOnCode(String focusOnCode) {
    this.focusOnCode           = focusOnCode;
  }

  public boolean isEmpty() {
  // Starts as true, so a failure to read the data set reports the grid as empty.
  boolean isEmpty = true;

    try {
      isEmpty = tdsStatementDetls.isEmpty();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    return isEmpty;
  }
}
