/*
 * Deletes the sweeping profiles selected in the inherited grid. On OK it stops early if nothing is
 * selected. Otherwise it gathers the selected rows' Status values and lets getAccessOptions derive
 * an access value from them, the view-only flag, and the verify and audit tokens. It then sends
 * the selected rows to the controller for deletion.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

public class SweepingProfileDeletePanel extends SweepingProfileExistingPanel {

	private String heading = "Delete";
	
	
	public SweepingProfileDeletePanel(PanelViewable panelViewable, Vector selection) {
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
		addDefaultPopupItems(grid);
        grid.setDefaultReportTitle("Sweeping Profile: " + getHeading());
    }

	protected void btnOK_actionPerformed(ActionEvent e) {
		deleteSweepingProfile();
    }

	protected void btnHelp_actionPerformed(ActionEvent e) {
		SweepingUtils.getHelp("Sweeping Profile Delete");
	}

    private void deleteSweepingProfile(){
    	DataWrapper dataWrapper = null;
		SBWaitCursor waitCursor = new SBWaitCursor(this);
		int accessRight = 0;
		
		Vector status = new Vector();
		
		// The early return skips the controller call, so the wait cursor has to be reset here as
		// well as at the end.
		if (grid.getSelectionData(true).isEmpty()) {
			showMessageDialog("Please select at least one row to delete.", "Message");
			waitCursor.reset();
			return;
		}

		// Status values are copied into a Vector for getAccessOptions; a null result leaves that
		// Vector empty instead of failing.
		Object[] statusArray = grid.getSelectedValues("Status");
		if (statusArray != null) {
			for (int i = 0; i < statusArray.length; i++) status.add(statusArray[i]);
		}
		accessRight = getAccessOptions(
				1, 
				SweepingSession.getIsViewOnly(), 
				verifyAccessToken.toString(), 
				auditAccessToken.toString(),
				status);
		// By this point the initial 0 in accessRight has always been replaced by the
		// getAccessOptions result.
		dataWrapper = controller.deleteSweepingProfiles(grid.getSelectionData(true), accessRight);
	
		if (dataWrapper !=null) {
			checkDataFromWrapper(dataWrapper, grid, accessRight);
		}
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
