package za.co.quabero.SBComponents.sbeasygrid;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Shows the rows of a grid's table model in sorted order without moving them: row r of this
 * model is row indexes[r] of the grid's model, which getRow and remove still reach by its own
 * index. The sort is kept as a Vector of sorted columns, the first one deciding first, so a new
 * sorter can be given the sort of the one it replaces.
 */
public class SBEasyTableSorter extends SBEasyTableModel {

  /**
   * A column the rows are sorted on and its direction.
   */
  static class SortedColumn {
    int column;
    boolean ascending;

    SortedColumn(int column, boolean ascending) {
      this.column = column;
      this.ascending = ascending;
    }
  }

  private Integer[] indexes = new Integer[0];
  private Vector sortedColumns = new Vector();

  public SBEasyTableSorter(SBEasyGrid grid) {
    super(grid.tablemodel.getDataVector(), grid.getEasyColumn());
    setModel(grid.tablemodel);
    reallocateIndexes();
  }

  public Vector getSortedColumns() {
    return sortedColumns;
  }

  public void setSortedColumns(Vector sortedColumns) {
    this.sortedColumns = (sortedColumns == null) ? new Vector() : sortedColumns;
  }

  /**
   * Sorts on the given sorted columns, e.g. those of the sorter this one replaces; null keeps
   * the model's order.
   */
  public void resort(Vector sortedColumns) {
    setSortedColumns(sortedColumns);
    reallocateIndexes();
    if (sortedColumns != null) {
      sort(sortedColumns);
    }
    fireSorted();
  }

  public void sortByColumn(int column, boolean ascending) {
    sortedColumns = new Vector();
    sortedColumns.add(new SortedColumn(column, ascending));
    reallocateIndexes();
    sort(sortedColumns);
    fireSorted();
  }

  /**
   * A left click on a column header sorts on that column, ascending, or the other way round when
   * it is already sorted on it.
   */
  public void addMouseListenerToHeaderInTable(final JTable table) {
    table.getTableHeader().addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        int viewColumn = table.getColumnModel().getColumnIndexAtX(e.getX());
        if (table.getModel() != SBEasyTableSorter.this || !SwingUtilities.isLeftMouseButton(e)
            || viewColumn < 0) {
          return;
        }
        int column = table.convertColumnIndexToModel(viewColumn);
        boolean ascending = true;
        if (!sortedColumns.isEmpty()) {
          SortedColumn first = (SortedColumn) sortedColumns.get(0);
          ascending = !(first.column == column && first.ascending);
        }
        sortByColumn(column, ascending);
      }
    });
  }

  private void reallocateIndexes() {
    int rows = getModel().getRowCount();
    indexes = new Integer[rows];
    for (int row = 0; row < rows; row++) {
      indexes[row] = Integer.valueOf(row);
    }
  }

  private void sort(final Vector sortedColumns) {
    // a stable sort, so rows that compare equal keep the model's order
    Arrays.sort(indexes, new Comparator() {
      public int compare(Object row1, Object row2) {
        for (int i = 0; i < sortedColumns.size(); i++) {
          SortedColumn sc = (SortedColumn) sortedColumns.get(i);
          int result = compareValues(getModel().getValueAt(((Integer) row1).intValue(), sc.column),
                                     getModel().getValueAt(((Integer) row2).intValue(), sc.column));
          if (result != 0) {
            return sc.ascending ? result : -result;
          }
        }
        return 0;
      }
    });
  }

  private void fireSorted() {
    // the listener this model registers for itself reads row 0, which an empty model lacks
    if (indexes.length > 0) {
      fireTableDataChanged();
    }
  }

  /**
   * Nulls come first; numbers compare by value, values of one Comparable class by compareTo,
   * anything else by its text.
   */
  private int compareValues(Object o1, Object o2) {
    if (o1 == null || o2 == null) {
      return (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1);
    }
    if (o1 instanceof Number && o2 instanceof Number) {
      return Double.compare(((Number) o1).doubleValue(), ((Number) o2).doubleValue());
    }
    if (o1 instanceof Comparable && o1.getClass() == o2.getClass()) {
      return ((Comparable) o1).compareTo(o2);
    }
    return o1.toString().compareTo(o2.toString());
  }

  private void checkModel() {
    if (indexes.length != getModel().getRowCount()) {
      reallocateIndexes();
      sort(sortedColumns);
    }
  }

  public int getRowCount() {
    return getModel().getRowCount();
  }

  public Object getValueAt(int row, int column) {
    checkModel();
    return getModel().getValueAt(indexes[row].intValue(), column);
  }

  public void setValueAt(Object aValue, int row, int column) {
    checkModel();
    getModel().setValueAt(aValue, indexes[row].intValue(), column);
    fireTableCellUpdated(row, column);
  }
}
