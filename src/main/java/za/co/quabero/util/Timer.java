package za.co.quabero.util;

/**
 * Calls tick on its target every interval (milliseconds) on its own daemon thread, from
 * start until stop.
 */
public class Timer implements Runnable {

	private Timed target;
	private int interval;
	private volatile Thread thread;

	public Timer(Timed target, int interval) {
		this.target = target;
		this.interval = interval;
	}

	public synchronized void start() {
		if (thread == null) {
			thread = new Thread(this, "Timer");
			thread.setDaemon(true);
			thread.start();
		}
	}

	public synchronized void stop() {
		Thread t = thread;
		thread = null;
		if (t != null) {
			t.interrupt();
		}
	}

	public void run() {
		Thread me = Thread.currentThread();
		while (thread == me) {
			try {
				Thread.sleep(interval);
			} catch (InterruptedException e) {
				return;
			}
			if (thread == me) {
				target.tick(this);
			}
		}
	}
}
