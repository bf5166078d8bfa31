/*
 * Lets the user edit the profile name and nominated account of header rows in a grid, then submits
 * the changed, selected rows to the controller. jbInit builds the capture panel, loads the rows,
 * borrows the data map from the view panel, and rebuilds the account-number-to-name map. A double
 * click on a row copies its values into the capture fields and fills the account combo through
 * populateAccounts. populateAccounts leaves out accounts already nominated anywhere in the tree.
 * updateDetails writes the edited values back into the row recorded by the double click. OK then
 * sends the selected rows only if the grid reports edited data.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBErrorDialog;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBComponents.sbtree.SBTreeNode;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

public class AccountProfileModifyPanel extends AccountProfileExistingPanel
{
	public static final String MODIFY_HEADER = "Modify Header";

	protected String heading = MODIFY_HEADER;
	private Vector tblData = new Vector();
	/**
	 * Tree whose nominated accounts populateAccounts excludes from the combo choices.
	 */
	protected SBTreeNode rootNode;
	/**
	 * Vector from the map's "Accounts" entry; its first element is a HashMap from account number
	 * to account name.
	 */
	private Vector participatingAccNumbersAndNames;

	// Default constructor
	public AccountProfileModifyPanel()
	{
	}

	/**
	 * Constructor
	 *
	 * @param panelViewable
	 * @param tblData
	 * @param node
	 */
	public AccountProfileModifyPanel(PanelViewable panelViewable, Vector tblData, SBTreeNode node)
	{
		this.tblData = tblData;
		this.panelViewable = panelViewable;
		this.rootNode = node;
		// Edit tracking lets btnOK_actionPerformed ask the grid for DATA_EDITED rows to tell
		// whether anything changed.
		this.headerGrid.setKeepDataTrack(true);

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
	 * GUI Stuff
	 *
	 * @throws Exception
	 */
	private void jbInit() throws Exception
	{
		this.buttonPanel.setButtonVisible(this.btnOk, true);

		hideAuditAndVerifyAndBalanceButtons();
		// The capture panel is built before addComponents, because getCenterPanel returns it.
		buildCenterCapturePanel();
		hideParentColumn();
		this.headerGrid.setDataVector(this.tblData);
		showParentPanel(false);
		((GeneralSweepingPanel) getGeneralSweepingPanel()).addComponents(this);

		this.btnAdd.setText("Modify");
		// Must run before requestUnallocatedAccountData, which reads this.map.
		initializeMaps();
		requestUnallocatedAccountData();

		addDefaultPopupItems(this.headerGrid);
		this.headerGrid.setDefaultReportTitle("Account Profiles: " + getHeading());
	}

	/**
	 * Set up Maps
	 */
	private void initializeMaps()
	{
		// Requires panelViewable to be an AccountProfileViewPanel; the map is shared with that
		// panel, not copied.
		this.map = ((AccountProfileViewPanel) this.panelViewable).map;
		Vector v_parentProfilesAndAccounts = new Vector();
		this.participatingAccNumbersAndNames = new Vector();

		if (this.map != null)
		{
			v_parentProfilesAndAccounts = (Vector) this.map.get("Parent Profiles");
			this.participatingAccNumbersAndNames = (Vector) this.map.get("Accounts");
		}

		// The first element of "Parent Profiles" maps a parent code to the Vector of account
		// numbers allowed under it.
		if (!v_parentProfilesAndAccounts.isEmpty())
		{
			this.codesAndAccountsMap = (HashMap) v_parentProfilesAndAccounts.get(0);
		}

		this.accountNumberAndNameMap = new HashMap();
	}

	/**
	 * Method to add values for the number and name map
	 *
	 * @param map account numbers and names
	 */
	private void addValuesToNumberAndNameMap(HashMap map)
	{
		String key = "";
		String value = "";

		// Clearing first makes each call replace the whole map; a null argument leaves it empty.
		this.accountNumberAndNameMap.clear();

		if (map != null)
		{
			// Add the key (account number) as well
			for (Iterator i = map.keySet().iterator(); i.hasNext();)
			{
				key = (String) i.next();
				value = (String) map.get(key);
				this.accountNumberAndNameMap.put(key, value);
			}
		}
	}

	/**
	 * Method to populate the combo box
	 *
	 * @param parentCode
	 * @param accountNumber
	 * @param accountName
	 */
	protected void populateAccounts(String parentCode, String accountNumber, String accountName)
	{
		ArrayList nominatedAccounts = null;
		String s_acc = "";
		Vector myReturnVector = new Vector();
		Vector v_Accounts = null;
		int numAccounts = 0;

		this.cboUnallocatedAccounts.removeAllItems();

		// Accounts already nominated anywhere in the tree are collected so they are not offered
		// again.
		nominatedAccounts = buildListOfNominatedAccounts(this.rootNode);

		// Any real parent code, meaning not null, not the text "null", not "ROOT" in any case and
		// not blank, limits the choices to that parent's accounts. Otherwise every known account
		// is offered.
		if (parentCode != null && !parentCode.equalsIgnoreCase("null") && !parentCode.equalsIgnoreCase(
			"ROOT") && !parentCode.trim().equalsIgnoreCase(""))
		{
			// add the map
			addValuesToNumberAndNameMap((HashMap) this.participatingAccNumbersAndNames.get(0));
			//NOTE: Make sure it got something
			v_Accounts = (Vector) this.codesAndAccountsMap.get(parentCode);

			if (v_Accounts != null)
			{
				numAccounts = v_Accounts.size();

				// Put all accounts in a vector
				for (int i = 0; i < numAccounts; i++)
				{
					s_acc = (String) v_Accounts.get(i);

					// Dont add accounts which are already there
					if (!nominatedAccounts.contains(s_acc))
					{
						myReturnVector.add(s_acc);
					}
				}
			}
			else
			{
				// An unknown parent code offers no accounts, so the list ends up holding only the
				// current account.
				setAccountNameText("");
			}
		}
		else
		{
			// Refresh the account number and name map
			addValuesToNumberAndNameMap((HashMap) ((Vector) this.map.get("Accounts")).get(0));

			if (!this.accountNumberAndNameMap.containsKey(accountNumber))
			{
				// The row's own account is added to the map so its name is known even if the map
				// did not list it.
				this.accountNumberAndNameMap.put(accountNumber, accountName);
			}

			// Put all accounts in a vector
			for (Iterator it = this.accountNumberAndNameMap.keySet().iterator(); it.hasNext();)
			{
				s_acc = (String) it.next();

				if (!nominatedAccounts.contains(s_acc))
				{
					myReturnVector.add(s_acc);
				}
			}
		}

		// Put the current account at the top if it is not in the list
		if (!myReturnVector.contains(accountNumber))
		{
			myReturnVector.add(0, accountNumber);
		}

		// The whole vector goes to the combo in one addItem call, then the current account is
		// selected.
		this.cboUnallocatedAccounts.addItem(myReturnVector);
		this.cboUnallocatedAccounts.setSelectedItem(accountNumber);
	}

	// Intentionally empty
	@Override
	protected void hideParentColumn()
	{
	}

	@Override
	protected void clearFields()
	{
		this.txtProfileName.setText("");
		this.lblMessage.setText("");
		this.cboUnallocatedAccounts.removeAllItems();
		this.txtAccountName.setText("");
	}

	@Override
	public String getHeading()
	{
		return this.heading;
	}

	@Override
	public JPanel getGeneralSweepingPanel()
	{
		return this.panelViewable.getGeneralSweepingPanel();
	}

	@Override
	public JPanel getCenterPanel()
	{
		return getCenterCapturePanel();
	}

	private void requestUnallocatedAccountData()
	{
		// The options value 16 and the flag false are fixed for this request. On success the
		// number-and-name map is rebuilt from this.map's "Accounts" entry, and result code 3 shows
		// an error dialog.
		this.unallocatedAccounts = null;
		Vector participatingAccNumbers = null;
		int options = -1;

		options = 16;
		DataWrapper dataWrapper = controller.getUnallocatedAccounts(options, false);

		if (dataWrapper.getSuccessIndice() == 0)
		{
			dataWrapper.getData();
			participatingAccNumbers = (Vector) this.map.get("Accounts");

			addValuesToNumberAndNameMap((HashMap) participatingAccNumbers.get(0));
		}
		else if (dataWrapper.getSuccessIndice() == 3)
		{
			new SBErrorDialog(dataWrapper.getErrorMessage(), dataWrapper.getException().getMessage());
		}
		else if (dataWrapper.getSuccessIndice() == 1)
		{
		}
	}

	/**
	 * Verify details
	 *
	 * @param e
	 */
	@Override
	protected void btnOK_actionPerformed(ActionEvent e)
	{
		DataWrapper dataWrapper = null;
		SBWaitCursor sbw = new SBWaitCursor(this);
		int options = -1;

		// Need to determine if anything was changed:
		if (this.headerGrid.getData(SBEasyGrid.DATA_EDITED).isEmpty())
		{
			// 0 is the confirming answer, which returns to the previous screen.
			if (0 == showConfirmDialog("No Headers have been modified. Are you sure that you want to exit?",
				"Modify"))
			{
				sbw.reset();
				backToPreviousScreen();
			}
		}
		else if (this.headerGrid.getSelectionData(true).isEmpty())
		{
			showMessageDialog("Please select at least one row before submitting.", "Modify");
		}
		else
		{
			options = getAccessOptions(2, SweepingSession.getIsViewOnly(),
				verifyAccessToken.toString(), auditAccessToken.toString());

			dataWrapper = controller.modifyAccountProfileHeaders(this.headerGrid.getSelectionData(true), options);
		}

		if (dataWrapper != null)
		{
			checkDataFromWrapper(dataWrapper, this.headerGrid, options);
		}

		sbw.reset();
	}

	/**
	 * Update details of selected row
	 */
	@Override
	public void updateDetails()
	{
		Object o;
		String accountNumber = "";
		String accountName = "";
		String profileName = "";

		o = this.cboUnallocatedAccounts.getSelectedItem();
		accountName = this.txtAccountName.getText();
		profileName = this.txtProfileName.getText().trim();

		// A non-empty name is written to the row selected now; an empty name with an account
		// chosen stops the update and sets selectedRowNumber to -1.
		if (!profileName.equals(""))
		{
			this.selectedRowNumber = this.headerGrid.getSelectedRowIndex();
			this.headerGrid.setValueAt(profileName, this.selectedRowNumber, "AP Name");
		}
		else
		{
			if (o != null)
			{
				setMessageText(true, "No Profile Name Added");
				this.selectedRowNumber = -1;
				return;
			}
		}

		if (o != null)
		{
			accountNumber = (String) o;

			if (!accountNumber.equals(""))
			{
				// Number and name are written to the same row and the fields are cleared, ready
				// for the next double click.
				this.headerGrid.setValueAt(accountNumber, this.selectedRowNumber, "Nom. Acc.");
				accountName = "" + accountName;
				this.headerGrid.setValueAt(accountName, this.selectedRowNumber, "Nom. Acc. Name");
				clearFields();
				setMessageText(false, "Account Profile Modified");
			}
			else
			{
				setMessageText(true, "No Account Selected");
			}
		}
	}

	/**
	 * Grid double click
	 *
	 * @param e
	 */
	@Override
	protected void grid_doubleMouseClick(ActionEvent e)
	{
		String selectedAccount;
		String selectedProfileName;
		String parentCode = "";
		String accountName = "";
		Object parentAPCode = null;
		Object nominatedAccountName = null;

		this.lblMessage.setText("");

		// Missing parent code or account name values become empty strings before populateAccounts
		// uses them.
		parentAPCode = this.headerGrid.getValueAt(this.headerGrid.getSelectedRowIndex(),
			this.headerGrid.getColumnIndex("Parent AP Code"));

		if (parentAPCode != null)
		{
			parentCode = (String) parentAPCode;
		}

		nominatedAccountName = this.headerGrid.getValueAt(this.headerGrid.getSelectedRowIndex(),
			this.headerGrid.getColumnIndex("Nom. Acc. Name"));

		if (nominatedAccountName != null)
		{
			accountName = (String) nominatedAccountName;
		}

		selectedAccount = (String) this.headerGrid.getSelectedValue("Nom. Acc.");
		// The combo is filled before the row number is stored and the name field is enabled for
		// editing.
		populateAccounts(parentCode, selectedAccount, accountName);

		selectedProfileName = (String) this.headerGrid.getSelectedValue("AP Name");
		this.selectedRowNumber = this.headerGrid.getSelectedRowIndex();
		this.txtProfileName.setText(selectedProfileName);
		this.txtProfileName.setEnabled(true);
		this.txtProfileName.requestFocus();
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
		SweepingUtils.getHelp("Account Profile Modify Headers");
	}
}
