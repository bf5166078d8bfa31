package za.co.quabero.util.threading;

import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * This class represents a queue implementation, with a safe and synchronized mechanism for adding items to, and removing items from the queue.
 * <P>Note: the {@link #dequeue()} method will block on the queue signal until items are returned to it.
 */
public class BlockingQueue {
	/**
	 * Items are held as plain Objects in FIFO order; null items are accepted here but are never
	 * returned by dequeue().
	 */
	private LinkedList queue;
	private Mutex queueLock;
	/**
	 * One-element array used only as a monitor for wait/notify, separate from queueLock so a
	 * waiting consumer does not hold the list lock.
	 */
	private int[] queueSignal = new int[1];
	private boolean active;

	public BlockingQueue() {
		init();
	}

	private void init() {
		queue = new LinkedList();
		queueLock = new Mutex();
		active = true;
	}

	public void enqueue(Object action) throws InactiveException {
		if (!isActive()) throw new InactiveException();

		queueLock.acquireUninterruptibly();
		try {
			// The add runs under queueLock so it cannot interleave with a removal in dequeue() or
			// pop().
			queue.addLast(action);
		} finally {
			queueLock.release();
		}
		// Signalled after releasing queueLock; notify() wakes at most one waiting consumer per
		// enqueued item.
		synchronized (queueSignal) {
			queueSignal.notify();
		}
	}

	// Method will block until a non-null object is returned
	public Object dequeue() throws InterruptedException, InactiveException {
		Object popped = null;
		// Loops because another consumer may take the item between the wake-up and acquiring the
		// lock, leaving nothing to pop.
		while (popped == null) {
			// The active and emptiness checks happen under queueSignal, so an enqueue or
			// deactivate after these checks cannot send its notify before this thread waits.
			synchronized (queueSignal) {
				if (!isActive()) throw new InactiveException();
				if (isEmpty()) {
					queueSignal.wait();
				}
			}
			try {
				queueLock.acquire();
				// Rechecked under the lock because the earlier isEmpty() result may already be
				// stale.
				if (!isEmpty()) {
					popped = queue.removeFirst();
				}
			} catch (NoSuchElementException e) {
			} finally {
				queueLock.release();
			}
		}
		return popped;
	}

	public boolean isActive() {
		return active;
	}

	public void activate() {
		setActive(true);
	}

	public void deactivate() {
		setActive(false);
	}

	/**
	 * notifyAll() wakes every thread waiting in dequeue() when the active state flips, so each one
	 * loops and checks the queue again.
	 */
	private void setActive(boolean newValue) {
		if (active != newValue) {
			synchronized (queueSignal) {
				active = newValue;
				queueSignal.notifyAll();
			}
		}
	}

	public boolean isEmpty() {
		boolean result = false;
		queueLock.acquireUninterruptibly();
		try {
			result = queue.isEmpty();
		} finally {
			queueLock.release();
		}
		return result;
	}

	public long getSize() {
		// Read without queueLock, so the size may be out of date by the time the caller uses it.
		return queue.size();
	}

	/**
	 * Removes the first object from the queue if available, otherwise returns <code>null</code>.
	 * <p>Management mechanism for synchronizing access to queue.
	 *
	 * @return the first object from the queue if available, otherwise <code>null</code>
	 * @throws InactiveException Signals that the Queue is inactive, and that new items cannot be added to it.
	 */
	private Object pop() throws InactiveException {
		if (!isActive()) throw new InactiveException();

		try {
			queueLock.acquire();
			return queue.removeFirst();
		} catch (InterruptedException e) {
		} catch (NoSuchElementException e) {
			System.err.println("BlockingQueue.pop(): NoSuchElementException has been caught.");
		} finally {
			queueLock.release();
		}
		return null;
	}


	/**
	 * Signals that the Queue is inactive, and that new items cannot be added to it.
	 */
	public static class InactiveException extends RuntimeException {
		InactiveException() {
			super();
		}

		InactiveException(String message) {
			super(message);
		}
	}

}
