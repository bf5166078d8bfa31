/*
 * Builds an account picker for a grid dialog. The constructor stores a type code, and init uses it
 * to fetch either credit or debit accounts from the static data. When the list has rows, init
 * wraps it in a table model described by getColumnInfo, a display grid and a scroll pane. The
 * SBGridDialogModeller accessors then hand out those components. The grid, model and pane exist
 * only when the fetched account list was not empty.
 */
package za.co.quabero.dtfm_transactions.models;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.SBGridDialogModeller;
import za.co.quabero.dtfm.DTFMStaticData;

public class AccSelSBSA implements SBGridDialogModeller {

  Vector accSelData;
  ColumnInfo[] colInfo;
  protected JGridTableModelColumn tModel;
  protected JSBDisplayGridColumn tGrid;
  protected JSBScrollPane tPane;
  /**
   * Type code read by init, so it must be set before init runs; the constructor assigns it first.
   */
  protected int accountType;
  HashMap treasAccMap;
  public AccSelSBSA(int accountType) {
    this.accountType = accountType;
    init();
  }
 
  /**
   * The column layout is built before the data so the table model can take it. With an empty
   * account list no components are created, and tModel, tGrid and tPane keep whatever they held
   * before, which is null on the first run.
   */
  public void init() {
    colInfo = getColumnInfo();
    // 1 selects credit accounts, 2 selects debit accounts
    switch (accountType) {
    case 1:
        accSelData = DTFMStaticData.getCreditAccounts();
      break;
    case 2:
        accSelData = DTFMStaticData.getDebitAccounts();
    }

    if (!accSelData.isEmpty()) {
      tModel = new JGridTableModelColumn(accSelData, colInfo);
      tGrid = new JSBDisplayGridColumn();
  tGrid.setModel(tModel);
  tPane = new JSBScrollPane();
  tPane.setViewportView(tGrid);
    }
  }

  /**
   * This order fixes the column order, because getColumnInfo takes the names in sequence. For
   * example, index 0 "Account No" gets width 14 and index 5 "Branch Name" gets width 20.
   */
  public Vector getColumnNames() {
    Vector fNamesList = new Vector();
    fNamesList.add(0, "Account No");
    fNamesList.add(1, "Serial No");
    fNamesList.add(2, "Account Name");
    fNamesList.add(3, "Account Type");
    fNamesList.add(4, "Branch No");
    fNamesList.add(5, "Branch Name");
    return fNamesList;
  }

  /**
   * Pairs each name, in order, with a width, the String class, an editable flag and an alignment.
   * The array is sized from the name count, so names and cInfo entries must be changed together or
   * nextElement runs past the end.
   */
  public ColumnInfo[] getColumnInfo() {
    Enumeration eColNames;
    Vector fieldNamesList = getColumnNames();
    eColNames = fieldNamesList.elements();
    ColumnInfo[] cInfo = new ColumnInfo[fieldNamesList.size()];

    //                                     Name        Size Class           Edit Align
    cInfo[0] = new ColumnInfo((String) eColNames.nextElement(), 14, new String().getClass(), true, JLabel.LEFT);
    // Serial No is the only right-aligned column.
    cInfo[1] = new ColumnInfo((String) eColNames.nextElement(), 5, new String().getClass(), true, JLabel.RIGHT);
    cInfo[2] = new ColumnInfo((String) eColNames.nextElement(), 20, new String().getClass(), true, JLabel.LEFT);
    cInfo[3] = new ColumnInfo((String) eColNames.nextElement(), 3, new String().getClass(), true, JLabel.LEFT);
    cInfo[4] = new ColumnInfo((String) eColNames.nextElement(), 10, new String().getClass(), true, JLabel.LEFT);
    cInfo[5] = new ColumnInfo((String) eColNames.nextElement(), 20, new String().getClass(), true, JLabel.LEFT);
    return cInfo;
  }

  public TableModel getTableModel() { return tModel; }

  /**
   * Reads the selection from the grid at call time, so it reflects whatever row the user has
   * picked when the dialog asks.
   */
  public int getSelectedRowIndex() { return tGrid.getSelectedRow(); }

  public JScrollPane getScrollPane() { return tPane; }

  public String getNothingSelectMessage() { return "Account has not been selected"; }

  /**
   * Wraps the scroll pane in a new panel on each call, and despite the name returns a panel rather
   * than a table.
   */
  public JPanel getJTable() {
    JPanel jp = new JPanel();
    jp.add(tPane);
    return jp;
  }

  /**
   * Returns the same vector that was handed to the table model.
   */
  public Vector getVector() {
    return accSelData;
  }

}
