/*
 * Builds a circular countdown bar and advances it once a second on a java.util.Timer. When the
 * value reaches 120, observers get "Cancel". makeSpinner must run before startTimer, because the
 * timer task reads the bar that makeSpinner creates.
 */
package za.co.quabero.SBComponents;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Observable;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ProgressBarUIProvider  extends Observable {
		private JProgressBar progress;
		private Timer timer = new Timer();

		public JPanel makeSpinner() {
			progress = new JProgressBar();
			// The range 1..120 at one step per second gives a two-minute countdown.
			progress.setMaximum(120);
			progress.setMinimum(1);
			progress.setUI(new ProgressCircleUI(Color.LIGHT_GRAY,Color.BLUE));
			progress.setPreferredSize(new Dimension(150, 150));
			progress.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
			progress.setFont(progress.getFont().deriveFont(30.0f));
			progress.setBackground(Color.white);
			progress.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent event) {
					progressChanged(event);
				}
			});

			JPanel panel = new JPanel();
			panel.setBackground(Color.white);
			panel.add(progress);
			return panel;
		}

		/**
	     * Advances the progress once a second; when it reaches 120 the timer
	     * is cancelled and the observers are notified with "Cancel".
	     */

	    public void startTimer() {
	    	timer.schedule(new TimerTask() {
				public void run() {
					if (progress.getValue()==120)
					{
						// After this cancel, startTimer throws IllegalStateException unless
						// stopTimer has first replaced the timer.
						timer.cancel();
						setChanged();
						notifyObservers("Cancel");
					}
				    else {
				    	int value = Math.min(180, progress.getValue() + 1);
				        // setValue is called from the timer's own thread, not the Swing event
				        // thread.
				        progress.setValue(value);
				    }
				}

			}, 0, 1000);
		}

		private void progressChanged(ChangeEvent event) {

			// At value 45, remaining is 75, and the label reads "01:15".
			int remaining = 120 - progress.getValue();
			int minutes = remaining % 3600 / 60;
			int seconds = remaining % 60;
			String text = String.format("%02d:%02d", minutes, seconds);
			progress.setString(text);
			progress.setStringPainted(true);
		}

		public void stopTimer()
		{
			timer.cancel();
			// A cancelled Timer cannot schedule again, so a fresh one is made for the next
			// startTimer.
			timer = new Timer();
		}
}
