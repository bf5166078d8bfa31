/*
 * Draws each cell it is given as centred text on a light-gray background with a "Row No" tooltip,
 * reusing one opaque label for every cell.
 */
package za.co.quabero.common.util.JGrid;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class GridRenderer extends JLabel
					  implements TableCellRenderer{

	public GridRenderer() 
    {				
		setOpaque(true);						             
    }

	public Component getTableCellRendererComponent(JTable table, 
									      		   Object value,
									     		   boolean isSelected,
									     		   boolean hasFocus,
									     		   int row,
									     		   int column) 
	{	
		setBackground(Color.lightGray);    	
		// Cell values must be Strings or null, because anything else fails this cast.
		setText((String) value);		 
		setHorizontalAlignment(CENTER);
		setToolTipText("Row No");			
		return this;
	}
}
