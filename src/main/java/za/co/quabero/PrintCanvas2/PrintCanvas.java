package za.co.quabero.PrintCanvas2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.constants.SBConstants;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;


/**
 * This class has attributes and methods for printing a report.
 */

public class PrintCanvas extends JPanel implements SBConstants, Printable
{
	int orientation;
	int printWidth = 0;
	int printHeight = 0;
	Font fntObj;
	Point pt;
	/**
	 * vObjects and vPoints are parallel lists: entry i of vObjects is drawn at entry i of vPoints,
	 * so every print call must be matched by exactly one point.
	 */
	Vector vObjects = new Vector(300, 20); //Container for all the print method calls
	Vector vPoints = new Vector(300, 20); //Container for all the print coordinates
	int PRINT_BASELINE_Y; //baseline for start of detail record 

	Image image;
	MediaTracker media = new MediaTracker(this);
  
    /*
     * Constructor creating a new print canvas
     */
	public PrintCanvas()
    {
	    try{
		   jbInit();
	    }
	    catch(Exception e)
	    {
			e.printStackTrace();
	    }        
    }

    
	public PrintCanvas(Font fntObj, int orientation)
    {
	    this.fntObj = fntObj;
	    this.orientation = orientation;
		// Baseline is the font size plus its distance from 10, e.g. size 8 gives 8 + 2 = 10 and
		// size 12 gives 12 + 2 = 14.
		PRINT_BASELINE_Y = this.fntObj.getSize() +
								Math.abs(this.fntObj.getSize() - 10);
	    
	    // Orientation 0 is landscape, so width and height swap; any other value gives portrait.
	    if (this.orientation == 0)
	    {
		    printWidth = 810; // A4 width
		    printHeight = 560; // A4 height
	    }
	    else
	    {
		    printWidth = 560; // A4 width
		    printHeight = 810; // A4 height
	    }
	    
		try
	    {
		    jbInit();
	    }
	    catch(Exception e)
	    {
			e.printStackTrace();
	    }        
    }

  
    /*
     * Print a standard Report header
	 * Parameters are the Report title and the number of print columns 
     */
    
    public Point printHeader(String sTitle, 
                               int iCols, 
                               int PRINT_MARGIN, 
                               int iDiv_Y) 
    {
	int intXpos=0;
	int PRINT_POINT = PRINT_MARGIN;
	
	int DIVISOR_Y = iDiv_Y;
	setPoint(PRINT_POINT, DIVISOR_Y);

	String sZText;
	setFont(fntObj);

	// These metrics are taken from the base font, so all widths below are measured in it even
	// where a larger or bolder font is drawn.
	FontMetrics fm = getFontMetrics(fntObj);
	
	//PrintCompany names
	//Company name
	setPoint(15, DIVISOR_Y+15);
	setFont(new Font(fntObj.getName(), Font.BOLD, 24));
	setPoint(15, DIVISOR_Y+15);
	print("Acme Financial Group");

	int PRINT_POINT_NOW = 15;
	int DIVISOR_Y_NOW = DIVISOR_Y+25;
	//End PrintCompany names
	

	int iFontSize=9;
	setFont(new Font(fntObj.getName(), Font.PLAIN, iFontSize));
	setPoint(PRINT_POINT_NOW, DIVISOR_Y_NOW);
	setPoint(PRINT_POINT_NOW, DIVISOR_Y_NOW);
	print("The Acme Financial Group Limited Registered Bank Reg. No. 0000/000000/00");
											  																		

  	iFontSize=12;
	sZText = "Computer Generated Copy";

	int PRINT_POINT_END = 0;
	double dPOS_X = 0.0;
	PRINT_POINT_END = fm.stringWidth(sZText);
	// Right-aligns the text with an 80-unit gap, e.g. width 810 and text width 120 give x = 610.
	dPOS_X = Math.rint(printWidth - PRINT_POINT_END - 80);

	setFont(new Font(fntObj.getName(), Font.BOLD, iFontSize));
	setPoint(new Double(dPOS_X).intValue(), DIVISOR_Y_NOW);
	setPoint(new Double(dPOS_X).intValue(), DIVISOR_Y_NOW);
	print("Computer Generated Copy");

	DIVISOR_Y += 40;
	//Title, centred
	sZText = sTitle;
	PRINT_POINT_END = fm.stringWidth(sZText);
	// Integer division happens before rint, so the centre is truncated; e.g. (810 - 101) / 2 gives
	// 354.
	dPOS_X = Math.rint((printWidth - PRINT_POINT_END) / 2);

	setPoint(new Double(dPOS_X).intValue(), (DIVISOR_Y + fm.getHeight()));
	setFont(new Font(fntObj.getName(), Font.BOLD, fntObj.getSize()));
	setPoint(new Double(dPOS_X).intValue(), (DIVISOR_Y + fm.getHeight()));
	print(sTitle);

	setFont(new Font(fntObj.getName(), Font.PLAIN, fntObj.getSize()));

	PRINT_POINT_END = 0;
	sZText = "       ";
	PRINT_POINT_END = fm.stringWidth(sZText);
	// Two points are added directly here, in place of a setPoint pair, to keep the one-slot offset
	// for the padding string and the rule line.
	vPoints.addElement(new Point(printWidth-PRINT_POINT_END,
									   (DIVISOR_Y + fm.getHeight())));
	vPoints.addElement(new Point(printWidth-PRINT_POINT_END,
								 (DIVISOR_Y + fm.getHeight())));
	print(sZText);

	vPoints.addElement(new Point(0, (DIVISOR_Y + fm.getHeight() + fm.getDescent())));
	printL(printWidth);
	// Returns the first y below the header, leaving room for the rule line plus two descents.
	DIVISOR_Y += (fm.getHeight() + fm.getDescent()  + fm.getDescent());
	   
	return(new Point(15, DIVISOR_Y));
    } // End of printHeader
    
    
    /*
     * Print footer info : Page No and date 
     * Parameters are the report y position and page no
     */
    public void printFooter(int y_Position, int pageNo) 
    {
	int PRINT_POINT = 0;
	int PRINT_MARGIN = 15;
	int DIVISOR_Y = 0;

	DIVISOR_Y = y_Position;
	int iFontSize=7;

	String sZText = null;
	String sTime = null;
	setFont(new Font(fntObj.getName(), Font.PLAIN, iFontSize));
	setPoint(PRINT_POINT, DIVISOR_Y);
	FontMetrics fm = getFontMetrics(new Font(fntObj.getName(),
    											  Font.PLAIN, iFontSize));
									  
	setPoint(PRINT_POINT, DIVISOR_Y);
	printL(printWidth);
	// The footer text sits one 7-point line height below the rule.
	DIVISOR_Y += (fm.getHeight());

	setPoint(PRINT_MARGIN, DIVISOR_Y);
	// If the system date cannot be fetched or throws a null pointer, the local current date is
	// printed without a time.
	try
	{
		sZText = SBSystemDateTime.getSystemsDate();
		sTime = SBSystemDateTime.getFormattedTime();
	}catch (MainframeConnectionException mce)
	{
		sZText = null;
		sTime = null;
	}catch (NullPointerException npe)
	{
		sZText = null;
		sTime = null;
	}
	if (sZText != null && sTime != null)
		print("DATE " + sZText + " " + sTime);
	else
		print("DATE " + SBUtils.getCurrentDate());
		//Page No
		int PRINT_POINT_END = 0;
		PRINT_POINT_END = fm.stringWidth(("Page : " + String.valueOf(pageNo)));
		int PRINT_START = printWidth;
		// Right-aligns the page label flush with the print width.
		PRINT_POINT = PRINT_START - PRINT_POINT_END;
		setPoint(PRINT_POINT, DIVISOR_Y);
		print("Page : " + String.valueOf(pageNo));

    } // End of printFooter
    
    
    /*
     * Set a print position
     */
	public void setPoint(int xPos, int yPos)
    {
  		vPoints.addElement(new Point(xPos, yPos));
    }

    
    /*
     * Set a print font
     */
	 public void setFont(Font f)
    {
	    // Called from the JPanel constructor before the fields are initialised
	    if (vObjects == null)
	        vObjects = new Vector (300, 20);

	    vObjects.addElement(new printFont(f));
    }
    
    
    /*
     * Print an image at set point
     */
	public void printImg(Image i)
    {
	    vObjects.addElement(new printImage(i, this));
    }
    
    
    /*
     * Print a string at setpoint
     */
	public void print(String sZText)
    {
	    vObjects.addElement(new printString(sZText));
    }    
    
    /*
     * Print a footer line at setpoint
     */
	public void printL(int XL)
    {
	    vObjects.addElement(new printLine(XL));
    }

    
    /*
     * Preferred panel size for the orientation
     */
	public Dimension getPreferredSize()
    {
	    if (orientation == 0)
	        return new Dimension(810, 560);
	    else
	        return new Dimension(560, 810);
    }
    
    
    /*
     * Return orientation of report
     */
    public int getOrientation()
    {
	    return orientation;
    }
    
    
    /*
     * Called by Swing to initiate the print action
     * Parameters: Paint canvas
     */      
    public void paintComponent(Graphics g)
    {
    	super.paintComponent(g);
	  
    	// Every repaint redraws the whole recorded list, so the list must not be cleared after the
    	// first paint.
    	setBackground(Color.white);
    	print(g);
    }
      
    
	/*
     * Print a report
     * Parameters: Graphics canvas
     */
    public void print(Graphics g)
    {
	
		printerObject pObj;
		g.setFont(fntObj);
		vObjects.trimToSize();
		vPoints.trimToSize();
		Graphics2D g2 = (Graphics2D)g;
		// Throws if vPoints has fewer entries than vObjects, so each recorded object needs a point
		// at or before its index.
		for(int i = 0; i < vObjects.size(); i++)
		{
			pObj = (printerObject)vObjects.elementAt(i);
			pObj.draw(g2,((Point)vPoints.elementAt(i)) );
		}
		
   } //End of print method
   

   public int print( Graphics g, PageFormat pf, int pageIndex )
   throws PrinterException
   {
		// Shifts the origin to the imageable area; pageIndex is ignored because each Book entry is
		// its own canvas.
		g.translate( (int)pf.getImageableX(), (int)pf.getImageableY() );
		
		print(g);
		return Printable.PAGE_EXISTS;
   }

  
	private void jbInit() throws Exception
    {
    }

}// End of PrintCanvas class
