/*
 * One-column JTable that sits beside a main table and shows row numbers 1 to n, kept in step by
 * JGridModel calling addRow, removeRow and removeAllRows on its RowNumberTableModel. Its row
 * height always matches the main table's, and dragging near a row's lower edge grows or shrinks
 * the height of both tables one pixel at a time within JGridModel's 20 to 30 limits.
 */
package za.co.quabero.common.util.JGrid;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.LookAndFeel;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class RowNumberHeader extends JTable
{
	RowNumberTableModel rtm = new RowNumberTableModel();
	/**
	 * Y position of the previous drag event, compared with the next one to choose grow or shrink;
	 * starting at 0 means the first drag normally grows.
	 */
	double ROW_Y_POINT = 0;
	
	/**
	 * Width in pixels of the number column and of the preferred viewport.
	 */
	private int NO_HEADER_WIDTH = 45;
	boolean DEBUG = false;
	protected JTable mainTable;
   /**
    * Overrides addColumn so columns made from the model get the fixed width and GridRenderer.
    */
   TableColumnModel rowHeaderModel = new DefaultTableColumnModel()
	 {
		public void addColumn(TableColumn tc)
		{
				tc.setMaxWidth(NO_HEADER_WIDTH);
				super.addColumn(tc);
					tc.setCellRenderer(new GridRenderer());
				tc.setPreferredWidth(NO_HEADER_WIDTH);
		}
	 };

	public RowNumberHeader(JTable jtbl)
	{
		this.mainTable = jtbl;
		this.setModel(rtm);
		this.setColumnModel(rowHeaderModel);
		// Must come after setColumnModel so the single column passes through the overridden
		// addColumn.
		this.createDefaultColumnsFromModel();
		
		this.setRowHeight(this.mainTable.getRowHeight());
		this.setPreferredScrollableViewportSize(new Dimension(NO_HEADER_WIDTH, 0));
		this.setRowSelectionAllowed(true);
		LookAndFeel.installColorsAndFont((JComponent) getDefaultRenderer(Object.class), 
		 "TableHeader.background", "TableHeader.foreground", "TableHeader.font");
		LookAndFeel.installBorder(this, "TableHeader.cellBorder");
		this.addMouseMotionListener(
			 new MouseMotionAdapter()
				{
						public void mouseMoved(MouseEvent e)
						{
							tbl_mouseMoved(e);
						}
				
						public void mouseDragged(MouseEvent e)
						{
							tbl_mouseDragged(e);
						}
				}
		);
	}

	/**
	 * Every row reports the main table's height, so header rows line up with the main rows.
	 */
	public int getRowHeight(int row)
	{
		return mainTable.getRowHeight();
	}

	public RowNumberTableModel getRowHeaderModel()
	{
		return rtm;
	}

	void tbl_mouseMoved(MouseEvent e)
	{
	    // get row j at mouse pos
			Point p = e.getPoint();
			int j = this.rowAtPoint(p);
			int k = this.columnAtPoint(p);
			// set cursor to default
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		if(k==0)
		 {
		// get row Rectangle
		Rectangle rowRect = this.getCellRect(j,0,true);

		if(DEBUG)
		{	 
		}
		
		// The row's lower edge is (j+1) times the row height; for row 2 at height 20 that is 60,
		// and a pointer within 2 pixels of it shows the resize cursor.
		int rectRowHeight = j+1;
		double pixelsFromTop = rectRowHeight * rowRect.getHeight();
		double difference = Math.abs(p.getY() - pixelsFromTop);
		
		// Holds the default cursor set just above, so moving off the edge restores it.
		Cursor old = this.getCursor();
		if( ( k == 0) && (difference < 2)) 
		{		
			this.setCursor(new Cursor(Cursor.N_RESIZE_CURSOR));
		}
		else
		this.setCursor(old);
		}
		revalidate();
		repaint();
	}	

	void tbl_mouseDragged(MouseEvent e)
	{
		// verify cursor has changed	
		if(this.getCursor().getType() == Cursor.N_RESIZE_CURSOR)
		{
			Point p = e.getPoint();

			// Each drag event changes the height by exactly one pixel whatever the distance moved,
			// and both tables change together so rows stay aligned.
			if(p.getY() > ROW_Y_POINT)
				{
					// bigger row + shift rows down
					if(this.getRowHeight() < JGridModel.MAX_ROW_HEIGHT)
					{
						this.setRowHeight(this.getRowHeight()+1);
						mainTable.setRowHeight(mainTable.getRowHeight()+1);
					}
				}
			else
				{
					// smaller row + shift rows up
					if(this.getRowHeight() > JGridModel.MIN_ROW_HEIGHT)
					{
						this.setRowHeight(this.getRowHeight()-1);
						mainTable.setRowHeight(mainTable.getRowHeight()-1);
					}
				}
			ROW_Y_POINT = e.getPoint().getY();
		}
	}

	/**
	 * Stores row labels as strings; JGridModel keeps its row count in step.
	 */
	class RowNumberTableModel extends AbstractTableModel
	{
		protected Vector rowNoData = new Vector();

		public void addRow()
		{
			// The label is the count plus one, so rows inserted in the middle still append and
			// labels stay consecutive.
			String strRow = new String(String.valueOf(this.getRowCount()+1));
			rowNoData.addElement(strRow);
			fireTableDataChanged();
		}
		
		public int getColumnCount()
		{
			return 1;
		}
		
		public int getRowCount()
		{	
			return rowNoData.size();
		}
		
		public Object getValueAt(int rowIndex, int columnIndex)
		{
			return rowNoData.elementAt(rowIndex);
		}

		/**
		 * Ignores aValue and resets the label to rowIndex+1.
		 */
		public void setValueAt(Object aValue, int rowIndex, int columnIndex)
		{
			rowNoData.set(rowIndex, new String(String.valueOf(rowIndex+1)));
			fireTableDataChanged();
		}

		/**
		 * An index of -1 is ignored; for example removing index 1 from "1","2","3" relabels the
		 * rest to "1","2".
		 */
		public void removeRow(int rowIdx)
		{
			if(rowIdx!=-1)
			  {
				rowNoData.removeElementAt(rowIdx);
				for(int i=rowIdx; i<rowNoData.size(); i++)
				  {
					String strRow = new String(String.valueOf(i+1));
					setValueAt(null, i, 0);
				  }
					this.fireTableChanged(new TableModelEvent(this));
		  }
		}

		public void removeAllRows()
		{
			try{
				rowNoData.removeAllElements();
			}
			catch(NullPointerException npe){ }
			this.fireTableChanged(new TableModelEvent(this));
		}
	}
}
