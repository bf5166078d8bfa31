package za.co.quabero.table;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class JComboBoxTableEditor extends DefaultCellEditor {

	/**
	 * The combo box's items are rebuilt from the model for every edit.
	 */
	JComboBox box;

	/**
	 * Names of model columns whose values for the edited row fill the combo box, in insertion
	 * order; duplicates add duplicate items.
	 */
	List values;

	/**
	 * This constructor takes a combobox and sets the columns based on the
	 * collection argument. The editable property is set from the editable
	 * argument.
	 */
	public JComboBoxTableEditor(JComboBox box, Collection c, boolean editable) {
		this(box, editable);
		values.addAll(c);
	}

	/**
	 * This constructor takes a combobox and sets the columns based on the
	 * collection argument. The editable property is set to true by default.
	 */
	public JComboBoxTableEditor(JComboBox box, Collection c) {
		this(box, c, true);
	}

	public JComboBoxTableEditor(JComboBox box, boolean editable) {
		super(box);

		this.box = box;
		this.box.setEditable(editable);
		values = new ArrayList();
	}

	public JComboBoxTableEditor(JComboBox box) {
		this(box, true);
	}

	/**
	 * This method is used to set the combobox list to the value of the column
	 * argument specified. There should be a separate call for each column to be
	 * set in the combobox.
	 * 
	 * Therefore, if you want two values into the combo box, the user should
	 * call this method twice (once for each column).
	 */
	public void setDataColumn(String column) {
		values.add(column);
	}

	/**
	 * This method is used to set the combobox list to the value/values of the
	 * column argument specified.
	 */
	public void setDataColumns(Collection columns) {
		values.addAll(columns);
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int col) {

		int size;

		// Old items are cleared first so entries from a previously edited row never remain.
		box.removeAllItems();
		size = values.size();

		for (int index = 0; index < size; index++) {

			// The model must be an AbstractTableModel and each name must match a column;
			// findColumn returns -1 for an unknown name.
			box
					.addItem(table.getModel().getValueAt(
							row,
							((AbstractTableModel) table.getModel())
									.findColumn((String) values.get(index))));
		}
		// Called last so the value being edited is set after the items exist.
		return super.getTableCellEditorComponent(table, value, isSelected, row,
				col);
	}
}
