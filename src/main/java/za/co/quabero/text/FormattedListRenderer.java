/*
 * Renders JList cells through a MessageFormat pattern. It copies the list's orientation, colours,
 * font and enabled state onto this one label, which is returned for every cell. Icon values show
 * as an icon with empty text.
 */
package za.co.quabero.text;

import java.awt.Component;
import java.text.MessageFormat;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.UIManager;

public class FormattedListRenderer extends DefaultListCellRenderer {

	MessageFormat format;
	
	public  FormattedListRenderer(String pattern){
		format = new MessageFormat(pattern);
	}
	
	public  Component getListCellRendererComponent(
			                              JList list,
			                              Object value, 
			                              int index, 
			                              boolean isSelected, 
			                              boolean cellHasFocus)
	{
		this.setComponentOrientation(list.getComponentOrientation());

		if (isSelected) {
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
		} else {
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}
		
		if (value instanceof Icon) {
			setIcon((Icon)value);
			setText ("");
		}else {
			setIcon (null);
			if (format != null){
				// Null or empty values get a single space instead of formatted text.
				if (value == null || value.equals("")){
					setText (" ");
				}else{
					// An array becomes the whole argument list, so pattern "{0} - {1}" with
					// {"A","B"} gives "A - B"; any other value fills only {0}.
					if (value.getClass().isArray()){
						setText (format.format(value));	
					}else{
						setText (format.format(new Object[]{value}));
					}
				}
			}else{
			setText ((value == null) ? "" : value.toString());
			}
		}

		setEnabled (list.isEnabled());
		setFont    (list.getFont());
		this.setBorder(cellHasFocus ? UIManager.getBorder ("List.focusCellHighlightBorder") : noFocusBorder);

		return this;
	}
}
