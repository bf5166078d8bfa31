/*
 * Shows a grid of account-profile headers and, when OK is pressed, sends the selected rows to the
 * controller for audit. The constructor loads the given rows into the header grid before jbInit
 * runs. jbInit shows only the OK button among the action buttons and adds the panel to the general
 * sweeping panel supplied by panelViewable. It also sets the grid's popup items and report title.
 * The OK handler checks for a selection, derives the access options from the session's view-only
 * flag and the verify and audit tokens, calls the controller, and passes any result to
 * checkDataFromWrapper along with the grid and the options.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

public class AccountProfileAuditHeaderPanel extends AccountProfileExistingPanel
{
	private String heading = "Audit Header";

	/**
	 * Constructor
	 *
	 * @param panelViewable
	 * @param tblData
	 */
	public AccountProfileAuditHeaderPanel(PanelViewable panelViewable, Vector tblData)
	{
		this.tblData = tblData;
		this.headerGrid.setDataVector(this.tblData);

		this.panelViewable = panelViewable;
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			// A failure in jbInit is only printed, so the panel object is still created even if
			// its setup stopped part way.
			e.printStackTrace();
		}
	}

	/**
	 * GUI stuff
	 *
	 * @throws Exception
	 */
	private void jbInit() throws Exception
	{
		this.buttonPanel.setButtonVisible(this.btnOk, true);
		hideAuditAndVerifyAndBalanceButtons();
		((GeneralSweepingPanel) getGeneralSweepingPanel()).addComponents(this);

		addDefaultPopupItems(this.headerGrid);
		this.headerGrid.setDefaultReportTitle("Account Profiles: " + getHeading());
	}

	/**
	 * Override
	 *
	 * @see za.co.quabero.sweeping.sweepingGUI.views.AccountProfileExistingPanel#btnOK_actionPerformed(java.awt.event.ActionEvent)
	 * @param e
	 */
	@Override
	protected void btnOK_actionPerformed(ActionEvent e)
	{
		auditAccountProfile();
	}

	/**
	 * Sends the selected headers to the server for audit.
	 */
	private void auditAccountProfile()
	{
		DataWrapper dataWrapper = null;
		int options = -1;
		SBWaitCursor sbw = new SBWaitCursor(this);

		// With no selected rows dataWrapper stays null, so the result check below is skipped and
		// only the wait cursor is reset.
		if (this.headerGrid.getSelectionData(true).isEmpty())
		{
			showMessageDialog("Please select at least one row before submitting.", "Audit");
		}
		else
		{
			options = getAccessOptions(3, SweepingSession.getIsViewOnly(),
				verifyAccessToken.toString(), auditAccessToken.toString());

			dataWrapper = controller.auditAccountProfileHeaders(this.headerGrid.getSelectionData(true), options);
		}
		if (dataWrapper != null)
		{
			checkDataFromWrapper(dataWrapper, this.headerGrid, options);
		}
		// Reached on both paths, so the wait cursor created at the start is reset whether or not a
		// request was made.
		sbw.reset();
	}

	/**
	 * Override
	 *
	 * @see za.co.quabero.sweeping.sweepingGUI.views.AccountProfileExistingPanel#getHeading()
	 * @return
	 */
	@Override
	public String getHeading()
	{
		return heading;
	}

	/**
	 * Override
	 *
	 * @see za.co.quabero.sweeping.sweepingGUI.views.AccountProfileExistingPanel#getGeneralSweepingPanel()
	 * @return
	 */
	@Override
	public JPanel getGeneralSweepingPanel()
	{
		return panelViewable.getGeneralSweepingPanel();
	}

	/**
	 * Override
	 *
	 * @see za.co.quabero.sweeping.sweepingGUI.views.AccountProfileExistingPanel#getCenterPanel()
	 * @return
	 */
	@Override
	public JPanel getCenterPanel()
	{
		// The header grid itself is the panel's central content.
		return headerGrid;
	}

	/**
	 * Override
	 *
	 * @see za.co.quabero.sweeping.sweepingGUI.views.AccountProfilePanel#clearFields()
	 */
	@Override
	protected void clearFields()
	{

	}

	/**
	 * Override
	 *
	 * @see za.co.quabero.sweeping.sweepingGUI.views.AccountProfileExistingPanel#btnHelp_actionPerformed(java.awt.event.ActionEvent)
	 * @param e
	 */
	@Override
	protected void btnHelp_actionPerformed(ActionEvent e)
	{
		SweepingUtils.getHelp("Account Profile Audit Headers");
	}
}
