/*
 * Records drawing commands and replays them later onto any Graphics. setFont, print, printL and
 * printImg each add a printerObject to vObjects, and setPoint adds a Point to vPoints.
 * print(Graphics) draws object z at point z, so each object needs exactly one setPoint, made in
 * the same order. paint and the Printable callback replay the same lists, so the preview and the
 * printed page match. printHeader and printFooter build a fixed heading and footer from these
 * primitives on a page sized by orientation.
 */
package za.co.quabero.PrintCanvas;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Vector;

import za.co.quabero.constants.SBConstants;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;

/**
 * Framework for drawing and printer
 */
public class PrintCanvas extends Canvas implements SBConstants, Printable {
  int orientation;
  int printWidth = 0;
  int printHeight = 0;
  Font fntObj;
  Point pt;
  Vector vObjects = new Vector(300, 20);
  Vector vPoints = new Vector(300, 20);
  int PRINT_BASELINE_Y;
  MediaTracker media = new MediaTracker(this);

  public PrintCanvas(Font fnt, int orientation) {
    fntObj = fnt;
    this.orientation = orientation;
    // The extra offset grows as the size moves away from 10 points: size 12 gives 12 + 2 = 14, and
    // size 8 gives 8 + 2 = 10.
    PRINT_BASELINE_Y = fntObj.getSize() + Math.abs(fntObj.getSize() - 10);
    // Orientation 0 is landscape (810 wide, 560 high) and any other value is portrait, the same
    // sizes getPreferredSize reports.
    if (this.orientation == 0) {
      printWidth = 810;
      printHeight = 560;;
    }
    else {
      printWidth = 560;
      printHeight = 810;
    }
    try {
      media.waitForID(0);
    } catch (Exception e) {}
    try 
	{
	  jbInit();
	} 
	catch(Exception e) 
	{
	  e.printStackTrace();
	}
  }

  /**
   * Lays out the fixed two-line heading, the centred title and a full-width rule, and returns
   * where body text starts: with indent 0, a font height of 15 and a descent of 3, printLevel is
   * 40 + 15 = 55 and the result is (15, 61).
   */
  public Point printHeader(String contentType, int pageNo, int startPos, int indent) {
    int printLevel = 0;
    setPoint(startPos, indent);
    setFont(fntObj);
    FontMetrics fm = getFontMetrics(fntObj);
    // Each font change and each string takes one point, which is why the same position is pushed
    // both before and after a setFont.
    setPoint(15, indent + 20);
    setFont(new Font(fntObj.getName(), Font.BOLD, 24));
    setPoint(15, indent + 20);
    print("\u2000Acme Financial Group");
    setPoint(400, indent + 10);
    setFont(new Font(fntObj.getName(), Font.BOLD, 12));
    setPoint(400, indent + 10);
    print("Computer Generated Copy");
    setFont(new Font(fntObj.getName(), Font.PLAIN, 9));
    setPoint(15, indent + 30);
    setPoint(15, indent + 30);
    print("\u2000The Acme Financial Group Limited Registered Bank Reg. No. 0000/000000/00");
    indent += 40;
    printLevel = indent + fm.getHeight();
    int contentTypeLength = fm.stringWidth(contentType);
    // The halving is integer division done before rint, and the width comes from the plain
    // base-font metrics although the title is drawn bold: width 810 and a 200-wide title give x =
    // 305.
    double nPrintWidth = Math.rint( (printWidth - contentTypeLength) / 2);
    setPoint(new Double(nPrintWidth).intValue(), printLevel);
    setFont(new Font(fntObj.getName(), Font.BOLD, fntObj.getSize()));
    setPoint(new Double(nPrintWidth).intValue(), printLevel);
    print(contentType);
    setFont(new Font(fntObj.getName(), Font.PLAIN, fntObj.getSize()));
    // Seven spaces reserve room at the right edge; the first point added below pairs with the
    // setFont above and the second with the blank string.
    int pageNoLen = fm.stringWidth("       ");
    vPoints.addElement(new Point(printWidth - pageNoLen, printLevel));
    vPoints.addElement(new Point(printWidth - pageNoLen, printLevel));
    print("       ");
    vPoints.addElement(new Point(0, printLevel + fm.getDescent()));
    printL(printWidth);
    printLevel = printLevel + fm.getDescent() + fm.getDescent();
    return (new Point(15, printLevel));
  }
  
  /**
   * Draws a full-width rule at startPosY, then one 7-point line lower the date at the left and the
   * page number flush right.
   */
  public void printFooter(int startPosY, int pageno) {
      FontMetrics fm = null;
    int starPosX = 0;
    setFont(new Font(fntObj.getName(), Font.PLAIN, 7));
    setPoint(starPosX, startPosY);
    fm = getFontMetrics(new Font(fntObj.getName(), Font.PLAIN, 7));
    setPoint(starPosX, startPosY);
    printL(printWidth);
    startPosY = startPosY + fm.getHeight();
    setPoint(15, startPosY);

    String strStartDate = null;
    String strStartTime = null;
      try
      {
        strStartDate = SBSystemDateTime.getSystemsDate();
        strStartTime = SBSystemDateTime.getFormattedTime();
     }catch(MainframeConnectionException e1)
      {
          strStartDate = null;
          strStartTime = null;
      }
      catch (NullPointerException npe)
      {
          strStartDate = null;
          strStartTime = null;
      }
    
    // Fall back to the local date when the system date is not available
    if (strStartDate != null && strStartTime != null)
    {
        print("DATE "+ strStartDate + " " + strStartTime);
    }
    else
    {
        print("DATE "+ SBUtils.getCurrentDate() );
    }

    // Right-aligns the page label: for page 3, x is printWidth minus the width of "Page : 3" in
    // the 7-point font.
    int pageLen = fm.stringWidth("Page : " + String.valueOf(pageno));
    setPoint(printWidth - pageLen, startPosY);
    print("Page : " + String.valueOf(pageno));
    }
    
    /**
     * Same layout as the two-argument footer, but the date and time lookups go through the given
     * ORB client.
     */
    public void printFooter(int startPosY, int pageno, za.co.quabero.orb.SBOrbClient oc) {
    FontMetrics fm = null;
    int starPosX = 0;
    setFont(new Font(fntObj.getName(), Font.PLAIN, 7));
    setPoint(starPosX, startPosY);
    fm = getFontMetrics(new Font(fntObj.getName(), Font.PLAIN, 7));
    setPoint(starPosX, startPosY);
    printL(printWidth);
    startPosY = startPosY + fm.getHeight();
    setPoint(15, startPosY);

    String strStartDate = null;
    String strStartTime = null;
      try
      {
        strStartDate = SBSystemDateTime.getSystemsDate(oc);
        strStartTime = SBSystemDateTime.getFormattedTime(oc);
     }catch(MainframeConnectionException e1)
      {
          strStartDate = null;
          strStartTime = null;
      }
      catch (NullPointerException npe)
      {
          strStartDate = null;
          strStartTime = null;
      }
    
    // Fall back to the local date when the system date is not available
    if (strStartDate != null && strStartTime != null)
    {
        print("DATE "+ strStartDate + " " + strStartTime);
    }
    else
    {
        print("DATE "+ SBUtils.getCurrentDate() );
    }

    int pageLen = fm.stringWidth("Page : " + String.valueOf(pageno));
    setPoint(printWidth - pageLen, startPosY);
    print("Page : " + String.valueOf(pageno));
    }

  /**
   * Must be called once before each setFont, print, printL or printImg, because points are matched
   * to objects by position.
   */
  public void setPoint(int x, int y) {
    vPoints.addElement(new Point(x, y));
  }

  public void setFont(Font fnt) {
    vObjects.addElement(new printFont(fnt));
  }

  public void printImg(Image img) {
    vObjects.addElement(new printImage(img, this));
  }

  public void print(String str) {
    vObjects.addElement(new printString(str));
  }

  public void printL(int width) {
    vObjects.addElement(new printLine(width));
  }

  public Dimension getPreferredSize() {
    if (orientation == 0)
      return (new Dimension(810, 560));
    else
      return (new Dimension(560, 810));
  }
  public void paint(Graphics g) {
    print(g);
  }

  /**
   * If fewer points than objects were recorded, elementAt throws before every object is drawn;
   * trimming only drops spare capacity.
   */
  public void print(Graphics g) {
    g.setFont(fntObj);
    vObjects.trimToSize();
    vPoints.trimToSize();
    for (int z = 0; z < vObjects.size(); z++) {
      printerObject pObj = (printerObject)vObjects.elementAt(z);
      pObj.draw(g, (Point)vPoints.elementAt(z));
    }
  }
/**
 * Construct the canvas
 */
public PrintCanvas(){
	try {
	  jbInit();
	}
	catch(Exception e) {
	  e.printStackTrace();
	}
  }
/**
 * Component initialization
 * @throws Exception 
 */
private void jbInit() throws Exception	{
  }

    public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException
    {
        // Moves the origin to the imageable corner so canvas coordinates fall inside the margins;
        // PAGE_EXISTS is returned for any index because pFrame's Book already limits the pages.
        g.translate((int) pageFormat.getImageableX(), (int) pageFormat.getImageableY());
        print(g);
        return Printable.PAGE_EXISTS;
    }
}
