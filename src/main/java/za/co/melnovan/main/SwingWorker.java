package za.co.melnovan.main;

/**
 * Runs construct() on a thread of its own, so long work such as the product update progress
 * bar does not hold up the caller. Subclasses supply construct(); start() begins the work.
 */
public abstract class SwingWorker {

    private Thread thread;

    /**
     * The work to do on the worker thread.
     */
    public abstract Object construct();

    public SwingWorker() {
        thread = new Thread(new Runnable() {
            public void run() {
                construct();
            }
        });
    }

    /**
     * Starts the worker thread.
     */
    public void start() {
        thread.start();
    }
}
