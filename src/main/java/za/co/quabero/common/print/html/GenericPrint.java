/*
 * Shows a non-modal preview dialog for a GenericPrintablePane, lets the user page through it, and
 * sends it to a printer. The constructor registers itself as the pane's page-count listener and
 * then builds the dialog. Building the dialog sets the pane's orientation, renders page one and
 * reads the page count. The Previous and Next handlers move a zero-based pageCounter and ask the
 * pane to render that page, while the From label shows it one-based. Print runs a printer dialog
 * with A4 attributes and closes the preview only when a job was sent.
 */
package za.co.quabero.common.print.html;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;

public class GenericPrint implements NumberOfPagesListener {

	// printing data
	protected int orientation = PageFormat.PORTRAIT;
	/**
	 * Zero-based index of the page shown in the preview; the From label shows this value plus one.
	 */
	protected int pageCounter = 0;
	/**
	 * Non-modal and owned by the main window, so the rest of the application stays usable while
	 * the preview is open; Cancel and the close box both dispose it.
	 */
	protected JDialog previewFrame = new JDialog(MainFrame.getInstance(), "Print Preview", false);

	protected GenericPrintablePane printPane = null;
	/**
	 * Last known page count, first read in jbInit and later replaced by updateNumberOfPages; Next
	 * stays enabled only while pageCounter + 1 is below it.
	 */
	protected int numberOfPages = 0;

	// UI components
	protected SBLabel lblPrintPage = new SBLabel("Print Page"), lblFromPage = new SBLabel(""), lblTo = new SBLabel("of"), lblToPage = new SBLabel(""),
			lblOrientation = new SBLabel("");
	protected SBButton btnPrevious = new SBButton("Previous"), btnNext = new SBButton("Next"), btnPrint = new SBButton("Print"), btnCancel = new SBButton(
			"Cancel");
	protected AbstractButton[] buttons = {btnPrevious, btnNext, btnPrint, btnCancel};
	protected ButtonLayoutPanel buttonPanel = new ButtonLayoutPanel(buttons);

	public GenericPrint(GenericPrintablePane pane, int orientation) {
		printPane = pane;
		this.orientation = orientation;
		// Registered so that page-count changes reported by the pane update the To label and the
		// Next button.
		this.printPane.addNumberOfPagesListener(this);
		// A failure while building the dialog is only printed, so the constructor still returns
		// and the preview may be incomplete or not shown.
		try {
			this.jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void jbInit() throws Exception {

		// Width is taken from LETTER_HEIGHT and height from LETTER_WIDTH, giving an 841 by 595
		// pixel pane.
		Dimension dim = new Dimension((int) GenericPrintablePane.LETTER_HEIGHT, (int) GenericPrintablePane.LETTER_WIDTH);
		printPane.setPreferredSize(dim);
		printPane.setSize(dim);

		printPane.setContentType("text/html");
		printPane.setEditable(false);
		printPane.setBackground(Color.white);
		// Must run before setCurrentPage and getNumberOfPages because it sets the pane's rows per
		// page: portrait gives (798 - 131) / 11 = 60 rows and landscape gives (552 - 131) / 11 =
		// 38.
		printPane.setDefaultOrientation(orientation);

		printPane.setCurrentPage(0);

		// With 60 rows per page, 130 data rows give 2 full pages plus 10 rows, so 3 pages.
		numberOfPages = printPane.getNumberOfPages();

		if (orientation == PageFormat.LANDSCAPE || orientation == PageFormat.REVERSE_LANDSCAPE) {
			lblOrientation.setText("LANDSCAPE");
		} else {
			lblOrientation.setText("PORTRAIT");
		}

		JScrollPane scroller = new JScrollPane(printPane, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		scroller.setAutoscrolls(true);
		scroller.getViewport().add(printPane);

		lblFromPage.setSize(60, 20);
		lblToPage.setSize(60, 20);

		JPanel lblPanel = new JPanel();
		lblPanel.add(lblPrintPage);
		lblPanel.add(lblFromPage);
		lblPanel.add(lblTo);
		lblPanel.add(lblToPage);
		lblPanel.add(lblOrientation);

		JPanel panBottom = new JPanel(new BorderLayout());
		panBottom.add(buttonPanel, BorderLayout.CENTER);
		panBottom.add(lblPanel, BorderLayout.WEST);

		JPanel contentPane = new JPanel(new BorderLayout());
		contentPane.add(scroller, BorderLayout.CENTER);
		contentPane.add(panBottom, BorderLayout.SOUTH);

		// data
		lblToPage.setText("" + numberOfPages);
		lblFromPage.setText("1");

		// The preview opens on the first page, so Previous starts disabled and Next is enabled
		// only when a second page exists.
		btnPrevious.setEnabled(false);
		if (numberOfPages > 1) {
			btnNext.setEnabled(true);
		} else {
			btnNext.setEnabled(false);
		}

		this.addListeners();
		previewFrame.getContentPane().add(contentPane);
		previewFrame.setBounds(100, 100, 700, 400);
		previewFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		// Moves the caret to the document start so the scroll pane shows the top of the page.
		printPane.setCaretPosition(0);

		previewFrame.setVisible(true);

		contentPane.setBackground(Color.white);
		printPane.setBackground(Color.white);
		previewFrame.setBackground(Color.white);
		panBottom.setBackground(Color.white);
		buttonPanel.setBackground(Color.white);
		lblPanel.setBackground(Color.white);
		lblOrientation.setBackground(Color.white);

	}

	protected void addListeners() {
		btnPrint.addActionListener(new ActionListener() { // what happens when
			// the print button
			// is clicked
			public void actionPerformed(ActionEvent e) {
				btnPrint_actionPerformed(e);
			}
		});

		btnPrevious.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnPrevious_actionPerformed(e);
			}
		});

		btnNext.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnNext_actionPerformed(e);
			}
		});

		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCancel_actionPerformed(e);
			}
		});
	}

	/**
	 * The preview closes only after a job was sent; if the user cancels the printer dialog it
	 * stays open, and a PrinterException is shown in a message box without closing it.
	 */
	protected void btnPrint_actionPerformed(ActionEvent e) {
		try {
			if (doPrint()) {
				previewFrame.dispose();
			}
		} catch (PrinterException pe) {
			JOptionPane.showMessageDialog(previewFrame, pe.getMessage(), "Printer Exception", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * The counter is decremented before rendering; Previous is disabled on reaching page zero, and
	 * Next is re-enabled because a later page now exists.
	 */
	protected void btnPrevious_actionPerformed(ActionEvent e) {
		printPane.setCurrentPage(--pageCounter);
		lblFromPage.setText(String.valueOf(pageCounter + 1));
		if (pageCounter <= 0) {

			btnPrevious.setEnabled(false);
		} ;
		btnNext.setEnabled(true);
	}

	/**
	 * Increments before rendering and disables Next once the shown page is the last; with 3 pages,
	 * Next turns off when pageCounter reaches 2 because 3 <= 2 + 1.
	 */
	protected void btnNext_actionPerformed(ActionEvent e) {
		printPane.setCurrentPage(++pageCounter);
		lblFromPage.setText(String.valueOf(pageCounter + 1));
		if (numberOfPages <= pageCounter + 1) {
			btnNext.setEnabled(false);
		} ;
		btnPrevious.setEnabled(true);
	}

	protected void btnCancel_actionPerformed(ActionEvent e) {
		previewFrame.dispose();
	}

	/**
	 * Prints the report.
	 * 
	 * @return true if the report was printed; false otherwise.
	 * @throws PrinterException
	 *             if there was a problem printing the report.
	 */
	public boolean doPrint() throws PrinterException {
		// False when the user cancels the print dialog or when printing throws. A PrinterException
		// is passed on to the caller; other exceptions are only printed to the console.
		boolean didPrint = false;

		// lets get some print job objects
		PrinterJob printJob = PrinterJob.getPrinterJob();

		Printable printable = printPane;

		// now we pass the printable object to the print job
		printJob.setPrintable(printable);

		// choose the orientation to request from the printer
		OrientationRequested orientType;
		// Any value other than PORTRAIT, including REVERSE_LANDSCAPE, is requested as LANDSCAPE.
		if (orientation == PageFormat.PORTRAIT) {
			orientType = OrientationRequested.PORTRAIT;
		} else {
			orientType = OrientationRequested.LANDSCAPE;
		}

		// The printable area starts 0.3 inch from the left and top edges and is 7.667 by 11.09
		// inches, on the A4 sheet added below.
		MediaPrintableArea mpa = new MediaPrintableArea(0.3f, 0.3f, 7.667f, 11.09f, MediaPrintableArea.INCH);

		PrintRequestAttributeSet pras = new HashPrintRequestAttributeSet();
		pras.add(orientType);
		pras.add(MediaSizeName.ISO_A4);
		pras.add(mpa);

		try {
			// printDialog returns false when the user cancels, leaving didPrint false; the same
			// attribute set goes to both calls so choices made in the dialog reach the job.
			if (printJob.printDialog(pras)) {
				printJob.print(pras);
				didPrint = true;
			}
		} catch (PrinterException pe) {
			throw pe;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return didPrint;

	}

	/**
	 * Updates the total and enables Next when pages remain after the current one; otherwise the
	 * buttons and pageCounter are left as they are.
	 */
	public void updateNumberOfPages(int numberOfPages) {
		this.numberOfPages = numberOfPages;
		lblToPage.setText(String.valueOf(this.numberOfPages));

		if (this.numberOfPages > pageCounter + 1) {
			btnNext.setEnabled(true);
		} ;
	}
}
