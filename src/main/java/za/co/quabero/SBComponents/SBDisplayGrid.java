/*
 * A JBCL GridControl over a DataSet that adds a right-click menu for adding, deleting, exporting
 * and printing rows. It also offers helpers that read selected rows or column values, and passes
 * selection events on to its own listeners. Selection events go first to the listeners kept in
 * selectionListeners, and then the selection is widened so every touched row is selected across
 * all columns. Printing and exporting both find the enclosing JFrame to own a small progress
 * dialog. Printing hands each page to a GridPrinter through the Printable callback, while export
 * passes the file and dataset to a Writer that is started before its modal dialog shows. Value
 * access by column name goes through indexOfColumn and works only when the dataset is an
 * SBTableDataSet.
 */
package za.co.quabero.SBComponents;

import COM.objectspace.jgl.HashSet;

import com.borland.dx.dataset.AccessEvent;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.ExceptionEvent;
import com.borland.dx.dataset.ExceptionListener;
import com.borland.dx.dataset.TableDataSet;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.model.BasicMatrixSelection;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixSelectionEvent;
import com.borland.jbcl.model.MatrixSelectionListener;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import za.co.quabero.PrintCanvas.GridPrinter;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.SBException;

/**
 * Acts as its own ExceptionListener, showing dataset exceptions through SBException, and as the
 * Printable handed to the print job.
 */
public class SBDisplayGrid extends GridControl implements ExceptionListener, Printable {
  private JPopupMenu popMaintainGrid = new JPopupMenu();
  private JMenuItem mitAddRow = new JMenuItem();
  private JMenuItem mitDeleteRow = new JMenuItem();
  private JMenuItem mitExport = new JMenuItem("Export Grid");
  private JMenuItem mitPrint = new JMenuItem("Print Grid");
  /**
   * Controls only this class's context menu; the built-in GridControl popup is switched off in
   * jbInit.
   */
  private boolean showPopup = true;
  /**
   * Kept so replaceAddRowActionListener can remove exactly the listener installed last; listeners
   * added through addAddRowActionListener are not tracked here.
   */
  private ActionListener addRowListener;
  private ActionListener deleteRowListener;
  /**
   * While true, setScrollPosition ignores scroll requests; set through suspendGrid.
   */
  private boolean suspend;
  /**
   * Listeners registered through addSelectionListener live here instead of on the grid, and the
   * this_selection handlers call them before widening the selection.
   */
  private Vector selectionListeners = new Vector();
  protected boolean exportEnabled;
  protected boolean printEnabled;
  /**
   * Set by print_actionPerformed before the print job starts and used by print for every page,
   * together with dlgPrint and lblPrinterPageCount.
   */
  protected GridPrinter gridPrinter;
  protected JDialog dlgPrint;
  protected JLabel lblPrinterPageCount;
  private static String java_ver = System.getProperty("java.version");
  SBDisplayGrid grid;

//----------------------------------------------------
  public SBDisplayGrid() {
    suspend = false;
    setForeground(new Color(0, 0, 127));
    this.getCoreComponent().setFont(new Font("Arial", 0, 12));
    setGridLineColor(Color.GRAY);
    setFont(new Font("Arial", 0, 12));
    getRowHeaderView().setForeground(new Color(0, 0, 127));
    getRowHeaderView().setFont(new Font("Arial", Font.BOLD, 12));
    getColumnHeaderView().setForeground(new Color(0, 0, 127));
    getColumnHeaderView().setFont(new Font("Arial", Font.BOLD, 12));

    // Every vertical scroll step triggers a revalidate of the whole grid.
    this.getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener() {
      public void adjustmentValueChanged(AdjustmentEvent e) {
        SBDisplayGrid.this.revalidate();
      }
      });

    // Menu and listener setup failures are only printed, so the grid is still built.
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }
  /**
   * Forces a full redraw by hiding the grid, repainting its visible area and showing it again; it
   * also prints a trace line to standard output.
   */
  public void this_focusGained() {
  System.out.println("Grid focusGained");

  Rectangle DrawingRect = this.getVisibleRect();

  this.setVisible(false);
  this.invalidate();
  this.repaint(DrawingRect);

  this.revalidate();
  this.setVisible(true);
}

//----------------------------------------------------
  public static Vector getGridSelection(SBDisplayGrid grid, SBTableDataSet dataSet) {
    // Copies the selected rows of the given dataset into new DataRow objects, one per row. The
    // first loop only skips a row index equal to the previous one, so a row is listed once only if
    // getAll returns its cells next to each other; e.g. cells (3,0),(3,1),(5,0) give rows 3 and 5.
    Vector rowIndexVector = new Vector();
    Vector dataRowVector = new Vector();
    int numCols = grid.getColumnCount();
    int numRows = grid.getSelection().getCount() / numCols;
    MatrixLocation[] mlArray = grid.getSelection().getAll();
    int lastRow = -1;
    for(int i = 0; i < mlArray.length; i++) {
      if(lastRow != mlArray[i].row) {
        rowIndexVector.addElement(new Integer(mlArray[i].row));
        lastRow = mlArray[i].row;
      }
    }
    rowIndexVector.trimToSize();
    for(int j = 0; j < rowIndexVector.size(); j++) {
      int selectedRow = Integer.parseInt(rowIndexVector.elementAt(j).toString());
      try {
        // The row is read into one DataRow and then copied into a second one, which goes into the
        // result; a failing row is reported and left out, and the loop goes on.
        DataRow tmpRow1 = new DataRow(dataSet);
        dataSet.getDataRow(selectedRow, tmpRow1);
        DataRow tmpRow = new DataRow(dataSet);
        tmpRow1.copyTo(tmpRow);
        dataRowVector.addElement(tmpRow);
      }
      catch(DataSetException ex) {
        SBException.showError(ex);
      }
    }
    dataRowVector.trimToSize();
    return dataRowVector;
  }

//----------------------------------------------------
  public DataRow getSelectedRow() {
    // Reads the row of the focused cell, not of the selection; returns null when nothing is
    // selected.
    DataRow row = null;
    if(getSelection().getCount() > 0) {
      try {
        int rowIndex = getSubfocus().row;
        row = new DataRow(getDataSet());
        getDataSet().getDataRow(rowIndex, row);
      }
      catch(DataSetException ex) {
        SBException.showError("Unable to get selected row: " + ex.toString());
      }
    }
    return row;
  }

//----------------------------------------------------
  public Vector getSelectedRows() {
    // Builds one DataRow per distinct selected row: the HashSet gathers the row index of every
    // selected cell, so a row with several selected cells is read once, and rows come out in the
    // set's enumeration order rather than grid order.
    HashSet hashIndex = new HashSet(false);
    DataSet tmpDataSet = this.getDataSet();
    Vector data = new Vector();

    try {
      // An empty dataset gives an empty Vector without touching the selection.
      if(!tmpDataSet.isEmpty()) {
        MatrixLocation[] mlArray = getSelection().getAll();
        for(int i = 0; i < mlArray.length; i++) {
          hashIndex.put(new Integer(mlArray[i].row));
        }
        Enumeration e = hashIndex.elements();
        while(e.hasMoreElements()) {
          int rowIndex = ( (Integer) e.nextElement()).intValue();
          try {
            DataRow tmpRow = new DataRow(tmpDataSet);
            tmpDataSet.getDataRow(rowIndex, tmpRow);
            data.addElement(tmpRow);
          }
          catch(DataSetException ex) {
            SBException.showError(ex);
          }
        }
      }
    }
    catch(DataSetException ex) {
      SBException.showError(ex);
    }
    data.trimToSize();
    return data;
  }

//----------------------------------------------------
  public Vector getForSelectedRows(String columnName) {
    // Returns the value of one column for each distinct selected row, as Variants in the set's
    // enumeration order; a row whose value can't be read is reported and skipped.
    HashSet hashIndex = new HashSet(false);
    MatrixLocation[] mlArray = getSelection().getAll();
    for(int i = 0; i < mlArray.length; i++) {
      hashIndex.put(new Integer(mlArray[i].row));
    }
    Enumeration e = hashIndex.elements();
    Vector data = new Vector();
    DataSet tmpDataSet = this.getDataSet();
    while(e.hasMoreElements()) {
      int rowIndex = ( (Integer) e.nextElement()).intValue();
      try {
        Variant v = new Variant();
        tmpDataSet.getVariant(columnName, rowIndex, v);
        data.addElement(v);
      }
      catch(DataSetException ex) {
        SBException.showError(ex);
      }
    }
    data.trimToSize();
    return data;
  }

//----------------------------------------------------
  public Vector getForGrid(String columnName) {
    // Returns the column's value for every row from 0 to getRowCount()-1 in order; an error ends
    // the loop, so the Vector then holds only the rows read before it.
    Vector data = new Vector();
    DataSet tmpDataSet = this.getDataSet();
    try {
      int rowCount = tmpDataSet.getRowCount();
      for(int i = 0; i < rowCount; i++) {
        Variant v = new Variant();
        tmpDataSet.getVariant(columnName, i, v);
        data.addElement(v);
      }
    }
    catch(DataSetException ex) {
      SBException.showError(ex);
    }
    data.trimToSize();
    return data;
  }
//----------------------------------------------------
  public void sortOnColumn(int columnIndex) {
    // Sorts exactly as a click on that column header would.
    super.columnHeaderClicked(columnIndex);
  }
//----------------------------------------------------
  public void removeDeleteRowMenuItem() {
    popMaintainGrid.remove(mitDeleteRow);
  }

  public void addDeleteRowActionListener(ActionListener listen) {
    mitDeleteRow.addActionListener(listen);
  }
//----------------------------------------------------
  public void removeAddRowMenuItem() {
    popMaintainGrid.remove(mitAddRow);
  }

  public void addAddRowActionListener(ActionListener listen) {
    mitAddRow.addActionListener(listen);
  }

  public ActionListener replaceAddRowActionListener(ActionListener add) {
    // Removes the listener installed by jbInit or by the previous replace call, installs the new
    // one and returns the old one so a caller can restore it; listeners added through
    // addAddRowActionListener stay attached.
    ActionListener al = addRowListener;
    mitAddRow.removeActionListener(al);
    addRowListener = add;
    mitAddRow.addActionListener(addRowListener);
    return al;
  }
  public ActionListener replaceDeleteRowActionListener(ActionListener delete) {
    // Same swap as replaceAddRowActionListener, for the Delete Row item.
    ActionListener al = deleteRowListener;
    mitDeleteRow.removeActionListener(al);
    deleteRowListener = delete;
    mitDeleteRow.addActionListener(deleteRowListener);
    return al;
  }
//----------------------------------------------------
  private void jbInit() throws Exception {

    this.addMouseListener(new SBDisplayGrid_this_mouseAdapter(this));
    // Calls super directly because this class overrides addSelectionListener to only store
    // listeners in selectionListeners; this adapter has to be registered on the grid itself.
    super.addSelectionListener(new SBDisplayGrid_this_selectionAdapter(this));

    mitAddRow.setLabel("Add Row");

    addRowListener = new SBDisplayGrid_mitAddRow_actionAdapter(this);
    mitAddRow.addActionListener(addRowListener);
    mitDeleteRow.setLabel("Delete Row");
    deleteRowListener = new SBDisplayGrid_mitDeleteRow_actionAdapter(this);
    mitDeleteRow.addActionListener(deleteRowListener);

    // Export and Print items get their listeners here but join the menu only through
    // setEnableExport and setEnablePrint.
    mitExport.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        export_actionPerformed(e);
      }
    });
    mitPrint.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        print_actionPerformed(e);
      }
    });

    popMaintainGrid.add(mitAddRow);
    popMaintainGrid.add(mitDeleteRow);
    this.add(popMaintainGrid);

    // Turns off GridControl's own popup so only popMaintainGrid appears; the overridden
    // setShowPopup does not reach the superclass.
    super.setShowPopup(false);
  }
//----------------------------------------------------
  private void enableListeners() {}
//----------------------------------------------------
  void this_mouseClicked(MouseEvent e) {
    // Only a click whose modifiers equal BUTTON3_MASK alone opens the menu, so a right click with
    // a modifier key held does nothing.
    if(showPopup) {
       if(e.getModifiers()==e.BUTTON3_MASK)
       {
          // The viewport's scroll position is subtracted from the click point before the menu is
          // shown; e.g. a click at y=500 with the view scrolled to y=300 shows the menu at y=200.
          double x=this.getViewport().getViewPosition().getX();
          double y=this.getViewport().getViewPosition().getY();
          popMaintainGrid.show(this, new Double(e.getX()-x).intValue(),new Double(e.getY()-y).intValue());
          // Resets the root window's cursor to the default one.
          SwingUtilities.getRoot(this).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
       }
    }
  }
//----------------------------------------------------
  public void setSelectRow(boolean b) {
    // Row selection and multi-select are kept exclusive: enabling one turns the other off, and
    // since only a true argument triggers the cross call, the two setters never loop.
    super.setSelectRow(b);
    if(b) {
      setMultiSelect(false);
    }
  }
//----------------------------------------------------
  public void export_actionPerformed(ActionEvent e) {
    File file = null;
    JFileChooser chooser = new JFileChooser();
    // An open dialog is used to choose the export target; cancelling does nothing.
    int retval = chooser.showOpenDialog(this);
    if(retval == JFileChooser.APPROVE_OPTION) {
      file = chooser.getSelectedFile();
      this.writeOutGrid(file);
    }
  }
//----------------------------------------------------
  public void print_actionPerformed(ActionEvent ae) {
    PrinterJob printJob = null;
    String reportTitle = null;
    Paper paper = null;
    PageFormat pf = null;
    Container component = null;

    try {
      // The title entered here goes to the GridPrinter that lays out the pages.
      reportTitle = JOptionPane.showInputDialog(this, "Enter Report Title", "Enter Report Title", JOptionPane.PLAIN_MESSAGE);
      printJob = PrinterJob.getPrinterJob();
      gridPrinter = new GridPrinter(this, reportTitle);
      pf = printJob.defaultPage();
      // Pages print in landscape, with the imageable area set to start at the paper's origin.
      pf.setOrientation(PageFormat.LANDSCAPE);
      paper = pf.getPaper();
      paper.setImageableArea(0, 0, 612, 792);
      pf.setPaper(paper);

      // Walks up the parents to the enclosing JFrame, which owns the progress dialog.
      component = this.getParent();
      while(!(component instanceof JFrame)) {
        component = component.getParent();
      }
      dlgPrint = new JDialog( (JFrame) component);
      dlgPrint.getContentPane().setLayout(new FlowLayout());

      JLabel lblPrinter = new JLabel("Printing Page ");
      lblPrinterPageCount = new JLabel("  1");

      dlgPrint.getContentPane().add(lblPrinter);
      dlgPrint.getContentPane().add(lblPrinterPageCount);

      // The dialog is non-modal so printing can go on while it shows; print updates
      // lblPrinterPageCount on each page.
      dlgPrint.setModal(false);
      dlgPrint.setTitle("Information");
      dlgPrint.setSize(150, 70);
      dlgPrint.setLocationRelativeTo(this);
      dlgPrint.show();
      this.repaint();

      printJob.setPrintable(this, pf);
      // print blocks until the job is done, after which the dialog is hidden and disposed.
      printJob.print();

      dlgPrint.setVisible(false);
      dlgPrint.dispose();
    }
    catch(PrinterException pe) {
      SBException.showError(pe);
    }
  }
//----------------------------------------------------
  public int print(Graphics graphics, PageFormat pageFormat,
                             int pageIndex) throws PrinterException {
    // Called by the print job for each page index, starting at 0; the label shows index+1, e.g. 1
    // for index 0.
    lblPrinterPageCount.setText(Integer.toString(pageIndex + 1));

    // Paints the dialog straight away, since the print job runs inside the menu action and
    // ordinary repaint requests would wait until it returns.
    dlgPrint.paintAll(dlgPrint.getGraphics());
    graphics.setFont(new Font("Arial", Font.PLAIN, 8));
    // GridPrinter draws the page, and its return value goes back to the job, which stops asking
    // for pages once NO_SUCH_PAGE is returned.
    return gridPrinter.printPage(pageIndex, graphics);
  }
//----------------------------------------------------
  protected int convertToCols(int length, char chr) {
    // Converts a pixel length into a count of chr characters in the grid font, rounding down; e.g.
    // 70 pixels with a 7-pixel character gives 10.
    FontMetrics fm = getFontMetrics(getFont());
    return length / fm.charWidth(chr);
  }
//----------------------------------------------------
  protected int getDataWidth(int indx, FontMetrics fm) throws DataSetException {
    // Returns the widest rendered value, in pixels, of column indx across all rows. It moves the
    // dataset cursor to the first row and steps with next, so the current row changes as a side
    // effect. The column's type code picks the getter used to read each value, and a type code
    // without a case counts as width 0.
    int maxWidth = 0;

    int type = getDataSet().getColumn(indx).getDataType();

    getDataSet().first();
    for(int cnt = 0; cnt < getDataSet().getRowCount(); cnt++) {
      int len = 0;
      switch(type) {
        case 10:
          BigDecimal bd = (BigDecimal) getDataSet().getBigDecimal(indx);
          len = fm.stringWidth(bd.toString());
          break;
        case 7:
          Double ob = new Double(getDataSet().getDouble(indx));
          len = fm.stringWidth(ob.toString());
          break;
        case 4:
          Integer in = new Integer(getDataSet().getInt(indx));
          len = fm.stringWidth(in.toString());
          break;
        case 16:
          String rv = getDataSet().getString(indx);
          len = fm.stringWidth(rv);
          break;
        default:

      }
      if(len > maxWidth) {
        maxWidth = len;
      }
      getDataSet().next();
    }
    return maxWidth;
  }
//----------------------------------------------------
  public void writeOutGrid(File file) {
    // Finds the enclosing JFrame to own a modal progress dialog with a line counter label.
    Writer w = null;
    Container component = null;

    component = this.getParent();
    while(!(component instanceof JFrame)) {
      component = component.getParent();
    }
    JDialog dialog = new JDialog( (JFrame) component);
    dialog.getContentPane().setLayout(new FlowLayout());

    JLabel lbl = new JLabel("Exporting line ");
    JLabel lblCount = new JLabel("000");

    dialog.getContentPane().add(lbl);
    dialog.getContentPane().add(lblCount);

    dialog.setModal(true);
    dialog.setTitle("Information");
    dialog.setSize(150, 70);
    dialog.setLocationRelativeTo(this);
    // The Writer gets the label, dialog, file and dataset and is started before show(), because
    // show() on a modal dialog blocks until the dialog is closed.
    w = new Writer(lblCount, dialog, file, this.getDataSet());
    w.start();
    dialog.show();
  }

//----------------------------------------------------
  public void setMultiSelect(boolean b) {
    // Mirror of setSelectRow: enabling multi-select turns row selection off.
    super.setMultiSelect(b);
    if(b == true) {
      this.setSelectRow(false);
    }
  }
//----------------------------------------------------
  void mitAddRow_actionPerformed(ActionEvent e) {
    this.addRow();
  }
//----------------------------------------------------
  void mitDeleteRow_actionPerformed(ActionEvent e) {
    try {
      // Does nothing on an empty dataset; with multi-select off, only the focused row is removed.
      if(!this.getDataSet().isEmpty()) {
        if(this.isMultiSelect()) {
          // Rows are removed highest index first, so earlier removals do not shift the rows still
          // to be removed.
          Vector v = getSelectedRowIndexes();
          java.util.Collections.sort(v, java.util.Collections.reverseOrder());
          for(int i = 0; i < v.size(); i++) {
            removeRow( ( (Integer) v.elementAt(i)).intValue());
          }
        }
        else {
          removeRow(getSelectedRowIndex());
        }
      }
    }
    catch(DataSetException et) {
      SBException.showError(et);
    }
  }
//----------------------------------------------------
  public int getSelectedRowIndex() {
    // The focused cell's row, which can differ from the selected rows.
    int rowIndex = getSubfocus().row;
    return rowIndex;
  }

//----------------------------------------------------
  public Vector getSelectedRowIndexes() {
    // Same distinct-row gathering as getSelectedRows, but returns the Integer row indexes;
    // mitDeleteRow_actionPerformed sorts them before removing.
    HashSet hashIndex = new HashSet(false);
    DataSet tmpDataSet = this.getDataSet();
    Vector data = new Vector();

    try {
      if(!tmpDataSet.isEmpty()) {
        MatrixLocation[] mlArray = getSelection().getAll();
        for(int i = 0; i < mlArray.length; i++) {
          hashIndex.put(new Integer(mlArray[i].row));
        }
        Enumeration e = hashIndex.elements();
        while(e.hasMoreElements()) {
          int rowIndex = ( (Integer) e.nextElement()).intValue();
          data.addElement(new Integer(rowIndex));
        }
      }
    }
    catch(DataSetException ex) {
      SBException.showError(ex);
    }
    data.trimToSize();
    return data;
  }
//----------------------------------------------------
  public void setShowPopup(boolean yes) {
    // Only gates the custom menu in this_mouseClicked; GridControl's own popup stays off.
    showPopup = yes;
  }
//----------------------------------------------------
  void this_selectionItemChanged(MatrixSelectionEvent e) {
    // Each registered listener hears the change before the selection is widened to whole rows.
    Enumeration listeners = selectionListeners.elements();
    while(listeners.hasMoreElements()) {
      ((MatrixSelectionListener) listeners.nextElement()).selectionItemChanged(e);
    }
    //extend the selection to the whole row
    this.extendSelectionToRows(this, this.getSelection().getAll());
  }
//----------------------------------------------------
  public void extendSelectionToRows(GridControl el, MatrixLocation[] selection) {
    // Widens a selection so each row that has any selected cell is selected in every column. The
    // existing cells are copied into a BasicMatrixSelection, the missing cells of each row are
    // added there, and the whole set is added back to the grid's selection in one call; e.g. with
    // 3 columns and cell (2,1) selected, cells (2,0) and (2,2) are added.
    HashSet hashIndex = new HashSet(false);
    for(int i = 0; i < selection.length; i++) {
      hashIndex.put(new Integer(selection[i].row));
    }

    WritableMatrixSelection full = el.getSelection();
    BasicMatrixSelection viet = new BasicMatrixSelection(full.getAll());
    Enumeration rows = hashIndex.elements();
    while(rows.hasMoreElements()) {
      Integer row = (Integer) rows.nextElement();
       for(int colIndex = 0; colIndex < el.getColumnCount(); colIndex++) {
        if (!viet.contains(row, colIndex)) {
          viet.add(row, colIndex);
         }
        }
    }
    full.add(viet.getAll());
  }
//----------------------------------------------------
  void this_selectionRangeChanged(MatrixSelectionEvent e) {
    // Same order as this_selectionItemChanged: listeners first, then the widening to whole rows.
    Enumeration listeners = selectionListeners.elements();
    while(listeners.hasMoreElements()) {
      ((MatrixSelectionListener) listeners.nextElement()).selectionRangeChanged(e);
    }
    //extend the selection to the whole row
    this.extendSelectionToRows(this, this.getSelection().getAll());
  }
//----------------------------------------------------
  public void scrolled(boolean horizontal, int location) {
  }
//----------------------------------------------------
  public void setScrollPosition(int x, int y) {
    // While suspended, scroll requests from anywhere are dropped.
    if(suspend != true) {
      super.setScrollPosition(x, y);
    }
  }
//----------------------------------------------------

  public void suspendGrid(boolean suspend) {
    this.suspend = suspend;
  }
//----------------------------------------------------
  public void accessChange(AccessEvent e) {
    // After the dataset's access state changes, one scroll step is set to the row height reported
    // for row 1.
    super.accessChange(e);
    this.getVerticalScrollBar().setUnitIncrement(getRowHeight(1));
  }

//----------------------------------------------------
  public void setDataColumn(String column, String value) {
    // Writes value into the named column of the dataset's current row, parsing it for the column's
    // data type. Only strings are trimmed, so " 5" for an int column fails to parse. Parse
    // failures arrive as IllegalArgumentException and are shown without stopping the method;
    // Boolean.valueOf never fails and gives false for anything but true in any case.
    DataSet ds = getDataSet();
    if(ds instanceof SBTableDataSet) {
      try {
        // Dataset events stay off while setting the value and are turned back on even if an
        // exception is thrown.
        ds.enableDataSetEvents(false);
        try {
        int colIndx = ( (SBTableDataSet) ds).indexOfColumn(column);
        // An unknown column is reported and nothing is written.
        if(colIndx == -1) {
          SBException.showError("Column " + column + " not found");
        }
        else {
          try {
            switch(ds.getColumn(colIndx).getDataType()) {
              case 16:
                ds.setString(colIndx, value.trim());
                break;
              case 4:
                ds.setInt(colIndx, Integer.parseInt(value));
                break;
              case 7:
                ds.setDouble(colIndx, Double.valueOf(value).doubleValue());
                break;
              case 10:
                ds.setBigDecimal(colIndx, new BigDecimal(value));
                break;
              case 15:
                ds.setTimestamp(colIndx, java.sql.Timestamp.valueOf(value));
                break;
              case 13:
                ds.setDate(colIndx, java.sql.Date.valueOf(value));
                break;
              case 14:
                ds.setTime(colIndx, java.sql.Time.valueOf(value));
                break;
                case 11:
                ds.setBoolean(colIndx, Boolean.valueOf(value).booleanValue());
                break;
              case 2:
                ds.setByte(colIndx, Byte.parseByte(value));
                break;
              case 3:
                ds.setShort(colIndx, Short.parseShort(value));
                break;
              case 5:
                ds.setLong(colIndx, Long.parseLong(value));
                break;
              case 6:
                ds.setFloat(colIndx, Float.valueOf(value).floatValue());
                break;
              // These two type codes are accepted without writing anything.
              case 0:
              case 1:
                break;
              default:
                // Any other type code raises a DataSetException, which the outer catch shows after
                // events are turned back on.
                throw new DataSetException(16, "Column " + colIndx);
            }
          }
          catch(IllegalArgumentException e) {
            SBException.showError(e);
          }
        }
        } finally {
          ds.enableDataSetEvents(true);
        }
      }
      catch(DataSetException e) {
        SBException.showError(e);
      }

    }
    else {
      SBException.showError("DataSet must be of type SBTableDataSet");
    }
  }

//----------------------------------------------------
  public String getDataColumn(String column, int rowNum) {
    // Reads a column's value as text; rowNum -1 means the dataset's current row. Errors are shown,
    // and the unchanged Variant is still converted and returned.
    Variant v = new Variant();
    DataSet ds = getDataSet();
    if(ds instanceof SBTableDataSet) {
      TableDataSet tableDataSet = (TableDataSet) ds;
      try {
        int colIndx = indexOfColumn(column);
        if(colIndx == -1) {
          SBException.showError("Column " + column + " not found");
        }
        else {
          if(rowNum == -1) {
            tableDataSet.getVariant(colIndx, tableDataSet.getRow(), v);
          }
          else {
            tableDataSet.getVariant(colIndx, rowNum, v);
          }
        }
      }
      catch(DataSetException et) {
        SBException.showError(et);
      }
    }
    else {
      SBException.showError("DataSet must be of type SBTableDataSet");
    }
    return v.toString();
  }

//----------------------------------------------------
  public int indexOfColumn(String column) {
    // Matches names ignoring case and keeps scanning, so when two names differ only in case the
    // later index wins; -1 means not found or a dataset that is not an SBTableDataSet.
    int colIndex = -1;
    DataSet ds = getDataSet();
    if(ds instanceof SBTableDataSet) {
      TableDataSet tableDataSet = (TableDataSet) ds;
      int intColumns = tableDataSet.getColumnCount();
      String columns[] = tableDataSet.getColumnNames(intColumns);
      for(int col = 0; col < intColumns; col++) {
        if(columns[col].equalsIgnoreCase(column)) {
          colIndex = col;
        }
      }
    }
    else {
      SBException.showError("DataSet must be of type SBTableDataSet");
    }
    return colIndex;
  }
//----------------------------------------------------
  void this_selectionChanged(MatrixSelectionEvent e) {
    // Only forwards to the registered listeners; unlike the item and range handlers it does not
    // widen the selection.
    Enumeration listeners = selectionListeners.elements();
    while(listeners.hasMoreElements()) {
      ((MatrixSelectionListener) listeners.nextElement()).selectionChanged(e);
    }
  }
//----------------------------------------------------
  public void addSelectionListener(MatrixSelectionListener ms) {
    // Listeners are held here rather than on the grid, so they are reached only from the
    // this_selection handlers.
    selectionListeners.addElement(ms);
  }
//----------------------------------------------------
  public void removeSelectionListener(MatrixSelectionListener ms) {
    selectionListeners.removeElement(ms);
  }
//----------------------------------------------------
  public void selectAll(){
     // Turns selection events on, clears the selection and then selects the full range from (0,0)
     // to the last row and column.
     com.borland.jbcl.model.WritableMatrixSelection m=getSelection();
     m.enableSelectionEvents(true);
     m.removeAll();
     m.addRange(0,0,this.getRowCount()-1,this.getColumnCount()-1);
  }
//----------------------------------------------------
  public void deselectAll(){
     getSelection().removeRange(0,0,this.getRowCount()-1,this.getColumnCount()-1);
  }
//----------------------------------------------------
  public void deselect(int row){
     // Clears every column of one row.
     getSelection().removeRange(row,0,row,this.getColumnCount()-1);
  }
//----------------------------------------------------
  public void exception(ExceptionEvent e) {
    // Shows any exception reported by a dataset this grid listens to.
    SBException.showError((Throwable)e.getException());
  }
//----------------------------------------------------
  public void setEnableExport(boolean enable) {
    if(enable) {
      // Adding an item already in the menu moves it rather than duplicating it, since an AWT
      // container first removes a child from its current parent.
      popMaintainGrid.add(mitExport);
    }
    else {
      popMaintainGrid.remove(mitExport);
    }
    exportEnabled = enable;
  }

//----------------------------------------------------
  public void setEnablePrint(boolean enable) {
    if(enable) {
      popMaintainGrid.add(mitPrint);
    }
    else {
      popMaintainGrid.remove(mitPrint);
    }
    printEnabled = enable;
  }

//----------------------------------------------------
  public boolean isExportEnabled() {
    return exportEnabled;
  }

//----------------------------------------------------
  public boolean isPrintEnabled() {
    return printEnabled;
  }
}
