/*
 * Builds a multi-page printable report of a CFC exposure view. It places absolutely positioned
 * labels on white JPanels, one panel per page, and then hands the panels to printForm.
 * printViewScreen takes the exposure and totals grids and the header values from the owning
 * enquiry, sizes the page array with getNoOfPages, and for each page adds the fixed header blocks
 * followed by table output. Table output is driven by shared cursor fields (tableBeingProcessed,
 * exposureRowNo, totalRowNo and yPosition) that carry over from one page to the next, so the add
 * methods depend on the order in which printViewScreen calls them. Exposure rows go 15 to a page,
 * and the totals table follows either on the last exposure page or on a page of its own.
 */
package za.co.quabero.icm_acc_mangmt.exposures.cfc_exposures;

import com.borland.jbcl.control.ImageControl;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;

import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.SBComponents.SBUser;

public class IcmCFCExposureEnquiryViewReport
{
	/**
	 * These are taken from the owner on each printViewScreen call, and setRowsAndColumns caches
	 * their row and column counts.
	 */
	SBDisplayGrid grcExposure;
	SBDisplayGrid grcTotals;
	IcmCFCExposureEnquiry owner;

	/**
	 * setCaptionFields captures these header values before any page is built, and
	 * addFacilityFieldsToPage prints them unchanged.
	 */
	String strFacilityNo;
	String strRate;
	String strFacilityLimit;
	String exposureCaptionArray[], totalCaptionArray[];

	/**
	 * Holds one page panel per page, created by initJPanelArray; every add method writes into the
	 * entry selected by pageIndex.
	 */
	JPanel formArray[];
	/**
	 * Scratch reference reused for each label as it is created, so it only ever holds the most
	 * recently added label.
	 */
	SBPrintLabel label;
	ImageControl imcLogo;
	Image image;
	MediaTracker media;

	/**
	 * Cursors shared by the paging methods: exposureRowNo and totalRowNo are the next grid rows to
	 * print, and yPosition is the pixel position of the next line on the current page, stepping by
	 * 18 per line.
	 */
	int exposureRowNo, totalRowNo, noOfExposureRows,  noOfExposureColumns,
		noOfTotalsRows, noOfTotalsColumns, yPosition;
	/**
	 * Incremented by addPageNumberToPage, so the first page printed is numbered 1.
	 */
	int printPageNo = 0;
	static final String EXPOSURE = "Exposure";
	static final String TOTAL = "Totals";

	/**
	 * Holds EXPOSURE or TOTAL and selects which table the heading, caption and data methods work
	 * on.
	 */
	String tableBeingProcessed;

	/******************/
	/*  Constructor.  */
	/******************/
	public IcmCFCExposureEnquiryViewReport(IcmCFCExposureEnquiry owner)
	{
		this.owner = owner;
		printPageNo = 0;
	}
	/******************************************/
	/*  printViewScreen().                    */
	/*                                        */
	/*  Creates and formats the print report  */
	/*  for the View Screen.                  */
	/******************************************/
	public void printViewScreen() throws Exception
	{
		printPageNo = 0;

		grcExposure = owner.getExposureGrid();
		grcTotals = owner.getLimitsGrid();

		// The counts must be cached before getNoOfPages runs, because it reads noOfExposureRows.
		setRowsAndColumns();
		// getNoOfPages moves yPosition and the row cursors while it simulates the layout, which is
		// why they are reset below before real printing starts.
		final int noOfPages = getNoOfPages();

		initJPanelArray(noOfPages);
		setCaptionFields();

		exposureRowNo = 0;
		totalRowNo = 0;
		// With no exposure rows, the exposure table is skipped and the first page starts straight
		// with the totals.
		tableBeingProcessed = (noOfExposureRows == 0) ? TOTAL : EXPOSURE;		// Firstly send all of the Exposure rows to the print page.
		// 240 is the first data line, just below the exposure heading at y 200 and the column
		// captions at y 220.
		yPosition = 240;

		// For number of pages.
		for (int pageIndex=0;pageIndex<noOfPages;pageIndex++)
		{
			// Every page repeats the header blocks; the table methods then continue from wherever
			// the previous page left the cursors.
			addLogoToPage(pageIndex);
			addHeadingsToPage(pageIndex);
			addUserFieldsToPage(pageIndex);
			addFacilityFieldsToPage(pageIndex);

			addTableHeadingToPage(pageIndex);
			addColumnNamesToPage(pageIndex);
			addColumnDataToPage(pageIndex);
		}
		// Send to print form.
		 new printForm(this, formArray, true, 0).setVisible(true);
	}
	/**
	 * Prints exposure rows from exposureRowNo down the page until the page fills or the rows run
	 * out, and decides where the totals table goes. Starting at y 240 with 18-pixel rows, a page
	 * fills after 15 rows (240 + 15 * 18 = 510 > 500). If the last row ends below y 350 (7 or more
	 * rows on the page), totals move to the next page; with 6 or fewer rows (ending at y 348 or
	 * less), totals start at y 350 on this page.
	 */
	void addExposureColumnsToPage(int pageIndex)
	{
		boolean keepLooping = true;

		while (keepLooping)
		{
			for (int column=0;column<noOfExposureColumns;column++)
			{
				// Give each column an x position.
				int xposition = getXposition(column);
				int labelWidth;
				// The first column is 70 pixels wide and left-aligned; the others are 85 pixels
				// wide and right-aligned so the figures line up.
				if (column == 0)
					labelWidth = 70;
				else
					labelWidth = 85;

				label = new SBPrintLabel();
				label.setFont(new Font("Dialog", 0, 10));
				String text = grcExposure.get(exposureRowNo,column).toString();
				label.setText(text);
				label.setBounds(new Rectangle(xposition,yPosition, labelWidth, 15));
				if (column != 0)
				{
					label.setHorizontalAlignment(label.RIGHT);
				}
				formArray[pageIndex].add(label, null);
			} // Next column.
			
			yPosition = yPosition + 18;
			exposureRowNo = exposureRowNo + 1;
			
			if (yPosition > 500)
			{
				// Exhausted this page.
				yPosition = 240;
				keepLooping = false;
				// The totals start on the next page once every exposure row is printed.
				if (exposureRowNo == noOfExposureRows)
					tableBeingProcessed = TOTAL;
				// Only the branches that end the page add its number; the same-page totals branch
				// leaves that to addTotalsColumnsToPage.
				addPageNumberToPage(pageIndex);
				break;
			}
			else if (exposureRowNo == noOfExposureRows && yPosition > 350)
			{
				// Last exposure row, too little room left: totals go to the next page.
				yPosition = 240;
				addPageNumberToPage(pageIndex);
				keepLooping = false;
				tableBeingProcessed = TOTAL;
			}
			else if (exposureRowNo == noOfExposureRows)
			{
				// Last exposure row with room left: totals follow on this page.
				yPosition = 350;
				keepLooping = false;
				tableBeingProcessed = TOTAL;
				// With tableBeingProcessed now TOTAL, these calls print the totals heading,
				// captions and rows below the exposure table on the same page.
				addTableHeadingToPage(pageIndex);
				addColumnNamesToPage(pageIndex);
				addColumnDataToPage(pageIndex);
			} // End if.
		} // End while.
	} // addExposureColumnsToPage(.).
	/**
	 * Prints every remaining totals row from totalRowNo at the current yPosition, with no
	 * page-height check, so the totals table stays whole on one page; it then adds the page number
	 * and the end-of-report line. Each label is 100 pixels wide, and columns after the first sit
	 * 35 pixels right of their exposure position, for example column 1 at 60 + 35 = 95.
	 */
	void addTotalsColumnsToPage(int pageIndex)
	{
		boolean keepLooping = true;

		while (keepLooping)
		{
			for (int column=0;column<noOfTotalsColumns;column++)
			{
				// Give each column an x position.
				int xposition = getXposition(column);
				int labelWidth = 100;
				if (column == 0)
				{
				}
				else
				{
					xposition = xposition + 35;
				}

				label = new SBPrintLabel();
				label.setFont(new Font("Dialog", 0, 10));
				String text = grcTotals.get(totalRowNo,column).toString();
				label.setText(text);
				label.setBounds(new Rectangle(xposition,yPosition, labelWidth, 15));
				// Right justify every column.
				label.setHorizontalAlignment(label.RIGHT);

				if (column != 0)
				{
					label.setHorizontalAlignment(label.RIGHT);
				}
				formArray[pageIndex].add(label, null);
			} // Next column.

			yPosition = yPosition + 18;
			totalRowNo = totalRowNo + 1;

			if (totalRowNo == noOfTotalsRows)
			{
				// All done.
				addPageNumberToPage(pageIndex);
				addEndOfReportToPage(pageIndex);

				keepLooping = false;
			}
		} // End while.
	} // addTotalsColumnsToPage(.).
	/**
	 * The exposure path may switch tableBeingProcessed to TOTAL and call back in here to print the
	 * totals on the same page.
	 */
	void addColumnDataToPage(int pageIndex)
	{
		if (tableBeingProcessed.equals(EXPOSURE))
		{
			addExposureColumnsToPage(pageIndex);
		}
		else if (tableBeingProcessed.equals(TOTAL))
		{
			addTotalsColumnsToPage(pageIndex);
		}
	}
	/**
	 * The exposure heading always sits at fixed y 200 and leaves yPosition alone; the totals
	 * heading sits at the current yPosition and advances it one line, because totals may start
	 * mid-page.
	 */
	void addTableHeadingToPage(int pageIndex)
	{
		if (tableBeingProcessed.equals(EXPOSURE))
		{
			String textOnExposureLabel;
			// exposureRowNo is 0 only on the first page of the exposure table, so later pages get
			// the continued heading.
			if (exposureRowNo == 0)
			{
				// First time (page), show heading.
				textOnExposureLabel = owner.getTextOnExposureLabel();
			}
			else
			{
				// Just continue.
				textOnExposureLabel = "Exposure Table Continued:";
			}
			label = new SBPrintLabel();
			label.setFont(new Font("Dialog", 1, 10));
			label.setText(textOnExposureLabel);
			label.setBounds(new Rectangle(5,200,150,15));
			formArray[pageIndex].add(label, null);
		}
		else
		{
			label = new SBPrintLabel();
			label.setFont(new Font("Dialog", 1, 10));
			String text;
			if (totalRowNo == 0)
			{
				// First time (page), show heading.
				text = "Total Table:";
			}
			else
			{
				// Just continue.
				text = "Total Table Continued:";
			}
			label.setText(text);
			label.setBounds(new Rectangle(5,yPosition,150,15));
			formArray[pageIndex].add(label, null);
			yPosition = yPosition + 18;		// Position of column captions.
		}
	}
	/**
	 * Exposure captions sit at fixed y 220, just above the first data row at 240; totals captions
	 * sit at yPosition, shifted 43 pixels right, and then advance yPosition so the data starts on
	 * the next line.
	 */
	void addColumnNamesToPage(int pageIndex)
	{
		if (tableBeingProcessed.equals(EXPOSURE))
		{
			int length = exposureCaptionArray.length;
			for (int column=0;column<length;column++)
			{
				String text = exposureCaptionArray[column];
				int xposition = getXposition(column);

				label = new SBPrintLabel();
				label.setFont(new Font("Dialog", 1, 10));
				label.setText(text);
				label.setBounds(new Rectangle(xposition,220,135,15));
				if (column != 0)
				{
					label.setHorizontalAlignment(label.CENTER);
				}
				formArray[pageIndex].add(label, null);
			}
		}
		else
		{
			int length = totalCaptionArray.length;
			for (int column=0;column<length;column++)
			{
				String text = totalCaptionArray[column];
				int xPos = getXposition(column)+43;

				label = new SBPrintLabel();
				label.setFont(new Font("Dialog", 1, 10));
				label.setText(text);
				label.setBounds(new Rectangle(xPos,yPosition,135,15));
				if (column != 0)
				{
					label.setHorizontalAlignment(label.CENTER);
				}
				formArray[pageIndex].add(label, null);
			}
			yPosition = yPosition + 18;
		}
	}
	/**************************************/
	/*  getXposition(int).                */
	/*                                    */
	/*  Maps a column no. to an x axis    */
	/*  position on the screen so that a  */
	/*  column can be printed using this  */
	/*  position.                         */
	/**************************************/
	private int getXposition(int column)
	{
		// Column 0 maps to 9 and column 1 to 60, then positions step by 90 pixels from 150 (column
		// 2) to 780 (column 9); any other value, including 10 and above, maps to 870. For example,
		// column 4 gives 150 + 2 * 90 = 330.
		int xPosition;

		if (column == 0)
			xPosition = 9;
		else if (column == 1)
			xPosition = 60;
		else if (column == 2)
			xPosition = 150;
		else if (column == 3)
			xPosition = 240;
		else if (column == 4)
			xPosition = 330;
		else if (column == 5)
			xPosition = 420;
		else if (column == 6)
			xPosition = 510;
		else if (column == 7)
			xPosition = 600;
		else if (column == 8)
			xPosition = 690;
		else if (column == 9)
			xPosition = 780;
		else
			xPosition = 870;
		
		return xPosition;
	}
	/**
	 * Draws the heading text and the registration line as text labels at the top left; no image is
	 * loaded here.
	 */
	void addLogoToPage(int pageIndex)
	{
		// Bank logo.
		label = new SBPrintLabel();
		label.setFont(new Font("Dialog", 1, 24));
		label.setText("Northwind Financial");
		label.setBounds(new Rectangle(10, 20, 450, 24));
		formArray[pageIndex].add(label, null);
		
		label = new SBPrintLabel();
		label.setFont(new Font("Dialog", 0, 9));
		label.setText("Northwind Financial Limited Registered Bank Reg. No. 00/00000/00");
		label.setBounds(new Rectangle(10, 46, 450, 10));
		formArray[pageIndex].add(label, null);
	}
	/**
	 * Places three caption/value pairs at y 130, 150 and 170, with captions at x 5 and values at x
	 * 115; the values come from setCaptionFields, which must run first.
	 */
	void addFacilityFieldsToPage(int pageIndex)
	{
		// Facility No.
		label = new SBPrintLabel();
		label.setFont(new Font("Dialog", 1, 10));
		label.setText("FacilityNo:");
		label.setBounds(new Rectangle(5,130,70,15));
		formArray[pageIndex].add(label, null);
		
		label = new SBPrintLabel();
		label.setFont(new Font("Dialog", 0, 10));
		label.setText(strFacilityNo);
		label.setBounds(new Rectangle(115,130,235,15));
		formArray[pageIndex].add(label, null);

		// Zar/usd rate.
		label = new SBPrintLabel();
		label.setFont(new Font("Dialog", 1, 10));
		label.setText("ZAR/USD rate:");
		label.setBounds(new Rectangle(5,150,70,15));
		formArray[pageIndex].add(label, null);
		
		label = new SBPrintLabel();
		label.setFont(new Font("Dialog", 0, 10));
		label.setText(strRate);
		label.setBounds(new Rectangle(115,150,235,15));
		formArray[pageIndex].add(label, null);
		
		// Facility Limit.
		label = new SBPrintLabel();
		label.setFont(new Font("Dialog", 1, 10));
		label.setText("Facility limit:");
		label.setBounds(new Rectangle(5,170,70,15));
		formArray[pageIndex].add(label, null);
		
		label = new SBPrintLabel();
		label.setFont(new Font("Dialog", 0, 10));
		label.setText(strFacilityLimit);
		label.setBounds(new Rectangle(115,170,235,15));
		formArray[pageIndex].add(label, null);
	}
	/**
	 * Uses the same two-column layout at y 70, 90 and 110, with values read from SBUser while each
	 * page is built.
	 */
	void addUserFieldsToPage(int pageIndex)
	{
			// Get the user information.
			// User Id.
			label = new SBPrintLabel();
			label.setFont(new Font("Dialog", 1, 10));
			label.setText("UserId:");
			label.setBounds(new Rectangle(5,70,70,15));
			formArray[pageIndex].add(label, null);
			
			label = new SBPrintLabel();
			label.setFont(new Font("Dialog", 0, 10));
			label.setText(SBUser.getUser());
			label.setBounds(new Rectangle(115,70,235,15));
			formArray[pageIndex].add(label, null);
			
			// User name.
			label = new SBPrintLabel();
			label.setFont(new Font("Dialog", 1, 10));
			label.setText("UserName:");
			label.setBounds(new Rectangle(5,90,70,15));
			formArray[pageIndex].add(label, null);
			
			label = new SBPrintLabel();
			label.setFont(new Font("Dialog", 0, 10));
			label.setText(SBUser.getUserName());
			label.setBounds(new Rectangle(115,90,235,15));
			formArray[pageIndex].add(label, null);
			
			// Oper Id.
			label = new SBPrintLabel();
			label.setFont(new Font("Dialog", 1, 10));
			label.setText("OperId:");
			label.setBounds(new Rectangle(5,110,70,15));
			formArray[pageIndex].add(label, null);
			
			label = new SBPrintLabel();
			label.setFont(new Font("Dialog", 0, 10));
			label.setText(SBUser.getOperID());
			label.setBounds(new Rectangle(115,110,235,15));
			formArray[pageIndex].add(label, null);
	}
	/**
	 * Leaves a two-line gap (36 pixels) below the last totals row before the marker, and also
	 * moves yPosition.
	 */
	void addEndOfReportToPage(int pageIndex)
	{
		yPosition = yPosition + 36;
		label = new SBPrintLabel();
		label.setFont(new Font("Dialog", 1, 12));
		label.setText("END OF REPORT ");
		label.setBounds(new Rectangle(350,yPosition,150,20));
		formArray[pageIndex].add(label, null);
	}
	/**
	 * The number sits at fixed y 540 at the foot of the page, whatever yPosition is.
	 */
	void addPageNumberToPage(int pageIndex)
	{
		printPageNo = printPageNo + 1;
		String text = (new Integer(printPageNo)).toString();
		label = new SBPrintLabel();
		label.setFont(new Font("Dialog", 1, 12));
		label.setText("PAGE " + text);
		label.setBounds(new Rectangle(350,540,60,15));
		formArray[pageIndex].add(label, null);
	}
	/**
	 * Adds a stamp at the top right, then a title and the owner's view date and time near the top
	 * centre, the same on every page.
	 */
	void addHeadingsToPage(int pageIndex)
	{
		// Computer generated copy.
		label = new SBPrintLabel("Computer Generated Copy");
		label.setFont(new Font("Dialog", 1, 12));
		label.setBounds(new Rectangle(650,20,240,20));
		formArray[pageIndex].add(label, null);

		label = new SBPrintLabel();
		label.setFont(new Font("Dialog", 1, 12));
		label.setText("CFC ACCOUNT EXPOSURE VIEW PRINT");
		label.setBounds(new Rectangle(365,30,240,12));
		formArray[pageIndex].add(label, null);
		
		label = new SBPrintLabel();
		label.setFont(new Font("Dialog", 1, 12));
		label.setText(owner.getViewDateTime());
		label.setBounds(new Rectangle(365,44,240,20));
		formArray[pageIndex].add(label, null);		
	}
	/**
	 * A null layout makes each panel honour the setBounds coordinates of every label; each page is
	 * 560 by 810 pixels with a white background.
	 */
	void initJPanelArray(int pageCount)
	{
		boolean last = false;
		formArray = new JPanel[pageCount];
	   for(int x = 0;x<pageCount;x++)
	   {  
			formArray[x] = new JPanel();
	   	formArray[x].setLayout(null);
	   	formArray[x].setSize(560,810);
	   	formArray[x].setBackground(Color.white);
		   if (x == pageCount - 1)
		    last = true;				  	
	   }	
	}
	void setRowsAndColumns()
	{
		noOfExposureRows = grcExposure.getRowCount();
		noOfTotalsRows = grcTotals.getRowCount();
		noOfExposureColumns = grcExposure.getColumnCount();
		noOfTotalsColumns = grcTotals.getColumnCount();
	}
	void setCaptionFields()
	{
		strFacilityNo = owner.getViewFacilityNo();
		strRate = owner.getViewZarUsdRate();
		strFacilityLimit = owner.getViewFacilityLimit();
		exposureCaptionArray = grcExposure.getColumnCaptions();
		totalCaptionArray = grcTotals.getColumnCaptions();
	}
	/**
	 * Counts pages ahead of printing by mirroring the paging in addExposureColumnsToPage, with the
	 * same 240 start, 18-pixel step and 500/350 thresholds, and leaves the shared cursors changed.
	 * The last-row check comes before the page-break check, so the final row's position is tested
	 * against 350 afterwards. For example, 15 rows end at 510 and give 2 pages; 6 rows end at 348
	 * and give 1 page; 16 rows break after 15, end at 258 and give 2 pages; with no rows the first
	 * pass stops at 258 and gives 1 page.
	 */
	private int getNoOfPages()
	{
		boolean keepLooping = true;
		int pageCount = 1;
		yPosition = 240;
		exposureRowNo = 0;
		totalRowNo = 0;

		while (keepLooping)
		{
			yPosition = yPosition + 18;
			exposureRowNo = exposureRowNo + 1;
			if (exposureRowNo >= noOfExposureRows)
			{
				// All done.
				keepLooping = false;
				continue;
			}
			if (yPosition > 500)
			{
				pageCount = pageCount + 1;
				// Exhausted this page.
				yPosition = 240;
			}
		}
		// If the final exposure row ended below y 350, the totals need a page of their own,
		// matching the choice made when the rows are printed.
		if (yPosition > 350)
		{
			yPosition = 240;
			pageCount = pageCount + 1;
		}

		return pageCount;
	}
}
