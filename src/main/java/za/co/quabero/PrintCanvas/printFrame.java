/*
 * Builds a modal print-preview dialog that lays out the report items held in an SBPrintParams onto
 * a series of PrintCanvas pages and prints a chosen range of them. jbInit reads the items and
 * options, then paintCanvas measures column positions and builds pages in a loop. Each page gets a
 * header, a body from printMainBody and a footer, and the loop stops once iStartObjIndex is -1.
 * Fields such as pt, iStartObjIndex, iGridRow and zGridInfoCalled carry the layout position
 * between methods, so a grid can stop mid-way and resume on the next page. The buttons move
 * between the page cards and start printing, and closing reports iPrintStatus back to the caller.
 */
package za.co.quabero.PrintCanvas;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSet;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.MatrixModel;
import com.objectspace.jgl.Array;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.forex.FXPrint.FXPrinter;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/**
 * Modal dialog owned by the session main frame. Page building is split across several methods that
 * resume where the previous page stopped, so most layout state is held in fields rather than
 * locals.
 */
public class printFrame extends JDialog
{
	BorderLayout borderLayout1 = new BorderLayout();

	// Objects to be passed: orientation, font, grid settings
	int orientation;
	int printFontSize;
	/**
	 * printWidth and printHeight are set by setRowHeight from orientation. printWidth is the right
	 * edge used for centring, right alignment and full-width rules.
	 */
	int printWidth = 0;
	int printHeight = 0;
	String fontName = "";
	int fontStyle;
	/**
	 * Index of the grid column whose value change forces a new page; -1 turns page breaking off.
	 */
	int iPageBreakOn;
	int iFromRow = 0;
	int iToRow = 0;
	int iNoOfRowToPrint = 0;
	/**
	 * Number of row blocks per page in grid printing; 0 means blocks never end a page by count
	 * alone.
	 */
	int iBlockPerPage = 0;
	/**
	 * Chooses what performRowBreakOperation does between blocks: 0 reprints the report heading, 1
	 * draws a double rule, and any other value leaves one blank line.
	 */
	int rowBreakHeader = 1;
	/**
	 * Group number matched against column 19 of each strItems row; items in this group are
	 * reprinted by repeatPrint. -1 disables repeating.
	 */
	int repeatGroup = -1;
	/**
	 * 0 prints each grid row as a stack of caption : value lines through printGridReverse; any
	 * other value prints a tabular grid.
	 */
	int iGridPrintMode = -1;

	boolean headerReqd = true;
	boolean footerReqd = false;

	// Arrays meant for the Vector collection passed to this

	Integer[] iColToPrint; //Array to store selected col to print

	/**
	 * Captions of the grid columns whose combined value defines a group. These columns are left
	 * out of the printed grid and its heading.
	 */
	String[] strArrayBreakOn;

	/**
	 * strBreakOn holds the joined break-column values of the current row, and prevBreakOn those of
	 * the running group. A difference between them triggers the iAction step.
	 */
	String strBreakOn = "";
	String prevBreakOn = "";
	/**
	 * Action on a group change: -1 none, 0 new page, 1 rule line, 2 break text from sBreakVal.
	 */
	int iAction;
	String strPageBreakOn;
	/**
	 * When set, page breaks compare where this substring sits in the page-break column, instead of
	 * comparing the whole value.
	 */
	String substrToBreakOn;
	String prevPageBreakOn;
	int idxOfPrevSubstr;
	int idxOfSubstrPageBreakOn;

	String[] changedCaption;

	FontMetrics fmPLAIN;
	FontMetrics fmCAPTION;
	FontMetrics fmBOLD;
	Font fPLAIN;
	Font fBOLD;
	/**
	 * The header is printed at font size plus the distance from 10. For example, size 8 gives 10
	 * and size 12 gives 14.
	 */
	int PRINT_BASELINE_Y;



	private String strDelim;
	private int iCaptionAlignment;


	/**
	 * Y limit for body text. Any step that would place a line at or beyond it ends the page, and
	 * setting pt.y past it forces a page end.
	 */
	int iLastRow = 0;
	ColDetails[] colDtl;
	/**
	 * Column widths in characters, taken from GridInfo. They size the heading columns and set the
	 * wrap width of long left-aligned text.
	 */
	Integer[] icolChars;

	/**
	 * Reused buffer. In calculatePos it holds 20 per-slot maximum widths. In grid printing it
	 * holds the start x of each column plus one trailing end position.
	 */
	private Integer[] iPixelPos;

	/**
	 * strItems holds one row of strings per report item, and column 19 holds the item's group
	 * number. iStrPos holds the x positions computed for each slot of each item.
	 */
	private String[][] strItems;
	private Integer[][] iStrPos;
	/**
	 * Item kind per row, parallel to strItems and SBpp.vObjects.
	 */
	private Integer[] iIDs;
	/**
	 * Set while a grid is being printed, so that a grid resumed on a later page reuses its
	 * settings instead of reading GridInfo again. It is cleared when the grid finishes.
	 */
	boolean zGridInfoCalled = false;
	GridControl newGrid;
	GridControl gc;

	boolean blankWhenZero;
	boolean printCaption;


	SBOrbClient orbClient;
	boolean bUseNewOrbClient = false;

	/**
	 * cPage is the page currently being built. Finished pages are collected in vPanel and vCanvas,
	 * then copied into panel and canPrint.
	 */
	PrintCanvas cPage;
	JPanel[] panel;

	Vector vPanel = new Vector(100,20);
	Vector vCanvas = new Vector(100,20);

	Canvas[] canPrint = null;

	SBPrintParams SBpp = null;


	/**
	 * iStartObjIndex is the item that starts the next page, or -1 when everything is laid out.
	 * iGridRow is the grid row to resume from, or -1. iCurrPanel is the 1-based page being shown.
	 */
	private int iStartObjIndex = -1;
	private int iGridRow = -1;
	private int iTotPanelSize = -1;
	private int iCurrPanel = -1;

	JPanel pnlTemp;

	/**
	 * Layout cursor returned by printHeader. Its y grows as lines are placed and is compared with
	 * iLastRow.
	 */
	Point pt;

	String RPTNAME = "REPORT WITH NO HEADING";
	/**
	 * Widest sample character of the print font. One width of it serves as column padding and
	 * right-alignment inset in grids.
	 */
	char cMaxWidthChar = ' ';


	/**
	 * Grid rows printed so far, counted across pages. When it reaches the row end, the final break
	 * action for the last group runs.
	 */
	int rowTemp = 0; //FOR TRACING IF LAST ROW FOR GRID OR NOT



	BorderLayout borderLayout2 = new BorderLayout();
	JPanel bvpBase = new JPanel();
	JPanel pnlParentCard = new JPanel();
	JPanel pnlBTN = new JPanel();
	ScrollPane sPane = new ScrollPane(ScrollPane.SCROLLBARS_ALWAYS);
	CardLayout cardLayout1 = new CardLayout();
	JLabel lblPRINT = new JLabel();
	SBButton btnNEXT = new SBButton();
	SBButton btnPREV = new SBButton();
	SBButton btnPRINTinPREVIEW = new SBButton();
	SBButton btnCLOSE = new SBButton();
	SBButton btnHELP = new SBButton();
	JTextField txfPageFm = new JTextField();
	XYLayout xYLayout1 = new XYLayout();
	JLabel lblTO = new JLabel();
	JTextField txfPageTo = new JTextField();
	Object objCalledFm;
	/**
	 * 9999 until a print is attempted, then 0 if printed or 1 if cancelled or failed. It is sent
	 * to the caller on close.
	 */
	int iPrintStatus = 9999;
	JLabel lblOrientation = new JLabel();
	/**
	 * When true, the page range fields are read-only and pressing Print also closes the dialog.
	 */
	boolean autoPrint;
	/**
	 * False when a block break left grid rows for a later page, so that page reprints the repeat
	 * group before its body.
	 */
	boolean zGridPrinted = true;

	/**
	 * The caller is set to an empty string here, which is not a ResultInfo.
	 * btnCLOSE_actionPerformed ignores the ClassCastException that this causes.
	 */
	public printFrame(SBPrintParams SBPP)
	{
		super(Session.getMainFrame(), true);
		this.objCalledFm = "";
		this.SBpp = SBPP;
		SBpp.vObjects.trimToSize();
		try
		{
			// Any exception from building the layout is only printed, and the dialog is still
			// constructed.
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public printFrame(Object objCalledFm, SBPrintParams SBPP, boolean autoPrint)
	{
		super(Session.getMainFrame(), true);
		this.objCalledFm = objCalledFm;
		this.autoPrint = autoPrint;
		this.SBpp = SBPP;
		SBpp.vObjects.trimToSize();
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Same as the previous constructor, except that each footer is given orbClient.
	 */
	public printFrame(Object objCalledFm, SBPrintParams SBPP, boolean autoPrint, SBOrbClient orbClient)
	{
		super(Session.getMainFrame(), true);
		this.objCalledFm = objCalledFm;
		this.autoPrint = autoPrint;
		this.orbClient = orbClient;
		this.bUseNewOrbClient = true;

		this.SBpp = SBPP;
		SBpp.vObjects.trimToSize();
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception 
	{
		getContentPane().setLayout(borderLayout1);
		setBackground(Color.white);
		setFont(new Font("Helvetica", 0, 9));

		// Items and options must be read before paintCanvas, because the layout uses all of them.
		strItems = SBpp.getItems();
		iIDs = SBpp.getID();

		repeatGroup = SBpp.getRepeatGroup();
		headerReqd = SBpp.isHeaderReqd();
		footerReqd = SBpp.isFooterReqd();
		strDelim = SBpp.getCaptionDelim();
		iCaptionAlignment = SBpp.getCaptionAlignment();

		setSize(new Dimension(748, 300));
		setTitle("Print Preview");
		lblPRINT.setForeground(new Color(0, 0, 127));
		lblPRINT.setFont(new java.awt.Font("Helvetica", 0, 12));
		lblPRINT.setText("Print Page");
		pnlBTN.setLayout(xYLayout1);
		pnlParentCard.setLayout(cardLayout1);
		btnPREV.setFocusPainted(false);
		btnPREV.setLabel("Previous");
		btnPREV.addActionListener(new printFrame_btnPREV_actionAdapter(this));
		btnNEXT.setFocusPainted(false);
		btnNEXT.setLabel("Next");
		btnNEXT.addActionListener(new printFrame_btnNEXT_actionAdapter(this));
		btnPRINTinPREVIEW.setLabel("Print");
		btnHELP.setLabel("Help");
		btnHELP.addActionListener(new printFrame_btnHELP_actionAdapter(this));

		txfPageFm.setForeground(new Color(0, 0, 127));
		txfPageFm.setFont(new java.awt.Font("Helvetica", 0, 12));
		lblTO.setForeground(new Color(0, 0, 127));
		lblTO.setFont(new java.awt.Font("Helvetica", 0, 12));
		lblTO.setText("to");
		txfPageTo.setForeground(new Color(0, 0, 127));
		txfPageTo.setFont(new java.awt.Font("Helvetica", 0, 12));
		lblOrientation.setForeground(new Color(0, 0, 127));
		lblOrientation.setFont(new java.awt.Font("Helvetica", 0, 12));
		btnPRINTinPREVIEW.addActionListener(new printFrame_btnPRINTinPREVIEW_actionAdapter(this));
		btnCLOSE.setLabel("Close");
		btnCLOSE.addActionListener(new printFrame_btnCLOSE_actionAdapter(this));
		btnCLOSE.setFocusPainted(false);
		bvpBase.setLayout(borderLayout2);
		bvpBase.setFont(new java.awt.Font("Helvetica", 0, 9));
		getContentPane().add(bvpBase, BorderLayout.CENTER);
		sPane.setSize(new Dimension(740, 245));
		bvpBase.add(sPane, BorderLayout.CENTER);

		// With no items, a single placeholder page is shown and navigation and printing are
		// disabled.
		if (SBpp.getSize() == 0)
			paintCanvasForNoParamter();
		else
			paintCanvas();

		sPane.add(pnlParentCard, null);
		bvpBase.add(pnlBTN, BorderLayout.SOUTH);
		pnlBTN.add(btnNEXT, new XYConstraints(340, 4, 90, 20));
		pnlBTN.add(btnPREV, new XYConstraints(240, 4, 90, 20));
		pnlBTN.add(btnPRINTinPREVIEW, new XYConstraints(440, 4, 90, 20));
		pnlBTN.add(txfPageFm, new XYConstraints(73, 7, 29, 20));
		pnlBTN.add(btnCLOSE, new XYConstraints(540, 4, 90, 20));
		pnlBTN.add(btnHELP, new XYConstraints(640, 4, 90, 20));
		pnlBTN.add(lblPRINT, new XYConstraints(4, 7, 65, 20));
		pnlBTN.add(lblTO, new XYConstraints(108, 7, 15, 20));
		pnlBTN.add(txfPageTo, new XYConstraints(125, 7, 29, 20));
		pnlBTN.add(lblOrientation, new XYConstraints(160, 7, 78, 20));
		// Starts on the first page card.
		cardLayout1.show(pnlParentCard, "panel1");
	}

	/**
	 * Sets the body limit and page size for the orientation. With a footer, room for three footer
	 * lines is kept. For example, landscape with height 12 and descent 3 gives 545 - 3 * 15 = 500.
	 */
	private void setRowHeight(Font f)
	{
		FontMetrics fm = getToolkit().getFontMetrics(f);

		if (orientation == 0)
		{ //Landscape
			if (footerReqd)
				iLastRow = 545 - 3 * (fm.getHeight() + fm.getDescent());
			else
				iLastRow = 545;
			printWidth = 810;
			printHeight = 560;
		}
		else
		{ //Portrait
			if (footerReqd)
				iLastRow = 800 - 3 * (fm.getHeight() + fm.getDescent());
			else
				iLastRow = 800;
			printWidth = 560;
			printHeight = 810;
		}
	}

	/**
	 * Splits strItems into runs of consecutive rows that share a group number in column 19, and
	 * gives each run common slot positions. For example, groups 1,1,2 call calculatePrintPos(0,2),
	 * then (2,3). strItems must not be empty.
	 */
	private void calculatePos()
	{
		iPixelPos = new Integer[20];

		int nTemp = Integer.parseInt(strItems[0][19]);
		int nApples = strItems.length;

		iStrPos = new Integer[strItems.length][];

		int iStart = 0;

		int x;

		for (x = 0; x < strItems.length; x++)
		{
			int iNow = Integer.parseInt(strItems[x][19]);
			if (nTemp != iNow)
			{
				calculatePrintPos(iStart, x);
				nTemp = iNow;
				iStart = x;
			}
		}

		// Handles the last run, which the loop never closes.
		calculatePrintPos(iStart, x);
	}

	/**
	 * Computes x positions for rows ifrom to ito-1 from the widest entry of each slot in the run.
	 * LEFTMARGIN, the font's maximum advance, is the gap between slots. Needs printWidth, so
	 * setRowHeight must run first.
	 */
	private void calculatePrintPos(int ifrom, int ito)
	{
		int LEFTMARGIN = fmPLAIN.getMaxAdvance();

		// first set all pos to zero
		for (int x = 0; x < 20; x++)
		{
			iPixelPos[x] = new Integer(0);
		}

		// Now get each blocks Max and set to iPixelPos
		for (int x = ifrom; x < ito; x++)
		{
			if (!strItems[x][0].startsWith("\u00df"))
				getMax(strItems[x]);
		}

		// Now all blocks share the same start pixel
		for (int y = ifrom; y < ito; y++)
		{

			iStrPos[y] = new Integer[iPixelPos.length];

			switch (iIDs[y])
			{

				// The value ends one gap before printWidth, and the caption sits just before it.
				// For example, printWidth 560, gap 10, caption width 80 and value width 100 give
				// caption x 370 and value x 450.
				case 3 : // right aligned caption/value pair
					iStrPos[y][0] = new Integer(
						printWidth
							- (iPixelPos[0].intValue()
								+ LEFTMARGIN
								+ iPixelPos[1].intValue()));
					iStrPos[y][1] = new Integer(
						printWidth - (LEFTMARGIN + iPixelPos[1].intValue()));
					break;

				// The pair is centred as a unit. With the same numbers, nLen is 190, so the
				// caption goes at x 185 and the value at 185 + 10 + 80 = 275.
				case 4 : // centred caption/value pair
					int nLen = (iPixelPos[0].intValue()
							+ LEFTMARGIN
							+ iPixelPos[1].intValue());

					iStrPos[y][0] = new Integer((printWidth - nLen) / 2);

					iStrPos[y][1] = new Integer(
							iStrPos[y][0].intValue()
							+ LEFTMARGIN
							+ iPixelPos[0].intValue());

					break;

				default:

					// Slots run from x 15, each starting after the widest entry of the slot before
					// plus the gap. For example, widths 80 and 100 give 15, 105 and 215.
					iStrPos[y][0] = new Integer(15);
					for (int x = 0; x < iPixelPos.length - 1; x++)
					{
						iStrPos[y][x + 1] = new Integer(
							iStrPos[y][x].intValue()
								+ iPixelPos[x].intValue()
								+ LEFTMARGIN);
					}
					break;

			}
		}
	}


	/**
	 * Raises iPixelPos for each slot of strBlock to the width of that entry. Even indexes are
	 * captions measured in the caption font plus the delimiter, unless empty; odd indexes are
	 * values in the plain font. Null counts as 0. A block longer than 20 entries would exceed
	 * iPixelPos.
	 */
	void getMax(String[] strBlock)
	{
		int w;

		for (int i = 0; i < strBlock.length; i++)
		{
			if (i % 2 == 0)
			{ //if its a caption
				w = (strBlock[i] == null)
					? 0
					: fmCAPTION.stringWidth(strBlock[i])
						+ ((strBlock[i].equals(""))
							? 0
							: fmCAPTION.stringWidth(strDelim));
			}
			else
			{ //if its a value
				w = (strBlock[i] == null) ? 0 : fmPLAIN.stringWidth(strBlock[i]);
			}
			if (iPixelPos[i].intValue() < w)
			{
				iPixelPos[i] = new Integer(w);
			}

		}
	}


	/**
	 * Builds the only page when there are no parameters. canPrint stays null on this path.
	 */
	void paintCanvasForNoParamter()
	{
		Font f = new Font("Helvetica", Font.BOLD, 15);
		fmBOLD = getToolkit().getFontMetrics(f);

		//Start Code Generating Page [w / It's own Panel]
		pnlTemp = new JPanel();
		pnlTemp.setBackground(Color.white);
		cPage = new PrintCanvas(f, 1);

		cPage.setPoint(15, 20);
		cPage.print("NOTHING TO PRINT !!!");

		pnlTemp.add(cPage, null);
		pnlParentCard.add(pnlTemp, "panel1");
		btnNEXT.setEnabled(false);
		btnPREV.setEnabled(false);
		btnPRINTinPREVIEW.setEnabled(false);
	}

	void paintCanvas()
	{
		try
		{
			// If getReportName throws a NullPointerException, the default heading is used.
			RPTNAME = (String) SBpp.getReportName();
		}
		catch (NullPointerException e)
		{
			RPTNAME = "REPORT WITH NO HEADING";
		}
		printFontSize = SBpp.getFontSize();
		fontName = SBpp.getFont();
		orientation = SBpp.getOrientation();
		fontStyle = SBpp.getCaptionFontStyle();

		Font f = new Font(fontName, Font.PLAIN, printFontSize);

		fPLAIN = new Font(fontName, Font.PLAIN, printFontSize);
		fBOLD = new Font(fontName, Font.BOLD, printFontSize);

		fmPLAIN = getToolkit().getFontMetrics(f);
		fmBOLD = getToolkit().getFontMetrics(fBOLD);

		// Only when the space character comes out widest does the code fall back to 'W'.
		cMaxWidthChar = getMaxWidthCharForThisFont(fmPLAIN);
		if (cMaxWidthChar == ' ')
			cMaxWidthChar = 'W';

		// The caption font follows fontStyle; any style other than plain or italic is measured as
		// bold.
		switch (fontStyle)
		{
			case Font.PLAIN :
				fmCAPTION =
					getToolkit().getFontMetrics(
						new Font(fontName, Font.PLAIN, printFontSize));
				break;
			case Font.ITALIC :
				fmCAPTION =
					getToolkit().getFontMetrics(
						new Font(fontName, Font.ITALIC, printFontSize));
				break;
			default :
				fmCAPTION =
					getToolkit().getFontMetrics(
						new Font(fontName, Font.BOLD, printFontSize));
		}

		// setRowHeight sets printWidth, which calculatePos needs, so the order matters.
		setRowHeight(f);
		calculatePos();


		int ctr = 0;
		iStartObjIndex = 0;
		iGridRow = 0;
		// Each pass builds one page. printMainBody either leaves iStartObjIndex at -1, which ends
		// the loop, or sets it to the item the next page starts with.
		while (iStartObjIndex != -1)
		{
			pnlTemp = new JPanel();
			pnlTemp.setBackground(Color.white);
			pnlTemp.setFont(f);

			if (orientation == 1) // Portrait
				pnlTemp.setSize(new Dimension(560, 810));
			else
				pnlTemp.setSize(new Dimension(810, 560));


			//Start Code Generating Page [w / It's own Panel]
			cPage = new PrintCanvas(f, orientation);
			PRINT_BASELINE_Y = (f.getSize() + (Math.abs(f.getSize() - 10)));
			pt = cPage.printHeader(RPTNAME, 0, 15, PRINT_BASELINE_Y);
			
			// Repeat-group items go at the top of a continuation page only when the previous page
			// stopped at a block break inside a grid. ctr > 0 excludes the first page.
			if(repeatGroup != -1 && ctr>0 && !zGridPrinted)
				repeatPrint();

			printMainBody(iStartObjIndex, iGridRow);

			ctr++;

			// The footer is placed one line below iLastRow, with ctr as the 1-based page number.
			// Both orientation branches make the same calls.
			if (orientation == 0)
				if (bUseNewOrbClient)
					cPage.printFooter(iLastRow + fmPLAIN.getHeight(), ctr, orbClient);
				else
					cPage.printFooter(iLastRow + fmPLAIN.getHeight(), ctr);
			else if (bUseNewOrbClient)
					cPage.printFooter(iLastRow + fmPLAIN.getHeight(), ctr, orbClient);	
				else
					cPage.printFooter(iLastRow + fmPLAIN.getHeight(), ctr);
				
			pnlTemp.add(cPage, null);

			vPanel.addElement(pnlTemp);
			vCanvas.addElement(cPage);
			//End Code Generating Page [w / It's own Panel]
		}

		vPanel.trimToSize();
		vCanvas.trimToSize();
		panel = new JPanel[vPanel.size()];
		canPrint = new Canvas[vCanvas.size()];
		vPanel.copyInto(panel);
		vCanvas.copyInto(canPrint);

		iTotPanelSize = vPanel.size();

		// Card names run "panel1" to "panelN", the names the Previous and Next buttons build from
		// iCurrPanel.
		for (int x = 0; x < vPanel.size(); x++)
		{
			String cardI = "panel" + String.valueOf(x + 1);
			pnlParentCard.add(panel[x], cardI);
		}

		if (orientation == 0)
			lblOrientation.setText("LANDSCAPE");
		else
			lblOrientation.setText("PORTRAIT");

		iCurrPanel = 1;
		txfPageFm.setText("1");
		btnPREV.setEnabled(false);

		// A single page disables Next and shows 1 as the last page; otherwise the range defaults
		// to all pages.
		if (iCurrPanel == iTotPanelSize)
		{
			btnNEXT.setEnabled(false);
			txfPageTo.setText("1");
		}
		else
		{
			btnNEXT.setEnabled(true);
			txfPageTo.setText(String.valueOf(iTotPanelSize));
		}

		pnlParentCard.add(panel[0], "panel1");

		if (autoPrint)
		{
			txfPageFm.setEditable(false);
			txfPageTo.setEditable(false);
		}
	}

	/**
	 * Measures punctuation, space, A to Z and 0 to 9, and returns the first character of greatest
	 * width. The strict comparison keeps the earlier character on a tie.
	 */
	char getMaxWidthCharForThisFont(FontMetrics fm)
	{
		char cNow;

		char cMaxChar = ' ';
		int iMaxWidth = -1;

		char[] charWidth = new char[] { '.', '-', '+', ' ', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };

		int iRomRange[] = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

		for (int x = 0; x < charWidth.length; x++)
		{

			cNow = charWidth[x];

			iRomRange[x] = fm.charWidth(cNow);

			if (iMaxWidth < iRomRange[x])
			{
				iMaxWidth = iRomRange[x];
				cMaxChar = cNow;
			}
		}

		return cMaxChar;
	}


	/**
	 * Lays out items from iStart onward. It stops before the line that would reach iLastRow and
	 * records that item in iStartObjIndex. A grid that fills the page stops the loop with iGridRow
	 * set, so the next page resumes inside it.
	 */
	void printMainBody(int iStart, int iGridStartRow)
	{


		for (int x = iStart; x < iIDs.length; x++)
		{

			if (pt.y + fmPLAIN.getHeight() >= iLastRow)
			{
				iStartObjIndex = x;
				break;
			}

			Object objTemp = SBpp.vObjects.elementAt(x);

			//Reset Values
			iStartObjIndex = -1;
			iGridRow = -1;

			switch (iIDs[x])
			{
				case 0 : //Text
					doPrint(0, x);
					break;
				case 1 : //Caption/value columns
					doPrint(1, x);
					break;

				case 3 : //Column
				case 4 :
					doPrint(3, x);
					break;

				case 7 : //for Grid 
					// The first time a grid item is met, all its settings are read from GridInfo.
					// A resumed grid skips this and keeps its earlier settings and the row passed
					// in.
					if (!zGridInfoCalled)
					{

						
						GridInfo gInfo = (GridInfo) objTemp;   
						gc = gInfo.getGridInstance();
						iColToPrint = gInfo.getColumnsToPrint();
						icolChars = gInfo.getColWidth();
						iPageBreakOn = gInfo.getPageBreakOn();
						substrToBreakOn = gInfo.getSubstringOnWhichToPageBreak();

						strArrayBreakOn = gInfo.getOnBreakOfCol();
						changedCaption = gInfo.getChangedColCaption();
						blankWhenZero = gInfo.getBlankWhenZero();
						printCaption = gInfo.getPrintCaption();

						iFromRow = gInfo.getPrintFromRow();
						iToRow = gInfo.getPrintToRow();
						iNoOfRowToPrint = gInfo.getNoOfRowsBeforeBreak();

						rowBreakHeader = gInfo.getRepeatHeader();
						iBlockPerPage = gInfo.getBlockPerPage();

						iGridPrintMode = gInfo.getGridPrintMode();
						// Mode 0 treats each row as its own block for the block counters.
						if(iGridPrintMode == 0){
							iNoOfRowToPrint = 1;
						}

						rowTemp = 0;
						// A break action is used only when break columns are given, and break text
						// is read only for action 2.
						if (strArrayBreakOn != null)
						{
							iAction = gInfo.getActionOnBreakOf();

							if (iAction == 2)
								sBreakVal = gInfo.getBreakText();
						}
						else
							iAction = -1;
					

						pGridInfo pgInfo = new pGridInfo(gc, iColToPrint);

						newGrid = pgInfo.getNewGrid();
						zGridInfoCalled = true;
						// A fresh grid starts at its configured first row, not at the row passed
						// in.
						iGridStartRow = iFromRow;
					}

					if (newGrid != null)
					{
						printGRID(x, newGrid, iGridStartRow);
						// A set iGridRow means the page filled mid-grid, so the same item starts
						// the next page. Otherwise the grid is done and the next grid reads its
						// own settings again.
						if (iGridRow != -1)
							iStartObjIndex = x;
						else
							zGridInfoCalled = false;
					}
					else
					{
						iGridRow = -1;
						cPage.setPoint(0, pt.y + fmPLAIN.getHeight());
						cPage.print("No Data Available");
					}
					pt.y += fmPLAIN.getHeight();
					break;

				case 8 : //Line
					doPrint(8, x);

					break;
				case 9 : //Blank lines
					doPrint(9, x);
					break;

				case 10 : //Centred text
					doPrint(10, x);
					break;
				case 11 : //Right justified text
					doPrint(11, x);
					break;

			}

			//to preview only 1 grid at a time, and leave the rest
			if (iGridRow != -1)
				break;
		}

		pt.y += fmPLAIN.getHeight();
	}

	/**
	 * Draws one non-grid item of kind iID from strItems row x at the cursor, then moves pt.y down.
	 * Kind 7 has no case here, so grid items print nothing through this path.
	 */
	void doPrint(int iID, int x)
	{
		Font f = null;

		switch (iID)
		{
			case 0 : //Text
				int c = 15;
				// Plain text from slot 1, drawn at x 15.
				String strTXT = strItems[x][1].toString();
				cPage.setPoint(c, pt.y + fmPLAIN.getHeight());
				cPage.print(strTXT);
				pt.y += fmPLAIN.getHeight();
				break;
			case 1 :

				int iPos;
				// Walks the entries until the first null. Even entries are captions, in the
				// caption style and followed by the delimiter unless empty; odd entries are values
				// in the plain font.
				for (int iCOL = 0; strItems[x][iCOL] != null; iCOL++)
				{
					// \u00dfNAME,\u00dfADDRESS1,\u00dfADDRESS2
					if (iCOL % 2 == 0)
					{
						// Caption
						switch (fontStyle)
						{
							case Font.PLAIN :
								cPage.setFont(
									new Font(fontName, Font.PLAIN, printFontSize));

								break;
							case Font.ITALIC :
								cPage.setFont(
									new Font(fontName, Font.ITALIC, printFontSize));
								break;
							default :
								cPage.setFont(
									new Font(fontName, Font.BOLD, printFontSize));

						}

						// Alignment 2 right-aligns the caption to end one max advance before the
						// value slot. For example, value slot 215, advance 10 and caption width 60
						// put the caption at 145.
						if (iCaptionAlignment == 2)
						{
							iPos = iStrPos[x][iCOL + 1].intValue()
								- fmPLAIN.getMaxAdvance()
								- fmCAPTION.stringWidth(strItems[x][iCOL]);
						}
						else
						{
							iPos = iStrPos[x][iCOL];
						}

						cPage.setPoint(iPos, pt.y + fmPLAIN.getHeight());

						cPage.print(
							strItems[x][iCOL]
								+ ((strItems[x][iCOL].equals(""))
									? ""
									: strDelim));

						cPage.setPoint(iPos, pt.y + fmPLAIN.getHeight());
						//End Caption
					}
					else
					{ // Value

						cPage.setFont(
							new Font(fontName, Font.PLAIN, printFontSize));
						iPos = iStrPos[x][iCOL];

						cPage.setPoint(iPos, pt.y + fmPLAIN.getHeight());
						cPage.print(strItems[x][iCOL]);
						cPage.setPoint(iPos, pt.y + fmPLAIN.getHeight());
					}
				}

				pt.y += fmPLAIN.getHeight();
				break;



			// Kinds 3 and 4 use the right-aligned and centred positions from calculatePrintPos.
			case 3 :
			case 4 :

				//COL \u00dfNAME,NameVAl

				int iPos2;

				switch (fontStyle)
				{
					case Font.PLAIN :
						cPage.setFont(
							new Font(fontName, Font.PLAIN, printFontSize));
						break;
					case Font.ITALIC :
						cPage.setFont(
							new Font(fontName, Font.ITALIC, printFontSize));
						break;
					default :
						cPage.setFont(
							new Font(fontName, Font.BOLD, printFontSize));

				}

				// Caption
				if (iCaptionAlignment == 2)
				{
					iPos2 = iStrPos[x][1].intValue()
						- fmPLAIN.getMaxAdvance()
						- fmCAPTION.stringWidth(strItems[x][0]);
				}
				else
				{
					iPos2 = iStrPos[x][0];
				}


				cPage.setPoint(iPos2, pt.y + fmPLAIN.getHeight());

				cPage.print(
					strItems[x][0]
						+ ((strItems[x][0].equals("")) ? "" : strDelim));
				cPage.setPoint(iPos2, pt.y + fmPLAIN.getHeight());

				// Value

				cPage.setFont(new Font(fontName, Font.PLAIN, printFontSize));

				iPos2 = iStrPos[x][1];
				cPage.setPoint(iPos2, pt.y + fmPLAIN.getHeight());
				cPage.print(strItems[x][1]);
				cPage.setPoint(iPos2, pt.y + fmPLAIN.getHeight());


				pt.y += fmPLAIN.getHeight();
				break;


			case 8 : //printing Line
				cPage.setPoint(0, pt.y);
				cPage.printL(printWidth);
				pt.y += fmPLAIN.getHeight();
				break;


			case 9 :

				// Slot 1 holds the number of blank lines; a non-numeric value throws
				// NumberFormatException.
				int nBlank = Integer.parseInt(strItems[x][1]);

				pt.y += nBlank * fmPLAIN.getHeight();
				break;

			case 10 :

				// Centred by (printWidth - width) / 2. For example, 560 and 100 give x 230.
				String str10 = strItems[x][1].toString();
				int i10 = fmPLAIN.stringWidth(str10);
				cPage.setPoint(
					(printWidth - i10) / 2,
					pt.y + fmPLAIN.getHeight());

				cPage.print(str10);
				pt.y += fmPLAIN.getHeight();
				break;

			case 11 :

				String str11 = strItems[x][1].toString();
				int i11 = fmPLAIN.stringWidth(str11);
				// Right-justified so the text ends exactly at printWidth.
				cPage.setPoint(printWidth - i11, pt.y + fmPLAIN.getHeight());

				cPage.print(str11);
				pt.y += fmPLAIN.getHeight();
				break;

		}


	}

	/**
	 * Break text. Entry 0 is printed first, then entry 1 on the next line. If entry 1 is
	 * "#BREAKVALUE#", the finished group's break value is printed in its place.
	 */
	String[] sBreakVal;

	/**
	 * Prints grid rows from iGridStartRow onward. It stops at the row that would pass iLastRow and
	 * leaves iStartObjIndex and iGridRow set for the next page. It also applies page breaks, group
	 * actions and block separators.
	 */
	void printGRID(int iStart, Object pGrid, int iGridStartRow)
	{

		GridControl  newGrid = (GridControl) pGrid;

		MatrixModel newGridModel = newGrid.getModel();
		String[] strColsCaption = newGrid.getColumnCaptions();

		int iTempPos = 15;

		Font fPLAIN = null;

		FontMetrics fmTEMPPLAIN =
			getToolkit().getFontMetrics(new Font(fontName, Font.PLAIN, printFontSize));

		String strTEMP = null;
		
		int nBlockPrinted=0;
		int nNoOfBlockPerPage=0;
		
		Array arrBreakOnCol = null;
		int intColCaptionWidth = 0;

		// The row limit is the smaller of the grid's row count and the configured last row.
		int iRowTo = newGridModel.getRowCount();
		if (iToRow < iRowTo)
			iRowTo = iToRow;
		
		int iColTo = newGridModel.getColumnCount();

		DataSet ds = newGrid.getDataSet();
		int nColumns = ds.getColumnCount();

		Column[] col = ds.getColumns();

		// The column details are rebuilt for each call and are also read later by
		// printGridReverse. iPixelPos is resized here for the column positions.
		colDtl = new ColDetails[nColumns];
		iPixelPos = new Integer[nColumns + 1];

		int x, y;

		if (changedCaption != null)
		{

			Array arrStr = new Array(strColsCaption);

			for (x = 0; x < changedCaption.length; x++)
			{
				int iLen = changedCaption[x].indexOf('\u00df');

				if (iLen != -1)
				{

					int iSearchedPos =
						arrStr.indexOf(
							changedCaption[x].substring(0, iLen));

					if (iSearchedPos != -1)
					{
						strColsCaption[iSearchedPos] =
							new String(changedCaption[x].substring(iLen + 1));
					}
				}
			}
		}

		// Each model column is paired with the data set column at the same index.
		for (x = 0; x < iColTo; x++)
		{

			colDtl[x] = new ColDetails();
			colDtl[x].setWidth(col[x].getWidth());
			colDtl[x].setType(col[x].getDataType());
			colDtl[x].setMask(col[x].getDisplayMask());
			colDtl[x].setFont(col[x].getFont());
			try
			{
				// Two named FXPrinter callers get the first column right-aligned and the others
				// set to 1. Four other named callers take the column's own alignment, as all
				// non-FXPrinter callers do.
				if (objCalledFm.getClass().equals(
					Class.forName("za.co.quabero.forex.FXPrint.FXPrinter")))
				{
					FXPrinter tempfxPrinter =
						(FXPrinter) objCalledFm;
					if (tempfxPrinter.getCaller().equals("FXEnquiriesHighLevelPanel")
					|| tempfxPrinter.getCaller().equals("FXEnquiriesHierarchyPanel"))
					{
						if (x == 0)
						{
							colDtl[x].setAlign(3);
						}
						else
						{
							colDtl[x].setAlign(1);
						}

					}
					else if (
						tempfxPrinter.getCaller().equals("FXEnquiriesOrderHighLevelPanel")
					|| tempfxPrinter.getCaller().equals("FXEnquiriesLowLevelOrderDisplayPanel")
					|| tempfxPrinter.getCaller().equals("FXEnquiriesDeliveryHighLevelPanel")
					|| tempfxPrinter.getCaller().equals("FXEnquiriesLowLevelDeliveryDisplayPanel"))
					{
						colDtl[x].setAlign(col[x].getAlignment());
					}
				}
				else
					colDtl[x].setAlign(col[x].getAlignment());
			}
			catch (ClassNotFoundException e)
			{
				e.printStackTrace();
			}
		}

		// A grid resumed partway adds one line of space before its heading.
		if (iGridStartRow > 0)
			pt.y += fmTEMPPLAIN.getHeight();


		if (iRowTo != 0)
		{
			// Mode 0 prints records as caption and value lines; every other mode prints the
			// heading and then a table.
			switch(iGridPrintMode){
				case 0:
					printGridReverse(iStart, pGrid, iGridStartRow, strColsCaption);
					break;
				default:
					printGRIDheading(strColsCaption, colDtl);
		
					// The start row's page-break value becomes the reference that later rows are
					// compared against.
					if (iPageBreakOn != -1)
					{
		
						strPageBreakOn = newGrid.get(iGridStartRow, iPageBreakOn).toString();
		
						if (substrToBreakOn == null)
						{
							prevPageBreakOn = strPageBreakOn;
						}
						else
						{
							idxOfSubstrPageBreakOn = strPageBreakOn.indexOf(substrToBreakOn);
							idxOfPrevSubstr = idxOfSubstrPageBreakOn;
						}
		
					}
		
					if (iAction != -1)
					{
						strBreakOn =
							getValuesForBreak(newGrid, iGridStartRow, strArrayBreakOn);
						prevBreakOn = strBreakOn;
						arrBreakOnCol = new Array(strArrayBreakOn);
					}
		
					int iCtrForPageBreak = 0;
		
					for (x = iGridStartRow; x < iRowTo; x++)
					{
		
						// rowTemp is not reset between pages, unlike iCtrForPageBreak.
						rowTemp++;
		
						iCtrForPageBreak++;
		
						if (iPageBreakOn != -1)
						{
		
							strPageBreakOn =
								newGrid.get(x, iPageBreakOn).toString();
		
							// In substring mode, the position of the substring in the page-break
							// column is compared with idxOfPrevSubstr. Later rows are searched
							// with a space prefix, and a differing position forces a page break.
							if (substrToBreakOn != null)
							{
								if (iCtrForPageBreak == 1)
								{
									idxOfSubstrPageBreakOn =
										strPageBreakOn.indexOf(substrToBreakOn);
								}
								else
								{
									StringBuffer sbOld =
										new StringBuffer("  ");
									sbOld.append(strPageBreakOn.toString());
		
									idxOfSubstrPageBreakOn =
										sbOld.toString().indexOf(substrToBreakOn);
		
									if (idxOfSubstrPageBreakOn != -1)
										if (idxOfSubstrPageBreakOn == idxOfPrevSubstr)
										{
											sbOld.insert(1, ' ');
											idxOfSubstrPageBreakOn =
												sbOld.toString().indexOf(substrToBreakOn);
										}
								}
							}
						}
		
						if (iAction != -1)
						{
							strBreakOn = getValuesForBreak(newGrid, x, strArrayBreakOn);
						}
		
						/*Strict One Print Logic (PAGE & Column to perform Action)*/
		
						if (iPageBreakOn != -1)
						{
							if (substrToBreakOn == null)
							{
		
								// Pushing pt.y past iLastRow makes the fullness check below end
								// the page before this row prints, so the row starts the next
								// page.
								if (!prevPageBreakOn.equals(strPageBreakOn))
									pt.y = iLastRow + 1;
		
							}
							else
							{
								if (idxOfSubstrPageBreakOn == -1)
									idxOfSubstrPageBreakOn = idxOfPrevSubstr;
		
								if (idxOfSubstrPageBreakOn != idxOfPrevSubstr)
								{
									pt.y = iLastRow + 1;
								}
							}
						}
		
						if (iAction != -1)
						{
		
							// A group change runs the action once, then the new group becomes the
							// reference.
							if (!prevBreakOn.equals(strBreakOn))
							{
		
								//Do Action
								switch (iAction)
								{
									case 0 : // new page
										pt.y = iLastRow + 1;
										break;
		
									case 1 : // draw line
										cPage.setPoint(0, pt.y);
										cPage.printL(printWidth);
										pt.y += fmPLAIN.getHeight();
										break;
		
									case 2 : // show break text
		
										if (sBreakVal != null)
										{
		
											pt.y += fmPLAIN.getHeight();
		
											cPage.print(sBreakVal[0]);
		
											cPage.setPoint(0, pt.y + fmPLAIN.getHeight());
		
											if (sBreakVal[1].equals("#BREAKVALUE#"))
											{
												cPage.print(prevBreakOn);
											}
											else
											{
												cPage.print(sBreakVal[1]);
											}
		
											cPage.setPoint(
												fmPLAIN.stringWidth(sBreakVal[0])
													+ fmPLAIN.getMaxAdvance(),
												pt.y + fmPLAIN.getHeight());
		
											pt.y += fmPLAIN.getHeight();
		
										}
		
										break;
								}
		
								prevBreakOn = strBreakOn;
							}
		
						}
		
						// The page is full: the current item and row are saved, and the row is
						// printed first on the next page.
						if (pt.y + fmPLAIN.getHeight() >= iLastRow){
							iStartObjIndex = iStart;
							iGridRow = x;
							break;
						}
		
						/*****Main Print Code for Grid,Starts Here****/
		
						iStartObjIndex = -1;
						iGridRow = -1;
		
						int iMaxY = 0;
		
						for (y = 0; y < iColTo; y++)
						{
		
							// Break columns are not printed as grid cells.
							if (iAction != -1)
							{
		
								if (arrBreakOnCol.indexOf(strColsCaption[y].trim())
									!= -1)
									continue;
		
							}
		
							iTempPos = 0;
		
							fPLAIN = colDtl[y].getFont();
							int iALIGN = colDtl[y].getAlign();
							strTEMP = newGrid.get(x, y).toString();
		
		
		
							// Cells are placed by type. Types 3, 4, 5 and 10 are right-aligned so
							// they end one widest-character width before the next column's start.
							// For example, next start 200, char width 9 and text width 40 give x
							// 151.
							switch (colDtl[y].getType())
							{
		
								case 3 :
		
									int iW = fmTEMPPLAIN.stringWidth(strTEMP);
									int iX =
										iPixelPos[y + 1].intValue()
											- fmTEMPPLAIN.charWidth(cMaxWidthChar);
		
									if (fPLAIN != null)
									{
		
										cPage.setFont(fPLAIN);
										cPage.setPoint(
											iX - iW,
											pt.y + fmTEMPPLAIN.getHeight());
									}
		
									cPage.setPoint(
										iX - iW,
										pt.y + fmTEMPPLAIN.getHeight());
		
									cPage.print(strTEMP);
									iTempPos = iX - iW;
									iMaxY = (iMaxY > pt.y) ? iMaxY : pt.y;
									break;
		
								case 4 :
								case 5 :
		
									// A non-blank mask reformats the value with DecimalFormat. A
									// value that does not parse, or a null mask, leaves the text
									// unchanged.
									String strMask = colDtl[y].getMask();
		
									try
									{
		
										if (!strMask.trim().equals(""))
										{
		
											DecimalFormat mask = new DecimalFormat(colDtl[y].getMask());
											double dAmount =
												new Double(strTEMP).doubleValue();
		
											strTEMP = mask.format(dAmount);
		
										}
		
									}
									catch (NumberFormatException e)
									{
									}
									catch (NullPointerException e)
									{
									}
		
									// The cell is printed blank only if stripping leading '0'
									// characters leaves nothing. For example, "000" becomes blank,
									// while "0.00" stays as it is.
									if (blankWhenZero)
									{
										String sTemp = null;
		
										sTemp = SBUtils.LTRIM(strTEMP, '0');
		
										if (sTemp.equals(""))
											strTEMP = sTemp;
		
									}
		
									int iW2 = fmTEMPPLAIN.stringWidth(strTEMP);
									int iX2 =
										iPixelPos[y + 1].intValue()
											- fmTEMPPLAIN.charWidth(cMaxWidthChar);
		
									if (fPLAIN != null)
									{
		
										cPage.setFont(fPLAIN);
										cPage.setPoint(
											iX2 - iW2,
											pt.y + fmTEMPPLAIN.getHeight());
									}
		
									cPage.setPoint(
										iX2 - iW2,
										pt.y + fmTEMPPLAIN.getHeight());
		
									cPage.print(strTEMP);
									iTempPos = iX2 - iW2;
									iMaxY = (iMaxY > pt.y) ? iMaxY : pt.y;
		
									break;
		
								//Numerics to be generated here
								case 10 :
		
									String strMaskString = colDtl[y].getMask();
									try
									{
		
										if (!strMaskString.trim().equals(""))
										{
		
											DecimalFormat mask =
												new DecimalFormat(colDtl[y].getMask());
		
											double dAmount =
												new Double(strTEMP).doubleValue();
		
											strTEMP = mask.format(dAmount);
		
										}
		
									}
									catch (NumberFormatException e)
									{
									}
									catch (NullPointerException e)
									{
									}
		
		
									int iW3 = fmTEMPPLAIN.stringWidth(strTEMP);
									int iX3 =
										iPixelPos[y + 1].intValue()
											- fmTEMPPLAIN.charWidth(cMaxWidthChar);
		
									if (fPLAIN != null)
									{
		
										cPage.setFont(fPLAIN);
										cPage.setPoint(
											iX3 - iW3,
											pt.y + fmTEMPPLAIN.getHeight());
									}
		
									cPage.setPoint(
										iX3 - iW3,
										pt.y + fmTEMPPLAIN.getHeight());
		
									cPage.print(strTEMP);
									iTempPos = iX3 - iW3;
									iMaxY = (iMaxY > pt.y) ? iMaxY : pt.y;
		
									break;
		
		
								default : //String Type
		
									switch (iALIGN)
									{
		
										case 3 : //Right ALign String
		
											int iWR = fmTEMPPLAIN.stringWidth(strTEMP);
											int iXR =
												iPixelPos[y + 1].intValue()
													- fmTEMPPLAIN.charWidth(cMaxWidthChar);
		
											if (fPLAIN != null)
											{
		
												cPage.setFont(fPLAIN);
												cPage.setPoint(
													iXR - iWR,
													pt.y + fmTEMPPLAIN.getHeight());
		
											}
		
											cPage.setPoint(
												iXR - iWR,
												pt.y + fmTEMPPLAIN.getHeight());
		
											cPage.print(strTEMP);
											iTempPos = iXR - iWR;
											iMaxY = (iMaxY > pt.y) ? iMaxY : pt.y;
											break;
		
										default : //left align Strings
		
											if (fPLAIN != null)
											{
		
												cPage.setFont(fPLAIN);
												cPage.setPoint(
													iPixelPos[y],
													pt.y + fmTEMPPLAIN.getHeight());
											}
		
											// Left-aligned text that fits before the next column,
											// less one widest character, is drawn on one line.
											// Longer text is wrapped below.
											if ((fmTEMPPLAIN.stringWidth(strTEMP)
												+ iPixelPos[y].intValue())
												< (iPixelPos[y + 1].intValue()
													- fmTEMPPLAIN.charWidth(cMaxWidthChar)))
											{
												try
												{
													if (objCalledFm.getClass().equals(
														Class.forName("za.co.quabero.forex.FXPrint.FXPrinter")))
													{
														FXPrinter tempfxPrinter =
															(FXPrinter) objCalledFm;
														if (tempfxPrinter.getCaller().equals("FXEnquiriesHighLevelPanel")
															|| tempfxPrinter.getCaller().equals("FXEnquiriesHierarchyPanel"))
														{
															// For the two named callers, the x is moved left by
															// 35 from the third column and by 55 from the
															// fourth, matching the heading positions.
															if (y == 0)
															{
																cPage.setPoint(
																	iPixelPos[y],
																	pt.y + fmTEMPPLAIN.getHeight());
															}
															else if (y == 1)
															{
																cPage.setPoint(
																	iPixelPos[y],
																	pt.y + fmTEMPPLAIN.getHeight());
															}
															else if (y == 2)
															{
																cPage.setPoint(
																	(iPixelPos[y].intValue() - 35),
																	pt.y + fmTEMPPLAIN.getHeight());
															}
															else
															{
																cPage.setPoint(
																	(iPixelPos[y].intValue() - 55),
																	pt.y + fmTEMPPLAIN.getHeight());
															}
		
														}
														else if (
															tempfxPrinter.getCaller().equals(
																"FXEnquiriesOrderHighLevelPanel")
																|| tempfxPrinter
																	.getCaller()
																.equals("FXEnquiriesLowLevelOrderDisplayPanel")
																|| tempfxPrinter
																	.getCaller()
																.equals("FXEnquiriesDeliveryHighLevelPanel")
																|| tempfxPrinter
																	.getCaller()
																.equals(
																	"FXEnquiriesLowLevelDeliveryDisplayPanel"))
														{
															cPage.setPoint(
																iPixelPos[y],
																pt.y + fmTEMPPLAIN.getHeight());
														}
													}
													else
														cPage.setPoint(
															iPixelPos[y],
															pt.y + fmTEMPPLAIN.getHeight());
												}
												catch (ClassNotFoundException cnf)
												{
													cnf.printStackTrace();
												}
		
		
		
												cPage.print(strTEMP); // for left aligned strings only
												iMaxY = (iMaxY > pt.y) ? iMaxY : pt.y;
		
											}
											else
											{
		
												// Wrapped lines go one row apart in the same column.
												// pt.y is then restored, so later columns start on
												// the same row, and iMaxY keeps the lowest line.
												String[] strLLine = getWrappedString(strTEMP, icolChars[y]);
		
												int s = pt.y;
		
												for (int iL = 0; iL < strLLine.length; iL++)
												{
		
													if (iL != 0)
														pt.y += fmTEMPPLAIN.getHeight();
		
													cPage.setPoint(
														iPixelPos[y],
														pt.y + fmTEMPPLAIN.getHeight());
		
													cPage.print(strLLine[iL]); // for left aligned strings only
		
		
													if (pt.y > iMaxY)
														iMaxY = pt.y;
												}
		
												pt.y = s;
		
											}
		
											iTempPos = iPixelPos[y];
		
											break;
									}
		
									break;
		
							}
		
		
							// After a cell-specific font, the plain print font is restored.
							if (fPLAIN != null)
							{
								cPage.setFont(new Font(fontName, Font.PLAIN, printFontSize));
								cPage.setPoint(iTempPos, pt.y + fmTEMPPLAIN.getHeight());
							}
		
		
						}
		
						pt.y = (pt.y > iMaxY) ? pt.y : iMaxY;
		
						// Rows are counted into blocks of iNoOfRowToPrint. When a block is
						// complete, a double rule is drawn. After iBlockPerPage blocks the page is
						// ended; otherwise a row-break step and a new heading follow, unless the
						// last row was just printed.
						nBlockPrinted++;
						
						if (iNoOfRowToPrint != 0){
							if(nBlockPrinted == iNoOfRowToPrint){
								
								nNoOfBlockPerPage++;
								
								if(iBlockPerPage != 0){
										
									if (nNoOfBlockPerPage == iBlockPerPage){
		
										drawLine();
										nNoOfBlockPerPage = 0;
										// True only when the row just printed is the last one, so
										// the next page skips the repeat group.
										zGridPrinted = (iRowTo==x+1);
										pt.y = iLastRow+1;
										
									}else{ 
	                                    drawLine();
										zGridPrinted = true;
										if(iRowTo!=x+1){
											zGridPrinted = false;
	                                    	performRowBreakOperation();
											printGRIDheading( strColsCaption,colDtl);
										}
		                             	nBlockPrinted = 0;
		                            } 
									
								}
		
								// One line is taken off so that the one-line advance below does
								// not leave a double gap after the block rule.
								iMaxY = ((iMaxY > pt.y) ? iMaxY : pt.y) -  fmPLAIN.getHeight();
							}
						}
		
						pt.y = iMaxY;
		
		
		
						cPage.setFont(new Font(fontName, Font.PLAIN, printFontSize));
						cPage.setPoint(15, pt.y + fmTEMPPLAIN.getHeight());
		
						pt.y += fmTEMPPLAIN.getHeight();
		
		
		
						iTempPos = 15;
		
					}
		
					/***** If Page Break Occurs For Last Item ****/
		
		
					if (iAction != -1)
						if (rowTemp >= iRowTo)
						{
							//Do Action
							switch (iAction)
							{
								// Runs once the cumulative row count reaches the row end, so the
								// last group also gets its closing action.
								case 0 : // new page
									pt.y = iLastRow + 1;
									break;
		
								case 1 : // draw line
									cPage.setPoint(0, pt.y);
									cPage.printL(printWidth);
									pt.y += fmPLAIN.getHeight();
									break;
		
								case 2 : // show break text
		
									if (sBreakVal != null)
									{
		
										pt.y += fmPLAIN.getHeight();
		
										cPage.print(sBreakVal[0]);
		
										cPage.setPoint(0, pt.y + fmPLAIN.getHeight());
		
										if (sBreakVal[1].equals("#BREAKVALUE#"))
										{
											cPage.print(prevBreakOn);
										}
										else
										{
											cPage.print(sBreakVal[1]);
										}
		
										cPage.setPoint(
											fmPLAIN.stringWidth(sBreakVal[0])
												+ fmPLAIN.getMaxAdvance(),
											pt.y + fmPLAIN.getHeight());
		
										pt.y += fmPLAIN.getHeight();
		
									}
		
									break;
							}
		
							prevBreakOn = strBreakOn;
		
						}
					break;
			}
		
		}else{
			// An empty grid prints a notice and marks the grid finished.
			cPage.setPoint(15, pt.y + fmTEMPPLAIN.getHeight());
			cPage.print("No Data Available");
			pt.y += fmTEMPPLAIN.getHeight();
			iStartObjIndex =  - 1;
			iGridRow = -1;
		}

	}
	
	/**
	 * Prints each row as one caption : value line per column, with the colon placed just past the
	 * widest bold caption. For example, a widest caption of 90 puts the colon at 105 and the value
	 * one max advance later. Uses the colDtl filled by printGRID.
	 */
	void printGridReverse(int iStart, Object pGrid, int iGridStartRow, String[] strColsCaption){
		GridControl  newGrid = (GridControl) pGrid;
		
		MatrixModel newGridModel = newGrid.getModel();
		
		int iRowTo = newGridModel.getRowCount();
		int iColTo = newGridModel.getColumnCount();
		
		int iTempPos = 15;
		
		Font fCAPTION = new Font(fontName, Font.BOLD, printFontSize);
		Font fPLAIN = new Font(fontName, Font.PLAIN, printFontSize);
		
		String strTEMP = null;
		int iColCaptionWidth=0;
		int nBlockPrinted=0;
		
		for(int p=0;p<strColsCaption.length;p++){
			int iW = fmBOLD.stringWidth(strColsCaption[p]);
			if(iColCaptionWidth<iW)
				iColCaptionWidth = iW;
		}
		
		
		if(iToRow<iRowTo)
			iRowTo = iToRow;
			
				
		for (int iItem = iGridStartRow; iItem < iRowTo; iItem++)
		{

			// Page fullness is checked only before a record starts, so a record with many columns
			// can run past iLastRow.
			if (pt.y + fmPLAIN.getHeight() >= iLastRow)
			{
				iStartObjIndex = iStart;
				iGridRow = iItem;
				break;
			}

			iStartObjIndex = -1;
			iGridRow = -1;

			for (int iCol = 0; iCol < iColTo; iCol++){

				//First Caption Come
				iTempPos = 15;
				strTEMP = newGrid.get(iItem, iCol).toString();

				
								
				cPage.setFont(fCAPTION);
				cPage.setPoint(iTempPos, pt.y + fmPLAIN.getHeight());
				cPage.print(strColsCaption[iCol]);
				cPage.setPoint(iTempPos, pt.y + fmPLAIN.getHeight());
								
				iTempPos += iColCaptionWidth;
				
				
				//Now : for :
				cPage.setFont(fPLAIN);
				cPage.setPoint(iTempPos, pt.y + fmPLAIN.getHeight());
				cPage.print(":");
				cPage.setPoint(iTempPos, pt.y + fmPLAIN.getHeight());   
								
				iTempPos += fmPLAIN.getMaxAdvance();
				
				Font fValue = colDtl[iCol].getFont();

				switch (colDtl[iCol].getType())
				{

					//Numerics to be generated here
					case 4 :
					case 5 :
					case 10 :

						String strMask = colDtl[iCol].getMask();

						try
						{

							if (!strMask.trim().equals(""))
							{

								DecimalFormat mask = new DecimalFormat(colDtl[iCol].getMask());
								double dAmount = new Double(strTEMP).doubleValue();

								strTEMP = mask.format(dAmount);

							}

						}
						catch (NumberFormatException e)
						{
						}
						catch (NullPointerException e)
						{
						}

						if (blankWhenZero)
						{
							String sTemp = null;

							sTemp = SBUtils.LTRIM(strTEMP, '0');

							if (sTemp.equals(""))
								strTEMP = sTemp;

						}

						if (fValue != null)
						{

							cPage.setFont(fValue);
							cPage.setPoint(iTempPos, pt.y + fmPLAIN.getHeight());
						}

						cPage.setPoint(iTempPos, pt.y + fmPLAIN.getHeight());

						cPage.print(strTEMP);

						break;

					default :

						if (fValue != null)
						{
							cPage.setFont(fValue);
							cPage.setPoint(iTempPos, pt.y + fmPLAIN.getHeight());
						}

						cPage.setPoint(iTempPos, pt.y + fmPLAIN.getHeight());
						cPage.print(strTEMP); // for left aligned strings only
						
						break;
				}



				//Normal : from Col 0 only
				pt.y += fmPLAIN.getHeight();

			}
			
			// Each record is one block: a double rule follows each record, and the page ends after
			// iBlockPerPage records. With iBlockPerPage 0, records are neither separated nor
			// counted.
			nBlockPrinted++;
			
			if (iBlockPerPage != 0){
				
				if (nBlockPrinted == iBlockPerPage){

					drawLine();
					nBlockPrinted = 0;
					zGridPrinted = (iRowTo==iItem+1);
					pt.y = iLastRow+1;
					
				}else{ 
                    drawLine();
					zGridPrinted = true;
					if(iRowTo!=iItem+1){
						zGridPrinted = false;
                    	performRowBreakOperation();
                    	
					}
                } 
				
			}
				
		}

	}
	
	/**
	 * Fills the gap between blocks on the same page according to rowBreakHeader. The heading and
	 * rule options also reprint the repeat group when one is set.
	 */
	void performRowBreakOperation()
	{
		int icLastOne = rowBreakHeader;

		Point cPoint;

		switch (icLastOne)
		{
			case 0 : // Report HEADING

				cPoint =
					cPage.printHeader(
						(String) SBpp.getReportName(),
						0,
						15,
						pt.y + fmPLAIN.getHeight());

				pt.y = cPoint.y;

				if (repeatGroup != -1)
					repeatPrint();

				break;

			case 1 : // Heading line

				drawLine();

				if (repeatGroup != -1)
					repeatPrint();
				break;
			default :

				pt.y += fmPLAIN.getHeight();
				break;

		}
	}

	/**
	 * Draws two full-width rules about one line apart. In total the cursor moves down two line
	 * heights plus two descents; for example, height 12 and descent 3 give 30.
	 */
	void drawLine()
	{

		pt.y += fmPLAIN.getHeight();
		pt.y += fmPLAIN.getDescent();
		cPage.setPoint(0, pt.y + fmPLAIN.getHeight());
		cPage.printL(printWidth);
		pt.y += fmPLAIN.getHeight();
		cPage.setPoint(0, pt.y + fmPLAIN.getDescent());
		cPage.printL(printWidth);
		pt.y += fmPLAIN.getDescent();


	}

	/**
	 * Reprints, in order, every item whose column 19 equals repeatGroup. Grid items have no case
	 * in doPrint and add nothing.
	 */
	void repeatPrint()
	{

		for (int x = 0; x < iIDs.length; x++)
		{
			if (repeatGroup == Integer.parseInt(strItems[x][19]))
				doPrint(iIDs[x], x);

		}
	}


	/**
	 * Splits text into chunks of iCols characters and trims each. For example, length 25 with
	 * iCols 10 gives three lines of 10, 10 and 5 characters. iCols must be positive, since zero
	 * throws ArithmeticException.
	 */
	String[] getWrappedString(String strNow, int iCols)
	{
		int iC = 0;

		int iLen = strNow.length();
		int iLine = iLen / iCols;
		if (iLen % iCols != 0)
			iLine++;

		String[] strReturn = new String[iLine];

		for (int x = 0; x < iLine; x++)
		{
			if (iC + iCols > iLen)
				strReturn[x] = new String(strNow.substring(iC).trim());
			else
				strReturn[x] = new String(strNow.substring(iC, iC + iCols).trim());

			iC += iCols;
		}
		return strReturn;
	}

	/**
	 * Joins the trimmed values of the named columns at the given row into one comparison key.
	 * Captions not found in the grid are skipped, so columns holding "A" and "12" give "A12".
	 */
	String getValuesForBreak(GridControl newGrid, int iGridStartRow, String[] strArrayBreakOn)
	{

		String strReturn = "";
		for (int p = 0; p < strArrayBreakOn.length; p++)
		{
			int iPos = indexOfColumn(newGrid, strArrayBreakOn[p]);

			if (iPos != -1)
			{
				String strTemp =
					newGrid.get(iGridStartRow, iPos).toString().trim();
				strReturn += strTemp;
			}
		}
		return strReturn.trim();
	}


	/**
	 * Sets each column's start x in iPixelPos, then prints the captions and their underlines. The
	 * cursor moves down one line first and by one bold descent after the captions.
	 */
	void printGRIDheading(String[] strColsCaption, ColDetails[] colDtl)
	{
		int iLen = 0;
		int iLenNow = 0;
		int iCurrentPos = 15;

		int iTemp = 0;
		Array arrBreakOnCol = null;

		pt.y += fmPLAIN.getHeight();

		FontMetrics fmTEMPPLAIN =
			getToolkit().getFontMetrics(
				new Font(fontName, Font.BOLD, printFontSize));

		cPage.setFont(new Font(fontName, Font.BOLD, printFontSize));
		cPage.setPoint(iCurrentPos, pt.y);

		if (iAction != -1)
			arrBreakOnCol = new Array(strArrayBreakOn);

		for (int i = 0; i < strColsCaption.length; i++)
		{
			if (iAction != -1)
			{

				if (arrBreakOnCol.indexOf(strColsCaption[i].trim()) == -1)
				{
				}
				else
					continue;
			}

			iPixelPos[i] = new Integer(iCurrentPos);

			// Each column is as wide as the larger of its caption and its character count in '9'
			// widths, or in widest-character widths for type 16, each plus one widest character.
			// For example, caption 50, char 10, '9' width 6 and 12 chars give max(60, 82) = 82.
			iLen =
				fmTEMPPLAIN.stringWidth(strColsCaption[i])
					+ fmTEMPPLAIN.charWidth(cMaxWidthChar);

			char cOne;
			if (colDtl[i].getType() == 16)
				cOne = cMaxWidthChar;
			else
				cOne = '9';

			iLenNow =
				fmTEMPPLAIN.charWidth(cOne) * icolChars[i].intValue()
					+ fmTEMPPLAIN.charWidth(cMaxWidthChar);

			if (iLen > iLenNow)
			{
				iCurrentPos += iLen;
			}
			else
			{
				iCurrentPos += iLenNow;
			}
		}

		// The slot after the last column holds the end position used to right-align that column.
		iPixelPos[strColsCaption.length] = new Integer(iCurrentPos);

		// Skipped columns take the position of the next column
		for (int x = strColsCaption.length - 1; x >= 0; x--)
		{
			// Break columns were skipped above and are still null here. Scanning backwards gives
			// each the start of the next column, so they take no width.
			if (iPixelPos[x] == null)
			{
				iPixelPos[x] = new Integer(iPixelPos[x + 1].intValue());
			}
		}

		// Finished to set Pixel Positions 

		int cLast = 15;

		if (printCaption)
		{
			for (int iX = 0; iX < strColsCaption.length; iX++)
			{
				if (iAction != -1)
				{
					int jA = arrBreakOnCol.indexOf(strColsCaption[iX].trim());

					if (jA == -1)
					{
					}
					else
						continue;
				}

				iLen = fmTEMPPLAIN.stringWidth(strColsCaption[iX]);
				cLast += iLen;

				int iPos;

				switch (colDtl[iX].getType())
				{
					// Numeric-type captions are right-aligned like their values.
					case 3 : //right aligned strings
					case 4 :
					case 5 :
					case 10 :

						iPos =
							iPixelPos[iX + 1].intValue()
								- fmTEMPPLAIN.charWidth(cMaxWidthChar);
						cPage.setPoint(iPos - iLen, pt.y);
						cPage.print(strColsCaption[iX]);
						break;

					default : //left aligned strings
						try
						{
							if (objCalledFm.getClass().equals(
								Class.forName("za.co.quabero.forex.FXPrint.FXPrinter")))
							{
								FXPrinter tempfxPrinter =
									(FXPrinter) objCalledFm;
								if (tempfxPrinter.getCaller().equals("FXEnquiriesHighLevelPanel")
									|| tempfxPrinter.getCaller().equals("FXEnquiriesHierarchyPanel"))
								{
									if (iX == 0)
									{
										iPos =
											iPixelPos[iX + 1].intValue()
												- fmTEMPPLAIN.charWidth(cMaxWidthChar);
										cPage.setPoint(iPos - iLen, pt.y);
										cPage.print(strColsCaption[iX]);
									}
									else if (iX == 1)
									{
										cPage.setPoint(iPixelPos[iX], pt.y);
										cPage.print(strColsCaption[iX]);
									}
									else if (iX == 2)
									{
										cPage.setPoint((iPixelPos[iX].intValue() - 35), pt.y);
										cPage.print(strColsCaption[iX]);
									}
									else
									{
										cPage.setPoint((iPixelPos[iX].intValue() - 55), pt.y);
										if (strColsCaption[iX].equals("Legacy Curr"))
										{
											cPage.print(strColsCaption[iX].substring(0, 6));
										}
										else
										{
											cPage.print(strColsCaption[iX]);
										}
									}
								}
								else if (
									tempfxPrinter.getCaller().equals("FXEnquiriesOrderHighLevelPanel")
										|| tempfxPrinter
											.getCaller()
										.equals("FXEnquiriesLowLevelOrderDisplayPanel")
										|| tempfxPrinter.getCaller().equals(
											"FXEnquiriesDeliveryHighLevelPanel")
										|| tempfxPrinter.getCaller().equals(
											"FXEnquiriesLowLevelDeliveryDisplayPanel"))
								{
									cPage.setPoint(iPixelPos[iX], pt.y);
									cPage.print(strColsCaption[iX]);
								}
							}
							else
							{
								cPage.setPoint(iPixelPos[iX], pt.y);
								cPage.print(strColsCaption[iX]);
							}
						}
						catch (ClassNotFoundException cnf)
						{
							cnf.printStackTrace();
						}
				}
			}
		}
		//Now Line

		cPage.setFont(new Font(fontName, Font.PLAIN, printFontSize));

		FontMetrics fmTemp =
			getToolkit().getFontMetrics(new Font(fontName, Font.BOLD, printFontSize));

		pt.y += fmTemp.getDescent();
		cPage.setPoint(15, pt.y);

		if (printCaption)
		{
			for (int iY = 0; iY < strColsCaption.length; iY++)
			{

				if (iAction != -1)
				{

					int jB = arrBreakOnCol.indexOf(strColsCaption[iY].trim());

					if (jB == -1)
					{
					}
					else
						continue;
				}

				// Empty captions get no underline.
				if (strColsCaption[iY].equals(""))
					continue;

				int iPos =
					iPixelPos[iY + 1].intValue() - fmTemp.charWidth(cMaxWidthChar);


				try
				{
					if (objCalledFm.getClass().equals(
						Class.forName("za.co.quabero.forex.FXPrint.FXPrinter")))
					{
						FXPrinter tempfxPrinter = (FXPrinter) objCalledFm;
						if (tempfxPrinter.getCaller().equals("FXEnquiriesHighLevelPanel")
							|| tempfxPrinter.getCaller().equals("FXEnquiriesHierarchyPanel"))
						{
							if (iY == 0)
							{
								iPos =
									iPixelPos[iY + 1].intValue()
										- fmTemp.charWidth(cMaxWidthChar);
								cPage.setPoint(iPos - iLen, pt.y);
							}
							else if (iY == 1)
							{
								cPage.setPoint(iPixelPos[iY], pt.y);
							}
							else if (iY == 2)
							{
								cPage.setPoint((iPixelPos[iY].intValue() - 35), pt.y);
							}
							else
							{
								cPage.setPoint((iPixelPos[iY].intValue() - 55), pt.y);
							}
							if (strColsCaption[iY].equals("Trade No"))
							{
								cPage.printL(iPos);
							}
							else if (strColsCaption[iY].equals("Legacy Curr"))
							{
								cPage.printL(iPos - 75);
							}
							else if (strColsCaption[iY].equals("Trans Type"))
							{
								cPage.printL(iPos - 50);
							}
							else if (
								strColsCaption[iY].equals("Client Bought")
									|| strColsCaption[iY].equals("Client Sold")
									|| strColsCaption[iY].equals("Balance"))
							{
								cPage.printL(iPos - 105);
							}
							else if (strColsCaption[iY].equals("User Operator"))
							{
								cPage.printL(iPos - 60);
							}
							else
							{
								cPage.printL(iPos - 60);
							}
						}
						else if (
							tempfxPrinter.getCaller().equals("FXEnquiriesOrderHighLevelPanel")
								|| tempfxPrinter
									.getCaller()
								.equals("FXEnquiriesLowLevelOrderDisplayPanel")
								|| tempfxPrinter.getCaller().equals("FXEnquiriesDeliveryHighLevelPanel")
								|| tempfxPrinter
									.getCaller()
								.equals("FXEnquiriesLowLevelDeliveryDisplayPanel"))
						{
							cPage.setPoint(iPixelPos[iY], pt.y);
							cPage.printL(iPos);
						}
					}
					else
					{
						cPage.setPoint(iPixelPos[iY], pt.y);
						cPage.printL(iPos);
					}
				}
				catch (ClassNotFoundException cnf)
				{
					cnf.printStackTrace();
				}

			}
		}

	}

	//Processing For Functions
	protected void processWindowEvent(WindowEvent e)
	{
		// Closing the window also reports iPrintStatus, which is 9999 if nothing was printed. Here
		// the caller is cast to ResultInfo without a guard.
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING)
		{

			// Closing the window disposes the dialog and passes the status back, whatever the owner.
			dispose();

			if (objCalledFm != null)
			{
				((ResultInfo) objCalledFm).processResult(
					this,
					new Integer(iPrintStatus));
			}
		}
	}

	/**
	 * Returns the position of the exact caption among the grid's captions, or -1 if it is not
	 * there.
	 */
	public int indexOfColumn(GridControl gc, String caption)
	{
		String strColsCaption[] = gc.getColumnCaptions();
		Array colNames = new Array(strColsCaption);
		int iPos = colNames.indexOf(caption);
		return iPos;
	}

	/**
	 * Moves back one card, never before page 1, then refreshes the button states.
	 */
	void btnPREV_actionPerformed(ActionEvent e)
	{
		if (iCurrPanel > 1)
		{
			iCurrPanel--;
			String cardI = "panel" + iCurrPanel;

			cardLayout1.show(pnlParentCard, cardI);
		}
		EnableDisableButton();
	}

	void this_windowClosing(WindowEvent we)
	{
		dispose();
	}

	/**
	 * Moves forward one card, never past the last page.
	 */
	void btnNEXT_actionPerformed(ActionEvent e)
	{


		if (iCurrPanel < iTotPanelSize)
		{
			iCurrPanel++;
			String cardI = "panel" + iCurrPanel;

			cardLayout1.show(pnlParentCard, cardI);
		}
		EnableDisableButton();
	}

	void EnableDisableButton()
	{
		if (iCurrPanel < iTotPanelSize)
			btnNEXT.setEnabled(true);
		else
			btnNEXT.setEnabled(false);
		if (iCurrPanel == 1)
			btnPREV.setEnabled(false);
		else
			btnPREV.setEnabled(true);
	}

	/**
	 * With autoPrint set, the dialog closes after the print attempt, whatever its outcome.
	 */
	void btnPRINTinPREVIEW_actionPerformed(ActionEvent e)
	{
		startPrinting();
		if (autoPrint)
			processActionEvent(
				new ActionEvent(btnCLOSE, ActionEvent.ACTION_PERFORMED, "Close"));
	}

	void processActionEvent(ActionEvent event)
	{
		// Only an action command of "close", in any case, is handled.
		if (event.getActionCommand().equalsIgnoreCase("close"))
		{
			btnCLOSE_actionPerformed(event);
		}
	}

	/**
	 * Prints the requested pages on a fixed paper size with a 9-unit margin on all sides.
	 * Out-of-range page numbers are clamped first. For example, with 5 pages, From 0 and To 9
	 * print pages 1 to 5.
	 */
	void startPrinting()
	{
		PrinterJob job = PrinterJob.getPrinterJob();
		PageFormat pf = job.defaultPage();

		// A page field that is not a number is reported and nothing prints.
		int nFrom;
		int nTo;
		try
		{
			nFrom = Integer.parseInt(txfPageFm.getText());
			nTo = Integer.parseInt(txfPageTo.getText());
		}
		catch (NumberFormatException e)
		{
			rangeCheck();
			return;
		}

		if (orientation == 0)
			pf.setOrientation(PageFormat.LANDSCAPE);
		else
			pf.setOrientation(PageFormat.PORTRAIT);

		Paper tPaper = pf.getPaper();
		tPaper.setSize(595.4399999999999, 842.40);
		tPaper.setImageableArea(9, 9, tPaper.getWidth() - 18, tPaper.getHeight() - 18);
		pf.setPaper(tPaper);

		Book book = new Book();
		int nMaxPageSize = canPrint.length;

		if (nTo > nMaxPageSize)
			nTo = nMaxPageSize;

		if (nFrom > nMaxPageSize || nFrom <= 0)
			nFrom = 1;

		// A To of zero or less, when below From, means through the last page.
		if (nTo < nFrom && nTo <= 0)
			nTo = nMaxPageSize;

		// A positive end page before the start page leaves nothing to print.
		if (nTo < nFrom)
		{
			MessageBox.error(this, "Range Error : Page To < Page From !!");
			return;
		}

		try
		{


			// Page numbers are 1-based, so canvases nFrom-1 to nTo-1 are appended. A failure here
			// is printed and the book keeps the pages already added.
			for (int nctr = nFrom - 1; nctr < nTo; nctr++)
			{

				book.append((Printable) canPrint[nctr], pf);
			}
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}

		job.setPageable(book);
		// status 0 = printed, 1 = cancelled or failed
		if (job.printDialog())
		{
			iPrintStatus = 0;
			try
			{
				job.print();
			} 
			catch (PrinterException pe)
			{
				System.out.println("Printer Error: " + pe.toString());
				iPrintStatus = 1;
			}
		}
		else
			iPrintStatus = 1;
	}



	/**
	 * A caller that is not a ResultInfo, such as the empty string set by the first constructor, is
	 * ignored and the dialog simply closes.
	 */
	void btnCLOSE_actionPerformed(ActionEvent e)
	{
		dispose();
		if (objCalledFm != null)
		{
			try
			{
				((ResultInfo) objCalledFm).processResult(
					this,
					new Integer(iPrintStatus));
			}
			catch (ClassCastException cce)
			{
			}
		}
	}

	/**
	 * Checks the page fields and shows a message for each problem. Returns -1 on any error,
	 * otherwise To minus From, which is zero or more.
	 */
	int rangeCheck()
	{
		int nFm = 0;
		int nTo = 0;
		int nBool = 0;

		try
		{
			nFm = Integer.parseInt(txfPageFm.getText());
		}
		catch (NumberFormatException e)
		{
			MessageBox.error(this, "Page From : Invalid Number ");
			txfPageFm.requestFocus();
			nBool = -1;
		}
		if (nFm < 1)
		{
			MessageBox.error(this, "Page From : Page No less than 1 !!!! ");
			txfPageFm.requestFocus();
			nBool = -1;

		}

		try
		{
			nTo = Integer.parseInt(txfPageTo.getText());
		}
		catch (NumberFormatException e)
		{
			MessageBox.error(this, "Page To : Invalid Number ");
			txfPageTo.requestFocus();
			nBool = -1;
		}

		if (nBool != -1)
		{
			nBool = nTo - nFm;
			if (nBool < 0)
			{
				MessageBox.error(this, "Range Error : Page To < Page From !!");
				nBool = -1;
			}


			// To may not exceed the page count; this needs canPrint, which only paintCanvas fills.
			if (nTo > canPrint.length)
			{
				MessageBox.error(
					this,
					"Range Error : 1 < Page To < "
						+ String.valueOf(canPrint.length));
				nBool = -1;
			}
		}

		return nBool;
	}

	/**
	 * Returns the page canvases built by paintCanvas, in page order.
	 */
	public Canvas[] getCanvas()
	{
		return canPrint;
	}
	public int getCanLength()
	{
		return canPrint.length;
	}

	void btnHELP_actionPerformed(ActionEvent e)
	{
		// Opens the print help page under the help folder, joined with the host's file separator.
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "print.html");
	}
}

/* Ended printFrame */
