/*
 * Runs submitted Runnable actions on worker threads that share one BlockingQueue. execute queues
 * each action and may first start another PoolThread, so the pool grows lazily up to poolMaximum.
 * Each worker loops, taking actions off the queue and running them. deactivate clears the pool's
 * flag and deactivates the queue, waking blocked workers so they leave their loops.
 */
package za.co.quabero.util.threading;

public class ThreadPool extends ThreadGroup {

	private int poolInitial;
	private int poolMaximum;
	private int poolCurrent;
	private boolean active = true;
	private BlockingQueue actionQueue;
	private Mutex actionQueueLock;

	public ThreadPool() {
		this(0, 5);
	}

	public ThreadPool(int maximum) {
		this(0, maximum);
	}

	public ThreadPool(int initial, int maximum) {
		super("ThreadPool");

		poolInitial = initial;
		poolMaximum = maximum;
		poolCurrent = 0;
		actionQueue = new BlockingQueue();
		actionQueueLock = new Mutex();
		init();
	}

	private void init() {
		int i = poolInitial;
		// Starts poolInitial workers at once; with initial 2 they are named PoolThread1 and
		// PoolThread2.
		while (--i >= 0) {
			(new PoolThread(++poolCurrent)).start();
		}
	}

	public int getPoolMaximum() {
		return poolMaximum;
	}

	public void execute(Runnable action) throws InactiveException {
		if (!isActive()) throw new InactiveException();

		try {
			// The lock makes the size check, the thread start and the enqueue one step, so
			// concurrent callers cannot push poolCurrent past poolMaximum.
			actionQueueLock.acquireUninterruptibly();
			// Start a new thread when there is a backlog, or when no thread exists yet
			if (poolCurrent < poolMaximum && (poolCurrent == 0 || !actionQueue.isEmpty())) {
				(new PoolThread(++poolCurrent)).start();
			}
			actionQueue.enqueue(action);
		}
		finally { actionQueueLock.release(); }
	}

	public boolean isActive() {
		return active;
	}

	public void deactivate() {
		// Cleared first, so execute rejects new actions and woken workers see it and exit.
		active = false;
		try {
			actionQueueLock.acquireUninterruptibly();
			actionQueue.deactivate();
		} finally {
			actionQueueLock.release();
		}
	}

	public long getBacklog() {
		return actionQueue.getSize();
	}

	/**
	 * Signals that the ThreadPool is inactive, and that new actions cannot be executed by it.
	 */
	public static class InactiveException extends RuntimeException {
		InactiveException() {
			super();
		}

		InactiveException(String message) {
			super(message);
		}
	}

	/**
	 Generic PoolThread implementation
	 */
	private class PoolThread extends Thread {

		public PoolThread() {
			this(0);
		}

		public PoolThread(int id) {
			super(ThreadPool.this, "PoolThread" + id);
			setPriority(Thread.MAX_PRIORITY);
		}

		public void run() {
			while (isActive()) {
				try {
					// Blocks while the queue is empty; once the queue is deactivated it throws
					// InactiveException instead.
					Runnable action = (Runnable)actionQueue.dequeue();

					// Any exception from an action is caught below, so the worker survives and
					// takes the next action.
					action.run();
				} catch (BlockingQueue.InactiveException ie) {
				} catch (InterruptedException e) {
				} catch (Exception e) { }
			}
		}
	}
}
