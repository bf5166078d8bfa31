/*
 * Declares a standalone table-cell renderer method, unrelated by inheritance to Swing's renderer
 * interfaces.
 */
package za.co.melnovan.main.selfserv;

import java.awt.Component;

import javax.swing.JTable;

public interface MyTableCellRenderer {
	public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean isFocused,
            int row, int column);

}
