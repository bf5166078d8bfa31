package za.co.quabero.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Shows a tool tip for any component, Swing or AWT: the text appears below the mouse after
 * the mouse has rested on the component for the delay, in the font and colours set here, and
 * goes when the mouse leaves or presses.
 */
public class SCToolTipManager extends MouseAdapter implements ActionListener {

	private Font font = new Font("Dialog", Font.PLAIN, 12);
	private Color background = new Color(255, 255, 225);
	private Color foreground = Color.black;
	private Hashtable tips = new Hashtable();
	private Timer timer = new Timer(750, this);
	private JWindow tipWindow;
	private Component current;
	private Point location;

	public SCToolTipManager() {
		timer.setRepeats(false);
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public void setBackground(Color background) {
		this.background = background;
	}

	public void setForeground(Color foreground) {
		this.foreground = foreground;
	}

	/**
	 * Milliseconds the mouse rests on a component before its tip shows.
	 */
	public void setDelay(int delay) {
		timer.setInitialDelay(delay);
	}

	public void addToolTip(Component component, String text) {
		if (!tips.containsKey(component)) {
			component.addMouseListener(this);
			component.addMouseMotionListener(this);
		}
		tips.put(component, text);
	}

	public void mouseEntered(MouseEvent e) {
		current = e.getComponent();
		location = e.getPoint();
		timer.restart();
	}

	public void mouseMoved(MouseEvent e) {
		if (current == e.getComponent() && tipWindow == null) {
			location = e.getPoint();
			timer.restart();
		}
	}

	public void mouseExited(MouseEvent e) {
		hideTip();
	}

	public void mousePressed(MouseEvent e) {
		hideTip();
	}

	/**
	 * The delay has passed: shows the tip of the component under the mouse.
	 */
	public void actionPerformed(ActionEvent e) {
		if (current == null || !current.isShowing()) {
			return;
		}
		JLabel label = new JLabel((String) tips.get(current));
		label.setFont(font);
		label.setForeground(foreground);
		label.setBackground(background);
		label.setOpaque(true);
		label.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createLineBorder(foreground),
				BorderFactory.createEmptyBorder(1, 3, 1, 3)));
		Window owner = SwingUtilities.getWindowAncestor(current);
		tipWindow = new JWindow(owner);
		tipWindow.getContentPane().add(label);
		tipWindow.pack();
		Point p = current.getLocationOnScreen();
		tipWindow.setLocation(p.x + location.x, p.y + location.y + 20);
		tipWindow.setVisible(true);
	}

	private void hideTip() {
		timer.stop();
		current = null;
		if (tipWindow != null) {
			tipWindow.dispose();
			tipWindow = null;
		}
	}
}
