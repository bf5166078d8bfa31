/*
 * Paints table cells as raised-bevel labels in a set font. Selected cells use the table's
 * selection colours; other cells use colours set on the renderer, or the table's own when none are
 * set. Colours passed to setForeground and setBackground are stored as the unselected colours, so
 * per-cell changes go through super to avoid overwriting them. Validation, repaint and most
 * property-change calls are no-ops because one label is stamped for every cell.
 */
package za.co.quabero.SBComponents.sbeasygrid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.io.Serializable;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public class SBEasyTableCellRenderer extends JLabel implements TableCellRenderer, Serializable {

	// DEFAULTS
	protected Border aBorder = new BevelBorder(BevelBorder.RAISED);

	/**
	 * Style 1 is Font.BOLD, at size 12.
	 */
	protected Font cellFont = new Font("dialog", 1, 12);

	private Color unselectedForeground;

	private Color unselectedBackground;

	// CONSTRUCTORS
	public SBEasyTableCellRenderer() {
		super();
		setOpaque(true);
		super.setBorder(aBorder);
	}

	public void setForeground(Color c) {
		super.setForeground(c);
		unselectedForeground = c;
	}

	public void setBackground(Color c) {
		super.setBackground(c);
		unselectedBackground = c;
	}

	public void updateUI() {
		super.updateUI();
		// Clearing the stored colours after a look-and-feel change makes unselected cells follow
		// the table's colours again.
		setForeground(null);
		setBackground(null);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		if (isSelected) {
			super.setForeground(table.getSelectionForeground());
			super.setBackground(table.getSelectionBackground());
		} else {
			super.setForeground((unselectedForeground != null) ? unselectedForeground : table.getForeground());
			super.setBackground((unselectedBackground != null) ? unselectedBackground : table.getBackground());
		}
		setFont(cellFont);
		super.setBorder(aBorder);
		setValue(value);
		Color background = getBackground();
		// When the background matches an opaque table's background, the label turns non-opaque and
		// the table's own painting shows through.
		boolean colorMatch = (background != null) && background.equals(table.getBackground()) && table.isOpaque();
		setOpaque(!colorMatch);
		return this;
	}

	public void setBorder(Border b) {
		super.setBorder(b);
		aBorder = b;
	}

	public void setCellFont(Font cf) {
		cellFont = cf;
		setFont(cf);
	}

	public void validate() {
	}

	public void revalidate() {
	}

	public void repaint(long tm, int x, int y, int width, int height) {
	}

	public void repaint(Rectangle r) {
	}

	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		// Only "text" changes are passed on; every other object-valued change is dropped.
		if (propertyName == "text") {
			super.firePropertyChange(propertyName, oldValue, newValue);
		}
	}

	public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
	}

	protected void setValue(Object value) {
		setText((value == null) ? "" : value.toString());
	}
}
