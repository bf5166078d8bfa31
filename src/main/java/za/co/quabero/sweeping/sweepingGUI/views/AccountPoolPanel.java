/*
 * Supplies what the account pool screens share: an OK, Cancel and Help bar with Audit and Verify
 * status buttons, an access token per pool action, and a capture area where an account number is
 * typed, checked, zero-padded and written into gridCapture. A subclass sends its rows through
 * controller and hands the returned DataWrapper to checkDataFromWrapper. That method either
 * returns to the screen in panelViewable or puts the failed rows back on a grid. panelViewable
 * must be set before Cancel is pressed or a request completes, since backToPreviousScreen uses it.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBStatusButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.controllers.ControllerFactory;
import za.co.quabero.sweeping.sweepingGUI.controllers.SweepingController;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;
import za.co.quabero.sweeping.utils.Modulus11;

/**
 * Base of the account pool screens: the buttons, access tokens and controller they share, and a
 * capture area where an account number is typed and added to gridCapture.
 */
public abstract class AccountPoolPanel extends GeneralSweepingPanel implements PanelViewable
{
	protected SweepingController controller = ControllerFactory.getInstance().getController();
	protected PanelViewable panelViewable;
	protected HashMap map = new HashMap();

	protected AccessToken addAccessToken = new AccessToken(SBAccessConstants.SWEE_FACILITY_ACCOUNT_POOL_ADD);
	protected AccessToken auditAccessToken = new AccessToken(SBAccessConstants.SWEE_FACILITY_ACCOUNT_POOL_AUDI);
	protected AccessToken verifyAccessToken = new AccessToken(SBAccessConstants.SWEE_FACILITY_ACCOUNT_POOL_VERI);
	protected AccessToken deleteAccessToken = new AccessToken(SBAccessConstants.SWEE_FACILITY_ACCOUNT_POOL_DELE);
	protected AccessToken reinstateAccessToken = new AccessToken(SBAccessConstants.SWEE_FACILITY_ACCOUNT_POOL_REINSTATE);

	protected SBStatusButton btnAudit = new SBStatusButton("Audit");
	protected SBStatusButton btnVerify = new SBStatusButton("Verify");
	protected SBButton btnOk = new SBButton("OK");
	protected SBButton btnCancel = new SBButton("Cancel");
	protected SBButton btnHelp = new SBButton("Help");
	/**
	 * The bar is built from this array; hideAuditAndVerifyButtons hides the first two.
	 */
	protected AbstractButton[] buttons = { btnAudit, btnVerify, btnOk, btnCancel, btnHelp };
	protected ButtonLayoutPanel buttonPanel = new ButtonLayoutPanel(buttons);

	// capture area
	protected SBTextField txtAccountNumber = new SBTextField(false, 13);
	protected SBButton btnAdd = new SBButton("Add");
	protected SBLabel lblMessage = new SBLabel("");
	/**
	 * getColumns runs here, during field initialisation and before any subclass field is set, so
	 * an override must not depend on subclass fields.
	 */
	protected SBEasyGrid gridCapture = new SBEasyGrid(new Vector(), getColumns(), false);
	// -1 while no captured row is being edited
	protected int selectedRowNumber = -1;

	public AccountPoolPanel()
	{
		// Delegates, so both constructors add the button bar and the listeners.
		this(new Vector());
	}

	/**
	 * The rows are kept by the subclass that shows them.
	 */
	public AccountPoolPanel(Vector data)
	{
		panelSouth.add(buttonPanel);
		addListeners();
	}

	private void addListeners()
	{
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { btnOK_actionPerformed(e); }
		});
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { btnCancel_actionPerformed(e); }
		});
		btnHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { btnHelp_actionPerformed(e); }
		});
		// Add only calls updateDetails, which here acts only on a selected row; any other
		// behaviour comes from a subclass override.
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { updateDetails(); }
		});
		gridCapture.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) { gridCapture_selectionChanged(); }
		});
	}

	protected SBEasyColumn[] getColumns()
	{
		// Eight columns, one per layout position from 0 to 7; the last flag is true only for
		// positions 1 to 5, so positions 0, 6 and 7 get false.
		SBEasyColumn[] colInfo = new SBEasyColumn[8];
		for (int i = 0; i < colInfo.length; i++)
			colInfo[i] = new SBEasyColumn(ColumnConstants.getColumnName(ColumnConstants.ACCOUNT_POOL_GRID, i), 13, new String().getClass(), i != 0 && i < 6);
		return colInfo;
	}

	/**
	 * Picking a captured row puts its account number back in the field for editing.
	 */
	private void gridCapture_selectionChanged()
	{
		// This also runs when clearFields clears the selection, which sets the value back to -1.
		selectedRowNumber = gridCapture.getSelectedRowIndex();
		if (selectedRowNumber != -1)
			txtAccountNumber.setText((String) gridCapture.getValueAt(selectedRowNumber, "Account No"));
	}

	/**
	 * Writes the field back into the captured row being edited; the row stays the edited one for
	 * the screen's own check after this (clearing the selection would reset it).
	 */
	protected void updateDetails()
	{
		if (selectedRowNumber != -1)
		{
			// The row is saved because clearFields below fires the selection listener, which
			// resets selectedRowNumber.
			int row = selectedRowNumber;
			// The padded number is written as it stands; this method does no validation.
			gridCapture.setValueAt(getPaddedAccountNumber(), selectedRowNumber, "Account No");
			clearFields();
			selectedRowNumber = row;
			setMessageText(false, "Modified successfully.");
		}
	}

	/**
	 * An empty field passes, so the caller can ask for a number; otherwise it must be digits that
	 * pass the modulus 11 check.
	 */
	protected boolean validateAccount()
	{
		String account = txtAccountNumber.getText().trim();
		if (account.equals(""))
			return true;
		// Any non-digit fails here, including a sign or an inner space; for example, "12 34" and
		// "-123" are both rejected.
		if (!account.matches("[0-9]+"))
			setMessageText(true, "Account Number must be numeric");
		else if (Modulus11.validate(account) != 0)
			setMessageText(true, "Invalid Account Number");
		else
			return true;
		return false;
	}

	protected String getPaddedAccountNumber()
	{
		String account = txtAccountNumber.getText().trim();
		// Left-pads with zeros to 13 characters; for example, "12345" gives "0000000012345", and a
		// number with 13 or more digits is returned unchanged.
		while (account.length() < 13)
			account = "0" + account;
		return account;
	}

	protected void clearFields()
	{
		txtAccountNumber.setText("");
		gridCapture.clearSelection();
	}

	protected void setMessageText(boolean isError, String text)
	{
		// Red marks an error, blue a confirmation such as the modified message.
		lblMessage.setForeground(isError ? Color.red : Color.blue);
		lblMessage.setText(text);
	}

	protected JPanel getCenterCapturePanel()
	{
		// Each call wraps the same field, button, grid and label in new panels; a Swing component
		// has only one parent, so a second call moves them out of the first.
		JPanel components = new JPanel();
		components.add(new SBLabel("Account Number:"));
		components.add(txtAccountNumber);
		JPanel buttonsPanel = new JPanel();
		buttonsPanel.add(btnAdd);
		JPanel details = new JPanel(new BorderLayout());
		details.add(gridCapture, BorderLayout.CENTER);
		details.add(lblMessage, BorderLayout.SOUTH);

		GeneralCaptureCenterPanel capturePanel = new GeneralCaptureCenterPanel();
		capturePanel.addComponents(components, buttonsPanel, details);
		return capturePanel;
	}

	protected void hideAuditAndVerifyButtons()
	{
		buttonPanel.setButtonVisible(btnAudit, false);
		buttonPanel.setButtonVisible(btnVerify, false);
	}

	protected void addDefaultPopupItems(SBEasyGrid grid)
	{
		grid.addPopupMenu(new String[] { SBEasyGrid.POP_SELECT_ALL, SBEasyGrid.POP_PRINT, SBEasyGrid.POP_EXPORT, SBEasyGrid.POP_SEARCH });
		grid.setKeyPressed(true, new int[] { SBEasyGrid.KEY_CNTL_F });
	}

	/**
	 * 1 (nothing sent back) means all rows were processed; 0 shows the rows in error on the grid
	 * and prints the successful rows when the options call for an audit print; 2 shows the error.
	 */
	protected void checkDataFromWrapper(DataWrapper dataWrapper, SBEasyGrid grid, int accessOptions, String title)
	{
		if (dataWrapper.getSuccessIndice() == DataWrapper.SUCCESSFUL)
		{
			// ClientSideModel.getMapData fills these keys, so a successful wrapper from the base
			// sorting holds both lists, possibly empty.
			Vector errors = (Vector) dataWrapper.getData().get(DataWrapper.ERRORS_KEY);
			Vector successful = (Vector) dataWrapper.getData().get(DataWrapper.SUCCCESSFUL_KEY);

			// Printing happens before the outcome is judged, so successful rows print even when
			// other rows failed.
			if (canInvokeAuditPrint(accessOptions) && !successful.isEmpty())
			{
				SBEasyGrid printGrid = new SBEasyGrid(successful, getColumns(), false);
				printGrid.setDefaultReportTitle("Account Pool: " + title);
				printGrid.printGrid();
			}
			if (errors.isEmpty())
			{
				showMessageDialog("Processed Successfully", title);
				backToPreviousScreen();
			}
			else
			{
				// The grid now holds only the failed rows; the successful ones are dropped from
				// it.
				grid.setDataVector(errors);
				grid.showColumn("Error Message", 50);
				// With SweepingAccountPoolModel rows, the last element of a row is its error
				// message, since that column is added last; only the first failure is shown.
				showMessageDialog((String) ((Vector) errors.firstElement()).lastElement(), "Error");
			}
		}
		else if (dataWrapper.getSuccessIndice() == DataWrapper.NO_DATA)
		{
			// A reply with no rows counts as full success.
			showMessageDialog("Processed Successfully", title);
			backToPreviousScreen();
		}
		else
		{
			// The handler's message is shown and the screen stays open.
			showMessageDialog(dataWrapper.getErrorMessage(), "Error");
		}
	}

	/**
	 * Shows the screen that opened this one again and reloads its data.
	 */
	protected void backToPreviousScreen()
	{
		((GeneralSweepingPanel) panelViewable.getGeneralSweepingPanel()).addComponents(panelViewable);
		// Reloads with the session's view-only flag, so the previous screen refreshes in the same
		// mode.
		panelViewable.requestData(SweepingSession.getIsViewOnly());
	}

	/**
	 * Does nothing here; OK has an effect only in a subclass that overrides this.
	 */
	protected void btnOK_actionPerformed(ActionEvent e)
	{
	}

	protected void btnCancel_actionPerformed(ActionEvent e)
	{
		backToPreviousScreen();
	}

	/**
	 * Also empty here; Help does nothing unless a subclass overrides it.
	 */
	protected void btnHelp_actionPerformed(ActionEvent e)
	{
	}

	public JPanel getButtonPanel()
	{
		return buttonPanel;
	}
}
