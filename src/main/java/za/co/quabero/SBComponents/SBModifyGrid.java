/*
 * Makes a data-set-bound grid whose cells stay editable and whose rows can be added or deleted
 * from a right-click menu. The constructor styles the grid and its headers, then jbInit wires the
 * mouse, key, focus and selection adapters, builds the popup and opens an edit at cell 0,0.
 * Clicks, key presses and focus all restart editing at the first selected cell. Selection events
 * pass through SBModifyGrid_this_selectionAdapter into this class, which relays them to its own
 * listener list. Helpers turn the cell selection into distinct rows, and setDataColumn and
 * getDataColumn convert values by column type on an SBTableDataSet.
 */
package za.co.quabero.SBComponents;

import COM.objectspace.jgl.HashSet;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.ExceptionEvent;
import com.borland.dx.dataset.ExceptionListener;
import com.borland.dx.dataset.TableDataSet;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixSelectionEvent;
import com.borland.jbcl.model.MatrixSelectionListener;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.Color;
import java.awt.Font;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.SBException;

/**
* Editable grid control bound to a data set, with a right mouse menu for
* adding and deleting rows.
*/

public class SBModifyGrid extends GridControl implements ExceptionListener{

    /**
     * Right-click menu holding the add and delete items. jbInit attaches it to the grid so show
     * can open it over the grid.
     */
    private PopupMenu popMaintainGrid = new PopupMenu();
    private MenuItem mitAddRow = new MenuItem();
    private MenuItem mitDeleteRow = new MenuItem();

    /**
     * Gates only the right-click menu. When it is false, every click just starts editing.
     */
    private boolean showPopup = true;
    /**
     * Holds the listener installed by jbInit, which the replace methods later swap. Listeners
     * added with addAddRowActionListener or addDeleteRowActionListener are not tracked here and
     * stay attached.
     */
    private ActionListener addRowListener;
    private ActionListener deleteRowListener;

    /**
     * While this is true, setScrollPosition drops scroll requests instead of passing them to the
     * grid.
     */
    private boolean suspend = false;

    /**
     * Holds listeners registered through the overridden addSelectionListener. They get only the
     * events that the this_selection methods relay.
     */
    private Vector selectionListeners = new Vector();


    public SBModifyGrid() {
       super();

       setForeground(new Color(0, 0, 127));
       setFont(new Font("Arial", Font.PLAIN, 12));

       getRowHeaderView().setForeground(new Color(0, 0, 127));
       getRowHeaderView().setFont(new Font("Arial", Font.BOLD, 12));
       getColumnHeaderView().setForeground(new Color(0, 0, 127));
       getColumnHeaderView().setFont(new Font("Arial", Font.BOLD, 12));

       // Exceptions from jbInit are printed, not thrown, so the grid is still built if wiring
       // fails part way.
       try {
           jbInit();
       }
       catch(Exception e) {
         e.printStackTrace();
       }


   }

   /**
    * Static form of getSelectedRows for the given grid.
    */
   public static Vector getGridSelection(SBModifyGrid gridControl, SBTableDataSet dataSet) {
       return gridControl.getSelectedRows();
   }

   /**
    * Copies each selected row once, even when several of its cells are selected: cells (2,0),
    * (2,1) and (5,0) give rows 2 and 5, so two DataRows. Rows come out in the set's enumeration
    * order, which need not be row order. An empty data set gives an empty vector, and a row that
    * fails to read is reported and skipped.
    */
   public Vector getSelectedRows() {
       java.util.Enumeration e = null;
       HashSet aSet = new HashSet(false);
       DataSet dataSet = this.getDataSet();
       Vector v = new Vector();
       MatrixLocation[] locations;

       try {
           if (!dataSet.isEmpty()) {
               locations = this.getSelection().getAll();
               for (int i=0; i < locations.length; i++) {
                   aSet.put(new Integer(locations[i].row));
               }
               e = aSet.elements();
               DataRow currentRow;
               Integer rowNumber;
               while (e.hasMoreElements()) {
                   rowNumber = (Integer) e.nextElement();
                   try {
                       currentRow = new DataRow(dataSet);
                       dataSet.getDataRow(rowNumber,currentRow);
                       v.addElement(currentRow);
                   } catch (com.borland.dx.dataset.DataSetException dsex) {
                       SBException.showError(dsex);
                   }
               }
           }
       } catch (com.borland.dx.dataset.DataSetException dex) {
          SBException.showError(dex);
       }

       v.trimToSize();

       return v;
   }

   /**
    * Uses the same row collapsing as getSelectedRows, but returns one Variant of the named column
    * for each distinct selected row. Unlike getSelectedRows, it reads the selection without first
    * checking for an empty data set.
    */
   public Vector getForSelectedRows(String columnName) {
       java.util.Enumeration e = null;
       HashSet aSet = new HashSet(false);
       MatrixLocation[] locations;

       locations = this.getSelection().getAll();
       for (int i=0; i < locations.length; i++) {
           aSet.put(new Integer(locations[i].row));
       }
       e = aSet .elements();
       Variant currentValue;
       Integer rowNumber;
       Vector v = new Vector();

       DataSet dataSet = this.getDataSet();
       while (e.hasMoreElements()) {
           rowNumber = (Integer) e.nextElement();
           try {
               currentValue = new Variant();
               dataSet.getVariant(columnName, rowNumber,currentValue);
               v.addElement(currentValue);
           } catch (com.borland.dx.dataset.DataSetException dsex) {
               SBException.showError(dsex);
           }
       }

       v.trimToSize();

       return v;
   }

   /**
    * Reads the named column for every row of the data set in row order. An exception stops the
    * loop, so the vector then holds only the values read before it.
    */
   public Vector getForGrid(String columnName) {
       Vector v = new Vector();

       DataSet dataSet = this.getDataSet();
       try {
           int rows = dataSet.getRowCount();
           for (int i=0; i< rows; i++) {
               Variant currentValue;
               currentValue = new Variant();
               dataSet.getVariant(columnName, i,currentValue);
               v.addElement(currentValue);
           }
       } catch (com.borland.dx.dataset.DataSetException dsex) {
           SBException.showError(dsex);
       }

       v.trimToSize();

       return v;

   }

   /**
    * Reuses the grid's header-click handling to sort from code.
    */
   public void sortOnColumn(int columnNo) {
       super.columnHeaderClicked(columnNo);
   }

   /**
    * Removes the item from the menu only; its listeners stay attached to the item.
    */
   public void removeDeleteRowMenuItem() {
       this.popMaintainGrid.remove(this.mitDeleteRow);
   }

   /**
    * Adds a listener beside the tracked one, so both run when Delete Row is chosen.
    */
   public void addDeleteRowActionListener(ActionListener addute) {
       this.mitDeleteRow.addActionListener(addute);
   }

   public void removeAddRowMenuItem() {
       this.popMaintainGrid.remove(this.mitAddRow);
   }

   public void addAddRowActionListener(ActionListener addute) {
       this.mitAddRow.addActionListener(addute);
   }

   /**
    * Swaps out only the listener tracked in addRowListener and returns it, so a caller can put it
    * back later. Listeners added by addAddRowActionListener keep running.
    */
   public ActionListener replaceAddRowActionListener(ActionListener replacementListener) {
       ActionListener removeListener = this.addRowListener;
       this.mitAddRow.removeActionListener(removeListener);

       this.addRowListener = replacementListener;
       this.mitAddRow.addActionListener(this.addRowListener);

       return (removeListener);
   }

   /**
    * Delete Row counterpart of replaceAddRowActionListener, with the same return value and the
    * same limit on which listener is swapped.
    */
   public ActionListener replaceDeleteRowActionListener(ActionListener replacementListener) {
       ActionListener removeListener = this.deleteRowListener;
       this.mitDeleteRow.removeActionListener(removeListener);

       this.deleteRowListener = replacementListener;
       this.mitDeleteRow.addActionListener(this.deleteRowListener);

       return (removeListener);
   }

   private void jbInit() throws Exception {
       this.addMouseListener(new SBModifyGrid_this_mouseAdapter(this));
       // Registers with super because this class's addSelectionListener only stores listeners in
       // its own list. The adapter must receive the grid's own selection events to feed that list.
       super.addSelectionListener(new SBModifyGrid_this_selectionAdapter(this));

       this.addKeyListener(new java.awt.event.KeyAdapter() {
           public void keyPressed(KeyEvent e) {
               this_keyPressed(e);
           }
       });
       this.addFocusListener(new java.awt.event.FocusAdapter() {
           public void focusGained(FocusEvent e) {
               this_focusGained(e);
           }
       });

       // CONSTRUCT RIGHT MOUSE MENU
       this.mitAddRow.setLabel("Add Row");
       // Keeping the adapters in fields lets the replace methods remove exactly these instances
       // later.
       this.addRowListener = new SBModifyGrid_mitAddRow_actionAdapter(this);
       this.mitAddRow.addActionListener(addRowListener);
       this.mitDeleteRow.setLabel("Delete Row");
       this.deleteRowListener = new SBModifyGrid_mitDeleteRow_actionAdapter(this);
       this.mitDeleteRow.addActionListener(deleteRowListener);

       this.popMaintainGrid.add(this.mitAddRow);
       this.popMaintainGrid.add(this.mitDeleteRow);
       // Adding the popup to the grid makes the grid its parent, which PopupMenu.show needs to
       // open it over this component.
       this.add(this.popMaintainGrid);

       // disable the grid's own popup; this grid shows popMaintainGrid instead
       super.setShowPopup(false);

       // Opens an editor on the first cell so the grid starts in edit mode.
       this.startEdit(new MatrixLocation(0,0));
   }

   /**
    * The menu opens only when the modifiers equal BUTTON3_MASK exactly; a shift-right-click
    * carries extra bits and falls through to the edit branch. Any other click, or every click once
    * showPopup is false, starts editing at the first selected cell if no edit is active.
    */
   void this_mouseClicked(MouseEvent event) {
       if (this.showPopup) {
           if (event.getModifiers() == event.BUTTON3_MASK) {
               popMaintainGrid.show(this, event.getX(), event.getY());
           }
           else if (!this.isEditing()){
               this.startEdit(this.getSelection().getAll()[0]);
           }
       }
       else {
           if (!this.isEditing()){
               this.startEdit(this.getSelection().getAll()[0]);
           }
       }
   }

   /**
    * Delegates to the grid's addRow.
    */
   void mitAddRow_actionPerformed(ActionEvent e) {
       addRow();
   }

   /**
    * Does nothing on an empty data set. In multi-select mode it removes every distinct selected
    * row, for example rows 1 and 3, sorted to 3 then 1. Otherwise it removes only the focused row.
    */
   void mitDeleteRow_actionPerformed(ActionEvent e) {
       try {
           DataSet dataSet = this.getDataSet();
           if (!dataSet.isEmpty()) {
               // Rows are removed highest index first, so earlier removals do not shift the rows
               // still to be removed.
               if (this.isMultiSelect()) {
                   Vector vector = getSelectedRowIndexes();
                   java.util.Collections.sort(vector, java.util.Collections.reverseOrder());
                   for (int i=0; i<vector.size(); i++) {
                       this.removeRow(((Integer) vector.elementAt(i)).intValue());
                   }
               }
               else {
                   this.removeRow(this.getSelectedRowIndex());
               }
           }
       } catch (com.borland.dx.dataset.DataSetException dsex) {
           SBException.showError(dsex);
       }

   }

   /**
    * Returns a copy of the row holding the focused cell, not of the whole selection, and null when
    * nothing is selected. Read failures are reported.
    */
   public DataRow getSelectedRow() {
       DataRow row = null;
       MatrixLocation subfocus;
       int selectedRowIndex;

       if (this.getSelection().getCount()>0) {
           try {
               subfocus = this.getSubfocus();
               selectedRowIndex = subfocus.row;
               row = new DataRow(this.getDataSet());
               this.getDataSet().getDataRow(selectedRowIndex, row);

           } catch (com.borland.dx.dataset.DataSetException dsex) {
               SBException.showError("Unable to get selected row: " + dsex.toString());
           }

       }

       return row;
   }

   /**
    * Returns the focused cell's row, which may differ from the other selected rows.
    */
   public int getSelectedRowIndex() {
       return (this.getSubfocus().row);
   }

   /**
    * Returns the distinct Integer row indexes of the selection, which mitDeleteRow_actionPerformed
    * uses. The vector is empty when the data set has no rows.
    */
   public Vector getSelectedRowIndexes() {

       java.util.Enumeration e = null;
       HashSet aSet = new HashSet(false);
       DataSet dataSet = this.getDataSet();
       Vector v = new Vector();
       MatrixLocation[] locations;

       try {
           if (!dataSet.isEmpty()) {
               locations = this.getSelection().getAll();
               for (int i=0; i < locations.length; i++) {
                   aSet.put(new Integer(locations[i].row));
               }
               e = aSet.elements();
               while (e.hasMoreElements()) {
                   v.addElement((Integer) e.nextElement());
               }
           }
       } catch (com.borland.dx.dataset.DataSetException dex) {
          SBException.showError(dex);
       }

       v.trimToSize();

       return v;
   }

   /**
    * Overrides the grid's setting: it toggles only this class's right-click menu, while jbInit
    * keeps the grid's own popup off.
    */
   public void setShowPopup(boolean show) {
       this.showPopup = show;
   }

   /**
    * Item and range events reach listeners only in multi-select mode, while this_selectionChanged
    * forwards only in single-select mode, so listeners see different event kinds per mode.
    */
   void this_selectionItemChanged(MatrixSelectionEvent e) {
        if (!this.isMultiSelect()) {
           return;
       }

       Enumeration el = selectionListeners.elements();
       while (el.hasMoreElements()) {
           ((MatrixSelectionListener) el.nextElement()).selectionItemChanged(e);
       }
   }

   void this_selectionRangeChanged(MatrixSelectionEvent e) {
       if (!this.isMultiSelect()) {
           return;
       }

       Enumeration el = selectionListeners.elements();
       while (el.hasMoreElements()) {
           ((MatrixSelectionListener) el.nextElement()).selectionRangeChanged(e);
       }

   }

   public void scrolled(boolean mode,int value) {
       // intentionally empty
   }

   /**
    * Requests that arrive while suspended are dropped, not replayed after suspendGrid(false).
    */
   public void setScrollPosition(int x, int y) {
       if (!suspend) {
           super.setScrollPosition(x,y);
       }
   }

   public void suspendGrid(boolean value) {
       suspend = value;
   }

   /**
    * Writes the text into the named column of the data set's current row, parsed for the column's
    * type. For example, "42" on a code-4 column calls setInt with 42, and "  ab " on a code-16
    * column stores "ab". Codes 0 and 1 write nothing. A code with no case throws a
    * DataSetException, which the outer catch reports after the finally turns events back on.
    */
   public void setDataColumn(String columnName, String value) {
       DataSet dataSet = this.getDataSet();

       if (dataSet instanceof SBTableDataSet) {
           try {

               // Events stay off while writing and are turned back on even if an exception is
               // thrown.
               dataSet.enableDataSetEvents(false);
               try {

               // The lookup is the data set's own indexOfColumn, not this class's.
               int column = ((SBTableDataSet) dataSet).indexOfColumn(columnName);
               if (column == -1) {
                   SBException.showError("Column "+columnName+" not found");
               }
               else {

                   try {

                       switch (dataSet.getColumn(column).getDataType()) {
                           case 0: {
                               break;
                           }
                           case 1: {
                               break;
                           }
                           case 2: {
                               dataSet.setByte(column, Byte.parseByte(value));
                               break;
                           }
                           case 3: {
                               dataSet.setShort(column, Short.parseShort(value));
                               break;
                           }
                           case 4: {
                               dataSet.setInt(column, Integer.parseInt(value));
                               break;
                           }
                           case 5: {
                               dataSet.setLong(column, Long.parseLong(value));
                               break;
                           }
                           case 6: {
                               Float aFloat = new Float(value);
                               dataSet.setFloat(column, aFloat);
                               break;
                           }
                           case 7: {
                               Double aDouble = new Double(value);
                               dataSet.setDouble(column, aDouble);
                               break;
                           }
                           case 10: {
                               BigDecimal aBigDecimal = new BigDecimal(value);
                               dataSet.setBigDecimal(column, aBigDecimal);
                               break;
                           }
                           case 11: {
                               // Boolean.valueOf gives true only for "true" in any case; any other
                               // text, such as "yes", stores false.
                               dataSet.setBoolean(column, Boolean.valueOf(value).booleanValue());
                               break;
                           }
                           case 13: {
                               dataSet.setDate(column, Date.valueOf(value));
                               break;
                           }
                           case 14: {
                               dataSet.setTime(column, Time.valueOf(value));
                               break;
                           }
                           case 15: {
                               dataSet.setTimestamp(column, Timestamp.valueOf(value));
                               break;
                           }
                           case 16: {
                               String aString = value.trim();
                               dataSet.setString(column, aString);
                               break;
                           }
                           default: {
                               throw new DataSetException(16 , "Column " + column);
                           }
                       }
                   }
                   catch (IllegalArgumentException iaex) {
                       SBException.showError(iaex);
                   }
               }
               } finally {
                   dataSet.enableDataSetEvents(true);
               }


           } catch (DataSetException dsex) {
               SBException.showError(dsex);
           }
       }
       else {
           SBException.showError("DataSet must be of type SBTableDataSet");
       }
   }

   /**
    * Reads the named column as text from the given row, or from the current row when row is -1. If
    * the column is missing or the data set is not an SBTableDataSet, the error is shown and the
    * text of the unfilled Variant is returned.
    */
   public String getDataColumn(String columnName, int row) {
       Variant columnValue;
       columnValue = new Variant();

       DataSet dataSet = this.getDataSet();

       if (dataSet instanceof SBTableDataSet) {
           TableDataSet tDataSet;
           tDataSet = (TableDataSet) dataSet;

           try {
               int column = this.indexOfColumn(columnName);
               if (column == -1) {
                   SBException.showError("Column "+columnName+" not found");
               }
               else {
                   if (row == -1) {
                       tDataSet.getVariant(column,tDataSet.getRow(),columnValue);
                   }
                   else {
                       tDataSet.getVariant(column,row,columnValue);

                   }
               }
           } catch (DataSetException dsex) {
               SBException.showError(dsex);
           }
       }
       else {
           SBException.showError("DataSet must be of type SBTableDataSet");
       }

       return columnValue.toString();
   }

   /**
    * Matches names without regard to case and does not stop at the first match, so the last match
    * wins: with columns ID, Name and name, a search for NAME gives 2. Returns -1 when nothing
    * matches or the data set is of the wrong type.
    */
   public int indexOfColumn(String columnName) {
       int index = -1;

       DataSet dataSet = this.getDataSet();

       if (dataSet instanceof SBTableDataSet) {
           TableDataSet tDataSet;
           tDataSet = (TableDataSet) dataSet;

           int columnCount = tDataSet.getColumnCount();
           String[] columnList = tDataSet.getColumnNames(columnCount);

           for (int i=0; i<columnCount; i++) {
               if (columnList[i].equalsIgnoreCase(columnName)) {
                   index = i;
               }
           }
       }
       else {
           SBException.showError("DataSet must be of type SBTableDataSet");
       }

       return index;
   }
   void this_selectionChanged(MatrixSelectionEvent e) {
       if (isMultiSelect()) {
           return;
       }

       Enumeration el = selectionListeners.elements();
       while (el.hasMoreElements()) {
           ((MatrixSelectionListener) el.nextElement()).selectionChanged(e);
       }
   }

   /**
    * Stores the listener only in this class's list, not on the grid. Adding the same listener
    * twice makes it get each event twice, and removeSelectionListener drops one entry per call.
    */
   public void addSelectionListener(MatrixSelectionListener msl) {
       selectionListeners.addElement(msl);
   }

   public void removeSelectionListener(MatrixSelectionListener msl) {
       selectionListeners.removeElement(msl);
   }

   /**
    * Turns selection events on, then replaces the selection with one range from cell 0,0 to the
    * last row and column. On a grid with 3 rows and 2 columns, that range runs from 0,0 to 2,1.
    */
   public void selectAll() {

       WritableMatrixSelection ms = this.getSelection();
       ms.enableSelectionEvents(true);
       ms.removeAll();
       ms.addRange(0,0,this.getRowCount()-1,this.getColumnCount()-1);

   }

   /**
    * Removes the same full range but leaves the selection event setting as it is.
    */
   public void deselectAll() {
       WritableMatrixSelection ms = this.getSelection();
       ms.removeRange(0,0,this.getRowCount()-1,this.getColumnCount()-1);
   }

   /**
    * ExceptionListener callback that shows the data set's exception as an error.
    */
   public void exception(ExceptionEvent exceptionEvent) {
       SBException.showError((Throwable) exceptionEvent.getException());
   }
   /**
    * Any key press, like a click or gaining focus, opens an editor at the first selected cell so
    * that typing goes into a cell.
    */
   void this_keyPressed(KeyEvent e) {
       if (!this.isEditing()){
           this.startEdit(this.getSelection().getAll()[0]);
       }
   }

   void this_focusGained(FocusEvent e) {
       if (!this.isEditing()){
           this.startEdit(this.getSelection().getAll()[0]);
       }
   }
}
