/*
 * Abstract base for sweeping screens, built as a header, a centre area and a south button area.
 * The header holds the session user name, the sweeping profile code and a heading, and the centre
 * uses a card layout. Subclasses swap in content through `addComponents`, which first clears the
 * previous heading, centre and buttons. The remaining methods map an integer option code to a new
 * one from the user's audit and verify rights. `getAccessOptions` ranks those rights with
 * `getAccessLevel` and delegates to one of four mapping methods, some of which ask yes/no
 * questions. `canInvokeAuditPrint` and `deleteInvoked` test the resulting codes.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.profile.UserProfileManager;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.sweeping.services.StatusCode;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

public abstract class GeneralSweepingPanel extends SBPanel {

	private JPanel panelMain = new JPanel(new BorderLayout());
	private JPanel panelNorth = new JPanel(new GridLayout(2, 1));
	private JPanel panelCenter = new JPanel(new CardLayout());
	/**
	 * Protected so subclasses can reach the button area directly; `addComponents` and
	 * `clearComponents` also fill and empty it.
	 */
	protected JPanel panelSouth = new JPanel(new BorderLayout());

	private SBLabel lblTopLeft = new SBLabel("", SwingConstants.LEFT);
	private SBLabel lblTopRight = new SBLabel("", SwingConstants.RIGHT);
	private SBLabel lblHeading = new SBLabel("", SwingConstants.CENTER);

	/**
	 * Any exception while building is printed and swallowed, so the panel may be left partly
	 * built.
	 */
	public GeneralSweepingPanel() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		// |-- ADD COMPONENTS --|
		addCommonComponents();

		// |-- SET LAYOUT --|
		this.setLayout(new GridLayout(1, 1));

		// |-- POPULATE TOP PANEL --|
		lblTopLeft.setText(SweepingSession.getUserName());
		// The session values are read once here; later changes show only if `setlblTopRightText`
		// or a new panel replaces them.
		lblTopRight.setText(SweepingSession.getSweepingProfileCode());
	}

	private void addCommonComponents() {
		JPanel topPanel = new JPanel(new GridLayout());
		topPanel.add(lblTopLeft);
		topPanel.add(lblTopRight);

		panelNorth.add(topPanel);
		panelNorth.add(lblHeading);
		lblHeading.setFont(new Font(lblHeading.getFont().getName(), lblHeading.getFont().getStyle(), 16));

		panelMain.add(panelNorth, BorderLayout.NORTH);
		panelMain.add(panelCenter, BorderLayout.CENTER);
		panelMain.add(panelSouth, BorderLayout.SOUTH);

		add(panelMain);
	}

	public void addComponents(String heading, Component centerComponent, JPanel buttonPanel) {
		// Clearing first means the centre card layout only ever holds one card named
		// "centercomponent", so showing that name always shows the component just added.
		clearComponents();

		// Add
		lblHeading.setText(heading);
		panelCenter.add(centerComponent, "centercomponent");
		((CardLayout) panelCenter.getLayout()).show(panelCenter, "centercomponent");
		// With no constraint, BorderLayout puts the button panel in its centre slot, filling the
		// south area.
		panelSouth.add(buttonPanel);

		repaint();
	}
	
	public void addComponents(PanelViewable panelViewable) {
		addComponents( panelViewable.getHeading() ,panelViewable.getCenterPanel(), panelViewable.getButtonPanel());
	}

	protected void setHeading(String heading) {
		lblHeading.setText(heading);
	}

	protected void clearComponents() {
		lblHeading.setText("");
		panelCenter.removeAll();
		panelSouth.removeAll();
	}

	protected void showMessageDialog(String message, String title) {
		JOptionPane.showMessageDialog(this, new SBLabel(message, SwingConstants.CENTER), title, JOptionPane.PLAIN_MESSAGE);
	}

	protected int showConfirmDialog(String message, String title) {
		// Returns the `JOptionPane` result. Closing the box gives `CLOSED_OPTION`, which every
		// caller below treats like No because each checks only for `YES_OPTION`.
		return JOptionPane.showConfirmDialog(this, new SBLabel(message, SwingConstants.CENTER), title, JOptionPane.YES_NO_OPTION);
	}

	/**
	 * Default with no buttons; a subclass can override it to supply its own.
	 */
	public String[] getButtonNames() {
		return new String[] {};
	}

	/**
	 * Default with no data; a subclass can override it to supply its own.
	 */
	public Object getData() {
		return null;
	}

	/**
	 * Same as the five-argument form with no statuses. The status check used for option 1 then
	 * fails, so no Audit or Verify question is asked for it.
	 */
	protected int getAccessOptions(int option, boolean insertAllowed, String verifyKey, String auditKey) {
		return getAccessOptions(option, insertAllowed, verifyKey, auditKey, null);
	}

	/**
	 * Ranks rights as 0 for neither, 1 for audit only, 2 for verify only and 3 for both. The four
	 * branches cover every combination of the two `testAccess` results, so -1 is left only if
	 * those calls disagree between checks.
	 */
	private int getAccessLevel(String verifyKey, String auditKey) {
		int option = -1;

		if (!UserProfileManager.testAccess(auditKey) && !UserProfileManager.testAccess(verifyKey)) {
			// Neither Audit nor Verify access
			option = 0;
		} else if (UserProfileManager.testAccess(auditKey) && !UserProfileManager.testAccess(verifyKey)) {
			// Only Audit access
			option = 1;
		} else if (UserProfileManager.testAccess(verifyKey) && !UserProfileManager.testAccess(auditKey)) {
			// Only Verify access
			option = 2;
		} else if (UserProfileManager.testAccess(auditKey) && UserProfileManager.testAccess(verifyKey)) {
			// Both Audit and Verify access
			option = 3;
		}

		return option;
	}

	protected int getAccessOptions(int option, boolean insertAllowed, String verifyKey, String auditKey, Vector statuses) {
		int newOption = -1;
		// A level outside 0-3 matches no case and the method returns -1.
		switch (getAccessLevel(verifyKey, auditKey)) {
		case 0:
			newOption = getGeneralAccessOptions(option, insertAllowed, statuses);
			break;
		case 1:
			newOption = getAuditAccessOptions(option, insertAllowed, statuses);
			break;
		case 2:
			newOption = getVerifyAccessOptions(option, insertAllowed, statuses);
			break;
		case 3:
			newOption = getAuditAndVerifyAccessOptions(option, insertAllowed, statuses);
			break;
		}
		return newOption;
	}

	/**
	 * With neither right, codes advance with no questions: 12 to 21, 1 to 5, 5 to 2 and 2 to 8. -1
	 * becomes 1 when insertion is allowed and 0 otherwise; any other code gives -1.
	 */
	private int getGeneralAccessOptions(int option, boolean insertAllowed, Vector statuses) {
		int newOption = -1;
		if (option == 12) {
			newOption = 21;
		} else if (option == 1) {
			newOption = 5;
		} else if (option == 5) {
			newOption = 2;
		} else if (option == 2) {
			newOption = 8;
		} else if (option == -1) {
			if (insertAllowed)
				newOption = 1;
			else
				newOption = 0;
		}

		return newOption;
	}

	/**
	 * With audit rights, a Yes to "Audit?" picks the alternative code, for example 5 to 3 on Yes
	 * or 2 on No. Codes 3 to 13 and 13 to 24 need no question, and -1 and unlisted codes behave as
	 * in the general mapping.
	 */
	private int getAuditAccessOptions(int option, boolean insertAllowed, Vector statuses) {
		int newOption = -1;
		if (option == 3) {
			newOption = 13;
		} else if (option == 13) {
			newOption = 24;
		} else if (option == 12) {
			int confirmDialogOption = showConfirmDialog("Do you wish to Audit ?", "Access Options");
			if (confirmDialogOption == JOptionPane.YES_OPTION)
				newOption = 22;
			else
				newOption = 21;
		} else if (option == 1) {
			// Auditing is only offered for records in one of these statuses
			boolean flag = false;
			// `statuses` must be non-null and contain the description of LO, SS or SM. Otherwise
			// the short-circuit below skips the question and the result is 5.
			if( statuses != null && (statuses.contains(StatusCode.LO.getDescription()) || statuses.contains(StatusCode.SS.getDescription()) || statuses.contains(StatusCode.SM.getDescription()))) {
				flag = true;
			}
			if (flag && showConfirmDialog("Do you wish to Audit ?", "Access Options") == JOptionPane.YES_OPTION) {
				newOption = 6;
			} else {
				newOption = 5;
			}
		} else if (option == 5) {
			if (showConfirmDialog("Do you wish to Audit ?", "Access Options") == JOptionPane.YES_OPTION) {
				newOption = 3;
			} else {
				newOption = 2;
			}
		} else if (option == 2) {
			if (showConfirmDialog("Do you wish to Audit ?", "Access Options") == JOptionPane.YES_OPTION) {
				newOption = 9;
			} else {
				newOption = 8;
			}
		} else if (option == -1) {
			if (insertAllowed)
				newOption = 1;
			else
				newOption = 0;
		}

		return newOption;
	}

	/**
	 * Matches the general mapping except that code 4 also advances to 15; no question is asked
	 * even though the user can verify.
	 */
	private int getVerifyAccessOptions(int option, boolean insertAllowed, Vector statuses) {
		int newOption = -1;
		if (option == 12) {
			newOption = 21;
		} else if (option == 1) {
			newOption = 5;
		} else if (option == 5) {
			newOption = 2;
		} else if (option == 2) {
			newOption = 8;
		} else if (option == 4) {
			newOption = 15;
		} else if (option == -1) {
			if (insertAllowed)
				newOption = 1;
			else
				newOption = 0;
		}

		return newOption;
	}

	/**
	 * With both rights, only "Verify?" is asked, and Yes picks the verify code. For example, 3
	 * gives 14 on Yes or 13 on No, and 12 gives 23 on Yes or 21 on No. Code 4 always becomes 15.
	 */
	private int getAuditAndVerifyAccessOptions(int option, boolean insertAllowed, Vector statuses) {
		int newOption = -1;
		if (option == 3) {
			if (showConfirmDialog("Do you wish to Verify ?", "Access Options") == JOptionPane.YES_OPTION)
				newOption = 14;
			else
				newOption = 13;
		} else if (option == 13) {
			if (showConfirmDialog("Do you wish to Verify ?", "Access Options") == JOptionPane.YES_OPTION)
				newOption = 25;
			else
				newOption = 24;
		} else if (option == 12) {
			if (showConfirmDialog("Do you wish to Verify ?", "Access Options") == JOptionPane.YES_OPTION)
				newOption = 23;
			else
				newOption = 21;
		} else if (option == 1) {
			boolean flag = false;
			// The same status test as the audit mapping; without a matching status, code 1 becomes
			// 5 with no question.
			if( statuses != null && (statuses.contains(StatusCode.LO.getDescription()) || statuses.contains(StatusCode.SS.getDescription()) || statuses.contains(StatusCode.SM.getDescription()))) {
				flag = true;
			}
			if( flag && showConfirmDialog("Do you wish to Verify ?", "Access Options") == JOptionPane.YES_OPTION)
				newOption = 7;
			else
				newOption = 5;
		} else if (option == 5) {
			if (showConfirmDialog("Do you wish to Verify ?", "Access Options") == JOptionPane.YES_OPTION)
				newOption = 4;
			else
				newOption = 2;
		} else if (option == 2) {
			if (showConfirmDialog("Do you wish to Verify ?", "Access Options") == JOptionPane.YES_OPTION)
				newOption = 10;
			else
				newOption = 8;
		} else if (option == 4) {
			newOption = 15;
		} else if (option == -1) {
			if (insertAllowed)
				newOption = 1;
			else
				newOption = 0;
		}

		return newOption;
	}

	private int checkAccessOptions(int option, String verifyKey, String auditKey, Vector statuses) {
		int finalOption = -1;
		int verOption = -1;
		int auditOption = -1;
		int defaultOption = -1;

		if (option == 5) {
			verOption = 4;
			auditOption = 3;
			defaultOption = 2;
		} else if (option == 1) {
			verOption = 7;
			auditOption = 6;
			defaultOption = 5;
			boolean flag = false;
			if( statuses != null && (statuses.contains(StatusCode.LO.getDescription()) || statuses.contains(StatusCode.SS.getDescription()) || statuses.contains(StatusCode.SM.getDescription()))) {
				flag = true;
			}
			if (!flag)
				return defaultOption;
		} else if (option == 2) {
			verOption = 10;
			auditOption = 9;
			defaultOption = 8;
		}

		if (UserProfileManager.testAccess(verifyKey)) {
			int confirmDialogOption = showConfirmDialog("Do you wish to Verify ?", "Access Options");
			if (confirmDialogOption == JOptionPane.YES_OPTION)
				finalOption = verOption;
			else
				finalOption = defaultOption;
		} else if (UserProfileManager.testAccess(auditKey)) {
			int confirmDialogOption = showConfirmDialog("Do you wish to Audit ?", "Access Options");
			if (confirmDialogOption == JOptionPane.YES_OPTION)
				finalOption = auditOption;
			else
				finalOption = defaultOption;
		} else {
			finalOption = defaultOption;
		}

		return finalOption;
	}

	/**
	 * True for exactly the codes the audit mapping gives on a Yes or on its 3 and 13 steps (3, 6,
	 * 9, 13, 22 and 24). Every other code, including -1, gives false.
	 */
	protected boolean canInvokeAuditPrint(int option) {
		boolean can = false;
		if (option == 22 || option == 13 || option == 24 || option == 6 || option == 3 || option == 9)
			can = true;

		return can;
	}

	/**
	 * Only code 7 counts as a delete.
	 */
	protected boolean deleteInvoked(int selectedItem) {
		if (selectedItem == 7)
			return true;
		return false;
	}

	/**
	 * Overrides the profile code placed in the top-right label at construction.
	 */
	protected void setlblTopRightText(String string) {
		lblTopRight.setText(string);		
	}
}
