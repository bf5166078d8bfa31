package za.co.quabero.util;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Event queue that shows the wait cursor on the window of an event that takes longer than the
 * delay (milliseconds) to dispatch, and puts the cursor back when the event is done.
 */
public class WaitCursorEventQueue extends EventQueue {

	private final int delay;
	private final Object lock = new Object();
	/** Number of the last event that started. */
	private long started = 0;
	/** Number and window of the event being dispatched (innermost), 0 when none. */
	private long running = 0;
	private Window runningWindow;
	/** Window showing the wait cursor, and its own cursor. */
	private Window waitWindow;
	private Cursor savedCursor;

	public WaitCursorEventQueue(int delay) {
		this.delay = delay;
		Thread timer = new Thread("WaitCursorTimer") {
			public void run() {
				watch();
			}
		};
		timer.setDaemon(true);
		timer.start();
	}

	protected void dispatchEvent(AWTEvent event) {
		long outer;
		Window outerWindow;
		synchronized (lock) {
			outer = running;
			outerWindow = runningWindow;
			running = ++started;
			runningWindow = getWindow(event.getSource());
			lock.notifyAll();
		}
		try {
			super.dispatchEvent(event);
		} finally {
			Window shown;
			Cursor cursor;
			synchronized (lock) {
				running = outer;
				runningWindow = outerWindow;
				shown = waitWindow;
				cursor = savedCursor;
				waitWindow = null;
			}
			if (shown != null) {
				shown.setCursor(cursor);
			}
		}
	}

	/**
	 * Runs on its own thread: after each event starts, waits the delay and shows the wait cursor
	 * if that event is still the one being dispatched.
	 */
	private void watch() {
		long seen = 0;
		try {
			while (true) {
				Window window = null;
				synchronized (lock) {
					while (started == seen) {
						lock.wait();
					}
					seen = started;
					long watched = running;
					long end = System.currentTimeMillis() + delay;
					long left;
					while (running == watched && started == seen
							&& (left = end - System.currentTimeMillis()) > 0) {
						lock.wait(left);
					}
					if (watched != 0 && running == watched && started == seen
							&& runningWindow != null && waitWindow == null) {
						window = runningWindow;
						waitWindow = window;
						savedCursor = window.getCursor();
					}
				}
				// The cursor is set outside the lock; if the event ended meanwhile, it is put back.
				if (window != null) {
					window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
					Cursor cursor = null;
					synchronized (lock) {
						if (waitWindow != window) {
							cursor = savedCursor;
						}
					}
					if (cursor != null) {
						window.setCursor(cursor);
					}
				}
			}
		} catch (InterruptedException e) {
			// the queue is gone
		}
	}

	private static Window getWindow(Object source) {
		if (source instanceof Window) {
			return (Window) source;
		}
		if (source instanceof Component) {
			return SwingUtilities.getWindowAncestor((Component) source);
		}
		return null;
	}
}
