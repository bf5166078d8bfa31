package za.co.quabero.util;

/**
 * This a Semaphore implementation of thread synchronisation.  It can
 * be used to have one thread wait until another one signals that  it 
 * has reached the same point in execution.  
 */
public class WaitObject {
	private int semaphore =0; // no wait
		
	/**
	 * Waits unless a doNotify() is pending, consuming one pending notification.
	 */
	public void doWait() {
		down();
	}
	
	/**
	 * Signals waiting threads.
	 */
	public void doNotify() {
		up();
	}
	
	private synchronized void up() {
		semaphore+=1;
		// notifyAll wakes every waiter, but only one can take the count; others still return from
		// down.
		notifyAll();
	}
	
	/**
	 * The wait is not in a loop, so a spurious wakeup or an interrupt returns without consuming a
	 * notification.
	 */
	private synchronized void down() {
		if (semaphore > 0) {
			semaphore-=1;
		} else {
			try {
				wait();
				// consume the notification that woke this thread
				if (semaphore > 0) {
					semaphore-=1;
				}
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}
	
	/**
	 * Returns the number of pending notifications.
	 * 
	 * @return int
	 */
	public synchronized int getSemaphore() {
		return semaphore;
	}



}
