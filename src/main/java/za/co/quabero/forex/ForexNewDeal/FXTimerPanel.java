/*
 * Wraps a timed progress bar in a labelled strip and relays the bar's action events, which carry
 * the command "tmrProgress", to listeners registered on the panel. restart sets the period and
 * starts the bar, and stop halts it.
 */
package za.co.quabero.forex.ForexNewDeal;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTimedProgBar;

public class FXTimerPanel extends JPanel {
    private ActionListener actionListener = null;
    XYLayout xylThis = new XYLayout();
    SBTimedProgBar pgbTimed = new SBTimedProgBar();
    SBLabel sBLabel1 = new SBLabel();

    public FXTimerPanel() {
	try {
	    jbInit();
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    private void jbInit() throws Exception {
	xylThis.setWidth(730);
	xylThis.setHeight(30);
	this.setLayout(xylThis);
	pgbTimed.setForeground(new Color(0, 0, 127));
	// This must stay equal to the command FXTimedState compares against; otherwise a timeout
	// arrives there as an unrecognised command.
	pgbTimed.setCommand("tmrProgress");
	pgbTimed.addActionListener(new java.awt.event.ActionListener() {

	    public void actionPerformed(ActionEvent e) {
		pgbTimed_actionPerformed(e);
	    }
	});
	sBLabel1.setText("Time Remaining");
	this.add(pgbTimed, new XYConstraints(120, 5, 600, 20));
	this.add(sBLabel1, new XYConstraints(10, 5, -1, -1));

	setAllComponentsToWhiteBg(this);
    }

    /**
     * Walks the component tree depth first and whitens only JPanel and SBGroupBox instances; other
     * components keep their own background.
     */
    private void setAllComponentsToWhiteBg(Container jPanelRates) {
	for (Component comp : jPanelRates.getComponents()) {
	    if (comp instanceof Container) {
		setAllComponentsToWhiteBg((Container) comp);
	    }
	    if (comp instanceof JPanel || comp instanceof SBGroupBox)
	    {
		comp.setBackground(Color.WHITE);
	    }
	}
    }

    public void restart(long noSeconds) {
	// Seconds become milliseconds, for example 30 becomes 30000. The period is set before start so
	// the new run uses it.
	this.pgbTimed.setTimePeriod(noSeconds * 1000);
	this.pgbTimed.start();
    }

    public void stop() {
	this.pgbTimed.stop();
    }

    void pgbTimed_actionPerformed(ActionEvent e) {
	this.fireActionEvent(e);
    }

    /**
     * The field is null until the first add, and AWTEventMulticaster returns the listener itself
     * while only one is registered, hence the null check when firing.
     */
    public synchronized void addActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    public synchronized void removeActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    protected void fireActionEvent(ActionEvent ae) {
	if (actionListener != null)
	    actionListener.actionPerformed(ae);
    }
}
