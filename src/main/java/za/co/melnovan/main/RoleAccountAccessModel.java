/*
 * Presents a list of row Vectors as an account-access table. Columns 0 to 2 are account name,
 * number and serial; columns 3 to 6 are four services, and columns 7 to 10 are the matching access
 * columns. Each setValueAt writes into the row's Vector and adds the row index to updatedRows,
 * which keeps growing until clearUpdatedRows is called. Whether a cell can be edited depends on
 * the modify flag, a non-empty access cell four columns to the right and, for columns 4 to 6, a
 * per-service permission flag.
 */
package za.co.melnovan.main;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class RoleAccountAccessModel extends AbstractTableModel
{
	private static final long serialVersionUID = 6506393846865923255L;

	private Vector rowData;
	/**
	 * Indices of rows edited through setValueAt; being a set, a row edited many times appears
	 * once.
	 */
	private Set<Integer> updatedRows = new HashSet<Integer>();
	
	public static String  COL_ACCOUNT_NUMBER = "Account Number";
	public static String  COL_ACCOUNT_NAME = "Account Name";
	public static String  COL_SERIAL_NUMBER = "Serial Number";
	public static String  COL_BALANCES_STATEMENTS = "Balances & Statements";
	public static String  COL_OWN_TRANSFERS = "Own Transfers";
	public static String  COL_PAYMENT_SSVS = "Payment - SSVS";
	public static String  COL_CASH_UPLOAD = "Cash Upload";
	public static String  COL_BALANCES_STATEMENTS_ACCESS = "Balances Access";
	public static String  COL_OWN_TRANSFERS_ACCESS = "Own Access";
	public static String  COL_PAYMENT_SSVS_ACCESS  = "SSVS Access";
	public static String  COL_CASH_UPLOAD_ACCESS = "Cash Access";
	
	private boolean setModifyAble = true;
	private boolean ssvsAccess = false;
	private boolean ownAccess = false;
	private boolean cuplAccess = false;

	/**
	 * The order here, not the order of the constants, fixes the indices: name is 0 and number is
	 * 1, even though the number constant is declared first.
	 */
	String[] columnNames = {COL_ACCOUNT_NAME, COL_ACCOUNT_NUMBER,  COL_SERIAL_NUMBER  ,COL_BALANCES_STATEMENTS, COL_OWN_TRANSFERS, 
			COL_PAYMENT_SSVS, COL_CASH_UPLOAD, COL_BALANCES_STATEMENTS_ACCESS, COL_OWN_TRANSFERS_ACCESS, COL_PAYMENT_SSVS_ACCESS, COL_CASH_UPLOAD_ACCESS};
	
	public RoleAccountAccessModel() 
	{		
		super();
	}

	public int getColumnCount() 
	{
		return columnNames.length;
	}

	public int getRowCount() 
	{		
		// setRowData must be called before the table asks for rows.
		return rowData.size();
	}

	public Object getValueAt(int row, int column) 
	{
		return ((Vector)rowData.get(row)).get(column);
	}
	
	public String getColumnName(int column) 
	{
		return columnNames[column];
	}

	public Class getColumnClass(int column) 
	{
		// Takes the type from row 0, so at least one row must be loaded and that cell must not be
		// null.
		return getValueAt(0, column).getClass();
	}

	public void setValueAt(Object value, int row, int column) 
	{
		((Vector)rowData.get(row)).set(column, value);
		// The row index is boxed into the set, which the caller can read to find rows needing a
		// save.
		getUpdatedRows().add(row);
	}

	public boolean isCellEditable(int row, int column) 
	{
		// Columns 0 to 2 are never editable. Only columns 3 to 6 can be edited; the access
		// columns at 7 or above are not.
		if (column >= 3 && column <= 6 && this.setModifyAble) 
		    { 
			// each editable column has its matching access column four places to the right
			String value = (String) ((Vector)rowData.get(row)).get(column + 4).toString();
			// An access cell holding an empty string blocks editing of its service column whatever
			// the flags say.
			if("".equals(value) ||  null == value)
				return false;
			
			// For example, column 5 with a non-empty access cell is still locked while ssvsAccess
			// is false; column 3 has no flag and needs only the modify flag and a non-empty access
			// cell.
			if(column == 4 && !ownAccess)
				return false;
			else if (column == 5 && !ssvsAccess)
				return false;
			else if (column == 6 && !cuplAccess)
				return false;
			else
				return true;
		    } 
		else 
		    { 
		      return false; 
		    }
	}

	public void setRowData(Vector rowData)
	{
		this.rowData = rowData;
	
	}


	public void setModifyAble(boolean setModifyAble) {
		this.setModifyAble = setModifyAble;
	}
	
	/**
	 * Each of the three permission flags starts false, so columns 4 to 6 stay locked until the
	 * matching setter turns it on.
	 */
	public void setSsvsAble(boolean ssvsAccess) {
		this.ssvsAccess = ssvsAccess;
	}
	
	public void setOwnAble(boolean ownAccess) {
		this.ownAccess = ownAccess;
	}
	
	public void setCuplAble(boolean cuplAccess) {
		this.cuplAccess = cuplAccess;
	}

	/**
	 * @return the updatedRows
	 */
	public Set<Integer> getUpdatedRows() {
		// Returns the model's own set, not a copy, so changes the caller makes to it change the
		// model's record too.
		return updatedRows;
	}
	
	public void clearUpdatedRows() {
		// Call this once the edited rows have been handled, or rows edited earlier stay in the
		// set.
		this.updatedRows.clear();
	}
}
