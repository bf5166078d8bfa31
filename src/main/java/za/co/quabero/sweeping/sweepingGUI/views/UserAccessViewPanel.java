/*
 * Shows the user-access grid with a right-click menu to add or delete entries, plus select-all,
 * print, export and search items and a Ctrl+F key. The constructor builds the menu, hides the OK
 * button, wires listeners, loads the data and applies the access tokens. Delete is enabled only
 * while grid rows are selected. It is re-checked after every data reload and every selection
 * change. Cancel removes the "User Access" panel from the main frame.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBStatusMenuItem;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;

public class UserAccessViewPanel extends UserAccessExistingPanel {

	private String heading = "View";

	private SBStatusMenuItem popAddNew = new SBStatusMenuItem("Add User Access");
	private SBStatusMenuItem popDelete = new SBStatusMenuItem("Delete User Access");

	public UserAccessViewPanel() {

		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The requestData call here runs this class's override, so the delete state is already set
	 * before the report title and access tokens are applied.
	 */
	private void jbInit() throws Exception {

		setGridProperties();
		buttonPanel.setButtonVisible(btnOk, false);

		addListeners();
		addComponents(this);

		// Request and set the data
		requestData(false);
		grid.setDefaultReportTitle("User Access: " + getHeading());
		setlblTopRightText("");
		setStatusPropertiesOnGrid();
		// Re-checks the delete state once the access tokens are in place.
		disableOptions();
		enableOptions();
		
	}

	protected void setStatusPropertiesOnGrid() {
		popAddNew.setAccessToken(addAccessToken);	
		popDelete.setAccessToken(deleteAccessToken);
	}

	private void setGridProperties() {
		
		grid.addPopupMenuItem(popAddNew);
		grid.addPopupMenuItem(popDelete);

		grid.addPopupMenuSeparator();

		addDefaultPopupItems(grid);
	}

	private void addListeners() {

		popAddNew.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				popAddNew_actionPerformed(e);
			}
		});
		
		popDelete.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				popDelete_actionPerformed(e);
			}
		});
		grid.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				grid_selectionChanged(e);
			}
		});
	}

	private void popAddNew_actionPerformed(ActionEvent e) {
		new UserAccessAddPanel(this);
	}

	private void popDelete_actionPerformed(ActionEvent e) {

		Object rows = null;
		// With nothing selected, the user gets a message and no delete panel is opened.
		if(grid.getSelectionData(true).isEmpty()){
		    showMessageDialog("Select row(s) before deleting.","Delete");
		    return;
		}
		
		new UserAccessDeletePanel(this, grid.getSelectionData(true));
	}

	/**
	 * A reload can drop the selected rows, so the delete option is re-checked after every reload.
	 */
	public void requestData(boolean refresh) {
		super.requestData(refresh);

		disableOptions();
		enableOptions();
	}

	/**
	 * Disabling first means enableOptions only has to turn delete back on. If the selection is
	 * cleared, delete stays off.
	 */
	protected void disableOptions() {
		popDelete.setEnabled(false);
	}

	protected void enableOptions() {
		// One or more selected rows is enough to allow delete.
		if(!grid.getSelectedRows().isEmpty())
			popDelete.setEnabled(true);
	}

	private void grid_selectionChanged(ListSelectionEvent e) {

		disableOptions();
		enableOptions();
	}

	public void btnOK_actionPerformed(ActionEvent e){
		
	}

	/**
	 * Adds the standard grid items (select all, print, export, search) after the separator and
	 * binds Ctrl+F.
	 */
	protected void addDefaultPopupItems(SBEasyGrid grid) {
		grid.addPopupMenu(new String[]{SBEasyGrid.POP_SELECT_ALL, SBEasyGrid.POP_PRINT, SBEasyGrid.POP_EXPORT, SBEasyGrid.POP_SEARCH});
		grid.setKeyPressed(true, new int[]{SBEasyGrid.KEY_CNTL_F});
	}

	public void btnCancel_actionPerformed(ActionEvent e){
		// Closes this view by the title it was registered under in the main frame.
		MainFrame.getInstance().removeSBPanel("User Access");
	}

	public JPanel getGeneralSweepingPanel(){
		return this;
	}

/**
 *
 * @return JPanel
 */
	public JPanel getCenterPanel(){
		return grid;
	}
/**
 *
 * @return String
 */
	public String getHeading(){
		return heading;
	}
}
