/*
 * Arranges groups of buttons in a centre panel that uses GridLayout, with each group in its own
 * right-aligned FlowLayout SBPanel taking one grid cell. The two-count constructor wraps it in a
 * FlowLayout and needs addButtonsToCenterPanel to add it, while the four-argument one uses
 * BorderLayout with 10-pixel struts above and below and adds it at once. Single buttons can also
 * be sized and added directly, and removed again from whichever container inside this panel holds
 * them.
 */
package za.co.quabero.fnds_trnsfr.cupl.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import za.co.quabero.screens.SBPanel;

public class ButtonGridLayoutPanel extends JPanel {

	/**
	 * 90x20 default: always the maximum and minimum size for grouped buttons, and the size
	 * addButton uses when given only a name.
	 */
	private Dimension size = new Dimension(90, 20);
	private JPanel panelCenter = new JPanel();
	/**
	 * Right alignment is used both for the outer flow of the two-count constructor and for every
	 * button group.
	 */
	private int alignment = FlowLayout.RIGHT;
	private int rows = 0;
	private int cols = 0;
	private int hgap = 0;
	private int vgap = 0;
	private Component north = Box.createVerticalStrut(10);
	private Component south = Box.createVerticalStrut(10);

	public JPanel getPanel() {
		return this;
	}

	private ButtonGridLayoutPanel() {
	}

	public ButtonGridLayoutPanel(int rows, int cols) {
		setRows(rows);
		setCols(cols);
		// GridLayout rejects rows and cols both being zero with an IllegalArgumentException; the
		// gaps are still zero here.
		panelCenter.setLayout(new GridLayout(rows, cols, hgap, vgap));
		// The centre panel is not added here; call addButtonsToCenterPanel afterwards.
		this.setLayout(new FlowLayout(alignment, 10, 0));
	}

	public ButtonGridLayoutPanel(int rows, int cols, int hgap, int vgap) {
		this.hgap = hgap;
		this.vgap = vgap;
		panelCenter.setLayout(new GridLayout(rows, cols, hgap, vgap));
		this.setLayout(new BorderLayout());
		this.add(north, BorderLayout.NORTH);
		this.add(panelCenter, BorderLayout.CENTER);
		this.add(south, BorderLayout.SOUTH);

	}

	public void addButtonToLayout(AbstractButton[] buttons) {
		//Add buttons of a different register in a different SBPanel
		SBPanel cmdPanel = new SBPanel();
		cmdPanel.setLayout(new FlowLayout(alignment, 10, 0));
		for (int i = 0; i < buttons.length; i++) {
			// Keeps the button's own preferred size and falls back to the default only when none
			// is reported, while the maximum and minimum are always fixed below.
			if (buttons[i].getPreferredSize() != null) {
				buttons[i].setPreferredSize(buttons[i].getPreferredSize());
			} else {
				buttons[i].setPreferredSize(size);
			}
			buttons[i].setMaximumSize(size);
			buttons[i].setMinimumSize(size);
			// Each button's component name is set to its label text.
			buttons[i].setName(buttons[i].getText());
			cmdPanel.add(buttons[i]);
		}
		panelCenter.add(cmdPanel);
	}

	public void addButtonsToCenterPanel() {
		this.add(panelCenter);
	}

	public void setButtonVisible(AbstractButton button, boolean visible) {
		button.setVisible(visible);
		// Showing a button gives it the focus, and hiding one asks for focus on this panel
		// instead.
		if (visible) {
			button.requestFocus();
		} else {
			requestFocus();
		}
	}

	public void addButton(AbstractButton button, String buttonName) {
        // Uses the default 90x20 size.
        addButton(button,size);
	}

	public void addButton(AbstractButton button, Dimension size) {
		button.setPreferredSize(size);
		button.setMaximumSize(size);
		button.setMinimumSize(size);
		// Added straight to this panel, not to the centre grid, then laid out again.
		this.add(button);
		this.validate();
	}

	/**
	 * @param button Button to remove
	 */
	public boolean removeButton(AbstractButton button) {
		// Searches the button's own parent, which may be panelCenter, a sub-panel built by
		// addButtonToLayout, or this panel, as long as it lies within this panel.
		Container parent = button.getParent();
		// Returns false when the button has no parent, its parent is outside this panel, or it is
		// not found there.
		if (parent == null || !SwingUtilities.isDescendingFrom(parent, this)
				|| !getButtonAndRemove(parent, button)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * @param button button to find in container
	 * @param container panel or container to find button to remove
	 */
	private boolean getButtonAndRemove(Container container,
			AbstractButton button) {
		Component compBut[] = container.getComponents();
		for (int i = 0; i < compBut.length; i++) {
			try {
				// Matched by identity; any component that isn't an AbstractButton throws
				// ClassCastException and is skipped.
				AbstractButton tempButton = (AbstractButton) compBut[i];
				if (tempButton != button) {
					continue;
				} else {
					container.remove(compBut[i]);
					this.validate();
					return true;
				}
			} catch (java.lang.ClassCastException e) {
				continue;
			}
		}
		return false;
	}

	public void setRows(int rows) {
		// Only stores the count; the grid built in the constructor keeps the counts it was given.
		this.rows = rows;
	}

	public void setCols(int cols) {
		this.cols = cols;
	}

}
