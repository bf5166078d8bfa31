/*
 * Base for operator access screens that list existing rows in a multi-select grid of five columns
 * taken from column set 9. requestData fills the grid from the controller's All entry. A hidden
 * button forwards grid double clicks to an empty hook that subclasses may override, and Cancel
 * returns to the previous screen.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBErrorDialog;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

public abstract class OperatorAccessExistingPanel
    extends OperatorAccessPanel {
  protected Vector tblData = new Vector();
  /**
   * getColumns is called while this class's fields initialise, before any subclass fields are set,
   * so an override must not depend on them.
   */
  protected SBEasyGrid grid = new SBEasyGrid(tblData, getColumns(), false);
  private JButton btnDouble = new JButton();

  public OperatorAccessExistingPanel() {
    this(new Vector());
  }

  public OperatorAccessExistingPanel(Vector data) {
    super(data);
    // Field initialisers run after super(data) returns, so tblData and grid start out with an
    // empty vector. This assignment and setDataVector in jbInit then switch the grid to the
    // caller's data.
    this.tblData = data;
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    addListeners();
    grid.setDoubleClickButton(btnDouble);
    grid.setDataVector(tblData);
    grid.setSelectionMode(SBEasyGrid.MULTIPLE_INTERVAL_SELECTION);
    grid.setKeyPressed(true, new int[] {SBEasyGrid.KEY_CNTL_F});
  }

  private void addListeners() {
    btnDouble.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent ae) {
        grid_doubleMouseClick(ae);
      }
    });

  }

  protected void grid_doubleMouseClick(ActionEvent ae) {
  }

  protected void btnCancel_actionPerformed(ActionEvent ae) {
    backToPreviousScreen();
  }

  public void requestData(boolean doRequest) {
    String user = SweepingSession.getUserID();

    DataWrapper dw = controller.getOperatorAccessData(user, 29);

    // Indice 0 shows the All rows and 1 empties the grid. Indice 2 shows an error dialog and
    // leaves the current rows in place.
    if (dw.getSuccessIndice()==0) {
      map = dw.getData();
      Vector data = (Vector)map.get("All");
      grid.setDataVector(data);
    }
    else if (dw.getSuccessIndice()==2) {
      new SBErrorDialog(dw.getErrorMessage(),dw.getException().getMessage());
    }
    else if (dw.getSuccessIndice()==1) {
      grid.setDataVector(new Vector());
    }
  }

  protected SBEasyColumn[] getColumns() {
    // Widths are 20, 20, 19, 19 and 50. The fifth column is declared as String, with its extra
    // flag false.
    SBEasyColumn[] sbComp = new SBEasyColumn[5];
    sbComp[0] = new SBEasyColumn(ColumnConstants.getColumnName(9, 0), 20);
    sbComp[1] = new SBEasyColumn(ColumnConstants.getColumnName(9, 1), 20);
    sbComp[2] = new SBEasyColumn(ColumnConstants.getColumnName(9, 2), 19);
    sbComp[3] = new SBEasyColumn(ColumnConstants.getColumnName(9, 3), 19);
    sbComp[4] = new SBEasyColumn(ColumnConstants.getColumnName(9, 4), 50,
                                 new String().getClass(), false);
    return sbComp;
  }

  public Vector getColumnNames() {
    // Returns the same five names, in the same order, as getColumns builds.
    Vector names = new Vector();

    names.add( ColumnConstants.getColumnName(9, 0));
    names.add( ColumnConstants.getColumnName(9, 1));
    names.add( ColumnConstants.getColumnName(9, 2));
    names.add( ColumnConstants.getColumnName(9, 3));
    names.add( ColumnConstants.getColumnName(9, 4));
    return names;
  }

  public JPanel getButtonPanel() {
    return buttonPanel;
  }

}
