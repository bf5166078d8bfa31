package za.co.quabero.SBComponents.sblist;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * A generic list. Use this list rather than the
 * plain JList.
 *
 */
public class SBList extends JList {

	/**Reference to the cell renderer that keeps track of <br>
	 * which cells are disabled.
	 */
	private SBListCellRenderer listCellRenderer = new SBListCellRenderer();

	/**The number representing the index of an element in the JList
	 * 
	 */
	private static int staticIndex = -1;
	
	/**
	 * This is the default constructor which build the List
	 * from a ListModel.
	 * 
	 * @param newDataModel
	 *            Contains the data for the list.
	 * @see javax.swing.JList#JList
	 */
	public SBList(ListModel newDataModel) {
		super(newDataModel);
		setSCMBProperties();
	}
	/**
	 * A public constructor that constructs an
	 * SBList with the specified objects.
	 * 
	 * @param listData An array if Objects.
	 * @see javax.swing.JList#JList
	 */
	public SBList(Object[] listData) {
		super(listData);
		setSCMBProperties();
	}
	/**
	 * A public constructor that constructs an SBList with the specified Vector.
	 * @param listData
	 * @see javax.swing.JList#JList
	 */
	public SBList(Vector<?> listData) {
		super(listData);
		setSCMBProperties();
	}
	/**
	 * A constructor that constructs an SBList with no 
	 * elements in it.
	 * 
	 * @see javax.swing.JList#JList
	 */
	public SBList() {
		setSCMBProperties();
	}
	/**
	 * This method sets the default properties for the JList.
	 *
	 */
	private void setSCMBProperties() {
		setForeground(new Color(0,0,127));
		setFont(new Font("Helvetica", Font.BOLD , 12));
		setCellRenderer(listCellRenderer);
		
		addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				this_keyReleased(e);
			}
		});
		addMouseListener (new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				this_mouseReleased(e);
			}});
	}
	private void this_keyReleased(KeyEvent e) {
		
		staticIndex = getSelectedIndex();
		if(!((SBListCellRenderer)getCellRenderer()).isEnabled(staticIndex)) {
			setSelectedIndex(getNextEnabledIndex(staticIndex));
		}
	}
	private void this_mouseReleased(MouseEvent e) {
		
		if(isEnabled()) {
			int index = locationToIndex(e.getPoint());
			
			if(!((SBListCellRenderer)getCellRenderer()).isEnabled(index)) {
				setSelectedIndex(getNextEnabledIndex(index));
			}
		}
	}

	/**
	 * This method searches the list to find the 
	 * next enabled cell. Unpredictable behaviour
	 * occurs when there are no enabled cells in
	 * the list.
	 * 
	 * @param indexToCheck The index of the current 
	 * cell to be checked. 
	 * @return Returns the index of the next enabled item.
	 */
	private int getNextEnabledIndex(int indexToCheck) {
		
		if(((SBListCellRenderer)getCellRenderer()).getNumberOfCells()-1 == indexToCheck) {
			indexToCheck = -1;
		}
		boolean check = ((SBListCellRenderer)getCellRenderer()).isEnabled(++indexToCheck);
		staticIndex =  indexToCheck;
		
		if(!check) getNextEnabledIndex(indexToCheck);
		
		return staticIndex;
	}
	/**
	 * Sets the enabled state of the cell at the specified index.
	 * 
	 * @param index Specifies what cell is relevant.
	 * @param state The enabled state of the cell.
	 *
	 */
	public void setEnabled(int index , boolean state) {
		
		((SBListCellRenderer)getCellRenderer()).setEnabled(index, state);
		
		if(index == getSelectedIndex()) {
			setSelectedIndex(getNextEnabledIndex(index));
		}
		repaint();
	}
}
