/*
 * Base for sign-in flow managers: it holds the LogonCallBack and the status code stored by
 * execute, classifies that code, and reads shared sign-in values from the container's context.
 */
package za.co.melnovan.main.logon.auth.flow;

import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.logon.auth.flow.managers.context.TokenStatus;

public abstract class LogonFlowManager {
	protected LogonCallBack callBack;
	protected int statusCode = -1;

	protected LogonFlowManager(LogonCallBack callBack) {
		this.callBack = callBack;
	}

	public void execute(int statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * Range 6000 to 6999 inclusive; 6031 counts, while 5031 and 7000 do not.
	 */
	protected boolean isDauth() {
		return statusCode > 5999 && statusCode < 7000;
	}

	protected boolean isDauthOTP() {
		return (statusCode == 6010 || statusCode == 6022 || statusCode == 6034 || statusCode == 6046 ||
				statusCode == 6058 || statusCode == 6070 || statusCode == 6082 || statusCode == 6094 || statusCode == 6106)? true : false;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void back() {
		callBack.resetPnlMain();
	}

	/**
	 * Reads through the singleton's context, creating it if needed; a fresh context gives an empty
	 * string.
	 */
	public static String getOperatorId() {
		return LogonFlowContainer.getInstance().getContext().getOperId().trim();
	}
	
	public static TokenStatus getTokenStatus() {
		return LogonFlowContainer.getInstance().getContext().getTokenStatus();
	}
	
	public static String getPasswordStatus() {
		return LogonFlowContainer.getInstance().getContext().getPasswordStatus();
	}

}
