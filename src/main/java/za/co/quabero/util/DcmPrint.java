/*
 * Shows a print preview whose orientation label is replaced by a landscape/portrait combo box.
 * Changing the selection clears the pane's pages. Printing runs on a background thread while a
 * modal spooling dialog shows progress and offers a cancel button. When the preview window closes,
 * parsing is cancelled and a ResultInfo caller receives the shared print-frame object and
 * printStatus. printStatus is 1 until the user confirms the print dialog, and 0 after that.
 */
package za.co.quabero.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.common.print.html.GenericPrint;
import za.co.quabero.common.print.html.PrintSpoolingListener;

public class DcmPrint extends GenericPrint implements WindowListener
{
	/**
	 * Static, so it is created once and shared by all instances. If the class lookup fails, it
	 * stays as whichever instance asked first.
	 */
	private static Object printFrameInstance = null;
	private int printStatus = 1;
	private Object caller = null;
	private static final String[] list = {"LANDSCAPE", "PORTRAIT"};
	private SBComboBox cboOrientation = new SBComboBox(list);


	public DcmPrint(HtmlPrintParams printParams)
	{
	    this(null, printParams);
	}

	public DcmPrint(Object caller, HtmlPrintParams printParams)
	{
        super(new DcmPrintablePane(printParams), printParams.getOrientation());
        this.caller = caller;
        printPane.setDefaultOrientation(printParams.getOrientation());
        previewFrame.addWindowListener(this);
	}


	/**
	 * Reaches the orientation panel through fixed child indices: component 0 of the content pane,
	 * then child 1, then child 1. Any change to the superclass layout breaks these casts.
	 */
	protected void jbInit() throws Exception {
		super.jbInit();

		// add orientation combo box
		JPanel jPanel = (JPanel) ((Container)((JPanel) ((Container) previewFrame.getContentPane().getComponent(0)).
				  getComponent(1)).getComponent(1));
		jPanel.remove(lblOrientation);
		cboOrientation = new SBComboBox(list);
		cboOrientation.setBackground(Color.white);
		jPanel.add(cboOrientation);
		jPanel.validate();

		// set default
		if (orientation == PageFormat.LANDSCAPE || orientation == PageFormat.REVERSE_LANDSCAPE) {
			// Index 0 is LANDSCAPE in list, and REVERSE_LANDSCAPE also maps to it.
			cboOrientation.setSelectedIndex(0);
		} else {
			cboOrientation.setSelectedIndex(1);
		}

		// attach listener
		cboOrientation.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Item listeners fire for both the deselected and the selected item, so only the
				// selection is acted on.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					if (((String) e.getItem()).equals(list[0])) {
						orientation = PageFormat.LANDSCAPE;
					} else {
						orientation = PageFormat.PORTRAIT;
					}
					// reset page count
					pageCounter = 0;
					lblFromPage.setText("1");
					// reset the panels
					((DcmPrintablePane) printPane).clearPages(orientation);
				}
			}
		});
	}

	// Prints on a separate thread and shows a modal window with the spooling progress and a cancel button.
	// The print thread notifies the window of each spooled page; meanwhile the user can cancel the spooling.

	public boolean doPrint() throws PrinterException
	{
	    PrinterJob printJob = PrinterJob.getPrinterJob();
	    PageFormat pf = printJob.defaultPage();
	    pf.setOrientation(orientation);
	    Paper paper = pf.getPaper();
        // 72 points make one inch, so every side gets a one-inch margin. For example, a 612x792
        // page yields a 468x648 area at (72,72).
        paper.setImageableArea(72.0 , 72.0 , paper.getWidth() - 2.0 * 72.0 , paper.getHeight() - 2.0 * 72.0);
        pf.setPaper(paper);
	    pf = printJob.validatePage(pf);
	    printJob.setPrintable(printPane, pf);
	    // If the user cancels the dialog, nothing is printed and printStatus stays 1.
	    if(printJob.printDialog())
	    {
	    	setPrintStatus(0);
	    	SpoolerWindow sw = new SpoolerWindow();
	    	printPane.addPrintSpoolingListener(sw);
			PrintThread printThread = new PrintThread(printJob);
			printThread.start();
			// setVisible on a modal dialog blocks until cancel or spoolingFinished disposes it,
			// while the thread prints. The method returns true even if spooling was cancelled.
			sw.setVisible(true);
			return true;
	    }
	    else
	    {
	    	return false;
	    }
	}

	private void callbackOnClose()
	{
        if (caller != null && caller instanceof ResultInfo)
        {
        	((ResultInfo) caller).processResult(getPrintFrameInstance(), new Integer(getPrintStatus()));
        	// Clearing caller makes the callback run at most once.
        	caller = null;
        }

	}

    private Object getPrintFrameInstance()
    {
		if(printFrameInstance == null)
		{
			try
			{
                // Any failure in the reflective lookup, not only a missing class, falls back to
                // this instance.
                printFrameInstance = Class.forName("za.co.quabero.PrintCanvas2.printFrame").newInstance();
			}
			catch(Throwable e)
			{
				printFrameInstance = this;
			}
		}
		return printFrameInstance;
    }

	public void windowClosed(WindowEvent e)
    {
    	((DcmPrintablePane) printPane).setParsingCancelled();
    	callbackOnClose();
    	MainFrame.getInstance().toFront();
    }

	public void windowClosing(WindowEvent e)
    {

    }

	public void windowActivated(WindowEvent e)
    {


    }

	public void windowDeactivated(WindowEvent e)
    {

    }

	public void windowDeiconified(WindowEvent e)
    {

    }

	public void windowIconified(WindowEvent e)
    {

    }

	public void windowOpened(WindowEvent e)
    {

    }

    private int getPrintStatus()
    {
    	return printStatus;
    }

    private void setPrintStatus(int pstatus)
    {
    	printStatus = pstatus;
    }


private class PrintThread extends Thread
{
	PrinterJob job = null;
	PrintThread(PrinterJob pJob)
	{
		job = pJob;
	}

	public void run()
	{
		try {
			job.print();
		} catch (PrinterException e) {
			// Printer failures on this thread are only logged.
			e.printStackTrace();
		}
	}
}

private class SpoolerWindow extends JDialog implements ActionListener, PrintSpoolingListener
{
	private static final String SPOOLING_PRINTOUT = "Spooling printout";
	SBLabel label = null;
	SBButton cancel = null;
	private boolean printingCancelled = false;

	SpoolerWindow()
	{
		// Modal and owned by the preview frame, so the preview is blocked while spooling.
		super(previewFrame, "Printing...", true);
		setSize(250, 100); // size
		Point point = previewFrame.getLocation();
		Dimension size = previewFrame.getSize();
		// center the panel
		setLocation(point.x + ((size.width - getWidth()) / 2), point.y + ((size.height - getHeight()) / 2));
		getContentPane().setLayout(new BorderLayout(5, 5));
		label = new SBLabel(SPOOLING_PRINTOUT);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setVerticalAlignment(SwingConstants.CENTER);
		getContentPane().add(label, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout());
		cancel = new SBButton("Cancel");
		cancel.addActionListener(this);
		cancel.setPreferredSize(new Dimension(90,20));
		buttons.add(cancel);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}


	public void actionPerformed(ActionEvent arg0) {
		// This flag is what isSpoolingCancelled reports to the spooling side.
		printingCancelled = true;
		dispose();

	}

	public void spooledPage(int pageNo, int totalSpooledPages) {
		// Produces, for example, "Spooling printout page 3 of 10".
		label.setText(SPOOLING_PRINTOUT + " page " + pageNo + " of " + totalSpooledPages);
	}

	public boolean isSpoolingCancelled()
	{
		return printingCancelled;
	}

	public void spoolingFinished()
	{
		dispose();
	}
}


}
