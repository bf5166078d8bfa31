/*
 * Shared base for the operator access screens: it builds OK, Cancel and Help and the capture
 * widgets, routes OK, Help and Add to methods left empty here, and handles the controller's
 * DataWrapper replies. The capture area shows the session user read-only and links the SP code
 * combo to the AP code combo through spAndApCodes, so choosing an SP code lists its AP codes.
 * populateFields must run after operators and spAndApCodes are filled. A successful reply or
 * Cancel returns to the opener through panelViewable.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.controllers.ControllerFactory;
import za.co.quabero.sweeping.sweepingGUI.controllers.SweepingController;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

/**
 * Base of the operator access screens: the buttons and controller they share, and a capture area
 * where an operator, an SP code and one of its AP codes are picked for the session user.
 */
public abstract class OperatorAccessPanel extends GeneralSweepingPanel implements PanelViewable
{
	protected SweepingController controller = ControllerFactory.getInstance().getController();
	protected PanelViewable panelViewable;
	protected HashMap map = new HashMap();

	protected SBButton btnOk = new SBButton("OK");
	protected SBButton btnCancel = new SBButton("Cancel");
	protected SBButton btnHelp = new SBButton("Help");
	protected AbstractButton[] buttons = { btnOk, btnCancel, btnHelp };
	protected ButtonLayoutPanel buttonPanel = new ButtonLayoutPanel(buttons);

	// capture area
	protected SBTextField txtUser = new SBTextField(false, 20);
	protected SBComboBox cboOperators = new SBComboBox();
	protected SBComboBox cboSPCodes = new SBComboBox();
	protected SBComboBox cboAPCodes = new SBComboBox();
	/**
	 * Operators appear in cboOperators in this list's order; populateFields reads them.
	 */
	protected ArrayList operators = new ArrayList();
	// SP code to the Vector of its AP codes
	protected HashMap spAndApCodes = new HashMap();
	protected SBButton btnAdd = new SBButton("Add");
	protected SBLabel lblMessage = new SBLabel("");
	/**
	 * Five columns; see getColumns.
	 */
	protected SBEasyGrid gridCapture = new SBEasyGrid(new Vector(), getColumns(), false);
	// -1 while no captured row is being edited
	protected int selectedRowNumber = -1;

	public OperatorAccessPanel()
	{
		// Delegates with an empty Vector, so both constructors run the same setup.
		this(new Vector());
	}

	/**
	 * The rows are kept by the subclass that shows them.
	 */
	public OperatorAccessPanel(Vector data)
	{
		// Shows the session's user ID, read-only.
		txtUser.setText(SweepingSession.getUserID());
		txtUser.setEditable(false);
		// panelSouth is the south area inherited from GeneralSweepingPanel.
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
		// Each action on the SP combo refreshes the AP list for the SP code now selected.
		cboSPCodes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { populateAPCodes(); }
		});
	}

	protected SBEasyColumn[] getColumns()
	{
		SBEasyColumn[] colInfo = new SBEasyColumn[5];
		for (int i = 0; i < colInfo.length; i++)
			colInfo[i] = new SBEasyColumn(ColumnConstants.getColumnName(ColumnConstants.OPERATOR_ACCESS_GRID, i), i == 4 ? 50 : 12, new String().getClass(), i < 4);
		return colInfo;
	}

	/**
	 * Nothing is edited in place; new rows are added by the subclass.
	 */
	protected void updateDetails()
	{
	}

	protected boolean areAllFieldsCompleted()
	{
		// txtUser is not checked, since the constructor fills it in.
		return cboOperators.getSelectedItem() != null && cboSPCodes.getSelectedItem() != null && cboAPCodes.getSelectedItem() != null;
	}

	protected void populateFields()
	{
		// Operators keep their list order, while SP codes pass through a TreeSet and appear
		// sorted, so keys B and A list as A then B; the keys must be mutually comparable.
		cboOperators.removeAllItems();
		for (int i = 0; i < operators.size(); i++)
			cboOperators.addItem(operators.get(i));
		cboSPCodes.removeAllItems();
		for (Iterator iter = new TreeSet(spAndApCodes.keySet()).iterator(); iter.hasNext();)
			cboSPCodes.addItem(iter.next());
	}

	/**
	 * Lists the AP codes of the SP code picked.
	 */
	private void populateAPCodes()
	{
		// With no SP code selected or none mapped, apCodes is null and the loop adds nothing,
		// which leaves the AP list empty.
		cboAPCodes.removeAllItems();
		Vector apCodes = (Vector) spAndApCodes.get(cboSPCodes.getSelectedItem());
		for (int i = 0; apCodes != null && i < apCodes.size(); i++)
			cboAPCodes.addItem(apCodes.get(i));
	}

	protected void enableAddButtons()
	{
		// Add and OK are always switched on and off together.
		btnAdd.setEnabled(true);
		btnOk.setEnabled(true);
	}

	protected void disableAddButtons()
	{
		btnAdd.setEnabled(false);
		btnOk.setEnabled(false);
	}

	protected void clearFields()
	{
		// Only the grid selection is cleared; the combos keep their choices.
		gridCapture.clearSelection();
	}

	protected void setMessageText(boolean isError, String text)
	{
		lblMessage.setForeground(isError ? Color.red : Color.blue);
		lblMessage.setText(text);
	}

	protected JPanel getCenterCapturePanel()
	{
		// A new panel is built on every call; the shared widgets move into it, so only the latest
		// panel shows them.
		JPanel components = new JPanel();
		// Four rows of a label and a field each, with 5-pixel gaps.
		components.setLayout(new GridLayout(4, 2, 5, 5));
		components.add(new SBLabel("User:"));
		components.add(txtUser);
		components.add(new SBLabel("Operator:"));
		components.add(cboOperators);
		components.add(new SBLabel("SP Code:"));
		components.add(cboSPCodes);
		components.add(new SBLabel("AP Code:"));
		components.add(cboAPCodes);
		JPanel buttonsPanel = new JPanel();
		buttonsPanel.add(btnAdd);
		JPanel details = new JPanel(new BorderLayout());
		details.add(gridCapture, BorderLayout.CENTER);
		details.add(lblMessage, BorderLayout.SOUTH);

		GeneralCaptureCenterPanel capturePanel = new GeneralCaptureCenterPanel();
		capturePanel.addComponents(components, buttonsPanel, details);
		return capturePanel;
	}

	protected void addDefaultPopupItems(SBEasyGrid grid)
	{
		grid.addPopupMenu(new String[] { SBEasyGrid.POP_SELECT_ALL, SBEasyGrid.POP_PRINT, SBEasyGrid.POP_EXPORT, SBEasyGrid.POP_SEARCH });
		// Adds Ctrl+F on top of the popup items, which the profile base does not.
		grid.setKeyPressed(true, new int[] { SBEasyGrid.KEY_CNTL_F });
	}

	/**
	 * 1 (nothing sent back) means all rows were processed; 0 shows the rows in error on the grid
	 * and prints the successful rows when the options call for an audit print; 2 shows the error.
	 */
	protected void checkDataFromWrapper(DataWrapper dataWrapper, SBEasyGrid grid, int accessOptions)
	{
		// The heading is read once and used for the print title and the success dialogs.
		String title = getHeading();
		if (dataWrapper.getSuccessIndice() == DataWrapper.SUCCESSFUL)
		{
			Vector errors = (Vector) dataWrapper.getData().get(DataWrapper.ERRORS_KEY);
			Vector successful = (Vector) dataWrapper.getData().get(DataWrapper.SUCCCESSFUL_KEY);

			if (canInvokeAuditPrint(accessOptions) && !successful.isEmpty())
			{
				// The print uses a fresh column set from getColumns, not the columns of grid.
				SBEasyGrid printGrid = new SBEasyGrid(successful, getColumns(), false);
				printGrid.setDefaultReportTitle("Operator Access: " + title);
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
				grid.showColumn("Error Message", 50);
				// The message is the last cell of the first error row, so each error row must be a
				// non-empty Vector that ends in a String.
				showMessageDialog((String) ((Vector) errors.firstElement()).lastElement(), "Error");
			}
		}
		else if (dataWrapper.getSuccessIndice() == DataWrapper.NO_DATA)
		{
			showMessageDialog("Processed Successfully", title);
			backToPreviousScreen();
		}
		else
		{
			// Any other result shows only the error message, without the exception detail that the
			// profile base shows.
			showMessageDialog(dataWrapper.getErrorMessage(), "Error");
		}
	}

	/**
	 * Shows the screen that opened this one again and reloads its data.
	 */
	protected void backToPreviousScreen()
	{
		((GeneralSweepingPanel) panelViewable.getGeneralSweepingPanel()).addComponents(panelViewable);
		// Reloads the opener with the session's view-only flag once its components are back.
		panelViewable.requestData(SweepingSession.getIsViewOnly());
	}

	/**
	 * Empty here; OK is wired to it in addListeners.
	 */
	protected void btnOK_actionPerformed(ActionEvent e)
	{
	}

	protected void btnCancel_actionPerformed(ActionEvent e)
	{
		// Cancel sends nothing and returns to the opener.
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
