package za.co.quabero.util.threading;

import java.util.Arrays;
import java.util.Comparator;

/**
 * A class to facilitate Lock management
 * - unique sequential identifier values for locks
 * - a method for acquiring multiple locks in a synchronized fashion
 */
public class LockManager {

	private static int[] lock = new int[1];
	private static int id_pool = 0;

	public static int nextId() {
		synchronized (lock) {
			// Post-increment hands out 0, 1, 2, ...; the shared lock keeps two callers from
			// getting the same id.
			return id_pool++;
		}
	}

	/**
	 * Method to acquire multiple locks in a synchronized fashion
	 * 1. Sort array of locks in id ascending order
	 * 2. Acquire each lock seperately
	 * <p>*/
	public static void acquireMultiple(Semaphore[] locks, long timeout) throws InterruptedException {
		try {
			// Sorts the caller's array in place, so its order changes after the call.
			Arrays.sort(locks, new LockComparator(
					));
			for (int i = 0; i < locks.length; i++) {
				locks[i].acquire(timeout);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Comparator for ordering arrays of Semaphore based on their id
	 * It is consequently assumed that Semaphore objects which are sorted using this comparator will be acquiring in ascending id order
	 * <p>To avoid Deadlock, this ordering is necessary.
	 */
	private static class LockComparator implements Comparator {
		public int compare(Object a, Object b) {
			// Subtraction can overflow when the ids are far apart in sign, for example
			// Integer.MAX_VALUE - (-1).
			return (((Semaphore) a).id() - ((Semaphore) b).id());
		}

		public boolean equals(Object o) {
			return (o instanceof LockComparator);
		}
	}

}
