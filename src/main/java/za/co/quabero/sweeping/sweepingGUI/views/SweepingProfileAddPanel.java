/*
 * Lets the user collect new sweeping profile names in the capture grid and submit them together.
 * updateDetails turns the typed name into a row of the capture grid. The OK button sends the whole
 * capture grid data vector to the controller and passes the returned wrapper to
 * checkDataFromWrapper. jbInit registers the panel with the general sweeping panel obtained
 * through panelViewable, so that field must be set before jbInit runs.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;

public class SweepingProfileAddPanel extends SweepingProfilePanel {

	private String heading = "Add";
	

	/**
	 * panelViewable is assigned first because jbInit reaches it through getGeneralSweepingPanel;
	 * any setup exception is only printed, so the panel may be left partly configured.
	 */
	public SweepingProfileAddPanel(PanelViewable panelViewable) {
		this.panelViewable = panelViewable;
		
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		buttonPanel.setButtonVisible(btnOk, true);
		hideAuditAndVerifyButtons();
		((GeneralSweepingPanel)getGeneralSweepingPanel()).addComponents(this);
		btnAdd.setText("Add");
		super.setlblTopRightText("");
        // The heading field already holds "Add" here, because field initialisers run before the
        // constructor body calls jbInit.
        gridCapture.setDefaultReportTitle("Sweeping Profile: " + getHeading());
        addDefaultPopupItems(gridCapture);
        
    }

	protected void addDefaultPopupItems(SBEasyGrid grid) {
        grid.addPopupMenu(new String[]{SBEasyGrid.POP_SELECT_ALL, SBEasyGrid.POP_PRINT, SBEasyGrid.POP_EXPORT,
                SBEasyGrid.POP_SEARCH});
        grid.setKeyPressed(true, new int[]{SBEasyGrid.KEY_CNTL_F});
    }

	protected void btnOK_actionPerformed(ActionEvent e) {
		addSweepingProfile();
    }

	protected void btnHelp_actionPerformed(ActionEvent e) {
		SweepingUtils.getHelp("Sweeping Profile Add");
	}

    private void addSweepingProfile(){
    	DataWrapper dataWrapper = null;
		SBWaitCursor waitCursor = new SBWaitCursor(this);
		// This value is passed unchanged both to the controller and to checkDataFromWrapper.
		int accessRight = 4;
		
		// With no rows captured, the dialog is shown and dataWrapper stays null, so nothing is
		// sent, but the wait cursor is still reset below.
		if (gridCapture.getDataVector().isEmpty()) {
			showMessageDialog("Please capture at least one row before submitting.", "Add");
		} else {
			dataWrapper = controller.addNewSweepingProfiles(gridCapture.getDataVector(), accessRight);
	    }
	
		if (dataWrapper !=null) {
			checkDataFromWrapper(dataWrapper, gridCapture, accessRight);
		}
		waitCursor.reset();
    }

	protected void updateDetails() {
		super.updateDetails();
		
		if (selectedRowNumber == -1) {				// Add functionality
			// Trimming means a name made only of spaces is rejected like an empty one.
			if (txtProfileName.getText().trim().equals("")) {
				setMessageText(true, "Enter a Profile Name to Add");
			} else {
				Vector newProfile = new Vector();
				newProfile.add(new String(""));					// status
				newProfile.add(txtProfileName.getText());		// name
				newProfile.add(new String(""));					// message
				
				gridCapture.addRow(newProfile);
				clearFields();
				setMessageText(false, "Added successfully.");
			}
		}
		// Resetting to -1 makes the next call start from the add case unless a row number is set
		// again first.
		selectedRowNumber = -1;
	}

	public void requestData(boolean viewOnly) {
		// no data required for the add panel
	}
	
	public String getHeading() {
		return heading;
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
