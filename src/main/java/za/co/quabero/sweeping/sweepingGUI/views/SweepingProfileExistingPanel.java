/*
 * Shared base for panels that act on existing sweeping profiles shown in a four-column,
 * multi-select grid. The grid is built during field initialisation and is then given the selection
 * vector passed to the constructor. requestData loads all profiles from the controller into map
 * and the grid. The Verify and Audit buttons open a verify or audit panel for the selected rows
 * or, when none are selected, for the matching vector stored in map. Double clicks reach
 * grid_doubleMouseClick through an internal button, so subclasses can override that method.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBErrorDialog;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;

public abstract class SweepingProfileExistingPanel extends SweepingProfilePanel {

	protected Vector tblData = new Vector();
	/**
	 * Field initialisers run after super(selection) returns, so the grid starts on an empty
	 * vector, and getColumns is called before any subclass constructor body runs.
	 */
	protected SBEasyGrid grid = new SBEasyGrid(tblData, getColumns(), false);
	private JButton btnDouble = new JButton();
	

	public SweepingProfileExistingPanel() {
		this(new Vector());
	}

	public SweepingProfileExistingPanel(Vector selection) {
		super(selection);
		
		// tblData is replaced by the caller's selection, and jbInit below puts that vector into
		// the grid.
		tblData = selection; 
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		addListeners();
		grid.setDoubleClickButton(btnDouble);
		grid.setDataVector(tblData);
		grid.setSelectionMode(SBEasyGrid.MULTIPLE_INTERVAL_SELECTION);
	}

	private void addListeners() {
		btnDouble.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				grid_doubleMouseClick(e);
			}
		});

		btnVerify.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnVerify_actionPerformed(e);
			}
		});

		btnAudit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAudit_actionPerformed(e);
			}
		});
	}

	protected void grid_doubleMouseClick(ActionEvent e) {
	}
	
	/**
	 * The four names come from the same ColumnConstants lookups as getColumnNames, in the same
	 * order, so both methods must be changed together.
	 */
	protected SBEasyColumn[] getColumns() {
		SBEasyColumn[] retArray = new SBEasyColumn[4];
		retArray[0] = new SBEasyColumn(ColumnConstants.getColumnName(
				0,
				0), 7);
		retArray[1] = new SBEasyColumn(ColumnConstants.getColumnName(
				0,
				1), 52);
		retArray[2] = new SBEasyColumn(ColumnConstants.getColumnName(
				0,
				2), 18);
		retArray[3] = new SBEasyColumn(ColumnConstants.getColumnName(
				0,
				3), 50, 
				new String().getClass(), false);
		
		return retArray;
	}

	public Vector getColumnNames() {
		Vector columnNames = new Vector();
		columnNames.add(ColumnConstants.getColumnName(
				0,
				0));
		columnNames.add(ColumnConstants.getColumnName(
				0,
				1));
		columnNames.add(ColumnConstants.getColumnName(
				0,
				2));
		columnNames.add(ColumnConstants.getColumnName(
				0,
				3));
		return columnNames;
	}
	
	public void btnVerify_actionPerformed(ActionEvent e) {
		// With no rows selected, the verify panel gets the vector stored in map under "Verify",
		// which requestData fills on success.
		if (grid.getSelectionData(true).isEmpty()) {
			new SweepingProfileVerifyPanel(this, (Vector)map.get("Verify"));
		} else {
			new SweepingProfileVerifyPanel(this, grid.getSelectionData(true));
		}
	}

	public void btnAudit_actionPerformed(ActionEvent e) {
		if (grid.getSelectionData(true).isEmpty()) {
			new SweepingProfileAuditPanel(this, (Vector)map.get("Audit"));
		} else {
			new SweepingProfileAuditPanel(this, grid.getSelectionData(true));
		}
	}
	
	protected void btnCancel_actionPerformed(ActionEvent e) {
		backToPreviousScreen();
	}

	public void requestData(boolean viewOnly)
	{
		int accessOptions = getAccessOptions(
				-1,
				viewOnly, 
				verifyAccessToken.toString(), 
				auditAccessToken.toString(),
				null);
		DataWrapper dataWrapper = controller
				.getAllSweepingProfiles(accessOptions);
		// Indicator 0 keeps the whole data map for later Verify and Audit use and shows the "All"
		// vector. Indicator 2 shows an error dialog with the exception message. Indicator 1
		// empties the grid, and any other value leaves the grid as it was.
		if (dataWrapper.getSuccessIndice() == 0) {
			map = dataWrapper.getData();

			Vector forPanelVector = (Vector) map.get("All");
			grid.setDataVector(forPanelVector);
		} else if (dataWrapper.getSuccessIndice() == 2) {
			new SBErrorDialog(dataWrapper.getErrorMessage(), dataWrapper
					.getException().getMessage());
		} else if (dataWrapper.getSuccessIndice() == 1) {
			grid.setDataVector(new Vector());
		} 
	}

	public JPanel getButtonPanel() {
		return buttonPanel;
	}

}
