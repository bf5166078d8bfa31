package za.co.quabero.util.threading;

/**
 * This class implements the <code>Runnable</code> interface, and represents a mechanism for triggering a configured action upon expiry of a specified time period.
 * <p>Multiple Timeout objects can be used by an application to listen to and trigger the execution of events.
 */
public abstract class Timeout implements Runnable
{
    private DelayedAction delayedAction;
	private long timeoutPeriod;
	private boolean active;


	/**
	 * Default class constructor, creates a new inactive Timeout with a period of 60000 milliseconds.
	 */
	public Timeout() {
		// Passing false means no DelayedAction is created until setActive(true) is called.
		this(60000, false);
	}

	/**
	 *
	 * @param timeoutPeriod The time period in milliseconds for which the class is to wait for the run method to be called
	 */
	public Timeout(long timeoutPeriod, boolean active) {
		setTimeoutPeriod(timeoutPeriod);
		setActive(active);
	}


	/**
	 * @return the time period in milliseconds that is set as the trigger invocation delay
	 */
	public long getTimeoutPeriod() {
		return timeoutPeriod;
	}

	/**
	 *
	 * @param timeoutPeriod The time period in milliseconds that is to be set as the trigger invocation delay
	 */
	public void setTimeoutPeriod(long timeoutPeriod) {
		this.timeoutPeriod = timeoutPeriod;
	}

	public void setActive(boolean isActive) {
		if (active != isActive) {
			active = isActive;

			// Each activation makes a new DelayedAction, because a Thread cannot be restarted.
			if (isActive()) activate();
			else deactivate();
		}
	}

	public boolean isActive() {
		return active;
	}

	private void activate() {
		delayedAction = new DelayedAction(timeoutPeriod, this, true);
	}

	private void deactivate() {
		if (delayedAction != null) {
			// Interrupting the sleep stops the pending timeout() call; if it has already fired,
			// the interrupt has no effect.
			delayedAction.setActive(false);
		}
	}

	public void run() {
		// Called on the DelayedAction thread, not on the thread that activated this Timeout.
		timeout();
	}

	public abstract void timeout();
}
