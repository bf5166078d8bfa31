/*
 * Static helpers that show information, confirmation and error popovers over the session's main
 * frame, plus a status-code test.
 */
package za.co.melnovan.main.logon.auth.flow;

import za.co.melnovan.main.MessagePopover;
import za.co.quabero.session.Session;

public class LogonFlowContainerUtil {
	public static void popupMessage(String message) {
		new MessagePopover(Session.getMainFrame(), "Information", message, 1);
	}

	public static MessagePopover confirmMessage(String message) {
		return new MessagePopover(Session.getMainFrame(), "Confirm", message, 2);
	}

	public static void errorMessage(String message) {
		new MessagePopover(Session.getMainFrame(), "Error", message, 1);
	}

	/**
	 * Same code set as LogonFlowManager.isDauthOTP, but usable without a manager; for example 6022
	 * gives true and 6031 gives false.
	 */
	public static boolean isDauthOTP(int statusCode) {
		return (statusCode == 6010 || statusCode == 6022 || statusCode == 6034 || statusCode == 6046 || statusCode == 6058 || statusCode == 6070 || statusCode == 6082 || statusCode == 6094 || statusCode == 6106)? true : false;
	}
}
