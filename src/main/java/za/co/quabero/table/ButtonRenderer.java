/*
 * A JButton used as a table cell renderer: each call sets the button's text from the cell value
 * and returns the same button, which the table paints for that cell. Colours given through
 * setForeground and setBackground are remembered and reapplied to unselected cells. Validation,
 * repaint and most property-change calls are overridden to do nothing, and only "text" changes
 * with Object values are passed on.
 */
package za.co.quabero.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Renders each cell with this one button, so per-cell state is reset on every call; a row table
 * given to the constructor follows the selected row.
 */
public class ButtonRenderer extends JButton implements TableCellRenderer {

	/**
	 * JButton's constructor calls the overridden updateUI, which nulls both fields, before these
	 * initialisers run and put the look-and-feel defaults back.
	 */
	private Color unselectedForeground = UIManager.getColor("Button.foreground");
	private Color unselectedBackground = UIManager.getColor("Button.background");

	private JTable rowTable;

	public ButtonRenderer() {
		setBackground(unselectedBackground);
		// Because setForeground is overridden, dark blue (0, 0, 127) also becomes the remembered
		// unselected foreground.
		setForeground(new Color(0, 0, 127));

		setMargin(new Insets(1, 1, 1, 1));
	}

	public ButtonRenderer(JTable rowTable) {
		this();
		this.rowTable = rowTable;
	}

	@Override
	public void setForeground(Color fg) {
		super.setForeground(fg);
		unselectedForeground = fg;
	}

	@Override
	public void setBackground(Color bg) {
		super.setBackground(bg);
		unselectedBackground = bg;
	}

	@Override
	public void updateUI() {
		super.updateUI();
		// Passing null through the overriding setters clears the remembered colours as well, so
		// unselected cells then take their colours from the parent component.
		setForeground(null);
		setBackground(null);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {

		setText(value == null ? "" : value.toString());

		if (isSelected && rowTable != null) {
			// Rendering a selected cell selects the same row in the row table and moves focus
			// there.
			rowTable.setRowSelectionInterval(row, row);
			rowTable.requestFocus();
		} else {
			// The super setters are called so the remembered colours stay unchanged.
			super.setBackground(unselectedBackground);
			super.setForeground(unselectedForeground);
		}

		return this;
	}

	public boolean isOpaque() {
		Color back = getBackground();
		Component p = getParent();
		if (p != null) {
			p = p.getParent();
		}

		// When the background matches an opaque component two levels up, the button reports itself
		// non-opaque, so that background is not painted twice.
		boolean colorMatch = (back != null) && (p != null)
				&& back.equals(p.getBackground()) && p.isOpaque();
		return !colorMatch && super.isOpaque();
	}

	public void validate() {
	}

	public void revalidate() {
	}

	public void repaint(long tm, int x, int y, int width, int height) {
	}

	public void repaint(Rectangle r) {
	}

	protected void firePropertyChange(String propertyName, Object oldValue,
			Object newValue) {
		if (propertyName == "text") {
			super.firePropertyChange(propertyName, oldValue, newValue);
		}
	}

	/**
	 * All boolean property changes are dropped.
	 */
	public void firePropertyChange(String propertyName, boolean oldValue,
			boolean newValue) {
	}

	public static class UIResource extends ButtonRenderer implements
			javax.swing.plaf.UIResource {
	}
}
