package za.co.quabero.forex.FXComponents;

//   *****************************************************************
//
//   DESCRIPTION 			            : Sending a signal between threads
//
//   *****************************************************************


public class Signal
{
	
	/**
	 * Monitor object for wait and notify; flag keeps a raise that comes before the wait.
	 */
	private int[] mutex = new int[1];
	private int flag = 0;
	
	public void raise()
	{
		
		synchronized (mutex)
		{
			flag = 1;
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
				if (flag == 0)
					mutex.wait(timeOut);
				flag = 0;
				return true;
			}
			catch (InterruptedException e) { }
		}
		return false;
	}
	
	
}
