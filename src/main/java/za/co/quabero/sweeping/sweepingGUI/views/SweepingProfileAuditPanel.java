/*
 * Submits the rows the user selects in the inherited grid for audit. On OK it requires a
 * selection. It then asks getAccessOptions for an access value built from the session's view-only
 * flag and the verify and audit tokens, calls the controller with the selected rows, and passes
 * the result to checkDataFromWrapper.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

public class SweepingProfileAuditPanel extends SweepingProfileExistingPanel {
	private String heading = "Audit";
	
	
	/**
	 * The selection goes to the superclass, which puts it in the grid; panelViewable must be set
	 * before jbInit uses it.
	 */
	public SweepingProfileAuditPanel(PanelViewable panelViewable, Vector selection) {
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
		auditSweepingProfile();
    }

	protected void btnHelp_actionPerformed(ActionEvent e) {
		SweepingUtils.getHelp("Sweeping Profile Audit");
	}

    private void auditSweepingProfile(){
    	DataWrapper dataWrapper = null;
		SBWaitCursor waitCursor = new SBWaitCursor(this);
		// This value stays -1 only when nothing is selected, and in that case no controller call
		// is made.
		int accessRight = -1;
		
		if (grid.getSelectionData(true).isEmpty()) {
			showMessageDialog("Please select at least one row before submitting.", "Audit");
		} else {
			accessRight = getAccessOptions(
					3, 
					SweepingSession.getIsViewOnly(), 
					verifyAccessToken.toString(), 
					auditAccessToken.toString(),
					null);
			dataWrapper = controller.auditSweepingProfiles(grid.getSelectionData(true), accessRight);
		}
	
		if (dataWrapper !=null) {
			// A success indicator of 0 disables OK before the results are shown, so OK cannot be
			// pressed again on this panel.
			if (dataWrapper.getSuccessIndice() == 0) {
				btnOk.setEnabled(false);
			}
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
