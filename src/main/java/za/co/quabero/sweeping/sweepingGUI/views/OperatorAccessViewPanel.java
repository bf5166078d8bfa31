/*
 * The operator access list screen. The constructor puts add and delete items on the grid's popup
 * menu, each bound to its own access token, and then adds the default items after a separator. It
 * hides OK, lays the panel out on itself and loads the rows. Add opens OperatorAccessAddPanel with
 * this panel as the screen to return to. Delete hands the selected rows to
 * OperatorAccessDeletePanel. Cancel removes the "Operator Access" panel from the main frame.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBStatusMenuItem;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;

/**
 * Lists the operator access rows of the selected user; add and delete are on the grid's popup
 * menu.
 */
public class OperatorAccessViewPanel extends OperatorAccessExistingPanel {

	private String heading = "View";

	private SBStatusMenuItem popAddNew = new SBStatusMenuItem("Add Operator Access");
	private SBStatusMenuItem popDelete = new SBStatusMenuItem("Delete Operator Access");

	public OperatorAccessViewPanel() {
		// Each item carries the access right for its own action, so add and delete are granted
		// separately.
		popAddNew.setAccessToken(new AccessToken(SBAccessConstants.SWEE_ADMIN_MAINT_OPER_ACCESS_ADD));
		popDelete.setAccessToken(new AccessToken(SBAccessConstants.SWEE_ADMIN_MAINT_OPER_ACCESS_DELETE));
		grid.addPopupMenuItem(popAddNew);
		grid.addPopupMenuItem(popDelete);
		// The separator keeps the screen's own actions apart from the shared select, print, export
		// and search items added next.
		grid.addPopupMenuSeparator();
		addDefaultPopupItems(grid);

		popAddNew.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { new OperatorAccessAddPanel(OperatorAccessViewPanel.this); }
		});
		popDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { popDelete_actionPerformed(); }
		});

		// A list screen has nothing to submit, so only Cancel and Help stay in use.
		buttonPanel.setButtonVisible(btnOk, false);
		addComponents(this);
		requestData(true);
		grid.setDefaultReportTitle("Operator Access: " + getHeading());
	}

	/**
	 * With no rows selected, only a dialog is shown. Otherwise the selected rows, read again from
	 * the grid, go to the delete screen together with this panel.
	 */
	private void popDelete_actionPerformed() {
		if (grid.getSelectionData(true).isEmpty())
			showMessageDialog("Select row(s) before deleting.", "Delete");
		else
			new OperatorAccessDeletePanel(this, grid.getSelectionData(true));
	}

	/**
	 * Being the top screen, Cancel closes the whole panel by its main frame name instead of
	 * returning to an earlier screen.
	 */
	protected void btnCancel_actionPerformed(ActionEvent e) {
		MainFrame.getInstance().removeSBPanel("Operator Access");
	}

	protected void btnHelp_actionPerformed(ActionEvent e) {
		SweepingUtils.getHelp("Operator Access View");
	}

	public String getHeading() {
		return heading;
	}

	/**
	 * As the top screen it hosts itself, so a screen opened from it can ask it for the panel to
	 * lay out on.
	 */
	public JPanel getGeneralSweepingPanel() {
		return this;
	}

	public JPanel getCenterPanel() {
		return grid;
	}
}
