/*
 * Swing table model listing users against a role, with a user ID, a user name and a link value in
 * each row. Rows are Vectors indexed by column position, set through setRowData and edited in
 * place. Only the Link column is editable, and only while setModifyAble allows it.
 */
package za.co.melnovan.main;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

public class RoleLinkModel  extends AbstractTableModel {

    private Vector rowData;

    private static String USER_ID = "User ID";
    private static String USER_NAME = "User Name";
    private static String LINK = "Link";

    private String userID;
    private String userName;
    private boolean link;

    private boolean setModifyAble = true;

    String[] columnNames =  { USER_ID, USER_NAME, LINK };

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

    @Override
    public Class getColumnClass(int columnIndex)
    {
        // Uses the value in row 0, so the model needs at least one row, and that row's values must
        // not be null.
        return getValueAt(0, columnIndex).getClass();
    }

    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        Vector row = (Vector) rowData.get(rowIndex);
        row.set(columnIndex, value);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {

        // With three columns, 2 is the only index that passes this test, so only Link is editable.
        if (columnIndex != 0 && columnIndex != 1 && columnIndex != 3 && setModifyAble) {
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
