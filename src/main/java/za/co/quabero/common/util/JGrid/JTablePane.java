/*
 * Shows tabular data from a JGridModel in a scroll pane, adding a row-number header, a corner
 * button and a right-click popup menu. The two-argument constructor copies the column formats,
 * builds the table through getScrollPaneTable, installs the row header so that it shares the
 * table's row selection, and then init wires the listeners. The table's model is a
 * SortedTableModel wrapping the grid model, so view rows are sorted positions that getSelectedRow
 * and getSelectedRows map back to model rows. The popup menu is built once from the zXXX flags and
 * the read-only state; only the Check All pair is re-added or removed on each mouse release,
 * depending on whether the clicked column is Boolean. Header clicks sort Comparable columns and
 * then remap the row lists held by colour and boolean renderers.
 */
package za.co.quabero.common.util.JGrid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import za.co.quabero.SBComponents.BAButton;
import za.co.quabero.common.util.CSVWriter;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.SBDialog;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;

/**
 * Extends JScrollPane - Has JTable with a row header and a popup menu
 */

public class JTablePane extends javax.swing.JScrollPane implements ActionListener, MouseListener, KeyListener{

		/**
		 * All nine constants hold true, so passing any of them to the matching setPopup setter
		 * turns that popup item on.
		 */
		public static final boolean ADD = true;
		public static final boolean DEL = true;  
		public static final boolean INS = true;
		public static final boolean SEARCH = true;
		public static final boolean SELALL= true; 
		public static final boolean TICKALL=true; 
		public static final boolean PRINT  = true;
		public static final boolean EXPORT = true;
		public static final boolean DELALL = true;
		
		
		JScrollPane jsp;
		JPopupMenu jpm;
		/**
		 * Each item is created lazily by its getter, and init registers this pane as its
		 * ActionListener.
		 */
		JMenuItem  jmiADD, 
				   jmiDEL,
				   jmiINS,
				   jmiSEARCH,
				   jmiSELALL,
				   jmiTICKALL,
				   jmiPRINT,
				   jmiEXPORT,
				   jmiDELALL;
		JSeparator jsep, jsep2;

		JGridModel jgModel;
		JTable tbl;
		/**
		 * View column index of the Boolean column under the last popup release, or -1; it decides
		 * whether Check All is shown and which column doTICKALL fills.
		 */
		int iBoolIndex = -1;

		/**
		 * These flags are read only while getJPopupMenu builds the menu for the first time, so
		 * changing one afterwards does not add or remove that item.
		 */
		boolean
				zADD    = true,
				zDEL    = true,
				zINS    = true,
				zSEARCH = true,
				zSELALL = true,
				zTICKALL = true,
				zPRINT  = true,
				zEXPORT = true,
				zDELALL = true;
				
		/**
		 * The same button is installed as both upper corners; clicking it selects row 0, appending
		 * a row first when the model is empty.
		 */
		BAButton upperLeftCorner = new BAButton(8);
		
		UIManager ui;
		
		/**
		 * The table's model is this sorter, so every table row index is a sorted view position and
		 * must go through getSourceIndex to reach the grid model.
		 */
		protected SortedTableModel sorter;
		JPanel pnlRowHeader;
		
		/**
		 * Updated by mouse clicks and arrow keys, and compared with the row count in keyReleased
		 * to decide when to append a row.
		 */
		int currentRow = -1;

		double ROW_Y_POINT	= 0.000000;
		
		JTable rowTable;
		String name;
		/**
		 * Indexed by model column; cm.addColumn reads it, so it must be filled before the table
		 * creates its columns.
		 */
		Column [] columns;
		
		String [] colTooltips, colCaptions;
		
		RowNumberHeader rnh;
		
		
		protected SortedColumnHeaderRenderer renderer;
		protected MultiLineHeaderRenderer mlhr;
		/**
		 * Sum of the widths of the visible columns passed to cm.addColumn; it grows on every such
		 * call.
		 */
		protected int tableWidth = 0;
		protected boolean sortOnHeaderClick = true;

		protected boolean popupEnabled = true;

		/**
		 * Starts true and is pushed to the model in the constructor; while true, the add, delete,
		 * insert and delete-all items are left out and keyboard row appending is off.
		 */
		private boolean readOnly = true;

		public static final short AS_DISPLAYED = 0;

		
		//xx - TableColumnModel : only the visible columns are added
		TableColumnModel cm = new DefaultTableColumnModel() {
			// Hidden columns are dropped here, so view column indices can differ from model
			// indices: with hidden flags false, true, false, view columns 0 and 1 show model
			// columns 0 and 2.
			public void addColumn(TableColumn column) {
				if (!columns[column.getModelIndex()].isHidden() ) {    // Return only the visible columns
					column.setPreferredWidth(columns[column.getModelIndex()].getWidth());
					tableWidth += columns[column.getModelIndex()].getWidth();
					// renderer must already exist at this point; getScrollPaneTable creates it
					// before building the JTable with this column model.
					column.setHeaderRenderer(renderer);
					if(columns[column.getModelIndex()].getRenderer() != null)
						column.setCellRenderer(columns[column.getModelIndex()].getRenderer());
					if(columns[column.getModelIndex()].getCellEditor() != null)
						column.setCellEditor(columns[column.getModelIndex()].getCellEditor());
					super.addColumn(column);
				}
			}
		};


       //xx ::::::::::::::::::::::::::::::::::::::::
	   //Constructor....
		public JTablePane() {

			super();

			// Minimum, preferred and maximum sizes are all fixed at 250 by 100.
			setMaximumSize(new Dimension(250, 100));
			setPreferredSize(new Dimension(250, 100));
			setMinimumSize(new Dimension(250, 100));

			this.setName("JTablePane");
			this.setDoubleBuffered(true);
			this.setOpaque(true);
			this.setAutoscrolls(true);
		}
		
		public JTablePane(Column [] tblFormat) {
			// Starts from a new, empty JGridModel.
			this(new JGridModel(), tblFormat);
		}

		/**
		 * The order matters: columns and colTooltips are filled before getScrollPaneTable first
		 * runs, because cm.addColumn reads columns and the header tooltips read colTooltips.
		 */
		public JTablePane(JGridModel gridModel, Column [] tblFormat) {

			this();
			jgModel = gridModel;
			jgModel.setReadOnly(this.readOnly);

			Vector cols = new Vector(tblFormat.length);

			columns = new Column[tblFormat.length];
			colCaptions = new String[tblFormat.length];

			for (int i = 0; i < tblFormat.length; i++) {
				columns[i] = new Column();
				// The array holds the caller's Column objects themselves, not copies, so later
				// changes to them are seen here.
				columns[i] = tblFormat[i];
				// Tooltips are kept for visible columns only, which makes colTooltips indexed by
				// view column; an empty tooltip falls back to the caption.
				if (!tblFormat[i].isHidden())
					cols.addElement(new String((tblFormat[i].getTooltip().equals("") ? tblFormat[i].getCaption() : tblFormat[i].getTooltip())));
				// Captions, unlike tooltips, cover every column including hidden ones, and they
				// are handed to the model in full.
				colCaptions[i] = new String(tblFormat[i].getCaption(AS_DISPLAYED));
			}
			cols.trimToSize();

			jgModel.setColumnNames(colCaptions);
			jgModel.setColumns(tblFormat);

			colTooltips = new String[cols.size()];
			cols.copyInto(colTooltips);

			// The first call to getScrollPaneTable builds the table, the sorter and the header
			// renderers.
			this.setViewportView(getScrollPaneTable());

			JViewport vp = new JViewport();

					// The row-number header gets its own viewport and is installed as the scroll
					// pane's row header.
					rnh = new RowNumberHeader(getScrollPaneTable());

					vp.setBackground(Color.white);
					this.getViewport().setBackground(Color.white);
         
					vp.setView(rnh);
				
					this.setRowHeader(vp);
				

					jgModel.setRowHeaderView(rnh);

			// The table adopts the row header's selection model, so a row selected in either one
			// is selected in both.
			getScrollPaneTable().setSelectionModel(rnh.getSelectionModel());

			upperLeftCorner.setBorder(UIManager.getBorder("TableHeader.cellBorder"));

			this.setCorner(UPPER_RIGHT_CORNER, upperLeftCorner);
			this.setCorner(UPPER_LEFT_CORNER,upperLeftCorner);
			this.getViewport().setBackground(Color.white);

			// init needs the table to exist, because it attaches listeners to the table and its
			// header.
			init();
			
			jgModel.setView(this);
			
			
		}



//::::::::::::::::::::::::::::::::::::::::::
/*Initialisation */

		private void init() {

			getScrollPaneTable().addMouseListener(this);
			getScrollPaneTable().addKeyListener(this);

			linkViewToModel();


			//::::::::::::: POPUP MENU STUFF ::::::::::::::::::
			
			getJMenuItemADD().addActionListener(this);
			// This pane is the listener for every menu item; actionPerformed tells them apart by
			// event source.
			getJMenuItemDEL().addActionListener(this);
			getJMenuItemINS().addActionListener(this);
			getJMenuItemSEARCH().addActionListener(this);
			getJMenuItemDELALL().addActionListener(this);
			getJMenuItemEXPORT().addActionListener(this);
			getJMenuItemPRINT().addActionListener(this);
			getJMenuItemSELALL().addActionListener(this);
			getJMenuItemTICKALL().addActionListener(this);

			// Header clicks drive sorting through addHeaderListener.
			addHeaderListener();

			upperLeftCorner.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {

					if (getModel().getRowCount() == 0) {
					   getModel().addRow(JGridModel.APPEND_ROW);
					}

					setSelectedRow(0);

				}
			});
				
		}

		/**
		 * Because the table was built with an explicit column model, JTable does not create
		 * columns by itself; createDefaultColumnsFromModel removes them and re-adds them through
		 * cm.addColumn, which adds to tableWidth again.
		 */
		private void linkViewToModel() {
			getScrollPaneTable().setModel(sorter);
			getScrollPaneTable().createDefaultColumnsFromModel();
		}

		/**
		 * Builds the table once and returns the same instance afterwards. mlhr, sorter and
		 * renderer are created before the JTable so that cm.addColumn finds the header renderer
		 * set.
		 */
		public  JTable getScrollPaneTable() {


			if (tbl == null) {

				mlhr = new MultiLineHeaderRenderer();
					
				// getModel creates an empty JGridModel when none has been set yet; the
				// two-argument constructor assigns jgModel before this runs.
				sorter = new SortedTableModel(getModel());
				renderer = new SortedColumnHeaderRenderer(sorter,mlhr);

				tbl = new JTable(sorter,cm);

				tbl.createDefaultColumnsFromModel();	
		
				
				tbl.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
				tbl.setRowHeight(JGridModel.MIN_ROW_HEIGHT);
				// With auto-resize off, the preferred widths from Column are kept and wide tables
				// scroll horizontally.
				tbl.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

				// The tooltip header shares the table's column model, and its tooltip array is
				// matched to columns by view position.
				JTableHeaderToolTips tt = new JTableHeaderToolTips(tbl.getColumnModel());
				tt.setToolTips(colTooltips);

				tbl.setTableHeader(tt);
				// Column dragging is disabled, so view column positions stay fixed.
				tbl.getTableHeader().setReorderingAllowed(false);
				tbl.setName("ScrollPaneTable");
				tbl.setBackground(Color.white);

				
				setColumnHeaderView(tbl.getTableHeader());

				// Leaving the table resets its cursor through tbl_mouseExited.
				tbl.addMouseListener(new MouseAdapter() {
					public void mouseExited (MouseEvent e){
						tbl_mouseExited(e);
					}
				});

			}
			return tbl;
		}

		/**
		 * Only the field is replaced; the sorter and the table still wrap the model they were
		 * built with.
		 */
		public void setModel(JGridModel jgModel) {
			this.jgModel = jgModel;
		}
		

		/**
		 * Stores the name in this class's own field, which getName returns. The default
		 * constructor sets it to "JTablePane", and doPRINT uses it as the print title.
		 */
		public void setName(String name) {
			this.name = name;
		}
		/**
		 * Maps each selected view row to its model row, keeping the view index wherever the sorter
		 * returns -1; if view row 2 holds model row 5, the selection 0, 2 becomes 0, 5.
		 */
		public int[] getSelectedRows() {

			int [] selRows = getScrollPaneTable().getSelectedRows();

			for (int i = 0; i < selRows.length; i++) {
				if (sorter.getSourceIndex(selRows[i]) != -1) {
					selRows[i] = sorter.getSourceIndex(selRows[i]);
				}
			}
			return selRows;

		}

		/**
		 * The index is a view row; it replaces the selection, selects column 0 and scrolls the row
		 * into view when autoscrolls is on.
		 */
		public void setSelectedRow(int index) {

			changeSelection(index, 0, false, false);
			
		}

		public void clearSelection() {
			getScrollPaneTable().clearSelection();
		}

		public void selectAll() {
			getScrollPaneTable().selectAll();
		}
		//get the selection model and select whatever is delegated
		public void changeSelection(int start, int end) {
			ListSelectionModel lsm = getScrollPaneTable().getSelectionModel();
			lsm.clearSelection();
			lsm.setSelectionInterval(start, end);
		}

		public void setSelectionMode(int i) {
			// Only the three ListSelectionModel mode constants are accepted; anything else throws
			// IllegalArgumentException.
			if (i != ListSelectionModel.MULTIPLE_INTERVAL_SELECTION && i != ListSelectionModel.SINGLE_INTERVAL_SELECTION && i != ListSelectionModel.SINGLE_SELECTION)
				throw new IllegalArgumentException("Invalid Selection Mode");
			else
				 this.getScrollPaneTable().getSelectionModel().setSelectionMode(i);
		}

		/**
		 * Like getModel, creates an empty JGridModel on first use when none was set.
		 */
		public JGridModel getDataModel() {
			if (jgModel==null) jgModel = new JGridModel();
			return jgModel;
		}

		public Column[] getColumns() {
			return columns;
		}

		public String getName() {
			return name;
		}

		public JGridModel getModel() {

			if (jgModel == null )
				jgModel = new JGridModel();

			return jgModel;
		}


		/**********Mouse Listening**********/

		public void mouseClicked(MouseEvent e) {
			// Holds the selected view row, or -1 when nothing is selected.
			currentRow = getScrollPaneTable().getSelectedRow();
		}
		public void mouseEntered(MouseEvent e) {
		}
		public void mouseExited(MouseEvent e) {
		}
		public void mousePressed(MouseEvent e) {
		}
		/**
		 * Does nothing while the popup is disabled. Otherwise it records whether the column under
		 * the pointer is Boolean before the menu is built, because that decides whether Check All
		 * is shown.
		 */
		public void mouseReleased(MouseEvent e) {
			
			if (isPopupEnabled()) {
				int iBoolCol = getScrollPaneTable().getColumnModel().getColumnIndexAtX(e.getX());

				if (getScrollPaneTable().getColumnClass(iBoolCol) == java.lang.Boolean.class)
					this.iBoolIndex = iBoolCol;
				else  iBoolIndex = -1;
				
				// removeFromPopupMenu itself calls getJPopupMenu, which may append the Check All
				// pair, and then strips it; the following getJPopupMenu call appends it again only
				// when iBoolIndex is set.
				removeFromPopupMenu();
				genericPopupDisplay(e, getJPopupMenu());
			}
		}

		/**********Keyboard **********/

		
		public void keyReleased(KeyEvent e) {
			// Arrow keys are tracked only when the pane is editable.
			if (!isReadOnly()) {

					JTable tbl = getScrollPaneTable();
					ListSelectionModel lsmrtn = tbl.getSelectionModel();

					int keyCode = e.getKeyCode();
					switch (keyCode) {

						case KeyEvent.VK_UP :
							// currentRow never goes below 0 when moving up.
							if (currentRow > 0)
								currentRow--;
							break;
						case KeyEvent.VK_DOWN :

							int rows = tbl.getRowCount();
							int currentSelectedRow = tbl.getSelectedRow();

							// Moving down from the last row appends a row and moves the selection
							// onto it; with 3 rows and currentRow 2, a new row 3 is selected and
							// currentRow becomes 3.
							if (rows == currentRow + 1) {
								getModel().addRow(JGridModel.APPEND_ROW);
								lsmrtn.removeSelectionInterval(tbl.getSelectedRow(), tbl.getSelectedRow());
								lsmrtn.addSelectionInterval(tbl.getRowCount() - 1, tbl.getRowCount() - 1);

							}
							currentRow++;
							break;


					}
			}
	}

		public void keyPressed(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {

	}

		public void viewport_KeyReleased(KeyEvent e) {
			// Lets the down arrow create the first row when the table is empty.
			if (e.getKeyCode() == KeyEvent.VK_DOWN) {

				if (getScrollPaneTable().getRowCount() == 0) {
					getModel().addRow(JGridModel.APPEND_ROW);
				}
			}
	}

		/**
		 * Returns the model row of the lowest selected view row, falling back to the view index
		 * whenever the sorter returns -1.
		 */
		public int getSelectedRow(){
			int simpleIndex = getScrollPaneTable().getSelectedRow();
			return  (sorter.getSourceIndex(simpleIndex) == -1 ? simpleIndex : sorter.getSourceIndex(simpleIndex));

		
		}
		

		protected final void genericPopupDisplay(MouseEvent e, JPopupMenu p) {
		   	// The menu appears only when a row is selected and the release is the platform's popup
		   	// trigger.
		   	if (getScrollPaneTable().getSelectedRow() != -1 && e.isPopupTrigger()) {  // Condition whether the mouseRelease is a triggered popup

				// The row Header is only for the eye !, so the selections only apply to
				// the leftHandTable of the JScrollPane Table.
				int curRow;
				curRow = getScrollPaneTable().getSelectedRow();
				
				// The label shows the 1-based view row, so a selection on view row 4 reads "Delete
				// (5)".
				getJMenuItemDEL().setText("Delete (" + (curRow + 1) + ")");
								
				p.show(e.getComponent(), (int)e.getX() , (int)e.getY());
							
			}
	}

		/**
		 * The main items are added only on the first build. Select All is included only if the
		 * selection mode was not single at that moment, and Delete All comes with its separator
		 * only when editable and enabled.
		 */
		private JPopupMenu getJPopupMenu() {
			if (jpm == null) {
				jpm = new JPopupMenu();
				jpm.setName("JPopupMenu1");
			   if(!isReadOnly()){
					if(canADD())	jpm.add(getJMenuItemADD());
					if(canDEL())	jpm.add(getJMenuItemDEL());
					if(canINS())	jpm.add(getJMenuItemINS());
				}
				jpm.add(getJMenuItemSEARCH());
				if((getScrollPaneTable().getSelectionModel()).getSelectionMode() != ListSelectionModel.SINGLE_SELECTION)
					if(canSELALL())	jpm.add(getJMenuItemSELALL());
				if(canPRINT())		jpm.add(getJMenuItemPRINT());
				if(canEXPORT())		jpm.add(getJMenuItemEXPORT());
				if (!isReadOnly() && canDELALL()) {  //Xx..not delete all when readOnly
					jpm.add(getJSeparator());
					jpm.add(getJMenuItemDELALL());
				}
		}
			// This runs outside the one-time block, on every call, so Check All tracks the latest
			// iBoolIndex.
			if(iBoolIndex != -1){
				jpm.add(getJSeparator2());
				jpm.add(getJMenuItemTICKALL());
			}

		return jpm;

	}

		/**
		 * Like the other setPopup setters, this takes effect only if called before the popup menu
		 * is first built.
		 */
		public void setPopupADD(boolean b) {//xx ADD ROW
			zADD = b;
		}
		boolean canADD() {
			return zADD;
		}

		private JMenuItem getJMenuItemADD() {
			
			if (jmiADD == null) {
				jmiADD = new JMenuItem();
				jmiADD.setName("jmiADD");
				jmiADD.setText("Add Row");
			}
			return jmiADD;
		}

		public void setPopupDEL(boolean b) {//Xx DEL ROW
			zDEL = b;
		}
		boolean canDEL() {
			return zDEL;
		}
		private JMenuItem getJMenuItemDEL() {

			if (jmiDEL == null) {
				jmiDEL= new JMenuItem();
				jmiDEL.setName("jmiDEL");
				jmiDEL.setText("Delete");
			}
			return jmiDEL;			
		}

		public void setPopupINS(boolean b) {//Xx INSERT ROW
			zINS = b;
		}
		boolean canINS() {
			return zINS;
		}

		private JMenuItem getJMenuItemINS() {
			if (jmiINS == null) {
				jmiINS = new JMenuItem();
				jmiINS.setName("jmiINS");
				jmiINS.setText("Insert Row");
			}
			return jmiINS;
		}

		private JMenuItem getJMenuItemSEARCH() {
			if (jmiSEARCH == null) {
				jmiSEARCH = new JMenuItem();
				jmiSEARCH.setName("jmiSEARCH");
				jmiSEARCH.setText("Search...");
			}
			return jmiSEARCH;
		}

		public void setPopupSELALL(boolean b) {
			zSELALL = b;
		}
		boolean canSELALL() {
			return zSELALL;
		}

		public void setPopupPRINT(boolean b) {
			zPRINT = b;
		}
		boolean canPRINT() {
			return zPRINT;
		}
		

		private JMenuItem getJMenuItemSELALL() {
			if (jmiSELALL == null) {

				jmiSELALL = new JMenuItem();
				jmiSELALL.setName("jmiSELALL");
				jmiSELALL.setText("Select All");

			}
			return jmiSELALL;
		}

		private JMenuItem getJMenuItemTICKALL(){
			if(jmiTICKALL == null){

				jmiTICKALL = new JMenuItem();
				jmiTICKALL.setName("jmiTICKALL");
				jmiTICKALL.setText("Check All");

			}
			return jmiTICKALL;
		}




		private JMenuItem getJMenuItemPRINT() {
			if (jmiPRINT == null) {
				jmiPRINT = new JMenuItem();
				jmiPRINT.setName("jmiPRINT");
				jmiPRINT.setText("Print");
			}
			return jmiPRINT;
		}

		public void setPopupEXPORT(boolean b) {
			zEXPORT = b;
		}
		boolean canEXPORT() {
			return zEXPORT;
		}


		private JMenuItem getJMenuItemEXPORT() {
			if (jmiEXPORT == null) {
				jmiEXPORT = new JMenuItem();
				jmiEXPORT.setName("jmiEXPORT");
				jmiEXPORT.setText("Export");
			}
			return jmiEXPORT;
		}

		public void setPopupDELALL(boolean bool) {
			zDELALL = bool;
		}
		boolean canDELALL() {
			return zDELALL;
		}

		private JMenuItem getJMenuItemDELALL() {
			if (jmiDELALL == null) {
				jmiDELALL = new JMenuItem();
				jmiDELALL.setName("jmiDELALL");
				jmiDELALL.setText("Delete All");
			}
			return jmiDELALL;
		}

		private JSeparator getJSeparator() {
			if (jsep == null) {
				jsep = new JSeparator();
				jsep.setName("JSeparator1");
			}
			return jsep;
		}

		private JSeparator getJSeparator2() {
			if (jsep2 == null) {
				jsep2 = new JSeparator();
				jsep2.setName("JSeparator2");
			}
			return jsep2;
		}




	/************************/

		//*********************************
		// Implementation of the ActionListener
		// Interface
		//*********************************
	   public void actionPerformed(ActionEvent ae) {
			
		   if (ae.getSource() == getJMenuItemADD())	{
			   getColumnHeader();
				   
			   
			   
			   int kk =0;
		   }
		   
		   // The grid model removes the mapped model row, while the row header removes the row at
		   // the selected view index.
		   if (ae.getSource() == getJMenuItemDEL()) {
				getModel().removeRow(getSelectedRow());
				rnh.getRowHeaderModel().removeRow(getScrollPaneTable().getSelectedRow());
		   }

		   if (ae.getSource() == getJMenuItemINS())
				getModel().addRow(getSelectedRow());

		   if(ae.getSource() == getJMenuItemDELALL()) {
				getModel().removeAllRows();
				// Resetting currentRow keeps the arrow-key tracking in step with the now empty
				// table.
				currentRow = -1;
		   }

		   if (ae.getSource() == getJMenuItemSEARCH()) {
				SBSearchGrid sg ;
				this.getParent();
				this.getLocationOnScreen();
				// The search grid is shown as a modal dialog owned by a new JFrame.
				sg = new SBSearchGrid(this);
				SBDialog.invoke(new JFrame(), "Search Table", true, sg);														

		   }

		   if(ae.getSource() == getJMenuItemSELALL() ) doSELECTALL();
	
		   if (ae.getSource() == getJMenuItemEXPORT()) doEXPORT();
		
		   if(ae.getSource() == getJMenuItemPRINT())	doPRINT();			
	   
		   if (ae.getSource() == getJMenuItemTICKALL()) doTICKALL();
		   
		
	   }

		/**
		 * Returns captions for every column, hidden ones included, in model order.
		 */
		public String [] getColumnCaptions(){
			String [] captions = new String[columns.length];
			for(int i = 0; i < columns.length ; i++){
				captions[i] = new String(columns[i].getCaption());
			}
			return captions;
		}

		/**
		 * Skips hidden columns, so the result lines up with view columns; hidden flags false,
		 * true, false give two captions.
		 */
		public String [] getVisibleColumnCaptions(){
			Vector temp = new Vector(columns.length);
			String [] captions;
						
			for(int i = 0; i < columns.length ; i++){
				if (!columns[i].isHidden())
					temp.addElement(new String(columns[i].getCaption()));
				
			}
			
			temp.trimToSize();
			captions = new String[temp.size()];
			temp.copyInto(captions);
			
			return captions;
			
			
		}



		public void addHeaderListener() {
			// Maps the clicked header column to its model index and sorts only if the column class
			// itself declares Comparable among its direct interfaces, as String and Integer do.
			getScrollPaneTable().getTableHeader().addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					TableColumnModel colModel = getScrollPaneTable().getColumnModel();
					int colNum = ((JTableHeader)e.getSource()).columnAtPoint(e.getPoint());
					int modelIndex = colModel.getColumn(colNum).getModelIndex();
					Class colClass = getScrollPaneTable().getModel().getColumnClass(modelIndex);
					Class[] cls = colClass.getInterfaces();
					// test that the coumn class implements Comparable
								for (int i = 0; i < cls.length; i++) {
											if (cls[i].equals(Comparable.class)) {
													 if (isSortOnHeaderClick() &&
													  getScrollPaneTable().getTableHeader().getCursor().getType() != Cursor.E_RESIZE_CURSOR	) {
														renderer.columnSelected(colNum, modelIndex);
														break;
												}
								   }
				   }
						// These steps run after every header click, sorted or not: renderer row
						// lists are remapped, the clicked column is selected, and the header is
						// repainted.
						updateColourRenderers();
						getScrollPaneTable().setColumnSelectionInterval(colNum, colNum);
						getScrollPaneTable().getTableHeader().updateUI(); //refresh the header
	   }
		});
	}

		/**
		 * For each view column, takes the renderer the table would use for row 0. If it is a
		 * ColorRenderer or BooleanCellRenderer, it maps each stored model row to its sorted
		 * position, drops positions that are null or -1, and stores the result, or null when
		 * nothing remains. For example, rows 1 and 4, where 4 has no position, leave only the
		 * position of row 1.
		 */
		private void updateColourRenderers() {

						DebugPrint.println("Calling updatecolourrendered");

						TableCellRenderer tempRenderer;
						Vector rowIndices, newPositions;
				
						int colCount = this.getScrollPaneTable().getColumnCount();
				
						for (int i = 0; i < colCount; i++) {
					
								tempRenderer = getScrollPaneTable().getCellRenderer(0,i);
								newPositions = new Vector();
				
								if (tempRenderer != null) {									
										if (tempRenderer instanceof ColorRenderer) {												//xx map the rendered row nos to their sorted positions
												// Works on a copy, so the renderer's own list of row
												// indices is not altered.
												rowIndices = (Vector)((ColorRenderer)tempRenderer).getRowIndices().clone();
												newPositions = new Vector();
										
												Iterator it = rowIndices.iterator();
												while (it.hasNext()) {
														Integer val = (Integer)renderer.sortedModel.getPosition((Integer)it.next());
														if (val!= null && !val.equals(new Integer(-1)))                 //null or -1 indicates value does not exist.
																				newPositions.add((Integer)val);
												}									
												if (newPositions.isEmpty()) 
														((ColorRenderer)tempRenderer).setSortedRowIndices(null);
												else
														((ColorRenderer)tempRenderer).setSortedRowIndices(newPositions);
												
			

												DebugPrint.println("newPositions" + newPositions);
										}
										
										//for boolean and combo
										
										if (tempRenderer instanceof BooleanCellRenderer) {
												rowIndices = (Vector)((BooleanCellRenderer)tempRenderer).getRowIndices().clone();
												newPositions = new Vector();
																			
											Iterator it = rowIndices.iterator();
											while (it.hasNext()) {
												Integer val = (Integer)renderer.sortedModel.getPosition((Integer)it.next());
												if (val!= null && !val.equals(new Integer(-1)))                 //null or -1 indicates value does not exist.
													newPositions.add((Integer)val);
															
												

											}
											if (newPositions.isEmpty())
													((BooleanCellRenderer)tempRenderer).setSortedRowIndices(null);					
											else
													((BooleanCellRenderer)tempRenderer).setSortedRowIndices(newPositions);
												
											DebugPrint.println("newPositions" + newPositions);
										}				
			
								}
						} 		
		}

		/**
		 * Builds a new 40-pixel-wide panel on each call, sized to the row count times the row
		 * height: 10 rows of height 18 give 40 by 180. tbl must already be built before this is
		 * called.
		 */
		public Component getRowHeaderView() {
		pnlRowHeader = new JPanel();

		pnlRowHeader.setBorder(BorderFactory.createLineBorder(Color.black));
		int nRows = tbl.getRowCount();
		int rHeight = tbl.getRowHeight();
		pnlRowHeader.setSize(40, nRows * rHeight);
		pnlRowHeader.setPreferredSize(new Dimension(40, nRows * rHeight));

		pnlRowHeader.setLayout(null);

		return pnlRowHeader;
		
	}
		private void jbInit() throws Exception {

		this.getViewport().setBackground(Color.white);

	}
		
		public void setSortOnHeaderClick(boolean b) {
		   sortOnHeaderClick  = b;
	}
		
		public boolean isSortOnHeaderClick() {
		return sortOnHeaderClick;
	}
		
		/**
		 * Checked by mouseReleased before any popup logic runs.
		 */
		public void setPopupEnabled (boolean b) {
			popupEnabled = b;
	}
		
		public boolean isPopupEnabled(){
		return popupEnabled;
	}

		/**
		 * Requires a model to be set, since the flag is passed straight to jgModel; a popup menu
		 * that is already built keeps its items.
		 */
		public void setReadOnly(boolean b) {
			readOnly = b;
			jgModel.setReadOnly(readOnly);
		
	}
		public boolean isReadOnly() {
	return readOnly;
	}

void tbl_mouseExited(MouseEvent e) {
		// Resets the table's cursor and then revalidates and repaints the pane.
		tbl.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		revalidate();
		repaint();
	}

	/**
	 * Changes the row and column selection, scrolling the cell into view
	 * when autoscrolls is on.
	 *
	 * @param	rowIndex the row to select.
	 * @param	columnIndex the column to select.
	 * @param	toggle if true, toggle the selection of the cell.
	 * @param	extend if true, extend the selection, else don't.
	 */

		public void changeSelection(int rowIndex, int columnIndex, boolean toggle, boolean extend) {
		// Scrolling happens before the selection changes, and only when autoscrolls is on.
		if (this.getAutoscrolls()) {
			Rectangle cellRect = getScrollPaneTable().getCellRect(rowIndex, columnIndex, false);
			if (cellRect != null) {
				getScrollPaneTable().scrollRectToVisible(cellRect);
			}
		}

		ListSelectionModel rsm = getScrollPaneTable().getSelectionModel();
		ListSelectionModel csm = getScrollPaneTable().getColumnModel().getSelectionModel();

		// Columns are updated before rows; the same toggle and extend flags apply to both models.
		changeSelectionModel(csm, columnIndex, toggle, extend);
		changeSelectionModel(rsm, rowIndex, toggle, extend);

	}

		/**
		 * extend with toggle moves the anchor; extend alone moves the lead; toggle alone flips the
		 * single index; with neither, only that index is selected.
		 */
		private void changeSelectionModel(ListSelectionModel sm, int index,boolean toggle, boolean extend) {
		if (extend) {
			if (toggle) {
				sm.setAnchorSelectionIndex(index);
			}
			else {
				sm.setLeadSelectionIndex(index);
			}
		}
		else {
			if (toggle) {
				if (sm.isSelectedIndex(index)) {
					sm.removeSelectionInterval(index, index);
				}
				else {
					sm.addSelectionInterval(index, index);
				}
			}
			else {
				sm.setSelectionInterval(index, index);
			}
		}
	}


	private void doEXPORT() {

		// Nothing is written when the user cancels the writer's dialog.
		CSVWriter csv = new CSVWriter(new javax.swing.JFrame(),true);

		if (!csv.isCancelled()) {
			// Writes the table's model, which is the sorter, not jgModel directly.
			csv.writeToFile(this.getScrollPaneTable().getModel());
		}
			Object o = null;
		}



	private void doPRINT() {

		// The print job is made of three parameter blocks: a header with orientation 0, font size
		// 12 and the pane's name as title, a block holding one empty parameter, and the grid
		// limited to visible columns.
		PParams obj = new PParams();
		SBPrintParams params = new SBPrintParams();
		params.setOrientation(0);
		params.setFontSize(12);
		if (this.name !=null) params.setTITLE(this.name);
		else
			params.setTITLE("PRINT LIST FROM GRID");
		obj.addElement(params);
		params = new SBPrintParams();

		params.addParam("","");
		obj.addElement(params);

		params = new SBPrintParams();
		GridInfo gInfo = new GridInfo(this);
		gInfo.printVisibleColumns();
		params.addGRID(gInfo);

		obj.addElement(params);

		PrintFrame PF = new PrintFrame(obj);
		PF.setVisible(true);

}

	void doSELECTALL() {
		// Does nothing in single-selection mode; otherwise it selects every view row from 0 to
		// rowCount minus 1.
		if (getScrollPaneTable().getSelectionModel().getSelectionMode() != ListSelectionModel.SINGLE_SELECTION)
		changeSelection(0, getScrollPaneTable().getModel().getRowCount() - 1);

}
	/**
	 * Sets Boolean true in every model row of the model column converted from iBoolIndex, then
	 * removes Check All from the menu.
	 */
	void doTICKALL() {//Only ticks on value that is boolean...will tick All on iBoolIndex Column
		int cols = getModel().getColumnCount();

		for (int i = 0 ; i < getModel().getRowCount() ; i++) {
				getModel().setValueAt(new Boolean(true), i, getScrollPaneTable().convertColumnIndexToModel(iBoolIndex));
			}

		removeFromPopupMenu();

	}
	/**
	 * Removes the separator and Check All only when the separator is currently in the menu.
	 */
	void removeFromPopupMenu() {
		if (getJPopupMenu().getComponentIndex(getJSeparator2()) != -1)  {//i.e it Exists	
			getJPopupMenu().remove(getJSeparator2());
			getJPopupMenu().remove(getJMenuItemTICKALL());
		}
	}





		public void refresh() {

			// Clears any header sort when the sorter exists.
			if (sorter != null) sorter.clearSort();
		
	}
}
