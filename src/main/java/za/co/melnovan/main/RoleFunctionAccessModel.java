/*
 * Swing table model for a role's access rights, with nine columns: module, sub-module, option and
 * action codes with their descriptions, plus an access value. Each row is a Vector indexed by
 * column position, supplied through setRowData and then read and written in place. Only the last
 * column can be edited, and only while setModifyAble has not switched editing off.
 */
package za.co.melnovan.main;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class RoleFunctionAccessModel  extends AbstractTableModel {

	private static final long serialVersionUID = 6506393846865923255L;

	/**
	 * Vector of row Vectors, held by reference, so setValueAt also changes the caller's vectors.
	 * It must be set through setRowData before the table asks for its row count, or getRowCount
	 * throws NullPointerException.
	 */
	private Vector rowData;
    
    private static String COL_MODULE_CODE = "ModuleCode";
    private static String COL_MODULE_DESCRIPTION = "Module"; 
    
    private static String COL_SUB_MODULE_CODE = "Sub Module Code";
    private static String COL_SUB_MODULE_DESCRIPTION = "Sub Module"; 
    
    private static String COL_OPTIONS_CODE = "OptionCode";
    private static String COL_OPTIONS_DESCTIPTION = "Options"; 
    
    private static String COL_ACTION_CODE = "Access Code";
    private static String COL_ACTION_DESCRIPTION = "Actions";    
    
    private static String COL_ACCESS = "Access";
    
    private boolean setModifyAble = true;

    /**
     * The order here is the column index used by the row Vectors, getColumnNumber and
     * isCellEditable; COL_ACCESS sits at index 8.
     */
    String[] columnNames = {COL_MODULE_CODE, COL_MODULE_DESCRIPTION,
                            COL_SUB_MODULE_CODE, COL_SUB_MODULE_DESCRIPTION,
                            COL_OPTIONS_CODE, COL_OPTIONS_DESCTIPTION, 
                            COL_ACTION_CODE, COL_ACTION_DESCRIPTION,
                            COL_ACCESS};

    @Override
    public int getColumnCount() {
        return columnNames.length;
   }

    @Override
    public int getRowCount() {
        return rowData.size();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Vector row = (Vector) rowData.get(rowIndex);
        return row.get(columnIndex);
    }
    
    @Override
    public String getColumnName(int columnIndex)
    {
        return columnNames[columnIndex].toString();
    }

    /**
     * Takes the type from the value in row 0, so at least one row is needed and no value in row 0
     * may be null.
     */
    @Override
    public Class getColumnClass(int columnIndex)
    {
        return getValueAt(0, columnIndex).getClass();
    }
    
    /**
     * Case-insensitive lookup that returns the first matching index, or -1 if none matches. For
     * example, "module" gives 1, but "Module Code" gives -1 because the constant is "ModuleCode".
     */
    public int getColumnNumber(String columnName)
    {
        int columnNumber = -1;
        
        for (int index = 0; index < columnNames.length; index++)
        {
            if (columnNames[index].equalsIgnoreCase(columnName))
            {
                columnNumber = index;
                break;
            }
        }
        
        return columnNumber;
    }
    
    
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        Vector row = (Vector) rowData.get(rowIndex); 
        row.set(columnIndex, value);
    }
    
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        
        // Index 8 is the Access column; every other column stays read-only whatever setModifyAble
        // holds.
        if (columnIndex == 8 && setModifyAble) {
            return true;
        } else {
            return false;
        }
    }
    
    
    public void setRowData(Vector rowData)
    {
        this.rowData = rowData;
    }
    
    public void setModifyAble(boolean setModifyAble)
    {
        this.setModifyAble = setModifyAble;
    }
}
