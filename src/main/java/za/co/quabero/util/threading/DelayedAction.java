package za.co.quabero.util.threading;

/**
 * <p>This class represents a mechanism for running a specified {@link Runnable} action once a specified time period has elapsed.
 * <p/>
 * <p>The timeout period is defined when an instance of a DelayedAction object is created.
 * Once the timeout period has elapsed, the action specified will be executed.
 * A DelayedAction object can be marked as active or inactive.
 * Changing the active state of a running DelayedAction will either start or end the timer period.
 *
 */
public class DelayedAction extends Thread {
	private Runnable action;
	private long timeout;
	private boolean active;

	public DelayedAction(long timeoutMilis, Runnable action) {
		this(timeoutMilis, action, true);
	}

	/**
	 * Constructor method, specifying period of timeout, action to perform upon timeout and the initial active state.
	 * Once the thread is activated, after the delay of <code>timeoutMilis</code>,
	 * the specified <code>action</code> will be performed.
	 *
	 * @param timeoutMilis the number of milliseconds this thread is to wait before the timeout action is activated
	 * @param action         the action to perform upon timeout
	 * @param active         whether the thread is started immediately
	 */
	public DelayedAction(long timeoutMilis, Runnable action, boolean active) {
		// Every instance shares this thread name.
		super("DelayedActionThread");

		setTimeout(timeoutMilis);
		setAction(action);
		// Passing true here starts the thread straight from the constructor, because setActive()
		// calls start() on a change.
		setActive(active);
	}

	public long getTimeout() {
		return timeout;
	}

	public void setTimeout(long timeoutMilis) {
		timeout = timeoutMilis;
	}

	public void run() {
		try {
			// sleep() is static, so this call always pauses the calling thread, which is this one
			// while run() executes.
			Thread.currentThread().sleep(timeout);

			// Runs only when the full timeout passes without interruption; an interrupt skips the
			// action.
			action.run();
		} catch (InterruptedException e) {
			System.out.println("DelayedAction.start(): Interrupted!");
		}
	}

	/**
	 * Sets whether this tread is <code>active</code>.
	 * If this thread set to active, the thread will be started.
	 * If set to inactive, the thread will be interrupted.
	 */
	public void setActive(boolean isActive) {
		System.out.print("DelayedAction.setActive(boolean): isActive=" + isActive);

		// Only a change of state acts; start() may be called only once per Thread, so turning it
		// active again after deactivation would throw IllegalThreadStateException.
		if (active != isActive) {
			active = isActive;

			if (isActive()) {
				start();
			} else {
				interrupt();
			}
		}

		System.out.println("DelayedAction.setActive(boolean): completed");
	}

	public boolean isActive() {
		return active;
	}

	public void setAction(Runnable newAction) {
		action = newAction;
	}


	/**
	 * Test main method
	 */
	public static void main(String[] args) {
		System.out.print("Waiting...");

		// Construction alone starts the thread because the two-argument constructor passes
		// active=true.
		new DelayedAction(5000, new Runnable() { public void run() { System.out.println("Expired!"); }});
	}
}
