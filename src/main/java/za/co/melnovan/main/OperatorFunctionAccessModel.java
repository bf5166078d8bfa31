/*
 * Presents a list of row Vectors as a nine-column table of module, sub-module, option and action
 * codes with their descriptions, followed by an Access column. Rows come from setRowData, which
 * stores the caller's Vector reference rather than a copy. Reads and writes cast each row to a
 * Vector and index it by column position. Only the Access column can be edited, and only while the
 * modify flag is on.
 */
package za.co.melnovan.main;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class OperatorFunctionAccessModel extends AbstractTableModel
{
	private static final long serialVersionUID = 6506393846865923255L;

	/**
	 * Null until setRowData is called; each element is a Vector of one row's cells in the same
	 * order as columnNames.
	 */
	private Vector rowData;
	
	private static String  COL_MODULE_CODE = "ModuleCode";
	private static String  COL_MODULE_DESCRIPTION = "Module";
	private static String  COL_SUB_MODULE_CODE ="Sub Module Code";
	private static String  COL_SUB_MODULE_DESCRIPTION = "Sub Module";
	private static String  COL_OPTIONS_CODE = "OptionCode";
	private static String  COL_OPTIONS_DESCTIPTION = "Options";
	private static String  COL_ACTION_CODE = "Access Code";
	private static String  COL_ACTION_DESCRIPTION = "Actions";
	private static String  COL_ACCESS = "Access";
	
	private boolean setModifyAble = true;

	String[] columnNames = {COL_MODULE_CODE, COL_MODULE_DESCRIPTION, COL_SUB_MODULE_CODE, COL_SUB_MODULE_DESCRIPTION, COL_OPTIONS_CODE, COL_OPTIONS_DESCTIPTION, COL_ACTION_CODE, COL_ACTION_DESCRIPTION, COL_ACCESS};
	
	public OperatorFunctionAccessModel() 
	{		
		super();
	}

	public int getColumnCount() 
	{
		return columnNames.length;
	}

	public int getRowCount() 
	{
		// Lets a table bound to the model before any data arrives show zero rows instead of
		// failing.
		if (rowData == null) 
		{
			return 0;
		}
		else
		{
			return rowData.size();
		}		
	}

	public Object getValueAt(int row, int column) 
	{
		return ((Vector)rowData.get(row)).get(column);
	}
	
	public String getColumnName(int column) 
	{
		return columnNames[column];
	}
	
	/**
	 * The search ignores case and stops at the first match: "options" returns 5, and a name not in
	 * the list returns -1.
	 */
	public int getColumnNumber(String name) 
	{
		int index = -1;
		for (int i = 0; i < this.columnNames.length; i++) 
		{
			if (this.columnNames[i].equalsIgnoreCase(name)) 
			{
				index = i;
				break;
			}
		}
		return index;
	}

	public Class getColumnClass(int column) 
	{
		// Takes the type from row 0, so at least one row must be loaded and that row's cell in
		// this column must not be null.
		return getValueAt(0, column).getClass();
	}

	public void setValueAt(Object value, int row, int column) 
	{
		((Vector)rowData.get(row)).set(column, value);
	}

	public boolean isCellEditable(int row, int column) 
	{
		 // Column 8 is Access, the last entry in columnNames.
		 if (column == 8 && this.setModifyAble) 
		    { 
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


	/**
	 * Turning this off makes every cell read-only, Access included.
	 */
	public void setModifyAble(boolean setModifyAble) {
		this.setModifyAble = setModifyAble;
	}
}
