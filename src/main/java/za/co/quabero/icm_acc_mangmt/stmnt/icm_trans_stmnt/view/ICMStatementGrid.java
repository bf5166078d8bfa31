/*
 * Builds a statement grid for one account and date range and fills it. The constructor stores the
 * account, currencies and dates and then calls jbInit. jbInit defines nine text columns, binds
 * them to a table data set and sets up the grid. It then loads the statement through ICMStatement
 * as an "Opening Balance" row, the statement rows and a "Closing Balance" row. resetGrid rebuilds
 * that same row order from the statement already loaded. Failures during construction or loading
 * are recorded in gridError and reported by hasError.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.view;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.MatrixLocation;

import java.awt.Color;

import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.datamodel.ICMStatement;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.TDSLocator;

/**
 * A statement grid
 */
public class ICMStatementGrid extends SBDisplayGrid
{
	
  /**
   * Text that performSearch trims and looks for; it starts empty so the trim has a value before
   * setFocusOnCode is called.
   */
  private String focusOnCode        = "";
  /**
   * Account, currencies and dates are kept only so jbInit can pass them unchanged to ICMStatement.
   */
  private String[] currency;
  private String account;
  private String fromDate;
  private String toDate;
  /**
   * True when jbInit threw, when ICMStatement reported an error, or when loading rows failed.
   */
  private boolean gridError;
  
  /**
   * Data set behind the grid; jbInit fixes its columns and the statement fills its rows.
   */
  SBTableDataSet tdsStatementDetls = new SBTableDataSet();
  ICMStatement statement;
  /**
   * Each column name is also the key used by DataRow.setString, so "Reference Information" and
   * "Balance" must keep matching the strings used for the balance rows.
   */
  Column colMBDValueDate	= new Column();
  Column colMBDEntryDate	= new Column();
  Column colMBDDealNo 		= new Column();
  Column colMBDDrCr			= new Column();
  Column colMBDRefInfo		= new Column();
  Column colMBDAmount		= new Column();
  Column colMBDBalance		= new Column();
  Column colMBDRelated		= new Column();
  Column colMBDRelated1		= new Column();

  /**
   * Constructor. Initialises the components of the grid.
   * @param account The Account Number
   * @param currency The currency of the Account
   * @param fromDate The start date
   * @param toDate The end date
   */
  public ICMStatementGrid(String account, String[] currency, String fromDate, String toDate)
  {
    // The fields are set before jbInit because jbInit reads them to build the statement.
    try
    {
      this.currency = currency;
      this.account = account;
      this.fromDate = fromDate;
      this.toDate = toDate;
      jbInit();
    }
    catch(Exception ex)
    {
      // The exception is not rethrown, so callers learn of the failure only through hasError.
      ex.printStackTrace();
      gridError = true;
    }
  }

  /**
   * Initialises the components of the grid
   * @throws Exception
   */
  public void jbInit() throws Exception
  {
	// Every column is STRING, so dates, amounts and balances are held as the text the statement
	// supplies.
	colMBDValueDate.setColumnName("Value Date");
	colMBDValueDate.setCaption("Value Date");
	colMBDValueDate.setDataType(Variant.STRING);
	colMBDValueDate.setWidth(12);
	colMBDValueDate.setAlignment(1);
	colMBDValueDate.setForeground(new Color(0, 0, 127));
	
	colMBDEntryDate.setColumnName("Entry Date");
	colMBDEntryDate.setCaption("Entry Date");
	colMBDEntryDate.setDataType(Variant.STRING);
	colMBDEntryDate.setWidth(12);
	colMBDEntryDate.setAlignment(1);
	colMBDEntryDate.setForeground(new Color(0, 0, 127));
	
	colMBDDealNo.setColumnName("Deal No");
	colMBDDealNo.setCaption("Deal No");
	colMBDDealNo.setDataType(Variant.STRING);
	colMBDDealNo.setWidth(10);
	colMBDDealNo.setAlignment(1);
	colMBDDealNo.setForeground(new Color(0, 0, 127));
	
	colMBDDrCr.setColumnName("Dr / Cr");
	colMBDDrCr.setCaption("Dr / Cr");
	colMBDDrCr.setDataType(Variant.STRING);
	colMBDDrCr.setWidth(7);
	colMBDDrCr.setAlignment(1);
	colMBDDrCr.setForeground(new Color(0, 0, 127));
	
	colMBDRefInfo.setColumnName("Reference Information");
	colMBDRefInfo.setCaption("Reference Information");
	colMBDRefInfo.setDataType(Variant.STRING);
	colMBDRefInfo.setWidth(34);
	colMBDRefInfo.setAlignment(1);
	colMBDRefInfo.setForeground(new Color(0, 0, 127));
	
	colMBDAmount.setColumnName("Amount");
	colMBDAmount.setCaption("Amount");
	colMBDAmount.setDataType(Variant.STRING);
	colMBDAmount.setWidth(15);
	// Amount and Balance use alignment code 3, while the text columns use 1.
	colMBDAmount.setAlignment(3);
	colMBDAmount.setForeground(new Color(0, 0, 127));
	
	colMBDBalance.setColumnName("Balance");  
	colMBDBalance.setCaption("Balance");
	colMBDBalance.setDataType(Variant.STRING);
	colMBDBalance.setWidth(15);
	colMBDBalance.setAlignment(3);
	colMBDBalance.setForeground(new Color(0, 0, 127));
	
	colMBDRelated.setColumnName("Related Information");
	colMBDRelated.setCaption("Related Information");
	colMBDRelated.setDataType(Variant.STRING);
	colMBDRelated.setWidth(34);
	colMBDRelated.setAlignment(1);
	colMBDRelated.setForeground(new Color(0, 0, 127));
	
	colMBDRelated1.setColumnName("More Related Information");
	colMBDRelated1.setCaption("More Related Information");
	colMBDRelated1.setDataType(Variant.STRING);
	colMBDRelated1.setWidth(34);
	colMBDRelated1.setAlignment(1);
	colMBDRelated1.setForeground(new Color(0, 0, 127));
	
	// The array order here is the left-to-right column order of the grid.
	tdsStatementDetls.setColumns(new Column[] {colMBDValueDate,colMBDEntryDate,colMBDDealNo,colMBDDrCr,colMBDRefInfo,colMBDAmount,colMBDBalance,colMBDRelated,colMBDRelated1});
	// The data set is opened here so it can be bound to the grid; the load below opens it again
	// before clearing it.
	tdsStatementDetls.open();
	this.setAutoAppend(false);
	this.setAutoEdit(false);
	this.setAutoInsert(false);
	this.setDataSet(tdsStatementDetls);      
	this.setEditInPlace(false);
	this.setReadOnly(true);
	this.setSortOnHeaderClick(false);
	
	this.setSelectRow(true);
    /// Allow Export option
    setEnableExport(true);
    /// Disallow the Add new Row option
    removeAddRowMenuItem();
    /// Disallow the Delete new Row option
    removeDeleteRowMenuItem();
    this.setShowPopup(true);
	// The statement is fetched after the grid is wired; 1000 is passed as the last argument, and
	// errors come back through hasError rather than as exceptions.
	statement = new ICMStatement(account, currency, fromDate, toDate, 1000);
    gridError = statement.hasError();

	// On a statement error no rows are loaded at all, so the grid stays empty.
	if (!statement.hasError()) {
		try {
			tdsStatementDetls.open();
			// Clearing first makes the opening balance row always the first row.
			tdsStatementDetls.deleteAllRows();
			// The balance rows fill only Reference Information and Balance; the other seven
			// columns stay empty.
			DataRow row = new DataRow(tdsStatementDetls);
			row.setString("Reference Information", "Opening Balance");
			row.setString("Balance", statement.getOpenBalance());
			tdsStatementDetls.addRow(row);
			// The statement rows land between the two balance rows; false is passed here, while
			// the search grid passes true.
			tdsStatementDetls.setSBData(statement.getStatement(), false);
			row = new DataRow(tdsStatementDetls);
			row.setString("Reference Information", "Closing Balance");
			row.setString("Balance", statement.getClosingBalance());
			tdsStatementDetls.addRow(row);
		} catch (Exception ex) {
			ex.printStackTrace();
			gridError = true;
		}
	}
  }
 
  /**
   * Resets the grid
   */
  public void resetGrid() {
  	// Closes and reopens the data set, then rebuilds the rows from the statement loaded in jbInit
  	// without fetching it again. A DataSetException is only printed and leaves gridError
  	// unchanged.
  	try {
		tdsStatementDetls.close();
		tdsStatementDetls.open();
		tdsStatementDetls.deleteAllRows();
		DataRow row = new DataRow(tdsStatementDetls);
		row.setString("Reference Information", "Opening Balance");
		row.setString("Balance", statement.getOpenBalance());
		tdsStatementDetls.addRow(row);
		tdsStatementDetls.setSBData(statement.getStatement(), false);
		row = new DataRow(tdsStatementDetls);
		row.setString("Reference Information", "Closing Balance");
		row.setString("Balance", statement.getClosingBalance());
		tdsStatementDetls.addRow(row);
	} catch (DataSetException ex) {
		ex.printStackTrace();
	}
  }
  
  /**
   * Determines if the statement has an error
   * @return If the statement has an error
   */
  public boolean hasError() {
	  return gridError;
  }
  
  /**
   * Performs a search for an element
   */
  public void performSearch()
  {
    // The column index is looked up by name and given to TDSLocator with the trimmed focus text
    // and false.
    int columnPos =  tdsStatementDetls.indexOfColumn("Account Number");
    Integer[] indexes = new TDSLocator().getLocation(this,columnPos,focusOnCode.trim(),false);
    int startRow = 0;

    // A null result means no match; otherwise only the first index is used, as the row of the
    // match.
    if(indexes != null)
    {
      this.setSubfocus(new MatrixLocation(indexes[0].intValue(),0));
    	this.setSubfocus(new MatrixLocation(indexes[0].intValue(),0));
    	this.transferFocus();
    }
    else
    {
      // With no match, the focus goes back to the top-left cell.
      this.setSubfocus( new MatrixLocation(0,0));
    }
  }

  /**
   * Sets the code to focus on.
   *
   * @param focusOnCode A string representing Account Numbers
   */ 
  public void setFocusOnCode( String focusOnCode)
  {
    this.focusOnCode = focusOnCode;
  }

  /**
   * Determines if the grid is empty
   * @return If the grid is empty
   */
  public boolean isEmpty()
  {
	  // Starts as true, so a failure reading the data set reports the grid as empty.
	  boolean isEmpty = true;
	  try {
		  isEmpty = tdsStatementDetls.isEmpty();
	  } catch (Exception ex)
	  {
		  ex.printStackTrace();
	  }
	  return isEmpty;
  }
}
