/*
 * Shows a Vector of row Vectors as a Swing grid: a JTable in a scroll pane, with an optional
 * row-number header, a heading label, a totals row, column sorting, a popup menu, keyboard
 * shortcuts, search, CSV export, printing and drag-and-drop settings. Rows and column metadata
 * live in an SBEasyTableModel. When sorting is on, the JTable reads through an SBEasyTableSorter
 * built over this grid, so row indexes taken from the table's selection are view indexes. Most
 * changes to data, columns, headings or sorting end in refreshGrid, which rebuilds the model
 * binding, sorter, renderers, colors, listeners and layout from the fields; a setting survives a
 * rebuild only if it is kept in a field. Add, edit and delete also record rows in the model's
 * added, edited and deleted lists when data tracking is on, and mouse, key and popup events are
 * routed to protected hook methods.
 */
package za.co.quabero.SBComponents.sbeasygrid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelListener;
import javax.swing.plaf.ColorUIResource;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import za.co.quabero.SBComponents.SBStatusInfo;
import za.co.quabero.SBComponents.SBStatusable;
import za.co.quabero.common.print.html.TablePrint;
import za.co.quabero.orb.SBData;
import za.co.quabero.util.MessageBox;

/**
 * <p>Title: EasyGrid</p>
 * <p>Description: Generic grid panel wrapping a JTable</p>
 */

public class SBEasyGrid extends JPanel
    implements SBEasyGridDragDropable {

  //properties file location
  private final static String propsFilePath = new File(System.getProperty("java.io.tmpdir"),
      "path_preferences_grid.properties").getPath();

  //selection modes
  public static int SINGLE_SELECTION = 0;
  /**
   * These values equal the ListSelectionModel mode codes (single 0, single interval 1, multiple
   * interval 2), because they are passed straight to JTable.setSelectionMode and compared with
   * getSelectionMode.
   */
  public static int SINGLE_INTERVAL_SELECTION = 1;
  public static int MULTIPLE_INTERVAL_SELECTION = 2;

  //popup menu headings
  public static String POP_REFRESH = "Refresh grid";
  /**
   * menuItem_clicked compares an item's action command with these constants using ==, which
   * compares String references, so a changed label must still be one of these same constant
   * objects to reach its handler.
   */
  public static String POP_PRINT = "Print grid";
  public static String POP_EXPORT = "Export";
  public static String POP_VIEW_ROW = "View row";
  public static String POP_ADD_ROW = "Add row";
  public static String POP_DEL_ROW = "Delete row";
  public static String POP_EDIT_ROW = "Edit row";
  public static String POP_SEARCH = "Search";
  public static String POP_SELECT_ALL = "Select All";

  //select data
  public static String DATA_ORIGINAL = "Original Data";
  /**
   * getData compares its argument with these names using equals, so an equal String works even if
   * it is not the same object.
   */
  public static String DATA_ADDED = "Added Data";
  public static String DATA_EDITED = "Edited Data";
  public static String DATA_DELETED = "Deleted Data";

  //Key press definitions
  public static int KEY_DEL = 127;
  /**
   * The switch in table_keyPressed matches the same numbers as literals (127, 155, 32, 70, 40), so
   * a changed value here also needs its case label changed; these constants only fill the keys set
   * that enables each case.
   */
  public static int KEY_INSERT = 155;
  public static int KEY_SPACE = 32;
  public static int KEY_CNTL_F = 70;
  public static int KEY_DOWN_ARROW = 40;

  //Variables
  protected SBEasyTableModel tablemodel;
  /**
   * Built in jbInit and never replaced afterwards; refreshGrid only swaps its model, so listeners
   * attached to this instance stay in place across rebuilds.
   */
  protected SBDragDropTable table;

  protected JScrollPane spane = new JScrollPane();
  protected JDialog dlgPrint;

  protected String headingAdd = POP_ADD_ROW;
  protected String headingView = POP_VIEW_ROW;
  protected String headingEdit = POP_EDIT_ROW;

  protected String reportTitle = "";
  protected JPopupMenu popMenu = new JPopupMenu("");
  /**
   * Rebuilt by each getSelection call, and handed out directly by getSelectedRows, so a caller's
   * reference is replaced, not updated, by the next call.
   */
  private Vector selectedRows;
  protected boolean includeRowNumber = true;
  protected SBEasyRow rowHeader;
  /**
   * Holds the totals row, if one is added, and is placed south of the table inside the scroll
   * viewport by each refreshGrid.
   */
  protected JPanel panelTotals = new JPanel(new GridLayout(1, 1));

  protected SBEasyTotalRow totalTable;
  protected JLabel lblPrinterPageCount;
  protected JLabel heading = new JLabel("");

  protected String cornerUpToolTip = "Go to Top";
  protected String cornerDownToolTip = "Go to Bottom";

  protected JButton cornerUR = new JButton();
  protected JButton cornerUL = new JButton();
  protected JButton cornerLR = new JButton();
  protected JButton cornerLL = new JButton();

  protected JButton aJButton;

  private boolean doPreview = true;
  /**
   * Decides whether a single right click opens popMenu or goes to the table_rightMouseClicked
   * hook; the add-menu methods switch it on.
   */
  protected boolean showPopopMenu = false;
  protected boolean includeHiddenColumnsOnExport = false;
  protected boolean onlyExportSelectedRowsOnExport = true;
  protected boolean columnSort = true;
  protected boolean doDoubleClick = false;
  protected boolean doKeyPress = false;
  /**
   * Kept in a field so refreshGrid can detach it and attach it again to the current selection
   * model without registering it twice.
   */
  protected SBEasyListSelectionListener aListSelectionListener = null;
  protected ListSelectionListener bListSelectionListener = null;
  /**
   * searchValue, searchColName and searchRowNo hold the last successful search, so Ctrl+F can
   * continue from the next row; a failed search resets the value to null and the row to -1.
   */
  private Object searchValue = null;
  private String searchColName = "";
  private int searchRowNo = -1;
  protected JOptionPane searchPane = new JOptionPane();
  protected JComboBox cmbSearchableCol = new JComboBox();
  protected String colToSearch = "";
  private boolean ignoreCaseOnSearch = true;

  protected static boolean ROWCELL_BORDER_RAISED = true;
  protected static boolean ROWCELL_BORDER_FLAT = false;

  //Colors
  public static Color COLOR_SCMB_BLUE = new Color(0, 0, 127);

  protected Font tableHeadersFont = new Font("dialog", Font.BOLD, 12);
  protected Color thisForeground = COLOR_SCMB_BLUE;
  /**
   * These defaults are read from freshly built components when the grid is created, so they follow
   * the look and feel active at that moment.
   */
  protected Color thisBackground = new JFrame().getBackground();
  protected Color gridForeground = COLOR_SCMB_BLUE;
  protected Color gridBackground = new JTable().getBackground();
  protected Color tableHeaderForeground = COLOR_SCMB_BLUE;
  protected Color tableHeaderBackground = new JButton().getBackground();

  protected Color scrollForeground = COLOR_SCMB_BLUE;
  protected Color scrollBackground = new JScrollPane().getBackground();

  /**
   * Key codes enabled for table_keyPressed; stays null until setKeyPressed is called, and
   * doKeyPress gates every access.
   */
  protected Vector keys; //for keys 'pressed' property
  private boolean canDropOnDraggedRow = false;
  private boolean canDropInternal = false;
  private boolean canDropOnMe = false;
  /**
   * When non-null, refreshGrid re-applies all stored drag-and-drop settings after each rebuild;
   * while it stays null, they are not re-applied.
   */
  private int[] toolTipColsNo;
  private String toolTipDelim;
  private int dropValidatePosition = -1;
  private int dragValidatePosition = -1;
  private int[] columnsToDisplay;

  //Traffic cop variables
  public static int AFTER_DROP_NOTHING = -1; //do nothing after drop
  public static int AFTER_DROP_REMOVE = 0; //drag uses regular remove
  public static int AFTER_DROP_MODIFY = 1; //modify instead of removing
  public static int AFTER_DROP_OWN = 2;
  /**
   * One of the AFTER_DROP_ constants, passed to the table and stored so a rebuild can pass it
   * again.
   */
  private int whatToDoAfterDrop = AFTER_DROP_NOTHING;
  private boolean isEmpty = true;
  private String defaultReportTitle;

  public SBEasyGrid(SBData sbData, SBEasyColumn[] easyColumns, boolean includeRowNumber) {
    // Rows come from SBData, asked for as many values per row as there are columns.
    this(sbData.getVectorOfValues(easyColumns.length), easyColumns, includeRowNumber);
  }

  public SBEasyGrid(SBData sbData, SBEasyColumn easyColumns[]) {
    this(sbData.getVectorOfValues(easyColumns.length), easyColumns);
  }

  public SBEasyGrid(Vector data, SBEasyColumn[] easyColumns) {
    this(data, easyColumns, true);
  }

  public SBEasyGrid(Vector data, SBEasyColumn[] easyColumns, boolean includeRowNumber) {
    // The model must exist before jbInit, because jbInit builds the table over it.
    tablemodel = new SBEasyTableModel(data, easyColumns);
    this.includeRowNumber = includeRowNumber;
    try {
      // An exception from jbInit is printed and swallowed, so the constructor still returns a
      // panel.
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // This first table is replaced straight away when sorting is on, so the kept table is the one
    // wrapping the sorter.
    table = new SBDragDropTable(tablemodel, this);

    //Can I sort the table
    if (columnSort) {
      SBEasyTableSorter sorter = new SBEasyTableSorter(this);

      table = new SBDragDropTable(sorter, this);
      sorter.addMouseListenerToHeaderInTable(table);
    }

    // refreshGrid creates rowHeader and lays out the panel; it must run before any method that
    // touches rowHeader.
    refreshGrid();

    addListeners();

    // Sets the mode on the table only; the row header keeps its own mode unless setSelectionMode
    // is called later.
    table.setSelectionMode(SINGLE_SELECTION);
    setTableFont(new Font("Arial", 0, 12));
    getTable().setGridColor(Color.GRAY);
  }

  public SBEasyColumn[] getEasyColumn() {
    return tablemodel.getEasyColumn();
  }

  public SBEasyColumn[] getEasyColumn(boolean removeRowNumber) {
    SBEasyColumn[] easyColumns = tablemodel.getEasyColumn();
    if (removeRowNumber) {
      if (includeRowNumber) {
        // Drops the leading row-number column: a five-column model with row numbers returns the
        // four columns at indexes 1 to 4.
        SBEasyColumn[] newEasyColumns = new SBEasyColumn[tablemodel.columnCount - 1];
        for (int i = 0; i < tablemodel.columnCount - 1; i++) {
          newEasyColumns[i] = easyColumns[i + 1];
        }
        return newEasyColumns;
      }
      else
        return easyColumns;
    }
    else
      return easyColumns;

  }

  private void addListeners() {
    // Each listener forwards to a private handler that decides which protected hook or action
    // runs, so subclasses override the hooks, not these listeners.
    spane.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        spane_mouseClicked(e);
      }
    });
    table.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        table_mouseClicked(e);
      }
    });

    table.getTableHeader().addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        tableHeader_mouseClicked(e);
      }
    });

    cornerUR.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        corner1_actionPerformed(e);
      }
    });

    cornerUL.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        corner1_actionPerformed(e);
      }
    });

    cornerLR.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        corner2_actionPerformed(e);
      }
    });

    cornerLL.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        corner2_actionPerformed(e);
      }
    });

    table.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent e) {
        table_keyPressed(e);
      }
    });
  }

  /**
   * Convenience method
   * @return int
   */
  public int getColumnCount() {
    // Counts every model column, including the row-number column and hidden columns.
    return tablemodel.getColumnCount();
  }

  public Vector getColumnNames() {
    return getColumnNames(true);
  }

  public Vector getColumnNames(boolean includeRowNumber) {
    // true returns a copy of every column name in model order; false returns a copy of the visible
    // names only, which excludes hidden columns.
    if (includeRowNumber)
      return (Vector) tablemodel.namesOfColumns.clone();
    else
      return (Vector) tablemodel.visibleColumns.clone();
  }

  public void setColumnName(String newName, int index) {
    // Only the header text changes; namesOfColumns keeps the old name, so lookups by name such as
    // getColumnIndex still need the old one. A name that already belongs to a column is ignored.
    if (!tablemodel.namesOfColumns.contains(newName)) {
      table.getTableHeader().getColumnModel().getColumn(index).setHeaderValue(newName);
      table.getTableHeader().repaint();
    }
  }

  public void setColumnName(String newName, String oldName) {
    // An unknown old name gives -1 and nothing changes.
    int index = getColumnIndex(oldName);
    if (index != -1) {
      setColumnName(newName, index);
    }
  }

  public void setIncludeRowNumber(boolean includeRowNumber) {
    this.includeRowNumber = includeRowNumber;
    // Rebuilding adds or removes the row-number header viewport to match the flag.
    refreshGrid();
  }

  public String getColumnName(int columnIndex) {
    if (columnIndex < 0)
      return null;
    // A negative index returns null above, but an index past the last column still throws from
    // Vector.get.
    Vector v = new Vector(tablemodel.namesOfColumns);
    return (String) v.get(columnIndex);
  }

  public int getColumnIndex(String columnName) {

    return tablemodel.namesOfColumns.indexOf(columnName);
  }

  public Class getColumnType(int columnIndex) {
    if (columnIndex < 0)
      return null;
    // The index is a model column index into the easy-column array, in the same order as
    // namesOfColumns.
    return tablemodel.getEasyColumn()[columnIndex].getColumnType();
  }

  public Class getColumnType(String columnName) {
    return getColumnType(getColumnIndex(columnName));
  }

  public Object getColumnCellEditor(int columnIndex) {
    if (columnIndex < 0)
      return null;
    return tablemodel.getEasyColumn()[columnIndex].getColumnCellEditor();
  }

  public Object getColumnCellEditor(String columnName) {
    return getColumnCellEditor(getColumnIndex(columnName));
  }

  public Vector getPrintableColumns() {
    // These getters return the model's own Vectors, not copies, so a caller that edits them
    // changes what the grid prints, exports or shows.
    return tablemodel.printableColumns;
  }

  public Vector getHiddenColumns() {
    return tablemodel.hiddenColumns;
  }

  public Vector getVisibleColumns() {
    return tablemodel.visibleColumns;
  }

  public Vector getEditableColumns() {
    return tablemodel.editableColumns;
  }

  public Vector getResizeableColumns() {
    return tablemodel.resizeableColumns;
  }

  /**
   * Convenience method
   * @return int
   */
  public int getRowCount() {
    // The model's cached count, kept in step by addRow and removeRow.
    return tablemodel.rowCount;
  }

  /**
   * Convenience method
   * @return Vector
   */
  public Vector getVisibleColumnNames() {
    return tablemodel.visibleColumns;
  }

  /**
   * Convenience method
   * @return int
   */
  public int getSelectedRowIndex() {
    // Indexes from the table are view row indexes; with sorting on they follow the sorted order,
    // not dataVector order.
    return table.getSelectedRow();
  }

  public int[] getSelectedRowIndexes() {
    return table.getSelectedRows();
  }

  public int getSelectedColumnIndex() {
    return table.getSelectedColumn();
  }

  /**
   * Convenience method
   * @param backgroundColor Color
   */
  public void setBackgroundRowColumn(Color backgroundColor) {
    // rowHeader is replaced on every refreshGrid, so row-header settings made through these
    // methods apply only until the next rebuild.
    rowHeader.setBackgroundRowColumn(backgroundColor);
  }

  public void setForegroundRowColumn(Color foregroundColor) {
    rowHeader.setForegroundRowColumn(foregroundColor);
  }

  public void setForegroundGrid(Color foregroundColor) {
    gridForeground = foregroundColor;
    // The color is kept in a field as well, so resetColors can apply it again after refreshGrid.
    table.setForeground(foregroundColor);
  }

  public void setBackground(Color c) {
    // Stores the color for resetColors before passing it on to the panel.
    thisBackground = c;
    super.setBackground(c);
  }

  public void setForeground(Color c) {
    super.setForeground(c);
    thisForeground = c;
  }

  public void setBackgroundGrid(Color backgroundColor) {
    gridBackground = backgroundColor;
    table.setBackground(backgroundColor);
  }

  public void setForegroundHeader(Color foregroundColor) {
    tableHeaderForeground = foregroundColor;
    // The header color also colors the grid's heading label.
    table.getTableHeader().setForeground(foregroundColor);
    heading.setForeground(foregroundColor);
  }

  public Color getForegroundHeader() {
    return tableHeaderForeground;
  }

  public void setBackgroundHeader(Color backgroundColor) {
    tableHeaderBackground = backgroundColor;
    table.getTableHeader().setBackground(backgroundColor);
  }

  public void setForegroundScrollBars(Color foregroundColor) {
    scrollForeground = foregroundColor;
    spane.setForeground(foregroundColor);
    // The panel and both scroll bars are set, since each keeps its own color.
    spane.getHorizontalScrollBar().setForeground(foregroundColor);
    spane.getVerticalScrollBar().setForeground(foregroundColor);
  }

  public void setBackgroundScrollBars(Color backgroundColor) {
    scrollBackground = backgroundColor;
    spane.setBackground(backgroundColor);
    spane.getHorizontalScrollBar().setBackground(backgroundColor);
    spane.getVerticalScrollBar().setBackground(backgroundColor);
  }

  public void setColumnHeaderFont(Font font) {
    tableHeadersFont = font;
    // Stored in tableHeadersFont, which refreshGrid applies again to the header on each rebuild.
    table.getTableHeader().setFont(tableHeadersFont);
  }

  public Font getColumnHeaderFont() {
    return tableHeadersFont;
  }

  public void setTableFont(Font f) {
    table.setFont(f);
  }

  public Font getTableFont() {
    return table.getFont();
  }

  public void setRowHeaderFont(Font f) {
    rowHeader.setRowHeaderFont(f);
  }

  public void setFontStyleColumnHeader(int style) {
    String fontName = tableHeadersFont.getName();
    int fontSize = tableHeadersFont.getSize();
    // Keeps the current header font's name and size and changes only the style, for example
    // Font.BOLD or Font.ITALIC.
    tableHeadersFont = new Font(fontName, style, fontSize);
    table.getTableHeader().setFont(tableHeadersFont);
  }

  /**
   *
   * @param style int
   */

  public void setFontStyleHeader(int style) {
    // Builds a new Font from the heading label's current name and size with the given style.
    Font f = new Font(heading.getFont().getName(), style, heading.getFont().getSize());
    heading.setFont(f);
  }

  public void setFontStyleRowHeader(int style) {
    rowHeader.setFontStyleRowHeader(style);
  }

  /**
   * @param b boolean
   */
  public void setExportOnlySelectedRowsOnExport(boolean b) {
    // Read by saveGrid(): true exports only the selected rows, false exports every row.
    onlyExportSelectedRowsOnExport = b;
  }

  public boolean getExportOnlySelectedRowsOnExport() {
    return onlyExportSelectedRowsOnExport;
  }

  public void setIncludeHiddenColumnsOnExport(boolean includeHiddenColumnsOnExport) {
    this.includeHiddenColumnsOnExport = includeHiddenColumnsOnExport;
  }

  public boolean getIncludeHiddenColumnsOnExport() {
    return includeHiddenColumnsOnExport;
  }

  /**
   * @param allowColumnsToMove boolean
   */
  public void setAllowColumnsToMove(boolean allowColumnsToMove) {
    // Applied to the existing header; refreshGrid keeps the same table and header, so the setting
    // persists.
    table.getTableHeader().setReorderingAllowed(allowColumnsToMove);
  }

  public void setSelectionMode(int mode) {
    // Both table and row header get the mode so their selection rules stay alike.
    table.setSelectionMode(mode);
    rowHeader.setSelectionMode(mode);
  }

  /**
   *
   * @param row int
   */
  public void setSelectedRow(int row) {
    // -1 clears the selection; any other row is selected alone on both table and row header, with
    // column 0 as the lead.
    if (row == -1) {
      clearSelection();
    }
    else {
      table.changeSelection(row,0,false,false);
      rowHeader.changeSelection(row,0,false,false);
      rowHeader.validate();
      validate();
    }
  }

  public void setSelectedRows(int fromRow, int toRow) {
    try {
      // Only multiple-interval mode selects the whole range; other modes select just toRow. An
      // out-of-range row throws IllegalArgumentException, which is ignored here.
      if (table.getSelectionModel().getSelectionMode() ==
          MULTIPLE_INTERVAL_SELECTION) {
        table.setRowSelectionInterval(fromRow, toRow);
        validate();
      }
      else
        setSelectedRow(toRow);
    }
    catch (IllegalArgumentException iae) {
    }
  }

  /**
   * Boolean - can I sort the table by clicking on column header(s)
   * @param b boolean
   */
  public void setSortColumns(boolean b) {
    // The rebuild installs or drops the sorter to match the flag.
    columnSort = b;
    refreshGrid();
  }

  public JTable getTable() {
    return table;
  }

  /* EVENTS */

  /**
   * Set the report title
   * @param s String
   */
  public void setReportTitle(String s) {
    reportTitle = s;
  }

  /**
   * Gives the user the option to view a preview before printing the report
   * @param b boolean
   */
  public void setDoPreview(boolean b) {
    doPreview = b;
  }

  /**
   *
   * @param menuLabels String[]
   */
  public void addPopupMenu(String[] menuLabels) {
    int i, j;
    j = menuLabels.length;
    // An empty array adds nothing and leaves the popup flag unchanged.
    if (j != 0) {
      showPopopMenu = true;
      for (i = 0; i < j; i++) {
        JMenuItem menuItem = new JMenuItem(menuLabels[i]);
        menuItem.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            menuItem_clicked(evt);
          };
        });
        popMenu.add(menuItem);
      }
    }
  }

  /**
   * You can add an item to the popup menu
   * @param menuItem JMenuItem
   */
  public void addPopupMenuItem(JMenuItem menuItem) {
    // Adding any item or separator also turns the popup on.
    showPopopMenu = true;
    popMenu.add(menuItem);
  }

  /**
   * You can add a separator in the popup menu
   */
  public void addPopupMenuSeparator() {
    showPopopMenu = true;
    popMenu.addSeparator();
  }

  /**
   * Show or hide the pop up menu
   * @param b boolean
   */
  public void showPopupMenu(boolean b) {
    showPopopMenu = b;
  }

  /* Corner Buttons clicked */

  private void corner1_actionPerformed(ActionEvent e) {
    setCornerUp(e);
  }

  protected void setCornerUp(ActionEvent e) {
    // Clears, then selects only the first row before scrolling to the top.
    table.getSelectionModel().clearSelection();
    table.getSelectionModel().setSelectionInterval(0, 0);
    spane.getVerticalScrollBar().setValue(spane.getVerticalScrollBar().
                                          getMinimum());
  }

  private void corner2_actionPerformed(ActionEvent e) {
    setCornerDown(e);
  }

  protected void setCornerDown(ActionEvent e) {
    table.getSelectionModel().clearSelection();
    // Selects every row from 0 to the last and scrolls to the bottom.
    table.getSelectionModel().setSelectionInterval(0,
        tablemodel.getRowCount() - 1);
    spane.getVerticalScrollBar().setValue(spane.getVerticalScrollBar().
                                          getMaximum());
  }

  public void resetScrollPane() {
    spane.getVerticalScrollBar().setValue(spane.getVerticalScrollBar().
                                          getMinimum());
    spane.getHorizontalScrollBar().setValue(spane.getHorizontalScrollBar().
                                            getMinimum());
  }

  /* ScrollPane & PopupMenu methods & actions */

  private void spane_mouseClicked(MouseEvent e) {

    // Modifiers equal to 4 is the right-button mask with no other modifier, so a right click with
    // Shift or Ctrl held goes to the else branch; any other click on the empty area clears the
    // table selection.
    if (e.getModifiers() == 4 && e.getClickCount() == 1 && showPopopMenu) {
      popMenu.show( (Component) e.getSource(), e.getX(), e.getY());
    }
    else {
      table.clearSelection();
    }
  }

  private void table_mouseClicked(MouseEvent e) {
    int i;
    // Same right-button test as the scroll pane; single right clicks open the popup when enabled,
    // otherwise they reach the hook.
    if (e.getModifiers() == 4) {
      if (e.getClickCount() == 1) {
        if (showPopopMenu)
          popMenu.show( (Component) e.getSource(), e.getX(), e.getY());
        else
          table_rightMouseClicked(e);
      }
      else { //right doubleclicked
        table_rightMouseDoubleClicked(e);
      }
    }
    else {
      if (e.getClickCount() == 1) {
        table_leftMouseClicked(e);
      }
      else {
        if (doDoubleClick) {
          // A left double click with a registered button looks up that button's accessible action
          // described as "click" and runs it if the button is enabled, with a wait cursor shown
          // while it runs.
          for (i = 0;
                  i <
                  aJButton.getAccessibleContext().getAccessibleAction().
                  getAccessibleActionCount(); i++) {
            if (aJButton.isEnabled() &&
                aJButton.getAccessibleContext().getAccessibleAction().
                getAccessibleActionDescription(i).equals("click")) {
              this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
              aJButton.getAccessibleContext().getAccessibleAction().
                  doAccessibleAction(i);
              this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
          }
          this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        else {
          table_leftMouseDoubleClicked(e);
        }
      }
    }
  }

  protected void table_rightMouseClicked(MouseEvent e) {}

  protected void table_rightMouseDoubleClicked(MouseEvent e) {}

  protected void table_leftMouseClicked(MouseEvent e) {}

  protected void table_leftMouseDoubleClicked(MouseEvent e) {}

  /**
   *
   * @param e MouseEvent
   */
  private void tableHeader_mouseClicked(MouseEvent e) {
    // Left clicks reach the hook only when sorting is off, since the sorter attached to the header
    // handles clicks while it is on.
    if (e.getModifiers() == 4) {
      tableHeader_rightMouseClicked(e);
    }
    else {
      if (! (columnSort))
        tableHeader_leftMouseClicked(e);
    }
  }

  protected void tableHeader_rightMouseClicked(MouseEvent e) {}

  protected void tableHeader_leftMouseClicked(MouseEvent e) {}

  public void setDoubleClickButton(JButton btn) {
    // null switches off double-click delegation, so double clicks fall back to
    // table_leftMouseDoubleClicked.
    if (btn == null) {
      doDoubleClick = false;
      aJButton = null;
    }
    else {
      doDoubleClick = true;
      aJButton = btn;
    }
  }

  /* PopupMenu Clicked */

  private void menuItem_clicked(ActionEvent e) {
    String label = e.getActionCommand();

    // Each popup label is routed to a protected pop_ method that subclasses can override; an
    // unknown label does nothing.
    if (label == POP_REFRESH) {
      pop_refreshGrid(e);
    }
    else {
      if (label == POP_PRINT) {
        pop_printGrid(e);
      }
      else {
        if (label == POP_EXPORT) {
          pop_exportGrid(e);
        }
        else {
          if (label == POP_VIEW_ROW) {
            pop_viewRow(e);
          }
          else {
            if (label == POP_ADD_ROW) {
              pop_addRow(e);
            }
            else {
              if (label == POP_DEL_ROW) {
                pop_deleteRow(e);
              }
              else {
                if (label == POP_EDIT_ROW) {
                  pop_editRow(e);
                }
                else {
                  if (label == POP_SEARCH) {
                    pop_search(e);
                  }
                  else if (label == POP_SELECT_ALL) {
                    pop_selectAll(e);
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  protected void pop_refreshGrid(ActionEvent e) {
    refreshGrid();

  }

  protected void pop_printGrid(ActionEvent e) {
    printGrid();
  }

  protected void pop_exportGrid(ActionEvent e) {
    saveGrid();
  };

  protected void pop_viewRow(ActionEvent e) {
    showViewRowDialog();

  }

  protected void pop_addRow(ActionEvent e) {
    showAddRowDialog();
  }

  protected void pop_deleteRow(ActionEvent e) {
    // Deletes whatever rows are currently selected, in view indexes.
    int[] rows = table.getSelectedRows();
    removeRow(rows);
  }

  protected void pop_editRow(ActionEvent e) {
    showEditRowDialog();
  }

  protected void pop_search(ActionEvent e) {
    // With no selected column the name is null, and searchValues then falls back to the first
    // visible column.
    searchValues(getColumnName(getSelectedColumnIndex()));
  }

  public void searchValues() {
    searchValues("");
  }

  public void searchValues(String colName) {
    // The combo is refilled on each call with the visible column names only, so hidden columns
    // cannot be searched from this dialog.
    cmbSearchableCol.removeAllItems();
    Vector cols = new Vector(tablemodel.visibleColumns);
    Enumeration e = cols.elements();
    while (e.hasMoreElements()) {
      String s = (String) e.nextElement();
      cmbSearchableCol.addItem(s);
    }
    // An empty, null or unknown name leaves the first column selected, and colToSearch follows the
    // column the combo shows.
    cmbSearchableCol.setSelectedItem(colName);
    if (cmbSearchableCol.getSelectedItem() == null && cmbSearchableCol.getItemCount() > 0)
      cmbSearchableCol.setSelectedIndex(0);
    colToSearch = (String) cmbSearchableCol.getSelectedItem();
    cmbSearchableCol.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent evt) {
            cmbSearchableCol_actionPerformed(evt);
          };
        });
    JPanel pnl = new JPanel();
    JLabel lbl = new JLabel("Enter value to Search for in :");
    pnl.add(lbl);
    pnl.add(cmbSearchableCol);
    searchPane.setOptionType(JOptionPane.OK_CANCEL_OPTION);

    pnl.setBackground(Color.WHITE);
    // These UIManager entries are application-wide defaults, so option panes and panels created
    // after this call also get a white background.
    UIManager.put("OptionPane.background", new ColorUIResource(255, 255, 255));
    UIManager.put("Panel.background", new ColorUIResource(255, 255, 255));
    JOptionPane oPane = searchPane;
    String ans = JOptionPane.showInputDialog(this, pnl, "Search",
                                             JOptionPane.QUESTION_MESSAGE);

    if (ans != null) {
      // A null answer means Cancel and ends the search; otherwise the first match from row 0 is
      // selected, and its position is stored for Ctrl+F.
      int rowNo = searchForValue(ans, colToSearch);
      if (rowNo < 0) {
        JOptionPane.showMessageDialog(this,
                                      new JLabel("No rows found with value '" +
                                                 ans + "' in " + colToSearch,
                                                 SwingConstants.CENTER),
                                      "Search",
                                      JOptionPane.INFORMATION_MESSAGE);
      }
      else {
        int colNo = getColumnIndex(colToSearch);

        getTable().changeSelection(rowNo, colNo, false, false);
      }
    }
  }

  private void cmbSearchableCol_actionPerformed(ActionEvent e) {
    colToSearch = (String) cmbSearchableCol.getSelectedItem();
  }

  protected void pop_selectAll(ActionEvent e) {
    selectAllRows();
  }

  public void selectAllRows() {
    // In single-selection mode only row 0 is selected and a message explains why; in any other
    // mode setSelectedRows handles the range.
    if (table.getSelectionModel().getSelectionMode() == SINGLE_SELECTION) {
      setSelectedRow(0);
      JOptionPane.showMessageDialog(this,
                                    new JLabel("Multi-selection not allowed",
                                               SwingConstants.CENTER),
                                    "Select All", JOptionPane.PLAIN_MESSAGE);
    }
    else {
      setSelectedRows(0, tablemodel.rowCount - 1);
    }
  }

  /**
   * Print entire grid and display a popup window asking for input page title
   */
  public void printGrid() {
    // A cancelled title dialog returns null and stops printing; the default title only prefills
    // the dialog.
    reportTitle = null;
    reportTitle = (String) JOptionPane.showInputDialog(this,
        new JLabel("Enter Report Title", SwingConstants.CENTER),
        "Enter Report Title",
        JOptionPane.PLAIN_MESSAGE, null, null, defaultReportTitle);
    if (reportTitle == null) {
      return;
    }
    Enumeration enumeration = (Enumeration) tablemodel.namesOfColumns.
        elements();
    // Columns not in printableColumns are collected in model order, which getPartOfDataVector
    // needs: with 6 names and 4 printable, the array holds the 2 others.
    String[] nonPrintedColumns = new String[tablemodel.namesOfColumns.size() -
        tablemodel.printableColumns.size()];
    String s;
    int i = 0;
    while (enumeration.hasMoreElements()) {
      s = (String) enumeration.nextElement();
      if (tablemodel.printableColumns.contains(s) == false) {
        nonPrintedColumns[i++] = s;
      }
    }
    // Every row in dataVector is sent, each with the non-printed columns removed, together with
    // the printable column names and the title.
    TablePrint tablePrint = new TablePrint(tablemodel.printableColumns,
                                           getPartOfDataVector(
        nonPrintedColumns), reportTitle, 0);
  }

  /**
   * Print selected rows of grid; unless the default title is used, a popup
   * window asks for the page title
   * @param useDefault boolean
   */
  public void printSelectedRowsOnGrid(boolean useDefault) {
    reportTitle = null;
    if (!useDefault) {
      reportTitle = (String) JOptionPane.showInputDialog(this,
          new JLabel("Enter Report Title", SwingConstants.CENTER),
          "Enter Report Title",
          JOptionPane.PLAIN_MESSAGE, null, null, defaultReportTitle);
    }
    else {
      // With useDefault set, the title comes from defaultReportTitle without a dialog; a null
      // default still stops printing below.
      reportTitle = getDefaultReportTitle();
    }

    if (reportTitle == null) {
      return;
    }
    Enumeration enumeration = (Enumeration) tablemodel.namesOfColumns.
        elements();
    String[] nonPrintedColumns = new String[tablemodel.namesOfColumns.size() -
        tablemodel.printableColumns.size()];
    String s;
    int i = 0;
    while (enumeration.hasMoreElements()) {
      s = (String) enumeration.nextElement();
      if (tablemodel.printableColumns.contains(s) == false) {
        nonPrintedColumns[i++] = s;
      }
    }
    // Selected rows are taken with every column in model order, so the same omission names can be
    // removed from them.
    TablePrint tablePrint = new TablePrint(tablemodel.printableColumns,
                                           getPartOfDataVector(
        getSelectionData(true), nonPrintedColumns), reportTitle, 0);
  }

  /**
   * Convenience method - exports either the selected rows or all the data
   * to a CSV file
   */
  public void saveGrid() {
    // Selected rows include hidden values here; convertVectorToString drops hidden ones unless
    // includeHiddenColumnsOnExport is set.
    if (onlyExportSelectedRowsOnExport) {
      saveGrid(getSelectionData(true));
    }
    else {
      saveGrid(tablemodel.dataVector);
    }
  }

  public void saveGrid(Vector v) {
    String title = "";
    String startPath;
    try {
      // The last chosen path is read from the temp properties file into System properties, and the
      // chooser starts there.
      loadProperties();
      startPath = System.getProperty("grid");
    }
    catch (Exception e) {
      // Any failure while reading the preferences falls back to "c:" as the start path.
      startPath = "c:";
    }
    JFileChooser dlg = new JFileChooser(startPath +
                                        System.getProperty("file.separator"));
    // The grid heading prefills the file name.
    dlg.setSelectedFile(new File(getHeading()));
    if (dlg.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
      File selFile = dlg.getSelectedFile();
      try {
        // The absolute path of the chosen file is stored as the next start path; a failure to
        // store it is ignored so the export still runs.
        updatePropsFile(selFile.getAbsolutePath());
      }
      catch (Exception e) {}
      writeVector(selFile, v);
    }
  }

  private void loadProperties() throws Exception {
    Properties props = new Properties();
    File f = new File(propsFilePath);
    // On first use a file is created with "c:" as the start path.
    if (f.exists() == false) {
      createPropsFile();
    }
    FileInputStream fis = new FileInputStream(propsFilePath);
    try {
      props.load(fis);
    }
    finally {
      fis.close();
    }
    Enumeration e = props.propertyNames();
    while (e.hasMoreElements()) {
      String key = (String) e.nextElement();
      // Every key in the file becomes a System property, which is how saveGrid reads the "grid"
      // path.
      System.setProperty(key, props.getProperty(key));
    }
  }

  private void createPropsFile() throws Exception {
    File f = new File(propsFilePath);
    f.createNewFile();
    FileOutputStream fos = new FileOutputStream(f);
    BufferedWriter out = new BufferedWriter(new OutputStreamWriter(fos));
    out.write("grid=c:\n");
    out.newLine();
    out.close();
  }

  private void updatePropsFile(String path) throws Exception {
    Properties props = new Properties();
    FileInputStream fis = new FileInputStream(propsFilePath);
    try {
      props.load(fis);
    }
    finally {
      fis.close();
    }
    File f = new File(propsFilePath);
    FileOutputStream fos = new FileOutputStream(f);
    // The file is read, the key is set and the whole set is written back, so other keys in the
    // file are kept.
    props.setProperty("grid", path);
    try {
      props.store(fos, "path_preferences_grid");
    }
    finally {
      fos.close();
    }

    Enumeration e = props.propertyNames();
    while (e.hasMoreElements()) {
      String key = (String) e.nextElement();
      System.setProperty(key, props.getProperty(key));
    }
  }

  /**
   * Write contents to specified file
   * @param selectedFile java.io.File
   */
  private void writeVector(File selectedFile, Vector v) {
    try {
      String fullpath = selectedFile.getAbsolutePath();
      // Strips an extension only when the last dot comes after the last separator: "report.txt"
      // becomes "report.csv", while a dot in a directory name is left alone.
      int i = fullpath.lastIndexOf(".");
      String str = "";
      if (i != -1 && i > fullpath.lastIndexOf(File.separatorChar)) {
        fullpath = selectedFile.getAbsolutePath();
        fullpath = fullpath.substring(0, i);
      }
      else {
        fullpath = selectedFile.getAbsolutePath();
      }
      // Declining to overwrite opens the export again through saveGrid() rather than writing.
      if (new File(fullpath + ".csv").exists()) {
        int result = JOptionPane.showConfirmDialog(this,
            "The file '" + fullpath + ".csv" +
            "' already exists. Overwrite ?",
            "Save", JOptionPane.YES_NO_OPTION);
        if (result != JOptionPane.YES_OPTION) {
          saveGrid();
          return;
        }
      }
      // The ".csv" suffix is always added, whatever extension the user typed.
      FileWriter out = new FileWriter(fullpath + ".csv");
      //that's the header row
      str = convertVectorToString(new Vector(tablemodel.namesOfColumns));
      // The header row goes through the same visible-column filter as the data rows, so header and
      // values line up column for column.
      out.write(str);
      //all the data rows
      Enumeration et = v.elements();
      while (et.hasMoreElements()) {
        // The newline is written before each data row, so the file does not end with a newline.
        out.write("\n");
        Vector v2 = new Vector( (Vector) et.nextElement());
        str = convertVectorToString(v2);
        out.write(convertVectorToString(v2));
      }
      out.close();
      JOptionPane.showMessageDialog(this,
                                    new JLabel("Data saved in '" + fullpath +
                                               ".csv'", SwingConstants.CENTER),
                                    "Save", JOptionPane.PLAIN_MESSAGE);
    }
    catch (Exception ex) {
      JOptionPane.showMessageDialog(this,
                                    new JLabel(ex.getClass().toString() + " : " +
                                               ex.getMessage(),
                                               SwingConstants.CENTER), "Error",
                                    JOptionPane.PLAIN_MESSAGE);
    }
  }

  /**
   * reads a vector and exports its data as comma-seperated values
   * @param v Vector
   * @return String
   */
  private String convertVectorToString(Vector v) {
    String str = "";
    Enumeration et = v.elements();
    int count = 0;
    try {
      while (et.hasMoreElements()) {
        Object value = et.nextElement();
        // Values are written with String.valueOf and no quoting, and each is followed by a comma,
        // so every line ends with a trailing comma; a null value becomes "null".
        if (includeHiddenColumnsOnExport)
          str += String.valueOf(value) + ",";
        else if (tablemodel.visibleColumns.contains(tablemodel.getColumnName(
            count))) {
          str += String.valueOf(value) + ",";
        }
        count++;
      }
    }
    catch (ClassCastException e) {
      e.printStackTrace();
      // A ClassCastException gives an empty line for this row instead of stopping the export.
      str = "";
    }
    return str;
  }

  public void removeRow(int[] rowNos) {
    // Acts only when the table has a selection, whatever indexes are passed in.
    if (table.getSelectedRows().length > 0) {
      //return the index of the 1st row deleted
      int rowNo = rowNos[0];
      // The sorted copy leaves the caller's array untouched, and deleting from the highest index
      // down keeps the lower indexes valid: {5, 2} removes row 5, then row 2.
      rowNos = rowNos.clone();
      Arrays.sort(rowNos);
      for (int i = rowNos.length - 1; i >= 0; i--) {
        if (rowNos[i] >= 0 && rowNos[i] < tablemodel.rowCount) {
          Vector aRow = (Vector) ( (Vector) tablemodel.getRow(
              rowNos[i])).clone();
          // A row added since tracking began is just dropped from the added list; an edited row
          // moves from edited to deleted; any other row goes to deleted.
          if (getKeepDataTrack()) {
            if (tablemodel.data_added.contains(aRow)) {
              tablemodel.data_added.remove(aRow);
            }
            else if (tablemodel.data_edited.contains(aRow)) {
              tablemodel.data_edited.remove(aRow);
              tablemodel.data_deleted.add(aRow);
            }
            else
              tablemodel.data_deleted.add(aRow);
          }
          ( (SBEasyTableModel) table.getModel()).remove(rowNos[i]);
        }
      }
      // Brings the cached row count back in line with the data vector after the removals.
      tablemodel.rowCount = tablemodel.dataVector.size();
      refreshGrid();
      // Selects the row just above the first index as passed, or row 0 when that index was 0.
      if (rowNo == 0)
        setSelectedRow(0);
      else
        setSelectedRow(rowNo - 1);
    }
  }

  private void showAddRowDialog() {
    SBEasyRowDetails dlgEasyRow = new SBEasyRowDetails(this,
        "Add row to grid", SBEasyRowDetails.TYPE_ADD, headingAdd);
    // The dialog gets this grid and one of the TYPE_ modes, plus the matching heading field.
    dlgEasyRow.invoke();
  }

  private void showViewRowDialog() {
    if (getSelectedRowIndex() >= 0) {
      SBEasyRowDetails dlgEasyRow = new SBEasyRowDetails(this,
          "View row details", SBEasyRowDetails.TYPE_VIEW, headingView);
      dlgEasyRow.invoke();
    }
  }

  private void showEditRowDialog() {
    if (getSelectedRowIndex() >= 0) {
      SBEasyRowDetails dlgEasyRow = new SBEasyRowDetails(this,
          "Edit row details", SBEasyRowDetails.TYPE_EDIT, headingEdit);
      dlgEasyRow.invoke();
    }
  }

  public void addRows(Vector vectorOfRows) {
    for (int i = 0; i < vectorOfRows.size(); i++) {
      addRow( (Vector) vectorOfRows.get(i));
    }
  }

  /**
   * Adds a row to the current table.
   * <p>
   * If the passed row has less values than the grid has columns, default
   * values are added according to the type of each missing column.
   * Default values: <li>String: ""<li>Integer: 0<li>Boolean: false
   * <li>other: a new Object
   * @param aRow Vector - a row to be added.
   */
  public void addRow(Vector aRow) {
    int columnCount = tablemodel.columnCount;
    // Only a row with exactly one value per column is stored; a longer row is rejected with a
    // console message, and a shorter one is padded.
    if (columnCount == aRow.size()) {
      if (getKeepDataTrack()) {
        tablemodel.data_added.add(aRow.clone());
      }
      // A model holding a single empty row vector is emptied first, so that empty row does not
      // stay above the first real one.
      if (tablemodel.dataVector.size() == 1 &&
          ( (Vector) tablemodel.dataVector.get(0)).equals(new Vector())) {
        tablemodel.dataVector.clear();
      }
      tablemodel.dataVector.addElement(aRow);
      tablemodel.rowCount++;
      refreshGrid();
      // Selects the new last row in dataVector order.
      setSelectedRow(tablemodel.dataVector.size() - 1);
    }
    else if (columnCount < aRow.size()) {
      System.out.println("Cannot add row with " + aRow.size() +
                         " columns to a grid with " + columnCount + " columns");
    }
    else if (columnCount > aRow.size()) {
      Vector newRow = new Vector(aRow);
      // Pads one value, typed by the first missing column, then calls itself: for a 4-column grid,
      // a 2-value row gets column 2 filled, then column 3, then is added.
      String classname = getColumnType(aRow.size()).getName();
      if (classname.equals("java.lang.String")) {
        newRow.add(new String(""));
      }
      else if (classname.equals("java.lang.Boolean")) {
        newRow.add(new Boolean(false));
      }
      else if (classname.equals("java.lang.Integer")) {
        newRow.add(new Integer(0));
      }
      else
        newRow.add(new Object());
      addRow(newRow);
    }
    repaint();
  }

  public void editRow(Vector aRow, int index) {
    if (tablemodel.columnCount == aRow.size()) {
      // The old row is copied before replacement, so the edited list gets the new row and the old
      // one as separate Vectors. A row of the wrong size is ignored without notice.
      Vector oldRow = new Vector( (Vector) tablemodel.dataVector.get(index));
      tablemodel.addToData_Edited(new Vector(aRow), new Vector(oldRow));
      tablemodel.dataVector.removeElementAt(index);
      tablemodel.dataVector.insertElementAt(aRow, index);
      refreshGrid();
      setSelectedRow(index);
    }
  }

  public void setHeadingAdd(String title) {
    headingAdd = title;
  }

  public void setHeadingView(String title) {
    headingView = title;
  }

  /**
   * Hides the column and removes it from being exported and printed
   * @param String columnName
   */
  public void hideColumn(String columnName) {
    // A zero-width, non-resizable column stays in the model but cannot be seen or dragged wider.
    TableColumn column = table.getColumn(columnName);
    column.setMinWidth(0);
    column.setMaxWidth(0);
    column.setPreferredWidth(0);
    column.setResizable(false);
    int index = getColumnIndex(columnName);
    // The visibility flag guards the list removals, so hiding an already hidden column leaves the
    // lists unchanged.
    if (tablemodel.getEasyColumn()[index].isColumnVisible()) {
      tablemodel.getEasyColumn()[index].setColumnVisible(false);
      tablemodel.visibleColumns.remove(columnName);
      tablemodel.printableColumns.remove(columnName);
    }
  }

  public void hideColumn(int index) {
    if (index >= 0)
      hideColumn(getColumnName(index));
  }

  /**
   * Shows the column and includes it to be exported and printed
   * @param String columnName
   * @param int widthInChars - roughly number of chars to initiate the column
   */
  public void showColumn(String columnName,
                         int widthInChars) {
    // Width is about 10 pixels per character: widthInChars 8 gives a preferred width of 80 and a
    // maximum of 8000.
    int calculatedWidth = widthInChars * 10;
    TableColumn column = table.getColumn(columnName);
    column.setMinWidth(0);
    column.setMaxWidth(calculatedWidth * 100); //arbitrary
    column.setPreferredWidth(calculatedWidth);
    column.setResizable(true);
    int index = getColumnIndex(columnName);
    // The flag guards the additions, so showing a visible column again adds no duplicate names.
    if (! (tablemodel.getEasyColumn()[index].isColumnVisible())) {
      tablemodel.getEasyColumn()[index].setColumnVisible(true);
      tablemodel.visibleColumns.add(columnName);
      tablemodel.printableColumns.add(columnName);
    }
  }

  public void showColumn(int index, int widthInChars) {
    showColumn(getColumnName(index), widthInChars);
  }

  public void setHeadingEdit(String title) {
    headingEdit = title;
  }

  public HashMap getSelectedRow() {
    return getSelectedRow(true);
  }

  public HashMap getSelectedRow(boolean includeHiddenColumns) {
    HashMap hmSelectedRow = null;
    // Returns null when nothing is selected, otherwise the map for the first selected row, keyed
    // by column name.
    if (table.getSelectedRows().length > 0) {
      getSelection(includeHiddenColumns);
      hmSelectedRow = (HashMap) selectedRows.get(0);
    }
    return hmSelectedRow;
  }

  /**
   *
   * @return A vector of Hashmaps - keys=columns names, values
   */
  public Vector getSelectedRows() {
    return getSelectedRows(true);
  }

  /**
   *
   * @param includeHiddenColumns boolean
   * @return Vector
   */
  public Vector getSelectedRows(boolean includeHiddenColumns) {
    getSelection(includeHiddenColumns);
    // Returns the shared selectedRows Vector, filled with one map per selected row in selection
    // order.
    return selectedRows;
  }

  public void sortByColumn(int columnIndex, boolean asc) {
    // With sorting off the call is ignored, since the table's model is then not a sorter.
    if (columnSort) {
      ( (SBEasyTableSorter) (table.getModel())).sortByColumn(columnIndex, asc);
    }
  }

  public Object getValueAt(int row, String columnName) {
    if (tablemodel.namesOfColumns.contains(columnName)) {
      // The column index comes from all column names in model order, not only the visible ones.
      Vector v = getColumnNames();
      int colNo = v.indexOf(columnName);
      return (Object) getValueAt(row, colNo);
    }
    else
      return null;
  }

  public Object getValueAt(int row, int column) {
    // Reads through the table's current model, so with sorting on the row index is a sorted view
    // index.
    return table.getModel().getValueAt(row, column);
  }

  public void setValueAt(Object value, int row, String columnName) {
    // An empty name or an unknown name changes nothing.
    if (! (columnName.equals(""))) {
      if (tablemodel.namesOfColumns.contains(columnName)) {
        Vector v = getColumnNames();
        int colNo = v.indexOf(columnName);
        setValueAt(value, row, colNo);
      }
    }
  }

  public void setValueAt(Object value, int row, int column) {
    // A negative row, such as -1 for no selection, is ignored.
    if (row >= 0) {
      table.getModel().setValueAt(value, row, column);
      table.repaint();
      validate();
    }
  }

  public Object getSelectedValue(String columnName) {
    if (table.getSelectedRow() != -1) {
      return getValueAt(table.getSelectedRow(), columnName);
    }
    else
      return null;
  }

  public Object[] getSelectedValues(String columnName) {
    if (table.getSelectedRow() != -1) {
      Object[] retObj;
      // The returned array is aligned with the selected view rows; null means no selection.
      int[] selRows = table.getSelectedRows();
      retObj = new Object[selRows.length];
      for (int i = 0; i < selRows.length; i++) {
        retObj[i] = getValueAt(selRows[i], columnName);
      }
      return retObj;
    }
    else
      return null;
  }

  public Object getSelectedValue() {
    if (table.getSelectedRow() != -1) {
      // Uses the lead row and column; the column is a view index passed straight to the model.
      return getValueAt(table.getSelectedRow(), table.getSelectedColumn());
    }
    else
      return null;
  }

  /**
   * Stores the selected rows as HashMaps in selectedRows - conditionally
   * including the hidden columns
   */
  private void getSelection(boolean includeHiddenColumns) {
    try {
      // The Vector is replaced on every call, so earlier results are not changed.
      selectedRows = new Vector();
      // An ArrayIndexOutOfBoundsException, which a selection past the data would throw, ends the
      // loop and keeps the maps built so far.
      int selectedrows = table.getSelectedRows().length;
      for (int i = 0; i < selectedrows; i++) {
        HashMap hm = new HashMap();
        for (int j = 0; j < tablemodel.columnCount; j++) {
          if (includeHiddenColumns == true) {
            hm.put(tablemodel.namesOfColumns.get(j), //key
                   table.getModel().getValueAt(table.getSelectedRows()[i], //value
                                               j));

          }
          else {
            // Without hidden columns, only columns flagged visible are added as keys.
            if (tablemodel.getEasyColumn()[j].isColumnVisible()) {
              hm.put(tablemodel.namesOfColumns.get(j), //key
                     table.getModel().getValueAt(table.getSelectedRows()[i], //value
                                                 j));

            }
          }
        }
        selectedRows.add(hm);
      }
    }
    catch (ArrayIndexOutOfBoundsException aiex) {
    }
  }

  /**
   * Get the values from the table - conditionally including the hidden columns
   * @return Vector
   */
  public Vector getSelectionData(boolean includeHiddenColumns) {
    Vector finalData = new Vector();
    try {
      // Each selected row becomes a Vector of values in model column order; an index error stops
      // the loop and returns what was built.
      int selectedrows = table.getSelectedRows().length;
      for (int i = 0; i < selectedrows; i++) {
        Vector v = new Vector();
        for (int j = 0; j < tablemodel.columnCount; j++) {
          if (includeHiddenColumns == true) {
            v.add(table.getModel().getValueAt(table.getSelectedRows()[i], j));
          }
          else {
            if (tablemodel.getEasyColumn()[j].isColumnVisible()) {
              v.add(table.getModel().getValueAt(table.getSelectedRows()[i], j));
            }
          }
        }
        finalData.add(v);
      }
    }
    catch (ArrayIndexOutOfBoundsException aiex) {
    }
    return finalData;
  }

  public Vector getSelectionData(boolean includeHiddenColumns,
                                 boolean includeColumnZero) {
    Vector finalData = new Vector();
    try {
      int selectedrows = table.getSelectedRows().length;
      for (int i = 0; i < selectedrows; i++) {
        Vector v = new Vector();
        // Starts at column 1 only when row numbers are on and column zero is not wanted; otherwise
        // it starts at 0.
        int lowestColumn = 1;
        if (includeRowNumber) {
          if (includeColumnZero)
            lowestColumn = 0;
        }
        else
          lowestColumn = 0;
        for (int j = lowestColumn; j < tablemodel.columnCount; j++) {
          if (includeHiddenColumns == true) {
            v.add(table.getModel().getValueAt(table.getSelectedRows()[i], j));
          }
          else
          if (tablemodel.getEasyColumn()[j].isColumnVisible()) {
            v.add(table.getModel().getValueAt(table.getSelectedRows()[i], j));
          }
        }
        finalData.add(v);
      }
    }
    catch (ArrayIndexOutOfBoundsException aiex) {
    }
    return finalData;
  }

  public JPanel getParentPanel() {
    return this;
  }

  public String getHeading() {
    return heading.getText();
  }

  public void setGridHeading(String heading) {
    setGridHeading(heading, 0);
  }

  public void setGridHeading(int height, String heading) {
    setGridHeading(heading, 0, height);
  }

  /**
   * The heading of the grid or report
   * @param heading String
   */
  public void setGridHeading(String heading, int justify) {
    // The label is set to the panel's current width and 20 pixels high; justify is a
    // SwingConstants alignment, where 0 is CENTER.
    this.heading.setPreferredSize(new Dimension(getWidth(), 20));
    this.heading.setHorizontalAlignment(justify);
    this.heading.setText(heading);
    refreshGrid();
  }

  /**
   * The heading of the grid or report
   * @param heading String
   */
  public void setGridHeading(String heading, int justify, int height) {
    // height sets both the label height in pixels and the font size in points: 24 gives a 24-point
    // heading in a 24-pixel label.
    this.heading.setPreferredSize(new Dimension(getWidth(), height));
    this.heading.setHorizontalAlignment(justify);
    this.heading.setText(heading);
    Font f = new Font(this.heading.getFont().getName(),
                      this.heading.getFont().getStyle(), height);
    this.heading.setFont(f);
    refreshGrid();
  }

  public void setDefaultReportTitle(String defaultReportTitle) {
    this.defaultReportTitle = defaultReportTitle;
  }

  public String getDefaultReportTitle() {
    return defaultReportTitle;
  }

  /**
   * Set columns used on the table
   */
  private void setColumnsProperties() {
    int columnCount = tablemodel.getColumnCount();
    SBEasyColumn[] easyColumns = tablemodel.getEasyColumn();

    for (int i = 0; i < columnCount; i++) {
      // Without its own renderer, a column gets a fresh DefaultTableCellRenderer that applies its
      // alignment and tooltip, but only when the table's default renderer for its type is a
      // DefaultTableCellRenderer; other defaults are left in place.
      if (easyColumns[i].getColumnCellRenderer() == null) { //use default cell renderer
        if (table.getDefaultRenderer(easyColumns[i].getColumnType()) instanceof
            DefaultTableCellRenderer) {
          DefaultTableCellRenderer dtcr = new DefaultTableCellRenderer();
          dtcr.setHorizontalAlignment(easyColumns[i].getColumnAlignment());
          dtcr.setToolTipText(easyColumns[i].getAdditionalColumnInfo());
          table.getColumn(easyColumns[i].getColumnName()).setCellRenderer(dtcr);
        }
      }
      else {
        // A supplied DefaultTableCellRenderer is given the column alignment, so a renderer shared
        // by several columns ends up with the last alignment set.
        TableCellRenderer tcr = easyColumns[i].getColumnCellRenderer();
        if (tcr instanceof DefaultTableCellRenderer) {
          ( (DefaultTableCellRenderer) tcr).
              setHorizontalAlignment(easyColumns[i].getColumnAlignment());
        }
        table.getColumn(easyColumns[i].getColumnName()).setCellRenderer(tcr);
      }
      // Column width is stored in characters and converted at 10 pixels each: 12 gives 120 pixels.
      table.getColumn(easyColumns[i].getColumnName()).setPreferredWidth(easyColumns[i].
          getColumnWidth() * 10);

      table.getColumn(easyColumns[i].getColumnName()).setResizable(easyColumns[i].
          isColumnResizeable());

      // Hidden columns go through hideColumn, which finds them already flagged invisible and only
      // zeroes their width.
      if (easyColumns[i].isColumnVisible() == false) {
        hideColumn(easyColumns[i].getColumnName());
      }

      TableCellEditor tce = easyColumns[i].getColumnCellEditor();
      if (tce != null) {
        table.getColumn(easyColumns[i].getColumnName()).setCellEditor(tce);
      }
    }
  }

  public void setRowCellRaised(boolean raised) {
    rowHeader.setRowCellRaised(raised);
  }

  /**
   * called to refresh the current grid when
   * <li>Column(s) to be printed</li>
   * <li>Column(s) properties changed</li>
   * <li>Table properties changed</li>
   */
  private void refreshGrid() {
    // A new BorderLayout is set on each rebuild, and the viewport is emptied before the table is
    // placed again.
    this.setLayout(new BorderLayout());
    spane.setViewportView(null);

    //Add the tooltips to the buttons
    cornerUR.setToolTipText(cornerUpToolTip);
    cornerUL.setToolTipText(cornerUpToolTip);
    cornerLR.setToolTipText(cornerDownToolTip);
    cornerLL.setToolTipText(cornerDownToolTip);

    // Each corner button is set on every rebuild; the upper ones scroll to the top, the lower ones
    // to the bottom.
    spane.setCorner(JScrollPane.UPPER_RIGHT_CORNER, cornerUR);
    spane.setCorner(JScrollPane.UPPER_LEFT_CORNER, cornerUL);
    spane.setCorner(JScrollPane.LOWER_RIGHT_CORNER, cornerLR);
    spane.setCorner(JScrollPane.LOWER_LEFT_CORNER, cornerLL);

    //Can I sort the table
    Vector v = null;
    boolean wasSorted = table.getModel() instanceof SBEasyTableSorter;
    // The sort state is read from the old sorter before the model is replaced, so the new sorter
    // can restore the same order. When sorting was off before, there is no order to restore.
    if (columnSort && wasSorted) {
      //get sorted column info
      v = ( (SBEasyTableSorter) (table.getModel())).getSortedColumns();
    }

    // The model is reset to the plain table model before a new sorter is wrapped around it, so
    // each rebuild starts from the current tablemodel.
    table.setModel(tablemodel);
    if (columnSort) {
      SBEasyTableSorter sorter = new SBEasyTableSorter(this);
      // Header listeners are added to the same table on each rebuild.
      table.setModel(sorter);
      if (wasSorted) {
        sorter.resort(v);
        sorter.setSortedColumns(v);
      }
      sorter.addMouseListenerToHeaderInTable(table);
    }

    // Settings are reapplied through the eight-argument overload, which passes canDragFromHere as
    // true.
    if (toolTipColsNo != null) {
      setDragDropProperties(canDropOnDraggedRow, canDropInternal, canDropOnMe,
                            toolTipColsNo, toolTipDelim, whatToDoAfterDrop,
                            dropValidatePosition, columnsToDisplay);
    }

    // With auto resize off, each column keeps its width and the scroll pane scrolls horizontally.
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    table.getTableHeader().setFont(tableHeadersFont);
    table.getTableHeader().setBorder(new BevelBorder(BevelBorder.RAISED));
    // Removing before adding keeps each stored listener registered once, even when the selection
    // model is unchanged.
    if (aListSelectionListener != null) {
      table.getSelectionModel().removeListSelectionListener(aListSelectionListener);
      table.getSelectionModel().addListSelectionListener(aListSelectionListener);
    }

    if (bListSelectionListener != null) {
      table.getSelectionModel().removeListSelectionListener(bListSelectionListener);
      table.getSelectionModel().addListSelectionListener(bListSelectionListener);
    }
    setColumnsProperties();
    resetColors();

    // This local panel puts the table in the center and the totals panel field below it, inside
    // the viewport, so the totals row shares the table's column positions.
    JPanel panelTotals = new JPanel(new BorderLayout());
    spane.setColumnHeaderView(table.getTableHeader());
    panelTotals.add(table, BorderLayout.CENTER);
    // The totals panel takes a plain JTable's border.
    this.panelTotals.setBorder(new JTable().getBorder());
    panelTotals.add(this.panelTotals, BorderLayout.SOUTH);

    spane.setViewportView(panelTotals);

    // A new row header is built for the current table each time, so earlier row-header settings
    // are lost.
    rowHeader = new SBEasyRow(table);

    // Without row numbers the row header is removed from the scroll pane entirely.
    if (includeRowNumber) {
      JViewport rvp = new JViewport();
      JPanel p2 = new JPanel(new GridLayout(1, 1));
      p2.add(rowHeader);
      rvp.setView(p2);
      spane.setRowHeader(rvp);
    }
    else {
      spane.setRowHeader(null);
    }

    // The heading is added only when it has text.
    if (!heading.getText().equals("")) {
      this.add(heading, BorderLayout.NORTH);
    }
    this.add(spane, BorderLayout.CENTER);
  }

  private void resetColors() {
    // Stored colors are applied again, because the rebuilt model and header need them set afresh.
    setForeground(thisForeground);
    setForegroundGrid(gridForeground);
    setForegroundHeader(tableHeaderForeground);
    setForegroundScrollBars(scrollForeground);
    setBackground(thisBackground);
    setBackgroundGrid(gridBackground);
    setBackgroundHeader(tableHeaderBackground);
    setBackgroundScrollBars(scrollBackground);
  }

  public void setColorsToDefault() {
    // Resets every color to the blue default and to backgrounds read from new components,
    // including the row header, which resetColors does not touch.
    setForeground(COLOR_SCMB_BLUE);
    setForegroundGrid(COLOR_SCMB_BLUE);
    setForegroundHeader(COLOR_SCMB_BLUE);
    setForegroundRowColumn(COLOR_SCMB_BLUE);
    setForegroundScrollBars(COLOR_SCMB_BLUE);
    setBackground(new JFrame().getBackground());
    setBackgroundGrid(new JTable().getBackground());
    setBackgroundHeader(new JButton().getBackground());
    setBackgroundRowColumn(new JButton().getBackground());
    setBackgroundScrollBars(new JScrollPane().getBackground());
  }

  public boolean getIncludeRowNumber() {
    return includeRowNumber;
  }

  public void setDataVector(Vector data) {
    // A new model is built over the same columns; listeners added through addTableModelListener
    // were on the old model and do not move to the new one.
    this.tablemodel = new SBEasyTableModel(data, getEasyColumn());
    refreshGrid();
  }

  public void clearData_Added() {
    tablemodel.clearData_Added();
  }

  public void clearData_Deleted() {
    tablemodel.clearData_Deleted();
  }

  public void clearData_Edited() {
    tablemodel.clearData_Edited();
  }

  public void clearSelection() {
    table.clearSelection();
  }

  /**
   * Returns a copy of the model's data vector
   * @return Vector
   */
  public Vector getDataVector() {
    // The copy is shallow: the outer Vector is new, but the row Vectors are the model's own.
    return new Vector(tablemodel.dataVector);
  }

  /**
   *
   * @param onlyTheseColumns String[]
   * @return Vector
   */
  public Vector getDataVector(String[] onlyTheseColumns) {
    Vector v = new Vector(tablemodel.dataVector);
    Vector newV = new Vector();
    // Returns one Vector per requested column, each holding that column's values for every row:
    // names {"A","B"} over 3 rows give 2 Vectors of 3 values.
    for (int i = 0; i < onlyTheseColumns.length; i++) {
      Vector newVi = new Vector();
      for (int j = 0; j < v.size(); j++) {
        int colNo = getColumnIndex(onlyTheseColumns[i]);
        newVi.add( ( (Vector) v.get(j)).get(colNo));
      }
      newV.add(newVi);
    }
    return newV;
  }

  public Vector getPartOfDataVector(String[] columnsToOmit) {
    Vector currentVector = new Vector();
    int size = tablemodel.getDataVector().size();

    for (int i = 0; i < size; i++) {
      // Each row is cloned before columns are removed, so the model's rows are unchanged.
      Vector newElement = (Vector) ( (Vector) (tablemodel.getDataVector().get(i))).
          clone();
      for (int j = 0; j < columnsToOmit.length; j++) {
        // Subtracting j assumes the names come in ascending column order: omitting columns 1 and 3
        // removes index 1, then index 2, which is the old column 3.
        int val = getColumnIndex(columnsToOmit[j]) - j;
        newElement.remove(val);
      }
      currentVector.add(newElement);
    }
    return currentVector;
  }

  /**
   * Remove predefined columns from the rows of a vector
   * @param vDataVector Vector - rows of data
   * @param columnsToOmit String[]
   * @return Vector
   */
  public Vector getPartOfDataVector(Vector vDataVector, String[] columnsToOmit) {
    Vector currentVector = new Vector();
    int size = vDataVector.size();
    int val;

    for (int i = 0; i < size; i++) {
      // Unlike the single-argument form, the passed rows are changed in place.
      Vector newElement = (Vector) vDataVector.elementAt(i);
      for (int j = 0; j < columnsToOmit.length; j++) {
        val = getColumnIndex(columnsToOmit[j]) - j;
        newElement.remove(val);
      }
      currentVector.add(newElement);
    }
    return currentVector;
  }

  /**
   * Allows you to capture a specific data change
   * @param type String - this method accepts the static "DATA_XXX" vaiables
   * @return Vector
   */
  public Vector getData(String type) {

    // These return the model's live lists; an unknown type returns null.
    if (type.equals(DATA_ORIGINAL)) {
      return tablemodel.data_original;
    }
    if (type.equals(DATA_ADDED)) {
      return tablemodel.data_added;
    }
    if (type.equals(DATA_EDITED)) {
      return tablemodel.data_edited;
    }
    if (type.equals(DATA_DELETED)) {
      return tablemodel.data_deleted;
    }
    return null;
  }

  /**
   * @param keepDataTrack boolean
   */
  public void setKeepDataTrack(boolean keepDataTrack) {
    // The flag is stored on the model, so setDataVector leaves the new model's tracking at
    // whatever that model sets.
    tablemodel.setKeepDataTrack(keepDataTrack);
  }

  public boolean getKeepDataTrack() {
    return tablemodel.getKeepDataTrack();
  }

  /**
   *
   * @param rowHeight int
   */
  public void setRowHeight(int rowHeight) {
    table.setRowHeight(rowHeight);
  }

  protected void table_keyPressed(KeyEvent e) {
    // Called from keyReleased. Nothing happens until setKeyPressed enables keys, and each case
    // also needs its code in keys.
    if (doKeyPress) {
      switch (e.getKeyCode()) {
        case 32:
          // Space runs the double-click button's first accessible action, or calls the
          // double-click hook with a null event.
          if (keys.contains(new Integer(KEY_SPACE))) {
            if (doDoubleClick) {
              aJButton.getAccessibleContext().
                  getAccessibleAction().doAccessibleAction(0);
            }
            else {
              table_leftMouseDoubleClicked(null);
            }
          }
          break;
        case 40:
          //on the last row, down arrow appends an empty row
          if (keys.contains(new Integer(KEY_DOWN_ARROW))) {
            // Down arrow on the last row appends an empty row, which addRow pads with default
            // values for each column.
            if (getSelectedRowIndex() + 1 == getRowCount()) {
              addRow(new Vector());
            }
          }
          break;
        case 70:
          if (keys.contains(new Integer(KEY_CNTL_F))) {
            if (e.isControlDown()) {
              // With no stored search, such as after a failed one, the user is asked whether to
              // start a new search.
              if (searchValue == null) {
                endSearch();
                return;
              }
              else {
                // Continues one row past the last match, with the same value and column.
                searchRowNo++;
                int rowNo = searchForValue(searchValue, searchColName,
                                           searchRowNo);
                if (rowNo == -1) {
                  endSearch();
                  return;
                }
                int colNo = getColumnIndex(searchColName);

                if (rowNo >= 0) {
                  getTable().changeSelection(rowNo, colNo, false, false);
                }
              }
            }
          }
          break;
        case 127:
          // Delete removes the selected rows, keeping data tracking up to date.
          if (keys.contains(new Integer(KEY_DEL))) {
            int[] rows = table.getSelectedRows();
            removeRow(rows);
          }
          break;
        case 155:
          if (keys.contains(new Integer(KEY_INSERT))) {
            // Insert opens the add-row dialog.
            pop_addRow(null);
          }
          break;
      }
    }
  }

  private void endSearch() {
    // A confirmed answer opens the search dialog for the selected column.
    if (MessageBox.confirm(this,
                           "No more records found. Do you want to search again?")) {
      pop_search(null);
    }
    return;
  }

  public void setKeyPressed(boolean isKeyPressed) {
    // Without a list, all five handled keys are enabled.
    setKeyPressed(isKeyPressed, new int[] {
                  KEY_CNTL_F, KEY_DEL, KEY_DOWN_ARROW, KEY_INSERT, KEY_SPACE});
  }

  public void setKeyPressed(boolean isKeyPressed, int[] keyCodes) {
    doKeyPress = isKeyPressed;
    // The keys set is replaced, not merged, so only the passed codes stay active.
    keys = new Vector();
    for (int i = 0; i < keyCodes.length; i++) {
      keys.add(new Integer(keyCodes[i]));
    }
  }

  public int searchForValue(Object value, String column) {
    return searchForValue(value, column, 0);
  }

  public int searchForValue(Object value, String column, int startRowNo) {
    // Rows are scanned from startRowNo to the last row, comparing text from String.valueOf, in
    // view order, with case ignored or not according to ignoreCaseOnSearch.
    String valueToSearch = String.valueOf(value);
    for (int i = startRowNo; i < tablemodel.rowCount; i++) {
      String currentValue = String.valueOf(getValueAt(i, column));

      StringTokenizer st = new StringTokenizer(valueToSearch, "*", false);
      // Without '*', the whole cell must equal the value: "Cape" matches "cape" with case ignored,
      // but not "Capetown".
      if (valueToSearch.indexOf("*") == -1) {
        if (valueToSearch.regionMatches(ignoreCaseOnSearch, 0, currentValue, 0,
                                        valueToSearch.length())) {
          if (valueToSearch.length() == currentValue.length()) {
            setNextSearchValue(value, column, i);
            return i;
          }
        }
      }
      else {
        //in all instances, only the 1st token is taken - no other
        //search terms need to be catered for
        if (valueToSearch.indexOf("*") == 0) {
          //ends with 'valueToSearch'
          if (valueToSearch.lastIndexOf("*") == 0) {
            // A value like "*town" matches cells ending with "town"; a cell shorter than the token
            // gives a negative offset, which regionMatches treats as no match.
            String s = (String) st.nextElement();
            if (s.regionMatches(ignoreCaseOnSearch, 0, currentValue,
                                currentValue.length() - s.length(), s.length())) {
              setNextSearchValue(value, column, i);
              return i;
            }
          }
          else { //starts or ends with 'valueToSearch'
            // A value that starts with '*' and has another '*' later, such as "*town*", matches
            // cells that end or start with the first token, "town".
            String s = (String) st.nextElement();
            if (s.regionMatches(ignoreCaseOnSearch, 0, currentValue,
                                currentValue.length() - s.length(), s.length()) ||
                (currentValue.regionMatches(ignoreCaseOnSearch, 0, s, 0,
                                            s.length()))) {
              setNextSearchValue(value, column, i);
              return i;
            }
          }
        }
        else {
          // A value not starting with '*', like "Cape*" or "Ca*pe", matches cells starting with
          // its first token, "Cape" or "Ca".
          String s = (String) st.nextElement();
          if (currentValue.regionMatches(ignoreCaseOnSearch, 0, s, 0,
                                         s.length())) {
            setNextSearchValue(value, column, i);
            return i;
          }
        }
      }
    }
    // A miss clears the stored value and row, so the next Ctrl+F prompts for a new search.
    setNextSearchValue(null, searchColName, -1);
    return -1;
  }

  private void setNextSearchValue(Object value, String column, int startRowNo) {
    searchValue = value;
    searchColName = column;
    searchRowNo = startRowNo;
  }

  public void setIgnoreCaseOnSearch(boolean ignoreCase) {
    ignoreCaseOnSearch = ignoreCase;
  }

  /**
   * If you supply an info (SBStatusable) for every row in the table,
   * this info will be read based on the column's value upon each selection
   * and displayed in the status bar of the parent frame.
   * <li>You'll notice that the infos must have the EXACT same number of
   * lements as the column's cell values.<br>
   * <li>You have to implement an interface SBStatusable, for that the
   * statusbar is filled with the necessary info.<br>
   * <li>For example, if you have quotations details in your table, and you
   * pass the quotations value in the properties of a Quotation and it implements
   * that interface, then upon every selection of a row, the quotatin's property
   * that is linked to the quotation's value will be displayed in the status bar
   * of the frame/dialog in which it has been loaded.
   */
  public void setStatusDetails(SBStatusable[] infos, String keyColValue) {
    // The listener is kept in a field so refreshGrid and validate can reach it; the key column is
    // found by name.
    aListSelectionListener = new SBEasyListSelectionListener(infos, this,
        getColumnIndex(keyColValue));
    table.getSelectionModel().addListSelectionListener(
        aListSelectionListener);
  }

  /**
   * Register a TableModelListener that will be notified each time the data model
   * for this table changes
   * @param tableModelListener TableModelListener
   */
  public void addTableModelListener(TableModelListener tableModelListener) {
    tablemodel.addTableModelListener(tableModelListener);
  }

  /**
   * Register a ListSelectionListener that will be notified each time the
   * selection of this table changes
   * @param listSelectionListeners ListSelectionListener
   */
  public void addListSelectionListener(ListSelectionListener listSelectionListeners) {
    // Only the last listener passed is kept for refreshGrid to attach again.
    bListSelectionListener = listSelectionListeners;
    table.getSelectionModel().addListSelectionListener(
        listSelectionListeners);
  }

  /**
   * You can alternatively add your own infos from any value - makes it easier
   * if you need specific control e.g. Calculation not related to any of the
   * table's columns (such as average calculations, etc.)
   * @param additionalInfos SBStatusInfo[]
   */
  public void setStatusDetails(SBStatusInfo[] additionalInfos) {
    aListSelectionListener = new SBEasyListSelectionListener(additionalInfos,
        this);
    table.getSelectionModel().addListSelectionListener(
        aListSelectionListener);
  }

  /**
   * Adds a row at the very bottom of the grid that will always be visible -
   * even if you scroll to the bottom
   */
  public void addTotalsRow() {
    // The totals table is built from the easy columns and replaces anything already in the totals
    // panel.
    totalTable = new SBEasyTotalRow(this, this.getEasyColumn());
    panelTotals.removeAll();
    panelTotals.add(totalTable);
    updateUI();
  }

  public SBEasyTotalRow getTotalsRow() {
    return totalTable;
  }

  /**
   * Goes through the results, reading the column index supplied and adds the
   * total in the same column no for the totals table
   * @param colIndexes String[] - columnIndexes
   */
  public void displayTotals(String[] colIndexes) {
    // Does nothing until addTotalsRow has created the totals table.
    if (totalTable != null) {
      totalTable.displayTotals(this, colIndexes);
    }
  }

  public void validate() {
    // Lets the status listener update before the table is validated.
    if (aListSelectionListener != null) {
      aListSelectionListener.validate();
    }
    table.validate();
  }

  //DRAG DROP PROPERTIES

  /**
   * Use this if you're dragging to another table
   * @param canDropOnDraggedRow boolean
   * @param canDropInternal boolean
   * @param canDropOnMe boolean - allows the dragged elements to be dropped
   *   onto other grids
   * @param toolTipColsNo int[] -columns used for the tooltips
   * @param delimiter String - used to separate the data
   */
  public void setDragDropProperties(boolean canDropOnDraggedRow,
                                    boolean canDropInternal, boolean canDropOnMe,
                                    int[] toolTipColsNo, String delimiter,
                                    int whatToDoAfterDrop,
                                    int[] columnsToDisplay) {
    // Passes -1 as the drop validation position.
    setDragDropProperties(canDropOnDraggedRow, canDropInternal, canDropOnMe,
                          toolTipColsNo, delimiter, whatToDoAfterDrop, -1,
                          columnsToDisplay);
  }

  /**
   * Same as the above, with a drop validation position
   * @param validationPosition int
   */
  public void setDragDropProperties(boolean canDropOnDraggedRow,
                                    boolean canDropInternal, boolean canDropOnMe,
                                    int[] toolTipColsNo, String delimiter,
                                    int whatToDoAfterDrop,
                                    int validationPosition,
                                    int[] columnsToDisplay) {
    // Passes true for canDragFromHere.
    setDragDropProperties(canDropOnDraggedRow, canDropInternal, canDropOnMe,
                          toolTipColsNo, delimiter, whatToDoAfterDrop,
                          validationPosition, true, columnsToDisplay);
  }

  /**
   * Sets the editable columns and refreshes the grid
   * @param editableColumnIndexes int[]
   */
  public void setEditableColumns(int[] editableColumnIndexes) {
    // The rebuild applies the new editable columns to the displayed table.
    tablemodel.setEditableColumns(editableColumnIndexes);
    refreshGrid();
  }

  /**
   * Sets all drag and drop properties on the grid and its table.
   * @param whatToDoAfterDrop - see the static AFTER_DROP_XXX vars
   * @param validationPosition int - sets the position of columns in which the value must be the same
   * @param canDragFromHere boolean - can rows be dragged from this grid
   */
  public void setDragDropProperties(boolean canDropOnDraggedRow,
                                    boolean canDropInternal, boolean canDropOnMe,
                                    int[] toolTipColsNo, String delimiter,
                                    int whatToDoAfterDrop,
                                    int validationPosition,
                                    boolean canDragFromHere,
                                    int[] columnsToDisplay) {
    // Values kept in fields are the ones refreshGrid passes again after a rebuild; canDragFromHere
    // is set only on the table.
    this.canDropOnDraggedRow = canDropOnDraggedRow;
    this.canDropInternal = canDropInternal;
    this.toolTipColsNo = toolTipColsNo;
    this.toolTipDelim = delimiter;
    dropValidatePosition = validationPosition;

    table.setCanDropInternal(canDropInternal);
    table.setCanDropOnDraggedElement(canDropOnDraggedRow);
    table.setToolTipCols(toolTipColsNo, delimiter);

    this.canDropOnMe = canDropOnMe;
    // The table's own flags are set directly, alongside the setter calls.
    table.canDropOnMe = canDropOnMe;
    this.whatToDoAfterDrop = whatToDoAfterDrop;
    table.setWhatToDoAfterDrop(whatToDoAfterDrop);
    table.canDragFromHere = canDragFromHere;
    table.setDropValidatePosition(validationPosition);
    this.columnsToDisplay = columnsToDisplay;
    table.setColumnsToDisplay(this.columnsToDisplay);
  }

  public void setValidationOnDrop(int dropPosition, String message) {
    // Passed straight to the table; the grid keeps no copy, so refreshGrid does not reapply it.
    table.setValidationOnDrop(dropPosition, message);
  }

}
