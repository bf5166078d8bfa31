package za.co.quabero.SBComponents.sblist;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

/**
 * This cell renderer keeps track of the disabled cells in the 
 * list and renders them as disabled.
 * 
 */
public class SBListCellRenderer extends JTextField implements ListCellRenderer{

	/**Vector that will contain all the disabled items in the list.
	 * 
	 */
	private Vector<Integer> disabledItems = new Vector<Integer>();
	
	/**A vector that contains all the items that are currently in the list.
	 * 
	 */
	private Vector itemsInList = new Vector();
	
	/**
	 * This method is called each time a cell in a JList or JComBox
	 * needs to be rendered to display its state.
	 * <br>
	 * Disabled cells are rendered as disabled.
	 * 
	 * @param list The list the is getting renderd. 
	 * @param value The value of the current cell that is getting renderd.
	 * @param index The index of the current cell that is getting renderd.
	 * @param isSelected Indicates weather the cell is selected or not.
	 * @param cellHasFocus Indicates if this cell has focus
	 * @return The component used for drawing the cell. This method is also
	 * used to pass other painting information.
	 * @see javax.swing.ListCellRenderer#getListCellRendererComponent
	 */
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			
		String item = value.toString();

		addToItems(index , item);

		setText(item);
		setFont(list.getFont());
		setBorder(null);
		setDisabledTextColor(new JTextField().getDisabledTextColor());
		
		if (isSelected) {
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
		}
		else {
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}
		
		if(disabledItems.contains(new Integer(index))) {
			setEnabled(false);
		}
		else {
			setEnabled(list.isEnabled());
		}
		
		return this;
	}
	/**
	 * Sets the enabled state of the cell at the specified index.
	 * 
	 * @param index Specifies what cell is relevant.
	 * @param state The enabled state of the cell.
	 *
	 */
	public void setEnabled(int index  , boolean state) {
		
		if(state) {
			if(disabledItems.contains(new Integer(index))) {
				disabledItems.remove(new Integer(index));
			}
		}
		else {
			disabledItems.add(new Integer(index));	
		}
	}

	/**
	 * Each time a cell is renderd the cell will be added to the vector
	 * of all items currently in the list.
	 * 
	 * @param index The index of the cell.
	 * @param value The value of the cell.
	 * 
	 */
	private void addToItems(int index , String value) {

		if(!itemsInList.contains(value)) {
			itemsInList.add(index , value);
		}
	}
	
	/**
	 * Will return the number of cell elements in the list.
	 * 
	 * @return integer representing the number of cells in the list.
	 */
	public int getNumberOfCells() {
		return itemsInList.size();
	}
	/**
	 * A method that will check to see iv the cell "index" that was passed <br>
	 * in is enabled or not.
	 *  
	 * @param index The index to be checked.
	 * @return Returns a boolean indicating if the cell is enabled or not.
	 */
	public boolean isEnabled(int index) {
		
		if(disabledItems.contains(new Integer(index))) {
			return false;
		}
		else
		return true;
	}
}
