package za.co.quabero.common.util.print;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JComponent;

/**
 * Shows one page of a Printable on screen, as white paper of the page format's size (one
 * pixel per point) at the scale factor in percent.
 */
public class PrintComponent extends JComponent {

  protected Printable printable;
  protected PageFormat pageFormat;
  protected int displayPage = 0;
  protected double scaleFactor = 100.0;

  public PrintComponent(Printable printable, PageFormat pageFormat) {
    this.printable = printable;
    this.pageFormat = pageFormat;
  }

  public void setPrintable(Printable printable) {
    this.printable = printable;
    repaint();
  }

  public void setPageFormat(PageFormat pageFormat) {
    this.pageFormat = pageFormat;
    revalidate();
    repaint();
  }

  public void setDisplayPage(int page) {
    displayPage = page;
    repaint();
  }

  /**
   * Scale in percent; 100 shows the page at its size in points.
   */
  public void setScaleFactor(int scale) {
    scaleFactor = scale;
    revalidate();
    repaint();
  }

  /**
   * Size of the page at the scale given in percent.
   */
  public Dimension getSizeWithScale(double scale) {
    PageFormat pf = (pageFormat != null) ? pageFormat : new PageFormat();
    return new Dimension((int) (pf.getWidth() * scale / 100.0),
                         (int) (pf.getHeight() * scale / 100.0));
  }

  public Dimension getPreferredSize() {
    return getSizeWithScale(scaleFactor);
  }

  public Dimension getMinimumSize() {
    return getPreferredSize();
  }

  protected void paintComponent(Graphics g) {
    Dimension size = getSizeWithScale(scaleFactor);
    g.setColor(Color.white);
    g.fillRect(0, 0, size.width, size.height);
    if (printable == null || pageFormat == null)
      return;
    Graphics2D g2 = (Graphics2D) g.create();
    try {
      g2.scale(scaleFactor / 100.0, scaleFactor / 100.0);
      g2.setColor(Color.black);
      printable.print(g2, pageFormat, displayPage);
    }
    catch (PrinterException e) {
      g2.drawString(e.toString(), 10, 20);
    }
    finally {
      g2.dispose();
    }
  }
}
