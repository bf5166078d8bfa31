package za.co.quabero.cc.common;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JComponent;

import za.co.quabero.SBComponents.AbstractPanel;
import za.co.quabero.cc.ccommodel.ADRMaintenanceModel;
import za.co.quabero.cc.ccommodel.ADRModel;
import za.co.quabero.cc.ccommodel.CComModel;
import za.co.quabero.cc.ccommodel.ChargesDetailModel;
import za.co.quabero.cc.ccommodel.CurrencyModel;
import za.co.quabero.cc.ccommodel.CustodyHoldingsModel;
import za.co.quabero.cc.ccommodel.ElectionAdviceModel;
import za.co.quabero.cc.ccommodel.EquityBondModel;
import za.co.quabero.cc.ccommodel.GeneralNotificationsModel;
import za.co.quabero.cc.ccommodel.MoneyMarketCaptureModel;
import za.co.quabero.cc.ccommodel.MoneyMarketModel;
import za.co.quabero.cc.ccommodel.NewIssueElectronicMoneyMarketModel;
import za.co.quabero.cc.ccommodel.NotificationsModel;
import za.co.quabero.cc.ccommodel.OffMarketTradeAllegementsModel;
import za.co.quabero.cc.ccommodel.OrphanCurrencyMaintenanceModel;
import za.co.quabero.cc.ccommodel.OutstandingTradeModel;
import za.co.quabero.cc.ccommodel.ProxyResultModel;
import za.co.quabero.cc.ccommodel.QTInfoModel;
import za.co.quabero.cc.ccommodel.SettlementMoneyMarketModel;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.JGridModel;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.util.SbUiUtil;

/**
 * <p>Description: Super CC Standardized Grid</p>
 */


public class CCGridPanel extends AbstractPanel {

  //Layout for the panel. Use BorderLayout.
  BorderLayout borderLayout1 = new BorderLayout();

  //The grid.
  JTablePane grid = null;

  //Column definitions for the grid.
  Column[] gridColumns;

  //The Grid Model.
  JGridModel gridModel = new JGridModel();

  //Headers for the columns in the grid.
  String[] columnNames;

  //Put the panel's components in this HBox.
  Box hBox = Box.createHorizontalBox();

  //For Read Only
  private boolean readOnly;


  //Panels internal Grid Manager
  CCTotalGrid totalGrid;

private MouseListener mouseListener = null;

//Decimal formatter
  private DecimalFormat formatAmount = new DecimalFormat("###,###,###,##0.00");

  //The CComModel backing this panel
  CComModel model;

  /**
   * The constructor of this panel.
   * @param model            the model backing this panel
   * @param gridColumns      array of Column objects containing column definition
   * @param readOnly         Boolean, true if the grid is read only.
   */
  public CCGridPanel(CComModel model, Column[] gridColumns, boolean readOnly) {
	  super();
	
    // Any exception while building the panel is printed and swallowed, so a caller may get a
    // half-built panel whose grid is still null.
    try {
      this.readOnly = readOnly;
      this.model = model;
      this.gridColumns = gridColumns;
      // gridColumns must not be null; its length fixes the number of headers, one caption per
      // column in the same order.
      columnNames = new String[this.gridColumns.length];
      DebugPrint.println("CCGridPanel gridColumns.length = " +
                         this.gridColumns.length);
      for (int i = 0; i < this.gridColumns.length; i++) {
        columnNames[i] = this.gridColumns[i].getCaption();
      }
      // jbInit needs columnNames filled first, since it hands them to the grid model before
      // building the grid.
      jbInit();
      // Runs after jbInit so the white background reaches the grid and any total grid just added.
      SbUiUtil.setAllComponentsToWhiteBg(this);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Initialise the components.
   * @throws Exception
   */
  void jbInit() throws Exception {
    //Set the layout.
    this.setLayout(borderLayout1);
    //Make the grid.
    gridModel.setColumnNames(columnNames);
    // The model's column names must already be set here, before the pane is built on that model.
    grid = new JTablePane(gridModel, gridColumns);
    grid.setPopupSELALL(false);
    //Disable the print popup on notifications
    if (model instanceof NotificationsModel
        || model instanceof GeneralNotificationsModel || model instanceof ProxyResultModel) {
      DebugPrint.println("A Notifications model");
      grid.setPopupPRINT(false);
    }

    // model may be null; the instanceof checks above and below are then all false, and only the
    // title step is skipped.
    grid.setReadOnly(readOnly);
    if (model != null) {
      grid.setName(model.getTitle());
      DebugPrint.println("Set name as:" + model.getTitle());
    }
    //Add grid mouse handler.
    grid.getScrollPaneTable().addMouseListener(new
        CCGridPanel_grid_mouseAdapter(this));
    //Add grid to panel center.
    this.add(grid, BorderLayout.CENTER);

    //Make the grid invisible until it has information in it.
    grid.setVisible(false);

    //Panel Totaliser
    if ( (model instanceof OutstandingTradeModel
        ||model instanceof CustodyHoldingsModel)
        && !(model instanceof MoneyMarketModel)&& !(model instanceof OffMarketTradeAllegementsModel)) {
      // Only trade and holdings models get totals, and money market and off-market allegement
      // models are left out even when they are also of those types.
      totalGrid = new CCTotalGrid(gridModel, grid, model, gridColumns);
      this.add(totalGrid.createTotalGrid(), BorderLayout.SOUTH);
    }
    //Panel Totaliser
   if (model instanceof ChargesDetailModel
        || model instanceof EquityBondModel
        || model instanceof MoneyMarketCaptureModel
        || model instanceof ElectionAdviceModel
        || model instanceof NewIssueElectronicMoneyMarketModel
        || model instanceof SettlementMoneyMarketModel
        || ((model instanceof ADRModel) && !(model instanceof CurrencyModel))) {
      // If a model matches both totaliser tests, a second total grid replaces the first in the
      // south slot and totalGrid refers to the newer one.
      totalGrid = new CCTotalGrid(gridModel, grid, model, gridColumns);
      this.add(totalGrid.createTotalGrid(), BorderLayout.SOUTH);

    }

  }

  /**
    * Populates the grid with rows in the specified row vector.
    * @param rows Vector of Vectors of any classes.
    * @param replaceExisting boolean If true, replace all exsisting rows, if false, add to existing rows.
    */
    public void populateGrid(Vector rows, boolean replaceExisting) {
    // rows must not be null; trimming drops spare capacity in the caller's vector before it is
    // handed to the model.
    rows.trimToSize();
    // The grid starts hidden and is shown on the first populate, even if rows is empty.
    grid.setVisible(true);
    gridModel.populateTable(rows, replaceExisting);
    if(totalGrid!=null){
      // Totals are recomputed only after the model holds the new rows, so they match what is
      // shown.
      totalGrid.eventAdjustments();
      totalGrid.populateGrid();
    }
    if(model != null){
      // The title is set again on every populate, so a model title that changed since construction
      // shows up.
      grid.setName(model.getTitle());
    }
    grid.refresh();

  }
  /**
  * Populates the grid with rows in the specified row vector.
  * Will automatically replace all rows.
  * @param rows Vector of Vectors of any classes.
  */
  public void populateGrid(Vector rows) {
    // Same steps as populateGrid(rows, true).
    DebugPrint.println("In populateGrid (CCGrid Panel)"+rows);
    rows.trimToSize();
    grid.setVisible(true);
    gridModel.populateTable(rows, true);
    if(totalGrid!=null){
      totalGrid.eventAdjustments();
      totalGrid.populateGrid();
    }
    if(model != null){
      grid.setName(model.getTitle());
    }
    grid.refresh();
  }

  /**
   * Removes all rows from the grid.
   */
  public void clear() {
    // The grid stays visible after clearing; only the next populate changes visibility.
    gridModel.removeAllRows();
    if(totalGrid != null)
      totalGrid.clear();
  }

  /**
   * Update a row in the grid with new values.
   * @param row        Vector of new values for row
   * @param rowIndex   int index of row, rows are indexed from zero
   */
  public void updateGrid(Vector row, int rowIndex){
    row.trimToSize();
    // rowIndex is zero-based. Unlike populate, the totals are rebuilt here without
    // eventAdjustments and the grid is not refreshed.
    gridModel.updateRow(row, rowIndex);
    if(totalGrid!=null){
      totalGrid.populateGrid();
    }
  }

  /**
   * Delete a row from the grid.
   * @param rowIndex   int index of row to delete, rows are indexed from zero
   */
  public void deleteGrid(int rowIndex){
    // As in updateGrid, the totals are rebuilt after the row is removed.
    gridModel.removeRow(rowIndex);
    if(totalGrid!=null){
      totalGrid.populateGrid();
    }
  }

  /**
   * Utility method that adds the specified component to the panel's HBox,
   * as well as setting the enabled state and possibly setting its maximum size.
   * @param component          JComponent to add to panel's Hbox
   * @param enabled            Boolean, true if the component should be enabled
   * @param setPreferredSize   Boolean, true if the component's maximum size should be set
   */
  private void addComponentToBox(JComponent component, boolean enabled,
                                 boolean setPreferredSize) {
    component.setEnabled(enabled);
    if (setPreferredSize) {
      // Despite the parameter name this caps the maximum size at 100 by 20 pixels, not the
      // preferred size.
      component.setMaximumSize(new Dimension(100, 20));
    }
    hBox.add(component);
  }

  //Required by interface but does nothing.
  public void setMainComponent(Component comp) {
  }

  public Component getMainComponent() {
    return this;
  }

  //Required by interface but does nothing.
  public String[] getButtonNames() {
    return null;
  }

  /**
   * Returns the grid.
   * @return Object (JTablePane)
   */
  public Object getData() {
    // Null stands for "no rows", so callers get the pane only when there is data to print or
    // export.
    if (gridModel.getData() != null && gridModel.getData().size() != 0) {
      return grid;
    }
    else {
      return null;
    }

  }
  /**
   * Returns the total Vector.
   * @return Object Vector
   */
  public Object getTotal(){
    if (gridModel.getData() != null && gridModel.getData().size() != 0) {
      // Throws NullPointerException when there are rows but this model got no total grid.
      return totalGrid.getTotal();

    }
    else {
      return null;
    }

  }
  /**
   * Return the selected row.
   * @return Vector
   */
  public Vector getSelectedRow() {
    // grid.getSelectedRow is passed straight through; when nothing is selected the result depends
    // on how getDataRow handles that index.
    return gridModel.getDataRow(grid.getSelectedRow());

  }

  /**
   * Set this grid to be sortable or unsortable.
   * @param sortable          true if the grid is sortable
   */
  public void setSortable(boolean sortable) {
    grid.setSortOnHeaderClick(sortable);
  }
  /**
   * Select a specific row in the grid
   * @param idx int
   */
  public void setSelectedRow(int idx){
    grid.setSelectedRow(idx);
  }

  public int getSelectedRowIdx(){
    return grid.getSelectedRow();
  }

  public JTablePane getGrid() {
    return this.grid;
  }

  /** Mousehandler that pops up a dialog with all the details from the given row.
   * @param event MouseEvent
   */
  void grid_mouseClicked(MouseEvent event) {
    // Only double clicks open a detail dialog; single clicks go straight to the listeners.
    if (event.getClickCount() == 2) {
      DebugPrint.println("Double MouseClick caught");
      // Orphan currency maintenance models are left out of the maintenance dialog even though they
      // match the first test.
      if (model instanceof ADRMaintenanceModel && !(model instanceof
          OrphanCurrencyMaintenanceModel)) {
        new CurrencyMaintenancePanel(model, event, gridModel);
      }

      if(model instanceof GeneralNotificationsModel || model instanceof ProxyResultModel || model instanceof NotificationsModel){
        new DetailsPanel(model, event, gridModel);
      }
      if(model instanceof QTInfoModel){
        new QTDetailsPanel(model, event, gridModel);
      }


    }
    // Listeners are told about every click, single or double, after any dialog is created.
    fireMouseClicked(event);
  }

  public synchronized void addMouseListener(MouseListener l) {
    // Listeners set here get only grid clicks, sent through fireMouseClicked, and never clicks on
    // the panel itself. AWTEventMulticaster returns the other side unchanged when one side is
    // null.
    mouseListener = AWTEventMulticaster.add(mouseListener, l);
  }

  public synchronized void removeMouseListener(MouseListener l) {
    mouseListener = AWTEventMulticaster.remove(mouseListener, l);
  }


  protected void fireMouseClicked(MouseEvent e) {
          // Null means no listener has been added, or all have been removed.
          if (mouseListener != null) {
      mouseListener.mouseClicked(e);
      }
   }

}
