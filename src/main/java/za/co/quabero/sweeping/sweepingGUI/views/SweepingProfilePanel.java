/*
 * Shared base for the sweeping profile screens. It holds the controller, the access tokens, the
 * Audit/Verify/OK/Cancel/Help buttons and a capture area made of a name field, an Add button, a
 * message label and gridCapture. Picking a captured row loads its "SP Name" into the field, and
 * Add writes the field back into that row. Subclasses override btnOK_actionPerformed to send rows
 * to the controller and pass the result to checkDataFromWrapper. On success that returns, through
 * backToPreviousScreen, to the screen held in panelViewable, so a subclass must set panelViewable
 * before OK or Cancel can run.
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

/**
 * Base of the sweeping profile screens: the buttons, access tokens and controller they share, and
 * a capture area where a profile name is typed into a row of gridCapture.
 */
public abstract class SweepingProfilePanel extends GeneralSweepingPanel implements PanelViewable
{
	/**
	 * Taken from the factory when the panel is built; every subclass sends its requests through
	 * it.
	 */
	protected SweepingController controller = ControllerFactory.getInstance().getController();
	protected PanelViewable panelViewable;
	protected HashMap map = new HashMap();

	protected AccessToken addAccessToken = new AccessToken(SBAccessConstants.SWEE_ADMIN_MAINT_SWEEP_PROF_ADD);
	protected AccessToken auditAccessToken = new AccessToken(SBAccessConstants.SWEE_ADMIN_MAINT_SWEEP_PROF_AUDI);
	protected AccessToken verifyAccessToken = new AccessToken(SBAccessConstants.SWEE_ADMIN_MAINT_SWEEP_PROF_VERI);
	protected AccessToken deleteAccessToken = new AccessToken(SBAccessConstants.SWEE_ADMIN_MAINT_SWEEP_PROF_DELE);
	protected AccessToken modifyAccessToken = new AccessToken(SBAccessConstants.SWEE_ADMIN_MAINT_SWEEP_PROF_MODF);

	protected SBStatusButton btnAudit = new SBStatusButton("Audit");
	protected SBStatusButton btnVerify = new SBStatusButton("Verify");
	protected SBButton btnOk = new SBButton("OK");
	protected SBButton btnCancel = new SBButton("Cancel");
	protected SBButton btnHelp = new SBButton("Help");
	protected AbstractButton[] buttons = { btnAudit, btnVerify, btnOk, btnCancel, btnHelp };
	protected ButtonLayoutPanel buttonPanel = new ButtonLayoutPanel(buttons);

	// capture area
	protected SBTextField txtProfileName = new SBTextField(false, 40);
	protected SBButton btnAdd = new SBButton("Add");
	protected SBLabel lblMessage = new SBLabel("");
	/**
	 * Built in a field initializer, so an override of getColumns runs here before the subclass's
	 * own fields are set and must not rely on them.
	 */
	protected SBEasyGrid gridCapture = new SBEasyGrid(new Vector(), getColumns(), false);
	// -1 while no captured row is being edited
	protected int selectedRowNumber = -1;

	public SweepingProfilePanel()
	{
		// Starts with an empty capture grid.
		this(new Vector());
	}

	/**
	 * The rows selected on the view are the captured rows a modify works on.
	 */
	public SweepingProfilePanel(Vector data)
	{
		// The rows given become the capture grid's rows, and the shared button panel goes into the
		// south area.
		gridCapture.setDataVector(data);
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
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { updateDetails(); }
		});
		gridCapture.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) { gridCapture_selectionChanged(); }
		});
	}

	protected SBEasyColumn[] getColumns()
	{
		SBEasyColumn[] colInfo = new SBEasyColumn[4];
		// Always four columns. For example, i=1 gives width 52, i=0, 2 and 3 give 18, and the last
		// argument is true for i=0..2 and false for i=3.
		for (int i = 0; i < colInfo.length; i++)
			colInfo[i] = new SBEasyColumn(ColumnConstants.getColumnName(ColumnConstants.SWEEPING_PROFILE_GRID, i), i == 1 ? 52 : 18, new String().getClass(), i < 3);
		return colInfo;
	}

	/**
	 * Picking a captured row puts its profile name back in the field for editing.
	 */
	private void gridCapture_selectionChanged()
	{
		// The index becomes -1 when the selection is cleared; the field then keeps whatever text
		// it had.
		selectedRowNumber = gridCapture.getSelectedRowIndex();
		if (selectedRowNumber != -1)
			txtProfileName.setText((String) gridCapture.getValueAt(selectedRowNumber, "SP Name"));
	}

	/**
	 * Writes the field back into the captured row being edited; the row stays the edited one for
	 * the screen's own check after this (clearing the selection would reset it).
	 */
	protected void updateDetails()
	{
		// With no captured row picked, Add does nothing: no row is appended and no message is
		// shown.
		if (selectedRowNumber != -1)
		{
			// The index is saved because clearFields clears the grid selection, and the selection
			// listener would set the index to -1.
			int row = selectedRowNumber;
			gridCapture.setValueAt(txtProfileName.getText(), row, "SP Name");
			clearFields();
			selectedRowNumber = row;
			// False means the message is shown in blue.
			setMessageText(false, "Modified successfully.");
		}
	}

	protected void clearFields()
	{
		txtProfileName.setText("");
		gridCapture.clearSelection();
	}

	protected void setMessageText(boolean isError, String text)
	{
		// Red marks errors and blue marks plain notices.
		lblMessage.setForeground(isError ? Color.red : Color.blue);
		lblMessage.setText(text);
	}

	/**
	 * Creates new wrapper panels on each call but reuses the same field, button, grid and label. A
	 * Swing component has only one parent, so a second call moves them into the new panels.
	 */
	protected JPanel getCenterCapturePanel()
	{
		JPanel components = new JPanel();
		components.add(new SBLabel("Profile Name:"));
		components.add(txtProfileName);
		JPanel buttonsPanel = new JPanel();
		buttonsPanel.add(btnAdd);
		JPanel details = new JPanel(new BorderLayout());
		details.add(gridCapture, BorderLayout.CENTER);
		details.add(lblMessage, BorderLayout.SOUTH);

		GeneralCaptureCenterPanel capturePanel = new GeneralCaptureCenterPanel();
		capturePanel.addComponents(components, buttonsPanel, details);
		return capturePanel;
	}

	/**
	 * Only Audit and Verify are hidden; OK, Cancel and Help keep their current visibility.
	 */
	protected void hideAuditAndVerifyButtons()
	{
		buttonPanel.setButtonVisible(btnAudit, false);
		buttonPanel.setButtonVisible(btnVerify, false);
	}

	protected void addDefaultPopupItems(SBEasyGrid grid)
	{
		grid.addPopupMenu(new String[] { SBEasyGrid.POP_SELECT_ALL, SBEasyGrid.POP_PRINT, SBEasyGrid.POP_EXPORT, SBEasyGrid.POP_SEARCH });
		// Also registers the Ctrl+F key on the grid, besides the popup items.
		grid.setKeyPressed(true, new int[] { SBEasyGrid.KEY_CNTL_F });
	}

	/**
	 * 1 (nothing sent back) means all rows were processed; 0 shows the rows in error on the grid
	 * and prints the successful rows when the options call for an audit print; 2 shows the error.
	 */
	protected void checkDataFromWrapper(DataWrapper dataWrapper, SBEasyGrid grid, int accessOptions)
	{
		// The heading titles both the success dialog and the audit print report.
		String title = getHeading();
		if (dataWrapper.getSuccessIndice() == DataWrapper.SUCCESSFUL)
		{
			Vector errors = (Vector) dataWrapper.getData().get(DataWrapper.ERRORS_KEY);
			Vector successful = (Vector) dataWrapper.getData().get(DataWrapper.SUCCCESSFUL_KEY);

			// The print happens before the error check, so the successful rows are printed even
			// when other rows failed. For example, if 3 rows are sent and 1 fails, the 2
			// successful rows print, the grid shows the 1 failing row, and the screen stays open.
			if (canInvokeAuditPrint(accessOptions) && !successful.isEmpty())
			{
				SBEasyGrid printGrid = new SBEasyGrid(successful, getColumns(), false);
				printGrid.setDefaultReportTitle("Sweeping Profile: " + title);
				printGrid.printGrid();
			}
			if (errors.isEmpty())
			{
				showMessageDialog("Processed Successfully", title);
				backToPreviousScreen();
			}
			else
			{
				grid.setDataVector(errors);
				// Rows in error carry an extra message column, which is shown at width 50.
				grid.showColumn("Error Message", 50);
				// The dialog text is the last cell of the first error row, where the message sits.
				showMessageDialog((String) ((Vector) errors.firstElement()).lastElement(), "Error");
			}
		}
		else if (dataWrapper.getSuccessIndice() == DataWrapper.NO_DATA)
		{
			// NO_DATA is treated the same as success with no errors.
			showMessageDialog("Processed Successfully", title);
			backToPreviousScreen();
		}
		else
		{
			// Any other result, such as ERROR, keeps this screen open and shows the message.
			showMessageDialog(dataWrapper.getErrorMessage(), "Error");
		}
	}

	/**
	 * Shows the screen that opened this one again and reloads its data.
	 */
	protected void backToPreviousScreen()
	{
		((GeneralSweepingPanel) panelViewable.getGeneralSweepingPanel()).addComponents(panelViewable);
		// Reloading after re-adding makes the view show the server's state after the change, and
		// the session's view-only flag is passed through.
		panelViewable.requestData(SweepingSession.getIsViewOnly());
	}

	/**
	 * Empty here; each subclass supplies its own submit step.
	 */
	protected void btnOK_actionPerformed(ActionEvent e)
	{
	}

	protected void btnCancel_actionPerformed(ActionEvent e)
	{
		// Cancel returns to the previous screen without sending anything.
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
