package za.co.quabero.util.threading;

/**
 * Semaphore interface for implementing a single semaphore (mutex) for synchronizing on a lock.
 *
 */
public interface Semaphore
{
    /**
     * Ascending id gives the global order LockManager uses to acquire several locks.
     */
    public int id();

	public void acquire(long timeoutMilis) throws InterruptedException;

	public void release();

}
