package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import za.co.melnovan.main.selfserv.role.audits.AuditReport;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;

/**
 * Role Maintenance: the role chosen on RoleStatus (or a new one) shown in tabs - function access,
 * subsystems and release levels, accounts, limits and linked operators. Amend makes the tabs
 * editable, Save saves every tab, Refresh reloads them and Audit prints the role audit report.
 */
public class SSUserRoleMaintenancePanel extends SBPanel implements MainRolePanel, ActionListener {

	private RoleStatus roleStatus;
	private String roleId;
	private String roleName;
	private String changeNr;
	private String status;
	private String statusCode;
	private String mode;
	private boolean enabledForModify;

	private JTabbedPane tabs = new JTabbedPane();
	private SSRoleAccessPanel accessPanel;
	private SSRoleSubSystemPanel subSystemPanel;

	private SBButton btnAmend = new SBButton("Amend");
	private SBButton btnSave = new SBButton("Save");
	private SBButton btnRefresh = new SBButton("Refresh");
	private SBButton btnCancel = new SBButton("Cancel");
	private SBButton btnAudit = new SBButton("Audit");

	public SSUserRoleMaintenancePanel(MainFrame parent, RoleStatus roleStatus) {
		this.roleStatus = roleStatus;
		this.roleId = roleStatus.getRoleID();
		this.roleName = roleStatus.getRoleName();
		this.changeNr = roleStatus.getChangeNr();
		this.status = roleStatus.getRoleStatus();
		this.statusCode = roleStatus.getRoleStatusCode();
		this.mode = roleStatus.getMode();
		// A new role ("A") opens ready for capture; a displayed role waits for Amend.
		this.enabledForModify = "A".equals(mode);
		setLayout(new BorderLayout());
		try {
			// The tabs are built in this order because later tabs ask the earlier ones which
			// access paths and subsystems are linked.
			accessPanel = new SSRoleAccessPanel(this, roleId, changeNr, mode);
			tabs.add(accessPanel.getTabName(), accessPanel);
			subSystemPanel = new SSRoleSubSystemPanel(this, roleId, changeNr, mode);
			tabs.add(subSystemPanel.getTabName(), subSystemPanel);
			SSRoleAccountPanel accountPanel = new SSRoleAccountPanel(this, roleId, changeNr, mode);
			tabs.add(accountPanel.getTabName(), accountPanel);
			SSRoleLimitsPanel limitsPanel = new SSRoleLimitsPanel(this, roleId, changeNr, mode);
			tabs.add(limitsPanel.getTabName(), limitsPanel);
			SSRoleUserPanel userPanel = new SSRoleUserPanel(this, roleId, changeNr, mode);
			tabs.add(userPanel.getTabName(), userPanel);
		} catch (Exception e) {
			SBException.showError(e);
		}
		add(tabs, BorderLayout.CENTER);

		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		SBButton[] buttons = {btnAmend, btnSave, btnRefresh, btnCancel, btnAudit};
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].addActionListener(this);
			pnlButtons.add(buttons[i]);
		}
		add(pnlButtons, BorderLayout.SOUTH);
		if (enabledForModify) {   // a new role's tabs are loaded from its request, ready for capture
			updateRoleDetails();
			actionPerformed(new ActionEvent(btnAmend, ActionEvent.ACTION_PERFORMED, "Amend"));
		}
		setButtons();
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			RoleMaintenance tab = (RoleMaintenance) tabs.getComponentAt(i);
			if (source == btnAmend) {
				enabledForModify = true;
				tab.amendAction(this);
			} else if (source == btnSave) {
				// A tab that fails to save keeps the screen in amend mode.
				if (!tab.saveAction(this)) {
					setButtons();
					return;
				}
			} else if (source == btnRefresh) {
				tab.refreshAction(this);
			} else if (source == btnCancel) {
				tab.cancel();
			}
		}
		if (source == btnSave || source == btnCancel) {
			enabledForModify = false;
			updateRoleDetails();
		} else if (source == btnAudit) {
			new AuditReport(changeNr, this);
		}
		setButtons();
	}

	private void setButtons() {
		btnAmend.setEnabled(!enabledForModify);
		btnSave.setEnabled(enabledForModify);
		btnCancel.setEnabled(enabledForModify);
		btnAudit.setEnabled(!enabledForModify && "CP".equalsIgnoreCase(statusCode));
	}

	/**
	 * Redraws every tab from the details now held, e.g. after a save gave a new change number.
	 */
	public void updateRoleDetails() {
		for (int i = 0; i < tabs.getTabCount(); i++) {
			((RoleMaintenance) tabs.getComponentAt(i)).updateView();
		}
	}

	/**
	 * Called back by the audit report once printed: the audit is sent through RoleStatus.
	 */
	public void processResult(Object source, Object option) {
		if (((Integer) option).intValue() == 0 && roleStatus.auditRole(changeNr) == 0) {
			statusCode = "AD";
			setButtons();
		}
	}

	public String verifyAccessLinked(String path) {
		return accessPanel == null ? "N" : accessPanel.verifyAccessLinked(path);
	}

	public boolean verifySubSystemLinked(String subSystem) {
		return subSystemPanel != null && subSystemPanel.verifySubSystemLinked(subSystem);
	}

	public boolean isEnabledForModify() {
		return enabledForModify;
	}

	public String getAccountAccess() {
		return roleStatus.getAccountAccess();
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getChangeNr() {
		return changeNr;
	}

	public void setChangeNr(String changeNr) {
		this.changeNr = changeNr;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}
}
