package za.co.quabero.SBComponents;

import java.awt.AWTEventMulticaster;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

/**
 * Timer control that is used by instantiation and calling the
 * addActionListener and removeActionListener methods
 * 
 */
public class SBTimerControl
{
  private long timerPeriod;
  private boolean timerRepeat = false;

  private ActionListener actionListener = null;
  private boolean started = false;

  private String command = new String("");

  Timer actionTimer = null;

  public SBTimerControl()
  {
    // The delay of 0 is a placeholder; start() sets the real delay and initial delay before the
    // timer runs.
    actionTimer = new Timer(0, new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        timer_actionPerformed(e);
      }
    });

  }

  /**
   * The event ID argument is accepted but not stored.
   */
  public SBTimerControl(int eventID) {
    this();
  }

  public void setEventID(int id) {
    // ignore this function
  }

  /**
   * Always 0, because setEventID keeps nothing.
   */
  public int getEventID() {
    return 0;
  }

  /**
   * setTimerPeriod
   * 
   * @param lTimerPeriod long Time in milliseconds after which the timer must
   *          fire an event
   */
  public void setTimerPeriod(long lTimerPeriod)
  {
    timerPeriod = lTimerPeriod;
  }

  /**
   * getTimerPeriod
   * 
   * @return long
   */
  public long getTimerPeriod()
  {
    return timerPeriod;
  }

  /**
   * setTimerRepeat
   * 
   * @param bTimerRepeat boolean
   */
  public void setTimerRepeat(boolean bTimerRepeat)
  {
    timerRepeat = bTimerRepeat;
  }

  /**
   * getTimerRepeat
   * 
   * @return boolean
   */
  public boolean getTimerRepeat()
  {
    return timerRepeat;
  }

  public void setCommand(String s)
  {
    command = s;
  }

  public String getCommand()
  {
    return command;
  }

  /**
   * addActionListener
   * 
   * @param al ActionListener
   */
  public synchronized void addActionListener(ActionListener al)
  {
    // AWTEventMulticaster chains listeners into one; adding null leaves the chain unchanged.
    actionListener = AWTEventMulticaster.add(actionListener, al);
  }

  /**
   * removeActionListener
   * 
   * @param al ActionListener
   */
  public synchronized void removeActionListener(ActionListener al)
  {
    actionListener = AWTEventMulticaster.remove(actionListener, al);
  }

  /**
   * timer_actionPerformed
   * 
   * @param e ActionEvent
   */
  void timer_actionPerformed(ActionEvent e)
  {
    // Each tick notifies listeners on a new thread, not the Swing event thread, so listeners that
    // touch Swing components must hand off to it.
    new TimerThread().start();
  }

  /**
   * fireActionEvent
   */
  protected void fireActionEvent()
  {
    ActionEvent evt;
    // With no listeners registered, the tick is dropped.
    if (actionListener != null)
    {
      evt = new ActionEvent(this, ActionEvent.ACTION_FIRST, this.command);
      actionListener.actionPerformed(evt);
    }

  }

  /**
   * start
   * 
   * @return boolean false if no timer period is set
   */
  public boolean start()
  {
    // A period of 0 is the unset value: nothing starts and false is returned.
    if (getTimerPeriod() == 0)
    {
      return false;
    }

    // The long period is narrowed to int milliseconds. The same value serves as both the first
    // delay and the repeat interval.
    actionTimer.setDelay((int) getTimerPeriod());
    actionTimer.setInitialDelay((int) getTimerPeriod());
    actionTimer.setRepeats(getTimerRepeat());
    actionTimer.start();

    started = true;

    return true;
  }

  /**
   * stop
   */
  public void stop()
  {
    // Only a timer that start() actually started is stopped.
    if (started)
    {
      actionTimer.stop();
    }
  }

  class TimerThread extends Thread
  {
    public void run()
    {
      fireActionEvent();
    }
  }

}
