/*
 * Builds one printable page by placing JLabels and LineLabels at absolute positions and recording
 * them, in order, in vObjects. The currY field is a vertical cursor shared by the header, footer,
 * caption, line and text methods, and most of them place at or advance it. The page must be laid
 * out before it is painted. paint() later walks vObjects, drawing each line as a horizontal stroke
 * and each label as text. print() shifts to the imageable origin, then draws either a fixed test
 * page with crop marks or the recorded objects.
 */
package za.co.quabero.common.util.print;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.net.URL;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.common.util.COMMONUTIL;
import za.co.quabero.common.util.DebugPrint;

public class PrintPanel
    extends JPanel implements Printable, Cloneable {
  /**
   * Page size and orientation source set by the constructors; print() draws with the PageFormat
   * passed to it instead.
   */
  PageFormat pf;
  ImageIcon ic;
  Image image;
  int orientation = PageFormat.PORTRAIT;
  int printWidth;
  int printHeight;
  int imageableWidth;
  int imageableHeight;
  int counter = 0;
  /**
   * Layout cursor, starting at the fixed origin; placement methods read currY and several of them
   * move it down.
   */
  int currX = SBPrintConstants.ORIGIN_X; // ORIGIN X
  int currY = SBPrintConstants.ORIGIN_Y; // ORIGIN Y
  /**
   * FontMetrics of the current font we are dealing with
   */
  FontMetrics fm = null;
  /**
   * Every placed label and line, in placement order; only setVObjects adds to it, and paint()
   * draws in this order.
   */
  Vector vObjects = new Vector();

  Vector vPoints = new Vector();
  /**
   * Chosen by the constructor used, and makes print() draw the test page instead of the recorded
   * objects.
   */
  boolean isTestPrint = false;

  /**
   * The imageable width comes from a fixed constant per orientation, not from pf, while the
   * imageable height is read from pf. Any exception is printed and swallowed, leaving the
   * remaining fields at their defaults.
   */
  public PrintPanel(PageFormat pf) {
    this.pf = pf;
    try {
      isTestPrint = false;
      printWidth = (int) (this.pf.getWidth());
      printHeight = (int) (this.pf.getHeight());
      imageableWidth = this.pf.getOrientation() ==
          PageFormat.PORTRAIT ?
          SBPrintConstants.PORTRAIT_IMAGEABLE_WIDTH :
          SBPrintConstants.LANDSCAPE_IMAGEABLE_WIDTH;
      imageableHeight = (int) (this.pf.getImageableHeight());
      jbInit();
    }

    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Test-page constructor: it uses a default portrait PageFormat, loads a logo image from a remote
   * address, and takes both imageable sizes from the PageFormat.
   */
  public PrintPanel() {
    try {
      pf = new PageFormat();
      URL url =
          new URL(
          "http://pictures.example/Pictures/logo.gif");
      ic = new ImageIcon(url);
      image = ic.getImage();
      isTestPrint = true;
      pf.setOrientation(PageFormat.PORTRAIT);
      printWidth = (int) (pf.getWidth());
      printHeight = (int) (pf.getHeight());
      imageableWidth = (int) (pf.getImageableWidth());
      imageableHeight = (int) (pf.getImageableHeight());
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * With a null layout, Swing never moves the children, so the bounds set by the placement methods
   * stay as set.
   */
  private void jbInit() throws Exception {
    this.setLayout(null);
    setBackground(Color.white);
    setBorder(BorderFactory.createEtchedBorder());
    setPreferredSize(new Dimension(printWidth, printHeight));
  }

  /**
   * Lays out the header from the given position. main and labelOfceOf sit at currX, and a rule
   * matching main's text width goes 2 below main. The title is centred: with width 577 and a title
   * 177 wide, x is (577 - 177) / 2 = 200. After the optional user-name row comes a full-width rule
   * at the field currX, then a 10-point gap. The returned point is the next line's start.
   */
  public Point printHeader(JLabel main,
                           JLabel labelOfceOf,
                           JLabel titleOfReport,
                           int dbLine,
                           int currX,
                           int currY, Vector vUserName) {
    FontMetrics fm;
    int xCentreTop;
    fm = main.getFontMetrics(main.getFont());
    xCentreTop = fm.stringWidth(main.getText());
    main.setBounds(currX, currY, xCentreTop, fm.getHeight());
    setVObjects(main);
    // The field cursor is taken from the parameter here, so later placement continues below this
    // header.
    this.currY = currY + 2;
    LineLabel line = new LineLabel();
    line.setBounds(currX, this.currY, xCentreTop, 1);
    setVObjects(line);
    fm = labelOfceOf.getFontMetrics(labelOfceOf.getFont());
    xCentreTop = fm.stringWidth(labelOfceOf.getText());
    this.currY += fm.getHeight();
    labelOfceOf.setBounds(currX, this.currY, xCentreTop, fm.getHeight());
    setVObjects(labelOfceOf);
    fm = titleOfReport.getFontMetrics(titleOfReport.getFont());
    xCentreTop = (int) ( ( (imageableWidth -
                            (fm.stringWidth(titleOfReport.getText())))) / 2);

    this.currY += fm.getHeight();

    titleOfReport.setBounds(new Rectangle(xCentreTop, this.currY,
                                          fm.stringWidth(titleOfReport.getText()),
                                          fm.getHeight()));
    Rectangle rx = titleOfReport.getBounds();
    DebugPrint.println(titleOfReport.getText() + " X =  " + rx.x + "   Y = " +
                       rx.y + " W   = " + rx.getWidth() + " H = " +
                       rx.getHeight());
    setVObjects(titleOfReport);
    DebugPrint.println("###### W = " + titleOfReport.getBounds().getWidth() +
                       " H = " + titleOfReport.getBounds().getHeight() +
                       " X = " + titleOfReport.getBounds().getX() + " Y = " +
                       titleOfReport.getBounds().getY());
    // The user-name labels are right-aligned on the title's own row, because currY has not moved
    // since the title.
    if (null != vUserName) {
      printLineImproved(vUserName, SwingConstants.RIGHT);
    }
    this.currY += fm.getDescent();
    LineLabel dbline = new LineLabel();
    dbline.setBounds(this.currX, this.currY, imageableWidth, 1);
    setVObjects(dbline);
    this.currY += 10;
    return new Point(SBPrintConstants.ORIGIN_X, this.currY);
  }

  /**
   * Draws a rule at currY, then the date at the left origin and the page number flush with the
   * right edge of the imageable width. Both labels sit 9 points below the rule, with their height
   * set to the font size. pageNumber is zero-based, so 0 prints as page 1.
   */
  public void printFooter(int currY, int pageNumber) {
    String labelText;
    JLabel footer;
    int X = SBPrintConstants.ORIGIN_X; // ORIGIN X
    int stringWidth = 0;
    Object saveCurr = null;
    Object copyImportantRows = null;
    printLine(currY);
    // Date printed
    labelText = "DATE : " + COMMONUTIL.getCurrentDate();
    footer = new JLabel(labelText);
    footer.setFont(new Font(SBPrintConstants.DEFAULT_FONTNAME, Font.PLAIN,
                            SBPrintConstants.DEFAULT_FONTSIZE));
    footer.setBounds(X, currY + 7 + 2,
                     (footer.
                      getFontMetrics(footer.getFont())).
                     stringWidth(footer.getText()),
                     SBPrintConstants.DEFAULT_FONTSIZE);
    setVObjects(footer);

    labelText = "PAGE : " + String.valueOf(pageNumber + 1);
    footer = new JLabel(labelText);
    footer.setFont(new Font(SBPrintConstants.DEFAULT_FONTNAME, Font.PLAIN,
                            SBPrintConstants.DEFAULT_FONTSIZE));
    stringWidth = (footer.getFontMetrics(footer.getFont())).
        stringWidth(
        footer.getText());
    footer.setBounds(imageableWidth - stringWidth, currY + 7 + 2, stringWidth,
                     SBPrintConstants.DEFAULT_FONTSIZE);
    setVObjects(footer);
    return;
  }

  /**
   * Places the label at vX on the current row without moving the cursor, and leaves fm holding
   * this label's metrics for skipLine.
   */
  Point printCaption(JLabel cellLabel, int vX) {
    fm = cellLabel.getFontMetrics(cellLabel.getFont());
    cellLabel.setBounds(vX, currY, fm.stringWidth(cellLabel.getText()),
                        fm.getHeight());
    setVObjects(cellLabel);
    return new Point(vX, currY);
  }

  void printLine() {
    printLine( -1);
  }

  /**
   * -1 is a sentinel meaning the current cursor row.
   */
  void printLine(int cy) {
    if (cy == -1) {
      cy = currY;
    }
    LineLabel line = new LineLabel();
    line.setBounds(SBPrintConstants.ORIGIN_X, cy, imageableWidth, 1);
    setVObjects(line);
  }

  /**
   * Moves the run of labels as one block, keeping their relative offsets. Example: first x 50 and
   * last x 300 with width 77 give a span of 327 and extraSpace 250 at width 577. RIGHT then starts
   * the block at 250, CENTER at 125 and LEFT at ORIGIN_X (10); any other alignment leaves move at
   * 0. If the first or last element is not a JLabel, it returns false and places nothing. An empty
   * vector throws NoSuchElementException from firstElement.
   */
  boolean printLineImproved(Vector v, int alignment) {
    boolean success = false;
    Object first = v.firstElement();
    Object last = v.lastElement();
    if ( ( (first instanceof JLabel)) && (last instanceof JLabel)) {
      int fx = ( (JLabel) first).getX();
      int lx = ( (JLabel) last).getX();
      int lw = ( (JLabel) last).getWidth();
      int lx1 = lx + lw - fx;
      int extraSpace = imageableWidth - lx1;
      int move = 0;
      switch (alignment) {
        case SwingConstants.CENTER: {
          move = extraSpace / 2;
          break;
        }
        case SwingConstants.LEFT: {
          move = SBPrintConstants.ORIGIN_X;
          break;
        }
        case SwingConstants.RIGHT: {
          move = extraSpace;
          break;
        }
      }
      Iterator iterator = v.iterator();
      while (iterator.hasNext()) {
        Object obj = iterator.next();
        // Elements that are not labels are skipped but still count toward nothing, since only the
        // first and last set the span.
        if (obj instanceof JLabel) {
          JLabel label = (JLabel) obj;
          lx = (label.getX() - fx);
          printLabel(move + lx, label);
        }
      }
      success = true;
    }

    return success;
  }

  /**
   * Adds the label to the panel as a child and to vObjects, putting it on the cursor row with its
   * current width and height.
   */
  void printLabel(int xCordinate, JLabel printLabel) {
    add(printLabel, null);
    printLabel.setBounds(xCordinate, currY, printLabel.getWidth(),
                         printLabel.getHeight());
    setVObjects(printLabel);

  }

  /**
   * Advances by the ascent of the cached metrics. These are the last caption's if printCaption
   * ran, otherwise the panel font's.
   */
  public Point skipLine() {
    if (null == fm) {
      fm = getFontMetrics(getFont());
    }

    currY += fm.getAscent();
    currX = SBPrintConstants.ORIGIN_X;
    return new Point(currX, currY);
  }

  /**
   * Net move is descent minus ascent, which steps the cursor back up by part of a line.
   */
  public Point unSkipLine() {
    if (null == fm) {
      fm = getFontMetrics(getFont());
    }
    currY -= fm.getAscent();
    currY += fm.getDescent();
    currX = SBPrintConstants.ORIGIN_X;
    return new Point(currX, currY);
  }

  /**
   * Aligns using the label's existing width and height, so its size must be set beforehand.
   * Afterwards the cursor advances by the label font's full height.
   */
  Point printText(JLabel label) {
    Rectangle rect;
    int x = 0;
    rect = label.getBounds();
    switch (label.getHorizontalAlignment()) {
      case SwingConstants.LEFT: {
        label.setBounds(SBPrintConstants.ORIGIN_X, currY, rect.width,
                        rect.height);
        break;
      }
      case SwingConstants.RIGHT: {
        label.setBounds( (int) (imageableWidth - rect.getWidth()), currY,
                        rect.width, rect.height);
        break;
      }
      // CENTER falls through to default, so any alignment other than LEFT or RIGHT is centred.
      case SwingConstants.CENTER: {
      }
      default: {
        double c;
        c = (imageableWidth - rect.getWidth()) / 2.0;
        label.setBounds( (int) c, currY, rect.width, rect.height);
        break;
      }
    }
    setVObjects(label);
    currX = SBPrintConstants.ORIGIN_X;
    currY += label.getFontMetrics(label.getFont()).getHeight();
    return new Point(currX, currY);
  }

  public PageFormat getPageFormat() {
    DebugPrint.println("Width = " + pf.getWidth() + "Height = " +
                       pf.getHeight());
    DebugPrint.println("ix = " + pf.getImageableX() + " iy = " +
                       pf.getImageableY());
    DebugPrint.println("iw = " + pf.getImageableWidth() + " ih = " +
                       pf.getImageableHeight());
    return pf;
  }

  void setVObjects(JLabel obj) {
    vObjects.addElement(obj);
  }

  /**
   * Returns 0 (Printable.PAGE_EXISTS) without consulting pi.
   */
  public int print(Graphics g, PageFormat pf, int pi) throws PrinterException {

    Graphics2D g2 = (Graphics2D) g;
    // Sets the paint color for the Graphics2D context.
    g2.setPaint(Color.black);
    // Translates the origin of the Graphics2D context to the point (x, y)
    // in the current coordinate system.
    g2.translate(pf.getImageableX(), pf.getImageableY());
    DebugPrint.println("Before drawing X = " + pf.getImageableX() + " Y = " +
                       pf.getImageableY());

    if (isTestPrint == true) {
      g2.draw(new Rectangle2D.Double(0, 0, imageableWidth,
                                     imageableHeight));
      // drawTestPage leaves the clip narrowed to its text outlines, and restoring it keeps the
      // crop marks from being clipped away.
      Shape savedClip = g2.getClip();
      drawTestPage(g2);
      g2.setClip(savedClip);
      drawCropMarks(g2, pf);
    }
    else {
      drawPage(g2);
    }
    return 0;
  }

  /**
   * Draws two 36-point strokes at each of the four corners of the imageable area, in coordinates
   * already shifted to the imageable origin.
   */
  public void drawCropMarks(Graphics2D g, PageFormat pf) {

    double paperWidth = pf.getImageableWidth();
    double paperHeight = pf.getImageableHeight();
    int cropLength = 36; // 36 points = half an inch

    g.draw(new Line2D.Double(0, 0, 0, cropLength));
    g.draw(new Line2D.Double(0, 0, cropLength, 0));
    g.draw(new Line2D.Double(paperWidth, 0, paperWidth, cropLength));
    g.draw(new Line2D.Double(paperWidth, 0, paperWidth - cropLength, 0));
    g.draw(new Line2D.Double(0, paperHeight, 0, paperHeight - cropLength));
    g.draw(new Line2D.Double(0, paperHeight, cropLength, paperHeight));
    g.draw(new Line2D.Double(paperWidth, paperHeight, paperWidth,
                             paperHeight - cropLength));
    g.draw(new Line2D.Double(paperWidth, paperHeight, paperWidth - cropLength,
                             paperHeight));
  }

  /**
   * Draws a heading, then the outlines of two lines of 50-point text at baselines 50 and 100, and
   * finally narrows the clip to those outlines.
   */
  public void drawTestPage(Graphics2D g2d) {
    g2d.drawString("TEST REPORT", 10, 40);
    FontRenderContext frc = g2d.getFontRenderContext();
    Font f = new Font("Serif", Font.PLAIN, 50);
    GeneralPath clip1 = new GeneralPath();
    clip1.append(new TextLayout("ACME", f, frc).getOutline(
        AffineTransform.getTranslateInstance(0, 50)), false);
    clip1.append(new TextLayout("NOTHING TO PRINT", f, frc).getOutline(
        AffineTransform.getTranslateInstance(0, 100)), false);
    g2d.draw(clip1);
    g2d.clip(clip1);
  }

  public void drawPage(Graphics2D g2d) {
    // Prints the Panel pages
    paint(g2d);
  }

  /**
   * Fills the full page white, then draws the recorded objects. Each label's text is drawn with
   * its baseline at the bounds' y, and blank text is skipped.
   */
  public void paint(Graphics g) {
    g.setColor(Color.white);
    g.fillRect(0, 0, printWidth, printHeight);
    g.setColor(Color.black);
    for (int i = 0; i < vObjects.size(); i++) {
      Object obj = vObjects.get(i);
      // LineLabel is tested before JLabel because it can be passed to setVObjects as a JLabel, and
      // testing it second would draw it as text.
      if (obj instanceof LineLabel) {
        LineLabel line = (LineLabel) obj;
        Rectangle rect = line.getBounds();
        // Only the top edge of the bounds is drawn, across the bounds' width.
        g.drawLine(rect.x, rect.y, rect.x + rect.width,
                   rect.y);
      }
      else if (obj instanceof JLabel) {
        JLabel label = (JLabel) obj;
        if (!label.getText().trim().equals("")) {
          g.setFont(label.getFont());
          Rectangle rect = label.getBounds();
          g.drawString(label.getText(), rect.x, rect.y);
        }
      }
    }
  }
}
