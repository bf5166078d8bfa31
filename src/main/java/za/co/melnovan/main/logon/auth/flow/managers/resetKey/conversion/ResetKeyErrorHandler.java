/*
 * Maps the integer result of a daily-password or reset-key change to a user-facing error message
 * and shows it through LogonFlowContainerUtil.errorMessage. When silent is true every branch shows
 * nothing, so the call has no visible effect. Nothing is returned, so callers must act on the code
 * themselves.
 */
package za.co.melnovan.main.logon.auth.flow.managers.resetKey.conversion;

import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;

public class ResetKeyErrorHandler {
	
	/**
	 * Each case only shows a message and breaks; there is no fall-through. Any code not listed,
	 * for example 7, reaches the default branch, which quotes it: result 7 gives a message ending
	 * "quoting the code 7.".
	 */
	public static void handleError(final int result, final boolean silent){

		switch (result) {
			case 1:
				// The silent check is repeated in every branch, so a silent caller never sees a
				// dialog whatever the code.
				if (!silent) {
					LogonFlowContainerUtil.errorMessage("Invalid Operator Credentials. Please retry.");
				}
			    break;
			case 2:
				if (!silent) {
					LogonFlowContainerUtil.errorMessage("Your Operator ID and daily password combination is invalid. Please re-enter your credentials.");
				}
			    break;
			case 3:
				if (!silent) {
					LogonFlowContainerUtil.errorMessage("Your daily password has expired. When you click on OK, you will be prompted to change your daily password.");
				}
			    break;
			case 4:
				if (!silent) {
					LogonFlowContainerUtil.errorMessage("New daily password is invalid. This could be as a result of using a reserved word; re-using a recently chosen password; or loading a new daily password more than once a day.");
				}
			    break;
			case 5:
				if (!silent) {
					LogonFlowContainerUtil.errorMessage("New daily password cannot be the same as your operator reset key.");
				}
			    break;
			case 6:
				if (!silent) {
					LogonFlowContainerUtil.errorMessage("New operator reset key invalid. This could be as a result of using a reserved word or having three or more consecutive letters in your reset key.");
				}
				break;
			case 8:
				if (!silent) {
					LogonFlowContainerUtil.errorMessage("Unknown operator ID supplied.");
				}
				break;
			case 9:
				if (!silent) {
					LogonFlowContainerUtil.errorMessage("Reset key awaiting activation. Please contact the client services desk for assistance.");
				}
			    break;
			case 10:
				if (!silent) {
					LogonFlowContainerUtil.errorMessage("Operator update failed. Please contact the client services desk for assistance.");
				}
			    break;
			case 13:
				if (!silent) {
					LogonFlowContainerUtil.errorMessage("Unknown error from security interface.");
				}
			    break;
			// Codes 19 and 20 produce the same suspension text.
			case 19:
				if (!silent) {
					LogonFlowContainerUtil.errorMessage("Your Business Online access has been suspended. Please contact the client services desk for assistance.");
				}
			    break;
			case 20:
				if (!silent) {
					LogonFlowContainerUtil.errorMessage("Your Business Online access has been suspended. Please contact the client services desk for assistance.");
				}
			    break;
			case 99:
				if (!silent) {
					LogonFlowContainerUtil.errorMessage("A parameter error has occurred.  Please contact the client services desk for assistance.");
				}
			    break;
			// The code is joined into the text with string concatenation, so negative codes also
			// appear as they are, e.g. "-1".
			default:
				if (!silent) {
					LogonFlowContainerUtil.errorMessage("An unknown code was returned when changing your daily password or reset key. Please contact the call centre quoting the code " + result +
							".");
				}
			    break;
		}
	}
}
