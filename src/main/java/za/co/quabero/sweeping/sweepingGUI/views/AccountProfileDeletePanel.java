/*
 * Shows a grid of account-profile headers for deletion, with a popup item that removes rows from
 * the grid and an OK button that sends the selected rows to the controller. jbInit wires the popup
 * listener and shows only OK among the action buttons. It then attaches the panel to the general
 * sweeping panel from panelViewable and adds the Remove row item, a separator and the default
 * popup items, in that order. On OK, deleteSweepingProfile reads the Status of each selected row
 * to choose the access options, calls the controller, and hands the result to
 * checkDataFromWrapper.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.sweeping.services.StatusCode;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

public class AccountProfileDeletePanel extends AccountProfileExistingPanel
{
	private String heading = "Delete Header";
	/**
	 * Popup item that only removes rows from the grid; no controller call is made for it.
	 */
	private JMenuItem popRemove = new JMenuItem("Remove row");

	/**
	 * Constructor
	 *
	 * @param panelViewable
	 * @param tblData
	 */
	public AccountProfileDeletePanel(PanelViewable panelViewable, Vector tblData)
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
			e.printStackTrace();
		}
	}

	/**
	 * GUI related stuff
	 *
	 * @throws Exception
	 */
	private void jbInit() throws Exception
	{
		addListeners();
		this.buttonPanel.setButtonVisible(this.btnOk, true);
		hideAuditAndVerifyAndBalanceButtons();
		((GeneralSweepingPanel) getGeneralSweepingPanel()).addComponents(this);
		setGridProperties();
		this.headerGrid.setDefaultReportTitle("Account Profiles: " + getHeading());
	}

	/**
	 * @see za.co.quabero.sweeping.sweepingGUI.views.AccountProfileExistingPanel#btnOK_actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	protected void btnOK_actionPerformed(ActionEvent e)
	{
		deleteSweepingProfile();
	}

	/**
	 * Delete the selected item/s in the grid. Note that we need to collect all
	 * selection in the grid and check it's status against each other. Depending
	 * on what's in the grid, different optons are set dynamically.
	 */
	private void deleteSweepingProfile()
	{
		int options;
		SBWaitCursor sbw = new SBWaitCursor(this);

		Vector v = new Vector();
		Object[] status = this.headerGrid.getSelectedValues("Status");

		// Validation
		if (status == null || status.length == 0)
		{
			showMessageDialog("Please select at least one row to delete.", "Message");
			sbw.reset();
			return;
		}

		// The statuses are copied into a Vector so that contains can test them and the same list
		// can be passed to getAccessOptions.
		for (int i = 0; i < status.length; i++)
		{
			v.add(status[i]);
		}

		// Access options come from the user's rights only when at least one selected row carries
		// the LO status description. For example, a selection holding LO and one other status
		// takes this branch with both statuses passed along, while a selection with no LO row uses
		// the fixed value 7.
		if (v.contains(StatusCode.LO.getDescription()))
		{
			options = getAccessOptions(1, SweepingSession.getIsViewOnly(),
				verifyAccessToken.toString(), auditAccessToken.toString(), v);
		}
		else
		{
			options = 7;
		}

		DataWrapper dataWrapper = controller.deleteAccountProfileHeaders(this.headerGrid.getSelectionData(true), options);

		checkDataFromWrapper(dataWrapper, this.headerGrid, options);
		sbw.reset();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.quabero.sweeping.sweepingGUI.views.AccountProfileExistingPanel#getHeading()
	 */
	@Override
	public String getHeading()
	{
		return heading;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.quabero.sweeping.sweepingGUI.views.AccountProfileExistingPanel#getGeneralSweepingPanel()
	 */
	@Override
	public JPanel getGeneralSweepingPanel()
	{
		return panelViewable.getGeneralSweepingPanel();
	}

	@Override
	public JPanel getCenterPanel()
	{
		return headerGrid;
	}

	private void setGridProperties()
	{
		// Added first, so Remove row comes before the separator and the default popup items.
		this.headerGrid.addPopupMenuItem(popRemove);
		this.headerGrid.addPopupMenuSeparator();
		addDefaultPopupItems(this.headerGrid);
	}

	private void addListeners()
	{
		popRemove.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				popRemove_actionPerformed(e);
			}
		});
	}

	private void popRemove_actionPerformed(ActionEvent e)
	{
		// remove row
		int[] index = this.headerGrid.getSelectedRowIndexes();
		// Every selected row is removed in one call, so those rows are no longer in the grid when
		// OK is later pressed.
		this.headerGrid.removeRow(index);
	}

	/* (non-Javadoc)
	 * @see za.co.quabero.sweeping.sweepingGUI.views.AccountProfilePanel#clearFields()
	 */
	@Override
	protected void clearFields()
	{
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see za.co.quabero.sweeping.sweepingGUI.views.AccountProfileExistingPanel#btnHelp_actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	protected void btnHelp_actionPerformed(ActionEvent e)
	{
		SweepingUtils.getHelp("Account Profile Delete Headers");
	}
}
