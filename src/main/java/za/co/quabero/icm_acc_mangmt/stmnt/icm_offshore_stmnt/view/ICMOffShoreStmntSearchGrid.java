/*
 * A read-only grid of offshore statement lines, backed by an in-memory table dataset whose columns
 * are built once when the grid is constructed. Callers load rows with setSBData, then may call
 * setFocusOnCode before performSearch to move the grid's subfocus to a matching account number.
 * isEmpty reports whether the dataset holds rows. The print class reads this dataset directly by
 * column name, so the column names set here must match the names it asks for.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.view;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.model.MatrixLocation;

import java.awt.Color;

import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.TDSLocator;

public class ICMOffShoreStmntSearchGrid extends SBDisplayGrid {

	/**
	 * Account number to look for in performSearch; starts empty and is trimmed before the lookup.
	 */
	private String focusOnCode = "";
	/**
	 * Package-private, so the print class can read the rows straight from this dataset.
	 */
	SBTableDataSet tdsStatementDetls = new SBTableDataSet();
	Column colMBDAccountNo = new Column();
	Column colMBDCurrency = new Column();
	Column colMBDStmntNo = new Column();
	Column colMBDStmntSeq = new Column();
	Column colMBDTranDate = new Column();
	Column colMBDDrCr = new Column();
	Column colMBDAmount = new Column();
	Column colMBDRef = new Column();
	Column colMBDServRef = new Column();
	Column colMBDSuppRef = new Column();

	//Construct the grid
	public ICMOffShoreStmntSearchGrid()
	{
		// A failure in jbInit is printed and swallowed, so the constructor still returns a grid,
		// possibly without its columns.
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	//Component initialization
	public void jbInit() throws Exception
	{
		//--------------------colMBDAccountNo-----------------------------------
		colMBDAccountNo.setColumnName("Account Number");
		// The column name is the key used by indexOfColumn and getString elsewhere; the caption is
		// the header text. Each column here uses the same dark blue foreground, RGB (0, 0, 127).
		colMBDAccountNo.setCaption("Account Number");
		colMBDAccountNo.setDataType(com.borland.dx.dataset.Variant.STRING);
		colMBDAccountNo.setWidth(20);
		colMBDAccountNo.setAlignment(1);
		colMBDAccountNo.setForeground(new Color(0, 0, 127));

		//--------------------colMBDCurrency--- ----------------------------------
		colMBDCurrency.setColumnName("Currency");
		colMBDCurrency.setCaption("Currency");
		colMBDCurrency.setDataType(com.borland.dx.dataset.Variant.STRING);
		colMBDCurrency.setWidth(12);
		colMBDCurrency.setAlignment(1);
		colMBDCurrency.setForeground(new Color(0, 0, 127));

		//--------------------colMBDStmntNo------------------------------------
		colMBDStmntNo.setColumnName("Statement Number");
		colMBDStmntNo.setCaption("Statement Number");
		colMBDStmntNo.setDataType(com.borland.dx.dataset.Variant.STRING);
		colMBDStmntNo.setWidth(20);
		colMBDStmntNo.setAlignment(1);
		colMBDStmntNo.setForeground(new Color(0, 0, 127));

		//--------------------colMBDTranDate----------------------------------
		colMBDTranDate.setColumnName("Tran Date");
		colMBDTranDate.setCaption("Tran Date");
		colMBDTranDate.setDataType(com.borland.dx.dataset.Variant.STRING);
		colMBDTranDate.setWidth(12);
		colMBDTranDate.setAlignment(1);
		colMBDTranDate.setForeground(new Color(0, 0, 127));

		//--------------------colMBDDrCr--------------------------------------
		colMBDDrCr.setColumnName("Dr / Cr");
		colMBDDrCr.setCaption("Dr / Cr");
		colMBDDrCr.setDataType(com.borland.dx.dataset.Variant.STRING);
		colMBDDrCr.setWidth(7);
		colMBDDrCr.setAlignment(1);
		colMBDDrCr.setForeground(new Color(0, 0, 127));

		//--------------------colMBDAmount------------------------------
		colMBDAmount.setColumnName("Amount");
		colMBDAmount.setCaption("Amount");
		colMBDAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
		// The mask groups thousands and keeps two decimals, so 1234567.5 is shown as 1,234,567.50.
		colMBDAmount.setDisplayMask("###,###,###,###,###.00");
		colMBDAmount.setWidth(15);
		colMBDAmount.setAlignment(3);
		colMBDAmount.setForeground(new Color(0, 0, 127));


		//--------------------colMBDRef------------------------------
		colMBDRef.setColumnName("Reference");
		colMBDRef.setCaption("Reference");
		colMBDRef.setDataType(com.borland.dx.dataset.Variant.STRING);
		colMBDRef.setWidth(35);
		colMBDRef.setAlignment(1);
		colMBDRef.setForeground(new Color(0, 0, 127));

		 //--------------------colMBDServRef------------------------------
		 colMBDServRef.setColumnName("Servicing Reference");
		 colMBDServRef.setCaption("Servicing Reference");
		 colMBDServRef.setDataType(com.borland.dx.dataset.Variant.STRING);
		 colMBDServRef.setWidth(35);
		 colMBDServRef.setAlignment(1);
		 colMBDServRef.setForeground(new Color(0, 0, 127));

		// The order of this array is the left-to-right order of the grid's columns.
		tdsStatementDetls.setColumns(new Column[]{colMBDAccountNo,colMBDCurrency,colMBDStmntNo,colMBDTranDate,colMBDDrCr,colMBDAmount,colMBDRef,colMBDServRef});
		// The columns must be set before the dataset is opened, and it must be open before it is
		// handed to the grid.
		tdsStatementDetls.open();

		// No popup, whole-row selection and no in-place editing keep the grid display-only.
		setShowPopup(false);
		setDataSet(tdsStatementDetls);
		setSelectRow(true);
		setEditInPlace(false);

	}
	
	public void setSBData(SBData data){
		try{
			// A DataSetException is printed and not rethrown, so the caller gets no sign that
			// loading failed.
			tdsStatementDetls.setSBData(data, true);
		} catch (DataSetException e) {
			e.printStackTrace();
		}
	}

	public void performSearch() {
		TDSLocator tlo = new TDSLocator();
		// The match is made in the Account Number column against the trimmed code, so " 1234 " is
		// looked up as "1234".
		int column = tdsStatementDetls.indexOfColumn("Account Number");
		Integer[] foundRow = tlo.getLocation(this, column, focusOnCode
				.trim(), false);
		int row = 0;
		// The first element of the returned array is taken as the row; focus goes to its first
		// cell. If nothing is found, focus goes to the top-left cell instead.
		if (foundRow != null) {
			this.setSubfocus(new MatrixLocation(foundRow[0], 0));
			this.setSubfocus(new MatrixLocation(foundRow[0], 0));
			this.transferFocus();
		} else
			this.setSubfocus(new MatrixLocation(0, 0));
	}

	public void setFocusOnCode(String focusOnCode) {
		this.focusOnCode = focusOnCode;
	}
	
	public boolean isEmpty(){
		// Starts as true, so an exception from the dataset makes the grid report itself empty.
		boolean isEmpty = true;
		try{
			isEmpty = tdsStatementDetls.isEmpty();
		}catch (Exception e){
			e.printStackTrace();
		}
		return isEmpty;
	}
}
