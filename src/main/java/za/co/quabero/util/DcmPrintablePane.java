package za.co.quabero.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Date;
import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.RepaintManager;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.View;
import javax.swing.text.html.HTMLDocument;
import javax.swing.undo.UndoableEdit;

import za.co.quabero.common.print.html.GenericPrintablePane;
import za.co.quabero.util.html.ElementEnumerator;
import za.co.quabero.util.html.PageBreakElement;
import za.co.quabero.util.html.RepeatableHeaderElement;

public class DcmPrintablePane extends GenericPrintablePane implements
		UndoableEditListener {

	private static final long serialVersionUID = 1L;
	private static final int MAGIC_SIZE_OF_TABLE_BORDER = 14;
	private static String MAGIC_FONT_SIZE = "5.99px";
	static {
		// Any version string read as above 15 by getJavaVersion switches the small print font from
		// 5.99px to 5px.
		if(getJavaVersion() > 15)
			MAGIC_FONT_SIZE = "5px";
	}

	private HtmlPrintParams htmlPrintParams = null;
	private Vector pages = null;
	private Stack undoableEditList = new Stack(); 
	private String defaultPage = null;
	private JEditorPane tmpPane = null;
	// = Parsing Thread Params
	private boolean parsingInProgress = false;
	private int expectedPageNumber = -1;
	private String expectedPageText = null;
	private boolean parsingCancelled = false;
	// for print()
	private JEditorPane printingPane = null;
	// helper
	private String blankPage = null;

	// Printable size of the default paper, swapped for landscape orientations
	private int defaultPaperHeight = 0;
	private int defaultPaparWidth = 0;
	private int orientation = 0;
	
	/**
	 * Call this if statement's orientation is landscape/portrait 
	 */
	public void setDefaultOrientation(int orientation) {
		this.orientation = orientation;
		if(orientation == PageFormat.LANDSCAPE || orientation == PageFormat.REVERSE_LANDSCAPE) {
			printoutWidth = defaultPaperHeight;
			printoutHeight = defaultPaparWidth;
		} else {
			printoutWidth = defaultPaparWidth;
			printoutHeight = defaultPaperHeight;
		}
	}

	public DcmPrintablePane(HtmlPrintParams params) {
		super(params.getReportName());
		htmlPrintParams = params;
		// Uses the printout size held at construction time; the paper size below is only applied
		// once setDefaultOrientation is called.
		setPreferredSize(new Dimension(printoutWidth, printoutHeight));
		Paper paper = PrinterJob.getPrinterJob().defaultPage().getPaper();
		// reduce the width by 144 units ( i.e: 2 inches)
		defaultPaparWidth = (int)paper.getWidth() - 144;
		// reduce the height by 144 units ( i.e: 2 inches)
		defaultPaperHeight = (int)paper.getHeight() - 144;
	}

	protected boolean isPrintable() {
		return (null != htmlPrintParams && htmlPrintParams.getSize() > 0);
	}

	protected int numberOfPages(int availableWidth) {
		int numberOfPages = 1;
		if (pages != null && pages.size() > 0) {
			numberOfPages = pages.size();
		}
		return numberOfPages; // ensure you return more than 0
	}

	private int getCurrentHeight(JEditorPane pane) {
		int height = 0;
		try {
			pane.validate();
			Element dateElement = ((HTMLDocument) pane.getDocument())
					.getElement("dateElement");
			// The page height is taken at the footer's date cell, since every line is inserted
			// above the footer; on any failure 0 is returned, which counts as an unfilled page.
			Rectangle rect = pane.modelToView(dateElement.getStartOffset());
			height = (int) rect.getMaxY();
		} 
		catch (Exception ex) {
    		ex.printStackTrace();
			((HTMLDocument) pane.getDocument()).dump(System.out);
		}
		return height;
	}

	private int getCurrentWidth(JEditorPane pane) {
		
		int width = 0;
		try {
			// this table will only be as wide as the widest <td> tags, unless we
			// force the size
			Element rightmostElement = ((HTMLDocument) pane.getDocument())
					.getElement("rightmostElement");
			// minus 1 because if it's at the end it does not register a width				
			Rectangle rect = pane.modelToView(rightmostElement.getEndOffset() - 1);
			width = (int) rect.getMaxX();
		} 
		catch (BadLocationException e) {
			e.printStackTrace();
		}
		return width;
	}
	
	private boolean insertLine(JEditorPane oldPane, String html, int index) {
		boolean inserted = false;
		try {
			((HTMLDocument) oldPane.getDocument()).insertBeforeStart(
					getBottomLine(oldPane),
					("<tr id=\"line" + index + "\">"
							+ "<td class=normal_text><table border=0 cellspacing=0 cellpadding=0 width=100%>"
							+ html + "</table></td></tr>"));
			inserted = true;
		} 
		catch (Exception ex) {
    		ex.printStackTrace();
			System.out.println(this.getText());
		}
		return inserted;
	}

	private void insertSub(JEditorPane oldPane, int index, boolean border) {

		try {
			((HTMLDocument) oldPane.getDocument()).insertBeforeStart(
					getBottomLine(oldPane),
					("<tr><td class=normal_text><table "
							+ (border ? "class=bordered cellspacing=1" : "border=0 cellspacing=0")
							+ " cellpadding=0 width=100% id=\"sub" + index
							+ "\"></table></td></tr>"));
		} 
		catch (Exception ex) {
    		ex.printStackTrace();
		}
	}

	/**
	 * Inserts a row into the sub table, splitting its longest field while the
	 * row widens the page.
	 */
	private boolean insertSubLine(JEditorPane oldPane, String html, int index) {
		boolean inserted = false;
		String addedString = new String(html);
		try {
			int oldWidth = getCurrentWidth(oldPane);
			Element element = ((HTMLDocument) oldPane.getDocument())
					.getElement("sub" + index);
			
			// The insertion started
			this.undoableEditList.clear();
			
			// try to insert the next line and check if the new width is increased
			((HTMLDocument) oldPane.getDocument()).insertBeforeEnd(element, addedString);
			
			// loop is needed otherwise html may not get collapsed correctly
			int count = 0;
			int MAX_ITERATIONS = 10;
			// Retries only while the row still widens the page and the insert recorded undoable
			// edits; at most 10 passes, so a row that can't be narrowed enough is kept as it is.
			while (count < MAX_ITERATIONS && getCurrentWidth(oldPane) > oldWidth && !undoableEditList.empty()) {
				// try to wind back the buffer to the original state refer to undoableEditHappened(UndoableEditEvent)
				while (!undoableEditList.empty()) {
					((UndoableEdit)undoableEditList.pop()).undo();
				}
				// after the clear operation we check if the edit still has
				// changes in it, we force recollapsing the replaced html
				oldPane.setText(oldPane.getText());
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					// Do nothing..
				}
				// clear next undoable edits work
				this.undoableEditList.clear();
				// try truncating the longest word in the line		
				addedString = truncateLongestField(addedString);
				Element element1 = ((HTMLDocument) oldPane.getDocument())
						.getElement("sub" + index);
								
				((HTMLDocument) oldPane.getDocument()).insertBeforeEnd(element1, addedString);
				count++;
			}
			inserted = true;
		} 
		catch (Exception ex) {
    		ex.printStackTrace();
		}
		return inserted;
	}
	
	/**
	 * htmlField may/may not have attributes
	 * eg: <span class=\"normal_text print_table\">Text goes here</span></td>
	 */
	private String truncateLongestField(String htmlField) {
		String newHtml = htmlField;
		String longestField = "";
		int pos = -1;
		int pos2 = -1;
		
		// Scans backwards over "...>text<" gaps; the text between a '>' and the next '<' counts as
		// a field, and a field shorter than or equal to one already seen never replaces it.
		int fieldEndStart = htmlField.lastIndexOf('<', htmlField.length()-1);
		int fieldEndEnd = htmlField.lastIndexOf('>', fieldEndStart);
		
		// The scan stops when no '<' remains past index 0, so text before the first tag is never a
		// field.
		while ((fieldEndStart > 0)) {
			if(fieldEndEnd > -1 && 
					fieldEndStart > 0 && 
					fieldEndEnd < fieldEndStart) {
				String testField = htmlField.substring(fieldEndEnd+1, fieldEndStart);
				if (testField.length() > longestField.length()) {
					longestField = testField;
					pos = fieldEndEnd+1;
					pos2 = fieldEndStart;
				} 
			}
			fieldEndStart = htmlField.lastIndexOf('<', fieldEndEnd);
			fieldEndEnd = htmlField.lastIndexOf('>', fieldEndStart);
		}
		
		if (longestField.length() > 0 && pos > -1 && pos2 > -1) {
			// Splits at half the length, for example a 9 character field becomes 4 characters,
			// <br>, then 5; a string with no text between tags comes back unchanged.
			int midPos = longestField.length() / 2;
			String longestFieldTruncated = longestField.substring(0, midPos) + "<br>" + longestField.substring(midPos);
			newHtml = htmlField.substring(0, pos) 
					+ longestFieldTruncated + htmlField.substring(pos2);	
		}
		return newHtml;
	}

	/**
	 * Add an empty line at the end of the page to make the table clean
	 */
	private void addEndOfPageTag(JEditorPane oldPane, int currentLine) {
		// Pads with blank rows until the page reaches full height, then undoes the last pad, which
		// was the one that crossed the limit.
		while (getCurrentHeight(oldPane) < printoutHeight) {
			currentLine++;	
			// The edit list is cleared before each pad so that only the latest pad remains to be
			// undone.
			undoableEditList.clear();
			insertLine(oldPane,
				"<tr><td class=normal_text>&nbsp;</td></tr>", currentLine);
		}
		while(!undoableEditList.empty()) {
			UndoableEdit ed = (UndoableEdit)undoableEditList.pop();
			ed.undo();
		}
	}

	public void clearPages(int orientation) {
		setParsingCancelled();
		int count = 0;
		int MAX_ITERATIONS = 30;
		// Waits up to 30 x 300 ms (9 seconds) for a running parse to see the cancel flag; after
		// that pages are cleared whether or not it stopped.
		while(count < MAX_ITERATIONS && parsingInProgress) {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}	
			count++;
		}
		pages = null;
		setDefaultOrientation(orientation);
		setCurrentPage(0);
	}

	/**
	 * Get all the pages of this statement
	 * 
	 */
	@SuppressWarnings("unchecked")
	protected Vector getPages() {
		// Works on a local list and publishes it through addNextPage page by page, so readers see
		// the pages finished so far while parsing runs.
		Vector tmpTmpPages = pages;
		if(tmpTmpPages == null) {
			tmpTmpPages = new Vector();
			int tableIndex = 0;
			int currentLine = 0;
			tmpPane = null;
			defaultPage = null;
			blankPage = null;
			// Prepare a new pane
			JEditorPane currentPane = addNextPage(null, tmpTmpPages);

			// run through all the elements and create pages out of them
			Enumeration elementList = htmlPrintParams.getPageHtmlElements();
			while (elementList.hasMoreElements() && !parsingCancelled) {
				Object element = elementList.nextElement();

				if (element instanceof String) {
					String oneLine = (String) element;

					if (insertLine(currentPane, oneLine, currentLine)) {
						// expand the contents before checking for breaks
						currentLine++;						
					}

					// A plain line that overflows is not undone; it stays on the page it was added
					// to and the next page starts after it.
					if (getCurrentHeight(currentPane) >= printoutHeight) {
						currentPane = addNextPage(currentPane.getText(), tmpTmpPages);
						currentLine = 0;
					}
				} 
				else if (element instanceof RepeatableHeaderElement) {
					this.undoableEditList.clear();
					insertLine(currentPane, (getHeaderRepeatablePart()
							+ "<tr><td height=1 bgcolor=black><table border=0></table></td></tr>"), currentLine);
					// A repeated header that overflows is undone and the page is closed without
					// it, so it is not carried onto the new page.
					if (getCurrentHeight(currentPane) > printoutHeight) {
						// undo the edit
						while(!this.undoableEditList.empty()) {
							((UndoableEdit)this.undoableEditList.pop()).undo();
						}
						currentPane = addNextPage(currentPane.getText(), tmpTmpPages);
						currentLine = 0;
					}
				} 
				else if (element instanceof PageBreakElement) {
					// A page break on a page with no lines yet is ignored, so breaks never produce
					// empty pages.
					if (currentLine > 0) {
						addEndOfPageTag(currentPane, currentLine);
						currentPane = addNextPage(currentPane.getText(), tmpTmpPages);
						currentLine = 0;
					}
				} 
				else if (element instanceof ElementEnumerator) {
					try {
						ElementEnumerator subElement = (ElementEnumerator) element;
						tableIndex++;
						insertSub(currentPane, tableIndex, subElement.isBorder());

						int subIndex = 0;
						while (subElement.hasMoreElements() && !parsingCancelled) {
							String oneLine = (String) subElement.nextElement();

							if (insertSubLine(currentPane, oneLine, tableIndex)) {
								// expand the contents before checking for breaks
								currentLine++;
							}
	
							// Bordered tables leave MAGIC_SIZE_OF_TABLE_BORDER units spare so the
							// bottom border still fits on the page.
							if (getCurrentHeight(currentPane) > printoutHeight
							// if this is a table add magic number for the table's
							// bottom border
							- (subElement.isBorder() ? MAGIC_SIZE_OF_TABLE_BORDER : 0)) {

								// undo the edit
								while (!this.undoableEditList.empty()) {
									((UndoableEdit)this.undoableEditList.pop()).undo();
								}
								currentPane = addNextPage(currentPane.getText(), tmpTmpPages);
								currentLine = 0;
								// The new page reopens the sub table under the same id, repeats
								// its header when there is one, then adds the row that did not
								// fit.
								insertSub(currentPane, tableIndex, subElement.isBorder());
								if (subElement.getHeader() != null) {
									if (insertSubLine(currentPane, subElement.getHeader(), tableIndex)) {
										currentLine++;
									}
								}
								if (insertSubLine(currentPane, oneLine, tableIndex)) {
									currentLine++;
								}
							}
							subIndex++;
						}
						if (subElement.isExtraSpace() && currentLine > 0) {
							if (insertLine(currentPane, "<tr><td class=normal_text>&nbsp;</td></tr>",currentLine)) {
								currentLine++;
							}
							if (getCurrentHeight(currentPane) > printoutHeight
									// if this is a table add magic number for the table's
									// bottom border
									- (subElement.isBorder() ? MAGIC_SIZE_OF_TABLE_BORDER : 0)) {
								currentPane = addNextPage(currentPane.getText(), tmpTmpPages);
								currentLine = 0;
							}
						}
					} 
					catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					// Do nothing..
				}
			}
			// The last page is only saved when it holds lines; a document that produced none still
			// counts as one page in numberOfPages.
			if (currentLine > 0) {
				addEndOfPageTag(currentPane, currentLine);
				addNextPage(currentPane.getText(), tmpTmpPages);
			}
			currentPane = null;
		}
		// Wakes any getPageHtml caller waiting for a page that was never produced.
		synchronized(DcmPrintablePane.this) {
			DcmPrintablePane.this.notify();
		}	
        return tmpTmpPages;
	}

	/**
	 * Save the current pane as a page then return a new pane
	 * 
	 */
	@SuppressWarnings("unchecked")
	private JEditorPane addNextPage(String tmpStr, Vector tmpPages) {
		// add a copy of the old html to current page
		if (tmpStr != null) {
			tmpPages.add(new String(tmpStr));
			// When a reader is waiting for this page number, the page text is handed over and
			// expectedPageNumber is reset to -1, which ends the wait in getPageHtml.
			int parsed = expectedPageNumber;
			if(parsed != -1 && parsed < tmpPages.size()) {
				expectedPageText = (String) tmpPages.elementAt(parsed);
				expectedPageNumber = -1;
				synchronized (DcmPrintablePane.this) {
					DcmPrintablePane.this.notify();
				}
			}
			pages = tmpPages;
			notifyNumberOfPagesChanged(tmpPages.size());
		}
		// Re-applies the orientation so the page size follows any later change to the default
		// paper size.
		setDefaultOrientation(this.orientation);
		if (tmpPane == null) {
			tmpPane = new JEditorPane();

			Dimension dime = new Dimension(printoutWidth, printoutHeight);
			tmpPane.setPreferredSize(dime);
			tmpPane.setSize(dime);
			tmpPane.setContentType("text/html");
			tmpPane.setEditable(false);
			tmpPane.setBackground(Color.white);

			tmpPane.setText(getBlankPage());
			// Only the first blank page is kept as the template for later pages.
			if (defaultPage == null) {
				defaultPage = tmpPane.getText();
			}

			// activate the listener
			((HTMLDocument) tmpPane.getDocument()).addUndoableEditListener(this);
		} 
		else {
			// 1 based page number
			String orgPage = "Page : 1";
			String newPageString = "Page : " + (tmpPages.size() + 1);
			tmpPane.setText(defaultPage.replaceFirst(orgPage, newPageString));
		}
		return tmpPane;
	}

	protected String getPageHtml(int pageNumber, int numberOfPages) {
	    return getPageHtml(pageNumber); 
	}
	/**
	 * Get a single page's html
	 */
	private String getPageHtml(int currentPage) {
		String page = null;
		if (pages != null && currentPage < pages.size()) {
			page = (String) pages.elementAt(currentPage);
		} 
		else {
			expectedPageText = null;
			// A page not yet parsed is requested by number; it is filled in by addNextPage, or
			// stays null if parsing ends before reaching it.
			expectedPageNumber = currentPage;
			if (pages == null && !parsingInProgress) {
				// Starts the parse only when none exists and none is running; the 500 ms sleep
				// gives the thread time to set parsingInProgress before it is checked.
				new Thread(new BackgroundParser()).start();
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					// Do nothing..
				}
			}
			if (parsingInProgress) {
				synchronized(DcmPrintablePane.this) {
					while(parsingInProgress) {
						try {
							// Waits in 2 second steps so a missed notify only delays the reader
							// rather than blocking it.
							DcmPrintablePane.this.wait(2000);
						} catch (InterruptedException e) {
							// Do nothing..	
						}
						Vector parsedPages = pages;
						if(expectedPageNumber == -1 || (parsedPages != null && currentPage < parsedPages.size())) {
							break;
						}	
					}
				}				
			}
			page = expectedPageText;
			Vector readyPages = pages;
			if (page == null && readyPages != null && currentPage < readyPages.size()) {
				page = (String) readyPages.elementAt(currentPage);
			}
		}
		return page;
	}

	private class BackgroundParser implements Runnable {	
		public void run() {
			if(!parsingInProgress) {
				parse();
			}
		}
		private void parse() {
			synchronized (DcmPrintablePane.this) {
				if(parsingInProgress) {
					return;
				}
				parsingInProgress = true;
			}
			parsingCancelled = false;
			DcmPrintablePane.this.pages = getPages();
			parsingInProgress = false;
		}
	}

	protected String buildHeader(int availableWidth) {
		return "<html><head><style type=\"text/css\"> td.normal_text { font-size:"
		+ MAGIC_FONT_SIZE
		+ ";font-family:sans-serif;font-weight:normal;font-style:normal;background-color:white;}"
		+ " table.bordered {border-width:thin;border-style:solid;border-color:black;}"
		+ " td.underline { font-size:"
		+ MAGIC_FONT_SIZE
		+ ";font-weight:normal;font-family:sans-serif;font-style:normal;white-space:nowrap;background-color:white;text-decoration:underline;}"
		+ " td.bold { font-size:8pt;font-weight:500;font-family:sans-serif;font-style:normal;white-space:nowrap;background-color:white;}"
		+ " td.main_header { font-size:20pt;font-weight:bold;font-family:sans-serif;font-style:normal;white-space:nowrap; }"
		+ " td.under_header { font-size:6pt;font-weight:normal;font-family:sans-serif;font-style:normal;white-space:nowrap; }"
		+ " td.printout_name { font-size:10pt;font-weight:bold;font-family:sans-serif;font-style:normal;white-space:nowrap; }"
		+ " </style></head><body bgcolor=\"white\"><table width=" + availableWidth
		+ " cellspacing=0 cellpadding=0>" + getHeaderRepeatablePart()
		+ "<tr id=\"TopLine\"><td height=1 bgcolor=black><table border=0></table></td></tr>";
	}

	protected String getHeaderRepeatablePart() {  
		return
			// START HEADER TABLE
			"<tr><td><table cellspacing=0 cellpadding=0 width=\"100%\"><tr> "
			// CELL 1
			+ "<td nowrap width=\"70%\" class=main_header>Example Lender "
			+ "Group</td>"
			// CELL 2
			+ "<td id=\"rightmostElement\" nowrap align=\"right\" width=\"30%\" class=under_header>"
			+ "Computer Generated Copy</td></tr>"
			// AND THEN THE SECOND LINE
			+ "<tr><td colspan=2 class=under_header>The Example Lender Group "
			+ "Registered Lender Reg. No. 0000/000000/00</td></tr>"
			// AND THEN AN EMPTY SPACE
			+ "<tr><td colspan=2 class=under_header>&nbsp;</td></tr></table>"
			// HEADER TABLE1 FINISHED
			// START HEADER TABLE2
			+ "<table cellspacing=0 cellpadding=0 width=\"100%\"><tr>"
			// CELL
			+ "<td nowrap align=\"center\" class=printout_name>"
			+ title
			+ "</td></tr></table>"
			// HEADER TABLE2 FINISHED
			// TABLE FINISHED
			+ "</td></tr>"
			;
	}

	protected String buildFooter(int currentPage) {
		
		return "<tr id=\"BottomLine\"><td height=1 bgcolor=black><table border=0></table></td></tr>"
			// START FOOTER TABLE
			+ "<tr><td><table cellspacing=0 cellpadding=0 width=\"100%\"><tr>"
			// CELL 1
			+ "<td id=\"dateElement\" width=\"90%\" class=printout_name>DATE : "
			+ dateFormat.format(new Date()) + "</td>"
			// CELL 2
			// 1 based page number
			+ "<td nowrap align=\"right\" width=\"10%\"  class=printout_name>Page : "
			+ (currentPage + 1)
			// FOOTER TABLE FINISHED
			+ "</td> </tr></table></td></tr></table>" + "</body></html>";
	}
	/**
	 * Prints and paginates the the component
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {		

		// A fresh pane is made for the first page of each job and after a finished job released
		// the old one.
		if(pageIndex == 0 || printingPane == null) {
    		// Make a fresh new pane
    		printingPane = new JEditorPane();
    		Dimension dime = new Dimension((int) pf.getImageableWidth(),
    				(int) pf.getImageableHeight());
    		printingPane.setPreferredSize(dime);
    		printingPane.setSize(printingPane.getPreferredSize());
    		printingPane.setContentType("text/html");
    		printingPane.setEditable(false);
    		printingPane.setBackground(Color.white);
    		// Make sure the initial pane is just blank
    		printingPane.setText(getBlankPage());
    	}

		// clip to the whole page
		g.setClip(0, 0, (int) pf.getWidth(), (int) pf.getHeight());
	
		boolean allDone = true;
		if (isPrintable()) {
			// A change in imageable size drops the parsed pages so they are rebuilt for the new
			// paper.
			if(printoutWidth != (int) pf.getImageableWidth() || 
					printoutHeight != (int) pf.getImageableHeight()) {
				printoutWidth = (int) pf.getImageableWidth(); 
				printoutHeight = (int) pf.getImageableHeight(); 
				boolean landscape = orientation == PageFormat.LANDSCAPE || orientation == PageFormat.REVERSE_LANDSCAPE;
				defaultPaparWidth = landscape ? printoutHeight : printoutWidth;
				defaultPaperHeight = landscape ? printoutWidth : printoutHeight;
				pages = null;
			}
			String pageText0 = getPageHtml(pageIndex);	
			if (null != pageText0 && !pageText0.equals("")) {
				printingPane.setText(pageText0);
			
				View v = printingPane.getUI().getRootView(printingPane);
				// The second parameter is the amount of free space at the top of
				// the page, you can make this bigger to indent the y pos of the
				// text
				Rectangle space = new Rectangle(
					(int) pf.getImageableX(),
					((orientation == PageFormat.PORTRAIT) ? 36
							: (int) pf.getImageableY()),
					(int) pf.getImageableWidth(),
					(int) pf.getImageableHeight());
				v.setSize((int) pf.getImageableWidth(), (int) pf.getImageableHeight());
				// we need time to breath for AWT to catch up
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					// Do nothing..
				}
				
				// draw the text to the graphics pane
				try {
    				// Double buffering is turned off while painting into the printer graphics and
    				// always restored afterwards.
    				RepaintManager.currentManager(printingPane).setDoubleBufferingEnabled(false);
    				v.paint(g, space);
				} 
				finally {
					RepaintManager.currentManager(printingPane).setDoubleBufferingEnabled(true);
				}
				// inform a prompter that page spooling progress should be updated
				notifyPrintSpoolingChanged(pageIndex + 1, pages.size());
				// Printing continues only while the listener says spooling is not cancelled; a
				// missing or empty page also ends the job.
				allDone = notifyIsPrintSpoolingCancelled(); // Cancel auto
																// spooling
																// when
																// requested
			}
		}
		if (allDone) {
			// completed printing, release resources
			notifyPrintSpoolingFinished();	
        	printingPane = null;
		}
		return allDone ? Printable.NO_SUCH_PAGE : Printable.PAGE_EXISTS;
	}

	private String getBlankPage() {
		if(blankPage == null) {
			// Make sure the initial pane is blank
			blankPage = buildHeader(printoutWidth) + buildFooter(0);
			// The blank page is also shown in this pane, so the first call changes its visible
			// text.
			setText(blankPage);
		}
		return blankPage;
	}

	private Element getBottomLine(JEditorPane oldPane) {
		return ((HTMLDocument) oldPane.getDocument()).getElement("BottomLine");
	}

	public void setCurrentPage(int currentPage) {
		// the caret should be set back to the top
		super.setCurrentPage(currentPage);
		// Moves the caret back to the top whenever the page changes.
		setCaretPosition(0);
	}

	public void undoableEditHappened(UndoableEditEvent e) {
		// recording all
		this.undoableEditList.push(e.getEdit());
	}
	
	public void setParsingCancelled() {
		parsingCancelled = true;
	}	
	
    private static int getJavaVersion() {
		int result = -1;
		try {
			String version = System.getProperty("java.version");
			String[] parts =  version.split("[^0-9]");
			if(parts.length > 1) {
				// Joins the first two numeric parts, so "1.6.0_45" gives 16 and "17.0.2"
				// gives 170; a lone number such as "17" or "17-ea" gives 170, and any parse
				// failure leaves -1.
				result = Integer.parseInt(parts[0]) * 10 + Integer.parseInt(parts[1]);
			} else if(parts.length == 1) {
				result = Integer.parseInt(parts[0]) * 10;
			}
		}
		catch(Throwable e) {
		}
		return result;
	}

}
