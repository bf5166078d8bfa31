/*
 * Wraps a data view that implements NextPrevInterface in a border layout, with first, previous,
 * next and last buttons along the bottom. Each button press calls the matching navigation method
 * on the data view. All buttons start disabled, and the owner turns them on through the four
 * setters as the current record changes. The data view is supplied through the constructor or
 * setDataPanel and must be in place before any button is enabled.
 */
package za.co.quabero.cc.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.plaf.basic.BasicArrowButton;

import za.co.quabero.SBComponents.LastFirstArrowButton;

public class NextPrevPanel extends JPanel {
	BasicArrowButton previous = new BasicArrowButton(BasicArrowButton.WEST);
	BasicArrowButton next = new BasicArrowButton(BasicArrowButton.EAST);
	LastFirstArrowButton last = new LastFirstArrowButton(BasicArrowButton.EAST);
	LastFirstArrowButton first = new LastFirstArrowButton(BasicArrowButton.WEST);
	/**
	 * Receives the navigation calls; the button handlers call it without a null check, so it must
	 * be set before a button can be pressed.
	 */
	NextPrevInterface dataPanel;
	JPanel buttonPanel = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	public NextPrevPanel() {
		try {
			jbInit();
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	public NextPrevPanel(NextPrevInterface np) {
		try {
			jbInit();
			setDataPanel(np);
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		last.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				last_actionPerformed(e);
			}
		});
		next.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				next_actionPerformed(e);
			}
		});
		previous.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				previous_actionPerformed(e);
			}
		});
		first.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				first_actionPerformed(e);
			}
		});
		this.add(buttonPanel, BorderLayout.SOUTH);
		// All four buttons start disabled, so nothing can reach an unset dataPanel until the owner
		// enables them.
		setFirstEnabled(false);
		setLastEnabled(false);
		setNextEnabled(false);
		setPrevEnabled(false);
		
		// Added left to right as first, previous, next, last.
		buttonPanel.add(first, null);
		buttonPanel.add(previous, null);
		buttonPanel.add(next, null);
		buttonPanel.add(last, null);
	}
	public void setDataPanel(NextPrevInterface n) {
		this.dataPanel = n;
		// A data view that is not a Component still receives the navigation calls but is not shown
		// in the centre.
		if (dataPanel instanceof Component) 
			this.add((Component) dataPanel, BorderLayout.CENTER);
	}
	
	public void last_actionPerformed(ActionEvent e) {
		this.dataPanel.getLast();
		
	}

	public void next_actionPerformed(ActionEvent e) {
		this.dataPanel.getNext();
		
	}

	public void previous_actionPerformed(ActionEvent e) {
		this.dataPanel.getPrev();
		
	}

	public void first_actionPerformed(ActionEvent e) {
		this.dataPanel.getFirst();
	}
	public void setFirstEnabled(boolean b) {
		this.first.setEnabled(b);
	}
	public void setLastEnabled(boolean b) {
		this.last.setEnabled(b);
	}

	public void setPrevEnabled(boolean b) {
		this.previous.setEnabled(b);
	}
		
	public void setNextEnabled(boolean b) {
		this.next.setEnabled(b);
	}
}
