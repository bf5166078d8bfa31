package za.co.quabero.common.print.html;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.Serializable;

import javax.swing.JEditorPane;
import javax.swing.RepaintManager;

/**
 * Printable editor pane that scales the whole pane down to the page width.
 */
public class JPrintablePane
	extends JEditorPane
	implements Printable, Serializable {

	public JPrintablePane() {
		super();

	}

	public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {
		Graphics2D g2 = (Graphics2D) g;
		g2.setColor(Color.black);
		RepaintManager repaintManager = RepaintManager.currentManager(this);
		boolean doubleBuffered = repaintManager.isDoubleBufferingEnabled();
		repaintManager.setDoubleBufferingEnabled(false);

		/** Scale to paper width * */
		Dimension d = getSize(); //get size of document
		double panelWidth = d.width; //width in pixels
		double panelHeight = d.height; //height in pixels

		double pageHeight = pf.getImageableHeight(); //height of printer page

		// For example, a pane 800 by 2000 printed on a 400 by 600 imageable area gives scale 0.5
		// and ceil(1000 / 600) = 2 pages.
		double scale = pf.getImageableWidth() / panelWidth;
		int totalNumPages =
			(int) Math.ceil(scale * panelHeight / pageHeight);

		//	Make sure not print empty pages
		if (pi >= totalNumPages) {
			repaintManager.setDoubleBufferingEnabled(doubleBuffered);
			return Printable.NO_SUCH_PAGE;
		}

		//	Shift graphic to the imageable area and to the requested page
		g2.translate(pf.getImageableX(), pf.getImageableY());
		g2.translate(0d, -pi * pageHeight);

		//	Scale the page so the width fits...
		g2.scale(scale, scale);

		//  Repaint the page onto the canvas
		paint(g2);
		repaintManager.setDoubleBufferingEnabled(doubleBuffered);
		return Printable.PAGE_EXISTS;
	}
}
