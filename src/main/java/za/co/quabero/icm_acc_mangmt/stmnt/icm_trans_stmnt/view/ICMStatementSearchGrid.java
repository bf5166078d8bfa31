/*
 * Shows the result rows of a statement search in a grid that cannot be edited. jbInit defines ten
 * text columns, the first two being Account Number and Currency, opens a table data set and binds
 * it to a grid that selects one row at a time. setSBData replaces the grid's contents with the
 * data it is given. performSearch finds the row whose Account Number matches the text set through
 * setFocusOnCode and moves the cell focus there. Exceptions are printed and not kept, so this grid
 * has no error flag.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.view;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.MatrixLocation;

import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.TDSLocator;

/**
 * A statement search grid
 */
public class ICMStatementSearchGrid extends SBDisplayGrid
{

  /**
   * Text that performSearch trims and looks for in Account Number; it starts empty so the trim has
   * a value before it is set.
   */
  private String focusOnCode        = "";

  /**
   * Data set behind the grid; columns are fixed in jbInit and rows come only from setSBData.
   */
  SBTableDataSet tdsStatementDetls = new SBTableDataSet();

  /**
   * Each column's name is also its caption; performSearch finds the account column by the name
   * "Account Number".
   */
  Column colMBDAccountNo  = new Column();
  Column colMBDCurrency   = new Column();
  Column colMBDValueDate  = new Column();
  Column colMBDTranDate   = new Column();
  Column colMBDDealNo     = new Column();
  Column colMBDDrCr       = new Column();
  Column colMBDTRN        = new Column();
  Column colMBDAmount     = new Column();
  Column colMBDReleatedTrn  = new Column();
  Column colMBDAdditionalInfo  = new Column();

  /**
   * Constructor. Initialises its components.
   */
  public ICMStatementSearchGrid()
  {
    try
    {
      jbInit();
    }
    catch(Exception ex)
    {
      // Failures in jbInit are printed only and leave the grid partly set up, with nothing
      // recorded for callers.
      ex.printStackTrace();
    }
  }

  /**
   * Initialises all the components of the grid
   * @throws Exception
   */
  public void jbInit() throws Exception
  {
    colMBDAccountNo.setColumnName("Account Number");
    colMBDAccountNo.setCaption("Account Number");
    colMBDAccountNo.setDataType(Variant.STRING);
    colMBDAccountNo.setWidth(20);
    colMBDAccountNo.setAlignment(1);

    colMBDCurrency.setColumnName("Currency");
    colMBDCurrency.setCaption("Currency");
    colMBDCurrency.setDataType(Variant.STRING);
    colMBDCurrency.setWidth(12);
    colMBDCurrency.setAlignment(1);

    colMBDValueDate.setColumnName("Value Date");
    colMBDValueDate.setCaption("Value Date");
    colMBDValueDate.setDataType(Variant.STRING);
    colMBDValueDate.setWidth(12);
    colMBDValueDate.setAlignment(1);

    colMBDTranDate.setColumnName("Entry Date");
    colMBDTranDate.setCaption("Entry Date");
    colMBDTranDate.setDataType(Variant.STRING);
    colMBDTranDate.setWidth(12);
    colMBDTranDate.setAlignment(1);

    colMBDDealNo.setColumnName("Deal No");
    colMBDDealNo.setCaption("Deal No");
    colMBDDealNo.setDataType(Variant.STRING);
    colMBDDealNo.setWidth(10);
    colMBDDealNo.setAlignment(1);

    colMBDDrCr.setColumnName("Dr / Cr");
    colMBDDrCr.setCaption("Dr / Cr");
    colMBDDrCr.setDataType(Variant.STRING);
    colMBDDrCr.setWidth(7);
    colMBDDrCr.setAlignment(1);

    colMBDTRN.setColumnName("Transaction Reference Number");
    colMBDTRN.setCaption("Transaction Reference Number");
    colMBDTRN.setDataType(Variant.STRING);
    colMBDTRN.setWidth(20);
    colMBDTRN.setAlignment(1);

    colMBDAmount.setColumnName("Amount");
    colMBDAmount.setCaption("Amount");
    colMBDAmount.setDataType(Variant.STRING);
    colMBDAmount.setWidth(15);
    // Amount uses alignment code 3, while every other column here uses 1.
    colMBDAmount.setAlignment(3);

    colMBDReleatedTrn.setColumnName("Related Transaction Reference Number");
    colMBDReleatedTrn.setCaption("Related Transaction Reference Number");
    colMBDReleatedTrn.setDataType(Variant.STRING);
    colMBDReleatedTrn.setWidth(20);
    colMBDReleatedTrn.setAlignment(1);

    colMBDAdditionalInfo.setColumnName("Additional Information");
    colMBDAdditionalInfo.setCaption("Additional Information");
    colMBDAdditionalInfo.setDataType(Variant.STRING);
    colMBDAdditionalInfo.setWidth(20);
    colMBDAdditionalInfo.setAlignment(1);

    // The array order is the grid's column order, starting with Account Number and Currency.
    tdsStatementDetls.setColumns(new Column[] {colMBDAccountNo,colMBDCurrency,colMBDValueDate,colMBDTranDate,
      colMBDDealNo,colMBDDrCr,colMBDTRN,colMBDAmount,colMBDReleatedTrn,colMBDAdditionalInfo});
    // Opened before setDataSet so the grid binds to an open set with no rows.
    tdsStatementDetls.open();

    this.setSelectRow(true);
    // The popup menu is hidden, unlike the statement grid, which shows it with export enabled.
    this.setShowPopup(false);
    this.setAutoEdit(false);
    this.setAutoInsert(false);
    this.setEditInPlace(false);
    // Multi-select is off, so at most one result row is selected at a time.
    this.setMultiSelect(false);
    this.setDataSet(tdsStatementDetls);
    this.setSelectRow(true);
    this.setEditInPlace(false);
  }

  /**
   * Sets the data in the grid to the value passed in
   * @param data The data for the grid
   */
  public void setSBData(SBData data)
  {
    try
    {
      // Passes true as the second argument, where the statement grid passes false; a
      // DataSetException is printed and the grid keeps whatever rows it had.
      tdsStatementDetls.setSBData(data,true);
    }
    catch(DataSetException ex)
    {
      ex.printStackTrace();
    }
  }

  /**
    * Performs a search for an element
    */
  public void performSearch()
  {
    // The index of "Account Number" is what TDSLocator searches for the trimmed focus text.
    int columnPos =  tdsStatementDetls.indexOfColumn("Account Number");
    Integer[] indexes = new TDSLocator().getLocation(this,columnPos,focusOnCode.trim(),false);
    int startRow = 0;

    // A null result means no match; otherwise only the first index is used, as the row of the
    // match.
    if(indexes != null)
    {
      // Focus goes to column 0, the account number, of the first matching row.
      this.setSubfocus(new MatrixLocation(indexes[0].intValue(),0));
    	this.setSubfocus(new MatrixLocation(indexes[0].intValue(),0));
    	this.transferFocus();
    }
    else
    {
      // With no match, the focus returns to the top-left cell.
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
   * @return If the grid is empty, true if it is empty
   */
  public boolean isEmpty()
  {
	  // Defaults to true, so a failure reading the data set is reported as an empty grid.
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
