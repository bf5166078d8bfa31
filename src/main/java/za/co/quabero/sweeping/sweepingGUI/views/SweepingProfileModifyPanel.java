/*
 * Lets the user change existing sweeping profiles through the capture grid instead of the
 * inherited list grid. OK sends only the rows selected in the capture grid to the controller with
 * a fixed access value, then hands the returned wrapper to checkDataFromWrapper. updateDetails
 * prompts the user to select a profile whenever no row number is set.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;

public class SweepingProfileModifyPanel extends SweepingProfileExistingPanel {

	private String heading = "Modify";
	
	
	/**
	 * The selection reaches the superclass grid, while this panel submits from the capture grid;
	 * panelViewable must be set before jbInit runs.
	 */
	public SweepingProfileModifyPanel(PanelViewable panelViewable, Vector selection) {
		super(selection);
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
		btnAdd.setText("Modify");
		gridCapture.setDefaultReportTitle("Sweeping Profile: " + getHeading());
        addDefaultPopupItems(gridCapture);
 	}

	protected void addDefaultPopupItems(SBEasyGrid grid) {
        grid.addPopupMenu(new String[]{SBEasyGrid.POP_SELECT_ALL, SBEasyGrid.POP_PRINT, SBEasyGrid.POP_EXPORT,
                SBEasyGrid.POP_SEARCH});
        grid.setKeyPressed(true, new int[]{SBEasyGrid.KEY_CNTL_F});
    }

	protected void btnOK_actionPerformed(ActionEvent e) {
		modifySweepingProfile();
    }

	protected void btnHelp_actionPerformed(ActionEvent e) {
		SweepingUtils.getHelp("Sweeping Profile Modify");
	}

    private void modifySweepingProfile(){
    	DataWrapper dataWrapper = null;
		SBWaitCursor waitCursor = new SBWaitCursor(this);
		int accessRight = 10;
		
		// An empty selection shows a dialog and leaves dataWrapper null, so only the wait cursor
		// reset follows.
		if (gridCapture.getSelectionData(true).isEmpty()) {
			showMessageDialog("Please select at least one row before " + 
					"submitting.", "Modify");
		} else {
			dataWrapper = controller.modifySweepingProfiles(gridCapture.
					getSelectionData(true), accessRight);
	    }
	
		if (dataWrapper !=null) {
			checkDataFromWrapper(dataWrapper, gridCapture, accessRight);
		}
		waitCursor.reset();
    }

	protected void updateDetails() {
		super.updateDetails();

		// With no row number set there is nothing to modify, so only a prompt is shown; the reset
		// below makes this the starting case for the next call.
		if (selectedRowNumber == -1) {				// Modify functionality
			setMessageText(true, "Select a Sweeping Profile to Modify");
		}
		selectedRowNumber = -1;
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
}
