/*
 * Shared base for the user access screens. The constructor builds a multi-select grid from the
 * given rows and wires OK, Cancel and Help, with the Help topic taken from the heading.
 * requestData loads the rows linked to the session's sweeping user. Subclasses override
 * btnOK_actionPerformed to call the controller and pass the result to checkDataFromWrapper. On
 * success, and on Cancel, backToPreviousScreen re-adds the view held in panelViewable to its host
 * and reloads it, so panelViewable must be set first.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBErrorDialog;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.controllers.ControllerFactory;
import za.co.quabero.sweeping.sweepingGUI.controllers.SweepingController;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

/**
 * Base of the user access screens: a grid in column layout 6 of the client users linked to the
 * sweeping administrator, with the buttons and controller the screens share.
 */
public abstract class UserAccessExistingPanel extends GeneralSweepingPanel implements PanelViewable {

	protected SweepingController controller = ControllerFactory.getInstance().getController();
	protected PanelViewable panelViewable;

	protected AccessToken addAccessToken = new AccessToken(SBAccessConstants.SWEE_ADMIN_MAINT_USER_ACCESS_ADD);
	protected AccessToken deleteAccessToken = new AccessToken(SBAccessConstants.SWEE_ADMIN_MAINT_USER_ACCESS_DELETE);

	protected SBButton btnOk = new SBButton("OK");
	protected SBButton btnCancel = new SBButton("Cancel");
	protected SBButton btnHelp = new SBButton("Help");
	/**
	 * Only OK, Cancel and Help; these screens have no Audit or Verify.
	 */
	protected ButtonLayoutPanel buttonPanel = new ButtonLayoutPanel(new AbstractButton[] { btnOk, btnCancel, btnHelp });

	/**
	 * Built in the constructor, so a subclass override of getColumns runs before that subclass's
	 * own fields are set.
	 */
	protected SBEasyGrid grid;

	public UserAccessExistingPanel() {
		this(new Vector());
	}

	public UserAccessExistingPanel(Vector data) {
		grid = new SBEasyGrid(data, getColumns(), false);
		// Multiple intervals let several separate rows be sent together, as the delete screen
		// does.
		grid.setSelectionMode(SBEasyGrid.MULTIPLE_INTERVAL_SELECTION);
		btnOk.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { btnOK_actionPerformed(e); }
		});
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { btnCancel_actionPerformed(e); }
		});
		btnHelp.addActionListener(new ActionListener() {
			// The topic follows the heading, for example "User Access Add" or "User Access
			// Delete".
			public void actionPerformed(ActionEvent e) { SweepingUtils.getHelp("User Access " + getHeading()); }
		});
	}

	protected SBEasyColumn[] getColumns() {
		SBEasyColumn[] columns = new SBEasyColumn[4];
		for (int i = 0; i < columns.length; i++)
			columns[i] = new SBEasyColumn(ColumnConstants.getColumnName(ColumnConstants.USER_ACCESS_GRID, i), i == 2 ? 28 : 12, new String().getClass(), i > 0 && i < 3);
		return columns;
	}

	/**
	 * Loads the client users of the signed-on sweeping administrator.
	 */
	public void requestData(boolean refresh) {
		DataWrapper dw = controller.getUserSelectionData(SweepingSession.getSweepingUserID(), 0);
		// NO_DATA empties the grid, while an error opens a dialog and leaves the earlier rows in
		// place.
		if (dw.getSuccessIndice() == DataWrapper.SUCCESSFUL)
			grid.setDataVector((Vector) dw.getData().get(DataWrapper.ALL_KEY));
		else if (dw.getSuccessIndice() == DataWrapper.NO_DATA)
			grid.setDataVector(new Vector());
		else
			new SBErrorDialog(dw.getErrorMessage(), dw.getException());
	}

	/**
	 * 1 (nothing sent back) means all rows were processed; 0 leaves the rows in error on the grid;
	 * 2 shows the error.
	 */
	protected void checkDataFromWrapper(DataWrapper dw, SBEasyGrid grid, int requestType) {
		// Errors are read only from a SUCCESSFUL result, so NO_DATA gives an empty list and is
		// treated as success.
		Vector errors = dw.getSuccessIndice() == DataWrapper.SUCCESSFUL ? (Vector) dw.getData().get(DataWrapper.ERRORS_KEY) : new Vector();
		if (dw.getSuccessIndice() == DataWrapper.ERROR) {
			showMessageDialog(dw.getErrorMessage(), "Error");
		} else if (errors.isEmpty()) {
			showMessageDialog("Processed Successfully", getHeading());
			backToPreviousScreen();
		} else {
			// The failing rows replace the grid's rows and the screen stays open for another try.
			grid.setDataVector(errors);
			// The message is taken from the last cell of the first error row.
			showMessageDialog((String) ((Vector) errors.firstElement()).lastElement(), "Error");
		}
	}

	/**
	 * Re-adds the view to its host before reloading it, so the view is on screen when its fresh
	 * rows arrive.
	 */
	protected void backToPreviousScreen() {
		((GeneralSweepingPanel) panelViewable.getGeneralSweepingPanel()).addComponents(panelViewable);
		panelViewable.requestData(SweepingSession.getIsViewOnly());
	}

	protected void addDefaultPopupItems(SBEasyGrid grid) {
		// Unlike the profile screens, no Ctrl+F key is registered here.
		grid.addPopupMenu(new String[] { SBEasyGrid.POP_SELECT_ALL, SBEasyGrid.POP_PRINT, SBEasyGrid.POP_EXPORT, SBEasyGrid.POP_SEARCH });
	}

	protected void btnOK_actionPerformed(ActionEvent e) {
	}

	protected void btnCancel_actionPerformed(ActionEvent e) {
		// Cancel returns to the view without sending anything.
		backToPreviousScreen();
	}

	public JPanel getButtonPanel() {
		return buttonPanel;
	}
}
