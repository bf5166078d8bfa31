/*
 * Turns a JTable into a drag source and drop target for whole grid rows, handing every read and
 * change of grid data to an SBEasyGridDragDropable delegate. A drag gesture packs the first
 * selected row into an SBDragableVector and starts a move drag with this table as its listener. On
 * drop, the row is unpacked, optionally rejected when an existing row already holds the same value
 * in a chosen column, and otherwise handed to the delegate to add. The source-side callbacks flag
 * drags this table started, so drop can refuse them unless internal drops are allowed, and a
 * successful end may remove the dragged row.
 */
package za.co.quabero.SBComponents.sbeasygrid;

import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.util.SBDragableVector;

class SBDragDropTable
    extends JTable implements DragSourceListener, DropTargetListener,
                              DragGestureListener {
    /**
     * Both default to false, so the table neither starts drags nor accepts drops until a caller
     * switches them on.
     */
    public boolean canDragFromHere = false, canDropOnMe = false;
    SBEasyGridDragDropable dd; // delegate dragging and dropping
    DragSource ds;
    DropTarget dt;
    /**
     * Handed to each SBDragableVector built in dragGestureRecognized; nothing else in this class
     * reads it.
     */
    boolean canDropOnDraggedElement= false;
    /**
     * When false, drop ignores a drag that this table started itself.
     */
    boolean canDropInternal=false;
    /**
     * These flags are set by the source-side dragOver and cleared in dragDropEnd, so they are true
     * only while a drag started here is in progress; drop reads isInternalDrag to tell such drags
     * from ones coming from elsewhere.
     */
    boolean didStartInternal = false;
    boolean isInternalDrag = false;

    /**
     * Not checked here; it is only passed on to the dragged vector in dragGestureRecognized.
     */
    private int dropValidatePosition = -1;
    /**
     * Column index that drop checks for duplicates, with -1 turning the check off; it is set
     * together with the message through setValidationOnDrop.
     */
    private int dragValidatePosition = -1;
    private String dragValidateErrorMessage;

    /**
     * 0 removes the dragged row after a successful drop, which turns the drag into a move; -1 or
     * any other value leaves the row in place.
     */
    private int whatToDoAfterDrop = -1;
    private int[] colsToDisplay = null;

    /**
     * Action to be taken on drop.
     */
    static String ACTION_ADD_ROW="Add row";
    String dropAction=ACTION_ADD_ROW;

    /**
     * Column indexes joined into the drag tooltip by createToolTipText; null means an empty
     * tooltip.
     */
    int[] toolTipColsNo;
    String toolTipDelim="";

    public SBDragDropTable(TableModel tm, SBEasyGridDragDropable dd) {
      super(tm);
      this.dd = dd;
      // Exceptions from registering drag and drop are printed, not thrown, so the table is still
      // built even if that setup failed.
      try {
        jbInit();
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }

    private void jbInit() throws Exception {
        // Registers this table as its own drop target and drop listener, and creates a drag source
        // whose recognizer reports move gestures to dragGestureRecognized.
        dt = new DropTarget(this, this);
        ds = new DragSource();
        ds.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_MOVE,
            this);
    }

    public void setWhatToDoAfterDrop(int whatToDoAfterDrop){
        this.whatToDoAfterDrop = whatToDoAfterDrop;
    }

    /**
     * Called from dragDropEnd only when the drop succeeded; the selection still points at the
     * dragged row, so removing the selected row takes it out of this grid.
     */
    public void afterDrop(){
        switch(whatToDoAfterDrop) {
            case 0:
                // remove the dragged (selected) row
                dd.removeRow(new int[] {getSelectedRow()});
            default:
                break;

        }
    }
    public void setDropValidatePosition(int position){
        this.dropValidatePosition = position;
    }

    /**
     * Error dialog parented on the delegate's panel, so it is positioned relative to the grid's
     * container.
     */
    private void showMessage(String msg){
        JOptionPane.showMessageDialog(dd.getParentPanel(),
                                      new SBLabel(msg, 0),
                                      "Drop in Grid",
                                      JOptionPane.ERROR_MESSAGE);

    }


    /**
     * Sets up the duplicate check that drop performs: the column index to compare and the message
     * shown on rejection; with a null message the drop is rejected silently.
     */
    public void setValidationOnDrop(int dragValidatePosition,String dragValidateErrorMessage){
        this.dragValidatePosition = dragValidatePosition;
        this.dragValidateErrorMessage = dragValidateErrorMessage;
    }

    public void setCanDropOnDraggedElement(boolean canDrop){
        this.canDropOnDraggedElement=canDrop;
    }

    public void setCanDropInternal(boolean canDrop){
        this.canDropInternal = canDrop;
    }
    public void setToolTipCols(int[] toolTipColsNo,String delim) {
        this.toolTipColsNo=toolTipColsNo;
        this.toolTipDelim=delim;
    }

    public void setColumnsToDisplay(int[] colsToDisplay){
        this.colsToDisplay = colsToDisplay;
    }

    /**
     * Joins the values of the configured columns in order, each followed by the delimiter, then
     * cuts off the last delimiter. For columns {0,2}, delimiter ", " and row [7, x, Bob], the loop
     * builds "7, Bob, " and the result is "7, Bob"; an empty column array gives an empty string.
     */
    private String createToolTipText(Vector v){
      if (toolTipColsNo!=null) {
        String tip="";
        for(int i=0;i<toolTipColsNo.length;i++) {
          tip=tip+String.valueOf(v.elementAt(toolTipColsNo[i]))+toolTipDelim;
        }

        return tip.length()==0 ? tip : tip.substring(0,tip.length()-(toolTipDelim.length()));
      }
      else {
        return "";
      }
    }

// DragSourceListener Interface Methods

    /** the drag started here is moving over a drop target */
    public void dragOver(DragSourceDragEvent dsde) {
        // Fires only for drags started from this table's drag source, so the flags record that the
        // drag began here; drop needs them because the same table is also the drop target.
        didStartInternal = true;
        isInternalDrag = true;
    }

    /** the drag operation started from this DragSource has terminated */
    public void dragDropEnd(DragSourceDropEvent dsde) {
        // Resets the flags and the cursor whatever the outcome, then runs the after-drop action
        // only when the target reported success.
        didStartInternal = false;
        isInternalDrag = false;
        setCursor(java.awt.Cursor.getDefaultCursor());
        if (dsde.getDropSuccess()) { this.afterDrop(); }
    }

    /** a drag gesture has entered the drop target */
    public void dragEnter(DragSourceDragEvent dsde) {
        // Copies didStartInternal, which becomes true only once the source-side dragOver has fired
        // for the current drag.
        if (didStartInternal) {
            isInternalDrag = true;
        }
        else {
            isInternalDrag = false;
        }
    }

    public void dragExit(DragSourceEvent dse) {} // nothing

    /** the dragAction of the drag gesture has changed */
    public void dropActionChanged(DragSourceDragEvent dsde) {} // nothing


// DropTargetListener Interface Methods

    /** the drag operation has terminated with a drop on this DropTarget */
    public void drop(DropTargetDropEvent dtde) {
        // Drops are ignored while canDropOnMe is false.
        if (!canDropOnMe) {
            return;
        }
        try {
            java.awt.datatransfer.Transferable tr = dtde.getTransferable();
            java.awt.datatransfer.DataFlavor[] flavors =
                tr.getTransferDataFlavors();
            // The second flavor offered by the transferable is the one read, and its data is taken
            // as a Vector of column values.
            java.awt.datatransfer.DataFlavor flavor = flavors[1];
            if (tr.isDataFlavorSupported(flavor)) {
                // get the transferred data
                Vector dataToAdd = (Vector) tr.getTransferData(flavor);
                // A drag this table started is only added when internal drops are allowed.
                if (isInternalDrag) {
                    // if not allowed cancel
                    if (!(canDropInternal)) {
                        return;
                    }
                }

                // Compares the dragged value in the checked column with that column in every row,
                // using the delegate's declared column type: Integer and Boolean are parsed from
                // their string forms, Date is compared as formatted text, String by text, anything
                // else with equals, and rows holding null are skipped. For an Integer column, a
                // dragged 5 against a stored 5 matches and the drop is rejected.
                if (dragValidatePosition!=-1) {
                    // reject the drop if a row already holds the same value
                    for (int i = 0; i < this.getRowCount(); i++) {
                        Class myclass=dd.getColumnType(dragValidatePosition);
                        boolean matchFound=false;
                        String from;
                        String to;
                        from=String.valueOf(dataToAdd.get(dragValidatePosition));
                        to=String.valueOf(this.getValueAt(i,dragValidatePosition));
                        if (this.getValueAt(i,dragValidatePosition) == null) { continue; }
                        if (this.getValueAt(i,dragValidatePosition).equals(null)) { continue; }
                        if (myclass==Integer.class) {
                          Integer i1=Integer.valueOf(from);
                          Integer i2=Integer.valueOf(to);
                          matchFound=(i1.equals(i2));
                        } else if (myclass==java.util.Date.class) {
                          // The default pattern uses short date and time styles, so Dates that
                          // differ only in seconds or milliseconds compare as equal.
                          java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat();
                          from=dateFormat.format(dataToAdd.get(dragValidatePosition));
                          to=dateFormat.format(this.getValueAt(i,dragValidatePosition));
                          matchFound=(from.equals(to));
                        } else if (myclass==String.class) {
                          matchFound=(from.equals(to));
                        } else if (myclass==Boolean.class) {
                          Boolean i1=Boolean.valueOf(from);
                          Boolean i2=Boolean.valueOf(to);
                          matchFound=(i1.equals(i2));
                        } else {
                          matchFound=(dataToAdd.get(dragValidatePosition).equals(this.getValueAt(i,dragValidatePosition)));
                        }
                        // On the first match, the drop is rejected, the configured message is
                        // shown if there is one, and no row is added.
                        if (matchFound) {
                            dtde.rejectDrop();
                            if (dragValidateErrorMessage!=null) {
                                showMessage(dragValidateErrorMessage);
                            }
                            return;
                        }
                    }
                }

                // add the row to the SBEasyGrid
                if (this.dropAction==ACTION_ADD_ROW) {
                     dd.addRow(dataToAdd);
                }

                // let the sender know that all went o.k.
                dtde.acceptDrop(DnDConstants.ACTION_MOVE);
                // Accepting with a move action lets the source's dragDropEnd see success and run
                // afterDrop.
                dtde.getDropTargetContext().dropComplete(true);
            }
            else {
                // An unsupported flavor or a failed read ends in a rejected drop that is still
                // marked complete, so the drag source learns the transfer is over.
                dtde.rejectDrop();
                dtde.getDropTargetContext().dropComplete(true);
            }
        }
        catch (IOException io) {
            dtde.rejectDrop();
            dtde.getDropTargetContext().dropComplete(true);
        }
        catch (UnsupportedFlavorException ufe) {
            dtde.rejectDrop();
            dtde.getDropTargetContext().dropComplete(true);
        }
    }

    /** the drag operation has moved over the DropTarget */
    public void dragOver(DropTargetDragEvent dtde) {
    }

    /** a drag gesture has entered the drop target */
    public void dragEnter(DropTargetDragEvent dtde) {
    }

    /** the drag operation has departed the DropTarget without dropping */
    public void dragExit(DropTargetEvent dte) { }

    /** the drag operation's dropAction has changed */
    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    /** a drag gesture has been initiated */
    public void dragGestureRecognized(DragGestureEvent dge) {
        // drag the first selected row
        if (canDragFromHere) {
        // Element 0 of the delegate's selection data, taken as a Vector of column values, is
        // wrapped together with canDropOnDraggedElement.
        SBDragableVector v = new SBDragableVector((Vector)dd.getSelectionData(true).get(0),this.canDropOnDraggedElement);

          v.setToolTipText(createToolTipText(v));

          // The tooltip, the check column and the display columns travel with the dragged vector
          // to whichever target receives it.
          v.setDropValidatePosition(dropValidatePosition);

          v.setDisplayColumns(colsToDisplay);


        if (v!=null) {
            // This table is passed as the source listener, so its dragOver, dragEnter and
            // dragDropEnd receive this drag's events.
            ds.startDrag(dge,
                         DragSource.DefaultMoveDrop,
                         v,
                         this);
        }
        }
    }
}
