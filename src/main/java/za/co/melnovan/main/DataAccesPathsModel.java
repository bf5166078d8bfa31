/*
 * A table model over a Vector of row Vectors with eleven columns: account name, account number and
 * serial number, then four pairs, each a short code column followed by a named access column.
 * isCellEditable allows or blocks editing per cell, using flags set through the setXxxAble
 * methods. Each setValueAt records its row index in a set, which callers read to find changed rows
 * and then clear.
 */
package za.co.melnovan.main;

import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class DataAccesPathsModel extends AbstractTableModel {

	private static final long serialVersionUID = 6506393846865923255L;
	/**
	 * Supplied by setRowData; getRowCount and getValueAt need it to be set first.
	 */
	private Vector rowData;
	private Set<Integer> updatedRows = new HashSet<Integer>();

	public static String COL_ACCOUNT_NUMBER = "Account Number";
	public static String COL_ACCOUNT_NAME = "Account Name";
	public static String COL_SERIAL_NUMBER = "Serial Number";
	public static String COL_BALANCES_STATEMENTS = "Balances & Statements";
	public static String COL_BALANCES_STATEMENTS_USER = "BACC";
	public static String COL_OWN_TRANSFERS = "Own Transfers";
	public static String COL_OWN_TRANSFERS_USER = "OWN";
	public static String COL_PAYMENT_SSVS = "Payment - SSVS";
	public static String COL_PAYMENT_SSVS_USER = "SSVS";
	public static String COL_CASH_UPLOAD = "Cash Upload";
	public static String COL_CASH_UPLOAD_USER = "CUPL";
	private boolean setModifyAble = true;
	private boolean ssvsAccess = false;
	private boolean ownAccess = false;
	private boolean cuplAccess = false;

	String[] columnNames = { 
					DataAccesPathsModel.COL_ACCOUNT_NAME,
					DataAccesPathsModel.COL_ACCOUNT_NUMBER,
					DataAccesPathsModel.COL_SERIAL_NUMBER, 
					DataAccesPathsModel.COL_BALANCES_STATEMENTS_USER, 
					DataAccesPathsModel.COL_BALANCES_STATEMENTS, 
					DataAccesPathsModel.COL_OWN_TRANSFERS_USER, 
					DataAccesPathsModel.COL_OWN_TRANSFERS,
					DataAccesPathsModel.COL_PAYMENT_SSVS_USER,
					DataAccesPathsModel.COL_PAYMENT_SSVS,
					DataAccesPathsModel.COL_CASH_UPLOAD_USER,
					DataAccesPathsModel.COL_CASH_UPLOAD
	};

	public int getColumnCount() {
		return columnNames.length;
	}

	public int getRowCount() {
		return rowData.size();
	}

	public Object getValueAt(int row, int column) {
		
		return ((Vector) rowData.get(row)).get(column);
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}

	/**
	 * The class is taken from row 0, so this relies on at least one row being present.
	 */
	public Class getColumnClass(int column) {
		return getValueAt(0, column).getClass();
	}

	public void setValueAt(Object value, int row, int column) {
		((Vector) rowData.get(row)).set(column, value);
		// A Set keeps one entry per row, however many cells in that row are edited.
		getUpdatedRows().add(row);
	}

	/**
	 * A cell in column 3 or later is editable only when modification is enabled and the cell to
	 * its left holds Boolean true. Columns 5, 7 and 9 also need their own access flag. For
	 * example, column 6 needs column 5 to be true, and column 5 needs column 4 to be true and
	 * ownAccess to be set.
	 */
	public boolean isCellEditable(int row, int column) {
	
		if(column >= 3 && setModifyAble) {
			if(((Boolean)getValueAt(row, column-1)).booleanValue() == false) return false;
			if(column == 5 && this.ownAccess == false) return false;
			if(column == 7 && this.ssvsAccess == false) return false;
			if(column == 9 && this.cuplAccess == false) return false;
			return true;
		} 
		return false;
	}

	public void setRowData(Vector rowData) {
		this.rowData = rowData;
	}
	
	public void setModifyAble(boolean setModifyAble) {
		this.setModifyAble = setModifyAble;
	}

	public void setSsvsAble(boolean ssvsAccess) {
		this.ssvsAccess = ssvsAccess;
	}
	public void setOwnAble(boolean ownAccess) {
		this.ownAccess = ownAccess;
	}
	public void setCuplAble(boolean cuplAccess) {
		this.cuplAccess= cuplAccess;
	}
	public Set<Integer> getUpdatedRows() {
		return updatedRows;
	}
	public void clearUpdatedRows() {
		updatedRows.clear();
	}
	
}
