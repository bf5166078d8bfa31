/*
 * isDauth reports true when the logon context's last mainframe code exceeds 5999, so 6000 gives
 * true and 5999 gives false.
 */
package za.co.melnovan.main.logon.auth;

import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;

public class LogonUtils {

	public static boolean isDauth() {
		boolean dauth = false;
		if (LogonFlowContainer.getInstance().getContext().getLastMainfrmaeCode() > 5999) {
			dauth = true;
		}
		return dauth;
	}
}
