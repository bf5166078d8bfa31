/*
 * Builds a single-column account picker for a grid dialog, listing the accounts that the static
 * data holds for one customer number. The constructor stores that number and runs init. init
 * builds the column info, fetches the account vector and, when it has rows, wraps it in a table
 * model, grid and scroll pane. The SBGridDialogModeller accessors then return those components.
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

public class AccSelTreas implements SBGridDialogModeller {

  ColumnInfo[] colInfo;
  protected JGridTableModelColumn tModel;
  /**
   * Key for the account lookup; it must be set before init, which the constructor does.
   */
  String strCustomerNo;
  protected JSBDisplayGridColumn tGrid;
  protected JSBScrollPane tPane;

  HashMap treasAccMap;
  Vector accData;
  public AccSelTreas(String strCustomerNo) {
    this.strCustomerNo = strCustomerNo;
    init();
  }

  /**
   * Running init again re-reads the accounts for the current strCustomerNo. If that result is
   * empty, the earlier model, grid and pane stay in place.
   */
  public void init() {
    colInfo = getColumnInfo();
    accData = DTFMStaticData.getAccVector(strCustomerNo);
    if (!accData.isEmpty()) {
        tModel = new JGridTableModelColumn(accData, colInfo);
        tGrid = new JSBDisplayGridColumn();
    tGrid.setModel(tModel);
    tPane = new JSBScrollPane();
    tPane.setViewportView(tGrid);
      }
    }

  public Vector getColumnNames() {
    Vector fNamesList = new Vector();
    fNamesList.add(0, "Account No");
    return fNamesList;
  }

  /**
   * The array is sized from getColumnNames, which holds exactly one name, so only cInfo[0] is
   * filled: "Account No", width 14, left-aligned.
   */
  public ColumnInfo[] getColumnInfo() {
    Enumeration eColNames;
    Vector fieldNamesList = getColumnNames();
    eColNames = fieldNamesList.elements();
    ColumnInfo[] cInfo = new ColumnInfo[fieldNamesList.size()];

    //                                     Name        Size Class           Edit Align
    cInfo[0] = new ColumnInfo((String) eColNames.nextElement(), 14, new String().getClass(), true, JLabel.LEFT);
    return cInfo;
  }

  public TableModel getTableModel() { return tModel; }
  public int getSelectedRowIndex() { return tGrid.getSelectedRow(); }

  public JScrollPane getScrollPane() { return tPane; }

  public String getNothingSelectMessage() { return "Account has not been selected"; }

  public JPanel getJTable() {
    JPanel jp = new JPanel();
    jp.add(tPane);
    return jp;
  }

  /**
   * Returns the vector the table model was built from.
   */
  public Vector getVector() {
    return accData;
  }
}
