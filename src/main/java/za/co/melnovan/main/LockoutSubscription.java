/*
 * Sends the lockout security subscription request for the signed-on user and operator. It turns
 * the response into a lock flag, a polling interval and messages for the user. Each interval or
 * lock query reruns the request. Only getSleepTimeInMinutes also reforces the user lock on a
 * locked response, while isLocked just reports. A locked response also disables the LockoutMonitor
 * singleton.
 */
package za.co.melnovan.main;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.connection.ClientConnectionFactory;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Queries the mainframe lockout security subscription for the current user and
 * operator, and reacts to warning and locked-out responses.
 */
public class LockoutSubscription {

	/**
	 * Status codes are matched case-insensitively against the first response field; the open codes
	 * trigger no action.
	 */
	public static final String LOCK_STATUS_DATA_CALL_LOCKED = "DCL";
	public static final String LOCK_STATUS_USER_LOCKED = "UL";
	public static final String LOCK_STATUS_OPERATOR_LOCKED = "OL";
	public static final String LOCK_STATUS_USER_WARNING = "UW";
	public static final String LOCK_STATUS_OPERATOR_WARNING = "OW";
	public static final String LOCK_STATUS_USER_OPEN = "UO";
	public static final String LOCK_STATUS_OPERATOR_OPEN = "OO";

	public static final int SLEEP_MINUTES_DEFAULT_VALUE = 30;
	public static final int SLEEP_MINUTES_DEFAULT_VALUE_TO_DELAY_FIRST_THREAD_RUN = 2;

	private int sleepMinutesBeforeFirstThreadCall = SLEEP_MINUTES_DEFAULT_VALUE_TO_DELAY_FIRST_THREAD_RUN;
	private int sleepMin = SLEEP_MINUTES_DEFAULT_VALUE;
	private String strCurrDate;
	private String nextCallMin;
	private String msgType;
	private String showMsg;
	private boolean lockStatus = false;

	/**
	 * Defaults are reset first, so a failed or unrecognised response leaves no lock and the 30-
	 * and 2-minute intervals.
	 */
	private void getLockStatusData(boolean reforceLock) {
		System.out.println("LockoutSubscription.getLockStatusData()...begining of the call to Mainframe");
		try {
			this.lockStatus = false;
			this.sleepMin = 30;
			this.sleepMinutesBeforeFirstThreadCall = SLEEP_MINUTES_DEFAULT_VALUE_TO_DELAY_FIRST_THREAD_RUN;

			SBParams params = new SBParams();
			params.setMessageId("N LOCKOUT SECURITY SUBSCRIPTION");
			params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			SBData result = ClientConnectionFactory.getInstance().getConnection("SIGNONP").getData(params);
			System.out.println("LockoutSubscription.getLockStatusData()...result.hasError()[" + result.hasError() + "]");
			if (result.hasError()) {
				System.out.println("LockoutSubscription.getLockStatusData()...result.getError()[" + result.getError() + "]");
				this.msgType = null;
				this.showMsg = null;
				// Only this error text maps to a data-call lock. Any other error leaves msgType
				// null, so nothing reacts, and strCurrDate and nextCallMin keep their earlier
				// values for the log.
				if ("@MF OPERATOR & USER COMBINATION IS INVALID OR SECURITY LOCKOUT ACTIVE, PLEASE SIGN OFF AND ON AGAIN".equalsIgnoreCase(result.getError())) {
					this.msgType = "DCL";
					this.strCurrDate = null;
					this.nextCallMin = "";
					this.showMsg = "Request blocked by Security service. Lock out may be active for User or Operator";
				}
			} else {
				msgType = result.nextField().trim();
				strCurrDate = result.nextField().trim();
				nextCallMin = result.nextField().trim();
				showMsg = result.nextField().trim();
				// A non-numeric interval throws into the outer catch, so the defaults stand and no
				// warning or lock handling runs for that response.
				sleepMin = Integer.parseInt(nextCallMin);
				sleepMinutesBeforeFirstThreadCall = sleepMin; //initial sleep should be what has been set by Security service
			}

			System.out.println("LockoutSubscription.getLockStatusData()...msgType[" + msgType + "]");
			System.out.println("LockoutSubscription.getLockStatusData()...strCurrDate[" + strCurrDate + "]");
			System.out.println("LockoutSubscription.getLockStatusData()...nextCallMin[" + nextCallMin + "]");
			System.out.println("LockoutSubscription.getLockStatusData()...showMsg[" + showMsg + "]");

			MainFrame instance = MainFrame.getInstance();
			if ((msgType != null) && (msgType.equalsIgnoreCase(LOCK_STATUS_USER_WARNING) || msgType.equalsIgnoreCase(LOCK_STATUS_OPERATOR_WARNING))) {
				// The warning is shown only while SBUser's warning flag is unset, so repeated
				// polls show it once.
				if (SBUser.isLockWarning() == false) {
					SBUser.setLockWarning(true);
					SBException.showMsg(showMsg);
				}
			} else if ((msgType != null)
					&& (msgType.equalsIgnoreCase(LOCK_STATUS_USER_LOCKED) || msgType.equalsIgnoreCase(LOCK_STATUS_OPERATOR_LOCKED) || msgType
							.equalsIgnoreCase(LOCK_STATUS_DATA_CALL_LOCKED))) {
				this.lockStatus = true;
				// This stops the monitor's regular polling; it then only waits its initial delay
				// each pass.
				LockoutMonitor.INSTANCE.setEnabled(false);
				SBException.showMsg(showMsg);
				// Only getSleepTimeInMinutes passes true; isLocked never reforces.
				if (reforceLock) {
					try {
						instance.userIDSwappable.reforceUserLock();
					} catch (Throwable th) {
						th.printStackTrace();
					}
				}
			}
		} catch (Throwable t) {
			// Any failure, including a connection or parse error, is logged and swallowed, so
			// callers get whatever the fields hold.
			System.out.println("LockoutSubscription.getLockStatusData()...Throwable");
			t.printStackTrace();
		}
		System.out.println("LockoutSubscription.getLockStatusData()...done");
	}

	public boolean isLocked() {
		getLockStatusData(false);
		return this.lockStatus;
	}

	public int getSleepTimeInMinutes() {
		// Returns the interval from this fresh query, or 30 if the query failed.
		getLockStatusData(true);
		return this.sleepMin;
	}

	public int getInitialSleepTimeBeforeFirstThreadCallInMinutes() {
		// Returns the figure left by the last query without calling the mainframe.
		return this.sleepMinutesBeforeFirstThreadCall;
	}
}
