/*
 * Draws a flat, custom-painted button whose look follows three flags kept by the button itself:
 * pressed, hovered and focused. The button registers as its own mouse and focus listener. Each
 * callback sets one flag and calls repaint, and paintComponent reads the flags to choose the fill
 * and where the text goes. Enter is bound to the same press and release actions as the space bar,
 * so the keyboard fires the button like a click.
 */
package za.co.melnovan.main;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;

import javax.swing.JButton;
import javax.swing.KeyStroke;

public class BlueButton extends JButton implements MouseListener, FocusListener {

	/**
	 * The first colour is the solid fill while pressed, the second is the top of the hover
	 * gradient, and the third is the bottom of both the hover and idle gradients.
	 */
	private static final Color standardBankBlue = new Color(0,0,127);
	private static final Color standardBankLight = new Color(125,125,255);
	private static final Color standardBankLogo = new Color(1,33,92);

	private static Font defaultFont = new Font("Helvetica", Font.PLAIN, 9);
	/**
	 * The bold variant is drawn only while the mouse button is held down.
	 */
	private static Font buttonPressedFont = new Font("Helvetica", Font.BOLD, 9);

	private static Color defaultForegroundColor = Color.white;
	private static String defaultText = "";

	/**
	 * These state flags are read by paintComponent, and each is changed only by its matching
	 * listener callback below.
	 */
	private boolean buttonPressed = false;
	private boolean mouseEntered = false;
	private boolean keyboardFocusGained = false;

	public BlueButton() {
		super();
		// The button must be focusable for the focus listener and the WHEN_FOCUSED key bindings to
		// take effect.
		this.setFocusable(true);
		this.addMouseListener(this);
		this.addFocusListener(this);
		// Enter triggers the same press/release actions as the space bar
		super.registerKeyboardAction(
				super.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, false)),
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false),
				WHEN_FOCUSED);
		super.registerKeyboardAction(
				super.getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0, true)),
				KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, true),
				WHEN_FOCUSED);
		// These are the defaults; each one-argument constructor calls this() first and then
		// replaces just one of them.
		setBackground(standardBankBlue);
		setForeground(defaultForegroundColor);
		setFont(defaultFont);
		setText(defaultText);
	}

	public BlueButton(
			String buttonName) {
		this();
		setText(buttonName);
	}

	public BlueButton(
			Font font) {
		this();
		setFont(font);
	}

	public BlueButton(
			Color textColor) {
		this();
		setForeground(textColor);
	}

	/**
	 * Paints the whole button itself without calling the superclass painter. Text is centred at x
	 * = (width - textWidth) / 2, and its baseline is at height - textHeight plus 5 when pressed or
	 * 3 otherwise. For example, a 20-pixel-high button with 12-pixel-high text draws at y 13 when
	 * pressed and 11 when idle, so the label drops 2 pixels on press. Any exception is printed and
	 * the rest of that paint pass is skipped.
	 */
	public void paintComponent(
			Graphics g) {
		try {
			Graphics2D g2 = (Graphics2D)g;
			String buttonText = this.getText();
			Rectangle2D rectangle2D = g2.getFontMetrics().getStringBounds(buttonText, g2);
			int htmlDisplayWidth = (int)rectangle2D.getWidth();
			int htmlDisplayHeight = (int)rectangle2D.getHeight();
			if (this.buttonPressed) {
				// Both ends use the same colour, so this is in effect a solid fill.
				g2.setPaint(new GradientPaint(
						new Point(this.getWidth()/2, 0), standardBankBlue,
						new Point(this.getWidth()/2, this.getHeight()), standardBankBlue));
				g2.fillRect(0, 0, this.getWidth(), this.getHeight());
				g2.setFont(buttonPressedFont);
				g2.setColor(this.getForeground());
				g2.drawString(buttonText, (this.getWidth() - htmlDisplayWidth) / 2, this.getHeight() - htmlDisplayHeight + 5);
			} else {
				if (this.mouseEntered) {
					g2.setPaint(new GradientPaint(
							new Point(this.getWidth()/2, 0), standardBankLight,
							new Point(this.getWidth()/2, this.getHeight()), standardBankLogo));
					g2.fillRect(0, 0, this.getWidth(), this.getHeight());
				} else {
					g2.setPaint(new GradientPaint(
							new Point(this.getWidth()/2, 0), Color.blue,
							new Point(this.getWidth()/2, this.getHeight()), standardBankLogo));
					g2.fillRect(0, 0, this.getWidth(), this.getHeight());
				}
				g2.setColor(this.getForeground());
				g2.drawString(buttonText, (this.getWidth() - htmlDisplayWidth) / 2, this.getHeight() - htmlDisplayHeight + 3);
			}
			// A dotted one-pixel outline, inset by one pixel, marks keyboard focus and is hidden
			// while pressed.
			if (this.keyboardFocusGained && !this.buttonPressed) {
				g2.setColor(Color.white);
				g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 0.0f, new float[] {1.0f, 1.0f}, 0.0f));
				g2.drawRect(1, 1, this.getWidth()-3, this.getHeight()-3);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void mouseClicked(
			MouseEvent e) {
	}

	public void mousePressed(
			MouseEvent e) {
		this.buttonPressed = true;
		this.repaint();
	}

	public void mouseReleased(
			MouseEvent e) {
		// This is cleared on any release, even when the pointer has left the button.
		this.buttonPressed = false;
		this.repaint();
	}

	public void mouseEntered(
			MouseEvent e) {
		this.mouseEntered = true;
		this.repaint();
	}

	public void mouseExited(
			MouseEvent e) {
		this.mouseEntered = false;
		this.repaint();
	}

	public void focusGained(
			FocusEvent e) {
		this.keyboardFocusGained = true;
		this.repaint();
	}

	public void focusLost(
			FocusEvent e) {
		this.keyboardFocusGained = false;
		this.repaint();
	}

}
