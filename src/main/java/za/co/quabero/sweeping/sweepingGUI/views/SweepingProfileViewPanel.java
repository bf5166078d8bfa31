/*
 * The sweeping profile list screen. The constructor puts add, modify and delete items on the
 * grid's popup menu, hides OK, lays the panel out on itself, binds the access and status rules,
 * and loads rows using the session's view-only flag. Add opens SweepingProfileAddPanel, while
 * modify and delete hand the selected rows to their own screens, each with this panel to return
 * to. Audit depends on the VA, VC and VD status descriptions, Verify on AA, AC and AD, and Modify
 * on LO. Each rule is keyed by the grid's "Status" column. Cancel removes the "Sweeping Profiles"
 * panel from the main frame.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBStatusInfo;
import za.co.quabero.SBComponents.SBStatusMenuItem;
import za.co.quabero.sweeping.services.StatusCode;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

/**
 * Lists the sweeping profiles of the selected user; add, modify and delete are on the grid's popup
 * menu, audit and verify on the buttons, each enabled by the statuses of the selected rows.
 */
public class SweepingProfileViewPanel extends SweepingProfileExistingPanel {

	private String heading = "View";

	private SBStatusMenuItem popAddNew = new SBStatusMenuItem("Add Sweeping Profile");
	private SBStatusMenuItem popModify = new SBStatusMenuItem("Modify Sweeping Profile");
	private SBStatusMenuItem popDelete = new SBStatusMenuItem("Delete Sweeping Profile");

	/**
	 * These lists hold status descriptions, not codes. setStatusProperties pairs each list with
	 * the Status column index.
	 */
	private String[] auditOption = { StatusCode.VA.getDescription(), StatusCode.VC.getDescription(), StatusCode.VD.getDescription() };
	private String[] verifyOption = { StatusCode.AA.getDescription(), StatusCode.AC.getDescription(), StatusCode.AD.getDescription() };
	private String[] modifyOption = { StatusCode.LO.getDescription() };

	public SweepingProfileViewPanel() {
		grid.addPopupMenuItem(popAddNew);
		grid.addPopupMenuItem(popModify);
		grid.addPopupMenuItem(popDelete);
		grid.addPopupMenuSeparator();
		addDefaultPopupItems(grid);

		popAddNew.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { new SweepingProfileAddPanel(SweepingProfileViewPanel.this); }
		});
		popModify.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { openWithSelection(true); }
		});
		popDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { openWithSelection(false); }
		});

		buttonPanel.setButtonVisible(btnOk, false);
		addComponents(this);
		// Access and status rules are bound before the first rows are loaded.
		setStatusProperties();
		requestData(SweepingSession.getIsViewOnly());
		grid.setDefaultReportTitle("Sweeping Profile: " + getHeading());
	}

	/**
	 * One handler serves both actions. An empty selection gives a dialog titled "Modify" or
	 * "Delete"; otherwise the rows go to the chosen screen.
	 */
	private void openWithSelection(boolean modify) {
		Vector selection = grid.getSelectionData(true);
		if (selection.isEmpty())
			showMessageDialog("Select row(s) first.", modify ? "Modify" : "Delete");
		else if (modify)
			new SweepingProfileModifyPanel(this, selection);
		else
			new SweepingProfileDeletePanel(this, selection);
	}

	private void setStatusProperties() {
		// Used as the key in each rule map, so the rules follow the "Status" column by name.
		Integer statusIndex = new Integer(grid.getColumnIndex("Status"));

		HashMap hmAudit = new HashMap();
		hmAudit.put(statusIndex, auditOption);
		btnAudit.setAccessToken(auditAccessToken);
		btnAudit.setStatusToken(hmAudit);

		HashMap hmVerify = new HashMap();
		hmVerify.put(statusIndex, verifyOption);
		btnVerify.setAccessToken(verifyAccessToken);
		btnVerify.setStatusToken(hmVerify);

		HashMap hmModify = new HashMap();
		hmModify.put(statusIndex, modifyOption);
		popModify.setAccessToken(modifyAccessToken);
		popModify.setStatusToken(hmModify);

		// Add and delete get only access tokens, so they do not depend on the selected rows'
		// status.
		popAddNew.setAccessToken(addAccessToken);
		popDelete.setAccessToken(deleteAccessToken);

		// The grid gets the same maps as the controls, so each control is paired with its own
		// status rule.
		grid.setStatusDetails(new SBStatusInfo[] { new SBStatusInfo(btnAudit, hmAudit), new SBStatusInfo(btnVerify, hmVerify), new SBStatusInfo(popModify, hmModify) });
	}

	protected void btnCancel_actionPerformed(ActionEvent e) {
		MainFrame.getInstance().removeSBPanel("Sweeping Profiles");
	}

	protected void btnHelp_actionPerformed(ActionEvent e) {
		SweepingUtils.getHelp("Sweeping Profile View");
	}

	public String getHeading() {
		return heading;
	}

	/**
	 * As the top screen it hosts itself. Sub-screens such as SweepingProfileVerifyPanel return
	 * this panel through their own getGeneralSweepingPanel and lay out on it.
	 */
	public JPanel getGeneralSweepingPanel() {
		return this;
	}

	public JPanel getCenterPanel() {
		return grid;
	}
}
