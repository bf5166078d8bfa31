/*
 * Swing table model over a caller-supplied Vector of row Vectors with four fixed columns, where
 * setRowData must be called before the table asks for rows or values. Only the third column, the
 * link column, can be edited, and only while setModifyAble is true.
 */
package za.co.melnovan.main;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class UserLinkModel extends AbstractTableModel {
	
	
	/**
	 * One inner Vector per row, holding values in columnNames order; the model keeps the caller's
	 * Vector and edits it in place.
	 */
	private Vector rowData;
	private static String USER_ID = "User ID";
	private static String USER_NAME = "User Name";
	private static String LINK = "Link";
	private static String ADMINISTRATOR = "Administrator";
	private String userID;
	private String userName;
	private boolean link;
	private boolean setModifyAble = true;
	
	String columnNames[] = {USER_ID,USER_NAME,LINK,ADMINISTRATOR};

	public int getColumnCount() {
		
		return columnNames.length;
	}

	public int getRowCount() {
		return  rowData.size();
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		return ((Vector)rowData.get(rowIndex)).get(columnIndex);
	}

	public String getColumnName(int column)
      {
        return columnNames[column];
      }

	public Class getColumnClass(int columnIndex) {
		// The class comes from row 0's value, so the table needs at least one row before it asks
		// for column classes.
		return getValueAt(0,columnIndex).getClass();
	}
	public void setValueAt(Object value, int row, int column){
		((Vector)rowData.get(row)).set(column, value);
	}
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		
		  if (columnIndex == 0 || columnIndex == 1 || columnIndex == 3 || !setModifyAble)
            return false;
		  else
		  {
	            return true;
	      }
	}
	public void setRowData(Vector rowData) {
		this.rowData = rowData;
	}
	public void setModifyAble(boolean setModifyAble) {
		this.setModifyAble = setModifyAble;
	}
	
	
}
