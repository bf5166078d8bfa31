/*
 * An abstract Swing panel that shows a bold heading above a scrollable single-selection grid. It
 * hands row selection changes to subclasses and shows messages, errors and yes/no confirmations
 * through MessageBox. A subclass supplies the heading text and the selection handler, then fills
 * the grid by passing a JGridTableModelColumn to setTableValues. Reads of the selected row's
 * cells, the model and the selected index all go through the grid that setTableValues installed
 * last.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_import;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.exceptions.ColumnNotFoundException;
import za.co.quabero.icm_model.views.View;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;

public abstract class ZARPaymentsDisplayGrid extends SBPanel implements View{
  
  protected JSBScrollPane scrPane =  new JSBScrollPane();
  protected JSBDisplayGridColumn grdBatch = new JSBDisplayGridColumn();
  protected SBLabel lblHeading = new SBLabel();
  protected JPanel panelHeading = new JPanel(new FlowLayout());

  public ZARPaymentsDisplayGrid(){
    try {
      // Any layout failure is only printed, so the panel is still built, possibly without its
      // heading or grid.
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception{
    setLayout(new BorderLayout());
    add(scrPane,BorderLayout.CENTER);
    
    //adding title heading
    JPanel tmpPanel = new JPanel(new FlowLayout());
    tmpPanel.add(lblHeading);
    add(tmpPanel,BorderLayout.NORTH);
    lblHeading.setFont(new java.awt.Font("Helvetica", 1, 14));
    lblHeading.setForeground(new Color(0,0,127));
    // getHeading runs while this base constructor is still executing, before subclass field
    // initialisers, so an implementation must not depend on its own instance fields.
    lblHeading.setText(getHeading());
    
    scrPane.getViewport().add(grdBatch,null);
    scrPane.getViewport().setBackground(Color.white);
  }
  
  public abstract String getHeading();

  public void setTableValues(TableModel modTable){
    
    // The old grid is discarded rather than reused, so its selection listener goes with it and
    // each load registers exactly one listener.
    scrPane.remove(grdBatch);
    grdBatch =  new JSBDisplayGridColumn();

    ListSelectionModel colSelect1 = grdBatch.getSelectionModel();
    
    grdBatch.getSelectionModel();

    colSelect1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    grdBatch.setLayout(new BorderLayout());

    // The model must be a JGridTableModelColumn; any other TableModel fails here with a
    // ClassCastException.
    grdBatch.setModel((JGridTableModelColumn) modTable);
    grdBatch.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    grdBatch.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
	    public void valueChanged(ListSelectionEvent e) {
	      grcBatch_selectionChanged(e);
	    }
    });
    // Selecting row 0 fires the selection listener straight away; an empty model has no row to
    // select, so the call is skipped.
    if (modTable.getRowCount() > 0) {
      grdBatch.setRowSelectionInterval(0,0);
    }
    // Installing the new grid as the viewport view replaces whatever the viewport showed before;
    // validate then lays it out.
    scrPane.setViewportView(grdBatch);
    scrPane.validate();

  }

  /**
   * Called for every selection event on the current grid, including the one fired when
   * setTableValues selects row 0.
   */
  public abstract void grcBatch_selectionChanged(ListSelectionEvent lse);

  public void displayMessage(String sMessage){
    MessageBox.information(this,sMessage);
  }

  public void displayException(String sMessage){
    MessageBox.error(this,sMessage);
    
  }
  
  public boolean displayConfirm(String sMessage){
    return MessageBox.confirmYN(this,sMessage);
  }

  /**
   * Reads the named column of the currently selected row; the cell value must be a String or the
   * cast fails.
   */
  public String getColumnValue(String sColName) throws ColumnNotFoundException{
    return ((String)grdBatch.getValueAt(grdBatch.getSelectedRow(), sColName));
  }

  public TableModel getTableModel(){
    return grdBatch.getModel();
  }
  
  public int getSelectedRowIndex(){
    return grdBatch.getSelectedRow();
  }

  public void setSelectedRowIndex(int index){
    grdBatch.setRowSelectionInterval(0,index);
  }
}
