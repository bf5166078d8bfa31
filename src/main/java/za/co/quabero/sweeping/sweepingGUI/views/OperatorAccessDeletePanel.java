/*
 * Shows existing operator access rows in the inherited grid and deletes the selected ones. OK
 * collects the selection and warns when nothing is selected. Otherwise it sends the selection to
 * the controller with request type 7 and passes any reply to checkDataFromWrapper.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;

public class OperatorAccessDeletePanel
    extends OperatorAccessExistingPanel {
  private String heading = "Delete";

  public OperatorAccessDeletePanel(PanelViewable panel, Vector data) {
    super(data);
    this.panelViewable = panel;
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Runs after this class's field initialisers, so getHeading already returns Delete when the
   * report title is set.
   */
  private void jbInit() throws Exception {
    buttonPanel.setButtonVisible(btnOk, true);
    ( (GeneralSweepingPanel) getGeneralSweepingPanel()).addComponents(this);
    addDefaultPopupItems(grid);
    grid.setDefaultReportTitle("Operator Access: " + getHeading());
  }

  protected void btnOK_actionPerformed(ActionEvent ae) {
    deleteOperatorAccess();
  }

  protected void btnHelp_actionPerformed(ActionEvent ae) {
    SweepingUtils.getHelp("Operator Access Delete");
  }

  private void deleteOperatorAccess() {
    DataWrapper dw = null;
    SBWaitCursor waitCursor = new SBWaitCursor(this);
    Vector selectedData = new Vector();
    // This result only decides whether anything is selected. The controller receives the result of
    // a second getSelectionData(true) call.
    selectedData = grid.getSelectionData(true);
    if (selectedData.isEmpty()) {
      showMessageDialog("Please select at least one row to delete.",
                            "Message");
    }
    else {
      int requestType = 7;
      dw = controller.deleteOperatorAccess(grid.getSelectionData(true), requestType);

      if (dw != null) {
        checkDataFromWrapper(dw, grid, requestType);
      }
    }
    // Reached on both branches, so the wait cursor is restored whether or not a delete was sent.
    waitCursor.reset();
  }

  public String getHeading() {
    return heading;
  }

  public JPanel getGeneralSweepingPanel() {
    return panelViewable.getGeneralSweepingPanel();
  }

  public JPanel getCenterPanel() {
    return grid;
  }

}
