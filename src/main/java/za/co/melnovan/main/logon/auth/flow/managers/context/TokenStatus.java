/*
 * Two kinds of token status kept in SignInContext: DAILY or RESET.
 */
package za.co.melnovan.main.logon.auth.flow.managers.context;

public enum TokenStatus {
	DAILY, RESET
}
