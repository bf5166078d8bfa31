/*
 * Shared base for the account profile screens: it builds the buttons, grids and capture widgets,
 * routes OK, Help, Add and grid double-clicks to methods left empty here, and handles the
 * controller's DataWrapper replies. The capture area links two combo boxes: choosing a parent
 * profile refills the nominated accounts from codesAndAccountsMap, and choosing an account fills
 * in its name from accountNumberAndNameMap. A reply either shows the rows in error on a grid, puts
 * a new root into the tree, or returns to the opening screen through panelViewable, which must be
 * set before Cancel is pressed or a successful reply arrives.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBErrorDialog;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBStatusButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;
import za.co.quabero.SBComponents.sbtree.SBTree;
import za.co.quabero.SBComponents.sbtree.SBTreeNode;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.controllers.ControllerFactory;
import za.co.quabero.sweeping.sweepingGUI.controllers.SweepingController;
import za.co.quabero.sweeping.sweepingGUI.models.AccountProfileHeaderUserObject;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

/**
 * Base of the account profile screens: the header and detail grids, the profile tree, the buttons,
 * access tokens and controller they share, and a capture area where a profile name, parent
 * profile and nominated account are picked for a row of headerGrid.
 */
public abstract class AccountProfilePanel extends GeneralSweepingPanel implements PanelViewable
{
	protected SweepingController controller = ControllerFactory.getInstance().getController();
	protected PanelViewable panelViewable;
	protected HashMap map;
	protected Vector tblData = new Vector();
	protected Vector unallocatedAccounts;
	// parent profile code -> account numbers it may still nominate
	protected HashMap codesAndAccountsMap;
	// account number -> account name
	protected HashMap accountNumberAndNameMap;

	/**
	 * One token for each account profile facility, from add through get-balance; they are
	 * protected so the screens built on this base can check them.
	 */
	protected AccessToken addAccessToken = new AccessToken(SBAccessConstants.SWEE_FACILITY_ACCOUNT_PROFILE_ADD);
	protected AccessToken auditAccessToken = new AccessToken(SBAccessConstants.SWEE_FACILITY_ACCOUNT_PROFILE_AUDI);
	protected AccessToken verifyAccessToken = new AccessToken(SBAccessConstants.SWEE_FACILITY_ACCOUNT_PROFILE_VERI);
	protected AccessToken deleteAccessToken = new AccessToken(SBAccessConstants.SWEE_FACILITY_ACCOUNT_PROFILE_DELE);
	protected AccessToken modifyAccessToken = new AccessToken(SBAccessConstants.SWEE_FACILITY_ACCOUNT_PROFILE_MODIFY);
	protected AccessToken reinstateAccessToken = new AccessToken(SBAccessConstants.SWEE_FACILITY_ACCOUNT_PROFILE_REINSTATE);
	protected AccessToken replaceNomAccessToken = new AccessToken(SBAccessConstants.SWEE_FACILITY_ACCOUNT_PROFILE_REPLACE_NOM);
	protected AccessToken balanceAccessToken = new AccessToken(SBAccessConstants.SWEE_FACILITY_ACCOUNT_PROFILE_GET_BALANCE);

	protected SBStatusButton btnBalance = new SBStatusButton("Balance");
	protected SBStatusButton btnAudit = new SBStatusButton("Audit");
	protected SBStatusButton btnVerify = new SBStatusButton("Verify");
	protected SBButton btnOk = new SBButton("OK");
	protected SBButton btnCancel = new SBButton("Cancel");
	protected SBButton btnHelp = new SBButton("Help");
	/**
	 * buttonPanel is built from this array, and the constructor places it in panelSouth; a button
	 * is hidden through buttonPanel.setButtonVisible.
	 */
	protected AbstractButton[] buttons = { btnBalance, btnAudit, btnVerify, btnOk, btnCancel, btnHelp };
	protected ButtonLayoutPanel buttonPanel = new ButtonLayoutPanel(buttons);

	// grids and tree
	protected SBEasyGrid headerGrid = new SBEasyGrid(new Vector(), getColumns(ColumnConstants.ACCOUNT_PROFILE_HEADER_GRID, 9, 7), false);
	/**
	 * Ten columns, with index 9 hidden; headerGrid above has nine, with indexes 7 and 8 hidden.
	 */
	protected SBEasyGrid detailsGrid = new SBEasyGrid(new Vector(), getColumns(ColumnConstants.ACCOUNT_PROFILE_DETAILS_GRID, 10, 9), false);
	// null until requestData or createEmptyNode gives it a root
	protected SBTree tree;
	/**
	 * Holds at most one tree, in its CENTER slot, which updateRootOfTree swaps out.
	 */
	protected JPanel treeCenterPanel = new JPanel(new BorderLayout());
	protected SBRadioButton rBtnHeader = new SBRadioButton("Headers");
	protected SBRadioButton rBtnDetail = new SBRadioButton("Details");
	protected ButtonGroup btnGroup = new ButtonGroup();
	protected ButtonLayoutPanel panelRadioButtons = new ButtonLayoutPanel(new AbstractButton[] { rBtnHeader, rBtnDetail });
	protected boolean isHeaderSelected = true;

	// capture area
	protected SBComboBox cboParentProfiles = new SBComboBox();
	protected SBComboBox cboUnallocatedAccounts = new SBComboBox();
	protected SBTextField txtProfileName = new SBTextField(false, 40);
	protected SBTextField txtAccountName = new SBTextField();
	protected SBButton btnAdd = new SBButton("Add");
	protected SBLabel lblMessage = new SBLabel("");
	private JPanel parentPanel = new JPanel();
	/**
	 * One instance is kept, so a caller of getCenterCapturePanel holds the panel that later
	 * rebuilds refill.
	 */
	private JPanel centerCapturePanel = new JPanel(new BorderLayout());
	// The grid presses this hidden button on a double-click
	private JButton btnDouble = new JButton();
	// -1 while no captured row is being edited
	protected int selectedRowNumber = -1;

	public AccountProfilePanel()
	{
		// panelSouth is the south area inherited from GeneralSweepingPanel.
		panelSouth.add(buttonPanel);
		// The name is filled in from the chosen account, so the user cannot type it.
		txtAccountName.setEditable(false);
		// A double-click on headerGrid presses btnDouble, whose listener then calls
		// grid_doubleMouseClick.
		headerGrid.setDoubleClickButton(btnDouble);
		addListeners();
	}

	private void addListeners()
	{
		// Each listener only forwards to a protected or public method, so overriding that method
		// changes what the control does.
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { btnOK_actionPerformed(e); }
		});
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { btnCancel_actionPerformed(e); }
		});
		btnHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { btnHelp_actionPerformed(e); }
		});
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { updateDetails(); }
		});
		btnDouble.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { grid_doubleMouseClick(e); }
		});
		cboParentProfiles.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Changing the item also fires DESELECTED for the old one; acting only on SELECTED
				// refills the accounts once per change.
				if (e.getStateChange() == ItemEvent.SELECTED)
					populateAccounts();
			}
		});
		cboUnallocatedAccounts.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// accountNumberAndNameMap has no initial value, so a selection made before it is
				// assigned leaves the name field unchanged.
				if (e.getStateChange() == ItemEvent.SELECTED && accountNumberAndNameMap != null)
					setAccountNameText((String) accountNumberAndNameMap.get(e.getItem()));
			}
		});
	}

	/**
	 * The error column, and the balance column of the headers, start hidden.
	 */
	private SBEasyColumn[] getColumns(int gridNo, int count, int firstHidden)
	{
		// For headerGrid, count 9 and firstHidden 7 flag columns 0 to 6 true and columns 7 and 8
		// false; every column has width 15 and type String.
		SBEasyColumn[] colInfo = new SBEasyColumn[count];
		for (int i = 0; i < count; i++)
			colInfo[i] = new SBEasyColumn(ColumnConstants.getColumnName(gridNo, i), 15, new String().getClass(), i < firstHidden);
		return colInfo;
	}

	/**
	 * Shows node as the root of a new tree in treeCenterPanel, then lets the screen rebuild itself.
	 */
	protected void updateRootOfTree(SBTreeNode node)
	{
		// getLayoutComponent returns null when CENTER is empty, as on the first call; removing the
		// old tree keeps only one tree in the panel.
		Component old = ((BorderLayout) treeCenterPanel.getLayout()).getLayoutComponent(BorderLayout.CENTER);
		if (old != null)
			treeCenterPanel.remove(old);
		// A new SBTree replaces the field, so any reference to the previous tree no longer matches
		// what is shown.
		tree = new SBTree(node);
		treeCenterPanel.add(tree, BorderLayout.CENTER);
		setUpViewPanel();
	}

	/**
	 * Screens that show the tree rebuild their components and menus here.
	 */
	protected void setUpViewPanel()
	{
	}

	protected void refreshTree()
	{
		// Needs a tree already in place; it only revalidates and repaints, and does not rebuild
		// anything.
		tree.validate();
		tree.repaint();
	}

	/**
	 * Keeps only the named columns of detailsGrid visible.
	 */
	protected void hideGridColumns(String[] visibleColumns)
	{
		// Names are looked up through ColumnConstants for each index. The method only hides
		// columns, so a listed column that starts hidden, such as index 9, stays hidden.
		java.util.List keep = java.util.Arrays.asList(visibleColumns);
		for (int i = 0; i < detailsGrid.getEasyColumn().length; i++)
		{
			String name = ColumnConstants.getColumnName(ColumnConstants.ACCOUNT_PROFILE_DETAILS_GRID, i);
			if (!keep.contains(name))
				detailsGrid.hideColumn(name);
		}
	}

	protected void hideParentColumn()
	{
		headerGrid.hideColumn(ColumnConstants.COL_PARENT_PROF_CODE);
	}

	protected void activateButtons(boolean isActive)
	{
		btnAdd.setEnabled(isActive);
		btnOk.setEnabled(isActive);
	}

	protected void clearProfileNameAndMessage()
	{
		txtProfileName.setText("");
		lblMessage.setText("");
	}

	protected void clearFields()
	{
		clearProfileNameAndMessage();
	}

	/**
	 * Offers the accounts the selected parent profile may nominate; with no parent (a root header)
	 * every account of the name map is offered.
	 */
	protected void populateAccounts()
	{
		Object parentCode = cboParentProfiles.getSelectedItem();
		Vector accounts = new Vector();
		// A parent with an entry offers that list, a parent without one offers nothing, and no
		// parent offers every key of the name map in HashMap order. For example, parent P1 mapped
		// to [1001, 1002] offers those two accounts and shows the name of 1001.
		if (parentCode != null && codesAndAccountsMap != null && codesAndAccountsMap.get(parentCode) != null)
			accounts.addAll((Vector) codesAndAccountsMap.get(parentCode));
		else if (parentCode == null && accountNumberAndNameMap != null)
			accounts.addAll(accountNumberAndNameMap.keySet());

		// Cleared first so that accounts of the previous parent do not remain.
		cboUnallocatedAccounts.removeAllItems();
		cboUnallocatedAccounts.addItem(accounts);
		// The first account is treated as the chosen one; with no map or no accounts the name
		// field is blanked.
		setAccountNameText(accountNumberAndNameMap == null || accounts.isEmpty() ? "" : (String) accountNumberAndNameMap.get(accounts.firstElement()));
	}

	protected void populateParentprofileList(Vector parentProfiles)
	{
		cboParentProfiles.removeAllItems();
		// Called directly so the account list matches the new parent list, including when that
		// list is empty and no item gets selected.
		cboParentProfiles.addItem(parentProfiles);
		populateAccounts();
	}

	protected void setAccountNameText(String accountName)
	{
		txtAccountName.setText(accountName);
	}

	protected void showParentPanel(boolean isVisible)
	{
		parentPanel.setVisible(isVisible);
	}

	protected void setMessageText(boolean isError, String text)
	{
		// Red marks an error, blue any other message.
		lblMessage.setForeground(isError ? Color.red : Color.blue);
		lblMessage.setText(text);
	}

	/**
	 * Fills the capture panel that getCenterCapturePanel hands out.
	 */
	protected void buildCenterCapturePanel()
	{
		// Both removeAll calls let this method run again without piling up old widgets; headerGrid
		// and the combos move into the new panels, since a Swing component has only one parent.
		parentPanel.removeAll();
		parentPanel.add(new SBLabel("Parent Profile:"));
		parentPanel.add(cboParentProfiles);
		JPanel components = new JPanel(new BorderLayout());
		JPanel fields = new JPanel();
		fields.add(new SBLabel("Profile Name:"));
		fields.add(txtProfileName);
		fields.add(new SBLabel("Nominated Account:"));
		fields.add(cboUnallocatedAccounts);
		fields.add(txtAccountName);
		txtAccountName.setColumns(20);
		components.add(parentPanel, BorderLayout.NORTH);
		components.add(fields, BorderLayout.CENTER);
		JPanel buttonsPanel = new JPanel();
		buttonsPanel.add(btnAdd);
		JPanel details = new JPanel(new BorderLayout());
		details.add(headerGrid, BorderLayout.CENTER);
		details.add(lblMessage, BorderLayout.SOUTH);

		GeneralCaptureCenterPanel capturePanel = new GeneralCaptureCenterPanel();
		capturePanel.addComponents(components, buttonsPanel, details);
		centerCapturePanel.removeAll();
		centerCapturePanel.add(capturePanel);
		// revalidate makes the panel, which may already be on screen, lay out its new child.
		centerCapturePanel.revalidate();
	}

	protected JPanel getCenterCapturePanel()
	{
		// Empty until buildCenterCapturePanel has run.
		return centerCapturePanel;
	}

	protected void hideAuditAndVerifyAndBalanceButtons()
	{
		buttonPanel.setButtonVisible(btnAudit, false);
		buttonPanel.setButtonVisible(btnVerify, false);
		buttonPanel.setButtonVisible(btnBalance, false);
	}

	protected void addDefaultPopupItems(SBEasyGrid grid)
	{
		grid.addPopupMenu(new String[] { SBEasyGrid.POP_SELECT_ALL, SBEasyGrid.POP_PRINT, SBEasyGrid.POP_EXPORT, SBEasyGrid.POP_SEARCH });
	}

	/**
	 * 1 (nothing sent back) means all rows were processed; 0 shows the rows in error on the grid
	 * and prints the successful rows when the options call for an audit print; 2 and 3 show the
	 * error.
	 */
	protected void checkDataFromWrapper(DataWrapper dataWrapper, SBEasyGrid grid, int accessOptions)
	{
		// On SUCCESSFUL, both ERRORS_KEY and SUCCCESSFUL_KEY must hold Vectors, since isEmpty is
		// called on each.
		if (dataWrapper.getSuccessIndice() == DataWrapper.SUCCESSFUL)
		{
			Vector errors = (Vector) dataWrapper.getData().get(DataWrapper.ERRORS_KEY);
			Vector successful = (Vector) dataWrapper.getData().get(DataWrapper.SUCCCESSFUL_KEY);

			if (canInvokeAuditPrint(accessOptions) && !successful.isEmpty())
			{
				// The print uses a separate grid over the successful rows with the same columns,
				// so the grid on screen is not changed.
				SBEasyGrid printGrid = new SBEasyGrid(successful, grid.getEasyColumn(), false);
				printGrid.setDefaultReportTitle("Account Profiles: " + getHeading());
				printGrid.printGrid();
			}
			if (errors.isEmpty())
			{
				showMessageDialog("Processed Successfully", getHeading());
				backToPreviousScreen();
			}
			else
			{
				// The screen stays open and shows only the rows in error, with the error column
				// shown at width 50.
				grid.setDataVector(errors);
				grid.showColumn(ColumnConstants.COL_ERROR, 50);
			}
		}
		else if (dataWrapper.getSuccessIndice() == DataWrapper.NO_DATA)
		{
			showMessageDialog("Processed Successfully", getHeading());
			backToPreviousScreen();
		}
		else
		{
			// When there is no exception the detail line is an empty string rather than a null
			// message.
			new SBErrorDialog(dataWrapper.getErrorMessage(), dataWrapper.getException() == null ? "" : dataWrapper.getException().getMessage());
		}
	}

	/**
	 * Shows the tree the server sent back (with the balances asked for) under "All".
	 */
	protected void checkDataFromWrapper(DataWrapper dataWrapper, SBTree tree, String title)
	{
		if (dataWrapper.getSuccessIndice() == DataWrapper.SUCCESSFUL)
		{
			// The first object under ALL_KEY supplies the root, so the Vector must not be empty.
			Vector all = (Vector) dataWrapper.getData().get(DataWrapper.ALL_KEY);
			updateRootOfTree(((AccountProfileHeaderUserObject) all.firstElement()).getNodeAsRoot());
		}
		else if (dataWrapper.getSuccessIndice() == DataWrapper.NO_DATA)
		{
			// title is used only for this message.
			showMessageDialog("No balances found", title);
		}
		else
		{
			new SBErrorDialog(dataWrapper.getErrorMessage(), dataWrapper.getException() == null ? "" : dataWrapper.getException().getMessage());
		}
	}

	/**
	 * Shows the screen that opened this one again and reloads its data.
	 */
	protected void backToPreviousScreen()
	{
		((GeneralSweepingPanel) panelViewable.getGeneralSweepingPanel()).addComponents(panelViewable);
		// Reloads the opener with the session's view-only flag once its components are back, so it
		// shows fresh data.
		panelViewable.requestData(SweepingSession.getIsViewOnly());
	}

	/**
	 * Empty here, so Add does nothing unless a subclass overrides it.
	 */
	public void updateDetails()
	{
	}

	/**
	 * Empty here; double-clicks on headerGrid reach it through btnDouble.
	 */
	protected void grid_doubleMouseClick(ActionEvent e)
	{
	}

	/**
	 * Empty here; OK is wired to it in addListeners.
	 */
	protected void btnOK_actionPerformed(ActionEvent e)
	{
	}

	protected void btnCancel_actionPerformed(ActionEvent e)
	{
		// Cancel sends nothing and just returns to the opener.
		backToPreviousScreen();
	}

	protected void btnHelp_actionPerformed(ActionEvent e)
	{
	}

	public JPanel getButtonPanel()
	{
		return buttonPanel;
	}
}
