/*
 * Sends the selected account pool rows to the controller for reinstatement when OK is pressed,
 * after checking that at least one row is selected. The controller's reply goes to
 * checkDataFromWrapper with the same option value that was sent. The screen is placed in the panel
 * that the opening view supplies, and Help opens its own topic.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.sweeping.services.SweepingServiceMapping;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;

/**
 * Reinstates suspended rows of the account pool; the rows come from the view's selection or its
 * "Reinstable" list.
 */
public class AccountPoolReinstatePanel extends AccountPoolExistingPanel
{
	private String heading = "Reinstate";

	public AccountPoolReinstatePanel(PanelViewable viewableController, Vector data)
	{
		super(data);
		// Must be set before the addComponents call below, since getGeneralSweepingPanel reads
		// panelViewable.
		panelViewable = viewableController;

		buttonPanel.setButtonVisible(btnOk, true);
		hideAuditAndVerifyButtons();
		((GeneralSweepingPanel) getGeneralSweepingPanel()).addComponents(this);
		addDefaultPopupItems(grid);
		// heading is assigned once super returns, so this title reads "Account Pool: Reinstate".
		grid.setDefaultReportTitle("Account Pool: " + getHeading());
	}

	protected void btnOK_actionPerformed(ActionEvent e)
	{
		SBWaitCursor waitCursor = new SBWaitCursor(this);

		// No row selected means nothing goes to the controller; the selection is fetched again for
		// the call below.
		if (grid.getSelectionData(true).isEmpty())
		{
			showMessageDialog("Please select at least one row before submitting.", "Reinstate");
		}
		else
		{
			// reinstate is sent whatever the access rights
			int accessOptions = SweepingServiceMapping.REINSTATE;
			// The fixed REINSTATE value goes both to the controller and to checkDataFromWrapper,
			// so the reply is judged by the option that was sent.
			DataWrapper dataWrapper = controller.reinstateAccountsInPool(grid.getSelectionData(true), accessOptions);
			checkDataFromWrapper(dataWrapper, grid, accessOptions, "Reinstate");
		}
		// Runs after either branch so the busy cursor set at the start is cleared.
		waitCursor.reset();
	}

	public String getHeading()
	{
		return heading;
	}

	public JPanel getGeneralSweepingPanel()
	{
		return panelViewable.getGeneralSweepingPanel();
	}

	public JPanel getCenterPanel()
	{
		return grid;
	}

	protected void btnHelp_actionPerformed(ActionEvent e)
	{
		SweepingUtils.getHelp("Account Pool Reinstate");
	}
}
