/*
 * Mutable holder of the values one sign-in gathers, shared by all flow managers through
 * LogonFlowContainer.getContext until clearContext or destroy discards it.
 */
package za.co.melnovan.main.logon.auth.flow.managers.context;

public class SignInContext {
	/**
	 * String values start empty rather than null, so callers such as getOperatorId can trim them
	 * before anything is set.
	 */
	private String operId = "";
	private String password = "";
	private String otp = "";
	private boolean dAuth = false;
	private String passwordStatus = "";
	/**
	 * Stays null until setTokenStatus is called, so LogonFlowManager.getTokenStatus can return
	 * null.
	 */
	private TokenStatus tokenStatus;
	private int lastMainfrmaeCode = 0;
	/**
	 * Null, not empty, until a token is stored.
	 */
	private String jwtToken = null;

	public SignInContext() {
	}

	public String getOperId() {
		return operId;
	}

	public void setOperId(String operId) {
		this.operId = operId;
	}

	public String getOtp() {
		return otp;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	public boolean isdAuth() {
		return dAuth;
	}

	public void setdAuth(boolean dAuth) {
		this.dAuth = dAuth;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPasswordStatus() {
		return passwordStatus;
	}

	public void setPasswordStatus(String passwordStatus) {
		this.passwordStatus = passwordStatus;
	}

	public int getLastMainfrmaeCode() {
		return lastMainfrmaeCode;
	}

	public void setLastMainfrmaeCode(int statusCode) {
		this.lastMainfrmaeCode = statusCode;
	}

	public TokenStatus getTokenStatus() {
		return tokenStatus;
	}

	public void setTokenStatus(TokenStatus tokenStatus) {
		this.tokenStatus = tokenStatus;
	}

	public String getJwtToken() {
		return jwtToken;
	}

	public void setJwtToken(String jwtToken) {
		this.jwtToken = jwtToken;
	}
}
