package za.co.quabero.forex.FXComponents;

//   *****************************************************************
//
//   DESCRIPTION 			            : Sending a signal between threads
//
//   *****************************************************************


public class Signal
{
	
	/**
	 * Monitor object for wait and notify; no state is kept, so a raise before the wait is lost.
	 */
	private int[] mutex = new int[1];
	private int flag = 0;
	
	public void raise()
	{
		
		synchronized (mutex)
		{
			mutex.notifyAll();
		}
		
	}
	
	/**
	 * A timeout of zero waits until raised with no time limit.
	 */
	public boolean waitForRaise()
	{ return waitForRaise(0); }
	
	public boolean waitForRaise(long timeOut)
	{
		synchronized (mutex)
		{
			try
			{
				// Returns true on timeout as well as on a raise, so callers cannot tell the two
				// apart; interruption alone gives false.
				mutex.wait(timeOut);
				return true;
			}
			catch (InterruptedException e) { }
		}
		return false;
	}
	
	
}
