/*
 * Shows a window that previews a PFDocument one page at a time and prints a chosen page range.
 * init lays out the preview pane and a control strip, then derives 1-based first and last page
 * bounds. The Previous and Next handlers move currentPage within those bounds and hand the
 * matching zero-based page to PrintPreviewPages. Print turns the typed range into a Book of pages
 * that share one PageFormat, shows the printer dialog, prints, notifies the optional listener and
 * closes the window.
 */
package za.co.quabero.print_frm.preview;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import za.co.quabero.print_frm.doc.PFDocument;
import za.co.quabero.util.SBHelp;

/**
 * This will display the document of all the pages. Either as a printout of the
 * page that will be printed, or the preview of the page to be printed.
 */
public class PrintPreview extends JFrame implements ActionListener
{
    private static final String PORTRAIT = "PORTRAIT";

    /**
     * Order matters: enableDisableButtons relies on index 0 being Previous and index 1 being Next,
     * and actionPerformed matches each button by its label, which is its default action command.
     */
    private JButton btnPrints[] =
    {
    	new JButton("Previous"), 
        new JButton("Next"), 
        new JButton("Print"), 
        new JButton("Close"), 
        new JButton("Help")        
	};
    
	private JLabel lblPrintPage = new JLabel("Print Page");
    private JLabel lblTo = new JLabel("to");	
    
    /**
     * Both fields hold 1-based page numbers; actionPerformed parses them when Print is pressed.
     */
    private JTextField txtFrom = new JTextField(2);
    private JTextField txtTo = new JTextField(2);

    private PrintPreviewPages preview;

    private DefaultComboBoxModel cboModel = new DefaultComboBoxModel();
    private JComboBox cboPrint = new JComboBox(cboModel);

    private PFDocument printDocument;
    /**
     * currentPage, startPage and endPage are 1-based, or all zero when there is no document or it
     * has no pages.
     */
    private int currentPage;
    private int startPage;
    private int endPage;
    /**
     * Only the document constructor sets this listener, so it may be null.
     */
    private ActionListener printListener;
    
    public PrintPreview() throws HeadlessException
    {
        super();
        init( null );
    }

    public PrintPreview(String title) throws HeadlessException
    {
        super(title);
        init( null );
    }
    
	/**
	 * The document must not be null, because its title is read before init runs.
	 */
	public PrintPreview(PFDocument document, ActionListener printListener ) 
	{
		super(document.getTitle());
		this.printListener = printListener;
		init( document );
	}
    
    private void init(PFDocument obj)
    {
    	this.printDocument = obj;
    	
        Container c = this.getContentPane();
        c.setLayout(new BorderLayout());

        // Setup all acions for buttons
        // If more buttons are added to the array, 
        // it will also add the listener.
        for ( int i = 0; i < btnPrints.length; i ++ )
        	btnPrints[i].addActionListener(this);

        cboModel.addElement(new String(PORTRAIT));
        cboModel.addElement(new String("LANDSCAPE"));

        JPanel panel = new JPanel();
        panel.add(lblPrintPage);
        panel.add(txtFrom);
        panel.add(lblTo);
        panel.add(txtTo);
        panel.add(cboPrint);

        if ( printDocument != null )
        {
            // When a document is given, the combo box reflects its orientation and is locked, so
            // printing keeps that orientation.
            cboPrint.setSelectedIndex(this.printDocument.getFormat()
                .getOrientation() == PageFormat.PORTRAIT ? 0 : 1);
            cboPrint.setEnabled(false);
        }

        for ( int i = 0; i < btnPrints.length; i ++ )
            panel.add(btnPrints[i]);

        // Check to see if there is any pages
        startPage = ( printDocument == null || printDocument.getPageCount() == 0 ) ? 0 : 1;
        // For example, a 5-page document gives startPage 1 and endPage 5, while an empty one gives
        // 0 and 0.
        endPage = ( printDocument == null || printDocument.getPageCount() == 0 ) ? 0 : printDocument.getPageCount();
        currentPage = startPage;

        // With the bounds equal, as with an empty or one-page document, this disables both
        // Previous and Next.
        enableDisableButtons();

        txtFrom.setText(Integer.toString( startPage ));
        txtTo.setText(Integer.toString( endPage ));

        // Without any pages an empty preview is shown
        this.preview = startPage > 0
        	? new PrintPreviewPages( printDocument.getPage(startPage - 1) )
        	: new PrintPreviewPages();
        // The preview takes the centre of the window and the control strip sits at the bottom.
        c.add(this.preview, "Center");
        c.add(panel, "South");

    }
    
    private void enableDisableButtons()
    {
    	btnPrints[0].setEnabled(true);
        btnPrints[1].setEnabled(true);
        // A button is disabled only when currentPage sits on that bound.
        if ( currentPage == startPage )
        	btnPrints[0].setEnabled(false);
        if ( currentPage == endPage )
        	btnPrints[1].setEnabled(false);
    }
    
	public void actionPerformed(ActionEvent ae) 
	{
        if( ae.getActionCommand().equalsIgnoreCase("Print")) 
        {
			// Without a document, Print does nothing; this is the case for the no-argument
			// constructors and main.
			if ( printDocument == null )
				return;

            PrinterJob printJob = PrinterJob.getPrinterJob();
            Book book = new Book();
            PageFormat pf = printJob.defaultPage();
            // Every page in the job gets the orientation chosen in the combo box.
            pf.setOrientation( ((String) cboPrint.getSelectedItem()).equalsIgnoreCase( PORTRAIT ) ? PageFormat.PORTRAIT
                : PageFormat.LANDSCAPE );

            Paper paper = pf.getPaper();
            // 1 point = 1/72 of an INCH
            paper.setImageableArea( 0, 0, 748, 1075 ); 
            pf.setPaper(paper);

            int start;
            int end;
            try
            {
                start = Integer.parseInt(txtFrom.getText());
                end   = Integer.parseInt(txtTo.getText());
            }
            catch ( NumberFormatException nfe )
            {
                // Text that is not a number becomes the range 0 to -1, which the check below
                // always rejects.
                start = 0;
                end   = -1;
            }
            // This also rejects every range for a document with no pages, because end cannot be
            // both at least start (which is at least 1) and at most 0.
            if ( start < 1 || end < start || end > printDocument.getPageCount() )
            {
                JOptionPane.showMessageDialog(this, "Invalid page range",
                    "Print", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // For example, a range of 2 to 4 gives len 3 and fetches zero-based pages 1, 2 and 3.
            int len   = ( end - start ) + 1;

            Printable[] doc = new Printable[ len ];

            for ( int i = 0; i < doc.length; i++ )
            {
                // Page numbers in the text fields start at 1
                doc[i] = this.printDocument.getPage( start - 1 + i );
                book.append( doc[i], pf );
            }

            // The Book is set before the dialog is shown, so the dialog sees the number of pages
            // in the job.
            printJob.setPageable(book);

            if ( printJob.printDialog()) 
            {
                try 
                {
                    try 
                    {
                        // Give time for the dialog to close properly
                        Thread.currentThread().wait(150);
                        Thread.yield();
                    } 
                    catch ( Exception exc ) 
                    {
                    }
					// The listener is told only after print() returns without an exception; if
					// printing fails, the window stays open and shows the error.
					printJob.print();
					// Call the event listener to perform the action
					// required.
					if ( printListener != null )
						printListener.actionPerformed( 
							new ActionEvent(this, 0,  "Print") );
					this.dispose();			
                } 
                catch ( Exception pe) 
                {
                	// Print Exception 
                    pe.printStackTrace();
                    JOptionPane.showMessageDialog(this,
                        "Printing failed: " + pe.getMessage(),
                        "Print", JOptionPane.ERROR_MESSAGE);
                }
            } 
        } 
        else if ( ae.getActionCommand().equalsIgnoreCase("Previous")) 
        {
			getPreviousPage();
        } 
        else if ( ae.getActionCommand().equalsIgnoreCase("Next")) 
        {
			getNextPage();
        } 
        else if ( ae.getActionCommand().equalsIgnoreCase("Close")) 
        {
			// Closing only disposes the window; the listener is not called.
			this.dispose();
        } 
        else if ( ae.getActionCommand().equalsIgnoreCase("Help")) 
        {
            // Help passes a relative help page path to SBHelp.
            SBHelp.openHelpURL("cash_upload/Print Preview Procedure.htm"); 
        }            
    }
    
	private void getPreviousPage()
	{
		if ( currentPage == startPage ) 
			return;			
		currentPage -= 1;
		// Here currentPage has already moved, and subtracting 1 turns the 1-based page number into
		// a list index.
		preview.setPage( this.printDocument.getPage( currentPage - 1 ) );
		enableDisableButtons();
	}
    
	private void getNextPage()
	{
		if ( currentPage == endPage )
			return;
		currentPage += 1;
		// For example, moving from page 2 to page 3 shows document page index 2.
		preview.setPage( this.printDocument.getPage( currentPage - 1 ) );
		enableDisableButtons();
	}
	
    public static void main(String s[]) 
    {
        // This starts a preview without a document, so it shows an empty page and all actions
        // except Close and Help do nothing.
        PrintPreview pp = new PrintPreview();
        pp.pack();
        pp.setVisible(true);
    }
}
