/*
 * Renders JTable cells by passing each value as argument {0} of a MessageFormat built from the
 * pattern, or by toString when no pattern was given. Colours follow the selection state, and a
 * focused editable cell takes the look-and-feel focus colours. getFormattedValue produces the same
 * text without touching the component, for callers that need only the string.
 */
package za.co.quabero.text;

import java.awt.Color;
import java.awt.Component;
import java.io.Serializable;
import java.text.Format;
import java.text.MessageFormat;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

public class FormattedTableCellRenderer extends DefaultTableCellRenderer implements Serializable {
	/**
	 * Hides the inherited static field of the same name; this 1-pixel empty inset is used by the
	 * pattern constructor and by unfocused cells.
	 */
	protected static Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);
	private Color unselectedForeground;
	private Color unselectedBackground;
	private String pattern;
	private Format format;
	private String value;

	public FormattedTableCellRenderer() {
		super();
	}
	
	public FormattedTableCellRenderer(String pattern) {
		super();
		this.pattern = pattern;
		format = new MessageFormat(pattern);
		setOpaque(true);
		setBorder(noFocusBorder);
	}

	
	public Component getTableCellRendererComponent(	
											JTable table, 
	                                        Object value,
	                                        boolean isSelected, 
	                                        boolean hasFocus, 
	                                        int row,
	                                        int column) 
	{

		if (isSelected) {
			super.setForeground(table.getSelectionForeground());
			super.setBackground(table.getSelectionBackground());
		} else {
			super.setForeground((unselectedForeground != null) ? unselectedForeground : table.getForeground());
			super.setBackground((unselectedBackground != null) ? unselectedBackground : table.getBackground());
		}

		setFont(table.getFont());

		if (hasFocus) {
			setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
			// Only editable cells switch to the focus colours; a focused read-only cell keeps its
			// selection or normal colours under the highlight border.
			if (table.isCellEditable(row, column)) {
				super.setForeground(UIManager
						.getColor("Table.focusCellForeground"));
				super.setBackground(UIManager
						.getColor("Table.focusCellBackground"));
			}
		} else {
			setBorder(noFocusBorder);
		}
		if(value != null){
			if (format !=null){
				// For example, pattern "R {0,number,#,##0.00}" with 1234.5 gives "R 1,234.50" in
				// an English locale.
				setText(format.format(new Object[]{value}));
			}else{
			  setText(value.toString());
			}
		} else{
			setText("");
		}
		return this;
	}
	
	public String getFormattedValue(Object value){
		if (value != null){
			if (format !=null){
				return format.format(new Object[]{value});
			}else{
			  return value.toString();
			}
		} else{
			return "";
		}
	}
	
}
