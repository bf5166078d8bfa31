/*
 * Builds a white, absolutely positioned Swing panel that serves as a printable page: the
 * constructor lays out a company header, and callers then add a centred sub-title, column
 * headings, copied extra labels, a date and time footer, a page number and an end-of-report
 * marker. Positions come from shared fields. pageWidth and lineLen set the horizontal layout,
 * footerY sets the footer row and is lowered by setPageNo, and startPt is advanced by setTranDate.
 * setOrientation switches these fields to an 800-wide landscape layout and must run before the
 * other setters, which read the fields when called; setOtherInfo must precede setColumnHeadings to
 * push the headings down.
 */
package za.co.quabero.SBForms;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBComponents.SBPrintBorder;
import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.SBComponents.SBPrintLine;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;

public class PrintPanelTemplate extends JPanel{

    //Labels and text boxes and other components on page
    public SBPrintLabel         lblTrnStatement   = new SBPrintLabel();    
    /**
     * Starting x for the footer date row; setTranDate adds 45 before placing the first label, so
     * the default puts "DATE:" at x 20.
     */
    private int                 startPt           = - 25;
    /**
     * Page width in points: 612 for portrait, replaced by 800 in setOrientation, and the value
     * some methods test to choose landscape offsets.
     */
    private int                 pageWidth         = 612;
    private int                 footerX           = 50;
    /**
     * Vertical position of the footer row; setPageNo subtracts 10 on each call, so the footer rule
     * and any later setTranDate row move up the page.
     */
    private int                 footerY           = 790;

	/**
	 * Width of the title and footer rules: 552 in portrait (612 - 60) and 775 in landscape (800 -
	 * 25).
	 */
	private int lineLen;
    public SBPrintLabel         lblStatementDate  = new SBPrintLabel();
    public SBPrintLabel         txfStatementDate  = new SBPrintLabel();
    public SBPrintLabel         txfStatementTime  = new SBPrintLabel();
    public SBPrintLabel         lblPageNo         = new SBPrintLabel();
    public SBPrintLabel         txfPageNo         = new SBPrintLabel();
    public SBPrintLabel         lbleor            = new SBPrintLabel();
    public SBPrintLabel         txfTranDate       = new SBPrintLabel();
    public SBPrintLabel         lblSTD            = new SBPrintLabel();
    public SBPrintLabel         lblVat_Mandatory  = new SBPrintLabel();
    public SBPrintLabel         lblSTD1           = new SBPrintLabel();
    public SBPrintBorder 		titleBorder       = new SBPrintBorder();
    public SBPrintBorder 		footerBorder       = new SBPrintBorder();

    public PrintPanelTemplate() {
	    super();
	    lineLen = pageWidth - 60;
        setPageHeader();
    }
	
	public void setPageHeader()
	{
       // With a null layout every component is placed only by its setBounds call, so each added
       // label needs explicit bounds.
       this.setLayout(null);
       this.setBackground(Color.white);
       this.setToolTipText("");
        
        lblSTD.setFont(new Font("Helvetica", 1, 24));
        lblSTD.setText("Northwind Financial");
        lblSTD.setBounds(new Rectangle(15, 22, 370, 27));
        lblVat_Mandatory.setFont(new Font("Helvetica", 1, 12));
        lblVat_Mandatory.setText("Computer Generated Copy");
		// Right-aligns the copy notice: x is 412 on the 612 page, or 640 once setOrientation has
		// made the page 800 wide.
		int x = pageWidth - 200;
		if (pageWidth == 800){ x = pageWidth - 160;}
        lblVat_Mandatory.setBounds(new Rectangle(x, 30, 158, 20));
        lblSTD1.setFont(new Font("Helvetica", Font.PLAIN, 9));
        lblSTD1.setText("Northwind Financial Ltd. Registered Institution Reg. No. 0000/000000/00");
        
        lblSTD1.setBounds(new Rectangle(15, 45, 363, 18));
        // When setOrientation runs this again, the same label instances are added a second time;
        // Swing removes a component from its current parent before adding it, so they are moved
        // rather than duplicated.
        this.add(lblVat_Mandatory, null);
        this.add(lblSTD, null);
        this.add(lblSTD1, null);
        this.add(lblTrnStatement, null);
	}
	
	public void setSubHeader(String title)
	{
		SBPrintLabel lblTitle = new SBPrintLabel(title);
		// Estimates the title width at 7 points per character and centres it: a 10-character title
		// gives len 70 and x = 306 - 35 = 271 in portrait.
		int len = 7*title.length();
		int x = (pageWidth/2) - (len/2);
		lblTitle.setFont(new Font("Helvetica", 1, 11));
		lblTitle.setBounds(new Rectangle(x, 60, len, 17));
		titleBorder.setBounds(20, 75, lineLen, 1);
		titleBorder.setLayout(null);
		this.add(lblTitle, null);
		this.add(titleBorder, null);
	}
	
	public void setStartPoint(int start)
	{
		startPt = start; 
	}
	
	/**
	 * Set only by setOtherInfo with a non-null array; setColumnHeadings reads it when called,
	 * shifting headings from y 85 to 90 and their rules from 93 to 98.
	 */
	private boolean hasOtherInfo;
	public void setColumnHeadings(Vector headings, int columnWidth, int start)
	{
		SBPrintLabel lblTmp;
		// Headings run left to right from start, each columnWidth apart; every element is cast to
		// String, so the vector must hold only strings.
		int x = start;
		int y, len;
		for (Enumeration e = headings.elements(); e.hasMoreElements();)
		{
			lblTmp = new SBPrintLabel();
			if(hasOtherInfo)
				lblTmp.setBounds(x, 90, 105, 17);
			else
				lblTmp.setBounds(x, 85, 105, 17);			
			lblTmp.setText((String)e.nextElement());
			lblTmp.setFont(new Font("Helvetica", 1, 8));
			this.add(lblTmp);
			// len is x plus 4 points per heading character and is passed as the line's third
			// coordinate; for "Amount" at x 30 it is 54.
			len = x + 4*lblTmp.getText().length();
			SBPrintLine line=null;
			if(hasOtherInfo)
				line = new SBPrintLine(x, 98, len, 98);
			else
				line = new SBPrintLine(x, 93, len, 93);			
			this.add(line, null);
			x += columnWidth;
		}
	}

	public void setTranDate()
	{
		String statDate = "";
		String statTime = "";
		// Get the system date from the mainframe
		SBOrbClient orbClient = Session.getSBOrbClient();
		// If getSystemsDate succeeds but getFormattedTime fails, statDate is still cleared, so the
		// date falls back to the local date while the time stays empty.
		try 
		{
			statDate = SBSystemDateTime.getSystemsDate(orbClient);
			statTime = SBSystemDateTime.getFormattedTime(orbClient);
		}
			catch (MainframeConnectionException e) 
		{
			// Use current system date
			statDate = null;
		}
			catch (NullPointerException n) 
		{
			statDate = null;
		}    
		
		if (statDate == null)
			statDate = SBUtils.getCurrentDate();
		
		// Statement Date
        startPt  += 45;
		// startPt advances by 45, 25 and 45 across the three labels; from the default -25 they
		// land at x 20, 45 and 90, and each further call shifts the row right again.
		lblStatementDate.setFont(new Font("Helvetica", 0, 8));
		lblStatementDate.setText("DATE:");
		lblStatementDate.setBounds(new Rectangle(startPt, footerY, 79, 17));

		startPt += 25;
		txfStatementDate.setFont(new Font("Helvetica", 0, 8));
		txfStatementDate.setBounds(new Rectangle(startPt, footerY, 105, 17));
		txfStatementDate.setText(statDate);

		startPt += 45;
		txfStatementTime.setFont(new Font("Helvetica", 0, 8));
		txfStatementTime.setBounds(new Rectangle(startPt, footerY, 105, 17));
		txfStatementTime.setText(statTime);

		this.add(lblStatementDate, null);
		this.add(txfStatementDate, null);
		this.add(txfStatementTime, null);
	}

	public void setPageNo(int pageNo)
	{
		// The page number sits 80 points from the right edge in portrait (x 532) or 40 points in
		// landscape (x 760), with the number itself 25 points further right.
		int x = pageWidth;
		if (pageWidth == 800){ x -= 40;}
		else {x -= 80;}
		lblPageNo.setFont(new Font("Helvetica", 0, 8));
		lblPageNo.setText("Page:");
		lblPageNo.setBounds(new Rectangle(x, footerY, 30, 17));

		txfPageNo.setFont(new Font("Helvetica", 0, 8));
		txfPageNo.setBounds(new Rectangle(x+25, footerY, 15, 17));
		txfPageNo.setText((new Integer(pageNo)).toString());
		// Raises the footer rule 10 points above the text row (780 in portrait, 520 in landscape);
		// the change persists, so later setTranDate or setPageNo calls use the raised value.
		footerY -= 10;
		footerBorder.setBounds(20, footerY, lineLen, 1);
		footerBorder.setLayout(null);
		this.add(footerBorder, null);
		this.add(lblPageNo, null);
		this.add(txfPageNo, null);
	}
	
	public void setOrientation()
	{
		// Only fields change here; components already placed keep their portrait bounds, except
		// the header labels, which setPageHeader repositions.
		pageWidth = 800;
		footerX = 555;
		footerY = 530;
	    lineLen = pageWidth - 25;
	    setPageHeader();
	}
	
	public void setOtherInfo(SBPrintLabel[] arr)
	{
		SBPrintLabel tmp;
		if(arr != null)
		{
			hasOtherInfo=true;
			for(int i=0;i<arr.length;i++)
			{
				// Copies text, bounds and font into new labels instead of adding the caller's
				// labels, so those components stay with their own parent.
				tmp = new SBPrintLabel(arr[i].getText());
				tmp.setBounds(arr[i].getBounds());
				tmp.setFont(arr[i].getFont());
				this.add(tmp, null);
			}
		}
	}
	
	public void setEndOfReport(int y)
	{
		lbleor.setFont(new Font("Helvetica", Font.PLAIN, 10));
		lbleor.setText("** END OF REPORT **");
		
		// Roughly centres the 120-wide marker: x is 247 in portrait and 341 in landscape, while y
		// comes from the caller.
		int x = (pageWidth/2)-59;
		lbleor.setBounds(new Rectangle(x, y, 120, 17));
		this.add(lbleor, null);
	}
	
	public static void main(String[] args)
	{
		// Shows a default portrait template, holding only the header, as the single panel of a
		// printForm.
		PrintPanelTemplate print = new PrintPanelTemplate();
		
		JFrame frm = new JFrame();
		JPanel[] arr = new JPanel[1];
		arr[0] = print;
		printForm prntForm = new printForm (frm, arr, true, 1);
		prntForm.setVisible(true);
	}
}
