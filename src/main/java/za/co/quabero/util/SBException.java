package za.co.quabero.util;

import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.ExceptionListener;

import za.co.quabero.session.Session;

/**
 * Shows errors and messages to the user and tells host (mainframe) messages apart.
 * A host message starts with "@MF GEN"; a host message whose text starts with
 * "NO DATA" means the request found nothing.
 */
public class SBException extends Exception {

	/**
	 * Prefix of an application message from the host.
	 */
	private static final String APP_MSG = "@MF GEN";

	/**
	 * Start of the text of a host message that means no data was found.
	 */
	private static final String NO_DATA_MSG = "NO DATA";

	/**
	 * Shows an error message; a host or database prefix is left out. A null or blank one (no error) shows nothing.
	 */
	public static void showError(String message) {
		if (message != null && message.trim().length() > 0) MessageBox.error(Session.getMainFrame(), message);
	}

	/**
	 * Shows an exception as an error: its message, or its name when it has none.
	 */
	public static void showError(Throwable exception) {
		String message = exception.getMessage();
		if (message == null || message.trim().length() == 0) {
			message = exception.toString();
		}
		showError(message);
	}

	/**
	 * Shows an information message.
	 */
	public static void showMsg(String message) {
		MessageBox.information(Session.getMainFrame(), message);
	}

	/**
	 * True when the message is an application message from the host ("@MF GEN...").
	 */
	public static boolean isAppMsg(String message) {
		return message != null && message.startsWith(APP_MSG);
	}

	/**
	 * True when the message is an application message from the host saying that no data
	 * was found ("@MF GEN NO DATA...").
	 */
	public static boolean isAppNoDataMsg(String message) {
		return isAppMsg(message)
				&& message.substring(APP_MSG.length()).trim().toUpperCase().startsWith(NO_DATA_MSG);
	}

	/**
	 * Registers the listener that is told of exceptions raised while data sets are edited,
	 * such as a rejected column value.
	 */
	public static void addExceptionListener(ExceptionListener listener) {
		DataSetException.addExceptionListener(listener);
	}
}
