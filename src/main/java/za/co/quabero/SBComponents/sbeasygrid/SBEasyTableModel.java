/*
 * Table model over a Vector of row Vectors and an SBEasyColumn array, which supplies column names,
 * classes and editability. On construction it snapshots the rows, builds name lists for each
 * column flag, and registers an SBEasyTableModelListener. setValueAt keeps a copy of the row as it
 * was before the change in before_edited. The listener's callback then pairs that copy with the
 * new row through addToData_Edited, so the edit log can replace an earlier entry for the same row.
 * setDataVector resets the snapshot and every change list.
 */
package za.co.quabero.SBComponents.sbeasygrid;

import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class SBEasyTableModel extends AbstractTableModel implements TableModelListener {

	// DEFAULTS
	protected Vector dataVector;
	protected SBEasyColumn[] columns;
	protected TableModel model;
	protected int columnCount = 0;
	protected int rowCount = 0;
	protected boolean keepDataTrack = true;
	protected Vector namesOfColumns;
	protected Vector visibleColumns;
	protected Vector hiddenColumns;
	protected Vector printableColumns;
	protected Vector editableColumns;
	protected Vector resizeableColumns;
	protected Vector data_original = new Vector();
	protected Vector data_added = new Vector();
	protected Vector data_edited = new Vector();
	protected Vector data_deleted = new Vector();
	protected Vector before_edited = new Vector();

	// CONSTRUCTORS
	public SBEasyTableModel(Vector dataVector, SBEasyColumn[] columns) {
		this.columns = columns;
		this.dataVector = dataVector;
		// Any failure during setup is swallowed. A null column array, for example, leaves the
		// counts and the name lists unset.
		try {
			jbInit();
		} catch (Exception ex) {
		}
		this.model = (TableModel) this;
		// The listener registers itself with this model, so no reference to it needs to be kept.
		new SBEasyTableModelListener(this);
	}

	public SBEasyColumn[] getEasyColumn() {
		return columns;
	}

	private void jbInit() throws Exception {
		columnCount = columns.length;
		rowCount = dataVector.size();
		// A shallow clone: it copies the list of rows but shares the row vectors with dataVector.
		data_original = (Vector) dataVector.clone();
		getColumnInfo();
	}

	/**
	 * Each column appears in exactly one of the visible and hidden lists, and in any number of the
	 * other lists.
	 */
	private void getColumnInfo() {
		namesOfColumns = new Vector();
		visibleColumns = new Vector();
		hiddenColumns = new Vector();
		printableColumns = new Vector();
		editableColumns = new Vector();
		resizeableColumns = new Vector();
		for (int i = 0; i < columnCount; i++) {
			namesOfColumns.add(i, columns[i].getColumnName());
			if (columns[i].isColumnVisible())
				visibleColumns.add(columns[i].getColumnName());
			if (!columns[i].isColumnVisible())
				hiddenColumns.add(columns[i].getColumnName());
			if (columns[i].isColumnPrintable())
				printableColumns.add(columns[i].getColumnName());
			if (columns[i].isColumnEditable())
				editableColumns.add(columns[i].getColumnName());
			if (columns[i].isColumnResizeable())
				resizeableColumns.add(columns[i].getColumnName());
		}
	}

	/**
	 * Marks the given column indexes editable and appends their names. An index that is already
	 * editable gets its name added to editableColumns a second time.
	 */
	public void setEditableColumns(int[] indexes) {
		SBEasyColumn col = null;
		for (int row : indexes) {
			col = columns[row];
			col.setColumnEditable(true);
			columns[row] = col;
			editableColumns.add(col.getColumnName());
		}
	}

	public void setModel(TableModel model) {
		this.model = model;
	}

	public TableModel getModel() {
		return model;
	}

	/**
	 * Vector.get throws ArrayIndexOutOfBoundsException for a bad row or column, and that becomes
	 * null here.
	 */
	public Object getValueAt(int row, int column) {
		try {
			return ((Vector) dataVector.get(row)).get(column);
		} catch (ArrayIndexOutOfBoundsException e) {
			return null;
		}
	}

	/**
	 * Reads through model, which is this object unless setModel has replaced it.
	 */
	public Object getRow(int row) {
		return ((SBEasyTableModel) model).dataVector.get(row);
	}

	public Object remove(int row) {
		return ((SBEasyTableModel) model).dataVector.remove(row);
	}

	public void setValueAt(Object aValue, int row, int column) {
		// The copy must be taken before the change and before firing, because the listener
		// triggered by fireTableCellUpdated logs the edit against before_edited.
		before_edited = new Vector((Vector) dataVector.get(row));
		try {
			((Vector) dataVector.get(row)).setElementAt(aValue, column);
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		// Fires even when the column was out of range and nothing changed.
		fireTableCellUpdated(row, column);
	}

	public int getRowCount() {
		return dataVector.size();
	}

	public int getColumnCount() {
		return columns.length;
	}

	public String getColumnName(int column) {
		return columns[column].getColumnName();
	}

	public Class getColumnClass(int column) {
		return columns[column].getColumnType();
	}

	public boolean isCellEditable(int row, int column) {
		return (columns[column].isColumnEditable());
	}

	public void tableChanged(TableModelEvent t) {
	}

	public void setDataVector(Vector dataVector) {
		// Copies the list of rows, whereas the constructor keeps the caller's vector; the row
		// vectors themselves remain shared.
		this.dataVector = new Vector(dataVector);
		data_original = new Vector(this.dataVector);
		data_added = new Vector();
		data_edited = new Vector();
		data_deleted = new Vector();

		rowCount = this.dataVector.size();
	}

	public Vector getDataVector() {
		return dataVector;
	}

	public void clearData_Added() {
		data_added = new Vector();
	}

	public void clearData_Deleted() {
		data_deleted = new Vector();
	}

	public void clearData_Edited() {
		data_edited = new Vector();
	}

	public void addToData_Edited(Vector row) {
		// Does nothing when tracking is off; the two-argument form checks the flag again for
		// callers that use it directly.
		if (keepDataTrack)
			addToData_Edited(row, before_edited);
	}

	/**
	 * contains compares rows by equals, so an entry is found by its contents. For example, if
	 * [1,a] was added and is then changed to [1,b], the [1,a] entry in data_added is replaced by
	 * [1,b], so the row still counts as an addition rather than an edit.
	 */
	public void addToData_Edited(Vector row, Vector original_row) {
		Vector clone = new Vector(row);
		if (keepDataTrack) {
			if (data_edited.contains(original_row)) {
				data_edited.remove(original_row);
				data_edited.add(new Vector(clone));
			} else if (data_added.contains(original_row)) {
				data_added.remove(original_row);
				data_added.add(new Vector(clone));
			} else {
				data_edited.add(new Vector(clone));
			}
		}
	}

	public void setKeepDataTrack(boolean keepTrack) {
		keepDataTrack = keepTrack;
	}

	public boolean getKeepDataTrack() {
		return keepDataTrack;
	}
}
