package za.co.quabero.util.threading;

/**
 * A lock held by one thread at a time. The holding thread may acquire it again (BlockingQueue
 * checks isEmpty() while it holds its lock), and must release it as often as it acquired it.
 * A release by a thread that does not hold the lock does nothing, so a release in a finally block
 * after an interrupted acquire is harmless.
 */
public class Mutex {
	private Thread owner;
	private int holds;

	/**
	 * Blocks until no other thread holds the lock.
	 */
	public synchronized void acquire() throws InterruptedException {
		Thread current = Thread.currentThread();
		if (owner != current) {
			while (owner != null) {
				wait();
			}
			owner = current;
		}
		holds++;
	}

	/**
	 * As acquire(), but an interrupt does not end the wait: the thread keeps waiting for the lock
	 * and its interrupt status is restored once the lock is held.
	 */
	public void acquireUninterruptibly() {
		boolean interrupted = false;
		while (true) {
			try {
				acquire();
				break;
			} catch (InterruptedException e) {
				interrupted = true;
			}
		}
		if (interrupted) Thread.currentThread().interrupt();
	}

	public synchronized void release() {
		if (owner == Thread.currentThread() && --holds == 0) {
			owner = null;
			notify();
		}
	}
}
