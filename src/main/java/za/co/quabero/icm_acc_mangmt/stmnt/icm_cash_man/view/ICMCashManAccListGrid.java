/*
 * Shows a list of accounts in a grid with row selection, multi-select and in-place editing off.
 * The grid is backed by a five-column SBTableDataSet that is filled once during construction from
 * ICMAccountList. performSearch moves the cell focus to the row whose Account Number matches the
 * code stored by setFocusOnCode. Call setFocusOnCode before performSearch; otherwise the search
 * looks for an empty string.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_cash_man.view;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.MatrixLocation;

import java.awt.Color;

import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.datamodel.ICMAccountList;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.TDSLocator;

public class ICMCashManAccListGrid extends SBDisplayGrid
{
	/**
	 * Search text for performSearch; trimmed before use, empty until setFocusOnCode is called.
	 */
	private String focusOnCode = "";


	SBTableDataSet tdsAccountDetls = new SBTableDataSet();
	Column colMBDAccountNo = new Column();
	Column colMBDAccountName = new Column();
    Column colMBDAccountBranch = new Column();
    Column colMBDAccountCurrency = new Column();
    Column colMBDResStatus = new Column();




	public ICMCashManAccListGrid()
	{
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception
	{
        // The column name is the key performSearch passes to indexOfColumn, so renaming it breaks
        // the search.
        colMBDAccountNo.setColumnName("Account Number");
        colMBDAccountNo.setCaption("Account Number");
        colMBDAccountNo.setDataType(Variant.STRING);
        colMBDAccountNo.setWidth(35);
        colMBDAccountNo.setAlignment(1);
        colMBDAccountNo.setForeground(new Color(0, 0, 127));

        colMBDAccountName.setColumnName("Account Name");
        colMBDAccountName.setCaption("Account Name");
        colMBDAccountName.setDataType(Variant.STRING);
        colMBDAccountName.setWidth(35);
        colMBDAccountName.setAlignment(1);
        colMBDAccountName.setForeground(new Color(0, 0, 127));
  
        colMBDAccountBranch.setColumnName("Branch");
        colMBDAccountBranch.setCaption("Branch");
        colMBDAccountBranch.setDataType(Variant.STRING);
        colMBDAccountBranch.setWidth(12);
        colMBDAccountBranch.setAlignment(1);
        colMBDAccountBranch.setForeground(new Color(0, 0, 127));
    
        colMBDAccountCurrency.setColumnName("Currency");
        colMBDAccountCurrency.setCaption("Currency");
        colMBDAccountCurrency.setDataType(Variant.STRING);
        colMBDAccountCurrency.setWidth(10);
        colMBDAccountCurrency.setAlignment(1);
        colMBDAccountCurrency.setForeground(new Color(0, 0, 127));
       
		colMBDResStatus.setColumnName("Resid Status");
        colMBDResStatus.setCaption("Resid Status");
        colMBDResStatus.setDataType(Variant.STRING);
        colMBDResStatus.setWidth(1);
        colMBDResStatus.setAlignment(1);
        colMBDResStatus.setForeground(new Color(0, 0, 127));
       
           
	   // The array order sets the column order: Branch comes first, so column index 0 is Branch,
	   // not Account Number.
	   tdsAccountDetls.setColumns(new Column[] {colMBDAccountBranch, colMBDAccountNo, colMBDAccountName, colMBDAccountCurrency, colMBDResStatus});
		tdsAccountDetls.open();
		this.setDataSet(tdsAccountDetls);
		this.setSelectRow(true);
		this.setMultiSelect(true);
		this.setShowPopup(false);

        //Build the ListOfAccounts
        ICMAccountList accList = new ICMAccountList();
        try
        {
            tdsAccountDetls.open();
		    // If loading throws, the trace is printed and the grid keeps its opened, empty
		    // dataset.
		    tdsAccountDetls.setSBData(accList.getListOfAccounts(),true);
    	}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	this.setEditInPlace(false);
    }

	public void performSearch()
	{
		int columnIndex = tdsAccountDetls.indexOfColumn("Account Number");
		TDSLocator dsLoc = new TDSLocator();
		// getLocation returns null when no row matches; otherwise loc[0] is the matching row
		// index.
		Integer [] loc = dsLoc.getLocation(this, columnIndex, focusOnCode.trim(), false);
		int colIndex = 0;
		if (loc != null)
		{
			// Focus lands on column 0 (Branch) of the found row; transferFocus then moves keyboard
			// focus on from the grid.
			this.setSubfocus(new MatrixLocation(loc[0],colIndex));
			this.setSubfocus(new MatrixLocation(loc[0],colIndex));
			this.transferFocus();
		}
		else
		{
			// With no match the focus falls back to the top-left cell.
			this.setSubfocus(new MatrixLocation(0,0));
		}
	}

	public void setFocusOnCode(String crit)
	{
		this.focusOnCode = crit;
	}

	public boolean isEmpty()
	{
		// Starts as true so a failed check reports the grid as empty.
		boolean empty = true;
		try
		{
			empty = tdsAccountDetls.isEmpty();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return empty;
	}
}
