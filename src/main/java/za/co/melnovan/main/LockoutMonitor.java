/*
 * Runs a background thread, started when the singleton is built, that polls the lockout
 * subscription and sleeps between queries. While freshly enabled or disabled, a pass first waits
 * the subscription's initial delay. While enabled, it then fetches the next interval, which
 * queries the mainframe and handles locks. A lock response disables the monitor, so later passes
 * only wait. The loop exits once setStopRunning(true) is seen at the end of a pass.
 */
package za.co.melnovan.main;

public class LockoutMonitor implements Runnable {
    private volatile boolean enabled = false;
    /**
     * Starts true so the very first pass waits before any query; it is cleared after that wait.
     */
    private volatile boolean hasBeenFreshlyEnabled = true;
    private volatile boolean stopRunning = false;

    private LockoutSubscription lockoutSubscription;

    public static final LockoutMonitor INSTANCE = new LockoutMonitor();

    private long sleepDuration = 30 * 60 * 1000; // 30mins (set by call to mainframe)
    private long sleepDurationBeforeFreshRun = 2 * 60 * 1000; // 2mins (set by call to mainframe)

    private LockoutMonitor() {
	new Thread(this).start();
    }

    public void run() {
	do {
	    System.out.println("LockoutMonitor thread...hasBeenFreshlyEnabled: " + this.hasBeenFreshlyEnabled);
	    // Disabled passes also come here, so the loop waits the initial delay rather than
	    // spinning.
	    if ((this.hasBeenFreshlyEnabled) || (!this.enabled)) {
		if (null == this.lockoutSubscription) {
		    this.lockoutSubscription = new LockoutSubscription();
		}

		try {
		    // No query happens here: the value is 2 minutes (120000 ms) before any response, and
		    // later the last interval the mainframe reported.
		    sleepDurationBeforeFreshRun = (this.lockoutSubscription.getInitialSleepTimeBeforeFirstThreadCallInMinutes() * 60 * 1000);
		    System.out.println("LockoutMonitor thread...initial sleep in minutes: " + sleepDurationBeforeFreshRun);
		    Thread.sleep(sleepDurationBeforeFreshRun);
		} catch (Throwable th) {
		    th.printStackTrace();
		}
		System.out.println("LockoutMonitor thread...initial sleep done... now AWAKE!");
		this.hasBeenFreshlyEnabled = false;
	    }

	    if (this.enabled) {
		System.out.println("LockoutMonitor thread...enabled");
		if (null == this.lockoutSubscription) {
		    this.lockoutSubscription = new LockoutSubscription();
		}

		try {
		    System.out.println("LockoutMonitor thread...call getSleepTimeInMinutes");
		    // This call queries the mainframe; for example, a reported 15 gives 900000 ms.
		    this.sleepDuration = (this.lockoutSubscription.getSleepTimeInMinutes() * 60 * 1000);
		    System.out.println("LockoutMonitor thread...returned getSleepTimeInMinutes" + sleepDuration);

		} catch (Throwable th) {
		    this.sleepDuration = (30 * 60 * 1000);
		}
		try {
		    Thread.sleep(this.sleepDuration);
		} catch (Throwable th) {
		    th.printStackTrace();
		}
	    } else {
		System.out.println("LockoutMonitor thread...disabled");
	    }
	} while (!this.stopRunning);
	System.out.println("LockoutMonitor thread...stopped when exit application");

    }

    public void setEnabled(boolean isEnabled) {
	// Enabling rearms the initial delay; disabling clears it.
	this.enabled = isEnabled;
	this.hasBeenFreshlyEnabled = isEnabled;
    }

    public boolean isEnabled() {
	return this.enabled;
    }

    public void setStopRunning(boolean stopRunningIn) {
	this.stopRunning = stopRunningIn;
    }

}
