/*
 * Captures new user access rows on the screen before anything is sent. Each Add builds a row from
 * the session's sweeping user ID and the trimmed client user ID and name, appends it to the grid,
 * and clears both fields. OK sends every captured row, not just the selected ones, to
 * controller.addUserAccess with INSERT_VERIFY and passes the result to checkDataFromWrapper.
 * requestData does nothing, so no rows are ever loaded for this screen.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.sweeping.services.SweepingServiceMapping;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

/**
 * Captures client users to link to the sweeping administrator; rows are built in the grid and
 * sent together when OK is pressed.
 */
public class UserAccessAddPanel extends UserAccessExistingPanel {

	private SBTextField txtUserID = new SBTextField(true, 20);
	private SBTextField txtUserName = new SBTextField(false, 40);
	private SBButton btnAdd = new SBButton("Add");
	private JPanel centerPanel = new JPanel(new BorderLayout());

	public UserAccessAddPanel(PanelViewable panelViewable) {
		// Must be set before the layout call below, because getGeneralSweepingPanel looks up the
		// host through it.
		this.panelViewable = panelViewable;
		JPanel fields = new JPanel();
		fields.add(new SBLabel("Client User ID:"));
		fields.add(txtUserID);
		fields.add(new SBLabel("Client User Name:"));
		fields.add(txtUserName);
		fields.add(btnAdd);
		centerPanel.add(fields, BorderLayout.NORTH);
		// The capture fields sit above the grid that collects the rows.
		centerPanel.add(grid, BorderLayout.CENTER);
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { btnAdd_actionPerformed(); }
		});
		((GeneralSweepingPanel) getGeneralSweepingPanel()).addComponents(this);
		addDefaultPopupItems(grid);
		grid.setDefaultReportTitle("User Access: " + getHeading());
	}

	private void btnAdd_actionPerformed() {
		// A field holding only spaces counts as blank, because the check trims it; no row is added
		// in that case.
		if (txtUserID.getText().trim().equals("") || txtUserName.getText().trim().equals("")) {
			showMessageDialog("Please complete all fields to add", "Add");
			return;
		}
		// Values go in this order: sweeping user ID, client user ID, client user name.
		Vector row = new Vector();
		row.add(SweepingSession.getSweepingUserID());
		row.add(txtUserID.getText().trim());
		row.add(txtUserName.getText().trim());
		grid.addRow(row);
		txtUserID.setText("");
		txtUserName.setText("");
	}

	protected void btnOK_actionPerformed(ActionEvent e) {
		SBWaitCursor waitCursor = new SBWaitCursor(this);
		// An empty grid shows only a message, and nothing is sent.
		if (grid.getDataVector().isEmpty()) {
			showMessageDialog("Please capture at least one row before submitting.", "Add");
		} else {
			// Sends all captured rows. INSERT_VERIFY is given both to the controller and as the
			// request type.
			checkDataFromWrapper(controller.addUserAccess(grid.getDataVector(), SweepingServiceMapping.INSERT_VERIFY), grid, SweepingServiceMapping.INSERT_VERIFY);
		}
		waitCursor.reset();
	}

	public void requestData(boolean refresh) {
	}

	public String getHeading() {
		return "Add";
	}

	public JPanel getGeneralSweepingPanel() {
		return panelViewable.getGeneralSweepingPanel();
	}

	public JPanel getCenterPanel() {
		return centerPanel;
	}
}
