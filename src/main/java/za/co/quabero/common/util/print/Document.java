/*
 * Renders a single printed page: print accepts only page index 0, moves the origin to the
 * imageable area and outlines it, then drawPage writes the page-format measurements as text and
 * draws a large text outline. print stores its PageFormat in the field pf, which drawPage reads,
 * so drawPage depends on print having run first.
 */
package za.co.quabero.common.util.print;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/** Document Class class*/
class Document extends JPanel implements Printable
{

	/** ImageIcon*/
	ImageIcon ic;

	/** Image*/
	Image image;

	/** int counter*/
	int counter;

	/** PageFormat pf*/
	PageFormat pf;

	public Document()
	{
		counter = 0;
	}

	@Override
	public int print(Graphics graphics, PageFormat pf, int pageIndex)
		throws PrinterException
	{
		this.pf = pf;
		// Any index of 1 or more returns 1, which is Printable.NO_SUCH_PAGE, so the job has
		// exactly one page.
		if(pageIndex >= 1)
		{
			return 1;
		}
		else
		{
			Graphics2D g2 = (Graphics2D)graphics;
			g2.setPaint(Color.black);
			// Translating first makes every coordinate in drawPage relative to the top-left of the
			// printable area rather than the paper edge.
			g2.translate(pf.getImageableX(), pf.getImageableY());
			Rectangle2D outline = new Rectangle2D.Double(0.0D, 0.0D, pf.getImageableWidth(), pf.getImageableHeight());
			g2.draw(outline);
			drawPage(g2);
			return 0;
		}
	}

	public void drawPage(Graphics2D g2)
	{
		g2.drawString("TEST REPORT", 10, 40);
		g2.drawString("PageWidth", 10, 55);
		g2.drawString(String.valueOf(pf.getWidth()), 150, 55);
		g2.drawString("PageHeight", 10, 70);
		g2.drawString(String.valueOf(pf.getHeight()), 150, 70);
		g2.drawString("ImageableWidth", 10, 85);
		g2.drawString(String.valueOf(pf.getImageableWidth()), 150, 85);
		g2.drawString("ImageableHeight", 10, 100);
		g2.drawString(String.valueOf(pf.getImageableHeight()), 150, 100);
		g2.drawString("ImageableX", 10, 115);
		g2.drawString(String.valueOf(pf.getImageableX()), 150, 115);
		g2.drawString("ImageableY", 10, 130);
		g2.drawString(String.valueOf(pf.getImageableY()), 150, 130);
		FontRenderContext frc = g2.getFontRenderContext();
		String msgytp = "SCMB";
		Font font = new Font("Serif", Font.PLAIN, 50);
		TextLayout textTl = new TextLayout(msgytp, font, frc);
		GeneralPath outline = new GeneralPath();
		// The glyph outline is shifted down 200 units, so its baseline sits below the column of
		// measurements.
		outline.append(textTl.getOutline(AffineTransform.getTranslateInstance(0D, 200D)), false);
		g2.draw(outline);
		// Clipping to the text shape limits any later drawing on this Graphics2D to the inside of
		// the glyphs.
		g2.clip(outline);
	}
}
