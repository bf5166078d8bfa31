package za.co.quabero.sweeping.sweepingGUI.util;

import javax.swing.JOptionPane;

import za.co.quabero.session.Session;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;
import za.co.quabero.util.SBHelp;

/**
 * Utility class for the sweeping GUI.
 */
public class SweepingUtils {
	/**
	 * Creates the Help URL. Manages to access the Help from both the applet and
	 * stand alone modes.
	 */
	public static void getHelp(String title) {
		String helpPath = "sweeping_help";
		String helpName = convertTitleToHelpName(title);

		// With an applet the help opens directly; an exception there is printed and the user sees
		// no message.
		if (Session.getApplet() != null) {
			try {
				SBHelp.openHelpURL(helpName, helpPath);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			// Only the text "true", in any case, counts as stand-alone; a missing property falls
			// through to the warning dialog.
			String standAloneMode = System.getProperty("isStandAloneMode", null);
			if ((null != standAloneMode) && (standAloneMode.equalsIgnoreCase("true"))) {
				
				// Unlike the applet branch, this call is not wrapped in a try block.
				SBHelp.openHelpURL(helpName, helpPath);
				
				
			} else {
				JOptionPane.showMessageDialog(Session.getMainFrame(), " No Help available", "Warning", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * This method converts the title in English to the format that is required
	 * for the help file name.
	 * 
	 * @param title
	 *            the title that was got from the Title in English .
	 * @return String the help file name to search for.
	 */
	public static String convertTitleToHelpName(String title) {
		// A null title throws NullPointerException here; for example "Account Pool" becomes
		// "Account_Pool_Adm_Help.html", or "Account_Pool_Help.html" for a view-only user.
		String helpName = title.replace(' ', '_');
		if (!SweepingSession.getIsViewOnly()) {
			helpName += "_Adm";
		}
		helpName += "_Help.html";
		return helpName;
	}

}
