/*
 * A JLabel cell renderer that shows a lookup result: the cell value is searched for in a key
 * column of a TableViewModel and, when found, the label shows that model's value column instead of
 * the raw value. Colours, font and border follow the table's selection and focus state, in the way
 * a default table renderer does, while colours set by callers are kept for unselected cells.
 * getObject is called with only the value column's name after the search, so the shown text comes
 * from whatever row the model yields at that point.
 */
package za.co.quabero.table;

import java.awt.Color;
import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

import za.co.quabero.table.model.TableViewModel;

public class PickListRenderer extends JLabel implements TableCellRenderer {

	/**
	 * One shared one-pixel empty border, used for every cell without focus.
	 */
	protected static Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

	private Color unselectedForeground;
	private Color unselectedBackground;

	protected TableViewModel model;
	protected String keyColumn;
	protected String valueColumn;

	public PickListRenderer(TableViewModel model, String keyColumn,
			String valueColumn) {
		this.model = model;
		this.keyColumn = keyColumn;
		this.valueColumn = valueColumn;
		// JLabel is not opaque by default, so without this the selection and focus backgrounds
		// would not be painted.
		setOpaque(true);
		setBorder(noFocusBorder);
	}

	public PickListRenderer(TableViewModel model, String keyColumn,
			String valueColumn, int alignment) {
		this(model, keyColumn, valueColumn);
		setHorizontalAlignment(alignment);
	}

	/**
	 * Looks up the cell value in the key column and shows the matching value
	 * column, or the cell value itself if no match is found.
	 */
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		if (isSelected) {
			super.setForeground(table.getSelectionForeground());
			super.setBackground(table.getSelectionBackground());
		} else {
			// With no caller-set colour, unselected cells use the table's own colours.
			super.setForeground((unselectedForeground != null) ? unselectedForeground
					: table.getForeground());
			super.setBackground((unselectedBackground != null) ? unselectedBackground
					: table.getBackground());
		}

		setFont(table.getFont());

		if (hasFocus) {
			setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
			// Only editable focused cells get the focus-cell colours, which replace the selection
			// colours set above.
			if (table.isCellEditable(row, column)) {
				super.setForeground(UIManager
						.getColor("Table.focusCellForeground"));
				super.setBackground(UIManager
						.getColor("Table.focusCellBackground"));
			}
		} else {
			setBorder(noFocusBorder);
		}

		// For a null value the text is cleared, so no earlier cell's text is shown.
		if (value != null) {
			// The key column's data type decides how the value's text is parsed before searching,
			// e.g. an INTEGER column with value "42" searches for Integer 42. Text that does not
			// parse for that type throws NumberFormatException, and a type not listed here, such
			// as DATE, leaves i at -1.
			int dataType = model.getColumn(model.findColumn(keyColumn))
					.getDataType();
			int i = -1;
			if (dataType == TableValue.INTEGER) {
				i = model.search(Integer.valueOf(value.toString()), keyColumn);
			} else if (dataType == TableValue.BIGDECIMAL) {
				i = model.search(new BigDecimal(value.toString()), keyColumn);
			} else if (dataType == TableValue.DOUBLE) {
				i = model.search(Double.valueOf(value.toString()), keyColumn);
			} else if (dataType == TableValue.FLOAT) {
				i = model.search(Float.valueOf(value.toString()), keyColumn);
			} else if (dataType == TableValue.BYTE) {
				i = model.search(Byte.valueOf(value.toString()), keyColumn);
			} else if (dataType == TableValue.LONG) {
				i = model.search(Long.valueOf(value.toString()), keyColumn);
			} else if (dataType == TableValue.STRING) {
				i = model.search(value.toString(), keyColumn);
			}

			// A negative search result means no match, so the raw value's text is shown.
			if (i > -1)
				this.setText(model.getObject(valueColumn).toString());
			else
				this.setText(value.toString());
		} else {
			this.setText("");
		}

		return this;
	}

	/*
	 * The colours set by callers are remembered so that they can be restored
	 * for unselected cells.
	 */
	public void setForeground(Color fg) {
		super.setForeground(fg);
		unselectedForeground = fg;
	}

	public void setBackground(Color bg) {
		super.setBackground(bg);
		unselectedBackground = bg;
	}

	public void updateUI() {
		super.updateUI();
		// Passing null through the overriding setters clears the remembered colours, so unselected
		// cells fall back to the table's colours.
		setForeground(null);
		setBackground(null);
	}

}
