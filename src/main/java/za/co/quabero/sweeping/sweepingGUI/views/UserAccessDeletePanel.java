/*
 * The delete screen for user access. It shows the rows handed over from the view and lays itself
 * out on the view's host panel. OK sends the rows still selected to controller.deleteUserAccess
 * with DELETE_VERIFY and passes the result to checkDataFromWrapper.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.sweeping.services.SweepingServiceMapping;

/**
 * Deletes the selected user access rows.
 */
public class UserAccessDeletePanel extends UserAccessExistingPanel {

	public UserAccessDeletePanel(PanelViewable panelViewable, Vector data) {
		super(data);
		// Must be set before the layout call below, because getGeneralSweepingPanel reads it.
		this.panelViewable = panelViewable;
		((GeneralSweepingPanel) getGeneralSweepingPanel()).addComponents(this);
		addDefaultPopupItems(grid);
		grid.setDefaultReportTitle("User Access: " + getHeading());
	}

	protected void btnOK_actionPerformed(ActionEvent e) {
		SBWaitCursor waitCursor = new SBWaitCursor(this);
		// Only rows still selected are sent; deselecting a row here keeps it out of the delete.
		if (grid.getSelectionData(true).isEmpty()) {
			showMessageDialog("Please select at least one row to delete.", "Message");
		} else {
			checkDataFromWrapper(controller.deleteUserAccess(grid.getSelectionData(true), SweepingServiceMapping.DELETE_VERIFY), grid, SweepingServiceMapping.DELETE_VERIFY);
		}
		waitCursor.reset();
	}

	/**
	 * Empty, so the rows passed in are never replaced by a reload.
	 */
	public void requestData(boolean refresh) {
	}

	public String getHeading() {
		return "Delete";
	}

	public JPanel getGeneralSweepingPanel() {
		return panelViewable.getGeneralSweepingPanel();
	}

	public JPanel getCenterPanel() {
		return grid;
	}
}
