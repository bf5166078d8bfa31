/*
 * Lists response status codes as int constants, with 4000 for success. Most failures use 44xx
 * values, including 4404 for an internal server error, while 4004 and 4005 mark an operation still
 * in progress or pending.
 */
package za.co.quabero.noknok.status;

public class NokNokResponseStatus {
	public static final int OK = 4000;
	public static final int SECURITY_EXCEPTION = 4401;
	public static final int CHALLENGE_EXPIRED_EXCEPTION = 4402;
	public static final int POLICY_EXCEPTION = 4403;
	public static final int OPERATION_IS_IN_PROGRESS = 4004;
	public static final int OPERATION_IS_PENDING = 4005;
	public static final int PAYLOAD_EXCEPTION = 4406;
	public static final int INVALID_REQUEST_EXCEPTION = 4407;
	public static final int UNSUPPORTED_CLIENT_MESSAGE_EXCEPTION = 4408;
	public static final int CLIENT_MESSAGE_EXCEPTION = 4409;
	public static final int USER_NOT_FOUND_EXCEPTION = 4430;
	public static final int AUTHENTICATOR_SUSPENDED = 4455;
	public static final int USER_CANCELLED_EXCEPTION = 4450;
	public static final int INTERNAL_SERVER_ERROR = 4404;

}
