/*
 * Builds the add screen for operator access. At construction it loads the user's operators and
 * SP/AP code map. The user then captures rows into gridCapture one at a time through
 * updateDetails, which turns away incomplete fields and repeats of rows already captured. Pressing
 * OK sends the capture grid's data vector to the controller with request type 4 and passes the
 * reply to checkDataFromWrapper. Shared state such as map, operators, spAndApCodes, controller and
 * the combo boxes comes from OperatorAccessPanel.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBErrorDialog;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

public class OperatorAccessAddPanel extends OperatorAccessPanel {
  private String heading = "Add";

  public OperatorAccessAddPanel(PanelViewable panel) {
    this.panelViewable = panel;
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // Data is requested before the buttons and grid are set up. If requestData calls
    // backToPreviousScreen here, the rest of jbInit still runs afterwards.
    requestData(true);

    buttonPanel.setButtonVisible(btnOk, true);
    ( (GeneralSweepingPanel) getGeneralSweepingPanel()).addComponents(this);
    btnAdd.setText("Add");
    super.setlblTopRightText("");
    gridCapture.setDefaultReportTitle("Operator Access: " + getHeading());
    // Keeping data track lets getData(SBEasyGrid.DATA_ADDED) report the rows captured on this
    // panel, and both the submit check and isDuplicateEntry read that list.
    gridCapture.setKeepDataTrack(true);
    addDefaultPopupItems(gridCapture);
  }

  protected void addDefaultPopupItems(SBEasyGrid grid) {
    grid.addPopupMenu(new String[] {
        SBEasyGrid.POP_SELECT_ALL, SBEasyGrid.POP_PRINT,
        SBEasyGrid.POP_EXPORT, SBEasyGrid.POP_SEARCH
    });
    grid.setKeyPressed(true, new int[] {SBEasyGrid.KEY_CNTL_F});
  }

  protected void btnOK_actionPerformed(ActionEvent ae) {
    addOperatorAccess();
  }

  protected void btnHelp_actionPerformed(ActionEvent ae) {
    SweepingUtils.getHelp("Operator Access Add");
  }

  private void addOperatorAccess() {
    DataWrapper dw = null;
    SBWaitCursor waitCursor = new SBWaitCursor(this);
    int requestType = 4;
    // Only rows added on this panel count for this check. With none, nothing is sent and dw stays
    // null, so checkDataFromWrapper is skipped.
    if (gridCapture.getData(SBEasyGrid.DATA_ADDED).isEmpty()) {
      showMessageDialog(
          "Please capture at least one row before submitting.",
          "Add");
    }
    else
    {
      dw = controller.addOperatorAccess(gridCapture.getDataVector(), requestType);
    }

    if (dw != null) {
      checkDataFromWrapper(dw, gridCapture, requestType);
    }
    waitCursor.reset();

  }

  public String getHeading() {
    return heading;
  }

  protected void updateDetails() {
    super.updateDetails();
    Vector data = null;
    // A new row is built only when no grid row is selected. The selection is set back to -1
    // afterwards in every case, so the next call can add again.
    if (selectedRowNumber == -1) {
      if (!areAllFieldsCompleted()) {
        setMessageText(true, "Please complete all fields to add");
      }
      else if (!isDuplicateEntry((String)cboOperators.getSelectedItem(), (String)cboSPCodes.getSelectedItem(), (String)cboAPCodes.getSelectedItem())) {
        data = new Vector();
        data.add(txtUser.getText());
        data.add((String)cboOperators.getSelectedItem());
        data.add((String)cboSPCodes.getSelectedItem());
        data.add((String)cboAPCodes.getSelectedItem());
        gridCapture.addRow(data);
        setMessageText(false, "Access details added.");
      }
      else {
        setMessageText(true, "Cannot insert duplicate details.");
      }
    }
    selectedRowNumber = -1;
  }

  private boolean isDuplicateEntry(String clientOperatorId, String spCode, String apCode)
  {
    boolean returnValue = false;
    // Only rows captured on this panel are compared, not rows loaded from the controller. A row is
    // a duplicate only when its operator, SP code and AP code all match. For example, a captured
    // row X/A/B blocks X/A/B, but X/A/C is still added.
    Vector dataAdded = gridCapture.getData(SBEasyGrid.DATA_ADDED);
    Vector data = null;
    if (!dataAdded.isEmpty()) {
      for (int i = 0; i < dataAdded.size(); i++)
      {
        data = (Vector)dataAdded.get(i);
        int index = ColumnConstants.getPosition(9,"Client Operator Id");
        // Concatenating with an empty string turns a null cell into the text null instead of
        // throwing. The SP and AP cells are cast to String and compared directly.
        if ((data.get(index)+"").equals(clientOperatorId)) {
          index = ColumnConstants.getPosition(9,"SP Code");
          int index2 = ColumnConstants.getPosition(9,"AP Code");
          if (((String)data.get(index)).equals(spCode) && ((String)data.get(index2)).equals(apCode)) {
            returnValue = true;
            break;
          }
        }
      }
    }
    return returnValue;
  }


  public void requestData(boolean doRequest) {
    String user = SweepingSession.getUserID();

    DataWrapper dw = controller.getOperatorAccessAddData(user, 17);

    // Success indice 0 carries the data. Indice 2 shows an error dialog and disables the add
    // buttons, and 1 reports that no operators are linked. Any other value changes nothing.
    if (dw.getSuccessIndice()==0) {
      map = dw.getData();
      operators = (ArrayList)map.get("Operators");
      spAndApCodes = (HashMap)map.get("Sp and Ap codes");
      enableAddButtons();
      populateFields();
    }
    else if (dw.getSuccessIndice()==2) {
      new SBErrorDialog(dw.getErrorMessage(),dw.getException().getMessage());
      disableAddButtons();

    }
    else if (dw.getSuccessIndice()==1) {
      showMessageDialog("No operators have been linked for this user.", "Message");
      backToPreviousScreen();
    }
  }

  public JPanel getGeneralSweepingPanel() {
    return panelViewable.getGeneralSweepingPanel();
  }

  public JPanel getCenterPanel() {
    return getCenterCapturePanel();
  }

  public JPanel getButtonPanel() {
    return buttonPanel;
  }

}
