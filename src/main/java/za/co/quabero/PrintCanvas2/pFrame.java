/*
 * Shows a modal print preview dialog for the pages of a two-dimensional PrintCanvas array. The
 * pages are flattened row by row into a card layout, with one card per page. Previous and Next
 * move a 1-based page counter that names the visible card. The two page fields give the range that
 * startPrinting sends to the printer as a Book. The print outcome code is handed to a ResultInfo
 * caller once, when the window closes.
 */
package za.co.quabero.PrintCanvas2;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Vector;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBHelp;

public class pFrame
	extends JDialog
	implements SBConstants
{
	BorderLayout borderLayout1 = new BorderLayout();
	/**
	* Does the page actually get printed?
	*/
	protected boolean printPerformed = false;
	String userPic = System.getProperty("user.dir") +
	System.getProperty("file.separator");
	PrinterJob printJ;
	JPanel bvpBase = new JPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	JPanel pnlParentCard = new JPanel();
	JPanel pnlBTN = new JPanel();
	JScrollPane sPane = new JScrollPane(ScrollPaneConstants.
										   VERTICAL_SCROLLBAR_ALWAYS,
									   ScrollPaneConstants.
										   HORIZONTAL_SCROLLBAR_ALWAYS);
	CardLayout cardLayout1 = new CardLayout();
	JLabel lblPRINT = new JLabel();
	SBButton btnNEXT = new SBButton();
	SBButton btnPREV = new SBButton();
	SBButton btnPRINTinPREVIEW = new SBButton();
	SBButton btnCLOSE = new SBButton();
	SBButton btnHELP = new SBButton();
	JTextField txfPageFm = new JTextField();
	/**
	 * Pages of canvases, flattened in row order by BuildPanel; index x is shown as card "panel" +
	 * (x + 1).
	 */
	PrintCanvas[] canvasPages = null;
	int orientation;
	//Handle to all print pages
	PrintCanvas[][] canvases;
	JPanel pnlTemp;
	/**
	 * Page count and 1-based current page; both stay -1 until BuildPanel runs.
	 */
	private int iTotPanelSize = -1;
	private int iCurrPanel = -1;
	boolean isNetscape = System.getProperty("java.vendor").startsWith("Netscape");
	JPanel[] panel;
	XYLayout xYLayout1 = new XYLayout();
	JLabel lblTO = new JLabel();
	JTextField txfPageTo = new JTextField();
	JLabel lblOrientation = new JLabel();
	/**
	 * When true, the page fields are read-only and printing closes the dialog afterwards.
	 */
	boolean autoPrint = false;
	/**
	 * Gets processResult with the print status on close, but only if it is a ResultInfo.
	 */
	Object objCalledFm;

	/**
	 * Print outcome: 0 when a print job ran without a PrinterException, and 1 on cancel or printer
	 * error. It stays 9999 when the dialog closes without reaching the print dialog, including the
	 * range and number error returns.
	 */
	int iPrintStatus = 9999;

	public pFrame(PrintCanvas[][] sp)
	{
		this(sp, 0);
	}

	public pFrame(PrintCanvas[][] sp, int orientation)
	{
		this(null, sp, orientation, false);
	}

	public pFrame(Object objCalledFm,
	PrintCanvas[][] sp,
	int orientation,
	boolean autoPrint)
	{
		// Builds a modal dialog. The fields are assigned before jbInit because BuildPanel reads
		// canvases, orientation and autoPrint.
		super(Session.getMainFrame(), true);
		this.objCalledFm = objCalledFm;
		this.canvases = sp;
		this.orientation = orientation;
		this.autoPrint = autoPrint;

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
		lblOrientation.setForeground(new Color(0, 0, 127));
		lblOrientation.setFont(new Font("Helvetica", 0, 12));
		setBackground(Color.white);
		setSize(new Dimension(748, 300));
		setTitle("Print Preview");
		// Closing is handled in processWindowEvent, which notifies the caller and then disposes on
		// WINDOW_CLOSING.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		lblPRINT.setForeground(new Color(0, 0, 127));
		lblPRINT.setFont(new Font("Helvetica", 0, 12));
		lblPRINT.setText("Print Page");
		pnlBTN.setLayout(xYLayout1);
		pnlBTN.setBackground(Color.WHITE);
		pnlParentCard.setLayout(cardLayout1);
		btnPREV.setLabel("Previous");
		btnPREV.addActionListener(new pFrame_btnPREV_actionAdapter(this));
		btnNEXT.setLabel("Next");
		btnNEXT.addActionListener(new pFrame_btnNEXT_actionAdapter(this));
		btnPRINTinPREVIEW.setLabel("Print");
		btnHELP.setLabel("Help");
		btnHELP.addActionListener(new pFrame_btnHELP_actionAdapter(this));
		txfPageFm.setForeground(new Color(0, 0, 127));
		txfPageFm.setFont(new Font("Helvetica", 0, 12));
		lblTO.setForeground(new Color(0, 0, 127));
		lblTO.setFont(new Font("Helvetica", 0, 12));
		lblTO.setText("to");
		txfPageTo.setForeground(new Color(0, 0, 127));
		txfPageTo.setFont(new Font("Helvetica", 0, 12));
		btnPRINTinPREVIEW.addActionListener(new
											pFrame_btnPRINTinPREVIEW_actionAdapter(this));
		btnCLOSE.setLabel("Close");
		btnCLOSE.addActionListener(new pFrame_btnCLOSE_actionAdapter(this));
		bvpBase.setLayout(borderLayout2);
		sPane.setPreferredSize(new Dimension(750,
											 200));

		bvpBase.add(sPane, java.awt.BorderLayout.CENTER);
		getContentPane().add(bvpBase, java.awt.BorderLayout.CENTER);
		// BuildPanel fills the card panel and sets the labels and page fields. It therefore runs
		// before the card panel goes into the viewport and before panel1 is shown.
		BuildPanel();
		sPane.getViewport().add(pnlParentCard, null);
		bvpBase.add(pnlBTN, java.awt.BorderLayout.SOUTH);
		pnlBTN.add(btnNEXT, new XYConstraints(340, 4, 90, 20));
		pnlBTN.add(btnPREV, new XYConstraints(240, 4, 90, 20));
		pnlBTN.add(btnPRINTinPREVIEW, new XYConstraints(440, 4, 90, 20));
		pnlBTN.add(txfPageFm, new XYConstraints(73, 7, 29, 20));
		pnlBTN.add(btnCLOSE, new XYConstraints(540, 4, 90, 20));
		pnlBTN.add(btnHELP, new XYConstraints(640, 4, 90, 20));
		pnlBTN.add(lblPRINT, new XYConstraints(4, 7, 65, 20));
		pnlBTN.add(lblTO, new XYConstraints(108, 7, 15, 20));
		pnlBTN.add(txfPageTo, new XYConstraints(125, 7, 29, 20));
		pnlBTN.add(lblOrientation, new XYConstraints(159, 7, 79, 20));
		cardLayout1.show(pnlParentCard, "panel1");
		this.pack();
	}

	// Traverse through each Vector to create a page
	void BuildPanel()
	{
		Vector vPages = new Vector(100, 20);
		Vector vPanels = new Vector(100, 20);

		int nRows = canvases.length;

		for (int x = 0; x < canvases.length; x++)
		{
			// Null rows are skipped, so page numbers count only the pages of non-null rows; for
			// example, rows of 2, null and 3 pages give pages 1 to 5.
			if (null != canvases[x])
			{
				int nCols = canvases[x].length;

			    for (int y = 0; y < canvases[x].length; y++)
			    {
				   JPanel pnl = new JPanel();
				   pnl.setBackground(Color.white);
				   vPages.addElement(canvases[x][y]);
			    }
			}
		}
		vPages.trimToSize();
		canvasPages = new PrintCanvas[vPages.size()];
		vPages.copyInto(canvasPages);
		iTotPanelSize = vPages.size();

		for (int x = 0; x < vPages.size(); x++)
		{
			// Card names are 1-based so they match iCurrPanel and the page numbers typed in the
			// fields.
			String sPanelRef = "panel" + String.valueOf(x + 1);
			pnlParentCard.add((PrintCanvas)canvasPages[x],
							  sPanelRef);
		}

		if (orientation == 0)
			lblOrientation.setText("LANDSCAPE");
		else
			lblOrientation.setText("PORTRAIT");

		// In auto print mode the range stays at 1 to the last page, since the fields cannot be
		// edited.
		if (autoPrint)
		{
			txfPageFm.setEditable(false);
			txfPageTo.setEditable(false);
		}

		iCurrPanel = 1;
		String sPageNo = "1";
		txfPageFm.setText(sPageNo);
		//Enable Disable Button
		btnPREV.setEnabled(false);
		// With a single page, Next is disabled and the range is 1 to 1; otherwise the range starts
		// as 1 to the page count.
		if (iCurrPanel == iTotPanelSize)
		{
			btnNEXT.setEnabled(false);
			txfPageTo.setText(sPageNo);
		}
		else
		{
			btnNEXT.setEnabled(true);
			txfPageTo.setText(String.valueOf(iTotPanelSize));
		}
	}

	protected void processWindowEvent(WindowEvent e)
	{
		super.processWindowEvent(e);

		// Both events can arrive for one window, so the caller reference is cleared after the
		// first callback and the status is reported only once. Only WINDOW_CLOSING disposes,
		// because the default close operation does nothing. A dispose from the Close button raises
		// WINDOW_CLOSED, which still reaches the callback.
		if (e.getID() == WindowEvent.WINDOW_CLOSING ||
			e.getID() == WindowEvent.WINDOW_CLOSED)
		{
			if (null != objCalledFm)
			{
				if (objCalledFm instanceof ResultInfo)
				{
					((ResultInfo)objCalledFm).processResult(this, new Integer(
						iPrintStatus));
					objCalledFm = null;
				}
			}

			if (e.getID() == WindowEvent.WINDOW_CLOSING)
				dispose();
		}
	}

	void btnPREV_actionPerformed(ActionEvent e)
	{
		// Stops at page 1; the card name is rebuilt from the decremented counter.
		if (iCurrPanel > 1)
		{
			iCurrPanel--;
			String sPanelRef = "panel" + iCurrPanel;
			cardLayout1.show(pnlParentCard, sPanelRef);
		}

		EnableDisableButton();
	}

	void this_windowClosing(WindowEvent e)
	{
		dispose();
	}

	void btnNEXT_actionPerformed(ActionEvent e)
	{
		// Stops at the last page; for example, moving on from page 2 of 3 shows card panel3.
		if (iCurrPanel < iTotPanelSize)
		{
			iCurrPanel++;
			String sPanelRef = "panel" + iCurrPanel;
			cardLayout1.show(pnlParentCard, sPanelRef);
		}

		EnableDisableButton();
	}

	void EnableDisableButton()
	{
		// Next is enabled while pages remain after the current one, and Previous is disabled only
		// on page 1. On page 3 of 3, Next is off and Previous is on.
		if (iCurrPanel < iTotPanelSize)
		{
			btnNEXT.setEnabled(true);
		}
		else
		{
			btnNEXT.setEnabled(false);
		}

		if (iCurrPanel == 1)
		{
			btnPREV.setEnabled(false);
		}
		else
		{
			btnPREV.setEnabled(true);
		}
	}

	void btnPRINTinPREVIEW_actionPerformed(ActionEvent e)
	{
		this.startPrinting();

		// After auto printing, the dialog closes itself by sending a Close command through
		// processActionEvent. That disposes the dialog and so triggers the status callback.
		if (autoPrint)
		{
			processActionEvent(new ActionEvent(this.btnCLOSE,
											   ActionEvent.ACTION_PERFORMED,
											   "Close"));
		}
	}

	void processActionEvent(ActionEvent ae)
	{
		// Only the close command is acted on; any other command is ignored.
		if (ae.getActionCommand().equalsIgnoreCase("close"))
		{
			btnCLOSE_actionPerformed(ae);
		}
	}

	void startPrinting()
	{
		printJ = PrinterJob.getPrinterJob();
		PageFormat pF = printJ.defaultPage();

		// A page field that is not a number is reported and nothing prints.
		int iPageFm;
		int iPageTo;
		try
		{
			// If either field fails to parse, rangeCheck reports which one is wrong, and the
			// method returns before any page is built.
			iPageFm = Integer.parseInt(txfPageFm.getText());
			iPageTo = Integer.parseInt(txfPageTo.getText());
		}
		catch (NumberFormatException nfe)
		{
			rangeCheck();
			return;
		}

		// Orientation 0 means landscape, matching the LANDSCAPE label set in BuildPanel.
		if (orientation == 0)
			pF.setOrientation(PageFormat.LANDSCAPE);
		else
			pF.setOrientation(PageFormat.PORTRAIT);

		Paper p = pF.getPaper();

		p.setSize(595.4399999999999, 842.4); //A4 (210mm x 297mm) in points

		// A 9 point margin on each side leaves an imageable area of 577.44 by 824.4 points. Each
		// canvas translates to that area's origin when it prints.
		p.setImageableArea(9.0, 9.0, p.getWidth() - 18.0, p.getHeight() - 18.0); //l, t, w, h
		pF.setPaper(p);

		Book printBook = new Book();
		int nTotPages = this.canvasPages.length;
		// Out-of-range values are clamped. With 5 pages, a to page of 9 becomes 5, and a from page
		// of 0 or 7 becomes 1. A to page of 0 or less that is below the from page becomes 5, so 0
		// to 0 prints pages 1 to 5.
		if (iPageTo > nTotPages)
			iPageTo = nTotPages;

		if (iPageFm > nTotPages || iPageFm <= 0)
			iPageFm = 1;

		if (iPageTo < iPageFm && iPageTo <= 0)
			iPageTo = nTotPages;

		// A positive to page before the from page leaves nothing to print.
		if (iPageTo < iPageFm)
		{
			MessageBox.error(this, "Range Error : Page To < Page From !!");
			return;
		}

		// Page numbers are 1-based and the range is inclusive, so pages 2 to 4 append
		// canvasPages[1] to [3], all with the same page format.
		for (int x = (iPageFm - 1); x < iPageTo; x++)
		{
			printBook.append((PrintCanvas)this.canvasPages[x], pF);
		}
		printJ.setPageable(printBook);
		
		// Use the default print service when one is available
		PrintService service = PrintServiceLookup.lookupDefaultPrintService();
		// If there is no default service, or setting it fails, the job keeps the service it
		// already had.
		if (null != service) 
		{
			try
			{
				printJ.setPrintService(service);	
			}
			catch (PrinterException pe)
			{
			}
		}
		
		// The status is set to success before printing and reset if a PrinterException occurs.
		if (printJ.printDialog())
		{
			printPerformed = true;
			iPrintStatus = 0; //Success
			try
			{
				printJ.print();
			}
			catch (PrinterException PEx)
			{
				System.out.println("Printer Error: " + PEx.toString());
				printPerformed = false;
				iPrintStatus = 1;
			}
		}
		else
		{
			printPerformed = false;
			iPrintStatus = 1; //cancel
		}
	}

	void btnCLOSE_actionPerformed(ActionEvent e)
	{
		dispose();
	}


	/**
	 * Reports every problem with the page fields and returns -1 if any was found; otherwise it
	 * returns the to page minus the from page. An unparsable from page stays 0, so it also fails
	 * the less-than-1 test and gives two messages. With 5 pages, 2 to 4 returns 2, 4 to 2 returns
	 * -1, and 1 to 9 returns -1 after the bound message.
	 */
	int rangeCheck()
	{
		int iResult = 0;
		int iFmPage = 0;
		int iToPage = 0;

		try
		{
			iFmPage = Integer.parseInt(txfPageFm.getText());
		}
		catch (NumberFormatException nfe)
		{
			MessageBox.error(this, "Page From : Invalid Number ");
			txfPageFm.requestFocus();
			iResult = -1;
		}

		if (iFmPage < 1)
		{
			MessageBox.error(this, "Page From : Page No less than 1 !!!! ");
			txfPageFm.requestFocus();
			iResult = -1;
		}

		try
		{
			iToPage = Integer.parseInt(txfPageTo.getText());
		}
		catch (NumberFormatException nfe)
		{
			MessageBox.error(this, "Page To : Invalid Number ");
			txfPageTo.requestFocus();
			iResult = -1;
		}

		if (iResult != -1)
		{
			iResult = iToPage - iFmPage;

			if (iResult < 0)
			{
				MessageBox.error(this, "Range Error : Page To < Page From !!");
				iResult = -1;
			}

			if (iToPage > this.canvasPages.length)
			{
				MessageBox.error(this,
					"Range Error : 1 < Page To < " +
					String.valueOf(this.canvasPages.length));
				iResult = -1;
			}
		}

		return iResult;
	}

	void btnHELP_actionPerformed(ActionEvent e)
	{
        // The help page path joins a folder name and a file name with the separator that Session
        // gives.
        SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + 
                "print.html"); 
	}
}
