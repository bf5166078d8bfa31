/*
 * Operations the drag-and-drop table calls on its grid: reading column types, the selected rows
 * and the parent panel, and adding or removing rows.
 */
package za.co.quabero.SBComponents.sbeasygrid;

import java.util.Vector;

import javax.swing.JPanel;

public interface SBEasyGridDragDropable {
    public int getColumnCount();

    /**
     * Add a row
     * @param values
     *
     */
    public void addRow(Vector values);
    public SBEasyColumn[] getEasyColumn(boolean onlyVisible);
    public Vector getSelectionData(boolean onlySelected);
    /**
     * Remove Rows
     * @param rowNumber
     *
     */
    public void removeRow(int rowNumber[]);

    public Class getColumnType(int i);

    public JPanel getParentPanel();
}
