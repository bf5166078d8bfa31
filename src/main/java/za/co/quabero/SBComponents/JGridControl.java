/*
 * Extends JTable into a grid with 20-pixel rows, a dark blue foreground, fixed column widths,
 * header-click sorting and numbered row headers. setModel hooks grid models up to selection events
 * and installs one header mouse listener; a header click goes through sort(int), which maps the
 * pixel to a model column, flips or resets the direction, and passes both to the
 * JGridTableModelColumn before asking it to sort. Row numbers come either from getTableRowHeader,
 * a one-column table kept in step with the main model, or from buttons on pnlRowHeader whose
 * clicks select the matching row. createDefaultColumnsFromModel builds view columns from the
 * ColumnInfo visibility flags.
 */
package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.Scrollable;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.UIResource;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import za.co.quabero.table.ButtonRenderer;

public abstract class JGridControl extends JTable implements ActionListener, Scrollable
{
	private Color rowButtonBackground = new Color(239, 239, 239);
	private Color rowButtonForeground = new Color(0, 0, 127);
	/**
	 * Sort state kept between header clicks; sortColumn -1 means no column has been sorted yet.
	 */
	private boolean ascending = true;
	private int sortColumn = -1;
	/**
	 * addToTableRowHeader and removeFromTableRowHeader use this panel directly, so it must be
	 * non-null before either is called.
	 */
	protected JPanel pnlRowHeader;
	TableSortable sorter = null;
	private boolean isSortable = true;
	/**
	 * Kept so the previous listener can be removed before a new one is added, leaving at most one
	 * sort listener on the header.
	 */
	private MouseAdapter headerMouseListener = null;


	public JGridControl()
	{
		super();
		setRowHeight(20);
		setForeground(new Color(0, 0, 127));	
		// 0 is JTable.AUTO_RESIZE_OFF: columns keep their widths and the table scrolls
		// horizontally instead.
		setAutoResizeMode(0);
	}

	public void setModel(TableModel model)
	{
		// JTable.setModel registers the table on the model, once.
		super.setModel(model);
		if (model instanceof JGridTableModelColumn) {
			// The cast throws ClassCastException unless the model also implements
			// ListSelectionListener; each such call adds one more listener to the selection model.
			getSelectionModel().addListSelectionListener((ListSelectionListener) model);
			// Each call to setModel with a grid model replaces the header mouse listener.
			if (isSortable)
				addMouseListenerToHeaderInTable();
		} else if (model instanceof JGridTableModel) {
			if (isSortable)
				addMouseListenerToHeaderInTable();
		}

	}

	/**
	 * Walks up the parents until a JViewport is found or the top is reached; only a viewport
	 * inside a JScrollPane gets the header installed.
	 */
	protected void configureEnclosingScrollPane()
	{
		Container p = this;
		// Walk up to the nearest enclosing viewport, if any
		do {
			p = p.getParent();
		} while (p != null && ! (p instanceof JViewport));
		if (p instanceof JViewport) {
			Container gp = p.getParent();
			if (gp instanceof JScrollPane) {
				JScrollPane scrollPane = (JScrollPane) gp;
				scrollPane.getViewport();
				getTableHeader().setForeground(new Color(0, 0, 127));
				getTableHeader().setFont(new Font("Helvetica", Font.BOLD, 12));
				scrollPane.setColumnHeaderView(getTableHeader());
				Border b = scrollPane.getBorder();
				// A null or UIResource border was not set by the application, so replacing it
				// keeps any custom border.
				if (b == null || b instanceof UIResource) {
					scrollPane.setBorder(UIManager.getBorder("Table.scrollPaneBorder"));
				}
				// One arrow or wheel step scrolls one row, 20 pixels with the constructor's row
				// height.
				scrollPane.getVerticalScrollBar().setUnitIncrement(getRowHeight());
			}
		}
	}

	public JScrollBar createHorizontalScrollBar()
	{
		return new JScrollBar(JScrollBar.HORIZONTAL);
	}

	/**
	 * Every call builds a new viewport and table and adds a new listener to the current model; the
	 * header wraps that model and does not follow a later setModel.
	 */
	public Component getTableRowHeader()
	{
		JViewport rh = null;
		rh = new JViewport();
		JTable rhDisplay = new JTable(new RowHeaderModel(getModel()));
		rhDisplay.setForeground(new Color(0, 0, 127));
		rhDisplay.setFont(new Font("Arial", Font.BOLD, 12));
		getModel().addTableModelListener((RowHeaderModel) rhDisplay.getModel());
		rhDisplay.setPreferredScrollableViewportSize(new Dimension(40, 30));
		rhDisplay.setAutoResizeMode(0);
		ButtonRenderer renderer = new za.co.quabero.table.ButtonRenderer(this);
		renderer.setFont(new Font("Arial", Font.BOLD, 12));
		rhDisplay.setRowHeight(20);
		renderer.setBackground(rowButtonBackground);
		Border origBorder = BorderFactory.createLineBorder(new Color(192, 192, 192), 1);
		renderer.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, new Color(255, 255, 255), new Color(223, 223, 223), new Color(0, 0, 0), new Color(128, 128, 128)),
			origBorder));
		// Registered for JButton.class because RowHeaderModel reports that class for its column,
		// and JTable picks renderers by column class.
		rhDisplay.setDefaultRenderer(JButton.class, renderer);
		TableColumnModel cm = rhDisplay.getColumnModel();
		TableColumn column = cm.getColumn(0);
		// Width is the larger of 40 and four widths of "0"; if "0" is 7 pixels wide that gives 28,
		// so 40 is used.
		column.setPreferredWidth(Math.max(40, rhDisplay.getFontMetrics(rhDisplay.getFont()).stringWidth("0") * 4));
		rh.setView(rhDisplay);
		return rh;
	}

	/**************************************************************Pager Header Code*********************************************************/
	protected void addToTableRowHeader()
	{
		int rowCount = getRowCount();
		int rowHeight = getRowHeight();
		// The label is the one-based number of the new last row; actionPerformed parses this text
		// to choose the row to select.
		JButton button = new JButton(String.valueOf(rowCount));
		button.setMargin(new Insets(2, 2, 2, 2));
		// Places the new button for the last row. Each row step is rowHeight pixels, and the
		// button is 19 pixels high.
		button.setBounds(0, rowHeight * (rowCount - 1), 40, 19);
		button.setBackground(rowButtonBackground);
		button.setForeground(rowButtonForeground);
		pnlRowHeader.add(button, null);
		button.addActionListener(this);
		// The panel grows with the table, for example 5 rows of 20 pixels give a height of 100.
		pnlRowHeader.setPreferredSize(new Dimension(40, rowHeight * rowCount));

	}

	protected void removeFromTableRowHeader()
	{
		int rowCount = getRowCount();
		int rowHeight = getRowHeight();
		// Called after the table has lost a row, so rowCount is the old last index: with buttons
		// at indices 0 to 4 and 4 rows left, index 4 is removed. This relies on the panel holding
		// only row buttons in row order.
		pnlRowHeader.remove(rowCount);
		pnlRowHeader.setPreferredSize(new Dimension(40, rowHeight * rowCount));

	}

	public void addMouseListenerToHeaderInTable()
	{
		setColumnSelectionAllowed(false);
		MouseAdapter listMouseListener = new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				sort(e.getX());
			}
		};
		JTableHeader th = getTableHeader();
		th.setFont(new Font("Arial", Font.PLAIN, 12));
		if (headerMouseListener != null)
			th.removeMouseListener(headerMouseListener);
		headerMouseListener = listMouseListener;
		th.addMouseListener(listMouseListener);
	}

	public void sort(int x)
	{
		// A click past the last column gives -1, which convertColumnIndexToModel returns
		// unchanged, so -1 reaches the model as the sort column.
		int viewColumn = getColumnModel().getColumnIndexAtX(x);
		int column = convertColumnIndexToModel(viewColumn);
		// Clicking column 2 twice sorts ascending then descending; clicking column 3 next starts
		// ascending again.
		if (column == sortColumn)
			ascending = !ascending;
		else
			ascending = true;
		sortColumn = column;
		sort();

	}

	/**
	 * Does nothing unless the model is a JGridTableModelColumn.
	 */
	private void sort()
	{
		if (!(getModel() instanceof JGridTableModelColumn))
			return;
		JGridTableModelColumn model = (JGridTableModelColumn) getModel();
		// The column and order are set before sort() because the model's sort reads them.
		model.setSortColumn(sortColumn);
		model.setOrder(ascending);
		model.sort();
	}

	public void actionPerformed(ActionEvent e)
	{
		getSelectionModel().clearSelection();
		JButton button = (JButton) e.getSource();
		// The button text is a one-based row number, so "3" selects row index 2.
		int row = Integer.valueOf(button.getText()).intValue() - 1;
		getSelectionModel().setSelectionInterval(row, row);
	}

	public void setSortable(boolean isSortable)
	{
		this.isSortable = isSortable;
		getTableHeader().removeAll();
		// Turning sorting on only adds a listener when none exists and a grid model is set;
		// otherwise setModel adds it when such a model arrives.
		if (!isSortable && headerMouseListener != null) {
			getTableHeader().removeMouseListener(headerMouseListener);
			headerMouseListener = null;
		} else if (isSortable && headerMouseListener == null
				&& (getModel() instanceof JGridTableModelColumn || getModel() instanceof JGridTableModel)) {
			addMouseListenerToHeaderInTable();
		}

	}

	public TableSortable getTableSorter()
	{
		if (sorter == null)
			sorter = new ShuttleTableSorter((JGridTableModelColumn) getModel());
		return sorter;
	}

	/**
	 * set Table Sorter
	 */
	public void setTableSorter(TableSortable tsIn)
	{
		sorter = tsIn;
	}

	/**
	 * set Row Button background
	 */
	public void setRowButtonBackground(Color colorIn)
	{
		// Only row header buttons and row header tables created after this call use the new
		// colour; existing ones keep the colour they were given.
		rowButtonBackground = colorIn;
		repaint();

	}

	/**
	 * get Row Button background
	 */
	public Color getRowButtonBackground()
	{
		return rowButtonBackground;
	}

	/**
	 * setRowButtonForeground
	 */
	public void setRowButtonForeground(Color colorIn)
	{
		// Read only by addToTableRowHeader, so it affects buttons added afterwards.
		rowButtonForeground = colorIn;
	}

	/**
	 * getRowButtonForeground
	 */
	public Color getRowButtonForeground()
	{
		return rowButtonForeground;
	}

	// Only columns marked visible in the column info are added
	public void createDefaultColumnsFromModel()
	{
		TableModel m = getModel();
		if (m != null) {
			TableColumnModel cm = getColumnModel();
			// All existing view columns are removed first so repeated calls do not duplicate them.
			while (cm.getColumnCount() > 0) {
				cm.removeColumn(cm.getColumn(0));
			}
			ColumnInfo[] columnInfo = null;
			if (m instanceof JGridTableModelColumn) {
				columnInfo = ((JGridTableModelColumn) m).getColumnInfo();
			}
			int cols = m.getColumnCount();
			TableColumn[] columns = null;
			for (int i = 0; i < cols; i++) {
				// Each TableColumn keeps its model index, so hiding model column 1 of three maps
				// view 1 to model 2, which sort(int) resolves through convertColumnIndexToModel.
				// columnInfo needs an entry for every model column.
				if (columnInfo != null && columnInfo[i].isVisible())
					addColumn(new TableColumn(i));
				else if (columnInfo == null)
					addColumn(new TableColumn(i));
			}
		}
	}

	/**
	 * Row Header Inner Class
	 */
	class RowHeaderModel extends AbstractTableModel implements TableModelListener
	{
		TableModel model;

		public RowHeaderModel(TableModel model)
		{
			super();
			this.model = model;
		}

		public int getRowCount()
		{
			// With no wrapped model the header shows no rows.
			if (model != null)
				return model.getRowCount();
			return 0;
		}

		public int getColumnCount()
		{
			return 1;
		}

		public String getColumnName(int column)
		{
			return "";
		}

		public Class getColumnClass(int column)
		{
			return JButton.class;
		}

		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			return false;
		}

		public Object getValueAt(int row, int column)
		{
			// Labels are one-based, so row 0 shows "1".
			return Integer.toString(row + 1);
		}

		public void tableChanged(TableModelEvent tme)
		{
			// Re-fires the main model's event so the header table adds and removes rows with it.
			fireTableChanged(tme);
		}
	} //end Row Header Inner Class
	
}
