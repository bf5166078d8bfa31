/*
 * Shows a busy strip while a deal is being processed. start() makes it visible and starts two
 * timers. The repeating 500 ms timer switches the label between the plain text and the text with
 * dots added. The 61000 ms dealer timer and the Cancel Deal button both stop the timers, hide the
 * panel and pass their own ActionEvent, unchanged, to the listeners chained by
 * AWTEventMulticaster. reset() hides the panel without telling the listeners.
 */
package za.co.quabero.forex.ForexNewDeal;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCircleShape;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTimerControl;
import za.co.quabero.forex.agent.ClientAgentManager;

public class SBBusyPanel extends JPanel {

	SBLabel lblMessage = new SBLabel();
	SBButton btnCancelDeal = new SBButton();
	private ActionListener actionListener = null;
	SBTimerControl tmrToggle = new SBTimerControl();
	/**
	 * Base text for the blinking message. It starts as "", so until setLabel is called the ticks
	 * switch between an empty label and dots only.
	 */
	private String label = new String("");
	/**
	 * Flips on each toggle tick and picks which of the two label forms is shown.
	 */
	private boolean bToggle = false;
	SBTimerControl tmrDealer = new SBTimerControl();
	SBCircleShape shpLed = new SBCircleShape();
	XYLayout xYLayout1 = new XYLayout();

	/**
	 * If jbInit throws, the stack trace is printed and the panel stays as far as it got built.
	 */
	public SBBusyPanel() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		lblMessage.setFont(new Font("Helvetica", Font.BOLD, 14));
		lblMessage.setForeground(new Color(0, 0, 127));
		lblMessage.setText("Processing in Progress");
		xYLayout1.setHeight(31);
		xYLayout1.setWidth(784);
		this.setLayout(xYLayout1);
		btnCancelDeal.setActionCommand("btnCancelDeal");
		btnCancelDeal.setLabel("Cancel Deal");
		btnCancelDeal.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCancelDeal_actionPerformed(e);
			}
		});
		// Each timer's event ID is its own hash code. The timers are set up here but only start()
		// starts them.
		tmrToggle.setEventID(tmrToggle.hashCode());
		tmrToggle.setTimerPeriod(500);
		tmrToggle.setTimerRepeat(true);
		tmrToggle.setCommand("tmrToggle");
		tmrToggle.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tmrToggle_actionPerformed(e);
			}
		});
		tmrDealer.setEventID(tmrDealer.hashCode());
		tmrDealer.setTimerPeriod(61000);
		tmrDealer.setCommand("tmrDealer");
		tmrDealer.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tmrDealer_actionPerformed(e);
			}
		});
		shpLed.setForeground(Color.red);
		this.setMaximumSize(new Dimension(784, 31));
		this.add(lblMessage, new XYConstraints(400, 0, 178, 20));
		this.add(btnCancelDeal, new XYConstraints(672, 1, 102, 20));
		this.add(shpLed, new XYConstraints(359, 3, 21, 17));
		// Runs after all children are added, so that they all get the white background.
		setAllComponentsToWhiteBg(this);
	}
	
	/**
	 * Every Swing component is a Container, so this descends depth-first through the whole tree.
	 * Only JPanel and SBGroupBox get a white background; the panel passed in keeps its own.
	 */
	private void setAllComponentsToWhiteBg(Container container) {
		for (Component c: container.getComponents()) {
			if(c instanceof Container) {
				setAllComponentsToWhiteBg((Container) c);				
			}	
			if((c instanceof JPanel) || (c instanceof SBGroupBox)) {
				c.setBackground(Color.WHITE);
			}
		}
	}

	/**
	 * The label on screen is not changed here; the new text appears at the next toggle tick.
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return this.label;
	}

	/**
	 * A click is forwarded only while the panel is visible. closeDown runs first, so listeners are
	 * called with both timers already stopped.
	 */
	void btnCancelDeal_actionPerformed(ActionEvent e) {
		ClientAgentManager.log("SBBusyPanel.btnCancelDeal_actionPerformed "
			+ " before visible check");		
		if (isVisible()) {
			ClientAgentManager.log("SBBusyPanel.btnCancelDeal_actionPerformed "
				+ " before close down");		
			closeDown();
			fireActionEvent(e);
		}
		ClientAgentManager.log("SBBusyPanel.btnCancelDeal_actionPerformed "
			+ " finished");		
	}

	public synchronized void addActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public synchronized void removeActionListener(ActionListener t) {
		actionListener = AWTEventMulticaster.remove(actionListener, t);
	}

	protected void fireActionEvent(ActionEvent e) {
		if (actionListener != null)
			actionListener.actionPerformed(e);
	}

	/**
	 * For example, with label "Dealing" the ticks show "Dealing", then "Dealing........", then
	 * "Dealing" again, every 500 ms.
	 */
	void tmrToggle_actionPerformed(ActionEvent e) {
		bToggle = !bToggle;
		if (bToggle) {
			lblMessage.setText(label);
		} else {
			lblMessage.setText(label + "........");
		}
	}

	/**
	 * Timeout path: about 61 seconds after start() with no closeDown, listeners get this timer's
	 * event, not the button's.
	 */
	void tmrDealer_actionPerformed(ActionEvent e) {
		closeDown();
		fireActionEvent(e);
	}

	/**
	 * Both timers are stopped before the panel is hidden, so that neither can tick again until
	 * start() is called.
	 */
	private void closeDown() {
		tmrToggle.stop();
		tmrDealer.stop();
		lblMessage.setText("");
		setVisible(false);
	}
	
	public void reset() {
		closeDown();
	}
	
	/**
	 * bToggle is not reset and closeDown left the label empty, so the panel shows no text until
	 * the first tick 500 ms later. That tick may show either form.
	 */
	public void start() {
		setVisible(true);
		tmrToggle.start();
		tmrDealer.start();
	}
}
