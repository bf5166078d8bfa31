/*
 * Builds the facility pop-up menu and its handlers, which make sure a user and a sweeping profile
 * are in SweepingSession before opening the matching panel in the main frame. The three panel
 * handlers share one sequence. If the user ID is null or blank, they ask for a user and then a
 * profile. If the profile code is still null or blank, they ask for a profile on its own. If there
 * is still no code, they show a message and stop; otherwise they add the panel. Choosing a profile
 * from the menu clears the three profile fields first. removePanel lets other code close a named
 * panel through the same frame.
 */
package za.co.quabero.sweeping.sweeping_framework;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBMenuItem;
import za.co.quabero.SBComponents.SBSecureMenuItem;
import za.co.quabero.SBComponents.SBSecurePopupMenu;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.sweeping.sweepingGUI.common.UserProfileSelectionManager;
import za.co.quabero.sweeping.sweepingGUI.views.AccountPoolViewPanel;
import za.co.quabero.sweeping.sweepingGUI.views.AccountProfileViewPanel;
import za.co.quabero.sweeping.sweepingGUI.views.InstructionsPanel;

public class SweepingFacilityTab implements EntryPoint {

	/**
	 * Null until setMainFrame is called; the handlers and removePanel both use it.
	 */
	MainFrame parent;

	SBSecurePopupMenu startMenu = new SBSecurePopupMenu();
	SBMenuItem mitSelectSweepingProfile = new SBMenuItem();

	SBSecureMenuItem mitAccountPool = new SBSecureMenuItem();
	SBSecureMenuItem mitAccountProfiles = new SBSecureMenuItem();
	SBSecureMenuItem mitSweepingInstructions = new SBSecureMenuItem();

	/**
	 * Exceptions from jbInit are printed and not rethrown, so a failure leaves the menu incomplete
	 * instead of stopping construction.
	 */
	public SweepingFacilityTab() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Properties and listeners are set before the items are added, and the order of the add calls
	 * is the order of the items in the menu.
	 */
	private void jbInit() throws Exception {
		startMenu.setAccessToken(new AccessToken("SWEESWSF        "));
		setMenuItemProperties();
		addListeners();
		startMenu.add(mitSelectSweepingProfile);
		startMenu.add(mitAccountPool);
		startMenu.add(mitAccountProfiles);
		startMenu.add(mitSweepingInstructions);
	}

	/**
	 * Only the profile-selection item is a plain SBMenuItem with no token; each of the other three
	 * gets its own AccessToken.
	 */
	private void setMenuItemProperties() {
		mitSelectSweepingProfile.setName("mitSelectSweepingProfile");
		mitSelectSweepingProfile.setText("Select Sweeping Profile");

		mitAccountPool.setName("mitAccountPool");
		mitAccountPool.setText("Account Pool");
		mitAccountPool.setAccessToken(new AccessToken("SWEESWSFSACP    "));

		mitAccountProfiles.setName("mitAccountProfiles");
		mitAccountProfiles.setText("Account Profiles");
		mitAccountProfiles.setAccessToken(new AccessToken("SWEESWSFSAPR    "));

		mitSweepingInstructions.setName("mitSweepingInstructions");
		mitSweepingInstructions.setText("Sweeping Instructions");
		mitSweepingInstructions
				.setAccessToken(new AccessToken("SWEESWSFSINS    "));
	}

	private void addListeners() {
		mitSelectSweepingProfile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitSelectSweepingProfile_actionPerformed(e);
			}
		});
		mitAccountPool.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitAccountPool_actionPerformed(e);
			}
		});
		mitAccountProfiles.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitAccountProfiles_actionPerformed(e);
			}
		});
		mitSweepingInstructions.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				mitSweepingInstructions_actionPerformed(e);
			}
		});
	}

	public java.awt.Image getImage() {
		return null;
	}

	public String getName() {
		return "Sweeping Facility";
	}

	public AccessToken getAccessToken() {
		return null;
	}

	public JPopupMenu getPopupMenu() {
		return startMenu;
	}

	public void setMainFrame(MainFrame parent) {
		this.parent = parent;
	}

	/**
	 * A user ID that is only whitespace trims to "" and is treated as unset. In both branches the
	 * profile code, status and name are cleared first. With a user present, only
	 * selectSweepingProfile(true) runs. Without one, selectUser runs and then
	 * selectSweepingProfile(false).
	 */
	private void mitSelectSweepingProfile_actionPerformed(ActionEvent e) {
		SBWaitCursor wc = new SBWaitCursor(parent);
		try {
			if ((SweepingSession.getUserID() != null) && (!SweepingSession.getUserID().trim().equals(""))) {
				// A user is already set in the session
				SweepingSession.setSweepingProfileCode(null);
				SweepingSession.setSweepingProfileStatus(null);
				SweepingSession.setSweepingProfileName(null);
				UserProfileSelectionManager.selectSweepingProfile(true);
			} else {
				// No user set yet, so select one first
				SweepingSession.setSweepingProfileCode(null);
				SweepingSession.setSweepingProfileStatus(null);
				SweepingSession.setSweepingProfileName(null);
				UserProfileSelectionManager.selectUser();
				UserProfileSelectionManager.selectSweepingProfile(false);
			}
		} finally {
			wc.reset();
		}
	}

	/**
	 * Worked case: user ID "  " trims to "", so a user is asked for and then a profile with false.
	 * If the code is still empty, a profile is asked for again with true. If it is still empty,
	 * the message shows and the return exits, while the finally block still resets the cursor.
	 */
	private void mitAccountPool_actionPerformed(ActionEvent e) {
		SBWaitCursor wc = new SBWaitCursor(parent);
		try {
			if ((SweepingSession.getUserID() == null) || (SweepingSession.getUserID().trim().equals(""))) {
				UserProfileSelectionManager.selectUser();
				UserProfileSelectionManager.selectSweepingProfile(false);
			}
			if ((SweepingSession.getSweepingProfileCode() == null) || (SweepingSession.getSweepingProfileCode().trim().equals(""))) {
				UserProfileSelectionManager.selectSweepingProfile(true);
			}
			// The message dialog gets a null parent component, so it is not attached to the main
			// frame.
			if ((SweepingSession.getSweepingProfileCode() == null)
					|| (SweepingSession.getSweepingProfileCode().trim().equals(""))) {
				JOptionPane
						.showMessageDialog(
								null,
								new SBLabel("No profiles loaded for this User",
										SwingConstants.CENTER),
								"Profile Message", JOptionPane.PLAIN_MESSAGE);
				return;
			}
			// The user ID is checked again here. If a profile code is set but the user ID is still
			// empty, no panel opens and no message is shown.
			if ((SweepingSession.getUserID() != null)	&& (!SweepingSession.getUserID().trim().equals("")) && (SweepingSession.getSweepingProfileCode() != null)	&& (!SweepingSession.getSweepingProfileCode().trim().equals(""))) {
				AccountPoolViewPanel panel = new AccountPoolViewPanel();
				parent.addSBPanel(panel, "Account Pool");
			}
		} finally {
			wc.reset();
		}
	}

	/**
	 * Uses the same user, profile and message steps as the account pool handler, and differs only
	 * in the panel it opens and its title.
	 */
	private void mitAccountProfiles_actionPerformed(ActionEvent e) {
		SBWaitCursor wc = new SBWaitCursor(parent);
		try {
			if ((SweepingSession.getUserID() == null)
					|| (SweepingSession.getUserID().trim().equals(""))) {
				UserProfileSelectionManager.selectUser();
				UserProfileSelectionManager.selectSweepingProfile(false);
			}
			if ((SweepingSession.getSweepingProfileCode() == null)
					|| (SweepingSession.getSweepingProfileCode().trim().equals(""))) {
				UserProfileSelectionManager.selectSweepingProfile(true);
			}
			if ((SweepingSession.getSweepingProfileCode() == null)
					|| (SweepingSession.getSweepingProfileCode().trim().equals(""))) {
				JOptionPane
						.showMessageDialog(
								null,
								new SBLabel("No profiles loaded for this User",
										SwingConstants.CENTER),
								"Profile Message", JOptionPane.PLAIN_MESSAGE);
				return;
			}
			if ((SweepingSession.getUserID() != null)
					&& (!SweepingSession.getUserID().trim().equals(""))
					&& (SweepingSession.getSweepingProfileCode() != null)
					&& (!SweepingSession.getSweepingProfileCode().trim()
							.equals(""))) {
				AccountProfileViewPanel panel = new AccountProfileViewPanel();
				parent.addSBPanel(panel, "Account Profile");
			}
		} finally {
			wc.reset();
		}
	}

	/**
	 * Uses the same sequence as the account pool handler, but opens the instructions panel under
	 * its own title.
	 */
	private void mitSweepingInstructions_actionPerformed(ActionEvent e) {
		SBWaitCursor wc = new SBWaitCursor(parent);
		try {
			if ((SweepingSession.getUserID() == null)
					|| (SweepingSession.getUserID().trim().equals(""))) {

				UserProfileSelectionManager.selectUser();
				UserProfileSelectionManager.selectSweepingProfile(false);
			}
			if ((SweepingSession.getSweepingProfileCode() == null)
					|| (SweepingSession.getSweepingProfileCode().trim()
							.equals(""))) {
				UserProfileSelectionManager.selectSweepingProfile(true);
			}
			if ((SweepingSession.getSweepingProfileCode() == null)
					|| (SweepingSession.getSweepingProfileCode().trim()
							.equals(""))) {
				JOptionPane
						.showMessageDialog(
								null,
								new SBLabel("No profiles loaded for this User",
										SwingConstants.CENTER),
								"Profile Message", JOptionPane.PLAIN_MESSAGE);
				return;
			}
			if ((SweepingSession.getUserID() != null)
					&& (!SweepingSession.getUserID().trim().equals(""))
					&& (SweepingSession.getSweepingProfileCode() != null)
					&& (!SweepingSession.getSweepingProfileCode().trim()
							.equals(""))) {

				InstructionsPanel panel = new InstructionsPanel();
				parent.addSBPanel(panel, "Sweeping Instructions");

			}
		} finally {
			wc.reset();
		}
	}

	/**
	 * Closes the panel with the given title through the main frame, so setMainFrame has to be
	 * called first.
	 */
	public void removePanel(String _panelName) {

		parent.closeSBPanel(_panelName);

	}

}
