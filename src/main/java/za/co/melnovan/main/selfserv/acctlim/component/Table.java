/*
 * A grid built on SBEasyGrid that defaults to empty data and allowed duplicates. It clears the row
 * selection when the column header is clicked and scrolls a row into view when that row is
 * selected. Replacing the data keeps registered any table model listeners that are not
 * SBEasyTableModelListener instances.
 */
package za.co.melnovan.main.selfserv.acctlim.component;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyTableModelListener;

public class Table extends SBEasyGrid {

	public Table(SBEasyColumn[] sbEasyColumns) {
		this(new Vector(), sbEasyColumns);
	}

	public Table(Vector data, SBEasyColumn[] sbEasyColumns) {
		this(data, sbEasyColumns, true);
	}

	public Table(Vector data, SBEasyColumn[] sbEasyColumns,	boolean allowDuplicateEntry) {
		super(data, sbEasyColumns, allowDuplicateEntry);
		setForegroundGrid(Color.BLACK);
		setFontStyleColumnHeader(Font.BOLD);
		// The table is cast to JTable to reach its header, and the listener acts only on clicks
		// whose source is that header.
		JTable jTable = (JTable)table;
		jTable.getTableHeader().addMouseListener(new MouseListener() {

			public void mouseReleased(MouseEvent arg0) {}

			public void mousePressed(MouseEvent arg0) {}

			public void mouseExited(MouseEvent arg0) {}

			public void mouseEntered(MouseEvent arg0) {}

			public void mouseClicked(MouseEvent e) {
				if(((JTable)table).getTableHeader() == e.getSource()) {
					((JTable)table).clearSelection();
				}
			}

		});
	}

	public void setSelectedRow(int row) {
		super.setSelectedRow(row);
		scrollToVisible (row); 
	}

	public void setDataVector(Vector newData) {
		//Remember the current table listeners before the data is replaced
		TableModelListener[] listeners = ((AbstractTableModel)tablemodel.getModel()).getTableModelListeners();
		super.setDataVector(newData);
		//Re-add the listeners that are not SBEasyTableModelListeners
		for ( int i = 0; i < listeners.length; i++ ) {
				if ( !(listeners[i] instanceof SBEasyTableModelListener)) { 
					tablemodel.addTableModelListener(listeners[i]); 
				}
		}

	}


public void scrollToVisible(int row)
{
// Rows at or past getRowCount are ignored, and nothing scrolls when no viewport is found among the
// grid's children.
if ( row < getRowCount() )
 {
   JViewport viewport = getViewport(this); 
   if ( viewport == null )
   return;
   Rectangle r = getTable().getCellRect(row,  0,  true);
   Point p = viewport.getViewPosition();
   // The cell rectangle is in table coordinates, so the view position is subtracted. For example,
   // a row at y=400 seen from y=300 becomes y=100 before scrolling.
   r.setLocation(r.x - p.x, r.y - p.y); 
   viewport.scrollRectToVisible(r); 
 } 
 } 
   private JViewport getViewport(Container container)
   {
	   Component[] components = container.getComponents();
	   // A depth-first search: a direct JViewport child is returned at once. Otherwise the search
	   // goes into the first child that is a Container and returns whatever it finds there.
	   for ( int i = 0; i < components.length; i++ )
	   {
			if ( components[i] instanceof JViewport )
				return  (JViewport)components[i]; 
			else if( components[i] instanceof Container )
				return getViewport((Container)components[i]);
		} 
		return null; 
	} 

}
