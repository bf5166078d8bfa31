/*
 * Fetches sweeping profile rows from the controller once, in the constructor, and holds them for a
 * dialog caller. getResult returns those rows, and hasMultipleResult tells whether more than one
 * came back. getColumns and columnNames describe the same four columns of the profile grid layout.
 * An error result opens an error dialog and leaves the list empty. requestData does nothing, so
 * the rows are never reloaded, and getCode returns the user ID given to the constructor.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.Component;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBErrorDialog;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.controllers.ControllerFactory;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;

/**
 * Loads the sweeping profiles of one user when it is built and exposes them to a selection
 * dialog.
 */
public class ProfileSelectionPanel implements DialogViewable {

	private String userID;
	private Vector data = new Vector();
	/**
	 * A fresh panel that is never added anywhere; getParentComponent returns it as is.
	 */
	private Component parent = new JPanel();

	public ProfileSelectionPanel(String userID) {
		this.userID = userID;
		DataWrapper dw = ControllerFactory.getInstance().getController().getProfileSelectionData(0);

		// With no profiles (NO_DATA) the result stays empty.
		if (dw.getSuccessIndice() == DataWrapper.SUCCESSFUL) {
			// The rows stored under the "All" key replace the empty default list.
			data = (Vector) dw.getData().get("All");
		} else if (dw.getSuccessIndice() == DataWrapper.ERROR) {
			new SBErrorDialog(dw.getErrorMessage(), dw.getException());
		}
	}

	/**
	 * True only for two or more rows; zero or one row gives false.
	 */
	public boolean hasMultipleResult() {
		return data.size() > 1;
	}

	public void requestData(boolean checkForClosedInstrumentsOnly) {
	}

	public Component getParentComponent() {
		return parent;
	}

	public String getHeading() {
		return "Select Sweeping Profile";
	}

	public Vector getResult() {
		return data;
	}

	/**
	 * Names come from the same layout and indexes as columnNames, so the two stay in step. Widths
	 * are 8, 28, 26 and 50, and only the fourth column is built with false as its last argument.
	 */
	public SBEasyColumn[] getColumns() {
		SBEasyColumn[] columns = new SBEasyColumn[4];
		columns[0] = new SBEasyColumn(ColumnConstants.getColumnName(ColumnConstants.SWEEPING_PROFILE_GRID, 0), 8, new String().getClass(), true);
		columns[1] = new SBEasyColumn(ColumnConstants.getColumnName(ColumnConstants.SWEEPING_PROFILE_GRID, 1), 28, new String().getClass(), true);
		columns[2] = new SBEasyColumn(ColumnConstants.getColumnName(ColumnConstants.SWEEPING_PROFILE_GRID, 2), 26, new String().getClass(), true);
		columns[3] = new SBEasyColumn(ColumnConstants.getColumnName(ColumnConstants.SWEEPING_PROFILE_GRID, 3), 50, new String().getClass(), false);
		return columns;
	}

	/**
	 * Gives the same four names, in the same order, as getColumns.
	 */
	public Vector columnNames() {
		Vector cols = new Vector();
		for (int i = 0; i < 4; i++)
			cols.add(ColumnConstants.getColumnName(ColumnConstants.SWEEPING_PROFILE_GRID, i));
		return cols;
	}

	public String getCode() {
		return userID;
	}
}
