/*
 * A process-wide timer whose background thread checks once a second whether ten minutes have
 * passed since the last reset; once they have, it stays expired until reset is called. While it is
 * neither expired nor disabled, it also calls the registered listener when more than nine minutes
 * have passed since the last ping time.
 */
package za.co.melnovan.main;

public class InactivityTimer implements Runnable {

	private long startTime = System.currentTimeMillis();
	private long pingTime = System.currentTimeMillis();

	private volatile boolean expired = false;
	private boolean disable = false;
	private static final int pingTimeout = 9*60*1000;  //9 minutes in milliseconds
	private static final int timeout = 10*60*1000; //10 minutes in milliseconds

	private static InactivityTimer inactivityTimer = null ;
	
	private InactivityPingListener listener = null ; 
	
	/**
	 * The first call creates the instance and starts its polling thread; later calls return that
	 * same instance.
	 */
	public static InactivityTimer getInstance() {
		if (inactivityTimer == null) {
			inactivityTimer = new InactivityTimer();
			(new Thread(inactivityTimer)).start() ;			 	
		}	
		return inactivityTimer ;
	}
	
	private InactivityTimer() {
		
	}

	public synchronized void reset() {
		startTime = System.currentTimeMillis();
		expired = false;
	}

	public void run() {
		while (true) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}
			// Once expired, the checks stop, so no pings are sent until reset clears the flag.
			if (!disable && !expired) {
				long time = System.currentTimeMillis()	;
				synchronized (this) {
					if ((System.currentTimeMillis() - startTime) > timeout) {
						expired = true;
					}
				}
				if (!expired && (System.currentTimeMillis() - pingTime) > pingTimeout) {
					if (listener != null) {
						listener.ping();
						// This moves the reference a minute ahead. After a ping at t, the next one
						// needs now − (t+60s) > 9 min, which is ten minutes later.
						pingTime = time + 60000;
					}
				}
				
			}
		}
	}

	public boolean isExpired() {
		return expired;
	}

	public void setDisable(boolean disable) {
		this.disable = disable;		
	}

	public void setInactivityPingListener(InactivityPingListener listener) {
		this.listener = listener;
	}
	
}
