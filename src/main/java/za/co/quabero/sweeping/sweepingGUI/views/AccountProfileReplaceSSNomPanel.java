/*
 * Narrows the modify-header screen to replacing a single row's nominated account. The superclass
 * constructor first runs its own full setup. This class's jbInit then relabels the add button,
 * makes the profile name read-only, sets the report title again and disables OK when no rows were
 * given. updateDetails writes only the chosen account into the row recorded by the inherited
 * double-click handler. OK asks for confirmation before sending the one selected row to the
 * controller.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.util.Vector;

import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBComponents.sbtree.SBTreeNode;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;

public class AccountProfileReplaceSSNomPanel extends AccountProfileModifyPanel
{
	private String heading = "Replace Suspended Nominated Account";
	/**
	 * Own copy of the rows, assigned after the superclass constructor, that jbInit checks for
	 * emptiness.
	 */
	private Vector tblData = new Vector();

	/**
	 * Constructor
	 * <p>
	 * @param panelViewable
	 * @param tblData
	 * @param node
	 */
	public AccountProfileReplaceSSNomPanel(PanelViewable panelViewable, Vector tblData, SBTreeNode node)
	{
		super(panelViewable, tblData, node);
		this.heading = "Replace Suspended Nominated Account";
		// Only one row can be selected, which matches the "select one row" check in
		// btnOK_actionPerformed.
		this.headerGrid.setSelectionMode(SBEasyGrid.SINGLE_SELECTION);
		this.tblData = tblData;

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
	 * GUI stuff
	 * <p>
	 * @throws Exception
	 */
	private void jbInit() throws Exception
	{
		this.btnAdd.setText("Replace");
		// Only the nominated account can change here, so the profile name cannot be typed in.
		this.txtProfileName.setEditable(false);
		((GeneralSweepingPanel) getGeneralSweepingPanel()).addComponents(this);
		// Set again because, while the superclass constructor ran, getHeading here returned null:
		// this class's fields are assigned only after that constructor finishes.
		this.headerGrid.setDefaultReportTitle("Account Profiles: " + getHeading());

		if (this.tblData.isEmpty())
		{
			// With no rows there is nothing to replace, so OK cannot be pressed.
			this.btnOk.setEnabled(false);
		}
	}

	/**
	 * Override
	 * <p>
	 * @see za.co.quabero.sweeping.sweepingGUI.views.AccountProfileModifyPanel#btnOK_actionPerformed(java.awt.event.ActionEvent)
	 * @param e
	 */
	@Override
	protected void btnOK_actionPerformed(ActionEvent e)
	{
		DataWrapper dataWrapper = null;
		SBWaitCursor sbw = new SBWaitCursor(this);
		int options = -1;

		// Determine if theres a selection
		Vector dataIndices = this.headerGrid.getSelectionData(true);

		// The wait cursor is reset before the early return, because the reset at the end is
		// skipped.
		if (dataIndices.isEmpty())
		{
			showMessageDialog("Please select one row before submitting.", "Replace Nom Acc");
			sbw.reset();
			return;
		}
		else
		{
			// The options value 28 is fixed for this request. If the user declines the
			// confirmation, dataWrapper stays null and no result is checked.
			options = 28;

			if (0 == showConfirmDialog(
				"Any pending record for the selected Account Profile will be deleted. Are you sure that you want to Continue?",
				"Replace Nom Acc"))
			{
				dataWrapper = controller.replaceNominatedAccount(dataIndices, options);
			}
		}
		if (dataWrapper != null)
		{
			checkDataFromWrapper(dataWrapper, this.headerGrid, options);
		}

		sbw.reset();
	}

	/**
	 * Override
	 * <p>
	 * @see za.co.quabero.sweeping.sweepingGUI.views.AccountProfileModifyPanel#updateDetails()
	 */
	@Override
	public void updateDetails()
	{
		Object o;
		String s_acc = "";
		String accountName = "";

		o = this.cboUnallocatedAccounts.getSelectedItem();

		if (o != null)
		{
			s_acc = (String) o;

			if (!s_acc.equals(""))
			{
				// For example, if the row's "Nom. Acc." already equals the chosen account, nothing
				// is written and an error message is shown. A different account replaces the row's
				// number and name.
				if (((String) this.headerGrid.getValueAt(this.selectedRowNumber, "Nom. Acc.")).equals(
					s_acc))
				{
					setMessageText(true, "Selected current nominated account");
				}
				else
				{
					this.headerGrid.setValueAt(s_acc, this.selectedRowNumber, "Nom. Acc.");
					accountName = this.txtAccountName.getText();
					accountName = accountName + "";
					this.headerGrid.setValueAt(accountName, this.selectedRowNumber, "Nom. Acc. Name");
					// Clearing the fields requires a fresh double click before the next
					// replacement.
					clearFields();
					setMessageText(false, "Nominated Account Changed");
				}
			}
			else
			{
				setMessageText(true, "No Account Selected");
			}
		}
	}

	/**
	 * Override
	 * <p>
	 * @see za.co.quabero.sweeping.sweepingGUI.views.AccountProfileModifyPanel#getHeading()
	 */
	@Override
	public String getHeading()
	{
		return this.heading;
	}

	/**
	 * Override
	 * <p>
	 * @see za.co.quabero.sweeping.sweepingGUI.views.AccountProfileModifyPanel#btnHelp_actionPerformed(java.awt.event.ActionEvent)
	 * @param e
	 */
	@Override
	protected void btnHelp_actionPerformed(ActionEvent e)
	{
		SweepingUtils.getHelp("Account Profile RSN");
	}
}
