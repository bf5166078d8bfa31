/*
 * Installs the sweeping application. The constructor resets the shared SweepingSession and then
 * builds the tabs that getEntryPoints hands to the main frame. An access check in
 * resetSweepingSession sets the mode. With access, the session is editable, no user is chosen, and
 * four tabs are built, including admin. Without it, the session is view-only, fixed to the
 * signed-on user, and has three tabs with no admin tab. getEntryPoints throws until setMainFrame
 * has been called.
 */
package za.co.quabero.sweeping.sweeping_framework;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.MalformedURLException;
import java.net.URL;

import org.omg.CORBA.NO_IMPLEMENT;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.Installable;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.profile.UserProfileManager;
import za.co.quabero.sweeping.sweepingGUI.common.SweepingHTTPClient;
import za.co.quabero.sweeping.sweepingGUI.controllers.ControllerFactory;
import za.co.quabero.util.SBException;

public class SweepingMain implements Installable{

	MainFrame parent;
	/**
	 * Stays null if the constructor throws before assigning it; getEntryPoints then returns null
	 * once a parent is set.
	 */
	EntryPoint[] entryPoints;

	public SweepingMain() {
		try {
			String appID = System.getProperty("RUN_ENVIRONMENT", "DEV");
			String appName;
			if (appID.equals("PROD")) {
				appName = "SWEEPING";
			} else if (appID.equals("UAT")) {
				appName = "SWEEPING";
			} else if (appID.equals("DEV")) {
				appName = "SWEEPING";
			} else {
				appName = "SWEEPING";
			}
			String protocol = System.getProperty("protocol");
			// The session has to be reset before the tabs are built, because the view-only flag it
			// sets decides the array size and whether the admin tab is included.
			resetSweepingSession();
			if (SweepingSession.getIsViewOnly() ) {
				entryPoints = new EntryPoint[3];
				entryPoints[0] = new SweepingFacilityTab();
				entryPoints[1] = new SweepingReportsTab();
				entryPoints[2] = new SweepingHelpTab();
			} else {
				entryPoints = new EntryPoint[4];
				entryPoints[0] = new SweepingFacilityTab();
				entryPoints[1] = new SweepingReportsTab();
				entryPoints[2] = new SweepingAdminTab();
				entryPoints[3] = new SweepingHelpTab();
			}
		} catch (NO_IMPLEMENT ex1) {
			SBException
					.showError("No CORBA objects visible on the network");
		} catch (Exception ex2) {
			ex2.printStackTrace();
			SBException.showError(ex2);
		}
	}
	
	/**
	 * Installs a new HTTP client and records the signed-on user as the sweeping user, then clears
	 * the profile code, name and status. The controller list is cleared last.
	 */
	private void resetSweepingSession() {
		SweepingSession.setSBOrbClient(new SweepingHTTPClient("SWEEP"));
		SweepingSession.setSweepingUserID(SBUser.getUser());
		
		SweepingSession.setSweepingProfileCode(null);
		SweepingSession.setSweepingProfileName(null);
		SweepingSession.setSweepingProfileStatus(null);
		
		// With access, the user ID is left null so the tabs ask for a user. Without it, the
		// session is view-only and bound to the signed-on user's ID and name.
		if (UserProfileManager
				.testAccess("SWEESWADSMPRSTOG")) { 
			SweepingSession.setIsViewOnly(false);
			SweepingSession.setUserName(null);
			SweepingSession.setUserID(null);
		}
		
		else {
			SweepingSession.setIsViewOnly(true);
			SweepingSession.setUserName(SBUser.getUserName());
			SweepingSession.setUserID(SBUser.getUser());	
		}
		
		ControllerFactory.clearControllerList();
	}

	/**
	 * Throws NullPointerException when setMainFrame has not been called yet.
	 */
	public EntryPoint[] getEntryPoints() {
		if (parent == null)
			throw new NullPointerException("Null parent member");
		return entryPoints;
	}

	public String getName() {
		return "Sweeping";
	}

	public String getLongName() {
		return "Cash Management - Sweeping Facility";
	}

	/**
	 * Looks up the image first through the system class loader and then, with a differently cased
	 * name, through the thread's context class loader.
	 */
	public java.awt.Image getSplash() throws MalformedURLException {
		URL url = ClassLoader
				.getSystemResource("pictures/CATS3WHI.GIF");

		// Fall back to the context class loader
		if(null == url)
			url = Thread.currentThread().getContextClassLoader()
				.getResource("pictures/Cats3whi.gif");

		Image image = Toolkit.getDefaultToolkit().getImage(url);
		try { // parent may be null
			MediaTracker mt = new MediaTracker(parent);
			mt.addImage(image, 0);
			try {
				// Blocks until the image finishes loading; an interruption is ignored and the
				// image is returned as it stands.
				mt.waitForID(0);
			} catch (InterruptedException e) {
			}
		} catch (NullPointerException e) {
		} // gobble unused exception
		return image;
	}

	public void setMainFrame(MainFrame parent) {
		this.parent = parent;
	}
}
