/*
 * A Swing panel that shows message alerts in a sortable grid, with Search, Read and Help buttons
 * underneath. Each call to setTableValues with a Vector of rows builds a new grid and model, and
 * the two are stored together in grid and tModel. Selecting a row enables Read. Read and Help hand
 * off to the controller given through setController, and Read passes this view along. The getters
 * and updateReadStatus then work on the selected row of the current grid.
 */
package za.co.quabero.mymsg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridControl;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;

public class MyMsgView extends SBPanel implements View {
  private static final long serialVersionUID = 1L;
  private JSBScrollPane scrollPane = new JSBScrollPane();
  private JSBDisplayGridColumn grid = new JSBDisplayGridColumn();
  private SBButton btnHelp = new SBButton();
  private SBButton btnRead = new SBButton();
  private SBButton btnSearch = new SBButton();
  /**
   * This stays null until setController runs, so pressing Read or Help before then throws a
   * NullPointerException.
   */
  private MyMsgViewCntrl myMsgCntrl;
  private MyMsgContainer owner;
  /**
   * This is null until the first setTableValues call, and every getter reads through it, so no
   * getter can be called before then.
   */
  private JGridTableModelColumn tModel;
  private Vector fieldNamesList = null;

  public MyMsgView(MyMsgContainer owner)
  {
    this.owner=owner;
    // Layout errors are only printed, leaving a partly built panel.
    try
    {
      jbInit();
    }catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public void setController(Controller cntrl) {
    // The argument is cast without a check, so a controller of any other type throws
    // ClassCastException here.
    myMsgCntrl = (MyMsgViewCntrl)cntrl;
  }

  private void jbInit() throws Exception
  {
    this.setLayout(new BorderLayout());
    SBLabel lblHeader = new SBLabel();
    lblHeader.setText("Message Alerts");
    lblHeader.setForeground(new Color(0,0,127));
    btnHelp.setText("Help");
    btnHelp.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          btnHelp_actionPerformed(e);
        }
    });
    btnRead.setText("Read");
    // Read starts disabled. Only grid_selectionChanged turns it on, once a row in the current grid
    // is selected.
    btnRead.setEnabled(false);
    btnRead.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          btnRead_actionPerformed(e);
        }
    });
    btnSearch.setText("Search");
    btnSearch.addActionListener(
      new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          btnSearch_actionPerformed(e);
        }
    });
    JPanel lblHeaderPlace = new JPanel();
    lblHeaderPlace.add(lblHeader);
    this.add(lblHeaderPlace,BorderLayout.NORTH);
    this.add(scrollPane, BorderLayout.CENTER);
    JPanel buttonPanel=new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
    buttonPanel.setBorder( BorderFactory.createEmptyBorder(5, 10, 10, 2));
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(btnSearch);
    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    buttonPanel.add(btnRead);
    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    buttonPanel.add(btnHelp);
    this.add(buttonPanel, BorderLayout.PAGE_END);
    // This runs after every child is added, so the header and button panels are included.
    // Components added later keep their own background.
    setAllComponentsToWhiteBg(this);
    // The viewport is not a JPanel, so the whitening pass skips it and it is set here instead.
    scrollPane.getViewport().setBackground(Color.white);
  }

  public void setAllComponentsToWhiteBg(Container container)
  {
    // Recurses into every container first, so nested panels are whitened too; other component
    // types keep their background.
    for(Component component :container.getComponents()) {
      if (component instanceof Container) {
        setAllComponentsToWhiteBg((Container) component);
      }
      if (component instanceof JPanel
          || component instanceof SBGroupBox
          || component instanceof SBRadioButton
          || component instanceof SBCheckBox) {
        component.setBackground(Color.WHITE);
      }
    }

  }

  public Vector getFieldNames() {
    // Built once and shared, so callers that change the returned Vector change the column set for
    // later tables.
    if (fieldNamesList == null) {
      fieldNamesList = new Vector();
      fieldNamesList.add("Group");
      fieldNamesList.add("Date");
      fieldNamesList.add("Priority");
      fieldNamesList.add("Subject");
      fieldNamesList.add("Status");
      fieldNamesList.add("ISN");
      fieldNamesList.add("LAST");
    }
    return fieldNamesList;
  }


  void btnSearch_actionPerformed(ActionEvent e) {
    // The search dialog gets the current grid field. After setTableValues swaps the grid, a later
    // search works on the new one.
    SBWaitCursor wait = new SBWaitCursor(e);
    JSBSearchGrid srchGrd = new JSBSearchGrid(this.getParentFrame(), grid);
    srchGrd.setVisible(true);
    wait.reset();
  }

  void btnRead_actionPerformed(ActionEvent e) {
    // The view passes itself so the controller can read the selected row through the getters.
    myMsgCntrl.readButtonPressed(this);
  }

  void btnHelp_actionPerformed(ActionEvent e) {
    myMsgCntrl.helpButtonPressed();
  }

  public void dataChanged() {
  }

  /**
   * Builds a fresh grid for each data set, sorted by Date with setOrder(false). The selection
   * listener is attached to the new grid, so Read becomes enabled only once a row is selected in
   * it.
   */
  public void setTableValues(Vector v) {
    JGridTableModelColumn aModel = getTableModel(v);
    // The old grid is removed before the field is replaced, so its selection listener no longer
    // reaches this view.
    scrollPane.remove((JGridControl)grid);
    grid = new JSBDisplayGridColumn();
    // The new grid has no selection yet, so Read is turned off until the listener added below
    // fires.
    btnRead.setEnabled(false);
    ListSelectionModel selModel = grid.getSelectionModel();
    grid.getSelectionModel();
    // Single-interval mode still allows a block of adjacent rows. The getters use getSelectedRow,
    // which returns the lowest selected index of that block.
    selModel.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    grid.setLayout(new BorderLayout());
    grid.setModel(aModel);
    grid.sizeColumnsToFit(4);
    grid.setForeground(Color.black);
    grid.setGridColor(Color.lightGray);
    aModel.setSortColumn(aModel.findColumn("Date"));
    aModel.setOrder(false);
    aModel.sort();
    scrollPane.setViewportView((JGridControl)grid);
    scrollPane.validate();
    // tModel is set after sorting, so the getters and findColumn work on the sorted model.
    tModel = aModel;
    // The listener is attached last, so no selection change made while the grid is being built can
    // enable Read.
    grid.getSelectionModel().addListSelectionListener(
      new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          grid_selectionChanged(e);
        }
    });
  }

  public JGridTableModelColumn getTableModel(Vector v)
  {
    // The column infos are filled by position from getFieldNames, so that list needs exactly seven
    // names in this order. A shorter list throws NoSuchElementException here.
    Vector vColHead = getFieldNames();
    Enumeration eColHead = vColHead.elements();
    ColumnInfo cI[] = new ColumnInfo[vColHead.size()];
    cI[0] = new ColumnInfo((String)eColHead.nextElement(),
                 6,
                 6,
                 true,
                 2,
                 false,false, null, null);
    cI[1] = new ColumnInfo((String)eColHead.nextElement(),
                 6,
                 6,
                 true,
                 2,
                 false,false, null, null);
    cI[2] = new ColumnInfo((String)eColHead.nextElement(),
                 18,
                 6,
                 true,
                 2,
                 false,false, null, null);
    cI[3] = new ColumnInfo((String)eColHead.nextElement(),
                 40,
                 6,
                 true,
                 2,
                 false,false, null, null);
    cI[4] = new ColumnInfo((String)eColHead.nextElement(),
                 6,
                 6,
                 true,
                 2,
                 false,false, null, null);
    // ISN and LAST are given width 0 and the flag false, unlike the visible columns; ISN is still
    // read by getISN.
    cI[5] = new ColumnInfo((String)eColHead.nextElement(),
                 0,
                 6,
                 false,
                 4,
                 false,false, null, null);
    cI[6] = new ColumnInfo((String)eColHead.nextElement(),
                 0,
                 6,
                 false,
                 4,
                 false,false, null, null);
    // Each row in v must hold its values in the same order as the seven column infos, for example
    // Group first and LAST last.
    return new JGridTableModelColumn(v, cI);
  }

  public JTable getTable() {
    return grid;
  }

  public void selectRow(int row) {
    // This adds to the current selection. In single-interval mode, a row that is not next to the
    // current block replaces the selection instead. For example, with row 2 selected, selecting
    // row 5 leaves only row 5 selected. The grid listener fires and enables Read.
    grid.addRowSelectionInterval(row,row);
    scrollPane.validate();
  }

  public void unSelectRow(int row) {
    // Removing the last selected row leaves no selection, but Read stays enabled because the
    // listener only ever enables it. The getters would then read row -1.
    grid.removeRowSelectionInterval(row,row);
    scrollPane.validate();
  }

  public JSBDisplayGridColumn getDisplayGrid() {
    return grid;
  }

  public void displayMessage(String theMsg)
  {
    // The message box is parented to the session's main frame, not to this panel's frame.
    MessageBox.information(Session.getMainFrame(), theMsg);
  }

  public void setScrollPane(boolean bol)
  {
    // Only the grid area is hidden. The header and buttons stay visible, and Read keeps whatever
    // enabled state it had.
    scrollPane.setVisible(bol);
  }

  /**
   * These getters read the selected row. With no selection getSelectedRow returns -1, and they
   * also need setTableValues to have set tModel first.
   */
  public String getGroup() {
    return (String)tModel.getValueAt(grid.getSelectedRow(),
               tModel.findColumn("Group"));}

  public String getDate() {
    return (String) tModel.getValueAt(grid.getSelectedRow(),
                tModel.findColumn("Date"));}

  public String getPriority() {
    return (String) tModel.getValueAt(grid.getSelectedRow(),
                tModel.findColumn("Priority"));}

  public String getSubject() {
    return (String) tModel.getValueAt(grid.getSelectedRow(),
                tModel.findColumn("Subject"));}

  /**
   * ISN is a hidden column, but it is still in the model, so findColumn finds it and this returns
   * the selected row's value.
   */
  public String getISN() {
    return (String) tModel.getValueAt(grid.getSelectedRow(),
                tModel.findColumn("ISN"));}

  public String getStatus() {
    return (String) tModel.getValueAt(grid.getSelectedRow(),
                tModel.findColumn("Status"));}

  public MyMsgContainer getOwner() {
    return owner;
  }

  public void grid_selectionChanged(ListSelectionEvent e) {
    // Any selection event enables Read, including one that clears the selection. Nothing here ever
    // disables Read again except setTableValues.
    btnRead.setEnabled(true);
  }

  public void updateReadStatus() {
    // Uses the selected row index directly as the model row. After sorting, that holds only if the
    // grid shows rows in model order.
    grid.getModel().setValueAt("READ", grid.getSelectedRow(), tModel.findColumn("Status"));
  }

}
