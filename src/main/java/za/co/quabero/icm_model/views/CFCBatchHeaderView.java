/*
 * Swing panel that shows batch headers in a grid and passes its button clicks to a controller. The
 * controller arrives through setController, which the Controller constructor calls, so it must
 * exist before any click is handled. New data comes in through setTableValues, which swaps in a
 * new grid each time. The getters return whichever grid is current, so callers should fetch it
 * again after every refresh.
 */
package za.co.quabero.icm_model.views;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.icm_model.controllers.Controller;

/**
 *	Panel showing the CFC batch headers in a grid with action buttons.
 */
public class CFCBatchHeaderView
    extends JPanel implements View
{

  JSBScrollPane scrollPane = new JSBScrollPane();
  JSBDisplayGridColumn grid = new JSBDisplayGridColumn();
  JButton btnCreate = new JButton();
  JButton btnModify = new JButton();
  JButton btnDelete = new JButton();
  JButton btnSelect = new JButton();

  /**
   * Stays null until a controller is built with this view; until then the Delete and Select All
   * handlers would throw NullPointerException.
   */
  CFCBatchHeaderViewCntrl batchHeaderCntrl;

  //Construct the panel
  public CFCBatchHeaderView()
  {
    try
    {
      jbInit();
    } catch(Exception e)
    {   e.printStackTrace();
    }
  }

  public void setController(Controller batchHeaderCntrl)
  {
    // The cast needs the controller to implement CFCBatchHeaderViewCntrl as well as extend
    // Controller; otherwise it throws ClassCastException.
    this.batchHeaderCntrl = (CFCBatchHeaderViewCntrl)batchHeaderCntrl;
  }

  private void jbInit() throws Exception
  {
    grid.getSelectionModel().setSelectionMode(
        ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    // With no layout manager, each child needs explicit bounds. The buttons sit in one row near
    // y=269, just below the scroll pane, which spans y=10 to 256.
    this.setLayout(null);
    btnCreate.setText("Create");
    btnCreate.setBounds(new Rectangle(304, 269, 79, 27));
    btnCreate.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnCreate_actionPerformed(e);
      }
    });
    btnModify.setText("Modify");
    btnModify.setBounds(new Rectangle(213, 268, 79, 27));
    btnModify.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnModify_actionPerformed(e);
      }
    });
    btnDelete.setText("Delete");
    btnDelete.setBounds(new Rectangle(125, 269, 79, 27));
    btnDelete.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnDelete_actionPerformed(e);
      }
    });
    btnSelect.setText("Select All");
    btnSelect.setBounds(new Rectangle(37, 269, 79, 27));
    btnSelect.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnSelect(e);
      }
    });
    scrollPane.setBounds(10,10,780,246);
    scrollPane.add(grid);
    this.add(scrollPane, null);
    this.add(btnCreate, null);
    this.add(btnModify, null);
    this.add(btnDelete, null);
    this.add(btnSelect, null);
  }


  void btnDelete_actionPerformed(ActionEvent e)
  {
    this.batchHeaderCntrl.CFCBatchHeaderDelete();
  }


  void btnModify_actionPerformed(ActionEvent e)
  {}


  void btnCreate_actionPerformed(ActionEvent e)
  {}


  void btnSelect(ActionEvent e)
  {
    // The controller's selectAll currently has an empty body, so this click has no effect yet.
    this.batchHeaderCntrl.selectAll();
  }


  public void dataChanged()
  {
  }


  public void setTableValues(TableModel tableModel)
  {

    // make sure the scrollPane isn't referencing the table any more - if we
    // don't do this, it repaints it when we do grid.setModel...
    scrollPane.remove(grid);
    // Each refresh replaces the grid, so earlier references from getTable or getDisplayGrid no
    // longer show the displayed data. The selection mode is set again because it belongs to the
    // new grid's selection model.
    grid = new JSBDisplayGridColumn();
    grid.getSelectionModel().setSelectionMode(
        ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    grid.setLayout(new BorderLayout());
    grid.setModel(tableModel);
    grid.sizeColumnsToFit(4);

    // This line puts the new grid into the scroll pane's viewport; the earlier remove only
    // detached the old one.
    scrollPane.setViewportView(grid);
    scrollPane.validate();
  }


  /**
   * Gets the table attribute of the CFCBatchHeaderView object
   *
   * @return the grid table
   */
  public JTable getTable(){
    return this.grid;
  }


  /**
   * @param rowNumber
   */
  public void selectRow(int rowNumber){

    // This adds to the current selection instead of replacing it. Multiple-interval mode lets
    // updateGrid select every row whose status matches.
    grid.addRowSelectionInterval(rowNumber,rowNumber);
    scrollPane.validate();
  }


  /**
   * @param rowNumber
   */
  public void unSelectRow(int rowNumber){

    // This clears only this row, so other selected rows stay selected.
    grid.removeRowSelectionInterval(rowNumber,rowNumber);
    scrollPane.validate();
  }


  /**
   * @return the display grid
   */
  public JSBDisplayGridColumn getDisplayGrid(){
    return this.grid;
  }

}
