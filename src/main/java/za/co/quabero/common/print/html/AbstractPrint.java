/*
 * Shows a paged HTML print preview and sends the pages to a printer. A subclass supplies
 * buildHTML, which returns one HTML string per page, usually assembled with buildHeader and
 * buildFooter. setUpData loads the first page into the printable pane; Previous and Next then move
 * pageCounter through the list, and setButtonsEnable keeps it within bounds. The two-argument
 * constructor builds and shows a non-modal frame at once. The three-argument one starts a thread
 * whose run creates a modal dialog, lays out into it, loads the data and then blocks in
 * setVisible.
 */
package za.co.quabero.common.print.html;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;
import za.co.quabero.session.Session;

public abstract class AbstractPrint implements Runnable{

	public static final String SB_HEADING = "Northwind Bank";
	public static final String SB_GEN_COPY = "Computer Generated Copy";
	public static final String SB_REG_NO = "Northwind Bank Limited Registered Bank Reg. No. 0000/000000/00";
	public static final String SB_END_REPT = "-- End Of Report --";

	/**
	 * Page size in pixels, used for the preview window and the paper's imageable area; landscape
	 * swaps the two.
	 */
	protected static final int A4_HEIGHT = 1075;
	protected static final int A4_WIDTH = 748;

	protected String reportTitle = "";
	/**
	 * Compared with PageFormat.PORTRAIT and LANDSCAPE; a value matching neither leaves rowsPerPage
	 * at 0 and papersize null in setUpLayout.
	 */
	protected int orientation = 1;
	protected Dimension papersize;
	protected PageFormat pf = new PageFormat();
	/**
	 * Zero-based index into printPages of the page shown in the pane; the page label shows it plus
	 * one.
	 */
	protected int pageCounter = 0;
	protected int pageNo = 1;
	protected int rowsPerPage = 0;

	protected Vector printPages = new Vector();


	protected SBDialog previewDialog;
	/**
	 * Built even in modal mode, where only its size from setUpLayout is used to size and centre
	 * the dialog.
	 */
	protected JFrame previewFrame = new JFrame("Print Preview");
	protected JPrintablePane printPane = new JPrintablePane();

	protected SBLabel lblPrintPage = new SBLabel("Print Page");
	protected SBLabel lblFromPage = new SBLabel("");
	protected SBLabel lblTo = new SBLabel("to");
	protected SBLabel lblToPage = new SBLabel("");
	protected SBLabel lblOrientation = new SBLabel("");
	protected SBButton btnPrevious = new SBButton("Previous");
	protected SBButton btnNext = new SBButton("Next");
	protected SBButton btnPrint = new SBButton("Print");
	protected SBButton btnCancel = new SBButton("Cancel");
	protected AbstractButton[] buttons = {btnPrevious, btnNext, btnPrint, btnCancel};
	protected ButtonLayoutPanel buttonPanel = new ButtonLayoutPanel(buttons);

	protected boolean isPrintModal = false;

	public AbstractPrint(String reportTitle, int orientation){
		this.reportTitle = reportTitle;
		this.orientation = orientation;

		try {
			// isPrintModal is still false here, so jbInit takes the frame branch and shows the
			// frame; loading the pages is left to the subclass through setUpData.
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * All setup happens in run on a new thread, so this constructor returns before the dialog is
	 * built or shown.
	 */
	public AbstractPrint(String reportTitle, int orientation, boolean isPrintModal) {
		this.reportTitle = reportTitle;
		this.orientation = orientation;
		this.isPrintModal = isPrintModal;

		(new Thread(this)).start();
	}

	private  void jbInit() throws Exception {

		previewFrame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setUpLayout();
		addListeners();

		Dimension  screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Paper paper = new Paper();
		// Width and height are given in the report's orientation, which is also set just below.
		paper.setImageableArea(0,0, orientation == PageFormat.PORTRAIT ? A4_WIDTH : A4_HEIGHT,
			orientation == PageFormat.PORTRAIT ? A4_HEIGHT : A4_WIDTH);

		pf.setOrientation(orientation == PageFormat.PORTRAIT ? PageFormat.PORTRAIT : PageFormat.LANDSCAPE);
		pf.setPaper(paper);

		printPane.setContentType("text/html");
		printPane.setEditable(false);
		JScrollPane scrollPane = new JScrollPane(printPane,
			JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
			JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);


		JPanel panel = new JPanel(new BorderLayout());
		JPanel buttonPanel1 = new JPanel(new BorderLayout());
		JPanel panel2 = new JPanel();

		panel2.add(lblPrintPage);
		panel2.add(lblFromPage);
		panel2.add(lblTo);
		panel2.add(lblToPage);
		panel2.add(lblOrientation);

		buttonPanel1.add(buttonPanel, BorderLayout.CENTER);
		buttonPanel1.add(panel2, BorderLayout.WEST);

		panel.add(scrollPane, BorderLayout.CENTER);
		panel.add(buttonPanel1, BorderLayout.SOUTH);
		if (!isPrintModal) {
		previewFrame.getContentPane().add(panel);

		// Centres on the frame size set by setUpLayout; for example a landscape 1075 by 748 frame
		// on a 1920 by 1080 screen lands at (422, 166).
		previewFrame.setLocation( ((screenSize.width - previewFrame.getSize().width)/2),
			((screenSize.height - previewFrame.getSize().height)/2) );
    previewFrame.setVisible(true);
		}
		else {
			// previewDialog must already exist here, which run ensures by creating it before
			// calling jbInit.
			previewDialog.getContentPane().add(panel);
			previewDialog.setSize(previewFrame.getSize().width, previewFrame.getSize().height);
			previewDialog.setLocation( ((screenSize.width - previewFrame.getSize().width)/2),
			((screenSize.height - previewFrame.getSize().height)/2) );
		}

	}

	public void run() {
		System.out.println("Abstract Print in the run");
		// The dialog is modal and owned by the main frame, so setVisible below blocks this worker
		// thread until Print or Cancel disposes the dialog.
		previewDialog = new SBDialog(Session.getMainFrame(), "Print Preview", true);

		try{
		jbInit();

		setUpData();
		}
		catch (Exception e){
			e.printStackTrace();
		}

		previewDialog.validate();
		previewDialog.setVisible(true);
	}


	protected void setUpData() {
		printPages = buildHTML();
		// Shows the first page, so buildHTML must return at least one page.
		printPane.setText((String)printPages.get(0));
		setButtonsEnable();
		if (isPrintModal) {
			previewDialog.validate();
		}
		else {
			previewFrame.validate();
		}
	}

	protected abstract Vector buildHTML();


	private void setUpLayout() {

		// rowsPerPage is the row budget subclasses can use when splitting content into pages: 60
		// for portrait and 44 for landscape.
		if (orientation == PageFormat.PORTRAIT){
			rowsPerPage = 60;
			previewFrame.setSize(A4_WIDTH, A4_HEIGHT);
			papersize = new Dimension(A4_WIDTH,A4_HEIGHT);
			lblOrientation.setText("Portrait");
		}
		else if (orientation == PageFormat.LANDSCAPE){
			rowsPerPage = 44;
			previewFrame.setSize(A4_HEIGHT, A4_WIDTH);
			papersize = new Dimension(A4_HEIGHT,A4_WIDTH);
			lblOrientation.setText("Landscape");
		}
	}

	private void addListeners() {

		btnPrint.addActionListener
		(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				btnPrint_actionPerformed(e);
			}
		});

		btnPrevious.addActionListener
		(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				btnPrevious_actionPerformed(e);
			}
		});

		btnNext.addActionListener
		(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				btnNext_actionPerformed(e);
			}
		});

		btnCancel.addActionListener
		(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				btnCancel_actionPerformed(e);
			}
		});

	}

	/**
	 * On success the preview closes; on a PrinterException its message is shown over whichever
	 * window is in use and the preview stays open.
	 */
	private void btnPrint_actionPerformed(ActionEvent e) {
		try {
			print(printPages, printPane, pf);
			if (isPrintModal) {
				previewDialog.dispose();
			}
			else {
				previewFrame.dispose();
			}
		}
		catch (PrinterException exc) {
			if (isPrintModal) {
				JOptionPane.showMessageDialog(previewDialog, exc.getMessage(),"Printer Exception", JOptionPane.ERROR_MESSAGE);
			}
			else {
				JOptionPane.showMessageDialog(previewFrame, exc.getMessage(),"Printer Exception", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	protected void btnPrevious_actionPerformed(ActionEvent e) {
		// There is no bounds check here; setButtonsEnable disables Previous on the first page,
		// which keeps the index at zero or above.
		pageCounter = pageCounter -1;
		printPane.setText((String)printPages.elementAt(pageCounter));
		lblFromPage.setText(String.valueOf(pageCounter+1));
		setButtonsEnable();

	}

	protected void btnNext_actionPerformed(ActionEvent e) {
		// Likewise relies on Next being disabled on the last page to stay inside printPages.
		pageCounter = pageCounter +1;
		printPane.setText((String)printPages.elementAt(pageCounter));
		lblFromPage.setText(String.valueOf(pageCounter+1));
		setButtonsEnable();

	}

	protected void btnCancel_actionPerformed(ActionEvent e) {
		if (isPrintModal) {
			previewDialog.dispose();
		}
		else {
			previewFrame.dispose();
		}
	}

	/**
	 * Returns a body fragment only; reportTitle goes in unescaped, so it may carry its own markup.
	 */
	protected String buildHeader(){
		String result = "";
		result += "\n<body bgcolor='#FFFFFF' text='#000000'>";
		result += "\n<div align='left'><font face='Arial, Helvetica, sans-serif' size='6'>";
		result += "\n" + SB_HEADING + "</font><br>";
		result += "\n<font face='Arial, Helvetica, sans-serif' size='1'>";
		result += "\n" + SB_REG_NO + "</font><br>";
		result += "\n<hr>";
		result += "\n<center>" + reportTitle + "</center>";
		result += "</div>";

		return result;
	}

	/**
	 * The footer carries the current date and time and pageNo, and ends with the end-of-report
	 * line.
	 */
	protected String buildFooter(){

		String result = "";
		result += "\n<br><hr>";
		result += "\n<table width='100%' border='0' cellspacing='0' cellpadding='0'>";
		result += "\n<tr>";

		result += "\n<td><font face=arial size=1>";
		result += "Date : " + getDateAndTime() + "</font></td>";
		result += "\n<td>";
		result += "\n<div align='right'><font face=arial size=2>";
		result += "Page : " + pageNo;
		result += "</font></div>";
		result += "\n</td>";

		result += "\n</tr>";
		result += "\n</font></table>";
		result += "\n<center><font face=arial size=2>";
		result += SB_END_REPT + "</font></center>";

		return result;
	}

	/**
	 * Nothing prints if the user cancels the printer dialog. Each page is loaded into the pane and
	 * then print is called once for it, all with the same page format. Exceptions other than
	 * PrinterException are only logged.
	 */
	protected void print(Vector pages, JPrintablePane printPane, PageFormat pf) throws PrinterException
	{
		PrinterJob printJob = PrinterJob.getPrinterJob();
		printJob.setPrintable(printPane, pf);

		try {
			if ( printJob.printDialog() ){
				for( int i = 0 ; i < pages.size() ; i++ ) {
					printPane.setText((String)pages.elementAt(i));
					printJob.print() ;
				}
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			if (e instanceof PrinterException) {
				throw (PrinterException)e;
			}
		}
	}

	/**
	 * The single-page case is checked first, so a one-page report disables both buttons whatever
	 * pageCounter holds.
	 */
	protected void setButtonsEnable() {
		if (printPages.size() == 1){
			btnPrevious.setEnabled(false);
			btnNext.setEnabled(false);
		}
		else if (pageCounter == 0){
			btnPrevious.setEnabled(false);
			btnNext.setEnabled(true);
		}
		else if (pageCounter == printPages.size()-1){
			btnPrevious.setEnabled(true);
			btnNext.setEnabled(false);
		}
		else{
			btnPrevious.setEnabled(true);
			btnNext.setEnabled(true);
		}
	}

	/**
	 * Gives the day, the full month name and the year, then 12-hour time with an AM/PM marker.
	 */
	private String getDateAndTime() {
		return new SimpleDateFormat("dd MMMMMM yyyy - hh:mm aaa").format(new Date());
	}

	public Dimension getPaperSize(){
		return papersize;
	}

}
