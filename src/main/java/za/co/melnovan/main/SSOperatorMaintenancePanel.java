package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.OperatorDetails;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;

/**
 * Operator Maintenance: the operator chosen on SSUserOperatorListPanel (SBUser's selected
 * operator, or a new one) shown in tabs - details, function access, release levels, data access,
 * limits, linked users and roles. Amend makes the tabs editable, Save saves every tab; Audit,
 * Verify and Release move the operator's change request on, following its status code.
 */
public class SSOperatorMaintenancePanel extends SBPanel implements MainPanel, ActionListener {

	private JTabbedPane tabs = new JTabbedPane();
	private SSOperatorDetailsPanel detailsPanel;
	private SSFunctionAccessPanel functionAccessPanel;
	private SSUserReleaseLevelPanel releaseLevelPanel;
	private boolean enabledForModify;
	private boolean amending;

	private SBButton btnAmend = new SBButton("Amend");
	private SBButton btnSave = new SBButton("Save");
	private SBButton btnRefresh = new SBButton("Refresh");
	private SBButton btnCancel = new SBButton("Cancel");
	private SBButton btnAudit = new SBButton("Audit");
	private SBButton btnVerify = new SBButton("Verify");
	private SBButton btnRelease = new SBButton("Release");

	public SSOperatorMaintenancePanel() {
		setLayout(new BorderLayout());
		OperatorDetails operator = SBUser.getSelectedOperator();
		// A new operator (no code yet) opens ready for capture.
		enabledForModify = operator.getOperatorCode() == null || operator.getOperatorCode().trim().length() == 0;
		if (!enabledForModify) {
			retrieveOperatorDetails(operator);
		}
		try {
			// Function access and release levels come first: the later tabs ask them which access
			// paths and subsystems are linked.
			functionAccessPanel = new SSFunctionAccessPanel(this);
			releaseLevelPanel = new SSUserReleaseLevelPanel(this);
			detailsPanel = new SSOperatorDetailsPanel(this);
			OperatorMaintenance[] tabPanels = {detailsPanel, functionAccessPanel, releaseLevelPanel,
					new SSDataAccessPanel(this), new SSOperatorLimitsPanel(this),
					new SSUserLinkOperatorPanel(this), new SSOperatorRolePanel(this)};
			for (int i = 0; i < tabPanels.length; i++) {
				tabs.add(tabPanels[i].getTabName(), (java.awt.Component) tabPanels[i]);
			}
		} catch (Exception e) {
			SBException.showError(e);
		}
		add(tabs, BorderLayout.CENTER);

		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		SBButton[] buttons = {btnAmend, btnSave, btnRefresh, btnCancel, btnAudit, btnVerify, btnRelease};
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].addActionListener(this);
			pnlButtons.add(buttons[i]);
		}
		add(pnlButtons, BorderLayout.SOUTH);
		setButtons();
	}

	/**
	 * Fills the chosen operator's contact details from "N SELFSERV RETRIEVE OPERATOR CODE DETAILS":
	 * operator code, error code and text, then the fields in the order the details tab shows them.
	 */
	private void retrieveOperatorDetails(OperatorDetails operator) {
		SBUser.setSSelectedOperatorCode(operator.getOperatorCode());
		SBData data = FwAdminMessenger.getSelfServiceUserDetails();
		if (data.hasError()) {
			SBException.showError(data.getError());
			return;
		}
		Enumeration e = data.elements();
		try {
			e.nextElement();
			String code = next(e), text = next(e);
			if (code.length() > 0 && text.length() > 0) {
				SBException.showError(code + ":" + text);
				return;
			}
			operator.setOperatorName(next(e));
			operator.setRSAID(next(e));
			operator.setOtherID(next(e));
			operator.setCellCountryCode(next(e));
			operator.setCellNo(next(e));
			operator.setFirstTelNoCountryCode(next(e));
			operator.setFirstTelNoAreaCode(next(e));
			operator.setTelephoneNo1(next(e));
			operator.setSecondTelNoCountryCode(next(e));
			operator.setSecondTelNoAreaCode(next(e));
			operator.setTelephoneNo2(next(e));
			operator.setEmailAddress(next(e));
			operator.setAddressLine1(next(e));
			operator.setAddressLine2(next(e));
			operator.setAddressLine3(next(e));
			operator.setPostalCode(next(e));
			operator.setResAddressLine1(next(e));
			operator.setResAddressLine2(next(e));
			operator.setResAddressLine3(next(e));
			operator.setResPostalCode(next(e));
		} catch (NoSuchElementException ex) {
			// a short reply leaves the remaining fields as they were
		}
	}

	private static String next(Enumeration e) {
		return ((String) e.nextElement()).trim();
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == btnAudit) {
			perform_Audit();
		} else if (source == btnVerify) {
			btnVerify_actionPerformed(e);
		} else if (source == btnRelease) {
			OperatorDetails operator = SBUser.getSelectedOperator();
			detailsPanel.releaseMultipleAction(Collections.singletonList(operator.getOperatorCode()),
					new String[] {operator.getChangeNumber()});
			updateOperatorDetails();
		} else {
			for (int i = 0; i < tabs.getTabCount(); i++) {
				OperatorMaintenance tab = (OperatorMaintenance) tabs.getComponentAt(i);
				if (source == btnAmend) {
					enabledForModify = amending = true;
					tab.amendAction(this);
				} else if (source == btnSave) {
					// A tab that fails to save keeps the screen in amend mode.
					if (!tab.saveAction(this)) {
						setButtons();
						return;
					}
				} else if (source == btnRefresh) {
					tab.refreshAction(this);
				} else {
					tab.cancel();
				}
			}
			if (source == btnSave || source == btnCancel) {
				enabledForModify = amending = false;
				updateOperatorDetails();
			}
		}
		setButtons();
	}

	/**
	 * Prints the audit report of the operator's change request; the report sends the audit when
	 * printed and calls updateOperatorDetails().
	 */
	public void perform_Audit() {
		new SSUserOperatorStatusAudit(getParentFrame(), this, "", "", "A", "N");
	}

	public void btnVerify_actionPerformed(ActionEvent e) {
		detailsPanel.verifyAction(this);
		updateOperatorDetails();
	}

	/**
	 * Enables the buttons that fit the status code of the operator's change request.
	 */
	public void setButtons() {
		String status = statusCode();
		btnAmend.setEnabled(!enabledForModify && !"AD".equals(status) && !"VE".equals(status));
		btnSave.setEnabled(enabledForModify);
		btnCancel.setEnabled(enabledForModify);
		btnAudit.setEnabled(isAuditButtonEnabled());
		btnVerify.setEnabled(isVerifyButtonEnabled());
		btnRelease.setEnabled(!enabledForModify && "VE".equals(status));
	}

	private String statusCode() {
		String code = SBUser.getSelectedOperator().getOperatorStatusCode();
		return code == null ? "" : code.trim().toUpperCase();
	}

	public boolean isAuditButtonEnabled() {
		return !enabledForModify && "CP".equals(statusCode());
	}

	public boolean isVerifyButtonEnabled() {
		return !enabledForModify && "AD".equals(statusCode());
	}

	public boolean isEnabledForModify() {
		return enabledForModify;
	}

	/**
	 * Redraws every tab from the selected operator, e.g. after a save or an audit changed its
	 * status; not while an operator is amended (the details tab's save would wipe the edits of the tabs saved after it).
	 */
	public void updateOperatorDetails() {
		for (int i = 0; i < tabs.getTabCount() && !amending; i++) {
			((OperatorMaintenance) tabs.getComponentAt(i)).updateView();
		}
		setButtons();
	}

	public JTabbedPane getOperatorMaintenanceTab() {
		return tabs;
	}

	public String verifyAccessLinked(String path) {
		return functionAccessPanel == null ? "N" : functionAccessPanel.verifyAccessLinked(path);
	}

	public boolean verifySubSystemLinked(String subSystem) {
		return releaseLevelPanel != null && releaseLevelPanel.verifySubSystemLinked(subSystem);
	}
}
