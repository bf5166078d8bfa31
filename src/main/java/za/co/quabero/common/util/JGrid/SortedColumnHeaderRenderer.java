package za.co.quabero.common.util.JGrid;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer that draws the header through another renderer and marks the column the
 * view is sorted on with an up (ascending) or down (descending) arrow. A click on a column
 * (columnSelected) sorts on it ascending; a second click on the same column reverses it.
 */
public class SortedColumnHeaderRenderer implements TableCellRenderer
{
	protected SortedTableModel sortedModel;
	protected TableCellRenderer headerRenderer;

	public SortedColumnHeaderRenderer(SortedTableModel sortedModel, TableCellRenderer headerRenderer)
	{
		this.sortedModel = sortedModel;
		this.headerRenderer = headerRenderer;
	}

	public void columnSelected(int viewColumn, int modelColumn)
	{
		boolean ascending = true;
		if (sortedModel.getSortColumn() == modelColumn)
			ascending = !sortedModel.isAscending();
		sortedModel.sortByColumn(modelColumn, ascending);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column)
	{
		Component c = headerRenderer.getTableCellRendererComponent(table, value, isSelected,
				hasFocus, row, column);
		JLabel label = null;
		if (c instanceof JLabel)
			label = (JLabel) c;
		else if (c instanceof Container && ((Container) c).getComponentCount() > 0) {
			Component last = ((Container) c).getComponent(((Container) c).getComponentCount() - 1);
			if (last instanceof JLabel)
				label = (JLabel) last;
		}
		if (label != null) {
			boolean sorted = table != null
					&& table.convertColumnIndexToModel(column) == sortedModel.getSortColumn();
			label.setIcon(sorted ? UIManager.getIcon(sortedModel.isAscending()
					? "Table.ascendingSortIcon" : "Table.descendingSortIcon") : null);
			label.setHorizontalTextPosition(JLabel.LEFT);
		}
		return c;
	}
}
