/*
 * Renders each header cell as a panel of centred labels, one per line of the header text, using
 * the look-and-feel's table header colours, font and cell border.
 */
package za.co.quabero.common.util.JGrid;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.LookAndFeel;
import javax.swing.table.TableCellRenderer;

public class MultiLineHeaderRenderer extends JPanel implements TableCellRenderer
{

	public MultiLineHeaderRenderer()
	 {
			super();
	  	this.setBorder(BorderFactory.createEmptyBorder());
	 }
	 
	public Component getTableCellRendererComponent(
		JTable table, Object value, boolean isSelected,
		boolean hasFocus, int row, int column)
	 {
			// One panel serves every header cell, so labels from the previous cell are cleared
			// first.
			removeAll();

			// Splits on any run of CR or LF characters, so "Net\r\nAmount" gives a 2 by 1 grid of
			// two labels; the value must be a String.
			StringTokenizer st = new StringTokenizer( (String)value, "\r\n");
			
			this.setLayout(new GridLayout(st.countTokens(), 1));
			this.setFont(new Font(this.getFont().getFontName(), Font.BOLD, this.getFont().getSize()));
			
			while(st.hasMoreElements())
			  {
				   JLabel label = new JLabel((String)st.nextElement(), JLabel.CENTER);
					LookAndFeel.installColorsAndFont(label, "TableHeader.background", "TableHeader.foreground", "TableHeader.font");
					this.add(label);
			  }
			LookAndFeel.installBorder(this, "TableHeader.cellBorder");
			
		return this;
	 }

}
