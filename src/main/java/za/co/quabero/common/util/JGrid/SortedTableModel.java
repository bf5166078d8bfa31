package za.co.quabero.common.util.JGrid;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * View of a table model sorted on one column, leaving the model itself in its own order.
 * View rows map to model (source) rows through getSourceIndex, model rows to view rows
 * through getPosition. Values that are Comparable sort in their natural order, nulls first,
 * others by their text; equal values keep model order.
 */
public class SortedTableModel extends AbstractTableModel implements TableModelListener
{
	protected TableModel model;
	/** Model row of each view row, null while unsorted. */
	protected int[] viewToModel = null;
	protected int sortColumn = -1;
	protected boolean ascending = true;

	public SortedTableModel(TableModel model)
	{
		this.model = model;
		model.addTableModelListener(this);
	}

	public int getRowCount()
	{
		return model.getRowCount();
	}

	public int getColumnCount()
	{
		return model.getColumnCount();
	}

	public String getColumnName(int column)
	{
		return model.getColumnName(column);
	}

	public Class getColumnClass(int column)
	{
		return model.getColumnClass(column);
	}

	public boolean isCellEditable(int row, int column)
	{
		return model.isCellEditable(toModel(row), column);
	}

	public Object getValueAt(int row, int column)
	{
		return model.getValueAt(toModel(row), column);
	}

	public void setValueAt(Object value, int row, int column)
	{
		model.setValueAt(value, toModel(row), column);
	}

	/**
	 * Model row shown at the view row, or -1 when there is no such row.
	 */
	public int getSourceIndex(int row)
	{
		if (row < 0 || row >= getRowCount())
			return -1;
		return toModel(row);
	}

	/**
	 * View row at which the model row is shown, or -1 when there is no such row.
	 */
	public Integer getPosition(Integer modelRow)
	{
		int row = modelRow.intValue();
		if (row < 0 || row >= getRowCount())
			return new Integer(-1);
		if (viewToModel == null)
			return modelRow;
		for (int i = 0; i < viewToModel.length; i++) {
			if (viewToModel[i] == row)
				return new Integer(i);
		}
		return new Integer(-1);
	}

	public int getSortColumn()
	{
		return sortColumn;
	}

	public boolean isAscending()
	{
		return ascending;
	}

	/**
	 * Sorts the view on the model column.
	 */
	public void sortByColumn(int column, boolean ascending)
	{
		this.sortColumn = column;
		this.ascending = ascending;
		sort();
		fireTableDataChanged();
	}

	/**
	 * Shows the rows in model order again.
	 */
	public void clearSort()
	{
		sortColumn = -1;
		viewToModel = null;
		fireTableDataChanged();
	}

	/**
	 * The model changed: a sorted view is sorted again, otherwise the event is passed on.
	 */
	public void tableChanged(TableModelEvent e)
	{
		if (e.getFirstRow() == TableModelEvent.HEADER_ROW) {
			sortColumn = -1;
			viewToModel = null;
			fireTableStructureChanged();
		} else if (sortColumn >= 0) {
			sort();
			fireTableDataChanged();
		} else {
			fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(),
					e.getColumn(), e.getType()));
		}
	}

	protected int toModel(int row)
	{
		if (viewToModel == null || row < 0 || row >= viewToModel.length)
			return row;
		return viewToModel[row];
	}

	protected void sort()
	{
		int rows = model.getRowCount();
		Integer[] order = new Integer[rows];
		for (int i = 0; i < rows; i++)
			order[i] = new Integer(i);
		java.util.Arrays.sort(order, new java.util.Comparator() {
			public int compare(Object o1, Object o2) {
				int result = compareValues(
						model.getValueAt(((Integer) o1).intValue(), sortColumn),
						model.getValueAt(((Integer) o2).intValue(), sortColumn));
				return ascending ? result : -result;
			}
		});
		viewToModel = new int[rows];
		for (int i = 0; i < rows; i++)
			viewToModel[i] = order[i].intValue();
	}

	protected int compareValues(Object v1, Object v2)
	{
		if (v1 == null)
			return (v2 == null) ? 0 : -1;
		if (v2 == null)
			return 1;
		if (v1 instanceof Comparable && v1.getClass().isInstance(v2))
			return ((Comparable) v1).compareTo(v2);
		return v1.toString().compareTo(v2.toString());
	}
}
