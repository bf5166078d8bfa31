/*
 * A singleton whose constructor starts a daemon thread that wakes every two minutes and, while
 * enabled and not expired, posts a keep-alive message for the current operator once the time since
 * the last reset reaches the timeout. Callers turn posting on with setEnabled and push the
 * deadline forward with reset. A successful post resets the clock. A failed post, whether it
 * returns false or throws, turns posting off. The flags are volatile because the polling thread
 * reads them.
 */
package za.co.melnovan.main;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.orb.SBHTTPClient;

public class KeepAliveMessagePoster implements Runnable {
    private Log log = LogFactory.getInstance().getLogger(
            KeepAliveMessagePoster.class.getName());

    public static final KeepAliveMessagePoster INSTANCE = new KeepAliveMessagePoster();

    private SBHTTPClient httpClient = new SBHTTPClient("");

    private volatile long startTime = System.currentTimeMillis();
    private volatile boolean expired = false;
    private volatile boolean enabled = false;
    private int sleepDuration = 2 * 60 * 1000;

    private static final int defaultTimeout = 120 * 1000; // 2 mins.
    private static int timeout;

    private KeepAliveMessagePoster() {
        // The value is in milliseconds, so "300000" gives five minutes; a missing, non-numeric,
        // zero or negative value falls back to 120000.
        String timeoutString = System.getProperty("KEEP_ALIVE_TIMEOUT_MILLISECONDS");
        if (timeoutString != null) {

            try {
                int timeoutInteger = Integer.parseInt(timeoutString);
                if (timeoutInteger > 0) {
                    timeout = timeoutInteger;
                } else {
                    timeout = defaultTimeout; // Set the Default
                }

            } catch (NumberFormatException e) {
                timeout = defaultTimeout; // Can't be parsed to interger - set
                                            // default.
            }

        } else {
            timeout = defaultTimeout; // Set the default
        }
        // Being a daemon, the thread does not keep the JVM alive when other threads end.
        Thread pollingThread = new Thread(this);
        pollingThread.setDaemon(true);
        pollingThread.start();
    }

    public void reset() {
        startTime = System.currentTimeMillis();
        expired = false;
    }

    public void run() {
        while (true) {
            try {
                // The timeout is checked only after each sleep, so a post can come up to one sleep
                // late: with a timeout of 150000 and a reset at 0, the checks fall at about 120 s
                // (too early) and 240 s (post).
                Thread.sleep(sleepDuration);

            } catch (InterruptedException e) {
                // An interrupt ends polling for good; nothing restarts the thread.
                return;
            }

            if (enabled && !expired && System.currentTimeMillis() - startTime >= timeout) {
                // Set before posting so that isExpired reports true while the post is in flight.
                expired = true;

                if (postKeepAliveMessage()) {
                    reset();

                } else {
                   // Expired stays true here, so setEnabled(true) alone does not resume posting;
                   // reset() is also needed to clear it.
                   enabled = false;
                }
            }
        }
    }

    public boolean isExpired() {
        return expired;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private boolean postKeepAliveMessage() {
        boolean success = true;
        try {
            success = httpClient.postKeepAliveMessage(SBUser.getOperID());
        } catch (Exception e) {
            success = false;
        }
        return success;
    }
}
