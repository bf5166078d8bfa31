package za.co.quabero.SBComponents;

import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JProgressBar;

/**
 *   Description: Extended progress bar.
 *
 *   Gradually moves progress bar upto a timed 
 *   refresh rate.
 *
 */
public class SBTimedProgBar extends JProgressBar 
{


	private long timerPeriod;
	private SBTimerControl localTimer;
	private long localPeriod;
	/**
	 * Milliseconds per step; the period is counted in whole steps of this size.
	 */
	private long refreshRate = 1000;
	private boolean countUp;
	private ActionListener actionListener = null;
	private boolean started = false;
	private String command = new String("");

	/**
	 *   Public class contructor
	 */

	public SBTimedProgBar() 
	{
		localTimer = new SBTimerControl(this.hashCode());
		localTimer.setTimerRepeat(true);
		localTimer.addActionListener(new SBTimedProgBar_localTimer_actionAdapter(this));
	}

	/**
	 *   Used to identify the progress bar in the event
	 *   handler.
	 *
	 *   @param cmd command text to identify progress bar by
	 */

	public void setCommand(String cmd) 
	{
		command = cmd;
	}

	/**
	 *   Used to return the command text identifying
	 *   progress bar.
	 *
	 *   @return command text
	 */

	public String getCommand() 
	{
		return(command);
	}

	/**
	 *   Sets the time period for which the progress 
	 *   bar will be incremented.
	 *
	 *   @param time time period
	 */

	public void setTimePeriod(long time) 
	{
		stop();
		timerPeriod = time;
		// Periods shorter than one refresh are raised to one step.
		if( timerPeriod < refreshRate ) 
		{
			timerPeriod = refreshRate;
		}
		// Step count is period divided by rate; 5000 ms at 1000 ms gives 5 steps.
		setMaximum((int) (timerPeriod/refreshRate));
		setMinimum(0);
		// Direction must be set before the period, since only this call resets the start value.
		if( getCountUp() ) 
		{
			setValue(0);
			localPeriod = 0;
		} else 
		{
			setValue(getMaximum());
			localPeriod = getMaximum();
		}
	}

	/**
	 *   Returns the time period for which the progress 
	 *   bar will be incremented.
	 *
	 *   @return time period
	 */

	public long getTimePeriod() 
	{
		return(timerPeriod);
	}

	/**
	 *   Sets the refresh rate for incrementing the 
	 *   progress bar.
	 *
	 *   @param rate refresh rate
	 */

	public void setRefreshRate(long rate) 
	{
		if( rate <= 0 ) return;
		// Rates that do not divide the period evenly are silently ignored.
		if( (timerPeriod % rate) != 0 ) return;
		refreshRate = rate;
		// Re-applies the period to recompute the step count, which also stops the timer.
		setTimePeriod(timerPeriod);
	}

	/**
	 *   Returns the refresh rate for incrementing the 
	 *   progress bar.
	 *
	 *   @return refresh rate
	 */

	public long getRefreshRate() 
	{
		return(refreshRate);
	}

	/**
	 *   Sets whether the progress bar counts up or down
	 *   
	 *   @param count true if counting up false otherwise
	 */

	public void setCountUp(boolean count) 
	{
		countUp = count;
	}

	/**
	 *   Used to identify whether counting up or down
	 *   
	 *   @return true if counting up false otherwise
	 */

	public boolean getCountUp() 
	{
		return(countUp);
	}

	/**
	 *   Starts the timer
	 */

	public void start() 
	{
		localTimer.setTimerPeriod(refreshRate);
		localTimer.start();
		started = true;
	}

	/**
	 *   Called when the local timer for the progress
	 *   bar increments
	 *   
	 *   @param e event object from the local timer
	 */

	void localTimer_actionPerformed(ActionEvent e) 
	{
		if( getCountUp() ) 
		{
			localPeriod += 1;
			setValue((int)localPeriod);
			// Stops once the value reaches or passes the limit, even if it started there.
			if( localPeriod >= getMaximum() ) 
			{
				stop();
				fireActionEvent();
			}
		} else 
		{
			localPeriod -= 1;
			setValue((int)localPeriod);
			if( localPeriod <= getMinimum() ) 
			{
				stop();
				fireActionEvent();
			}
		}

	}

	/**
	 *   Stops the timer
	 */

	public void stop() 
	{
		// The flag keeps stop from stopping a timer never started.
		if( started ) 
		{
			localTimer.stop();
			started = false;
		}
	}

	/**
	 *  Add an action listener to receive notifications when
	 *  progress bar finishes incrementing.
	 *
	 *   @param l simply the action listener
	 */

	public synchronized void addActionListener(ActionListener l) 
	{
		// Multicaster lets several listeners share one field; null means none.
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}


	/**
	 *   Remove an action listener.
	 *
	 *   @param l simply the action listener
	 */

	public synchronized void removeActionListener(ActionListener l) 
	{
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}


	/**********************************/
	/* Method for notifying listeners */
	/**********************************/

	protected void fireActionEvent() 
	{

		if (actionListener != null) 
		{
			// Command text lets one listener tell several bars apart.
			actionListener.actionPerformed( 
					new ActionEvent( this, ActionEvent.ACTION_PERFORMED, command) 
			);
		}
	}

}
