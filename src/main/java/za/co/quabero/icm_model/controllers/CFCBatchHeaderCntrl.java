package za.co.quabero.icm_model.controllers;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTextField;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.icm_model.models.CFCBatchHeaderModeller;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.icm_model.views.CFCBatchHeaderView;
import za.co.quabero.icm_model.views.CFCBatchHeaderViewCntrl;

/**
 * Handles control operations on the CFC batch header object.
 */
public class CFCBatchHeaderCntrl extends Controller
    implements CFCBatchHeaderViewCntrl {

  protected CFCBatchHeaderModeller model;
  protected CFCBatchHeaderView view;


  /**
   * Constructor for the CFCBatchHeaderCntrl object
   *
   * @param model the model holding the batch headers
   * @param view  the view displaying the batch headers
   */
  public CFCBatchHeaderCntrl(CFCBatchHeaderModeller model,
                                CFCBatchHeaderView view) {
    // Runs registration with the model and the view before the fields below are assigned, so the
    // model must not fire dataChanged until construction ends. The cast means every modeller
    // passed in must also extend Model.
    super((Model) model, view);
    this.model = model;
    this.view = view;
  }


  public void CFCBatchHeaderCreate() {}


  public void CFCBatchHeaderModify() {}


  /**
   * Deletes the CFC batch header currently selected
   * in the grid displayed on the view.
   * This will call the models corresponding method
   */
  public void CFCBatchHeaderDelete() {

    // Only the lead selected row is deleted, even when several rows are selected. Column 0 holds
    // the id that deleteBatch matches against each row's first element.
    String batchid;
	JTable table = this.view.getTable();
    if (table.getSelectedRowCount()>0){
      int row = table.getSelectedRow();
      batchid = (String)table.getModel().getValueAt(row,0);

      this.model.deleteBatch(batchid);
    }
  }

/**
   * Rebuilds the table model from the model's data and passes it to the view.
   */
  public void dataChanged() {

    // The whole table model is rebuilt on every change. Since the view then swaps in a new grid,
    // any row selection is lost.
    Vector batchHeaders = this.model.getBatchHeaders();

    // Get field names for the columns of the table
    Vector fieldNames = this.model.getFieldNames();
    Enumeration enumeration = fieldNames.elements();
    ColumnInfo[] colinfo = new ColumnInfo[fieldNames.size()];
    int columnCounter = 0;
    while ( enumeration.hasMoreElements() ){
      // Every column gets the same width of 40, is typed String and is right aligned. One entry
      // per field name, in list order.
      colinfo[columnCounter] =
          new ColumnInfo((String)enumeration.nextElement(),40,String.class,true,JTextField.RIGHT);
      columnCounter++;
    }

    JGridTableModelColumn tableModel =
        new JGridTableModelColumn
        (
            batchHeaders,
            colinfo
        );

    // ... and dish the data to it
    view.setTableValues(tableModel);

  }

  public void selectAll() {
  	
  }
  
  /**
   * Selects or unselects every row whose status column matches the message.
   *
 * @param message 
 * @param userCommand 
   * 
   */
  public void updateGrid(String message, boolean userCommand) {

	    // Reads the grid currently in the view, which setTableValues replaces on each data change.
	    JSBDisplayGridColumn grid = view.getDisplayGrid();
	    int rows = grid.getRowCount();

        String statusMessage;
	    
	    for ( int rowCounter = 0; rowCounter < rows;rowCounter++ ) {
	      // Column 6 is the status column. init fills it with "VA". A null cell would throw here.
	      statusMessage = (String)grid.getValueAt(rowCounter,6);
	      
	      if ( statusMessage.equals(message) ) {
	        // Matching rows are added to or removed from the selection. Non-matching rows keep
	        // their state.
	        if ( userCommand ) {
	          view.selectRow(rowCounter);
	        } else {
	          view.unSelectRow(rowCounter);
	        }
	      }
	    }

  }

	/**
	 * @param statusMessage
	 * @param userCommand
	 */
	public void updateButtons(String statusMessage, boolean userCommand) {
	}
}
