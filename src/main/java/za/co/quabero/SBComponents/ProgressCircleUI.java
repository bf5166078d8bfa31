/*
 * Paints a progress bar as a ring. It first strokes a base circle, then fills the colour of the
 * pie slice that is still left, cut down to a band by removing an inner disk. It then draws the
 * bar's string on top. Nothing is drawn while the bar's string painting is off.
 */
package za.co.quabero.SBComponents;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicProgressBarUI;

public class ProgressCircleUI extends BasicProgressBarUI {

	
	private Color pieColor = Color.BLUE;
	private Color baseLineColor = Color.LIGHT_GRAY;
	
	public ProgressCircleUI(Color baseColor, Color pieColor) {
		this.baseLineColor = baseColor;
		this.pieColor = pieColor;

	}

	@Override
	public void paint(Graphics g, JComponent c) {
		// If string painting is off, nothing at all is painted, not even the ring.
		if (progressBar.isStringPainted()) {
			Insets b = progressBar.getInsets(); // area for border
			int barRectWidth = progressBar.getWidth() - (b.right + b.left);
			int barRectHeight = progressBar.getHeight() - (b.top + b.bottom);

			if (barRectWidth <= 0 || barRectHeight <= 0) {
				return;
			}

			// Hints and stroke are set on a copy, which is disposed, so the caller's Graphics is
			// left unchanged.
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setPaint(progressBar.getForeground());
			// At 25% complete the angle is 270. The slice starts at 180 degrees and sweeps
			// counter-clockwise to the top, which leaves the top-left quarter empty.
			double angle = 360.0 - (360 * progressBar.getPercentComplete());
			double smallestDimension = Math.min(barRectWidth, barRectHeight);
			double x = b.left + barRectWidth * 0.5;
			double y = b.top + barRectHeight * 0.5;
			// The slice band runs from 0.4 to 0.5 of the smaller side. For a 134-pixel side, that
			// gives radii 53.6 and 67, and the base ring sits at 60.3.
			double r1 = 0.5 * smallestDimension;
			double r2 = 0.4 * smallestDimension;
			double rOuter = 0.45 * smallestDimension;
			Ellipse2D inEll = new Ellipse2D.Double(x - r2, y - r2, 2 * r2, 2 * r2);
			Ellipse2D outerEll = new Ellipse2D.Double(x - rOuter, y - rOuter, 2 * rOuter, 2 * rOuter);
			// This 20-pixel stroke is centred on rOuter, so the base ring covers the band under
			// the slice.
			g2.setStroke(new BasicStroke(20f));
			g2.setColor(baseLineColor);
			g2.draw(outerEll);
			Arc2D arc = new Arc2D.Double(x - r1, y - r1, 2 * r1, 2 * r1, 90 - angle, angle, Arc2D.PIE);
			Area a1 = new Area(arc);
			a1.subtract(new Area(inEll));
			g2.setColor(pieColor);
			g2.fill(a1);
			g2.dispose();
			if (progressBar.isStringPainted()) {
				Insets insets = progressBar.getInsets();
				int x1 = insets.left;
				int y1 = insets.top;
				int width = barRectWidth;
				int height = barRectHeight;
				// amountFull is 0, so paintString is given no filled portion to contrast against.
				int amountFull = 0;
				paintString(g, x1, y1, width, height, amountFull, insets);
			}
		}
	}

}
